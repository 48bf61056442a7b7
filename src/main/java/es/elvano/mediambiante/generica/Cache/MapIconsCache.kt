/*
 * Caches BitmapDescriptors by file name and builds each one the first time it is requested;
 * release empties the map.
 */
package es.elvano.mediambiante.generica.Cache

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

class MapIconsCache {
    private val fileCache = mutableMapOf<String, BitmapDescriptor>()

    fun get(fileName: String): BitmapDescriptor {
        var value = fileCache[fileName]
        // On a miss the descriptor is built and stored, so later calls with the same name return
        // that instance.
        if (value == null) {
            value = BitmapDescriptorFactory.fromFile(fileName)
            fileCache[fileName] = value
        }
        return value
    }

    fun release() {
        fileCache.clear()
    }
}
