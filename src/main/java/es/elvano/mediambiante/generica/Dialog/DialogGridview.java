/*
 * Shows a full-screen dialog with a filterable grid of items from which the user picks one or
 * several, and reports the choice back through ChangeListener. init has to run before the dialog
 * is shown, because onCreateView reads the list, flags and earlier selection that init stores. The
 * selection lives in seleccionados, whose map links each picked item to its extra values. The grid
 * adapter reports each change through an inner listener, which updates that map and hands it back
 * to the adapter. Accept sends the map to the caller and Deselect sends null, while exit and
 * cancel close the dialog without calling back.
 */
package es.elvano.mediambiante.generica.Dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.Adapter.AdapterDialogGridViewActivity;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaSpinnerGridview;
import es.elvano.mediambiante.generica.ClasesModel.RowItemExtras;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamDialogGridView;
import es.elvano.mediambiante.generica.ComponentView.TypeEditText;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ManagerPintar;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class DialogGridview extends DialogFragment {
    /**
     * Handed to the adapter through ParamDialogGridView.setSolicitarCantidad; this class does not
     * read it itself.
     */
    boolean solicitarCantidad;
    List<RowItem> rowItems;
    GridView gv;
    EditText editFilter;
    ChangeListener selectedListener;
    /**
     * When true, the custom keyboard strip is wired up and tapping the filter switches it to
     * numeric input; when false the strip is simply hidden.
     */
    boolean filterNumberDefault;
    int typeInputText;
    /**
     * Defaults to true; when false, onActivityCreated clicks the filter and asks the window to
     * show the soft keyboard.
     */
    boolean hideKeyboardIni=true;
    /**
     * Shared with the adapter and edited in place; it stays null until init passes one in or the
     * first change creates it lazily.
     */
    RespuestaSpinnerGridview seleccionados=null;
    /**
     * When false, Accept and Cancel are hidden, and a pick with a positive quantity confirms the
     * dialog at once.
     */
    boolean seleccionMultiple;
    AdapterDialogGridViewActivity adapter=null;
    ComponenteInterfaz componenteInterfaz;
    TextView tDeseleccionar, tSalir;
    LinearLayout lNoElementos;
    ImageView iNoElementos;
    TextView tNoElementos;
    boolean textoObjetoAsociadoAbajo=true;
    /**
     * onChange receives either the current selection or null for a deselection; getSelecteds is
     * never called by this class.
     */
    public interface ChangeListener {
        public void onChange(RespuestaSpinnerGridview selection);
        public RespuestaSpinnerGridview getSelecteds();
    }
    /**
     * Only stores references and copies nothing. The passed-in selection object is the one later
     * edited, so if it already holds a map, picks are written into the caller's map.
     */
    public void init(List<RowItem>rowItems,ChangeListener selectedListener,boolean filterNumberDefault,boolean hideKeyboardIni,RespuestaSpinnerGridview seleccionados, boolean solicitarCantidad,int typeInputText,boolean seleccionMultiple,boolean textoObjetoAsociadoAbajo,ComponenteInterfaz componenteInterfaz){
        this.rowItems=rowItems;
        this.selectedListener=selectedListener;
        this.filterNumberDefault=filterNumberDefault;
        this.hideKeyboardIni=hideKeyboardIni;
        this.seleccionMultiple=seleccionMultiple;
        this.seleccionados=seleccionados;
        this.solicitarCantidad = solicitarCantidad;
        this.typeInputText = typeInputText;
        this.textoObjetoAsociadoAbajo=textoObjetoAsociadoAbajo;
        this.componenteInterfaz=componenteInterfaz;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.dialog_fragment_gridview,null,false);
        final LinearLayout lbotonesTeclado=(LinearLayout)view.findViewById(R.id.lBotonesTeclado);
        gv=((GridView)view.findViewById(R.id.gridView1));
        tDeseleccionar = (TextView) view.findViewById(R.id.tDeseleccionar);
        tDeseleccionar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Indicamos que es deseleccion
                getDialog().dismiss();
                selectedListener.onChange(null);
            }
        });

        tSalir = (TextView) view.findViewById(R.id.tSalir);
        tSalir.setOnClickListener(v -> {
            getDialog().dismiss();
        });
        lNoElementos=(LinearLayout)view.findViewById(R.id.lNoElementos);
        iNoElementos=(ImageView)view.findViewById(R.id.iNoElementos);
        tNoElementos=(TextView)view.findViewById(R.id.tNoElementos);
        // A null or empty list shows the no-elements panel with the localized text, and the icon
        // inside it is hidden.
        if(rowItems!=null&&rowItems.size()>0){
            lNoElementos.setVisibility(View.GONE);
        }else{
            lNoElementos.setVisibility(View.VISIBLE);
            iNoElementos.setVisibility(View.GONE);
            tNoElementos.setText(getString(R.string.android_no_elementos));
            Utils.setImageFromFileOrDefault(getActivity(),iNoElementos,"",R.mipmap.ic_default,false);
        }
        editFilter =(EditText) view.findViewById(R.id.editFilter);
        final Button bAceptar = (Button)view.findViewById(R.id.bAceptar);
        // Sends seleccionados as it stands, which is still null if init got null and nothing was
        // picked.
        bAceptar.setOnClickListener(v -> {
            getDialog().dismiss();
            selectedListener.onChange(seleccionados);
        });
        final View bCancelar = (Button)view.findViewById(R.id.bCancelar);
        bCancelar.setOnClickListener(v -> getDialog().dismiss());
        // In single-selection mode no confirm buttons are shown; confirmation comes from the inner
        // listener calling bAceptar.performClick, which works even though the button is GONE.
        if(!seleccionMultiple){
            bAceptar.setVisibility(View.GONE);
            bCancelar.setVisibility(View.GONE);
        }else{
            bAceptar.setVisibility(View.VISIBLE);
            bCancelar.setVisibility(View.VISIBLE);
        }

        ParamDialogGridView listado=new ParamDialogGridView();
        // Copying into a fresh LinkedList turns a null rowItems into an empty list, and the
        // adapter never receives the caller's list object.
        LinkedList<RowItem>list=new LinkedList<RowItem>();
        if(rowItems!=null) {
            list.addAll(rowItems);
        }

        listado.setItems(list);
        listado.setSeleccionMultiple(seleccionMultiple);
        listado.setSolicitarCantidad(solicitarCantidad);
        listado.setComponenteInterfaz(componenteInterfaz);
        listado.setTextoObjetoAsociadoAbajo(textoObjetoAsociadoAbajo);
        // The adapter calls this listener. It creates the selection lazily in each method, so the
        // map exists before it is read or written.
        AdapterDialogGridViewActivity.ChangeListener changeListener= new AdapterDialogGridViewActivity.ChangeListener() {
            @Override
            public void onChange(RowItem item, LinkedList<RowItemExtras> params, AdapterDialogGridViewActivity adapter) {
                if(seleccionados==null){
                    seleccionados=new RespuestaSpinnerGridview();
                }
                if(seleccionados.seleccionados==null){
                    seleccionados.seleccionados=new HashMap<>();
                }
                // The map only ever holds items with a positive quantity. For example, a quantity
                // of 3 stores the item with its params, while 0 removes it, so setting an item
                // back to zero unselects it.
                int cantidad=AdapterDialogGridViewActivity.getCantidad(params);
                if(cantidad>0){
                    seleccionados.seleccionados.put(item,params);
                }else{
                    seleccionados.seleccionados.remove(item);
                }
                // The adapter gets the updated map and redraws, so every cell reflects the new
                // quantities.
                adapter.setNuevasRespuestas(seleccionados);
                adapter.notifyDataSetChanged();
                // With single selection, choosing an item confirms it right away
                if(cantidad>0 && !seleccionMultiple){
                    bAceptar.performClick();
                }
            }

            @Override
            public void onClick(RowItem item, AdapterDialogGridViewActivity adapter) {

            }

            // Clears every earlier pick and then reuses onChange. The result is a map holding only
            // this item when its quantity is positive, or an empty map otherwise. In single mode a
            // positive quantity also accepts the dialog.
            @Override
            public void seleccionaSoloEste(RowItem item, LinkedList<RowItemExtras> values, AdapterDialogGridViewActivity adapter) {
                if(seleccionados==null){
                    seleccionados=new RespuestaSpinnerGridview();
                }
                if(seleccionados.seleccionados==null){
                    seleccionados.seleccionados=new HashMap<>();
                }
                seleccionados.seleccionados.clear();
                onChange(item, values, adapter);
            }

            // Returns null for items that are not selected; the lazy creation only ensures the
            // lookup itself never meets a null map.
            @Override
            public LinkedList<RowItemExtras> getValor(RowItem item) {
                if(seleccionados==null){
                    seleccionados=new RespuestaSpinnerGridview();
                }
                if(seleccionados.seleccionados==null){
                    seleccionados.seleccionados=new HashMap<>();
                }
                return seleccionados.seleccionados.get(item);
            }
        };
        // The adapter is stored both in the field and in a final local, because the TextWatcher
        // below can only capture the final one.
        final AdapterDialogGridViewActivity finalAdapter=adapter=new AdapterDialogGridViewActivity(((ActivityPadre) getActivity()),listado,changeListener,this.seleccionados,false);
        gv.setAdapter(adapter);


        editFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println("Text ["+s+"]");
                // Every keystroke refilters the grid with the whole current text, not just the
                // typed change.
                finalAdapter.getFilter().filter(s.toString());
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editFilter.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus handling is delegated to TypeEditText together with the input type, the
                // keyboard strip and the numeric-default flag.
                TypeEditText.focusChange(v, hasFocus, typeInputText, lbotonesTeclado, editFilter, filterNumberDefault);
            }
        });
        if(filterNumberDefault){
            final LinearLayout buttonnumbers=(LinearLayout)lbotonesTeclado.findViewById(R.id.buttonnumbers);
            final LinearLayout buttonletters=(LinearLayout)lbotonesTeclado.findViewById(R.id.buttonletters);
            final LinearLayout buttonfin=(LinearLayout)lbotonesTeclado.findViewById(R.id.buttonfin);
            // Tapping the filter brings up the keyboard strip with both mode buttons and forces
            // numeric input.
            editFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lbotonesTeclado.setVisibility(View.VISIBLE);
                    lbotonesTeclado.setVisibility(View.VISIBLE);
                    buttonnumbers.setVisibility(View.VISIBLE);
                    buttonletters.setVisibility(View.VISIBLE);
                    editFilter.setInputType(InputType.TYPE_CLASS_NUMBER );
                }
            });
            buttonnumbers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.mostrarTeclado(editFilter);
                    editFilter.setInputType(InputType.TYPE_CLASS_NUMBER );
                    buttonnumbers.setVisibility(View.VISIBLE);
                    buttonletters.setVisibility(View.VISIBLE);
                }
            });
            // This runs before the strip is set up and hidden, so an initially visible keyboard
            // opens in numeric mode while the strip itself stays hidden until the filter is
            // tapped.
            if(!hideKeyboardIni)buttonnumbers.performClick();
            ManagerPintar.initBotonesTeclado(lbotonesTeclado,getActivity());
            lbotonesTeclado.setVisibility(View.GONE);
            // The letters button switches the filter to plain text input, and the numbers button
            // switches it back.
            buttonletters.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.mostrarTeclado(editFilter);
                    editFilter.setInputType(InputType.TYPE_CLASS_TEXT  );
                    buttonnumbers.setVisibility(View.VISIBLE);
                    buttonletters.setVisibility(View.VISIBLE);
                }
            });
            // Only the soft keyboard is hidden; the strip keeps its visibility.
            buttonfin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.ocultarTeclado(editFilter);
                }
            });
        }else{
            lbotonesTeclado.setVisibility(View.GONE);
        }
        if(hideKeyboardIni){
            Utils.ocultarTeclado(editFilter);
        }
        // The title bar has to be removed here, before DialogFragment sets the dialog's content
        // view, because requestFeature fails once content exists. The null checks cover the
        // fragment being used without a dialog.
        if(getDialog()!=null&&getDialog().getWindow()!=null)getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point super has attached the view to the dialog, so the window can be stretched
        // to fill the screen.
        if(getDialog()!=null&&getDialog().getWindow()!=null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Clicking the filter opens the strip in numeric mode when filterNumberDefault is set, and
        // the soft input mode then asks for the keyboard to be shown.
        if(!hideKeyboardIni){
            editFilter.performClick();
            if(getDialog()!=null&&getDialog().getWindow()!=null)getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }
}
