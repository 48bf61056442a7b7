/*
 * Statement 19: feeds the inherited add-column logic table gcorcu, column v04_rcu, type TEXT and
 * value NULL; it shares version 69.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class SentenciaOnUpgrade19 extends SentenciaOnUpgradeAddColumn {
	public SentenciaOnUpgrade19(SQLiteDatabase db){
		super(db, 69, "gcorcu", "v04_rcu", "TEXT", "NULL");
	}

	@Override
	public int getSentenceId() {
		return 19;
	}
}
