/*
 * Small Android helpers: a connectivity check across all known networks, an API-level test, and a
 * logcat dump of an Intent's extras.
 */
package es.elvano.mediambiante.generica.Utils.extensions

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import es.elvano.mediambiante.generica.Utils.logging.logInfo

fun Context.isInternetAvailable(): Boolean {
    val connManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Returns true as soon as one network reports connected; an empty network list gives false.
    return connManager.allNetworks.any { connManager.getNetworkInfo(it)?.isConnected == true }
}

fun isOreo() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

fun Intent.log() {
    logInfo("========")
    // When extras is null this logs "Extras: null" and the loop below is skipped.
    logInfo("Dump Intent", "Extras: ${this.extras?.size()}")
    this.extras?.keySet()?.forEach {
        logInfo("Dump Intent", "Key: $it - Value: ${this.extras?.get(it)}")
    }
}
