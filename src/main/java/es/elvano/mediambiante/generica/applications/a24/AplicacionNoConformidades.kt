/*
 * Defines application 24, code "A24": it supplies the screens, title, module mapping, support
 * tables and preferences the Aplicacion base asks for. The screens come from getPantallasActivas,
 * and getListPreferencesApp builds its preferences from whatever screen list the caller passes in.
 * getSoporteListaTablas wraps eight tables, each bound to the given database label.
 */
package es.elvano.mediambiante.generica.applications.a24

import android.content.Context

import com.example.admincliente.biblsinterface.tables.no_conformidades.SgsiauT
import com.example.admincliente.biblsinterface.tables.no_conformidades.Sgsnc1T
import com.example.admincliente.biblsinterface.tables.no_conformidades.Sgsnc2T
import com.example.admincliente.biblsinterface.tables.no_conformidades.Sgsnc3T
import com.example.admincliente.biblsinterface.tables.no_conformidades.SgsncdT
import com.example.admincliente.biblsinterface.tables.no_conformidades.SgsncoT
import com.example.admincliente.biblsinterface.tables.no_conformidades.SgsncpT
import com.example.admincliente.biblsinterface.tables.no_conformidades.SgspnoT

import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.core.areas.SubApplicationRelation

import java.util.LinkedList

class AplicacionNoConformidades : Aplicacion(24, "A24") {
    override fun getPantallasActivas(context: Context): LinkedList<Pantalla> {
        // Builds a new list on each call, holding a single form screen, so callers get their own
        // list to change.
        return LinkedList(
            mutableListOf(
                PantallaFormNoConformidades()
            )
        )
    }

    override fun getTitulo(context: Context): String {
        return context.getString(R.string.android_title_app_no_conformidades)
    }

    /**
     * Maps one module, 60372, to sub-application code "241".
     */
    override fun appModulesMapping() = mutableListOf(SubApplicationRelation(60372, "241"))

    /**
     * Returns true whatever the context holds.
     */
    override fun debeDescargarSoporteMenuAppSiTodasTablasVacias(context: Context): Boolean {
        return true
    }


    /**
     * Each table comes from getInstance for the same etiquetaBBDD and is wrapped with 0 as the
     * second argument, in this fixed order. A new list is built on every call.
     */
    override fun getSoporteListaTablas(etiquetaBBDD: String): ArrayList<TablaEditor> {
        val listaTablas = ArrayList<TablaEditor>()
        listaTablas.add(TablaEditor(Sgsnc1T.getInstance(etiquetaBBDD), 0))
        listaTablas.add(TablaEditor(SgspnoT.getInstance(etiquetaBBDD), 0))
        listaTablas.add(TablaEditor(Sgsnc2T.getInstance(etiquetaBBDD), 0))
        listaTablas.add(TablaEditor(Sgsnc3T.getInstance(etiquetaBBDD), 0))
        listaTablas.add(TablaEditor(SgsiauT.getInstance(etiquetaBBDD), 0))
        listaTablas.add(TablaEditor(SgsncpT.getInstance(etiquetaBBDD), 0))
        listaTablas.add(TablaEditor(SgsncoT.getInstance(etiquetaBBDD), 0))
        listaTablas.add(TablaEditor(SgsncdT.getInstance(etiquetaBBDD), 0))
        return listaTablas
    }

    override fun getListPreferencesApp(pantallasActivas: LinkedList<Pantalla>, context: Context): PreferenceAppParams {
        // The preferences follow the screens passed in, not getPantallasActivas, so passing a
        // different list gives different preferences.
        return PreferenceAppParams().apply { setListPreferencesAppFromPantallasActivas(pantallasActivas,context)}
    }

    override fun getSoporteNombrePrivate(): String? = "ANDNOCON"

    /**
     * Returns null, so this application supplies no private support parameters.
     */
    override fun getSoporteParametrosPrivate(etiquetaBBDD: String, context: Context): MutableMap<String, String>? = null
}
