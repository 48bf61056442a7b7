/*
 * Persists a list of WorkOrderQueryItem as JSON in a single file in the app's cache directory.
 * save overwrites that file, all reads it back and clear deletes it.
 */
package es.elvano.mediambiante.generica.applications.a22.data

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.applications.a22.WorkOrderQueryItem
import java.io.File
import java.lang.reflect.Type

class WorkOrderQueryItemCache(val context: Context = MyApp.getInstance()) {
    private val gson : Gson by lazy { Gson() }

    private fun getType() : Type {
        // The anonymous TypeToken subclass keeps the element type, so Gson rebuilds
        // WorkOrderQueryItem objects rather than generic maps.
        val typeToken = object : TypeToken<List<WorkOrderQueryItem>>() {}
        return typeToken.type
    }

    private val cacheFile : File get() = File(context.cacheDir, "cpv_work_order.json")

    fun save(workOrders: List<WorkOrderQueryItem>) {
        val json = gson.toJson(workOrders, getType())

        cacheFile.writeBytes(json.toByteArray())
    }

    fun all() : List<WorkOrderQueryItem> {
        // If the file does not exist, an empty list is returned.
        return if (cacheFile.exists()) gson.fromJson(cacheFile.readText(), getType()) else emptyList<WorkOrderQueryItem>()
    }

    fun clear() {
        cacheFile.delete()
    }
}
