package es.elvano.mediambiante.generica.Services;

import android.content.Context;

import es.elvano.mediambiante.generica.Utils.Utils;

/**
 * Service helpers shared by the screens and services that start or stop background work.
 */
public class UtilsServices {

    /**
     * True when a service of that class is running in this app's process.
     */
    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        return Utils.isMyServiceRunning(serviceClass, context);
    }
}
