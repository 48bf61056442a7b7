/*
 * Pairs a minimum and a latest version number; the no-argument constructor leaves both at 0.
 */
package es.elvano.mediambiante.generica.ClasesModel;

public class Versiones {
	public Versiones() {
		super();
	}
	
	public Versiones(int versionMinima, int ultimaVersion) {
		super();
		this.versionMinima = versionMinima;
		this.ultimaVersion = ultimaVersion;
	}
	public int versionMinima;
	public int ultimaVersion;
}
