/*
 * Draws a separator line. getComponente inflates the layout, tags it with its ComponenteInterfaz
 * and calls init, which sets an optional height in pixels and an optional background colour.
 */
package es.elvano.mediambiante.generica.ComponentView;

import android.graphics.Color;
import android.view.View;

import es.elvano.mediambiante.generica.ClasesModel.TypeParamBasic;
import es.elvano.mediambiante.generica.R;

public class TypeLinea {

    public static View getComponente(TypeParamBasic param) {
        View componenteLinea = param.getmInflater().inflate(R.layout.componente_linea, null);
        componenteLinea.setTag(param.getComponenteInterfaz());

        init(param, componenteLinea);
        return componenteLinea;

    }

    public static void init(TypeParamBasic param, View componenteLinea) {
        View view_linea = componenteLinea.findViewById(R.id.linea);
        if (param.getComponenteInterfaz().getHeight() != null) {
            view_linea.getLayoutParams().height=param.getComponenteInterfaz().getHeight();
        }
        // Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException
        // for any colour string it cannot parse.
        if (param.getComponenteInterfaz().getColorBackground() != null)
            view_linea.setBackgroundColor(Color.parseColor( param.getComponenteInterfaz().getColorBackground()));
    }
}
