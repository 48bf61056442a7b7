package es.elvano.mediambiante.generica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.elvano.mediambiante.generica.Db.Database;

import standin.BackendStandIn;

/** The listing of a module (NFC centres) and its refresh. */
@RunWith(RobolectricTestRunner.class)
public class ListadoActivityTest {

    private static RecorridoApp abreCentrosNfc() {
        RecorridoApp app = new RecorridoApp().entra("demo", "operario");
        app.pulsa("Área de pruebas");
        app.pulsa("NFC");
        app.pulsa("NFC centros");
        assertTrue(app.actual() instanceof ListadoActivity);
        return app;
    }

    private static int filas(RecorridoApp app) {
        return ((RecyclerView) app.vista("my_recycler_view")).getAdapter().getItemCount();
    }

    @Test
    public void listaLosCentrosConEtiquetaYLaBusquedaLosFiltra() {
        RecorridoApp app = abreCentrosNfc();
        // the centres the sign-in downloaded, only those with an NFC tag
        assertNotNull(app.conTexto("10 Centro Norte"));
        assertNotNull(app.conTexto("20 Centro Sur"));
        assertNull(app.conTexto("30 Almacén Este"));

        ((EditText) app.vista("editFilter")).setText("norte");
        app.espera();
        assertEquals(1, filas(app));
        assertNull(app.conTexto("No hay elementos"));

        ((EditText) app.vista("editFilter")).setText("ninguno");
        app.espera();
        assertEquals(0, filas(app));
        assertNotNull(app.conTexto("No hay elementos"));
    }

    @Test
    public void unaSincronizacionTraeLosCentrosNuevosDelServidor() throws Exception {
        RecorridoApp app = abreCentrosNfc();
        int filasAntes = filas(app);
        assertNull(app.conTexto("40 Centro Oeste"));
        // the server gains a centre with a tag (in the stand-in's working copy, put back at the end)
        Path ctpcen = BackendStandIn.datos().resolve("sync").resolve("tablas").resolve("ctpcen.txt");
        byte[] antes = Files.readAllBytes(ctpcen);
        Files.write(ctpcen, "40|Centro Oeste|Plaza Nueva 2||CEN||04C7C8C9|\n".getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.APPEND);
        try {
            // NFC has no support of its own (its listings' "Refrescar" reads the phone's database):
            // its centres come with the area's structure (ANDESTRUC), downloaded by "Sincronizar"
            // in the applications menu
            app.actual().onBackPressed();
            app.espera();
            app.actual().onBackPressed();
            app.espera();
            assertTrue(app.actual() instanceof MenuActivity);
            app.menu("action_sincronizar");
            app.pulsa("NFC");
            app.pulsa("NFC centros");

            assertNotNull(app.conTexto("40 Centro Oeste"));
            assertEquals(filasAntes + 1, filas(app));
        } finally {
            Files.write(ctpcen, antes);
        }
    }

    @Test
    public void eliminarUnaFilaLaQuitaDelListadoYDeLaBaseDeDatos() {
        RecorridoApp app = abreCentrosNfc();
        int filasAntes = filas(app);
        app.pulsa("10 Centro Norte");
        // the action bar's delete button (the listing's delete form, NFC centre)
        app.vista("ibAccion3").performClick();
        app.espera();
        // the row goes only once the user confirms
        assertEquals(filasAntes, filas(app));
        app.pulsa("Aceptar");

        assertNull(app.conTexto("10 Centro Norte"));
        assertEquals(filasAntes - 1, filas(app));
        // deleting an NFC centre takes its tag off in the area's database (the centre stays)
        assertNull(Database.getCTPCENById("10", app.actual()).nfc_cen);
        assertEquals("04D4E5F6", Database.getCTPCENById("20", app.actual()).nfc_cen);
    }
}
