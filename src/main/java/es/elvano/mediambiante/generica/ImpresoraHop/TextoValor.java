/*
 * Pairs a label with a value; either field may be null.
 */
package es.elvano.mediambiante.generica.ImpresoraHop;

public class TextoValor
{
	public String texto;
	public String valor;

	public TextoValor(String texto, String valor) {
		this.texto = texto;
		this.valor = valor;
	}
}
