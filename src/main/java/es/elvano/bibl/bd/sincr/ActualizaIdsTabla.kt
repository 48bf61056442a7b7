/*
 * Applies the server's reply for one table inside a single database transaction. Each \<fila\>
 * child is read for its old key, new record and error; records are saved, foreign keys remapped
 * and erroneous rows marked, and rows whose IDs changed are collected. Those IDs are then inverted
 * through `traduce`, the received hash is stored when the status is NUEVOS_IDS, and the table is
 * marked as synchronized. Most failures are reported through `ponError` instead of being thrown.
 */
package es.elvano.bibl.bd.sincr

import es.elvano.bibl.it
import es.elvano.bibl.bd.Soporte
import es.elvano.bibl.bd.TablaBase
import es.elvano.bibl.bd.it
import es.elvano.bibl.bd.transaccion
import es.elvano.bibl.util.Excepcion
import es.elvano.bibl.valorHijo
import org.w3c.dom.Node

/**
 * Actualiza una tabla con los IDs recibidos
 * @param xTbl lista de nodos \<fila\>, es decir, cada fila tiene un \<clave_antigua\> y un \<registro\> o un \<error\> dentro
 */
internal class ActualizaIdsTabla(
    private val sincronizador: Sincronizador,
    private val xTbl: Node,
    private val tbl: TablaBase,
    private val nombre: String
): () -> Unit {
    override fun invoke() {
        sincronizador.bd.transaccion {
            try {
                // `tanda` keeps one entry per \<fila\> node, and other child nodes are skipped. An
                // entry holds the new ID list when saving changed it, otherwise null.
                val tanda = xTbl.childNodes.it().filter { it.nodeName == "fila" }.map {
                    val clave = it.valorHijo("clave_antigua")                                // leo clave antigua
                    val id = it.valorHijo("registro")
                    val strError = it.valorHijo("error")
                    when {
                        clave != null && id != null && strError == null -> { // caso normal
                            // Old IDs are read before saving so that `actualizaForaneas` can remap
                            // foreign keys from them to the new ones.
                            val idAntiguo = Sincronizador.cargaIds(tbl, clave)   // leo IDs antiguos de la BBDD
                            val (idNuevo, cambio, ok) = try {
                                sincronizador.guardaReg(tbl as TablaBaseSincronizada, clave, tbl.columnasId, id)
                            }
                            catch (ex: Throwable) {
                                sincronizador.ponAviso("""Error al guardar en tabla ${tbl.nombre}
																   el registro <$id>
																   cuyas claves son <$clave>:
																   ${ex::class.java.name} ${Excepcion.getMsj(ex)}""".trimIndent())
                                // A failed save keeps the old IDs with `cambio` and `ok` false, so
                                // no foreign keys are touched and the row contributes null to
                                // `tanda`.
                                Triple(idAntiguo, false, false)
                            }

                            if (ok) try {
                                // Foreign keys are remapped only after a successful save.
                                sincronizador.d("$clave -> ${idNuevo.joinToString(", ")}")
                                sincronizador.actualizaForaneas(
                                    idAntiguo,
                                    idNuevo,
                                    tbl
                                )
                            } catch (ex: Throwable) {
                                sincronizador.ponError(
                                    ErrorSincr.baseDatos,
                                    "No se puede traducir $clave -> $idNuevo en tabla $nombre",
                                    ex
                                )
                                // If the remapping fails, this row is left out of the inversion
                                // step.
                                return@map null
                            }

                            // Only rows whose IDs actually changed move on to inversion.
                            if (cambio) idNuevo else null
                        }

                        // An error wins over a record: a row with key, record and error is still
                        // marked as erroneous.
                        clave != null && strError != null -> { // error: se marca como erróneo
                            sincronizador.marcaErroneo(tbl as TablaBaseSincronizada,
                                clave, strError)
                            null
                        }

                        // A key with neither record nor error is skipped without a report.
                        clave != null && strError == null -> null // sin registro ni error
                        else -> {
                            // Any row without a key ends here.
                            sincronizador.ponError(
                                ErrorSincr.baseDatos, "recibida fila desconocida para tabla $nombre: "
                                        + "clave antigua=$clave, registro=$id, error=$strError"
                            )
                            null
                        }
                    }
                }

                // Runs only for the side effects of `traduce` and the error reports. Each old ID
                // is inverted with `invierte`, and both lists are passed to `traduce`.
                tanda.mapNotNull { it?.let { viejos ->
                    try {
                        val nuevos = viejos.map { with(Sincronizador) { it.invierte() } }
                        sincronizador.traduce(viejos, nuevos, tbl as TablaBaseSincronizada)
                    }
                    catch (ex: Throwable) {
                        try {
                            val claves = viejos.map { with(Sincronizador) { it.invierte() } }
                            // Pairs the inverted IDs with `columnasId` into a filter. For example,
                            // columns id1 and id2 with inverted values 5 and 7 give "id1=5 and
                            // id2=7".
                            val quees = claves.zip(tbl.columnasId).joinToString(" and ") {
                                "${it.second}=${it.first}"
                            }
                            val sql = "select * from ${tbl.nombre} where $quees"
                            val filas = tbl.consulta(sql).use { it.it().map { c ->
                                tbl.columnas.mapIndexed { i, col -> "${col.nombre}=${c.getString(i)}" }
                                    .joinToString("|")
                            }}.joinToString("\n")
                            sincronizador.ponError(ErrorSincr.baseDatos,
                                """Error al intentar invertir IDs: ${viejos.joinToString(", ")}.
																   Pendiente de invertir: ${tanda.filterNotNull().joinToString(" ")}
																   Contenido de fila con ID ${claves.joinToString(", ")}:
																   ${filas.ifEmpty { "Nada encontrado" }}
																   usando SQL $sql""".trimIndent(), ex)
                        } catch (ex: Throwable) {
                            // A failure while building the diagnostic is reported on its own, so
                            // it does not escape the inversion loop.
                            sincronizador.ponError(ErrorSincr.baseDatos,
                                "Fallo al reportar que no funciona invertir ID ${viejos.joinToString(", ")} en tabla ${tbl.nombre}",
                                ex)
                        }
                    }
                } }

                // Guarda el hash recibido cuando llegan nuevos IDs
                val status = xTbl.valorHijo("status")
                val hash = xTbl.valorHijo("hash")
                if (status == "NUEVOS_IDS" && hash != null) {
                    try {
                        // The hash must hold two parts split by `separadorCmp`. A missing second
                        // part throws, and that is reported by the catch below.
                        val partes = hash.split(Soporte.separadorCmp)
                        sincronizador.tblHash.guarda(tbl, partes[0], partes[1])
                    } catch (ex: Throwable) {
                        sincronizador.ponError(ErrorSincr.baseDatos, "Fallo al actualizar hashes", ex)
                    }
                }

                // Runs after every row has been handled, even when some rows failed.
                try {
                    (tbl as TablaBaseSincronizada).marcaComoSincronizado()
                }
                catch (ex: Throwable) {
                    sincronizador.ponError(ErrorSincr.baseDatos, "Fallo inesperado al actualizar columna de sincronizacion", ex)
                }

                sincronizador.d("Fin tabla ${tbl.nombre}")
            } catch (ex: Exception) {
                // Only catches `Exception`. Other throwables from the unguarded steps leave the
                // transaction block.
                sincronizador.ponError(ErrorSincr.baseDatos, "Fallo al actualizar IDs de la tabla $nombre", ex )
            }
        }
    }
}
