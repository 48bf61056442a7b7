/*
 * mide2 times func with elapsedRealtime, hands trazar the operation name with the duration, and
 * returns the result. If func throws, nothing is traced and the exception propagates.
 */
package es.elvano.bibl.util

import android.os.SystemClock

import es.elvano.bibl.traza.Trazable

object tiempos : Trazable {
    fun <T> mide2(operacion:String, func: () -> T,
              trazar: (String) -> Unit ) : T {
        val t0 = SystemClock.elapsedRealtime()
        val resp = func()
        trazar("$operacion tarda " + Formateo.duracion(SystemClock.elapsedRealtime() - t0))
        return resp
    }
}
