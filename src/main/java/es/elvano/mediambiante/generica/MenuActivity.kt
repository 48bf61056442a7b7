/*
 * Shows the applications available in the current area as a filterable list and opens the chosen
 * application's menu screen. It also handles settings, developer settings, synchronisation and
 * disconnecting the user. onCreate builds the adapter from areasRepository, turns logging to file
 * on or off, and builds the custom action bar holding the filter field. It then either follows a
 * redirection passed in the intent or opens the only application directly. Every opening of an
 * application goes through the private irPantallaByIdAplicacion. Disconnecting runs as a coroutine
 * under job, which cancelDisconnect stops and onPause always calls.
 */
package es.elvano.mediambiante.generica

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.admincliente.biblsinterface.Utils.PreferenceManagerB
import es.elvano.mediambiante.generica.Adapter.ApplicationsMenuAdapter
import es.elvano.mediambiante.generica.Alarmas.ManagerAlarmSincrTipologias
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionControlTrabajos
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionSistemaControlMatinsa
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu
import es.elvano.mediambiante.generica.ClasesModel.RedireccionPantallas
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMenuAppActivity
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar
import es.elvano.mediambiante.generica.Controller.Controller
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager
import es.elvano.mediambiante.generica.Utils.Utils
import es.elvano.mediambiante.generica.Utils.extensions.tag
import es.elvano.mediambiante.generica.Utils.logging.BiblsLogger
import es.elvano.mediambiante.generica.Utils.logging.logInfo
import es.elvano.mediambiante.generica.core.areas.ApplicationDataModel
import es.elvano.mediambiante.generica.ui.decoration.SpaceItemDecoration
import java.text.Normalizer
import java.util.LinkedList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class MenuActivity : ActivityPadre(),
        CoroutineScope  {

    /**
     * Joins job with the main dispatcher, so every coroutine launched here runs on the main thread
     * and is cancelled through job. The getter is read only when a coroutine starts, after job has
     * been initialised.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    private val job = Job()

    /**
     * Server and area saved just before the general settings screen opens, so onActivityResult can
     * tell whether either one changed.
     */
    private var servidorAntes = ""
    private var etiquetaAntes = ""
    /**
     * Created on first use. A tap on an item passes its ApplicationDataModel to the one-argument
     * irPantallaByIdAplicacion overload.
     */
    private val applicationsAdapter by lazy { ApplicationsMenuAdapter { irPantallaByIdAplicacion(it) } }

    public companion object {
        /**
         * Request codes that tell onActivityResult which settings screen has returned.
         */
        internal val RESULT_SETTINGS = 1
        internal val RESULT_SETTINGS_DESARROLLO = 2
        /**
         * Intent extra key whose value is a RedireccionPantallas serialised as JSON and read by
         * redireccionarSiCorresponde.
         */
        public val NAME_EXTRA_INTENT_REDIRECCION = "redireccion"
    }

    private var gridView: RecyclerView? = null
    private var prgmName: ArrayList<*>? = null
    /**
     * Kept as a field so cancelDisconnect can dismiss the dialog from the Cancel button or from
     * onPause.
     */
    private var progressDialog : ProgressDialog?=null
    private var linearFilter : LinearLayout?=null
    private var editTextFilter : EditText?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu)
        super.onCreateBegin()

        gridView = findViewById(R.id.gridView1)
        gridView!!.addItemDecoration(SpaceItemDecoration(gridView!!.context, R.dimen.space_5))
        gridView!!.layoutManager = LinearLayoutManager(gridView!!.context, LinearLayoutManager.VERTICAL, false)
        gridView!!.adapter = applicationsAdapter

        PreferenceManagerB.setVecesMensaje(contexto, "0")

        setupApplicationsList()
        escribeLogcatAFicheroSiAplica()
        initActionBar()
        // redireccionarSiCorresponde runs first, so a redirection that opens an application
        // prevents a second launch. Example: an area with one application and no extra opens that
        // application at once.
        if(!redireccionarSiCorresponde() && applicationsAdapter.items.size == 1) {
            applicationsAdapter.items.first().run {
                onClickAplicacion(id, icon, name, null)
            }
        }

        super.onCreateEnd()
    }

    private fun setupApplicationsList() {
        BiblsLogger.setupTableLogs()
        // Replaces the adapter items, so it must run before onCreate checks how many items there
        // are.
        applicationsAdapter.items = areasRepository.applicationsOf(appContext.area())
    }

    /**
     * Decides whether logcat is written to a file. The key is the prefix plus the user, cut to 25
     * characters (a 30-character result keeps its first 25), and is looked up in uppercase. A
     * non-empty value starts writing unless the preference flag says it is already active. An
     * empty value stops writing only if the flag says it is active.
     */
    private fun escribeLogcatAFicheroSiAplica() {
        var prgmNamelog: String = ConstantesDfdvar.APPV2_LG_ + MyApp.getAppContext().user()
        if (prgmNamelog.length > 25) {
            try {
                prgmNamelog = prgmNamelog.substring(0, 25)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        val escrLog = AppPreferenceManager.isValueBooleanGeneric(this, "estoy_escribiendo_log", false)

        val programaEsLog = Database.getDFDVAR(prgmNamelog.uppercase(), this)

        if (!TextUtils.isEmpty(programaEsLog)) {
            if (!escrLog) {
                MyApp.getInstance().escribeLogcatAFichero()
            }
        } else {
            if (escrLog) {
                MyApp.getInstance().paraEscribirLog()
            }
        }
    }

    private fun onClickAplicacion(idAplicacion:String, icono:String, titulo:String, redireccionPantallas: RedireccionPantallas?) {
        irPantallaByIdAplicacion(idAplicacion, icono, titulo, this, redireccionPantallas)
    }

    /**
     * Returns true only when the extra exists, parses, carries an idAplicacion and matches an
     * application of the current area. The string id is turned into an int before comparing.
     * Parsing errors are caught and give false, so onCreate may fall back to opening the single
     * application.
     */
    private fun redireccionarSiCorresponde(): Boolean {
        val bundle: Bundle? = intent.extras

        if (bundle != null) {
            val value = bundle.getString(NAME_EXTRA_INTENT_REDIRECCION, null)

            if (value != null) {
                try {
                    val resultado = Utils.getGsonBugCorregido().fromJson(value, RedireccionPantallas::class.java)

                    if (resultado != null && resultado.idAplicacion != null) {
                        val applicationDataModel =
                            areasRepository.applicationsOf(appContext.area())
                                .find { Aplicacion.getIntIdAplicacion(it.id)  == resultado.idAplicacion }

                        applicationDataModel?.let {
                            logInfo(tag(), "redirecciona idAplicacionRedireccion:${Aplicacion.getIntIdAplicacion(applicationDataModel.id)}")
                            onClickAplicacion(applicationDataModel.id, applicationDataModel.icon, applicationDataModel.name, resultado)
                        }
                        return applicationDataModel != null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return false
    }

    /**
     * Hands the position straight to the listener and nothing else.
     */
    fun lanzaApp(posicion: Int, myClickListener : AppListener){
        myClickListener.goApp(posicion)

    }


    public interface AppListener{
        fun goApp(posicion: Int)
    }

    internal fun irPantallaByIdAplicacion(applicationDataModel: ApplicationDataModel) {
        irPantallaByIdAplicacion(applicationDataModel.id, applicationDataModel.icon, applicationDataModel.name, this, null)
    }

    /**
     * The current application is set first, so later code that reads appContext sees the chosen
     * one. newInstance is asserted non-null, so an unknown id throws here. getPantallasActivas
     * runs outside the try. Only ExcepcionFaltanListados is caught, and it is shown as an error
     * dialog instead of opening the menu.
     */
    private fun irPantallaByIdAplicacion(idAplicacion:String, icono:String, titulo:String, context: Context, redireccionPantallas: RedireccionPantallas?){
        appContext.setCurrentApplication(idAplicacion)
        val aplicacionGen: Aplicacion = Aplicacion.newInstance(idAplicacion)!!
        val pantallasActivas = aplicacionGen.getPantallasActivas(context)
        try{
            val opciones : LinkedList<ItemOptionsMenu> = aplicacionGen.getItemsOptionsMenu(pantallasActivas, this)
            val paramMenuAppActivity = ParamMenuAppActivity()
            paramMenuAppActivity.idApp = aplicacionGen.intIdAplicacion
            paramMenuAppActivity.titulo = titulo
            paramMenuAppActivity.icono = icono
            paramMenuAppActivity.itemsMenu = aplicacionGen.applicationModules(this)
            paramMenuAppActivity.itemsOptionsMenu = opciones
            // runOnUiThread runs at once when already on the main thread, otherwise it posts the
            // launch there.
            runOnUiThread {
                LanzadorPantallas.pantallaMenuApp(this, paramMenuAppActivity, redireccionPantallas)
            }
        }catch (listados: ExcepcionFaltanListados) {
            listados.printStackTrace()
            runOnUiThread {
                Utils.mostrarMensaje(this, getString(R.string.android_error), listados.mensaje)
            }
        }
    }




    /**
     * Developer mode picks a different menu resource. Returning true makes the menu visible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (!AppPreferenceManager.isModoDesarrollador(this)) {
            menuInflater.inflate(R.menu.menu_menu_activity, menu)
        } else {
            menuInflater.inflate(R.menu.menu_menu_activity_desarrollador, menu)
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {

        val itemDesconectar = menu.findItem(R.id.action_desconectar)
        // Both menu resources are expected to hold action_desconectar. Its title becomes the
        // disconnect label followed by the user in parentheses.
        itemDesconectar.title = getString(R.string.android_desconectar) + " (" + getUsuario() + ")"

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            R.id.action_settings -> {
                // Snapshot taken before opening settings, for the comparison in onActivityResult.
                servidorAntes = appContext.server()
                etiquetaAntes = appContext.area()
                LanzadorPantallas.pantallaPreferenciasGenerales(this, RESULT_SETTINGS)
                return true
            }

            R.id.action_settings_desarrollo -> {
                LanzadorPantallas.pantallaPreferenciasGeneralesDesarrolador(this, RESULT_SETTINGS_DESARROLLO)
                return true
            }

            R.id.action_desconectar -> {
                val builderInner = AlertDialog.Builder(this)
                builderInner.setCancelable(true)
                // The later setCancelable(false) is the one that applies, so the dialog closes
                // only through its buttons. The negative button disconnects and the positive one
                // does nothing.
                builderInner.setMessage(getString(R.string.android_seguro_desconectar_usuario, getUsuario()))
                        .setCancelable(false)
                        .setNegativeButton(getString(R.string.android_desconectar)) { _, _ ->
                            disconnect()
                        }
                        .setPositiveButton(getString(R.string.android_cancelar)) { _, _ -> }
                builderInner.create().show()

                return true
            }

            R.id.action_sincronizar -> {
                // Starts the background typology synchronisation for the current database label,
                // server and user, with an empty list as the last argument.
                Controller.lanzaServicioSincrTipBackground(this,etiquetaBBDD,servidor,usuario,
                        true, true, false, LinkedList())

                return true
            }

            R.id.action_find -> {
                // Toggles the filter bar: hiding it also hides the keyboard, showing it focuses
                // the field and opens the keyboard. When the bar was not found, the else branch
                // runs and its safe calls do nothing.
                if(linearFilter!=null && linearFilter!!.visibility == View.VISIBLE){
                    linearFilter?.visibility = View.GONE
                    hideKeyboard()
                }else{
                    linearFilter?.visibility = View.VISIBLE
                    editTextFilter?.requestFocus()
                    openKeyBoard()
                }
                return true
            }

        }

        return super.onOptionsItemSelected(item)
    }

    private fun openKeyBoard(){
        val imm = (getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
        imm.showSoftInput(editTextFilter, 0)
    }

    /**
     * Returns false when no view has focus (currentFocus!! throws) or when the call fails, and
     * true otherwise.
     */
    private fun hideKeyboard(): Boolean{
        return try {
            val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            true
        }catch (e:Exception){
            false
        }

    }

    /**
     * supportActionBar is asserted non-null, and the custom view's parent is cast to Toolbar, so
     * the theme must provide a Toolbar-based action bar. The zero insets let the custom view span
     * the full width.
     */
    private fun initActionBar(){
        supportActionBar!!.setDisplayShowHomeEnabled(false)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        val contactView = layoutInflater.inflate(R.layout.action_bar_view_menu, null)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,1f)
        contactView.layoutParams = params
        supportActionBar!!.setCustomView(contactView)
        val parent= contactView.parent as Toolbar
        parent.setContentInsetsAbsolute(0,0)
        val textViewTitulo = supportActionBar!!.customView.findViewById<View>(R.id.textViewTitulo) as TextView
        textViewTitulo.text = getString(R.string.app_aplicaciones)
        val imageButton = supportActionBar!!.customView.findViewById<View>(R.id.imageButton) as ImageButton?
        val textViewTrabajador = supportActionBar!!.customView.findViewById<View>(R.id.textViewTrabajador) as TextView?
        val imageView = supportActionBar!!.customView.findViewById<View>(R.id.imageTitle) as ImageView?
        Utils.setImageFromFileOrDefault(this, imageView, Database.nombreIconoCache(20082,this),R.mipmap.ic_launcher, false)
        supportActionBar!!.setTitle(getString(R.string.app_aplicaciones))

        // The filter views may be missing from the layout, so they are kept nullable and reached
        // with safe calls.
        linearFilter = supportActionBar!!.customView.findViewById<View>(R.id.linearFilterToolbar) as LinearLayout?
        editTextFilter = supportActionBar!!.customView.findViewById<View>(R.id.editTextFilter) as EditText?
        if(editTextFilter!=null && editTextFilter!!.background!=null) {
            // Tints the edit text background white.
            editTextFilter!!.background!!.setColorFilter(ContextCompat.getColor(this, android.R.color.white), PorterDuff.Mode.SRC_IN)
        }
         // Every change re-filters with the whole current text, not just the typed characters.
         editTextFilter?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                filter(s.toString())
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            override fun afterTextChanged(s: Editable) {

            }
        })


    }

    /**
     * Always rebuilds from the repository instead of the current adapter items, so deleting
     * characters widens the result again. The match is case- and accent-insensitive: "Gestión"
     * becomes "gestion" and matches "GESTI". Empty text matches every application, because
     * contains("") is true.
     */
    private fun filter(text: String) {
        val filterList = ArrayList<ApplicationDataModel>()
        for (item in areasRepository.applicationsOf(appContext.area())) {
            if (unaccent(item.name.lowercase())
                    .contains(unaccent(text.lowercase()))) {
                filterList.add(item)
            }
        }
        applicationsAdapter.items = filterList

    }

    /**
     * NFD splits accented letters into a base letter and a combining mark, and the regex removes
     * the marks: "ñ" becomes "n". The regex is compiled again on each call.
     */
    fun unaccent(text: CharSequence): String {
        val REMOVE_ACCENTS = "\\p{InCombiningDiacriticalMarks}+".toRegex()
        val normalized = Normalizer.normalize(text, Normalizer.Form.NFD)
        return REMOVE_ACCENTS.replace(normalized, "")
    }


    /**
     * Procedimiento al volver de configuración
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // When server and area are unchanged (ignoring case), the screen is only refreshed. Any
        // change forces a typology update instead.
        if (requestCode == RESULT_SETTINGS) {
            val nuevoServidor = appContext.server()
            val nuevaEtiqueta = appContext.area()
            if (nuevoServidor.equals(servidorAntes, ignoreCase = true) && nuevaEtiqueta.equals(etiquetaAntes, ignoreCase = true)) {
                LanzadorPantallas.refrescarPantalla(this)
            } else {
                Controller.forzarActualizacionTipologias(this)
            }

            /* Activamos la descarga automática si es necesario */
            if (Utils.isInteger(AppPreferenceManager.getValueStringGeneric(this, getString(R.string.android_key_descarga_auto_datos_inicales), getString(R.string.android_default_descarga_auto_datos_inicales)))) {
                ManagerAlarmSincrTipologias.beginAlmarma(this,true)
            }

        } else if (requestCode == RESULT_SETTINGS_DESARROLLO) {
            // Turns debugging on or off to match the developer preference. Nothing happens when
            // getBiblInterface returns null.
            if (AppPreferenceManager.isPreGenDepuracion(this)) {
                MyApp.getInstance().getBiblInterface(this)?.activarDepuracion(this)
            } else {
                MyApp.getInstance().getBiblInterface(this)?.desActivarDepuracion(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The AplicacionControlTrabajos worker preference is cleared only when solicitarTrabajador
        // returns 3. The AplicacionSistemaControlMatinsa one is cleared on every resume.
        if (AplicacionControlTrabajos.solicitarTrabajador(contexto) == 3) {
            AppPreferenceManager.removePreference(contexto, AplicacionControlTrabajos.getEtiquetaTrabajadorPreferencias())
        }
        AppPreferenceManager.removePreference(contexto, AplicacionSistemaControlMatinsa.getEtiquetaTrabajadorPreferencias())
    }


    //funcion para desconectar el usuario
    private fun disconnect(){
        // Cancels any earlier attempt first, so only one dialog and one disconnect coroutine exist
        // at a time.
        cancelDisconnect()

        progressDialog = ProgressDialog(this).apply {
            setTitle("Desconectando...")
            setMessage("Espere...")
            setCancelable(false)
            // Cancelling stops the launched coroutine at await, so the dismiss and the login
            // launch after it do not run.
            setButton(DialogInterface.BUTTON_NEUTRAL, "Cancelar") { _, _ ->
                cancelDisconnect()
            }
            show()
        }

        // Runs on the main thread. The disconnect work moves to the IO dispatcher and await
        // suspends without blocking the UI.
        launch {
            //ejecutamos código asíncrono y esperamos su resultado
            val asyncDisconnect = async(Dispatchers.IO) {
                Controller.actionBotonDesconectar(this@MenuActivity)
            }
            asyncDisconnect.await()

            //Borramos el diálogo de progreso y lanzamos la pantalla de login
            progressDialog?.dismiss()
            // The login screen opens only after the disconnect call has returned and the dialog is
            // gone.
            LanzadorPantallas.pantallaLogin(this@MenuActivity)
        }
    }

    /**
     * cancelChildren cancels every coroutine launched in this scope but leaves job active, so a
     * later disconnect can still launch.
     */
    private fun cancelDisconnect(){
        progressDialog?.dismiss()
        job.cancelChildren()
    }

    /**
     * Leaving the screen aborts a running disconnect and dismisses its dialog.
     */
    override fun onPause() {
        super.onPause()
        cancelDisconnect()
    }
}
