/*
 * Holds the parameters of an action that opens a listing screen: the listing screen itself and an
 * extras string. The screen is resolved once, in the two-argument constructor, and is then carried
 * together with the extras into an InfoPantallaInvocacionListadoOMapa.
 */
package es.elvano.mediambiante.generica.ClasesModel.param;

import es.elvano.mediambiante.generica.ClasesModel.InfoPantallaInvocacionListadoOMapa;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListado;

public class ParamAccionAbrirPantallaListado {
	PantallaListado pantallaListado;
	String extras=null;
	
	public ParamAccionAbrirPantallaListado() {}
	public ParamAccionAbrirPantallaListado(int idPantallaPadre,String extras) {
		// The id must resolve to a PantallaListado, or the cast throws ClassCastException; a null
		// result passes the cast and is stored as null.
		this.pantallaListado = (PantallaListado)Pantalla.newInstance(idPantallaPadre);
		this.extras=extras;
	}
	
	public PantallaListado getPantallaListado() {
		return pantallaListado;
	}
	public void setPantallaListado(PantallaListado pantallaListado) {
		this.pantallaListado = pantallaListado;
	}
	public String getExtras() {
		return extras;
	}
	public void setExtras(String extras) {
		this.extras = extras;
	}
	
	/**
	 * Builds a new info object on each call, copying the current extras and screen, so setters
	 * called afterwards do not change an info that was already built.
	 */
	public InfoPantallaInvocacionListadoOMapa getInfoPantallaInvocacionListado() {
		InfoPantallaInvocacionListadoOMapa infoPantalla;
		
		infoPantalla=new InfoPantallaInvocacionListadoOMapa();
		infoPantalla.setExtrasParamAccionAbrirPantallaListado(getExtras());
		infoPantalla.setPantalla(getPantallaListado());
		
		return infoPantalla;
	}
}
