package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade52: SentenciaOnUpgrade
{
    constructor(db: SQLiteDatabase, version: Int) : super(db, version)
    // Version 85 is used when only the database is given.
    constructor(db: SQLiteDatabase) : this(db, 85)

    override fun ejecutaSentencia(): Boolean
    {
        try
        {
            // The four steps commit together; any failure leaves inslug as it was.
            db.beginTransaction()

            //Primero hago un backup de la tabla antigua
            db.execSQL("ALTER TABLE inslug RENAME TO tmp_inslug")

            // Luego creo una nueva tabla como si fuera la primera vez que se ejecuta la sql
            db.execSQL("CREATE TABLE inslug(sincr_lug integer primary key autoincrement, lug_lug text, ori_lug text, prv_lug text, pob_lug text, cca_lug text, por_lug text, tlu_lug text, nlo_lug text, aso_lug text, nha_lug integer, obs_lug text, lon_lug double, lat_lug double, geo_lug string, fba_lug long)")

            // Inserto en la nueva tabla los datos de la antigua
            val insertSentence = "INSERT INTO inslug(sincr_lug, lug_lug, ori_lug, prv_lug, pob_lug, cca_lug, por_lug, tlu_lug, nlo_lug, aso_lug, nha_lug, obs_lug, lon_lug, lat_lug, geo_lug, fba_lug) " +
                    " SELECT sincr_lug, lug_lug, ori_lug, prv_lug, pob_lug, cca_lug, por_lug, tlu_lug, nlo_lug, aso_lug, nha_lug, obs_lug, lon_lug, lat_lug, geo_lug, fba_lug " +
                    " FROM tmp_inslug "
            // All sixteen columns are copied by name, including sincr_lug, so ids are kept. A
            // duplicate id fails the primary key and rolls back.
            db.execSQL(insertSentence)

            //Y por ultimo borro la tabla tmp_inslug
            db.execSQL("DROP TABLE tmp_inslug;")

            // Marcar como exitoso
            db.setTransactionSuccessful()
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            // endTransaction in finally runs before this return without success set, so nothing is
            // committed.
            return false
        }
        finally
        {
            db.endTransaction()
        }
        return true
    }

    override fun getNombre(): String
    {
        return "Ampliación de la longitud del campo por_lug a 200 caracteres"
    }

    override fun getSentenceId(): Int
    {
        return 52
    }

    override fun isCambioRealizado(): Boolean
    {
        // Always reports true, whatever the current shape of inslug.
        return true
    }
}
