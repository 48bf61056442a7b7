package es.elvano.mediambiante.generica;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: choose an area. */
@RunWith(RobolectricTestRunner.class)
public class AreasActivityTest {

    @Test
    public void listaLasAreasQueElServidorDaAlUsuario() {
        RecorridoApp app = new RecorridoApp().entra("demo", "operario");

        assertTrue(app.actual() instanceof AreasActivity);
        assertNotNull(app.conTexto("Área de pruebas"));
        assertNotNull(app.conTexto("Zona norte"));
    }

    @Test
    public void sinAreasSeQuedaEnLaEntradaSinPermisos() {
        RecorridoApp app = new RecorridoApp().entra("demo", "visitante");

        assertTrue(app.actual() instanceof LoginActivity);
    }
}
