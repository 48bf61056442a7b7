/*
 * Statement 23: feeds the inherited add-column logic table prdnde, column cau_nde, type DOUBLE,
 * value NULL and version 71.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class SentenciaOnUpgrade23 extends SentenciaOnUpgradeAddColumn {
	public SentenciaOnUpgrade23(SQLiteDatabase db){
		super(db, 71, "prdnde", "cau_nde", "DOUBLE", "NULL");
	}

	@Override
	public int getSentenceId() {
		return 23;
	}
}
