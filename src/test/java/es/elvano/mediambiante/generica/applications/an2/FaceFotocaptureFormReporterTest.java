package es.elvano.mediambiante.generica.applications.an2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static es.elvano.mediambiante.generica.applications.EnPantalla.busca;
import static es.elvano.mediambiante.generica.applications.EnPantalla.envia;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import es.elvano.mediambiante.generica.FormActivityF;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.RecorridoAppAcceso;
import es.elvano.mediambiante.generica.applications.EnPantalla;
import standin.BackendStandIn;

/**
 * an2 faces (module 28): a new face photo of a worker goes up; the server refuses a worker it does not know and the form says so.
 * an2 vehicles: the photo of a vehicle's document, taken with the camera, goes up with its record.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceFotocaptureFormReporterTest {

    @Test
    public void subeLaFotoDelTrabajador() throws Exception {
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado").pulsa("Fotocaptura").pulsa("Fotocaptura de Caras");
        Activity form = app.actual();
        assertTrue(form instanceof FormActivityF);

        eligeTrabajador(app, "Perez Ruiz, Juan");
        fotografia(app);
        envia(app);
        assertNotNull(busca(ShadowDialog.getLatestDialog().getWindow().getDecorView(), View.class, form.getString(R.string.android_error_insertar)));
        ShadowDialog.getLatestDialog().dismiss();

        eligeTrabajador(app, "Lopez Garcia, Ana");
        fotografia(app);
        envia(app);
        assertTrue(form.isFinishing());
    }

    @Test
    public void laFotoDeUnEnvioRechazadoSeSubeAlReintentar() throws Exception {
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado").pulsa("Fotocaptura").pulsa("Fotocaptura de Caras");
        Activity form = app.actual();
        eligeTrabajador(app, "Perez Ruiz, Juan");
        fotografia(app);
        envia(app);
        ShadowDialog.getLatestDialog().dismiss();

        // the same photo, now with a worker the server knows
        eligeTrabajador(app, "Lopez Garcia, Ana");
        envia(app);
        assertTrue(form.isFinishing());
    }

    @Test
    public void subeLaFotoDelVehiculoHechaConLaCamara() throws Exception {
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado").pulsa("Fotocaptura").pulsa("Fotocaptura vehículos")
                .pulsa("Vehículo *").pulsa("1234ABC").pulsa("Permiso de circulación\n1");
        // the camera app answers the capture (RecorridoApp)
        EnPantalla.toca(app.actual().findViewById(R.id.imageViewPreview));
        app.espera();
        app.pulsa("Enviar").pulsa("Enviar");
        List<String> filas = Files.readAllLines(BackendStandIn.datos().resolve("sync/tablas/prddve.txt"));
        assertTrue(filas.toString(), filas.stream().anyMatch(f -> f.contains("|1234ABC|image/jpeg|")));
    }

    /** Taps the worker field and the worker in the list it opens. */
    private static void eligeTrabajador(RecorridoAppAcceso app, String nombre) {
        View campo = busca(app.actual().getWindow().getDecorView(), TextView.class, app.actual().getString(R.string.android_empleado));
        while (!campo.performClick()) campo = (View) campo.getParent();
        app.espera();
        AbsListView lista = busca(ShadowDialog.getLatestDialog().getWindow().getDecorView(), AbsListView.class, null);
        lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 1080, 1920);
        for (int i = 0; i < lista.getChildCount(); i++) {
            if (busca(lista.getChildAt(i), TextView.class, nombre) != null) {
                int posicion = lista.getFirstVisiblePosition() + i;
                lista.performItemClick(lista.getChildAt(i), posicion, lista.getAdapter().getItemId(posicion));
            }
        }
        app.espera();
    }

    /** Taps the camera icon of the photos: the camera app takes one (RecorridoApp) and PhotoVideoActivity gives it back. */
    private static void fotografia(RecorridoAppAcceso app) {
        Activity form = app.actual();
        View fotos = busca(form.getWindow().getDecorView(), TextView.class, form.getString(R.string.android_imagenes_caras));
        while (fotos.findViewById(R.id.iconos) == null) fotos = (View) fotos.getParent();
        busca(fotos.findViewById(R.id.iconos), View.class, "").performClick();
        app.espera();
    }
}
