/*
 * Carries the outcome of an insert: whether it happened, and the TablaEditor list of updated
 * tables. The no-argument constructor leaves false and an empty list. The other constructor stores
 * the caller's list reference as given, null included.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import es.elvano.bibl.bd.sincr.TablaEditor;

import java.util.ArrayList;

public class ResultadoInserccion {
    boolean insertado = false;
    ArrayList<TablaEditor> tablasActualizadas = new ArrayList<>();


    public ResultadoInserccion() {

    }

    public ResultadoInserccion(boolean insertado, ArrayList<TablaEditor> tablasActualizadas) {
        this.insertado = insertado;
        this.tablasActualizadas = tablasActualizadas;
    }

    public boolean isInsertado() {
        return insertado;
    }

    public void setInsertado(boolean insertado) {
        this.insertado = insertado;
    }

    public ArrayList<TablaEditor> getTablasActualizadas() {
        return tablasActualizadas;
    }

    public void setTablasActualizadas(ArrayList<TablaEditor> tablasActualizadas) {
        this.tablasActualizadas = tablasActualizadas;
    }
}
