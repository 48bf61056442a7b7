/*
 * Builds the "Tramo sin ejecutar" form and handles saving, editing and deleting its record.
 * getPantallaForm lays out one group of components: read-only Hoja Ruta, Sector and Tramo spinners
 * plus a hidden geometry spinner, each prefilled from the stretch key parsed from the container
 * id, then a required motive picker, free-text notes and a hidden location field. Each component
 * id is the screen code plus a fixed offset, and getRespuestasEdicion fills its answer map under
 * those same ids, so the two must keep their offsets in step. Saving inserts a PRDHSI record and
 * deletes the matching SRMTSR row. Deleting removes the PRDHSI record and then starts a background
 * upload of both tables for the current area.
 */
package es.elvano.mediambiante.generica.applications.a29

import android.app.Activity
import android.content.Context

import com.example.admincliente.biblsinterface.BiblSInterface
import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacion
import com.example.admincliente.biblsinterface.Utils.RowItem
import com.example.admincliente.biblsinterface.tables.PrdhsiT
import com.example.admincliente.biblsinterface.tables.SrmtsrT

import es.elvano.bibl.bd.TablaBase
import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.bibl.util.Coleccion
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario
import es.elvano.mediambiante.generica.ClasesModel.RespuestaEliminar
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm
import es.elvano.mediambiante.generica.Constantes.ConstantesImavli
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils

import java.util.LinkedList

class PantallaFormularioAccionTramoSinEjecutar() : PantallaFormulario(60380) {


    override fun getTitulo(context: Context?): String = "Tramo sin ejecutar"

    override fun alEliminarBaja(): Boolean  = false

    override fun getIconoNombre(context: Context?, idElemento: String?): String {
       return Database.nombreIconoCache(20278, context)
    }

    /**
     * Rebuilds the answers of an existing record for editing, keyed by the same screen code plus
     * offset ids that getPantallaForm gives its components. With a screen code of 60380, the
     * Sector value lands under 61080 and the motive under 60580. If no PRDHSI record is found, the
     * map comes back empty and every field starts blank.
     */
    override fun getRespuestasEdicion(context: Context?, idElemento: String?, item: ParamAccionAbrirPantallaForm?): HashMap<Int, Any?> {
        val res = HashMap<Int, Any?>()
        var codigoPantalla = getCodigoPantalla()
        val prdhsiObj = Database.getPrdhsiById(RowItemType2.extractIdAsociado(idElemento), context)

        if(prdhsiObj != null){
            val pdrhoreObj = prdhsiObj
            val hor_hsi = pdrhoreObj.hor_hsi
            if(hor_hsi != null) {
                val prdhorObj = Database.getPRDHORById(hor_hsi, context)
                res.put(codigoPantalla + 600, prdhorObj)
            }
            if(pdrhoreObj.srm_hsi != null) {
                // The srm_hsi field only decides whether to look up a value. The lookup itself is
                // keyed by the record's hsi_hsi, the same key used for the Tramo and geometry
                // lookups below.
                val prdhsiSrmHsiObj = Database.getPRDHSI_SRM_HSIById("" + pdrhoreObj.hsi_hsi, context)
                res.put(codigoPantalla + 700, prdhsiSrmHsiObj)
            }
            if(pdrhoreObj.tsr_hsi != null) {
                val prdhsiTsrHsiObj = Database.getPRDHSI_TSR_HSIById("" + pdrhoreObj.hsi_hsi, context)
                res.put(codigoPantalla + 800, prdhsiTsrHsiObj)
            }
            if(pdrhoreObj.mot_hsi != null) {
                // Code "395" is the same value list the Motivo spinner offers, so the stored
                // motive resolves to one of its options.
                val imavliObj = Database.getImavliRowItem("395", "" + pdrhoreObj.mot_hsi, context)
                res.put(codigoPantalla + 200, imavliObj)
            }
            // Notes and location are stored even when null. The spinner answers above are only
            // added when their source field is set.
            res.put(codigoPantalla + 300, pdrhoreObj.obs_hsi)
            res.put(codigoPantalla + 500, pdrhoreObj.pus_hsi)
            if(pdrhoreObj.geo_hsi != null) {
                val prdhsiGeoHsiObj = Database.getPRDHSI_GEO_HSIById("" + pdrhoreObj.hsi_hsi, context)
                res.put(codigoPantalla + 100, prdhsiGeoHsiObj)
            }
        }
        return res
    }

    /**
     * Every field is prefilled from the stretch key found in idContenedor. If
     * Utils.getTsrFromClaves yields null, the three read-only spinners and the geometry spinner
     * get empty lists and no default, while the editable fields still appear.
     */
    fun getPantallaForm(context: Context, idContenedor: String): PantallaForm {
        var f: PantallaForm?=null
        val codigoPantalla = getCodigoPantalla()
        val pantallaF = Pantalla.newInstance(codigoPantalla) as PantallaFormulario
        f = PantallaForm(pantallaF)
        f!!.setPieFCC(true)
        f!!.setTenerEnCuentaMyAppPosInicial(false)
        f!!.setReiniciarFormAlEnviar(false)
        // The container id is kept on the form as extra constant data, alongside the answers.
        f.setDatosExtrasCtes(idContenedor)

        f.setTitulo("Tramo sin ejecutar")
        f.setIconTitle(Utils.nombreIconoCache(20276, context))
        f.setIconEnviar(Database.nombreIconoCache(20053, context))

        val list: LinkedList<ElementoPintarInterfaz> = LinkedList()
        var eleI: ElementoPintarInterfaz?
        val id = RowItemType2.extractIdAsociado(idContenedor)
        val idTsr = Utils.getTsrFromClaves(id)
        var comp: ComponenteInterfaz?
        var elementos: LinkedList<RowItem>?
        var listItems: LinkedList<RowItem>
        eleI = ElementoPintarInterfaz()
        eleI.initWithComponentes(LinkedList())
        list.add(eleI)

            comp = ComponenteInterfaz()
            comp.setIdComponente(codigoPantalla + 600)
            comp.setTipo(ComponenteInterfaz.TIPO_SPINNER)
            listItems = LinkedList<RowItem>()
            // The spinner holds exactly one item, the record's own value, and that item is also
            // the default, so the user sees it but cannot pick another.
            if(idTsr != null){
                val rSrm = Database.getSRMTSR_ERE_TSRById(idTsr, context)
                listItems.add(rSrm)
                // The default is the item serialised to JSON with the shared Gson helper, unlike
                // the geometry spinner further down, which uses the item's associated string.
                comp.setValorDefecto(Utils.getGsonBugCorregido().toJson(rSrm))
            }


            comp.setElementos(listItems)
            comp.setVisibleTitulo(true)
            comp.setEditable(false)
            comp.setTextoObjetoAsociadoAbajo(false)
            comp.setTitulo("Hoja Ruta")
            eleI.getComponentesInterfaz().add(comp)

            /** idElemento de los parámetros que se le pasan. Aquí se guarda srm_tsr de "idTsr". Ese srm_tsr es singular,
             * hay un único valor.*/
            comp = ComponenteInterfaz()
            comp.setIdComponente(codigoPantalla + 700)
            comp.setTipo(ComponenteInterfaz.TIPO_SPINNER)
            listItems = LinkedList<RowItem>()
            if(idTsr != null) {
                val rItem = Database.getSRMTSR_SRM_TSRById(idTsr, context)
                listItems.add(rItem)
                comp.setValorDefecto(Utils.getGsonBugCorregido().toJson(rItem))
            }
            comp.setElementos(listItems)
            comp.setVisibleTitulo(true)
            comp.setEditable(false)
            comp.setTextoObjetoAsociadoAbajo(false)
            comp.setTitulo("Sector")
            eleI.getComponentesInterfaz().add(comp)

            /** idElemento de los parámetros que se le pasan. Aquí se guarda ord_tsr de "idTsr". Ese ord_tsr es singular,
             * hay un único valor.*/
            comp = ComponenteInterfaz()
            comp.setIdComponente(codigoPantalla + 800)
            comp.setTipo(ComponenteInterfaz.TIPO_SPINNER)
            listItems = LinkedList<RowItem>()
            if(idTsr != null) {
                val rItem = Database.getSRMTSR_ORD_TSRById(idTsr, context)
                listItems.add(rItem)
                comp.setValorDefecto(Utils.getGsonBugCorregido().toJson(rItem))
            }
            comp.setElementos(listItems)
            comp.setVisibleTitulo(true)
            comp.setEditable(false)
            comp.setTextoObjetoAsociadoAbajo(false)
            comp.setTitulo("Tramo")
            eleI.getComponentesInterfaz().add(comp)

            comp = ComponenteInterfaz()
            comp.setIdComponente(codigoPantalla + 200)
            comp.setTipo(ComponenteInterfaz.TIPO_SPINNER_GRIDVIEW_TODO_EN_PRINCIPAL)
            // The option list is only attached when the lookup returns at least one item.
            // Otherwise the required picker is shown with no options.
            elementos = Database.getImavliRowItemUse("395", ConstantesImavli.getOrder(395), context)
            if(elementos != null && elementos.size > 0)
                comp.setElementos(elementos)
            comp.setVisibleTitulo(true)
            comp.setExpandirElementoAlto(false)
            comp.setTitulo(((context.getString(R.string.android_motivo))))
            // This is the only mandatory field. The other inputs are either read-only or optional.
            comp.setObligatorio(true)
            comp.setEditable(true)
            comp.setVisible(true)
            comp.setSeleccionMultiple(false)
            comp.setTextoObjetoAsociadoAbajo(false)
            eleI.getComponentesInterfaz().add(comp)



            comp = ComponenteInterfaz()
            comp.setIdComponente(codigoPantalla + 300)
            comp.setTipo(ComponenteInterfaz.TIPO_EDIT_TEXT_MULTILINE)
            comp.setTitulo(((context.getString(R.string.android_observaciones))))
            comp.setObligatorio(false)
            comp.setSpeak(true)
            val iconoMicrofono = Database.nombreIconoCache(20055, context)
            comp.setIconMicrofono(iconoMicrofono)
            eleI.getComponentesInterfaz().add(comp)

            comp = ComponenteInterfaz()
            comp.setIdComponente(codigoPantalla + 500)
            comp.setTipo(ComponenteInterfaz.TIPO_EDIT_TEXT)
            comp.setTitulo(((context.getString(R.string.android_localizacion))))
            // The field is hidden but still part of the form, so a value can be set from code
            // without showing it to the user.
            comp.setVisible(false)
            comp.setObligatorio(false)
            comp.setTypeInputText(5)
            eleI.getComponentesInterfaz().add(comp)


            comp = ComponenteInterfaz()
            comp.setIdComponente(codigoPantalla + 100)
            comp.setTipo(ComponenteInterfaz.TIPO_SPINNER)
            listItems = LinkedList<RowItem>()
            if(idTsr != null) {
                val rSrm = Database.getSRMTSR_GEO_TSRById(idTsr, context)
                listItems.add(rSrm)
                // Unlike the other prefilled spinners, the default here is the item's associated
                // string rather than its JSON form.
                comp.setValorDefecto(rSrm.getObjetoAsociadoString().toString())
            }
            comp.setElementos(listItems)
            comp.setVisibleTitulo(true)
            comp.setEditable(false)
            comp.setTextoObjetoAsociadoAbajo(false)
            comp.setVisible(false)
            comp.setTitulo("Geometría tramo")
            eleI.getComponentesInterfaz().add(comp)


        f.setElementosPintarInterfaz(list)
        return f!!
    }

    /**
     * Ignores identificadorValor and extras. A null context or idElemento throws a
     * NullPointerException at the `!!` calls.
     */
    override fun getPantallaForm(
        context: Context?,
        idElemento: String?,
        identificadorValor: LinkedList<IdentificadorValor>?,
        extras: ParamAccionAbrirPantallaForm?
    ): PantallaForm? {
        return getPantallaForm(context!!, idElemento!!)
    }

    /**
     * Both steps always run, because each result is stored before the `&&`. The SRMTSR row is
     * therefore deleted even when the PRDHSI insert reports failure, and the method returns true
     * only if both succeed.
     */
    override fun insertarPrivado(form: PantallaForm?, respuestas: HashMap<ComponenteInterfaz, Any?>?, context: Activity?, idElemento: String?, idAsociado: String?): Boolean {
        val resP = Database.insertPRDHSI_TSE(form!!, respuestas, context, idElemento, null)
        // The stretch key is taken from idAsociado, the same way getPantallaForm derives it from
        // its container id.
        val idtsr = Utils.getTsrFromClaves(RowItemType2.extractIdAsociado(idAsociado))
        val resTsr = Database.eliminarSRMTSR(form, context, idElemento, idtsr)

        return resP && resTsr
    }

    /**
     * The tables listed in the response are the ones to sync after the deletion. Here that is only
     * PRDHSI for the area named by idElemento.
     */
    override fun eliminarPrivado(form: PantallaForm?, context: Activity?, idElemento: String?, idElementoEliminar: String?): RespuestaEliminar? {

        val res: RespuestaEliminar?

        val listTablas = ArrayList<TablaEditor>()
        // Integer.parseInt below throws a NumberFormatException if the extracted id is not
        // numeric, before anything is deleted.
        val id: String = RowItemType2.extractIdAsociado(idElementoEliminar)
        val geoPRDHOR = Database.getPRDHSI_HOR_HSIById(RowItemType2.extractIdAsociado(idElementoEliminar), MyApp.getContext())
        val resO = Database.eliminarPRDHSI(form!!, context, idElemento, Integer.parseInt(id))

        listTablas.add(TablaEditor(PrdhsiT.getInstance(idElemento!!) as TablaBase, 0))
        res = RespuestaEliminar(resO, listTablas)

        // The sync runs whatever resO holds. The hoja used as its parameter is read from the same
        // id before eliminarPRDHSI has run.
        this.sincronizacion(geoPRDHOR.objetoAsociadoString)

        return res

    }

    override fun getListTablesSyncSubirDatos(area: String?): MutableList<TablaEditor>? {
        val res = ArrayList<TablaEditor>()
        // A null area throws a NullPointerException here.
        res.add(TablaEditor(PrdhsiT.getInstance(area!!) as TablaBase, 0))
        return res
    }

    /**
     * Returns the id of the component that identifies the record, at offset 400 from the screen
     * code. No field built in getPantallaForm uses that offset.
     */
    override fun getIdComponenteIdentificador(): Int {
        return getCodigoPantalla() + 400
    }

    /**
     * Uploads the SRMTSR and PRDHSI tables of the current area through controller ANDHRM01,
     * passing the given value as "p_hoja". Every listener and notifier method is empty, so the
     * outcome, progress and log messages are all discarded, and the caller never learns whether
     * the sync worked.
     */
    private fun sincronizacion(geo_hsi:String) {
        //sincronizar
        val area = MyApp.getAppContext().area()
        MyApp.getAppContext().application()
        val params = Coleccion.mapa(arrayOf("p_hoja"), arrayOf(geo_hsi))
        val server = MyApp.getAppContext().server()
        val tablasSubir = listOf<TablaEditor>(TablaEditor(SrmtsrT.getInstance(area) as TablaBase, 0),
            TablaEditor(PrdhsiT.getInstance(area) as TablaBase, 0))
        val controlador = "ANDHRM01"

        Database.syncTipologiesGeneric(MyApp.getContext(), object : BiblSInterface.SincronizacionListener {

            override fun enviarLog(context: Context, log: String) {
            }

            override fun onComplete(status: Int, msg: String?) {

            }

        }, false, controlador, area, server, tablasSubir, params, object : NotificadorSinronizacion{
            override fun progreso(soporte: String, actual: Int, total: Int) {

            }

            override fun notifica(soporte: String, msj: String) {

            }
        })
    }

}
