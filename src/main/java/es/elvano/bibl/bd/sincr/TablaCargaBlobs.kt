/*
 * Rebuilds a table so its binary columns can be loaded separately. Rows go into a temporary copy
 * named tmp_ plus the table name, and each non-empty blob value is recorded as a pending localizer
 * in TblLoc instead of being stored. ponBlob then writes each downloaded blob into its row and
 * marks its localizer imported. copiaBlobsQueFaltan must run last: it copies any still-pending
 * blob from the old table, drops the old table, renames the copy in its place and clears the
 * table's localizers.
 */
package es.elvano.bibl.bd.sincr

import android.content.ContentValues
import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaBlob
import es.elvano.bibl.bd.TablaBase
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.litGenerico
import es.elvano.bibl.bd.pon
import es.elvano.bibl.bd.it
import es.elvano.bibl.traza.Trazable
import okio.Buffer
import java.io.ByteArrayOutputStream
import java.io.InputStream

open class TablaCargaBlobs(
    private val tbl: TablaBase
) : TablaBaseImpl(tbl.descripcionTabla, "tmp_${tbl.nombre}"), Trazable {
    override val columnasId: List<Columna> = tbl.columnasId
    override val columnas: List<Columna> by lazy { tbl.columnas }
    /**
     * Construction fails unless the database's table list holds a TblLoc.
     */
    private val tblLoc: TblLoc = (tbl.bDatos.tbls.find { it is TblLoc }
        ?: throw Exception("No se ha usado ${BaseDatosSincr::class.simpleName} para inicializar ${tbl.nombre}")) as TblLoc

    /**
     * Drops any leftover copy before creating it and clears earlier localizers for this table, so
     * each load starts empty.
     */
    init {
        ini(tbl.bDatos)
        destruye()
        crea(tbl.bd)
        tblLoc.borra(tbl)
    }

    open fun ponSincr(cv: ContentValues) = cv

    override fun guardaColumna(valores: ContentValues, col: Columna, valor: String) {
        if (col is ColumnaBlob) {
            if (valor.isNotEmpty()) {
                tblLoc.inserta(valor)
            }
        } else {
            super.guardaColumna(valores, col, valor)
        }
    }

    fun ponBlob(loc: Localizador, ins: InputStream, l: Long) {
        assert(loc.c.tbl == tbl)
        val s = columnasId.zip(loc.ids).joinToString(" and ") { (columna, valor) ->
            "${columna.nombre}=${litGenerico(valor)}"
        }
        // The buffer is sized from the expected length, or 10240 bytes when that length is zero or
        // negative.
        val stream = ByteArrayOutputStream(if (l <= 0) (1024 * 10) else l.toInt()) //set buffer size
        val bs = ByteArray(2024)
        (generateSequence { ins.read(bs) }.takeWhile { it >= 0 }).forEach { stream.write(bs, 0, it) }
        val loc_txt = Triple(tbl.nombre, loc.c.clavesJuntas, loc.c.indCol)
        val actualizados = actualiza(ponSincr(ContentValues()).pon(this.columnas[loc.c.indCol] as ColumnaBlob, stream.toByteArray()), s)
        if (actualizados != 1L) w("Se espera que actualizados=1 en lugar $actualizados al guardar binario $loc_txt")
        val importados = tblLoc.marcaComoImportado(loc.id)
        if (importados != 1L) d("Se espera que marcado como importado un elemento en ${tblLoc.nombre} para $loc_txt. Importados=$importados")
    }

    fun copiaBlobsQueFaltan() {
        tbl.leeIdsConBlobs().use { cIds ->
            for (cId in cIds.it()) {
                val f = Buffer()
                fabricaSoporte1Fila(f, cId, cols = columnasId)
                val s = f.readUtf8().dropLast(1)
                columnasBlob.forEachIndexed { j, c ->
                    if (tblLoc.importable(Localizador.id(tbl, s, c.indice -1))) {
                        val s = columnasId.withIndex().joinToString(" and ") { (k, ci) -> "${ci.nombre}=${ci.literaliza(cId, k)}" }
                        // Blob values follow the id columns in the cursor, so with two id columns
                        // the first blob column is read at index 2.
                        actualiza(ponSincr(ContentValues()).pon(c, c.lee(cId, columnasId.size + j)), s)
                    }
                }
            }
        }
        tbl.destruye()
        ejec("alter table $nombre rename to ${tbl.nombre}")
        tblLoc.borra(tbl)
    }
}
