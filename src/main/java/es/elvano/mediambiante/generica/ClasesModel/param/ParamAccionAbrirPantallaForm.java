/*
 * Holds the parameters of an action that opens a form screen: the screen id, flags, a list of
 * extras and a list of component ids. From the id it rebuilds the PantallaFormulario through
 * Pantalla.newInstance when asked, scans the extras for one marker, and filters the form's current
 * answers down to the listed components. The lists are shared by reference through their getters
 * and setters.
 */
package es.elvano.mediambiante.generica.ClasesModel.param;

import android.content.Context;

import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.InfoPantallaInvocacionForm;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;

import java.util.HashMap;
import java.util.LinkedList;

public class ParamAccionAbrirPantallaForm {
	/**
	 * Screen id resolved later through Pantalla.newInstance; with the no-arg constructor it stays
	 * 0 until the setter is called.
	 */
	int idAsociadoPantallaForm;
	boolean reiniciarForm=false;
	boolean extrasPantallaFormIdAsociadoSeleccionado=true;
	boolean tenerEnCuentaMyAppPosInicial=false;
	/**
	 * Ids of the components whose answers getRespuestasYaModificadas copies; the setter may make
	 * it null, which that method treats as empty.
	 */
	LinkedList<Integer> componentesRespuestasYaModificadas=new LinkedList<>();
	/**
	 * The getter returns this same list, so changes a caller makes to it show up in isNoHayBasura
	 * and in getInfoPantallaInvocacionForm.
	 */
	LinkedList<IdentificadorValor> extras=new LinkedList<>();
	boolean enviarAutomaticamente=false;
	String restoDireccionAbrirMapa=null;
	boolean esUnAlta=false;
	
	public ParamAccionAbrirPantallaForm() {
	}
	public ParamAccionAbrirPantallaForm(int idAsociadoPantallaForm) {
		this.idAsociadoPantallaForm = idAsociadoPantallaForm;
	}
	public int getIdAsociadoPantallaForm() {
		return idAsociadoPantallaForm;
	}
	public void setIdAsociadoPantallaForm(int idAsociadoPantallaForm) {
		this.idAsociadoPantallaForm = idAsociadoPantallaForm;
	}
	/**
	 * Builds a new screen object on each call. It returns null when the id does not resolve to a
	 * PantallaFormulario, and that null also ends up in getInfoPantallaInvocacionForm.
	 */
	public PantallaFormulario getPantallaFormulario() {
		Pantalla pantalla;
		
		pantalla=Pantalla.newInstance(getIdAsociadoPantallaForm());
		if(pantalla instanceof PantallaFormulario) {
			return (PantallaFormulario)pantalla;
		}
		return null;
	}
	public boolean isReiniciarForm() {
		return reiniciarForm;
	}
	public boolean isEnviarAutomaticamente() {
		return enviarAutomaticamente;
	}
	public void setEnviarAutomaticamente(boolean enviarAutomaticamente) {
		this.enviarAutomaticamente = enviarAutomaticamente;
	}
	public void setReiniciarForm(boolean reiniciarForm) {
		this.reiniciarForm = reiniciarForm;
	}
	public boolean isExtrasPantallaFormIdAsociadoSeleccionado() {
		return extrasPantallaFormIdAsociadoSeleccionado;
	}
	public void setExtrasPantallaFormIdAsociadoSeleccionado(boolean extrasPantallaFormIdAsociadoSeleccionado) {
		this.extrasPantallaFormIdAsociadoSeleccionado = extrasPantallaFormIdAsociadoSeleccionado;
	}
	public LinkedList<Integer> getComponentesRespuestasYaModificadas() {
		return componentesRespuestasYaModificadas;
	}
	public void setComponentesRespuestasYaModificadas(LinkedList<Integer> componentesRespuestasYaModificadas) {
		this.componentesRespuestasYaModificadas = componentesRespuestasYaModificadas;
	}
	public LinkedList<IdentificadorValor> getExtras() {
		return extras;
	}
	public void setExtras(LinkedList<IdentificadorValor> extras) {
		this.extras = extras;
	}
	public boolean isTenerEnCuentaMyAppPosInicial() {
		return tenerEnCuentaMyAppPosInicial;
	}
	public void setTenerEnCuentaMyAppPosInicial(boolean tenerEnCuentaMyAppPosInicial) {
		this.tenerEnCuentaMyAppPosInicial = tenerEnCuentaMyAppPosInicial;
	}
	public String getRestoDireccionAbrirMapa() {
		return restoDireccionAbrirMapa;
	}
	public void setRestoDireccionAbrirMapa(String restoDireccionAbrirMapa) {
		this.restoDireccionAbrirMapa = restoDireccionAbrirMapa;
	}
	public boolean isEsUnAlta() {
		return esUnAlta;
	}
	public void setEsUnAlta(boolean esUnAlta) {
		this.esUnAlta = esUnAlta;
	}
	/**
	 * True when any extra has identificador "noHayBasura" and valor "1", both compared ignoring
	 * case. For example, ("NOHAYBASURA","1") gives true and ("noHayBasura","0") gives false. A
	 * null list or an empty list gives false, and every extra needs a non-null identificador and
	 * valor.
	 */
	public boolean isNoHayBasura() {
		boolean bNoHayBasura;
		
		bNoHayBasura=false;
		
		if(getExtras()!=null){
			for(IdentificadorValor extra:getExtras()) {
				if(extra.identificador.equalsIgnoreCase("noHayBasura") && extra.valor.equalsIgnoreCase("1")) {
					bNoHayBasura=true;
				}
			}
		}
		
		return bNoHayBasura;
	}
	/**
	 * The idPantallaForm and paramsPulsacion arguments are used instead of this object's own id,
	 * so the two can differ. When the component list is null or empty, no screen is built and an
	 * empty map is returned.
	 */
	public HashMap<Integer, String> getRespuestasYaModificadas(int idPantallaForm, Context context, String coorBD,
			ParamAccionAbrirPantallaForm paramsPulsacion)
			throws ExcepcionFaltanListados {
		HashMap<Integer, String> hist; 

		hist=new HashMap<>();
		if(getComponentesRespuestasYaModificadas()!=null && getComponentesRespuestasYaModificadas().size()>0) {
			HashMap<Integer, String> respuestasTotales;
			
			// The cast needs idPantallaForm to resolve to a PantallaFormulario; otherwise it fails
			// here and nothing is returned.
			respuestasTotales=((PantallaFormulario)Pantalla.newInstance(idPantallaForm)).getRespuestasEdicionString(
					context, coorBD, paramsPulsacion);
			// Copies only listed ids that have a non-null answer. For example, components [5,7]
			// with answers {5:"a"} give {5:"a"}, and a repeated id is stored only once.
			for(Integer id:getComponentesRespuestasYaModificadas()) {
				if(respuestasTotales.get(id)!=null) {
					hist.put(id, respuestasTotales.get(id));
				}
			}
		}
		
		return hist;
	}
	
	/**
	 * Bundles the resolved form screen with the same extras list, which is passed by reference.
	 */
	public InfoPantallaInvocacionForm getInfoPantallaInvocacionForm() {
		InfoPantallaInvocacionForm info;
		
		info=new InfoPantallaInvocacionForm();
		info.setPantalla(getPantallaFormulario());
		info.setExtrasParamAccionAbrirPantallaForm(getExtras());
		
		return info;
	}
}
