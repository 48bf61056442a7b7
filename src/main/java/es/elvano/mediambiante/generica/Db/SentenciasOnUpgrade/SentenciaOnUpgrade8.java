/*
 * Upgrade step 8 passes SentenciaOnUpgradeAddColumn the number 53, prdhsi, fmo_hsi, the SQL type
 * INTEGER and 0; getSentenceId reports 8.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class SentenciaOnUpgrade8 extends SentenciaOnUpgradeAddColumn {

    public SentenciaOnUpgrade8(SQLiteDatabase db) {
        super(db, 53, "prdhsi", "fmo_hsi", "INTEGER", "0");
    }

    @Override
    public int getSentenceId() {
        return 8;
    }
}
