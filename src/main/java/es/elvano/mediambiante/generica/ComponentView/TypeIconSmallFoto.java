/*
 * Builds a small icon button for one MiIconoFoto and routes its taps by the icon's action code.
 * getComponenteIconSmallFoto inflates the layout, tags it with the MiIconoFoto and calls init,
 * which picks the fallback image and sets the click handler. The action code is read again at each
 * tap, so changing it after init changes what the tap does.
 */
package es.elvano.mediambiante.generica.ComponentView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

public class TypeIconSmallFoto {

	public static View getComponenteIconSmallFoto(LayoutInflater mInflater, Activity context, MiIconoFoto miIconoFoto, String urlImage, int idComponente, ComponenteInterfaz componenteInterfaz, View padrePreview, TypeFoto.ChangeListener changeUrlListener, int lanzaAccionOk, LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult) {
		View inflate = mInflater.inflate(R.layout.componente_icon_small, null);
		inflate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        inflate.setTag(miIconoFoto);
		init(mInflater, inflate, context, miIconoFoto, urlImage, idComponente, componenteInterfaz, padrePreview, changeUrlListener, lanzaAccionOk, listenerStartActivityForResult);
		return inflate;
	}
	
	public static void init(final LayoutInflater mInflater, View inflate, final Activity context, final MiIconoFoto miIconoFoto, final String urlImage,final int idComponente, final ComponenteInterfaz componenteInterfaz, final View padrePreview, final TypeFoto.ChangeListener changeUrlListener, final int lanzaAccionOk, final LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult){
		ImageButton iBoton = (ImageButton) inflate.findViewById(R.id.iboton);
		LinearLayout linearGeneral = (LinearLayout) inflate.findViewById(R.id.layoutGeneral);
		linearGeneral.setVisibility(View.VISIBLE);
		
		// Only action 1 gets the camera fallback image; any other code keeps the default icon.
		int icondefault = R.mipmap.ic_default;
		if(miIconoFoto.getAccion() == 1) {
			icondefault = R.mipmap.ic_diafragma_camara;
		} else if(miIconoFoto.getAccion() == 2 
		|| miIconoFoto.getAccion() == 4
		|| miIconoFoto.getAccion() == 5
		|| miIconoFoto.getAccion() == 3) {
			icondefault = R.mipmap.ic_default;
		}
		Utils.setImageFromFileOrDefault(context, iBoton, miIconoFoto.getIcon(), icondefault, false);
		iBoton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Codes 1 to 5, 7 and 8 open the photo and video screen with the icon's options,
				// and 6 runs the attachment-removal action. Any other code makes the tap do
				// nothing.
				switch (miIconoFoto.getAccion()) {
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 7:
					case 8:
						TypeFoto.lanzaPantallaGetFotoVideo(context, urlImage, miIconoFoto.isAdmiteFoto(), miIconoFoto.isAdmiteVideo(), miIconoFoto.getAccion(), miIconoFoto.isVueltaAutomatica(), miIconoFoto.isMultiSelection(), idComponente, componenteInterfaz.getIdComponente(), miIconoFoto.getTiposSeleccionar(), listenerStartActivityForResult);
						break;
					case 6:
						TypeFoto.actionBotonAdjuntoEliminar(mInflater, padrePreview, context, componenteInterfaz, idComponente, changeUrlListener, lanzaAccionOk);
					break;
				}
			}
		});
	}
}
