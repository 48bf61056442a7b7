/*
 * Adds map drawing to a latitude-longitude point from db.FCCLatLng. Its constructors, including
 * the text ones, pass straight through to the superclass, with altitude first.
 */
package es.elvano.mediambiante.generica.ClasesModel.Geometria;

import android.content.Context;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.MarkerOptions;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;

import db.FCCLatLng;

import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;

public class Punto extends FCCLatLng {

    ////////////////////////////////////
    //////////// Constructor ///////////
    ////////////////////////////////////
    public Punto(double latitud, double longitud) {
        // Altitude defaults to 0 when only latitude and longitude are given.
        super(0, latitud, longitud);
    }

    public Punto(float altitude, double latitud, double longitud) {
        super(altitude, latitud, longitud);
    }

    public Punto(String wkt, boolean seguro) throws Exception {
        super(wkt, seguro);
    }

    public Punto(String wkt) throws Exception {
        super(wkt);
    }

    ////////////////////////////////////
    //////////// Metodos ///////////////
    ////////////////////////////////////

    public Marker pintaEnMapa(GoogleMap mMap, Context context, ComponenteInterfaz componenteInterfaz) {
        // The anchor (0.5, 1.0) puts the bottom centre of the marker on the point, and hue 0.0
        // gives the library's red default marker.
        return mMap.addMarker(new MarkerOptions()
                .position(new LatLng(getLatitude(), getLongitude()))
                .anchor(0.5f, 1.0f)
                .zIndex(0.0f)
                .icon(BitmapDescriptorFactory.defaultMarker(0.0f)));
    }

    /**
     * Builds a new LatLng from the stored coordinates on each call.
     */
    public LatLng getLocationGoogle() {
        return new LatLng(this.getLatitude(),this.getLongitude());
    }


}
