/*
 * Upgrade step 6 passes SentenciaOnUpgradeAddColumn the number 53, prdhsi, pus_hsi, the SQL type
 * VARCHAR(10000) and an empty quoted string literal.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class SentenciaOnUpgrade6 extends SentenciaOnUpgradeAddColumn {

    public SentenciaOnUpgrade6(SQLiteDatabase db) {
        super(db, 53, "prdhsi", "pus_hsi", "VARCHAR(10000)", "''");
    }

    @Override
    public int getSentenceId() {
        return 6;
    }
}
