/*
 * Models a bar with a total capacity, a current level, optional texts around and inside it, and an
 * optional mark. The level becomes a percentage of the total, which is clamped and split into two
 * layout weights that always add up to 100: the filled part below and the empty part above.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import android.widget.LinearLayout;

import es.elvano.mediambiante.generica.Utils.UtilsVista;

/**
 * Clase que representa a una barra que tendrá una capacidad total determinada y un o varios criterios.
 * En función de estos criterios, se pintará en un color concreto.
 * Ej: barra que muestra nivel de alerta en función. Ej: un nivel total puede ser de 100, y si tiene ese
 * nivel tendra un color rojo.
 *
 */
public class Barra {

    /**
     * A total of 0 or less makes the percentage 0 whatever the level, so there is never a division
     * by zero.
     */
    float total;
    float nivelActual;
    String textoArriba;
    String textoIzquierda, textoDerecha;
    String textoDentro, textoAbajo;

    MarcaBarra marca;

    public Barra() {
        total=0;
        nivelActual=0;
        textoArriba=null;
        textoIzquierda=null;
        textoDerecha=null;
        textoDentro=null;
        textoAbajo=null;
        marca=null;
    }

    public Barra(float total, float nivelActual, String textoArriba, String textoIzquierda, String textoDerecha,
                 String textoDentro, String textoAbajo, MarcaBarra marca) {
        this.total = total;
        this.nivelActual = nivelActual;
        this.textoArriba = textoArriba;
        this.textoIzquierda = textoIzquierda;
        this.textoDerecha = textoDerecha;
        this.textoDentro = textoDentro;
        this.textoAbajo = textoAbajo;
        this.marca = marca;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public float getNivelActual() {
        return nivelActual;
    }

    public void setNivelActual(float nivelActual) {
        this.nivelActual = nivelActual;
    }

    public String getTextoArriba() {
        return textoArriba;
    }

    public void setTextoArriba(String textoArriba) {
        this.textoArriba = textoArriba;
    }

    public String getTextoIzquierda() {
        return textoIzquierda;
    }

    public void setTextoIzquierda(String textoIzquierda) {
        this.textoIzquierda = textoIzquierda;
    }

    public String getTextoDerecha() {
        return textoDerecha;
    }

    public void setTextoDerecha(String textoDerecha) {
        this.textoDerecha = textoDerecha;
    }

    public String getTextoDentro() {
        return textoDentro;
    }

    public void setTextoDentro(String textoDentro) {
        this.textoDentro = textoDentro;
    }

    public String getTextoAbajo() {
        return textoAbajo;
    }

    public void setTextoAbajo(String textoAbajo) {
        this.textoAbajo = textoAbajo;
    }

    public MarcaBarra getMarca() {
        return marca;
    }

    public void setMarca(MarcaBarra marca) {
        this.marca = marca;
    }

    public boolean tengoTextoMarcaIzq() {
        // True only when there is a mark whose left text is non-null and non-empty; the right-side
        // check below works the same way.
        return getMarca() != null && getMarca().getTextoMarcaIzquierda() !=null && !getMarca().getTextoMarcaIzquierda().isEmpty();
    }

    public boolean tengoTextoMarcaDer() {
        return getMarca() != null && getMarca().getTextoMarcaDerecha() !=null && !getMarca().getTextoMarcaDerecha().isEmpty();

    }

    /** Barra vertical  */
    /***********************************************************************************************/

    public float getPorcentaje() { return getTotal() > 0 ? getNivelActual()*100/getTotal() : 0; }

    /**
     * Rounds the raw percentage, which is not limited to 0–100: level 37.5 of total 80 gives
     * 46.875, which rounds to 47.
     */
    public int getPorcentajeInt() {
        return Math.round(getPorcentaje());
    }

    /**
     * The lower space is clamped between 0 and 100. A level above total gives 100
     * below and 0 above: 120 of 100 gives 100 and 0.
     */
    public int getEspacioArriba() { return 100-getEspacioAbajo(); }

    /**
     * Negative levels clamp to 0: level -10 of total 100 gives -10, so the bar has 0 below and 100
     * above.
     */
    public int getEspacioAbajo() {
        int porAbajo = getPorcentajeInt();
        if (porAbajo < 0) porAbajo=0;
        if (porAbajo > 100) porAbajo=100;
        return porAbajo;
    }

    /**
     * Both weights come from the same clamped value and sum to 100, so the empty and coloured
     * layouts share the space in that ratio.
     */
    public void ponEspacioArriba(LinearLayout layoutHueco) {
        UtilsVista.ponWeightToLayout(layoutHueco, getEspacioArriba());
    }

    public void ponEspacioAbajo(LinearLayout layoutColor) {
        UtilsVista.ponWeightToLayout(layoutColor, getEspacioAbajo());
    }

    public boolean isNivelActualDebajoDeMarca() {
        // False when there is no mark. A level exactly at the mark counts as below it: level 50
        // with mark 50 gives true.
        return marca !=null && getNivelActual()<=marca.getNivelMarca();
    }
}
