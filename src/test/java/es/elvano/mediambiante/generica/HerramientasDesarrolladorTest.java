/*
 * Drives the developer settings screen under Robolectric by tapping its preference rows through
 * the pulsa helper. The first test walks the sign-in as operario. It then taps three rows in turn
 * and checks the intent each tap starts, and it launches the database-info and log screens from
 * their intents. The second test checks that a wrong password in the test screen's dialog only
 * shows the error toast.
 */
package es.elvano.mediambiante.generica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.example.admincliente.biblsinterface.visualizadortables.VisualizadorTablasActivity;

import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Preferences.PreferencesGeneralDesarrollador;

/** The developer tools (database info, logs, table viewer) open from the developer settings; the test screen keeps its password. */
@RunWith(RobolectricTestRunner.class)
public class HerramientasDesarrolladorTest {

    @Test
    public void infoDeBaseDeDatosYLogsSeAbrenConSusDatos() {
        // The sign-in walk runs first, so the app state it leaves, including the MyApp area read
        // at the end, is in place before the settings screen is built.
        new RecorridoAppAcceso("operario").pulsa("Área de pruebas");
        PreferencesGeneralDesarrollador ajustes = Robolectric.buildActivity(PreferencesGeneralDesarrollador.class).setup().get();

        pulsa(ajustes, "key_info_bbdd_preferencias");
        // getNextStartedActivity removes the oldest recorded start, so reading it right after each
        // tap pairs every intent with its own tap. A tap that started nothing gives null, and the
        // next line throws.
        Intent info = shadowOf(ajustes).getNextStartedActivity();
        assertEquals(InfoBBDDActivity.class.getName(), info.getComponent().getClassName());
        InfoBBDDActivity pantallaInfo = Robolectric.buildActivity(InfoBBDDActivity.class, info).setup().get();
        assertTrue(((TextView) pantallaInfo.findViewById(R.id.tVersionCte)).getText().toString().endsWith(": " + Database.getVERSION()));

        pulsa(ajustes, "key_logs_preferencias");
        Intent logs = shadowOf(ajustes).getNextStartedActivity();
        assertEquals(LogActivity.class.getName(), logs.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(LogActivity.class, logs).setup().get().findViewById(R.id.bEnviarLog));

        pulsa(ajustes, "key_mostrar_tablas");
        Intent tablas = shadowOf(ajustes).getNextStartedActivity();
        assertEquals(VisualizadorTablasActivity.class.getName(), tablas.getComponent().getClassName());
        assertEquals(MyApp.getAppContext().area(), tablas.getStringExtra("ETIQUETA"));
    }

    @Test
    public void laPantallaDeTestRechazaUnaClaveIncorrecta() {
        PreferencesGeneralDesarrollador ajustes = Robolectric.buildActivity(PreferencesGeneralDesarrollador.class).setup().get();

        pulsa(ajustes, "key_test_preferencias");
        AlertDialog clave = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) clave.findViewById(R.id.editText)).setText("incorrecta");
        clave.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted on the main looper, so the toast and any activity start
        // are recorded before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ajustes.getString(R.string.android_wrong_pass), ShadowToast.getTextOfLatestToast());
        assertTrue(clave.isShowing());
        assertNull(shadowOf(ajustes).getNextStartedActivity());
    }

    private static void pulsa(PreferenceActivity pantalla, String clave) {
        // Pending main-looper work runs first, so the list reflects anything posted earlier, such
        // as by a previous tap.
        shadowOf(Looper.getMainLooper()).idle();
        ListView lista = pantalla.getListView();
        ListAdapter adaptador = lista.getAdapter();
        for (int i = 0; i < adaptador.getCount(); i++) {
            Object item = adaptador.getItem(i);
            if (item instanceof Preference && clave.equals(((Preference) item).getKey())) {
                // performItemClick counts header rows too, so the adapter index is shifted: with
                // one header, a match at adapter index 2 is clicked as position 3.
                lista.performItemClick(null, i + lista.getHeaderViewsCount(), adaptador.getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached when no row has that key, including when the adapter is empty.
        fail("no está en la pantalla: " + clave);
    }
}
