/*
 * Drives the RFID verifier screen opened through NFC. With calca and route typed and a latitude
 * already filled in, a tag that is read appears as hex in the RFID field. Pressing the image
 * button with the first tag shows the validate-error toast and keeps the screen open. With the
 * second tag it shows the OK toast and the screen finishes.
 */
package es.elvano.mediambiante.generica.applications.gescontenedores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.RecorridoAppAcceso;
import es.elvano.mediambiante.generica.applications.EnPantalla;

/** Containers' RFID verifier (AN1, module 12): a registered container's tag is validated with the place, calca and route; an unknown one is not. */
@RunWith(RobolectricTestRunner.class)
public class RfidValidationServiceTest {

    @Test
    public void validaLaEtiquetaLeida() {
        RecorridoAppAcceso app = EnPantalla.abreConNfc("Verificar");
        // The casts and view lookups below only hold if abreConNfc lands on the verifier activity.
        assertTrue(app.actual() instanceof RfidVerifierActivity);
        Activity verificador = app.actual();
        ((EditText) verificador.findViewById(R.id.content_calca)).setText("C-10021");
        ((EditText) verificador.findViewById(R.id.content_route)).setText("R12");

        // the place the phone knows (the last fix this process saw)
        assertFalse(((EditText) verificador.findViewById(R.id.content_latitude)).getText().toString().isEmpty());
        // a tag no container has
        app.etiquetaNfc(new byte[]{(byte) 0xE2, 0x00, 0x00, 0x17, 0x22, 0x11, 0x01, 0x44, 0x18, (byte) 0x9F, (byte) 0xFF, (byte) 0xFF});
        // Each tag byte shows as two upper-case hex digits, in order, so the 12 bytes E2 00 00 17
        // ... FF FF give the 24 characters asserted.
        assertEquals("E200001722110144189FFFFF", ((EditText) verificador.findViewById(R.id.content_rfid)).getText().toString());
        verificador.findViewById(R.id.imageButton).performClick();
        app.espera();
        assertEquals(verificador.getString(R.string.android_error_validate_rfid), ShadowToast.getTextOfLatestToast());
        // A rejected tag leaves the verifier as the current screen, so the next tag is read into
        // the same activity.
        assertEquals(verificador, app.actual());

        // This tag shares its first nine bytes with the one above; only the last three differ (90
        // AB CD instead of 9F FF FF).
        app.etiquetaNfc(new byte[]{(byte) 0xE2, 0x00, 0x00, 0x17, 0x22, 0x11, 0x01, 0x44, 0x18, (byte) 0x90, (byte) 0xAB, (byte) 0xCD});
        verificador.findViewById(R.id.imageButton).performClick();
        app.espera();
        assertEquals(verificador.getString(R.string.android_ok), ShadowToast.getTextOfLatestToast());
        // On success the verifier finishes itself.
        assertTrue(verificador.isFinishing());
    }
}
