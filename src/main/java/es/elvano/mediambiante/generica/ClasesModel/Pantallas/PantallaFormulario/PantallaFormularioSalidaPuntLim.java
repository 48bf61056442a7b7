/*
 * Defines the clean-point exit form screen, registered under screen code 60309. getPantallaForm
 * builds the layout as nested ElementoPintarInterfaz rows of ComponenteInterfaz fields. When an id
 * is given, it first loads the existing PRDSPL record and uses its non-empty values as field
 * defaults. insertarPrivado hands the filled components to Database.insertSalidaPuntoLimpio, and
 * eliminarPrivado deletes the PRDDOC rows and then the PRDSPL row. Both write paths name the same
 * two tables that getListTablesSyncSubirDatos reports for upload. The two getValorInicial methods
 * choose startup values by comparing component ids against the screen code plus a fixed offset.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.PrddocT;
import com.example.admincliente.biblsinterface.tables.PrdgreT;
import com.example.admincliente.biblsinterface.tables.PrdrplT;
import com.example.admincliente.biblsinterface.tables.PrdsplT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaEliminar;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Constantes.ConstantesImavli;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Db.DatabasePuntosLimpios;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.InfoBasicPantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * The form's component ids follow the pattern screen code plus a hundreds offset (60409, 60509 …
 * 61609). The initial-value methods below rely on that pattern.
 */
public class PantallaFormularioSalidaPuntLim extends PantallaFormulario {

    public PantallaFormularioSalidaPuntLim(){
        // This code is also passed to Pantalla.newInstance in getPantallaForm and forms the base
        // of the component ids used throughout the layout.
        super(60309);
    }

    @Override
    public String getIconoNombre(Context context, String mAvA) {
        // The icon comes from the cached icon table under a fixed key, so mAvA is ignored and
        // every record shows the same icon.
        return Database.nombreIconoCache(20145, context);
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_app_salida_punto_limpio);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String mAvA) {
        ArrayList<TablaEditor> listTablas= new ArrayList<TablaEditor>();
        listTablas.add(new TablaEditor(PrdsplT.Companion.getInstance(mAvA), 0));
        listTablas.add(new TablaEditor(PrddocT.Companion.getInstance(mAvA), 0));
        return listTablas;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> componentes, Activity activity, String mAvA, String  mAvAAsociado) {
        // mAvAAsociado is reduced to its id part by RowItemType2.extractIdAsociado before the
        // insert. All field values travel in the componentes map, keyed by the ComponenteInterfaz
        // objects built in getPantallaForm.
        return Database.insertSalidaPuntoLimpio(pantallaForm, componentes, activity, mAvA, RowItemType2.extractIdAsociado(mAvAAsociado));
    }

    @Override
    public PantallaForm getPantallaForm(Context context, String mAvA, LinkedList<IdentificadorValor> listaPreferencias, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm) {
        // The stored preferences and the open-action parameters are ignored, so the form depends
        // only on the context and the record id.
        return getPantallaForm(context, mAvA);
    }

    /**
     * Builds the full form layout. With mAvA null, no record is read, every prdspl guard fails,
     * and all fields keep their built-in defaults. Otherwise each field takes the record's value
     * only when that value is non-null or non-empty.
     */
    public PantallaForm getPantallaForm(Context context, String mAvA) {
        // A new screen instance is built from the same code 60309 instead of reusing this object.
        // The InfoBasic title and icon below are read from that fresh instance.
        PantallaForm pantallaForm = new PantallaForm((PantallaFormulario) Pantalla.newInstance(60309));
        InfoBasicPantallaForm infoBasic = pantallaForm.getPantallaFormulario().getInfoBasic(context, appContext.area());

        PrdsplT.Prdspl prdspl = null;
        if(mAvA != null) {
            // May still yield null if no row matches. Every later use checks prdspl != null, so a
            // missing record behaves like a new form.
            prdspl = Database.getPRDSPLById(mAvA, context);
        }

        pantallaForm.setPieFCC(true);
        pantallaForm.setTitulo(infoBasic.getTitulo());
        pantallaForm.setIconTitle(infoBasic.getIconTitle());
        pantallaForm.setIconEnviar(Database.nombreIconoCache(20053, context));

        // The rows are kept in insertion order, which is panels 1, 2, 3, 5, 7, 8 and then 4, as
        // each is appended below.
        LinkedList<ElementoPintarInterfaz> filasComponentesGeneral = new LinkedList<>();

        //PANEL 1
        ElementoPintarInterfaz filasComponentes = new ElementoPintarInterfaz();
        filasComponentes.initWithComponentes(new LinkedList<ComponenteInterfaz>());

        filasComponentesGeneral.add(filasComponentes);
        ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(60409);
        componenteInterfaz.setTipo(1);
        componenteInterfaz.setElementos(DatabasePuntosLimpios.getPRDPLIRowItemUse("", context));
        componenteInterfaz.setVisibleTitulo(true);
        componenteInterfaz.setTitulo(context.getString(R.string.android_punto_limpio));
        componenteInterfaz.setObligatorio(true);
        // The clean-point selector is required but hidden. Its value therefore has to come from
        // the record default or from the preferences attached below, since the user cannot pick
        // it.
        componenteInterfaz.setVisible(false);
        if(prdspl != null && !TextUtils.isEmpty(prdspl.pli_spl)){
            componenteInterfaz.setValorDefecto(prdspl.pli_spl);
        }
        // Borrows the preferences that the entry screen stores under component 60407 and attaches
        // them to this selector. The map must hold that key, because addAll on a null list throws.
        LinkedList<CampoPreferencias> listaPreferenciasMateriales = (new PantallaFormularioEntradaPuntLim().getPreferencias(context)).get(60407);
        componenteInterfaz.getConfiguracionesPreferencias().addAll(listaPreferenciasMateriales);
        filasComponentes.getComponentesInterfaz().add(componenteInterfaz);

        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(60509);
        componenteInterfaz.setTipo(1);

        // Waste managers are listed sorted by the den_gre column, with the ORDER BY text built
        // from the enum constant's name.
        componenteInterfaz.setElementos(Database.getPRDGRE(PrdgreT.PrdgreColumnas.den_gre.name() + " ASC", context));
        componenteInterfaz.setTextoObjetoAsociadoAbajo(false);
        componenteInterfaz.setVisibleTitulo(true);
        componenteInterfaz.setTitulo(context.getString(R.string.android_gestor_residuos));
        componenteInterfaz.setObligatorio(true);
        componenteInterfaz.setIconoObjetoAsociado(true);
        if(prdspl != null && !TextUtils.isEmpty(prdspl.gre_spl)){
            componenteInterfaz.setValorDefecto(prdspl.gre_spl);
        }
        filasComponentes.getComponentesInterfaz().add(componenteInterfaz);

        //PANEL 2
        filasComponentes = new ElementoPintarInterfaz();
        // The second panel is a horizontal row whose two columns take 0.45 and 0.55 of the width,
        // adding up to 1.
        filasComponentes.setExpandirElementoAncho(true);
        filasComponentes.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        filasComponentesGeneral.add(filasComponentes);

        //Columna 1 - Fecha Recogida
        ElementoPintarInterfaz elementoInfoFila1 = new ElementoPintarInterfaz();
        elementoInfoFila1.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoInfoFila1.setExpandirElementoAncho(true);
        elementoInfoFila1.setNumeroExpansion(0.45F);
        filasComponentes.getElementosHorizontales().add(elementoInfoFila1);

        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(60709);
        // Type 5 is the date component. With no record, getValorInicialFecha supplies the current
        // date for it.
        componenteInterfaz.setTipo(5);
        componenteInterfaz.setTitulo(context.getString(R.string.android_fecha_recogida));
        componenteInterfaz.setObligatorio(true);
        componenteInterfaz.setSpeak(false);
        componenteInterfaz.setEditable(true);
        componenteInterfaz.setExpandirElementoAncho(true);
        componenteInterfaz.setNumeroExpansion(0.45F);
        if(prdspl != null && prdspl.fre_spl != null) {
            // The string concatenation turns fre_spl into text using its toString form, since the
            // default is stored as a string.
            componenteInterfaz.setValorDefecto(""+prdspl.fre_spl);
        }
        elementoInfoFila1.getComponentesInterfaz().add(componenteInterfaz);

        //Columna 2 - Numero Documento
        elementoInfoFila1 = new ElementoPintarInterfaz();
        elementoInfoFila1.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoInfoFila1.setExpandirElementoAncho(true);
        elementoInfoFila1.setNumeroExpansion(0.55F);
        filasComponentes.getElementosHorizontales().add(elementoInfoFila1);

        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(60609);
        componenteInterfaz.setTipo(6);
        componenteInterfaz.setTitulo(context.getString(R.string.android_numero_documento_pl));
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setSpeak(false);
        // The document number accepts only numeric input and starts with the keyboard hidden.
        componenteInterfaz.setFiltroNumericoDefecto(true);
        componenteInterfaz.hideKeyboardIni = true;
        componenteInterfaz.setExpandirElementoAlto(true);
        componenteInterfaz.setExpandirElementoAncho(true);
        componenteInterfaz.setNumeroExpansion(0.55F);
        if(prdspl != null && !TextUtils.isEmpty(prdspl.ndo_spl)) {
            componenteInterfaz.setValorDefecto(""+prdspl.ndo_spl);
        }
        elementoInfoFila1.getComponentesInterfaz().add(componenteInterfaz);



        //PANEL 3
        filasComponentes = new ElementoPintarInterfaz();
        filasComponentes.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        filasComponentesGeneral.add(filasComponentes);

        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(60809);
        componenteInterfaz.setTipo(2);
        // The waste list is sorted by the den_rpl column, built the same way as the manager list.
        componenteInterfaz.setElementos(DatabasePuntosLimpios.getPRDRPLRowItemUse(PrdrplT.PrdrplColumnas.den_rpl.name() + " ASC", context));
        componenteInterfaz.setVisibleTitulo(true);
        componenteInterfaz.setExpandirElementoAlto(false);
        componenteInterfaz.setTitulo(context.getString(R.string.android_residuo));
        componenteInterfaz.setObligatorio(true);
        componenteInterfaz.setEditable(true);
        if(prdspl != null && !TextUtils.isEmpty(prdspl.rpl_spl)){
            componenteInterfaz.setValorDefecto(prdspl.rpl_spl);
        }
        filasComponentes.getComponentesInterfaz().add(componenteInterfaz);

        //PANEL 5
        filasComponentes = new ElementoPintarInterfaz();
        filasComponentes.setExpandirElementoAncho(true);
        filasComponentes.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        filasComponentesGeneral.add(filasComponentes);

        //Columna 1 - Peso
        elementoInfoFila1 = new ElementoPintarInterfaz();
        elementoInfoFila1.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoInfoFila1.setExpandirElementoAncho(true);
        // Weight and weighing method split the row evenly, at 0.50 each.
        elementoInfoFila1.setNumeroExpansion(0.50F);
        filasComponentes.getElementosHorizontales().add(elementoInfoFila1);

        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(60909);
        componenteInterfaz.setTipo(6);
        // Unlike the other titles, this one is a literal string and not a resource.
        componenteInterfaz.setTitulo("Peso (Kg)");
        // Valid weights run from 0.01 to 99999.99 with two decimals. The hint "00000.00" shows
        // that shape, five integer digits and two decimals, so zero is rejected as too small.
        componenteInterfaz.setValorMinimo(0.01);
        componenteInterfaz.setHint("00000.00");
        componenteInterfaz.setValorMaximo(99999.99);
        componenteInterfaz.setNumeroDecimales(2);
        componenteInterfaz.setExpandirElementoAlto(true);
        componenteInterfaz.setAlineacion(5);
        componenteInterfaz.setObligatorio(true);
        componenteInterfaz.setSpeak(false);
        componenteInterfaz.setEditable(true);
        if(prdspl != null && prdspl.pes_spl != null) {
            componenteInterfaz.setValorDefecto(""+prdspl.pes_spl);
        }

        componenteInterfaz.setTypeInputText(6);
        componenteInterfaz.setExpandirElementoAncho(true);
        componenteInterfaz.setNumeroExpansion(0.50F);
        elementoInfoFila1.getComponentesInterfaz().add(componenteInterfaz);

        //Columna 2 - Metodo obtencion peso
        elementoInfoFila1 = new ElementoPintarInterfaz();
        elementoInfoFila1.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoInfoFila1.setExpandirElementoAncho(true);
        elementoInfoFila1.setNumeroExpansion(0.50F);
        filasComponentes.getElementosHorizontales().add(elementoInfoFila1);

        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(61009);
        componenteInterfaz.setTipo(1);
        // Options come from the Imavli list "310", in the order ConstantesImavli gives for 310.
        // getValorInicialRowItemComponentePantalla reads the same list to pick this field's
        // starting item.
        componenteInterfaz.setElementos(Database.getImavliRowItemUse("310", ConstantesImavli.getOrder(310), context));
        componenteInterfaz.setTextoObjetoAsociadoAbajo(false);
        componenteInterfaz.setVisibleTitulo(true);
        componenteInterfaz.setTitulo(context.getString(R.string.android_metodo_peso));
        componenteInterfaz.setObligatorio(true);
        componenteInterfaz.setIconoObjetoAsociado(true);
        componenteInterfaz.setExpandirElementoAncho(true);
        if(prdspl != null && !TextUtils.isEmpty(prdspl.mpe_spl)) {
            componenteInterfaz.setValorDefecto(""+prdspl.mpe_spl);
        }
        componenteInterfaz.setNumeroExpansion(0.50F);
        elementoInfoFila1.getComponentesInterfaz().add(componenteInterfaz);



        //PANEL 7
        filasComponentes = new ElementoPintarInterfaz();
        filasComponentes.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        filasComponentes.setExpandirElementoAncho(true);
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(61609);
        componenteInterfaz.setTipo(1);
        // The destination list is fetched with an empty filter. No record value is applied here,
        // so the field always starts without a default.
        componenteInterfaz.setElementos(Database.getCleanPointDestination("", context));
        componenteInterfaz.setTitulo(context.getString(R.string.android_destino));
        componenteInterfaz.setObligatorio(true);
        componenteInterfaz.setTextoObjetoAsociadoAbajo(false);
        componenteInterfaz.setVisibleTitulo(true);
        componenteInterfaz.setIconoObjetoAsociado(true);
        componenteInterfaz.setExpandirElementoAncho(true);
        filasComponentes.getComponentesInterfaz().add(componenteInterfaz);
        filasComponentesGeneral.add(filasComponentes);

        //PANEL 8
        filasComponentes = new ElementoPintarInterfaz();
        filasComponentes.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        filasComponentes.setExpandirElementoAncho(true);

        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(61509);
        componenteInterfaz.setTipo(6);
        componenteInterfaz.setTitulo(context.getString(R.string.android_coste));
        // The cost field allows two decimals but sets no min or max and takes no default from the
        // record.
        componenteInterfaz.setHint("0");
        componenteInterfaz.setNumeroDecimales(2);
        componenteInterfaz.setExpandirElementoAlto(false);
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setEditable(true);
        componenteInterfaz.setTypeInputText(6);
        componenteInterfaz.setExpandirElementoAncho(true);
        filasComponentes.getComponentesInterfaz().add(componenteInterfaz);
        filasComponentesGeneral.add(filasComponentes);

        //PANEL 4
        filasComponentes = new ElementoPintarInterfaz();
        filasComponentes.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        filasComponentesGeneral.add(filasComponentes);

        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(61109);
        componenteInterfaz.setTipo(3);
        componenteInterfaz.setTitulo(context.getString(R.string.android_observaciones));
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setSpeak(true);
        // Dictation is enabled for the notes field only, with the microphone icon taken from the
        // icon cache.
        componenteInterfaz.setIconMicrofono(Database.nombreIconoCache(20055, context));
        if(prdspl != null && !TextUtils.isEmpty(prdspl.obs_spl)) {
            componenteInterfaz.setValorDefecto(""+prdspl.obs_spl);
        }
        filasComponentes.getComponentesInterfaz().add(componenteInterfaz);

        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(61209);

        componenteInterfaz.setTipo(4);
        componenteInterfaz.setExpandirElementoAncho(true);
        componenteInterfaz.setTitulo(context.getString(R.string.android_imagen));
        componenteInterfaz.setObligatorio(false);

        // The centre icon and the row of four icons each pair a cached icon with an integer action
        // code (1, 2, 3, 6) and the same three true flags.
        componenteInterfaz.setIconCenter(new MiIconoFoto(Database.nombreIconoCache(20132, context), 1, true, true, true));
        LinkedList<MiIconoFoto> listaIconos = new LinkedList<>();
        listaIconos.add(new MiIconoFoto(Database.nombreIconoCache(20131, context), 1, true, true, true));
        listaIconos.add(new MiIconoFoto(Database.nombreIconoCache(20058, context), 2, true, true, true));
        listaIconos.add(new MiIconoFoto(Database.nombreIconoCache(20057, context), 3, true, true, true));
        listaIconos.add(new MiIconoFoto(Database.nombreIconoCache(20056, context), 6, true, true, true));
        componenteInterfaz.setFilaIconos(listaIconos);

        if(prdspl != null && !TextUtils.isEmpty(prdspl.urlFotoPrddocT)) {
            // The default is the stored photo reference taken from the record's linked PRDDOC
            // data.
            componenteInterfaz.setValorDefecto(""+prdspl.urlFotoPrddocT);
        }

        filasComponentes.getComponentesInterfaz().add(componenteInterfaz);

        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(61309);
        componenteInterfaz.setTipo(2);
        // The document type list uses Imavli list "311" and its ordering, which mirrors how the
        // weighing method reads list "310".
        componenteInterfaz.setElementos(Database.getImavliRowItemUse("311", ConstantesImavli.getOrder(311), context));
        componenteInterfaz.setTextoObjetoAsociadoAbajo(false);
        componenteInterfaz.setVisibleTitulo(true);
        componenteInterfaz.setTitulo(context.getString(R.string.android_tipo_documento));
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setIconoObjetoAsociado(true);

        if(prdspl != null && !TextUtils.isEmpty(prdspl.tipoDocumento)) {
            componenteInterfaz.setValorDefecto(""+prdspl.tipoDocumento);
        }

        filasComponentes.getComponentesInterfaz().add(componenteInterfaz);

        // The whole panel list is attached in one step, so the order of the adds above is the
        // order handed to the form.
        pantallaForm.setElementosPintarInterfaz(filasComponentesGeneral);
        return pantallaForm;
    }

    @Override
    public RowItem getValorInicialRowItemComponentePantalla(ComponenteInterfaz componenteInterfaz, Context context) {
        // The id is derived from the screen code. If getCodigoPantalla returns the 60309 given to
        // the constructor, 60309 + 700 = 61009, which is the weighing method selector.
        int idComienzoImavli = (this.getCodigoPantalla() + 700);

        if (componenteInterfaz.getIdComponente() == idComienzoImavli) {
            LinkedList<RowItem> listaItems = Database.getImavliRowItemUse("310", ConstantesImavli.getOrder(310), context);
            // The first item of the "310" list becomes the starting choice. An empty or null list,
            // or any other component id, yields null, leaving no preset.
            if (listaItems != null && listaItems.size() > 0) {
                return listaItems.get(0);
            }
        }

        return null;
    }

    @Override
    public Calendar getValorInicialFecha(ComponenteInterfaz componenteInterfaz, android.content.Context context){
        // By the same rule, 60309 + 400 = 60709 is the pickup date field, which starts at the
        // current date and time. Every other component gets null.
        int idComienzoComponente = (this.getCodigoPantalla()+400);

        if(componenteInterfaz.getIdComponente() == idComienzoComponente){
            return Calendar.getInstance();
        }
        return null;
    }

    @Override
    public RespuestaEliminar eliminarPrivado(PantallaForm pantallaForm, Activity activity, String mAvA, String idAsociado) {
        ArrayList<TablaEditor> listTablas= new ArrayList<>();
        // The associated id must be numeric after extraction, or Integer.parseInt throws a
        // NumberFormatException before anything is deleted.
        String identAsociado = RowItemType2.extractIdAsociado(idAsociado);
        // The PRDDOC rows for the record are deleted before the PRDSPL row itself, so the document
        // rows go first.
        Database.eliminarPRDDOC(pantallaForm, activity, mAvA, Integer.parseInt(identAsociado));
        Database.eliminarPRDSPL(pantallaForm, activity, mAvA, Integer.parseInt(identAsociado));
        // The returned table list follows the delete order, PRDDOC then PRDSPL, which is the
        // reverse of the order in getListTablesSyncSubirDatos.
        listTablas.add(new TablaEditor(PrddocT.Companion.getInstance(mAvA), 0));
        listTablas.add(new TablaEditor(PrdsplT.Companion.getInstance(mAvA), 0));
        return new RespuestaEliminar(false, listTablas);
    }

}
