package es.elvano.bibl

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.widget.Toast

fun enModoAvion(ctx: Context) =
    Settings.Global.getInt(ctx.contentResolver, "airplane_mode_on", 0) != 0


fun hayConectividad(ctx: Context): Boolean {
    val cm = ctx.getSystemService(ConnectivityManager::class.java) as ConnectivityManager
    // No active network counts as no connectivity. A network that is still connecting counts as
    // connected.
    return cm.activeNetworkInfo?.isConnectedOrConnecting ?: false
}


// Comprueba que hay conectividad. Si no la hay, devuelve un mensaje de error, y muestra ese
// mensaje con un Toast en primer plano en el hilo principal.
@SuppressLint("ShowToast")
fun compruebaConectividad(accion: String, ctx: Context) : String? {
    return if (!hayConectividad(ctx)) {
        // error
        val err = "No se puede ${accion} porque no hay conectividad." 
        // The toast is posted to the main thread's Looper, so this works from any thread.
        // The main Looper is always running, so the toast can be shown.
        Handler(Looper.getMainLooper()).post { 
            Toast.makeText(ctx, 
                    if (enModoAvion(ctx)) err + "\nPor favor desactive el modo avión."
                    else err,
                    Toast.LENGTH_LONG)
                 .show()
        }
        err
    } else null
}
