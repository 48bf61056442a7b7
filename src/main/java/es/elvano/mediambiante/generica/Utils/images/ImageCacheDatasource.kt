package es.elvano.mediambiante.generica.Utils.images

import android.content.Context
import android.webkit.MimeTypeMap

import com.example.admincliente.biblsinterface.tables.DfdbinT

import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.Utils.extensions.md5
import es.elvano.mediambiante.generica.applications.a22.data.VisionObject

import java.io.File

/**
 * Keeps one file per binary in the app cache directory; the system may delete these files, so
 * their presence is never guaranteed.
 */
class ImageCacheDatasource(
        val context: Context = MyApp.getInstance()
) {
    private val cacheFolder = context.cacheDir

    private val mimeTypeMap: MimeTypeMap by lazy {
        MimeTypeMap.getSingleton()
    }

    /**
     * Only builds the path; the file may not exist yet.
     */
    fun getCachedItem(id: Int) : File {
        return File(cacheFolder, generateCacheFileName(id))
    }

    /**
     * Genera un nombre de fichero utilizando el MD5 del identificador del binario
     */
    private fun generateCacheFileName(binId: Int, suffix: String = ""): String {
        // Generamos un nombre de fichero basado en el MD5 del identificador para evitar nombres
        // que no sean compatibles con el sistema de ficheros
        return "$binId".md5()
    }

    fun saveInCache(binId: Int, image: ByteArray) {
        // Generamos un nombre de fichero basado en el MD5 del identificador para evitar nombres
        // que no sean compatibles con el sistema de ficheros
        val fileName = generateCacheFileName(binId)
        // Writing replaces any file already stored under this name.
        val cachedFile = File(cacheFolder, fileName)
        // Escribimos el contenido del binario en el fichero de caché
        cachedFile.outputStream().use { out ->
            out.write(image)
        }
    }

    fun saveInCache(visionObject: VisionObject) {
        // Generamos un nombre de fichero basado en el MD5 del identificador para evitar nombres
        // que no sean compatibles con el sistema de ficheros
        val fileName = visionObject.columnId.md5()
        // Nothing is written when obj_bin is absent or null, so no file is created.
        val cachedFile = File(cacheFolder, fileName)
        // Escribimos el contenido del binario en el fichero de caché
        (visionObject.columns[DfdbinT.f.obj_bin.name] as ByteArray?)?.let { byteArray->
            cachedFile.outputStream().use { out ->
                out.write(byteArray)
            }
        }
    }
}
