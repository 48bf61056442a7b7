/*
 * Builds and runs a form for recording a "Tramo sin ejecutar" entry stored in the PrdhsiT table.
 * getPantallaForm defines the fields. getRespuestasEdicion fills them from an existing record,
 * keyed by codigoPantalla plus an offset that matches each field's idComponente. insertarPrivado
 * and eliminarPrivado hand the answers or the record id, parsed from claves, to Database. After a
 * deletion, sincronizacion runs a generic sync of PrdhsiT and SrmtsrT for the record's hoja and
 * then blocks the calling thread for three seconds.
 */
package es.elvano.mediambiante.generica.applications.a29

import android.app.Activity
import android.content.Context

import com.example.admincliente.biblsinterface.BiblSInterface
import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacion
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

class PantallaFormularioNuevoTramoSinEjecutar : PantallaFormulario {

    /**
     * 60381 is also the code given to Pantalla.newInstance in getPantallaForm, so the built form
     * refers back to this same screen.
     */
    constructor() : super(60381) {}

    /**
     * Only PrdhsiT, with 0, is uploaded for this screen; area!! throws if area is null.
     */
    public override fun getListTablesSyncSubirDatos(area: String?): MutableList<TablaEditor> {
        val listTables:MutableList<TablaEditor> = ArrayList()
        listTables.add(TablaEditor(PrdhsiT.getInstance(area!!) as TablaBase,0))
        return listTables
    }

    override fun getIconoNombre(context: Context?, area: String?): String {
        return Database.nombreIconoCache(20278, context)
    }

    /**
     * The area, identifier list and param are ignored, and every call yields the same layout;
     * context!! throws if context is null.
     */
    override fun getPantallaForm(context: Context?, area: String?,
                                 listIdentificadoresValores: LinkedList<IdentificadorValor>?,param: ParamAccionAbrirPantallaForm?): PantallaForm {
        return getPantallaForm(context!!)
    }

    /**
     * All seven components go into one ElementoPintarInterfaz in display order. Hoja Ruta, Sector
     * and Tramo are non-editable spinners with no elements of their own, so they only show values
     * supplied by getRespuestasEdicion. Motivo is the only editable spinner.
     */
    fun getPantallaForm(context: Context): PantallaForm {

        val pantallaFormulario:PantallaFormulario = Pantalla.newInstance(60381) as PantallaFormulario
        val pantallaForm: PantallaForm = PantallaForm(pantallaFormulario)
        pantallaForm.setPieFCC(true)
        pantallaForm.setTitulo("Tramo sin ejecutar")
        pantallaForm.setIconTitle(Utils.nombreIconoCache(20276, context))
        pantallaForm.setIconEnviar(
                Database.nombreIconoCache(
                        20053,
                        context
                )
        )
        val listaElementoPintarInterfaz: LinkedList<ElementoPintarInterfaz> = LinkedList<ElementoPintarInterfaz>()

        val elementoPintarInterfaz1 = ElementoPintarInterfaz()
        elementoPintarInterfaz1.initWithComponentes(LinkedList<ComponenteInterfaz> ())
        listaElementoPintarInterfaz.add(elementoPintarInterfaz1)

        val componenteInterfazTituloTitulo = ComponenteInterfaz()
        componenteInterfazTituloTitulo.idComponente = 60981
        componenteInterfazTituloTitulo.tipo = ComponenteInterfaz.TIPO_SPINNER
        componenteInterfazTituloTitulo.isVisibleTitulo = true
        componenteInterfazTituloTitulo.isEditable = false
        componenteInterfazTituloTitulo.isTextoObjetoAsociadoAbajo = false
        componenteInterfazTituloTitulo.titulo = "Hoja Ruta"

        elementoPintarInterfaz1.componentesInterfaz.add(componenteInterfazTituloTitulo)

        val componenteInterfazTituloSubtitulo = ComponenteInterfaz()
        componenteInterfazTituloSubtitulo.idComponente = 61081
        componenteInterfazTituloSubtitulo.tipo = ComponenteInterfaz.TIPO_SPINNER
        componenteInterfazTituloSubtitulo.isVisibleTitulo = true
        componenteInterfazTituloSubtitulo.isEditable = false
        componenteInterfazTituloSubtitulo.isTextoObjetoAsociadoAbajo = false
        componenteInterfazTituloSubtitulo.titulo = "Sector"

        elementoPintarInterfaz1.componentesInterfaz.add(componenteInterfazTituloSubtitulo)

        val componenteInterfazTituloSubtitulo2 = ComponenteInterfaz()
        componenteInterfazTituloSubtitulo2.idComponente = 61181
        componenteInterfazTituloSubtitulo2.tipo = ComponenteInterfaz.TIPO_SPINNER
        componenteInterfazTituloSubtitulo2.isVisibleTitulo = true
        componenteInterfazTituloSubtitulo2.isEditable = false
        componenteInterfazTituloSubtitulo2.isTextoObjetoAsociadoAbajo = false
        componenteInterfazTituloSubtitulo2.titulo = "Tramo"

        elementoPintarInterfaz1.componentesInterfaz.add(componenteInterfazTituloSubtitulo2)

        // Choices come from list "395", the same list getRespuestasEdicion resolves mot_hsi
        // against.
        val componenteInterfaz4 = ComponenteInterfaz()
        componenteInterfaz4.idComponente = 60581
        componenteInterfaz4.tipo = ComponenteInterfaz.TIPO_SPINNER
        componenteInterfaz4.setElementos(Database.getImavliRowItemUse( "395", ConstantesImavli.getOrder(395),context))
        componenteInterfaz4.isVisibleTitulo = true
        componenteInterfaz4.isEditable = true
        componenteInterfaz4.isTextoObjetoAsociadoAbajo = false
        componenteInterfaz4.titulo = "Motivo"

        elementoPintarInterfaz1.componentesInterfaz.add(componenteInterfaz4)

        // isEditable is not set here, so it keeps whatever default ComponenteInterfaz gives;
        // isSpeak enables voice input, using the microphone icon loaded from the cache.
        val componenteInterfaz2 = ComponenteInterfaz()
        componenteInterfaz2.idComponente = 60681
        componenteInterfaz2.tipo = ComponenteInterfaz.TIPO_EDIT_TEXT_MULTILINE
        componenteInterfaz2.titulo =  context.getString(R.string.android_observaciones)
        componenteInterfaz2.isObligatorio = false
        componenteInterfaz2.isSpeak = true
        componenteInterfaz2.iconMicrofono = Database.nombreIconoCache(20055, context)
        elementoPintarInterfaz1.componentesInterfaz.add(componenteInterfaz2)

        // The field is hidden yet still in the form, so getRespuestasEdicion can give it pus_hsi
        // under key +500.
        val componenteInterfaz5 = ComponenteInterfaz()
        componenteInterfaz5.idComponente = 60881
        componenteInterfaz5.tipo=ComponenteInterfaz.TIPO_EDIT_TEXT
        componenteInterfaz5.titulo =  context.getString(R.string.android_localizacion)
        componenteInterfaz5.isVisible = false
        componenteInterfaz5.isObligatorio = false
        componenteInterfaz5.typeInputText = 5

        elementoPintarInterfaz1.componentesInterfaz.add(componenteInterfaz5)

        // The geometry spinner is hidden; getRespuestasEdicion still loads its value under key
        // +100.
        val componenteInterfazTituloSubtituloCampoGeometria = ComponenteInterfaz()
        componenteInterfazTituloSubtituloCampoGeometria.idComponente = 60481
        componenteInterfazTituloSubtituloCampoGeometria.tipo=ComponenteInterfaz.TIPO_SPINNER
        componenteInterfazTituloSubtituloCampoGeometria.isVisibleTitulo = true
        componenteInterfazTituloSubtituloCampoGeometria.isEditable = false
        componenteInterfazTituloSubtituloCampoGeometria.isTextoObjetoAsociadoAbajo = false
        componenteInterfazTituloSubtituloCampoGeometria.isVisible = false
        componenteInterfazTituloSubtituloCampoGeometria.titulo = "Geometría tramo"

        elementoPintarInterfaz1.componentesInterfaz.add(componenteInterfazTituloSubtituloCampoGeometria)

        pantallaForm.setElementosPintarInterfaz(listaElementoPintarInterfaz)
        return pantallaForm
    }

    /**
     * With codigoPantalla equal to the 60381 passed to super, each key lands on a component id:
     * 60381 + 600 = 60981 (Hoja Ruta), +700 = 61081 (Sector), +800 = 61181 (Tramo), +200 = 60581
     * (Motivo), +300 = 60681 (observaciones), +500 = 60881 (localización), +100 = 60481
     * (geometría).
     */
    override fun getRespuestasEdicion(
        context: Context?,
        claves:String?,
        paramAccionAbrirPantallaForm: ParamAccionAbrirPantallaForm?
    ): HashMap<Int, Any?>? {
        val respuestas = HashMap<Int, Any?>()
        var idComponente = codigoPantalla

        // The record id is taken from claves by extractIdAsociado; if no record is found, the map
        // is returned empty and every field starts blank.
        val idAsociado = Database.getPrdhsiById(
            RowItemType2.extractIdAsociado(claves),
            context
        )
        if (idAsociado != null) {
            val horHsi = idAsociado.hor_hsi
            if (horHsi != null) {
                val hor = Database.getPRDHORById(horHsi, context)
                respuestas[idComponente + 600] = hor
            }
            val srmHsi = idAsociado.srm_hsi
            if (srmHsi != null) {
                // srm_hsi only decides whether to look this up; the query itself uses the record
                // id hsi_hsi, and the same holds for the tsr and geo lookups below.
                val srm = Database.getPRDHSI_SRM_HSIById(
                    idAsociado.hsi_hsi.toString() + "",
                    context
                )
                respuestas[idComponente + 700] = srm
            }
            val tsrHsi = idAsociado.tsr_hsi
            if (tsrHsi != null) {
                val tsr = Database.getPRDHSI_TSR_HSIById(
                    idAsociado.hsi_hsi.toString() + "",
                    context
                )
                respuestas[idComponente + 800] = tsr
            }
            val motHsi = idAsociado.mot_hsi
            if (motHsi != null) {
                val mot = Database.getImavliRowItem(
                    "395",
                    idAsociado.mot_hsi.toString() + "",
                    context
                )
                // Motivo is stored only when list "395" resolves the code; the hor, srm, tsr and
                // geo results are stored even if the lookup returns null.
                if (mot != null) {
                    respuestas[idComponente + 200] = mot
                }
            }
            // Observaciones and pus_hsi are always put in the map, with null values when the
            // record has none.
            respuestas[idComponente + 300] = idAsociado.obs_hsi
            respuestas[idComponente + 500] = idAsociado.pus_hsi
            val geometri = idAsociado.geo_hsi
            if (geometri != null) {
                val valorInserido = Database.getPRDHSI_GEO_HSIById(
                    idAsociado.hsi_hsi.toString() + "",
                    context
                )
                respuestas[idComponente + 100] = valorInserido
            }
        }
        return respuestas
    }

    /**
     * form!! throws on null; the boolean from insertPRDHSI_TSE_Nuevo is passed straight back as
     * the result.
     */
    override fun insertarPrivado(form: PantallaForm?,mapaRespuestas: HashMap<ComponenteInterfaz, Any?>?,activity: Activity?,area: String?, claves: String?): Boolean{
        val insertado=Database.insertPRDHSI_TSE_Nuevo(form!!, mapaRespuestas, activity, area, RowItemType2.extractIdAsociado(claves))
        return insertado
    }

    /**
     * The hoja text is read for the record id before eliminarPRDHSI runs; toInt() throws
     * NumberFormatException if the id parsed from claves is not numeric.
     */
    override fun eliminarPrivado( form: PantallaForm?,  activity: Activity?, area: String?, claves: String?): RespuestaEliminar? {
        val listTable: ArrayList<TablaEditor> = ArrayList<TablaEditor>()
        val hoja=Database.getPRDHSI_HOR_HSIById(
            RowItemType2.extractIdAsociado(claves),
            MyApp.getContext()
        ).objetoAsociadoString
        val eliminado=Database.eliminarPRDHSI(form!!,activity, area,RowItemType2.extractIdAsociado(claves).toInt())

        // The returned table list names PrdhsiT only, while the sync below also covers SrmtsrT.
        listTable.add(TablaEditor(PrdhsiT.getInstance(area!!) as TablaBase,0))

        sincronizacion(hoja)
        sincronizacion(hoja)
        return RespuestaEliminar(eliminado,listTable)
    }

    /**
     * Area and server come from the app context, and the hoja is sent as the single parameter
     * p_hoja. Both listener objects are empty, so the sync's result code, log and progress are all
     * discarded; the only wait for it is the sleep at the end.
     */
    private fun sincronizacion(hoja:String) {
        val area = MyApp.getAppContext().area()
        MyApp.getAppContext().application()
        val parametros =
            Coleccion.mapa(arrayOf("p_hoja"), arrayOf(hoja))

        Database.syncTipologiesGeneric(
            MyApp.getContext(),
            object : BiblSInterface.SincronizacionListener {
                override fun onComplete(resultCode: Int, resultDescription: String?) {
                }

                override fun enviarLog(context: Context, texto: String) {
                }
            },
            false,
            "ANDHRM01",
            area,
            MyApp.getAppContext().server(),
            listOf<TablaEditor>(
                TablaEditor(PrdhsiT.getInstance(area) as TablaBase, 0),
                TablaEditor(SrmtsrT.getInstance(area) as TablaBase,0)
            ),parametros,object : NotificadorSinronizacion {
                override fun notifica(cargando: String, count: String) {
                }

                override fun progreso(postfix: String, progress: Int, max: Int) {
                }
            })

        // Espera a que termine la sincronización lanzada
        Thread.sleep(3000)
    }

    /**
     * Returns the same form as getPantallaForm; area is unused, and context!! throws if context is
     * null.
     */
    fun getRestoCamposMapa(context: Context?, area: String?): PantallaForm {
        return getPantallaForm(context!!)
    }
    override fun getTitulo(context: Context?): String{return "Tramos sin ejecutar"}
}
