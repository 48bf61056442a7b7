package es.elvano.mediambiante.generica.applications.a27;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static es.elvano.mediambiante.generica.applications.EnPantalla.abreAccionDeFila;
import static es.elvano.mediambiante.generica.applications.EnPantalla.descargaDatos;
import static es.elvano.mediambiante.generica.applications.EnPantalla.envia;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.JarajlT;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.FormActivityF;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.RecorridoAppAcceso;
import standin.BackendStandIn;

/**
 * A27's route-sheet form (60375) asks the server for the route sheets of the chosen day; the action
 * form (60374) on an element of the module's list (32, module 271) is saved and goes up to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class HojaRutaMobiliarioUrbanoTest {

    @Test
    public void alElegirLaFechaOfreceLasHojasDeRutaDelServidor() {
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado");
        FormFragment fragmento = abreElFormulario(app);
        // no route sheet is offered before the day is chosen
        assertTrue(fragmento.getConfiguracion().getComponenteInterfazByIdComponente(62775).getElementos().isEmpty());

        eligeElDia(app);

        // route sheet 7 of the stand-in's prdhor, on route R1 "Ruta Norte" (prdrec)
        List<RowItem> hojas = fragmento.getConfiguracion().getComponenteInterfazByIdComponente(62775).getElementos();
        assertEquals(1, hojas.size());
        assertEquals("7 - R1 - Ruta Norte", hojas.get(0).getTitle());
    }

    @Test
    public void alElegirUnaHojaDeRutaElPlanOfreceLosSuyos() {
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado");
        FormFragment fragmento = abreElFormulario(app);
        eligeElDia(app);
        // the plan the device holds for route sheet 7
        MyApp.getInstance().getSQLiteHelper(app.actual()).get().execSQL(
                "INSERT INTO jarlab(sincr_lab, lab_lab, den_lab, act_lab) VALUES (0, '7', 'Plan de la hoja 7', 1)");

        app.pulsa("Hoja ruta *").pulsa("7 - R1 - Ruta Norte");

        List<RowItem> planes = fragmento.getConfiguracion().getComponenteInterfazByIdComponente(62275).getElementos();
        assertEquals(1, planes.size());
        assertEquals("Plan de la hoja 7", planes.get(0).getTitle());
    }

    /** Opens the route-sheet form (60375) from the module's screen. */
    private static FormFragment abreElFormulario(RecorridoAppAcceso app) {
        app.pulsa("Mobiliario urbano");
        ((PantallaFormulario) Pantalla.newInstance(60375)).abrirPantallaForm(null, app.actual(), null, new LinkedList<>());
        app.espera();
        Activity form = app.actual();
        assertTrue(form instanceof FormActivityF);
        return (FormFragment) form.getFragmentManager().findFragmentById(R.id.flForm);
    }

    /** Accepts the day the date field's dialog offers. */
    private static void eligeElDia(RecorridoAppAcceso app) {
        app.actual().findViewById(R.id.editFechaHora).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.espera();
    }

    @Test
    public void unaActuacionSobreUnElementoSeGuardaYSube() throws Exception {
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado").pulsa("Mobiliario urbano");
        descargaDatos(app);
        Activity form = abreAccionDeFila(app, "1", R.id.ibAccion7); // element 1 of the stand-in's jarejl
        assertTrue(form instanceof FormActivityF);

        // the element's management plan (jarlab L1) offers its tasks (jartla): one is chosen
        app.pulsa("Limpieza de banco");
        envia(app);

        try (Cursor c = JarajlT.Companion.getInstance(MyApp.getAppContext().area()).consulta("select ejl_ajl, lab_ajl, dir_ajl from jarajl")) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(0));
            assertEquals("L1", c.getString(1));
            assertEquals("Calle Mayor 1", c.getString(2));
        }
        Path tablas = BackendStandIn.datos().resolve("sync").resolve("tablas");
        String actuaciones = Files.readString(tablas.resolve("jarajl.txt"));
        assertTrue(actuaciones, actuaciones.contains("|L1|") && actuaciones.contains("|Calle Mayor 1|"));
        assertTrue(Files.readString(tablas.resolve("jaroaj.txt")).contains("|L1|A1|"));
    }
}
