/*
 * Runs the login screen. On creation it prepares the view, the alarms and the optional intro
 * screen. A manual login opens a browser sign-in that uses an authorization-code request with a
 * PKCE challenge. The returned code arrives through onNewIntentEvent and is exchanged for tokens
 * on a worker thread, and loginConToken then starts on the main thread. Version limits, fetched
 * from the server or already stored, decide whether a login stops, offers an update or goes on to
 * load areas. Successful areas are synced and saved as the session, and irSiguientePantalla opens
 * the labels menu only when a token, server, user and at least one permitted area exist. The view
 * is held weakly, and arParamLogin keeps a login waiting while the optional-update screen is open.
 */
package es.elvano.mediambiante.generica.MVP.Login.presenter

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent

import com.example.admincliente.biblsinterface.BiblSInterface
import com.google.gson.Gson

import es.elvano.mediambiante.generica.ActivityPadre
import es.elvano.mediambiante.generica.Alarmas.ManagerAlarmEnvioGps
import es.elvano.mediambiante.generica.Alarmas.ManagerAlarmRetryConnectionChange
import es.elvano.mediambiante.generica.Alarmas.ManagerAlarmSegimientoContinuo
import es.elvano.mediambiante.generica.Alarmas.ManagerAlarmSincrApps
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionControlTrabajos
import es.elvano.mediambiante.generica.ClasesModel.ErrorRespuestaServer
import es.elvano.mediambiante.generica.ClasesModel.MyLog
import es.elvano.mediambiante.generica.ClasesModel.ParamLogin
import es.elvano.mediambiante.generica.ClasesModel.ParamLoginUserPass
import es.elvano.mediambiante.generica.ClasesModel.RedireccionPantallas
import es.elvano.mediambiante.generica.ClasesModel.RespuestaServer
import es.elvano.mediambiante.generica.ClasesModel.Versiones
import es.elvano.mediambiante.generica.Controller.Controller
import es.elvano.mediambiante.generica.Excepciones.ExcepcionCredencialesIncorrectas
import es.elvano.mediambiante.generica.Excepciones.ExcepcionServidorErrorInesperado
import es.elvano.mediambiante.generica.Excepciones.ExcepcionTokenInvalido
import es.elvano.mediambiante.generica.IntroActivity
import es.elvano.mediambiante.generica.Localizacion.SendGPSService
import es.elvano.mediambiante.generica.MVP.Login.model.ILoginModelToPresenter
import es.elvano.mediambiante.generica.MVP.Login.model.LoginModel
import es.elvano.mediambiante.generica.MVP.Login.view.ILoginViewToPresenter
import es.elvano.mediambiante.generica.MVP.Padre.presenter.PadrePresenter
import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.PKCE.AccessToken
import es.elvano.mediambiante.generica.PKCE.JWTUtil
import es.elvano.mediambiante.generica.PKCE.PKCEUtil
import es.elvano.mediambiante.generica.PKCE.TokenResponse
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Server.ParseadorRespuestas
import es.elvano.mediambiante.generica.Server.ServerConexion
import es.elvano.mediambiante.generica.Services.SincrAppsAlarmsService
import es.elvano.mediambiante.generica.Utils.Utils
import es.elvano.mediambiante.generica.Utils.extensions.isInternetAvailable
import es.elvano.mediambiante.generica.authentication.UserAuthCredentials
import es.elvano.mediambiante.generica.core.AppContext
import es.elvano.mediambiante.generica.core.SyncAreasAction
import es.elvano.mediambiante.generica.core.areas.AreaDataModel
import es.elvano.mediambiante.generica.core.areas.AreasRepository

import java.io.IOException
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONException

/**
 * Implements both presenter interfaces and is its own CoroutineScope, so every launch here runs on
 * Dispatchers.Main under one shared Job unless another dispatcher is given.
 */
class LoginPresenter : PadrePresenter, ILoginPresenterToView, ILoginPresenterToModel, CoroutineScope {
    val TAG = "LoginPresenter"
    /**
     * Holds a login's parameters while the optional-update screen is open, so
     * onActivityResultEvent can resume that login if the update is declined. necesitaUltimaVersion
     * clears it, and so does every activity result.
     */
    var arParamLogin: ParamLogin? = null

    val RETURN_CODE_PRUEBA_IMPRESOA = 551

    /**
     * Request codes passed when screens are launched and matched in onActivityResultEvent. Only
     * RETURN_CODE_NUEVA_VERSION_DSIPONIBLE leads to a follow-up action there.
     */
    val RETURN_CODE_NUEVA_VERSION_DSIPONIBLE = 55
    val RETURN_CODE_NECESITA_ULTIMA_VERISON = 56
    val RETURN_CODE_INTRO_ACTIVITY = 57
    /**
     * Intent extra key whose value is a JSON-encoded RedireccionPantallas, read by
     * getRedireccionPantallasIntent.
     */
    val NAME_EXTRA_INTENT_REDIRECCION = "redireccion"

    var comprobadoAlgunaVezSiHayNuevaVersionAntesRedi = false

    /**
     * A single Job is shared by every coroutine launched through this presenter, and
     * coroutineContext pairs it with the main dispatcher.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = job +  Dispatchers.Main

    /**
     * Held weakly so the presenter does not keep the view alive. getVista throws once the referent
     * has been collected.
     */
    var view: WeakReference<ILoginViewToPresenter>? = null
    var model: ILoginModelToPresenter? = null
    var appContext: AppContext? = null

    /**
     * Takes the application-wide AppContext from MyApp. The second constructor receives one
     * instead and passes it on to the model.
     */
    constructor(vista: ILoginViewToPresenter) : super(vista) {
        this.view = WeakReference(vista)
        this.model = LoginModel(this)
        this.appContext = MyApp.getAppContext()
    }

    constructor(vista: ILoginViewToPresenter, appContext: AppContext) : super(vista, appContext) {
        this.view = WeakReference(vista)
        this.model = LoginModel(this, appContext)
        this.appContext = appContext
    }

    /**
     * Throws NullPointerException instead of returning null once the view is gone, so a call made
     * through getVista() fails rather than being skipped. The error handlers in getToken read
     * view?.get() directly instead.
     */
    fun getVista(): ILoginViewToPresenter {
        view?.get()?.let { vista ->
            return vista
        }
        throw NullPointerException("Vista no disponible")
    }

    /**
     * The context comes from the view, so it is available only while the view is.
     */
    override fun getContexto(): Context? {
        return getVista()?.getContexto()
    }

    /**
     * Startup runs in this order: a pending database wipe, view setup, the optional intro screen,
     * and finally the GPS, app-sync, retry and follow-up alarms plus the work-control mode check.
     */
    override fun onCreateEvent(savedInstanceState: Bundle?) {
        model?.let { model ->
            if(model.isPendienteBorrarTodasBBDD()) {
                getVista()?.let { vista ->
                    vista.showProgressBorrandoBBDD(true)
                    launch(Dispatchers.Main) {
                        borrarTodasLasBBDD(model, this@LoginPresenter)
                    }
                }
                model.setPendienteBorrarTodasBBDD(false)
            }
        }

        getVista()?.let { vista ->
            vista.initActionBar("Validando credenciales")
            vista.showActionBar(false)
            // The version label is the string resource followed by a space and the model's version
            // code.
            vista.setTextVersion(getVista().getString(R.string.android_version2) + " " + model?.getVersionCode())
            model?.getUltimoUsuario()
            val ultimoServidor = model?.getUltimoServidor()
            if (ultimoServidor != null) {
                getVista().setTextServidor(ultimoServidor)
            }

            // The server field is shown in developer mode or on first start and hidden otherwise.
            if (AppPreferenceManager.isModoDesarrollador(getContexto()) || AppPreferenceManager.isFirstInit(getContexto())) {
                getVista().muestraCampoServidor()
            } else {
                getVista().ocultaCampoServidor()
            }

            // The intro screen is launched only with internet access and only while IntroActivity
            // still has pages to show.
            model?.let { model ->
                if(model.isInternetEnabled()) {
                    if(isMostrarPantallaAppIntro()) {
                        LanzadorPantallas.pantallaIntroActivity(getVista().getActividad(), RETURN_CODE_INTRO_ACTIVITY)
                    }
                }
            }

            // GPS sending is stopped when tracking is off. The app-sync alarm starts only when the
            // model lists support alarms; otherwise the sync service is stopped.
            model?.let { model ->
                if(!model.isTrackeoGpsActivado()) {
                    SendGPSService.actionPararEnvioGPS(getContexto(), true)
                }

                val listaAlarmasSoporteAplicacion = model.getListaAlarmasSoporteAplicacion()
                if(listaAlarmasSoporteAplicacion.size == 0) {
                    SincrAppsAlarmsService.actionPararSincrApps(getContexto(), true)
                }
                else {
                    ManagerAlarmSincrApps.beginAlmarma(getContexto())
                }
            }

            // These two alarms are started on every creation, whatever the login state.
            ManagerAlarmRetryConnectionChange.beginAlmarma(getContexto(), false)
            ManagerAlarmSegimientoContinuo.beginAlmarma(getContexto(), false)

            AplicacionControlTrabajos.compruebaSiIniciarModoFichajes(getContexto())
        }
    }

    /**
     * Opens the authorization endpoint in a Custom Tab with a PKCE-protected authorization-code
     * request. The S256 challenge is sent here, and getToken later sends the matching verifier
     * from PKCEUtil.
     */
    private fun accesoBasicoKeyCloak(context: Context?, servidor: String){
        // Parámetros obligatorios
        val params: MutableMap<String, String> = LinkedHashMap()
        params["client_id"] = "web"
        // Must equal the redirect_uri that getToken sends. A redirect back to this URI carrying a
        // code query parameter is what handleCallback reads.
        params["redirect_uri"] = "oauth://android-pkce.example"
        params["scope"] = "openid"
        params["code_challenge"] = PKCEUtil.getCodeChallenge()
        params["code_challenge_method"] = "S256"
        params["response_type"] = "code"

        // Convertir los parámetros en una cadena de consulta
        val queryString: String = params.map { "${urlEncode(it.key)}=${urlEncode(it.value)}" }.joinToString("&")

        try {
            // Crear y configurar el intent
            val customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder().build()
            val authUrl = "https://auth.example/realms/vision/protocol/openid-connect/auth?$queryString"
            customTabsIntent.launchUrl(context!!, Uri.parse(authUrl))
        }
        catch (e: ActivityNotFoundException){
            AlertDialog.Builder(context!!).apply {
                setCancelable(true)
                setTitle("Navegador web no disponible")
                    .setMessage(
                        "Por seguridad, la aplicación AppVision2 requiere de un navegador web para poder acceder e identificase como usuario.\n\n" +
                                "Compruebe que esté instalado.\n\n" +
                                "En caso de que esté instalado revise que esté activo o bien que las políticas de seguridad en el terminal móvil permitan el uso de este.\n\n" +
                                "En caso de duda contacte con el coordinador de su delegación."
                    )
                    .setCancelable(false)
                    .setPositiveButton(context.getString(R.string.android_aceptar)) { _, _ ->

                    }
            }.create().show()
        }
    }

    /**
     * Uses UTF-8 form encoding, so a space becomes '+' and reserved characters become %XX escapes.
     */
    private fun urlEncode(value: String): String {
        return URLEncoder.encode(value, "UTF-8")
    }

    /**
     * True while IntroActivity reports at least one page to show for this context.
     */
    fun isMostrarPantallaAppIntro(): Boolean {
        val listaPantasMostrar = IntroActivity.getPantallasMostrar(getContexto())
        return listaPantasMostrar.isNotEmpty()
    }

    override fun onClickUltimoUsuario() {
        getVista()?.let { vista ->
            vista.showDialogUltimosUsuarios()
        }
    }

    /**
     * Hides the keyboard before the login attempt starts.
     */
    override fun onClickLogin() {
        getVista()?.let { vista ->
            vista.ocultarTeclado()
            attemptLogin()
        }
    }

    /**
     * Builds a ParamLogin from the AppContext user and server with an empty password, the
     * installed versionCode (0 when it cannot be read) and the device id or an empty string. It
     * then hands that ParamLogin to redirigirTrasComprobarVersion on the main thread.
     */
    fun compruebaSiNuevaVersionAntesRedirigir(pantallas: RedireccionPantallas?) {
        val usuario = appContext?.user()
        val servidor = appContext?.server()
        appContext?.area()
        var codigoVersionActual: Int? = null
        try {
            // Any failure while reading package info is only printed; the version then stays null
            // and becomes 0 in the ParamLogin.
            val packageInfo: PackageInfo? = if(getVista()?.getContexto() != null && getVista()?.getContexto()?.packageManager != null) {
                getVista()?.getContexto()?.getPackageManager()?.getPackageInfo(getVista().getContexto()?.packageName!!, 0)
            } else {
                null
            }
            codigoVersionActual = packageInfo?.versionCode
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val context = getVista()?.getContexto()
        val param = ParamLogin(ParamLoginUserPass(""), servidor, usuario, codigoVersionActual ?: 0, model?.getIdDispositivo() ?: "")
        launch(Dispatchers.Main) {
            redirigirTrasComprobarVersion(context, this@LoginPresenter, pantallas, param)
        }
    }

    /**
     * The two steps are independent. First, a redirection in the extras is validated and passed to
     * the local version check, which still goes on with a null redirection. Second, if the intent
     * carries data, that data is handled as the browser sign-in callback.
     */
    override fun onNewIntentEvent(intent: Intent?, context: Context?, servidor: String?) {
        val redireccionPantallas = redireccionUltimoServerUsuarioFromIntent()
        compruebaVersionesLocalRedireccion(redireccionPantallas)

        val data: Uri? = intent?.getData()
        if (data != null){
            handleCallback(data,context, servidor)
        }
    }

    /**
     * Recoger el codigo devuelto, que nos habia sido dado tras realizar el login
     * en el navegador Web y se debe intercambiar por un token
     */
    private fun handleCallback(uri: Uri, context: Context?, servidor:String?) {
        // Only a non-empty code query parameter starts the token exchange; a callback without one
        // is ignored.
        val code = uri.getQueryParameter("code")

        if ( ! code.isNullOrEmpty()) {
            getToken(code,context, servidor)
        }
    }

    /**
     * Obtener los tokens con el código recuperado
     */
    fun getToken(code: String,context: Context?, servidor:String?) {
        val client = OkHttpClient()
        val formBody = FormBody.Builder()
            .add("client_id", "web")
            .add("redirect_uri", "oauth://android-pkce.example")
            .add("grant_type", "authorization_code")
            .add("code_verifier", PKCEUtil.getCodeVerifier())
            .add("code", code)
            .build()
        val request = Request.Builder()
            .url("https://auth.example/realms/vision/protocol/openid-connect/token")
            .post(formBody)
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .build()

        Thread {
            try {
            val response = client.newCall(request).execute()
            // A 200 response with a body stores the access, refresh, expiry and id tokens through
            // the model before the access token is split. A 401 or any other code closes the
            // response and becomes an exception that is caught below and shown as a toast on the
            // main thread.
            if (response.code == 200) {
                if (response.body != null) {
                    val gson = Gson()
                    val tokenResponse = gson.fromJson(response.body?.string(), TokenResponse::class.java)
                    // A JWT has the form header.payload.signature, so exactly three parts are
                    // required. The payload at index 1 is decoded by JWTUtil and read as
                    // AccessToken.
                    val encodedHeaderPayloadAccess = tokenResponse.accessToken?.split(".")?.toTypedArray()
                    model?.setTokenLocal(tokenResponse.accessToken)
                    model?.setRefreshTokenLocal(tokenResponse.refreshToken)
                    model?.setExpiredDate(tokenResponse.expiresIn)
                    model?.setIdToken(tokenResponse.idToken)

                    if (encodedHeaderPayloadAccess!!.size == 3) {
                        val decodedPayloadAccess = JWTUtil.getJsonFromSegment(encodedHeaderPayloadAccess[1])
                        val accessToken = gson.fromJson(decodedPayloadAccess, AccessToken::class.java)

                        // The ParamLogin is flagged as a token login (true) and carries the
                        // token's preferred user name rather than anything typed on screen.
                        val param = ParamLogin(true, servidor, accessToken.preferredUserName, model?.getVersionCode() ?: 0, model?.getIdDispositivo() ?: "")
                        //Si cambia el usuario se para el envio GPS:
                        if(accessToken.preferredUserName != model?.getUltimoUsuario()){
                            SendGPSService.actionPararEnvioGPS(context, true)
                        }

                        // Although this code runs on a worker thread, launching through the
                        // presenter's scope moves loginConToken onto the main thread.
                        launch(Dispatchers.Main) {
                            loginConToken(this@LoginPresenter, param)
                        }

                    } else {
                        getVista().muestraToast(getVista().getString(R.string.android_sin_3_segmentos))
                    }
                } else {
                    getVista().muestraToast(getVista().getString(R.string.android_respuesta_body_null))
                }
            } else if (response.code == 401) {
                response.close()
                throw ExcepcionTokenInvalido(context!!.getString(R.string.android_token_invalido))
            } else {
                response.close()
                throw ExcepcionServidorErrorInesperado(response.code, context!!.getString(R.string.android_error_inesperado), "")
            }
            } catch (e: ExcepcionTokenInvalido) {
                e.printStackTrace()
                launch(Dispatchers.Main) {
                    view?.get()?.muestraToast(context?.getString(R.string.android_token_invalido))
                }
            } catch (e: ExcepcionServidorErrorInesperado) {
                e.printStackTrace()
                launch(Dispatchers.Main) {
                    view?.get()?.muestraToast(e.mensaje)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                launch(Dispatchers.Main) {
                    view?.get()?.muestraToast(context?.getString(R.string.android_error_inesperado))
                }
            }
        }.start()
    }

    /**
     * Parses the 'redireccion' extra as JSON into RedireccionPantallas. A missing intent, extras
     * or key, or any parse failure, yields null.
     */
    fun getRedireccionPantallasIntent(): RedireccionPantallas? {
        var redireccionPantallas: RedireccionPantallas? = null
        getVista().let { vista ->
            if(vista.getIntent() != null && vista.getIntent().getExtras() != null && vista.getIntent().hasExtra(NAME_EXTRA_INTENT_REDIRECCION)) {
                val redireccion = vista.getIntent().getStringExtra(NAME_EXTRA_INTENT_REDIRECCION)
                if(redireccion != null) {
                    try{
                        redireccionPantallas = Utils.getGsonBugCorregido().fromJson(redireccion, RedireccionPantallas::class.java)
                    } catch (e: Exception){
                        e.printStackTrace()
                    }
                }
            }
        }

        return redireccionPantallas
    }

    /**
     * True when the view's intent carries any extras bundle, even one without the redirection key.
     */
    fun tengoIntentConExtras(): Boolean {
        getVista()?.let { vista ->
            return vista.getIntent()?.getExtras() != null
        }
        return false
    }

    fun redireccionUltimoServerUsuarioSinIntent(): RedireccionPantallas? {
        return AplicacionControlTrabajos.isRedireccionarControlTrabajosLoginSinIntent(getContexto())
    }

    /**
     * Returns the intent's redirection only when its server and user match the current ones,
     * ignoring case. Location and work-control redirections compare against AppContext and need
     * both values non-empty; any other kind compares against MyApp's session server and user. For
     * example, a redirection with 'SRV1' and 'u1' against 'srv1' and 'U1' is accepted. On a
     * mismatch the redirection's server fills the server field and null is returned.
     */
    fun redireccionUltimoServerUsuarioFromIntent(): RedireccionPantallas? {
        var redireccionPantallas: RedireccionPantallas? = null
        var credencialesValidas = false
        if(tengoIntentConExtras()) {
            redireccionPantallas = getRedireccionPantallasIntent()
            redireccionPantallas?.let {redireccion ->
                if(redireccion.servidor != null && redireccion.usuario != null) {
                    if(redireccion.isRedirigirPantallaModuloLocalizacion) {
                        var usuario: String? = appContext?.user()
                        var servidor: String? = appContext?.server()
                        if(!TextUtils.isEmpty(usuario) && !TextUtils.isEmpty(servidor)) {
                            credencialesValidas = redireccion?.servidor.equals(servidor, true) && redireccion.usuario.equals(usuario, true)
                        }
                    } else if(redireccion.isRedirigirPantallaControlTrabajos) {
                        var usuario: String? = appContext?.user()
                        var servidor: String? = appContext?.server()
                        if(!TextUtils.isEmpty(usuario) && !TextUtils.isEmpty(servidor)) {
                            credencialesValidas = redireccion?.servidor.equals(servidor, true) && redireccion.usuario.equals(usuario, true)
                        }
                    } else {
                        credencialesValidas = MyApp.servidorSesion != null && MyApp.usuarioSesion != null
                                && redireccion.servidor.equals(MyApp.servidorSesion, true) && redireccion.usuario.equals(MyApp.usuarioSesion, true)
                    }

                    if (!credencialesValidas) {
                        val servidor = redireccion.servidor
                        if (servidor != null) {
                            getVista().setTextServidor(servidor)
                        }
                    }
                }
            }
        }

        return if(credencialesValidas) redireccionPantallas else null
    }

    /**
     * Removes every space from the server text, so ' srv 1 ' becomes 'srv1'. Empty input marks the
     * field as required and focuses it instead of starting the browser sign-in.
     */
    private fun attemptLogin() {
        getVista()?.let { vista ->
            val servidor: String = vista.getTextServidor().replace(" ", "")
            if(servidor.isEmpty()) {
                vista.setErrorServidor(vista.getString(R.string.error_field_required))
                vista.setFocoServidor()
            } else {
                intentarLoginNewLogin(servidor)
            }
        }
    }

    /**
     * Compares the installed versionCode with the versions stored from the server. Take a minimum
     * of 10 and a latest of 12: version 9 only shows a toast and stops, 11 shows an
     * optional-update toast and continues, and 12 continues. The redirection also continues when
     * nothing is stored or the package is not found.
     */
    fun compruebaVersionesLocalRedireccion(pantallas: RedireccionPantallas?){
        try{
            val pInfo: PackageInfo? = getContexto()?.packageManager?.getPackageInfo(getContexto()?.packageName!!, 0)
            val versionActual: Int = pInfo?.versionCode ?: 0
            val versionesLocales: Versiones? = AppPreferenceManager.getVersionesGuardadas(getContexto())

            if (versionesLocales == null) {
                versionCorrectaPuedeContinuarRedireccion(pantallas)
            }else if(versionActual < versionesLocales.versionMinima) {
                getVista().muestraToast(getVista().getString(R.string.android_necesita_ultima_version_login))
            } else if(versionActual < versionesLocales.ultimaVersion) {
                getVista().muestraToast(getVista().getString(R.string.android_opcional_ultima_version_login));
                versionCorrectaPuedeContinuarRedireccion(pantallas);
            } else {
                versionCorrectaPuedeContinuarRedireccion(pantallas)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            versionCorrectaPuedeContinuarRedireccion(pantallas);
        }
    }

    /**
     * Uses the same thresholds as compruebaVersionesLocalRedireccion, but for a login. Below the
     * minimum, the mandatory-update screen opens and the login is dropped. Below the latest, the
     * optional-update screen opens and param waits in arParamLogin. Otherwise, and also with no
     * stored versions or an unknown package, the areas are loaded.
     */
    fun compruebaVersionesLocal(param: ParamLogin){
        try {
            val pInfo: PackageInfo? = getContexto()?.packageManager?.getPackageInfo(getContexto()?.getPackageName()!!, 0)
            val versionActual: Int = pInfo?.versionCode ?: 0
            val versionesLocales: Versiones? = AppPreferenceManager.getVersionesGuardadas(getContexto())
            if (versionesLocales == null) {
                versionCorrectaPuedeContinuarNewLogin(param)
            } else {
                if(versionActual < versionesLocales.versionMinima) {
                    necesitaUltimaVersion(versionActual, versionesLocales.ultimaVersion)
                } else if(versionActual < versionesLocales.ultimaVersion) {
                    hayNuevaVersionPuedeContinuar(param, versionActual, versionesLocales.ultimaVersion)
                } else {
                    versionCorrectaPuedeContinuarNewLogin(param)
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            versionCorrectaPuedeContinuarNewLogin(param)
        }
    }

    /**
     * Clears any waiting login because this login cannot continue. It then opens the version
     * screen with the installed and latest numbers and a warning icon, passing false where
     * hayNuevaVersionPuedeContinuar passes true.
     */
    fun necesitaUltimaVersion(versionActual: Int, ultimaVersion: Int) {
        arParamLogin = null
        LanzadorPantallas.pantallaVersiones(getVista().getActividad(), getContexto()?.getString(R.string.android_necesita_ultima_version, "" + versionActual, "" + ultimaVersion), getVista().getString(R.string.android_actualizacion_obligatoria), R.mipmap.ic_admiracion, false, versionActual, ultimaVersion, RETURN_CODE_NECESITA_ULTIMA_VERISON)
    }

    /**
     * Only a non-OK result from the optional-update screen resumes the login, using the kept
     * parameters. Every result, including the intro and test codes, then clears arParamLogin.
     */
    override fun onActivityResultEvent(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode == RETURN_CODE_NUEVA_VERSION_DSIPONIBLE) {
            if(resultCode != Activity.RESULT_OK) {
                //Si no se acepta la actualizacion se continua con el login
                arParamLogin?.let {param ->
                   versionCorrectaPuedeContinuarNewLogin(param);
                }
            }
        }
        else if(requestCode == RETURN_CODE_PRUEBA_IMPRESOA) {

        }

        arParamLogin = null
    }

    /**
     * Keeps param so onActivityResultEvent can continue the login if the user declines, then opens
     * the version screen in its optional form with an info icon.
     */
    fun hayNuevaVersionPuedeContinuar(param: ParamLogin?, versionActual: Int, ultimaVersion: Int) {
        arParamLogin = param
        LanzadorPantallas.pantallaVersiones(getVista().getActividad(), getContexto()?.getString(R.string.android_nueva_version_disponible, "" + versionActual, "" + ultimaVersion), getVista().getString(R.string.android_actualizacion_disponible), R.mipmap.ic_info, true, versionActual, ultimaVersion, RETURN_CODE_NUEVA_VERSION_DSIPONIBLE)
    }

    /**
     * Moves to the next screen with the redirection only when AppContext has both a server and a
     * user. irSiguientePantalla additionally needs a stored token.
     */
    fun versionCorrectaPuedeContinuarRedireccion(pantallas: RedireccionPantallas?) {
        val appContext = appContext
        if (appContext != null) {
            val servidor = appContext.server()
            val usuario = appContext.user()
            if (servidor != null && usuario != null) {
                irSiguientePantalla(pantallas, false, false)
            }
        }
    }

    /**
     * Shows a long toast and then continues as a last-user login without redirection.
     */
    fun avisarEntrarDatosUltimoLogeo() {
        Toast.makeText(getContexto(), getContexto()?.getString(R.string.android_sin_red_datos_ultimo_logeo), Toast.LENGTH_LONG).show()
        irSiguientePantalla(null, true, false);
    }

    override fun onResumeEvent() {
        getVista()
    }

    /**
     * Opens the labels menu only with a server, a user and a non-empty local token, and only if
     * AreasRepository counts at least one area with permissions; zero areas shows a no-permissions
     * message. Without a redirection, the startup tag sync state is cleared and a manual login may
     * start GPS tracking. A redirection keeps that state. The log line records which kind of login
     * led here.
     */
    private fun irSiguientePantalla(pantallas: RedireccionPantallas?, isLoginUltimoUsuario: Boolean, isLoginManualSinRedireccion: Boolean) {
        val token = model?.getTokenLocal()
        val servidor = appContext?.server()
        val usuario = appContext?.user()
        if (servidor != null && usuario != null && !TextUtils.isEmpty(token)) {
            val repository = AreasRepository()
            val areas = repository.areasWithPermissions()
            if (areas > 0) {
                //Limpiar:
                if(pantallas == null) {
                    if(isLoginManualSinRedireccion) {
                        trackeoLoginManualSendGpsServiceSiNecesario()
                    }
                    MyApp.etiquetasSicronizadasTipologiasInicio.clear()
                    MyApp.setUltimaEtiquetaSincronizada(getContexto(), "")
                }

                val infoUsuario = "usuario: " + usuario + " ; servidor: " + servidor
                // The view's activity is cast to ActivityPadre, and its class name tags the log
                // line.
                val simpleName = (getVista()?.getActividad() as ActivityPadre).javaClass.simpleName
                if(pantallas != null) {
                    MyLog(simpleName, "Login por redireccion " + infoUsuario)
                } else {
                    if(isLoginUltimoUsuario) {
                        MyLog(simpleName, "Login ultimo logeo " + infoUsuario)
                    } else if(isLoginManualSinRedireccion) {
                        MyLog(simpleName, "Login user pass manual $infoUsuario")
                    }
                }

                LanzadorPantallas.pantallaMenuEtiquetas(getContexto(), pantallas)
            } else {
                Utils.mostrarMensaje(getContexto(), getContexto()?.getString(R.string.android_no_permisos_titulo), getContexto()?.getString(R.string.android_no_permisos_actualmente))
            }
        }
    }

    /**
     * Starts manual-login GPS sending only when the stored 'trackeo_gps_activado' flag is true and
     * neither an alarm nor a running service exists for MODO_LOGIN_MANUAL. Sending is stopped
     * first and then started again in manual-login mode.
     */
    private fun trackeoLoginManualSendGpsServiceSiNecesario() {
        val disponibleTrackeoGps = AppPreferenceManager.isValueBooleanGeneric(getContexto(), "trackeo_gps_activado", false)
        val existeAlarmaEnvioGPS = ManagerAlarmEnvioGps.existeAlarmaEnvioGPSModo(getContexto(), SendGPSService.MODO_LOGIN_MANUAL)
        val isMyServiceRunning = SendGPSService.isMyServiceRunningModo(getContexto(), SendGPSService.MODO_LOGIN_MANUAL)

        if(disponibleTrackeoGps && !existeAlarmaEnvioGPS && !isMyServiceRunning) {
            SendGPSService.actionPararEnvioGPS(getContexto(), true)
            SendGPSService.actionIniciarEnvioGPS(getContexto(), SendGPSService.MODO_LOGIN_MANUAL, false, true)
        }
    }

    /**
     * A manual login always goes through the browser sign-in; the request is built in
     * accesoBasicoKeyCloak.
     */
    private fun intentarLoginNewLogin(servidor: String) {
        accesoBasicoKeyCloak(getContexto(), servidor)
    }

    /**
     * Offline, it falls back to the stored versions, and does nothing when param is null. Online,
     * it fetches versions on the IO dispatcher and waits for them. Each known exception becomes an
     * ErrorRespuestaServer: -2 for bad JSON, -3 for I/O, and the server's own code for credential
     * or unexpected-server errors. postGetVersiones then receives an empty string when no content
     * arrived.
     */
    suspend fun compruebaVersionesNewLogin(param: ParamLogin?) {
        // Returns silently when no context is available.
        val context: Context = getContexto() ?: return

        if (!context.isInternetAvailable()) {
            if (param != null) {
                compruebaVersionesLocal(param)
            }
            return
        }

        getVista()?.let { vista ->
            vista.showProgressLogin(true)

            var respuestaCorrecta = true
            var error: ErrorRespuestaServer? = null
            var respuestaContenido: String? = null
            try {
                // A separate IO scope runs the request while this coroutine suspends on await. An
                // exception thrown inside async is rethrown by await and caught below.
                respuestaContenido = CoroutineScope(Dispatchers.IO).async {
                    getVersiones(context, param)
                }.await()
            } catch (e: JSONException) {
                e.printStackTrace()
                respuestaCorrecta = false
                // In developer mode the exception type and raw message are kept; otherwise the
                // generic unexpected-error text is used.
                val errorMostrar = if (BiblSInterface.isModoDesarrollador(getContexto()!!)) {
                    "JSONException " + (e.message ?: "")
                } else {
                    getContexto()?.getString(R.string.android_error_inesperado)
                }
                error = ErrorRespuestaServer(-2, errorMostrar, null)
            } catch (e: IOException) {
                e.printStackTrace()
                respuestaCorrecta = false
                val errorMostrar = if (BiblSInterface.isModoDesarrollador(getContexto()!!)) {
                    "IOException " + (e.message ?: "")
                } else {
                    getContexto()?.getString(R.string.android_error_inesperado)
                }
                error = ErrorRespuestaServer(-3, errorMostrar, null)
            } catch (e: ExcepcionCredencialesIncorrectas) {
                e.printStackTrace()
                respuestaCorrecta = false
                error = ErrorRespuestaServer(e.errorCode, e.mensaje, null)
            } catch (e: ExcepcionServidorErrorInesperado) {
                e.printStackTrace()
                respuestaCorrecta = false
                error = ErrorRespuestaServer(e.errorCode, e.mensaje, e.url)
            }

            postGetVersiones(RespuestaServer(respuestaCorrecta, error), respuestaContenido ?: "", param)
        }
    }

    suspend fun getVersiones(context: Context, param: ParamLogin?): String? {
        return ServerConexion().getVersiones(context, param)
    }

    /**
     * Hides the progress indicator first. Any failure shows only the generic unexpected-error
     * toast, not the detailed error built by compruebaVersionesNewLogin, and a null param ends the
     * flow without any message.
     */
    private fun postGetVersiones(respuestaServer: RespuestaServer, respuestaContenido: String, param: ParamLogin?) {
        getVista()?.let { vista ->
            vista.showProgressLogin(false)

            if(respuestaServer.respuestaCorrecta) {
                if (param != null) {
                    // For token logins, an expiry date in the response shows the warning before
                    // the versions are stored. Closing the dialog stores them and goes on.
                    if(param.isLoginPorToken()) {
                        val expiredDate = ParseadorRespuestas.getExpiredDate(respuestaContenido)
                        // An empty expiry string means no warning, so the versions are stored and
                        // checked at once.
                        if (expiredDate.length > 0) {
                            getVista()?.showProgressLogin(false)
                            val message: String = getExpiredDateMessage(expiredDate)
                            getVista()?.showExpiredPassEarly(message, param) {
                                expiredPassDialogClosed(param, respuestaContenido)
                            }
                        }
                        else {
                            AppPreferenceManager.setVersionesGuardar(getContexto(), ParseadorRespuestas.getVersiones(respuestaContenido))
                            compruebaVersionesLocal(param)
                        }
                    }
                    else {
                        AppPreferenceManager.setVersionesGuardar(getContexto(), ParseadorRespuestas.getVersiones(respuestaContenido))
                        compruebaVersionesLocal(param)
                    }
                }
            } else {
                getVista()?.muestraToast(getContexto()?.getString(R.string.android_error_inesperado))
            }
        }
    }

    /**
     * Shows progress, builds credentials from param, and launches cargarAreasNuevoLogin on the
     * main thread with an empty area list and a null error and content.
     */
    private fun versionCorrectaPuedeContinuarNewLogin(param: ParamLogin) {
        getVista()?.let { vista ->
            vista.showProgressLogin(true)

            val listaArrayAreas: MutableList<AreaDataModel> = ArrayList<AreaDataModel>()
            var error: RespuestaServer? = null
            var respuestaContenido: String? = null
            val credentials = UserAuthCredentials.createCredentials(param)

            launch(Dispatchers.Main) {
                cargarAreasNuevoLogin(respuestaContenido, listaArrayAreas, error, this@LoginPresenter, param, credentials)
            }
        }
    }

    suspend fun getAreas(context: Context, servidor: String?, credentials: UserAuthCredentials): List<AreaDataModel> {
        return ServerConexion().getAreasAndroidComun(context, servidor, credentials)
    }

    /**
     * On success, it saves the server, the user and the time of this login, syncs the areas, and
     * sets MyApp's session server and user. redireccionUltimoServerUsuarioFromIntent compares
     * plain redirections against those session values. A 401 removes the local token and hands
     * over to Controller.tieneTokenInvalido. Other errors show the server message, plus the URL
     * and code in developer mode, and a null answer shows the generic error.
     */
    fun postGetAreas(respuestaServer: RespuestaServer?, listaArrayAreas: List<AreaDataModel>, param: ParamLogin) {
        getVista()?.let { vista ->
            vista.showProgressLogin(false)

            if(respuestaServer != null) {
                if(respuestaServer.respuestaCorrecta) {
                    // Guardar ultimo servidor y usuario
                    AppPreferenceManager.setUltimoServidor(getContexto(), param.servidor)
                    AppPreferenceManager.setUltimoUsuario(getContexto(), param.usuario)
                    AppPreferenceManager.setFechaUltimoLoginUserPass(getContexto(), GregorianCalendar().timeInMillis)
                    SyncAreasAction().sync(listaArrayAreas.toMutableList())

                    MyApp.servidorSesion = param.servidor
                    MyApp.usuarioSesion = param.usuario

                    //Trabajador por defecto:
                    if(AplicacionControlTrabajos.solicitarTrabajador(getContexto()) == 2) {
                        AppPreferenceManager.removePreference(getContexto(), AplicacionControlTrabajos.getEtiquetaTrabajadorPreferencias())
                    }

                    // Continues as a manual login without redirection, which may start
                    // manual-login GPS tracking.
                    irSiguientePantalla(null, false, true)
                } else {
                    if(respuestaServer.error?.codigoRespuesta == 401) {
                        model?.eliminarTokenLocal()
                        Controller.tieneTokenInvalido(getContexto())
                    } else {
                        getVista()?.muestraToast(respuestaServer?.error?.mensajeRespueta)


                        if (BiblSInterface.isModoDesarrollador(getContexto()!!)) {
                            getVista()?.muestraToast("Url: " + respuestaServer.error?.url)
                            getVista()?.muestraToast("Response code: " + respuestaServer.error?.codigoRespuesta)
                        }
                    }
                }
            } else {
                getVista()?.muestraToast(getContexto()?.getString(R.string.android_error_inesperado))
            }
        }
    }

    /**
     * Parses a 'yyyy-MM-dd'T'HH:mm:ss' date and puts it in the warning as day-month-year. Calendar
     * months are 0-based, hence the +1: day 5 with month index 2 gives '05-03-' followed by the
     * year. If parsing fails, the message keeps only its opening sentence, without the date or the
     * closing advice.
     */
    private fun getExpiredDateMessage(date: String): String {
        var mensaje = "Su contraseña está próxima a caducar. Si no la renueva antes del próximo "
        var fecha: Date?
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        try {
            fecha = format.parse(date)
            val calendar = Calendar.getInstance()
            calendar.time = fecha

            mensaje = "Su contraseña está próxima a caducar. Si no la renueva antes del próximo " + completeDate(calendar.get(Calendar.DAY_OF_MONTH).toString()) + "-" + completeDate((calendar.get(Calendar.MONTH)+1).toString()) + "-" + calendar.get(Calendar.YEAR)
            mensaje += " deberá contactar con un administrador."
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return mensaje
    }

    /**
     * Left-pads a one-digit value with a zero, so '7' becomes '07'; longer values are returned
     * unchanged.
     */
    private fun completeDate(dateValue: String): String {
        if(dateValue.length < 2) {
            return "0" + dateValue
        }
        return dateValue
    }

    /**
     * After the password-expiry warning is closed, the versions of that answer are stored and
     * checked, as for an answer without warning.
     */
    private fun expiredPassDialogClosed(param: ParamLogin, respuestaContenido: String){
        AppPreferenceManager.setVersionesGuardar(getContexto(), ParseadorRespuestas.getVersiones(respuestaContenido))
        compruebaVersionesLocal(param)
    }

    override fun onPauseEvent() {

    }

}
