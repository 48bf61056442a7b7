/*
 * Builds, wires and saves a form that records an action on one urban element, identified by the
 * constant extra data string. getPantallaForm looks that element up and adds, in order, a locked
 * selector prefilled with it, a list of JARLAB rows matching its type, a multi-select action grid,
 * images, spoken observations, and hidden location, address and element fields. Every component id
 * is codigoPantalla plus a fixed offset. getSelecterListenerRowItem relies on the same offsets:
 * picking a row in the 1900 list reloads the 2200 grid, and unselecting clears it. insertarPrivado
 * saves the answers, and getListTablesSyncSubirDatos names the tables to upload.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater

import com.example.admincliente.biblsinterface.Utils.RowItem
import com.example.admincliente.biblsinterface.tables.JarajlT
import com.example.admincliente.biblsinterface.tables.JarlabT
import com.example.admincliente.biblsinterface.tables.JaroajT
import com.example.admincliente.biblsinterface.tables.JartlaT

import es.elvano.bibl.bd.TablaBase
import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.Dialog.DialogListado
import es.elvano.mediambiante.generica.Fragment.FormFragment
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils

import java.util.LinkedList

class PantallaFormularioAccionMobiliarioUrbano: PantallaFormulario(60374) {

    override fun getTitulo(context: Context?): String {
        return TITLE
    }

    override fun getIconoNombre(context: Context?, datosExtras: String?): String {
        return Database.nombreIconoCache(20181, context)
    }

    /**
     * With no extra data this returns an empty list. Otherwise it returns the JAROAJ and then the
     * JARAJL table for that extra data, both wrapped with 0.
     */
    override fun getListTablesSyncSubirDatos(datosExtras: String?): List<TablaEditor> {
        val listtableSync: MutableList<TablaEditor> = ArrayList()
        if (datosExtras != null){
            val tJaroaj: TablaBase = JaroajT.getInstance(datosExtras)
            val tJarajl: TablaBase = JarajlT.getInstance(datosExtras)

            listtableSync.add(TablaEditor(tJaroaj, 0))
            listtableSync.add(TablaEditor(tJarajl, 0))
        }

        return listtableSync
    }


    override fun insertarPrivado(
            pantallaFormulario: PantallaForm?,
            mapRespuestas: HashMap<ComponenteInterfaz, Any?>?,
            contexto: Activity?,
            idUsuario: String?,
            sincroIn: String?
    ): Boolean {
        // sincroIn is not passed on, and a null form throws here because of the !! operator.
        return Database.insertJAROAJActuacionMobUrbano(pantallaFormulario!!, mapRespuestas, contexto, idUsuario, false)
    }

    /**
     * masExtras and param are ignored, so the result depends only on the context and the constant
     * extra data.
     */
    override fun getPantallaForm(context: Context, datosExtrasCtes: String?, masExtras: LinkedList<IdentificadorValor?>, param: ParamAccionAbrirPantallaForm): PantallaForm? {
        return getPantallaForm(context, datosExtrasCtes)
    }

    fun getPantallaForm(context: Context, datosExtrasCtes: String?): PantallaForm? {
        val codigoPantalla = codigoPantalla
        // The cast throws ClassCastException if Pantalla.newInstance returns a screen that is not
        // a PantallaFormulario for this code.
        val pantallaFormulario = PantallaForm((Pantalla.newInstance(codigoPantalla) as PantallaFormulario))
        pantallaFormulario.setPieFCC(true)
        pantallaFormulario.setTenerEnCuentaMyAppPosInicial(false)
        pantallaFormulario.setReiniciarFormAlEnviar(false)
        pantallaFormulario.setDatosExtrasCtes(datosExtrasCtes)
        pantallaFormulario.setTitulo(TITLE)
        pantallaFormulario.setIconTitle(Utils.nombreIconoCache(20100, context))
        pantallaFormulario.setIconEnviar(Database.nombreIconoCache(20053, context))

        val elementos: LinkedList<ElementoPintarInterfaz> = LinkedList()
        val elem = ElementoPintarInterfaz()
        val componentes: LinkedList<ComponenteInterfaz> = LinkedList()

        // Every component below goes into this single element, and the order of the adds is the
        // order the components are held in.
        elem.initWithComponentes(componentes)
        elementos.add(elem)


        //SELECCIONAR
        val c0 = ComponenteInterfaz()
        c0.idComponente = codigoPantalla + 1800
        c0.tipo = 1
        c0.isFiltroNumericoDefecto = false
        val r = LinkedList<RowItem>()
        // A null extra string passes null to the lookup, and a non-numeric one throws
        // NumberFormatException from toInt.
        val elemento = Database.getJAREJLRowItemBySer_ejl(datosExtrasCtes?.toInt(), context)
        // The extras map is keyed by the companion constants. Each cast throws if its entry is
        // missing or is not a String, which aborts building the whole form.
        val tej = elemento.extras[EXTRA_TEJ] as String
        val dir = elemento.extras[EXTRA_DIR] as String
        val jarEjl = elemento.extras[EXTRA_JAR_EJL] as String

        val geo = RespuestaLocalizacion()
        geo.geometria = elemento.geometriaAsociada
        val coords = geo.coordenadasToSave

        val rowElem = elemento.rowItem
        // Without a row item the selector keeps an empty list and no default, yet it stays
        // obligatory and not editable, so the user cannot fill it.
        if(rowElem!=null) {
            r.add(rowElem)
            c0.setValorDefecto(Utils.getGsonBugCorregido().toJson(r.get(0)))
        }
        c0.elementos = r
        c0.isVisibleTitulo=true
        c0.hideKeyboardIni =true
        c0.setTitulo(context.getString(R.string.android_elemento_urbano))
        c0.isObligatorio = true
        c0.isEditable = false
        elem.getComponentesInterfaz().add(c0)



        val c1 = ComponenteInterfaz()
        c1.idComponente = codigoPantalla + 1900
        c1.tipo = 1
        c1.isFiltroNumericoDefecto = false

        // The query already sorts rows by den_lab, and the filter keeps that order. The !!
        // operator throws if any row has a null associated string. For example, with tej equal to
        // "3", only rows whose associated string is "3" are kept.
        val jardinLabores = Database.getJARLAB(JarlabT.JardinLaboresColumn.den_lab.name + " ASC", context)
        val labores = ArrayList<Any?>()
        for (row in jardinLabores) {
            if (row.getObjetoAsociadoString()!! == tej) labores.add(
                row
            )
        }
        val rlab = LinkedList<RowItem>()
        // Each kept row is cast back to RowItem. This cannot fail, because the list was filled
        // only from rows of getJARLAB.
        for (row in labores) {
            rlab.add(row as RowItem)
        }
        c1.elementos=rlab
        // The first matching row, which is the lowest den_lab, becomes the JSON default. If
        // nothing matched, the list has no default.
        if (!(rlab.isEmpty())) {
            c1.setValorDefecto(Utils.getGsonBugCorregido().toJson(rlab.first))
        }
        c1.isVisibleTitulo =true
        c1.hideKeyboardIni =true
        c1.setTitulo(context.getString(R.string.android_plan_gestion))
        c1.isObligatorio = true
        c1.isEditable = true
        elem.getComponentesInterfaz().add(c1)

        //TIPO OPERACIÓN
        val c4 = ComponenteInterfaz()
        // The grid starts with no elements. Its items arrive only through the listener for offset
        // 1900, so it stays empty until that list has a selection.
        c4.idComponente = codigoPantalla + 2200
        c4.tipo = 10
        c4.isExpandirElementoAlto = false
        c4.setTitulo(context.getString(R.string.android_tipo_actuacion))
        c4.isObligatorio = true
        c4.isEditable = true
        c4.isVisible = true
        c4.isSeleccionMultiple = true
        c4.isVisibleTitulo=true
        c4.setTextoObjetoAsociadoAbajo(false)
        elem.getComponentesInterfaz().add(c4)

        //IMAGENES
        val c5 = ComponenteInterfaz()
        c5.idComponente = codigoPantalla + 2000
        c5.tipo = 4
        c5.isExpandirElementoAncho = true
        c5.setTitulo(context.getString(R.string.android_imagen))
        c5.isObligatorio = false
        // The number given to each MiIconoFoto, 1 to 3, distinguishes the three icons in the row.
        // The centre icon also uses 1.
        c5.iconCenter =MiIconoFoto(Database.nombreIconoCache(20132, context), 1, true, true, true)
        val miIconoCount = LinkedList<MiIconoFoto>()
        miIconoCount.add(MiIconoFoto(Database.nombreIconoCache(20131, context), 1, true, true, true))
        miIconoCount.add(MiIconoFoto(Database.nombreIconoCache(20058, context), 2, true, true, true))
        miIconoCount.add(MiIconoFoto(Database.nombreIconoCache(20057, context), 3, true, true, true))
        c5.filaIconos= miIconoCount
        elem.getComponentesInterfaz().add(c5)



        //OBSERVACIONES
        val c6 = ComponenteInterfaz()
        c6.idComponente = codigoPantalla + 2100
        c6.tipo = 3
        c6.setTitulo(context.getString(R.string.android_observaciones))
        c6.isObligatorio = false
        c6.isSpeak = true
        c6.hideKeyboardIni = false
        c6.iconMicrofono = Database.nombreIconoCache(20055, context)
        elem.getComponentesInterfaz().add(c6)

        //Localizacion
        val c8 = ComponenteInterfaz()
        // This hidden location field, at offset 500, is optional and carries input type 5.
        c8.idComponente = codigoPantalla + 500
        c8.tipo = 6
        c8.setTitulo(context.getString(R.string.android_localizacion))
        c8.setVisible(false)
        c8.isObligatorio = false
        c8.typeInputText = 5
        elem.getComponentesInterfaz().add(c8)

        // Any exception while building the hidden field is printed and the field is skipped, and
        // the form is still returned. The same holds for the next block.
        try {
            val id = codigoPantalla + 601
            val c71 = ComponenteInterfaz()
            c71.idComponente = id
            c71.tipo = 6
            c71.isVisibleTitulo=true
            c71.isVisible=false
            c71.isEditable  = false
            // This field holds the address value from the element's extras, hidden and read-only,
            // so it is saved with the answers without being shown.
            c71.valorDefecto=dir
            elem.getComponentesInterfaz().add(c71)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        try {
            val id = codigoPantalla + 602
            val c72 = ComponenteInterfaz()
            c72.idComponente = id
            c72.tipo = 6
            c72.isVisibleTitulo=true
            c72.isVisible=false
            c72.isEditable  = false
            // This field holds the element value from extras under EXTRA_JAR_EJL, at offset 602.
            c72.valorDefecto=jarEjl
            elem.getComponentesInterfaz().add(c72)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }

        pantallaFormulario.setElementosPintarInterfaz(elementos)
        return pantallaFormulario
    }

    override fun getSelecterListenerRowItem(c: ComponenteInterfaz, context: Activity, formListener: FormFragment.FormListener, datosExtra: String?): DialogListado.SelectedListener? {
        val codigoPantalla = codigoPantalla
        // The when branch compares the id with itself, so it is always taken. Only the inner test
        // for offset 1900 decides whether a listener is returned.
        when (c.idComponente) {
            c.idComponente -> if (c.idComponente == codigoPantalla + 1900) {
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val listener = LanzadorPantallas.ListenerStartActivityForResult { intent: Intent?, requestCode: Int -> context.startActivityForResult(intent, requestCode) }
                // The screen code is captured into a local, and the anonymous listener computes
                // the grid id 2200 from that copy.
                val codigoPantalla2=codigoPantalla
                return object : DialogListado.SelectedListener {
                    override fun onSelected(
                        item: RowItem?,
                        valorRobot: Boolean,
                        isOpcionBuscar: Boolean,
                        rowItemAnterior: RowItem?
                    ) {
                        if (item != null) {
                            // The chosen row's associated string is the key for the JARTLA lookup,
                            // and the results are sorted by den_tla. The results replace the items
                            // of the grid at offset 2200.
                            val listaJARTLA = Database.getJARTLAByPlanGestion(item.objetoAsociadoString, JartlaT.ColumnasTla.den_tla.name + " ASC", context)
                            formListener.refrescaComponenteRespuestaSpinnerGridview(codigoPantalla2+2200,listaJARTLA,null,false,true)
                        }


                    }

                    /**
                     * Returning null reports no preselected rows to the dialog.
                     */
                    override fun getSelecteds(): LinkedList<RowItem>? {
                        return null
                    }

                    override fun onUnselected(
                        seleccionado: RowItem,
                        valorRobot: Boolean,
                        isOpcionBuscar: Boolean
                    ) {
                        // The grid keeps its current editability and defaults to true if it cannot
                        // be found. It is then refreshed with an empty list, so no stale choices
                        // stay after the 1900 list is cleared.
                        val isEditble = formListener.getComponenteInterfaz(codigoPantalla2+2200)?.isEditable ?: true
                        formListener.refrescaComponenteRespuestaSpinnerGridview(codigoPantalla2+2200,LinkedList(),null,true,isEditble)
                    }
                }
            }
        }
        // Every component other than offset 1900 gets no selection listener.
        return null
    }

    companion object {
        const val TITLE = "Actuacion sobre mob. urbano"
        /**
         * These keys index the extras map of the element returned by getJAREJLRowItemBySer_ejl in
         * getPantallaForm.
         */
        const val EXTRA_TEJ = 12
        const val EXTRA_DIR = 13
        const val EXTRA_JAR_EJL = 14
    }
}
