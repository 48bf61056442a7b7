/*
 * Builds and drives the form for creating or editing an OT record stored in ScmotrT.
 * getPantallaForm lays out components whose ids are the screen code plus fixed offsets, from 100
 * for the code to 1100 for the observations. getRespuestasEdicion fills those same offsets from a
 * stored Scmotr row, and insertarPrivado hands the collected answers to DatabaseSCM.insertSCMOTR.
 * getSelecterListenerRowItem links spinners together: choosing a system (offset 400) reloads the
 * control points (500), and on creation the order type (300) can lock the maintenance type (600).
 * Uploading syncs ScmotrT, ScmoemT and ScmoesT.
 */
package es.elvano.mediambiante.generica.applications.scm.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.andscm.Scmn22T;
import com.example.admincliente.biblsinterface.tables.andscm.ScmoemT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmoesT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmotrT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmpcrT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmtmaT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmtotT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaEliminar;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Dialog.DialogListado;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.RellenadorElementosPintarInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.applications.scm.data.DatabaseSCM;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioScmOt extends PantallaFormulario {

    public PantallaFormularioScmOt() {
        super(60367);
    }

    @Override
    public String getTitulo(Context context) {
        return "OT";
    }

    @Override
    public String getIconoNombre(Context context, String codeSocietyLogged) {
        return Database.nombreIconoCache(20293, context);
    }

    /**
     * Lista de tablas que hay que sincronizar al subir los datos del formulario.
     */
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String accode) {
        // The main order table goes first with a nonzero second argument; the two related tables
        // are passed with 0.
        ArrayList<TablaEditor> tablas = new ArrayList<>();
        tablas.add(new TablaEditor((TablaBase) ScmotrT.Companion.getInstance(accode), 12014));
        tablas.add(new TablaEditor((TablaBase) ScmoemT.Companion.getInstance(accode), 0));
        tablas.add(new TablaEditor((TablaBase) ScmoesT.Companion.getInstance(accode), 0));
        return tablas;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas, Activity context, String area, String id) {
        DatabaseSCM scmdb = new DatabaseSCM(context, area);
        // The write is delegated to DatabaseSCM, which receives only the part of id that
        // RowItemType2.extractIdAsociado returns.
        return scmdb.insertSCMOTR(pantallaForm, respuestas, RowItemType2.extractIdAsociado(id));
    }


    @Override
    public PantallaForm getPantallaForm(Context context, String id, LinkedList<IdentificadorValor> identificadoresValores, ParamAccionAbrirPantallaForm param) {
        // The param argument is ignored, so both overloads build the same form.
        return getPantallaForm(context, id, identificadoresValores);
    }

    @Override
    public PantallaForm getPantallaForm(Context context, String id, LinkedList<IdentificadorValor> identificadoresValores) {
        int idAsociadoPantallaForm = getCodigoPantalla();
        // Any non-null id, even an empty one, counts as edition here, whereas
        // getSelecterListenerRowItem treats an empty id as creation.
        boolean esEdicion = id != null;
        PantallaForm pantallaForm = new PantallaForm((PantallaFormulario) Pantalla.newInstance(idAsociadoPantallaForm));
        pantallaForm.setPieFCC(true);
        pantallaForm.setTitulo(context.getString(esEdicion ? R.string.android_editar_orden : R.string.android_nueva_orden));
        pantallaForm.setIconTitle(Utils.nombreIconoCache(20293, context));
        pantallaForm.setIconEnviar(Database.nombreIconoCache(20053, context));

        LinkedList<ElementoPintarInterfaz> elementosInterfaz = new LinkedList<>();
        RellenadorElementosPintarInterfaz rellenador = new RellenadorElementosPintarInterfaz(elementosInterfaz, context, pantallaForm);

        DatabaseSCM scmdb = new DatabaseSCM(context, appContext.area());


        // Codigo
        ComponenteInterfaz componenteOTR;
        // The code field stays hidden and optional, but it still carries the record key:
        // getIdComponenteIdentificador points at offset 100, and getRespuestasEdicion fills it
        // with otr_otr.
        componenteOTR = rellenador.getComponenteStringMitadColumna(idAsociadoPantallaForm + 100, context.getString(R.string.android_codigo));
        componenteOTR.setVisible(false);
        componenteOTR.setObligatorio(false);
        rellenador.anadeFilaConComponente(componenteOTR);
        // Cod externo
        rellenador.anadeFilaConComponente(rellenador.getComponenteString(idAsociadoPantallaForm + 200, context.getString(R.string.andorid_cod_externo), esEdicion, !esEdicion));
        LinkedList<RowItem> rowItemTipoOrdenes = new LinkedList<>();
        // The order types come from a different query in edit mode than in create mode, and both
        // are sorted ascending by den_tot; the empty list built on the line above is discarded.
        rowItemTipoOrdenes = esEdicion ?
                scmdb.getSCMTOTTipoOrdenRowItemEdicion(ScmtotT.ScmtotColumns.den_tot.name() + " ASC") :
                scmdb.getSCMTOTTipoOrdenRowItemCreacion(ScmtotT.ScmtotColumns.den_tot.name() + " ASC");
        // Tipo de orden
        rellenador.anadeFilaConComponente(rellenador.getComponenteSpinner(idAsociadoPantallaForm + 300, context.getString(R.string.android_tipo_orden), rowItemTipoOrdenes, true, !esEdicion));

        // Sistema
        rellenador.anadeFilaConComponente(rellenador.getComponenteSpinner(idAsociadoPantallaForm + 400, context.getString(R.string.android_sistema), scmdb.getSCMN22RowItem(Scmn22T.Columnas.den_n22.name() + " ASC"), true, !esEdicion));

        // Punto de control
        rellenador.anadeFilaConComponente(rellenador.getComponenteSpinner(idAsociadoPantallaForm + 500, context.getString(R.string.android_punto_control), new LinkedList<RowItem>(), true, !esEdicion));

        // Tipo de mantenimiento
        rellenador.anadeFilaConComponente(rellenador.getComponenteSpinner(idAsociadoPantallaForm + 600, context.getString(R.string.android_tipo_mantenimiento), scmdb.getSCMTMARowItem(ScmtmaT.ScmtmaColumns.den_tma.name() + " ASC"), true, !esEdicion));


        // The opening date (700) and the planned execution date (800) share one row;
        // getValorInicialFecha gives only the opening date a default of today.
        ComponenteInterfaz componenteFechaApertura = rellenador.getComponenteFechaMitadColumna(idAsociadoPantallaForm + 700, context.getString(R.string.android_fecha_apertura), false, !esEdicion, true);
        ComponenteInterfaz componenteFechaPrevistaEjecucion = rellenador.getComponenteFechaMitadColumna(idAsociadoPantallaForm + 800,context.getString(R.string.android_fecha_prevista_ejecucion), true, !esEdicion, true);
        rellenador.anadeFilaConDosColumnas(componenteFechaApertura,componenteFechaPrevistaEjecucion);
        // Horas previstas
        rellenador.anadeFilaConComponente(rellenador.getComponenteInteger(idAsociadoPantallaForm + 1000, "Horas", "0", "0", 99999999d, 0d, true, false));

        // Descripcion (OBLIGATORIA)
        rellenador.anadeFilaConComponente(rellenador.getComponenteObs(idAsociadoPantallaForm + 900, context.getString(R.string.android_descripcion), true, !esEdicion));

        // Observaciones
        rellenador.anadeFilaConComponente(rellenador.getComponenteObs(idAsociadoPantallaForm + 1100, context.getString(R.string.android_observaciones)));

        // The list is filled in the order of the anadeFila calls above, so reordering those calls
        // changes the row order the form receives.
        pantallaForm.setElementosPintarInterfaz(elementosInterfaz);
        return pantallaForm;
    }

    @Override
    public RespuestaEliminar eliminarPrivado(PantallaForm pantallaForm, Activity context, String area, String id) {
        ArrayList<TablaEditor> tables = new ArrayList<>();
        // Deletion touches no table here; it reports false together with an empty table list.
        return new RespuestaEliminar(false,tables);
    }

    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context context, String id, ParamAccionAbrirPantallaForm param) {
        HashMap<Integer, Object> componentesValores = new HashMap<>();
        getCodigoPantalla();
        String accode = appContext.area();
        DatabaseSCM scmdb = new DatabaseSCM(context, accode);
        // Identificador
        ScmotrT.Scmotr scmotr = scmdb.getScmotr(RowItemType2.extractIdAsociado(id));
        // Concatenating with "" turns each value into text, so a null field becomes the string
        // "null" rather than staying null.
        componentesValores.put(getIdComponente(100), scmotr.otr_otr + "");
        componentesValores.put(getIdComponente(200), scmotr.cex_otr + "");
        //Si existe inicializamos el spinner con su info.
        RowItem rowItemTOT = scmotr.tot_otr != null ? scmdb.getSCMTOTRowItemUno(scmotr.tot_otr + "") : null;
        componentesValores.put(getIdComponente(300), rowItemTOT);

        // The order does not store its system, so it is derived from the control point: pcr_otr
        // loads the Scmpcr row, and its n22_pcr selects the system row for offset 400. If there is
        // no control point, the system is null as well.
        ScmpcrT.Scmpcr scmpcr = scmotr.pcr_otr != null ? scmdb.getScmpcr(scmotr.pcr_otr + "") : null;
        RowItem rowItemPcr = scmotr.pcr_otr != null ? scmdb.getSCMPCRRowItemUno(scmotr.pcr_otr + "") : null;
        componentesValores.put(getIdComponente(500), rowItemPcr);

        RowItem rowItemN22 = (scmpcr != null && scmpcr.n22_pcr != null) ? scmdb.getSCMN22RowItemUno(scmpcr.n22_pcr + "") : null;
        componentesValores.put(getIdComponente(400), rowItemN22);

        RowItem rowItemTMA = scmotr.tma_otr != null ? scmdb.getSCMTMARowItemUno(scmotr.tma_otr + "") : null;
        componentesValores.put(getIdComponente(600), rowItemTMA);

        // Dates are kept as epoch milliseconds and turned into a GregorianCalendar; a null
        // timestamp leaves the date component null.
        Calendar c = scmotr.fec_otr != null ? new GregorianCalendar() : null;
        if (c != null) c.setTimeInMillis(scmotr.fec_otr);
        componentesValores.put(getIdComponente(700), c);

        c = scmotr.fop_otr != null ? new GregorianCalendar() : null;
        if (c != null) c.setTimeInMillis(scmotr.fop_otr);
        componentesValores.put(getIdComponente(800), c);

        // Planned hours go to offset 1000, the description to 900 and the observations to 1100,
        // which matches the layout order rather than the numeric order.
        componentesValores.put(getIdComponente(1000),scmotr.tx1_otr+"");
        componentesValores.put(getIdComponente(900),scmotr.den_otr+"");
        componentesValores.put(getIdComponente(1100), scmotr.obs_otr + "");

        return componentesValores;
    }

    @Override
    public Integer getIdComponenteIdentificador() {
        // The record is identified by the hidden code component, which sits at screen code plus
        // 100.
        return getCodigoPantalla() + 100;
    }

    @Override
    public boolean alEliminarBaja() {
        return true;
    }

    @Override
    public DialogListado.SelectedListener getSelecterListenerRowItem(ComponenteInterfaz componenteInterfaz, Activity context, FormFragment.FormListener formListener, String id) {
        // An id that is null or empty counts as creation, and that decides below whether the
        // order-type cascade is attached.
        boolean esEdicion = !TextUtils.isEmpty(id);
        final int idAsociadoPantallaForm = getCodigoPantalla();
        LanzadorPantallas.ListenerStartActivityForResult listenerLanzarPantalla = new LanzadorPantallas.ListenerStartActivityForResult() {
            @Override
            public void lanza(Intent intent, int requestCode) {
                context.startActivityForResult(intent, requestCode);
            }
        };
        // This listener is used only for the system spinner (offset 400); for every other
        // component this first choice is null.
        DialogListado.SelectedListener selectedListener = componenteInterfaz.getIdComponente() == idAsociadoPantallaForm + 400 ? new DialogListado.SelectedListener() {
            @Override
            public void onSelected(RowItem rowItem, boolean forzasincrorizar, boolean sincronizar, RowItem motivo) {
                if (rowItem != null) {
                    // Cargar los puntos de control del sistema seleccionado
                    int idComponente = idAsociadoPantallaForm + 500;
                    // The selected system code filters the control points, which are then sorted
                    // by den_pcr.
                    String cod = rowItem.getObjetoAsociadoString();
                    DatabaseSCM scmdb = new DatabaseSCM(context, appContext.area());
                    LinkedList<RowItem> scmpcr = scmdb.getSCMPCRRowItem(cod, ScmpcrT.f.den_pcr.name() + " ASC ");
                    String idSelected = "";
                    // The current control-point answer is read from the form so it can be kept
                    // when it still belongs to the newly chosen system.
                    ComponenteInterfaz componenteInterfaz = Utils.getComponenteRespuestas(idComponente, formListener.getRespuestas());
                    boolean resetear = false;
                    if (componenteInterfaz != null) {
                        RowItem objetoAsociadoRowItem = Utils.getObjetoAsociadoRowItem(formListener.getRespuestas().get(componenteInterfaz));
                        String id_objeto_asociado = objetoAsociadoRowItem != null ? objetoAsociadoRowItem.getObjetoAsociadoString() : null;
                        ScmpcrT scmpcrT = ScmpcrT.Companion.getInstance(appContext.area());
                        ScmpcrT.Scmpcr pcrTot = scmpcrT.consultaDondeUno(ScmpcrT.f.pcr_pcr.name() + " = ?",new String[] {id_objeto_asociado});

                        // The current point is reset when it cannot be found, has no system, or
                        // belongs to another system. For example, with a point whose n22_pcr is 3,
                        // choosing system "5" resets it, while choosing "3" keeps it selected. The
                        // != comparison unboxes n22_pcr, so values are compared. A non-numeric cod
                        // would make Integer.parseInt throw.
                        resetear = pcrTot == null || pcrTot.n22_pcr == null || TextUtils.isEmpty(cod) || pcrTot.n22_pcr != Integer.parseInt(cod);
                        if (resetear)
                            idSelected = null;
                        else if (!TextUtils.isEmpty(id_objeto_asociado))
                            idSelected = id_objeto_asociado;
                    }
                    ComponenteInterfaz componentePunto = formListener.getComponenteInterfaz(idComponente);
                    // When the control-point component cannot be found, the refreshed spinner is
                    // treated as editable.
                    boolean editableComponente = componentePunto != null ? componentePunto.isEditable() : true;
                    // If the control-point answer was not found, resetear stays false and
                    // idSelected stays "", so the list is replaced without clearing anything.
                    formListener.refrescaComponenteRowItem(idComponente, scmpcr, idSelected, resetear, editableComponente);
                } else onUnselected(rowItem, forzasincrorizar, sincronizar);
            }

            @Override
            public void onUnselected(RowItem rowItem, boolean forzasincrorizar, boolean sincronizar) {
                // Clearing the system empties the control-point list and resets its selection, but
                // keeps the component's current editability.
                int idComponente = idAsociadoPantallaForm + 500;
                boolean isEditable = true;
                ComponenteInterfaz c = formListener.getComponenteInterfaz(idComponente);

                if (c != null) isEditable = c.isEditable();
                formListener.refrescaComponenteRowItem(idComponente, new LinkedList<RowItem>(), null, true, isEditable);
            }

            @Override
            public LinkedList<RowItem> getSelecteds() {
                return null;
            }
        } : null;
        // This assignment replaces the system listener only for the order-type spinner (300), and
        // only on creation; otherwise the previous value is kept. A component id cannot equal both
        // offsets, so at most one listener applies.
        selectedListener = !esEdicion && componenteInterfaz.getIdComponente() == idAsociadoPantallaForm + 300 ? new DialogListado.SelectedListener() {
            @Override
            public void onSelected(RowItem rowItem, boolean forzasincrorizar, boolean sincronizar, RowItem motivo) {
                if (rowItem != null){
                    int idComponente = idAsociadoPantallaForm + 600;
                    String cod = rowItem.getObjetoAsociadoString();
                    // Order type "4" forces the maintenance type to the value "8" and makes it
                    // read-only. Any other type, or clearing the type, passes nulls and makes the
                    // maintenance type editable again.
                    if (!TextUtils.isEmpty(cod) && cod.equalsIgnoreCase("4"))
                        formListener.refrescaComponenteRowItem(idComponente, null,"8",null,false);
                    else formListener.refrescaComponenteRowItem(idComponente,null,null,null,true);
                }else onUnselected(rowItem,forzasincrorizar,sincronizar);
            }

            @Override
            public void onUnselected(RowItem rowItem, boolean forzasincrorizar, boolean sincronizar) {
                int idComponente = idAsociadoPantallaForm + 600;
                formListener.refrescaComponenteRowItem(idComponente,null,null,null,true);
            }

            @Override
            public LinkedList<RowItem> getSelecteds() {
                return null;
            }
        } : selectedListener;
        return selectedListener;
    }

    @Override
    public Calendar getValorInicialFecha(ComponenteInterfaz componenteInterfaz, Context context) {
        int idAsociadoPantallaForm = getCodigoPantalla();
        int idComponente = idAsociadoPantallaForm + 700;
        // Only the opening-date component (offset 700) starts at the current date; every other
        // date component gets null.
        return componenteInterfaz.getIdComponente() == idComponente ? Calendar.getInstance() : null;
    }
}
