/*
 * Changes the declared type of num_ind in table sgiind to double by rebuilding the table.
 * isCambioRealizado asks Database.getTypeColumn for the current type, and ejecutaSentencia
 * renames, recreates, copies and drops inside a manual transaction. The step has id 44 and a
 * default version of 84.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Db.Database

class SentenciaOnUpgrade44: SentenciaOnUpgrade
{
    constructor(db: SQLiteDatabase, version: Int) : super(db, version)
    constructor(db: SQLiteDatabase) : this(db, 84)

    override fun isCambioRealizado(): Boolean
    {
        val typeNumInd = Database.getTypeColumn(db,"sgiind", "num_ind")
        // The check ignores case, so FLOAT or double gives true, while integer or a null from
        // getTypeColumn gives false.
        return typeNumInd?.let { it.equals("float", true) || it.equals("double", true) } ?: false
    }

    override fun ejecutaSentencia(): Boolean
    {
        try
        {
            db.beginTransaction()

            // Renombramos la tabla para mantener los datos antiguos
            db.execSQL("ALTER TABLE sgiind RENAME TO tmp_sgiind")

            // Creamos la tabla
            val createSentence = "CREATE TABLE sgiind(sincr_ind integer primary key autoincrement, " +
                    "api_ind text, " +
                    "dei_ind text, " +
                    "gru_ind text, " +
                    "inc_ind text, " +
                    "num_ind double)"
            db.execSQL(createSentence)

            //Ahora inserto en la tabla prácticamente todos los datos empleados de la antigua para no perder nada
            val insertSentence = "INSERT INTO sgiind(sincr_ind, api_ind, dei_ind, gru_ind, inc_ind, num_ind) " +
                    " SELECT sincr_ind, api_ind, dei_ind, gru_ind, inc_ind, num_ind " +
                    " FROM tmp_sgiind "
            // sincr_ind is copied explicitly, so existing ids survive into the new autoincrement
            // key.
            db.execSQL(insertSentence)

            // Eliminamos la tabla temporal
            db.execSQL("DROP TABLE tmp_sgiind;")

            // Marcar como exitoso
            db.setTransactionSuccessful()
        }
        catch (e: Exception)
        {
            // The early return still runs finally, and endTransaction without
            // setTransactionSuccessful rolls every step back, which leaves the original sgiind in
            // place.
            e.printStackTrace()
            return false
        }
        finally
        {
            db.endTransaction()
        }
        // This line is reached only after the whole rebuild was marked successful.
        return true
    }

    override fun getNombre(): String
    {
        return "Cambio de tipo INTEGER a tipo FLOAT del campo num_ind de la tabla sgiind, para poder guardar la cantidad con decimales"
    }

    override fun getSentenceId(): Int
    {
        return 44
    }
}
