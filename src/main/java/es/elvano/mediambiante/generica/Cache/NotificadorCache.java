/*
 * Callback for cache dumps: a progress position out of a total, plus a continue check.
 */
package es.elvano.mediambiante.generica.Cache;

public interface NotificadorCache {

    void progreso(int posTotal, int sizeTotal);

    boolean puedoContinuar();


}
