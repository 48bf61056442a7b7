/*
 * Defines the waste-inspection place form. getPantallaForm builds the layout: visible fields in
 * one container, hidden fields in a second. Every component id is the screen code plus a fixed
 * offset, and the same offsets key the deferred dropdown lists, the edit answers and the
 * address-listener refreshes, so they must stay in step. For example, 100 is location, 200 street,
 * 300 number, 400 place type, 500 name, 600 associated place, 700 order-after and 800
 * observations. Insert and delete go to Database on the INSLUG record, and getAddressListener
 * fills the street and number fields from a geocoded address on a worker thread.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.text.TextUtils;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GeoccaT;
import com.example.admincliente.biblsinterface.tables.InslugT;
import com.example.admincliente.biblsinterface.tables.InsrluT;
import com.example.admincliente.biblsinterface.tables.InstluT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Geometria;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaEliminar;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ComponentView.TypeLocalizacion;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.Localizacion.UtilsLocation;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioInspeccionesResiduos extends PantallaFormulario{
    public PantallaFormularioInspeccionesResiduos() {
        super(TAG );
    }
    /**
     * Screen code handed to the superclass. getAddressListener adds offsets to TAG directly while
     * other methods use getCodigoPantalla(), so those ids only match while getCodigoPantalla()
     * returns the value passed to super.
     */
    static private final int TAG = 60344;

    @Override
    public String getIconoNombre(Context context, String valor) {
        // The valor argument is ignored; every row gets the same cached icon 20229.
        return Database.nombreIconoCache(20229, context);
    }

    @Override
    public String getTitulo(Context context) {
        return "Inspecciones residuos";
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String id_usuario) {
        List<TablaEditor> listTableSync = new ArrayList<TablaEditor>();
        listTableSync.add(new TablaEditor(InslugT.Companion.getInstance(id_usuario), 12009));
        listTableSync.add(new TablaEditor(InsrluT.Companion.getInstance(id_usuario), 0));
        return listTableSync;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantalla,HashMap<ComponenteInterfaz, Object> respuestas, Activity context, String id_usuario, String id_asociado) {
        // The incoming id is passed through RowItemType2.extractIdAsociado first, so Database
        // receives the bare record id rather than the composite form.
        return Database.insertINSLUG(pantalla, respuestas, context, id_usuario,  RowItemType2.extractIdAsociado(id_asociado) );
    }

    @Override
    public RespuestaEliminar eliminarPrivado(PantallaForm pantalla, Activity context, String id_usuario, String id_padre) {

        ArrayList<TablaEditor> tablasSincronizar= new ArrayList<TablaEditor>();

        // The record id is extracted from id_padre the same way as on insert; only the INSLUG
        // record is removed here.
        boolean eliminado = Database.eliminarINSLUG(pantalla, context, id_usuario,  RowItemType2.extractIdAsociado(id_padre));

        // Only InslugT is queued for sync after a delete, and it is queued whether or not the
        // delete succeeded; callers read the outcome from RespuestaEliminar.
        tablasSincronizar.add(new TablaEditor( InslugT.Companion.getInstance(id_usuario),12009));

        return new RespuestaEliminar(eliminado,tablasSincronizar);
    }

    @Override
    public PantallaForm getPantallaForm(Context context, String id_usuario, LinkedList<IdentificadorValor> listaIdentificadorValor, ParamAccionAbrirPantallaForm param) {
        // User, identifiers and param are not used, so new and edited records get the same layout;
        // existing values arrive separately through getRespuestasEdicion.
        return this.getPantallaForm(context);
    }

    @Override
    public LinkedList<Integer> getComponentesInicializarDespues(Context context) {
        LinkedList<Integer> list = new LinkedList<Integer>();
        // These four ids are the type-1 components created in getPantallaForm with empty element
        // lists, and they match the keys filled by getElementosComponentesInicializarDespues. With
        // TAG 60344 the ids are 60544, 60744, 60944 and 61044.
        list.add(this.getCodigoPantalla() + 200);
        list.add(this.getCodigoPantalla() + 400);
        list.add(this.getCodigoPantalla() + 600);
        list.add(this.getCodigoPantalla() + 700);
        return list;
    }

    @Override
    public HashMap<Integer, LinkedList<RowItem>> getElementosComponentesInicializarDespues(Context context, LinkedList<ElementoPintarInterfaz> listElementoPintarInterfaz ) {
        // Maps each deferred component id to its rows, each list fetched from Database with an
        // SQL-style ORDER BY fragment; a new offset must be added both here and in
        // getComponentesInicializarDespues.
        HashMap<Integer, LinkedList<RowItem>> hashListElementos = new HashMap<Integer, LinkedList<RowItem>>();
        //Lista geocca
        hashListElementos.put(this.getCodigoPantalla() + 200, Database.getGeoccaRowItem( GeoccaT.ColumnasGeocca.den_cca.name()+" ASC ", context));

        //lista tipo lugares
        hashListElementos.put(this.getCodigoPantalla() + 400, Database.getINSTLU(InstluT.Columnas.den_tlu.name()+" ASC ",context));

        //Lista lugares asociados
        hashListElementos.put(this.getCodigoPantalla() + 600,Database.getINSLUG(GeoccaT.ColumnasGeocca.den_cca.name()+" ASC ",context));

        //Desplegable para saber el orden
        hashListElementos.put(this.getCodigoPantalla() + 700, Database.getINSLUGRecorridoActualRowItem(InsrluT.f.ord_rlu.name() + " ASC", context));

        // The listElementoPintarInterfaz argument is not consulted; the lists depend only on the
        // database contents.
        return hashListElementos;
    }

    //Pantalla
    public PantallaForm getPantallaForm( Context context){
        try {
            // Base id for every component below; each id is tag plus an offset, e.g. 60344 + 800 =
            // 61144 for observations.
            int tag = this.getCodigoPantalla();
            // Pantalla.newInstance(tag) must yield a PantallaFormulario, or the cast throws and
            // the outer catch rethrows it; its getPosiblesCapas is used for the location component
            // further down.
            PantallaForm pf = new PantallaForm(( PantallaFormulario ) Pantalla.newInstance(tag));

            pf.setPieFCC(true);
            pf.setTitulo(context.getString(R.string.android_inspeccion_residuos));

            pf.setIconTitle(Utils.nombreIconoCache(20229, context));
            pf.setIconEnviar(Database.nombreIconoCache(20053, context));
            LinkedList<ElementoPintarInterfaz> listElemento = new LinkedList<ElementoPintarInterfaz>();

            // First container holds the user-visible fields, in the order they are added.
            ElementoPintarInterfaz elemContainer = new ElementoPintarInterfaz();
            //Componentes
            elemContainer.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            listElemento.add(elemContainer);

            // Type-1 components start with an empty element list; the rows are supplied later
            // through the deferred-initialisation lists keyed by the same id.
            ComponenteInterfaz cii200 = new ComponenteInterfaz();
            cii200.setIdComponente(tag + 200);
            cii200.setTipo(1);
            cii200.setElementos(new LinkedList<RowItem>());
            cii200.setTitulo(context.getString(R.string.android_calle));
            cii200.setObligatorio(true);
            elemContainer.getComponentesInterfaz().add(cii200);

            // Type 6 component with no element list; its value is set by refrescaComponente from
            // the address listener and by the 300 key in getRespuestasEdicion.
            ComponenteInterfaz cii300 = new ComponenteInterfaz();
            cii300.setIdComponente(tag + 300);
            cii300.setTipo(6);
            cii300.setTitulo(context.getString(R.string.android_numero));
            cii300.setObligatorio(true);
            elemContainer.getComponentesInterfaz().add(cii300);

            ComponenteInterfaz cii400 = new ComponenteInterfaz();
            cii400.setIdComponente(tag + 400);
            cii400.setTipo(1);
            cii400.setElementos(new LinkedList<RowItem>());
            cii400.setTitulo(context.getString(R.string.android_tipo_lugar));
            cii400.setObligatorio(true);
            elemContainer.getComponentesInterfaz().add(cii400);

            ComponenteInterfaz cii500 = new ComponenteInterfaz();
            cii500.setIdComponente(tag + 500);
            cii500.setTipo(6);
            cii500.setTitulo(context.getString(R.string.android_nombre_lugar));
            cii500.setObligatorio(false);
            elemContainer.getComponentesInterfaz().add(cii500);

            ComponenteInterfaz cii600 = new ComponenteInterfaz();
            cii600.setIdComponente(tag + 600);
            cii600.setTipo(1);
            cii600.setElementos(new LinkedList<RowItem>());
            cii600.setTitulo(context.getString(R.string.android_lugar_asociado));
            cii600.setObligatorio(false);
            elemContainer.getComponentesInterfaz().add(cii600);

            // setObligatorio is never called here, so this component keeps ComponenteInterfaz's
            // default required flag.
            ComponenteInterfaz cii700 = new ComponenteInterfaz();
            cii700.setIdComponente(tag + 700);
            cii700.setTipo(1);
            cii700.setElementos(new LinkedList<RowItem>());
            cii700.setTitulo(context.getString(R.string.android_ordenar_despues_de));
            elemContainer.getComponentesInterfaz().add(cii700);

            // Observations component accepts speech input, shown with the microphone icon from
            // cache entry 20055.
            ComponenteInterfaz cii800 = new ComponenteInterfaz();
            cii800.setIdComponente(tag + 800);
            cii800.setTipo(3);
            cii800.setTitulo(context.getString(R.string.android_observaciones));
            cii800.setObligatorio(false);
            cii800.setSpeak(true);
            cii800.setIconMicrofono(Database.nombreIconoCache(20055, context));
            elemContainer.getComponentesInterfaz().add(cii800);

            // Location component has the lowest offset but is added last, so it appears after
            // observations in the first container.
            ComponenteInterfaz cii100 = new ComponenteInterfaz();
            cii100.setIdComponente(tag + 100);
            cii100.setTipo(7);
            cii100.setTitulo(context.getString(R.string.android_localizacion));
            cii100.setVisible(true);
            cii100.setObligatorio(true);
            cii100.setExpandirElementoAlto(true);
            cii100.setVerMapa(true);
            cii100.setVerDireccion(true);
            // Map layers come from the screen instance created for pf, not from this object.
            cii100.setPosiblesCapas( pf.getPantallaFormulario().getPosiblesCapas( context) );
            // Action code 2 selects what a map tap does; its handling lives in the map component.
            cii100.setAccionPincharEnMapa(2);

            elemContainer.getComponentesInterfaz().add(cii100);

            // Second container: every component added from here on has setVisible(false), so these
            // values travel with the form without being shown.
            elemContainer = new ElementoPintarInterfaz();

            //Componentes
            elemContainer.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            listElemento.add(elemContainer);
            /*
            ComponenteInterfaz1500
             */
            ComponenteInterfaz cii1500 = new ComponenteInterfaz();
            cii1500.setIdComponente(tag + 1500 );
            cii1500.setTipo(1);
            LinkedList<RowItem> listRowItem = new LinkedList<RowItem>();
            // Fixed two-option list with values "12" and "13"; icon and text come from
            // RowItemType2 for the same codes.
            RowItem ifso = new RowItem( RowItemType2.getIconTipoRowItem(12, context),RowItemType2.getTextoTipoRowItem(12, context),"","12",String.class);
            listRowItem.add(ifso);
            ifso = new RowItem(RowItemType2.getIconTipoRowItem(13, context),RowItemType2.getTextoTipoRowItem(13, context),"","13",String.class);
            listRowItem.add( ifso);
            cii1500.setElementos(listRowItem);
            cii1500.setTitulo("Estado inspección");
            cii1500.setEditable(false);
            cii1500.setVisibleTitulo(false);
            cii1500.setObligatorio(false);
            cii1500.setVisible(false);

            elemContainer.getComponentesInterfaz().add(cii1500);

            // Reused holder for each component built below; each use assigns a new instance, so
            // components already added are unaffected.
            ComponenteInterfaz cii;

            /*
            ComponenteInterfaz1700
             */
            try {
                // A null result is replaced by an empty list so the component always has elements;
                // any exception from the query is converted to ExcepcionFaltanListados.
                LinkedList<RowItem> listInstlu = Database.getINSTLU(InstluT.Columnas.den_tlu.name()+" ASC",context);
                if(listInstlu ==null){
                    listInstlu = new LinkedList<RowItem>();
                }

                cii = new ComponenteInterfaz();
                cii.setIdComponente(tag + 1700);
                cii.setTipo(1);
                cii.setElementos(listInstlu);
                cii.setTitulo("Tipo");
                cii.setVisibleTitulo(true);
                cii.setObligatorio(false);
                cii.setVisible(false);
                elemContainer.getComponentesInterfaz().add(cii);
            }
            catch (Exception e) {
                e.printStackTrace();
                // This exception passes to the outer catch and is rethrown unchanged by
                // sneakyThrow.
                throw new ExcepcionFaltanListados("Lista tipos fotos no encontrada");
            }

            /*
            ComponenteInterfaz1600
             */
            cii = new ComponenteInterfaz();
            cii.setIdComponente(tag + 1600);
            cii.setTipo(6);
            cii.setTitulo(context.getString(R.string.android_busqueda_general));
            cii.setObligatorio(false);
            cii.setVisible(false);
            cii.setSpeak(false);
            elemContainer.getComponentesInterfaz().add(cii);


            /*
            ComponenteInterfaz1800
             */
            cii1500 = new ComponenteInterfaz();
            cii1500.setIdComponente(tag + 1800 );
            cii1500.setTipo(1);
            listRowItem = new LinkedList<RowItem>();
            ifso = new RowItem( RowItemType2.getIconTipoRowItem(12, context),RowItemType2.getTextoTipoRowItem(12, context),"","12",String.class);
            listRowItem.add(ifso);
            ifso = new RowItem(RowItemType2.getIconTipoRowItem(13, context),RowItemType2.getTextoTipoRowItem(13, context),"","13",String.class);
            listRowItem.add( ifso);
            cii1500.setElementos(listRowItem);
            cii1500.setTitulo("Estado inspección");
            cii1500.setEditable(false);
            cii1500.setVisibleTitulo(false);
            cii1500.setObligatorio(false);
            cii1500.setVisible(false);
            elemContainer.getComponentesInterfaz().add(cii1500);

            try {
                // Queries the place types again for the 2000 component instead of reusing the 1700
                // list, with the same null and failure handling.
                LinkedList<RowItem> listInstlu = Database.getINSTLU(InstluT.Columnas.den_tlu.name()+" ASC",context);
                if(listInstlu ==null)
                    listInstlu = new LinkedList<RowItem>();

                cii = new ComponenteInterfaz();
                cii.setIdComponente(tag + 2000);
                cii.setTipo(1);
                cii.setElementos(listInstlu);
                cii.setTitulo("Tipo");
                cii.setVisibleTitulo(true);
                cii.setObligatorio(false);
                cii.setVisible(false);
                elemContainer.getComponentesInterfaz().add(cii);
            }
            catch (Exception e) {
                e.printStackTrace();
                throw new ExcepcionFaltanListados("Lista tipos fotos no encontrada");
            }

            /*
            ComponenteInterfaz1900
             */
            cii = new ComponenteInterfaz();
            cii.setIdComponente(tag + 1900);
            cii.setTipo(6);
            cii.setTitulo(context.getString(R.string.android_busqueda_general));
            cii.setObligatorio(false);
            cii.setVisible(false);
            cii.setSpeak(false);
            elemContainer.getComponentesInterfaz().add(cii);

            /*
            ComponenteInterfaz900
             */
            cii = new ComponenteInterfaz();
            cii.setIdComponente(tag + 900);
            cii.setTipo(6);
            cii.setTitulo(context.getString(R.string.android_titulo));
            cii.setObligatorio(false);
            cii.setVisible(false);
            cii.setSpeak(false);
            elemContainer.getComponentesInterfaz().add(cii);

            /*
            ComponenteInterfaz1200
             */
            cii = new ComponenteInterfaz();
            cii.setIdComponente(tag + 1200);
            cii.setTipo(6);
            cii.setTitulo(context.getString(R.string.android_titulo));
            cii.setObligatorio(false);
            cii.setVisible(false);
            cii.setSpeak(false);
            elemContainer.getComponentesInterfaz().add(cii);

            /*
            ComponenteInterfaz1000
             */
            cii = new ComponenteInterfaz();
            cii.setIdComponente(tag + 1000);
            cii.setTipo(6);
            cii.setTitulo(context.getString(R.string.android_subtitulo));
            cii.setObligatorio(false);
            cii.setVisible(false);
            cii.setSpeak(false);
            elemContainer.getComponentesInterfaz().add(cii);

            /*
            ComponenteInterfaz1300
             */
            cii = new ComponenteInterfaz();
            cii.setIdComponente(tag + 1300);
            cii.setTipo(6);
            cii.setTitulo(context.getString(R.string.android_subtitulo));
            cii.setObligatorio(false);
            cii.setVisible(false);
            cii.setSpeak(false);
            elemContainer.getComponentesInterfaz().add(cii);


            /*
            ComponenteInterfaz1100
             */
            cii = new ComponenteInterfaz();
            cii.setIdComponente(tag + 1100);
            cii.setTipo(6);
            cii.setTitulo(context.getString(R.string.android_orden));
            cii.setObligatorio(false);
            cii.setVisible(false);
            cii.setSpeak(false);
            elemContainer.getComponentesInterfaz().add(cii);

            /*
            ComponenteInterfaz1400
             */
            cii = new ComponenteInterfaz();
            cii.setIdComponente(tag + 1400);
            cii.setTipo(6);
            cii.setTitulo(context.getString(R.string.android_orden));
            cii.setObligatorio(false);
            cii.setVisible(false);
            cii.setSpeak(false);
            elemContainer.getComponentesInterfaz().add(cii);

            /*
            FIN Detalle
             */



            pf.setElementosPintarInterfaz(listElemento);


            // Returned only after both containers are filled and attached to pf.
            return pf;
        } catch (Throwable t) {
            // Catches every Throwable, including ExcepcionFaltanListados, and rethrows it
            // unwrapped; sneakyThrow never returns, and the throw form only tells the compiler the
            // method ends here.
            throw sneakyThrow(t);
        }
    }

    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context context, String id_asociado,ParamAccionAbrirPantallaForm param) throws ExcepcionFaltanListados {
        // Maps component id to its stored value; offsets whose source value is null or empty are
        // left out of the map.
        HashMap<Integer, Object> hashEditar =new HashMap<Integer, Object>();
        int tag = this.getCodigoPantalla();
        // id_asociado is reduced to the bare INSLUG key, which is used both for the record lookup
        // and for the route-order lookup below.
        String idInslug = RowItemType2.extractIdAsociado(id_asociado);

        InslugT.Inslug ins = Database.getInslug(idInslug,context) ;

        //Localización
        MyApp.posInical =null;
        RespuestaLocalizacion rl = null;
        // If the Geometria constructor throws, rl stays as a RespuestaLocalizacion without
        // geometry and is still stored under offset 100.
        try{
            rl = new RespuestaLocalizacion();
            rl.setGeometria(new Geometria( ins.geo_lug, true));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        hashEditar.put(tag + 100, rl);

        // The street row is found from the record's three fields prv_lug, pob_lug and cca_lug;
        // editing stops with an exception when no row matches.
        RowItem ric = Database.getGeoccaRowItem(ins.prv_lug, ins.pob_lug, ins.cca_lug, context );

        if ( ric == null )  {
            //No se puede editar porque no se ha encontrado la calle en el callejero
            throw  new ExcepcionFaltanListados("No se puede editar porque no se ha encontrado la calle en el callejero");
        }

        hashEditar.put(tag + 200, ric);

        // The number is put only when present, so a null por_lug leaves key 300 absent.
        if(ins.por_lug!=null)
            hashEditar.put(tag + 300, ins.por_lug);

        // The place type must resolve to a row, or editing is refused like the street.
        RowItem  ri_tlu = Database.getINSTLURowItem( ins.tlu_lug, context);
        if ( ri_tlu == null )  {
            //No se puede editar porque no se ha encontrado el tipo de lugar
            throw  new ExcepcionFaltanListados("No se puede editar porque no se ha encontrado el tipo de lugar");
        }
        hashEditar.put(tag + 400, ri_tlu);
        if(ins.nlo_lug!=null)
            hashEditar.put(tag + 500, ins.nlo_lug);

        // TextUtils.isEmpty is true for both null and "", so in either case no associated place is
        // looked up or put.
        if( !TextUtils.isEmpty( ins.aso_lug ) ){
            RowItem riAso = Database.getINSLUGRowItem( ins.aso_lug, context);
            if ( riAso == null )  {
                //No se puede editar porque no se ha encontrado el lugar asociado
                throw  new ExcepcionFaltanListados("No se puede editar porque no se ha encontrado el lugar asociado");
            }
            hashEditar.put(tag + 600, riAso);
        }
        if(ins.obs_lug!=null)
            hashEditar.put(tag + 800, ins.obs_lug);

        // The place must belong to the current route; the lookup result is used only for this
        // check.
        if( Database.getINSLUGRecorridoActualByLuglug( ins.lug_lug, context) == null ){
            throw  new ExcepcionFaltanListados("No se puede editar porque no se ha encontrado el lugar en el recorrido");
        }

        // Finds the entry that precedes this place in the current route's order.
        RowItemType2 rit = Database.getINSLUGRecorridoActualOrdenAnterior( idInslug, context );

        // Key 700 is always present, with a null value when the place has no predecessor.
        hashEditar.put(tag + 700,  (rit!=null)?rit.getRowItem() :null );

        return hashEditar;
    }

    @Override
    public boolean alEliminarBaja( ) {
        return true;
    }

    @Override
    public TypeLocalizacion.AddressListener getAddressListener(final Activity context, final FormFragment.FormListener myFormListener, String id_asociado) {

        // These three finals are captured by the anonymous listener, so every branch below must
        // assign each exactly once; the auxiliaries let the try block fail part-way.
        final String numeroCalleFromAddressOriginal;
        final RespuestaLocalizacion respuestaLocalizacionOriginal;
        final RowItem calleOriginal;



        // Only an edit (non-null id_asociado whose record exists) captures an original location,
        // street and number; new records get three nulls.
        if( id_asociado != null ){
            String insluglug = RowItemType2.extractIdAsociado(id_asociado);
            InslugT.Inslug insOriginal = Database.getInslug(insluglug, context);
            if (insOriginal!=null){
                RespuestaLocalizacion auxiliarRespuestaLocalizacionOriginal = null;
                RowItem auxiliarCalleOriginal = null;
                String auxiliarNumeroCalleFromAddressOriginal = null;
                // If a step fails, values set before it are kept: a Geometria failure leaves a
                // location without geometry and null street and number.
                try{
                    auxiliarRespuestaLocalizacionOriginal = new RespuestaLocalizacion();

                    auxiliarRespuestaLocalizacionOriginal.setGeometria(new Geometria( insOriginal.geo_lug, true));

                    auxiliarCalleOriginal = Database.getGeoccaRowItem(insOriginal.prv_lug, insOriginal.pob_lug, insOriginal.cca_lug, context );
                    auxiliarNumeroCalleFromAddressOriginal = insOriginal.por_lug;
                }catch (Exception e) {
                    e.printStackTrace();
                }
                respuestaLocalizacionOriginal = auxiliarRespuestaLocalizacionOriginal;
                calleOriginal = auxiliarCalleOriginal;
                numeroCalleFromAddressOriginal = auxiliarNumeroCalleFromAddressOriginal;
            }else{
                respuestaLocalizacionOriginal = null;
                calleOriginal = null;
                numeroCalleFromAddressOriginal = null;
            }

        }else{
            respuestaLocalizacionOriginal = null;
            calleOriginal = null;
            numeroCalleFromAddressOriginal = null;
        }



        // The listener compares each resolved address with the original point, then fills the
        // street (TAG+200) and number (TAG+300) components.
        return new TypeLocalizacion.AddressListener() {
            @Override public void onAddressResolved(final Address address, ComponenteInterfaz componenteInterfaz) {


                boolean ponerRespuestaOriginal=false;
                // The distance test runs only when an original location and an address both exist;
                // otherwise the address always wins.
                if( respuestaLocalizacionOriginal!=null && respuestaLocalizacionOriginal.getLocationGoogle()!=null ){
                    if( address!=null ){
                        try {
                            // The threshold is 0.03 metres, so only a point almost exactly on the
                            // stored one keeps the original values. E.g. 0.02 gives true (original
                            // street and number), 5.0 gives false (new lookup); an
                            // IllegalStateException leaves it false.
                            double distanciaMetros = UtilsLocation.distanciaMetros(respuestaLocalizacionOriginal.getLocationGoogle().longitude, respuestaLocalizacionOriginal.getLocationGoogle().latitude, address.getLongitude(), address.getLatitude());
                            ponerRespuestaOriginal  =  (distanciaMetros<0.03);
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Street name and number are read from the address on the callback thread, before
                // the worker thread starts.
                final String nombreCalleFromAddress = RespuestaLocalizacion.getNombreCalleSinNumeroFromAddress(address);
                final String numeroCalleFromAddress = RespuestaLocalizacion.getNumeroCalleFromAddress(address);

                // Copied into a final local because the anonymous Runnable can only capture
                // effectively final values.
                final boolean finalPonerRespuestaOriginal = ponerRespuestaOriginal;
                // The database lookup runs on a new thread, and every component update is posted
                // back with runOnUiThread.
                new Thread(new Runnable() {
                    @Override public void run() {

                    RowItem calleActualizadaRespuesta=null ;
                    // Away from the original point the street is looked up by the geocoded name,
                    // which may find nothing.
                    if( !finalPonerRespuestaOriginal  ){
                        calleActualizadaRespuesta=Database.getGeoccaByNombreCalle(nombreCalleFromAddress, context);
                    }else{
                        calleActualizadaRespuesta = calleOriginal;

                    }
                    if(calleActualizadaRespuesta!=null){
                        String calleActualizadaRespuestaJSON =  Utils.getGsonBugCorregido().toJson(calleActualizadaRespuesta);

                    }


                    final RowItem finalGeoCca = calleActualizadaRespuesta;
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The street component is refreshed only when a row was found, and it
                            // receives the row's associated-object string.
                            if(finalGeoCca !=null)
                                myFormListener.refrescaComponenteRowItem( TAG + 200, null, finalGeoCca.getObjetoAsociadoString() , null, null);
                        }
                    });

                    // Away from the original, a missing geocoded number becomes ""; at the
                    // original the stored number is used, which may be null.
                    String nuevaRespuesta;
                    if( !finalPonerRespuestaOriginal ){
                        nuevaRespuesta = numeroCalleFromAddress!=null?numeroCalleFromAddress:"";
                    }
                    else{
                        nuevaRespuesta = numeroCalleFromAddressOriginal;

                    }


                    final String finalNuevaRespuesta=nuevaRespuesta;
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // The number component is refreshed in every case, even when the
                            // street was not updated.
                            myFormListener.refrescaComponente(finalNuevaRespuesta, TAG + 300, null, null, false);

                        }
                    });

                    }

                }).start();




            }

            // String-only resolutions are ignored, leaving the form unchanged.
            @Override
            public void onAddressResolvedString(String textoLocalizacion, ComponenteInterfaz componenteInterfaz) {

            }
        };
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as-is; T is
        // inferred as RuntimeException at the call site, so callers need no throws clause.
        throw (T) thrown;
    }

}
