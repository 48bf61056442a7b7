/*
 * Describes one checkbox entry in a list: the field it refers to, the type name used later to
 * handle that field's values, the title shown, whether it starts checked and whether it can be
 * changed. The second constructor lets a map keyed by field identifier override the default
 * checked state, and the static factory builds a one-item list through it. Equality and hashing
 * both depend only on the field identifier, so two items with different titles or flags but the
 * same identifier count as the same entry.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import java.util.HashMap;
import java.util.LinkedList;

public class CheckboxItem {

	private String objetoAsociadoString; //Con el que identificamos a que campo hace referencia.

	private String claseObjetoAsociado; //Fecha, String, Integer, Boolean...Para saber como tratar internamente despues.
	private String title; //Titulo que aparecerá en la lista con los chekbox.
	private boolean activado; //Si por defecto esta activado o no.

	private boolean editable;

	public CheckboxItem(String objetoAsociadoString, String claseObjetoAsociado, String title, boolean activado, boolean editable) {
		this.objetoAsociadoString = objetoAsociadoString;
		this.claseObjetoAsociado = claseObjetoAsociado;
		this.title = title;
		this.activado = activado;
		this.editable = editable;
	}

	public CheckboxItem(String objetoAsociadoString, String claseObjetoAsociado, String title, HashMap<String, Boolean> hColumnasActivadas, boolean activado, boolean editable) {
		this.objetoAsociadoString = objetoAsociadoString;
		this.claseObjetoAsociado = claseObjetoAsociado;
		this.title = title;
		// The map value wins only when the map exists and holds a non-null entry for this
		// identifier; e.g. with map {"fecha"=true} and default false, an item for "fecha" starts
		// checked while one for "hora" keeps false. The map lookup is case sensitive, unlike
		// equals.
		this.activado = hColumnasActivadas != null && hColumnasActivadas.get(objetoAsociadoString) != null ? hColumnasActivadas.get(objetoAsociadoString) : activado;
		this.editable = editable;
	}

	public String getObjetoAsociadoString() {
		return objetoAsociadoString;
	}

	public void setObjetoAsociadoString(String objetoAsociadoString) {
		this.objetoAsociadoString = objetoAsociadoString;
	}

	public String getClaseObjetoAsociado() {
		return claseObjetoAsociado;
	}

	public void setClaseObjetoAsociado(String claseObjetoAsociado) {
		this.claseObjetoAsociado = claseObjetoAsociado;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isActivado() {
		return activado;
	}

	public void setActivado(boolean activado) {
		this.activado = activado;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/**
	 * Returns only the title, so anything that shows the item through toString shows that text.
	 */
	public String toString() {
		return title;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		// Items with the same identifier ignoring case are equal, e.g. "Fecha" and "fecha"; title,
		// type and flags are not compared. An item whose identifier is null equals no other item.
		CheckboxItem that = (CheckboxItem) o;

		// Sin identificador asociado solo es igual a si mismo
		if (objetoAsociadoString == null || !objetoAsociadoString.equalsIgnoreCase(that.objetoAsociadoString))
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = 0;
		// Starting from 0, the result is just the helper's value for the identifier, the same
		// single field that equals compares.
		result = 31 * result + com.example.admincliente.biblsinterface.Utils.Utils.hashIgnoreCase(objetoAsociadoString);
		return result;
	}

	/**
	 * Builds a list with one editable, unchecked item whose identifier is the given text, with
	 * String as its type and an empty title; the empty map keeps the default false.
	 */
	public static LinkedList<CheckboxItem> create(String titulo) {
		LinkedList<CheckboxItem> llCB = new LinkedList<CheckboxItem>();
		llCB.add(new CheckboxItem(titulo, String.class.getName(), "", new HashMap<String, Boolean>(), false, true));
		return llCB;
	}
}
