/*
 * Sends a shipment's document form twice from the same screen. The first send uses an order the
 * server rejects, and the test checks that the dialog shows the app's order-not-found string.
 * After only the order is changed, the second send succeeds: the screen finishes and a new
 * instance of the same form takes over. The photo helper fotografia is public and static so that
 * the a24 and a26 tests can use it too.
 */
package es.elvano.mediambiante.generica.applications.a25.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import es.elvano.mediambiante.generica.ComponentView.InputTextFormComponentView;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.RecorridoAppAcceso;

/** a25 (module 251): a shipment's document goes up with its weight; a shipment the server does not know ({"error":true}) is reported. */
@RunWith(RobolectricTestRunner.class)
public class ResidualTransportFormActivityTest {

    @Test
    public void envioDesconocidoYConocido() throws Exception {
        // The same label is tapped on two screens in a row before the form appears.
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado").pulsa("Enviar documentación").pulsa("Enviar documentación");
        Activity pantalla = app.actual();
        assertTrue(pantalla instanceof ResidualTransportFormActivity);
        ((InputTextFormComponentView) pantalla.findViewById(R.id.input_order)).setContentText("ENV-2026-9999");
        ((InputTextFormComponentView) pantalla.findViewById(R.id.input_weight)).setContentText("1250");
        // One photo is taken; the second send keeps it, along with the weight.
        fotografia(app, pantalla.findViewById(R.id.input_file).findViewById(R.id.iboton));

        pantalla.findViewById(R.id.imageButton).performClick();
        app.espera();
        // getLatestDialog returns the newest dialog of any kind, so the cast relies on the
        // rejection being an androidx AlertDialog.
        AlertDialog aviso = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(aviso.isShowing());
        assertEquals(pantalla.getString(R.string.android_a25_error_orden_no_existe),
                ((TextView) aviso.findViewById(android.R.id.message)).getText().toString());
        aviso.dismiss();

        ((InputTextFormComponentView) pantalla.findViewById(R.id.input_order)).setContentText("ENV-2026-0002");
        pantalla.findViewById(R.id.imageButton).performClick();
        app.espera();
        // sent: the form starts again empty for the next shipment
        assertTrue(pantalla.isFinishing());
        // The form starts over as a new activity, not as the same screen cleared.
        assertNotSame(pantalla, app.actual());
        assertTrue(app.actual() instanceof ResidualTransportFormActivity);
    }

    /** Taps the camera icon: the camera app takes the photo (RecorridoApp) and PhotoVideoActivity hands it back. */
    public static void fotografia(RecorridoAppAcceso app, android.view.View camara) {
        // espera lets the camera round trip finish, so the photo is already attached when the
        // caller sends.
        camara.performClick();
        app.espera();
    }
}
