/*
 * Robolectric tests that start the app as "encargado", enter the individual manual sweeping screen
 * and check four flows: a date picker that survives recreation, a route sheet with its phase times
 * and GPS points, an empty sheet, and a worker and cart read by NFC. abre opens the screen, pide
 * fills date, worker and shift and sends the request, and texto reads a field back. The tests run
 * in name order, and the two GPS checks count the active GPS requests before and after a screen
 * closes.
 */
package es.elvano.mediambiante.generica.applications.a29;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.location.LocationManager;
import android.view.Menu;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import es.elvano.mediambiante.generica.FormActivityF;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.RecorridoAppAcceso;
import es.elvano.mediambiante.generica.applications.EnPantalla;
import standin.GpsHandler;

/** a29 individual manual sweeping (module 291): route sheet of a day, worker and shift; phase times; worker by tag; cart by NFC. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BarridoManualIndividualServiciosTest {

    /**
     * Opens the screen with the worker typed in, not read from a tag.
     */
    private static RecorridoAppAcceso abre() {
        return abre(false);
    }

    /**
     * The tag-reading preference is written before the module is tapped, so the screen finds it
     * already set when it opens.
     */
    private static RecorridoAppAcceso abre(boolean trabajadorPorNfc) {
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado");
        // the application's preferences: the worker is read from an NFC tag
        if (trabajadorPorNfc) AppPreferenceManager.setValueStringGeneric(app.actual(), "800022_selecciona_leyendo_tag", "3");
        try {
            app.pulsa("Barrido manual");
        } catch (IllegalStateException e) {
            throw new IllegalStateException(EnPantalla.textoDe(app.actual().getWindow().getDecorView()), e);
        }
        // The first tap may land on the screen itself or on a submenu; only in the second case is
        // the individual entry tapped.
        if (!(app.actual() instanceof SweepingSingleManualActivity)) app.pulsa("Barrido manual individual");
        assertTrue(app.actual() instanceof SweepingSingleManualActivity);
        return app;
    }

    /** Asks for the sheet of 16/12/2026 (typed into the date field), the worker typed in and a shift of the list. */
    private static void pide(RecorridoAppAcceso app, String trabajador, String turno) {
        Activity a = app.actual();
        ((TextView) a.findViewById(R.id.date)).setText("16/12/2026");
        // A null worker leaves the field untouched, which carroPorNfcTrasLeerAlTrabajador relies
        // on after a tag has filled it.
        if (trabajador != null) ((EditText) a.findViewById(R.id.user)).setText(trabajador);
        // The shift field opens a list dialog; espera lets it appear before the shift is tapped.
        a.findViewById(R.id.turno).performClick();
        app.espera();
        EnPantalla.pulsaEnDialogo(turno);
        app.pulsa("Enviar");
    }

    private static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void elCalendarioSigueAbiertoAlGirarElTelefono() {
        RecorridoAppAcceso app = abre();
        ((TextView) app.actual().findViewById(R.id.date)).setText("16/12/2026");
        // The click opens the picker on the date just typed into the field.
        app.actual().findViewById(R.id.date).performClick();
        app.espera();
        // a turn of the phone: the system builds the date picker again, on the same day
        app.actual().recreate();
        app.espera();
        // After recreate, the latest dialog is the rebuilt picker, so day 16 and year 2026 show
        // that the typed date was kept.
        DatePicker dia = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        assertEquals(16, dia.getDayOfMonth());
        assertEquals(2026, dia.getYear());
    }

    @Test
    public void tiemposDeFaseDeLaHojaDeRuta() throws Exception {
        RecorridoAppAcceso app = abre();
        pide(app, "1001", "Mañana");
        Activity hoja = app.actual();
        assertEquals("5001", texto(hoja, R.id.response_hoja));
        assertEquals("Ana Ruiz Mora", texto(hoja, R.id.response_nombre_trabajador));
        assertEquals("301", texto(hoja, R.id.response_matricula));

        // the phone's position is allowed, so the times screen follows it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // GPS requests are counted before the times screen opens, so the final assert compares
        // against this baseline.
        int gps = peticionesGps();
        app.pulsa("Tiempos");
        assertTrue(app.actual() instanceof BarridoManualIndividualTimesActivity);
        assertEquals("5001", texto(app.actual(), R.id.tv_hoja_ruta_dato));
        // antes skips points already stored by earlier steps: with 3 stored, the wait below holds
        // until there are 5, and the checks read entries 3 and 4.
        int antes = GpsHandler.guardados("A18_ech_android").size();
        assertTrue(app.actual().findViewById(R.id.buttonInicio).isEnabled());
        app.pulsa("Inicio");
        EnPantalla.pulsaEnDialogo("Confirmar");
        app.espera();
        // After the start is confirmed, the start button must be disabled, and the same holds for
        // the break-start button after its own confirmation.
        assertFalse(app.actual().findViewById(R.id.buttonInicio).isEnabled());
        app.pulsa("Inicio descanso");
        EnPantalla.pulsaEnDialogo("Confirmar");
        app.espera();
        assertFalse(app.actual().findViewById(R.id.buttonInicioDescanso).isEnabled());
        app.hasta(() -> GpsHandler.guardados("A18_ech_android").size() >= antes + 2);
        List<JsonObject> puntos = GpsHandler.guardados("A18_ech_android");
        assertEquals(antes + 2, puntos.size());
        // The points keep the order of the taps: the start phase first, then the break start.
        assertEquals("F03", puntos.get(antes).get("tlg_dat").getAsString());
        assertEquals("F04", puntos.get(antes + 1).get("tlg_dat").getAsString());
        // closed, the times screen no longer asks for the GPS
        app.actual().finish();
        app.espera();
        // An unchanged count means the GPS request added for the times screen went away when the
        // screen finished.
        assertEquals(gps, peticionesGps());
    }

    /**
     * Counts the requests currently registered for the GPS provider on the shadow LocationManager.
     */
    private static int peticionesGps() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).getLocationRequests(LocationManager.GPS_PROVIDER).size();
    }

    @Test
    public void hojaDeRutaVaciaLoDice() {
        RecorridoAppAcceso app = abre();
        pide(app, "1001", "Tarde");
        // The afternoon shift of worker 1001 has no sheet, so a dialog says so and the sheet field
        // stays empty.
        assertTrue(EnPantalla.textoDialogo().contains("El servidor no ha devuelto datos"));
        assertEquals("", texto(app.actual(), R.id.response_hoja));
    }

    @Test
    public void carroPorNfcTrasLeerAlTrabajador() {
        // NFC is switched on before the screen opens, so the screen can receive the tags sent
        // below.
        EnPantalla.conNfc();
        RecorridoAppAcceso app = abre(true);
        // a tag that is no worker's
        app.etiquetaNfc(new byte[]{0x04, (byte) 0xAA, (byte) 0x99, (byte) 0x99});
        // An unknown tag brings the send-error dialog, which must be closed with OK before the
        // next tag is read.
        assertTrue(EnPantalla.textoDialogo().contains(app.actual().getString(R.string.android_error_al_enviar)));
        EnPantalla.pulsaEnDialogo(app.actual().getString(R.string.android_ok));

        app.etiquetaNfc(new byte[]{0x04, (byte) 0xAA, 0x11, (byte) 0xBB});
        assertEquals("1001", texto(app.actual(), R.id.user));

        // The worker is null because the tag has already filled the user field.
        pide(app, null, "Mañana");
        app.pulsa("Lectura NFC");
        assertTrue(app.actual() instanceof FormActivityF);

        // the tag of another vehicle's cart is refused
        app.etiquetaNfc(new byte[]{0x04, (byte) 0xCC, 0x33, (byte) 0xEE});
        envia(app);
        // A refused cart shows the error as a toast, and the form stays open for another tag.
        assertEquals(app.actual().getString(R.string.android_error_al_enviar), ShadowToast.getTextOfLatestToast());
        assertTrue(app.actual() instanceof FormActivityF);

        app.etiquetaNfc(new byte[]{0x04, (byte) 0xCC, 0x22, (byte) 0xDD});
        envia(app);
        assertTrue(app.actual() instanceof SweepingSingleManualActivity);
    }

    private static void envia(RecorridoAppAcceso app) {
        // Menu.FIRST is the form's send item, and the dialog that follows is confirmed with
        // "Enviar".
        shadowOf(app.actual()).clickMenuItem(Menu.FIRST);
        app.espera();
        EnPantalla.pulsaEnDialogo("Enviar");
        app.espera();
    }
}
