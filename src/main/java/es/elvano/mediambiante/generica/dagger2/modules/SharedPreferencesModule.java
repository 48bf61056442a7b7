package es.elvano.mediambiante.generica.dagger2.modules;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Provides the app's default shared preferences, the same file AppPreferenceManager and
 * MySharedPreferences(Context) use.
 */
public class SharedPreferencesModule {

    public SharedPreferences providePreferenceManager(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
