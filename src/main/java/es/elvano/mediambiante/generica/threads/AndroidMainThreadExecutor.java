package es.elvano.mediambiante.generica.threads;

import android.os.Handler;

/**
 * Posts jobs to the handler it is given; MyApp passes one bound to the main looper.
 */
public class AndroidMainThreadExecutor implements MainThreadExecutor {

    private final Handler handler;

    public AndroidMainThreadExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
