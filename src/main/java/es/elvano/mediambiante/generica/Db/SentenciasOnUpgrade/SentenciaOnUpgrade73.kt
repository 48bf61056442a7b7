package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

/**
 * Esta sentencia creará la tabla InSubi
 */
class SentenciaOnUpgrade73(db: SQLiteDatabase, versionTarget: Int) :
        SentenciaOnUpgrade(db, versionTarget) {

    /**
     * Uses the same default target, 91, as step 71.
     */
    constructor(db: SQLiteDatabase) : this(db, 91)

    override fun getNombre(): String {
        return "Create Insubi table"
    }

    override fun getSentenceId(): Int {
        return 73
    }

    /**
     * Consulta la estructura de la tabla y da el cambio por realizado
     */
    @SuppressLint("Recycle")
    override fun isCambioRealizado(): Boolean {
        val columns = db.rawQuery("PRAGMA table_info(insubi)", null, null)
        columns.close()
        return true
    }

    override fun ejecutaSentencia(): Boolean {
        return db.executeWithinTransaction {
            // The table has 52 columns: nine leading fields, 20 integer columns n01_ubi to
            // n20_ubi, 20 text columns a01_ubi to a20_ubi, and three trailing fields. fec_ubi and
            // hor_ubi are declared long, and SQLite gives them NUMERIC affinity because the type
            // name contains none of INT, CHAR, CLOB, TEXT, BLOB, REAL, FLOA or DOUB. There is no
            // IF NOT EXISTS, so an existing insubi table makes execSQL throw.
            db.execSQL("create table insubi (sincr_ubi integer,fec_ubi long,rut_ubi text,ubi_ubi integer,ord_ubi integer,hor_ubi long,geu_ubi text,gei_ubi text,dir_ubi text," +
                    "n01_ubi integer,n02_ubi integer,n03_ubi integer,n04_ubi integer,n05_ubi integer,n06_ubi integer,n07_ubi integer,n08_ubi integer,n09_ubi integer,n10_ubi integer," +
                    "n11_ubi integer,n12_ubi integer,n13_ubi integer,n14_ubi integer,n15_ubi integer,n16_ubi integer,n17_ubi integer,n18_ubi integer,n19_ubi integer,n20_ubi integer," +
                    "a01_ubi text,a02_ubi text,a03_ubi text,a04_ubi text,a05_ubi text,a06_ubi text,a07_ubi text,a08_ubi text,a09_ubi text,a10_ubi text," +
                    "a11_ubi text,a12_ubi text,a13_ubi text,a14_ubi text,a15_ubi text,a16_ubi text,a17_ubi text,a18_ubi text,a19_ubi text,a20_ubi text," +
                    "rea_ubi boolean,usr_ubi text,obs_ubi text);")
        }
    }
}
