/*
 * Checked exception outside ExcepcionGeneral, so ExcepcionGeneral handlers miss it; its text comes
 * via getMensaje.
 */
package es.elvano.mediambiante.generica.Excepciones;

public class ExcepcionParametroIncorrecto extends Exception {

	String mensaje;
	
	
	public ExcepcionParametroIncorrecto(String mensaje) {
		super();
	
		this.mensaje=mensaje;
	
	}
	
	
	public String getMensaje(){
		
		return this.mensaje;
	
	}
	
	
}
