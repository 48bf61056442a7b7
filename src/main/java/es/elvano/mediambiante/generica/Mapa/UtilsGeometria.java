package es.elvano.mediambiante.generica.Mapa;

import com.google.android.gms.maps.model.LatLng;

import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;

import java.util.LinkedList;
import java.util.List;

public class UtilsGeometria {

    /**
     * Returns a rectangle around the line from origen to destino, extending "metros" meters
     * to each side of the line.
     * @return a LatLng list with the points that define the rectangle
     */
    public static List<LatLng> getRectangulov1(FCCLatLng origen, FCCLatLng destino, double metros) {
        // Converts the half-width to longitude degrees at the origin latitude, so the same width is
        // used even where destino lies at another latitude. Latitude degrees need no scaling.
        double grados = metros2GradosDecimales(metros, origen.getLatitude());
        double gradosLat = metros2GradosDecimales(metros, 0);

        FCCLatLng ret1 = new FCCLatLng();
        FCCLatLng ret2 = new FCCLatLng();
        FCCLatLng ret3 = new FCCLatLng();
        FCCLatLng ret4 = new FCCLatLng();

        // Segment length in degree space. If origen equals destino, S is 0 and every corner
        // becomes NaN.
        double S = StrictMath.sqrt(
                (origen.getLongitude() - destino.getLongitude()) *
                        (origen.getLongitude() - destino.getLongitude()) +
                        (origen.getLatitude() - destino.getLatitude()) *
                                (origen.getLatitude() - destino.getLatitude()));

        // (dLat, -dLon) / S is the unit vector perpendicular to the segment, so ret1 and ret2 sit
        // grados to one side and ret3 and ret4 to the other.
        ret1.setLongitude(origen.getLongitude() + grados * (destino.getLatitude() - origen.getLatitude()) / S);
        ret2.setLongitude(destino.getLongitude() + grados * (destino.getLatitude() - origen.getLatitude()) / S);

        ret1.setLatitude(origen.getLatitude() + gradosLat * (origen.getLongitude() - destino.getLongitude()) / S);
        ret2.setLatitude(destino.getLatitude() + gradosLat * (origen.getLongitude() - destino.getLongitude()) / S);

        ret3.setLongitude(origen.getLongitude() - grados * (destino.getLatitude() - origen.getLatitude()) / S);
        ret4.setLongitude(destino.getLongitude() - grados * (destino.getLatitude() - origen.getLatitude()) / S);

        ret3.setLatitude(origen.getLatitude() - gradosLat * (origen.getLongitude() - destino.getLongitude()) / S);
        ret4.setLatitude(destino.getLatitude() - gradosLat * (origen.getLongitude() - destino.getLongitude()) / S);

        // The order ret1, ret2, ret4, ret3 walks the perimeter without crossing the diagonals, and
        // repeating ret1 closes the ring.
        List<LatLng> list = new LinkedList<>();
        list.add(ret1.getLocationGoogle());
        list.add(ret2.getLocationGoogle());
        list.add(ret4.getLocationGoogle());
        list.add(ret3.getLocationGoogle());
        list.add(ret1.getLocationGoogle());

        return list;
    }

    /**
     * Returns a rectangle around the line from origen to destino, extending "metros" meters
     * to each side of the line.
     * @return a LatLng list with the points that define the rectangle
     */
    public static List<LatLng> getRectangulo(FCCLatLng origen, FCCLatLng destino, double metros) {
        // obtenerLatLonDistAngulo works in kilometres; for example, 50 m becomes 0.05 km.
        double kilometros = metros / 1000;
        // This angle is used as a bearing for the side offsets. No wrap to [0, 360) is needed
        // because it only feeds sin and cos.
        double baseAngulo = obtenerAnguloDeLineaLatLon(origen.getLatitude(), origen.getLongitude(), destino.getLatitude(), destino.getLongitude());

        List<LatLng> list = new LinkedList<>();
        // The corners go origin side A, origin side B, destination side B, destination side A,
        // then the first corner again, so the ring closes without self-crossing.
        list.add(obtenerLatLonDistAngulo(origen.getLatitude(), origen.getLongitude(), kilometros, baseAngulo + 0.0));
        list.add(obtenerLatLonDistAngulo(origen.getLatitude(), origen.getLongitude(), kilometros, baseAngulo + 180.0));
        list.add(obtenerLatLonDistAngulo(destino.getLatitude(), destino.getLongitude(), kilometros, baseAngulo + 180.0));
        list.add(obtenerLatLonDistAngulo(destino.getLatitude(), destino.getLongitude(), kilometros, baseAngulo + 0.0));
        list.add(obtenerLatLonDistAngulo(origen.getLatitude(), origen.getLongitude(), kilometros, baseAngulo + 0.0));

        return list;
    }

    /**
     * This function calculates an angle perpendicular to the line with origin (FromLat, FromLon)
     * and final (ToLat, ToLon). The bearing formula is applied with latitude and longitude
     * swapped and the result negated.
     * @return the angle in degrees
     */
    private static double obtenerAnguloDeLineaLatLon(double FromLat, double FromLon, double ToLat, double ToLon) {

        double dLat = toRadians(ToLat - FromLat);
        double y = sin(dLat) * cos(toRadians(ToLon));
        double x = cos(toRadians(FromLon)) * sin(toRadians(ToLon)) - sin(toRadians(FromLon))
                * cos(toRadians(ToLon)) * cos(dLat);
        double brng = atan2(y, x);
        brng = toDegrees(brng);

        return -brng;
    }


    /**
     * This function calculates the point according the input
     * @param FromLat in degrees
     * @param FromLon in degrees
     * @param distanceKM in Kilometers
     * @param angleDegrees in degrees
     * @return the point in degrees
     */
    private static LatLng obtenerLatLonDistAngulo(double FromLat, double FromLon, double distanceKM, double angleDegrees) {
        // The angular distance is distanceKM / RadiusEarthKilometres; for example, 0.05 / 6378.14
        // ≈ 7.84e-6 rad.
        double RadiusEarthKilometres = 6378.14;

        // convert coordinates to radians
        double lat1 = toRadians(FromLat);
        double lon1 = toRadians(FromLon);
        // The bearing is measured clockwise from north: 0 moves north, 90 moves east, because
        // cos(brng) drives the latitude term.
        double brng = toRadians(angleDegrees);

        double lat2 = asin(sin(lat1) * cos(distanceKM / RadiusEarthKilometres) + cos(lat1)
                * sin(distanceKM / RadiusEarthKilometres) * cos(brng));

        // lon2 is not normalised, so results near the antimeridian can fall outside [-180, 180].
        double lon2 = lon1
                + atan2(sin(brng) * sin(distanceKM / RadiusEarthKilometres) * cos(lat1),
                cos(distanceKM / RadiusEarthKilometres) - sin(lat1) * sin(lat2));

        // convert back to degrees
        lat2 = toDegrees(lat2);
        lon2 = toDegrees(lon2);
        return new LatLng(lat2, lon2);
    }


    /**
     * These helpers use Math rather than StrictMath, unlike metros2GradosDecimales, so the last
     * bits of a result may vary by platform.
     */
    private static double sin(double num) {
        return Math.sin(num);
    }

    private static double cos(double num) {
        return Math.cos(num);
    }

    private static double atan2(double num, double den) {
        return Math.atan2(num, den);
    }

    private static double toDegrees(double num) {
        return Math.toDegrees(num);
    }

    private static double toRadians(double num) {
        return Math.toRadians(num);
    }

    private static double asin(double num) {
        return Math.asin(num);
    }


    /**
     * Transform a quantity of meters in a quantity of decimal degrees
     *
     * @param meters        to transform to decimal degrees
     * @param latitudActual is the latitude where the user is
     * @return degrees in decimal format (possitive or negative)
     */
    private static double metros2GradosDecimales(double meters, double latitudActual) {
        // The divisor is 111320 m per degree at the equator, scaled by cos(lat). For example, 100
        // m at latitude 0 gives ≈ 0.000898°, and at latitude 60 it gives ≈ 0.001797°. Near the
        // poles cos approaches 0 and the result grows without bound.
        return meters / (111320 * StrictMath.cos(latitudActual * (Math.PI / 180)));
    }

    /**
     * Return a rectangle (4 points, 5 including the first repeated in the last position)
     * around a horizontal segment centered on "origen", "metros" meters to each side.
     */
    public static List<LatLng> getRectangulo(FCCLatLng origen, double metros) {
        double distMetros = metros;
        double grados = metros2GradosDecimales(distMetros, origen.getLatitude());

        FCCLatLng inic = new FCCLatLng();
        FCCLatLng fin = new FCCLatLng();

        inic.setLatitude(origen.getLatitude());
        // The segment runs grados west and east of origen along its latitude.
        inic.setLongitude(origen.getLongitude() - grados);

        fin.setLatitude(origen.getLatitude());
        fin.setLongitude(origen.getLongitude() + grados);

        // Passes metros, not grados, because this overload takes metres. Each side extends metros
        // from the 2·metros segment, so metros = 50 gives roughly a 100 m by 100 m square.
        return getRectangulo(inic, fin, metros);
    }


    /**
     * Devuelve el punto medio entre (latitud, longitud) y el punto cuya latitud es el tercer
     * parámetro y cuya longitud es el cuarto.
     */
    public static LatLng puntoMetido(double latitud, double longitud, double distanciaMts, double direccionRadio) {
        double latC, lonC, angDistC, angDirC, latD, lonD;
        latC = latitud;
        lonC = longitud;
        // The longitude difference is taken in degrees before conversion. The third and fourth
        // arguments play the role of the second point's latitude and longitude.
        angDirC = Math.toRadians(direccionRadio - lonC);
        latC = Math.toRadians(latC);
        angDistC = Math.toRadians(distanciaMts);
        lonC = Math.toRadians(lonC);
        latD = Math.atan2(Math.sin(latC) + Math.sin(angDistC),
                Math.sqrt((Math.cos(latC) + (Math.cos(angDistC) * Math.cos(angDirC))) *
                        (Math.cos(latC) + (Math.cos(angDistC) * Math.cos(angDirC))) + (Math.cos(angDistC) *
                        Math.sin(angDirC)) * (Math.cos(angDistC) * Math.sin(angDirC))));
        lonD = lonC + Math.atan2(Math.cos(angDistC) * Math.sin(angDirC),
                Math.cos(latC) + Math.cos(angDistC) * Math.cos(angDirC));
        latD = Math.toDegrees(latD);
        lonD = Math.toDegrees(lonD);

        return new LatLng(latD, lonD);
    }


}
