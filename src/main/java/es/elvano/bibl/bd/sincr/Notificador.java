package es.elvano.bibl.bd.sincr;

/**
 * Sync callback: text messages, progress as a count out of a maximum, then a final error flag.
 */
public interface Notificador {

    public void notifica(String msj);

    public void fin(String msj, boolean error);

    public void progreso(int max, int progress);
}
