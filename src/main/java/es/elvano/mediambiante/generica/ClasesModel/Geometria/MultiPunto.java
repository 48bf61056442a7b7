/*
 * Holds a set of points as Punto objects, built from a drawn MultiPoint, from an SRID=4326
 * MULTIPOINT text, or from a ready list. getStringToSave writes the text form back with longitude
 * first, and getPositions turns each point into a Google LatLng. contains matches coordinates
 * exactly, and pintaEnMapa adds one marker per point and wraps the markers in a MultiPoint.
 */
package es.elvano.mediambiante.generica.ClasesModel.Geometria;

import android.content.Context;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.google.android.gms.maps.model.LatLng;

import es.elvano.mediambiante.generica.Mapa.Geometria.Android.MultiPoint;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Utils.UtilsString;

import java.util.LinkedList;

public class MultiPunto {

    ////////////////////////////////////
    //////////// Atributos /////////////
    ////////////////////////////////////
    public LinkedList<Punto> puntos;

    ////////////////////////////////////
    //////////// Constructor ///////////
    ////////////////////////////////////
    public MultiPunto(MultiPoint mP) {
        this.puntos = new LinkedList<>();
        puntos.addAll(mP.getPointsClasePunto());
    }

    public MultiPunto(String wkt, boolean seguro) throws Exception {
        this.puntos = new LinkedList<>();
        if (wkt == null || wkt.length() == 0) {
            throw new Exception("Parametro incorrecto");
        }
        // Once the prefix, the keyword and the final ')' are stripped, "SRID=4326;MULTIPOINT(1 2,3
        // 4)" leaves "1 2,3 4", which is two points. Points must be bare pairs: a form with
        // parentheses around each point, such as "(1 2)", leaves "(1" as a token, and parseDouble
        // throws.
        wkt = wkt.replace("SRID=4326;", "");
        wkt = wkt.replace("MULTIPOINT(", "");
        wkt = UtilsString.replaceLast(wkt, ")", "");

            String[] listalatlon = wkt.split(",");
            for (String eachpunto : listalatlon
                    ) {
                String[] eachcoordenadas = eachpunto.split("\\s+");
                // Only points with exactly two tokens are kept, so a space after a comma or a
                // third coordinate drops that point. Index 0 is longitude.
                if (eachcoordenadas.length == 2) {
                    Double Longitude = Double.parseDouble(eachcoordenadas[0]);
                    Double latitud = Double.parseDouble(eachcoordenadas[1]);
                    Punto p = new Punto(latitud, Longitude);
                    puntos.add(p);
                }
            }
    }

    /**
     * Shares the caller's list rather than copying it.
     */
    public MultiPunto(LinkedList<Punto> puntos) {
        this.puntos = new LinkedList<>();
        this.puntos = puntos;
    }

    ////////////////////////////////////
    /////////// Getter/Setter //////////
    ////////////////////////////////////
    public LinkedList<Punto> getPuntos() {
        return puntos;
    }

    public void setPuntos(LinkedList<Punto> puntos) {
        this.puntos = puntos;
    }

    ////////////////////////////////////
    //////////// Metodos ///////////////
    ////////////////////////////////////
    public String getStringToSave() {
        // Null puntos gives an empty string; an empty list gives "SRID=4326;MULTIPOINT()".
        String res = "";

        if (puntos != null) {
            res += "SRID=4326;";
            res += "MULTIPOINT(";
            for (int i = 0; i < puntos.size(); i++) {
                Punto p = puntos.get(i);
                res += p.getLongitude() + " " + p.getLatitude();
                if (i + 1 != puntos.size()) {
                    res += ",";
                }
            }
            res += ")";
        }
        return res;
    }

    public LinkedList<LatLng> getPositions() {
        LinkedList<LatLng> listLatLng = new LinkedList<>();
        if (puntos != null) {
            for (Punto latlng : puntos) {
                listLatLng.add(latlng.getLocationGoogle());
            }
        }
        return listLatLng;
    }

    public boolean contains(LatLng loc) {
        if (puntos != null) {
            for (Punto eachPunto : puntos) {
                // Uses exact double comparison, so a location that differs only in its last digit,
                // for example from rounding, does not match.
                if (eachPunto.getLatitude() == loc.latitude && eachPunto.getLongitude() == loc.longitude)
                    return true;
            }
        }
        return false;
    }

    public MultiPoint pintaEnMapa(GoogleMap mMap, Context context, ComponenteInterfaz componenteInterfaz) {
        LinkedList<Marker> mAs = new LinkedList<>();
        // Unlike getPositions and contains, this needs puntos to be non-null; the markers keep the
        // order of the points.
        for (Punto cadaPunto : puntos) {
            Marker m = cadaPunto.pintaEnMapa(mMap, context, componenteInterfaz);
            mAs.add(m);
        }
        return new MultiPoint(mAs);
    }

}
