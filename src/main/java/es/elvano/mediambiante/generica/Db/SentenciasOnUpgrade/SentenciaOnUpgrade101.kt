/*
 * Upgrade step that adds the eight-column prddlv table with one CREATE TABLE run inside
 * executeWithinTransaction.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

class SentenciaOnUpgrade101 : SentenciaOnUpgrade {
    override fun getNombre() = "Create Prddlv table"

    constructor(db: SQLiteDatabase, sentenceId:Int) : super(db, sentenceId)

    constructor(db: SQLiteDatabase) : this(db, 103)

    @SuppressLint("Recycle")
    override fun isCambioRealizado(): Boolean {

        db.rawQuery("PRAGMA table_info(prddlv)", null, null).close()

        return true
    }

    override fun ejecutaSentencia(): Boolean {

        return db.executeWithinTransaction {
            // bin_dlv is the only blob column; without IF NOT EXISTS, running this again on the
            // same database makes execSQL throw.
            db.execSQL("create table prddlv (sincr_dlv integer,dlv_dlv integer,lve_dlv integer,obs_dlv text,nfi_dlv text,mim_dlv text,bin_dlv blob,tip_dlv text);")
        }
    }

    override fun getSentenceId(): Int {
        return 101
    }
}
