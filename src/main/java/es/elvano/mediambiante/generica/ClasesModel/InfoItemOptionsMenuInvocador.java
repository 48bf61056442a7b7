/*
 * Holds the action id and extras string for an options menu item; until set they are 0 and null.
 */
package es.elvano.mediambiante.generica.ClasesModel;

public class InfoItemOptionsMenuInvocador {
	int idAccionClick = 0;
	String extras = null;

	public int getIdAccionClick() {
		return idAccionClick;
	}

	public void setIdAccionClick(int idAccionClick) {
		this.idAccionClick = idAccionClick;
	}

	public String getExtras() {
		return extras;
	}

	public void setExtras(String extras) {
		this.extras = extras;
	}
}
