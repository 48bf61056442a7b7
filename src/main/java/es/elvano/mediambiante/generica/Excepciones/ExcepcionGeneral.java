/*
 * Base checked exception that keeps its text in mensaje; super() gets none, so read getMensaje,
 * not getMessage.
 */
package es.elvano.mediambiante.generica.Excepciones;

public class ExcepcionGeneral extends Exception {

	String mensaje;
	
	
	public ExcepcionGeneral(String mensaje) {
		super();
	
		this.mensaje=mensaje;
	
	}
	
	
	public String getMensaje(){
		
		return this.mensaje;
	
	}
	
	
}
