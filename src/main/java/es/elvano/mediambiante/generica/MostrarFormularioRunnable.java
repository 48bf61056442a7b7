/*
 * Loads a form screen for one record and shows it in a confirmation dialog whose positive button
 * deletes that record. run builds the form on the calling thread, passing the calling screen's
 * info as JSON, and posts all view work to the UI thread of cont. Confirming calls
 * FormFragment.eliminar and, once the record is gone, asks the listing activity to redisplay its
 * rows. A missing-list error from either phase is shown to the user as a message.
 */
package es.elvano.mediambiante.generica;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ManagerPintar;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.LinkedList;

/**
 * All constructor values are final fields, so the UI callbacks below can read them after run has
 * returned.
 */
class MostrarFormularioRunnable implements Runnable {
    final ListadoActivity activity;
    final PantallaFormulario pantallaFormulario;
    final ActivityPadre cont;
    final String idAsociadoEliminar;
    final String finalTitle;
    final String finalTextoBotonPositivo;
    /**
     * Passed through unchanged to FormFragment.eliminar.
     */
    final boolean alEliminarBaja;

    MostrarFormularioRunnable(ListadoActivity activity, PantallaFormulario pantallaFormulario, ActivityPadre cont, String idAsociadoEliminar, String finalTitle, String finalTextoBotonPositivo, boolean alEliminarBaja) {
        this.activity = activity;
        this.pantallaFormulario = pantallaFormulario;
        this.cont = cont;
        this.idAsociadoEliminar = idAsociadoEliminar;
        this.finalTitle = finalTitle;
        this.finalTextoBotonPositivo = finalTextoBotonPositivo;
        this.alEliminarBaja = alEliminarBaja;
    }

    @Override
    public void run() {
        try {
            LinkedList<IdentificadorValor> valoresPreviosPintar = new LinkedList<>();
            // The calling screen's info is serialized to JSON and handed to the form as a preset
            // value under "infoPantallaInvocadora".
            String infoPantallaInvocadora = Utils.getGsonBugCorregido().toJson(activity.getInfoPantallaInvocadora());
            valoresPreviosPintar.add(new IdentificadorValor("infoPantallaInvocadora", infoPantallaInvocadora));
            // Can throw ExcepcionFaltanListados, handled by the outer catch; other exceptions
            // thrown here are not caught inside run.
            final PantallaForm pantallaForm = pantallaFormulario.getPantallaForm(cont, idAsociadoEliminar, valoresPreviosPintar);

            // Inflating views and showing the dialog must happen on the UI thread, so only the
            // built form is carried over into this block.
            cont.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LayoutInflater li = activity.getLayoutInflater();
                    View dialogLayout = li.inflate(R.layout.dialog_resumen_envio_foto,null);
                    LinearLayout contenedorPrincipal = (LinearLayout) dialogLayout.findViewById(R.id.contenedorPrincipal);
                    try {
                        // Paints the form into the dialog body before the dialog is built, so
                        // painting errors are reported instead of showing a half-built dialog.
                        ManagerPintar.pintaElemento(contenedorPrincipal, idAsociadoEliminar, pantallaForm, activity, pantallaForm.getPantallaFormulario().getCodigoPantalla(), true);
                        new AlertDialog.Builder(activity)
                                .setTitle(finalTitle)
                                .setView(dialogLayout)
                                .setPositiveButton(finalTextoBotonPositivo, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // Deletion happens only when the user confirms; the
                                        // listener is invoked once the record has been removed.
                                        FormFragment.eliminar(pantallaForm, idAsociadoEliminar, cont, new FormFragment.DeleteListener() {
                                            @Override
                                            public void registroEliminado() {
                                                // Passing null and true asks the listing to reload
                                                // rows instead of opening one.
                                                activity.onClickRow(null,true); // Volvemos a mostrar el listado tras eliminar
                                            }
                                        }, alEliminarBaja);
                                    }
                                })
                                .setNegativeButton(R.string.android_cancelar, new DialogInterface.OnClickListener() {
                                    // Empty handler: cancelling only closes the dialog and leaves
                                    // the record untouched.
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_menu_save)
                                .show();
                    } catch (ExcepcionFaltanListados excepcionFaltanListados) {
                        excepcionFaltanListados.printStackTrace();
                        // Missing-list errors while painting are shown with their own message;
                        // other exceptions below are only printed, so the dialog simply never
                        // appears.
                        Utils.mostrarMensaje(activity, activity.getString(R.string.android_error), excepcionFaltanListados.getMensaje());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (final ExcepcionFaltanListados excepcionFaltanListados) {
            // If loading the form fails here, the message is posted to the UI thread for the user.
            excepcionFaltanListados.printStackTrace();
            // The message dialog needs the UI thread, so it is posted there instead of being shown
            // from the current thread.
            cont.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.mostrarMensaje(activity, activity.getString(R.string.android_error), excepcionFaltanListados.getMensaje());
                }
            });
        }
    }
}
