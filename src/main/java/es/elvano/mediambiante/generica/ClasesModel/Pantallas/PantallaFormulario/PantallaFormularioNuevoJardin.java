/*
 * Defines a form screen that builds a record-entry layout, fills it from a stored record when
 * editing, and inserts or deletes that record through Database. getPantallaForm builds a tree of
 * ElementoPintarInterfaz rows whose components are identified by getCodigoPantalla() plus fixed
 * offsets from 100 to 1000. getRespuestasEdicion returns a map keyed by those same sums,
 * getValorInicialFecha matches the date offset, and getRestoCamposMapa removes the location
 * offset. Changing an offset in one place therefore requires changing it everywhere it is used.
 * Insert and delete take the record id from the code string through
 * RowItemType2.extractIdAsociado.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.JarejaT;
import com.example.admincliente.biblsinterface.tables.JarjarT;
import com.example.admincliente.biblsinterface.tables.JarvjaT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Geometria;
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
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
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

import lombok.SneakyThrows;

public class PantallaFormularioNuevoJardin extends PantallaFormulario {
    public PantallaFormularioNuevoJardin() {
        // Every component id below is getCodigoPantalla() plus an offset. If that returns this
        // constructor value, 60319, the code field is 60319 + 700 = 61019 and the location field
        // is 60319 + 600 = 60919.
        super(60319);
    }

    @Override
    public String getIconoNombre(Context c, String idseccion) {
        return Database.nombreIconoCache(20158, c);
    }

    @Override
    public String getTitulo(Context c) {
        return c.getString(R.string.android_jardin);
    }

    /**
     * Builds a new list on each call, with two TablaEditor entries in a fixed order: the JarjarT
     * instance first, then JarvjaT. idCliente selects the table instances, and each entry carries
     * its own integer argument.
     */
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String idCliente) {
        ArrayList<TablaEditor> tables = new ArrayList<>();
        TablaEditor t = new TablaEditor(JarjarT.Companion.getInstance(idCliente), 12010);
        tables.add(t);
        t = new TablaEditor(JarvjaT.Companion.getInstance(idCliente), 0);
        tables.add(t);
        return tables;
    }

    @Override
    public Integer getRowItemType2ComponenteIzqChangeForm() {
        return 4;
    }

    @Override
    public boolean insertarPrivado(PantallaForm form, HashMap<ComponenteInterfaz, Object> componenteInterfazRespuestaHashMap, Activity c, String scrFileName, String code) {
        // The raw code string is reduced to its associated id before the insert. The answers map,
        // keyed by ComponenteInterfaz, is passed through unchanged, and the insert's boolean
        // result is returned as-is.
        return Database.insertJARJAR(form,componenteInterfazRespuestaHashMap,c,scrFileName, RowItemType2.extractIdAsociado(code));
    }

    @Override
    public PantallaForm getPantallaForm(Context c, String idCodigoTabla, LinkedList<IdentificadorValor> identificadorUlrClickValorLinkedList, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm) {
        // The identifier list and the open-action parameters are ignored here, so only whether
        // idCodigoTabla is empty decides between create and edit layout.
        return getPantallaForm(c, idCodigoTabla);
    }

    /**
     * Builds the complete form and then removes the location component (offset 600). The result
     * holds every field except the map, and the ids of the remaining components are unchanged, so
     * the edit-value map still lines up with them.
     */
    public PantallaForm getRestoCamposMapa(Context c, String pid) {
        PantallaForm form = getPantallaForm(c, pid);
        form.deleteElementoPintarInterfazInterfaz(getCodigoPantalla() + 600, false);
        return form;
    }

    @SneakyThrows
    public PantallaForm getPantallaForm(Context c, String idCodigoTabla) {
        int idTitulo = R.string.android_crear_jardin;
        int idIcon = 20159;
        int idIconEnviar = 20053;
        // TextUtils.isEmpty treats both null and "" as empty, so either value gives the create
        // layout. In this method the flag only changes whether the code field can be edited.
        boolean isEdicion =  !TextUtils.isEmpty(idCodigoTabla);
        // The form gets its own PantallaFormulario from Pantalla.newInstance with the same screen
        // code. The location field reads its map layers from that instance further down.
        PantallaForm form = new PantallaForm( (PantallaFormulario) Pantalla.newInstance(getCodigoPantalla()));
        form.setPieFCC(true);
        form.setTitulo(c.getString(idTitulo));
        form.setIconTitle(Utils.nombreIconoCache(idIcon,c));
        form.setIconEnviar(Database.nombreIconoCache(idIconEnviar,c));

        // The outer list holds the form's rows in display order. Each ElementoPintarInterfaz is
        // initialised either with a vertical list of components or with horizontal children, and
        // components are added afterwards through the getters.
        LinkedList<ElementoPintarInterfaz> elementosPintarInterfaz = new LinkedList<>();


        ElementoPintarInterfaz listaElementos = new ElementoPintarInterfaz();
        LinkedList<ComponenteInterfaz> componenteInterfazes = new LinkedList<>();
        listaElementos.initWithComponentes(componenteInterfazes);
        elementosPintarInterfaz.add(listaElementos);


        // The date field is required, hidden and not editable. It still gets a value because
        // getValorInicialFecha returns the current time for this same offset (400), and in edit
        // mode the stored time is loaded under the same key.
        ComponenteInterfaz componenteInterfaz1 =  new ComponenteInterfaz();
        componenteInterfaz1.setIdComponente(getCodigoPantalla() +400);
        componenteInterfaz1.setTipo(5);
        componenteInterfaz1.setTitulo(c.getString(R.string.android_fecha_hora));
        componenteInterfaz1.setObligatorio(true);
        componenteInterfaz1.setSpeak(false);
        componenteInterfaz1.setEditable(false);
        componenteInterfaz1.setVisible(false);
        listaElementos.getComponentesInterfaz().add(componenteInterfaz1);


        // The code field accepts whole numbers from 0 to 999999, since the decimal count is 0.
        // getIdComponenteIdentificador returns this same offset (700), and the field is locked
        // when editing so the value that identifies the record stays as loaded.
        ComponenteInterfaz componenteInterfaz2 = new ComponenteInterfaz();
        componenteInterfaz2.setIdComponente(getCodigoPantalla() +700);
        componenteInterfaz2.setTipo(6);

        componenteInterfaz2.setValorMinimo(0.0);
        componenteInterfaz2.setNumeroDecimales(0);
        componenteInterfaz2.setValorMaximo(999999.0);
        componenteInterfaz2.setTypeInputText(7);

        componenteInterfaz2.setTitulo(c.getString(R.string.android_codigo));
        componenteInterfaz2.setObligatorio(true);
        if (isEdicion) {
            componenteInterfaz2.setEditable(false);
        } else {
            componenteInterfaz2.setEditable(true);
        }
        componenteInterfaz2.setSpeak(false);
        listaElementos.getComponentesInterfaz().add(componenteInterfaz2);


        ComponenteInterfaz componenteInterfaz3 = new ComponenteInterfaz();
        componenteInterfaz3.setIdComponente(getCodigoPantalla() +200);
        componenteInterfaz3.setTipo(6);
        componenteInterfaz3.setTitulo("Denominacion");
        componenteInterfaz3.setObligatorio(true);
        componenteInterfaz3.setSpeak(false);
        listaElementos.getComponentesInterfaz().add(componenteInterfaz3);


        // Any failure while loading or setting the type list is printed and replaced with
        // ExcepcionFaltanListados. The original exception is not attached, so only the printed
        // stack trace shows the cause.
        try {
            ComponenteInterfaz componenteInterfaz4 = new ComponenteInterfaz();
            componenteInterfaz4.setIdComponente(getCodigoPantalla() +100);
            componenteInterfaz4.setTipo(1);

            componenteInterfaz4.setElementos(Database.getJARTINRowItemUse("",c));
            componenteInterfaz4.setVisibleTitulo(true);
            componenteInterfaz4.setTitulo(c.getString(R.string.android_tipo_jardin));
            componenteInterfaz4.setObligatorio(false);
            listaElementos.getComponentesInterfaz().add(componenteInterfaz4);
        }catch (Exception e){
            e.printStackTrace();
            throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
        }


        // This horizontal row holds two columns side by side: the estado list with expansion 0.35
        // and the irrigation-type list with expansion 0.55. Each component is given the same
        // factor as its column.
        ElementoPintarInterfaz listaElementosHorizontales = new ElementoPintarInterfaz();
        listaElementosHorizontales.setExpandirElementoAncho(true);

        LinkedList<ElementoPintarInterfaz> elementoHorizontales= new LinkedList<>();
        listaElementosHorizontales.initWithElementosHorizontales(elementoHorizontales);
        elementosPintarInterfaz.add(listaElementosHorizontales);

        listaElementos = new ElementoPintarInterfaz();
        componenteInterfazes = new LinkedList<>();
        listaElementos.initWithComponentes(componenteInterfazes);
        listaElementos.setExpandirElementoAncho(true);
        listaElementos.setNumeroExpansion(0.35f);
        listaElementosHorizontales.getElementosHorizontales().add(listaElementos);
        // The estado selector goes into this first column
        ElementoPintarInterfaz columnaEstado = listaElementos;

        try {
            ComponenteInterfaz componenteInterfaz6 = new ComponenteInterfaz();
            componenteInterfaz6.setIdComponente(getCodigoPantalla() +500);
            componenteInterfaz6.setTipo(2);
            componenteInterfaz6.setTextoObjetoAsociadoAbajo(false);
            // The list key "315" and ConstantesImavli.getOrder(315) select the options.
            // getRespuestasEdicion resolves the stored value through the same key, so the two must
            // stay equal.
            componenteInterfaz6.setElementos(Database.getImavliRowItemUse("315", ConstantesImavli.getOrder(315),c));
            componenteInterfaz6.setVisibleTitulo(true);
            componenteInterfaz6.setTitulo(c.getString(R.string.android_estado));
            componenteInterfaz6.setObligatorio(false);
            componenteInterfaz6.setNumeroExpansion(0.35f);
            componenteInterfaz6.setExpandirElementoAlto(true);
            componenteInterfaz6.setAlineacion(Gravity.TOP);
            listaElementos.getComponentesInterfaz().add(componenteInterfaz6);
        }catch (Exception e){
            e.printStackTrace();
            throw new ExcepcionFaltanListados("Lista de estado no encontrada");
        }

        // A fresh ElementoPintarInterfaz is assigned to listaElementos here, so components added
        // after this point go into the second column, not the first.
        listaElementos = new ElementoPintarInterfaz();
        componenteInterfazes = new LinkedList<>();
        listaElementos.initWithComponentes(componenteInterfazes);
        listaElementos.setExpandirElementoAncho(true);
        listaElementos.setNumeroExpansion(0.55f);
        listaElementosHorizontales.getElementosHorizontales().add(listaElementos);

        try {
            ComponenteInterfaz componenteInterfaz6b = new ComponenteInterfaz();
            componenteInterfaz6b.setIdComponente(getCodigoPantalla()+900);
            componenteInterfaz6b.setTipo(2);
            componenteInterfaz6b.setTextoObjetoAsociadoAbajo(false);
            // The key "359" must match the key used in getRespuestasEdicion when the stored value
            // under "TRI" is turned back into a row item.
            componenteInterfaz6b.setElementos(Database.getImavliRowItemUse("359", ConstantesImavli.getOrder(359),c));
            componenteInterfaz6b.setVisibleTitulo(true);
            componenteInterfaz6b.setTitulo(c.getString(R.string.android_tipo_riego));
            componenteInterfaz6b.setObligatorio(false);
            componenteInterfaz6b.setExpandirElementoAlto(true);
            componenteInterfaz6b.setAlineacion(Gravity.TOP);
            componenteInterfaz6b.setNumeroExpansion(0.55f);
            listaElementos.getComponentesInterfaz().add(componenteInterfaz6b);
        }catch (Exception e){
            e.printStackTrace();
            throw new ExcepcionFaltanListados("Lista de tipo riego no encontrada");
        }


        // This row is appended to the outer list after the horizontal row, so the surface and
        // characteristics fields render below the two columns.
        listaElementos = new ElementoPintarInterfaz();
        componenteInterfazes = new LinkedList<>();
        listaElementos.initWithComponentes(componenteInterfazes);
        elementosPintarInterfaz.add(listaElementos);

        // Surface takes two decimals with a lower bound of 0 and no upper bound. In edit mode its
        // value is loaded from the "SC1" entry rather than from a column of the main record.
        ComponenteInterfaz componenteInterfaz7 = new ComponenteInterfaz();
        componenteInterfaz7.setIdComponente(getCodigoPantalla() +800);
        componenteInterfaz7.setTipo(6);
        componenteInterfaz7.setTitulo("Superficie Metros Cuadrados");
        componenteInterfaz7.setNumeroDecimales(2);
        componenteInterfaz7.setValorMinimo(0.0);
        componenteInterfaz7.setHint("00000.00");
        componenteInterfaz7.setTypeInputText(6);
        listaElementos.getComponentesInterfaz().add(componenteInterfaz7);

        ComponenteInterfaz componenteInterfaz8 = new ComponenteInterfaz();
        componenteInterfaz8.setIdComponente(getCodigoPantalla() +1000);
        componenteInterfaz8.setTipo(8);
        componenteInterfaz8.setTitulo(c.getString(R.string.android_otras_caracteristicas));
        // The checkbox items come from getOtrasCaracteristicasJardines(c, null).
        // getRespuestasEdicion builds its RespuestaCheckbox from the same call, so both sides see
        // the same item set.
        componenteInterfaz8.setCheckboxItems(Database.getOtrasCaracteristicasJardines(c,null));
        listaElementos.getComponentesInterfaz().add(componenteInterfaz8);


        listaElementos = new ElementoPintarInterfaz();
        componenteInterfazes = new LinkedList<>();
        listaElementos.initWithComponentes(componenteInterfazes);
        elementosPintarInterfaz.add(listaElementos);

        ComponenteInterfaz componenteInterfaz5 = new ComponenteInterfaz();
        componenteInterfaz5.setIdComponente(getCodigoPantalla() +300);
        componenteInterfaz5.setTipo(3);
        componenteInterfaz5.setTitulo(c.getString(R.string.android_observaciones));
        componenteInterfaz5.setObligatorio(false);
        componenteInterfaz5.setSpeak(true);
        // Speech input is on for this field, and the microphone icon is resolved from the icon
        // cache in the same way as the title icons.
        componenteInterfaz5.setIconMicrofono(Database.nombreIconoCache(20055,c));
        listaElementos.getComponentesInterfaz().add(componenteInterfaz5);


        // The location field returns polygons and multi-geometries but not single points
        // (setDevolverPunto(false)). getRestoCamposMapa drops this component by its id, offset
        // 600.
        ComponenteInterfaz componenteInterfaz9 = new ComponenteInterfaz();
        componenteInterfaz9.setIdComponente(getCodigoPantalla() +600);
        componenteInterfaz9.setTipo(7);
        componenteInterfaz9.setTitulo(c.getString(R.string.android_localizacion));
        componenteInterfaz9.setVisible(true);
        componenteInterfaz9.setObligatorio(false);
        componenteInterfaz9.setExpandirElementoAlto(true);
        componenteInterfaz9.setVerMapa(true);
        componenteInterfaz9.setVerDireccion(true);
        componenteInterfaz9.setDevolverPunto(false);
        componenteInterfaz9.setDevolverPoligono(true);
        componenteInterfaz9.setDevolverMultipoligono(true);
        componenteInterfaz9.setDevolverMultilinea(true);
        componenteInterfaz9.setDevolverMultipunto(true);
        // The layers come from the form's own PantallaFormulario, which is set in the PantallaForm
        // constructor above, so this call depends on that setup.
        componenteInterfaz9.setPosiblesCapas(form.getPantallaFormulario().getPosiblesCapas(c));
        componenteInterfaz9.setAccionPincharEnMapa(2);
        listaElementos.getComponentesInterfaz().add(componenteInterfaz9);


        form.setElementosPintarInterfaz(elementosPintarInterfaz);

        return form;
    }

    @Override
    public RespuestaEliminar eliminarPrivado(PantallaForm form, Activity activity, String scrFileName, String code) {
        // Deletion runs in a fixed order: JARVJA rows, then JAREJA rows, then the JARJAR row, all
        // keyed by the id taken from the code. The outcome is only the result of the last delete.
        // The table list names all three tables in the same order, with JarjarT carrying the same
        // integer argument as in getListTablesSyncSubirDatos.
        ArrayList<TablaEditor> tables = new ArrayList<>();
        String idJardin = RowItemType2.extractIdAsociado(code);

        Database.eliminarJARVJA(form, activity, scrFileName, idJardin);


        Database.eliminarJAREJA(form, activity, scrFileName, idJardin);


        boolean b = Database.eliminarJARJAR(form, activity, scrFileName, idJardin);
        // Here the table instances are selected with scrFileName, whereas
        // getListTablesSyncSubirDatos receives an idCliente for the same purpose.
        TablaEditor t = new TablaEditor(JarvjaT.Companion.getInstance(scrFileName), 0);
        tables.add(t);
        t = new TablaEditor(JarejaT.Companion.getInstance(scrFileName), 0);
        tables.add(t);
        t = new TablaEditor(JarjarT.Companion.getInstance(scrFileName), 12010);
        tables.add(t);

        return new RespuestaEliminar(b,tables);
    }

    @Override
    public Calendar getValorInicialFecha(ComponenteInterfaz pComponenteInterfaz, Context c) {
        // Only the date component gets a default, the moment of the call. For any other component
        // id the method returns null.
        int FECHA_ENTRADA = getCodigoPantalla()+400;
        if (pComponenteInterfaz.getIdComponente() == FECHA_ENTRADA) {
            return Calendar.getInstance();
        }
        return null;
    }

    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context c, String idCodigoTabla, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm) {
        HashMap<Integer, Object> h = new HashMap<>();
        // The main record is looked up by the id taken from the code string. Its related JARVJA
        // entries are then fetched by j.jar_jar into a map keyed by short string codes, and each
        // answer below is stored under getCodigoPantalla() plus the matching component offset.
        String id = RowItemType2.extractIdAsociado(idCodigoTabla);
        JarjarT.Jarjar j = Database.getJARJARById(id,c);
        HashMap<String, JarvjaT.Jarvja> jarvja = Database.getJARVJA(j.jar_jar,c);
        int i = getCodigoPantalla();

        if (j.jar_jar!=null){
            h.put((i+700),j.jar_jar+"");
        }

        // The type value is stored as the row item found for tin_jar. If no row matches, key 100
        // is left out of the map.
        RowItem r = Database.getJARTINRowItemByTin_tin(j.tin_jar,c);
        if (r!=null){
            h.put((i+100), r);
        }


        h.put((i+200), j.den_jar+"");

        if (j.obs_jar!=null) {
            h.put((i + 300), j.obs_jar + "");
        }

        Calendar calendar = Calendar.getInstance();
        // fac_jar is read as epoch milliseconds. For example, 0 becomes a Calendar set to the
        // start of 1970 UTC, and a null value leaves key 400 out.
        Long fac_jar = j.fac_jar;
        if (fac_jar!=null) {
            calendar.setTimeInMillis(fac_jar);
            h.put((i + 400), calendar);
        }

        if (j.est_jar!=null) {
            // The stored estado is turned into a String and matched against list "315". If no item
            // matches, key 500 stays absent, so the field shows no selection.
            r = Database.getImavliRowItem("315",j.est_jar+"",c);
            if (r!=null) {
                h.put((i + 500), r);
            }
        }

        if (j.geo_jar!=null) {
            String geo_jar = j.geo_jar;

            // The stored geometry is first parsed as a single FCCLatLng point. If that throws, it
            // is parsed as a Geometria, and if that also throws, key 600 is still added but with a
            // null value. A point string therefore takes the first branch, and a polygon string
            // falls through to the second.
            Geometria g;
            RespuestaLocalizacion r1 = null;
            try {
                FCCLatLng p = new FCCLatLng(geo_jar, true);
                r1 = new RespuestaLocalizacion(p);
            }catch (Exception e){
                try {
                    r1 = new RespuestaLocalizacion();
                    g = new Geometria(j.geo_jar,true);
                    r1.setGeometria(g);
                }catch (Exception e1){
                    e1.printStackTrace();
                    r1 = null;
                }
            }

            h.put((i + 600), r1);
        }

        // The "SC1" value is put in directly, without conversion, under the surface field's key
        // (offset 800).
        if (jarvja.get("SC1")!=null) {
            h.put((i + 800), jarvja.get("SC1").val_vja);
        }

        if (jarvja.get("TRI")!=null) {
            // The "TRI" value is turned into a String and resolved against list "359". Only a
            // matching row item is stored, under key 900.
            r = Database.getImavliRowItem("359",jarvja.get("TRI").val_vja+"",c);
            if(r!=null) {
                h.put((i + 900), r);
            }
        }


        PantallaFormularioNuevoJardin b = new PantallaFormularioNuevoJardin();
        b.getCodigoPantalla();



        // Each of the thirteen characteristic codes is added only when a JARVJA entry exists for
        // it, after passing its value through Utils.getBooleanFromString. Codes with no entry are
        // absent from the map, not set to false.
        HashMap<String, Boolean> caracteristicasSeleccionadas = new HashMap<>();
        if (jarvja.get("RIE")!=null) {
            caracteristicasSeleccionadas.put("RIE", Utils.getBooleanFromString(jarvja.get("RIE").val_vja));
        }

        if (jarvja.get("TLG")!=null) {
            caracteristicasSeleccionadas.put("TLG", Utils.getBooleanFromString(jarvja.get("TLG").val_vja));
        }

        if (jarvja.get("PTE")!=null) {
            caracteristicasSeleccionadas.put("PTE", Utils.getBooleanFromString(jarvja.get("PTE").val_vja));
        }

        if (jarvja.get("OBS")!=null) {
            caracteristicasSeleccionadas.put("OBS", Utils.getBooleanFromString(jarvja.get("OBS").val_vja));
        }

        if (jarvja.get("TIR")!=null) {
            caracteristicasSeleccionadas.put("TIR", Utils.getBooleanFromString(jarvja.get("TIR").val_vja));
        }

        if (jarvja.get("ENC")!=null) {
            caracteristicasSeleccionadas.put("ENC", Utils.getBooleanFromString(jarvja.get("ENC").val_vja));
        }

        if (jarvja.get("PDE")!=null) {
            caracteristicasSeleccionadas.put("PDE", Utils.getBooleanFromString(jarvja.get("PDE").val_vja));
        }

        if (jarvja.get("PIN")!=null) {
            caracteristicasSeleccionadas.put("PIN", Utils.getBooleanFromString(jarvja.get("PIN").val_vja));
        }

        if (jarvja.get("MAR")!=null) {
            caracteristicasSeleccionadas.put("MAR", Utils.getBooleanFromString(jarvja.get("MAR").val_vja));
        }

        if (jarvja.get("AZI")!=null) {
            caracteristicasSeleccionadas.put("AZI", Utils.getBooleanFromString(jarvja.get("AZI").val_vja));
        }

        if (jarvja.get("VAN")!=null) {
            caracteristicasSeleccionadas.put("VAN", Utils.getBooleanFromString(jarvja.get("VAN").val_vja));
        }

        if (jarvja.get("ZPE")!=null) {
            caracteristicasSeleccionadas.put("ZPE", Utils.getBooleanFromString(jarvja.get("ZPE").val_vja));
        }

        if (jarvja.get("TRV")!=null) {
            caracteristicasSeleccionadas.put("TRV", Utils.getBooleanFromString(jarvja.get("TRV").val_vja));
        }

        // The checkbox answer pairs the selected codes with the full item list. Key 1000 is always
        // present, even when no characteristic was found.
        h.put((i+1000), new RespuestaCheckbox(caracteristicasSeleccionadas,Database.getOtrasCaracteristicasJardines(c,null)));

        return h;
    }


    @Override
    public Integer getIdComponenteIdentificador() {
        // Uses the same offset (700) as the code field built in getPantallaForm, which is also the
        // field locked while editing.
        return getCodigoPantalla()+700;
    }

    @Override
    public boolean alEliminarBaja() {
        return true;
    }

}
