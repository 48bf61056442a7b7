package es.elvano.mediambiante.generica;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 6: log out from the menu. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void desconectarCierraLaSesionEnElServicioDeEntrada() {
        RecorridoApp app = new RecorridoApp().entra("demo", "operario");
        app.pulsa("Área de pruebas");
        app.menu("action_desconectar");
        AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialogo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        app.espera();

        assertTrue(app.paginas.stream().anyMatch(p -> p.contains("/openid-connect/logout")));
    }
}
