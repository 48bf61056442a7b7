/*
 * Drives the non-conformities module through the app as user "encargado", the way a person would,
 * by tapping and typing on the screens. New non-conformities are built through the registry, group
 * and type selectors (elige, shared with the a26 test), then sent, confirmed in a dialog and
 * saved. Listed ones are executed with a treatment and a photo (fotografia, shared with the a25
 * test). Uploads are checked by waiting until the expected text appears in the table files under
 * BackendStandIn.datos(). One test skips the screens and writes and reads a record straight
 * through A24Datasource.
 */
package es.elvano.mediambiante.generica.applications.a24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static es.elvano.mediambiante.generica.applications.EnPantalla.abreModulo;
import static es.elvano.mediambiante.generica.applications.a25.ui.ResidualTransportFormActivityTest.fotografia;
import static es.elvano.mediambiante.generica.applications.a26.AlbaranesResiduosServiciosTest.elige;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import es.elvano.mediambiante.generica.ComponentView.InputTextFormComponentView;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.RecorridoAppAcceso;
import es.elvano.mediambiante.generica.Utils.extensions.DatabaseOperationResult;
import es.elvano.mediambiante.generica.applications.a24.data.A24Datasource;
import es.elvano.mediambiante.generica.applications.a24.model.NcDataModel;
import es.elvano.mediambiante.generica.applications.a24.ui.NoConformidadesActivity;
import es.elvano.mediambiante.generica.applications.a24.ui.NoConformidadesConfirmationActivity;
import es.elvano.mediambiante.generica.applications.a24.ui.list.NoConformidadesListActivity;
import standin.BackendStandIn;

/**
 * a24 (module 241): the list shows the non-conformities the support ANDNOCON brought; a new one, with its
 * three levels, description and management, is confirmed, saved and goes up to the server; a listed one is
 * executed with its treatment and a photo, confirmed, saved and goes up.
 */
@RunWith(RobolectricTestRunner.class)
public class NoConformidadesTest {

    @Test
    public void listaNuevaConfirmaYSube() throws Exception {
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado").pulsa("No conformidades");
        abreModulo(app);
        Activity lista = app.actual();
        assertTrue(lista instanceof NoConformidadesListActivity);
        // Before anything is added the list holds exactly one row.
        assertEquals(1, ((RecyclerView) lista.findViewById(R.id.items)).getAdapter().getItemCount());

        // espera lets the new activity start, so actual() returns the creation screen and not the
        // list.
        lista.findViewById(R.id.add).performClick();
        app.espera();
        Activity nueva = app.actual();
        assertTrue(nueva instanceof NoConformidadesActivity);
        // Registry, group and type are chosen in that order; a later change of registry undoes the
        // group and type, as another test shows.
        elige(app, R.id.registry, "Calidad");
        elige(app, R.id.group, "Documentacion");
        elige(app, R.id.typenc, "Falta registro de entrada");
        ((InputTextFormComponentView) nueva.findViewById(R.id.description)).setContentText("Albaran sin firma del gestor");
        ((InputTextFormComponentView) nueva.findViewById(R.id.manage)).setContentText("Pedir copia firmada");
        // The send button only opens a confirmation dialog; nothing is saved until its positive
        // button is tapped.
        nueva.findViewById(R.id.imageButton).performClick();
        app.espera();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.espera();
        // A finishing screen is the sign that the confirmed non-conformity was saved and the
        // screen closed.
        assertTrue(nueva.isFinishing());

        // the new row reached the server's table
        Path sgsnco = BackendStandIn.datos().resolve("sync").resolve("tablas").resolve("sgsnco.txt");
        // The upload runs in the background, so hasta keeps the app going until the row shows up
        // in the table file.
        app.hasta(() -> Files.readString(sgsnco).contains("Albaran sin firma del gestor"));
        // the management goes to its own column (tor), the pending treatment stays in tra
        assertTrue(Files.readString(sgsnco).contains("|1|10|100|Pedir copia firmada|Albaran sin firma del gestor|Pte.|"));
    }

    @Test
    public void unaGuardadaSeLeeConSuGestionYSuTrabajador() {
        // The module is opened first; the datasource is then used on its own, with no screen
        // involved.
        abreModulo(new RecorridoAppAcceso("encargado").pulsa("No conformidades"));
        // Only treatment, management and worker are set; the test checks that these three fields
        // come back unchanged after a save and a read.
        NcDataModel nueva = new NcDataModel();
        nueva.setTreatment("Pte.");
        nueva.setManage("Pedir copia firmada");
        nueva.setWorker("1001");
        // The cast assumes create succeeded; any other DatabaseOperationResult throws
        // ClassCastException and fails the test. The new id goes back to get as a string.
        long id = ((DatabaseOperationResult.Created) new A24Datasource().create(nueva)).getId();
        NcDataModel leida = new A24Datasource().get(String.valueOf(id));
        assertEquals("Pte.", leida.getTreatment());
        assertEquals("Pedir copia firmada", leida.getManage());
        assertEquals("1001", leida.getWorker());
    }

    @Test
    public void otroRegistroPideDeNuevoGrupoYTipo() {
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado").pulsa("No conformidades");
        abreModulo(app);
        app.actual().findViewById(R.id.add).performClick();
        app.espera();
        Activity nueva = app.actual();
        elige(app, R.id.registry, "Calidad");
        elige(app, R.id.group, "Documentacion");
        elige(app, R.id.typenc, "Falta registro de entrada");
        // The registry changes after all three levels were chosen, so the earlier group and type
        // no longer fit it.
        elige(app, R.id.registry, "Medio ambiente");
        ((InputTextFormComponentView) nueva.findViewById(R.id.description)).setContentText("Vertido en arqueta");
        ((InputTextFormComponentView) nueva.findViewById(R.id.manage)).setContentText("Limpiar arqueta");
        // If send opens no confirmation, this same dialog is still the latest one, which is what
        // the assertion below checks.
        android.app.Dialog antes = ShadowDialog.getLatestDialog();
        nueva.findViewById(R.id.imageButton).performClick();
        app.espera();
        // group and type were those of "Calidad": no confirmation until they are chosen again
        assertSame(antes, ShadowDialog.getLatestDialog());
    }

    @Test
    public void laListaAbiertaAlGirarElTelefonoNoRompeLaPantalla() {
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado").pulsa("No conformidades");
        abreModulo(app);
        app.actual().findViewById(R.id.add).performClick();
        app.espera();
        app.actual().findViewById(R.id.registry).performClick();
        app.espera();
        // Any exception thrown while the screen is rebuilt is caught in a one-element array,
        // because the lambda can only write to an effectively final holder.
        Thread.UncaughtExceptionHandler previo = Thread.currentThread().getUncaughtExceptionHandler();
        Throwable[] caida = new Throwable[1];
        Thread.currentThread().setUncaughtExceptionHandler((hilo, e) -> caida[0] = e);
        // a turn of the phone: the system builds the open list again, without its source
        app.actual().recreate();
        app.espera();
        // The previous handler is put back before the assertion, so a failure does not leave the
        // thread with the swapped handler.
        Thread.currentThread().setUncaughtExceptionHandler(previo);
        assertNull(caida[0]);
        elige(app, R.id.registry, "Calidad");
        // After the rebuild the selector still works, and the field shows the chosen registry with
        // its code in front.
        assertEquals("1 - Calidad", ((InputTextFormComponentView) app.actual().findViewById(R.id.registry)).getText());
    }

    @Test
    public void ejecutaConfirmaYSube() throws Exception {
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado").pulsa("No conformidades");
        abreModulo(app);
        // A RecyclerView has no child views until it is measured and laid out. measure(0, 0)
        // passes unspecified specs, and layout gives it 1000×1000, so row 0 exists and can be
        // tapped.
        RecyclerView items = app.actual().findViewById(R.id.items);
        items.measure(0, 0);
        items.layout(0, 0, 1000, 1000);
        items.getChildAt(0).performClick();
        // Tapping the row selects it; action then opens its execution screen.
        app.actual().findViewById(R.id.action).performClick();
        app.espera();
        Activity ejecucion = app.actual();
        assertTrue(ejecucion instanceof NoConformidadesConfirmationActivity);
        ((InputTextFormComponentView) ejecucion.findViewById(R.id.treatment)).setContentText("Recogida con absorbente");
        fotografia(app, ejecucion.findViewById(R.id.documents).findViewById(R.id.picker_image_camera));
        ejecucion.findViewById(R.id.imageButton).performClick();
        app.espera();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.espera();
        assertTrue(ejecucion.isFinishing());

        Path sgsnco = BackendStandIn.datos().resolve("sync").resolve("tablas").resolve("sgsnco.txt");
        app.hasta(() -> Files.readString(sgsnco).contains("Recogida con absorbente"));
        // The listed row's description and the typed treatment sit next to each other in the same
        // uploaded line.
        assertTrue(Files.readString(sgsnco).contains("|Mancha de aceite junto al deposito|Recogida con absorbente|"));
        // the photo taken goes up as a document of non-conformity 1
        Path sgsncd = BackendStandIn.datos().resolve("sync").resolve("tablas").resolve("sgsncd.txt");
        app.hasta(() -> Files.readString(sgsncd).contains("|1||1_"));
        assertTrue(Files.readString(sgsncd).contains("|1||1_"));
    }
}
