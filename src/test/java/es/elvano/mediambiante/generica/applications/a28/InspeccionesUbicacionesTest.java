package es.elvano.mediambiante.generica.applications.a28;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static es.elvano.mediambiante.generica.applications.EnPantalla.abreAccionDeFila;
import static es.elvano.mediambiante.generica.applications.EnPantalla.descargaDatos;
import static es.elvano.mediambiante.generica.applications.EnPantalla.envia;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.example.admincliente.biblsinterface.tables.InsubiT;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.elvano.mediambiante.generica.FormActivityF;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.RecorridoAppAcceso;
import es.elvano.mediambiante.generica.Utils.Utils;
import standin.BackendStandIn;

/** A28 (module 281): the inspection form (60378) of a location of the list (35) is saved and goes up to the server. */
@RunWith(RobolectricTestRunner.class)
public class InspeccionesUbicacionesTest {

    @Test
    public void laInspeccionDeUnaUbicacionSeGuardaYSube() throws Exception {
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado").pulsa("Inspecciones ubicaciones");
        descargaDatos(app);
        Activity form = abreAccionDeFila(app, "Código de ubicación: 1", R.id.ibAccion2); // location 1 of the stand-in's insubi
        assertTrue(form instanceof FormActivityF);

        // the four kinds of waste take the first count of the list (imavli 392, "0"), paper the first icon (yes)
        for (int componente : new int[]{68778, 68878, 68978, 69078, 69478}) {
            ViewGroup iconos = componente(form, componente).findViewById(R.id.lTipoFoto);
            iconos.getChildAt(0).findViewById(R.id.linearGeneral).performClick();
        }
        marca(form, 69678); // validated
        marca(form, 69878); // the first "full"
        marca(form, 70278); // paper "full"
        envia(app);

        try (Cursor c = InsubiT.Companion.getInstance(MyApp.getAppContext().area()).consulta("select rea_ubi, n01_ubi, n05_ubi, n08_ubi, n11_ubi from insubi where ubi_ubi=1")) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(0));
            assertEquals(0, c.getInt(1));
            assertEquals(1, c.getInt(2));
            assertEquals(1, c.getInt(3));
            assertEquals(1, c.getInt(4));
        }
        Path insubi = BackendStandIn.datos().resolve("sync").resolve("tablas").resolve("insubi.txt");
        String servidor = Files.readString(insubi);
        assertTrue(servidor, servidor.contains("|Calle Mayor 1|0|0|0|0|1|"));
    }

    /** The view of the form's component with that id. */
    private static View componente(Activity form, int id) {
        return Utils.getViewFromIdComponenteInterfaz(id, form.findViewById(R.id.flForm));
    }

    /** Ticks the only box of the form's check component with that id. */
    private static void marca(Activity form, int id) {
        AdapterView<?> rejilla = componente(form, id).findViewById(R.id.gridView1);
        rejilla.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rejilla.layout(0, 0, 1080, rejilla.getMeasuredHeight());
        rejilla.getChildAt(0).findViewById(R.id.checkBox).performClick();
    }
}
