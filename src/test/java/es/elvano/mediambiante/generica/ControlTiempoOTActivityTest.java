package es.elvano.mediambiante.generica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import es.elvano.mediambiante.generica.applications.EnPantalla;

/**
 * Work-order time control (A21, module 211): a worker's code opens the period he has open; an unknown code shows the
 * server's mensaje_error; a worker identified by NFC reads the order's QR, opens a period and later closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlTiempoOTActivityTest {

    @Test
    public void identificaTrabajadorPorCodigo() {
        RecorridoAppAcceso app = abre();

        identifica(app, "9999");
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .contains("No existe el trabajador 9999"));

        identifica(app, "1002");
        assertEquals(View.VISIBLE, app.actual().findViewById(R.id.lVistaForm).getVisibility());
        assertEquals("7001", texto(app, R.id.tOt));
        assertEquals("Finalizar periodo", texto(app, R.id.tTituloForm));
    }

    @Test
    public void abrePorNfcYQrYCierraElPeriodo() {
        EnPantalla.conNfc();
        RecorridoAppAcceso app = abre();
        // Ana's card: she has no period, so she is asked for the order
        app.etiquetaNfc(new byte[]{0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3});
        assertEquals("Ana Ruiz", texto(app, R.id.tNombreTrabajadorOtra));

        Activity pantalla = app.actual();
        pantalla.findViewById(R.id.bOrdenTrabajoOtraQr).performClick();
        Intent escaner = shadowOf(pantalla).getNextStartedActivity();
        assertEquals(QrCodeScanner.class.getName(), escaner.getComponent().getClassName());
        shadowOf(pantalla).receiveResult(escaner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "ORDEN=7001"));
        app.espera();
        assertEquals("Iniciar periodo", texto(app, R.id.tTituloForm));
        assertEquals("7001", texto(app, R.id.tOt));
        envia(app);

        // the server keeps her period open: she is offered to close it
        identifica(app, "1001");
        assertEquals("Finalizar periodo", texto(app, R.id.tTituloForm));
        app.pulsa("Pausa");
        ((EditText) app.actual().findViewById(R.id.tDescripcionManoObra)).setText("Pastillas cambiadas");
        envia(app);

        // closed with a pause: she may go on with the same order
        identifica(app, "1001");
        assertEquals("Iniciar periodo", texto(app, R.id.tTituloForm));
        assertEquals("7001", texto(app, R.id.tOt));
    }

    private static RecorridoAppAcceso abre() {
        RecorridoAppAcceso app = new RecorridoAppAcceso("operario");
        app.pulsa("Área de pruebas");
        app.pulsa("Control tiempo OT");
        if (!(app.actual() instanceof ControlTiempoOTActivity)) {
            EnPantalla.abreModulo(app);
        }
        assertTrue(app.actual() instanceof ControlTiempoOTActivity);
        return app;
    }

    private static void identifica(RecorridoAppAcceso app, String codigo) {
        ((EditText) app.actual().findViewById(R.id.eTrabajador)).setText(codigo);
        app.actual().findViewById(R.id.bTrabajador).performClick();
        app.espera();
    }

    /** Sends the form and confirms it in the dialog. */
    private static void envia(RecorridoAppAcceso app) {
        app.actual().findViewById(R.id.bAceptar).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.espera();
        assertEquals("Enviado correctamente!", ShadowToast.getTextOfLatestToast());
    }

    private static String texto(RecorridoAppAcceso app, int id) {
        return ((TextView) app.actual().findViewById(id)).getText().toString();
    }
}
