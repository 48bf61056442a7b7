package es.elvano.mediambiante.generica;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;
import android.text.InputType;

import com.example.admincliente.biblsinterface.BiblSInterface;

import es.elvano.mediambiante.generica.ClasesModel.RowItemAmpliado1;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionDialogoElementos;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Dialog.DialogTimeline;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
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

    /**
     * Deletes the record through its form, then uploads the change. May run off the UI thread;
     * the listeners are called on it. A delete the database refuses because other rows refer to
     * the record keeps it and is reported to foreignKeyListener.
     */
    public void eliminarDatos(final PantallaForm pantallaForm, final String idAsociado, final UpdateDbListener updateDbListener, final ForeignKeyListener foreignKeyListener) {
        boolean todoOk = false;
        String mensajeError = null;
        boolean foreignKey = false;
        try {
            todoOk = Controller.eliminar(pantallaForm, this, getEtiquetaBBDD(), idAsociado);
            if (todoOk) {
                Controller.sincronizarMovilAServer(pantallaForm.getPantallaFormulario(), this, new BiblSInterface.SincronizacionListener() {
                    @Override
                    public void onComplete(int codigo, String mensaje) {
                        // -1 is the success code; any other value is kept as the screen's failure.
                        if (codigo == -1) {
                            pantallaForm.getPantallaFormulario().sacarCodigoPantallaSincronizadaOK(ActivityPadreMapaListado.this, getEtiquetaBBDD());
                        } else {
                            pantallaForm.getPantallaFormulario().setCodigoPantallaFalloSincronizar(ActivityPadreMapaListado.this, codigo, getEtiquetaBBDD());
                        }
                    }

                    @Override
                    public void enviarLog(Context context, String log) {
                        Controller.enviarLog(context, log);
                    }
                }, getEtiquetaBBDD(), false);
            }
        } catch (SQLiteConstraintException e) {
            foreignKey = true;
            mensajeError = e.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            mensajeError = e.getMessage();
        }
        final boolean finalTodoOk = todoOk;
        final String finalMensajeError = mensajeError;
        final boolean finalForeignKey = foreignKey;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (finalForeignKey) {
                    foreignKeyListener.foreignFail(true);
                }
                updateDbListener.onComplete(finalTodoOk, finalMensajeError, idAsociado);
            }
        });
    }
}
