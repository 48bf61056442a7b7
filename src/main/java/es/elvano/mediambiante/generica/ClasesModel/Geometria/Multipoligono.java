/*
 * Holds a multi-polygon as a list of Poligono objects, each with one or more rings, built from an
 * SRID=4326 MULTIPOLYGON text or from a ready list. Parsing first splits the text into polygons on
 * ")),((" and then each polygon into rings on "),(", and getStringToSave reverses this using each
 * polygon's ring text. getPositions flattens all rings of all polygons, and puntosPintar picks one
 * ring of one polygon for drawing. contains asks each polygon in turn, and pintaEnMapa draws each
 * polygon and wraps the results in a MultiPolygon.
 */
package es.elvano.mediambiante.generica.ClasesModel.Geometria;

import android.content.Context;
import android.text.TextUtils;

import com.androidmapsextensions.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.MultiPolygon;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.MyPolygon;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Utils.UtilsString;

import java.util.ArrayList;
import java.util.LinkedList;

public class Multipoligono {

    ////////////////////////////////////
    //////////// Atributos /////////////
    ////////////////////////////////////
    public LinkedList<Poligono> poligonos;

    ////////////////////////////////////
    //////////// Constructor ///////////
    ////////////////////////////////////
    public Multipoligono(String wkt, boolean seguro) throws Exception {
        poligonos = new LinkedList<>();
        if (wkt == null || wkt.length() == 0) {
            throw new Exception("Parametro incorrecto");
        }
        // As an example, take "SRID=4326;MULTIPOLYGON(((0 0,1 0,1 1,0 0)),((2 2,3 2,3 3,2 2),(2.5
        // 2.5,2.8 2.5,2.8 2.8,2.5 2.5)))". Stripping the prefix, the keyword, the last ')', the
        // first "((" and the last "))" leaves a string that splits on ")),((" into two polygons,
        // and the second polygon splits on "),(" into two rings.
        wkt = wkt.replace("SRID=4326;", "");
        wkt = wkt.replace("MULTIPOLYGON(", "");
        wkt = UtilsString.replaceLast(wkt, ")", "");
        wkt = wkt.replaceFirst("\\(\\(", "");
        wkt = UtilsString.replaceLast(wkt, "))", "");


        String[] lineas = wkt.split("\\)\\),\\(\\(");
        for (String cadaPoligonoString : lineas) {

            LinkedList<LinkedList<FCCLatLng>> fLatLng = new LinkedList<>();
            String[] anillos = cadaPoligonoString.split("\\),\\(");

            for (String cadaAnillo : anillos) {
                LinkedList<FCCLatLng> path = new LinkedList<>();
                String[] listalatlon = cadaAnillo.split(",");
                for (String eachpunto : listalatlon
                        ) {
                    String[] eachcoordenadas = eachpunto.split("\\s+");
                    // Only points with exactly two tokens are kept, so a space after a comma or a
                    // third coordinate drops that point. Index 0 is longitude.
                    if (eachcoordenadas.length == 2) {
                        Double Longitude = Double.parseDouble(eachcoordenadas[0]);
                        Double latitud = Double.parseDouble(eachcoordenadas[1]);
                        FCCLatLng ll = new FCCLatLng(latitud, Longitude);
                        path.add(ll);
                    }
                }
                fLatLng.add(path);
            }
            Poligono poligono = new Poligono(fLatLng);
            this.poligonos.add(poligono);
        }
    }

    /**
     * Shares the caller's list rather than copying it.
     */
    public Multipoligono(LinkedList<Poligono> poligonos) {
        this.poligonos = new LinkedList<>();
        this.poligonos = poligonos;
    }

    ////////////////////////////////////
    //////////// Metodos ///////////////
    ////////////////////////////////////
    public LinkedList<LatLng> getPositions() {
        // Needs poligonos to be non-null; the result does not mark where one ring or polygon ends.
        LinkedList<LatLng> latLngs = new LinkedList<>();
        for (Poligono cadaPoligono : poligonos) {
            latLngs.addAll(cadaPoligono.getPositions());
        }
        return latLngs;

    }

    public String getStringToSave() {
        // Null poligonos gives an empty string. Each polygon's ring text gets one more pair of
        // parentheses, giving "MULTIPOLYGON(((ring)),((ring),(hole)))".
        String res = "";

        if (poligonos != null) {
            res += "SRID=4326;";
            res += "MULTIPOLYGON(";
            for (int i = 0; i < poligonos.size(); i++) {
                Poligono polig = poligonos.get(i);
                if (!TextUtils.isEmpty(polig.getStringToSaveWithoutHead())) {
                    res += "(" + polig.getStringToSaveWithoutHead() + ")";
                }
                if (i + 1 != poligonos.size()) {
                    res += ",";
                }
            }
            res += ")";
        }
        return res;
    }

    public ArrayList<LatLng> puntosPintar(int poligono, int anillo) {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        // A polygon index at or past the end gives an empty list; the ring index is checked by
        // Poligono.puntosPintar.
        if (poligonos != null && poligonos.size() > poligono) {
            latLngs.addAll(poligonos.get(poligono).puntosPintar(anillo));
        }
        return latLngs;
    }

    /**
     * True if any polygon holds the location, by {@link Poligono#contains}: a location inside a
     * hole is outside that polygon.
     */
    public boolean contains(LatLng loc) {
        if (poligonos != null) {
            for (Poligono cadaPoligono : poligonos) {
                if (cadaPoligono.contains(loc)) {
                    return true;
                }
            }


        }
        return false;
    }

    public MultiPolygon pintaEnMapa(GoogleMap mMap, Context context, ComponenteInterfaz componenteInterfaz) {
        LinkedList<MyPolygon> mPs = new LinkedList<>();
        // Needs poligonos to be non-null; one MyPolygon is made per polygon, in list order.
        for (Poligono cadaPoligono : poligonos) {
            MyPolygon mP = cadaPoligono.pintaEnMapa(mMap, context, componenteInterfaz);
            mPs.add(mP);
        }
        return new MultiPolygon(mPs);
    }


}
