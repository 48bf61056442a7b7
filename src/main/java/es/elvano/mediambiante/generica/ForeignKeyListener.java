package es.elvano.mediambiante.generica;

/**
 * Told when the database refuses to remove a record because other rows still refer to it.
 */
public interface ForeignKeyListener {
    /**
     * @param foreignKeyMantenerRegistro true when the record has been kept
     */
    void foreignFail(boolean foreignKeyMantenerRegistro);
}
