/*
 * Rebuilds table gpedtr with its nine columns in one fixed order, copying the rows by column name
 * so each value lands in its own column whatever the old order was. isCambioRealizado compares the
 * table's current column list with that order. ejecutaSentencia renames, recreates, copies and
 * drops inside one transaction, returning false if any statement throws.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;

public class SentenciaOnUpgrade32 extends SentenciaOnUpgrade {

    public SentenciaOnUpgrade32(SQLiteDatabase db) {
        super(db, 74);
    }

    @Override
    public boolean isCambioRealizado() {
        // WHERE 0 matches no rows, so the cursor carries only the column names and no data is
        // read.
        Cursor c = db.rawQuery("SELECT * FROM gpedtr WHERE 0;", null, null);
        String[] merge = {
                "sincr_dtr",
                "dtr_dtr",
                "tra_dtr",
                "tdp_dtr",
                "den_dtr",
                "dat_dtr",
                "mim_dtr",
                "obj_dtr",
                "obs_dtr"
        };
        c.close();
        // Arrays.equals is order-sensitive: the same nine names in another order, or an extra or
        // missing column, give false and the rebuild runs.
        return Arrays.equals(merge, c.getColumnNames());
    }

    @Override
    public boolean ejecutaSentencia() {
        try {
            // If any statement fails, endTransaction rolls back everything, including the rename,
            // leaving gpedtr as it was.
            db.beginTransaction();

            db.execSQL("ALTER TABLE gpedtr RENAME TO temp_gpedtr");

            db.execSQL("CREATE TABLE gpedtr (sincr_dtr integer, dtr_dtr integer primary key autoincrement, tra_dtr integer, tdp_dtr text, den_dtr text, dat_dtr integer, mim_dtr text, obj_dtr blob, obs_dtr text );");

            // Both column lists are named explicitly, so rows are mapped by name, not by position;
            // this is what moves the data into the new order.
            db.execSQL("INSERT INTO gpedtr (sincr_dtr, dtr_dtr, tra_dtr, tdp_dtr, den_dtr, dat_dtr, mim_dtr, obj_dtr, obs_dtr) SELECT sincr_dtr, dtr_dtr, tra_dtr, tdp_dtr, den_dtr, dat_dtr, mim_dtr, obj_dtr, obs_dtr FROM temp_gpedtr;");

            db.execSQL("DROP TABLE temp_gpedtr");

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
        }

        return true;
    }

    @Override
    public String getNombre() {
        return "Alter table of gpedtr to change columns order";
    }

    @Override
    public int getSentenceId() {
        return 32;
    }
}
