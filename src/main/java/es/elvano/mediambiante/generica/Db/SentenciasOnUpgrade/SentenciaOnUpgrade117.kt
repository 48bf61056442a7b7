/*
 * Rebuilds table gpetrq by renaming it to tmp_gpetrq, creating it again with the same fourteen
 * columns declared without types, copying every row back and dropping the renamed table. The steps
 * run in one explicit transaction. isCambioRealizado reports the change as done without looking at
 * the table.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

/**
 * Sentencia de conversión. Se aumenta la longitud del campo tql_trq.
 */
class SentenciaOnUpgrade117(db: SQLiteDatabase, newDatabaseVersion: Int) : SentenciaOnUpgrade(db, newDatabaseVersion) {

    /**
     * When only the database is given, 114 is passed as newDatabaseVersion.
     */
    constructor(db: SQLiteDatabase) : this(db, 114)

    override fun ejecutaSentencia(): Boolean {
        return try {
            db.beginTransaction()
            db.execSQL("ALTER TABLE gpetrq RENAME TO tmp_gpetrq")
            db.execSQL("CREATE TABLE gpetrq(sincr_trq, trq_trq, tra_trq, tql_trq, sql_trq, fec_trq, val_trq, ent_trq, obs_trq, nfi_trq, mim_trq, obj_trq, hor_trq, aco_trq)")
            db.execSQL("INSERT INTO gpetrq(sincr_trq, trq_trq, tra_trq, tql_trq, sql_trq, fec_trq, val_trq, ent_trq, obs_trq, nfi_trq, mim_trq, obj_trq, hor_trq, aco_trq) SELECT sincr_trq, trq_trq, tra_trq, tql_trq, sql_trq, fec_trq, val_trq, ent_trq, obs_trq, nfi_trq, mim_trq, obj_trq, hor_trq, aco_trq FROM tmp_gpetrq ")
            db.execSQL("DROP TABLE tmp_gpetrq;")
            db.setTransactionSuccessful()
            true

        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            // The transaction commits only if setTransactionSuccessful was reached. After any
            // failing statement the rename and copy are rolled back, and the method returns false.
            db.endTransaction()
        }
    }

    override fun isCambioRealizado(): Boolean = true

    override fun getNombre(): String = "Aumentar la longitud del campo tql_trq"

    override fun getSentenceId(): Int = 117
}
