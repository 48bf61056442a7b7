/*
 * Handles the cancel button of the delete confirmation dialog. Its onClick is empty, so no record
 * is touched and the dialog simply closes.
 */
package es.elvano.mediambiante.generica.Fragment;

import android.content.DialogInterface;

class CancelarEliminarListener implements DialogInterface.OnClickListener {
    final MostrarDialogoEliminarTask mostrarDialogo;

    CancelarEliminarListener(MostrarDialogoEliminarTask mostrarDialogo) {
        this.mostrarDialogo = mostrarDialogo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
