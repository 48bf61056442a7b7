/*
 * Handles one sync result code on the UI thread, recording it on the PantallaFormulario held by
 * the EliminarRunnable and showing an error dialog for most failure codes.
 */
package es.elvano.mediambiante.generica.Fragment;

import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.UtilsServer;

class ResultadoSincronizacionRunnable implements Runnable {

    final SincronizacionListenerImpl listener;
    final int codigo;

    ResultadoSincronizacionRunnable(SincronizacionListenerImpl listener, int codigo) {
        this.listener = listener;
        this.codigo = codigo;
    }

    @Override
    public void run() {
        // Only -1 goes to sacarCodigoPantallaSincronizadaOK; every other code, 0 included, is
        // stored through setCodigoPantallaFalloSincronizar.
        if (codigo == -1) {
            try {
                this.listener.eliminarRunnable.pantallaFormulario.sacarCodigoPantallaSincronizadaOK(MyApp.activityActual, this.listener.eliminarRunnable.appContext.area());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.listener.eliminarRunnable.pantallaFormulario.setCodigoPantallaFalloSincronizar(MyApp.activityActual, codigo, this.listener.eliminarRunnable.appContext.area());
            // Mostrar mensaje de error salvo para los codigos 0, 4 y 6
            if (codigo != 0 && codigo != 4 && codigo != 6)
            {
                // For code 500 the text reads the response-code label, ": 500", the server title
                // for 500, then the app title in quotes. Exceptions are printed, not rethrown, so
                // the UI thread keeps running.
                try {
                    Utils.mostrarMensaje(MyApp.activityActual, MyApp.activityActual.getString(R.string.android_error_sincronizar_titulo), listener.eliminarRunnable.context.getString(R.string.android_codigo_respuesta_server) + ": " + codigo + "\n" + UtilsServer.getTituloRespuestaServer(codigo, listener.eliminarRunnable.context) + "\nAplicaci\u00f3n: \"" + listener.eliminarRunnable.pantalla.getPantallaFormulario().getTitulo(MyApp.activityActual) + "\"");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
