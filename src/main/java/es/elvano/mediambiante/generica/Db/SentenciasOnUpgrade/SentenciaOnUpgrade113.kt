/*
 * Upgrade step 113 that adds the twelve-column gcoevu table with one CREATE TABLE run inside
 * executeWithinTransaction.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

class SentenciaOnUpgrade113 : SentenciaOnUpgrade {
    override fun getNombre() = "Create gcoevu table"

    constructor(db: SQLiteDatabase, sentenceId:Int) : super(db, sentenceId)

    constructor(db: SQLiteDatabase) : this(db, 111)

    @SuppressLint("Recycle")
    override fun isCambioRealizado(): Boolean {

        db.rawQuery("PRAGMA table_info(gcoevu)", null, null).close()

        return true
    }

    override fun ejecutaSentencia(): Boolean {

        return db.executeWithinTransaction {
            // Every column except des_evu and geo_evu is integer; without IF NOT EXISTS, running
            // this again makes execSQL throw because gcoevu already exists.
            db.execSQL("create table gcoevu (sincr_evu integer,eve_evu integer,usu_evu integer,des_evu text,res_evu integer,env_evu integer,pap_evu integer,org_evu integer,vid_evu integer,cen_evu integer,ace_evu integer,geo_evu text);")
        }
    }

    override fun getSentenceId(): Int {
        return 113
    }
}
