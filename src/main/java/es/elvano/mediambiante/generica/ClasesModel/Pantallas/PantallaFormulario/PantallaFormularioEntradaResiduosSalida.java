/*
 * Drives the form screen that records the exit of a waste entry, built on PantallaFormulario with
 * screen code 60327. Every component id is the screen code plus a fixed offset. The listeners read
 * sibling answers through FormFragment.FormListener and write derived values back with
 * refrescaComponente: entry minus exit weight goes into +1300, the entry-to-exit time into +1200,
 * and the exit weight's visibility follows the exit date. Layout, initial strings and printing are
 * delegated to ComunesEntradaResiduos and PantallaFormularioEntradaResiduos. getRespuestasEdicion
 * rebuilds the answers of a stored GREEPL row, and saving goes through Database.insertGREEPL.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GreeplT;
import com.example.admincliente.biblsinterface.tables.GrelcpT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaSpinnerGridview;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ComponentView.TypeEditText;
import es.elvano.mediambiante.generica.ComponentView.TypeFechaHora;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Dialog.DialogListado;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.ImpresoraHop.Imprimir;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.Period;
import org.joda.time.PeriodType;

/**
 * Salida informada en una entrada de residuos para un albarán
 */
public class PantallaFormularioEntradaResiduosSalida extends PantallaFormulario {

    /**
     * Passes 60327 as the screen code, and every offset below is added to it. Assuming
     * getCodigoPantalla returns this code, the exit weight is 60327 + 800 = 61127.
     */
    public PantallaFormularioEntradaResiduosSalida() {
        super(60327);
    }

    @Override
    public String getTitulo(Context context) {
        return "Entrada residuos";
    }

    @Override
    public String getIconoNombre(Context context, String identificador) {
        // The icon name comes from the Database icon cache, looked up by a fixed id.
        return Database.nombreIconoCache(20152, context);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String area) {
        // Builds a new list on each call with the two tables to upload on sync, GREEPL first and
        // GRELCP second, each wrapped in a TablaEditor with its own integer argument.
        List<TablaEditor> tablas = new ArrayList<TablaEditor>();
        tablas.add(new TablaEditor((TablaBase) GreeplT.Companion.getInstance(area), 0));
        tablas.add(new TablaEditor((TablaBase) GrelcpT.Companion.getInstance(area), 12006));
        return tablas;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantalla, HashMap<ComponenteInterfaz, Object> respuestas, Activity activity, String identificador, String parametros) throws ExcepcionParametroIncorrecto {
        // Saving delegates to Database.insertGREEPL, passing the associated id that
        // RowItemType2.extractIdAsociado pulls out of the parametros string, plus the flag true.
        // Its boolean result is returned unchanged.
        return Database.insertGREEPL(pantalla, respuestas, activity, identificador, RowItemType2.extractIdAsociado(parametros), true);
    }

    @Override
    public PantallaForm getPantallaForm(Context context, String identificador, LinkedList<IdentificadorValor> idsConParametros, ParamAccionAbrirPantallaForm parametroAbrirPantallaForm) {
        // The form layout is built by ComunesEntradaResiduos with the flag true; the identifier
        // and opening parameters are not used here.
        return ComunesEntradaResiduos.getPantallaEntradaResiduos(context, true);
    }

    @Override
    public HashMap<Integer, LinkedList<RowItem>> getElementosComponentesInicializarDespues(Context context, LinkedList<ElementoPintarInterfaz> elementosYaPintados) {
        // The items for components filled after the first draw come from the shared helper with
        // the same true flag; elementosYaPintados is not passed on.
        return ComunesEntradaResiduos.getElementosComponentesInicializarDespues(context, true);
    }

    @Override
    public LinkedList<Integer> getComponentesInicializarDespues(Context context) {
        // The list of component ids to initialise later comes from the same shared helper, again
        // with true.
        return ComunesEntradaResiduos.getComponentesInicializarDespues(context, true);
    }

    @Override
    public Imprimir getImprimir(PantallaForm pantalla, HashMap<ComponenteInterfaz, Object> respuestas, Activity actividad, String identificador, String parametrosString) {
        // Printing reuses the entry-residue print method on a new
        // PantallaFormularioEntradaResiduos instance, with the associated id extracted the same
        // way as in insertarPrivado.
        return new PantallaFormularioEntradaResiduos().getImprimirEntradaResiduo(pantalla, respuestas, actividad, identificador, RowItemType2.extractIdAsociado(parametrosString));
    }

    @Override
    public boolean isVisibleOpcionImprimirPreferencias(Context context) {
        // The preference key joins the area, a fixed prefix, the screen code and a suffix, for
        // example "<area>_pre_app_configuracion_campo_60327_planta_residuos". An absent value
        // defaults to "0", so the print option is shown only when "1" is stored.
        return AppPreferenceManager.getValueStringGeneric(context, appContext.area() + "_pre_app_configuracion_campo_" + this.getCodigoPantalla() + "_planta_residuos", "0").equalsIgnoreCase("1");
    }

    @Override
    public DialogListado.SelectedListener getSelecterListenerRowItem(ComponenteInterfaz componente, final Activity actividad, final FormFragment.FormListener formListener, final String identificador) {
        final int idAsociadoPantallaForm = getCodigoPantalla();
        // Only component code + 300 gets a row listener (60627 with code 60327); every other
        // component gets null. In getRespuestasEdicion this is the component filled with the
        // matricula row.
        if (componente.getIdComponente() == idAsociadoPantallaForm + 300) {
            //Peso salida
            final int codigoCompPesoSalida = idAsociadoPantallaForm + 800;
            // The exit-weight component is looked up once, when the listener is built, and both
            // callbacks use that captured reference.
            final ComponenteInterfaz componenteInterfazPesoSalida = formListener.getComponenteInterfaz(codigoCompPesoSalida);
            return new DialogListado.SelectedListener() {
                @Override
                public void onSelected(RowItem selected, boolean guardando, boolean cancelado, RowItem seleccionInicial) {
                    // A selection is copied as its title text into the exit weight only while
                    // esperaTara returns true for the activity. A null selection leaves the exit
                    // weight untouched.
                    if (componenteInterfazPesoSalida.esperaTara(actividad)) {
                        if (selected != null) {
                            formListener.refrescaComponente(selected.getTitle(), codigoCompPesoSalida, null, null, false);
                        }
                    }
                }

                @Override
                public LinkedList<RowItem> getSelecteds() {
                    // No preselected rows are reported to the dialog.
                    return null;
                }

                @Override
                public void onUnselected(RowItem unselected, boolean guardando, boolean sobreescribir) {
                    // Uses the same +800 offset as codigoCompPesoSalida.
                    final int idPesoSalida = idAsociadoPantallaForm + 800;
                    // Deselecting clears the exit weight, under the same esperaTara condition as
                    // selecting.
                    if (componenteInterfazPesoSalida.esperaTara(actividad)) {
                        formListener.refrescaComponente("", idPesoSalida, null, null, false);
                    }
                }
            };

        }
        // fin peso salida
        return null;
    }

    @Override
    public TypeEditText.ChangeListener getSelecterListenerString(ComponenteInterfaz componente, final Context context, final FormFragment.FormListener formListener) {
        // Offsets used here: entry weight +700, exit weight +800, weight difference +1300.
        int idAsoc = this.getCodigoPantalla();
        final int codigoComponentePesoEntrada = idAsoc + 700;
        final int codigoComponentePesoSalida = idAsoc + 800;
        final int codigoComponenteDiferenciaPeso = idAsoc + 1300;
        // Peso entrada
        TypeEditText.ChangeListener pesoEntradaLister = componente.getIdComponente() == codigoComponentePesoEntrada ? new TypeEditText.ChangeListener() {
            @Override
            public void onChange(String peso, ComponenteInterfaz componenteInterfaz) {
                String pesoString = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(codigoComponentePesoSalida, formListener.getRespuestas()));
                // The difference is written only when both texts are non-empty, and both must be
                // whole-number text for Integer.parseInt. Entry 1200 and exit 800 give "400"; an
                // exit heavier than the entry gives a negative number.
                if (peso != null && peso.length() > 0 && pesoString != null && pesoString.length() > 0) {
                    Integer pesoEntrada = Integer.parseInt(peso);
                    Integer pesoSalida = Integer.parseInt(pesoString);
                    Integer diferencia = pesoEntrada - pesoSalida;
                    formListener.refrescaComponente("" + diferencia, codigoComponenteDiferenciaPeso, null, null, false);

                } else {
                    // If either weight is empty, the difference is blanked so an old value does
                    // not remain.
                    formListener.refrescaComponente("", codigoComponenteDiferenciaPeso, null, null, false);

                }


            }
        } : null;
        // Peso salida
        final TypeEditText.ChangeListener pesoSalidaLister = componente.getIdComponente() == codigoComponentePesoSalida ? new TypeEditText.ChangeListener() {
            @Override
            public void onChange(String peso, ComponenteInterfaz componenteInterfaz) {
                // The roles are swapped here: the typed value is the exit weight and the entry
                // weight is read from the answers. Either way the result is entry minus exit, so
                // both listeners always agree.
                String pesoEntradaString = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(codigoComponentePesoEntrada, formListener.getRespuestas()));
                if (pesoEntradaString != null && pesoEntradaString.length() > 0 && peso != null && peso.length() > 0) {
                    Integer pesoE = Integer.parseInt(pesoEntradaString);
                    Integer pesoS = Integer.parseInt(peso);
                    int diferencia = pesoE - pesoS;
                    formListener.refrescaComponente("" + diferencia, codigoComponenteDiferenciaPeso, null, null, false);

                } else {
                    // Blanks the difference when either side is empty, as in the entry-weight
                    // listener.
                    formListener.refrescaComponente("", codigoComponenteDiferenciaPeso, null, null, false);
                }
            }
        } : null;

        // fin Peso salida
        return pesoSalidaLister != null ? pesoSalidaLister : pesoEntradaLister;
    }

    @Override
    public TypeFechaHora.ChangeListener getSelecterListenerCalendar(ComponenteInterfaz componente, final Context context, final FormFragment.FormListener formListener) {
        final int idAsoc = this.getCodigoPantalla();
        // FEcha entrada
        final int codigoComponenteFechaEntrada = idAsoc + 900;
        // FEcha salida
        final int codigoComponenteFechaSalida = idAsoc + 1000;
        // +1200 receives the formatted time between the entry date (+900) and the exit date
        // (+1000).
        final int codigoComponenteDiferenciaFecha = idAsoc + 1200;
        // el peso de salida se pone visible cuando se informa la fecha de salida o se hace invisible cuando se cleea la fecha salida
        final int codigoComponentePesoSalida = idAsoc + 800;
        // Fecha de entrada
        TypeFechaHora.ChangeListener fechaEntra = componente.getIdComponente() == codigoComponenteFechaEntrada ? new TypeFechaHora.ChangeListener() {
            @Override
            public void onChange(Calendar fecha, ComponenteInterfaz componenteInterfaz) {
                // The exit date is read, as a Calendar, from the answers current at the moment of
                // the change.
                Calendar fechaSalida = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(codigoComponenteFechaSalida, formListener.getRespuestas()));
                // Se cumplimentan las fechas de entrada y salida se obtiene la diferencia entre ellas y se informa en un campo
                if (fecha != null && fechaSalida != null) {
                    // Joda's Period built with the time-only type splits the whole gap into
                    // hours, minutes, seconds and millis, so getHours holds every elapsed hour.
                    // A stay of 26 h shows as "26 h. 0 min. 0 seg.". If salida is
                    // before entrada the fields are negative, so only the seconds part is written.
                    Period period = new Period(fecha.getTimeInMillis(), fechaSalida.getTimeInMillis(), PeriodType.time());
                    int horas = period.getHours();
                    int minutos = period.getMinutes();
                    int segundos = period.getSeconds();
                    String res = "";
                    // Hours appear only when positive, and minutes only when minutes or hours are
                    // positive. So 1 h 5 min 3 s gives "1 h. 5 min. 3 seg.", 0 h 5 min 3 s gives "
                    // 5 min. 3 seg." with a leading space, and 3 s alone gives " 3 seg.".
                    if (horas > 0) res += horas + " h.";
                    if (minutos > 0 || horas > 0) res += " " + minutos + " min.";
                    res += " " + segundos + " seg.";
                    formListener.refrescaComponente(res, codigoComponenteDiferenciaFecha, null, null, false);

                } else {
                    // The time text is cleared whenever either date is missing.
                    formListener.refrescaComponente("", codigoComponenteDiferenciaFecha, null, null, false);
                }
            }
        } : null;
        // fin Fehca entrada
        TypeFechaHora.ChangeListener fechaSale = componente.getIdComponente() == codigoComponenteFechaSalida ? new TypeFechaHora.ChangeListener() {
            @Override
            public void onChange(Calendar fecha, ComponenteInterfaz componenteInterfaz) {
                // The entry date is read from the current answers; the new exit date arrives as
                // fecha.
                Calendar fechaEntrada = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(codigoComponenteFechaEntrada, formListener.getRespuestas()));
                // Informo el campo de peso de salida como invisible hasta que se cumplimente la fecha de salida
                ComponenteInterfaz componentePesoSalida = formListener.getComponenteInterfaz(codigoComponentePesoSalida);
                String peso = "";
                // peso stays empty unless the exit-weight component exists, in which case it takes
                // that component's current answer.
                if (componentePesoSalida != null) {
                    peso = Utils.getObjetoAsociadoString(formListener.getRespuestas().get(componentePesoSalida));
                }
                Boolean pesoSalidaVisible;
                // Setting an exit date shows the exit weight and keeps its value. Clearing the
                // date hides it and empties its value.
                if (fecha != null) {
                    pesoSalidaVisible = true;
                } else {
                    pesoSalidaVisible = false;
                    peso = "";
                }
                // Visibility goes in the third argument. This refresh runs before the time
                // difference is recomputed.
                formListener.refrescaComponente(peso, codigoComponentePesoSalida, pesoSalidaVisible, null, false);
                if (fechaEntrada != null && fecha != null) {
                    // Same period and format as the entry-date listener, with the stored entry
                    // date as the start and the new exit date as the end.
                    Period period = new Period(fechaEntrada.getTimeInMillis(), fecha.getTimeInMillis(), PeriodType.time());
                    int horas = period.getHours();
                    int minutos = period.getMinutes();
                    int segundos = period.getSeconds();
                    String res = "";
                    if (horas > 0) res += horas + " h.";
                    if (minutos > 0 || horas > 0) res += " " + minutos + " min.";
                    res += " " + segundos + " seg.";
                    formListener.refrescaComponente(res, codigoComponenteDiferenciaFecha, null, null, false);

                } else {
                    // The time text is cleared when either date is missing.
                    formListener.refrescaComponente("", codigoComponenteDiferenciaFecha, null, null, false);

                }
            }
        } : null;
        // Fin fecha salida
        // Fin cambio fecha
        return fechaSale != null ? fechaSale : fechaEntra;
    }

    @Override
    public String getValorInicialStringComponentePantalla(int idComponente, Context context, String resource) {

        // Initial strings come from the shared helper, which receives the screen code so it can
        // work out the component offsets itself.
        return ComunesEntradaResiduos.getValorInicialStringComponentePantalla(getCodigoPantalla(), idComponente, context, resource);
    }

    @Override
    public Calendar getValorInicialFecha(ComponenteInterfaz idComponente, Context context) {
        int idFecha = getCodigoPantalla() + 1000;
        // Only the exit date (+1000) defaults to the current time, as a new Calendar on each call;
        // every other date component starts with null.
        if (idComponente.getIdComponente() == idFecha) {
            return Calendar.getInstance();
        }
        return null;
    }

    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context context, String identificador, ParamAccionAbrirPantallaForm parametroAccionAbrirPantallaForm) {
        HashMap<Integer, Object> respuestas = new HashMap<>();
        int idbase = this.getCodigoPantalla();
        // The GREEPL row is fetched by identificador, and each foreign-key field is resolved to a
        // RowItem through its own Database lookup. A related row is stored, as Gson JSON, only
        // when the lookup finds it.
        GreeplT.Greepl greepl = Database.getGREEPLById(identificador, context);
        RowItem centro = Database.getFCCCTRRowItemById("" + greepl.ctr_epl, context);
        if (centro != null)
            respuestas.put(idbase + 100, Utils.getGsonBugCorregido().toJson(centro));
        // The delivery note number is stored as its string form, the same way as the numeric
        // fields below.
        if (greepl.alb_epl != null) respuestas.put(idbase + 400, "" + greepl.alb_epl);
        RowItem matricula = Database.getGREVEHById("" + greepl.mat_epl, context);
        if (matricula != null)
            respuestas.put(idbase + 300, Utils.getGsonBugCorregido().toJson(matricula));
        RowItem residuo = Database.getPRDRESById("" + greepl.res_epl, context);
        // Unlike the other lookups, the residue row is wrapped in RespuestaSpinnerGridview before
        // it is serialised.
        if (residuo != null)
            respuestas.put(idbase + 500, Utils.getGsonBugCorregido().toJson(new RespuestaSpinnerGridview(residuo)));
        RowItem cliente = Database.getGRECRTById("" + greepl.cli_epl, context);
        if (cliente != null)
            respuestas.put(idbase + 600, Utils.getGsonBugCorregido().toJson(cliente));
        // fin cliente
        // Fecha entrada
        Calendar fechaEntrada = Calendar.getInstance();
        // The entry date is stored for any non-null value, including 0. The Calendar is created in
        // every case but is serialised only after setTimeInMillis.
        if (greepl.fen_epl != null) {
            fechaEntrada.setTimeInMillis(greepl.fen_epl);
            respuestas.put(idbase + 900, Utils.getGsonBugCorregido().toJson(fechaEntrada));
        }
        // fin fecaha entrada
        // Peso entrada
        if (greepl.pen_epl != null) respuestas.put(idbase + 700, "" + greepl.pen_epl);
        // fin peso entrada
        // Bruto entrada
        if (greepl.bae_epl != null) respuestas.put(idbase + 1400, "" + greepl.bae_epl);
        // fin bruto entrada
        // Fecha salida
        Calendar fechaSalida = Calendar.getInstance();
        // The exit date, and the exit weight just below, need a value above 0, so 0 counts as not
        // informed and the field stays empty. The gross exit weight is stored for any non-null
        // value, including 0.
        if (greepl.fsa_epl != null && greepl.fsa_epl > 0) {
            fechaSalida.setTimeInMillis(greepl.fsa_epl);
            respuestas.put(idbase + 1000, Utils.getGsonBugCorregido().toJson(fechaSalida));
        }
        // fin fecaha salida
        // Peso salida
        if (greepl.psa_epl != null && greepl.psa_epl > 0)
            respuestas.put(idbase + 800, "" + greepl.psa_epl);
        // fin peso salida
        // Bruto salida
        if (greepl.bsa_epl != null) respuestas.put(idbase + 1500, "" + greepl.bsa_epl);
        // fin bruto salida
        // Observaciones
        if (greepl.obs_epl != null) respuestas.put(idbase + 1100, "" + greepl.obs_epl);
        // fin Observaciones
        return respuestas;
    }
}
