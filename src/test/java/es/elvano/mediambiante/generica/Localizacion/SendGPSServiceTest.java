/*
 * Sets up a phone state where location, automatic time, battery optimization and battery level all
 * allow GPS sending, then signs in and waits for the area's menu. From the localization screen it
 * starts sending, fires the sending alarm by hand, starts the service that alarm asks for and
 * feeds it one GPS fix. It then checks the point the backend stored. Stopping repeats the same
 * alarm, service and fix steps and expects exactly one more stored point and neither the service
 * nor the alarm left running. The helpers share the recorrido and antes fields, so antes has to be
 * set before subidos is called.
 */
package es.elvano.mediambiante.generica.Localizacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import es.elvano.mediambiante.generica.Alarmas.ReceiverAlarmSendGPS;
import es.elvano.mediambiante.generica.MenuActivity;
import es.elvano.mediambiante.generica.ModuloLocalizacionActivity;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.RecorridoAppAcceso;
import es.elvano.mediambiante.generica.applications.EnPantalla;
import standin.GpsHandler;

/**
 * From the localization module, GPS sending is started, the position the location provider
 * gives is stored and uploaded, and sending is stopped, which uploads the final position.
 */
@RunWith(RobolectricTestRunner.class)
public class SendGPSServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private RecorridoAppAcceso recorrido;
    /**
     * Count of points already stored under "A18_ech_android" before this test; subidos compares
     * against it, so earlier entries in the store don't affect the checks.
     */
    private int antes;

    @Test
    public void enviaPosicionesYParaDesdeLaPantalla() throws Exception {
        // the phone: location on with GPS and network, automatic time, no battery optimization, its battery state
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));

        recorrido = new RecorridoAppAcceso("encargado");
        // the area's data comes down in the background before its applications are listed
        recorrido.hasta(() -> recorrido.actual() instanceof MenuActivity);
        // Taken only after the menu shows, so points uploaded while the area's data was coming
        // down are already counted.
        antes = GpsHandler.guardados("A18_ech_android").size();
        // route and district set in the application's settings
        String area = MyApp.getAppContext().area();
        // The keys carry the area as a prefix, so they are written after the area is known.
        // clv_dat in the first uploaded point is checked to be this "7".
        AppPreferenceManager.setPreAppConfiguracionCampo(app, area + "__recorrido_envio_gps", "7");
        AppPreferenceManager.setPreAppConfiguracionCampo(app, area + "__cuartel_envio_gps", "C2");
        recorrido.pulsa("Localización").pulsa("Localización");
        ModuloLocalizacionActivity pantalla = (ModuloLocalizacionActivity) recorrido.actual();

        pantalla.findViewById(R.id.bIniciar).performClick();
        recorrido.espera();
        // Starting asks for confirmation; the service and its alarm are expected only after the
        // dialog is answered.
        confirma();
        posicion(40.4168, -3.7038);
        // Waits until exactly one new point is stored; more than one fails the assertion in
        // subidos.
        List<JsonObject> puntos = subidos(1);
        assertEquals("7", puntos.get(0).get("clv_dat").getAsString());
        assertEquals(40.4168, puntos.get(0).get("lat_dat").getAsDouble(), 1e-4);
        assertEquals(View.VISIBLE, pantalla.findViewById(R.id.bParar).getVisibility());

        // Stopping goes through the same confirmation and then one more fix, which yields the
        // second stored point checked below.
        pantalla.findViewById(R.id.bParar).performClick();
        confirma();
        posicion(40.4170, -3.7040);
        puntos = subidos(2);
        assertEquals("201", puntos.get(1).get("tlg_dat").getAsString());
        // Checks that after stopping, neither the service nor its sending alarm is still active.
        assertFalse(SendGPSService.estaIniciadoServicioOAlarmaSendGps(app));
    }

    /** Taps 1, 2 and 3 in the confirmation dialog. */
    private void confirma() {
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        // The three buttons are pressed in this order; each click goes to the same dialog, the
        // latest one shown.
        for (int id : new int[]{R.id.b1, R.id.b2, R.id.b3}) {
            dialogo.findViewById(id).performClick();
        }
        recorrido.espera();
    }

    /**
     * The sending alarm goes off; the service it starts gets this fix of the device's GPS through
     * the fused location provider (its stand-in).
     */
    private void posicion(double latitud, double longitud) {
        AlarmManager am = app.getSystemService(AlarmManager.class);
        // Only the first alarm whose intent targets ReceiverAlarmSendGPS is fired; other scheduled
        // alarms are left alone. If none matches, nothing fires and getNextStartedService below
        // finds no intent.
        for (ShadowAlarmManager.ScheduledAlarm alarma : shadowOf(am).getScheduledAlarms()) {
            if (shadowOf(alarma.operation).getSavedIntent().getComponent().getClassName().equals(ReceiverAlarmSendGPS.class.getName())) {
                shadowOf(am).fireAlarm(alarma);
                break;
            }
        }
        // Running the main looper lets the receiver handle the fired alarm and ask for the service
        // to start.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the intent the receiver used, so the service gets the same extras it would get on
        // a phone.
        Intent inicio = shadowOf(app).getNextStartedService();
        // create() and then startCommand(0, 1) run the service's lifecycle as the system would for
        // its first start.
        SendGPSService servicio = Robolectric.buildService(SendGPSService.class, inicio).create().startCommand(0, 1).get();
        recorrido.espera();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitud);
        fix.setLongitude(longitud);
        // The fix carries an accuracy of 8 m and the current time, so a check on accuracy or on
        // how old the fix is should not discard it.
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        // The fix is given to the service's own LocationManager, the one it listens on.
        shadowOf(servicio.getSystemService(LocationManager.class)).simulateLocation(fix);
        recorrido.espera();
    }

    /** The positions the backend stand-in has stored in this test, once it has that many. */
    private List<JsonObject> subidos(int cuantos) throws Exception {
        // Waits for at least the wanted count; the equality check after it then fails if extra
        // points arrived.
        EnPantalla.hasta(() -> GpsHandler.guardados("A18_ech_android").size() >= antes + cuantos);
        List<JsonObject> puntos = GpsHandler.guardados("A18_ech_android");
        assertEquals(antes + cuantos, puntos.size());
        // Keeps only this test's points, so index 0 is the first one uploaded after antes was
        // taken.
        return puntos.subList(antes, puntos.size());
    }
}
