/*
 * Reads, writes and removes string values in the default SharedPreferences, each under one of the
 * key constants below. Three generic helpers do all the work, and every named getter, setter and
 * remover delegates to them with a fixed key. Every named getter passes null as the default, so an
 * absent key reads as null. Writes use apply(), which updates the in-memory preferences at once
 * and commits to disk asynchronously, so a get right after a set sees the new value.
 */
package com.example.admincliente.biblsinterface.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public abstract class PreferenceManagerB {

    public static final String PREFERENCE_TOKEN = "token";
    public static final String PREFERENCE_REFRESH_TOKEN = "refresh_token";
    public static final String PREFERENCE_EXPIRED_DATE = "expired_date_token";

    public static final String TOKEN_IDENTITY = "identity_token";

    public static final String ULTIMA_APLICACION = "ultima_aplicacion";
    /**
     * The count is kept as text, so callers must format it before storing and parse it after
     * reading.
     */
    public static final String VECES_AVISO_ERROR_MENSAJE = "veces_error_mensaje";

    /**
     * Returns the stored string, or valor when the key is absent; if the key holds a non-string
     * value, getString throws ClassCastException.
     */
    public static String getValueStringGeneric(Context context, String key, String valor){
        String toRet = null;

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        toRet = pref.getString(key, valor);

        return toRet;
    }

    /**
     * Removing a key that is not present leaves the preferences unchanged.
     */
    public static void removePreference(Context context, String key){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Storing null through putString has the same effect as removing the key.
     */
    public static void setValueStringGeneric(Context context, String key, String valor){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, valor);
        editor.apply();
    }

    public static String getTokenLocal(Context context){
        return getValueStringGeneric(context, PREFERENCE_TOKEN, null);
    }

    public static void setTokenLocal(Context context, String token){
        setValueStringGeneric(context, PREFERENCE_TOKEN, token);
    }

    public static void eliminaTokenLocal(Context context){
        removePreference(context, PREFERENCE_TOKEN);
    }

    public static String getRefreshTokenLocal(Context context){
        return getValueStringGeneric(context, PREFERENCE_REFRESH_TOKEN, null);
    }

    public static void setRefreshTokenLocal(Context context, String token){
        setValueStringGeneric(context, PREFERENCE_REFRESH_TOKEN, token);
    }

    public static void eliminaRefreshTokenLocal(Context context){
        removePreference(context, PREFERENCE_REFRESH_TOKEN);
    }

    public static String getExpiredDateLocal(Context context){
        return getValueStringGeneric(context, PREFERENCE_EXPIRED_DATE, null);
    }

    public static void setExpiredDateLocal(Context context, String date){
        setValueStringGeneric(context, PREFERENCE_EXPIRED_DATE, date);
    }

    public static void eliminaExpiredDateLocal(Context context){
        removePreference(context, PREFERENCE_EXPIRED_DATE);
    }


    public static String getIdTokenLocal(Context context){
        return getValueStringGeneric(context, TOKEN_IDENTITY, null);
    }

    public static void setIdTokenLocal(Context context, String id_token){
        setValueStringGeneric(context, TOKEN_IDENTITY, id_token);
    }

    public static void eliminaIdTokenLocal(Context context){
        removePreference(context, TOKEN_IDENTITY);
    }

    /**
     * The id is stored as text and reads as null until setUltimaAplicacion has been called.
     */
    public static String getUltimaAplicacion(Context context){
        return getValueStringGeneric(context, ULTIMA_APLICACION, null);
    }

    public static void setUltimaAplicacion(Context context, String id){
        setValueStringGeneric(context, ULTIMA_APLICACION, id);
    }

    /**
     * Veces que se ha dado el mensaje de error
     */
    public static String getVecesMensaje(Context context){
        return getValueStringGeneric(context, VECES_AVISO_ERROR_MENSAJE, null);
    }

    public static void setVecesMensaje(Context context, String veces){
        setValueStringGeneric(context, VECES_AVISO_ERROR_MENSAJE, veces);
    }
}
