/*
 * Drives the manual lifts module, opened by its localized title with NFC on. First an empty form
 * is sent: it shows one mandatory toast each for fill level, tag and vehicle, and stays on screen.
 * Then the vehicle and waste are set up as preferences under the current area, a tag is read, a
 * fill level is picked and the form is sent again. Saving replaces the form with a new one, and
 * the GPS request count taken before sending shows the closed form released its request.
 */
package es.elvano.mediambiante.generica.applications.an1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.RecorridoAppAcceso;
import es.elvano.mediambiante.generica.applications.EnPantalla;
import es.elvano.mediambiante.generica.applications.an1.ui.ManualUpFormActivity;

/** AN1 manual lifts (module 13): a lift needs the container's tag, a fill level, the vehicle and waste set up and a position; then it is saved. */
@RunWith(RobolectricTestRunner.class)
public class ManualUpFormActivityTest {

    @Test
    public void guardaUnLevantamiento() {
        Context ctx = RuntimeEnvironment.getApplication();
        RecorridoAppAcceso app = EnPantalla.abreConNfc(ctx.getString(R.string.android_gestion_contenedores_elevaciones_manuales));
        Activity form = app.actual();
        assertTrue(form instanceof ManualUpFormActivity);

        app.pulsa("Enviar");
        assertTrue(ShadowToast.showedToast("Nivel de llenado obligatorio"));
        assertTrue(ShadowToast.showedToast("Campo TAG obligatorio"));
        assertTrue(ShadowToast.showedToast(ctx.getString(R.string.mandatory_vehicle)));
        // All three missing fields are reported together, and no send happens.
        assertEquals(form, app.actual());

        // The setup preference keys begin with the area MyApp reports, so they are written under
        // that prefix.
        String area = MyApp.getAppContext().area();
        AppPreferenceManager.setValueStringGeneric(ctx, area + "_pre_app_configuracion_campo_800021_vehi_ele_manual", "301");
        AppPreferenceManager.setValueStringGeneric(ctx, area + "_pre_app_configuracion_campo_800021_res_ele_manual", "RSU");
        app.etiquetaNfc(new byte[]{(byte) 0xE2, 0x00, 0x00, 0x17, 0x22, 0x11, 0x01, 0x44, 0x18, (byte) 0x90, (byte) 0xAB, (byte) 0xCD});
        assertEquals("E2000017221101441890ABCD", ((TextView) form.findViewById(R.id.content_rfid)).getText().toString());
        app.pulsa("50 %");
        // The baseline is taken just before sending, while the first form still holds its GPS
        // request.
        int gps = shadowOf(ctx.getSystemService(LocationManager.class)).getLocationRequests(LocationManager.GPS_PROVIDER).size();
        app.pulsa("Enviar");
        // saved: a new empty form takes its place, and the closed one no longer asks for the GPS
        assertTrue(form.isFinishing());
        // A different instance of the same class proves a fresh empty form was started, not the
        // old one kept.
        assertNotSame(form, app.actual());
        assertTrue(app.actual() instanceof ManualUpFormActivity);
        assertEquals(gps, shadowOf(ctx.getSystemService(LocationManager.class)).getLocationRequests(LocationManager.GPS_PROVIDER).size());
    }
}
