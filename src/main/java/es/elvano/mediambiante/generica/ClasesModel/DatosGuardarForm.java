/*
 * Carries three values set together at construction, an optional tag and an optional dialog id,
 * both nullable Integer, and a primitive action code; each getter and setter passes its value
 * through unchanged.
 */
package es.elvano.mediambiante.generica.ClasesModel;

public class DatosGuardarForm {

	Integer tagEditTextFromSpeak;
	/**
	 * Primitive int, so unlike the other two fields it can never be null.
	 */
	int lanzaAccionOk;
	Integer idDialogSpeak;

	public DatosGuardarForm(Integer tagEditTextFromSpeak, int lanzaAccionOk, Integer idDialogSpeak) {
		this.tagEditTextFromSpeak = tagEditTextFromSpeak;
		this.lanzaAccionOk = lanzaAccionOk;
		this.idDialogSpeak = idDialogSpeak;
	}

	public int getLanzaAccionOk() {
		return lanzaAccionOk;
	}

	public void setLanzaAccionOk(int lanzaAccionOk) {
		this.lanzaAccionOk = lanzaAccionOk;
	}

	public Integer getTagEditTextFromSpeak() {
		return tagEditTextFromSpeak;
	}

	public void setTagEditTextFromSpeak(Integer tagEditTextFromSpeak) {
		this.tagEditTextFromSpeak = tagEditTextFromSpeak;
	}

	public Integer getIdDialogSpeak() {
		return idDialogSpeak;
	}

	public void setIdDialogSpeak(Integer idDialogSpeak) {
		this.idDialogSpeak = idDialogSpeak;
	}
}
