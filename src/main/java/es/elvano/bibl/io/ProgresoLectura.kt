/*
 * Wraps an InputStream, counting the bytes read. It calls progreso with the running total once
 * more than limite bytes have gone by since the last call. Both read overloads treat an
 * IOException whose message is exactly "unexpected end of stream" as end of stream and return -1.
 */
package es.elvano.bibl.io

import java.io.FilterInputStream
import java.io.IOException
import java.io.InputStream

class ProgresoLectura(ins: InputStream, private val progreso: (contaje: Int) -> Unit,
                      private val limite: Int = 1024)
    : FilterInputStream(ins) {
    var contaje: Int = 0
        private set
    private var ultAviso: Int = 0

    override fun read(): Int {
        val read: Int = try {
            super.read()
        } catch (e: IOException) {
            if (e.message == "unexpected end of stream")
                -1
            else
                throw e
        }
        if (read >= 0) contaje++
        avisa()
        return read
    }

    override fun read(buffer: ByteArray, off: Int, len: Int): Int {
        val bytesLeidos: Int = try {
            super.read(buffer, off, len)
        } catch (e: IOException) {
            if (e.message == "unexpected end of stream")
                -1
            else
                throw e
        }
        if (bytesLeidos >= 0) contaje += bytesLeidos
        avisa()

        return bytesLeidos
    }

    private fun avisa() {
        // The test is strictly greater. With limite 1024, the first call happens when contaje
        // reaches 1025, and the next when contaje passes 2049.
        if (contaje - ultAviso > limite) {
            ultAviso = contaje
            progreso(contaje)
        }
    }
}
