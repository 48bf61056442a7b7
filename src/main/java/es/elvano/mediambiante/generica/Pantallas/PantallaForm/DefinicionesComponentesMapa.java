/*
 * Builds the fixed-id component that lists the map's element layout types as selectable row items.
 * It has text in icons, a hidden title, and no dropdown-open option.
 */
package es.elvano.mediambiante.generica.Pantallas.PantallaForm;

import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;

import java.util.LinkedList;

public class DefinicionesComponentesMapa {

    /**
     * Each entry of tiposLayoutRowItems becomes one row item, in list order, resolved against
     * rowItemType2Disp. A null list yields a component with no elements. Any exception, for
     * example from getString or the row item lookup, returns null instead of a partial component.
     */
    public static ComponenteInterfaz getComLayoutTiposRowItem2(Context context, LinkedList<Integer> tiposLayoutRowItems, LinkedList<RowItemType2> rowItemType2Disp) {
        ComponenteInterfaz toRet;
        try {
            toRet = new ComponenteInterfaz();
            toRet.setIdComponente(20133);
            toRet.setTipo(2);
            toRet.setMostrarTextoEnIcono(true);
            toRet.setTextoObjetoAsociadoAbajo(false);
            LinkedList<RowItem> rowItems = new LinkedList<>();
            if(tiposLayoutRowItems!=null) {
                for (int i = 0; i < tiposLayoutRowItems.size(); i++) {
                    rowItems.add(RowItemType2.getRowItemFromTipo(tiposLayoutRowItems.get(i), context, rowItemType2Disp));
                }
            }
            toRet.setElementos(rowItems);
            toRet.setVisibleTitulo(false);
            toRet.setTitulo(context.getString(R.string.android_tipos_elementos_mapa));
            toRet.setObligatorio(false);
            toRet.setVertical(true);
            toRet.setVisibleOpcionAbrirDesplegable(false);
        }catch (Exception e){
            e.printStackTrace();
            toRet = null;
        }
        return toRet;
    }
}
