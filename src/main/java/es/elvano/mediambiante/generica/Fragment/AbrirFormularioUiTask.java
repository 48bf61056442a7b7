/*
 * Takes a built form and either sends its answers straight away or opens the form screen,
 * depending on the form's auto-send flag.
 */
package es.elvano.mediambiante.generica.Fragment;

import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.MapaActivity;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;

class AbrirFormularioUiTask implements Runnable {
    final AbrirFormularioTask abrirFormulario;
    final PantallaForm pantallaForm;
    final ParamAccionAbrirPantallaForm param;

    AbrirFormularioUiTask(AbrirFormularioTask abrirFormulario, PantallaForm pantallaForm, ParamAccionAbrirPantallaForm param) {
        this.abrirFormulario = abrirFormulario;
        this.pantallaForm = pantallaForm;
        this.param = param;
    }

    @Override
    public void run() {
        if (pantallaForm.isEnviarAutomaticamente()) {
            // On the auto-send path, answers go out without the form being shown.
            // EnviarRespuestasListener reacts once they are saved.
            abrirFormulario.mapFragment.enviarRespuestas(abrirFormulario.finalIdAsociadoFromRowItemType2IdAsociado, pantallaForm.getIdAsociado(), pantallaForm.getDatosExtrasCtes(), param, true, new EnviarRespuestasListener(this), true);
        } else {
            // Otherwise the form screen is launched, tagged with the request code of the open-form
            // action and both associated ids.
            LanzadorPantallas.pantallaFormActivity(abrirFormulario.mapFragment.getMyActivity(), pantallaForm, abrirFormulario.finalIdAsociadoFromExtract, null, MapaActivity.REQUEST_CODE_ACCION_ABRIR_PANTALLA_FORM, abrirFormulario.finalIdAsociadoFromRowItemType2IdAsociado);
        }
    }
}
