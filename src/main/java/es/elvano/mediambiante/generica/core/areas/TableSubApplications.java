/*
 * Holds the name and columns of the "subapps" table and its CREATE statement, which AreasDatabase
 * runs through INSTANCE.
 */
package es.elvano.mediambiante.generica.core.areas;

public final class TableSubApplications {

    public static final TableSubApplications INSTANCE = new TableSubApplications();


    public static final String TABLE_NAME = "subapps";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_AREA = "area";
    public static final String COLUMN_APPLICATION = "application";
    public static final String COLUMN_ICON = "icon";
    /**
     * Name, area and application are required. Id and icon may be NULL. The id column has no key
     * or uniqueness, and the schema declares no reference to the areas or apps tables, so any link
     * between them is kept only by code that writes the rows.
     */
    public static final String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    COLUMN_ID + " TEXT, " +
                    COLUMN_NAME + " TEXT NOT NULL, " +
                    COLUMN_AREA + " TEXT NOT NULL, " +
                    COLUMN_APPLICATION + " TEXT NOT NULL, " +
                    COLUMN_ICON + " TEXT);";


    private TableSubApplications() {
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

    public final String getCOLUMN_AREA() {
        return COLUMN_AREA;
    }

    public final String getCOLUMN_APPLICATION() {
        return COLUMN_APPLICATION;
    }

    public final String getCOLUMN_ICON() {
        return COLUMN_ICON;
    }

    public final String getCREATE_TABLE() {
        return CREATE_TABLE;
    }
}
