package es.elvano.mediambiante.generica.Localizacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.BatteryManager;
import android.os.Looper;

import com.google.gson.JsonObject;

import es.elvano.mediambiante.generica.Alarmas.ManagerAlarmEnvioGps;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.core.AppContext;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import standin.BackendStandIn;
import standin.GpsHandler;

/**
 * "Send my position now": the service takes the fix the location provider gives it, keeps it and
 * sends it to the backend, which stores it; stopping the sending ends the service and its alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class SendGPSServiceTest {

    @Test
    public void enviaLaPosicionYParaElEnvio() throws Exception {
        BackendStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        // the phone's battery level goes with each point
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        AppContext appContext = MyApp.getAppContext();
        appContext.setCurrentServer("demo");
        appContext.setCurrentArea("demo");
        appContext.setCurrentUser("operario");
        appContext.setCurrentToken("token-operario");
        SendGPSService.actionIniciarEnvioGPS(app, SendGPSService.MODO_ENVIAR_POS_AHORA_Y_SEGUIMIENTO, true, true);

        ServiceController<SendGPSService> servicio = Robolectric.buildService(SendGPSService.class,
                new Intent().putExtra(SendGPSService.ETIQUETA_EXTRA_MODO, SendGPSService.MODO_ENVIAR_POS_AHORA_Y_SEGUIMIENTO))
                .create().startCommand(0, 1);
        for (int i = 0; i < 500 && servicio.get().lManager == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the location provider's fix
        Location fix = new Location("fused");
        fix.setLatitude(40.4168);
        fix.setLongitude(-3.7038);
        fix.setAccuracy(8f);
        fix.setTime(System.currentTimeMillis());
        servicio.get().locationListener.onLocationChanged(new FCCLatLng(40.4168, -3.7038), fix);

        List<JsonObject> guardados = GpsHandler.guardados("A18_ech_android");
        for (int i = 0; i < 2000 && guardados.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            guardados = GpsHandler.guardados("A18_ech_android");
        }
        assertEquals(1, guardados.size());
        assertEquals(40.4168, guardados.get(0).get("lat_dat").getAsDouble(), 1e-6);
        assertEquals(-3.7038, guardados.get(0).get("lon_dat").getAsDouble(), 1e-6);
        assertEquals("operario", guardados.get(0).get("usuario").getAsString());

        SendGPSService.actionPararEnvioGPS(app, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ManagerAlarmEnvioGps.existeAlarmaEnvioGPS(app));
        assertFalse(SendGPSService.estaIniciadoServicioOAlarmaSendGps(app));
    }
}
