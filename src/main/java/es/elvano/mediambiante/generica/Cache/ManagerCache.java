/*
 * Static pass-through to Database: it dumps an area's icons to the cache with progress callbacks,
 * or empties the cache with or without a backup.
 */
package es.elvano.mediambiante.generica.Cache;

import android.content.Context;

import es.elvano.mediambiante.generica.Db.Database;

public class ManagerCache {

    public static void cachea(Context c, String area, NotificadorCache notificador) {
        Database.dumpIconsToCacheDfdbin(c, area, notificador);
    }

    public static void vaciarCache(boolean conBackup) {
        Database.vaciarCache(conBackup);
    }

}
