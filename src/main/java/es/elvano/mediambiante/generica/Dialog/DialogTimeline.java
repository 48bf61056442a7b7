/*
 * Shows a full-screen dialog listing RowItemAmpliado1 rows that the user can filter by typing and
 * pick from, and reports the pick to a SelectedListener before closing. One of the init overloads
 * must run before the view is created, because onCreateView reads every field they set.
 * onCreateView uses those flags to show or hide the exit, deselect, filter and empty-state views.
 * It builds a CustomBaseAdapterTimeline whose filter follows the text field, and it can add a
 * panel of number, letter and done buttons. onActivityCreated then makes the window fill the
 * screen and can open the keyboard.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.Adapter.CustomBaseAdapterTimeline;
import es.elvano.mediambiante.generica.ClasesModel.RowItemAmpliado1;
import es.elvano.mediambiante.generica.PintarComponentes.ManagerPintar;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.LinkedList;
import java.util.List;

public class DialogTimeline extends DialogFragment {

    ListView mylist;
    List<RowItemAmpliado1> rowItems;
    SelectedListener selectedListener;
    /**
     * When true, tapping the filter field shows the button panel and switches input to numbers;
     * when false the panel stays hidden.
     */
    boolean filterNumberDefault;
    /**
     * True keeps the soft keyboard closed on open; false opens it, in numeric mode if
     * filterNumberDefault is also set.
     */
    boolean hideKeyboardIni=true;
    boolean mostrarFiltro=true;
    boolean mostrarSalirArribaDer=true;
    boolean mostrarSalirAbajoCentro=false;
    boolean elementosClicables=true;

    int typeInputText;
    EditText editFilter;
    /**
     * Current selection, handed to the adapter; when it is non-null the deselect option is shown.
     */
    RowItem seleccionado;
    LinearLayout lNoElementos;
    TextView tDeseleccionar;
    TextView tSalir;
    Button bSalirAbajoCenter;
    String titulo=null;

    /**
     * Full setup, including the display flags and an optional title; call before the dialog is
     * shown.
     */
    public void init(List<RowItemAmpliado1> rowItems, SelectedListener selectedListener, boolean filterNumberDefault,
                     boolean hideKeyboardIni, int typeInputText, RowItemAmpliado1 seleccionado,
                     boolean mostrarFiltro, boolean mostrarSalirArribaDer, boolean mostrarSalirAbajoCentro, boolean elementosClicables, String titulo) {
        this.rowItems = rowItems;
        this.selectedListener = selectedListener;
        this.filterNumberDefault = filterNumberDefault;
        this.hideKeyboardIni = hideKeyboardIni;
        this.typeInputText = typeInputText;
        this.seleccionado = seleccionado;
        this.mostrarFiltro=mostrarFiltro;
        this.mostrarSalirArribaDer=mostrarSalirArribaDer;
        this.mostrarSalirAbajoCentro=mostrarSalirAbajoCentro;
        this.elementosClicables=elementosClicables;
        this.titulo=titulo;
    }

    /**
     * Short setup that leaves the display flags at their field defaults: filter and top-right exit
     * shown, bottom exit hidden, rows clickable, no title.
     */
    public void init(List<RowItemAmpliado1> rowItems, SelectedListener selectedListener, boolean filterNumberDefault,
                     boolean hideKeyboardIni, int typeInputText, RowItemAmpliado1 seleccionado) {
        this.rowItems = rowItems;
        this.selectedListener = selectedListener;
        this.filterNumberDefault = filterNumberDefault;
        this.hideKeyboardIni = hideKeyboardIni;
        this.typeInputText = typeInputText;
        this.seleccionado = seleccionado;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_timeline, null, false);
        LinearLayout lbotonesTeclado=v.findViewById(R.id.lBotonesTeclado);
        mylist = (ListView) v.findViewById(R.id.list);

        tDeseleccionar=v.findViewById(R.id.tDeseleccionar);
        tDeseleccionar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deselecting reports a null item with dismiss=true, then closes the dialog.
                selectedListener.onSelected(null, true, false,null);
                Utils.ocultarTeclado(editFilter);
                dismiss();
            }
        });
        if(seleccionado != null){
            tDeseleccionar.setVisibility(View.VISIBLE);
        }else{
            tDeseleccionar.setVisibility(View.GONE);
        }

        tSalir=v.findViewById(R.id.tSalir);
        if(mostrarSalirArribaDer){
            tSalir.setVisibility(View.VISIBLE);
        }else{
            tSalir.setVisibility(View.GONE);
        }
        tSalir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.ocultarTeclado(editFilter);
                dismiss();
            }
        });
        bSalirAbajoCenter=v.findViewById(R.id.bSalirAbajoCenter);
        if(mostrarSalirAbajoCentro){
            bSalirAbajoCenter.setVisibility(View.VISIBLE);
        }else{
            bSalirAbajoCenter.setVisibility(View.GONE);
        }
        // Delegates to tSalir's listener so both exits hide the keyboard and dismiss the same way.
        bSalirAbajoCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tSalir.performClick();
            }
        });

        lNoElementos=v.findViewById(R.id.lNoElementos);
        // The empty-state view shows when rowItems is null or has no elements.
        if(rowItems!=null && rowItems.size()>0){
            lNoElementos.setVisibility(View.GONE);
        }else{
            lNoElementos.setVisibility(View.VISIBLE);
        }


        editFilter = v.findViewById(R.id.editFilter);
        if(mostrarFiltro){
            editFilter.setVisibility(View.VISIBLE);
        }else{
            editFilter.setVisibility(View.GONE);
        }

        final CustomBaseAdapterTimeline adapter = new CustomBaseAdapterTimeline(getActivity(), this.rowItems,
                this.seleccionado,this.elementosClicables);

        mylist.setAdapter(adapter);
        if(elementosClicables){
            mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row is read from the adapter rather than from rowItems.
                    RowItemAmpliado1 ro = (RowItemAmpliado1) adapter.getItem(position);
                    // A row with no associated string is reported as null, the same as the
                    // deselect action.
                    if(ro.getObjetoAsociadoString()!=null) {
                        selectedListener.onSelected(ro, true, false, null);
                    }else{
                        selectedListener.onSelected(null, true, false,null);
                    }
                    Utils.ocultarTeclado(editFilter);
                    dismiss();
                }

            });
        }else{
            // With non-clickable rows, a transparent selector stops taps from highlighting rows.
            mylist.setSelector(android.R.color.transparent);
        }

        editFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0){}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,final int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before,final int count) {
                System.out.println("Text ["+s+"]");
                // Every edit re-runs the adapter filter with the whole current text, not just the
                // changed characters.
                adapter.getFilter().filter(s.toString());
            }
        });

        if(filterNumberDefault){
            LinearLayout buttonnumbers = (LinearLayout)lbotonesTeclado.findViewById(R.id.buttonnumbers);
            LinearLayout buttonletters = (LinearLayout)lbotonesTeclado.findViewById(R.id.buttonletters);
            LinearLayout buttonfin = (LinearLayout)lbotonesTeclado.findViewById(R.id.buttonfin);
            // Tapping the filter shows the panel and forces numeric input, whatever mode was
            // active before.
            editFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lbotonesTeclado.setVisibility(View.VISIBLE);
                    lbotonesTeclado.setVisibility(View.VISIBLE);
                    buttonnumbers.setVisibility(View.VISIBLE);
                    buttonletters.setVisibility(View.VISIBLE);
                    editFilter.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            });
            buttonnumbers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.mostrarTeclado(editFilter);
                    editFilter.setInputType(InputType.TYPE_CLASS_NUMBER);
                    buttonnumbers.setVisibility(View.VISIBLE);
                    buttonletters.setVisibility(View.VISIBLE);
                }
            });
            // With the keyboard wanted at start, this simulates the numbers button so the keyboard
            // opens in numeric mode.
            if(!hideKeyboardIni) {
                buttonnumbers.performClick();
            }

            // The panel is styled and then hidden after the simulated click, so it stays hidden
            // until the filter is tapped, even if the keyboard is already up.
            ManagerPintar.initBotonesTeclado (lbotonesTeclado, getActivity ());
            lbotonesTeclado.setVisibility(View.GONE);
            buttonletters.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.mostrarTeclado(editFilter);
                    editFilter.setInputType(InputType.TYPE_CLASS_TEXT);
                    buttonnumbers.setVisibility(View.VISIBLE);
                    buttonletters.setVisibility(View.VISIBLE);
                }
            });
            // Done only closes the keyboard; the panel stays visible.
            buttonfin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.ocultarTeclado(editFilter);
                }
            });
        }else{
            lbotonesTeclado.setVisibility(View.GONE);
        }

        if(hideKeyboardIni) {
            Utils.ocultarTeclado(editFilter);
        }
        mylist.setDivider(null);
        mylist.setDividerHeight(0);

        //Ponemos el título
        if(this.titulo!=null && (this.titulo==null || this.titulo.length()>0)){
            getDialog().setTitle(this.titulo);
            ViewGroup.MarginLayoutParams vlp = ((ViewGroup.MarginLayoutParams) mylist.getLayoutParams());
            vlp.setMargins(0, Utils.convertDpToPixel(getActivity(), 10), 0, 0);
        }else{
            // Asks the dialog window to drop its title area when there is no title.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        return v;
    }

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);
        // Expands the dialog window to match the parent in both directions.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if(!hideKeyboardIni) {
            // Simulates a tap on the filter, which with filterNumberDefault shows the panel in
            // numeric mode, then asks the window to show the soft keyboard.
            editFilter.performClick();
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

    }

    /**
     * Callbacks for the owner; this class only ever calls onSelected, always with dismiss=true,
     * keepOpen=false and a null previous selection.
     */
    public interface SelectedListener {
        public LinkedList<RowItemAmpliado1> getSelecteds();
        public void onSelected(RowItemAmpliado1 rowItemAmpliado1, boolean dismiss, boolean keepOpen, RowItemAmpliado1 selectedAnterior);
        public void onUnselected(RowItemAmpliado1 rowItemAmpliado1, boolean dismiss, boolean keepOpen);
    }

}
