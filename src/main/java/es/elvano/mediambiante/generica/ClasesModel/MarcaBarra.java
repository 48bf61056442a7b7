/*
 * Describes a mark on a bar chart by its left and right labels and its level, and turns that level
 * into a percentage of a Barra's total. The spacer layouts above and below the mark get weights
 * that add up to 100, which places the mark at its proportion of the bar's height.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import android.widget.LinearLayout;

import es.elvano.mediambiante.generica.Utils.UtilsVista;

public class MarcaBarra {
    String textoMarcaIzquierda = null;
    String textoMarcaDerecha = null;
    float nivelMarca;

    public MarcaBarra() {}

    public MarcaBarra(String textoMarcaIzquierda, String textoMarcaDerecha, float nivelMarca) {
        this.textoMarcaIzquierda=textoMarcaIzquierda;
        this.textoMarcaDerecha=textoMarcaDerecha;
        this.nivelMarca=nivelMarca;
    }

    public String getTextoMarcaIzquierda() {
        return textoMarcaIzquierda;
    }

    public void setTextoMarcaIzquierda(String textoMarcaIzquierda) {
        this.textoMarcaIzquierda = textoMarcaIzquierda;
    }

    public String getTextoMarcaDerecha() {
        return textoMarcaDerecha;
    }

    public void setTextoMarcaDerecha(String textoMarcaDerecha) {
        this.textoMarcaDerecha = textoMarcaDerecha;
    }

    public float getNivelMarca() {
        return nivelMarca;
    }

    public void setNivelMarca(float nivelMarca) {
        this.nivelMarca = nivelMarca;
    }

    /**
     * Level as a share of barra.getTotal(), and a total of zero or less yields 0; e.g. level 30
     * with total 120 gives 25.0. Nothing clamps results above 100.
     */
    public float getPorcentaje(Barra barra) {
        float porcentaje = 0;
        if (barra.getTotal()>0) {
            porcentaje = getNivelMarca() * 100 / barra.getTotal();
        }
        return porcentaje;
    }

    /**
     * Rounds to the nearest whole percent, so 25.5 becomes 26.
     */
    public int getPorcentajeInt(Barra barra) {
        return Math.round(getPorcentaje(barra));
    }

    /**
     * Complement of the lower space, so with 25 below, 75 goes above.
     */
    public int getEspacioArriba(Barra barra) {
        return 100 - getEspacioAbajo(barra);
    }

    public int getEspacioAbajo(Barra barra) {
        return getPorcentajeInt(barra);
    }

    public void ponEspacioArriba(LinearLayout layoutBarraSemanaBonificacionesEspacioArriba, Barra barra) {
        UtilsVista.ponWeightToLayout(layoutBarraSemanaBonificacionesEspacioArriba, getEspacioArriba(barra));
    }

    public void ponEspacioAbajo(LinearLayout layoutBarraSemanaBonificacionesEspacioAbajo, Barra barra) {
        UtilsVista.ponWeightToLayout(layoutBarraSemanaBonificacionesEspacioAbajo, getEspacioAbajo(barra));
    }
}
