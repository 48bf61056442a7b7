/*
 * A list-and-map screen for the InsubiT table. Its sync parameters come from a fresh
 * AplicacionInspeccionesUbicaciones, and its rows come from the inspecciones-ubicaciones loader in
 * DatabaseThread. Every form getter returns a new PantallaFormularioAccionInspeccionesUbicaciones,
 * so view, add, edit and delete share one form class. Most of the logic is in
 * getParamMapaActivityPrivate. It builds the map activity settings: layers from a Pantalla created
 * from this screen's code, a next button, an action-bar button that opens a form, two options-menu
 * entries, and the row item types 28 and 29 for both the list and the alta list.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado

import android.content.Context

import com.example.admincliente.biblsinterface.tables.InsubiT

import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.mediambiante.generica.ActivityPadre
import es.elvano.mediambiante.generica.ClasesModel.Boton
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioAccionInspeccionesUbicaciones
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.Db.DatabaseThread
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils
import es.elvano.mediambiante.generica.applications.a28.AplicacionInspeccionesUbicaciones

import java.util.ArrayList
import java.util.LinkedList

class PantallaListadoInvInspeccionesUbicaciones : PantallaListado(35) {

    /**
     * formularioAsociado is ignored, and a new application model is created on each call.
     */
    override fun getParamsSyncRefreshPantallaPrivate(etiquetaBBDD: String, context: Context, formularioAsociado :String?): Map<String, String>? {
        // Se obtienen del modelo de aplicación.
        return AplicacionInspeccionesUbicaciones().getSoporteParametros(etiquetaBBDD, context)
    }

    /**
     * A null label gives an empty list, never null. Otherwise the list holds one editor for the
     * InsubiT instance of that label.
     */
    override fun getListTablesSyncRefreshPantalla(etiquetaBBDD: String?): java.util.ArrayList<TablaEditor>? {
        val resPs = ArrayList<TablaEditor>()
        if (etiquetaBBDD != null) {
            resPs.add(TablaEditor(InsubiT.getInstance(etiquetaBBDD),
                0))
        }
        return resPs
    }

    /**
     * Three separate caches are copied into the internal context in this order, each with the same
     * possibly null context.
     */
    override fun ponEnCacheItemsPantalla(context: Context?) {
        Database.copyCacheIconsMapToInternalContext(context)
        Database.copyCacheJARTINToInternalContext(context)
        Database.copyCacheJARELJToInternalContext(context)
    }

    /**
     * Only the listener and parent activity are forwarded. The stack, forced-load, extra and
     * identifier arguments have no effect here.
     */
    override fun cargarItems(listenerCharge: DatabaseThread.ChargeListener?, padre: ActivityPadre?, ponEnPila: Boolean, cargaObligatoria :Boolean, extra: String?, argsIdentificadorAsociadoElementos: LinkedList<IdentificadorValor>?) {
        DatabaseThread.cargarElementosInspeccionesUbicacionesThread(listenerCharge, padre)
    }


    override fun getPantallaFormularioVisualizar(): PantallaFormulario? {
        return PantallaFormularioAccionInspeccionesUbicaciones()
    }

    override fun getIdFormAdd(): PantallaFormulario {
        return PantallaFormularioAccionInspeccionesUbicaciones()
    }

    /**
     * The label argument is ignored, so every record opens the same form class as view and add.
     */
    override fun getIdFormEditar(extra: String?): PantallaFormulario? {
        return PantallaFormularioAccionInspeccionesUbicaciones()
    }

    override fun getIdFormEliminar(extra: String?): PantallaFormulario? {
        return PantallaFormularioAccionInspeccionesUbicaciones()
    }

    /**
     * A new list is built on each call, so callers can change it without affecting later calls.
     */
    override fun getPosiblesTiposRowitemType2(context: Context?): LinkedList<Int> {
        val posiblesTiposRowItem2 = LinkedList<Int>()
        posiblesTiposRowItem2.add(28)
        posiblesTiposRowItem2.add(29)
        return posiblesTiposRowItem2
    }

    override fun getAplicacionPrincipal(): AplicacionInspeccionesUbicaciones {
        return AplicacionInspeccionesUbicaciones()
    }

    override fun getPantallasFormsInteriores(): LinkedList<PantallaFormulario> {
        val pantallasFormInt = LinkedList<PantallaFormulario>()
        pantallasFormInt.add(PantallaFormularioAccionInspeccionesUbicaciones())
        return pantallasFormInt
    }

    override fun getParamMapaActivityPrivate(context: Context?, etiquetaCGmap: String?, extra: LinkedList<IdentificadorValor>?): ParamMapaActivity? {

        // The map settings are built fresh on each call from this screen and the context.
        val paramMapaActivity = ParamMapaActivity(this, context)
        val posiblesTiposRowItem2 = getPosiblesTiposRowitemType2(context)
        val codigoPantalla = getCodigoPantalla()
        // location stays null, so the camera check further down takes its else branch.
        paramMapaActivity.location = null


        // Layers come from a new Pantalla instance created from this screen's own code, not from
        // this object.
        val listadoCapas = Pantalla.newInstance(codigoPantalla).getPosiblesCapas(context)
        paramMapaActivity.capas = listadoCapas

        paramMapaActivity.resaltarElementoIdAsociado = null
        paramMapaActivity.cargarPuntos = true
        paramMapaActivity.mostrarCruceta = false
        paramMapaActivity.mostrarDireccion = true
        paramMapaActivity.mostrarBarraBotonesAccion = true


        // This next button is assigned to boton2, but botonNextVisible is set to false further
        // down.
        val accionNext = Boton()
        accionNext.icono = Utils.nombreIconoCache(20101, context)
        accionNext.accionClick = 1
        paramMapaActivity.boton2 = accionNext

        // Enabled and disabled icons are looked up in the icon cache. The bundled mipmap is the
        // fallback for the disabled icon.
        val aux_botonExtra1 = Boton()
        aux_botonExtra1.icono = Utils.nombreIconoCache(20102, context)
        aux_botonExtra1.iconoDisable = Utils.nombreIconoCache(20103, context)
        aux_botonExtra1.iconoDisableDefault = R.mipmap.ic_create_white_24dp
        val paramLanzarForm = ParamAccionAbrirPantallaForm(60378)
        // No se reinician los campos del formulario al terminar.
        paramLanzarForm.setReiniciarForm(false)
        // The form-opening parameters are stored as a JSON string in extras, so whoever handles
        // action 9 must deserialize them from there.
        aux_botonExtra1.extras = Utils.getGsonBugCorregido().toJson(paramLanzarForm)
        aux_botonExtra1.accionClick = 9
        aux_botonExtra1.mostrarCuando = 1

        paramMapaActivity.botonBarraAccion2 = aux_botonExtra1

        paramMapaActivity.botonNextVisible = false

        // With location null, as set above, moverCamaraInicio becomes 2.
        if (paramMapaActivity.location != null) {
            paramMapaActivity.moverCamaraInicio = 3
        } else {
            paramMapaActivity.moverCamaraInicio = 2
        }


        // Both menu entries carry this screen's code as their associated id, so the handler for
        // actions 4 and 6 knows which screen to act on.
        val listaOpciones = LinkedList<ItemOptionsMenu>()
        val item1 = ItemOptionsMenu()
        item1.setTitulo("Refrescar")
        item1.setIdAccionClick(4)
        item1.setIdAsociado(codigoPantalla)
        listaOpciones.add(item1)

        val item2 = ItemOptionsMenu()
        // If context is null, the safe call leaves this title null.
        item2.setTitulo(context?.getString(R.string.android_reintentar_erroneos))
        item2.setIdAccionClick(6)
        item2.setIdAsociado(codigoPantalla)
        listaOpciones.add(item2)

        // The entries are appended to whatever itemsOptionsMenu already holds rather than
        // replacing it.
        paramMapaActivity.itemsOptionsMenu.addAll(listaOpciones)
        // The alta list gets its own copy, so adding to or removing from one list leaves the other
        // unchanged.
        paramMapaActivity.posiblesTiposRowItem2 = posiblesTiposRowItem2
        // Clonamos la lista
        paramMapaActivity.posiblesTiposRowItem2Alta = LinkedList<Int>()
        paramMapaActivity.posiblesTiposRowItem2Alta.addAll(posiblesTiposRowItem2)
        return paramMapaActivity
    }

    override fun getCodigoIcono(): Int {
        return 20229
    }

    override fun getTipoPantalla(): Int {
        return 3
    }

    override fun getTitulo(context: Context?): String {
        return "Ins. Ubicación"
    }

    /**
     * Returns true, so this screen exposes the map built by getParamMapaActivityPrivate.
     */
    override fun isBotonVerMapa(): Boolean {
        return true
    }

}
