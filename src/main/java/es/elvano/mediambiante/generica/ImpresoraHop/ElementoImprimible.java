/*
 * Holds one printable item: alignment, an image given by URI or drawable id, a title, plain text,
 * a label/value pair and a print height. Each fluent setter returns the same instance so calls can
 * be chained.
 */
package es.elvano.mediambiante.generica.ImpresoraHop;

public class ElementoImprimible
{
	/**
	 * BluetoothServiceFcc.setAlineacion maps these constants to the command bytes 0x00, 0x01 and
	 * 0x02.
	 */
	public static final int ALINEACION_LEFT = 0;
	public static final int ALINEACION_CENTER = 1;
	public static final int ALINEACION_RIGHT = 2;

	public int 		alineacion = ALINEACION_LEFT;
	public String 		imagenUri = null;
	/**
	 * Nullable wrappers let null mean no drawable or no print height was set.
	 */
	public Integer		imagenDrawable = null;
	public String 		titulo = null;
	public String 		textoNormal = null;
	public TextoValor 	textoValor = null;
	public Integer 	altoImprimir = null;

	public ElementoImprimible alineacion(int alineacion) {
		this.alineacion = alineacion;
		return this;
	}

	public ElementoImprimible imagenUri(String imagenUri) {
		this.imagenUri = imagenUri;
		return this;
	}
	public ElementoImprimible drawable(int imagenDrawable) {
		this.imagenDrawable = imagenDrawable;
		return this;
	}

	public ElementoImprimible titulo(String titulo) {
		this.titulo = titulo;
		return this;
	}

	public ElementoImprimible normalText(String textoNormal) {
		this.textoNormal = textoNormal;
		return this;
	}

	public ElementoImprimible valueText(TextoValor textoValor) {
		this.textoValor = textoValor;
		return this;
	}

	public ElementoImprimible printHeight(int altoImprimir) {
		this.altoImprimir = altoImprimir;
		return this;
	}
}
