/*
 * Builds the data-entry form for reading an electricity meter by tariff period, and passes the
 * entered values to the database layer for saving. getPantallaForm assembles the layout from top
 * to bottom. First comes a header row with supply origin, reading type and date. Then come three
 * rows (active energy, reactive energy, maximum demand), each split into a label column and six
 * period inputs P1 to P6. Last comes a row for observations and photos. Every component id is
 * derived from CODIGO_PANTALLA, and insertarPrivado receives the entered values keyed by component
 * and forwards them to Database.insertELEDF1.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario

import android.app.Activity
import android.content.Context
import android.view.Gravity

import com.example.admincliente.biblsinterface.tables.Eledf1T
import com.example.admincliente.biblsinterface.tables.PrddvoT

import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils

import java.util.HashMap
import java.util.LinkedList

/**
 * Form screen registered under CODIGO_PANTALLA; the same code is used both here and when
 * getPantallaForm creates the instance the form is built around.
 */
class PantallaFormularioNuevoContEntradaElectricoPeriodo : PantallaFormulario {

    constructor() : super(CODIGO_PANTALLA) {
    }

    override fun getTitulo(context: Context?): String {
        return TITLE
    }

    /**
     * Returns a new list on each call with two editors in a fixed order, Eledf1T first and then
     * PrddvoT, each obtained for the given database label and created with 0 as its second
     * argument.
     */
    override fun getListTablesSyncSubirDatos(etiquetaBBDD: String): MutableList<TablaEditor> {
        var list: MutableList<TablaEditor> = mutableListOf<TablaEditor>()
        list.add(TablaEditor(Eledf1T.getInstance(etiquetaBBDD), 0))
        list.add(TablaEditor(PrddvoT.getInstance(etiquetaBBDD), 0))
        return list
    }

    /**
     * Holds the last database label passed to getIconoNombre; it stays null until that method has
     * run at least once.
     */
    var etiquetaBBDD: String? = null
    /**
     * Records the label in etiquetaBBDD as a side effect, then returns the cached icon name for
     * key 20162, the same key getPantallaForm uses for the title icon.
     */
    override fun getIconoNombre(context: Context?, etiquetaBBDD: String?): String? {
        this.etiquetaBBDD = etiquetaBBDD
        return Database.nombreIconoCache(20162,context)

    }

    /**
     * Saving is delegated entirely to Database.insertELEDF1; idMiniviaje is accepted for the
     * override but not passed on. The !! on mPantallaForm throws a NullPointerException before any
     * insert is attempted if no form is given.
     */
    @Throws(ExcepcionParametroIncorrecto::class)
    override fun insertarPrivado(  //Esta función es donde se le indica al insertar dónde queremos que guarde la información en una tabla o en otra
        mPantallaForm: PantallaForm?, valores: HashMap<ComponenteInterfaz, Any?>?, activity: Activity?, etiquetaAux: String?,
        idMiniviaje: String?
    ): Boolean {
        return Database.insertELEDF1(mPantallaForm!!, valores, activity,etiquetaAux)
    }

    /**
     * The form is wrapped around a fresh Pantalla instance rather than this one. The cast to
     * PantallaFormulario throws ClassCastException if newInstance returns any other type for
     * CODIGO_PANTALLA.
     */
    override fun getPantallaForm(
        context: Context?, idMiniviaje: String?,
        mListValoresSuperiores: LinkedList<IdentificadorValor>?, param: ParamAccionAbrirPantallaForm?
    ): PantallaForm {
        Database.getNombresListasImavli("", context)
        val mPantalla = Pantalla.newInstance(CODIGO_PANTALLA)
        val mPantallaFormulario: PantallaFormulario = mPantalla as PantallaFormulario
        var pantallaForm: PantallaForm = PantallaForm(mPantallaFormulario)
        pantallaForm.setPieFCC(true)
        pantallaForm.setTitulo(TITLE)
        pantallaForm.setIconTitle(Utils.nombreIconoCache(20162,context))
        pantallaForm.setIconEnviar(Database.nombreIconoCache(20053,context))
        var elementos: LinkedList<ElementoPintarInterfaz> = LinkedList<ElementoPintarInterfaz>()

        // Header row: holds the origin, reading-type and date components side by side, all added
        // through getComponentesInterfaz after the row is initialised with an empty list.
        var filaId: ElementoPintarInterfaz = ElementoPintarInterfaz()
        var componentes: LinkedList<ComponenteInterfaz> = LinkedList()
        filaId.initWithComponentes(componentes)
        elementos.add(filaId)

        // The origin selector lists the supply entries returned for the null filter; it is the
        // only mandatory selector in the header row.
        val listEntradaSuministrosElectricos= Database.getPrdosuContadoresEntradaTramosHorarios(null,context)
        val componenteOrigenSuministro = ComponenteInterfaz()
        componenteOrigenSuministro.setIdComponente(COMPONENTE_ORIGEN_SUMINISTRO)
        componenteOrigenSuministro.setTipo(1)
        componenteOrigenSuministro.setFiltroNumericoDefecto(true)
        componenteOrigenSuministro.setElementos(listEntradaSuministrosElectricos)
        // The !! makes a null context fail here with a NullPointerException. From this point
        // Kotlin smart-casts context to non-null, which is why the later getString calls use a
        // plain dot.
        componenteOrigenSuministro.titulo = context!!.getString(R.string.android_origen_suministro)
        componenteOrigenSuministro.setFiltroNumericoDefecto(false)
        componenteOrigenSuministro.setObligatorio(true)
        filaId.getComponentesInterfaz().add(componenteOrigenSuministro)


        // The reading-type choices come from list 397; unlike the origin, the field may be left
        // empty.
        val listTiposLecturas= Database.getImavliRowItemUse(397.toString() + "",null,context)
        val componenteTipoLectura = ComponenteInterfaz()
        componenteTipoLectura.setIdComponente(COMPONENTE_TIPO_LECTURA)
        componenteTipoLectura.setTipo(1)
        componenteTipoLectura.setElementos(listTiposLecturas)
        componenteTipoLectura.titulo = context.getString(R.string.android_tipo_lectura)
        componenteTipoLectura.setFiltroNumericoDefecto(false)
        componenteTipoLectura.setObligatorio(false)
        filaId.getComponentesInterfaz().add(componenteTipoLectura)

        // The date/time field is mandatory and has voice input switched off.
        val componenteFecha = ComponenteInterfaz()
        componenteFecha.setIdComponente(COMPONENTE_FECHA)
        componenteFecha.setTipo(5)
        componenteFecha.titulo = context.getString(R.string.android_fecha_hora)
        componenteFecha.setObligatorio(true)
        componenteFecha.setSpeak(false)
        filaId.getComponentesInterfaz().add(componenteFecha)


        // One pass per energy row: i = 1 active, 2 reactive, 3 maximum demand. The row is split
        // horizontally into a label column with weight 0.38 and a periods column with weight 0.62,
        // so the two weights add up to 1.
        for(i in 1..3){

            var filaMensaje : ElementoPintarInterfaz = ElementoPintarInterfaz()
            filaMensaje.setExpandirElementoAncho(true)
            filaMensaje.initWithElementosHorizontales(LinkedList<ElementoPintarInterfaz>())
            elementos.add(filaMensaje)

            var columnaItemEnergia: ElementoPintarInterfaz = ElementoPintarInterfaz()
            columnaItemEnergia.initWithComponentes(LinkedList<ComponenteInterfaz>())
            columnaItemEnergia.setExpandirElementoAncho(true)
            columnaItemEnergia.numeroExpansion = 0.38f
            columnaItemEnergia.setExpandirElementoAlto(true)
            filaMensaje.getElementosHorizontales().add(columnaItemEnergia)

            var etiquetaEnergia: String = ""
            when (i) {
                1 -> etiquetaEnergia = "Energía activa"
                2 -> etiquetaEnergia = "Energía reactiva"
                3 -> etiquetaEnergia = "Maxímetro"
            }
            // The read-only label gets an id in steps of ten from the screen code: i = 1, 2, 3
            // gives 60396, 60406, 60416. All three are below the period ids, which start at 61486.
            var idEnergia = i*10 + CODIGO_PANTALLA
            var componenteItemEnergia: ComponenteInterfaz = ComponenteInterfaz()
            componenteItemEnergia.setIdComponente(idEnergia)
            componenteItemEnergia.tipo = 6
            componenteItemEnergia.titulo = etiquetaEnergia
            componenteItemEnergia.setSpeak(false)
            componenteItemEnergia.setExpandirElementoAlto(true)
            componenteItemEnergia.setExpandirElementoAncho(false)
            componenteItemEnergia.numeroExpansion = 0.0f
            componenteItemEnergia.setEditable(false)
            componenteItemEnergia.alineacion = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            componenteItemEnergia.valorDefecto = etiquetaEnergia
            columnaItemEnergia.getComponentesInterfaz().add(componenteItemEnergia)


            var columnaItemPeriodos: ElementoPintarInterfaz = ElementoPintarInterfaz()
            columnaItemPeriodos.setExpandirElementoAncho(true)
            columnaItemPeriodos.numeroExpansion = 0.62f
            columnaItemPeriodos.initWithElementosVerticales(LinkedList<ElementoPintarInterfaz>())
            filaMensaje.getElementosHorizontales().add(columnaItemPeriodos)

            // Six period cells stacked vertically inside the periods column, each with weight 1 so
            // they share the space equally.
            for(y in 1..6){

                var columna: ElementoPintarInterfaz = ElementoPintarInterfaz()
                columna.initWithComponentes(LinkedList<ComponenteInterfaz>())
                columna.setExpandirElementoAncho(true)
                columna.setExpandirElementoAlto(true)
                columna.numeroExpansion = 1f
                columnaItemPeriodos.getElementosVerticales().add(columna)

                // Rows 1 and 2 take whole numbers with hint "0" and input type 7. Row 3 (maximum
                // demand) takes two decimals with hint "0,00" and input type 6.
                var hint: String = "0"
                var numDecimales: Int = 0
                var typeInput: Int = 7
                if(i == 3){
                    hint = "0,00"
                    numDecimales = 2
                    typeInput = 6
                }
                // The period id is the screen code plus row thousands and column hundreds. For
                // example, i = 2 and y = 3 gives 2300, so the id is 60386 + 2300 = 62686. This
                // keeps all 18 period ids distinct from each other and from the header and footer
                // ids.
                var idCalculado: Int = CalculaIdComponente(i,y)
                var componentePeriodo: ComponenteInterfaz = ComponenteInterfaz()
                componentePeriodo.setIdComponente(CODIGO_PANTALLA + idCalculado)
                componentePeriodo.setTipo(6)
                componentePeriodo.titulo = "P"+y
                componentePeriodo.setSpeak(false)
                componentePeriodo.setExpandirElementoAlto(true)
                componentePeriodo.setExpandirElementoAncho(false)
                componentePeriodo.numeroExpansion = 0.0f
                componentePeriodo.setEditable(true)
                componentePeriodo.alineacion = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                componentePeriodo.setExpandirElementoAncho(true)
                componentePeriodo.setExpandirElementoAlto(true)
                componentePeriodo.setTextoObjetoAsociadoAbajo(false)
                // Each period value is limited to the range 0 to 9999999 and starts at "0".
                componentePeriodo.valorMinimo = 0.0
                componentePeriodo.valorMaximo = 9999999.0
                componentePeriodo.hint = hint
                componentePeriodo.numeroDecimales = numDecimales
                componentePeriodo.setEditarEnGrande(true)
                componentePeriodo.alineacion = Gravity.RIGHT
                componentePeriodo.typeInputText = typeInput
                componentePeriodo.valorDefecto = "0"
                columna.getComponentesInterfaz().add(componentePeriodo)

            }
        }



        // Footer row: a free-text observations field followed by the photo component, both in the
        // same row.
        var filaObservaciones: ElementoPintarInterfaz = ElementoPintarInterfaz()
        filaObservaciones.initWithComponentes(LinkedList<ComponenteInterfaz>())
        elementos.add(filaObservaciones)

        val componenteTextoObservaciones = ComponenteInterfaz()
        componenteTextoObservaciones.setIdComponente(COMPONENTE_OBSERVACIONES)
        componenteTextoObservaciones.setTipo(3)
        componenteTextoObservaciones.titulo = context.getString(R.string.android_observaciones)
        filaObservaciones.getComponentesInterfaz().add(componenteTextoObservaciones)


        val componenteFotos: ComponenteInterfaz = ComponenteInterfaz()
        componenteFotos.setIdComponente(COMPONENTE_FOTOS)
        componenteFotos.setTipo(4)
        componenteFotos.setExpandirElementoAncho(true)
        componenteFotos.titulo = context.getString(R.string.android_imagen)
        componenteFotos.setObligatorio(false)

        // The photo component has a centre icon plus a row of four icons, each built with a cached
        // icon name and a second argument of 1, 2, 3 or 6; the centre icon and the first row icon
        // share the value 1.
        var nombreIconCenterFoto = Database.nombreIconoCache(20132,context)
        componenteFotos.setIconCenter(MiIconoFoto(nombreIconCenterFoto, 1, true, true, true))
        var listIconFotos = LinkedList<MiIconoFoto>()

        var iconFoto1 = Database.nombreIconoCache(20131,context)
        val miIconoFoto1: MiIconoFoto = MiIconoFoto(iconFoto1, 1, true, true, true)
        var iconFoto2 = Database.nombreIconoCache(20058,context)
        val miIconoFoto2: MiIconoFoto = MiIconoFoto(iconFoto2, 2, true, true, true)
        var iconFoto3 = Database.nombreIconoCache(20057,context)
        val miIconoFoto3: MiIconoFoto = MiIconoFoto(iconFoto3, 3, true, true, true)
        var iconFoto4 = Database.nombreIconoCache(20056,context)
        val miIconoFoto4: MiIconoFoto = MiIconoFoto(iconFoto4, 6, true, true, true)
        listIconFotos.add(miIconoFoto1)
        listIconFotos.add(miIconoFoto2)
        listIconFotos.add(miIconoFoto3)
        listIconFotos.add(miIconoFoto4)
        componenteFotos.setFilaIconos(listIconFotos)
        filaObservaciones.getComponentesInterfaz().add(componenteFotos)

        // The finished list holds, in order, the header row, the three energy rows and the footer
        // row. It is attached only once every element has been filled in.
        pantallaForm.setElementosPintarInterfaz(elementos)
        return pantallaForm
    }

    /**
     * Maps a row F in 1..3 and a column C in 1..6 to F*1000 + C*100; for example, F = 3 and C = 5
     * gives 3500. Any F or C outside those ranges leaves the result at 0, so the caller would then
     * use CODIGO_PANTALLA itself as the id.
     */
    fun CalculaIdComponente(F: Int, C: Int): Int {
        var idComponente = 0  //fila 1 / fila 2 / fila 3

        if(F == 1){

            when (C) {
                1 -> idComponente = 1100
                2 -> idComponente = 1200
                3 -> idComponente = 1300
                4 -> idComponente = 1400
                5 -> idComponente = 1500
                6 -> idComponente = 1600
            }

        }else if(F == 2){

            when (C) {
                1 -> idComponente = 2100
                2 -> idComponente = 2200
                3 -> idComponente = 2300
                4 -> idComponente = 2400
                5 -> idComponente = 2500
                6 -> idComponente = 2600
            }

        }else if(F == 3){

            when (C) {
                1 -> idComponente = 3100
                2 -> idComponente = 3200
                3 -> idComponente = 3300
                4 -> idComponente = 3400
                5 -> idComponente = 3500
                6 -> idComponente = 3600
            }
        }

        return idComponente
    }


    /**
     * The header and footer component ids are the screen code plus fixed hundreds: origin 60486,
     * reading type 60586, date 60686, observations 60786, photos 60886. None of them clashes with
     * the energy-label or period ids built in getPantallaForm.
     */
    companion object {
        const val TITLE = "Cont. eléctrico periodos"
        const val CODIGO_PANTALLA = 60386
        const val COMPONENTE_ORIGEN_SUMINISTRO = CODIGO_PANTALLA + 100
        const val COMPONENTE_TIPO_LECTURA = CODIGO_PANTALLA + 200
        const val COMPONENTE_FECHA = CODIGO_PANTALLA + 300
        const val COMPONENTE_OBSERVACIONES = CODIGO_PANTALLA + 400
        const val COMPONENTE_FOTOS = CODIGO_PANTALLA + 500

    }
}
