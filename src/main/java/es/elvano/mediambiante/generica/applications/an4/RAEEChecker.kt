package es.elvano.mediambiante.generica.applications.an4

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import com.example.admincliente.biblsinterface.tables.PrdrplT
import es.elvano.mediambiante.generica.MyApp

/**
 * Class responsible for verifying whether a collection of RplT contains any of the def_rpl
 * which would tag the collection as RAEE
 */
class RAEEChecker(
    val database: SQLiteDatabase = MyApp.getInstance().getSQLiteHelper().get()
) {
    /**
     * Each item gets one placeholder, so three items give "?,?,?". The result is true if any
     * matching prdrpl row has def_rpl that is not the empty string.
     */
    fun containsRAEE(items: List<String>): Boolean {
        val questionmarks = items.map { "?" }.joinToString(",")
        val query = PrdrplT.PrdrplColumnas.def_rpl.name +
                " is not '' and " +
                PrdrplT.PrdrplColumnas.rpl_rpl.name + " in (" + questionmarks + ")"

        val args = items.toTypedArray()
        return DatabaseUtils.queryNumEntries(database, "prdrpl", query, args) > 0
    }
}
