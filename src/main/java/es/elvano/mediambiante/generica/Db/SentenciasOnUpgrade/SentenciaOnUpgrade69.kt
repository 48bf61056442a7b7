/*
 * Creates table jaroaj with eight columns, including a blob, inside a transaction wrapper,
 * recorded as change 69 at version 90.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

class SentenciaOnUpgrade69 : SentenciaOnUpgrade
{
	constructor(db: SQLiteDatabase) : super(db,90)

	constructor(db: SQLiteDatabase, version: Int) : super(db, version)

	@SuppressLint("Recycle")
	override fun isCambioRealizado(): Boolean {
		// table_info gives an empty result rather than an error for a missing table, so this
		// returns true whether or not jaroaj exists.
		db.rawQuery("PRAGMA table_info(jaroaj)", null, null).close()
		return true;
	}

	override fun ejecutaSentencia(): Boolean = db.executeWithinTransaction {
		// The first column is spelled sinc_oaj, not with the sincr_ prefix, and bin_oaj stores
		// binary data inline. A plain create table raises an error if jaroaj already exists.
		db.execSQL("create table jaroaj (" +
				"sinc_oaj integer," +
				"ajl_oaj integer," +
				"mim_oaj text," +
				"bin_oaj blob," +
				"fec_oaj long," +
				"den_oaj text," +
				"lab_oaj text," +
				"tla_oaj text" +
				");");
	}

	override fun getSentenceId(): Int = 69;

	override fun getNombre(): String = "Create Jaroaj table";
}
