/*
 * Drives the "Salida" form for work control (screen code 60336): the form is built by
 * ComunesControlTrabajos, and sending is gated on the centre answer matching the entry centre read
 * from the screen's extra JSON data. On a mismatch or a missing answer, a dialog can copy the
 * entry centre into the answers, refresh the component and re-run the check. Insertion updates the
 * CTPDAT record and, if force() was called beforehand with a CtpdatSimpli, also runs an automatic
 * end-of-transfer update and sets a shared-preference flag. The centre field's reading mode ("18"
 * or "3") is offered as a preference under a key built from the screen code.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.example.admincliente.biblsinterface.Utils.RowItem
import com.example.admincliente.biblsinterface.tables.CtpdatGenericaT
import com.example.admincliente.biblsinterface.tables.CtpdatT.CtpdatSimpli

import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedList

class PantallaFormularioControlTrabajoSalida : PantallaFormularioForceAction(60336) {
    /**
     * Set only by force() when its argument is a CtpdatSimpli; insertarPrivado reads it to run the
     * automatic end-of-transfer update.
     */
    var data: CtpdatSimpli? = null

    override fun getIconoNombre(context: Context, imei: String?): String? {
        return Database.nombreIconoCache(20069, context)
    }


    override fun getListTablesSyncSubirDatos(etiquetaBBDD: String): MutableList<TablaEditor>
    {
        val list: MutableList<TablaEditor> = ArrayList()
        // Only one table, CtpdatGenericaT, is listed for upload.
        list.add(TablaEditor(CtpdatGenericaT.getInstance(etiquetaBBDD), 12027))
        return list
    }


    @Throws(ExcepcionParametroIncorrecto::class)
    override fun insertarPrivado(
        pantalla: PantallaForm,
        respuestas: HashMap<ComponenteInterfaz, Any>,
        activityPadre: Activity,
        etiquetaBBDD:String,
        idElementoEditar:String
    ): Boolean {

        // The normal exit update always runs first, and its result is what the method returns,
        // whether or not the force step below succeeds.
        val resultado = Database.updateCTPDAT_Salida(pantalla, respuestas, activityPadre,etiquetaBBDD, RowItemType2.extractIdAsociado(idElementoEditar))
        if(forceAction)
        {
            // If data is null, the force step is skipped and forceAction stays true.
            data?.let {

                // Uses "B" when the DFDVAR variable returns null.
                val variableAccion = Database.getDFDVAR(ConstantesDfdvar.APPV2_CT_AUT_FINTRAS, activityPadre)?:"B"

                if(Database.forceUpdateCTPDAT_FinTranslado(activityPadre,
                                AppPreferenceManager.getEtiquetaElegida(activityPadre),variableAccion,
                        "Fin traslado automatico",null,
                        it.dat_dat.toString(), Database.getNfcCTPDAT(it.dat_dat.toString(),activityPadre),Utils.getStaticIdDevice(activityPadre),it.centro))
                {

                    val preference: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(activityPadre)
                    // commit() writes synchronously. forceAction is cleared only when the forced
                    // update returns true, so a failed attempt is retried on the next insert.
                    preference.edit().putBoolean(activityPadre.resources.getString(R.string.preference_force_transfer),true).commit()
                    forceAction = false

                }

            }
        }

        return resultado
    }

    override fun isVerificadoFormAntesEnviar(
        pantalla: PantallaForm,
        respuestas: HashMap<ComponenteInterfaz, Any>,
        activityPadre: Activity,
        idElementoEditar: String,
        verificaFormAntesEnviar: PantallaFormulario.VerificaFormAntesEnviar
    ): Boolean {

        // Needs datosExtrasCtes to hold a CtpdatSimpli with a centre; the !! below throws if
        // centro is null.
        val datosSimpli = Utils.getGsonBugCorregido().fromJson(pantalla.datosExtrasCtes, CtpdatSimpli::class.java)

        // Reads the answer of the centre component, whose id is codigoPantalla+100 (60436).
        val centroRespuesta = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(codigoPantalla+100,respuestas))

        val centroEntrada = datosSimpli.centro!!
        val mensaje = """
            ¿Deseas elegir como centro el mismo que el centro de entrada:
            '${centroEntrada.title}' ?
            """.trimIndent()

        when(centroRespuesta != null)
        {
            true ->{
                // Compares with ==, so RowItem equality decides whether the answered centre counts
                // as the entry centre.
                return when(centroRespuesta == datosSimpli.centro)
                {
                    true->true
                    false->{
                        showAlertDialogCentroNoCorrecto("Centro no coincide con centro de entrada",mensaje,pantalla, respuestas, activityPadre,
                                idElementoEditar, verificaFormAntesEnviar,datosSimpli.centro)


                        false
                    }
                }

            }
            false->{

                // Mode "3" is the value paired with the NFC label in getPreferencias. Only the
                // dialog title differs between the two branches.
                when(getModoLecturaPreferenciasCentro(activityPadre).equals("3",true))
                {
                    true->{
                        showAlertDialogCentroNoCorrecto("No has leido el centro por NFC",mensaje,pantalla, respuestas, activityPadre,
                                idElementoEditar, verificaFormAntesEnviar,datosSimpli.centro)

                    }
                    false->{
                        showAlertDialogCentroNoCorrecto("No ha leido el centro",mensaje,pantalla, respuestas, activityPadre,
                                idElementoEditar, verificaFormAntesEnviar,datosSimpli.centro)

                    }
                }


                // Returns false while the dialog is open; if submission goes ahead, it does so
                // from the dialog's callback.
                return false
            }
        }
    }

    fun showAlertDialogCentroNoCorrecto(
        titulo: String?,
        mensaje: String?,
        pantalla: PantallaForm,
        respuestas: HashMap<ComponenteInterfaz, Any>,
        activityPadre: Activity,
        idElementoEditar: String,
        verificaFormAntesEnviar: PantallaFormulario.VerificaFormAntesEnviar,
        item: RowItem?

    ) {
        // "Volver" and cancelling only close the dialog, so submission stays blocked. The other
        // button stores the entry centre as the answer, refreshes that component and runs the
        // check again. Once the answer equals the entry centre, that check returns true and
        // metodoEjecutarSiPuedeContinuar runs. If the component is not found, nothing is stored
        // and the dialog appears again.
        AlertDialog.Builder(activityPadre)
            .setTitle(titulo)
            .setMessage(mensaje)
            .setOnCancelListener{
            }
            .setPositiveButton("Volver"){dialog, which ->
            }
            .setNegativeButton("Si, mismo centro entrada"){dialog, which ->
                    setRespuestasCentro(pantalla,item,respuestas)
                    //Metodo de refrescar
                    verificaFormAntesEnviar.refrescaComponenteRowItem(getIdComponenteCentro())

                    //Ejecucion de de metodo definitivo
                if(isVerificadoFormAntesEnviar(pantalla,respuestas,activityPadre,idElementoEditar,verificaFormAntesEnviar))
                {verificaFormAntesEnviar.metodoEjecutarSiPuedeContinuar()}

            }
            .show()
    }

    /**
     * The same id keys the answer map, the refresh call and the preference map.
     */
    fun getIdComponenteCentro(): Int
    {
        return codigoPantalla+100
    }

    fun setRespuestasCentro(pantalla: PantallaForm, item: RowItem?, respuestas: HashMap<ComponenteInterfaz, Any>)
    {
        pantalla.getComponenteInterfaz(getIdComponenteCentro())?.let {

           respuestas.put(it,item as Any)

        }

    }


    override fun getPantallaForm(
        context: Context,
        etiquetaBBDD: String?,
        masExtras: LinkedList<IdentificadorValor>,
        form: ParamAccionAbrirPantallaForm?
    ): PantallaForm {


        // Ignores etiquetaBBDD, masExtras and form; the layout depends only on the screen code.
        return ComunesControlTrabajos.getPantallaControlTrabajos(context,codigoPantalla)

    }


    override fun getValorInicialFecha(
        c: ComponenteInterfaz,
        context: Context
    ): Calendar? {
        // Only the date component codigoPantalla+600 (60936) starts at the current time; every
        // other component gets null.
        return if (c.idComponente==(codigoPantalla+600))
        {
            Calendar.getInstance()
        } else null
    }

    override fun getPreferencias(context:Context): HashMap<Int, LinkedList<CampoPreferencias>>? {
        // This local copy shadows the inherited property but holds the same value.
        val codigoPantalla:Int = codigoPantalla
        val map = HashMap<Int, LinkedList<CampoPreferencias>>()

        val nuevo = CampoPreferencias()
        nuevo.setIdAsociado(1)
        nuevo.setNombreMostrar(context.getString(R.string.android_modo_lectura_campo)
                +"Centro en Salida")
        nuevo.setEtiqueta(getEtiquetaConfiguracionCampoCentro())
        // "18" matches the fallback used in getModoLecturaPreferenciasCentro, so an unset
        // preference and the default agree.
        nuevo.setValorDefault("18")

        nuevo.setVariableDfdvarPrevalece(ConstantesDfdvar.APPV2_CT_CENTRO_SALIDA)

        // Labels line up with valoresOpciones by index: "Centro igual entrada" maps to "18" and
        // the NFC label maps to "3".
        val nombreValores = arrayOfNulls<CharSequence>(2)
        nombreValores[0] = "Centro igual entrada"
        nombreValores[1] = context.getString(R.string.android_modo_lectura_nfc)
        val valoresOpciones = arrayOf<CharSequence>("18","3")


        nuevo.setOpcionesMostrar(nombreValores)
        nuevo.setValoresOpciones(valoresOpciones)
        val lista = LinkedList<CampoPreferencias>()
        lista.add(nuevo)

        // The key is the centre component's id, so the option applies to that field.
        map[codigoPantalla+100] = lista


        return map

    }


    //Nombre etiqueta en preferencias
    fun getEtiquetaConfiguracionCampoCentro(): String {
        // For screen 60336 this gives "pre_app_configuracion_campo_60336_centro".
        return  "pre_app_configuracion_campo_"+ codigoPantalla+"_centro"

    }


    //Recuperar configuracion
    fun getModoLecturaPreferenciasCentro(context: Context?): String {

        // Returns "18" when the key has no value; isVerificadoFormAntesEnviar tests the result
        // against "3" without regard to case.
        return AppPreferenceManager.getValueStringGeneric(context, getEtiquetaConfiguracionCampoCentro(), "18")


    }

    /**
     * Si se coloca forceAction=true, en la insercion ejecuta la accion de force
     */
    private var forceAction:Boolean=false


    /**
     * forceAction is set before the type check. A non-CtpdatSimpli argument returns false but
     * still leaves forceAction true, with data unchanged.
     */
    override  fun <Validacion> force(context:Context, any: Validacion): Boolean? {
        this.forceAction = true
        when(any)
        {
            is CtpdatSimpli-> data = any
            else -> return false
        }

        return true
    }



    override fun getTitulo(context: Context): String? {
        // The title is a fixed literal, not a localised resource.
        return "Salida"
    }


}
