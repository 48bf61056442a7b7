/*
 * ExcepcionGeneral subclass with a fixed public errorCode of 403; text via getMensaje.
 */
package es.elvano.mediambiante.generica.Excepciones;

public class ExcepcionTokenInvalido extends ExcepcionGeneral {

	public int errorCode = 403;
	
	
	public ExcepcionTokenInvalido(String mensaje) {
	
		super(mensaje);
	
	}
	

	
	
}
