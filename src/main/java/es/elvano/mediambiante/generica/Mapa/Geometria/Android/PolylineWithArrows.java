/*
 * Wraps a map polyline together with the markers drawn as its direction arrows. Removing, hiding
 * or splitting the line into segments then also covers the arrows. Either field may be null, and
 * the methods that touch them check for null first.
 */
package es.elvano.mediambiante.generica.Mapa.Geometria.Android;

import com.androidmapsextensions.Marker;
import com.androidmapsextensions.Polyline;
import com.google.android.gms.maps.model.LatLng;

import es.elvano.mediambiante.generica.ClasesModel.LineaDosPuntos;

import java.util.LinkedList;
import java.util.List;

/**
 * Una polilinea en Android junto con las flechas (markers) que indican su sentido.
 */
public class PolylineWithArrows {
    public Polyline polilinea;
    /**
     * May be null until the arrows are drawn.
     */
    public LinkedList<Marker> flechasPolininea;

    public PolylineWithArrows(Polyline polilinea, LinkedList<Marker> flechasPolininea) {
        this.polilinea = polilinea;
        this.flechasPolininea = flechasPolininea;
    }

    public Polyline getPolilinea() {
        return polilinea;
    }

    public List<LatLng> getPoints() {
        return polilinea != null ? polilinea.getPoints() : new LinkedList<LatLng>();
    }

    /**
     * Consecutive pairs of points: one segment per pair.
     */
    public LinkedList<LineaDosPuntos> getLineasDosPuntos() {
        LinkedList<LineaDosPuntos> lineas = new LinkedList<>();
        // A missing polyline yields no points and so no segments. Three points give two segments,
        // (p0,p1) and (p1,p2).
        List<LatLng> puntos = getPoints();
        for (int i = 1; i < puntos.size(); i++) {
            lineas.add(new LineaDosPuntos(puntos.get(i - 1), puntos.get(i)));
        }
        return lineas;
    }

    public boolean isFlecha(Marker m) {
        return m != null && flechasPolininea != null && flechasPolininea.contains(m);
    }

    public void eliminaFlechaPolilinea(int idFlecha) {
        // An index outside the list is ignored. A valid index removes the marker both from the
        // list and from the map.
        if (flechasPolininea != null && idFlecha >= 0 && idFlecha < flechasPolininea.size()) {
            flechasPolininea.remove(idFlecha).remove();
        }
    }

    public void clearFlechasPolilinea() {
        if (flechasPolininea != null) {
            // Each marker is taken off the map before the list is emptied, so none stay drawn.
            for (Marker flecha : flechasPolininea) {
                flecha.remove();
            }
            flechasPolininea.clear();
        }
    }

    public void remove() {
        // The line and then its arrows are taken off the map. The arrow list is emptied, but the
        // polyline reference is kept.
        if (polilinea != null) polilinea.remove();
        clearFlechasPolilinea();
    }

    public void setVisible(boolean visible) {
        if (polilinea != null) polilinea.setVisible(visible);
        if (flechasPolininea != null) {
            for (Marker flecha : flechasPolininea) {
                flecha.setVisible(visible);
            }
        }
    }
}
