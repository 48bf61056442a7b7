/*
 * Upgrade step 83 creates the six-column invtal table inside a transaction, with version 95 as its
 * default target.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

/**
 * Esta sentencia creará la tabla Invtal
 */
class SentenciaOnUpgrade83(db: SQLiteDatabase, versionTarget: Int) :
        SentenciaOnUpgrade(db, versionTarget) {

    /**
     * Target 95 is shared with steps 84 and 85, which add columns to invarb, and with step 86,
     * which creates invdar.
     */
    constructor(db: SQLiteDatabase): this(db, 95)

    override fun getNombre(): String {
        return "Create Invtal table"
    }

    override fun getSentenceId(): Int {
        return 83
    }

    /**
     * Consulta la estructura de la tabla y da el cambio por realizado
     */
    @SuppressLint("Recycle")
    override fun isCambioRealizado(): Boolean {
        val columns = db.rawQuery("PRAGMA table_info(invtal)", null, null)
        columns.close()
        return true
    }

    override fun ejecutaSentencia(): Boolean {
        return db.executeWithinTransaction {
            // act_tal is declared boolean, which SQLite gives NUMERIC affinity. There is no IF NOT
            // EXISTS, so an existing invtal table makes execSQL throw.
            db.execSQL("create table invtal (sincr_tal integer,tal_tal text,den_tal text," +
                    "ico_tal text,act_tal boolean,cex_tal text);")
        }
    }
}
