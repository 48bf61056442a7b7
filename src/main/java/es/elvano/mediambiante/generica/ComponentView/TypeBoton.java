/*
 * Builds a small icon button view for a MiIcono. getComponenteBoton inflates the layout, sizes it
 * to wrap content, tags it with the icon and hands it to init. init makes the container visible,
 * loads the icon image with a default fallback and attaches a click handler that calls the icon's
 * getAccion.
 */
package es.elvano.mediambiante.generica.ComponentView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import es.elvano.mediambiante.generica.ClasesModel.MiIcono;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

public class TypeBoton {
    public static final int ACCION_SIN_ACCION=0 ;
    public static final int ACCION_ABRIR_FORM=1;

    public static View getComponenteBoton(LayoutInflater inflater , Activity activity, final MiIcono componenteMiIconoFoto,
                                          final String modeloSerializable, int positionComponente, ComponenteInterfaz componenteInterfaz, View view,
                                          TypeFoto.ChangeListener listener, final int tipoTocar, LanzadorPantallas.ListenerStartActivityForResult callBackFoto)
    {
        // Inflating with no parent drops the root's XML layout params, so wrap-content params are
        // set on the next line.
        View v = inflater.inflate(R.layout.componente_icon_small, null);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The MiIcono tag lets code that holds only the view get back to its model.
        v.setTag(componenteMiIconoFoto);
        init(inflater,v, activity,componenteMiIconoFoto, modeloSerializable, positionComponente, componenteInterfaz, view, listener,tipoTocar, callBackFoto);

        return v;
    }

	public static void init( LayoutInflater inflater , View v, Activity activity, final MiIcono miIconoFoto,
                             final String modeloSerializable, int positionComponente, ComponenteInterfaz componenteInterfaz,
                             View form, TypeFoto.ChangeListener listener, final int tipoTocar, final LanzadorPantallas.ListenerStartActivityForResult callBackFoto) {
        final ImageButton imageButton=(ImageButton) v.findViewById(R.id.iboton);

	    LinearLayout linearLayout=(LinearLayout) v.findViewById(R.id.layoutGeneral);

        // Forced to visible, whatever the layout file sets.
        linearLayout.setVisibility(View.VISIBLE);

        miIconoFoto.getAccion();
        // R.mipmap.ic_default is passed as the image to fall back on.
        Utils.setImageFromFileOrDefault(activity, imageButton, miIconoFoto.getIcon(), R.mipmap.ic_default, false);

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                miIconoFoto.getAccion();
            }
        });
	}

}
