/*
 * Runs VersionesActivity in Robolectric three ways. One builds it with versions 637 and 638 in its
 * intent, taps "Ver cambios" and waits for the changelog dialog. Another signs in through
 * RecorridoApp and taps "Más tarde" on the optional update. The last starts a download, pauses and
 * resumes the screen and checks the download button stays hidden. The two intent-built tests pass
 * the current and new version as int extras.
 */
package es.elvano.mediambiante.generica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import es.elvano.mediambiante.generica.applications.EnPantalla;
import standin.BackendStandIn;

/**
 * The update screen's "changes" link shows the changelog the server gives for the user's version;
 * "later" on an optional update lets the sign-in go on; a download still running when the user
 * comes back to the screen is still shown as running.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionesActivityTest {

    @Test
    public void elHistoricoMuestraLosCambiosDelServidor() throws Exception {
        BackendStandIn.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VersionesActivity.class)
                .putExtra("versionActual", 637).putExtra("versionNueva", 638);
        VersionesActivity pantalla = Robolectric.buildActivity(VersionesActivity.class, intent).setup().get();

        EnPantalla.conTexto(pantalla.getWindow().getDecorView(), "Ver cambios").performClick();
        // Waits for the dialog whose title names the new version, 638 shown as 6.3.8, so another
        // dialog that happens to be latest does not end the wait.
        EnPantalla.hasta(() -> {
            AlertDialog ultimo = ShadowAlertDialog.getLatestAlertDialog();
            return ultimo != null && "Versión 6.3.8".equals(String.valueOf(shadowOf(ultimo).getTitle()));
        });
        // Read again after the wait; if the wait ran out this may be another dialog or null, and
        // the asserts below fail.
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();

        assertTrue(dialogo != null && dialogo.isShowing());
        assertTrue(shadowOf(dialogo).getMessage().toString().contains("órdenes de trabajo de Cementos"));
    }

    @Test
    public void masTardeSigueConLaEntrada() {
        // entra("opcional", "operario") must land on VersionesActivity before "Más tarde" is
        // tapped.
        RecorridoApp app = new RecorridoApp().entra("opcional", "operario");
        assertTrue(app.actual() instanceof VersionesActivity);

        app.pulsa("Más tarde");

        assertTrue(app.actual() instanceof AreasActivity);
    }

    @Test
    public void alVolverLaDescargaSigueEnCurso() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VersionesActivity.class)
                .putExtra("versionActual", 637).putExtra("versionNueva", 638);
        ActivityController<VersionesActivity> controlador = Robolectric.buildActivity(VersionesActivity.class, intent).setup();
        VersionesActivity pantalla = controlador.get();
        // Granted after the screen is set up but before the tap on bDescargar.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
        // holding the download manager keeps the download running: its progress is read afterwards
        synchronized (ShadowDownloadManager.class) {
            pantalla.bDescargar.performClick();
            // pause().resume() stands for the user leaving and coming back while the download is
            // held in progress.
            controlador.pause().resume();

            assertEquals(View.GONE, pantalla.bDescargar.getVisibility());
            // Cancelled inside the block, before the lock on ShadowDownloadManager.class is given
            // up.
            pantalla.tCancelar.performClick();
        }
    }
}
