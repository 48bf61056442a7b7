/*
 * Collects a centre, a NIF and two plates, checks them, and runs a server query on a background
 * thread whose Semaforo result is shown in a DialogSemaforo. The centre is picked from a
 * filterable dialog backed by the cement database. On submit the text fields are read directly,
 * while FormData only pushes values into the views. Each query replaces the previous one, and the
 * running Thread kept in threadGetInfo decides on the main thread whether a finished result is
 * still wanted. Entered values are saved to and restored from preferences under a fixed prefix.
 */
package es.elvano.mediambiante.generica

import android.app.ProgressDialog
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

//Pantalla de la app para obtener información
//Pregunta el idcentro, nif, matrícula1 y matrícula2

class ModuloCementosP2Activity : ModuloCementosActivityPadre() {

    /**
     * Only one dialog exists at a time; actionGetInfo dismisses any earlier one before creating a
     * new one.
     */
    private var progressDialogGeInfo: ProgressDialog? = null // Diálogo de progreso mientras se hace la consulta
    /**
     * Identifies the query currently wanted. The worker compares itself with this reference to
     * tell whether its result is stale.
     */
    private var threadGetInfo: Thread? = null // Hilo de la consulta
    private lateinit var selectorView: View
    private lateinit var lPie: LinearLayout
    private lateinit var bConsultar: Button
    internal lateinit var eNif: EditText
    internal lateinit var eMatricula1: EditText
    internal lateinit var eMatricula2: EditText
    private lateinit var ibLimpiarNif: ImageButton
    private lateinit var ibLimpiarMatricula1: ImageButton
    private lateinit var ibLimpiarMatricula2: ImageButton
    internal lateinit var tTexto: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modulo_cementos_p2)
        super.onCreateBegin()
        super.setTitulo(getString(R.string.android_situacion_trsnet_matriculas))
        // Views must be bound before setupCleanAdapters, FormData and cargarDatosGuardados,
        // because all of them write to or wrap these views.
        initializeViews()
        setupCleanAdapters()
        super.setIcono(Database.nombreIconoCache(20290, activity))

        val activityRootView = findViewById<View>(R.id.activityRoot)
        ManagerPintar.addListenerBotonesTeclado(activityRootView, lPie, null, actividad)

        // Must be created before cargarDatosGuardados, which assigns formData.centerId; reading
        // the lateinit property earlier would throw.
        formData = FormData()
        cargarDatosGuardados()
        initActionBar()
        MyLog(ModuloCementosP3Activity::class.java.simpleName, "onCreate ")
        super.onCreateEnd()
    }

    private fun initializeViews() {
        lPie = findViewById(R.id.lPie)
        bConsultar = findViewById(R.id.bConsultar)
        eNif = findViewById(R.id.eNif)
        eMatricula1 = findViewById(R.id.eMatricula1)
        eMatricula2 = findViewById(R.id.eMatricula2)
        ibLimpiarNif = findViewById(R.id.ibLimpiarNif)
        ibLimpiarMatricula1 = findViewById(R.id.ibLimpiarMatricula1)
        ibLimpiarMatricula2 = findViewById(R.id.ibLimpiarMatricula2)
        tTexto = findViewById(R.id.tTexto)
        selectorView = findViewById(R.id.layoutGeneral)
        selectorView.setOnClickListener {
            // The paging handler ignores both the query and the page info and returns the full
            // list from getSAPCenters() on every request.
            FilterableDialogFragment()
                .withPaginationSourceHandler { query, pageInfo -> database.getSAPCenters() }
                .onItemSelected {
                    // Assigning the centre fires the observer in FormData, so tTexto shows the
                    // chosen centre's denomination.
                    formData.centerId = it
                }
                .show(this)
        }
        // Debounced so that repeated taps do not start several queries in a row.
        bConsultar.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                submit()
            }
        })

    }

    lateinit var formData: FormData

    /**
     * Each setter writes its new value into the matching view. The properties are never updated
     * from what the user types, so reading nif, plate1 or plate2 does not return the field
     * contents.
     */
    inner class FormData {
        var nif: String by Delegates.observable("") { property, oldValue, newValue ->
            eNif.setText(newValue)

        }
        var plate1: String by Delegates.observable("") { property, oldValue, newValue ->
            eMatricula1.setText(newValue)
        }

        var plate2: String by Delegates.observable("") { property, oldValue, newValue ->
            eMatricula2.setText(newValue)
        }

        /**
         * A null centre clears tTexto, because the elvis operator turns a missing denomination
         * into an empty string.
         */
        var centerId: VisionObject? by Delegates.observable(null) { property, oldValue, newValue ->
            tTexto.setText(newValue?.denomination ?: "")
        }
    }

    private val cleanableAdapters: MutableList<CleanableViewAdapter> = mutableListOf()

    /**
     * Pairs each field with its clear button. The watchers are started and stopped in onResume and
     * onPause.
     */
    private fun setupCleanAdapters() {
        cleanableAdapters.addAll(
            listOf(
                CleanableViewAdapter(eNif, ibLimpiarNif),
                CleanableViewAdapter(eMatricula1, ibLimpiarMatricula1),
                CleanableViewAdapter(eMatricula2, ibLimpiarMatricula2)
            )
        )
    }

    private val threadExecutor: ThreadExecutorsHandler by lazy {
        MyApp.getInstance()
            .threadExecutorsHandler
    }

    /**
     * Built on first use with etiquetaBBDD from the parent. cargarDatosGuardados in onCreate is
     * the first caller, so the lookup happens there.
     */
    val database: DatabaseCPV by lazy {
        DatabaseCementos(this,etiquetaBBDD)
    }

    fun submit(){
        var dataIsCorrect = true;

        // The empty let returns Unit for a non-null centre, so the elvis branch runs only when no
        // centre is chosen. That case only clears the flag; no view gets an error message.
        formData.centerId?.let {
        }?:let {
            dataIsCorrect = false
        }

        // Every field is checked even after an earlier one fails, so all empty fields are marked
        // in a single pass.
        eNif.takeIf { it.isEmpty() }?.let {
            dataIsCorrect = false
            eNif.error = getString(R.string.android_requerido)
        }
        eMatricula1.takeIf { it.isEmpty() }?.let {
            dataIsCorrect = false
            eMatricula1.error = getString(R.string.android_requerido)
        }
        eMatricula2.takeIf { it.isEmpty() }?.let {
            dataIsCorrect = false
            eMatricula2.error = getString(R.string.android_requerido)
        }

        if(dataIsCorrect){
            if (UtilsServer.isInternetEnabled(activity)) {
                // The non-null assertions hold here, because dataIsCorrect is true only when a
                // centre exists.
                actionGetInfo(formData.centerId!!.columnId,eNif!!.text.toString(), eMatricula1!!.text.toString(),eMatricula2.text.toString() )
            } else {
                Utils.mostrarMensaje(
                    activity,
                    null,
                    getString(R.string.android_necesario_internet_v2)
                )
            }
        }
    }

    /**
     * Gestionar la obtención información
     */
    private fun actionGetInfo(centro:String, nif : String, matricula1: String, matricula2: String) {
        // Interrupting the old worker does not stop its callback. Once threadGetInfo points to the
        // new thread, the old callback sees the mismatch at the identity check and returns.
        if (threadGetInfo != null) {
            threadGetInfo!!.interrupt()
        }
        if (progressDialogGeInfo != null) {
            progressDialogGeInfo!!.dismiss()
            progressDialogGeInfo = null
        }

        progressDialogGeInfo = ProgressDialog(this)
        progressDialogGeInfo!!.setTitle(R.string.android_consultando)
        progressDialogGeInfo!!.setMessage(getString(R.string.android_espere))
        // The dialog cannot be dismissed by back or an outside tap; the neutral button is the only
        // way to cancel.
        progressDialogGeInfo!!.setCancelable(false)
        progressDialogGeInfo!!.setButton(
            ProgressDialog.BUTTON_NEUTRAL,
            getString(R.string.android_cancel)
        ) { dialog, which -> stopThreadGetInfoByNfc()
        }

        progressDialogGeInfo!!.show()

        // respuestaServer stays null only in the invalid-token branch. Every other branch fills it
        // with a success or an error.
        threadGetInfo = Thread {
                var respuestaServer: RespuestaServer? = null
                var cementos: Semaforo? = null
                try {
                    // The network call runs off the main thread; its outcome is passed to the UI
                    // only through runOnMainThread below.
                    cementos = ConexionServidor.getCementosSituTrsnetMatriculas(getParamGenericosLllamadaServidor(), centro, nif, matricula1, matricula2)
                    respuestaServer = RespuestaServer(true, null)
                } catch (e: MalformedInputException) {
                    e.printStackTrace()
                    // In developer mode the error text shows the exception class and its message;
                    // otherwise it shows a generic string. Both use code -2 here and -3 for other
                    // IOExceptions.
                    if (BiblSInterface.isModoDesarrollador(activity)) {
                        respuestaServer = RespuestaServer(
                            false,
                            ErrorRespuestaServer(
                                -2,
                                "MalformedInputException " + if (e.message != null) e.message else "",
                                null
                            )
                        )
                    } else {
                        respuestaServer = RespuestaServer(
                            false,
                            ErrorRespuestaServer(-2, getString(R.string.android_error_inesperado), null)
                        )
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    if (BiblSInterface.isModoDesarrollador(activity)) {
                        respuestaServer = RespuestaServer(
                            false,
                            ErrorRespuestaServer(
                                -3,
                                "IOException " + if (e.message != null) e.message else "",
                                null
                            )
                        )
                    } else {
                        respuestaServer = RespuestaServer(
                            false,
                            ErrorRespuestaServer(-3, getString(R.string.android_error_inesperado), null)
                        )
                    }
                } catch (e: ExcepcionCredencialesIncorrectas) {
                    e.printStackTrace()
                    // Keeps the exception's own code. The callback shows a toast when that code is
                    // 401 and a message dialog otherwise.
                    respuestaServer = RespuestaServer(
                        false,
                        ErrorRespuestaServer(e.errorCode, e.mensaje, null)
                    )
                } catch (e: ExcepcionTokenInvalido) {
                    e.printStackTrace()
                    // Stops the query and leaves respuestaServer null. The callback then skips the
                    // identity check and shows the generic error with no message.
                    stopThreadGetInfoByNfc()
                    tieneTokenInvalido()
                } catch (e: ExcepcionServidorErrorInesperado) {
                    e.printStackTrace()
                    if (BiblSInterface.isModoDesarrollador(activity)) {
                        respuestaServer = RespuestaServer(
                            false,
                            ErrorRespuestaServer(
                                e.errorCode,
                                e.mensaje + "\nCod respuesta " + e.errorCode,
                                e.url
                            )
                        )
                    } else {
                        respuestaServer =
                            RespuestaServer(false, ErrorRespuestaServer(e.errorCode, e.mensaje, e.url))
                    }
                }

                // Captured on the worker thread, because inside runOnMainThread currentThread
                // would be the main thread.
                val hiloActual = Thread.currentThread()
                threadExecutor.runOnMainThread {
                    // Example: the user cancels, so threadGetInfo becomes null; when the worker
                    // later finishes with a response, null !== hiloActual, and the result is
                    // dropped.
                    if (respuestaServer != null && threadGetInfo !== hiloActual) {
                        return@runOnMainThread
                    }
                    threadGetInfo = null
                    progressDialogGeInfo?.dismiss()

                    if (respuestaServer != null) {
                        if (respuestaServer!!.respuestaCorrecta) {
                            // Assigning result fires its observer, which calls showResult. A null
                            // cementos here leads to the generic error dialog.
                            result = cementos
                        } else {

                            if (respuestaServer!!.error != null && respuestaServer!!.error!!.codigoRespuesta == 401) {
                                Toast.makeText(
                                    activity,
                                    "Credenciales incorrectas",
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                Utils.mostrarMensaje(
                                    activity,
                                    "Error",
                                    respuestaServer!!.error?.mensajeRespueta
                                )
                            }
                        }
                    } else {
                        // Reached only after an invalid token, since that is the one branch that
                        // leaves respuestaServer null.
                        Utils.mostrarMensaje(activity, "Error", null)
                    }
                }

        }
        threadGetInfo!!.start()
    }

    /**
     * The observer runs on every assignment, even when the same object is assigned again, so each
     * query with a result opens a dialog.
     */
    private var result: Semaforo? by Delegates.observable(null) { property, oldValue, newValue ->
        showResult(newValue)
        }

    internal fun showResult(semaforo: Semaforo?){
        if(semaforo != null) {
            var dialogHola = DialogSemaforo()
            dialogHola.init(actividad, semaforo)
            dialogHola.show(actividad.fragmentManager, "dialog")
        }
        else{
            Utils.mostrarMensaje(actividad, "Error", "Ha ocurrido un error")
            Log.i("CPVP1", "CPV semaforo null")
        }
    }

    /**
     * Setting threadGetInfo to null makes the identity check drop the worker's later result. The
     * progress dialog reference is kept, and the next query dismisses it again.
     */
    private fun stopThreadGetInfoByNfc() {
        if (threadGetInfo != null) {
            threadGetInfo!!.interrupt()
            threadGetInfo = null
        }
        if (progressDialogGeInfo != null) {
            progressDialogGeInfo!!.dismiss()
        }
    }

    override fun limpiarTodo() {
        // Goes through the FormData setters, so their observers also clear the three fields and
        // tTexto.
        formData.apply {
            formData.centerId = null
            nif=""
            plate1=""
            plate2=""
        }
     }

    /**
     * Forms the preference keys, e.g. "situ_trsnet_mat_" + "eNif" gives "situ_trsnet_mat_eNif".
     */
    private var prefijoPref:String = "situ_trsnet_mat_"

    override fun guardarDatosIntroducidos() {
        // Only the centre's columnId is stored; cargarDatosGuardados turns it back into an object
        // through the database.
        AppPreferenceManager.setValueStringGeneric(
            actividad,
            prefijoPref + "eCentro",
            formData.centerId?.columnId ?: "")
        AppPreferenceManager.setValueStringGeneric(
            actividad,
            prefijoPref + "eNif",
            eNif.text.toString()
        )
        AppPreferenceManager.setValueStringGeneric(
            actividad,
            prefijoPref + "eMatricula1",
            eMatricula1.text.toString()
        )
        AppPreferenceManager.setValueStringGeneric(
            actividad,
            prefijoPref + "eMatricula2",
            eMatricula2.text.toString()
        )
    }

    override fun cargarDatosGuardados() {
        // Looks up the saved columnId; if the query returns no row, firstOrNull leaves centerId
        // null and tTexto empty.
        formData.centerId = database.getSAPCenters(
            AppPreferenceManager.getValueStringGeneric(
            this,
            prefijoPref + "eCentro",
            ""
            ))
            .firstOrNull()
        // Writes to the view directly, not through FormData, so formData.nif keeps its previous
        // value.
        eNif.setText(
            AppPreferenceManager.getValueStringGeneric(
                actividad,
                prefijoPref + "eNif",
                ""
            )
        )
        eMatricula1.setText(
            AppPreferenceManager.getValueStringGeneric(
                actividad,
                prefijoPref + "eMatricula1",
                ""
            )
        )
        eMatricula2.setText(
            AppPreferenceManager.getValueStringGeneric(
                actividad,
                prefijoPref + "eMatricula2",
                ""
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Paired with stopWatcher in onPause, so the watchers are active only while the screen is
        // in the foreground.
        cleanableAdapters.forEach { it.initializeWatcher() }
    }

    override fun onPause() {
        super.onPause()
        cleanableAdapters.forEach { it.stopWatcher() }
    }
}
