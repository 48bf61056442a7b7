/*
 * Defines a form screen for recording or editing an incident: it builds the field layout, prefills
 * answers when editing, wires the selection listeners that cascade between fields, and lists the
 * tables to insert, delete and sync. getPantallaForm lays out rows of ComponenteInterfaz items
 * whose ids are the screen code plus fixed offsets, and every other method finds fields by those
 * same offsets, so an offset changed in one place must be changed everywhere. The building flag
 * read through AppPreferenceManager switches between a centre, block, plant and room chain and a
 * postal address plus GPS location. At run time the incident type inserts detail rows, and each of
 * centre, block and plant refills the next level's list.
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
import com.example.admincliente.biblsinterface.tables.CtpblqT;
import com.example.admincliente.biblsinterface.tables.CtpcenGenericaT;
import com.example.admincliente.biblsinterface.tables.CtpestT;
import com.example.admincliente.biblsinterface.tables.CtpplaT;
import com.example.admincliente.biblsinterface.tables.SgiapiT;
import com.example.admincliente.biblsinterface.tables.SgideiT;
import com.example.admincliente.biblsinterface.tables.SgieinT;
import com.example.admincliente.biblsinterface.tables.SgiequT;
import com.example.admincliente.biblsinterface.tables.SgigriT;
import com.example.admincliente.biblsinterface.tables.SgiincT;
import com.example.admincliente.biblsinterface.tables.SgiindT;
import com.example.admincliente.biblsinterface.tables.SgiobjT;
import com.example.admincliente.biblsinterface.tables.SgipriT;
import com.example.admincliente.biblsinterface.tables.SgirieT;
import com.example.admincliente.biblsinterface.tables.SgiteiT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.Adapter.AdapterDialogGridViewActivity;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaEliminar;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaFotosTodoPrincipalVF;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaSpinnerGridview;
import es.elvano.mediambiante.generica.ClasesModel.RowItemExtras;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ComponentView.TypeLocalizacion;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Dialog.DialogListado;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.MyApp;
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
import java.util.Map;

/**
 * Component ids are the screen code plus an offset: 100 type, 200 location, 300 date, 400
 * observations, 600 postal address, 700 photos, 800 priority, 900+i detail titles, 1000+i detail
 * fields, 1100 detail container tag, 1200 read-only team, 1300 state, 1400 centre, 2000 block,
 * 2100 plant, 2200 room, 2300 editable team, 2400 external code, 7200 element count and 7300
 * requested by.
 */
public class PantallaFormularioNuevaIncidencia extends PantallaFormulario {
    private static final String TAG = "PantallaFormularioNueva";

    /**
     * Passes 60328 as the screen code; the preference keys that contain 60328 and the literal
     * answer keys in getRespuestasEdicion only line up with the component ids while this value is
     * used.
     */
    public PantallaFormularioNuevaIncidencia(){
        super(60328);
    }

    /**
     * The same cached icon is returned for every record, because idRegistro is not used.
     */
    @Override
    public String getIconoNombre(Context context, String idRegistro) {
        return Database.nombreIconoCache(20184,context);
    }

    /**
     * Returns the constant 8 for every form, whatever record is open.
     */
    @Override
    public Integer getRowItemType2ComponenteIzqChangeForm() {
        return 8;
    }

    /**
     * Each of the five tables is bound to the record id, so an incident is uploaded together with
     * its photos, details, state records and rooms; eliminarPrivado returns the same five tables
     * in the same order, so keep both lists aligned.
     */
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String idRegistro) {
        ArrayList<TablaEditor> tables = new ArrayList<>();
        tables.add(new TablaEditor(SgiincT.Companion.getInstance(idRegistro), 0));
        tables.add(new TablaEditor(SgiobjT.Companion.getInstance(idRegistro), 0));
        tables.add(new TablaEditor(SgiindT.Companion.getInstance(idRegistro), 0));
        tables.add(new TablaEditor(SgieinT.Companion.getInstance(idRegistro), 0));
        tables.add(new TablaEditor(SgirieT.Companion.getInstance(idRegistro), 0));
        return tables;
    }

    /**
     * Insertion is delegated to Database.insertSGIINC with the answers keyed by component; the
     * associated id is first reduced through RowItemType2.extractIdAsociado, and the screen code
     * is passed as the literal 60328 rather than through getCodigoPantalla().
     */
    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas, Activity context, String idRegistro, String idAsociado) throws ExcepcionParametroIncorrecto {
        return Database.insertSGIINC(pantallaForm,respuestas,context,idRegistro, RowItemType2.extractIdAsociado(idAsociado),60328);
    }

    /**
     * paramAccion is not used; the work is done by the three-argument builder below.
     */
    @Override
    public PantallaForm getPantallaForm(Context context,String idRegistro, LinkedList<IdentificadorValor> paramAccion, ParamAccionAbrirPantallaForm dato) {
        return getPantallaForm(context,idRegistro,dato);
    }

    /**
     * Builds the form top to bottom, and elementos is painted in list order, so the position of
     * each add decides where a row appears. A null idRegistro means a new incident; a non-null one
     * adds the stored type's detail rows and, when a state record exists, read-only team,
     * requested-by and state fields. dato may be null and is only read for the map's address hint.
     */
    public PantallaForm getPantallaForm(Context context,String idRegistro, ParamAccionAbrirPantallaForm dato){
        LinkedList<ElementoPintarInterfaz> elementos;
        Integer id;
        // Read once here; this one value gates the building fields, the postal address visibility
        // and the GPS field, so those three stay consistent within one build.
        Boolean incidencias_edificios = AppPreferenceManager.isIncidenciasEdificios(context);
        id = getCodigoPantalla();

        //Tipo Asociado a la PantallaForm
        PantallaForm form;
        // The form carries a fresh screen instance for this code from Pantalla.newInstance; the
        // location field later asks that instance for its map layers.
        form= new PantallaForm((PantallaFormulario) Pantalla.newInstance(id));

        form.setPieFCC(true);

        //Textos Titulo y Enviar
        form.setTitulo(context.getString(R.string.android_nueva_incidencia));
        form.setIconTitle(Utils.nombreIconoCache(20184, context));
        form.setIconEnviar(Database.nombreIconoCache(20053, context));

        elementos = new LinkedList<>();

        // Fila de Fecha - Prioridad
        ElementoPintarInterfaz filaFecha = new ElementoPintarInterfaz();
        filaFecha.setExpandirElementoAncho(true);
        filaFecha.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementos.add(filaFecha);

        //Componente Fecha
        ElementoPintarInterfaz elementoFecha = new ElementoPintarInterfaz();
        elementoFecha.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoFecha.setExpandirElementoAncho(true);
        elementoFecha.setNumeroExpansion(0.35f);
        filaFecha.getElementosHorizontales().add(elementoFecha);

        ComponenteInterfaz componenteFecha = new ComponenteInterfaz();
        componenteFecha.setIdComponente(id + 300);
        // The date field is mandatory but not editable; getValorInicialFecha supplies the current
        // time for this id (code plus 300), and getRespuestasEdicion replaces it with dat_inc when
        // editing.
        componenteFecha.setTipo(5);
        componenteFecha.setTitulo(context.getString(R.string.android_fecha_hora));
        componenteFecha.setObligatorio(true);
        componenteFecha.setSpeak(false);
        componenteFecha.setEditable(false);
        componenteFecha.setVisible(true);
        componenteFecha.setNumeroExpansion(0.35f);
        componenteFecha.setExpandirElementoAncho(true);
        elementoFecha.getComponentesInterfaz().add(componenteFecha);

        //Componente Prioridad
        ElementoPintarInterfaz elementoPrioridad = new ElementoPintarInterfaz();
        elementoPrioridad.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPrioridad.setExpandirElementoAncho(true);
        elementoPrioridad.setExpandirElementoAlto(true);
        elementoPrioridad.setNumeroExpansion(0.65f);
        filaFecha.getElementosHorizontales().add(elementoPrioridad);

        ComponenteInterfaz componentePrioridad = new ComponenteInterfaz();
        componentePrioridad.setIdComponente(id + 800);
        componentePrioridad.setTipo(1);
        // Priority options come sorted by den_pri ascending; getRespuestasEdicion preselects the
        // stored pri_inc under key 61128, which is 60328 plus 800.
        componentePrioridad.setElementos(Database.getSGIPRIRowItemUse(SgipriT.f.den_pri.name()+" ASC", context));
        componentePrioridad.setVisibleTitulo(true);
        componentePrioridad.setTextoObjetoAsociadoAbajo(false);
        componentePrioridad.setTitulo("Prioridad");
        componentePrioridad.setObligatorio(false);
        componentePrioridad.setNumeroExpansion(0.65f);
        componentePrioridad.setExpandirElementoAncho(true);
        componentePrioridad.setExpandirElementoAlto(true);
        elementoPrioridad.getComponentesInterfaz().add(componentePrioridad);

        // The external-code row is placed right after the date row and before any building fields.
        renderSecondRow(context, id, elementos);

        //Si esta activo el flag de edificios se añaden los campos correspondientes
        if (incidencias_edificios){
            //Componente centro
            ElementoPintarInterfaz elementoCentro = new ElementoPintarInterfaz();
            elementoCentro.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementos.add(elementoCentro);

            ComponenteInterfaz componenteCentro = new ComponenteInterfaz();
            componenteCentro.setIdComponente(id + 1400);
            componenteCentro.setTipo(1);

            // Centre options are sorted by den_cen; when exactly one centre exists it is
            // serialised to JSON and set as the default so it appears preselected. With zero or
            // several centres, or a null list, no default is set and the user must choose, since
            // the field is mandatory.
            LinkedList<RowItem> ctpCenRowItem = Database.getCTPCENRowItemUse(CtpcenGenericaT.Columnas.den_cen.name() + " ASC", context);
            if (ctpCenRowItem != null && ctpCenRowItem.size() == 1) {
                componenteCentro.setValorDefecto(Utils.getGsonBugCorregido().toJson(ctpCenRowItem.get(0)));
            }

            componenteCentro.setElementos(ctpCenRowItem);
            componenteCentro.setVisibleTitulo(true);
            componenteCentro.setTitulo(context.getString(R.string.android_centro));
            componenteCentro.setObligatorio(true);
            elementoCentro.getComponentesInterfaz().add(componenteCentro);

            ElementoPintarInterfaz filaBlqPlt = new ElementoPintarInterfaz();
            filaBlqPlt.setExpandirElementoAncho(true);
            filaBlqPlt.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
            elementos.add(filaBlqPlt);
            //Componente Bloque
            ElementoPintarInterfaz elementoBloque = new ElementoPintarInterfaz();
            elementoBloque.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementoBloque.setExpandirElementoAncho(true);
            elementoBloque.setNumeroExpansion(0.5f);
            filaBlqPlt.getElementosHorizontales().add(elementoBloque);

            // Block and plant start with empty option lists; the centre listener (code plus 1400)
            // fills the block list and the block listener (code plus 2000) fills the plant list
            // once a parent is chosen.
            ComponenteInterfaz componenteBloque = new ComponenteInterfaz();
            componenteBloque.setIdComponente(id + 2000);
            componenteBloque.setTipo(1);
            componenteBloque.setElementos(new LinkedList<RowItem>());
            componenteBloque.setVisibleTitulo(true);
            componenteBloque.setTitulo("Bloque");
            componenteBloque.setObligatorio(true);
            componenteBloque.setNumeroExpansion(0.5f);
            componenteBloque.setExpandirElementoAncho(true);
            componenteBloque.setVisible(true);
            elementoBloque.getComponentesInterfaz().add(componenteBloque);

            //Componente Planta
            ElementoPintarInterfaz elementoPlanta = new ElementoPintarInterfaz();
            elementoPlanta.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementoPlanta.setExpandirElementoAncho(true);
            elementoPlanta.setExpandirElementoAlto(true);
            elementoPlanta.setNumeroExpansion(0.5f);
            filaBlqPlt.getElementosHorizontales().add(elementoPlanta);

            ComponenteInterfaz componentePlanta = new ComponenteInterfaz();
            componentePlanta.setIdComponente(id + 2100);
            componentePlanta.setTipo(1);
            componentePlanta.setElementos(new LinkedList<RowItem>());
            componentePlanta.setVisibleTitulo(true);
            componentePlanta.setTitulo("Planta");
            componentePlanta.setObligatorio(true);
            componentePlanta.setNumeroExpansion(0.5f);
            componentePlanta.setVisible(true);
            componentePlanta.setExpandirElementoAncho(true);
            elementoPlanta.getComponentesInterfaz().add(componentePlanta);

            ElementoPintarInterfaz filaEstancia = new ElementoPintarInterfaz();
            filaEstancia.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementos.add(filaEstancia);

            // The room field is a type 10 field with no options here; the plant listener (code
            // plus 2100) fills it, and its answer is a RespuestaSpinnerGridview mapping each room
            // to its extras.
            ComponenteInterfaz componenteEstancia = new ComponenteInterfaz();
            componenteEstancia.setIdComponente(id + 2200);
            componenteEstancia.setTipo(10);
            componenteEstancia.setVisibleTitulo(true);
            componenteEstancia.setTextoObjetoAsociadoAbajo(false);
            componenteEstancia.setObligatorio(true);
            componenteEstancia.setTitulo("Estancia");
            componenteEstancia.setSeleccionMultiple(false);
            filaEstancia.getComponentesInterfaz().add(componenteEstancia);
        }

        //Comienzo Componentes
        ElementoPintarInterfaz elemento;
        ComponenteInterfaz componente;

        //Componente Tipo de Incidencia
        elemento = new ElementoPintarInterfaz();
        elemento.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementos.add(elemento);

        // Incident type options are sorted by den_gri; the listener for this id inserts the detail
        // rows for the chosen type, so changing it rebuilds every row between code plus 900 and
        // code plus 1099.
        componente = new ComponenteInterfaz();
        componente.setIdComponente(id + 100);
        componente.setTipo(2);
        componente.setElementos(Database.getSGIGRIRowItemUse(SgigriT.f.den_gri.name()+" ASC",context));
        componente.setVisibleTitulo(true);
        componente.setTitulo("Tipo Incidencia");
        componente.setObligatorio(true);
        componente.setSeleccionMultiple(false);
        elemento.getComponentesInterfaz().add(componente);

        // Editing only: the stored incident's type (tin_inc) decides which detail rows are
        // prebuilt, using the same ids the type listener would use, so the answers
        // getRespuestasEdicion stores under 61328 + i have fields to land in.
        if (idRegistro != null) {
            ////Comienzo Continuaciones
            LinkedList<ElementoPintarInterfaz> listaNuevosElementos = new LinkedList<>();
            SgiincT.SgiincSimpli sgiincSimpli = Database.getSgiincById(idRegistro, context);
            LinkedList<SgiapiT.SgiapiSimplified> sgiapiChildrens = Database.getSGIAPIRowItem(sgiincSimpli.tin_inc,SgiapiT.f.api_api.name()+" ASC",context);
            if(sgiapiChildrens != null){
                for (int i = 0; i< sgiapiChildrens.size(); i++) {
                    ElementoPintarInterfaz elementoContinuacionControlada;
                    SgiapiT.SgiapiSimplified sgiapiFather = sgiapiChildrens.get(i);
                    // Scope i gets a title id of code+900+i and a detail id of code+1000+i; with
                    // code 60328 and i = 2 that is 61230 and 61330. getComponenteInterfazEspecial
                    // only builds ids up to code+1099, so from i = 100 it returns null,
                    // setElementos throws, and the catch skips that row.
                    Integer posComponenteTitulo = id + 900 + i;
                    Integer posComponenteCheckId = id + 1000 + i;
                    try {
                        elementoContinuacionControlada = new ElementoPintarInterfaz(); //Fila Contenedora de cada elemento
                        elementoContinuacionControlada.setExpandirElementoAncho(true);
                        elementoContinuacionControlada.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());

                        ElementoPintarInterfaz elementoTituloContinuacion = new ElementoPintarInterfaz(); //Fila que contendra el elemento de texto con la sentencia auto generada
                        elementoTituloContinuacion.initWithComponentes(new LinkedList<ComponenteInterfaz>());
                        elementoTituloContinuacion.setExpandirElementoAncho(true);
                        // Title and detail share each row 38/62; the title is a non-editable type
                        // 20 field whose only element is the scope row, with the scope code also
                        // kept in datosExtrasCtes.
                        elementoTituloContinuacion.setNumeroExpansion(0.38f);
                        elementoContinuacionControlada.getElementosHorizontales().add(elementoTituloContinuacion);

                        ComponenteInterfaz componenteStringControlado = new ComponenteInterfaz(); //Crea el componente de texto con la sentencia auto generada
                        componenteStringControlado.setIdComponente(posComponenteTitulo);
                        componenteStringControlado.setTipo(20);
                        componenteStringControlado.setTextoObjetoAsociadoAbajo(false);
                        componenteStringControlado.setDatosExtrasCtes(String.valueOf(sgiapiFather.toRowItem().getObjetoAsociadoString()));
                        componenteStringControlado.setMostrarTextoEnIcono(false);
                        LinkedList<RowItem> sgiapiRowItemSimplified = new LinkedList<RowItem>();
                        sgiapiRowItemSimplified.add(sgiapiFather.toRowItem());
                        componenteStringControlado.setElementos(sgiapiRowItemSimplified);
                        componenteStringControlado.setVisibleTitulo(true);
                        componenteStringControlado.setTitulo(context.getString(R.string.android_ambito));
                        componenteStringControlado.setObligatorio(false);
                        componenteStringControlado.setIconoObjetoAsociado(false);
                        componenteStringControlado.setAlineacion(Gravity.TOP);
                        componenteStringControlado.setExpandirElementoAlto(true);
                        componenteStringControlado.setNumeroExpansion(0.0f);
                        componenteStringControlado.setExpandirElementoAncho(false);
                        componenteStringControlado.setEditable(false);
                        elementoTituloContinuacion.getComponentesInterfaz().add(componenteStringControlado);

                        ElementoPintarInterfaz elementoAutoTipologia = new ElementoPintarInterfaz(); //Fila que contendra el elemento de autoposicion
                        elementoAutoTipologia.initWithComponentes(new LinkedList<ComponenteInterfaz>());
                        elementoAutoTipologia.setExpandirElementoAncho(true);
                        elementoAutoTipologia.setNumeroExpansion(0.62f);

                        elementoContinuacionControlada.getElementosHorizontales().add(elementoAutoTipologia);
                        //tipologia
                        ComponenteInterfaz componenteTipologia = getComponenteInterfazEspecial(posComponenteCheckId);
                        // Detail options are those of this type and scope, here always sorted by
                        // den_dei, whereas the type listener chooses den_dei or pos_dei from a
                        // preference. The title is "Detalle " plus the scope name, and mul_api
                        // decides whether several details may be chosen.
                        componenteTipologia.setElementos(Database.getSGIDEIRowItem(sgiincSimpli.tin_inc, sgiapiFather.toRowItem().getObjetoAsociadoString(), SgideiT.f.den_dei.name() + " ASC", context));
                        componenteTipologia.setTitulo("Detalle " +sgiapiFather.den_api);
                        componenteTipologia.setSeleccionMultiple(sgiapiFather.mul_api);
                        elementoAutoTipologia.getComponentesInterfaz().add(componenteTipologia);
                        listaNuevosElementos.add(elementoContinuacionControlada);
                    } catch (Exception e) {
                        continue;
                    }
                }
            }
            elementos.addAll(listaNuevosElementos);
            ////Fin Continuaciones
        }

        //Componente Numero de elementos
        elemento = new ElementoPintarInterfaz();
        elemento.setExpandirElementoAncho(true);
        elemento.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementos.add(elemento);

        ElementoPintarInterfaz elementoEquipo = new ElementoPintarInterfaz();
        elementoEquipo.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoEquipo.setExpandirElementoAncho(true);
        elementoEquipo.setNumeroExpansion(0.65f);
        elemento.getElementosHorizontales().add(elementoEquipo);

        // The count field is shown only when this preference stores "1"; the default "0" hides it.
        // The key hard-codes 60328 instead of using getCodigoPantalla().
        Boolean ocultarElementos = AppPreferenceManager.getValueStringGeneric(context,appContext.area() + "_pre_app_configuracion_campo_60328_elementos","0").equals("1");

        componente = new ComponenteInterfaz();
        componente.setIdComponente(id + 7200);
        componente.setTipo(6);
        componente.setTitulo(context.getString(R.string.android_incidencias_elements_number));
        componente.setObligatorio(false);
        componente.setNumeroExpansion(0.65f);
        componente.setExpandirElementoAncho(true);
        // Numeric input with one decimal place and hint 0.0, edited in a large text box;
        // getRespuestasEdicion prefills it from nel_inc only when that is non-zero.
        componente.setNumeroDecimales(1);
        componente.setHint("0.0");
        componente.setTypeInputText(6);
        componente.setSpeak(false);
        componente.setVisible(ocultarElementos);
        componente.setEditarEnGrande(true);
        componente.setTamanioTexto(20f);
        componente.setEditable(true);
        elementoEquipo.getComponentesInterfaz().add(componente);

        // Editing: the latest state record of the incident drives the team, requested-by and state
        // fields. When no such record exists none of these rows is added for an existing incident,
        // because the new-incident block further down only runs when idRegistro is null.
        if(idRegistro != null){
            SgieinT.sgiein sgieinIncidencia = Database.getUltimoSGIEINIncidencia(idRegistro,context);

            if(sgieinIncidencia != null){

                ElementoPintarInterfaz filaEquipoDNI = new ElementoPintarInterfaz();
                filaEquipoDNI.setExpandirElementoAncho(true);
                filaEquipoDNI.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
                elementos.add(filaEquipoDNI);

                //Componente Equipo
                ElementoPintarInterfaz elementoEquipoNuevo = new ElementoPintarInterfaz();
                elementoEquipoNuevo.initWithComponentes(new LinkedList<ComponenteInterfaz>());
                elementoEquipoNuevo.setExpandirElementoAncho(true);
                elementoEquipoNuevo.setExpandirElementoAlto(true);
                elementoEquipoNuevo.setNumeroExpansion(0.5f);
                filaEquipoDNI.getElementosHorizontales().add(elementoEquipoNuevo);

                componente = new ComponenteInterfaz();
                componente.setIdComponente(id + 1200);
                componente.setTipo(1);
                // The team is read-only here: its only option and its default are the record's
                // team (equ_ein), serialised to JSON. Its id, code plus 1200, is also the key
                // under which getPreferencias files the default team preference.
                RowItem equProfileRowItemRes = Database.getSGIEQUByIdRowItem(sgieinIncidencia.equ_ein, SgiequT.ColumnEqu.den_equ.name() + " ASC", context);
                LinkedList<RowItem> equProfileRowItem = new LinkedList<RowItem>();
                equProfileRowItem.add(equProfileRowItemRes);
                componente.setElementos(equProfileRowItem);
                componente.setVisibleTitulo(true);
                componente.setTextoObjetoAsociadoAbajo(false);
                componente.setVisible(true);
                componente.setTitulo("Equipo");
                componente.setEditable(false);
                componente.setObligatorio(false);
                componente.setNumeroExpansion(0.5f);
                componente.setValorDefecto(Utils.getGsonBugCorregido().toJson(equProfileRowItemRes));
                componente.setExpandirElementoAncho(true);
                componente.setExpandirElementoAlto(true);
                elementoEquipoNuevo.getComponentesInterfaz().add(componente);

                //Componente Solicitado por
                ElementoPintarInterfaz elementoEquipoDNI = new ElementoPintarInterfaz();
                elementoEquipoDNI.initWithComponentes(new LinkedList<ComponenteInterfaz>());
                elementoEquipoDNI.setExpandirElementoAncho(true);
                elementoEquipoDNI.setExpandirElementoAlto(true);
                elementoEquipoDNI.setNumeroExpansion(0.65f);
                filaEquipoDNI.getElementosHorizontales().add(elementoEquipoDNI);

                // Requested-by keeps code plus 7300 as in the new-incident branch, so
                // getRespuestasEdicion's ior_inc under key 67628 (60328 plus 7300) fills it; the
                // team row is loaded a second time as its only element.
                componente = new ComponenteInterfaz();
                componente.setIdComponente(id + 7300);
                componente.setTipo(3);
                RowItem equProfileRowItem1 = Database.getSGIEQUByIdRowItem(sgieinIncidencia.equ_ein, SgiequT.ColumnEqu.den_equ.name() + " ASC", context);
                LinkedList<RowItem> equProfileRowItem2 = new LinkedList<RowItem>();
                equProfileRowItem2.add(equProfileRowItem1);
                componente.setElementos(equProfileRowItem2);
                componente.setObligatorio(false);
                componente.setTitulo(context.getString(R.string.android_requested_by));
                componente.setVisibleTitulo(true);
                componente.setNumeroExpansion(0.65f);                componente.setExpandirElementoAncho(true);
                componente.setVisible(true);
                elementoEquipoDNI.getComponentesInterfaz().add(componente);
                //Fin nuevo equipo

                //Segunda fila
                ElementoPintarInterfaz segundaFila = new ElementoPintarInterfaz();
                segundaFila.setExpandirElementoAncho(true);
                segundaFila.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
                elementos.add(segundaFila);

                //Componente Estado
                ElementoPintarInterfaz elementoEstado = new ElementoPintarInterfaz();
                elementoEstado.initWithComponentes(new LinkedList<ComponenteInterfaz>());
                elementoEstado.setExpandirElementoAncho(true);
                elementoEstado.setNumeroExpansion(0.5f);
                segundaFila.getElementosHorizontales().add(elementoEstado);

                // State is fixed to the state type (tei_ein) of the latest state record and shown
                // read-only with that row as its default.
                componente = new ComponenteInterfaz();
                componente.setIdComponente(id + 1300);
                componente.setTipo(1);
                RowItem tipoEstIncRowItemRes = Database.getSGITEIByIdRowItemUse(sgieinIncidencia.tei_ein,SgiteiT.f.den_tei.name() + " ASC",context);
                LinkedList<RowItem> tipoEstIncRowItem = new LinkedList<RowItem>();
                tipoEstIncRowItem.add(tipoEstIncRowItemRes);
                componente.setVisibleTitulo(true);
                componente.setTextoObjetoAsociadoAbajo(false);
                componente.setVisible(true);
                componente.setEditable(false);
                componente.setTitulo("Estado");
                componente.setObligatorio(false);
                componente.setNumeroExpansion(0.5f);
                componente.setValorDefecto(Utils.getGsonBugCorregido().toJson(tipoEstIncRowItemRes));
                componente.setExpandirElementoAncho(true);
                componente.setExpandirElementoAlto(true);
                elementoEstado.getComponentesInterfaz().add(componente);
            }
        }

        // New incident: an editable team list sorted by den_equ descending, with id code plus 2300
        // rather than the 1200 used when editing.
        if(idRegistro == null){
            ElementoPintarInterfaz filaEquipoDNI = new ElementoPintarInterfaz();
            filaEquipoDNI.setExpandirElementoAncho(true);
            filaEquipoDNI.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
            elementos.add(filaEquipoDNI);

            //Componente Equipo
            ElementoPintarInterfaz elementoEquipoNuevo = new ElementoPintarInterfaz();
            elementoEquipoNuevo.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementoEquipoNuevo.setExpandirElementoAncho(true);
            elementoEquipoNuevo.setExpandirElementoAlto(true);
            elementoEquipoNuevo.setNumeroExpansion(0.35f);
            filaEquipoDNI.getElementosHorizontales().add(elementoEquipoNuevo);

            componente = new ComponenteInterfaz();
            componente.setIdComponente(id + 2300);
            componente.setTipo(1);
            // The team with code "000" becomes the default when it exists; when the lookup returns
            // null the field has no default.
            LinkedList<RowItem> sgiRowItem = Database.getSGIEQURowItem(SgiequT.ColumnEqu.den_equ.name() + " DESC",context);
            RowItem defaultRowItem = Database.getSGIEQUByIdRowItem("000",null,context);
            componente.setElementos(sgiRowItem);
            componente.setVisibleTitulo(true);

            componente.setVisible(true);
            componente.setTextoObjetoAsociadoAbajo(false);
            componente.setTitulo("Equipo");
            componente.setEditable(true);
            componente.setObligatorio(false);
            componente.setNumeroExpansion(0.35f);
            componente.setExpandirElementoAncho(true);
            if (defaultRowItem != null){
                componente.setValorDefecto(Utils.getGsonBugCorregido().toJson(defaultRowItem));
            }

            componente.setExpandirElementoAlto(true);
            elementoEquipoNuevo.getComponentesInterfaz().add(componente);

            //Componente Solicitado por
            ElementoPintarInterfaz elementoEquipoDNI = new ElementoPintarInterfaz();
            elementoEquipoDNI.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementoEquipoDNI.setExpandirElementoAncho(true);
            elementoEquipoDNI.setExpandirElementoAlto(true);
            elementoEquipoDNI.setNumeroExpansion(0.65f);
            filaEquipoDNI.getElementosHorizontales().add(elementoEquipoDNI);

            // Requested-by is shown only when this preference stores "1"; unlike the other keys,
            // this one is built from getCodigoPantalla() rather than a literal.
            Boolean codigoExternoEquipoDni = AppPreferenceManager.getValueStringGeneric(context, appContext.area() + "_pre_app_configuracion_campo_" + getCodigoPantalla() + "mostrar_solicitado_por", "0").equals("1");

            componente = new ComponenteInterfaz();
            componente.setIdComponente(id + 7300);
            componente.setTipo(3);
            componente.setObligatorio(false);
            componente.setTitulo(context.getString(R.string.android_requested_by));
            componente.setVisibleTitulo(true);
            componente.setNumeroExpansion(0.65f);
            componente.setExpandirElementoAncho(true);
            componente.setVisible(codigoExternoEquipoDni);
            elementoEquipoDNI.getComponentesInterfaz().add(componente);
        }
        //Componente Observaciones
        elemento = new ElementoPintarInterfaz();
        elemento.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementos.add(elemento);

        componente = new ComponenteInterfaz();
        componente.setIdComponente(id + 400);
        componente.setTipo(3);
        componente.setTitulo(context.getString(R.string.android_observaciones));
        componente.setObligatorio(false);
        componente.setSpeak(true);
        componente.setIconMicrofono(Database.nombreIconoCache(20055, context));
        elemento.getComponentesInterfaz().add(componente);

        //Componente Fotos
        componente = new ComponenteInterfaz();
        componente.setIdComponente(id + 700);
        componente.setTipo(15);
        componente.setExpandirElementoAncho(true);
        componente.setTitulo(context.getString(R.string.android_imagen));
        componente.setObligatorio(false);
        componente.setIconCenter(new MiIconoFoto(Database.nombreIconoCache(20132, context),1, true,true, true));
        LinkedList<MiIconoFoto> icons = new LinkedList<>();
        icons.add(new MiIconoFoto(Database.nombreIconoCache(20131, context),1, true,true, true));
        icons.add(new MiIconoFoto(Database.nombreIconoCache(20058, context),2, true,true, true));
        icons.add(new MiIconoFoto(Database.nombreIconoCache(20057, context),8, true,true, true));
        componente.setFilaIconos(icons);

        elemento.getComponentesInterfaz().add(componente);

        //Componente Direccion Postal
        componente = new ComponenteInterfaz();
        // The postal address (code plus 600) is hidden in building mode; getAddressListener writes
        // resolved addresses into it and getRespuestasEdicion fills it from via_inc.
        componente.setIdComponente(id + 600);
        componente.setTipo(6);
        componente.setTitulo(context.getString(R.string.android_direccion_postal));
        componente.setObligatorio(false);
        if (!incidencias_edificios){
            componente.setVisible(true);
        }else {
            componente.setVisible(false);
        }
        componente.setSpeak(false);
        componente.setTamanioTexto(14f);
        componente.setIconMicrofono(Database.nombreIconoCache(20055, context));
        elemento.getComponentesInterfaz().add(componente);

        //Componente Localización Gps (si no están activas las incidencias en edificios)
        if (!incidencias_edificios){
            elemento = new ElementoPintarInterfaz();
            elemento.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementos.add(elemento);

            componente = new ComponenteInterfaz();
            componente.setIdComponente(id + 200);
            componente.setTipo(7);
            componente.setTitulo(context.getString(R.string.android_localizacion));
            componente.setVisible(true);
            componente.setObligatorio(true);
            componente.setExpandirElementoAlto(true);
            componente.setVerMapa(true);
            componente.setVerDireccion(true);
            // dato is optional; when present, its address remainder is passed on for opening the
            // map.
            if(dato!=null){
                componente.setRestoDireccionAbrirMapa(dato.getRestoDireccionAbrirMapa());
            }
            // Map layers are taken from the screen instance held by this form, built when the form
            // was created.
            componente.setPosiblesCapas(form.getPantallaFormulario().getPosiblesCapas(context));
            componente.setAccionPincharEnMapa(2);
            elemento.getComponentesInterfaz().add(componente);
        }

        //insertamos los elementos de interfaz a pintar en la pantalla de la aplicación
        form.setElementosPintarInterfaz(elementos);
        return form;
    }

    /**
     * Adds one row holding only the external-code text field (code plus 2400) at a 0.35 weight; it
     * is visible when the _mostrar_codigo_externo preference stores "1". getRespuestasEdicion
     * fills it from cex_inc unless that value is "0".
     */
    private void renderSecondRow(Context context, Integer id, LinkedList<ElementoPintarInterfaz> elementos) {
        ComponenteInterfaz componente;
        //Fila del codigo externo
        ElementoPintarInterfaz filaCodigoExterno = new ElementoPintarInterfaz();
        filaCodigoExterno.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());

        //Componente Codigo externo
        ElementoPintarInterfaz elementoCodigoExterno1 = new ElementoPintarInterfaz();
        elementoCodigoExterno1.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoCodigoExterno1.setExpandirElementoAncho(true);
        elementoCodigoExterno1.setNumeroExpansion(0.35f);
        filaCodigoExterno.getElementosHorizontales().add(elementoCodigoExterno1);

        Boolean codigoExternoMostrar = AppPreferenceManager.getValueStringGeneric(context, appContext.area() + "_pre_app_configuracion_campo_" + getCodigoPantalla() + "_mostrar_codigo_externo", "0").equals("1");
        componente = new ComponenteInterfaz();
        componente.setIdComponente(id + 2400);
        componente.setTipo(3);
        componente.setObligatorio(false);
        componente.setTitulo(context.getString(R.string.android_codigo_externo));
        componente.setVisibleTitulo(true);
        componente.setNumeroExpansion(0.35f);
        componente.setExpandirElementoAncho(true);
        componente.setVisible(codigoExternoMostrar);
        elementoCodigoExterno1.getComponentesInterfaz().add(componente);
        //fin codigo externo
        elementos.add(filaCodigoExterno);
    }

    /**
     * Returns a single preference, the default team, keyed by code plus 1200. Option labels are
     * team titles and the values their codes, taken in the same order from the list sorted by
     * den_equ descending; if that list is null both arrays stay empty. The stored key hard-codes
     * 60328 and the default value is "-1".
     */
    @Override
    public HashMap<Integer, LinkedList<CampoPreferencias>> getPreferencias(Context context) {
        Integer id;
        id = getCodigoPantalla();
        HashMap<Integer, LinkedList<CampoPreferencias>> listaPreferencias = new HashMap<Integer, LinkedList<CampoPreferencias>>();
        CampoPreferencias campo;
        LinkedList<CampoPreferencias> listaCampoPreferenciasPorTipologias = new LinkedList<CampoPreferencias>();
        campo = new CampoPreferencias();
        campo.setIdAsociado(3);
        campo.setNombreMostrar(context.getString(R.string.android_equipo));
        campo.setObligatorio(true);
        campo.setEtiqueta(appContext.area() + "_pre_app_configuracion_campo_60328_equipo");
        campo.setValorDefault("-1");
        LinkedList<RowItem> sgiRowItem = Database.getSGIEQURowItem(SgiequT.ColumnEqu.den_equ.name() + " DESC",context);
        CharSequence[] opcionesEquipos = new CharSequence[0], valoresEquipos = new CharSequence[0];

        if (sgiRowItem != null) {
            opcionesEquipos = new CharSequence[sgiRowItem.size()];
            valoresEquipos = new CharSequence[sgiRowItem.size()];

            for (int i =0; i< sgiRowItem.size();i++){
                RowItem rowItem = sgiRowItem.get(i);
                opcionesEquipos[i] = rowItem.getTitle();
                valoresEquipos[i] = rowItem.getObjetoAsociadoString();
            }
        }

        campo.setOpcionesMostrar(opcionesEquipos);
        campo.setValoresOpciones(valoresEquipos);

        listaCampoPreferenciasPorTipologias.add(campo);
        listaPreferencias.put(id + 1200, listaCampoPreferenciasPorTipologias);
        return listaPreferencias;
    }

    /**
     * Deletes the incident, then its photos, details, state records and rooms. correcto reflects
     * only eliminarSGIINC; the four later calls do not change it. The returned tables match
     * getListTablesSyncSubirDatos so the deletion can be synced.
     */
    @Override
    public RespuestaEliminar eliminarPrivado(PantallaForm pantallaForm, Activity context, String idRegistro, String idAsociado) {
        ArrayList<TablaEditor> tablas = new ArrayList<>();
        boolean correcto = Database.eliminarSGIINC(pantallaForm, context, idRegistro, RowItemType2.extractIdAsociado(idAsociado));
        Database.eliminarSGIOBJ(context, idRegistro, RowItemType2.extractIdAsociado(idAsociado), null);
        Database.eliminarSGIIND(context, idRegistro, RowItemType2.extractIdAsociado(idAsociado));
        Database.eliminarSGIEIN(context, idRegistro, RowItemType2.extractIdAsociado(idAsociado));
        Database.eliminarSGIRIE(context, idRegistro, RowItemType2.extractIdAsociado(idAsociado));
        tablas.add(new TablaEditor(SgiincT.Companion.getInstance(idRegistro), 0));
        tablas.add(new TablaEditor(SgiobjT.Companion.getInstance(idRegistro), 0));
        tablas.add(new TablaEditor(SgiindT.Companion.getInstance(idRegistro), 0));
        tablas.add(new TablaEditor(SgieinT.Companion.getInstance(idRegistro), 0));
        tablas.add(new TablaEditor(SgirieT.Companion.getInstance(idRegistro), 0));
        return new RespuestaEliminar(correcto,tablas);
    }

    /**
     * A listener is built only for four ids: incident type (code plus 100), centre (1400), block
     * (2000) and plant (2100). The ids differ, so at most one branch assigns, and any other
     * component gets null.
     */
    @Override
    public DialogListado.SelectedListener getSelecterListenerRowItem(final ComponenteInterfaz componenteInterfaz, final Activity context, final FormFragment.FormListener formListener, String idRegistro) {
        DialogListado.SelectedListener selectedListener = null;
        final Integer id = getCodigoPantalla();
        final int componenteInterfazIdComponente = id + 100;
        if (componenteInterfaz.getIdComponente().intValue() == componenteInterfazIdComponente){
            // The inflater and launcher are captured by onSelected, which passes them to
            // ManagerPintar when painting the detail rows into the new container.
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final LanzadorPantallas.ListenerStartActivityForResult listenerStartForResultListener = new LanzadorPantallas.ListenerStartActivityForResult() {
                @Override
                public void lanza(Intent intent, int requestCode) {
                    context.startActivityForResult(intent, requestCode);
                }
            };

            selectedListener = new DialogListado.SelectedListener() {
                @Override
                public void onSelected(RowItem rowItem, boolean actualizarTodo, boolean showDialog, RowItem previoSeleccionado) {
                    // Detail rows count as painted when the first title view (code plus 900) is
                    // present in the main container; a type with no scopes leaves this false.
                    boolean yaPintada = (Utils.getViewFromIdComponenteInterfaz(id + 900 + 0, formListener.getContenedorPrincipal()) != null);
                    // Nothing is done until the form's components are painted: neither old rows
                    // are removed nor new rows added.
                    if (formListener.hePintadoComponentes()) {
                        // Se eliminan las continuaciones pintadas para la tipología anterior
                        if (previoSeleccionado != null && yaPintada) {
                            // Old rows are found from the previous type's scopes, index by index.
                            // Their detail answers are set to null only when the type really
                            // changed; reselecting the same type keeps them, and they are moved
                            // onto the rebuilt fields further down.
                            LinkedList<SgiapiT.SgiapiSimplified> sgiapiChildrens = Database.getSGIAPIRowItem(previoSeleccionado.getObjetoAsociadoString(),SgiapiT.f.api_api.name()+" ASC",context);
                            if(sgiapiChildrens != null){
                                for (int i = 0; i< sgiapiChildrens.size();i++) {
                                    int posComponenteTitulo = id + 900 + i;
                                    ComponenteInterfaz componenteInterfazTipologia = Utils.getComponenteInterfazFromIdComponente(id + 1000 + i, formListener.getContenedorPrincipal());
                                    if (componenteInterfazTipologia != null && !previoSeleccionado.equals(rowItem)) {
                                        formListener.getRespuestas().put(componenteInterfazTipologia, null);
                                    }
                                    if (yaPintada) {
                                        // The first loop removes the rows code+900+i from the form
                                        // configuration and the second removes their views, so
                                        // PantallaForm's element list and the view tree lose the
                                        // same rows.
                                        formListener.getConfiguracion().deleteElementoPintarInterfazInterfaz(posComponenteTitulo, true);
                                    }
                                }

                                for (int i = 0; i< sgiapiChildrens.size();i++) {
                                    int posComponenteTitulo = id + 900 + i;
                                    if (yaPintada) {
                                        Utils.deleteIdComponenteInterfaz(posComponenteTitulo, formListener.getContenedorPrincipal(), true);
                                    }
                                }
                            }
                        }

                        // A fresh vertical container tagged code plus 1100 will hold the new rows;
                        // it is wrapped in a ScrollView and inserted right after the type field's
                        // view.
                        LinearLayout contenedorContinuaciones = new LinearLayout(context);
                        contenedorContinuaciones.setTag("" + (id + 1100));
                        contenedorContinuaciones.setOrientation(LinearLayout.VERTICAL);
                        LinearLayout.LayoutParams paramsContinuaciones = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                        contenedorContinuaciones.setLayoutParams(paramsContinuaciones);

                        View view = Utils.getViewFromIdComponenteInterfaz(componenteInterfazIdComponente, formListener.getContenedorPrincipal());
                        // indexOfChild returns -1 when the type view is not found, which puts the
                        // wrapper first. The index is read before the old wrapper is removed;
                        // since that wrapper sits after the type view, removing it leaves the
                        // index valid.
                        int index = formListener.getContenedorPrincipal().indexOfChild(view);
                        ScrollView scrollView = new ScrollView(context);
                        scrollView.addView(contenedorContinuaciones);
                        if (formListener.getContenedorPrincipal() != null) {
                            // The tagged container's parent is the ScrollView from an earlier
                            // selection; removing that parent drops the old rows' container, so
                            // repeated selections never stack containers.
                            View contenedorPrevio = formListener.getContenedorPrincipal().findViewWithTag("" + (id + 1100));
                            if (contenedorPrevio != null && contenedorPrevio.getParent() instanceof View) {
                                formListener.getContenedorPrincipal().removeView((View) contenedorPrevio.getParent());
                            }
                        }
                        formListener.getContenedorPrincipal().addView(scrollView, index + 1);

                        LinkedList<SgiapiT.SgiapiSimplified> sgiapiChildrens1 = Database.getSGIAPIRowItem(rowItem.getObjetoAsociadoString(),SgiapiT.f.api_api.name()+" ASC",context);
                        ////Campo Sentencia de Continuación
                        LinkedList<ElementoPintarInterfaz> elementos = new LinkedList<ElementoPintarInterfaz>();
                        if(sgiapiChildrens1 != null){
                            // Solo el primer ambito procesado puede mantenerse obligatorio, y solo si la preferencia lo indica
                            boolean obligatoriedadResuelta = false;
                            for (int i = 0; i< sgiapiChildrens1.size();i++) {
                                ElementoPintarInterfaz elementoContinuacionControlada;
                                SgiapiT.SgiapiSimplified sgiapiFather = sgiapiChildrens1.get(i);
                                Integer posComponenteTitulo = id + 900 + i;
                                Integer posComponenteCheckId = id + 1000 + i;
                                try {
                                    elementoContinuacionControlada = new ElementoPintarInterfaz(); //Fila Contenedora de cada elemento
                                    elementoContinuacionControlada.setExpandirElementoAncho(true);

                                    elementoContinuacionControlada.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());

                                    ElementoPintarInterfaz elementoTituloContinuacion = new ElementoPintarInterfaz(); //Fila que contendra el elemento de texto con la sentencia auto generada
                                    elementoTituloContinuacion.initWithComponentes(new LinkedList<ComponenteInterfaz>());
                                    elementoTituloContinuacion.setExpandirElementoAncho(true);
                                    elementoTituloContinuacion.setNumeroExpansion(0.38f);
                                    elementoContinuacionControlada.getElementosHorizontales().add(elementoTituloContinuacion);

                                    ComponenteInterfaz componenteStringControlado = new ComponenteInterfaz(); //Crea el componente de texto con la sentencia auto generada
                                    componenteStringControlado.setIdComponente(posComponenteTitulo);
                                    // Unlike the rows prebuilt in getPantallaForm, the title here
                                    // is type 2 and is also centred horizontally.
                                    componenteStringControlado.setTipo(2);
                                    componenteStringControlado.setTextoObjetoAsociadoAbajo(false);
                                    componenteStringControlado.setDatosExtrasCtes(String.valueOf(sgiapiFather.toRowItem().getObjetoAsociadoString()));
                                    componenteStringControlado.setMostrarTextoEnIcono(false);
                                    LinkedList<RowItem> sgiapiRowItemSimplified = new LinkedList<RowItem>();
                                    sgiapiRowItemSimplified.add(sgiapiFather.toRowItem());
                                    componenteStringControlado.setElementos(sgiapiRowItemSimplified);
                                    componenteStringControlado.setVisibleTitulo(true);
                                    componenteStringControlado.setTitulo(context.getString(R.string.android_ambito));
                                    componenteStringControlado.setObligatorio(false);
                                    componenteStringControlado.setIconoObjetoAsociado(false);
                                    componenteStringControlado.setExpandirElementoAlto(true);
                                    componenteStringControlado.setNumeroExpansion(0.0f);
                                    componenteStringControlado.setExpandirElementoAncho(false);
                                    componenteStringControlado.setEditable(false);
                                    componenteStringControlado.setAlineacion(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                    elementoTituloContinuacion.getComponentesInterfaz().add(componenteStringControlado);

                                    ElementoPintarInterfaz elementoAutoTipologia = new ElementoPintarInterfaz(); //Fila que contendra el elemento de autoposicion
                                    elementoAutoTipologia.initWithComponentes(new LinkedList<ComponenteInterfaz>());
                                    elementoAutoTipologia.setExpandirElementoAncho(true);
                                    elementoAutoTipologia.setNumeroExpansion(0.62f);
                                    elementoContinuacionControlada.getElementosHorizontales().add(elementoAutoTipologia);
                                    ComponenteInterfaz componenteTipologia = getComponenteInterfazEspecial(posComponenteCheckId);
                                    LinkedList<RowItem> sgideiRowItem;
                                    // A preference of "0" orders details by den_dei; any other
                                    // value, including the default "1", orders them by pos_dei.
                                    String SharedPreferencesOrdenTipologia = AppPreferenceManager.getValueStringGeneric(context, appContext.area()+ "_pre_app_configuracion_campo_60328_orden_tipologia", "1");
                                    if(SharedPreferencesOrdenTipologia.equals("0")){
                                        sgideiRowItem = Database.getSGIDEIRowItem(rowItem.getObjetoAsociadoString(),sgiapiFather.toRowItem().getObjetoAsociadoString(),SgideiT.f.den_dei.name()+" ASC",context);
                                    }else {
                                        sgideiRowItem = Database.getSGIDEIRowItem(rowItem.getObjetoAsociadoString(),sgiapiFather.toRowItem().getObjetoAsociadoString(),SgideiT.f.pos_dei.name()+" ASC",context);
                                    }
                                    componenteTipologia.setElementos(sgideiRowItem);
                                    componenteTipologia.setTitulo("Detalle " +sgiapiFather.den_api);
                                    String SharedPreferencesSolicitarPrimerAmbitoLetra = AppPreferenceManager.getValueStringGeneric(context,appContext.area()+ "_pre_app_configuracion_campo_60328primer_ambito_obligatorio","0");
                                    if(!SharedPreferencesSolicitarPrimerAmbitoLetra.equals("1")){
                                        obligatoriedadResuelta = true;
                                    }
                                    if(obligatoriedadResuelta){
                                        componenteTipologia.setObligatorio(false);
                                    }

                                    // A scope named "incidencia" in any letter case asks for a
                                    // quantity, but only in building mode, which is read afresh
                                    // from preferences here.
                                    if(sgiapiFather.den_api.equalsIgnoreCase("incidencia") && AppPreferenceManager.isIncidenciasEdificios(context)){
                                        componenteTipologia.setSolicitarCantidad(true);
                                    }
                                    // When an answer already exists for a field with this id, for
                                    // example from editing or from reselecting the same type, it
                                    // is moved onto the new field object and serialised as its
                                    // default so the repainted field shows it.
                                    ComponenteInterfaz componenteInterfazRespuesta = Utils.getComponenteRespuestas(componenteTipologia.getIdComponente(), formListener.getRespuestas());
                                    if(componenteInterfazRespuesta!=null){
                                        Object object = formListener.getRespuestas().get(componenteInterfazRespuesta);
                                        formListener.getRespuestas().remove(componenteInterfazRespuesta);
                                        formListener.getRespuestas().put(componenteTipologia, object);
                                        componenteTipologia.setValorDefecto(Utils.getGsonBugCorregido().toJson(formListener.getRespuestas().get(componenteTipologia)));
                                    }

                                    componenteTipologia.setSeleccionMultiple(sgiapiFather.mul_api);
                                    elementoAutoTipologia.getComponentesInterfaz().add(componenteTipologia);
                                    obligatoriedadResuelta = true;
                                    // Each row goes into the form configuration, so later
                                    // deletions by id find it, and into the local list that is
                                    // painted into the container.
                                    formListener.getConfiguracion().getElementosPintarInterfaz().add(elementoContinuacionControlada);
                                    elementos.add(elementoContinuacionControlada);
                                } catch (Exception e) {
                                    // A failing row is logged and skipped; the remaining rows are
                                    // still built and painted.
                                    e.printStackTrace();
                                }
                            }
                        }
                        PantallaForm pantalla = formListener.getConfiguracion();
                        // Only the new rows are painted, into contenedorContinuaciones, using the
                        // form's associated id.
                        ManagerPintar.pintaElementosPintarInterfaz(elementos,contenedorContinuaciones,null,context,pantalla.getIdAsociado() , inflater, formListener, listenerStartForResultListener, null);
                    }
                }

                // Clears the detail answers of the given type and removes its rows, but only when
                // components are painted, rowItem is non-null and the first title view exists.
                // Here each view is deleted first and its configuration entry removed only when
                // the view existed.
                @Override
                public void onUnselected(RowItem rowItem, boolean actualizarTodo, boolean showDialog) {
                    boolean hePintadoComp = formListener.hePintadoComponentes();
                    boolean yaPintada = (Utils.getViewFromIdComponenteInterfaz(id + 900 + 0, formListener.getContenedorPrincipal()) != null);

                    if (hePintadoComp && rowItem != null && yaPintada) {
                        LinkedList<SgiapiT.SgiapiSimplified> sgiapiChildrens = Database.getSGIAPIRowItem(rowItem.getObjetoAsociadoString(),SgiapiT.f.api_api.name()+" ASC",context);
                        if(sgiapiChildrens != null){
                            for (int i = 0; i< sgiapiChildrens.size();i++) {
                                Integer posComponenteCheckId = id + 1000 + i;
                                ComponenteInterfaz componenteInterfazTipologia = Utils.getComponenteInterfazFromIdComponente(posComponenteCheckId,formListener.getContenedorPrincipal());
                                if (componenteInterfazTipologia != null) {
                                    formListener.getRespuestas().put(componenteInterfazTipologia, null);
                                }

                                if(sgiapiChildrens.size() > 0) {
                                    boolean existe = Utils.deleteIdComponenteInterfaz(id + 900 + i, formListener.getContenedorPrincipal(),true);
                                    if(existe) {
                                        formListener.getConfiguracion().deleteElementoPintarInterfazInterfaz(id + 900 + i, true);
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

        // Centre listener: fills the block field (code plus 2000) with the chosen centre's blocks.
        int componenteCentro = id + 1400;
        if (componenteInterfaz.getIdComponente().intValue() == componenteCentro){
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final LanzadorPantallas.ListenerStartActivityForResult listenerStartForResultListener = new LanzadorPantallas.ListenerStartActivityForResult() {
                @Override
                public void lanza(Intent intent, int requestCode) {
                    context.startActivityForResult(intent, requestCode);
                }
            };
            selectedListener = new DialogListado.SelectedListener() {
                @Override
                public void onSelected(RowItem rowItem, boolean actualizarTodo, boolean showDialog, RowItem previoSeleccionado) {
                    if (rowItem != null){
                        Integer componenteInterfazIdComponenteBlq = id + 2000;
                        // codigoRowItem is the centre's code; blocks come sorted by den_blq. With
                        // exactly one block its JSON is proposed as the selection, unless an
                        // earlier block answer overrides it below.
                        String codigoRowItem = rowItem.getObjetoAsociadoString();
                        LinkedList<RowItem> ctpBlqChildrens = new LinkedList<>();
                        ctpBlqChildrens = Database.getCTPBLQ(context,codigoRowItem,CtpblqT.Columnas.den_blq.name()+" ASC");
                        ComponenteInterfaz componenteInterfazRespuesta = Utils.getComponenteRespuestas(componenteInterfazIdComponenteBlq, formListener.getRespuestas());
                        Boolean lastSeleccionFromAnotherParent = false;
                        String lastSeleccionActual = "";
                        if (ctpBlqChildrens != null && ctpBlqChildrens.size() == 1){
                            lastSeleccionActual = Utils.getGsonBugCorregido().toJson(ctpBlqChildrens.get(0));
                        }
                        // An earlier block answer is kept only if a centre answer exists and the
                        // block's cen_blq equals the new centre code, ignoring case. Otherwise the
                        // selection is set to null and flagged as from another parent, which also
                        // drops the single-block proposal. Example: a block of centre A was chosen
                        // and centre B is picked, so B's blocks are listed with none selected.
                        if(componenteInterfazRespuesta!=null){
                            Object object = formListener.getRespuestas().get(componenteInterfazRespuesta);
                            RowItem rowItemCentro = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(id + 1400, formListener.getRespuestas()));
                            boolean cumpleValor = false;
                            if(rowItemCentro != null){
                                RowItem rowItemResult = Utils.getObjetoAsociadoRowItem(object);
                                if(rowItemResult != null) {
                                    cumpleValor = Utils.getGsonBugCorregido().fromJson(rowItemResult.getObjetoAsociadoString(), CtpblqT.CtpblqSimpli.class).cen_blq.equalsIgnoreCase(codigoRowItem);
                                }
                            }
                            RowItem rowItemPrevio = Utils.getObjetoAsociadoRowItem(object);
                            if(rowItemPrevio != null){
                                lastSeleccionActual = rowItemPrevio.getObjetoAsociadoString();
                            }
                            if(!cumpleValor){
                                lastSeleccionFromAnotherParent = true;
                                lastSeleccionActual = null;
                            }
                        }
                        // The block field's editable flag is passed as the last refresh argument;
                        // it stays true when the field cannot be found.
                        Boolean enableMultipleSelectionResult = true;
                        ComponenteInterfaz cmp = formListener.getComponenteInterfaz(componenteInterfazIdComponenteBlq);
                        if(cmp != null){
                            enableMultipleSelectionResult = cmp.isEditable();
                        }
                        formListener.refrescaComponenteRowItem(componenteInterfazIdComponenteBlq,ctpBlqChildrens,lastSeleccionActual,lastSeleccionFromAnotherParent,enableMultipleSelectionResult);
                    }else {
                        // A null selection is handled exactly like an unselect.
                        onUnselected(rowItem,actualizarTodo,showDialog);
                    }
                }

                // Empties the block list, clears its selection and passes true for the
                // from-another-parent flag.
                @Override
                public void onUnselected(RowItem rowItem, boolean actualizarTodo, boolean showDialog) {
                    Integer componenteInterfazIdComponenteBlq = id + 2000;
                    Boolean enableMultipleSelectionResult = true;
                    ComponenteInterfaz cmp = formListener.getComponenteInterfaz(componenteInterfazIdComponenteBlq);

                    if(cmp != null){

                        enableMultipleSelectionResult = cmp.isEditable();
                    }
                    formListener.refrescaComponenteRowItem(componenteInterfazIdComponenteBlq,new LinkedList<RowItem>(),null,true,enableMultipleSelectionResult);
                }

                @Override
                public LinkedList<RowItem> getSelecteds() {
                    return null;
                }
            };
        }

        // Block listener: the block's associated string is CtpblqSimpli JSON, and its plants are
        // listed in pla_pla descending order into the plant field (code plus 2100).
        int componenteBloque = id + 2000;
        if (componenteInterfaz.getIdComponente().intValue() == componenteBloque){
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final LanzadorPantallas.ListenerStartActivityForResult listenerStartForResultListener = new LanzadorPantallas.ListenerStartActivityForResult() {
                @Override
                public void lanza(Intent intent, int requestCode) {
                    context.startActivityForResult(intent, requestCode);
                }
            };
            selectedListener = new DialogListado.SelectedListener() {
                @Override
                public void onSelected(RowItem rowItem, boolean actualizarTodo, boolean showDialog, RowItem previoSeleccionado) {
                    if (rowItem != null){
                        Integer componenteInterfazIdComponentePla = id + 2100;
                        String codigoRowItem = rowItem.getObjetoAsociadoString();
                        LinkedList<RowItem> ctpPlaChildrens;
                        CtpblqT.CtpblqSimpli ctpBlqSimple = Utils.getGsonBugCorregido().fromJson(codigoRowItem, CtpblqT.CtpblqSimpli.class);
                        ctpPlaChildrens = Database.getCTPPLARowItem(ctpBlqSimple,CtpplaT.Columnas.pla_pla.name()+" DESC",context);

                        ComponenteInterfaz componenteInterfazRespuesta = Utils.getComponenteRespuestas(componenteInterfazIdComponentePla, formListener.getRespuestas());
                        Boolean lastSeleccionFromAnotherParent = false;
                        String lastSeleccionActual = "";

                        // An earlier plant is kept only when centre and block answers exist, the
                        // plant's cen_pla equals the centre code and its blq_pla equals the stored
                        // block answer's blq_blq, compared with the answer at code plus 2000
                        // rather than with rowItem. No single-item proposal is made, so without an
                        // earlier answer the selection stays an empty string.
                        if(componenteInterfazRespuesta != null){

                            Object object = formListener.getRespuestas().get(componenteInterfazRespuesta);
                            RowItem rowItemCentro = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(id + 1400, formListener.getRespuestas()));
                            boolean cumpleValor = false;
                            if(rowItemCentro != null){
                                RowItem rowItemBlq = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(id + 2000, formListener.getRespuestas()));
                                if(rowItemBlq != null){
                                    RowItem rowItemResult = Utils.getObjetoAsociadoRowItem(object);
                                    if(rowItemResult != null) {
                                        String codigoCentro = rowItemCentro.getObjetoAsociadoString();
                                        CtpblqT.CtpblqSimpli ctpBlqSimple1 = Utils.getGsonBugCorregido().fromJson(rowItemBlq.getObjetoAsociadoString(), CtpblqT.CtpblqSimpli.class);
                                        CtpplaT.CtpplaSimpli ctpPlaSImple = Utils.getGsonBugCorregido().fromJson(rowItemResult.getObjetoAsociadoString(), CtpplaT.CtpplaSimpli.class);
                                        cumpleValor = ctpPlaSImple.cen_pla.equalsIgnoreCase(codigoCentro) && ctpPlaSImple.blq_pla.equalsIgnoreCase(ctpBlqSimple1.blq_blq);
                                    }
                                }
                            }
                            RowItem rowItemPrevio = Utils.getObjetoAsociadoRowItem(object);
                            if(rowItemPrevio != null){
                                lastSeleccionActual = rowItemPrevio.getObjetoAsociadoString();
                            }
                            if(!cumpleValor){
                                lastSeleccionFromAnotherParent = true;
                                lastSeleccionActual = null;
                            }
                        }
                        Boolean enableMultipleSelectionResult = true;
                        ComponenteInterfaz cmp = formListener.getComponenteInterfaz(componenteInterfazIdComponentePla);
                        if(cmp != null){
                            enableMultipleSelectionResult = cmp.isEditable();
                        }

                        formListener.refrescaComponenteRowItem(componenteInterfazIdComponentePla,ctpPlaChildrens,lastSeleccionActual,lastSeleccionFromAnotherParent,enableMultipleSelectionResult);
                    }else {
                        onUnselected(rowItem,actualizarTodo,showDialog);
                    }
                }

                @Override
                public void onUnselected(RowItem rowItem, boolean actualizarTodo, boolean showDialog) {
                    Integer componenteInterfazIdComponentePla = id + 2100;
                    Boolean enableMultipleSelectionResult = true;
                    ComponenteInterfaz cmp = formListener.getComponenteInterfaz(componenteInterfazIdComponentePla);
                    if(cmp != null){
                        enableMultipleSelectionResult = cmp.isEditable();
                    }
                    formListener.refrescaComponenteRowItem(componenteInterfazIdComponentePla,new LinkedList<RowItem>(),null,true,enableMultipleSelectionResult);
                }

                @Override
                public LinkedList<RowItem> getSelecteds() {
                    return null;
                }
            };
        }

        // Plant listener: the plant JSON selects rooms sorted by den_est for the room grid (code
        // plus 2200).
        int componentePlanta = id + 2100;
        if (componenteInterfaz.getIdComponente().intValue() == componentePlanta){
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final LanzadorPantallas.ListenerStartActivityForResult listenerStartForResultListener = new LanzadorPantallas.ListenerStartActivityForResult() {
                @Override
                public void lanza(Intent intent, int requestCode) {
                    context.startActivityForResult(intent, requestCode);
                }
            };
            selectedListener = new DialogListado.SelectedListener() {
                @Override
                public void onSelected(RowItem rowItem, boolean actualizarTodo, boolean showDialog, RowItem previoSeleccionado) {
                    if (rowItem != null){
                        Integer componenteInterfazIdComponenteEstancia = id + 2200;
                        String codigoRowItem = rowItem.getObjetoAsociadoString();
                        LinkedList<RowItem> ctpEstChildrens;
                        ctpEstChildrens = Database.getCTPESTRowItem(Utils.getGsonBugCorregido().fromJson(codigoRowItem,CtpplaT.CtpplaSimpli.class),CtpestT.CamposEstancia.den_est.name()+" ASC",context);
                        ComponenteInterfaz componenteInterfazRespuesta = Utils.getComponenteRespuestas(componenteInterfazIdComponenteEstancia, formListener.getRespuestas());
                        Boolean lastSeleccionFromAnotherParent = false;
                        RespuestaSpinnerGridview respuestaSpinnerGridview = null;

                        if(componenteInterfazRespuesta!=null){
                            Object object = formListener.getRespuestas().get(componenteInterfazRespuesta);
                            RowItem rowItemCent = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(id + 1400, formListener.getRespuestas()));
                            boolean cumpleValor = false;

                            if(rowItemCent != null){
                                RowItem rowItemBlq = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(id + 2000, formListener.getRespuestas()));
                                if(rowItemBlq != null){
                                    RowItem rowItemPlanta = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(id + 2100, formListener.getRespuestas()));
                                    if(rowItemPlanta != null){
                                        // The earlier room answer maps rooms to their extras. It
                                        // is valid when at least one room with a positive quantity
                                        // from AdapterDialogGridViewActivity.getCantidad matches
                                        // the stored centre, block and plant codes. Example: rooms
                                        // X on plant 1 and Y on plant 2 were chosen and the stored
                                        // plant is 2, so the answer counts as valid.
                                        RespuestaSpinnerGridview respuestaSpinnerGridviewObjeto = Utils.getObjetoAsociadoRespuestaSpinnerGridview(object);

                                        if(respuestaSpinnerGridviewObjeto != null && respuestaSpinnerGridviewObjeto.seleccionados != null) {
                                            String codigoCentro = rowItemCent.getObjetoAsociadoString();
                                            CtpblqT.CtpblqSimpli ctpBlqSimple = Utils.getGsonBugCorregido().fromJson(rowItemBlq.getObjetoAsociadoString(), CtpblqT.CtpblqSimpli.class);
                                            CtpplaT.CtpplaSimpli ctpPlaSimple = Utils.getGsonBugCorregido().fromJson(rowItemPlanta.getObjetoAsociadoString(), CtpplaT.CtpplaSimpli.class);

                                            for (Map.Entry<RowItem, LinkedList<RowItemExtras>> rowItemSeleccionadoGridView : respuestaSpinnerGridviewObjeto.seleccionados.entrySet()) {
                                                RowItem rowItemSeleccionado = rowItemSeleccionadoGridView.getKey();
                                                LinkedList<RowItemExtras> rowItemExs = rowItemSeleccionadoGridView.getValue();
                                                int seleccionados = AdapterDialogGridViewActivity.getCantidad(rowItemExs);
                                                if (rowItemExs != null && seleccionados > 0) {
                                                    String codigoExtraCuteString = rowItemSeleccionado.getObjetoAsociadoString();
                                                    if (codigoExtraCuteString != null) {
                                                        CtpestT.CtpestSimpli ctpEstSimple = Utils.getGsonBugCorregido().fromJson(codigoExtraCuteString, CtpestT.CtpestSimpli.class);
                                                        if (ctpEstSimple.cen_est.equalsIgnoreCase(codigoCentro) && ctpEstSimple.blq_est.equalsIgnoreCase(ctpBlqSimple.blq_blq) && ctpEstSimple.pla_est.equalsIgnoreCase(ctpPlaSimple.pla_pla)) {
                                                            cumpleValor = true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // When valid, the whole earlier answer is passed on, including rooms
                            // that did not match; when not, it is replaced by null and flagged as
                            // from another parent.
                            respuestaSpinnerGridview = Utils.getObjetoAsociadoRespuestaSpinnerGridview(object);
                            if(!cumpleValor){
                                lastSeleccionFromAnotherParent = true;
                                respuestaSpinnerGridview = null;
                            }
                        }
                        Boolean enableMultipleSelectionResult = true;
                        ComponenteInterfaz cmp = formListener.getComponenteInterfaz(componenteInterfazIdComponenteEstancia);
                        if(cmp != null){
                            enableMultipleSelectionResult = cmp.isEditable();
                        }

                        formListener.refrescaComponenteRespuestaSpinnerGridview(componenteInterfazIdComponenteEstancia,ctpEstChildrens,respuestaSpinnerGridview,lastSeleccionFromAnotherParent,enableMultipleSelectionResult);
                    }else {
                        onUnselected(rowItem,actualizarTodo,showDialog);
                    }
                }

                // Empties the room grid, clears its answer and passes true for the
                // from-another-parent flag.
                @Override
                public void onUnselected(RowItem rowItem, boolean actualizarTodo, boolean showDialog) {
                    Integer componenteInterfazIdComponenteEstancia = id + 2200;
                    Boolean enableMultipleSelectionResult = true;
                    ComponenteInterfaz cmp = formListener.getComponenteInterfaz(componenteInterfazIdComponenteEstancia);
                    if(cmp != null){
                        enableMultipleSelectionResult = cmp.isEditable();
                    }
                    formListener.refrescaComponenteRespuestaSpinnerGridview(componenteInterfazIdComponenteEstancia,new LinkedList<RowItem>(),null,true,enableMultipleSelectionResult);
                }

                @Override
                public LinkedList<RowItem> getSelecteds() {
                    return null;
                }
            };
        }

        return selectedListener;
    }

    /**
     * Builds the detail field for ids from code+1000 to code+1099 inclusive (61328 to 61427 with
     * code 60328) as a mandatory type 20 field with no options; callers add options, title and
     * selection mode. Any other id gives null.
     */
    @Override
    public ComponenteInterfaz getComponenteInterfazEspecial(Integer componenteInterfazId) {
        Integer id = getCodigoPantalla();
        ComponenteInterfaz componenteInterfaz;
        if (componenteInterfazId >= (id + 1000 + 0)
                && componenteInterfazId <= (id + 1000 + 99) ){
            int selectedIndex = componenteInterfazId - (id + 1000);
            componenteInterfaz = new ComponenteInterfaz();
            componenteInterfaz.setIdComponente(componenteInterfazId);
            componenteInterfaz.setTipo(20);
            componenteInterfaz.setVisibleTitulo(true);
            componenteInterfaz.setTextoObjetoAsociadoAbajo(false);
            componenteInterfaz.setObligatorio(true);
        }else {
            componenteInterfaz = null;
        }

        return componenteInterfaz;
    }

    /**
     * Only the date field (code plus 300) gets an initial value, the current time; every other
     * component gets null.
     */
    @Override
    public Calendar getValorInicialFecha(ComponenteInterfaz componenteInterfaz, Context context) {
        int componenteInterfazIdComponenteFecha = getCodigoPantalla() + 300;
        Calendar calendarInicial = null;
        if (componenteInterfaz.getIdComponente().intValue() == componenteInterfazIdComponenteFecha){
            calendarInicial = Calendar.getInstance();
        }
        return calendarInicial;
    }

    /**
     * Rebuilds a stored incident's answers keyed by component id. The keys are literals equal to
     * 60328 plus the offsets used in getPantallaForm, for example 60628 = 60328 + 300 for the
     * date, except the room key, which uses getCodigoPantalla(). Type, priority, external code,
     * requested-by and element count are left out when absent.
     */
    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context context,String idRegistro, ParamAccionAbrirPantallaForm paramAccion) {
        HashMap<Integer, Object> respuestas = new HashMap<>();
        SgiincT.SgiincSimpli incidenciaActual = Database.getSgiincById(RowItemType2.extractIdAsociado(idRegistro), context);
        Calendar fechaActual = Calendar.getInstance();
        // dat_inc is taken as epoch milliseconds for setTimeInMillis.
        fechaActual.setTimeInMillis(incidenciaActual.dat_inc);
        respuestas.put(60628, fechaActual);
        respuestas.put(60928, incidenciaActual.via_inc);
        RowItem sgigri = Database.getSGIGRIRowItemById(incidenciaActual.tin_inc, context);
        if (sgigri!= null) {
            respuestas.put(60428, sgigri);
        }
        RowItem sgipriRow = Database.getSGIPRIRowItemById(incidenciaActual.pri_inc,context);

        if (sgipriRow!= null) {
            respuestas.put(61128, sgipriRow);
        }

        respuestas.put(60728, incidenciaActual.obs_inc);

        // An external code of "0" is treated as none, so the field is left empty.
        if(incidenciaActual.cex_inc != null  && !incidenciaActual.cex_inc.equals("0")){
            respuestas.put(62728, incidenciaActual.cex_inc);
        }
        if(incidenciaActual.ior_inc != null  && !incidenciaActual.ior_inc.isEmpty()){
            respuestas.put(67628, incidenciaActual.ior_inc);
        }

        // A count of 0 is left out so the field keeps its hint; any other count is stored as its
        // String.valueOf text.
        if(incidenciaActual.nel_inc != 0){
            respuestas.put(67528, String.valueOf(incidenciaActual.nel_inc));
        }

        RespuestaLocalizacion respLocalizacion;
        // MyApp.posInical is cleared before the location is built. If a coordinate is null,
        // unboxing throws, the location answer becomes null, and the key is still stored.
        MyApp.posInical = null;
        try{
            respLocalizacion = new RespuestaLocalizacion(new FCCLatLng(incidenciaActual.lat_inc.doubleValue(), incidenciaActual.lon_inc.doubleValue()));
        }catch (Exception ex){
            ex.printStackTrace();
            respLocalizacion = null;
        }
        respuestas.put(60528, respLocalizacion);
        LinkedList<RowItem> imagenesIncidenciaEdicion = new LinkedList<>();
        // All photos of the incident are wrapped in one RespuestaFotosTodoPrincipalVF under the
        // photo field key, 61028 (60328 plus 700).
        imagenesIncidenciaEdicion = Database.getSGIOBJByIncidencia(RowItemType2.extractIdAsociado(idRegistro),context);
        RespuestaFotosTodoPrincipalVF respFotos = new RespuestaFotosTodoPrincipalVF(imagenesIncidenciaEdicion);
        respuestas.put(61028, respFotos);

        // For each scope of the stored type, the saved details of scope i become a
        // RespuestaSpinnerGridview under 61328 + i, matching the detail ids built in
        // getPantallaForm, each item carrying its saved quantity. A null detail list skips that
        // key; with no type the scope list is empty and nothing is added.
        LinkedList<SgiapiT.SgiapiSimplified> sgiapiChildrens = new LinkedList<>();
        if(sgigri!=null){
            sgiapiChildrens = Database.getSGIAPIRowItem(sgigri.getObjetoAsociadoString(),SgiapiT.f.api_api.name()+" ASC",context);
        }
        if(sgiapiChildrens != null){
            for (int i = 0; i< sgiapiChildrens.size();i++) {
                SgiapiT.SgiapiSimplified sgiapiRow = sgiapiChildrens.get(i);
                Integer posComponenteCheckId = 61328 + i;
                Map<RowItem, LinkedList<RowItemExtras>> selectedsRows = new HashMap<>();
                LinkedList<RowItem> selectedsItemsSGIIND = Database.getSGIIND_SGIDEIRowItem(incidenciaActual.cod_inc, sgigri.getObjetoAsociadoString(),sgiapiRow.api_api, SgideiT.f.den_dei.name()+" ASC",context);
                if(selectedsItemsSGIIND != null){
                    for(int contadorIndice = 0; contadorIndice< selectedsItemsSGIIND.size(); contadorIndice++) {
                        RowItem singleRow = selectedsItemsSGIIND.get(contadorIndice);
                        LinkedList<RowItemExtras> detallesExtras = new LinkedList<>();
                        detallesExtras.add(new RowItemExtras(singleRow.getCantidadFloat()));
                        selectedsRows.put(singleRow, detallesExtras);
                    }
                    RespuestaSpinnerGridview respuestaSpinnerGridview = new RespuestaSpinnerGridview(selectedsRows);
                    respuestas.put(posComponenteCheckId, respuestaSpinnerGridview);
                }
            }
        }
        // Each linked room adds its room row with quantity 1 and sets centre, block and plant from
        // that room, so when rooms span several plants the last room's centre, block and plant
        // win.
        Map<RowItem, LinkedList<RowItemExtras>> selectedsRows = new HashMap<>();
        LinkedList<SgirieT.Sgirie> selectedsItemsSGIRIE = Database.getSGIRIEIncidencia(incidenciaActual.cod_inc + "",null,context);
        LinkedList<Integer> listaEstancias = new LinkedList<>();
        RowItem ctcenRow = null;
        RowItem ctblqRow = null;
        RowItem ctPltRow = null;
        if(selectedsItemsSGIRIE != null){
            RowItem singleRowCTPEST;
            for( int contadorIndice = 0; contadorIndice< selectedsItemsSGIRIE.size(); contadorIndice++) {
                SgirieT.Sgirie singleRow = selectedsItemsSGIRIE.get(contadorIndice);
                listaEstancias.add(singleRow.est_rie);
                singleRowCTPEST = Database.getCTPESTCun(singleRow.est_rie,context);
                String ctpestBlqSimpleString = singleRowCTPEST.getObjetoAsociadoString();
                if(ctpestBlqSimpleString != null){
                    CtpestT.CtpestSimpli ctpEstSimple = Utils.getGsonBugCorregido().fromJson(ctpestBlqSimpleString, CtpestT.CtpestSimpli.class);
                    ctcenRow = Database.getCTPCEN(ctpEstSimple.cen_est,context);
                    ctblqRow = Database.getCTPBLQ(ctpEstSimple.cen_est,ctpEstSimple.blq_est,context);
                    ctPltRow = Database.getCTPPLA(ctpEstSimple.cen_est,ctpEstSimple.blq_est,ctpEstSimple.pla_est,context);
                    LinkedList<RowItemExtras> detallesExtras = new LinkedList<>();
                    detallesExtras.add(new RowItemExtras(1));
                    selectedsRows.put(singleRowCTPEST, detallesExtras);
                }
            }
        }
        // Building answers are stored only when all three parents were found and at least one room
        // link exists; otherwise centre, block, plant and room are all left empty.
        if(ctcenRow != null && ctblqRow != null && ctPltRow != null && selectedsItemsSGIRIE != null && selectedsItemsSGIRIE.size() > 0){
            respuestas.put(61728, ctcenRow);
            respuestas.put(62328, ctblqRow);
            respuestas.put(62428, ctPltRow);
            Integer componenteInterfazId = getCodigoPantalla() + 2200;
            RespuestaSpinnerGridview respuestaSpinnerGridview = new RespuestaSpinnerGridview(selectedsRows);
            respuestas.put(componenteInterfazId, respuestaSpinnerGridview);
        }

        return respuestas;
    }


    /**
     * The identifier component's id is the screen code plus 500.
     */
    @Override
    public Integer getIdComponenteIdentificador() {
        return (getCodigoPantalla() + 500);
    }

    /**
     * A resolved address string is pushed into the postal address field (code plus 600) through
     * refrescaComponente; the callback that receives an Address object does nothing, so only the
     * string path updates the form.
     */
    @Override
    public TypeLocalizacion.AddressListener getAddressListener(Activity activity, FormFragment.FormListener formListener, String idRegistro) {
        final Integer id = getCodigoPantalla();
        final Integer CAMPO_DIRECCION = id + 600;
        formListener.getComponenteInterfaz(CAMPO_DIRECCION);
        TypeLocalizacion.AddressListener addressListener = new TypeLocalizacion.AddressListener() {
            @Override
            public void onAddressResolvedString(String address, ComponenteInterfaz componenteInterfaz) {
                formListener.refrescaComponente(address, CAMPO_DIRECCION, null, null, null);
            }

            @Override
            public void onAddressResolved(Address address, ComponenteInterfaz componenteInterfaz) { }

        };
        return addressListener;
    }

    /**
     * A fixed title, the same for every context.
     */
    @Override
    public String getTitulo(Context context) {
        return "Incidencia";
    }
}
