/*
 * Describes a data-entry screen titled "Arbolado viario" whose records are stored through InvarbT.
 * It builds the form layout, reads a stored record back into form answers, and passes insert,
 * delete and upload work to Database helpers. The static getPantallaForm builds a new PantallaForm
 * on each call as an ordered list of rows. Each row is either one block of components or a set of
 * side-by-side columns, and most option lists are loaded from Database while the rows are built.
 * Every component id is 60340, the code passed to the superclass, plus an offset such as +3400.
 * The other methods form their keys as getCodigoPantalla() plus those same offsets, so the ids and
 * the offsets must change together.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CcaespT;
import com.example.admincliente.biblsinterface.tables.InvarbT;
import com.example.admincliente.biblsinterface.tables.InvdarT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaCheckbox;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaEliminar;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Constantes.ConstantesImavli;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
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

/**
 * The screen hooks below share one numbering rule: a form field is addressed by
 * getCodigoPantalla() plus a fixed offset. getPantallaForm writes those ids out as literals, for
 * example 60440 for +100 and 63740 for +3400. getComponentesInicializarDespues,
 * getElementosComponentesInicializarDespues, getRespuestasEdicion and getIdComponenteIdentificador
 * compute their keys from the offsets instead. A field added to the form therefore needs a
 * matching offset wherever answers or deferred lists are keyed.
 */
public class PantallaFormularioArboladoViario extends PantallaFormulario {


    /**
     * Passes 60340 to the superclass. The static builder also asks Pantalla.newInstance for 60340,
     * and every hard-coded component id in getPantallaForm is 60340 plus an offset. Changing this
     * number means changing all of those literals to match.
     */
    public PantallaFormularioArboladoViario(){
        super(60340);
    }

    /**
     * Neither bd nor any field of this screen is read. The icon name comes from
     * Database.nombreIconoCache with the fixed key 20200 and the given context.
     */
    @Override
    public String getIconoNombre(Context context, String bd) {
        return Database.nombreIconoCache(20200,context);
    }

    /**
     * Por si tiene que cambiar el tipo de componente izquierdo
     */
    @Override
    public Integer getRowItemType2ComponenteIzqChangeForm(){
        // A fixed value; no argument, field or record state can change it.
        return 10;
    }

    /**
     * Devuelve el titulo de la pantalla
     */
    @Override
    public String getTitulo(Context context){
        // Returns a fixed literal rather than a string resource, so the context is unused. The
        // form header set in getPantallaForm comes from R.string.android_insertar_arbol instead.
        return "Arbolado viario";
    }

    /**
     * Devuelve la lista de tablas para subir datos con el familia y codigo del tipo
     */
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String bd){
        // Builds a new list on each call, in a fixed order: the InvarbT table paired with 12008,
        // then InvdarT paired with 0. Both tables are obtained for the same bd name.
        ArrayList<TablaEditor> tables = new ArrayList<>();
        tables.add(new TablaEditor(InvarbT.Companion.getInstance(bd), 12008));
            tables.add(new TablaEditor(InvdarT.Companion.getInstance(bd),0));
        return tables;
    }



    /**
     * Passes the whole insert to Database.insertINVARB. It hands over the answers keyed by
     * ComponenteInterfaz, the target bd, and the id that RowItemType2.extractIdAsociado takes out
     * of valorAsociado. The boolean from that call is returned unchanged.
     */
    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas, Activity context,
                                   String bd, String valorAsociado){
        return Database.insertINVARB(pantallaForm, respuestas, context,bd, RowItemType2.extractIdAsociado(valorAsociado));
    }



    /**
     * bd, identificadorValor and param are not read here. The call goes to the one-argument static
     * overload, which Java selects by its parameter count. Each call therefore builds a new, empty
     * form whatever record is being opened, and the values of an existing record come separately
     * from getRespuestasEdicion.
     */
    @Override
    public PantallaForm getPantallaForm(Context context, String bd, LinkedList<IdentificadorValor> identificadorValor, ParamAccionAbrirPantallaForm param) {
            return getPantallaForm(context);
    }

    /**
     * Names the two components whose option lists getPantallaForm leaves empty. If
     * getCodigoPantalla() returns the 60340 given to the superclass, +3400 gives 63740, the
     * street-code list, and +800 gives 61140, the proposed-species list. This list and the map
     * keys of getElementosComponentesInicializarDespues must contain the same ids.
     */
    @Override
    public LinkedList<Integer> getComponentesInicializarDespues(Context context){
        LinkedList<Integer> lista = new LinkedList<>();
        lista.add(getCodigoPantalla()+3400);
        lista.add(getCodigoPantalla()+800);
        return lista;
    }

    /**
     * Loads the deferred lists under the same keys that getComponentesInicializarDespues returns;
     * the elementos argument is not read. The +3400 list comes from getImavliRowItemUse with list
     * code 333, ordered by ConstantesImavli.getOrder(333). The +800 list comes from
     * getCCAESPRowItem, ordered by the text "nom_esp ASC" built from the column enum name. These
     * calls have no try/catch, so an exception from either one reaches the caller.
     */
    @Override
    public HashMap<Integer,LinkedList<RowItem>> getElementosComponentesInicializarDespues(Context context, LinkedList<ElementoPintarInterfaz> elementos){
        HashMap<Integer,LinkedList<RowItem>> hashElementos = new HashMap<>();
            hashElementos.put(getCodigoPantalla()+3400, Database.getImavliRowItemUse("333", ConstantesImavli.getOrder(333),context));
            hashElementos.put(getCodigoPantalla()+800, Database.getCCAESPRowItem(CcaespT.CcaespColumnas.nom_esp.name() +" ASC",context));
        return hashElementos;
    }

    /**
     * Builds the whole form from scratch on every call. Each row is created, added to
     * elementosPintarInterfaz at once and then filled. That works because the list holds the row
     * object itself, so components added later are still part of that row. Option lists that come
     * from Database are loaded inside try/catch. On an exception the stack trace is printed and
     * the component keeps the elementos it already had, so one failing query does not stop the
     * rest of the form being built.
     */
    public static PantallaForm getPantallaForm(Context contexto) {
        MyApp.getAppContext();
        // Wraps a new screen object for code 60340, not this instance. The cast throws
        // ClassCastException if newInstance returns some other Pantalla subtype. pantallaForm has
        // to exist before row 20 is built, because that row asks its getPantallaFormulario() for
        // the map layers.
        PantallaForm pantallaForm = new PantallaForm((PantallaFormulario) Pantalla.newInstance(60340));
        // Header setup. The title text comes from a string resource, and the title icon and the
        // send icon are read through two different cache helpers: Utils.nombreIconoCache with key
        // 161001 and Database.nombreIconoCache with key 20053.
        pantallaForm.setPieFCC(true);

        pantallaForm.setTitulo(contexto.getString(R.string.android_insertar_arbol));
        pantallaForm.setIconTitle(Utils.nombreIconoCache(161001, contexto));
        pantallaForm.setIconEnviar(Database.nombreIconoCache(20053, contexto));

        // The list order is the top-to-bottom order of the form. The two work variables below are
        // reassigned for every new heading row and every new component. That is sound only because
        // each object has already been added to its parent before the variable moves on to the
        // next one.
        LinkedList<ElementoPintarInterfaz> elementosPintarInterfaz = new LinkedList<>();
        ElementoPintarInterfaz elementoPintarInterfaz;
        ComponenteInterfaz componenteInterfaz;


        //Fila 1 - Titulo Datos generales
        elementoPintarInterfaz = new ElementoPintarInterfaz();
        // Heading rows are a single block of components holding one tipo 14 component that has
        // only an id and a title; rows 7, 12 and 18 repeat this pattern. 64840 is 60340 + 4500.
        elementoPintarInterfaz.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementosPintarInterfaz.add(elementoPintarInterfaz);

        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(64840);
        componenteInterfaz.setTipo(14);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_datos_generales));
        elementoPintarInterfaz.getComponentesInterfaz().add(componenteInterfaz);


        // Fila 2 - TIPO ARBOL
        ElementoPintarInterfaz elementoPintarInterfazTipoArbol = new ElementoPintarInterfaz();
        // A row with columns: initWithElementosHorizontales gives it a list of column elements,
        // and each column is itself an element started with initWithComponentes. This row has just
        // one column, with expansion 1f, and its component repeats the same 1f.
        elementoPintarInterfazTipoArbol.setExpandirElementoAncho(true);
        elementoPintarInterfazTipoArbol.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementosPintarInterfaz.add(elementoPintarInterfazTipoArbol);

        // 2.2 Columna izquierda.
        ElementoPintarInterfaz elementoPintarInterfazTipoArbolL = new ElementoPintarInterfaz();
        elementoPintarInterfazTipoArbolL.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfazTipoArbolL.setExpandirElementoAncho(true);
        elementoPintarInterfazTipoArbolL.setExpandirElementoAlto(false);
        elementoPintarInterfazTipoArbolL.setNumeroExpansion(1f);
        elementoPintarInterfazTipoArbol.getElementosHorizontales().add(elementoPintarInterfazTipoArbolL);

        // 65040 is 60340 + 4700. On edit, getRespuestasEdicion fills that key from elj_arb through
        // getImavliRowItem with list code 335. The field is required and its title is hidden. It
        // starts with an empty list, so it still has elementos if the lookup below fails or
        // returns null.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(65040);
        componenteInterfaz.setTipo(1);
        componenteInterfaz.setElementos(new LinkedList<RowItem>());
        componenteInterfaz.setVisibleTitulo(false);
        componenteInterfaz.setNumeroExpansion(1f);
        componenteInterfaz.setExpandirElementoAncho(true);
        componenteInterfaz.setTextoObjetoAsociadoAbajo(false);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_tipo_arbol));
        componenteInterfaz.setObligatorio(true);

        // The empty list is replaced only by a non-null result. A thrown exception is printed and
        // swallowed, so the component is still added to its column below.
        try{
            LinkedList<RowItem> rowItems = Database.getTipoArbolRowItemUseArboles(contexto);

            if(rowItems!=null)
                componenteInterfaz.setElementos(rowItems);
        }catch(Exception e){
            e.printStackTrace();
        }

        elementoPintarInterfazTipoArbolL.getComponentesInterfaz().add(componenteInterfaz);


        //Fila 2 - Gestion - Codigo

        ElementoPintarInterfaz elementoPintarInterfazGestionArbol = new ElementoPintarInterfaz();
        // Second row with columns: gestion on the left and the record code on the right, each
        // column with expansion 0.5 and each component repeating that 0.5. Only the right column
        // is set to expand in height.
        elementoPintarInterfazGestionArbol.setExpandirElementoAncho(true);
        elementoPintarInterfazGestionArbol.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementosPintarInterfaz.add(elementoPintarInterfazGestionArbol);

        //2.3 Columna izquierda.
        ElementoPintarInterfaz elementoPintarInterfazGestionArbolL = new ElementoPintarInterfaz();
        elementoPintarInterfazGestionArbolL.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfazGestionArbolL.setExpandirElementoAncho(true);
        elementoPintarInterfazGestionArbolL.setExpandirElementoAlto(false);
        elementoPintarInterfazGestionArbolL.setNumeroExpansion(0.5f);
        elementoPintarInterfazGestionArbol.getElementosHorizontales().add(elementoPintarInterfazGestionArbolL);

        // 60440 is 60340 + 100, the gestion key in getRespuestasEdicion, where the stored ges_arb
        // is resolved through getImavliRowItem with list code 321. The options shown here come
        // from getGestionRowItemUseArboles instead. The field is required and its title hidden,
        // and the empty list is the fallback if the lookup fails.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(60440);
        componenteInterfaz.setTipo(1);
        componenteInterfaz.setElementos(new LinkedList<RowItem>());
        componenteInterfaz.setVisibleTitulo(false);
        componenteInterfaz.setNumeroExpansion(0.5f);
        componenteInterfaz.setExpandirElementoAncho(true);
        componenteInterfaz.setTextoObjetoAsociadoAbajo(false);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_gestion));
        componenteInterfaz.setObligatorio(true);

        try{
            LinkedList<RowItem> rowItems = Database.getGestionRowItemUseArboles(contexto);

            if(rowItems!=null)
                componenteInterfaz.setElementos(rowItems);
        }catch(Exception e){
            e.printStackTrace();
        }

        elementoPintarInterfazGestionArbolL.getComponentesInterfaz().add(componenteInterfaz);

        //2.4 Columna derecha.
        ElementoPintarInterfaz elementoPintarInterfazGestionArbolR = new ElementoPintarInterfaz();
        elementoPintarInterfazGestionArbolR.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfazGestionArbolR.setExpandirElementoAncho(true);
        elementoPintarInterfazGestionArbolR.setNumeroExpansion(0.5f);
        elementoPintarInterfazGestionArbolR.setExpandirElementoAlto(true);
        elementoPintarInterfazGestionArbol.getElementosHorizontales().add(elementoPintarInterfazGestionArbolR);


        // 61340 is 60340 + 1000, the code key. It is non-editable single-line text showing the
        // R.string.android_automatico hint, so the user never types this value. When a record is
        // edited, this field is filled with the text built from ext_arb.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(61340);
        componenteInterfaz.setTipo(6);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_codigo));
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setHint(contexto.getString(R.string.android_automatico));
        componenteInterfaz.setEditable(false);
        componenteInterfaz.setSingleLine(true);
        componenteInterfaz.setNumeroExpansion(0.5f);
        componenteInterfaz.setSpeak(false);
        componenteInterfaz.setExpandirElementoAlto(true);
        componenteInterfaz.setNumeroExpansion(0.5f);
        componenteInterfaz.setExpandirElementoAncho(true);


        elementoPintarInterfazGestionArbolR.getComponentesInterfaz().add(componenteInterfaz);
        // Fila 3 - Mantenimiento
        ElementoPintarInterfaz elementoPintarInterfazMantenimiento = new ElementoPintarInterfaz();
        // Maintenance row with a single left column of expansion 0.5; no right column is added, so
        // nothing else shares this row.
        elementoPintarInterfazMantenimiento.setExpandirElementoAncho(true);
        elementoPintarInterfazMantenimiento.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementosPintarInterfaz.add(elementoPintarInterfazMantenimiento);

        //3.1 Columna izquierda.
        ElementoPintarInterfaz elementoPintarInterfazMantenimientoL = new ElementoPintarInterfaz();
        elementoPintarInterfazMantenimientoL.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfazMantenimientoL.setExpandirElementoAncho(true);
        elementoPintarInterfazMantenimientoL.setExpandirElementoAlto(false);
        elementoPintarInterfazMantenimientoL.setNumeroExpansion(0.5f);
        elementoPintarInterfazMantenimiento.getElementosHorizontales().add(elementoPintarInterfazMantenimientoL);

        // 60840 is 60340 + 500. The options use list code 334, the same code getRespuestasEdicion
        // passes to getImavliRowItem for man_arb, so a stored value is looked up in the same list
        // the options come from. No list is set before the try, so if the lookup fails, elementos
        // stays as ComponenteInterfaz started it.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(60840);
        componenteInterfaz.setTipo(2);
        componenteInterfaz.setVertical(false);
        componenteInterfaz.setVisibleTitulo(true);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_mantenimiento));
        componenteInterfaz.setTextoObjetoAsociadoAbajo(false);
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setSingleLine(true);
        componenteInterfaz.setNumeroExpansion(0.5f);
        componenteInterfaz.setExpandirElementoAncho(true);
        componenteInterfaz.setExpandirElementoAlto(false);
        try{
            LinkedList<RowItem> rowItems = Database.getImavliRowItemUse("334", ConstantesImavli.getOrder(334),contexto);

            if(rowItems!=null)
                componenteInterfaz.setElementos(rowItems);

        }catch(Exception e){
            e.printStackTrace();
        }

        elementoPintarInterfazMantenimientoL.getComponentesInterfaz().add(componenteInterfaz);

        // Fila 4 - DIRECCION POSTAL -  COD CALLE.
        ElementoPintarInterfaz elementoPintarInterfazDireccion = new ElementoPintarInterfaz();
        // Address row with two columns of expansion 0.4 and 0.6. Each component repeats its
        // column's value, 0.4 for the address and 0.6 for the street code.
        elementoPintarInterfazDireccion.setExpandirElementoAncho(true);
        elementoPintarInterfazDireccion.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementosPintarInterfaz.add(elementoPintarInterfazDireccion);

        //4.2 Columna Izquierda.

        ElementoPintarInterfaz elementoPintarInterfazDireccionL = new ElementoPintarInterfaz();
        elementoPintarInterfazDireccionL.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfazDireccionL.setExpandirElementoAncho(true);
        elementoPintarInterfazDireccionL.setExpandirElementoAlto(false);
        elementoPintarInterfazDireccionL.setNumeroExpansion(0.4f);
        elementoPintarInterfazDireccion.getElementosHorizontales().add(elementoPintarInterfazDireccionL);

        // 60640 is 60340 + 300, a free-text field (tipo 3). On edit it is filled from dpo_arb
        // through textoCampo, so a null column shows as empty text. It carries a microphone icon
        // taken from the cache entry 20055.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(60640);
        componenteInterfaz.setSingleLine(true);
        componenteInterfaz.setTipo(3);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_direccion_postal));
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setSpeak(false);
        componenteInterfaz.setNumeroExpansion(0.4f);
        componenteInterfaz.setExpandirElementoAncho(true);
        componenteInterfaz.setIconMicrofono(Database.nombreIconoCache(20055, contexto));

        elementoPintarInterfazDireccionL.getComponentesInterfaz().add(componenteInterfaz);

        //4.3 Columna Derecha.
        ElementoPintarInterfaz elementoPintarInterfazDireccionR = new ElementoPintarInterfaz();
        elementoPintarInterfazDireccionR.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfazDireccionR.setExpandirElementoAncho(true);
        elementoPintarInterfazDireccionR.setExpandirElementoAlto(true);
        elementoPintarInterfazDireccionR.setNumeroExpansion(0.6f);
        elementoPintarInterfazDireccion.getElementosHorizontales().add(elementoPintarInterfazDireccionR);

        // 63740 is 60340 + 3400, the required street-code list. It is created empty, and its
        // options arrive later under the same id through getElementosComponentesInicializarDespues
        // from list 333. getRespuestasEdicion resolves cca_arb against that same list 333.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(63740);
        componenteInterfaz.setTipo(1);
        componenteInterfaz.setVertical(true);
        componenteInterfaz.setExpandirElementoAlto(true);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_cod_calle));
        componenteInterfaz.setObligatorio(true);
        componenteInterfaz.setSingleLine(true);
        componenteInterfaz.setSpeak(false);
        componenteInterfaz.setNumeroExpansion(0.6f);
        componenteInterfaz.setElementos(new LinkedList<RowItem>());

        elementoPintarInterfazDireccionR.getComponentesInterfaz().add(componenteInterfaz);


        // Fila 5 - ESPECIE - PROPUESTA
        ElementoPintarInterfaz elementoPintarInterfazEspecie = new ElementoPintarInterfaz();
        // This row has three columns, with expansion 0.5, 0.75 and 0.75: the proposed-species list
        // followed by two single-column checkbox groups.
        elementoPintarInterfazEspecie.setExpandirElementoAncho(true);
        elementoPintarInterfazEspecie.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementosPintarInterfaz.add(elementoPintarInterfazEspecie);

        //5.2 Columna Izquierda.

        ElementoPintarInterfaz elementoPintarInterfazEspecieL = new ElementoPintarInterfaz();
        elementoPintarInterfazEspecieL.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfazEspecieL.setExpandirElementoAncho(true);
        elementoPintarInterfazEspecieL.setNumeroExpansion(0.5f);
        elementoPintarInterfazEspecie.getElementosHorizontales().add(elementoPintarInterfazEspecieL);

        // 61140 is 60340 + 800. It starts with an empty list, and its options are supplied later
        // from CCAESP sorted by nom_esp. On edit, esa_arb is looked up with getCCAESPById under
        // the same +800 key.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(61140);
        componenteInterfaz.setTipo(1);
        componenteInterfaz.setVertical(true);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_especie_propuesta));
        componenteInterfaz.setSingleLine(true);
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setSpeak(false);
        componenteInterfaz.setNumeroExpansion(0.5f);
        componenteInterfaz.setExpandirElementoAncho(true);
        try{
            LinkedList<RowItem> rowItems = new LinkedList<>();
            componenteInterfaz.setElementos(rowItems);
        }catch(Exception e){
            e.printStackTrace();
        }
        elementoPintarInterfazEspecieL.getComponentesInterfaz().add(componenteInterfaz);


        //5.3 Columna Derecha.
        ElementoPintarInterfaz elementoPintarInterfazEspecieR = new ElementoPintarInterfaz();
        elementoPintarInterfazEspecieR.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfazEspecieR.setExpandirElementoAncho(true);
        elementoPintarInterfazEspecieR.setExpandirElementoAlto(true);
        elementoPintarInterfazEspecieR.setNumeroExpansion(0.75f);
        elementoPintarInterfazEspecie.getElementosHorizontales().add(elementoPintarInterfazEspecieR);

        // 61840 is 60340 + 1500, a checkbox group (tipo 8) titled with the literal "Nueva". It
        // takes its items from getProtegidoArbol, the same source as the Protegido group in the
        // next column. Items are centred and laid out in a single column.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(61840);
        componenteInterfaz.setTipo(8);
        componenteInterfaz.setCheckboxItems(Database.getProtegidoArbol(contexto, null));
        componenteInterfaz.setAlineacion(Gravity.CENTER);
        componenteInterfaz.setNumColumnas(1);
        componenteInterfaz.setVisibleTitulo(true);
        componenteInterfaz.setTitulo("Nueva");
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setSingleLine(true);
        componenteInterfaz.setNumeroExpansion(0.75f);
        componenteInterfaz.setExpandirElementoAncho(true);
        componenteInterfaz.setExpandirElementoAlto(true);

        elementoPintarInterfazEspecieR.getComponentesInterfaz().add(componenteInterfaz);


        ElementoPintarInterfaz elementoPintarInterfazEspecieRN = new ElementoPintarInterfaz();
        elementoPintarInterfazEspecieRN.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfazEspecieRN.setExpandirElementoAncho(true);
        elementoPintarInterfazEspecieRN.setExpandirElementoAlto(true);
        elementoPintarInterfazEspecieRN.setNumeroExpansion(0.75f);
        elementoPintarInterfazEspecie.getElementosHorizontales().add(elementoPintarInterfazEspecieRN);

        // 61740 is 60340 + 1400. On edit, pro_arb is wrapped under the item name "arbol_protegido"
        // in a RespuestaCheckbox. That answer is built on a new getProtegidoArbol list, not on the
        // list stored in this component.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(61740);
        componenteInterfaz.setTipo(8);
        componenteInterfaz.setCheckboxItems(Database.getProtegidoArbol(contexto, null));
        componenteInterfaz.setAlineacion(Gravity.CENTER);
        componenteInterfaz.setNumColumnas(1);
        componenteInterfaz.setVisibleTitulo(true);
        componenteInterfaz.setTitulo("Protegido");
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setSingleLine(true);
        componenteInterfaz.setNumeroExpansion(0.75f);
        componenteInterfaz.setExpandirElementoAncho(true);
        componenteInterfaz.setExpandirElementoAlto(true);

        elementoPintarInterfazEspecieRN.getComponentesInterfaz().add(componenteInterfaz);


        // Fila 6 - ALCORQUE.
        ElementoPintarInterfaz elementoPintarInterfazAlcorque = new ElementoPintarInterfaz();
        // Alcorque row with two columns of expansion 0.75 and 0.25: the alcorque checkbox group on
        // the left, the alcorque-type list on the right.
        elementoPintarInterfazAlcorque.setExpandirElementoAncho(true);
        elementoPintarInterfazAlcorque.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementosPintarInterfaz.add(elementoPintarInterfazAlcorque);

        //6.2 Columna Izquierda.

        ElementoPintarInterfaz elementoPintarInterfazAlcorqueL = new ElementoPintarInterfaz();
        elementoPintarInterfazAlcorqueL.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfazAlcorqueL.setExpandirElementoAncho(true);
        elementoPintarInterfazAlcorqueL.setExpandirElementoAlto(true);
        elementoPintarInterfazAlcorqueL.setNumeroExpansion(0.75f);
        elementoPintarInterfazAlcorque.getElementosHorizontales().add(elementoPintarInterfazAlcorqueL);

        // 62040 is 60340 + 1700, a checkbox group whose items come from getAlcorqueArbol. On edit,
        // alc_arb is stored under the item name "alcorque".
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(62040);
        componenteInterfaz.setTipo(8);
        componenteInterfaz.setCheckboxItems(Database.getAlcorqueArbol(contexto, null));
        componenteInterfaz.setAlineacion(Gravity.CENTER);
        componenteInterfaz.setNumColumnas(1);
        componenteInterfaz.setVisibleTitulo(true);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_alcorque));
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setSingleLine(true);
        componenteInterfaz.setNumeroExpansion(0.75f);
        componenteInterfaz.setExpandirElementoAncho(true);
        componenteInterfaz.setExpandirElementoAlto(true);

        elementoPintarInterfazAlcorqueL.getComponentesInterfaz().add(componenteInterfaz);

        //6.3 Columna derecha.
        ElementoPintarInterfaz elementoPintarInterfazAlcorqueR = new ElementoPintarInterfaz();
        elementoPintarInterfazAlcorqueR.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfazAlcorqueR.setExpandirElementoAncho(true);
        elementoPintarInterfazAlcorqueR.setNumeroExpansion(0.25f);
        elementoPintarInterfazAlcorque.getElementosHorizontales().add(elementoPintarInterfazAlcorqueR);

        // 62140 is 60340 + 1800. Its options come from getINVTALRowItem, and on edit tal_alc is
        // found with getINVTALById. No empty list is set before the try, so a failed lookup leaves
        // elementos as ComponenteInterfaz started it.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(62140);
        componenteInterfaz.setTipo(1);
        componenteInterfaz.setVertical(true);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_tipo_alcorque));
        componenteInterfaz.setSingleLine(true);
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setSpeak(false);
        componenteInterfaz.setNumeroExpansion(0.25f);
        componenteInterfaz.setExpandirElementoAncho(true);

        try{
            LinkedList<RowItem> rowItems = Database.getINVTALRowItem(contexto);
            if(rowItems!=null)
                componenteInterfaz.setElementos(rowItems);
        }catch(Exception e){
            e.printStackTrace();
        }
        elementoPintarInterfazAlcorqueR.getComponentesInterfaz().add(componenteInterfaz);


        // Fila 7 - Titulo MORFOLOGIA
        elementoPintarInterfaz = new ElementoPintarInterfaz();
        elementoPintarInterfaz.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementosPintarInterfaz.add(elementoPintarInterfaz);

        // 64440 is 60340 + 4100, the heading that opens the morphology section.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(64440);
        componenteInterfaz.setTipo(14);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_morfologias));
        elementoPintarInterfaz.getComponentesInterfaz().add(componenteInterfaz);

        // Fila 8 - PERIMETRO - ALTURA
        ElementoPintarInterfaz elementoPintarInterfazPerimetro = new ElementoPintarInterfaz();
        // Row with two columns of expansion 0.7 and 0.3: the numeric perimeter field and the
        // height list.
        elementoPintarInterfazPerimetro.setExpandirElementoAncho(true);
        elementoPintarInterfazPerimetro.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementosPintarInterfaz.add(elementoPintarInterfazPerimetro);

        //8.2 Columna Izquierda.

        ElementoPintarInterfaz elementoPintarInterfazPerimetroL = new ElementoPintarInterfaz();
        elementoPintarInterfazPerimetroL.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfazPerimetroL.setExpandirElementoAncho(true);
        elementoPintarInterfazPerimetroL.setExpandirElementoAlto(true);
        elementoPintarInterfazPerimetroL.setNumeroExpansion(0.7f);
        elementoPintarInterfazPerimetro.getElementosHorizontales().add(elementoPintarInterfazPerimetroL);

        // 61240 is 60340 + 900, an editable numeric field. It takes 2 decimals within the range
        // 0.01 to 9999999.99, shows the hint "000.00", is right aligned, uses text size 20f, is
        // edited in large form and uses input type 6. On edit, per_arb is shown through
        // textoCampo.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(61240);
        componenteInterfaz.setTipo(6);
        componenteInterfaz.setVisibleTitulo(true);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_perimetro));
        componenteInterfaz.setSingleLine(true);
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setNumeroExpansion(0.7f);
        componenteInterfaz.setExpandirElementoAncho(true);
        componenteInterfaz.setExpandirElementoAlto(true);
        componenteInterfaz.setValorMinimo(0.01);
        componenteInterfaz.setHint("000.00");
        componenteInterfaz.setNumeroDecimales(2);
        componenteInterfaz.setValorMaximo(9999999.99);
        componenteInterfaz.setAlineacion(Gravity.RIGHT);
        componenteInterfaz.setSpeak(false);
        componenteInterfaz.setEditarEnGrande(true);
        componenteInterfaz.setTamanioTexto(20f);
        componenteInterfaz.setEditable(true);
        componenteInterfaz.setTypeInputText(6);

        elementoPintarInterfazPerimetroL.getComponentesInterfaz().add(componenteInterfaz);

        //8.3 Columna Derecha.
        ElementoPintarInterfaz elementoPintarInterfazAlturaD = new ElementoPintarInterfaz();
        elementoPintarInterfazAlturaD.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfazAlturaD.setExpandirElementoAncho(true);
        elementoPintarInterfazAlturaD.setNumeroExpansion(0.3f);
        elementoPintarInterfazPerimetro.getElementosHorizontales().add(elementoPintarInterfazAlturaD);

        // 61440 is 60340 + 1100, titled with the literal "Altura". Its options use list code 325,
        // the same code getRespuestasEdicion uses to resolve alt_arb.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(61440);
        componenteInterfaz.setTipo(2);
        componenteInterfaz.setTextoObjetoAsociadoAbajo(false);
        componenteInterfaz.setVertical(false);
        componenteInterfaz.setTitulo("Altura");
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setSingleLine(true);
        componenteInterfaz.setSpeak(false);
        componenteInterfaz.setNumeroExpansion(0.3f);
        componenteInterfaz.setExpandirElementoAncho(true);

        try{
            LinkedList<RowItem> rowItems = Database.getImavliRowItemUse("325", ConstantesImavli.getOrder(325),contexto);

            if(rowItems!=null)
                componenteInterfaz.setElementos(rowItems);

        }catch(Exception e){
            e.printStackTrace();
        }

        elementoPintarInterfazAlturaD.getComponentesInterfaz().add(componenteInterfaz);


        // Fila 9 - COPA - CRUZ
        ElementoPintarInterfaz elementoPintarInterfazCopa = new ElementoPintarInterfaz();
        elementoPintarInterfazCopa.setExpandirElementoAncho(true);
        elementoPintarInterfazCopa.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementosPintarInterfaz.add(elementoPintarInterfazCopa);

        //9.2 Columna Izquierda.

        ElementoPintarInterfaz elementoPintarInterfazCopaL = new ElementoPintarInterfaz();
        elementoPintarInterfazCopaL.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfazCopaL.setExpandirElementoAncho(true);
        elementoPintarInterfazCopaL.setExpandirElementoAlto(false);
        elementoPintarInterfazCopaL.setNumeroExpansion(0.5f);
        elementoPintarInterfazCopa.getElementosHorizontales().add(elementoPintarInterfazCopaL);

        // 61540 is 60340 + 1200, the crown list. It uses list code 326 both for its options and
        // for resolving cop_arb on edit.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(61540);
        componenteInterfaz.setTipo(2);
        componenteInterfaz.setTextoObjetoAsociadoAbajo(false);
        componenteInterfaz.setVertical(false);
        componenteInterfaz.setVisibleTitulo(true);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_copa));
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setSingleLine(true);
        componenteInterfaz.setNumeroExpansion(0.5f);
        componenteInterfaz.setExpandirElementoAncho(true);
        componenteInterfaz.setExpandirElementoAlto(false);

        try{
            LinkedList<RowItem> rowItems = Database.getImavliRowItemUse("326", ConstantesImavli.getOrder(326),contexto);

            if(rowItems!=null)
                componenteInterfaz.setElementos(rowItems);

        }catch(Exception e){
            e.printStackTrace();
        }

        elementoPintarInterfazCopaL.getComponentesInterfaz().add(componenteInterfaz);


        //9.3 Columna Derecha
        ElementoPintarInterfaz elementoPintarInterfazCruzD = new ElementoPintarInterfaz();
        elementoPintarInterfazCruzD.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfazCruzD.setExpandirElementoAncho(true);
        elementoPintarInterfazCruzD.setNumeroExpansion(0.5f);
        elementoPintarInterfazCopa.getElementosHorizontales().add(elementoPintarInterfazCruzD);

        // 61640 is 60340 + 1300, the cross list. It uses list code 327 both here and for crz_arb
        // on edit.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(61640);
        componenteInterfaz.setTipo(2);
        componenteInterfaz.setTextoObjetoAsociadoAbajo(false);
        componenteInterfaz.setVertical(false);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_cruz));
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setSingleLine(true);
        componenteInterfaz.setSpeak(false);
        componenteInterfaz.setNumeroExpansion(0.5f);
        componenteInterfaz.setExpandirElementoAncho(true);
        try{
            LinkedList<RowItem> rowItems = Database.getImavliRowItemUse("327", ConstantesImavli.getOrder(327),contexto);

            if(rowItems!=null)
                componenteInterfaz.setElementos(rowItems);

        }catch(Exception e){
            e.printStackTrace();
        }

        elementoPintarInterfazCruzD.getComponentesInterfaz().add(componenteInterfaz);

        // Fila 10 - UBICACION - RIEGO
        ElementoPintarInterfaz elementoPintarInterfazPropuesta = new ElementoPintarInterfaz();
        // This row holds location and irrigation. The variable is named Propuesta and is reused
        // for row 13 further down.
        elementoPintarInterfazPropuesta.setExpandirElementoAncho(true);
        elementoPintarInterfazPropuesta.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementosPintarInterfaz.add(elementoPintarInterfazPropuesta);

        //10.2 Columna Izquierda.

        ElementoPintarInterfaz elementoPintarInterfazUbicacionL = new ElementoPintarInterfaz();
        elementoPintarInterfazUbicacionL.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfazUbicacionL.setExpandirElementoAncho(true);
        elementoPintarInterfazUbicacionL.setExpandirElementoAlto(false);
        elementoPintarInterfazUbicacionL.setNumeroExpansion(0.5f);
        elementoPintarInterfazPropuesta.getElementosHorizontales().add(elementoPintarInterfazUbicacionL);


        // 61940 is 60340 + 1600. List code 328 serves both the options and the lookup of ubi_arb
        // on edit.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(61940);
        componenteInterfaz.setTipo(2);
        componenteInterfaz.setTextoObjetoAsociadoAbajo(false);
        componenteInterfaz.setVertical(false);
        componenteInterfaz.setVisibleTitulo(true);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_ubicacion));
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setSingleLine(true);
        componenteInterfaz.setNumeroExpansion(0.5f);
        componenteInterfaz.setExpandirElementoAncho(true);
        componenteInterfaz.setExpandirElementoAlto(false);
        try{
            LinkedList<RowItem> rowItems = Database.getImavliRowItemUse("328", ConstantesImavli.getOrder(328),contexto);

            if(rowItems!=null)
                componenteInterfaz.setElementos(rowItems);

        }catch(Exception e){
            e.printStackTrace();
        }

        elementoPintarInterfazUbicacionL.getComponentesInterfaz().add(componenteInterfaz);


        //10.3 Columna Derecha.

        ElementoPintarInterfaz elementoPintarInterfazRiegoR = new ElementoPintarInterfaz();
        elementoPintarInterfazRiegoR.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfazRiegoR.setExpandirElementoAncho(true);
        elementoPintarInterfazRiegoR.setExpandirElementoAlto(true);
        elementoPintarInterfazRiegoR.setNumeroExpansion(0.5f);
        elementoPintarInterfazPropuesta.getElementosHorizontales().add(elementoPintarInterfazRiegoR);

        // 62340 is 60340 + 2000, top-aligned. List code 324 serves both the options and the lookup
        // of rie_arb on edit.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(62340);
        componenteInterfaz.setTipo(2);
        componenteInterfaz.setAlineacion(Gravity.TOP);
        componenteInterfaz.setTextoObjetoAsociadoAbajo(false);
        componenteInterfaz.setVertical(false);
        componenteInterfaz.setVisibleTitulo(true);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_riego));
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setSingleLine(true);
        componenteInterfaz.setNumeroExpansion(0.5f);
        componenteInterfaz.setExpandirElementoAncho(true);
        componenteInterfaz.setExpandirElementoAlto(true);

        try{
            LinkedList<RowItem> rowItems = Database.getImavliRowItemUse("324", ConstantesImavli.getOrder(324),contexto);

            if(rowItems!=null)
                componenteInterfaz.setElementos(rowItems);

        }catch(Exception e){
            e.printStackTrace();
        }

        elementoPintarInterfazRiegoR.getComponentesInterfaz().add(componenteInterfaz);

        // Fila 11 - DIM ALCORQUE- ESTADO ALCORQUE
        ElementoPintarInterfaz elementoPintarInterfazArea = new ElementoPintarInterfaz();
        // Four columns in one row, each with expansion 0.5: two free-text fields (dimensions and
        // state) and two checkbox groups (vegetation and protection).
        elementoPintarInterfazArea.setExpandirElementoAncho(true);
        elementoPintarInterfazArea.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementosPintarInterfaz.add(elementoPintarInterfazArea);

        //11.2 Columna Izquierda.

        ElementoPintarInterfaz elementoPintarInterfazDimanexoAlcorqueL = new ElementoPintarInterfaz();
        elementoPintarInterfazDimanexoAlcorqueL.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfazDimanexoAlcorqueL.setExpandirElementoAncho(true);
        elementoPintarInterfazDimanexoAlcorqueL.setExpandirElementoAlto(true);
        elementoPintarInterfazDimanexoAlcorqueL.setNumeroExpansion(0.5f);
        elementoPintarInterfazArea.getElementosHorizontales().add(elementoPintarInterfazDimanexoAlcorqueL);

        // 62540 is 60340 + 2200, a free-text field filled on edit from dal_arb through textoCampo.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(62540);
        componenteInterfaz.setTipo(6);
        componenteInterfaz.setVisibleTitulo(true);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_dimensiones_alcorque));
        componenteInterfaz.setSingleLine(true);
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setNumeroExpansion(0.5f);
        componenteInterfaz.setExpandirElementoAncho(true);
        componenteInterfaz.setExpandirElementoAlto(true);
        elementoPintarInterfazDimanexoAlcorqueL.getComponentesInterfaz().add(componenteInterfaz);


        //11.3 Columna Derecha.
        ElementoPintarInterfaz elementoPintarInterfazEstadoAlcorqueD = new ElementoPintarInterfaz();
        elementoPintarInterfazEstadoAlcorqueD.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfazEstadoAlcorqueD.setExpandirElementoAncho(true);
        elementoPintarInterfazEstadoAlcorqueD.setExpandirElementoAlto(true);
        elementoPintarInterfazEstadoAlcorqueD.setNumeroExpansion(0.5f);
        elementoPintarInterfazArea.getElementosHorizontales().add(elementoPintarInterfazEstadoAlcorqueD);

        // 62640 is 60340 + 2300, a free-text field filled on edit from eal_arb through textoCampo.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(62640);
        componenteInterfaz.setTipo(6);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_estado_alcorque));
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setSingleLine(true);
        componenteInterfaz.setSpeak(false);
        componenteInterfaz.setExpandirElementoAlto(true);
        componenteInterfaz.setNumeroExpansion(0.5f);
        componenteInterfaz.setExpandirElementoAncho(true);
        elementoPintarInterfazEstadoAlcorqueD.getComponentesInterfaz().add(componenteInterfaz);

        //11.4 Columna Derecha.
        ElementoPintarInterfaz elementoPintarInterfazVegetacionD = new ElementoPintarInterfaz();
        elementoPintarInterfazVegetacionD.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfazVegetacionD.setExpandirElementoAncho(true);
        elementoPintarInterfazVegetacionD.setExpandirElementoAlto(false);
        elementoPintarInterfazVegetacionD.setNumeroExpansion(0.5f);
        elementoPintarInterfazArea.getElementosHorizontales().add(elementoPintarInterfazVegetacionD);

        // 62740 is 60340 + 2400, with items from getVegetacionArbol. On edit, val_arb is stored
        // under the item name "arbol_vegetacion".
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(62740);
        componenteInterfaz.setTipo(8);
        componenteInterfaz.setCheckboxItems(Database.getVegetacionArbol(contexto, null));
        componenteInterfaz.setAlineacion(Gravity.CENTER);
        componenteInterfaz.setNumColumnas(1);
        componenteInterfaz.setSingleLine(true);
        componenteInterfaz.setVisibleTitulo(true);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_vegetacion_alcorque));
        componenteInterfaz.setSingleLine(true);
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setNumeroExpansion(0.5f);
        componenteInterfaz.setExpandirElementoAncho(true);
        componenteInterfaz.setExpandirElementoAlto(false);
        elementoPintarInterfazVegetacionD.getComponentesInterfaz().add(componenteInterfaz);

        //11.5 Columna Derecha.
        ElementoPintarInterfaz elementoPintarInterfazProteccionD = new ElementoPintarInterfaz();
        elementoPintarInterfazProteccionD.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfazProteccionD.setExpandirElementoAncho(true);
        elementoPintarInterfazProteccionD.setNumeroExpansion(0.5f);
        elementoPintarInterfazProteccionD.setExpandirElementoAlto(true);
        elementoPintarInterfazArea.getElementosHorizontales().add(elementoPintarInterfazProteccionD);

        // 62840 is 60340 + 2500, with items from getProteccionArbol. On edit, pal_arb is stored
        // under the item name "arbol_proteccion".
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(62840);
        componenteInterfaz.setTipo(8);
        componenteInterfaz.setCheckboxItems(Database.getProteccionArbol(contexto, null));
        componenteInterfaz.setAlineacion(Gravity.CENTER);
        componenteInterfaz.setNumColumnas(1);
        componenteInterfaz.setSingleLine(true);
        componenteInterfaz.setVisibleTitulo(true);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_proteccion_alcorque));
        componenteInterfaz.setSingleLine(true);
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setNumeroExpansion(0.5f);
        componenteInterfaz.setExpandirElementoAncho(true);
        componenteInterfaz.setExpandirElementoAlto(false);
        elementoPintarInterfazProteccionD.getComponentesInterfaz().add(componenteInterfaz);


        //Fila 12 - Titulo ESTADO
        elementoPintarInterfaz = new ElementoPintarInterfaz();
        elementoPintarInterfaz.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementosPintarInterfaz.add(elementoPintarInterfaz);

        // 64640 is 60340 + 4300, the heading that opens the state section.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(64640);
        componenteInterfaz.setTipo(14);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_estado));
        elementoPintarInterfaz.getComponentesInterfaz().add(componenteInterfaz);


        // Fila 13 - EST GENERAL - RIESGO CAIDA
        elementoPintarInterfazPropuesta = new ElementoPintarInterfaz();
        // Points the row-10 variable at a new object. Row 10 is unchanged because
        // elementosPintarInterfaz still holds its own reference to the old row.
        elementoPintarInterfazPropuesta.setExpandirElementoAncho(true);
        elementoPintarInterfazPropuesta.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementosPintarInterfaz.add(elementoPintarInterfazPropuesta);

        //13.2 Columna Izquierda.
        elementoPintarInterfazUbicacionL = new ElementoPintarInterfaz();
        // The row-10 left-column variable is reused the same way; the old column stays inside the
        // row-10 object.
        elementoPintarInterfazUbicacionL.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfazUbicacionL.setExpandirElementoAncho(true);
        elementoPintarInterfazUbicacionL.setExpandirElementoAlto(false);
        elementoPintarInterfazUbicacionL.setNumeroExpansion(0.5f);
        elementoPintarInterfazPropuesta.getElementosHorizontales().add(elementoPintarInterfazUbicacionL);

        // 63140 is 60340 + 2800, the general-state list. List code 330 serves both the options and
        // the lookup of gen_arb on edit.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(63140);
        componenteInterfaz.setTipo(2);
        componenteInterfaz.setTextoObjetoAsociadoAbajo(false);
        componenteInterfaz.setVertical(false);
        componenteInterfaz.setVisibleTitulo(true);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_estado_general));
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setSingleLine(true);
        componenteInterfaz.setNumeroExpansion(0.5f);
        componenteInterfaz.setExpandirElementoAncho(true);
        componenteInterfaz.setExpandirElementoAlto(false);
        try{
            LinkedList<RowItem> rowItems = Database.getImavliRowItemUse("330", ConstantesImavli.getOrder(330),contexto);

            if(rowItems!=null)
                componenteInterfaz.setElementos(rowItems);

        }catch(Exception e){
            e.printStackTrace();
        }

        elementoPintarInterfazUbicacionL.getComponentesInterfaz().add(componenteInterfaz);


        //13.3 Columna Derecha.
        ElementoPintarInterfaz elementoPintarInterfazRiesgoR = new ElementoPintarInterfaz();
        elementoPintarInterfazRiesgoR.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfazRiesgoR.setExpandirElementoAncho(true);
        elementoPintarInterfazRiesgoR.setExpandirElementoAlto(true);
        elementoPintarInterfazRiesgoR.setNumeroExpansion(0.5f);
        elementoPintarInterfazPropuesta.getElementosHorizontales().add(elementoPintarInterfazRiesgoR);

        // 63340 is 60340 + 3000, the fall-risk list. List code 331 serves both the options and the
        // lookup of rca_arb on edit.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(63340);
        componenteInterfaz.setTipo(2);
        componenteInterfaz.setTextoObjetoAsociadoAbajo(false);
        componenteInterfaz.setVertical(false);
        componenteInterfaz.setVisibleTitulo(true);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_riesgo_caida));
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setSingleLine(true);
        componenteInterfaz.setNumeroExpansion(0.5f);
        componenteInterfaz.setExpandirElementoAncho(true);
        componenteInterfaz.setExpandirElementoAlto(false);
        componenteInterfaz.setExpandirElementoAlto(true);

        try{
            LinkedList<RowItem> rowItems = Database.getImavliRowItemUse("331", ConstantesImavli.getOrder(331),contexto);

            if(rowItems!=null)
                componenteInterfaz.setElementos(rowItems);

        }catch(Exception e){
            e.printStackTrace();
        }

        elementoPintarInterfazRiesgoR.getComponentesInterfaz().add(componenteInterfaz);

        // Fila 14 - EST OBSTRUCCION- EST INCLINACION
        elementoPintarInterfazCopa = new ElementoPintarInterfaz();
        // Reuses the row-9 variable for row 14. Row 9 stays in the list unchanged, for the same
        // reason as row 13.
        elementoPintarInterfazCopa.setExpandirElementoAncho(true);
        elementoPintarInterfazCopa.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementosPintarInterfaz.add(elementoPintarInterfazCopa);

        //14.2 Columna Izquierda.

        ElementoPintarInterfaz elementoPintarInterfazObstruccionL = new ElementoPintarInterfaz();
        elementoPintarInterfazObstruccionL.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfazObstruccionL.setExpandirElementoAncho(true);
        elementoPintarInterfazObstruccionL.setNumeroExpansion(0.5f);
        elementoPintarInterfazCopa.getElementosHorizontales().add(elementoPintarInterfazObstruccionL);

        // 63440 is 60340 + 3100. List code 332 serves both the options and the lookup of obt_arb
        // on edit.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(63440);
        componenteInterfaz.setTipo(2);
        componenteInterfaz.setTextoObjetoAsociadoAbajo(false);
        componenteInterfaz.setVertical(false);
        componenteInterfaz.setTitulo(contexto.getString(R.string.androi_estado_obstrucciones));
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setSpeak(false);
        componenteInterfaz.setSingleLine(true);
        componenteInterfaz.setNumeroExpansion(0.5f);
        componenteInterfaz.setExpandirElementoAncho(true);
        try{
            LinkedList<RowItem> rowItems = Database.getImavliRowItemUse("332", ConstantesImavli.getOrder(332),contexto);

            if(rowItems!=null)
                componenteInterfaz.setElementos(rowItems);

        }catch(Exception e){
            e.printStackTrace();
        }

        elementoPintarInterfazObstruccionL.getComponentesInterfaz().add(componenteInterfaz);

        //14.3 Columna Derecha.
        ElementoPintarInterfaz elementoPintarInterfazInclinacionD = new ElementoPintarInterfaz();
        elementoPintarInterfazInclinacionD.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfazInclinacionD.setExpandirElementoAncho(true);
        elementoPintarInterfazInclinacionD.setExpandirElementoAlto(true);
        elementoPintarInterfazInclinacionD.setNumeroExpansion(0.5f);
        elementoPintarInterfazCopa.getElementosHorizontales().add(elementoPintarInterfazInclinacionD);

        // 63540 is 60340 + 3200. List code 351 serves both the options and the lookup of inc_arb
        // on edit.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(63540);
        componenteInterfaz.setTipo(2);
        componenteInterfaz.setVisibleTitulo(true);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_estado_inclinacion));
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setSingleLine(true);
        componenteInterfaz.setNumeroExpansion(0.5f);
        componenteInterfaz.setExpandirElementoAncho(true);
        componenteInterfaz.setExpandirElementoAlto(true);

        try{
            LinkedList<RowItem> rowItems = Database.getImavliRowItemUse("351", ConstantesImavli.getOrder(351),contexto);

            if(rowItems!=null)
                componenteInterfaz.setElementos(rowItems);

        }catch(Exception e){
            e.printStackTrace();
        }

        elementoPintarInterfazInclinacionD.getComponentesInterfaz().add(componenteInterfaz);

        // Fila 15 - ESTADO VIGOR
        ElementoPintarInterfaz elementoPintarInterfazEstadoVigor = new ElementoPintarInterfaz();
        // Vigour row with a single left column of expansion 0.5 and no right column.
        elementoPintarInterfazEstadoVigor.setExpandirElementoAncho(true);
        elementoPintarInterfazEstadoVigor.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementosPintarInterfaz.add(elementoPintarInterfazEstadoVigor);

        //15.1 Columna Izquierda.
        ElementoPintarInterfaz elementoPintarInterfazEstadoVigorL = new ElementoPintarInterfaz();
        elementoPintarInterfazEstadoVigorL.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfazEstadoVigorL.setExpandirElementoAncho(true);
        elementoPintarInterfazEstadoVigorL.setNumeroExpansion(0.5f);
        elementoPintarInterfazEstadoVigor.getElementosHorizontales().add(elementoPintarInterfazEstadoVigorL);

        // 63240 is 60340 + 2900. List code 350 serves both the options and the lookup of vig_arb
        // on edit.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(63240);
        componenteInterfaz.setTipo(2);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_estado_vigor));
        componenteInterfaz.setTextoObjetoAsociadoAbajo(false);
        componenteInterfaz.setVertical(false);
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setSingleLine(true);
        componenteInterfaz.setSpeak(false);
        componenteInterfaz.setNumeroExpansion(0.5f);
        componenteInterfaz.setExpandirElementoAncho(true);
        componenteInterfaz.setExpandirElementoAlto(true);
        try{
            LinkedList<RowItem> rowItems = Database.getImavliRowItemUse("350", ConstantesImavli.getOrder(350),contexto);

            if(rowItems!=null)
                componenteInterfaz.setElementos(rowItems);

        }catch(Exception e){
            e.printStackTrace();
        }
        elementoPintarInterfazEstadoVigorL.getComponentesInterfaz().add(componenteInterfaz);

        //Fila 16 - OBSERVACIONES
        ElementoPintarInterfaz elementoPintarInterfazObservaciones = new ElementoPintarInterfaz();
        elementoPintarInterfazObservaciones.setExpandirElementoAncho(true);
        elementoPintarInterfazObservaciones.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementosPintarInterfaz.add(elementoPintarInterfazObservaciones);

        //16.1 Columna Izquierda.
        ElementoPintarInterfaz elementoPintarInterfazObservacionesL = new ElementoPintarInterfaz();
        elementoPintarInterfazObservacionesL.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfazObservacionesL.setExpandirElementoAncho(true);
        elementoPintarInterfazObservacionesL.setNumeroExpansion(0.5f);
        elementoPintarInterfazObservaciones.getElementosHorizontales().add(elementoPintarInterfazObservacionesL);

        // 64340 is 60340 + 4000, a free-text observations field filled on edit from obs_arb
        // through textoCampo.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(64340);
        componenteInterfaz.setTipo(3);
        componenteInterfaz.setVertical(true);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_observaciones));
        componenteInterfaz.setSingleLine(true);
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setSpeak(false);
        componenteInterfaz.setNumeroExpansion(0.5f);
        componenteInterfaz.setExpandirElementoAncho(true);
        elementoPintarInterfazObservacionesL.getComponentesInterfaz().add(componenteInterfaz);


        // Fila 17 - IMAGEN
        elementoPintarInterfaz = new ElementoPintarInterfaz();
        elementoPintarInterfaz.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementosPintarInterfaz.add(elementoPintarInterfaz);

        // 64140 is 60340 + 3800, the image component (tipo 15), expanded in width.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(64140);
        componenteInterfaz.setTipo(15);
        componenteInterfaz.setExpandirElementoAncho(true);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_imagen));
        componenteInterfaz.setObligatorio(false);
        // The centre icon and a row of two icons are each a MiIconoFoto built from a cached icon
        // name. The second constructor argument is 1 for the centre icon and the first row icon,
        // and 3 for the second row icon; the three boolean flags are true in every case.
        componenteInterfaz.setIconCenter(new MiIconoFoto(Database.nombreIconoCache(20132, contexto), 1, true, true, true));
        LinkedList<MiIconoFoto> fotos = new LinkedList<>();
        MiIconoFoto fotoIcono = new MiIconoFoto(Database.nombreIconoCache(20131, contexto), 1, true, true, true);
        MiIconoFoto fotoIcono3 = new MiIconoFoto(Database.nombreIconoCache(20057, contexto), 3, true, true, true);
        fotos.add(fotoIcono);
        fotos.add(fotoIcono3);
        componenteInterfaz.setFilaIconos(fotos);
        elementoPintarInterfaz.getComponentesInterfaz().add(componenteInterfaz);

        //Fila 18 - OTROS
        // Titulo
        elementoPintarInterfaz = new ElementoPintarInterfaz();
        elementoPintarInterfaz.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementosPintarInterfaz.add(elementoPintarInterfaz);

        // 64740 is 60340 + 4400, the heading that opens the remaining fields.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(64740);
        componenteInterfaz.setTipo(14);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_otros));
        elementoPintarInterfaz.getComponentesInterfaz().add(componenteInterfaz);


        //Fila 19 - SITUACION ARBOL
        elementoPintarInterfaz = new ElementoPintarInterfaz();
        elementoPintarInterfaz.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementosPintarInterfaz.add(elementoPintarInterfaz);

        // 65140 is 60340 + 4800, placed as a full-width block, not inside columns. List code 353
        // serves both the options and the lookup of sit_arb on edit.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(65140);
        componenteInterfaz.setTipo(1);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_situacion_arbol));
        componenteInterfaz.setTextoObjetoAsociadoAbajo(false);
        componenteInterfaz.setVertical(false);
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setSingleLine(true);
        componenteInterfaz.setSpeak(false);
        componenteInterfaz.setExpandirElementoAncho(true);
        componenteInterfaz.setExpandirElementoAlto(true);
        try{
            LinkedList<RowItem> rowItems = Database.getImavliRowItemUse("353", ConstantesImavli.getOrder(353),contexto);

            if(rowItems!=null)
                componenteInterfaz.setElementos(rowItems);

        }catch(Exception e){
            e.printStackTrace();
        }

        elementoPintarInterfaz.getComponentesInterfaz().add(componenteInterfaz);

        //Fila 20 - Localizacion - Mapa
        elementoPintarInterfaz = new ElementoPintarInterfaz();
        elementoPintarInterfaz.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementosPintarInterfaz.add(elementoPintarInterfaz);

        // 60740 is 60340 + 400, the required location field, showing both the map and the address.
        // On edit, getRespuestasEdicion places a RespuestaLocalizacion built from geo_arb under
        // this key, or null.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(60740);
        componenteInterfaz.setTipo(7);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_localizacion));
        componenteInterfaz.setVisible(true);
        componenteInterfaz.setObligatorio(true);
        componenteInterfaz.setExpandirElementoAlto(true);
        componenteInterfaz.setVerMapa(true);
        componenteInterfaz.setVerDireccion(true);
        // The map layers are taken from the PantallaFormulario wrapped by pantallaForm, which is
        // why pantallaForm had to be built at the top of this method.
        componenteInterfaz.setPosiblesCapas(pantallaForm.getPantallaFormulario().getPosiblesCapas(contexto));
        componenteInterfaz.setAccionPincharEnMapa(2);

        elementoPintarInterfaz.getComponentesInterfaz().add(componenteInterfaz);


        // 64940 is 60340 + 4600, a hidden text field (tipo 6) placed in the same block as the map.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(64940);
        componenteInterfaz.setTipo(6);
        componenteInterfaz.setTitulo(contexto.getString(R.string.android_busqueda_general));
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setVisible(false);
        componenteInterfaz.setSpeak(false);
        elementoPintarInterfaz.getComponentesInterfaz().add(componenteInterfaz);

        // The finished row list is handed to the form only here, after every row has been filled
        // in.
        pantallaForm.setElementosPintarInterfaz(elementosPintarInterfaz);


        return pantallaForm;
    }



    /**
     * The delete goes to Database.eliminarINVARB with the id taken from valorAsociado. Its
     * boolean, held in the variable insert, becomes the success flag of the returned
     * RespuestaEliminar. The table list returned with it holds only InvarbT paired with 12008.
     */
    @Override
    public RespuestaEliminar eliminarPrivado(PantallaForm pantallaForm,Activity context,
                                         String bd, String valorAsociado){
        ArrayList<TablaEditor> tablas = new ArrayList<>();
        boolean insert = Database.eliminarINVARB(pantallaForm, context,bd,RowItemType2.extractIdAsociado(valorAsociado));
        tablas.add(new TablaEditor(InvarbT.Companion.getInstance(bd), 12008));

        return new RespuestaEliminar(insert,tablas);
    }




    /**
     * Returns true on every call; nothing about the record or the arguments is checked.
     */
    @Override
    public boolean alEliminarBaja(){
        return true;
    }

    /**
     * Builds the answers used to fill the form when editing. Each key is getCodigoPantalla() plus
     * the same offset used for the matching id in getPantallaForm, for example +100 = 60440 for
     * gestion. The record id is extracted from the bd argument. A catalog field is added only when
     * its stored value is non-empty and the lookup returns a row; otherwise its key is left out of
     * the map. Plain text fields are always put, and a null field gives empty text, except the
     * code, where "" + a null field gives the text "null".
     */
    @Override
    public HashMap<Integer,Object> getRespuestasEdicion(Context context, String bd, ParamAccionAbrirPantallaForm param){
        HashMap<Integer,Object> hashRespuestas = new HashMap<>();

        // The record must exist: invarb is read below without a null check, so a missing record
        // ends in a NullPointerException on the first field access.
        InvarbT.Invarb invarb = Database.getInvarbById(RowItemType2.extractIdAsociado(bd),context);
        int codigoPantalla = getCodigoPantalla();
        //Arbol - Gestion
        {
            // Pattern used for every list field. A null or empty stored value is skipped;
            // otherwise the value is matched with getImavliRowItem under the list code the form
            // used for that field's options, here 321. If no row is found, no key is added. For
            // example, ges_arb equal to "" leaves key +100 out of the map.
            String valor = invarb.ges_arb;
            if(valor!=null && valor.length()>0){
                RowItem rowItem = Database.getImavliRowItem("321", "" + invarb.ges_arb,context);
                if(rowItem!=null){
                    hashRespuestas.put(codigoPantalla+100,rowItem);
                }
            }
        }
        //Arbol - Tipo de arbol
        {
            // Tree type: elj_arb is looked up under list code 335 and stored at +4700, which is
            // component id 65040.
            String valor = invarb.elj_arb;
            if(valor!=null && valor.length()>0){
                RowItem rowItem = Database.getImavliRowItem("335", "" + invarb.elj_arb,context);
                if(rowItem!=null){
                    hashRespuestas.put(codigoPantalla+4700,rowItem);
                }
            }
        }
        // Starts as null. If building FCCLatLng from geo_arb throws, the stack trace is printed
        // and null is still put under +400, because HashMap accepts null values. The caller
        // therefore always finds the +400 key, but may find null there.
        RespuestaLocalizacion respuestaLocalizacion = null;
        //Localizacion
        try {
            respuestaLocalizacion = new RespuestaLocalizacion(new FCCLatLng(invarb.geo_arb, true));
        } catch (Exception e) {
            e.printStackTrace();
        }
        hashRespuestas.put(codigoPantalla+400,respuestaLocalizacion);
        //Codigo
        hashRespuestas.put(codigoPantalla + 1000, "" + invarb.ext_arb);
        //Arbol - Mantenimiento
        {
            // Maintenance: man_arb is matched in list 334, the same list that fills the 60840
            // options, and stored at +500.
            String valor = invarb.man_arb;
            if(valor!=null && valor.length()>0){
                RowItem rowItem = Database.getImavliRowItem("334", "" + invarb.man_arb,context);
                if(rowItem!=null){
                    hashRespuestas.put(codigoPantalla+500,rowItem);
                }
            }
        }
        //Direccion Postal
        hashRespuestas.put(codigoPantalla + 300, textoCampo(invarb.dpo_arb));
        {
            // esa_arb and tal_alc are checked only for null, not for empty text. Each is turned
            // into text with "" + and looked up by id: CCAESP for the proposed species at +800,
            // and INVTAL for the alcorque type at +1800.
            if(invarb.esa_arb!=null){
                RowItem rowItem = Database.getCCAESPById("" + invarb.esa_arb,context);
                if(rowItem!=null){
                    hashRespuestas.put(codigoPantalla+800,rowItem);
                }
            }
        }
        {
            if(invarb.tal_alc!=null){
                RowItem rowItem = Database.getINVTALById("" + invarb.tal_alc,context);
                if(rowItem!=null){
                    hashRespuestas.put(codigoPantalla+1800,rowItem);
                }
            }
        }
        // Perimeter: per_arb is always put at +900, turned into text by textoCampo.
        hashRespuestas.put(codigoPantalla + 900, textoCampo(invarb.per_arb));
        {
            // Height: alt_arb is matched in list 325 and stored at +1100, which is component
            // 61440.
            String valor = invarb.alt_arb;
            if(valor!=null && valor.length()>0){
                RowItem rowItem = Database.getImavliRowItem("325", "" + invarb.alt_arb,context);
                if(rowItem!=null){
                    hashRespuestas.put(codigoPantalla+1100,rowItem);
                }
            }
        }
        //Arbol - Copa
        {
            // Crown: cop_arb is matched in list 326 and stored at +1200, which is component 61540.
            String valor = invarb.cop_arb;
            if(valor!=null && valor.length()>0){
                RowItem rowItem = Database.getImavliRowItem("326", "" + invarb.cop_arb,context);
                if(rowItem!=null){
                    hashRespuestas.put(codigoPantalla+1200,rowItem);
                }
            }
        }
        //Arbol - Cruz
        {
            // Cross: crz_arb is matched in list 327 and stored at +1300, which is component 61640.
            String valor = invarb.crz_arb;
            if(valor!=null && valor.length()>0){
                RowItem rowItem = Database.getImavliRowItem("327", "" + invarb.crz_arb,context);
                if(rowItem!=null){
                    hashRespuestas.put(codigoPantalla+1300,rowItem);
                }
            }
        }
        //Protegido
        {
            // Checkbox answers are put in every case. Each one is a one-entry map from a fixed
            // item name to the stored flag, paired with a newly loaded item list from the same
            // Database method the form used for that group. This one is +1400, the Protegido group
            // 61740.
            HashMap<String, Boolean> hashCheckboxItem = new HashMap<>();
            hashCheckboxItem.put("arbol_protegido",invarb.pro_arb);
            RespuestaCheckbox respuesta = new RespuestaCheckbox(hashCheckboxItem,Database.getProtegidoArbol(context,null));
            hashRespuestas.put(codigoPantalla+1400, respuesta);
        }
        //Alcorque
        {
            // Alcorque group at +1700, which is component 62040, using the item name "alcorque"
            // and the list from getAlcorqueArbol.
            HashMap<String, Boolean> hashCheckboxItem = new HashMap<>();
            hashCheckboxItem.put("alcorque",invarb.alc_arb);
            RespuestaCheckbox respuesta = new RespuestaCheckbox(hashCheckboxItem,Database.getAlcorqueArbol(context,null));
            hashRespuestas.put(codigoPantalla+1700, respuesta);
        }
        //Arbol - Ubicacion
        {
            // Location in the street: ubi_arb is matched in list 328 and stored at +1600, which is
            // component 61940.
            String valor = invarb.ubi_arb;
            if(valor!=null && valor.length()>0){
                RowItem rowItem = Database.getImavliRowItem("328", "" + invarb.ubi_arb,context);
                if(rowItem!=null){
                    hashRespuestas.put(codigoPantalla+1600,rowItem);
                }
            }
        }
        //Arbol - Riego
        {
            // Irrigation: rie_arb is matched in list 324 and stored at +2000, which is component
            // 62340.
            String valor = invarb.rie_arb;
            if(valor!=null && valor.length()>0){
                RowItem rowItem = Database.getImavliRowItem("324", "" + invarb.rie_arb,context);
                if(rowItem!=null){
                    hashRespuestas.put(codigoPantalla+2000,rowItem);
                }
            }
        }
        //Dimensiones alcorque
        hashRespuestas.put(codigoPantalla + 2200, textoCampo(invarb.dal_arb));
        //Estado Alcorque
        hashRespuestas.put(codigoPantalla + 2300, textoCampo(invarb.eal_arb));
        //Vegetacion Alcorque
        {
            // Vegetation group at +2400, which is component 62740, using the item name
            // "arbol_vegetacion".
            HashMap<String, Boolean> hashCheckboxItem = new HashMap<>();
            hashCheckboxItem.put("arbol_vegetacion",invarb.val_arb);
            RespuestaCheckbox respuesta = new RespuestaCheckbox(hashCheckboxItem,Database.getVegetacionArbol(context,null));
            hashRespuestas.put(codigoPantalla+2400, respuesta);
        }
        //Proteccion
        {
            // Protection group at +2500, which is component 62840, using the item name
            // "arbol_proteccion".
            HashMap<String, Boolean> hashCheckboxItem = new HashMap<>();
            hashCheckboxItem.put("arbol_proteccion",invarb.pal_arb);
            RespuestaCheckbox respuesta = new RespuestaCheckbox(hashCheckboxItem,Database.getProteccionArbol(context,null));
            hashRespuestas.put(codigoPantalla+2500, respuesta);
        }
        //Arbol - Estado General
        {
            // General state: gen_arb is matched in list 330 and stored at +2800, which is
            // component 63140.
            String valor = invarb.gen_arb;
            if(valor!=null && valor.length()>0){
                RowItem rowItem = Database.getImavliRowItem("330", "" + invarb.gen_arb,context);
                if(rowItem!=null){
                    hashRespuestas.put(codigoPantalla+2800,rowItem);
                }
            }
        }
        //Arbol - Estado Vigor
        {
            // Vigour: vig_arb is matched in list 350 and stored at +2900, which is component
            // 63240.
            String valor = invarb.vig_arb;
            if(valor!=null && valor.length()>0){
                RowItem rowItem = Database.getImavliRowItem("350", "" + invarb.vig_arb,context);
                if(rowItem!=null){
                    hashRespuestas.put(codigoPantalla+2900,rowItem);
                }
            }
        }
        //Arbol - Riesgo de caída
        {
            // Fall risk: rca_arb is matched in list 331 and stored at +3000, which is component
            // 63340.
            String valor = invarb.rca_arb;
            if(valor!=null && valor.length()>0){
                RowItem rowItem = Database.getImavliRowItem("331", "" + invarb.rca_arb,context);
                if(rowItem!=null){
                    hashRespuestas.put(codigoPantalla+3000,rowItem);
                }
            }
        }
        //Arbol - Estado obstrucciones
        {
            // Obstructions: obt_arb is matched in list 332 and stored at +3100, which is component
            // 63440.
            String valor = invarb.obt_arb;
            if(valor!=null && valor.length()>0){
                RowItem rowItem = Database.getImavliRowItem("332", "" + invarb.obt_arb,context);
                if(rowItem!=null){
                    hashRespuestas.put(codigoPantalla+3100,rowItem);
                }
            }
        }
        //Estado Inclinacion
        {
            // Inclination: inc_arb is matched in list 351 and stored at +3200, which is component
            // 63540.
            String valor = invarb.inc_arb;
            if(valor!=null && valor.length()>0){
                RowItem rowItem = Database.getImavliRowItem("351", "" + invarb.inc_arb,context);
                if(rowItem!=null){
                    hashRespuestas.put(codigoPantalla+3200,rowItem);
                }
            }
        }
        //Arbol - Situacion
        {
            // Situation: sit_arb is matched in list 353 and stored at +4800, which is component
            // 65140.
            String valor = invarb.sit_arb;
            if(valor!=null && valor.length()>0){
                RowItem rowItem = Database.getImavliRowItem("353", "" + invarb.sit_arb,context);
                if(rowItem!=null){
                    hashRespuestas.put(codigoPantalla+4800,rowItem);
                }
            }
        }
        //Codigo de calle
        {
            // Street code: cca_arb is matched in list 333, the same list
            // getElementosComponentesInicializarDespues loads later for +3400. The answer is
            // stored under that same +3400 key.
            String valor = invarb.cca_arb;
            if(valor!=null && valor.length()>0){
                RowItem rowItem = Database.getImavliRowItem("333", "" + invarb.cca_arb,context);
                if(rowItem!=null){
                    hashRespuestas.put(codigoPantalla+3400,rowItem);
                }
            }
        }
        //Observaciones
        hashRespuestas.put(codigoPantalla + 4000, textoCampo(invarb.obs_arb));

        // Keys whose condition failed are absent from the map, not present with null; only +400
        // can hold a null value.
        return hashRespuestas;
    }

    /**
     * Turns a column value into field text. null becomes "", and anything else goes through string
     * concatenation, so a numeric 12.5 gives "12.5" and a String comes back with the same text.
     */
    private static String textoCampo(Object valor){
        return valor == null ? "" : "" + valor;
    }

    /**
     * Returns getCodigoPantalla() plus 3900; if getCodigoPantalla() returns the 60340 passed to
     * the superclass, the result is 64240.
     */
    @Override
    public Integer getIdComponenteIdentificador(){
        return getCodigoPantalla()+3900;
    }

}
