package es.elvano.mediambiante.generica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The module menu of an application. */
@RunWith(RobolectricTestRunner.class)
public class MenuAppActivityTest {

    @Test
    public void muestraLosModulosPermitidosYUnToqueAbreSuPantalla() {
        RecorridoApp app = new RecorridoApp().entra("demo", "operario");
        app.pulsa("Área de pruebas");
        app.pulsa("NFC");

        assertTrue(app.actual() instanceof MenuAppActivity);
        // NFC offers seven modules; the server allows 91 (centres, a listing) and 96 (NFC writer)
        AdapterView<?> menu = (AdapterView<?>) app.vista("gridView1");
        assertEquals(2, menu.getAdapter().getCount());

        // the first one, centres (screen 11), is a listing
        menu.getAdapter().getView(0, null, menu).performClick();
        app.espera();
        assertTrue(app.actual() instanceof ListadoActivity);
    }
}
