/*
 * Wraps a list of map markers as one multipoint. It converts their positions to three coordinate
 * types, passes containment to the model class MultiPunto, and forwards removal and visibility to
 * each marker. When the list is null, the conversions return empty lists and the other marker
 * loops do nothing.
 */
package es.elvano.mediambiante.generica.Mapa.Geometria.Android;

import com.androidmapsextensions.Marker;
import com.google.android.gms.maps.model.LatLng;

import es.elvano.mediambiante.generica.ClasesModel.Geometria.MultiPunto;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Punto;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;

import java.util.LinkedList;
import java.util.List;

/**
 * Esta clase es un multypoint en Android
 */
public class MultiPoint {
    public LinkedList<Marker> puntos;

    public MultiPoint(LinkedList<Marker> puntos) {
        this.puntos = puntos;
    }

    public LinkedList<Marker> getPuntos() {
        return puntos;
    }
    public void setPuntos(LinkedList<Marker> puntos) {
        this.puntos = puntos;
    }

    /**
     * Output order follows the marker list, with one new LatLng per marker.
     */
    public List<LatLng> getPoints() {
        List<LatLng> listado = new LinkedList<LatLng>();
        if (puntos != null) {
            for (Marker m : puntos) {
                listado.add(new LatLng(m.getPosition().latitude, m.getPosition().longitude));
            }
        }
        return listado;
    }

    public LinkedList<FCCLatLng> getPointsFccLatLng() {
        LinkedList<FCCLatLng> listado = new LinkedList<FCCLatLng>();
        if (puntos != null) {
            for (Marker m : puntos) {
                listado.add(new FCCLatLng(m.getPosition().latitude, m.getPosition().longitude));
            }
        }
        return listado;
    }

    public LinkedList<Punto> getPointsClasePunto() {
        LinkedList<Punto> listado = new LinkedList<Punto>();
        if (puntos != null) {
            for (Marker m : puntos) {
                listado.add(new Punto(m.getPosition().latitude, m.getPosition().longitude));
            }
        }
        return listado;
    }
    /**
     * Se usa para que contains solo tenga un código
     */
    public MultiPunto getMultipoint() {
        // A new MultiPunto is built on every call, so each contains call constructs one.
        return new MultiPunto(this);
    }


    public boolean contains(LatLng pos) {
        return this.getMultipoint().contains(pos);
    }

    /**
     * Para saber si el marker buscado está contenido en el multiPoint
     */
    public boolean containsMarker(Marker m) {
        boolean ret = false;
        if ((m != null) && (puntos != null)) {
            // The loop stops at the first match, because ret becomes true.
            for (int i = 0; (i < puntos.size()) && (ret==false); i++) {
                // Compares by reference (==), not equals, so only the same Marker instance counts
                // as contained.
                if (puntos.get(i) == m) {
                    ret = true;
                }
            }
        }
        return ret;
    }

    public void remove() {
        // Markers leave the map but stay in puntos, so getPoints still reports them afterwards.
        if (puntos!=null)
            for (Marker m: puntos)
                m.remove();
    }

    public void setVisible(boolean visible) {
        if (puntos!=null)
            for (Marker m: puntos)
                m.setVisible(visible);
    }
}
