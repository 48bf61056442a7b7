/*
 * Collects an employee identifier, a company CIF and a center picked from a filterable list, then
 * asks the server in the background for a Semaforo and shows it in a dialog. The FormData
 * properties push each assignment into their views, so clearing and loading saved values both go
 * through FormData. The background work captures the current ProgressDialog, and the main-thread
 * callback uses that instance as a token: cancelling or starting another query replaces it, so the
 * older result is dropped. Entered values are stored in preferences under keys built from
 * prefijoPref.
 */
package es.elvano.mediambiante.generica

import android.app.ProgressDialog
import android.os.Bundle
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
import es.elvano.mediambiante.generica.applications.a22.data.DatabaseCPV
import es.elvano.mediambiante.generica.applications.a22.data.DatabaseCementos
import es.elvano.mediambiante.generica.applications.a22.data.VisionObject
import es.elvano.mediambiante.generica.applications.a22.ui.FilterableDialogFragment
import es.elvano.mediambiante.generica.threads.ThreadExecutorsHandler
import es.elvano.mediambiante.generica.ui.CleanableViewAdapter

import java.io.IOException
import java.nio.charset.MalformedInputException

import kotlin.properties.Delegates

class ModuloCementosP1Activity : ModuloCementosActivityPadre() {

    /**
     * Besides showing progress, this reference identifies the current query: the callback only
     * proceeds while it still holds the instance the query started with.
     */
    private var progressDialogGeInfoByNfc: ProgressDialog? = null
    private var threadGetInfo: Thread? = null

    /**
     * Keys are this prefix plus a field tag, e.g. "situ_doc_per_" + "eEmpleado" gives
     * "situ_doc_per_eEmpleado".
     */
    private var prefijoPref: String = "situ_doc_per_";

    lateinit var eEmpleado: EditText
    lateinit var eCifEmpresa: EditText
    lateinit var tTexto: TextView
    private lateinit var bConsultar: Button
    private lateinit var lPie: LinearLayout
    private lateinit var selectorView: LinearLayout
    private lateinit var ibLimpiarEmpleado: ImageButton
    private lateinit var ibLimpiarEmpresa: ImageButton

    /**
     * FormData's observers write to the lateinit views, so assigning any of its properties before
     * initializeViews throws UninitializedPropertyAccessException.
     */
    val formData = FormData()
    /**
     * Each adapter pairs a text field with its clear button. Their watchers run only between
     * onResume and onPause.
     */
    private val cleanableViewAdapters: MutableList<CleanableViewAdapter> = mutableListOf()

    /**
     * Resolved on first use, so the shared handler is read from MyApp only when a query actually
     * runs.
     */
    private val threadExecutor: ThreadExecutorsHandler by lazy {
        MyApp.getInstance().threadExecutorsHandler
    }

    /**
     * Lazy because etiquetaBBDD and the context are needed to build it; the first access in
     * onCreate comes from cargarDatosGuardados.
     */
    internal val database: DatabaseCPV by lazy { DatabaseCementos(this, etiquetaBBDD)}

    // Muestra el resultado cada vez que llega uno nuevo
    private var result: Semaforo? by Delegates.observable<Semaforo?>(null) { _, _, new ->
        if (new != null) showResult(new)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modulo_cementos_p1)
        super.onCreateBegin()
        super.setTitulo(getString(R.string.android_situacion_documental_persona))
        // Views must be bound after setContentView and before the adapters and
        // cargarDatosGuardados below, which all touch them.
        initializeViews()

        cleanableViewAdapters.add(CleanableViewAdapter(eEmpleado, ibLimpiarEmpleado))
        cleanableViewAdapters.add(CleanableViewAdapter(eCifEmpresa, ibLimpiarEmpresa))

        super.setIcono(Database.nombreIconoCache( 20289, activity ) )
        val view = findViewById<View>(R.id.activityRoot)
        ManagerPintar.addListenerBotonesTeclado(view, lPie, null, actividad)
        initActionBar()

        MyLog(ModuloCementosP3Activity::class.java.simpleName, "onCreate ")
        // Runs after initializeViews because it assigns FormData, whose observers fill the views.
        cargarDatosGuardados()
        super.onCreateEnd()
    }

    private fun initializeViews() {
        lPie = findViewById(R.id.lPie)
        bConsultar = findViewById(R.id.bConsultar)
        eEmpleado = findViewById(R.id.eEmpleado)
        eCifEmpresa = findViewById(R.id.eEmpresa)
        ibLimpiarEmpleado = findViewById(R.id.ibLimpiarEmpleado)
        ibLimpiarEmpresa = findViewById(R.id.ibLimpiarEmpresa)
        selectorView = findViewById(R.id.selectorView)
        tTexto = findViewById(R.id.tTexto)

        bConsultar.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                confirm()
            }
        })
        // The pagination handler ignores both arguments and returns the full list each time.
        // Choosing an item sets formData.center, which also updates tTexto.
        selectorView.setOnClickListener {
            FilterableDialogFragment()
                .withPaginationSourceHandler { _,_ -> database.getExternalPersonalSgred() }
                .onItemSelected { formData.center = it }
                .show(this)
        }
    }

    /**
     * Going through FormData empties the text fields and tTexto together with the data.
     */
    public override fun limpiarTodo() {
        formData.person = ""
        formData.cif = ""
        formData.center = null
    }

    /**
     * All three checks run before returning, so every missing field is flagged at once. A missing
     * center shows only a generic toast.
     */
    fun confirm() {
        Utils.ocultarTeclado(eEmpleado)
        var isValid = true

        if (eEmpleado.text.isEmpty()) {
            eEmpleado.error = getString(R.string.android_requerido)
            isValid = false
        }
        if (eCifEmpresa.text.isEmpty()) {
            eCifEmpresa.error = getString(R.string.android_requerido)
            isValid = false
        }
        if (formData.center == null) {
            Toast.makeText(this, "Error",Toast.LENGTH_SHORT).show()
            isValid = false
        }
        if (!isValid) return
        if (UtilsServer.isInternetEnabled(this)) {
            // Center is already known to be non-null here, so its columnId is sent.
            actionGetInfo(eEmpleado.text.toString(), eCifEmpresa.text.toString(), formData.center?.columnId ?: "");
        }
        else {
            Utils.mostrarMensaje(activity, null, getString(R.string.android_necesario_internet_v2))
        }
    }

    // Al pulsar en el botón consultar
    private fun actionGetInfo(nifEmpleado: String, cifEmpresa: String, centro: String) {
        // Dismissing and replacing the old dialog makes any query still running fail the identity
        // check when it returns.
        threadGetInfo?.interrupt()
        progressDialogGeInfoByNfc?.dismiss()
        progressDialogGeInfoByNfc = null

        progressDialogGeInfoByNfc = ProgressDialog(this).apply {
            setTitle("Consultando...")
            setMessage("Espere...")
            setCancelable(false)
            setButton(ProgressDialog.BUTTON_NEUTRAL, "Cancelar") { _, _ ->
                stopThreadGetInfoByNfc()
            }
            show()
        }
        // Captured per call so the callback can tell whether this query is still the current one.
        val dialogConsulta = progressDialogGeInfoByNfc

        threadExecutor.runOnBackground {
            var respuesta: RespuestaServer? = null
            var nfcInfoNew: Semaforo? = null
            try {
                val lpg = paramGenericosLllamadaServidor
                nfcInfoNew = ConexionServidor.getCementosSituDocPer(
                    lpg,
                    nifEmpleado,
                    cifEmpresa,
                    centro
                )
                // Marks success even if the server returned no Semaforo; a null result then shows
                // nothing, because the result observer ignores null.
                respuesta = RespuestaServer(true, null)
            } catch (e: MalformedInputException) {
                e.printStackTrace()
                // Codes -2 and -3 tell the two failure kinds apart. Developer mode shows the
                // exception text; otherwise the user sees a generic message.
                if (BiblSInterface.isModoDesarrollador(activity)) {
                    val error = ErrorRespuestaServer(-2, "MalformedInputException " + e.message ?: "", null)
                    respuesta = RespuestaServer(false, error)
                } else {
                    val error = ErrorRespuestaServer(-2, getString(R.string.android_error_inesperado), null)
                    respuesta = RespuestaServer(false, error)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                if (BiblSInterface.isModoDesarrollador(activity)) {
                    val error = ErrorRespuestaServer(-3, "IOException " + e.message ?: "", null)
                    respuesta = RespuestaServer(false, error)
                } else {
                    val error = ErrorRespuestaServer(-3, getString(R.string.android_error_inesperado), null)
                    respuesta = RespuestaServer(false, error)
                }

            } catch (e: ExcepcionCredencialesIncorrectas) {
                e.printStackTrace()
                val error = ErrorRespuestaServer(e.errorCode, e.mensaje, null)
                respuesta = RespuestaServer(false, error)
            } catch (e: ExcepcionTokenInvalido) {
                // Here respuesta stays null and the dialog reference is cleared. The main-thread
                // check then sees null instead of dialogConsulta and returns, so no error dialog
                // shows on top of the invalid-token handling.
                stopThreadGetInfoByNfc()
                tieneTokenInvalido()
            } catch (ex: ExcepcionServidorErrorInesperado) {
                ex.printStackTrace()
                val error = ErrorRespuestaServer(ex.errorCode, ex.mensaje, ex.url)
                respuesta = RespuestaServer(false, error)
            }

            threadExecutor.runOnMainThread {
                // Una consulta cancelada o sustituida, o una actividad ya cerrada, no muestra nada
                if (progressDialogGeInfoByNfc !== dialogConsulta || isFinishing || isDestroyed) return@runOnMainThread
                progressDialogGeInfoByNfc?.dismiss()
                // Assigning a non-null Semaforo fires the result observer, which opens
                // DialogSemaforo.
                result = nfcInfoNew
                // Also true when respuesta is null, though the only path that leaves it null has
                // already returned above.
                if (respuesta?.respuestaCorrecta != true) {
                    Utils.mostrarMensaje(activity, "Error", respuesta?.error?.mensajeRespueta)
                }
            }
        }

    }

    internal fun showResult(semaforo: Semaforo?) {
        if (semaforo==null) Utils.mostrarMensaje(actividad, "Error", "Ha ocurrido un error")

        val df= DialogSemaforo()
        df.init(actividad, semaforo)
        // commitAllowingStateLoss lets the dialog be added even when the activity state has
        // already been saved.
        actividad.fragmentManager.beginTransaction().add(df, "dialog").commitAllowingStateLoss()
    }

    /**
     * Called by the Cancel button. Clearing the reference makes the pending callback skip its
     * result.
     */
    private fun stopThreadGetInfoByNfc() {
        threadGetInfo?.interrupt()
        threadGetInfo = null
        progressDialogGeInfoByNfc?.dismiss()
        progressDialogGeInfoByNfc = null
    }

    override fun guardarDatosIntroducidos() {
        // The center is stored by columnId and looked up again on load; an empty string is stored
        // when none is chosen.
        AppPreferenceManager.setValueStringGeneric( actividad, prefijoPref+"tCentro", formData.center?.columnId ?: "")
        AppPreferenceManager.setValueStringGeneric( actividad, prefijoPref+"eEmpleado",eEmpleado.text.toString() )
        AppPreferenceManager.setValueStringGeneric( actividad, prefijoPref+"eCifEmpresa",eCifEmpresa.text.toString() )
    }

    override fun cargarDatosGuardados() {
        val centroId = AppPreferenceManager.getValueStringGeneric( actividad, prefijoPref+"tCentro", "" )
        // firstOrNull gives null when the lookup finds no row, which leaves the center unset and
        // tTexto empty.
        formData.center = database.getExternalPersonalSgred(centroId).firstOrNull()
        formData.cif = AppPreferenceManager.getValueStringGeneric( actividad, prefijoPref+"eCifEmpresa","" )
        formData.person = AppPreferenceManager.getValueStringGeneric( actividad, prefijoPref    +"eEmpleado","" )
    }

    override fun onResume() {
        super.onResume()
        // Watchers are restarted here because onPause stops them; the pair stays balanced over
        // each pause/resume cycle.
        cleanableViewAdapters.forEach { it.initializeWatcher() }
    }

    override fun onPause() {
        super.onPause()
        cleanableViewAdapters.forEach { it.stopWatcher() }
    }

    /**
     * Dismissing avoids leaving the dialog window attached to a destroyed activity. Nulling the
     * reference also makes a query still running drop its result.
     */
    override fun onDestroy() {
        cleanableViewAdapters.clear()
        progressDialogGeInfoByNfc?.dismiss()
        progressDialogGeInfoByNfc = null
        super.onDestroy()
    }

    // Cada cambio en los datos del formulario se refleja en su vista
    inner class FormData {
        var person: String by Delegates.observable("") { _, _, new ->
            eEmpleado.setText(new)
        }
        var cif: String by Delegates.observable("") { _, _, new ->
            eCifEmpresa.setText(new)
        }
        /**
         * A null value empties tTexto; a non-null center shows its denomination.
         */
        var center: VisionObject? by Delegates.observable<VisionObject?>(null) { _, _, new ->
            tTexto.text = new?.denomination ?: ""
        }
    }
}
