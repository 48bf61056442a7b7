/*
 * Upgrade step that adds the thirteen-column prdlve table with one CREATE TABLE run inside
 * executeWithinTransaction.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

class SentenciaOnUpgrade100 : SentenciaOnUpgrade {
    override fun getNombre() = "Create Prdlve table"

    constructor(db: SQLiteDatabase, sentenceId:Int) : super(db, sentenceId)

    constructor(db: SQLiteDatabase) : this(db, 103)

    @SuppressLint("Recycle")
    override fun isCambioRealizado(): Boolean {

        db.rawQuery("PRAGMA table_info(prdlve)", null, null).close()

        return true
    }

    override fun ejecutaSentencia(): Boolean {

        return db.executeWithinTransaction {
            // SQLite gives ini_lve and fin_lve NUMERIC affinity, since long matches none of its
            // type patterns, and gives can_lve REAL affinity because of double.
            db.execSQL("create table prdlve (sincr_lve integer,lve_lve integer,sum_lve text,veh_lve text,tlv_lve text,ini_lve long,fin_lve long,opt_lve integer,can_lve double,obs_lve text,slv_lve text,ope_lve integer,tur_lve text);")
        }
    }

    override fun getSentenceId(): Int {
        return 100
    }
}
