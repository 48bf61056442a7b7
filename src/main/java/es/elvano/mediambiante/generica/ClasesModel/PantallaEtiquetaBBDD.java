/*
 * Pairs a screen with a database label so the pair can be compared, hashed and sorted. Equality
 * needs the same screen code and the same label ignoring case, while ordering uses only the screen
 * code.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;

/**
 * Asocia una pantalla con su etiquetaBBDD
 */
public class PantallaEtiquetaBBDD implements Comparable<PantallaEtiquetaBBDD>{
    public Pantalla pantalla;
    public String etiquetaBBDD;

    public PantallaEtiquetaBBDD(Pantalla pantalla, String etiquetaBBDD){
        this.pantalla = pantalla;
        this.etiquetaBBDD = etiquetaBBDD;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PantallaEtiquetaBBDD that = (PantallaEtiquetaBBDD) o;

        // A null screen on either side makes the pair unequal, even when both are null, so such an
        // object equals only itself through the identity check above.
        if (pantalla == null || that.pantalla == null || pantalla.getCodigoPantalla() != that.pantalla.getCodigoPantalla()) return false;
        return (etiquetaBBDD != null && etiquetaBBDD.equalsIgnoreCase(that.etiquetaBBDD));
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (pantalla != null ? pantalla.getCodigoPantalla() : 0);
        result = 31 * result + com.example.admincliente.biblsinterface.Utils.Utils.hashIgnoreCase(etiquetaBBDD);
        return result;
    }

    @Override
    public int compareTo(PantallaEtiquetaBBDD another) {
        // A null screen sorts before any non-null one, and two null screens compare as 0.
        if (pantalla == null)
            return another.pantalla == null ? 0 : -1;
        if (another.pantalla == null)
            return 1;
        // The label is ignored here, so two pairs with the same screen code but different labels
        // compare as 0.
        return this.pantalla.getCodigoPantalla() - another.pantalla.getCodigoPantalla();
    }
}
