/*
 * Covers sign-in: a normal entry records the server and user in the session, and an empty server
 * is rejected on the login screen with the field error. A server that asks for a newer app version
 * leads to the versions screen with no user set. A password-expiry notice is dismissed and the
 * entry goes on. A token that stops being valid while an optional update waits makes the area
 * request fail with its message and go back to the login screen.
 */
package es.elvano.mediambiante.generica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.example.admincliente.biblsinterface.Utils.PreferenceManagerB;
import es.elvano.mediambiante.generica.applications.EnPantalla;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void elServidorEscritoYElUsuarioQueEntraSonLosDeLaSesion() {
        RecorridoApp app = new RecorridoApp().entra("demo", "operario");

        assertEquals("demo", MyApp.getAppContext().server());
        assertEquals("operario", MyApp.getAppContext().user());
        assertTrue(app.actual() instanceof AreasActivity);
    }

    @Test
    public void unServidorVacioSeRechazaConElMensajeDelCodigo() {
        RecorridoApp app = new RecorridoApp().pasaIntro();
        EditText servidor = (EditText) app.vista("servidor");
        servidor.setText("");
        app.vista("email_sign_in_button").performClick();
        app.espera();

        // The error text is compared with the app's own string resource, not with literal text, so
        // it holds for any translation.
        assertEquals(app.actual().getString(R.string.error_field_required), String.valueOf(servidor.getError()));
        assertTrue(app.actual() instanceof LoginActivity);
    }

    @Test
    public void unaVersionPorDebajoDeLaMinimaDelServidorParaLaEntrada() {
        // the stand-in's "portal" server asks for version 650; the app is 637
        RecorridoApp app = new RecorridoApp().entra("portal", "operario");

        assertTrue(app.actual() instanceof VersionesActivity);
        // An empty user shows that the session was not set up when the version check stopped the
        // entry.
        assertEquals("", MyApp.getAppContext().user());
    }

    @Test
    public void elAvisoDeContrasenaProximaACaducarSeCierraYLaEntradaSigue() {
        // the stand-in's versions give operario3 a password expiry date
        RecorridoApp app = new RecorridoApp().entra("demo", "operario3");
        assertTrue(EnPantalla.textoDialogo().contains("20-12-2026"));
        // The dialog's text is checked before it is closed; once "Entendido" is pressed the entry
        // carries on to the applications menu.
        EnPantalla.pulsaEnDialogo(app::espera, "Entendido");

        assertTrue(app.actual() instanceof MenuAppActivity);
    }

    @Test
    public void unTokenRechazadoAlPedirLasAreasDaSuMensaje() {
        // the optional update ("opcional") waits for the user; meanwhile the token stops being valid
        RecorridoApp app = new RecorridoApp().entra("opcional", "operario");
        // The token is replaced while the update dialog is still open, so the area request that
        // follows "Más tarde" is the first one to use it.
        PreferenceManagerB.setTokenLocal(app.actual(), "caducado");
        app.pulsa("Más tarde");

        assertEquals(app.actual().getString(R.string.android_token_invalido), ShadowToast.getTextOfLatestToast());
        assertTrue(app.actual() instanceof LoginActivity);
    }
}
