package es.elvano.mediambiante.generica.applications.gescontenedores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.RecorridoAppAcceso;
import es.elvano.mediambiante.generica.applications.EnPantalla;

/** Containers' RFID verifier (AN1, module 12): a registered container's tag is validated with the place, calca and route; an unknown one is not. */
@RunWith(RobolectricTestRunner.class)
public class RfidValidationServiceTest {

    @Test
    public void validaLaEtiquetaLeida() {
        EnPantalla.conNfc();
        Context ctx = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location aqui = new Location(LocationManager.NETWORK_PROVIDER);
        aqui.setLatitude(43.26);
        aqui.setLongitude(-2.93);
        aqui.setTime(System.currentTimeMillis());
        aqui.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(aqui);

        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado");
        // the application's preferences: tags are read by NFC
        AppPreferenceManager.setValueStringGeneric(app.actual(), "1_selecciona_leyendo_tag", "3");
        app.pulsa("Gestión contenedores");
        app.pulsa("Verificar");
        assertTrue(app.actual() instanceof RfidVerifierActivity);
        Activity verificador = app.actual();
        ((EditText) verificador.findViewById(R.id.content_calca)).setText("C-10021");
        ((EditText) verificador.findViewById(R.id.content_route)).setText("R12");

        // the place the phone knows (the last fix this process saw)
        assertFalse(((EditText) verificador.findViewById(R.id.content_latitude)).getText().toString().isEmpty());
        // a tag no container has
        app.etiquetaNfc(new byte[]{(byte) 0xE2, 0x00, 0x00, 0x17, 0x22, 0x11, 0x01, 0x44, 0x18, (byte) 0x9F, (byte) 0xFF, (byte) 0xFF});
        assertEquals("E200001722110144189FFFFF", ((EditText) verificador.findViewById(R.id.content_rfid)).getText().toString());
        verificador.findViewById(R.id.imageButton).performClick();
        app.espera();
        assertEquals(verificador.getString(R.string.android_error_validate_rfid), ShadowToast.getTextOfLatestToast());
        assertEquals(verificador, app.actual());

        app.etiquetaNfc(new byte[]{(byte) 0xE2, 0x00, 0x00, 0x17, 0x22, 0x11, 0x01, 0x44, 0x18, (byte) 0x90, (byte) 0xAB, (byte) 0xCD});
        verificador.findViewById(R.id.imageButton).performClick();
        app.espera();
        assertEquals(verificador.getString(R.string.android_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(verificador.isFinishing());
    }
}
