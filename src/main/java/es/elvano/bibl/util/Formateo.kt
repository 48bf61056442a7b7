/*
 * Formats durations in milliseconds and byte counts as readable text.
 */
package es.elvano.bibl.util

import java.util.concurrent.TimeUnit

object Formateo {

    fun duracion(ms: Long): String {
        val horas = TimeUnit.MILLISECONDS.toHours(ms)
        var resto = ms - TimeUnit.HOURS.toMillis(horas)
        val minutos = TimeUnit.MILLISECONDS.toMinutes(resto)
        resto -= TimeUnit.MINUTES.toMillis(minutos)
        val segundos = TimeUnit.MILLISECONDS.toSeconds(resto)
        resto -= TimeUnit.SECONDS.toMillis(segundos)
        // For example, 3723004 ms is 1 h, then 2 min, then 3 s, with 4 ms left, giving
        // "01:02:03,004".
        return String.format("%02d:%02d:%02d,%03d", horas, minutos, segundos, resto)
    }

    // Divides by 1024 until the value is small enough; unit 1 is "k", 2 is "M" and so on
    private tailrec fun bytesFormatea(int: Int, value: Double, unit: Int): String =
            if (value >= 2*1024 || unit >= "kMGT".length)
                bytesFormatea(int, value / 1024, unit + 1)
            else if (unit == 0)
                "$int bytes"
            else
                String.format("%.1f %sb", value, "kMGT"[unit - 1])

    /**
     * bytes(1500) stays under 2048 and gives "1500 bytes". bytes(5000) is divided once to 4.88 and
     * gives "4.9 kb", with the decimal separator of the default locale.
     */
    fun bytes(int: Int) = bytesFormatea(int, int.toDouble() , 0)
}
