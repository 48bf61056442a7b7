/*
 * Describes a location application with a single active screen, created from code 800004, which is
 * also the one module relation it maps to "181". It reports no support tables, an empty private
 * name and no private parameters. Its preference list starts from the entries derived from the
 * active screens, then appends four extra fields. Each field's key is prefixed with the current
 * area from MyApp: route, cuartel, phone, and the seconds between position fixes.
 */
package es.elvano.mediambiante.generica.ClasesModel.Aplicaciones

import android.content.Context

import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar
import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.core.areas.SubApplicationRelation

import java.util.ArrayList
import java.util.LinkedList

class AplicacionLocalizacion : Aplicacion(18, "A18") {

    companion object {
        /**
         * Serves both as the lower limit of the interval field and as the number shown in that
         * field's label, where it is truncated with toInt() so the text shows 10.
         */
        const val MINIMUM_INTERVAL = 10.0
    }

    /**
     * Builds a fresh mutable list on each call, so callers may modify the result without affecting
     * later calls.
     */
    override fun appModulesMapping(): MutableList<SubApplicationRelation> {
        return mutableListOf(
            SubApplicationRelation(800004, "181")
        )
    }


    override fun getTitulo(context: Context): String {
        return context.getString(R.string.android_localizacion)
    }

    /**
     * Returns a new empty list for any label, so no support tables are reported for this
     * application.
     */
    override fun getSoporteListaTablas(etiquetaBBDD: String): ArrayList<TablaEditor> {
        return ArrayList()
    }

    override fun getSoporteNombrePrivate(): String {
        return ""
    }

    override fun getPantallasActivas(context: Context): LinkedList<Pantalla> {
        val pantallasActivas = LinkedList<Pantalla>()

        // The screen code matches the one in appModulesMapping.
        pantallasActivas.add(Pantalla.newInstance(800004))

        return pantallasActivas
    }

    override fun getKeyDfdfvarPassEntrarPreferencias(): String {
        return ConstantesDfdvar.APPV2_LOC_PASS_PREFEREN
    }

    /**
     * Screen-derived preferences are set first, then the four fields below are appended in order,
     * and that order is kept in camposConfigurables.
     */
    override fun getListPreferencesApp(
        pantallasActivas: LinkedList<Pantalla>,
        context: Context
    ): PreferenceAppParams {
        // Its area() value prefixes every key; for area "X" the first key becomes
        // "X__recorrido_envio_gps".
        val myApp = MyApp.getAppContext()
        val listPreferencesApp =
            PreferenceAppParams()
        listPreferencesApp.setListPreferencesAppFromPantallasActivas(pantallasActivas, context)

        // The first three fields share associated id 8 and an empty default; route and cuartel are
        // mandatory, while phone is optional.
        var campoPreferencias =  CampoPreferencias()
        campoPreferencias.setIdAsociado(8)
        campoPreferencias.nombreMostrar = (context.getString(R.string.android_recorrido))
        campoPreferencias.etiqueta = (myApp.area() + "__recorrido_envio_gps")
        campoPreferencias.valorDefault = ("")
        campoPreferencias.setObligatorio(true)
        listPreferencesApp.camposConfigurables.add(campoPreferencias)

        campoPreferencias =  CampoPreferencias()
        campoPreferencias.setIdAsociado(8)
        campoPreferencias.nombreMostrar = (context.getString(R.string.android_cuartel))
        campoPreferencias.etiqueta = (myApp.area() + "__cuartel_envio_gps")
        campoPreferencias.valorDefault = ("")
        campoPreferencias.setObligatorio(true)
        listPreferencesApp.camposConfigurables.add(campoPreferencias)

        campoPreferencias =  CampoPreferencias()
        campoPreferencias.setIdAsociado(8)
        campoPreferencias.nombreMostrar = (context.getString(R.string.android_telefono))
        campoPreferencias.etiqueta = (myApp.area() + "__telefono_gps")
        campoPreferencias.valorDefault = ("")
        campoPreferencias.setObligatorio(false)
        listPreferencesApp.camposConfigurables.add(campoPreferencias)

        campoPreferencias =  CampoPreferencias()
        // This field uses associated id 5; its default "900" is stored as text while its minimum
        // is the Double 10.0.
        campoPreferencias.setIdAsociado(5)
        campoPreferencias.nombreMostrar = (context.getString(R.string.android_coger_pos_cada_x_seg_parameter, MINIMUM_INTERVAL.toInt()))
        campoPreferencias.etiqueta = (myApp.area() + "__pos_cada_x_seg")
        campoPreferencias.valorDefault = ("900")
        campoPreferencias.valorMinimo = (MINIMUM_INTERVAL)
        campoPreferencias.setObligatorio(false)
        listPreferencesApp.camposConfigurables.add(campoPreferencias)


        return listPreferencesApp
    }

    /**
     * Returns null rather than an empty map, so callers must handle null.
     */
    override fun getSoporteParametrosPrivate(
        etiquetaBBDD: String,
        context: Context
    ): Map<String, String>? {
        return null
    }
}
