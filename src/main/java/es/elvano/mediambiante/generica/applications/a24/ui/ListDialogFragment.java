/*
 * Shows a list of ListItem entries in a full-screen dialog, lets the user narrow it by typing into
 * a filter field, and reports the chosen entry through OnListItemClickListener. newInstance packs
 * the items and the selected id into the argument Bundle, and onCreate reads them back, preferring
 * saved state when the fragment is recreated. It then builds a ListDialogAdapter that holds both
 * the full list and the currently shown subset. Each edit in the filter field goes through the
 * TextWatcher to ContentFilter, which matches against the full list and swaps the adapter's shown
 * list. A listener must be attached with addListener for row taps or deselect to have any effect.
 */
package es.elvano.mediambiante.generica.applications.a24.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import es.elvano.mediambiante.generica.PintarComponentes.ManagerPintar;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListDialogFragment extends DialogFragment {
    /**
     * Bundle keys shared by newInstance, onCreate and onSaveInstanceState, so all three must use
     * the same constants.
     */
    public static final String ARGS_ITEM = "items";
    public static final String ARGS_SELECTED_ITEM_ID = "selected";

    private ListDialogAdapter adapter;
    private OnListItemClickListener onItemClickListener;
    private LinearLayout keyboardButtonsContainer;
    private List<ListItem> items;
    private View emptyView;
    private View numbersButtonView;
    private View lettersButtonsView;
    private EditText inputFilterView;
    private TextView deselectView;
    private TextView exitView;
    private ListView listView;
    private String selectedItemId;

    public static ListDialogFragment newInstance(final List<ListItem> items) {

        return newInstance(items, "");

    }

    public static ListDialogFragment newInstance(final List<ListItem> items, final String selectedItemId) {

        Bundle bundle = new Bundle();
        // The cast means callers must pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        bundle.putParcelableArrayList(ARGS_ITEM, (ArrayList<? extends android.os.Parcelable>) items);

        bundle.putString(ARGS_SELECTED_ITEM_ID, selectedItemId);

        ListDialogFragment fragment = new ListDialogFragment();
        fragment.setArguments(bundle);

        return fragment;

    }

    /**
     * Each change hands the whole current text to the adapter's filter; the filter works
     * asynchronously and its result reaches the list later through ContentFilter.publishResults.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (adapter.getFilter() != null) {
                adapter.getFilter().filter(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation, the saved state holds the same two keys written by
        // onSaveInstanceState, so it replaces the original arguments and the adapter is rebuilt
        // from it.
        Bundle arguments = savedInstanceState == null ? getArguments() : savedInstanceState;
        items = arguments.getParcelableArrayList(ARGS_ITEM);
        selectedItemId = arguments.getString(ARGS_SELECTED_ITEM_ID);

        // The adapter is built here, before the view exists, so onViewCreated can attach it to the
        // ListView.
        adapter = new ListDialogAdapter(items, selectedItemId);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(ARGS_ITEM, (ArrayList<? extends android.os.Parcelable>) items);
        outState.putString(ARGS_SELECTED_ITEM_ID, selectedItemId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = view.findViewById(R.id.lNoElementos);
        inputFilterView = (EditText) view.findViewById(R.id.editFilter);

        deselectView = (TextView) view.findViewById(R.id.tDeseleccionar);
        // Deselect reports a null item and leaves the dialog open; the listener decides whether to
        // dismiss.
        deselectView.setOnClickListener((v) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(null);
            }
        });

        exitView = (TextView) view.findViewById(R.id.tSalir);
        exitView.setOnClickListener((v) -> {
            dismiss();
        });

        keyboardButtonsContainer = (LinearLayout) view.findViewById(R.id.lBotonesTeclado);
        numbersButtonView = view.findViewById(R.id.buttonnumbers);
        lettersButtonsView = view.findViewById(R.id.buttonletters);

        listView = (ListView) view.findViewById(R.id.list);
        listView.setAdapter(adapter);

        // The empty-state switch runs only once, when the view is created; a filter that later
        // matches nothing does not show emptyView.
        if (adapter.getCount() == 0) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        // The position indexes the filtered list, because getItem reads filteredItems; for
        // example, typing "ma" over [Casa, Mapa, Cama] leaves [Mapa, Cama], so position 1 is Cama.
        // Without a listener, a tap neither reports nor dismisses.
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            if (onItemClickListener != null) {
                ListItem item = (ListItem) adapter.getItem(position);
                onItemClickListener.onItemClick(item);
                dismiss();
            }
        });

        ManagerPintar.initBotonesTeclado(keyboardButtonsContainer, getActivity());
        inputFilterView.addTextChangedListener(watcher);
        // Letters shows the keyboard and switches the field to text input; the numbers button
        // below switches it to numeric input.
        lettersButtonsView.setOnClickListener((v) -> {
            Utils.mostrarTeclado(inputFilterView);
            inputFilterView.setInputType(InputType.TYPE_CLASS_TEXT);
            numbersButtonView.setVisibility(View.VISIBLE);
            numbersButtonView.setVisibility(View.VISIBLE);
        });

        numbersButtonView.setOnClickListener((v) -> {
            Utils.mostrarTeclado(inputFilterView);
            inputFilterView.setInputType(InputType.TYPE_CLASS_NUMBER);
            lettersButtonsView.setVisibility(View.VISIBLE);
            numbersButtonView.setVisibility(View.VISIBLE);
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the dialog exists, so getDialog() has a window that can be stretched to fill
        // the screen in both directions.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Returns this so it can be chained after newInstance; the listener is not written to the
     * Bundle, so after recreation it stays null until set again.
     */
    public ListDialogFragment addListener(OnListItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    @Override
    public void onDestroy() {
        // Removes the watcher that onViewCreated registered on the filter field.
        inputFilterView.removeTextChangedListener(watcher);
        super.onDestroy();
    }

    /**
     * Keeps the full list in items and the shown subset in filteredItems; getCount, getItem and
     * getView all read the subset.
     */
    public static class ListDialogAdapter extends BaseAdapter implements Filterable {
        public List<ListItem> items;
        public List<ListItem> filteredItems;
        public String selectedItemId;
        public Filter filter;

        public ListDialogAdapter(List<ListItem> items, String selectedItemId) {
            this.items = items;
            this.selectedItemId = selectedItemId;
            // Copies the list so the shown subset starts with every item and can be replaced
            // without touching the full list.
            this.filteredItems = new ArrayList<>(items);
            this.filter = new ContentFilter(this);
        }

        @Override
        public int getCount() {
            return filteredItems.size();
        }

        @Override
        public Object getItem(int i) {
            return filteredItems.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and caches row views only when the ListView has none to recycle; recycled
            // rows reuse the holder stored in the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_custom_base_adapter, null);
                holder = new ViewHolder();

                holder.contendorPadre = (LinearLayout) convertView.findViewById(R.id.contendorPadre);
                holder.txtDesc = (TextView) convertView.findViewById(R.id.desc);
                holder.txtDesc2 = (TextView) convertView.findViewById(R.id.desc2);
                holder.txtTitle = (TextView) convertView.findViewById(R.id.title);
                holder.imageView = (ImageView) convertView.findViewById(R.id.icon);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ListItem item = filteredItems.get(position);
            // The row whose id equals selectedItemId gets the selected background; every other row
            // is reset, because recycled views may still carry it.
            if (selectedItemId.equals(item.id())) {
                holder.contendorPadre.setBackgroundResource(R.drawable.button_selector_seleccionado);
            } else {
                holder.contendorPadre.setBackgroundResource(R.drawable.button_selector_no_seleccionado);
            }

            // Only the title text is taken from the item.
            holder.txtTitle.setText(item.description());
            return convertView;

        }

        private static class ViewHolder {
            LinearLayout contendorPadre;
            TextView txtDesc;
            TextView txtDesc2;
            TextView txtTitle;
            ImageView imageView;
        }

        public List<ListItem> getItems() {
            // The filter always starts from this full list, not from the previous result, so
            // shortening the typed text widens the matches again.
            return Collections.unmodifiableList(items);
        }

        @Override
        public Filter getFilter() {
            return filter;
        }
    }

    public static class ContentFilter extends Filter {
        private ListDialogAdapter adapter;

        public ContentFilter(ListDialogAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<ListItem> items = this.adapter.getItems();
            List<ListItem> filteredItems = new ArrayList<>();

            for (ListItem item : items) {
                // The match is a case-insensitive substring test, so "CA" matches "Mapa casa";
                // clearing the field restores every item, since any string contains the empty
                // string.
                if (item.description().toLowerCase().contains(constraint.toString().toLowerCase())) {
                    filteredItems.add(item);
                }
            }

            results.values = filteredItems;
            results.count = filteredItems.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown subset and notifies the ListView, which redraws using the new
            // count and rows.
            adapter.filteredItems = (ArrayList<ListItem>) results.values;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives the tapped item, or null when the user presses deselect.
     */
    public interface OnListItemClickListener {

        void onItemClick(ListItem item);

    }

}
