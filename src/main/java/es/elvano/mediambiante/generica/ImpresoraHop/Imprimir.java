/*
 * Wraps a list of printable items that starts empty on construction.
 */
package es.elvano.mediambiante.generica.ImpresoraHop;

import java.util.LinkedList;

public class Imprimir
{
	public LinkedList<ElementoImprimible> elementos;

	public Imprimir() {
		elementos = new LinkedList<>();
	}
}
