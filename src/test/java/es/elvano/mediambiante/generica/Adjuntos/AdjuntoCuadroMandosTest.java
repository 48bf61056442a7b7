/*
 * Walks as "encargado" into the deposit control screen and waits until its bars carry their
 * percentages. It checks both deposits and their levels, then taps the diesel deposit and expects
 * its dialog fragment. From that dialog it taps the report attachment by its text and waits until
 * the app has loaded the report's URL, which must also be the last page loaded. Finally it
 * downloads that URL itself and checks that it is a PDF holding the deposit's current level.
 */
package es.elvano.mediambiante.generica.Adjuntos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static es.elvano.mediambiante.generica.applications.EnPantalla.conTexto;

import android.app.Fragment;
import android.view.View;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.elvano.mediambiante.generica.GridViewBarrasTexDerActivity;
import es.elvano.mediambiante.generica.RecorridoAppAcceso;
import es.elvano.mediambiante.generica.applications.EnPantalla;

/**
 * Deposit control (AN3, module 35), from the module menu: one bar per deposit of the ANDCSU data;
 * a deposit's dashboard report opens in the PDF viewer, written by the server from its figures.
 */
@RunWith(RobolectricTestRunner.class)
public class AdjuntoCuadroMandosTest {

    @Test
    public void depositosYSuInforme() throws Exception {
        // Set up before any screen opens, since the attachment tapped later is a PDF.
        EnPantalla.conVisorPdf();

        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado").pulsa("Control suministros").pulsa("Control depósitos");
        // The condition needs the "18%" label as well as the activity class, so the checks below
        // run only once the bars show their text.
        app.hasta(() -> app.actual() instanceof GridViewBarrasTexDerActivity
                && conTexto(app.actual().getWindow().getDecorView(), "18%") != null);
        // conTexto searches this whole view tree for a view showing exactly the given text.
        View pantalla = app.actual().getWindow().getDecorView();
        assertNotNull(conTexto(pantalla, "Depósito gasóleo A - Parque central"));
        assertNotNull(conTexto(pantalla, "63%"));
        assertNotNull(conTexto(pantalla, "Depósito AdBlue - Parque central"));
        assertNotNull(conTexto(pantalla, "18%"));

        app.pulsa("Depósito gasóleo A - Parque central");
        // A null fragment means tapping the bar opened no dialog under the tag "dialog".
        Fragment deposito = app.actual().getFragmentManager().findFragmentByTag("dialog");
        assertNotNull("no se muestra el depósito", deposito);
        // the report's attachment shows its word and is tapped by it
        EnPantalla.pulsaEnDialogo(app::espera, "Informe cuadro de mandos");
        String url = "https://demo.backend.example/informes/cuadro_mandos/deposito_10.pdf";
        // paginas lists the URLs the app has loaded; the wait ends once the report's URL is among
        // them.
        app.hasta(() -> app.paginas().contains(url));
        // The report must be the latest page, not just one loaded earlier.
        assertEquals(url, app.paginas().get(app.paginas().size() - 1));

        String informe;
        try (InputStream in = new URL(url).openStream()) {
            // ISO_8859_1 maps each byte to one character, so the binary PDF decodes without loss
            // and its ASCII markers can be searched.
            informe = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
        assertTrue(informe.startsWith("%PDF"));
        // The level must come from the server-written report, not from the app.
        assertTrue(informe.contains("Nivel actual: 12500 l"));
    }
}
