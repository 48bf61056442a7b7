/*
 * Stores GPS readings in the local SQLite database and checks whether a route exists. insert
 * gathers the location fix, device state and call details into one Gpsdat record and hands it to
 * the table named by the given label. Only when that insert succeeds does it save the record's
 * sequence number, so the next call continues from it. existsRoute counts gpscal rows whose route
 * column equals the given name, using a database that is opened on first use.
 */
package es.elvano.mediambiante.generica.applications.location

import android.content.Context
import android.content.pm.PackageManager
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.location.Location
import android.util.Log

import com.example.admincliente.biblsinterface.tables.GpscalT
import com.example.admincliente.biblsinterface.tables.GpsdatT

import es.elvano.mediambiante.generica.Alarmas.ManagerAlarmEnvioGps
import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager
import es.elvano.mediambiante.generica.Utils.Utils
import es.elvano.mediambiante.generica.Utils.UtilsServer

import java.util.Calendar
import java.util.Date

/**
 * etiquetaBBDD defaults to the app's current area, but insert uses its own etiqueta parameter
 * instead.
 */
class DatabaseLocation
(val context: Context, val etiquetaBBDD: String = MyApp.getAppContext().area()) {
    // Because this is lazy, the helper is asked for the database only at the first query.
    private val database: SQLiteDatabase by lazy { MyApp.getInstance().getSQLiteHelper(context).get() }

    fun existsRoute(routeName: String): Boolean {
        // The route name is bound as a selection argument, and rows are counted without being
        // loaded, so any count above zero means the route exists.
        val resultado = DatabaseUtils.queryNumEntries(database, "gpscal", GpscalT.f.cal_cal.name + " = ?", arrayOf(routeName))
        return resultado > 0
    }//fun existsRoute

    // Throws NameNotFoundException if the package lookup fails. Returns false when the table
    // reports -1 and true otherwise. Every lookup uses the context parameter, not the class field.
    @Throws(PackageManager.NameNotFoundException::class)
    fun insert(
            context: Context,
            etiqueta: String,
            location: Location?,
            recorrido: String,
            cuartel: String,
            fecha: Calendar,
            direccionPos: String?,
            tipoLectura: String,
            numSatelites: Int?,
            origenCoordenadas: Int?,
            motivoEnvio: Double?,
            numTelefono: String?,
            fechaInicioLlamada: Date?,
            fechaFinLlamada: Date?,
            usuario: String,
            userPhone: String): Boolean {
        val stDatosGps = GpsdatT.Gpsdat()
        // Without a fix, the position, speed, bearing and accuracy fields stay as the new record
        // created them.
        if (location != null) {
            stDatosGps.lat = location.latitude
            stDatosGps.lon = location.longitude
            stDatosGps.altitud = location.altitude
            //1 m/s x 3600 seg/1hora x 1km/1000m = velocidad km/h
            stDatosGps.velocidad = location.speed * 3600 / 1000
            stDatosGps.rumbo = location.bearing
            stDatosGps.precision = location.accuracy
        }//if (location != null)


        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        stDatosGps.versionApp = packageInfo.versionCode.toDouble()
        stDatosGps.temporizador = ManagerAlarmEnvioGps.getIntervaloSecondAlarmSendGps(context).toDouble()
        val batteryLevel = Utils.getBatteryLevel(context)
        stDatosGps.bateria = batteryLevel?.toDouble()
        // The next sequence is the last saved value plus one, so it starts at 1 when nothing has
        // been saved yet.
        stDatosGps.secuencia = AppPreferenceManager.getValueLongGeneric(context, "secuencia_sendgps", 0L).toDouble() + 1
        stDatosGps.imei = Utils.getImei(context)
        stDatosGps.ipV4 = UtilsServer.getIPAddress(true)
        stDatosGps.direccionPos = direccionPos
        stDatosGps.tipoLectura = tipoLectura
        stDatosGps.numSatelites = numSatelites
        stDatosGps.fecha = fecha
        stDatosGps.recorrido = recorrido
        stDatosGps.cuartel = cuartel
        stDatosGps.origenCoordenadas = origenCoordenadas
        stDatosGps.motivoEnvio = motivoEnvio
        stDatosGps.numTelefono = numTelefono
        stDatosGps.fechaInicioLlamada = fechaInicioLlamada
        stDatosGps.fechaFinLlamada = fechaFinLlamada
        stDatosGps.usuario = usuario
        stDatosGps.tlfUsuario = userPhone

        // The target table is chosen by the etiqueta parameter, not by the etiquetaBBDD field.
        val gpsdatTable = GpsdatT.getInstance(etiqueta)
        val resultado = gpsdatTable.inserta(stDatosGps)
        if (resultado == -1L) {

            Log.e(TAG, "** insert into GpsdatT error:$resultado")
            return false
        }//if (resultado == -1)

        // The counter is saved only after a successful insert, so a failed insert leaves it
        // unchanged and the next call reuses the same sequence number.
        AppPreferenceManager.setValueLongGeneric(context, "secuencia_sendgps", stDatosGps.secuencia!!.toLong())
        return true
    }//fun insert

    companion object {
        private val TAG = DatabaseLocation::class.java.simpleName
    }
}//public class DatabaseLocation
