/*
 * Collects a worker, a date and a shift, sends them to a server through a reporter, stores a
 * successful response locally and shows its fields, then offers follow-up actions on that result.
 * onCreate binds the views, fills in today's date and wires every button. The send button checks
 * the three inputs against a fresh datamodel's defaults, then send() clears the result area and
 * launches a coroutine that calls the reporter on the IO dispatcher. handleResult writes the
 * response through the SQLite helper, reveals the result views and starts a sync for the returned
 * numeroHoja. The shared dataModel field carries the inputs from the click handler to send(), and
 * NFC reads can fill the worker field through asignaValores.
 */
package es.elvano.mediambiante.generica.applications.a29

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.example.admincliente.biblsinterface.BiblSInterface
import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacion
import com.example.admincliente.biblsinterface.tables.GpetraT
import com.example.admincliente.biblsinterface.tables.PrdhorT
import com.example.admincliente.biblsinterface.tables.PrdhseT
import com.example.admincliente.biblsinterface.tables.PrdhsiT
import com.example.admincliente.biblsinterface.tables.PrdvehT
import com.example.admincliente.biblsinterface.tables.SrmtsrT

import es.elvano.bibl.bd.TablaBase
import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.bibl.util.Coleccion
import es.elvano.mediambiante.generica.ActivityPadre
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListado
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar
import es.elvano.mediambiante.generica.Controller.Controller
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils
import es.elvano.mediambiante.generica.Utils.extensions.initActionBar
import es.elvano.mediambiante.generica.applications.a26.ui.ListDialogFragment
import es.elvano.mediambiante.generica.applications.a29.data.SweepingSingleManualDatamodel
import es.elvano.mediambiante.generica.applications.a29.data.SweepingSingleManualFormReporter
import es.elvano.mediambiante.generica.applications.a29.data.SweepingSingleManualResult
import es.elvano.mediambiante.generica.applications.a29.datatag.UsuarioTagInvoke
import es.elvano.mediambiante.generica.applications.common.NfcData
import es.elvano.mediambiante.generica.ui.CleanableViewAdapter

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Extends ActivityPadre: onCreate calls its onCreateBegin and onCreateEnd hooks around the setup,
 * and the NFC section at the end overrides its esperaNFC and refrescaNfc hooks.
 */
class SweepingSingleManualActivity : ActivityPadre() {

    /**
     * Worker input whose text becomes dataModel.worker. It is cleared through a
     * CleanableViewAdapter paired with resetUserView, and asignaValores can overwrite it after an
     * NFC read.
     */
    private lateinit var userView: EditText
    private lateinit var resetUserView: ImageButton
    private lateinit var dateView: TextView
    /**
     * Shows the title of the chosen shift item, while the value actually sent is kept apart in the
     * valorTurno local inside onCreate.
     */
    internal lateinit var turnoView: TextView
    private lateinit var sendButtonView: Button
    private lateinit var sendButtonMapaView: Button
    private lateinit var sendButtonTiemposView: Button
    private lateinit var sendIncidenciasView: Button
    private lateinit var sendButtonLecturaNFCView: Button

    private lateinit var linearLayoutButtonsView: LinearLayout
    private lateinit var linearLayOutObservacionesView: LinearLayout
    private lateinit var llLecturaNFCView: LinearLayout
    /**
     * Value views for the last stored response. send() blanks them, handleResult fills them, and
     * the times, NFC and observations actions read them back as their input.
     */
    private lateinit var response_hojaView: TextView
    private lateinit var response_equipo_codView: TextView
    private lateinit var response_equipoView: TextView
    private lateinit var response_sector_codView: TextView
    private lateinit var response_sectorView: TextView
    private lateinit var response_matriculaView: TextView
    private lateinit var response_calcaView: TextView
    private lateinit var response_centro_codView: TextView
    private lateinit var response_centroView: TextView
    private lateinit var response_puesto_codView: TextView
    private lateinit var response_puestoView: TextView
    private lateinit var response_nombre_trabajadorView: TextView
    private lateinit var response_observacionesView: TextView

    /**
     * Label views that are hidden and shown as one group with the value views, by
     * ocultarTextosResultado and handleResult.
     */
    private lateinit var response_hoja_textView: TextView
    private lateinit var response_equipo_textView: TextView
    private lateinit var response_sector_textView: TextView
    private lateinit var response_vehiculo_textView: TextView
    private lateinit var response_centro_textView: TextView
    private lateinit var response_puesto_textView: TextView
    private lateinit var response_nombre_trabajador_textView: TextView
    private lateinit var response_observaciones_textView: TextView


    companion object {
        /**
         * Simple class name, usable as a log or fragment tag.
         */
        val TAG: String = SweepingSingleManualActivity::class.java.simpleName

        @JvmStatic
        fun getIntent(context: Context, map: HashMap<String, String>?): Intent {

            val intent = Intent(context, SweepingSingleManualActivity::class.java)

            return intent
        }
    }

    /**
     * Binds every lateinit view field. It must run after setContentView and before any field is
     * read, otherwise accessing a field throws UninitializedPropertyAccessException.
     */
    private fun iniciamosComponentes(){
        linearLayoutButtonsView = findViewById(R.id.linearLayoutButtons)
        llLecturaNFCView = findViewById(R.id.llLecturaNFC)
        dateView = findViewById(R.id.date)
        userView = findViewById(R.id.user)
        resetUserView = findViewById(R.id.resetUser)
        turnoView = findViewById(R.id.turno)
        sendButtonView = findViewById(R.id.sendButton)
        sendButtonTiemposView = findViewById(R.id.sendButtonTiempos)
        sendButtonMapaView = findViewById(R.id.sendButtonMapa)
        sendIncidenciasView = findViewById(R.id.sendIncidencias)
        sendButtonLecturaNFCView = findViewById(R.id.sendButtonLecturaNFC)

        response_hojaView = findViewById(R.id.response_hoja)
        response_equipo_codView = findViewById(R.id.response_equipo_cod)
        response_equipoView = findViewById(R.id.response_equipo)
        response_sector_codView = findViewById(R.id.response_sector_cod)
        response_sectorView = findViewById(R.id.response_sector)
        response_matriculaView = findViewById(R.id.response_matricula)
        response_calcaView = findViewById(R.id.response_calca)
        response_centro_codView = findViewById(R.id.response_centro_cod)
        response_centroView = findViewById(R.id.response_centro)
        response_puesto_codView = findViewById(R.id.response_puesto_cod)
        response_puestoView = findViewById(R.id.response_puesto)
        response_nombre_trabajadorView = findViewById(R.id.response_nombre_trabajador)
        response_observacionesView = findViewById(R.id.response_observaciones)

        response_hoja_textView = findViewById(R.id.response_hoja_text)
        response_equipo_textView = findViewById(R.id.response_equipo_text)
        response_sector_textView = findViewById(R.id.response_sector_text)
        response_vehiculo_textView = findViewById(R.id.response_vehiculo_text)
        response_centro_textView = findViewById(R.id.response_centro_text)
        response_puesto_textView = findViewById(R.id.response_puesto_text)
        response_nombre_trabajador_textView = findViewById(R.id.response_nombre_trabajador_text)
        response_observaciones_textView = findViewById(R.id.response_observaciones_text)

        linearLayOutObservacionesView = findViewById(R.id.linearLayOutObservaciones)
    }

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.onCreateBegin()
        setContentView(R.layout.activity_sweeping_single_manual)
        initActionBar(R.string.android_app_title_barrido_manual_individual, 20113)

        iniciamosComponentes()

        // Result labels and values stay hidden until a send succeeds, so this runs as soon as the
        // fields are bound.
        ocultarTextosResultado()

        // The action buttons and the NFC reading row start hidden and are revealed only by
        // handleResult after a stored success.
        linearLayoutButtonsView.visibility = View.INVISIBLE
        llLecturaNFCView.visibility = View.INVISIBLE

        //DATE
        val calendar = Calendar.getInstance()

        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so 1 is added. For example, day 5 with MONTH 2 gives
        // construyeFecha(5, 3, year), which is "05/03/" followed by the year.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // The date is kept as dd/MM/yyyy text, and this same text is copied into dataModel.date
        // when sending.
        dateView.text = construyeFecha(day, month, year)

        // RESET ALL ITEMS AND RELATED LOGIC
        cleanableViewAdapters.add(CleanableViewAdapter(userView, resetUserView))

        //DATE PICK-DIALOG
        dateView.setOnClickListener {
            // The currently shown date is passed as the picker's initial value.
            showDatePickerDialog(dateView.text.toString())
        }

        // Captured by both the shift dialog and the send handler. It holds the chosen item's
        // objetoAsociadoString, while turnoView shows the item's title, and it stays empty until a
        // selection is made.
        var valorTurno = ""

        turnoView.setOnClickListener {
            // The list comes from Database.getImavliRowItemUse with 394 as given. A null selection
            // is ignored, so the previous shift stays.
            ListDialogFragment().withSource(
                Database.getImavliRowItemUse(394,
                    this).toMutableList()
            )
                .onItemSelected { item ->
                    if(item != null) {
                        turnoView.text = item.title.toString()
                        valorTurno = item.objetoAsociadoString.toString()
                    }
                }
                .show(this)
        }

        //BUTTON
        sendButtonView.setOnClickListener {
            // A fresh instance used only as a source of default values. Each field of the shared
            // dataModel takes the entered value or falls back to the default, and a field left
            // equal to its default counts as missing.
            val datamodel = SweepingSingleManualDatamodel()
            // A non-empty text is copied into dataModel; an empty one leaves the default in place.
            if ((!userView.text.isEmpty()) || (userView.text.toString() != "")) {
                dataModel.worker = userView.text.toString()
            }
            else {
                dataModel.worker = datamodel.worker
            }
            if ((!dateView.text.isEmpty()) || dateView.text.toString() != "") {
                dataModel.date = dateView.text.toString()
            }
            else {
                dataModel.date = datamodel.date
            }
            // Emptiness is tested on the displayed title, but the value stored is valorTurno.
            if ((!turnoView.text.isEmpty())) {
                dataModel.turno = valorTurno
            }
            else {
                dataModel.turno = datamodel.turno
            }
            // send() runs only when all three fields differ from their defaults. An entered value
            // that happens to equal the default is reported as missing.
            if (dataModel.worker != datamodel.worker && dataModel.date != datamodel.date && dataModel.turno != datamodel.turno) {
                send()
            }
            else {
                // One line is appended per missing field. For example, a missing user and shift
                // give "Datos introducidos incorrectos: Usuario sin informar.\nTurno sin
                // informar."
                var cadenaError = "Datos introducidos incorrectos: "
                if (dataModel.worker == datamodel.worker) {
                    cadenaError += "Usuario sin informar." +"\n"
                }
                if (dataModel.date == datamodel.date) {
                    cadenaError += "Fecha sin informar."+"\n"
                }
                if (dataModel.turno == datamodel.turno) {
                    cadenaError += "Turno sin informar."
                }

                AlertDialog.Builder(this)
                    .setTitle("Valores no introducidos")
                    .setMessage(cadenaError)
                    .setPositiveButton("Volver") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
        }

        //BUTTON TIEMPOS
        sendButtonTiemposView.setOnClickListener {
            // Extras are read from the displayed value views, so they carry the values of the last
            // stored response shown on screen.
            val myIntent = Intent(this, BarridoManualIndividualTimesActivity::class.java)
            myIntent.putExtra("HR", response_hojaView.text.toString())
            myIntent.putExtra("COD_EQUIPO", response_equipo_codView.text.toString())
            myIntent.putExtra("DEN_EQUIPO", response_equipoView.text.toString())
            myIntent.putExtra("COD_SECTOR", response_sector_codView.text.toString())
            myIntent.putExtra("DEN_SECTOR", response_sectorView.text.toString())
            myIntent.putExtra("MATRICULA", response_matriculaView.text.toString())
            myIntent.putExtra("CALCA", response_calcaView.text.toString())



            startActivity(myIntent)
        }

        // Mostrar mapa plantilla 36
        sendButtonMapaView.setOnClickListener {
            // Builds screen template 36 and opens the map only when it is a PantallaListado; any
            // other type makes the click do nothing.
            val que: Int = 36
            val pantalla = Pantalla.newInstance(que)
            if (pantalla is PantallaListado) {
                LanzadorPantallas.pantallaMapPintarPuntos(
                    this, pantalla.getParamMapaActivity(this, null, null), 3,
                    null
                )
            }
        }

        // Mostrar mapa plantilla 8
        sendIncidenciasView.setOnClickListener {
            // Same flow as the map button, but with template 8.
            val que: Int = 8
            val pantalla = Pantalla.newInstance(que)
            if (pantalla is PantallaListado) {
                LanzadorPantallas.pantallaMapPintarPuntos(
                    this, pantalla.getParamMapaActivity(this, null, null), 3,
                    null
                )
            }
        }


        //BUTTON LECTURA DE TAG
        sendButtonLecturaNFCView.setOnClickListener {
            val formulario: PantallaFormulario
            // The NFC reading form is built for the matricula currently shown.
            formulario = PantallaFormularioLecturaNfcCarro()


            var id_matricula = response_matriculaView.text.toString()


            val ovi = formulario.getPantallaForm(this, id_matricula, null)

            // A null form leaves the screen as it is; 65004 is passed to the launcher as given.
            if (ovi != null) {
                LanzadorPantallas.pantallaFormActivity(this, ovi, null, null, 65004, null)
            }
        }

        // Styles the observations value like an edit box; tapping it opens the edit dialog in
        // editaObservaciones.
        response_observacionesView.setBackgroundResource(R.drawable.background_old_edittext)
        response_observacionesView.setOnClickListener {
            editaObservaciones()
        }

        super.onCreateEnd()
    }

    /**
     * Property initializers run at construction, before onCreate, so this list exists when
     * onCreate adds to it.
     */
    private val cleanableViewAdapters: MutableList<CleanableViewAdapter> = mutableListOf()

    /**
     * The reporter gets this activity at construction; send() runs its send call off the main
     * thread.
     */
    private val reporter = SweepingSingleManualFormReporter(this)
    /**
     * Written by the send button handler on the main thread, then read by reporter.send on the IO
     * dispatcher.
     */
    private val dataModel = SweepingSingleManualDatamodel()
    /**
     * Held so onDestroy can cancel a request that is still pending.
     */
    private var sendJob: Job? = null

    /**
     * Resets the result area before each request, so a failed or empty outcome never leaves values
     * from an earlier result on screen.
     */
    private fun send() {

        ocultarTextosResultado()
        response_hojaView.text = ""
        response_equipo_codView.text = ""
        response_equipoView.text = ""
        response_sector_codView.text = ""
        response_sectorView.text = ""
        response_matriculaView.text = ""
        response_calcaView.text = ""
        response_centro_codView.text = ""
        response_centroView.text = ""
        response_puesto_codView.text = ""
        response_puestoView.text = ""
        response_nombre_trabajadorView.text = ""
        response_observacionesView.text = ""

        linearLayoutButtonsView.visibility = View.INVISIBLE
        llLecturaNFCView.visibility = View.INVISIBLE

        // Runs on Main so that result handling and dialogs touch views on the UI thread, while
        // withContext moves only the network call to IO.
        sendJob = GlobalScope.launch(Dispatchers.Main) {
            val result: SweepingSingleManualResult
            // Para llamar al servicio interactivamente
            result = try {
                withContext(Dispatchers.IO) {
                    reporter.send(dataModel)
                }
            } catch (e: java.lang.Exception) {
                // On a failed request an error dialog is shown, leaving the result area
                // cleared and hidden as set above.
                if (e is CancellationException) throw e
                mostrarErrorEnvio()
                return@launch
            }
            try {
                // Exceptions thrown while showing the result raise an error dialog, though the
                // screen may be left partly updated.
                handleResult(result)
            } catch (e: Exception) {
                mostrarErrorEnvio()
            }
        }
    }

    /**
     * Error dialog shared by a failed request, an exception while showing the result, and a
     * ServerError result.
     */
    private fun mostrarErrorEnvio() {
        AlertDialog.Builder(this@SweepingSingleManualActivity)
            .setTitle(R.string.android_server_error_try_later)
            .setMessage(R.string.android_error_al_enviar)
            .setPositiveButton(R.string.android_ok) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Only SuccessResult changes the screen; OrderNotFound and ServerError show dialogs. If the
     * local insert returns false, nothing is shown and no sync starts, so the result area stays
     * hidden.
     */
    private fun handleResult(r: SweepingSingleManualResult) {
        if (r is SweepingSingleManualResult.SuccessResult) {
            val mySQLiteHelper = MyApp.getInstance().getSQLiteHelper(this)
            val area = MyApp.getAppContext().area()

            // The response must be stored locally before any value is shown or synced.
            if (mySQLiteHelper.insertarBarridoManual(area, r.response)) {
                Utils.mostrarToastTodoOK(this)
                response_hoja_textView.visibility = View.VISIBLE
                response_equipo_textView.visibility = View.VISIBLE
                response_sector_textView.visibility = View.VISIBLE
                response_vehiculo_textView.visibility = View.VISIBLE
                response_centro_textView.visibility = View.VISIBLE
                response_puesto_textView.visibility = View.VISIBLE
                response_nombre_trabajador_textView.visibility = View.VISIBLE
                response_observaciones_textView.visibility = View.VISIBLE

                response_equipo_codView.visibility = View.VISIBLE
                response_sector_codView.visibility = View.VISIBLE
                response_matriculaView.visibility = View.VISIBLE
                response_centro_codView.visibility = View.VISIBLE
                response_puesto_codView.visibility = View.VISIBLE
                response_hojaView.visibility = View.VISIBLE
                response_equipoView.visibility = View.VISIBLE
                response_sectorView.visibility = View.VISIBLE
                response_calcaView.visibility = View.VISIBLE
                response_centroView.visibility = View.VISIBLE
                response_puestoView.visibility = View.VISIBLE
                response_nombre_trabajadorView.visibility = View.VISIBLE
                response_observacionesView.visibility = View.VISIBLE

                linearLayOutObservacionesView.visibility = View.VISIBLE

                linearLayoutButtonsView.visibility = View.VISIBLE
                sendButtonTiemposView.visibility = View.VISIBLE
                sendButtonMapaView.visibility = View.VISIBLE
                //solamente si DFDVAR LEC=1 se mostrará la lectura de TAG

                val flag_lec_tag = Database.getDFDVAR(ConstantesDfdvar.APPV2_SINCRO_CLV, this)
                // The NFC reading row appears only when the DFDVAR value for APPV2_SINCRO_CLV is
                // exactly "1"; null or any other value leaves it hidden.
                if (flag_lec_tag != null) {
                    if (flag_lec_tag == "1") {
                        llLecturaNFCView.visibility = View.VISIBLE
                    }
                }


                // Numeric response fields are turned into text with toString; the others are
                // assigned as they are.
                response_hojaView.text = r.response.numeroHoja.toString()
                response_equipo_codView.text = r.response.codigoEquipo.toString()
                response_equipoView.text = r.response.nombreEquipo.toString()
                response_sector_codView.text = r.response.codigoSector
                response_sectorView.text = r.response.nombreSector
                response_matriculaView.text = r.response.matricula
                response_calcaView.text = r.response.calca
                response_centro_codView.text = r.response.codigoCentro.toString()
                response_centroView.text = r.response.nombreCentro
                response_puesto_codView.text = r.response.codigoPuesto
                response_puestoView.text = r.response.nombrePuesto
                response_nombre_trabajadorView.text = r.response.nombreTrabajador
                response_observacionesView.text = r.response.observacionesHoja

                // Syncs the tables tied to the returned numeroHoja once the screen is filled.
                sincronizacion(r.response.numeroHoja.toString())
            }
        } else if (r is SweepingSingleManualResult.OrderNotFound) {
            AlertDialog.Builder(this@SweepingSingleManualActivity)
                .setTitle(R.string.android_server_error_try_later)
                .setMessage(R.string.android_server_error_no_data)
                .setPositiveButton(R.string.android_ok) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        } else if (r is SweepingSingleManualResult.ServerError) {
            mostrarErrorEnvio()
        }
    }

    /**
     * Pushes the tables from tablas() to the server for the current area. The listener forwards
     * log messages to Controller and ignores completion.
     */
    private fun syncTables() {
        Controller.sincronizaPantallaMvlAServer(
            this,
            object : BiblSInterface.SincronizacionListener {
                override fun enviarLog(context: Context, msg: String) {
                    Controller.enviarLog(context, msg)
                }
                override fun onComplete(indMsg: Int, message: String?) {

                }
            },
            tablas()
            , MyApp.getAppContext().area(),
            false
        )
    }

    /**
     * Returns editors for PrdhorT, PrdhseT, PrdvehT and GpetraT, each with 0 as the second
     * argument. When the area is null, the list is empty.
     */
    private fun tablas(): List<TablaEditor> {
        val tab: MutableList<TablaEditor> = ArrayList()
        val area = MyApp.getAppContext().area()
        if (area != null) {
            tab.add(TablaEditor(PrdhorT.getInstance(area) as TablaBase, 0))
            tab.add(TablaEditor(PrdhseT.getInstance(area) as TablaBase, 0))
            tab.add(TablaEditor(PrdvehT.getInstance(area) as TablaBase, 0))
            tab.add(TablaEditor(GpetraT.getInstance(area) as TablaBase, 0))
        }
        // Returned as a read-only copy of the mutable list built above.
        return tab.toList()
    }

    private fun showDatePickerDialog(initialDate: String) {
        // The picker's callback month is zero-based like Calendar's, so it gets the same +1 and
        // formatting as the initial date.
        DatePickerFragment.newInstance(
            { _, year, month, day ->
                // +1 because January is zero
                val selectedDate = construyeFecha(day, month + 1, year)
                dateView.text = selectedDate
            }, initialDate
        ).show(supportFragmentManager, "datePicker")
    }

    private fun construyeFecha(day: Int, month: Int, year: Int): String {
        // Day and month are padded to two digits and the year is not, so construyeFecha(7, 11,
        // year) gives "07/11/" followed by the year.
        return "${day.toString().padStart(2, '0')}/${month.toString().padStart(2, '0')}/$year"
    }

    /**
     * Calls syncTipologiesGeneric with "ANDHRM01", the area, the server and three table editors,
     * filtered by a map of p_hoja to the given sheet. All listener callbacks are empty, so
     * completion, logs and progress are not reported.
     */
    private fun sincronizacion(hojarespuesta: String){
        var area = MyApp.getAppContext().area()
        var servidor = MyApp.getAppContext().application()
        var im_para_sincro: Map<String, String>
        // Builds a one-entry map from the parallel key and value arrays, e.g. "p_hoja" mapped to
        // hojarespuesta.
        im_para_sincro = Coleccion.mapa(arrayOf("p_hoja"), arrayOf(hojarespuesta))

        Database.syncTipologiesGeneric(this,object : BiblSInterface.SincronizacionListener{
            override fun onComplete(indMsg: Int, message: String?) {

            }
            override fun enviarLog(context: Context, msg: String) {
            }
        }, false, "ANDHRM01",
            area, MyApp.getAppContext().server(),
            listOf<TablaEditor>(
                TablaEditor(SrmtsrT.getInstance(area), 0),
                TablaEditor(PrdhsiT.getInstance(area), 0),
                TablaEditor(PrdhorT.getInstance(area))
            ),im_para_sincro
            ,object : NotificadorSinronizacion {
                override fun notifica(soporte: String, msj: String) {
                }
                override fun progreso(soporte: String, `val`: Int, max: Int) {
                }
            })

    }

    /**
     * INVISIBLE rather than GONE, so the hidden views still keep their layout space.
     */
    private fun ocultarTextosResultado(){
        response_hoja_textView.visibility = View.INVISIBLE
        response_equipo_textView.visibility = View.INVISIBLE
        response_sector_textView.visibility = View.INVISIBLE
        response_vehiculo_textView.visibility = View.INVISIBLE
        response_centro_textView.visibility = View.INVISIBLE
        response_puesto_textView.visibility = View.INVISIBLE
        response_nombre_trabajador_textView.visibility = View.INVISIBLE
        response_observaciones_textView.visibility = View.INVISIBLE

        response_equipo_codView.visibility = View.INVISIBLE
        response_sector_codView.visibility = View.INVISIBLE
        response_matriculaView.visibility = View.INVISIBLE
        response_centro_codView.visibility = View.INVISIBLE
        response_puesto_codView.visibility = View.INVISIBLE
        response_hojaView.visibility = View.INVISIBLE
        response_equipoView.visibility = View.INVISIBLE
        response_sectorView.visibility = View.INVISIBLE
        response_calcaView.visibility = View.INVISIBLE
        response_centroView.visibility = View.INVISIBLE
        response_puestoView.visibility = View.INVISIBLE
        response_nombre_trabajadorView.visibility = View.INVISIBLE
        response_observacionesView.visibility = View.INVISIBLE

        linearLayOutObservacionesView.visibility = View.INVISIBLE
    }

    /**
     * Opens a dialog with an EditText filled with the current observations. Accepting writes the
     * text to PrdhorT for the displayed sheet, then updates the view and syncs again; cancelling
     * changes nothing.
     */
    private fun editaObservaciones(){
        val editText = EditText(this)
        editText.setText(response_observacionesView.text?.toString())

        val textViewParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Margins are in raw pixels, not dp.
        textViewParams.setMargins(20, 0, 20, 0)
        editText.layoutParams = textViewParams

        val lLayoutMensaje = LinearLayout(this)
        val lLayoutMensajeParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lLayoutMensajeParams.setMargins(20, 10, 20, 10)
        lLayoutMensaje.layoutParams = lLayoutMensajeParams
        lLayoutMensaje.addView(editText)
        lLayoutMensaje.setBackgroundResource(R.drawable.background_old_edittext)

        val dialogContainer = LinearLayout(this)
        dialogContainer.addView(lLayoutMensaje)

        AlertDialog.Builder(this)
            .setTitle("Editar Observaciones")
            .setView(dialogContainer)
            .setNegativeButton("Cancelar") { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton("Aceptar") { dialog, _ ->
                //hay que actualizar la tabla de PRDHOR
                var area = MyApp.getAppContext().area()
                // The update is keyed by the sheet number read back from the displayed view and
                // converted with toInt.
                var hoja = response_hojaView.text.toString()
                var observ = editText.text.toString()

                val upd = PrdhorT.getInstance(area).actualizaObsHor(observ, hoja.toInt())

                // Only -1L counts as a failed update; any other value, null included, is treated
                // as success and triggers the toast and the sync.
                if(upd == null || upd != -1L) {
                    response_observacionesView.text = observ
                    Utils.mostrarToastTodoOK(this)

                    sincronizacion(hoja)
                }
                else{
                    Toast.makeText(this,"No se ha podido actualizar las observaciones",Toast.LENGTH_LONG).show()
                }
            }
            .show()
    }

    /**
     * Each adapter registered in onCreate gets its watcher started on every resume, pairing with
     * the stop in onPause.
     */
    override fun onResume() {
        super.onResume()
        for (cleanableViewAdapter in cleanableViewAdapters) {
            cleanableViewAdapter.initializeWatcher()
        }
    }

    override fun onPause() {
        super.onPause()
        for (cleanableViewAdapter in cleanableViewAdapters) {
            cleanableViewAdapter.stopWatcher()
        }
    }

    /**
     * Adapters are dropped and the pending request cancelled before the activity is torn down. The
     * catch in send() rethrows CancellationException, so cancellation shows no error dialog.
     */
    override fun onDestroy() {
        cleanableViewAdapters.clear()
        sendJob?.cancel()
        super.onDestroy()
    }

    //NFC _start ________________________________________________________________________________________________
    override fun esperaNFC(): Boolean {
        return isWaitingForDevice("3", "6", "4")
    }

    /**
     * Reads the preference with "0" as its default and compares it case-insensitively with each
     * argument, returning on the first match. The default matches none of the values passed by
     * esperaNFC.
     */
    private fun isWaitingForDevice(vararg classified: String): Boolean {
        var context = this

        val info = AppPreferenceManager.getValueStringGeneric(
            context,
            "800022_selecciona_leyendo_tag", "0"
        )
        for (clvTypeEnum in classified) {
            if (clvTypeEnum.equals(info, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    override fun refrescaNfc(ramaNfc: String?) {
        super.refrescaNfc(ramaNfc)
        val usuarioTagInvoke = UsuarioTagInvoke()
        // The tag branch is looked up through UsuarioTagInvoke, and its resultado, turned into
        // text, is handed to asignaValores.
        usuarioTagInvoke.webServiceTag(this, ramaNfc!!)


        asignaValores("" + usuarioTagInvoke.resultado)
    }

    override fun refrescaNfc(nfc: NfcData) {
        val usuarioTagInvoke = UsuarioTagInvoke()
        val ramaNfc = nfc.tag


        // Same lookup as the String overload, using the tag taken from the NfcData.
        usuarioTagInvoke.webServiceTag(this, ramaNfc!!)


        asignaValores("" + usuarioTagInvoke.resultado)
    }

    /**
     * Writes the looked-up value into the worker field only when it is non-null and non-empty;
     * otherwise the current worker text stays.
     */
    private fun asignaValores(resultado: String?) {

        if (resultado != null && resultado != "") {
            userView.setText(resultado)
        }
    }
    //NFC _end ________________________________________________________________________________________________
}
