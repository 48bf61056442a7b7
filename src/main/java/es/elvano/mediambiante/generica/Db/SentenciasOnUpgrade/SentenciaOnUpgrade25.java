/*
 * Statement 25: feeds the inherited add-column logic table prdnde, column mdi_nde, type DOUBLE,
 * value NULL and version 71.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class SentenciaOnUpgrade25 extends SentenciaOnUpgradeAddColumn  {
	public SentenciaOnUpgrade25(SQLiteDatabase db){
		super(db, 71, "prdnde", "mdi_nde", "DOUBLE", "NULL");
	}

	@Override
	public int getSentenceId() {
		return 25;
	}
}
