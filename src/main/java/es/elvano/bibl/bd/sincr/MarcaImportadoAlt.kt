/*
 * Behaves like MarcaImportado: it writes EstadoSincr.sincronizado into cSincr and returns true,
 * and the cast throws for any other table type.
 */
package es.elvano.bibl.bd.sincr

import android.content.ContentValues
import es.elvano.bibl.bd.TablaBase
import es.elvano.bibl.bd.pon

internal class MarcaImportadoAlt(val tbl: TablaBase): (ContentValues) -> Boolean {
    override fun invoke(valores: ContentValues): Boolean {
        valores.pon((tbl as TablaBaseSincronizada).cSincr,
                EstadoSincr.sincronizado)
        return true
    }
}
