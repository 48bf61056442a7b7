/*
 * Carries what is needed to open a list or a map from a screen: the target screen, an extras
 * string for the action that opens the list, and separate extras for the list activity and for the
 * map activity. Each of the list and map destinations gets one string plus a list of identifier
 * and value pairs. Strings start null and pair lists start empty, and the setters store the given
 * list itself, so a caller that keeps a passed list shares it with this object.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;

import java.util.LinkedList;

public class InfoPantallaInvocacionListadoOMapa {

	/*
	* Para el doubleClick e irAlFormDeLaPantalla (o el descripcion.onClick)
	*/
	Pantalla pantalla;
	/**
	 * Null until set, unlike the pair lists, so readers must check for null before using it.
	 */
	String extrasParamAccionAbrirPantallaListado = null;

	/**
	 * Para el listado (A)
	 */
	String extrasParamListadoActivity = null;
	/**
	 * Starts as an empty list rather than null, so callers can add pairs through the getter
	 * without a check.
	 */
	LinkedList<IdentificadorValor> masExtrasParamListadoActivity = new LinkedList<>();

	/**
	 * Para el mapa (A)
	 */
	String extrasParamMapaActivity = null;
	LinkedList<IdentificadorValor> masExtrasParamMapaActivity = new LinkedList<>();

	public Pantalla getPantalla() {
		return pantalla;
	}

	public void setPantalla(Pantalla pantalla) {
		this.pantalla = pantalla;
	}

	public String getExtrasParamAccionAbrirPantallaListado() {
		return extrasParamAccionAbrirPantallaListado;
	}

	public void setExtrasParamAccionAbrirPantallaListado(String extrasParamAccionAbrirPantallaListado) {
		this.extrasParamAccionAbrirPantallaListado = extrasParamAccionAbrirPantallaListado;
	}

	public String getExtrasParamListadoActivity() {
		return extrasParamListadoActivity;
	}

	public void setExtrasParamListadoActivity(String extrasParamListadoActivity) {
		this.extrasParamListadoActivity = extrasParamListadoActivity;
	}

	public LinkedList<IdentificadorValor> getMasExtrasParamListadoActivity() {
		return masExtrasParamListadoActivity;
	}

	public void setMasExtrasParamListadoActivity(LinkedList<IdentificadorValor> masExtrasParamListadoActivity) {
		this.masExtrasParamListadoActivity = masExtrasParamListadoActivity;
	}

	public String getExtrasParamMapaActivity() {
		return extrasParamMapaActivity;
	}

	public void setExtrasParamMapaActivity(String extrasParamMapaActivity) {
		this.extrasParamMapaActivity = extrasParamMapaActivity;
	}

	public LinkedList<IdentificadorValor> getMasExtrasParamMapaActivity() {
		return masExtrasParamMapaActivity;
	}

	public void setMasExtrasParamMapaActivity(LinkedList<IdentificadorValor> masExtrasParamMapaActivity) {
		this.masExtrasParamMapaActivity = masExtrasParamMapaActivity;
	}
}
