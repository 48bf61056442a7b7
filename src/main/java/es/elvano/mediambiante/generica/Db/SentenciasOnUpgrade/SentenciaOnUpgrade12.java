/*
 * Statement 12: feeds the inherited add-column logic table prdhsi, column ocu_hsi, type INTEGER,
 * value 0 and version 66.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class SentenciaOnUpgrade12 extends SentenciaOnUpgradeAddColumn {
	public SentenciaOnUpgrade12(SQLiteDatabase db){
		super(db, 66, "prdhsi", "ocu_hsi",  "INTEGER", "0");
	}

	@Override
	public int getSentenceId() {
		return 12;
	}
}
