/*
 * Reads strings from the app's default SharedPreferences, including the value under the "token"
 * key.
 */
package es.elvano.bibl.util

import android.content.Context
import android.preference.PreferenceManager

import es.elvano.bibl.traza.Trazable

internal abstract class PreferenceManagerBiblSx {
    companion object : Trazable {
        val KEY_TOKEN = "token"
        fun getValueStringGeneric(context: Context?, key: String?, defaultValue: String?): String? {
            val settings = PreferenceManager.getDefaultSharedPreferences(context)
            // Returns defaultValue when key is absent; getTokenLocal passes null, so a missing
            // token yields null.
            return settings.getString(key, defaultValue)
        }
        fun getTokenLocal(context: Context?): String? {
            return getValueStringGeneric(context, KEY_TOKEN, null)
        }
    }
}
