package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.core.areas.AreasRepository

/**
 * Sentencia que incluye la necesidad de añadir el campo icono en la tabla de modulos de la aplicacion
 */
class SentenciaOnUpgrade74(db: SQLiteDatabase, versionTarget: Int) :
        SentenciaOnUpgrade(db, versionTarget) {

    constructor(db: SQLiteDatabase) : this(db, 92)

    override fun getNombre(): String {
        return "Incluir el campo icono en los modulos de aplicacion"
    }

    override fun getSentenceId(): Int {
        return 74
    }

    /**
     * Never reports the change as done.
     */
    override fun isCambioRealizado(): Boolean {
        return false
    }

    override fun ejecutaSentencia(): Boolean {
        // Upgrades from 91 to 92 through the repository's own open helper, not through db. Any
        // exception propagates; otherwise true is returned.
        AreasRepository().run {
            sqLiteOpenHelper.onUpgrade(sqLiteOpenHelper.readableDatabase, 91, 92)
        }

        return true
    }
}
