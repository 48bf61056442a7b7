/*
 * Adds the integer column ico_flo, with default 0, to gpsflo inside executeWithinTransaction. The
 * change counts as done when the database version is at least 77 or gpsflo already has that
 * column.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase
import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

class SentenciaOnUpgrade33(db: SQLiteDatabase, newDatabaseVersion: Int) : SentenciaOnUpgrade(db, newDatabaseVersion) {

    constructor(db: SQLiteDatabase) : this(db, 76)

    override fun ejecutaSentencia(): Boolean {
        return db.executeWithinTransaction {
            db.execSQL("ALTER TABLE gpsflo ADD COLUMN ico_flo INTEGER DEFAULT 0")
        }
    }

    override fun isCambioRealizado(): Boolean {
            if (db.version >= 77) return true

            // WHERE 0 matches no rows, so the cursor carries only the column names.
            val cursor = db.rawQuery("SELECT * FROM gpsflo WHERE 0", null, null)
            return cursor.use {
                it.columnNames.contains("ico_flo")
            }
        }

    override fun getNombre(): String = "Alter table of gpsflo to ADD column ico_flo"

    override fun getSentenceId(): Int = 33
}
