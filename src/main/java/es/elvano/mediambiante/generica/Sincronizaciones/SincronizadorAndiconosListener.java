/*
 * Handles completion of ANDICONOS, the last startup stage, when it runs inline. It reaches the
 * shared result through the structures listener's tipologiasListener and keeps any code or message
 * recorded earlier. It then passes every synced table to
 * Controller.sincronizacionFinalizadaTipologiasInicioApp and reports the merged code and message
 * to the original caller.
 */
package es.elvano.mediambiante.generica.Sincronizaciones;

import android.content.Context;

import com.example.admincliente.biblsinterface.BiblSInterface;

import es.elvano.mediambiante.generica.Controller.Controller;

class SincronizadorAndiconosListener implements BiblSInterface.SincronizacionListener {

    final SincronizadorEstructurasListener sincronizadorEstructurasListener;

    SincronizadorAndiconosListener(SincronizadorEstructurasListener sincronizadorEstructurasListener) {
        this.sincronizadorEstructurasListener = sincronizadorEstructurasListener;
    }

    @Override
    public void onComplete(int errorCode, String errorMessage) {
        if (this.sincronizadorEstructurasListener.tipologiasListener.codeToret[0] == -1) {
            this.sincronizadorEstructurasListener.tipologiasListener.codeToret[0] = errorCode;
        }
        if (this.sincronizadorEstructurasListener.tipologiasListener.mensajeErrorToRet[0] == null) {
            this.sincronizadorEstructurasListener.tipologiasListener.mensajeErrorToRet[0] = errorMessage;
        }

        // The final handler gets this stage's own errorCode, while the caller below gets the
        // merged codeToret, which can hold an earlier stage's failure.
        Controller.sincronizacionFinalizadaTipologiasInicioApp(this.sincronizadorEstructurasListener.tipologiasListener.totalTablasSincronizadas, errorCode, this.sincronizadorEstructurasListener.tipologiasListener.context, this.sincronizadorEstructurasListener.tipologiasListener.etiquetaBBDD);

        this.sincronizadorEstructurasListener.tipologiasListener.listenerCompleted.onComplete(this.sincronizadorEstructurasListener.tipologiasListener.codeToret[0], this.sincronizadorEstructurasListener.tipologiasListener.mensajeErrorToRet[0]);

    }

    @Override
    public void enviarLog(Context context, String message) {
        Controller.enviarLog(context, message);
    }
}
