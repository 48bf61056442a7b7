/*
 * Backs a grid of selectable row items, painting each row's title, icon, count and selected
 * background from a map of previous answers, and filtering rows by title. A tap is routed by the
 * ParamDialogGridView settings: it is only reported, or it toggles or single-selects the row, or
 * it opens a quantity dialog, or it opens a list dialog whose entries each carry a quantity and
 * answers to extra input components. Those dialogs build their input views through
 * pintaComponentes and collect the answers in a string map keyed by component id. They hand
 * results back through the caller's ChangeListener, which owns the selection state. Each dialog's
 * positive button listener is replaced after show(), so a failed check keeps the dialog open.
 */
package es.elvano.mediambiante.generica.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.Utils.Utils;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.CheckboxItem;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaCheckbox;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaSpinnerGridview;
import es.elvano.mediambiante.generica.ClasesModel.RowItemExtras;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.TypeParamBasic;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamDialogGridView;
import es.elvano.mediambiante.generica.ComponentView.ComunesComponentView;
import es.elvano.mediambiante.generica.ComponentView.TypeCheckbox;
import es.elvano.mediambiante.generica.ComponentView.TypeEditText;
import es.elvano.mediambiante.generica.ComponentView.TypeSpinner;
import es.elvano.mediambiante.generica.ComponentView.TypeSpinnerGridview;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Dialog.DialogGridview;
import es.elvano.mediambiante.generica.Dialog.DialogListado;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.core.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Adapter for the grid. getView binds rows from filteredData, the nested ItemFilter replaces that
 * list, and the dialog methods below are public so callers can open them directly.
 */
public class AdapterDialogGridViewActivity extends BaseAdapter implements Filterable {
    ActivityPadre context;
    ParamDialogGridView p;
    private LayoutInflater mInflater;
    /**
     * Full item list from the parameters. The filter always searches this list and never the
     * filtered one, so a search can both narrow and widen.
     */
    private List<RowItem> originalData = null;
    /**
     * List currently shown. It starts as the same list object as originalData and is replaced by
     * each filter result.
     */
    private List<RowItem> filteredData = null;
    ChangeListener changeListener;
    RespuestaSpinnerGridview respuestasPrevias;
    public boolean bVideoIsBeingTouched = false;
    final Handler mHandler = new Handler();
    private ItemFilter mFilter = new ItemFilter();
    /**
     * Previous answers keyed by row item, which getView reads to paint each row's count and
     * selection. The constructor and setNuevasRespuestas both fall back to an empty map, so it is
     * not null after either runs.
     */
    Map<RowItem, LinkedList<RowItemExtras>> extras = null;
    /**
     * When true, row icons use the full-image loader instead of the loader with a default
     * placeholder.
     */
    boolean imageFull = false;
    /**
     * Layout of the row last highlighted in single-selection mode, so the next single selection
     * can clear its background first. It holds a recycled view, not an item, so it may belong to a
     * row that now shows a different item.
     */
    LinearLayout ultimoSeleccionadoSimple = null;
    /**
     * Adapter of the most recently opened list dialog. That dialog's nested quantity callbacks
     * refresh the list through this field.
     */
    ListadoAdapter adapterListado;
    LinearLayout lBotonesTeclado;
    final AppContext appContext;
    /**
     * Callbacks through which the caller owns selection state. getValor reads a row's current
     * extras, onChange stores new extras for a row, seleccionaSoloEste stores a single selection,
     * and onClick is used when the grid only reports taps.
     */
    public interface ChangeListener
    {
        LinkedList<RowItemExtras> getValor(RowItem o);
        void onChange(RowItem elementoPulsado, LinkedList<RowItemExtras> params, AdapterDialogGridViewActivity adapter);
        void seleccionaSoloEste(RowItem elementoPulsado, LinkedList<RowItemExtras> params, AdapterDialogGridViewActivity adapter);
        void onClick(RowItem object, AdapterDialogGridViewActivity adapter);
    }
    /**
     * Result of one quantity dialog. onChange carries the single entry built on OK, and
     * onClickEliminar is reachable only when the dialog was opened as eliminable.
     */
    public interface ChangeListenerDialogCantidad
    {

        void onChange(RowItem elementoPulsado, RowItemExtras params, AdapterDialogGridViewActivity adapter);
        void onClickEliminar(RowItem elementoPulsado, AdapterDialogGridViewActivity adapter);

    }

    /**
     * Takes the starting answers from respuestasPrevias.seleccionados when present, otherwise an
     * empty map, so getView can look up any row without a null check.
     */
    public AdapterDialogGridViewActivity(ActivityPadre context, ParamDialogGridView params, ChangeListener changeListener,RespuestaSpinnerGridview respuestasPrevias,boolean imageFull) {
        this.context = context;
        this.p = params;
        this.respuestasPrevias = respuestasPrevias;
        if(respuestasPrevias != null && respuestasPrevias.seleccionados!=null)
            extras = respuestasPrevias.seleccionados;

        if(extras==null)
            extras = new HashMap<>();

        this.changeListener = changeListener;

        // Both lists start as the very list returned by getItems.
        this.originalData = params.getItems();
        this.filteredData = params.getItems();
        this.imageFull = imageFull;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        appContext = MyApp.getAppContext();
    }

    /**
     * Replaces the answers used for painting. It does not call notifyDataSetChanged, so rows
     * already on screen keep their old look until the caller refreshes the grid.
     */
    public void setNuevasRespuestas(RespuestaSpinnerGridview nuevasRespuestas)
    {
        respuestasPrevias = nuevasRespuestas;
        extras = null;
        if(respuestasPrevias != null && respuestasPrevias.seleccionados!=null)
            extras = respuestasPrevias.seleccionados;

        if(extras==null)
            extras = new HashMap<>();
    }

    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Case-insensitive substring filter on titles. Android runs performFiltering on a worker
     * thread and publishResults on the UI thread, so only publishResults assigns filteredData.
     */
    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Lowercases the query once. An empty query matches every title, because any string
            // contains the empty string. For example, "ca" keeps "Cable" and "Arca".
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final List<RowItem> list = originalData;

            int count = list.size();
            // Capacity is sized to the full list because every item may match.
            final ArrayList<RowItem> nlist = new ArrayList<RowItem>(count);

            RowItem filterableString;

            for (int i = 0; i < count; i++) {

                filterableString = list.get(i);
                if (filterableString.getTitle().toLowerCase().contains(filterString)) {
                    nlist.add(filterableString);
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps in the matching items and asks the grid to redraw from them.
            filteredData = (ArrayList<RowItem>) results.values;
            notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        return filteredData.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the first index of the item within the filtered list. When the list holds no
        // repeated items, this equals position.
        return filteredData.indexOf(getItem(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflates and caches the child views only for a new row; recycled rows find them through
        // the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_custom_adapter_dialog_gridview, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.cantidad = (TextView) convertView.findViewById(R.id.cantidad);

            holder.linearGeneral = (LinearLayout) convertView.findViewById(R.id.linearGeneral);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final RowItem rowItem = (RowItem) getItem(position);

        holder.title.setText(rowItem.getTitle());

        // When the grid is not clickable, the row layout is disabled and loses its background.
        if(!p.isClicables())
        {
            holder.linearGeneral.setClickable(false);
            holder.linearGeneral.setFocusable(false);
            holder.linearGeneral.setEnabled(false);
            holder.linearGeneral.setBackgroundResource(0);
        }

        // Appends the associated object's text on a second line under the title.
        if(p.isTextoObjetoAsociadoAbajo())
        {
            holder.title.setText(holder.title.getText()+"\n"+rowItem.getObjetoAsociadoString());
        }

        boolean isTitle;

        // isTitle tells the icon initialiser whether the row shows text. A null or empty title
        // also hides the TextView.
        if (rowItem.getTitle() != null && rowItem.getTitle().length()>0) {
            isTitle = true;
            holder.title.setVisibility(View.VISIBLE);

        } else {
            isTitle = false;
            holder.title.setVisibility(View.GONE);
        }

        ComunesComponentView.initImageGridViewAndIconhorizontal(holder.icon, context, isTitle);

        // Looks up the row's previous answers with the row item as key. A missing entry is painted
        // as an empty list, which means count 0 and unselected.
        LinkedList<RowItemExtras> aux = extras.get(rowItem);

        if(aux==null)
            aux = new LinkedList<>();

        pintaElemento(holder,aux,rowItem);

        // PDF files get a fixed PDF icon. Any other file is loaded either as a full image or with
        // a default placeholder, depending on imageFull.
        if (rowItem.tieneIcono()) {
            holder.icon.setVisibility(View.VISIBLE);

            if(Utils.isPdf(context,rowItem.getIconFileName()))
                holder.icon.setImageResource(R.mipmap.pdf);
            else if(imageFull)
                es.elvano.mediambiante.generica.Utils.Utils.setFullImageFromFilePath(context, holder.icon, rowItem.getIconFileName());
            else
                es.elvano.mediambiante.generica.Utils.Utils.setImageFromFileOrDefault(context, holder.icon, rowItem.getIconFileName(), R.mipmap.ic_default, false);
        } else {
            holder.icon.setVisibility(View.GONE);
        }

        // A long press only shows the full title in a toast. Returning true consumes the event, so
        // the press does not also fire the click listener.
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                Toast.makeText(context, rowItem.getTitle(), Toast.LENGTH_SHORT)
                        .show();

                return true;
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // In listen-only mode the tap is forwarded and nothing is selected or painted
                // here.
                if(p.isNoSeleccionarSoloEscuchaClick())
                    changeListener.onClick(rowItem, AdapterDialogGridViewActivity.this);
                else
                {
                    // With no ComponenteInterfaz, none of the branches below run and the tap is
                    // ignored.
                    ComponenteInterfaz componenteInterfaz = p.getComponenteInterfaz();

                    if(componenteInterfaz!= null)
                    {
                        // Asks the interface component which extra inputs this row's associated
                        // object needs. The answer, together with isSolicitarCantidad, picks one
                        // of three paths below.
                        LinkedList<ComponenteInterfaz> componentesSolicitar = componenteInterfaz.getComponentesSolicitarDialogGridView(rowItem.getObjetoAsociadoString(),context);

                        // First path: no quantity and no extra inputs, so the tap itself is the
                        // answer.
                        if(!p.isSolicitarCantidad() && (componentesSolicitar==null || componentesSolicitar.size() <= 0))
                        {
                            // Multiple selection toggles based on the caller's current value. For
                            // example, if getValor returns extras totalling 2, a single entry of 0
                            // is sent and the row is cleared. A null list or a total of 0 sends a
                            // single entry of 1 and highlights the row.
                            if(p.isSeleccionMultiple())
                            {
                                LinkedList<RowItemExtras> rowItemExtras = changeListener.getValor(rowItem);
                                int cantidad = getCantidad(rowItemExtras);
                                if (rowItemExtras == null || cantidad<1)
                                {
                                    LinkedList<RowItemExtras> newRowItemExtras = new LinkedList<>();
                                    newRowItemExtras.add(new RowItemExtras(1, ""));

                                    changeListener.onChange(rowItem, newRowItemExtras, AdapterDialogGridViewActivity.this);
                                    seleccionaElemento(holder.linearGeneral,holder.linearGeneral);
                                }
                                else
                                {
                                    LinkedList<RowItemExtras> newRowItemExtras = new LinkedList<>();
                                    newRowItemExtras.add(new RowItemExtras(0, ""));

                                    changeListener.onChange(rowItem, newRowItemExtras, AdapterDialogGridViewActivity.this);
                                    deseleccionaElemento(holder.linearGeneral,holder.linearGeneral);
                                }
                            }
                            else
                            {
                                // Single selection clears the previously highlighted layout, tells
                                // the caller to keep only this row with count 1, and remembers
                                // this layout for the next tap.
                                if(ultimoSeleccionadoSimple!=null)
                                    deseleccionaElemento(ultimoSeleccionadoSimple,ultimoSeleccionadoSimple);

                                LinkedList<RowItemExtras> newRowItemExtras = new LinkedList<>();
                                newRowItemExtras.add(new RowItemExtras(1, ""));

                                changeListener.seleccionaSoloEste(rowItem, newRowItemExtras, AdapterDialogGridViewActivity.this);
                                seleccionaElemento(holder.linearGeneral,holder.linearGeneral);

                                // Must be set after highlighting, so the next single tap clears
                                // this row.
                                ultimoSeleccionadoSimple = holder.linearGeneral;
                            }
                        }
                        else if(componentesSolicitar!=null && componentesSolicitar.size() > 0)
                        {
                            dialogListado(rowItem,p.isSolicitarCantidad(),componentesSolicitar,changeListener.getValor(rowItem), new ChangeListener() {
                                @Override
                                public void onChange(RowItem elementoPulsado, LinkedList<RowItemExtras> params, AdapterDialogGridViewActivity adapter) {
                                    changeListener.onChange(elementoPulsado,params,adapter);
                                    pintaElemento(holder,params,elementoPulsado);
                                }

                                @Override
                                public void seleccionaSoloEste(RowItem elementoPulsado, LinkedList<RowItemExtras> params, AdapterDialogGridViewActivity adapter) {
                                    changeListener.seleccionaSoloEste(elementoPulsado,params,adapter);
                                }

                                @Override
                                public LinkedList<RowItemExtras> getValor(RowItem o) {
                                    return changeListener.getValor(o);
                                }

                                @Override
                                public void onClick(RowItem object, AdapterDialogGridViewActivity adapter) {
                                    changeListener.onClick(object, adapter);
                                }
                            });
                        }
                        else
                        {
                            LinkedList<RowItemExtras> rowItemExtras = changeListener.getValor(rowItem);
                            RowItemExtras rowItemExtrasSeleccionado =  new RowItemExtras();

                            if(rowItemExtras!=null && rowItemExtras.size() > 0)
                                rowItemExtrasSeleccionado = rowItemExtras.get(0);

                            dialogCantidad(rowItem, p.isSolicitarCantidad(), componentesSolicitar, rowItemExtrasSeleccionado, new ChangeListenerDialogCantidad() {
                                @Override
                                public void onChange(RowItem elementoPulsado, RowItemExtras params, AdapterDialogGridViewActivity adapter) {
                                    // A null entry becomes an empty list, which pintaElemento
                                    // shows as unselected.
                                    LinkedList<RowItemExtras> nuevasParams = new LinkedList<>();
                                    if(params!=null)
                                        nuevasParams.add(params);

                                    changeListener.onChange(elementoPulsado,nuevasParams,adapter);
                                    pintaElemento(holder,nuevasParams,elementoPulsado);
                                }

                                @Override
                                public void onClickEliminar(RowItem elementoPulsado, AdapterDialogGridViewActivity adapter) {
                                    LinkedList<RowItemExtras> nuevasParams = new LinkedList<>();
                                    changeListener.onChange(elementoPulsado,nuevasParams,adapter);
                                    pintaElemento(holder,nuevasParams,elementoPulsado);
                                }
                            },false);
                        }
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Resets the count view first because holders are recycled, then highlights the row when the
     * summed count is positive. For example, entries of 2 and 3 give 5, which is shown as "5" only
     * when quantities are asked; with quantities off, the row is only highlighted. In
     * single-selection mode a highlighted row also becomes ultimoSeleccionadoSimple, so a row
     * restored from previous answers is cleared by the next tap.
     */
    private void pintaElemento(ViewHolder holder,LinkedList<RowItemExtras> params,RowItem elementoPulsado)
    {
        holder.cantidad.setText("");
        holder.cantidad.setVisibility(View.GONE);

        int cantidad = getCantidad(params);
        if(cantidad>0)
        {
            if(p.isSolicitarCantidad())
            {
                holder.cantidad.setText(""+cantidad);
                holder.cantidad.setVisibility(View.VISIBLE);

                seleccionaElemento(holder.linearGeneral,holder.linearGeneral);
            }
            else
            {
                seleccionaElemento(holder.linearGeneral,holder.linearGeneral);
            }

            if(!p.isSeleccionMultiple())
                ultimoSeleccionadoSimple = holder.linearGeneral;
        }
        else
        {
            deseleccionaElemento(holder.linearGeneral,holder.linearGeneral);
        }
    }

    /**
     * Sums the counts of all entries; a null or empty list gives 0. For example, entries of 1 and
     * 4 give 5. The same rule decides highlighting, toggling and the type 9 answer below.
     */
    public static int getCantidad(LinkedList<RowItemExtras> params)
    {
        int cantidad = 0;
        if (params != null && params.size() > 0)
        {
            for (RowItemExtras rowItemExtrasSet : params)
                cantidad+=rowItemExtrasSet.getCantidad();
        }
        return cantidad;
    }

    /**
     * Switches the row background to the selected drawable. The view argument only supplies the
     * Context.
     */
    private static void seleccionaElemento(LinearLayout holder,View view)
    {
        es.elvano.mediambiante.generica.Utils.Utils.setBackground(holder,view.getContext(),R.drawable.gridview_selector_selected);
    }

    /**
     * Restores the normal grid drawable.
     */
    private static void deseleccionaElemento(LinearLayout holder,View view)
    {
        es.elvano.mediambiante.generica.Utils.Utils.setBackground(holder,view.getContext(),R.drawable.gridview_selector);
    }

    /**
     * Cached child views of a row, stored as the row view's tag.
     */
    private class ViewHolder {
        ImageView icon;
        TextView title;
        TextView cantidad;
        LinearLayout linearGeneral;
    }

    /**
     * Returns the path of the row's icon in the disk cache directory when the row has an icon, its
     * file name is not "0.null" in any case, and the file exists. Otherwise it returns an empty
     * string, including when any step throws.
     */
    public String getUrlMostrar(RowItem rowItem) {
        String res = "";

        try {
            String nombreFile = rowItem.getIconFileName();

            if (rowItem.tieneIcono() && !nombreFile.equalsIgnoreCase("0.null")) {

                File imagen = new File(es.elvano.mediambiante.generica.Utils.Utils.getDiskCacheDir(context), nombreFile);

                if (imagen.exists() && nombreFile.length() != 0)
                    res = imagen.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Cleanup shared by every closing path of the quantity dialog. It calls
     * desactivarEsperaBasculaDxn60Var only when the dialog found a component that needed the
     * matching activation call, then hides the keyboard.
     */
    public void onDismissDialogCantidad(ComponenteInterfaz esperaBasculaDxn60Var)
    {
        if(esperaBasculaDxn60Var!=null)
            context.desactivarEsperaBasculaDxn60Var();
        ocultarTeclado(context);
    }

    /**
     * Shows a dialog that edits one entry: an optional quantity plus answers for
     * componentesSolicitar. It works on a copy of params, so Cancel leaves the caller's entry
     * untouched, and it reports only through changeListener. Any exception while building the
     * dialog is caught and printed.
     */
    public void dialogCantidad(final RowItem elementoPulsado, final boolean solicitarCantidad, final LinkedList<ComponenteInterfaz> componentesSolicitar, RowItemExtras params, final ChangeListenerDialogCantidad changeListener, final boolean eliminable) {
        final SharedPreferences prefs = context.getSharedPreferences("AENA", Context.MODE_PRIVATE);
        // The FILTRO flag in this preferences file disables the plus and minus buttons below.
        // Further down, it also triggers prefilling of component answers.
        Boolean filtro = prefs.getBoolean("FILTRO",false);
        try {
            ComponenteInterfaz esperaBasculaDxn60Var = null;

            // Keeps the last component whose esperaBasculaDxn60() is true. Only that component
            // gets the broadcast-driven refresh.
            if(componentesSolicitar!=null)
            {
                for(ComponenteInterfaz aux : componentesSolicitar)
                {
                    if(aux.esperaBasculaDxn60())
                    {
                        esperaBasculaDxn60Var = aux;
                    }
                }
            }

            final RowItemExtras rowItemExtras;

            // Copies the count and the answers map so edits in this dialog do not reach params
            // before OK. A null params starts from an empty entry.
            if(params==null)
                rowItemExtras = new RowItemExtras();
            else
                rowItemExtras = new RowItemExtras(params.getCantidad(), "", params.respuestasComponentesSolicitar != null ? new HashMap<String, String>(params.respuestasComponentesSolicitar) : null);

            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            final View mView;
            // Uses the layout with a container for extra inputs only when there are components to
            // paint.
            if (componentesSolicitar != null && componentesSolicitar.size() > 0)
                mView = LayoutInflater.from(context).inflate(R.layout.dialog_gridview_cantidad_y_otros, null);
            else
                mView = LayoutInflater.from(context).inflate(R.layout.dialog_gridview_cantidad, null);

            final ImageView icon = (ImageView) mView.findViewById(R.id.icon);

            TextView titulo = ((TextView) mView.findViewById(R.id.titulo));
            titulo.setText(elementoPulsado.getTitle());

            final EditText editCantidad = (EditText) mView.findViewById(R.id.cantidad);
            // When the DFDVAR setting equals "1", the quantity field loses its key listener and
            // can then only be changed through the buttons.
            Boolean v2Filtro = false;
            String dfdvar = Database.getDFDVAR(ConstantesDfdvar.APPV2_AENA_FILTROS, MyApp.getContext());
            if (dfdvar != null && dfdvar.equals("1"))
                v2Filtro = true;

            if ( v2Filtro )
                editCantidad.setKeyListener(null);

            // Starts from the existing count, or from 1 for a new entry or one with a count of
            // zero.
            if (rowItemExtras.getCantidad()> 0)
                editCantidad.setText("" + rowItemExtras.getCantidad());
            else
                editCantidad.setText("" + 1);

            final Button bMas = (Button) mView.findViewById(R.id.bMas);
            bMas.setEnabled( !filtro );
            bMas.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Text that does not parse makes getCantidad show an error and return null, so
                    // the click does nothing. Minus has no lower bound; a value of 0 or below is
                    // refused later, on OK.
                    Integer number = getCantidad(editCantidad);
                    if(number==null)
                        return;
                    number += 1;
                    editCantidad.setText(""+number);
                }
            });

            final Button bMenos = (Button) mView.findViewById(R.id.bMenos);
            bMenos.setEnabled( !filtro );
            bMenos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Integer number = getCantidad(editCantidad);
                    if(number==null)
                        return;
                    number = number - 1;
                    editCantidad.setText(""+number);
                }
            });

            // Quantity controls are hidden when no quantity is asked. In that case OK always sends
            // a count of 1.
            if (solicitarCantidad) {
                editCantidad.setVisibility(View.VISIBLE);
                bMas.setVisibility(View.VISIBLE);
                bMenos.setVisibility(View.VISIBLE);
            }
            else
            {
                editCantidad.setVisibility(View.GONE);
                bMas.setVisibility(View.GONE);
                bMenos.setVisibility(View.GONE);
            }

            if (elementoPulsado.tieneIcono()) {
                icon.setVisibility(View.VISIBLE);
                es.elvano.mediambiante.generica.Utils.Utils.setImageFromFileOrDefault(context, icon, elementoPulsado.getIconFileName(), R.mipmap.ic_default, false);
            } else {
                icon.setVisibility(View.GONE);
            }

            if(componentesSolicitar!=null && componentesSolicitar.size()>0)
            {
                LinearLayout contenedorPrincipal = (LinearLayout) mView.findViewById(R.id.contenedorPrincipalResto);
                // With FILTRO set, answers saved earlier by rememberData under a component id
                // prefill that component, so its painted view starts from that value.
                boolean aux = prefs.getBoolean("FILTRO", false);
                Boolean filtroLogin = Boolean.valueOf(aux);
                if (filtroLogin) {
                    for (ComponenteInterfaz componente : componentesSolicitar) {
                        String valorLogin = prefs.getString(componente.getIdComponente().toString(), "");
                        // Only non-empty stored values overwrite the copied answers.
                        if (!valorLogin.equals(""))
                            rowItemExtras.respuestasComponentesSolicitar.put(componente.getIdComponente().toString(), valorLogin);
                    }
                }
                // The painted components write their answers straight into this map as the user
                // edits. This map is a copy of the one in params, so the answers reach the caller
                // only through OK.
                pintaComponentes(componentesSolicitar, contenedorPrincipal, rowItemExtras.respuestasComponentesSolicitar);

                // Registers a receiver while the dialog is open. For the matching action, it
                // pushes the "extra" string into the waiting component's edit view through
                // refrescaComponente. The receiver is released in onDismissDialogCantidad.
                if(esperaBasculaDxn60Var!=null) {
                    ComponenteInterfaz finalEsperaBasculaDxn60Var = esperaBasculaDxn60Var;
                    RowItemExtras finalParams = rowItemExtras;
                    context.activarEsperaBasculaDxn60Var(new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {

                            String action = intent.getAction();
                            if (action.equalsIgnoreCase("es.elvano.medioambiente.BASCULA_DXN60_LEIDO")){
                                Bundle bundle = intent.getExtras();
                                String resultado = bundle.getString("extra");
                                refrescaComponente(resultado,finalEsperaBasculaDxn60Var,contenedorPrincipal,finalParams.respuestasComponentesSolicitar);
                            }

                        }
                    });
                }
            }

            // This positive listener is a placeholder. It is replaced after show(), so a failed
            // check does not close the dialog.
            builder.setView(mView);
            builder.setPositiveButton(R.string.android_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                }
            });

            ComponenteInterfaz finalEsperaBasculaDxn60Var1 = esperaBasculaDxn60Var;
            // Cancel, Eliminar and a back-cancel all run onDismissDialogCantidad, so the receiver
            // and keyboard are cleaned up on every exit.
            builder.setNeutralButton("Cancelar", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onDismissDialogCantidad(finalEsperaBasculaDxn60Var1);
                    dialog.dismiss();
                }
            });
            // Eliminar appears only for eliminable dialogs, which dialogListado uses when editing
            // an existing entry.
            if (eliminable) {
                builder.setNegativeButton("Eliminar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The deletion is reported before cleanup and dismissal, so the list
                        // dialog refreshes while this dialog is still closing.
                        changeListener.onClickEliminar(elementoPulsado,AdapterDialogGridViewActivity.this);
                        onDismissDialogCantidad(finalEsperaBasculaDxn60Var1);
                        dialog.dismiss();
                    }
                });
            }

            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onDismissDialogCantidad(finalEsperaBasculaDxn60Var1);
                }
            });

            final AlertDialog dialog = builder.create();

            // The dialog's buttons exist only once it is shown, so getButton must come after
            // show().
            dialog.show();

            final RowItemExtras finalParams1 = rowItemExtras;
            // Validates the input and sends the result, dismissing the dialog only on success.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mensaje = null;
                    if (solicitarCantidad)
                    {
                        // A missing or non-positive quantity keeps the dialog open and sends no
                        // callback.
                        Integer number = getCantidad(editCantidad);
                        if(number!=null&&number>0)
                        {
                            if(componentesSolicitar!= null && componentesSolicitar.size() > 0)
                            {
                                // Only the first mandatory component whose answer is missing or
                                // empty is reported. For example, with two mandatory fields both
                                // empty, the toast names the first one.
                                for(ComponenteInterfaz c : componentesSolicitar)
                                {
                                    String o = finalParams1.getRespuestasComponentesSolicitar().get(""+c.getIdComponente());
                                    if(c.isObligatorio()&&(o==null||o.length()==0)&&mensaje==null)
                                        mensaje = "Campo "+c.getTitulo()+" requerido";
                                }
                                if(mensaje!=null)
                                    Toast.makeText(AdapterDialogGridViewActivity.this.context, mensaje, Toast.LENGTH_LONG).show();
                                else
                                {
                                    // Sends a new entry holding the quantity and this dialog's
                                    // answers map; the map is passed as it is, without another
                                    // copy.
                                    changeListener.onChange(elementoPulsado,new RowItemExtras(number, "",finalParams1.getRespuestasComponentesSolicitar()),AdapterDialogGridViewActivity.this);
                                    onDismissDialogCantidad(finalEsperaBasculaDxn60Var1);
                                    dialog.dismiss();
                                }

                            }
                            else
                            {
                                changeListener.onChange(elementoPulsado,new RowItemExtras(number, ""),AdapterDialogGridViewActivity.this);
                                onDismissDialogCantidad(finalEsperaBasculaDxn60Var1);
                                dialog.dismiss();
                            }
                        }
                    }
                    else
                    {
                        // Without quantities, a mandatory component fails only when it has no
                        // answer at all, so an empty string passes here, unlike in the quantity
                        // branch.
                        if(componentesSolicitar!= null && componentesSolicitar.size() > 0)
                        {
                            for(ComponenteInterfaz c : componentesSolicitar)
                            {
                                String o = finalParams1.getRespuestasComponentesSolicitar().get(""+c.getIdComponente());
                                if(c.isObligatorio()&&o==null&&mensaje==null)
                                    mensaje = "Campo "+c.getTitulo()+" requerido";
                            }

                            if(mensaje!=null)
                                Toast.makeText(AdapterDialogGridViewActivity.this.context, mensaje, Toast.LENGTH_LONG).show();
                            else
                            {
                                // The count is fixed at 1 when no quantity is asked.
                                changeListener.onChange(elementoPulsado,new RowItemExtras(1, "",finalParams1.getRespuestasComponentesSolicitar()),AdapterDialogGridViewActivity.this);
                                onDismissDialogCantidad(finalEsperaBasculaDxn60Var1);
                                dialog.dismiss();
                            }
                        }
                        else
                        {
                            changeListener.onChange(elementoPulsado,new RowItemExtras(1, ""),AdapterDialogGridViewActivity.this);
                            onDismissDialogCantidad(finalEsperaBasculaDxn60Var1);
                            dialog.dismiss();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows all entries of one row as a list and lets the user add, edit or delete them, each
     * through dialogCantidad. Changes go to cambiosDevolver and reach changeListener only when OK
     * is pressed; Cancel drops them.
     */
    public void dialogListado(final RowItem rowItem,final boolean solicitarCantidad, final LinkedList<ComponenteInterfaz> componentesSolicitar, LinkedList<RowItemExtras> params, final ChangeListener changeListener) {
        try {
            if(params==null)
                params = new LinkedList<>();

            // A new list holding the same entries as params, so adding or removing entries does
            // not alter params. The nested dialogs replace entries and never modify them.
            final LinkedList<RowItemExtras> cambiosDevolver = new LinkedList<>();
            cambiosDevolver.addAll(params);

            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            final View mView = LayoutInflater.from(context).inflate(R.layout.dialog_listado, null);

            final LinearLayout noElmentos = (LinearLayout) mView.findViewById(R.id.lNoElementos);
            final ImageView icon = (ImageView) mView.findViewById(R.id.icon);
            final RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.lista);

            final LinkedList<RowItemType2> elementosLista = new LinkedList<>();

            final ListadoAdapter finalAdapter = new ListadoAdapter(context,elementosLista, new ListadoAdapter.ClickListener() {
                @Override
                public void onClick(final RowItemType2 elemento, boolean update) {
                    // idAsociado is the entry's index in cambiosDevolver and is reset on every
                    // refresh, so it stays valid after deletions. For example, after index 0 is
                    // removed from three entries, the refresh renumbers the other two to 0 and 1.
                    RowItemExtras rowItemExtra = cambiosDevolver.get(Integer.parseInt(elemento.idAsociado));

                    // Editing an existing entry opens an eliminable dialog. OK replaces the entry
                    // at that index, and Eliminar removes it.
                    dialogCantidad(rowItem, solicitarCantidad, componentesSolicitar, rowItemExtra, new ChangeListenerDialogCantidad() {
                        @Override
                        public void onChange(RowItem elementoPulsado, RowItemExtras params, AdapterDialogGridViewActivity adapter) {
                            cambiosDevolver.set(Integer.parseInt(elemento.idAsociado),params);
                            refrescaElementosListaAdapterListado(elementoPulsado,elementosLista,cambiosDevolver,adapterListado,noElmentos);
                        }

                        @Override
                        public void onClickEliminar(RowItem elementoPulsado, AdapterDialogGridViewActivity adapter) {
                            cambiosDevolver.remove(Integer.parseInt(elemento.idAsociado));
                            refrescaElementosListaAdapterListado(elementoPulsado,elementosLista,cambiosDevolver,adapterListado,noElmentos);
                        }
                    },true);
                }

                @Override
                public void onClickSincroniza(RowItemType2 rowItem) {
                }
            },5,5,5,5,0f,1f,1f,1f);

            // Stored in the field that the nested callbacks pass to
            // refrescaElementosListaAdapterListado.
            adapterListado = finalAdapter;

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapterListado);

            recyclerView.setVisibility(View.VISIBLE);

            // Fills the list from the starting entries and shows the empty-state view when there
            // are none.
            refrescaElementosListaAdapterListado(rowItem,elementosLista,cambiosDevolver,adapterListado,noElmentos);

            TextView titulo = ((TextView) mView.findViewById(R.id.titulo));
            titulo.setText(rowItem.getTitle());

            Button bAnadir = (Button) mView.findViewById(R.id.bAnadir);
            bAnadir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Adding starts from an empty entry in a non-eliminable dialog.
                    dialogCantidad(rowItem, solicitarCantidad, componentesSolicitar, new RowItemExtras(), new ChangeListenerDialogCantidad() {
                        @Override
                        public void onChange(RowItem elementoPulsado, RowItemExtras params, AdapterDialogGridViewActivity adapter) {

                            // OK appends the new entry, refreshes the list and, when FILTRO is
                            // set, stores two component answers for later quantity dialogs.
                            cambiosDevolver.add(params);
                            refrescaElementosListaAdapterListado(elementoPulsado,elementosLista,cambiosDevolver,adapterListado,noElmentos);
                            rememberData(params.respuestasComponentesSolicitar);

                        }

                        @Override
                        public void onClickEliminar(RowItem elementoPulsado, AdapterDialogGridViewActivity adapter) {

                        }
                    },false);
                }
            });

            if (rowItem.tieneIcono()) {
                icon.setVisibility(View.VISIBLE);
                es.elvano.mediambiante.generica.Utils.Utils.setImageFromFileOrDefault(context, icon, rowItem.getIconFileName(), R.mipmap.ic_default, false);
            } else {
                icon.setVisibility(View.GONE);
            }

            builder.setView(mView);
            builder.setPositiveButton(R.string.android_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                }
            });
            builder.setNeutralButton("Cancelar", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel discards cambiosDevolver; the row keeps whatever the caller already
                    // held.
                    ocultarTeclado(context);
                    dialog.dismiss();
                }
            });

            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    ocultarTeclado(context);
                }
            });

            final AlertDialog dialog = builder.create();

            dialog.show();

            // Replaced after show(), as in dialogCantidad. It hands the whole edited list to the
            // caller, and the grid's wrapping listener then repaints the row from it.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeListener.onChange(rowItem, cambiosDevolver,AdapterDialogGridViewActivity.this);
                    ocultarTeclado(context);
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When FILTRO is set, copies the answers of two fixed component ids into preferences under
     * those same ids. dialogCantidad reads them back to prefill the same components. No other
     * answers are stored.
     */
    private void rememberData(HashMap<String, String> respuestasComponentesSolicitar) {
        final SharedPreferences prefs = context.getSharedPreferences("AENA", Context.MODE_PRIVATE);
        boolean aux = prefs.getBoolean("FILTRO", false);
        Boolean filtro = Boolean.valueOf(aux);
        Integer componentesValidados[] = {Integer.valueOf(61507), Integer.valueOf(61207)};

        if (filtro)
            for (Map.Entry<String, String> entry : respuestasComponentesSolicitar.entrySet()) {
                  if (entry.getKey().equals(componentesValidados[0].toString()))
                      prefs.edit().putString(componentesValidados[0].toString(), entry.getValue().toString()).apply();
                  else if (entry.getKey().equals(componentesValidados[1].toString()))
                      prefs.edit().putString(componentesValidados[1].toString(), entry.getValue().toString()).apply();
            }
    }

    /**
     * Rebuilds the visible list from params. Each entry becomes one row titled with its answers
     * text, carrying its index as idAsociado and the row item's icon. Clearing first keeps the
     * list in step with params after removals.
     */
    public void refrescaElementosListaAdapterListado(RowItem rowItem,LinkedList<RowItemType2> list,LinkedList<RowItemExtras> params,ListadoAdapter adapter,LinearLayout noElmentos)
    {
        list.clear();
        for(int i = 0; i < params.size(); i++)
        {
            RowItemExtras rowItemExtras = params.get(i);
            RowItemType2 rowItemType2 = new RowItemType2();
            rowItemType2.idAsociado = ""+i;
            rowItemType2.titulo = rowItemExtras.getRespuestasComponentesSolicitarString(context,rowItem);
            rowItemType2.iconFileName = rowItem.getIconFileName();
            list.add(rowItemType2);
        }

        if(list.size() == 0)
            noElmentos.setVisibility(View.VISIBLE);
        else
            noElmentos.setVisibility(View.GONE);

        // The list is the same object given to the adapter's constructor and is refilled in place
        // rather than replaced, then the adapter is notified.
        adapter.notifyDataSetChanged();
    }

    /********************************** COMPONENTES SOLICITAR ***/

    public void pintaComponentes(LinkedList<ComponenteInterfaz> componentesSolicitar, LinearLayout contenedorPrincipal, HashMap<String, String> respuestasComponentesSolicitar) {

        // Adds one view per component to contenedorPrincipal, in list order, for types 1, 6, 9 and
        // 8; other types add nothing. Each view starts from the answer stored under the component
        // id and writes changes back into respuestasComponentesSolicitar, using the id as a string
        // key. This is the map that dialogCantidad validates and returns on OK.
        if(componentesSolicitar!=null)
        {
            LayoutInflater m_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (final ComponenteInterfaz c: componentesSolicitar)
            {
                // Type 1: a spinner preset to the element that matches the stored answer.
                // Selecting stores the element's associated object string, and clearing removes
                // the key. getSelecteds rebuilds the selection from the stored string each time.
                if(c.getTipo()== 1 )
                {
                    final String id= respuestasComponentesSolicitar.get("" + c.getIdComponente());
                    RowItem rowitem = c.getElemento(id);
                    contenedorPrincipal.addView(TypeSpinner.getComponenteSpinner(new TypeParamBasic(m_inflater, context,c,new LanzadorPantallas.ListenerStartActivityForResult() {
                        @Override
                        public void lanza(Intent in, int requestCode) {
                            context.startActivityForResult(in,requestCode);
                        }
                    }), c.getElementos(),c.isFiltroNumericoDefecto(), c, new DialogListado.SelectedListener() {
                        @Override
                        public void onSelected(RowItem rowItem, boolean update, boolean filterVisible, RowItem elemento) {
                            if(rowItem!=null)
                                respuestasComponentesSolicitar.put("" + c.getIdComponente(), rowItem.getObjetoAsociadoString());
                            else
                                respuestasComponentesSolicitar.remove("" + c.getIdComponente());
                        }

                        @Override
                        public void onUnselected(RowItem rowItem, boolean update, boolean filterVisible) {
                            respuestasComponentesSolicitar.remove("" + c.getIdComponente());
                        }

                        @Override
                        public LinkedList<RowItem> getSelecteds() {
                            LinkedList<RowItem> respuesta = new LinkedList<>();
                            String valor = respuestasComponentesSolicitar.get("" + c.getIdComponente());
                            if(valor!=null)
                            {
                                RowItem rowItem = c.getElemento(valor);
                                respuesta.add(rowItem);
                            }
                            return respuesta;
                        }
                    },c.isObligatorio(),c.getTitulo(),rowitem, c.hideKeyboardIni));

                }

                // Type 6: an edit text that starts from the stored text. A null value removes the
                // key, so the mandatory check sees it as missing. Its activity launcher and speech
                // listener do nothing.
                if(c.getTipo()== 6 )
                {
                    final String id= respuestasComponentesSolicitar.get("" + c.getIdComponente());

                    TypeEditText.ChangeListener listener = new TypeEditText.ChangeListener() {
                        @Override
                        public void onChange(String info, ComponenteInterfaz c2) {
                            if(info!=null)
                                respuestasComponentesSolicitar.put("" + c.getIdComponente(), info);
                            else
                                respuestasComponentesSolicitar.remove("" + c.getIdComponente());
                        }
                    };

                    contenedorPrincipal.addView(TypeEditText.getComponente(new TypeParamBasic(m_inflater, context,c,new LanzadorPantallas.ListenerStartActivityForResult() {
                        @Override
                        public void lanza(Intent in, int requestCode) {

                        }
                    }),listener
                            ,2
                            ,new TypeEditText.StartActivityForResultSpeakListener() {
                        @Override
                        public void onStart(EditText info, View imHable) {
                        }
                    },id,null,c,c.getTypeInputText(),lBotonesTeclado));
                }

                // Type 9: a grid-style spinner whose answer is a single chosen row.
                if(c.getTipo()== 9 )
                {

                    LinkedList<RowItem> elementos = c.getElementos();

                    DialogGridview.ChangeListener listener = new DialogGridview.ChangeListener() {
                        @Override
                        public void onChange(RespuestaSpinnerGridview lista) {

                            // Only one answer fits in the map, so the first entry with a positive
                            // count wins, in the map's iteration order. For example, with A at 0
                            // and B at 2, B's associated string is stored.
                            RowItem pincha = null;

                            if(lista!=null&&lista.seleccionados!=null)
                            {

                                Map<RowItem, LinkedList<RowItemExtras>> map = lista.seleccionados;

                                Iterator it = map.entrySet().iterator();

                                while (it.hasNext())
                                {

                                    Map.Entry pair = (Map.Entry)it.next();
                                    RowItem rowItem = (RowItem)pair.getKey();
                                    LinkedList<RowItemExtras> rowItemExtras = (LinkedList<RowItemExtras>) pair.getValue();

                                    int cantidad = getCantidad(rowItemExtras);

                                    if(rowItemExtras!=null&&cantidad>0&&pincha==null)
                                    {
                                        pincha = rowItem;
                                    }
                                }
                            }

                            if(pincha!=null)
                                respuestasComponentesSolicitar.put("" + c.getIdComponente(), pincha.getObjetoAsociadoString());
                            else
                                respuestasComponentesSolicitar.remove("" + c.getIdComponente());

                        }

                        @Override
                        public RespuestaSpinnerGridview getSelecteds() {

                            // Rebuilds a one-entry selection with count 1 from the stored string;
                            // with no stored value the selection is empty.
                            String id= respuestasComponentesSolicitar.get("" + c.getIdComponente());
                            RowItem objetoAsociadoRowItem = es.elvano.mediambiante.generica.Utils.Utils.getObjetoAsociadoRowItem(id);
                            Map<RowItem, LinkedList<RowItemExtras>> map = new HashMap<>();

                            if(objetoAsociadoRowItem!=null)
                            {
                                LinkedList<RowItemExtras> rowItemExtras = new LinkedList<>();
                                rowItemExtras.add(new RowItemExtras(1));
                                map.put(objetoAsociadoRowItem,rowItemExtras);
                            }

                            return new RespuestaSpinnerGridview(map);
                        }
                    };

                    TypeSpinnerGridview.SpinnerGridviewViewListener l = new TypeSpinnerGridview.SpinnerGridviewViewListener() {
                        @Override
                        public void onChange(TypeSpinnerGridview.ISpinnerGridviewView act) {

                        }
                    };

                    View op =  TypeSpinnerGridview.getComponente(elementos,m_inflater,context,c.isFiltroNumericoDefecto(),c,listener,c.isObligatorio(),c.getTitulo(),c,null, c.hideKeyboardIni, l);
                    contenedorPrincipal.addView(op);

                }

                // Type 8: a checkbox group whose answer is the JSON of a RespuestaCheckbox.
                if(c.getTipo()==8)
                {
                    ComponenteInterfaz componenteCheckbox = c;
                    // A stored answer is parsed and applied to the component before its view is
                    // built.
                    RespuestaCheckbox respuesta = es.elvano.mediambiante.generica.Utils.Utils.getRespuestaCheckbox(respuestasComponentesSolicitar.get("" + c.getIdComponente()));

                    if(respuesta!=null)
                        c.setCheckBoxRespuesta(respuesta);

                    // With no stored answer, the default states are saved at once, so an untouched
                    // group still has an answer when OK checks mandatory fields.
                    if(respuesta==null&&c.getCheckboxItems()!=null)
                    {
                        LinkedList<Boolean> respu = new LinkedList<>();
                        for(CheckboxItem aux : c.getCheckboxItems())
                            respu.add(aux.isActivado());

                        respuestasComponentesSolicitar.put("" + c.getIdComponente(), es.elvano.mediambiante.generica.Utils.Utils.getGsonBugCorregido().toJson(new RespuestaCheckbox(respu)));
                    }

                    View op = TypeCheckbox.getComponente(new TypeParamBasic(m_inflater, context,c,new LanzadorPantallas.ListenerStartActivityForResult() {
                        @Override
                        public void lanza(Intent in, int requestCode) {
                            context.startActivityForResult(in,requestCode);
                        }
                    }), new TypeCheckbox.SelectedListener() {
                        @Override
                        public void hanCambiadoValores(List<Boolean> actives) {

                            // Each change replaces the stored JSON with the full list of states.
                            respuestasComponentesSolicitar.put("" + componenteCheckbox.getIdComponente(), es.elvano.mediambiante.generica.Utils.Utils.getGsonBugCorregido().toJson(new RespuestaCheckbox(actives)));
                        }
                    });

                    contenedorPrincipal.addView(op);
                }
            }
        }

    }

    /**
     * Puts a value received for a component into its already painted view. It finds the view by
     * component id inside the container and re-initialises it as an edit text holding valor, with
     * a listener that writes later edits back into the answers map. Only type 6 is refreshed; a
     * null component or a view that is not found does nothing.
     */
    public void refrescaComponente(String valor, ComponenteInterfaz c, LinearLayout contenedorPrincipal,HashMap<String, String> respuestasComponentesSolicitar) {
        if(c!=null)
        {
            View op = es.elvano.mediambiante.generica.Utils.Utils.getViewFromIdComponenteInterfaz(c.getIdComponente(),contenedorPrincipal);

            if(op!=null&&c.getTipo()==6)
            {
                final String id= respuestasComponentesSolicitar.get("" + c.getIdComponente());
                TypeEditText.ChangeListener listener = new TypeEditText.ChangeListener() {
                    @Override
                    public void onChange(String info, ComponenteInterfaz c2) {
                        if(info!=null)
                            respuestasComponentesSolicitar.put("" + c.getIdComponente(), info);
                        else
                            respuestasComponentesSolicitar.remove("" + c.getIdComponente());
                    }
                };

                TypeEditText.init(new TypeParamBasic(mInflater, context,c,new LanzadorPantallas.ListenerStartActivityForResult() {
                    @Override
                    public void lanza(Intent in, int requestCode) {

                    }
                }),op,listener,2,new TypeEditText.StartActivityForResultSpeakListener() {
                    @Override
                    public void onStart(EditText info, View imHable) {
                    }
                },valor,null,c.getTypeInputText(),null,null);
            }

        }
    }

    /********************************** COMPONENTES SOLICITAR ***/

    public void ocultarTeclado(Activity context){                                    // Método para ocultar el teclado virtual
        // Hides the keyboard by setting the activity window's soft input mode to always hidden;
        // the mode stays set on that window afterwards.
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return;
    }

    /**
     * Parses the field as an int. Text that does not parse, including an empty field, sets an
     * error on the field and returns null. For example, "12" gives 12, "" or "x" gives null, and
     * "-2" gives -2 with no error, leaving the positive check to the caller.
     */
    public Integer getCantidad(EditText editCantidad)
    {
        int num = 0;
        boolean valid = true;
        try
        {
            if(editCantidad.getText().toString().length() >= 0)
                num = Integer.parseInt(editCantidad.getText().toString());
            else
                valid=false;
        }
        catch(NumberFormatException e) {
            e.printStackTrace();
            valid = false;
        }

        if(valid)
        {
            return num;
        }

        editCantidad.setError(context.getString(R.string.android_numero_entero_positivo));
        return null;
    }

}
