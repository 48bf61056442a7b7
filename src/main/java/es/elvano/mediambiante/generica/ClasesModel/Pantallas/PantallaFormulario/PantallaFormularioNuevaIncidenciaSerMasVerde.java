/*
 * Defines an incident form screen: it builds the form layout as a tree of rows, columns and
 * components, supplies the answers that reload a stored incident for editing, wires up cascading
 * pickers, and inserts or deletes the incident rows through Database. Every component is
 * identified by getCodigoPantalla() plus a fixed offset. The same offsets link getPantallaForm,
 * getRespuestasEdicion, getSelecterListenerRowItem, getComponenteInterfazEspecial and
 * getPreferencias, so an offset changed in one place must change in all of them. The incident-type
 * picker rebuilds one scope row and one detail picker per SGIAPI row, and the centre, block and
 * floor pickers each refill the next picker in that chain.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.Adapter.AdapterDialogGridViewActivity;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.CheckboxItem;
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
import es.elvano.mediambiante.generica.PintarComponentes.RellenadorElementosPintarInterfaz;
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
 * Declares no fields of its own. Every method reads the screen code through getCodigoPantalla(),
 * and the anonymous listeners capture that code, the Activity and the form listener in final
 * locals instead of keeping state on the instance.
 */
public class PantallaFormularioNuevaIncidenciaSerMasVerde extends PantallaFormulario {
    public PantallaFormularioNuevaIncidenciaSerMasVerde() {
        // Hands the screen code to the superclass. Assuming getCodigoPantalla() returns this
        // value, the worked ids below follow from it: the date component is 60360 + 300 = 60660
        // and the incident type is 60360 + 100 = 60460.
        super(60360);
    }

    @Override
    public String getIconoNombre(Context context, String textoObjetoAsociado) {
        // textoObjetoAsociado is ignored, so the icon is always the cached one for code 20184.
        // getPantallaForm asks Utils.nombreIconoCache for the same code for the form header.
        return Database.nombreIconoCache(20184, context);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String accessToken) {
        // Lists the five tables this screen uploads, in a fixed order: incidents first, then the
        // SGIOBJ, SGIIND, SGIEIN and SGIRIE tables that hold rows tied to an incident. Each table
        // is fetched as the instance for the given token and cast to TablaBase, and every
        // TablaEditor gets 0 as its second argument. eliminarPrivado builds the same list, so the
        // two must stay in step.
        List<TablaEditor> listaTablas = new ArrayList<TablaEditor>();
        TablaBase tablaSgiinc = (TablaBase) SgiincT.Companion.getInstance(accessToken);
        listaTablas.add(new TablaEditor(tablaSgiinc, 0));
        TablaBase tablaSgiobj = (TablaBase) SgiobjT.Companion.getInstance(accessToken);
        listaTablas.add(new TablaEditor(tablaSgiobj, 0));
        TablaBase tablaSgiind = (TablaBase) SgiindT.Companion.getInstance(accessToken);
        listaTablas.add(new TablaEditor(tablaSgiind, 0));
        TablaBase tablaSgiein = (TablaBase) SgieinT.Companion.getInstance(accessToken);
        listaTablas.add(new TablaEditor(tablaSgiein, 0));
        TablaBase tablaSgirie = (TablaBase) SgirieT.Companion.getInstance(accessToken);
        listaTablas.add(new TablaEditor(tablaSgirie, 0));
        return listaTablas;

    }

    @Override
    public boolean insertarPrivado(PantallaForm p, HashMap<ComponenteInterfaz, Object> objetoFormulario, Activity contexto, String accessToken, String identificadorAsociado) throws ExcepcionParametroIncorrecto {
        // Delegates the whole insert to Database.insertSGIINC. It passes the answers map keyed by
        // component, the id that RowItemType2.extractIdAsociado pulls out of
        // identificadorAsociado, and the literal 60360, which matches the code given to super in
        // the constructor rather than being read from getCodigoPantalla().
        return Database.insertSGIINC(p, objetoFormulario, contexto, accessToken, RowItemType2.extractIdAsociado(identificadorAsociado), 60360);
    }

    @Override
    public PantallaForm getPantallaForm(Context context, String accessToken, LinkedList<IdentificadorValor> filaProyecto, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaFormulario) {
        // filaProyecto is not used here. The form built depends only on the context, the token and
        // the opening parameters.
        return getPantallaForm(context,accessToken,paramAccionAbrirPantallaFormulario);
    }

    /**
     * Builds the form as a list of ElementoPintarInterfaz rows. Each row either holds components
     * directly (initWithComponentes) or holds horizontal columns (initWithElementosHorizontales)
     * whose numeroExpansion values share the width, for example 0.35 and 0.65 for date and
     * priority. A non-null accessToken adds the scope and detail rows of the stored incident's
     * type plus a read-only team and state. A null token adds an editable team picker instead.
     */
    public PantallaForm getPantallaForm(Context context, String accessToken, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaFormulario) {

        // Read once and used twice. True adds the centre, block, floor and room rows near the top
        // and suppresses the map location component at the end; false does the opposite. The form
        // therefore never shows both.
        boolean todoAmbitoIncidencias = AppPreferenceManager.isIncidenciasEdificios(context);

        MyApp.getAppContext();

        int codigoFormulario = getCodigoPantalla();

        // Wraps the PantallaFormulario that Pantalla.newInstance returns for the screen code.
        // getPosiblesCapas is later read through that wrapped instance, not through this object.
        PantallaForm pantallaForm=new PantallaForm(((PantallaFormulario)Pantalla.newInstance(codigoFormulario)));
        pantallaForm.setPieFCC(true);
        pantallaForm.setTitulo(context.getString(R.string.android_nueva_incidencia));
        pantallaForm.setIconTitle(Utils.nombreIconoCache(20184,context));
        pantallaForm.setIconEnviar(Database.nombreIconoCache(20053,context));

        LinkedList<ElementoPintarInterfaz> listaElementosPintar=new LinkedList<>();

        // Row 0 splits into two columns: the date column takes 0.35 of the width and the priority
        // column 0.65. Each component carries the same fraction as the column that holds it.
        ElementoPintarInterfaz fila0=new ElementoPintarInterfaz();
        fila0.setExpandirElementoAncho(true);
        fila0.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        listaElementosPintar.add(fila0);

        ElementoPintarInterfaz columna0Fila0=new ElementoPintarInterfaz();
        columna0Fila0.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        columna0Fila0.setExpandirElementoAncho(true);
        columna0Fila0.setNumeroExpansion(.35f);
        fila0.getElementosHorizontales().add(columna0Fila0);

        // Date component at offset 300. It is required but not editable in the form.
        // getValorInicialFecha gives it the current time for a new form, and getRespuestasEdicion
        // gives it the stored date when editing.
        ComponenteInterfaz fecha=new ComponenteInterfaz();
        fecha.setIdComponente(codigoFormulario + 300);
        fecha.setTipo(5);
        fecha.setTitulo(context.getString(R.string.android_fecha_hora));
        fecha.setObligatorio(true);
        fecha.setSpeak(false);
        fecha.setEditable(false);
        fecha.setVisible(true);
        fecha.setNumeroExpansion(.35f);
        fecha.setExpandirElementoAncho(true);
        columna0Fila0.getComponentesInterfaz().add(fecha);



        ElementoPintarInterfaz columna1Fila0=new ElementoPintarInterfaz();
        columna1Fila0.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        columna1Fila0.setExpandirElementoAncho(true);
        columna1Fila0.setExpandirElementoAlto(true);
        columna1Fila0.setNumeroExpansion(.65f);
        fila0.getElementosHorizontales().add(columna1Fila0);

        ComponenteInterfaz prioridad=new ComponenteInterfaz();
        prioridad.setIdComponente(codigoFormulario + 800);
        prioridad.setTipo(1);
        // Priority options are the SGIPRI rows ordered by their name column ascending. The order
        // clause is built from the enum constant's name, so it tracks the column name rather than
        // a hand-typed string.
        prioridad.setElementos(Database.getSGIPRIRowItemUse(SgipriT.f.den_pri.name() + " ASC", context));
        prioridad.setVisibleTitulo(true);
        prioridad.setTextoObjetoAsociadoAbajo(false);
        prioridad.setTitulo("Prioridad");
        prioridad.setObligatorio(false);
        prioridad.setNumeroExpansion(.65f);
        prioridad.setExpandirElementoAncho(true);
        prioridad.setExpandirElementoAlto(true);
        columna1Fila0.getComponentesInterfaz().add(prioridad);



        // Building scope: centre (1400), block (2000) and floor (2100) are chained single pickers,
        // and room (2200) is a multi-select grid. Only the centre list is loaded here. Block and
        // floor start with empty option lists, which the listeners in getSelecterListenerRowItem
        // fill when the picker above them changes.
        if(todoAmbitoIncidencias) {

            ElementoPintarInterfaz fila1 = new ElementoPintarInterfaz();
            fila1.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            listaElementosPintar.add(fila1);

            ComponenteInterfaz centros = new ComponenteInterfaz();
            centros.setIdComponente(codigoFormulario + 1400);
            centros.setTipo(1);
            centros.setElementos(Database.getCTPCENRowItemUse(CtpcenGenericaT.Columnas.den_cen.name() + " ASC", context));
            centros.setVisibleTitulo(true);
            centros.setTitulo(context.getString(R.string.android_centro));
            centros.setObligatorio(true);
            fila1.getComponentesInterfaz().add(centros);

            // Block and floor share one row, each at 0.50 of the width. Both are required even
            // though they start with no options, so a user cannot finish the form without first
            // choosing a centre and then a block.
            ElementoPintarInterfaz fila2 = new ElementoPintarInterfaz();
            fila2.setExpandirElementoAncho(true);
            fila2.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
            listaElementosPintar.add(fila2);

            ElementoPintarInterfaz fila2Columna0 = new ElementoPintarInterfaz();
            fila2Columna0.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            fila2Columna0.setExpandirElementoAncho(true);
            fila2Columna0.setNumeroExpansion(.50f);
            fila2.getElementosHorizontales().add(fila2Columna0);

            ComponenteInterfaz bloques = new ComponenteInterfaz();
            bloques.setIdComponente(codigoFormulario + 2000);
            bloques.setTipo(1);
            bloques.setElementos(new LinkedList());
            bloques.setVisibleTitulo(true);
            bloques.setTitulo("Bloque");
            bloques.setObligatorio(true);
            bloques.setNumeroExpansion(.50f);
            bloques.setExpandirElementoAncho(true);
            bloques.setVisible(true);
            fila2Columna0.getComponentesInterfaz().add(bloques);

            ElementoPintarInterfaz fila2Columna1 = new ElementoPintarInterfaz();
            fila2Columna1.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            fila2Columna1.setExpandirElementoAncho(true);
            fila2Columna1.setExpandirElementoAlto(true);
            fila2Columna1.setNumeroExpansion(.50f);
            fila2.getElementosHorizontales().add(fila2Columna1);

            ComponenteInterfaz plantas = new ComponenteInterfaz();
            plantas.setIdComponente(codigoFormulario + 2100);
            plantas.setTipo(1);
            plantas.setElementos(new LinkedList());
            plantas.setVisibleTitulo(true);
            plantas.setTitulo("Planta");
            plantas.setObligatorio(true);
            plantas.setNumeroExpansion(.50f);
            plantas.setVisible(true);
            plantas.setExpandirElementoAncho(true);
            fila2Columna1.getComponentesInterfaz().add(plantas);


            ElementoPintarInterfaz fila3 = new ElementoPintarInterfaz();
            fila3.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            listaElementosPintar.add(fila3);

            // Room picker, type 10 with multiple selection. Its answer is a
            // RespuestaSpinnerGridview that maps each chosen room to a list of quantity entries.
            // The floor listener validates that map and getRespuestasEdicion rebuilds it.
            ComponenteInterfaz estancias = new ComponenteInterfaz();
            estancias.setIdComponente(codigoFormulario + 2200);
            estancias.setTipo(10);
            estancias.setVisibleTitulo(true);
            estancias.setTextoObjetoAsociadoAbajo(false);
            estancias.setObligatorio(true);
            estancias.setTitulo("Estancia");
            estancias.setSeleccionMultiple(true);
            fila3.getComponentesInterfaz().add(estancias);
        }






        // This fila1 is a different row from the fila1 declared inside the building-scope block,
        // which was scoped to that if, so the name is free again here. It holds the hidden postal
        // address (600) and the incident type (100).
        ElementoPintarInterfaz fila1=new ElementoPintarInterfaz();
        fila1.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        listaElementosPintar.add(fila1);


        // The address is hidden but still part of the form. getRespuestasEdicion still fills
        // offset 600 from via_inc.
        ComponenteInterfaz direccion=new ComponenteInterfaz();
        direccion.setIdComponente(codigoFormulario + 600);
        direccion.setTipo(6);
        direccion.setTitulo(context.getString(R.string.android_direccion_postal));
        direccion.setObligatorio(false);
        direccion.setVisible(false);
        direccion.setSpeak(false);
        direccion.setTamanioTexto(14f);
        direccion.setIconMicrofono(Database.nombreIconoCache(20055,context));
        fila1.getComponentesInterfaz().add(direccion);


        // Incident type at offset 100. Selecting a value fires the listener in
        // getSelecterListenerRowItem, which finds this component's view by the same 100 and
        // inserts the rebuilt scope rows right after it. Changing this id means changing it there
        // too.
        ComponenteInterfaz tipoIncidencia=new ComponenteInterfaz();
        tipoIncidencia.setIdComponente(codigoFormulario + 100);
        tipoIncidencia.setTipo(2);
        tipoIncidencia.setElementos(Database.getSGIGRIRowItemUse(SgigriT.f.den_gri.name() + " ASC", context));
        tipoIncidencia.setVisibleTitulo(true);
        tipoIncidencia.setTitulo("Tipo Incidencia");
        tipoIncidencia.setObligatorio(true);
        tipoIncidencia.setSeleccionMultiple(false);

        fila1.getComponentesInterfaz().add(tipoIncidencia);

        // Editing path: loads the stored incident and, for each SGIAPI row of its type ordered by
        // api_api, adds a row with a read-only scope component at 900 + i and a detail picker at
        // 1000 + i. For example, the third SGIAPI row (i = 2) gets ids code + 902 and code + 1002,
        // and getRespuestasEdicion stores that detail's saved choices under the same code + 1002.
        if(accessToken!=null){

            LinkedList<ElementoPintarInterfaz> lossEPI = new LinkedList<>();

            SgiincT.SgiincSimpli sgiinc=Database.getSgiincById(accessToken,context);

            LinkedList<SgiapiT.SgiapiSimplified> listaAPI=Database.getSGIAPIRowItem(sgiinc.tin_inc,SgiapiT.f.api_api.name() + " ASC", context);
            if(listaAPI!=null){

                // Rows are collected in lossEPI and appended after the loop, so they follow the
                // type row in listaAPI order. A row whose construction throws is dropped without a
                // trace, and later rows keep their index-based ids.
                for(int i=0;i<listaAPI.size();i++){

                    SgiapiT.SgiapiSimplified api=listaAPI.get(i);
                    int codigoCompoenteAmbito=codigoFormulario+900+i;
                    int codigoCompoenteDetalle=codigoFormulario+1000+i;

                    try{

                        ElementoPintarInterfaz fila=new ElementoPintarInterfaz();
                        fila.setExpandirElementoAncho(true);
                        fila.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());


                        ElementoPintarInterfaz columnaAmbito=new ElementoPintarInterfaz();
                        columnaAmbito.initWithComponentes(new LinkedList<ComponenteInterfaz>());
                        columnaAmbito.setExpandirElementoAncho(true);
                        columnaAmbito.setNumeroExpansion(0.38f);
                        fila.getElementosHorizontales().add(columnaAmbito);

                        ComponenteInterfaz ambito = new ComponenteInterfaz();
                        ambito.setIdComponente(codigoCompoenteAmbito);
                        ambito.setTipo(2);
                        ambito.setTextoObjetoAsociadoAbajo(false);
                        // The SGIAPI row's associated value is copied into datosExtrasCtes. The
                        // scope picker's only element is that same row and it is not editable, so
                        // it shows one fixed value.
                        ambito.setDatosExtrasCtes(String.valueOf(api.toRowItem().getObjetoAsociadoString()));
                        ambito.setMostrarTextoEnIcono(false);

                        LinkedList<RowItem> listaRowItemApi=new LinkedList<>();
                        listaRowItemApi.add(api.toRowItem());
                        ambito.setElementos(listaRowItemApi);
                        ambito.setVisibleTitulo(true);
                        ambito.setTitulo(context.getString(R.string.android_ambito));
                        ambito.setObligatorio(false);
                        ambito.setIconoObjetoAsociado(false);
                        ambito.setAlineacion(Gravity.TOP);
                        ambito.setExpandirElementoAlto(true);
                        ambito.setNumeroExpansion(0.0f);
                        ambito.setExpandirElementoAncho(false);
                        ambito.setEditable(false);
                        columnaAmbito.getComponentesInterfaz().add(ambito);


                        ElementoPintarInterfaz columnaDetalle=new ElementoPintarInterfaz();
                        columnaDetalle.initWithComponentes(new LinkedList<ComponenteInterfaz>());
                        columnaDetalle.setExpandirElementoAncho(true);
                        columnaDetalle.setNumeroExpansion(0.62f);
                        fila.getElementosHorizontales().add(columnaDetalle);

                        // The detail picker comes from getComponenteInterfazEspecial, which only
                        // covers ids code + 1000 to code + 1099. From i = 100 it returns null,
                        // setElementos then throws, and the catch drops that row. The options are
                        // the SGIDEI rows for this incident type and scope, and mul_api decides
                        // between single and multiple choice.
                        ComponenteInterfaz detalle = getComponenteInterfazEspecial(codigoCompoenteDetalle);
                        detalle.setElementos(Database.getSGIDEIRowItem(sgiinc.tin_inc,api.toRowItem().getObjetoAsociadoString(), SgideiT.f.den_dei.name() + " ASC", context));

                        detalle.setTitulo("Detalle "+api.den_api);
                        detalle.setSeleccionMultiple(api.mul_api);
                        columnaDetalle.getComponentesInterfaz().add(detalle);

                        lossEPI.add(fila);
                    }catch (Exception e){

                    }
                }
            }


            listaElementosPintar.addAll(lossEPI);
        }

        if(accessToken!=null){

            // Still editing: the latest SGIEIN entry for the incident supplies a read-only team
            // (1200) and state (1300). Each is offered as a one-element list and also set as its
            // default. When Database returns no entry, the whole row is left out.
            SgieinT.sgiein ein= Database.getUltimoSGIEINIncidencia(accessToken,context);
            if(ein!=null){
                ElementoPintarInterfaz fila=new ElementoPintarInterfaz();
                fila.setExpandirElementoAncho(true);
                fila.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
                listaElementosPintar.add(fila);

                ElementoPintarInterfaz columnaEquipo=new ElementoPintarInterfaz();
                columnaEquipo.initWithComponentes(new LinkedList<ComponenteInterfaz>());
                columnaEquipo.setExpandirElementoAncho(true);
                columnaEquipo.setExpandirElementoAlto(true);
                columnaEquipo.setNumeroExpansion(.50f);
                fila.getElementosHorizontales().add(columnaEquipo);

                ComponenteInterfaz equipo = new ComponenteInterfaz();
                equipo.setIdComponente(codigoFormulario + 1200);
                equipo.setTipo(1);
                // The single team row is both the only option and, serialised with the project's
                // Gson, the default value. The team id 1200 is also the key getPreferencias uses
                // for its team preference.
                RowItem equipoRowItem=Database.getSGIEQUByIdRowItem(ein.equ_ein,SgiequT.ColumnEqu.den_equ.name() + " ASC",context);
                LinkedList<RowItem> listaequipoRowItem=new LinkedList<>();
                listaequipoRowItem.add(equipoRowItem);
                equipo.setElementos(listaequipoRowItem);
                equipo.setVisibleTitulo(true);
                equipo.setVisible(true);
                equipo.setTextoObjetoAsociadoAbajo(false);
                equipo.setTitulo("Equipo");
                equipo.setEditable(false);
                equipo.setObligatorio(false);
                equipo.setNumeroExpansion(.50f);
                equipo.setExpandirElementoAncho(true);
                equipo.setValorDefecto(Utils.getGsonBugCorregido().toJson(equipoRowItem));
                equipo.setExpandirElementoAlto(true);
                columnaEquipo.getComponentesInterfaz().add(equipo);


                ElementoPintarInterfaz columnaEstado=new ElementoPintarInterfaz();
                columnaEstado.initWithComponentes(new LinkedList<ComponenteInterfaz>());
                columnaEstado.setExpandirElementoAncho(true);
                columnaEstado.setNumeroExpansion(.50f);
                fila.getElementosHorizontales().add(columnaEstado);

                ComponenteInterfaz estado = new ComponenteInterfaz();
                estado.setIdComponente(codigoFormulario + 1300);
                estado.setTipo(1);
                RowItem estadoRowItem=Database.getSGITEIByIdRowItemUse(ein.tei_ein,SgiteiT.f.den_tei.name() + " ASC",context);
                LinkedList<RowItem> listaestadoRowItem=new LinkedList<>();
                listaestadoRowItem.add(estadoRowItem);
                estado.setElementos(listaestadoRowItem);
                estado.setVisibleTitulo(true);
                estado.setTextoObjetoAsociadoAbajo(false);
                estado.setVisible(true);
                estado.setEditable(false);
                estado.setTitulo("Estado");
                estado.setObligatorio(false);
                estado.setNumeroExpansion(.50f);
                estado.setValorDefecto(Utils.getGsonBugCorregido().toJson(estadoRowItem));
                estado.setExpandirElementoAncho(true);
                estado.setExpandirElementoAlto(true);
                columnaEstado.getComponentesInterfaz().add(estado);

            }
        }

        // New-incident path: an editable team picker at offset 2300, distinct from the 1200 used
        // when editing, listing every SGIEQU row by name descending. The default is the team with
        // id "000" when Database finds one; otherwise no default is set.
        if(accessToken==null){
            ElementoPintarInterfaz fila=new ElementoPintarInterfaz();
            fila.setExpandirElementoAncho(true);
            fila.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
            listaElementosPintar.add(fila);

            ElementoPintarInterfaz columnaEquipo=new ElementoPintarInterfaz();
            columnaEquipo.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            columnaEquipo.setExpandirElementoAncho(true);
            columnaEquipo.setExpandirElementoAlto(true);
            // The column takes the full width (1f) because it is alone in its row, while the
            // component inside it keeps 0.50.
            columnaEquipo.setNumeroExpansion(1f);
            fila.getElementosHorizontales().add(columnaEquipo);

            ComponenteInterfaz equipo = new ComponenteInterfaz();
            equipo.setIdComponente(codigoFormulario + 2300);
            equipo.setTipo(1);
            LinkedList<RowItem> equipos=Database.getSGIEQURowItem(SgiequT.ColumnEqu.den_equ.name() + " DESC",context);
            RowItem equipoRowItem=Database.getSGIEQUByIdRowItem("000",null,context);
            equipo.setElementos(equipos);
            equipo.setVisibleTitulo(true);
            equipo.setVisible(true);
            equipo.setTextoObjetoAsociadoAbajo(false);
            equipo.setTitulo("Equipo");
            equipo.setEditable(true);
            equipo.setObligatorio(false);
            equipo.setNumeroExpansion(.50f);
            equipo.setExpandirElementoAncho(true);
            if(equipoRowItem!=null) {
                equipo.setValorDefecto(Utils.getGsonBugCorregido().toJson(equipoRowItem));
            }
            equipo.setExpandirElementoAlto(true);
            columnaEquipo.getComponentesInterfaz().add(equipo);
        }

        ElementoPintarInterfaz fila=new ElementoPintarInterfaz();
        fila.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        listaElementosPintar.add(fila);

        ComponenteInterfaz codigoExterno=new ComponenteInterfaz();
        // initEditText sets up a text field with this title and id in one call, unlike the
        // components above, which are configured setter by setter.
        codigoExterno.initEditText(context.getString(R.string.android_codigo_externo),codigoFormulario + 2400);
        fila.getComponentesInterfaz().add(codigoExterno);

        // From here the helper holds the same row list and the form. Each anadeTitulo and
        // anadeFila call adds a section heading, or a row of one or two components, through it.
        // Section ids step by 100 from 2500 to 6900. The numbers passed to getImavliRowItemUse
        // (362 to 379) pick the option list for each spinner.
        RellenadorElementosPintarInterfaz rellenos=new RellenadorElementosPintarInterfaz(listaElementosPintar,context,pantallaForm);

        rellenos.anadeTitulo(codigoFormulario+2500, "Posibles Factores Desencadenantes");

        {
            ComponenteInterfaz simpleCheckInternoColapso=rellenos.getComponenteChechboxMitadColumna(codigoFormulario + 2600, "Interno: Colapso estructura", Database.getProtegidoArbol(context, null));
            ComponenteInterfaz danioExterno = rellenos.getComponenteSpinnerMitadColumna(codigoFormulario + 2700, context.getString(R.string.android_danios_externos), Database.getImavliRowItemUse(362, context));
            rellenos.anadeFilaConDosColumnas(simpleCheckInternoColapso,danioExterno);
        }

        {
            ComponenteInterfaz eventoMetereologico = rellenos.getComponenteSpinnerMitadColumna(codigoFormulario + 2800, context.getString(R.string.android_evento_meteorologico), Database.getImavliRowItemUse(363, context));
            ComponenteInterfaz temperatura = rellenos.getComponenteFloatMitadColumna(codigoFormulario + 2900, context.getString(R.string.android_temperatura_min_max));
            rellenos.anadeFilaConDosColumnas(eventoMetereologico,temperatura);
        }
        {
            ComponenteInterfaz velocidadViento = rellenos.getComponenteFloatMitadColumna(codigoFormulario + 3000, context.getString(R.string.android_vel_max_viento));
            ComponenteInterfaz precipitacion = rellenos.getComponenteFloatMitadColumna(codigoFormulario + 3100, context.getString(R.string.android_precipitacion));
            rellenos.anadeFilaConDosColumnas(velocidadViento, precipitacion);
        }

        {
            rellenos.anadeTitulo(codigoFormulario + 3200,context.getString(R.string.android_localizacion_y_tipo_fallo));

            ComponenteInterfaz localizacionFallo = rellenos.getComponenteSpinnerMitadColumna(codigoFormulario + 3300, context.getString(R.string.android_localizacion_fallo), Database.getImavliRowItemUse(364, context));
            ComponenteInterfaz copa = rellenos.getComponenteSpinnerMitadColumna(codigoFormulario + 3400, "Copa/ramas", Database.getImavliRowItemUse(365, context));
            rellenos.anadeFilaConDosColumnas(localizacionFallo, copa);

            ComponenteInterfaz ejeRama = rellenos.getComponenteSpinnerMitadColumna(codigoFormulario + 3600, "Tipo eje/rama", Database.getImavliRowItemUse(366, context));
            ComponenteInterfaz troncoCruz = rellenos.getComponenteSpinnerMitadColumna(codigoFormulario + 3700, "Tronco/cruz", Database.getImavliRowItemUse(367, context));
            rellenos.anadeFilaConDosColumnas(ejeRama, troncoCruz);

            // The root/collar spinner is built with getComponenteSpinner rather than the
            // half-column variant and is added alone with anadeFilaConComponente. Its id 3500 sits
            // between 3400 and 3600 even though it is added after both.
            ComponenteInterfaz ramas = rellenos.getComponenteSpinner(codigoFormulario + 3500, context.getString(R.string.android_raices_cuello), Database.getImavliRowItemUse(368, context));
            rellenos.anadeFilaConComponente(ramas);
        }

        {
            rellenos.anadeTitulo(codigoFormulario + 3800,"Rotura ramas");

            ComponenteInterfaz estadoRama = rellenos.getComponenteSpinnerMitadColumna(codigoFormulario + 3900,"Estado rama/s", Database.getImavliRowItemUse(369, context));
            ComponenteInterfaz perimetroRama = rellenos.getComponenteFloatMitadColumna(codigoFormulario + 4000,"Perimetro base rama(cm)");
            rellenos.anadeFilaConDosColumnas(estadoRama, perimetroRama);

            ComponenteInterfaz longitudRama = rellenos.getComponenteFloatMitadColumna(codigoFormulario + 4100,"Longitud total(m)");
            ComponenteInterfaz pesoApro = rellenos.getComponenteFloatMitadColumna(codigoFormulario + 4200,"Peso aprox(kg)");
            rellenos.anadeFilaConDosColumnas(longitudRama, pesoApro);

            ComponenteInterfaz puntoRotura = rellenos.getComponenteSpinnerMitadColumna(codigoFormulario + 4300,"Punto rotura rama", Database.getImavliRowItemUse(370, context));
            ComponenteInterfaz distanciaInterseccion = rellenos.getComponenteFloatMitadColumna(codigoFormulario + 4400,"Distancia interseción(cm)");
            rellenos.anadeFilaConDosColumnas(puntoRotura, distanciaInterseccion);

            ComponenteInterfaz perimetroPuntoRotura = rellenos.getComponenteFloatMitadColumna(codigoFormulario + 4500,"Perimetro punto rotura(cm)");
            ComponenteInterfaz esbeltez = rellenos.getComponenteFloatMitadColumna(codigoFormulario + 4600,context.getString(R.string.android_esbeltez));
            rellenos.anadeFilaConDosColumnas(perimetroPuntoRotura, esbeltez);

            ComponenteInterfaz defectosRama = rellenos.getComponenteSpinnerMitadColumna(codigoFormulario + 4700,"Defectos Rama", Database.getImavliRowItemUse(372, context));
            // The leftover component of this section is paired with null as its second column.
            // espesorParedResidual and defectoRelacionado close their sections the same way.
            rellenos.anadeFilaConDosColumnas(defectosRama, null);
        }

        {
            rellenos.anadeTitulo(codigoFormulario + 4800,"Rotura tronco");

            ComponenteInterfaz alturaPuntoRotura = rellenos.getComponenteFloatMitadColumna(codigoFormulario + 4900,"Altura punto rotura(cm)");
            ComponenteInterfaz perimetroTroncoDanado = rellenos.getComponenteFloatMitadColumna(codigoFormulario + 5000,context.getString(R.string.android_perimetro_tronco_danado));
            rellenos.anadeFilaConDosColumnas(alturaPuntoRotura, perimetroTroncoDanado);

            ComponenteInterfaz perimetroPuntoRotura = rellenos.getComponenteFloatMitadColumna(codigoFormulario + 5100,context.getString(R.string.android_perimetro_punto_rotura));
            ComponenteInterfaz pesoApro = rellenos.getComponenteFloatMitadColumna(codigoFormulario + 5200, context.getString(R.string.android_peso_aprox));
            rellenos.anadeFilaConDosColumnas(perimetroPuntoRotura, pesoApro);

            ComponenteInterfaz defectoTronco = rellenos.getComponenteSpinnerMitadColumna(codigoFormulario + 5300, context.getString(R.string.android_defectos_tronco), Database.getImavliRowItemUse(373, context));
            ComponenteInterfaz inclinacion = rellenos.getComponenteFloatMitadColumna(codigoFormulario + 5400, context.getString(R.string.android_inclinacion));
            rellenos.anadeFilaConDosColumnas(defectoTronco, inclinacion);

            ComponenteInterfaz espesorParedResidual = rellenos.getComponenteFloatMitadColumna(codigoFormulario + 5500, context.getString(R.string.android_espesor_pared_residual));
            rellenos.anadeFilaConDosColumnas(espesorParedResidual,null);
        }

        {
            rellenos.anadeTitulo(codigoFormulario + 5600,"Vuelco");


            ComponenteInterfaz diametroCepellon = rellenos.getComponenteFloatMitadColumna(codigoFormulario + 5700, context.getString(R.string.android_diametro_cepellon));
            ComponenteInterfaz profundidadCepellon = rellenos.getComponenteFloatMitadColumna(codigoFormulario + 5800, "Profundidad cepellón(cm)");
            rellenos.anadeFilaConDosColumnas(diametroCepellon, profundidadCepellon);

            ComponenteInterfaz defectoRelacionado = rellenos.getComponenteSpinnerMitadColumna(codigoFormulario + 5900, "Defectos relacionados", Database.getImavliRowItemUse(371, context));
            rellenos.anadeFilaConDosColumnas(defectoRelacionado,null);
        }

        {
            rellenos.anadeTitulo(codigoFormulario + 6000,context.getString(R.string.android_danios_causados));

            ComponenteInterfaz vegetacion = rellenos.getComponenteSpinnerMitadColumna(codigoFormulario + 6100, context.getString(R.string.android_vegetacion), Database.getImavliRowItemUse(374, context));
            ComponenteInterfaz infraestructuras = rellenos.getComponenteSpinnerMitadColumna(codigoFormulario + 6200, "Infraestructuras", Database.getImavliRowItemUse(375, context));
            rellenos.anadeFilaConDosColumnas(vegetacion, infraestructuras);

            ComponenteInterfaz bienes = rellenos.getComponenteSpinnerMitadColumna(codigoFormulario + 6300, "Bienes", Database.getImavliRowItemUse(376, context));
            // personas is a free-text field built with getComponenteStringMitadColumna, while the
            // other damage entries are spinners over fixed lists.
            ComponenteInterfaz personas = rellenos.getComponenteStringMitadColumna(codigoFormulario + 6400, "Personas");
            rellenos.anadeFilaConDosColumnas(bienes, personas);

            // This observations field (6500) belongs to the damage section. It is separate from
            // the general observations at offset 400, which getRespuestasEdicion fills from
            // obs_inc.
            ComponenteInterfaz observaciones = rellenos.getComponenteObs(codigoFormulario + 6500, context.getString(R.string.android_observaciones));
            rellenos.anadeFilaConComponente(observaciones);
        }

        {
            rellenos.anadeTitulo(codigoFormulario + 6600,"Seguimiento Incidencia");

            ComponenteInterfaz evolucionEsperada = rellenos.getComponenteSpinnerMitadColumna(codigoFormulario + 6700,"Evolución esperada", Database.getImavliRowItemUse(379, context));
            ComponenteInterfaz propuestaActuacion = rellenos.getComponenteSpinnerMitadColumna(codigoFormulario + 6800,"Propuesta actuación", Database.getImavliRowItemUse(377, context));
            rellenos.anadeFilaConDosColumnas(evolucionEsperada, propuestaActuacion);

            ComponenteInterfaz urgente = rellenos.getComponenteSpinnerMitadColumna(codigoFormulario + 6900,"Urgente", Database.getImavliRowItemUse(378, context));
            rellenos.anadeFilaConComponente(urgente);
        }

        ElementoPintarInterfaz fila2=new ElementoPintarInterfaz();
        fila2.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        listaElementosPintar.add(fila2);

        // Checkbox group at offset 7000 with an empty title. Its items come from getCheckboxSegInc
        // with null passed as the selection map.
        ComponenteInterfaz simpleCheck=new ComponenteInterfaz();
        simpleCheck.setIdComponente(codigoFormulario + 7000);
        simpleCheck.setTipo(8);
        simpleCheck.setTitulo("");
        simpleCheck.setCheckboxItems(getCheckboxSegInc(context,null));
        fila2.getComponentesInterfaz().add(simpleCheck);

        ElementoPintarInterfaz estados2=new ElementoPintarInterfaz();
        estados2.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        listaElementosPintar.add(estados2);

        ComponenteInterfaz titulo2=new ComponenteInterfaz();
        titulo2.initTitulo("Otros campos", codigoFormulario + 7100);
        estados2.getComponentesInterfaz().add(titulo2);

        ElementoPintarInterfaz fila3=new ElementoPintarInterfaz();
        fila3.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        listaElementosPintar.add(fila3);

        // General observations at offset 400. Speech input is enabled and the field shows the
        // cached microphone icon.
        ComponenteInterfaz obs=new ComponenteInterfaz();
        obs.setIdComponente(codigoFormulario + 400);
        obs.setTipo(3);
        obs.setTitulo(context.getString(R.string.android_observaciones));
        obs.setObligatorio(false);
        obs.setSpeak(true);
        obs.setIconMicrofono(Database.nombreIconoCache(20055,context));
        fila3.getComponentesInterfaz().add(obs);

        // Image component at offset 700: a central icon plus a row of three icons numbered 1 to 3,
        // each built with the same three true flags. getRespuestasEdicion fills this id with the
        // incident's SGIOBJ rows.
        ComponenteInterfaz img=new ComponenteInterfaz();
        img.setIdComponente(codigoFormulario + 700);
        img.setTipo(15);
        img.setExpandirElementoAncho(true);
        img.setTitulo(context.getString(R.string.android_imagen));
        img.setObligatorio(false);
        img.setIconCenter(new MiIconoFoto(Database.nombreIconoCache(20132,context),1,true,true,true));
        LinkedList<MiIconoFoto> listaIconosFoto=new LinkedList<>();
        MiIconoFoto iconoFoto1=new MiIconoFoto(Database.nombreIconoCache(20131,context),1,true,true,true);
        MiIconoFoto iconoFoto2=new MiIconoFoto(Database.nombreIconoCache(20058,context),2,true,true,true);
        MiIconoFoto iconoFoto3=new MiIconoFoto(Database.nombreIconoCache(20057,context),3,true,true,true);
        listaIconosFoto.add(iconoFoto1);
        listaIconosFoto.add(iconoFoto2);
        listaIconosFoto.add(iconoFoto3);
        img.setFilaIconos(listaIconosFoto);
        fila3.getComponentesInterfaz().add(img);

        // Map location at offset 200, added only outside building scope. When opening parameters
        // exist, their remaining address is passed on for opening the map, and the layers come
        // from the wrapped PantallaFormulario.
        if(!todoAmbitoIncidencias) {
            ElementoPintarInterfaz estados4 = new ElementoPintarInterfaz();
            estados4.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            listaElementosPintar.add(estados4);

            ComponenteInterfaz localizacion = new ComponenteInterfaz();
            localizacion.setIdComponente(codigoFormulario + 200);
            localizacion.setTipo(7);
            localizacion.setTitulo(context.getString(R.string.android_localizacion));
            localizacion.setVisible(true);
            localizacion.setObligatorio(true);
            localizacion.setExpandirElementoAlto(true);
            localizacion.setVerMapa(true);
            localizacion.setVerDireccion(true);
            if (paramAccionAbrirPantallaFormulario != null) {
                localizacion.setRestoDireccionAbrirMapa(paramAccionAbrirPantallaFormulario.getRestoDireccionAbrirMapa());
            }
            localizacion.setPosiblesCapas(pantallaForm.getPantallaFormulario().getPosiblesCapas(context));
            localizacion.setAccionPincharEnMapa(2);
            estados4.getComponentesInterfaz().add(localizacion);
        }





        // The list is handed to the form only after every row is in place, including those added
        // through the helper.
        pantallaForm.setElementosPintarInterfaz(listaElementosPintar);
        return pantallaForm;
    }

    @Override
    public HashMap<Integer,LinkedList<CampoPreferencias>> getPreferencias(Context context){
        int codigoFormulario = getCodigoPantalla();

        HashMap<Integer,LinkedList<CampoPreferencias>> hash = new HashMap<Integer,LinkedList<CampoPreferencias>>();
        LinkedList<CampoPreferencias> listCampoPreferencia = new LinkedList<CampoPreferencias>();
        CampoPreferencias campoPreferencia = new CampoPreferencias();

        campoPreferencia.setIdAsociado(3);
        campoPreferencia.setNombreMostrar(context.getString(R.string.android_equipo));
        campoPreferencia.setObligatorio(true);
        campoPreferencia.setEtiqueta(MyApp.getAppContext().area()+"_pre_app_configuracion_campo_60328_equipo");
        campoPreferencia.setValorDefault("-1");

        LinkedList<RowItem> equipos = Database.getSGIEQURowItem(SgiequT.ColumnEqu.den_equ.name() + " DESC", context);

        CharSequence[] opciones = new CharSequence[0];
        CharSequence[] valores = new CharSequence[0];

        if (equipos != null) {
            opciones = new CharSequence[equipos.size()];
            valores = new CharSequence[equipos.size()];

            for (int i = 0; i < equipos.size(); i++) {
                RowItem rs = equipos.get(i);
                opciones[i] = rs.getTitle();
                valores[i] = rs.getObjetoAsociadoString();
            }
        }

        campoPreferencia.setOpcionesMostrar(opciones);
        campoPreferencia.setValoresOpciones(valores);

        listCampoPreferencia.add(campoPreferencia);
        hash.put(codigoFormulario + 1200, listCampoPreferencia);

        return hash;
    }

    /**
     * Builds the six follow-up checkboxes in a fixed order. Each takes the String class name, its
     * display text, the shared selecteds map unchanged, and the trailing flags false and true.
     * getPantallaForm passes null for selecteds.
     */
    public LinkedList<CheckboxItem> getCheckboxSegInc(Context c, HashMap<String, Boolean> selecteds) {
        LinkedList<CheckboxItem> salida = new LinkedList<CheckboxItem>();

        salida.add(new CheckboxItem("necEvaluacion", String.class.getName(), "" + c.getString(R.string.android_necesidad_evaluacion), selecteds, false, true));
        salida.add(new CheckboxItem("obsRiegosResiduales", String.class.getName(), "Riesgos residuales", selecteds, false, true));
        salida.add(new CheckboxItem("necPeritaje", String.class.getName(), "Necesidad peritaje", selecteds, false, true));
        salida.add(new CheckboxItem("necPruebasDiag", String.class.getName(), "Necesidad de pruebas diagnósticas", selecteds, false, true));
        salida.add(new CheckboxItem("instrumentales", String.class.getName(), "Instrumentales", selecteds, false, true));
        salida.add(new CheckboxItem("analisisLaboratorio", String.class.getName(), "Análisis laboratorio", selecteds, false, true));
        return salida;
    }

    @Override
    public RespuestaEliminar eliminarPrivado(PantallaForm p,Activity context, String accessToken, String accessTokenIdAsociado) {
        ArrayList<TablaEditor> listaTablas = new ArrayList<TablaEditor>();
        boolean r=Database.eliminarSGIINC(p,context,accessToken, RowItemType2.extractIdAsociado(accessTokenIdAsociado));
        Database.eliminarSGIOBJ(context,accessToken, RowItemType2.extractIdAsociado(accessTokenIdAsociado),null);
        Database.eliminarSGIIND(context,accessToken, RowItemType2.extractIdAsociado(accessTokenIdAsociado));
        Database.eliminarSGIEIN(context,accessToken, RowItemType2.extractIdAsociado(accessTokenIdAsociado));
        Database.eliminarSGIRIE(context,accessToken, RowItemType2.extractIdAsociado(accessTokenIdAsociado));

        TablaBase tablaSgiinc = (TablaBase) SgiincT.Companion.getInstance(accessToken);
        listaTablas.add(new TablaEditor(tablaSgiinc, 0));
        TablaBase tablaSgiobj = (TablaBase) SgiobjT.Companion.getInstance(accessToken);
        listaTablas.add(new TablaEditor(tablaSgiobj, 0));
        TablaBase tablaSgiind = (TablaBase) SgiindT.Companion.getInstance(accessToken);
        listaTablas.add(new TablaEditor(tablaSgiind, 0));
        TablaBase tablaSgiein = (TablaBase) SgieinT.Companion.getInstance(accessToken);
        listaTablas.add(new TablaEditor(tablaSgiein, 0));
        TablaBase tablaSgirie = (TablaBase) SgirieT.Companion.getInstance(accessToken);
        listaTablas.add(new TablaEditor(tablaSgirie, 0));

        return new RespuestaEliminar(r,listaTablas);
    }

    @Override
    public DialogListado.SelectedListener getSelecterListenerRowItem(ComponenteInterfaz componente, final Activity context, final FormFragment.FormListener formListener, final String idObjetoAsociadoEdicion) {

        final int codigoFormulario = getCodigoPantalla();

        DialogListado.SelectedListener res = null;

        int codigoCompoente = codigoFormulario+100;
        if (componente.getIdComponente().intValue() == codigoCompoente) {

            // The inflater and the startActivityForResult bridge are passed to ManagerPintar when
            // the rebuilt rows are painted.
            final LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult = new LanzadorPantallas.ListenerStartActivityForResult() {
                @Override
                public void lanza(Intent data, int requestcode) {
                    context.startActivityForResult(data, requestcode);
                }
            };

            res = new DialogListado.SelectedListener() {
                @Override
                public void onSelected(RowItem rowItem, boolean pincharEnCabecera, boolean borrarPadresSeleccionados, RowItem rowItemSeleccionadoAnterior) {

                    // hayAPI records whether scope rows are on screen now, by looking for the view
                    // of the first scope component, code + 900. If the previous type had no SGIAPI
                    // rows, nothing was drawn and the cleanup below is skipped.
                    boolean hayAPI=false;

                    View apiTemp=Utils.getViewFromIdComponenteInterfaz(codigoFormulario + 900+0,formListener.getContenedorPrincipal());
                    if(apiTemp!=null) {
                        hayAPI=true;
                    }
                    // Nothing is rebuilt until the form reports that its components are painted,
                    // because the container and the type view are looked up in the painted layout.
                    if(formListener.hePintadoComponentes()){

                        int codigoCompoeneteCT = codigoFormulario + 1100;

                        // Cleanup uses the previous type's SGIAPI list, since its length tells how
                        // many 900 + i and 1000 + i ids were drawn. A detail answer is nulled only
                        // when the type actually changed; reselecting the same type keeps it so
                        // the rebuild can carry it over. Scope rows leave the form configuration
                        // in the first loop and their views leave the container in the second.
                        if(rowItemSeleccionadoAnterior!=null && hayAPI){
                            LinkedList<SgiapiT.SgiapiSimplified> listaAPI=Database.getSGIAPIRowItem(rowItemSeleccionadoAnterior.getObjetoAsociadoString(),SgiapiT.f.api_api.name() + " ASC", context);
                            if(listaAPI!=null){
                                for (int i = 0; i < listaAPI.size(); i++) {
                                    int codigoCompoenteAmbito = codigoFormulario + 900 + i;
                                    int codigoCompoenteDetalle = codigoFormulario + 1000 + i;

                                    ComponenteInterfaz tempDetalle = Utils.getComponenteInterfazFromIdComponente(codigoCompoenteDetalle, formListener.getContenedorPrincipal());
                                    if(tempDetalle != null && !rowItemSeleccionadoAnterior.equals(rowItem)) {
                                        formListener.getRespuestas().put(tempDetalle, null);
                                    }

                                    if(hayAPI) {
                                        formListener.getConfiguracion().deleteElementoPintarInterfazInterfaz(codigoCompoenteAmbito, true);
                                    }

                                }
                                for (int i = 0; i < listaAPI.size(); i++) {
                                    int codigoCompoenteAmbito = codigoFormulario + 900 + i;
                                    if(hayAPI) {
                                        Utils.deleteIdComponenteInterfaz(codigoCompoenteAmbito, formListener.getContenedorPrincipal(), true);
                                    }
                                }
                            }
                        }


                        // The new rows go into a vertical LinearLayout tagged with code + 1100 and
                        // wrapped in a ScrollView. The tag is what the next selection uses to find
                        // and remove this wrapper.
                        LinearLayout contenedor = new LinearLayout(context);
                        contenedor.setTag("" + codigoCompoeneteCT);
                        contenedor.setOrientation(LinearLayout.VERTICAL);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                        contenedor.setLayoutParams(params);


                        // The wrapper is inserted right after the type component's view. If that
                        // view is not a direct child of the main container, indexOfChild returns
                        // -1 and the wrapper lands at index 0.
                        View tip = Utils.getViewFromIdComponenteInterfaz(codigoFormulario + 100, formListener.getContenedorPrincipal());
                        int posEnPrincipal = formListener.getContenedorPrincipal().indexOfChild(tip);

                        ScrollView sv = new ScrollView(context);
                        sv.addView(contenedor);
                        if (formListener.getContenedorPrincipal() != null) {
                            // The old wrapper sits after the type view, so removing it does not
                            // shift posEnPrincipal. Without this removal, each selection would
                            // stack another container below the type.
                            View anterior = formListener.getContenedorPrincipal().findViewWithTag("" + codigoCompoeneteCT);
                            if (anterior != null && anterior.getParent() instanceof ScrollView) {
                                formListener.getContenedorPrincipal().removeView((View) anterior.getParent());
                            }
                        }
                        formListener.getContenedorPrincipal().addView(sv, posEnPrincipal + 1);

                        // Rebuilds the rows for the newly chosen type with the same id scheme as
                        // getPantallaForm. The only difference is that the scope is aligned to the
                        // top and centred horizontally.
                        LinkedList<SgiapiT.SgiapiSimplified> listaAPI=Database.getSGIAPIRowItem(rowItem.getObjetoAsociadoString(),SgiapiT.f.api_api.name() + " ASC", context);
                        LinkedList<ElementoPintarInterfaz> lossEPI = new LinkedList<>();
                        if(listaAPI!=null){
                            for(int i=0;i<listaAPI.size();i++){

                                SgiapiT.SgiapiSimplified api=listaAPI.get(i);
                                int codigoCompoenteAmbito=codigoFormulario+900+i;
                                int codigoCompoenteDetalle=codigoFormulario+1000+i;

                                try{

                                    ElementoPintarInterfaz fila=new ElementoPintarInterfaz();
                                    fila.setExpandirElementoAncho(true);
                                    fila.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());


                                    ElementoPintarInterfaz columnaAmbito=new ElementoPintarInterfaz();
                                    columnaAmbito.initWithComponentes(new LinkedList<ComponenteInterfaz>());
                                    columnaAmbito.setExpandirElementoAncho(true);
                                    columnaAmbito.setNumeroExpansion(0.38f);
                                    fila.getElementosHorizontales().add(columnaAmbito);

                                    ComponenteInterfaz ambito = new ComponenteInterfaz();
                                    ambito.setIdComponente(codigoCompoenteAmbito);
                                    ambito.setTipo(2);
                                    ambito.setTextoObjetoAsociadoAbajo(false);
                                    ambito.setDatosExtrasCtes(String.valueOf(api.toRowItem().getObjetoAsociadoString()));
                                    ambito.setMostrarTextoEnIcono(false);
                                    LinkedList<RowItem> listaRowItemApi=new LinkedList<>();
                                    listaRowItemApi.add(api.toRowItem());
                                    ambito.setElementos(listaRowItemApi);
                                    ambito.setVisibleTitulo(true);
                                    ambito.setTitulo(context.getString(R.string.android_ambito));
                                    ambito.setObligatorio(false);
                                    ambito.setIconoObjetoAsociado(false);
                                    ambito.setExpandirElementoAlto(true);
                                    ambito.setNumeroExpansion(0.0f);
                                    ambito.setExpandirElementoAncho(false);
                                    ambito.setEditable(false);
                                    ambito.setAlineacion(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                    columnaAmbito.getComponentesInterfaz().add(ambito);


                                    ElementoPintarInterfaz columnaDetalle=new ElementoPintarInterfaz();
                                    columnaDetalle.initWithComponentes(new LinkedList<ComponenteInterfaz>());
                                    columnaDetalle.setExpandirElementoAncho(true);
                                    columnaDetalle.setNumeroExpansion(0.62f);
                                    fila.getElementosHorizontales().add(columnaDetalle);

                                    ComponenteInterfaz detalle = getComponenteInterfazEspecial(codigoCompoenteDetalle);
                                    detalle.setElementos(Database.getSGIDEIRowItem(rowItem.getObjetoAsociadoString(),api.toRowItem().getObjetoAsociadoString(), SgideiT.f.den_dei.name() + " ASC", context));
                                    detalle.setTitulo("Detalle "+api.den_api);
                                    // Any answer still held under an older component object with
                                    // this detail id is moved to the new object and serialised as
                                    // its default, so a choice survives reselecting the same type.
                                    // After a real type change that answer was nulled above, and
                                    // Gson turns null into the text null.
                                    ComponenteInterfaz respuesta = Utils.getComponenteRespuestas(detalle.getIdComponente(), formListener.getRespuestas());
                                    if(respuesta!=null){
                                        Object object = formListener.getRespuestas().get(respuesta);
                                        formListener.getRespuestas().remove(respuesta);
                                        formListener.getRespuestas().put(detalle,object);
                                        detalle.setValorDefecto(Utils.getGsonBugCorregido().toJson(formListener.getRespuestas().get(detalle)));
                                    }
                                    detalle.setSeleccionMultiple(api.mul_api);
                                    columnaDetalle.getComponentesInterfaz().add(detalle);

                                    // Each row is added both to the form configuration and to
                                    // lossEPI. Only lossEPI is painted below.
                                    formListener.getConfiguracion().getElementosPintarInterfaz().add(fila);
                                    lossEPI.add(fila);

                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }

                        PantallaForm data=formListener.getConfiguracion();

                        // Paints only the new rows into the tagged container, using the form's
                        // associated id and the start-activity bridge created above.
                        ManagerPintar.pintaElementosPintarInterfaz(lossEPI, contenedor, null, context, data.getIdAsociado(), mInflater, formListener, listenerStartActivityForResult, null);
                    }
                }

                @Override
                public LinkedList<RowItem> getSelecteds() {
                    return null;
                }

                @Override
                public void onUnselected(RowItem u, boolean pincharEnCabecera, boolean borrarPadresSeleccionados) {

                    int codigoCompoeneteCT=codigoFormulario+900+0;
                    boolean hayAPI=false;
                    View apiTemp=Utils.getViewFromIdComponenteInterfaz(codigoCompoeneteCT,formListener.getContenedorPrincipal());
                    if(apiTemp!=null) {
                        hayAPI=true;
                    }

                    if(formListener.hePintadoComponentes()){
                        if(hayAPI && u!=null){
                            LinkedList<SgiapiT.SgiapiSimplified> listaAPI=Database.getSGIAPIRowItem(u.getObjetoAsociadoString(),SgiapiT.f.api_api.name() + " ASC", context);
                            if(listaAPI!=null){
                                for(int i=0;i<listaAPI.size();i++){
                                    int codigoCompoenteAmbito=codigoFormulario+900+i;
                                    int codigoCompoenteDetalle=codigoFormulario+1000+i;

                                    ComponenteInterfaz tempDetalle=Utils.getComponenteInterfazFromIdComponente(codigoCompoenteDetalle,formListener.getContenedorPrincipal());
                                    if(tempDetalle!=null){
                                        formListener.getRespuestas().put(tempDetalle,null);
                                    }
                                    if(listaAPI.size()>0) {
                                        if (Utils.deleteIdComponenteInterfaz(codigoCompoenteAmbito, formListener.getContenedorPrincipal(), true)) {
                                            formListener.getConfiguracion().deleteElementoPintarInterfazInterfaz(codigoCompoenteAmbito, true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            };


        }

        codigoCompoente = codigoFormulario+1400;
        if(componente.getIdComponente().intValue() == codigoCompoente) {

            final LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult = new LanzadorPantallas.ListenerStartActivityForResult() {
                @Override
                public void lanza(Intent data, int requestcode) {
                    context.startActivityForResult(data, requestcode);
                }
            };

            res = new DialogListado.SelectedListener() {

                @Override
                public void onSelected(RowItem rowItem, boolean pincharEnCabecera, boolean borrarPadresSeleccionados, RowItem rowItemSeleccionadoAnterior) {

                    if(rowItem!=null) {
                        int codigoComponenteBloques = codigoFormulario + 2000;
                        String cenBlq =rowItem.getObjetoAsociadoString();

                        LinkedList<RowItem> ll = new LinkedList<>();
                        ll = Database.getCTPBLQ(context, cenBlq, CtpblqT.Columnas.den_blq.name() + " ASC");

                        // With no previous block answer, the default stays the empty string and
                        // mostrarTexto stays false. With one, it is kept only when a centre answer
                        // exists and the block's cen_blq equals the new centre code, ignoring
                        // case.
                        ComponenteInterfaz bloqueTemp=Utils.getComponenteRespuestas(codigoComponenteBloques, formListener.getRespuestas());
                        String valorDefault = "";
                        boolean mostrarTexto=false;
                        boolean editable=true;
                        if(bloqueTemp!=null) {
                            Object objectBloqueTemp = formListener.getRespuestas().get(bloqueTemp);
                            Object rowItemRespuestaCT = Utils.getObjetoAsociadoRespuesta(codigoFormulario + 1400, formListener.getRespuestas());
                            boolean esCorrecto = false;
                            if (Utils.getObjetoAsociadoRowItem(rowItemRespuestaCT) != null) {
                                RowItem bloqueTempRowItem = Utils.getObjetoAsociadoRowItem(objectBloqueTemp);
                                if(bloqueTempRowItem!=null){
                                    // The block answer stores its row as JSON in the associated
                                    // string, so it is parsed with the project's Gson to reach
                                    // cen_blq.
                                    CtpblqT.CtpblqSimpli ctpblqSimpli=Utils.getGsonBugCorregido().fromJson(bloqueTempRowItem.getObjetoAsociadoString(), CtpblqT.CtpblqSimpli.class);
                                    if (ctpblqSimpli.cen_blq.equalsIgnoreCase(cenBlq)) {
                                        esCorrecto = true;
                                    }
                                }
                            }
                            //ajustar defecto y coger valor previo
                            RowItem rowItemRespuestaBloque=Utils.getObjetoAsociadoRowItem(objectBloqueTemp);
                            valorDefault=rowItemRespuestaBloque!=null?rowItemRespuestaBloque.getObjetoAsociadoString():"";
                            if(!esCorrecto){
                                mostrarTexto=true;
                                valorDefault=null;
                            }
                        }

                        // The block's current editable flag is carried into the refresh, so
                        // refreshing does not change whether it can be edited. If the component is
                        // not found, the flag defaults to true.
                        ComponenteInterfaz tempComponente=formListener.getComponenteInterfaz(codigoComponenteBloques);

                        if(tempComponente!=null){
                            editable=tempComponente.isEditable();
                        }

                        formListener.refrescaComponenteRowItem(codigoComponenteBloques, ll,valorDefault, mostrarTexto,editable);
                    }else{
                        onUnselected(rowItem,pincharEnCabecera,borrarPadresSeleccionados);
                    }
                }

                @Override
                public LinkedList<RowItem> getSelecteds() {
                    return null;
                }

                @Override
                public void onUnselected(RowItem u, boolean pincharEnCabecera, boolean borrarPadresSeleccionados) {

                    int codigoCompoenteBloque=codigoFormulario+2000;
                    boolean editable=true;

                    ComponenteInterfaz tempComponente=formListener.getComponenteInterfaz(codigoCompoenteBloque);
                    if(tempComponente!=null){
                        editable=tempComponente.isEditable();
                    }
                    formListener.refrescaComponenteRowItem(codigoCompoenteBloque,new LinkedList<RowItem>(),null,true,editable);
                }
            };
        }

        codigoCompoente = codigoFormulario+2000;
        if(componente.getIdComponente().intValue() == codigoCompoente) {

            final LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult = new LanzadorPantallas.ListenerStartActivityForResult() {
                @Override
                public void lanza(Intent data, int requestcode) {
                    context.startActivityForResult(data, requestcode);
                }
            };

            res = new DialogListado.SelectedListener() {

                @Override
                public void onSelected(RowItem rowItem, boolean pincharEnCabecera, boolean borrarPadresSeleccionados, RowItem rowItemSeleccionadoAnterior) {

                    if(rowItem!=null) {
                        int codigoComponenteBloques = codigoFormulario + 2100;
                        String objetoAsociado =rowItem.getObjetoAsociadoString();

                        CtpblqT.CtpblqSimpli ctpblqSimpli=Utils.getGsonBugCorregido().fromJson(objetoAsociado, CtpblqT.CtpblqSimpli.class);

                        LinkedList<RowItem> ll = new LinkedList<>();
                        ll = Database.getCTPPLARowItem(ctpblqSimpli, CtpplaT.Columnas.pla_pla.name() + " DESC", context);

                        ComponenteInterfaz tempRes=Utils.getComponenteRespuestas(codigoComponenteBloques, formListener.getRespuestas());
                        String valorDefault = "";
                        boolean mostrarTexto=false;
                        boolean editable=true;

                        if(tempRes!=null) {
                            Object objectTempRes = formListener.getRespuestas().get(tempRes);
                            RowItem rowItemRespuestaCT = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(codigoFormulario+1400, formListener.getRespuestas()));
                            boolean esCorrecto=false;
                            if(rowItemRespuestaCT!=null){
                                RowItem bloque=Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(codigoFormulario+2000, formListener.getRespuestas()));
                                if(bloque!=null){
                                    RowItem planta=Utils.getObjetoAsociadoRowItem(objectTempRes);
                                    if(planta!=null){
                                        String cenBlq = rowItemRespuestaCT.getObjetoAsociadoString();
                                        CtpblqT.CtpblqSimpli ctpblqSimpliBloque=Utils.getGsonBugCorregido().fromJson(bloque.getObjetoAsociadoString(), CtpblqT.CtpblqSimpli.class);
                                        CtpplaT.CtpplaSimpli ctpplaSimpliPlanta=Utils.getGsonBugCorregido().fromJson(planta.getObjetoAsociadoString(), CtpplaT.CtpplaSimpli.class);
                                        if (ctpplaSimpliPlanta.cen_pla.equalsIgnoreCase(cenBlq) && ctpplaSimpliPlanta.blq_pla.equalsIgnoreCase(ctpblqSimpliBloque.blq_blq)) {
                                            esCorrecto = true;
                                        }
                                    }
                                }
                            }
                            //ajustar defecto y coger valor previo
                            RowItem rowItemRespuestaBloque=Utils.getObjetoAsociadoRowItem(objectTempRes);
                            valorDefault=rowItemRespuestaBloque!=null?rowItemRespuestaBloque.getObjetoAsociadoString():"";
                            if(!esCorrecto){
                                mostrarTexto=true;
                                valorDefault=null;
                            }
                        }

                        ComponenteInterfaz tempComponente=formListener.getComponenteInterfaz(codigoComponenteBloques);
                        if(tempComponente!=null){
                            editable=tempComponente.isEditable();
                        }

                        formListener.refrescaComponenteRowItem(codigoComponenteBloques, ll,valorDefault, mostrarTexto,editable);
                    }else{
                        onUnselected(rowItem,pincharEnCabecera,borrarPadresSeleccionados);
                    }
                }

                @Override
                public LinkedList<RowItem> getSelecteds() {
                    return null;
                }

                @Override
                public void onUnselected(RowItem u, boolean pincharEnCabecera, boolean borrarPadresSeleccionados) {

                    // Unselecting a block empties the floor picker in the same way the centre
                    // listener empties the blocks.
                    int codigoCompoenteBloque=codigoFormulario+2100;
                    boolean editable=true;

                    ComponenteInterfaz tempComponente=formListener.getComponenteInterfaz(codigoCompoenteBloque);
                    if(tempComponente!=null){
                        editable=tempComponente.isEditable();
                    }
                    formListener.refrescaComponenteRowItem(codigoCompoenteBloque,new LinkedList<RowItem>(),null,true,editable);
                }
            };
        }


        codigoCompoente = codigoFormulario+2100;
        if(componente.getIdComponente().intValue() == codigoCompoente) {

            final LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult = new LanzadorPantallas.ListenerStartActivityForResult() {
                @Override
                public void lanza(Intent data, int requestcode) {
                    context.startActivityForResult(data, requestcode);
                }
            };

            res = new DialogListado.SelectedListener() {

                @Override
                public void onSelected(RowItem rowItem, boolean pincharEnCabecera, boolean borrarPadresSeleccionados, RowItem rowItemSeleccionadoAnterior) {

                    if(rowItem!=null) {
                        int codigoComponenteBloques = codigoFormulario + 2200;
                        String objetoAsociado =rowItem.getObjetoAsociadoString();

                        CtpplaT.CtpplaSimpli ctpplaSimpli=Utils.getGsonBugCorregido().fromJson(objetoAsociado, CtpplaT.CtpplaSimpli.class);

                        LinkedList<RowItem> ll = new LinkedList<>();
                        ll = Database.getCTPESTRowItem(ctpplaSimpli, CtpestT.CamposEstancia.den_est.name() + " ASC", context);

                        ComponenteInterfaz tempRes=Utils.getComponenteRespuestas(codigoComponenteBloques, formListener.getRespuestas());
                        RespuestaSpinnerGridview valorDefault = null;
                        boolean mostrarTexto=false;

                        boolean editable=true;

                        if(tempRes!=null) {
                            Object objectTempRes = formListener.getRespuestas().get(tempRes);
                            RowItem centro=Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(codigoFormulario+1400, formListener.getRespuestas()));
                            boolean esCorrecto=false;
                            if(centro!=null){
                                RowItem bloque=Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(codigoFormulario+2000, formListener.getRespuestas()));
                                if(bloque!=null){
                                    RowItem planta=Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(codigoFormulario+2100, formListener.getRespuestas()));
                                    if(planta!=null){
                                        RespuestaSpinnerGridview seleccionestancia = Utils.getObjetoAsociadoRespuestaSpinnerGridview(objectTempRes);
                                        if(seleccionestancia!=null && seleccionestancia.seleccionados!=null) {
                                            String cenCodigo = centro.getObjetoAsociadoString();
                                            CtpblqT.CtpblqSimpli ctpblqSimpliBloque=Utils.getGsonBugCorregido().fromJson(bloque.getObjetoAsociadoString(), CtpblqT.CtpblqSimpli.class);
                                            CtpplaT.CtpplaSimpli ctpplaSimpliPlanta=Utils.getGsonBugCorregido().fromJson(planta.getObjetoAsociadoString(), CtpplaT.CtpplaSimpli.class);

                                            for (Map.Entry<RowItem, LinkedList<RowItemExtras>> entry : seleccionestancia.seleccionados.entrySet()) {
                                                RowItem estancia = entry.getKey();
                                                LinkedList<RowItemExtras> listaCantidadEn = entry.getValue();
                                                int cantidad = AdapterDialogGridViewActivity.getCantidad(listaCantidadEn);
                                                if (listaCantidadEn != null && cantidad > 0) {
                                                    String estanciaString = estancia.getObjetoAsociadoString();
                                                    if (estanciaString != null) {
                                                        CtpestT.CtpestSimpli ctpestSimpli=Utils.getGsonBugCorregido().fromJson(estanciaString, CtpestT.CtpestSimpli.class);
                                                        if (ctpestSimpli.cen_est.equalsIgnoreCase(cenCodigo) && ctpestSimpli.blq_est.equalsIgnoreCase(ctpblqSimpliBloque.blq_blq) && ctpestSimpli.pla_est.equalsIgnoreCase(ctpplaSimpliPlanta.pla_pla)) {
                                                            esCorrecto = true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            //ajustar defecto y coger valor previo
                            RespuestaSpinnerGridview rowItemRespuestaBloque=Utils.getObjetoAsociadoRespuestaSpinnerGridview(objectTempRes);
                            valorDefault=rowItemRespuestaBloque;
                            if(!esCorrecto){
                                mostrarTexto=true;
                                valorDefault=null;
                            }
                        }

                        ComponenteInterfaz tempComponente=formListener.getComponenteInterfaz(codigoComponenteBloques);
                        if(tempComponente!=null){
                            editable=tempComponente.isEditable();
                        }

                        // Rooms are refreshed with the RespuestaSpinnerGridview variant, because
                        // their answer is a map of rooms to quantities rather than a single
                        // RowItem.
                        formListener.refrescaComponenteRespuestaSpinnerGridview(codigoComponenteBloques, ll,valorDefault, mostrarTexto,editable);
                    }else{
                        onUnselected(rowItem,pincharEnCabecera,borrarPadresSeleccionados);
                    }
                }

                @Override
                public LinkedList<RowItem> getSelecteds() {
                    return null;
                }

                @Override
                public void onUnselected(RowItem u, boolean pincharEnCabecera, boolean borrarPadresSeleccionados) {

                    // Unselecting the floor empties the room grid and leaves it with no default.
                    int codigoCompoenteBloque=codigoFormulario+2200;
                    boolean editable=true;

                    ComponenteInterfaz tempComponente=formListener.getComponenteInterfaz(codigoCompoenteBloque);
                    if(tempComponente!=null){
                        editable=tempComponente.isEditable();
                    }
                    formListener.refrescaComponenteRespuestaSpinnerGridview(codigoCompoenteBloque,new LinkedList<RowItem>(),null,true,editable);
                }
            };
        }


        return res;
    }

    @Override
    public ComponenteInterfaz getComponenteInterfazEspecial(Integer idComponente) {

        ComponenteInterfaz componente = null;

        Integer codigoFormulario = getCodigoPantalla();

        // Componentes de detalle: un identificador por cada ámbito
        if (idComponente >= codigoFormulario + 1000 + 0 && idComponente <= codigoFormulario + 1000 + 99) {
            componente = new ComponenteInterfaz();
            componente.setIdComponente(idComponente);
            componente.setTipo(10);
            componente.setVisibleTitulo(true);
            componente.setTextoObjetoAsociadoAbajo(false);
            componente.setObligatorio(true);
        }

        return componente;

    }

    @Override
    public Calendar getValorInicialFecha(ComponenteInterfaz componente, Context contexto) {
        Calendar calendar = null;

        int codigoFormulario = getCodigoPantalla();

        int codigoCompoente = codigoFormulario + 300;

        if (componente.getIdComponente().intValue() == codigoCompoente) {
            calendar = Calendar.getInstance();
        }

        return calendar;
    }

    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(final Context contexto, String accessToken, ParamAccionAbrirPantallaForm param) {

        HashMap<Integer, Object> res = new HashMap<Integer, Object>();

        SgiincT.SgiincSimpli incidencia = Database.getSgiincById(RowItemType2.extractIdAsociado(accessToken), contexto);

        Calendar cal = Calendar.getInstance();
        // dat_inc is read as milliseconds since the epoch.
        cal.setTimeInMillis(incidencia.dat_inc);
        int codigoFormulario = getCodigoPantalla();
        res.put(codigoFormulario + 300,cal);

        res.put(codigoFormulario + 600,incidencia.via_inc);

        RowItem tipoInci=Database.getSGIGRIRowItemById(incidencia.tin_inc,contexto);
        if(tipoInci!=null){
            res.put(codigoFormulario + 100,tipoInci);
        }

        RowItem tipoPrio=Database.getSGIPRIRowItemById(incidencia.pri_inc,contexto);
        if(tipoPrio!=null){
            res.put(codigoFormulario + 800,tipoPrio);
        }

        res.put(codigoFormulario + 400,incidencia.obs_inc);

        // MyApp.posInical is a static shared across the app; it is set to null before the location
        // answer is built.
        MyApp.posInical=null;

        RespuestaLocalizacion respuestaLocalizacion=null;
        // If building the location from lat_inc and lon_inc throws, the error is printed and
        // offset 200 is stored with null, so that key is still present.
        try{
            respuestaLocalizacion=new RespuestaLocalizacion(new FCCLatLng(incidencia.lat_inc,incidencia.lon_inc));
        }catch (Exception e){
            e.printStackTrace();
        }

        res.put(codigoFormulario + 200,respuestaLocalizacion);

        // The empty list is replaced by the incident's SGIOBJ rows, which are wrapped as the photo
        // answer for offset 700.
        LinkedList<RowItem> listaObjetos=new LinkedList<>();

        listaObjetos= Database.getSGIOBJByIncidencia(RowItemType2.extractIdAsociado(accessToken),contexto);



        RespuestaFotosTodoPrincipalVF respuestaFotosTodoPrincipalVF=new RespuestaFotosTodoPrincipalVF(listaObjetos);
        res.put(codigoFormulario + 700,respuestaFotosTodoPrincipalVF);

        // Detail answers follow getPantallaForm's index scheme. The i-th SGIAPI row of the type,
        // ordered by api_api ascending, fills code + 1000 + i with its SGIIND selections, each
        // given a single RowItemExtras of 1. Both places must order the SGIAPI rows the same way
        // for answers to reach the right scope. A null selection list leaves that detail without
        // an answer.
        if(tipoInci!=null){
            LinkedList<SgiapiT.SgiapiSimplified> listaAPI=Database.getSGIAPIRowItem(tipoInci.getObjetoAsociadoString(),SgiapiT.f.api_api.name() + " ASC", contexto);
            if(listaAPI!=null){
                for (int i = 0; i < listaAPI.size(); i++) {

                    SgiapiT.SgiapiSimplified api=listaAPI.get(i);
                    int codigoCompoenteDetalle= codigoFormulario + 1000 + i;
                    Map<RowItem, LinkedList<RowItemExtras>> seleccionados=new HashMap<>();


                    LinkedList<RowItem> selecteds= Database.getSGIIND_SGIDEIRowItem(incidencia.cod_inc,tipoInci.getObjetoAsociadoString(),api.api_api, SgideiT.f.den_dei.name() + " ASC",contexto);
                    if(selecteds!=null) {
                        for (int j = 0; j < selecteds.size(); j++) {
                            RowItem temp=selecteds.get(j);
                            LinkedList<RowItemExtras> cantidad=new LinkedList<RowItemExtras>();
                            cantidad.add(new RowItemExtras(1));
                            seleccionados.put(temp,cantidad);
                        }
                        RespuestaSpinnerGridview respuestaSpinnerGridview=new RespuestaSpinnerGridview(seleccionados);

                        res.put(codigoCompoenteDetalle, respuestaSpinnerGridview);
                    }
                }
            }
        }


        // Rooms come from SGIRIE. Each room whose getCTPESTCun row has non-null JSON joins the
        // selection with quantity 1, and its centre, block and floor are looked up. Those three
        // are overwritten for each such room, so they end up reflecting the last one in the list.
        Map<RowItem, LinkedList<RowItemExtras>> seleccionados = new HashMap<>();

        LinkedList<SgirieT.Sgirie> selectedsRIEIn=Database.getSGIRIEIncidencia(""+incidencia.cod_inc,null,contexto);
        RowItem centro2 = null;
        RowItem bloque2 = null;
        RowItem planta2 = null;

        LinkedList<Integer> res334=new LinkedList();
        if(selectedsRIEIn!=null){
            for (int i = 0; i < selectedsRIEIn.size(); i++) {
                SgirieT.Sgirie sgirie=selectedsRIEIn.get(i);
                res334.add(sgirie.est_rie);

                RowItem estancia=Database.getCTPESTCun(sgirie.est_rie,contexto);
                String objetoAsociadoEstancia=estancia.getObjetoAsociadoString();
                if(objetoAsociadoEstancia!=null){
                    CtpestT.CtpestSimpli ctpestSimpli=Utils.getGsonBugCorregido().fromJson(objetoAsociadoEstancia, CtpestT.CtpestSimpli.class);
                    centro2=Database.getCTPCEN(ctpestSimpli.cen_est,contexto);
                    bloque2=Database.getCTPBLQ(ctpestSimpli.cen_est,ctpestSimpli.blq_est,contexto);
                    planta2=Database.getCTPPLA(ctpestSimpli.cen_est,ctpestSimpli.blq_est,ctpestSimpli.pla_est,contexto);
                    LinkedList<RowItemExtras> cantidad=new LinkedList<RowItemExtras>();
                    cantidad.add(new RowItemExtras(1));
                    seleccionados.put(estancia,cantidad);
                }
            }
        }

        // The chain is restored only when all three lookups succeeded and at least one SGIRIE row
        // exists. Otherwise none of 1400, 2000, 2100 or 2200 receives an answer.
        if(centro2!=null && bloque2!=null && planta2!=null){
            if(selectedsRIEIn!=null && selectedsRIEIn.size()>0){
                res.put(codigoFormulario + 1400,centro2);
                res.put(codigoFormulario + 2000,bloque2);
                res.put(codigoFormulario + 2100,planta2);
                int codigoComponenteEstable=getCodigoPantalla() + 2200;
                RespuestaSpinnerGridview respuestaSpinnerGridview=new RespuestaSpinnerGridview(seleccionados);
                res.put(codigoComponenteEstable,respuestaSpinnerGridview);

            }
        }



        return res;
    }


    @Override
    public Integer getIdComponenteIdentificador() {
        int codigoFormulario= getCodigoPantalla();
        return codigoFormulario + 500;
    }

    @Override
    public String getTitulo(Context c){
        // Returns a fixed title, while the form header set in getPantallaForm comes from the
        // android_nueva_incidencia string resource.
        return "Incidencia";
    }

}
