package es.elvano.bibl.bd.sincr;

/**
 * Sync callback: text messages, progress as current of total, then a final success flag.
 */
public interface Notificador {

    public void notifica(String str);

    public void fin(String hint, boolean isSuccess);

    public void progreso(int current, int total);
}
