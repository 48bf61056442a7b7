/*
 * Blocks the app with a session-expired dialog whose Aceptar button clears the stored token and
 * opens the login screen in a coroutine tied to this activity's job.
 */
package es.elvano.mediambiante.generica

import android.app.Activity
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import es.elvano.mediambiante.generica.Controller.Controller
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * Shows a dialog that cannot be dismissed. Aceptar is the only way out: it drops the dead token and
 * opens the login screen.
 */
class DialogRenuevaTokenActivity : Activity(), CoroutineScope {
    private val job = Job()
    /**
     * Coroutines launched here run on the main thread as children of job, which is what
     * cancelChildren stops.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlertDialog.Builder(this)
            .setTitle("Necesario renovar credenciales")
            .setMessage("Su sesión ha caducado.\n\nPor favor, inicia sesión de nuevo.")
            .setPositiveButton("Aceptar") { _, _ -> disconnect() }
            .setCancelable(false)
            .show()
    }

    private fun disconnect ()
    {
        // Any still-pending launch is cancelled first, so only the newest login launch remains.
        cancelDisconnect()
        // The token is cleared before the login screen opens.
        Controller.setTokenLocalUsar(this, null)
        launch {
            LanzadorPantallas.pantallaLogin(this@DialogRenuevaTokenActivity)
        }
    }

    private fun cancelDisconnect ()
    {
        job.cancelChildren()
    }
}
