/*
 * Builds the clock-in or clock-out form for the chosen worker as a PantallaForm whose rows of
 * ElementoPintarInterfaz hold ComponenteInterfaz fields. getPantallaControlTrabajos picks entry
 * mode from the screen id; otherwise it loads the worker's latest CTPDAT record and shows its
 * centre, job type, entry reason, entry time and entry notes read-only, and adds editable exit
 * fields. In entry mode centres and job types come from the database, and a centre is preselected
 * from shared preferences only when hasDefaultValue finds it in the list. Component ids are
 * offsets from the screen id, e.g. 60335+200 = 60535 for the job field.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.Gravity;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CtpcenGenericaT;
import com.example.admincliente.biblsinterface.tables.CtpdatT;
import com.example.admincliente.biblsinterface.tables.CtpmesGenericaT;
import com.example.admincliente.biblsinterface.tables.CtptraT;
import com.example.admincliente.biblsinterface.tables.CtpttrGenericaT;

import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionControlTrabajos;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.LinkedList;

import lombok.SneakyThrows;

public class ComunesControlTrabajos {
    /**
     * Lets checked exceptions raised inside, from the database calls or the missing-entry
     * exception, propagate without a throws clause, so callers must be ready for them.
     */
    @SneakyThrows
    public static PantallaForm getPantallaControlTrabajos(Context context, int idPantalla) {
        MyApp.getAppContext();
        PantallaForm pForm = new PantallaForm((PantallaFormulario) Pantalla.newInstance(idPantalla));
        pForm.setPieFCC(true);
        // The worker code drives every lookup below; the name is used only to label the worker
        // field and stays empty when no CTPTRA row is found.
        String trab= AplicacionControlTrabajos.getTrabajadorElegido(context);
        String nombre_trab="";
        CtptraT.Ctptra trabajador= Database.getCTPTRA(trab,context);
        if(trabajador!=null) nombre_trab=trabajador.nom_tra;
        // In entry mode the extra data is just the worker code; in exit mode it is replaced
        // further down by the JSON of the open entry record.
        pForm.setDatosExtrasCtes(trab);
        boolean esEntrada=false;
        CtpdatT.CtpdatSimpli datosEntrada=null;
        // Only this id means entry; every other id is handled as an exit screen.
        if(idPantalla==60335){
            esEntrada=true;
        }

        if(esEntrada){
            pForm.setTitulo("Entrada");
        }
        else{
            datosEntrada= Database.getUltimoCTPDAT(trab,context);
            // The latest record must still be open, with neither an exit date nor an exit reason,
            // or the form is not built. This check also guarantees datosEntrada is non-null for
            // every exit branch below.
            if(datosEntrada==null || datosEntrada.fechaSalida!=null || datosEntrada.motivoSalida!=null){
                throw new ExcepcionFaltanListados("No existe entrada para ese trabajador que tenga pendiente la salida");
            }
            pForm.setTitulo("Salida");
            pForm.setDatosExtrasCtes(Utils.getGsonBugCorregido().toJson(datosEntrada));
        }
        pForm.setReiniciarFormAlEnviar(false);
        if(esEntrada) {
            pForm.setIconTitle(Utils.nombreIconoCache(20062, context));
        }
        else {
            pForm.setIconTitle(Utils.nombreIconoCache(20069, context));
        }
        pForm.setIconEnviar(Database.nombreIconoCache(20053, context));
        // Rows in display order: worker, centre and job; entry reason and time; exit reason and
        // time (exit only); then notes and hidden fields.
        LinkedList<ElementoPintarInterfaz> elementos= new LinkedList<>();
        //Presentamos los datos del trabajador
        ElementoPintarInterfaz elem=new ElementoPintarInterfaz();
        LinkedList<ComponenteInterfaz> listaCom=new LinkedList<>();
        elem.initWithComponentes(listaCom);
        elementos.add(elem);
        ComponenteInterfaz comp=new ComponenteInterfaz();
        // Read-only text field shown as "code - name", e.g. "0042 - Ana", or only the code when
        // the name is empty.
        comp.setIdComponente(idPantalla+900);
        comp.setTipo(6);
        comp.setTitulo("Trabajador");
        comp.setObligatorio(true);
        comp.setEditable(false);
        comp.setSpeak(false);
        comp.setSingleLine(true);
        if (nombre_trab.length()>0)
            comp.setValorDefecto(trab+" - "+nombre_trab);
        else
            comp.setValorDefecto(trab);
        elem.getComponentesInterfaz().add(comp);

        //Centro de trabajo
        comp=new ComponenteInterfaz();
        comp.setIdComponente(idPantalla+100);
        comp.setTipo(1);
        LinkedList<RowItem> listCentros=new LinkedList<>();
        if(esEntrada){
            comp.setObligatorio(true);
            comp.setEditable(true);
            // Entry mode offers every centre sorted by den_cen ascending.
            listCentros=Database.getCTPCENControlTrabajos(CtpcenGenericaT.Columnas.den_cen.name() + " ASC", context);
            String valorDefectoPreferencias=PreferenceManager.getDefaultSharedPreferences(context).getString(context.getResources().getString(R.string.input_center_default),"");
            // The stored preference is applied only if it equals the associated string of some
            // listed centre, so a stale preference leaves the field without a default.
            if (!valorDefectoPreferencias.equals("") && hasDefaultValue(listCentros, valorDefectoPreferencias)) {
                comp.setValorDefecto(valorDefectoPreferencias);
            }
        }
        else{
            comp.setObligatorio(true);
            comp.setEditable(false);
            // Exit mode offers only the centre recorded at entry and does not let it change.
            listCentros.add(datosEntrada.centro);
            String valorCentroDefecto= new PantallaFormularioControlTrabajoSalida().getModoLecturaPreferenciasCentro(context);
            // The default is filled only when the centre reading mode matches "18", ignoring case;
            // other modes leave the single centre unselected.
            if (valorCentroDefecto!=null && valorCentroDefecto.equalsIgnoreCase(18+"")) {
                comp.setValorDefecto(Utils.getGsonBugCorregido().toJson(datosEntrada.centro));
            }
        }
        comp.setElementos(listCentros);
        comp.setVisibleTitulo(true);
        comp.setTitulo(context.getString(R.string.android_centro));
        // Relies on the preferences map holding a list under this component id, since addAll is
        // called on whatever get returns.
        LinkedList <CampoPreferencias> preferencias= (LinkedList) pForm.getPantallaFormulario().getPreferencias(context).get(comp.getIdComponente());
        comp.getConfiguracionesPreferencias().addAll(preferencias);
        elem.getComponentesInterfaz().add(comp);

        //Tipo trabajo
        comp=new ComponenteInterfaz();
        comp.setIdComponente(idPantalla+200);
        LinkedList<RowItem> listTrabajos=new LinkedList<>();
        // Entry lets the user choose among all job types; exit shows only the recorded job type,
        // preselected through its JSON.
        if(esEntrada){
            comp.setTipo(2);
            comp.setEditable(true);
            listTrabajos=Database.getCTPTTRTrabajo(CtpttrGenericaT.Columnas.den_ttr.name()+" ASC",context);
        }
        else{
            comp.setTipo(1);
            comp.setEditable(false);
            listTrabajos.add(datosEntrada.tipoTrabajo);
            comp.setValorDefecto(Utils.getGsonBugCorregido().toJson(datosEntrada.tipoTrabajo));
        }

        comp.setElementos(listTrabajos);
        comp.setVisibleTitulo(true);
        comp.setTitulo("Trabajo");
        comp.setObligatorio(true);
        comp.setTextoObjetoAsociadoAbajo(false);
        elem.getComponentesInterfaz().add(comp);

        // Horizontal row whose two children share the width 0.3 to 0.7.
        elem=new ElementoPintarInterfaz();
        elem.setExpandirElementoAncho(true);
        elem.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementos.add(elem);
        //Motivos entrada y hora entrada

        ElementoPintarInterfaz elementoM=new ElementoPintarInterfaz();
        elementoM.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoM.setExpandirElementoAncho(true);
        elementoM.setNumeroExpansion(0.3f);
        elem.getElementosHorizontales().add(elementoM);

        comp=new ComponenteInterfaz();
        comp.setIdComponente(idPantalla+300);
        LinkedList<RowItem> listMotivosE=new LinkedList<>();
        comp.setVisibleTitulo(true);
        comp.setTipo(2);
        comp.setTitulo("Motivo entrada");
        comp.setObligatorio(true);
        comp.setNumeroExpansion(0.3f);
        comp.setExpandirElementoAncho(true);
        if(esEntrada){
            comp.setEditable(true);
        }
        else{
            // Entry reasons are filtered by the job class, read by parsing the job type's
            // associated string as a CtpttrSimpli. In entry mode this list is left empty here.
            listMotivosE.addAll(Database.getCTPMESEntrada(Utils.getGsonBugCorregido().fromJson(datosEntrada.tipoTrabajo.getObjetoAsociadoString(), CtpttrGenericaT.CtpttrSimpli.class).cla_ttr, CtpmesGenericaT.CamposMotivo.den_mes.name()+" ASC",context));
            comp.setValorDefecto(Utils.getGsonBugCorregido().toJson(datosEntrada.motivoEntrada));
            comp.setEditable(false);
        }
        comp.setTextoObjetoAsociadoAbajo(false);
        comp.setElementos(listMotivosE);
        elementoM.getComponentesInterfaz().add(comp);

        //Hora entrada
        ElementoPintarInterfaz elementoH=new ElementoPintarInterfaz();
        elementoH.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoH.setExpandirElementoAncho(true);
        elementoH.setExpandirElementoAlto(true);
        elementoH.setNumeroExpansion(0.7f);
        elem.getElementosHorizontales().add(elementoH);
        comp=new ComponenteInterfaz();
        comp.setIdComponente(idPantalla+400);
        comp.setTipo(5);
        comp.setTitulo("Hora entrada");
        comp.setObligatorio(true);
        comp.setSpeak(false);
        comp.setAlineacion(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        comp.setFormatoMostrarFecha("HH:mm");
        comp.setVisible(true);
        // The entry time is never editable; exit mode shows the stored fechaEntrada through string
        // concatenation, which turns a null into the text "null".
        if(esEntrada) {
            comp.setEditable(false);
        }else{
            comp.setEditable(false);
            comp.setValorDefecto(""+datosEntrada.fechaEntrada);
        }
        comp.setNumeroExpansion(0.7f);
        comp.setExpandirElementoAncho(true);
        comp.setExpandirElementoAlto(true);
        elementoH.getComponentesInterfaz().add(comp);


        // Exit reason and exit time exist only on the exit screen.
        if(!esEntrada) {
            elem = new ElementoPintarInterfaz();
            elem.setExpandirElementoAncho(true);
            elem.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
            elementos.add(elem);
            //Motivo salida y hora salida

            elementoM = new ElementoPintarInterfaz();
            elementoM.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementoM.setExpandirElementoAncho(true);
            elementoM.setNumeroExpansion(0.3f);
            elem.getElementosHorizontales().add(elementoM);
            //Tipo Salida
            comp = new ComponenteInterfaz();
            comp.setIdComponente(idPantalla + 500);
            comp.setTipo(2);
            // Exit reasons use the same job class as the entry reasons, so both lists match the
            // recorded job type.
            LinkedList<RowItem> rowitemsalida = Database.getCTPMESSalida(Utils.getGsonBugCorregido().fromJson(datosEntrada.tipoTrabajo.getObjetoAsociadoString(), CtpttrGenericaT.CtpttrSimpli.class).cla_ttr, CtpmesGenericaT.CamposMotivo.den_mes.name() + " ASC", context);
            comp.setVisibleTitulo(true);
            comp.setTitulo("Motivo salida");
            comp.setObligatorio(true);
            comp.setNumeroExpansion(0.3f);
            comp.setExpandirElementoAncho(true);
            comp.setTextoObjetoAsociadoAbajo(false);
            comp.setEditable(true);
            comp.setElementos(rowitemsalida);
            elementoM.getComponentesInterfaz().add(comp);


            elementoH = new ElementoPintarInterfaz();
            elementoH.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementoH.setExpandirElementoAncho(true);
            elementoH.setExpandirElementoAlto(true);
            elementoH.setNumeroExpansion(0.7f);
            elem.getElementosHorizontales().add(elementoH);
            //Hora salida
            comp = new ComponenteInterfaz();
            comp.setIdComponente(idPantalla + 600);
            comp.setTipo(5);
            comp.setTitulo("Hora salida");
            comp.setFormatoMostrarFecha("HH:mm");
            comp.setObligatorio(true);
            comp.setSpeak(false);
            comp.setVisible(true);
            comp.setEditable(true);
            // The later call wins, so the exit time ends up non-editable.
            comp.setEditable(false);
            comp.setNumeroExpansion(0.7f);
            comp.setExpandirElementoAncho(true);
            comp.setExpandirElementoAlto(true);
            comp.setAlineacion(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            elementoH.getComponentesInterfaz().add(comp);
        }

        // This last row holds the notes fields plus the hidden location, NFC and fixed-id
        // components.
        elem=new ElementoPintarInterfaz();
        listaCom=new LinkedList<>();
        elem.initWithComponentes(listaCom);
        elementos.add(elem);
        //Observaciones entrada
        comp=new ComponenteInterfaz();
        comp.setIdComponente(idPantalla+700);
        comp.setTipo(3);
        comp.setTitulo("Observaciones entrada");
        comp.setObligatorio(false);
        // Entry notes are typed or dictated on entry and shown read-only on exit with the recorded
        // text.
        if(esEntrada){
            comp.setEditable(true);
            comp.setSpeak(true);
            // Dictation is enabled together with a microphone icon only where the notes are
            // editable.
            comp.setIconMicrofono(Database.nombreIconoCache(20055,context));
        }else{
            comp.setEditable(false);
            comp.setSpeak(false);
            comp.setValorDefecto(datosEntrada.observacionesEntrada);
        }
        elem.getComponentesInterfaz().add(comp);
        if(!esEntrada) {
            //Observaciones salida
            comp = new ComponenteInterfaz();
            comp.setIdComponente(idPantalla + 800);
            comp.setTipo(3);
            comp.setTitulo("Observaciones salida");
            comp.setObligatorio(false);
            comp.setSpeak(true);
            comp.setEditable(true);
            comp.setIconMicrofono(Database.nombreIconoCache(20055, context));
            elem.getComponentesInterfaz().add(comp);
        }

        //Localizacion
        comp=new ComponenteInterfaz();
        // Hidden text field whose input type is 5; it is never shown but remains part of the form.
        comp.setIdComponente(idPantalla+1000);
        comp.setTipo(6);
        comp.setTitulo(context.getString(R.string.android_localizacion));
        comp.setVisible(false);
        comp.setObligatorio(false);
        comp.setTypeInputText(5);
        elem.getComponentesInterfaz().add(comp);
        //NFC
        comp=new ComponenteInterfaz();
        // Hidden, non-editable field with input type 9, kept alongside the location field.
        comp.setIdComponente(idPantalla+1100);
        comp.setTipo(6);
        comp.setTitulo("NFC");
        comp.setObligatorio(false);
        comp.setSpeak(false);
        comp.setEditable(false);
        comp.setVisible(false);
        comp.setTypeInputText(9);
        elem.getComponentesInterfaz().add(comp);

        //Oculto
        comp=new ComponenteInterfaz();
        // Unlike the other components, this id is the constant 1200, not an offset from the screen
        // id, so it is the same on both screens.
        comp.setIdComponente(1200);
        comp.setVisible(false);
        elem.getComponentesInterfaz().add(comp);
        // The assembled rows replace the form's elements only after every branch has run, so an
        // exception above leaves no partial form.
        pForm.setElementosPintarInterfaz(elementos);
        return pForm;
    }

    /**
     * Linear scan using case-sensitive equals on each centre's associated string, stopping at the
     * first match. An empty list returns false; e.g. with centres whose strings are "A" and "B",
     * "B" gives true and "b" gives false.
     */
    private static boolean hasDefaultValue (LinkedList<RowItem> listaCentros, String valorDefecto){
        boolean result = false;
        for (RowItem centro: listaCentros){
            if (centro.getObjetoAsociadoString().equals(valorDefecto)) {
                result = true;
                break;
            }
        }
        return result;
    }
}
