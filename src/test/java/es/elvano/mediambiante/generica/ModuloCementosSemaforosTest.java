/*
 * Opens each Cementos traffic-light module as encargado through RecorridoApp, fills its fields,
 * taps Consultar, and compares the lit lamp and message with the expected answer. Each test first
 * checks a valid case, then changes a field to turn the light red. abre() signs in and navigates
 * to a module, escribe() sets a field's text, and consulta() waits for a new fragment tagged
 * "dialog" and reads it. consulta() dismisses each answer before returning, because the next call
 * detects its answer as a fragment different from the previous one.
 */
package es.elvano.mediambiante.generica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static es.elvano.mediambiante.generica.applications.EnPantalla.pulsaEnDialogo;

import android.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Cementos P1-P4 (modules 221-224), from the module menu: each traffic light is green when the
 * server's data says the documents or the stock are valid today, red (with the reason) otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuloCementosSemaforosTest {

    /**
     * Each call signs in with a new driver, so every test starts from the login screen.
     */
    private RecorridoApp abre(String modulo) {
        RecorridoApp app = new RecorridoApp().entra("demo", "encargado");
        app.pulsa("Cementos");
        app.pulsa(modulo);
        return app;
    }

    @Test
    public void documentosDeLaPersona() {
        RecorridoApp app = abre("Situación documental persona");
        // the centre comes from the ANDCPV data (cpvcpe)
        app.vista("selectorView").performClick();
        pulsaEnDialogo(app::espera, "1001 - Planta Norte - personal externo");
        escribe(app, "eEmpleado", "12345678Z");
        escribe(app, "eEmpresa", "B12345678");
        assertEquals("verde|Pedro Sanz: documentación en vigor hasta 31/12/2030", consulta(app));

        // Only the employee changes; the centre and the company stay as they were, so the red
        // answer comes from that employee's documents.
        escribe(app, "eEmpleado", "87654321X");
        assertEquals("rojo|Documentación del empleado caducada el 31/03/2024", consulta(app));
    }

    @Test
    public void matriculasTrsnet() {
        RecorridoApp app = abre("Situación TRSNET matrículas");
        // This screen opens its centre chooser from the whole layout, not from a selector view.
        app.vista("layoutGeneral").performClick();
        pulsaEnDialogo(app::espera, "1001 - Fábrica Norte");
        escribe(app, "eNif", "12345678Z");
        escribe(app, "eMatricula1", "1234BCD");
        escribe(app, "eMatricula2", "R1234BBB");
        assertEquals("verde|Matrícula 1234BCD: TRSNET en vigor\nMatrícula R1234BBB: TRSNET en vigor", consulta(app));

        // Only the second plate changes, and the red message lists just the failing plate, not the
        // valid one.
        escribe(app, "eMatricula2", "5555KLM");
        assertEquals("rojo|Matrícula 5555KLM: TRSNET caducado el 31/12/2023", consulta(app));
    }

    @Test
    public void documentosDelCamion() {
        RecorridoApp app = abre("Situación documental camión");
        app.vista("layoutGeneral").performClick();
        pulsaEnDialogo(app::espera, "1001 - Planta Norte");
        escribe(app, "eEmpleado", "12345678Z");
        escribe(app, "eMatriculaVehiculo", "1234BCD");
        escribe(app, "eMatriculaRemolque", "R1234BBB");
        escribe(app, "eCifTitular", "B87654321");
        assertEquals("verde|Documentación del camión en vigor", consulta(app));

        // A subcontractor is added on top of the otherwise valid truck data, and its documents
        // alone turn the light red.
        escribe(app, "eCifSubcontrata", "B11111111");
        assertEquals("rojo|Documentación de Subcontratas Rapidas SL caducada el 30/06/2024", consulta(app));
    }

    @Test
    public void stockDelArticulo() {
        RecorridoApp app = abre("Stock del artículo");
        app.vista("centreSelectorView").performClick();
        pulsaEnDialogo(app::espera, "1001 - Fábrica Norte");
        app.vista("articleSelectorView").performClick();
        pulsaEnDialogo(app::espera, "CEM-I-52.5 - Cemento CEM I 52,5 R");
        // Stock is reported in tonnes; an article with 0.0 t is shown red.
        assertEquals("verde|Stock de CEM-I-52.5: 120.5 t", consulta(app));

        app.vista("articleSelectorView").performClick();
        pulsaEnDialogo(app::espera, "CEM-II-42.5 - Cemento CEM II/A-L 42,5 R");
        assertEquals("rojo|Stock de CEM-II-42.5: 0.0 t", consulta(app));
    }

    private static void escribe(RecorridoApp app, String campo, String texto) {
        ((TextView) app.vista(campo)).setText(texto);
    }

    /** Taps "Consultar" and reads the traffic light the screen shows: lamp lit and text under it. */
    private static String consulta(RecorridoApp app) {
        // The fragment already under the tag (null on a first query) is kept, so the wait below
        // ends only when a different one appears.
        Fragment anterior = app.actual().getFragmentManager().findFragmentByTag("dialog");
        app.pulsa("Consultar");
        // the answer comes back from a background thread
        app.hasta(() -> {
            Fragment s = app.actual().getFragmentManager().findFragmentByTag("dialog");
            return s != null && s != anterior;
        });
        Fragment semaforo = app.actual().getFragmentManager().findFragmentByTag("dialog");
        assertNotNull("no se muestra el semáforo", semaforo);
        View v = semaforo.getView();
        // A lamp counts as lit only when its drawable was created from the lit resource; shadowOf
        // gives the resource id the drawable came from.
        boolean verde = shadowOf(((ImageView) v.findViewById(R.id.iCirculoVerde)).getDrawable()).getCreatedFromResId()
                == R.drawable.item_semaforo_verde_encendido;
        boolean rojo = shadowOf(((ImageView) v.findViewById(R.id.iCirculoRojo)).getDrawable()).getCreatedFromResId()
                == R.drawable.item_semaforo_rojo_encendido;
        String texto = ((TextView) v.findViewById(R.id.tAbajoSemaforo)).getText().toString();
        ((android.app.DialogFragment) semaforo).dismiss();
        // Dismissing the dialog and letting the app run clears it away, so the next query does not
        // find a stale traffic light.
        app.espera();
        // Exactly one lamp lit gives verde or rojo, while both or none give '?', which fails the
        // equality checks. For example, green lit and red off yields "verde|" followed by the
        // message.
        return (verde && !rojo ? "verde" : rojo && !verde ? "rojo" : "?") + "|" + texto;
    }
}
