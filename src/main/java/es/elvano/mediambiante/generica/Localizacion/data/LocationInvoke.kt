/*
 * Uploads unsynchronised GPS rows from the local database to a web service and deletes each row
 * once the server accepts it. webServiceSync starts a coroutine that walks the pending Gpsdat
 * rows, then the pending Gpssco rows, sends each one through its reporter and passes the
 * LocationResult to the matching handler. The handlers and the loop share companion counters: each
 * row may be resent once after a non-401 server error, and once a table's error count passes 5 its
 * remaining rows are skipped for that pass. Notices about the first Gpsdat row are shown as Toasts
 * posted to the main thread.
 */
package es.elvano.mediambiante.generica.Localizacion.data

import android.content.Context
import android.widget.Toast

import com.example.admincliente.biblsinterface.tables.GpsdatT
import com.example.admincliente.biblsinterface.tables.GpsdatT.GpsdatCampos
import com.example.admincliente.biblsinterface.tables.GpsscoT
import com.example.admincliente.biblsinterface.tables.GpsscoT.GpsscoCampos

import es.elvano.mediambiante.generica.Alarmas.ManagerAlarmEnvioGps
import es.elvano.mediambiante.generica.Controller.Controller
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.Localizacion.SendGPSService
import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.threads.ThreadExecutorsHandler

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationInvoke {
    companion object {
        /**
         * Main-thread runner used by runOnUiThread, because the handlers run on the IO dispatcher.
         */
        private val threadExecutorsHandler: ThreadExecutorsHandler = MyApp.getInstance().threadExecutorsHandler
        /**
         * Both reporters are created again at the start of every pass inside the coroutine, so the
         * send helpers must only run after that point.
         */
        private lateinit var reporterGpsdat: LocationGpsdatFormReporter
        private lateinit var reporterGpssco: LocationGpsscoFormReporter
        /**
         * While this is true, webServiceSync returns without starting a pass.
         */
        private var activo = false

        /**
         * Send attempts for the current row, reset to 1 before each row; a value of 1 still allows
         * one resend.
         */
        private var numIntentosGpsdat = 1
        private var numIntentosGpssco = 1
        /**
         * Rows that failed after their resend; the loops stop sending once this exceeds 5, and a
         * 401 sets it straight to 6.
         */
        private var numErroresGpsdat = 0
        private var numErroresGpssco = 0

        /**
         * insertadoGpsdat and insertadoGpssco choose which tables are processed; modo and status
         * are only used to pick the notices for the first Gpsdat row.
         */
        fun webServiceSync(context: Context, etiquetaBBDD: String, modo:Int, status:Int,  insertadoGpsdat:Boolean, insertadoGpssco:Boolean){

            if(!activo){
                try{
                    // The body switches to the IO dispatcher, so the database reads and the sends
                    // stay off the main thread; webServiceSync itself returns before the pass
                    // finishes.
                    GlobalScope.launch(Dispatchers.Main) {
                        withContext(Dispatchers.IO) {

                            activo = true
                            reporterGpsdat = LocationGpsdatFormReporter(context)
                            if(insertadoGpsdat) {
                                // Counts rows from 1, so the handler can tell when it is handling
                                // the first row.
                                var indice=0
                                for (fila: GpsdatCampos in Database.getGpsdatNoSinc(context)) {
                                    indice++
                                    numIntentosGpsdat = 1
                                    // For example, after six rows fail both attempts,
                                    // numErroresGpsdat is 6, and the remaining rows are still
                                    // iterated but not sent.
                                    if (numErroresGpsdat <= 5)
                                        envioServicioWebGpsdat(fila,context,etiquetaBBDD,modo,status,indice)
                                }
                            }

                            reporterGpssco = LocationGpsscoFormReporter(context)
                            if(insertadoGpssco) {
                                for (fila: GpsscoCampos in Database.getGpsscoNoSinc(context)) {
                                    numIntentosGpssco = 1
                                    if (numErroresGpssco <= 5)
                                        envioServicioWebGpssco(fila,context,etiquetaBBDD)
                                }
                            }

                            // The error counters are cleared after both tables, so the next pass
                            // starts sending again.
                            activo = false
                            numErroresGpsdat = 0
                            numErroresGpssco = 0
                        }
                    }

                } catch (ex: Exception) {
                    activo = false
                    numErroresGpsdat = 0
                    numErroresGpssco = 0
                }
                finally {
                    activo = false
                    numErroresGpsdat = 0
                    numErroresGpssco = 0
                }
            }
        }

        /**
         * The send result is used directly, and the handler may call back here once to resend, so
         * a row is sent at most twice.
         */
        private fun envioServicioWebGpsdat(campos: GpsdatCampos,context: Context,etiquetaBBDD:String,modo:Int,status:Int,indice:Int){

            handleResultGpsdat(reporterGpsdat.send(campos),context,campos,etiquetaBBDD,modo,status,indice)
        }

        private fun envioServicioWebGpssco(campos: GpsscoCampos,context: Context,etiquetaBBDD:String){

            handleResultGpssco(reporterGpssco.send(campos),context,campos,etiquetaBBDD)
        }

        private fun handleResultGpsdat(result: LocationResult, context: Context,campos: GpsdatCampos,etiquetaBBDD:String,modo:Int,status:Int,indice:Int) {

            when (result) {
                is LocationResult.SuccessResult -> {

                    var gpsdat = GpsdatT.getInstance(etiquetaBBDD)
                    // Deletes only the row just sent, by its dat_dat key; !! throws if that key is
                    // null.
                    gpsdat.delete(campos.dat_dat!!)
                    // The notices are shown only for the first row of a pass, and only when status
                    // is 1.
                    if(indice==1){
                        if (modo==SendGPSService.MODO_ENVIAR_PRIMERA_POS_Y_SEGUIMIENTO && status==1) {
                            ManagerAlarmEnvioGps.setAlarmaServicioEnvioGpsInfo(context, SendGPSService.TIPO_INFO_PRIMERA_POS_OBTENIDA)
                            runOnUiThread(Runnable {
                                Toast.makeText(context, R.string.android_primera_pos_obtenida_y_enviada, Toast.LENGTH_LONG).show()
                            })
                        }
                        if (modo==SendGPSService.MODO_ENVIAR_POS_AHORA_Y_SEGUIMIENTO && status==1) {
                            runOnUiThread(Runnable {
                                Toast.makeText(context, R.string.android_posicion_obtenida_y_enviada, Toast.LENGTH_LONG).show()
                            })
                        }
                    }
                    if(result.response.respuesta == 99){ //Resultado Ok  - borro toda tabla
                        GpsdatT.getInstance(etiquetaBBDD).deleteAll()
                    }
                }
                is LocationResult.OrderNotFound -> {

                }
                is LocationResult.ServerError -> {

                    // Error generico
                    if(result.code == 401){
                        Controller.tieneTokenInvalido(context)
                        // Any value above 5 stops further Gpsdat sends for the rest of this pass.
                        numErroresGpsdat = 6
                    } else{
                        // Trace: a row starts at 1; the first error raises it to 2 and resends; a
                        // second error fails this test and adds one to numErroresGpsdat.
                        if(numIntentosGpsdat <= 1){
                            numIntentosGpsdat++
                            envioServicioWebGpsdat(campos,context,etiquetaBBDD,modo,status,indice)
                            // Returning here keeps the outer call from counting an error or
                            // showing a notice after the resend has been handled.
                            return
                        } else{
                            numErroresGpsdat++
                        }

                        // The pending notice is shown only once no resend remains.
                        if(indice==1) {
                            if (modo==SendGPSService.MODO_ENVIAR_PRIMERA_POS_Y_SEGUIMIENTO && status==1) {
                                runOnUiThread(Runnable {
                                    Toast.makeText(context,R.string.android_primera_pos_obtenida_y_pendiente_enviar, Toast.LENGTH_LONG).show()
                                })
                            }
                            if (modo==SendGPSService.MODO_ENVIAR_POS_AHORA_Y_SEGUIMIENTO && status==1) {
                                runOnUiThread(Runnable {
                                    Toast.makeText(context, R.string.android_posicion_obtenida_y_pendiente_enviar, Toast.LENGTH_LONG).show()
                                })
                            }
                        }
                    }
                }
            }
        }

        /**
         * Works like handleResultGpsdat but shows no notices and does not depend on modo, status
         * or the row's position.
         */
        private fun handleResultGpssco(result: LocationResult, context: Context,campos: GpsscoCampos,etiquetaBBDD:String) {

            when (result) {
                is LocationResult.SuccessResult -> {
                    GpsscoT.getInstance(etiquetaBBDD).delete(campos.sco_sco!!)
                    if(result.response.respuesta == 99){ //Resultado Ok  - borro toda tabla
                        GpsscoT.getInstance(etiquetaBBDD).deleteAll()
                    }
                }
                is LocationResult.OrderNotFound -> {

                }
                is LocationResult.ServerError -> {

                    // Error generico
                    if(result.code == 401){
                        Controller.tieneTokenInvalido(context)
                        // Stops further Gpssco sends for the rest of this pass.
                        numErroresGpssco = 6
                    } else{
                        // Same single-resend rule as Gpsdat; no return is needed because nothing
                        // follows this branch.
                        if(numIntentosGpssco <= 1){
                            numIntentosGpssco++
                            envioServicioWebGpssco(campos,context,etiquetaBBDD)
                        } else{
                            numErroresGpssco++
                        }
                    }
                }
            }
        }

        /**
         * Lets the Toasts be shown from the main thread while the handlers run on the IO
         * dispatcher.
         */
        private fun runOnUiThread(runnable: Runnable) {
            threadExecutorsHandler.runOnMainThread(runnable)
        }

    }
}
