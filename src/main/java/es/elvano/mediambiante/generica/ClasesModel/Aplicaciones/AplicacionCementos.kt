/*
 * Describes this application to the shared Aplicacion base: its title, six fixed screens, the
 * tables it syncs, its module code mapping and its preference setup. getPantallasActivas builds
 * screens P1 to P6 fresh on each call. The table list comes from DatabaseCPV for the given
 * database label, and each table is wrapped in a TablaEditor. getListPreferencesApp takes the
 * active screens and lets PreferenceAppParams derive the configurable fields from them.
 */
package es.elvano.mediambiante.generica.ClasesModel.Aplicaciones

import android.content.Context

import es.elvano.bibl.bd.TablaBase
import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular.PantallaParticularCementosP1
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular.PantallaParticularCementosP2
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular.PantallaParticularCementosP3
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular.PantallaParticularCementosP4
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.applications.a22.data.DatabaseCPV
import es.elvano.mediambiante.generica.applications.a22.ui.PantallaParticularCementosP5
import es.elvano.mediambiante.generica.applications.a22.ui.PantallaParticularCementosP6
import es.elvano.mediambiante.generica.core.areas.SubApplicationRelation

import java.util.ArrayList
import java.util.LinkedList

/**
 * Aplicación CPV Cementos
 *
 */
class AplicacionCementos : Aplicacion(22, "A22") {
    override fun getTitulo(context: Context): String {
        return context.getString(R.string.android_cementos)
    }

    /**
     * Each call returns a new list with new screen objects, in insertion order P1 to P6, so a
     * caller can change it without affecting later calls.
     */
    override fun getPantallasActivas(context: Context): LinkedList<Pantalla>? {
        val listaPantallasActivas = LinkedList<Pantalla>()
        listaPantallasActivas.add(PantallaParticularCementosP1())
        listaPantallasActivas.add(PantallaParticularCementosP2())
        listaPantallasActivas.add(PantallaParticularCementosP3())
        listaPantallasActivas.add(PantallaParticularCementosP4())
        listaPantallasActivas.add(PantallaParticularCementosP5())
        listaPantallasActivas.add(PantallaParticularCementosP6())
        return listaPantallasActivas
    }

    /**
     * Wraps every TablaBase that DatabaseCPV returns for the label in a TablaEditor, always with 0
     * as the second argument. An empty table list gives an empty result.
     */
    override fun getSoporteListaTablas(etiquetaBBDD: String): ArrayList<TablaEditor> {
        val listaTablas = ArrayList<TablaEditor>()
        val listTablas = DatabaseCPV.Companion.tables(etiquetaBBDD)
        for (baseTable: TablaBase in listTablas) {
            listaTablas.add(TablaEditor(baseTable, 0))
        }
        return listaTablas
    }

    /**
     * Six fixed pairs of numeric identifier and string code, returned as a new read-only list on
     * each call.
     */
    override fun appModulesMapping(): List<SubApplicationRelation> =
        listOf(
            SubApplicationRelation(800007, "221"),
            SubApplicationRelation(800008, "222"),
            SubApplicationRelation(800009, "223"),
            SubApplicationRelation(800010, "224"),
            SubApplicationRelation(800011, "225"),
            SubApplicationRelation(800013, "226"))

    override fun getSoporteNombrePrivate() = "ANDCPV"

    /**
     * Returns null for any label and context, so this application supplies no private support
     * parameters.
     */
    override fun getSoporteParametrosPrivate(
        etiquetaBBDD: String,
        context: Context
    ): Map<String, String>? = null

    override fun getListPreferencesApp(pantallasActivas: LinkedList<Pantalla>, context: Context): PreferenceAppParams {
        val preferenceAppParams = PreferenceAppParams()
        preferenceAppParams.setListPreferencesAppFromPantallasActivas(pantallasActivas, context)
        return preferenceAppParams
    }

    /**
     * The context is ignored and the answer is always true.
     */
    override fun debeDescargarSoporteMenuAppSiTodasTablasVacias(context: Context) = true
}
