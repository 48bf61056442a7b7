/*
 * Builds and runs a form for adding, editing and deleting PRDUPL records. The fields are a
 * matrícula, a "Punto limpio" origin, name, address, postal code, vehicle type, observations,
 * rejection date and rejection reason. Each field's component id is codigoPantalla plus a fixed
 * offset from 100 to 900, and these offsets key the answers on both the build and the load side.
 * getRespuestasEdicion loads an existing record and sets the editar flag and the stored id. The
 * next insertarPrivado reads them to choose between update and insert, then clears the flag.
 * Before sending, isVerificadoFormAntesEnviar checks that the matrícula is in capitals and not
 * already taken, then defers to the base checks.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario

import android.app.Activity
import android.content.Context
import android.widget.Toast

import com.example.admincliente.biblsinterface.tables.PrduplT

import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.mediambiante.generica.ActivityPadre
import es.elvano.mediambiante.generica.ClasesModel.Boton
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla
import es.elvano.mediambiante.generica.ClasesModel.RespuestaEliminar
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm
import es.elvano.mediambiante.generica.Constantes.ConstantesImavli
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.Db.DatabasePuntosLimpios
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.InfoBasicPantallaForm
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils
import es.elvano.mediambiante.generica.Utils.UtilsString
import es.elvano.mediambiante.generica.applications.an4.datamatricula.ComprobarMatriculaInvoke

import java.io.IOException
import java.util.GregorianCalendar
import java.util.LinkedList

class PantallaFormularioGestionUsuariosPuntLimp : PantallaFormulario(60382) {
    /**
     * Chooses update over insert in insertarPrivado. It is set only by getRespuestasEdicion and
     * reset after every insertarPrivado call, so loading a record must come before the save for it
     * to count as an edit.
     */
    private var editar = false
    /**
     * Holds the record id passed to the update. It is not cleared after saving, but it is read
     * only while editar is true.
     */
    private var idAsociadoEditarGen: String? = null

    override fun getTitulo(context: Context?): String {
        return "Gestión de usuarios"
    }

    /**Indica la lista de tablas a las que vamos a subir los datos de este formulario*/
    override fun getListTablesSyncSubirDatos(idAsociado: String?): List<TablaEditor> {
        // Returns an empty list when idAsociado is null, and otherwise exactly one PrduplT table
        // built for that id.
        val listTables = mutableListOf<TablaEditor>()
        if(idAsociado!=null){
            listTables.add(TablaEditor(PrduplT.getInstance(idAsociado), 0))
        }
        return listTables
    }

    override fun getIconoNombre(context: Context?, idAsociado: String?): String? {
        // Uses the fixed cache id 1301 for every record, whatever idAsociado is.
        return Database.nombreIconoCache(1301, context)
    }

    /**
     * Needs a non-null pantalla. An IOException from either call is swallowed and reported as
     * false, while other exceptions are not caught here.
     */
    override fun insertarPrivado(pantalla: PantallaForm?, respuestas: HashMap<ComponenteInterfaz, Any>?, context: Activity?, codigoTareaInicial: String?, importeVale: String?): Boolean {
        var todoCorrecto = false
        try {

            if (editar)
                todoCorrecto = Database.updatePRDUPL(pantalla!!, respuestas, context, codigoTareaInicial, idAsociadoEditarGen, context as ActivityPadre?)
            else
                todoCorrecto = Database.insertPRDUPL(pantalla!!, respuestas, context, codigoTareaInicial, context as ActivityPadre?)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Runs even after an IOException, so a failed edit leaves the next save as a fresh insert
        // unless the record is loaded again.
        editar=false
        return todoCorrecto
    }

    override fun isVerificadoFormAntesEnviar(pantalla: PantallaForm, respuestas: java.util.HashMap<ComponenteInterfaz, Any>, activityPadre: Activity, idAsociadoEditar: String?, listener: PantallaFormulario.VerificaFormAntesEnviar?): Boolean {

        // The matrícula answer sits under offset 600, the same id given to the matrícula field in
        // getPantallaForm.
        val matricula = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(codigoPantalla + 600, respuestas))
        // When there is no record being edited, the id passed on is 0. A non-numeric
        // idAsociadoEditar would throw here.
        val idTareaSGP = idAsociadoEditar?.toInt()
        ?: 0

        if(UtilsString.verificarMayusculas(matricula)) {
            // Comprueba si ya existe esa matrícula en la bd
            val comprobarMatricula = ComprobarMatriculaInvoke()
            // The result is read straight after this call, so the code relies on resultado being
            // set by the time comprobarMatricula returns.
            comprobarMatricula.comprobarMatricula(matricula, idTareaSGP, activityPadre)

            // Only a result of 1 blocks sending. Any other value falls through to the base class
            // checks.
            if(comprobarMatricula.resultado == 1) {
                // Toasts are posted to the UI thread so this check can also be called from a
                // worker thread.
                activityPadre.runOnUiThread {
                    Toast.makeText(activityPadre,
                            R.string.android_matricula_existe,
                            Toast.LENGTH_LONG).show()
                }

                return false
            }
        } else {
            activityPadre.runOnUiThread {
                Toast.makeText(activityPadre,
                        R.string.android_matricula_no_mayuscula,
                        Toast.LENGTH_LONG).show()
            }

            return false
        }

        // Reached only when the matrícula passes both the capitals check and the duplicate check.
        return super.isVerificadoFormAntesEnviar(pantalla, respuestas, activityPadre, idAsociadoEditar, listener)
    }

    override fun getPantallaForm(context: Context?, idAsociadoEditar: String?, privilegios: java.util.LinkedList<IdentificadorValor>?, param: ParamAccionAbrirPantallaForm?): PantallaForm {

        // Builds the screen from a new instance for codigoPantalla instead of using this object.
        val pantallaFormulario: PantallaFormulario = Pantalla.newInstance(codigoPantalla) as PantallaFormulario
        val pantallaForm = PantallaForm(pantallaFormulario)
        val infoBasic: InfoBasicPantallaForm = pantallaForm.pantallaFormulario.getInfoBasic(context, appContext.area())
        pantallaForm.pieFCC = true
        pantallaForm.titulo = infoBasic.titulo
        pantallaForm.iconTitle = infoBasic.iconTitle
        pantallaForm.iconEnviar = Database.nombreIconoCache(20053, context)

        //Datos del formulario
        val elementosPintarInterfaz = LinkedList<ElementoPintarInterfaz>()
        // Every field goes into this one element, so the on-screen order follows the add order:
        // matrícula first even though its offset, 600, is the highest.
        val elementoFormulario = ElementoPintarInterfaz()
        elementoFormulario.initWithComponentes(LinkedList())
        elementosPintarInterfaz.add(elementoFormulario)

        var componente: ComponenteInterfaz? = null

        //Matrícula
        try {
            // Each field is built inside its own try. A failure skips only that field, and the
            // rest of the form is still built.
            componente = ComponenteInterfaz()
            componente.setIdComponente(codigoPantalla + 600)
            componente.setTipo(6)
            componente.setFiltroNumericoDefecto(false)
            componente.setVisibleTitulo(true)
            componente.hideKeyboardIni = false
            componente.setEditable(true)
            // With a null context the title becomes null. The fields that use context!! instead
            // throw, land in their catch and are left out of the form.
            componente.setTitulo(context?.getString(R.string.ges_usu_pun_lim_matricula))
            componente.setHint("Pulse reconocer matrícula")
            componente.setObligatorio(true)
            componente.setEditable(true)
            componente.setTypeInputText(28)
            val botones = LinkedList<Boton>()
            botones.add(Boton("Leer matrícula", 10))
            componente.setBotones(botones)
            elementoFormulario.componentesInterfaz.add(componente)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //Punto limpio
        try {
            componente = ComponenteInterfaz()
            componente.setIdComponente(codigoPantalla + 100)
            componente.setTipo(2)
            // The options are row objects. getRespuestasEdicion stores the object from
            // getPRDOPLById under the same id, offset 100, so the dropdown can show the selection.
            componente.setElementos(DatabasePuntosLimpios.getPRDOPLRowItemUse("", context))
            componente.setVisibleTitulo(true)
            componente.setTitulo(context!!.getString(R.string.ges_usu_pun_lim_origen))
            componente.setObligatorio(true)
            elementoFormulario.componentesInterfaz.add(componente)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //Nombre
        try {
            componente = ComponenteInterfaz()
            componente.setIdComponente(codigoPantalla + 200)
            componente.setTipo(6)
            componente.setFiltroNumericoDefecto(false)
            componente.setVisibleTitulo(true)
            componente.hideKeyboardIni = false
            componente.setEditable(true)
            componente.setTitulo(context?.getString(R.string.ges_usu_pun_lim_nombre))
            componente.setObligatorio(false)
            // Name and address are hidden but still receive values when a record is loaded for
            // editing.
            componente.setVisible(false)
            elementoFormulario.componentesInterfaz.add(componente)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //Direccion
        try {
            componente = ComponenteInterfaz()
            componente.setIdComponente(codigoPantalla + 300)
            componente.setTipo(6)
            componente.setFiltroNumericoDefecto(false)
            componente.setVisibleTitulo(true)
            componente.hideKeyboardIni = false
            componente.setEditable(true)
            componente.setTitulo(context?.getString(R.string.ges_usu_pun_lim_direccion))
            componente.setObligatorio(false)
            componente.setVisible(false)
            elementoFormulario.componentesInterfaz.add(componente)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //Codigo Postal
        try {
            componente = ComponenteInterfaz()
            componente.setIdComponente(codigoPantalla + 400)
            componente.setTipo(6)
            // Postal code is the only text field here with the numeric filter switched on.
            componente.setFiltroNumericoDefecto(true)
            componente.setVisibleTitulo(true)
            componente.hideKeyboardIni = false
            componente.setEditable(true)
            componente.setTitulo(context?.getString(R.string.ges_usu_pun_lim_codigopostal))
            componente.setObligatorio(true)
            elementoFormulario.componentesInterfaz.add(componente)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //Tipo vehiculo
        try {
            componente = ComponenteInterfaz()
            componente.setIdComponente(codigoPantalla + 500)
            componente.setTipo(2)
            componente.setElementos(DatabasePuntosLimpios.getPRDTVERowItemUse("", context))
            componente.setVisibleTitulo(true)
            componente.setTitulo(context!!.getString(R.string.android_tipo_vehiculo))
            componente.setObligatorio(true)
            elementoFormulario.componentesInterfaz.add(componente)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //Observaciones
        try {
            componente = ComponenteInterfaz()
            componente.setIdComponente(codigoPantalla + 700)
            componente.setTipo(6)
            componente.setFiltroNumericoDefecto(false)
            componente.setVisibleTitulo(true)
            componente.hideKeyboardIni = false
            componente.setEditable(true)
            componente.setTitulo(context?.getString(R.string.ges_usu_pun_lim_observaciones))
            componente.setObligatorio(false)
            elementoFormulario.componentesInterfaz.add(componente)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //Fecha de rechazo
        try {
            componente = ComponenteInterfaz()
            componente.setIdComponente(codigoPantalla + 800)
            componente.setTipo(5)
            componente.setTitulo( context?.getString(R.string.ges_usu_pun_lim_fecha_rechazo))
            componente.setObligatorio(false)
            componente.setEditable(true)
            // Lets the user pick a time as well as a date, and offers a button that fills in the
            // current moment.
            componente.setMostrarHora(true)
            componente.setMostrarBotonAhora(true)
            elementoFormulario.componentesInterfaz.add(componente)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //Motivo rechazo
        try {
            componente = ComponenteInterfaz()
            componente.setIdComponente(codigoPantalla + 900)
            componente.setTipo(1)
            componente.setTitulo(context!!.getString(R.string.android_acceso_rechazado_motivo_rechazo))
            // Options come from the Imavli list 396 in the order given by
            // ConstantesImavli.getOrder(396). getRespuestasEdicion loads the same list to match
            // the stored reason.
            componente.setElementos(Database.getImavliRowItemUse("396", ConstantesImavli.getOrder(396), context))
            componente.setObligatorio(false)
            componente.setSpeak(false)
            componente.setEditable(true)
            componente.setVisible(true)
            componente.setText(true)
            componente.setPermitirEspacios(true)
            componente.setTypeInputText(1)
            elementoFormulario.componentesInterfaz.add(componente)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //cargamos elementos pintar interfaz
        pantallaForm.setElementosPintarInterfaz(elementosPintarInterfaz)

        return pantallaForm
    }

    /**
     * Besides building the answers, it switches the screen into edit mode for this id, which
     * changes what the next insertarPrivado does.
     */
    override fun getRespuestasEdicion(context: Context?, idAsociadoEditar: String, param: ParamAccionAbrirPantallaForm?): HashMap<Int, Any> {
        val respuestas = HashMap<Int, Any>()

        editar=true
        idAsociadoEditarGen=idAsociadoEditar

        val prduplT = Database.getPRDUPLById(idAsociadoEditar, context)
        // Answers are keyed by this base plus each field's offset. For example, if codigoPantalla
        // were 60382, the name would go under 60582.
        var idComponente = codigoPantalla
        var objetoAsociado: Any? = null

        //Punto limpio
        objetoAsociado = DatabasePuntosLimpios.getPRDOPLById(prduplT.ori_upl, context)
        if (objetoAsociado != null) {
            respuestas[idComponente + 100] = objetoAsociado
        }

        //Nombre
        objetoAsociado = prduplT.nom_upl
        if (objetoAsociado != null) {
            respuestas[idComponente + 200] = objetoAsociado
        }

        //Direccion
        objetoAsociado = prduplT.dir_upl
        if (objetoAsociado != null) {
            respuestas[idComponente + 300] = objetoAsociado
        }

        //Codigo Postal
        objetoAsociado = prduplT.cpo_upl
        if (objetoAsociado != null) {
            respuestas[idComponente + 400] = objetoAsociado
        }

        //Tipo vehiculo
        objetoAsociado = DatabasePuntosLimpios.getPRDTVEById(prduplT.dni_upl, context)
        if (objetoAsociado != null) {
            respuestas[idComponente + 500] = objetoAsociado
        }

        //Matricula
        objetoAsociado = prduplT.mat_upl
        if (objetoAsociado != null) {
            respuestas[idComponente + 600] = objetoAsociado
        }

        //Observaciones
        objetoAsociado = prduplT.obs_upl
        if (objetoAsociado != null) {
            respuestas[idComponente + 700] = objetoAsociado
        }

        //Fecha de rechazo
        val fechaRechazo = prduplT.fre_upl
        if (fechaRechazo != null) {
            // A null or zero timestamp leaves the date empty. Any other value becomes a
            // GregorianCalendar in the device's default time zone.
            if (fechaRechazo != 0L) {
                val calendar = GregorianCalendar()
                calendar.timeInMillis = fechaRechazo
                respuestas[idComponente + 800] = calendar
            }
        }

        //Motivo rechazo
        val objetoAsociadoString = prduplT.mre_upl
        if (objetoAsociadoString != null) {
            val imavliRowItemUse = Database.getImavliRowItemUse("396",
                    ConstantesImavli.getOrder(396),
                    context)
            objetoAsociado = null
            var i = 0
            // The do-while visits indices 0 to limite inclusive, because i++ compares the old
            // value. For a list of size 3, limite is 2, so it checks 0, 1 and 2 and then stops. An
            // empty list gives -1 and is skipped, and if several rows match, the last one wins.
            val limite = imavliRowItemUse.size - 1
            if (limite >= 0) {
                do {
                    val imavliRowi = imavliRowItemUse[i]
                    if (imavliRowi.objetoAsociadoString == objetoAsociadoString)
                        objetoAsociado = imavliRowi
                } while (i++ != limite)
            }
            if (objetoAsociado != null) {
                // Overwriting idComponente is harmless here because every earlier answer has
                // already been stored.
                idComponente = codigoPantalla + 900 //IDComponente de Motivo rechazo
                respuestas[idComponente] = objetoAsociado
            }
        }

        return respuestas
    }

    /**Elimina el usuario y devuelve el resultado junto con la tabla a sincronizar*/
    override fun eliminarPrivado(pantalla: PantallaForm?, context: Activity?, idAsociado: String?, idAsociadoVisibleUsuario: String?): RespuestaEliminar {
        val listTables = ArrayList<TablaEditor>()
        // The visible id is reduced with RowItemType2.extractIdAsociado before being passed
        // alongside the raw idAsociado.
        val todoCorrecto = Database.eliminarPRDUPL(pantalla!!, context, idAsociado, RowItemType2.extractIdAsociado(idAsociadoVisibleUsuario))

        // The table goes into the list even when deletion failed. A null idAsociado throws here,
        // after the delete has already been attempted.
        listTables.add(TablaEditor(PrduplT.getInstance(idAsociado!!), 0))

        return  RespuestaEliminar(todoCorrecto, listTables)
    }

}
