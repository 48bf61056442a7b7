package es.elvano.mediambiante.generica.Adjuntos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import es.elvano.mediambiante.generica.ClasesModel.ParamLlamadaServidor;
import es.elvano.mediambiante.generica.Server.ConexionServidor;
import es.elvano.mediambiante.generica.core.PreferencesAppContext;
import standin.BackendStandIn;

/** Deposit control dashboard report: its address and the PDF the server writes from the deposit's figures. */
@RunWith(RobolectricTestRunner.class)
public class AdjuntoCuadroMandosTest {

    @Test
    public void informeDelDeposito() throws Exception {
        BackendStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        new PreferencesAppContext(app).setCurrentServer("demo");
        ParamLlamadaServidor llamada = new ParamLlamadaServidor(app, "token-prueba", "", "", "operario", "demo", "01", "AN3", 637);

        assertTrue(ConexionServidor.getUrlDepoInformeMandosPdf(llamada, "10").endsWith("deposito_10.pdf"));

        File pdf = ConexionServidor.getFileDepoInformeMandosPdf(llamada, "10");
        String contenido = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertEquals("%PDF", contenido.substring(0, 4));
        assertTrue(contenido.contains("Nivel actual: 12500 l"));
    }
}
