/*
 * Groups MyPolygon instances into one shape. Points are concatenated in list order, contains
 * succeeds if any member polygon contains the position, and removal and visibility are forwarded
 * to each member. A null list acts as empty.
 */
package es.elvano.mediambiante.generica.Mapa.Geometria.Android;

import com.google.android.gms.maps.model.LatLng;

import java.util.LinkedList;
import java.util.List;

/**
 * Un MultiPolygon es un listado de poligonos (LinkedList<MyPolygon>).
 */
public class MultiPolygon {
    public LinkedList<MyPolygon> poligonos;


    public MultiPolygon(LinkedList<MyPolygon> poligonos) {
        this.poligonos = poligonos;
    }

    public LinkedList<MyPolygon> getPoligonos() {
        return poligonos;
    }

    public void setPoligonos(LinkedList<MyPolygon> poligonos) {
        this.poligonos = poligonos;
    }

    public List<LatLng> getPoints() {
        List<LatLng> listado = new LinkedList<LatLng>();
        if (poligonos != null) {
            for (MyPolygon p : poligonos) {
                listado.addAll(p.getPoints());
            }
        }
        return listado;
    }

    /**
     * Each member applies its own even-odd test over its rings. A point inside a hole of one
     * polygon can still match through another polygon of the list.
     */
    public boolean contains(LatLng pos) {
        if (poligonos != null) {
            for (MyPolygon p : poligonos) {
                if (p.contains(pos)) {
                    return true;
                }
            }
        }

        return false;
    }
    public void remove() {
        if (poligonos != null)
            for (MyPolygon p : poligonos)
                p.remove();
    }

    public void setVisible(boolean visible) {
        if (poligonos != null)
            for (MyPolygon p : poligonos)
                p.setVisible(visible);
    }
}
