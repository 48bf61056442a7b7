package es.elvano.mediambiante.generica.Mapa.Geometria.Android;

import com.androidmapsextensions.Polygon;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * En android un polygon con agujeros es un polygon con una lista donde el primer indice es el exterior y los siguientes
 * son los interiores. De esta forma esta clase se usa para poder trabajar con las funciones que sean al igual que una
 * feature con este puntero
 */
public class MyPolygon {
    /**
     * The first element is the exterior ring and the rest are inner rings. The list may be null.
     */
    public LinkedList<com.androidmapsextensions.Polygon> polygon;

    public MyPolygon(LinkedList<com.androidmapsextensions.Polygon> polygon) {
        this.polygon = polygon;
    }

    public LinkedList<com.androidmapsextensions.Polygon> getPolygon() {
        return polygon;
    }

    public void setPolygon(LinkedList<com.androidmapsextensions.Polygon> polygon) {
        this.polygon = polygon;
    }

    //1 Exterior, siguientes interiores
    public List<LatLng> getPoints() {
        // Null polygons and null point lists are skipped, so the result may be shorter than the
        // ring count suggests.
        List list = new LinkedList<LatLng>();
        if (polygon!=null) {
            for (Polygon p : polygon) {
                if (p!=null) {
                    List m = p.getPoints();
                    if (m!=null)
                        list.addAll(m);
                }
            }
        }
        return list;
    }

    /**
     * Tests every ring with geodesic edges; each ring holding the point flips the answer, so a
     * point inside a hole of the exterior ring is outside the polygon.
     */
    public boolean contains(LatLng pos) {
        boolean dentro = false;
        if (polygon!=null) {
            for (com.androidmapsextensions.Polygon p : polygon) {
                if (PolyUtil.containsLocation(pos, p.getPoints(), true))
                    dentro = !dentro;
            }
        }
        return dentro;
    }

    public void remove() {
        if (polygon!=null)
            for (com.androidmapsextensions.Polygon p : polygon)
                p.remove();
    }

    /**
     * Devuelve el primer polygon de la lista (el exterior) o null si no hay ninguno
     */
    public com.androidmapsextensions.Polygon isPolygon() {
        return ((polygon==null) || (polygon.size()<1) ? null: polygon.get(0));
    }

    public void setVisible(boolean visible) {
        if (polygon!=null)
            for (Polygon p : polygon)
                p.setVisible(visible);
    }
}
