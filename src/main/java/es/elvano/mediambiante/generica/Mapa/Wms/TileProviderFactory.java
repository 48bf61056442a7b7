/*
 * Builds 256×256 map tile providers that fetch each tile as a transparent PNG through a WMS GetMap
 * request. The base address and layer list come from urlBBDD. Each tile's x, y and zoom are turned
 * into an EPSG:3857 bounding box that is appended to the request.
 */
package es.elvano.mediambiante.generica.Mapa.Wms;

import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TileProviderFactory {
    /**
     * nombreCapa only decides whether tiles are requested: when it is empty, every tile URL is
     * null. The layers value actually requested comes from urlBBDD.
     */
    public static GeoServerTileProvider getGeoServerTileProvider(final String nombreCapa, final String urlBBDD){
        return new GeoServerTileProvider(256, 256) {
            @Override
            public URL getTileUrl(int x, int y, int zoom) {
                try {
                    final Pattern pattern = Pattern
                            .compile(
                                    "^([^?]+).*[&?]layers=([^&]+).*",
                                    Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher(urlBBDD);
                    // la URL no contiene el parametro layers
                    if (!matcher.matches())
                        return null;

                    if (nombreCapa.length() > 0) {
                        // prepare bounding box
                        double maxEquatorTile = 4.007501669578488E07;
                        // Each zoom level halves the tile side: at zoom 0 one tile spans the whole
                        // of maxEquatorTile, and at zoom 1 two tiles span each row.
                        double tileSideLength = maxEquatorTile / Math.pow(2, zoom);

                        // The origin is the top-left corner, at minus and plus half of
                        // maxEquatorTile, and y grows southwards. At zoom 1, x=0, y=0:
                        // minX=-20037508.34, maxX=0, minY=0, maxY=20037508.34.
                        double minX = -2.003750834789244E07 + x * tileSideLength;
                        double maxX = minX + tileSideLength;
                        double minY = 2.003750834789244E07 - (y + 1) * tileSideLength;
                        double maxY = minY + tileSideLength;

                        // Parte Comun URL
                        String url = matcher.group(1) +
                                "?" +
                                "version=1.1.1&" +
                                "service=WMS&" +
                                "request=GetMap&" +
                                "layers=" + matcher.group(2) +
                                "&styles=&" +
                                "srs=EPSG:3857&" +
                                "format=image%2Fpng&" +
                                "transparent=true&" +
                                "width=256&" +
                                "height=256&" +
                                "bbox=" + minX + "," + minY + "," + maxX + "," + maxY;

                        try {
                            return new URL(url);
                        } catch (MalformedURLException e) {
                            // Wrapped as an Error, so the RuntimeException handler below does not
                            // log it.
                            throw new AssertionError(e);
                        }
                    } else {
                        return null;
                    }
                } catch (final RuntimeException e) {
                    // Logs the failing tile coordinates, then rethrows the exception unchanged.
                    Log.d("GeoServerTileException", "getTile x=" + x + ", y=" + y
                            + ", zoomLevel=" + zoom + " raised an exception", e);
                    throw e;
                }
            }
        };
    }
}
