/*
 * Deletes a form's record and then syncs the change to the server, posting every user-visible step
 * through context.runOnUiThread. run() calls Controller.eliminar, then starts
 * Controller.sincronizarMovilAServer with a SincronizacionListenerImpl that wraps this runnable,
 * and finally shows a toast, closes the progress dialog and tells the DeleteListener.
 * SincronizacionListenerImpl and ResultadoSincronizacionRunnable read this object's
 * package-private fields to report the sync result.
 */
package es.elvano.mediambiante.generica.Fragment;

import android.app.Activity;
import android.app.ProgressDialog;

import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.core.AppContext;

class EliminarRunnable extends FormFragment.DeleteRunnable {
    final Activity context;
    final AppContext appContext;
    final String idAsociadoEditar;
    final PantallaFormulario pantallaFormulario;
    final FormFragment.DeleteListener eliminarListener;

    /**
     * The PantallaForm goes to the superclass, while the separate PantallaFormulario is kept here
     * for the sync-state calls made by ResultadoSincronizacionRunnable.
     */
    EliminarRunnable(PantallaForm pantallaFormulario, ProgressDialog progressDialog, Activity context, AppContext appContext, String idAsociadoEditar, PantallaFormulario pantallaFormulario1, FormFragment.DeleteListener eliminarListener) {
        super(pantallaFormulario, progressDialog);
        this.context = context;
        this.appContext = appContext;
        this.idAsociadoEditar = idAsociadoEditar;
        this.pantallaFormulario = pantallaFormulario1;
        this.eliminarListener = eliminarListener;
    }

    @Override
    public void run() {
        try {
            // A false result stops here: the dialog closes, an error is shown, and neither the
            // sync nor the listener runs. A null idAsociadoEditar is passed on as null.
            if (!Controller.eliminar(pantalla, context, appContext.area(), idAsociadoEditar != null ? idAsociadoEditar.toString() : null)) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getProgressDialog().dismiss();
                        Utils.mostrarMensaje(context, context.getString(R.string.android_error), context.getString(R.string.android_error_insertar));
                    }
                });
                return;
            }

            // A throw from the sync call only shows a sync error; the flow still goes on to the
            // success block below, since eliminar already returned true. The progress dialog stays
            // open until that block closes it.
            try {
                // Sincronizamos con el servidor tras eliminar el registro
                Controller.sincronizarMovilAServer(pantalla.getPantallaFormulario(), MyApp.activityActual, new SincronizacionListenerImpl(this), appContext.area(), false);
            } catch (Exception e) {

                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.mostrarMensaje(MyApp.activityActual, MyApp.activityActual.getString(R.string.android_error_sincronizar_titulo), context.getString(R.string.android_error_sincronizar_app, pantalla.getPantallaFormulario().getTitulo(MyApp.activityActual)));
                    }
                });
            }

            // The dialog is dismissed before registroEliminado, so the listener runs with the
            // dialog already closed.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.mostrarToastTodoOK(context);

                    getProgressDialog().dismiss();
                    eliminarListener.registroEliminado();
                }
            });


        } catch (final Exception excepcion) {
            // Nothing in the try declares ExcepcionParametroIncorrecto: it is caught only if a form
            // throws it undeclared, and anything else goes on.
            if (!(excepcion instanceof ExcepcionParametroIncorrecto)) throw excepcion;
            final ExcepcionParametroIncorrecto e = (ExcepcionParametroIncorrecto) excepcion;
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getProgressDialog().dismiss();
                    Utils.mostrarMensaje(context, context.getString(R.string.android_error), e.getMensaje());
                }
            });
        }
    }
}
