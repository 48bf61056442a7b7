/*
 * Enum column "sincr" holding EstadoSincr ordinals. It is marked not importable, and pending
 * states are exported as their base state.
 */
package es.elvano.bibl.bd.sincr

import android.database.Cursor
import es.elvano.bibl.bd.ColumnaEnum
import es.elvano.bibl.bd.RegistradorCol

class ColumnaSincr(reg: RegistradorCol) : ColumnaEnum<EstadoSincr>(EstadoSincr.values(), "sincr", reg) {
    override val importable = false

    override fun fabricaSoporte(c: Cursor, ndx: Int): String {
        val valConSincr = c.getInt(ndx)
        // Example: nuevoPendiente is ordinal 7 and offsetPendiente is 6, so the export is 1, which
        // is nuevo.
        val valSinSincr = if(valConSincr>=EstadoSincr.nuevoPendiente.ordinal)valConSincr - EstadoSincr.offsetPendiente else valConSincr
        return valSinSincr.toString()
    }
}
