/*
 * Builds and saves a form that records a new state for an OT: a code field prefilled from the
 * associated id, an icon selector of states read from the SCM database, a date and free-text
 * observations. getPantallaForm gives each component an id of codigoPantalla plus an offset (+100
 * to +400), and getValorInicialFecha relies on the +300 offset to default the date to now. On
 * submit, insertarPrivado hands the collected answers to DatabaseSCM.insertSCMEstado, and
 * getListTablesSyncSubirDatos names ScmoesT as the table to upload.
 */
package es.elvano.mediambiante.generica.applications.scm.ui

import android.app.Activity
import android.content.Context
import com.example.admincliente.biblsinterface.tables.andscm.ScmoesT
import com.example.admincliente.biblsinterface.tables.andscm.ScmteoT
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
import es.elvano.mediambiante.generica.PintarComponentes.RellenadorElementosPintarInterfaz
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils
import es.elvano.mediambiante.generica.applications.scm.data.DatabaseSCM
import java.util.Calendar
import java.util.LinkedList

class PantallaFormularioScmEstado : PantallaFormulario(60369) {

    companion object{
        private const val TAG = "PantallaFormularioScmEs"
    }

    override fun getIconoNombre(context: Context, etiquetaBBDD: String): String? {
        return Database.nombreIconoCache(20297, context)
    }

    /**
     * Only the ScmoesT table for this database label is listed for upload, wrapped in a
     * TablaEditor with the fixed code 12016.
     */
    override fun getListTablesSyncSubirDatos(etiquetaBBDD: String): List<TablaEditor?>? {
        val lte: ArrayList<TablaEditor?> = ArrayList()
        val tsub = ScmoesT.getInstance(etiquetaBBDD)
        lte.add(TablaEditor(tsub, 12016))
        return lte
    }

    /**
     * Opens DatabaseSCM on the given database label and returns insertSCMEstado's result, passing
     * null as its third argument; idAsociado is not used here.
     */
    override fun insertarPrivado(
        pantalla: PantallaForm,
        respuestas: HashMap<ComponenteInterfaz?, Any?>,
        activityPadre: Activity, etiquetaBBDD: String, idAsociado: String?
    ): Boolean {
        val beneficiario = DatabaseSCM(activityPadre, etiquetaBBDD)
        return beneficiario.insertSCMEstado(pantalla, respuestas, null)
    }

    /**
     * Adds no checks of its own; validation is left entirely to the superclass.
     */
    override fun isVerificadoFormAntesEnviar(
        pantalla: PantallaForm,
        respuestas: HashMap<ComponenteInterfaz?, Any?>,
        activityPadre: Activity,
        idElementoEditar: String,
        vfae: PantallaFormulario.VerificaFormAntesEnviar?
    ): Boolean {
        return super.isVerificadoFormAntesEnviar(
            pantalla,
            respuestas,
            activityPadre,
            idElementoEditar,
            vfae
        )
    }

    /**
     * The extra param is ignored, so both overloads produce the same form.
     */
    override fun getPantallaForm(
        context: Context,
        idAsociado: String?,
        masExtras: LinkedList<IdentificadorValor?>,
        param: ParamAccionAbrirPantallaForm
    ): PantallaForm {
        return getPantallaForm(context, idAsociado, masExtras)
    }

    // Formulario para cambiar el estado de una OT
    override fun getPantallaForm(
        context: Context,
        idAsociado: String?,
        masExtras: LinkedList<IdentificadorValor?>
    ): PantallaForm {
        //1. Inicializar el Formulario con titulo y pie,...
        val codFormulario = codigoPantalla
        val p = Pantalla.newInstance(codFormulario) as PantallaFormulario
        val pantallaForm = PantallaForm(p)
        pantallaForm.pieFCC = true
        pantallaForm.titulo = context.getString(R.string.android_estado)
        pantallaForm.iconTitle = Utils.nombreIconoCache(20297, context)
        pantallaForm.iconEnviar = Database.nombreIconoCache(20053, context)
        //2. Preparar los elementos del formulario
        //2.1. Crear la lista y su relleno
        val components: LinkedList<ElementoPintarInterfaz> = LinkedList()
        // The filler appends every row it builds to components, so the order of the
        // anadeFilaConComponente calls below is the order in which the rows land in the list.
        val relleno = RellenadorElementosPintarInterfaz(components, context, pantallaForm)
        //2.2.0. Instanciar el adaptador de la base de datos SCM
        val area = appContext.area()
        val adapterBD = DatabaseSCM(context, area)

        //2.2. OT
        val ot = relleno.getComponenteString(this.codigoPantalla + 100, "Cod OT",true, false)
        // Prefills the OT code with the value RowItemType2 extracts from idAsociado.
        ot.valorDefecto = RowItemType2.extractIdAsociado(idAsociado)
        relleno.anadeFilaConComponente(ot)

        //2.3. Estado
        val teoUD = adapterBD.getSCMTEORowItem(ScmteoT.ScmteoColumns.teo_teo.name + " ASC")
        // Each id is codigoPantalla plus a per-field offset; with a code of 60369, the state field
        // would be 60569 and the date 60669.
        val estado = relleno.getComponenteIconHorizontal(this.codigoPantalla + 200,
            context.getString(R.string.android_estado_ot), teoUD,true)
        relleno.anadeFilaConComponente(estado)
        //2.4. Fecha
        val fecha = relleno.getComponenteFecha(this.codigoPantalla + 300, context.getString(R.string.android_fecha),true, true, true )
        relleno.anadeFilaConComponente(fecha)

        //2.5. Observaciones
        val observaciones: ComponenteInterfaz =
            relleno.getComponenteObs(this.codigoPantalla + 400, context.getString(R.string.android_observaciones))
        relleno.anadeFilaConComponente(observaciones)
        //2.1.5. Fijar la lista obtenida en el formulario
        pantallaForm.setElementosPintarInterfaz(components)

        //1.2.6. Devolver el objeto con el Formulario totalmente construido para ser pintado
        return pantallaForm
    }

    /**
     * Only the date field (codigoPantalla + 300, the same id used in getPantallaForm) starts at
     * the current date and time; any other component gets null.
     */
    override fun getValorInicialFecha(c: ComponenteInterfaz, context: Context): Calendar? {
        var f: Calendar? = null
        val idc = codigoPantalla + 300 //el ID del campo Fecha en la pantalla
        if (c.getIdComponente() == idc) f = Calendar.getInstance()
        return f
    }

    /**
     * The title is a fixed literal, unlike the form title, which getPantallaForm reads from the
     * R.string.android_estado resource.
     */
    override fun getTitulo(context: Context): String {
        return "Estado"
    }
}
