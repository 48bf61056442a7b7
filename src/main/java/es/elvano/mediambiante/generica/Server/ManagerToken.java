/*
 * Static pass-through accessors for the times a token and a refresh token were obtained. Every
 * method forwards its Context and value to the matching AppPreferenceManager method and adds no
 * logic of its own, so any reads and writes happen there.
 */
package es.elvano.mediambiante.generica.Server;

import android.content.Context;

import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;

@Deprecated
public class ManagerToken {
    private static final String TAG = ManagerToken.class.getSimpleName();

    @Deprecated
    public static Long getFechaObtenidoToken(Context context) {
        return AppPreferenceManager.getFechaObtenidoToken(context);
    }

    @Deprecated
    public static void setFechaObtenidoToken(Context context, Long fecha) {
        // The Long is handed on unchanged, so a null fecha reaches AppPreferenceManager as null;
        // nothing is checked here.
        AppPreferenceManager.setFechaObtenidoToken(context, fecha);
    }

    @Deprecated
    public static Long getFechaObtenidoRefreshToken(Context context) {
        return AppPreferenceManager.getFechaObtenidoRefreshToken(context);
    }

    @Deprecated
    public static void setFechaObtenidoRefreshToken(Context context,
            Long fecha) {
        AppPreferenceManager.setFechaObtenidoRefreshToken(context, fecha);
    }
}
