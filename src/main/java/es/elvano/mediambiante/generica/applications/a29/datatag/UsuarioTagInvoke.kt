/*
 * Runs one tag request and acts on its result. On success it stores the worker code in resultado,
 * and on error it shows an alert dialog. Each webServiceTag call creates a fresh reporter and data
 * model and waits for send to finish. resultado can therefore only be read after that call
 * returns.
 */
package es.elvano.mediambiante.generica.applications.a29.datatag

import android.content.Context

import androidx.appcompat.app.AlertDialog

import es.elvano.mediambiante.generica.R

class UsuarioTagInvoke {

    private lateinit var datamodelTag: UsuarioTagDatamodel
    private lateinit var reporterTag: UsuarioTagFormReporter
    /**
     * Worker code from the last successful request; it stays 0 until one succeeds and keeps its
     * old value after a failure.
     */
    var resultado = 0

    fun webServiceTag(context : Context, tag: String) {

        try {

            reporterTag = UsuarioTagFormReporter(context)
            datamodelTag = UsuarioTagDatamodel(tag)

            // An exception from send or from showing a dialog is caught and ignored, leaving
            // resultado unchanged.
            handleResult(reporterTag.send(datamodelTag), context)

        } catch (e: Exception) {
        }
    }

    private fun handleResult(result: UsuarioTagResult, context: Context) {
        when (result) {
            is UsuarioTagResult.SuccessResult -> {
                resultado = result.response.cod_trabajador
            }
            is UsuarioTagResult.OrderNotFound -> {
                AlertDialog.Builder(context).setTitle(R.string.android_server_error_try_later)
                    .setMessage(R.string.android_server_error_no_data)
                    .setPositiveButton(R.string.android_ok) { dialog, _ ->
                        dialog.dismiss()
                    }.show()
            }
            is UsuarioTagResult.ServerError -> {
                AlertDialog.Builder(context).setTitle(R.string.android_server_error_try_later)
                    .setMessage(R.string.android_error_al_enviar)
                    .setPositiveButton(R.string.android_ok) { dialog, _ ->
                        dialog.dismiss()
                    }.show()
            }
        }
    }
}
