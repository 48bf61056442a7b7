/*
 * Creates table anddpr with five columns inside executeWithinTransaction, and ejecutaSentencia
 * returns that call's result. The step has id 43, and the one-argument constructor passes version
 * 83.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

class SentenciaOnUpgrade43: SentenciaOnUpgrade
{
    constructor(db: SQLiteDatabase, version: Int) : super(db, version)
    constructor(db: SQLiteDatabase) : this(db, 83)

    @SuppressLint("Recycle")
    override fun isCambioRealizado(): Boolean
    {
        db.rawQuery("PRAGMA table_info(anddpr)", null, null).close()

        return true
    }

    override fun ejecutaSentencia(): Boolean
    {
        return db.executeWithinTransaction {
            db.execSQL("create table anddpr (sincr_upr integer,dis_upr text,prf_upr text,val_upr text,obs_upr text);")
        }
    }

    override fun getNombre(): String
    {
        return "Create Anddpr table"
    }

    override fun getSentenceId(): Int
    {
        return 43
    }
}
