/*
 * Statement 14: feeds the inherited add-column logic table gcocct, column mot_cct, type TEXT,
 * value NULL and version 68.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class SentenciaOnUpgrade14 extends SentenciaOnUpgradeAddColumn {
	public SentenciaOnUpgrade14(SQLiteDatabase db){
		super(db, 68, "gcocct", "mot_cct",  "TEXT", "NULL");
	}

	@Override
	public int getSentenceId() {
		return 14;
	}
}
