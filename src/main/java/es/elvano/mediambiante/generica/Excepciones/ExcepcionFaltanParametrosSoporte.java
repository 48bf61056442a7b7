/*
 * Message-only subclass of ExcepcionGeneral; callers read the text through getMensaje.
 */
package es.elvano.mediambiante.generica.Excepciones;

public class ExcepcionFaltanParametrosSoporte extends ExcepcionGeneral {

	public ExcepcionFaltanParametrosSoporte(String mensaje) {
		
		super(mensaje);
	
	}
	
}
