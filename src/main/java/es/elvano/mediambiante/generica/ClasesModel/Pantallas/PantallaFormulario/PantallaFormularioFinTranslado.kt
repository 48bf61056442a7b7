/*
 * Defines the end-of-transfer form screen built with code 60338. Its form comes from
 * ComunesTranslados, its answers are saved through Database.updateCTPDAT_FinTranslado, and it
 * uploads the CtpdatGenericaT table. force() sets up a pending automatic exit by storing a
 * CtpdatSimpli record and setting forceAction. The next insertarPrivado call writes that exit
 * after the update and sets a shared preference flag. After a save, the
 * isRedireccionarCuandoRegistroGuardado/redireccionarCuandoRegistroGuardado pair reads the +1200
 * component answer, asks whether to start work at that centre and opens a
 * PantallaFormularioControlTrabajoEntrada form with it.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.preference.PreferenceManager
import com.example.admincliente.biblsinterface.tables.CtpdatGenericaT
import com.example.admincliente.biblsinterface.tables.CtpdatT.CtpdatSimpli
import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm
import es.elvano.mediambiante.generica.ClickListener.DebouncedDialogInterfaceOnClickListener
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedList

class PantallaFormularioFinTranslado: PantallaFormularioForceAction(60338) {
    /**
     * Set by force() and cleared only after the forced exit is written successfully, so while it
     * stays true and data is set, every insert attempts the exit again.
     */
    var forceAction: Boolean = false
    /**
     * Record whose dat_dat identifies the register to exit. It is assigned only when force()
     * receives a CtpdatSimpli.
     */
    var data: CtpdatSimpli? = null

    /**
     * The upload list always holds exactly one TablaEditor, for the CtpdatGenericaT instance of
     * the given database label.
     */
    override fun getListTablesSyncSubirDatos(etiquetaBBDD: String): MutableList<TablaEditor> {
        val r =  mutableListOf<TablaEditor>()
        r.add(TablaEditor(CtpdatGenericaT.getInstance(etiquetaBBDD), 12027))
        return r
    }

    override fun getPantallaForm(context: Context, etiquetaBBDD: String?, masExtras: LinkedList<IdentificadorValor?>, paramAccionAbrirPantalla: ParamAccionAbrirPantallaForm?): PantallaForm {
        // The context and screen code are the only inputs used; etiquetaBBDD, the extras and the
        // open parameter are ignored.
        return ComunesTranslados.getPantallaTranslados(context, getCodigoPantalla())
    }

    /**
     * The returned Boolean is the update's own result. apply runs the forced-exit block whatever
     * that result was and never changes what is returned.
     */
    override fun insertarPrivado(pantalla: PantallaForm, respuestas: HashMap<ComponenteInterfaz?, Any?>, padre: Activity, etiquetaBBDD: String, idContenedorMaterialGenerico: String?): Boolean {
        return (
                Database.updateCTPDAT_FinTranslado(
                    pantalla, respuestas, padre, etiquetaBBDD, RowItemType2.extractIdAsociado(idContenedorMaterialGenerico)).apply {
                    // salida automática pendiente del registro indicado en force()
                    if(forceAction) {
                        // If force() was called with a non-CtpdatSimpli, data may be null and
                        // nothing runs, leaving forceAction true.
                        data?.apply {
                            // The exit code comes from the DFDVAR variable APPV2_CT_AUT_FIN and
                            // falls back to "004" when getDFDVAR returns null.
                            val codigoSalida = Database.getDFDVAR(ConstantesDfdvar.APPV2_CT_AUT_FIN, padre) ?: "004"
                            // The exit uses the database label chosen in preferences, not the
                            // etiquetaBBDD argument. dat_dat as text serves both as the record key
                            // and as the lookup for getNfcCTPDAT.
                            if(Database.forceUpdateCTPDAT_Salida(
                                    padre,
                                    AppPreferenceManager.getEtiquetaElegida(padre),
                                    codigoSalida,
                                    null,
                                "Salida automatica",
                                null,
                                this.dat_dat.toString(),
                                Database.getNfcCTPDAT(this.dat_dat.toString(),padre),
                                Utils.getStaticIdDevice(padre)
                                    )
                            ){
                                // commit() writes synchronously, so the flag under the
                                // preference_force_output key is stored before insertarPrivado
                                // returns.
                                PreferenceManager.getDefaultSharedPreferences(padre)
                                    .edit().putBoolean(padre.resources.getString(R.string.preference_force_output),true)
                                    .commit()
                                // Reached only when forceUpdateCTPDAT_Salida returns true; a
                                // failed exit keeps the pending action for the next insert.
                                forceAction=false
                            }
                        }
                    }
                })
    }

    /**
     * forceAction is set before the type check, so it becomes true even when false is returned,
     * and data then keeps any earlier record.
     */
    override fun <T> force(context: Context, listener: T): Boolean {
        forceAction=true
        if(listener is CtpdatSimpli) {
            data= listener
            return true
        } else return false
    }

    /**
     * Both checks match the ones in redireccionarCuandoRegistroGuardado, so a true result means
     * that method reaches the dialog rather than cancelling. If getCodigoPantalla() is 60338, the
     * answer read is component 61538.
     */
    override fun isRedireccionarCuandoRegistroGuardado(pantallaFormRegistroGuardado: PantallaForm, respuestas: HashMap<ComponenteInterfaz?, Any?>): Boolean {
        return (pantallaFormRegistroGuardado.idAsociado == 60338) && (getRespuestaComponente(respuestas, getCodigoPantalla()+1200)
                ?.let { Utils.getObjetoAsociadoRowItem(it) != null } == true)
    }

    /**
     * Every path ends either by launching the next screen or by calling
     * listener.cancelaRedireccion(). These paths are: a wrong idAsociado, a missing answer, no
     * associated object, the "no" button, the dialog's third callback, or a missing-lists failure.
     */
    override fun redireccionarCuandoRegistroGuardado(padre: Activity, pantallaFormRegistroGuardado: PantallaForm, respuestas: HashMap<ComponenteInterfaz?, Any?>, listener: PantallaFormulario.RedireccionListener, requestCode: Int, extrasToRet: String) {
        if(pantallaFormRegistroGuardado.idAsociado == 60338 ){
            getRespuestaComponente(respuestas, getCodigoPantalla()+1200)?.let { respuestaComponente ->
                Utils.getObjetoAsociadoRowItem(respuestaComponente)?.also{ centroDestino ->
                    Utils.mostrarMensajeSioNo( padre, padre.getString(R.string.android_desea_iniciar_trabajo), padre.getString(R.string.android_iniciar_trabajo_centro, centroDestino.title),
                        object : DebouncedDialogInterfaceOnClickListener() {
                            override fun onDebouncedClick(dialog: DialogInterface, i: Int) {
                                // Runs the listener's pre-redirect work before the new screen is
                                // built and launched.
                                listener.metodosEjecutarAntesDeRedireccion()
                                PantallaFormularioControlTrabajoEntrada().apply{
                                    val extrasP= HashMap<Int, String>()
                                    // The destination centre is serialised to JSON under the new
                                    // screen's code plus 100, so that screen receives it as an
                                    // extra.
                                    extrasP.put(this.codigoPantalla+100, Utils.getGsonBugCorregido().toJson(centroDestino))
                                    // If building or launching the form throws
                                    // ExcepcionFaltanListados, the redirection is cancelled
                                    // instead of the exception propagating.
                                    try {
                                        LanzadorPantallas.pantallaFormActivity(padre,
                                            this.getPantallaForm(padre,null,null),
                                            null,
                                            extrasP, requestCode, extrasToRet)
                                    } catch (e: ExcepcionFaltanListados) {
                                        e.printStackTrace()
                                        listener.cancelaRedireccion()
                                    }
                                }
                            }
                        },
                        object : DebouncedDialogInterfaceOnClickListener() {
                            // Choosing "no" cancels the redirection.
                            override fun onDebouncedClick(dialog: DialogInterface, i: Int) {
                                listener.cancelaRedireccion()
                            }
                        },
                        { dialog -> listener.cancelaRedireccion() }
                    )
                }?:listener.cancelaRedireccion()
            }?:listener.cancelaRedireccion()
        } else listener.cancelaRedireccion()
    }

    override fun getIconoNombre(context: Context?, etiquetaBBDD: String?): String? {
        return Database.nombreIconoCache(20070, context)
    }

    override fun getTitulo(context: Context): String {
        return "Fin traslado"
    }

    /**
     * Only the component at screen code plus 600 starts with the current date and time; every
     * other component gets null.
     */
    override fun getValorInicialFecha(componenteInterfaz: ComponenteInterfaz, context: Context): Calendar? {
        val idComponenteFecha= getCodigoPantalla()+600
        return when(componenteInterfaz.idComponente){
            idComponenteFecha -> Calendar.getInstance()
            else -> null
        }
    }

    /**
     * Builds one configurable field, keyed by the same +1200 component whose answer drives the
     * redirect.
     */
    override fun getPreferencias(context: Context): HashMap<Int, LinkedList<CampoPreferencias>> {
        val codigoPantalla=getCodigoPantalla()
        val preferencias = HashMap<Int, LinkedList<CampoPreferencias>>()
        val listPreferencias= LinkedList<CampoPreferencias>()

        listPreferencias.add(
            CampoPreferencias().apply{
                setIdAsociado(1)
                // The display name joins a localised prefix with a fixed Spanish literal.
                setNombreMostrar(context.getString(R.string.android_modo_lectura_campo)+"Centro Destino en Fin Traslado")
                setEtiqueta("pre_app_configuracion_campo_" + codigoPantalla+"_centro_destino")
                // The default "2" matches the first option. Values "2", "3" and "6" pair by
                // position with the dropdown, NFC reading and dropdown-or-NFC labels.
                setValorDefault("2")
                setOpcionesMostrar(arrayOf<CharSequence>(
                    context.getString(R.string.android_desplegable),
                    context.getString(R.string.android_modo_lectura_nfc),
                    context.getString(R.string.android_desplegable_o_nfc)))
                setValoresOpciones(arrayOf<CharSequence>(
                    "2",
                    "3",
                    "6"))
                setVariableDfdvarPrevalece(ConstantesDfdvar.APPV2_CT_CENTRO_FIN_TRAS)
            }
        )

        preferencias.put(codigoPantalla+1200, listPreferencias)
        return preferencias
    }
}
