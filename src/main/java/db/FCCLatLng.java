/*
 * Holds a point as latitude, longitude and accuracy, and converts between it and well-known-text
 * strings such as "POINT(lon lat)", optionally with an "SRID=4326;" prefix. The parsing
 * constructors strip the wrapper and read longitude first, and getStringToSave writes the same
 * order back with the prefix.
 */
package db;

public class FCCLatLng {
    float accuracy = 0;
    double latitude;
    double longitude;

    public FCCLatLng(String stringPoint) throws Exception {
        accuracy = 0;
        // Example: "POINT(-3.7 40.4)" becomes "-3.7 40.4", which splits into longitude -3.7 and
        // latitude 40.4. Any other token count, such as one caused by a double space, throws. A
        // non-numeric token makes parseDouble throw.
        if ((stringPoint != null) && (stringPoint.length() != 0)) {
            stringPoint = stringPoint.replace("POINT(", "").replace(")", "");
            String[] coords = stringPoint.split(" ");
            if (coords.length != 2) {
                throw new Exception("Parametro incorrecto");
            }
            longitude = Double.parseDouble(coords[0]);
            latitude = Double.parseDouble(coords[1]);
        } else {
            throw new Exception("Parametro incorrecto");
        }

    }

    public FCCLatLng(String stringPoint, boolean backSlash) throws Exception {
        accuracy = 0;
        if ((stringPoint != null) && (stringPoint.length() != 0)) {
            // This constructor also strips the SRID prefix, so it accepts the text that
            // getStringToSave produces.
            stringPoint = stringPoint.replace("SRID=4326;", "").replace("POINT(", "").replace(")", "");
            String[] coords = stringPoint.split(" ");
            if (coords.length != 2) {
                throw new Exception("Parametro incorrecto");
            }
            longitude = Double.parseDouble(coords[0]);
            latitude = Double.parseDouble(coords[1]);
        } else {
            throw new Exception("Parametro incorrecto");
        }
    }

    public FCCLatLng(float accuracy, double latitude, double longitude) {
        this.accuracy = accuracy;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "FCCLatLng{" +
                "accuracy=" + accuracy +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }

    public String getStringToSave() {
        String cadena = "";
        // A zero longitude is treated as no point and yields the empty string, even if latitude is
        // set. Accuracy is never written.
        if (longitude != 0) cadena = "SRID=4326;POINT(" + longitude + " " + latitude + ")";
        return cadena;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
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
