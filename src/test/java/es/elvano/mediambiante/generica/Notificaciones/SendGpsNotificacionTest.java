/*
 * Checks the app's notifications in two ways. Tapping the pending-locations notification, after
 * the GPS-sending preferences are filled from the session, must end in the localization module,
 * whether or not the static session fields of a manual sign-in are set. Three other notifications
 * must each be posted on a channel that exists. RecorridoAppAcceso signs in first, and its
 * espera() runs the app after the tap.
 */
package es.elvano.mediambiante.generica.Notificaciones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import es.elvano.mediambiante.generica.ModuloLocalizacionActivity;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.RecorridoAppAcceso;
import es.elvano.mediambiante.generica.core.AppContext;

/**
 * Tapping the GPS-sending notification leads, through sign-in, to the localization module; the
 * app's alerts go on a channel it created, without which Android 8 and later drop them.
 */
@RunWith(RobolectricTestRunner.class)
public class SendGpsNotificacionTest {

    @Test
    public void tocarLaNotificacionLlevaAlModuloDeLocalizacion() throws Exception {
        tocaLaNotificacion(false);
    }

    @Test
    public void sinLaSesionDelLoginManualTocarLaNotificacionLlevaAlModuloDeLocalizacion() throws Exception {
        // as after an entry with the last sign-in (no network): the session is the app's (AppContext) only
        tocaLaNotificacion(true);
    }

    private static void tocaLaNotificacion(boolean sinSesionManual) throws Exception {
        RecorridoAppAcceso recorrido = new RecorridoAppAcceso("operario2");
        // Clearing the static server and user fields leaves AppContext as the only holder of the
        // session, so the tap must work from it alone.
        if (sinSesionManual) MyApp.servidorSesion = MyApp.usuarioSesion = null;
        Application app = RuntimeEnvironment.getApplication();
        AppContext sesion = MyApp.getAppContext();
        // what the GPS sending service records when it starts for this session
        AppPreferenceManager.setPreAppConfiguracionCampo(app, AppPreferenceManager.KEY_ETIQUETA_ENVIO_GPS, sesion.area());
        AppPreferenceManager.setPreAppConfiguracionCampo(app, AppPreferenceManager.KEY_SERVER_ENVIO_GPS, sesion.server());
        AppPreferenceManager.setPreAppConfiguracionCampo(app, AppPreferenceManager.KEY_USUARIO_ENVIO_GPS, sesion.user());

        // show() posts the notification; it is fetched back by tag and id from the shadow manager,
        // and sending its content intent plays the user's tap.
        new SendGpsNotificacion(app).show();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification aviso = shadowOf(nm).getNotification(SendGpsNotificacion.PENDING_LOCATIONS_TAG, Notificacion.ID_NOTIFICACION_SENDGPS);
        aviso.contentIntent.send();
        // espera opens the screens the pending intent starts, sign-in included, before the top
        // screen is checked.
        recorrido.espera();

        assertTrue(recorrido.actual() instanceof ModuloLocalizacionActivity);
    }

    @Test
    public void losAvisosVanPorUnCanalCreado() {
        Application app = RuntimeEnvironment.getApplication();
        new VariosTimeoutSendGpsNotificacion(app).mostrar();
        new FichajesNotificacion(app).mostrar();
        new IncidenciasActualizadasNotificacion(app, "demo", "pruebas").mostrar("operario");

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Three notifications means one per call with none replacing another, so the loop checks
        // each of them.
        assertEquals(3, shadowOf(nm).size());
        // getNotificationChannel gives null for a channel never created, so any alert posted on a
        // missing channel fails; String.valueOf turns a null channel id into "null", which has no
        // channel either.
        for (Notification aviso : shadowOf(nm).getAllNotifications())
            assertNotNull(nm.getNotificationChannel(String.valueOf(aviso.getChannelId())));
    }
}
