package es.elvano.mediambiante.generica;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choose an application. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Test
    public void unaSolaAplicacionSeAbrePorSiSola() {
        // operario2 has one area with one application: both open by themselves
        RecorridoApp app = new RecorridoApp().entra("demo", "operario2");

        assertTrue(app.actual() instanceof MenuAppActivity);
    }
}
