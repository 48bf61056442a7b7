/*
 * Holds one geometry drawn on an Android map as six nullable shape fields, any of which may be
 * set. Positions, removal, visibility and hit testing are applied to whichever fields are
 * non-null. The is* accessors return a shape only when the fields hold the matching combination.
 */
package es.elvano.mediambiante.generica.Mapa.Geometria.Android;

import com.androidmapsextensions.Marker;
import com.androidmapsextensions.Polygon;
import com.androidmapsextensions.Polyline;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import java.util.LinkedList;

public class GeometriaAndroid {

    public Marker marker        = null;
    public PolylineWithArrows lineString  = null;
    public MyPolygon polygon       = null;
    public MultiPolygon multiPolygon = null;
    public MultiPolylineWithArrows multiLineString = null;
    public MultiPoint multiPoint = null;

    /**
     * Gathers the points of every non-null shape in a fixed order: marker, polygon, multipolygon,
     * line, multiline, multipoint. Returns an empty list when all are null.
     */
    public LinkedList<LatLng> getPositions(){
        LinkedList<LatLng> d = new LinkedList<LatLng>();
        if (marker != null)
            d.add(marker.getPosition());
        if (polygon!= null)
            d.addAll(polygon.getPoints());
        if (multiPolygon!= null)
            d.addAll(multiPolygon.getPoints());
        if (lineString!= null)
            d.addAll(lineString.getPoints());
        if (multiLineString!= null)
            d.addAll(multiLineString.getPoints());
        if (multiPoint!= null)
            d.addAll(multiPoint.getPoints());
        return d;
    }

    /**
     * Only lineString and polygon rule out a point; the multi fields are not checked, so a marker
     * is returned even when they are also set.
     */
    public Marker isPunto() {
        if ((marker==null) || (lineString!=null) || (polygon!=null))
            return null;
        return marker;
    }

    public Polygon isPolygon() {
        if ((marker != null) || (lineString != null) || (polygon==null))
            return null;
        // Gives the first ring, which is the exterior one, or null when the ring list is empty.
        return polygon.isPolygon();
    }

    public MultiPolygon isMultipolygon() {
        return (multiPolygon==null)? null: multiPolygon;
    }

    public MultiPolylineWithArrows isMultiLineString() {
        return (multiLineString==null)? null: multiLineString;
    }

    public MultiPoint isMultiPoint() {
        return (multiPoint==null)? null: multiPoint;
    }

    public Polyline isPolilinea() {
        if ((marker != null) || (polygon != null) || (lineString==null))
            return null;
        return lineString.getPolilinea();
    }

    public void remove() {
        if (marker!= null) marker.remove();
        if (polygon!=null) polygon.remove();
        if (multiPolygon!=null) multiPolygon.remove();
        if (lineString!=null) lineString.remove();
        if (multiLineString!=null) multiLineString.remove();
        if (multiPoint!=null) multiPoint.remove();
    }

    public void setVisible(boolean visible) {
        if (marker!= null) marker.setVisible(visible);
        if (polygon!=null) polygon.setVisible(visible);
        if (multiPolygon!=null) multiPolygon.setVisible(visible);
        if (lineString!=null) lineString.setVisible(visible);
        if (multiLineString!=null) multiLineString.setVisible(visible);
        if (multiPoint!=null) multiPoint.setVisible(visible);
    }

    /**
     * The first non-null field among polygon, multipolygon, multiline and multipoint decides the
     * result, so fields after it are never tested. The marker and the line only return on a match
     * and otherwise fall through.
     */
    public boolean contains(LatLng pos) {
        // The marker matches only when both coordinates are exactly equal, with no tolerance.
        if ((marker!= null) && (marker.getPosition().latitude==pos.latitude) && (marker.getPosition().longitude==pos.longitude)) return true;
        if (polygon!=null) return polygon.contains(pos);
        if (multiPolygon!=null) return multiPolygon.contains(pos);
        // Geodesic test that accepts points up to 100 meters from the path.
        if ((lineString!=null) && PolyUtil.isLocationOnPath(pos,lineString.getPoints(), true,100)) return true;
        if (multiLineString!=null) return multiLineString.contains(pos);
        if (multiPoint!=null) return multiPoint.contains(pos);
        return false;
    }

}
