/*
 * Statement 26: feeds the inherited add-column logic table prdnde, column drs_nde, type DOUBLE,
 * value NULL and version 71.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class SentenciaOnUpgrade26 extends SentenciaOnUpgradeAddColumn {
	public SentenciaOnUpgrade26(SQLiteDatabase db){
		super(db, 71, "prdnde", "drs_nde", "DOUBLE", "NULL");
	}

	@Override
	public int getSentenceId() {
		return 26;
	}
}
