/*
 * Creates table prdjhr with thirteen columns inside a transaction wrapper, recorded as change 70
 * at version 91. This is the highest version among the changes shown here.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

class SentenciaOnUpgrade70 : SentenciaOnUpgrade
{
	constructor(db: SQLiteDatabase) : super(db,91)

	constructor(db: SQLiteDatabase, version: Int) : super(db, version)

	@SuppressLint("Recycle")
	override fun isCambioRealizado(): Boolean {
		// table_info gives an empty result rather than an error for a missing table, so this
		// returns true whether or not prdjhr exists.
		db.rawQuery("PRAGMA table_info(prdjhr)", null, null).close()
		return true;
	}

	override fun ejecutaSentencia(): Boolean = db.executeWithinTransaction {
		// No primary key is declared, so jhr_jhr is an ordinary integer column and repeated values
		// are accepted. A plain create table raises an error if prdjhr already exists.
		db.execSQL("create table prdjhr (" +
				"sincr_jhr integer," +
				"jhr_jhr integer," +
				"hor_jhr integer," +
				"jar_jhr text," +
				"lab_jhr text," +
				"geo_jhr text," +
				"pre_jhr text," +
				"rea_jhr text," +
				"obs_jhr text," +
				"cl1_jhr text," +
				"cl2_jhr text," +
				"cl3_jhr text," +
				"ejl_jhr integer" +
				");");
	}

	override fun getSentenceId(): Int = 70;

	override fun getNombre(): String = "Create prdjhr table";
}
