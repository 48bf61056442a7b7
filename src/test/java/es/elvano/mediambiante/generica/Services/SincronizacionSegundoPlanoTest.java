/*
 * Checks background synchronisation both ways against the server's data. The download test starts
 * the background sync of application 10 with the session's area, server and user, then waits until
 * that area's SgiinvT table counts 2. The upload test saves a location and its pending form
 * through guardaSinConexion, starts SincronizaTablasPendientesService and waits until the server's
 * gcoubi.txt holds the row. Both tests create their RecorridoAppAcceso first and wait through it,
 * and the session values are read only after it exists.
 */
package es.elvano.mediambiante.generica.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;

import com.example.admincliente.biblsinterface.tables.GcoubiT;
import com.example.admincliente.biblsinterface.tables.SgiinvT;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.PantallaEtiquetaBBDD;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.RecorridoAppAcceso;
import es.elvano.mediambiante.generica.core.AppContext;
import standin.BackendStandIn;

/** An application's data downloaded in the background; pending rows uploaded by the pending-tables service. */
@RunWith(RobolectricTestRunner.class)
public class SincronizacionSegundoPlanoTest {

    @Test
    public void descargaEnSegundoPlanoLosDatosDeUnaAplicacion() throws Exception {
        // tecnico's only area opens by itself; Incidencias (A10, id 10) downloads support ANDINCV2
        RecorridoAppAcceso recorrido = new RecorridoAppAcceso("tecnico");
        Application app = RuntimeEnvironment.getApplication();
        AppContext sesion = MyApp.getAppContext();
        // The applications to download, by id; only 10 here.
        LinkedList<Integer> apps = new LinkedList<>();
        apps.add(10);

        Controller.lanzaServicioSincrTipBackground(app, sesion.area(), sesion.server(), sesion.user(), false, false, false, apps);
        recorrido.espera();

        SgiinvT tabla = SgiinvT.Companion.getInstance(sesion.area());
        // The wait ends once cuantos("") gives 2; the assertion checks the count again afterwards.
        espera(recorrido, () -> tabla.cuantos("") == 2);
        assertEquals(2, tabla.cuantos(""));
    }

    @Test
    public void elServicioDePendientesSubeLasFilasPendientes() throws Exception {
        RecorridoAppAcceso recorrido = new RecorridoAppAcceso("operario").pulsa("Área de pruebas");
        Application app = RuntimeEnvironment.getApplication();
        // Saved before the service starts, so the row and its form 60305 are already pending when
        // it runs.
        guardaSinConexion(900, "Calle Nueva 5");

        app.startService(new android.content.Intent(app, SincronizaTablasPendientesService.class));
        recorrido.espera();

        Path servidor = BackendStandIn.datos().resolve("sync/tablas/gcoubi.txt");
        // Waits for 900 followed by "|" in the file, then checks the same file also holds the
        // address.
        espera(recorrido, () -> leer(servidor).contains("900|"));
        assertTrue(leer(servidor).contains("Calle Nueva 5"));
    }

    /** A new location saved while offline: its row waits, and its form (60305) is in the pending list. */
    public static void guardaSinConexion(int ubicacion, String direccion) {
        // Both the row's table and the pending form use the current session's area, so a session
        // must be open before this is called.
        String area = MyApp.getAppContext().area();
        ContentValues fila = new ContentValues();
        fila.put("ubi_ubi", ubicacion);
        fila.put("dpo_ubi", direccion);
        GcoubiT.Companion.getInstance(area).inserta(fila, true);
        LinkedList<PantallaEtiquetaBBDD> pendientes = new LinkedList<>();
        pendientes.add(new PantallaEtiquetaBBDD(Pantalla.newInstance(60305), area));
        AppPreferenceManager.saveListaCocigosPantallasPendientesSincronizarSinConectividad(RuntimeEnvironment.getApplication(), pendientes);
    }

    /**
     * Reads the whole file as UTF-8; an IOException, such as a file not written yet, is rethrown
     * as IllegalStateException.
     */
    private static String leer(Path fichero) {
        try {
            return new String(Files.readAllBytes(fichero), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adapts a BooleanSupplier to recorrido.hasta through a method reference, so callers can pass
     * plain lambdas.
     */
    private static void espera(RecorridoAppAcceso recorrido, BooleanSupplier hecho) {
        recorrido.hasta(hecho::getAsBoolean);
    }
}
