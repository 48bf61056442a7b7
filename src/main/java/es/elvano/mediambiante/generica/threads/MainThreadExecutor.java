/*
 * Single-method contract for posting a Runnable; ThreadExecutorsHandler routes its main-thread
 * work here.
 */
package es.elvano.mediambiante.generica.threads;

public interface MainThreadExecutor {
    void post(Runnable runnable);
}
