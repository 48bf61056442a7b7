package es.elvano.mediambiante.generica.applications.a22;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import es.elvano.mediambiante.generica.ClasesModel.ParamLlamadaServidor;
import es.elvano.mediambiante.generica.Server.ConexionServidor;
import es.elvano.mediambiante.generica.applications.a22.api.CreateWorkOrderResponse;
import es.elvano.mediambiante.generica.applications.a22.api.QueryOrdersRequest;
import es.elvano.mediambiante.generica.applications.a22.api.QueryWorkOrderResponse;
import es.elvano.mediambiante.generica.core.PreferencesAppContext;
import standin.BackendStandIn;

/** Cementos P5/P6: create a work order, then find it among the open orders of its class. */
@RunWith(RobolectricTestRunner.class)
public class OrdenesTrabajoCementosTest {

    private ParamLlamadaServidor llamada;

    @Before
    public void sesion() {
        BackendStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        new PreferencesAppContext(app).setCurrentServer("demo");
        llamada = new ParamLlamadaServidor(app, "token-prueba", "", "", "operario", "demo", "01", "A22", 637);
    }

    @Test
    public void creaYConsultaOrden() {
        CreateWorkOrderResponse creada = ConexionServidor.createOt(llamada,
                new WorkOrder("ZM02", "UT-1001-MOL", "EQ-100", "1", "Fuga en el molino", "", "", "", ""));
        String codigo = ((CreateWorkOrderResponse.Created) creada).getId();

        QueryWorkOrderResponse abiertas = ConexionServidor.queryOts(llamada,
                new QueryOrdersRequest("ZM02", 0L, 0L, Arrays.asList("ABIE")));
        assertEquals(codigo, ((QueryWorkOrderResponse.Success) abiertas).getItems().get(0).getId());

        CreateWorkOrderResponse rechazada = ConexionServidor.createOt(llamada,
                new WorkOrder("ZZ99", "UT-1001-MOL", "", "", "texto", "", "", "", ""));
        assertTrue(rechazada instanceof CreateWorkOrderResponse.Error);
    }
}
