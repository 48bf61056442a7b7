/*
 * Statement 20: feeds the inherited add-column logic table gcorcu, column v05_rcu, type TEXT and
 * value NULL; it shares version 69.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class SentenciaOnUpgrade20 extends SentenciaOnUpgradeAddColumn {
	public SentenciaOnUpgrade20(SQLiteDatabase db){
		super(db, 69, "gcorcu", "v05_rcu", "TEXT", "NULL");
	}

	@Override
	public int getSentenceId() {
		return 20;
	}
}
