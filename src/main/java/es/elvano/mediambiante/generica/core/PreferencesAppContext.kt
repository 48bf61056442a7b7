/*
 * Backs AppContext with the helper stores exposed by Controller, AppPreferenceManager and
 * PreferenceManagerB. Every getter turns a null from its store into an empty string, matching the
 * interface defaults. Every setter first calls the interface default, which does nothing, and then
 * writes through the matching store. The context defaults to the MyApp instance, so a no-argument
 * instance shares the rest of the app's stores.
 */
package es.elvano.mediambiante.generica.core

import android.content.Context

import com.example.admincliente.biblsinterface.Utils.PreferenceManagerB

import es.elvano.mediambiante.generica.Controller.Controller
import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager

class PreferencesAppContext(val context: Context = MyApp.getInstance()): AppContext {
    override fun token(): String {
        // Tokens go through Controller rather than AppPreferenceManager, so this read and
        // setCurrentToken's write must keep using the same helper.
        var token = Controller.getTokenLocal(context)
        return token ?: ""
    }

    override fun refreshToken(): String {
        var token = Controller.getRefreshTokenLocal(context)
        return token ?: ""
    }

    override fun user(): String {
        val user = AppPreferenceManager.getUltimoUsuario(context)
        return user ?: ""
    }

    override fun server(): String {
        val server = AppPreferenceManager.getUltimoServidor(context)
        return server ?: ""
    }

    override fun area(): String {
        // area() reads what setCurrentArea writes through setEtiquetaElegida, so the two calls
        // must change together.
        val area = AppPreferenceManager.getEtiquetaElegida(context)
        return area ?: ""
    }
    override fun setCurrentUser(user: String) {
        super.setCurrentUser(user)
        AppPreferenceManager.setUltimoUsuario(context, user)
    }

    override fun setCurrentServer(server: String) {
        super.setCurrentServer(server)
        AppPreferenceManager.setUltimoServidor(context, server)
    }

    override fun setCurrentArea(area: String) {
        super.setCurrentArea(area)
        AppPreferenceManager.setEtiquetaElegida(context, area)
    }

    override fun setCurrentToken(token: String) {
        super.setCurrentToken(token)
        Controller.setTokenLocalUsar(context, token)
    }

    override fun setCurrentRefreshToken(token: String) {
        super.setCurrentRefreshToken(token)
        Controller.setRefreshTokenLocalUsar(context,token)
    }

    override fun setCurrentApplication(application: String) {
        super.setCurrentApplication(application)
        // Only the application value lives in PreferenceManagerB, and application() reads it back
        // from there.
        PreferenceManagerB.setUltimaAplicacion(context, application)
    }

    override fun application(): String {
        val application= PreferenceManagerB.getUltimaAplicacion(context)
        return application ?: ""
    }

}
