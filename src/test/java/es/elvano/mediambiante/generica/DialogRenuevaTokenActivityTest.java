/*
 * Signs in as "operario", has ServerConexion renew the access token and waits until the stored
 * refresh token changes, then puts the spent refresh token back and renews again. That second
 * request makes the application start DialogRenuevaTokenActivity. The test builds that activity
 * from the captured intent, checks that its alert cannot be cancelled and confirms it. It then
 * expects the sign-in screen, where signing in again reaches AreasActivity. The espera helper
 * polls through EnPantalla.hasta until its supplier yields a non-null value.
 */
package es.elvano.mediambiante.generica;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.example.admincliente.biblsinterface.Utils.PreferenceManagerB;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import es.elvano.mediambiante.generica.Server.ServerConexion;
import es.elvano.mediambiante.generica.applications.EnPantalla;

/** The session token is renewed; a renewal the server refuses opens the session-expired dialog, which leads to a new sign-in. */
@RunWith(RobolectricTestRunner.class)
public class DialogRenuevaTokenActivityTest {

    @Test
    public void renuevaElTokenYSiFallaPideEntrarDeNuevo() throws Exception {
        RecorridoApp recorrido = new RecorridoApp().entra("demo", "operario");
        Application app = RuntimeEnvironment.getApplication();
        // Both tokens are read before the renewal so the later checks can see that each was
        // replaced.
        String token = PreferenceManagerB.getTokenLocal(app);
        String refresco = PreferenceManagerB.getRefreshTokenLocal(app);

        new ServerConexion().getAccessToken(app);
        // the refresh token is stored last
        espera(() -> !refresco.equals(PreferenceManagerB.getRefreshTokenLocal(app)) ? true : null);
        assertNotEquals(token, PreferenceManagerB.getTokenLocal(app));

        // the spent refresh token again: the server refuses it
        PreferenceManagerB.setRefreshTokenLocal(app, refresco);
        new ServerConexion().getAccessToken(app);
        Intent dialogo = espera(() -> {
            // Each poll takes one started activity off the application's queue, so intents for
            // other classes are dropped until the dialog's intent appears.
            Intent i = shadowOf(app).getNextStartedActivity();
            return i != null && i.getComponent() != null
                    && i.getComponent().getClassName().equals(DialogRenuevaTokenActivity.class.getName()) ? i : null;
        });

        // Building from the captured intent gives the dialog activity the same extras the
        // application put in it.
        Robolectric.buildActivity(DialogRenuevaTokenActivity.class, dialogo).setup();
        AlertDialog aviso = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(aviso).isCancelable());
        aviso.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the sign-in screen stays (the dead token is not used again), and a new sign-in works
        recorrido.espera();
        assertTrue(recorrido.actual() instanceof LoginActivity);
        recorrido.entra("demo", "operario");
        assertTrue(recorrido.actual() instanceof AreasActivity);
    }

    private static <T> T espera(Supplier<T> condicion) {
        AtomicReference<T> valor = new AtomicReference<>();
        EnPantalla.hasta(() -> {
            valor.set(condicion.get());
            return valor.get() != null;
        });
        // The value is asserted non-null once hasta returns, so an unmet condition fails here
        // rather than as a null later.
        assertNotNull(valor.get());
        return valor.get();
    }
}
