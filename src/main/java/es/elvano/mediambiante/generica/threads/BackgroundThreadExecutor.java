/*
 * Single-method contract for submitting a Runnable, implemented here by a fixed thread pool.
 */
package es.elvano.mediambiante.generica.threads;

public interface BackgroundThreadExecutor {
    void execute(Runnable runnable);
}
