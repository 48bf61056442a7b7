/*
 * Upgrade step 9 passes SentenciaOnUpgradeAddColumn the number 53, inslug, fba_lug, the SQL type
 * INTEGER and 0, on a different name than steps 5 to 8.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class SentenciaOnUpgrade9 extends SentenciaOnUpgradeAddColumn {

    public SentenciaOnUpgrade9(SQLiteDatabase db) {
        super(db, 53, "inslug", "fba_lug", "INTEGER", "0");
    }

    @Override
    public int getSentenceId() {
        return 9;
    }
}
