/*
 * Runs the access validation synchronously and keeps the returned
 * ComprobarValidacionUsuarioResponse in resultado. resultado holds a fixed default until a call
 * succeeds. Unlike the matricula invoker, every alert is posted to the main Looper, so this can
 * run on a worker thread. Only the dialog moves to the UI thread; resultado is set on the calling
 * thread before the method returns.
 */
package es.elvano.mediambiante.generica.applications.an4.datavalidacionusuario

import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AlertDialog

import es.elvano.mediambiante.generica.R

class ComprobarValidacionUsuarioInvoke {
    private lateinit var reporter: ComprobarValidacionUsuarioFormReporter
    private lateinit var dataModel : ComprobarValidacionUsuarioDatamodel
    /**
     * This default stays in place until the first SuccessResult. Failed calls leave the last value
     * unchanged.
     */
    var resultado : ComprobarValidacionUsuarioResponse = ComprobarValidacionUsuarioResponse("1111AAA",0,0,0,false,0,
        false,0,false,0,false,0, false )

    fun comprobarValidacionUsuario(matricula: String, context: Context?) {
        // A null context throws here, before the try, so the exception reaches the caller and no
        // dialog is shown.
        reporter = ComprobarValidacionUsuarioFormReporter(context!!)
        dataModel = ComprobarValidacionUsuarioDatamodel(matricula)

        try {
            val result = reporter.send(dataModel)
            handleResult(result, context)
        } catch (e: Exception) {
            // Reached only if handleResult throws while running, because send turns its own
            // failures into results. It shows the same alert as ServerError.
            Handler(Looper.getMainLooper()).post {
                AlertDialog.Builder(context)
                        .setTitle(R.string.android_server_error_try_later)
                        .setMessage(R.string.android_error_al_enviar)
                        .setPositiveButton(R.string.android_ok) { dialog, _ -> dialog.dismiss() }
                        .show()
            }
        }
    }

    private fun handleResult(result: ComprobarValidacionUsuarioResult, context: Context) {
        when (result) {
            is ComprobarValidacionUsuarioResult.SuccessResult -> {
                // Callers read resultado after the method returns, because nothing is returned
                // directly.
                resultado = result.response
            }
            is ComprobarValidacionUsuarioResult.OrderNotFound -> Handler(Looper.getMainLooper()).post {
                AlertDialog.Builder(context)
                        .setTitle(R.string.android_server_error_try_later)
                        .setMessage(R.string.android_server_error_no_data)
                        .setPositiveButton(R.string.android_ok) { dialog, _ -> dialog.dismiss() }
                        .show()
            }
            is ComprobarValidacionUsuarioResult.ServerError -> Handler(Looper.getMainLooper()).post {
                AlertDialog.Builder(context)
                        .setTitle(R.string.android_server_error_try_later)
                        .setMessage(R.string.android_error_al_enviar)
                        .setPositiveButton(R.string.android_ok) { dialog, _ -> dialog.dismiss() }
                        .show()
            }
        }
    }
}
