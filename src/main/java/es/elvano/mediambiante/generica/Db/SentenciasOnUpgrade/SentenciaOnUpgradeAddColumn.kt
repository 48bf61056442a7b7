package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase
import es.elvano.mediambiante.generica.Db.Database

/**
 * A sentence that adds one column to a table:
 * ALTER TABLE tableName ADD COLUMN columnName columnType DEFAULT defaultValue.
 * It counts as done once the table has the column. Subclasses only give their id.
 */
abstract class SentenciaOnUpgradeAddColumn(
    db: SQLiteDatabase,
    newDatabaseVersion: Int,
    val tableName: String,
    val columnName: String,
    val columnType: String,
    val defaultValue: String
) : SentenciaOnUpgrade(db, newDatabaseVersion) {

    override fun getNombre(): String = "Añadido campo $columnName a la tabla $tableName"

    override fun isCambioRealizado(): Boolean = Database.existsColumnInTable(db, tableName, columnName)

    override fun ejecutaSentencia(): Boolean {
        return try {
            db.execSQL("ALTER TABLE $tableName ADD COLUMN $columnName $columnType DEFAULT $defaultValue")
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
