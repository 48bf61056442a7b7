/*
 * Feeds a grid with one cell per Barra, built from the row_custom_adapter_gridview_barras layout.
 * Each cell keeps its child views in a ViewHolder stored as the view's tag, so a recycled cell is
 * refilled without looking its children up again. The static getView does all the filling: it
 * sizes the inner box, shows or hides each text together with its spacer rows, draws the mark line
 * and its texts, tints and animates the progress bar, and attaches or clears the click handler.
 * The instance getView only picks the item and the fixed cell size and then delegates. The
 * show/hide helpers and the dialog launcher are public static, so they can be called without an
 * adapter instance.
 */
package es.elvano.mediambiante.generica.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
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
import es.elvano.mediambiante.generica.ClasesModel.Barra;
import es.elvano.mediambiante.generica.ClasesModel.MarcaBarra;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamGridViewBarrasActivity;
import es.elvano.mediambiante.generica.Dialog.DialogBarra;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.ProgressBarAnimation;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.List;

public class AdapterGridViewBarrasActivity extends BaseAdapter {
    ActivityPadre context;
    ParamGridViewBarrasActivity p;
    /**
     * Passed to the static getView on every bind; it decides whether a cell gets a click handler
     * that reports its Barra.
     */
    boolean clicable;
    /**
     * May be null; clickable cells then accept clicks but the handler does nothing.
     */
    AdapterGridViewBarrasListener listener;
    private List<Barra> items;
    private LayoutInflater mInflater;

    /**
     * The inflater is taken from the context once here and reused for every cell that has to be
     * inflated. The list is kept by reference, so getCount and getItem always read its current
     * contents.
     */
    public AdapterGridViewBarrasActivity(ActivityPadre context, ParamGridViewBarrasActivity p, List<Barra> items, boolean clicable, AdapterGridViewBarrasListener listener) {
        this.context = context;
        this.p = p;
        this.clicable = clicable;
        this.listener = listener;
        this.items = items;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Holds the cell's child views, found once when the cell is inflated and then read back from
     * the view's tag whenever the cell is reused.
     */
    public static class ViewHolder {
        public LinearLayout linearGeneral;
        public LinearLayout linearGeneralInterior;
        public TextView tArriba;
        public LinearLayout lEspacioArribaTIzquierda;
        public TextView tIzquierda;
        public LinearLayout lEspacioAbajoTIzquierda;
        public LinearLayout lEspacioArribaTDerecha;
        public TextView tDerecha;
        public LinearLayout lEspacioAbajoTDerecha;
        public LinearLayout lEspacioArribaLineaMarca;
        public LinearLayout lLineaMarca;
        public LinearLayout lEspacioAbajoLineaMarca;
        public LinearLayout lLineaMarcaSalienteIzq;
        public LinearLayout lLineaMarcaSalienteDer;
        public LinearLayout lEspacioArribaLetrasMarca;
        public TextView tLetrasMarcaIzquierda;
        public TextView tLetrasMarcaDerecha;
        public LinearLayout lEspacioAbajoLetrasMarca;
        public ProgressBar pbBarra;
        public TextView tTextoDentro;
        public TextView tAbajo;
    }

    /**
     * Inflates a new cell only when convertView is null; otherwise it expects convertView's tag to
     * be a ViewHolder, so it must be a view this method returned earlier. A null anchoDP or altoDP
     * leaves that dimension of the inner layout params unchanged, which on a recycled cell can be
     * the size set by an earlier call. Every optional part is shown or hidden again on each call,
     * so a reused cell never keeps texts or spacers from the item it showed before.
     */
    public static View getView(View convertView, final LayoutInflater mInflater, final Context context, boolean clicable, final AdapterGridViewBarrasListener listener, final Barra item, Integer anchoDP, Integer altoDP) {
        View vi = convertView;
        ViewHolder holder;
        if (convertView == null) {
            vi = mInflater.inflate(R.layout.row_custom_adapter_gridview_barras, null);
            holder = new ViewHolder();
            holder.linearGeneral = (LinearLayout) vi.findViewById(R.id.linearGeneral);
            holder.linearGeneralInterior = (LinearLayout) vi.findViewById(R.id.linearGeneralInterior);
            holder.tArriba = (TextView) vi.findViewById(R.id.tArriba);
            holder.lEspacioArribaTIzquierda = (LinearLayout) vi.findViewById(R.id.lEspacioArribaTIzquierda);
            holder.tIzquierda = (TextView) vi.findViewById(R.id.tIzquierda);
            holder.lEspacioAbajoTIzquierda = (LinearLayout) vi.findViewById(R.id.lEspacioAbajoTIzquierda);
            holder.lEspacioArribaTDerecha = (LinearLayout) vi.findViewById(R.id.lEspacioArribaTDerecha);
            holder.tDerecha = (TextView) vi.findViewById(R.id.tDerecha);
            holder.lEspacioAbajoTDerecha = (LinearLayout) vi.findViewById(R.id.lEspacioAbajoTDerecha);
            holder.lEspacioArribaLineaMarca = (LinearLayout) vi.findViewById(R.id.lEspacioArribaLineaMarca);
            holder.lLineaMarca = (LinearLayout) vi.findViewById(R.id.lLineaMarca);
            holder.lEspacioAbajoLineaMarca = (LinearLayout) vi.findViewById(R.id.lEspacioAbajoLineaMarca);
            holder.lLineaMarcaSalienteIzq = (LinearLayout) vi.findViewById(R.id.lLineaMarcaSalienteIzq);
            holder.lLineaMarcaSalienteDer = (LinearLayout) vi.findViewById(R.id.lLineaMarcaSalienteDer);
            holder.lEspacioArribaLetrasMarca = (LinearLayout) vi.findViewById(R.id.lEspacioArribaLetrasMarca);
            holder.tLetrasMarcaIzquierda = (TextView) vi.findViewById(R.id.tletrasMarcaIzquierda);
            holder.tLetrasMarcaDerecha = (TextView) vi.findViewById(R.id.tletrasMarcaDerecha);
            holder.lEspacioAbajoLetrasMarca = (LinearLayout) vi.findViewById(R.id.lEspacioAbajoLetrasMarca);
            holder.pbBarra = (ProgressBar) vi.findViewById(R.id.pbBarra);
            holder.tTextoDentro = (TextView) vi.findViewById(R.id.tTextoDentro);
            holder.tAbajo = (TextView) vi.findViewById(R.id.tAbajo);

            // The tag is the only link from a recycled view back to its holder; the else branch
            // depends on it.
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
        rellenaTextviewSiCorresponde(holder.tArriba, item.getTextoArriba());

        //rellenamos el textview de la izquierda y el espacio arriba y abajo si tiene datos---------------------------
        String textoIzquierda = item.getTextoIzquierda();
        // Each side text sits between an upper and a lower spacer. Both spacers are hidden when
        // the text is null or empty; otherwise Barra sizes them through ponEspacioArriba and
        // ponEspacioAbajo.
        rellenaEspacioSiCorresponde(holder.lEspacioArribaTIzquierda, textoIzquierda, item, true);
        rellenaTextviewSiCorresponde(holder.tIzquierda, textoIzquierda);
        rellenaEspacioSiCorresponde(holder.lEspacioAbajoTIzquierda, textoIzquierda, item, false);

        //rellenamos el textview de la derecha y el espacio arriba y abajo si tiene datos----------------------------------
        String textoDerecha = item.getTextoDerecha();
        rellenaEspacioSiCorresponde(holder.lEspacioArribaTDerecha, textoDerecha, item, true);
        rellenaTextviewSiCorresponde(holder.tDerecha, textoDerecha);
        rellenaEspacioSiCorresponde(holder.lEspacioAbajoTDerecha, textoDerecha, item, false);

        //rellenamos la linea de la marca y el espacio arriba y abajo si tiene dato la marca
        rellenaEspacioSiCorrespondeMarcaBarra(holder.lEspacioArribaLineaMarca, item.getMarca(), item, true);
        // With no mark, the line and its spacers are GONE and take no room. The protruding ends
        // below use INVISIBLE, so they keep their room even when they have no text.
        holder.lLineaMarca.setVisibility(item.getMarca() != null ? View.VISIBLE : View.GONE);
        rellenaEspacioSiCorrespondeMarcaBarra(holder.lEspacioAbajoLineaMarca, item.getMarca(), item, false);
        holder.lLineaMarcaSalienteDer.setVisibility(item.tengoTextoMarcaDer() ? View.VISIBLE : View.INVISIBLE);
        holder.lLineaMarcaSalienteIzq.setVisibility(item.tengoTextoMarcaIzq() ? View.VISIBLE : View.INVISIBLE);

        //rellenar lineas marca texto
        rellenaEspacioSiCorrespondeTextosMarcaBarra(holder.lEspacioArribaLetrasMarca, item.getMarca(), item, true);
        rellenaTextviewSiCorresponde(holder.tLetrasMarcaIzquierda, item.getMarca() != null ? item.getMarca().getTextoMarcaIzquierda() : null);
        rellenaTextviewSiCorresponde(holder.tLetrasMarcaDerecha, item.getMarca() != null ? item.getMarca().getTextoMarcaDerecha() : null);
        rellenaEspacioSiCorrespondeTextosMarcaBarra(holder.lEspacioAbajoLetrasMarca, item.getMarca(), item, false);

        //rellenar barra
        LayerDrawable layerDrawable = (LayerDrawable) holder.pbBarra.getProgressDrawable();
        layerDrawable.getDrawable(0);
        Drawable progressDrawable = layerDrawable.getDrawable(1);
        // SRC_IN keeps the layer's shape and replaces its colour: low colour when the item reports
        // its level is below the mark, the normal colour otherwise.
        if (item.isNivelActualDebajoDeMarca()) {
            progressDrawable.setColorFilter(ContextCompat.getColor(context, R.color.barra_nivel_bajo), PorterDuff.Mode.SRC_IN);
        } else {
            progressDrawable.setColorFilter(ContextCompat.getColor(context, R.color.barra_nivel_ok), PorterDuff.Mode.SRC_IN);
        }
        // The animation starts from 0 on every bind, so a recycled cell fills again from empty up
        // to the item's percentage over 1000 ms.
        Animation a = new ProgressBarAnimation(holder.pbBarra, 0F, item.getPorcentaje()); //el progreso enviado va de 0 a 100 -- nivelActual/nivelMax 0 -  nivelActual/nivelMax 100
        a.setDuration(1000);
        holder.pbBarra.startAnimation(a);

        //rellenar textoDentro y texto abajo
        rellenaTextviewSiCorresponde(holder.tTextoDentro, item.getTextoDentro());
        rellenaTextviewSiCorresponde(holder.tAbajo, item.getTextoAbajo());

        // The handler is set or cleared on every bind because a recycled view would otherwise keep
        // the handler of its previous item. The anonymous class captures the final item, so a
        // click reports the Barra bound at that moment.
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
     * Builds a DialogBarra for the given Barra and shows it through the activity's framework
     * fragment manager under the tag "dialog".
     */
    public static void mostrarDialogBarraGrande(Activity activity, LayoutInflater mInflater, Barra barra) {
        DialogBarra d = new DialogBarra();
        d.init(activity, barra, false, null);

        d.show(activity.getFragmentManager(), "dialog");
    }

    /**
     * Null and empty text are treated the same: the view is cleared and set to GONE, so it takes
     * no layout space.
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

    /**
     * Shows the spacer only when its text is non-empty. esArriba chooses whether Barra sizes it as
     * the upper or the lower spacer.
     */
    public static void rellenaEspacioSiCorresponde(LinearLayout lLayout, String texto, Barra barra, boolean esArriba) {
        if (texto == null || texto.isEmpty()) {
            lLayout.setVisibility(View.GONE);
        } else {
            lLayout.setVisibility(View.VISIBLE);
            if (esArriba)
                barra.ponEspacioArriba(lLayout);
            else
                barra.ponEspacioAbajo(lLayout);
        }
    }

    /**
     * Unlike the text variant, this one depends only on whether a mark exists; MarcaBarra sizes
     * the spacer using the Barra.
     */
    public static void rellenaEspacioSiCorrespondeMarcaBarra(LinearLayout lLayout, MarcaBarra marca, Barra barra, boolean esArriba) {
        if (marca == null) {
            lLayout.setVisibility(View.GONE);
        } else {
            lLayout.setVisibility(View.VISIBLE);
            if (esArriba)
                marca.ponEspacioArriba(lLayout, barra);
            else
                marca.ponEspacioAbajo(lLayout, barra);
        }
    }

    /**
     * Hidden when there is no mark or when both mark texts are null or empty. For example, a mark
     * with only a left text still shows the spacer.
     */
    public static void rellenaEspacioSiCorrespondeTextosMarcaBarra(LinearLayout lLayout, MarcaBarra marca, Barra barra, boolean esArriba) {
        if (marca == null || ((marca.getTextoMarcaDerecha() == null || marca.getTextoMarcaDerecha().isEmpty()) && (marca.getTextoMarcaIzquierda() == null || marca.getTextoMarcaIzquierda().isEmpty()))) {
            lLayout.setVisibility(View.GONE);
        } else {
            lLayout.setVisibility(View.VISIBLE);
            if (esArriba)
                marca.ponEspacioArriba(lLayout, barra);
            else
                marca.ponEspacioAbajo(lLayout, barra);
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
        final Barra item = (Barra) getItem(position);
        int ancho = 160;
        int alto = 200;
        return getView(convertView, mInflater, context, this.clicable, listener, item, ancho, alto);
    }

    /**
     * Callback for clicks on a cell; it receives the Barra bound to the clicked cell.
     */
    public static abstract class AdapterGridViewBarrasListener {
        public abstract void onClick(Barra item);
    }
}
