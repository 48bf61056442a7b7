/*
 * Prepares a form for inserting or editing a map record and then validates and saves its answers.
 * The outer run reuses the form already configured in the map's form fragment, adding any
 * components it lacks, or builds a new one from the form code. It then posts
 * ValidarInsertarRunnable to the UI thread, which loads the answers, optionally fills default
 * values, reads the GPS location and validates. A valid form is inserted. An invalid one makes the
 * fragment point out the failing component: it highlights the crosshair, marks the polygon, or
 * finds and highlights the offending view, opening the field panel first if needed.
 */
package es.elvano.mediambiante.generica.Fragment;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.ResultadoValidacionCompInt;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ManagerPintar;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

class CargarFormularioRunnable implements Runnable {
    /**
     * When true, ValidarInsertarRunnable fills the components' initial values into the answers
     * before validating.
     */
    final boolean 				ponerValoringicialesPorDefecto;
    final boolean 				salirDespuesDeEnviar;
    final int 					codigoFormulario;
    final String 				extras;
    /**
     * Id of the record being edited; it may be null, and it is passed to both answer loading and
     * insertion.
     */
    final String 				idAsociadoEditar;
    final MapFragment 			fragment;
    final ActivityPadre 			cont;
    final ParamAccionAbrirPantallaForm 	param;
    final FormFragment.InsertListener 	insertListener;

CargarFormularioRunnable (final MapFragment fragmento, final String idAsoc, final ParamAccionAbrirPantallaForm param, final ActivityPadre cont, final String extras, final int codigoFormulario, final boolean ponerValoringicialesPorDefecto, final boolean salirDespuesDeEnviar, final FormFragment.InsertListener insertListener) {
	this.fragment 						= fragmento;
	this.idAsociadoEditar 				= idAsoc;
	this.param 							= param;
	this.cont 							= cont;
	this.extras 						= extras;
	this.codigoFormulario 				= codigoFormulario;
	this.ponerValoringicialesPorDefecto = ponerValoringicialesPorDefecto;
	this.salirDespuesDeEnviar 	 		= salirDespuesDeEnviar;
	this.insertListener			 		= insertListener;
}

/**
 * Builds the form here and sends every step that touches views (validation, messages,
 * highlighting) to the UI thread through runOnUiThread.
 */
public void run() {
	PantallaForm form = null;
	try{
		Controller.getTipoRowItem2Elegido(fragment.getMyActivity());
		String idAsociado = this.idAsociadoEditar;
		if(idAsociado != null){
			RowItemType2.extractTipo(idAsociado);
		}
		FormFragment formFragment = fragment.formFragment;
		PantallaForm currentPantallaForm = null;
		//Formulario dinamico
		if(formFragment != null && formFragment.getConfiguracion() != null){
			currentPantallaForm = formFragment.getConfiguracion();
			form = currentPantallaForm;
			//Si no existe un campo en el formulario actual lo añadimos
			List<ComponenteInterfaz> componentes = null;
			final LinkedList<IdentificadorValor> listaParamEspecificos = new LinkedList<IdentificadorValor>();
			// The parameter list is built the same way in both branches: the calling screen's info
			// as JSON always, plus the invocation info only when param is non-null.
			listaParamEspecificos.add(new IdentificadorValor ("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(fragment.getInfoPantallaInvocadora())));
			if(param != null){
				listaParamEspecificos.add(new IdentificadorValor ("infoPantallaInvocacionForm", Utils.getGsonBugCorregido().toJson(param.getInfoPantallaInvocacionForm())));
			}
			// A fresh form definition is built only to compare its components against the ones
			// already shown.
			componentes = currentPantallaForm.getPantallaFormulario().getPantallaForm(cont, extras, listaParamEspecificos, param).getComponentesInterfaz();
			
			final List<ComponenteInterfaz> aux = componentes;
			for(ComponenteInterfaz comp1:aux){
				// A missing component is appended as a new single-component element after the
				// existing ones, so the current layout keeps its order; e.g. shown A,B and fresh
				// A,B,C gives A,B plus a new element holding C.
				if(!currentPantallaForm.existeComponenteInterfaz(comp1.getIdComponente()) ){
					ElementoPintarInterfaz elementoNuevo = new ElementoPintarInterfaz();
					elementoNuevo.initWithComponentes(new LinkedList<ComponenteInterfaz>());
					elementoNuevo.getComponentesInterfaz().add(comp1);
					currentPantallaForm.getElementosPintarInterfaz().add(elementoNuevo);
				}
			}
		}
		// No configured form fragment, so the form is built from codigoFormulario; the cast
		// requires that code to name a PantallaFormulario screen.
		if(form == null){
			PantallaFormulario pantallaFormulario =  (PantallaFormulario)Pantalla.newInstance(codigoFormulario);
			final LinkedList<IdentificadorValor> listaParamEspecificos = new LinkedList<IdentificadorValor>();
			listaParamEspecificos.add(new IdentificadorValor ("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(fragment.getInfoPantallaInvocadora())));
			if(param != null){
				listaParamEspecificos.add(new IdentificadorValor ("infoPantallaInvocacionForm", Utils.getGsonBugCorregido().toJson(param.getInfoPantallaInvocacionForm())));
			}
			form = pantallaFormulario.getPantallaForm(cont, extras, listaParamEspecificos, param);
		}
		final PantallaForm form2 = form;
		final PantallaForm formValores = form; 
		// form2 and formValores are the same object; answers and default values both come from
		// this one form.
		cont.runOnUiThread(new CargarFormularioRunnable.ValidarInsertarRunnable(this, form2, formValores));
	} catch(final ExcepcionFaltanListados e){
	       // On a missing-lists error nothing is posted for validation; only the error message is
	       // shown, on the UI thread.
	       e.printStackTrace();
	       cont.runOnUiThread(new Utils.SincronizaRunnable() {
                                @Override
                                public void run() {
                                    Utils.mostrarMensaje(fragment.getMyActivity(), fragment.getMyActivity().getString(R.string.android_error), e.getMensaje());
                                }
                            });
	}
}

private class ValidarInsertarRunnable implements Runnable {
    final PantallaForm 	form;
    final PantallaForm 	formValores;
    final CargarFormularioRunnable cargador;
    
    ValidarInsertarRunnable(final CargarFormularioRunnable cargador, final PantallaForm form, final PantallaForm formValores){

        this.cargador 		= cargador;
        this.form 		= form;
        this.formValores 		= formValores;
    }
    
    public void run(){
    	
    	// Starts empty so that if loading fails, the steps below still run, on an empty answer
    	// set.
    	HashMap<Integer, Object> respuestasForm = new HashMap<Integer, Object>();
		try {
			respuestasForm = cargador.fragment.getRespuestasCompletasObj(cargador.idAsociadoEditar, form);
			
		} catch (ExcepcionFaltanListados e) {
			
			e.printStackTrace();
			// Runs on the UI thread already, so the message is shown directly and execution
			// continues.
			Utils.mostrarMensaje(cargador.fragment.getMyActivity(), cargador.fragment.getMyActivity().getString(R.string.android_error),e.getMensaje());
    	}
		final HashMap<ComponenteInterfaz, Object> respuestasFormObj = new HashMap<ComponenteInterfaz, Object>();
		// Turns the id-keyed answers into respuestasFormObj, keyed by component, which is the map
		// used for the rest of this method.
		ManagerPintar.guardarEnRespuestas(respuestasForm, form, respuestasFormObj);
		
        //Valores por defecto si se han pedido
        if(cargador.ponerValoringicialesPorDefecto){
        	// Applied after the stored answers are loaded, and written into the same
        	// component-keyed map.
        	ManagerPintar.setRespuestasValorInicialPrincipal(formValores.getElementosPintarInterfaz(), cargador.fragment.getMyActivity(), formValores.getIdAsociado(), respuestasFormObj, cargador.idAsociadoEditar);
        }
		
        List<ComponenteInterfaz> componentesInterfazGps = form.getComponentesInterfazGps();
        RespuestaLocalizacion respuestaLocalizacionNuevo = null;
        // Each GPS component overwrites the previous result, so the last one's location wins; it
        // stays null when posCrucetaActual is null.
        for(final Iterator<ComponenteInterfaz> iterator = componentesInterfazGps.iterator(); iterator.hasNext();){
        	final ComponenteInterfaz componenteInterfazGps = iterator.next();
        	
        	//localizacion del nuevo punto, para centrarlo tras insertar
            if(MapFragment.posCrucetaActual != null){
            	 respuestaLocalizacionNuevo = Utils.getObjetoAsociadoRespuestaLocalizacion(respuestasFormObj.get(componenteInterfazGps));
            }
        }
	    
        // Saving happens only on this branch; an invalid form is never inserted, and the user is
        // instead guided to the error.
        final ResultadoValidacionCompInt resultadoValidacion = ManagerPintar.validateAll(form.getComponentesInterfaz(), respuestasFormObj, cargador.fragment.getMyActivity());
        if(resultadoValidacion.isValido()){
        	
        	// The GuardadoListener receives the new point's location so the map can centre it
        	// after insertion.
        	FormFragment.insertarRespuestas(form, respuestasFormObj, cargador.idAsociadoEditar, cargador.fragment.getMyActivity(), new GuardadoListener(new ResultadoGuardadoTask(cargador), cargador.idAsociadoEditar, respuestaLocalizacionNuevo));
        }else{
             
            
            if(resultadoValidacion.getComponenteInterfazError() != null){
            	
				// For a geometry error, the floating field panel is hidden first so the crosshair
				// and drawing are visible.
				if(resultadoValidacion.getComponenteInterfazError().getTipo() == 7){ //geometria
					//Se debe de resaltar la cruceta y cerrar el panel flotante
					if(cargador.fragment.isVisibleRestoCampos()){
						cargador.fragment.ocultarFragmentRestoCampos();
					}
                    // Drawing a polygon or polyline but no shape exists yet: the user has not
                    // placed a first point.
                    if(cargador.fragment.estoyPintandoPoligonoOPolilinea && cargador.fragment.polygonCreando == null && cargador.fragment.polylineCreando == null){ //Caso que no ha dibujado ni el 1r punto del poligono y pulsa guardar
                    	if(cargador.fragment.isEstoyPintandoTipoGeometriaPolilinea()){
                    		Toast.makeText(cargador.fragment.getMyActivity(), cargador.fragment.getString(R.string.android_cruceta_puntos_polilinea_dos_puntos), Toast.LENGTH_LONG).show();
                    	}else{
                       	 	  		Toast.makeText(cargador.fragment.getMyActivity(), cargador.fragment.getString(R.string.android_cruceta_puntos_poligono), Toast.LENGTH_LONG).show();
                    	}
                    	if(cargador.fragment.iCrucetaClicable != null){
                    		try {
                    			// The current background is captured before highlighting so
                    			// resaltarCrucetaListener3 can restore it 2000 ms later.
                    			Drawable drawableAnterior = cargador.fragment.iCrucetaClicable.getBackground();
                    			cargador.fragment.iCrucetaClicable.setBackgroundResource(R.drawable.selector_cruceta_clicable_resaltada);
                         		  new Handler().postDelayed(new resaltarCrucetaListener3(drawableAnterior), 2000L);
                    		 } catch (Exception e) {
                    			 e.printStackTrace();
                         		}
                    	}
                    	
                    }else{
                    	// A started polygon gets its stroke repainted as an error; the validation
                    	// message is shown in either case when present.
                    	if(cargador.fragment.polygonCreando != null){
                    		cargador.fragment.repintaStrokePolygonMarcandoError();
                     	 }
                    		if(resultadoValidacion.getMensajeError() != null){
                    			Toast.makeText(cargador.fragment.getMyActivity(), resultadoValidacion.getMensajeError(), Toast.LENGTH_LONG).show();
                    	}
                    }
               	 } else{
                    if(resultadoValidacion.getMensajeError() != null){
               		 	Toast.makeText(cargador.fragment.getMyActivity(), resultadoValidacion.getMensajeError(), Toast.LENGTH_LONG).show();
               	 	}
               	 	View initialView = null;
               	 	LinearLayout ViewRestoCampos = null;
           		 	// With the panel hidden, the failing field is first looked for in the left
           		 	// layout.
           		 	if(!cargador.fragment.isVisibleRestoCampos()){
           		 		initialView = Utils.getViewFromIdComponenteInterfaz(resultadoValidacion.getComponenteInterfazError().getIdComponente(), cargador.fragment.layoutIzq);
          		 		if(initialView != null){
                   		 		ViewRestoCampos = cargador.fragment.layoutIzq;
           		 		}else{
           		 			//mostrar los campos para poder resaltar el que falla
           		 			if(cargador.fragment.botonVisualizar 			!= null
           		 				&& cargador.fragment.botonVisualizar.view != null){
           		 				// Not in the left layout: the view button is clicked to show the
           		 				// fields, and RunnableAux2 repeats the lookup after 500 ms.
           		 				cargador.fragment.botonVisualizar.view.performClick();
           		 			}
   		 	        		try {
   		 	        			 new Handler().postDelayed(new RunnableAux2(resultadoValidacion), 500L);
   		 	        		 } catch (Exception e) {
	   		 	        		 e.printStackTrace();
   		 	        		}
           		 		}
           		 	}else{
           			 	// Panel visible: the failing view is looked up inside the form fragment
           			 	// and highlighted within its main container.
           			 	initialView = cargador.fragment.formFragment.getViewFromIdComponenteInterfaz(resultadoValidacion.getComponenteInterfazError().getIdComponente());
           			 	ViewRestoCampos = cargador.fragment.formFragment.contenedorPrincipal;
           		 	}
           	 
           		 	cargador.fragment.resaltarView(initialView, ViewRestoCampos);
           	 }
            }
            
            }
    }
}

/**
 * Delayed task that puts the crosshair's background back after the highlight; it does nothing if
 * the crosshair view is gone.
 */
private class resaltarCrucetaListener3 implements Runnable {
    private final Drawable drawableAnterior;

    resaltarCrucetaListener3(final Drawable drawableAnterior) {
        this.drawableAnterior = drawableAnterior;
    }
    
	public void run(){ //devuelve a la cruceta su fondo original
		try{
			if(fragment.iCrucetaClicable != null){
				fragment.iCrucetaClicable.setBackgroundDrawable(drawableAnterior);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
}

/**
 * Second lookup after the fields were opened; if the view is still not found, nothing is
 * highlighted.
 */
private class RunnableAux2 implements Runnable {
    ResultadoValidacionCompInt resultadoValidacion;
    
    RunnableAux2(final ResultadoValidacionCompInt resultadoValidacion) {
        this.resultadoValidacion = resultadoValidacion;
    }
    
	public void run(){
   	 	final View initialView3 = Utils.getViewFromIdComponenteInterfaz(resultadoValidacion.getComponenteInterfazError().getIdComponente(), fragment.layoutIzq);
   	 	if(initialView3 != null ){
   	 		fragment.resaltarView(initialView3, fragment.layoutIzq);
   	 	}
}
}
}
