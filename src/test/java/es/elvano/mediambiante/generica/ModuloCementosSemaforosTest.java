package es.elvano.mediambiante.generica;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import es.elvano.mediambiante.generica.ClasesModel.ParamLlamadaServidor;
import es.elvano.mediambiante.generica.ClasesModel.Semaforo;
import es.elvano.mediambiante.generica.Server.ConexionServidor;
import es.elvano.mediambiante.generica.core.PreferencesAppContext;
import standin.BackendStandIn;

/** Cementos P1-P4 traffic lights: green only when the server's data says the documents or stock are valid today. */
@RunWith(RobolectricTestRunner.class)
public class ModuloCementosSemaforosTest {

    private ParamLlamadaServidor llamada;

    @Before
    public void sesion() {
        BackendStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        new PreferencesAppContext(app).setCurrentServer("demo");
        llamada = new ParamLlamadaServidor(app, "token-prueba", "", "", "operario", "demo", "01", "A22", 637);
    }

    @Test
    public void documentosDeLaPersona() throws Exception {
        Semaforo vigente = ConexionServidor.getCementosSituDocPer(llamada, "12345678Z", "B12345678", "1001");
        Semaforo caducada = ConexionServidor.getCementosSituDocPer(llamada, "87654321X", "B12345678", "1001");
        assertTrue(vigente.isVerde());
        assertTrue(caducada.isRojo());
        assertTrue(caducada.textoAbajoSemaforo.contains("caducada"));
    }

    @Test
    public void matriculasCamionYStock() throws Exception {
        assertTrue(ConexionServidor.getCementosSituTrsnetMatriculas(llamada, "1001", "12345678Z", "1234BCD", "5555KLM").isRojo());
        assertTrue(ConexionServidor.getCementosSituDocCam(llamada, "1001", "12345678Z", "1234BCD", "R1234BBB", "B87654321", "").isVerde());
        assertTrue(ConexionServidor.getCementosStockArtCen(llamada, "1001", "CEM-II-42.5").isRojo());
    }
}
