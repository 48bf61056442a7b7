/*
 * Defines the listing screen with code 32 for street-furniture items. It loads its rows through
 * DatabaseThread, refreshes three area tables using the parameters of AplicacionMobiliarioUrbano,
 * and opens a map. Editing and deleting resolve a form from the row's associated id, while viewing
 * and adding both use a new-container form. getParamMapaActivityPrivate builds the map
 * configuration, reusing this screen's code for its menu items and the row-item types from
 * getPosiblesTiposRowitemType2, and clears a stored route-sheet date before each build.
 */
package es.elvano.mediambiante.generica.applications.a27.ui

import android.content.Context

import com.example.admincliente.biblsinterface.tables.JarajlT
import com.example.admincliente.biblsinterface.tables.JarejlT
import com.example.admincliente.biblsinterface.tables.JaroajT

import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.mediambiante.generica.ActivityPadre
import es.elvano.mediambiante.generica.ClasesModel.Boton
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioAccionMobiliarioUrbano
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNuevoContenedor
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListado
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity
import es.elvano.mediambiante.generica.Controller.Controller
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.Db.DatabaseThread
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils
import es.elvano.mediambiante.generica.applications.a27.AplicacionMobiliarioUrbano

import java.util.LinkedList

class PantallaListadoMobiliarioUrbano : PantallaListado(32){

    /**
     * A null area gives an empty list, so no table is refreshed.
     */
    override fun getListTablesSyncRefreshPantalla(area: String?): ArrayList<TablaEditor> {

        val tables = ArrayList<TablaEditor>()

        area?.let{
            tables.add(TablaEditor(JarejlT.getInstance(it), 0))
            tables.add(TablaEditor(JaroajT.getInstance(it), 0))
            tables.add(TablaEditor(JarajlT.getInstance(it), 0))
        }

        return tables
    }

    /**
     * The tag and context are passed on to a fresh application instance; the array argument is not
     * used.
     */
    override fun getParamsSyncRefreshPantallaPrivate(etiquetaBBDD: String, context: Context, array: String?): MutableMap<String, String?> {

        return AplicacionMobiliarioUrbano().getSoporteParametros(etiquetaBBDD, context)
    }

    override fun isBotonVerMapa(): Boolean {
        return true
    }

    /**
     * Copies three cached data sets into the internal context: icons, JARTIN and JARELJ.
     */
    override fun ponEnCacheItemsPantalla(context: Context?) {

        Database.copyCacheIconsMapToInternalContext(context)
        Database.copyCacheJARTINToInternalContext(context)
        Database.copyCacheJARELJToInternalContext(context)
    }

    /**
     * The search text, the area and date flags and the item list are not passed on; loading
     * depends only on the listener and the parent activity.
     */
    override fun cargarItems(
        listener: DatabaseThread.ChargeListener?,
        padre: ActivityPadre?,
        useAreas: Boolean,
        useDates: Boolean,
        buscarTxt: String?,
        listaItems: LinkedList<IdentificadorValor>?
    ) {

        DatabaseThread.cargarElementosMobiliarioUrbanoThread(listener, padre)
    }

    override fun getTipoPantalla(): Int {
        return 3
    }

    override fun getCodigoIcono(): Int {
        return 4002
    }

    override fun getPantallaFormularioVisualizar(): PantallaFormularioNuevoContenedor {
        return PantallaFormularioNuevoContenedor()
    }

    override fun getIdFormAdd(): PantallaFormularioNuevoContenedor {
        return PantallaFormularioNuevoContenedor()
    }

    /**
     * The form code comes from the associated id through RowItemType2; if newInstance returns
     * something that is not a PantallaFormulario, the cast throws ClassCastException.
     */
    override fun getIdFormEditar(idAsociado: String?): PantallaFormulario {
        return newInstance(RowItemType2.getCodigoFormByIdAsociado(idAsociado)) as PantallaFormulario
    }

    override fun getIdFormEliminar(idAsociado: String?): PantallaFormulario {
        return newInstance(RowItemType2.getCodigoFormByIdAsociado(idAsociado)) as PantallaFormulario
    }
    /**
     * Only row-item type 22 is offered; the map parameters reuse this list for both display and
     * creation.
     */
    override fun getPosiblesTiposRowitemType2(context: Context?): LinkedList<Int> {
        val posiblesTiposRowItem2 = LinkedList<Int>()
        posiblesTiposRowItem2.add(22)
        return posiblesTiposRowItem2
    }

    override fun getTitulo(context: Context?): String {
        return "Mob. Urbano"
    }

    override fun getAplicacionPrincipal(): AplicacionMobiliarioUrbano {
        return AplicacionMobiliarioUrbano()
    }

    override fun getPantallasFormsInteriores(): LinkedList<PantallaFormulario> {
        val listaPantallas = LinkedList<PantallaFormulario>()
        listaPantallas.add(PantallaFormularioAccionMobiliarioUrbano())
        return listaPantallas
    }

    override fun getParamMapaActivityPrivate(
        context: Context?,
        idPantallaActual: String?,
        listaItemsCargados: LinkedList<IdentificadorValor>?
    ): ParamMapaActivity {

        // Runs first on every call, removing the route-sheet date stored under "62675".
        AppPreferenceManager.removeDateHojaRutaAppMobUrbano(context, "62675")
        val param = ParamMapaActivity(this, context)

        val posiblesTiposRowItem2 = getPosiblesTiposRowitemType2(context)
        val idAsociado = getCodigoPantalla()

        Controller.setTipoRowItem2Elegido(4, context)
        param.location = null
        // The layers come from a new instance built from this screen's own code, not from this
        // object.
        param.capas = Pantalla.newInstance(idAsociado).getPosiblesCapas(context)
        param.resaltarElementoIdAsociado = null
        param.cargarPuntos = true
        param.mostrarCruceta = false
        param.mostrarDireccion = true
        param.mostrarBarraBotonesAccion = true

        val boton2 = Boton()
        boton2.icono = Utils.nombreIconoCache(20101, context)
        boton2.accionClick = 1
        param.boton2 = boton2
        param.boton3 = null

        // The create button runs action 9 and carries the form request serialised to JSON, asking
        // for form 60374 to open without being reset; it also has a bundled mipmap as its default
        // disabled icon.
        val botonCrearContenedor = Boton()
        botonCrearContenedor.icono = Utils.nombreIconoCache(20179, context)
        botonCrearContenedor.iconoDisable = Utils.nombreIconoCache(20180, context)
        botonCrearContenedor.iconoDisableDefault = R.mipmap.ic_create_white_24dp
        botonCrearContenedor.accionClick = 9
        botonCrearContenedor.mostrarCuando = 1
        val extras = ParamAccionAbrirPantallaForm(60374)
        extras.isReiniciarForm = false
        botonCrearContenedor.extras = Utils.getGsonBugCorregido().toJson(extras)
        param.botonBarraAccion7 = botonCrearContenedor
        param.botonNextVisible = false

        // Because location was set to null above, this branch always yields 2.
        param.moverCamaraInicio = if(param.location != null){
            3
        }else{
            2
        }

        val listaItemsOptionsMenu = LinkedList<ItemOptionsMenu>()

        val menuCargar = ItemOptionsMenu()
        // The non-null assertion throws NullPointerException when no context is given, after the
        // earlier steps, including the preference removal, have already run.
        menuCargar.setTitulo(context!!.getString(R.string.android_cargar_mobiliario_urbano))
        menuCargar.setIdAccionClick(ItemOptionsMenu.ACCION_PANTALLA_REFRESCAR)
        menuCargar.setIdAsociado(idAsociado)
        listaItemsOptionsMenu.add(menuCargar)
        val menuReintentar = ItemOptionsMenu()
        menuReintentar.setTitulo(context.getString(R.string.android_reintentar_erroneos))
        menuReintentar.setIdAccionClick(ItemOptionsMenu.ACCION_PANTALLA_REINTENTAR_ERRONEOS)
        menuReintentar.setIdAsociado(idAsociado)
        listaItemsOptionsMenu.add(menuReintentar)
        param.itemsOptionsMenu.addAll(listaItemsOptionsMenu)


        param.posiblesTiposRowItem2 = posiblesTiposRowItem2
        // A separate list is created and filled, so the creation types and the display types do
        // not share one instance.
        param.posiblesTiposRowItem2Alta = LinkedList<Int>()
        param.posiblesTiposRowItem2Alta.addAll(posiblesTiposRowItem2)
        return param
    }
}
