/*
 * Statement 17: feeds the inherited add-column logic table gcorcu, column v02_rcu, type TEXT and
 * value NULL; it shares version 69.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class SentenciaOnUpgrade17 extends SentenciaOnUpgradeAddColumn {
	public SentenciaOnUpgrade17(SQLiteDatabase db){
		super(db, 69, "gcorcu", "v02_rcu", "TEXT", "NULL");
	}

	@Override
	public int getSentenceId() {
		return 17;
	}
}
