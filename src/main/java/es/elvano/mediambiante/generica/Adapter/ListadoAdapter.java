/*
 * Shows a list of RowItemType2 records in a RecyclerView, with one inflated row_listado_adapter
 * view per item. A ViewHolder caches each row's child views. onBindViewHolder fills them from the
 * item at that position: icon, date or secondary text, extra title, sync icon, title and subtitle.
 * The alignment and weight values given to the constructor apply to every row, and each null one
 * leaves the layout's own setting. Row taps and sync-icon taps go back to the activity through
 * ClickListener, and setNewsItems replaces the whole list.
 */
package es.elvano.mediambiante.generica.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ComponentView.TypeFechaHora;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.Calendar;
import java.util.List;

public class ListadoAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference and not copied here, so later changes the caller makes to this list appear
     * on the next bind.
     */
    private List<RowItemType2> items;
    private LayoutInflater mInflater;
    ActivityPadre context;
    ClickListener clickListenerActivity;
    /**
     * Gravity values for the title, second title, subtitle and left text, where null keeps what
     * the layout sets; alineacionRightSubtitulo is applied to leftTitle.
     */
    Integer alineacionTitulo;
    Integer alineacionSubtitulo;
    Integer alineacionRightSubtitulo;
    Integer alineacionTitulo2;
    /**
     * Layout weights for the same four views; each non-null one replaces that view's layout params
     * on every bind.
     */
    Float weightTitulo;
    Float weightTitulo2;
    Float weightSubtitulo;
    Float weightRightSubtitulo;

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView imageView;
        public TextView txtTitle;
        public TextView txtTitle2;
        public TextView leftTitle;
        public LinearLayout layoutGeneral;
        public TextView tSubTitle;
        public ImageView iSincroniza;
        public TextView mensajeError;
        public ProgressBar iSincronizaProgress;


        /**
         * Looks each child up once per inflated row so binding does not search the view tree
         * again; a view whose id is not in the layout is left null.
         */
        public ViewHolder(View v) {
            super(v);

			imageView = (ImageView) v.findViewById(R.id.icon);
			txtTitle = (TextView) v.findViewById(R.id.title);
			txtTitle2 = (TextView) v.findViewById(R.id.title2);
			leftTitle = (TextView) v.findViewById(R.id.leftTitle);
			layoutGeneral = (LinearLayout) v.findViewById(R.id.layoutGeneral);
			tSubTitle = (TextView) v.findViewById(R.id.tSubTitle);
			iSincroniza = (ImageView) v.findViewById(R.id.iSincroniza);
			mensajeError = (TextView) v.findViewById(R.id.mensajeError);
			iSincronizaProgress = (ProgressBar) v.findViewById(R.id.iSincronizaProgress);
        }
    }

    public ListadoAdapter(ActivityPadre context, List<RowItemType2> newsItems, ClickListener clickListenerActivity , Integer alineacionTitulo, Integer alineacionTitulo2, Integer alineacionSubtitulo, Integer alineacionRightSubtitulo, Float weightTitulo, Float weightTitulo2, Float weightSubtitulo, Float weightRightSubtitulo) {
        this.context = context;
        this.items = newsItems;
        this.clickListenerActivity = clickListenerActivity;
        this.alineacionTitulo = alineacionTitulo;
        this.alineacionTitulo2 = alineacionTitulo2;
        this.alineacionSubtitulo = alineacionSubtitulo;
        this.alineacionRightSubtitulo = alineacionRightSubtitulo;
        this.weightTitulo = weightTitulo;
        this.weightTitulo2 = weightTitulo2;
        this.weightSubtitulo = weightSubtitulo;
        this.weightRightSubtitulo = weightRightSubtitulo;
        mInflater = (LayoutInflater) this.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Implemented by the host activity. onClick fires on a row tap and this adapter always passes
     * seleccionado as true; onClickSincroniza fires when the sync icon is tapped.
     */
    public interface ClickListener {
        public abstract void onClick(RowItemType2 item, boolean seleccionado);

        public abstract void onClickSincroniza(RowItemType2 item);
    }

    /* render each row */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Uses the parent's own inflater with attachToRoot false, because RecyclerView attaches
        // the row itself.
        View v = (LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_listado_adapter, parent, false));

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this class's ViewHolder.
        onBindViewHolder((ViewHolder) holder, position);
    }

    public void onBindViewHolder(final ViewHolder holder, int position) {

        final RowItemType2 rowItem = this.getItem(position);

        // The whole row binds inside one try. If any step throws, the exception is printed and
        // the row's texts and click handlers are cleared so no earlier item's data stays.
        try {
            // Recycled holders keep the last item's visibility, so each branch sets VISIBLE or
            // GONE explicitly.
            if (rowItem.tieneIcono()) {

                Utils.setImageFromFileOrDefault(context, holder.imageView, rowItem.iconFileName, R.mipmap.ic_default, false);

                holder.imageView.setVisibility(View.VISIBLE);
            }else{
                holder.imageView.setVisibility(View.GONE);
            }

            if (rowItem.fechaAlta != null) {
                // fechaAlta holds epoch milliseconds and is read through a Calendar in the
                // device's default time zone.
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(rowItem.fechaAlta);
                holder.leftTitle.setText(TypeFechaHora.calendarToStringNoSeg(cal));
                holder.leftTitle.setVisibility(View.VISIBLE);
            } else {
                holder.leftTitle.setVisibility(View.GONE);
            }


            // Only this view is null-checked. If the extras lookup at 5 throws, the catch below
            // clears the row.
            if (holder.txtTitle2 != null) {
                if (rowItem.extras != null && rowItem.extras.get(5) != null) {
                    holder.txtTitle2.setVisibility(View.VISIBLE);
                    holder.txtTitle2.setText(rowItem.extras.get(5).toString());
                } else {
                    holder.txtTitle2.setVisibility(View.GONE);
                }
            }

            // Runs after the date block, which has just hidden leftTitle when fechaAlta is null.
            // So subtitulo2 shows there only for items without a date, and with a date the date
            // wins.
            if (rowItem.subtitulo2 != null && rowItem.fechaAlta == null) {
                holder.leftTitle.setVisibility(View.VISIBLE);
                holder.leftTitle.setText(rowItem.subtitulo2);
            }

            // Resets the spinner that an earlier tap may have left visible on this recycled
            // holder.
            holder.iSincronizaProgress.setVisibility(View.GONE);

            if (rowItem.isSincronizado()) {
                holder.iSincroniza.setVisibility(View.GONE);
            } else {
                holder.iSincroniza.setVisibility(View.VISIBLE);

                // A tap swaps the icon for the spinner before notifying the activity, and the
                // spinner stays until the row is bound again.
                holder.iSincroniza.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.iSincroniza.setVisibility(View.GONE);
                        holder.iSincronizaProgress.setVisibility(View.VISIBLE);
                        ListadoAdapter.this.clickListenerActivity.onClickSincroniza(rowItem);
                    }
                });

            }

            holder.mensajeError.setText("");
            holder.mensajeError.setVisibility(View.GONE);

            holder.txtTitle.setText(RowItemType2.extractIdAsociado(rowItem.titulo));

            if (this.alineacionTitulo != null)
                holder.txtTitle.setGravity(this.alineacionTitulo);

            if (this.alineacionTitulo2 != null)
                holder.txtTitle2.setGravity(this.alineacionTitulo2);

            if (this.alineacionSubtitulo != null)
                holder.tSubTitle.setGravity(this.alineacionSubtitulo);

            if (this.alineacionRightSubtitulo != null)
                holder.leftTitle.setGravity(this.alineacionRightSubtitulo);

            // Example: with weightTitulo 2f, txtTitle gets new params of MATCH_PARENT width,
            // WRAP_CONTENT height and weight 2; with null, the view keeps whatever params it
            // already has.
            if(weightTitulo!=null)
                holder.txtTitle.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, weightTitulo));
            if(weightTitulo2!=null)
                holder.txtTitle2.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, weightTitulo2));
            if(weightSubtitulo!=null)
                holder.tSubTitle.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, weightSubtitulo));
            if(weightRightSubtitulo!=null)
                holder.leftTitle.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, weightRightSubtitulo));

            holder.tSubTitle.setText(rowItem.subtitulo);

            // Captures this bind's rowItem, so a recycled holder gets a new listener that points
            // at its new item.
            holder.layoutGeneral.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListadoAdapter.this.clickListenerActivity.onClick(rowItem, true);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            if (holder.layoutGeneral != null) holder.layoutGeneral.setOnClickListener(null);
            if (holder.iSincroniza != null) holder.iSincroniza.setOnClickListener(null);
            if (holder.txtTitle != null) holder.txtTitle.setText("");
            if (holder.txtTitle2 != null) holder.txtTitle2.setText("");
            if (holder.tSubTitle != null) holder.tSubTitle.setText("");
            if (holder.leftTitle != null) holder.leftTitle.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so nothing is bound.
        return (items != null ? items.size() : 0);
    }

    public RowItemType2 getItem(int position) {
        // No bounds check here; RecyclerView only asks for positions from 0 to getItemCount()
        // minus one.
        return items.get(position);
    }

    public void setNewsItems(List<RowItemType2> newsItems) {
        // Only swaps the reference; nothing here calls a notify method, so rows already on screen
        // stay until the adapter is notified.
        this.items = newsItems;
    }


}
