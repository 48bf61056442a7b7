/*
 * Result of a delete: whether it was removed and the list of tables updated, both replaceable
 * through setters.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import es.elvano.bibl.bd.sincr.TablaEditor;

import java.util.ArrayList;

public class RespuestaEliminar {
    boolean eliminado=false;
    ArrayList<TablaEditor> tablasActualizadas = new ArrayList<>();

    public RespuestaEliminar(boolean eliminado, ArrayList<TablaEditor> tablasActualizadas ){
        this.eliminado=eliminado;
        // The given list replaces the empty default, so a null argument leaves the field null.
        this.tablasActualizadas = tablasActualizadas;
    }

    public boolean isEliminado() {
        return eliminado;
    }

    public void setEliminado(boolean eliminado) {
        this.eliminado = eliminado;
    }

    public ArrayList<TablaEditor> getTablasActualizadas() {
        return tablasActualizadas;
    }

    public void setTablasActualizadas(ArrayList<TablaEditor> tablasActualizadas) {
        this.tablasActualizadas = tablasActualizadas;
    }
}
