/*
 * Joins the non-empty messages of an exception and its cause with a newline. The cause is skipped
 * when it is the exception itself. Any failure gives a fallback text.
 */
package es.elvano.bibl.util

object Excepcion {
    fun getMsj(e: Throwable): String = try {
        listOf(e.message, if (e.cause == e || e.cause == null) "" else e.cause?.message)
                .filter { !it.isNullOrEmpty() }
                .joinToString("\n")
    } catch (ignored: Throwable) {
        "Fallo al intentar obtener mensaje de error de $e"
    }
}
