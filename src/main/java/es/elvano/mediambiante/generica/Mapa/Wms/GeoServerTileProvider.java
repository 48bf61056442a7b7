package es.elvano.mediambiante.generica.Mapa.Wms;

import com.google.android.gms.maps.model.UrlTileProvider;

/**
 * Tile provider for a GeoServer WMS layer: each subclass builds the GetMap URL of a tile.
 */
public abstract class GeoServerTileProvider extends UrlTileProvider {

    public GeoServerTileProvider(int width, int height) {
        super(width, height);
    }
}
