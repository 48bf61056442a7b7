/*
 * Holds an action code and an extras string for a button; an instance whose setters were never
 * called reports action 0 and null extras.
 */
package es.elvano.mediambiante.generica.ClasesModel;

public class InfoBotonInvocador {
	int accionClickBoton = 0;

	String extrasBoton = null;

	public int getAccionClickBoton() {
		return accionClickBoton;
	}

	public void setAccionClickBoton(int accionClickBoton) {
		this.accionClickBoton = accionClickBoton;
	}

	public String getExtrasBoton() {
		return extrasBoton;
	}

	public void setExtrasBoton(String extrasBoton) {
		this.extrasBoton = extrasBoton;
	}
}
