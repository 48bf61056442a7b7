/*
 * Shows the details of one route sheet (taken from intent extras) and six buttons that each record
 * one phase code (F01, F03, F04, F05, F18, F10) for that sheet. Buttons start enabled or disabled
 * from the time columns stored for the sheet in the local SQLite database. They are disabled again
 * after the server accepts a phase. A confirmed phase is stored in the shared dataModelInicio, may
 * save a GPSDAT row with the current location, and is then sent by send() on a coroutine whose
 * result handleResult applies. F01 first runs a permission check and then a chain of device
 * checks. F01 and F10 both require a three-tap confirmation dialog before any data is saved or
 * sent.
 */
package es.elvano.mediambiante.generica.applications.a29

import android.Manifest
import android.app.AlertDialog as PlatformAlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.example.admincliente.biblsinterface.BiblSInterface
import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacion
import com.example.admincliente.biblsinterface.tables.GpsdatT

import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.bibl.util.Coleccion
import es.elvano.mediambiante.generica.Alarmas.ManagerAlarmEnvioGps
import es.elvano.mediambiante.generica.Alarmas.ManagerAlarmSegimientoContinuo
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng
import es.elvano.mediambiante.generica.Localizacion.FCCLocationManager
import es.elvano.mediambiante.generica.Localizacion.SendGPSService
import es.elvano.mediambiante.generica.Localizacion.data.LocationInvoke
import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.Notificaciones.VariosTimeoutSendGpsNotificacion
import es.elvano.mediambiante.generica.PKCE.RenuevaTokenService
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Services.UtilsServices
import es.elvano.mediambiante.generica.Utils.Utils
import es.elvano.mediambiante.generica.Utils.UtilsGPS
import es.elvano.mediambiante.generica.Utils.UtilsServer
import es.elvano.mediambiante.generica.Utils.extensions.initActionBar
import es.elvano.mediambiante.generica.Utils.extensions.isInternetAvailable
import es.elvano.mediambiante.generica.applications.a29.datainicio.TimesInicioDataModel
import es.elvano.mediambiante.generica.applications.a29.datainicio.TimesInicioFormReporter
import es.elvano.mediambiante.generica.applications.a29.datainicio.TimesInicioResult
import es.elvano.mediambiante.generica.applications.location.DatabaseLocation

import java.util.Calendar
import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * State shared by the methods: currentLocation, kept up to date by the location listener and read
 * by saveGpsDat and fillGpsdat; dataModelInicio, written by each confirmation and copied by
 * send(); and the six buttons, whose enabled state inicioBotones and deshabilitarBotones set.
 */
class BarridoManualIndividualTimesActivity : AppCompatActivity()
{
    companion object {
        @JvmStatic
        fun getIntent(context: Context, args: HashMap<String, String>) = Intent(context, BarridoManualIndividualTimesActivity::class.java)

        val TAG = BarridoManualIndividualTimesActivity::class.java.simpleName
    }

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult handles only results
     * carrying this code and passes any other code to the superclass.
     */
    private val MY_PERMISSIONS_REQUEST_HA_PULSADO_INICIAR = 22

    /**
     * Null until initializeLocation finds a last known position or the listener gets its first
     * fix; while it is null, saveGpsDat stores nothing.
     */
    private var currentLocation: FCCLatLng? = null
    private var databaseLocation: DatabaseLocation? = null
    private lateinit var locationManager: FCCLocationManager

    private lateinit var tv_hoja_ruta_datoView: TextView
    private lateinit var tv_equipo_codigoView: TextView
    private lateinit var tv_equipoView: TextView
    private lateinit var tv_sector_codigoView: TextView
    private lateinit var tv_sectorView: TextView
    private lateinit var tv_matriculaView: TextView
    private lateinit var tv_calcaView: TextView

    private lateinit var buttonInicioView: Button
    private lateinit var buttonInicioDescansoView: Button
    private lateinit var buttonFinDescansoView: Button
    private lateinit var buttonFinView: Button

    private lateinit var buttonLlegadaView: Button
    private lateinit var buttonSalidaView: Button

    val reporterInicio = TimesInicioFormReporter(this)
    
    /**
     * One instance for the activity's lifetime, filled field by field in the confirm handler of
     * alertDialogRun.
     */
    val dataModelInicio: TimesInicioDataModel = TimesInicioDataModel()

    /**
     * Only onLocationChanged does anything: it replaces currentLocation with each new fix. Both
     * timeout callbacks leave the last position as it was.
     */
    private val locationListener = object : FCCLocationManager.FCCLocationListener {
        override fun onLocationChanged(lng: FCCLatLng, location: Location) {
            currentLocation = lng
        }

        override fun onTimeoutWithLocation(lastKnownLocation: FCCLatLng, lastKnownAndroidLocation: Location?) {}

        override fun onTimeoutWithoutLocation() {}
    }

    /**
     * Returns true only when every needed permission is already granted. Otherwise it asks the
     * system for just the missing ones and returns false, and the flow continues in
     * onRequestPermissionsResult. Example: if only READ_PHONE_STATE is missing, the request array
     * holds that one entry.
     */
    private fun checkAndRequestPermissions(): Boolean {
        // TODO se podria quitar READ_PHONE_STATE y modificar el aviso
        val permissionGPS = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        val permissionPhoneState= ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)

        val listPermissionsNeeded = mutableListOf<String>()

        if (permissionGPS != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION)

        if (permissionPhoneState != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE)

        // Background location is a separate runtime permission only on API 29 and later, so it is
        // checked and requested only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Build.VERSION_CODES.Q == 29
            val permissionBackground : Int = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

            if (permissionBackground != PackageManager.PERMISSION_GRANTED)
                listPermissionsNeeded.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }

        if (listPermissionsNeeded.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toTypedArray(), MY_PERMISSIONS_REQUEST_HA_PULSADO_INICIAR)

            return false
        }

        return true
    }

    /**
     * Must run after setContentView, because findViewById looks the ids up in the layout that was
     * set. Every lateinit view field is assigned here before it is first used.
     */
    private fun iniciamosComponentes(){
        tv_hoja_ruta_datoView = findViewById(R.id.tv_hoja_ruta_dato)
        tv_equipo_codigoView = findViewById(R.id.tv_equipo_codigo)
        tv_equipoView = findViewById(R.id.tv_equipo)
        tv_sector_codigoView = findViewById(R.id.tv_sector_codigo)
        tv_sectorView = findViewById(R.id.tv_sector)
        tv_matriculaView = findViewById(R.id.tv_matricula)
        tv_calcaView = findViewById(R.id.tv_calca)

        buttonSalidaView = findViewById(R.id.buttonSalida)
        buttonInicioView = findViewById(R.id.buttonInicio)
        buttonInicioDescansoView = findViewById(R.id.buttonInicioDescanso)
        buttonFinDescansoView = findViewById(R.id.buttonFinDescanso)
        buttonFinView = findViewById(R.id.buttonFin)
        buttonLlegadaView = findViewById(R.id.buttonLlegada)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hr_times)

        initActionBar(R.string.android_app_title_barrido_manual_individual, 20113)

        iniciamosComponentes()

        // The manager must exist before initializeLocation reads its last known location. The
        // listener passed here is what keeps currentLocation updated. It stays registered until
        // onDestroy.
        locationManager = FCCLocationManager(this)
        initializeLocation()
        locationManager.startLocation(FCCLocationManager.CONFIG_PRECISION_ALTA, locationListener, -1)
        databaseLocation = DatabaseLocation(this,MyApp.getAppContext().area())

        // Kotlin's toString on a null extra returns the text "null", so a missing extra shows that
        // word rather than an empty field.
        tv_hoja_ruta_datoView.text = intent.getStringExtra("HR").toString()
        tv_equipo_codigoView.text = intent.getStringExtra("COD_EQUIPO").toString()
        tv_equipoView.text = intent.getStringExtra("DEN_EQUIPO").toString()
        tv_sector_codigoView.text = intent.getStringExtra("COD_SECTOR").toString()
        tv_sectorView.text = intent.getStringExtra("DEN_SECTOR").toString()
        tv_matriculaView.text = intent.getStringExtra("MATRICULA").toString()
        // The CALCA text is read again later: alertDialogRun branches on whether it is empty, and
        // haPulsadoIniciarPermisosOK saves it as the route (recorrido) preference.
        tv_calcaView.text = intent.getStringExtra("CALCA").toString()

        // Runs after the views are bound and the HR extra is available, because it queries the
        // database with that extra and toggles the button fields.
        inicioBotones()

        buttonSalidaView.setOnClickListener{
            // calculaFecha() is evaluated when the button is tapped, so the time shown in the
            // dialog and sent to the server is the tap time, not the time of confirmation.
            alertDialogRun("Salida parque", "F01", intent.getStringExtra("HR").toString(), calculaFecha(), "¿Confirma iniciar la hoja de ruta?")
        }

        buttonInicioView.setOnClickListener{
            alertDialogRun("Inicio servicio", "F03", intent.getStringExtra("HR").toString(), calculaFecha(), "¿Confirma iniciar el servicio?")
        }

        buttonInicioDescansoView.setOnClickListener{
            alertDialogRun("Inicio descanso", "F04", intent.getStringExtra("HR").toString(), calculaFecha(), "¿Confirma iniciar el descanso?")

        }

        buttonFinDescansoView.setOnClickListener{

            alertDialogRun("Fin descanso", "F05", intent.getStringExtra("HR").toString(), calculaFecha(), "¿Confirma finalizar el descanso?")
        }

        buttonFinView.setOnClickListener{
            alertDialogRun("Fin servicio", "F18", intent.getStringExtra("HR").toString(), calculaFecha(), "¿Confirma finalizar el servicio?")
        }

        buttonLlegadaView.setOnClickListener{
            alertDialogRun("Llegada parque", "F10", intent.getStringExtra("HR").toString(), calculaFecha(), "¿Confirma finalizar la hoja de ruta?")
        }
    }

    /**
     * Every confirmation overwrites the single shared dataModelInicio. A later send() therefore
     * works with the phase confirmed last.
     */
    private fun alertDialogRun(title: String, fase: String, hojaRuta: String, calculaFecha: Long, pregunta: String){

        // The formatted text is used both in the dialog message and as dataModelInicio.fecha. The
        // raw millisecond value is kept separately in fechamilis.
        val fecha = Utils.dateLongToDatetimeString2(calculaFecha)

        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage("$pregunta\nCon fecha y hora: "+fecha)
            .setPositiveButton("Confirmar",
                DialogInterface.OnClickListener
                { dialog, _ -> // si se presiona sobre el boton confirmar, se registra la fase


                    dataModelInicio.fase = fase
                    dataModelInicio.numeroHoja = hojaRuta
                    dataModelInicio.fecha = fecha
                    dataModelInicio.fechamilis = calculaFecha

                    // F03, F04, F05 and F18 save their GPS row here, straight away. F01 and F10
                    // save theirs only later, after the three-tap confirmation inside the CALCA
                    // branch below.
                    if (dataModelInicio.fase != "F01" && dataModelInicio.fase != "F10" ){

                        saveGpsDat(dataModelInicio.fase)
                    }

                    // En el Fin de descanso se registra ademas un F03 (inicio de servicio)
                    if (fase == "F05") {
                        Thread.sleep(2000)
                        saveGpsDat("F03")
                    }

                    //Ahora compruebo si el usuario esta Inicio o Fin para hacer el gps, en cambio si es otra fase ejecuto sin
                    // el gps el webservice.
                    if (tv_calcaView.text != ""){

                        // With a non-empty CALCA, F01 and F10 go through the GPS flows and every
                        // other phase is sent directly. With an empty CALCA, every phase,
                        // including F01 and F10, goes to send() with no further GPS step.
                        if (dataModelInicio.fase == "F01"){

                            // Does not send directly: send() runs only at the end of the
                            // permission and device checks started here, and only if they all
                            // pass.
                            haPulsadoIniciar()
                        }else{

                            if (dataModelInicio.fase == "F10"){

                                // Comprobamos si el dispositivo es automatico en hora
                                if (Utils.isTimeAutomatic(this)) {

                                    // The red layout (esContinuo true) is used. On the third tap,
                                    // the F10 row is saved and parar() stops tracking and sends
                                    // the phase.
                                    mostrarDialogConfirmarNumeros({
                                        saveGpsDat("F10")
                                        parar()},true,false,false)

                                } else {

                                    // Without automatic time, nothing is saved or sent for F10,
                                    // although dataModelInicio already holds it.
                                    Utils.mostrarMensaje(this, getString(R.string.android_configure_auto_fecha_hora_titulo), getString(R.string.android_configure_auto_fecha_hora))
                                }
                            }else{
                                send()
                            }
                        }
                    }else{
                        send()
                    }

                    // The confirmation dialog closes right away, even when a later dialog or
                    // network request is still pending.
                    dialog.dismiss()
                }
            )

            .setNegativeButton("Cancelar",
                DialogInterface.OnClickListener
                { dialog, _ -> // si se presiona sobre el boton cancelar, simplemente se cierra el dialogo
                    dialog.dismiss()
                }
            )
            .show()
    }

    /**
     * Runs on GlobalScope, so it is not cancelled when the activity closes. Only
     * reporterInicio.send runs on IO, and handleResult runs back on Main. Any exception ends the
     * coroutine with a short error message to the user.
     */
    private fun send() {
        // The values of this request: a later confirmation overwrites dataModelInicio meanwhile.
        val datos = TimesInicioDataModel(dataModelInicio.fase, dataModelInicio.numeroHoja, dataModelInicio.fecha, dataModelInicio.fechamilis)
        GlobalScope.launch(Dispatchers.Main) {
            try {

                val result = withContext(Dispatchers.IO) {
                    reporterInicio.send(datos)
                }

                handleResult(result, datos)

            } catch(error: Exception) {
                Toast.makeText(this@BarridoManualIndividualTimesActivity, getString(R.string.android_error_al_enviar), Toast.LENGTH_LONG).show()
            }
        }
    }


    /**
     * Runs on the main thread, so it can update views. Only a SuccessResult whose respuesta equals
     * 1 changes state: the buttons and the local route sheet. Every other outcome only shows an
     * error dialog and leaves the buttons as they were, so the user can try again.
     */
    private fun handleResult(result : TimesInicioResult, datos: TimesInicioDataModel) {
        when(result) {
            is TimesInicioResult.SuccessResult -> {
                // datos are the values of the request that produced this result.
                when (result.response.respuesta) {
                    1 -> {
                        // Uses the phase of the request being answered, not the current
                        // dataModelInicio, so an answer that arrives late disables the right
                        // buttons.
                        deshabilitarBotones(datos.fase)
                        // Stores the accepted phase in the local route sheet. The next time the
                        // screen opens, inicioBotones reads these columns back.
                        MyApp.getInstance().getSQLiteHelper(this).actualizarHojaRuta(MyApp.getAppContext().area(), datos)
                        Utils.mostrarToastTodoOK(this)
                    }
                    else -> {
                        // Any respuesta other than 1 lands here.
                        AlertDialog.Builder(this)
                            .setTitle(R.string.android_server_error_try_later)
                            .setMessage("Error en la carga de datos")
                            .setPositiveButton(R.string.android_ok) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
                    }
                }
            }
            is TimesInicioResult.OrderNotFound -> {
                AlertDialog.Builder(this)
                    .setTitle(R.string.android_server_error_try_later)
                    .setMessage(R.string.android_server_error_no_data)
                    .setPositiveButton(R.string.android_ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
            is TimesInicioResult.ServerError -> {
                AlertDialog.Builder(this)
                    .setTitle(R.string.android_server_error_try_later)
                    .setMessage(R.string.android_error_al_enviar)
                    .setPositiveButton(R.string.android_ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }

    // TODO ES HORRIBLE ASI QUE HACER UN ENUM CON LOS BOTONES

    private fun deshabilitarBotones(fase: String){

        // The cases run from a single button (F01, F04) up to all six (F10). F18 disables all
        // buttons but Llegada, so arrival can still be recorded. An unlisted phase changes
        // nothing.
        when(fase){

            "F01" -> { buttonSalidaView.isEnabled = false ; buttonSalidaView.isClickable = false}

            "F03" -> { buttonInicioView.isEnabled = false ; buttonInicioView.isClickable = false
                    buttonSalidaView.isEnabled = false ; buttonSalidaView.isClickable = false}

            "F04" -> { buttonInicioDescansoView.isEnabled = false ; buttonInicioDescansoView.isClickable = false}

            "F05" -> { buttonFinDescansoView.isEnabled = false ; buttonFinDescansoView.isClickable = false
                    buttonInicioDescansoView.isEnabled = false ; buttonInicioDescansoView.isClickable = false}

            "F10" -> { buttonLlegadaView.isEnabled = false ; buttonLlegadaView.isClickable = false
                    buttonFinView.isEnabled = false ; buttonFinView.isClickable = false
                    buttonFinDescansoView.isEnabled = false ; buttonFinDescansoView.isClickable = false
                    buttonInicioDescansoView.isEnabled = false ; buttonInicioDescansoView.isClickable = false
                    buttonInicioView.isEnabled = false ; buttonInicioView.isClickable = false
                    buttonSalidaView.isEnabled = false ; buttonSalidaView.isClickable = false}

            "F18" -> { buttonFinView.isEnabled = false ; buttonFinView.isClickable = false
                    buttonFinDescansoView.isEnabled = false ; buttonFinDescansoView.isClickable = false
                    buttonInicioDescansoView.isEnabled = false ; buttonInicioDescansoView.isClickable = false
                    buttonInicioView.isEnabled = false ; buttonInicioView.isClickable = false
                    buttonSalidaView.isEnabled = false ; buttonSalidaView.isClickable = false}
        }

    }

    /**
     * Current device time in epoch milliseconds.
     */
    private fun calculaFecha(): Long{

        val calendar = Calendar.getInstance()

        return calendar.timeInMillis
    }

    /**
     * Builds a string with one digit for each time column that is null or empty, then sets the
     * buttons from those digits. The checks run in order, and a missing later digit disables
     * earlier buttons again, so the last branches win. Example: only hsp_hor filled gives "23456":
     * Salida off, all others on. If df2_hor is also filled, the result is "2346", and branch 5
     * turns off Fin, FinDescanso, InicioDescanso, Inicio and Salida, which leaves only Llegada.
     */
    private fun inicioBotones(){

        val dbext = MyApp.getInstance().getSQLiteHelper(this)

        var mostrar = ""

        // Digit mapping: 1 is hsp_hor, 2 is di2_hor, 3 is di1_hor, 4 is df1_hor, 5 is df2_hor and
        // 6 is hlp_hor, read by name with getColumnIndex.
        val columns = arrayOf("hsp_hor","di1_hor","df1_hor","hlp_hor","di2_hor","df2_hor")

        val cursor = dbext.valoresHojaRuta(MyApp.getAppContext().area(), intent.getStringExtra("HR").toString(), columns)

        // Only the first row is read. If the query returns no row, mostrar stays empty and every
        // button below ends up disabled.
        if (cursor.moveToFirst()) {

            // getString returns null for an SQL NULL, so both null and the empty string count as
            // "not yet recorded".
            if (cursor.getString(cursor.getColumnIndex("hsp_hor")) == null || cursor.getString(cursor.getColumnIndex("hsp_hor")) == ""){
                mostrar += "1"
            }

            if (cursor.getString(cursor.getColumnIndex("di2_hor")) == null || cursor.getString(cursor.getColumnIndex("di2_hor")) == ""){
                mostrar += "2"
            }

            if (cursor.getString(cursor.getColumnIndex("di1_hor")) == null || cursor.getString(cursor.getColumnIndex("di1_hor")) == ""){
                mostrar += "3"
            }

            if (cursor.getString(cursor.getColumnIndex("df1_hor")) == null || cursor.getString(cursor.getColumnIndex("df1_hor")) == ""){
                mostrar += "4"
            }

            if (cursor.getString(cursor.getColumnIndex("df2_hor")) == null || cursor.getString(cursor.getColumnIndex("df2_hor")) == ""){
                mostrar += "5"
            }

            if (cursor.getString(cursor.getColumnIndex("hlp_hor")) == null || cursor.getString(cursor.getColumnIndex("hlp_hor")) == ""){
                mostrar += "6"
            }


        }

        // Closed before the buttons are touched. The cursor is not used after this point.
        cursor.close()

        // Each digit is appended at most once, so indexOf >= 0 simply tests whether that column
        // was empty.
        if (mostrar.indexOf("1") >= 0){
            buttonSalidaView.isEnabled = true
            buttonSalidaView.isClickable = true

        }else{
            buttonSalidaView.isEnabled = false
            buttonSalidaView.isClickable = false
        }

        if (mostrar.indexOf("2") >= 0){
            buttonInicioView.isEnabled = true
            buttonInicioView.isClickable = true
        }else{
            buttonInicioView.isEnabled = false
            buttonInicioView.isClickable = false
        }

        if (mostrar.indexOf("3") >= 0){

            buttonInicioDescansoView.isEnabled = true
            buttonInicioDescansoView.isClickable = true

        }else{
            buttonInicioDescansoView.isEnabled = false
            buttonInicioDescansoView.isClickable = false
        }

        if (mostrar.indexOf("4") >= 0){

            buttonFinDescansoView.isEnabled = true
            buttonFinDescansoView.isClickable = true

        }else{
            // Without digit 4, both rest buttons are disabled, even if branch 3 had just enabled
            // InicioDescanso.
            buttonInicioDescansoView.isEnabled = false
            buttonInicioDescansoView.isClickable = false

            buttonFinDescansoView.isEnabled = false
            buttonFinDescansoView.isClickable = false
        }

        if (mostrar.indexOf("5") >= 0){

            buttonFinView.isEnabled = true
            buttonFinView.isClickable = true

        }else{
            // A filled df2_hor disables every button before Fin. Only Llegada, handled next, can
            // still be enabled.
            buttonFinView.isEnabled = false
            buttonFinView.isClickable = false

            buttonFinDescansoView.isEnabled = false
            buttonFinDescansoView.isClickable = false

            buttonInicioDescansoView.isEnabled = false
            buttonInicioDescansoView.isClickable = false

            buttonInicioView.isEnabled = false
            buttonInicioView.isClickable = false

            buttonSalidaView.isEnabled = false
            buttonSalidaView.isClickable = false
        }

        if (mostrar.indexOf("6") >= 0){

            buttonLlegadaView.isEnabled = true
            buttonLlegadaView.isClickable = true

        }else{
            // A filled hlp_hor disables all six buttons.
            buttonLlegadaView.isEnabled = false
            buttonLlegadaView.isClickable = false

            buttonFinView.isEnabled = false
            buttonFinView.isClickable = false

            buttonFinDescansoView.isEnabled = false
            buttonFinDescansoView.isClickable = false

            buttonInicioDescansoView.isEnabled = false
            buttonInicioDescansoView.isClickable = false

            buttonInicioView.isEnabled = false
            buttonInicioView.isClickable = false

            buttonSalidaView.isEnabled = false
            buttonSalidaView.isClickable = false
        }
    }

    /**
     * Any exception thrown by the permission check or by the chain of checks that follows is
     * caught here. It is logged and shown as a short toast instead of propagating.
     */
    fun haPulsadoIniciar() {

        try {

            // When this is false, the system permission dialog is shown, and
            // onRequestPermissionsResult calls haPulsadoIniciarPermisosOK if everything is
            // granted.
            if (checkAndRequestPermissions()){


                haPulsadoIniciarPermisosOK()

            }

        } catch (e: Exception){
            e.printStackTrace()
            Toast.makeText(this, getString(R.string.android_error_inesperado), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Saves the tracking preferences that fillGpsdat reads, then checks location, internet,
     * automatic time, notifications, GPS plus network, and battery optimisation, in that order.
     * The first check that fails shows its prompt and stops, so the user must tap Salida again.
     * Only when all pass does the green three-tap dialog appear.
     */
    fun haPulsadoIniciarPermisosOK() {

        val recorrido = tv_calcaView.text.toString()
        // The cuartel preference is always written as "0" from this screen.
        val cuartel = "0"

        // The route preference is overwritten only when the text is non-empty, so an empty CALCA
        // leaves any previous value in place.
        if (recorrido.isNotEmpty()){
            AppPreferenceManager.setValueStringGeneric(this, MyApp.getAppContext().area() + "__recorrido_envio_gps", recorrido)
        }else{

            // Marks the team code field as required, even though the value checked is CALCA.
            tv_equipo_codigoView.error = "Obligatorio"
        }

        AppPreferenceManager.setValueStringGeneric(this, MyApp.getAppContext().area() + "__cuartel_envio_gps", cuartel)

        // An empty route skips every device check and shows only the message about route and
        // cuartel.
        if (recorrido.isNotEmpty()){

            if (SendGPSService.isLocationEnabled(this)) {

                if (isInternetAvailable()) {

                    // Comprobamos si el dispositivo es automatico en hora
                    if (Utils.isTimeAutomatic(this)) {

                        if (SendGPSService.isNotificationEnabled(this)) {

                            if (UtilsGPS.isGpsTrueYNetworkTrue(this)) {

                                if (Utils.isIgnoringBatteryOptimizations(this)) {

                                    // Order matters: the F01 row must be saved (using the
                                    // preferences just written) before tracking starts. send()
                                    // then reports the phase already in dataModelInicio.
                                    mostrarDialogConfirmarNumeros({
                                        saveGpsDat("F01")
                                        // Starts the GPS sending service with mode value 1.
                                        // parar() later restarts it with 2.
                                        SendGPSService.actionIniciarEnvioGPS(this, 1,true,true)
                                        send()},false,false,true)

                                } else {

                                    Utils.chekIgnoringBatteryOptimizations(this)
                                }

                            } else {

                                UtilsGPS.buildAlertMessageNoGpsTrueYNetworkTrue(this,null)
                            }

                        } else {

                            SendGPSService.checkNotification(this)
                        }

                    } else {

                        Utils.mostrarMensaje(this, getString(R.string.android_configure_auto_fecha_hora_titulo), getString(R.string.android_configure_auto_fecha_hora))
                    }

                } else {

                    Utils.mostrarMensaje(this, null, getString(R.string.android_necesario_internet_v2))
                }

            } else {

                SendGPSService.checkLocation(this)
            }

        } else {

            Utils.mostrarMensaje(this, getString(R.string.android_necesario_recorrido_y_cuartel_titulo), getString(R.string.android_necesario_recorrido_y_cuartel))
        }
    }

    /**
     * Shows a dialog that runs the listener only after b1, b2 and b3 are tapped in that order.
     * Which layout is used depends on the first true flag: esContinuo gives red, esInforme gives
     * blue, esModoInicio gives green. At least one flag must be true, because dialogView is
     * dereferenced with !! below. Each call builds new views, so progress never carries over
     * between dialogs.
     */
    fun mostrarDialogConfirmarNumeros(confirmacionCorrectaListener: View.OnClickListener, esContinuo: Boolean, esInforme : Boolean, esModoInicio : Boolean) {
        val builder = PlatformAlertDialog.Builder(this)

        var dialogView : View? = null
        if(esContinuo) {
            dialogView = this.getLayoutInflater().inflate(R.layout.parar_dialog_rojo, null)
        } else if (esInforme) {
            dialogView = getLayoutInflater().inflate(R.layout.parar_dialog_azul, null)
        } else if (esModoInicio){
            dialogView = getLayoutInflater().inflate(R.layout.parar_dialog_verde, null)
        }

        builder.setView(dialogView)

        builder.setNegativeButton(android.R.string.cancel, null)
        val dialog = builder.create()
        // The three layouts are expected to contain buttons with ids b1, b2 and b3.
        val b1Button = dialogView!!.findViewById(R.id.b1) as Button

        // Hiding the button is the only record that step one is done; the later handlers check its
        // visibility.
        b1Button.setOnClickListener {
            b1Button.visibility = Button.INVISIBLE
        }

        val b2Button = dialogView.findViewById(R.id.b2) as Button
        // Tapping b2 before b1 only shows a toast and does not hide b2.
        b2Button.setOnClickListener {
            if (b1Button.visibility == Button.INVISIBLE) {
                b2Button.visibility = Button.INVISIBLE
            } else {
                Toast.makeText(this, getString(R.string.android_pulse_primero_boton1), Toast.LENGTH_LONG).show()
            }
        }

        val b3Button = dialogView.findViewById(R.id.b3) as Button
        // The listener runs only when both b1 and b2 are hidden. Any earlier tap just shows which
        // button must be pressed first.
        b3Button.setOnClickListener {
            if (b1Button.visibility == Button.INVISIBLE) {
                if (b2Button.visibility == Button.INVISIBLE) {
                    dialog.dismiss()

                    // The dialog is dismissed first, then the listener gets b3 as its view. The
                    // cancel button closes the dialog without calling the listener.
                    confirmacionCorrectaListener.onClick(it)
                } else {
                    Toast.makeText(this, getString(R.string.android_pulse_primero_boton2), Toast.LENGTH_LONG).show()
                }
            } else {
                Toast.makeText(this, getString(R.string.android_pulse_primero_boton1), Toast.LENGTH_LONG).show()
            }
        }

        dialog.show()
    }

    /**
     * Stops the GPS service and the continuous-tracking alarm, then starts the service again with
     * mode value 2 before sending the F10 phase. The pending-timeout notification is cancelled
     * last.
     */
    fun parar() {

        SendGPSService.actionPararEnvioGPS(this, true)

        ManagerAlarmSegimientoContinuo.stopAlmarma(this)

        SendGPSService.actionIniciarEnvioGPS(this, 2, true, true)

        send()

        VariosTimeoutSendGpsNotificacion(this).cancelar()
    }

    /**
     * The map is pre-filled with GRANTED for each needed permission, so permissions left out of
     * the request because they were already granted still count as granted. The actual results
     * then overwrite those entries. An empty grantResults (an interrupted request) does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == MY_PERMISSIONS_REQUEST_HA_PULSADO_INICIAR) {

            val perms = mutableMapOf<String, Int>()
            perms[Manifest.permission.ACCESS_FINE_LOCATION] = PackageManager.PERMISSION_GRANTED
            perms[Manifest.permission.READ_PHONE_STATE] = PackageManager.PERMISSION_GRANTED

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Build.VERSION_CODES.Q == 29
                perms[Manifest.permission.ACCESS_BACKGROUND_LOCATION] = PackageManager.PERMISSION_GRANTED

                // On API 29 and later, all three permissions must be granted before the start flow
                // continues.
                if (grantResults.isNotEmpty()) {

                    for (i in permissions.indices)
                        perms[permissions[i]] = grantResults[i]

                    if (perms[Manifest.permission.ACCESS_FINE_LOCATION] == PackageManager.PERMISSION_GRANTED &&
                        perms[Manifest.permission.READ_PHONE_STATE] == PackageManager.PERMISSION_GRANTED &&
                        perms[Manifest.permission.ACCESS_BACKGROUND_LOCATION] == PackageManager.PERMISSION_GRANTED) {

                        // All Permissions Granted
                        haPulsadoIniciarPermisosOK()

                    } else {

                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {

                            // If the system would still show a rationale, a dialog explains the
                            // need. On API 29 and later, its positive button opens the app's
                            // settings screen instead of asking again.
                            Utils.showDialogOK(this, getString(R.string.android_necesario_localizacion_y_estado_telefono_segundo_plano)) { _, which ->
                                if (which == AlertDialog.BUTTON_POSITIVE)
                                    LanzadorPantallas.pantallaApplicationDetailsSettings(this)
                            }

                        } else {

                            // With no rationale to show, the system will not ask again, so only a
                            // toast pointing to settings is shown.
                            Toast.makeText(this, getString(R.string.android_ajustes_permiso_gps_estado_telefono), Toast.LENGTH_LONG).show()
                        }
                    }
                }
            } else {

                // Before API 29, only fine location and phone state are required.
                if (grantResults.isNotEmpty()) {

                    for (i in permissions.indices)
                        perms[permissions[i]] = grantResults[i]

                    if (perms[Manifest.permission.ACCESS_FINE_LOCATION] == PackageManager.PERMISSION_GRANTED &&
                        perms[Manifest.permission.READ_PHONE_STATE] == PackageManager.PERMISSION_GRANTED) {

                        // All Permissions Granted
                        haPulsadoIniciarPermisosOK()

                    } else {

                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {

                            // Before API 29, the positive button asks for the missing permissions
                            // again. That result comes back through this same method.
                            Utils.showDialogOK(this, getString(R.string.android_necesario_localizacion_y_estado_telefono)) { _, which ->
                                if (which == AlertDialog.BUTTON_POSITIVE)
                                    checkAndRequestPermissions()
                            }

                        } else {

                            Toast.makeText(this, getString(R.string.android_ajustes_permiso_gps_estado_telefono), Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Guarda la posicion en GPSDAT y, salvo para F01, F10 y F05, lanza la sincronizacion
     * si el servicio de renovacion de token esta en marcha.
     */
    private fun saveGpsDat(tipoLectura : String) {
        // Without any location fix, nothing is stored and the user sees the generic error toast.
        // The caller's other steps, such as send(), still run.
        if (currentLocation == null) {
            Toast.makeText(this, getString(R.string.android_error_inesperado), Toast.LENGTH_SHORT).show()
            return
        }

        // fillGpsdat is called only after the null check above, which its !! relies on.
        val gpsSaved = Database().insertGPSDAT(this, MyApp.getAppContext().area(), fillGpsdat(this, tipoLectura))

        // The sync is started only when the row was actually stored and the token renewal service
        // is running. Otherwise the row stays in the local table.
        if (gpsSaved && tipoLectura != "F01" && tipoLectura != "F10" && tipoLectura != "F05"
            && UtilsServices.isServiceRunning(RenuevaTokenService::class.java, this)){

            LocationInvoke.webServiceSync(this, MyApp.getAppContext().area(), 6, 1, true, false)

        }

    }

    private fun sincronizacion(){

        val area = MyApp.getAppContext().area()

        MyApp.getAppContext().application()

        val columnas = mutableListOf("p_hoja")

        val valores = mutableListOf(intent.getStringExtra("HR").toString())

        val params : Map<String, String> = Coleccion.mapa(columnas.toTypedArray(),valores.toTypedArray())

        Database.syncTipologiesGeneric(
            MyApp.getContext(),
            object : BiblSInterface.SincronizacionListener{

                override fun onComplete(codigo: Int, mensaje: String?) {

                }

                override fun enviarLog(context: Context, mensaje: String) {

                }
            },
            false,
            "ANDHRM01",
            area,
            MyApp.getAppContext().server(),
            listOf(TablaEditor(GpsdatT.getInstance(area),12028)),
            params,
            object : NotificadorSinronizacion {

                override fun progreso(soporte: String, actual: Int, total: Int) {

                }

                override fun notifica(soporte: String, msj: String) {

                }
            }
        ) }

    /**
     * Builds one GPSDAT row from the current location, the tracking preferences saved by
     * haPulsadoIniciarPermisosOK, device data and the given reading type. Fields this screen does
     * not provide are set to null.
     */
    private fun fillGpsdat(context: Context, tipoLectura : String ): GpsdatT.Gpsdat {

        // Requires a location from initializeLocation or the listener. saveGpsDat does not call
        // this while none has arrived yet.
        val coordenadas = currentLocation!!
        val area = MyApp.getAppContext().area()
        val recorrido = AppPreferenceManager.getPreAppConfiguracionCampo(context, area + "__recorrido_envio_gps", "")
        val cuartel = AppPreferenceManager.getPreAppConfiguracionCampo(context, area + "__cuartel_envio_gps", "")
        val usuario = MyApp.getAppContext().user()
        val tlfUsuario = AppPreferenceManager.getPreAppConfiguracionCampo(context, area + "__telefono_gps", "")


        return GpsdatT.Gpsdat().apply {
            lat = coordenadas.latitude
            lon = coordenadas.longitude
            precision = coordenadas.accuracy
            // versionCode turned into a double. Example: version code 57 gives 57.0.
            versionApp = context.packageManager.getPackageInfo(context.packageName, 0).versionCode * 1.0
            temporizador = ManagerAlarmEnvioGps.getIntervaloSecondAlarmSendGps(context).toDouble()
            // Stays null when getBatteryLevel returns null.
            bateria = Utils.getBatteryLevel(context)?.toDouble()
            // The stored sequence plus one, without writing it back. Example: a stored 41 gives
            // 42.0; with no stored value, the 0 default gives 1.0.
            secuencia = AppPreferenceManager.getValueLongGeneric(context, "secuencia_sendgps", 0L).toDouble() + 1
            imei = Utils.getImei(context)
            ipV4 = UtilsServer.getIPAddress(true)
            direccionPos = null
            this.tipoLectura = tipoLectura
            numSatelites = null
            fecha = Calendar.getInstance()
            this.recorrido = recorrido
            this.cuartel = cuartel
            origenCoordenadas = null
            motivoEnvio = null
            numTelefono = null
            fechaInicioLlamada = null
            fechaFinLlamada = null
            this.usuario = usuario
            this.tlfUsuario = tlfUsuario
        }
    }

    /**
     * Seeds currentLocation so that a phase confirmed before the first live fix can still be
     * saved. If there is no last known location, it stays null.
     */
    private fun initializeLocation() {
        val location = locationManager.lastKnownLocation
        if (location != null)
            currentLocation = location

    }

    /**
     * Stops the location updates started in onCreate, so the manager no longer calls the listener
     * held by this activity.
     */
    override fun onDestroy() {
        locationManager.onStop()
        super.onDestroy()
    }

}
