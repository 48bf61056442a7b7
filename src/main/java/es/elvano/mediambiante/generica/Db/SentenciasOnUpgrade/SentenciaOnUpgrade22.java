/*
 * Statement 22: feeds the inherited add-column logic table prdnde, column fur_nde, type INTEGER,
 * value NULL and version 71.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class SentenciaOnUpgrade22 extends SentenciaOnUpgradeAddColumn {
	public SentenciaOnUpgrade22(SQLiteDatabase db){
		super(db, 71, "prdnde", "fur_nde", "INTEGER", "NULL");
	}

	@Override
	public int getSentenceId() {
		return 22;
	}
}
