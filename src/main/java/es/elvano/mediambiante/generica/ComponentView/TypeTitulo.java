/*
 * Creates a plain title row: the layout is inflated with the inflater held in the TypeParamBasic,
 * tagged with its ComponenteInterfaz, and init copies that interface's titulo into the title
 * TextView.
 */
package es.elvano.mediambiante.generica.ComponentView;

import android.view.View;
import android.widget.TextView;

import es.elvano.mediambiante.generica.ClasesModel.TypeParamBasic;
import es.elvano.mediambiante.generica.R;

public class TypeTitulo {

    public static View getComponente(TypeParamBasic param) {
        View v = param.getmInflater().inflate(R.layout.componente_titulo, null);
        v.setTag(param.getComponenteInterfaz());
        init(param, v);
        return v;
    }


    public static void init(TypeParamBasic param,View v) {
        TextView title = (TextView) v.findViewById(R.id.title);
        title.setText(param.getComponenteInterfaz().getTitulo());

    }
    
}
