/*
 * ExcepcionGeneral subclass that carries a caller-given error code and URL next to the message,
 * both as public fields.
 */
package es.elvano.mediambiante.generica.Excepciones;

public class ExcepcionServidorErrorInesperado extends ExcepcionGeneral {

	public int errorCode;
	public String url;
	
	
	public ExcepcionServidorErrorInesperado(int errorCode, String mensaje, String url) {
		
		super(mensaje);
		
		this.errorCode = errorCode;
		
		this.url = url;
	
	}
	
	
}
