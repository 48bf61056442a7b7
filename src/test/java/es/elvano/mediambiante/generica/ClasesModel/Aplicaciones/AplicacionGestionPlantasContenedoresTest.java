package es.elvano.mediambiante.generica.ClasesModel.Aplicaciones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioEntradaResiduosSalida;
import es.elvano.mediambiante.generica.FormActivityF;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.MenuAppActivity;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.RecorridoAppAcceso;
import es.elvano.mediambiante.generica.applications.EnPantalla;
import standin.BackendStandIn;

/** Plant containers (AN7, module 72): the sub-application 100 opens its own module menu, attach a container; then the waste entry (module 71) and its exit. */
@RunWith(RobolectricTestRunner.class)
public class AplicacionGestionPlantasContenedoresTest {

    @Test
    public void abreSuMenuDeModulos() throws Exception {
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado").pulsa("Gestión plantas");
        // Gestión plantas asks first for its required settings: the plant and the default waste
        pulsaEnDialogo(app, "Planta *");
        eligeEnDialogo(app, "Planta de transferencia Norte");
        pulsaEnDialogo(app, "Residuo defecto *");
        eligeEnDialogo(app, "Envases ligeros");
        // each choice shows under its own field's title
        String configuracion = es.elvano.mediambiante.generica.applications.EnPantalla.textoDe(dialogo().getWindow().getDecorView());
        assertTrue(configuracion, configuracion.indexOf("Residuo defecto *") < configuracion.indexOf("Envases ligeros"));
        pulsaEnDialogo(app, "Aceptar");
        assertTrue("sigue pidiendo la configuración", dialogo() == null
                || conTexto(dialogo().getWindow().getDecorView(), "Configuración necesaria", false) == null);

        app.pulsa("Contenedores");
        // the sub-application's menu is built on a background thread
        app.hasta(() -> !(app.actual().findViewById(R.id.textViewTitulo) instanceof TextView)
                || "Contenedores".contentEquals(((TextView) app.actual().findViewById(R.id.textViewTitulo)).getText()));
        assertTrue(app.actual() instanceof MenuAppActivity);
        assertEquals("Contenedores", ((TextView) app.actual().findViewById(R.id.textViewTitulo)).getText().toString());
        AdapterView<?> modulos = app.actual().findViewById(R.id.gridView1);
        assertEquals(2, modulos.getAdapter().getCount());
        assertNotNull(conTexto(modulos, "Fijar contenedor", false));
        assertNotNull(conTexto(modulos, "Retirar contenedor", false));

        // a container is attached to the plant; then the waste entry opens on it
        app.pulsa("Fijar contenedor");
        EnPantalla.campo((View) conTexto(app.actual().getWindow().getDecorView(), "Número contendedor *", false).getParent()).setText("77");
        shadowOf(app.actual()).clickMenuItem(Menu.FIRST);
        app.espera();
        EnPantalla.pulsaEnDialogo(app::espera, "Enviar");
        // the attached container shows in the menu's extras panel
        assertTrue(app.actual() instanceof MenuAppActivity);
        assertNotNull(conTexto(app.actual().getWindow().getDecorView(), "77", false));
        // back to Gestión plantas' own menu
        app.actual().onBackPressed();
        app.espera();
        app.pulsa("Entrada residuos");
        assertTrue(app.actual() instanceof FormActivityF);
        // with the default waste of the settings
        assertNotNull(conTexto(app.actual().getWindow().getDecorView(), "Envases ligeros", false));

        // the truck's entry, then its exit from "Camiones en tránsito": it keeps the entry's vehicle and waste, only its weight is typed
        for (String paso : new String[]{"Vehículo *", "1234ABC", "Cliente *", "Ayuntamiento de Villanorte"}) app.pulsa(paso);
        EnPantalla.campo((View) conTexto(app.actual().getWindow().getDecorView(), "Peso Entrada *", false).getParent()).setText("12500");
        EnPantalla.envia(app);
        app.pulsa("1234ABC");
        EnPantalla.campo((View) conTexto(app.actual().getWindow().getDecorView(), "Peso Salida *", false).getParent()).setText("4500");
        EnPantalla.envia(app);
        String servidor = new String(Files.readAllBytes(BackendStandIn.datos().resolve("sync/tablas/greepl.txt")), StandardCharsets.UTF_8);
        assertTrue(servidor, servidor.matches("(?s).*\\|1234ABC\\|02\\|12500\\|[^|]*\\|4500\\|.*"));
    }

    /** Two refreshes of the containers' menu in a row (a send's and the screen's return) show each panel once. */
    @Test
    public void dosRefrescosSeguidosMuestranCadaPanelUnaVez() {
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado").pulsa("Gestión plantas");
        pulsaEnDialogo(app, "Planta *");
        eligeEnDialogo(app, "Planta de transferencia Norte");
        pulsaEnDialogo(app, "Residuo defecto *");
        eligeEnDialogo(app, "Envases ligeros");
        pulsaEnDialogo(app, "Aceptar");
        app.pulsa("Contenedores");
        MenuAppActivity menu = (MenuAppActivity) app.actual();
        menu.refrescarExtras();
        menu.refrescarExtras();
        app.espera();
        String pantalla = EnPantalla.textoDe(menu.getWindow().getDecorView());
        assertEquals(pantalla, 2, pantalla.split("Pendientes salida", -1).length);
        assertEquals(pantalla, 2, pantalla.split("Contenedor fijado", -1).length);
    }

    /** The exit form's elapsed time of a 26-hour stay counts every hour, days included. */
    @Test
    public void unaEstanciaDeMasDeUnDiaMuestraTodasSusHoras() {
        PantallaFormularioEntradaResiduosSalida salida = new PantallaFormularioEntradaResiduosSalida();
        int codigo = salida.getCodigoPantalla();
        ComponenteInterfaz fechaEntrada = new ComponenteInterfaz();
        fechaEntrada.setIdComponente(codigo + 900);
        fechaEntrada.setTipo(ComponenteInterfaz.TIPO_FECHA_HORA);
        ComponenteInterfaz fechaSalida = new ComponenteInterfaz();
        fechaSalida.setIdComponente(codigo + 1000);
        fechaSalida.setTipo(ComponenteInterfaz.TIPO_FECHA_HORA);
        Calendar entrada = Calendar.getInstance();
        Calendar sale = (Calendar) entrada.clone();
        sale.add(Calendar.HOUR_OF_DAY, 26);
        HashMap<ComponenteInterfaz, Object> respuestas = new HashMap<>();
        respuestas.put(fechaEntrada, entrada);
        String[] mostrado = new String[1];
        FormFragment.FormListener formulario = (FormFragment.FormListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{FormFragment.FormListener.class}, (proxy, metodo, args) -> {
                    if (metodo.getName().equals("getRespuestas")) return respuestas;
                    if (metodo.getName().equals("refrescaComponente") && Integer.valueOf(codigo + 1200).equals(args[1])) mostrado[0] = (String) args[0];
                    return null;
                });
        salida.getSelecterListenerCalendar(fechaSalida, RuntimeEnvironment.getApplication(), formulario).onChange(sale, fechaSalida);
        assertEquals("26 h. 0 min. 0 seg.", mostrado[0]);
    }

    private static Dialog dialogo() {
        List<Dialog> dialogos = ShadowDialog.getShownDialogs();
        for (int d = dialogos.size() - 1; d >= 0; d--) {
            if (dialogos.get(d).isShowing()) return dialogos.get(d);
        }
        return null;
    }

    /** The view of the dialog on top showing that text (or starting with it), once it shows. */
    private static View enDialogo(RecorridoAppAcceso app, String texto, boolean empieza) {
        View[] v = new View[1];
        app.hasta(() -> (v[0] = dialogo() == null ? null : conTexto(dialogo().getWindow().getDecorView(), texto, empieza)) != null);
        return v[0];
    }

    private static void pulsaEnDialogo(RecorridoAppAcceso app, String texto) {
        View v = enDialogo(app, texto, false);
        assertNotNull("no está en el diálogo: " + texto, v);
        EnPantalla.toca(v);
        app.espera();
    }

    /** Picks the option (a row of the dialog's list or grid) whose text starts with that. */
    private static void eligeEnDialogo(RecorridoAppAcceso app, String texto) {
        View v = enDialogo(app, texto, true);
        assertNotNull("no está en el diálogo: " + texto, v);
        // the row's own click listener, else the list's item click
        EnPantalla.toca(v);
        app.espera();
    }

    private static View conTexto(View v, String texto, boolean empieza) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString();
            if (empieza ? t.startsWith(texto) : t.equals(texto)) return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View encontrada = conTexto(((ViewGroup) v).getChildAt(i), texto, empieza);
                if (encontrada != null) return encontrada;
            }
        }
        return null;
    }
}
