/*
 * Builds and drives the form for recording a new refuelling. getPantallaForm lays out these
 * fields, each with id getCodigoPantalla() plus an offset from 100 to 1000: date, vehicle, supply
 * point, supply type, a hidden auxiliary-tank checkbox, delivery note beside quantity, notes, and
 * hour-meter beside kilometres. The vehicle list is filled after layout through the
 * getComponentesInicializarDespues pair of methods. getPreferencias supplies the per-field
 * settings that the builder copies into four components. The listeners from
 * getSelecterListenerRowItem link fields at run time, and getValorInicialStringComponentePantalla
 * and getValorInicialFecha seed the delivery note and the date.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.PrdosuT;
import com.example.admincliente.biblsinterface.tables.PrdsumT;
import com.example.admincliente.biblsinterface.tables.PrdsumTFull;
import com.example.admincliente.biblsinterface.tables.PrdsuvT;
import com.example.admincliente.biblsinterface.tables.PrdvehT;
import com.example.admincliente.biblsinterface.tables.VehcmvT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.CheckboxItem;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Dialog.DialogListado;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Every id tested or assigned below is getCodigoPantalla() plus a fixed offset, so the offsets
 * (100 date, 200 vehicle, 300 supply point, 400 supply type, 500 delivery note, 600 quantity, 700
 * notes, 800 hour-meter, 900 kilometres, 1000 auxiliary tank) must stay consistent across the
 * builder, getPreferencias, the listeners and the initial-value methods.
 */
public class PantallaFormularioNuevoRepostaje extends PantallaFormulario {
    public PantallaFormularioNuevoRepostaje() {
        // Passes the fixed screen code to the parent constructor; the component ids in this class
        // are derived from getCodigoPantalla() rather than from this literal.
        super(60317);
    }


    /**
     * Single source for the vehicle component id (screen code + 200), shared by the builder and
     * both deferred-initialisation methods so that their keys match.
     */
    public int getIdComponenteVehiculo() {
        // For example, a screen code of 1000 gives vehicle id 1200.
        return getCodigoPantalla()+200;
    }


    @Override
    public String getIconoNombre(Context context, String area) {
        // Menu icon comes from the icon cache by a fixed icon code, independent of the area
        // argument.
        return Database.nombreIconoCache(20121, context);
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_app_repostajes);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String area) {
       // Builds a new list on each call; callers may modify it without affecting later calls.
       ArrayList<TablaEditor> listTablesSyncSubirDatos= new ArrayList<>();
       // PrdsuvT is listed first and VehcmvT second, each paired with its own numeric code and
       // fetched for the requested area.
       listTablesSyncSubirDatos.add(new TablaEditor((TablaBase) PrdsuvT.Companion.getInstance(area), 24051));
       listTablesSyncSubirDatos.add(new TablaEditor((TablaBase) VehcmvT.Companion.getInstance(area), 24050));

       return listTablesSyncSubirDatos;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> formResult, Activity activity, String area, String f7) throws ExcepcionParametroIncorrecto {
        // Insertion is delegated entirely to Database.insertPRDSUV, which receives the form, the
        // collected values keyed by component, the activity and the area; its boolean result is
        // returned unchanged.
        return Database.insertPRDSUV(pantallaForm, formResult, activity, area);
    }

    @Override
    public PantallaForm getPantallaForm(Context context, String area, LinkedList<IdentificadorValor> listaCampoValores, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm) throws ExcepcionFaltanListados {
        // Delegates to the one-argument builder, so the layout depends only on the context and the
        // screen's own area, not on the field values or parameters passed here.
        return getPantallaForm(context);
    }

    @Override
    public LinkedList<Integer> getComponentesInicializarDespues(Context context) {
        // Names the components whose lists are filled after the form is drawn; only the vehicle id
        // is listed, and the keys of getElementosComponentesInicializarDespues must match these
        // ids.
        LinkedList<Integer> componentesActualizar = new LinkedList<>();
        componentesActualizar.add(getIdComponenteVehiculo());
        return componentesActualizar;
    }

    @Override
    public HashMap<Integer, LinkedList<RowItem>> getElementosComponentesInicializarDespues(Context context, LinkedList<ElementoPintarInterfaz> elementosPintarInterfaz) {
        HashMap<Integer, LinkedList<RowItem>> elementosComponentesInicializarDespues=new HashMap<>();
        // Loads the vehicle rows sorted by the mat_veh column ascending and maps them to the
        // vehicle id, filling the empty list the builder gave that component.
        elementosComponentesInicializarDespues.put(getIdComponenteVehiculo(), Database.getPRDVEHRowItemUse(PrdvehT.f.mat_veh.name()+" ASC",context));
        return elementosComponentesInicializarDespues;
    }

    /**
     * Builds the whole layout as a list of ElementoPintarInterfaz blocks in display order.
     * Exceptions in the vehicle or supply-point sections abort the build as
     * ExcepcionFaltanListados. Those in the supply-type, auxiliary-tank or delivery-note sections
     * are caught and the build goes on without them. Errors in the date, notes or meter sections
     * are not caught here.
     */
    public PantallaForm getPantallaForm(Context context) throws ExcepcionFaltanListados {
        PantallaForm pantallaForm;

        Database.getNombresListasImavli("",context);

        // Wraps a fresh screen instance created from this screen's code; preferences below are
        // read from that instance, not from this object.
        pantallaForm= new PantallaForm((PantallaFormulario) Pantalla.newInstance(this.getCodigoPantalla()));


        // Loads basic screen data for the area held in appContext before any preference lookup
        // uses the wrapped instance.
        pantallaForm.getPantallaFormulario().getInfoBasic(context,appContext.area());


        pantallaForm.setPieFCC(true);
        pantallaForm.setTitulo(context.getString(R.string.android_nuevo_repostaje));
        // The form is not reset after sending, so entered values remain once a record is
        // submitted.
        pantallaForm.setReiniciarFormAlEnviar(false);
        pantallaForm.setIconTitle(Utils.nombreIconoCache(20121,context));
        pantallaForm.setIconEnviar(Database.nombreIconoCache(20053,context));



        LinkedList<ElementoPintarInterfaz> elementosPintarInterfaz = new LinkedList<>();

        ElementoPintarInterfaz elementoPrincipal = new ElementoPintarInterfaz();
        // The main block holds its components in a vertical list; date, vehicle, supply point,
        // supply type and auxiliary tank are all appended to it in that order.
        elementoPrincipal.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementosPintarInterfaz.add(elementoPrincipal);


        //region Fecha
        ComponenteInterfaz componenteFecha= new ComponenteInterfaz();
        // Date component id is screen code + 100; getValorInicialFecha uses the same offset to
        // fill it with the current time.
        componenteFecha.setIdComponente(getCodigoPantalla() + 100);
        componenteFecha.setTipo(5);
        componenteFecha.setTitulo(context.getString(R.string.android_fecha_hora));
        componenteFecha.setObligatorio(true);
        componenteFecha.setSpeak(false);
        // Not editable, so the user cannot change the date and time that getValorInicialFecha
        // supplies.
        componenteFecha.setEditable(false);
        componenteFecha.setVisible(true);
        elementoPrincipal.getComponentesInterfaz().add(componenteFecha);
        //endRegion

        try {
            //region VEHICULO
            ComponenteInterfaz componenteVehiculo = new ComponenteInterfaz();
            componenteVehiculo.setIdComponente(getIdComponenteVehiculo());
            componenteVehiculo.setTipo(1);
            // Starts with an empty list; the vehicle rows arrive later through
            // getElementosComponentesInicializarDespues.
            LinkedList<RowItem> elementosPRDVEHRowItem = new LinkedList<>();
            componenteVehiculo.setElementos(elementosPRDVEHRowItem);
            componenteVehiculo.setTitulo(context.getString(R.string.android_vehiculo));
            componenteVehiculo.setFiltroNumericoDefecto(true);
            componenteVehiculo.hideKeyboardIni=false;
            componenteVehiculo.setObligatorio(true);
            componenteVehiculo.setBuscarReconocimientoMatricula(true);

            // Looks up the preference list for the vehicle id; with this class's getPreferencias
            // the key +200 is present. A missing key would give null, making addAll throw and the
            // build fail as ExcepcionFaltanListados.
            LinkedList<CampoPreferencias> campoPreferenciasActual = pantallaForm.getPantallaFormulario().getPreferencias(context).get(componenteVehiculo.getIdComponente());
            componenteVehiculo.getConfiguracionesPreferencias().addAll(campoPreferenciasActual);
            elementoPrincipal.getComponentesInterfaz().add(componenteVehiculo);
            //endregion
        }
        catch (Exception e){
            e.printStackTrace();
            // Any failure in the vehicle section, such as a missing preference list, is rethrown
            // as the checked ExcepcionFaltanListados with this fixed message; the original
            // exception is only printed.
            throw new ExcepcionFaltanListados("Lista Centros no encontrada");
        }

        try {
            //region SUMINISTRO
            LinkedList<RowItem> elementosPRDSURowItem = Database.getPrdsumNuevoRepostaje(PrdsumT.f.sum_sum.name()+" *1 ASC",context);

            ComponenteInterfaz componenteSuministro = new ComponenteInterfaz();
            componenteSuministro.setIdComponente(getCodigoPantalla() + 300);
            componenteSuministro.setTipo(2);
            componenteSuministro.setElementos(elementosPRDSURowItem);
            componenteSuministro.setTitulo( context.getString(R.string.android_punto_suministro));
            componenteSuministro.setVisibleTitulo(false);
            componenteSuministro.setFiltroNumericoDefecto(true);
            componenteSuministro.setObligatorio(true);
            componenteSuministro.setIconoObjetoAsociado(true);
            componenteSuministro.setTextoObjetoAsociadoAbajo(false);
            // Relies on key +300 from getPreferencias; as with the vehicle, a missing entry fails
            // the whole build as ExcepcionFaltanListados.
            LinkedList<CampoPreferencias> campoPreferenciasActual= pantallaForm.getPantallaFormulario().getPreferencias(context).get(componenteSuministro.getIdComponente());
            componenteSuministro.getConfiguracionesPreferencias().addAll(campoPreferenciasActual);
            elementoPrincipal.getComponentesInterfaz().add(componenteSuministro);
            //endregion
        }
        catch (Exception e){
            e.printStackTrace();
            // Failures in the supply-point section are converted the same way, with their own
            // fixed message.
            throw new ExcepcionFaltanListados("Lista tipos fotos no encontrada");

        }


        //region TIPO SUMINISTRO
        try {
            ComponenteInterfaz componenteTipoSuministro = new ComponenteInterfaz();
            componenteTipoSuministro.setIdComponente(getCodigoPantalla() + 400);
            componenteTipoSuministro.setTipo(1);
            // Loads every supply type; the list can later be narrowed by the supply-point
            // listener, which refreshes this component (id +400).
            LinkedList<RowItem> prdtsuRowItem = Database.getPRDTSURowItem("",context);
            componenteTipoSuministro.setElementos(prdtsuRowItem);
            // With exactly one type available, that row becomes the default, stored as JSON; with
            // zero or several rows, or a null list, no default is set.
            if(prdtsuRowItem!=null && prdtsuRowItem.size()==1)
            {
                componenteTipoSuministro.setValorDefecto(Utils.getGsonBugCorregido().toJson(prdtsuRowItem.get(0)));
            }
            componenteTipoSuministro.setTitulo(context.getString(R.string.android_tipo_suministro));
            componenteTipoSuministro.setHint(context.getString(R.string.android_campo_automatico));
            componenteTipoSuministro.setEditable(true);
            componenteTipoSuministro.setObligatorio(true);
            elementoPrincipal.getComponentesInterfaz().add(componenteTipoSuministro);
            //endregion
        }
        catch (Exception e){
            // A failure here only logs; the supply-type field is then absent from the form, unless
            // it was already added.
            e.printStackTrace();
        }


        //region Deposito auxiliar
        try {
            ComponenteInterfaz componenteDepositoAux = new ComponenteInterfaz();
            componenteDepositoAux.setIdComponente(getCodigoPantalla() + 1000);
            componenteDepositoAux.setTipo(8);
            LinkedList<CheckboxItem> checkboxItems = new LinkedList<>();

            // The checkbox is built with a label and key text, an empty map and two flags, using
            // the constructor's argument order.
            CheckboxItem checkboxItem=new CheckboxItem("Deposito Auxiliar", String.class.getName(), "Deposito Auxiliar",(HashMap<String, Boolean>)new HashMap(), false, true);
            checkboxItems.add(checkboxItem);

            componenteDepositoAux.setCheckboxItems(checkboxItems);
            // Hidden at start; the vehicle listener shows it (id +1000) only when the chosen
            // vehicle has a non-empty coa_veh value.
            componenteDepositoAux.setVisible(false);
            elementoPrincipal.getComponentesInterfaz().add(componenteDepositoAux);


        } catch (Exception e) {
            // Failures here only log, leaving the checkbox out of the form.
            e.printStackTrace();
        }
        //endregion

        //region Albaran
        try {
            ElementoPintarInterfaz elementoHorizontal = new ElementoPintarInterfaz();
            elementoHorizontal.setExpandirElementoAncho(true);
            // A horizontal row of two columns; it is added to the layout before its children, so a
            // failure midway leaves the row with whatever columns were already added.
            elementoHorizontal.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
            elementosPintarInterfaz.add(elementoHorizontal);


            ElementoPintarInterfaz elementoAlbaran = new ElementoPintarInterfaz();
            elementoAlbaran.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementoAlbaran.setExpandirElementoAncho(true);
            // Widths 0.38 and 0.62 split the row between delivery note and quantity; they add up
            // to 1.
            elementoAlbaran.setNumeroExpansion(0.38f);
            elementoHorizontal.getElementosHorizontales().add(elementoAlbaran);


            ComponenteInterfaz componenteAlbaran = new ComponenteInterfaz();
            componenteAlbaran.setIdComponente(getCodigoPantalla() + 500);
            componenteAlbaran.setTipo(6);
            componenteAlbaran.setTitulo(context.getString(R.string.android_albaran));
            componenteAlbaran.setHint(context.getString(R.string.android_campo_automatico));
            componenteAlbaran.setObligatorio(true);
            // Not editable: its value is the next delivery-note number from
            // getValorInicialStringComponentePantalla (id +500).
            componenteAlbaran.setEditable(false);
            componenteAlbaran.setSpeak(false);
            componenteAlbaran.setExpandirElementoAncho(true);
            componenteAlbaran.setNumeroExpansion(0.38f);
            componenteAlbaran.setTypeInputText(2);

            elementoAlbaran.getComponentesInterfaz().add(componenteAlbaran);

            ElementoPintarInterfaz elementoCantidad= new ElementoPintarInterfaz();
            elementoCantidad.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementoCantidad.setExpandirElementoAncho(true);
            elementoCantidad.setNumeroExpansion(0.62f);
            elementoHorizontal.getElementosHorizontales().add(elementoCantidad);

            ComponenteInterfaz componenteCantidad = new ComponenteInterfaz();
            componenteCantidad.setIdComponente(getCodigoPantalla() + 600);
            componenteCantidad.setTipo(6);
            componenteCantidad.setTitulo(context.getString(R.string.android_cantidad));
            // Quantity accepts two decimals between 0.01 and 1000, so zero or a negative amount is
            // outside the allowed range.
            componenteCantidad.setNumeroDecimales(2);
            componenteCantidad.setValorMaximo(1000d);
            componenteCantidad.setValorMinimo(0.01d);
            componenteCantidad.setEditarEnGrande(true);
            componenteCantidad.setHint("000.00");
            componenteCantidad.setAlineacion(Gravity.RIGHT);
            componenteCantidad.setObligatorio(true);
            componenteCantidad.setSpeak(false);
            componenteCantidad.setExpandirElementoAncho(true);
            componenteCantidad.setNumeroExpansion(0.62f);
            componenteCantidad.setEditable(true);
            componenteCantidad.setTypeInputText(6);
            elementoCantidad.getComponentesInterfaz().add(componenteCantidad);
        }
        catch (Exception e){

        }
        //endregion


        //region Observaciones
        ElementoPintarInterfaz evento_elementopointaralaInterfaz_observaciones = new ElementoPintarInterfaz();
        // Notes get their own vertical block, placed after the delivery-note row and before the
        // meter row.
        evento_elementopointaralaInterfaz_observaciones.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementosPintarInterfaz.add(evento_elementopointaralaInterfaz_observaciones);

        //OBSERVACIONES
        ComponenteInterfaz componenteObservaciones = new ComponenteInterfaz();
        componenteObservaciones.setIdComponente(getCodigoPantalla() + 700);
        componenteObservaciones.setTipo(3);
        componenteObservaciones.setTitulo(context.getString(R.string.android_observaciones));
        // Optional free text with voice input enabled, the only field here with speak set to true.
        componenteObservaciones.setObligatorio(false);
        componenteObservaciones.setSpeak(true);
        componenteObservaciones.setIconMicrofono(Database.nombreIconoCache(20055, context));
        evento_elementopointaralaInterfaz_observaciones.getComponentesInterfaz().add(componenteObservaciones);
        //endregion

        //region Horometro Kilometros
        ElementoPintarInterfaz elementoSuperior = new ElementoPintarInterfaz();
        elementoSuperior.setExpandirElementoAncho(true);
        // Second two-column row, split evenly (0.5 each) between the hour-meter and the
        // kilometres.
        elementoSuperior.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementosPintarInterfaz.add(elementoSuperior);


        ElementoPintarInterfaz elementoHorometro = new ElementoPintarInterfaz();
        elementoHorometro.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoHorometro.setExpandirElementoAncho(true);
        elementoHorometro.setNumeroExpansion(0.5f);
        elementoSuperior.getElementosHorizontales().add(elementoHorometro);

        //HOROMETRO
        ComponenteInterfaz componenteHorometro = new ComponenteInterfaz();
        componenteHorometro.setIdComponente(getCodigoPantalla() + 800);
        componenteHorometro.setTipo(6);
        componenteHorometro.setTitulo(context.getString(R.string.android_horometro));
        // Hour-meter accepts two decimals from 0.01 up to 99999.99.
        componenteHorometro.setValorMinimo(0.01d);
        componenteHorometro.setHint("000.00");
        componenteHorometro.setNumeroDecimales(2);
        componenteHorometro.setValorMaximo(99999.99d);
        componenteHorometro.setAlineacion(Gravity.RIGHT);
        componenteHorometro.setObligatorio(false);
        componenteHorometro.setSpeak(false);
        componenteHorometro.setEditarEnGrande(true);
        componenteHorometro.setTamanioTexto(20f);
        // Not editable by the user; its content is driven through refrescaComponente by the
        // vehicle listener (id +800).
        componenteHorometro.setEditable(false);
        componenteHorometro.setTypeInputText(6);
        componenteHorometro.setExpandirElementoAncho(true);
        componenteHorometro.setNumeroExpansion(0.5f);

        // Outside any try: this relies on key +800 being present, which this class's
        // getPreferencias supplies under the counters entry; a missing key would make addAll throw
        // an unchecked exception out of the builder.
        LinkedList<CampoPreferencias> componenteHorometroPreferencias = pantallaForm.getPantallaFormulario().getPreferencias(context).get(componenteHorometro.getIdComponente());
        componenteHorometro.getConfiguracionesPreferencias().addAll(componenteHorometroPreferencias);
        elementoHorometro.getComponentesInterfaz().add(componenteHorometro);


        ElementoPintarInterfaz elementoKilometros = new ElementoPintarInterfaz();
        elementoKilometros.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoKilometros.setExpandirElementoAncho(true);
        elementoKilometros.setNumeroExpansion(0.5f);
        elementoSuperior.getElementosHorizontales().add(elementoKilometros);


        //Kilometros
        ComponenteInterfaz componenteKilometros = new ComponenteInterfaz();
        componenteKilometros.setIdComponente(getCodigoPantalla() + 900);
        componenteKilometros.setTipo(6);
        componenteKilometros.setTitulo(context.getString(R.string.android_kilometros));
        // Kilometres allow zero, unlike the hour-meter, and go up to 9999999.99 with two decimals.
        componenteKilometros.setValorMinimo(0d);
        componenteKilometros.setHint("000.00");
        componenteKilometros.setValorMaximo(9999999.99d);
        componenteKilometros.setNumeroDecimales(2);
        componenteKilometros.setAlineacion(Gravity.RIGHT);
        componenteKilometros.setObligatorio(false);
        componenteKilometros.setSpeak(false);
        componenteKilometros.setTamanioTexto(20f);
        componenteKilometros.setEditarEnGrande(true);
        componenteKilometros.setEditable(true);
        componenteKilometros.setTypeInputText(6);
        componenteKilometros.setExpandirElementoAncho(true);
        componenteKilometros.setNumeroExpansion(0.5f);
        // Usa las mismas preferencias que el horometro (introducir contadores)
        LinkedList<CampoPreferencias> componenteKilometrosPreferencias = pantallaForm.getPantallaFormulario().getPreferencias(context).get(componenteHorometro.getIdComponente());
        componenteKilometros.getConfiguracionesPreferencias().addAll(componenteKilometrosPreferencias);
        elementoKilometros.getComponentesInterfaz().add(componenteKilometros);
        //endregion


        pantallaForm.setElementosPintarInterfaz(elementosPintarInterfaz);

        return pantallaForm;
    }

    @Override
    public HashMap<Integer, LinkedList<CampoPreferencias>> getPreferencias(Context context) {
        // Keys below are the same screen-code offsets the builder looks up: +200 vehicle, +300
        // supply point and +800 counters.
        int codigoPantalla=this.getCodigoPantalla();

        HashMap<Integer, LinkedList<CampoPreferencias>> camposPreferenciasComponentes=new HashMap();

        //region Vehiculo
        CampoPreferencias vehiculo = new CampoPreferencias();
        vehiculo.setIdAsociado(1);
        vehiculo.setNombreMostrar(context.getString(R.string.android_modo_lectura_campo)+"Vehiculo "+context.getString(R.string.android_en_repostajes));
        // Preference key is unique per screen code and field, for example
        // "pre_app_configuracion_campo_1000_vehiculo" for screen code 1000.
        vehiculo.setEtiqueta("pre_app_configuracion_campo_"+codigoPantalla+"_vehiculo");
        vehiculo.setValorDefault("2");
        CharSequence[] opcionesVehiculo = {context.getString(R.string.android_desplegable), context.getString(R.string.android_modo_lectura_nfc), context.getString(R.string.android_desplegable_o_nfc)};
        // Values line up by index with the labels above: "2" for the first option, "3" for the
        // second, "6" for the third; the default "2" selects the first.
        CharSequence[] valoresVehiculo = {"2", "3", "6"};
        vehiculo.setOpcionesMostrar(opcionesVehiculo);
        vehiculo.setValoresOpciones(valoresVehiculo);
        LinkedList<CampoPreferencias> listaVehiculo = new LinkedList<>();
        listaVehiculo.add(vehiculo);
        camposPreferenciasComponentes.put(codigoPantalla + 200, listaVehiculo);
        //endregion

        //region Suministro
        CampoPreferencias suministro = new CampoPreferencias();
        suministro.setIdAsociado(1);
        suministro.setNombreMostrar(context.getString(R.string.android_modo_lectura_campo)+"Suministro "+context.getString(R.string.android_en_repostajes));
        suministro.setEtiqueta("pre_app_configuracion_campo_"+codigoPantalla+"_suministro");
        suministro.setValorDefault("2");
        CharSequence[] opcionesSuministro = {context.getString(R.string.android_desplegable), context.getString(R.string.android_modo_lectura_nfc), context.getString(R.string.android_desplegable_o_nfc)};
        // Same three options and index-matched values as the vehicle, stored under the
        // supply-point key.
        CharSequence[] valoresSuministro={"2","3","6"};
        suministro.setOpcionesMostrar(opcionesSuministro);
        suministro.setValoresOpciones(valoresSuministro);
        LinkedList<CampoPreferencias> listaSuministro=new LinkedList<>();
        listaSuministro.add(suministro);
        camposPreferenciasComponentes.put(codigoPantalla+300,listaSuministro);
        //endregion

        //region Contadores
        CampoPreferencias horometro = new CampoPreferencias();
        horometro.setIdAsociado(1);
        horometro.setNombreMostrar(context.getString(R.string.android_modo_lectura_campo)+"Introducir Contadores "+context.getString(R.string.android_en_repostajes));
        horometro.setEtiqueta("pre_app_configuracion_campo_"+codigoPantalla+"_introducir_contadores");
        // Counters default to "0", the first value, which is paired by index with the "Ocultar"
        // option; "2" is paired with "Mostrar".
        horometro.setValorDefault("0");
        CharSequence[] opcionesContadores = {"Ocultar","Mostrar"};
        CharSequence[] valoresContadores={"0","2"};
        horometro.setOpcionesMostrar(opcionesContadores);
        horometro.setValoresOpciones(valoresContadores);
        LinkedList<CampoPreferencias> listaContadores=new LinkedList<>();
        listaContadores.add(horometro);
        // Stored only under the hour-meter id, which the kilometres field also reads in the
        // builder.
        camposPreferenciasComponentes.put(codigoPantalla + 800,listaContadores);
        //endregion

        return camposPreferenciasComponentes;
    }

    @Override
    public DialogListado.SelectedListener getSelecterListenerRowItem(ComponenteInterfaz componenteActual, Activity context, FormFragment.FormListener formListener, String area) {
        DialogListado.SelectedListener selectedListener=null;
        int idAsociadoPantallaForm =this.getCodigoPantalla();
        //SUMINISTRO
        if (componenteActual.getIdComponente()==idAsociadoPantallaForm+300) {
            selectedListener = new DialogListado.SelectedListener() {
                @Override
                public void onSelected(RowItem selected, boolean isFromReconocimientoMatricula, boolean isFromPhoneNFC, RowItem rowItemOld) {
                    // The +400 id is the supply-type component that this listener refreshes.
                    int idComponenteTipoSuministro = idAsociadoPantallaForm + 400;
                    if (selected != null) {
                        // Follows a chain of lookups: supply point by the selected row's
                        // associated value, then the PrdosuT record by osu_sum, then the supply
                        // type by tsu_osu. If any step returns null, nothing is refreshed.
                        PrdsumTFull.PrdsumSimpli prdsumSimpli = Database.getPrdsumSimpliById(selected.getObjetoAsociadoString(), context);
                        if (prdsumSimpli != null) {
                            PrdosuT.PrdosuSimpli prdosuSimpli = Database.getPrdosuSimpliById(prdsumSimpli.osu_sum, context);
                            if (prdosuSimpli != null) {
                                RowItem tipoSuministroActual = Database.getPRDTSUById(prdosuSimpli.tsu_osu, context);
                                LinkedList<RowItem> rowItems = new LinkedList<>();
                                // A found type is offered alone unless its associated value is
                                // "99"; in that case, or when no type is found, the full list is
                                // offered. A null full list is replaced by an empty one.
                                if (tipoSuministroActual != null && !tipoSuministroActual.getObjetoAsociadoString().equals("99")) {
                                    rowItems.add(tipoSuministroActual);
                                } else {
                                    rowItems = Database.getPRDTSURowItem("", context);
                                    if (rowItems == null) {
                                        rowItems = new LinkedList<>();
                                    }
                                }
                                // The first row of the list, if any, becomes the preselected value,
                                // serialized to JSON like the default set in getPantallaForm.
                                formListener.refrescaComponenteRowItem(idComponenteTipoSuministro, rowItems, rowItems.isEmpty() ? null : Utils.getGsonBugCorregido().toJson(rowItems.get(0)), false, true);

                            }

                        }

                    }


                }

                @Override
                public void onUnselected(RowItem unSelected, boolean isSelectedEmpty, boolean onBackPressed) {
                    int idComponenteTipoSuministro=idAsociadoPantallaForm+400;
                    formListener.refrescaComponente("",idComponenteTipoSuministro,null,null,false);
                }

                @Override
                public LinkedList<RowItem> getSelecteds() {
                    // Returns null, so no rows are reported as preselected in the dialog.
                    return null;
                }
            };
        }

        int idComponenteVehiculo=idAsociadoPantallaForm+200;
        if (componenteActual.getIdComponente()==idComponenteVehiculo) {
            selectedListener = new DialogListado.SelectedListener() {
                @Override
                public void onSelected(RowItem selected, boolean isFromReconocimientoMatricula, boolean isFromPhoneNFC, RowItem rowItemOld) {
                    int idComponenteCodNFC=idAsociadoPantallaForm+800;
                    if (selected != null) {
                        // Looks the vehicle up by the selected row's associated value via
                        // getPRDVEHSimpliByMat; if nothing is found, nothing is refreshed.
                        PrdvehT.PrdvehSimpli prdvehSimpli = Database.getPRDVEHSimpliByMat(selected.getObjetoAsociadoString(), context);
                        if (prdvehSimpli != null) {

                            // The vehicle's hop_veh flag is passed to the hour-meter component (id
                            // +800) in refrescaComponente below.
                            Boolean horometro = prdvehSimpli.hop_veh ? true : false;

                            String codigoNFC= prdvehSimpli.coa_veh;
                            // A non-null, non-empty coa_veh shows the auxiliary-tank checkbox
                            // (+1000); null or empty hides it, so switching vehicles always resets
                            // its visibility.
                            if(codigoNFC!=null && !codigoNFC.isEmpty()) {
                                formListener.modifyVisibility(idAsociadoPantallaForm + 1000, true);
                            }
                            else
                            {
                                formListener.modifyVisibility(idAsociadoPantallaForm + 1000, false);
                            }
                            formListener.refrescaComponente("", idComponenteCodNFC, horometro,null, false);
                        }
                    }
                    else
                    {
                        // With no selection, the hour-meter component receives false, as on
                        // deselect.
                        formListener.refrescaComponente("", idComponenteCodNFC, false,null, false);
                    }
                }

                @Override
                public void onUnselected(RowItem unSelected, boolean isSelectedEmpty, boolean onBackPressed) {
                    int idComponenteCodNFC=idAsociadoPantallaForm+800;
                    // Deselecting the vehicle sends false to the hour-meter component; the
                    // auxiliary tank's visibility is left unchanged.
                    formListener.refrescaComponente("",idComponenteCodNFC,false,null,false);
                }

                @Override
                public LinkedList<RowItem> getSelecteds() {
                    return null;
                }

            };
        }

        return selectedListener;
    }

    @Override
    public String getValorInicialStringComponentePantalla(int idComponente, Context context, String area) {
        // Only the delivery-note id (+500) gets a value; for any other component this returns
        // null.
        String valor=null;
        int idAlbaran=this.getCodigoPantalla()+500;
        if(idComponente==idAlbaran)
        {
            long maxAlb=Database.getMaxAlb_suv(context);
            // Next number is the stored maximum plus one, floored at 1. A maximum of 41 gives 42.
            // A maximum of 0 or -1 gives 1. If the maximum were Long.MAX_VALUE, adding one would
            // overflow to a negative number and also give 1.
            maxAlb=  (maxAlb+1 > 0)?maxAlb+1:1;
            valor=new Long(maxAlb).toString();

        }

        return valor;
    }

    @Override
    public Calendar getValorInicialFecha(ComponenteInterfaz componenteInterfaz, Context context) {
        int idFecha=this.getCodigoPantalla()+100;
        //Si el componente es fecha obtenemos la fecha actual
        return  componenteInterfaz.getIdComponente()==idFecha? Calendar.getInstance() :null;
    }
}
