/*
 * Builds a form screen for reading a counter. getPantallaForm lays out rows of
 * ElementoPintarInterfaz holding these components: date and time, a counter list, start and final
 * accumulator values, notes and an image. insertarPrivado passes the answers to
 * Database.insertPRDVSU. getPreferencias supplies settings keyed by codigoPantalla offsets, and
 * the builder reads them back for the counter and start fields. Selecting a counter in the list
 * triggers the listener from getSelecterListenerRowItem, which refreshes the start and final
 * fields from the matching supply record. The offsets +100 to +400 match the hard-coded IDs 60418
 * to 60718 only while codigoPantalla is 60318.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario

import android.app.Activity
import android.content.Context
import android.util.Log

import com.example.admincliente.biblsinterface.Utils.RowItem
import com.example.admincliente.biblsinterface.tables.PrddvsT
import com.example.admincliente.biblsinterface.tables.PrdvsuT

import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.Dialog.DialogListado
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto
import es.elvano.mediambiante.generica.Fragment.FormFragment
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils

import java.util.Calendar
import java.util.LinkedList

/**
 * Passes 60318 to PantallaFormulario. Each component ID below is 60318 plus a multiple of 100.
 */
class PantallaFormularioNuevoContSalida : PantallaFormulario(60318) {


    override fun getIconoNombre(context: Context, etiquetaBBDD: String): String? {
        // The database tag is ignored. The icon comes from fixed code 20128, the same code the
        // title icon uses in getPantallaForm, which fetches it through Utils instead.
        return Database.nombreIconoCache(20128, context)
    }

    override fun getTitulo(context: Context): String {
        return context.getString(R.string.android_app_contadores_salida)
    }

    override fun getListTablesSyncSubirDatos(etiquetaBBDD: String): List<TablaEditor>? {
        // Returns PrdvsuT and then PrddvsT for the given tag, each wrapped in TablaEditor with 0
        // as its second argument.
        val r = arrayListOf<TablaEditor>()
        r.add(TablaEditor(PrdvsuT.getInstance(etiquetaBBDD), 0))
        r.add(TablaEditor(PrddvsT.getInstance(etiquetaBBDD), 0))

        return r
    }


    @Throws(ExcepcionParametroIncorrecto::class)
    public override fun insertarPrivado(
        pantalla: PantallaForm,
        respuestas: HashMap<ComponenteInterfaz, Any?>,
        activityPadre: Activity,
        etiquetaBBDD: String,
        extra: String?
    ): Boolean {

        // All inserting is delegated. extra is ignored, and the Boolean result and any exception
        // thrown come straight from insertPRDVSU.
        return Database.insertPRDVSU(pantalla, respuestas, activityPadre, etiquetaBBDD)
    }

    override fun getPantallaForm(
        context: Context,
        etiqueta: String?,
        campos_obligatorios: LinkedList<IdentificadorValor?>?,
        parametros: ParamAccionAbrirPantallaForm?
    ): PantallaForm? {
        // etiqueta, campos_obligatorios and parametros are ignored, so every call builds the same
        // layout from the context alone.
        return getPantallaForm(context)
    }


    fun getPantallaForm(context: Context): PantallaForm? {
        Database.getNombresListasImavli("", context)

        // The form wraps a fresh instance from Pantalla.newInstance(60318), not this object, and
        // the preference lookups below go through that instance.
        val pantallaForm = PantallaForm(Pantalla.newInstance(60318) as PantallaFormulario)

        pantallaForm.setPieFCC(true)
        pantallaForm.setTitulo(context.getString(R.string.android_suministros_nueva_salida_title))
        pantallaForm.setIconTitle(Utils.nombreIconoCache(20128, context))
        pantallaForm.setIconEnviar(Database.nombreIconoCache(20053, context))
        // nivel_1 holds the top-level rows in display order. Several blocks below append to
        // whichever row is currently last, so the order of the blocks decides which row each
        // component lands in.
        var nivel_1 = LinkedList<ElementoPintarInterfaz>()


        // NIVEL 1

        //FecHora
        run {
            // First row: a component-list element that ends up holding both the date field and the
            // counter field.
            var elemento_pintar_interfaz = ElementoPintarInterfaz()
            elemento_pintar_interfaz.initWithComponentes(LinkedList<ComponenteInterfaz?>())
            nivel_1.add(elemento_pintar_interfaz)

            var componenteInterfaz = ComponenteInterfaz()
            // 60418 is codigoPantalla+100 when the code is 60318, so getValorInicialFecha fills
            // this read-only field with the current time.
            componenteInterfaz.setIdComponente(60418)
            componenteInterfaz.setTipo(5)
            componenteInterfaz.setTitulo(context.getString(R.string.android_fecha_hora))
            componenteInterfaz.setObligatorio(true)
            componenteInterfaz.setSpeak(false)
            componenteInterfaz.setEditable(false)
            componenteInterfaz.setVisible(true)
            elemento_pintar_interfaz.getComponentesInterfaz().add(componenteInterfaz)
        }


        //CONTADOR
        run {
            try {
                // Loads the counter rows with a null first argument. Any exception in this try
                // block, including the preference cast below, is printed and rethrown as
                // ExcepcionFaltanListados.
                val lecturaContadorSalida: LinkedList<RowItem?> = Database.getPrdsumLecturaContadorSalida(
                    null,
                    context
                )
                val componenteInterfaz: ComponenteInterfaz =
                    ComponenteInterfaz().apply {
                        // 60518 equals codigoPantalla+200 for 60318. That is the key
                        // getPreferencias stores the reading-mode setting under, and the ID
                        // getSelecterListenerRowItem attaches its listener to.
                        setIdComponente(60518)
                        setTipo(1)
                        setFiltroNumericoDefecto(true)
                        setElementos(lecturaContadorSalida)
                        setTitulo(context.getString(R.string.android_contador))
                        setFiltroNumericoDefecto(false)
                        setObligatorio(true)
                        // If the map has no entry for this ID, the null cannot be cast to a
                        // non-null LinkedList, and the failure surfaces as
                        // ExcepcionFaltanListados.
                        var hashPrefereciascomp =
                                        pantallaForm.getPantallaFormulario().getPreferencias(context).get(getIdComponente())
                                var ll =
                                        hashPrefereciascomp as LinkedList<CampoPreferencias>
                        getConfiguracionesPreferencias().addAll(ll)
                    }

                // The counter goes into the last row, which at this point is the date row, so the
                // date and the counter share one element.
                nivel_1.get(nivel_1.size - 1).getComponentesInterfaz()
                    .add(componenteInterfaz)


            } catch (excepcion: Exception) {
                excepcion.printStackTrace()
                throw ExcepcionFaltanListados("Lista Contadores no encontrada")
            }

            //VALORES
            var elemento_pintar_interfaz = ElementoPintarInterfaz()
            // Second row: a full-width element split into horizontal columns. fila keeps a
            // reference to it so the columns can be added below.
            elemento_pintar_interfaz.setExpandirElementoAncho(true)
            elemento_pintar_interfaz.initWithElementosHorizontales(LinkedList<ElementoPintarInterfaz>())
            nivel_1.add(elemento_pintar_interfaz)
            var fila = nivel_1.get(nivel_1.size - 1)

            run {
                // Left column with weight 0.5. It must exist before the start field is built,
                // because that field is placed in whichever column is last.
                var elemento_pintar_interfaz = ElementoPintarInterfaz()
                elemento_pintar_interfaz.initWithComponentes(LinkedList<ComponenteInterfaz?>())
                elemento_pintar_interfaz.setExpandirElementoAncho(true)
                elemento_pintar_interfaz.setNumeroExpansion(0.5f)
                fila.getElementosHorizontales().add(elemento_pintar_interfaz)
            }

            //INICIO
            run {


                val componenteInterfaz = ComponenteInterfaz().apply {
                    setIdComponente(60618)

                // Obtenemos hashPreferencias específico para este componente
                val hashPreferencias = pantallaForm.getPantallaFormulario().getPreferencias(context)
                val ll = hashPreferencias.get(getIdComponente())
                ll?.forEach { preference ->
                    Log.i(TAG, "$preference")
                }
                    // Reads a stored flag under a key built from codigoPantalla+16. Any value
                    // other than "1", including the default "0", keeps the 0.01 minimum below.
                    val prefPermitirInput =
                        AppPreferenceManager.getValueStringGeneric(context, "temp_${codigoPantalla+16}_acumulador_salida", "0")=="1"

                    setTipo(6)
                    setTitulo(context.getString(R.string.android_cont_acu_salida))
                    // Without braces, only setValorMinimo depends on the flag and every later
                    // setter always runs. When the flag is "1", no minimum is set here.
                    if(!prefPermitirInput)
                    setValorMinimo(0.01)
                    setHint("000.00")
                    setNumeroDecimales(2)
                    // 9.9999999999E8 is 999999999.99.
                    setValorMaximo(9.9999999999E8)
                    setAlineacion(5)
                    setObligatorio(true)
                    setSpeak(false)
                    setEditarEnGrande(true)
                    setTamanioTexto(20f)
                    setEditable(true)
                    setTypeInputText(6)
                    setExpandirElementoAncho(true)
                    setNumeroExpansion(0.5f)

                }

                // The start field goes into the last column, which is still the left one because
                // the right column is only added in the next block.
                fila.getElementosHorizontales().get(fila.getElementosHorizontales().size - 1)
                    .getComponentesInterfaz().add(componenteInterfaz)
            }
            run {
                // Right column, also weight 0.5, which receives the final field below.
                var elemento_pintar_interfaz = ElementoPintarInterfaz()
                elemento_pintar_interfaz.initWithComponentes(LinkedList<ComponenteInterfaz?>())
                elemento_pintar_interfaz.setExpandirElementoAncho(true)
                elemento_pintar_interfaz.setNumeroExpansion(0.5f)
                fila.getElementosHorizontales().add(elemento_pintar_interfaz)
            }


            //FINAL
            run {
                var componenteInterfaz = ComponenteInterfaz()
                // 60718 equals codigoPantalla+400, which the counter listener refreshes with
                // cde_sum. Unlike the start field, this one is optional and takes 0.0 up to
                // 9999999.99.
                componenteInterfaz.setIdComponente(60718)
                componenteInterfaz.setTipo(6)
                componenteInterfaz.setTitulo(context.getString(R.string.android_cont_acu_descargas))
                componenteInterfaz.setValorMinimo(0.0)
                componenteInterfaz.setHint("000.00")
                componenteInterfaz.setValorMaximo(9999999.99)
                componenteInterfaz.setNumeroDecimales(2)
                componenteInterfaz.setAlineacion(5)
                componenteInterfaz.setObligatorio(false)
                componenteInterfaz.setSpeak(false)
                componenteInterfaz.setTamanioTexto(20f)
                componenteInterfaz.setEditarEnGrande(true)
                componenteInterfaz.setEditable(true)
                componenteInterfaz.setTypeInputText(6)

                componenteInterfaz.setExpandirElementoAncho(true)
                componenteInterfaz.setNumeroExpansion(0.5f)

                fila.getElementosHorizontales().get(fila.getElementosHorizontales().size - 1)
                    .getComponentesInterfaz().add(componenteInterfaz)
            }

        }

        //OBSERVACIONES
        run {
            // Third row. It holds the notes field and, through the last-row lookup further down,
            // the image field as well.
            var elemento_pintar_interfaz = ElementoPintarInterfaz()
            elemento_pintar_interfaz.initWithComponentes(LinkedList<ComponenteInterfaz?>())
            nivel_1.add(elemento_pintar_interfaz)

            var componenteInterfaz = ComponenteInterfaz()
            componenteInterfaz.setIdComponente(60818)
            componenteInterfaz.setTipo(3)
            componenteInterfaz.setTitulo(context.getString(R.string.android_observaciones))
            componenteInterfaz.setObligatorio(false)
            componenteInterfaz.setSpeak(true)
            // Notes accept speech input, shown with the microphone icon from code 20055.
            componenteInterfaz.setIconMicrofono(Database.nombreIconoCache(20055, context))
            elemento_pintar_interfaz.getComponentesInterfaz().add(componenteInterfaz)
        }

        //IMAGEN
        run {
            var componenteInterfaz = ComponenteInterfaz()
            componenteInterfaz.setIdComponente(60918)
            componenteInterfaz.setTipo(4)
            componenteInterfaz.setExpandirElementoAncho(true)
            componenteInterfaz.setTitulo(context.getString(R.string.android_imagen))
            componenteInterfaz.setObligatorio(false)
            componenteInterfaz.setIconCenter(
                MiIconoFoto(
                    Database.nombreIconoCache(
                        20132,
                        context
                    ), 1, true, true, true
                )
            )
            componenteInterfaz.setFilaIconos(
                LinkedList<MiIconoFoto>(
                    listOf<MiIconoFoto>(
                        MiIconoFoto(
                            Database.nombreIconoCache(
                                20131,
                                context
                            ), 1, true, true, true
                        ), MiIconoFoto(
                            Database.nombreIconoCache(
                                20058,
                                context
                            ), 2, true, true, true
                        ), MiIconoFoto(
                            Database.nombreIconoCache(
                                20057,
                                context
                            ), 3, true, true, true
                        ), MiIconoFoto(
                            Database.nombreIconoCache(
                                20056,
                                context
                            ), 6, true, true, true
                        )
                    )
                )
            )
            // The image is added to the last row, which is the notes row, so notes and image share
            // one element.
            nivel_1.get(nivel_1.size - 1).getComponentesInterfaz().add(componenteInterfaz)
        }


        //FIN
        pantallaForm.setElementosPintarInterfaz(nivel_1)
        return pantallaForm
    }

    override fun getPreferencias(context: Context): HashMap<Int, LinkedList<CampoPreferencias>> {
        // Builds a new map on each call, keyed by component ID: codigoPantalla+200 holds the
        // counter's reading mode and +300 holds the start field's input setting.
        val idPantalla: Int = codigoPantalla
        val r = HashMap<Int, LinkedList<CampoPreferencias>>()
        run {
            val idComponente = idPantalla + 200
            val cp = CampoPreferencias().apply {
                setIdAsociado(1)
                setNombreMostrar(context.getString(R.string.android_modo_lectura_campo) + "Contador " + context.getString(R.string.android_en_contadores_salida))
                setEtiqueta("pre_app_configuracion_campo_${codigoPantalla}_contador")
                // "2" is the first entry of setValoresOpciones, so by default the first label, the
                // plain list mode, is selected.
                setValorDefault("2")
                setOpcionesMostrar(
                    arrayOf(
                        context.getString(R.string.android_desplegable),
                        context.getString(R.string.android_modo_lectura_nfc),
                        context.getString(R.string.android_desplegable_o_nfc),
                        "Rfid 125 Mini",
                        context.getString(R.string.android_desplegable_o_rfid_125_mini),
                        "Rfid 125 Chafon",
                        context.getString(R.string.android_desplegable_o_rfid_125_chafon),
                        "Rfid 134 Chafon",
                        context.getString(R.string.android_desplegable_o_rfid_134_chafon),
                        "Rfid Moba Btr2",
                        context.getString(R.string.android_desplegable_o_rfid_moba_btr2),
                    )
                )
                // Eleven values pair by position with eleven labels, so both arrays must keep the
                // same length and order.
                setValoresOpciones(
                    arrayOf("2", "3", "6", "8", "10", "12", "14", "13", "15", "16", "17")
                )
            }

            val prefSalida = LinkedList<CampoPreferencias>()
            prefSalida.add(cp)
            // Each map entry is a list with a single element.
            val lista = LinkedList(setOf(cp))
            r.put(idComponente, lista)
        }

        run {
            val idComponente = idPantalla + 300

            val prefPermitirInput = CampoPreferencias().apply {
                setIdAsociado(16)
                setNombreMostrar(context.getString(R.string.android_permitir_input_0))
                setValorDefault("0")
                // getPantallaForm reads a key made of "temp_" followed by this same text.
                setEtiqueta("${codigoPantalla+16}_acumulador_salida")
                setOpcionesMostrar(arrayOf(
                    context.getString(R.string.android_si),
                    context.getString(R.string.android_no)
                ))
                // "1" pairs with yes and "0" with no. Only "1" removes the 0.01 minimum on the
                // start field.
                setValoresOpciones(arrayOf("1","0"))
            }
            Log.i(TAG, "$prefPermitirInput")
            val lista = LinkedList(setOf(prefPermitirInput))
            r.put(idComponente, lista)
        }



        return r
    }

    override fun getSelecterListenerRowItem(
        c: ComponenteInterfaz,
        context: Activity,
        formListener: FormFragment.FormListener,
        valor: String?
    ): DialogListado.SelectedListener? {
        var r: DialogListado.SelectedListener? = null
        val codigoFormulario = codigoPantalla
        // Only the counter component (codigoPantalla+200) gets a listener; every other component
        // gets null.
        if (c.getIdComponente() == codigoFormulario + 200) {
            r = object : DialogListado.SelectedListener {
                override fun getSelecteds(): LinkedList<RowItem>? {
                    return null
                }

                override fun onSelected(
                    idrowItemSeleccionado: RowItem?,
                    umbralSuperado: Boolean,
                    automatico: Boolean,
                    rowItemAnterior: RowItem?
                ) {
                    if (idrowItemSeleccionado != null) {
                        // The selected row's objetoAsociadoString is used as the ID for the supply
                        // lookup. If the row or the record is null, nothing is refreshed.
                        val prduc_supply = Database.getPrdsumSimpliById(
                            idrowItemSeleccionado.objetoAsociadoString, context
                        )
                        val idCampo1 = codigoFormulario + 300
                        if (prduc_supply != null) {
                            // The start field (+300) gets cam_sum and the final field (+400) gets
                            // cde_sum, each falling back to false when null. For example, cam_sum
                            // null and cde_sum true refresh +300 with false and +400 with true.
                            formListener.refrescaComponente(
                                "", idCampo1, (prduc_supply.cam_sum ?: false), null, false
                            )
                        }
                        val idCampo2 = codigoFormulario + 400
                        if (prduc_supply != null) {
                            formListener.refrescaComponente(
                                "", idCampo2, (prduc_supply.cde_sum ?: false), null, false
                            )
                        }
                    }
                }

                override fun onUnselected(
                    idrowItemDeseleccionado: RowItem,
                    automatico: Boolean,
                    deseleccionarYSalir: Boolean
                ) {
                    // Deselection refreshes the start (+300) and final (+400) components with a
                    // null value.
                    formListener.refrescaComponente("", codigoFormulario + 300, null, null, false)
                    formListener.refrescaComponente("", codigoFormulario + 400, null, null, false)
                }
            }
        }
        return r
    }

    override fun getValorInicialFecha(c: ComponenteInterfaz, context: Context): Calendar? {
        var r: Calendar? = null
        val codigoFormulario = codigoPantalla
        // For a code of 60318 this is 60418, the read-only date field. Every other component
        // returns null.
        val idFecha = codigoFormulario + 100
        //SI ES EL ID DE FECHA CREAMOS UNA CALENDAR CON LA FECHA ACTUAL
        if (c.getIdComponente() == idFecha) {
            r = Calendar.getInstance()
        }
        return r
    }
    companion object{
        /**
         * Log tag for the preference logging in getPantallaForm and getPreferencias. At 20
         * characters it stays within Android's older 23-character tag limit.
         */
        private const val TAG = "PantFormNuevoContSal"
    }
}
