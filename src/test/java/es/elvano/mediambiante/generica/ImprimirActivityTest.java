/*
 * Checks the bytes that a two-element ticket sends to the saved printer. The test saves the
 * printer's address and starts ImprimirActivity with the ticket as JSON. It then drains the
 * output-stream sink of a socket for that same device until the expected number of bytes has
 * arrived, and compares them byte for byte.
 */
package es.elvano.mediambiante.generica;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import es.elvano.mediambiante.generica.ImpresoraHop.ElementoImprimible;
import es.elvano.mediambiante.generica.ImpresoraHop.Imprimir;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.applications.EnPantalla;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A ticket printed on the saved Hop printer: the ESC/POS bytes that reach the printer's socket. */
@RunWith(RobolectricTestRunner.class)
public class ImprimirActivityTest {

    private static final String MAC = "66:55:44:33:22:11";

    @Test
    public void imprimeElTicketEnLaImpresoraGuardada() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AppPreferenceManager.setValueStringGeneric(app, ImprimirActivity.KEY_MAC_IMPRESORA, MAC);
        Imprimir ticket = new Imprimir();
        ticket.elementos.add(new ElementoImprimible().titulo("TICKET"));
        ticket.elementos.add(new ElementoImprimible().normalText("Peso: 12,5 kg"));

        // The extra carries the ticket serialised with Utils.getGsonBugCorregido; setup() takes
        // the activity through create, start and resume.
        Robolectric.buildActivity(ImprimirActivity.class, new Intent(app, ImprimirActivity.class)
                .putExtra(ImprimirActivity.PARAM_IMPRIMIR, Utils.getGsonBugCorregido().toJson(ticket))).setup();

        // Looked up by the same address saved above, so this socket's sink is expected to carry
        // what the activity wrote.
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)
                .createRfcommSocketToServiceRecord(UUID.randomUUID());
        InputStream impresora = shadowOf(socket).getOutputStreamSink();
        ByteArrayOutputStream recibido = new ByteArrayOutputStream();
        // The expected stream, in order: a leading byte group, then each element's group followed
        // by its CP850 text, then four blank lines. The parts are 6+6+7+6+14+8 bytes, 47 in all.
        byte[] esperado = concat(
                new byte[]{0x1B, 0x61, 0x01, 0x1B, 0x74, 0x02},
                new byte[]{0x1B, 0x21, 0x10, 0x1B, 0x61, 0x00}, "TICKET\n".getBytes("CP850"),
                new byte[]{0x1B, 0x21, 0x00, 0x1B, 0x61, 0x00}, "Peso: 12,5 kg\n".getBytes("CP850"),
                " \n \n \n \n".getBytes("CP850"));
        EnPantalla.hasta(() -> {
            while (impresora.available() > 0) {
                recibido.write(impresora.read());
            }
            // Each pass reads every byte now available and stops waiting once 47 or more have
            // come; any extra bytes then make the array comparison fail on length.
            return recibido.size() >= esperado.length;
        });

        assertArrayEquals(esperado, recibido.toByteArray());
    }

    /**
     * Joins the arrays in argument order; with no arguments the result is empty.
     */
    private static byte[] concat(byte[]... partes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : partes) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }
}
