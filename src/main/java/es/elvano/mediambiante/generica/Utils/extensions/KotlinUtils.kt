/*
 * Helpers for deleting files or directory trees and for MD5 hex hashing of strings.
 */
package es.elvano.mediambiante.generica.Utils.extensions

import java.io.File
import java.math.BigInteger
import java.security.MessageDigest

fun removeFile(file: File) {
    if (file.isDirectory) file.deleteRecursively()
    else file.delete()
}

fun String.md5(): String {
    val bytes = MessageDigest.getInstance("MD5").digest(this.toByteArray())
    // BigInteger drops leading zero digits, so a digest starting 0x0a gives 31 hex digits;
    // padStart restores 32.
    return BigInteger(1, bytes).toString(16).padStart(32, '0')
}
