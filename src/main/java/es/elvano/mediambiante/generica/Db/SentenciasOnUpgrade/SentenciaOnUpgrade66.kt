/*
 * Creates table gpeimg with seven columns, including a blob column, inside a transaction wrapper,
 * recorded as change 66 at version 89.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

class SentenciaOnUpgrade66 : SentenciaOnUpgrade
{
	constructor(db: SQLiteDatabase) : super(db,89)

	constructor(db: SQLiteDatabase, version: Int) : super(db, version)

	@SuppressLint("Recycle")
	override fun isCambioRealizado(): Boolean {
		// table_info gives an empty result rather than an error for a missing table, so this
		// returns true whether or not gpeimg exists.
		db.rawQuery("PRAGMA table_info(gpeimg)", null, null).close()
		return true;
	}

	override fun ejecutaSentencia(): Boolean = db.executeWithinTransaction {
		// bin_img holds binary content as a blob in the row itself, next to its text type in
		// mim_img. A plain create table raises an error if gpeimg already exists.
		db.execSQL("create table gpeimg (" +
				"sincr_img integer," +
				"img_img integer," +
				"tra_img integer," +
				"fec_img long," +
				"nfi_img text," +
				"mim_img text," +
				"bin_img blob" +
				");");
	}

	override fun getSentenceId(): Int = 66;

	override fun getNombre(): String = "Create Gpeimg table";
}
