/*
 * Holds a name, string parameters and the TablaEditor tables to update. The only constructor
 * replaces every field initializer, so each field ends up exactly as the caller passed it, null
 * included.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.bibl.util.Coleccion;

import java.util.ArrayList;
import java.util.Map;

public class Soporte {
    String nombre = "";
    Map<String, String> parametros = Coleccion.mapa(new String[0], new String[0]);
    ArrayList<TablaEditor> tablasActualizar = new ArrayList<>();

    public Soporte(String nombre, Map<String, String> parametros, ArrayList<TablaEditor> tablasActualizar) {
        this.nombre = nombre;
        this.parametros = parametros;
        this.tablasActualizar = tablasActualizar;
    }

    public String getNombre() {
        return nombre;
    }

    public Map<String, String> getParametros() {
        return parametros;
    }

    public ArrayList<TablaEditor> getTablasActualizar() {
        return tablasActualizar;
    }
}
