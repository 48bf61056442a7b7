/*
 * Handles the user's choices in the extension-proposal view for a location. Adding a container or
 * a new location starts an add flow through the activity callback. When that flow finishes, the
 * proposal is recorded on the fragment, labelled, and the matching version row is stored as a
 * preset answer. Adding a work item builds an action form off the UI thread and launches it with
 * the location's row as a default value.
 */
package es.elvano.mediambiante.generica.Fragment;

import android.view.View;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.ClasesModel.PropuestaAmpliacionUbi;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioAccionUbicacion;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.MapaActivity;
import es.elvano.mediambiante.generica.Mapa.Vistas.PropuestaAmpliacionView;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.HashMap;

class PropuestaAmpliacionListener implements PropuestaAmpliacionView.PropuestaAmplicionVista {
   /**
    * The two flags choose the proposal kind; the methods test both, and when both are true the
    * organic label and version id replace the selective ones.
    */
   final private boolean ampliacionOrganica;
  final private boolean ampliacionSelectiva;
final private  MapFragment fragment;

PropuestaAmpliacionListener(final MapFragment fragmento, final boolean ampliacionSelectiva, final boolean ampliacionOrganica) {
        this.fragment = fragmento;
	this.ampliacionSelectiva = ampliacionSelectiva;
	this.ampliacionOrganica = ampliacionOrganica;
}

public void salir() {
	fragment.ocultarVistaPropuestaAmpliacion();
}

public void anadirContenedor(final String idUbicacion) {
	// Code 1 starts the container add flow; the proposal state is set only once the callback
	// reports it has finished.
	fragment.mCallback.haPulsadoElementoAlta(1, new MapaActivity.HaPulsadoElementoAltaListener() {public void haFinalizado(){
		fragment.propuestaAmpliacionUbi = new PropuestaAmpliacionUbi(idUbicacion, ampliacionSelectiva, ampliacionOrganica); 
		if(ampliacionSelectiva){
			fragment.tInfoPropuesta.setText(fragment.getMyActivity().getString(R.string.android_ampliacion_selectiva));
		}
		if(ampliacionOrganica){
			fragment.tInfoPropuesta.setText(fragment.getMyActivity().getString(R.string.android_amplicacion_organica));
		}
		fragment.tInfoPropuesta.setVisibility(View.VISIBLE);
		// Selective maps to version id "4" and organic to "5"; organic is checked second, so it
		// wins if both flags are set.
		String idVersionAmpliacion = "";
		if(ampliacionSelectiva){
			idVersionAmpliacion ="4";
		}
		if(ampliacionOrganica){
			idVersionAmpliacion ="5";
		}
		// If no version row is found, no preset answer is stored and a message matching the flag
		// is shown instead.
		final RowItem versionConUbiRowItem = Database.getVersionContUbi(idVersionAmpliacion, fragment.getMyActivity());
		if(versionConUbiRowItem != null){
			// The version row goes in as JSON under key 62004, a preset answer for the form being
			// opened.
			fragment.mCallback.getRespuestasYaModificadas().put(62004, Utils.getGsonBugCorregido().toJson(versionConUbiRowItem));
		}else{
			if(ampliacionSelectiva){
				Utils.mostrarMensaje(fragment.getMyActivity(), null, "No tiene la version: 'Ampliacion Selectiva' en su sistema. Contacte con el departamento de soporte");
			}
			if( ampliacionOrganica){
				Utils.mostrarMensaje(fragment.getMyActivity(), null, "No tiene la version: 'Ampliacion Organica' en su sistema. Contacte con el departamento de soporte");
			}
		}
	}});
}

public void nuevaUbicacion(final String idUbicacion) {
	// Same flow as anadirContenedor with code 2 and key 62305.
	fragment.mCallback.haPulsadoElementoAlta(2, new MapaActivity.HaPulsadoElementoAltaListener() {public void haFinalizado(){
		fragment.propuestaAmpliacionUbi = new PropuestaAmpliacionUbi(idUbicacion, ampliacionSelectiva, ampliacionOrganica); 
		if(ampliacionSelectiva){
			fragment.tInfoPropuesta.setText(fragment.getMyActivity().getString(R.string.android_ampliacion_selectiva));
		}
		if(ampliacionOrganica){
			fragment.tInfoPropuesta.setText(fragment.getMyActivity().getString(R.string.android_amplicacion_organica));
		}
		fragment.tInfoPropuesta.setVisibility(View.VISIBLE);
		
		String idVersionAmpliacion = "";
		if(ampliacionSelectiva){
			idVersionAmpliacion ="4";
		}
		if(ampliacionOrganica){
			idVersionAmpliacion ="5";
		}
		final RowItem versionConUbiRowItem = Database.getVersionContUbi(idVersionAmpliacion, fragment.getMyActivity());
		if(versionConUbiRowItem != null){
			fragment.mCallback.getRespuestasYaModificadas().put(62305, Utils.getGsonBugCorregido().toJson(versionConUbiRowItem));
		}else{
			if(ampliacionSelectiva){
				Utils.mostrarMensaje(fragment.getMyActivity(), null, "No tiene la version: 'Ampliacion Selectiva' en su sistema. Contacte con el departamento de soporte");
			}
			if(ampliacionOrganica){
				Utils.mostrarMensaje(fragment.getMyActivity(), null, "No tiene la version: 'Ampliacion Organica' en su sistema. Contacte con el departamento de soporte");
			}
		}
		// Stored whether or not the version row was found: the location's extracted id under key
		// 62405.
		fragment.mCallback.getRespuestasYaModificadas().put(62405, RowItemType2.extractIdAsociado(idUbicacion));
	}});
}

public void anadirTrabajo(final String idUbicacion) {
	// Database lookup and form building run on a new thread; the screen launch and error message
	// are posted back to the UI thread.
	new Thread(
			new Runnable() {
			    public void run() {
		    	final RowItem gcoUbiRowItem;
		    		try{
		    			// With a null location id there is no row, and the form is built with a
		    			// null associated string.
		    			if(idUbicacion != null){
		    				// The extracted id is parsed as an int; only ExcepcionFaltanListados
		    				// is caught below.
		    				gcoUbiRowItem = Database.getGCOUBIRowItemByUbi_ubi(Integer.parseInt(RowItemType2.extractIdAsociado(idUbicacion)), fragment.getMyActivity(), false, false);
		    			}else{
		    				gcoUbiRowItem = null;
		    			}
		    			final PantallaForm pf = new PantallaFormularioAccionUbicacion().getPantallaForm(fragment.getMyActivity(), gcoUbiRowItem != null ? gcoUbiRowItem.getObjetoAsociadoString() : null);
		    			// The form is not reset after sending and takes the app's initial position
		    			// into account.
		    			pf.setReiniciarFormAlEnviar(false);
		    			pf.setTenerEnCuentaMyAppPosInicial(true);
		    			fragment.getMyActivity().runOnUiThread(new Runnable() {
		    			    public void run() {
							HashMap<Integer, String> hashMapValoresDefecto = new HashMap<Integer, String>();
							// The location row is passed as JSON default value for component
							// 60442.
							hashMapValoresDefecto.put(60442, Utils.getGsonBugCorregido().toJson(gcoUbiRowItem));
							final PropuestaAmpliacionUbi propuestaAmpliUbi = new PropuestaAmpliacionUbi(idUbicacion, ampliacionSelectiva, ampliacionOrganica);
							fragment.propuestaAmpliacionUbi = propuestaAmpliUbi;
							// Launches with request code 65008, passing the proposal as JSON; the
							// same proposal is also stored on the fragment.
							LanzadorPantallas.pantallaFormActivity(fragment.getMyActivity(), pf, RowItemType2.extractIdAsociado(idUbicacion), hashMapValoresDefecto, 65008, Utils.getGsonBugCorregido().toJson(propuestaAmpliUbi));				
		    			      }
		    			});
				    		} catch(final ExcepcionFaltanListados e){
				    		       // The error is logged and shown on the UI thread; no form is
				    		       // launched.
				    		       e.printStackTrace();
					    		   fragment.getMyActivity().runOnUiThread(new Runnable() {
	    			                    public void run() {
					    		        	Utils.mostrarMensaje(fragment.getMyActivity(), fragment.getString(R.string.android_error),e.getMensaje());
	    			                    }
					    		   });
				    		}
		    }}).start();
}

/**
 * This choice changes nothing here.
 */
public void noProcede(String idUbicacion) {
}
}
