/*
 * Runs once auto-sent answers are saved. It tells the map fragment that answers were sent and,
 * when a row item id was given, refreshes that map point with the form's associated id.
 */
package es.elvano.mediambiante.generica.Fragment;

import android.text.TextUtils;

class EnviarRespuestasListener implements FormFragment.InsertListener {
    final AbrirFormularioUiTask tarea;

    EnviarRespuestasListener(AbrirFormularioUiTask tarea) {
        this.tarea = tarea;
    }

    @Override
    public void registroGuardado() {
        tarea.abrirFormulario.mapFragment.haEnviadoRespuestas();//Avisamos de que hemos enviado respuestas
        // A null or empty row id means no existing point is tied to the form, so nothing is
        // refreshed.
        if (!TextUtils.isEmpty(tarea.abrirFormulario.finalIdAsociadoFromRowItemType2IdAsociado)) {
            int idAsociado = tarea.pantallaForm.getIdAsociado();
            tarea.abrirFormulario.mapFragment.mCallback.refrescaPunto(tarea.abrirFormulario.finalIdAsociadoFromRowItemType2IdAsociado, idAsociado);
        }
    }
}
