/*
 * Maps a date column to SQLite as epoch milliseconds in an integer. lee turns the stored long into
 * an Instant, fabricaSoporte renders it as text for export, and cargaDeSoporte parses imported
 * text back into an Instant. Both directions use the shared fmt formatters in the system time
 * zone.
 */
package es.elvano.bibl.bd

import android.database.Cursor
import java.text.ParseException
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatterBuilder
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoField

/**
 * Columna de tipo fecha en formato ISO o DD/MM/AAAA, se almacena como entero.
 */
open class ColumnaFecha(
        nombre: String,
        reg: RegistradorCol
) : Columna(nombre, reg) {

    override val definicion = "integer"

    /**
     * Lee del cursor la fecha pedida, se almacena milisegundos desde época.
     */
    override fun lee(c: Cursor, ind: Int) = Instant.ofEpochMilli(c.getLong(ind))!!

    /**
     * Exports with the second pattern, which has five fraction digits. The withZone on the
     * formatter is what lets it format an Instant.
     */
    override fun fabricaSoporte(c: Cursor, ind: Int) = fmt[1].format(lee(c, ind))

    /**
     * Empty text gives null. Otherwise the patterns are tried in list order and the first that
     * parses wins. For example, "25/12/2020" fails every ISO pattern and matches "dd/MM/yyyy" as
     * local midnight.
     */
    override fun cargaDeSoporte(txt: String): Any? {
        if (txt.isEmpty()) return null
        for (formatter in fmt) {
            val instant = try {
                val time = LocalDateTime.parse(txt, formatter)
                // The offset is the one the system zone's rules give for that local time.
                time.toInstant(ZoneId.systemDefault().rules.getOffset(time))
            }
            catch (e: DateTimeParseException) { null }
            if (instant != null) return instant
        }
        throw ParseException("Formato de fecha [$txt] no reconocido.", 0)
    }

    companion object {
        /**
         * Formatos de fecha admitidos al importar.
         */
        val fmt = listOf(
                "yyyy-MM-dd HH:mm:ss.SSSSSS",
                "yyyy-MM-dd HH:mm:ss.SSSSS",
                "yyyy-MM-dd HH:mm:ss.SSSS",
                "yyyy-MM-dd HH:mm:ss.SSS",
                "yyyy-MM-dd HH:mm:ss.SS",
                "yyyy-MM-dd HH:mm:ss.S",
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd",
                "dd/MM/yyyy HH:mm:ss.SSSSSS",
                "dd/MM/yyyy HH:mm:ss.SSSSS",
                "dd/MM/yyyy HH:mm:ss.SSSS",
                "dd/MM/yyyy HH:mm:ss.SSS",
                "dd/MM/yyyy HH:mm:ss.SS",
                "dd/MM/yyyy HH:mm:ss.S",
                "dd/MM/yyyy HH:mm:ss",
                "dd/MM/yyyy")
                .map {
                    // Time fields default to zero so date-only patterns still yield a
                    // LocalDateTime. Values actually parsed take precedence over these defaults.
                    DateTimeFormatterBuilder().appendPattern(it)
                            .parseDefaulting(ChronoField.HOUR_OF_DAY, 0)
                            .parseDefaulting(ChronoField.MINUTE_OF_HOUR, 0)
                            .parseDefaulting(ChronoField.SECOND_OF_MINUTE, 0)
                            .toFormatter()
                            .withZone(ZoneId.systemDefault())
                }
    }
}
