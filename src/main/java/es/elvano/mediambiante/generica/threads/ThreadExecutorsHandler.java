/*
 * Routes work to one of two injected executors: runOnBackground forwards to the background
 * executor and runOnMainThread posts to the main-thread one. Callers depend on this handler rather
 * than on either executor directly.
 */
package es.elvano.mediambiante.generica.threads;

import es.elvano.mediambiante.generica.MyApp;

public class ThreadExecutorsHandler {
    private final MainThreadExecutor mainThreadExecutor;
    private final BackgroundThreadExecutor backgroundThreadExecutor;

    public ThreadExecutorsHandler(
            MainThreadExecutor mainThreadExecutor,
            BackgroundThreadExecutor backgroundThreadExecutor) {
        this.mainThreadExecutor = mainThreadExecutor;
        this.backgroundThreadExecutor = backgroundThreadExecutor;
    }

    /**
     * Pulls both executors from the MyApp singleton, so that instance must be set up before this
     * constructor runs.
     */
    public ThreadExecutorsHandler() {
        this(MyApp.getInstance().getMainThreadExecutor(),
                MyApp.getInstance().getBackgroundThreadExecutor());
    }

    public void runOnBackground(Runnable runnable) {
        backgroundThreadExecutor.execute(runnable);
    }

    public void runOnMainThread(Runnable runnable) {
        mainThreadExecutor.post(runnable);
    }

}
