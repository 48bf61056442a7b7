/*
 * Shows an error message through Utils.mostrarMensaje, titled with the app's error string and
 * carrying the missing-lists exception's message. AbrirFormularioTask posts this to the UI thread
 * when building a form fails.
 */
package es.elvano.mediambiante.generica.Fragment;

import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

class MostrarErrorTask implements Runnable {
    final AbrirFormularioTask abrirFormulario;
    final ExcepcionFaltanListados excepcion;

    MostrarErrorTask(AbrirFormularioTask abrirFormulario, ExcepcionFaltanListados excepcion) {
        this.abrirFormulario = abrirFormulario;
        this.excepcion = excepcion;
    }

    @Override
    public void run() {
        Utils.mostrarMensaje(abrirFormulario.mapFragment.getMyActivity(), abrirFormulario.mapFragment.getString(R.string.android_error), excepcion.getMensaje());
    }
}
