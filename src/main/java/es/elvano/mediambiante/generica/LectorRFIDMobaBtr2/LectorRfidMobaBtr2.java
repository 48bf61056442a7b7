/*
 * Contract for starting and stopping an RFID reader, with a view callback that receives each tag
 * read.
 */
package es.elvano.mediambiante.generica.LectorRFIDMobaBtr2;

public interface LectorRfidMobaBtr2
{
	public void iniLector();
	public void finLector();

	public interface VistaLectorRfidMoba
	{
		public void refrescaRfidMobaBtr2(String tagInsertado);
	}

}
