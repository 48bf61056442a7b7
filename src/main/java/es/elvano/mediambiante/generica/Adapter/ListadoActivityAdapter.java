/*
 * Backs a RecyclerView list screen whose rows are RowItemType2 items. It sorts the full list by
 * the order the owning ListadoActivity has chosen and keeps a second, filtered list that the rows
 * are drawn from. For each row it binds the icons, dates, titles, sync button and options menu.
 * The full list and the shown list start as the same object; a search through ItemFilter replaces
 * the shown list with a new one built off the UI thread, while deleteItem and setNewsItems change
 * both lists. Row taps, sync taps and popup menu actions go back to the activity through
 * ClickListener and direct ListadoActivity calls, and an optional empty view is shown whenever the
 * shown list is empty or missing.
 */
package es.elvano.mediambiante.generica.Adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.Orden;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamListadoActivity;
import es.elvano.mediambiante.generica.Fragment.MapFragment;
import es.elvano.mediambiante.generica.ListadoActivity;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.core.AppContext;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Holds two list references: originalData, the sorted full list that searches run against, and
 * filteredData, the list the rows are drawn from. getItemCount and getItem read only filteredData.
 */
public class ListadoActivityAdapter extends RecyclerView.Adapter implements Filterable {

    private List<RowItemType2> originalData = null;
    private List<RowItemType2> filteredData = null;

    /**
     * The row drawn with the selected background; onBindViewHolder compares it with equals, and
     * null means no row is highlighted.
     */
    RowItemType2 elementoSeleccionadoIdAsociado =null;

    /**
     * One filter instance is kept so that stringFilterUpdate, set by filterPersonal, is seen by
     * the performFiltering pass that is running.
     */
    private ItemFilter mFilter = new ItemFilter();
    ListadoActivity activity;
    ClickListener clickListenerActivity;
    LinearLayout lNoElementos;
    Activity context;
    /**
     * Default instance until the constructor replaces it; supplies text sizes, which fields are
     * searched and the per-row menu options.
     */
    ParamListadoActivity  param = new ParamListadoActivity();
    /**
     * Stays null if the vibrator service lookup failed; both long-press listeners check for null
     * before vibrating.
     */
    Vibrator v;
    private LayoutInflater mInflater;
    AppContext appContext;

    //Constructor

    public ListadoActivityAdapter(Activity contexto, List<RowItemType2> originalData,  ListadoActivity activity,ClickListener clickListenerActivity,ParamListadoActivity param,LinearLayout lNoElementos) {

        this.context = contexto;
        //la actividad se necesita para conocer el orden elegido
        this.activity = activity;
        //ordenamos los elementos con el orden elegido
        ordenaElementos(originalData);
        // The list was sorted in place before being stored, and sorting reads
        // activity.ordenElegido, so activity must be assigned before that call.
        this.originalData = originalData;
        // Both fields point at the same list until a filter publishes results or setNewsItems
        // runs.
        this.filteredData = originalData;

        // The empty view is shown for a null or empty list and hidden otherwise; publishResults
        // and setNewsItems repeat the same rule.
        if(originalData!=null && originalData.size() >0){
            if(lNoElementos!=null)
                lNoElementos.setVisibility(View.GONE);
        }else{
            if(lNoElementos!=null)
                lNoElementos.setVisibility(View.VISIBLE);
        }
        this.lNoElementos = lNoElementos;
        this.clickListenerActivity = clickListenerActivity;
        this.param =param;
        // A failed lookup is only printed, leaving v null.
        try{
            v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        mInflater = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        appContext = MyApp.getAppContext();
    }

    /**
     * Re-sorts the stored full list in place with the current order and then has the activity
     * refresh with its filters, so a newly chosen order reaches the rows.
     */
    public void ordenaElementos(){

        ordenaElementos(originalData);
        activity.refrescarElementosConFiltros();
    }



    public List<RowItemType2> getItemsFilteredData() {
        return filteredData;
    }

    /**
     * Scans the shown list in order and returns the first row whose full idAsociado matches,
     * ignoring case. Returns null when nothing matches or the list is null. Unlike deleteItem, it
     * compares the stored id as is.
     */
    public RowItemType2 getItemFilteredData(String idAsociado) {
        RowItemType2 itemEncontrado = null;
        if (filteredData != null) {
            boolean continuar=true;
            for(int i = 0; continuar && i < filteredData.size(); i++){

                if(filteredData.get(i).idAsociado.equalsIgnoreCase(idAsociado)){
                    itemEncontrado = filteredData.get(i);
                    continuar = false;
                }
            }
        }
        return itemEncontrado;
    }





    //Method to get the number of items
    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView draws nothing before data arrives.
        return filteredData!=null?filteredData.size():0;
    }

    //method to return the selected item from list
    public RowItemType2 getItem(int position) {
        // Reads the shown list, so position refers to the current filter result, not to the full
        // list.
        return filteredData.get(position);
    }


    //Listener que notifica el click sobre un Row
    View.OnClickListener clickListener = new View.OnClickListener() {

        // Takes the position from the ViewHolder stored as the clicked view's tag and reports that
        // row with openDialog true.
        @Override
        public void onClick(View v) {
            //getting position from the holder(viewHolder) that means on which position user has clicked
            int position = ((ViewHolder)v.getTag()).getPosition();

            //getting the item of the selected position
            RowItemType2 item = getItem(position);
            clickListenerActivity.onClick(item,true);

        }
    };



    //method  to return views
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView iconSmall;
        TextView txtTitle;
        TextView leftTitle;
        TextView bellowLeftTitle;
        TextView bellow2LeftTitle;
        TextView tSubTitle;
        LinearLayout layoutGeneral;
        TextView mensajeError;
        ImageView iRowClickOptions;

        ImageView iSincroniza;
        TextView  tSubTitle2;
        ProgressBar iSincronizaProgress;



        /**
         * Looks up every row view once per inflated row, so binding never searches the layout
         * again; all ids belong to row_listado_activity_v2.
         */
        public ViewHolder(final View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.icon);
            iconSmall = (ImageView) view.findViewById(R.id.iconSmall);
            txtTitle = (TextView) view.findViewById(R.id.title);
            leftTitle = (TextView) view.findViewById(R.id.leftTitle);
            bellowLeftTitle = (TextView) view.findViewById(R.id.bellowLeftTitle);
            bellow2LeftTitle = (TextView) view.findViewById(R.id.bellow2LeftTitle);
            layoutGeneral = (LinearLayout) view.findViewById(R.id.layoutGeneral);
            iRowClickOptions = (ImageView) view.findViewById(R.id.iRowClickOptions);
            tSubTitle = (TextView) view.findViewById(R.id.tSubTitle);
            tSubTitle2 = (TextView) view.findViewById(R.id.tSubTitle2);
            iSincroniza = (ImageView) view.findViewById(R.id.iSincroniza);
            mensajeError = (TextView) view.findViewById(R.id.mensajeError);
            iSincronizaProgress = (ProgressBar) view.findViewById(R.id.iSincronizaProgress);



        }
    }

    /**
     * Formats the time elapsed since a past epoch-millisecond value as hours and minutes, dropping
     * seconds and never splitting into days. Example: 3,723,000 ms ago gives 1 hour; 3,723,000
     * minus 3,600,000 leaves 123,000 ms, which is 2 minutes, so the result is "01h:02m". A time 50
     * hours ago prints "50h:00m".
     */
    private String timeToToday(long time) {

        // dado un time que ya paso obtenemos un string con lo que ha pasado desde el momento hasta hoy
        long different = new Date().getTime() - time;


        long hours = TimeUnit.MILLISECONDS.toHours(different);
        // Subtracting the whole hours first keeps minutes in the range 0 to 59.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(different - TimeUnit.HOURS.toMillis(hours));

        // %02d pads to two digits but does not cap, so 125 hours prints as 125h.
        String textoTime = String.format("%02dh:%02dm", hours, minutes);
        return textoTime;

    }
    //Override the onCreateViewHolder which is called when the viewholder gets inflated
    @Override
    public ListadoActivityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = null;

        // Always inflates the same row layout, whatever viewType is. attachToRoot is false because
        // the RecyclerView attaches the row itself.
        itemview = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_listado_activity_v2, parent, false);


        ListadoActivityAdapter.ViewHolder ivh = new ListadoActivityAdapter.ViewHolder(itemview);

        return ivh;


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Casts to this adapter's ViewHolder and hands over to the typed overload, which does the
        // binding.
        onBindViewHolder((ListadoActivityAdapter.ViewHolder) holder, position);
    }

    /**
     * Binds one row from the shown list. Every optional view is set visible or gone in both
     * branches because holders are reused, and otherwise a state from an earlier row would remain.
     */
    public void onBindViewHolder(final ListadoActivityAdapter.ViewHolder holder, int position) {

        RowItemType2 item = getItem(position);




        final RowItemType2 rowItem = item;



        // Any exception while binding is printed, and the rest of the row is left as it was.
        try {









            //cargamos la imagen del Row
            if(rowItem.tieneIcono()){
                // Falls back to the default mipmap icon when the file cannot be used.
                Utils.setImageFromFileOrDefault(context, holder.imageView, rowItem.iconFileName, R.mipmap.ic_default, false);
                holder.imageView.setVisibility(View.VISIBLE);
            }else{
                holder.imageView.setVisibility(View.GONE);
            }
            if(rowItem.tieneIconoSmall()){
                holder.iconSmall.setVisibility(View.VISIBLE);
                Utils.setImageFromFileOrDefault(context, holder.iconSmall, rowItem.iconFileNameSmall, R.mipmap.ic_default, false);
            }else{
                holder.iconSmall.setVisibility(View.GONE);
            }
            // fechaAlta feeds three labels: the date, the hour and the elapsed time from
            // timeToToday. The elapsed time is computed at bind time, so it only changes when the
            // row is rebound.
            if(rowItem.fechaAlta != null){
                holder.leftTitle.setText(Utils.dateLongToString(rowItem.fechaAlta));
                holder.leftTitle.setVisibility(View.VISIBLE);

                holder.bellowLeftTitle.setText(Utils.dateLongToStringOnlyHour(rowItem.fechaAlta));
                holder.bellowLeftTitle.setVisibility(View.VISIBLE);

                holder.bellow2LeftTitle.setVisibility(View.VISIBLE);
                holder.bellow2LeftTitle.setText(timeToToday(rowItem.fechaAlta));
            }else{
                holder.leftTitle.setVisibility(View.GONE);
                holder.bellowLeftTitle.setVisibility(View.GONE);
                holder.bellow2LeftTitle.setVisibility(View.GONE);
            }

            // The progress bar is reset on every bind, so a reused holder never shows a spinner
            // left over from another row.
            holder.iSincronizaProgress.setVisibility(View.GONE);
            if(rowItem.isSincronizado()){
                holder.iSincroniza.setVisibility(View.GONE);
            }else{
                holder.iSincroniza.setVisibility(View.VISIBLE);

                // The listener captures this row's item. On tap it swaps the icon for the progress
                // bar and asks the activity to synchronise; the bar is hidden again only by a
                // later bind.
                holder.iSincroniza.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holder.iSincroniza.setVisibility(View.GONE);
                        holder.iSincronizaProgress.setVisibility(View.VISIBLE);
                        clickListenerActivity.onClickSincroniza(rowItem);
                    }
                });
            }

            holder.mensajeError.setText("");
            holder.mensajeError.setVisibility(View.GONE);


            // Shows the title after passing it through extractIdAsociado rather than the raw
            // titulo.
            holder.txtTitle.setText(RowItemType2.extractIdAsociado(rowItem.titulo));
            // Text sizes are applied only when the parameters set one; otherwise the layout's size
            // stays.
            if(param.getTextSizeTituloElemento()!=null)
                holder.txtTitle.setTextSize(param.getTextSizeTituloElemento().floatValue());

            // Picks a prefix from tipo: 1 CONT., 2 UBI., 3 PAPEL., 4 JAR., 22 LOC., 6 NO PEND., 5
            // PEND., 17 and 30 INC., 18 and 31 RUTA, 23 TRAMO, 24 POZO. Tipo 12, 13 and any other
            // value show the subtitle alone.
            if(rowItem.tipo==1){
                holder.tSubTitle.setText("CONT.: "+rowItem.subtitulo);
            }else if(rowItem.tipo==2){
                holder.tSubTitle.setText("UBI.: "+rowItem.subtitulo);
            }else if(rowItem.tipo==3){
                holder.tSubTitle.setText("PAPEL.: "+rowItem.subtitulo);
            }else if(rowItem.tipo==4){
                holder.tSubTitle.setText("JAR.: "+rowItem.subtitulo);
            }else if(rowItem.tipo==22){
                holder.tSubTitle.setText("LOC.: "+rowItem.subtitulo);
            }else if(rowItem.tipo==6){
                holder.tSubTitle.setText("NO PEND.: "+rowItem.subtitulo);
            }else if(rowItem.tipo==5){
                holder.tSubTitle.setText("PEND.: "+rowItem.subtitulo);
            }else if(rowItem.tipo==17||
                    rowItem.tipo==30){
                holder.tSubTitle.setText("INC.: "+rowItem.subtitulo);
            } else if(rowItem.tipo==31
            ){
                holder.tSubTitle.setText("RUTA: "+rowItem.subtitulo);
            } else if(rowItem.tipo==18
            ){
                holder.tSubTitle.setText("RUTA: "+rowItem.subtitulo);
            }else if(rowItem.tipo==23
            ){
                holder.tSubTitle.setText("TRAMO: "+rowItem.subtitulo);
            }else if(rowItem.tipo==24
            ){
                holder.tSubTitle.setText("POZO: "+rowItem.subtitulo);
            }else if(rowItem.tipo==13
            ){
                holder.tSubTitle.setText(rowItem.subtitulo);
            }else if(rowItem.tipo==12
            ){
                holder.tSubTitle.setText(rowItem.subtitulo);
            }else{
                holder.tSubTitle.setText(rowItem.subtitulo);
            }
            if(param.getTextSizeSubtituloElemento()!=null)
                holder.tSubTitle.setTextSize(param.getTextSizeSubtituloElemento().floatValue());


            // The second subtitle is hidden when it is null or empty rather than shown blank.
            if(rowItem.subtitulo2!=null &&  rowItem.subtitulo2.length()>0){
                holder.tSubTitle2.setText(rowItem.subtitulo2);
                holder.tSubTitle2.setVisibility(View.VISIBLE);
            }else{
                holder.tSubTitle2.setVisibility(View.GONE);
            }
            if(param.getTextSizeSubtitulo2Elemento()!=null)
                holder.tSubTitle2.setTextSize(param.getTextSizeSubtitulo2Elemento().floatValue());



            //mostrar mas opciones

            holder.iRowClickOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Inside this listener v is the clicked View, shadowing the Vibrator field.
                    // The popup is rebuilt on every tap from the configured options, each one
                    // bound to this row's item.
                    if (v.getId() == R.id.iRowClickOptions) {
                        PopupMenu popup = new PopupMenu(context, v);
                        //añadimos al menu las opciones del elemento
                        for(int i=0;i<param.getOpcionesElementoParticular().size();i++){
                            ItemOptionsMenu ioMenu = param.getOpcionesElementoParticular().get(i);
                            addToMenu(popup.getMenu(),ioMenu,rowItem);
                        }
                        //displaying the popup
                        popup.show();
                    }
                }
            });


            // A long press on the options icon vibrates for 100 ms when a vibrator was obtained,
            // then clicks the icon to open the same popup. Returning true consumes the press, so
            // no normal click follows.
            holder.iRowClickOptions.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                try{
                    // Here v is the Vibrator field, because the listener's parameter is named
                    // view.
                    if (v != null) {v.vibrate(100);}

                    holder.iRowClickOptions.performClick();

                }catch (Exception e){
                    e.printStackTrace();
                }        return true;
                }
            });


            //clicamos en general
            holder.layoutGeneral.setOnLongClickListener(new View.OnLongClickListener() {
                // A long press anywhere on the row opens the options popup in the same way.
                @Override
                public boolean onLongClick(View view) {
                    try{
                        if (v != null) {v.vibrate(100);}

                        holder.iRowClickOptions.performClick();

                    }catch (Exception e){
                        e.printStackTrace();
                    }        return true;
                }
            });

            // A plain tap on the row reports it with openDialog true, unlike menu actions, which
            // pass false.
            holder.layoutGeneral.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListenerActivity.onClick(rowItem,true);
                }
            });



            // The highlight follows equals on RowItemType2. setElementoSeleccionadoIdAsociado does
            // not notify, so a change shows only when rows are next bound.
            if(elementoSeleccionadoIdAsociado!=null &&  rowItem.equals(elementoSeleccionadoIdAsociado)){
                holder.layoutGeneral.setBackgroundResource(R.drawable.button_listado_seleccionado);
            }else{
                holder.layoutGeneral.setBackgroundResource(R.drawable.button_listado);
            }


        }catch (Exception e){
            e.printStackTrace();
        }


    }


    /**
     * Adds one option to a menu, recursing for submenus. getTipo 2 builds a submenu whose children
     * are added by calling this method again, 3 makes a checkable item with its stored checked
     * state, and 1 or any other value gives a plain item. The item id is the action id, which also
     * selects what a click does.
     */
    public void addToMenu(Menu menu,ItemOptionsMenu itemOptionMenu, RowItemType2 item){
        MenuItem menuItem = itemOptionMenu.getTipo() == 2
                ? menu.addSubMenu(Menu.NONE, itemOptionMenu.getIdAccionClick(), 0, itemOptionMenu.getTitulo()).getItem()
                : menu.add(Menu.NONE, itemOptionMenu.getIdAccionClick(), 0, itemOptionMenu.getTitulo());
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override public boolean onMenuItemClick(MenuItem menuItem) {

                // Action 5 first reports the row to the activity without a dialog, then asks it
                // for the element dialog with the option's extras and the row id. Action 6 reports
                // the row and shows it on the map. Other ids do nothing but still return true, so
                // the click counts as handled.
                switch (itemOptionMenu.getIdAccionClick()) {
                    case 5: {
                        clickListenerActivity.onClick(item,false);

                        //llamara a un método donde se haga el muestraDialogoSinglechois con los argumentos de item
                        activity.accionMuestraDialogoElementos(itemOptionMenu.getExtras(),item.extractIdAsociado());

                        break;
                    }
                    case 6: {
                        clickListenerActivity.onClick(item,false);
                        activity.verEnMapa(item);
                        break;
                    }
                    default: {
                        break;
                    }
                }
                return true;
            }
        });
        menuItem.setShowAsActionFlags(itemOptionMenu.getShowAsActionFlags());
        switch (itemOptionMenu.getTipo()) {
            case 1: {
                //opción normal
                break;
            }
            case 2: {
                SubMenu subMenu = menuItem.getSubMenu();
                // The submenu is emptied first and then gets one entry per sub-item, each of which
                // may itself be a submenu.
                subMenu.clear();
                for (int i = 0; i < itemOptionMenu.getSubItems().size(); i ++) {
                    addToMenu(subMenu,itemOptionMenu.getSubItems().get(i),item);
                }
                break;

            }
            case 3: {
                menuItem.setCheckable(true);
                menuItem.setChecked(itemOptionMenu.isChecked());
                break;
            }
            default: {
                break;
            }

        }


    }


    /**
     * Stores the row to highlight, or null to clear the highlight. It does not redraw any rows by
     * itself.
     */
    public void setElementoSeleccionadoIdAsociado(RowItemType2 t){

        elementoSeleccionadoIdAsociado = t;
    }



    /**
     * Callbacks to the owning screen. onClick reports a chosen row, with openDialog true for row
     * taps and false for menu actions; onClickSincroniza is called from the sync icon.
     */
    public interface ClickListener {
        public void onClick(RowItemType2 t,boolean openDialog);
        public void onClickSincroniza(RowItemType2 t);
    }



    //implementing method of the Filterable class
    @Override
    public ItemFilter getFilter() {
        // Always returns the same ItemFilter, so its stringFilterUpdate is shared across requests.
        return mFilter;
    }


    //class for filtering the elements on the basis of entered keyword
    public class ItemFilter extends Filter {

        /**
         * The latest lowercased text requested through filterPersonal. performFiltering stops its
         * loop once this no longer equals the text it is working on, ignoring case.
         */
        String stringFilterUpdate = "";
        /**
         * Records the text before queueing the filter, so a pass already running sees the newer
         * request and stops early.
         */
        public final void filterPersonal(CharSequence constraint) {
            stringFilterUpdate = constraint.toString().toLowerCase();
            filter(constraint,null);
        }

        /**
         * Runs on the Filter's worker thread. It either hands the whole search to the screen
         * definition or scans originalData itself.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            final List<RowItemType2> listaOriginal = originalData;



            // When the screen does its own filtering, its result is copied into a new list, and a
            // null result gives an empty list.
            if(param.getPantallaListado().isFiltraUsandoGetElementosFiltrados()){

                ArrayList<RowItemType2> datosFiltrados = new ArrayList<RowItemType2>();
                LinkedList<RowItemType2> resultado = param.getPantallaListado().getElementosFiltrados(filterString,context);

                if(resultado!=null)datosFiltrados.addAll(resultado);

                results.values = datosFiltrados;
                results.count = datosFiltrados.size();


            }else  {
                if (listaOriginal != null) {
                    int count = listaOriginal.size();
                    final ArrayList<RowItemType2> nlist = new ArrayList<RowItemType2>(count);

                    RowItemType2 filterableString;

                    activity.getTiposRowItemActivados();

                    Calendar c1 = new GregorianCalendar();

                    boolean continuar = true;
                    // continuar is updated after each row, so a newer request cuts this pass
                    // short, and the partial list built so far is still returned.
                    for (int i = 0; continuar && i < count; i++) {
                        filterableString = listaOriginal.get(i);
                        // A row passes if any enabled field is non-null and contains the
                        // lowercased text, so an empty text matches any row with a non-null
                        // enabled field. Example: title "Calle Mayor" with text "mayor" and title
                        // search on matches. The row must then also pass the extra filters held in
                        // MapFragment.
                        if ((param.isFiltrarGeneralPorTitulo() && filterableString.titulo!=null && filterableString.titulo.toLowerCase().contains(filterString))
                                ||(param.isFiltrarGeneralPorSubtitulo() && filterableString.subtitulo!=null && filterableString.subtitulo.toLowerCase().contains(filterString))
                                ||(param.isFiltrarGeneralPorSubtitulo2() && filterableString.subtitulo2!=null && filterableString.subtitulo2.toLowerCase().contains(filterString))) {



                            if(filterableString.isActivoSegunMasFiltros(MapFragment.respuestasMasFiltros,activity,MapFragment.posiblesFiltros)){
                                nlist.add(filterableString);
                            }


                        }
                        //si ha llegado un filtro nuevo dejamos de filtrar con este
                        continuar = stringFilterUpdate.equalsIgnoreCase(filterString);
                    }
                    Calendar c2 = new GregorianCalendar();

                    // Elapsed time of the scan, used only for the log line.
                    long msDiff = c2.getTimeInMillis()- c1.getTimeInMillis();
                    Log.i("Tiempos ","Tiempos "+msDiff);
                    results.values = nlist;
                    results.count = nlist.size();
                }else{
                    // With no data loaded yet, the result is an empty list rather than null.
                    results.values = new ArrayList<RowItemType2>();
                    results.count = 0;
                    Log.i("Tiempos ","Tiempos elementos aun no cargados");
                }
            }

            return results;
        }

        //Invoked in the UI thread to publish the filtering results in the user interface.
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {



             // Replaces the shown list with the result list, which from here on is a different
             // object from originalData. The cast holds because every branch of performFiltering
             // stores an ArrayList.
             filteredData = (ArrayList<RowItemType2>) results.values;

            if(filteredData!=null && filteredData.size() >0){
                if(lNoElementos!=null)
                    lNoElementos.setVisibility(View.GONE);
            }else{
                if(lNoElementos!=null)
                    lNoElementos.setVisibility(View.VISIBLE);
            }
           // Redraws all rows, since the new result can differ from the old list at any position.
           notifyDataSetChanged();



        }

    }



    /**
     * Sorts the given list in place using activity.ordenElegido, a map from item type to Orden.
     * The direction comes from the map's first entry and applies to all rows, while the compared
     * text is chosen per row from that row's type. A null or empty list, or a null or empty map,
     * leaves the list untouched.
     */
    public  void ordenaElementos(List<RowItemType2> originalData){

        if(originalData!=null && originalData.size() >0) {
            final HashMap ordenElegido = activity.ordenElegido;
            if(ordenElegido!=null && ordenElegido.size()>0){
                // The first entry in the map's iteration order decides the direction; a null entry
                // or null value keeps it ascending.
                Map.Entry primer = (Map.Entry) ordenElegido.entrySet().iterator().next();

                boolean finalAsc=true;
                if(primer!=null && primer.getValue()!=null)
                    finalAsc = ((Orden) primer.getValue()).ascendente;
                final boolean asc = finalAsc;
                Collections.sort(originalData, new Comparator<RowItemType2>() {
                    @Override
                    public int compare(RowItemType2 o1, RowItemType2 o2) {

                        Orden orden1 = (Orden) ordenElegido.get(o1.extractTipo());
                        Orden orden2 = (Orden) ordenElegido.get(o2.extractTipo());


                        //ordenar por lo campos indicados, pero ojo, al ordenar el orden puede ser ascendente o descendente
                        String myString = o1.titulo;

                        // A row whose type has no Orden, or an Orden without componenteInterfaz,
                        // is compared by titulo.
                        if(orden1!=null && orden1.componenteInterfaz!=null)   myString = o1.getTextoOrdenar(orden1.componenteInterfaz);




                        String oString = o2.titulo;
                        if (orden2 != null&& orden2.componenteInterfaz!=null)
                            oString = o2.getTextoOrdenar(orden2.componenteInterfaz);


                        //comprobamos los nulos.
                        if (myString == null && oString == null) {
                            // Null text goes first when ascending and last when descending.
                            return 0;
                        }
                        if (myString == null) {
                            return (asc ? -1 : 1);
                        }
                        if (oString == null) {
                            return (asc ? 1 : -1);
                        }


                        //los valores numericos van antes que los de texto
                        boolean num1 = Utils.isParsableAsDouble(myString);
                        boolean num2 = Utils.isParsableAsDouble(oString);
                        // Numbers come before text when ascending and after it when descending.
                        // With asc true, "10" against "abc" gives num1 == asc, so the result is -1
                        // and "10" comes first.
                        if (num1 != num2) {
                            return (num1 == asc) ? -1 : 1;
                        }

                        int cmpResult = 0;
                        //si son enteros los parseamos
                        if (Utils.isInteger(myString) && Utils.isInteger(oString)) {
                            Integer i1 = Integer.parseInt(myString);
                            Integer i2 = Integer.parseInt(oString);

                            if (asc) {
                                cmpResult = i1.compareTo(i2);
                            } else {
                                cmpResult = i2.compareTo(i1);
                            }

                        } else if (Utils.isParsableAsDouble(myString) && Utils.isParsableAsDouble(oString)) {
                            //si son dobles igual

                            Double i1 = Double.valueOf(myString);
                            // Decimals are compared as Double values in the same way.
                            Double i2 = Double.valueOf(oString);

                            if (asc) {
                                cmpResult = i1.compareTo(i2);
                            } else {
                                cmpResult = i2.compareTo(i1);
                            }
                        } else {
                            if (asc) {
                                // Other text uses case-sensitive String.compareTo, reversed by
                                // swapping the operands when descending.
                                cmpResult = myString.compareTo(oString);
                            } else {
                                cmpResult = oString.compareTo(myString);

                            }


                        }


                        return cmpResult;

                    }
                });

            }
        }
    }
//Method to reset the List after search operation completes
    /**
     * Takes the row with this id out of the list and of the filter result shown, by the id only
     * (the type prefix of a RowItemType2 id is ignored).
     */
    public void deleteItem(String idAsociado) {
        // Runs over both lists; when they are the same object, the second pass finds nothing left
        // to remove.
        for (List<RowItemType2> lista : new List[]{originalData, filteredData}) {
            if (lista == null) continue;
            // Walking from the end means remove(i) shifts only positions that were already
            // visited.
            for (int i = lista.size() - 1; i >= 0; i--) {
                if (RowItemType2.extractIdAsociado(lista.get(i).idAsociado).equalsIgnoreCase(idAsociado)) {
                    lista.remove(i);
                }
            }
        }
        // Only shows the empty view here and never hides it, since a deletion cannot make an empty
        // list non-empty.
        if ((filteredData == null || filteredData.isEmpty()) && lNoElementos != null)
            lNoElementos.setVisibility(View.VISIBLE);
        notifyDataSetChanged();
    }

    /**
     * Replaces the data with the new list sorted by the current order and points both fields at
     * it, which drops any filter result until the filter runs again. It does not call
     * notifyDataSetChanged, so the caller must refresh the rows.
     */
    public void setNewsItems(List<RowItemType2> newsItemList) {

        //ordenamos los elementos con el orden elegido
        ordenaElementos(newsItemList);

        filteredData = newsItemList;
        originalData =newsItemList;
        if(newsItemList!=null && newsItemList.size() >0){
            if(lNoElementos!=null)
                lNoElementos.setVisibility(View.GONE);
        }else{
            if(lNoElementos!=null)
                lNoElementos.setVisibility(View.VISIBLE);
        }}



}
