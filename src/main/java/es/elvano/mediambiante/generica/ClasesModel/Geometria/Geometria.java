/*
 * Holds one geometry of six possible kinds (point, polygon, line, multipolygon, multipoint or
 * multiline) in a public field per kind, and leaves the other fields null. It can be built from a
 * shape object, from a coordinate pair or from WKT text with an optional "SRID=4326;" prefix. Its
 * methods pick the set field through fixed if-chains to serialize, validate, list the coordinates,
 * find the center, test whether it contains a location and measure distance for map use.
 */
package es.elvano.mediambiante.generica.ClasesModel.Geometria;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import es.elvano.mediambiante.generica.ClasesModel.ResultadoValidacion;
import es.elvano.mediambiante.generica.Localizacion.UtilsLocation;
import es.elvano.mediambiante.generica.R;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.LinkedList;

public class Geometria {

    public Poligono poligono = null;
    public Punto punto = null;
    public Linea linea = null;
    public Multipoligono multipoligono = null;
    public MultiPunto multiPunto = null;
    public MultiLinea multiLinea = null;

    public Geometria(Punto punto) {
        this.punto = punto;
    }

    public Geometria(Poligono poligono) {
        this.poligono = poligono;
    }

    public Geometria(Linea linea) {
        this.linea = linea;
    }

    public Geometria(double latitude, double longitude) {
        this(new Punto(0,latitude,longitude));
    }

    /**
     * The SRID prefix is stripped only to test the type prefix, and the full original text goes to
     * the shape's constructor. The tests are case-sensitive, and startsWith means "POLYGON(" never
     * matches text starting "MULTIPOLYGON(". Null, empty or unknown text throws, so a built
     * instance always has exactly one field set.
     */
    public Geometria(String puntoIn, boolean gestionProyeccion) throws Exception {

        if (puntoIn == null || puntoIn.length() == 0) {
            throw new Exception("Parametro incorrecto "+puntoIn);
        }

        String puntoMiniscula = puntoIn.replace("SRID=4326;", "");

        if (puntoMiniscula.startsWith("POINT(") ) { //Punto
            punto = new Punto(puntoIn,true);
        } else if (puntoMiniscula.startsWith("POLYGON(") ) { //Polígono
            poligono = new Poligono(puntoIn,true);
        } else if (puntoMiniscula.startsWith("MULTIPOLYGON(") ) { //Multipolígono
            multipoligono = new Multipoligono(puntoIn,true);
        } else if (puntoMiniscula.startsWith("MULTILINESTRING(") ) { //Multilinea
            multiLinea = new MultiLinea(puntoIn,true);
        } else if (puntoMiniscula.startsWith("MULTIPOINT(") ) { //Multipunto
            multiPunto = new MultiPunto(puntoIn,true);
        } else if (puntoMiniscula.startsWith("LINESTRING(") ) { //Linea
            linea = new Linea(puntoIn,true);
        } else {
            throw new Exception("Parametro incorrecto "+puntoIn);
        }
    }

    public Geometria(Multipoligono multipoligono) {
        this.multipoligono = multipoligono;
    }

    public Geometria(MultiPunto multiPunto) {
        this.multiPunto = multiPunto;
    }

    public Geometria(MultiLinea multiLinea) {
        this.multiLinea = multiLinea;
    }

    /**
     * Checks the fields in a fixed order: point, polygon, line, multipolygon, multiline,
     * multipoint. The first one set is serialized, and null is returned if none is set.
     */
    public String getStringToSave() {

        String saveCad = null;

        if (punto != null) {
            saveCad = punto.getStringToSave();
        } else if (poligono != null) {
            saveCad = poligono.getStringToSave();
        } else if (linea != null) {
            saveCad = linea.getStringToSave();
        } else if (multipoligono != null) {
            saveCad = multipoligono.getStringToSave();
        } else if (multiLinea != null) {
            saveCad = multiLinea.getStringToSave();
        } else if (multiPunto != null) {
            saveCad = multiPunto.getStringToSave();
        }

        return saveCad;
    }

    /**
     * Returns null unless isPunto holds, so it never mixes a point with a polygon or a line.
     */
    public LatLng getPuntoLatLng() {

        LatLng latLng = null;

        if (isPunto()) {
            latLng = new LatLng(punto.getLatitude(),punto.getLongitude());
        }

        return latLng;
    }

    public boolean isPunto() {
        return punto != null && poligono == null && linea == null;
    }

    public boolean isPoligono() {
        // Also true when only a line is set. A multi-shape with no point, polygon or line gives
        // false.
        return punto == null && (poligono != null || linea != null);
    }

    public boolean isMultipoligono() { return multipoligono != null;}

    public boolean isMultipunto() { return multiPunto != null;}

    public boolean isMultilinea() { return multiLinea != null;}

    public boolean getMultiLinea() { return multiLinea != null;}

    public boolean getMultiPunto() { return multiPunto != null;}

    /**
     * True for every kind except a plain point, including the multi kinds.
     */
    public boolean isPolilinea() {
        return punto == null;
    }

    /**
     * Starts as invalid. Points and lines are always valid. A polygon needs at least 3 vertices,
     * not counting the repeated closing one, and must pass isValidPolygon. For example, a closed
     * triangle stored as 4 positions counts 3 and goes on to the shape check. A multiline or
     * multipoint must be non-empty, and fails with no message if it is not.
     */
    public ResultadoValidacion validate(Context contexto) {

        ResultadoValidacion resultado = new ResultadoValidacion(false);

        if (punto != null || linea != null) {
            resultado.setResultado(true);
        } else if (poligono != null) {

            int numeroPuntos = poligono.getPositionsSinUltimo().size();

            if (numeroPuntos >= 3) {
                if (UtilsLocation.isValidPolygon(poligono.getPositions())) {
                    resultado.setResultado(true);
                } else {
                    resultado.setResultado(false);
                    resultado.setMensajeError(contexto.getString(R.string.android_necesario_poligono_valido));
                }
            } else {
                resultado.setResultado(false);
                resultado.setMensajeError(contexto.getString(R.string.android_necesario_3_puntos, "" + numeroPuntos));
            }

        } else if (multipoligono != null) {

            // If the polygon list is null, the result stays false with no error message. An empty
            // list counts 0 invalid polygons and so passes.
            if (multipoligono.poligonos != null) {

                // Cuenta los polígonos con menos de 3 puntos o no válidos
                int poligonosNoValidos = 0;

                for (Poligono poligono : multipoligono.poligonos) {

                    int numeroPuntos = poligono.getPositionsSinUltimo().size();

                    if (numeroPuntos < 3 || !UtilsLocation.isValidPolygon(poligono.getPositions())) {
                        poligonosNoValidos++;
                    }
                }

                if (poligonosNoValidos == 0) {
                    resultado.setResultado(true);
                } else {
                    resultado.setResultado(false);
                    resultado.setMensajeError(contexto.getString(R.string.android_necesario_todos_poligonos_validos));
                }
            }

        } else if (multiLinea != null) {
            if (multiLinea.getLineas() != null && multiLinea.getLineas().size() > 0) {
                resultado.setResultado(true);
            }
        } else if (multiPunto != null) {
            if (multiPunto.puntos != null && multiPunto.puntos.size() > 0) {
                resultado.setResultado(true);
            }
        }

        return resultado;
    }

    /**
     * Appends the coordinates of every non-null field, in the order point, polygon, multipolygon,
     * line, multiline, multipoint. It always returns a list, which is empty when no field is set.
     */
    public LinkedList<LatLng> getPositions() {

        LinkedList<LatLng> puntos = new LinkedList<>();

        if (punto != null) {
            puntos.add(new LatLng(punto.getLatitude(), punto.getLongitude()));
        }

        if (poligono != null) {
            puntos.addAll(poligono.getPositions());
        }

        if (multipoligono != null) {
            puntos.addAll(multipoligono.getPositions());
        }

        if(linea != null){
            puntos.addAll(linea.puntosPintar());
        }

        if (multiLinea != null) {
            puntos.addAll(multiLinea.getPositions());
        }

        if (multiPunto != null) {
            puntos.addAll(multiPunto.getPositions());
        }

        return puntos;
    }

    public ArrayList<LatLng> getPositionsA() {

        ArrayList<LatLng> puntos = new ArrayList<>();

        AbstractCollection<LatLng> positions = getPositions();

        if (positions != null) {
            for (LatLng latLng : positions) {
                puntos.add(latLng);
            }
        }

        return puntos;
    }

    /**
     * Returns null when there are no positions and the point itself when there is one. Otherwise
     * it returns the center of the bounding box. For example, positions (0,0) and (2,4) give
     * (1,2), whatever the number of vertices between them.
     */
    public LatLng getCenter () {

        LatLng center = null;
        LinkedList<LatLng> puntos = getPositions();

        if (puntos != null && puntos.size() > 0) {
            if (puntos.size() == 1) {
                center = puntos.get(0);
            } else {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (LatLng latLng : puntos) {
                    builder.include(latLng);
                }
                LatLngBounds bounds = builder.build();
                center = bounds.getCenter();
            }
        }

        return center;
    }

    /**
     * A point matches only on exact equality of latitude and longitude. If a point is set but does
     * not match, the chain goes on to the other fields instead of returning false at once.
     */
    public boolean contains(LatLng latLng) {

        if (punto != null && punto.getLatitude() == latLng.latitude && punto.getLongitude() == latLng.longitude) {
            return true;
        } else if (poligono != null) {
            return poligono.contains(latLng);
        } else if (multipoligono != null) {
            return multipoligono.contains(latLng);
        }else if(linea != null){
            return linea.contains(latLng);
        } else if (multiLinea != null) {
            return multiLinea.contains(latLng);
        } else if (multiPunto != null) {
            return multiPunto.contains(latLng);
        }

        return false;
    }

    /**
     * Returns -1 when the input is null or the geometry has no positions. Note that
     * distanciaMetros takes longitude before latitude for both locations.
     */
    public float distanciaToCenter(LatLng latLngIn) {

        float distancia = -1;

        if (latLngIn != null) {
            LatLng center = getCenter();
            if (center != null) {
                distancia = UtilsLocation.distanciaMetros(center.longitude, center.latitude, latLngIn.longitude, latLngIn.latitude);
            }
        }

        return distancia;
    }
}
