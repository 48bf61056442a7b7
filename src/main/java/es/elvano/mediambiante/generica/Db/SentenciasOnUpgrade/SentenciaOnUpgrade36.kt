/*
 * Adds column def_rpl of type TEXT, with default NULL, to table prdrpl through
 * SentenciaOnUpgradeAddColumn, for database version 78.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade36(db: SQLiteDatabase): SentenciaOnUpgradeAddColumn(
    db,
    newDatabaseVersion = 78,
    tableName = "prdrpl",
    columnName = "def_rpl",
    columnType = "TEXT",
    defaultValue = "NULL"
) {
    override fun getSentenceId(): Int = 36
}
