/*
 * Upgrade step 29 passes SentenciaOnUpgradeAddColumn the number 72, fccdoc, fva_doc, the SQL type
 * INTEGER and NULL; getSentenceId reports 29.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class SentenciaOnUpgrade29 extends SentenciaOnUpgradeAddColumn {

    public SentenciaOnUpgrade29(SQLiteDatabase db) {
        super(db, 72, "fccdoc", "fva_doc", "INTEGER", "NULL");
    }

    @Override
    public int getSentenceId() {
        return 29;
    }
}
