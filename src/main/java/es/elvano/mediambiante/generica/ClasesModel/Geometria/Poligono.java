/*
 * Holds one polygon as a list of rings, each ring a list of FCCLatLng, where rings after the first
 * act as holes in contains. The rings come from an SRID=4326 POLYGON text, from a ready ring list,
 * or from a single list of LatLng. getStringToSave and getStringToSaveWithoutHead write the rings
 * back as longitude-latitude text, and Multipoligono uses the latter to nest polygons. contains
 * toggles its answer per ring through PolyUtil, puntosPintar hands out one ring for drawing, and
 * pintaEnMapa adds each ring to the map as its own polygon.
 */
package es.elvano.mediambiante.generica.ClasesModel.Geometria;

import android.content.Context;
import android.util.Log;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Polygon;
import com.androidmapsextensions.PolygonOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.MyPolygon;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Utils.UtilsString;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Poligono {

    ////////////////////////////////////
    //////////// Atributos /////////////
    ////////////////////////////////////
    public LinkedList<LinkedList<FCCLatLng>> puntos;

    ////////////////////////////////////
    //////////// Constructor ///////////
    ////////////////////////////////////
    public Poligono(String wkt, boolean seguro) throws Exception {
        puntos = new LinkedList<>();
        if (wkt == null || wkt.length() == 0) {
            throw new Exception("Parametro incorrecto");
        }
        // For "SRID=4326;POLYGON((0 0,4 0,4 4,0 0),(1 1,2 1,2 2,1 1))", stripping the keyword, the
        // final ')', the first '(' and the new last ')' leaves "0 0,4 0,4 4,0 0),(1 1,2 1,2 2,1
        // 1". Splitting that on "),(" gives the outer ring and one hole.
        wkt = wkt.replace("SRID=4326;", "");
        wkt = wkt.replace("POLYGON(", "");
        wkt = UtilsString.replaceLast(wkt,")","");
        wkt = wkt.replaceFirst("\\(","");
        wkt = UtilsString.replaceLast(wkt,")","");
        LinkedList<LinkedList<FCCLatLng>> fLatLng = new LinkedList<>();
        String[] anillos = wkt.split("\\),\\(");

        for(String cadaAnillo:anillos){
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
                    FCCLatLng ll = new FCCLatLng(latitud,Longitude);
                    path.add(ll);
                }
            }
            fLatLng.add(path);
        }
        // The empty list set at the start is replaced only after every ring has parsed; a parse
        // error throws before this point.
        this.puntos = fLatLng;
    }

    /**
     * Shares the caller's list rather than copying it.
     */
    public Poligono(LinkedList<LinkedList<FCCLatLng>> puntos) {
        this.puntos = new LinkedList<>();
        this.puntos = puntos;
    }

    public Poligono(List<LatLng> pointsLatLng) {
        this.puntos = new LinkedList<>();
        // Null input gives a polygon with no rings; otherwise the points become the single outer
        // ring.
        if(pointsLatLng!=null){
            LinkedList<FCCLatLng> list =  new LinkedList<>();
            for(LatLng cadaLatLng:pointsLatLng){
                FCCLatLng fCCLatLng =  new FCCLatLng(cadaLatLng);
                list.add(fCCLatLng);
            }
            puntos.add(list);
        }
    }

    ////////////////////////////////////
    //////////// Metodos ///////////////
    ////////////////////////////////////
    public LinkedList<LatLng> getPositions() {
        LinkedList<LatLng> positions = new LinkedList<>();
        // All rings are concatenated, so the points of a hole follow the outer ring's closing
        // point with no separator.
        for (LinkedList<FCCLatLng> eachPath : puntos) {
            for (FCCLatLng eachLatLng : eachPath){
                positions.add(new LatLng(eachLatLng.getLatitude(),eachLatLng.getLongitude()));
            }
        }
        return positions;
    }

    public LinkedList<LatLng> getPositionsSinUltimo() {
        LinkedList<LatLng> positions = new LinkedList<>();
        positions.addAll(getPositions());
        // Compares the first point of the first ring with the last point of the last ring. For the
        // closed single ring (0 0,4 0,4 4,0 0), four positions become three. A single position is
        // kept, and empty input returns an empty list.
        if(positions.size()>=1){
            LatLng f = positions.get(0);
            LatLng l = positions.get(positions.size()-1);
            if(f.latitude==l.latitude && f.longitude == l.longitude
                    ){
                if(positions.size()!=1){
                    positions.removeLast();
                }
            }
        }
        return  positions;
    }

    public String getStringToSave() {
        String res = "";

        if (puntos != null) {
            res += "SRID=4326;";
            res += "POLYGON(";
            res+=getStringToSaveWithoutHead();   // (lon lat,lon lat,...),(lon lat,lon lat,...)
            res+=")";
        }
        return res;
    }

    public String getStringToSaveWithoutHead() {
        String res = "";

        // Null or empty puntos gives an empty string, and an empty ring renders as "()".
        if (puntos != null) {
            for(int i =0;i<puntos.size();i++){
                LinkedList<FCCLatLng> anillo = puntos.get(i);
                res += "(";
                for(int j=0; j<anillo.size();j++){
                    FCCLatLng punto = anillo.get(j);
                    res += punto.getLongitude() + " " + punto.getLatitude();
                    if(j+1!=anillo.size()){
                        res+=",";
                    }
                }
                res+=")";
                if(i+1!=puntos.size()){
                    res+=",";
                }
            }
        }
        return res;
    }

    public ArrayList<LatLng> puntosPintar(int anillo) {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        // A ring index at or past the ring count gives an empty list; puntos must be non-null.
        if (puntos.size() > anillo) {
            for (FCCLatLng eachPath : puntos.get(anillo)) {
                latLngs.add(eachPath.getLocationGoogle());
            }
        }
        return latLngs;
    }

    /**
     * Tests every ring with geodesic edges; each ring holding the location flips the answer, so a
     * location inside a hole (an inner ring) is outside the polygon.
     */
    public boolean contains(LatLng loc) {
        // With null or no rings the answer stays false. Because of the toggle, a point inside the
        // outer ring goes to true, and if it is also inside one hole it goes back to false.
        boolean dentro = false;
        if (puntos != null) {
            for (LinkedList<FCCLatLng> eachPath : puntos) {
                LinkedList<LatLng> latLngs = new LinkedList<>();
                for (FCCLatLng eachLatlng : eachPath) {
                    latLngs.add(eachLatlng.getLocationGoogle());
                }
                if (PolyUtil.containsLocation(loc, latLngs, true)) dentro = !dentro;
            }
        }
        return dentro;
    }

    public MyPolygon pintaEnMapa(GoogleMap mMap, Context context, ComponenteInterfaz componenteInterfaz) {
        Polygon p;
        LinkedList<Polygon> ps = new LinkedList<>();
        // Each ring at index i is added as a separate filled map polygon with stroke width 0, so
        // no outline is drawn. If drawing a ring throws, the error is logged and null is stored,
        // so the MyPolygon list keeps one slot per ring at the same index.
        for (int i = 0; i < puntos.size(); i++) {
            try {
                PolygonOptions mPO = new PolygonOptions();
                mPO.addAll(puntosPintar(i));
                mPO.fillColor(-2131015854);
                mPO.strokeWidth(0);
                p = mMap.addPolygon(mPO);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("MyMAP", "puntos erroneo " );
                p=null;
            }
            ps.add(p);
        }
        return new MyPolygon(ps);
    }

}
