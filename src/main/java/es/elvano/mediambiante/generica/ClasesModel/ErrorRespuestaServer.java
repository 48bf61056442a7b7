/*
 * Groups a response code, its message and the URL it came from, all public fields set by the
 * constructor.
 */
package es.elvano.mediambiante.generica.ClasesModel;

public class ErrorRespuestaServer {
	public int codigoRespuesta;
	public String mensajeRespueta;
	public String url;

	public ErrorRespuestaServer(int codigoRespuesta, String mensajeRespueta, String url) {
		this.codigoRespuesta = codigoRespuesta;
		this.mensajeRespueta = mensajeRespueta;
		this.url = url;
	}
}
