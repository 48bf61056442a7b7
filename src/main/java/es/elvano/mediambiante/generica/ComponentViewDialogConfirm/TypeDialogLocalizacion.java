/*
 * Shows a location answer read-only inside a confirm dialog. Before inflating, getComponente
 * forces the ComponenteInterfaz from tpb to non-editable with the address shown, which changes
 * that shared object for anyone else holding it. init sets the background according to whether
 * TypeLocalizacion.validateTypeLocalizacion judges tli valid, and applies visibility and the
 * title. When the map option is on, it fills in the address and initialises the map.
 */
package es.elvano.mediambiante.generica.ComponentViewDialogConfirm;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.TypeParamBasic;
import es.elvano.mediambiante.generica.ComponentView.ComunesComponentView;
import es.elvano.mediambiante.generica.ComponentView.TypeLocalizacion;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.GeometriaAndroid;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.R;

import java.util.LinkedList;

public class TypeDialogLocalizacion {
		
		public static View getComponente(TypeParamBasic tpb,RespuestaLocalizacion tli,TypeLocalizacion.MarketListener ml,Bundle parameters,int guardar,TypeLocalizacion.AddressListener addListener, LanzadorPantallas.ListenerStartActivityForResult listenerActivityForResult)
		{
			// These setters must run before init, because init reads isVerDireccion when deciding
			// whether to fill in the address.
			tpb.getComponenteInterfaz().setEditable(false);
			tpb.getComponenteInterfaz().setVerDireccion(true);
			
			View view = tpb.getmInflater().inflate(R.layout.componente_dialog_localizacion, null);

			ComunesComponentView.initLinearLayoutGeneral(tpb, view);
			
			// mostrarAviso is passed as false, so on this path the not-located notice is always
			// hidden. An empty geometry list is passed to the map.
			init(tpb,(LinearLayout)view.findViewById(R.id.layoutGeneral),tli,false,ml,new LinkedList<GeometriaAndroid>(), parameters,guardar,addListener,listenerActivityForResult);
			
			return view;
		}
		
		
		
		private static void init(TypeParamBasic tpb,View view,RespuestaLocalizacion tli,boolean mostrarAviso,TypeLocalizacion.MarketListener ml,LinkedList<GeometriaAndroid> addGeom, 
				Bundle parameters,int guardar,TypeLocalizacion.AddressListener addListener, LanzadorPantallas.ListenerStartActivityForResult listenerActivityForResult){
			
			
			// A valid tli selects the button_selector_editable_ok background, and an invalid one
			// selects button_selector_editable. The same validation is repeated twice more below
			// with the same inputs.
			view.setBackgroundResource(TypeLocalizacion.validateTypeLocalizacion(tpb.getContext(), tli).isValido()?R.drawable.button_selector_editable_ok:R.drawable.button_selector_editable); 
			view.setVisibility(tpb.getComponenteInterfaz().isVisible()?View.VISIBLE:View.GONE);
			
			ComunesComponentView.initTitulo(tpb, view);
			
			// mostrar mensaje que no esta localizado el usuario
			TextView t=(TextView)view.findViewById(R.id.tNoLocalizado);
			// The notice appears only when the caller asks for it and the location fails
			// validation.
			if(mostrarAviso && !TypeLocalizacion.validateTypeLocalizacion(tpb.getContext(), tli).isValido())
			{
				t.setVisibility(View.VISIBLE);
			}else{
				t.setVisibility(View.GONE);
			}

			// verMapa
			if(tpb.getComponenteInterfaz().isVerMapa())
			{
				//verDireccion si esta localizado el usuario
				if(t.getVisibility()==View.GONE && TypeLocalizacion.validateTypeLocalizacion(tpb.getContext(), tli).isValido() && tpb.getComponenteInterfaz().isVerDireccion()) 
				{
					// The address requires the notice hidden, a valid tli and isVerDireccion.
					// Coming from getComponente, the notice is hidden and isVerDireccion is forced
					// true, so validity alone decides.
					TypeLocalizacion.updateTextAddress(tli.getLocationGoogle(), 
							(TextView)view.findViewById(R.id.tDireccion),(ProgressBar)view.findViewById(R.id.tProgressbar),tpb,addListener);
				}

				//inicializar el mapa
				TypeLocalizacion.initMap(tpb,view, tli, ml, addGeom, parameters,guardar,listenerActivityForResult);
			}

			
		}
		
}
