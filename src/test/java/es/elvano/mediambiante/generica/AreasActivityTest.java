/*
 * Three login walks as "demo". An "operario" lands on AreasActivity with the server's areas
 * listed. A "visitante" stays on LoginActivity. After the back button and a cancelled exit dialog,
 * an area can still be entered.
 */
package es.elvano.mediambiante.generica;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Choose an area. */
@RunWith(RobolectricTestRunner.class)
public class AreasActivityTest {

    @Test
    public void listaLasAreasQueElServidorDaAlUsuario() {
        RecorridoApp app = new RecorridoApp().entra("demo", "operario");

        assertTrue(app.actual() instanceof AreasActivity);
        assertNotNull(app.conTexto("Área de pruebas"));
        assertNotNull(app.conTexto("Zona norte"));
    }

    @Test
    public void sinAreasSeQuedaEnLaEntradaSinPermisos() {
        // The server gives this user no areas, so login does not go past its own screen.
        RecorridoApp app = new RecorridoApp().entra("demo", "visitante");

        assertTrue(app.actual() instanceof LoginActivity);
    }

    @Test
    public void trasCancelarElCierreSeEntraEnUnArea() {
        RecorridoApp app = new RecorridoApp().entra("demo", "operario");
        // Back on the area screen asks for confirmation before closing.
        app.actual().onBackPressed();
        AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The negative button cancels closing, so the area screen stays usable.
        dialogo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        app.espera();

        app.pulsa("Área de pruebas");
        // Entering an area leaves the area screen for the next one.
        assertFalse(app.actual() instanceof AreasActivity);
    }
}
