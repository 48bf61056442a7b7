/*
 * Opens three settings screens with Robolectric, taps one preference in each through pulsa(), and
 * reads the value back through AppPreferenceManager. The three are the general screen's first app
 * toggle, the localization app's GPS route field and the developer debug switch. The first two
 * tests sign in with RecorridoAppAcceso so that an area and its applications exist; the third only
 * resets the process-wide caches. Each screen build is followed by idling the main looper, so its
 * list is populated before it is searched.
 */
package es.elvano.mediambiante.generica.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.LinkedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionLocalizacion;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.RecorridoAppAcceso;

/** Each settings screen changes the preference its code reads. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Test
    public void generalesActivaODesactivaUnaAplicacion() {
        new RecorridoAppAcceso("operario").pulsa("Área de pruebas");
        PreferencesGeneral pantalla = Robolectric.buildActivity(PreferencesGeneral.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Scans the adapter for the first preference whose key starts with the app-toggle prefix;
        // the loop stops as soon as one is found.
        Preference app = null;
        ListAdapter lista = pantalla.getListView().getAdapter();
        for (int i = 0; i < lista.getCount() && app == null; i++) {
            Object item = lista.getItem(i);
            if (item instanceof Preference && ((Preference) item).getKey() != null
                    && ((Preference) item).getKey().startsWith("android_activa_app_menu_principal_")) app = (Preference) item;
        }
        pulsa(pantalla, app.getKey());

        // The default passed is true, so false can only come from a stored value: the tap turned
        // an enabled application off.
        assertFalse(AppPreferenceManager.isValueBooleanGeneric(pantalla, app.getKey(), true));
    }

    @Test
    public void deAplicacionGuardaElCampoEnSuValorTemporal() {
        Activity menuApp = new RecorridoAppAcceso("operario2").actual();
        LanzadorPantallas.pantallaPreferenciasApp(menuApp, 1,
                new AplicacionLocalizacion().getListPreferencesApp(new LinkedList<>(), menuApp));
        // The screen is built from the intent the launcher started on the menu screen, so it gets
        // the same extras that call put on it.
        Intent abrir = shadowOf(menuApp).getNextStartedActivity();
        PreferencesApp pantalla = Robolectric.buildActivity(PreferencesApp.class, abrir).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The key is the area plus a suffix: the screen's preference carries it with a temp_
        // prefix, while the temp getter reads it back with the bare key.
        String etiqueta = MyApp.getAppContext().area() + "__recorrido_envio_gps";
        EditTextPreference recorrido = (EditTextPreference) pantalla.findPreference("temp_" + etiqueta);
        pulsa(pantalla, recorrido.getKey());
        // The text is typed into the preference's dialog and the positive button pressed, as a
        // user would, so the value is saved through the dialog's own path.
        recorrido.getEditText().setText("R7");
        ((AlertDialog) recorrido.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("R7", AppPreferenceManager.getPreAppConfiguracionCampoTemp(pantalla, etiqueta, ""));
    }

    @Test
    public void desarrolladorActivaLaDepuracion() {
        // the preferences of this test's device, not those an earlier test's left in AppPreferenceManager
        RecorridoAppAcceso.nuevoProceso();
        PreferencesGeneralDesarrollador pantalla = Robolectric.buildActivity(PreferencesGeneralDesarrollador.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        pulsa(pantalla, "pre_gen_depuracion");

        assertTrue(AppPreferenceManager.isPreGenDepuracion(pantalla));
    }

    /** Taps the preference with that key in the screen's list. */
    static void pulsa(PreferenceActivity pantalla, String clave) {
        ListView lista = pantalla.getListView();
        ListAdapter adaptador = lista.getAdapter();
        for (int i = 0; i < adaptador.getCount(); i++) {
            Object item = adaptador.getItem(i);
            if (item instanceof Preference && clave.equals(((Preference) item).getKey())) {
                // performItemClick takes a list position, which counts the header views before the
                // adapter's items, so i is shifted by their count; with one header, adapter item 2
                // is at position 3.
                lista.performItemClick(null, i + lista.getHeaderViewsCount(), adaptador.getItemId(i));
                // Idling runs what the click posted, such as opening a dialog, before the caller
                // goes on.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no item has the key, so the test fails with that key's name instead of
        // tapping nothing.
        fail("no está en la pantalla: " + clave);
    }
}
