/*
 * Statement 18: feeds the inherited add-column logic table gcorcu, column v03_rcu, type TEXT and
 * value NULL; it shares version 69.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class SentenciaOnUpgrade18 extends SentenciaOnUpgradeAddColumn {
	public SentenciaOnUpgrade18(SQLiteDatabase db){
		super(db, 69, "gcorcu", "v03_rcu", "TEXT", "NULL");
	}

	@Override
	public int getSentenceId() {
		return 18;
	}
}
