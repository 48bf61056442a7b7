package es.elvano.mediambiante.generica.Fragment;

/**
 * A save started from the map that has finished. GuardadoListener, ResaltarErrorTask and
 * RestaurarFondoTask reach the map, the "leave after sending" flag and the caller's listener
 * through guardarRegistro.
 */
class ResultadoGuardadoTask {
    final CargarFormularioRunnable guardarRegistro;

    ResultadoGuardadoTask(CargarFormularioRunnable guardarRegistro) {
        this.guardarRegistro = guardarRegistro;
    }
}
