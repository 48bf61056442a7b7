/*
 * Full-screen dialog that shows a single Barra using the same view builder as the bar grid, plus a
 * button that closes it. init has to be called before the dialog is shown, because onCreateView
 * passes the stored context, clicable flag and listener straight to
 * AdapterGridViewBarrasActivity.getView. onActivityCreated then stretches the dialog window to
 * match the screen.
 */
package es.elvano.mediambiante.generica.Dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import es.elvano.mediambiante.generica.Adapter.AdapterGridViewBarrasActivity;
import es.elvano.mediambiante.generica.ClasesModel.Barra;
import es.elvano.mediambiante.generica.ClickListener.DebouncedOnClickListener;
import es.elvano.mediambiante.generica.R;

public class DialogBarra extends DialogFragment {

    Context context;
    Barra barra;
    boolean clicable;
    AdapterGridViewBarrasActivity.AdapterGridViewBarrasListener listener;

    /**
     * Must run before the dialog is shown; the stored values are read only when onCreateView
     * builds the bar view.
     */
    public void init(Context context, Barra barra, boolean clicable, AdapterGridViewBarrasActivity.AdapterGridViewBarrasListener listener) {
        this.context = context;
        this.barra = barra;
        this.clicable = clicable;
        this.listener = listener;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_barra, null, false);

        Button bAceptar = (Button) view.findViewById(R.id.bAceptar);
        bAceptar.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                DialogBarra.this.dismiss();
            }
        });

        ViewGroup contenedor = (LinearLayout) view.findViewById(R.id.contenedorPrincipal);
        View vistaBarra = AdapterGridViewBarrasActivity.getView(null, inflater, context, clicable, listener, barra, null, null);
        // MATCH_PARENT on both axes makes the bar view fill contenedorPrincipal instead of keeping
        // whatever size getView gave it.
        vistaBarra.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contenedor.addView(vistaBarra);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The window is sized here, once the dialog exists; getDialog() is non-null only when the
        // fragment is shown as a dialog, so embedding it as a plain fragment would throw at this
        // point.
        super.onActivityCreated(savedInstanceState);

        // Con esto hacemos que el dialogo ocupe toda la pantalla
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
