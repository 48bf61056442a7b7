/*
 * Bridges sync callbacks to the EliminarRunnable that started them: onComplete hops to that
 * runnable's activity UI thread with a ResultadoSincronizacionRunnable, and log text goes to
 * Controller.enviarLog.
 */
package es.elvano.mediambiante.generica.Fragment;

import android.content.Context;

import com.example.admincliente.biblsinterface.BiblSInterface;

import es.elvano.mediambiante.generica.Controller.Controller;

class SincronizacionListenerImpl implements BiblSInterface.SincronizacionListener {
    final EliminarRunnable eliminarRunnable;

    SincronizacionListenerImpl(EliminarRunnable eliminarRunnable) {
        this.eliminarRunnable = eliminarRunnable;
    }

    @Override
    public void onComplete(int codigo, String cuerpo) {
        // cuerpo is not used; only the code is passed on.
        this.eliminarRunnable.context.runOnUiThread(new ResultadoSincronizacionRunnable(this, codigo));
    }

    @Override
    public void enviarLog(Context contexto, String log) {
        Controller.enviarLog(contexto, log);
    }
}
