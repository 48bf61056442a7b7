/*
 * Records a manual container lift. The operator reads a container tag with whichever reader the
 * preferences select, picks a fill level, and sends it together with the configured vehicle,
 * waste, route number and the latest GPS fix. Every reader callback from the base activity ends in
 * asignaValores, which fills the tag field and looks up the waste name and image in the local
 * SQLite helper. send runs checkEmptyFields, which copies valid values into the shared
 * ManualUpDataModel, and then hands the model to ManualUpPresenter. The presenter answers through
 * success or failure, and success syncs two tables and reopens a blank form.
 */
package es.elvano.mediambiante.generica.applications.an1.ui

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.example.admincliente.biblsinterface.BiblSInterface
import com.example.admincliente.biblsinterface.tables.GcoeleT
import com.example.admincliente.biblsinterface.tables.GpsdatT

import es.elvano.bibl.bd.TablaBase
import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.mediambiante.generica.ActivityPadre
import es.elvano.mediambiante.generica.Controller.Controller
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng
import es.elvano.mediambiante.generica.Localizacion.FCCLocationManager
import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils
import es.elvano.mediambiante.generica.Utils.extensions.initActionBar
import es.elvano.mediambiante.generica.Utils.extensions.showToast
import es.elvano.mediambiante.generica.applications.an1.data.ManualUpDataModel
import es.elvano.mediambiante.generica.applications.an1.data.ManualUpPresenter
import es.elvano.mediambiante.generica.applications.common.NfcData
import es.elvano.mediambiante.generica.applications.gescontenedores.RfidValidationService

import java.util.HashMap

class ManualUpFormActivity : ActivityPadre(), ManualUpPresenter.View {

    /**
     * Holds the newest position. It is null until the last-known location or the listener supplies
     * one, and checkEmptyFields rejects a send while it is still null.
     */
    private var currentLocation: FCCLatLng? = null

    /**
     * Built lazily on the first send, so the dialog exists only once a save is attempted. success
     * and failure both dismiss it.
     */
    private val progressDialog by lazy { ProgressDialog(this).apply {
        setProgressStyle(ProgressDialog.STYLE_SPINNER)
        setMessage(getString(R.string.android_guardando))
    } }

    private lateinit var button0: Button
    private lateinit var button25: Button
    private lateinit var button50: Button
    private lateinit var button75: Button
    private lateinit var button100: Button
    private lateinit var buttonOverload: Button
    private lateinit var buttonSend: Button
    private lateinit var rfidContainer: TextView
    private lateinit var residuo: TextView
    private lateinit var imgResiduo: ImageView
    private lateinit var vehiculo: TextView

    /**
     * Holds the chosen fill percentage. -1 means no button has been pressed and fails validation,
     * and the overload button stores 200.
     */
    private var containerFill = -1
    /**
     * One model is reused for every send. Fields that fail validation keep their earlier values,
     * but send does not save in that case.
     */
    private val dataModel = ManualUpDataModel()

    private lateinit var service: RfidValidationService
    private lateinit var locationManager: FCCLocationManager

    /**
     * Only onLocationChanged updates the position. Both timeouts are ignored, so the last fix
     * received stays in use.
     */
    private val locationListener = object : FCCLocationManager.FCCLocationListener {
        override fun onLocationChanged(lng: FCCLatLng?, location: Location?) {
            currentLocation = lng
        }
        override fun onTimeoutWithLocation(lng: FCCLatLng?, location: Location?) {}
        override fun onTimeoutWithoutLocation() {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.onCreateBegin()
        setContentView(R.layout.activity_manual_up_container)
        initActionBar(R.string.android_gestion_contenedores_elevaciones_manuales, 3303)

        locationManager = FCCLocationManager(this)
        // Must run after the manager is created. It seeds currentLocation from the last known fix,
        // so a send can pass before any live update arrives.
        initializeLocation()

        locationManager.startLocation(FCCLocationManager.CONFIG_PRECISION_ALTA, locationListener, -1)

        button0 = findViewById(R.id.button0)
        button25 = findViewById(R.id.button25)
        button50 = findViewById(R.id.button50)
        button75 = findViewById(R.id.button75)
        button100 = findViewById(R.id.button100)
        buttonOverload = findViewById(R.id.buttonOverload)
        // All six fill buttons share onClick, which picks the level by view id.
        button0.setOnClickListener(this::onClick)
        button25.setOnClickListener(this::onClick)
        button50.setOnClickListener(this::onClick)
        button75.setOnClickListener(this::onClick)
        button100.setOnClickListener(this::onClick)
        buttonOverload.setOnClickListener(this::onClick)

        buttonSend = findViewById(R.id.buttonSend)
        buttonSend.setOnClickListener { send() }

        rfidContainer = findViewById(R.id.content_rfid)
        residuo = findViewById(R.id.content_residuo)
        imgResiduo = findViewById(R.id.ImageViewResiduo)

        vehiculo = findViewById(R.id.content_vehicle)
        // The plate comes from per-area configuration, with the key built as area() plus the
        // suffix. Both "-1" and an empty string mean not configured, and then the field keeps its
        // layout text.
        var licensePlate = AppPreferenceManager.getValueStringGeneric(contexto, appContext.area() + "_pre_app_configuracion_campo_800021_vehi_ele_manual", "")
        if(licensePlate != "-1") {
            if (licensePlate.isNotEmpty()) {
                vehiculo.text = licensePlate
            }
        }


        service = RfidValidationService(paramGenericosLllamadaServidor)
        super.onCreateEnd()
    }

    /**
     * Clears every highlight first so only one button shows as selected. For example, pressing
     * button75 sets containerFill to 75 and paints only that button green. An unknown id leaves
     * containerFill unchanged but still clears every highlight.
     */
    fun onClick(v: View?) {
        unmarkAll()
        when(v?.id) {
            R.id.button0 -> {
                containerFill = 0
                button0.setBackgroundColor(resources.getColor(R.color.green))
            }
            R.id.button25 -> {
                containerFill = 25
                button25.setBackgroundColor(resources.getColor(R.color.green))
            }
            R.id.button50 -> {
                containerFill = 50
                button50.setBackgroundColor(resources.getColor(R.color.green))
            }
            R.id.button75 -> {
                containerFill = 75
                button75.setBackgroundColor(resources.getColor(R.color.green))
            }
            R.id.button100 -> {
                containerFill = 100
                button100.setBackgroundColor(resources.getColor(R.color.green))
            }
            R.id.buttonOverload -> {
                containerFill = 200
                buttonOverload.setBackgroundColor(resources.getColor(R.color.green))
            }
        }
    }

    /**
     * Resets all six fill buttons to the unselected colour.
     */
    private fun unmarkAll() {
        button0.setBackgroundColor(resources.getColor(R.color.light_green))
        button25.setBackgroundColor(resources.getColor(R.color.light_green))
        button50.setBackgroundColor(resources.getColor(R.color.light_green))
        button75.setBackgroundColor(resources.getColor(R.color.light_green))
        button100.setBackgroundColor(resources.getColor(R.color.light_green))
        buttonOverload.setBackgroundColor(resources.getColor(R.color.light_green))
    }
    /**
     * Each espera override tells the base activity whether to listen on that reader type. NFC
     * listens when the stored selection is "3", "6" or "4", and since "4" also appears in
     * esperaRFID, that selection enables both.
     */
    override fun esperaNFC() = isWaitingForDevice("3","6", "4")

    // True when the configured tag reader matches one of the given device codes
    private fun isWaitingForDevice(vararg args: String): Boolean {
        // The default "0" matches none of the device codes, so with no stored selection no reader
        // reports itself as waiting.
        val selected = AppPreferenceManager.getValueStringGeneric(this, "1_selecciona_leyendo_tag", "0")
        for (arg in args) {
            if (arg.equals(selected, ignoreCase = true)) return true
        }
        return false
    }

    /**
     * Each reader callback runs the base handling and then passes the tag to asignaValores. In the
     * nullable variants the !! throws NullPointerException on a null tag before asignaValores can
     * run.
     */
    override fun refrescaNfc(texto: String?) {
        super.refrescaNfc(texto)
        asignaValores(texto!!)
    }

    /**
     * This variant does not call super and passes nfc.tag straight through.
     */
    override fun refrescaNfc(nfc: NfcData) {
        asignaValores(nfc.tag)
    }

    override fun refrescaRfidMobaBtr2(texto: String) {
        super.refrescaRfidMobaBtr2(texto)
        asignaValores(texto)
    }

    override fun refrescaRfid(texto: String) {
        super.refrescaRfid(texto)
        asignaValores(texto)
    }

    override fun refrescaRfid125Mini(texto: String) {
        super.refrescaRfid125Mini(texto)
        asignaValores(texto)
    }

    override fun refrescaRfid125Chafon(tag: String?) {
        super.refrescaRfid125Chafon(tag)
        asignaValores(tag!!)
    }

    override fun refrescaRfid134Chafon(tag: String?) {
        super.refrescaRfid134Chafon(tag)
        asignaValores(tag!!)
    }

    override fun refrescaUhf(tag: String?) {
        super.refrescaUhf(tag)
        asignaValores(tag!!)
    }

    override fun refrescaItos(tag: String?) {
        super.refrescaItos(tag)
        asignaValores(tag!!)
    }

    override fun refrescaUhfXminnov(rssi: String?, tag: String?) {
        super.refrescaUhfXminnov(rssi, tag)
        asignaValores(tag!!)
    }

    override fun refrescaBaronA8R5R20(tag: String?) {
        super.refrescaBaronA8R5R20(tag)
        asignaValores(tag!!)
    }

    override fun esperaRfidMobaBtr2() = isWaitingForDevice("16","17")

    override fun esperaRfid134Chafon() = isWaitingForDevice("13", "15")

    override fun esperaRfid125Chafon() = isWaitingForDevice("12", "14")

    override fun esperaRfid125Mini() = isWaitingForDevice("8", "10")

    /**
     * Gives the same result as isWaitingForDevice("7", "20").
     */
    override fun esperaUHF() = isWaitingForDevice("7") || isWaitingForDevice("20")

    override fun esperaRFID() = isWaitingForDevice("1", "4")

    override fun esperaRfidItos() = isWaitingForDevice("21")

    override fun esperaUHFXminnov() = isWaitingForDevice("22")

    override fun esperaBaronA8R5R20() = isWaitingForDevice("23")

    /**
     * The route number is read only after validation passes, and it is not checked, so it may be
     * empty. A new presenter is created for each send and reports back to this activity through
     * success or failure.
     */
    private fun send() {
        if (checkEmptyFields()) {
            progressDialog.show()
            dataModel.routeNumber = AppPreferenceManager.getValueStringGeneric(contexto, appContext.area() + "_pre_app_configuracion_campo_800021_hoja_ruta_ele_manual", "")
            ManualUpPresenter(this).save(this.contexto, appContext.area(), dataModel)
        }
    }

    /**
     * Every check runs even after an earlier one fails, so the user sees a toast for each missing
     * value in one pass. Returns true only when the tag, vehicle, waste, fill level and location
     * are all present.
     */
    private fun checkEmptyFields(): Boolean {
        var valid = true
        if (rfidContainer.text.isEmpty()) {
            valid = false
            showErrorView(rfidContainer)
            showToast("Campo TAG obligatorio")
        } else {
            try {
                dataModel.tag = rfidContainer.text.toString()
            } catch (ex: NumberFormatException) {
                valid = false
                showErrorView(rfidContainer)
            }
        }

        var licensePlate = AppPreferenceManager.getValueStringGeneric(contexto, appContext.area() + "_pre_app_configuracion_campo_800021_vehi_ele_manual", "")
        var waste = AppPreferenceManager.getValueStringGeneric(contexto, appContext.area() + "_pre_app_configuracion_campo_800021_res_ele_manual", "")
        // Uses the same "-1" marker for an unconfigured vehicle as onCreate.
        if (licensePlate.isEmpty() || licensePlate == "-1") {
            showToast(R.string.mandatory_vehicle)
            valid = false
        } else
            dataModel.licenceVehicle = licensePlate

        // The waste setting is only checked for emptiness; "-1" is not treated as missing here.
        if (waste.isEmpty()) {
            showToast(R.string.mandatory_waste)
            valid = false
        } else
            dataModel.waste = waste


        if (containerFill == -1) {
            showToast("Nivel de llenado obligatorio")
            valid = false
        } else
            dataModel.wasteLevel = containerFill

        // Without a fix no save is attempted, even when every other field is valid.
        if (currentLocation == null) {
            valid = false
            showToast(R.string.gps_wrong)
        } else {
            dataModel.location = currentLocation!!
        }

        return valid
    }

    /**
     * Maps each parent currently flashing the error drawable to the background it had before, so
     * overlapping flashes can restore the right one.
     */
    private val backgroundsBeforeError = HashMap<View, Drawable?>()

    /**
     * Paints the field's parent with the error drawable for 1000 ms. Example: if called twice 500
     * ms apart, the second call finds the parent in the map and reuses the saved original rather
     * than the error drawable. The runnable at 1000 ms removes the entry and restores the
     * original, and the one at 1500 ms restores it again.
     */
    private fun showErrorView(view: View) {
        val handler = Handler()
        val parent = view.parent as ViewGroup
        // A parent still showing the error keeps the background saved before it.
        val background = if (backgroundsBeforeError.containsKey(parent)) backgroundsBeforeError[parent] else parent.background
        backgroundsBeforeError[parent] = background
        parent.background = ContextCompat.getDrawable(this, R.drawable.button_selector_error)
        val run = Runnable {
            backgroundsBeforeError.remove(parent)
            // Skips restoring the background once the activity is finishing.
            if (!isFinishing)
                parent.background = background
        }
        handler.postDelayed(run, 1000)
    }

    /**
     * Starts the table sync before closing the dialog. It then launches a new instance through
     * getIntent and finishes this one, so the operator gets an empty form.
     */
    override fun success() {
        syncTables()
        progressDialog.dismiss()
        Utils.mostrarToastTodoOK(this)
        startActivity(getIntent(this, null))
        finish()
    }

    /**
     * Leaves every field as entered so the operator can press send again.
     */
    override fun failure() {
        progressDialog.dismiss()
        AlertDialog.Builder(this)
            .setTitle(R.string.android_server_error_try_later)
            .setMessage(R.string.android_error_al_enviar)
            .setPositiveButton(R.string.android_ok) { d, _ -> d.dismiss() }
            .show()
    }

    /**
     * Stops location updates, which would otherwise keep writing to currentLocation.
     */
    override fun onDestroy() {
        locationManager.onStop()
        super.onDestroy()
    }

    private fun initializeLocation() {
        val location = locationManager.lastKnownLocation
        if (location != null)
            currentLocation = location
    }

    /**
     * The sync result is ignored, and only log messages are forwarded to Controller.
     */
    private fun syncTables() {
        Controller.sincronizaPantallaMvlAServer(this, object : BiblSInterface.SincronizacionListener {
            override fun onComplete(returnCode: Int, message: String?) {}
            override fun enviarLog(ctx: Context, mensaje: String) = Controller.enviarLog(ctx, mensaje)
        }, tables(), etiquetaBBDD, false)
    }

    /**
     * Lists the two tables that sincronizaPantallaMvlAServer sends after a successful save.
     */
    private fun tables(): MutableList<TablaEditor> {
        return ArrayList<TablaEditor>().apply {
            add(TablaEditor(GcoeleT.getInstance(etiquetaBBDD) as TablaBase, 12023))
            add(TablaEditor(GpsdatT.getInstance(etiquetaBBDD) as TablaBase, 12024))
        }
    }

    /**
     * A null or empty read is ignored, which keeps the previous tag and waste display. Both
     * lookups are keyed by the current area and the tag.
     */
    private fun asignaValores(rfid: String?) {
        if (!rfid.isNullOrEmpty()) {
            rfidContainer.text = rfid
            residuo.text = MyApp.getInstance().getSQLiteHelper(this).getResByTag(MyApp.getAppContext().area(), rfid)
            imgResiduo.setImageBitmap(MyApp.getInstance().getSQLiteHelper(this).getObjByTag(MyApp.getAppContext().area(), rfid))
        }
    }

    companion object {
        val TAG: String = ManualUpFormActivity::class.java.simpleName
        /**
         * The map argument is ignored, so the intent carries no extras.
         */
        @JvmStatic
        fun getIntent(context: Context, map: HashMap<String, String?>?): Intent =
                Intent(context, ManualUpFormActivity::class.java)
    }
}
