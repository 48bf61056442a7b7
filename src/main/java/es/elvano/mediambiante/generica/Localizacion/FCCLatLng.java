/*
 * Mutable latitude and longitude pair with an accuracy, convertible to the Maps LatLng type.
 * Constructors accept raw numbers, a Maps LatLng, or WKT point text in which longitude comes
 * before latitude.
 */
package es.elvano.mediambiante.generica.Localizacion;

import com.google.android.gms.maps.model.LatLng;

public class FCCLatLng {
    /**
     * Marker value for coordinates that are not known; 500 lies outside every valid latitude and
     * longitude.
     */
    public static transient final double UNKNOWN = 500;

    float accuracy;
    double latitude;
    double longitude;

    public FCCLatLng() {
    }


    public FCCLatLng(float accuracy, double latitude, double longitude) {
        this.accuracy = accuracy;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public FCCLatLng(double latitude, double longitude) {
        this.accuracy = 0;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Accuracy is left at its default of 0.
     */
    public FCCLatLng(LatLng p) {
        this.latitude = p.latitude;
        this.longitude = p.longitude;
    }

    @Override
    public String toString() {
        return "FCCLatLng{" +
                "accuracy=" + accuracy +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }

    /**
     * Example: "POINT(-3.7 40.4)" loses the prefix and bracket, splits on the single space and
     * gives longitude -3.7 and latitude 40.4. Null or empty text, or text that does not leave
     * exactly two space-separated parts, throws; a non-numeric part throws NumberFormatException.
     */
    public FCCLatLng(String wkt) throws Exception {
        if (wkt == null || wkt.length() == 0) {
            throw new Exception("Parametro incorrecto");
        }
        wkt = wkt.replace("POINT(", "");
        wkt = wkt.replace(")", "");
        String[] coords = wkt.split(" ");
        if (coords.length != 2) {
            throw new Exception("Parametro incorrecto");
        }
        this.longitude = Double.parseDouble(coords[0]);
        this.latitude = Double.parseDouble(coords[1]);
    }

    /**
     * Parses like the WKT constructor after also removing an SRID=4326; prefix, so
     * "SRID=4326;POINT(1 2)" gives longitude 1 and latitude 2.
     */
    public FCCLatLng(String wkt, boolean isWkt4326) throws Exception {
        if (wkt == null || wkt.length() == 0) {
            throw new Exception("Parametro incorrecto");
        }
        wkt = wkt.replace("SRID=4326;", "");
        wkt = wkt.replace("POINT(", "");
        wkt = wkt.replace(")", "");
        String[] coords = wkt.split(" ");
        if (coords.length != 2) {
            throw new Exception("Parametro incorrecto");
        }
        this.longitude = Double.parseDouble(coords[0]);
        this.latitude = Double.parseDouble(coords[1]);
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }


    /**
     * Accuracy is not carried into the returned LatLng.
     */
    public LatLng getLocationGoogle() {
        return new LatLng(latitude, longitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
