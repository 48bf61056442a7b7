/*
 * Checks that the first action button the garden counted-elements listing builds for the current
 * screen has click action 9, and that its extras hold a form-opening parameter that asks for a
 * reset form.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.LinkedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.RecorridoAppAcceso;
import es.elvano.mediambiante.generica.Utils.Utils;

/** The counted elements of a garden (screen 23). */
@RunWith(RobolectricTestRunner.class)
public class PantallaListadoElementosContadosJardinTest {

    @Test
    public void elPrimerBotonDelListadoAbreElFormularioDeAltaReiniciado() {
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado");
        // The second argument is null and the element list is empty, so the button cannot take
        // anything from a listed row.
        Boton boton = new PantallaListadoElementosContadosJardin().getBoton1AccionesListado(app.actual(), null, new LinkedList<>());

        assertEquals(9, boton.accionClick);
        assertTrue(Utils.getObjetoParamAccionAbrirPantallaForm(boton.extras).isReiniciarForm());
    }
}
