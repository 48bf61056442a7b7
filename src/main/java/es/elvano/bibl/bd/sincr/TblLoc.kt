/*
 * Tracks pending blob downloads: each row's string id is a localizer, and imp says whether its
 * blob has been stored. Rows are inserted unimported, marked imported once the blob is written,
 * and removed per table.
 */
package es.elvano.bibl.bd.sincr

import android.content.ContentValues
import com.obtano.kotlin.tuples.tupleOf
import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.TablaBase
import es.elvano.bibl.bd.TablaClaveString
import es.elvano.bibl.bd.literaliza
import es.elvano.bibl.bd.pon

class TblLoc: TablaClaveString("localizadores") {
    companion object {
        /**
         * This shared instance only builds the subquery that lists all localizer ids.
         */
        private val tblLoc = TblLoc()
        fun sqlLocalizadores() = "select ${tblLoc.cId.nombre} from ${tblLoc.nombre}"
    }

    private val cImportado = ColumnaBool("imp", reg)

    /**
     * In LIKE, _ matches any single character, so this selects ids that start with the table name
     * plus at least one more character.
     */
    private fun filtroTbl(base: TablaBase) = "${cId.nombre} like '${base.nombre}_%'"

    fun inserta(idLoc: String): Long {
        return reemplaza(ContentValues()
            .pon(cId, idLoc)
            .pon(cImportado, false))
    }

    fun borra(tbl: TablaBase) {
        ejec("delete from $nombre where ${filtroTbl(tbl)}")
    }

    fun marcaComoImportado(idLoc: String): Long {
        return actualiza(ContentValues()
            .pon(cImportado, true), filtro(tupleOf(idLoc)))
    }

    fun importable(idLoc: String): Boolean {
        // (cId,importado):(!null,0|) -> true ; (!null,1) | (null, 0|1) -> FALSE
        return cuantos("${cId.nombre}=${idLoc.literaliza()} and ${cImportado.nombre}=0") > 0
    }
}
