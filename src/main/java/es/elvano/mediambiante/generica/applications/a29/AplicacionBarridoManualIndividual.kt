/*
 * Defines application 29 ("A29"), which has no sync tables and no parameters, shows a single
 * screen (800022) mapped to module "291", and always forces a resync. Its only configurable
 * preference is a tag-reading mode, which getListPreferencesApp builds through
 * getCampoPreferenciaTag under category 10. The field's label comes from the screen id, and it
 * offers two choices whose stored values are "0" and "3", with "0" as the default.
 */
package es.elvano.mediambiante.generica.applications.a29

import android.content.Context
import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.core.areas.SubApplicationRelation
import java.util.LinkedList

class AplicacionBarridoManualIndividual : Aplicacion(29, "A29") {
    /**
     * No tables to sync for this application, for any area.
     */
    override fun getSoporteListaTablas(identificadorArea: String?): ArrayList<TablaEditor?> {
        return ArrayList()
    }

    override fun getPantallasActivas(context: Context?): LinkedList<Pantalla?> {
        val pantallas: LinkedList<Pantalla?> = LinkedList<Pantalla?>()
        pantallas.add(Pantalla.newInstance(800022))
        return pantallas
    }

    override fun getTitulo(context: Context?): String {
        return context?.getString(R.string.android_app_title_barrido_manual_individual) ?: ""
    }

    /**
     * No parameters are supplied, whatever the area or context.
     */
    override fun getSoporteParametrosPrivate(identificadorArea: String?, context: Context?): Map<String?, String?> {
        return HashMap()
    }

    override fun appModulesMapping(): MutableList<SubApplicationRelation> {
        return mutableListOf(SubApplicationRelation(800022, "291"))
    }

    /**
     * pantallasAplicacion is not read, so the tag field is always added.
     */
    override fun getListPreferencesApp(pantallasAplicacion: LinkedList<Pantalla?>?, context: Context?): PreferenceAppParams? {
        val prefApp = PreferenceAppParams()

        val prefTag: CampoPreferencias =
            getCampoPreferenciaTag(10, "800022", context)
        val preferences = java.util.LinkedList<CampoPreferencias?>()
        preferences.add(prefTag)
        prefApp.getCamposConfigurables().addAll(preferences)

        return prefApp
    }

    /**
     * Obtiene el campo preferencia de seleccion de origen del tag
     */
    fun getCampoPreferenciaTag(categoria: Int, label: String, context: Context?): CampoPreferencias {
        val preferencias = CampoPreferencias()
        preferencias.setIdAsociado(1)
        preferencias.setNombreMostrar("TAG")
        preferencias.setEtiqueta(label + "_selecciona_leyendo_tag")
        preferencias.setValorDefault("0")
        // context!! throws NullPointerException when context is null, so getListPreferencesApp
        // needs a non-null context.
        val opcionesTag = arrayOf<CharSequence?>(
            context!!.getString(R.string.android_modo_lectura_no_leer),
            context.getString(R.string.android_modo_lectura_nfc)
        )
        // Values pair with the display strings by position: the no-read option stores "0" and NFC
        // stores "3". The default "0" selects no reading.
        val nombreOpcionesTag =
            arrayOf<CharSequence?>("0", "3")
        preferencias.setOpcionesMostrar(opcionesTag)
        preferencias.setValoresOpciones(nombreOpcionesTag)
        preferencias.setCategoria(categoria)
        return preferencias
    }

    override fun isResyncForced(): Boolean {
            return true
        }
    override fun getSoporteNombrePrivate(): String = "ANDHRM01"
}
