/*
 * Upgrade step 116 that adds the four-column jarvjl table with one CREATE TABLE run inside
 * executeWithinTransaction.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

class SentenciaOnUpgrade116 : SentenciaOnUpgrade {
    override fun getNombre() = "Create jarvjl table"

    constructor(db: SQLiteDatabase, sentenceId:Int) : super(db, sentenceId)

    constructor(db: SQLiteDatabase) : this(db, 113)

    @SuppressLint("Recycle")
    override fun isCambioRealizado(): Boolean {

        db.rawQuery("PRAGMA table_info(jarvjl)", null, null).close()

        return true
    }

    override fun ejecutaSentencia(): Boolean {

        return db.executeWithinTransaction {
            // Only sincr_vjl and ser_vjl are integer; var_vjl and val_vjl have TEXT affinity, so
            // numbers written to them are stored as text.
            db.execSQL("create table jarvjl (sincr_vjl integer,ser_vjl integer,var_vjl text,val_vjl text)")
        }
    }

    override fun getSentenceId(): Int {
        return 116
    }
}
