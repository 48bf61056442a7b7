package es.elvano.mediambiante.generica.applications.an2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static es.elvano.mediambiante.generica.applications.EnPantalla.busca;
import static es.elvano.mediambiante.generica.applications.EnPantalla.envia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import es.elvano.mediambiante.generica.FormActivityF;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.RecorridoAppAcceso;

/** an2 faces (module 28): a new face photo of a worker goes up; the server refuses a worker it does not know and the form says so. */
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

    /** Taps the camera icon of the photos and hands the form a photo as PhotoVideoActivity gives it back. */
    private static void fotografia(RecorridoAppAcceso app) throws Exception {
        Activity form = app.actual();
        View fotos = busca(form.getWindow().getDecorView(), TextView.class, form.getString(R.string.android_imagenes_caras));
        while (fotos.findViewById(R.id.iconos) == null) fotos = (View) fotos.getParent();
        busca(fotos.findViewById(R.id.iconos), View.class, "").performClick();
        app.espera();
        Activity captura = app.actual();
        File foto = File.createTempFile("cara", ".jpg");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", foto);
        ArrayList<String> urls = new ArrayList<>();
        urls.add(foto.getAbsolutePath());
        captura.finish();
        app.espera();
        shadowOf(form).receiveResult(captura.getIntent(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("urls", urls)
                .putExtra("idAsociado", captura.getIntent().getIntExtra("idAsociado", 0))
                .putExtra("lanzaAccion", captura.getIntent().getIntExtra("lanzaAccion", 0)));
        app.espera();
    }
}
