/*
 * Makes the app's HTTP calls to its own servers and to an OpenID Connect identity provider.
 * getVersiones and getAreasAndroidComun run blocking OkHttp calls and turn non-200 status codes
 * into the app's exceptions. getAccessToken sends a refresh_token grant on a new thread and stores
 * the returned tokens through PreferenceManagerB. Any failure there stops RenuevaTokenService and
 * opens the renew-token dialog. getAreasAndroidComun reads its bearer token from those same stored
 * preferences, and logoutWebService reads the stored id token. cambioPassWebService and
 * logoutWebService only build encoded query strings and open them in a Custom Tab.
 */
package es.elvano.mediambiante.generica.Server

import android.content.Context
import android.net.Uri
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent

import com.example.admincliente.biblsinterface.BiblSInterface
import com.example.admincliente.biblsinterface.Utils.PreferenceManagerB
import com.google.gson.Gson

import es.elvano.mediambiante.generica.ClasesModel.ErrorRespuestaServer
import es.elvano.mediambiante.generica.ClasesModel.ParamLogin
import es.elvano.mediambiante.generica.ClasesModel.RespuestaServer
import es.elvano.mediambiante.generica.Excepciones.ExcepcionCredencialesIncorrectas
import es.elvano.mediambiante.generica.Excepciones.ExcepcionServidorErrorInesperado
import es.elvano.mediambiante.generica.Excepciones.ExcepcionTokenInvalido
import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.PKCE.PKCEUtil
import es.elvano.mediambiante.generica.PKCE.RenuevaTokenService
import es.elvano.mediambiante.generica.PKCE.TokenResponse
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.extensions.client
import es.elvano.mediambiante.generica.Utils.logging.logException
import es.elvano.mediambiante.generica.authentication.UserAuthCredentials
import es.elvano.mediambiante.generica.core.areas.AreaDataModel

import java.io.IOException
import java.net.URLEncoder

import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONException

class ServerConexion {

    /**
     * Reads the last server saved in AppPreferenceManager; it is used only when
     * getAreasAndroidComun receives a null servidor.
     */
    private fun baseUrl(context: Context): String = AppPreferenceManager.getUltimoServidor(context)


    /**
     * Returns the raw response body of the version service as a string. A null login selects the
     * "portal" server and adds no query parameters. execute() blocks, so the suspend modifier
     * alone does not move the call off the caller's dispatcher.
     */
    suspend fun getVersiones(
        context: Context,
        login: ParamLogin?
    ): String {
        // An empty servidor counts as missing: login.servidor "" resolves to "portal", the same as
        // a null login.
        val nombreServidor = if (login != null && login.servidor.isNotEmpty()) login.servidor
        else "portal"

        // toHttpUrlOrNull yields null for a malformed URL, and the !! then throws
        // NullPointerException before any request is sent.
        val url = (ConexionServidor.getUrlWebservice(context,nombreServidor) +
                "/rest/services/ima_dbs/SAAser_version_app_2").toHttpUrlOrNull()!!
            .newBuilder()

        // Each parameter is added only when set. For example, usuario "ana" with versionUser 0
        // produces only usuario=ana plus any servidor.
        login?.let {
            if (it.servidor.isNotEmpty()) url.addQueryParameter("servidor", it.servidor)
            if (it.usuario.isNotEmpty()) url.addQueryParameter("usuario", it.usuario)
            if (it.versionUser > 0) url.addQueryParameter("version_usuario", it.versionUser.toString())
        }

        val headers = Headers.Builder().apply {
            add("Content-Type", "application/json")
            add("Authorization", "Token <API_TOKEN>")
        }.build()

        val httpClient = context.client()

        val request = Request.Builder()
            .url(url.build())
            .headers(headers)
            .get()
            .build()

        // use closes the response on every branch, including those that throw. A 401 here means
        // wrong credentials, and every other non-200 code carries the request URL in the
        // exception.
        httpClient.newCall(request).execute().use {
            when(it.code){
                200 ->{
                    // string() reads the whole body into memory, and the response is closed once
                    // this block exits.
                    return it.body!!.string()
                }
                401 -> throw ExcepcionCredencialesIncorrectas(context.getString(R.string.android_pass_incorrecta))
                else ->{
                    throw ExcepcionServidorErrorInesperado(
                        it.code,
                        context.getString(R.string.android_error_inesperado),
                        request.url.toString()
                    )
                }
            }

        }
    }

    /**
     * Builds a fresh OkHttpClient instead of context.client(), so it does not share that client's
     * configuration. The bearer token comes from PreferenceManagerB, the store getAccessToken
     * refreshes.
     */
    suspend fun getAreasAndroidComun(context: Context, servidor: String?, credentials: UserAuthCredentials): List<AreaDataModel> {

        val client = OkHttpClient()
        val baseurl = ConexionServidor.getUrlWebservice(context,servidor ?: baseUrl(context))
        // ":443" is appended straight after whatever base getUrlWebservice returns. That base must
        // therefore end at the host, with no port or path, for the URL to stay valid.
        val url = baseurl+":443/rest/config/areas-android"

        val request = Request.Builder()
            .url(url)
            .get()
            .addHeader("Authorization", "Bearer "+ PreferenceManagerB.getTokenLocal(context))
            .build()

        client.newCall(request).execute().use {
            when(it.code){
                200 ->{
                    var body = it.body!!
                    // The base URL is passed along with the body so ParseadorRespuestas can use it
                    // while building the areas.
                    val arrAreas = ParseadorRespuestas.getAreas(body.string(), baseurl)
                    // The flag is set only after parsing succeeds. If getAreas throws, the flag
                    // keeps its previous value.
                    MyApp.flagGetAreasAndroidTerminado = true
                    return arrAreas
                }
                401 ->{
                    // Unlike getVersiones, a 401 here is reported as an invalid token rather than
                    // as wrong credentials.
                    throw ExcepcionTokenInvalido(context.getString(R.string.android_token_invalido))
                }
                else ->{
                    throw ExcepcionServidorErrorInesperado(
                        it.code,
                        context.getString(R.string.android_error_inesperado),
                        ""
                    )
                }
            }
        }
    }

    // Renews the access token with the stored refresh token on a background thread
    fun getAccessToken(context: Context) {

        // The request, and the refresh token it carries, are built on the caller's thread before
        // the background thread starts. A refresh token that changes after this point is not used.
        val client = OkHttpClient()
        val body = FormBody.Builder()
            .add("grant_type", "refresh_token")
            .add("client_id", "web")
            .add("refresh_token", PreferenceManagerB.getRefreshTokenLocal(context))
            .build()

        val request = Request.Builder()
            .url("https://auth.example/realms/vision/protocol/openid-connect/token")
            .post(body)
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .build()


        // The method returns as soon as the thread starts. The outcome is visible only through the
        // stored preferences, or through the dialog launched on failure.
        Thread {
            try {
                client.newCall(request).execute().use { response ->

                    when(response.code) {
                        200 -> {
                            response.body?.let { bodyrespuesta ->

                                val gson = Gson()
                                val tokenResponse =
                                    gson.fromJson(bodyrespuesta.string(), TokenResponse::class.java)
                                // All four token values are replaced together from one response,
                                // and the message counter resets to "0". expiresIn is stored
                                // exactly as received, with no conversion.
                                PreferenceManagerB.setTokenLocal(context, tokenResponse.accessToken)
                                PreferenceManagerB.setRefreshTokenLocal(
                                    context,
                                    tokenResponse.refreshToken
                                )
                                PreferenceManagerB.setExpiredDateLocal(
                                    context,
                                    tokenResponse.expiresIn
                                )
                                PreferenceManagerB.setIdTokenLocal(context, tokenResponse.idToken)
                                PreferenceManagerB.setVecesMensaje(context, "0")

                            } ?: run {
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.android_respuesta_body_null),
                                    Toast.LENGTH_LONG
                                )
                            }
                            RespuestaServer(
                                true, null
                            )
                        }
                        401 -> {
                            // This throw is caught by the ExcepcionTokenInvalido branch below, so
                            // a rejected refresh token also ends in the renew-token dialog.
                            throw ExcepcionTokenInvalido(context.getString(R.string.android_pass_incorrecta))
                        }
                        else -> {
                            throw ExcepcionServidorErrorInesperado(
                                response.code,
                                context.getString(R.string.android_error_inesperado),
                                ""
                            )
                        }
                    }

                }
            } catch (e: JSONException) {
                logException(e)
                e.printStackTrace()
                // Developer mode decides whether the raw exception message or the generic
                // localized text goes into the error. Code -2 marks JSON failures and -3 marks I/O
                // failures.
                if (BiblSInterface.isModoDesarrollador(context)) {
                    RespuestaServer(

                        false, ErrorRespuestaServer(
                            -2,
                            "JSONException " + (e.message ?: ""),
                            null
                        )
                    )
                } else {
                    RespuestaServer(
                        false, ErrorRespuestaServer(
                            -2,
                            context.getString(R.string.android_error_inesperado),
                            null
                        )
                    )
                }
                // Every catch branch ends with these two calls. Any failure, whether network, HTTP
                // status or parsing, stops the renewal service and asks the user to renew the
                // session.
                RenuevaTokenService.detenerServicio(context)
                LanzadorPantallas.pantallaDialogRenuevaToken(context)
            } catch (e: IOException) {
                logException(e)
                e.printStackTrace()
                if (BiblSInterface.isModoDesarrollador(context)) {
                    RespuestaServer(
                        false, ErrorRespuestaServer(
                            -3,
                            "IOException " + (e.message ?: ""),
                            null
                        )
                    )
                } else {
                    RespuestaServer(
                        false, ErrorRespuestaServer(
                            -3,
                            context.getString(R.string.android_error_inesperado),
                            null
                        )
                    )
                }
                RenuevaTokenService.detenerServicio(context)
                LanzadorPantallas.pantallaDialogRenuevaToken(context)
            } catch (e: ExcepcionCredencialesIncorrectas) {
                logException(e)
                e.printStackTrace()
                RespuestaServer(

                    false, ErrorRespuestaServer(
                        e.errorCode,
                        e.mensaje,
                        null
                    )
                )
                RenuevaTokenService.detenerServicio(context)
                LanzadorPantallas.pantallaDialogRenuevaToken(context)
            } catch (e: ExcepcionTokenInvalido) {
                logException(e)
                e.printStackTrace()
                RespuestaServer(
                    false, ErrorRespuestaServer(
                        e.errorCode,
                        e.mensaje,
                        null
                    )
                )
                RenuevaTokenService.detenerServicio(context)
                LanzadorPantallas.pantallaDialogRenuevaToken(context)
            } catch (e: ExcepcionServidorErrorInesperado) {
                logException(e)
                e.printStackTrace()
                // Only this branch passes a URL into the error. In this method,
                // ExcepcionServidorErrorInesperado is thrown with an empty URL.
                RespuestaServer(
                    false, ErrorRespuestaServer(
                        e.errorCode,
                        e.mensaje,
                        e.url
                    )
                )
                RenuevaTokenService.detenerServicio(context)
                LanzadorPantallas.pantallaDialogRenuevaToken(context)
            } catch (e: Exception) {
                logException(e)
                e.printStackTrace()
                RenuevaTokenService.detenerServicio(context)
                LanzadorPantallas.pantallaDialogRenuevaToken(context)
            }
        }.start()
    }

    /**
     * Opens the provider's authorization endpoint in a Custom Tab with kc_action=UPDATE_PASSWORD
     * and an S256 PKCE challenge from PKCEUtil. The authorization code returns to the redirect
     * URI, so exchanging it needs the verifier that matches this challenge.
     */
    fun cambioPassWebService(contexto: Context) {

        val redirectUri: String = "oauth://android-pkce.example"
        val clientId: String = "web"
        val scope: String = "openid"
        val url = "https://auth.example/realms/vision/protocol/openid-connect/auth"

        // Despite its name, this string is sent as a query string on a GET URL, not as a POST
        // body. Each key and value is encoded, so the redirect URI becomes
        // oauth%3A%2F%2Fandroid-pkce.example.
        val authPostBody = mapOf(
            "client_id" to clientId,
            "redirect_uri" to redirectUri,
            "scope" to scope,
            "code_challenge" to PKCEUtil.codeChallenge,
            "code_challenge_method" to "S256",
            "response_type" to "code",
            "kc_action" to "UPDATE_PASSWORD"
        ).map { it.key.encodeUtf8() + "=" + it.value.encodeUtf8() }
            .joinToString("&")

        val customTabsIntent = CustomTabsIntent.Builder().build()
        customTabsIntent.launchUrl(contexto, Uri.parse(url.plus("?$authPostBody")))

    }

    /**
     * Sends the stored id token as id_token_hint and redirects back to the app's scheme. Locally
     * stored tokens are left as they are.
     */
    fun logoutWebService(contexto: Context) {

        val url = "https://auth.example/realms/vision/protocol/openid-connect/logout"

        val authPostBody = mapOf(
            "client_id" to "web",
            "post_logout_redirect_uri" to "oauth://android-pkce.example",
            "id_token_hint" to PreferenceManagerB.getIdTokenLocal(contexto)
        ).map { it.key.encodeUtf8() + "=" + it.value.encodeUtf8() }
            .joinToString("&")

        val customTabsIntent = CustomTabsIntent.Builder().build()
        customTabsIntent.launchUrl(contexto, Uri.parse(url.plus("?$authPostBody")))

    }

    /**
     * URLEncoder uses form encoding, so a space becomes "+" rather than "%20". For example, "a b"
     * encodes to "a+b".
     */
    private fun String.encodeUtf8(): String = URLEncoder.encode(this, "UTF-8")

}
