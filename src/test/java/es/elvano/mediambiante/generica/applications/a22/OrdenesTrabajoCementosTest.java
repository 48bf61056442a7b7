package es.elvano.mediambiante.generica.applications.a22;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.RecorridoAppAcceso;
import es.elvano.mediambiante.generica.applications.EnPantalla;
import es.elvano.mediambiante.generica.applications.a22.ui.ot.CementosOtDetailActivity;
import es.elvano.mediambiante.generica.applications.a22.ui.otlist.CementosOtListActivity;

/** Cementos P5/P6 (modules 225, 226), from the module menu: create a work order; query the orders, list, detail. */
@RunWith(RobolectricTestRunner.class)
public class OrdenesTrabajoCementosTest {

    private static RecorridoAppAcceso abre(String modulo) {
        return new RecorridoAppAcceso("encargado").pulsa("Cementos").pulsa(modulo);
    }

    @Test
    public void creaOrdenYMuestraElRechazoDelServidor() {
        RecorridoAppAcceso app = abre("Crear OT");
        elige(app, R.id.order_class, "ZM02 - Mantenimiento correctivo");
        elige(app, R.id.team, "EQ-100 - Molino de cemento 1");
        ((TextView) app.actual().findViewById(R.id.text)).setText("Fuga de aceite en el molino");

        // the team is enough for the screen, the server also wants the technical location
        assertEquals("Falta el campo ubicacion_tecnica", envia(app));

        elige(app, R.id.technical_ubications, "UT-1001-MOL - Molienda");
        assertTrue(envia(app).matches("OT creada: 4000\\d{4}"));
    }

    @Test
    public void consultaOrdenesYVeUna() {
        RecorridoAppAcceso app = abre("Consultar OT");
        elige(app, R.id.order_class, "ZM02 - Mantenimiento correctivo");
        app.actual().findViewById(R.id.create).performClick();
        hasta(app, () -> app.actual() instanceof CementosOtListActivity);

        app.pulsa("OT 40001002");
        hasta(app, () -> app.actual() instanceof CementosOtDetailActivity);
        assertEquals("Texto: Cambio de refractario", ((TextView) app.actual().findViewById(R.id.text)).getText().toString());
        assertEquals("OT 40001002", ((TextView) app.actual().findViewById(R.id.id)).getText().toString());
    }

    /** Taps "create" and returns the message of the dialog that answers. */
    private static String envia(RecorridoAppAcceso app) {
        AlertDialog anterior = ShadowAlertDialog.getLatestAlertDialog();
        app.actual().findViewById(R.id.create).performClick();
        // the progress dialog (an AlertDialog too) shows first
        hasta(app, () -> ShadowAlertDialog.getLatestAlertDialog() != anterior
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog respuesta = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(respuesta);
        String mensaje = ((TextView) respuesta.findViewById(android.R.id.message)).getText().toString();
        respuesta.dismiss();
        return mensaje;
    }

    /** Opens a selector of the screen and taps the row that shows that text (scrolling its list). */
    private static void elige(RecorridoAppAcceso app, int selector, String fila) {
        app.actual().findViewById(selector).performClick();
        EnPantalla.pulsaEnDialogo(app::espera, fila);
    }

    /** Lets the app go on until the condition holds (its background work may outlast one wait). */
    private static void hasta(RecorridoAppAcceso app, java.util.function.BooleanSupplier condicion) {
        app.hasta(condicion::getAsBoolean);
    }
}
