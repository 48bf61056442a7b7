/*
 * Message-only subclass of ExcepcionGeneral; callers read the text through getMensaje.
 */
package es.elvano.mediambiante.generica.Excepciones;

public class ExcepcionObtencionCodSentencia extends ExcepcionGeneral {

	public ExcepcionObtencionCodSentencia(String mensaje) {
		
		super(mensaje);
	
	}
	
	
}
