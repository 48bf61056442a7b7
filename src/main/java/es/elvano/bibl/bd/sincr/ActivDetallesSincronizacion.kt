/*
 * Shows, as a list, the synchronisation messages that Sincronizador.msjs holds for the soporte
 * named in the intent's "sop" extra, and uses the "descSop" extra for the title. While the
 * activity is resumed it registers nuevoMensaje as a listener and removes it on pause. Each
 * notification for the same soporte refreshes the cached count and redraws the list. Lines
 * starting with "ERROR: " or "AVISO: " get their own colours.
 */
package es.elvano.bibl.bd.sincr

import android.app.ListActivity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

class ActivDetallesSincronizacion : ListActivity() {
    companion object {
        val soporte = "sop"
        val descrSoporte = "descSop"
    }

    inner class Adaptador : BaseAdapter() {
        /**
         * Cached size: getCount reports this until actualiza runs again, while getItem always
         * re-reads the live list.
         */
        private var cuenta = msjs().size
        /**
         * Colour of the first TextView created, restored on recycled views so a former error or
         * warning colour does not carry over.
         */
        private var colorDefecto: ColorStateList? = null

        /**
         * Falls back to a single "Sin mensajes" row when there is no intent or no list for this
         * soporte.
         */
        fun msjs() = if (intent != null) Sincronizador.msjs[intent.getStringExtra(soporte)] ?: listOf("Sin mensajes")
        else listOf("Sin mensajes")

        fun actualiza() {
            cuenta = msjs().size
        }

        override fun getCount(): Int = cuenta

        override fun getView(i: Int, crView: View?, parent: ViewGroup): TextView {
            val view: TextView = if (crView===null) {
                TextView(this@ActivDetallesSincronizacion).apply {
                    colorDefecto = textColors
                }
            } else crView as TextView
            val item = getItem(i)
            when {
                item.startsWith("ERROR: ") -> view.setTextColor(-0x10000)
                item.startsWith("AVISO: ") -> view.setTextColor(-0xDDDE)
                else -> view.setTextColor(colorDefecto)
            }
            view.text = item
            return view
        }

        /**
         * If the list shrank since the last actualiza, a stale index shows "??" instead of
         * crashing.
         */
        override fun getItem(i: Int): String = try {
            msjs()[i]
        } catch (e: IndexOutOfBoundsException) {
            "??"
        }

        override fun getItemId(i: Int) = i.toLong()
    }

    private val adaptador = Adaptador()
    private var idEscuch: ((String, String) -> Unit)? = null

    fun nuevoMensaje(tabla: String, n: String) {
        // The refresh is posted to the UI thread, and messages for other soportes are ignored.
        if (tabla == intent.getStringExtra(soporte)) runOnUiThread {
            adaptador.actualiza()
            adaptador.notifyDataSetChanged()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Sends the first launch through the same setup that a reused activity gets.
        onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Needed so that msjs() and nuevoMensaje read the new intent's extras, not the old ones.
        setIntent(intent)
        setListAdapter(adaptador)
        adaptador.actualiza()

        title = intent.getStringExtra(descrSoporte).let {
            if (!it.isNullOrEmpty()) "Sincronización del soporte $it."
            else "Sincronización hacia el servidor"
        }
    }

    override fun onResume() {
        // The list is refreshed here to pick up messages that arrived while the listener was
        // removed.
        idEscuch = Sincronizador.ponEscuchador(::nuevoMensaje)
        adaptador.actualiza()
        setListAdapter(adaptador)
        super.onResume()
    }

    override fun onPause() {
        idEscuch?.let { Sincronizador.quitaEscuchador(it) }
        idEscuch = null
        super.onPause()
    }
}
