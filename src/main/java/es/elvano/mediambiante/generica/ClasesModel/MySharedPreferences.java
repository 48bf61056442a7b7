package es.elvano.mediambiante.generica.ClasesModel;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.admincliente.biblsinterface.tables.AnddprT;
import com.example.admincliente.biblsinterface.tables.AnduprT;

import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Esta clase es responsable de proporcionar métodos para persistir los datos del dispositivo tanto a nivel de shared preferences como de base de datos interna.
 */
public class MySharedPreferences {

    /**
     * Substrings, not exact keys. A key containing any of them is never copied to sqlite. Because
     * matching uses contains, "pre_" excludes every key containing it, such as
     * "pre_gen_depuracion", and "token" already covers "refresh_token".
     */
    private Set<String> excluded = new HashSet<String>();
    /**
     * Substrings that route a key to the device table AnddprT instead of the per-user table
     * AnduprT.
     */
    private Set<String> devicePreferences = new HashSet<String>();

    private SharedPreferences sharedPreferences;
    private Context mContext;

    public MySharedPreferences(Context mContext) {
        this.sharedPreferences=PreferenceManager.getDefaultSharedPreferences(mContext);
        this.mContext=mContext;
        setExcludedVarsToSynchronize();
        setDevicePreferences();
    }

    /**
     * This constructor leaves mContext null, so fromPreferenceToSqlite writes nothing. Every put*
     * here only touches the shared preferences. The Dagger factory builds instances this way.
     */
    public MySharedPreferences(SharedPreferences mSharedPreferences) {
        this.sharedPreferences=mSharedPreferences;
        setExcludedVarsToSynchronize();
        setDevicePreferences();

    }

    /**
     * Each call returns a new editor, and nothing is saved until the caller applies or commits it.
     */
    public SharedPreferences.Editor getSharedPreferencesEditor()
    {
        return sharedPreferences.edit();
    }

    /**
     * Obtiene el boolean de la clave pasada o el valor por defecto especificado.
     * @param key Es la clave asociada al elemento a retornar.
     * @param valor_defecto Es el valor que se devolverá si no hay ninguna clave asociada al valor buscado.
     * @return Devuelve el valor buscado o el valor por defecto si no se encuentra ningún valor para la clave especificado.
     */
    public Boolean getBoolean(String key, boolean valor_defecto) {
        return sharedPreferences.getBoolean(key,valor_defecto);
    }

    /**
     * Obtiene el String de la clave pasada o el valor por defecto especificado.
     * @param key Es la clave asociada al elemento a retornar.
     * @param valor_defecto Es el valor que se devolverá si no hay ninguna clave asociada al valor buscado.
     * @return Devuelve el valor buscado o el valor por defecto si no se encuentra ningún valor para la clave especificado.
     */
    public String getString(String key, String valor_defecto) {
        return sharedPreferences.getString(key,valor_defecto);
    }

    /**
     * Obtiene el Integer de la clave pasada o el valor por defecto especificado.
     * @param key Es la clave asociada al elemento a retornar.
     * @param valor_defecto Es el valor que se devolverá si no hay ninguna clave asociada al valor buscado.
     * @return Devuelve el valor buscado o el valor por defecto si no se encuentra ningún valor para la clave especificado.
     */
    public Integer getInt(String key, int valor_defecto) {
        return sharedPreferences.getInt(key,valor_defecto);
    }

    /**
     * Obtiene el Set<String> de la clave pasada o el valor por defecto especificado.
     * @param key Es la clave asociada al elemento a retornar.
     * @param valor_defecto Es el valor que se devolverá si no hay ninguna clave asociada al valor buscado.
     * @return Devuelve el valor buscado o el valor por defecto si no se encuentra ningún valor para la clave especificado.
     */
    public Set<String> getStringSet(String key, Set<String> valor_defecto) {
        return sharedPreferences.getStringSet(key,valor_defecto);
    }

    /**
     * Obtiene todos los valores almacenados en las preferencias del dispositivo.
     * @return Devuelve todos los valores almacenados en las preferencias del dispositivo.
     */
    public Map<String, ?> getAll() {
        return sharedPreferences.getAll();
    }

    /**
     * Obtiene el Long de la clave pasada o el valor por defecto especificado.
     * @param key Es la clave asociada al elemento a retornar.
     * @param valor_defecto Es el valor que se devolverá si no hay ninguna clave asociada al valor buscado.
     * @return Devuelve el valor buscado o el valor por defecto si no se encuentra ningún valor para la clave especificado.
     */
    public long getLong(String key, long valor_defecto) {
        return sharedPreferences.getLong(key,valor_defecto);
    }

    /**
     * Almacena el Integer en las sharedPreferences y almacena dicho valor en base de datos del dispositivo.
     * @param key es la clave donde se almacenará el Integer en las shareepreferences y en base de datos.
     * @param valor es el Integer a almacenar en las shareepreferences y en base de datos.
     */
    public void putInt(String key, int valor) {
        // Preferences are written first, then sqlite. The tipo codes used are 0 String, 1 int, 2
        // long and 3 boolean.
        putIntWithoutSqlite(key,valor);
        // The value is stored as text, for example 42 becomes "42".
        fromPreferenceToSqlite(key,valor+"",1);
    }

    /**
     * Almacena el Integer en las sharedPreferences y pero no almacena dicho valor en base de datos del dispositivo.
     * @param key es la clave donde se almacenará el Integer en las shareepreferences.
     * @param valor es el Integer a almacenar en las shareepreferences.
     */
    public void putIntWithoutSqlite(String key,int valor)
    {
        sharedPreferences.edit().putInt(key,valor).apply();
    }

    /**
     * Almacena el String en las sharedPreferences y almacena dicho valor en base de datos del dispositivo.
     * @param key es la clave donde se almacenará el String en las shareepreferences y en base de datos.
     * @param valor es el String a almacenar en las shareepreferences y en base de datos.
     */
    public void putString(String key, String valor) {
        putStringWithoutSqlite(key,valor);
        fromPreferenceToSqlite(key,valor, 0);
    }

    /**
     * Almacena el String en las sharedPreferences y pero no almacena dicho valor en base de datos del dispositivo.
     * @param key es la clave donde se almacenará el String en las shareepreferences.
     * @param valor es el String a almacenar en las shareepreferences.
     */
    public void putStringWithoutSqlite(String key,String valor)
    {
        sharedPreferences.edit().putString(key,valor).apply();
    }

    /**
     * Almacena el boolean en las sharedPreferences y almacena dicho valor en base de datos del dispositivo.
     * @param key es la clave donde se almacenará el boolean en las shareepreferences y en base de datos.
     * @param valor es el boolean a almacenar en las shareepreferences y en base de datos.
     */
    public void putBoolean(String key, boolean valor) {
        putBooleanWithoutSqlite(key,valor);
    // A boolean is stored as "true" or "false" with tipo 3.
    fromPreferenceToSqlite(key,valor+"",3);

    }

    /**
     * Almacena el boolean en las sharedPreferences y pero no almacena dicho valor en base de datos del dispositivo.
     * @param key es la clave donde se almacenará el boolean en las shareepreferences.
     * @param valor es el boolean a almacenar en las shareepreferences.
     */
    public void putBooleanWithoutSqlite(String key,boolean valor)
    {
        sharedPreferences.edit().putBoolean(key,valor).apply();
    }

    /**
     * Almacena el Set de Strings en las sharedPreferences y almacena cada uno de sus valores en base de datos del dispositivo.
     * @param key es la clave donde se almacenará el Set de Strings en las shareepreferences y en base de datos.
     * @param values es el Set de Strings a almacenar en las shareepreferences y en base de datos.
     */
    public void putStringSet(String key,Set<String> values)
    {
        // values must not be null because it is iterated. Each element becomes its own tipo 0 row
        // under the same key, and an empty set writes nothing to sqlite.
        sharedPreferences.edit().putStringSet(key,values).apply();
        for (String valor:values)
        {
            fromPreferenceToSqlite(key,valor, 0);

        }
    }

    /**
     * Almacena el Long en las sharedPreferences y almacena dicho valor en base de datos del dispositivo.
     * @param key es la clave donde se almacenará el Long en las shareepreferences y en base de datos.
     * @param valor es el Long a almacenar en las shareepreferences y en base de datos.
     */
    public void putLong(String key, long valor) {
        putLongWithoutSqlite(key,valor);
        fromPreferenceToSqlite(key,valor+"",2);
    }

    /**
     * Almacena el Long en las sharedPreferences y pero no almacena dicho valor en base de datos del dispositivo.
     * @param key es la clave donde se almacenará el Long en las shareepreferences.
     * @param valor es el Long a almacenar en las shareepreferences.
     */
    public void putLongWithoutSqlite(String key,long valor)
    {
        sharedPreferences.edit().putLong(key,valor).apply();
    }

    /**
     * Elimina el valor de la clave seleccioanda de las sharedpreferences pero no lo elimina de base de datos interna.
     * @param key es la clave cuyo valor se elimina de las sharedpreferences.
     */
    public void removeValue(String key)
    {
        // Only the preference is removed. Rows already copied to sqlite stay.
        sharedPreferences.edit().remove(key).apply();
    }

    /**
     * Borra todos los elemntos almacenados en las sharedpreferences.
     */
    public void clearPreferences()
    {
        // Only shared preferences are cleared. Sqlite rows are untouched.
        sharedPreferences.edit().clear().apply();
    }


    /**
     * Método a través del cual se añaden a sqlite los elementos de tipo sharedpreferences no excluidos:
     * las preferencias de dispositivo van a "AnddprT" y el resto, de usuario, a "AnduprT".
     */
    public  void fromPreferenceToSqlite(String key,String valor,int tipo)
    {
        try {
            if (!isExcluded(key))
            {
                if (mContext!=null && AppPreferenceManager.getEtiquetaElegida(mContext)!=null && !AppPreferenceManager.getEtiquetaElegida(mContext).equals(""))
                {
                    if (isDevicePrefecence(key))
                    {
                        String id = Utils.getStaticIdDevice(mContext);
                        if (id != null) {
                            AnddprT.Companion.getInstance(AppPreferenceManager.getEtiquetaElegida(mContext)).insert(id, key, valor, AppPreferenceManager.getUltimoUsuario(mContext), tipo);
                        }

                    }else
                    {
                        // User preferences are keyed by the last user, with an empty string as the
                        // fourth argument.
                        AnduprT.Companion.getInstance(AppPreferenceManager.getEtiquetaElegida(mContext)).insert(AppPreferenceManager.getUltimoUsuario(mContext), key, valor, "", tipo);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Substring match against every entry. key must not be null, or contains throws. The loop
     * keeps going after a hit, but the result is the same.
     */
    public boolean isExcluded(String key)
    {
        boolean excluido=false;
        for (String exc:excluded)
        {
            if (key.contains(exc))
            {
                excluido=true;
            }

        }
        return excluido;
    }
    /**
     * Same substring rule as isExcluded, applied to devicePreferences.
     */
    public boolean isDevicePrefecence(String key)
    {
        boolean isDeviceP=false;
        for (String exc:devicePreferences)
        {
            if (key.contains(exc))
            {
                isDeviceP=true;
            }

        }
        return isDeviceP;
    }
    /**
     * Both sets are filled in every constructor before any put can run.
     */
    private void setExcludedVarsToSynchronize()
    {
        excluded.add("ultimaVersionIniciada");
        excluded.add("lista_apps_cargar_background_2");
        excluded.add("etiqueta_envio_gps");
        excluded.add("server_envio_gps");
        excluded.add("usuario_envio_gps");
        excluded.add("trackeo_gps_activado");
        excluded.add("pantalla_tuto_appintro_mostrada_");
        excluded.add("etiqueta_elegida");
        excluded.add("preferencias_guardadas_en_sqlite");
        excluded.add("hay_usuario_logeado");
        excluded.add("ultimo_usuario");
        excluded.add("fecha_ultimo_login_user_pass");
        excluded.add("pre_gen_depuracion");
        excluded.add("token");
        excluded.add("refresh_token");
        excluded.add("expired_date_token");
        excluded.add("identity_token");
        excluded.add("fecha_obtenido_token");
        excluded.add("fecha_obtenido_refresh_token");
        excluded.add("cambioRealizadoSentencia");
        excluded.add("refrescandose_from_server_");
        excluded.add("rowitem2_tipo_");
        excluded.add("nombreExtra");
        excluded.add("valorExtra");
        excluded.add("HASH_CACHE_DFDBIN");
        excluded.add("pre_");
        excluded.add("lista_areas_sincronizadas");
        excluded.add("ultimo_servidor");
        excluded.add("post_server");
        excluded.add("modo_desarrollador");
        excluded.add("pantallas_pendientes_sincronizar_sin_conectividad2");
        excluded.add("refrescar_from_server_");
        excluded.add("temp_");
        excluded.add("ultima_aplicacion");
        excluded.add("veces_error_mensaje");
    }
    private void setDevicePreferences()
    {
        devicePreferences.add("_recorrido_envio_gps");
        devicePreferences.add("_cuartel_envio_gps");
        devicePreferences.add("_pos_cada_x_seg");
        devicePreferences.add("_telefono_gps");
        devicePreferences.add("key_periodo_sincronizacion_tipologias");
        devicePreferences.add("android_version");
        devicePreferences.add("version_code");
    }
}
