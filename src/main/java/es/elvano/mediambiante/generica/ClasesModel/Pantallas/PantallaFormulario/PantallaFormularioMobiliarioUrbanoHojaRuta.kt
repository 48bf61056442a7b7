/*
 * Defines a form screen for recording an action on a route sheet. It has a date field, linked
 * pickers for route sheet, management plan and action type, a photo, observations with speech
 * input, and hidden location and extra fields. getPantallaForm builds the layout, keying each
 * field by a base code plus the screen code, and the listener factories find fields by those same
 * sums. Changing the date stores it and starts a sync whose completion reloads the route sheets;
 * picking a route sheet reloads the plans, and picking a plan reloads the action types. Saving
 * goes through Database.insertJAROAJActuacionMobUrbano, and the upload sync covers the JaroajT and
 * JarajlT tables.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.Toast

import com.example.admincliente.biblsinterface.BiblSInterface
import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacion
import com.example.admincliente.biblsinterface.Utils.RowItem
import com.example.admincliente.biblsinterface.tables.JarajlT
import com.example.admincliente.biblsinterface.tables.JarlabT
import com.example.admincliente.biblsinterface.tables.JaroajT
import com.example.admincliente.biblsinterface.tables.JartlaT

import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm
import es.elvano.mediambiante.generica.Controller.Controller
import es.elvano.mediambiante.generica.ComponentView.TypeFechaHora
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.Dialog.DialogListado
import es.elvano.mediambiante.generica.Fragment.FormFragment
import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Sincronizaciones.Sincronizador
import es.elvano.mediambiante.generica.Utils.Utils
import es.elvano.mediambiante.generica.applications.a27.AplicacionMobiliarioUrbano

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList

/**
 * Passes 60375 to PantallaFormulario, but field ids below come from getCodigoPantalla(), so the
 * worked ids in these comments assume it yields 60375.
 */
class PantallaFormularioMobiliarioUrbanoHojaRuta : PantallaFormulario(60375) {


    /**
     * Ignores masExtras and paramAccion and builds the same form as the two-argument overload, so
     * extras given to this screen do not change its layout.
     */
    override fun getPantallaForm(
        context: Context,
        valor: String?,
        masExtras: LinkedList<IdentificadorValor>,
        paramAccion: ParamAccionAbrirPantallaForm?
    ): PantallaForm? {
        return getPantallaForm(context, valor)
    }

    fun getPantallaForm(
        context: Context,
        valor: String?
    ): PantallaForm? {
        // Every field id is a base code plus this value; with a screen code of 60375, the date
        // field gets 2300 + 60375 = 62675 and the route sheet field gets 2400 + 60375 = 62775.
        val idPantalla = getCodigoPantalla()
        val p = Pantalla.newInstance(idPantalla) as PantallaFormulario
        val pantallaForm = PantallaForm(p)
        pantallaForm.pieFCC = true
        pantallaForm.setTenerEnCuentaMyAppPosInicial(false)
        pantallaForm.isReiniciarFormAlEnviar = false
        // valor is kept as constant extra data on the form; it is the only caller input this
        // builder uses.
        pantallaForm.datosExtrasCtes = valor
        pantallaForm.titulo = TITLE
        pantallaForm.iconTitle = Utils.nombreIconoCache(CODIGO_ICONO_TITULO, context)
        pantallaForm.iconEnviar = Database.nombreIconoCache(CODIGO_BOTON_ENVIAR, context)


        //ELEMENTOS DE LA PANTALLA(GRIDS)
        val listPrincipal = LinkedList<ElementoPintarInterfaz>()
        // The first row holds only the date field, because componentesInterfaz is the list handed
        // to this row and nothing else is added to it.
        var elementoPintarInterfaz = ElementoPintarInterfaz()
        var componentesInterfaz = LinkedList<ComponenteInterfaz>()
        elementoPintarInterfaz.initWithComponentes(componentesInterfaz)
        listPrincipal.add(elementoPintarInterfaz)

        // FECHA HOJA RUTA
        var c: ComponenteInterfaz? = ComponenteInterfaz()
        // Required, editable date with no time part; its changes are handled by the listener from
        // getSelecterListenerCalendar, which matches this same id.
        c!!.idComponente = CODIGO_FECHA_HOJA_RUTA + idPantalla
        c.setTipo(5)
        c.titulo = context.getString(R.string.android_fecha_recogida)
        c.isObligatorio = true
        c.isSpeak = false
        c.setEditable(true)
        c.isMostrarHora = false;
        c.setExpandirElementoAncho(true)
        componentesInterfaz.add(c)


        // elementoPintarInterfaz now points at a second row, so every field from the route sheet
        // through the hidden fields lands in this row in insertion order.
        elementoPintarInterfaz = ElementoPintarInterfaz()
        elementoPintarInterfaz.initWithComponentes(LinkedList())
        listPrincipal.add(elementoPintarInterfaz)


        // HOJA DE RUTA
        c = ComponenteInterfaz()
        c.idComponente = CODIGO_CAMPO_HOJA_RUTA_SELECCIONADA + idPantalla
        c.setTipo(1)
        // Starts with no options; refreshHojasRuta fills it after a sync for the chosen date
        // completes.
        c.setElementos(LinkedList())
        c.isVisibleTitulo = true
        c.titulo = context.getString(R.string.android_hoja_ruta)
        c.isObligatorio = true
        elementoPintarInterfaz.componentesInterfaz.add(c)



        //CAMPO PLAN DE GESTION
        c = ComponenteInterfaz()
        // Filled by the route sheet listener in getSelecterListenerRowItem, or with every plan by
        // refreshPlanesGestion when the chosen route sheet has none.
        c.idComponente = CODIGO_CAMPO_PLAN_GESTION + idPantalla
        c.setTipo(1)
        c.setFiltroNumericoDefecto(false)
        c.isVisibleTitulo = true
        c.hideKeyboardIni = true
        c.titulo = context.getString(R.string.android_plan_gestion)
        c.isObligatorio = true
        c.isEditable = true
        elementoPintarInterfaz.componentesInterfaz.add(c)



        //CAMPO TIPO ACTUACION
        c = ComponenteInterfaz()
        // Multi-select action types; its options come from the plan listener, which queries by the
        // selected plan and sorts by den_tla.
        c.idComponente = CODIGO_CAMPO_TIPO_ACTUACION + idPantalla
        c.setTipo(10)
        c.isVisibleTitulo = true
        c.isExpandirElementoAlto = false
        c.titulo = (context.getString(R.string.android_tipo_actuacion))
        c.isObligatorio = true
        c.isEditable = true
        c.isVisible = true
        c.isSeleccionMultiple = true
        c.isTextoObjetoAsociadoAbajo = false
        elementoPintarInterfaz.componentesInterfaz.add(c)


        //CAMPO IMAGEN
        c = ComponenteInterfaz()
        c.idComponente = CODIGO_CAMPO_FOTO + idPantalla
        c.setTipo(4)
        c.setExpandirElementoAncho(true)
        c.titulo = context.getString(R.string.android_imagen)
        c.isObligatorio = false

        // The normal-mode icon goes in the centre, while the icon row holds the codecam, barcode
        // reading and camera icons in that order; mif is reused for the codecam icon, so the
        // centre icon stays a separate object.
        var ic: String?
        ic = Database.nombreIconoCache(CODIGO_ICONO_FOTO_MODO_NORMAL, context)
        var mif = MiIconoFoto(ic, 1, true, true, true)
        c.iconCenter = mif
        val mi1 = LinkedList<MiIconoFoto>()
        ic = Database.nombreIconoCache(CODIGO_ICONO_FOTO_MODO_CODECAM, context)
        mif = MiIconoFoto(ic, 1, true, true, true)
        val ic1 = Database.nombreIconoCache(CODIGO_ICONO_FOTO_MODO_LEER_CODIGOS_BARRAS, context)
        val mif1 = MiIconoFoto(ic1, 2, true, true, true)
        val ic3 = Database.nombreIconoCache(CODIGO_ICONO_FOTO_MODO_CAMARA_FOTO, context)
        val mif3 = MiIconoFoto(ic3, 3, true, true, true)
        mi1.add(mif)
        mi1.add(mif1)
        mi1.add(mif3)
        c.filaIconos = mi1

        elementoPintarInterfaz.componentesInterfaz.add(c)


        //CAMPO OBSERVACIONES
        c = ComponenteInterfaz()
        c.idComponente = CODIGO_CAMPO_OBSERVACIONES + idPantalla
        c.setTipo(3)
        c.titulo = context.getString(R.string.android_observaciones)
        c.isObligatorio = false
        c.isSpeak = true
        c.hideKeyboardIni = false
        // Speech input is on here, unlike the date field, and the microphone icon is looked up
        // from the icon cache by code.
        ic = Database.nombreIconoCache(CODIGO_ICONO_MICROFONO, context)
        c.iconMicrofono = ic
        elementoPintarInterfaz.componentesInterfaz.add(c)


        //LOCALIZACION
        c = ComponenteInterfaz()
        // Hidden location field; with a screen code of 60375 its id is 500 + 60375 = 60875.
        c.idComponente = CODIGO_CAMPO_LOCALIZACION + idPantalla
        c.setTipo(6)
        c.titulo = context.getString(R.string.android_localizacion)
        c.isVisible = false
        c.isObligatorio = false
        c.typeInputText = 5
        elementoPintarInterfaz.componentesInterfaz.add(c)

        // CAMPOS OCULTOS
        try {
            // Each hidden field sits in its own try block, so if building one fails, only its
            // stack trace is printed and the other two are still added.
            c = createCampoOculto(idPantalla, 601)
            elementoPintarInterfaz.componentesInterfaz.add(c)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            c = createCampoOculto(idPantalla, 602)
            elementoPintarInterfaz.componentesInterfaz.add(c)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            c = createCampoOculto(idPantalla, 603)
            elementoPintarInterfaz.componentesInterfaz.add(c)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        pantallaForm.elementosPintarInterfaz = listPrincipal;
        return pantallaForm;
    }

    /**
     * Builds a hidden, non-editable type 6 field with an empty default and id idComponente +
     * idPantalla; for 601 and 60375 that is 60976.
     */
    private fun createCampoOculto(idPantalla: Int, idComponente: Int): ComponenteInterfaz {
        return ComponenteInterfaz().also {
            it.idComponente = idComponente + idPantalla
            it.setTipo(6)
            it.isVisibleTitulo = true
            it.isVisible = false
            it.setEditable(false)
            it.valorDefecto = ""
        }
    }

    /**
     * Both tables are wrapped with 0; a null tagDB yields an empty list, so no table is listed for
     * upload for this screen.
     */
    override fun getListTablesSyncSubirDatos(tagDB: String?): List<TablaEditor?> {
        val tablas: MutableList<TablaEditor?> = ArrayList()
        if (tagDB != null) {
            val tablaJaroaj = JaroajT.getInstance(tagDB)
            tablas.add(TablaEditor(tablaJaroaj, 0))
            val tablaJarajl = JarajlT.getInstance(tagDB)
            tablas.add(TablaEditor(tablaJarajl, 0))
        }
        return tablas
    }


    override fun insertarPrivado(
        form: PantallaForm?,
        mapForm: HashMap<ComponenteInterfaz, Any?>?,
        activity: Activity?,
        tagDB: String?,
        observacionTransmision: String?
    ): Boolean {
        // Hands the whole insert to Database with true as the last argument. A null form throws
        // NullPointerException at the !! before any database call, and observacionTransmision is
        // not passed on.
        return Database.insertJAROAJActuacionMobUrbano(
            form!!,
            mapForm,
            activity,
            tagDB,
            true
        )
    }

    /**
     * Returns a listener only for the route sheet and plan fields, matched by base code plus
     * screen code; every other component gets null.
     */
    override fun getSelecterListenerRowItem(
        c: ComponenteInterfaz,
        context: Activity,
        formListener: FormFragment.FormListener,
        tagDB: String?
    ): DialogListado.SelectedListener? {

        val idPantalla = getCodigoPantalla()
        var selecteds: DialogListado.SelectedListener? = null


        if (c.idComponente == idPantalla + CODIGO_CAMPO_HOJA_RUTA_SELECCIONADA) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val sr = LanzadorPantallas.ListenerStartActivityForResult { intent, requestCode ->
                context.startActivityForResult(intent, requestCode)
            }
            selecteds = object : DialogListado.SelectedListener {
                override fun getSelecteds(): LinkedList<RowItem?>? {
                    return null
                }

                override fun onSelected(
                    selecionTemporal: RowItem?,
                    isSeleccionTotal: Boolean,
                    isMultipleChoice: Boolean,
                    selections: RowItem?
                ) {
                    // A null temporary selection is ignored; otherwise the plans tied to the
                    // chosen route sheet's associated string are read, sorted by den_lab
                    // ascending, and pushed into the plan field with the empty flag taken from the
                    // result.
                    if (selecionTemporal != null) {
                        val lista = Database.getJARLABById(
                            selecionTemporal.objetoAsociadoString,
                            JarlabT.JardinLaboresColumn.den_lab.name + " ASC",
                            context
                        )
                        formListener.refrescaComponenteRowItem(
                            idPantalla + CODIGO_CAMPO_PLAN_GESTION,
                            lista,
                            null,
                            lista.isEmpty(),
                            true
                        )
                        // With no plans for this route sheet, the action type is cleared too, so
                        // no stale types stay, and the plan field offers the plans of every route
                        // sheet instead.
                        if (lista.isEmpty()) {
                            clearFieldTipoActuacion(formListener)
                            refreshPlanesGestion(formListener, context)
                        }
                    }
                }

                // Deselecting does nothing here, so the plan and action type fields keep what they
                // last showed.
                override fun onUnselected(
                    seleccionado: RowItem,
                    isSeleccionTotal: Boolean,
                    isMultipleChoice: Boolean
                ) {
                }
            }

        }

        if (c.idComponente == idPantalla + CODIGO_CAMPO_PLAN_GESTION) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val sr = LanzadorPantallas.ListenerStartActivityForResult { intent, requestCode ->
                context.startActivityForResult(intent, requestCode)
            }
            selecteds = object : DialogListado.SelectedListener {
                override fun getSelecteds(): LinkedList<RowItem?>? {
                    return null
                }

                override fun onSelected(
                    selecionTemporal: RowItem?,
                    isSeleccionTotal: Boolean,
                    isMultipleChoice: Boolean,
                    selections: RowItem?
                ) {
                    // Loads the action types for the chosen plan, sorted by den_tla ascending;
                    // unlike the route sheet case, an empty result does not clear or refill any
                    // other field.
                    if (selecionTemporal != null) {
                        val lista = Database.getJARTLAByPlanGestion(
                            selecionTemporal.objetoAsociadoString,
                            JartlaT.ColumnasTla.den_tla.name + " ASC",
                            context
                        )
                        formListener.refrescaComponenteRespuestaSpinnerGridview(
                            idPantalla + CODIGO_CAMPO_TIPO_ACTUACION,
                            lista,
                            null,
                            lista.isEmpty(),
                            true
                        )
                    }
                }

                override fun onUnselected(
                    seleccionado: RowItem,
                    isSeleccionTotal: Boolean,
                    isMultipleChoice: Boolean
                ) {
                }
            }


        }
        return selecteds
    }




    /**
     * Database tag read when the date listener runs. getIconoNombre sets it, and each call to
     * getSelecterListenerCalendar overwrites it with MyApp.etiquetaElegidaNombre, so the sync uses
     * whichever value was set last.
     */
    var etiquetaBBDD: String? = null
    override fun getSelecterListenerCalendar(
        c: ComponenteInterfaz?,
        activity: Context?,
        formListener: FormFragment.FormListener?
    ): TypeFechaHora.ChangeListener? {

        // Only the date field gets a change listener; other components get null, and a null c
        // throws at c!!.
        val idPantalla = getCodigoPantalla()
        val idComponenteHojaRuta = idPantalla + CODIGO_FECHA_HOJA_RUTA
        etiquetaBBDD = MyApp.etiquetaElegidaNombre
        return if (c!!.idComponente == idComponenteHojaRuta) {
            TypeFechaHora.ChangeListener { _, _ ->
                var dateCalendar = Utils.getObjetoAsociadoCalendar(
                    Utils.getObjetoAsociadoRespuesta(idComponenteHojaRuta, formListener!!.respuestas)
                )
                // The date is read back from the form answers rather than from the callback
                // arguments, then stored in milliseconds with the date field id as key.
                AppPreferenceManager.setDateHojaRutaAppMobUrbano(
                    activity,
                    idComponenteHojaRuta.toString(),
                    dateCalendar.getTimeInMillis()
                )
                // Support parameters are loaded on one AplicacionMobiliarioUrbano instance, while
                // the sync below is given a fresh instance.
                val appSql = AplicacionMobiliarioUrbano()
                appSql.getSoporteParametros(etiquetaBBDD, activity)
                val listener: BiblSInterface.SincronizacionListener = object : BiblSInterface.SincronizacionListener {
                    override fun onComplete(
                        code: Int,
                        response: String?
                    ) {
                        // Completion ignores code and response, so any finished sync, successful
                        // or not, triggers a route sheet reload.
                        refreshHojasRuta(formListener, activity)
                    }

                    override fun enviarLog(
                        activity: Context,
                        tipolog: String
                    ) {
                        Controller.enviarLog(activity, tipolog)
                    }
                }
                // The progress and notification callbacks are empty, so the toast and the final
                // reload are the only visible feedback.
                Sincronizador.sincronizarPantallaFormulario(
                    activity,
                    listener,
                    AplicacionMobiliarioUrbano(),
                    etiquetaBBDD,
                    object : NotificadorSinronizacion {
                        override fun progreso(contenido: String?, len: Int, percent: Int) {
                        }

                        override fun notifica(
                            titulo: String?,
                            contenido: String?
                        ) {
                        }
                    })
                // Shown once sincronizarPantallaFormulario returns, independent of the onComplete
                // callback.
                Toast.makeText(activity, "Obteniendo datos...", Toast.LENGTH_SHORT).show()
            }
        } else null
    }

    /**
     * Reloads all route sheets into their field and keeps the field's current editable state,
     * falling back to true when the field or listener is missing. The query runs on the calling
     * thread and only the UI update is posted to MyApp.activityActual, so the sync callback can
     * call it. With no route sheets, the plan and action type fields are emptied as well, so they
     * don't keep options for a route sheet that is no longer listed.
     */
    fun refreshHojasRuta(
        formListener: FormFragment.FormListener?,
        activity: Context?
    ) {
        val idCampi = getCodigoPantalla() + CODIGO_CAMPO_HOJA_RUTA_SELECCIONADA
        val componenteHoja = formListener?.getComponenteInterfaz(idCampi)
        val editable = componenteHoja?.isEditable ?: true

        val rowitems = Database.getHojasRuta("", activity)
        val vacio = rowitems.isEmpty()
        MyApp.activityActual.runOnUiThread {
            formListener?.refrescaComponenteRowItem(
                idCampi,
                rowitems,
                null,
                vacio,
                editable
            )
        }
        if (vacio) {
            clearFieldPlanGestion(formListener)
            clearFieldTipoActuacion(formListener)
        }
    }

    /**
     * Empties the plan field on the UI thread, passing true for both flags; a null formListener
     * turns it into a no-op.
     */
    private fun clearFieldPlanGestion(formListener: FormFragment.FormListener?) {

        val idComponente = getCodigoPantalla() + CODIGO_CAMPO_PLAN_GESTION
        MyApp.activityActual.runOnUiThread {
            formListener?.refrescaComponenteRowItem(idComponente, LinkedList<RowItem>(), null, true, true)
        }
    }

    /**
     * Same as clearFieldPlanGestion but for the action type field, which also goes through
     * refrescaComponenteRowItem even though the plan listener fills it through
     * refrescaComponenteRespuestaSpinnerGridview.
     */
    private fun clearFieldTipoActuacion(formListener: FormFragment.FormListener?) {

        val idComponente = getCodigoPantalla() + CODIGO_CAMPO_TIPO_ACTUACION
        MyApp.activityActual.runOnUiThread {
            formListener?.refrescaComponenteRowItem(idComponente, LinkedList<RowItem>(), null, true, true)
        }
    }

    /**
     * Fills the plan field with every plan from Database.getPlanesGestion, not only those of one
     * route sheet; it runs only when the selected route sheet has no plans.
     */
    private fun refreshPlanesGestion(formListener: FormFragment.FormListener?, activity: Context?) {
        val idComponente = getCodigoPantalla() + CODIGO_CAMPO_PLAN_GESTION
        val rowitems = Database.getPlanesGestion(activity)

        MyApp.activityActual.runOnUiThread{

            formListener?.refrescaComponenteRowItem(
                idComponente,
                rowitems,
                null,
                true,
                true
            )
        }
    }



    /**
     * Ignores context and returns the fixed title, the same one set on the built form.
     */
    override fun getTitulo(context: Context?): String? {
        return TITLE
    }

    /**
     * Besides returning the icon name for code 40555, stores tagDB in etiquetaBBDD, which the date
     * listener later reads.
     */
    override fun getIconoNombre(context: Context?, tagDB: String?): String? {
        this.etiquetaBBDD = tagDB
        return Database.nombreIconoCache(40555, context)
    }

    companion object {
        const val TITLE: String = "Actuacion hoja de ruta"
        const val EXTRA_JAR_EJL: Int = 14;
        const val EXTRA_DIR: Int = 13;
        const val EXTRA_TEJ: Int = 12;


        /**
         * Icon codes here and below are resolved to names through the icon cache in Database or
         * Utils.
         */
        private const val CODIGO_BOTON_ENVIAR: Int = 20053;

        //TITULO FORM
        private const val CODIGO_ICONO_TITULO: Int = 20100;

        // FOTOS
        private const val CODIGO_ICONO_FOTO_MODO_NORMAL: Int = 20132;
        private const val CODIGO_ICONO_FOTO_MODO_CODECAM: Int = 20131;
        private const val CODIGO_ICONO_FOTO_MODO_LEER_CODIGOS_BARRAS: Int = 20058;
        private const val CODIGO_ICONO_FOTO_MODO_CAMARA_FOTO: Int = 20057;

        // MICROFONO
        private const val CODIGO_ICONO_MICROFONO: Int = 20055;

        //CAMPOS FORM

        private const val CODIGO_FECHA_HOJA_RUTA: Int = 2300;

        /**
         * The field codes are offsets added to the screen code to form component ids, and the
         * listeners compare against the same sums, so changing one changes both the built field
         * and the listener match.
         */
        private const val CODIGO_CAMPO_HOJA_RUTA_SELECCIONADA: Int = 2400;

        private const val CODIGO_CAMPO_PLAN_GESTION: Int = 1900;

        private const val CODIGO_CAMPO_TIPO_ACTUACION: Int = 2200;

        private const val CODIGO_CAMPO_FOTO: Int = 2000;

        private const val CODIGO_CAMPO_OBSERVACIONES: Int = 2100;

        private const val CODIGO_CAMPO_LOCALIZACION: Int = 500;
    }

}
