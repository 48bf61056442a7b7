package es.elvano.mediambiante.generica.applications.a29;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import es.elvano.mediambiante.generica.applications.a29.data.SweepingSingleManualDatamodel;
import es.elvano.mediambiante.generica.applications.a29.data.SweepingSingleManualFormReporter;
import es.elvano.mediambiante.generica.applications.a29.data.SweepingSingleManualResult;
import es.elvano.mediambiante.generica.applications.a29.datainicio.TimesInicioDataModel;
import es.elvano.mediambiante.generica.applications.a29.datainicio.TimesInicioFormReporter;
import es.elvano.mediambiante.generica.applications.a29.datainicio.TimesInicioResult;
import es.elvano.mediambiante.generica.applications.a29.datanfc.IdentificacionNFCInvoke;
import es.elvano.mediambiante.generica.applications.a29.datatag.UsuarioTagInvoke;
import es.elvano.mediambiante.generica.core.PreferencesAppContext;
import standin.BackendStandIn;

/** a29 service calls: route sheet of a day, worker and shift; phase times; cart NFC; worker of a tag. */
@RunWith(RobolectricTestRunner.class)
public class BarridoManualIndividualServiciosTest {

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
    public void hojaDeRutaYTiemposDeFase() {
        SweepingSingleManualResult hoja = new SweepingSingleManualFormReporter(app)
                .send(new SweepingSingleManualDatamodel("16/12/2026", "1001", "M"));
        assertEquals(5001, ((SweepingSingleManualResult.SuccessResult) hoja).getResponse().getNumeroHoja());
        assertSame(SweepingSingleManualResult.OrderNotFound.INSTANCE, new SweepingSingleManualFormReporter(app)
                .send(new SweepingSingleManualDatamodel("16/12/2026", "1001", "T")));

        TimesInicioDataModel salida = new TimesInicioDataModel("F01", "5001", "16/12/2026 06:01:00", 0L);
        TimesInicioResult primera = new TimesInicioFormReporter(app).send(salida);
        TimesInicioResult repetida = new TimesInicioFormReporter(app).send(salida);
        assertEquals(1, ((TimesInicioResult.SuccessResult) primera).getResponse().getRespuesta());
        assertEquals(0, ((TimesInicioResult.SuccessResult) repetida).getResponse().getRespuesta());
    }

    @Test
    public void carroPorNfcYTrabajadorPorTag() {
        IdentificacionNFCInvoke carro = new IdentificacionNFCInvoke();
        carro.webServiceNFC(app, "301", "16/12/2026 06:05:00", "04CC22DD");
        assertTrue(carro.getResultado() > 0);

        UsuarioTagInvoke tag = new UsuarioTagInvoke();
        tag.webServiceTag(app, "04AA11BB");
        assertEquals(1001, tag.getResultado());
    }
}
