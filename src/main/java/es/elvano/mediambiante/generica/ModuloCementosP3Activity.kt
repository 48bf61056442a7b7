/*
 * Collects a center and five text fields, sends them to the server and shows the returned Semaforo
 * in a DialogSemaforo. onCreate binds the views and pairs each field with its clear button. It
 * then restores the last saved values through FormData, whose properties write into the views. The
 * query button runs submit, which validates the form and calls actionGetInfo; that runs the server
 * call on a worker thread and posts the outcome to the main thread, which either sets result (its
 * observer opens the dialog) or shows an error. threadGetInfo is shared by both threads and
 * decides whether a posted outcome is still wanted.
 */
package es.elvano.mediambiante.generica

import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.example.admincliente.biblsinterface.BiblSInterface

import es.elvano.mediambiante.generica.ClasesModel.ErrorRespuestaServer
import es.elvano.mediambiante.generica.ClasesModel.MyLog
import es.elvano.mediambiante.generica.ClasesModel.RespuestaServer
import es.elvano.mediambiante.generica.ClasesModel.Semaforo
import es.elvano.mediambiante.generica.ClickListener.DebouncedOnClickListener
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.Dialog.DialogSemaforo
import es.elvano.mediambiante.generica.Excepciones.ExcepcionCredencialesIncorrectas
import es.elvano.mediambiante.generica.Excepciones.ExcepcionServidorErrorInesperado
import es.elvano.mediambiante.generica.Excepciones.ExcepcionTokenInvalido
import es.elvano.mediambiante.generica.PintarComponentes.ManagerPintar
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager
import es.elvano.mediambiante.generica.Server.ConexionServidor
import es.elvano.mediambiante.generica.Utils.Utils
import es.elvano.mediambiante.generica.Utils.UtilsServer
import es.elvano.mediambiante.generica.Utils.extensions.isEmpty
import es.elvano.mediambiante.generica.applications.a22.data.DatabaseCPV
import es.elvano.mediambiante.generica.applications.a22.data.DatabaseCementos
import es.elvano.mediambiante.generica.applications.a22.data.VisionObject
import es.elvano.mediambiante.generica.applications.a22.ui.FilterableDialogFragment
import es.elvano.mediambiante.generica.threads.ThreadExecutorsHandler
import es.elvano.mediambiante.generica.ui.CleanableViewAdapter

import java.io.IOException
import java.nio.charset.MalformedInputException

import kotlin.properties.Delegates

/*
 *  Form 3: Datos para la consulta de camiones.
 **/

class ModuloCementosP3Activity: ModuloCementosActivityPadre() {

    companion object {
        /**
         * Prefix for every preference key written in guardarDatosIntroducidos and read in
         * cargarDatosGuardados, so the two methods must keep using the same suffixes.
         */
        private const val PREFIJO_PREF = "situ_doc_cam_"
    }

    /**
     * Shows the denomination of the selected center, written only by the FormData.center observer.
     */
    internal lateinit var tText: TextView

    internal lateinit var eEmpleado: EditText
    internal lateinit var eMatriculaVehiculo: EditText
    internal lateinit var eMatriculaRemolque: EditText
    internal lateinit var eCifTitular: EditText
    internal lateinit var eCifSubcontrata: EditText
    private lateinit var ibLimpiarEmpleado: ImageButton
    private lateinit var ibLimpiarMatriculaVehiculo: ImageButton
    private lateinit var ibLimpiarMatriculaRemolque: ImageButton
    private lateinit var ibLimpiarCifTitular: ImageButton
    private lateinit var ibLimpiarCifSubcontrata: ImageButton
    private lateinit var selectorView: View

    /**
     * Volatile because it is read and cleared on the main thread and also cleared from the worker
     * when the token is invalid.
     */
    @Volatile
    private var threadGetInfo: Thread? = null
    private var progressDialogGeInfoByNfc: ProgressDialog? = null

    private lateinit var lPie: LinearLayout
    private lateinit var bConsultar: Button

    /**
     * Used to post the worker's outcome back to the main thread.
     */
    private val threadExecutorsHandler: ThreadExecutorsHandler by lazy {
        MyApp.getInstance().threadExecutorsHandler
    }
    /**
     * Created on first use, which is the cargarDatosGuardados call in onCreate, so etiquetaBBDD
     * must be ready by then.
     */
    internal val database: DatabaseCPV by lazy {
        DatabaseCementos(this, etiquetaBBDD)
    }

    private val cleanAdapters = mutableListOf<CleanableViewAdapter>()
    /**
     * The observer fires on every assignment, even of the same value. A non-null Semaforo opens a
     * new DialogSemaforo each time; null shows a generic error instead, which happens when the
     * worker reported success but data stayed null.
     */
    private var result: Semaforo? by Delegates.observable<Semaforo?>(null) { _,_,result ->
        result?.apply {
            val dialog = DialogSemaforo()
            dialog.init(actividad, this)
            dialog.show(actividad.fragmentManager, "dialog")
        } ?: run {
            Utils.mostrarMensaje(actividad, "Error","Ha ocurrido un error")
            Log.i("CPVP3", "CPV semaforo null")
        }
    }

    /**
     * Built on first access. Its cancel button interrupts and forgets the worker, so a late
     * outcome that carries a response is dropped by the identity check in actionGetInfo.
     */
    private val progressDialog: ProgressDialog by lazy{ProgressDialog(this).apply {
        setTitle(R.string.android_consultando)
        setMessage(getString(R.string.android_espere))
        setCancelable(false)
        setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.android_cancelar)) { _, _ ->
            stopThreadGetInfoByNfc()
        }
    }}

    /**
     * Assigned in onCreate after setContentView. Its observers only touch the views when a
     * property is set, and the first set happens in cargarDatosGuardados, after initializeViews.
     */
    internal lateinit var formData: FormData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modulo_cementos_p3)

        super.onCreateBegin()
        formData = FormData()

        super.setTitulo(getString(R.string.android_situacion_documental_camion))

        // Must run before cargarDatosGuardados, because the FormData observers write into these
        // lateinit views and would throw if they were still unset.
        initializeViews()

        cleanAdapters.addAll(
            listOf(
                CleanableViewAdapter(eEmpleado, ibLimpiarEmpleado),
                CleanableViewAdapter(eMatriculaVehiculo, ibLimpiarMatriculaVehiculo),
                CleanableViewAdapter(eMatriculaRemolque, ibLimpiarMatriculaRemolque),
                CleanableViewAdapter(eCifTitular, ibLimpiarCifTitular),
                CleanableViewAdapter(eCifSubcontrata, ibLimpiarCifSubcontrata)
            )
        )

        val nombreImagen= Database.nombreIconoCache(20291, activity)
        super.setIcono(nombreImagen)

        ManagerPintar.addListenerBotonesTeclado(findViewById(R.id.activityRoot), lPie, null,this)

        //Recuperamos datos previamente insertados.
        cargarDatosGuardados()
        initActionBar()

        MyLog(ModuloCementosP3Activity::class.java.simpleName, "onCreate ")

        super.onCreateEnd()
    }

    private fun initializeViews(){
        //Contenedores en altura
        lPie = findViewById(R.id.lPie)

        //Botones footer y de su interior
        bConsultar = findViewById(R.id.bConsultar)

        // views
        eEmpleado = findViewById(R.id.eEmpleado)
        eMatriculaVehiculo = findViewById(R.id.eMatriculaVehiculo)
        eMatriculaRemolque = findViewById(R.id.eMatriculaRemolque)
        eCifTitular = findViewById(R.id.eCifTitular)
        eCifSubcontrata = findViewById(R.id.eCifSubcontrata)
        //Butones inside editText
        ibLimpiarEmpleado = findViewById(R.id.ibLimpiarEmpleado)
        ibLimpiarMatriculaVehiculo = findViewById(R.id.ibLimpiarMatriculaVehiculo)
        ibLimpiarMatriculaRemolque = findViewById(R.id.ibLimpiarMatriculaRemolque)
        ibLimpiarCifTitular = findViewById(R.id.ibLimpiarCifTitular)
        ibLimpiarCifSubcontrata = findViewById(R.id.ibLimpiarCifSubcontrata)

        tText = findViewById(R.id.tTexto)

        selectorView = findViewById(R.id.layoutGeneral)

        bConsultar.setOnClickListener(object : DebouncedOnClickListener(){
            override fun onDebouncedClick(v: View) {
                submit()
            }
        })

        // The page handler ignores offset and limit and returns the whole center list on every
        // request. Picking an item sets formData.center, which also updates tText.
        selectorView.setOnClickListener{
            FilterableDialogFragment()
                .withPaginationSourceHandler { offset, limit ->
                    database.getProductiveSGREDCenters()
                }
                .onItemSelected { selected -> formData.center = selected }
                .show(this)
        }
    }

    private fun submit(){
        //Ocultamos el teclado si es necesario
        Utils.ocultarTeclado(eCifSubcontrata)

        // Every check runs without returning early, so all empty required fields get their error
        // marker at once. A missing center only blocks the request, since there is no field to
        // mark.
        var proceed = true
        if (formData.center == null) proceed = false
        if (eMatriculaVehiculo.isEmpty()) {
            eMatriculaVehiculo.error = getString(R.string.android_requerido)
            proceed = false
        }
        if (eMatriculaRemolque.isEmpty()) {
            eMatriculaRemolque.error = getString(R.string.android_requerido)
            proceed = false
        }
        if (eCifTitular.isEmpty()) {
            eCifTitular.error = getString(R.string.android_requerido)
            proceed = false
        }
        if (!proceed) return

        // center is non-null here, because proceed would have been false otherwise. The values are
        // read from the views, not from formData, whose properties only flow into the views.
        if (UtilsServer.isInternetEnabled(activity)){
            actionGetInfo(
                formData.center!!.columnId,
                eEmpleado.text.toString(),
                eMatriculaVehiculo.text.toString(),
                eMatriculaRemolque.text.toString(),
                eCifTitular.text.toString(),
                eCifSubcontrata.text.toString()
            )
        }
        else{
            Utils.mostrarMensaje(activity,null,getString(R.string.android_necesario_internet_v2))
        }
    }

    private fun actionGetInfo(
        idCentro: String,
        nifEmpleado: String,
        matriculaVehiculo: String,
        matriculaRemolque: String,
        cifTitular: String,
        cifSubcontrata: String
    ) {
        // A previous worker is interrupted and then replaced in threadGetInfo. Its own code never
        // checks the flag, so it may still finish; the identity check on the main thread drops its
        // result.
        threadGetInfo?.interrupt()
        // Dismissing before showing reuses the single lazy dialog when a query restarts.
        progressDialog.dismiss()
        progressDialog.show()
        threadGetInfo = Thread {
            val worker = Thread.currentThread()
            var respuestaServer: RespuestaServer? = null
            var data: Semaforo? = null
            try {
                data = ConexionServidor.getCementosSituDocCam(
                    paramGenericosLllamadaServidor,
                    idCentro,
                    nifEmpleado,
                    matriculaVehiculo,
                    matriculaRemolque,
                    cifTitular,
                    cifSubcontrata
                )
                // Reached only if the call returned, so data holds the server's Semaforo. On any
                // caught exception data stays null.
                respuestaServer = RespuestaServer(true, null)
            } catch (e: MalformedInputException) {
                e.printStackTrace()
                // Code -2 marks malformed input and -3 an IOException. Developer mode shows the
                // exception text; otherwise a generic message is shown.
                respuestaServer = if (BiblSInterface.isModoDesarrollador(activity)) {
                    RespuestaServer(
                        false, ErrorRespuestaServer(-2, "MalformedInputException " + (e.message ?: ""), null)
                    )
                } else {
                    RespuestaServer(
                        false, ErrorRespuestaServer(-2, getString(R.string.android_error_inesperado), null)
                    )
                }
            } catch (e: IOException) {
                e.printStackTrace()
                respuestaServer = if (BiblSInterface.isModoDesarrollador(activity)) {
                    RespuestaServer(
                        false, ErrorRespuestaServer(-3, "IOException " + (e.message ?: ""), null)
                    )
                } else {
                    RespuestaServer(
                        false, ErrorRespuestaServer(-3, getString(R.string.android_error_inesperado), null)
                    )
                }
            } catch (e: ExcepcionCredencialesIncorrectas) {
                e.printStackTrace()
                respuestaServer = RespuestaServer(
                    false, ErrorRespuestaServer(
                        e.errorCode, e.mensaje, null
                    )
                )
            } catch (e: ExcepcionTokenInvalido) {
                e.printStackTrace()
                // This branch leaves respuestaServer null and clears threadGetInfo from the
                // worker. The main-thread block therefore is not skipped: it dismisses the dialog
                // and falls through to the final error message, whose text is null.
                stopThreadGetInfoByNfc()
                tieneTokenInvalido()
            } catch (e: ExcepcionServidorErrorInesperado) {
                e.printStackTrace()
                respuestaServer = RespuestaServer(
                    false, ErrorRespuestaServer(e.errorCode, e.mensaje, e.url)
                )
            }

            threadExecutorsHandler.runOnMainThread{
                // Drops outcomes from superseded or cancelled workers. A null response always
                // passes this check.
                if (threadGetInfo !== worker && respuestaServer != null) return@runOnMainThread
                threadGetInfo = null
                progressDialog.dismiss()
                respuestaServer?.let {
                    if (it.respuestaCorrecta) {
                        result = data
                    } else {
                        // Code 401 gets a short toast; every other failure code gets a message
                        // dialog with the server's text.
                        if (it.error != null && it.error!!.codigoRespuesta == 401) {
                            Toast.makeText(activity, "Credenciales incorrectas", Toast.LENGTH_LONG).show()
                        } else {
                            Utils.mostrarMensaje(activity,"Error",it.error?.mensajeRespueta)
                        }
                    }
                } ?: Utils.mostrarMensaje(activity,"Error",respuestaServer?.error?.mensajeRespueta)
            }
        }
        threadGetInfo!!.start()
    }

    /**
     * Clearing threadGetInfo is what makes the worker's outcome count as stale. The interrupt
     * alone does not stop it.
     */
    private fun stopThreadGetInfoByNfc() {
        if (this.threadGetInfo != null) {
            this.threadGetInfo!!.interrupt()
        }
        this.threadGetInfo = null
        if (progressDialogGeInfoByNfc != null) {
            progressDialogGeInfoByNfc!!.dismiss()
        }
    }

    /**
     * Each assignment fires its observer, so the text fields and the center label are cleared too.
     */
    override fun limpiarTodo(){
        formData.center = null
        formData.cif = ""
        formData.nif = ""
        formData.plate = ""
        formData.subCif = ""
        formData.vehiclePlate = ""
    }

    override fun guardarDatosIntroducidos(){
        // The center is stored by its columnId and restored through a database lookup. The other
        // keys are named after their views.
        AppPreferenceManager.setValueStringGeneric(actividad, PREFIJO_PREF + "tCentro", formData.center?.columnId ?: "")
        AppPreferenceManager.setValueStringGeneric(actividad, PREFIJO_PREF + "eEmpleado", eEmpleado.text.toString())
        AppPreferenceManager.setValueStringGeneric(actividad, PREFIJO_PREF + "eMatriculaVehiculo", eMatriculaVehiculo.text.toString())
        AppPreferenceManager.setValueStringGeneric(actividad, PREFIJO_PREF + "eMatriculaRemolque", eMatriculaRemolque.text.toString())
        AppPreferenceManager.setValueStringGeneric(actividad, PREFIJO_PREF + "eCifTitular", eCifTitular.text.toString())
        AppPreferenceManager.setValueStringGeneric(actividad, PREFIJO_PREF + "eCifSubcontrata", eCifSubcontrata.text.toString())
    }

    override fun cargarDatosGuardados(){
        // Each assignment also writes the value into its view through the FormData observers.
        formData.cif = AppPreferenceManager.getValueStringGeneric(actividad, PREFIJO_PREF+"eCifTitular", "")
        formData.nif = AppPreferenceManager.getValueStringGeneric(actividad, PREFIJO_PREF+"eEmpleado", "")
        formData.vehiclePlate = AppPreferenceManager.getValueStringGeneric(actividad, PREFIJO_PREF+"eMatriculaVehiculo", "")
        formData.plate = AppPreferenceManager.getValueStringGeneric(actividad, PREFIJO_PREF+"eMatriculaRemolque", "")
        formData.subCif = AppPreferenceManager.getValueStringGeneric(actividad, PREFIJO_PREF+"eCifSubcontrata", "")

        AppPreferenceManager.getValueStringGeneric(actividad, PREFIJO_PREF+"tCentro","").let {
            // If the lookup returns no rows, center stays null and the label is cleared.
            formData.center = database.getProductiveSGREDCenters(it).firstOrNull()
        }
    }

    override fun onResume() {
        super.onResume()

        // Watchers start in onResume and stop in onPause, so they only run while the screen is in
        // the foreground.
        cleanAdapters.forEach {
            it.initializeWatcher()
        }
    }

    override fun onPause() {
        super.onPause()

        cleanAdapters.forEach {
            it.stopWatcher()
        }
    }

    override fun onDestroy() {
        // Runs before super.onDestroy so that a worker outcome arriving late is treated as stale.
        // The dialog is dismissed so no window stays attached to the destroyed activity.
        stopThreadGetInfoByNfc()
        progressDialog.dismiss()
        super.onDestroy()

        cleanAdapters.clear()
    }

    // Each property mirrors its value into the matching view when it changes.
    inner class FormData{
        /**
         * Mirroring is one-way. Typing in a field does not update these properties, so they can
         * differ from the views; submit and guardarDatosIntroducidos read the views.
         */
        var center: VisionObject? by Delegates.observable<VisionObject?>(null){ _,_,center ->
            tText.text = center?.denomination ?: ""
        }
        /**
         * Setting the same value still calls setText, which resets the field's cursor.
         */
        var nif: String by Delegates.observable("") { _,_,nif ->
            eEmpleado.setText(nif)
        }
        var vehiclePlate: String by Delegates.observable("") { _,_,vehiclePlate ->
            eMatriculaVehiculo.setText(vehiclePlate)
        }
        var plate: String by Delegates.observable("") { _,_,plate ->
            eMatriculaRemolque.setText(plate)
        }
        var cif: String by Delegates.observable("") { _,_,cif ->
            eCifTitular.setText(cif)
        }
        var subCif: String by Delegates.observable("") { _,_,subCif ->
            eCifSubcontrata.setText(subCif)
        }
    }
}
