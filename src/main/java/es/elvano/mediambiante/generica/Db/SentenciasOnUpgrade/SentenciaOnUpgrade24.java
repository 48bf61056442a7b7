/*
 * Statement 24: feeds the inherited add-column logic table prdnde, column cor_nde, type DOUBLE,
 * value NULL and version 71.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class SentenciaOnUpgrade24 extends SentenciaOnUpgradeAddColumn {
	public SentenciaOnUpgrade24(SQLiteDatabase db){
		super(db, 71, "prdnde", "cor_nde", "DOUBLE", "NULL");
	}

	@Override
	public int getSentenceId() {
		return 24;
	}
}
