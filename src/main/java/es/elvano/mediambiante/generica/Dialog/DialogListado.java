/*
 * Shows a full-screen dialog that lists items under a text filter, where one tap picks an item,
 * unpicks an already selected one or clears the selection. Every result goes to SelectedListener.
 * init must run before the dialog is shown, and onCreateView then builds the list, its adapter and
 * the optional keyboard strip from the stored values. The current selection is only read from the
 * list given to init; the dialog never changes that list. A recognition screen can be opened from
 * the dialog, and the "matricula" string it returns is put into the filter, which refilters the
 * list.
 */
package es.elvano.mediambiante.generica.Dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.Adapter.CustomBaseAdapter;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.PintarComponentes.ManagerPintar;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.UtilsVista;
import es.elvano.mediambiante.generica.core.AppContext;

import java.util.LinkedList;
import java.util.List;

public class DialogListado extends DialogFragment {

    /**
     * Request code used both to start the recognition screen and to match its answer in
     * onActivityResult.
     */
    public static final int GET_RECOCOCIMIENTO_MATRICULA = 4;
    private AppContext appContext;
    List<RowItem> rowItems;
    ListView mylist;
    CustomBaseAdapter adapter;
    EditText editFilter;
    SelectedListener selectedListener;
    boolean filterNumberDefault;
    int typeInputText;
    boolean hideKeyboardIni=true;
    /**
     * These flags are not set by init, so the values given here are the ones used.
     */
    boolean mostrarFiltro=true;
    boolean mostrarSalirArribaDer=true;
    boolean mostrarSalirAbajoCentro=false;
    boolean elementosClicables=true;
    boolean buscarReconocimientoMatricula = false;
    /**
     * A non-empty value sets the dialog title and pushes the list down; null or empty removes the
     * title bar.
     */
    String titulo=null;
    TextView tDeseleccionar,tSalir;
    Button bSalirAbajoCenter;
    ImageButton ibLimpiar;
    LinearLayout lNoElementos;
    /**
     * Decides whether Deselect is shown and whether tapping an item unselects it rather than
     * selecting it.
     */
    List<RowItem>seleccionados;
    boolean visibleSubtituloElementos;

    /**
     * onSelected with a null item stands for clearing the selection. Every call made from this
     * class passes true, false and null for the trailing arguments.
     */
    public interface SelectedListener {
        public void onSelected(RowItem item, boolean mostrarDeseleccionar, boolean deseleccionarYSalir,RowItem itemInicial);
        public void onUnselected(RowItem item, boolean mostrarDeseleccionar, boolean deseleccionarYSalir);
        public LinkedList<RowItem> getSelecteds();
    }

    /**
     * Only stores references. A null seleccionados is allowed and simply hides Deselect and makes
     * every tap a selection.
     */
    public void init(List<RowItem>rowItems,SelectedListener selectedListener,boolean filterNumberDefault,boolean hideKeyboardIni,int typeInputText,boolean visibleSubtituloElementos,List<RowItem>seleccionados,
    boolean buscarReconocimientoMatricula){
        this.rowItems=rowItems;
        this.selectedListener=selectedListener;
        this.filterNumberDefault=filterNumberDefault;
        this.hideKeyboardIni=hideKeyboardIni;
        this.typeInputText=typeInputText;
        this.seleccionados=seleccionados;
        this.buscarReconocimientoMatricula = buscarReconocimientoMatricula;
        this.visibleSubtituloElementos=visibleSubtituloElementos;
   }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.appContext = MyApp.getAppContext();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.dialog_fragment,null,false);
        final LinearLayout lbotonesTeclado=(LinearLayout)view.findViewById(R.id.lBotonesTeclado);
        mylist=((ListView)view.findViewById(R.id.list));
        ibLimpiar = (ImageButton) view.findViewById(R.id.ibLimpiar);
        tDeseleccionar = (TextView) view.findViewById(R.id.tDeseleccionar);
        // Deselect reports a null selection, hides the keyboard and closes the dialog.
        tDeseleccionar.setOnClickListener(v -> {
            selectedListener.onSelected(null, true, false,null);
            Utils.ocultarTeclado(editFilter);
            dismiss();
        });
        if (seleccionados != null && seleccionados.size() > 0) tDeseleccionar.setVisibility(View.VISIBLE);
        else tDeseleccionar.setVisibility(View.GONE);
        tSalir = (TextView) view.findViewById(R.id.tSalir);
        if (mostrarSalirArribaDer) tSalir.setVisibility(View.VISIBLE);
        else tSalir.setVisibility(View.GONE);

        tSalir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.ocultarTeclado(editFilter);
                dismiss();
            }
        });

        bSalirAbajoCenter = (Button) view.findViewById(R.id.bSalirAbajoCenter);
        if (mostrarSalirAbajoCentro) bSalirAbajoCenter.setVisibility(View.VISIBLE);
        else bSalirAbajoCenter.setVisibility(View.GONE);

        // The bottom exit button forwards to tSalir, so both exits hide the keyboard and dismiss
        // the same way.
        bSalirAbajoCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tSalir.performClick();
            }
        });
        ImageButton bReconocimientoMatricula=(ImageButton) view.findViewById(R.id.bReconocimientoMatricula);
        // The callback starts the activity through the fragment's own startActivityForResult, so
        // the answer comes back to this fragment's onActivityResult rather than the activity's.
        bReconocimientoMatricula.setOnClickListener(arg0 -> LanzadorPantallas.pantallagetMatRecognition(getActivity(),GET_RECOCOCIMIENTO_MATRICULA,0,(intent, requestCode) -> startActivityForResult(intent, requestCode)));
        // The icon is loaded from the cached file when it is available, and ic_ok is used
        // otherwise.
        Utils.setImageFromFileOrDefault(getActivity(),bReconocimientoMatricula,Database.nombreIconoCache(20264,getActivity()),R.mipmap.ic_ok,false);
        if(buscarReconocimientoMatricula) bReconocimientoMatricula.setVisibility(View.VISIBLE);
        else bReconocimientoMatricula.setVisibility(View.GONE);


        lNoElementos=(LinearLayout)view.findViewById(R.id.lNoElementos);
        // A null or empty list shows the no-elements panel.
        if(rowItems!=null&&rowItems.size()>0){
            lNoElementos.setVisibility(View.GONE);
        }else{
            lNoElementos.setVisibility(View.VISIBLE);
        }
        editFilter =(EditText) view.findViewById(R.id.editFilter);
        if(mostrarFiltro) editFilter.setVisibility(View.VISIBLE);
        else editFilter.setVisibility(View.GONE);
        UtilsVista.inicializaBotonLimpiar( editFilter, ibLimpiar);

        // The adapter gets the caller's list and the selection directly, without copies.
        adapter =new CustomBaseAdapter(getActivity(),rowItems,seleccionados,visibleSubtituloElementos);
        mylist.setAdapter(adapter);

        // When items are not clickable, no listener is set and the selector is transparent, so
        // taps produce no highlight.
        if(elementosClicables) mylist.setOnItemClickListener((parent, v, position, id) -> {
            RowItem itemclicled= (RowItem) adapter.getItem(position);
            // An item whose associated string is null acts as a clear entry and reports a null
            // selection. Any other item is toggled against seleccionados.
            if(itemclicled.getObjetoAsociadoString()!=null){
                // Clicking an already selected item unselects it
                if(seleccionados!=null&&seleccionados.contains(itemclicled)){
                    selectedListener.onUnselected(itemclicled,true,false);
                }else{
                    selectedListener.onSelected(itemclicled, true, false,null);
                }
            }else{
                selectedListener.onSelected(null, true, false,null);
            }
            // Every tap, whatever it reported, hides the keyboard and closes the dialog.
            Utils.ocultarTeclado(editFilter);
            dismiss();
        });
        else mylist.setSelector(android.R.color.transparent );

        editFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println("Text [" + s + "]");
                // Refilters on every change through the adapter's filterPersonal, including
                // changes made by setText from the recognition result.
                adapter.getFilter().filterPersonal(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same keyboard-strip wiring as the grid dialog: tapping the filter shows the strip in
        // numeric mode, and the letters and numbers buttons switch the input type.
        if (filterNumberDefault) {
            final LinearLayout buttonnumbers=(LinearLayout)lbotonesTeclado.findViewById(R.id.buttonnumbers);
            final LinearLayout buttonletters=(LinearLayout)lbotonesTeclado.findViewById(R.id.buttonletters);
            final LinearLayout buttonfin=(LinearLayout)lbotonesTeclado.findViewById(R.id.buttonfin);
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
            // Runs before the strip is set up and hidden, so the keyboard can open in numeric mode
            // while the strip stays hidden until the filter is tapped.
            if(!hideKeyboardIni)buttonnumbers.performClick();
            ManagerPintar.initBotonesTeclado(lbotonesTeclado,getActivity());
            lbotonesTeclado.setVisibility(View.GONE);
            buttonletters.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.mostrarTeclado(editFilter);
                    editFilter.setInputType(InputType.TYPE_CLASS_TEXT  );
                    buttonnumbers.setVisibility(View.VISIBLE);
                    buttonletters.setVisibility(View.VISIBLE);
                }
            });
            buttonfin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides only the soft keyboard and leaves the strip visible.
                    Utils.ocultarTeclado(editFilter);
                }
            });
        } else {
            lbotonesTeclado.setVisibility(View.GONE);
        }
        if (hideKeyboardIni) Utils.ocultarTeclado(editFilter);

        // With a title set, the list is given a 10 dp top margin. Without one, the title bar is
        // removed, which has to happen before the dialog's content view is set.
        if (titulo != null && titulo.length() > 0) {
            getDialog().setTitle(titulo);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) mylist.getLayoutParams();
            p.setMargins(0, Utils.convertDpToPixel(getActivity(), 10), 0, 0);
        }else{
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the recognition request code is handled. A success with data writes the "matricula"
        // extra into the filter, which refilters the list, and missing data shows an error. A
        // cancellation does nothing.
        switch (requestCode) {
            case GET_RECOCOCIMIENTO_MATRICULA:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        if (data != null) {
                            int idAsociado = data.getIntExtra("idAsociado", 0);
                            String foundMatricula=data.getStringExtra("matricula");
                            editFilter.setText(foundMatricula);
                        } else {
                            Utils.showError(getActivity(), "Error al obtener la matricula");
                        }

                        break;
                    case Activity.RESULT_CANCELED:
                        break;
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stretches the dialog to full screen once super has attached the view.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Clicking the filter applies the numeric strip setup when filterNumberDefault is set, and
        // the soft input mode then asks for the keyboard to show.
        if(!hideKeyboardIni){
            editFilter.performClick();
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

}
