/*
 * Full-screen dialog that shows one BarraTextosDerecha through
 * AdapterGridViewBarrasTextDerActivity.getView, together with a block of extra-information text
 * views filled from the same bar. init has to run before showing so onCreateView has the activity,
 * bar, flag and listener. onCreateView inflates the layout, adds the bar view, then calls
 * rellenaMasInfo on the inflated layout. rellenaMasInfo fills fourteen text views, optionally
 * bolds one, turns phone numbers in another into links, and shows the AdjuntoCuadroMandos row only
 * when the bar's attachment list holds 1. onActivityCreated widens the window to the full screen.
 */
package es.elvano.mediambiante.generica.Dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.graphics.Typeface;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.Adapter.AdapterGridViewBarrasTextDerActivity;
import es.elvano.mediambiante.generica.Adjuntos.AdjuntoCuadroMandos;
import es.elvano.mediambiante.generica.ClasesModel.BarraTextosDerecha;
import es.elvano.mediambiante.generica.ClickListener.DebouncedOnClickListener;
import es.elvano.mediambiante.generica.R;

public class DialogBarraTextDer extends DialogFragment {

    /**
     * Typed as ActivityPadre because the same object is handed to AdjuntoCuadroMandos when the
     * attachment row is tapped.
     */
    ActivityPadre context;
    BarraTextosDerecha barra;
    boolean clicable;
    AdapterGridViewBarrasTextDerActivity.AdapterGridViewBarrasTextDerListener listener;

    public void init(ActivityPadre context, BarraTextosDerecha barra, boolean clicable, AdapterGridViewBarrasTextDerActivity.AdapterGridViewBarrasTextDerListener listener) {
        this.context = context;
        this.barra = barra;
        this.clicable = clicable;
        this.listener = listener;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_barra_text_der, null, false);

        Button bAceptar = (Button) view.findViewById(R.id.bAceptar);
        bAceptar.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                DialogBarraTextDer.this.dismiss();
            }
        });

        ViewGroup contenedor = (LinearLayout) view.findViewById(R.id.contenedorBarra);
        View vistaBarra = AdapterGridViewBarrasTextDerActivity.getView(null, inflater, context, clicable, listener, barra, null, null, true);
        // Same sizing as the plain bar dialog: the bar view is forced to fill contenedorBarra on
        // both axes.
        vistaBarra.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contenedor.addView(vistaBarra);

        // Must come after the inflate, since it looks up every extra-information view by id inside
        // view.
        rellenaMasInfo(view);

        return view;
    }

    /**
     * Delegates to the adapter's static helper so the dialog treats each text the same way the
     * grid does; the view passed in must be a TextView or the cast throws ClassCastException.
     */
    public void rellenaTextviewSiCorresponde(View view, String texto) {
        AdapterGridViewBarrasTextDerActivity.rellenaTextviewSiCorresponde((TextView) view, texto);
    }

    /**
     * Each view is looked up by id in view on every call; barra must already be set by init, or
     * the first getter throws NullPointerException.
     */
    public void rellenaMasInfo(View view) {
        rellenaTextviewSiCorresponde(view.findViewById(R.id.tMasInfoTitulo), barra.getMasInfoTitulo());
        rellenaTextviewSiCorresponde(view.findViewById(R.id.tMasInfoLinea1Col1), barra.getMasInfoLinea1Col1());
        rellenaTextviewSiCorresponde(view.findViewById(R.id.tMasInfoLinea1Col2), barra.getMasInfoLinea1Col2());
        rellenaTextviewSiCorresponde(view.findViewById(R.id.tMasInfoLinea2Col1), barra.getMasInfoLinea2Col1());
        rellenaTextviewSiCorresponde(view.findViewById(R.id.tMasInfoLinea2Col2), barra.getMasInfoLinea2Col2());
        rellenaTextviewSiCorresponde(view.findViewById(R.id.tMasInfoLinea3Col1), barra.getMasInfoLinea3Col1());
        rellenaTextviewSiCorresponde(view.findViewById(R.id.tMasInfoLinea3Col2), barra.getMasInfoLinea3Col2());
        rellenaTextviewSiCorresponde(view.findViewById(R.id.tMasInfoLinea4Col1), barra.getMasInfoLinea4Col1());
        rellenaTextviewSiCorresponde(view.findViewById(R.id.tMasInfoLinea4Col2), barra.getMasInfoLinea4Col2());
        rellenaTextviewSiCorresponde(view.findViewById(R.id.tMasInfoLinea5Col1), barra.getMasInfoLinea5Col1());
        rellenaTextviewSiCorresponde(view.findViewById(R.id.tMasInfoLinea5Col2), barra.getMasInfoLinea5Col2());
        rellenaTextviewSiCorresponde(view.findViewById(R.id.tMasInfoAbajo), barra.getMasInfoAbajo());
        rellenaTextviewSiCorresponde(view.findViewById(R.id.tMasInfoAbajo2), barra.getMasInfoAbajo2());
        rellenaTextviewSiCorresponde(view.findViewById(R.id.tMasInfoLetraPequenia), barra.getMasInfoLetraPequenia());

        // When the flag is false nothing is changed, so the typeface from the layout is kept.
        if (barra.isNegritaMasInfoLinea5Col2()) {
            ((TextView) view.findViewById(R.id.tMasInfoLinea5Col2)).setTypeface(null, Typeface.BOLD);
        }

        // Miramos si tenemos que poner el telefono como link o no
        if (barra.isTelefonoMasInfoAbajo2()) {
            // Linkify scans the text already placed by rellenaTextviewSiCorresponde above, so this
            // block must stay after that call; setLinksClickable lets taps on the link act.
            TextView tMasInfoAbajo2 = (TextView)view.findViewById(R.id.tMasInfoAbajo2);
            Linkify.addLinks(tMasInfoAbajo2, Linkify.PHONE_NUMBERS);
            tMasInfoAbajo2.setLinksClickable(true);
        }

        // 1: adjunto de cuadro de mandos
        if (barra.getAdjuntos() != null && barra.getAdjuntos().contains(1)) {
            view.findViewById(R.id.lAdjuntoCuadroMandos).setVisibility(View.VISIBLE);

            view.findViewById(R.id.lAdjuntoCuadroMandos).setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // A new AdjuntoCuadroMandos is built on each tap from the bar's associated id
                    // and the activity, then shown.
                    AdjuntoCuadroMandos adjuntoCuadroMandos = new AdjuntoCuadroMandos(barra.getIdAsociado(), context);
                    adjuntoCuadroMandos.mostrar();
                }
            });
        } else {
            view.findViewById(R.id.lAdjuntoCuadroMandos).setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // getDialog() is non-null only while the fragment is shown as a dialog; used as a plain
        // fragment, the setLayout call below would throw NullPointerException.
        super.onActivityCreated(savedInstanceState);

        // Con esto hacemos que el dialogo ocupe toda la pantalla
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
