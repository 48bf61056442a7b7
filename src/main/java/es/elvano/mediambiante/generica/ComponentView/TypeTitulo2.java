/*
 * Creates a title row with an optional select-all or deselect-all button whose click handling is
 * supplied by the caller. getComponente inflates and tags the view, and init sets the title, the
 * button's visibility, its listener and its label.
 */
package es.elvano.mediambiante.generica.ComponentView;

import android.view.View;
import android.widget.TextView;

import es.elvano.mediambiante.generica.ClasesModel.TypeParamBasic;
import es.elvano.mediambiante.generica.R;

public class TypeTitulo2 {

    public static View getComponente(TypeParamBasic param, boolean mostrarBoton, View.OnClickListener onClickListener, boolean todosSeleccionados) {
        View v = param.getmInflater().inflate(R.layout.componente_titulo_2, null);
        v.setTag(param.getComponenteInterfaz());
        init(param, v, mostrarBoton, onClickListener, todosSeleccionados);
        return v;
    }


    public static void init(TypeParamBasic param, View v, boolean mostrarBoton, View.OnClickListener onClickListener, boolean todosSeleccionados) {
        TextView title = (TextView) v.findViewById(R.id.title);
        TextView bDeseleccionarTodo = (TextView) v.findViewById(R.id.bDeseleccionarTodo);
        if (mostrarBoton)
            bDeseleccionarTodo.setVisibility(View.VISIBLE);
        else
            bDeseleccionarTodo.setVisibility(View.GONE);
        // The listener is attached even when the button is hidden, so it takes effect as soon as
        // the button is shown.
        bDeseleccionarTodo.setOnClickListener(onClickListener);
        bDeseleccionarTodo.setTag(todosSeleccionados);
        if(todosSeleccionados)
            bDeseleccionarTodo.setText("Deseleccionar todo");
        else
            bDeseleccionarTodo.setText("Seleccionar todo");
        title.setText(param.getComponenteInterfaz().getTitulo());
    }
}
