/*
 * Keeps dates as epoch milliseconds in a real column. It reuses the parent's import parsing but
 * exports with the first pattern, which has six fraction digits.
 */
package es.elvano.bibl.bd

import android.database.Cursor
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Igual que ColumnaFecha, pero se almacena como real con milisegundos.
 */
class ColumnaFechaMs(
        nombre: String,
        reg: RegistradorCol
) : ColumnaFecha(nombre, reg) {

    override val definicion = "real"

    /**
     * Truncates the stored double toward zero to whole milliseconds.
     */
    private fun convierte(c: Cursor, ind: Int) = c.getDouble(ind).toLong()

    override fun lee(c: Cursor, ind: Int)
            = Instant.ofEpochMilli(convierte(c, ind))!!

    override fun fabricaSoporte(c: Cursor, ind: Int)
            = LocalDateTime.ofInstant(lee(c, ind), ZoneId.systemDefault())
            .format(ColumnaFecha.fmt.first())
}
