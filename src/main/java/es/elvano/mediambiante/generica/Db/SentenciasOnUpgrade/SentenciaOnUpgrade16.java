/*
 * Statement 16: feeds the inherited add-column logic table gcorcu, column v01_rcu, type TEXT and
 * value NULL; it shares version 69.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class SentenciaOnUpgrade16 extends SentenciaOnUpgradeAddColumn {
	public SentenciaOnUpgrade16(SQLiteDatabase db){
		super(db, 69, "gcorcu", "v01_rcu", "TEXT", "NULL");
	}

	@Override
	public int getSentenceId() {
		return 16;
	}
}
