/*
 * Builds and drives an Android form for recording a tree pruning action, either as a new record or
 * as an edit of a stored one. getPantallaForm assembles blocks of ElementoPintarInterfaz whose
 * components take ids equal to the screen code plus fixed offsets, and getRespuestasEdicion fills
 * those same ids from a stored JARAAR record, so the two methods must keep their offsets matched.
 * The listener from getSelecterListenerRowItem rebuilds the detail grid at offset 400 whenever the
 * action type at offset 300 changes, and it edits both the painted views and the form
 * configuration to do so. Insert, delete and sync pass the work to Database and name the JARAAR
 * and JARFAA tables to upload.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.JaraarT;
import com.example.admincliente.biblsinterface.tables.JaracaT;
import com.example.admincliente.biblsinterface.tables.JardaaT;
import com.example.admincliente.biblsinterface.tables.JarfaaT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoInvPoda;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaEliminar;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaFotosTodoPrincipalVF;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaSpinnerGridview;
import es.elvano.mediambiante.generica.ClasesModel.RowItemExtras;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Constantes.ConstantesImavli;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Dialog.DialogListado;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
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
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

public class PantallaFormularioAccionPoda extends PantallaFormulario {

    /**
     * Component ids in this class are getCodigoPantalla() plus an offset: 100 date, 200 sheet
     * number, 300 action type, 400 detail, 500, 600 and 700 for lists 318, 319 and 320, 800 notes,
     * 900 photos and 1300 tree, with 1200 tagging the rebuilt detail block.
     */
    public PantallaFormularioAccionPoda() {
        super(60331);
    }

    @Override
    public String getIconoNombre(Context c, String param) {
        return Database.nombreIconoCache(20187,c);
    }

    @Override
    public String getTitulo(Context c) {
        return c.getString(R.string.android_accion_poda);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String identificadorUsuario) {
        // Both tables are listed with 0, action records first and their photos second, for the
        // upload step.
        ArrayList<TablaEditor> tablas = new ArrayList<TablaEditor>();
        tablas.add(new TablaEditor((TablaBase)JaraarT.Companion.getInstance(identificadorUsuario),0));
        tablas.add(new TablaEditor((TablaBase)JarfaaT.Companion.getInstance(identificadorUsuario),0));
        return tablas;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas, Activity contexto, String identificadorUsuario, String idObjetoPadre) throws ExcepcionParametroIncorrecto {
        // The parent object id is reduced to its action id before the insert, so the record
        // written belongs to that action.
        return Database.insertJARAAR(pantallaForm,respuestas,contexto,identificadorUsuario, PantallaListadoInvPoda.getIdActuacion(idObjetoPadre));
    }

    /**
     * Obtener objeto pantalla formulario especifica.
     *
     * @param c
     * @param identificadorUsuario
     * @param dataSyncs
     * @return
     */
    @Override
    @SneakyThrows
    public PantallaForm getPantallaForm(Context c, String identificadorUsuario, LinkedList<IdentificadorValor> dataSyncs, ParamAccionAbrirPantallaForm poAccVista) {
        int idCodigo = getCodigoPantalla();
        // The titles of lists 318, 319 and 320 are read from this map, keyed by the list number as
        // a string.
        HashMap<String,String> listasImavli = Database.getNombresListasImavli("",c);
        //identificador arbol.
        String idArbol = PantallaListadoInvPoda.getIdArbol(identificadorUsuario);
        // Both ids are read from identificadorUsuario. A non-null action id means an edit, and its
        // stored JARAAR record then decides both the tree shown and the detail list.
        String idActuacion = PantallaListadoInvPoda.getIdActuacion(identificadorUsuario);
        JaraarT.Jaraar jaraar = null;
        if(idActuacion!=null) {
            jaraar = Database.getJaraarById(RowItemType2.extractIdAsociado(idActuacion), c);
        }
        // The form wraps a fresh instance of this screen made from the same code, and it keeps its
        // values after sending rather than resetting.
        PantallaForm pantallaForm = new PantallaForm((PantallaFormulario) Pantalla.newInstance(idCodigo));
        pantallaForm.setPieFCC(true);
        pantallaForm.setReiniciarFormAlEnviar(false);
        pantallaForm.setTitulo("Acciones arboles");
        pantallaForm.setIconTitle(Utils.nombreIconoCache(20187,c));
        pantallaForm.setIconEnviar(Database.nombreIconoCache(20053,c));

        LinkedList<ElementoPintarInterfaz> elementos = new LinkedList<ElementoPintarInterfaz>();
        //Bloque 1.
        int indice = 1000;
        ElementoPintarInterfaz elementoPintarInterfaz = new ElementoPintarInterfaz();
        elementoPintarInterfaz.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementos.add(elementoPintarInterfaz);

        //componente Arbol.
        try{
            // The tree selector is mandatory and read-only. In an edit it shows the record's tree
            // (arb_aar), otherwise the tree from idArbol. With neither, it has no items and no
            // default.
            ComponenteInterfaz componenteInterfazJAR001 = new ComponenteInterfaz();
            componenteInterfazJAR001.setIdComponente(idCodigo + indice + 300);
            componenteInterfazJAR001.setTipo(1);
            componenteInterfazJAR001.setFiltroNumericoDefecto(false);
            LinkedList<RowItem> itemsJAR001 = new LinkedList<RowItem>();
            RowItem rowItemSelect = null;
            if(idActuacion != null && jaraar != null){
                rowItemSelect = Database.getJAR001ByIdRowItem(RowItemType2.extractIdAsociado(jaraar.arb_aar), c);
            }else if(idArbol!=null){
                rowItemSelect = Database.getJAR001ByIdRowItem(RowItemType2.extractIdAsociado(idArbol), c);
            }
            if(rowItemSelect!=null){
                itemsJAR001.add(rowItemSelect);
                // The default is the single row, serialized to JSON by the shared Gson helper.
                componenteInterfazJAR001.setValorDefecto(Utils.getGsonBugCorregido().toJson(itemsJAR001.get(0)));
            }
            componenteInterfazJAR001.setElementos(itemsJAR001);
            componenteInterfazJAR001.setVisibleTitulo(true);
            componenteInterfazJAR001.hideKeyboardIni = true;
            componenteInterfazJAR001.setTitulo(c.getString(R.string.android_arbol));
            componenteInterfazJAR001.setObligatorio(true);
            componenteInterfazJAR001.setEditable(false);
            elementoPintarInterfaz.getComponentesInterfaz().add(componenteInterfazJAR001);
        }catch(Exception e){
            // Any failure while building the tree component is rethrown as
            // ExcepcionFaltanListados. @SneakyThrows lets this checked exception leave a method
            // that does not declare it.
            e.printStackTrace();
            throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
        }


        //bloque 1.1
        ElementoPintarInterfaz elementoPintarInterfazH1 = new ElementoPintarInterfaz();
        elementoPintarInterfazH1.setExpandirElementoAncho(true);//muy importante para que expanda.
        // Block 1.1 is one horizontal row, with the sheet number on the left and the date and time
        // on the right.
        elementoPintarInterfazH1.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementos.add(elementoPintarInterfazH1);

        ElementoPintarInterfaz elementoHorizontalE1 = new ElementoPintarInterfaz();
        elementoHorizontalE1.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoHorizontalE1.setExpandirElementoAncho(true);
        elementoHorizontalE1.setExpandirElementoAlto(true);
        elementoHorizontalE1.setNumeroExpansion(0.65f);//primer elemento ocupa el 65 el segundo 35
        elementoPintarInterfazH1.getElementosHorizontales().add(elementoHorizontalE1);
        //Num. HOja
        ComponenteInterfaz componenteInterfazHojaRuta = new ComponenteInterfaz();
        componenteInterfazHojaRuta.setIdComponente(idCodigo + 200);
        componenteInterfazHojaRuta.setTipo(6);
        componenteInterfazHojaRuta.setVisibleTitulo(true);
        componenteInterfazHojaRuta.setTitulo("Num. Hoja");
        componenteInterfazHojaRuta.setObligatorio(false);
        componenteInterfazHojaRuta.setNumeroExpansion(0.65f);
        componenteInterfazHojaRuta.setExpandirElementoAncho(true);
        componenteInterfazHojaRuta.setExpandirElementoAlto(true);
        // The sheet number starts from the value stored under the preference
        // ultima_hoja_ruta_poda, or empty if there is none.
        componenteInterfazHojaRuta.setValorDefecto(AppPreferenceManager.getValueStringGeneric(c,"ultima_hoja_ruta_poda",""));
        componenteInterfazHojaRuta.setTypeInputText(2);
        elementoHorizontalE1.getComponentesInterfaz().add(componenteInterfazHojaRuta);

        //Fecha y Hora
        ElementoPintarInterfaz elementoHorizontalE2 = new ElementoPintarInterfaz();
        elementoHorizontalE2.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoHorizontalE2.setExpandirElementoAncho(true);
        elementoHorizontalE2.setNumeroExpansion(0.35f);//primer elemento ocupa el 65 el segundo 35
        elementoPintarInterfazH1.getElementosHorizontales().add(elementoHorizontalE2);

        ComponenteInterfaz componenteInterfazFechaHora = new ComponenteInterfaz();
        componenteInterfazFechaHora.setIdComponente(idCodigo + 100);
        // The date and time field is mandatory but not editable. getValorInicialFecha returns the
        // current moment for this id.
        componenteInterfazFechaHora.setTipo(5);
        componenteInterfazFechaHora.setTitulo(c.getString(R.string.android_fecha_hora));
        componenteInterfazFechaHora.setObligatorio(true);
        componenteInterfazFechaHora.setSpeak(false);
        componenteInterfazFechaHora.setEditable(false);
        componenteInterfazFechaHora.setVisible(true);
        componenteInterfazFechaHora.setNumeroExpansion(0.35f);
        componenteInterfazFechaHora.setExpandirElementoAncho(true);
        elementoHorizontalE2.getComponentesInterfaz().add(componenteInterfazFechaHora);

        //Bloque 2.
        ElementoPintarInterfaz elementoPintarInterfaz2 = new ElementoPintarInterfaz();
        elementoPintarInterfaz2.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementos.add(elementoPintarInterfaz2);

        //ID 300. Tipo de actuación.
        indice = 300;

        // The action type spinner at code + 300 is the component that getSelecterListenerRowItem
        // watches. Its items come from JARACA sorted by den_aca ascending. A null or empty result
        // leaves it without elements.
        ComponenteInterfaz componenteInterfazActuacion = new ComponenteInterfaz();
        componenteInterfazActuacion.setIdComponente(idCodigo + indice);
        componenteInterfazActuacion.setTipo(2);
        LinkedList<RowItem> items = Database.getJARACA(JaracaT.ActuacionesColumns.den_aca.name()+" "+"ASC",c);
        if(items!=null && items.size()>0){
            componenteInterfazActuacion.setElementos(items);
        }
        componenteInterfazActuacion.setVisibleTitulo(true);
        componenteInterfazActuacion.setExpandirElementoAlto(false);
        componenteInterfazActuacion.setTitulo(c.getString(R.string.android_tipo_actuacion));
        componenteInterfazActuacion.setObligatorio(true);
        componenteInterfazActuacion.setEditable(true);
        componenteInterfazActuacion.setVisible(true);
        componenteInterfazActuacion.setTextoObjetoAsociadoAbajo(false);
        componenteInterfazActuacion.setSeleccionMultiple(false);
        elementoPintarInterfaz2.getComponentesInterfaz().add(componenteInterfazActuacion);

        if(!TextUtils.isEmpty(idActuacion)){//COMO ES EDICION TENDREMOS UN ID ACTUACION.
            // In an edit, the detail grid is built up front from the JARDAA rows of the record's
            // type (aca_aar). With no record, the grid gets an empty list. In a new form the grid
            // stays absent until the user picks a type.
            LinkedList<RowItem> itemsDetalle = new LinkedList<RowItem>();
            if(jaraar != null){
                itemsDetalle = Database.getJARDAA(c , jaraar.aca_aar , JardaaT.DetalleActuacionesColumns.den_daa.name()+" "+"ASC");
            }
            indice = 400;//->400 Hay que preguntar por las caracteristicas de la actuacion 400
            //ID actuacion
            int idComponente =  idCodigo + indice;
            // Failures here are only logged, so the form still opens, without the detail grid.
            try{
                //GRIDVIEW
                elementoPintarInterfaz2 = new ElementoPintarInterfaz();
                elementoPintarInterfaz2.initWithComponentes(new LinkedList<ComponenteInterfaz>());

                ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
                componenteInterfaz.setIdComponente(idComponente);
                componenteInterfaz.setTipo(10);
                componenteInterfaz.setVisibleTitulo(true);
                componenteInterfaz.setTextoObjetoAsociadoAbajo(false);
                componenteInterfaz.setObligatorio(true);
                componenteInterfaz.setElementos(itemsDetalle);
                componenteInterfaz.setExpandirElementoAlto(false);
                componenteInterfaz.setTitulo("Detalle");
                componenteInterfaz.setSeleccionMultiple(false);
                elementoPintarInterfaz2.getComponentesInterfaz().add(componenteInterfaz);
                elementos.add(elementoPintarInterfaz2);
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        //Bloque 3 . Motivo ,acceso motivo.
        elementoPintarInterfaz2 = new ElementoPintarInterfaz();
        elementoPintarInterfaz2.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementos.add(elementoPintarInterfaz2);

        indice = 500;//500
        // Each of lists 318, 319 and 320 becomes an optional spinner only when it has rows. A
        // failed lookup aborts with ExcepcionFaltanListados, while an empty list just leaves the
        // component out.
        try{
            // The row order for each list comes from ConstantesImavli.getOrder with the same list
            // number.
            LinkedList<RowItem> rowItems = Database.getImavliRowItemUse(318+"",ConstantesImavli.getOrder(318),c);
            if(rowItems!=null && rowItems.size()>0){
                ComponenteInterfaz componenteInterfazInf = new ComponenteInterfaz();
                componenteInterfazInf.setIdComponente(idCodigo + indice);
                componenteInterfazInf.setTipo(2);
                componenteInterfazInf.setElementos(rowItems);
                componenteInterfazInf.setTitulo(listasImavli.get(318+""));
                componenteInterfazInf.setVisibleTitulo(true);
                componenteInterfazInf.setObligatorio(false);
                elementoPintarInterfaz2.getComponentesInterfaz().add(componenteInterfazInf);
            }
        }catch(Exception e){
            e.printStackTrace();
            throw new ExcepcionFaltanListados("Lista tipos fotos no encontrada");
        }

        indice = 600;//600
        try{
            LinkedList<RowItem> rowItems = Database.getImavliRowItemUse(319+"",ConstantesImavli.getOrder(319),c);
            if(rowItems!=null && rowItems.size()>0){
                ComponenteInterfaz componenteInterfazEdad = new ComponenteInterfaz();
                componenteInterfazEdad.setIdComponente(idCodigo + indice);
                componenteInterfazEdad.setTipo(2);
                componenteInterfazEdad.setElementos(rowItems);
                componenteInterfazEdad.setTitulo(listasImavli.get(319+""));
                componenteInterfazEdad.setVisibleTitulo(true);
                componenteInterfazEdad.setObligatorio(false);
                elementoPintarInterfaz2.getComponentesInterfaz().add(componenteInterfazEdad);
            }
        }catch(Exception e){
            e.printStackTrace();
            throw new ExcepcionFaltanListados("Lista tipos fotos no encontrada");
        }

        indice = 700;//700
        try{
            LinkedList<RowItem> rowItems = Database.getImavliRowItemUse(320+"",ConstantesImavli.getOrder(320),c);
            if(rowItems!=null && rowItems.size()>0){
                ComponenteInterfaz componenteInterfazGrupo = new ComponenteInterfaz();
                componenteInterfazGrupo.setIdComponente(idCodigo + indice);
                componenteInterfazGrupo.setTipo(2);
                componenteInterfazGrupo.setElementos(rowItems);
                componenteInterfazGrupo.setTitulo(listasImavli.get(320+""));
                componenteInterfazGrupo.setVisibleTitulo(true);
                componenteInterfazGrupo.setObligatorio(false);
                elementoPintarInterfaz2.getComponentesInterfaz().add(componenteInterfazGrupo);
            }
        }catch(Exception e){
            e.printStackTrace();
            throw new ExcepcionFaltanListados("Lista tipos fotos no encontrada");
        }

        //Propiedades arbol
        indice = 900;//900

        //propiedad fotos //FOTO 900
        ComponenteInterfaz componenteInterfazFotos = new ComponenteInterfaz();
        // Photos are added before notes, so the screen shows photos first even though notes have
        // the lower offset 800.
        componenteInterfazFotos.setIdComponente(idCodigo + indice);
        componenteInterfazFotos.setTipo(15);
        componenteInterfazFotos.setExpandirElementoAncho(true);
        componenteInterfazFotos.setTitulo(c.getString(R.string.android_imagen));
        componenteInterfazFotos.setObligatorio(false);
        // The photo component gets one centre icon and a row of three icons numbered 1 to 3. The
        // numbers are passed to MiIconoFoto as they stand.
        MiIconoFoto miIcono = new MiIconoFoto(Database.nombreIconoCache(20132,c),1,true,true,true);
        componenteInterfazFotos.setIconCenter(miIcono);
        LinkedList<MiIconoFoto> miFilaIconos = new LinkedList<MiIconoFoto>();
        //////
        miIcono = new MiIconoFoto(Database.nombreIconoCache(20131,c),1,true,true,true);
        miFilaIconos.add(miIcono);
        //////
        miIcono = new MiIconoFoto(Database.nombreIconoCache(20058,c),2,true,true,true);
        miFilaIconos.add(miIcono);

        //////
        miIcono = new MiIconoFoto(Database.nombreIconoCache(20057,c),3,true,true,true);
        miFilaIconos.add(miIcono);
        componenteInterfazFotos.setFilaIconos(miFilaIconos);
        elementoPintarInterfaz2.getComponentesInterfaz().add(componenteInterfazFotos);

        indice = 800;

        //observaciones //OBS 800
        ComponenteInterfaz componenteInterfazOBS = new ComponenteInterfaz();
        // idCodigo is overwritten with code + 800 here. Nothing after this line reads it, so the
        // ids set earlier are unaffected.
        idCodigo =  idCodigo + indice;
        componenteInterfazOBS.setIdComponente(idCodigo);
        componenteInterfazOBS.setTipo(3);
        componenteInterfazOBS.setTitulo(c.getString(R.string.android_observaciones));
        componenteInterfazOBS.setObligatorio(false);
        // Notes accept dictation and show the microphone icon.
        componenteInterfazOBS.setSpeak(true);
        componenteInterfazOBS.setIconMicrofono(Database.nombreIconoCache(20055,c));
        elementoPintarInterfaz2.getComponentesInterfaz().add(componenteInterfazOBS);

        pantallaForm.setElementosPintarInterfaz(elementos);

        return pantallaForm;
    }

    /**
     * Selector que va a mostrar el gridview al ser seleccionado el componente.
     *
     * @param componenteInterfaz
     * @param contexto
     * @param lestener
     *  @param contextoLanzar
     * @return
     */
    @Override
    public DialogListado.SelectedListener getSelecterListenerRowItem(final ComponenteInterfaz componenteInterfaz, final Activity contexto, final FormFragment.FormListener lestener, final String contextoLanzar) {
        // A listener is built only for the action type component. Every other component gets null.
        final int idAsociadoPantallaForm = getCodigoPantalla();
        final int idComponenteTipoAccion = idAsociadoPantallaForm+300;

        DialogListado.SelectedListener selectedListener = null;
        if(componenteInterfaz.getIdComponente()==idComponenteTipoAccion){
            // The inflater and launcher are captured for ManagerPintar, which uses them when the
            // detail block is painted. The launcher starts activities for result with the
            // component id as the request code.
            final LayoutInflater mInflater = (LayoutInflater)contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult = new LanzadorPantallas.ListenerStartActivityForResult() {
                @Override
                public void lanza(Intent activity, int idComponenteInterfaz) {
                    contexto.startActivityForResult(activity,idComponenteInterfaz);
                }
            };

            selectedListener = new DialogListado.SelectedListener() {
                @Override
                public void onSelected(RowItem selected, boolean hasOthers, boolean deleteOthers, RowItem his_selected) {
                    boolean estoyPeguntadoPorDetalle = false;
                    // The detail grid counts as present when a view with id code + 400 is found in
                    // the main container.
                    if(Utils.getViewFromIdComponenteInterfaz(idAsociadoPantallaForm+400,lestener.getContenedorPrincipal())!=null){
                        estoyPeguntadoPorDetalle = true;
                    }
                    boolean hePintadoComponente = lestener.hePintadoComponentes();
                    int idComponenteInterfazNuevoBloque = idAsociadoPantallaForm + 1200;
                    int idComponeteSpinner = idAsociadoPantallaForm + 400;
                    // Nothing happens until the form has finished painting, so a selection made
                    // while the form is first drawn does not rebuild the block.
                    if (hePintadoComponente) {
                        //si ya existe un componente deberemos cancelar...
                        if (his_selected != null && estoyPeguntadoPorDetalle) {
                            ComponenteInterfaz componenteInterfazSpinnerDetalle = Utils.getComponenteInterfazFromIdComponente(idComponeteSpinner, lestener.getContenedorPrincipal());
                            if(componenteInterfazSpinnerDetalle!=null) {
                                if (!his_selected.equals(selected)) {
                                    lestener.getRespuestas().put(componenteInterfazSpinnerDetalle, null);
                                }
                            }
                        }
                        //recreamos todo...
                        boolean existe = false;
                        // Both the old grid view and its configuration element are removed before
                        // the rebuild, so only one code + 400 component exists afterwards.
                        if(estoyPeguntadoPorDetalle) {
                            existe = Utils.deleteIdComponenteInterfaz(idAsociadoPantallaForm + 400, lestener.getContenedorPrincipal(),true);
                            if (existe) {
                                lestener.getConfiguracion().deleteElementoPintarInterfazInterfaz(idAsociadoPantallaForm + 400, true);
                            }
                        }
                        //Recreo
                        LinearLayout linearLayout = new LinearLayout(contexto);
                        linearLayout.setTag(""+idComponenteInterfazNuevoBloque);
                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f);
                        linearLayout.setLayoutParams(lp);
                        lestener.getContenedorPrincipal().addView(linearLayout);

                        View viewDondeAddElementoH = Utils.getViewFromIdComponenteInterfaz(idComponenteTipoAccion,lestener.getContenedorPrincipal());
                        // The block is moved to the position right after the action type view. For
                        // example, a type view at index 2 puts the block at 3. If that view is not
                        // found, indexOfChild gives -1 and the block goes to index 0.
                        int indice = lestener.getContenedorPrincipal().indexOfChild(viewDondeAddElementoH);
                        if(lestener.getContenedorPrincipal()!=null){
                            lestener.getContenedorPrincipal().removeView(linearLayout);
                        }
                        lestener.getContenedorPrincipal().addView(linearLayout, indice+1);

                        // idAca is the chosen type's associated id. It loads that type's JARDAA
                        // details, sorted by den_daa.
                        String idAca = selected.getObjetoAsociadoString();
                        LinkedList<ElementoPintarInterfaz> elementos = new LinkedList<ElementoPintarInterfaz>();

                        //bloque detalle actuacion
                        LinkedList<RowItem> itemsDetalle = Database.getJARDAA(contexto,idAca, JardaaT.DetalleActuacionesColumns.den_daa.name()+" "+"ASC");
                        int indice2 = 400;//->400 Hay que preguntar por las caracteristicas de la actuacion 400
                        //ID actuacion
                        int idComponente =  idAsociadoPantallaForm + indice2;
                        try{
                            ElementoPintarInterfaz elementoPintarInterfaz2 = new ElementoPintarInterfaz();
                            elementoPintarInterfaz2.initWithComponentes(new LinkedList<ComponenteInterfaz>());

                            ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
                            componenteInterfaz.setIdComponente(idComponente);
                            componenteInterfaz.setTipo(10);
                            componenteInterfaz.setVisibleTitulo(true);
                            componenteInterfaz.setTextoObjetoAsociadoAbajo(false);
                            componenteInterfaz.setObligatorio(true);
                            componenteInterfaz.setElementos(itemsDetalle);
                            componenteInterfaz.setExpandirElementoAlto(false);
                            componenteInterfaz.setTitulo("Detalle");
                            // Conserva la respuesta previa del detalle en el componente recreado
                            ComponenteInterfaz componenteActual = Utils.getComponenteRespuestas(componenteInterfaz.getIdComponente(), lestener.getRespuestas());
                            if(componenteActual!=null){
                                // The answers map is keyed by the component object. The entry is
                                // therefore moved from the old component to the new one, and its
                                // JSON becomes the default that the new grid shows.
                                Object obj =  lestener.getRespuestas().get(componenteActual);
                                lestener.getRespuestas().remove(componenteActual);
                                lestener.getRespuestas().put(componenteInterfaz,obj);
                                String defecto = Utils.getGsonBugCorregido().toJson(lestener.getRespuestas().get(componenteInterfaz));
                                componenteInterfaz.setValorDefecto(defecto);
                            }
                            componenteInterfaz.setSeleccionMultiple(false);
                            elementoPintarInterfaz2.getComponentesInterfaz().add(componenteInterfaz);
                            // The element goes into the form configuration as well as into the
                            // painted list, so the later deleteElementoPintarInterfazInterfaz
                            // calls for code + 400 can find it.
                            lestener.getConfiguracion().getElementosPintarInterfaz().add(elementoPintarInterfaz2);
                            elementos.add(elementoPintarInterfaz2);
                        }catch(Exception e){
                            e.printStackTrace();
                        }

                        PantallaForm pantallaForm = lestener.getConfiguracion();
                        // Only the new element list is painted, and only into the new layout,
                        // which leaves the rest of the form untouched.
                        ManagerPintar.pintaElementosPintarInterfaz(elementos, linearLayout, null, contexto, pantallaForm.getIdAsociado(), mInflater, lestener, listenerStartActivityForResult,null);

                    }
                }

                @Override
                public void onUnselected(RowItem unselected, boolean hasOthers, boolean deleteOthers) {
                    boolean estoyDeBajaPorDetalle = false;
                    // Unselecting acts like a type change without the rebuild. If the form is
                    // painted, the row is non-null and the grid is present, the detail answer
                    // becomes null and both the view and the configuration element at code + 400
                    // are removed.
                    if (Utils.getViewFromIdComponenteInterfaz(idAsociadoPantallaForm + 400, lestener.getContenedorPrincipal()) != null) {
                        estoyDeBajaPorDetalle = true;
                    }
                    boolean hePintadoComponente = lestener.hePintadoComponentes();
                    if (hePintadoComponente && unselected != null && estoyDeBajaPorDetalle) {

                        int idComponeteSpinner = idAsociadoPantallaForm + 400;
                        ComponenteInterfaz componenteInterfazSpinnerDetalle = Utils.getComponenteInterfazFromIdComponente(idComponeteSpinner, lestener.getContenedorPrincipal());
                        if(componenteInterfazSpinnerDetalle!=null){
                            lestener.getRespuestas().put(componenteInterfazSpinnerDetalle,null);
                        }

                        if(estoyDeBajaPorDetalle) {
                            boolean existe = Utils.deleteIdComponenteInterfaz(idAsociadoPantallaForm + 400, lestener.getContenedorPrincipal(),true);
                            if(existe){
                                lestener.getConfiguracion().deleteElementoPintarInterfazInterfaz(idAsociadoPantallaForm+400, true);
                            }
                        }
                    }
                }

                @Override
                public LinkedList<RowItem> getSelecteds() {
                    // The listener supplies no selection list of its own.
                    return null;
                }
            };
        }

        return selectedListener;
    }


    /**
     * Valor de fecha o mes o ano inicial.
     *
     * @param componenteInterfaz
     * @return
     */
    @Override
    public Calendar getValorInicialFecha(ComponenteInterfaz componenteInterfaz, Context context) {
        int idAsociadoPantallaForm = getCodigoPantalla();
        int idComponenteFechaHora = idAsociadoPantallaForm + 100;

        Calendar calendar = null;
        // Only the date and time component (code + 100) gets a starting value, which is the
        // current moment. Every other component gets null.
        if(componenteInterfaz.getIdComponente()==idComponenteFechaHora){
            calendar = Calendar.getInstance();
        }
        return calendar;
    }

    /**
     * Obtener las respuestas para componentes tipo formulario para la pantalla actual.
     *
     * @param c
     * @param identificadorUsuario
     * @param poAccVista
     * @return
     */
    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context c, String identificadorUsuario, ParamAccionAbrirPantallaForm poAccVista) throws ExcepcionFaltanListados {
        // Answers are keyed by component id and follow getPantallaForm's offsets. Without a stored
        // record the map is returned empty.
        HashMap<Integer,Object> respuestas = new HashMap<Integer,Object>();
        String idActuacion = PantallaListadoInvPoda.getIdActuacion(identificadorUsuario);
        JaraarT.Jaraar itemJaraar = null;
        if(idActuacion != null){
            itemJaraar = Database.getJaraarById(idActuacion,c);
        }

        if(itemJaraar!=null){
            int identificadorPantalla = getCodigoPantalla();
            int indice = 1000;

            //componente Arbol.
            RowItem item = Database.getJAR001ByIdRowItem(itemJaraar.arb_aar,c);
            if(item==null){
                throw new ExcepcionFaltanListados("No se puede cargar el arbol");
            }
            // For example, a code of 60331 gives a tree id of 60331 + 1000 + 300 = 61631.
            int idComponente = identificadorPantalla + indice + 300;
            respuestas.put(idComponente,item);
            //Num. HOja
            idComponente = identificadorPantalla + 200;
            // The sheet number is stored as text, built by string concatenation.
            respuestas.put(idComponente, ""+itemJaraar.hor_aar);
            //fecha y hora
            if(itemJaraar.fec_aar!=null){
                Calendar fechaHora = new GregorianCalendar();
                // fec_aar holds epoch milliseconds. A null date leaves the date component without
                // an answer.
                fechaHora.setTimeInMillis(itemJaraar.fec_aar);
                idComponente = identificadorPantalla + 100;
                respuestas.put(idComponente,fechaHora);
            }

            //ID 300. Tipo de actuación.
            indice = 300;
            if(!TextUtils.isEmpty(itemJaraar.aca_aar)){
                item = Database.getJARACARowItem(itemJaraar.aca_aar,c);
                if(item==null){
                    throw new ExcepcionFaltanListados("No se puede cargar la actuacion");
                }
                idComponente = identificadorPantalla + indice;
                respuestas.put(idComponente,item);
            }

            //detalle actuacion
            indice = 400;
            // The detail is loaded only when both the detail code and the type code are present,
            // because its row is looked up within the type.
            if(!TextUtils.isEmpty(itemJaraar.daa_aar) && !TextUtils.isEmpty(itemJaraar.aca_aar)){
                item = Database.getJARDAARowItem(c,itemJaraar.aca_aar,itemJaraar.daa_aar);
                if(item==null){
                    throw new ExcepcionFaltanListados("No se puede cargar el detalle");
                }
                Map<RowItem, LinkedList<RowItemExtras>> mapOptional = new HashMap<RowItem, LinkedList<RowItemExtras>>();
                LinkedList<RowItemExtras> linkedList = new LinkedList<RowItemExtras>();
                // The grid answer maps the chosen row to a list holding one RowItemExtras(1),
                // wrapped in RespuestaSpinnerGridview.
                linkedList.add(new RowItemExtras(1));
                mapOptional.put(item,linkedList);

                idComponente = identificadorPantalla + indice;
                RespuestaSpinnerGridview respuestaSpinnerGridview = new RespuestaSpinnerGridview(mapOptional);
                respuestas.put(idComponente,respuestaSpinnerGridview);
            }

            indice = 500;
            //Motivos de la actuacion
            if(!TextUtils.isEmpty(itemJaraar.mot_aar)){
                item = Database.getImavliRowItem("318",itemJaraar.mot_aar,c);
                if(item==null){
                    throw new ExcepcionFaltanListados("No se puede cargar el motivo");
                }
                idComponente = identificadorPantalla + indice;
                respuestas.put(idComponente,item);
            }

            indice = 600;
            //Acceso motivo
            if(!TextUtils.isEmpty(itemJaraar.a01_aar)){
                item = Database.getImavliRowItem("319",itemJaraar.a01_aar,c);
                if(item==null){
                    throw new ExcepcionFaltanListados("No se puede cargar el acceso");
                }
                idComponente = identificadorPantalla + indice;
                respuestas.put(idComponente,item);
            }

            indice = 700;
            //Acceso motivo siguiente
            if(!TextUtils.isEmpty(itemJaraar.a02_aar)){
                item = Database.getImavliRowItem("320",itemJaraar.a02_aar,c);
                if(item!=null){
                    idComponente = identificadorPantalla + indice;
                    respuestas.put(idComponente,item);
                }
            }

            indice = 900;
            //cargar las fotos si hubiere
            LinkedList<RowItem> itemsfotos = Database.getJARFAAByAccion(itemJaraar.aar_aar,c);
            if(itemsfotos!=null){
                idComponente = identificadorPantalla + indice;
                RespuestaFotosTodoPrincipalVF respuestaFotos = new RespuestaFotosTodoPrincipalVF(itemsfotos);
                respuestas.put(idComponente,respuestaFotos);
            }

            indice = 800;//800
            //obs
            idComponente = identificadorPantalla + indice;
            // Notes are always stored, even when null.
            respuestas.put(idComponente,itemJaraar.obs_aar);

        }

        return respuestas;
    }

    @Override
    public RespuestaEliminar eliminarPrivado(PantallaForm formulario, Activity contexto, String identificadorUsuario, String idObjeto) {

        ArrayList<TablaEditor> tablas = new ArrayList<TablaEditor>();
        // The action id is taken from idObjeto and parsed with Integer.parseInt. A null or
        // non-numeric id therefore throws NumberFormatException before eliminarAccionPoda runs.
        Database.eliminarAccionPoda(formulario, contexto,identificadorUsuario ,Integer.parseInt(PantallaListadoInvPoda.getIdActuacion(idObjeto)));
        // The returned list names photos before actions, the reverse of the upload list. The
        // response always reports true.
        tablas.add(new TablaEditor((TablaBase)JarfaaT.Companion.getInstance(identificadorUsuario),0));
        tablas.add(new TablaEditor((TablaBase)JaraarT.Companion.getInstance(identificadorUsuario),0));
        return new RespuestaEliminar(true,tablas);
    }


}
