/*
 * Holds a multi-line geometry as a list of Linea objects. The list is built from a drawn
 * MultiPolylineWithArrows, from an SRID=4326 MULTILINESTRING text, or from a ready list.
 * getStringToSave writes the same text form back with longitude before latitude, which matches the
 * order the text constructor reads. getPositions and puntosPintar flatten every line's drawing
 * points into one list, and contains asks each line in turn. pintaEnMapa draws each line and wraps
 * the drawn pieces, in list order, in one MultiPolylineWithArrows.
 */
package es.elvano.mediambiante.generica.ClasesModel.Geometria;

import android.content.Context;

import com.androidmapsextensions.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.MultiPolylineWithArrows;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.PolylineWithArrows;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Utils.UtilsString;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MultiLinea {

    ////////////////////////////////////
    //////////// Atributos /////////////
    ////////////////////////////////////
    public LinkedList<Linea> lineas;

    ////////////////////////////////////
    //////////// Constructor ///////////
    ////////////////////////////////////
    public MultiLinea(MultiPolylineWithArrows mplwa) {
        lineas = new LinkedList<>();

        // A drawn multi-line with no polylines gives an empty list, not an error.
        if (mplwa.polilineas != null) {
            for (PolylineWithArrows pl : mplwa.polilineas) {
                lineas.add(new Linea(pl));
            }
        }
    }

    public MultiLinea(String wkt, boolean seguro) throws Exception {
        lineas = new LinkedList<>();
        // Null or empty text throws before any parsing.
        if (wkt == null || wkt.length() == 0) {
            throw new Exception("Parametro incorrecto");
        }
        // The steps below strip the prefix, the keyword and the outer parentheses so that
        // splitting on "),(" yields one string per line. For example,
        // "SRID=4326;MULTILINESTRING((1 2,3 4),(5 6,7 8))" ends as "1 2,3 4),(5 6,7 8" and splits
        // into "1 2,3 4" and "5 6,7 8".
        wkt = wkt.replace("SRID=4326;", "");
        wkt = wkt.replace("MULTILINESTRING(", "");
        wkt = UtilsString.replaceLast(wkt,")","");
        wkt = wkt.replaceFirst("\\(","");
        wkt = UtilsString.replaceLast(wkt,")","");
        String[] lineas = wkt.split("\\),\\(");
        for (String cadaPoligonoString : lineas) {
            List<LatLng> linea = new LinkedList<>();
            String[] listalatlon = cadaPoligonoString.split(",");
            for (String eachpunto : listalatlon
                    ) {
                String[] eachcoordenadas = eachpunto.split("\\s+");
                // Only points with exactly two tokens are kept. A point with a third value is
                // skipped silently, and so is one written as ", 5 6" with a space after the comma,
                // because the split then gives an empty first token. A non-numeric token makes
                // parseDouble throw.
                if (eachcoordenadas.length == 2) {
                    // WKT lists longitude first, so index 0 is longitude, and it is passed second
                    // to FCCLatLng.
                    Double Longitude = Double.parseDouble(eachcoordenadas[0]);
                    Double latitud = Double.parseDouble(eachcoordenadas[1]);
                    FCCLatLng ll = new FCCLatLng(latitud, Longitude);
                    linea.add(ll.getLocationGoogle());
                }
            }
            Linea miLinea = new Linea(linea);
            this.lineas.add(miLinea);
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to either list show in
     * both.
     */
    public MultiLinea(LinkedList<Linea> Lineas) {
        this.lineas = new LinkedList<>();
        this.lineas = Lineas;
    }

    ////////////////////////////////////
    /////////// Getter/Setter //////////
    ////////////////////////////////////
    public LinkedList<Linea> getLineas() {
        return lineas;
    }

    public void setLineas(LinkedList<Linea> lineas) {
        this.lineas = lineas;
    }

    ////////////////////////////////////
    //////////// Metodos ///////////////
    ////////////////////////////////////
    public String getStringToSave() {
        // Null lineas gives an empty string; an empty list gives "SRID=4326;MULTILINESTRING()".
        String res = "";

        if (lineas != null) {
            res += "SRID=4326;";
            res += "MULTILINESTRING(";
            for (int i = 0; i < lineas.size(); i++) {
                Linea polig = lineas.get(i);
                LinkedList<FCCLatLng> positions = polig.puntos;
                res += "(";
                for (int j = 0; j < positions.size(); j++) {
                    FCCLatLng mylatlng = positions.get(j);
                    res += mylatlng.getLongitude() + " " + mylatlng.getLatitude();
                    // Commas go only between items, so two lines of two points each render as
                    // "SRID=4326;MULTILINESTRING((lon lat,lon lat),(lon lat,lon lat))".
                    if (j + 1 != positions.size()) {
                        res += ",";
                    }
                }
                res += ")";
                if (i + 1 != lineas.size()) {
                    res += ",";
                }
            }
            res += ")";
        }
        return res;
    }

    public LinkedList<LatLng> getPositions() {
        LinkedList<LatLng> latLngs = new LinkedList<>();
        // Unlike getStringToSave, this needs lineas to be non-null. The points of consecutive
        // lines are joined with nothing marking where one line ends.
        for (Linea cadaLinea : lineas) {
            latLngs.addAll(cadaLinea.puntosPintar());
        }
        return latLngs;
    }

    /**
     * Gives the same points as getPositions, but in an ArrayList.
     */
    public ArrayList<LatLng> puntosPintar() {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        for (Linea cadaLinea : lineas) {
            latLngs.addAll(cadaLinea.puntosPintar());
        }
        return latLngs;
    }

    public boolean contains(LatLng location_google) {
        for (Linea cadaLinea : lineas) {
            if (cadaLinea.contains(location_google)) return true;
        }
        return false;
    }

    public MultiPolylineWithArrows pintaEnMapa(GoogleMap mMap, Context context,
                                               ComponenteInterfaz componente) {
        LinkedList<PolylineWithArrows> mPlwas = new LinkedList<>();
        // Needs lineas to be non-null; each drawn piece keeps the index of its Linea.
        for (Linea cadaLine : lineas) {
            PolylineWithArrows myPlwa = cadaLine.pintaEnMapa(mMap, context, componente);
            mPlwas.add(myPlwa);
        }
        return new MultiPolylineWithArrows(mPlwas);
    }

}
