/*
 * Wraps a selection made in a spinner backed by a grid view: a map from each chosen RowItem to its
 * list of RowItemExtras, which carry quantities and answers. An instance can start from one row
 * item with quantity 1, from an existing map, or with a null map.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.Adapter.AdapterDialogGridViewActivity;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * informacion seleccionada cuando se pide un spinner con un gridview
 */

public class RespuestaSpinnerGridview {

    public Map<RowItem, LinkedList<RowItemExtras>> seleccionados = null;

    public RespuestaSpinnerGridview() {
    }

    public RespuestaSpinnerGridview(RowItem rowItem) {
        // The map is always created here, so it is non-null, but it stays empty when the row item
        // or its associated class or string is null.
        seleccionados = new HashMap<>();
        LinkedList<RowItemExtras> listRowItemExtras = new LinkedList<>();
        listRowItemExtras.add(new RowItemExtras(1));
        if (rowItem != null && rowItem.getClaseObjetoAsociado() != null && rowItem.getObjetoAsociadoString() != null) {
            seleccionados.put(rowItem, listRowItemExtras);
        }
    }

    public RespuestaSpinnerGridview(Map<RowItem, LinkedList<RowItemExtras>> modelos) {
        this.seleccionados = modelos;
    }

    public RowItem getFirstSelected() {
        if (seleccionados != null && !seleccionados.isEmpty()) {
            // Only the first entry from the map's iterator is examined; with a HashMap that order
            // is not insertion order. A count of zero or less there gives null.
            Map.Entry<RowItem, LinkedList<RowItemExtras>> rowItem = seleccionados.entrySet().iterator().next();
            if (AdapterDialogGridViewActivity.getCantidad(rowItem.getValue()) > 0) {
                return rowItem.getKey();
            }
        }
        return null;
    }

    public Map<RowItem, LinkedList<RowItemExtras>> getSeleccionados() {
        return seleccionados;
    }

    public void setSeleccionados(Map<RowItem, LinkedList<RowItemExtras>> seleccionados) {
        this.seleccionados = seleccionados;
    }

    /**
     * Produces, for each entry, key:A value followed by the JSON of each extra, with entries
     * concatenated and no separator. Entries with a null key are skipped, and a null list or item
     * prints as null.
     */
    public String seleccionadosToString() {
        String res = "";
        if (getSeleccionados() != null) {
            for (Map.Entry<RowItem, LinkedList<RowItemExtras>> item : getSeleccionados().entrySet()) {
                if (item.getKey() != null) {
                    res += "key:" + item.getKey().getObjetoAsociadoString() + " value";
                    if (item.getValue() != null) {
                        for (RowItemExtras rie : item.getValue()) {
                            if (rie != null) {
                                res += Utils.getGsonBugCorregido().toJson(rie);
                            } else {
                                res += "null";
                            }
                        }
                    } else {
                        res += "null";
                    }

                }
            }


        }
        return res;
    }
}
