/*
 * Stores the view it is given and creates its own MapaModel.
 */
package es.elvano.mediambiante.generica.MVP.Mapa;

public class MapaPresenter {
  private IMapaView view;
  private MapaModel model;

  public MapaPresenter(IMapaView vista) {
    view = vista;
    model = new MapaModel();
  }
}
