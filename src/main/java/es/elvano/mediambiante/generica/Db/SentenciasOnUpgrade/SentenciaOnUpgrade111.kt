/*
 * Upgrade step 111 that adds the seven-column gcoeve table with one CREATE TABLE run inside
 * executeWithinTransaction.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

class SentenciaOnUpgrade111 : SentenciaOnUpgrade {
    override fun getNombre() = "Create gcoeve table"

    constructor(db: SQLiteDatabase, sentenceId:Int) : super(db, sentenceId)

    constructor(db: SQLiteDatabase) : this(db, 111)

    @SuppressLint("Recycle")
    override fun isCambioRealizado(): Boolean {

        db.rawQuery("PRAGMA table_info(gcoeve)", null, null).close()

        return true
    }

    override fun ejecutaSentencia(): Boolean {

        return db.executeWithinTransaction {
            // ini_eve and fin_eve are declared long, which SQLite maps to NUMERIC affinity;
            // geo_eve is plain text.
            db.execSQL("create table gcoeve (sincr_eve integer,eve_eve integer,nom_eve text,des_eve text,ini_eve long,fin_eve long,geo_eve text);")
        }
    }

    override fun getSentenceId(): Int {
        return 111
    }
}
