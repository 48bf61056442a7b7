/*
 * Logs out from the menu after choosing an area, checks that the logout page was requested and the
 * login screen is current, then signs in again and reaches the areas screen.
 */
package es.elvano.mediambiante.generica;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Log out from the menu: the session ends, the sign-in screen shows and a new sign-in works. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void desconectarCierraLaSesionYVuelveALaEntrada() {
        RecorridoApp app = new RecorridoApp().entra("demo", "operario");
        app.pulsa("Área de pruebas");
        app.menu("action_desconectar");
        AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The test presses the dialog's negative button and then expects the logout request, so in
        // this dialog that button is the one that goes ahead with logging out.
        dialogo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        app.espera();

        // paginas holds the pages requested during the walk; any one whose path contains the
        // logout endpoint is enough.
        assertTrue(app.paginas.stream().anyMatch(p -> p.contains("/openid-connect/logout")));
        assertTrue(app.actual() instanceof LoginActivity);
        app.entra("demo", "operario");
        assertTrue(app.actual() instanceof AreasActivity);
    }
}
