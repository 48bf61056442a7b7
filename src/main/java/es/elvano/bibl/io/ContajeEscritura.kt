/*
 * Counts what is written through a BufferedSink and can capture text written with writeUtf8.
 * sink() returns a dynamic proxy whose handler updates contaje for each write call and forwards
 * every call to os. Between iniCaptura and finCaptura it also appends each writeUtf8 string to
 * buf. contaje counts the characters of a writeUtf8 string.
 */
package es.elvano.bibl.io

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

import okio.BufferedSink

class ContajeEscritura(private val os: BufferedSink) {
    private var buf: StringBuilder? = null
    var contaje: Int = 0
        private set

    fun iniCaptura() {
        buf = StringBuilder()
    }

    fun finCaptura(): String {
        val result = buf?.toString() ?: "Fin captura sin haberla iniciado antes"
        buf = null
        return result
    }

    fun sink(): BufferedSink {
        val handler = InvocationHandler { proxy, method, args ->
            if (method.name == "write" && args[0] is ByteArray) {
                // With three arguments (array, offset, count), only count is added. For example,
                // write(arr, 2, 5) adds 5. Otherwise the whole array size is added.
                contaje += if (args.size == 3) args[2] as Int else (args[0] as ByteArray).size
            } else if (method.name == "writeByte")
                contaje++
            else if (method.name == "writeUtf8" && args.size == 1 && args[0] is String) {
                val buffer = args[0].toString()
                buf?.append(buffer)
                contaje += buffer.length
            }
            // Methods with no parameters arrive with args null, so they are invoked without
            // arguments.
            if (args == null) method.invoke(os) else method.invoke(os, *args)
        }

        return Proxy.newProxyInstance(
                ContajeEscritura::class.java.classLoader, arrayOf<Class<*>>(BufferedSink::class.java), handler
        ) as BufferedSink
    }
}
