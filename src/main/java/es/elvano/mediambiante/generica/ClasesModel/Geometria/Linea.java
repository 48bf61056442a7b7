/*
 * Stores a line as an ordered list of FCCLatLng points. It can be built from WKT text in the form
 * "SRID=4326;LINESTRING(lon lat,...)", from a map polyline or from a list of LatLng. The same list
 * serves to write the line back to WKT, to give its points for drawing, to test whether a location
 * is near the path and to draw it on the map as a red polyline.
 */
package es.elvano.mediambiante.generica.ClasesModel.Geometria;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Polyline;
import com.androidmapsextensions.PolylineOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.PolylineWithArrows;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Linea {

    /**
     * Keeps the order of the points, which sets both the drawing order and the order written to
     * WKT.
     */
    public LinkedList<FCCLatLng> puntos = new LinkedList<>();

    public Linea(String poligonoString, boolean gestionProyeccion) throws Exception {

        if (poligonoString == null || poligonoString.length() == 0) {
            throw new Exception("Parametro incorrecto");
        }

        // Removes every ")" in the text and not only the last one. The remaining text is split on
        // commas into coordinate pairs.
        String poligonoSinSrid = poligonoString.replace("SRID=4326;", "");
        String poligonoSinSridNiT = poligonoSinSrid.replace("LINESTRING(", "");
        String poligonoSinSridNiTNiParentesis = poligonoSinSridNiT.replace(")", "");

        String[] puntos = poligonoSinSridNiTNiParentesis.split(",");

        for (String punto : puntos) {

            String[] puntoSplit = punto.split("\\s+");

            // A pair is kept only when whitespace splitting gives exactly two parts, and any other
            // entry is skipped without error. A space after a comma yields three parts, so the
            // expected form is "lon lat,lon lat", the same form getStringToSave writes. A part
            // that is not a number makes parseDouble throw.
            if (puntoSplit.length == 2) {

                // WKT lists longitude first, so index 0 is the longitude and index 1 is the
                // latitude.
                Double longitude = Double.parseDouble(puntoSplit[0]);
                Double latitude = Double.parseDouble(puntoSplit[1]);

                this.puntos.add(new FCCLatLng(latitude, longitude));
            }
        }
    }

    public Linea(PolylineWithArrows polilineaAndroid) {
        initWitPoints(polilineaAndroid.getPoints());
    }

    public Linea(List<LatLng> puntos) {
        initWitPoints(puntos);
    }

    /**
     * Appends to the current list and does not clear it. A null list adds nothing.
     */
    public void initWitPoints(List<LatLng> puntos) {

        if (puntos != null) {

            for (LatLng punto : puntos) {
                this.puntos.add(new FCCLatLng(punto));
            }
        }
    }

    /**
     * Writes longitude, then a space, then latitude for each point, with a comma between points
     * and none after the last. For example, points (lat 1, lon 2) and (lat 3, lon 4) give
     * "SRID=4326;LINESTRING(2 1,4 3)". An empty list gives "SRID=4326;LINESTRING()".
     */
    public String getStringToSave() {

        String saveString = "";

        if (puntos != null) {

            String cadPuntos = "";

            saveString = "SRID=4326;LINESTRING(";

            for (int i = 0; i < puntos.size(); i++) {

                FCCLatLng puntoActual = puntos.get(i);

                cadPuntos += "" + puntoActual.getLongitude() + " " + puntoActual.getLatitude();

                if (i + 1 != puntos.size()) {
                    cadPuntos += ",";
                }
            }

            saveString += cadPuntos + ")";
        }

        return saveString;
    }

    public ArrayList<LatLng> puntosPintar() {

        ArrayList<LatLng> puntosPintar = new ArrayList<>();

        for (FCCLatLng puntoActual : puntos) {
            puntosPintar.add(puntoActual.getLocationGoogle());
        }

        return puntosPintar;
    }

    public boolean contains(LatLng punto) {
        boolean existe = false;

        LinkedList<com.google.android.gms.maps.model.LatLng> puntos = new LinkedList<>();

        for (FCCLatLng puntoActual : this.puntos) {
            puntos.add(puntoActual.getLocationGoogle());
        }

        // The third argument, true, makes the path test geodesic, and 100 is the tolerance in
        // metres. A location within 100 m of any segment counts as contained.
        if (PolyUtil.isLocationOnPath(punto, puntos,true,100)) {
            existe = true;
        }

        return existe;
    }

    /**
     * Draws the line red, 2 dp wide. If building or adding the polyline throws, the error is
     * logged, pPoly stays null, and the returned wrapper holds a null polyline.
     */
    public PolylineWithArrows pintaEnMapa(GoogleMap mapa, Context contexto, ComponenteInterfaz componenteInterfaz) {

        Polyline pPoly = null;

        try {
            PolylineOptions polyOptions = new PolylineOptions();

            polyOptions.addAll(puntosPintar());

            polyOptions.width(Utils.convertDpToPixel(contexto, 2));
            polyOptions.color(Color.RED);
            pPoly = mapa.addPolyline(polyOptions);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("MyMAP" , "puntos erroneo ");

        }

        PolylineWithArrows lineaConFlechas = new PolylineWithArrows(pPoly,null);

        return lineaConFlechas;

    }
}
