/*
 * Upgrade step 112 that adds the ten-column gcocev table with one CREATE TABLE run inside
 * executeWithinTransaction.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

class SentenciaOnUpgrade112 : SentenciaOnUpgrade {
    override fun getNombre() = "Create gcocev table"

    constructor(db: SQLiteDatabase, sentenceId:Int) : super(db, sentenceId)

    constructor(db: SQLiteDatabase) : this(db, 111)

    @SuppressLint("Recycle")
    override fun isCambioRealizado(): Boolean {

        db.rawQuery("PRAGMA table_info(gcocev)", null, null).close()

        return true
    }

    override fun ejecutaSentencia(): Boolean {

        return db.executeWithinTransaction {
            // fco_cev and fre_cev are declared long and get NUMERIC affinity in SQLite; uni_cev is
            // the only integer column besides sincr_cev and cev_cev.
            db.execSQL("create table gcocev (sincr_cev integer,cev_cev integer,usu_cev text,tco_cev text,tag_cev text,fco_cev long,fre_cev long,obs_cev text,geo_cev text,uni_cev integer);")
        }
    }

    override fun getSentenceId(): Int {
        return 112
    }
}
