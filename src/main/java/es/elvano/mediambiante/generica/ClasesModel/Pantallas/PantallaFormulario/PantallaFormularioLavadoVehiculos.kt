/*
 * Defines the vehicle-wash form screen. getPantallaForm builds one group of input components whose
 * ids are the screen code plus a multiple of 100, and every other method finds components by those
 * same ids. The vehicle and operator pickers start with empty lists:
 * getComponentesInicializarDespues names their ids, and getElementosComponentesInicializarDespues
 * supplies their rows later. getRespuestasEdicion loads a stored PRDLVE record and maps its fields
 * onto the ids to prefill an edit. insertarPrivado saves through Database.insertPRDLVE, and
 * eliminarPrivado deletes through PRDDLV and then PRDLVE and lists both tables for sync.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario

import android.app.Activity
import android.content.Context

import com.example.admincliente.biblsinterface.Utils.RowItem
import com.example.admincliente.biblsinterface.tables.PrddlvT
import com.example.admincliente.biblsinterface.tables.PrdlveT
import com.example.admincliente.biblsinterface.tables.PrdvehT

import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla
import es.elvano.mediambiante.generica.ClasesModel.RespuestaEliminar
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm
import es.elvano.mediambiante.generica.Constantes.ConstantesImavli
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz
import es.elvano.mediambiante.generica.R

import java.util.GregorianCalendar
import java.util.HashMap
import java.util.LinkedList

class PantallaFormularioLavadoVehiculos: PantallaFormulario {
    constructor():super(60387)
    override fun getTitulo(context: Context?): String {
        return "Lavado de vehículos"
    }

    /**
     * Returns the tables to upload after a save: one PrdlveT editor built from id_select, or an
     * empty list when id_select is null, so nothing is queued.
     */
    override fun getListTablesSyncSubirDatos(id_select: String?): MutableList<TablaEditor> {
        val mList= mutableListOf<TablaEditor>()
        if (id_select!=null)
            mList.add(TablaEditor(PrdlveT.getInstance(id_select), 0))
        return mList
    }

    override fun getIconoNombre(context: Context?, id_asociado: String?): String? {
        return Database.nombreIconoCache(9012120,context)
    }

    /**
     * Reduces select_id to its associated id with RowItemType2.extractIdAsociado before handing
     * everything to Database.insertPRDLVE, and returns that call's Boolean unchanged; a null
     * pantallaForm throws NullPointerException at the !! before any insert.
     */
    @Throws(ExcepcionParametroIncorrecto::class)
    override fun insertarPrivado(
        pantallaForm: PantallaForm?,
        datos: HashMap<ComponenteInterfaz, Any>?,
        context: Activity?,
        fecha: String?,
        select_id: String?
    ): Boolean {
        return Database.insertPRDLVE(pantallaForm!!,
            datos,
            context,
            fecha,
            RowItemType2.extractIdAsociado(select_id))
    }

    /**
     * Lists the ids of the pickers whose rows are loaded after the form is built: cod+200 for
     * vehicle and cod+600 for operator, e.g. with a code of 60387 they are 60587 and 60987. These
     * must match the ids set in getPantallaForm and the keys used in
     * getElementosComponentesInicializarDespues.
     */
    override fun getComponentesInicializarDespues(context: Context?): LinkedList<Int> {
        val list= LinkedList<Int>()
        list.add(getCodigoPantalla()+100*2)//vehiculo
        list.add(getCodigoPantalla()+100*6)//operario
        return list
    }

    override fun getElementosComponentesInicializarDespues(
        context: Context?,
        componentes: LinkedList<ElementoPintarInterfaz>?
    ): HashMap<Int, LinkedList<RowItem>> {
        // Keys are the same two component ids; each value is the full row list for that picker,
        // vehicles sorted by mat_veh ascending and operators by ap1_tra, ap2_tra, then nom_tra.
        val mHashMap=HashMap<Int, LinkedList<RowItem>>()
        run {
            val componentString = getCodigoPantalla() + 100 * 2
            val list = Database.getPRDVEHRowItemUse(PrdvehT.f.mat_veh.name+" ASC", context)
            mHashMap[componentString] = list
        }
        run {
            val componentString = getCodigoPantalla() + 100 * 6
            val list = Database.getGPETRARowItem("ap1_tra ASC, ap2_tra ASC, nom_tra ASC", context)
            mHashMap[componentString] = list
        }
        return mHashMap
    }



    override fun getPantallaForm(
        context: Context?,
        valor: String?,
        filtro: LinkedList<IdentificadorValor>?,
        paramAccionAbrirPantallaForm: ParamAccionAbrirPantallaForm?
    ): PantallaForm? {
        val cod_pagina = getCodigoPantalla()
        // A fresh screen instance is created from the code and cast to PantallaFormulario; a code
        // mapped to any other Pantalla type would throw ClassCastException here. The title and
        // title icon come from that instance's getInfoBasic for the current area.
        val miPantalla = Pantalla.newInstance(cod_pagina) as PantallaFormulario
        val mPantallaForm = PantallaForm(miPantalla)
        val infoBasicPantallaForm = mPantallaForm.getPantallaFormulario()
            .getInfoBasic(context, appContext.area())
        mPantallaForm.setPieFCC(true)
        mPantallaForm.setTitulo(infoBasicPantallaForm.titulo)
        mPantallaForm.setIconTitle(infoBasicPantallaForm.iconTitle)
        mPantallaForm.setIconEnviar(Database.nombreIconoCache(20053, context))

        // Every component goes into this single ElementoPintarInterfaz, so the order of the run
        // blocks below is the order in which the components are added.
        val list = LinkedList<ElementoPintarInterfaz>()
        val elementoPintarInterfaz = ElementoPintarInterfaz()
        elementoPintarInterfaz.initWithComponentes(LinkedList())
        list.add(elementoPintarInterfaz)

        //punto suministro
        run {
            // Supply-point options are loaded up front, unlike vehicle and operator, which start
            // empty and are filled later.
            val elementosPuntosSuministro = Database.getPrdsumSuministradorAgua(null, context)
            val componente = ComponenteInterfaz()
            componente.setIdComponente(cod_pagina + 100)
            componente.setTipo(1)
            componente.setFiltroNumericoDefecto(true)
            componente.setElementos(elementosPuntosSuministro)
            componente.setTitulo("Punto Suministro")
            componente.setFiltroNumericoDefecto(false)//filtro no numerico por defecto
            componente.setObligatorio(true)
            elementoPintarInterfaz.componentesInterfaz.add(componente)
        }

        //vehículo
        run {
            val componente = ComponenteInterfaz()
            componente.setIdComponente(cod_pagina + 100 * 2)
            componente.setTipo(1)
            componente.setFiltroNumericoDefecto(true)
            // Left empty here; its rows arrive through getElementosComponentesInicializarDespues
            // under id cod+200.
            componente.setElementos(LinkedList<RowItem>())
            componente.setVisibleTitulo(true)
            componente.setHideKeyboardIni(false)
            // context!! throws if no context was passed, even though the calls above accept a null
            // context.
            componente.setTitulo(context!!.getString(R.string.android_vehiculo))
            componente.setObligatorio(true)
            componente.setBuscarReconocimientoMatricula(false)
            elementoPintarInterfaz.componentesInterfaz.add(componente)
        }
        //tipo lavado
        run {
            // Wash type, wash system and shift options come from Database.getImavliRowItemUse with
            // keys "398", "399" and "400", each ordered by ConstantesImavli.getOrder for the same
            // number; getRespuestasEdicion reads stored values back with the same keys.
            val elementos = Database.getImavliRowItemUse("398",
                ConstantesImavli.getOrder(398),context)
            val componente = ComponenteInterfaz()
            componente.setIdComponente(cod_pagina + 100 * 3)
            componente.setTipo(1)
            componente.setFiltroNumericoDefecto(true)
            componente.setElementos(elementos)
            componente.setTitulo("Tipo lavado")
            componente.setFiltroNumericoDefecto(false)//filtro no numerico por defecto
            componente.setObligatorio(true)
            elementoPintarInterfaz.componentesInterfaz.add(componente)
        }

        //sistema lavado
        run {
            val elementos = Database.getImavliRowItemUse("399",
                ConstantesImavli.getOrder(399),context)
            val componente = ComponenteInterfaz()
            componente.setIdComponente(cod_pagina + 100 * 4)
            componente.setTipo(1)
            componente.setFiltroNumericoDefecto(true)
            componente.setElementos(elementos)
            componente.setTitulo("Sistema lavado")
            componente.setFiltroNumericoDefecto(false)//filtro no numerico por defecto
            componente.setObligatorio(true)
            elementoPintarInterfaz.componentesInterfaz.add(componente)
        }

        //Turno
        run {
            val elementos = Database.getImavliRowItemUse("400",
                ConstantesImavli.getOrder(400),context)
            val componente = ComponenteInterfaz()
            componente.setIdComponente(cod_pagina + 100 * 5)
            componente.setTipo(1)
            componente.setFiltroNumericoDefecto(true)
            componente.setElementos(elementos)
            componente.setTitulo("Turno")
            componente.setFiltroNumericoDefecto(false)//filtro no numerico por defecto
            componente.setObligatorio(true)
            elementoPintarInterfaz.componentesInterfaz.add(componente)
        }
        //operario
        run {
            val componente = ComponenteInterfaz()
            componente.setIdComponente(cod_pagina + 100 * 6)
            componente.setTipo(1)
            componente.setFiltroNumericoDefecto(true)
            // Left empty here; its rows arrive through getElementosComponentesInicializarDespues
            // under id cod+600.
            componente.setElementos(LinkedList<RowItem>())
            componente.setTitulo("Operario")
            componente.setFiltroNumericoDefecto(false)//filtro no numerico por defecto
            componente.setObligatorio(true)
            elementoPintarInterfaz.componentesInterfaz.add(componente)
        }

        //INICIO
        run {
            val componente = ComponenteInterfaz()
            // Start and end both use type 5; getRespuestasEdicion prefills them with
            // GregorianCalendar values built from ini_lve and fin_lve.
            componente.setIdComponente(cod_pagina + 100 * 7)
            componente.setTipo(5)
            componente.setTitulo("Inicio")
            componente.setObligatorio(true)
            componente.setSpeak(false)
            elementoPintarInterfaz.componentesInterfaz.add(componente)
        }

        //FIN
        run {
            val componente = ComponenteInterfaz()
            componente.setIdComponente(cod_pagina  + 100 * 8)
            componente.setTipo(5)
            componente.setTitulo("Fin")
            componente.setObligatorio(true)
            componente.setSpeak(false)
            elementoPintarInterfaz.componentesInterfaz.add(componente)
        }

        //CANTIDAD
        run {
            val componente = ComponenteInterfaz()
            // Optional quantity with two decimals, bounded to 0.0–1000.0; when editing, a stored
            // value is supplied as a string.
            componente.setIdComponente(cod_pagina + 100 * 9)
            componente.setTipo(6)
            componente.setTitulo("Cantidad")
            componente.setNumeroDecimales(2)
            componente.setValorMaximo(1000.0)
            componente.setValorMinimo(0.0)
            componente.setEditarEnGrande(true)
            componente.setHint("000.00")
            componente.setAlineacion(5)
            componente.setObligatorio(false)
            componente.setSpeak(false)
            componente.setEditable(true)
            componente.setTypeInputText(6)
            elementoPintarInterfaz.componentesInterfaz.add(componente)
        }


        //OBSERVACIONES
        run {
            val componenteObs = ComponenteInterfaz()
            // Observations has no setObligatorio call, so it keeps whatever ComponenteInterfaz
            // sets by default.
            componenteObs.setIdComponente(cod_pagina + 100 * 10)
            componenteObs.setTipo(3)
            componenteObs.setTitulo(context!!.getString(R.string.android_observaciones))
            elementoPintarInterfaz.componentesInterfaz.add(componenteObs)
        }
        mPantallaForm.setElementosPintarInterfaz(list)
        return mPantallaForm
    }

    override fun getRespuestasEdicion(
        context: Context?,
        idAsociadoEditar: String,
        paramAccionAbrirPantallaForm: ParamAccionAbrirPantallaForm?
    ): HashMap<Int, Any> {
        // Maps each stored field of the PRDLVE record to the component id that shows it. An entry
        // is added only when its lookup returns a row, so a missing reference leaves that
        // component blank instead of failing.
        val rowItem = Database.getPRDLVEById(idAsociadoEditar, context)

        val hashMap= HashMap<Int,Any> ()
        val cod_pagina= getCodigoPantalla()
        val prdsumSuministro=Database.getPrdsumSimpliById(rowItem.sum_lve,context)
        if (prdsumSuministro!=null){
            // The supply point is rebuilt as a RowItem from the den_sum text and the stored
            // sum_lve value, not taken from the option list.
            hashMap[cod_pagina+100]= RowItem(null,prdsumSuministro.den_sum,""
                ,rowItem.sum_lve, String::class.java)
        }
        // veh_lve is turned into text and looked up through getPRDVEHRowItemByMat; ope_lve below
        // is turned into text the same way for getGPETRARowItemById.
        val vehiculo= Database.getPRDVEHRowItemByMat(rowItem.veh_lve.toString(),context)
        if (vehiculo!=null){
            hashMap[cod_pagina+100*2]=vehiculo
        }
        val imavliRowItem1=Database.getImavliRowItem("398",rowItem.tlv_lve,context)
        if (imavliRowItem1!=null){
            hashMap[cod_pagina+100*3]=imavliRowItem1
        }
        val imavliRowItem2=Database.getImavliRowItem("399",rowItem.slv_lve,context)
        if (imavliRowItem2!=null){
            hashMap[cod_pagina+100*4]=imavliRowItem2
        }
        val imavliRowItem=Database.getImavliRowItem("400",rowItem.tur_lve,context)
        if (imavliRowItem!=null){
            hashMap[cod_pagina+100*5]=imavliRowItem
        }
        val operario=Database.getGPETRARowItemById(rowItem.ope_lve.toString(),context)
        if (operario!=null)
            hashMap[cod_pagina+100*6]=operario
        val fecha_inicio= rowItem.ini_lve
        // Zero and null both mean no date is stored. For example, ini_lve = 0 leaves Inicio empty,
        // while any other millisecond value becomes a calendar set to that instant.
        if (fecha_inicio != null && fecha_inicio != 0L){
            val mCalendar= GregorianCalendar()
            mCalendar.timeInMillis=fecha_inicio
            hashMap[cod_pagina+100*7]=mCalendar
        }
        val fecha_fin=rowItem.fin_lve
        if (fecha_fin != null && fecha_fin != 0L){
            val mCalendar= GregorianCalendar()
            mCalendar.timeInMillis=fecha_fin
            hashMap[cod_pagina+100*8]=mCalendar
        }
        val cantidad= rowItem.can_lve
        // A quantity of 0 is treated like null and left out, so a saved 0.0 reopens as an empty
        // field. Any other value is passed as text, e.g. 7.25f becomes "7.25".
        if (cantidad!=null && cantidad!=0f){
            hashMap[cod_pagina+100*9]=""+cantidad
        }
        val observaciones=rowItem.obs_lve
        if (observaciones!=null){
            hashMap[cod_pagina+100*10]=observaciones
        }
        return hashMap
    }

    override fun eliminarPrivado(
        pantallaForm: PantallaForm?,
        context: Activity?,
        databaseName: String?,
        id_select: String?
    ): RespuestaEliminar? {
        // Calls eliminarPRDDLV and then eliminarPRDLVE for the same associated id. Both calls run
        // even if the first reports failure, because the two results are combined only at the end.
        // The response is true only if both returned true, and the list names PrddlvT and PrdlveT
        // so both tables are synced.
        val list= ArrayList<TablaEditor>()
        val deleteOK1=Database.eliminarPRDDLV(pantallaForm!!,context,databaseName,RowItemType2.extractIdAsociado(id_select))
        list.add(TablaEditor(PrddlvT.getInstance(databaseName!!), 0))
        val deleteOK2=Database.eliminarPRDLVE(pantallaForm,context,databaseName,RowItemType2.extractIdAsociado(id_select))
        list.add(TablaEditor(PrdlveT.getInstance(databaseName), 0))
        return RespuestaEliminar(deleteOK1 && deleteOK2,list)
    }
}
