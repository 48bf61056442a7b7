/*
 * Holds the name and columns of the "areas" table and its CREATE statement, which AreasDatabase
 * runs through INSTANCE.
 */
package es.elvano.mediambiante.generica.core.areas;

public final class TableAreas {

    public static final TableAreas INSTANCE = new TableAreas();

    public static final String TABLE_NAME = "areas";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_ICON = "icon";
    public static final String COLUMN_SERVER = "server";
    /**
     * Id is the primary key, so inserting an existing id fails unless a conflict strategy is
     * given. Every other column is optional and defaults to NULL. Changing this string affects
     * only new databases or ones rebuilt by onUpgrade.
     */
    public static final String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    COLUMN_ID + " TEXT PRIMARY KEY, " +
                    COLUMN_NAME + " TEXT DEFAULT NULL, " +
                    COLUMN_DESCRIPTION + " TEXT DEFAULT NULL, " +
                    COLUMN_ICON + " TEXT DEFAULT NULL, " +
                    COLUMN_SERVER + " TEXT DEFAULT NULL);";


    private TableAreas() {
    }

    /**
     * Each getter returns its constant unchanged.
     */
    public final String getTABLE_NAME() {
        return TABLE_NAME;
    }

    public final String getCOLUMN_ID() {
        return COLUMN_ID;
    }

    public final String getCOLUMN_NAME() {
        return COLUMN_NAME;
    }

    public final String getCOLUMN_DESCRIPTION() {
        return COLUMN_DESCRIPTION;
    }

    public final String getCOLUMN_ICON() {
        return COLUMN_ICON;
    }

    public final String getCOLUMN_SERVER() {
        return COLUMN_SERVER;
    }

    public final String getCREATE_TABLE() {
        return CREATE_TABLE;
    }
}
