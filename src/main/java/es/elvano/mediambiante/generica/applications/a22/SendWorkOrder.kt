/*
 * Sends the form data to the server as a new work order. The call runs on the IO dispatcher while
 * a progress dialog is shown, and the reply type then decides which handler runs.
 */
package es.elvano.mediambiante.generica.applications.a22

import android.app.ProgressDialog

import es.elvano.mediambiante.generica.Server.ConexionServidor
import es.elvano.mediambiante.generica.applications.a22.api.CreateWorkOrderResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ModuloCementosP5Activity.sendWorkOrder(dialog: ProgressDialog) {
    dialog.show()
    val response = withContext(Dispatchers.IO) {
        ConexionServidor.createOt(paramGenericosLllamadaServidor, formData.toWorkOrder())
    }
    // The dialog is dismissed before branching, so it is gone by the time any success or error
    // handler runs.
    dialog.dismiss()
    when (response) {
        is CreateWorkOrderResponse.Created -> showSuccess(response)
        is CreateWorkOrderResponse.Error -> showError(response)
        else -> computeError(response as CreateWorkOrderResponse.ErrorResponse)
    }
}
