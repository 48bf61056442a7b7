/*
 * Creates table andupr with five columns inside executeWithinTransaction, and ejecutaSentencia
 * returns that call's result. The step has id 42, and the one-argument constructor passes version
 * 82.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

class SentenciaOnUpgrade42: SentenciaOnUpgrade
{
    constructor(db: SQLiteDatabase, version: Int) : super(db, version)
    constructor(db: SQLiteDatabase) : this(db, 82)

    @SuppressLint("Recycle")
    override fun isCambioRealizado(): Boolean
    {
        db.rawQuery("PRAGMA table_info(andupr)", null, null).close()

        return true
    }

    override fun ejecutaSentencia(): Boolean
    {
        return db.executeWithinTransaction {
            db.execSQL("create table andupr (sincr_upr integer,usu_upr text,prf_upr text,val_upr text,obs_upr text);")
        }
    }

    override fun getNombre(): String
    {
        return "Create Andupr table"
    }

    override fun getSentenceId(): Int
    {
        return 42
    }
}
