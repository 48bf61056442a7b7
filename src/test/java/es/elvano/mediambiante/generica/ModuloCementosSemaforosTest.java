package es.elvano.mediambiante.generica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Cementos P1-P4 (modules 221-224), from the module menu: each traffic light is green when the
 * server's data says the documents or the stock are valid today, red (with the reason) otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuloCementosSemaforosTest {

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
        pulsaEnDialogo(app, "1001 - Planta Norte - personal externo");
        escribe(app, "eEmpleado", "12345678Z");
        escribe(app, "eEmpresa", "B12345678");
        assertEquals("verde|Pedro Sanz: documentación en vigor hasta 31/12/2030", consulta(app));

        escribe(app, "eEmpleado", "87654321X");
        assertEquals("rojo|Documentación del empleado caducada el 31/03/2024", consulta(app));
    }

    @Test
    public void matriculasTrsnet() {
        RecorridoApp app = abre("Situación TRSNET matrículas");
        app.vista("layoutGeneral").performClick();
        pulsaEnDialogo(app, "1001 - Fábrica Norte");
        escribe(app, "eNif", "12345678Z");
        escribe(app, "eMatricula1", "1234BCD");
        escribe(app, "eMatricula2", "R1234BBB");
        assertEquals("verde|Matrícula 1234BCD: TRSNET en vigor\nMatrícula R1234BBB: TRSNET en vigor", consulta(app));

        escribe(app, "eMatricula2", "5555KLM");
        assertEquals("rojo|Matrícula 5555KLM: TRSNET caducado el 31/12/2023", consulta(app));
    }

    @Test
    public void documentosDelCamion() {
        RecorridoApp app = abre("Situación documental camión");
        app.vista("layoutGeneral").performClick();
        pulsaEnDialogo(app, "1001 - Planta Norte");
        escribe(app, "eEmpleado", "12345678Z");
        escribe(app, "eMatriculaVehiculo", "1234BCD");
        escribe(app, "eMatriculaRemolque", "R1234BBB");
        escribe(app, "eCifTitular", "B87654321");
        assertEquals("verde|Documentación del camión en vigor", consulta(app));

        escribe(app, "eCifSubcontrata", "B11111111");
        assertEquals("rojo|Documentación de Subcontratas Rapidas SL caducada el 30/06/2024", consulta(app));
    }

    @Test
    public void stockDelArticulo() {
        RecorridoApp app = abre("Stock del artículo");
        app.vista("centreSelectorView").performClick();
        pulsaEnDialogo(app, "1001 - Fábrica Norte");
        app.vista("articleSelectorView").performClick();
        pulsaEnDialogo(app, "CEM-I-52.5 - Cemento CEM I 52,5 R");
        assertEquals("verde|Stock de CEM-I-52.5: 120.5 t", consulta(app));

        app.vista("articleSelectorView").performClick();
        pulsaEnDialogo(app, "CEM-II-42.5 - Cemento CEM II/A-L 42,5 R");
        assertEquals("rojo|Stock de CEM-II-42.5: 0.0 t", consulta(app));
    }

    private static void escribe(RecorridoApp app, String campo, String texto) {
        ((TextView) app.vista(campo)).setText(texto);
    }

    /** Taps "Consultar" and reads the traffic light the screen shows: lamp lit and text under it. */
    private static String consulta(RecorridoApp app) {
        Fragment anterior = app.actual().getFragmentManager().findFragmentByTag("dialog");
        app.pulsa("Consultar");
        Fragment semaforo = null;
        // the answer comes back from a background thread
        for (int i = 0; i < 10 && (semaforo == null || semaforo == anterior); i++) {
            app.espera();
            semaforo = app.actual().getFragmentManager().findFragmentByTag("dialog");
        }
        assertNotNull("no se muestra el semáforo", semaforo);
        View v = semaforo.getView();
        boolean verde = shadowOf(((ImageView) v.findViewById(R.id.iCirculoVerde)).getDrawable()).getCreatedFromResId()
                == R.drawable.item_semaforo_verde_encendido;
        boolean rojo = shadowOf(((ImageView) v.findViewById(R.id.iCirculoRojo)).getDrawable()).getCreatedFromResId()
                == R.drawable.item_semaforo_rojo_encendido;
        String texto = ((TextView) v.findViewById(R.id.tAbajoSemaforo)).getText().toString();
        ((android.app.DialogFragment) semaforo).dismiss();
        app.espera();
        return (verde && !rojo ? "verde" : rojo && !verde ? "rojo" : "?") + "|" + texto;
    }

    /** Taps the row of the selection dialog on top that shows that text, once the rows have loaded (scrolling its list). */
    private static void pulsaEnDialogo(RecorridoApp app, String texto) {
        View v = null;
        for (int i = 0; i < 10 && v == null; i++) {
            app.espera();
            List<Dialog> dialogos = ShadowDialog.getShownDialogs();
            for (int d = dialogos.size() - 1; d >= 0 && v == null; d--) {
                if (!dialogos.get(d).isShowing()) continue;
                v = conTexto(dialogos.get(d).getWindow().getDecorView(), texto);
                if (v == null) desliza(dialogos.get(d).getWindow().getDecorView());
            }
        }
        assertNotNull("no está en el diálogo: " + texto, v);
        while (!v.performClick() && v.getParent() instanceof View) v = (View) v.getParent();
        app.espera();
    }

    private static boolean desliza(View v) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (desliza(((ViewGroup) v).getChildAt(i))) return true;
            }
        }
        if (v.getVisibility() != View.VISIBLE || !v.canScrollVertically(1)) return false;
        v.scrollBy(0, v.getHeight() / 2);
        return true;
    }

    private static View conTexto(View v, String texto) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && texto.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View encontrada = conTexto(((ViewGroup) v).getChildAt(i), texto);
                if (encontrada != null) return encontrada;
            }
        }
        return null;
    }
}
