/*
 * Upgrade step 4 passes SentenciaOnUpgradeAddColumn the number 52, gpscal, tlf_cal, the SQL type
 * VARCHAR(30) and NULL; step 3 shares 52 and gpscal.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class SentenciaOnUpgrade4 extends SentenciaOnUpgradeAddColumn {

    public SentenciaOnUpgrade4(SQLiteDatabase db) {
        super(db, 52, "gpscal", "tlf_cal", "VARCHAR(30)", "NULL");
    }

    @Override
    public int getSentenceId() {
        return 4;
    }
}
