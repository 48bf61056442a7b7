/*
 * Upgrade step 5 passes SentenciaOnUpgradeAddColumn the number 53, prdhsi, fcr_hsi, the SQL type
 * INTEGER and 0; steps 6 to 8 share 53 and prdhsi.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class SentenciaOnUpgrade5 extends SentenciaOnUpgradeAddColumn {

    public SentenciaOnUpgrade5(SQLiteDatabase db) {
        super(db, 53, "prdhsi", "fcr_hsi", "INTEGER", "0");
    }

    @Override
    public int getSentenceId() {
        return 5;
    }
}
