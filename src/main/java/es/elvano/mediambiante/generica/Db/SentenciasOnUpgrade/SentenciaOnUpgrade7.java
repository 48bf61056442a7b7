/*
 * Upgrade step 7 passes SentenciaOnUpgradeAddColumn the number 53, prdhsi, usu_hsi, the SQL type
 * VARCHAR(30) and NULL; getSentenceId reports 7.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class SentenciaOnUpgrade7 extends SentenciaOnUpgradeAddColumn {

    public SentenciaOnUpgrade7(SQLiteDatabase db) {
        super(db, 53, "prdhsi", "usu_hsi", "VARCHAR(30)", "NULL");
    }

    @Override
    public int getSentenceId() {
        return 7;
    }
}
