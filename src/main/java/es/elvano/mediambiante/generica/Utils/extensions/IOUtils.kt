/*
 * Reads a whole asset file into memory and decodes it as UTF-8; use closes the stream.
 */
package es.elvano.mediambiante.generica.Utils.extensions

import android.content.Context

fun readAssetsFile(context: Context, fileName: String): String =
    context.assets.open(fileName).use { it.readBytes() }.toString(Charsets.UTF_8)
