/*
 * Reacts to a finished deletion by deselecting the selected map point, reached through the
 * confirmation listener, dialog task and delete task.
 */
package es.elvano.mediambiante.generica.Fragment;

class EliminadoListener implements FormFragment.DeleteListener {
    final ConfirmarEliminarListener confirmar;

    EliminadoListener(ConfirmarEliminarListener confirmar) {
        this.confirmar = confirmar;
    }

    @Override
    public void registroEliminado() {
        confirmar.mostrarDialogo.eliminarFormulario.mapFragment.deselecionarPuntoSelecciondo();
    }
}
