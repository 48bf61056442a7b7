package es.elvano.mediambiante.generica.ClasesModel;

import es.elvano.mediambiante.generica.applications.common.NfcData;

/**
 * Reader callbacks: refresca methods receive a read, and espera methods say whether to keep
 * waiting for more reads.
 */
public interface ILeerTag {

	/**
	 *
	 * @param gotNfcData : si es null significa que se quiere la ultima lectura que haya recibido la actividad
	 * y si tiene datos es que se esta refrescando con una lectura recibida desde el lector
	 */
	void refrescaNfc(NfcData gotNfcData);

	void refrescaUhf(String obtenido);

	void refrescaRfid(String obtenido);

	/**
	 * String overload. Only the NfcData version gives null its special meaning.
	 */
	void refrescaNfc(String obtenido);

	void refrescaRfid125Chafon(String obtenido);

	void refrescaRfid125Mini(String obtenido);

	void refrescaRfid134Chafon(String obtenido);

	public boolean esperaUHF(); //Te avisa de que siga esperando mas lecturas o que la actividad termina, tomando el ultimo dato leido

	public boolean esperaRFID();

	public boolean esperaNFC();

	public boolean esperaRfid125Chafon();

	public boolean esperaRfid125Mini();

	public boolean esperaRfid134Chafon();
}
