package es.elvano.mediambiante.generica;

/**
 * Told when a change to the area's database has finished.
 */
public interface UpdateDbListener {
    /**
     * @param todoOk       whether the change was made
     * @param mensajeError why it was not, or null
     * @param idInsertado  id of the record changed
     */
    void onComplete(boolean todoOk, String mensajeError, String idInsertado);
}
