/*
 * Saves a manual upload reading to the local database and reports the outcome through the View
 * callback. save passes the reading's fields, its saved coordinates and a GPS record built by
 * fillGpsdat to Database.insertGCOELE. It then calls success or failure on the view, depending on
 * the boolean result. fillGpsdat looks up two calibration values by vehicle licence and copies
 * location, tag, waste type and level into the record. tablas and sincronizar set up a sync of the
 * GPS data table to the server.
 */
package es.elvano.mediambiante.generica.applications.an1.data

import android.content.Context

import com.example.admincliente.biblsinterface.BiblSInterface
import com.example.admincliente.biblsinterface.tables.GpscalT
import com.example.admincliente.biblsinterface.tables.GpsdatT

import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion
import es.elvano.mediambiante.generica.Controller.Controller
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.MyApp

import java.util.ArrayList
import java.util.Calendar

class ManualUpPresenter (var view: View) {

    fun save(context: Context, labelDDBB:String, data : ManualUpDataModel){
        // wasteLevel!! throws if the level was never set, so the caller must fill it along with
        // every lateinit field.
        if (Database().insertGCOELE(
                context, labelDDBB, data.tag, data.wasteLevel!!, data.waste, data.licenceVehicle, data.routeNumber,
                RespuestaLocalizacion(data.location).getCoordenadasToSave(), fillGpsdat(context,data)
        )) {
            view.success()
        } else {
            view.failure()
        }
    }

    private fun fillGpsdat(context: Context, model: ManualUpDataModel): GpsdatT.Gpsdat {
        val gpsdat = GpsdatT.Gpsdat()
        gpsdat.recorrido = model.licenceVehicle
        // Both identifiers come from the GPSCAL row matching the licence: idn_cal for idn_dat and
        // cal_cal for clv_dat.
        gpsdat.idn_dat =
            Database.getGPSCALByMatricula(GpscalT.f.idn_cal.name, model.licenceVehicle, context)
        gpsdat.clv_dat =
            Database.getGPSCALByMatricula(GpscalT.f.cal_cal.name, model.licenceVehicle, context)
        gpsdat.fecha = Calendar.getInstance()
        model.location.let { location ->
            gpsdat.lat = location.latitude
            gpsdat.lon = location.longitude
            gpsdat.precision = location.accuracy
        }
        gpsdat.numTelefono = model.tag
        gpsdat.tipoLectura = model.waste
        // The level is stored as text, so a level of 3 becomes "3".
        gpsdat.val_dat = model.wasteLevel.toString()
        return gpsdat
    }

    private fun tablas(): ArrayList<TablaEditor> {
        val tablas = ArrayList<TablaEditor>()
        // If application() returns null, the list stays empty and nothing is synced.
        MyApp.getAppContext().application()?.let {
            tablas.add(TablaEditor(GpsdatT.getInstance(it), 0))
        }
        return tablas
    }


    interface View {
        fun success()
        fun failure()
    }

    private fun sincronizar(context: Context) {
        val area = MyApp.getAppContext().area()
        Controller.sincronizaPantallaMvlAServerPreferenciasDesarrollo(
            context, object : BiblSInterface.SincronizacionListener {
                // The sync result is ignored; only log messages are forwarded to
                // Controller.enviarLog.
                override fun onComplete(respuesta: Int, msg: String?) {}
                override fun enviarLog(context: Context, log: String) {
                    Controller.enviarLog(context, log)
                }
            }, tablas(), area, false
        )
    }
}
