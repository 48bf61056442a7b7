/*
 * Holds a line segment between two LatLng map points, puntoA and puntoB, with plain getters and
 * setters and no validation, so either end may be null.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import com.google.android.gms.maps.model.LatLng;

public class LineaDosPuntos {
    LatLng puntoA;
    LatLng puntoB;

    public LineaDosPuntos(LatLng puntoA, LatLng puntoB) {
        this.puntoA = puntoA;
        this.puntoB = puntoB;
    }

    public LatLng getPuntoA() {
        return puntoA;
    }

    public void setPuntoA(LatLng puntoA) {
        this.puntoA = puntoA;
    }

    public LatLng getPuntoB() {
        return puntoB;
    }

    public void setPuntoB(LatLng puntoB) {
        this.puntoB = puntoB;
    }
}
