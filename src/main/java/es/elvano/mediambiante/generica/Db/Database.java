package es.elvano.mediambiante.generica.Db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.example.admincliente.biblsinterface.BiblSInterface;
import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacion;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.AnddprT;
import com.example.admincliente.biblsinterface.tables.AnduprT;
import com.example.admincliente.biblsinterface.tables.GcotcoT;
import com.example.admincliente.biblsinterface.tables.GpscalT;
import com.example.admincliente.biblsinterface.tables.ImavliT;
import com.example.admincliente.biblsinterface.tables.ImavliTv2;
import com.example.admincliente.biblsinterface.tables.PrdosuT;
import com.example.admincliente.biblsinterface.tables.PrdvehT;
import com.example.admincliente.biblsinterface.tables.VeheveT;

import es.elvano.bibl.bd.sincr.TablaBaseSincronizada;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.Cache.ManagerCache;
import es.elvano.mediambiante.generica.ClasesModel.MyLog;
import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences;
import es.elvano.mediambiante.generica.Constantes.ConstantesImavli;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Sincronizaciones.Sincronizador;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.extensions.SqliteExtensionsKt;
import es.elvano.mediambiante.generica.Utils.logging.LogKt;
import es.elvano.mediambiante.generica.core.areas.AreasRepository;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Database {

    private static final String LOG_TAG = "Database";

    public static final transient int SYNC_STATE_PENDING = 0;
    public static final transient int SYNC_STATE_SYNCED = 1;

    private static int DATABASE_VERSION = 114;

    /**
     * This static cache lives for the whole process and is shared by every caller.
     */
    private static HashMap<String, String> cache_nombres_lista_imavli;
    private static LinkedList<RowItem> cache_tipos_contenedores_simplificados;

    private static HashMap<Integer, App_Dfdbin> cache_iconos;


    /**
     * Empties the cache before the sync when borrarCache is set. The listener may be null. The
     * application id is taken from the first application of etiquetaBBDD, so an area with none
     * throws IndexOutOfBoundsException before anything starts.
     */
    public static void syncTipologiesGeneric(Context context, final BiblSInterface.SincronizacionListener listener,
                                             boolean borrarCache, String soporte, String etiquetaBBDD, String server, List<TablaEditor> arrTbl, Map<String, String> params, NotificadorSinronizacion notificadorSinronizacion) {
        if (borrarCache) {
            ManagerCache.vaciarCache(true);
        }


        // The screen name and the table list are computed here so that the completion callback can
        // log them; the callback needs effectively final values.
        String arrTblName = Utils.getNombrePantallaFromContext(context);
        StringBuilder arrTblNames = debugTableList(soporte, etiquetaBBDD, server, arrTbl, arrTblName);
        String finalArrTblNames = arrTblNames.toString();

        MyApp.getInstance().getBiblInterface(context).initTipologiesGeneric(context, new BiblSInterface.SincronizacionListener() {

            @Override
            public void onComplete(int code, String mensajeError) {
                // The Controller always hears the result before the caller's listener.
                Controller.onCompleteSincronizacionBiblInter(context, code, mensajeError);
                if (listener != null) listener.onComplete(code, mensajeError);

                //TRACE
                LogKt.logInfo(arrTblName, "syncDatosMovilAServer  oncomplete code:" + code + " server" +
                        ": " + server + " etiquetaBBDD: " + etiquetaBBDD + " soporte: " + soporte + " tablas: " + finalArrTblNames);
            }


            @Override
            public void enviarLog(Context context, String mensaje) {
                if (listener != null) listener.enviarLog(context, mensaje);
            }
        }, server, etiquetaBBDD, soporte, arrTbl, params, notificadorSinronizacion, new AreasRepository().applicationsOf(etiquetaBBDD).get(0).getId());
    }

    /**
     * Unlike syncTipologiesGeneric, the listener is used without a null check and must not be
     * null.
     */
    public static void syncHojasRuta(Context context, final BiblSInterface.SincronizacionListener listener,
                                     boolean borrarCache, String etiquetaBBDD, String schema, String servidor, String cod_trb, List<TablaEditor> arrTbl, Map<String, String> params) {

        if (borrarCache) {
            ManagerCache.vaciarCache(true);
        }

        MyApp.getInstance().getBiblInterface(context).syncHojasRuta(context, new BiblSInterface.SincronizacionListener() {

            @Override
            public void onComplete(int code, String mensajeError) {
                listener.onComplete(code, mensajeError);
            }

            @Override
            public void enviarLog(Context context, String mensaje) {
                listener.enviarLog(context, mensaje);
            }
        }, servidor, cod_trb, schema, etiquetaBBDD, arrTbl, params);
    }

    /**
     * Removes every stored preference except the keys marked as excluded.
     */
    public static void removeSyncronizedPreferences(Context context) {
        Map<String, ?> sqlitePrefs = AppPreferenceManager.getAllPreferences(context);
        for (Map.Entry<String, ?> entry : sqlitePrefs.entrySet()) {
            final String key = entry.getKey().toString();
            if (!AppPreferenceManager.getPreferences(context).isExcluded(key)) {
                AppPreferenceManager.removePreference(context, entry.getKey().toString());
            }
        }
    }

    /**
     * Copies the last user's preference rows into shared preferences. Excluded keys and device
     * preferences are skipped; device preferences are loaded by saveAnddprSqliteOnPreferences. An
     * exception stops the loop, so the remaining rows are not copied.
     */
    public static void saveAnduprSqliteOnPreferences(Context ctx) {
        MySharedPreferences mySharedPreferences = new MySharedPreferences(ctx);
        String etiqueta = AppPreferenceManager.getEtiquetaElegida(ctx);
        Cursor cursor = AnduprT.Companion.getInstance(etiqueta).getUserPreferences(AppPreferenceManager.getUltimoUsuario(ctx));
        try {
            while (cursor.moveToNext()) {
                String key = cursor.getString(cursor.getColumnIndex(AnduprT.f.prf_upr.name()));
                String value = cursor.getString(cursor.getColumnIndex(AnduprT.f.val_upr.name()));
                int tipo = cursor.getInt(cursor.getColumnIndex(AnduprT.f.tip_upr.name()));

                if (!mySharedPreferences.isExcluded(key) && !mySharedPreferences.isDevicePrefecence(key)) {
                    saveData(ctx, tipo, key, value);
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies this device's preference rows into shared preferences, skipping only excluded keys.
     * An exception stops the remaining rows.
     */
    public static void saveAnddprSqliteOnPreferences(Context ctx) {
        MySharedPreferences mySharedPreferences = new MySharedPreferences(ctx);
        String etiqueta = AppPreferenceManager.getEtiquetaElegida(ctx);
        Cursor cursor = AnddprT.Companion.getInstance(etiqueta).getDevicePreferences(Utils.getStaticIdDevice(ctx));
        try {
            while (cursor.moveToNext()) {
                String key = cursor.getString(cursor.getColumnIndex(AnddprT.f.prf_dpr.name()));
                String value = cursor.getString(cursor.getColumnIndex(AnddprT.f.val_dpr.name()));
                int tipo = cursor.getInt(cursor.getColumnIndex(AnddprT.f.tip_dpr.name()));

                if (!mySharedPreferences.isExcluded(key)) {
                    saveData(ctx, tipo, key, value);
                }
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * tipo 0 stores a string, 1 an int, 2 a long and 3 a boolean; any other tipo is ignored.
     * Boolean.parseBoolean never throws, so any text but "true", in any case, stores false. A text
     * like "abc" for tipo 1 or 2 throws and is skipped.
     */
    private static void saveData(Context ctx, int tipo, String key, String value) {
        try {
            switch (tipo) {
                case 0:
                    AppPreferenceManager.setValueStringGenericWithoutSqlite(ctx, key, value);
                    break;
                case 1:
                    AppPreferenceManager.setValueIntGenericWithoutSqlite(ctx, key, Integer.parseInt(value));
                    break;
                case 2:
                    AppPreferenceManager.setValueLongGenericWithoutSqlite(ctx, key, Long.parseLong(value));
                    break;
                case 3:
                    AppPreferenceManager.setValueBooleanGenericWithoutSqlite(ctx, key, Boolean.parseBoolean(value));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // A value that cannot be stored with its type is skipped
        }
    }

    /**
     * Starts a sync of the user and device preference tables for the current area and ignores its
     * result and progress. The cache is not emptied, and soporte is empty.
     */
    public static void sincronizaAndUprDpr(Context context) {
        String area = MyApp.getAppContext().area();
        Map<String, String> params = new HashMap<>();
        syncTipologiesGeneric(context, new BiblSInterface.SincronizacionListener() {
            @Override
            public void onComplete(int code, String mensajeError) {

            }

            @Override
            public void enviarLog(Context context, String mensaje) {

            }
        }, false, "", area, MyApp.getAppContext().server(), getTablasPreferencias(area), params, new NotificadorSinronizacion() {
            @Override
            public void progreso(String tabla, int current, int total) {

            }

            @Override
            public void notifica(String accion, String mensaje) {

            }
        });
    }

    private static ArrayList<TablaEditor> getTablasPreferencias(String etiquetaBBDD) {
        ArrayList<TablaEditor> arrTbl = new ArrayList<>();
        arrTbl.add(new TablaEditor(AnduprT.Companion.getInstance(etiquetaBBDD), 0));
        arrTbl.add(new TablaEditor(AnddprT.Companion.getInstance(etiquetaBBDD), 0));
        return arrTbl;
    }

    /**
     * Names are joined with ", ", so tables A and B give "A, B". A null list returns an empty
     * builder and logs nothing.
     */
    private static StringBuilder debugTableList(String soporte, String etiquetaBBDD, String server, List<TablaEditor> arrTbl, String arrTblName) {
        StringBuilder arrTblNames = new StringBuilder();
        if (arrTbl != null) {
            for (int i = 0; i < arrTbl.size(); i++) {
                if (i != 0) {
                    arrTblNames.append(", ");

                }
                arrTblNames.append(arrTbl.get(i).getTbl().getNombre());
            }
            LogKt.logInfo(arrTblName, "syncDatosMovilAServer server: " + server + " etiquetaBBDD: " + etiquetaBBDD + " soporte: " + soporte + " tablas: " + arrTblNames);
        }
        return arrTblNames;
    }

    public static void syncDatosMovilAServer(Context context, final BiblSInterface.SincronizacionListener listener,
                                             List<TablaEditor> arrTbl, String schema, boolean forceReTry) throws MalformedURLException {
        syncDatosMovilAServer(context, listener, arrTbl, schema, MyApp.getAppContext().server(), forceReTry);
    }

    /**
     * Moves rows out of the error states 4, 5 and 6. filterSql is appended after one space
     * straight after "= N", so it must start with a connector. For example, "AND id = 3" gives
     * "sinc = 4 AND id = 3". An empty or null filter touches every row in that state. Each table
     * has its own try, so a failing table, or one whose table is not a TablaBaseSincronizada, does
     * not stop the others. A failure part way through one table can leave some of its states moved
     * and others not.
     */
    public static void marcaRegistrosConErrorParaReintento(
            Context context, List<TablaEditor> arrTbl, final String filterSql) {

        String filterSqlToUse = "";
        if (!TextUtils.isEmpty(filterSql)) {
            filterSqlToUse = " " + filterSql;
        }

        ContentValues values;
        String sincField;

        // Sync states 4, 5 and 6 go back to 1, 2 and 3 respectively
        for (TablaEditor item : arrTbl) {

            try {

                if (item.getTbl() == null) {
                    continue;
                }

                sincField = ((TablaBaseSincronizada) item.getTbl()).getCSincr().getNombre();

                values = new ContentValues();
                values.put(sincField, 1);
                // The order of the three updates does not matter for cascading, because the target
                // states 1, 2 and 3 are never the source of a later update.
                item.getTbl()
                        .actualiza(values, sincField + " = 4" + filterSqlToUse);


                values = new ContentValues();
                values.put(sincField, 2);
                item.getTbl()
                        .actualiza(values, sincField + " = 5" + filterSqlToUse);


                values = new ContentValues();
                values.put(sincField, 3);
                item.getTbl()
                        .actualiza(values, sincField + " = 6" + filterSqlToUse);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The filterSql rule is the same as in marcaRegistrosConErrorParaReintento: it is appended
     * after one space and needs its own leading connector.
     */
    public static void marcarRegistrosConErrorComoBorrados(
            Context context, List<TablaEditor> arrTbl, final String filterSql) {

        String filterSqlToUse = "";
        if (!TextUtils.isEmpty(filterSql)) {
            filterSqlToUse = " " + filterSql;
        }

        ContentValues values;
        String sincField;

        for (TablaEditor item : arrTbl) {

            try {

                if (item.getTbl() == null) {
                    continue;
                }

                sincField = ((TablaBaseSincronizada) item.getTbl()).getCSincr().getNombre();

                values = new ContentValues();
                values.put(sincField, 2);
                // Sync state 6 becomes 2
                item.getTbl()
                        .actualiza(values, sincField + " = 6" + filterSqlToUse);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing unless depPersonalStatic is true. estoyEnvandoDatos is passed into the filter
     * slot of muestraTablaEnLog, so true limits the dump to rows whose sync column is not 0.
     */
    public static void muestraContenidoTablasEnLog(
            Context context, String arrTblName, boolean depPersonalStatic, List<TablaEditor> arrTbl, String accion, boolean estoyEnvandoDatos, int limite) {
        if (depPersonalStatic && arrTbl != null) {
            for (TablaEditor item : arrTbl) {

                if (item.getTbl() == null) {
                    continue;
                }

                String campoSinc = ((TablaBaseSincronizada) item.getTbl()).getCSincr().getNombre();

                muestraTablaEnLog(MyApp.getInstance().getBiblInterface(context).getDb(), item.getTbl().getNombre(), campoSinc, estoyEnvandoDatos, accion, arrTblName, limite);
            }
        }
    }

    /**
     * An empty or null table list never starts a sync. The listener gets -1 with a null message
     * straight away. The listener must not be null on either path.
     */
    public static void syncDatosMovilAServer(Context context, final BiblSInterface.SincronizacionListener listener,
                                             List<TablaEditor> arrTbl, String etiquetaBBDD, String server, boolean forceReTry) throws MalformedURLException {

        // The "estoy_escribiendo_log" preference decides whether table contents are dumped to the
        // log before and after the sync.
        boolean depPersonalStatic = AppPreferenceManager.isValueBooleanGeneric(context, "estoy_escribiendo_log", false);
        if (arrTbl != null && arrTbl.size() > 0) {
            // Records in error states 4, 5 and 6 are set back to 1, 2 and 3 so that their
            // synchronization is retried
            if (forceReTry) {
                marcaRegistrosConErrorParaReintento(context, arrTbl, null);
            }

            Controller.sincronizacionComienza(context, arrTbl, etiquetaBBDD);

            Map<String, String> params = Sincronizador.setParametrosGenericos(new HashMap<String, String>(), etiquetaBBDD, context);
            final String arrTblName = Utils.getNombrePantallaFromContext(context);

            // Starting from " " and prefixing each name with ", " produces a log text like " , A,
            // B" for tables A and B.
            String arrTblNames = " ";
            for (TablaEditor item : arrTbl) {
                arrTblNames += ", " + item.getTbl().getNombre();
            }

            // The dump before the send logs up to 5 rows per table, only rows whose sync column is
            // not 0.
            muestraContenidoTablasEnLog(context, arrTblName, depPersonalStatic, arrTbl, "FCC_ACCION_REG_BBDD_ANTES", true, 5);

            new MyLog(arrTblName, "syncDatosMovilAServer server: " + server+ " etiquetaBBDD: " + etiquetaBBDD+ " tablas: " + arrTblNames);
            String finalArrTblNames = arrTblNames;
            MyApp.getInstance().getBiblInterface(context).sincronizaUnidireccionalMvlAServer(context, new BiblSInterface.SincronizacionListener() {

                        @Override
                        public void onComplete(int code, String mensajeError) {
                            // The Controller is notified and the after-dump is written before the
                            // caller's listener runs.
                            Controller.onCompleteSincronizacionBiblInter(context, code, mensajeError);
                            new MyLog(arrTblName,
                                    "syncDatosMovilAServer onComplete " +
                                            "code " + code +
                                            " mensajeError: " + mensajeError +
                                            " server: " + server +
                                            " etiquetaBBDD: " + etiquetaBBDD +
                                            " tablas: " + finalArrTblNames
                            );

                            muestraContenidoTablasEnLog(context, arrTblName, depPersonalStatic, arrTbl, "FCC_ACCION_REG_BBDD_DESPUES", true, 5);

                            listener.onComplete(code, mensajeError);
                        }

                        @Override
                        public void enviarLog(Context context, String listLogs) {
                            Controller.enviarLog(context, listLogs);
                        }
                    }, server, etiquetaBBDD, arrTbl, params, MyApp.getAppContext().application()

            );
        } else {
            listener.onComplete(-1, null);
        }
    }

    /**
     * depPersonalStatic here only adds the WHERE on campoSinc; limite caps the rows logged. Table
     * and column names are concatenated into the SQL. Every row is logged as a separate entry, and
     * any exception ends the dump silently.
     */
    public static void muestraTablaEnLog(SQLiteDatabase database, String tableName, String campoSinc, boolean depPersonalStatic, String accion, String arrTblName, int limite) {
        try {
            String message = String.format("Table %s:\n", tableName);
            String query = "";
            String state = " WHERE " + campoSinc + " != 0";
            // Select All Query
            query = "SELECT * FROM " + tableName + (depPersonalStatic == false ? "" : state) + " LIMIT " + limite + " ";

            Cursor cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                String[] columnNames = cursor.getColumnNames();
                do {
                    StringBuilder columnMessage = new StringBuilder();
                    for (String columnName : columnNames) {
                        int valueIndex = cursor.getColumnIndex(columnName);
                        int type = cursor.getType(valueIndex);
                        String value = null;
                        if (type == Cursor.FIELD_TYPE_STRING) {
                            value = cursor.getString(valueIndex);
                        } else if (type == Cursor.FIELD_TYPE_FLOAT) {
                            float valueFloat = cursor.getFloat(valueIndex);
                            double valueDouble = cursor.getDouble(valueIndex);
                            // The float text is used when it holds the stored value exactly. For
                            // example, 0.5 prints as "0.5", while 0.1 differs as a float and
                            // prints from the double.
                            if (valueFloat == valueDouble) {
                                value = valueFloat + "";
                            } else {
                                value = valueDouble + "";
                            }
                        } else if (type == Cursor.FIELD_TYPE_INTEGER) {
                            int valueInt = cursor.getInt(valueIndex);
                            long valueLong = cursor.getLong(valueIndex);
                            // Values that fit in an int print the same either way. Larger ones,
                            // such as 3000000000, only survive through getLong.
                            if (valueInt == valueLong) {
                                value = valueInt + "";
                            } else {
                                value = valueLong + "";
                            }

                            // fec_cmv is shown as a date-time text, not the raw long, and this
                            // overrides the number chosen above.
                            if (columnName.equalsIgnoreCase("fec_cmv")) {
                                value = Utils.dateLongToDatetimeString(valueLong);
                            }
                        } else if (type == Cursor.FIELD_TYPE_NULL) {
                            value = "NULL";
                        } else if (type == Cursor.FIELD_TYPE_BLOB) {
                            value = "BLOB";
                        } else {
                            value = "tipo columna no definido";
                        }
                        columnMessage.append(String.format("%s: %s || ", columnName, value));
                    }
                    new MyLog(accion, arrTblName, message + " => " + columnMessage.toString());
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Returns the first matching row or null. Because of the "" + prefix, a null lva or vli is
     * bound as the text "null".
     */
    public static App_Imavli getImavli(String lva, String vli, Context ctx) {
        ArrayList<App_Imavli> imavlis = MyApp.getInstance().getSQLiteHelper(ctx).getIMAVLI("imavli." + ImavliT.f.lva_vli.name() + "=? and imavli." + ImavliT.f.vli_vli.name() + "=?",
                new String[]{"" + lva, "" + vli}, null);
        if (imavlis != null && imavlis.size() > 0) {
            return imavlis.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns the first row for lva or null; a null lva is bound as "null".
     */
    public static App_Imavli getImavliFirst(String lva, Context ctx) {
        ArrayList<App_Imavli> imavlis = MyApp.getInstance().getSQLiteHelper(ctx).getIMAVLI("imavli." + ImavliT.f.lva_vli.name() + "=?",
                new String[]{"" + lva}, null);
        if (imavlis != null && imavlis.size() > 0) {
            return imavlis.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns the first row for lva and den or null; null values are bound as "null".
     */
    public static App_Imavli getImavliByDen_vli(String lva, String den, Context ctx) {
        ArrayList<App_Imavli> imavlis = MyApp.getInstance().getSQLiteHelper(ctx).getIMAVLI("imavli." + ImavliT.f.lva_vli.name() + "=? and imavli." + ImavliT.f.den_vli.name() + "=?",
                new String[]{"" + lva, "" + den}, null);
        if (imavlis != null && imavlis.size() > 0) {
            return imavlis.get(0);
        } else {
            return null;
        }
    }

    public static RowItem getImavliRowItem(String lva, String vli, Context ctx) {
        App_Imavli imavliItem = getImavli(lva, vli, ctx);
        return imavliItem != null ? imavliItem.getRowItem() : null;
    }

    public static RowItem getImavliRowItemDen(String lva, String den, Context ctx) {
        App_Imavli imavliItem = getImavliByDen_vli(lva, den, ctx);
        return imavliItem != null ? imavliItem.getRowItem() : null;
    }

    public static String getTipoSuministroContadoresEntrada(String id, Context ctx) {
        if (id != null) {
            PrdosuT.PrdosuSimpli prdosuSimpli = getPrdosuSimpliById(id, ctx);
            if (prdosuSimpli != null) {
                return prdosuSimpli.tsu_osu;
            }
        }
        return null;
    }

    public static ArrayList<App_Imavli> getImavliCache(String lva, String orderBy, Context ctx) {
        return MyApp.getInstance().getSQLiteHelper(ctx).getIMAVLI("imavli." + ImavliT.f.lva_vli.name() + "=?",
                new String[]{lva}, orderBy);
    }

    public static ArrayList<App_Imavli> getImavliCacheNivelesLlenadoPapeleras(Context ctx) {
        return MyApp.getInstance().getSQLiteHelper(ctx).getIMAVLInivelesLlenadoPapelera();
    }

    public static LinkedList<RowItem> getImavliRowItemUse(String lva, String orderBy, Context ctx) {
        return getElementosImavli(lva, orderBy, ctx);
    }

    public static LinkedList<RowItem> getImavliNivelesLlenadoPapelera(Context ctx) {
        return getElementosImavliNivelesLlenadoPapelera(ctx);
    }

    /**
     * The numeric id is used as the lva text, and the sort order comes from ConstantesImavli for
     * that id.
     */
    public static LinkedList<RowItem> getImavliRowItemUse(int idImavli, Context ctx) {
        return getElementosImavli(idImavli + "", ConstantesImavli.getOrder(idImavli), ctx);
    }

    /**
     * The list is built on the first call and kept in a static field. Later calls return that same
     * list whatever orderBy they pass.
     */
    public static LinkedList<RowItem> getGCOTCORowItemUse(String orderBy, Context ctx) {
        if (cache_tipos_contenedores_simplificados != null) {
            return cache_tipos_contenedores_simplificados;
        }
        cache_tipos_contenedores_simplificados = MyApp.getInstance().getSQLiteHelper(ctx).getGCOTCO("", new String[]{}, orderBy);
        return cache_tipos_contenedores_simplificados;
    }

    /**
     * An empty gtr gives a null where, so every row is returned. Otherwise there is one
     * placeholder per element, bound in list order.
     */
    public static LinkedList<RowItem> getGCOTCORowItemUseBySRE(String orderBy, Context ctx, List<String> gtr) {
        String[] gtrArray = new String[gtr.size()];
        gtr.toArray(gtrArray);

        String where = gtr.isEmpty() ? null : GcotcoT.f.sis_tco.name() + " in (" + SqliteExtensionsKt.toPlaceHolders(gtr) + ")";
        return MyApp.getInstance().getSQLiteHelper(ctx).getGCOTCO(where, gtrArray, orderBy);
    }

    public static LinkedList<RowItem> getContainerLockersTypeImavli(String orderBy, Context ctx, List<String> containerType) {
        String[] containerTypeArray = new String[containerType.size()];
        containerType.toArray(containerTypeArray);

        String where = ImavliTv2.f.lva_vli.name() + " = ? ";
        return MyApp.getInstance().getSQLiteHelper(ctx).getLockersIMAVLI(where, containerTypeArray, orderBy);
    }

    public static LinkedList<RowItem> getINVTDP(String orderBy, Context ctx) {
        return MyApp.getInstance().getSQLiteHelper(ctx).getINVTDP("", new String[]{}, orderBy, ctx);
    }

    public static LinkedList<RowItem> getGCOUBIRowItemUse(String orderBy, Context ctx, boolean pL) {
        return MyApp.getInstance().getSQLiteHelper(ctx).getGCOUBI("", new String[]{}, orderBy, pL, false);
    }

    /**
     * The where joins mat_veh to mat_eve and leaves out rows whose tev_eve is "39", passed as a
     * bound argument.
     */
    public static LinkedList<RowItem> getPRDVEHRowItemUse(String orderBy, Context ctx) {
        return MyApp.getInstance().getSQLiteHelper(ctx).getPRDVEH(PrdvehT.f.mat_veh.name() + " = " + VeheveT.f.mat_eve.name() + " AND " + VeheveT.f.tev_eve.name() + " != ?", new String[]{"39"}, orderBy);
    }

    /**
     * The where ties mat_veh to mat_cal; no arguments are bound.
     */
    public static LinkedList<RowItem> getPRDVEHRowItemWithGPS(String orderBy, Context ctx) {
        return MyApp.getInstance().getSQLiteHelper(ctx).getPRDVEHwithGPS(PrdvehT.f.mat_veh.name() + " = " + GpscalT.f.mat_cal.name(), new String[]{}, orderBy);
    }

    public static LinkedList<RowItem> getPRDVEHRowItem(String orderBy, Context ctx) {
        return MyApp.getInstance().getSQLiteHelper(ctx).getPRDVEH("", new String[]{}, orderBy);
    }


}
