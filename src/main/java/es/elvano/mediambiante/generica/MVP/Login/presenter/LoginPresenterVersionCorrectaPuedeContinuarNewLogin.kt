/*
 * Loads the user's areas for the new login flow and turns the result into a single RespuestaServer
 * for postGetAreas. The fetch runs through async on the IO dispatcher and is awaited, so any
 * exception from it surfaces in this coroutine, where each known type is logged and mapped to an
 * error code and message. Afterwards, postGetAreas receives either the areas or the error, and a
 * toast covers the remaining case. The public cargarAreasNuevoLogin only forwards to the private
 * extension.
 */
package es.elvano.mediambiante.generica.MVP.Login.presenter

import com.example.admincliente.biblsinterface.BiblSInterface
import es.elvano.mediambiante.generica.ClasesModel.ErrorRespuestaServer
import es.elvano.mediambiante.generica.ClasesModel.ParamLogin
import es.elvano.mediambiante.generica.ClasesModel.RespuestaServer
import es.elvano.mediambiante.generica.Excepciones.ExcepcionCredencialesIncorrectas
import es.elvano.mediambiante.generica.Excepciones.ExcepcionServidorErrorInesperado
import es.elvano.mediambiante.generica.Excepciones.ExcepcionTokenInvalido
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.logging.logException
import es.elvano.mediambiante.generica.authentication.UserAuthCredentials
import es.elvano.mediambiante.generica.core.areas.AreaDataModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONException
import java.io.IOException

/**
 * Private extension on LoginPresenter, so it reads the presenter's contexto, model and getVista
 * directly.
 */
private suspend fun LoginPresenter.versionCorrectaPuedeContinuarNewLogin(
    paramLogin: ParamLogin,
    credentials: UserAuthCredentials
) {
    // Assigned in the try and in each of the five catch blocks; any other exception type
    // propagates out of this function uncaught.
    var respuestaServer: RespuestaServer
    var areas: List<AreaDto>? = null

    try {
        // await rethrows whatever obtenerAreasNewLogin throws, which is what lets the catch blocks
        // below see failures from the IO thread.
        val job = CoroutineScope(Dispatchers.IO).async { obtenerAreasNewLogin(paramLogin, credentials) }
        areas = job.await()
        respuestaServer = RespuestaServer(true, null)
    }catch (e: JSONException) {
        logException(e)
        e.printStackTrace()
        // JSON failures use code -2 and IO failures use -3; in developer mode the raw exception
        // text is shown, otherwise the localized generic error. contexto!! throws if the context
        // is null.
        respuestaServer = if (BiblSInterface.isModoDesarrollador(contexto!!)) {
            // For example, message "Unterminated object" gives "JSONException Unterminated
            // object", and a null message gives "JSONException ".
            val mensaje = "JSONException " + if (e.message != null) e.message else ""
            RespuestaServer(false, ErrorRespuestaServer(-2, mensaje, null))
        } else {
            RespuestaServer(
                false,
                ErrorRespuestaServer(
                    -2,
                    contexto?.getString(R.string.android_error_inesperado),
                    null
                )
            )
        }
    } catch (e: IOException) {
        logException(e)
        e.printStackTrace()
        respuestaServer = if (BiblSInterface.isModoDesarrollador(contexto!!)) {
            val mensaje = "IOException " + if (e.message != null) e.message else ""
            RespuestaServer(false, ErrorRespuestaServer(-3, mensaje, null))
        } else {
            RespuestaServer(
                false,
                ErrorRespuestaServer(
                    -3,
                    contexto?.getString(R.string.android_error_inesperado),
                    null
                )
            )
        }
    } catch (e: ExcepcionCredencialesIncorrectas) {
        logException(e)
        e.printStackTrace()
        // Credential errors keep the exception's own code and message rather than a fixed one.
        respuestaServer = RespuestaServer(
            false,
            ErrorRespuestaServer(
                e.errorCode, e.mensaje, null
            )
        )
    } catch (e: ExcepcionTokenInvalido) {
        logException(e)
        e.printStackTrace()
        respuestaServer = RespuestaServer(
            false,
            ErrorRespuestaServer(
                e.errorCode, e.mensaje, null
            )
        )
        // An invalid token is also cleared locally through the model, if one is set.
        model?.setTokenLocal(null)
    } catch (e: ExcepcionServidorErrorInesperado) {
        logException(e)
        e.printStackTrace()
        // Only this error kind carries a url into ErrorRespuestaServer.
        respuestaServer = RespuestaServer(
            false,
            ErrorRespuestaServer(
                e.errorCode, e.mensaje,
                e.url
            )
        )
    }

    // After any caught exception areas is still null, and postGetAreas handles the error response
    // built above. Only a fetch that returns no list shows the generic toast.
    if (areas != null || !respuestaServer.respuestaCorrecta) {
        // On error paths areas is null, so an empty list is passed; a JSONException, for example,
        // reaches here with respuestaCorrecta false and emptyList().
        this.postGetAreas(respuestaServer, areas ?: emptyList(), paramLogin)
    } else {
        // Reached only when the fetch returned null without throwing.
        getVista()?.muestraToast(contexto?.getString(R.string.android_error_inesperado))
    }
}

/**
 * Next step of the login once the version is right: asks for the areas of the user with the
 * credentials obtained and goes on with postGetAreas. The list, the body and the error handed in
 * are the caller's placeholders; the answer comes from the server.
 */
suspend fun cargarAreasNuevoLogin(
    respuestaContenido: String?,
    listaArrayAreas: MutableList<AreaDataModel>,
    error: RespuestaServer?,
    presenter: LoginPresenter,
    paramLogin: ParamLogin,
    credentials: UserAuthCredentials
) {
    presenter.versionCorrectaPuedeContinuarNewLogin(paramLogin, credentials)
}
