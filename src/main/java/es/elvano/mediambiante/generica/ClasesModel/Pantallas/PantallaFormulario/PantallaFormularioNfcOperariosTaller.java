/*
 * Builds the form that assigns a tag value to an existing workshop operator and writes it to the
 * TLLOPT table through Database. The form has three parts: an operator list at code + 100, a tag
 * field at code + 200 with read-mode preferences from getPreferencias, and an Activo checkbox at
 * code + 300. The operator list is created empty; it is filled later from
 * getElementosComponentesInicializarDespues for the ids named by getComponentesInicializarDespues.
 * The listener from getSelecterListenerRowItem keeps the checkbox in step with the chosen
 * operator's act_opt. Both saving and editing go through updateTLLOPT, so no edit flag is kept.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.TlloptT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaCheckbox;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaEliminar;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Dialog.DialogListado;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.InfoBasicPantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.RellenadorElementosPintarInterfaz;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

public class PantallaFormularioNfcOperariosTaller extends PantallaFormulario {

    /**
     * Object key of the Activo checkbox; the same string is passed when building the checkbox and
     * in the RespuestaCheckbox of getRespuestasEdicion.
     */
    public static final String STRING_OBJETO_ASOCIADO_CKBOX_ACTIVADO ="nfc_operarcios_taller_activado";

    /**
     * Default and editability passed when the Activo checkbox is built; the listener also falls
     * back to true when no operator is selected.
     */
    public final boolean VALOR_DEFECTO_CKBOX_ACTIVADO = true;

    public final boolean EDITABLE_CKBOX_ACTIVADO = true;

    /**
     * super receives the fixed screen code; every component id below is an offset added to
     * getCodigoPantalla.
     */
    public PantallaFormularioNfcOperariosTaller() {
        super(60366);
    }

    @Override
    public String getIconoNombre(Context context, String idPantalla) {
        return Database.nombreIconoCache(20175 , context);
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_etiqueta_operario_taller);
    }


    /**
     * Only the operator list at code + 100 gets a listener; any other component gets null.
     * Selecting an operator reads its TLLOPT row and copies act_opt into the Activo checkbox.
     * Clearing the selection resets the checkbox to true.
     */
    @Override
    public DialogListado.SelectedListener getSelecterListenerRowItem(final ComponenteInterfaz cii, final Activity a, final FormFragment.FormListener formListener, String usuario_seleccionado) {
        int idPantalla = this.getCodigoPantalla();
        // Declared final so the anonymous listener can capture it.
        final int cod_comp_activo = idPantalla + 300;

        DialogListado.SelectedListener selecterListenerRowItem = null;

        if(cii.getIdComponente()==idPantalla + 100){
            selecterListenerRowItem = new DialogListado.SelectedListener() {
                @Override
                public void onSelected(RowItem rowItem, boolean desdeDialogo, boolean todosLosActivos, RowItem rowItemAnterior) {

                    if (rowItem != null) {
                        // Looked up by the row's associated string; if no record is found, the
                        // checkbox keeps its current state.
                        TlloptT.TlloptSimpli tlloptSimpli = Database.getTLLOPTById(rowItem.getObjetoAsociadoString(), a);

                        if (tlloptSimpli != null) {
                            // An operator stored with act_opt false unticks Activo as soon as it
                            // is picked.
                            formListener.refrescaComponenteCheckboxIndividual(cod_comp_activo, tlloptSimpli.act_opt);
                        }
                    }else{
                        // A null row is handled like a deselection and restores the checked
                        // default.
                        formListener.refrescaComponenteCheckboxIndividual(cod_comp_activo, true);
                    }

                }

                @Override
                public void onUnselected(RowItem rowItem , boolean desdeDialogo, boolean todosLosActivos) {
                    formListener.refrescaComponenteCheckboxIndividual(cod_comp_activo, true);
                }

                @Override
                public LinkedList<RowItem> getSelecteds() {
                    // Returns null rather than an empty list, so callers of getSelecteds must
                    // handle null.
                    return null;
                }

            };
        }

        return selecterListenerRowItem;

    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String usuario_seleccionado){
        ArrayList<TablaEditor> lstTablas = new ArrayList<>();
        lstTablas.add(new TablaEditor((TablaBase) TlloptT.Companion.getInstance (usuario_seleccionado) , 0));
        return lstTablas;
    }

    /**
     * Supplies the deferred rows for the operator list, ordered by den_opt ascending; the key must
     * match an id returned by getComponentesInicializarDespues.
     */
    @Override
    public HashMap<Integer,LinkedList<RowItem>> getElementosComponentesInicializarDespues(Context c, LinkedList<ElementoPintarInterfaz> interfaz ){
        HashMap<Integer,LinkedList<RowItem>> elements = new HashMap<>();
        LinkedList<RowItem> elementosListado = Database.getTLLOPTRowItemAmpliadoSinNfc( TlloptT.OperariosColumns.den_opt.name() + " ASC", c , false);
        elements.put( getCodigoPantalla() + 100, elementosListado );
        return elements;
    }

    /**
     * Names the components whose rows are loaded after the form is built; here only the operator
     * list.
     */
    @Override
    public LinkedList<Integer> getComponentesInicializarDespues (Context c) {
        LinkedList<Integer> componentes = new LinkedList<>();
        componentes.add(getCodigoPantalla() + 100);
        return componentes;
    }

    /**
     * Saves by updating the chosen operator's TLLOPT row whether or not the form was opened for
     * editing.
     */
    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> hashMapElementos, Activity actividad, String usuario_seleccionado, String idAsociado) throws ExcepcionParametroIncorrecto{
        boolean resultado = false;
        resultado =  Database.updateTLLOPT(pantallaForm, hashMapElementos, actividad ,usuario_seleccionado);

        return resultado;
    }



    @Override
    public PantallaForm getPantallaForm(Context context, String usuario_seleccionado, LinkedList<IdentificadorValor> camposPRellenos, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm) {
        return getPantallaNFCOperarioCentro(context , usuario_seleccionado);
    }

    @SneakyThrows
    public PantallaForm getPantallaNFCOperarioCentro(Context context , String usuario_seleccionado) {

        Pantalla pantallaFormCuenta = null;
        int idPantalla = this.getCodigoPantalla();
        pantallaFormCuenta = Pantalla.newInstance(idPantalla);

        // The instance from Pantalla.newInstance must be a PantallaFormulario, or this cast throws
        // ClassCastException.
        PantallaForm pantallaNueva = new PantallaForm ( (PantallaFormulario)pantallaFormCuenta);


        InfoBasicPantallaForm infoBasic = pantallaNueva.getPantallaFormulario().getInfoBasic(context , appContext.area());

        Boolean pieFCC = Boolean.TRUE;
        pantallaNueva.setPieFCC(pieFCC);
        pantallaNueva.setTitulo(infoBasic.getTitulo());
        pantallaNueva.setIconTitle(infoBasic.getIconTitle());

        pantallaNueva.setIconEnviar(Database.nombreIconoCache( 20053, context));

        LinkedList<ElementoPintarInterfaz> lstElementos = new LinkedList<>();
        ElementoPintarInterfaz element1 = new ElementoPintarInterfaz();
        LinkedList<ComponenteInterfaz> lstComponentes1 = new LinkedList<>();
        element1.initWithComponentes(lstComponentes1);
        lstElementos.add(element1);

        // A failure while building the operator list is only printed, and the form is built
        // without it; a failure in the tag field aborts instead.
        try {
            ComponenteInterfaz componentePANFILA = new ComponenteInterfaz();
            componentePANFILA.setIdComponente (idPantalla + 100);
            componentePANFILA.setTipo(1);

            componentePANFILA.setFiltroNumericoDefecto(true);

            // Se rellena después con getElementosComponentesInicializarDespues
            LinkedList<RowItem> lstOperarios = new LinkedList<>();
            componentePANFILA.setElementos (lstOperarios);

            componentePANFILA.setVisibleTitulo(true);
            componentePANFILA.hideKeyboardIni = false;

            // Locked when a user is preselected; a null or empty user leaves it editable.
            if (usuario_seleccionado!=null && usuario_seleccionado.length()>0){
                componentePANFILA.setEditable (false);
            }else{
                componentePANFILA.setEditable (true);
            }

            componentePANFILA.setTitulo(context.getString(R.string.android_operario_taller));

            componentePANFILA.setObligatorio(true);

            element1.getComponentesInterfaz().add(componentePANFILA);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ComponenteInterfaz componentePANFILA = new ComponenteInterfaz();
            // Must equal the key used in getPreferencias, so that the lookup below finds the
            // read-mode options.
            componentePANFILA.setIdComponente(idPantalla + 200);
            componentePANFILA.setTipo(6);
            componentePANFILA.setTitulo("Etiqueta");
            componentePANFILA.setObligatorio(true);

            componentePANFILA.setSpeak(false);
            componentePANFILA.setEditable(true);
            componentePANFILA.setVisible(true);
            componentePANFILA.setTypeInputText(11);

            // With no entry under this id, get returns null and addAll throws
            // NullPointerException, which the catch turns into ExcepcionFaltanListados.
            LinkedList<CampoPreferencias> listaPreferencias = pantallaNueva.getPantallaFormulario().getPreferencias(context).get(componentePANFILA.getIdComponente());
            componentePANFILA.getConfiguracionesPreferencias().addAll(listaPreferencias);

            element1.getComponentesInterfaz().add( componentePANFILA);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
        }

        // RellenadorElementosPintarInterfaz receives lstElementos and builds the Activo checkbox
        // at code + 300 with the object key, default and editability fields, then adds it with
        // anadeFilaConComponente before the list is set on the form.
        RellenadorElementosPintarInterfaz rellenadorElementos = new RellenadorElementosPintarInterfaz(lstElementos, context, pantallaNueva);
        ComponenteInterfaz componenteCheckboxPlantas = rellenadorElementos.getComponenteCheckboxIndividual(idPantalla + 300, "Activo", STRING_OBJETO_ASOCIADO_CKBOX_ACTIVADO, VALOR_DEFECTO_CKBOX_ACTIVADO, EDITABLE_CKBOX_ACTIVADO );
        rellenadorElementos.anadeFilaConComponente(componenteCheckboxPlantas);

        pantallaNueva.setElementosPintarInterfaz(lstElementos);

        return pantallaNueva;
    }

    /**
     * Returns one read-mode preference for the tag field, keyed by screen code + 200 so the tag
     * component finds it under its own id.
     */
    @Override
    public HashMap<Integer, LinkedList<CampoPreferencias>> getPreferencias(Context context) {
        HashMap<Integer,LinkedList<CampoPreferencias>> preferencias = new HashMap<>();

        int idPantalla = this.getCodigoPantalla();
        CampoPreferencias preferenciasCampo = new CampoPreferencias();
        preferenciasCampo.setIdAsociado(1);
        preferenciasCampo.setNombreMostrar(context.getString(R.string.android_modo_lectura_campo) + "Etiqueta en " +
                context.getString(R.string.android_etiqueta_operarios_taller) );
        preferenciasCampo.setEtiqueta("pre_app_configuracion_campo_" + idPantalla + "_nfc");
        // Default "6" is the value paired with "Leer o NFC", the third option.
        preferenciasCampo.setValorDefault("6");

        CharSequence[] opciones = new CharSequence[]{
                "Leer",
                context.getString(R.string.android_modo_lectura_nfc),
                "Leer o NFC",
                "Rfid 125 Mini",
                "Leer o Rfid 125 Mini",
                "Rfid 125 Chafon",
                "Leer o Rfid 125 Chafon",
                "Rfid 134 Chafon",
                "Leer o Rfid 134 Chafon",
                "Rfid Moba Btr2",
                "Leer o Rfid Moba Btr2"
        };

        // Códigos de modo de lectura, en el mismo orden que las opciones
        CharSequence[] opcionesValores = new CharSequence[]{
                "2",
                "3",
                "6",
                "8",
                "10",
                "12",
                "14",
                "13",
                "15",
                "16",
                "17"
        };


        // Labels and values are paired by index, so both arrays must keep the same length and
        // order; choosing "Rfid Moba Btr2", the tenth label, stores "16".
        preferenciasCampo.setOpcionesMostrar(opciones);
        preferenciasCampo.setValoresOpciones(opcionesValores);

        LinkedList<CampoPreferencias> lstPreferencias = new LinkedList<>();
        lstPreferencias.add(preferenciasCampo);

        preferencias.put(idPantalla + 200 , lstPreferencias);

        return preferencias;
    }

    /**
     * Deletes by the id that RowItemType2.extractIdAsociado extracts, then returns the result with
     * the TlloptT table so the change can be synced.
     */
    @Override
    public RespuestaEliminar eliminarPrivado(PantallaForm form , Activity a, String usuario_seleccionado, String idAsociado) {
        ArrayList<TablaEditor> lstTablas = new ArrayList<>();
        boolean respuesta = false;

        String idAsociadoElim = RowItemType2.extractIdAsociado(idAsociado);
        respuesta = Database.eliminarTLLOPT_NFC(form , a, usuario_seleccionado , idAsociadoElim);
        lstTablas.add(new TablaEditor((TablaBase) TlloptT.Companion.getInstance (usuario_seleccionado) , 0));
        return new RespuestaEliminar(respuesta, lstTablas);
    }

    /**
     * Fills the form for an existing operator: its row at + 100, its tag text at + 200 and its
     * active flag for the checkbox.
     */
    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context context, String id, ParamAccionAbrirPantallaForm paramAccionAbrirForm) {
        HashMap<Integer , Object> elementos = new HashMap<>();


        TlloptT.TlloptSimpli objetoAEditar = Database.getTLLOPTById( id, context);

        int idPantalla = this.getCodigoPantalla();

        // The operator row is fetched by opt_opt as text; if none is found, the list stays empty
        // on load.
        RowItem idOpObj = Database.getTLLOPTRowItemAmpli(""+objetoAEditar.opt_opt, context , false);
        if(idOpObj!=null) elementos.put( idPantalla + 100 , idOpObj );

        if(objetoAEditar.nfc_opt!=null) elementos.put( idPantalla + 200 , ""+ objetoAEditar.nfc_opt );

        // Wraps act_opt under the checkbox's object key so the loaded value matches the checkbox
        // built in getPantallaNFCOperarioCentro.
        RespuestaCheckbox objetoActivo = new RespuestaCheckbox(STRING_OBJETO_ASOCIADO_CKBOX_ACTIVADO,
                objetoAEditar.act_opt , true , true);
        // Keyed through getIdComponente(300), unlike the other entries, which add the offset to
        // idPantalla directly.
        elementos.put( getIdComponente(300) , objetoActivo );

        return elementos;
    }
}
