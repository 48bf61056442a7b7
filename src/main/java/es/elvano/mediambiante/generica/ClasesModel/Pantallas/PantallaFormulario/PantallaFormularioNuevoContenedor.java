/*
 * Builds the form screen used to create, edit and delete a container row of the GcoconT table, and
 * supplies the data that screen needs. getPantallaForm lays the form out as rows of
 * ElementoPintarInterfaz holding ComponenteInterfaz fields. Each field id is getCodigoPantalla()
 * plus a fixed offset, and getPreferencias, getValorInicialFecha and getRespuestasEdicion address
 * the same fields by those offsets. Editing reads a stored row into answers keyed by the same ids.
 * Insert and delete pass to Database the associated id that RowItemType2.extractIdAsociado takes
 * from the identifier, and report the GcoconT table of the layer for upload sync.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GcoconT;
import com.example.admincliente.biblsinterface.tables.GcoubiT;
import com.example.admincliente.biblsinterface.tables.SgiequT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionGestionContenedores;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.CheckboxItem;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaCheckbox;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaEliminar;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Constantes.ConstantesImavli;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.applications.gescontenedores.preferences.ContainersPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

/**
 * Every field id below is the screen code plus an offset. If getCodigoPantalla returns the 60304
 * given to the base constructor, the date field is 60304 + 100 = 60404 and the tag field is 60604.
 * Changing an offset means changing it in every method that uses it.
 */
public class PantallaFormularioNuevoContenedor extends PantallaFormulario {

    public PantallaFormularioNuevoContenedor() {
        // Passes the screen code 60304 to the base class; all offsets in this class are added to
        // it.
        super(60304);
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datosForm, Activity ctx, String identificadorCapa, String identificadorEditar) throws ExcepcionParametroIncorrecto {
        // Passes the insert to Database.insertGCOCON with the associated id extracted from
        // identificadorEditar, and returns that call's boolean.
        return Database.insertGCOCON(pantallaForm, datosForm, ctx, identificadorCapa, RowItemType2.extractIdAsociado(identificadorEditar));
    }

    @Override
    public String getIconoNombre(Context ctx, String identificador) {
        // The number 20100 is the icon code also used for the form's title icon in
        // getPantallaForm, there through Utils instead of Database.
        return Database.nombreIconoCache(20100, ctx);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String identificadorCapa) {
        // Upload sync for this screen lists a single table, the GcoconT instance of the given
        // layer.
        ArrayList<TablaEditor> tablasSinc = new ArrayList<>();
        GcoconT.Companion tabla = GcoconT.Companion;
        tablasSinc.add(new TablaEditor(tabla.getInstance(identificadorCapa),0));
        return tablasSinc;
    }

    @Override
    public PantallaForm getPantallaForm(Context context, String identificador, LinkedList<IdentificadorValor> propiedadesFiltro, ParamAccionAbrirPantallaForm parametro) {
        // Ignores the identifier, filter properties and parameter, so every caller gets the same
        // new-container layout.
        return this.getPantallaForm(context);
    }

    @SneakyThrows
    public PantallaForm getPantallaForm(Context context) {
        // The form wraps a fresh screen object made by Pantalla.newInstance from this screen's
        // code, not this object. getPreferencias and getPosiblesCapas are later called on that
        // instance, and the cast requires newInstance to return a PantallaFormulario for this
        // code.
        PantallaForm pantallaForm = new PantallaForm((PantallaFormulario) Pantalla.newInstance(this.getCodigoPantalla()));
        pantallaForm.setPieFCC(true);
        pantallaForm.setTitulo(context.getString(R.string.android_crear_contenedor));
        pantallaForm.setIconTitle(Utils.nombreIconoCache(20100, context));
        pantallaForm.setIconEnviar(Database.nombreIconoCache(20053, context));

        // Each entry is one vertical row. A row either holds components directly
        // (initWithComponentes) or holds horizontal cells (initWithElementosHorizontales), and
        // each cell keeps its own component list.
        LinkedList<ElementoPintarInterfaz> elementosPintar = new LinkedList<>();


        // Fecha
        ElementoPintarInterfaz elementoVertical = new ElementoPintarInterfaz();
        // First row: the date and time field alone.
        elementoVertical.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementosPintar.add(elementoVertical);

        ComponenteInterfaz componente = new ComponenteInterfaz();
        // Offset 100 is the id getValorInicialFecha checks to default the field to now, and the
        // key getRespuestasEdicion fills from fal_con. The field is mandatory but not editable.
        componente.setIdComponente(this.getCodigoPantalla() + 100);
        componente.setTipo(5);
        componente.setTitulo(context.getString(R.string.android_fecha_hora));
        componente.setObligatorio(true);
        componente.setSpeak(false);
        componente.setEditable(false);
        elementoVertical.getComponentesInterfaz().add(componente);

        elementoVertical = new ElementoPintarInterfaz();
        // Second row is split into two cells, tag and external code, each with expansion weight 1.
        elementoVertical.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementosPintar.add(elementoVertical);

        ElementoPintarInterfaz elementoAux = new ElementoPintarInterfaz();
        elementoAux.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoAux.setExpandirElementoAncho(true);
        elementoAux.setExpandirElementoAlto(true);
        elementoAux.setNumeroExpansion(1f);
        elementoVertical.getElementosHorizontales().add(elementoAux);

        componente = new ComponenteInterfaz();
        // Offset 300 must match the key put in getPreferencias. A missing key makes HashMap.get
        // return null here, and that null is handed to addAll.
        componente.setIdComponente(this.getCodigoPantalla() + 300);
        componente.setTipo(6);
        componente.setTitulo(context.getString(R.string.android_tag));
        componente.setObligatorio(false);
        componente.setSpeak(false);
        componente.setEditable(false);
        componente.setExpandirElementoAncho(true);
        componente.setNumeroExpansion(1f);
        componente.setTypeInputText(2);
        // The preferences come from the instance held by pantallaForm, which getPreferencias
        // builds with a single entry hidden from view.
        LinkedList<CampoPreferencias> listaCamposPref = pantallaForm.getPantallaFormulario().getPreferencias(context).get(componente.getIdComponente());
        componente.getConfiguracionesPreferencias().addAll(listaCamposPref);
        elementoAux.getComponentesInterfaz().add(componente);

        elementoAux = new ElementoPintarInterfaz();
        elementoAux.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoAux.setExpandirElementoAncho(true);
        elementoAux.setExpandirElementoAlto(true);
        elementoAux.setNumeroExpansion(1f);
        elementoVertical.getElementosHorizontales().add(elementoAux);

        componente = new ComponenteInterfaz();
        // External code, offset 2400, is the one editable field of this row; editing loads it from
        // v28_con.
        componente.setIdComponente(this.getCodigoPantalla() + 2400);
        componente.setTipo(6);
        componente.setTitulo(context.getString(R.string.android_cod_externo));
        componente.setObligatorio(false);
        componente.setSpeak(false);
        componente.setEditable(true);
        componente.setExpandirElementoAncho(true);
        componente.setNumeroExpansion(1f);
        elementoAux.getComponentesInterfaz().add(componente);

        // Marca y modelo del contenedor
        elementoVertical = new ElementoPintarInterfaz();
        // Third row: brand and model side by side, each filling its own cell with weight 1.
        elementoVertical.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementosPintar.add(elementoVertical);

        elementoAux = new ElementoPintarInterfaz();
        elementoAux.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoAux.setExpandirElementoAncho(true);
        elementoAux.setExpandirElementoAlto(true);
        elementoAux.setNumeroExpansion(1f);
        elementoVertical.getElementosHorizontales().add(elementoAux);

        componente = new ComponenteInterfaz();
        componente.setIdComponente(this.getCodigoPantalla() + 1300);
        componente.setTipo(1);
        componente.setTitulo(context.getString(R.string.android_marca));
        componente.setObligatorio(false);
        componente.setEditable(true);
        componente.setExpandirElementoAncho(true);
        componente.setExpandirElementoAlto(true);
        componente.setNumeroExpansion(1f);
        // Brand choices come from list code "341", ordered by ConstantesImavli.getOrder(341).
        // getRespuestasEdicion looks the stored v18_con up in the same list code, so both places
        // must change together.
        componente.setElementos(Database.getImavliRowItemUse("341", ConstantesImavli.getOrder(341), context));
        elementoAux.getComponentesInterfaz().add(componente);

        elementoAux = new ElementoPintarInterfaz();
        elementoAux.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoAux.setExpandirElementoAncho(true);
        elementoAux.setExpandirElementoAlto(true);
        elementoAux.setNumeroExpansion(1f);
        elementoVertical.getElementosHorizontales().add(elementoAux);

        componente = new ComponenteInterfaz();
        componente.setIdComponente(this.getCodigoPantalla() + 1400);
        componente.setTipo(1);
        // Unlike the other titles, this one is a fixed string rather than a string resource. Model
        // choices use list code "344", matched with v24_con when editing.
        componente.setTitulo("Modelo");
        componente.setObligatorio(false);
        componente.setEditable(true);
        componente.setExpandirElementoAncho(true);
        componente.setExpandirElementoAlto(true);
        componente.setNumeroExpansion(1f);
        componente.setElementos(Database.getImavliRowItemUse("344", ConstantesImavli.getOrder(344), context));
        elementoAux.getComponentesInterfaz().add(componente);

        // Color contenedor
        elementoVertical = new ElementoPintarInterfaz();
        elementoVertical.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementosPintar.add(elementoVertical);

        elementoAux = new ElementoPintarInterfaz();
        elementoAux.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoAux.setExpandirElementoAncho(true);
        elementoAux.setExpandirElementoAlto(true);
        elementoAux.setNumeroExpansion(1f);
        elementoVertical.getElementosHorizontales().add(elementoAux);

        componente = new ComponenteInterfaz();
        componente.setIdComponente(this.getCodigoPantalla() + 1500);
        componente.setTipo(1);
        componente.setTitulo(context.getString(R.string.android_color_cuerpo));
        componente.setObligatorio(false);
        componente.setEditable(true);
        componente.setExpandirElementoAncho(true);
        componente.setExpandirElementoAlto(true);
        componente.setNumeroExpansion(1f);
        // Body color uses list code "345"; editing resolves v25_con against it.
        componente.setElementos(Database.getImavliRowItemUse("345", ConstantesImavli.getOrder(345), context));
        elementoAux.getComponentesInterfaz().add(componente);

        elementoAux = new ElementoPintarInterfaz();
        elementoAux.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoAux.setExpandirElementoAncho(true);
        elementoAux.setExpandirElementoAlto(true);
        elementoAux.setNumeroExpansion(1f);
        elementoVertical.getElementosHorizontales().add(elementoAux);

        componente = new ComponenteInterfaz();
        componente.setIdComponente(this.getCodigoPantalla() + 1900);
        componente.setTipo(1);
        componente.setTitulo(context.getString(R.string.android_color_tapa));
        componente.setObligatorio(false);
        componente.setEditable(true);
        componente.setExpandirElementoAncho(true);
        componente.setExpandirElementoAlto(true);
        componente.setNumeroExpansion(1f);
        // The lid color shares list code "345" with the body color, so both offer the same
        // choices; editing resolves v30_con.
        componente.setElementos(Database.getImavliRowItemUse("345", ConstantesImavli.getOrder(345), context));
        elementoAux.getComponentesInterfaz().add(componente);

        // Modelo buzón
        elementoVertical = new ElementoPintarInterfaz();
        elementoVertical.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementosPintar.add(elementoVertical);

        elementoAux = new ElementoPintarInterfaz();
        elementoAux.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoAux.setExpandirElementoAncho(true);
        elementoAux.setExpandirElementoAlto(true);
        elementoAux.setNumeroExpansion(1f);
        elementoVertical.getElementosHorizontales().add(elementoAux);

        componente = new ComponenteInterfaz();
        componente.setIdComponente(this.getCodigoPantalla() + 1600);
        componente.setTipo(1);
        componente.setTitulo(context.getString(R.string.android_modelo_buzon));
        componente.setObligatorio(false);
        // Mailbox model, offset 1600, is built as not editable even though it has a choice list
        // from code "346"; editing fills it from v26_con.
        componente.setEditable(false);
        componente.setExpandirElementoAncho(true);
        componente.setExpandirElementoAlto(true);
        componente.setNumeroExpansion(1f);
        componente.setElementos(Database.getImavliRowItemUse("346", ConstantesImavli.getOrder(346), context));
        elementoAux.getComponentesInterfaz().add(componente);

        // Tipo de cerradura
        elementoAux = new ElementoPintarInterfaz();
        elementoAux.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoAux.setExpandirElementoAncho(true);
        elementoAux.setExpandirElementoAlto(true);
        elementoAux.setNumeroExpansion(1f);
        elementoVertical.getElementosHorizontales().add(elementoAux);

        componente = new ComponenteInterfaz();
        componente.setIdComponente(this.getCodigoPantalla() + 2000);
        componente.setTipo(1);
        List<String> listaCodigos = new ArrayList<>();
        listaCodigos.add("303");
        // Lock models are loaded with the code list ["303"] and an empty first argument.
        // getRespuestasEdicion resolves cer_con with getImavliRowItem under the same "303".
        componente.setElementos(Database.getContainerLockersTypeImavli("", context, listaCodigos));
        componente.setVisibleTitulo(true);
        componente.setTitulo(context.getString(R.string.android_modelo_cerradura));
        componente.setObligatorio(false);
        componente.setExpandirElementoAncho(true);
        componente.setExpandirElementoAlto(true);
        componente.setNumeroExpansion(1f);
        elementoAux.getComponentesInterfaz().add(componente);

        // Tipo de contenedor y ubicación
        elementoVertical = new ElementoPintarInterfaz();
        // This row stacks components vertically without cells: container type and then location.
        elementoVertical.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementosPintar.add(elementoVertical);

        try {

            componente = new ComponenteInterfaz();
            componente.setIdComponente(this.getCodigoPantalla() + 200);
            componente.setTipo(2);
            // filtro de contenedores desde preferencias
            ContainersPreferences containersPreferences = new ContainersPreferences(context);
            // The container type choices are narrowed by the filter stored in
            // ContainersPreferences, so what the list offers depends on device settings.
            componente.setElementos(Database.getGCOTCORowItemUseBySRE("", context, containersPreferences.containersFilter()));
            componente.setVisibleTitulo(true);
            componente.setTitulo(context.getString(R.string.android_tipo_contenedor));
            componente.setObligatorio(true);
            elementoVertical.getComponentesInterfaz().add(componente);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure while building the list becomes ExcepcionFaltanListados. The cause is
            // only printed, not chained, and all three such blocks use the same message.
            throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
        }


        try {

            componente = new ComponenteInterfaz();
            componente.setIdComponente(this.getCodigoPantalla() + 700);
            componente.setTipo(1);
            // Location choices are ordered by ubi_ubi descending, built from the enum constant's
            // name so the column name stays in step with GcoubiT.
            componente.setElementos(Database.getGCOUBIRowItemUse(GcoubiT.f.ubi_ubi.name() + " DESC", context, true));
            componente.setVisibleTitulo(true);
            componente.setTitulo(context.getString(R.string.android_ubicacion));
            componente.setObligatorio(false);
            elementoVertical.getComponentesInterfaz().add(componente);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
        }

        // Accesorios, señalización y estado
        elementoVertical = new ElementoPintarInterfaz();
        // Last row: a single vertical column holding every remaining field, from the checkbox
        // groups through to the hidden team field.
        elementoVertical.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementosPintar.add(elementoVertical);

        componente = new ComponenteInterfaz();
        componente.setIdComponente(this.getCodigoPantalla() + 800);
        componente.setTipo(8);
        componente.setTitulo(context.getString(R.string.android_accesorios));
        // Checkbox group (type 8). getRespuestasEdicion fetches this same list again and pairs it
        // with flags named "pedal", "bacc", "palac" and "cent".
        LinkedList<CheckboxItem> sublistaAccesorios = Database.getAccesoriosConte(context, null);
        componente.setCheckboxItems(sublistaAccesorios);
        elementoVertical.getComponentesInterfaz().add(componente);

        componente = new ComponenteInterfaz();
        componente.setIdComponente(this.getCodigoPantalla() + 900);
        componente.setTipo(8);
        componente.setTitulo(context.getString(R.string.android_senalizacion));
        // Signage checkboxes; editing pairs this list with flags "corporativa", "informativa" and
        // "seguridad" from v04_con to v06_con.
        LinkedList<CheckboxItem> sublistaSenalizacion = Database.getSenalizacionConte(context, null);
        componente.setCheckboxItems(sublistaSenalizacion);
        elementoVertical.getComponentesInterfaz().add(componente);

        componente = new ComponenteInterfaz();
        componente.setIdComponente(this.getCodigoPantalla() + 1000);
        componente.setTipo(8);
        componente.setTitulo("Defectos");
        // Defect checkboxes, filled when editing from twelve stored flags, v07_con to v16_con plus
        // v33_con and v34_con.
        LinkedList<CheckboxItem> sublistaEstados = Database.getEstadoConte(context, null);
        componente.setCheckboxItems(sublistaEstados);
        elementoVertical.getComponentesInterfaz().add(componente);

        componente = new ComponenteInterfaz();
        componente.setIdComponente(this.getCodigoPantalla() + 1700);
        componente.setTipo(1);
        // Version selector, hidden by default, with its answer remembered for the filter.
        componente.setElementos(Database.getVersionesContUbi(null, context));
        componente.setTitulo(context.getString(R.string.android_version));
        componente.setObligatorio(false);
        componente.setVisible(false);
        componente.setRecordarRespuestaFiltro(true);
        // Shown only when the stored preference named by the app context's area followed by
        // "_propuesta_amplicacion" equals "1", ignoring case. For an area A the key is
        // "A_propuesta_amplicacion", and a missing value falls back to "0", which keeps the field
        // hidden.
        if (AppPreferenceManager.getValueStringGeneric(context, this.appContext.area() + "_propuesta_amplicacion", "0").equalsIgnoreCase("1"))
            componente.setVisible(true);

        componente.setSpeak(false);
        elementoVertical.getComponentesInterfaz().add(componente);

        componente = new ComponenteInterfaz();
        componente.setIdComponente(this.getCodigoPantalla() + 2100);
        componente.setTitulo("Otros");
        componente.setTipo(8);
        // "Otros" group; editing sets its single flag "Amarrado" from amr_con.
        LinkedList<CheckboxItem> sublistaOtros = Database.getOtrosConte(context, null);
        componente.setCheckboxItems(sublistaOtros);
        componente.setVisible(true);
        elementoVertical.getComponentesInterfaz().add(componente);

        // Unidades
        componente = new ComponenteInterfaz();
        componente.setIdComponente(this.getCodigoPantalla() + 2300);
        componente.setTipo(6);
        componente.setTitulo(context.getString(R.string.android_unidades));
        componente.setObligatorio(false);
        componente.setSpeak(false);
        // Units defaults to "1" with a numeric filter; editing replaces the default with v20_con.
        componente.setValorDefecto("1");
        componente.setFiltroNumericoDefecto(true);
        componente.setIconMicrofono(Database.nombreIconoCache(20055, context));
        elementoVertical.getComponentesInterfaz().add(componente);

        // Dirección postal
        componente = new ComponenteInterfaz();
        componente.setIdComponente(this.getCodigoPantalla() + 1800);
        componente.setTipo(3);
        componente.setTitulo(context.getString(R.string.android_direccion_postal));
        componente.setObligatorio(false);
        componente.setSpeak(false);
        // Postal address is a type 3 field with a microphone icon but speak turned off; editing
        // loads dpo_con.
        componente.setIconMicrofono(Database.nombreIconoCache(20055, context));
        elementoVertical.getComponentesInterfaz().add(componente);

        // Observaciones
        componente = new ComponenteInterfaz();
        componente.setIdComponente(this.getCodigoPantalla() + 400);
        componente.setTipo(3);
        componente.setTitulo(context.getString(R.string.android_observaciones));
        componente.setObligatorio(false);
        // Observations is the only field in this form set to speak true; editing loads obs_con.
        componente.setSpeak(true);
        componente.setIconMicrofono(Database.nombreIconoCache(20055, context));
        elementoVertical.getComponentesInterfaz().add(componente);

        // Localización
        componente = new ComponenteInterfaz();
        componente.setIdComponente(this.getCodigoPantalla() + 500);
        componente.setTipo(7);
        componente.setTitulo(context.getString(R.string.android_localizacion));
        componente.setVisible(true);
        // Mandatory location field with map and address shown. Its layers come from the instance
        // held by pantallaForm, and tapping the map uses action 2.
        componente.setObligatorio(true);
        componente.setExpandirElementoAlto(true);
        componente.setVerMapa(true);
        componente.setVerDireccion(true);
        componente.setPosiblesCapas(pantallaForm.getPantallaFormulario().getPosiblesCapas(context));
        componente.setAccionPincharEnMapa(2);
        elementoVertical.getComponentesInterfaz().add(componente);

        // Busqueda general
        componente = new ComponenteInterfaz();
        componente.setIdComponente(this.getCodigoPantalla() + 1200);
        componente.setTipo(6);
        componente.setTitulo(context.getString(R.string.android_busqueda_general));
        componente.setObligatorio(false);
        // General search is built hidden and getRespuestasEdicion gives it no answer.
        componente.setVisible(false);
        componente.setSpeak(false);
        elementoVertical.getComponentesInterfaz().add(componente);

        // equipo
        try {
            componente = new ComponenteInterfaz();
            componente.setIdComponente(this.getCodigoPantalla() + 2500);
            componente.setTipo(2);
            // filtro de equipos desde preferencias
            ContainersPreferences containersPreferences = new ContainersPreferences(context);
            // Team choices are sorted by den_equ ascending; the field is hidden and optional.
            componente.setElementos(Database.getSGIEQURowItem(SgiequT.ColumnEqu.den_equ.name() + " ASC",context,containersPreferences.teamsFilter()));
            componente.setTitulo(context.getString(R.string.android_equipo));
            componente.setObligatorio(false);
            componente.setVisible(false);
            elementoVertical.getComponentesInterfaz().add(componente);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Same wrapping as the lists above: any failure surfaces as ExcepcionFaltanListados
            // with the original only printed.
            throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
        }


        // The rows are attached only after all of them are built, so an exception above leaves no
        // partial form to the caller.
        pantallaForm.setElementosPintarInterfaz(elementosPintar);

        return pantallaForm;
    }

    @Override
    public Integer getRowItemType2ComponenteIzqChangeForm() {
        // Returns the fixed value 1 to the base class.
        return 1;
    }

    @Override
    public HashMap<Integer, LinkedList<CampoPreferencias>> getPreferencias(Context context) {
        // Builds the per-field preference map that getPantallaForm reads for the tag field.
        int codPantalla = this.getCodigoPantalla();

        HashMap<Integer, LinkedList<CampoPreferencias>> preferencias = new HashMap<>();
        // The tag preference comes from AplicacionGestionContenedores with arguments 1 and "1" and
        // is then hidden. It is stored under offset 300, the tag field's id.
        CampoPreferencias campoPreferencia = new AplicacionGestionContenedores().getCampoPreferenciaTag(1, "1", context);
        campoPreferencia.setVisible(false);
        LinkedList<CampoPreferencias> listaCamposPref = new LinkedList<CampoPreferencias>();
        listaCamposPref.add(campoPreferencia);
        preferencias.put(codPantalla + 300, listaCamposPref);

        return preferencias;
    }

    @Override
    public RespuestaEliminar eliminarPrivado(PantallaForm pantallaForm, Activity ctx, String identificadorCapa, String objetoId) {
        ArrayList<TablaEditor> tablasSinc = new ArrayList<>();
        // Deletes through Database.eliminarGCOCON using the associated id extracted from objetoId.
        Boolean resultado =Database.eliminarGCOCON(pantallaForm, ctx, identificadorCapa,
                RowItemType2.extractIdAsociado(objetoId));
        // The GcoconT table of the layer is listed for sync whatever the delete result, and both
        // go back together in RespuestaEliminar.
        tablasSinc.add(new TablaEditor(GcoconT.Companion.getInstance(identificadorCapa),0));
        return new RespuestaEliminar(resultado, tablasSinc);
    }

    /**
     * Método que identifica el componente de tipo fecha y le proporciona un valor inicial
     *
     * @param comp componente en el que proporcionar el posible valor inicial
     * @return la fecha actual si el componente es el de fecha, o null en otro caso
     */
    @Override
    public Calendar getValorInicialFecha(ComponenteInterfaz comp, Context context) {
        // For screen code 60304 this is 60404. Only that component gets the current time; every
        // other component receives null.
        int componenteFecha = getCodigoPantalla() + 100;
        Calendar horaBd = null;

        if (comp.getIdComponente().intValue() == componenteFecha) {
            horaBd = Calendar.getInstance();
        }

        return horaBd;
    }

    /**
     * Rebuilds the stored answers of an existing container, keyed by the same offsets
     * getPantallaForm uses, so the form opens prefilled for editing.
     */
    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context context, String identificador, ParamAccionAbrirPantallaForm param) {
        HashMap<Integer, Object> respuestas = new HashMap<>();
        // Loads the stored row by the associated id extracted from the identifier; every field
        // read below comes from this single row.
        GcoconT.Gcocon containtermetadata = Database.getGcoconById(RowItemType2.extractIdAsociado(identificador), context);

        int codPantalla = this.getCodigoPantalla();

        // Fecha
        Calendar fecha = Calendar.getInstance();
        // fal_con is read as milliseconds since the epoch to restore the date field's value.
        fecha.setTimeInMillis(containtermetadata.fal_con);
        respuestas.put(codPantalla + 100, fecha);

        // Tag
        respuestas.put(codPantalla + 300, containtermetadata.tag_con);

        respuestas.put(codPantalla + 2200, containtermetadata.v29_con);

        respuestas.put(codPantalla + 2400, containtermetadata.v28_con);

        // Tipo de contenedor
        RowItem elemento = Database.getGCOTCORowItemByTco_tco(containtermetadata.tco_con, context);
        // Lookup answers are stored only when the row resolves to an item, so an unmatched code
        // leaves that key out of the map.
        if (elemento != null) {
            respuestas.put(codPantalla + 200, elemento);
        }

        // Ubicacion
        elemento = Database.getGCOUBIRowItemByUbi_ubi(containtermetadata.ubi_con, context, true, false);
        if (elemento != null) {
            respuestas.put(codPantalla + 700, elemento);
        }

        respuestas.put(codPantalla + 2300, containtermetadata.v20_con);

        // Direccion postal
        respuestas.put(codPantalla + 1800, containtermetadata.dpo_con);

        // Observaciones
        respuestas.put(codPantalla + 400, containtermetadata.obs_con);

        // Localización
        MyApp.posInical = null;
        RespuestaLocalizacion respuesta;
        try {
            // geo_con is parsed into FCCLatLng with true as second argument; any failure is
            // printed and leaves the answer null.
            respuesta = new RespuestaLocalizacion(new FCCLatLng(containtermetadata.geo_con, true));
        } catch (Exception ex) {
            ex.printStackTrace();
            respuesta = null;
        }
        // Unlike the lookups, this key is always put, with a null value when parsing failed.
        respuestas.put(codPantalla + 500, respuesta);

        // Accesorios
        HashMap<String, Boolean> resultadoAccesorios = new HashMap<>();
        // Each flag is turned from its stored string by Utils.getBooleanFromString, then paired
        // with the same checkbox list the form shows.
        resultadoAccesorios.put("pedal", Utils.getBooleanFromString(containtermetadata.v01_con));
        resultadoAccesorios.put("bacc", Utils.getBooleanFromString(containtermetadata.v02_con));
        resultadoAccesorios.put("palac", Utils.getBooleanFromString(containtermetadata.v03_con));
        resultadoAccesorios.put("cent", Utils.getBooleanFromString(containtermetadata.cen_con));
        RespuestaCheckbox respCheckboxAccesorios = new RespuestaCheckbox(resultadoAccesorios, Database.getAccesoriosConte(context, null));
        respuestas.put(codPantalla + 800, respCheckboxAccesorios);

        // Señalización
        HashMap<String, Boolean> resultadoSentalizacion = new HashMap<>();
        resultadoSentalizacion.put("corporativa", Utils.getBooleanFromString(containtermetadata.v04_con));
        resultadoSentalizacion.put("informativa", Utils.getBooleanFromString(containtermetadata.v05_con));
        resultadoSentalizacion.put("seguridad", Utils.getBooleanFromString(containtermetadata.v06_con));
        RespuestaCheckbox respCheckboxSentalizacion = new RespuestaCheckbox(resultadoSentalizacion, Database.getSenalizacionConte(context, null));
        respuestas.put(codPantalla + 900, respCheckboxSentalizacion);

        // Estado
        HashMap<String, Boolean> resultadoEstado = new HashMap<>();
        resultadoEstado.put("pintadas", Utils.getBooleanFromString(containtermetadata.v07_con));
        resultadoEstado.put("suciedad", Utils.getBooleanFromString(containtermetadata.v08_con));
        resultadoEstado.put("cuerpoMal", Utils.getBooleanFromString(containtermetadata.v09_con));
        resultadoEstado.put("tapaMal", Utils.getBooleanFromString(containtermetadata.v10_con));
        resultadoEstado.put("ruedasMal", Utils.getBooleanFromString(containtermetadata.v11_con));
        resultadoEstado.put("pedalMal", Utils.getBooleanFromString(containtermetadata.v12_con));
        resultadoEstado.put("envejecido", Utils.getBooleanFromString(containtermetadata.v13_con));
        resultadoEstado.put("palancaMal", Utils.getBooleanFromString(containtermetadata.v14_con));
        resultadoEstado.put("ganchosMal", Utils.getBooleanFromString(containtermetadata.v15_con));
        resultadoEstado.put("defectosSenalizacion", Utils.getBooleanFromString(containtermetadata.v16_con));
        resultadoEstado.put("buenEstado", Utils.getBooleanFromString(containtermetadata.v33_con));
        resultadoEstado.put("malEstado", Utils.getBooleanFromString(containtermetadata.v34_con));

        RespuestaCheckbox respCheckboxEstados = new RespuestaCheckbox(resultadoEstado, Database.getEstadoConte(context, null));
        respuestas.put(codPantalla + 1000, respCheckboxEstados);

        // Marca
        elemento = Database.getImavliRowItem("341", ""+containtermetadata.v18_con, context);
        if (elemento != null) {
            respuestas.put(codPantalla + 1300, elemento);
        }

        // Modelo
        elemento = Database.getImavliRowItem("344", ""+containtermetadata.v24_con, context);
        if (elemento != null) {
            respuestas.put(codPantalla + 1400, elemento);
        }

        // Color del cuerpo
        elemento = Database.getImavliRowItem("345", ""+containtermetadata.v25_con, context);
        if (elemento != null) {
            respuestas.put(codPantalla + 1500, elemento);
        }

        // Color de la tapa
        elemento = Database.getImavliRowItem("345", ""+containtermetadata.v30_con, context);
        if (elemento != null) {
            respuestas.put(codPantalla + 1900, elemento);
        }

        // Modelo buzón
        elemento = Database.getImavliRowItem("346", ""+containtermetadata.v26_con, context);
        if (elemento != null) {
            respuestas.put(codPantalla + 1600, elemento);
        }

        // Version
        elemento = Database.getVersionContUbi(containtermetadata.v21_con, context);
        // The version answer is put even when the lookup returns null, unlike the other lookups.
        respuestas.put(codPantalla + 1700, elemento);

        // Cerradura
        elemento = Database.getImavliRowItem("303", ""+containtermetadata.cer_con, context);
        if (elemento != null) {
            respuestas.put(codPantalla + 2000, elemento);
        }

        // Otros
        HashMap<String, Boolean> resultadoOtros = new HashMap<>();
        // The only flag of the "Otros" group, read from amr_con.
        resultadoOtros.put("Amarrado", Utils.getBooleanFromString(containtermetadata.amr_con));

        RespuestaCheckbox respCheckboxOtros = new RespuestaCheckbox(resultadoOtros, Database.getOtrosConte(context, null));
        respuestas.put(codPantalla + 2100, respCheckboxOtros);

        return respuestas;
    }

    @Override
    public Integer getIdComponenteIdentificador() {
        // The identifying component uses offset 600.
        return this.getCodigoPantalla() + 600;
    }

    @Override
    public boolean alEliminarBaja() {
        // Returns the fixed value true to the base class.
        return true;
    }

    @Override
    public String getTitulo(Context con) {
        // Fixed title, not read from string resources, unlike the form title set in
        // getPantallaForm.
        return "Contenedor";
    }
}
