/*
 * Converts geographic longitude and latitude to UTM coordinates with the usual series expansion of
 * the transverse Mercator projection. The central meridian comes from the point's own six-degree
 * zone, and the ellipsoid terms come from the semi-major axis and flattening. Easting gets a 500
 * km false easting, and southern points get a 10,000 km false northing.
 */
package es.elvano.mediambiante.generica.Utils;

/**
 * Geographic conversions on the WGS84 ellipsoid.
 */
public class GeoConvert {
    private static final double A = 6378137.0;
    /**
     * Flattening of the ellipsoid; the squared eccentricity e2 below is derived from it as F(2 -
     * F).
     */
    private static final double F = 1 / 298.257223563;
    /**
     * Scale factor on the central meridian, applied to both easting and northing.
     */
    private static final double K0 = 0.9996;

    /**
     * Converts a longitude and latitude in degrees to UTM in the point's own zone.
     * Returns {easting, northing} in metres; southern latitudes get the 10,000 km false northing.
     */
    public static double[] toUtm(double lon, double lat) {
        // For example, lon -3.7 gives floor(176.3 / 6) = 29, so zone 30, whose central meridian
        // below is 29 * 6 - 180 + 3 = -3 degrees.
        int zona = (int) Math.floor((lon + 180) / 6) + 1;
        double lon0 = Math.toRadians((zona - 1) * 6 - 180 + 3);
        double phi = Math.toRadians(lat);
        double e2 = F * (2 - F);
        double ep2 = e2 / (1 - e2);
        double sin = Math.sin(phi), cos = Math.cos(phi), tan = Math.tan(phi);
        double n = A / Math.sqrt(1 - e2 * sin * sin);
        double t = tan * tan;
        double c = ep2 * cos * cos;
        // Longitude offset from the central meridian in radians, scaled by cos(lat); the easting
        // and northing series are powers of it.
        double a = cos * (Math.toRadians(lon) - lon0);
        // Meridian arc length from the equator to the latitude, the base of the northing.
        double m = A * ((1 - e2 / 4 - 3 * e2 * e2 / 64 - 5 * e2 * e2 * e2 / 256) * phi
                - (3 * e2 / 8 + 3 * e2 * e2 / 32 + 45 * e2 * e2 * e2 / 1024) * Math.sin(2 * phi)
                + (15 * e2 * e2 / 256 + 45 * e2 * e2 * e2 / 1024) * Math.sin(4 * phi)
                - (35 * e2 * e2 * e2 / 3072) * Math.sin(6 * phi));
        // The 500000 m false easting keeps eastings positive on the western side of the zone.
        double x = K0 * n * (a + (1 - t + c) * a * a * a / 6
                + (5 - 18 * t + t * t + 72 * c - 58 * ep2) * Math.pow(a, 5) / 120) + 500000.0;
        double y = K0 * (m + n * tan * (a * a / 2 + (5 - t + 9 * c + 4 * c * c) * Math.pow(a, 4) / 24
                + (61 - 58 * t + t * t + 600 * c - 330 * ep2) * Math.pow(a, 6) / 720));
        if (lat < 0) {
            y += 10000000.0;
        }
        return new double[]{x, y};
    }
}
