package es.elvano.mediambiante.generica.threads;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Thread executor for running jobs on a background thread.
 * This class uses {@link ThreadPoolExecutor} and {@link LinkedBlockingQueue}.
 */
public class AndroidBackgroundThreadExecutor implements BackgroundThreadExecutor {

    /**
     * Read once, when the class loads.
     */
    private static final int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
    private final ThreadPoolExecutor executor;
    private final BlockingQueue<Runnable> blockingQueue = new LinkedBlockingQueue<>();

    public AndroidBackgroundThreadExecutor() {
        // Core and max are equal, so the pool holds one thread per processor, e.g. 8 threads on 8
        // cores. The unbounded queue keeps extra jobs waiting instead of rejecting them. The
        // 1-second timeout only covers threads beyond the core count, which never exist here.
        executor = new ThreadPoolExecutor(
                NUMBER_OF_CORES, // core pool
                NUMBER_OF_CORES, // max pool
                1, // timeout
                TimeUnit.SECONDS, // timeout unit
                blockingQueue);
    }


    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
