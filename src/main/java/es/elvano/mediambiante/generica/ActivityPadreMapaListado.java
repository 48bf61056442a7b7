package es.elvano.mediambiante.generica;

import android.text.InputType;

import es.elvano.mediambiante.generica.ClasesModel.RowItemAmpliado1;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionDialogoElementos;
import es.elvano.mediambiante.generica.Dialog.DialogTimeline;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.LinkedList;
import java.util.List;

/**
 * Base of the screens that show a module's records, the listing (ListadoActivity) and the map
 * (MapaActivity): the actions both offer on a selected record.
 */
public class ActivityPadreMapaListado extends ActivityPadre {

    /**
     * The thread that is loading the possible values of the "más filtros" panel, or null.
     */
    public Thread threadInitMasFiltros;

    /**
     * Action 25 and row option 5: shows the elements that ParamAccionDialogoElementos (JSON in
     * extras) gives for the record idAsociado, for example the states it has gone through.
     */
    public void accionMuestraDialogoElementos(String extras, String idAsociado) {
        ParamAccionDialogoElementos param = Utils.getGsonBugCorregido().fromJson(extras, ParamAccionDialogoElementos.class);
        if (param == null) {
            param = new ParamAccionDialogoElementos();
        }
        List<RowItemAmpliado1> elementos = param.getElementos(this, idAsociado);
        // A read-only list: no filter, no selection, one exit button below.
        Utils.showDialogWithListItemTimeline(getFragmentManager(), elementos, new DialogTimeline.SelectedListener() {
            @Override
            public LinkedList<RowItemAmpliado1> getSelecteds() {
                return new LinkedList<>();
            }

            @Override
            public void onSelected(RowItemAmpliado1 rowItemAmpliado1, boolean dismiss, boolean keepOpen, RowItemAmpliado1 selectedAnterior) {
            }

            @Override
            public void onUnselected(RowItemAmpliado1 rowItemAmpliado1, boolean dismiss, boolean keepOpen) {
            }
        }, false, true, InputType.TYPE_CLASS_TEXT, null, false, false, true, false, param.getTitulo(this, idAsociado));
    }
}
