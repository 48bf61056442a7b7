/*
 * Drives the "Inicio traslado" form screen, whose components are addressed by offsets from the
 * screen code: +100 for the centre preference, +200 for a selectable list, +300 for the motive
 * list and +400 for a date. Picking a row in the +200 list loads the matching motive rows from the
 * database and refreshes the +300 component, keeping the earlier motive answer only under one
 * status condition. Saving inserts a CTPDAT record through Database. If force() was called first
 * with a CtpdatSimpli, the save also forces an automatic exit for that record and sets a
 * shared-preference flag, with the data and forceAction fields carrying that state between the two
 * calls.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario

import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager
import android.view.LayoutInflater

import com.example.admincliente.biblsinterface.Utils.RowItem
import com.example.admincliente.biblsinterface.tables.CtpdatGenericaT
import com.example.admincliente.biblsinterface.tables.CtpdatT
import com.example.admincliente.biblsinterface.tables.CtpmesGenericaT
import com.example.admincliente.biblsinterface.tables.CtpttrGenericaT

import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.Dialog.DialogListado
import es.elvano.mediambiante.generica.Fragment.FormFragment
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedList

/**
 * The superclass receives 60337 as its constructor argument, and every component id below is
 * computed from codigoPantalla.
 */
class PantallaFormularioInicioTranslado : PantallaFormularioForceAction(60337) {
    override fun getPantallaForm(context: Context, nombrePulsador: String?, masExtras: LinkedList<IdentificadorValor>, form: ParamAccionAbrirPantallaForm?): PantallaForm {
        return ComunesTranslados.getPantallaTranslados(context, this.codigoPantalla)
    }

    override fun getTitulo(context: Context): String {
        return "Inicio traslado"
    }

    override fun getSelecterListenerRowItem(c: ComponenteInterfaz, context: Activity, formListener: FormFragment.FormListener, nombrePulsador: String?): DialogListado.SelectedListener? {
        val idComponente = c.idComponente
        val codigoPantalla = this.codigoPantalla
        // Only the +200 component gets a listener; a null id or any other component yields null.
        if (idComponente != null && idComponente == codigoPantalla + 200)
        {

            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val listener = LanzadorPantallas.ListenerStartActivityForResult { intent, codigo ->  context.startActivityForResult(intent,codigo)}
            return object : DialogListado.SelectedListener {
                override fun onSelected(rowItemTrabajo: RowItem, muchosSeleccionados: Boolean, eliminarAlFalloAuto: Boolean, item: RowItem) {
                    // The selected row carries its CtpttrSimpli as JSON, and its cla_ttr selects
                    // which motive rows to load.
                    val ctpttrSimpli = Utils.getGsonBugCorregido()
                        .fromJson(rowItemTrabajo.objetoAsociadoString, CtpttrGenericaT.CtpttrSimpli::class.java)
                    // Motives for that cla_ttr come back sorted by den_mes ascending and become
                    // the new content of the +300 list.
                    val l = Database.getCTPMESInicioTranslado(
                        ctpttrSimpli.cla_ttr,
                        CtpmesGenericaT.CamposMotivo.den_mes.name + " ASC", context
                    )
                    // If no +300 answer exists in the responses, these defaults reach the refresh
                    // unchanged: an empty answer string and the automatic flag off.
                    var camposAutomaticoRespuesta = false
                    var stringRespuestas: String? = ""

                    var movidoATrasladoAuto = false
                    val componenteMotivo = Utils.getComponenteRespuestas(codigoPantalla + 300, formListener.respuestas)
                    if(componenteMotivo != null){
                        val idMotivo = formListener.respuestas.get(componenteMotivo)
                        // This reads the +200 object stored in formListener.respuestas, not
                        // rowItemTrabajo, and compares the current motive against it.
                        val objetoRespuesta = Utils.getObjetoAsociadoRowItem( Utils.getObjetoAsociadoRespuesta(codigoPantalla + 200, formListener.respuestas))
                        if(objetoRespuesta != null) {
                            val ctpttrSimpli = Utils.getGsonBugCorregido().fromJson(
                                objetoRespuesta.objetoAsociadoString,
                                CtpttrGenericaT.CtpttrSimpli::class.java
                            )
                            val ctpmesSimpliBuscar = Utils.getObjetoAsociadoRowItem( idMotivo)
                            if (ctpmesSimpliBuscar != null) {
                                val ctpmesSimpliBuscarCast = Utils.getGsonBugCorregido().fromJson(
                                    ctpmesSimpliBuscar.objetoAsociadoString,
                                    CtpmesGenericaT.CtpmesSimpli::class.java
                                )
                                // The motive is kept only when its cla_mes equals cla_ttr ignoring
                                // case and esa_mes is "3". For example, cla_mes "ab", cla_ttr "AB"
                                // and esa_mes "3" give true, while esa_mes "2" gives false.
                                if (   ctpmesSimpliBuscarCast.cla_mes.equals(ctpttrSimpli.cla_ttr,true)
                                    && ctpmesSimpliBuscarCast.esa_mes.equals("3",true)
                                ) {
                                    movidoATrasladoAuto = true
                                }
                            }
                        }
                        val rowItemMotivo = Utils.getObjetoAsociadoRowItem(idMotivo)
                        if (rowItemMotivo != null) {
                            stringRespuestas = rowItemMotivo.objetoAsociadoString
                        }
                        // On a match, the motive JSON stays as the answer and the automatic flag
                        // is false. Otherwise the answer is cleared to null and the flag is true.
                        camposAutomaticoRespuesta = if(movidoATrasladoAuto){
                            false
                        } else{
                            stringRespuestas = null
                            true
                        }

                    }
                    // The component's current editability is reused so that the refresh does not
                    // change it; the value defaults to true when the component is missing.
                    var editable = true
                    val c1 = formListener.getComponenteInterfaz(codigoPantalla + 300)
                    if (c1 != null) {
                        editable = c1.isEditable
                    }
                    formListener.refrescaComponenteRowItem(codigoPantalla + 300, l, stringRespuestas,camposAutomaticoRespuesta , editable)

                }


                /**
                 * Deselecting empties the motive list, clears its answer and sets the automatic
                 * flag, keeping the same editability rule as onSelected.
                 */
                override fun onUnselected(seleccionado: RowItem, muchosSeleccionados: Boolean, eliminarAlFalloAuto: Boolean) {
                    var editable = true
                    val c1 = formListener.getComponenteInterfaz(codigoPantalla + 300)
                    if (c1 != null) {
                        editable = c1.isEditable
                    }
                    formListener.refrescaComponenteRowItem(codigoPantalla + 300, LinkedList(), null,true , editable)
                }

                /**
                 * Returning null gives the dialog no preselected rows.
                 */
                override fun getSelecteds(): LinkedList<RowItem>? {
                    return null
                }
            }
        }else{
            return null
        }
    }

    /**
     * Only the +400 date component starts at the current date and time; every other component gets
     * no initial value.
     */
    override fun getValorInicialFecha(c: ComponenteInterfaz, context: Context): Calendar? {
        val idComponente = c.idComponente
        return if (idComponente == null || idComponente != this.codigoPantalla + 400) null else Calendar.getInstance()
    }

    /**
     * Builds exactly one preference entry, stored under key codigo+100, for how the centre field
     * is filled.
     */
    override fun getPreferencias(context: Context): HashMap<Int, LinkedList<CampoPreferencias>> {
        val pref = this.codigoPantalla
        val preferenceArrayList = HashMap<Int, LinkedList<CampoPreferencias>>()
        val codigo = pref
        val p = CampoPreferencias()
        p.idAsociado = 1
        p.nombreMostrar = context.getString(R.string.android_modo_lectura_campo) + "Centro en Inicio Traslado"
        p.etiqueta = "pre_app_configuracion_campo_${codigo}_centro"
        p.valorDefault = "2"
        // The options and values match by position: "2" is the dropdown, "3" is NFC reading and
        // "6" is dropdown or NFC. The default "2" therefore selects the dropdown.
        val opciones = arrayOf<CharSequence>(context.getString(R.string.android_desplegable),context.getString(R.string.android_modo_lectura_nfc),context.getString(R.string.android_desplegable_o_nfc))
        val valores =  arrayOf<CharSequence>("2","3","6")
        // Links this preference to a DFDVAR variable through the superclass setter.
        p.setVariableDfdvarPrevalece(ConstantesDfdvar.APPV2_CT_CENTRO_INI_TRAS)
        p.opcionesMostrar = opciones
        p.valoresOpciones = valores
        val list = LinkedList<CampoPreferencias>()
        list.add(p)
        preferenceArrayList[codigo + 100] = list
        return preferenceArrayList
    }

    /**
     * Only the CTPDAT table is listed for upload, wrapped in a TablaEditor with the shown code.
     */
    override fun getListTablesSyncSubirDatos(etiquetaBBDD: String): MutableList<TablaEditor>? {
        val solo = ArrayList<TablaEditor>()
        solo.add(TablaEditor(CtpdatGenericaT.getInstance(etiquetaBBDD),
            12027))
        return solo
    }

    override fun insertarPrivado(pantalla: PantallaForm, respuestas: HashMap<ComponenteInterfaz, Any?>,activityPadre: Activity, etiquetaBBDD: String,idMaterial: String?): Boolean {
        // The insert result c is what the method returns, whatever happens in the forced-exit step
        // below.
        val c = Database.insertCTPDAT_InicioTranslado(
            pantalla,
            respuestas,
            activityPadre,
            etiquetaBBDD,
            RowItemType2.extractIdAsociado(
                idMaterial
            )
        )

        // The forced exit runs only after force() has stored a record. Both checks are needed
        // because data could also be null while forceAction is set.
        if(forceAction && data != null){

            // When the DFDVAR value is missing, "002" is used as the exit code.
            val codigoVigilanciaSalidaForce = Database.getDFDVAR(ConstantesDfdvar.APPV2_CT_AUT_FIN,activityPadre) ?: "002"
            // The stored record's dat_dat, as a string, identifies the record to close, and also
            // looks up its NFC value.
            if(
                Database.forceUpdateCTPDAT_Salida(
                    activityPadre,
                    AppPreferenceManager.getEtiquetaElegida(activityPadre),
                    codigoVigilanciaSalidaForce,
                    null,
                    "Salida automatica",
                    null,
                    data!!.dat_dat.toString(),
                    Database.getNfcCTPDAT(data!!.dat_dat.toString(),activityPadre),
                    Utils.getStaticIdDevice(activityPadre)
                )
            ){

                // Only a successful forced update writes the flag and clears forceAction. On
                // failure, forceAction and data stay set, so the next save tries the forced exit
                // again. commit() writes the preference synchronously.
                val pref = PreferenceManager.getDefaultSharedPreferences(activityPadre)
                pref.edit().putBoolean(activityPadre.resources.getString(R.string.preference_force_output), true).commit()
                forceAction = false
            }
        }

        return c
    }

    override fun getIconoNombre(context: Context?,EtiquetaBBDD: String?): String? {
        return Database.nombreIconoCache(20063,context)
    }
    /**
     * Holds the record handed to force(). It is only read when forceAction is true and is not
     * cleared after use.
     */
    var data : CtpdatT.CtpdatSimpli? = null
    /**
     * Set by force() and reset only after a successful forced exit in insertarPrivado.
     */
    var forceAction = false
    /**
     * Accepts only a CtpdatT.CtpdatSimpli, storing it and returning true. Any other object returns
     * false and leaves the stored state as it was.
     */
    override fun <T> force(context: Context, objeto: T): Boolean? {
        if(objeto is CtpdatT.CtpdatSimpli){
            data = objeto
            forceAction = true
            return true
        }
        return false
    }
}
