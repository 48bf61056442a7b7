package es.elvano.mediambiante.generica.applications.an4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import es.elvano.mediambiante.generica.applications.an4.data.ComprobarResiduoInvoke;
import es.elvano.mediambiante.generica.applications.an4.datadetalleusuario.DetalleUsuarioInvoke;
import es.elvano.mediambiante.generica.applications.an4.datamatricula.ComprobarMatriculaInvoke;
import es.elvano.mediambiante.generica.applications.an4.datavalidacionusuario.ComprobarValidacionUsuarioInvoke;
import es.elvano.mediambiante.generica.core.PreferencesAppContext;
import standin.BackendStandIn;

/** an4 clean points: yearly waste limit, plate already registered, plate access validation and history. */
@RunWith(RobolectricTestRunner.class)
public class PuntosLimpiosServiciosTest {

    private Application app;

    @Before
    public void sesion() {
        BackendStandIn.start();
        app = RuntimeEnvironment.getApplication();
        PreferencesAppContext sesion = new PreferencesAppContext(app);
        sesion.setCurrentServer("demo");
        sesion.setCurrentArea("01");
        sesion.setCurrentToken("token-prueba");
    }

    @Test
    public void residuoPorEncimaDelLimiteAnual() {
        // 3 tyres already this year, limit 4: bringing 2 more leaves one too many
        ComprobarResiduoInvoke residuo = new ComprobarResiduoInvoke();
        residuo.comprobarResiduo(2, 1.0f, 3001, "NEU", app);
        assertEquals(-1f, residuo.getResultado(), 0.001f);
        assertEquals(3f, residuo.getSum_can_pes(), 0.001f);
    }

    @Test
    public void matriculaRegistradaYSuValidacion() {
        ComprobarMatriculaInvoke existe = new ComprobarMatriculaInvoke();
        existe.comprobarMatricula("1234BCD", 0, app);
        assertEquals(1, existe.getResultado());

        ComprobarValidacionUsuarioInvoke acceso = new ComprobarValidacionUsuarioInvoke();
        acceso.comprobarValidacionUsuario("1234BCD", app);
        assertEquals(3001, acceso.getResultado().getUsuario());
        assertTrue(acceso.getResultado().getFecha() > 0);
        assertEquals(3, acceso.getResultado().getCondicion_neumatico());

        DetalleUsuarioInvoke detalle = new DetalleUsuarioInvoke();
        detalle.getDetalleUsuario("1234BCD", app);
        assertEquals(3, detalle.getResultado().size());
        assertEquals("PL01", detalle.getResultado().get(0).getPunto_limpio());
        assertFalse(detalle.getResultado().get(2).getPunto_limpio().isEmpty());
    }
}
