/*
 * Upgrade step 3 passes SentenciaOnUpgradeAddColumn the number 52, gpscal, mod_cal, the SQL type
 * VARCHAR(10) and NULL; step 4 shares 52 and gpscal.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class SentenciaOnUpgrade3 extends SentenciaOnUpgradeAddColumn {

    public SentenciaOnUpgrade3(SQLiteDatabase db) {
        super(db, 52, "gpscal", "mod_cal", "VARCHAR(10)", "NULL");
    }

    @Override
    public int getSentenceId() {
        return 3;
    }
}
