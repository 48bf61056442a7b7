package es.elvano.bibl.bd

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import es.elvano.bibl.traza.Trazable
import java.io.File
import java.io.IOException

// Base de datos.
abstract class BaseDatos(val tbls: List<TablaBase>, version: Int, ctx: Context, 
                                                                 val etiqueta: String) {

    companion object: Trazable {
        /** Nombre del fichero BD para la etiqueta `etiqueta`. */
        fun fich(etiqueta: String) = "datos$etiqueta.db"
    
        /* Copia BD desde almacenamiento interno a otro fichero */
        fun copia(destino: File, etiqueta: String, ctx: Context) {
            // The database file sits in the databases directory beside filesDir.
            val orig = File(ctx.filesDir, "../databases/${fich(etiqueta)}")
            // Checked before opening destino, so a missing source never creates or truncates the
            // destination file.
            if (!orig.isFile) throw IOException("No encontrada base datos en $orig")
            orig.inputStream().use { inp ->
                destino.outputStream().use { out ->
                    inp.copyTo(out)
                }
            }
        }
    }

    val bd: SQLiteDatabase
    
    init {
        val factory = null
        val ayuda = object: SQLiteOpenHelper(ctx, fich(etiqueta), factory, version) {
            override fun onCreate(bd: SQLiteDatabase) {
                for (tbl in tbls) tbl.crea(bd)
            }
            // Runs when the stored version differs from version. migraDatos must bring the data
            // from versionAnterior to versionNueva.
            override fun onUpgrade(bd: SQLiteDatabase, versionAnterior: Int, versionNueva: Int) =
                migraDatos(bd, versionAnterior, versionNueva)
        }
        // Opening the writable database runs onCreate or onUpgrade first. So tables exist, or are
        // migrated, before each ini call.
        bd = ayuda.writableDatabase
        for (tbl in tbls) tbl.ini(this)
    }

    /** Borra todos los datos de todas las tablas. */
    fun borra() {
        for (tbl in tbls) tbl.borraTodo()
    }
    
    /** Hay que implementar esta función para migrar datos de un formato al (número) siguiente. */
    abstract fun migraDatos(bd: SQLiteDatabase, versionAnterior: Int, versionNueva: Int)
}
