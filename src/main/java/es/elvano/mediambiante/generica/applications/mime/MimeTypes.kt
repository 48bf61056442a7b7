package es.elvano.mediambiante.generica.applications.mime

import java.io.File

/**
 * Recupera los tipos Mime Type de un archivo
 */
interface MimeTypes {
    /**
     * The default returns an empty string rather than a type.
     */
    fun mimeOf(file: File): String {
        return ""
    }
}
