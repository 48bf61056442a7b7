package com.example.admincliente.biblsinterface

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.admincliente.biblsinterface.tables.DfdbinT
import com.example.admincliente.biblsinterface.tables.GcoaubT
import com.example.admincliente.biblsinterface.tables.GcoubiT
import com.example.admincliente.biblsinterface.tables.SgiapiT
import com.example.admincliente.biblsinterface.tables.SgideiT
import com.example.admincliente.biblsinterface.tables.SgigriT
import es.elvano.bibl.bd.it
import es.elvano.bibl.bd.sincr.EstadoSincr
import es.elvano.bibl.bd.sincr.PruebaSincr
import es.elvano.bibl.bd.sincr.Sincronizador
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.BackendStandIn
import java.nio.file.Files
import java.util.Collections
import kotlin.system.exitProcess

/**
 * The start of the library's own screen (not a test; surefire's names leave it out), as LaunchApp
 * is the app's: starts the stand-in servers, signs in as "operario" at the sign-in stand-in the
 * way the app does (PKCE; the token goes to the "token" preference the screen reads), launches
 * MainActivity under Robolectric with the library's manifest, then takes the steps and prints each
 * screen, the library's new messages and the rows of the screen's tables, here and in the stand-in.
 *
 *   mvn -B -q install -DskipTests && mvn -B -q -pl bibl exec:exec -Dlaunch.steps="STEPS"
 *
 * STEPS, separated by ";":  tap:ID|TEXT  wait:MS  (ID = a view's resource name, TEXT = its text)
 */
@RunWith(RobolectricTestRunner::class)
class LaunchBibl {

    private val tablas by lazy {
        listOf(GcoubiT.getInstance("apps"), GcoaubT.getInstance("apps"), SgigriT.getInstance("apps"),
            SgiapiT.getInstance("apps"), DfdbinT.getInstance("apps"), SgideiT.getInstance("apps"))
    }
    private val mensajes = Collections.synchronizedList(mutableListOf<String>())

    @Test
    fun run() {
        PruebaSincr.ponToken(RuntimeEnvironment.getApplication())
        Sincronizador.ponEscuchador { soporte, msj -> mensajes.add("[sincr ${soporte.ifEmpty { "sin soporte" }}] ${msj.trimEnd().replace("\n", "\n    ")}") }
        val act = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        imprime("inicio", act)
        for (paso in System.getProperty("launch.steps", "").split(";").map { it.trim() }.filter { it.isNotEmpty() }) {
            val arg = paso.substringAfter(':')
            when (paso.substringBefore(':')) {
                "tap" -> vista(act.window.decorView, arg, act.resources.getIdentifier(arg, "id", act.packageName))!!.performClick()
                "wait" -> Thread.sleep(arg.toLong())
                else -> throw IllegalArgumentException("paso desconocido: $paso")
            }
            // a sync shows "Espere por favor" until its listener closes it
            val limite = System.currentTimeMillis() + 30_000
            do {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            } while (ShadowDialog.getLatestDialog()?.isShowing == true && System.currentTimeMillis() < limite)
            imprime(paso, act)
        }
    }

    private fun vista(v: View, texto: String, id: Int): View? {
        if (v.visibility != View.VISIBLE) return null
        if (v.id == id && id != 0 || v is TextView && v.text.toString() == texto) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) vista(v.getChildAt(i), texto, id)?.let { return it }
        return null
    }

    private fun imprime(paso: String, act: MainActivity) {
        val sb = StringBuilder("\n[bibl] $paso -> ${act.javaClass.simpleName}")
        textos(act.window.decorView, sb)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { sb.append("\n  [diálogo abierto]"); textos(it.window!!.decorView, sb) }
        synchronized(mensajes) { mensajes.forEach { sb.append("\n  ").append(it) }; mensajes.clear() }
        for (t in tablas) {
            val estados = if (t is TablaBaseSincronizada) t.consulta("select ${t.cSincr.nombre}, count(*) from ${t.nombre} group by 1")
                .use { c -> c.it().map { "${EstadoSincr.values()[it.getInt(0)]}: ${it.getInt(1)}" }.toList() } else listOf()
            val servidor = BackendStandIn.datos().resolve("sync/tablas/${t.nombre}.txt")
            sb.append("\n  [filas] ${t.nombre}: ${t.cuantos()}${if (estados.isEmpty()) "" else estados.joinToString(", ", " (", ")")} · en el servidor: ")
                .append(if (Files.isRegularFile(servidor)) Files.readAllLines(servidor).count { it.isNotBlank() } - 1 else "sin tabla")
        }
        println(sb)
    }

    private fun textos(v: View, sb: StringBuilder) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotEmpty()) sb.append("\n  ").append(v.text)
        if (v is ViewGroup) for (i in 0 until v.childCount) textos(v.getChildAt(i), sb)
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            System.setProperty("launch.steps", args.joinToString(" "))
            val resultado = JUnitCore().run(LaunchBibl::class.java)
            resultado.failures.forEach { System.err.println(it.trace) }
            // Robolectric leaves non-daemon threads behind: without exit, exec waits forever
            exitProcess(if (resultado.wasSuccessful()) 0 else 1)
        }
    }
}
