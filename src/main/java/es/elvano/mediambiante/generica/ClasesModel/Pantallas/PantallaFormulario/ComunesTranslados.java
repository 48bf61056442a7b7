/*
 * Builds the form screen for starting or finishing a worker's "traslado", and the screen id
 * chooses which one: 60337 builds the start form and any other id builds the finish form.
 * getPantallaTranslados reads the selected worker. In the finish form it also reads that worker's
 * latest CTPDAT entry and refuses to build the form unless that entry is still open. The method
 * then stacks rows of ElementoPintarInterfaz that hold ComponenteInterfaz fields, each with an id
 * equal to the screen id plus a fixed offset. getComponenteInterfazTrabajo supplies the job
 * selector for both modes, and the caller places it beside the worker in the finish form or under
 * the centre in the start form. The finished row list is attached to the PantallaForm and
 * returned.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.content.Context;
import android.view.Gravity;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CtpcenGenericaT;
import com.example.admincliente.biblsinterface.tables.CtpdatT.CtpdatSimpli;
import com.example.admincliente.biblsinterface.tables.CtpmesGenericaT;
import com.example.admincliente.biblsinterface.tables.CtptraT;
import com.example.admincliente.biblsinterface.tables.CtpttrGenericaT;

import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionControlTrabajos;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.LinkedList;

/**
 * Holds only static builders and keeps no state between calls, so every call reads the worker,
 * entry and lists afresh.
 */
public class ComunesTranslados {

    /**
     * Rows are added to listaFilasElementos in display order. Each field id is idPantalla plus one
     * of the offsets 100 to 1400 used below, and every offset is different. A new field needs an
     * unused offset so it does not share an id, and with it the preference lookup keyed by that
     * id, with another field. Throws ExcepcionFaltanListados only in the finish form, when no open
     * entry exists.
     */
    public static PantallaForm getPantallaTranslados(Context context, int idPantalla) throws ExcepcionFaltanListados
    {
        MyApp.getAppContext();
        // The cast requires Pantalla.newInstance to return a PantallaFormulario for this id; for
        // any other type the language throws a ClassCastException here.
        PantallaForm mDPantallaForm = new PantallaForm((PantallaFormulario) Pantalla.newInstance(idPantalla));
        mDPantallaForm.setPieFCC(true);

        String trabajadorSeleccionado;
        trabajadorSeleccionado = AplicacionControlTrabajos.getTrabajadorElegido(context);

        CtptraT.Ctptra trabajador;
        // If no worker record is found, nombreTrabajador stays empty, and the worker field later
        // shows only the code.
        trabajador = Database.getCTPTRA(trabajadorSeleccionado, context);
        String nombreTrabajador = "";
        if (trabajador != null)
        {
            nombreTrabajador = trabajador.nom_tra;
        }
        // Stores the worker code as extra data. In the finish form the same setter is called again
        // below with the entry's JSON.
        mDPantallaForm.setDatosExtrasCtes(trabajadorSeleccionado);


        CtpdatSimpli entrada = null;
        boolean tipoInicio = false;

        // Only the exact id 60337 selects the start form; every other id, including unknown ones,
        // takes the finish branch and needs an open entry.
        if (idPantalla == 60337)
        {
            tipoInicio = true;
        }

        if (tipoInicio)
        {
            mDPantallaForm.setTitulo("Inicio traslado");
        }
        else
        {
            // Queremos recuperar la entrada pendiente de salida.
            entrada = Database.getUltimoCTPDAT(trabajadorSeleccionado, context);
            // The entry counts as pending only if it exists and has neither an exit date nor an
            // exit reason. For example, an entry whose fechaSalida is already set makes this throw
            // with the localized "no pending" message instead of building a form.
            if (entrada == null || entrada.fechaSalida != null || entrada.motivoSalida != null)
            {
                ExcepcionFaltanListados exception = new ExcepcionFaltanListados(context.getString(R.string.android_no_translado_pendiente_fin));
                throw exception;
            }
            else
            {
                mDPantallaForm.setTitulo("Fin traslado");
                // Serialises the open entry with the project's Gson helper, so the form carries
                // the whole entry it is closing.
                mDPantallaForm.setDatosExtrasCtes(Utils.getGsonBugCorregido().toJson(entrada));
            }
        }

        // Passing false keeps the form's values after submitting instead of resetting them.
        mDPantallaForm.setReiniciarFormAlEnviar(false);


        if (tipoInicio)
        {
            // The title icon depends on mode, 20063 for start and 20070 for finish, and both are
            // resolved through the icon cache helper.
            mDPantallaForm.setIconTitle(Utils.nombreIconoCache(20063, context));
        }
        else
        {
            mDPantallaForm.setIconTitle(Utils.nombreIconoCache(20070, context));
        }
        mDPantallaForm.setIconEnviar(Database.nombreIconoCache(20053, context));

        // ******************************************************************************************************* //
        // *************************************   COMIENZO DEL FORMULARIO   ************************************* //
        // ******************************************************************************************************* //

        LinkedList <ElementoPintarInterfaz> listaFilasElementos = new LinkedList<ElementoPintarInterfaz>();
        // The first row is horizontal and holds side-by-side cells instead of a plain component
        // list.
        ElementoPintarInterfaz eLinea1 = new ElementoPintarInterfaz();
        eLinea1.setExpandirElementoAncho(true);
        eLinea1.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        listaFilasElementos.add(eLinea1);

        {

            // Half-width cell (0.5) for the read-only worker field. In the finish form a second
            // 0.5 cell with the job selector fills the rest of the row.
            ElementoPintarInterfaz eLineaCelda = new ElementoPintarInterfaz();
            eLineaCelda.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            eLineaCelda.setExpandirElementoAncho(true);
            eLineaCelda.setNumeroExpansion(0.5f);
            eLineaCelda.setExpandirElementoAlto(true);
            eLinea1.getElementosHorizontales().add(eLineaCelda);
            {
                // Trabajador
                ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
                // Offset 900. For screen 60337 the worker field id is 61237.
                componenteInterfaz.setIdComponente(idPantalla + 900);
                componenteInterfaz.setTipo(6);
                componenteInterfaz.setTitulo("Trabajador");
                componenteInterfaz.setObligatorio(true);
                componenteInterfaz.setEditable(false);
                componenteInterfaz.setSpeak(false);
                componenteInterfaz.setNumeroExpansion(0.5f);
                componenteInterfaz.setExpandirElementoAlto(true);
                componenteInterfaz.setSingleLine(true);

                // With both code and name the default reads "code - name", for example "12 - "
                // followed by the name. With no record only the code is shown.
                if (nombreTrabajador.length() > 0)
                {
                    componenteInterfaz.setValorDefecto(trabajadorSeleccionado + " - " + nombreTrabajador);
                }
                else
                {
                    // Usamos el código del trabajador
                    componenteInterfaz.setValorDefecto(trabajadorSeleccionado);
                }
                eLineaCelda.getComponentesInterfaz().add(componenteInterfaz);
            }
            // The job selector sits beside the worker only when finishing. In the start form the
            // same selector is added later, after the centre field, in the second row.
            if (tipoInicio == false)
            {
                // Solo se pinta en el fin de traslado.

                ElementoPintarInterfaz eLineaSinCelda = new ElementoPintarInterfaz();
                eLineaSinCelda.initWithComponentes(new LinkedList<ComponenteInterfaz>());
                eLineaSinCelda.setExpandirElementoAncho(true);
                eLineaSinCelda.setExpandirElementoAlto(true);
                eLineaSinCelda.setNumeroExpansion(0.5f);
                eLinea1.getElementosHorizontales().add(eLineaSinCelda);

                // entrada is non-null here, because the finish branch above would already have
                // thrown otherwise.
                ComponenteInterfaz componenteInterfaz = getComponenteInterfazTrabajo(context, idPantalla, tipoInicio, entrada);
                componenteInterfaz.setNumeroExpansion(0.5f);
                eLineaSinCelda.getComponentesInterfaz().add(componenteInterfaz);
            }


        }
        // ********************************* LINEA *********************************
        ElementoPintarInterfaz eLinea2 = new ElementoPintarInterfaz();
        // The second row is a vertical list of components, not a horizontal row of cells.
        eLinea2.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        listaFilasElementos.add(eLinea2);


        {
            // Datos entrada, subtitulo
            if (!tipoInicio)
            {
                ComponenteInterfaz titulo = new ComponenteInterfaz();
                // The "entry data" subtitle uses offset 1300 and appears only in the finish form,
                // above the locked entry fields.
                titulo.initTitulo(context.getString(R.string.android_datos_entrada), idPantalla + 1300);
                eLinea2.getComponentesInterfaz().add(titulo);
            }
        }


        {
            // Centro
            ComponenteInterfaz  componenteInterfaz = new ComponenteInterfaz();
            // Offset 100. For screen 60337 the centre id is 60437, and that id is also the key for
            // its stored preferences.
            componenteInterfaz.setIdComponente(idPantalla + 100);
            componenteInterfaz.setTipo(1);
            LinkedList<RowItem> lista = new LinkedList<RowItem>();
            if (tipoInicio)
            {
                componenteInterfaz.setEditable(true);
                // The start form offers every centre, sorted by den_cen ascending through the
                // "den_cen ASC" order string.
                lista = Database.getCTPCENControlTrabajos(CtpcenGenericaT.Columnas.den_cen.name() + " ASC", context);

                // Número de configuraciones
                LinkedList <CampoPreferencias> listaConfiguraciones = mDPantallaForm.getPantallaFormulario().getPreferencias(context).get(componenteInterfaz.getIdComponente());
                componenteInterfaz.getConfiguracionesPreferencias().addAll(listaConfiguraciones);
            }
            else
            {
                componenteInterfaz.setEditable(false);
                // In the finish form the list holds only the entry's own centre, and its JSON is
                // the default, so the selector shows the recorded value locked.
                lista.add(entrada.centro);
                String valorDefecto = Utils.getGsonBugCorregido().toJson(entrada.centro);
                componenteInterfaz.setValorDefecto(valorDefecto);
            }
            componenteInterfaz.setElementos(lista);
            componenteInterfaz.setVisibleTitulo(true);
            componenteInterfaz.setTitulo("Centro actual");
            componenteInterfaz.setObligatorio(true);
            eLinea2.getComponentesInterfaz().add(componenteInterfaz);

            // Adding the job selector here puts it directly under the centre in the start form.
            if (tipoInicio)
            {
                // Trabajo
                componenteInterfaz = getComponenteInterfazTrabajo(context, idPantalla, tipoInicio, entrada);
                eLinea2.getComponentesInterfaz().add(componenteInterfaz);
            }

        }


        // ********************************* LINEA *********************************
        ElementoPintarInterfaz eLinea3 = new ElementoPintarInterfaz();
        // The third row splits into a 0.3 cell for the entry reason and a 0.7 cell for the entry
        // time.
        eLinea3.setExpandirElementoAncho(true);
        eLinea3.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        listaFilasElementos.add(eLinea3);

        {
            ElementoPintarInterfaz eLineaCelda = new ElementoPintarInterfaz();
            eLineaCelda.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            eLineaCelda.setExpandirElementoAncho(true);
            eLineaCelda.setNumeroExpansion(0.3f);
            eLinea3.getElementosHorizontales().add(eLineaCelda);

            ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
            // Offset 300 for the entry reason.
            componenteInterfaz.setIdComponente(idPantalla + 300);
            componenteInterfaz.setTipo(2);
            LinkedList<RowItem> lista = new LinkedList<RowItem>();
            componenteInterfaz.setVisibleTitulo(true);
            componenteInterfaz.setTitulo("Motivo entrada");
            componenteInterfaz.setObligatorio(true);
            componenteInterfaz.setNumeroExpansion(0.3f);


            if (tipoInicio)
            {
                componenteInterfaz.setEditable(true);
            }
            else
            {
                // Entry reasons are filtered by job class. The entry's tipoTrabajo carries its job
                // as a JSON string, which is parsed into CtpttrSimpli to get cla_ttr. The reasons
                // for that class are then loaded sorted by den_mes, so the stored motivoEntrada
                // default can be matched against them.
                lista.addAll(Database.getCTPMESInicioTranslado(Utils.getGsonBugCorregido().fromJson(entrada.tipoTrabajo.getObjetoAsociadoString(), CtpttrGenericaT.CtpttrSimpli.class).cla_ttr, CtpmesGenericaT.CamposMotivo.den_mes.name() + " ASC", context));

                String valorDefecto = Utils.getGsonBugCorregido().toJson(entrada.motivoEntrada);
                componenteInterfaz.setValorDefecto(valorDefecto);
                componenteInterfaz.setEditable(false);
            }

            componenteInterfaz.setElementos(lista);
            componenteInterfaz.setTextoObjetoAsociadoAbajo(false);
            eLineaCelda.getComponentesInterfaz().add(componenteInterfaz);
        }
        {
            ElementoPintarInterfaz eLineaCelda = new ElementoPintarInterfaz();
            eLineaCelda.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            eLineaCelda.setExpandirElementoAncho(true);
            eLineaCelda.setExpandirElementoAlto(true);
            eLineaCelda.setNumeroExpansion(0.7f);
            eLinea3.getElementosHorizontales().add(eLineaCelda);

            ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
            // Offset 400. Type 5 is a date-time field shown as HH:mm and centred.
            componenteInterfaz.setIdComponente(idPantalla + 400);
            componenteInterfaz.setTipo(5);
            componenteInterfaz.setTitulo("Hora entrada");
            componenteInterfaz.setObligatorio(true);

            componenteInterfaz.setFormatoMostrarFecha("HH:mm");
            componenteInterfaz.setAlineacion(Gravity.CENTER);
            componenteInterfaz.setSpeak(false);

            componenteInterfaz.setVisible(true);
            // The field is read-only in both modes. Only the finish form fills it, with
            // fechaEntrada turned into text by concatenating it with an empty string.
            if (tipoInicio)
            {
                componenteInterfaz.setEditable(false);
            }
            else
            {
                componenteInterfaz.setEditable(false);
                componenteInterfaz.setValorDefecto(entrada.fechaEntrada + "");
            }
            componenteInterfaz.setNumeroExpansion(0.7f);
            componenteInterfaz.setExpandirElementoAncho(true);
            componenteInterfaz.setExpandirElementoAlto(true);

            eLineaCelda.getComponentesInterfaz().add(componenteInterfaz);
        }

        // ********************************* LINEA *********************************
        ElementoPintarInterfaz eLinea4 = new ElementoPintarInterfaz();
        // The fourth row holds the entry observations and, in the finish form, the exit subtitle
        // after them.
        eLinea4.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        listaFilasElementos.add(eLinea4);
        {
            ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
            // Offset 700. It is optional in both modes.
            componenteInterfaz.setIdComponente(idPantalla + 700);
            componenteInterfaz.setTipo(3);
            componenteInterfaz.setTitulo("Observaciones entrada");
            componenteInterfaz.setObligatorio(false);
            if (tipoInicio)
            {

                // The start form allows typing or speech input and shows the microphone icon from
                // the cache.
                componenteInterfaz.setEditable(true);
                componenteInterfaz.setSpeak(true);
                componenteInterfaz.setIconMicrofono(Database.nombreIconoCache(20055, context));
            }
            else
            {
                componenteInterfaz.setEditable(false);
                componenteInterfaz.setSpeak(false);
                // The finish form shows the stored entry observations read-only.
                componenteInterfaz.setValorDefecto(entrada.observacionesEntrada);
            }
            eLinea4.getComponentesInterfaz().add(componenteInterfaz);
        }

        if (tipoInicio == false)
        {
         /*
   Datos salida, subtitulo
    */
            ComponenteInterfaz titulo = new ComponenteInterfaz();
            // The "exit data" subtitle uses offset 1400 and closes the fourth row, just before the
            // exit fields.
            titulo.initTitulo(context.getString(R.string.android_datos_salida), idPantalla + 1400);
            eLinea4.getComponentesInterfaz().add(titulo);
        }


        if (tipoInicio == false)
        {
         /*
            Centro salida
         */
            ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
            // Offset 1200. The exit centre is offered from every centre, sorted by den_cen, and
            // stays editable.
            componenteInterfaz.setIdComponente(idPantalla + 1200);
            componenteInterfaz.setTipo(1);
            LinkedList<RowItem> lista = new LinkedList<RowItem>();

            componenteInterfaz.setEditable(true);
            lista = Database.getCTPCENControlTrabajos(CtpcenGenericaT.Columnas.den_cen.name() + " ASC", context);
            componenteInterfaz.setElementos(lista);
            componenteInterfaz.setVisibleTitulo(true);
            componenteInterfaz.setTitulo("Centro fin traslado");

            // Obligatorio si la variable global es 1
            String obligatorio = Database.getDFDVAR(ConstantesDfdvar.APPV2_CT_CEN_FIN_TRAS_OBL, context);
            if (obligatorio != null && obligatorio.equalsIgnoreCase("1"))
            {
                componenteInterfaz.setObligatorio(true);
            }
            else
            {
                componenteInterfaz.setObligatorio(false);
            }

            // Número de configuraciones
            LinkedList <CampoPreferencias> listaConfiguraciones2 = mDPantallaForm.getPantallaFormulario().getPreferencias(context).get(componenteInterfaz.getIdComponente());
            componenteInterfaz.getConfiguracionesPreferencias().addAll(listaConfiguraciones2);

            // The exit centre gets its own single-component row, placed between the fourth row and
            // the exit reason/time row.
            ElementoPintarInterfaz eLineaContenedora = new ElementoPintarInterfaz();
            eLineaContenedora.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            eLineaContenedora.getComponentesInterfaz().add(componenteInterfaz);
            listaFilasElementos.add(eLineaContenedora);

        }

        if (tipoInicio == false)
        {

            // ********************************* LINEA *********************************
            ElementoPintarInterfaz eLinea5 = new ElementoPintarInterfaz();
            // The fifth row exists only in the finish form and mirrors the third row's 0.3/0.7
            // split for the exit reason and time.
            eLinea5.setExpandirElementoAncho(true);
            eLinea5.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
            listaFilasElementos.add(eLinea5);

            {
                ElementoPintarInterfaz eLineaCelda = new ElementoPintarInterfaz();
                eLineaCelda.initWithComponentes(new LinkedList<ComponenteInterfaz>());
                eLineaCelda.setExpandirElementoAncho(true);
                eLineaCelda.setNumeroExpansion(0.3f);
                eLinea5.getElementosHorizontales().add(eLineaCelda);

                ComponenteInterfaz  componenteInterfaz = new ComponenteInterfaz();
                // Offset 500 for the exit reason.
                componenteInterfaz.setIdComponente(idPantalla + 500);
                componenteInterfaz.setTipo(2);
                LinkedList<RowItem> lista = new LinkedList<RowItem>();

                // Exit reasons use the same cla_ttr taken from the entry's job, but come from the
                // end-of-traslado query, sorted by den_mes. The result replaces the empty list
                // created just above.
                lista = Database.getCTPMESFinTranslado(Utils.getGsonBugCorregido().fromJson(entrada.tipoTrabajo.getObjetoAsociadoString(), CtpttrGenericaT.CtpttrSimpli.class).cla_ttr, CtpmesGenericaT.CamposMotivo.den_mes.name() + " ASC", context);

                componenteInterfaz.setVisibleTitulo(true);
                componenteInterfaz.setTitulo("Motivo salida");
                componenteInterfaz.setObligatorio(true);
                componenteInterfaz.setNumeroExpansion(0.3f);
                componenteInterfaz.setExpandirElementoAncho(true);
                componenteInterfaz.setTextoObjetoAsociadoAbajo(false);


                componenteInterfaz.setEditable(true);
                componenteInterfaz.setElementos(lista);

                eLineaCelda.getComponentesInterfaz().add(componenteInterfaz);
            }
            {
                ElementoPintarInterfaz eLineaCelda = new ElementoPintarInterfaz();
                eLineaCelda.initWithComponentes(new LinkedList<ComponenteInterfaz>());
                eLineaCelda.setExpandirElementoAncho(true);
                eLineaCelda.setExpandirElementoAlto(true);
                eLineaCelda.setNumeroExpansion(0.7f);
                eLinea5.getElementosHorizontales().add(eLineaCelda);

                ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
                // Offset 600. It is formatted as HH:mm and given no default value.
                componenteInterfaz.setIdComponente(idPantalla + 600);
                componenteInterfaz.setTipo(5);
                componenteInterfaz.setTitulo("Hora salida");
                componenteInterfaz.setObligatorio(true);

                componenteInterfaz.setSpeak(false);
                componenteInterfaz.setVisible(true);
                componenteInterfaz.setEditable(true);
                componenteInterfaz.setFormatoMostrarFecha("HH:mm");
                // This later call overrides the setEditable(true) above, so the exit time ends up
                // read-only.
                componenteInterfaz.setEditable(false);
                componenteInterfaz.setNumeroExpansion(0.7f);
                componenteInterfaz.setExpandirElementoAncho(true);
                componenteInterfaz.setExpandirElementoAlto(true);
                componenteInterfaz.setAlineacion(Gravity.CENTER);


                eLineaCelda.getComponentesInterfaz().add(componenteInterfaz);
            }

        }

        // ********************************* LINEA *********************************
        ElementoPintarInterfaz eLinea6 = new ElementoPintarInterfaz();
        // The sixth row exists in both modes. It holds the exit observations in the finish form
        // and, always, the two hidden location and NFC fields.
        eLinea6.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        listaFilasElementos.add(eLinea6);
        if (tipoInicio == false)
        {
            ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
            // Offset 800. The exit observations are optional, editable, and accept speech with the
            // same microphone icon.
            componenteInterfaz.setIdComponente(idPantalla + 800);
            componenteInterfaz.setTipo(3);
            componenteInterfaz.setTitulo("Observaciones salida");
            componenteInterfaz.setObligatorio(false);
            componenteInterfaz.setSpeak(true);
            componenteInterfaz.setEditable(true);
            componenteInterfaz.setIconMicrofono(Database.nombreIconoCache(20055, context));

            eLinea6.getComponentesInterfaz().add(componenteInterfaz);
        }



        // ********************************* LINEA *********************************
        {
            ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
            // Offset 1000 for a hidden, optional location field with input type 5.
            componenteInterfaz.setIdComponente(idPantalla + 1000);
            componenteInterfaz.setTipo(6);
            componenteInterfaz.setTitulo(context.getString(R.string.android_localizacion));
            componenteInterfaz.setVisible(false);
            componenteInterfaz.setObligatorio(false);
            componenteInterfaz.setTypeInputText(5);

            eLinea6.getComponentesInterfaz().add(componenteInterfaz);
        }
        {
            ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
            // Offset 1100 for a hidden, read-only, optional NFC field with input type 9.
            componenteInterfaz.setIdComponente(idPantalla + 1100);
            componenteInterfaz.setTipo(6);
            componenteInterfaz.setTitulo("" + "NFC");
            componenteInterfaz.setObligatorio(false);
            componenteInterfaz.setSpeak(false);
            componenteInterfaz.setEditable(false);
            componenteInterfaz.setVisible(false);

            componenteInterfaz.setTypeInputText(9);

            eLinea6.getComponentesInterfaz().add(componenteInterfaz);
        }

        // ******************************************************************************************************* //
        // *************************************   FIN DE FORMULARIO   ******************************************* //
        // ******************************************************************************************************* //
        mDPantallaForm.setElementosPintarInterfaz(listaFilasElementos);
        // The rows must be set on the form before it is returned, because the caller receives only
        // the PantallaForm.
        return mDPantallaForm;


    }

    /**
     * Builds the mandatory job selector with offset 200. When tipoInicio is true it offers every
     * job type sorted by den_ttr and is editable, and entrada is not read, so it may be null. When
     * tipoInicio is false it offers only entrada's tipoTrabajo, read-only, with that job's JSON as
     * the default, so entrada must be non-null. The caller sets the width, because each mode
     * places the selector differently.
     */
    public static ComponenteInterfaz getComponenteInterfazTrabajo(Context context, int idPantalla, boolean tipoInicio, CtpdatSimpli entrada)
    {
        // Trabajo
        ComponenteInterfaz  componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(idPantalla + 200);
        componenteInterfaz.setTipo(2);
        LinkedList<RowItem> lista = new LinkedList<RowItem>();
        if (tipoInicio)
        {
            componenteInterfaz.setEditable(true);
            // The start form's options come from the job-type query for this kind of screen,
            // sorted by den_ttr ascending.
            lista = Database.getCTPTTRTranslado(CtpttrGenericaT.Columnas.den_ttr.name() + " ASC", context);
        }
        else
        {
            componenteInterfaz.setEditable(false);
            lista.add(entrada.tipoTrabajo);

            // The default is the same serialised job that is the list's only item, so the locked
            // selector shows it as chosen.
            String valorDefecto = Utils.getGsonBugCorregido().toJson(entrada.tipoTrabajo);
            componenteInterfaz.setValorDefecto(valorDefecto);
        }
        componenteInterfaz.setElementos(lista);
        componenteInterfaz.setVisibleTitulo(true);
        componenteInterfaz.setTitulo("Trabajo");
        componenteInterfaz.setObligatorio(true);
        // Passing false here matches the reason selectors, which are set the same way.
        componenteInterfaz.setTextoObjetoAsociadoAbajo(false);

        return componenteInterfaz;
    }

}
