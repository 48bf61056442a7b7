/*
 * Runs the matricula check synchronously and keeps the numeric outcome in resultado. It uses a new
 * reporter for each call and shows an alert for failures. Dialogs are built directly on the
 * calling thread, so that thread must be able to show UI.
 */
package es.elvano.mediambiante.generica.applications.an4.datamatricula

import android.content.Context

import androidx.appcompat.app.AlertDialog

import es.elvano.mediambiante.generica.R

class ComprobarMatriculaInvoke {
    private lateinit var reporter: ComprobarMatriculaFormReporter
    private lateinit var dataModel : ComprobarMatriculaDatamodel
    /**
     * Starts at 0 and changes only on SuccessResult. After a failed call it still holds the
     * previous value.
     */
    var resultado : Int = 0

    fun comprobarMatricula(matricula: String, clave:Int, context: Context) {
        reporter = ComprobarMatriculaFormReporter(context)
        dataModel = ComprobarMatriculaDatamodel(matricula,clave)

        try {
            val result = reporter.send(dataModel)
            // send already turns its own exceptions into ServerError. This catch silently drops
            // failures from handleResult, such as a dialog that cannot be shown.
            handleResult(result, context)
        } catch (e: Exception) {
        }
    }

    private fun handleResult(result: ComprobarMatriculaResult, context: Context) {
        when (result) {
            is ComprobarMatriculaResult.SuccessResult -> {
                // The caller reads this field after comprobarMatricula returns, because the method
                // itself returns nothing.
                resultado = result.response.resultado
            }
            is ComprobarMatriculaResult.OrderNotFound -> {
                AlertDialog.Builder(context)
                        .setTitle(R.string.android_server_error_try_later)
                        .setMessage(R.string.android_server_error_no_data)
                        .setPositiveButton(R.string.android_ok) { dialog, _ -> dialog.dismiss() }
                        .show()
            }
            is ComprobarMatriculaResult.ServerError -> {
                AlertDialog.Builder(context)
                        .setTitle(R.string.android_server_error_try_later)
                        .setMessage(R.string.android_error_al_enviar)
                        .setPositiveButton(R.string.android_ok) { dialog, _ -> dialog.dismiss() }
                        .show()
            }
        }
    }
}
