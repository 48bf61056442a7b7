/*
 * Runs the waste check for one entry and keeps the latest server answer in public fields for the
 * caller to read afterwards. comprobarResiduo builds the reporter and data model and sends the
 * request synchronously. handleResult then either copies the response values into the fields or
 * posts an error dialog to the main looper.
 */
package es.elvano.mediambiante.generica.applications.an4.data

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import es.elvano.mediambiante.generica.R

class ComprobarResiduoInvoke {
    private lateinit var reporter: ComprobarResiduoFormReporter
    private lateinit var dataModel: ComprobarResiduoDatamodel

    /**
     * Before any successful check these hold sum 0, result 1 and an empty limit. After a failed
     * call they still hold the values from the last success.
     */
    public var sum_can_pes = 0f
    public var resultado = 1f
    public var limite = ""

    /**
     * The request runs synchronously on the calling thread. Exceptions from sending are swallowed.
     */
    public fun comprobarResiduo(cantidad: Int, peso: Float, usuario: Int, residuo: String, context: Context){
        // Each call replaces the reporter and the model with new ones built from its arguments.
        reporter = ComprobarResiduoFormReporter(context)
        dataModel = ComprobarResiduoDatamodel(cantidad, peso, usuario, residuo)

        try {
            handleResult(reporter.send(dataModel), context)
        } catch (ignored: Exception) { }
    }


    /**
     * Only a success updates the fields. Errors show a dialog (on the main thread, as the check runs
     * on the saving one) and leave the previous values in place.
     */
    private fun handleResult(result: ComprobarResiduoResult, context: Context) {
        when (result) {
            is ComprobarResiduoResult.SuccessResult -> {
                resultado = result.response.resultado
                limite = result.response.limite
                sum_can_pes = result.response.sum_can_pes
            }
            is ComprobarResiduoResult.OrderNotFound -> Handler(Looper.getMainLooper()).post {
                // AlertDialog needs a Context that can show a window, such as an Activity.
                AlertDialog.Builder(context)
                    .setTitle(R.string.android_server_error_try_later)
                    .setMessage(R.string.android_server_error_no_data)
                    .setPositiveButton(R.string.android_ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
            is ComprobarResiduoResult.ServerError -> Handler(Looper.getMainLooper()).post {
                    AlertDialog.Builder(context)
                        .setTitle(R.string.android_server_error_try_later)
                        .setMessage(R.string.android_error_al_enviar)
                        .setPositiveButton(R.string.android_ok) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
            }
        }
    }


}
