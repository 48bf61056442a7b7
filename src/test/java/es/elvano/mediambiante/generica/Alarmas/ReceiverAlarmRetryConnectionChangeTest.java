/*
 * Checks the retry alarm. A row is saved while offline and the retry alarm is scheduled. Among all
 * scheduled alarms, the test picks the one whose intent targets ReceiverAlarmRetryConnectionChange
 * and fires it, then runs the main looper so the receiver acts. It then polls the server's
 * gcoubi.txt until the pending address appears.
 */
package es.elvano.mediambiante.generica.Alarmas;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.os.Looper;


import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import es.elvano.mediambiante.generica.RecorridoAppAcceso;
import es.elvano.mediambiante.generica.Services.SincronizacionSegundoPlanoTest;
import standin.BackendStandIn;

/** While a screen waits to be sent, the retry alarm, when it fires, sends its pending rows. */
@RunWith(RobolectricTestRunner.class)
public class ReceiverAlarmRetryConnectionChangeTest {

    @Test
    public void laAlarmaDeReintentoSubeLasFilasPendientes() throws Exception {
        // Enters an area first, so the app is logged in before the row is queued.
        RecorridoAppAcceso recorrido = new RecorridoAppAcceso("operario").pulsa("Área de pruebas");
        Application app = RuntimeEnvironment.getApplication();
        // The address is the text later searched for in the server's gcoubi.txt.
        SincronizacionSegundoPlanoTest.guardaSinConexion(901, "Calle del Reintento 7");
        ManagerAlarmRetryConnectionChange.programaSiguienteAlarmaSiNoEstuviera(app);

        AlarmManager am = app.getSystemService(AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm reintento = null;
        // Other alarms may be scheduled too; the loop keeps the last one aimed at the retry
        // receiver.
        for (ShadowAlarmManager.ScheduledAlarm alarma : shadowOf(am).getScheduledAlarms()) {
            if (shadowOf(alarma.operation).getSavedIntent().getComponent().getClassName().equals(ReceiverAlarmRetryConnectionChange.class.getName())) {
                reintento = alarma;
            }
        }
        // Null means the retry alarm was never scheduled.
        assertNotNull(reintento);
        shadowOf(am).fireAlarm(reintento);
        // Runs the work the alarm posted to the main thread, including the receiver's handling.
        shadowOf(Looper.getMainLooper()).idle();
        recorrido.espera();

        Path servidor = BackendStandIn.datos().resolve("sync/tablas/gcoubi.txt");
        // The upload completes later than the alarm, so the file is polled until it holds the
        // address; the assertion then repeats the check.
        recorrido.hasta(() -> leer(servidor).contains("Calle del Reintento 7"));
        assertTrue(leer(servidor).contains("Calle del Reintento 7"));
    }

    /**
     * The whole file is decoded as UTF-8 so accented addresses compare correctly.
     */
    private static String leer(Path fichero) throws Exception {
        return new String(Files.readAllBytes(fichero), StandardCharsets.UTF_8);
    }
}
