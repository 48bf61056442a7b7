/*
 * Creates table jarajl with nineteen columns inside a transaction wrapper, recorded as change 67
 * at version 90. Changes 68 and 69 use the same version.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

class SentenciaOnUpgrade67 : SentenciaOnUpgrade
{
	constructor(db: SQLiteDatabase) : super(db,90)

	constructor(db: SQLiteDatabase, version: Int) : super(db, version)

	@SuppressLint("Recycle")
	override fun isCambioRealizado(): Boolean {
		// table_info gives an empty result rather than an error for a missing table, so this
		// returns true whether or not jarajl exists.
		db.rawQuery("PRAGMA table_info(jarajl)", null, null).close()
		return true;
	}

	override fun ejecutaSentencia(): Boolean = db.executeWithinTransaction {
		// The first column is spelled sinc_ajl, not with the sincr_ prefix used by most other
		// tables, so queries must use this exact name. A plain create table raises an error if
		// jarajl already exists.
		db.execSQL("create table jarajl (" +
				"sinc_ajl integer," +
				"ajl_ajl integer," +
				"ejl_ajl integer," +
				"fec_ajl long," +
				"lab_ajl text," +
				"hoj_ajl integer," +
				"ori_ajl text," +
				"cli_ajl text," +
				"est_ajl text," +
				"urg_ajl boolean," +
				"obs_ajl text," +
				"geo_ajl text," +
				"dir_ajl text," +
				"inc_ajl integer," +
				"jar_ajl text," +
				"tej_ajl text," +
				"elj_ajl text," +
				"ini_ajl long," +
				"fin_ajl long" +
				");");
	}

	override fun getSentenceId(): Int = 67;

	override fun getNombre(): String = "Create Jarajl table";
}
