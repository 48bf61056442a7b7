/*
 * Declares no fields or methods; MapaPresenter only instantiates it.
 */
package es.elvano.mediambiante.generica.MVP.Mapa;

public class MapaModel {
}
