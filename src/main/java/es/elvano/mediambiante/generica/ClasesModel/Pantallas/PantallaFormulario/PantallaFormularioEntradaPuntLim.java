/*
 * Builds the data-entry form for a clean-point entry (punto limpio), saves it, reloads a saved
 * entry for editing and turns the answers into a printable ticket. getPantallaForm lays out the
 * components, each with a numeric id. getPreferencias, getRespuestasEdicion and
 * getSelecterListenerRowItem address those same components as the screen code plus a fixed offset,
 * so ids and offsets must stay in step. Answers come back keyed by component: insertarPrivado
 * stores them and getImprimirEntradaPuntoLimpio reads them by id. The "AENA" shared preferences
 * hold the "ORIGEN" and "FILTRO" flags written by the origin selection listener, and restoreValues
 * clears them after a successful insert.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.PliiadT;
import com.example.admincliente.biblsinterface.tables.PrddelT;
import com.example.admincliente.biblsinterface.tables.PrddepT;
import com.example.admincliente.biblsinterface.tables.PrdeplT;
import com.example.admincliente.biblsinterface.tables.PrdfepT;
import com.example.admincliente.biblsinterface.tables.PrdrplT;
import com.example.admincliente.biblsinterface.tables.PtlacrT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.Adapter.AdapterDialogGridViewActivity;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.CheckboxItem;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaCheckbox;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaSpinnerGridview;
import es.elvano.mediambiante.generica.ClasesModel.RowItemExtras;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaListado;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamCompInterfazDibujo;
import es.elvano.mediambiante.generica.ComponentView.TypeFechaHora;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Db.DatabasePuntosLimpios;
import es.elvano.mediambiante.generica.Dialog.DialogListado;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.ImpresoraHop.ElementoImprimible;
import es.elvano.mediambiante.generica.ImpresoraHop.Imprimir;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.InfoBasicPantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.applications.an4.PuntosLimpiosPreferences;
import es.elvano.mediambiante.generica.applications.an4.RAEEChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Form screen for a clean-point entry. It supplies the layout, the answers for editing, the
 * ticket, the preference fields and the selection listeners. Component ids are offsets from the
 * screen code given to the superclass. For example, with 60307, date is +700 = 61007, clean point
 * is +100 = 60407 and residues are +500 = 60807.
 */
public class PantallaFormularioEntradaPuntLim extends PantallaFormulario {
    private static final String TAG = "PantallaFormularioEntra";

    /**
     * Passes the screen code 60307 to the superclass. Every offset-based id in this class (code +
     * 100, + 600, + 800 and so on) is derived from this value, so changing it moves all those ids
     * at once.
     */
    public PantallaFormularioEntradaPuntLim() {
        super(60307);
    }

    /**
     * Ignores pantallaDestino and always returns the cached icon name registered under 20144.
     */
    @Override
    public String getIconoNombre(Context context, String pantallaDestino) {
        return Database.nombreIconoCache(20144,context);

    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_app_entrada_punto_limpio);
    }

    /**
     * Returns the sync editors in a fixed order for the given area: Prdepl, Prddep, Prddel,
     * Prdfep, then Ptlacr. Each one is built with 0 as its second constructor argument.
     */
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String area) {
        List<TablaEditor> tablas = new ArrayList<>();

        tablas.add( new TablaEditor(PrdeplT.Companion.getInstance(area), 0));
        tablas.add(new TablaEditor(PrddepT.Companion.getInstance(area), 0));
        tablas.add(new TablaEditor(PrddelT.Companion.getInstance(area), 0));
        tablas.add(new TablaEditor(PrdfepT.Companion.getInstance(area), 0));
        tablas.add(new TablaEditor(PtlacrT.Companion.getInstance(area), 0));
        return tablas;
    }

    /**
     * Delegates the insert to Database.insertEntradaPuntoLimpio and returns its result unchanged.
     * On a true result it also clears the per-entry shared preferences through restoreValues.
     */
    @Override
    public boolean insertarPrivado(PantallaForm pantalla, HashMap<ComponenteInterfaz, Object> respuestas, Activity context, String userName, String matricula) throws ExcepcionParametroIncorrecto {

        // The matricula argument is reduced to its associated id by RowItemType2.extractIdAsociado
        // before it reaches the database layer, and the Activity is passed twice, as both context
        // arguments.
        boolean result = Database.insertEntradaPuntoLimpio(pantalla, respuestas, context, userName, RowItemType2.extractIdAsociado(matricula), context);
        // The origin and filter flags are cleared only after a successful insert, so a failed save
        // keeps the user's origin choice for a retry.
        if (result) {
            restoreValues(context, pantalla.getIdAsociado());
        }
        return  result;

    }

    /**
     * Removes "ORIGEN" and "FILTRO" (the booleans written by the origin listener in
     * getSelecterListenerRowItem) and two keys derived from the given id from the "AENA"
     * preferences file. Each remove is applied asynchronously with apply().
     */
    private void restoreValues(Activity context, int id) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AENA", Context.MODE_PRIVATE).edit();
        editor.remove("ORIGEN").apply();
        editor.remove("FILTRO").apply();
        // The derived keys are the id plus 1200 and the id plus 900, as decimal strings. For
        // example, id 5 clears "1205" and "905".
        Integer destinoNo = id + 1200;
        Integer destinoSi = id + 900;

        editor.remove(destinoNo.toString()).apply();
        editor.remove(destinoSi.toString()).apply();
    }

    /**
     * The filter id list and the open parameters are not used here. Only the value identifying the
     * entry to modify is forwarded to the two-argument overload.
     */
    @Override
    public PantallaForm getPantallaForm(Context context, String rowItemTypeWithValue, LinkedList<IdentificadorValor> pantallaInicialFiltradoIds, ParamAccionAbrirPantallaForm paramForm) {
        return getPantallaForm(context, rowItemTypeWithValue);
    }

    /**
     * Assembles the whole form as a list of layout elements, each wrapping one or more
     * ComponenteInterfaz. A non-null rowItemTypeWithValue means an existing entry is being
     * modified. The global setting APPV2_PLI_GEST_USUARIOS chooses between origin/vehicle fields
     * and user/improper-waste/rejection fields.
     */
    public PantallaForm getPantallaForm(Context context, String rowItemTypeWithValue) {
        PuntosLimpiosPreferences preferences = new PuntosLimpiosPreferences(context);
        // A new PantallaForm is wrapped around the screen instance created for code 60307. Its
        // title, icons and preference lookups are all taken from that instance rather than from
        // this object.
        PantallaForm pantalla = new PantallaForm((PantallaFormulario) Pantalla.newInstance(60307));
        InfoBasicPantallaForm pantallaForm = pantalla.getPantallaFormulario().getInfoBasic(context, appContext.area());

        PrdeplT.Prdepl entrada = null;
        // The stored entry is loaded only when modifying. In this method it is used only to
        // preload the additional-info field further down.
        boolean modificando = rowItemTypeWithValue != null;
        if (modificando) {
            entrada = Database.getPrdeplById(rowItemTypeWithValue, context);

        }

        pantalla.setPieFCC(true);
        pantalla.setTitulo(pantallaForm.getTitulo());
        pantalla.setIconTitle(pantallaForm.getIconTitle());
        pantalla.setIconEnviar(Database.nombreIconoCache(20053,context));

        LinkedList<ElementoPintarInterfaz> listElementosTotales = new LinkedList<>();

        // An element with an empty component list is added first, ahead of the date row.
        ElementoPintarInterfaz elementoRaiz = new ElementoPintarInterfaz();
        elementoRaiz.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        listElementosTotales.add(elementoRaiz);

        // A horizontal row with width expansion that places the date and the "rejected" checkbox
        // side by side.
        ElementoPintarInterfaz elementoHoraFechaDuracionRechazo = new ElementoPintarInterfaz();
        elementoHoraFechaDuracionRechazo.setExpandirElementoAncho(true);
        elementoHoraFechaDuracionRechazo.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        listElementosTotales.add(elementoHoraFechaDuracionRechazo);


        ElementoPintarInterfaz elementoFecha = new ElementoPintarInterfaz();
        elementoFecha.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoFecha.setExpandirElementoAncho(true);
        // The date takes expansion 0.2 and the checkbox element takes 0.8, so together they split
        // the row's width.
        elementoFecha.setNumeroExpansion(0.2f);
        elementoFecha.setExpandirElementoAlto(true);
        elementoHoraFechaDuracionRechazo.getElementosHorizontales().add(elementoFecha);


        ComponenteInterfaz fecha = new ComponenteInterfaz();
        fecha.setIdComponente(61007);
        fecha.setTipo(5);
        fecha.setMostrarBotonAhora(true);
        fecha.setTitulo(context.getString(R.string.android_fecha_hora));
        fecha.setObligatorio(true);
        fecha.setSpeak(false);
        fecha.setExpandirElementoAlto(true);
        fecha.setNumeroExpansion(0.2f);
        fecha.setExpandirElementoAncho(true);
        // The date is editable only when the FEC_PUNTO_LIMPIO_EDITABLE setting equals "1",
        // ignoring case. A null or any other value leaves it read-only, so the value comes from
        // the "now" button or the initial date given by getValorInicialFecha.
        String editableString = Database.getDFDVAR(ConstantesDfdvar.FEC_PUNTO_LIMPIO_EDITABLE, context);
        if (editableString != null && editableString.equalsIgnoreCase("1")) {
            fecha.setEditable(true);
        } else {
            fecha.setEditable(false);
        }
        elementoFecha.getComponentesInterfaz().add(fecha);

        ElementoPintarInterfaz elementoChechkRechazado = new ElementoPintarInterfaz();
        elementoChechkRechazado.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoChechkRechazado.setExpandirElementoAncho(true);
        elementoChechkRechazado.setExpandirElementoAlto(true);
        elementoChechkRechazado.setNumeroExpansion(0.8f);
        elementoHoraFechaDuracionRechazo.getElementosHorizontales().add(elementoChechkRechazado);


        // A type-8 component with a single checkbox item, titled as rejected. It is optional, and
        // its visibility is decided by PuntosLimpiosPreferences.isAcceptedFieldVisible().
        ComponenteInterfaz accepted = new ComponenteInterfaz();
        accepted.setIdComponente(62007);
        accepted.setTipo(8);

        LinkedList<CheckboxItem> itemsCHeckbox = new LinkedList<>();
        CheckboxItem item = new CheckboxItem("accepted", String.class.getName(), "", new HashMap<String, Boolean>(), false, true);
        itemsCHeckbox.add(item);
        accepted.setCheckboxItems(itemsCHeckbox);
        accepted.setAlineacion(Gravity.CENTER);
        accepted.setNumColumnas(1);
        accepted.setVisibleTitulo(true);
        accepted.setTitulo(context.getString(R.string.android_puntos_limpios_rechazada));
        accepted.setObligatorio(false);
        accepted.setSingleLine(true);
        accepted.setVisible(preferences.isAcceptedFieldVisible());
        accepted.setNumeroExpansion(0.8f);
        accepted.setExpandirElementoAlto(true);
        accepted.setExpandirElementoAncho(true);

        elementoChechkRechazado.getComponentesInterfaz().add(accepted);

        ElementoPintarInterfaz elementoPuntLip = new ElementoPintarInterfaz();
        elementoPuntLip.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        listElementosTotales.add(elementoPuntLip);

        // The clean point field (60407) is mandatory but hidden. Its items come from the PRDPLI
        // rows, and its value is driven by the configuration preferences attached below rather
        // than typed by the user.
        ComponenteInterfaz puntoLimpio = new ComponenteInterfaz();
        puntoLimpio.setIdComponente(60407);
        puntoLimpio.setTipo(1);
        LinkedList<RowItem> puntosLimpios = DatabasePuntosLimpios.getPRDPLIRowItemUse("", context);
        puntoLimpio.setElementos(puntosLimpios);
        puntoLimpio.setVisibleTitulo(true);
        puntoLimpio.setTitulo(context.getString(R.string.android_punto_limpio));
        puntoLimpio.setObligatorio(true);
        puntoLimpio.setVisible(false);

        // addAll needs a non-null list, so the preference map returned by getPreferencias must
        // hold an entry for 60407. That entry is the one put under the screen code plus 100.
        LinkedList<CampoPreferencias> preferenciasPL = pantalla.getPantallaFormulario().getPreferencias(context).get(puntoLimpio.getIdComponente());
        puntoLimpio.getConfiguracionesPreferencias().addAll(preferenciasPL);
        elementoPuntLip.getComponentesInterfaz().add(puntoLimpio);


        ElementoPintarInterfaz elementoAM = new ElementoPintarInterfaz();
        elementoAM.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        listElementosTotales.add(elementoAM);

        ComponenteInterfaz zona = new ComponenteInterfaz();
        zona.setIdComponente(60707);
        zona.setTipo(2);
        // The zone items are restricted to the main place stored in PuntosLimpiosPreferences.
        LinkedList<RowItem> zpld_epl = DatabasePuntosLimpios.getPRDZPLRowItemUse("", context, preferences.getMainPlace());
        zona.setElementos(zpld_epl);
        zona.setTextoObjetoAsociadoAbajo(false);
        zona.setVisibleTitulo(true);
        zona.setTitulo(context.getString(R.string.android_zona));
        zona.setObligatorio(true);
        zona.setIconoObjetoAsociado(false);
        elementoAM.getComponentesInterfaz().add(zona);

        // User management counts as enabled only when the setting is exactly "1". It is read with
        // the application context from MyApp rather than the context argument.
        String gestionUsuariosString = Database.getDFDVAR(ConstantesDfdvar.APPV2_PLI_GEST_USUARIOS,
                MyApp.getContext());
        boolean gestionUsuarios = false;
        if ((gestionUsuariosString != null) && (gestionUsuariosString.equals("1")) ) {
            gestionUsuarios = true;
        }

        // The origin and vehicle-type selectors exist only without user management. The ticket
        // code therefore treats origen and tipoVehiculo as possibly null.
        if (! gestionUsuarios) {
            ElementoPintarInterfaz elementoOLP = new ElementoPintarInterfaz();
            elementoOLP.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            listElementosTotales.add(elementoOLP);

            // The origin field is 60507, the screen code plus 200. getSelecterListenerRowItem
            // attaches the listener that stores the "ORIGEN"/"FILTRO" flags to this id.
            ComponenteInterfaz origen = new ComponenteInterfaz();
            origen.setIdComponente(60507);
            origen.setTipo(2);
            LinkedList<RowItem> opld_epl = DatabasePuntosLimpios.getPRDOPLRowItemUse("", context);
            origen.setElementos(opld_epl);
            origen.setVisibleTitulo(true);
            origen.setTitulo(context.getString(R.string.android_origen));
            origen.setObligatorio(true);
            elementoOLP.getComponentesInterfaz().add(origen);
        }

        if (! gestionUsuarios) {
            ElementoPintarInterfaz elementoTVL = new ElementoPintarInterfaz();
            elementoTVL.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            listElementosTotales.add(elementoTVL);

            ComponenteInterfaz tipoVehiculo = new ComponenteInterfaz();
            tipoVehiculo.setIdComponente(60607);
            tipoVehiculo.setTipo(2);
            LinkedList<RowItem> tvehl = DatabasePuntosLimpios.getPRDTVERowItemUse("", context);
            tipoVehiculo.setElementos(tvehl);
            tipoVehiculo.setVisibleTitulo(true);
            tipoVehiculo.setTitulo(context.getString(R.string.android_tipo_vehiculo));
            tipoVehiculo.setObligatorio(true);
            elementoTVL.getComponentesInterfaz().add(tipoVehiculo);
        }

        ElementoPintarInterfaz elementoIdentificacion = new ElementoPintarInterfaz();
        elementoIdentificacion.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        listElementosTotales.add(elementoIdentificacion);

        // Free-text identification field (60907, screen code plus 600). Besides manual entry, it
        // is overwritten by the additional-info listener with the selected record's ide_iad.
        ComponenteInterfaz identificacion = new ComponenteInterfaz();
        identificacion.setIdComponente(60907);
        identificacion.setTipo(6);
        identificacion.setTitulo(context.getString(R.string.android_identificacion));
        identificacion.setObligatorio(false);
        identificacion.setSpeak(false);
        // As with the clean point, addAll requires getPreferencias to have an entry for this id
        // (screen code plus 600).
        LinkedList<CampoPreferencias> preferenciasIdentificacion = pantalla.getPantallaFormulario().getPreferencias(context).get(identificacion.getIdComponente());
        identificacion.getConfiguracionesPreferencias().addAll(preferenciasIdentificacion);
        elementoIdentificacion.getComponentesInterfaz().add(identificacion);



        // With user management, a mandatory but non-editable user selector is added. Its item list
        // starts empty, so the only way to fill it is the button that opens listing 38.
        if (gestionUsuarios) {
            ElementoPintarInterfaz elementoNif = new ElementoPintarInterfaz();
            elementoNif.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            listElementosTotales.add(elementoNif);
            ComponenteInterfaz usuario = new ComponenteInterfaz();
            usuario.setIdComponente(62207);
            usuario.setTipo(1);
            LinkedList<RowItem> usuarios = new LinkedList<RowItem>();
            usuario.setElementos(usuarios);
            LinkedList<Boton> botonesUsuario = new LinkedList<>();
            ParamAccionAbrirPantallaListado paramListado = new ParamAccionAbrirPantallaListado(38, null);
            Boton boton = new Boton();
            boton.initAccionGetElementoPantallaListado("Usuario", paramListado);
            botonesUsuario.add(boton);
            usuario.setBotones(botonesUsuario);
            usuario.setVisibleTitulo(true);
            usuario.setTitulo(context.getString(R.string.ges_usu_pun_lim_usuario));
            usuario.setVisible(true);
            usuario.setObligatorio(true);
            usuario.setEditable(false);
            usuario.setBuscarReconocimientoMatricula(true);
            elementoNif.getComponentesInterfaz().add(usuario);
        }

        // Optional single-item checkbox for improper waste. It is added only with user management
        // and uses the same layout settings as the rejected checkbox.
        if (gestionUsuarios) {
            ElementoPintarInterfaz elementoResiduoImpropio = new ElementoPintarInterfaz();
            elementoResiduoImpropio.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            listElementosTotales.add(elementoResiduoImpropio);

            ComponenteInterfaz residuoImpropio = new ComponenteInterfaz();
            residuoImpropio.setIdComponente(62407);
            residuoImpropio.setTipo(8);

            LinkedList<CheckboxItem> itemsResiduoImpropio = new LinkedList<>();
            CheckboxItem checkboxItem = new CheckboxItem("Residuo impropio", String.class.getName(), "", new HashMap<String, Boolean>(), false, true);
            itemsResiduoImpropio.add(checkboxItem);
            residuoImpropio.setCheckboxItems(itemsResiduoImpropio);
            residuoImpropio.setAlineacion(Gravity.CENTER);
            residuoImpropio.setNumColumnas(1);
            residuoImpropio.setVisibleTitulo(true);
            residuoImpropio.setTitulo(context.getString(R.string.android_acceso_rechazado_residuo_impropio));
            residuoImpropio.setObligatorio(false);
            residuoImpropio.setSingleLine(true);
            residuoImpropio.setNumeroExpansion(0.8f);
            residuoImpropio.setExpandirElementoAlto(true);
            residuoImpropio.setExpandirElementoAncho(true);
            elementoResiduoImpropio.getComponentesInterfaz().add(residuoImpropio);
        }

        // The additional-info field is added only when at least one additional-info column is
        // configured in PuntosLimpiosPreferences. A null or empty list leaves it out of the form
        // entirely.
        LinkedList<String> additionInfoFields = preferences.additionalInfoFields();
        if (additionInfoFields != null && additionInfoFields.size() > 0) {
            LinkedList<RowItem> additionalInfoItems = new LinkedList<>();

            ComponenteInterfaz informacionAdicional = new ComponenteInterfaz();
            informacionAdicional.setIdComponente(61107);
            informacionAdicional.setTipo(1);
            // When modifying, the stored additional-info record is rebuilt from the entry's
            // iad_epl and ide_epl. It becomes both the single selectable item and the default
            // value.
            if (entrada != null) {
                PliiadT.Pliiad pliiad = new PliiadT.Pliiad(context, entrada.iad_epl, entrada.ide_epl);
                RowItem additionalInfoRowItem = new RowItem(null, pliiad.getInfoMostrar(context), null, pliiad.iad_iad + "", String.class);
                additionalInfoItems.add(additionalInfoRowItem);
                // The default value is the RowItem serialized to JSON with the project's Gson
                // instance, so the form can restore the current selection when editing.
                informacionAdicional.setValorDefecto(Utils.getGsonBugCorregido().toJson(additionalInfoRowItem));
            }
            informacionAdicional.setElementos(additionalInfoItems);
            LinkedList<Boton> botonesRechazo = new LinkedList<>();
            ParamAccionAbrirPantallaListado paramListado = new ParamAccionAbrirPantallaListado(15, null);
            Boton boton = new Boton();
            boton.initAccionGetElementoPantallaListado("Buscar", paramListado);
            botonesRechazo.add(boton);
            informacionAdicional.setBotones(botonesRechazo);
            informacionAdicional.setTitulo(context.getString(R.string.android_informacion_adicional));
            informacionAdicional.setFiltroNumericoDefecto(true);
            informacionAdicional.hideKeyboardIni = false;
            // The field is mandatory only when APPV2_PL_INFO_ADI_OBLIGA equals "1", ignoring case.
            // Otherwise it is optional.
            String obligatorio = Database.getDFDVAR(ConstantesDfdvar.APPV2_PL_INFO_ADI_OBLIGA, context);
            if (obligatorio != null && obligatorio.equalsIgnoreCase("1")) {
                informacionAdicional.setObligatorio(true);
            } else {
                informacionAdicional.setObligatorio(false);
            }

            // Not editable: a value can only come from the preloaded item or from the "Buscar"
            // button's listing 15. The listener for this id then copies the identifier into the
            // identification field.
            informacionAdicional.setEditable(false);
            ElementoPintarInterfaz elementoInformacionAdicional = new ElementoPintarInterfaz();
            elementoInformacionAdicional.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            listElementosTotales.add(elementoInformacionAdicional);
            elementoInformacionAdicional.getComponentesInterfaz().add(informacionAdicional);
        }

        ElementoPintarInterfaz elementoResiduos = new ElementoPintarInterfaz();
        elementoResiduos.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        listElementosTotales.add(elementoResiduos);

        ComponenteInterfaz residuos = new ComponenteInterfaz();
        residuos.setIdComponente(60807);
        residuos.setTipo(10);

        // Residue items are ordered by their den_rpl column ascending.
        LinkedList<RowItem> prdrplList = DatabasePuntosLimpios.getPRDRPLRowItemUse(PrdrplT.PrdrplColumnas.den_rpl.name() + " ASC", context);
        // Logs the residue count and each item at debug level. This does not affect the form.
        Log.d(TAG, "getPantallaForm: Residuos " + prdrplList.size());
        for (RowItem residuoItem: prdrplList) {
            Log.d(TAG, "getPantallaForm: " + residuoItem.toString());
        }
        residuos.setElementos(prdrplList);

        residuos.setVisibleTitulo(true);
        residuos.setExpandirElementoAlto(false);
        residuos.setTitulo(context.getString(R.string.android_residuos));
        // Residues are optional under user management and mandatory otherwise. With user
        // management the ticket therefore receives a null residue answer, which is why printing
        // checks for null.
        if (gestionUsuarios) {
            residuos.setObligatorio(false);
        } else {
            residuos.setObligatorio(true);
        }

        residuos.setEditable(true);
        // Multiple selection, so the answer is a RespuestaSpinnerGridview mapping each chosen
        // residue to its list of extras. That is the same shape that getRespuestasEdicion
        // rebuilds.
        residuos.setSeleccionMultiple(true);
        LinkedList<CampoPreferencias> preferenciasResiduo = pantalla.getPantallaFormulario().getPreferencias(context).get(residuos.getIdComponente());
        residuos.getConfiguracionesPreferencias().addAll(preferenciasResiduo);
        elementoResiduos.getComponentesInterfaz().add(residuos);

        ElementoPintarInterfaz elementoObservaciones = new ElementoPintarInterfaz();
        elementoObservaciones.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        listElementosTotales.add(elementoObservaciones);

        // Optional free-text observations with voice input enabled and the microphone icon
        // registered under 20055.
        ComponenteInterfaz observaciones = new ComponenteInterfaz();
        observaciones.setIdComponente(62107);
        observaciones.setTipo(3);
        observaciones.setTitulo(context.getString(R.string.android_observaciones));
        observaciones.setObligatorio(false);
        observaciones.setSpeak(true);
        observaciones.setIconMicrofono(Database.nombreIconoCache(20055,context));
        elementoObservaciones.getComponentesInterfaz().add(observaciones);

        // Under user management, an optional, non-editable access-rejected selector is added. It
        // starts with no items and is filled through the "Rechazo" button, which opens listing 39.
        if (gestionUsuarios) {
            ElementoPintarInterfaz elementoAccesoRechazado = new ElementoPintarInterfaz();
            elementoAccesoRechazado.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            listElementosTotales.add(elementoAccesoRechazado);

            LinkedList<RowItem> itemsAccesoRechazo = new LinkedList<>();

            ComponenteInterfaz accesoRechazado = new ComponenteInterfaz();
            accesoRechazado.setIdComponente(62307);
            accesoRechazado.setTipo(1);
            accesoRechazado.setElementos(itemsAccesoRechazo);
            LinkedList<Boton> botonesRechazo = new LinkedList<>();
            ParamAccionAbrirPantallaListado paramListado = new ParamAccionAbrirPantallaListado(39, null);
            Boton boton = new Boton();
            boton.initAccionGetElementoPantallaListado("Rechazo", paramListado);
            botonesRechazo.add(boton);
            accesoRechazado.setBotones(botonesRechazo);
            accesoRechazado.setTitulo(context.getString(R.string.android_acceso_rechazado));
            accesoRechazado.setFiltroNumericoDefecto(true);
            accesoRechazado.hideKeyboardIni = false;
            accesoRechazado.setObligatorio(false);
            accesoRechazado.setEditable(false);
            elementoAccesoRechazado.getComponentesInterfaz().add(accesoRechazado);


        }

        ElementoPintarInterfaz elementoFirma = new ElementoPintarInterfaz();
        elementoFirma.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        listElementosTotales.add(elementoFirma);

        // Signature field (61607, screen code plus 1300), type 16, drawn on a canvas.
        ComponenteInterfaz firma = new ComponenteInterfaz();
        firma.setIdComponente(61607);
        firma.setTipo(16);

        // Whether a signature is mandatory comes from the first preference stored for this field.
        // Its saved value defaults to "0", and only "2" makes the field mandatory, matching the
        // "Si" option defined in getPreferencias.
        LinkedList<CampoPreferencias> preferenciaFirma = pantalla.getPantallaFormulario().getPreferencias(context).get(firma.getIdComponente());
        boolean esObligatorio = false;
        // With no preference entry, setObligatorio is never called here and the component keeps
        // whatever default ComponenteInterfaz has.
        if (preferenciaFirma.size() > 0) {
            String valor = AppPreferenceManager.getPreferences(context).getString(preferenciaFirma.get(0).getEtiqueta(), "0");
            if (valor.equals("2")) {
                esObligatorio = true;
            }
            firma.setObligatorio(esObligatorio);
        }


        firma.setTitulo(context.getString(R.string.android_firma));
        ParamCompInterfazDibujo parametrosDibujo = new ParamCompInterfazDibujo();
        parametrosDibujo.textoBotonPulseParaDibujar = context.getString(R.string.android_pulse_para_firmar);
        // The drawing area is sized from the dp constants in PrdfepT, converted to pixels for the
        // current device.
        parametrosDibujo.ancho = Utils.convertDpToPixel(context, PrdfepT.anchoFirma);
        parametrosDibujo.alto = Utils.convertDpToPixel(context, PrdfepT.altoFirma);

        parametrosDibujo.numeroExpansion = 0f;
        // Asks the drawing component to show the data-protection information alongside the
        // signature.
        parametrosDibujo.showDataProtectionInformation = true;
        firma.setParametrosDibujo(parametrosDibujo);
        LinkedList<CampoPreferencias> preferenciasFirma = pantalla.getPantallaFormulario().getPreferencias(context).get(firma.getIdComponente());
        firma.getConfiguracionesPreferencias().addAll(preferenciasFirma);
        elementoFirma.getComponentesInterfaz().add(firma);

        ElementoPintarInterfaz elementoInfoAdicional = new ElementoPintarInterfaz();
        elementoInfoAdicional.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        listElementosTotales.add(elementoInfoAdicional);

        // Hidden additional-info field (61807, screen code plus 1500). getRespuestasEdicion fills
        // it with the stored record as JSON, and the ticket falls back to it when no
        // additional-info item is selected.
        ComponenteInterfaz infoAdicional = new ComponenteInterfaz();
        infoAdicional.setIdComponente(61807);
        infoAdicional.setTipo(6);
        infoAdicional.setTitulo("Informacion adicional");
        infoAdicional.setObligatorio(false);
        infoAdicional.setVisible(false);
        infoAdicional.setSpeak(false);
        elementoInfoAdicional.getComponentesInterfaz().add(infoAdicional);

        ElementoPintarInterfaz elementoIdEntradaInsertada = new ElementoPintarInterfaz();
        elementoIdEntradaInsertada.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        listElementosTotales.add(elementoIdEntradaInsertada);

        // Hidden field (61707, screen code plus 1400) holding the entry number.
        // getRespuestasEdicion fills it from epl_epl, and the ticket prints it after "Nº:".
        ComponenteInterfaz idEntradaPuntoLimpio = new ComponenteInterfaz();
        idEntradaPuntoLimpio.setIdComponente(61707);
        idEntradaPuntoLimpio.setTipo(6);
        idEntradaPuntoLimpio.setTitulo("Id Insertado");
        idEntradaPuntoLimpio.setObligatorio(false);
        idEntradaPuntoLimpio.setVisible(false);
        idEntradaPuntoLimpio.setSpeak(false);
        elementoIdEntradaInsertada.getComponentesInterfaz().add(idEntradaPuntoLimpio);

        // The elements are handed over in the order they were added to listElementosTotales.
        pantalla.setElementosPintarInterfaz(listElementosTotales);
        return pantalla;

    }

    /**
     * Builds the configuration fields for this screen as a map from component id to that
     * component's preference list. There are five keys: screen code plus 100, 500, 600, 800 and
     * 1300. getPantallaForm looks up four of these and feeds them to the matching components.
     */
    @Override
    public HashMap<Integer, LinkedList<CampoPreferencias>> getPreferencias(Context context) {

        int idPantallaFormulario = getCodigoPantalla();

        HashMap<Integer, LinkedList<CampoPreferencias>> preferencias = new HashMap<>();


        CampoPreferencias pl = new CampoPreferencias();
        pl.setIdAsociado(3);
        pl.setNombreMostrar(context.getString(R.string.android_punto_limpio));
        pl.setObligatorio(true);
        // Only this key is prefixed with the work area. The other preference keys in this method
        // are area-independent.
        pl.setEtiqueta(appContext.area() + "_pre_app_configuracion_campo_" + idPantallaFormulario + "_punto_limpio_entrada");
        pl.setValorDefault("-1");
        LinkedList<RowItem> puntosLimpios = DatabasePuntosLimpios.getPRDPLIRowItemUse("", context);

        // A null clean-point list leaves both option arrays empty, so the preference shows no
        // choices while keeping its "-1" default.
        CharSequence[] labels = new CharSequence[0];
        CharSequence[] values = new CharSequence[0];

        if (puntosLimpios != null) {
            labels = new CharSequence[puntosLimpios.size()];
            values = new CharSequence[puntosLimpios.size()];
            for (int i = 0; i < puntosLimpios.size(); i++) {
                RowItem item = puntosLimpios.get(i);
                labels[i] = item.getTitle();
                values[i] = item.getObjetoAsociadoString();
            }
        }
        pl.setOpcionesMostrar(labels);
        pl.setValoresOpciones(values);

        LinkedList<CampoPreferencias> preferenciasPL = new LinkedList<>();
        preferenciasPL.add(pl);
        // Keyed by code plus 100, which is 60407 for code 60307: the hidden clean-point component.
        preferencias.put(idPantallaFormulario + 100, preferenciasPL);

        // Asks whether a quantity is requested for residues. The values are "0" for no and "1" for
        // yes, and the field is keyed by code plus 500, the residue component.
        CampoPreferencias cantidad = new CampoPreferencias();
        cantidad.setIdAsociado(4);
        cantidad.setNombreMostrar("Cantidad en Residuos (Entrada Punto Limpio)");
        cantidad.setEtiqueta("pre_app_configuracion_campo_" + idPantallaFormulario + "_mostrar_cantidad");
        cantidad.setValorDefault("0");

        CharSequence[] labelsCantidad = new CharSequence[2];
        CharSequence[] valuesCantidad = new CharSequence[2];

        labelsCantidad[0] = "No solicitar";
        labelsCantidad[1] = "Solicitar";

        valuesCantidad[0] = "0";
        valuesCantidad[1] = "1";

        cantidad.setOpcionesMostrar(labelsCantidad);
        cantidad.setValoresOpciones(valuesCantidad);

        LinkedList<CampoPreferencias> cantidadList = new LinkedList<>();
        cantidadList.add(cantidad);
        preferencias.put(idPantallaFormulario + 500, cantidadList);


        CampoPreferencias modoLecturaIdentificacion = new CampoPreferencias();
        modoLecturaIdentificacion.setIdAsociado(1);
        modoLecturaIdentificacion.setNombreMostrar(context.getString(R.string.android_modo_lectura_campo) + context.getString(R.string.android_identificacion));
        modoLecturaIdentificacion.setEtiqueta("pre_app_configuracion_campo_" + idPantallaFormulario + "_identificacionv3");
        modoLecturaIdentificacion.setValorDefault("0");

        // Four reading modes for the identification field. Labels and values are paired by index,
        // so index 3's label goes with value "20".
        CharSequence[] labelsIdentificacion = new CharSequence[4];
        CharSequence[] valuesIdentificacion = new CharSequence[4];

        labelsIdentificacion[0] = context.getString(R.string.android_modo_lectura_no_leer);
        labelsIdentificacion[1] = context.getString(R.string.android_modo_lectura_leer);
        labelsIdentificacion[2] = context.getString(R.string.android_modo_lectura_nfc);
        labelsIdentificacion[3] = context.getString(R.string.android_distromel_rfid);


        valuesIdentificacion[0] = "0";
        valuesIdentificacion[1] = "2";
        valuesIdentificacion[2] = "3";
        valuesIdentificacion[3] = "20";

        modoLecturaIdentificacion.setOpcionesMostrar(labelsIdentificacion);
        modoLecturaIdentificacion.setValoresOpciones(valuesIdentificacion);

        LinkedList<CampoPreferencias> identificacionList = new LinkedList<>();
        identificacionList.add(modoLecturaIdentificacion);
        // Keyed by code plus 600, the identification component.
        preferencias.put(idPantallaFormulario + 600, identificacionList);


        // Offers a choice among the additional-info columns. Each option's value is the PliiadT
        // column name, the same names that additionalInfoFields returns and that the ticket
        // compares against.
        CampoPreferencias modoLecturaAdicional = new CampoPreferencias();
        modoLecturaAdicional.setIdAsociado(11);
        modoLecturaAdicional.setNombreMostrar(context.getString(R.string.android_modo_lectura_campo) + context.getString(R.string.android_informacion_adicional));
        modoLecturaAdicional.setEtiqueta("pre_app_configuracion_campo_" + idPantallaFormulario + "_informacion_adicional_v2");
        modoLecturaAdicional.setValorDefault("-1");

        LinkedList<RowItem> infoAdicionalItems = new LinkedList<>();
        RowItem identificacionAdicional = new RowItem(null, context.getString(R.string.android_identificacion), null, PliiadT.CleanPointClientColumn.ide_iad.name(), String.class);
        infoAdicionalItems.add(identificacionAdicional);
        RowItem nifAdicional = new RowItem(null, context.getString(R.string.android_dni), null, PliiadT.CleanPointClientColumn.dni_iad.name(), String.class);
        infoAdicionalItems.add(nifAdicional);

        RowItem nombreAdicional = new RowItem(null, context.getString(R.string.android_nombre), null, PliiadT.CleanPointClientColumn.nom_iad.name(), String.class);
        infoAdicionalItems.add(nombreAdicional);

        RowItem direccionAdicional = new RowItem(null, context.getString(R.string.android_direccion), null, PliiadT.CleanPointClientColumn.dir_iad.name(), String.class);
        infoAdicionalItems.add(direccionAdicional);

        RowItem codigoPostalAdicional = new RowItem(null, context.getString(R.string.android_codigo_postal), null, PliiadT.CleanPointClientColumn.cpo_iad.name(), String.class);
        infoAdicionalItems.add(codigoPostalAdicional);

        RowItem licenciaObraAdicional = new RowItem(null, context.getString(R.string.android_licencia_obra), null, PliiadT.CleanPointClientColumn.lob_iad.name(), String.class);
        infoAdicionalItems.add(licenciaObraAdicional);

        RowItem telefonoAdicional = new RowItem(null, context.getString(R.string.android_telefono), null, PliiadT.CleanPointClientColumn.tel_iad.name(), String.class);
        infoAdicionalItems.add(telefonoAdicional);

        RowItem tagAdicional = new RowItem(null, context.getString(R.string.android_tag), null, PliiadT.CleanPointClientColumn.tag_iad.name(), String.class);
        infoAdicionalItems.add(tagAdicional);


        // labels and values are reallocated here to fit the eight column options, after their
        // earlier use for the clean-point list.
        labels = new CharSequence[infoAdicionalItems.size()];
        values = new CharSequence[infoAdicionalItems.size()];
        CharSequence[] iconos = new CharSequence[infoAdicionalItems.size()];

        for (int i = 0; i < infoAdicionalItems.size(); i++) {
            RowItem item = infoAdicionalItems.get(i);
            labels[i] = item.getTitle();
            values[i] = item.getObjetoAsociadoString();
            iconos[i] = item.getIconFileName();
        }
        modoLecturaAdicional.setOpcionesMostrar(labels);
        modoLecturaAdicional.setValoresOpciones(values);
        LinkedList<CampoPreferencias> infoAdicionalList = new LinkedList<>();
        infoAdicionalList.add(modoLecturaAdicional);
        // Keyed by code plus 800, the additional-info component.
        preferencias.put(idPantallaFormulario + 800, infoAdicionalList);

        // Signature preference with "No" mapped to "0" and "Si" mapped to "2". getPantallaForm
        // treats "2" as mandatory, so these two values must stay in step with that check.
        CampoPreferencias modoLecturaFirma = new CampoPreferencias();
        modoLecturaFirma.setIdAsociado(1);
        modoLecturaFirma.setNombreMostrar(context.getString(R.string.android_firma));
        modoLecturaFirma.setEtiqueta("pre_app_configuracion_campo_" + idPantallaFormulario + "_firma");
        modoLecturaFirma.setValorDefault("0");

        CharSequence[] labelsFirma = new CharSequence[2];
        CharSequence[] valuesFirma = new CharSequence[2];

        labelsFirma[0] = context.getString(R.string.android_no);
        labelsFirma[1] = context.getString(R.string.android_si);


        valuesFirma[0] = "0";
        valuesFirma[1] = "2"; // Obligatorio


        modoLecturaFirma.setOpcionesMostrar(labelsFirma);
        modoLecturaFirma.setValoresOpciones(valuesFirma);

        LinkedList<CampoPreferencias> firmaList = new LinkedList<>();
        firmaList.add(modoLecturaFirma);
        // Keyed by code plus 1300, which is 61607: the signature component.
        preferencias.put(idPantallaFormulario + 1300, firmaList);

        return preferencias;
    }


    /**
     * Reduces the matricula to its associated id, then builds the ticket with
     * getImprimirEntradaPuntoLimpio.
     */
    @Override
    public Imprimir getImprimir(PantallaForm pantallaFormulario, HashMap<ComponenteInterfaz, Object> respuestas, Activity context, String userName, String matricula) {
        return getImprimirEntradaPuntoLimpio(pantallaFormulario, respuestas, context, userName, RowItemType2.extractIdAsociado(matricula));

    }

    /**
     * Builds the ticket as an ordered list of printable elements. The order is: logo, title, clean
     * point, entry number, zone, optional origin, optional client data, optional vehicle and
     * plate, then the residue block between two dashed lines, an optional RAEE note, observations,
     * signature and date.
     */
    public Imprimir getImprimirEntradaPuntoLimpio(PantallaForm pantallaFormulario, HashMap<ComponenteInterfaz, Object> respuestas, Context context,  String userName, String matricula) {
        PuntosLimpiosPreferences preferences = new PuntosLimpiosPreferences(context);
        String codigoLogo = Database.getDFDVAR(ConstantesDfdvar.LOGO_IMPRESORA_PUNTO_LIMP, context);

        // Every answer is read from the respuestas map by its component id, so these literals must
        // match the ids set in getPantallaForm.
        Calendar fecha = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(61007, respuestas));

        RowItem puntoLimpio = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60407, respuestas));
        RowItem origen = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60507, respuestas));
        RowItem tipoVehiculo = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60607, respuestas));
        RowItem zona = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60707, respuestas));
        // The residuos answer may be null when residues are optional.
        RespuestaSpinnerGridview residuos = Utils.getObjetoAsociadoRespuestaSpinnerGridview(Utils.getObjetoAsociadoRespuesta(60807, respuestas));
        // The entry number comes from the hidden 61707 field.
        String nEntrada = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61707, respuestas));
        String identificacion = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60907, respuestas));
        RowItem infoAdicionalItem = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61107, respuestas));
        String observaciones = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(62107, respuestas));
        String additionalInfo = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61807, respuestas));
        // The additional-info record is resolved first from the selected item's id through the
        // database. Only if that yields null is the JSON in the hidden 61807 field parsed.
        PliiadT.Pliiad infoAdicional = null;
        if (infoAdicionalItem != null) {
            infoAdicional = Database.getPLIIADById(infoAdicionalItem.getObjetoAsociadoString(), context);
        }
        // A JSON parse failure is only printed. infoAdicional stays null, and none of the client
        // lines are printed.
        if (infoAdicional == null) {
            if (additionalInfo != null && additionalInfo.length() > 0) {
                try {
                    infoAdicional = Utils.getGsonBugCorregido().fromJson(additionalInfo, PliiadT.Pliiad.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // One flag per printable client column. cpo_iad and tag_iad have no flag, so those columns
        // never reach the ticket even when configured.
        boolean mostrarNombreAdicional = false;
        boolean mostrarIdentificacionAdicional = false;
        boolean mostrarNifAdicional = false;
        boolean mostrarDireccionAdicional = false;
        boolean mostrarLicenciaObraAdicional = false;
        boolean mostrarTelefonoAdicional = false;

        // The flags are set only when a record was resolved. Each configured column name is
        // matched ignoring case. For example, a configured "DNI_IAD" still enables the NIF line.
        if (infoAdicional != null) {
            LinkedList<String> camposIInfoAdicional = preferences.additionalInfoFields();

            if (camposIInfoAdicional != null) {

                for (int i = 0; i < camposIInfoAdicional.size(); i++) {
                    if (camposIInfoAdicional.get(i).equalsIgnoreCase(PliiadT.CleanPointClientColumn.ide_iad.name())) {
                        mostrarIdentificacionAdicional = true;
                    } else if (camposIInfoAdicional.get(i).equalsIgnoreCase(PliiadT.CleanPointClientColumn.dni_iad.name())) {
                        mostrarNifAdicional = true;
                    } else if (camposIInfoAdicional.get(i).equalsIgnoreCase(PliiadT.CleanPointClientColumn.nom_iad.name())) {
                        mostrarNombreAdicional = true;
                    } else if (camposIInfoAdicional.get(i).equalsIgnoreCase(PliiadT.CleanPointClientColumn.dir_iad.name())) {
                        mostrarDireccionAdicional = true;
                    } else if (camposIInfoAdicional.get(i).equalsIgnoreCase(PliiadT.CleanPointClientColumn.lob_iad.name())) {
                        mostrarLicenciaObraAdicional = true;
                    } else if (camposIInfoAdicional.get(i).equalsIgnoreCase(PliiadT.CleanPointClientColumn.tel_iad.name())) {
                        mostrarTelefonoAdicional = true;
                    }
                }
            }
        }

        String firma = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61607, respuestas));
        String firmarPreferencias = preferences.getSign();
        boolean mostrarFirma = false;
        if (firmarPreferencias != null && firmarPreferencias.equalsIgnoreCase("2")) {
            mostrarFirma = true;
        }


        // Elements are appended in print order, with alineacion 1 for centered lines and 0 for
        // left-aligned lines.
        Imprimir imprimir = new Imprimir();
        imprimir.elementos = new LinkedList<ElementoImprimible>();

        // A non-empty LOGO_IMPRESORA_PUNTO_LIMP code prints the image file named by getDfdbin
        // inside the disk cache directory. Otherwise the bundled drawable logo is printed.
        if (codigoLogo != null && !codigoLogo.equals("")) {
            ElementoImprimible ediCabecera1 = new ElementoImprimible();
            File cacheDir = Utils.getDiskCacheDir(context);
            ediCabecera1.imagenUri = new File(cacheDir, Database.getDfdbin(codigoLogo, context)).getAbsolutePath();
            imprimir.elementos.add(ediCabecera1);
        } else {
            ElementoImprimible ediCabecera1 = new ElementoImprimible();
            ediCabecera1.imagenDrawable = R.drawable.impresora_logo_fcc;
            imprimir.elementos.add(ediCabecera1);
        }

        ElementoImprimible ediCabecera2 = new ElementoImprimible();
        ediCabecera2.titulo = getTituloTicket(60307, context);
        ediCabecera2.alineacion = 1;
        imprimir.elementos.add(ediCabecera2);

        ElementoImprimible edi1 = new ElementoImprimible();
        edi1.textoNormal = ""+ context.getString(R.string.android_punto_limpio);
        edi1.alineacion = 1;
        imprimir.elementos.add(edi1);

        ElementoImprimible edi2 = new ElementoImprimible();
        // puntoLimpio and zona are dereferenced without null checks, so both answers must be
        // present. Both components are mandatory in getPantallaForm.
        edi2.textoNormal = ""+puntoLimpio.getTitle();
        edi2.alineacion = 1;
        imprimir.elementos.add(edi2);

        ElementoImprimible edi2n = new ElementoImprimible();
        // Starts with a newline so the number is separated from the centered header above it.
        edi2n.textoNormal = "\nN\u00BA:     " + nEntrada;
        edi2n.alineacion = 0;
        imprimir.elementos.add(edi2n);

        ElementoImprimible edi3 = new ElementoImprimible();
        edi3.textoNormal = "Zona:   " + zona.getTitle();
        edi3.alineacion = 0;
        imprimir.elementos.add(edi3);

        // Origin and vehicle type are absent when user management hides their fields, so their
        // lines are skipped on null.
        if (origen != null) {
            ElementoImprimible edi4 = new ElementoImprimible();
            edi4.textoNormal = "Origen: " + origen.getTitle();
            edi4.alineacion = 0;
            imprimir.elementos.add(edi4);
        }

        // Each client line needs its flag, a resolved record and a non-empty value. The line label
        // is printed only together with a value.
        if (mostrarNombreAdicional && infoAdicional != null) {
            String nombre = infoAdicional.nom_iad;
            if (nombre != null && nombre.length() > 0) {
                ElementoImprimible edi10 = new ElementoImprimible();
                edi10.textoNormal = "Nombre: " + infoAdicional.nom_iad;
                edi10.alineacion = 0;
                imprimir.elementos.add(edi10);
            }
        }

        if (mostrarLicenciaObraAdicional && infoAdicional != null) {

            String licencia = infoAdicional.lob_iad;
            if (licencia != null && licencia.length() > 0) {
                ElementoImprimible edi14 = new ElementoImprimible();
                edi14.textoNormal = "Lic. Actividad: " + infoAdicional.lob_iad;
                edi14.alineacion = 0;
                imprimir.elementos.add(edi14);
            }
        }

        if (mostrarNifAdicional && infoAdicional != null) {
            String dni = infoAdicional.dni_iad;
            if (dni != null && dni.length() > 0) {

                ElementoImprimible edi11 = new ElementoImprimible();
                edi11.textoNormal = "NIF/CIF: " + infoAdicional.dni_iad;
                edi11.alineacion = 0;
                imprimir.elementos.add(edi11);
            }

        }

        if (mostrarTelefonoAdicional && infoAdicional != null) {
            String telefono = infoAdicional.tel_iad;
            if (telefono != null && telefono.length() > 0) {

                ElementoImprimible edi13 = new ElementoImprimible();
                edi13.textoNormal = "Tlfno.:  " + infoAdicional.tel_iad;
                edi13.alineacion = 0;
                imprimir.elementos.add(edi13);
            }
        }

        if (mostrarDireccionAdicional && infoAdicional != null) {
            String direccion = infoAdicional.dir_iad;
            if (direccion != null && direccion.length() > 0) {
                ElementoImprimible edi12 = new ElementoImprimible();
                edi12.textoNormal = "Direc.:  " + infoAdicional.dir_iad;
                edi12.alineacion = 0;
                imprimir.elementos.add(edi12);
            }

        }

        if (tipoVehiculo != null) {

            ElementoImprimible edi5 = new ElementoImprimible();
            edi5.textoNormal = "Tipo Veh.: " + tipoVehiculo.getTitle();
            edi5.alineacion = 0;
            imprimir.elementos.add(edi5);
        }

        // The plate line prints the identification field's answer, but it is gated on the ide_iad
        // column flag. That flag is only set when an additional-info record was resolved.
        if (mostrarIdentificacionAdicional && identificacion != null && identificacion.length() > 0) {
            ElementoImprimible edi8 = new ElementoImprimible();
            edi8.textoNormal = "Matricula: " + identificacion;
            edi8.alineacion = 0;
            imprimir.elementos.add(edi8);
        }

        // An empty line followed by a 32-dash rule opens the residue block.
        ElementoImprimible edi8d = new ElementoImprimible();
        edi8d.textoNormal = "";
        imprimir.elementos.add(edi8d);

        ElementoImprimible edi8e = new ElementoImprimible();
        edi8e.textoNormal = "--------------------------------";
        edi8e.alineacion = 0;
        imprimir.elementos.add(edi8e);

        // A null residue answer, possible when residues are optional, gives no residue lines. An
        // empty code list is still passed to the RAEE check.
        Map<RowItem,LinkedList<RowItemExtras>> mapResiduos = residuos != null ? residuos.seleccionados : null;
        List<String> codigosAEROSoles = new ArrayList<>();
        if (mapResiduos != null) {
            for (Map.Entry<RowItem, LinkedList<RowItemExtras>> entrada: mapResiduos.entrySet()) {
                codigosAEROSoles.add(entrada.getKey().getObjetoAsociadoString());
            }
        }
        // Computed over all selected residue codes before printing. Whether the note appears is
        // decided after the closing rule.
        boolean containsRAEE = new RAEEChecker().containsRAEE(codigosAEROSoles);
        if (mapResiduos != null) {
            for (Map.Entry<RowItem,LinkedList<RowItemExtras>> entrada: mapResiduos.entrySet()) {
                // The quantity defaults to 1 and is replaced by the extras' total only when that
                // total is positive.
                Integer cantidad = 1;

                RowItem residuo = entrada.getKey();
                LinkedList<RowItemExtras> extrasList = entrada.getValue();
                int cantidadTotal = AdapterDialogGridViewActivity.getCantidad(extrasList);
                if (extrasList != null && cantidadTotal > 0) {
                    cantidad = cantidadTotal;
                }
                ElementoImprimible edi = new ElementoImprimible();
                String espaciosCantidad = "";
                // The gap after the quantity keeps titles aligned for up to three digits. For
                // example, "5" gets three spaces and "12" gets two, so both titles start at column
                // 4. Four or more digits get no gap, and the title follows the number directly.
                if (cantidad.toString().length() == 1) {
                    espaciosCantidad = "   ";
                } else if (cantidad.toString().length() == 2) {
                    espaciosCantidad = "  ";
                } else if (cantidad.toString().length() == 3) {
                    espaciosCantidad = " ";
                }
                // Builds a run of spaces as long as the quantity's digits: a new char array is
                // filled with '\0', and each '\0' is replaced by a space.
                char[] padding = new char[cantidad.toString().length()];
                String padding2 = new String(padding).replace('\0', ' ');
                // The indent for detail lines is digits + gap + 1. For one to three digits that is
                // always 5 columns, one past the title's start.
                String padding3 = padding2 + espaciosCantidad + " ";

                edi.textoNormal = cantidad+espaciosCantidad+residuo.getTitle();
                edi.alineacion = 0;

                imprimir.elementos.add(edi);
                if (extrasList != null) {
                    for (int i = 0; i < extrasList.size(); i++) {
                        RowItemExtras extra = extrasList.get(i);

                        // Extras without answers to the requested components print nothing. The
                        // blank separator is printed only before the first extra, and only if that
                        // first extra has answers.
                        if (extra.getRespuestasComponentesSolicitar() != null && extra.getRespuestasComponentesSolicitar().size() > 0 ) {
                            if (i == 0) {
                                ElementoImprimible edi8f = new ElementoImprimible();
                                edi8f.textoNormal = " ";
                                edi8f.alineacion = 0;
                                imprimir.elementos.add(edi8f);
                            }

                            ElementoImprimible edi8g = new ElementoImprimible();
                            edi8g.textoNormal = padding3+"Cantidad: "+extra.getCantidad();
                            edi8g.alineacion = 0;
                            imprimir.elementos.add(edi8g);

                            HashMap<String, String> extras1 = extra.getRespuestasComponentesSolicitar();
                            // Which detail lines appear depends on the per-residue flags from
                            // PRDRPL. The answers are looked up by the component ids used as
                            // string keys, the same keys getRespuestasEdicion writes.
                            PrdrplT.PrdrplCamposMostrar mostrar = Database.getPRDRPLCamposMostrar(residuo.getObjetoAsociadoString(), context);
                            if (mostrar.mar_rpl) {
                                String respuestaMarca = extras1.get(String.valueOf(61207));
                                if (respuestaMarca != null) {
                                    ElementoImprimible edi8h = new ElementoImprimible();
                                    edi8h.textoNormal = padding3+"Marca: "+respuestaMarca;
                                    edi8h.alineacion = 0;
                                    imprimir.elementos.add(edi8h);
                                }
                            }


                            if (mostrar.nse_rpl) {
                                String respuestaNSerie = extras1.get(String.valueOf(61307));

                                if (respuestaNSerie != null) {
                                    ElementoImprimible edi8i = new ElementoImprimible();
                                    edi8i.textoNormal = padding3+"Num. Serie: "+respuestaNSerie;
                                    edi8i.alineacion = 0;
                                    imprimir.elementos.add(edi8i);
                                }
                            }

                            if (mostrar.reu_rpl) {
                                String respuestaReutilizable = extras1.get(String.valueOf(61407));

                                if (respuestaReutilizable != null) {
                                    // Three outcomes: true prints "Reutilizable", false prints
                                    // "Reciclable", and null prints nothing. The value stays null
                                    // when the answer does not parse or no item named
                                    // "reutilizable" is found.
                                    Boolean reutilizable = null;
                                    RespuestaCheckbox respuestaCheckbox = Utils.getObjetoAsociadoRespuestaCheckbox(respuestaReutilizable);
                                    if (respuestaCheckbox != null) {
                                        LinkedList<CheckboxItem> itemsReutilizable = Database.getReutilizable(context, null);
                                        for (int i1 = 0; i1 < itemsReutilizable.size(); i1++) {
                                            CheckboxItem item = itemsReutilizable.get(i1);
                                            // The checkbox states are read by position, so they
                                            // must line up index for index with the item list
                                            // returned by Database.getReutilizable.
                                            boolean checked = respuestaCheckbox.getEstadosActuales().get(i1);
                                            if (item.getObjetoAsociadoString().equalsIgnoreCase("reutilizable")) {
                                                reutilizable = checked;
                                            }
                                        }
                                    }
                                    if (Boolean.TRUE.equals(reutilizable)) {
                                        ElementoImprimible edi8j = new ElementoImprimible();
                                        edi8j.textoNormal = padding3+"Reutilizable";
                                        edi8j.alineacion = 0;
                                        imprimir.elementos.add(edi8j);
                                    } else if (reutilizable != null) {
                                        ElementoImprimible edi8k = new ElementoImprimible();
                                        edi8k.textoNormal = padding3+"Reciclable";
                                        edi8k.alineacion = 0;
                                        imprimir.elementos.add(edi8k);
                                    }
                                }

                            }

                            if (mostrar.lob_rpl) {
                                String respuestaLicenciaObra = extras1.get(String.valueOf(61507));

                                if (respuestaLicenciaObra != null) {
                                    ElementoImprimible edi8l = new ElementoImprimible();
                                    edi8l.textoNormal = padding3+"Lic. obra: "+respuestaLicenciaObra;
                                    edi8l.alineacion = 0;
                                    imprimir.elementos.add(edi8l);
                                }

                            }

                            if (mostrar.mostrarPeso) {
                                String respuestaPeso = extras1.get(String.valueOf(61907));

                                // Unlike the other details, weight also skips an empty string, not
                                // only null.
                                if (!TextUtils.isEmpty(respuestaPeso)) {
                                    ElementoImprimible edi8m = new ElementoImprimible();
                                    edi8m.textoNormal = padding3 + "Peso: " + respuestaPeso;
                                    edi8m.alineacion = 0;
                                    imprimir.elementos.add(edi8m);
                                }

                            }
                            // A blank line closes each extra's detail block.
                            ElementoImprimible edi8l1 = new ElementoImprimible();
                            edi8l1.textoNormal = " ";
                            edi8l1.alineacion = 0;
                            imprimir.elementos.add(edi8l1);
                        }
                    }
                }
            }
        }

        ElementoImprimible edi8l = new ElementoImprimible();
        edi8l.textoNormal = "--------------------------------";
        edi8l.alineacion = 0;
        imprimir.elementos.add(edi8l);

        // The RAEE note is printed only when the area-specific print preference equals "1" and at
        // least one selected residue is RAEE according to RAEEChecker.
        if (isPrintingRaeeEnabled(context) && containsRAEE) {
            imprimir.elementos.add(new ElementoImprimible().normalText("*" + context.getString(R.string.android_puntos_limpios_raee) + "\n"));
        }

        if (observaciones != null && !observaciones.equals("")) {
            ElementoImprimible edi9 = new ElementoImprimible();
            edi9.textoNormal = "Obs.: " + observaciones;
            edi9.alineacion = 0;
            imprimir.elementos.add(edi9);
        }

        // The signature answer is used as an image path and printed with a height of 100.
        if (firma != null) {
            imprimir.elementos.add(new ElementoImprimible().imagenUri(firma).printHeight(100));
        }

        // The date is printed last, on its own line after a newline.
        if (fecha != null) {
            ElementoImprimible edi9 = new ElementoImprimible();
            edi9.textoNormal = "\nFecha: " + TypeFechaHora.calendarToString(fecha);
            imprimir.elementos.add(edi9);
        }

        return imprimir;
    }

    /**
     * The key is the area concatenated directly with "60307_mostrar_opcion_imprimir_raee", with no
     * separator. A missing value defaults to "0", which disables the note.
     */
    private boolean isPrintingRaeeEnabled(Context context) {
        return "1".equals(AppPreferenceManager.getValueStringGeneric(context, appContext.area() + "60307_mostrar_opcion_imprimir_raee", "0"));
    }

    /**
     * The title comes only from the TITULO_TICKET_PUNTO_LIMP setting. A null setting becomes an
     * empty string, so the ticket header never holds null.
     */
    public String getTituloTicket(int tipoPantalla, Context context) {
        String titulo = Database.getDFDVAR(ConstantesDfdvar.TITULO_TICKET_PUNTO_LIMP, context);
        if (titulo == null) {
            titulo = "";
        }

        return titulo;
    }

    /**
     * Delegates to PuntosLimpiosPreferences.isPrintFieldVisible().
     */
    @Override
    public boolean isVisibleOpcionImprimirPreferencias(Context context) {
        return new PuntosLimpiosPreferences(context).isPrintFieldVisible();
    }

    /**
     * Returns a listener only for two components: additional info (code plus 800) and origin (code
     * plus 200). Every other component gets null. The ids differ, so at most one branch applies.
     */
    @Override
    public DialogListado.SelectedListener getSelecterListenerRowItem(final ComponenteInterfaz ci, final Activity context, final FormFragment.FormListener formListener, String pantallaDestino) {
        DialogListado.SelectedListener listener = null;
        // With code 60307 this is 61107, the additional-info component, and 1067 gives 60907, the
        // identification component.
        int additionalInfoId = getCodigoPantalla() + 800;

        if (ci.getIdComponente() == additionalInfoId) {
            final int indentificacionId = getCodigoPantalla() + 600;
            listener = new DialogListado.SelectedListener() {
                @Override
                public void onSelected(RowItem rowItem, boolean error, boolean canceled, RowItem rowItemAnterior) {
                    // On selection, the record is looked up by the item's id and its ide_iad is
                    // pushed into the identification field. A null item or an unknown record
                    // pushes an empty string instead.
                    String pliiad = "";
                    if (rowItem != null) {
                        PliiadT.Pliiad additionalInfoData = Database.getPLIIADById(rowItem.getObjetoAsociadoString(), context);
                        if (additionalInfoData != null) {
                            pliiad = additionalInfoData.ide_iad;
                        }
                    }
                    formListener.refrescaComponente(pliiad, indentificacionId, null, null, false);
                }

                @Override
                public void onUnselected(RowItem rowItem, boolean error, boolean canceled) {
                    // Deselection clears the identification field.
                    formListener.refrescaComponente("", indentificacionId, null, null, false);
                }

                @Override
                public LinkedList<RowItem> getSelecteds() {
                    return null;
                }
            };
        }

        int origenId = getCodigoPantalla() + 200;
        if (ci.getIdComponente() == origenId) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("AENA", Context.MODE_PRIVATE);
            listener = new DialogListado.SelectedListener() {
                @Override
                public void onSelected(RowItem rowItem, boolean error, boolean canceled, RowItem rowItemAnterior) {
                    String origen = rowItem.getObjetoAsociadoString();
                    // Stores two flags in the "AENA" file, committed synchronously: "ORIGEN" is
                    // true when the origin code equals "9", and "FILTRO" is true when it equals
                    // "10". restoreValues removes both after a successful insert.
                    sharedPreferences.edit().putBoolean("ORIGEN", rowItem.getObjetoAsociadoString().equals("9")).commit();
                    sharedPreferences.edit().putBoolean("FILTRO", rowItem.getObjetoAsociadoString().equals("10")).commit();
                }

                @Override
                public void onUnselected(RowItem rowItem, boolean error, boolean canceled) {
                    // Deselecting the origin resets both flags to false rather than removing them.
                    sharedPreferences.edit().putBoolean("ORIGEN", false).commit();
                    sharedPreferences.edit().putBoolean("FILTRO", false).commit();
                }

                @Override
                public LinkedList<RowItem> getSelecteds() {
                    return null;
                }
            };
        }
        return listener;
    }

    /**
     * The date component (code plus 700) starts at the current time. Every other component gets
     * null.
     */
    @Override
    public Calendar getValorInicialFecha(ComponenteInterfaz componenteInterfaz, Context context) {
        int id = getCodigoPantalla() + 700;
        if (componenteInterfaz.getIdComponente() == id) {
            return Calendar.getInstance();
        }

        return null;
    }

    /**
     * Rebuilds the form answers from a stored entry, keyed by component id. The keys are the
     * screen code plus the offsets used in getPantallaForm, so the form shows the saved values. An
     * unknown id, or a lookup that returns null, leaves that answer out, and a missing entry
     * returns an empty map.
     */
    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context context, String idEntidadAEditar, ParamAccionAbrirPantallaForm paramAccionAbrirPantallForm) {
        int idPantallaForm = getCodigoPantalla();
        HashMap<Integer, Object> respuestas = new HashMap<>();
        idPantallaForm = getCodigoPantalla();

        PrdeplT.Prdepl entrada = null;

        entrada = Database.getPrdeplById(idEntidadAEditar, context);

        if (entrada != null) {
            // dia_epl is treated as epoch milliseconds and wrapped in a GregorianCalendar for the
            // date component.
            if (entrada.dia_epl != null) {
                GregorianCalendar calendar = new GregorianCalendar();
                calendar.setTimeInMillis(entrada.dia_epl);
                respuestas.put(idPantallaForm + 700, calendar);
            }
            String pli_epl = entrada.pli_epl;
            if (pli_epl != null) {
                RowItem rowItem = DatabasePuntosLimpios.getPRDPLIById(pli_epl, context);
                if (rowItem != null) {
                    respuestas.put(idPantallaForm + 100, rowItem);
                }
            }

            String zpl_epl = entrada.zpl_epl;
            if (zpl_epl != null) {
                RowItem rowItem = DatabasePuntosLimpios.getPRDZPLById(zpl_epl, context);
                if (rowItem != null) {
                    respuestas.put(idPantallaForm + 400, rowItem);
                }
            }

            String opl_epl = entrada.opl_epl;
            if (opl_epl != null) {
                RowItem rowItem = DatabasePuntosLimpios.getPRDOPLById(opl_epl, context);
                if (rowItem != null) {
                    respuestas.put(idPantallaForm + 200, rowItem);
                }
            }

            String tve_epl = entrada.tve_epl;
            if (tve_epl != null) {
                RowItem rowItem = DatabasePuntosLimpios.getPRDTVEById(tve_epl, context);
                if (rowItem != null) {
                    respuestas.put(idPantallaForm + 300, rowItem);
                }
            }
            if (entrada.ide_epl != null) {
                respuestas.put(idPantallaForm + 600, entrada.ide_epl);
            }
            if (entrada.iad_epl != null) {
                // The hidden 61807 field gets the stored record as JSON, which the ticket can
                // parse back when no item is selected.
                respuestas.put(idPantallaForm + 1500, Utils.getGsonBugCorregido().toJson(new PliiadT.Pliiad(context, entrada.iad_epl, entrada.ide_epl)));
            }

            // The entry number goes, as text, into the hidden 61707 field. The residues are
            // rebuilt only when this number exists, because the residue rows are looked up by it.
            if (entrada.epl_epl != null) {
                respuestas.put(idPantallaForm + 1400, entrada.epl_epl + "");

                List<PrddepT.Prddep> prddeps = DatabasePuntosLimpios.getPrddep(context, entrada.epl_epl);


                Map<RowItem,LinkedList<RowItemExtras>> residuos = new HashMap<>();

                // The reusable checkbox items are loaded once and shared by every detail row's
                // RespuestaCheckbox.
                LinkedList<CheckboxItem> itemsReutilizable = Database.getReutilizable(context, null);
                for (PrddepT.Prddep prddep: prddeps) {
                    LinkedList<RowItemExtras> listaExtras = new LinkedList<>();

                    List<PrddelT.Prddel> prddels = DatabasePuntosLimpios.getPrddel(context, entrada.epl_epl, prddep.rpl_dep);
                    for (PrddelT.Prddel prddel : prddels) {
                        HashMap<String, String> extras = new HashMap<>();
                        if (prddel.mar_del != null) {
                            extras.put(String.valueOf(61207), prddel.mar_del);
                        }

                        if (prddel.nse_del != null) {
                            extras.put(String.valueOf(61307), prddel.nse_del);
                        }

                        // reu_del is stored as a RespuestaCheckbox JSON keyed "reutilizable". The
                        // ticket parses this same JSON back to choose between "Reutilizable" and
                        // "Reciclable".
                        if (prddel.reu_del != null) {
                            HashMap<String,Boolean> estadoCheckbox = new HashMap<>();
                            estadoCheckbox.put("reutilizable", prddel.reu_del);
                            RespuestaCheckbox respuestaCheckbox = new RespuestaCheckbox(estadoCheckbox, itemsReutilizable);
                            extras.put(String.valueOf(61407), Utils.getGsonBugCorregido().toJson(respuestaCheckbox));
                        }

                        if (prddel.lac_del != null) {
                            extras.put(String.valueOf(61507), prddel.lac_del);
                        }

                        if (prddel.pes_del != null) {
                            extras.put(String.valueOf(61907), prddel.pes_del.toString());
                        }

                        RowItemExtras extra = new RowItemExtras();
                        extra.setCantidad(prddel.can_del);
                        extra.setRespuestasComponentesSolicitar(extras);

                        listaExtras.add(extra);
                    }
                    // A residue with no detail rows still gets one extra, carrying cnt_dep as its
                    // quantity, so the total is not lost.
                    if (listaExtras.size() == 0) {
                        RowItemExtras extra = new RowItemExtras((prddep.cnt_dep.intValue()));
                        listaExtras.add(extra);
                    }
                    residuos.put(prddep.getRowItem(), listaExtras);
                }

                RespuestaSpinnerGridview respuestaResiduos = new RespuestaSpinnerGridview(residuos);
                // Residues go under the literal 60807 rather than a code offset, which equals code
                // plus 500 only while the code is 60307.
                respuestas.put(60807, respuestaResiduos);
            }

            if (entrada.obs_epl != null) {
                respuestas.put(idPantallaForm + 1800, entrada.obs_epl);
            }



            // The signature's cached file name is restored under 61607, the id the ticket reads as
            // an image path.
            PrdfepT.Prdfep firma = DatabasePuntosLimpios.getPrdfep(entrada.epl_epl, context);
            if (firma != null) {
                respuestas.put(61607, firma.nombreFicheroCache);
            }

            // The user is keyed by code plus 1900 (62207) and the rejected access by code plus
            // 2000 (62307). These are the two user-management selectors.
            if (entrada.upl_epl != null) {
                RowItem usuario = DatabasePuntosLimpios.getPRDUPLByid(entrada.upl_epl + "", context);
                if (usuario != null) {
                    respuestas.put(idPantallaForm + 1900, usuario);
                }
            }

            if (entrada.epl_epl != null) {
                RowItem accesoRechazado = DatabasePuntosLimpios.getPTLACRByEpl(entrada.epl_epl + "", context);
                if (accesoRechazado != null) {
                    respuestas.put(idPantallaForm + 2000, accesoRechazado);
                }

            }
        }

        return respuestas;
    }

    /**
     * Delegates to PuntosLimpiosPreferences.overrideNfcBehavior().
     */
    @Override
    public boolean isLeerNfcComportamientoParticular(Context context) {
        return new PuntosLimpiosPreferences(context).overrideNfcBehavior();
    }
}
