package es.elvano.bibl.xml

import java.lang.reflect.Proxy

import okio.BufferedSink

/**
 * Writes XML to the sink. Element names are written as given; only text passed to txt or escribe
 * is escaped.
 */
abstract class EscritorXml(private val e: BufferedSink) {
    fun ele(nombre: String, f: () -> Unit) {
        if (nombre.isBlank()) {
            throw IllegalArgumentException("Nombre de elemento vacio");
        }

        e.writeUtf8("<")
        e.writeUtf8(nombre)
        e.writeUtf8(">")

        f();

        e.writeUtf8("</")
        e.writeUtf8(nombre)
        e.writeUtf8(">")
    }

    fun txt(texto: String) {
        escribe(texto, e)
    }

    companion object {
        fun escribe(s: String?, e: BufferedSink) {
            if (s != null) {
                for (i in s.indices) {
                    when (val char = s[i]) {
                        '>' -> e.writeUtf8("&gt;")
                        '<' -> e.writeUtf8("&lt;")
                        '&' -> e.writeUtf8("&amp;")
                        else -> if (char.isHighSurrogate() && i + 1 < s.length && s[i + 1].isLowSurrogate()) {
                            e.writeUtf8(s, i, i + 2)
                        } else if (!(char.isLowSurrogate() && i > 0 && s[i - 1].isHighSurrogate())) {
                            e.writeUtf8(char.toString())
                        }
                    }
                }
            }
        }

        // Wraps the sink so that text written with writeUtf8 is XML-escaped; other calls go through unchanged.
        fun escapaXml(sink: BufferedSink): BufferedSink {
            val sep = sink

            @Suppress("UNCHECKED_CAST")
            val ret = Proxy.newProxyInstance(
                EscritorXml.Companion::class.java.classLoader,
                arrayOf(BufferedSink::class.java)
            ) { _, method, os ->
                if (method.name == "writeUtf8" && os.size == 1 && os[0] is String) {
                    // Writes to the raw sink, not the proxy, so that "&amp;" is not escaped again.
                    // Returns the raw sink, so calls chained on the result are not escaped.
                    escribe(os[0].toString(), sep)
                    sep
                } else {
                    // Reflection passes null arguments for methods that take none.
                    method.invoke(sep, *(os ?: emptyArray<Any?>()))
                }
            }
            return ret as BufferedSink
        }
    }
}
