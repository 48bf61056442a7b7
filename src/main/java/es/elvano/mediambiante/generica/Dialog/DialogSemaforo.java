/*
 * Full-screen dialog fragment that shows a traffic-light status: a text under the light, a
 * formatted date, and either the green or the red light switched on. init must be called with a
 * context and a Semaforo before the view is created, because onCreateView fills every view from
 * those two fields.
 */
package es.elvano.mediambiante.generica.Dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import es.elvano.mediambiante.generica.Adapter.AdapterGridViewBarrasTextDerActivity;
import es.elvano.mediambiante.generica.ClasesModel.Semaforo;
import es.elvano.mediambiante.generica.ClickListener.DebouncedOnClickListener;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

public class DialogSemaforo extends DialogFragment {
    Semaforo semaforo;
    Context context;

    /**
     * Stores the context used for date formatting and the Semaforo whose values are shown.
     */
    public void init(Context context,Semaforo semaforo){
        this.context = context;
        this.semaforo=semaforo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to a parent; the fragment supplies the returned view to its
        // dialog.
        View v = inflater.inflate(R.layout.dialog_semaforo, null, false);
        Button bAceptar = v.findViewById(R.id.bAceptar);
        bAceptar.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });
        rellenaSemaforo(v);
        return v;
    }

    public void rellenaTextviewSiCorresponde(View item, String texto) {
        // Casts the found view to TextView and delegates to the adapter's shared helper.
        AdapterGridViewBarrasTextDerActivity.rellenaTextviewSiCorresponde((TextView)item,texto);
    }

    public String getFechaMostrar(String fecha) {
        return Utils.getFechaMostrar(context, fecha);
    }

    /**
     * Exactly one light is lit: when isVerde is true, green is on and red off; otherwise red is on
     * and green off.
     */
    public void rellenaSemaforo(View view){
        rellenaTextviewSiCorresponde(view.findViewById(R.id.tAbajoSemaforo),semaforo.textoAbajoSemaforo);

        rellenaTextviewSiCorresponde(view.findViewById(R.id.tFecha),getFechaMostrar(semaforo.fecha));

        if (semaforo.isVerde()) {
            ImageView iCirculoVerde = (ImageView) view.findViewById(R.id.iCirculoVerde);
            iCirculoVerde.setImageResource(R.drawable.item_semaforo_verde_encendido);
            ImageView iCirculoRojo = (ImageView) view.findViewById(R.id.iCirculoRojo);
            iCirculoRojo.setImageResource(R.drawable.item_semaforo_rojo_apagado);
        } else {
            ImageView iCirculoVerde = (ImageView) view.findViewById(R.id.iCirculoVerde);
            iCirculoVerde.setImageResource(R.drawable.item_semaforo_verde_apagado);
            ImageView iCirculoRojo = (ImageView) view.findViewById(R.id.iCirculoRojo);
            iCirculoRojo.setImageResource(R.drawable.item_semaforo_rojo_encendido);
        }

    }

    /**
     * Runs after the dialog and its window exist, which is what makes getDialog().getWindow()
     * usable for sizing here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Make the dialog view fill the screen
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT
                , WindowManager.LayoutParams.MATCH_PARENT);
    }
}
