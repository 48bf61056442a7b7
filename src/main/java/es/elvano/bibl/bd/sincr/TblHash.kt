/*
 * Stores hashes keyed by a location string. Per-table entries use the key built by patron, and
 * limpia deletes every other entry whose key is not a current localizer in TblLoc.
 */
package es.elvano.bibl.bd.sincr

import android.content.ContentValues
import com.obtano.kotlin.tuples.tupleOf
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.TablaBase
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaClaveSimple
import es.elvano.bibl.bd.literaliza
import es.elvano.bibl.bd.pon

class TblHash : TablaBaseImpl ("hashes"), TablaClaveSimple {

    val cTbl = ColumnaString("tbl", reg)
    private val cLoc = ColumnaString("loc", reg)
    internal val cHash = ColumnaString("hsh", reg)
    private val cFecha = ColumnaString("fec", reg)

    override val columnasId: List<ColumnaString> = listOf(cLoc)

    fun patron(nombreTabla: String) = "w${nombreTabla}.txt"

    fun borraTabla(tbl: TablaBase) = borra(tupleOf(patron(tbl.nombre)))

    fun guarda(tbl: TablaBase, hash: String, fecha: String): Boolean {
        val n = tbl.nombre
        val cv = ContentValues()
            .pon(cTbl, n)
            .pon(cHash, hash)
            .pon(cFecha, fecha)
        // Updates or inserts the entry keyed by patron, so a table has at most one such hash row.
        return actualizaInserta(tupleOf(patron(n)), cv);
    }

    fun limpia() {
        ejec("delete from $nombre" +
                " where ${cLoc.nombre} not in (${TblLoc.sqlLocalizadores()})" +
                " and ${cLoc.nombre} not like ${patron("%").literaliza()}")
    }

    override fun guardaSoporte(valores: ContentValues) {
        // Rows saved through the generic path replace any existing row with the same key.
        reemplaza(valores)
    }
}
