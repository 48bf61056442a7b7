package es.elvano.mediambiante.generica.Db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.example.admincliente.biblsinterface.tables.Imptb2T;

// Reads a single Imptb2 record from the imptb2 table and maps its columns onto an Imptb2T.Imptb2 object.
public class DatabaseHelper {

    /**
     * Must be open before getIMPTB2 is called, because the query runs on it directly.
     */
    private SQLiteDatabase myDataBase;

    /**
     * Returns the first row of imptb2 that matches whereClause, or null when no row matches. Each
     * ? in whereClause is bound, in order, to the matching entry of whereArgs. A null whereClause
     * selects every row, so the result is then whichever row the cursor yields first.
     */
    public Imptb2T.Imptb2 getIMPTB2(String whereClause, String[] whereArgs){

        // The projection names 101 columns: tb2_tb2, c01_tb2 through c99_tb2, and geo_tb2. Every
        // column read below must be listed here, or getColumnIndex returns -1 for it. The order of
        // this list does not matter, because each value is looked up by its column name.
        Cursor cursor = myDataBase.query("imptb2",
                new String[] {Imptb2T.f.tb2_tb2.name(),Imptb2T.f.c01_tb2.name(),Imptb2T.f.c02_tb2.name(),Imptb2T.f.c03_tb2.name(),Imptb2T.f.c04_tb2.name(),Imptb2T.f.c05_tb2.name(),Imptb2T.f.c06_tb2.name(),Imptb2T.f.c07_tb2.name(),Imptb2T.f.c08_tb2.name(),Imptb2T.f.c09_tb2.name(),Imptb2T.f.c10_tb2.name(),Imptb2T.f.c11_tb2.name(),Imptb2T.f.c12_tb2.name(),Imptb2T.f.c13_tb2.name(),Imptb2T.f.c14_tb2.name(),Imptb2T.f.c15_tb2.name(),Imptb2T.f.c16_tb2.name(),Imptb2T.f.c17_tb2.name(),Imptb2T.f.c18_tb2.name(),Imptb2T.f.c19_tb2.name(),Imptb2T.f.c20_tb2.name(),Imptb2T.f.c21_tb2.name(),Imptb2T.f.c22_tb2.name(),Imptb2T.f.c23_tb2.name(),Imptb2T.f.c24_tb2.name(),Imptb2T.f.c25_tb2.name(),Imptb2T.f.c26_tb2.name(),Imptb2T.f.c27_tb2.name(),Imptb2T.f.c28_tb2.name(),Imptb2T.f.c29_tb2.name(),Imptb2T.f.c30_tb2.name(),Imptb2T.f.c31_tb2.name(),Imptb2T.f.c32_tb2.name(),Imptb2T.f.c33_tb2.name(),Imptb2T.f.c34_tb2.name(),Imptb2T.f.c35_tb2.name(),Imptb2T.f.c36_tb2.name(),Imptb2T.f.c37_tb2.name(),Imptb2T.f.c38_tb2.name(),Imptb2T.f.c39_tb2.name(),Imptb2T.f.c40_tb2.name(),Imptb2T.f.c41_tb2.name(),Imptb2T.f.c42_tb2.name(),Imptb2T.f.c43_tb2.name(),Imptb2T.f.c44_tb2.name(),Imptb2T.f.c45_tb2.name(),Imptb2T.f.c46_tb2.name(),Imptb2T.f.c47_tb2.name(),Imptb2T.f.c48_tb2.name(),Imptb2T.f.c49_tb2.name(),Imptb2T.f.c50_tb2.name(),Imptb2T.f.c51_tb2.name(),Imptb2T.f.c52_tb2.name(),Imptb2T.f.c53_tb2.name(),Imptb2T.f.c54_tb2.name(),Imptb2T.f.c55_tb2.name(),Imptb2T.f.c56_tb2.name(),Imptb2T.f.c57_tb2.name(),Imptb2T.f.c58_tb2.name(),Imptb2T.f.c59_tb2.name(),Imptb2T.f.c60_tb2.name(),Imptb2T.f.c61_tb2.name(),Imptb2T.f.c62_tb2.name(),Imptb2T.f.c63_tb2.name(),Imptb2T.f.c64_tb2.name(),Imptb2T.f.c65_tb2.name(),Imptb2T.f.c66_tb2.name(),Imptb2T.f.c67_tb2.name(),Imptb2T.f.c68_tb2.name(),Imptb2T.f.c69_tb2.name(),Imptb2T.f.c70_tb2.name(),Imptb2T.f.c71_tb2.name(),Imptb2T.f.c72_tb2.name(),Imptb2T.f.c73_tb2.name(),Imptb2T.f.c74_tb2.name(),Imptb2T.f.c75_tb2.name(),Imptb2T.f.c76_tb2.name(),Imptb2T.f.c77_tb2.name(),Imptb2T.f.c78_tb2.name(),Imptb2T.f.c79_tb2.name(),Imptb2T.f.c80_tb2.name(),Imptb2T.f.c81_tb2.name(),Imptb2T.f.c82_tb2.name(),Imptb2T.f.c83_tb2.name(),Imptb2T.f.c84_tb2.name(),Imptb2T.f.c85_tb2.name(),Imptb2T.f.c86_tb2.name(),Imptb2T.f.c87_tb2.name(),Imptb2T.f.c88_tb2.name(),Imptb2T.f.c89_tb2.name(),Imptb2T.f.c90_tb2.name(),Imptb2T.f.c91_tb2.name(),Imptb2T.f.c92_tb2.name(),Imptb2T.f.c93_tb2.name(),Imptb2T.f.c94_tb2.name(),Imptb2T.f.c95_tb2.name(),Imptb2T.f.c96_tb2.name(),Imptb2T.f.c97_tb2.name(),Imptb2T.f.c98_tb2.name(),Imptb2T.f.c99_tb2.name(),Imptb2T.f.geo_tb2.name()},
                whereClause, whereArgs,
                null, null, "");

        // Only the first matching row is read
        boolean continuar = true;
        // Stays null unless at least one row is read. That null is how callers learn that nothing
        // matched.
        Imptb2T.Imptb2 IMPTB2 = null;
        // moveToNext is evaluated before continuar. After the first row has been mapped, the
        // cursor therefore advances once more before the loop ends. This does not change the
        // result, since the cursor is closed right after.
        while ((cursor.moveToNext()) && (continuar)) {
            // Cleared on entry so the body runs at most once. If several rows match, every row
            // after the first is ignored.
            continuar = false;

            // The object is created only once a row exists. This keeps the method from returning
            // an empty object for a query with no match.
            IMPTB2 = new Imptb2T.Imptb2();
            // tb2_tb2 is the only column read as an int. All the other columns are read as
            // strings.
            IMPTB2.tb2_tb2 = cursor.getInt(cursor.getColumnIndex(Imptb2T.f.tb2_tb2.name()));
            // Each column name comes from name() of the Imptb2T.f constant with the same name as
            // the field being filled. The columns in imptb2 must therefore carry exactly these
            // names.
            IMPTB2.c01_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c01_tb2.name()));
            IMPTB2.c02_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c02_tb2.name()));
            IMPTB2.c03_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c03_tb2.name()));
            IMPTB2.c04_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c04_tb2.name()));
            IMPTB2.c05_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c05_tb2.name()));
            IMPTB2.c06_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c06_tb2.name()));
            IMPTB2.c07_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c07_tb2.name()));
            IMPTB2.c08_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c08_tb2.name()));
            IMPTB2.c09_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c09_tb2.name()));
            IMPTB2.c10_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c10_tb2.name()));
            IMPTB2.c11_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c11_tb2.name()));
            IMPTB2.c12_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c12_tb2.name()));
            IMPTB2.c13_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c13_tb2.name()));
            IMPTB2.c14_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c14_tb2.name()));
            IMPTB2.c15_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c15_tb2.name()));
            IMPTB2.c16_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c16_tb2.name()));
            IMPTB2.c17_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c17_tb2.name()));
            IMPTB2.c18_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c18_tb2.name()));
            IMPTB2.c19_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c19_tb2.name()));
            IMPTB2.c20_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c20_tb2.name()));
            IMPTB2.c21_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c21_tb2.name()));
            IMPTB2.c22_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c22_tb2.name()));
            IMPTB2.c23_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c23_tb2.name()));
            IMPTB2.c24_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c24_tb2.name()));
            IMPTB2.c25_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c25_tb2.name()));
            IMPTB2.c26_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c26_tb2.name()));
            IMPTB2.c27_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c27_tb2.name()));
            IMPTB2.c28_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c28_tb2.name()));
            IMPTB2.c29_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c29_tb2.name()));
            IMPTB2.c30_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c30_tb2.name()));
            IMPTB2.c31_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c31_tb2.name()));
            IMPTB2.c32_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c32_tb2.name()));
            IMPTB2.c33_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c33_tb2.name()));
            IMPTB2.c34_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c34_tb2.name()));
            IMPTB2.c35_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c35_tb2.name()));
            IMPTB2.c36_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c36_tb2.name()));
            IMPTB2.c37_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c37_tb2.name()));
            IMPTB2.c38_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c38_tb2.name()));
            IMPTB2.c39_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c39_tb2.name()));
            IMPTB2.c40_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c40_tb2.name()));
            IMPTB2.c41_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c41_tb2.name()));
            IMPTB2.c42_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c42_tb2.name()));
            IMPTB2.c43_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c43_tb2.name()));
            IMPTB2.c44_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c44_tb2.name()));
            IMPTB2.c45_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c45_tb2.name()));
            IMPTB2.c46_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c46_tb2.name()));
            IMPTB2.c47_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c47_tb2.name()));
            IMPTB2.c48_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c48_tb2.name()));
            IMPTB2.c49_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c49_tb2.name()));
            IMPTB2.c50_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c50_tb2.name()));
            IMPTB2.c51_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c51_tb2.name()));
            IMPTB2.c52_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c52_tb2.name()));
            IMPTB2.c53_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c53_tb2.name()));
            IMPTB2.c54_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c54_tb2.name()));
            IMPTB2.c55_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c55_tb2.name()));
            IMPTB2.c56_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c56_tb2.name()));
            IMPTB2.c57_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c57_tb2.name()));
            IMPTB2.c58_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c58_tb2.name()));
            IMPTB2.c59_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c59_tb2.name()));
            IMPTB2.c60_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c60_tb2.name()));
            IMPTB2.c61_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c61_tb2.name()));
            IMPTB2.c62_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c62_tb2.name()));
            IMPTB2.c63_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c63_tb2.name()));
            IMPTB2.c64_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c64_tb2.name()));
            IMPTB2.c65_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c65_tb2.name()));
            IMPTB2.c66_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c66_tb2.name()));
            IMPTB2.c67_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c67_tb2.name()));
            IMPTB2.c68_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c68_tb2.name()));
            IMPTB2.c69_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c69_tb2.name()));
            IMPTB2.c70_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c70_tb2.name()));
            IMPTB2.c71_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c71_tb2.name()));
            IMPTB2.c72_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c72_tb2.name()));
            IMPTB2.c73_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c73_tb2.name()));
            IMPTB2.c74_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c74_tb2.name()));
            IMPTB2.c75_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c75_tb2.name()));
            IMPTB2.c76_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c76_tb2.name()));
            IMPTB2.c77_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c77_tb2.name()));
            IMPTB2.c78_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c78_tb2.name()));
            IMPTB2.c79_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c79_tb2.name()));
            IMPTB2.c80_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c80_tb2.name()));
            IMPTB2.c81_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c81_tb2.name()));
            IMPTB2.c82_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c82_tb2.name()));
            IMPTB2.c83_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c83_tb2.name()));
            IMPTB2.c84_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c84_tb2.name()));
            IMPTB2.c85_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c85_tb2.name()));
            IMPTB2.c86_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c86_tb2.name()));
            IMPTB2.c87_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c87_tb2.name()));
            IMPTB2.c88_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c88_tb2.name()));
            IMPTB2.c89_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c89_tb2.name()));
            IMPTB2.c90_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c90_tb2.name()));
            IMPTB2.c91_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c91_tb2.name()));
            IMPTB2.c92_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c92_tb2.name()));
            IMPTB2.c93_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c93_tb2.name()));
            IMPTB2.c94_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c94_tb2.name()));
            IMPTB2.c95_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c95_tb2.name()));
            IMPTB2.c96_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c96_tb2.name()));
            IMPTB2.c97_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c97_tb2.name()));
            IMPTB2.c98_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c98_tb2.name()));
            IMPTB2.c99_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c99_tb2.name()));
            // geo_tb2 is read last, but it is looked up by name like the others, so its place in
            // the projection has no effect.
            IMPTB2.geo_tb2 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.geo_tb2.name()));

        }
        // Closed on both paths, whether a row was found or not. The values already read into
        // IMPTB2 stay in that object after this.
        cursor.close();

        return IMPTB2;
    }
}
