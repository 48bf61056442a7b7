package es.elvano.mediambiante.generica.Db;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import es.elvano.mediambiante.generica.ClasesModel.TablasActivadasTest;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;

public class Database {

    private static int DATABASE_VERSION = 114;

    public static boolean existsColumnInTable(SQLiteDatabase inDatabase, String inTable, String columnToCheck) {
        Cursor mCursor = null;
        boolean ex= false;
        try {
            mCursor = inDatabase.rawQuery("PRAGMA table_info(" + inTable + ")", null);
            int colNameColumnIndex = mCursor.getColumnIndexOrThrow("name");
            // Check if ColumnToCheckName is present...if yes return true
            while (mCursor.moveToNext()) {
                // Keeps scanning after a match; the result only ever changes from false to true.
                if (mCursor.getString(colNameColumnIndex).equalsIgnoreCase(columnToCheck)) {
                    ex= true;
                }
            }
        } catch (Exception Exp) {
            // Something went wrong. Missing the database? The table?
            Exp.printStackTrace();
        } finally {
            if (mCursor != null) mCursor.close();
        }
        return ex;
    }

    public static String getTypeColumn(SQLiteDatabase inDatabase, String inTable, String columnToCheck) {
        String type = null;
        Cursor mCursor = null;
        try {
            mCursor = inDatabase.rawQuery("PRAGMA table_info(" + inTable + ")", null);
            try {
                int columnNamePosition = mCursor.getColumnIndexOrThrow("name");
                int columnTypePosition = mCursor.getColumnIndexOrThrow("type");
                // Fails early if the PRAGMA result lacks these columns
                mCursor.getColumnIndexOrThrow("notnull");
                mCursor.getColumnIndexOrThrow("dflt_value");

                // Check if  ColumnToCheckName is present...if yes keep its type
                while (mCursor.moveToNext()) {
                    String Columnname = mCursor.getString(columnNamePosition);
                    String columntype = mCursor.getString(columnTypePosition);
                    // If two names match ignoring case, the type from the later row is kept.
                    if (Columnname.equalsIgnoreCase(columnToCheck)) {
                        type = columntype;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception Exp) {
            // Something went wrong. Missing the database? The table?
            Exp.printStackTrace();
        } finally {
            if (mCursor != null) mCursor.close();
        }
        return type;
    }

    /**
     * Returns the column's zero-based position (cid), or null when the column is absent or on
     * error. The first column gives 0, so callers must test for null rather than zero.
     */
    public static Integer getOrdenColumn(SQLiteDatabase inDatabase, String inTable, String columnToCheck) {
        Cursor mCursor = null;
        Integer orden = null;
        try {
            mCursor = inDatabase.rawQuery("pragma table_info(" + inTable + ")", new String[]{});

            // Stops after the first match. moveToNext runs before the null check, so the cursor
            // advances one row past the match before the loop ends.
            while (mCursor.moveToNext() && orden == null) {
                int cid = mCursor.getInt(mCursor.getColumnIndex("cid"));
                String colName = mCursor.getString(mCursor.getColumnIndex("name"));
                // Rows with an empty name are skipped rather than compared.
                if (!TextUtils.isEmpty(colName) && colName.equalsIgnoreCase(columnToCheck)) {
                    orden = cid;
                }
            }
        } catch (Exception Exp) {
            Exp.printStackTrace();
        } finally {
            if (mCursor != null) mCursor.close();
        }
        return orden;
    }

    public static int getVERSION() {
        return DATABASE_VERSION;
    }

    /**
     * These wrappers pass their arguments to the helper that MyApp returns for ctx.
     */
    public static void rellenaVariastablasTest(Context ctx, String blank, int codBarragem, DatabaseHelper.Rellena10TablasTestListener listener, TablasActivadasTest tablasActivadasTest) {
        MyApp.getInstance().getSQLiteHelper(ctx).rellenaVariastablasTest(ctx, blank, codBarragem, listener, tablasActivadasTest);
    }

    public static void vaciaVariastablasTest(Context ctx, String blank, TablasActivadasTest tablasActivadasTest) {
        MyApp.getInstance().getSQLiteHelper(ctx).vaciaVariastablasTest(ctx, blank, tablasActivadasTest);
    }

    public static void vaciaContenidoTabla(Context ctx, String blank, String tabla) {

        MyApp.getInstance().getSQLiteHelper(ctx).vaciaContenidoTabla(tabla);
    }

    public static void eliminaHashTabla(Context ctx, String blank, String tabla) {
        MyApp.getInstance().getSQLiteHelper(ctx).eliminaHashTabla(tabla);
    }


    public static void sincronizaVariastablasTest(Context ctx, String blank, TablasActivadasTest tablasActivadasTest) {
        MyApp.getInstance().getSQLiteHelper(ctx).sincronizaVariastablasTest(ctx, blank, tablasActivadasTest);
    }

    // The icon cache copies below are intentionally no-ops.

    public static void copyCacheINVTPAToInternalContext(Context ctx) {
    }

    public static void copyCacheIconosInvArboladoToInternalContext(Context ctx) {
    }

    public static void copyCacheIconosInspResiToInternalContext(Context ctx) {
    }

    public static void copyCacheIconosContenedoresPlantasCapatazToInternalContext(Context ctx) {
    }

    public static void copyCacheJARELJToInternalContext(Context ctx) {
    }

    public static void copyCacheJARTINToInternalContext(Context ctx) {
    }

    public static void copyCacheCCAIZVToInternalContext(Context ctx) {
    }

    public static void copyCacheGCOTCOToInternalContext(Context ctx) {
    }

    public static void copyCacheGCOTUBToInternalContext(Context ctx) {
    }

    public static void copyCacheSCMOtToInternalContext(Context ctx) {
    }

    public static void copyCacheIconsMapToInternalContext(Context ctx) {
    }

    public static void copyCacheIconosPodaToInternalContext(Context ctx) {
    }

    public static void copyCacheIconosPosicionesVehiculosToInternalContext(Context ctx) {
    }

    public static void copyCacheIconosRegInsRutaToInternalContext(Context ctx) {
    }


    public static void copyCacheIconosToInternalContext(Context context, ComponenteInterfaz componenteInterfaz) {
    }

    public static void copyCacheIncidenciasToInternalContext(Context context) {
    }

}
