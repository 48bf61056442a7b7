package es.elvano.mediambiante.generica.applications.an4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import es.elvano.mediambiante.generica.FormActivityF;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.RecorridoAppAcceso;
import es.elvano.mediambiante.generica.applications.EnPantalla;
import standin.BackendStandIn;

/**
 * an4 clean points: a plate's access validation and entry history (module 45, with the plate-exists check); the info filters (module 43);
 * the waste check of an entry (module 41) for a user picked from the user listing (38); the ticket of an entry
 * printed from the entries' history (19); a client's additional info found by its NFC tag (listing 15).
 */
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
    public void filtrosDeInformacionDeUnaEntradaDeHoy() {
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado");
        // a user of origin 10 (the filters') brings a computer, whose operator the waste asks for
        Activity form = entrada(app, "3456MNP", "Ordenadores");
        EnPantalla.pulsaEnDialogo(app::espera, "Añadir");
        EnPantalla.campo(EnPantalla.dialogo().getWindow().getDecorView()).setText("Acme");
        EnPantalla.pulsaEnDialogo(app::espera, "Aceptar");
        EnPantalla.pulsaEnDialogo(app::espera, "Aceptar");
        shadowOf(form).clickMenuItem(Menu.FIRST);
        app.espera();
        EnPantalla.pulsaEnDialogo(app::espera, "Enviar");
        app.pulsa("Información de filtros");
        RecyclerView lista = app.actual().findViewById(R.id.list);
        assertEquals(1, lista.getAdapter().getItemCount());
        assertTrue(EnPantalla.textoDe(lista), EnPantalla.textoDe(lista).contains("Nº Operario: Acme"));
    }

    @Test
    public void entradaPorEncimaDelLimiteAnual() throws Exception {
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado");
        // 4 tyres brought this year, the limit is 4: the one more is all excess
        String comprobacion = entraNeumatico(app, "5678FGH", "Residuo: NE - Neumáticos");
        assertTrue(comprobacion, comprobacion.contains("Límite: 4 neumáticos al año"));
        assertTrue(comprobacion, comprobacion.contains("- Cantidad previa: 4\n- Permitido: 0\n- Exceso: 1"));

        EnPantalla.pulsaEnDialogo(app::espera, "RECHAZAR");
        // the rejected tyre is recorded against the user and goes up to the server
        Path ptlacr = BackendStandIn.datos().resolve("sync/tablas/ptlacr.txt");
        app.hasta(() -> Files.readString(ptlacr).contains("|3002|"));
        assertTrue(Files.readString(ptlacr).contains("|NE|1|"));
    }

    @Test
    public void comprobacionDeUnUsuarioQueElServidorNoConoce() {
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado");
        String aviso = entraNeumatico(app, "9012JKL", app.actual().getString(R.string.android_error_al_enviar));
        assertTrue(aviso, aviso.contains(app.actual().getString(R.string.android_server_error_try_later)));
    }

    @Test
    public void matriculaNoRegistrada() {
        RecorridoAppAcceso app = abre("Validación de usuarios");
        valida(app, "9999ZZZ");
        assertEquals(app.actual().getString(R.string.android_matricula_no_existe), ShadowToast.getTextOfLatestToast());
        assertTrue(app.actual() instanceof FormActivityF);
    }

    @Test
    public void matriculaQueElServidorNoAcepta() {
        RecorridoAppAcceso app = abre("Validación de usuarios");
        valida(app, "1234-BCD");
        // the plate check's error answer shows its dialog; nothing is sent
        String aviso = EnPantalla.textoDialogo();
        assertTrue(aviso, aviso.contains(app.actual().getString(R.string.android_server_error_try_later)));
        assertTrue(aviso, aviso.contains(app.actual().getString(R.string.android_error_al_enviar)));
        assertTrue(app.actual() instanceof FormActivityF);
    }

    @Test
    public void ticketDeUnaEntradaDelHistorico() throws Exception {
        // the phone's Bluetooth is on, with the ticket printer paired (as at the start)
        BluetoothDevice impresora = EnPantalla.conImpresora();
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado");
        entraNeumatico(app, "5678FGH", "Residuo: NE - Neumáticos");
        EnPantalla.pulsaEnDialogo(app::espera, "RECHAZAR");
        // the application's own setting "Mostrar opción imprimir": "Sí"
        app.menu(app.actual().getString(R.string.android_preferencias));
        app.pulsa(app.actual().getString(R.string.android_mostrar_opcion_imprimir));
        app.pulsa(app.actual().getString(R.string.android_si));
        app.actual().onBackPressed();
        app.espera();
        app.menu("Histórico entrada punt limpio");
        // the entry just made, its print button, the paired printer
        app.pulsa("5678FGH");
        EnPantalla.toca(app.actual().findViewById(R.id.ibAccion5));
        app.espera();
        app.pulsa("HOP-E200\n66:55:44:33:22:11");

        InputStream enLaImpresora = shadowOf(impresora.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
        ByteArrayOutputStream recibido = new ByteArrayOutputStream();
        app.hasta(() -> {
            while (enLaImpresora.available() > 0) recibido.write(enLaImpresora.read());
            return recibido.toString("CP850").endsWith(" \n \n \n \n");
        });
        String ticket = recibido.toString("CP850");
        // the entry's clean point and zone, and its date
        assertTrue(ticket, ticket.contains("PL01 - Garbigune Norte\n"));
        assertTrue(ticket, ticket.contains("Zona:   Zona norte\n"));
        assertTrue(ticket, ticket.contains("Fecha: "));
    }

    @Test
    public void informacionAdicionalPorTagNfc() {
        EnPantalla.conNfc();
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado");
        app.pulsa("Puntos limpios");
        EnPantalla.pulsaEnDialogo(app::espera, "Punto limpio *");
        eligeEnDialogo(app, "PL01 - Garbigune Norte");
        EnPantalla.pulsaEnDialogo(app::espera, "Aceptar");
        // the entry asks for additional info, shown by the client's name
        app.menu(app.actual().getString(R.string.android_preferencias));
        app.pulsa("Modo lectura campoInformación adicional");
        app.pulsa("Nombre");
        app.pulsa("OK");
        app.actual().onBackPressed();
        app.espera();
        app.pulsa("Entrada en punto limpio");
        EnPantalla.busca(app.actual().getWindow().getDecorView(), Button.class, "Buscar").performClick();
        app.espera();
        // listing 15, the client's card held to the phone
        app.etiquetaNfc(java.util.HexFormat.of().parseHex("E0040150AABBCC03"));
        assertEquals("Elemento encontrado", ShadowToast.getTextOfLatestToast());
        String listado = EnPantalla.textoDe(app.actual().getWindow().getDecorView());
        assertTrue(listado, listado.contains("Koldo Zabala"));
    }

    /**
     * Module 41 with the clean point set up: the entry of one tyre by the user with that plate (picked from
     * listing 38), sent; returns the dialog the waste check shows, once it shows that text.
     */
    private static String entraNeumatico(RecorridoAppAcceso app, String matricula, String aviso) {
        Activity form = entrada(app, matricula, "Neumáticos");
        shadowOf(form).clickMenuItem(Menu.FIRST);
        app.espera();
        EnPantalla.pulsaEnDialogo(app::espera, "Enviar");
        // the check runs while the entry is being saved
        for (int i = 0; i < 30; i++) {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                String texto = EnPantalla.textoDe(d.getWindow().getDecorView());
                if (d.isShowing() && texto.contains(aviso)) return texto;
            }
            app.espera();
        }
        throw new AssertionError("sin diálogo: " + aviso + "\n" + EnPantalla.textoDialogo());
    }

    /** Module 41 with the clean point set up: the entry form with the user of that plate (from listing 38), that waste tapped. */
    private static Activity entrada(RecorridoAppAcceso app, String matricula, String residuo) {
        app.pulsa("Puntos limpios");
        // the application asks first for the clean point this phone works at
        EnPantalla.pulsaEnDialogo(app::espera, "Punto limpio *");
        eligeEnDialogo(app, "PL01 - Garbigune Norte");
        EnPantalla.pulsaEnDialogo(app::espera, "Aceptar");
        app.pulsa("Entrada en punto limpio");
        Activity form = app.actual();
        assertTrue(form instanceof FormActivityF);
        app.pulsa("Zona norte");
        EnPantalla.busca(form.getWindow().getDecorView(), Button.class, "Usuario").performClick();
        app.espera();
        Activity usuarios = app.actual();
        app.pulsa(matricula);
        usuarios.findViewById(R.id.bAceptar).performClick();
        app.espera();
        // the listing's answer goes back to the form
        shadowOf(form).receiveResult(usuarios.getIntent(), shadowOf(usuarios).getResultCode(), shadowOf(usuarios).getResultIntent());
        app.espera();
        View fila = EnPantalla.busca(form.getWindow().getDecorView(), TextView.class, residuo);
        while (!fila.performClick()) fila = (View) fila.getParent();
        app.espera();
        return form;
    }

    /** Picks the row of the list in the dialog on top that shows that text (EnPantalla's taps reach no list rows). */
    private static void eligeEnDialogo(RecorridoAppAcceso app, String texto) {
        View v = EnPantalla.busca(EnPantalla.dialogo().getWindow().getDecorView(), TextView.class, texto);
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        AdapterView<?> lista = (AdapterView<?>) v.getParent();
        int fila = lista.getPositionForView(v);
        lista.performItemClick(v, fila, lista.getItemIdAtPosition(fila));
        app.espera();
    }
}
