package es.elvano.mediambiante.generica.Localizacion;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;

import es.elvano.mediambiante.generica.Mapa.Geometria.Android.PolylineWithArrows;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Geometry helpers that take points in degrees and distances in metres. */
@RunWith(RobolectricTestRunner.class)
public class UtilsLocationTest {

    @Test
    public void puntoCercaDeUnaLineaEnMetros() {
        // a street about 850 m long, west to east
        PolylineWithArrows calle = new PolylineWithArrows(null, null) {
            @Override
            public List<LatLng> getPoints() {
                return Arrays.asList(new LatLng(40.4000, -3.7000), new LatLng(40.4000, -3.6900));
            }
        };

        // 50 m and 500 m north of it, within 100 m
        assertTrue(UtilsLocation.isPuntoCercaLinestring(calle, 100, -3.6950, 40.40045));
        assertFalse(UtilsLocation.isPuntoCercaLinestring(calle, 100, -3.6950, 40.4045));
    }
}
