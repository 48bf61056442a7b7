/*
 * Logging helpers that write to Android's Log under the implementer's class name. Each helper also
 * forwards the message, without the throwable, to BiblLoggers.logger.
 */
package es.elvano.bibl.traza

import android.util.Log

import es.elvano.bibl.logger.BiblLoggers

interface Trazable {
    val tag: String get() = this::class.java.name

    fun d(msj: String, e: Throwable? = null) {
        Log.d(tag, msj, e)
        BiblLoggers.logger.logDebug(tag, msj)
    }

    fun e(msj: String, e: Throwable? = null) {
        Log.e(tag, msj, e)
        // Logger has no error level, so errors are forwarded as info.
        BiblLoggers.logger.logInfo(tag, msj)
    }
    fun w(msj: String, e: Throwable? = null) {
        Log.w(tag, msj, e)
        BiblLoggers.logger.logWarning(tag, msj)
    }
    fun i(msj: String, e: Throwable? = null) {
        Log.i(tag, msj, e)
        BiblLoggers.logger.logInfo(tag, msj)
    }
    fun eventoTmp(id: String, params: Map<String, String>, cod: () -> Unit) {
        // Writes each parameter on its own "key ⇒ value" line at info level, only to Log, before
        // running cod.
        Log.i(tag, id + params.map { "\n${it.key} \u21d2 ${it.value}" }.joinToString(""))
        cod()
    }
}
