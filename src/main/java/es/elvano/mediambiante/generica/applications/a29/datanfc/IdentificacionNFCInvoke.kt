/*
 * Sends one NFC identification and reacts to its outcome. A success stores the returned id in
 * resultado. OrderNotFound or ServerError shows an alert dialog whose OK button dismisses it.
 */
package es.elvano.mediambiante.generica.applications.a29.datanfc

import android.content.Context
import androidx.appcompat.app.AlertDialog
import es.elvano.mediambiante.generica.R

class IdentificacionNFCInvoke {

    private lateinit var reporterNFC: IdentificacionNFCFormReporter
    private lateinit var datamodelNFC: IdentificacionNFCDatamodel
    /**
     * Starts at 0 and is not reset per call, so a failed call leaves the previous id in place.
     */
    var resultado: Int= 0

    fun webServiceNFC(context:Context,vehiculo:String,fecha:String,nfc:String) {
        try {
            reporterNFC = IdentificacionNFCFormReporter(context)
            datamodelNFC = IdentificacionNFCDatamodel(
                vehiculo =vehiculo,
                fecha = fecha,
                nfc = nfc)
            // Blocks until the reply arrives; any exception from sending or from showing a dialog
            // is swallowed, leaving resultado unchanged.
            val result = reporterNFC.send(datamodelNFC)
            handleResult(result,context)
        } catch (e: Exception) {
        }
    }

    /**
     * The dialogs need a context that can host a window, such as an Activity.
     */
    private fun handleResult(result: IdentificacionNFCResult, context: Context) {
        if (result is IdentificacionNFCResult.SuccessResult) {
            resultado = result.response.id
        } else if (result is IdentificacionNFCResult.OrderNotFound) {
            AlertDialog.Builder(context)
                .setTitle(R.string.android_server_error_try_later)
                .setMessage(R.string.android_server_error_no_data)
                .setPositiveButton(R.string.android_ok) { di, i ->
                    di.dismiss()
                }
                .show()
        } else if (result is IdentificacionNFCResult.ServerError) {
            AlertDialog.Builder(context)
                .setTitle(R.string.android_server_error_try_later)
                .setMessage(R.string.android_error_al_enviar)
                .setPositiveButton(R.string.android_ok) { di, i ->
                    di.dismiss()
                }
                .show()
        }
    }
}
