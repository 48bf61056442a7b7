package es.elvano.mediambiante.generica.Utils.images

import java.io.File

class ImageDatasourceAdapter(
    val databaseDatasource: ImageDatasource = ImageDatasource(),
    val cacheDatasource: ImageCacheDatasource = ImageCacheDatasource()
) {
    /**
     * Obtiene un binario guardado en la caché, si no está en la caché lo crea
     * @param binId Identificador del binario
     * @return Fichero de caché
     */
    operator fun get(binId: Int): File {
        // The database is only read when no cached file exists.
        val cachedItem = cacheDatasource.getCachedItem(binId)
        if(!cachedItem.exists()) {
            // Si no existe un archivo en caché generarlo
            databaseDatasource.getIcon(binId)?.let {
                cacheDatasource.saveInCache(it)
            }
        }
        // If the row or its blob is missing, this file still does not exist, so callers must
        // check.
        return cachedItem
    }
}
