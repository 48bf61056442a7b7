package es.elvano.bibl.bd.sincr

import android.content.ContentValues
import es.elvano.bibl.bd.TablaBase
import es.elvano.bibl.bd.it
import es.elvano.bibl.bd.pon
import es.elvano.bibl.bd.sincr.EstadoSincr.*
import es.elvano.bibl.bd.sincr.EstadoSincr.Companion.en
import es.elvano.bibl.bd.sincr.EstadoSincr.Companion.noEn

interface TablaBaseSincronizada : TablaBase {
    val cSincr: ColumnaSincr

    /** Filtro para seleccionar solo aquellas que no están ni sincronizado,
     * ni en error, ni están currently on transfer */
    override val filtroNoSincr: String
        get() = noEn(
            cSincr,
            sincronizado,
            borradoError,
            nuevoError,
            modificadoError,
            borrado, nuevoPendiente, modificadoPendiente, borradoPendiente
        )

    /** Filtro para seleccionar tuplas currently on transfer */
    val filtroPendienteSincr: String
        get() = en(cSincr, nuevoPendiente, modificadoPendiente, borradoPendiente)

    /** Filtro para seleccionar tuplas que están ya en servidor */
    val filtroYaSincronizado: String
        get() = en(
            cSincr,
            sincronizado, nuevoPendiente, modificadoPendiente,
            borradoPendiente
        )

    /** Filtro para seleccionar tuplas sincronizables */
    val filtroSincronizable: String
        get() = en(cSincr, nuevo, modificado, borrado)

    /** Filtro para seleccionar tuplas que son válidas (o sea, no están ya borradas) */
    override val filtroNoBorrado: String
        get() = noEn(cSincr, borradoError, borrado, borradoPendiente)

    /** Lee las columnas de clase ColumnaBlob de las tuplas pendientes de sincronizar
     * y las devuelve en una lista de arrays de bytes no vacíos.
     * No vale para tablas numerosas.
     */
    fun leeBlobs(): List<ByteArray> {
        // Only new or modified rows being sent are read. Deleted rows carry no blobs.
        val filtro = en(
            cSincr,
            nuevoPendiente,
            modificadoPendiente
        )
        // Blobs from all rows are flattened and empty ones dropped, so the result's size need not
        // match the number of rows or columns.
        return lee(columnasBlob, filtro) { c ->
            c.it().flatMap { columnasBlob.mapIndexed { idx, col -> col.lee(it, idx) } }
                .filter { it.isNotEmpty() }
        }
    }

    override fun inserta(valores: ContentValues, elTipoSincroniza: Boolean): Long {
        // The state is always forced here, overriding any cSincr value in valores.
        val st =
            if (elTipoSincroniza) nuevo else sincronizado
        valores.pon(cSincr, st)
        return super.inserta(
            valores,
            elTipoSincroniza
        )
    }

    /**
     * Rows never sent (nuevo, nuevoError) are physically deleted first. The rest are marked
     * borrado, except rows already borradoPendiente, which keep their pending mark. Deleting first
     * keeps the update from marking those never-sent rows.
     */
    override fun borraDonde(donde: String): Long = super.borraDonde("($donde) and " + en(cSincr, nuevo, nuevoError)) +
            super.actualiza(
                ContentValues().pon(cSincr, borrado),
                "($donde) and " + noEn(cSincr, borradoPendiente)
            )

    /**
     * Borra la tupla incondicionalmente, sin marcarla como borrada
     */
    fun borraDondeDeVerdad(donde: String): Long =
        super.borraDonde(donde)

    override fun actualiza(valores: ContentValues, donde: String): Long {
        val res = super.actualiza(valores, donde)
        // Skipped when the caller sets cSincr itself, or when no row matched.
        if (res > 0 && !valores.containsKey(cSincr.nombre)) {
            // A pending modified row falls back to modificado, so the change is sent again.
            // nuevoPendiente and borradoPendiente rows are left as they are.
            actualizaToca(donde, modificado, sincronizado, modificadoError, modificadoPendiente)
            actualizaToca(donde, nuevo, nuevoError)
            actualizaToca(donde, borrado, borradoError)
        }
        return res
    }

    private fun actualizaToca(donde: String, nuevoEstado: EstadoSincr, vararg estados: EstadoSincr): Long {
        // An empty donde applies the change to the whole table.
        val fl = (if(donde.isNotEmpty()) "($donde) and " else "") + en(cSincr, *estados)
        return super.actualiza(
            ContentValues().pon(cSincr, nuevoEstado),
            fl
        )
    }

    /** Antes de enviar se marca que estamos en ello */
    fun marcaSincronizando() {
        // This relies on each pending state being stored exactly offsetPendiente above its
        // syncable state. abortaMarcaSincronizando subtracts the same offset.
        ejec("update $nombre set ${cSincr.nombre}=${cSincr.nombre}+${EstadoSincr.offsetPendiente} where $filtroSincronizable")
    }

    /** Deshace la marca de envío en las tuplas pendientes */
    fun abortaMarcaSincronizando() {
        ejec("update $nombre set ${cSincr.nombre}=${cSincr.nombre}-${EstadoSincr.offsetPendiente} where $filtroPendienteSincr")
    }

    /** Se borran las pendientes de borrar y se marcan como sincronizadas las demás pendientes */
    fun marcaComoSincronizado(): Long =
        borraDondeDeVerdad(cSincr.nombre + "=" + borradoPendiente.ordinal) +
                super.actualiza(
                    ContentValues().pon(cSincr, sincronizado),
                    filtroPendienteSincr
                )

    /** Se marca en el campo sincr la forma de error del estado
     * que tenga la tupla seleccionada por filtro
     */
    fun marcaComoError(filtro: String): Long {
        val est = lee1(cSincr, filtro) as EstadoSincr?
        return if (est != null) {
            val errorSinPendiente = est.error
            // A state whose error form is itself cannot be marked, so the error is logged and 0 is
            // returned.
            if (errorSinPendiente != est)
                super.actualiza(ContentValues().pon(cSincr, errorSinPendiente), filtro)
            else {
                e("No se ha podido marcar como erronea fila $filtro en tabla $nombre con estado $est")
                0L
            }
        } else {
            e("No se ha podido marcar como erronea fila $filtro en tabla $nombre")
            0L
        }
    }

    /**
     * Every sync filter selects on cSincr, hence the index on it.
     */
    override fun ddlIndices() =
        super.ddlIndices() +
                ddlIndice(listOf(cSincr))

}
