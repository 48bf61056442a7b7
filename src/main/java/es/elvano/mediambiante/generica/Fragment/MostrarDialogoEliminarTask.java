/*
 * Builds and shows the delete confirmation dialog. It inflates a summary layout and draws the
 * record's content into it with ManagerPintar. It then takes the title and button text from the
 * form's alEliminarBaja setting and wires the confirm and cancel listeners. Missing lists show an
 * error message, and any other exception is only printed.
 */
package es.elvano.mediambiante.generica.Fragment;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ManagerPintar;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

class MostrarDialogoEliminarTask implements Runnable {
    final EliminarFormularioTask eliminarFormulario;
    final PantallaForm pantallaForm;

    MostrarDialogoEliminarTask(EliminarFormularioTask eliminarFormulario, PantallaForm pantallaForm) {
        this.eliminarFormulario = eliminarFormulario;
        this.pantallaForm = pantallaForm;
    }

    @Override
    public void run() {
        LayoutInflater inflater = eliminarFormulario.mapFragment.getMyActivity().getLayoutInflater();
        // Inflated with a null parent because the view becomes the dialog's content.
        View view = inflater.inflate(R.layout.dialog_resumen_envio_foto, null);
        LinearLayout contenedorResumenPrincipal = (LinearLayout) view.findViewById(R.id.contenedorPrincipal);
        int codigoFormulario;
        try {
            // The form code is derived again from the associated id. This call can throw when
            // lists are missing.
            codigoFormulario = RowItemType2.getCodigoFormByIdAsociado(eliminarFormulario.idAsociadoEliminar);
            ManagerPintar.pintaElemento(contenedorResumenPrincipal, eliminarFormulario.idAsociadoEliminar, pantallaForm, eliminarFormulario.mapFragment.getMyActivity(), codigoFormulario, true);
            // Defaults to plain deletion when no form was built. A true value swaps in the baja
            // title and button text and is passed to the confirm listener.
            boolean finalAlEliminarBaja = false;
            if (pantallaForm != null) {
                finalAlEliminarBaja = pantallaForm.getPantallaFormulario().alEliminarBaja();
            }
            String tituloDialogo = eliminarFormulario.mapFragment.getString(R.string.android_desea_eliminar);
            String mensajePositivo = eliminarFormulario.mapFragment.getString(R.string.android_eliminar);
            if (finalAlEliminarBaja) {
                tituloDialogo = eliminarFormulario.mapFragment.getString(R.string.android_desea_baja);
                mensajePositivo = eliminarFormulario.mapFragment.getString(R.string.android_baja);
            }
            // Both listeners keep this task so they can reach the record id, the activity and the
            // form.
            new AlertDialog.Builder(eliminarFormulario.mapFragment.getMyActivity()).setTitle(tituloDialogo).setView(view).setPositiveButton(mensajePositivo, new ConfirmarEliminarListener(this, finalAlEliminarBaja)).setNegativeButton(R.string.android_cancelar, new CancelarEliminarListener(this)).setIcon(android.R.drawable.ic_menu_save).show();
        } catch (ExcepcionFaltanListados e) {
            e.printStackTrace();
            Utils.mostrarMensaje(eliminarFormulario.mapFragment.getMyActivity(), eliminarFormulario.mapFragment.getString(R.string.android_error), e.getMensaje());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
