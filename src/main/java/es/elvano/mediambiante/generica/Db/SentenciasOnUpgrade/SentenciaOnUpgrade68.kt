/*
 * Creates table jartla with twenty-nine columns inside a transaction wrapper, recorded as change
 * 68. It shares version 90 with changes 67 and 69.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

class SentenciaOnUpgrade68 : SentenciaOnUpgrade
{
	constructor(db: SQLiteDatabase) : super(db,90)

	constructor(db: SQLiteDatabase, version: Int) : super(db, version)

	@SuppressLint("Recycle")
	override fun isCambioRealizado(): Boolean {
		// table_info gives an empty result rather than an error for a missing table, so this
		// returns true whether or not jartla exists.
		db.rawQuery("PRAGMA table_info(jartla)", null, null).close()
		return true;
	}

	override fun ejecutaSentencia(): Boolean = db.executeWithinTransaction {
		// Besides its text fields, the table has twelve integer columns from ene_tla through
		// dic_tla and seven boolean columns. No primary key is declared, so SQLite's implicit
		// rowid is the only row identity. A plain create table raises an error if jartla already
		// exists.
		db.execSQL("create table jartla (" +
				"sincr_tla integer," +
				"lab_tla text," +
				"tla_tla text," +
				"den_tla text," +
				"fre_tla text," +
				"per_tla text," +
				"nan_tla integer," +
				"ndi_tla integer," +
				"ene_tla integer," +
				"feb_tla integer," +
				"mar_tla integer," +
				"abr_tla integer," +
				"may_tla integer," +
				"jun_tla integer," +
				"jul_tla integer," +
				"ago_tla integer," +
				"sep_tla integer," +
				"oct_tla integer," +
				"nov_tla integer," +
				"dic_tla integer," +
				"aut_tla boolean," +
				"anu_tla boolean," +
				"arb_tla boolean," +
				"mob_tla boolean," +
				"fes_tla boolean," +
				"var_tla text," +
				"pla_tla boolean," +
				"obr_tla boolean," +
				"obs_tla text" +
				");");
	}

	override fun getSentenceId(): Int = 68;

	override fun getNombre(): String = "Create Jartla table";
}
