/*
 * Prepares the deletion of a saved form record. It derives the form code from the record's
 * associated id, builds that form screen with caller-information extras and posts
 * MostrarDialogoEliminarTask to show the confirmation dialog. When lists are missing, the stack
 * trace is printed and no dialog appears.
 */
package es.elvano.mediambiante.generica.Fragment;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.LinkedList;

class EliminarFormularioTask implements Runnable {
    final MapFragment mapFragment;
    final String idAsociadoEliminar;
    final ActivityPadre cont;

    EliminarFormularioTask(MapFragment mapFragment, String idAsociado, ActivityPadre cont) {
        this.mapFragment = mapFragment;
        this.idAsociadoEliminar = idAsociado;
        this.cont = cont;
    }

    @Override
    public void run() {
        int codigoFormulario;
        PantallaForm pantallaForm;
        try {
            // The associated id alone tells which form definition the record belongs to.
            // Pantalla.newInstance builds that definition from the code, and it is cast to a form
            // screen.
            codigoFormulario = RowItemType2.getCodigoFormByIdAsociado(idAsociadoEliminar);
            PantallaFormulario pantallaFormulario = (PantallaFormulario) Pantalla.newInstance(codigoFormulario);
            LinkedList<IdentificadorValor> extrasInvocadora = new LinkedList<>();
            extrasInvocadora.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(mapFragment.getInfoPantallaInvocadora())));
            extrasInvocadora.add(new IdentificadorValor("infoPantallaInvocacionForm", Utils.getGsonBugCorregido().toJson(pantallaFormulario.getInfoPantallaInvocacionForm())));
            // A null id is passed here. The id to delete stays in this task for the dialog and the
            // later delete call.
            pantallaForm = pantallaFormulario.getPantallaForm(this.mapFragment.getMyActivity(), null, extrasInvocadora);
            // Reaches the UI thread through the ActivityPadre given to the constructor rather than
            // through the fragment's activity.
            cont.runOnUiThread(new MostrarDialogoEliminarTask(this, pantallaForm));
        } catch (ExcepcionFaltanListados e) {
            e.printStackTrace();
        }
    }
}
