/*
 * Upgrade step 28 passes SentenciaOnUpgradeAddColumn the number 71, prdnde, tel_nde, the SQL type
 * TEXT and NULL, sharing 71 and prdnde with step 27.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class SentenciaOnUpgrade28 extends SentenciaOnUpgradeAddColumn {

    public SentenciaOnUpgrade28(SQLiteDatabase db) {
        super(db, 71, "prdnde", "tel_nde", "TEXT", "NULL");
    }

    @Override
    public int getSentenceId() {
        return 28;
    }
}
