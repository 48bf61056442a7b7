/*
 * Resolves a file's MIME type from its extension through the platform MimeTypeMap, and falls back
 * to a small fixed table when the platform has no mapping.
 */
package es.elvano.mediambiante.generica.applications.mime

import android.webkit.MimeTypeMap
import es.elvano.mediambiante.generica.Utils.logging.logInfo
import java.io.File

class AndroidMimeTypes : MimeTypes {
    override fun mimeOf(file: File): String {

        logInfo(any = file.extension)

        val myMime = MimeTypeMap.getSingleton()
        val mime = myMime.getMimeTypeFromExtension(file.extension)
        return mime ?: rawMime(file)
    }

    private fun rawMime(file: File): String {
        return when (file.extension) {
            "jpg" -> "image/jpg"
            "mp4" -> "video/mp4"
            "png" -> "image/png"
            "jpeg" -> "image/jpg"
            else -> {
                "*/*"
            }
        }
    }
}
