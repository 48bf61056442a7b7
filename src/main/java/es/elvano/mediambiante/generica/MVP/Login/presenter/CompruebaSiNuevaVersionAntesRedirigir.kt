/*
 * Refreshes the stored version data from the server before a login redirect, then lets
 * compruebaVersionesLocalRedireccion choose the redirect from what is stored locally. With no
 * internet it redirects at once. Otherwise it asks the server only until one fetch succeeds, which
 * is tracked by the presenter flag comprobadoAlgunaVezSiHayNuevaVersionAntesRedi. A failed fetch
 * becomes an error RespuestaServer and leaves the stored versions untouched.
 */
package es.elvano.mediambiante.generica.MVP.Login.presenter

import android.content.Context
import com.example.admincliente.biblsinterface.BiblSInterface
import es.elvano.mediambiante.generica.ClasesModel.ErrorRespuestaServer
import es.elvano.mediambiante.generica.ClasesModel.ParamLogin
import es.elvano.mediambiante.generica.ClasesModel.RedireccionPantallas
import es.elvano.mediambiante.generica.ClasesModel.RespuestaServer
import es.elvano.mediambiante.generica.Excepciones.ExcepcionCredencialesIncorrectas
import es.elvano.mediambiante.generica.Excepciones.ExcepcionServidorErrorInesperado
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Server.ParseadorRespuestas
import es.elvano.mediambiante.generica.Utils.UtilsServer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONException
import java.io.IOException

suspend fun LoginPresenter.compruebaSiNuevaVersionAntesRedirigir(
    contexto: Context?,
    redireccionPantallas: RedireccionPantallas,
    param: ParamLogin
) {
    // Set just before each redirect call, so the outer catch does not redirect a second time when
    // the redirect itself throws.
    var redirigido = false
    try {
        var versiones: String? = null
        if (!UtilsServer.isInternetEnabled(contexto)) {
            redirigido = true
            compruebaVersionesLocalRedireccion(redireccionPantallas)
            return
        }
        // Solo se consultan las versiones al servidor hasta la primera respuesta correcta
        if (!comprobadoAlgunaVezSiHayNuevaVersionAntesRedi) {
            val respuestaServer = try {
                // getVersiones runs on the IO dispatcher and is awaited at once; a null contexto
                // leaves versiones null.
                versiones = CoroutineScope(Dispatchers.IO).async { contexto?.let { getVersiones(it, param) } }.await()
                RespuestaServer(true, null)
            } catch (je: JSONException) {
                je.printStackTrace()
                // Developer mode shows the raw exception text; otherwise the user sees the generic
                // localized error. JSON failures use code -2 and IO failures use -3.
                if (BiblSInterface.isModoDesarrollador(contexto!!)) {
                    RespuestaServer(false, ErrorRespuestaServer(-2, "JSONException " + (je.message ?: ""), null))
                } else {
                    RespuestaServer(
                        false,
                        ErrorRespuestaServer(
                            -2,
                            getVista()?.getString(R.string.android_error_inesperado),
                            null
                        )
                    )
                }
            } catch (ie: IOException) {
                ie.printStackTrace()
                if (BiblSInterface.isModoDesarrollador(contexto!!)) {
                    RespuestaServer(false, ErrorRespuestaServer(-3, "IOException " + (ie.message ?: ""), null))
                } else {
                    RespuestaServer(
                        false,
                        ErrorRespuestaServer(
                            -3,
                            getVista()?.getString(R.string.android_error_inesperado),
                            null
                        )
                    )
                }
            } catch (e: ExcepcionCredencialesIncorrectas) {
                e.printStackTrace()
                // Server-side errors keep their own code and message; only the unexpected-error
                // case also carries a url.
                RespuestaServer(false, ErrorRespuestaServer(e.errorCode, e.mensaje, null))
            } catch (e: ExcepcionServidorErrorInesperado) {
                e.printStackTrace()
                RespuestaServer(false, ErrorRespuestaServer(e.errorCode, e.mensaje, e.url))
            }
            // Only a correct response sets the flag and saves the parsed versions, so a failed
            // fetch is tried again on the next call. The error details are not used further here.
            if (respuestaServer.respuestaCorrecta) {
                comprobadoAlgunaVezSiHayNuevaVersionAntesRedi = true
                AppPreferenceManager.setVersionesGuardar(contexto, ParseadorRespuestas.getVersiones(versiones))
            }
        }
        redirigido = true
        compruebaVersionesLocalRedireccion(redireccionPantallas)
    } catch (e: Exception) {
        // Cancellation is rethrown, so the coroutine stops without redirecting.
        if (e is CancellationException) throw e
        e.printStackTrace()
        if (!redirigido) compruebaVersionesLocalRedireccion(redireccionPantallas)
    }
}
