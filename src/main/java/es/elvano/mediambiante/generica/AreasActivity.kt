/*
 * Shows the list of areas the user may enter, lets the user filter it by name, refresh it from the
 * server with a pull-down gesture, and enter an area, which opens that area's database off the
 * main thread before the next screen is launched. On creation it starts the token renewal service
 * if it is not running, fills the list from the local repository and asks for runtime permissions.
 * The permission result callback then either follows a redirection carried in the launching intent
 * or auto-enters a single area, builds the custom action bar and starts the first server sync. All
 * coroutines run on the main dispatcher under one Job whose children are cancelled on destroy and
 * when a logout is cancelled.
 */
package es.elvano.mediambiante.generica

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.example.admincliente.biblsinterface.Utils.PreferenceManagerB

import es.elvano.mediambiante.generica.Adapter.AreasAdapter
import es.elvano.mediambiante.generica.ClasesModel.RedireccionPantallas
import es.elvano.mediambiante.generica.Controller.Controller
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.PKCE.RenuevaTokenService
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager
import es.elvano.mediambiante.generica.Services.UtilsServices
import es.elvano.mediambiante.generica.Utils.Utils
import es.elvano.mediambiante.generica.Utils.extensions.isEmpty
import es.elvano.mediambiante.generica.Utils.extensions.isInternetAvailable
import es.elvano.mediambiante.generica.Utils.logging.logException
import es.elvano.mediambiante.generica.Utils.logging.logInfo
import es.elvano.mediambiante.generica.authentication.UserAuthCredentials
import es.elvano.mediambiante.generica.core.PreferencesAppContext
import es.elvano.mediambiante.generica.core.SyncAreasAction
import es.elvano.mediambiante.generica.core.SyncAreasResult
import es.elvano.mediambiante.generica.core.areas.AreaDataModel
import es.elvano.mediambiante.generica.ui.decoration.SpaceItemDecoration

import java.text.Normalizer

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implementing CoroutineScope lets every plain launch call in this activity use the
 * coroutineContext below.
 */
class AreasActivity : ActivityPadre(), CoroutineScope {

    companion object {
        const val TAG = "AreasActivity"
        /**
         * Key of the intent extra that holds a RedireccionPantallas serialized as JSON, read by
         * redireccionarSiCorresponde.
         */
        val NAME_EXTRA_INTENT_REDIRECCION = "redireccion"
        internal val RESULT_SETTINGS = 1
        internal val RESULT_SETTINGS_DESARROLLO = 2
    }

    private val job = Job()
    /**
     * Coroutines start on the main thread, so they can touch views directly; blocking work is
     * moved to Dispatchers.IO with withContext or async.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main
    /**
     * Created on first use; a tap on any row is routed to onClickRowItem.
     */
    private val areasAdapter by lazy { AreasAdapter() {
        onClickRowItem(it)
    } }
    private val gv by lazy { findViewById<RecyclerView>(R.id.gridView1) }
    private val swipeRefreshView by lazy { findViewById<SwipeRefreshLayout>(R.id.swipe_refresh) }
    private val threadExecutorsHandler by lazy { MyApp.getInstance().threadExecutorsHandler }
    /**
     * The filter bar and its field stay null until initActionBar runs from the permission
     * callback, which is why the menu handler reaches them only through safe calls.
     */
    private var linearFilter: LinearLayout? = null
    private var editTextFilter: EditText?=null
    private var progressDialog: ProgressDialog?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu_areas)
        super.onCreateBegin()
        MyApp.flagGetAreasAndroidTerminado = true
        PreferenceManagerB.setVecesMensaje(contexto, "0")
        // Iniciamos el servicio para renovar el Token de la API
        if (!UtilsServices.isServiceRunning(RenuevaTokenService::class.java, this)) {
            // The running-service check keeps a recreated activity from sending the service
            // another start request.
            startService(Intent(this, RenuevaTokenService::class.java))
        }
        // setupViews must run before the permission request, because the permission callback reads
        // the adapter items to redirect or auto-enter an area.
        setupViews()
        requestPremission()
        super.onCreateEnd()
    }

    private fun setupViews() {
        gv.apply {
            adapter = areasAdapter
            layoutManager = LinearLayoutManager(this@AreasActivity, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(SpaceItemDecoration(this@AreasActivity, R.dimen.space_5))
        }

        // The locally stored areas are shown at once; refreshPermissions later replaces them with
        // the server's list.
        areasAdapter.items = areasRepository.allAreas()
        swipeRefreshView.setOnRefreshListener { refreshPermissions() }
    }

    /**
     * Returns true only when the list holds exactly one area, after entering it. For example, one
     * item opens that area; zero or three items return false and the list stays on screen. It is
     * called with the local list, before the first sync finishes.
     */
    private fun siSoloUnAreaEntraEnElla(): Boolean {
        if (areasAdapter.items.size == 1) {
            val item = areasAdapter.items.firstOrNull()
            if (item != null) {
                onClickRowItem(item)
                return true
            }
        }
        return false
    }
    /**
     * A null item is ignored, and a plain row tap never carries redirection data.
     */
    fun onClickRowItem(item: AreaDataModel?) {
        item?.let { onClickEtiqueta(it, null) }
    }

    /**
     * Without internet, an area can only be entered if its id is in the list of synchronised areas
     * kept in preferences. For example, offline with id "7" missing from that list shows the
     * message and stays here; online, any area proceeds. A null area, such as a redirect to an
     * unknown id, does nothing.
     */
    private fun onClickEtiqueta(area: AreaDataModel?, redireccionPantallas: RedireccionPantallas?) {
        if (area != null) {
            if (!isInternetAvailable() && !AppPreferenceManager.getListaAreasSincronizadas(this).contains(area.id)) {
                Utils.mostrarMensaje(this, getString(R.string.android_necesario_internet), getString(R.string.android_necesario_internet_area))
            } else {
                irSiguientePantalla(area, redireccionPantallas)
            }
        }
    }

    /**
     * Searches only the items currently held by the adapter and returns null when no id matches.
     */
    private fun getArea(id: String): AreaDataModel? {
        return areasAdapter.items.firstOrNull { it.id == id }
    }

    /**
     * Returns true whenever the extra parses into a redirection with a non-null area, even if that
     * area is then not found or cannot be entered offline. A missing extra or a parse exception
     * yields false, so the caller falls back to the single-area check.
     */
    private fun redireccionarSiCorresponde(): Boolean {
        var result = false

        // Comprueba si el intent pide ir directamente a un área
        val extras = intent.extras
        if (extras != null) {
            val jsonRedireccion = extras.getString(NAME_EXTRA_INTENT_REDIRECCION, null)
            if (jsonRedireccion != null) {
                try {
                    val redireccionPantallas = Utils.getGsonBugCorregido().fromJson(
                            jsonRedireccion, RedireccionPantallas::class.java
                    )
                    if (redireccionPantallas != null && redireccionPantallas.area != null) {
                        logInfo(TAG, "Redirecciona a area ${redireccionPantallas.area}")
                        // The area is converted to a String because getArea compares ids as
                        // strings.
                        val area = getArea(redireccionPantallas.area.toString())
                        onClickEtiqueta(area, redireccionPantallas)
                        result = true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        return result
    }

    /**
     * The database for the area is obtained on the IO dispatcher first, and only afterwards is the
     * current area set and the next screen launched. The launch belongs to this activity's job, so
     * destroying the activity cancels a pending entry.
     */
    private fun irSiguientePantalla(area: AreaDataModel, redireccionPantallas: RedireccionPantallas?) {
        launch {
            withContext(Dispatchers.IO) {
                MyApp.getInstance().obtainDatabase(area.id)
            }
            appContext.setCurrentArea(area.id)
            LanzadorPantallas.pantallaCargaAplicaciones(this@AreasActivity, redireccionPantallas)
        }
    }

    /**
     * Builds the toolbar's custom view with title, logo and filter field. It runs from the
     * permission callback, so these views exist only after the permission request has been
     * answered. supportActionBar!! throws if the activity has no action bar.
     */
    private fun initActionBar() {
        supportActionBar!!.apply {
            setDisplayShowHomeEnabled(false)
            setDisplayShowCustomEnabled(true)
            setDisplayShowTitleEnabled(false)
            val mCustomView: View = layoutInflater.inflate(R.layout.action_bar_view_menu_etiquetas,  null)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)

            mCustomView.layoutParams = params;
            customView = mCustomView
            (mCustomView.parent as Toolbar).setContentInsetsAbsolute(0, 0)
            (customView.findViewById<View>(R.id.textViewTitulo) as TextView).text = getString(R.string.android_etiquetas)

            val imageButton = customView.findViewById<ImageButton>(R.id.imageButton)
            val imageButtonLogo = customView.findViewById<ImageView>(R.id.imageTitle)
            // The logo is read from a cached icon file, with the launcher icon as fallback when
            // that file cannot be used.
            Utils.setImageFromFileOrDefault(
                    this@AreasActivity,
                    imageButtonLogo,
                    Database.nombreIconoCache(20082, this@AreasActivity),
                    R.mipmap.ic_launcher,
                    false)
            supportActionBar!!.title = getString(R.string.android_etiquetas)

            // Tapping the logo opens the password dialog that leads to the user mode choice.
            imageButtonLogo.setOnClickListener {
                showPassDialog(this@AreasActivity)
            }
            linearFilter = customView.findViewById(R.id.linearFilterToolbar)
            editTextFilter = customView.findViewById(R.id.editTextFilter)
            // Tints the field's background drawable white.
            editTextFilter?.background?.setColorFilter(ContextCompat.getColor(this@AreasActivity,android.R.color.white), PorterDuff.Mode.SRC_IN)

            // Every change to the text filters again from the full repository list, not the list
            // currently shown, so deleting characters widens the results again.
            editTextFilter?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    filter(s.toString())
                }

                override fun afterTextChanged(s: Editable) {}
            })
        }
    }

    /**
     * Case- and accent-insensitive substring match on the area name. For example, "Almacén Norte"
     * becomes "almacen norte" and matches the text "ALMAC" or "almacen"; empty text matches every
     * area.
     */
    private fun filter(text: String) {
        areasAdapter.items = areasRepository.allAreas().filter {
            it.name?.lowercase()!!.unaccent()
                    .contains(text.lowercase().unaccent()) }
    }

    /**
     * NFD normalization splits an accented letter into its base letter plus combining marks, and
     * the regex then removes the marks, so "é" becomes "e".
     */
    fun CharSequence.unaccent(): String {
        val regex = "\\p{InCombiningDiacriticalMarks}+".toRegex()
        val temp = Normalizer.normalize(this, Normalizer.Form.NFD)
        return regex.replace(temp, "")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_areas_activity, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Runs each time the menu is prepared, so the disconnect item always shows the current
        // user name in parentheses.
        menu.findItem(R.id.action_desconectar).title = "${getString(R.string.android_desconectar)} ($usuario)"
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_desconectar-> {
                // Confirmation dialog: only the button labelled as disconnect calls logout, and
                // the other one just closes the dialog.
                AlertDialog.Builder(this)
                        .setCancelable(true)
                        .setMessage(getString(R.string.android_seguro_desconectar_usuario, usuario))
                        .setCancelable(false)
                        .setNegativeButton(getString(R.string.android_desconectar), DialogInterface.OnClickListener {
                            dialog, id -> logout()
                        })
                        .setPositiveButton(getString(R.string.android_cancelar), DialogInterface.OnClickListener {
                            dialog, id ->  }).create().show()
                return true
            }
            R.id.action_find -> {
                // Toggles the filter bar. Hiding it also hides the keyboard; showing it focuses
                // the field and opens the keyboard. The typed text is not cleared, so the list
                // stays filtered while the bar is hidden.
                if(linearFilter?.visibility == View.VISIBLE) {
                    linearFilter?.visibility= View.GONE
                    hideKeyboard()
                } else {
                    linearFilter?.visibility= View.VISIBLE
                    editTextFilter?.requestFocus()
                    openKeyBoard()
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * cancelDisconnect runs first, closing any earlier progress dialog and cancelling running
     * coroutines, including a pending sync or area entry. The disconnect then runs on the IO
     * dispatcher, and the dialog is dismissed and the login screen opened only after it completes.
     */
    private fun logout() {
        cancelDisconnect()
        progressDialog = ProgressDialog(this).apply {
            setTitle("Desconectando...")
            setMessage("Espere...")
            setCancelable(false)
            // Cancelling cancels the job's children, so await throws a cancellation and the login
            // screen is not opened.
            setButton(ProgressDialog.BUTTON_NEUTRAL, "Cancelar") { _, _ -> cancelDisconnect() }
            show()
        }

        launch {
            async(Dispatchers.IO) {
                Controller.actionBotonDesconectar(this@AreasActivity)
            }.await()
            progressDialog?.dismiss()
            LanzadorPantallas.pantallaLogin(this@AreasActivity)
        }
    }

    private fun cancelDisconnect() {
        progressDialog?.dismiss()
        // cancelChildren leaves the job itself active, so later launch calls on this activity
        // still start.
        job.cancelChildren()
    }

    /**
     * Runs on every return to this screen, so reader and scale services started from other screens
     * are stopped here.
     */
    override fun onResume() {
        super.onResume()
        // Detiene los servicios de lectores y báscula
        Controller.pararServicioLectorDiscoveryUHF(this)
        Controller.pararServicioLectorRfid125Mini(this)
        Controller.pararServicioLectorRfid125Chafon(this)
        Controller.pararServicioLectorRfid134Chafon(this)
        Controller.pararServicioBasculaDnx60(this)
        Controller.pararServicioLectorItos(this)
        Controller.pararServicioLectorUHFXminnov(this)
        Controller.pararServicioLectorBaronA8R5R20(this)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Back never simply leaves this screen; it asks first, and confirming calls finishAffinity,
     * which finishes every activity in the task.
     */
    override fun onBackPressed() {
        showCloseDialog()
    }

    private fun showCloseDialog() {
        AlertDialog.Builder(this)
                .setTitle("\u00bfEst\u00e1s seguro?")
                .setMessage("\u00bfQuieres cerrar AppVisi\u00f3n?")
                .setPositiveButton(android.R.string.ok) { _, _ -> finishAffinity() }
                .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .show()
    }

    /**
     * Used by pull-to-refresh and by the first sync after the permission request. The spinner is
     * shown before the sync and hidden when it ends, whatever the result. Success replaces the
     * adapter items, which also drops any filtered view. An error is only logged, and the previous
     * list stays.
     */
    private fun refreshPermissions() {
        val action = SyncAreasAction()
        swipeRefreshView.isRefreshing = true
        launch {
            val result = withContext(Dispatchers.IO) {
                action.execute(UserAuthCredentials.createCredentials(PreferencesAppContext()))
            }
            swipeRefreshView.isRefreshing = false
            when (result) {
                is SyncAreasResult.Success ->
                    areasAdapter.items = result.areas
                is SyncAreasResult.SyncError ->
                    logException(result.e)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels coroutines still running so they do not touch this activity's views after it is
        // destroyed.
        job.cancelChildren()
    }

    /**
     * Asks for a password; the right entry closes the dialog and calls Utils.elegirModoUsuario
     * with the given activity.
     */
    fun showPassDialog (context: Activity) {
        val layout = context.layoutInflater.inflate(R.layout.pass_dialog, null)

        val alertDg =
                AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.android_enter_pass))
                        .setView(layout)
                        .setPositiveButton(android.R.string.ok) { _, _ ->
                            val editTextPassword = layout.findViewById<EditText>(R.id.editText)
                            if (editTextPassword.isEmpty()) {
                                Toast.makeText(context,R.string.android_enter_pass,Toast.LENGTH_LONG).show()
                            }
                            if (editTextPassword.text.toString() != "fccsa") {
                                Toast.makeText(context, context.getString(R.string.android_wrong_pass),Toast.LENGTH_LONG).show()
                            }
                        }
                        .setNegativeButton(android.R.string.cancel, null)
                        .create()

        // Sustituye el listener del botón positivo para no cerrar el diálogo si la contraseña es incorrecta
        alertDg.setOnShowListener {
            // Replacing the positive button's listener after the dialog is shown stops the default
            // auto-dismiss, so an empty or wrong entry shows a toast and leaves the dialog open
            // for another try.
            val button = alertDg.getButton(AlertDialog.BUTTON_POSITIVE)
            button.setOnClickListener {
                val s = alertDg.findViewById<EditText>(R.id.editText)
                if (s.text.toString().isNotEmpty()) {
                    if (s.text.toString()=="fccsa") {
                        alertDg.dismiss()
                        Utils.elegirModoUsuario(context)
                    }
                    else {
                        Toast.makeText(context,context.getString(R.string.android_wrong_pass),Toast.LENGTH_LONG).show()
                    }
                }
                else {
                    Toast.makeText(context,context.getString(R.string.android_wrong_pass),Toast.LENGTH_LONG).show()
                }
            }
        }

        alertDg.show()

    }

    private fun openKeyBoard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Shows the soft keyboard for the filter field with no extra flags.
        imm.showSoftInput(editTextFilter, 0)
    }

    /**
     * Returns false when hiding fails, for example when no view has focus and currentFocus!!
     * throws.
     */
    private fun hideKeyboard(): Boolean {
        try {
            val inputMethodManager = getSystemService(
                    Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Chooses the permission list by SDK level, with each later assignment replacing the earlier
     * one. From Q it adds background location and manage external storage; from TIRAMISU it drops
     * write external storage and adds the three media read permissions.
     */
    private fun requestPremission () {
        var PERMISSIONS_STORAGE = arrayOf(
                Manifest.permission.INTERNET ,
                Manifest.permission.ACCESS_COARSE_LOCATION ,
                Manifest.permission.WRITE_EXTERNAL_STORAGE ,
                Manifest.permission.READ_PHONE_STATE ,
                Manifest.permission.ACCESS_NETWORK_STATE ,
                Manifest.permission.CHANGE_WIFI_STATE ,
                Manifest.permission.CHANGE_NETWORK_STATE ,
                Manifest.permission.CAMERA
        )
        if( android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ) {
            PERMISSIONS_STORAGE =  arrayOf (
                    Manifest.permission.INTERNET ,
                    Manifest.permission.ACCESS_COARSE_LOCATION ,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE ,
                    Manifest.permission.READ_PHONE_STATE ,
                    Manifest.permission.ACCESS_NETWORK_STATE ,
                    Manifest.permission.CHANGE_WIFI_STATE ,
                    Manifest.permission.CHANGE_NETWORK_STATE ,
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION ,
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
        }

        if( android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ) {
            PERMISSIONS_STORAGE =  arrayOf (
                    Manifest.permission.INTERNET ,
                    Manifest.permission.ACCESS_COARSE_LOCATION ,
                    Manifest.permission.READ_PHONE_STATE ,
                    Manifest.permission.ACCESS_NETWORK_STATE ,
                    Manifest.permission.CHANGE_WIFI_STATE ,
                    Manifest.permission.CHANGE_NETWORK_STATE ,
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION ,
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
            )
        }


        // Request code 0; the result callback below does not check it.
        ActivityCompat.requestPermissions(
                activity,
                PERMISSIONS_STORAGE,
                0
        )
    }


    /**
     * Runs once the permission request has been answered, whatever was granted. Order matters:
     * redirection or single-area entry first, using the local list, then the action bar, then the
     * server sync.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        // Si hay que redireccionar a un área se hace; si no, se entra directamente cuando solo hay una
        if (!redireccionarSiCorresponde()) {
            siSoloUnAreaEntraEnElla()
        }
        initActionBar()
        refreshPermissions()
    }
}
