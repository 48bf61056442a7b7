/*
 * Upgrade step 31 passes SentenciaOnUpgradeAddColumn the number 74, tllopt, act_opt, the SQL type
 * INTEGER and 1; step 32 also uses 74.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class SentenciaOnUpgrade31 extends SentenciaOnUpgradeAddColumn {

    public SentenciaOnUpgrade31(SQLiteDatabase db) {
        super(db, 74, "tllopt", "act_opt", "INTEGER", "1");
    }

    @Override
    public int getSentenceId() {
        return 31;
    }
}
