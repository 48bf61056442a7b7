package es.elvano.mediambiante.generica.PKCE

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import com.example.admincliente.biblsinterface.Utils.PreferenceManagerB

import es.elvano.mediambiante.generica.Server.ServerConexion

/**
 * Keeps the session's access token fresh while the app works in an area: it asks the token
 * endpoint for a new one (refresh grant, ServerConexion.getAccessToken) a little before the
 * stored one expires, and again after each renewal. A failed renewal stops this service and opens
 * the session-expired dialog (done by getAccessToken).
 */
class RenuevaTokenService : Service() {

    private val handler = Handler(Looper.getMainLooper())

    private val renovar = object : Runnable {
        override fun run() {
            ServerConexion().getAccessToken(this@RenuevaTokenService)
            handler.postDelayed(this, esperaMs(this@RenuevaTokenService))
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        handler.removeCallbacks(renovar)
        handler.postDelayed(renovar, esperaMs(this))
        return START_STICKY
    }

    override fun onDestroy() {
        handler.removeCallbacks(renovar)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        /** Renewal margin before the expiry. */
        private const val MARGEN_SEGUNDOS = 30L
        /** Lifetime assumed when the token response gave none. */
        private const val DURACION_DEFECTO_SEGUNDOS = 300L

        /**
         * Wait until the next renewal: the token's lifetime (expires_in, seconds) less the
         * margin, never under the margin itself.
         */
        private fun esperaMs(context: Context): Long {
            val duracion = PreferenceManagerB.getExpiredDateLocal(context)?.trim()?.toLongOrNull()
                ?: DURACION_DEFECTO_SEGUNDOS
            return maxOf(duracion - MARGEN_SEGUNDOS, MARGEN_SEGUNDOS) * 1000L
        }

        @JvmStatic
        fun stopService(context: Context) {
            context.stopService(Intent(context, RenuevaTokenService::class.java))
        }

        @JvmStatic
        fun detenerServicio(context: Context) {
            stopService(context)
        }
    }
}
