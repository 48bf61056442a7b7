/*
 * Defines application 28 ("A28"), which syncs the InsubiT table for the area and shows one screen
 * (35) mapped to module "281". getListPreferencesApp creates two required fields, a date and a
 * route picked from a dropdown, stored under keys made of the area plus fixed suffixes.
 * getSoporteParametrosPrivate reads those same keys back and returns them as the parameters "ruta"
 * and "fecha". The date is turned from milliseconds into day/month/year text. Both fields default
 * to "-1", so the parameters have values even before the user sets them.
 */
package es.elvano.mediambiante.generica.applications.a28

import android.content.Context
import com.example.admincliente.biblsinterface.tables.InsubiT
import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.bibl.util.Coleccion
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.core.AppContext
import es.elvano.mediambiante.generica.core.areas.SubApplicationRelation
import java.util.Calendar
import java.util.LinkedList

/**
 * Only a non-null area gets the InsubiT table; with a null area the returned list is empty.
 */
class AplicacionInspeccionesUbicaciones : Aplicacion(28, "A28") {
    override fun getSoporteListaTablas(identificadorArea: String?): ArrayList<TablaEditor> {
        val tablas: ArrayList<TablaEditor> = ArrayList()
        if (identificadorArea != null) {
            tablas.add(TablaEditor(InsubiT.getInstance(identificadorArea) , 0))
        }
        return tablas
    }

    /**
     * Returns a single screen, id 35, the same id mapped to module "281" in appModulesMapping.
     */
    override fun getPantallasActivas(context: Context?): LinkedList<Pantalla> {
        val pantallas: LinkedList<Pantalla> = LinkedList()
        pantallas.add(Pantalla.newInstance(35))
        return pantallas
    }

    /**
     * A null context yields an empty title rather than an error.
     */
    override fun getTitulo(context: Context?): String {
        return context?.getString(R.string.android_app_title_inspecciones_ubicaciones) ?: ""
    }

    override fun getSoporteParametrosPrivate(identificadorArea: String?, context: Context?): Map<String, String> {
        Coleccion.mapa(arrayOf<String>(), arrayOf<String>())

        // The key suffixes read here must match the labels set in getListPreferencesApp, which
        // prefix them with the same area.
        val ruta: String = AppPreferenceManager.getValueStringGeneric(
            context,
            identificadorArea + "_pre_app_configuracion_campo_60378_ruta_insp_ubicaciones",
            "-1"
        )
        // Both values come back as "-1" when the key has never been stored, which is also the
        // default set on the preference fields.
        val fecha: String = AppPreferenceManager.getValueStringGeneric(
            context,
            identificadorArea + "_pre_app_configuracion_campo_60378_fecha_insp_ubicaciones",
            "-1"
        )

        //Fecha normalizada
        val fechalong = fecha.toLong()
        // fecha is read as epoch milliseconds. toLong throws NumberFormatException for any
        // non-numeric stored text, while the default "-1" parses and lands one millisecond before
        // the epoch in the device time zone.
        val calendario = Calendar.getInstance()
        calendario.setTimeInMillis(fechalong)
        val anio = calendario.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so 2 becomes 3.
        val mes = calendario.get(Calendar.MONTH) + 1
        val dia = calendario.get(Calendar.DAY_OF_MONTH)
        // No zero padding: day 5 of month 3 gives "5/3/" followed by the year.
        val fechanormalizada = "$dia/$mes/$anio"
        // valores and parametros pair by position, so ruta goes under "ruta" and the date under
        // "fecha".
        val valores = arrayOf(ruta, fechanormalizada)
        val parametros = arrayOf("ruta", "fecha")
        return Coleccion.mapa(parametros, valores)
    }

    override fun appModulesMapping(): MutableList<SubApplicationRelation> {
        return mutableListOf(SubApplicationRelation(35,"281"))
    }

    override fun getListPreferencesApp(pantallasAplicacion: LinkedList<Pantalla?>?, context: Context?): PreferenceAppParams {
        val ctx: AppContext = MyApp.getAppContext()
        val prefApp = PreferenceAppParams()
        // With null screens the result is an empty PreferenceAppParams, without the date and route
        // fields.
        if (pantallasAplicacion != null) {
            prefApp.setListPreferencesAppFromPantallasActivas(pantallasAplicacion, context)
            //DATOS A MANDAR:
            //- Fecha
            val fecha = CampoPreferencias()
            fecha.setIdAsociado(12)
            fecha.setNombreMostrar("Fecha")
            // The key joins the current area from the app context with a fixed suffix, so each
            // area keeps its own date.
            fecha.setEtiqueta(ctx.area() + "_pre_app_configuracion_campo_60378_fecha_insp_ubicaciones")
            fecha.setValorDefault("-1")
            fecha.setObligatorio(true)
            val listaFecha = LinkedList<CampoPreferencias?>()
            listaFecha.add(fecha)
            prefApp.getCamposConfigurables().addAll(listaFecha)
            //- Ruta. Desplegable
            val ruta = CampoPreferencias()
            ruta.setIdAsociado(6)
            ruta.setNombreMostrar("Ruta")
            ruta.setObligatorio(true)
            ruta.setEtiqueta(ctx.area() + "_pre_app_configuracion_campo_60378_ruta_insp_ubicaciones")
            ruta.setValorDefault("-1")
            // Route choices are loaded from the database each time the preferences are built.
            ruta.setOpciones(
                Database.getInspeccionesUbicaciones(context)
            )
            val listaRuta = LinkedList<CampoPreferencias?>()
            listaRuta.add(ruta)
            prefApp.getCamposConfigurables().addAll(listaRuta)
        }
        return prefApp
    }
    override fun getSoporteNombrePrivate(): String = "ANDINSUBI"
}
