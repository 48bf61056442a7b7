/*
 * Configures a list screen for individual manual sweeping that can also open a map. It supplies
 * titles, icon code, text sizes and the form used to view, add and delete entries, and takes its
 * sync parameters and table list from AplicacionRegistroIncidenciasRuta. Items are loaded through
 * a background database thread. Its map setup builds a ParamMapaActivity whose action bar buttons
 * are each tied to one of two row item types, 30 for alta and 31 for barrido, and preselects 30 in
 * Controller. The type list from getPosiblesTiposRowitemType2 must stay aligned with the local
 * values in getParamMapaActivityPrivate, because the buttons filter on those same numbers.
 */
package es.elvano.mediambiante.generica.applications.a29

import android.content.Context

import com.example.admincliente.biblsinterface.tables.PrdhsiT

import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.bibl.util.Coleccion
import es.elvano.mediambiante.generica.ActivityPadre
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionRegistroIncidenciasRuta
import es.elvano.mediambiante.generica.ClasesModel.Boton
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListado
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity
import es.elvano.mediambiante.generica.Controller.Controller
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.Db.DatabaseThread
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils

import java.util.LinkedList

class PantallaListadoBarridoManualIndividualMapa : PantallaListado(36) {
    override fun getCodigoIcono(): Int {
        return 20113
    }

    override fun getTipoPantalla(): Int {
        return 3
    }

    override fun getAplicacionPrincipal(): Aplicacion {
        return AplicacionBarridoManualIndividual()
    }

    override fun getTitulo(context: Context): String {
        return context.getString(R.string.android_app_title_barrido_manual_individual)
    }

    /**
     * Viewing, adding and deleting each return a fresh PantallaFormularioAccionTramoSinEjecutar,
     * while getIdFormEditar returns null, so this list has no edit form.
     */
    override fun getPantallaFormularioVisualizar(): PantallaFormulario {
        return PantallaFormularioAccionTramoSinEjecutar()
    }

    override fun getIdFormAdd(): PantallaFormulario? {
        return PantallaFormularioAccionTramoSinEjecutar()
    }

    override fun getIdFormEditar(codigoPantallaFormEditar: String?): PantallaFormulario? = null

    override fun getIdFormEliminar(codigoPantallaFormEliminar: String?): PantallaFormulario? {
        return PantallaFormularioAccionTramoSinEjecutar()
    }

    /**
     * Returns an empty list rather than null, so the screen declares no inner forms.
     */
    override fun getPantallasFormsInteriores(): LinkedList<PantallaFormulario>? {
        return LinkedList()
    }
    override fun getTextSizeTituloElemento(): Float {
        return 15f
    }
    override fun getTextSizeSubtituloElemento(): Float {
        return 12f
    }

    override fun getTextSizeSubtitulo2Elemento(): Float {
        return 12f
    }

    /**
     * Together with isMostrarFlechasPolilinea, these flags set the map mode: the map button is on
     * and polyline arrows are off.
     */
    override fun isBotonVerMapa(): Boolean {
        return true
    }
    override fun isMostrarFlechasPolilinea(): Boolean {
        return false
    }

    /**
     * Copies the map icon cache and then the route incident register icon cache into the internal
     * context, passing the context through even when it is null.
     */
    override fun ponEnCacheItemsPantalla(context: Context?) {
        Database.copyCacheIconsMapToInternalContext(context)
        Database.copyCacheIconosRegInsRutaToInternalContext(context)
    }

    /**
     * No answers are prefilled when adding from the list; an empty map is returned whatever row is
     * selected.
     */
    override fun getRespuestasYaModificadasListadoAccionAdd(
        rowItemType2Seleccionado: RowItemType2?,
        pantallaFormularioSec: PantallaFormulario?,
        context: Context?
    ): HashMap<Int, String> {
        return HashMap()
    }

    override fun getParamsSyncRefreshPantallaPrivate(
        etiquetaBBDD: String?,
        context: Context?,
        tipoEliminacion: String?
    ): Map<String, String> {
        getCodigoPantalla()
        Coleccion.mapa(emptyArray<String>(), emptyArray<String>())
        // Uses the same support parameters as the route incident register application for this
        // database label; tipoEliminacion is not used.
        return AplicacionRegistroIncidenciasRuta().getSoporteParametros(etiquetaBBDD, context)
    }

    override fun getListTablesSyncRefreshPantalla(etiquetaBBDD: String?): ArrayList<TablaEditor> {
        val tablas = AplicacionRegistroIncidenciasRuta().getSoporteListaTablas(etiquetaBBDD)
        // Starts from the route incident register's support tables and appends PrdhsiT with 0.
        // etiquetaBBDD must be non-null here, because the !! throws NullPointerException
        // otherwise.
        tablas.add(TablaEditor(PrdhsiT.getInstance(etiquetaBBDD!!), 0))
        return tablas
    }

    override fun cargarItems(
        listener: DatabaseThread.ChargeListener?,
        pantallaPadre: ActivityPadre?,
        primeraCarga: Boolean,
        forzarCarga: Boolean,
        etiquetaBBDD: String?,
        itemsInvisibles: LinkedList<IdentificadorValor>?
    ) {
        // Every load goes through the same threaded query. primeraCarga, forzarCarga, etiquetaBBDD
        // and itemsInvisibles are ignored, so hidden items and forced reloads change nothing here.
        DatabaseThread.cargarElementosRegIncRutaTSEThread(listener, pantallaPadre)
    }

    override fun getParamMapaActivityPrivate(
        context: Context,
        etiquetaBBDD: String?,
        itemsInvisibles: LinkedList<IdentificadorValor>?
    ): ParamMapaActivity {
        val paramMap = ParamMapaActivity(this, context)
        val posiblesTiposRowItem = getPosiblesTiposRowitemType2(context)
        // These two values must match the entries of getPosiblesTiposRowitemType2. Buttons whose
        // tiposSoloMostrarCuando holds 31 belong to barrido, and those holding 30 belong to alta.
        val tipoRowItemBarrido = 31
        val tipoRowItemAlta = 30
        // MAPA-------------------------------------------------------------------------------
        // Recojo la pantalla actual
        val pantallaActual: Int = getCodigoPantalla()
        // Se deja elegido por defecto el tipo de alta
        Controller.setTipoRowItem2Elegido(tipoRowItemAlta, context)
        // Seteo la localización a null
        paramMap.location = null
        // Recojo las capas de la Pantalla Actual
        paramMap.capas = Pantalla.newInstance(pantallaActual).getPosiblesCapas(context)
        // No element is highlighted and points are loaded. The crosshair and direction stay
        // hidden, while the action button bar is enabled so the buttons below can appear.
        paramMap.resaltarElementoIdAsociado = null
        paramMap.cargarPuntos = true
        paramMap.mostrarCruceta = false
        paramMap.mostrarDireccion = false
        paramMap.mostrarBarraBotonesAccion = true
        // Bar slot 2 is shown only for type 30. It uses click action 9 with form screen 60381, and
        // falls back to the white create icon when disabled.
        run {
            val boton2 = Boton()
            boton2.icono = Utils.nombreIconoCache(
                20102, context
            )
            boton2.iconoDisable = Utils.nombreIconoCache(
                20103,
                context
            )
            boton2.iconoDisableDefault =
                R.mipmap.ic_create_white_24dp
            var spf = ParamAccionAbrirPantallaForm(60381)
            spf.isReiniciarForm = false
            // The extras carry the form parameters as JSON, including isReiniciarForm set to
            // false.
            boton2.extras = Utils.getGsonBugCorregido()
                .toJson(spf) // Aquí va el código de pantalla y los datos
            boton2.accionClick = 9
            boton2.mostrarCuando = 1
            var lstIntegers = LinkedList<Int>()
            lstIntegers.add(tipoRowItemAlta)
            boton2.tiposSoloMostrarCuando = lstIntegers
            paramMap.botonBarraAccion2 = boton2
        }
        // Slot 3 is also for type 30. It uses action 5 on the same form 60381, with ic_default as
        // the fallback for both normal and disabled icons.
        run {
            val boton2 = Boton()
            boton2.icono = Utils.nombreIconoCache(
                20111, context
            )
            boton2.iconoDefault =
                R.mipmap.ic_default
            boton2.iconoDisable = Utils.nombreIconoCache(
                20112,
                context
            )
            boton2.iconoDisableDefault =
                R.mipmap.ic_default
            boton2.accionClick = 5
            var spf = ParamAccionAbrirPantallaForm(60381)
            spf.isReiniciarForm = false
            boton2.extras = Utils.getGsonBugCorregido()
                .toJson(spf) // Aquí va el código de pantalla y los datos
            boton2.mostrarCuando = 1
            var lstIntegers = LinkedList<Int>()
            lstIntegers.add(tipoRowItemAlta)
            boton2.tiposSoloMostrarCuando = lstIntegers
            paramMap.botonBarraAccion3 = boton2
        }
        // Slot 4 is for type 30 and uses action 6 with form 60380. Slot 9 reuses the same icons
        // and action, but with form 60389 and type 31.
        run {
            val boton2 = Boton()
            boton2.icono = Utils.nombreIconoCache(
                20113, context
            )
            boton2.iconoDefault =
                R.mipmap.ic_default
            boton2.iconoDisable = Utils.nombreIconoCache(
                20114,
                context
            )
            boton2.iconoDisableDefault =
                R.mipmap.ic_default
            boton2.accionClick = 6
            var spf = ParamAccionAbrirPantallaForm(60380)
            spf.isReiniciarForm = false
            boton2.extras = Utils.getGsonBugCorregido()
                .toJson(spf) // Aquí va el código de pantalla y los datos
            boton2.mostrarCuando = 1
            var lstIntegers = LinkedList<Int>()
            lstIntegers.add(tipoRowItemAlta)
            boton2.tiposSoloMostrarCuando = lstIntegers
            paramMap.botonBarraAccion4 = boton2
        }
        // Slot 8 mirrors slot 2 with action 9 and the create fallback icon, but opens form 60380
        // and is shown only for type 31.
        run {
            val boton2 = Boton()
            boton2.icono = Utils.nombreIconoCache(
                20179,
                context
            )
            boton2.iconoDisable = Utils.nombreIconoCache(
                20180,
                context
            )
            boton2.iconoDisableDefault =
                R.mipmap.ic_create_white_24dp
            boton2.accionClick = 9
            var spf = ParamAccionAbrirPantallaForm(60380)
            spf.isReiniciarForm = false
            boton2.extras = Utils.getGsonBugCorregido()
                .toJson(spf) // Aquí va el código de pantalla y los datos
            boton2.mostrarCuando = 1
            var lstIntegers = LinkedList<Int>()
            lstIntegers.add(tipoRowItemBarrido)
            boton2.tiposSoloMostrarCuando = lstIntegers
            paramMap.botonBarraAccion8 = boton2
        }
        run {
            val boton2 = Boton()
            boton2.icono = Utils.nombreIconoCache(
                20113, context
            )
            boton2.iconoDefault =
                R.mipmap.ic_default
            boton2.iconoDisable = Utils.nombreIconoCache(
                20114,
                context
            )
            boton2.iconoDisableDefault =
                R.mipmap.ic_default
            boton2.accionClick = 6
            var spf = ParamAccionAbrirPantallaForm(60389)
            spf.isReiniciarForm = false
            boton2.extras = Utils.getGsonBugCorregido()
                .toJson(spf) // Aquí va el código de pantalla y los datos
            boton2.mostrarCuando = 1
            val lstIntegers = LinkedList<Int>()
            lstIntegers.add(tipoRowItemBarrido)
            boton2.tiposSoloMostrarCuando = lstIntegers
            paramMap.botonBarraAccion9 = boton2
        }
        paramMap.boton3 = null
        paramMap.botonNextVisible = false
        // location was set to null above and is not changed since, so this always evaluates to 2.
        paramMap.moverCamaraInicio =
            if (paramMap.location == null) 2 else 3
        paramMap.posiblesTiposRowItem2 = posiblesTiposRowItem
        // Only type 30 is offered for new entries, although both 30 and 31 are possible types.
        paramMap.posiblesTiposRowItem2Alta = LinkedList<Int>().apply {
            add(tipoRowItemAlta)
        }

        return paramMap
    }

    /**
     * Builds a new list on each call, in the order 30 then 31.
     */
    override fun getPosiblesTiposRowitemType2(context: Context?): LinkedList<Int> {
        val lst = LinkedList<Int>()
        lst.add(30)
        lst.add(31)
        return lst
    }
}
