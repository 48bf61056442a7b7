/*
 * Stores a 30-minute interval for automatic downloads and starts the daily alarm. It takes the
 * next scheduled alarm and sends its PendingIntent directly instead of advancing the clock, then
 * runs the main looper. The next service started must be SincronizaTipologiasBackground with
 * cargarGlobales set to true.
 */
package es.elvano.mediambiante.generica.Alarmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Services.SincronizaTipologiasBackground;

/** The daily auto-download alarm, when it fires, starts the background download service. */
@RunWith(RobolectricTestRunner.class)
public class ReceiverAlarmSincrTipologiasTest {

    @Test
    public void laAlarmaAlSaltarLanzaLaDescarga() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the setting read by the alarm: minutes between automatic downloads
        AppPreferenceManager.setValueStringGeneric(app, app.getString(R.string.android_key_descarga_auto_datos_inicales), "30");
        ManagerAlarmSincrTipologias.beginAlmarma(app, true);

        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Null here means beginAlmarma scheduled nothing.
        ShadowAlarmManager.ScheduledAlarm alarma = shadowOf(am).getNextScheduledAlarm();
        assertNotNull(alarma);
        // Sending the PendingIntent directly fires the alarm at once, so the 30-minute interval
        // does not delay the test.
        alarma.operation.send();
        // Lets the receiver run on the main looper before checking for a started service.
        shadowOf(Looper.getMainLooper()).idle();

        Intent servicio = shadowOf(app).getNextStartedService();
        assertNotNull(servicio);
        assertEquals(SincronizaTipologiasBackground.class.getName(), servicio.getComponent().getClassName());
        // The default false makes a missing extra fail the check.
        assertEquals(true, servicio.getBooleanExtra("cargarGlobales", false));
    }
}
