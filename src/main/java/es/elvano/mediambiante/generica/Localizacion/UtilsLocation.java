/*
 * Location helpers for geocoding, place autocomplete, distances, geometry checks and ordering rows
 * by distance. Straight distances between two positions come from Android's Location.
 * Point-to-segment and point-near-line checks first project degrees with
 * GeoConvert.toUtm(longitude, latitude) and then work in those planar units; the near-line check
 * builds a JTS buffer around the projected line. The class keeps no mutable state: its static
 * fields are constants, some of which build the autocomplete URL. orderByDistancePointGCOUBI
 * parses each row's description as a Geometria and ranks rows by distance to a position.
 */
package es.elvano.mediambiante.generica.Localizacion;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.google.android.gms.maps.model.LatLng;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateSequence;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.geom.impl.CoordinateArraySequence;
import com.vividsolutions.jts.operation.valid.IsValidOp;

import es.elvano.mediambiante.generica.ClasesModel.Geometria.Geometria;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Punto;
import es.elvano.mediambiante.generica.ClasesModel.PointXY;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.PolylineWithArrows;
import es.elvano.mediambiante.generica.Utils.GeoConvert;
import es.elvano.mediambiante.generica.Utils.logging.LogKt;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UtilsLocation {


    /**
     * Geocodes free text with the Android Geocoder, asking for at most five matches and keeping
     * only the first. Returns null when there is no match or the lookup throws IOException.
     */
    public Address getLocationFromAddress(String strAddress, Context context) {

        Geocoder coder = new Geocoder(context);
        List<Address> address;

        try {
            address = coder.getFromLocationName(strAddress, 5);

            if (address == null || address.isEmpty()) {
                return null;
            }
            return address.get(0);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }


    private static final String LOG_TAG = "Google Places Autocomplete";
    private static final String PLACES_API_BASE = "https://maps.googleapis.com/maps/api/place";
    private static final String TYPE_AUTOCOMPLETE = "/autocomplete";
    private static final String OUT_JSON = "/json";
    //------------ make your specific key ------------
    private static final String API_KEY = "------your api key here -------";

    /**
     * Sends the input to the Places autocomplete JSON endpoint, restricted to country code gr, and
     * returns each prediction's "description" in response order. A network IOException returns
     * null. An empty or unparsable body also returns null, because the JSON step fails before the
     * list is created. If one prediction lacks a description, the entries read before it are still
     * returned.
     */
    public static ArrayList autocomplete(String input) {
        ArrayList resultList = null;

        StringBuilder jsonResults = new StringBuilder();
        try {
            OkHttpClient client = new OkHttpClient();
            // addQueryParameter already encodes the value
            HttpUrl url = HttpUrl.parse(PLACES_API_BASE + TYPE_AUTOCOMPLETE + OUT_JSON).newBuilder()
                    .addQueryParameter("key", API_KEY)
                    .addQueryParameter("components", "country:gr")
                    .addQueryParameter("input", input).build();
            Request request = new Request.Builder().url(url).get().build();
            // The try-with-resources closes the response after reading. A null body leaves
            // jsonResults empty, which makes the later JSON parse fail.
            try (Response response = client.newCall(request).execute()) {
                ResponseBody ret = response.body();
                if(ret != null){
                    InputStreamReader in = new InputStreamReader(ret.byteStream());
                    char[] buffer = new char[1024];
                    int read;
                    // Reads in chunks of up to 1024 chars until end of stream. The reader uses the
                    // platform default charset.
                    while ((read = in.read(buffer)) != -1) {
                        jsonResults.append(buffer, 0, read);
                    }
                }
            }
        } catch (IOException e) {
            LogKt.logException(e);
            e.printStackTrace();
            return null;
        }

        try {
            // Create a JSON object hierarchy from the results
            JSONObject jsonObj = new JSONObject(jsonResults.toString());
            JSONArray predsJsonArray = jsonObj.getJSONArray("predictions");

            // Extract the Place descriptions from the results
            resultList = new ArrayList(predsJsonArray.length());
            for (int i = 0; i < predsJsonArray.length(); i++) {
                System.out.println(predsJsonArray.getJSONObject(i).getString("description"));
                System.out.println("============================================================");
                resultList.add(predsJsonArray.getJSONObject(i).getString("description"));
            }
        } catch (JSONException e) {
            Log.e("LOG_TAG", "Cannot process JSON results", e);
            LogKt.logException(e);
        }

        return resultList;
    }


    /**
     * Each point takes longitude before latitude. The result is in metres, as a float, from
     * Location.distanceTo.
     */
    public static float distanciaMetros(double longA, double latA, double longB, double latB) {

        Location locationA = new Location("point A");

        locationA.setLatitude(latA);
        locationA.setLongitude(longA);

        Location locationB = new Location("point B");

        locationB.setLatitude(latB);
        locationB.setLongitude(longB);

        return locationA.distanceTo(locationB);
    }

    /**
     * Returns the planar distance, in projected units, from ptoFinal to the segment running from
     * centroide to ptoInicial. Any exception, including one from the projection, is printed and
     * turns into -1, so a negative result means failure.
     */
    public static double getDistancePointToLinev2(LatLng centroide, LatLng ptoInicial, LatLng ptoFinal) {

        try{
            // CONVERSION A UTM
            double utmLatA = centroide.latitude;
            double utmLonA = centroide.longitude;
            double[] aUTM = GeoConvert.toUtm(utmLonA, utmLatA);
            PointXY p = new PointXY(aUTM[0], aUTM[1]);

            double utmLatB = ptoInicial.latitude;
            double utmLonB = ptoInicial.longitude;
            double[] bUTM = GeoConvert.toUtm(utmLonB, utmLatB);
            PointXY v = new PointXY(bUTM[0], bUTM[1]);

            double utmLatC = ptoFinal.latitude;
            double utmLonC = ptoFinal.longitude;
            double[] cUTM = GeoConvert.toUtm(utmLonC, utmLatC);
            PointXY w = new PointXY(cUTM[0], cUTM[1]);

            // The caller passes the segment's two ends first and the point last, so p-v is the
            // segment and w the point.
            return getDistanciaMasCorta(p.getX(), p.getY(), v.getX(), v.getY(), w.getX(), w.getY());
        } catch(Exception e) {
            e.printStackTrace();
        }

        return -1;
    }


    /**
     * Shortest distance from point p to segment v-w. t is p's projection onto the line through v
     * and w, as a fraction of the segment, and is clamped to [0,1] so the nearest point stays on
     * the segment. Example: v=(0,0), w=(10,0), p=(5,3) gives m2=100, t=50/100=0.5 and distance 3.
     * With p=(15,4), t=1.5 is clamped to 1, the nearest point is (10,0) and the distance is
     * sqrt(25+16)≈6.40.
     */
    private static double getDistanciaMasCorta(double vX, double vY,  //v
                                               double wX, double wY,  //w
                                               double pX, double pY) // p
    {
        //Calculamos el segmento
        double vxwX = wX - vX;
        double vxwY = wY - vY;

        //Calculamos el punto
        double vxpX = pX - vX;
        double vxpY = pY - vY;

        //m2 <- (xw - xv)**2 + (yw - yv)**2
        double m2 = vxwX * vxwX + vxwY * vxwY;

        //              t <- ((xp - xv)*(xw - xv) + (yp - yv)*(yw - yv))/m2
        double t = (vxpX * vxwX + vxpY * vxwY) / m2;

        // entre 0 y 1 linea normal
        // si t>1  el punto se queda en w
        if (t > 1) {
            t = 1;

        } else {
            // si t<0 t vale 0 y el punto se queda en v
            if (t < 0) {
                t = 0;
            }
        }

        //                  distance <- sqrt((xv + t*(xw - xv) - xp)**2 + (yv + t*(yw - yv) - yp)**2)
        double distance = Math.sqrt(
                (vX + t * vxwX - pX)
                * (vX + t * vxwX - pX)
                + (vY + t * vxwY - pY)
                * (vY + t * vxwY - pY)
        );

        return distance;
    }

    /**
     * The line's points and the point (longitude, latitude in degrees) are projected to UTM, so
     * that the buffer distance is in metres.
     */
    public static boolean isPuntoCercaLinestring(PolylineWithArrows line, int metros, double utmLon,
                                                 double utmLat) {

        List<LatLng> listLatLong = line.getPoints();


        ArrayList<Coordinate> coordinateList = new ArrayList<>();

        // Each vertex is projected longitude first, the same argument order used for
        // GeoConvert.toUtm throughout this class.
        for (LatLng latLng : listLatLong) {
            double[] utm = GeoConvert.toUtm(latLng.longitude, latLng.latitude);
            Coordinate coordinate = new Coordinate(utm[0], utm[1]);
            coordinateList.add(coordinate);
        }


        Coordinate[] coordinates = coordinateList.toArray(new Coordinate[0]);

        //Create CoordinateArraySequence
        CoordinateSequence coordinateSequence = new CoordinateArraySequence(coordinates);


        //Create GeometryFactory
        GeometryFactory geometryFactory = new GeometryFactory();

        //Create LineString Geometry
        LineString lineString = new LineString(coordinateSequence, geometryFactory);

        // The buffer is the area within metros of the projected line, measured in projected units.
        Geometry buffer = lineString.buffer(metros);

        double[] puntoUTM = GeoConvert.toUtm(utmLon, utmLat);
        // Despite their names, utmLon and utmLat are degrees here: they are projected first and
        // then wrapped as a JTS point.
        Point pointToDrop = UtilsLocation.getPointToLongLat(puntoUTM[0], puntoUTM[1]);
        // JTS contains needs the point in the buffer's interior, so a point lying exactly on the
        // buffer's outline gives false.
        if (buffer.contains(pointToDrop)) {
            return true;
        }
        return false;
    }

    //valida si un pligono es cerrado
    public static boolean isValidPolygon(LinkedList<LatLng> listLatLong) {

        // res stays false unless JTS builds the polygon and IsValidOp accepts it.
        boolean res = false;
        try {
            if (listLatLong != null && listLatLong.size() > 0) {
                Coordinate[] coord = new Coordinate[listLatLong.size()];
                GeometryFactory geometryFactory = new GeometryFactory();
                for (int i = 0; i < listLatLong.size(); i++) {
                    LatLng ll = listLatLong.get(i);
                    // Coordinates are (longitude, latitude) in degrees, with no projection.
                    Coordinate c = new Coordinate(ll.longitude, ll.latitude);
                    coord[i] = c;
                }

                // createPolygon needs a closed ring of at least four coordinates whose first
                // equals its last. Otherwise JTS throws, the catch prints it and res stays false.
                // Example: five points whose last differs from the first give false.
                Polygon polygon = geometryFactory.createPolygon(coord);
                if (polygon != null) {
                    res = IsValidOp.isValid(polygon);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }



        // Lists of up to four points, including an empty list, return true whatever the JTS check
        // gave. A null list falls through to res, which is false.
        if ((listLatLong != null && listLatLong.size() <= 4) ){
            return true;

        } else {
            return  res;
        }


    }

    /**
     * Wraps the two numbers unchanged as the single coordinate of a JTS Point. No conversion
     * between degrees and projected units happens here.
     */
    public static Point getPointToLongLat(double utmLon, double utmLat) {
        GeometryFactory geometryFactory = new GeometryFactory();
        ArrayList<Coordinate> coordinateList = new ArrayList<>();
        Coordinate coordinate = new Coordinate(utmLon, utmLat);
        coordinateList.add(coordinate);


        Coordinate[] coordinates = coordinateList.toArray(new Coordinate[0]);

        //Create CoordinateArraySequence
        CoordinateSequence coordinateSequence = new CoordinateArraySequence(coordinates);
        return new Point(coordinateSequence, geometryFactory);

    }

    /**
     * Returns a new list ordered by ascending distance from latLng. Rows whose geometry contains
     * latLng come first with distance 0. Rows at equal distance keep their input order. Rows whose
     * distance comes back negative are appended last, in input order. A null latLng returns a copy
     * of the list, and a null list returns an empty one. Example: distances 12.5, contained, -1
     * and 3.0 come out as contained, 3.0, 12.5, then the -1 row.
     */
    public static LinkedList<RowItem> orderByDistancePointGCOUBI(LinkedList<RowItem> listaIncidencias, LatLng latLng) {

        LinkedList<RowItem> listaOrdenada = new LinkedList<>();

        if (latLng == null || listaIncidencias == null) {
            if (listaIncidencias != null) {
                listaOrdenada.addAll(listaIncidencias);
            }
            return listaOrdenada;
        }

        LinkedList<RowItem> listaNoOrdenados = new LinkedList<>();

        // Rows are grouped by their float distance, so rows at exactly the same distance share one
        // bucket.
        HashMap<Float, LinkedList<RowItem>> hashListas = new HashMap<>();
        for (RowItem rowItem: listaIncidencias) {
            String desc = rowItem.getDesc();
            Geometria geonav = null;
            try {
                // If parsing the description throws, a Punto at (0,0,0) is used instead, so the
                // row is still ranked by its distance to that point.
                geonav = new Geometria(desc, true);
            } catch (Exception e) {
                e.printStackTrace();
                Punto punto = new Punto(0,0,0);
                geonav = new Geometria(punto);
            }

            float distancia = -1;
            if (geonav.contains(latLng)) {
                distancia = 0;

                if (hashListas.get(distancia) == null) {
                    hashListas.put(distancia, new LinkedList<RowItem>());
                }
                hashListas.get(distancia).add(rowItem);

            } else {
                distancia = geonav.distanciaToCenter(latLng);

                if (distancia < 0) {
                    //no se ha podido calcular la distancia
                    listaNoOrdenados.add(rowItem);
                } else {

                    if (hashListas.get(distancia) == null) {
                        hashListas.put(distancia, new LinkedList<RowItem>());
                    }
                    hashListas.get(distancia).add(rowItem);
                }
            }
        }

        // Copying into a TreeMap orders the buckets by ascending distance key before they are
        // flattened.
        TreeMap<Float, LinkedList<RowItem>> treeMap = new TreeMap<>(hashListas);

        Collection<LinkedList<RowItem>> values = treeMap.values();
        for(LinkedList<RowItem> valList : values) {

            for (RowItem rowItem: valList) {
                listaOrdenada.add(rowItem);
            }
        }

        listaOrdenada.addAll(listaNoOrdenados);
        return listaOrdenada;

    }

}
