/*
 * Creates table invnlp with seven columns inside a transaction wrapper, recorded as change 65 at
 * version 88.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

class SentenciaOnUpgrade65 : SentenciaOnUpgrade
{
	constructor(db: SQLiteDatabase) : super(db,88)

	constructor(db: SQLiteDatabase, version: Int) : super(db, version)

	@SuppressLint("Recycle")
	override fun isCambioRealizado(): Boolean {
		// table_info gives an empty result rather than an error for a missing table, so this
		// returns true whether or not invnlp exists.
		db.rawQuery("PRAGMA table_info(invnlp)", null, null).close()
		return true;
	}

	override fun ejecutaSentencia(): Boolean = db.executeWithinTransaction {
		// A plain create table raises an error if invnlp already exists; how that error affects
		// the returned Boolean depends on executeWithinTransaction.
		db.execSQL("create table invnlp (" +
				"sincr_nlp integer," +
				"nlp_nlp integer," +
				"fec_nlp long," +
				"pap_nlp integer," +
				"niv_nlp text," +
				"obs_nlp text," +
				"geo_nlp text" +
		");");
	}

	override fun getSentenceId(): Int = 65;

	override fun getNombre(): String = "Create Invnlp table";
}
