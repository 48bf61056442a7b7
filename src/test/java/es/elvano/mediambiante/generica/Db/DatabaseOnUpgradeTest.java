/*
 * Runs two schema upgrade steps on in-memory SQLite databases created with the table shapes those
 * steps expect. Each test checks that the rows already present survive and that the step
 * afterwards reports its change as done. SentenciaOnUpgrade34 acts on sgiinc and
 * SentenciaOnUpgrade37 on srmtsr. The helper una reads the first column of the first row of a
 * query.
 */
package es.elvano.mediambiante.generica.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade34;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade37;

/** Upgrading a database from an older version keeps the rows it already holds. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseOnUpgradeTest {

    @Test
    public void elCambioDeTipoDeNelIncConservaLosCodigosDeLasIncidencias() {
        // SQLiteDatabase.create(null) opens a fresh in-memory database, so no file or earlier test
        // leaves tables behind.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE sgiinc(sincr_inc integer,cod_inc integer primary key autoincrement,dat_inc real,cex_inc text,nor_inc text,ior_inc text,via_inc text,tin_inc text,nel_inc integer,iad_inc text,lat_inc double,lon_inc double,pri_inc text,obs_inc text)");
        // Codes 7 and 12 are given explicitly so the check can tell whether the step keeps the
        // primary-key values instead of renumbering them.
        db.execSQL("INSERT INTO sgiinc(cod_inc, dat_inc, obs_inc) VALUES (7, 1, 'a'), (12, 2, 'b')");

        new SentenciaOnUpgrade34(db).ejecutaSentencia();

        assertEquals("7,12", una(db, "SELECT group_concat(cod_inc) FROM (SELECT cod_inc FROM sgiinc ORDER BY cod_inc)"));
        // A new instance is asked on the same database, so the answer cannot come from state held
        // by the object that ran the step.
        assertTrue(new SentenciaOnUpgrade34(db).isCambioRealizado());
    }

    @Test
    public void elCambioDeTipoDeUniTsrConservaTrrTsr() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE srmtsr (sincr_tsr integer,tsr_tsr text, srm_tsr text, ord_tsr integer, ttr_tsr text, obs_tsr text, hds_tsr integer, ere_tsr text, cor_tsr text, uni_tsr integer, mtl_tsr float, mt2_tsr float, geo_tsr text, ico_tsr text, col_tsr text, gro_tsr text, tra_tsr text, cre_tsr text, trr_tsr text, sub_tsr text)");
        db.execSQL("INSERT INTO srmtsr(tsr_tsr, ttr_tsr, trr_tsr) VALUES ('T1', 'BAR', 'R2')");

        new SentenciaOnUpgrade37(db).ejecutaSentencia();

        // Concatenating both columns checks in one query that ttr_tsr and trr_tsr of row T1 both
        // came through the type change.
        assertEquals("BAR R2", una(db, "SELECT ttr_tsr || ' ' || trr_tsr FROM srmtsr WHERE tsr_tsr = 'T1'"));
        assertTrue(new SentenciaOnUpgrade37(db).isCambioRealizado());
    }

    private static String una(SQLiteDatabase db, String sql) {
        try (Cursor c = db.rawQuery(sql, null)) {
            // Returns null when the query yields no row, so a missing result shows up as a failed
            // comparison with null.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
