package es.elvano.mediambiante.generica.applications.a27;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import com.example.admincliente.biblsinterface.Utils.RowItem;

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
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.RecorridoAppAcceso;

/** Job: A27's route-sheet form (60375) asks the server for the route sheets of the chosen day. */
@RunWith(RobolectricTestRunner.class)
public class HojaRutaMobiliarioUrbanoTest {

    @Test
    public void alElegirLaFechaOfreceLasHojasDeRutaDelServidor() {
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado");
        app.pulsa("Mobiliario urbano");
        ((PantallaFormulario) Pantalla.newInstance(60375)).abrirPantallaForm(null, app.actual(), null, new LinkedList<>());
        app.espera();
        Activity form = app.actual();
        assertTrue(form instanceof FormActivityF);
        FormFragment fragmento = (FormFragment) form.getFragmentManager().findFragmentById(R.id.flForm);
        // no route sheet is offered before the day is chosen
        assertTrue(fragmento.getConfiguracion().getComponenteInterfazByIdComponente(62775).getElementos().isEmpty());

        form.findViewById(R.id.editFechaHora).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.espera();

        // route sheet 7 of the stand-in's prdhor, on route R1 "Ruta Norte" (prdrec)
        List<RowItem> hojas = fragmento.getConfiguracion().getComponenteInterfazByIdComponente(62775).getElementos();
        assertEquals(1, hojas.size());
        assertEquals("7 - R1 - Ruta Norte", hojas.get(0).getTitle());
    }
}
