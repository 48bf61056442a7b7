/*
 * Upgrade step 115 that adds the six-column zvesit table with one CREATE TABLE run inside
 * executeWithinTransaction.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

class SentenciaOnUpgrade115 : SentenciaOnUpgrade {
    override fun getNombre() = "Create zvesit table"

    constructor(db: SQLiteDatabase, sentenceId:Int) : super(db, sentenceId)

    constructor(db: SQLiteDatabase) : this(db, 113)

    @SuppressLint("Recycle")
    override fun isCambioRealizado(): Boolean {

        db.rawQuery("PRAGMA table_info(zvesit)", null, null).close()

        return true
    }

    override fun ejecutaSentencia(): Boolean {

        return db.executeWithinTransaction {
            // SQLite has no dedicated boolean type, so it gives act_sit, declared boolean, NUMERIC
            // affinity.
            db.execSQL("create table zvesit (sincr_sit integer,sit_sit text,den_sit text,ico_sit integer,obs_sit text,act_sit boolean)")
        }
    }

    override fun getSentenceId(): Int {
        return 115
    }
}
