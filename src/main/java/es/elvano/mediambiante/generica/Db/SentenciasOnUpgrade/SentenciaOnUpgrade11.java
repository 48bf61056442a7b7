/*
 * Statement 11: feeds the inherited add-column logic table ctpdat, column des_dat, type INTEGER,
 * value NULL and version 65.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class SentenciaOnUpgrade11 extends SentenciaOnUpgradeAddColumn {
	public SentenciaOnUpgrade11(SQLiteDatabase db){
		super(db, 65, "ctpdat", "des_dat", "INTEGER", "NULL");
	}

	@Override
	public int getSentenceId() {
		return 11;
	}
}
