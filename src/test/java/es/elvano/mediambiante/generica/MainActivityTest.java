package es.elvano.mediambiante.generica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.admincliente.biblsinterface.tables.DfdbinT;
import com.example.admincliente.biblsinterface.tables.DfdvarT;
import com.example.admincliente.biblsinterface.tables.ImavliT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Load the area's base data. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void descargaTipologiasEstructurasEIconosDelAreaYSigue() {
        RecorridoApp app = new RecorridoApp().entra("demo", "operario");
        app.pulsa("Área de pruebas");

        assertEquals("demo", MyApp.getAppContext().area());
        assertEquals("240", ((DfdvarT) DfdvarT.Companion.getInstance("demo")).getValue("APPV2_GEN_SEG_RETRY"));
        assertEquals(18L, ((ImavliT) ImavliT.Companion.getInstance("demo")).cuantos(""));
        assertEquals(5L, ((DfdbinT) DfdbinT.Companion.getInstance("demo")).cuantos(""));
        assertTrue(app.actual() instanceof MenuActivity);
    }
}
