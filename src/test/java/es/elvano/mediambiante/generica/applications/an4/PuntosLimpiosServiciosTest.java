package es.elvano.mediambiante.generica.applications.an4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Menu;
import android.widget.AdapterView;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import es.elvano.mediambiante.generica.FormActivityF;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.RecorridoAppAcceso;
import es.elvano.mediambiante.generica.applications.EnPantalla;

/** an4 clean points: a plate's access validation and entry history (module 45, with the plate-exists check); the info filters (module 43). */
@RunWith(RobolectricTestRunner.class)
public class PuntosLimpiosServiciosTest {

    private static RecorridoAppAcceso abre(String modulo) {
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado");
        app.pulsa("Puntos limpios");
        try {
            app.pulsa(modulo);
        } catch (IllegalStateException e) {
            throw new IllegalStateException(EnPantalla.textoDe(app.actual().getWindow().getDecorView()), e);
        }
        return app;
    }

    /** Types the plate into the form and sends it, confirming. */
    private static void valida(RecorridoAppAcceso app, String matricula) {
        Activity form = app.actual();
        EnPantalla.campo(form.getWindow().getDecorView()).setText(matricula);
        shadowOf(form).clickMenuItem(Menu.FIRST);
        app.espera();
        if (EnPantalla.textoDialogo().contains("Conforme")) {
            EnPantalla.pulsaEnDialogo("Enviar");
            app.espera();
        }
    }

    @Test
    public void validacionDeUnaMatriculaYSusEntradas() {
        RecorridoAppAcceso app = abre("Validación de usuarios");
        assertTrue(app.actual() instanceof FormActivityF);

        valida(app, "1234BCD");
        // 3 tyres brought this year, under the limit: every waste is allowed
        String comprobacion = EnPantalla.textoDialogo();
        assertTrue(comprobacion, comprobacion.contains("Matrícula: 1234BCD"));
        assertTrue(comprobacion, comprobacion.contains("Puede acceder al punto limpio"));

        EnPantalla.pulsaEnDialogo(app.actual().getString(R.string.android_detalles));
        app.espera();
        String detalles = EnPantalla.textoDialogo();
        assertTrue(detalles, detalles.contains("Garbigune: PL01 - Garbigune Norte"));
        assertTrue(detalles, detalles.contains("Residuo: ESC - Escombros"));
    }

    @Test
    public void filtrosDeInformacionSinEntradasDeHoy() {
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado");
        app.pulsa("Puntos limpios");
        // the filters' module (screen 800020) carries the application's title, as the application does
        AdapterView<?> modulos = (AdapterView<?>) app.actual().findViewById(R.id.gridView1);
        for (int i = 0; i < modulos.getAdapter().getCount(); i++) {
            if ("800020".equals(((RowItem) modulos.getAdapter().getItem(i)).getObjetoAsociadoString())) {
                modulos.getAdapter().getView(i, null, modulos).performClick();
            }
        }
        app.espera();
        assertTrue(app.actual() instanceof CleanPointInfoFilterFormActivity);
        // no entry was recorded today on this phone
        assertEquals(0, ((RecyclerView) app.actual().findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void matriculaNoRegistrada() {
        RecorridoAppAcceso app = abre("Validación de usuarios");
        valida(app, "9999ZZZ");
        assertEquals(app.actual().getString(R.string.android_matricula_no_existe), ShadowToast.getTextOfLatestToast());
        assertTrue(app.actual() instanceof FormActivityF);
    }
}
