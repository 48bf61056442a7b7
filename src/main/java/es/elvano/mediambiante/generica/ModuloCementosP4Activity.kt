/*
 * Screen that lets the user pick a centre and an article, sends them to the server on a background
 * thread and shows the returned Semaforo in a DialogSemaforo. The selections live in FormData,
 * whose observable properties push each new value's denomination into the matching SelectorView,
 * so assigning a value is enough to refresh the screen. onCreate must build the views before
 * cargarDatosGuardados, because restoring the saved ids assigns FormData and fires those
 * observers. Each query replaces threadGetInfo, and a result posted back to the main thread is
 * dropped unless its thread is still the current one, which lets cancel, the token handler and a
 * newer query discard stale answers.
 */
package es.elvano.mediambiante.generica

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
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
import es.elvano.mediambiante.generica.view.SelectorView

import java.io.IOException
import java.nio.charset.MalformedInputException

import kotlin.properties.Delegates

class ModuloCementosP4Activity : ModuloCementosActivityPadre()
{
    lateinit var formData: FormData
    lateinit var centreSelector: SelectorView
    lateinit var articleSelector: SelectorView

    /**
     * Created on first access with the parent's etiquetaBBDD. It is used both by the selector
     * dialogs and to restore the saved selections.
     */
    internal val database: DatabaseCPV by lazy { DatabaseCementos(this, etiquetaBBDD) }

    /**
     * Thread of the latest query, or null when the query was cancelled or stopped. Its identity
     * decides whether a finished query may update the UI.
     */
    private var threadGetInfo: Thread? = null

    private val threadExecutorsHandler: ThreadExecutorsHandler by lazy { MyApp.getInstance().threadExecutorsHandler }

    /**
     * Recibe el resultado de la consulta
     */
    private var result: Semaforo? by Delegates.observable(null) { _, _, oldValue ->
        if (oldValue != null) {
            // The observable's third lambda parameter is the value just assigned, so a non-null
            // Semaforo opens the dialog with it. The callback fires on every assignment, even of
            // an equal value.
            val fcf  = DialogSemaforo()
            fcf.init(actividad, oldValue)
            fcf.show(actividad.fragmentManager, "dialog")
        } else {
            // A successful call that returned a null Semaforo ends up here and shows the generic
            // error.
            Utils.mostrarMensaje(actividad, "Error", "Ha ocurrido un error")
        }
    }

    /**
     * Created on first use. The neutral button cancels the running query through
     * stopThreadGetInfoByNfc, which also nulls threadGetInfo so any late result is ignored.
     */
    private val progressDialog: ProgressDialog by lazy {
        val p = ProgressDialog(this)
        p.setTitle(R.string.android_consultando)
        p.setMessage(getString(R.string.android_espere))
        p.setCancelable(false)
        p.setButton(ProgressDialog.BUTTON_NEUTRAL, getString(R.string.android_cancelar)
        ) { dialog, which -> stopThreadGetInfoByNfc() }

        return@lazy p
    }

    private lateinit var bConsultar: Button
    private lateinit var lPie: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_modulo_cementos_p4)

        super.onCreateBegin()

        setTitulo(getString(R.string.android_stock_articulo))

        formData = FormData()

        // Must run before cargarDatosGuardados, because the FormData observers write into
        // centreSelector and articleSelector, which are lateinit and would throw if still unset.
        initializeViews()

        setIcono(Database.nombreIconoCache(20292,activity ))

        val root = findViewById<View>(R.id.activityRoot)

        ManagerPintar.addListenerBotonesTeclado(root, lPie, null, actividad)

        cargarDatosGuardados()

        initActionBar()

        MyLog(ModuloCementosP3Activity::class.java.simpleName, "onCreate ")

        onCreateEnd()
    }

    private fun initializeViews()
    {
        lPie = findViewById(R.id.lPie)
        bConsultar = findViewById(R.id.bConsultar)

        // The centre dialog gets only a pagination source, and that source ignores offset and
        // limit and loads getSAPCenters in full. The article dialog below also has a filter source
        // that receives the typed text.
        centreSelector = findViewById<SelectorView>(R.id.centreSelectorView).apply {
            setOnClickListener {
                FilterableDialogFragment()
                    .withSelectedItem(formData.centre)
                    .withPaginationSourceHandler { _,_ -> database.getSAPCenters() }
                    .onItemSelected { formData.centre = it }
                    .show(this@ModuloCementosP4Activity)
            }
        }
        articleSelector = findViewById<SelectorView>(R.id.articleSelectorView).apply {
            setOnClickListener {
                FilterableDialogFragment()
                    .withSelectedItem(formData.element)
                    .withPaginationSourceHandler { offset, limit -> database.getArticles(offset, limit) }
                    .withFilterableSourceHandler { database.getArticles(0, 0, it) }
                    .onItemSelected { formData.element = it }
                    .show(this@ModuloCementosP4Activity)
            }
        }

        // Debounced to absorb rapid taps. Even if several queries start, actionGetInfo keeps only
        // the latest thread.
        bConsultar.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                submit()
            }
        })
    }

    private fun submit()
    {
        val centre = formData.centre
        val element = formData.element

        when {
            // Nothing happens until both a centre and an article are chosen, and no message is
            // shown for a missing one.
            element == null || centre == null -> return
            UtilsServer.isInternetEnabled(activity) -> {
                // A null columnId is sent as an empty string instead of blocking the query.
                actionGetInfo(centre.columnId ?: "", element.columnId ?: "")
            }
            else -> {
                Utils.mostrarMensaje(
                    activity,
                    null,
                    getString(
                        R.string.android_necesario_internet_v2
                    )
                )
            }
        }
    }

    private fun actionGetInfo(centro: String, material: String)
    {

        // Dismissing first keeps a single dialog on screen. The previous thread is then
        // interrupted and replaced below, and whatever it posts later is discarded by the identity
        // check.
        progressDialog.dismiss()

        threadGetInfo?.interrupt()
        progressDialog.show()

        threadGetInfo = Thread {

            // Captured so the main-thread block can compare it with threadGetInfo, which may have
            // been replaced or nulled in the meantime.
            val hiloActual = Thread.currentThread()
            var respuestaServer: RespuestaServer? = null
            var ret: Semaforo? = null

            try
            {
                ret = ConexionServidor.getCementosStockArtCen(paramGenericosLllamadaServidor, centro, material)
                respuestaServer = RespuestaServer(true, null)
            }
            catch (e: MalformedInputException)
            {
                // MalformedInputException is a subclass of IOException, so this catch has to stay
                // before the IOException one to keep its -2 code. In developer mode the raw
                // exception message is shown; otherwise a generic string is used.
                e.printStackTrace()

                respuestaServer = if (BiblSInterface.Companion.isModoDesarrollador(activity))
                {
                    RespuestaServer(
                        false,
                        ErrorRespuestaServer(-2, e.message, null)
                    )
                }
                else
                {
                    RespuestaServer(
                        false,
                        ErrorRespuestaServer(
                            -2,
                            getString(R.string.android_error_inesperado),
                            null
                        )
                    )
                }
            }
            catch (e: IOException)
            {
                // Other I/O failures get -3, with the same developer-mode choice of message.
                e.printStackTrace()

                respuestaServer = if (BiblSInterface.Companion.isModoDesarrollador(activity))
                {
                    RespuestaServer(
                        false,
                        ErrorRespuestaServer(-3, e.message, null)
                    )
                }
                else
                {
                    RespuestaServer(
                        false,
                        ErrorRespuestaServer(
                            -3,
                            getString(R.string.android_error_inesperado),
                            null
                        )
                    )
                }
            }
            catch (e: ExcepcionCredencialesIncorrectas)
            {
                e.printStackTrace()
                // Built from the exception's own code and message. If that code is 401, the main
                // thread shows a toast instead of a dialog.
                respuestaServer = RespuestaServer(
                    false,
                    ErrorRespuestaServer(e.errorCode, e.mensaje, null)
                )

            }
            catch (e: ExcepcionTokenInvalido)
            {
                // No response is built here; the query is stopped, so the main-thread block
                // shows nothing.
                stopThreadGetInfoByNfc()
                tieneTokenInvalido()
            }
            catch (e: ExcepcionServidorErrorInesperado)
            {
                e.printStackTrace()

                // Unlike the other failures, this one keeps the exception's url in the error.
                respuestaServer = RespuestaServer(
                    false,
                    ErrorRespuestaServer(e.errorCode, e.mensaje, e.url)
                )
            }



            threadExecutorsHandler.runOnMainThread {

                // Example: the user queries, cancels (threadGetInfo becomes null) and queries
                // again. When the first thread posts, threadGetInfo points at the second thread,
                // so the block returns without touching the dialog or the result.
                if (threadGetInfo !== hiloActual) return@runOnMainThread

                progressDialog.dismiss()

                if (respuestaServer != null)
                {
                    if (respuestaServer.respuestaCorrecta)
                    {
                        // Assigning result triggers its observer, which opens DialogSemaforo, or
                        // shows the error message if ret is null.
                        result = ret
                    }
                    else
                    {

                        // Only a 401 code gets the short toast. Every other error shows its
                        // message in a dialog.
                        if (respuestaServer.error != null && respuestaServer.error?.codigoRespuesta == 401)
                        {
                            Toast.makeText(activity, "Credenciales incorrectas", Toast.LENGTH_LONG).show()
                        }
                        else
                        {
                            Utils.mostrarMensaje(activity, "Error", respuestaServer.error?.mensajeRespueta)
                        }
                    }
                }
                else
                    Utils.mostrarMensaje(activity, "Error", null)
            }
        }
        threadGetInfo?.start()

    }

    /**
     * Called by the progress dialog's cancel button and by the invalid-token branch on the worker
     * thread. Clearing threadGetInfo is what makes the pending main-thread post return early.
     */
    private fun stopThreadGetInfoByNfc()
    {
        threadGetInfo?.interrupt()
        threadGetInfo = null
        progressDialog.dismiss()
    }



    override fun limpiarTodo()
    {
        // Each assignment fires its FormData observer, so both selectors are blanked as well.
        formData.centre = null
        formData.element = null

    }

    override fun guardarDatosIntroducidos()
    {
        // Each key is the prefix plus a suffix; for example, "situ_stock_art_cen" + "eCentro"
        // gives "situ_stock_art_ceneCentro". An unset selection is stored as an empty string.
        AppPreferenceManager.setValueStringGeneric(
            actividad,
            PREFERENCES_PREFIX + "eCentro",
            formData.centre?.columnId?:""
        )

        AppPreferenceManager.setValueStringGeneric(
            actividad,
            PREFERENCES_PREFIX + "eMaterial",
            formData.element?.columnId?:""
        )

    }

    override fun cargarDatosGuardados()
    {
        val centre = AppPreferenceManager.getValueStringGeneric(actividad, PREFERENCES_PREFIX + "eCentro", "")
        // firstOrNull leaves the centre null when the stored id matches no centre, and the
        // observer then clears the selector text.
        formData.centre = database.getSAPCenters(centre).firstOrNull()

        val material = AppPreferenceManager.getValueStringGeneric(actividad, PREFERENCES_PREFIX + "eMaterial", "")
        // The stored material id is looked up with getArticle, and the result goes through the
        // same kind of observer, which refreshes the article selector.
        formData.element = database.getArticle(material)

    }

    /**
     * Holds the current selections. Each setter's observer receives the new value and writes its
     * denomination, or an empty text for null, into the matching SelectorView, so the views must
     * exist before any assignment.
     */
    inner class FormData {

        var centre: VisionObject? by Delegates.observable(null) { _, _, oldValue ->
            centreSelector.setContent(oldValue?.denomination?:"")


        }

        var element: VisionObject? by Delegates.observable(null) { _, _, oldValue ->
            articleSelector.setContent(oldValue?.denomination?:"")
        }
    }

    companion object
    {
        //prefijo de los datos guardados en las preferencias
        private val PREFERENCES_PREFIX = "situ_stock_art_cen"
    }
}
