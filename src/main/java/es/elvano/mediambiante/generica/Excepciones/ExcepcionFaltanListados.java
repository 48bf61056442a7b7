/*
 * Message-only subclass of ExcepcionGeneral; callers read the text through getMensaje.
 */
package es.elvano.mediambiante.generica.Excepciones;

public class ExcepcionFaltanListados extends ExcepcionGeneral {

	public ExcepcionFaltanListados(String mensaje) {
		
		super(mensaje);
	
	}
	
}
