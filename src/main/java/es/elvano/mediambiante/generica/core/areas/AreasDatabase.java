/*
 * Opens the local "core.sqlite" database through one shared helper. The helper creates the areas,
 * apps and subapps tables, and recreates them when the schema version changes.
 */
package es.elvano.mediambiante.generica.core.areas;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import es.elvano.mediambiante.generica.MyApp;

public final class AreasDatabase extends SQLiteOpenHelper {

    /**
     * One helper per process, built from the application context.
     */
    public static final AreasDatabase INSTANCE = new AreasDatabase();

    private AreasDatabase() {
        // Version 1: onUpgrade runs only on devices whose stored version is lower than this
        // number, so raising it is the only way to apply new CREATE_TABLE strings.
        super(MyApp.getInstance(), "core.sqlite", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        if (database != null) {
            database.execSQL(TableAreas.INSTANCE.getCREATE_TABLE());
            database.execSQL(TableApplications.INSTANCE.getCREATE_TABLE());
            database.execSQL(TableSubApplications.INSTANCE.getCREATE_TABLE());
        }

    }

    /**
     * Drops all three tables and then recreates them, so every stored row is lost on upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        String[] tables = {
                TableAreas.INSTANCE.getTABLE_NAME(),
                TableApplications.INSTANCE.getTABLE_NAME(),
                TableSubApplications.INSTANCE.getTABLE_NAME()};

        if (database != null) {
            for (int i = 0; i < 3; ++i) {
                database.execSQL("DROP TABLE " + tables[i]);
            }
        }
        onCreate(database);
    }
}
