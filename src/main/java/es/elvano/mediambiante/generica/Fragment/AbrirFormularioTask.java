/*
 * Builds the form screen that a map button opens and passes the next steps to the UI thread
 * through runOnUiThread. It reads the button's extras into a parameter object and collects, as
 * JSON strings, data on the calling button, the calling screen and the form invocation. It then
 * builds a PantallaForm from these, copies three flags onto it and posts an AbrirFormularioUiTask.
 * If the form cannot be built because lists are missing, it posts an error message task instead.
 */
package es.elvano.mediambiante.generica.Fragment;

import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.LinkedList;

class AbrirFormularioTask implements Runnable {
    final MapFragment mapFragment;
    final Boton boton;
    /**
     * The first id goes to form construction and to the form screen launch. The second is used
     * later, when answers are sent and a map point is refreshed.
     */
    final String finalIdAsociadoFromExtract, finalIdAsociadoFromRowItemType2IdAsociado;

    AbrirFormularioTask(MapFragment mapFragment, Boton boton, String finalIdAsociadoFromExtract, String finalIdAsociadoFromRowItemType2IdAsociado) {
        this.mapFragment = mapFragment;
        this.boton = boton;
        this.finalIdAsociadoFromExtract = finalIdAsociadoFromExtract;
        this.finalIdAsociadoFromRowItemType2IdAsociado = finalIdAsociadoFromRowItemType2IdAsociado;
    }

    @Override
    public void run() {
        try {
            ParamAccionAbrirPantallaForm param = Utils.getObjetoParamAccionAbrirPantallaForm(boton.extras);
            // Each extra is a name paired with a JSON string, handed to the form as information
            // about who invoked it.
            LinkedList<IdentificadorValor> extrasInvocadora = new LinkedList<>();
            if (boton != null)
                extrasInvocadora.add(new IdentificadorValor("botonInvocador", Utils.getGsonBugCorregido().toJson(boton.getInfoBotonInvocador())));
            extrasInvocadora.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(mapFragment.getInfoPantallaInvocadora())));
            if (param != null)
                extrasInvocadora.add(new IdentificadorValor("infoPantallaInvocacionForm", Utils.getGsonBugCorregido().toJson(param.getInfoPantallaInvocacionForm())));

            // Without parameters there is no form to open, so the task ends after building the
            // extras and posts nothing to the UI thread.
            if (param == null)
                return;
            PantallaForm pantallaForm = param.getPantallaFormulario().getPantallaForm(mapFragment.getMyActivity(), finalIdAsociadoFromExtract, extrasInvocadora, param);
            // These three flags come from the parameters. AbrirFormularioUiTask reads the
            // auto-send flag to choose between sending at once and showing the screen.
            pantallaForm.setTenerEnCuentaMyAppPosInicial(param.isTenerEnCuentaMyAppPosInicial());
            pantallaForm.setReiniciarFormAlEnviar(param.isReiniciarForm());
            pantallaForm.setEnviarAutomaticamente(param.isEnviarAutomaticamente());
            mapFragment.getMyActivity().runOnUiThread(new AbrirFormularioUiTask(this, pantallaForm, param));
        } catch (ExcepcionFaltanListados e) {
            e.printStackTrace();
            // When lists are missing, the user sees the exception's message in an error dialog
            // shown from the UI thread.
            mapFragment.getMyActivity().runOnUiThread(new MostrarErrorTask(this, e));
        }
    }
}
