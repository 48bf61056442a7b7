/*
 * Feeds a grid with one cell per BarraTextosDerecha, built from a layout that has a bar with up to
 * three two-column text rows and a highlighted line beside it. It follows the same flow as the
 * plain bar adapter: the static getView inflates a cell or reuses its tagged ViewHolder, sizes the
 * inner box, fills each text, tints and animates the bar, and attaches or clears the click
 * handler. The colour is chosen here from the item's current and alarm levels. Text enlargement is
 * applied only when a cell is inflated, and the instance getView passes a fixed size with no
 * enlargement.
 */
package es.elvano.mediambiante.generica.Adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.BarraTextosDerecha;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamGridViewBarrasActivity;
import es.elvano.mediambiante.generica.Dialog.DialogBarraTextDer;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.ProgressBarAnimation;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.List;

public class AdapterGridViewBarrasTextDerActivity extends BaseAdapter {
    ActivityPadre context;
    ParamGridViewBarrasActivity p;
    boolean clicable;
    AdapterGridViewBarrasTextDerListener listener;
    private List<BarraTextosDerecha> items;
    private LayoutInflater mInflater;

    /**
     * Same wiring as the plain bar adapter: the inflater is obtained once, and the list is read
     * live by getCount and getItem.
     */
    public AdapterGridViewBarrasTextDerActivity(ActivityPadre context, ParamGridViewBarrasActivity p, List<BarraTextosDerecha> items, boolean clicable, AdapterGridViewBarrasTextDerListener listener) {
        this.context = context;
        this.p = p;
        this.clicable = clicable;
        this.listener = listener;
        this.items = items;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static class ViewHolder {
        public LinearLayout linearGeneral;
        public LinearLayout linearGeneralInterior;
        public TextView tArriba;
        public TextView tArribaBarra;
        public TextView tDerechaLinea1Col1;
        public TextView tDerechaLinea1Col2;
        public TextView tDerechaLinea2Col1;
        public TextView tDerechaLinea2Col2;
        public TextView tDerechaLinea3Col1;
        public TextView tDerechaLinea3Col2;
        public TextView tDerechaLineaAbajoResaltada;
        public ProgressBar pbBarra;
        public TextView tTextoDentro;
        public TextView tAbajoBarra;
        public TextView tAbajo;
    }

    /**
     * aumentarTextoDentro takes effect only when a new cell is inflated. A recycled cell keeps
     * whatever text size it got when it was created, whatever value later calls pass.
     */
    public static View getView(View convertView, final LayoutInflater mInflater, final Context context, boolean clicable, final AdapterGridViewBarrasTextDerListener listener, final BarraTextosDerecha item, Integer anchoDP, Integer altoDP, boolean aumentarTextoDentro) {
        View vi = convertView;
        ViewHolder holder;
        if (convertView == null) {
            vi = mInflater.inflate(R.layout.row_custom_adapter_gridview_barras_texto_derecha, null);
            holder = new AdapterGridViewBarrasTextDerActivity.ViewHolder();
            holder.linearGeneral = (LinearLayout) vi.findViewById(R.id.linearGeneral);
            holder.linearGeneralInterior = (LinearLayout) vi.findViewById(R.id.linearGeneralInterior);
            holder.tArriba = (TextView) vi.findViewById(R.id.tArriba);
            holder.tArribaBarra = (TextView) vi.findViewById(R.id.tArribaBarra);
            holder.tDerechaLinea1Col1 = (TextView) vi.findViewById(R.id.tDerechaLinea1Col1);
            holder.tDerechaLinea1Col2 = (TextView) vi.findViewById(R.id.tDerechaLinea1Col2);
            holder.tDerechaLinea2Col1 = (TextView) vi.findViewById(R.id.tDerechaLinea2Col1);
            holder.tDerechaLinea2Col2 = (TextView) vi.findViewById(R.id.tDerechaLinea2Col2);
            holder.tDerechaLinea3Col1 = (TextView) vi.findViewById(R.id.tDerechaLinea3Col1);
            holder.tDerechaLinea3Col2 = (TextView) vi.findViewById(R.id.tDerechaLinea3Col2);
            holder.tDerechaLineaAbajoResaltada = (TextView) vi.findViewById(R.id.tDerechaLineaAbajoResaltada);
            holder.pbBarra = (ProgressBar) vi.findViewById(R.id.pbBarra);
            holder.tTextoDentro = (TextView) vi.findViewById(R.id.tTextoDentro);
            holder.tAbajoBarra = (TextView) vi.findViewById(R.id.tAbajoBarra);
            holder.tAbajo = (TextView) vi.findViewById(R.id.tAbajo);

            // Each text view is enlarged once, at creation. Repeating this on reuse would multiply
            // the size again on every bind, for example 20 px, then 24, then 28.8.
            if (aumentarTextoDentro) {
                aumentarTexto(holder.tArriba);
                aumentarTexto(holder.tArribaBarra);
                aumentarTexto(holder.tDerechaLinea1Col1);
                aumentarTexto(holder.tDerechaLinea1Col2);
                aumentarTexto(holder.tDerechaLinea2Col1);
                aumentarTexto(holder.tDerechaLinea2Col2);
                aumentarTexto(holder.tDerechaLinea3Col1);
                aumentarTexto(holder.tDerechaLinea3Col2);
                aumentarTexto(holder.tDerechaLineaAbajoResaltada);
                aumentarTexto(holder.tTextoDentro);
                aumentarTexto(holder.tAbajoBarra);
                aumentarTexto(holder.tAbajo);
            }

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        //aplicar ancho alto
        ViewGroup.LayoutParams layoutParams = holder.linearGeneralInterior.getLayoutParams();
        if (anchoDP != null) {
            int anchoPX = Utils.convertDpToPixel(context, anchoDP);
            layoutParams.width = anchoPX;
        }
        if (altoDP != null) {
            int altoPX = Utils.convertDpToPixel(context, altoDP);
            layoutParams.height = altoPX;
        }
        holder.linearGeneralInterior.requestLayout();

        //rellenamos el textview de arriba --------------------------
        rellenaTextviewSiCorresponde(holder.tArriba, item.getTextoArribaGeneral());
        // Every text is refilled on each bind, and null or empty values hide their view, so a
        // reused cell shows only the current item's texts.
        rellenaTextviewSiCorresponde(holder.tArribaBarra, item.getTextoArribaBarra());
        rellenaTextviewSiCorresponde(holder.tDerechaLinea1Col1, item.getTextoDerechaLinea1Col1());
        rellenaTextviewSiCorresponde(holder.tDerechaLinea1Col2, item.getTextoDerechaLinea1Col2());
        rellenaTextviewSiCorresponde(holder.tDerechaLinea2Col1, item.getTextoDerechaLinea2Col1());
        rellenaTextviewSiCorresponde(holder.tDerechaLinea2Col2, item.getTextoDerechaLinea2Col2());
        rellenaTextviewSiCorresponde(holder.tDerechaLinea3Col1, item.getTextoDerechaLinea3Col1());
        rellenaTextviewSiCorresponde(holder.tDerechaLinea3Col2, item.getTextoDerechaLinea3Col2());
        rellenaTextviewSiCorresponde(holder.tDerechaLineaAbajoResaltada, item.getTextoDerechaLineaAbajoResaltada());
        rellenaTextviewSiCorresponde(holder.tTextoDentro, item.getTextoDentroBarra());
        rellenaTextviewSiCorresponde(holder.tAbajoBarra, item.getTextoAbajoBarra());
        rellenaTextviewSiCorresponde(holder.tAbajo, item.getTextoAbajoGeneral());

        //rellenar barra
        LayerDrawable layerDrawable = (LayerDrawable) holder.pbBarra.getProgressDrawable();
        layerDrawable.getDrawable(0);
        Drawable progressDrawable = layerDrawable.getDrawable(1);
        // The normal colour is used when there is no alarm level or the current level is strictly
        // above it. For example, current 50 with alarm 50 gives the low colour, and current 51
        // gives the normal one.
        if (item.getNivelAlarma() == null || item.getNivelActual() > item.getNivelAlarma()) {
            progressDrawable.setColorFilter(ContextCompat.getColor(context, R.color.barra_nivel_ok), PorterDuff.Mode.SRC_IN);
        } else {
            progressDrawable.setColorFilter(ContextCompat.getColor(context, R.color.barra_nivel_bajo), PorterDuff.Mode.SRC_IN);
        }
        // Restarts from 0 on every bind and runs for 1000 ms, so recycled cells animate again.
        Animation a = new ProgressBarAnimation(holder.pbBarra, 0F, item.getPorcentaje()); //el progreso enviado va de 0 a 100 -- nivelActual/nivelMax 0 -  nivelActual/nivelMax 100
        a.setDuration(1000);
        holder.pbBarra.startAnimation(a);

        // Set or cleared on every bind so a recycled view never keeps the previous item's handler.
        if (clicable) {
            holder.linearGeneral.setClickable(true);
            holder.linearGeneral.setFocusable(true);
            vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(item);
                    }
                }
            });
        } else {
            holder.linearGeneral.setClickable(false);
            holder.linearGeneral.setFocusable(false);
            vi.setOnClickListener(null);
        }

        return vi;
    }

    /**
     * getTextSize returns pixels, so the new size is set in pixels too and the result is exactly
     * 1.2 times the old size; for example 30 px becomes 36 px.
     */
    public static void aumentarTexto(TextView tv) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * 1.2f);
    }

    /**
     * Shows a DialogBarraTextDer for the given item under the tag "dialog", using the activity's
     * framework fragment manager.
     */
    public static void mostrarDialogBarraGrande(ActivityPadre activity, LayoutInflater mInflater, BarraTextosDerecha barra) {
        DialogBarraTextDer d = new DialogBarraTextDer();
        d.init(activity, barra, false, null);

        d.show(activity.getFragmentManager(), "dialog");
    }

    /**
     * Null or empty text clears the view and sets it to GONE; any other text is shown.
     */
    public static void rellenaTextviewSiCorresponde(TextView tView, String texto) {
        if (texto == null || texto.isEmpty()) {
            tView.setText("");
            tView.setVisibility(View.GONE);
        } else {
            tView.setText(texto);
            tView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BarraTextosDerecha item = (BarraTextosDerecha) getItem(position);
        int ancho = 160;
        int alto = 250;
        return getView(convertView, mInflater, context, this.clicable, listener, item, ancho, alto, false);
    }

    /**
     * Callback that receives the BarraTextosDerecha bound to the clicked cell.
     */
    public static abstract class AdapterGridViewBarrasTextDerListener {
        public abstract void onClick(BarraTextosDerecha item);
    }
}
