/*
 * Wraps a synchronized SQLite database built from a caller-supplied table list, and runs
 * synchronizations against a server whose URL is filled in from a string-resource pattern. The
 * companion object supplies the incidence table list, the URL builder and the developer-mode check
 * that chooses between the remote and local URL patterns. Each sync method builds a URL through
 * getUrl, passes progress to a notifier and starts a Sincronizador. It then turns the returned
 * codes and messages into one integer code and one message for the SincronizacionListener. The
 * debug switches write the same three flags to both the default preferences and the "pref_diag"
 * file.
 */
package com.example.admincliente.biblsinterface

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.preference.PreferenceManager
import android.text.TextUtils
import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacion
import com.example.admincliente.biblsinterface.Utils.Utils
import com.example.admincliente.biblsinterface.tables.DfdbinT
import com.example.admincliente.biblsinterface.tables.DfdvarT
import com.example.admincliente.biblsinterface.tables.SgiapiT
import com.example.admincliente.biblsinterface.tables.SgideiT
import com.example.admincliente.biblsinterface.tables.SgieinT
import com.example.admincliente.biblsinterface.tables.SgiequT
import com.example.admincliente.biblsinterface.tables.SgigriT
import com.example.admincliente.biblsinterface.tables.SgiincT
import com.example.admincliente.biblsinterface.tables.SgiindT
import com.example.admincliente.biblsinterface.tables.SgiobjT
import com.example.admincliente.biblsinterface.tables.SgipriT
import com.example.admincliente.biblsinterface.tables.SgiteiT
import es.elvano.bibl.bd.TablaBase
import es.elvano.bibl.bd.sincr.BaseDatosSincr
import es.elvano.bibl.bd.sincr.ErrorSincr
import es.elvano.bibl.bd.sincr.Notificador
import es.elvano.bibl.bd.sincr.NotificadorCompleto
import es.elvano.bibl.bd.sincr.NotificadorNulo
import es.elvano.bibl.bd.sincr.Sincronizador
import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.bibl.traza.Trazable
import java.net.MalformedURLException
import java.net.URL
import java.util.Formatter
import java.util.GregorianCalendar

class BiblSInterface (
    private val context: Context,
    list: List<TablaBase>,
    versionBBDD: Int,
    etiqueta: String,
    listener: UpgradeListener
) : Trazable {

    companion object {

        /**
         * Builds a new list on each call, with one instance per table, all under the same database
         * label, in the order listed.
         */
        fun getListTablesIncidencias(etiquetaBBDD: String):List<TablaBase>{
            return listOf(
                SgigriT.getInstance(etiquetaBBDD),
                SgiapiT.getInstance(etiquetaBBDD),
                SgideiT.getInstance(etiquetaBBDD),
                SgieinT.getInstance(etiquetaBBDD),
                SgiequT.getInstance(etiquetaBBDD),
                SgiincT.getInstance(etiquetaBBDD),
                SgiindT.getInstance(etiquetaBBDD),
                SgiobjT.getInstance(etiquetaBBDD),
                SgipriT.getInstance(etiquetaBBDD),
                SgiteiT.getInstance(etiquetaBBDD),
                DfdbinT.getInstance(etiquetaBBDD),
                DfdvarT.getInstance(etiquetaBBDD)
            )
        }

        /**
         * Uses the local pattern only when especificadoServerLocal holds. With a non-empty
         * aplicacion, the client argument becomes "aplicacion_client" and the suffix becomes
         * "aplicacion_sincro". For example, "x" and "c" give "x_c" and "x_sincro". A null or empty
         * aplicacion uses client and "sincro" unchanged.
         */
        fun getUrl(
            context: Context,
            server: String?,
            client: String,
            aplicacion: String? = null
        ): String {
            var url_sincr: String = ""

            if (!especificadoServerLocal(server, context)) {
                val url = context.getString(R.string.sync_server_url_pattern)
                val sb = StringBuilder()
                val formatter = Formatter(sb)

                url_sincr = if (!TextUtils.isEmpty(aplicacion)) {
                    // The Formatter fills the pattern's placeholders in order: server, client
                    // part, sync suffix.
                    formatter.format(url, server, aplicacion + "_" + client, aplicacion + "_sincro")
                    sb.toString()
                } else {
                    formatter.format(url, server, client, "sincro")
                    sb.toString()
                }
            } else {
                val url = context.getString(R.string.sync_server_url_pattern_para_local)
                val sb = StringBuilder()
                val formatter = Formatter(sb)

                url_sincr = if (!TextUtils.isEmpty(aplicacion)) {
                    formatter.format(url, server, aplicacion + "_" + client, aplicacion + "_sincro")
                    sb.toString()
                } else {
                    formatter.format(url, server, client, "sincro")
                    sb.toString()
                }
            }

            return url_sincr

        }

        @JvmStatic
        fun especificadoServerLocal(server: String?, context: Context): Boolean {
            // A server counts as local only when it is non-empty, contains ':' (as in host:port)
            // and developer mode is on. A null server is never local.
            return (!server.isNullOrEmpty() && server.contains(":") && isModoDesarrollador(context))
        }

        @JvmStatic
        fun isModoDesarrollador(context: Context): Boolean {
            var modo = false

            try {

                // Any exception raised while reading preferences is printed, and developer mode is
                // then taken as off.
                modo = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("modo_desarrollador", false)

            } catch (e: Exception) {
                e.printStackTrace()
            }

            return modo
        }

    }

    /**
     * Passes the constructor arguments through unchanged. On a schema upgrade, migraDatos hands
     * the open database and both version numbers to the caller's UpgradeListener, so migration
     * logic is supplied from outside this class.
     */
    private val baseDatosSincr = object : BaseDatosSincr(list, versionBBDD, context, etiqueta) {

        override fun migraDatos(bd: SQLiteDatabase, oldVersion: Int, curVersion: Int) {
            listener.onUpgrade(bd, oldVersion, curVersion)
        }

    }

    /**
     * Reads the database from baseDatosSincr on every access rather than caching it.
     */
    val db
        get() = baseDatosSincr.bd

    fun resetDB(){
        baseDatosSincr.borra()
    }

    /**
     * Unlike the other sync methods, this one has no try/catch, so a bad URL reaches the caller as
     * MalformedURLException. Progress is discarded through NotificadorNulo with empty support
     * labels.
     */
    @Throws(MalformedURLException::class)
    fun sincronizaUnidireccionalMvlAServer (
        context: Context,
        listener: SincronizacionListener,
        server: String,
        client: String,
        listaTablas: List<TablaEditor>,
        params: Map<String, String>,
        aplicacion: String?
    ) {

        Sincronizador.depurar(context)

        Sincronizador (
            url = URL(getUrl(context, server, client, aplicacion)),
            soporte = "",
            descrSoporte = "",
            tblsProcesar = listaTablas,
            ctx = context,
            params = params,
            token = getTokenLocal(),
            notificador = NotificadorCompleto("", "", NotificadorNulo, context),
            { codigos, mensajes ->
                val codigoDevolver = if (codigos.isEmpty()) -1 else codigos.first().ordinal
                val errorDevolver =  Utils.getMensajeDevueltoLibreria(mensajes)
                listener.onComplete(codigoDevolver, errorDevolver)
                errorDevolver?.let { i("errorDevolver: $it") }
                i("codigoDevolver: $codigoDevolver")
                i("Datos sincronizados")
            }
        )

    }

    /**
     * Every exception is printed, including a malformed URL, and reported to the listener as
     * ErrorSincr.inesperado.
     */
    fun initTipologiesGeneric(
        context: Context,
        listener: SincronizacionListener,
        server: String,
        client: String,
        soporte: String,
        listaTablas: List<TablaEditor>,
        params: Map<String, String>,
        notificadorSinronizacion: NotificadorSinronizacion,
        aplicacion: String?
    ) {

        try {
            // Forwards messages and progress, tagged with soporte, to the caller's notifier. fin
            // does nothing, so the end of the run is signalled only by the completion callback.
            val notificador = object : Notificador {
                override fun notifica(msj: String) {
                    notificadorSinronizacion.notifica(soporte, msj)
                }

                override fun progreso(max: Int, actual: Int) {
                    notificadorSinronizacion.progreso(soporte, max, actual)
                }

                override fun fin(msj: String, error: Boolean) {

                }
            }

            // Captured before the Sincronizador is built so that the callback can log elapsed
            // time. For example, a start at 1000 ms and an end at 1350 ms logs 350 ms.
            val tiempoIni = GregorianCalendar()

            Sincronizador (
                url = URL(getUrl(context, server, client, aplicacion)),
                soporte = soporte,
                descrSoporte = soporte,
                tblsProcesar = listaTablas,
                ctx = context,
                params = params,
                token = getTokenLocal(),
                notificador = NotificadorCompleto(soporte, soporte, notificador, context),
                { codigos, mensajes ->

                    val codigoDevolver = Utils.getCodigoDevueltoLibreria(codigos)

                    var tiempoFin = GregorianCalendar()
                    i("Soporte $soporte sincronizado (" + (tiempoFin.timeInMillis - tiempoIni.timeInMillis) + " ms); Codigo: $codigoDevolver")

                    // Here the code comes from Utils.getCodigoDevueltoLibreria instead of the
                    // first-ordinal rule the other methods use.
                    listener.onComplete(codigoDevolver, Utils.getMensajeDevueltoLibreria(mensajes))

                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Covers failures while building the URL or the Sincronizador. The listener receives
            // the inesperado ordinal, and e.message may be null.
            listener.onComplete(ErrorSincr.inesperado.ordinal, e.message)
        }

    }

    fun activarDepuracion(context: Context) {

        Sincronizador.depurar(context)

        //creamos el archivo preferencia para gestionar las diferentes opciones a debugear en sincronizador
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean("pref_capturar_soporte_hacia_serv", true)
            .putBoolean("pref_notificar_sin_errores", true)
            .putBoolean("pref_notificar_novedades", true)
            .apply()

        // Writes the same three flags to the private "pref_diag" file as well, so both stores hold
        // matching values. apply() commits asynchronously.
        context.getSharedPreferences("pref_diag", Context.MODE_PRIVATE).edit()
            .putBoolean("pref_capturar_soporte_hacia_serv", true)
            .putBoolean("pref_notificar_sin_errores", true)
            .putBoolean("pref_notificar_novedades", true)
            .apply()
    }

    fun desActivarDepuracion(context: Context) {

        // Sincronizador.depurar is called here too, even though the flags are being cleared.
        Sincronizador.depurar(context)

        // Mirrors activarDepuracion, setting all three flags to false in both stores.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean("pref_capturar_soporte_hacia_serv", false)
            .putBoolean("pref_notificar_sin_errores", false)
            .putBoolean("pref_notificar_novedades", false)
            .apply()

        context.getSharedPreferences("pref_diag", Context.MODE_PRIVATE).edit()
            .putBoolean("pref_capturar_soporte_hacia_serv", false)
            .putBoolean("pref_notificar_sin_errores", false)
            .putBoolean("pref_notificar_novedades", false)
            .apply()
    }

    fun syncHojasRuta(
        context: Context,
        listener: SincronizacionListener,
        server: String,
        aplicacion: String,
        etiqueta: String,
        soporte: String,
        listaTablas: List<TablaEditor>,
        params: Map<String, String>
    ) {

        try {

            Sincronizador.depurar(context)

            // Here etiqueta is used as the client part of the URL and as the notifier's second
            // label. descrSoporte is fixed to "Mi soporte", and progress is discarded through
            // NotificadorNulo.
            var sync = Sincronizador (
                url = URL(
                    getUrl(
                        context,
                        server,
                        etiqueta,
                        aplicacion
                    )
                ),
                soporte = soporte,
                descrSoporte = "Mi soporte",
                tblsProcesar = listaTablas,
                ctx = context,
                params = params,
                token = getTokenLocal(),
                notificador = NotificadorCompleto(soporte, etiqueta, NotificadorNulo, context),
                { codigos, mensajes ->
                    i("codigos:$codigos")

                    // The same rule as elsewhere: no codes gives -1, otherwise the first code's
                    // ordinal.
                    if(codigos.isEmpty()){
                        listener.onComplete(-1, Utils.getMensajeDevueltoLibreria(mensajes))
                    } else {
                        listener.onComplete(codigos.first().ordinal, Utils.getMensajeDevueltoLibreria(mensajes))
                    }

                    i("Tipologías sincronizadas")
                }
            )

        } catch (e: Exception) {
            e.printStackTrace()
            // Construction failures are reported as inesperado, as in initTipologiesGeneric.
            listener.onComplete(ErrorSincr.inesperado.ordinal, e.message)
        }
    }

    private fun getTokenLocal(): String {
        return ""
    }

    /**
     * Callers receive -1 when no code came back, otherwise an integer code, together with a
     * message that may be null. This class never calls enviarLog.
     */
    interface SincronizacionListener{
        fun enviarLog(context: Context, msg:String)
        fun onComplete(code:Int, msg:String?)
    }

}
