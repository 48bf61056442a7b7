package es.elvano.mediambiante.generica.applications.a26;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static es.elvano.mediambiante.generica.applications.a25.ui.ResidualTransportFormActivityTest.fotografia;
import static es.elvano.mediambiante.generica.applications.EnPantalla.busca;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import es.elvano.mediambiante.generica.ComponentView.InputTextFormComponentView;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.RecorridoAppAcceso;
import es.elvano.mediambiante.generica.applications.a26.ui.ResidualDocumentFotocaptureFormActivity;
import es.elvano.mediambiante.generica.applications.a26.ui.ResidualDocumentsFormActivity;

/**
 * a26 (modules 261 and 262): a delivery note with its weights and photo goes up; one from a waste manager
 * the server does not know is refused. A ticket photo of a vehicle the server does not know shows the
 * server's mensaje_error; of a known one it goes up.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbaranesResiduosServiciosTest {

    @Test
    public void albaran() throws Exception {
        RecorridoAppAcceso app = modulo(0);
        AppCompatActivity pantalla = (AppCompatActivity) app.actual();
        assertTrue(pantalla instanceof ResidualDocumentsFormActivity);
        elige(app, R.id.turno, "Gestora Sur");
        elige(app, R.id.inputTextVehicle, "1234ABC");
        elige(app, R.id.inputTextResidual, "Papel y carton");
        pantalla.findViewById(R.id.inputTextHour).performClick();
        app.espera();
        ShadowDialog.getLatestDialog().findViewById(R.id.bAhora).performClick();
        ((InputTextFormComponentView) pantalla.findViewById(R.id.inputTextBrute)).setContentText("14200");
        ((InputTextFormComponentView) pantalla.findViewById(R.id.inputTextTare)).setContentText("9100");
        ((InputTextFormComponentView) pantalla.findViewById(R.id.inputTextOrder)).setContentText("3301");
        fotografia(app, pantalla.findViewById(R.id.documentsView).findViewById(R.id.iboton));

        assertEquals(pantalla.getString(R.string.android_a25_error_orden_no_existe), envia(app, pantalla));

        elige(app, R.id.turno, "Gestora Norte");
        envia(app, pantalla);
        assertTrue(pantalla.isFinishing());
        // the next note starts with the same manager, vehicle and waste
        assertTrue(app.actual() instanceof ResidualDocumentsFormActivity);
        assertNotSame(pantalla, app.actual());
        assertEquals("Gestora Norte", ((InputTextFormComponentView) app.actual().findViewById(R.id.turno)).getText());
    }

    /** The weights take a decimal point: 1000.5 gross and 1200.5 tare are compared (and refused), not a crash. */
    @Test
    public void pesosConDecimales() throws Exception {
        RecorridoAppAcceso app = modulo(0);
        Activity pantalla = app.actual();
        ((InputTextFormComponentView) pantalla.findViewById(R.id.inputTextBrute)).setContentText("1000.5");
        ((InputTextFormComponentView) pantalla.findViewById(R.id.inputTextTare)).setContentText("1200.5");
        assertNull(envia(app, pantalla));
        assertFalse(pantalla.isFinishing());
    }

    @Test
    public void fotoTicket() throws Exception {
        RecorridoAppAcceso app = modulo(1);
        AppCompatActivity pantalla = (AppCompatActivity) app.actual();
        assertTrue(pantalla instanceof ResidualDocumentFotocaptureFormActivity);
        elige(app, R.id.inputTextVehicle, "5678DEF");
        ((InputTextFormComponentView) pantalla.findViewById(R.id.inputTextOrder)).setContentText("3302");
        fotografia(app, pantalla.findViewById(R.id.documentsView).findViewById(R.id.iboton));

        assertEquals("Vehículo 5678DEF no registrado", envia(app, pantalla));

        elige(app, R.id.inputTextVehicle, "1234ABC");
        envia(app, pantalla);
        assertTrue(pantalla.isFinishing());
        assertTrue(app.actual() instanceof ResidualDocumentFotocaptureFormActivity);
    }

    /** Albaranes residuos: the module in that place of its menu. */
    private static RecorridoAppAcceso modulo(int posicion) {
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado").pulsa("Albaranes residuos");
        AdapterView<?> modulos = app.actual().findViewById(R.id.gridView1);
        modulos.getAdapter().getView(posicion, null, modulos).performClick();
        app.espera();
        return app;
    }

    /** Taps send; the message of the dialog it shows, or null. */
    private static String envia(RecorridoAppAcceso app, Activity pantalla) {
        Dialog antes = ShadowDialog.getLatestDialog();
        pantalla.findViewById(R.id.imageButton).performClick();
        app.espera();
        Dialog aviso = ShadowDialog.getLatestDialog();
        if (aviso == antes || !aviso.isShowing()) return null;
        String texto = ((TextView) aviso.findViewById(android.R.id.message)).getText().toString();
        aviso.dismiss();
        return texto;
    }

    /** Taps the field and, in the list it opens, the row showing that text. */
    public static void elige(RecorridoAppAcceso app, int campo, String texto) {
        AppCompatActivity pantalla = (AppCompatActivity) app.actual();
        pantalla.findViewById(campo).performClick();
        app.espera();
        DialogFragment lista = (DialogFragment) pantalla.getSupportFragmentManager().findFragmentByTag("ListDialogFragment");
        RecyclerView filas = busca(lista.requireDialog().getWindow().getDecorView(), RecyclerView.class, null);
        // the dialog's window is not laid out here: the list is given the screen's size
        filas.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        filas.layout(0, 0, 1080, 1920);
        View fila = busca(filas, TextView.class, texto);
        if (fila == null) throw new IllegalStateException(filas.getAdapter().getItemCount() + " filas, ninguna " + texto);
        while (!fila.performClick()) fila = (View) fila.getParent();
        app.espera();
    }
}
