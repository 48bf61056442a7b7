/*
 * Statement 15: feeds the inherited add-column logic table gcorcu, column usu_rcu, type TEXT,
 * value NULL and version 69.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class SentenciaOnUpgrade15 extends SentenciaOnUpgradeAddColumn {
	public SentenciaOnUpgrade15(SQLiteDatabase db){
		super(db, 69, "gcorcu", "usu_rcu", "TEXT", "NULL");
	}

	@Override
	public int getSentenceId() {
		return 15;
	}
}
