/*
 * Upgrade step 27 passes SentenciaOnUpgradeAddColumn the number 71, prdnde, pro_nde, the SQL type
 * TEXT and NULL; step 28 shares 71 and prdnde.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class SentenciaOnUpgrade27 extends SentenciaOnUpgradeAddColumn {

    public SentenciaOnUpgrade27(SQLiteDatabase db) {
        super(db, 71, "prdnde", "pro_nde", "TEXT", "NULL");
    }

    @Override
    public int getSentenceId() {
        return 27;
    }
}
