/*
 * Records the screen that made an invocation together with its extras, the identifier of the
 * selected element and the invocation action code. The extras string defaults to empty rather than
 * null, the selected element id to null, the pair list to empty and the action to 0.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;

import java.util.LinkedList;

public class InfoPantallaInvocadora {
	Pantalla pantalla;
	LinkedList<IdentificadorValor> masExtrasParam = new LinkedList<>();
	String extrasParam = "";
	String idAsociadoElementoSeleccionado = null;
	int accionInvocacion = 0; // Mirar IDACCIONES

	public Pantalla getPantalla() {
		return pantalla;
	}

	public void setPantalla(Pantalla pantalla) {
		this.pantalla = pantalla;
	}

	/**
	 * Returns the stored list itself, so pairs added by a caller become part of this object's
	 * extras.
	 */
	public LinkedList<IdentificadorValor> getMasExtrasParam() {
		return masExtrasParam;
	}

	public void setMasExtrasParam(LinkedList<IdentificadorValor> masExtrasParam) {
		this.masExtrasParam = masExtrasParam;
	}

	public String getExtrasParam() {
		return extrasParam;
	}

	public void setExtrasParam(String extrasParam) {
		this.extrasParam = extrasParam;
	}

	public String getIdAsociadoElementoSeleccionado() {
		return idAsociadoElementoSeleccionado;
	}

	public void setIdAsociadoElementoSeleccionado(String idAsociadoElementoSeleccionado) {
		this.idAsociadoElementoSeleccionado = idAsociadoElementoSeleccionado;
	}

	public int getAccionInvocacion() {
		return accionInvocacion;
	}

	public void setAccionInvocacion(int accionInvocacion) {
		this.accionInvocacion = accionInvocacion;
	}
}
