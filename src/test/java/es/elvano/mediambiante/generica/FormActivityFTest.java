/*
 * Walks the Incidencias, Control calidad and Control trabajos modules through RecorridoApp as
 * "encargado" of "demo". It checks that forms write to the local tables, reach the server's sync
 * files under BackendStandIn.datos(), and take photos. Most tests start from abreMapaIncidencias,
 * which downloads the Incidencias data and opens its map; pulsaEmpiezaPor taps a view found by
 * empiezaPor's recursive text-prefix search. The last two tests call DecimalDigitsInputFilter
 * directly: as with any InputFilter, a null return keeps the typed text and an empty string
 * refuses it.
 */
package es.elvano.mediambiante.generica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.text.SpannedString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.admincliente.biblsinterface.tables.CcafizT;
import com.example.admincliente.biblsinterface.tables.CcaizvT;
import com.example.admincliente.biblsinterface.tables.SgiincT;
import com.google.android.gms.maps.model.LatLng;

import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.CustomView.DecimalDigitsInputFilter;
import es.elvano.mediambiante.generica.applications.EnPantalla;
import es.elvano.mediambiante.generica.core.AppContext;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedList;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;
import standin.maps.StandInMaps;

/** The incident form (60328) of Incidencias (A10), opened from its module (listing 8); a clock-in of Control trabajos (A12); an inspection's photos (AN8). */
@RunWith(RobolectricTestRunner.class)
public class FormActivityFTest {

    @Test
    public void editaGuardaYSubeUnaIncidencia() throws Exception {
        RecorridoApp app = abreMapaIncidencias();
        app.vista("imageButton4").performClick(); // the incidents as a list
        app.espera();
        pulsaEmpiezaPor(app, "1001");
        app.vista("ibAccion3").performClick(); // the row's form
        app.espera();
        assertTrue(app.actual() instanceof FormActivityF);

        ((EditText) app.conTexto("Papelera llena")).setText("Papelera vaciada");
        app.menu("Enviar");
        // Enviar opens a confirmation; its positive button has to be pressed before espera, or
        // nothing is stored or sent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.espera();

        String area = MyApp.getAppContext().area();
        // The local row is read through the session area's SgiincT table, so this checks the saved
        // value independently of the form.
        try (Cursor c = SgiincT.Companion.getInstance(area).consulta("select obs_inc from sgiinc where cod_inc=1001")) {
            c.moveToFirst();
            assertEquals("Papelera vaciada", c.getString(0));
        }
        // The server side is checked in its sync file for sgiinc, so the edit must have been both
        // stored and sent.
        String servidor = new String(Files.readAllBytes(BackendStandIn.datos().resolve("sync/tablas/sgiinc.txt")), StandardCharsets.UTF_8);
        // The whole file is the assertion message, so a failure shows what was actually uploaded.
        assertTrue(servidor, servidor.contains("Papelera vaciada"));
    }

    @Test
    public void unaIncidenciaNuevaSinTipoSeRechazaConElMensajeDelFormulario() throws Exception {
        RecorridoApp app = abreMapaIncidencias();
        app.vista("ibAccion1").performClick(); // new: the only kind of element, its bar
        app.espera();
        app.vista("ibAccion3").performClick(); // its form
        app.espera();
        assertTrue(app.actual() instanceof FormActivityF);
        ((EditText) ((ViewGroup) app.conTexto("Observaciones").getParent()).findViewById(R.id.editObservaciones)).setText("Farola apagada");

        // Keeping the latest dialog from before sending lets assertSame prove that a missing type
        // stops at the toast and opens no new confirmation.
        AlertDialog antes = ShadowAlertDialog.getLatestAlertDialog();
        app.menu("Enviar");
        assertEquals("Necesario Tipo Incidencia.", ShadowToast.getTextOfLatestToast());
        assertSame(antes, ShadowAlertDialog.getLatestAlertDialog());

        // Tapping the type cell whose text starts with "Limpieza" fills the type, which the checks
        // below expect to be stored as LIM.
        pulsaEmpiezaPor(app, "Limpieza");
        app.menu("Enviar");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.espera();

        String area = MyApp.getAppContext().area();
        // Exactly one local row must match both the type code and the observation text.
        assertEquals(1, SgiincT.Companion.getInstance(area).cuantos("tin_inc='LIM' and obs_inc='Farola apagada'"));
        String servidor = new String(Files.readAllBytes(BackendStandIn.datos().resolve("sync/tablas/sgiinc.txt")), StandardCharsets.UTF_8);
        // The "|LIM|" check relies on the sync file separating fields with vertical bars.
        assertTrue(servidor, servidor.contains("|LIM|") && servidor.contains("Farola apagada"));
    }

    /** A new incident from the map's position bar, its form never opened: saved with its type and point, and uploaded. */
    @Test
    public void unaIncidenciaNuevaDesdeLaBarraDelMapaSeGuardaYSube() throws Exception {
        RecorridoApp app = abreMapaIncidencias();
        app.vista("ibAccion1").performClick();
        app.espera();
        // The position is set by moving the last map created, before the type is chosen and the
        // bar's accept button is pressed.
        StandInMaps.lastMap().moveTo(new LatLng(40.4139, -3.6920));
        app.espera();
        app.pulsa("Limpieza");
        app.vista("ibBarraAltaAccionAceptar").performClick();
        app.espera();

        assertEquals(1, SgiincT.Companion.getInstance(MyApp.getAppContext().area()).cuantos("tin_inc='LIM' and lat_inc=40.4139"));
        String servidor = new String(Files.readAllBytes(BackendStandIn.datos().resolve("sync/tablas/sgiinc.txt")), StandardCharsets.UTF_8);
        // The expected fragment ties the type, two empty fields, the latitude and the longitude,
        // which the file writes as -3.692 without the trailing zero.
        assertTrue(servidor, servidor.contains("|LIM|||40.4139|-3.692|"));
    }

    @Test
    public void unaFotoHechaConLaCamaraEntraEnElFormulario() throws Exception {
        RecorridoApp app = abreMapaIncidencias();
        app.vista("ibAccion1").performClick();
        app.espera();
        app.vista("ibAccion3").performClick();
        app.espera();
        ViewGroup componente = (ViewGroup) app.conTexto("Imagen").getParent();
        componente.findViewById(R.id.iboton).performClick(); // the camera: its app takes the photo (RecorridoApp)
        app.espera();
        AdapterView<?> rejilla = componente.findViewById(R.id.gridView1);
        // A visible grid holding one item means the photo the camera returned was attached to this
        // field.
        assertEquals(View.VISIBLE, rejilla.getVisibility());
        assertEquals(1, rejilla.getAdapter().getCount());
    }

    /** AN8: two photos handed back at once to an inspection's "Imagen" are saved as two photo records (ccafiz). */
    @Test
    public void dosFotosDeUnaInspeccionSeGuardanComoDosFotos() throws Exception {
        RecorridoApp app = new RecorridoApp().entra("demo", "encargado");
        app.pulsa("Control calidad");
        app.campo("").setText("1"); // its inspector
        app.pulsa("Aceptar");
        app.menu("Descargar datos necesarios");
        String area = MyApp.getAppContext().area();
        // The downloaded inspection row with izv_izv=1 gets agr_izv 1, so its photos can be
        // counted below with agr_fiz=1.
        ContentValues agrupacion = new ContentValues();
        agrupacion.put("agr_izv", 1);
        CcaizvT.Companion.getInstance(area).actualiza(agrupacion, "izv_izv=1");
        app.pulsa("Inspecciones");
        app.vista("imageButton4").performClick(); // as a list
        app.espera();
        app.pulsa("PEND.: Calle Mayor 1");
        app.vista("ibAccion3").performClick(); // its form (60321)
        app.espera();
        ArrayList<String> urls = new ArrayList<>();
        // Two real 8 by 8 JPEG files are written to the cache directory, so the form receives
        // readable images at the paths it is given.
        for (String nombre : new String[]{"a.jpg", "b.jpg"}) {
            File foto = new File(app.actual().getCacheDir(), nombre);
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", foto);
            urls.add(foto.getPath());
        }
        Intent fotos = new Intent().putStringArrayListExtra("urls", urls).putExtra("idAsociado", 61021); // its photo grid
        ((FormActivityF) app.actual()).formFragment.onActivityResult(5, Activity.RESULT_OK, fotos);
        app.espera();
        // Two records with agr_fiz=1 show that each path was saved as its own photo record in the
        // grouping set above.
        assertEquals(2, CcafizT.Companion.getInstance(area).cuantos("agr_fiz=1"));
    }

    /** A12: a clock-in asks for the phone permission before its summary; once granted, it is saved and goes up. */
    @Test
    public void unaEntradaDeControlTrabajosSeEnviaTrasConcederElPermisoDelTelefono() throws Exception {
        RecorridoApp app = new RecorridoApp().entra("demo", "encargado");
        app.pulsa("Control trabajos");
        app.pulsa("Trabajador *");
        app.campo("").setText("1");
        // The labels are tapped in this order, and each must be on screen by the time its turn
        // comes.
        for (String paso : new String[]{"Aceptar", "Aceptar", "Entrada", "Centro *", "10 - Centro Norte", "Mantenimiento", "Inicio de jornada"}) app.pulsa(paso);
        app.menu("Enviar");
        // Enviar is pressed twice: first from the menu, then on screen.
        app.pulsa("Enviar");

        String servidor = new String(Files.readAllBytes(BackendStandIn.datos().resolve("sync/tablas/ctpdat.txt")), StandardCharsets.UTF_8);
        // The expected fragment holds worker 1, centre 10 and the codes MAN and INI in the order
        // the sync file writes them.
        assertTrue(servidor, servidor.contains("|1|10|MAN|INI|"));
    }

    /** A number field with a maximum of 100: a digit that takes "10" to "105" is refused. */
    @Test
    public void unDigitoQuePasaDelMaximoSeRechaza() {
        // The second argument, 100.0, is the maximum under test.
        DecimalDigitsInputFilter filtro = new DecimalDigitsInputFilter(2, 100.0, null, false, null, null, true);
        // Inserting "5" at position 2 of "10" would give "105", which is above 100, so the filter
        // returns an empty string to refuse it.
        assertEquals("", String.valueOf(filtro.filter("5", 0, 1, new SpannedString("10"), 2, 2)));
    }

    /** A number field with a maximum of 100 takes the maximum itself, typed or with a comma decimal. */
    @Test
    public void elMaximoMismoSeAcepta() {
        DecimalDigitsInputFilter filtro = new DecimalDigitsInputFilter(2, 100.0, null, false, null, null, true);
        // Inserting "0" after "10" gives "100", equal to the maximum, so null accepts it.
        assertNull(filtro.filter("0", 0, 1, new SpannedString("10"), 2, 2));
        // Inserting "5" after "99," gives "99,5", with the comma read as the decimal point; that
        // is below 100, so it is accepted.
        assertNull(filtro.filter("5", 0, 1, new SpannedString("99,"), 3, 3));
    }

    /** Signs in as "encargado", opens Incidencias, downloads its data and opens its module (listing 8, a map). */
    private static RecorridoApp abreMapaIncidencias() {
        RecorridoApp app = new RecorridoApp().entra("demo", "encargado");
        app.pulsa("Incidencias");
        AppContext sesion = MyApp.getAppContext();
        LinkedList<Integer> apps = new LinkedList<>();
        // Only application 10 is passed to the background sync, so the download covers Incidencias
        // alone.
        apps.add(10);
        Controller.lanzaServicioSincrTipBackground(app.actual(), sesion.area(), sesion.server(), sesion.user(), false, false, false, apps);
        app.espera();
        AdapterView<?> menu = (AdapterView<?>) app.vista("gridView1");
        // The first cell of the module grid is built by its adapter and clicked; this has to open
        // MapaActivity.
        menu.getAdapter().getView(0, null, menu).performClick();
        app.espera();
        assertTrue(app.actual() instanceof MapaActivity);
        return app;
    }

    /** Taps the first view on screen whose text starts so (a type's cell shows its name and code). */
    private static void pulsaEmpiezaPor(RecorridoApp app, String inicio) {
        View v = empiezaPor(app.actual().getWindow().getDecorView(), inicio);
        EnPantalla.toca(v);
        app.espera();
    }

    private static View empiezaPor(View v, String inicio) {
        // The search is depth first: a TextView matches on its own text before any group's
        // children are visited, the first match ends the walk, and null means no view matched.
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(inicio)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View encontrada = empiezaPor(((ViewGroup) v).getChildAt(i), inicio);
                if (encontrada != null) return encontrada;
            }
        }
        return null;
    }
}
