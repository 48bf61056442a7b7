/*
 * Handles a form screen that records a work-control entry. It builds the form through
 * ComunesControlTrabajos and defines one preference for how the centre is picked. It also links
 * the work selector to the centre list and gives the date field the current time. Saving inserts a
 * CTPDAT entry, gated by the GPS setting when GPS is required. force() stores a CtpdatSimpli and
 * raises a flag, so the next insert also runs an automatic end-of-transfer update on that record.
 * getPantallaForm must run before insertarPrivado, because it stores the context that the GPS
 * check and the forced update read.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.preference.PreferenceManager
import android.view.LayoutInflater

import com.example.admincliente.biblsinterface.Utils.RowItem
import com.example.admincliente.biblsinterface.tables.CtpdatGenericaT
import com.example.admincliente.biblsinterface.tables.CtpdatT.CtpdatSimpli
import com.example.admincliente.biblsinterface.tables.CtpmesGenericaT
import com.example.admincliente.biblsinterface.tables.CtpttrGenericaT
import com.example.admincliente.biblsinterface.tables.DfdvarT

import es.elvano.bibl.bd.TablaBase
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

import java.util.Calendar
import java.util.HashMap
import java.util.LinkedList

/**
 * Component ids are derived from codigoPantalla by fixed offsets: +200 for the work selector, +300
 * for the centre list, +400 for the date, and +100 as the preference map key.
 */
class PantallaFormularioControlTrabajoEntrada:PantallaFormularioForceAction(60335) {


    /**
     * Set by force(). It is cleared only after a forced update succeeds, so it stays true when the
     * update fails or when data is null.
     */
    private var forceAction: Boolean = false
    /**
     * Stored by getPantallaForm. Until that call it is null, which isGpsRequired and the forced
     * update depend on.
     */
    private var context: Context? = null
    /**
     * Supplies dat_dat and centro for the forced update. It is never reset after use.
     */
    var data: CtpdatSimpli? = null
    override fun getIconoNombre(context: Context, etiquetaBBDD: String?): String? {
        return Database.nombreIconoCache(20062, context)
    }
    override fun getPantallaForm(context: Context, etiquetaBBDD: String?, s: LinkedList<IdentificadorValor>?, params: ParamAccionAbrirPantallaForm?): PantallaForm {
        this.context = context

        val pantalla: PantallaForm = ComunesControlTrabajos.getPantallaControlTrabajos(context, codigoPantalla)

        return pantalla
    }

    /**
     * Only the CTPDAT table, paired with code 12027, is listed for upload.
     */
    override fun getListTablesSyncSubirDatos(etiquetaBBDD: String): MutableList<TablaEditor> {
        val lista= mutableListOf<TablaEditor>()
        lista.add(TablaEditor( CtpdatGenericaT.getInstance(etiquetaBBDD) as TablaBase,12027))
        return lista
    }

    /**
     * Returns a map with a single entry, keyed codigoPantalla+100, that holds one preference for
     * the centre input mode. The dfdvar variable APPV2_CT_CENTRO_ENTRADA is set as the value that
     * prevails.
     */
    override fun getPreferencias(context: Context):HashMap<Int,LinkedList<CampoPreferencias>>{
        val codigoPantalla=codigoPantalla

        val map=HashMap<Int,LinkedList<CampoPreferencias>>()

        val campo= CampoPreferencias()
        campo.idAsociado=1
        campo.nombreMostrar=context.getString(R.string.android_modo_lectura_campo)+"Centro en Entrada"
        campo.etiqueta= "pre_app_configuracion_campo_"+codigoPantalla+"_centro"


        campo.valorDefault="2"

        campo.variableDfdvarPrevalece= ConstantesDfdvar.APPV2_CT_CENTRO_ENTRADA

        // Each label index matches the same index in valoresOpciones: dropdown is "2", NFC is "3",
        // dropdown or NFC is "6". The default "2" therefore selects dropdown.
        campo.opcionesMostrar=Array<CharSequence>(3){""}
        campo.opcionesMostrar[0]=context.getString(R.string.android_desplegable)
        campo.opcionesMostrar[1]=context.getString(R.string.android_modo_lectura_nfc)
        campo.opcionesMostrar[2]=context.getString(R.string.android_desplegable_o_nfc)
        campo.valoresOpciones=arrayOf<CharSequence>(
                "2",
                "3",
                "6")

        val lista=LinkedList<CampoPreferencias>()

        lista.add(campo)

        map.put(codigoPantalla+100,lista)

        return map
    }


    /**
     * Only the work selector component (codigoPantalla+200) gets a listener. Every other component
     * receives null.
     */
    override fun getSelecterListenerRowItem(c: ComponenteInterfaz, context: Activity, formListener: FormFragment.FormListener, etiquetaBBDD: String?): DialogListado.SelectedListener? {
        val idRecurso=codigoPantalla

        var selectedListenerRowItem: DialogListado.SelectedListener? =null

        if(c.idComponente!=null && c.idComponente==idRecurso+200){
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            val listenerStartForResult: LanzadorPantallas.ListenerStartActivityForResult = LanzadorPantallas.ListenerStartActivityForResult { intent, codigoRequest -> context.startActivityForResult(intent,codigoRequest) }

            selectedListenerRowItem=object: DialogListado.SelectedListener {
                // Decodes the chosen work as CtpttrSimpli and loads its centres by cla_ttr,
                // ordered by den_mes ascending. It then refills the centre component (origin+100,
                // i.e. codigoPantalla+300) and decides whether the current centre survives.
                override fun onSelected(rowItemTrabajo: RowItem, a: Boolean, b: Boolean, cAct: RowItem?) {
                    val idComponenteOrigen=idRecurso+200
                    val activityPadre=context
                    val listener=formListener

                    val idComponenteRowItem=idComponenteOrigen+100
                    val activity=activityPadre

                    val simpli: CtpttrGenericaT.CtpttrSimpli= Utils.getGsonBugCorregido().fromJson(rowItemTrabajo.objetoAsociadoString,
                            CtpttrGenericaT.CtpttrSimpli::class.java)

                    val rowItemList: LinkedList<RowItem> = Database.getCTPMESEntrada(simpli.cla_ttr,
                            "${CtpmesGenericaT.CamposMotivo.den_mes.name} ASC",
                            activity)

                    // A null key means the centre component has no answer yet. In that case
                    // valorCentroAtrior stays "" and refrescar stays false.
                    val key=Utils.getComponenteRespuestas(idComponenteRowItem,listener.getRespuestas())


                    var refrescar=false

                    var valorCentroAtrior:String?=""

                    if(key!=null){
                        val centroActualValor=listener.getRespuestas().get(key)
                        // Reads the work stored in the answers for the selector component. The
                        // centre is kept only if it matches this work.
                        val rowItemAtras=Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(idComponenteOrigen,listener.getRespuestas()))

                        // El valor anterior se conserva solo si corresponde al trabajo seleccionado y su esa_mes es "1"
                        var mantenerValor=false
                        if(rowItemAtras!=null) {
                            val simpliAtras: CtpttrGenericaT.CtpttrSimpli= Utils.getGsonBugCorregido().fromJson(rowItemAtras.objetoAsociadoString,
                                    CtpttrGenericaT.CtpttrSimpli::class.java)

                            val rowItemActual=Utils.getObjetoAsociadoRowItem(centroActualValor)
                            if(rowItemActual!=null) {
                                val simpliAtrasActual: CtpmesGenericaT.CtpmesSimpli= Utils.getGsonBugCorregido().fromJson(rowItemActual.objetoAsociadoString,
                                        CtpmesGenericaT.CtpmesSimpli::class.java)
                                // Both comparisons ignore case. For example, cla_mes "a1" against
                                // cla_ttr "A1" with esa_mes "1" keeps the value, while esa_mes "0"
                                // drops it.
                                if(simpliAtrasActual.cla_mes.equals(simpliAtras.cla_ttr,true) && simpliAtrasActual.esa_mes.equals("1",true)){
                                    mantenerValor=true
                                }
                            }
                        }


                        // The kept value is the raw JSON of the current centre row, not its
                        // display text.
                        val rowItemCentroActual=Utils.getObjetoAsociadoRowItem(centroActualValor)
                        if(rowItemCentroActual!=null){
                            valorCentroAtrior=rowItemCentroActual.objetoAsociadoString
                        }

                        // A centre that does not match is cleared and a refresh is forced.
                        if(!mantenerValor){
                            valorCentroAtrior=null
                            refrescar=true
                        }
                    }

                    // Keeps the centre component's current editable state. If the component is not
                    // found, it defaults to editable.
                    var editable = true
                    val lec = listener.getComponenteInterfaz(idComponenteRowItem)
                    if (lec != null) {
                        editable = lec.isEditable
                    }

                    listener.refrescaComponenteRowItem(idComponenteRowItem, rowItemList,valorCentroAtrior,refrescar,editable)


                }


                // Deselecting the work empties the centre list, clears its value and always forces
                // a refresh.
                override fun onUnselected(seleccionado: RowItem, a: Boolean, b: Boolean) {
                    val idComponenteOrigen=idRecurso+200
                    val listener=formListener

                    val idComponenteRowItem=idComponenteOrigen+100
                    val rowItemList=LinkedList<RowItem>()


                    var editable = true
                    val lec = listener.getComponenteInterfaz(idComponenteRowItem)
                    if (lec != null) {
                        editable = lec.isEditable
                    }

                    listener.refrescaComponenteRowItem(idComponenteRowItem, rowItemList,null,true,editable)

                }

                // No preselected rows are supplied to the dialog.
                override fun getSelecteds(): LinkedList<RowItem>? {
                   return  null
                }
            }
        }
        return selectedListenerRowItem
    }




    /**
     * Only the date component (codigoPantalla+400) starts at the current time. Other components
     * get null and keep their own defaults.
     */
    override fun getValorInicialFecha(c: ComponenteInterfaz, context: Context): Calendar? {
        val idRecurso=codigoPantalla
        val idRecursoComponente=idRecurso+400

        var calendar: Calendar? =null

        if(c.idComponente!=null && c.idComponente==idRecursoComponente){
            calendar= Calendar.getInstance()
        }

        return calendar
    }

    override fun getTitulo(context: Context): String {
        return "Entrada"
    }

    /**
     * Inserts the entry and then, if a force is pending, closes the stored transfer. The return
     * value reflects only the insert.
     */
    override fun insertarPrivado(pantalla: PantallaForm, respuestas: HashMap<ComponenteInterfaz, Any>, activityPadre: Activity, etiquetaBBDD: String, etiquetaTercero: String?): Boolean {
        var respuesta=false
        // && binds tighter than ||, so the insert runs when GPS is not required, or when it is
        // required and enabled. If GPS is required but off, nothing is inserted and false is
        // returned.
        if(isGpsEnabled(activityPadre)==true && isGpsRequired()==true || isGpsRequired()==false ) {
            respuesta = Database.insertCTPDAT_Entrada(
                pantalla,
                respuestas,
                activityPadre,
                etiquetaBBDD,
                RowItemType2.extractIdAsociado(etiquetaTercero)
            )
        }


            // This block runs whatever the insert result was, including when the insert was
            // skipped because of GPS.
            if(forceAction && data!=null){
                // Falls back to "B" when the APPV2_CT_AUT_FINTRAS variable returns null.
                var nfc=Database.getDFDVAR(ConstantesDfdvar.APPV2_CT_AUT_FINTRAS,context)?:"B"
            if ( Database.forceUpdateCTPDAT_FinTranslado(
                    context,
                    AppPreferenceManager.getEtiquetaElegida(context),
                    nfc,
                    "Fin traslado automatico", null,
                    data!!.dat_dat.toString(),
                     Database.getNfcCTPDAT(data!!.dat_dat.toString(), context),
                    Utils.getStaticIdDevice(context),
                        data!!.centro
                )){

                // commit() writes the preference synchronously, so the force-transfer flag is
                // stored before this method returns.
                val prefs = PreferenceManager.getDefaultSharedPreferences(activityPadre)
                prefs
                    .edit()
                    .putBoolean(
                        activityPadre.resources.getString(R.string.preference_force_transfer),
                        true
                    )
                    .commit()

                // The flag resets only here. A failed update leaves it set, and the next insert
                // retries with the same data.
                forceAction=false
            }
        }

        return respuesta
    }

    /**
     * Returns false for a null activity or when the GPS provider is disabled.
     */
    private fun isGpsEnabled(activity: Activity?): Boolean {
        var gpsEnabled = false
        if (null != activity) {
            val lm = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
        return gpsEnabled
    }

    /**
     * GPS counts as required only when APPV2_CT_GPS equals exactly "1". Any other value, including
     * null, means not required.
     */
    private fun isGpsRequired() =  DfdvarT.getInstance(
        AppPreferenceManager.getEtiquetaElegida(context)
    ).getValue("APPV2_CT_GPS") == "1"


    /**
     * forceAction becomes true for any argument, because it is set before the type check. data
     * changes only for a CtpdatSimpli, and the return value reports whether that happened.
     */
    override fun <T> force(context: Context, o: T):Boolean {
        this.forceAction=true
        if(o is CtpdatSimpli){
            this.data=o
            return true
        }else{
            return false
        }
    }
}
