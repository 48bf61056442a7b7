/*
 * Statement 2: feeds the inherited add-column logic table prdzpl, column pli_zpl, type
 * VARCHAR(10), value NULL and version 51.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class SentenciaOnUpgrade2 extends SentenciaOnUpgradeAddColumn {
	public SentenciaOnUpgrade2(SQLiteDatabase db){
		super(db, 51, "prdzpl", "pli_zpl", "VARCHAR(10)", "NULL");
	}

	@Override
	public int getSentenceId() {
		return 2;
	}
}
