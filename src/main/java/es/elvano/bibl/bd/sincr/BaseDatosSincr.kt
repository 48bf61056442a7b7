/*
 * Base for databases that synchronise. It always puts a TblHash and a TblLoc table ahead of the
 * subclass's own tables, then finds each one lazily by its type.
 */
package es.elvano.bibl.bd.sincr

import android.content.Context
import es.elvano.bibl.bd.BaseDatos
import es.elvano.bibl.bd.TablaBase

abstract class BaseDatosSincr(tablas: List<TablaBase>,
                              version : Int,
                              ctx: Context,
                              etiqueta: String) : BaseDatos(listOf(TblHash(), TblLoc()) + tablas,
                                                      version,
                                                      ctx,
                                                      etiqueta) {

    private val tblHash by lazy { tbls.firstOrNull { it is TblHash } as TblHash }
    private val tblLoc by lazy { tbls.firstOrNull { it is TblLoc } as TblLoc }
}
