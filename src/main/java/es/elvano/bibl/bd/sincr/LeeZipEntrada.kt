/*
 * Each call returns the next entry of the zip stream, or null when none remain.
 */
package es.elvano.bibl.bd.sincr

import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

private class LeeZipEntrada(private val ins: ZipInputStream) : () -> ZipEntry? {
    override fun invoke(): ZipEntry? = ins.nextEntry
}
