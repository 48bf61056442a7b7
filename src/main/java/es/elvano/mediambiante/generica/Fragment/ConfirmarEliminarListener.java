/*
 * Handles the confirm button of the delete dialog by asking FormFragment to delete the record
 * whose id is held by the originating EliminarFormularioTask.
 */
package es.elvano.mediambiante.generica.Fragment;

import android.content.DialogInterface;

import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;

class ConfirmarEliminarListener implements DialogInterface.OnClickListener {
    final MostrarDialogoEliminarTask mostrarDialogo;
    final boolean finalAlEliminarBaja;

    ConfirmarEliminarListener(MostrarDialogoEliminarTask mostrarDialogo, boolean finalAlEliminarBaja) {
        this.mostrarDialogo = mostrarDialogo;
        this.finalAlEliminarBaja = finalAlEliminarBaja;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is the one chosen when the dialog was built, so the action matches the title
        // and button text the user saw.
        FormFragment.eliminar(mostrarDialogo.pantallaForm, mostrarDialogo.eliminarFormulario.idAsociadoEliminar, mostrarDialogo.eliminarFormulario.cont, new EliminadoListener(this), finalAlEliminarBaja);
    }
}
