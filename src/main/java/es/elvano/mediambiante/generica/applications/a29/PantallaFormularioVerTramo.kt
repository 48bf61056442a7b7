/*
 * Shows one tramo as a read-only form with a single non-editable spinner. getPantallaForm parses
 * strIdAsociado, looks up the tramo row and sets it both as the spinner's only element and,
 * serialized with Gson, as its default value. getRespuestasEdicion loads the same row into the
 * same component id. Nothing is uploaded or written.
 */
package es.elvano.mediambiante.generica.applications.a29

import android.app.Activity
import android.content.Context

import com.example.admincliente.biblsinterface.Utils.RowItem

import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz
import es.elvano.mediambiante.generica.Utils.Utils

import java.util.LinkedList

class PantallaFormularioVerTramo : PantallaFormulario {

    constructor() : super(60389) {}

    /**
     * The list is empty, so no table is queued for upload from this screen.
     */
    public override fun getListTablesSyncSubirDatos(área: String?): MutableList<TablaEditor> {
        return ArrayList<TablaEditor>();
    }

    override fun getIconoNombre(context: Context?, área: String?): String {
        return Database.nombreIconoCache(20278, context)
    }

    /**
     * The second parameter is treated as the associated id string and is also stored with
     * setDatosExtrasCtes; the identifier list and param are unused.
     */
    override fun getPantallaForm(context: Context?, strIdAsociado: String?,
                                 listIdentificadoresValores: LinkedList<IdentificadorValor>?,
                                 param: ParamAccionAbrirPantallaForm?
    ): PantallaForm {

        val pantallaForm: PantallaForm = PantallaForm(Pantalla.newInstance(codigoPantalla) as PantallaFormulario)
        pantallaForm.setPieFCC(true)
        pantallaForm.setTenerEnCuentaMyAppPosInicial(false)
        pantallaForm.setReiniciarFormAlEnviar(false)
        // Throws NullPointerException when strIdAsociado is null.
        pantallaForm.setDatosExtrasCtes(strIdAsociado!!)
        pantallaForm.setTitulo("Tramo")
        pantallaForm.setIconTitle(Utils.nombreIconoCache(20276, context))
        pantallaForm.setIconEnviar(Database.nombreIconoCache(20053, context))
        pantallaForm.setVerCodigoAlVisualizar(false)

        val listaElementoPintarInterfaz: LinkedList<ElementoPintarInterfaz> = LinkedList<ElementoPintarInterfaz>()

        // The tramo id is parsed from strIdAsociado with extractIdAsociado, not from claves.
        var nuevoTramo= Utils.getTsrFromClaves(RowItemType2.extractIdAsociado(strIdAsociado))


        val elementoPintarInterfaz1 = ElementoPintarInterfaz()
        elementoPintarInterfaz1.initWithComponentes(LinkedList<ComponenteInterfaz> ())
        listaElementoPintarInterfaz.add(elementoPintarInterfaz1)

        val componenteInterfazTituloSubtituloCampoGeometria = ComponenteInterfaz()
        // The id is codigoPantalla + 800, the same key that getRespuestasEdicion fills, so the
        // loaded tramo reaches this spinner.
        componenteInterfazTituloSubtituloCampoGeometria.idComponente = this.getCodigoPantalla()+800
        componenteInterfazTituloSubtituloCampoGeometria.tipo = ComponenteInterfaz.TIPO_SPINNER
        val lista=LinkedList<RowItem>()
        // When getTsrFromClaves gives null, the spinner gets an empty list and no default value.
        if (nuevoTramo!=null){
            var rowItemElemento=Database.getSRMTSR_ORD_TSRById(nuevoTramo,context)
            lista.add(rowItemElemento)
            // The default value is the Gson JSON of the same RowItem that is the list's single
            // element.
            var elemento = Utils.getGsonBugCorregido().toJson(rowItemElemento)
            componenteInterfazTituloSubtituloCampoGeometria.valorDefecto = elemento
        }

        componenteInterfazTituloSubtituloCampoGeometria.setElementos(lista)
        componenteInterfazTituloSubtituloCampoGeometria.isVisibleTitulo = true
        componenteInterfazTituloSubtituloCampoGeometria.isEditable = false
        componenteInterfazTituloSubtituloCampoGeometria.isTextoObjetoAsociadoAbajo = false
        componenteInterfazTituloSubtituloCampoGeometria.titulo = "Tramo"

        elementoPintarInterfaz1.componentesInterfaz.add(componenteInterfazTituloSubtituloCampoGeometria)

        pantallaForm.setElementosPintarInterfaz(listaElementoPintarInterfaz)
        return pantallaForm
    }

    /**
     * Here claves is passed whole to getSRMTSR_ORD_TSRById, without extractIdAsociado. A null
     * claves yields an empty map.
     */
    override fun getRespuestasEdicion(
            context: Context?,
            claves: String?,
            paramAccionAbrirPantallaForm: ParamAccionAbrirPantallaForm?
    ): HashMap<Int, Any>? {
        val respuestas = HashMap<Int, Any>()
        var idComponente = codigoPantalla

        if (claves != null) {
            var tramo= Database.getSRMTSR_ORD_TSRById(claves,context)
            respuestas[idComponente +800] = tramo
        }

        return respuestas
    }

    /**
     * Always reports success without writing anything, since the screen only displays the tramo.
     */
    override fun insertarPrivado( form: PantallaForm?, mapaRespuestas: HashMap<ComponenteInterfaz, Any?>?, activity: Activity?, area: String?, claves: String?): Boolean {
        return true
    }

    override fun getTitulo(context: Context?): String{return "Tramo"}
}
