/*
 * Configures this application with seven screens created from numeric codes, one synced table
 * (PrdndeT) and a module mapping whose identifiers are those same seven screen codes. Preferences
 * come from each screen's own preference map, and two entries of screen 60316 are filtered out.
 * Every collected field is logged before the parameters are returned.
 */
package es.elvano.mediambiante.generica.ClasesModel.Aplicaciones

import android.content.Context
import android.util.Log

import com.example.admincliente.biblsinterface.tables.PrdndeT

import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.core.areas.SubApplicationRelation

import java.util.ArrayList
import java.util.LinkedList

/**
 * Aplicación Control de Suministros
 *
 */
class AplicacionControlSuministros :
        Aplicacion(3, "AN3") {
    override fun getSoporteNombrePrivate() = "ANDCSU"

    override fun getSoporteParametrosPrivate(etiquetaBBDD: String, context: Context): Map<String, String>? = null

    override fun getTitulo(context: Context): String
        = context.getString(R.string.android_app_control_suministros)

    override fun getSoporteListaTablas(etiquetaBBDD: String): ArrayList<TablaEditor>
            = ArrayList<TablaEditor>().apply { add(TablaEditor(PrdndeT.getInstance(etiquetaBBDD), 0)) }

    /**
     * The list order follows insertion, so 60317 comes first and 41 last, and each call builds new
     * screen objects.
     */
    override fun getPantallasActivas(context: Context): LinkedList<Pantalla>?
            = LinkedList<Pantalla>().apply {
        add(Pantalla.newInstance(60317))
        add(Pantalla.newInstance(60318))
        add(Pantalla.newInstance(60316))
        add(Pantalla.newInstance(60320))
        add(Pantalla.newInstance(800005))
        add(Pantalla.newInstance(60386))
        add(Pantalla.newInstance(41))
    }

    override fun appModulesMapping(): List<SubApplicationRelation>
            = listOf(
            SubApplicationRelation(60317, "31"),
            SubApplicationRelation(60318, "32"),
            SubApplicationRelation(60316, "33"),
            SubApplicationRelation(60320, "34"),
            SubApplicationRelation(800005, "35"),
            SubApplicationRelation(60386, "36"),
            SubApplicationRelation(41, "37"))

    override fun getListPreferencesApp(listaPantallaAplicacion: LinkedList<Pantalla>?, context: Context): PreferenceAppParams
            = run {
        val preferenceAppParams = listaPantallaAplicacion?.let {
            PreferenceAppParams().apply {
                // Each preference-map entry is cast to an Int key and a LinkedList of fields. A
                // screen that stores other types makes the cast throw ClassCastException.
                listaPantallaAplicacion.forEach { pantalla ->
                    pantalla.getPreferencias(context).entries.forEach { entrySet ->
                        val key = entrySet.key as Int
                        // Keys 61016 and 61116 are skipped only for screen 60316, so the same keys
                        // from any other screen are still added. For example, screen 60316 with
                        // key 61016 contributes nothing.
                        if ((pantalla.codigoPantalla == 60316 && key == 61016)
                                || (pantalla.codigoPantalla == 60316 && key == 61116)) {
                            //No añade estos campos
                        } else
                            this.camposConfigurables.addAll(entrySet.value as LinkedList<CampoPreferencias>)
                    }
                }
            }
        } ?: PreferenceAppParams()
        preferenceAppParams.camposConfigurables.forEach {
            Log.i(TAG, it.toString())
        }
        preferenceAppParams
    }

    override fun esperaNFCMenuAppActivity(context: Context): Boolean = true

    companion object {
        private val TAG: String = AplicacionControlSuministros::class.java.simpleName
    }
}
