package es.elvano.mediambiante.generica.applications.a26;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import es.elvano.mediambiante.generica.applications.a26.data.ResidualDocumentDataModel;
import es.elvano.mediambiante.generica.applications.a26.data.ResidualDocumentsFormReporter;
import es.elvano.mediambiante.generica.applications.a26.data.ResidualDocumentsFotocaptureFormReporter;
import es.elvano.mediambiante.generica.applications.a26.data.UploadResidualDocumentResult;
import es.elvano.mediambiante.generica.core.PreferencesAppContext;
import es.elvano.mediambiante.generica.infrastructure.media.MediaItem;
import standin.BackendStandIn;

/** a26: a delivery note with its weights and a ticket photo go up once; the same note again is refused with the server's mensaje_error. */
@RunWith(RobolectricTestRunner.class)
public class AlbaranesResiduosServiciosTest {

    private static final String BASE = "https://demo.backend.example";

    @Before
    public void sesion() {
        BackendStandIn.start();
        PreferencesAppContext sesion = new PreferencesAppContext(RuntimeEnvironment.getApplication());
        sesion.setCurrentServer("demo");
        sesion.setCurrentArea("01");
        sesion.setCurrentToken("token-prueba");
    }

    @Test
    public void albaranYTicket() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File foto = File.createTempFile("albaran", ".jpg");
        Files.write(foto.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 7, 7});

        ResidualDocumentDataModel albaran = new ResidualDocumentDataModel();
        albaran.setAgentId("G-001");
        albaran.setVehicle("1234BCD");
        albaran.setResidualId("150101");
        albaran.setBrute(14200.0);
        albaran.setNet(9100.0);
        albaran.setDocumentId(3301);
        albaran.setMediaItem(new MediaItem(foto.getAbsolutePath(), ""));

        ResidualDocumentsFormReporter notas = new ResidualDocumentsFormReporter(BASE, new PreferencesAppContext(app),
                es.elvano.mediambiante.generica.Utils.extensions.NetworkUtilsKt.getClient(),
                new es.elvano.mediambiante.generica.applications.mime.AndroidMimeTypes());
        assertSame(UploadResidualDocumentResult.SuccessResult.INSTANCE, notas.send(albaran));
        UploadResidualDocumentResult repetido = notas.send(albaran);
        assertEquals("El albarán 3301 ya está registrado", ((UploadResidualDocumentResult.OrderNotFound) repetido).getError());

        ResidualDocumentsFotocaptureFormReporter tickets = new ResidualDocumentsFotocaptureFormReporter(BASE, new PreferencesAppContext(app),
                es.elvano.mediambiante.generica.Utils.extensions.NetworkUtilsKt.getClient(),
                new es.elvano.mediambiante.generica.applications.mime.AndroidMimeTypes());
        assertSame(UploadResidualDocumentResult.SuccessResult.INSTANCE, tickets.send(albaran));
    }
}
