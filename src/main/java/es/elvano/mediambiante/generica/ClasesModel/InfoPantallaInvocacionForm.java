package es.elvano.mediambiante.generica.ClasesModel;

import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;

import java.util.LinkedList;

/**
 * The screen to open as a form and its extra identifier/value pairs. The extras list starts empty,
 * so the getter never returns null unless null is set.
 */
public class InfoPantallaInvocacionForm {

	/**
	 * Pantalla para la lanzar un intent y abrir una nueva activity para un formulario
	 */
	Pantalla pantalla;

	/**
	 * Extras que llegan junto con el parametro con doubleClick
	 */
	LinkedList<IdentificadorValor> extrasParamAccionAbrirPantallaForm = new LinkedList<>();

	public Pantalla getPantalla() {
		return pantalla;
	}

	public void setPantalla(Pantalla pantalla) {
		this.pantalla = pantalla;
	}

	public LinkedList<IdentificadorValor> getExtrasParamAccionAbrirPantallaForm() {
		return extrasParamAccionAbrirPantallaForm;
	}

	/**
	 * Stores the given list itself, not a copy.
	 */
	public void setExtrasParamAccionAbrirPantallaForm(LinkedList<IdentificadorValor> extrasParamAccionAbrirPantallaForm) {
		this.extrasParamAccionAbrirPantallaForm = extrasParamAccionAbrirPantallaForm;
	}
}
