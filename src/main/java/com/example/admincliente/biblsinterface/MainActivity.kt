/*
 * Provides a test screen that wires buttons to local table operations and to server
 * synchronisation of several tables through the Sincronizador library. onCreate seeds the server
 * and client preferences, creates the BiblSInterface instance once, turns on diagnostic
 * preferences and creates a silent notification channel, then attaches the click handlers. Each
 * sync handler shows a progress dialog that cannot be cancelled and calls a companion function.
 * That function collects TablaEditor entries, builds the server URL from stored preferences and
 * constructs a Sincronizador. Its completion lambda turns the returned error set into an integer
 * code and calls SincronizacionListener.onComplete, which dismisses the dialog; exceptions thrown
 * while preparing reach the same listener.
 */
package com.example.admincliente.biblsinterface

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import com.example.admincliente.biblsinterface.Utils.Utils
import com.example.admincliente.biblsinterface.tables.DfdbinT
import com.example.admincliente.biblsinterface.tables.GcoaubT
import com.example.admincliente.biblsinterface.tables.GcoubiT
import com.example.admincliente.biblsinterface.tables.SgiapiT
import com.example.admincliente.biblsinterface.tables.SgideiT
import com.example.admincliente.biblsinterface.tables.SgigriT

import es.elvano.bibl.bd.sincr.ErrorSincr
import es.elvano.bibl.bd.sincr.NotificadorCompleto
import es.elvano.bibl.bd.sincr.Notificador
import es.elvano.bibl.bd.sincr.Sincronizador
import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.bibl.traza.Trazable

import java.net.URL

class MainActivity : AppCompatActivity(), Trazable {

    /**
     * Created lazily in init and kept for the life of this activity instance; the null check there
     * stops a second construction within the same instance.
     */
    private var bd: BiblSInterface? = null

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Runs before activarDepuracion and before any button exists, so the post_server and
        // post_client preferences are already written by the time a sync handler builds its URL.
        init("apps")
        activarDepuracion(this)
        setupNotificationsChannel()

        val syncButton = findViewById<Button>(R.id.soporteTipologias)
        syncButton.setOnClickListener {
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            builder.setMessage("Sincronizando datos")
                .setTitle("Espere por favor")
            val dialog: AlertDialog = builder.create()
            dialog.setCancelable(false)
            dialog.show()

            // The dialog is not cancelable, so it stays on screen until this listener runs; it is
            // dismissed whatever code or message comes back, including the exception path.
            syncTipologies(this, object : SincronizacionListener {
                override fun onComplete(codigo: Int, mensaje: String?) {
                    dialog.dismiss()
                }
            })
        }


        // These handlers act on the GcoubiT singleton for "apps" directly on the main thread, with
        // no dialog and no result callback.
        val btnAltaGcoubi = findViewById<Button>(R.id.altaGcoubi)
        btnAltaGcoubi.setOnClickListener {

            GcoubiT.getInstance("apps").insertTest()
        }

        val btnActualizaGcoubi = findViewById<Button>(R.id.actualizaGcoubi)
        btnActualizaGcoubi.setOnClickListener {

            GcoubiT.getInstance("apps").actualiza()
        }

        val btnBorraGcoubi = findViewById<Button>(R.id.borraGcoubi)
        btnBorraGcoubi.setOnClickListener {

            GcoubiT.getInstance("apps").borrar()
        }


        val btnSincronizaGcoubi = findViewById<Button>(R.id.sincronizaGcoubi)
        btnSincronizaGcoubi.setOnClickListener {
            // The dialog is built inside a try so the sync still starts if showing it throws;
            // finalDialog copies it into a val that the listener object can capture.
            var dialog: AlertDialog? = null
            try {
                val builder: AlertDialog.Builder = AlertDialog.Builder(this)
                builder.setMessage("Sincronizando datos")
                    .setTitle("Espere por favor")
                dialog = builder.create()
                dialog.setCancelable(false)
                dialog.show()
            } catch (e: Exception) {

            }
            val finalDialog = dialog
            syncGcoubi(this, object : SincronizacionListener {
                override fun onComplete(codigo: Int, mensaje: String?) {
                    finalDialog!!.dismiss()
                }
            }, false )
        }

        val btnSincronizaGcoubiEditor = findViewById<Button>(R.id.sincronizaGcoubiEditor)
        btnSincronizaGcoubiEditor.setOnClickListener {
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            builder.setMessage("Sincronizando datos")
                .setTitle("Espere por favor")
            val dialog: AlertDialog = builder.create()
            dialog.setCancelable(false)
            dialog.show()

            // Passing true selects the branch in sincronizarTablaGcoubi that gives TablaEditor
            // 12000 as its second argument instead of 0.
            syncGcoubi(this, object : SincronizacionListener {
                override fun onComplete(codigo: Int, mensaje: String?) {
                    dialog.dismiss()
                }
            }, true)
        }


        // Both Gcoaub handlers use the same GcoaubT instance that init registered with
        // BiblSInterface.
        val btnAltaGcoaub = findViewById<Button>(R.id.altaGcoaub)
        btnAltaGcoaub.setOnClickListener {

            GcoaubT.getInstance("apps").insertaGcoaub()
        }

        val btnActualizaGcoaub = findViewById<Button>(R.id.actualizaGcoaub)
        btnActualizaGcoaub.setOnClickListener {

            GcoaubT.getInstance("apps").actualiza()
        }

        val btnSincronizaGcoaub = findViewById<Button>(R.id.sincronizaGcoaub)
        btnSincronizaGcoaub.setOnClickListener {
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            builder.setMessage("Sincronizando datos")
                .setTitle("Espere por favor")
            val dialog: AlertDialog = builder.create()
            dialog.setCancelable(false)
            dialog.show()

            syncGcoaub(this, object : SincronizacionListener {
                override fun onComplete(codigo: Int, mensaje: String?) {
                    dialog.dismiss()
                }
            })
        }

    }


    private fun activarDepuracion(context: Context) {
        Sincronizador.depurar(context)
        // The same three flags go into the default preferences file and into the private
        // "pref_diag" file, so code reading either store sees them set to true.
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putBoolean("pref_capturar_soporte_hacia_serv", true)
            .putBoolean("pref_notificar_sin_errores", true)
            .putBoolean("pref_notificar_novedades", true)
            .apply()
        context.getSharedPreferences("pref_diag", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("pref_capturar_soporte_hacia_serv", true)
            .putBoolean("pref_notificar_sin_errores", true)
            .putBoolean("pref_notificar_novedades", true)
            .apply()
    }

    /**
     * The app argument names both the incident table list and the GcoubiT and GcoaubT instances,
     * so the database is built for a single table group.
     */
    private fun init(app: String) {
        // Called here only for the side effect of storing the fixed server and client values; the
        // returned strings are ignored.
        getPostServer(applicationContext)
        getPostClient(applicationContext)
        DATABASE_VERSION = 1
        if (bd === null) {
            // The table list is the incident tables from getListTablesIncidencias followed by the
            // Gcoubi and Gcoaub tables, opened at DATABASE_VERSION 1.
            bd = BiblSInterface(
                applicationContext, BiblSInterface.getListTablesIncidencias(app) + listOf(GcoubiT.getInstance(app), GcoaubT.getInstance(app)),
                DATABASE_VERSION, app, object : UpgradeListener {
                    override fun onUpgrade(
                        db: SQLiteDatabase, cur: Int, sig: Int) {

                    }
                }
            )
        }
    }

    /**
     * Notification channels exist only from API 26, so older devices skip creation entirely and
     * post without a channel.
     */
    private fun setupNotificationsChannel() {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "notifications",
                "Notificaciones",
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            // Sound, vibration and lights are all disabled, so notifications on this channel
            // arrive silently at default importance.
            notificationChannel.setSound(null, null)
            notificationChannel.enableVibration(false)
            notificationChannel.enableLights(false)
            // Runs on every onCreate; an existing channel with the id "notifications" is kept
            // rather than duplicated.
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }



    /**************SERVICIO SOPORTE TIPOLOGIAS ********************/
    companion object : Trazable {
        /**
         * Reset to 1 by init before each construction, so the database is always opened at version
         * 1.
         */
        private var DATABASE_VERSION = 1

        fun syncTipologies(context: Context, listener: SincronizacionListener) {
            sincronizar(context, listener)
        }

        fun sincronizar(context: Context, listener: SincronizacionListener) {
            try {
                // Four tables are queued in a fixed order (Sgigri, Sgiapi, Dfdbin, Sgidei), each
                // with 0 as the TablaEditor second argument.
                val tablas = ArrayList<TablaEditor>()

                val gigri = SgigriT.getInstance("apps")
                tablas.add(TablaEditor(gigri, 0))
                val api = SgiapiT.getInstance("apps")
                tablas.add(TablaEditor(api, 0))
                val bin = DfdbinT.getInstance("apps")
                tablas.add(TablaEditor(bin, 0))
                val dei = SgideiT.getInstance("apps")
                tablas.add(TablaEditor(dei, 0))

                // Progress, messages and end events are received but not acted on; the listener
                // passed to Sincronizador is the only path back to the caller.
                val nsc: Notificador = object : Notificador {
                    override fun progreso(max: Int, progress: Int) {

                    }

                    override fun notifica(msj: String) {

                    }

                    override fun fin(msj: String, conErrores: Boolean) {

                    }
                }
                // getPostClient writes its value before returning it, so the non-null assertion is
                // applied to a string that was just stored.
                val url = BiblSInterface.getUrl(context, getPostServer(context), getPostClient(context)!!)
                val urlWeb = URL(url)

                // The final lambda gets the error set and message list. An empty set becomes -1;
                // otherwise the ordinal of the set's first element is used, e.g. a set whose first
                // element is the third ErrorSincr constant reports 2.
                Sincronizador(
                    urlWeb,
                    "ANDINCITIP",
                    "Mi soporte",
                    tablas,
                    context,
                    mapOf(),
                    "00000000-0000-0000-0000-000000000000",
                    NotificadorCompleto("ANDINCITIP", "apps", nsc, context),
                    { codigos: Set<ErrorSincr>, mensajes: List<String> ->
                        listener.onComplete(
                            if (codigos.isEmpty()) -1 else codigos.first().ordinal,
                            Utils.getMensajeDevueltoLibreria(mensajes)
                        )
                        i("Tipologías sincronizadas")
                    })

            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception while preparing, such as a MalformedURLException from URL(url),
                // reports the ordinal of the first ErrorSincr constant, which is always 0,
                // together with the exception message.
                listener.onComplete(ErrorSincr.values().first().ordinal, e.message)
            }

        }

       /**
        * Whatever was stored, the key ends up holding "parametrizacion", since any other value,
        * empty or not, is overwritten.
        */
       fun getPostServer(context: Context?): String? {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val post_sev_num = preferences.getString("post_server", "")
            if (post_sev_num!!.isEmpty() || "parametrizacion" != post_sev_num) {
                preferences.edit()
                    .putString("post_server", "parametrizacion")
                    .apply()
            }
            // apply() updates the in-memory preferences at once, so this re-read returns the value
            // written just above even before it reaches disk.
            return preferences.getString("post_server", "")
        }

        /**
         * Same pattern as getPostServer: post_client is forced to "apps" and then read back.
         */
        fun getPostClient(context: Context?): String? {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val post_cli_let = preferences.getString("post_client", "")
            if (post_cli_let!!.isEmpty() || "apps" != post_cli_let) {
                preferences.edit()
                    .putString("post_client", "apps")
                    .apply()
            }
            return preferences.getString("post_client", "")
        }

        /********************SINCRONIZACIÓN GCOUBI ********************/

       fun syncGcoubi(
            context: Context,
            listener: SincronizacionListener,
            editor: Boolean
        ) {
            sincronizarTablaGcoubi(context, listener, editor)
        }

        /********************SINCRONIZACION GCOUBI********************/
       fun sincronizarTablaGcoubi(context: Context,
                                 listener: SincronizacionListener, editor: Boolean) {
            // These progress, message and end callbacks are empty, and the Notificador declared
            // inside the try shadows this one, so only the inner object reaches
            // NotificadorCompleto.
            val nsc: Notificador = object : Notificador {
                override fun progreso(max: Int, progress: Int) {

                }

                override fun notifica(msj: String) {

                }

                override fun fin(msj: String, conErrores: Boolean) {

                }
            }

            try {
                val tablas = java.util.ArrayList<TablaEditor>()
                // Both branches use the same GcoubiT instance; they differ only in the second
                // TablaEditor argument, 12000 for the editor path and 0 otherwise.
                if(editor){
                    val gcoubi = GcoubiT.getInstance("apps")
                    tablas.add(TablaEditor(gcoubi, 12000))
                }else {
                    val gcoubi = GcoubiT.getInstance("apps")
                    tablas.add(TablaEditor(gcoubi, 0))
                }

                val nsc: Notificador = object : Notificador {
                    override fun progreso(max: Int, progress: Int) {

                    }

                    override fun notifica(msj: String) {

                    }

                    override fun fin(msj: String, conErrores: Boolean) {

                    }
                }

                // An empty field map is passed, the same as mapOf() in the other sync functions.
                val camposK: Map<String, String> = HashMap()


                // Unlike sincronizar, this calls the four-argument getUrl with null as the last
                // argument.
                val url = BiblSInterface.getUrl(
                    context, getPostServer(context), getPostClient(context)!!,
                    null
                )
                val urlWeb = URL(url)
                // The library and display names are empty strings here, while sincronizar passes
                // "ANDINCITIP" and "Mi soporte".
                Sincronizador(
                    urlWeb,
                    "",
                    "",
                    tablas,
                    context,
                    camposK,
                    "00000000-0000-0000-0000-000000000000",
                    NotificadorCompleto("", "apps", nsc, context),
                    { codigos: Set<ErrorSincr>, mensajes: List<String> ->
                        i("codigos gcoubi:$codigos")
                        // Same code mapping as sincronizar: -1 when there are no errors, otherwise
                        // the ordinal of the first error; the set is logged first through
                        // Trazable.i.
                        listener.onComplete(
                            if (codigos.isEmpty()) -1 else codigos.first().ordinal,
                            Utils.getMensajeDevueltoLibreria(mensajes)
                        )
                        i("Tipologías sincronizadas gcoubi")
                    })

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                listener.onComplete(ErrorSincr.values().first().ordinal, e.message)
            }
        }

        /********************SINCRONIZACIÓN GCOAUB ********************/

       fun syncGcoaub(
            context: Context,
            listener: SincronizacionListener) {
            // Takes no editor flag; Gcoaub is always synchronised with 0 as the TablaEditor
            // argument.
            sincronizarTablaGcoaub(context, listener)
        }

        /***************************SINCRONIZACION GCOAUB********************/
       fun sincronizarTablaGcoaub(context: Context,
                                  listener: SincronizacionListener) {

            // Runs the library's depurar on every call, on top of the call made once in
            // activarDepuracion from onCreate.
            Sincronizador.depurar(context)
            try {

                val nsc: Notificador = object : Notificador {
                    override fun progreso(max: Int, progress: Int) {

                    }

                    override fun notifica(msj: String) {

                    }

                    override fun fin(msj: String, conErrores: Boolean) {

                    }
                }
                val url = BiblSInterface.getUrl(
                    context, getPostServer(context), getPostClient(context)!!,
                    null
                )
                val urlWeb = URL(url)
                val gcoaub = GcoaubT.getInstance("apps")
                // A read-only single-element list is used here, where the other sync functions
                // build an ArrayList.
                val tablas = listOf(TablaEditor(gcoaub, 0))

                Sincronizador(
                    urlWeb,
                    "",
                    "",
                    tablas,
                    context,
                    mapOf(),
                    "00000000-0000-0000-0000-000000000000",
                    NotificadorCompleto("", "apps", nsc, context),
                    { codigos: Set<ErrorSincr>, mensajes: List<String> ->
                        i("codigos gcoaub:$codigos")
                        // The listener runs before the final trace line, so a dismissed dialog
                        // does not wait for the logging.
                        listener.onComplete(
                            if (codigos.isEmpty()) -1 else codigos.first().ordinal,
                            Utils.getMensajeDevueltoLibreria(mensajes)
                        )
                        i("Tipologías sincronizadas gcoaub")
                    })

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                // Matches the other sync functions: a failure before or during construction
                // reports ordinal 0 and the exception message.
                listener.onComplete(ErrorSincr.values().first().ordinal, e.message)
            }
        }
    }


}
