/*
 * Holds the table and column names of the "apps" table and the CREATE statement built from them.
 * AreasDatabase reads the statement through INSTANCE.
 */
package es.elvano.mediambiante.generica.core.areas;

public final class TableApplications {

    /**
     * The private constructor leaves this as the only instance, which is what the getters are
     * called on.
     */
    public static final TableApplications INSTANCE = new TableApplications();

    public static final String TABLE_NAME = "apps";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_AREA = "area";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_ICON = "icon";
    public static final String COLUMN_HREF = "href";
    /**
     * Name and area must be present. Id is NOT NULL but not a primary key, so repeated ids are
     * accepted. Description, icon and href default to NULL. The string is fixed when the class is
     * compiled, so a renamed column reaches existing databases only after a version bump in
     * AreasDatabase.
     */
    public static final String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    COLUMN_ID + " TEXT NOT NULL," +
                    COLUMN_NAME + " TEXT NOT NULL, " +
                    COLUMN_AREA + " TEXT NOT NULL, " +
                    COLUMN_DESCRIPTION + " TEXT DEFAULT NULL, " +
                    COLUMN_ICON + " TEXT DEFAULT NULL, " +
                    COLUMN_HREF + " TEXT DEFAULT NULL);";


    private TableApplications() {
    }

    /**
     * Each getter returns the matching constant unchanged.
     */
    public final String getTABLE_NAME() {
        return TABLE_NAME;
    }

    public final String getCOLUMN_ID() {
        return COLUMN_ID;
    }

    public final String getCOLUMN_AREA() {
        return COLUMN_AREA;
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

    public final String getCOLUMN_HREF() {
        return COLUMN_HREF;
    }

    public final String getCREATE_TABLE() {
        return CREATE_TABLE;
    }
}
