/*
 * Describes application 27 for street furniture: its single listing screen, the tables to sync for
 * an area, and the parameters sent with that sync. The sync parameters combine the device's
 * initial position, a radius preference and a route-sheet preference. getListPreferencesApp
 * declares the route-sheet preference under the same area-prefixed key that
 * getSoporteParametrosPrivate reads, so the two keys must stay identical. appModulesMapping links
 * screen code 32, which is the listing screen's code, to module "271".
 */
package es.elvano.mediambiante.generica.applications.a27

import android.content.Context

import com.example.admincliente.biblsinterface.tables.JarejlT
import com.example.admincliente.biblsinterface.tables.JarjarT
import com.example.admincliente.biblsinterface.tables.JartelT
import com.example.admincliente.biblsinterface.tables.JartlaT
import com.example.admincliente.biblsinterface.tables.PrdhorT
import com.example.admincliente.biblsinterface.tables.PrdjhrT
import com.example.admincliente.biblsinterface.tables.PrdrjlT

import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.bibl.util.Coleccion
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams
import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.applications.a27.ui.PantallaListadoMobiliarioUrbano
import es.elvano.mediambiante.generica.core.areas.SubApplicationRelation

import java.util.Arrays
import java.util.LinkedList

class AplicacionMobiliarioUrbano : Aplicacion(27, "A27") {

    override fun getTitulo(context: Context?): String {
        return context?.getString(R.string.android_app_title_mobiliario_urbano) ?: ""
    }

    override fun getPantallasActivas(context: Context?): LinkedList<Pantalla> {
        val listado = LinkedList<Pantalla>()
        listado.add(PantallaListadoMobiliarioUrbano())
        return listado
    }

    /**
     * A null area returns an empty list; otherwise all seven tables are resolved for that area,
     * each wrapped with a second argument of 0.
     */
    override fun getSoporteListaTablas(area: String?): ArrayList<TablaEditor> {

        val tablas = ArrayList<TablaEditor>()

        area?.let {

            tablas.add(TablaEditor(JarejlT.getInstance(it), 0))
            tablas.add(TablaEditor(JarjarT.getInstance(it), 0))
            tablas.add(TablaEditor(JartlaT.getInstance(it), 0))
            tablas.add(TablaEditor(PrdhorT.getInstance(it), 0))
            tablas.add(TablaEditor(PrdjhrT.getInstance(it), 0))
            tablas.add(TablaEditor(PrdrjlT.getInstance(it), 0))
            tablas.add(TablaEditor(JartelT.getInstance(it), 0))
        }

        return tablas
    }

    override fun getSoporteParametrosPrivate(area: String?, context: Context?): Map<String, String> {

        // This empty map is always replaced below by the result of one of the two branches.
        var params: Map<String, String> = Coleccion.mapa(arrayOf<String>(), arrayOf<String>())
        // The radius key has no area prefix, unlike the route-sheet key; when it is unset the
        // radius defaults to "1000".
        val radioMetros = AppPreferenceManager.getValueStringGeneric(context, getEtiquetaRadioMetros(), "1000")

        // Without an initial position both coordinates stay 0.0 and are sent as "0.0".
        var latitud = 0.0
        var longitud = 0.0
        MyApp.posInical?.let {
            latitud = it.latitude
            longitud = MyApp.posInical.longitude
        }

        val hojaRuta = AppPreferenceManager.getValueStringGeneric(context, "${MyApp.getAppContext().area()}_pre_app_configuracion_campo_32_hoja_ruta", "")

        // A value of "0", the default declared in getListPreferencesApp, leaves out p_hoja_ruta.
        // For example, lat 40.4, lon -3.7, radius "1000" and route sheet "5" give four keys, while
        // route sheet "0" gives only the first three.
        params = if(hojaRuta != "0"){
            Coleccion.mapa(
                arrayOf("latitud", "longitud", "radioMetros", "p_hoja_ruta"),
                arrayOf("$latitud", "$longitud", radioMetros, hojaRuta)
            )
        }else{
            Coleccion.mapa(
                arrayOf("latitud", "longitud", "radioMetros"),
                arrayOf("$latitud", "$longitud", radioMetros)
            )
        }

        return params
    }

    override fun getSoporteNombrePrivate(): String {
        return "ANDJARHOR"
    }

    /**
     * Screen code 32 here matches the code passed by PantallaListadoMobiliarioUrbano and the
     * "campo_32" part of the route-sheet key.
     */
    override fun appModulesMapping(): MutableList<SubApplicationRelation> {
        return Arrays.asList(
            SubApplicationRelation(32, "271")
        )
    }

    /**
     * The route-sheet field is added only when a screen list is passed; with null, the returned
     * params carry no fields from this method.
     */
    override fun getListPreferencesApp(pantallasActivas: LinkedList<Pantalla>?, context: Context?): PreferenceAppParams {

        val app = MyApp.getAppContext()

        val preferenceParams = PreferenceAppParams()

        if(pantallasActivas != null){
            preferenceParams.setListPreferencesAppFromPantallasActivas(pantallasActivas, context)
            val hojaRuta = CampoPreferencias()
            hojaRuta.idAsociado = 8
            hojaRuta.nombreMostrar = "Hoja de Ruta"
            hojaRuta.setObligatorio(false)
            hojaRuta.etiqueta = "${app.area()}_pre_app_configuracion_campo_32_hoja_ruta"
            hojaRuta.valorDefault = "0"
            val listaCamposConfigurables = LinkedList<CampoPreferencias>()
            listaCamposConfigurables.add(hojaRuta)
            preferenceParams.camposConfigurables.addAll(listaCamposConfigurables)
        }

        return preferenceParams
    }
    fun getEtiquetaRadioMetros(): String {
        return "pre_app_configuracion_campo_60319_radio_metros"
    }
}
