/*
 * Pairs a RowItemType2 with a GeometriaAndroid, the holder of map objects that
 * RespuestaLocalizacion.pintaEnMapa returns.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import es.elvano.mediambiante.generica.Mapa.Geometria.Android.GeometriaAndroid;

public class RowItemType2_GeometriaAndroid {
    public RowItemType2 rowItemType2;
    public GeometriaAndroid geometriaAndroid;

    public RowItemType2_GeometriaAndroid(RowItemType2 rowItemType2, GeometriaAndroid geometriaAndroid) {
        this.rowItemType2 = rowItemType2;
        this.geometriaAndroid = geometriaAndroid;
    }
}
