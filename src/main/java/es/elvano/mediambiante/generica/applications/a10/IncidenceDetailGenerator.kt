/*
 * Builds a multi-line text summary of one incidence's details from the local SQLite tables,
 * returning null if the query fails.
 */
package es.elvano.mediambiante.generica.applications.a10

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.MyApp

class IncidenceDetailGenerator(val sqLiteDatabase: SQLiteDatabase = MyApp.getInstance().getSQLiteHelper().get()) {
    companion object {
        /**
         * Inner query groups rows of sgiind with sincr_ind 1 or 3 by api, giving a "api-name: "
         * label plus its "dei-name" entries joined by "; ". The outer query joins those groups
         * with newlines.
         */
        const val QUERY = "SELECT group_concat(detalle||iad, char(10) ) AS iad " +
                "FROM (select inc_ind, api_ind||'-'||(select sgiapi.den_api from sgiapi where gru_api = gru_ind and api_api = api_ind)||': ' AS detalle, group_concat(dei_ind||'-'||(select sgidei.den_dei from sgidei where gru_dei = gru_ind and api_dei = api_ind and dei_dei = dei_ind), '; ') as iad " +
                " from sgiind WHERE inc_ind = ? AND sincr_ind in (1, 3) group by 1, 2) as t1;"
    }

    fun generate(incidenceId: String): String? {
        var result: String? = null
        try {
            // stringForQuery reads the first column of the first row and throws if no row exists.
            result = DatabaseUtils.stringForQuery(sqLiteDatabase, QUERY, arrayOf(incidenceId))
        } catch (exception: Exception) {
            // Do nothing
        }
        // Stays null when the query threw.
        return result
    }
}
