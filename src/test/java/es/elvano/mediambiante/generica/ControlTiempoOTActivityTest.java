package es.elvano.mediambiante.generica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import com.squareup.picasso.PicassoProvider;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Work-order time control (A21, module 211): a worker's code opens the period he has open; an unknown code shows the server's mensaje_error. */
@RunWith(RobolectricTestRunner.class)
public class ControlTiempoOTActivityTest {

    @Test
    public void identificaTrabajadorPorCodigo() {
        // The system creates the manifest's providers at start; Robolectric does not (Picasso needs its own)
        Robolectric.setupContentProvider(PicassoProvider.class);
        RecorridoApp app = new RecorridoApp().entra("demo", "operario");
        app.pulsa("Área de pruebas");
        app.pulsa("Control tiempo OT");
        if (!(app.actual() instanceof ControlTiempoOTActivity)) {
            AdapterView<?> modulos = (AdapterView<?>) app.vista("gridView1");
            modulos.getAdapter().getView(0, null, modulos).performClick();
            app.espera();
        }
        assertTrue(app.actual() instanceof ControlTiempoOTActivity);

        identifica(app, "9999");
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .contains("No existe el trabajador 9999"));

        identifica(app, "1002");
        assertEquals(View.VISIBLE, app.vista("lVistaForm").getVisibility());
        assertEquals("7001", ((TextView) app.vista("tOt")).getText().toString());
        assertEquals("Finalizar periodo", ((TextView) app.vista("tTituloForm")).getText().toString());
    }

    private static void identifica(RecorridoApp app, String codigo) {
        ((EditText) app.vista("eTrabajador")).setText(codigo);
        app.vista("bTrabajador").performClick();
        app.espera();
    }
}
