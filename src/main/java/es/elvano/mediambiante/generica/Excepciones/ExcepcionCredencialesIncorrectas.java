/*
 * ExcepcionGeneral subclass with a fixed public errorCode of 401; text via getMensaje.
 */
package es.elvano.mediambiante.generica.Excepciones;

public class ExcepcionCredencialesIncorrectas extends ExcepcionGeneral {

	public int errorCode = 401;
	
	
	public ExcepcionCredencialesIncorrectas(String mensaje) {
	
		super(mensaje);
	
	}
	

	
	
}
