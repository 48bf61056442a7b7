package es.elvano.mediambiante.generica.applications.gescontenedores;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import es.elvano.mediambiante.generica.ClasesModel.ParamLlamadaServidor;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import standin.BackendStandIn;

/** Containers' RFID verifier: a reading of a registered container's tag is accepted, an unknown tag is not. */
@RunWith(RobolectricTestRunner.class)
public class RfidValidationServiceTest {

    @Test
    public void validaLecturas() throws Exception {
        BackendStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        RfidValidationService servicio = new RfidValidationService(
                new ParamLlamadaServidor(app, "token-prueba", "", "", "operario", "demo", "demo", "AN1", 637));

        assertTrue(valida(servicio, "E2000017221101441890ABCD"));
        assertFalse(valida(servicio, "E200001722110144189FFFFF"));
    }

    private static boolean valida(RfidValidationService servicio, String rfid) throws InterruptedException {
        BlockingQueue<Boolean> respuesta = new ArrayBlockingQueue<>(1);
        servicio.validateTag(new RfidValidationService.RfidValidationModel(rfid, System.currentTimeMillis(),
                "43.26", "-2.93", "R12", "C-10021"), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                respuesta.add(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                respuesta.add(response.isSuccessful());
            }
        });
        return respuesta.poll(20, TimeUnit.SECONDS);
    }
}
