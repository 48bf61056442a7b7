/*
 * Deletes the databases directory found beside the cache directory, removing each child before its
 * parent.
 */
package es.elvano.mediambiante.generica.Db

import android.content.Context
import java.io.File

class RemoveApplicationData {

    fun removeData(context: Context) {

        val cache = context.cacheDir
        val appDir = File(cache.parent)

        if (appDir.exists()) {
            appDir.list().forEach {
                if (it == "databases")
                    deleteDir(File(appDir, it))
            }
        }
    }

    /**
     * Stops at the first child that fails to delete and returns false; otherwise returns the
     * result of deleting dir itself.
     */
    private fun deleteDir(dir: File): Boolean {
        if (dir.isDirectory) {
            val children = dir.list()
            children.forEach {
                val success = deleteDir(File(dir, it))
                if (!success) {
                    return false
                }
            }
        }

        return dir.delete()
    }
}
