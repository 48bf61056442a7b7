/*
 * Checks the area's base data load. Choosing an area fills the variables, icon and binary tables
 * for that area and moves on to the menu. When the typologies download fails, the app stays on the
 * loading screen and does not mark the area as synchronized. The second test changes the backend's
 * files on disk, so it puts them back in a finally block.
 */
package es.elvano.mediambiante.generica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.admincliente.biblsinterface.tables.DfdbinT;
import com.example.admincliente.biblsinterface.tables.DfdvarT;
import com.example.admincliente.biblsinterface.tables.ImavliT;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import standin.BackendStandIn;

/** Load the area's base data. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void descargaTipologiasEstructurasEIconosDelAreaYSigue() {
        RecorridoApp app = new RecorridoApp().entra("demo", "operario");
        app.pulsa("Área de pruebas");

        assertEquals("demo", MyApp.getAppContext().area());
        // The value read is the one the backend's variable file gives for APPV2_GEN_SEG_RETRY,
        // which shows the variables table was filled for "demo".
        assertEquals("240", ((DfdvarT) DfdvarT.Companion.getInstance("demo")).getValue("APPV2_GEN_SEG_RETRY"));
        // cuantos("") counts the rows of each table, 18 icons and 5 binaries, so a load that
        // stopped part way would show up here.
        assertEquals(18L, ((ImavliT) ImavliT.Companion.getInstance("demo")).cuantos(""));
        assertEquals(5L, ((DfdbinT) DfdbinT.Companion.getInstance("demo")).cuantos(""));
        assertTrue(app.actual() instanceof MenuActivity);
    }

    @Test
    public void unaCargaFallidaNoDaElAreaPorSincronizada() throws Exception {
        // el servidor de pruebas no conoce el soporte de tipologías y responde con un error
        Path soporte = BackendStandIn.datos().resolve("sync/soportes/ANDTIPOLO.txt");
        Path aparte = soporte.resolveSibling("ANDTIPOLO.aparte");
        // Moving the file aside makes the backend answer with an error for that download, without
        // changing any other file.
        Files.move(soporte, aparte);
        try {
            RecorridoApp app = new RecorridoApp().entra("demo", "operario");
            app.pulsa("Área de pruebas");

            assertTrue(app.actual() instanceof MainActivity);
            assertFalse(AppPreferenceManager.getListaAreasSincronizadas(RuntimeEnvironment.getApplication()).contains("demo"));
        } finally {
            // The file is moved back whether or not the assertions pass, so later tests find the
            // download complete.
            Files.move(aparte, soporte);
        }
    }
}
