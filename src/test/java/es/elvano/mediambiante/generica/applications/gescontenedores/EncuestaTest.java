package es.elvano.mediambiante.generica.applications.gescontenedores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.RecorridoAppAcceso;
import es.elvano.mediambiante.generica.applications.gescontenedores.data.UbicationSurveyDatasource;
import es.elvano.mediambiante.generica.applications.gescontenedores.model.UbicationSurvey;
import standin.BackendStandIn;

/**
 * Containers' survey (800015): from the inventory map's listing, refreshed around the map's place, a location's
 * survey button opens it; unanswered it says what is missing; answered, it is saved on the location and goes up.
 */
@RunWith(RobolectricTestRunner.class)
public class EncuestaTest {

    @Test
    public void laEncuestaDeUnaUbicacionSeGuardaYSube() throws Exception {
        RecorridoAppAcceso app = abreLaEncuestaDeLaUbicacion100();
        SurveyActivity encuesta = (SurveyActivity) app.actual();

        // sent unanswered: it says what is missing and stays open
        encuesta.getSupportActionBar().getCustomView().findViewById(R.id.imageButton).performClick();
        assertEquals(encuesta.getString(R.string.android_survey_question4_error), ShadowToast.getTextOfLatestToast());
        assertFalse(encuesta.isFinishing());

        encuesta.findViewById(R.id.shop_name).performClick();
        app.espera();
        DialogFragment nombre = (DialogFragment) encuesta.getSupportFragmentManager().findFragmentByTag("input");
        ((EditText) nombre.requireDialog().findViewById(R.id.editObservaciones)).setText("Bar Sol");
        ((AlertDialog) nombre.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        responde(app, R.id.question1, "5 cubos");
        responde(app, R.id.question2, "Sí");
        responde(app, R.id.question3, "No");
        responde(app, R.id.question4, "Sí");
        encuesta.getSupportActionBar().getCustomView().findViewById(R.id.imageButton).performClick();
        app.espera();
        assertTrue(encuesta.isFinishing());

        UbicationSurvey guardada = new UbicationSurveyDatasource().getSurvey("100");
        assertTrue(guardada.getDate() > 0);
        assertEquals(new UbicationSurvey(1, guardada.getDate(), "Bar Sol", 5, true, false, true), guardada);
        // the location's row on the server: 5 bins (v21), the shop (v27), space yes, premises no, building yes (v38-v40)
        Path gcoubi = BackendStandIn.datos().resolve("sync").resolve("tablas").resolve("gcoubi.txt");
        app.hasta(() -> Files.readString(gcoubi).contains("Bar Sol"));
        String fila = Files.readAllLines(gcoubi).stream().filter(l -> l.startsWith("100|")).findFirst().get();
        assertTrue(fila, fila.contains("|05|") && fila.contains("|Bar Sol|") && fila.contains("|1|0|1||28|"));
    }

    @Test
    public void laEncuestaSigueAbiertaAlRecrearseLaPantalla() {
        RecorridoAppAcceso app = abreLaEncuestaDeLaUbicacion100();
        responde(app, R.id.question2, "Sí");

        // a turn of the phone: the survey is built again from its saved state
        app.actual().recreate();
        app.espera();
        assertTrue(app.actual() instanceof SurveyActivity);
        assertFalse(app.actual().isFinishing());
    }

    /** From the inventory map: the map's list button, then the listing's "Refrescar" (the locations around the
     * map's place come down), then location 100's survey button. */
    private static RecorridoAppAcceso abreLaEncuestaDeLaUbicacion100() {
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado").pulsa("Gestión contenedores").pulsa("Inv. contenedores");
        ((AppCompatActivity) app.actual()).getSupportActionBar().getCustomView().findViewById(R.id.imageButton4).performClick();
        app.espera();
        app.menu("Refrescar");
        app.pulsa("100");
        app.actual().findViewById(R.id.ibAccion15).performClick();
        app.espera();
        return app;
    }

    /** Taps the field, then the answer in the list it shows. */
    private static void responde(RecorridoAppAcceso app, int campo, String respuesta) {
        app.actual().findViewById(campo).performClick();
        app.espera();
        app.pulsa(respuesta);
    }
}
