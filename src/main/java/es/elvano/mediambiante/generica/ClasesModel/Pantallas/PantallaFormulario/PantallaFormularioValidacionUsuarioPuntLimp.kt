/*
 * Handles a form for checking whether a user, identified by a vehicle plate typed into a single
 * field, may hand in waste at a recycling point. getPantallaForm builds that one field, whose id
 * is codigoPantalla + 100; isVerificadoFormAntesEnviar and insertarPrivado both read the answer
 * back under that same id. Before sending, isVerificadoFormAntesEnviar requires an upper-case
 * plate that a remote check accepts, and only then defers to the parent's checks. insertarPrivado
 * then queries a validation service and a detail service, shows the result in dialogs and waits
 * for the user before returning.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.Toast

import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.mediambiante.generica.ClasesModel.Boton
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils
import es.elvano.mediambiante.generica.Utils.UtilsString
import es.elvano.mediambiante.generica.applications.an4.datadetalleusuario.DetalleUsuarioInvoke
import es.elvano.mediambiante.generica.applications.an4.datadetalleusuario.DetalleUsuarioResponse
import es.elvano.mediambiante.generica.applications.an4.datamatricula.ComprobarMatriculaInvoke
import es.elvano.mediambiante.generica.applications.an4.datavalidacionusuario.ComprobarValidacionUsuarioInvoke
import es.elvano.mediambiante.generica.applications.an4.datavalidacionusuario.ComprobarValidacionUsuarioResponse

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.CountDownLatch

class PantallaFormularioValidacionUsuarioPuntLimp : PantallaFormulario(60390) {

    /**
     * Always returns a new empty list, so this screen gives no local tables to the upload sync.
     */
    override fun getListTablesSyncSubirDatos(codTipoUsuario: String?): MutableList<TablaEditor> {
        return ArrayList()
    }

    /**
     * Resolves the icon from the database's icon cache; the context and bd arguments other than
     * context are not used.
     */
    override fun getIconoNombre(context: android.content.Context?, bd: String?): String? {
        return Database.nombreIconoCache(9012121, context);
    }

    /**
     * Returns true when both services report a usable result, whatever the dialog says about
     * individual waste limits; the dialog is only informative.
     */
    override fun insertarPrivado(pantalla: PantallaForm?, respuestas: HashMap<ComponenteInterfaz, Any>?, activityPadre: Activity?, bd: String?, codTipoUsuario: String?): Boolean {

        //Extraemos el objeto del componente
        val aux = Utils.getObjetoAsociadoRespuesta(this.codigoPantalla + 100, respuestas)
        // The plate is read from the answer stored under codigoPantalla + 100, the id given to the
        // entry field in getPantallaForm.
        val matricula = Utils.getObjetoAsociadoString(aux)
        val codTipoUsuario = codTipoUsuario?.toInt()

        //Comprobamos si el usuario esta cargado
        var validado = false

        //Invocamos en primera instancia el servicio web que comprueba si la matricula esta validada.
        var threadInvoke = ComprobarValidacionUsuarioInvoke()
        // resultado is read right after each call, so both lookups finish before the decision
        // below uses them.
        threadInvoke.comprobarValidacionUsuario(matricula, activityPadre)
        var datoInvoke = threadInvoke.resultado

        val threadInvokeDetalle = DetalleUsuarioInvoke()
        threadInvokeDetalle.getDetalleUsuario(matricula, activityPadre)
        val datoInvokeDetalle = threadInvokeDetalle.resultado
        //Si esta validado seguimos comprobando.
        if (datoInvoke.fecha != 0L && datoInvokeDetalle!![0].punto_limpio != "") {
            validado = true;
            // One count is enough: whichever accept button the user presses first releases the
            // waiting thread. This method must run off the main thread, because the dialogs are
            // posted to the UI thread and then awaited here.
            val latch = CountDownLatch(1);
            activityPadre!!.runOnUiThread {
                // The detail dialog is prepared but shown only from the main dialog's details
                // button.
                val builderDetalle = AlertDialog.Builder(activityPadre)
                builderDetalle.setCancelable(true)
                builderDetalle.setTitle("Detalles: ")
                builderDetalle.setMessage(generamosMensajeDetalle(datoInvokeDetalle)).setCancelable(false).setPositiveButton(activityPadre?.getString(R.string.android_aceptar), { dialog: DialogInterface, id: Int ->
                    latch.countDown();
                    dialog.dismiss()
                })
                val builder = AlertDialog.Builder(activityPadre)
                builder.setCancelable(true)
                builder.setTitle("Comprobación: ")
                builder.setMessage(generamosMensaje(datoInvoke)).setCancelable(false).setPositiveButton(activityPadre?.getString(R.string.android_aceptar), { dialog: DialogInterface, id: Int ->
                    latch.countDown();
                    dialog.dismiss()
                })
                // The details button is added only when the detail service returned a real point;
                // its handler does not count down, so the latch is released later by the detail
                // dialog's own accept button.
                if (datoInvokeDetalle[0].punto_limpio != "no_existe") {
                    builder.setNegativeButton(activityPadre?.getString(R.string.android_detalles), { dialog, p1 ->
                        builderDetalle.create().show()
                    })
                }
                builder.create().show()
            }
            //esperamos a la resolucion
            try {
                // Blocks until one of the accept handlers calls countDown.
                latch.await();
            } catch (e: InterruptedException) {
                e.printStackTrace();
            }
        } else {
            // On failure, a toast is posted to the UI thread and false is returned without
            // waiting.
            activityPadre!!.runOnUiThread {
                Toast.makeText(activityPadre, R.string.android_validacion_usuario_no_podio_validar_usuario, Toast.LENGTH_LONG).show()
            }
        }
        return validado;
    }

    /**
     * Builds one text block from the detail rows. A point header is written only when punto_limpio
     * differs from the previous row's, so rows A, A, B produce headers for A and B only, each
     * followed by its entries.
     */
    private fun generamosMensajeDetalle(validacion: List<DetalleUsuarioResponse>): String {
        var result = ""
        var aux = ""

        for (item in validacion) {
            if (item.punto_limpio != aux) {
                result += "\n\nGarbigune: " + item.punto_limpio + " - " + item.den_punto_limpio
            }
            result += "\n\nFecha entrada: " + item.fecha_entrada
            result += "\nResiduo: " + item.residuo + " - " + item.den_residuo
            result += "\nCantidad: " + item.cantidad
            result += "\nPeso: " + item.peso

            aux = item.punto_limpio
        }

        return result
    }

    /**
     * Starts with plate and date, then lists every category whose validation flag is false, with
     * the previous amount from the matching condicion field. The limit text for each category is
     * fixed here and not taken from the response. Only when all five flags are true does it say
     * access is allowed.
     */
    private fun generamosMensaje(validacion: ComprobarValidacionUsuarioResponse): String {
        var result = ""
        result += "\nMatrícula: " + validacion.matricula
        result += "\nDía: " + Utils.dateLongToString(validacion.fecha)

        if (!validacion.validacion_neumatico || !validacion.validacion_aceites || !validacion.validacion_escombros || !validacion.validacion_no_escombros || !validacion.validacion_no_aceites) {
            if (!validacion.validacion_neumatico) {
                result += "\n\nNo puede entregar Neumáticos:"
                result += "\n- Cantidad previa: " + validacion.condicion_neumatico
                result += "\n- Límite: 5 anuales"
            }
            if (!validacion.validacion_aceites) {
                result += "\n\nNo puede entregar Aceite Mineral:"
                result += "\n- Cantidad previa: " + validacion.condicion_aceites
                result += "\n- Límite: 5L mensuales"
            }
            if (!validacion.validacion_no_aceites) {
                result += "\n\nNo puede entregar Líquidos:"
                result += "\n- Cantidad previa: " + validacion.condicion_no_aceites
                result += "\n- Límite: 2000L semanales"
            }

            if (!validacion.validacion_escombros) {
                result += "\n\nNo puede entregar Escombro:"
                result += "\n- Cantidad previa: " + validacion.condicion_escombros
                result += "\n- Límite: 500kg semanales"
            }
            if (!validacion.validacion_no_escombros) {
                result += "\n\nNo puede entregar Residuo:"
                result += "\n- Cantidad previa: " + validacion.condicion_no_escombros
                result += "\n- Límite: 250kg semanales"
            }
        } else {
            result += "\n\nPuede acceder al punto limpio"
        }
        return result
    }

    /**
     * Runs before the form is sent. Each rejection shows a toast on the UI thread and returns
     * false, so the parent's checks run only for a plate that passes both steps.
     */
    override fun isVerificadoFormAntesEnviar(
        pantalla: PantallaForm,
        respuestas: HashMap<ComponenteInterfaz, Any>,
        activityPadre: Activity,
        codTipoUsuario: String?,
        verificaFormAntesEnviar: PantallaFormulario.VerificaFormAntesEnviar?
    ): Boolean {
        val aux = Utils.getObjetoAsociadoRespuesta(this.codigoPantalla + 100, respuestas)
        val cod = Utils.getObjetoAsociadoString(aux)

        // A null user type is sent to the plate check as 0.
        val tipoUsuario = if (codTipoUsuario != null) codTipoUsuario.toInt() else 0

        // The upper-case check comes first, so no remote call is made for a badly formatted plate.
        if (!UtilsString.verificarMayusculas(cod)) {
            activityPadre.runOnUiThread(Runnable { Toast.makeText(activityPadre, R.string.android_matricula_no_mayuscula, Toast.LENGTH_LONG).show() })
            return false
        }

        //Invocamos en primera instancia el servicio web que comprueba si existe la matricula.
        var threadInvoke = ComprobarMatriculaInvoke()
        threadInvoke.comprobarMatricula(cod, tipoUsuario, activityPadre)
        var datoInvoke = threadInvoke.resultado

        //Si no existe retornamos false para evitar insertar
        if (datoInvoke == 0) {
            activityPadre.runOnUiThread(Runnable { Toast.makeText(activityPadre, R.string.android_matricula_no_existe, Toast.LENGTH_LONG).show() })
            return false
        }

        return super.isVerificadoFormAntesEnviar(pantalla, respuestas, activityPadre, codTipoUsuario, verificaFormAntesEnviar)
    }

    override fun getPantallaForm(context: android.content.Context?, bd: String?, idsGrupo: LinkedList<IdentificadorValor>?, paramAccionAbrirPantallaForm: ParamAccionAbrirPantallaForm?): PantallaForm {
        //setup the form
        val pantalla = Pantalla.newInstance(this.codigoPantalla) as PantallaFormulario
        val pantallaForm = PantallaForm(pantalla)
        val comun = pantallaForm.pantallaFormulario.getInfoBasic(context, appContext.area())
        pantallaForm.pieFCC = true
        pantallaForm.titulo = comun.titulo
        pantallaForm.iconTitle = comun.iconTitle
        pantallaForm.iconEnviar = es.elvano.mediambiante.generica.Db.Database.nombreIconoCache(20053, context)
        //Creamos los componentes
        var elementos = LinkedList<ElementoPintarInterfaz>()
        // All fields sit in a single element; the list holds only this one.
        val eip = ElementoPintarInterfaz()
        eip.initWithComponentes(LinkedList<ComponenteInterfaz>())
        elementos.add(eip)
        try {
            val ci = ComponenteInterfaz();
            //matricula
            ci.idComponente = this.codigoPantalla + 100;
            ci.tipo = 6; //tipo entry
            ci.setFiltroNumericoDefecto(false);
            ci.setVisibleTitulo(true);
            ci.hideKeyboardIni = false;
            ci.setEditable(true);
            ci.titulo = context?.getString(R.string.ges_usu_pun_lim_matricula);
            ci.hint = "Pulse reconocer matrícula";
            // The field is mandatory, so the parent's form checks can require a value before
            // sending.
            ci.setObligatorio(true);
            ci.setEditable(true);
            ci.typeInputText = 28
            val botones = LinkedList<Boton>()
            // Adds a single button to the field, in the same list that is assigned to the
            // component below.
            botones.add(Boton("Leer matrícula", 10))
            ci.botones = botones
            eip.componentesInterfaz.add(ci);
        } catch (e: Exception) {
            // If building the field fails, the error is printed and the form is still returned,
            // holding the element without its field.
            e.printStackTrace();
        }
        pantallaForm.elementosPintarInterfaz = elementos
        return pantallaForm;
    }

    override fun getTitulo(ctx: Context?): String {
        // Fixed title text; the context is not used.
        return "Validación de usuarios"
    }
}
