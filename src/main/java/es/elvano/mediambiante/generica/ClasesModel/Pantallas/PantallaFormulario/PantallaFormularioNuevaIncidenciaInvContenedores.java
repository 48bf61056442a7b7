/*
 * Builds and drives a form for recording a new incident tied to one container, titled from the
 * android_nueva_incidencia resource. getPantallaForm assembles a PantallaForm from rows of
 * components whose ids are all the screen code plus a fixed offset. The other overrides find
 * components again by those same sums, so the offsets are the shared contract between layout
 * building, default dates, the address callback and the selection listener. When the incident-type
 * picker (offset 100) reports a choice, the listener removes any detail rows painted for the
 * earlier type. It then queries the SGIAPI entries for the new type and paints one entry/detail
 * pair per entry into a scrollable holder inserted right after the picker, taking detail
 * components from getComponenteInterfazEspecial. Saving goes through a single database insert, and
 * the sync override lists the tables to upload.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.SgiapiT;
import com.example.admincliente.biblsinterface.tables.SgideiT;
import com.example.admincliente.biblsinterface.tables.SgieinT;
import com.example.admincliente.biblsinterface.tables.SgiequT;
import com.example.admincliente.biblsinterface.tables.SgigriT;
import com.example.admincliente.biblsinterface.tables.SgiincT;
import com.example.admincliente.biblsinterface.tables.SgiindT;
import com.example.admincliente.biblsinterface.tables.SgiinvT;
import com.example.admincliente.biblsinterface.tables.SgiobjT;
import com.example.admincliente.biblsinterface.tables.SgipriT;
import com.example.admincliente.biblsinterface.tables.SgirieT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ComponentView.TypeLocalizacion;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Dialog.DialogListado;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ManagerPintar;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioNuevaIncidenciaInvContenedores extends PantallaFormulario {

    private static final String TAG = "PantallaFormularioNueva";


    /**
     * Passes the fixed screen code to the superclass; the same literal is repeated in
     * insertarPrivado and in the first-detail preference key inside the selection listener, so all
     * three must change together.
     */
    public PantallaFormularioNuevaIncidenciaInvContenedores(){
        super(60384);
    }

    @Override
    public String getIconoNombre(Context contexto, String codigoIcono) {
        return Database.nombreIconoCache( 20184,contexto );
    }

    @Override
    public Integer getRowItemType2ComponenteIzqChangeForm() {
        return 1;
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String idArea) {
        List<TablaEditor> listTablasParaEditar = new ArrayList<>();

        TablaEditor incidenciaEditor = new TablaEditor( SgiincT.Companion.getInstance(idArea),0   );
        listTablasParaEditar.add( incidenciaEditor );

        incidenciaEditor = new TablaEditor( SgiobjT.Companion.getInstance(idArea),0   );
        listTablasParaEditar.add( incidenciaEditor );

        incidenciaEditor = new TablaEditor( SgiindT.Companion.getInstance(idArea),0   );
        listTablasParaEditar.add( incidenciaEditor );

        incidenciaEditor = new TablaEditor( SgieinT.Companion.getInstance(idArea),0   );
        listTablasParaEditar.add( incidenciaEditor );

        incidenciaEditor = new TablaEditor( SgirieT.Companion.getInstance(idArea),0   );
        listTablasParaEditar.add( incidenciaEditor );

        incidenciaEditor = new TablaEditor( SgiinvT.Companion.getInstance(idArea),0   );
        listTablasParaEditar.add( incidenciaEditor );


        return listTablasParaEditar;
    }

    @Override
    public boolean insertarPrivado(PantallaForm config, HashMap<ComponenteInterfaz, Object> respuestas, Activity activity, String app_user_offline, String idAsociado) throws ExcepcionParametroIncorrecto {
        return Database.insertSGIINC(config, respuestas,  activity, app_user_offline, null  ,  60384);
    }

    @Override
    public PantallaForm getPantallaForm(Context contexto, String idAsociado, LinkedList<IdentificadorValor> valoresPersonalizados, ParamAccionAbrirPantallaForm params) {
        return getPantallaForm(contexto,idAsociado,params);
    }

    /**
     * Assembles the form top to bottom: date and priority row, external-code row, container and
     * type block, element-count row, equipment and requested-by row, observations/images/address
     * block, then the location map. The order of listaElementos.add calls is the on-screen order.
     * Offsets used here must stay in step with getSelecterListenerRowItem,
     * getComponenteInterfazEspecial, getValorInicialFecha and getAddressListener.
     */
    public PantallaForm getPantallaForm(Context contexto, String idAsociado,  ParamAccionAbrirPantallaForm params) {

        int idAsociadoPantallaForm = getCodigoPantalla();

        // A fresh screen object is created from the code rather than using this instance; the cast
        // throws ClassCastException if the factory returns a non-form screen for that code. The
        // map layers set further down are read from this new object, not from this instance.
        PantallaFormulario pantallaFormulario = (PantallaFormulario) Pantalla.newInstance( idAsociadoPantallaForm );

        PantallaForm configPantalla = new  PantallaForm( pantallaFormulario);
        configPantalla.setPieFCC(true);
        configPantalla.setTitulo( contexto.getString(R.string.android_nueva_incidencia));
        configPantalla.setIconTitle( Utils.nombreIconoCache( 20184,contexto ) );
        configPantalla.setIconEnviar( Database.nombreIconoCache(20053,contexto ) );


        LinkedList<ElementoPintarInterfaz> listaElementos = new LinkedList<ElementoPintarInterfaz>();



        // First row is horizontal and holds two cells with expansion values 0.35 and 0.65, which
        // add up to 1; the date goes in the smaller cell, the priority picker in the larger one.
        ElementoPintarInterfaz filaHorizontalFechaTipo = new ElementoPintarInterfaz();
        filaHorizontalFechaTipo.setExpandirElementoAncho(true);
        filaHorizontalFechaTipo.initWithElementosHorizontales( new LinkedList<ElementoPintarInterfaz>());

        listaElementos.add(filaHorizontalFechaTipo);


        ElementoPintarInterfaz elemPintarPeque_Fecha = new ElementoPintarInterfaz();
        elemPintarPeque_Fecha.initWithComponentes( new LinkedList<ComponenteInterfaz>());

        elemPintarPeque_Fecha.setExpandirElementoAncho(true);
        Float proporcionAnchoGrande= 0.35F;
        elemPintarPeque_Fecha.setNumeroExpansion(proporcionAnchoGrande);
        filaHorizontalFechaTipo.getElementosHorizontales().add(  elemPintarPeque_Fecha );

        // Date component at offset 300 is required but not editable; getValorInicialFecha returns
        // the current time for this exact id, which gives it its initial value.
        ComponenteInterfaz fecha = new ComponenteInterfaz();
        fecha.setIdComponente(  idAsociadoPantallaForm + 300 );
        fecha.setTipo( 5 );
        fecha.setTitulo(  contexto.getString(R.string.android_fecha_hora)  );
        fecha.setObligatorio(true);
        fecha.setSpeak(false);
        fecha.setEditable(false);
        fecha.setVisible(true);

        fecha.setNumeroExpansion(proporcionAnchoGrande);
        fecha.setExpandirElementoAncho(true);
        elemPintarPeque_Fecha.getComponentesInterfaz().add(  fecha );

        ElementoPintarInterfaz elemPintarGrande_Prioridad = new ElementoPintarInterfaz();
        elemPintarGrande_Prioridad.initWithComponentes( new LinkedList<ComponenteInterfaz>());

        elemPintarGrande_Prioridad.setExpandirElementoAncho(true);
        elemPintarGrande_Prioridad.setExpandirElementoAlto(true);
        Float proporcionAltoGrande= 0.65F;
        elemPintarGrande_Prioridad.setNumeroExpansion(proporcionAltoGrande);
        filaHorizontalFechaTipo.getElementosHorizontales().add(  elemPintarGrande_Prioridad );

        // Priority picker at offset 800 is filled from SGIPRI sorted by den_pri ascending and is
        // optional; its title is a literal rather than a string resource.
        ComponenteInterfaz prioridad = new ComponenteInterfaz();
        prioridad.setIdComponente(  idAsociadoPantallaForm + 800 );
        prioridad.setTipo( 1  );
        prioridad.setElementos( Database.getSGIPRIRowItemUse(SgipriT.f.den_pri.name()+" ASC",contexto) );
        prioridad.setVisibleTitulo(true);
        prioridad.setTextoObjetoAsociadoAbajo(false);

        prioridad.setTitulo("Prioridad");
        prioridad.setObligatorio(false);

        prioridad.setNumeroExpansion(proporcionAltoGrande);
        prioridad.setExpandirElementoAncho(true);
        prioridad.setExpandirElementoAlto(true);

        elemPintarGrande_Prioridad.getComponentesInterfaz().add(  prioridad );

        // The external-code row is built in a helper but appended here, so it lands second in the
        // list, directly after the date/priority row.
        renderSecondRow(contexto, idAsociadoPantallaForm, listaElementos);

        // Container and incident type share one element built with a component list rather than a
        // horizontal row.
        ElementoPintarInterfaz elementoDIVUbicacion = new ElementoPintarInterfaz();
        elementoDIVUbicacion.initWithComponentes( new LinkedList<ComponenteInterfaz>());

        listaElementos.add(elementoDIVUbicacion);

        // Container at offset 7400 is fixed to the container whose code is idAsociado.
        // Integer.parseInt throws NumberFormatException when idAsociado is null or not a plain
        // integer, so callers must pass a numeric id. When found, its RowItem is the sole element
        // and its JSON is the default. When not found, the list stays empty and no default is set,
        // although the field is required and not editable.
        ComponenteInterfaz contenedor = new ComponenteInterfaz();
        contenedor.setIdComponente( idAsociadoPantallaForm + 7400);
        contenedor.setTipo( 1  );
        contenedor.setFiltroNumericoDefecto(false);

        LinkedList<RowItem> listContenedor = new LinkedList<>();
        RowItem rowConTS = Database.getGCOCONRowItemByCon_con( Integer.parseInt( idAsociado ) ,contexto );
        if(rowConTS != null) {
            listContenedor.add(rowConTS);
            contenedor.setValorDefecto( Utils.getGsonBugCorregido().toJson(  listContenedor.get(0) ) );
        }

        contenedor.setElementos( listContenedor );

        contenedor.setVisibleTitulo(true);
        contenedor.hideKeyboardIni = true;
        contenedor.setTitulo(  contexto.getString(R.string.android_contenedor )  );
        contenedor.setObligatorio(true);
        contenedor.setEditable(false);

        elementoDIVUbicacion.getComponentesInterfaz().add(  contenedor );

        // Incident type at offset 100 is the one component that getSelecterListenerRowItem
        // attaches its listener to; changing this offset without changing
        // componenteTipoIdComponente there stops the detail rows from appearing. Entries come from
        // SGIGRI sorted by den_gri, and only one can be chosen.
        ComponenteInterfaz tipoIncidencia = new ComponenteInterfaz();
        tipoIncidencia.setIdComponente( idAsociadoPantallaForm + 100 );
        tipoIncidencia.setTipo( 2  );
        tipoIncidencia.setElementos( Database.getSGIGRIRowItemUse(SgigriT.f.den_gri.name()+" ASC",contexto) );
        tipoIncidencia.setVisibleTitulo(true);

        tipoIncidencia.setTitulo("Tipo Incidencia");
        tipoIncidencia.setObligatorio(true);

        tipoIncidencia.setSeleccionMultiple( false );

        elementoDIVUbicacion.getComponentesInterfaz().add(  tipoIncidencia );




        ElementoPintarInterfaz filaNumeroElementos = new ElementoPintarInterfaz();
        filaNumeroElementos.setExpandirElementoAncho(true);
        filaNumeroElementos.initWithElementosHorizontales( new LinkedList<ElementoPintarInterfaz>());

        listaElementos.add(filaNumeroElementos);

        ElementoPintarInterfaz elemPintarGrande_NumeroElementos = new ElementoPintarInterfaz();
        elemPintarGrande_NumeroElementos.initWithComponentes( new LinkedList<ComponenteInterfaz>());

        elemPintarGrande_NumeroElementos.setExpandirElementoAncho(true);
        elemPintarGrande_NumeroElementos.setNumeroExpansion(proporcionAltoGrande);
        filaNumeroElementos.getElementosHorizontales().add(  elemPintarGrande_NumeroElementos );

        // Visibility is read from a per-area, per-screen preference; the default "0" hides the
        // field and only the exact string "1" shows it, so stored values such as "true" or "01"
        // also leave it hidden.
        String tag_visible_numero_elementos = appContext.area()+"_pre_app_configuracion_campo_"+getCodigoPantalla()+ "_elementos";
        String visibilidadNumeroElementos = AppPreferenceManager.getValueStringGeneric(contexto, tag_visible_numero_elementos, "0");

        boolean showNumeroElementos = visibilidadNumeroElementos.equals("1");

        // Element count at offset 7200 takes a number with one decimal, hinted as 0.0 and edited
        // in large mode; it is optional and hidden unless the preference above is "1".
        ComponenteInterfaz numero_elementos= new ComponenteInterfaz();
        numero_elementos.setIdComponente(  idAsociadoPantallaForm + 7200 );
        numero_elementos.setTipo( 6 );

        numero_elementos.setTitulo( contexto.getString(R.string.android_incidencias_elements_number) );
        numero_elementos.setObligatorio(false);

        numero_elementos.setNumeroExpansion(proporcionAltoGrande);
        numero_elementos.setExpandirElementoAncho(true);
        numero_elementos.setNumeroDecimales(1);

        numero_elementos.setHint("0.0");

        numero_elementos.setTypeInputText(6);
        numero_elementos.setSpeak( false );
        numero_elementos.setVisible( showNumeroElementos );
        numero_elementos.setEditarEnGrande( true );
        numero_elementos.setTamanioTexto( 20.0F );

        numero_elementos.setEditable(true);
        elemPintarGrande_NumeroElementos.getComponentesInterfaz().add( numero_elementos );

        ElementoPintarInterfaz fila_Localizacion = new ElementoPintarInterfaz();
        fila_Localizacion.setExpandirElementoAncho(true);
        fila_Localizacion.initWithElementosHorizontales( new LinkedList<ElementoPintarInterfaz>());

        listaElementos.add(fila_Localizacion);

        ElementoPintarInterfaz elemento_Equipo = new ElementoPintarInterfaz();
        elemento_Equipo.initWithComponentes( new LinkedList<ComponenteInterfaz>());

        elemento_Equipo.setExpandirElementoAncho(true);
        elemento_Equipo.setExpandirElementoAlto(true);
        elemento_Equipo.setNumeroExpansion(proporcionAnchoGrande);
        fila_Localizacion.getElementosHorizontales().add(  elemento_Equipo );

        ComponenteInterfaz equipo = new ComponenteInterfaz();
        equipo.setIdComponente(  idAsociadoPantallaForm + 2300 );
        equipo.setTipo( 1  );
        // All equipment rows, sorted by den_equ descending, fill the picker at offset 2300.
        LinkedList<RowItem> equipos= Database.getSGIEQURowItem(SgiequT.ColumnEqu.den_equ.name()+" DESC",contexto);


        // The default equipment is looked up separately by id "000"; when the lookup returns null
        // the field just has no default, and the picker list is unaffected.
        RowItem equipoPorDefecto = Database.getSGIEQUByIdRowItem("000",null, contexto);
        equipo.setElementos( equipos );

        equipo.setVisibleTitulo(true);
        equipo.setVisible( true );
        equipo.setTextoObjetoAsociadoAbajo(false);

        equipo.setTitulo("Equipo");
        equipo.setEditable(true);

        equipo.setObligatorio(false);

        equipo.setNumeroExpansion(proporcionAnchoGrande);
        equipo.setExpandirElementoAncho(true);

        if( equipoPorDefecto != null )
            equipo.setValorDefecto( Utils.getGsonBugCorregido().toJson(  equipoPorDefecto  ));

        equipo.setExpandirElementoAlto(true);

        elemento_Equipo.getComponentesInterfaz().add(  equipo );

        ElementoPintarInterfaz elemento_Solicitante = new ElementoPintarInterfaz();
        elemento_Solicitante.initWithComponentes( new LinkedList<ComponenteInterfaz>());

        elemento_Solicitante.setExpandirElementoAncho(true);
        elemento_Solicitante.setExpandirElementoAlto(true);
        elemento_Solicitante.setNumeroExpansion(proporcionAltoGrande);
        fila_Localizacion.getElementosHorizontales().add(  elemento_Solicitante );

        // Same show-only-on-"1" rule as the element count, with its own key; the key string has to
        // match exactly what was stored for this area and screen.
        String tag_visible_solicitante = appContext.area() + "_pre_app_configuracion_campo_"+getCodigoPantalla()+"mostrar_solicitado_por";
        String visibilidadSolicitado = AppPreferenceManager.getValueStringGeneric(contexto,  tag_visible_solicitante, "0");

        boolean showSolicitado = visibilidadSolicitado.equals("1");


        // Requested-by at offset 7300 is optional and hidden unless its preference is "1".
        ComponenteInterfaz solicitadoPor = new ComponenteInterfaz();
        solicitadoPor.setIdComponente( idAsociadoPantallaForm + 7300 );
        solicitadoPor.setTipo(  3 );
        solicitadoPor.setObligatorio(false);

        solicitadoPor.setTitulo(  contexto.getString(R.string.android_requested_by) );
        solicitadoPor.setVisibleTitulo(true);

        solicitadoPor.setNumeroExpansion(proporcionAltoGrande);
        solicitadoPor.setExpandirElementoAncho(true);
        solicitadoPor.setVisible( showSolicitado );

        elemento_Solicitante.getComponentesInterfaz().add(  solicitadoPor );


        ElementoPintarInterfaz filaHorizontalObservaciones = new ElementoPintarInterfaz();
        filaHorizontalObservaciones.initWithComponentes( new LinkedList<ComponenteInterfaz>());
        listaElementos.add(filaHorizontalObservaciones);


        // Observations at offset 400 enables speech input with a microphone icon and is optional.
        ComponenteInterfaz observaciones = new ComponenteInterfaz();
        observaciones.setIdComponente( idAsociadoPantallaForm + 400 );
        observaciones.setTipo(  3 );
        observaciones.setTitulo(  contexto.getString(R.string.android_observaciones) );
        observaciones.setObligatorio(false);
        observaciones.setSpeak(true);
        observaciones.setIconMicrofono( Database.nombreIconoCache(20055,contexto) );

        filaHorizontalObservaciones.getComponentesInterfaz().add(  observaciones );

        // Images at offset 700 get a center icon plus a row of three icons in fixed order, each
        // MiIconoFoto carrying its own mode number (1, 2 and 8).
        ComponenteInterfaz imagenes = new ComponenteInterfaz();
        imagenes.setIdComponente(  idAsociadoPantallaForm + 700 );
        imagenes.setTipo( 15 );
        imagenes.setExpandirElementoAncho(true);
        imagenes.setTitulo(  contexto.getString(R.string.android_imagen) );
        imagenes.setObligatorio(false);
        imagenes.setIconCenter( new MiIconoFoto(   Database.nombreIconoCache(20132,contexto)  , 1, true, true, true ));

        LinkedList<MiIconoFoto> iconosFoto = new LinkedList<MiIconoFoto>();
        MiIconoFoto camara  = new MiIconoFoto(   Database.nombreIconoCache(20131,contexto)  , 1, true, true, true );
        MiIconoFoto galeria = new MiIconoFoto(   Database.nombreIconoCache(20058,contexto)  , 2, true, true, true );
        MiIconoFoto draw    = new MiIconoFoto(   Database.nombreIconoCache(20057,contexto)  , 8, true, true, true );

        iconosFoto.add(camara);
        iconosFoto.add(galeria);
        iconosFoto.add(draw);

        imagenes.setFilaIconos( iconosFoto );




        filaHorizontalObservaciones.getComponentesInterfaz().add(  imagenes );

        // Postal address at offset 600 is built hidden; it is the id whose value the callback from
        // getAddressListener refreshes with resolved addresses.
        ComponenteInterfaz direccion = new ComponenteInterfaz();
        direccion.setIdComponente( idAsociadoPantallaForm + 600);
        direccion.setTipo( 6 );

        direccion.setTitulo(  contexto.getString(R.string.android_direccion_postal) );
        direccion.setObligatorio(false);
        direccion.setVisible(false);

        direccion.setSpeak(false);

        direccion.setTamanioTexto(14.0F);
        direccion.setIconMicrofono( Database.nombreIconoCache(20055,contexto) );

        filaHorizontalObservaciones.getComponentesInterfaz().add(  direccion );




        ElementoPintarInterfaz filaDIVLocalizacion = new ElementoPintarInterfaz();
        filaDIVLocalizacion.initWithComponentes( new LinkedList<ComponenteInterfaz>());
        listaElementos.add(filaDIVLocalizacion);

        // Location at offset 200 is required and shows a map and an address; when params is null
        // the extra address text for opening the map is simply left unset.
        ComponenteInterfaz localizacion = new ComponenteInterfaz();
        localizacion.setIdComponente( idAsociadoPantallaForm + 200 );
        localizacion.setTipo( 7 );
        localizacion.setTitulo( contexto.getString(R.string.android_localizacion) );
        localizacion.setVisible(true);
        localizacion.setObligatorio(true);
        localizacion.setExpandirElementoAlto(true);
        localizacion.setVerMapa(true);
        localizacion.setVerDireccion( true );

        if(params != null)
            localizacion.setRestoDireccionAbrirMapa( params.getRestoDireccionAbrirMapa() );

        localizacion.setPosiblesCapas( configPantalla.getPantallaFormulario().getPosiblesCapas(contexto) );
        localizacion.setAccionPincharEnMapa(2 );
        filaDIVLocalizacion.getComponentesInterfaz().add(  localizacion );


        configPantalla.setElementosPintarInterfaz( listaElementos );

        return configPantalla;
    }

    /**
     * Builds the second row: a horizontal row with a single 0.35-wide cell holding the optional
     * external-code field at offset 2400, appended to listaElementos. The caller's call position
     * therefore decides where the row appears.
     */
    private void renderSecondRow(Context contexto, int idAsociadoPantallaForm, LinkedList<ElementoPintarInterfaz> listaElementos) {
        ElementoPintarInterfaz filaHorizontalTipo = new ElementoPintarInterfaz();
        filaHorizontalTipo.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());

        ElementoPintarInterfaz elemPintarPeque_Tipo = new ElementoPintarInterfaz();
        elemPintarPeque_Tipo.initWithComponentes(new LinkedList<ComponenteInterfaz>());

        elemPintarPeque_Tipo.setExpandirElementoAncho(true);
        Float proporcionAnchoGrande = 0.35F;
        elemPintarPeque_Tipo.setNumeroExpansion(proporcionAnchoGrande);
        filaHorizontalTipo.getElementosHorizontales().add(elemPintarPeque_Tipo);


        // Shown only when this preference equals "1"; with the default "0" the field is still part
        // of the layout but hidden.
        String tag_visible_codigo_externo = appContext.area() + "_pre_app_configuracion_campo_" + getCodigoPantalla() + "_mostrar_codigo_externo";
        String visibilidadCodigoExterno = AppPreferenceManager.getValueStringGeneric(contexto, tag_visible_codigo_externo, "0");

        boolean showCodigoExterno = visibilidadCodigoExterno.equals("1");
        ComponenteInterfaz codigoExterno = new ComponenteInterfaz();
        codigoExterno.setIdComponente(idAsociadoPantallaForm + 2400);
        codigoExterno.setTipo(3);
        codigoExterno.setObligatorio(false);
        codigoExterno.setTitulo(contexto.getString(R.string.android_codigo_externo));
        codigoExterno.setVisibleTitulo(true);

        codigoExterno.setNumeroExpansion(proporcionAnchoGrande);
        codigoExterno.setExpandirElementoAncho(true);
        codigoExterno.setVisible( showCodigoExterno );

        elemPintarPeque_Tipo.getComponentesInterfaz().add(codigoExterno);

        listaElementos.add(filaHorizontalTipo);
    }

    @Override
    public DialogListado.SelectedListener getSelecterListenerRowItem(final ComponenteInterfaz componente, final Activity activity, final FormFragment.FormListener formListener, final String idAsociado) {

        final int idAsociadoPantallaForm = getCodigoPantalla();

        final int componenteTipoIdComponente = idAsociadoPantallaForm + 100;

        DialogListado.SelectedListener selectedListener = null;

        if( componente.getIdComponente() == componenteTipoIdComponente ) {
            final LayoutInflater mInflater = (LayoutInflater) activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE);


            // Wraps the activity so painted components can start activities for a result, with
            // results returning to that activity.
            final LanzadorPantallas.ListenerStartActivityForResult listenerLanzaPantalla = new LanzadorPantallas.ListenerStartActivityForResult() {
                @Override
                public void lanza(Intent intent, int TYPE) {
                    activity.startActivityForResult(intent, TYPE);
                }
            };

            selectedListener = new DialogListado.SelectedListener() {
                @Override
                public void onSelected(RowItem rowItem, boolean clear, boolean obligatorio, RowItem otroRowItem) {
                    // Rows from an earlier selection are detected by looking for the first detail
                    // row view at offset 900; if it is not on screen there is nothing to tear
                    // down.
                    boolean pantallaTieneContenedor = (Utils.getViewFromIdComponenteInterfaz(idAsociadoPantallaForm + 900, formListener.getContenedorPrincipal()) != null);
                    final int identificadorAuxiliarLayout = idAsociadoPantallaForm+1100;

                        // All work waits until the form has painted its components, since the view
                        // lookups below need the painted container.
                        if (formListener.hePintadoComponentes()) {

                            // The SGIAPI entries of otroRowItem decide how many rows (900+i) and
                            // values (1000+i) are torn down before the new block is built.
                            if( otroRowItem != null && pantallaTieneContenedor ) {
                                final LinkedList<SgiapiT.SgiapiSimplified> listTipos2 = Database.getSGIAPIRowItem(otroRowItem.getObjetoAsociadoString(), SgiapiT.f.api_api.name() + " ASC", activity);
                                if( listTipos2 != null ) {
                                    for( int i = 0 ; i < listTipos2.size() ; i++ ) {

                                        int identificadorAuxiliar = idAsociadoPantallaForm + 900 + i;
                                        int identificadorAuxiliarValorEspecial = idAsociadoPantallaForm + 1000 + i;

                                        ComponenteInterfaz componenteDetalle = Utils.getComponenteInterfazFromIdComponente(identificadorAuxiliarValorEspecial, formListener.getContenedorPrincipal());

                                        // Answers are set to null, not removed, and only when
                                        // otroRowItem differs from the new selection; reselecting
                                        // the same item keeps them, so they can be carried into
                                        // the rebuilt rows below.
                                        if( componenteDetalle != null && !otroRowItem.equals( rowItem )) {
                                            formListener.getRespuestas().put(componenteDetalle, null);
                                        }

                                        // Configuration entries are deleted in this first pass and
                                        // the matching views in a second pass over the same count.
                                        if( pantallaTieneContenedor )  {
                                            formListener.getConfiguracion().deleteElementoPintarInterfazInterfaz(identificadorAuxiliar, true);
                                        }
                                    }

                                    for( int i = 0 ; i < listTipos2.size() ; i++ ) {

                                        int identificadorAuxiliar = idAsociadoPantallaForm + 900 + i;
                                        if( pantallaTieneContenedor )  {
                                            Utils.deleteIdComponenteInterfaz(identificadorAuxiliar, formListener.getContenedorPrincipal(), true);
                                        }
                                    }
                                }
                            }


                            // Holder for the new detail rows, tagged with offset 1100 so the next
                            // selection can find and remove it; it is wrapped in a ScrollView
                            // before insertion.
                            LinearLayout linearPadre = new LinearLayout(activity);
                            linearPadre.setTag(""+identificadorAuxiliarLayout);
                            linearPadre.setOrientation(LinearLayout.VERTICAL);
                            linearPadre.setLayoutParams( new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

                            View viewFuente = Utils.getViewFromIdComponenteInterfaz(componenteTipoIdComponente, formListener.getContenedorPrincipal() );
                            // posicion is taken before the old holder is removed; that holder was
                            // inserted after the type view, so removing it does not shift this
                            // index. If viewFuente is not a direct child, indexOfChild gives -1
                            // and the new holder goes to index 0.
                            int posicion = formListener.getContenedorPrincipal().indexOfChild(viewFuente);

                            ScrollView scrollView = new ScrollView(activity);
                            scrollView.addView( linearPadre );

                            if( formListener.getContenedorPrincipal() != null  ) {
                                // The tag lookup finds the old LinearLayout, and its parent, the
                                // old ScrollView, is what gets removed, so repeated selections
                                // never stack two holders.
                                View holderAnterior = formListener.getContenedorPrincipal().findViewWithTag(""+identificadorAuxiliarLayout);
                                if( holderAnterior != null && holderAnterior.getParent() instanceof View )
                                    formListener.getContenedorPrincipal().removeView((View) holderAnterior.getParent());
                            }
                            // Inserts directly after the type picker, so the detail rows appear
                            // just below it.
                            formListener.getContenedorPrincipal().addView( scrollView, posicion + 1 );

                            // SGIAPI entries for the new type, sorted by api_api; a null result
                            // leaves the holder inserted but empty.
                            LinkedList<SgiapiT.SgiapiSimplified> listTipos = Database.getSGIAPIRowItem( rowItem.getObjetoAsociadoString(), SgiapiT.f.api_api.name()+" ASC",activity );
                            LinkedList<ElementoPintarInterfaz> listaElementosAux = new LinkedList<>();

                            if( listTipos != null ) {
                                // Once a detail has been added (or the first one is not required), the rest are optional
                                boolean siguientesAmbitosOpcionales = false;
                                for(int i = 0 ; i < listTipos.size() ; i++  ) {
                                    final SgiapiT.SgiapiSimplified africaminuscula = listTipos.get(i);
                                    int identificadorAuxiliar = idAsociadoPantallaForm + 900 + i;
                                    int identificadorAuxiliarValorEspecial = idAsociadoPantallaForm + 1000 + i;

                                    // Each entry is built inside its own try, so an exception for
                                    // one entry is printed and only that row is skipped. For i of
                                    // 100 or more, getComponenteInterfazEspecial returns null, and
                                    // the exception from using that null lands here.
                                    try {

                                        ElementoPintarInterfaz elemento_fila_auxiliar = new ElementoPintarInterfaz();
                                        elemento_fila_auxiliar.setExpandirElementoAncho(true);
                                        elemento_fila_auxiliar.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());

                                        ElementoPintarInterfaz elementoTipoAmbito = new ElementoPintarInterfaz();
                                        elementoTipoAmbito.initWithComponentes(new LinkedList<ComponenteInterfaz>());

                                        elementoTipoAmbito.setExpandirElementoAncho(true);
                                        Float proporcionAnchoPequeña = 0.38F;
                                        elementoTipoAmbito.setNumeroExpansion(proporcionAnchoPequeña);
                                        elemento_fila_auxiliar.getElementosHorizontales().add(elementoTipoAmbito);

                                        // Left cell shows the SGIAPI entry itself as a one-item,
                                        // non-editable picker with zero expansion, using the row
                                        // id 900+i; its datosExtrasCtes holds the entry's
                                        // associated-object string.
                                        ComponenteInterfaz tipoAmbitoAssociado = new ComponenteInterfaz();
                                        tipoAmbitoAssociado.setIdComponente(identificadorAuxiliar);
                                        tipoAmbitoAssociado.setTipo(2);
                                        tipoAmbitoAssociado.setTextoObjetoAsociadoAbajo(false);
                                        tipoAmbitoAssociado.setDatosExtrasCtes(String.valueOf(africaminuscula.toRowItem().getObjetoAsociadoString()));

                                        tipoAmbitoAssociado.setMostrarTextoEnIcono(false);

                                        LinkedList<RowItem> listAmbitos = new LinkedList<RowItem>();
                                        listAmbitos.add(africaminuscula.toRowItem());

                                        tipoAmbitoAssociado.setElementos(listAmbitos);
                                        tipoAmbitoAssociado.setVisibleTitulo(true);
                                        tipoAmbitoAssociado.setTitulo(activity.getString(R.string.android_ambito));

                                        tipoAmbitoAssociado.setObligatorio(false);

                                        tipoAmbitoAssociado.setIconoObjetoAsociado(false);
                                        tipoAmbitoAssociado.setExpandirElementoAlto(true);
                                        tipoAmbitoAssociado.setNumeroExpansion(0f);
                                        tipoAmbitoAssociado.setExpandirElementoAncho(false);
                                        tipoAmbitoAssociado.setEditable(false);
                                        tipoAmbitoAssociado.setAlineacion(Gravity.CENTER | Gravity.TOP);

                                        elementoTipoAmbito.getComponentesInterfaz().add(tipoAmbitoAssociado);

                                        ElementoPintarInterfaz elemDetalle = new ElementoPintarInterfaz();
                                        elemDetalle.initWithComponentes(new LinkedList<ComponenteInterfaz>());

                                        elemDetalle.setExpandirElementoAncho(true);
                                        Float proporcionAnchoGrande = 0.62F;
                                        elemDetalle.setNumeroExpansion(proporcionAnchoGrande);
                                        elemento_fila_auxiliar.getElementosHorizontales().add(elemDetalle);


                                        // Right cell takes a new required type-20 component for id
                                        // 1000+i and fills it with SGIDEI rows for this type and
                                        // entry.
                                        final ComponenteInterfaz detalleTipologia = getComponenteInterfazEspecial(identificadorAuxiliarValorEspecial);
                                        String columnColumnaOrdenacion;

                                        // Sort column preference: "0" sorts by den_dei, while any
                                        // other value, including the default "1", sorts by
                                        // pos_dei.
                                        String columnaOrdenacion = AppPreferenceManager.getValueStringGeneric(activity, appContext.area()+"_pre_app_configuracion_campo_"+ getCodigoPantalla()+ "_orden_tipologia" , "1");

                                        if(  columnaOrdenacion.equals("0")  )
                                            columnColumnaOrdenacion = SgideiT.f.den_dei.name();
                                        else
                                            columnColumnaOrdenacion = SgideiT.f.pos_dei.name();

                                        detalleTipologia.setElementos( Database.getSGIDEIRowItem(rowItem.getObjetoAsociadoString(), africaminuscula.toRowItem().getObjetoAsociadoString(), columnColumnaOrdenacion +" ASC",activity));
                                        detalleTipologia.setTitulo("Detalle " + africaminuscula.den_api);

                                        // This key embeds the literal screen code instead of
                                        // getCodigoPantalla(). With the value "1" and three
                                        // entries, row 0 keeps the required flag from
                                        // getComponenteInterfazEspecial and rows 1 and 2 become
                                        // optional; with any other value all three are optional.
                                        boolean ambitoObligatorio = AppPreferenceManager.getValueStringGeneric(activity, appContext.area()+"_pre_app_configuracion_campo_"+ 60384+ "primer_ambito_obligatorio" , "0").equals("1");

                                        if( !ambitoObligatorio )
                                            siguientesAmbitosOpcionales = true;

                                        if( siguientesAmbitosOpcionales )
                                            detalleTipologia.setObligatorio(false);

                                        // Carries over an answer held under an earlier component
                                        // object for the same id. The map is keyed by
                                        // ComponenteInterfaz, so the value is moved onto the new
                                        // detalleTipologia key and also set as its JSON default,
                                        // so the rebuilt picker shows it. A value nulled above
                                        // moves across as null.
                                        ComponenteInterfaz componenteRespuestas = Utils.getComponenteRespuestas(detalleTipologia.getIdComponente(), formListener.getRespuestas());

                                        if (componenteRespuestas != null) {
                                            Object objRespuesta = formListener.getRespuestas().get(componenteRespuestas);
                                            formListener.getRespuestas().remove(componenteRespuestas);
                                            formListener.getRespuestas().put(detalleTipologia, objRespuesta);

                                            detalleTipologia.setValorDefecto(Utils.getGsonBugCorregido().toJson( formListener.getRespuestas().get(detalleTipologia)));
                                        }

                                        // Multi-selection follows the entry's mul_api flag.
                                        detalleTipologia.setSeleccionMultiple(africaminuscula.mul_api);

                                        elemDetalle.getComponentesInterfaz().add(detalleTipologia);
                                        siguientesAmbitosOpcionales = true;

                                        // Each row goes into the form configuration, so later
                                        // deletes by id can find it, and also into
                                        // listaElementosAux, which alone is painted into the
                                        // holder.
                                        formListener.getConfiguracion().getElementosPintarInterfaz().add(elemento_fila_auxiliar);
                                        listaElementosAux.add(elemento_fila_auxiliar);
                                    }catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }


                            PantallaForm configuracion = formListener.getConfiguracion();
                            // Paints only the new rows into the holder layout, using the
                            // configuration's idAsociado rather than the listener's idAsociado
                            // parameter.
                            ManagerPintar.pintaElementosPintarInterfaz(listaElementosAux, linearPadre, null, activity, configuracion.getIdAsociado(), mInflater, formListener, listenerLanzaPantalla, null);

                        }

                }

                @Override
                public void onUnselected(RowItem rowItem, boolean clear, boolean obligatorio) {
                    boolean pantallaTieneContenedor = (Utils.getViewFromIdComponenteInterfaz(idAsociadoPantallaForm + 900, formListener.getContenedorPrincipal()) != null);

                    if( formListener.hePintadoComponentes() && rowItem != null ) {

                        if(pantallaTieneContenedor ) {
                            final LinkedList<SgiapiT.SgiapiSimplified> listTipos2 = Database.getSGIAPIRowItem(rowItem.getObjetoAsociadoString(), SgiapiT.f.api_api.name() + " ASC", activity);

                            if(listTipos2 != null) {
                                for(int i = 0; i < listTipos2.size(); i++) {
                                    int identificadorAuxiliarValorEspecial = idAsociadoPantallaForm + 1000 + i;

                                    ComponenteInterfaz componenteDetalle = Utils.getComponenteInterfazFromIdComponente(identificadorAuxiliarValorEspecial, formListener.getContenedorPrincipal());

                                    if(componenteDetalle != null) {
                                        formListener.getRespuestas().put(componenteDetalle, null);
                                    }
                                    if(listTipos2.size() > 0) {
                                        if (Utils.deleteIdComponenteInterfaz(idAsociadoPantallaForm + 900 + i, formListener.getContenedorPrincipal(), true)) {
                                            formListener.getConfiguracion().deleteElementoPintarInterfazInterfaz(idAsociadoPantallaForm + 900 + i, true);
                                        }
                                    }
                                }

                            }

                        }


                    }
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
    public ComponenteInterfaz getComponenteInterfazEspecial(Integer idComponente) {
        int idBase = getCodigoPantalla();
        ComponenteInterfaz componente = null;
        if( idComponente >= idBase + 1000 && idComponente <= idBase + 1000 + 99  ) {
            componente = new ComponenteInterfaz();
            componente.setIdComponente(idComponente);
            componente.setTipo(20);
            componente.setVisibleTitulo(true);
            componente.setTextoObjetoAsociadoAbajo(false);
            componente.setObligatorio(true);
        }

        return componente;
    }

    @Override
    public Calendar getValorInicialFecha(ComponenteInterfaz componente, Context contexto) {
        Calendar fechaDefecto = null;
        int idComponente = getCodigoPantalla() +  300;

        if( componente.getIdComponente() == idComponente )
            fechaDefecto = Calendar.getInstance() ;

        return fechaDefecto;
    }

    @Override
    public Integer getIdComponenteIdentificador() {
        Integer idComponente = getCodigoPantalla() + 500;
        return idComponente;
    }

    @Override
    public TypeLocalizacion.AddressListener getAddressListener(final Activity activity, final FormFragment.FormListener formListener, String idAsociado) {
        final int codigoComponenteDirPostal = getCodigoPantalla() + 600;
        formListener.getComponenteInterfaz(codigoComponenteDirPostal);

        return new TypeLocalizacion.AddressListener() {
            @Override
            public void onAddressResolved(Address direccion, ComponenteInterfaz componenteInterfaz) {

            }

            @Override
            public void onAddressResolvedString(String direccion, ComponenteInterfaz componenteInterfaz) {
                formListener.refrescaComponente(direccion, codigoComponenteDirPostal, null, null, null);
            }
        };
    }

    @Override
    public String getTitulo(Context contexto) {
        return "Incidencia";
    }

}
