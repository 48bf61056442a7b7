/*
 * Defines an inspection form for a location. It builds the screen layout, pre-fills it when the
 * form opens, names the table to upload, and saves what the user entered. getPantallaForm builds a
 * tree of ElementoPintarInterfaz containers, each holding ComponenteInterfaz fields. Each field id
 * is getCodigoPantalla() plus a fixed offset. getRespuestasEdicion fills three of those same ids
 * (offsets 8100, 8110 and 8200) with the location id and its address. On submit, insertarPrivado
 * hands the map of components to entered values to Database.insertInspeccionesUbicaciones. The
 * offsets used in the layout and in the pre-filled answers must stay identical, or the prefilled
 * values will not land on any field.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario

import android.app.Activity
import android.content.Context

import com.example.admincliente.biblsinterface.TablesCompleted.Dfdbin_Completed
import com.example.admincliente.biblsinterface.Utils.RowItem
import com.example.admincliente.biblsinterface.tables.InsubiT

import es.elvano.bibl.bd.TablaBase
import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.mediambiante.generica.ClasesModel.CheckboxItem
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList

/**
 * Screen bound to a fixed screen code passed to PantallaFormulario. Every method below derives its
 * component ids from getCodigoPantalla(), so all ids share that base.
 */
class PantallaFormularioAccionInspeccionesUbicaciones : PantallaFormulario(60378) {
    override fun getTitulo(context: Context?): String? {
        return "Inspeccion Ubicaciones"
    }

    /**
     * Returns the cached icon name for the numeric icon key shown here. getPantallaForm uses the
     * same key for the title icon, but looks it up through Utils.nombreIconoCache rather than
     * Database.
     */
    override fun getIconoNombre(context: Context?, idClaseExtra: String?): String {
        return Database.nombreIconoCache(20229, context)
    }

    /**
     * Lists the tables whose data this screen uploads during sync. With a null idClaseExtra the
     * list is returned empty. Otherwise it holds exactly one TablaEditor, wrapping the InsubiT
     * instance for that id with a second argument of 0.
     */
    override fun getListTablesSyncSubirDatos(idClaseExtra: String?): List<TablaEditor?> {
        val listTables: MutableList<TablaEditor?> = ArrayList<TablaEditor?>()
        if (idClaseExtra != null) {
            val table: TablaBase = InsubiT.getInstance(idClaseExtra)
            val tablaEditor: TablaEditor? = TablaEditor(table, 0)
            listTables.add(tablaEditor)
        }
        return listTables
    }

    /**
     * Saves one inspection and returns whatever boolean Database.insertInspeccionesUbicaciones
     * reports. The values come keyed by ComponenteInterfaz, so they match the components built in
     * getPantallaForm.
     */
    override fun insertarPrivado(
        pantalla: PantallaForm,
        mapIdCompWithValue: java.util.HashMap<ComponenteInterfaz?, Any?>?,
        activity: Activity?,
        idClaseExtra: String?,
        idAsociado: String?
    ): Boolean {
        // The location id is taken from idAsociado after RowItemType2.extractIdAsociado strips it
        // out. Only that extracted id, not the raw idAsociado, reaches the database call.
        val idUbicacionAsociado: String? = RowItemType2.extractIdAsociado(idAsociado)
        return Database.insertInspeccionesUbicaciones(
            pantalla, mapIdCompWithValue,
            activity, idClaseExtra, idUbicacionAsociado
        )
    }

    /**
     * Builds the whole form as a list of top-level rows, in this order: hidden coordinates, hidden
     * address, visible address text, a three-column block, the paper row, the lock row,
     * observations and validated. For a screen code C, component ids run from C+8100 to C+9900,
     * and every offset used is distinct. As a worked example, with C = 1000 the "bolsas" field
     * gets 9300 and "validado" gets 10300.
     */
    override fun getPantallaForm(
        context: Context?,
        idClaseExtra: String?,
        filtros: LinkedList<IdentificadorValor?>?,
        paramAccionAbrirPantallaForm: ParamAccionAbrirPantallaForm?
    ): PantallaForm {
        val codigoPantalla: Int = this.getCodigoPantalla()
        val pantallaForm: PantallaForm =
            PantallaForm(Pantalla.newInstance(codigoPantalla) as PantallaFormulario)
        pantallaForm.pieFCC = true
        // One column count shared by every tipo 8 field in this form: the four "Lleno" fields and
        // "validado".
        val numeroColumnasSiNo: Byte = 1
        pantallaForm.setReiniciarFormAlEnviar(true)
        pantallaForm.titulo = this.getTitulo(context)
        pantallaForm.iconTitle = Utils.nombreIconoCache(20229, context)
        pantallaForm.iconEnviar = Database.nombreIconoCache(20053, context)

        // Top-level rows are appended in build order. The order of the add calls below is
        // therefore the order in which the rows sit in the list handed to the form.
        val listElementos: LinkedList<ElementoPintarInterfaz> = LinkedList<ElementoPintarInterfaz>()

        // First row: it holds the hidden location field here, and later the hidden localizacion
        // field added near the end of the method.
        val elementoCoordenadasUbicacion: ElementoPintarInterfaz = ElementoPintarInterfaz()
        val listCompCoordenadasUbicacion: LinkedList<ComponenteInterfaz?> = LinkedList<ComponenteInterfaz?>()
        elementoCoordenadasUbicacion.initWithComponentes(listCompCoordenadasUbicacion)
        listElementos.add(elementoCoordenadasUbicacion)

        // Hidden, read-only field at C+8100. getRespuestasEdicion puts the extracted location id
        // here when the form opens.
        val componenteUbicacion: ComponenteInterfaz = ComponenteInterfaz()
        componenteUbicacion.setIdComponente(codigoPantalla + 8100)
        componenteUbicacion.setTipo(6)
        componenteUbicacion.setTitulo(context?.getString(R.string.android_ubicacion))
        componenteUbicacion.setObligatorio(false)
        componenteUbicacion.setVisible(false)
        componenteUbicacion.setSpeak(false)
        componenteUbicacion.setEditable(false)
        elementoCoordenadasUbicacion.componentesInterfaz.add(componenteUbicacion)

        val elementoDireccionUbicacion: ElementoPintarInterfaz = ElementoPintarInterfaz()
        val listCompDireccionUbicacion: LinkedList<ComponenteInterfaz?> = LinkedList<ComponenteInterfaz?>()
        elementoDireccionUbicacion.initWithComponentes(listCompDireccionUbicacion)
        listElementos.add(elementoDireccionUbicacion)

        // Hidden, read-only field at C+8110. It receives the location's dir_ubi text from
        // getRespuestasEdicion.
        val hiddenUbiDirection: ComponenteInterfaz = ComponenteInterfaz()
        hiddenUbiDirection.setIdComponente(codigoPantalla + 8110)
        hiddenUbiDirection.setTipo(6)
        hiddenUbiDirection.setTitulo(context?.getString(R.string.android_direccion))
        hiddenUbiDirection.setObligatorio(false)
        hiddenUbiDirection.setSpeak(false)
        hiddenUbiDirection.setEditable(false)
        hiddenUbiDirection.setVisible(false)
        elementoDireccionUbicacion.componentesInterfaz.add(hiddenUbiDirection)

        val elementoTextoDireccion: ElementoPintarInterfaz = ElementoPintarInterfaz()
        val listCompTextoDireccion: LinkedList<ComponenteInterfaz?> = LinkedList<ComponenteInterfaz?>()
        elementoTextoDireccion.initWithComponentes(listCompTextoDireccion)
        listElementos.add(elementoTextoDireccion)

        // The only visible, non-editable address field (C+8200). It receives "id - address", built
        // in getRespuestasEdicion, so the user sees which location is being inspected.
        val tv_ubi_direction: ComponenteInterfaz = ComponenteInterfaz()
        tv_ubi_direction.setIdComponente(codigoPantalla + 8200)
        tv_ubi_direction.setTipo(6)
        tv_ubi_direction.setTitulo(context?.getString(R.string.android_direccion))
        tv_ubi_direction.setObligatorio(false)
        tv_ubi_direction.setSpeak(false)
        tv_ubi_direction.setEditable(false)
        tv_ubi_direction.setVisible(true)
        elementoTextoDireccion.componentesInterfaz.add(tv_ubi_direction)

        // Horizontal container with three columns, added in this order: bags (expansion 0.38), the
        // four waste-type pickers (0.62) and the Si/No column (1.7).
        val elementoGeneralUbicacion: ElementoPintarInterfaz = ElementoPintarInterfaz()
        elementoGeneralUbicacion.setExpandirElementoAncho(true)
        val listCompCoordenadas: LinkedList<ElementoPintarInterfaz?> = LinkedList<ElementoPintarInterfaz?>()
        elementoGeneralUbicacion.initWithElementosHorizontales(listCompCoordenadas)
        listElementos.add(elementoGeneralUbicacion)

        val elementoColumnaBolsas: ElementoPintarInterfaz = ElementoPintarInterfaz()
        val listCompBolsas: LinkedList<ComponenteInterfaz?> = LinkedList<ComponenteInterfaz?>()
        elementoColumnaBolsas.initWithComponentes(listCompBolsas)
        elementoColumnaBolsas.setExpandirElementoAncho(true)
        elementoColumnaBolsas.setNumeroExpansion(0.38f)
        elementoColumnaBolsas.setExpandirElementoAlto(true)
        elementoGeneralUbicacion.elementosHorizontales.add(elementoColumnaBolsas)

        // Bags field at C+8300. It starts with an empty element list, and nothing in this method
        // fills it. It is not editable and not required.
        val componenteColumnaBolsas: ComponenteInterfaz = ComponenteInterfaz()
        componenteColumnaBolsas.setIdComponente(codigoPantalla + 8300)
        componenteColumnaBolsas.setTipo(2)
        componenteColumnaBolsas.setElementos(LinkedList<RowItem>())
        componenteColumnaBolsas.setTitulo(context?.getString(R.string.android_bolsas))
        componenteColumnaBolsas.setObligatorio(false)
        componenteColumnaBolsas.setSingleLine(true)
        componenteColumnaBolsas.setVisibleTitulo(true)
        componenteColumnaBolsas.setSpeak(false)
        componenteColumnaBolsas.setExpandirElementoAlto(true)
        componenteColumnaBolsas.setExpandirElementoAncho(false)
        componenteColumnaBolsas.setNumeroExpansion(0f)
        componenteColumnaBolsas.setEditable(false)
        componenteColumnaBolsas.alineacion = 49
        componenteColumnaBolsas.setTextoObjetoAsociadoAbajo(false)

        elementoColumnaBolsas.componentesInterfaz.add(componenteColumnaBolsas)


        // Vertical column holding four required pickers stacked one above the other: resto,
        // envases, organica and voluminoso. Each sits in its own container with expansion 1.
        val elementoColumnaRestoTodo: ElementoPintarInterfaz = ElementoPintarInterfaz()
        elementoColumnaRestoTodo.setExpandirElementoAncho(true)
        elementoColumnaRestoTodo.setNumeroExpansion(0.62f)
        val listElementosRestos: LinkedList<ElementoPintarInterfaz?> = LinkedList<ElementoPintarInterfaz?>()
        elementoColumnaRestoTodo.initWithElementosVerticales(listElementosRestos)
        elementoGeneralUbicacion.elementosHorizontales.add(elementoColumnaRestoTodo)

        val elementoRestos: ElementoPintarInterfaz = ElementoPintarInterfaz()
        val listCompRestos: LinkedList<ComponenteInterfaz?> = LinkedList<ComponenteInterfaz?>()
        elementoRestos.initWithComponentes(listCompRestos)
        elementoRestos.setExpandirElementoAncho(true)
        elementoRestos.setExpandirElementoAlto(true)
        elementoRestos.setNumeroExpansion(1f)
        elementoColumnaRestoTodo.elementosVerticales.add(elementoRestos)

        // Required picker at C+8400. It starts with its own empty list and is replaced by
        // lista30Elementos only when that list has entries.
        val componenteRestosSpinner: ComponenteInterfaz = ComponenteInterfaz()
        componenteRestosSpinner.setIdComponente(codigoPantalla + 8400)
        componenteRestosSpinner.setTipo(2)
        componenteRestosSpinner.setElementos(LinkedList<RowItem?>())
        componenteRestosSpinner.setVisibleTitulo(true)
        componenteRestosSpinner.setMostrarTextoEnIcono(false)
        componenteRestosSpinner.setMaxLines(2)
        componenteRestosSpinner.setNumeroExpansion(1f)
        componenteRestosSpinner.setExpandirElementoAncho(true)
        componenteRestosSpinner.setExpandirElementoAlto(true)
        componenteRestosSpinner.setTextoObjetoAsociadoAbajo(false)
        componenteRestosSpinner.setTitulo(context?.getString(R.string.android_resto))
        componenteRestosSpinner.setObligatorio(true)
        // Fetched once and shared by all four waste-type pickers. If Database.getLista30Elementos
        // throws, the stack trace is printed and an empty list is used, so the form still builds,
        // with those pickers left empty.
        var lista30Elementos: LinkedList<RowItem?>
        try {
            lista30Elementos = Database.getLista30Elementos(context)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            lista30Elementos = LinkedList<RowItem?>()
        }
        try {
            // Only a non-empty result replaces the empty list set above. For an empty fetch, the
            // picker keeps the LinkedList it got from setElementos earlier.
            if (!lista30Elementos.isEmpty()) {
                componenteRestosSpinner.setElementos(lista30Elementos)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        elementoRestos.componentesInterfaz.add(componenteRestosSpinner)

        val elementoEnvases: ElementoPintarInterfaz = ElementoPintarInterfaz()
        val listCompEnvases: LinkedList<ComponenteInterfaz?> = LinkedList<ComponenteInterfaz?>()
        elementoEnvases.initWithComponentes(listCompEnvases)
        elementoEnvases.setExpandirElementoAncho(true)
        elementoEnvases.setExpandirElementoAlto(true)
        elementoEnvases.setNumeroExpansion(1f)
        elementoColumnaRestoTodo.elementosVerticales.add(elementoEnvases)

        // Required picker at C+8500. It follows the same fill rule as the resto picker, using the
        // same fetched list.
        val componenteEnvases: ComponenteInterfaz = ComponenteInterfaz()
        componenteEnvases.setIdComponente(codigoPantalla + 8500)
        componenteEnvases.setTipo(2)
        componenteEnvases.setElementos(LinkedList<RowItem?>())
        componenteEnvases.setVisibleTitulo(true)
        componenteEnvases.setMostrarTextoEnIcono(false)
        componenteEnvases.setMaxLines(2)
        componenteEnvases.setNumeroExpansion(1f)
        componenteEnvases.setExpandirElementoAncho(true)
        componenteEnvases.setExpandirElementoAlto(true)
        componenteEnvases.setTextoObjetoAsociadoAbajo(false)
        componenteEnvases.setTitulo(context?.getString(R.string.android_envases))
        componenteEnvases.setObligatorio(true)
        try {
            if (!lista30Elementos.isEmpty()) {
                componenteEnvases.setElementos(lista30Elementos)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        elementoEnvases.componentesInterfaz.add(componenteEnvases)

        val elementoOrganica: ElementoPintarInterfaz = ElementoPintarInterfaz()
        val listCompOrganica: LinkedList<ComponenteInterfaz?> = LinkedList<ComponenteInterfaz?>()
        elementoOrganica.initWithComponentes(listCompOrganica)
        elementoOrganica.setExpandirElementoAncho(true)
        elementoOrganica.setExpandirElementoAlto(true)
        elementoOrganica.setNumeroExpansion(1f)
        elementoColumnaRestoTodo.elementosVerticales.add(elementoOrganica)

        // Required picker at C+8600. It is filled from lista30Elementos only when that list is
        // non-empty.
        val componenteOrganica: ComponenteInterfaz = ComponenteInterfaz()
        componenteOrganica.setIdComponente(codigoPantalla + 8600)
        componenteOrganica.setTipo(2)
        componenteOrganica.setElementos(LinkedList<RowItem>())
        componenteOrganica.setVisibleTitulo(true)
        componenteOrganica.setMostrarTextoEnIcono(false)
        componenteOrganica.setMaxLines(2)
        componenteOrganica.setNumeroExpansion(1f)
        componenteOrganica.setExpandirElementoAncho(true)
        componenteOrganica.setExpandirElementoAlto(true)
        componenteOrganica.setTextoObjetoAsociadoAbajo(false)
        componenteOrganica.setTitulo(context?.getString(R.string.android_organica))
        componenteOrganica.setObligatorio(true)
        try {
            if (!lista30Elementos.isEmpty()) {
                componenteOrganica.setElementos(lista30Elementos)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        elementoOrganica.componentesInterfaz.add(componenteOrganica)

        val elementoVoluminoso: ElementoPintarInterfaz = ElementoPintarInterfaz()
        val listCompVoluminoso: LinkedList<ComponenteInterfaz?> = LinkedList<ComponenteInterfaz?>()
        elementoVoluminoso.initWithComponentes(listCompVoluminoso)
        elementoVoluminoso.setExpandirElementoAncho(true)
        elementoVoluminoso.setExpandirElementoAlto(true)
        elementoVoluminoso.setNumeroExpansion(1f)
        elementoColumnaRestoTodo.elementosVerticales.add(elementoVoluminoso)

        // Required picker at C+8700, the last of the four pickers sharing lista30Elementos.
        val componenteVoluminoso: ComponenteInterfaz = ComponenteInterfaz()
        componenteVoluminoso.setIdComponente(codigoPantalla + 8700)
        componenteVoluminoso.setTipo(2)
        componenteVoluminoso.setElementos(LinkedList<RowItem?>())
        componenteVoluminoso.setVisibleTitulo(true)
        componenteVoluminoso.setMostrarTextoEnIcono(false)
        componenteVoluminoso.setMaxLines(2)
        componenteVoluminoso.setNumeroExpansion(1f)
        componenteVoluminoso.setExpandirElementoAncho(true)
        componenteVoluminoso.setExpandirElementoAlto(true)
        componenteVoluminoso.setTextoObjetoAsociadoAbajo(false)
        componenteVoluminoso.setTitulo(context?.getString(R.string.android_voluminoso))
        componenteVoluminoso.setObligatorio(true)
        try {
            if (!lista30Elementos.isEmpty()) {
                componenteVoluminoso.setElementos(lista30Elementos)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        elementoVoluminoso.componentesInterfaz.add(componenteVoluminoso)

        // Third column: three "Lleno" Si/No fields, then a text field, stacked vertically. Each
        // field sits in its own container with expansion 1.
        val elementoColumnaSiNo: ElementoPintarInterfaz = ElementoPintarInterfaz()
        elementoColumnaSiNo.setExpandirElementoAncho(true)
        elementoColumnaSiNo.setExpandirElementoAlto(true)
        elementoColumnaSiNo.setNumeroExpansion(1.7f)
        val listElementosSiNo: LinkedList<ElementoPintarInterfaz?> = LinkedList<ElementoPintarInterfaz?>()
        elementoColumnaSiNo.initWithElementosVerticales(listElementosSiNo)
        elementoGeneralUbicacion.elementosHorizontales.add(elementoColumnaSiNo)

        val elementoSiNo1: ElementoPintarInterfaz = ElementoPintarInterfaz()
        val listCompSiNo1: LinkedList<ComponenteInterfaz?> = LinkedList<ComponenteInterfaz?>()
        elementoSiNo1.initWithComponentes(listCompSiNo1)
        elementoSiNo1.setExpandirElementoAncho(true)
        elementoSiNo1.setExpandirElementoAlto(true)
        elementoSiNo1.setNumeroExpansion(1f)
        elementoColumnaSiNo.elementosVerticales.add(elementoSiNo1)

        // Optional, editable tipo 8 field at C+9500. Its title is the literal "Lleno" rather than
        // a string resource, and its only option comes from getCheckBoxYesOption.
        val componenteSiNo1: ComponenteInterfaz = ComponenteInterfaz()
        componenteSiNo1.setIdComponente(codigoPantalla + 9500)
        componenteSiNo1.setTipo(8)
        componenteSiNo1.setTitulo("Lleno")
        componenteSiNo1.setObligatorio(false)
        componenteSiNo1.setSpeak(false)
        componenteSiNo1.setEditable(true)
        componenteSiNo1.alineacion = 17
        componenteSiNo1.setSeleccionMultiple(false)
        componenteSiNo1.setNumeroExpansion(1f)
        componenteSiNo1.setNumColumnas(numeroColumnasSiNo)
        componenteSiNo1.setExpandirElementoAncho(true)
        // Each call to getCheckBoxYesOption builds a new list, so no two fields are handed the
        // same list object.
        componenteSiNo1.setCheckboxItems(getCheckBoxYesOption())
        elementoSiNo1.componentesInterfaz.add(componenteSiNo1)

        val elementoSiNo2: ElementoPintarInterfaz = ElementoPintarInterfaz()
        val listCompSiNo2: LinkedList<ComponenteInterfaz?> = LinkedList<ComponenteInterfaz?>()
        elementoSiNo2.initWithComponentes(listCompSiNo2)
        elementoSiNo2.setExpandirElementoAncho(true)
        elementoSiNo2.setExpandirElementoAlto(true)
        elementoSiNo2.setNumeroExpansion(1f)
        elementoColumnaSiNo.elementosVerticales.add(elementoSiNo2)


        // Second "Lleno" field at C+9600. Apart from its id, it is configured the same as the
        // first.
        val componenteSiNo2: ComponenteInterfaz = ComponenteInterfaz()
        componenteSiNo2.setIdComponente(codigoPantalla + 9600)
        componenteSiNo2.setTipo(8)
        componenteSiNo2.setTitulo("Lleno")
        componenteSiNo2.setObligatorio(false)
        componenteSiNo2.setSpeak(false)
        componenteSiNo2.setEditable(true)
        componenteSiNo2.alineacion = 17
        componenteSiNo2.setSeleccionMultiple(false)
        componenteSiNo2.setNumeroExpansion(1f)
        componenteSiNo2.setNumColumnas(numeroColumnasSiNo)
        componenteSiNo2.setExpandirElementoAncho(true)
        componenteSiNo2.setCheckboxItems(getCheckBoxYesOption())
        elementoSiNo2.componentesInterfaz.add(componenteSiNo2)

        val elementoSiNo3: ElementoPintarInterfaz = ElementoPintarInterfaz()
        val listCompSiNo3: LinkedList<ComponenteInterfaz?> = LinkedList<ComponenteInterfaz?>()
        elementoSiNo3.initWithComponentes(listCompSiNo3)
        elementoSiNo3.setExpandirElementoAncho(true)
        elementoSiNo3.setExpandirElementoAlto(true)
        elementoSiNo3.setNumeroExpansion(1f)
        elementoColumnaSiNo.elementosVerticales.add(elementoSiNo3)

        // Third "Lleno" field at C+9700. Apart from its id, it is configured the same as the other
        // two.
        val componenteSiNo3: ComponenteInterfaz = ComponenteInterfaz()
        componenteSiNo3.setIdComponente(codigoPantalla + 9700)
        componenteSiNo3.setTipo(8)
        componenteSiNo3.setTitulo("Lleno")
        componenteSiNo3.setObligatorio(false)
        componenteSiNo3.setSpeak(false)
        componenteSiNo3.setEditable(true)
        componenteSiNo3.alineacion = 17
        componenteSiNo3.setSeleccionMultiple(false)
        componenteSiNo3.setNumeroExpansion(1f)
        componenteSiNo3.setNumColumnas(numeroColumnasSiNo)
        componenteSiNo3.setExpandirElementoAncho(true)
        componenteSiNo3.setCheckboxItems(getCheckBoxYesOption())
        elementoSiNo3.componentesInterfaz.add(componenteSiNo3)

        val elementoTexto: ElementoPintarInterfaz = ElementoPintarInterfaz()
        val listCompTexto: LinkedList<ComponenteInterfaz?> = LinkedList<ComponenteInterfaz?>()
        elementoTexto.initWithComponentes(listCompTexto)
        elementoTexto.setExpandirElementoAncho(true)
        elementoTexto.setNumeroExpansion(1f)
        elementoColumnaSiNo.elementosVerticales.add(elementoTexto)

        // Non-editable tipo 2 field at C+9800, with an empty element list, a hidden, empty title,
        // text shown on the icon and the associated text placed below.
        val componenteTexto: ComponenteInterfaz = ComponenteInterfaz()
        componenteTexto.setIdComponente(codigoPantalla + 9800)
        componenteTexto.setTipo(2)
        componenteTexto.setElementos(LinkedList<RowItem>())
        componenteTexto.setVisibleTitulo(false)
        componenteTexto.setMostrarTextoEnIcono(true)
        componenteTexto.setNumeroExpansion(1f)
        componenteTexto.setExpandirElementoAncho(true)
        componenteTexto.setTextoObjetoAsociadoAbajo(true)
        componenteTexto.setTitulo("")
        componenteTexto.setObligatorio(false)
        componenteTexto.setEditable(false)
        elementoTexto.componentesInterfaz.add(componenteTexto)

        // Row pairing the paper picker with a fourth "Lleno" field. Each takes an expansion of 0.5
        // in the row.
        val elementoPapelTodo: ElementoPintarInterfaz = ElementoPintarInterfaz()
        elementoPapelTodo.setExpandirElementoAncho(true)
        val listElementosPapelTodo: LinkedList<ElementoPintarInterfaz?> = LinkedList<ElementoPintarInterfaz?>()
        elementoPapelTodo.initWithElementosHorizontales(listElementosPapelTodo)
        listElementos.add(elementoPapelTodo)

        val elementoPapel: ElementoPintarInterfaz = ElementoPintarInterfaz()
        val listCompPapel: LinkedList<ComponenteInterfaz?> = LinkedList<ComponenteInterfaz?>()
        elementoPapel.initWithComponentes(listCompPapel)
        elementoPapel.setExpandirElementoAncho(true)
        elementoPapel.setNumeroExpansion(0.5f)
        elementoPapelTodo.elementosHorizontales.add(elementoPapel)

        // Required, editable paper picker at C+9100. Its two choices come from
        // elementosFakeCheckBox, with values "1" and "0".
        val componentePapel = ComponenteInterfaz()
        componentePapel.setIdComponente(codigoPantalla + 9100)
        componentePapel.setTipo(2)
        componentePapel.setTitulo(context?.getString(R.string.android_papel))
        componentePapel.setObligatorio(true)
        componentePapel.setSpeak(false)
        componentePapel.setEditable(true)
        componentePapel.setSeleccionMultiple(false)
        componentePapel.setNumeroExpansion(0.5f)
        componentePapel.setTextoObjetoAsociadoAbajo(false)
        componentePapel.setElementos(elementosFakeCheckBox())
        elementoPapel.componentesInterfaz.add(componentePapel)


        val elementoSiNo4: ElementoPintarInterfaz = ElementoPintarInterfaz()
        val listElementosSiNo4: LinkedList<ComponenteInterfaz?> = LinkedList<ComponenteInterfaz?>()
        elementoSiNo4.initWithComponentes(listElementosSiNo4)
        elementoSiNo4.setExpandirElementoAncho(true)
        elementoSiNo4.setNumeroExpansion(0.5f)
        elementoPapelTodo.elementosHorizontales.add(elementoSiNo4)

        // Fourth "Lleno" field at C+9900. Unlike the first three, its expansion is 2.22 and it
        // also expands in height.
        val componenteSiNo4: ComponenteInterfaz = ComponenteInterfaz()
        componenteSiNo4.setIdComponente(codigoPantalla + 9900)
        componenteSiNo4.setTipo(8)
        componenteSiNo4.setTitulo("Lleno")
        componenteSiNo4.setObligatorio(false)
        componenteSiNo4.setSpeak(false)
        componenteSiNo4.setEditable(true)
        componenteSiNo4.alineacion = 17
        componenteSiNo4.setSeleccionMultiple(false)
        componenteSiNo4.setNumeroExpansion(2.22f)
        componenteSiNo4.setNumColumnas(numeroColumnasSiNo)
        componenteSiNo4.setExpandirElementoAncho(true)
        componenteSiNo4.setExpandirElementoAlto(true)
        componenteSiNo4.setCheckboxItems(getCheckBoxYesOption())

        elementoSiNo4.componentesInterfaz.add(componenteSiNo4)

        // Row holding the two lock pickers side by side, each with an expansion of 0.5.
        val elementoCerraduraUbicacionTodo: ElementoPintarInterfaz = ElementoPintarInterfaz()
        elementoCerraduraUbicacionTodo.setExpandirElementoAncho(true)
        val listElementosCerraduraUbicacionTodo: LinkedList<ElementoPintarInterfaz?> = LinkedList<ElementoPintarInterfaz?>()
        elementoCerraduraUbicacionTodo.initWithElementosHorizontales(listElementosCerraduraUbicacionTodo)
        listElementos.add(elementoCerraduraUbicacionTodo)

        val elementoCerraduraOrganica: ElementoPintarInterfaz = ElementoPintarInterfaz()
        val listCompCerraduraOrganica: LinkedList<ComponenteInterfaz?> = LinkedList<ComponenteInterfaz?>()
        elementoCerraduraOrganica.initWithComponentes(listCompCerraduraOrganica)
        elementoCerraduraOrganica.setExpandirElementoAncho(true)
        elementoCerraduraOrganica.setNumeroExpansion(0.5f)
        elementoCerraduraUbicacionTodo.elementosHorizontales.add(elementoCerraduraOrganica)

        // Optional lock picker at C+8900. It offers the same two-item "1"/"0" list as the paper
        // picker, built fresh by elementosFakeCheckBox.
        val componenteCerraduraOrganica: ComponenteInterfaz = ComponenteInterfaz()
        componenteCerraduraOrganica.setIdComponente(codigoPantalla + 8900)
        componenteCerraduraOrganica.setTipo(2)
        componenteCerraduraOrganica.setTitulo(context?.getString(R.string.android_cerradura_organica))
        componenteCerraduraOrganica.setObligatorio(false)
        componenteCerraduraOrganica.setSpeak(false)
        componenteCerraduraOrganica.setEditable(true)
        componenteCerraduraOrganica.setNumeroExpansion(0.5f)
        componenteCerraduraOrganica.setSeleccionMultiple(false)
        componenteCerraduraOrganica.setTextoObjetoAsociadoAbajo(false)
        componenteCerraduraOrganica.setElementos(elementosFakeCheckBox())
        elementoCerraduraOrganica.componentesInterfaz.add(componenteCerraduraOrganica)

        val elementoCerraduraResto: ElementoPintarInterfaz = ElementoPintarInterfaz()
        val listElementosCerraduraResto: LinkedList<ComponenteInterfaz?> = LinkedList<ComponenteInterfaz?>()
        elementoCerraduraResto.initWithComponentes(listElementosCerraduraResto)
        elementoCerraduraResto.setExpandirElementoAncho(true)
        elementoCerraduraResto.setExpandirElementoAlto(true)
        elementoCerraduraResto.setNumeroExpansion(0.5f)
        elementoCerraduraUbicacionTodo.elementosHorizontales.add(elementoCerraduraResto)

        // Optional lock picker at C+9000, set up like the organica one. Only its container also
        // expands in height.
        val componenteCerraduraResto: ComponenteInterfaz = ComponenteInterfaz()
        componenteCerraduraResto.setIdComponente(codigoPantalla + 9000)
        componenteCerraduraResto.setTipo(2)
        componenteCerraduraResto.setTitulo(context?.getString(R.string.android_cerradura_resto))
        componenteCerraduraResto.setObligatorio(false)
        componenteCerraduraResto.setSpeak(false)
        componenteCerraduraResto.setEditable(true)
        componenteCerraduraResto.setNumeroExpansion(0.5f)
        componenteCerraduraResto.setSeleccionMultiple(false)
        componenteCerraduraResto.setTextoObjetoAsociadoAbajo(false)
        componenteCerraduraResto.setElementos(elementosFakeCheckBox())
        elementoCerraduraResto.componentesInterfaz.add(componenteCerraduraResto)

        val elementoObservaciones: ElementoPintarInterfaz = ElementoPintarInterfaz()
        val listElementosObservaciones: LinkedList<ComponenteInterfaz?> = LinkedList<ComponenteInterfaz?>()
        elementoObservaciones.initWithComponentes(listElementosObservaciones)
        listElementos.add(elementoObservaciones)

        // Free-text observations at C+9200. It is the only field in this form that sets speak to
        // true.
        val componenteObservaciones: ComponenteInterfaz = ComponenteInterfaz()
        componenteObservaciones.setIdComponente(codigoPantalla + 9200)
        componenteObservaciones.setTipo(6)
        componenteObservaciones.setTitulo(context?.getString(R.string.android_observaciones))
        componenteObservaciones.setObligatorio(false)
        componenteObservaciones.setSpeak(true)
        componenteObservaciones.setEditable(true)
        elementoObservaciones.componentesInterfaz.add(componenteObservaciones)

        val elementoValidado: ElementoPintarInterfaz = ElementoPintarInterfaz()
        val listElementosValidado: LinkedList<ComponenteInterfaz?> = LinkedList<ComponenteInterfaz?>()
        elementoValidado.initWithComponentes(listElementosValidado)
        listElementos.add(elementoValidado)

        // Required tipo 8 field at C+9300 with the single "Si" option. Unlike the "Lleno" fields,
        // it must be answered before the form is complete.
        val componenteValidado: ComponenteInterfaz = ComponenteInterfaz()
        componenteValidado.setIdComponente(codigoPantalla + 9300)
        componenteValidado.setTipo(8)
        componenteValidado.setTitulo(context?.getString(R.string.android_validado))
        componenteValidado.setObligatorio(true)
        componenteValidado.setSpeak(false)
        componenteValidado.setEditable(true)
        componenteValidado.alineacion = 17
        componenteValidado.setSeleccionMultiple(false)
        componenteValidado.setNumeroExpansion(1f)
        componenteValidado.setNumColumnas(numeroColumnasSiNo)
        componenteValidado.setExpandirElementoAncho(true)
        componenteValidado.setCheckboxItems(getCheckBoxYesOption())

        elementoValidado.componentesInterfaz.add(componenteValidado)

        // Localizacion oculta, en el primer elemento del formulario
        val componenteLocalizacion = ComponenteInterfaz()
        // Built last but added to the first row, so the coordinates row ends up holding C+8100 and
        // then C+9400.
        val componenteLocalizacionId: Int = (codigoPantalla
                + 9400)
        componenteLocalizacion.setIdComponente(componenteLocalizacionId)
        componenteLocalizacion.setTipo(6)
        // Context must be non-null at this point. The !! throws NullPointerException otherwise,
        // whereas the earlier titles fall back to null through the safe calls.
        componenteLocalizacion.setTitulo(context!!.getString(R.string.android_localizacion))
        componenteLocalizacion.setVisible(false)
        componenteLocalizacion.setObligatorio(false)
        componenteLocalizacion.setTypeInputText(5)
        elementoCoordenadasUbicacion.componentesInterfaz.add(componenteLocalizacion)

        // The form only gets its layout here, after every container and field has been attached to
        // the tree.
        pantallaForm.elementosPintarInterfaz = listElementos
        return pantallaForm
    }

    /**
     * Returns a new one-element list of options for tipo 8 fields. The only option has value "1",
     * label "Si", and the class name of String as its second argument.
     */
    private fun getCheckBoxYesOption(): LinkedList<CheckboxItem?>? {
        val list: LinkedList<CheckboxItem?> = LinkedList<CheckboxItem?>()
        val checkboxItem: CheckboxItem? = CheckboxItem(
            "1", String::class.java.getName(),
            "Si", null, false, true
        )
        list.add(checkboxItem)
        return list
    }

    /**
     * Supplies the starting answers when the form is opened, keyed by the same ids (C+8100,
     * C+8110, C+8200) that getPantallaForm assigns. For example, with an extracted id "7" and an
     * address text "D", the map gets 7, "D" and "7 - D".
     */
    override fun getRespuestasEdicion(
        context: Context?,
        idClaseExtra: String?,
        paramAccionAbrirPantallaForm: ParamAccionAbrirPantallaForm?
    ): HashMap<Int?, Any?>? {
        val respuestas = HashMap<Int?, Any?>()

        val codigoPantalla: Int = this.getCodigoPantalla()

        // Here the location id is extracted from idClaseExtra, whereas insertarPrivado extracts it
        // from idAsociado.
        val idUbicacionAsociado: String? = RowItemType2.extractIdAsociado(idClaseExtra)

        //id ubicacion
        respuestas.put(
            (codigoPantalla
                    + 8100), idUbicacionAsociado
        )

        // Looks up the InsubiT row for the extracted id and turns its dir_ubi into text. That text
        // is used for both the hidden address field and the visible one.
        val dirUbicacion: String = Database.getInsubiById(idUbicacionAsociado, context).dir_ubi
            .toString()

        //direccion ubicacion
        respuestas.put(
            (codigoPantalla
                    + 8110),
            dirUbicacion
        )

        //direccion ubicacion tv
        respuestas.put(
            (codigoPantalla
                    + 8200),
            idUbicacionAsociado + " - " + dirUbicacion
        )
        // Keys absent from this map (every other field) get no starting value from this method.
        return respuestas
    }

    /**
     * Builds a new two-item option list for the paper and lock pickers. The first item, marked
     * yes, has value "1"; the second, marked no, has value "0". Each has an icon name resolved by
     * Dfdbin_Completed.getNombreIconCahce with the "image/png" type, and empty text.
     */
    private fun elementosFakeCheckBox(): LinkedList<RowItem?>? {
        val elementos: LinkedList<RowItem?> = LinkedList<RowItem?>()

        //yes
        val rowItem1: RowItem = RowItem(
            Dfdbin_Completed.getNombreIconCahce(
                1155,
                "image/png"
            ), null, "", "1", kotlin.String::class.java
        )
        elementos.add(rowItem1)

        //no
        val rowItem2: RowItem = RowItem(
            Dfdbin_Completed.getNombreIconCahce(
                1156,
                "image/png"
            ), null, "", "0", kotlin.String::class.java
        )
        // The items are added in this order, so the picker shows them that way: "1" first, then
        // "0".
        elementos.add(rowItem2)

        return elementos
    }
}
