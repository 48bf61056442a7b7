/*
 * Builds and backs a form screen for creating and editing a location (ubicación), with screen code
 * 60305. getPantallaForm lays out rows of fields: location type, postal address, container and
 * guide counts, several list pickers, checkbox groups, hidden extra fields and a map.
 * getPreferencias supplies the "remember last value" setting for six of the pickers, which
 * getPantallaForm attaches to those fields. For editing, getRespuestasEdicion reads one location
 * row and maps its columns to answers keyed by screen code plus a fixed offset, and
 * getValorInicialStringComponentePantalla fills the container count. Insert and delete go to
 * Database, and the sync methods list the tables the caller uploads afterwards.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GcoconT;
import com.example.admincliente.biblsinterface.tables.GcodubT;
import com.example.admincliente.biblsinterface.tables.GcoubiT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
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
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.extensions.RowItemExtensionsKt;
import es.elvano.mediambiante.generica.applications.gescontenedores.preferences.ContainersPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

public class PantallaFormularioNuevaUbicacion extends PantallaFormulario {

    /**
     * Passes 60305 as the screen code. The offset-based ids in getPreferencias,
     * getValorInicialStringComponentePantalla and getRespuestasEdicion match the hard-coded
     * component ids in getPantallaForm only for this code; for example 60305 + 900 = 61205, the
     * Situación field.
     */
    public PantallaFormularioNuevaUbicacion() {
        super(60305);
    }

    /**
     * The icon name is read through Database's icon cache for code 20130, the same code
     * getPantallaForm uses for its title icon through Utils.
     */
    @Override
    public String getIconoNombre(Context context, String usuario) {
        return Database.nombreIconoCache(20130, context);
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_nueva_ubicacion);
    }

    @Override
    public Integer getRowItemType2ComponenteIzqChangeForm() {
        return 2;
    }

    /**
     * Returns a new list on each call, in a fixed order. The two related tables get 0 as the
     * second TablaEditor argument and the location table gets 12000. eliminarPrivado uses the same
     * GcoubiT and 12000 pair.
     */
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String usuario) {
        List<TablaEditor> retorno = new ArrayList<>();
        retorno.add(new TablaEditor(GcodubT.Companion.getInstance(usuario),0));
        retorno.add(new TablaEditor(GcoconT.Companion.getInstance(usuario),0));
        retorno.add(new TablaEditor(GcoubiT.Companion.getInstance(usuario),12000));
        return retorno;
    }

    /**
     * Delegates to Database.insertGCOUBI with the form answers, after reducing idAsociado with
     * RowItemType2.extractIdAsociado. The boolean result is passed back unchanged.
     */
    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> componenteIdentificadorValorHashMap, Activity activity, String usuario, String idAsociado) throws ExcepcionParametroIncorrecto {
        return Database.insertGCOUBI(pantallaForm,componenteIdentificadorValorHashMap,activity,usuario,RowItemType2.extractIdAsociado(idAsociado));
    }

    /**
     * Ignores usuario, extraLista and paramAccionAbrirPantallaForm, so every caller gets the same
     * layout from the one-argument overload.
     */
    @Override
    public  PantallaForm getPantallaForm(Context context, String usuario, LinkedList<IdentificadorValor> extraLista, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm){
        return getPantallaForm(context);
    }

    @SneakyThrows
    public  PantallaForm getPantallaForm(Context context){

        // The form wraps a fresh PantallaFormulario from the Pantalla factory, not this instance.
        // Every later getPreferencias and getPosiblesCapas call goes through that wrapped object.
        // The cast fails with ClassCastException if the factory returns another Pantalla type for
        // 60305.
        PantallaForm pantallaForm=new PantallaForm((PantallaFormulario)Pantalla.newInstance(60305));
        pantallaForm.setPieFCC(true);
        pantallaForm.setTitulo(context.getString(R.string.android_crear_ubicacion));
        pantallaForm.setIconTitle(Utils.nombreIconoCache(20130,context));
        pantallaForm.setIconEnviar(Database.nombreIconoCache(20053,context));

        LinkedList<ElementoPintarInterfaz> elementosPintarInterfaz=new LinkedList<ElementoPintarInterfaz>();

        // The first row is vertical. It holds the mandatory location-type picker and then the
        // postal address field.
        ElementoPintarInterfaz elementoPintarInterfaz=new ElementoPintarInterfaz();
        elementoPintarInterfaz.initWithComponentes(new LinkedList<>());
        elementosPintarInterfaz.add(elementoPintarInterfaz);

        try {
            ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
            componenteInterfaz.setIdComponente(60405);
            componenteInterfaz.setTipo(2);

            // The picker offers only the GCOTUB row items whose ids pass the ubicationsFilter
            // stored in ContainersPreferences. An empty filter result gives the mandatory picker
            // no options.
            componenteInterfaz.setElementos(RowItemExtensionsKt.filterById(Database.getGCOTUBRowItemUse("",context),new ContainersPreferences(context).ubicationsFilter()));

            componenteInterfaz.setVisibleTitulo(true);
            componenteInterfaz.setTitulo(context.getString(R.string.android_tipo_ubicacion));
            componenteInterfaz.setObligatorio(true);
            elementoPintarInterfaz.getComponentesInterfaz().add(componenteInterfaz);
        }catch (Exception e)
        {
            // This is the only block whose failure stops the build. Any exception while loading
            // the location types is logged and rethrown as ExcepcionFaltanListados, so no form is
            // returned.
            e.printStackTrace();
            throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
        }

        // Tipo 3 text field with a microphone icon, but speech is switched off here, unlike
        // observaciones, which enables it.
        ComponenteInterfaz componenteDirPostal=new ComponenteInterfaz();
        componenteDirPostal.setIdComponente(60905);
        componenteDirPostal.setTipo(3);

        componenteDirPostal.setTitulo(context.getString(R.string.android_direccion_postal));
        componenteDirPostal.setObligatorio(false);
        componenteDirPostal.setSpeak(false);
        componenteDirPostal.setIconMicrofono(Database.nombreIconoCache(20055,context));
        elementoPintarInterfaz.getComponentesInterfaz().add(componenteDirPostal);



        // Any exception in this block is discarded without logging, and the build continues with
        // the next row. The row is added to the list before its columns, so a failure midway
        // leaves the row with fewer columns.
        try {
            ElementoPintarInterfaz elementoPintarInterfazContenedores=new ElementoPintarInterfaz();
            elementoPintarInterfazContenedores.setExpandirElementoAncho(true);
            elementoPintarInterfazContenedores.initWithElementosHorizontales(new LinkedList<>());
            elementosPintarInterfaz.add(elementoPintarInterfazContenedores);

            ElementoPintarInterfaz elementoPintarInterfazContenedores0 = new ElementoPintarInterfaz();
            elementoPintarInterfazContenedores0.initWithComponentes(new LinkedList<>());
            elementoPintarInterfazContenedores0.setExpandirElementoAncho(true);
            // The count columns are split 0.38 and 0.62 (sum 1.0), so the read-only container
            // count takes the narrower column and the guide count the wider one.
            float ponderado = 0.38f;
            elementoPintarInterfazContenedores0.setNumeroExpansion(ponderado);
            elementoPintarInterfazContenedores.getElementosHorizontales().add(elementoPintarInterfazContenedores0);

            ComponenteInterfaz componenteContenedores = new ComponenteInterfaz();
            componenteContenedores.setIdComponente(60605);
            componenteContenedores.setTipo(6);
            componenteContenedores.setTitulo(context.getString(R.string.android_num_contenedores));
            componenteContenedores.setHint(context.getString(R.string.android_campo_automatico));
            componenteContenedores.setObligatorio(false);
            // Not editable. Its value comes from getValorInicialStringComponentePantalla, because
            // 60605 is screen code + 300, the only id that method fills.
            componenteContenedores.setEditable(false);
            componenteContenedores.setSpeak(false);

            componenteContenedores.setAlineacion(5);
            componenteContenedores.setExpandirElementoAncho(true);

            componenteContenedores.setNumeroExpansion(ponderado);
            componenteContenedores.setTypeInputText(2);

            elementoPintarInterfazContenedores0.getComponentesInterfaz().add(componenteContenedores);

            ElementoPintarInterfaz elementoPintarInterfazContenedores1 = new ElementoPintarInterfaz();
            elementoPintarInterfazContenedores1.initWithComponentes(new LinkedList<>());
            elementoPintarInterfazContenedores1.setExpandirElementoAncho(true);
            float ponderado2 = 0.62f;
            elementoPintarInterfazContenedores1.setNumeroExpansion(ponderado2);
            elementoPintarInterfazContenedores.getElementosHorizontales().add(elementoPintarInterfazContenedores1);


            ComponenteInterfaz componenteGuias = new ComponenteInterfaz();
            componenteGuias.setIdComponente(60805);
            componenteGuias.setTipo(6);
            componenteGuias.setTitulo(context.getString(R.string.android_num_guias));
            // Guide counts cannot go below 0. The hint shows "0" when the field is empty, and
            // getRespuestasEdicion fills it from gui_ubi under id + 500.
            componenteGuias.setValorMinimo(0.0);
            componenteGuias.setHint("0");
            componenteGuias.setAlineacion(5);
            componenteGuias.setObligatorio(false);
            componenteGuias.setSpeak(false);
            componenteGuias.setExpandirElementoAncho(true);

            componenteGuias.setNumeroExpansion(ponderado2);
            componenteGuias.setEditable(true);
            componenteGuias.setTypeInputText(7);
            elementoPintarInterfazContenedores1.getComponentesInterfaz().add(componenteGuias);

        }catch (Exception e)
        {

        }

        // The row element is added before its two columns. If a list or preference lookup throws,
        // the exception is logged and a row with zero or one column stays in the form.
        try {
            ElementoPintarInterfaz elementoPintarInterfazMediciones=new ElementoPintarInterfaz();
            elementoPintarInterfazMediciones.setExpandirElementoAncho(true);
            elementoPintarInterfazMediciones.initWithElementosHorizontales(new LinkedList<>());
            elementosPintarInterfaz.add(elementoPintarInterfazMediciones);


            ElementoPintarInterfaz elementoPintarInterfazMediciones0= new ElementoPintarInterfaz();
            elementoPintarInterfazMediciones0.initWithComponentes(new LinkedList<>());
            elementoPintarInterfazMediciones0.setExpandirElementoAncho(true);
            elementoPintarInterfazMediciones0.setNumeroExpansion(0.5f);
            elementoPintarInterfazMediciones.getElementosHorizontales().add(elementoPintarInterfazMediciones0);

            ComponenteInterfaz componenteInterfazSituacion=new ComponenteInterfaz();
            componenteInterfazSituacion.setIdComponente(61205);
            componenteInterfazSituacion.setTipo(1);
            componenteInterfazSituacion.setTitulo("Situación");
            componenteInterfazSituacion.setObligatorio(false);
            componenteInterfazSituacion.setExpandirElementoAncho(true);
            componenteInterfazSituacion.setNumeroExpansion(0.5f);
            // Options come from the list with code "403", in the order given by
            // ConstantesImavli.getOrder. getRespuestasEdicion resolves the stored value against
            // the same code, so both places must use one list code per field.
            componenteInterfazSituacion.setElementos(Database.getImavliRowItemUse("403", ConstantesImavli.getOrder(403), context));
            // getPreferencias builds a new map on each call, and get returns the entry for 61205
            // (screen code + 900). addAll needs that entry to be non-null; getPreferencias
            // supplies +900, +1000, +1100, +1200, +1800 and +2200, which are the six ids looked up
            // in this method.
            LinkedList<CampoPreferencias> situacionPreferencias = pantallaForm.getPantallaFormulario().getPreferencias(context).get(componenteInterfazSituacion.getIdComponente());

            componenteInterfazSituacion.getConfiguracionesPreferencias().addAll(situacionPreferencias);

            elementoPintarInterfazMediciones0.getComponentesInterfaz().add(componenteInterfazSituacion);

            ElementoPintarInterfaz elementoPintarInterfazMediciones1= new ElementoPintarInterfaz();
            elementoPintarInterfazMediciones1.initWithComponentes(new LinkedList<>());
            elementoPintarInterfazMediciones1.setExpandirElementoAncho(true);
            elementoPintarInterfazMediciones1.setNumeroExpansion(0.5f);
            elementoPintarInterfazMediciones.getElementosHorizontales().add(elementoPintarInterfazMediciones1);

            ComponenteInterfaz componenteInterfazSentido=new ComponenteInterfaz();
            componenteInterfazSentido.setIdComponente(61305);
            componenteInterfazSentido.setTipo(1);
            componenteInterfazSentido.setTitulo("Sentido marcha");
            componenteInterfazSentido.setObligatorio(false);
            componenteInterfazSentido.setExpandirElementoAncho(true);
            componenteInterfazSentido.setNumeroExpansion(0.5f);

            // List code "404" pairs with column v02_ubi in getRespuestasEdicion, under screen code
            // + 1000 = 61305.
            componenteInterfazSentido.setElementos(Database.getImavliRowItemUse("404", ConstantesImavli.getOrder(404), context));

            LinkedList<CampoPreferencias> sentidoMarchaPreferencias = pantallaForm.getPantallaFormulario().getPreferencias(context).get(componenteInterfazSentido.getIdComponente());

            componenteInterfazSentido.getConfiguracionesPreferencias().addAll(sentidoMarchaPreferencias);

            elementoPintarInterfazMediciones1.getComponentesInterfaz().add(componenteInterfazSentido);

        }catch (Exception e)
        {
            e.printStackTrace();
        }
        // Second row of two half-width pickers, balizamiento (list "402") and apertura (list
        // "405"). A failure is logged and the row may stay partly built, as in the block above.
        try {

            ElementoPintarInterfaz elementoPintarInterfazMediciones=new ElementoPintarInterfaz();
            elementoPintarInterfazMediciones.setExpandirElementoAncho(true);
            elementoPintarInterfazMediciones.initWithElementosHorizontales(new LinkedList<>());
            elementosPintarInterfaz.add(elementoPintarInterfazMediciones);

            ElementoPintarInterfaz elementoPintarInterfazMediciones0= new ElementoPintarInterfaz();
            elementoPintarInterfazMediciones0.initWithComponentes(new LinkedList<>());
            elementoPintarInterfazMediciones0.setExpandirElementoAncho(true);
            elementoPintarInterfazMediciones0.setNumeroExpansion(0.5f);
            elementoPintarInterfazMediciones.getElementosHorizontales().add(elementoPintarInterfazMediciones0);

            ComponenteInterfaz componenteInterfazBalizamiento=new ComponenteInterfaz();
            componenteInterfazBalizamiento.setIdComponente(61405);
            componenteInterfazBalizamiento.setTipo(1);
            componenteInterfazBalizamiento.setTitulo("Balizamiento");
            componenteInterfazBalizamiento.setObligatorio(false);
            componenteInterfazBalizamiento.setExpandirElementoAncho(true);
            componenteInterfazBalizamiento.setNumeroExpansion(0.5f);
            componenteInterfazBalizamiento.setElementos(Database.getImavliRowItemUse("402", ConstantesImavli.getOrder(402), context));

            // The preference entry for 61405 is the +1100 one from getPreferencias.
            LinkedList<CampoPreferencias> balizamientoPreferencias = pantallaForm.getPantallaFormulario().getPreferencias(context).get(componenteInterfazBalizamiento.getIdComponente());

            componenteInterfazBalizamiento.getConfiguracionesPreferencias().addAll(balizamientoPreferencias);


            elementoPintarInterfazMediciones0.getComponentesInterfaz().add(componenteInterfazBalizamiento);

            ElementoPintarInterfaz elementoPintarInterfazMediciones1= new ElementoPintarInterfaz();
            elementoPintarInterfazMediciones1.initWithComponentes(new LinkedList<>());
            elementoPintarInterfazMediciones1.setExpandirElementoAncho(true);
            elementoPintarInterfazMediciones1.setNumeroExpansion(0.5f);
            elementoPintarInterfazMediciones.getElementosHorizontales().add(elementoPintarInterfazMediciones1);

            ComponenteInterfaz componenteInterfazApertura=new ComponenteInterfaz();
            componenteInterfazApertura.setIdComponente(61505);
            componenteInterfazApertura.setTipo(1);
            componenteInterfazApertura.setTitulo("Apertura");
            componenteInterfazApertura.setObligatorio(false);
            componenteInterfazApertura.setExpandirElementoAncho(true);
            componenteInterfazApertura.setNumeroExpansion(0.5f);

            componenteInterfazApertura.setElementos(Database.getImavliRowItemUse("405", ConstantesImavli.getOrder(405), context));
            LinkedList<CampoPreferencias> aperturaPreferencias = pantallaForm.getPantallaFormulario().getPreferencias(context).get(componenteInterfazApertura.getIdComponente());
            componenteInterfazApertura.getConfiguracionesPreferencias().addAll(aperturaPreferencias);

            elementoPintarInterfazMediciones1.getComponentesInterfaz().add(componenteInterfazApertura);

        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // From here on, nothing is inside a try block. Any exception from a list, preference or
        // checkbox lookup leaves getPantallaForm.
        ElementoPintarInterfaz elementoPintarInterfazMedicion2=new ElementoPintarInterfaz();
        elementoPintarInterfazMedicion2.setExpandirElementoAncho(true);
        elementoPintarInterfazMedicion2.initWithElementosHorizontales(new LinkedList<>());
        elementosPintarInterfaz.add(elementoPintarInterfazMedicion2);

        ElementoPintarInterfaz elementoPintarInterfazMedicion20= new ElementoPintarInterfaz();
        elementoPintarInterfazMedicion20.initWithComponentes(new LinkedList<>());
        elementoPintarInterfazMedicion20.setExpandirElementoAncho(true);
        // A single column with weight 1, so the protección picker spans the full width. It gets no
        // remember-value preference, and getPreferencias has no +1700 entry.
        elementoPintarInterfazMedicion20.setNumeroExpansion(1f);
        elementoPintarInterfazMedicion2.getElementosHorizontales().add(elementoPintarInterfazMedicion20);

        ComponenteInterfaz componenteProteccion=new ComponenteInterfaz();
        componenteProteccion.setIdComponente(62005);
        componenteProteccion.setTipo(1);
        componenteProteccion.setTitulo(context.getString(R.string.android_proteccion));
        componenteProteccion.setObligatorio(false);
        componenteProteccion.setExpandirElementoAncho(true);
        componenteProteccion.setNumeroExpansion(1f);
        componenteProteccion.setElementos(Database.getImavliRowItemUse("347", ConstantesImavli.getOrder(347), context));

        elementoPintarInterfazMedicion20.getComponentesInterfaz().add(componenteProteccion);

        ElementoPintarInterfaz elementoPintarInterfazMedicion3=new ElementoPintarInterfaz();
        elementoPintarInterfazMedicion3.setExpandirElementoAncho(true);
        elementoPintarInterfazMedicion3.initWithElementosHorizontales(new LinkedList<>());
        elementosPintarInterfaz.add(elementoPintarInterfazMedicion3);

        ElementoPintarInterfaz elementoPintarInterfazMedicion30= new ElementoPintarInterfaz();
        elementoPintarInterfazMedicion30.initWithComponentes(new LinkedList<>());
        elementoPintarInterfazMedicion30.setExpandirElementoAncho(true);
        elementoPintarInterfazMedicion30.setNumeroExpansion(0.5f);
        elementoPintarInterfazMedicion3.getElementosHorizontales().add(elementoPintarInterfazMedicion30);

        // Left half of the route row. It is filled on edit from v24_ubi under screen code + 1800.
        ComponenteInterfaz componenteRecorridoResto=new ComponenteInterfaz();
        componenteRecorridoResto.setIdComponente(62105);
        componenteRecorridoResto.setTipo(1);
        componenteRecorridoResto.setTitulo("Recorrido resto");
        componenteRecorridoResto.setObligatorio(false);
        componenteRecorridoResto.setExpandirElementoAncho(true);
        componenteRecorridoResto.setNumeroExpansion(0.5f);
        // Both route pickers load the same list "349". They are told apart only by component id
        // and by their separate preference keys, +1800 here and +2200 for the envases picker.
        componenteRecorridoResto.setElementos(Database.getImavliRowItemUse("349", ConstantesImavli.getOrder(349), context));
        LinkedList<CampoPreferencias> proteccionPreferencias = pantallaForm.getPantallaFormulario().getPreferencias(context).get(componenteRecorridoResto.getIdComponente());

        componenteRecorridoResto.getConfiguracionesPreferencias().addAll(proteccionPreferencias);

        elementoPintarInterfazMedicion30.getComponentesInterfaz().add(componenteRecorridoResto);

        ElementoPintarInterfaz elementoPintarInterfazMedicion31= new ElementoPintarInterfaz();
        elementoPintarInterfazMedicion31.initWithComponentes(new LinkedList<>());
        elementoPintarInterfazMedicion31.setExpandirElementoAncho(true);
        elementoPintarInterfazMedicion31.setNumeroExpansion(0.5f);
        elementoPintarInterfazMedicion3.getElementosHorizontales().add(elementoPintarInterfazMedicion31);

        ComponenteInterfaz getComponenteRecorridoEnvases=new ComponenteInterfaz();
        getComponenteRecorridoEnvases.setIdComponente(62505);
        getComponenteRecorridoEnvases.setTipo(1);
        getComponenteRecorridoEnvases.setTitulo("Recorrido envases");
        getComponenteRecorridoEnvases.setObligatorio(false);
        getComponenteRecorridoEnvases.setExpandirElementoAncho(true);
        getComponenteRecorridoEnvases.setNumeroExpansion(0.5f);
        getComponenteRecorridoEnvases.setElementos(Database.getImavliRowItemUse("349", ConstantesImavli.getOrder(349), context));
        // Looks up the +2200 (62505) preference. It must exist, or addAll receives null outside
        // any try block.
        LinkedList<CampoPreferencias> recorridoEnvasesPreferencias = pantallaForm.getPantallaFormulario().getPreferencias(context).get(getComponenteRecorridoEnvases.getIdComponente());

        getComponenteRecorridoEnvases.getConfiguracionesPreferencias().addAll(recorridoEnvasesPreferencias);

        elementoPintarInterfazMedicion31.getComponentesInterfaz().add(getComponenteRecorridoEnvases);




        ElementoPintarInterfaz elementoPintarInterfazMedicionD=new ElementoPintarInterfaz();
        elementoPintarInterfazMedicionD.setExpandirElementoAncho(true);
        elementoPintarInterfazMedicionD.initWithElementosHorizontales(new LinkedList<>());
        elementosPintarInterfaz.add(elementoPintarInterfazMedicionD);

        ElementoPintarInterfaz elementoPintarInterfazMedicionD0= new ElementoPintarInterfaz();
        elementoPintarInterfazMedicionD0.initWithComponentes(new LinkedList<>());
        elementoPintarInterfazMedicionD0.setExpandirElementoAncho(true);
        elementoPintarInterfazMedicionD0.setNumeroExpansion(0.5f);
        elementoPintarInterfazMedicionD.getElementosHorizontales().add(elementoPintarInterfazMedicionD0);

        // Código externo accepts input through the default numeric filter, starts with the
        // keyboard hidden, and uses input type 1. It is filled on edit from v22_ubi under screen
        // code + 1500.
        ComponenteInterfaz componenteCodigoExterno=new ComponenteInterfaz();
        componenteCodigoExterno.setIdComponente(61805);
        componenteCodigoExterno.setTipo(6);
        componenteCodigoExterno.setTitulo(context.getString(R.string.android_codigo_externo));
        componenteCodigoExterno.setObligatorio(false);
        componenteCodigoExterno.setEditable(true);
        componenteCodigoExterno.setSpeak(false);
        componenteCodigoExterno.setAlineacion(3);
        componenteCodigoExterno.setExpandirElementoAncho(true);
        componenteCodigoExterno.setNumeroExpansion(0.5f);
        componenteCodigoExterno.setFiltroNumericoDefecto(true);
        componenteCodigoExterno.hideKeyboardIni = true;
        componenteCodigoExterno.setTypeInputText(1);

        elementoPintarInterfazMedicionD0.getComponentesInterfaz().add(componenteCodigoExterno);

        ElementoPintarInterfaz elementoPintarInterfazMedicionD1= new ElementoPintarInterfaz();
        elementoPintarInterfazMedicionD1.initWithComponentes(new LinkedList<>());
        elementoPintarInterfazMedicionD1.setExpandirElementoAncho(true);
        elementoPintarInterfazMedicionD1.setNumeroExpansion(0.5f);
        elementoPintarInterfazMedicionD.getElementosHorizontales().add(elementoPintarInterfazMedicionD1);

        // Tipo foso uses list "348" and pairs with v25_ubi under screen code + 1900. It has no
        // remember-value preference.
        ComponenteInterfaz componenteTipoFoso=new ComponenteInterfaz();
        componenteTipoFoso.setIdComponente(62205);
        componenteTipoFoso.setTipo(1);
        componenteTipoFoso.setTitulo("Tipo foso");
        componenteTipoFoso.setObligatorio(false);
        componenteTipoFoso.setExpandirElementoAncho(true);
        componenteTipoFoso.setNumeroExpansion(0.5f);
        componenteTipoFoso.setElementos(Database.getImavliRowItemUse("348", ConstantesImavli.getOrder(348), context));

        elementoPintarInterfazMedicionD1.getComponentesInterfaz().add(componenteTipoFoso);



        // One vertical element holds both checkbox groups, the two hidden extension fields and the
        // observaciones field.
        ElementoPintarInterfaz elementoPintarInterfaznovoCheckBoxes1 = new ElementoPintarInterfaz();
        elementoPintarInterfaznovoCheckBoxes1.initWithComponentes(new LinkedList<>());

        elementosPintarInterfaz.add(elementoPintarInterfaznovoCheckBoxes1);

        ComponenteInterfaz componenteInterfazTipoEstado=new ComponenteInterfaz();
        componenteInterfazTipoEstado.setIdComponente(61605);
        componenteInterfazTipoEstado.setTipo(8);
        componenteInterfazTipoEstado.setTitulo("Defectos");

        // The Defectos group (61605 = screen code + 1300) takes its items from getEstadosUbi.
        // getRespuestasEdicion pairs flags from columns v05 to v11 with this same list under +
        // 1300, so the map keys must match these items.
        componenteInterfazTipoEstado.setCheckboxItems(Database.getEstadosUbi(context, null));

        elementoPintarInterfaznovoCheckBoxes1.getComponentesInterfaz().add(componenteInterfazTipoEstado);


        ComponenteInterfaz componenteProblematica = new ComponenteInterfaz();
        componenteProblematica.setIdComponente(61705);
        componenteProblematica.setTipo(8);
        componenteProblematica.setTitulo(context.getString(R.string.android_problematica));
        // The Problemática group (61705 = + 1400) uses getProblematicasUbi. Its edit answer
        // combines columns v13 to v20 with the same list.
        componenteProblematica.setCheckboxItems(Database.getProblematicasUbi(context, null));

        elementoPintarInterfaznovoCheckBoxes1.getComponentesInterfaz().add(componenteProblematica);


        ComponenteInterfaz componenteInterfazversion = new ComponenteInterfaz();
        componenteInterfazversion.setIdComponente(62305);
        componenteInterfazversion.setTipo(1);
        // The version picker's items come from getVersionesContUbi with a null first argument. The
        // chosen answer is remembered as a filter value.
        componenteInterfazversion.setElementos(Database.getVersionesContUbi(null,context));
        componenteInterfazversion.setTitulo(context.getString(R.string.android_version));
        componenteInterfazversion.setObligatorio(false);
        componenteInterfazversion.setVisible(false);
        componenteInterfazversion.setRecordarRespuestaFiltro(true);


        // The version field stays hidden unless the stored preference
        // "<area>_propuesta_amplicacion" equals "1", ignoring case. A missing preference reads as
        // the default "0", so the field stays hidden.
        String extraPreferences = AppPreferenceManager.getValueStringGeneric(context, appContext.area() + "_propuesta_amplicacion", "0");
        if (extraPreferences.equalsIgnoreCase("1"))
        {
            componenteInterfazversion.setVisible(true);
        }
        componenteInterfazversion.setSpeak(false);

        elementoPintarInterfaznovoCheckBoxes1.getComponentesInterfaz().add(componenteInterfazversion);

        ComponenteInterfaz componenteIdRelaccionadaNueva = new ComponenteInterfaz();
        componenteIdRelaccionadaNueva.setIdComponente(62405);
        componenteIdRelaccionadaNueva.setTipo(6);
        componenteIdRelaccionadaNueva.setTitulo("Id Ubicacion relacionada");
        componenteIdRelaccionadaNueva.setObligatorio(false);
        componenteIdRelaccionadaNueva.setVisible(false);
        // Reads the same preference key again, so the related-location id and the version field
        // are shown or hidden together.
        if (AppPreferenceManager.getValueStringGeneric(context, appContext.area() + "_propuesta_amplicacion", "0").equalsIgnoreCase("1"))
        {
            componenteIdRelaccionadaNueva.setVisible(true);
        }
        componenteIdRelaccionadaNueva.setSpeak(false);

        elementoPintarInterfaznovoCheckBoxes1.getComponentesInterfaz().add(componenteIdRelaccionadaNueva);

        // Observaciones (61105 = + 800) is the only field here with speech input enabled. On edit
        // it is filled directly from v12_ubi.
        ComponenteInterfaz theComponenteInterfaz2=new ComponenteInterfaz();
        theComponenteInterfaz2.setIdComponente(61105);
        theComponenteInterfaz2.setTipo(3);
        theComponenteInterfaz2.setTitulo(context.getString(R.string.android_observaciones));
        theComponenteInterfaz2.setObligatorio(false);
        theComponenteInterfaz2.setSpeak(true);
        theComponenteInterfaz2.setIconMicrofono(Database.nombreIconoCache(20055,context));


        elementoPintarInterfaznovoCheckBoxes1.getComponentesInterfaz().add(theComponenteInterfaz2);

        //region mapa
        ElementoPintarInterfaz elementoPintarInterfazMapa=new ElementoPintarInterfaz();
        elementoPintarInterfazMapa.initWithComponentes(new LinkedList<>());
        elementosPintarInterfaz.add(elementoPintarInterfazMapa);

        // The mandatory location field (60705 = + 400) expands to the available height, shows the
        // map and the address, and returns both a point and a polygon. getRespuestasEdicion
        // restores it from geo_ubi.
        ComponenteInterfaz componenteInterfaz2=new ComponenteInterfaz();
        componenteInterfaz2.setIdComponente(60705);
        componenteInterfaz2.setTipo(7);
        componenteInterfaz2.setTitulo(context.getString(R.string.android_localizacion));
        componenteInterfaz2.setVisible(true);
        componenteInterfaz2.setObligatorio(true);
        componenteInterfaz2.setExpandirElementoAlto(true);
        componenteInterfaz2.setVerMapa(true);
        componenteInterfaz2.setVerDireccion(true);
        componenteInterfaz2.setDevolverPunto(true);
        componenteInterfaz2.setDevolverPoligono(true);

        // Map layers come from the wrapped form's getPosiblesCapas, not from this instance.
        componenteInterfaz2.setPosiblesCapas(pantallaForm.getPantallaFormulario().getPosiblesCapas(context));
        componenteInterfaz2.setAccionPincharEnMapa(2);

        elementoPintarInterfazMapa.getComponentesInterfaz().add(componenteInterfaz2);

        // A hidden, optional general-search field that sits in the map element after the map
        // component.
        ComponenteInterfaz theComponenteInterfaz5=new ComponenteInterfaz();
        theComponenteInterfaz5.setIdComponente(61905);
        theComponenteInterfaz5.setTipo(6);
        theComponenteInterfaz5.setTitulo(context.getString(R.string.android_busqueda_general));
        theComponenteInterfaz5.setObligatorio(false);
        theComponenteInterfaz5.setVisible(false);
        theComponenteInterfaz5.setSpeak(false);
        elementoPintarInterfazMapa.getComponentesInterfaz().add(theComponenteInterfaz5);
        //endregion mapa

        pantallaForm.setElementosPintarInterfaz(elementosPintarInterfaz);

        return pantallaForm;
    }

    /**
     * Builds a new map on each call with six single-element lists. Each list holds one "remember
     * last value" setting, keyed by screen code + 900, + 1000, + 1100, + 1200, + 1800 and + 2200.
     * With code 60305 these keys are 61205, 61305, 61405, 61505, 62105 and 62505, the pickers that
     * getPantallaForm attaches them to.
     */
    @Override
    public HashMap<Integer, LinkedList<CampoPreferencias>> getPreferencias(Context context) {
        int codigoPantalla=getCodigoPantalla();
        HashMap<Integer, LinkedList<CampoPreferencias>> hash=new HashMap();

        int idCampo=codigoPantalla+900;
        CampoPreferencias C1=new CampoPreferencias();
        C1.setIdAsociado(14);
        C1.setCategoria(4);
        C1.setNombreMostrar(context.getString(R.string.android_recordar_posicion));
        // The storage label combines the app area, the screen code and the field id. Each setting
        // is therefore stored separately per area and per field.
        C1.setEtiqueta(ComponenteInterfaz.getEtiquetaRecordarUltimoValor(appContext.area(),codigoPantalla,idCampo));
        C1.setValorDefault("0");
        // The display options map by position to the stored values: "No recordar" to "0" and
        // "Recordar" to "1". The default "0" means a value is not remembered until the user
        // changes it.
        CharSequence[] opcoesMostrar={"No recordar","Recordar"};
        CharSequence[] valoresOpoc={"0","1"};
        C1.setOpcionesMostrar(opcoesMostrar);
        C1.setValoresOpciones(valoresOpoc);
        // Raw LinkedList is used here, so the compiler does not check the element type against the
        // map's LinkedList<CampoPreferencias> values.
        LinkedList C1List=new LinkedList();
        C1List.add(C1);

        hash.put(idCampo,C1List);

        idCampo=codigoPantalla+1000;
        CampoPreferencias C2=new CampoPreferencias();
        C2.setIdAsociado(14);
        C2.setCategoria(4);
        C2.setNombreMostrar(context.getString(R.string.android_recordar_sentido));
        C2.setEtiqueta(ComponenteInterfaz.getEtiquetaRecordarUltimoValor(appContext.area(),codigoPantalla,idCampo));
        C2.setValorDefault("0");
        CharSequence[] opcoesMostrar2={"No recordar","Recordar"};
        CharSequence[] valoresOpoc2={"0","1"};
        C2.setOpcionesMostrar(opcoesMostrar2);
        C2.setValoresOpciones(valoresOpoc2);
        LinkedList C2List=new LinkedList();
        C2List.add(C2);
        hash.put(idCampo,C2List);

        idCampo=codigoPantalla+1100;
        CampoPreferencias C3=new CampoPreferencias();
        C3.setIdAsociado(14);
        C3.setCategoria(4);
        C3.setNombreMostrar(context.getString(R.string.android_recordar_balizamiento));
        C3.setEtiqueta(ComponenteInterfaz.getEtiquetaRecordarUltimoValor(appContext.area(),codigoPantalla,idCampo));
        C3.setValorDefault("0");
        CharSequence[] opcoesMostrar3={"No recordar","Recordar"};
        CharSequence[] valoresOpoc3={"0","1"};
        C3.setOpcionesMostrar(opcoesMostrar3);
        C3.setValoresOpciones(valoresOpoc3);
        LinkedList C3List=new LinkedList();
        C3List.add(C3);
        hash.put(idCampo,C3List);



        idCampo=codigoPantalla+1200;
        CampoPreferencias C4=new CampoPreferencias();
        C4.setIdAsociado(14);
        C4.setCategoria(4);
        C4.setNombreMostrar(context.getString(R.string.android_recordar_apertura));
        C4.setEtiqueta(ComponenteInterfaz.getEtiquetaRecordarUltimoValor(appContext.area(),codigoPantalla,idCampo));
        C4.setValorDefault("0");
        CharSequence[] opcoesMostrar4={"No recordar","Recordar"};
        CharSequence[] valoresOpoc4={"0","1"};
        C4.setOpcionesMostrar(opcoesMostrar4);
        C4.setValoresOpciones(valoresOpoc4);
        LinkedList C4List=new LinkedList();
        C4List.add(C4);
        hash.put(idCampo,C4List);

        idCampo=codigoPantalla+1800;
        CampoPreferencias C5 = new CampoPreferencias();
        C5.setIdAsociado(14);
        C5.setCategoria(4);
        C5.setNombreMostrar(context.getString(R.string.android_recordar_ultimo_recorrido));
        C5.setEtiqueta(ComponenteInterfaz.getEtiquetaRecordarUltimoValor(appContext.area(), codigoPantalla, idCampo));
        C5.setValorDefault("0");
        CharSequence[] opcoesMostrar5 = {"No recordar", "Recordar"};
        CharSequence[] valoresOpoc5 = {"0", "1"};
        C5.setOpcionesMostrar(opcoesMostrar5);
        C5.setValoresOpciones(valoresOpoc5);
        LinkedList C5List = new LinkedList();
        C5List.add(C5);
        hash.put(idCampo, C5List);

        idCampo=codigoPantalla+2200;
        CampoPreferencias C6 = new CampoPreferencias();
        C6.setIdAsociado(14);
        C6.setCategoria(4);
        C6.setNombreMostrar(context.getString(R.string.android_recordar_recorrido_envases));
        C6.setEtiqueta(ComponenteInterfaz.getEtiquetaRecordarUltimoValor(appContext.area(), codigoPantalla, idCampo));
        C6.setValorDefault("0");
        CharSequence[] opcoesMostrar6 = {"No recordar", "Recordar"};
        CharSequence[] valoresOpoc6 = {"0", "1"};
        C6.setOpcionesMostrar(opcoesMostrar6);
        C6.setValoresOpciones(valoresOpoc6);
        LinkedList C6List = new LinkedList();
        C6List.add(C6);
        hash.put(idCampo, C6List);

        return hash;
    }

    /**
     * Only the container count (screen code + 300 = 60605) has an initial value; every other id
     * returns null.
     */
    @Override
    public String getValorInicialStringComponentePantalla(int idcomponente, Context context, String idAsociado){
        int codigoPantalla=getCodigoPantalla();
        String val=null;
        if(idcomponente==codigoPantalla+300)
        {
            String numContUbi="";
            // With no idAsociado, as when creating a location, the result is the empty string
            // rather than null.
            if(idAsociado!=null) {
                // The extracted id must parse as an int, or Integer.parseInt throws
                // NumberFormatException to the caller.
                int idGcoubi = Integer.parseInt(RowItemType2.extractIdAsociado(idAsociado));
                LinkedList<RowItemType2> gcocones = Database.getGCOCONUbicacion(context, idGcoubi);
                // A null result from the query returns null, so getRespuestasEdicion then leaves
                // the count out of its answers.
                if(gcocones==null)return val;
                // The count is the size turned into text, so a location with 3 containers gives
                // "3" and one with none gives "0".
                numContUbi+=gcocones.size();
            }
            val=numContUbi;
        }

        return val;
    }
    /**
     * Maps one stored location row to edit answers keyed by screen code plus the same offsets as
     * the form's components. idAsociado must identify an existing row, because its fields are read
     * without a null check.
     */
    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context context, String idAsociado, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm){
        HashMap<Integer, Object> respuestas = new HashMap<Integer, Object>();
        getCodigoPantalla();
        GcoubiT.Gcoubi ubi=Database.getGcoubiById(RowItemType2.extractIdAsociado(idAsociado),context);
        int codigoPantalla=getCodigoPantalla();

        RowItem tipoUbicacion = Database.getGCOTUBRowItemByTub_tub(ubi.tub_ubi, context);
        // Picker answers (type, and lists 403, 404, 402, 405, 347, 349, 348) are added only when
        // the stored code resolves to a row item. An unresolved code leaves that field without an
        // answer.
        if(tipoUbicacion!=null)respuestas.put(codigoPantalla+100, tipoUbicacion);

        int idcomponente=codigoPantalla+300;
        String valorCont=getValorInicialStringComponentePantalla(idcomponente,context,idAsociado);
        // Reuses the form's own initial-value rule for the container count (+ 300), so editing
        // shows the current number of containers at this location.
        if(valorCont!=null)respuestas.put(idcomponente, valorCont);


        idcomponente=codigoPantalla+500;
        // Guías (+ 500) and dirección postal (+ 600) are put even when empty; the guide count is
        // turned into text first.
        String numGuias=""+ubi.gui_ubi;
        respuestas.put(idcomponente, numGuias);
        idcomponente=codigoPantalla+600;
        String dpo=ubi.dpo_ubi;
        respuestas.put(idcomponente, dpo);

        idcomponente=codigoPantalla+400;
        FCCLatLng fccLatLng = null;
        RespuestaLocalizacion respuestaLocalizacion=null;
        try {
            // If geo_ubi cannot be parsed into an FCCLatLng, the exception is logged and null is
            // still stored under + 400.
            fccLatLng = new FCCLatLng(ubi.geo_ubi, true);
            respuestaLocalizacion=new RespuestaLocalizacion(fccLatLng);
        } catch (Exception e) {
            e.printStackTrace();
        }
        respuestas.put(idcomponente,respuestaLocalizacion);


        idcomponente=codigoPantalla+900;
        // Each stored picker value is turned into text and resolved against the same list code the
        // form uses. For example, v01_ubi is resolved against "403" for Situación at + 900.
        RowItem rowItemSituacion=Database.getImavliRowItem("403",""+ubi.v01_ubi,context);
        if(rowItemSituacion!=null)respuestas.put(idcomponente, rowItemSituacion);

        idcomponente=codigoPantalla+1000;
        RowItem rowItemSentidoMarcha=Database.getImavliRowItem("404",""+ubi.v02_ubi,context);
        if(rowItemSentidoMarcha!=null)respuestas.put(idcomponente, rowItemSentidoMarcha);

        idcomponente=codigoPantalla+1100;
        RowItem rowItemBalizamiento=Database.getImavliRowItem("402",""+ubi.v03_ubi,context);
        if(rowItemBalizamiento!=null)respuestas.put(idcomponente, rowItemBalizamiento);

        idcomponente=codigoPantalla+1200;
        RowItem rowItemApertura=Database.getImavliRowItem("405",""+ubi.v04_ubi,context);
        if(rowItemApertura!=null)respuestas.put(idcomponente, rowItemApertura);

        idcomponente=codigoPantalla+1700;

        RowItem rowItemProteccion= Database.getImavliRowItem("347", ""+ubi.v23_ubi,context);
        if(rowItemProteccion!=null)respuestas.put(idcomponente, rowItemProteccion);

        idcomponente=codigoPantalla+1800;
        RowItem rowItemRecorrido1= Database.getImavliRowItem("349", ""+ubi.v24_ubi,context);
        if(rowItemRecorrido1!=null)respuestas.put(idcomponente, rowItemRecorrido1);

        idcomponente=codigoPantalla+2200;
        // Both route answers resolve against list "349": v24_ubi for + 1800 and v35_ubi for +
        // 2200, matching the two route pickers.
        RowItem rowItemRecorrido4= Database.getImavliRowItem("349", ""+ubi.v35_ubi,context);
        if(rowItemRecorrido4!=null)respuestas.put(idcomponente, rowItemRecorrido4);

        idcomponente=codigoPantalla+1900;
        RowItem rowItemFoso= Database.getImavliRowItem("348", ""+ubi.v25_ubi,context);
        if(rowItemFoso!=null)respuestas.put(idcomponente, rowItemFoso);

        // Seven boolean columns, v05 to v11, are converted with Utils.getBooleanFromString and
        // keyed by name. Together with getEstadosUbi they form the answer for the + 1300 checkbox
        // group.
        HashMap<String, Boolean> hashProblemas = new HashMap<>();
        hashProblemas.put("pintadas",Utils.getBooleanFromString(ubi.v05_ubi));
        hashProblemas.put("manchasSuelo",Utils.getBooleanFromString(ubi.v06_ubi));
        hashProblemas.put("suciedadIncrustada",Utils.getBooleanFromString(ubi.v07_ubi));
        hashProblemas.put("cuerpoBuzonMal",Utils.getBooleanFromString(ubi.v08_ubi));
        hashProblemas.put("bocaBuzonMal",Utils.getBooleanFromString(ubi.v09_ubi));
        hashProblemas.put("balizamientoMal",Utils.getBooleanFromString(ubi.v10_ubi));
        hashProblemas.put("propuestaBalizamiento",Utils.getBooleanFromString(ubi.v11_ubi));
        idcomponente=codigoPantalla+1300;
        RespuestaCheckbox respuestaCheckbox = new RespuestaCheckbox(hashProblemas,Database.getEstadosUbi(context,null));
        respuestas.put(idcomponente,respuestaCheckbox);

        idcomponente=codigoPantalla+800;
        respuestas.put(idcomponente,ubi.v12_ubi);


        // Eight boolean columns, v13 to v20, become the answer for the + 1400 group, paired with
        // getProblematicasUbi as in the form.
        HashMap<String, Boolean> hashDefectos = new HashMap<>();

        hashDefectos.put("aparcamientoAlterno",Utils.getBooleanFromString(ubi.v13_ubi));
        hashDefectos.put("visibilidadReducidaPeatones",Utils.getBooleanFromString(ubi.v14_ubi));
        hashDefectos.put("visibilidadReducidaVehiculos",Utils.getBooleanFromString(ubi.v15_ubi));
        hashDefectos.put("insuficienteEspacioBateria",Utils.getBooleanFromString(ubi.v16_ubi));
        hashDefectos.put("insuficienteAlturaAlbolado",Utils.getBooleanFromString(ubi.v17_ubi));
        hashDefectos.put("insuficienteAlturaFarola",Utils.getBooleanFromString(ubi.v18_ubi));
        hashDefectos.put("insuficienteAlturaConstruccion",Utils.getBooleanFromString(ubi.v19_ubi));
        hashDefectos.put("inaccesible",Utils.getBooleanFromString(ubi.v20_ubi));

        idcomponente=codigoPantalla+1400;
        RespuestaCheckbox respuestaCheckbox2 = new RespuestaCheckbox(hashDefectos,Database.getProblematicasUbi(context,null));

        respuestas.put(idcomponente,respuestaCheckbox2);
        idcomponente=codigoPantalla+1500;
        // Código externo (+ 1500) is stored as text built from v22_ubi.
        respuestas.put(idcomponente,""+ubi.v22_ubi);


        // The version answer (+ 2000) is put even when getVersionContUbi returns null. The
        // related-location id (+ 2100) is taken directly from v33_ubi.
        RowItem rowVersionCont= Database.getVersionContUbi(ubi.v32_ubi,context);
        idcomponente=codigoPantalla+2000;
        respuestas.put(idcomponente,rowVersionCont);

        idcomponente=codigoPantalla+2100;
        respuestas.put(idcomponente,ubi.v33_ubi);

        return respuestas;
    }


    /**
     * Deletes through Database.eliminarGCOUBI and reports the outcome, together with the location
     * table to sync. That table is listed whether or not the delete succeeded.
     */
    @Override
    public RespuestaEliminar eliminarPrivado(PantallaForm pantallaForm, Activity activity, String usuario, String idAsociado) {
        ArrayList<TablaEditor> theInfoActualizar=new ArrayList<>();
        boolean proceso;

        proceso=Database.eliminarGCOUBI(pantallaForm,activity,usuario,RowItemType2.extractIdAsociado(idAsociado));
        theInfoActualizar.add(new TablaEditor(GcoubiT.Companion.getInstance(usuario), 12000));
        RespuestaEliminar respuestaEliminar=new RespuestaEliminar(proceso,theInfoActualizar);

        return respuestaEliminar;
    }
    /**
     * Screen code + 700, which is 61005 for code 60305.
     */
    @Override
    public Integer getIdComponenteIdentificador() {
        return getCodigoPantalla()+700;
    }

    @Override
    public boolean alEliminarBaja() {
        return true;
    }
}
