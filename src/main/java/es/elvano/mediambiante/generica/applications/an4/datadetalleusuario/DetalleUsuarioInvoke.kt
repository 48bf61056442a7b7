/*
 * Runs one user-detail lookup synchronously and keeps the rows in resultado for the caller to read
 * afterwards. getDetalleUsuario creates a fresh reporter and datamodel and calls send on the
 * current thread. handleResult then either stores the rows or posts an error dialog to the main
 * looper.
 */
package es.elvano.mediambiante.generica.applications.an4.datadetalleusuario

import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AlertDialog

import es.elvano.mediambiante.generica.R

class DetalleUsuarioInvoke () {

    private lateinit var dataModel: DetalleUsuarioDatamodel
    private lateinit var reporter: DetalleUsuarioFormReporter

    /**
     * Replaced by the server's list on success. Otherwise it keeps the placeholder row added by
     * getDetalleUsuario.
     */
    var resultado: MutableList<DetalleUsuarioResponse>? = mutableListOf()

    fun getDetalleUsuario(matricula: String,context: Context?) {
        // Placeholder row with blank text and zero numbers, so a failed request still leaves at
        // least one entry.
        resultado!!.add(DetalleUsuarioResponse("","","","","",0,0.0))
        reporter = DetalleUsuarioFormReporter(context!!)
        dataModel = DetalleUsuarioDatamodel(matricula)
        // Exceptions from send or handleResult are swallowed, leaving resultado as it was before
        // the call.
        try {
            handleResult(reporter.send(dataModel), context)
        } catch (ex : Exception) {

        }
    }

    private fun handleResult(result: DetalleUsuarioResult, context: Context) {
        when (result) {
            is DetalleUsuarioResult.SuccessResult -> if (result.response.size > 0) resultado = result.response
            else{
                resultado = result.response
                resultado!!.add(DetalleUsuarioResponse("no_existe","","","","",0,0.0))
            }
            is DetalleUsuarioResult.OrderNotFound -> Handler(Looper.getMainLooper()).post {
                AlertDialog.Builder(context)
                    .setTitle(R.string.android_server_error_try_later)
                    .setMessage(R.string.android_server_error_no_data)
                    .setPositiveButton(R.string.android_ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
            is DetalleUsuarioResult.ServerError -> Handler(Looper.getMainLooper()).post {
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
