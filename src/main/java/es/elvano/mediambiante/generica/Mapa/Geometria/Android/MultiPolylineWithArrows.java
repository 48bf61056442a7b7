package es.elvano.mediambiante.generica.Mapa.Geometria.Android;

import com.androidmapsextensions.Marker;
import com.androidmapsextensions.Polyline;
import com.google.android.gms.maps.model.LatLng;

import es.elvano.mediambiante.generica.ClasesModel.Geometria.MultiLinea;

import java.util.LinkedList;
import java.util.List;

/**
 * Esta clase es un MultiPolyLine (polilinea) en Android. Es una polilinea donde hay mas de otra polilinea
 * (hay como polilineas en paralelo).
 * Se puede ver esto como un LinkedList de PolyLineWithArrows pero se ha creado este "wrapper" para hacerlo a nivel de MultiLineString
 * de forma similar al multipolygon
 */
public class MultiPolylineWithArrows {
    /**
     * May be null; every method treats null as empty.
     */
    public LinkedList<PolylineWithArrows> polilineas;


    public MultiPolylineWithArrows(LinkedList<PolylineWithArrows> polilineas) {
        this.polilineas = polilineas;
    }

    public LinkedList<PolylineWithArrows> getPolilineas() {
        return polilineas;
    }

    public void setPolilineas(LinkedList<PolylineWithArrows> polilineas) {
        this.polilineas = polilineas;
    }

    /**
     * Reads each line's flechasPolininea field directly, so a null element in polilineas would
     * throw.
     */
    public LinkedList<Marker> getTodasFlechasPolininea() {
        LinkedList<Marker> ret = new LinkedList<>();
        if (polilineas!=null) {
            for (PolylineWithArrows p : polilineas) {
                ret.addAll(p.flechasPolininea);
            }
        }

        return ret;
    }

    public List<LatLng> getPoints() {
        List<LatLng> listado = new LinkedList<LatLng>();
        if (polilineas != null) {
            for (PolylineWithArrows p : polilineas) {
                listado.addAll(p.getPoints());
            }
        }
        return listado;
    }

    /**
     * Se usa para que contains solo tenga un código
     */
    public MultiLinea getMultiLineString() {
        return new MultiLinea(this);
    }


    public boolean contains(LatLng pos) {
        return this.getMultiLineString().contains(pos);
    }

    /**
     * Null lines and lines without a Polyline are skipped; matching uses equals.
     */
    public boolean contains(Polyline polilinea) {
        if (polilineas != null) {
            for (PolylineWithArrows p : polilineas) {
                if ((p != null) && (p.getPolilinea() != null) && (p.getPolilinea().equals(polilinea))) {
                    return true;
                }
            }
        }
        return false;
    }

    public void remove() {
        if (polilineas != null)
            for (PolylineWithArrows p : polilineas)
                p.remove();
    }

    public void setVisible(boolean visible) {
        if (polilineas != null)
            for (PolylineWithArrows p : polilineas)
                p.setVisible(visible);
    }

    /**
     * Para saber si el marker buscado es una flecha de alguna de las polilineas
     */
    public boolean isFlecha(Marker m) {
        boolean ret = false;
        if ((m != null) && (polilineas != null)) {
            for (int i = 0; (i < polilineas.size()) && (ret==false); i++) {
                if (polilineas.get(i).isFlecha(m) == true) {
                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * Para eliminar una flecha de una polilinea que está en la pos "idPolilinea"
     * y es la flecha que está en la posición "idFlecha"
     */
    public void eliminaFlechaPolilinea(int idPolilinea, int idFlecha) {
        // Indexes at or past size are ignored. A negative index passes the check and reaches get,
        // which throws.
        if ((polilineas!=null) && (polilineas.size() > idPolilinea) && (polilineas.get(idPolilinea)!=null))
            polilineas.get(idPolilinea).eliminaFlechaPolilinea(idFlecha);
    }

    public void clearFlechasPolilinea(int idPolilinea) {
        if ((polilineas!=null) && (polilineas.size() > idPolilinea) && (polilineas.get(idPolilinea)!=null))
            polilineas.get(idPolilinea).clearFlechasPolilinea();
    }
}
