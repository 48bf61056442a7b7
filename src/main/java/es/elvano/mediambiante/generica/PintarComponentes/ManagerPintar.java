/*
 * Builds Android form screens from a tree of ElementoPintarInterfaz nodes and keeps every
 * component's answer in a HashMap keyed by ComponenteInterfaz, usually the one returned by the
 * form listener. setRespuestasValorInicialPrincipal fills answers that are still missing, first
 * from values the screen's PantallaFormulario supplies and then from each component's default.
 * pintaElementosPintarInterfaz turns the tree into nested LinearLayouts, and its per-type switch
 * wires listeners that write each user change back into the map and then forward it to the screen.
 * vuelveASeleccionar pushes the map back onto views that are already painted, and validateAll
 * stops at the first component that fails. Several recursive walks of the same tree collect the
 * components that wait on one input source, and pintaElemento renders saved answers for an id
 * through each component's dialog view.
 */
package es.elvano.mediambiante.generica.PintarComponentes;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.DfdvarT;

import es.elvano.mediambiante.generica.Adapter.AdapterDialogGridViewActivity;
import es.elvano.mediambiante.generica.Adapter.AdapterDialogGridViewDecimalesActivity;
import es.elvano.mediambiante.generica.ClasesModel.CheckboxItem;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Geometria;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoInvPoda;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaCheckbox;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaFotosTodoPrincipalVF;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaSpinnerGridview;
import es.elvano.mediambiante.generica.ClasesModel.ResultadoValidacion;
import es.elvano.mediambiante.generica.ClasesModel.ResultadoValidacionCompInt;
import es.elvano.mediambiante.generica.ClasesModel.RowItemExtras;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.TypeParamBasic;
import es.elvano.mediambiante.generica.ComponentView.TypeCheckbox;
import es.elvano.mediambiante.generica.ComponentView.TypeDibujo;
import es.elvano.mediambiante.generica.ComponentView.TypeDireccion;
import es.elvano.mediambiante.generica.ComponentView.TypeEditText;
import es.elvano.mediambiante.generica.ComponentView.TypeEditTextMultiline;
import es.elvano.mediambiante.generica.ComponentView.TypeEditTextSuggestions;
import es.elvano.mediambiante.generica.ComponentView.TypeFechaHora;
import es.elvano.mediambiante.generica.ComponentView.TypeFoto;
import es.elvano.mediambiante.generica.ComponentView.TypeFotoMultiple;
import es.elvano.mediambiante.generica.ComponentView.TypeFotoMultipleTodoEnPrincipal;
import es.elvano.mediambiante.generica.ComponentView.TypeFotoMultipleTodoPrincipalVF;
import es.elvano.mediambiante.generica.ComponentView.TypeIconHorizontal;
import es.elvano.mediambiante.generica.ComponentView.TypeLectorBarcode;
import es.elvano.mediambiante.generica.ComponentView.TypeLinea;
import es.elvano.mediambiante.generica.ComponentView.TypeLocalizacion;
import es.elvano.mediambiante.generica.ComponentView.TypeSpinner;
import es.elvano.mediambiante.generica.ComponentView.TypeSpinnerGridview;
import es.elvano.mediambiante.generica.ComponentView.TypeSpinnerGridviewTodoEnPrincipal;
import es.elvano.mediambiante.generica.ComponentView.TypeSpinnerGridviewTodoEnPrincipalDecimales;
import es.elvano.mediambiante.generica.ComponentView.TypeTitulo;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Dialog.DialogGridview;
import es.elvano.mediambiante.generica.Dialog.DialogListado;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.GeometriaAndroid;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Holds only constants and static helpers and keeps no state of its own. Every answer, marker list
 * and listener lives in the maps and objects the caller passes in, so two forms painted with
 * different form listeners never share data through this class.
 */
public class ManagerPintar {
    /**
     * Together with the request codes below, every constant in this class has a different value
     * from 1 to 11. That keeps this action code from matching any of the request codes.
     */
    public static final int ACCION_DESCONECTAR_CONTROL_TRABAJOS=11;

    /**
     * Request codes handed to the component builders along with listenerStartActivityForResult.
     * Each value is used by exactly one constant here, so no two component kinds send the same
     * code.
     */
    public static final int GET_FOTO_VIDEO_MULTIPLE_TODO_PRINCIPAL_REQUEST=5;
    public static final int GET_FOTO_TODO_PRINCIAPL_VF=6;
    public static final int GET_DIBUJO_REQUEST=7;
    public static final int GET_LECTOR_BARCODE_REQUEST=8;
    public static final int GET_FOTO_VIDEO_REQUEST=1;
    public static final int GET_FOTO_VIDEO_MULTIPLE_REQUEST=4;
    public static final int GET_ELEMENTO_DE_PANTALLA_LISTADO_REQUEST=9;
    public static final int GET_MATRICULA_RECONOCIMIENTO_REQUEST=10;
    public static final int SPEAK_REQUEST_CODE = 2;
    /**
     * Passed to TypeLocalizacion.getComponente in case 7 of pintaComponentesInterfaz. It is the
     * only map-related code in this set.
     */
    public static final int REQUEST_CODE_MAP_ACTIVITY = 3;


    /**
     * Builds the DialogListado listener shared by spinner (tipo 1) and horizontal-icon (tipo 2)
     * components. Every callback stores the choice in the form's answer map first and only then
     * calls the screen-specific listener, so the screen sees the updated map. The two types are
     * treated differently: a spinner clears its answer on any unselect and notifies the
     * change-form listener, while an icon row clears only when the item being unselected is the
     * one stored.
     */
    public static DialogListado.SelectedListener getChangeListenerRespuestaRowitem(
            final ComponenteInterfaz componente,
            final FormFragment.FormListener formListener,
            final PantallaFormulario pantallaFormulario,
            final
            Activity activity,
            final
            String idAsociadoEditar){

        // The map is captured once, when the listener is built, and all three callbacks below read
        // and write this same map instance.
        final HashMap<ComponenteInterfaz,Object> respuestas=formListener.getRespuestas();
        return new DialogListado.SelectedListener() {
            @Override
            public void onSelected(RowItem rowItem, boolean confirmado, boolean filtrar, RowItem anterior) {
                // The previous answer is read before it is overwritten so it can be passed to the
                // screen listener as its last argument. The "anterior" parameter that this
                // callback receives is not used.
                RowItem rowItemActual=Utils.getObjetoAsociadoRowItem(respuestas.get(componente));
                respuestas.put(componente,rowItem);

                // The screen listener is looked up on every selection rather than cached at build
                // time, so it is always built from the current activity, form listener and id. A
                // null result means the screen adds no behaviour of its own.
                DialogListado.SelectedListener selectedListener=pantallaFormulario.getSelecterListenerRowItem(componente,activity,formListener, idAsociadoEditar);
                if (selectedListener !=null){
                    selectedListener.onSelected(rowItem,confirmado,filtrar,
                            rowItemActual);

                }
                // Only spinners notify the change-form listener, and they pass the value just
                // stored in the map rather than the raw rowItem argument. For example, after
                // choosing item X the listener receives X, as converted by
                // Utils.getObjetoAsociadoRowItem.
                if(componente.getTipo()==1){
                    FormFragment.ChangeFormListener changeFormListener = formListener.getChangeFormListener();
                    if(changeFormListener!=null){
                        changeFormListener.changeRowItem(pantallaFormulario.getCodigoPantalla(),componente,activity,Utils.getObjetoAsociadoRowItem(respuestas.get(componente)));
                    }
                }

            }

            @Override
            public void onUnselected(RowItem rowItem, boolean confirmado, boolean filtrar) {

                // A spinner clears its answer whichever item is reported. The clear happens before
                // the screen listener and the change-form listener run, so both of them see a null
                // answer.
                if(componente.getTipo()==1){
                    respuestas.put(componente,null);
                    DialogListado.SelectedListener selectedListener=pantallaFormulario.getSelecterListenerRowItem(componente,activity,formListener,idAsociadoEditar);
                    if (selectedListener !=null){
                        selectedListener.onUnselected(rowItem,confirmado,filtrar);
                    }

                    FormFragment.ChangeFormListener changeFormListener = formListener.getChangeFormListener();
                    if(changeFormListener!=null){
                        changeFormListener.changeRowItem(pantallaFormulario.getCodigoPantalla(),componente,activity,Utils.getObjetoAsociadoRowItem(respuestas.get(componente)));
                    }
                }
                // An icon row clears only when the unselected item equals the stored one. For
                // example, if A is stored and B is reported as unselected, the map keeps A and the
                // screen listener is not called.
                if(componente.getTipo()==2){
                    if(respuestas!=null){
                        if (respuestas.get(componente)!=null&&respuestas.get(componente).equals(rowItem)){
                            // quitar de seleccionados
                            respuestas.put(componente,null);
                            DialogListado.SelectedListener selectedListener=pantallaFormulario.getSelecterListenerRowItem(componente,activity,formListener,idAsociadoEditar);
                            if (selectedListener !=null){
                                selectedListener.onUnselected(rowItem,confirmado,filtrar);
                            }

                        }
                    }
                }

            }

            @Override
            public LinkedList<RowItem> getSelecteds() {
                // Always returns a one-element list built from the stored answer, even before
                // anything has been chosen. Callers therefore get one entry whatever
                // Utils.getObjetoAsociadoRowItem yields for a missing answer.
                LinkedList<RowItem> rowItems=new LinkedList<>();
                rowItems.add(Utils.getObjetoAsociadoRowItem(respuestas.get(componente)));
                return rowItems;
            }


        };
    }

    /**
     * Paints a flat list of components into one LinearLayout, in list order. For each component it
     * builds a type-specific change listener, registers that listener with the form listener under
     * the component, builds the view from the component's current answer and appends it. The
     * listeners update the shared answer map when the user acts, and most of them then forward the
     * change to the screen's own listener.
     */
    public static void pintaComponentesInterfaz(final
                                 LinkedList<ComponenteInterfaz> componentes,
                                 LinearLayout layout,
                                 final Bundle savedInstanceState,
                                 final Activity activity,
                                 int codigoPantalla,
                                 LayoutInflater inflater,
                                 FormFragment.FormListener formListener,
                                 LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult,
                                 String idAsociado){
        // Creates a fresh PantallaFormulario for the screen code, which every listener in this
        // call captures. The cast requires codigoPantalla to map to a form screen; any other
        // Pantalla subtype throws ClassCastException here.
        final PantallaFormulario pantallaFormulario=((PantallaFormulario)Pantalla.newInstance
                (codigoPantalla));

        // Both maps belong to the form listener and are captured by the anonymous listeners below.
        // A change made through any of these views lands in the same map the rest of the form
        // reads.
        final HashMap<ComponenteInterfaz,Object> respuestas=formListener.getRespuestas();
        final HashMap<ComponenteInterfaz,LinkedList<GeometriaAndroid>> marcadores=formListener.getMarcadoresMapa();

        // The keyboard button bar is passed to the text-like builders (text, barcode, address and
        // suggestions) so they can work with it.
        LinearLayout lBotonesTeclado=formListener.getLBotonesTeclado();


        for(int pos=0;pos<componentes.size();pos++){

            final ComponenteInterfaz componente=componentes.get(pos);
            // This runs before the switch, so anything the component writes into the form's
            // answers is already in place when the view reads respuestas.get(componente) for its
            // initial value.
            componente.rellenaRespuestasFormulario(activity,pantallaFormulario,formListener, idAsociado);

            // A tipo value with no matching case adds no view and registers no listener; that
            // component simply does not appear in the layout.
            switch (componente.getTipo()){
                case 1:{ // spinner
                    DialogListado.SelectedListener selectedListener=
                            getChangeListenerRespuestaRowitem(componente,formListener, pantallaFormulario,activity,idAsociado);
                    // The listener is registered under the component before the view exists, so
                    // the same instance can later be fetched from the form listener by component.
                    formListener.setSpinnerChangeListener(selectedListener,componente);
                    LinkedList<RowItem> rowItems= componente.getElementos();

                    // The spinner starts from the stored answer converted by
                    // Utils.getObjetoAsociadoRowItem, so a value seeded by
                    // setRespuestasValorInicial shows as already selected.
                    View componenteSpinner=TypeSpinner.getComponenteSpinner(
                            new TypeParamBasic(inflater, activity, componente,listenerStartActivityForResult),
                            rowItems,
                            componente.isFiltroNumericoDefecto(), componente,
                            selectedListener,
                            componente.isObligatorio(), componente.getTitulo(),
                            Utils.getObjetoAsociadoRowItem(respuestas.get(componente)),
                            componente.hideKeyboardIni);
                    layout.addView(componenteSpinner);
                    break;
                }
                case 2:{ // iconos horizontales

                    DialogListado.SelectedListener selectedListener=
                            getChangeListenerRespuestaRowitem(componente,formListener, pantallaFormulario,activity,idAsociado);
                    // Icon rows use the same listener factory as spinners but register it through
                    // the icon-specific setter, which keeps the two kinds apart in the form
                    // listener.
                    formListener.setIconHorizontalChangeListener(selectedListener,componente);
                    LinkedList<RowItem> rowItems= componente.getElementos();


                    // The selection list always holds exactly one entry, taken from the stored
                    // answer, which matches what the listener's getSelecteds returns.
                    LinkedList<RowItem> seleccionados=new LinkedList<>();
                    seleccionados.add(Utils.getObjetoAsociadoRowItem(respuestas.get(componente)));
                    View vista= TypeIconHorizontal.getComponenteIconHorizontal(rowItems, inflater, activity,
                            componente,
                            selectedListener,
                            componente.isObligatorio(), componente.getTitulo(),
                            seleccionados,componente,false, 1);

                    layout.addView(vista);

                    break;
                }
                case 3:{ // texto multilínea



                    // The multiline listener only stores the raw string. Unlike the single-line
                    // text case, it does not forward the change to a screen listener.
                    TypeEditTextMultiline.ChangeListener changeListener = new TypeEditTextMultiline.ChangeListener() {
                        @Override
                        public void onChange(String valorSeleccionado, ComponenteInterfaz getComponenteInterfaz) {
                            respuestas.put(componente,valorSeleccionado);
                        }
                    };
                    // Called when speech input starts from this field. It records which field and
                    // which dialog started it in the form's shared editable variables.
                    TypeEditTextMultiline.StartActivityForResultSpeakListener resultExternoRespuesta= new TypeEditTextMultiline.StartActivityForResultSpeakListener() {
                        @Override
                        public void onStart(EditText editTextSender, View dialogSpeak) {
                            // The field's tag must be an Integer or null; a tag of any other type
                            // fails this cast with ClassCastException.
                            Integer tag=null;
                            if(editTextSender.getTag()!=null){
                                tag=(Integer) editTextSender.getTag();
                            }
                            // All three values are overwritten each time speech starts, so only
                            // the most recent sender is remembered. When no dialog is given, both
                            // the id and the dialog are stored as null.
                            formListener.getVarsFormCanEdited().tagEditTextFromSpeak=tag;
                            formListener.getVarsFormCanEdited().idDialogSpeak=dialogSpeak!=null?dialogSpeak.getId():null;
                            formListener.getVarsFormCanEdited().dialogSpeak=dialogSpeak;
                        }
                    };
                    formListener.setEditTextChangeListenerMultiline(changeListener,componente);
                    formListener.setEditForResultSpeakListenerMultiline(resultExternoRespuesta,componente);
                    // The stored answer is cast straight to String, so a multiline answer must be
                    // a String or null when the view is built.
                    View vista= TypeEditTextMultiline.getComponente(
                            new TypeParamBasic(inflater, activity, componente,listenerStartActivityForResult),
                            changeListener, 2, resultExternoRespuesta,
                            (String)respuestas.get(componente),
                            componente);

                    layout.addView(vista);

                    break;
                }
                case 5:{ // fecha y hora
                    // The answer is stored under the component passed to the callback, but the
                    // screen listener is looked up for the captured component. The two are
                    // expected to be the same object.
                    TypeFechaHora.ChangeListener changeListener = new TypeFechaHora.ChangeListener() {
                        @Override
                        public void onChange(final Calendar c, ComponenteInterfaz componenteInterfaz) {
                            respuestas.put(componenteInterfaz,c);
                            TypeFechaHora.ChangeListener changeListenerApp=pantallaFormulario.
                                    getSelecterListenerCalendar(componente, activity, formListener);
                            if(changeListenerApp!=null){
                                changeListenerApp.onChange(c,componenteInterfaz);
                            }
                        }
                    };
                    formListener.setFechaHoraChangeListener(changeListener,componente);
                    // The stored answer goes through Utils.getObjetoAsociadoCalendar, so a value
                    // kept in another form can still seed the date picker.
                    View vista= TypeFechaHora.getComponente(
                            new TypeParamBasic(inflater, activity, componente,listenerStartActivityForResult),
                            changeListener, Utils.getObjetoAsociadoCalendar(respuestas.get(componente))
                    , componente);

                    layout.addView(vista);
                    break;
                }
                case 4: { // foto
                    // The photo listener does not write to the map itself; it hands the new value
                    // to formListener.refrescaUrlFoto.
                    TypeFoto.ChangeListener changeListener = new TypeFoto.ChangeListener() {
                        @Override
                        public void onChange(String valor, ComponenteInterfaz componente) {
                            formListener.refrescaUrlFoto(valor, componente);
                        }
                    };
                    formListener.setFotoChangeListener(changeListener, componente);

                    // The answer is cast to String only when it is present; a missing answer
                    // reaches the builder as null.
                    String urlFoto = null;
                    if(respuestas.get(componente) != null){
                        urlFoto = (String)respuestas.get(componente);
                    }
                    View foto = TypeFoto.getComponenteFoto(
                            inflater, activity,
                            urlFoto ,
                            componente, componente, GET_FOTO_VIDEO_REQUEST,
                            changeListener, formListener.getLanzaAccionOk(),
                            listenerStartActivityForResult);


                    layout.addView(foto);
                    break;
                }
                case 11: { // fotos múltiples


                    // Multiple photos register no change listener here. The builder receives only
                    // the component's constant extras and its own request code.
                    View foto= TypeFotoMultiple.getComponente(
                            inflater, activity,
                            componente, componente,
                            componente.getDatosExtrasCtes(),GET_FOTO_VIDEO_MULTIPLE_REQUEST);


                    layout.addView(foto);
                    break;
                }
                case 12: { // fotos/vídeos múltiples en la pantalla principal

                    // When the photo set changes, the whole component is refreshed through the
                    // form listener; the callback's valor is ignored.
                    TypeFoto.ChangeListener changeListener = new TypeFoto.ChangeListener() {
                        @Override
                        public void onChange(String valor, ComponenteInterfaz componente) {
                            formListener.refrescaFotoMultiplePrincipal( componente);
                        }
                    };

                    View foto= TypeFotoMultipleTodoEnPrincipal.getComponenteFoto(
                            inflater, activity,
                            componente, componente,
                            GET_FOTO_VIDEO_MULTIPLE_TODO_PRINCIPAL_REQUEST,
                            changeListener, formListener.getLanzaAccionOk(),listenerStartActivityForResult,
                            componente.getDatosExtrasCtes());


                    layout.addView(foto);
                    break;
                }
                case 13: // línea divisoria

                    // Divider lines and titles (cases 13 and 14) only add a view; they neither
                    // read nor write an answer.
                    View vistaLinea=TypeLinea.getComponente(
                            new TypeParamBasic(inflater,activity,componente,listenerStartActivityForResult)
                    );
                    layout.addView(vistaLinea);
                    break;
                case 14: // título

                    View vistaTitulo=TypeTitulo.getComponente(
                            new TypeParamBasic(inflater,activity,componente,listenerStartActivityForResult)
                    );
                    layout.addView(vistaTitulo);
                    break;
                case 6:{ // texto

                    // Single-line text stores the new string first and then forwards it to the
                    // screen's string listener. That listener is looked up on every change, and a
                    // null result means no extra behaviour.
                    TypeEditText.ChangeListener changeListener = new TypeEditText.ChangeListener() {
                        @Override
                        public void onChange(String valorSeleccionado, ComponenteInterfaz componenteInterfaz) {
                            respuestas.put(componenteInterfaz, valorSeleccionado);

                            TypeEditText.ChangeListener listener=pantallaFormulario.
                                    getSelecterListenerString(componente, activity, formListener);
                            if(listener!=null){
                                listener.onChange(valorSeleccionado,componenteInterfaz);
                            }
                        }
                    };
                    // Same bookkeeping as the multiline speech listener. It is registered
                    // separately so the form listener can tell single-line fields from multiline
                    // ones.
                    TypeEditText.StartActivityForResultSpeakListener startActivityForResultSpeak=
                            new TypeEditText.StartActivityForResultSpeakListener(){
                        @Override
                        public void onStart(EditText editTextSender, View dialogSpeak) {
                            Integer tag=null;
                            if(editTextSender.getTag()!=null){
                                tag=(Integer) editTextSender.getTag();
                            }
                            formListener.getVarsFormCanEdited().tagEditTextFromSpeak=tag;
                            formListener.getVarsFormCanEdited().idDialogSpeak=dialogSpeak!=null?dialogSpeak.getId():null;
                            formListener.getVarsFormCanEdited().dialogSpeak=dialogSpeak;
                        }
                    };

                    formListener.setEditTextChangeListener(changeListener, componente);
                    formListener.setEditForResultSpeakListener(startActivityForResultSpeak, componente);

                    // The initial value is the stored answer cast to String. The builder also
                    // receives the component's input type and the keyboard button bar.
                    View vistaEditText = TypeEditText.getComponente(
                            new TypeParamBasic(inflater, activity, componente,listenerStartActivityForResult),
                            changeListener, 2, startActivityForResultSpeak,
                            (String)respuestas.get(componente),
                            null,componente, componente.getTypeInputText(),lBotonesTeclado);

                    layout.addView(vistaEditText);

                    break;
                }
                case 16: { // dibujo
                    // Drawings mirror the single-photo case: the callback hands the value to
                    // refrescaUrlDibujo and does not write the map directly.
                    TypeDibujo.ChangeListener changeListener = new TypeDibujo.ChangeListener() {
                        @Override
                        public void onChange(String valor, ComponenteInterfaz componente) {
                            formListener.refrescaUrlDibujo(valor, componente);
                        }
                    };
                    formListener.setDibujoChangeListener(changeListener, componente);

                    String urlFoto = null;
                    if(respuestas.get(componente) != null){
                        urlFoto = (String)respuestas.get(componente);
                    }
                    View foto = TypeDibujo.getComponenteFoto(
                            inflater, activity,
                            urlFoto,
                            componente, componente, GET_DIBUJO_REQUEST,
                            changeListener, formListener.getLanzaAccionOk(),
                            listenerStartActivityForResult);


                    layout.addView(foto);
                    break;
                }
                case 17:{ // lector de código de barras


                    // The barcode listener stores the scanned text and then reuses the screen's
                    // plain-string listener, so a screen handles typed and scanned values through
                    // the same callback.
                    TypeLectorBarcode.ChangeListener changeListener =new TypeLectorBarcode.ChangeListener(){
                        @Override
                        public void onChange(String valor, ComponenteInterfaz componente) {
                            respuestas.put(componente,valor);

                            TypeEditText.ChangeListener listener=pantallaFormulario.
                                    getSelecterListenerString(componente, activity, formListener);
                            if(listener!=null){
                                listener.onChange(valor,componente);
                            }

                        }
                    };

                    formListener.setLeerBarcodeChangeListener(changeListener, componente);
                    // The initial value comes from Utils.getObjetoAsociadoString rather than a
                    // direct cast, so a stored answer that is not a String is converted instead of
                    // failing a cast.
                    View vistaEditText = TypeLectorBarcode.getComponenteLectorBarcode(
                            new TypeParamBasic(inflater, activity, componente,listenerStartActivityForResult),
                            Utils.getObjetoAsociadoString(respuestas.get(componente)),null,
                            GET_LECTOR_BARCODE_REQUEST, changeListener,lBotonesTeclado);

                    layout.addView(vistaEditText);

                    break;
                }
                case 7: { // localización

                    // Unlike the other screen listeners, this one is fetched once, at paint time.
                    // Later changes on the screen side are not picked up by this view.
                    TypeLocalizacion.AddressListener externalAddressListener=pantallaFormulario.getAddressListener(activity,formListener,idAsociado);
                    TypeLocalizacion.AddressListener addressListener = new TypeLocalizacion.AddressListener() {
                        @Override
                        public void onAddressResolvedString(String valor, ComponenteInterfaz componenteInterfaz) {


                            setDireccionGenericoExterno(valor, componenteInterfaz);
                            if(externalAddressListener!=null){
                                externalAddressListener.onAddressResolvedString(valor, componenteInterfaz);
                            }

                        }

                        // The address text is written only into an existing location answer. If no
                        // RespuestaLocalizacion is stored yet, the text is dropped here and only
                        // the external listener receives it.
                        private void setDireccionGenericoExterno(String direccion, ComponenteInterfaz componenteInterfaz) {
                            if(respuestas.get(componenteInterfaz)!=null){
                                Utils.getObjetoAsociadoRespuestaLocalizacion(respuestas.get(componenteInterfaz)).setDireccion(direccion);
                            }

                        }

                        @Override
                        public void onAddressResolved(Address addressResult, ComponenteInterfaz componenteInterfaz2) {
                            setDireccionGenericoExterno(addressResult, componenteInterfaz2);
                            if(externalAddressListener!=null){
                                externalAddressListener.onAddressResolved(addressResult, componenteInterfaz2);
                            }
                        }



                        // This overload does the same as the String version but for a resolved
                        // Address, which it stores through setDireccionAddress.
                        private void setDireccionGenericoExterno(Address direccion, ComponenteInterfaz componenteInterfaz) {
                            if(respuestas.get(componenteInterfaz)!=null){
                                Utils.getObjetoAsociadoRespuestaLocalizacion(respuestas.get(componenteInterfaz)).setDireccionAddress(direccion);
                            }

                        }
                    };
                    formListener.setAddresListener(addressListener,componente);



                    // Keeps a marker list per component in the form's marker map. The list is
                    // created the first time a marker is added.
                    TypeLocalizacion.MarketListener marketListener=new TypeLocalizacion.MarketListener() {
                        @Override
                        public void add(GeometriaAndroid g, ComponenteInterfaz c) {
                            if(marcadores.get(c)==null){
                                marcadores.put(c, new LinkedList<GeometriaAndroid>());
                            }
                            marcadores.get(c).add(g);
                        }

                        @Override
                        public void removeAll(ComponenteInterfaz c) {
                            // removeAll leaves an empty list in the map rather than removing the
                            // entry, so later reads of this component's markers return an empty
                            // list.
                            if(marcadores.get(c)==null){
                                marcadores.put(c, new LinkedList<GeometriaAndroid>());
                            }
                            marcadores.get(c).clear();

                        }

                    };
                    formListener.setMarketListener(marketListener,componente);
                    View vistaLocalizacion = TypeLocalizacion.getComponente(
                            new TypeParamBasic(inflater, activity, componente,listenerStartActivityForResult),
                            Utils.getObjetoAsociadoRespuestaLocalizacion(
                                    respuestas.get(componente)),
                            marketListener, savedInstanceState, REQUEST_CODE_MAP_ACTIVITY,
                            addressListener,listenerStartActivityForResult);

                    layout.addView(vistaLocalizacion);
                    break;
                }
                case 8:{ // checkbox de listado


                    TypeCheckbox.SelectedListener selectedListener=new TypeCheckbox.SelectedListener(){

                        @Override
                        public void hanCambiadoValores(List<Boolean> listValores) {
                            // Every change replaces the whole answer with a new RespuestaCheckbox
                            // holding the full list of states. The screen then receives that same
                            // list.
                            RespuestaCheckbox rc=new RespuestaCheckbox(listValores);
                            respuestas.put(componente, rc);
                            TypeCheckbox.SelectedListener selectedListenerApp=pantallaFormulario.getSelecterListenerCheckbox(componente,activity,formListener);
                            if(selectedListenerApp!=null){
                                selectedListenerApp.hanCambiadoValores(listValores);
                            }

                        }
                    };
                    formListener.setCheckboxChangeListener(selectedListener, componente);
                    View vistaCheckbox = TypeCheckbox.getComponente(
                            new TypeParamBasic(inflater, activity, componente,listenerStartActivityForResult),
                            selectedListener);

                    layout.addView(vistaCheckbox);
                    break;
                }
                case 9:{ // listado en diálogo


                    DialogGridview.ChangeListener changeListener = new DialogGridview.ChangeListener() {
                        @Override
                        public void onChange(RespuestaSpinnerGridview respuestaSpinnerGridview) {
                            // The map never stores null for this component, since a null reply
                            // becomes an empty RespuestaSpinnerGridview. The screen listener,
                            // however, receives the original reply, which may be null.
                            RespuestaSpinnerGridview rpi=(respuestaSpinnerGridview!=null?respuestaSpinnerGridview:new RespuestaSpinnerGridview());
                            respuestas.put(componente, rpi);
                            DialogGridview.ChangeListener changeListenerApp=pantallaFormulario.getSelecterListenerRespuestaSpinnerGridview(componente,activity,formListener);
                            if(changeListenerApp!=null){
                                changeListenerApp.onChange(respuestaSpinnerGridview);
                            }


                        }

                        @Override
                        public RespuestaSpinnerGridview getSelecteds() {
                            // getSelecteds reads the map at call time, so the dialog always opens
                            // on the latest stored selection.
                            return Utils.getRespuestaSpinnerGridview(respuestas.get(componente));
                        }

                    };

                    // Keeps the view handle the builder produces, stored per component, so it can
                    // be passed to TypeSpinnerGridview.componenteSpinnerRefrescaSeleccionados
                    // later.
                    TypeSpinnerGridview.SpinnerGridviewViewListener onSetView =new TypeSpinnerGridview.SpinnerGridviewViewListener(){
                        @Override
                        public void onChange(TypeSpinnerGridview.ISpinnerGridviewView view) {
                            formListener.setSpinnerGridviewView(view,componente);
                        }
                    };

                    View componenteSpinner = TypeSpinnerGridview.getComponente(
                            componente.getElementos(),
                            inflater,activity,
                            componente.isFiltroNumericoDefecto(), componente,
                            changeListener,
                            componente.isObligatorio(), componente.getTitulo(),
                            componente,
                            Utils.getObjetoAsociadoRespuestaSpinnerGridview(respuestas.get(componente)),
                            componente.hideKeyboardIni,
                            onSetView);

                    // Unlike most cases, the change listener is registered after the view has been
                    // built.
                    formListener.setSpinnerGridviewChangeListener(changeListener,componente);
                    layout.addView(componenteSpinner);


                    break;
                }
                case 10:{ // listado con cantidades en la pantalla principal


                    // Keeps a per-row quantity map inside one RespuestaSpinnerGridview. A row
                    // stays selected only while its quantity is positive.
                    TypeSpinnerGridviewTodoEnPrincipal.ChangeListener changeListener=new TypeSpinnerGridviewTodoEnPrincipal.ChangeListener(){

                        @Override
                        public void onChange(RowItem rowItem, LinkedList<RowItemExtras> values,
                                             AdapterDialogGridViewActivity adapterDialogGridViewActivity) {
                            // Missing answers and missing row maps are created on demand, so the
                            // first change on an empty component still produces a stored answer.
                            RespuestaSpinnerGridview rpi = Utils.getRespuestaSpinnerGridview(respuestas.get(componente));
                            if (rpi == null) {
                                rpi = new RespuestaSpinnerGridview();
                            }
                            if(rpi.seleccionados==null){
                                rpi.seleccionados=new HashMap<RowItem, LinkedList<RowItemExtras>>();
                            }
                            // Example: values whose getCantidad is 3 put or replace the row, while
                            // a quantity of 0 removes it. The empty-state answer is still stored,
                            // so clearing the last row leaves an empty map rather than null.
                            if(AdapterDialogGridViewActivity.getCantidad(values)>0){
                                rpi.seleccionados.put(rowItem, values);
                            }
                            else{
                                rpi.seleccionados.remove(rowItem);
                            }
                            respuestas.put(componente, rpi);



                        }

                        @Override
                        public void seleccionaSoloEste(RowItem rowItem, LinkedList<RowItemExtras> values, AdapterDialogGridViewActivity adapterDialogGridViewActivity) {
                            RespuestaSpinnerGridview rpi = Utils.getRespuestaSpinnerGridview(respuestas.get(componente));
                            if (rpi == null) {
                                rpi = new RespuestaSpinnerGridview();
                            }
                            if(rpi.seleccionados==null){
                                rpi.seleccionados=new HashMap<RowItem, LinkedList<RowItemExtras>>();
                            }
                            rpi.seleccionados.clear();
                            onChange(rowItem, values,
                                    adapterDialogGridViewActivity);
                        }

                        @Override
                        public RespuestaSpinnerGridview getSeleccionados() {
                            return Utils.getRespuestaSpinnerGridview(respuestas.get(componente));
                        }

                        @Override
                        public LinkedList<RowItemExtras> getValor(RowItem rowItem) {
                            // Returns the stored quantities for the row, or null when the row is
                            // not selected. The empty objects created here are never put into the
                            // map.
                            RespuestaSpinnerGridview rpi = Utils.getRespuestaSpinnerGridview(respuestas.get(componente));
                            if (rpi == null) {
                                rpi = new RespuestaSpinnerGridview();
                            }
                            if(rpi.seleccionados==null){
                                rpi.seleccionados=new HashMap<RowItem, LinkedList<RowItemExtras>>();
                            }
                            return rpi.seleccionados.get(rowItem);

                        }

                        @Override
                        public void onClick(RowItem rowItem, AdapterDialogGridViewActivity adapterDialogGridViewActivity) {

                        }
                    };

                    formListener.setSpinnerGridViewTodoPrincipalChangeListener(changeListener, componente);


                    View componenteSpinner = TypeSpinnerGridviewTodoEnPrincipal.getComponente(
                            componente.getElementos(),
                            inflater,activity,
                            componente.isFiltroNumericoDefecto(), componente,
                            componente.isObligatorio(), componente.getTitulo(),
                            componente,
                            Utils.getRespuestaSpinnerGridview(respuestas.get(componente)),
                            componente.hideKeyboardIni,
                            changeListener);

                    layout.addView(componenteSpinner);
                    break;
                }
                case 20: { // listado con cantidades decimales en la pantalla principal


                    // Same logic as case 10, but positive quantities are tested with
                    // AdapterDialogGridViewDecimalesActivity.getCantidadFloat, so fractional
                    // amounts count.
                    TypeSpinnerGridviewTodoEnPrincipalDecimales.ChangeListener changeListener=new TypeSpinnerGridviewTodoEnPrincipalDecimales.ChangeListener(){

                        @Override
                        public void onChange(RowItem rowItem, LinkedList<RowItemExtras> values,
                                             AdapterDialogGridViewDecimalesActivity adapterDialogGridViewActivity) {
                            RespuestaSpinnerGridview rpi = Utils.getRespuestaSpinnerGridview(respuestas.get(componente));
                            if (rpi == null) {
                                rpi = new RespuestaSpinnerGridview();
                            }
                            if(rpi.seleccionados==null){
                                rpi.seleccionados=new HashMap<RowItem, LinkedList<RowItemExtras>>();
                            }
                            // Example: a row whose float quantity is 0.5 stays selected, while 0
                            // removes it from the map.
                            if(AdapterDialogGridViewDecimalesActivity.getCantidadFloat(values)>0){
                                rpi.seleccionados.put(rowItem, values);
                            }
                            else{
                                rpi.seleccionados.remove(rowItem);
                            }
                            respuestas.put(componente, rpi);



                        }

                        @Override
                        public void seleccionaSoloEste(RowItem rowItem, LinkedList<RowItemExtras> values, AdapterDialogGridViewDecimalesActivity adapterDialogGridViewActivity) {
                            RespuestaSpinnerGridview rpi = Utils.getRespuestaSpinnerGridview(respuestas.get(componente));
                            if (rpi == null) {
                                rpi = new RespuestaSpinnerGridview();
                            }
                            if(rpi.seleccionados==null){
                                rpi.seleccionados=new HashMap<RowItem, LinkedList<RowItemExtras>>();
                            }
                            rpi.seleccionados.clear();
                            onChange(rowItem, values,
                                    adapterDialogGridViewActivity);
                        }

                        @Override
                        public RespuestaSpinnerGridview getSeleccionados() {
                            return Utils.getRespuestaSpinnerGridview(respuestas.get(componente));
                        }

                        @Override
                        public LinkedList<RowItemExtras> getValor(RowItem rowItem) {
                            // Returns null for rows that are not selected. The empty object built
                            // here is never stored.
                            RespuestaSpinnerGridview rpi = Utils.getRespuestaSpinnerGridview(respuestas.get(componente));
                            if (rpi == null) {
                                rpi = new RespuestaSpinnerGridview();
                            }
                            if(rpi.seleccionados==null){
                                rpi.seleccionados=new HashMap<RowItem, LinkedList<RowItemExtras>>();
                            }
                            return rpi.seleccionados.get(rowItem);

                        }

                        @Override
                        public void onClick(RowItem rowItem, AdapterDialogGridViewDecimalesActivity adapterDialogGridViewActivity) {

                        }
                    };


                    formListener.setSpinnerGridViewTodoPrincipalDecimalesChangeListener(changeListener, componente
                    );


                    View componenteSpinner = TypeSpinnerGridviewTodoEnPrincipalDecimales.getComponente(
                            componente.getElementos(),
                            inflater,activity,
                            componente.isFiltroNumericoDefecto(), componente,
                            componente.isObligatorio(), componente.getTitulo(),
                            componente,
                            Utils.getRespuestaSpinnerGridview(
                                    respuestas.get(componente)),
                            componente.hideKeyboardIni,
                            changeListener);

                    layout.addView(componenteSpinner);
                    break;
                }
                case 15:{ // fotos en la pantalla principal

                    // Only deletion is handled here. Photos are added by whatever handles
                    // GET_FOTO_TODO_PRINCIAPL_VF, and the initial list comes from the stored
                    // answer.
                    TypeFotoMultipleTodoPrincipalVF.ChangeListener changeListener = new TypeFotoMultipleTodoPrincipalVF.ChangeListener() {

                        @Override
                        public void eliminarFoto(RowItem rowItem, AdapterDialogGridViewActivity adapterDialogGridViewActivity) {
                            // A row without an associated id cannot be matched against the stored
                            // photos, so it is ignored.
                            if(rowItem==null||rowItem.getObjetoAsociadoString()==null){
                                return;
                            }

                            RespuestaFotosTodoPrincipalVF respuesta = Utils.getRespuestaFotosTodoPrincipalVF(respuestas.get(componente));
                            if(respuesta==null){
                                respuesta=new RespuestaFotosTodoPrincipalVF(new LinkedList<RowItem>());
                            }
                            // Linear search on objetoAsociadoString that ignores case and stops at
                            // the first match. Example: with stored ids "a1" and "B2", removing
                            // "b2" finds index 1 and deletes it.
                            int indiceEliminar=-1;
                            boolean encontrado=false;
                            int pos=0;
                            while(!encontrado&&pos<respuesta.getFotos().size()){
                                String actualId=respuesta.getFotos().get(pos).getObjetoAsociadoString();
                                if(actualId.equalsIgnoreCase(rowItem.getObjetoAsociadoString())){
                                    encontrado=true;
                                    indiceEliminar=pos;
                                }
                                pos++;
                            }
                            // The map is written only when a photo was actually removed. With
                            // nothing stored, the empty list built above finds no match and the
                            // map stays unchanged.
                            if(indiceEliminar>=0 ){
                                respuesta.getFotos().remove(indiceEliminar);
                                respuestas.put(componente, respuesta);
                            }

                        }

                    };
                    View vistaFoto = TypeFotoMultipleTodoPrincipalVF.getComponenteFoto(
                            inflater, activity, componente,componente,
                            GET_FOTO_TODO_PRINCIAPL_VF,
                            changeListener,formListener.getLanzaAccionOk(),listenerStartActivityForResult,
                            Utils.getRespuestaFotosTodoPrincipalVF(respuestas.get(componente))
                            );
                    formListener.setFotoMultipleVFChangeListener(changeListener,componente);
                    layout.addView(vistaFoto);
                    break;

                }

                case 18:{ // búsqueda de dirección

                    // Address search stores the typed text like plain text and forwards it to the
                    // screen's string listener.
                    final TypeDireccion.ChangeListener changeListener=new TypeDireccion.ChangeListener() {
                        @Override
                        public void onChange(String valorSeleccionado, ComponenteInterfaz componenteInterfaz) {
                            respuestas.put(componenteInterfaz,valorSeleccionado);

                            TypeEditText.ChangeListener listener=pantallaFormulario.
                                    getSelecterListenerString(componenteInterfaz, activity, formListener);
                            if(listener!=null){
                                listener.onChange(valorSeleccionado,componenteInterfaz);
                            }
                        }

                        // A resolved Address is only forwarded to the screen's address listener;
                        // it is not stored in the answer map.
                        @Override
                        public void onChangeAddress(Address address,ComponenteInterfaz componenteInterfaz){

                            TypeDireccion.ChangeListener direccionListener = pantallaFormulario.
                                    getDireccionListener(componenteInterfaz, activity, formListener);
                            if (direccionListener != null) {
                                direccionListener.onChangeAddress(address, componenteInterfaz);
                            }
                        }

                    };
                    formListener.setDireccionChangeListener(changeListener, componente);
                    View vistaTlf = TypeDireccion.getComponente(
                            new TypeParamBasic(inflater,activity,componente,listenerStartActivityForResult),
                            Utils.getObjetoAsociadoString(respuestas.get(componente)),
                            changeListener, lBotonesTeclado);
                    layout.addView(vistaTlf);

                    break;
                }
                case 19: { // texto con sugerencias
                    // Text with suggestions behaves like single-line text, and the builder also
                    // receives the component's elements as the suggestion source.
                    final TypeEditTextSuggestions.ChangeListener changeListener=new TypeEditTextSuggestions.ChangeListener() {

                        @Override
                        public void onChange(String valorSeleccionado, ComponenteInterfaz componenteInterfaz) {

                            respuestas.put(componenteInterfaz,valorSeleccionado);
                            TypeEditText.ChangeListener listener=pantallaFormulario.
                                    getSelecterListenerString(componenteInterfaz, activity, formListener);
                            if(listener!=null){
                                listener.onChange(valorSeleccionado,componenteInterfaz);
                            }

                        }
                    };
                    formListener.setEditTextSuggestionsChangeListener(changeListener, componente);


                    View vistaTlf = TypeEditTextSuggestions.getComponente(
                            new TypeParamBasic(inflater, activity, componente, listenerStartActivityForResult),
                            Utils.getObjetoAsociadoString(respuestas.get(componente)),
                            changeListener,
                            lBotonesTeclado, componente.getElementos());
                    layout.addView(vistaTlf);
                    break;
                }
            }
        }

    }

    /**
     * Paints the layout tree recursively. A node that has components is painted straight into the
     * current layout. A node with vertical or horizontal children gets a new LinearLayout of that
     * orientation, which is added to the current layout and then filled by recursing into it. The
     * order of children is kept, so the views appear in tree order.
     */
    public static void pintaElementosPintarInterfaz(LinkedList<ElementoPintarInterfaz> elementosPintarInterfaz,
                                                    LinearLayout layoutPrincipal,
                                                    Bundle savedInstanceState, Activity App, int codigoPantalla,
                                                    LayoutInflater inflater,
                                                    FormFragment.FormListener formListener,
                                                    LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult,
                                                    String idAsociado){


        // The loop variable is only an index into the list, despite its name.
        for (int pantallaFormulario = 0; pantallaFormulario < elementosPintarInterfaz.size(); pantallaFormulario++) {
            ElementoPintarInterfaz elemento=elementosPintarInterfaz.get(pantallaFormulario);
            // A node's own component list takes precedence; child lists are looked at only when it
            // is null.
            if(elemento.getComponentesInterfaz()!=null){
                //layout vertical

                pintaComponentesInterfaz(elemento.getComponentesInterfaz(),
                        layoutPrincipal,
                        savedInstanceState, App, codigoPantalla,
                        inflater,
                        formListener,
                        listenerStartActivityForResult,
                        idAsociado);
            }
            else{//layout con hijos

                // Vertical children are checked before horizontal ones. A node that has neither,
                // and no components, paints nothing.
                if(elemento.getElementosVerticales()!=null){
                    //layout vertical
                    LinearLayout layout=new LinearLayout(App);
                    layout.setOrientation(LinearLayout.VERTICAL);
                    // Example: a wide node that does not stretch vertically, with expansion 1,
                    // gets (MATCH_PARENT, WRAP_CONTENT, weight 1). The weight only takes effect
                    // inside a parent LinearLayout.
                    layout.setLayoutParams(new LinearLayout.LayoutParams(elemento.isExpandirElementoAncho() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT, elemento.isExpandirElementoAlto() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT,elemento.getNumeroExpansion()));
                    // The child layout is attached before recursing, so its children are added to
                    // a layout that is already in the tree.
                    layoutPrincipal.addView(layout);
                    pintaElementosPintarInterfaz(elemento.getElementosVerticales(),layout,savedInstanceState,App,codigoPantalla
                    ,inflater,
                            formListener,
                            listenerStartActivityForResult,idAsociado
                    );
                }
                else if(elemento.getElementosHorizontales()!=null){
                    //layout horizontal
                    LinearLayout layout=new LinearLayout(App);
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    layout.setLayoutParams(new LinearLayout.LayoutParams(elemento.isExpandirElementoAncho() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT, elemento.isExpandirElementoAlto() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT,elemento.getNumeroExpansion()));
                    layoutPrincipal.addView(layout);
                    pintaElementosPintarInterfaz(elemento.getElementosHorizontales(),
                            layout,savedInstanceState,App,codigoPantalla,inflater,
                            formListener,
                            listenerStartActivityForResult,idAsociado
                    );
                }
            }
        }
    }


    /**
     * Fills in missing answers for a flat component list, never overwriting a non-null answer. For
     * most types the value the screen supplies for idAsociado wins, and the component's default is
     * used only if the answer is still null after that. Example: a text field with a screen value
     * "X" and a default "Y" ends up with "X", and with "Y" only when the screen returns null.
     */
    public static void setRespuestasValorInicial(
            final LinkedList<ComponenteInterfaz> componentes,
            final Activity activity,
            int codigoPantalla,
            final HashMap<ComponenteInterfaz,Object> respuestas,
            String idAsociado){
        // A fresh PantallaFormulario is created for this call, and as in painting the cast
        // requires a form screen code.
        final PantallaFormulario pantallaFormulario=((PantallaFormulario)Pantalla.newInstance
                (codigoPantalla));

        for (int pos=0;pos<componentes.size();pos++){

            final ComponenteInterfaz componente=componentes.get(pos);
            RowItem rowItem=null;
            Calendar c=null;
            String stringObjetoAsociado=null;
            Object objetoAsociado=null;
            RespuestaCheckbox respuestaCheckbox=null;
            RespuestaSpinnerGridview rpsg=null;
            // Types with no case here (photo, multiple photos, drawing, dividers, titles and
            // decimal quantities) are left as they are.
            switch (componente.getTipo()){
                // The four string-valued types fall through to one shared branch.
                case 18: // búsqueda de dirección
                case 19: // texto con sugerencias
                case 17: // lector de código de barras
                case 6: // texto

                    // Asks the screen for this component's value under idAsociado. That value is
                    // kept only when the answer is still empty.
                    stringObjetoAsociado=pantallaFormulario.getValorInicialStringComponentePantalla(
                            componente.getIdComponente(), activity, idAsociado);
                    if(respuestas.get(componente)==null&&stringObjetoAsociado!=null) {
                        respuestas.put(componente, stringObjetoAsociado);
                    }
                    if(respuestas.get(componente)==null&&componente.getValorDefecto()!=null){
                        respuestas.put(componente,componente.getValorDefecto());
                    }
                    break;

                case 2: // iconos horizontales

                    // Icon rows take the screen's RowItem first and otherwise build one from the
                    // default. A default that yields no RowItem leaves the answer null.
                    rowItem=pantallaFormulario.getValorInicialRowItemComponentePantalla(componente,activity);
                    if(respuestas.get(componente)==null&&rowItem!=null) {
                        respuestas.put(componente, rowItem);
                    }
                    if(respuestas.get(componente)==null&&componente.getValorDefecto()!=null){
                        RowItem rowItemDefecto=componente.getRowItemFromValorDefecto();
                        if(rowItemDefecto!=null){
                            respuestas.put(componente,rowItemDefecto);
                        }
                    }
                    break;
                case 3: // texto multilínea
                    // Multiline text has no screen-supplied value here; only the default is used.
                    if(respuestas.get(componente)==null&&componente.getValorDefecto()!=null){
                        respuestas.put(componente,componente.getValorDefecto());
                    }
                    break;
                case 15: // fotos en la pantalla principal
                    // Missing is judged through Utils.getRespuestaFotosTodoPrincipalVF, so a
                    // stored value it cannot read as a photo set is treated as missing and
                    // replaced by the converted default.
                    if(Utils.getRespuestaFotosTodoPrincipalVF(respuestas.get(componente))==null
                            &&componente.getValorDefecto()!=null){
                        respuestas.put(componente, Utils.getRespuestaFotosTodoPrincipalVF(componente.getValorDefecto()));
                    }
                    break;
                case 1: // spinner

                    // Spinners accept a screen RowItem first, then normalize whatever is stored,
                    // then fall back to the default.
                    rowItem=pantallaFormulario.getValorInicialRowItemComponentePantalla(componente,activity);
                    if(respuestas.get(componente)==null&&rowItem!=null) {
                        respuestas.put(componente, rowItem);
                    }
                    if (respuestas.get(componente)!=null){
                        objetoAsociado = respuestas.get(componente);
                        // A String answer is read as a RowItem JSON, and its objetoAsociadoString
                        // is then looked up among the component's own elements. The stored answer
                        // becomes that element, or null when the JSON is empty or no element
                        // matches, which then lets the default apply.
                        if (objetoAsociado instanceof String){
                            rowItem=Utils.getGsonBugCorregido().fromJson((String) objetoAsociado, RowItem.class);
                            RowItem rowItemIdString=rowItem;
                            rowItem=(rowItemIdString!=null?componente.getElemento(rowItemIdString.getObjetoAsociadoString()):null);
                            //search en componente elementos y put
                            respuestas.put(componente,rowItem);
                        }
                    }
                    if(respuestas.get(componente)==null&&componente.getValorDefecto()!=null){
                        RowItem rowItemDefecto=componente.getRowItemFromValorDefecto();
                        if(rowItemDefecto!=null){
                            respuestas.put(componente,rowItemDefecto);
                        }
                    }
                    break;
                case 5: // fecha y hora
                    c=pantallaFormulario.getValorInicialFecha(componente, activity);
                    if(respuestas.get(componente)==null&&c!=null) {
                        respuestas.put(componente, c);
                    }


                    // The default is converted with Utils.getObjetoAsociadoCalendar and stored
                    // even if the conversion yields null.
                    if (respuestas.get(componente)==null&&componente.getValorDefecto()!=null){
                        Calendar cal=Utils.getObjetoAsociadoCalendar(componente.getValorDefecto());
                        respuestas.put(componente,cal);


                    }


                    break;
                case 7: // localización

                    // Only a String default is used for location. It is parsed into a Geometria
                    // with the flag set to true and wrapped in a new RespuestaLocalizacion.
                    if (respuestas.get(componente) == null && componente.getValorDefecto() != null&& componente.getValorDefecto() instanceof String) {


                        RespuestaLocalizacion subdireccion=new RespuestaLocalizacion();
                        Geometria geometriaInicial;
                        try {
                            geometriaInicial = new Geometria(componente.getValorDefecto(), true);
                            subdireccion.setGeometria(geometriaInicial);
                            respuestas.put(componente,subdireccion);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                case 8: // checkbox de listado

                    // Checkbox answers are built from each item's isActivado, in item order.
                    // Example: three items set true, false, true give the list [true, false,
                    // true]. A component without items stays unanswered.
                    respuestaCheckbox=Utils.getRespuestaCheckbox(respuestas.get(componente));
                    if(respuestaCheckbox==null){
                        if(componente.getCheckboxItems()!=null){

                            LinkedList<Boolean> valores=new LinkedList<>();
                            for (CheckboxItem ci:componente.getCheckboxItems()
                                 ) {
                                valores.add(ci.isActivado());
                            }

                            respuestas.put(componente,new RespuestaCheckbox(valores));
                        }


                    }

                    break;
                case 9: // listado en diálogo
                    // Dialog lists and main-screen quantity lists take only the default, converted
                    // with Utils.getRespuestaSpinnerGridview, and only when no readable answer
                    // exists.
                    rpsg=Utils.getRespuestaSpinnerGridview(respuestas.get(componente));
                    if(rpsg==null){
                        if(componente.getValorDefecto()!=null){

                            respuestas.put(componente, Utils.getRespuestaSpinnerGridview(componente.getValorDefecto()));
                        }

                    }
                    break;
                case 10: // listado con cantidades en la pantalla principal
                    rpsg=Utils.getRespuestaSpinnerGridview(respuestas.get(componente));
                    if(rpsg==null){
                        if(componente.getValorDefecto()!=null){

                            respuestas.put(componente, Utils.getRespuestaSpinnerGridview(componente.getValorDefecto()));
                        }

                    }
                    break;
            }
        }

    }
    /**
     * Same seeding as setRespuestasValorInicialPrincipal, but the results are copied into a map
     * keyed by component id. Entries already in respuestasParam are not read, and any that share
     * an id with a seeded component are overwritten.
     */
    public static void setRespuestasValorInicialPrincipalv2(final LinkedList<ElementoPintarInterfaz> elementosPintarInterfaz,
                                                          final Activity activity, int codigoPantalla,
                                                          final HashMap<Integer, Object> respuestasParam,
                                                          String idAsociado){

        // A fresh, empty map is seeded here, so every component starts unanswered and only screen
        // values and defaults fill it.
        HashMap<ComponenteInterfaz,Object> respuestas=new HashMap<>();
        setRespuestasValorInicialPrincipal(elementosPintarInterfaz, activity, codigoPantalla, respuestas, idAsociado);
        for (Map.Entry<ComponenteInterfaz, Object> entry : respuestas.entrySet())
        {
            // Null keys are skipped. If two components share an id, only one value survives, and
            // HashMap iteration order decides which.
            if (entry.getKey() != null) {
                respuestasParam.put(entry.getKey().getIdComponente(), entry.getValue());
            }
        }
    }

    /**
     * Walks the layout tree the same way as painting and seeds answers for every component in it,
     * all into one shared map.
     */
    public static void setRespuestasValorInicialPrincipal(final LinkedList<ElementoPintarInterfaz> elementosPintarInterfaz,
                                                      final Activity activity, int codigoPantalla,
                                                            final HashMap<ComponenteInterfaz,Object> respuestas,
                                                      String idAsociado){

        for (int pantalla = 0; pantalla < elementosPintarInterfaz.size(); pantalla++) {
            ElementoPintarInterfaz elemento=elementosPintarInterfaz.get(pantalla);
            if(elemento.getComponentesInterfaz()!=null){
                //layout vertical

                setRespuestasValorInicial(elemento.getComponentesInterfaz(),

                        activity, codigoPantalla,
                        respuestas, idAsociado);
            }
            else{//layout con hijos

                if(elemento.getElementosVerticales()!=null){
                    //layout vertical

                    setRespuestasValorInicialPrincipal(elemento.getElementosVerticales()
                            ,activity,codigoPantalla,
                            respuestas, idAsociado);
                }
                else if(elemento.getElementosHorizontales()!=null){
                    //layout horizontal
                    setRespuestasValorInicialPrincipal(elemento.getElementosHorizontales(),
                            activity,codigoPantalla,
                            respuestas,idAsociado);
                }
            }
        }



    }


    /**
     * Turns answers keyed by component id into answers keyed by ComponenteInterfaz, using the form
     * to resolve each id. Ids with no matching component are dropped. Icon-row (tipo 2) values are
     * converted to RowItem; every other value is stored as it is.
     */
    public static void guardarEnRespuestas(final HashMap<Integer,Object> respuestasIds, PantallaForm activityFormulario, final HashMap<ComponenteInterfaz,Object> respuestas){

        for (Map.Entry<Integer, Object> entry : respuestasIds.entrySet())
        {
            Integer id= entry.getKey();
            Object valor=entry.getValue();
            ComponenteInterfaz componenteInterfaz= activityFormulario.getComponenteInterfazByIdComponente(id);
            if(componenteInterfaz!=null) {
                if (componenteInterfaz.getTipo() == 2) {
                    try {
                        // If the conversion throws ClassCastException, a String value is parsed as
                        // RowItem JSON and any other value becomes null.
                        valor = Utils.getObjetoAsociadoRowItem(valor);
                    } catch (ClassCastException e) {

                        if(valor instanceof String){
                            valor=Utils.getGsonBugCorregido().fromJson((String) valor,
                                    RowItem.class);
                        }
                        else{
                            valor=null;
                        }


                    }
                    respuestas.put(componenteInterfaz, valor);
                } else {
                    respuestas.put(componenteInterfaz, valor);
                }
            }
        }
    }



    /**
     * Re-applies the current answers to views that are already painted, finding each one by
     * component id inside layoutActivo. Only icon rows, spinners, dialog lists and date-time views
     * are refreshed, each with the listener registered for it in the matching map. A component
     * whose view is not found is skipped.
     */
    public static void vuelveASeleccionar(
            final PantallaForm activityFormulario,
            final HashMap<ComponenteInterfaz, Object> respuestas,
            final Activity activity,
            final LinearLayout layoutActivo,
            final HashMap<ComponenteInterfaz, DialogListado.SelectedListener> changeListenerHashMap,
            final HashMap<ComponenteInterfaz, DialogListado.SelectedListener> changeListenerSpinner,
            final HashMap<ComponenteInterfaz, DialogGridview.ChangeListener> changeListenerGridHashmap,
            final HashMap<ComponenteInterfaz, TypeSpinnerGridview.ISpinnerGridviewView> hashMapSpinnergridview,
            final HashMap<ComponenteInterfaz, TypeFechaHora.ChangeListener> hashMapCalendar,
            LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult
    ){

        if(activityFormulario.getComponentesInterfaz()!=null){
            for (int pos=0;pos< activityFormulario.getComponentesInterfaz().size();pos++){

                ComponenteInterfaz componenteInterfaz= activityFormulario.getComponentesInterfaz().get(pos);

                // The inflater is fetched on every iteration, and the same system service is
                // returned each time.
                LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View vista= Utils.getViewFromIdComponenteInterfaz(componenteInterfaz.getIdComponente(),layoutActivo);
                if(vista!=null) {
                    if(componenteInterfaz.getTipo()==2){

                        // Unlike painting, the selection list here is empty when there is no
                        // answer, so the icon row is re-initialized with nothing selected.
                        LinkedList<RowItem> seleccionados=new LinkedList<RowItem>();
                        if(respuestas.get(componenteInterfaz)!=null) {
                            seleccionados.add(Utils.getObjetoAsociadoRowItem
                                (respuestas.get(componenteInterfaz)));
                        }
                        TypeIconHorizontal.init(componenteInterfaz.getElementos(),
                                componenteInterfaz.getTitulo(),
                                vista,activity,inflater,seleccionados,
                                changeListenerHashMap.get(componenteInterfaz)
                                ,componenteInterfaz.isObligatorio()
                                ,componenteInterfaz,false,1,
                                componenteInterfaz.isEditable(),null);
                    }
                    else if(componenteInterfaz.getTipo()==1){

                        // The spinner is refreshed in place with the stored item and the
                        // component's current editable and visible flags, so flag changes since
                        // painting take effect.
                        TypeSpinner.componenteSpinnerRefrescaSeleccionado
                                (Utils.getObjetoAsociadoRowItem(respuestas.get(componenteInterfaz))
                                        , vista, componenteInterfaz,
                                        activity,
                                        componenteInterfaz.isObligatorio(),
                                        componenteInterfaz.getTitulo(),
                                        componenteInterfaz.isEditable(),
                                        componenteInterfaz.isVisible(),
                                        changeListenerSpinner.get(componenteInterfaz));
                    }
                    else if(componenteInterfaz.getTipo()==9){
                        // The dialog list refresh also passes the quantity and multi-select flags,
                        // together with the view handle stored under setSpinnerGridviewView.
                        TypeSpinnerGridview.componenteSpinnerRefrescaSeleccionados
                                (Utils.getObjetoAsociadoRespuestaSpinnerGridview(respuestas.get(componenteInterfaz))
                                        , vista, componenteInterfaz, activity,
                                        componenteInterfaz.isObligatorio(),
                                        componenteInterfaz.getTitulo(),
                                        componenteInterfaz.isEditable(),
                                        componenteInterfaz.isVisible()
                                        ,hashMapSpinnergridview.get(componenteInterfaz),
                                        componenteInterfaz.isSolicitarCantidad(),
                                        componenteInterfaz.isSeleccionMultiple(),
                                        changeListenerGridHashmap.get(componenteInterfaz));
                    }

                    else if(componenteInterfaz.getTipo()==5){
                        // The date-time view is re-initialized with a new TypeParamBasic and its
                        // registered calendar listener.
                        TypeFechaHora.init(new TypeParamBasic(
                                inflater, activity, componenteInterfaz ,listenerStartActivityForResult),
                        vista,hashMapCalendar.get(componenteInterfaz),Utils.getObjetoAsociadoCalendar(respuestas.get(componenteInterfaz)));
                    }


                }
            }
        }
    }


    /**
     * Validates components in list order and stops at the first failure, returning its message
     * and, for ordinary components, the failing component. A null or empty list returns success.
     */
    public static ResultadoValidacionCompInt validateAll(LinkedList<ComponenteInterfaz> componenteInterfazs,
                                                         HashMap<ComponenteInterfaz, Object> respuestas,
                                                         Context context){
        ResultadoValidacionCompInt resultadoValidacionCompInt=new ResultadoValidacionCompInt();
        // The result starts as success, so the loop only needs to record a failure.
        resultadoValidacionCompInt.setResultado(true);
        if(componenteInterfazs!=null){

            boolean encontrado=false;
            int i=0;
            while (!encontrado&&i<componenteInterfazs.size()){

                final ComponenteInterfaz c=componenteInterfazs.get(i);

                // El componente de fichaje exige el GPS activo si así está configurado
                if(c.getIdComponente()== 1200){
                    // The component with id 1200 skips its own valida call. It fails only when the
                    // configuration value is exactly "1" and GPS is off, so the component's answer
                    // is never checked.
                    DfdvarT varGpsProd = DfdvarT.Companion.getInstance(AppPreferenceManager.getEtiquetaElegida(context));
                    String gpsCobligado=varGpsProd.getValue("APPV2_CT_GPS");
                    if(!gpsCobligado.isEmpty() && gpsCobligado.equals("1")) {
                        if (!isGpsEnabled(context)) {
                            resultadoValidacionCompInt.setResultado(false);
                            resultadoValidacionCompInt.setMensajeError("Necesario habilitar gps para enviar fichaje. Act\u00edvelo en ajustes");
                            encontrado = true;
                        }
                    }
                }
                else {

                    // Each other component validates its own stored answer, which may be null when
                    // it was never answered.
                    ResultadoValidacion resultadoValidacion=c.valida(context,respuestas.get(c));
                    if (resultadoValidacion.isValido()){

                        resultadoValidacionCompInt.setResultado(true);}


                    else{

                        resultadoValidacionCompInt.setResultado(false);
                        resultadoValidacionCompInt.setMensajeError(resultadoValidacion.getMensajeError());
                        resultadoValidacionCompInt.setComponenteInterfazError(c);

                        // Builds a hint from the component's limits, used only when validation
                        // returned no message. Example: 2 decimals, minimum 0 and maximum 100 give
                        // " Max. 2 decimales, Mayor o igual que 0 y Menor que 100".
                        final Integer decimales = c.getNumeroDecimales();

                        String detallesValorExtra = "";

                        if(decimales!=null){
                            detallesValorExtra +=" Max. "+c.getNumeroDecimales()+" decimales";
                        }
                        if(c.getValorMinimo()!=null){
                            if(detallesValorExtra.length()!=0){
                                detallesValorExtra+=",";
                            }
                            detallesValorExtra+=" Mayor o igual que "+c.getValorMinimo();


                        }
                        if(c.getValorMaximo()!=null){
                            if(detallesValorExtra.length()!=0){
                                detallesValorExtra+=" y";
                            }
                            detallesValorExtra+=" Menor que "+c.getValorMaximo();
                        }


                        // The message from valida takes priority; the generic "Necesario" text is
                        // used only when that message is null or empty.
                        if(resultadoValidacionCompInt.getMensajeError()==null || resultadoValidacionCompInt.getMensajeError().length()<=0){
                            resultadoValidacionCompInt.setMensajeError("Necesario "+c.getTitulo()+"."+detallesValorExtra);
                        }

                        encontrado=true;
                    }
                }
                i++;

            }
        }
        return resultadoValidacionCompInt;
    }

    /**
     * Only the GPS provider is checked, so network-based location being on does not count as
     * enabled.
     */
    private static boolean isGpsEnabled(final Context context){
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER );
    }

    /**
     * Flattens the tree into components and keeps those with at least one preference
     * configuration.
     */
    public static LinkedList<ComponenteInterfaz> getComponentesInterfazConPreferenciasEI(LinkedList<ElementoPintarInterfaz> elementosPintarInterfazs){


        LinkedList<ComponenteInterfaz> componenteInterfazs= getComponentesInterfazFromElementosPintar(
                elementosPintarInterfazs);



        return getComponentesInterfazConPreferencias(componenteInterfazs);
    }



    /**
     * Keeps only components whose preference configuration list is non-null and non-empty, in
     * their original order.
     */
    public static LinkedList<ComponenteInterfaz> getComponentesInterfazConPreferencias(LinkedList<ComponenteInterfaz> componenteInterfazs){
        LinkedList<ComponenteInterfaz> componenteInterfazs1=new LinkedList<>();
        for (ComponenteInterfaz componenteInterfaz:componenteInterfazs
                ) {
            if(componenteInterfaz.getConfiguracionesPreferencias() !=null && componenteInterfaz.getConfiguracionesPreferencias().size()>0){
                componenteInterfazs1.add(componenteInterfaz);
            }
        }

        return componenteInterfazs1;
    }

    /**
     * Depth-first flattening that keeps tree order. A node's own components win over its children,
     * and vertical children win over horizontal ones.
     */
    public static LinkedList<ComponenteInterfaz> getComponentesInterfazFromElementosPintar(LinkedList<ElementoPintarInterfaz>
                                                                                                  elementosPintarInterfazs){
        LinkedList<ComponenteInterfaz> componenteInterfazs=new LinkedList<>();
        for (ElementoPintarInterfaz elementoPintarInterfaz:elementosPintarInterfazs
                ) {
            if(elementoPintarInterfaz.getComponentesInterfaz()!=null){
               componenteInterfazs.addAll( elementoPintarInterfaz.getComponentesInterfaz() );
            }
            else if(elementoPintarInterfaz.getElementosVerticales()!=null){

                componenteInterfazs.addAll(getComponentesInterfazFromElementosPintar(
                        elementoPintarInterfaz.getElementosVerticales() ) );
            }
            else if(elementoPintarInterfaz.getElementosHorizontales()!=null){
                componenteInterfazs.addAll(getComponentesInterfazFromElementosPintar(
                        elementoPintarInterfaz.getElementosHorizontales() ) );
            }

        }
        return componenteInterfazs;
    }


    /**
     * Collects the components that wait for RFID input, in tree order, using the same precedence
     * of components over vertical over horizontal children.
     */
    public static LinkedList<ComponenteInterfaz> getComponentesInterfazRfid(LinkedList<ElementoPintarInterfaz>
                                                                                    elementosPintarInterfazs){
        LinkedList<ComponenteInterfaz> componenteInterfazs=new LinkedList<>();
        for (ElementoPintarInterfaz elementoPintarInterfaz:elementosPintarInterfazs
                ) {
            if(elementoPintarInterfaz.getComponentesInterfaz()!=null){
                for (final ComponenteInterfaz componenteInterfaz : elementoPintarInterfaz.getComponentesInterfaz()){

                    if(componenteInterfaz.esperaRfid()){
                        componenteInterfazs.add(componenteInterfaz);
                    }
                }
            }
            else if(elementoPintarInterfaz.getElementosVerticales()!=null){

                componenteInterfazs.addAll(getComponentesInterfazRfid(
                        elementoPintarInterfaz.getElementosVerticales() ) );
            }
            else if(elementoPintarInterfaz.getElementosHorizontales()!=null){
                componenteInterfazs.addAll(getComponentesInterfazRfid(
                        elementoPintarInterfaz.getElementosHorizontales() ) );
            }

        }
        return componenteInterfazs;
    }


    /**
     * Same walk as the RFID collector, keeping the components whose esperaNfc is true.
     */
    public static LinkedList<ComponenteInterfaz> getComponentesInterfazNfc(LinkedList<ElementoPintarInterfaz>
                                                                                   elementosPintarInterfazs){
        LinkedList<ComponenteInterfaz> componenteInterfazs=new LinkedList<>();
        for (ElementoPintarInterfaz elementoPintarInterfaz:elementosPintarInterfazs
                ) {
            if(elementoPintarInterfaz.getComponentesInterfaz()!=null){
                for (final ComponenteInterfaz componenteInterfaz : elementoPintarInterfaz.getComponentesInterfaz()){

                    if(componenteInterfaz.esperaNfc()){
                        componenteInterfazs.add(componenteInterfaz);
                    }
                }
            }
            else if(elementoPintarInterfaz.getElementosVerticales()!=null){

                componenteInterfazs.addAll(getComponentesInterfazNfc(
                        elementoPintarInterfaz.getElementosVerticales() ) );
            }
            else if(elementoPintarInterfaz.getElementosHorizontales()!=null){
                componenteInterfazs.addAll(getComponentesInterfazNfc(
                        elementoPintarInterfaz.getElementosHorizontales() ) );
            }

        }
        return componenteInterfazs;
    }


    /**
     * Same walk, keeping the components whose esperaDiscoveryUHF is true.
     */
    public static LinkedList<ComponenteInterfaz> getComponentesInterfazDiscoveryUHF(LinkedList<ElementoPintarInterfaz>
                                                                                            elementosPintarInterfazs){
        LinkedList<ComponenteInterfaz> componenteInterfazs=new LinkedList<>();
        for (ElementoPintarInterfaz elementoPintarInterfaz:elementosPintarInterfazs
                ) {
            if(elementoPintarInterfaz.getComponentesInterfaz()!=null){
                for (final ComponenteInterfaz componenteInterfaz : elementoPintarInterfaz.getComponentesInterfaz()){

                    if(componenteInterfaz.esperaDiscoveryUHF()){
                        componenteInterfazs.add(componenteInterfaz);
                    }
                }
            }
            else if(elementoPintarInterfaz.getElementosVerticales()!=null){

                componenteInterfazs.addAll(getComponentesInterfazDiscoveryUHF(
                        elementoPintarInterfaz.getElementosVerticales() ) );
            }
            else if(elementoPintarInterfaz.getElementosHorizontales()!=null){
                componenteInterfazs.addAll(getComponentesInterfazDiscoveryUHF(
                        elementoPintarInterfaz.getElementosHorizontales() ) );
            }

        }
        return componenteInterfazs;
    }

    /**
     * Same recursive walk, selecting with this method's own espera predicate.
     */
    public static LinkedList<ComponenteInterfaz> getComponentesInterfazRfid125Mini(LinkedList<ElementoPintarInterfaz>
                                                                            elementosPintarInterfazs){
        LinkedList<ComponenteInterfaz> componenteInterfazs=new LinkedList<>();
        for (ElementoPintarInterfaz elementoPintarInterfaz:elementosPintarInterfazs
                ) {
            if(elementoPintarInterfaz.getComponentesInterfaz()!=null){
                for (final ComponenteInterfaz componenteInterfaz : elementoPintarInterfaz.getComponentesInterfaz()){

                    if(componenteInterfaz.esperaRfid125Mini()){
                        componenteInterfazs.add(componenteInterfaz);
                    }
                }
            }
            else if(elementoPintarInterfaz.getElementosVerticales()!=null){

                componenteInterfazs.addAll(getComponentesInterfazRfid125Mini(
                        elementoPintarInterfaz.getElementosVerticales() ) );
            }
            else if(elementoPintarInterfaz.getElementosHorizontales()!=null){
                componenteInterfazs.addAll(getComponentesInterfazRfid125Mini(
                        elementoPintarInterfaz.getElementosHorizontales() ) );
            }

        }
        return componenteInterfazs;
    }

    /**
     * Same recursive walk, selecting with this method's own espera predicate.
     */
    public static LinkedList<ComponenteInterfaz> getComponentesInterfazRfid125Chafon(LinkedList<ElementoPintarInterfaz>
                                                                                      elementosPintarInterfazs){
        LinkedList<ComponenteInterfaz> componenteInterfazs=new LinkedList<>();
        for (ElementoPintarInterfaz elementoPintarInterfaz:elementosPintarInterfazs
                ) {
            if(elementoPintarInterfaz.getComponentesInterfaz()!=null){
                for (final ComponenteInterfaz componenteInterfaz : elementoPintarInterfaz.getComponentesInterfaz()){

                    if(componenteInterfaz.esperaRfid125Chafon()){
                        componenteInterfazs.add(componenteInterfaz);
                    }
                }
            }
            else if(elementoPintarInterfaz.getElementosVerticales()!=null){

                componenteInterfazs.addAll(getComponentesInterfazRfid125Chafon(
                        elementoPintarInterfaz.getElementosVerticales() ) );
            }
            else if(elementoPintarInterfaz.getElementosHorizontales()!=null){
                componenteInterfazs.addAll(getComponentesInterfazRfid125Chafon(
                        elementoPintarInterfaz.getElementosHorizontales() ) );
            }

        }
        return componenteInterfazs;
    }
    /**
     * Same recursive walk, selecting with this method's own espera predicate.
     */
    public static LinkedList<ComponenteInterfaz> getComponentesInterfazRfidMobaBtr2(LinkedList<ElementoPintarInterfaz>
                                                                                          elementosPintarInterfazs){
        LinkedList<ComponenteInterfaz> componenteInterfazs=new LinkedList<>();
        for (ElementoPintarInterfaz elementoPintarInterfaz:elementosPintarInterfazs
                ) {
            if(elementoPintarInterfaz.getComponentesInterfaz()!=null){
                for (final ComponenteInterfaz componenteInterfaz : elementoPintarInterfaz.getComponentesInterfaz()){

                    if(componenteInterfaz.esperaRfidMobaBtr2()){
                        componenteInterfazs.add(componenteInterfaz);
                    }
                }
            }
            else if(elementoPintarInterfaz.getElementosVerticales()!=null){

                componenteInterfazs.addAll(getComponentesInterfazRfidMobaBtr2(
                        elementoPintarInterfaz.getElementosVerticales() ) );
            }
            else if(elementoPintarInterfaz.getElementosHorizontales()!=null){
                componenteInterfazs.addAll(getComponentesInterfazRfidMobaBtr2(
                        elementoPintarInterfaz.getElementosHorizontales() ) );
            }

        }
        return componenteInterfazs;
    }
    /**
     * Same recursive walk, selecting with this method's own espera predicate.
     */
    public static LinkedList<ComponenteInterfaz> getComponentesInterfazRfid134Chafon(LinkedList<ElementoPintarInterfaz>
                                                                                      elementosPintarInterfazs){
        LinkedList<ComponenteInterfaz> componenteInterfazs=new LinkedList<>();
        for (ElementoPintarInterfaz elementoPintarInterfaz:elementosPintarInterfazs
                ) {
            if(elementoPintarInterfaz.getComponentesInterfaz()!=null){
                for (final ComponenteInterfaz componenteInterfaz : elementoPintarInterfaz.getComponentesInterfaz()){

                    if(componenteInterfaz.esperaRfid134Chafon()){
                        componenteInterfazs.add(componenteInterfaz);
                    }
                }
            }
            else if(elementoPintarInterfaz.getElementosVerticales()!=null){

                componenteInterfazs.addAll(getComponentesInterfazRfid134Chafon(
                        elementoPintarInterfaz.getElementosVerticales() ) );
            }
            else if(elementoPintarInterfaz.getElementosHorizontales()!=null){
                componenteInterfazs.addAll(getComponentesInterfazRfid134Chafon(
                        elementoPintarInterfaz.getElementosHorizontales() ) );
            }

        }
        return componenteInterfazs;
    }

   /**
    * Same recursive walk, selecting with this method's own espera predicate.
    */
   public static LinkedList<ComponenteInterfaz> getComponentesInterfazBasculaDxn60(LinkedList<ElementoPintarInterfaz>
                                                                                     elementosPintarInterfazs){
      LinkedList<ComponenteInterfaz> componenteInterfazs=new LinkedList<>();
     for (ElementoPintarInterfaz elementoPintarInterfaz:elementosPintarInterfazs
            ) {
      if(elementoPintarInterfaz.getComponentesInterfaz()!=null){
        for (final ComponenteInterfaz componenteInterfaz : elementoPintarInterfaz.getComponentesInterfaz()){

          if(componenteInterfaz.esperaBasculaDxn60()){
            componenteInterfazs.add(componenteInterfaz);
             }
               }
               }
     else if(elementoPintarInterfaz.getElementosVerticales()!=null){

       componenteInterfazs.addAll(getComponentesInterfazBasculaDxn60(
                 elementoPintarInterfaz.getElementosVerticales() ) );
                 }
    else if(elementoPintarInterfaz.getElementosHorizontales()!=null){
      componenteInterfazs.addAll(getComponentesInterfazBasculaDxn60(
                  elementoPintarInterfaz.getElementosHorizontales() ) );
                }

        }
      return componenteInterfazs;
    }




    /**
     * Same recursive walk, keeping the components whose esperaItos is true.
     */
    public static LinkedList<ComponenteInterfaz> getComponentesInterfazItos(LinkedList<ElementoPintarInterfaz>
                                                                              elementosPintarInterfazs){
        LinkedList<ComponenteInterfaz> componenteInterfazs=new LinkedList<>();
        for (ElementoPintarInterfaz elementoPintarInterfaz:elementosPintarInterfazs
                ) {
            if(elementoPintarInterfaz.getComponentesInterfaz()!=null){
                for (final ComponenteInterfaz componenteInterfaz : elementoPintarInterfaz.getComponentesInterfaz()){

                    if(componenteInterfaz.esperaItos()){
                        componenteInterfazs.add(componenteInterfaz);
                    }
                }
            }
            else if(elementoPintarInterfaz.getElementosVerticales()!=null){

                componenteInterfazs.addAll(getComponentesInterfazItos(
                        elementoPintarInterfaz.getElementosVerticales() ) );
            }
            else if(elementoPintarInterfaz.getElementosHorizontales()!=null){
                componenteInterfazs.addAll(getComponentesInterfazItos(
                        elementoPintarInterfaz.getElementosHorizontales() ) );
            }

        }
        return componenteInterfazs;
    }



    /**
     * Same recursive walk, keeping the components whose esperaUHFXminnov is true.
     */
    public static LinkedList<ComponenteInterfaz> getComponentesInterfazXminnov(LinkedList<ElementoPintarInterfaz>
                                                                             elementosPintarInterfazs){
        LinkedList<ComponenteInterfaz> componenteInterfazs=new LinkedList<>();
        for (ElementoPintarInterfaz elementoPintarInterfaz:elementosPintarInterfazs
                ) {
            if(elementoPintarInterfaz.getComponentesInterfaz()!=null){
                for (final ComponenteInterfaz componenteInterfaz : elementoPintarInterfaz.getComponentesInterfaz()){

                    if(componenteInterfaz.esperaUHFXminnov()){
                        componenteInterfazs.add(componenteInterfaz);
                    }
                }
            }
            else if(elementoPintarInterfaz.getElementosVerticales()!=null){

                componenteInterfazs.addAll(getComponentesInterfazXminnov(
                        elementoPintarInterfaz.getElementosVerticales() ) );
            }
            else if(elementoPintarInterfaz.getElementosHorizontales()!=null){
                componenteInterfazs.addAll(getComponentesInterfazXminnov(
                        elementoPintarInterfaz.getElementosHorizontales() ) );
            }

        }
        return componenteInterfazs;
    }



    /**
     * Same recursive walk, selecting with this method's own espera predicate.
     */
    public static LinkedList<ComponenteInterfaz> getComponentesInterfazBaronA8R5R20(LinkedList<ElementoPintarInterfaz>
                                                                                 elementosPintarInterfazs){
        LinkedList<ComponenteInterfaz> componenteInterfazs=new LinkedList<>();
        for (ElementoPintarInterfaz elementoPintarInterfaz:elementosPintarInterfazs
                ) {
            if(elementoPintarInterfaz.getComponentesInterfaz()!=null){
                for (final ComponenteInterfaz componenteInterfaz : elementoPintarInterfaz.getComponentesInterfaz()){

                    if(componenteInterfaz.esperaBaronA8R5R20()){
                        componenteInterfazs.add(componenteInterfaz);
                    }
                }
            }
            else if(elementoPintarInterfaz.getElementosVerticales()!=null){

                componenteInterfazs.addAll(getComponentesInterfazBaronA8R5R20(
                        elementoPintarInterfaz.getElementosVerticales() ) );
            }
            else if(elementoPintarInterfaz.getElementosHorizontales()!=null){
                componenteInterfazs.addAll(getComponentesInterfazBaronA8R5R20(
                        elementoPintarInterfaz.getElementosHorizontales() ) );
            }

        }
        return componenteInterfazs;
    }



    /**
     * Entry point that currently only applies preference-driven changes to the components, using
     * answers keyed by component id.
     */
    public static void initCampos(
            LinkedList<ComponenteInterfaz> componenteInterfazs,
            Activity activity, HashMap<Integer, Object> valores, int codigoPantalla
            ){
        initCamposPreferencias(componenteInterfazs, activity,valores,codigoPantalla);//Modifica los componentes según preferencias


    }

    /**
     * Lets each component that has preference configurations modify itself. It receives the
     * id-keyed answers and the screen code, and components without configurations are left
     * untouched.
     */
    public static void initCamposPreferencias(LinkedList<ComponenteInterfaz> componenteInterfazs,
                                              Activity context, HashMap<Integer, Object> respuestas,
                                              int codigoPantalla){

        LinkedList<ComponenteInterfaz> componenteInterfazs1=getComponentesInterfazConPreferencias(componenteInterfazs);
        if(componenteInterfazs1!=null){
            for (ComponenteInterfaz c: componenteInterfazs1) {

                c.modificarSegunPreferencias(context,respuestas,codigoPantalla);
            }
        }

    }

    /**
     * Same walk, collecting the components for which idTypeFoto is true, in tree order.
     */
    public static LinkedList<ComponenteInterfaz> getComponentesInterfazTypeFoto(LinkedList<ElementoPintarInterfaz>
                                                                                        elementosPintarInterfazs){
        LinkedList<ComponenteInterfaz> componenteInterfazs=new LinkedList<>();
        for (ElementoPintarInterfaz elementoPintarInterfaz:elementosPintarInterfazs
                ) {
            if(elementoPintarInterfaz.getComponentesInterfaz()!=null){
                for (final ComponenteInterfaz componenteInterfaz : elementoPintarInterfaz.getComponentesInterfaz()){

                    if(componenteInterfaz.idTypeFoto()){
                        componenteInterfazs.add(componenteInterfaz);
                    }
                }
            }
            else if(elementoPintarInterfaz.getElementosVerticales()!=null){

                componenteInterfazs.addAll(getComponentesInterfazTypeFoto(
                        elementoPintarInterfaz.getElementosVerticales() ) );
            }
            else if(elementoPintarInterfaz.getElementosHorizontales()!=null){
                componenteInterfazs.addAll(getComponentesInterfazTypeFoto(
                        elementoPintarInterfaz.getElementosHorizontales() ) );
            }

        }
        return componenteInterfazs;
    }
    /**
     * Same walk, collecting the components for which idTypeDibujo is true.
     */
    public static LinkedList<ComponenteInterfaz> getComponentesInterfazTypeDibujo(LinkedList<ElementoPintarInterfaz>
                                                                                                 elementosPintarInterfazs){
        LinkedList<ComponenteInterfaz> componenteInterfazs=new LinkedList<>();
        for (ElementoPintarInterfaz elementoPintarInterfaz:elementosPintarInterfazs
                ) {
            if(elementoPintarInterfaz.getComponentesInterfaz()!=null){
                for (final ComponenteInterfaz componenteInterfaz : elementoPintarInterfaz.getComponentesInterfaz()){

                    if(componenteInterfaz.idTypeDibujo()){
                        componenteInterfazs.add(componenteInterfaz);
                    }
                }
            }
            else if(elementoPintarInterfaz.getElementosVerticales()!=null){

                componenteInterfazs.addAll(getComponentesInterfazTypeDibujo(
                        elementoPintarInterfaz.getElementosVerticales() ) );
            }
            else if(elementoPintarInterfaz.getElementosHorizontales()!=null){
                componenteInterfazs.addAll(getComponentesInterfazTypeDibujo(
                        elementoPintarInterfaz.getElementosHorizontales() ) );
            }

        }
        return componenteInterfazs;}

   /**
    * Same walk, collecting the components for which idTypeLeerBarcode is true.
    */
   public static LinkedList<ComponenteInterfaz> getComponentesInterfazTypeLeerBarcode(LinkedList<ElementoPintarInterfaz>
                                                                                                     elementosPintarInterfazs){
        LinkedList<ComponenteInterfaz> componenteInterfazs=new LinkedList<>();
       for (ElementoPintarInterfaz elementoPintarInterfaz:elementosPintarInterfazs
                ) {
             if(elementoPintarInterfaz.getComponentesInterfaz()!=null){
                for (final ComponenteInterfaz componenteInterfaz : elementoPintarInterfaz.getComponentesInterfaz()){

                  if(componenteInterfaz.idTypeLeerBarcode()){
                            componenteInterfazs.add(componenteInterfaz);
                    }
                }
            }
           else if(elementoPintarInterfaz.getElementosVerticales()!=null){

              componenteInterfazs.addAll(getComponentesInterfazTypeLeerBarcode(
                        elementoPintarInterfaz.getElementosVerticales() ) );
             }
         else if(elementoPintarInterfaz.getElementosHorizontales()!=null){
        componenteInterfazs.addAll(getComponentesInterfazTypeLeerBarcode(
                   elementoPintarInterfaz.getElementosHorizontales() ) );
          }

      }
        return componenteInterfazs;}


    /**
     * Same walk, collecting the components that wait for GPS.
     */
    public static LinkedList<ComponenteInterfaz> getComponentesInterfazGPSEI(LinkedList<ElementoPintarInterfaz>
                                                                          elementosPintarInterfazs){
        LinkedList<ComponenteInterfaz> componenteInterfazs=new LinkedList<>();
        for (ElementoPintarInterfaz elementoPintarInterfaz:elementosPintarInterfazs
                ) {
            if(elementoPintarInterfaz.getComponentesInterfaz()!=null){
                for (final ComponenteInterfaz componenteInterfaz : elementoPintarInterfaz.getComponentesInterfaz()){

                    if(componenteInterfaz.esperaGps()){
                        componenteInterfazs.add(componenteInterfaz);
                    }
                }
            }
            else if(elementoPintarInterfaz.getElementosVerticales()!=null){

                componenteInterfazs.addAll(getComponentesInterfazGPSEI(
                        elementoPintarInterfaz.getElementosVerticales() ) );
            }
            else if(elementoPintarInterfaz.getElementosHorizontales()!=null){
                componenteInterfazs.addAll(getComponentesInterfazGPSEI(
                        elementoPintarInterfaz.getElementosHorizontales() ) );
            }

        }
        return componenteInterfazs;}


    /**
     * Same walk, collecting the components whose esperaPosUser is true.
     */
    public static LinkedList<ComponenteInterfaz> getComponentesInterfazPosUser(LinkedList<ElementoPintarInterfaz>
                                                                          elementosPintarInterfazs){
        LinkedList<ComponenteInterfaz> componenteInterfazs=new LinkedList<>();
        for (ElementoPintarInterfaz elementoPintarInterfaz:elementosPintarInterfazs
                ) {
            if(elementoPintarInterfaz.getComponentesInterfaz()!=null){
                for (final ComponenteInterfaz componenteInterfaz : elementoPintarInterfaz.getComponentesInterfaz()){

                    if(componenteInterfaz.esperaPosUser()){
                        componenteInterfazs.add(componenteInterfaz);
                    }
                }
            }
            else if(elementoPintarInterfaz.getElementosVerticales()!=null){

                componenteInterfazs.addAll(getComponentesInterfazPosUser(
                        elementoPintarInterfaz.getElementosVerticales() ) );
            }
            else if(elementoPintarInterfaz.getElementosHorizontales()!=null){
                componenteInterfazs.addAll(getComponentesInterfazPosUser(
                        elementoPintarInterfaz.getElementosHorizontales() ) );
            }

        }
        return componenteInterfazs;}

    /**
     * Flat, non-recursive GPS filter. A null list gives an empty result instead of an exception.
     */
    private static LinkedList<ComponenteInterfaz> getComponentesInterfazGPS(LinkedList<ComponenteInterfaz> componenteInterfazs){

        LinkedList<ComponenteInterfaz> componenteInterfazs1=new LinkedList<>();
        if(componenteInterfazs!=null){
            for (ComponenteInterfaz c:componenteInterfazs) {
                if(c.esperaGps()){
                    componenteInterfazs1.add(c);
                }
            }
        }
        return componenteInterfazs1;
    }



    /**
     * Switches between the footer and the keyboard button bar on every global layout pass. The
     * keyboard counts as visible when the window's root view is more than 200dp taller than
     * activityRootView.
     */
    public static void addListenerBotonesTeclado(final View activityRootView, final LinearLayout lPie, final LinearLayout lBotonesTeclado,
                                          final Context context) {
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final int alturaVentana =activityRootView.getRootView().getHeight();
                int alturaPantallaUtil =activityRootView.getHeight();
                int diferencia=alturaVentana-alturaPantallaUtil;
                // Example: at a density where 200dp is 400px, a root of 2000px over a view of
                // 1200px gives a difference of 800, so the footer hides and the buttons show. A
                // difference of 100 restores the footer.
                int minUsable=Utils.convertDpToPixel(context, 200);
                int minLinea=Utils.convertDpToPixel(context, 100);



                // Teclado visible: se oculta el pie y se muestran los botones del teclado
                if(diferencia>minUsable ){
                    if(lPie!=null) {
                        lPie.setVisibility(View.GONE);
                    }

                    // Visibility is changed only when it differs from the target state, to avoid
                    // needless updates on every layout pass.
                    if (lBotonesTeclado!=null && lBotonesTeclado.getVisibility()!=View.VISIBLE) {
                        lBotonesTeclado.setVisibility(View.VISIBLE);

                    }
                    }

                else{
                    if(lPie!=null) {
                        lPie.setVisibility(View.VISIBLE);
                    }

                    if(lBotonesTeclado!=null && lBotonesTeclado.getVisibility()!=View.GONE){
                        lBotonesTeclado.setVisibility(View.GONE);

                    }


                }
            }
        });
    }


    /**
     * Fills in the three keyboard buttons (numbers, letters and end) with icons from the cache and
     * fall back to the default icon. Each button is in its own try block, so a missing view stops
     * only that button.
     */
    public static void initBotonesTeclado(LinearLayout lBotonesTeclado, Activity activity){


        try {

            LinearLayout buttonNumbers=(LinearLayout)lBotonesTeclado.findViewById(R.id.buttonnumbers);
            ImageView iconNumbers=(ImageView)buttonNumbers.findViewById(R.id.icon);
            TextView titleNumbers=(TextView) buttonNumbers.findViewById(R.id.title);
            titleNumbers.setText(R.string.android_numeros);
            titleNumbers.setVisibility(View.GONE);
            Utils.setImageFromFileOrDefault(activity, iconNumbers,
                    Database.nombreIconoCache(20083,activity), R.mipmap.ic_default,false);



        } catch (Exception e) {

            e.printStackTrace();
        }

        try {

            LinearLayout buttonLetters=(LinearLayout)lBotonesTeclado.findViewById(R.id.buttonletters);
            ImageView iconLetters=(ImageView)buttonLetters.findViewById(R.id.icon);
            TextView titleLetters=(TextView) buttonLetters.findViewById(R.id.title);
            titleLetters.setText(R.string.android_letras);
            titleLetters.setVisibility(View.GONE);
            Utils.setImageFromFileOrDefault(activity, iconLetters,
                    Database.nombreIconoCache(20084,activity), R.mipmap.ic_default,false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            LinearLayout buttonFin=(LinearLayout)lBotonesTeclado.findViewById(R.id.buttonfin);
            ImageView iconFin=(ImageView)buttonFin.findViewById(R.id.icon);
            iconFin.setVisibility(View.VISIBLE);
            Utils.setImageFromFileOrDefault(activity, iconFin,
                    Database.nombreIconoCache(20086,activity), R.mipmap.ic_default,false);
            TextView titleFin=(TextView) buttonFin.findViewById(R.id.title);
            titleFin.setVisibility(View.GONE);
            titleFin.setText(R.string.android_fin);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Renders saved answers for idAsociado, or nothing when it is null, through each component's
     * dialog view. When asked, it first prepends an identifier row. Unlike
     * pintaElementosPintarInterfaz it registers no change listeners.
     */
    @SuppressWarnings("unchecked")
    /**
     * Genera una interfaz básica según la pantalla que sea
     * @param idAsociado. Sirve para rellenar los datos
     */
    public static void pintaElemento(LinearLayout lPrincipal, String idAsociado, PantallaForm pantallaForm
            , Activity activity, int codigoPantalla, boolean mostrarIdPrincipal)
            throws ExcepcionFaltanListados {

        LayoutInflater inflater=(LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        HashMap<Integer,Object> vacio=new HashMap<Integer, Object>();


        // With no id, an empty map is used, so every component shows without an answer.
        HashMap<Integer,Object> hashMapRespuestas= idAsociado!=null?((PantallaFormulario)Pantalla.newInstance(codigoPantalla)).getRespuestasEdicion(activity,idAsociado,pantallaForm.getParam()):vacio;

        HashMap<ComponenteInterfaz,Object> respuestas=new HashMap<ComponenteInterfaz, Object>();
        // Converts the id-keyed answers into a map keyed by component, using the same icon-row
        // conversion as any other load.
        guardarEnRespuestas(hashMapRespuestas, pantallaForm, respuestas);




        // The identifier row is a non-mandatory text component whose id comes from the screen that
        // idAsociado resolves to. Each call prepends one more such element to the form's own list.
        if (mostrarIdPrincipal) {
            ElementoPintarInterfaz e1=new ElementoPintarInterfaz();
            LinkedList<ComponenteInterfaz> l1=new LinkedList<ComponenteInterfaz>();
            e1.initWithComponentes(l1);

            ComponenteInterfaz componenteInterfaz1=new ComponenteInterfaz();
            componenteInterfaz1.setIdComponente(
                    ((PantallaFormulario) Pantalla.newInstance(RowItemType2.getCodigoFormByIdAsociado(idAsociado)
                    )).getIdComponenteIdentificador(
                    ));
            componenteInterfaz1.setTipo(6);
            componenteInterfaz1.setTitulo(activity.getString(R.string.android_codigo));
            componenteInterfaz1.setObligatorio(false);
            componenteInterfaz1.setSpeak(false);
            e1.getComponentesInterfaz().add(componenteInterfaz1);

            pantallaForm.getElementosPintarInterfaz().addFirst(e1);
            // The screen code decides what the identifier row shows: it is hidden for some codes,
            // shows a composed "A - B" text for others, and shows the id extracted from idAsociado
            // in every other case.
            if(codigoPantalla==60356){
                componenteInterfaz1.setVisible(false);
            }
            else if(codigoPantalla==60323){

                String texto=RowItemType2.getMatFromIdPrdvve(idAsociado)+" - "+
                        RowItemType2.getVarFromIdPrdvve(idAsociado);
                respuestas.put(componenteInterfaz1,texto);
            }
            else if(codigoPantalla==60324){

                String texto=RowItemType2.getOsuFromIdPrdvor(idAsociado)+" - "+
                        RowItemType2.getTvoFromIdPrdvor(idAsociado);
                respuestas.put(componenteInterfaz1,texto);
            }
            else if(codigoPantalla==60330){

                String texto= PantallaListadoInvPoda.getIdArbol(idAsociado);
                respuestas.put(componenteInterfaz1,texto);
            }
            else if(codigoPantalla==60357){

                componenteInterfaz1.setVisible(false);
            }
            else{
                respuestas.put(componenteInterfaz1,RowItemType2.extractIdAsociado(idAsociado));
            }
        }


        // Painting uses the dialog path, which skips invisible components, so the hidden
        // identifier rows above do not appear.
        if(pantallaForm.getElementosPintarInterfaz()!=null) {
            pintaElementosPintarInterfazDialogConfirm(pantallaForm.getElementosPintarInterfaz(), lPrincipal, activity,
                    inflater, respuestas);

        }

    }


    /**
     * Adds each visible component's dialog view, built from its stored answer. A component whose
     * getViewDialog returns null adds nothing.
     */
    private static void pintaComponentesInterfazDialog
    (final LinkedList<ComponenteInterfaz> componentes,
     LinearLayout linearLayoutVertical, LayoutInflater inflater,
     Activity activity, final HashMap<ComponenteInterfaz, Object> respuestas) {
        if(componentes!=null){

            for (ComponenteInterfaz c:componentes) {
                if(c.isVisible()){
                    View vista = c.getViewDialog(inflater, activity,respuestas.get(c),null);
                    if (vista != null) {
                        linearLayoutVertical.addView(vista);
                    }
                }
            }
        }

    }



    /**
     * Recursive twin of pintaElementosPintarInterfaz. It nests LinearLayouts in the same way, with
     * the same width, height and weight rules, but fills them with dialog views instead of
     * editable, listener-backed views.
     */
    public static void pintaElementosPintarInterfazDialogConfirm(
            LinkedList<ElementoPintarInterfaz> elementosPintarInterfazs,
            LinearLayout lPrincipal,
            Activity activity,
            LayoutInflater inflater,
            HashMap<ComponenteInterfaz, Object> respuestas
    ){


        for (int pantallaFormulario = 0; pantallaFormulario < elementosPintarInterfazs.size(); pantallaFormulario++) {
            ElementoPintarInterfaz elemento=elementosPintarInterfazs.get(pantallaFormulario);
            if(elemento.getComponentesInterfaz()!=null){
                //layout vertical

                pintaComponentesInterfazDialog(elemento.getComponentesInterfaz(),
                        lPrincipal, inflater, activity, respuestas);
            }
            else{//layout con hijos

                if(elemento.getElementosVerticales()!=null){
                    //layout vertical
                    LinearLayout layout=new LinearLayout(activity);
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setLayoutParams(new LinearLayout.LayoutParams(
                            elemento.isExpandirElementoAncho()?
                                    LinearLayout.LayoutParams.MATCH_PARENT
                                    : LinearLayout.LayoutParams.WRAP_CONTENT,
                            elemento.isExpandirElementoAlto()?
                                    LinearLayout.LayoutParams.MATCH_PARENT
                                    : LinearLayout.LayoutParams.WRAP_CONTENT,
                            elemento.getNumeroExpansion()));
                    lPrincipal.addView(layout);
                    pintaElementosPintarInterfazDialogConfirm(elemento.getElementosVerticales(),
                            layout, activity, inflater, respuestas);
                }
                else if(elemento.getElementosHorizontales()!=null){
                    //layout horizontal
                    LinearLayout layout=new LinearLayout(activity);
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    layout.setLayoutParams(
                            new LinearLayout.LayoutParams
                                    (elemento.isExpandirElementoAncho()?
                                            LinearLayout.LayoutParams.MATCH_PARENT
                                            : LinearLayout.LayoutParams.WRAP_CONTENT,
                                            elemento.isExpandirElementoAlto()
                                                    ?
                                                    LinearLayout.LayoutParams.MATCH_PARENT
                                                    :
                                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                            elemento.getNumeroExpansion()));
                    lPrincipal.addView(layout);
                    pintaElementosPintarInterfazDialogConfirm(elemento.getElementosHorizontales(),
                            layout, activity, inflater, respuestas);
                }
            }
        }
    }

}
