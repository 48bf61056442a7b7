/*
 * Walks the app as the user "encargado" into incident management, opens a new incident and moves
 * the map's crosshair to a chosen coordinate before confirming the location. It then checks that
 * the form's location field is visible and holds the address the geocoder returns for that point.
 * Both location permissions are granted to the application before the walk starts, so the flow
 * runs with location access in place.
 */
package es.elvano.mediambiante.generica.Localizacion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.RecorridoAppAcceso;
import standin.maps.StandInMaps;

/** A form's location field shows the address of its point, as the geocoder gives it. */
@RunWith(RobolectricTestRunner.class)
public class FCCAddressResolverTest {

    @Test
    public void elCampoDeLocalizacionMuestraLaDireccionDelPunto() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado").pulsa("Incidencias").pulsa("Gestión incidencias");
        // a new incident at the point under the map's crosshair, beside Atocha 100
        app.actual().findViewById(R.id.ibAccion1).performClick();
        app.espera();
        // lastMap() is the map created most recently, the one the new incident's screen just
        // opened; the point has to move before ibAccion3 is pressed so that the moved point is the
        // one taken.
        StandInMaps.lastMap().moveTo(new LatLng(40.4088, -3.6951));
        app.espera();
        app.actual().findViewById(R.id.ibAccion3).performClick();
        app.espera();

        // The field is read from whichever screen is current after the confirmation, so the
        // address must already be resolved by the time espera() returns.
        TextView direccion = app.actual().findViewById(R.id.tDireccion);
        assertEquals(View.VISIBLE, direccion.getVisibility());
        assertEquals("Calle de Atocha, 100, 28012 Madrid", direccion.getText().toString());
    }
}
