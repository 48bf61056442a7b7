/*
 * Rebuilds table scmtar so that med_tar is declared double. The old table is renamed aside, a new
 * scmtar is created with the same eleven columns, every row is copied back by name, and the
 * renamed table is dropped, all inside one transaction.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade58 : SentenciaOnUpgrade {

    /**
     * The one-argument form fixes the version at 86; the second constructor lets the caller choose
     * it.
     */
    constructor(db: SQLiteDatabase) : super(db, 86)

    constructor(db: SQLiteDatabase, version: Int) : super(db, version)


    override fun isCambioRealizado(): Boolean {
        return true
    }

    override fun ejecutaSentencia(): Boolean {
        try {
            db.beginTransaction()

            // Renaming first frees the name scmtar. Any exception before setTransactionSuccessful
            // makes endTransaction roll everything back, so the original table survives and false
            // is returned.
            db.execSQL("ALTER TABLE scmtar RENAME TO tmp_scmtar")


            db.execSQL("CREATE TABLE scmtar(sincr_tar integer, tar_tar integer primary key autoincrement, ttr_tar integer, otr_tar integer, bmr_tar integer, med_tar double, mag_tar text, obs_tar text, epc_tar integer, fec_tar long, geo_tar text)")

            db.execSQL("INSERT INTO scmtar(sincr_tar, tar_tar, ttr_tar, otr_tar, bmr_tar, med_tar, mag_tar, obs_tar, epc_tar, fec_tar, geo_tar)  SELECT sincr_tar, tar_tar, ttr_tar, otr_tar, bmr_tar, med_tar, mag_tar, obs_tar, epc_tar, fec_tar, geo_tar  FROM tmp_scmtar ")

            db.execSQL("DROP TABLE tmp_scmtar;")

            db.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            db.endTransaction()

        }
        return true
    }

    override fun getSentenceId(): Int {
        return 58
    }

    override fun getNombre(): String {
        return "Cambiado el tipo de dato del campo med_tar"
    }
}
