/*
 * Drives each Bluetooth reader service end to end through Robolectric. leer stores a fixed MAC as
 * the reader's last address, registers a receiver for the reader's action and starts the service
 * with lanzaServicio "1". It then lets the one-second reconnect run, writes raw bytes into that
 * device's socket and waits for the broadcast's "extra" string. Each test gives a service, its
 * preference key, its action and a frame, and checks the string built from it. setUp runs before
 * every test, so Bluetooth is on, its permissions are granted and MyApp.activityActual holds a
 * set-up ActivityPadre.
 */
package es.elvano.mediambiante.generica.Services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.applications.EnPantalla;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A reading of each Bluetooth serial reader (and the scale) reaches the screens as its *_LEIDO
 * broadcast: the reader service connects to the last reader used and the paired device's socket
 * sends what the reader sends.
 */
@RunWith(RobolectricTestRunner.class)
public class LectorBluetoothServiceTest {

    private static final String MAC = "00:11:22:33:44:55";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MyApp.activityActual = Robolectric.buildActivity(ActivityPadre.class).setup().get();
    }

    private String leer(Class<? extends Service> servicio, String pref, String accion, byte[] enviado) throws Exception {
        AppPreferenceManager.setValueStringGeneric(app, pref, MAC);
        // A one-element array, because the anonymous receiver can only capture effectively final
        // locals; it stays null until a broadcast on accion arrives.
        String[] leido = new String[1];
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                leido[0] = intent.getStringExtra("extra");
            }
        }, new IntentFilter(accion), Context.RECEIVER_NOT_EXPORTED);

        // create() then startCommand(0, 1) run onCreate and onStartCommand with no flags and start
        // id 1.
        Robolectric.buildService(servicio, new Intent().putExtra("lanzaServicio", "1")).create().startCommand(0, 1);
        // the reader reconnects to its last device one second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)
                .createRfcommSocketToServiceRecord(UUID.randomUUID());
        shadowOf(socket).getInputStreamFeeder().write(enviado);
        // Polls for at most EnPantalla.LIMITE_MS (120 s); if no broadcast comes, leer returns null
        // and the assertEquals fails on it.
        EnPantalla.hasta(() -> leido[0] != null);
        return leido[0];
    }

    /**
     * Lets frames be written as unsigned values: the cast keeps the low 8 bits, so 0xF2 is stored
     * as -14.
     */
    private static byte[] bytes(int... valores) {
        byte[] b = new byte[valores.length];
        for (int i = 0; i < valores.length; i++) {
            b[i] = (byte) valores[i];
        }
        return b;
    }

    /**
     * The frame as hex reads 020A1F003C5A11F203, and characters 8 to 15 of it are 3C5A11F2, so the
     * bytes before and after are not part of the tag.
     */
    @Test
    public void rfid125Mini() throws Exception {
        // 8 hex digits from position 8 of the frame
        assertEquals("3C5A11F2", leer(LectorRfid125MiniService.class, "ULTIMO_ADDRESS_RFID_125_MINI",
                "es.elvano.medioambiente.RFID_125_MINI_LEIDO", bytes(0x02, 0x0A, 0x1F, 0x00, 0x3C, 0x5A, 0x11, 0xF2, 0x03)));
    }

    @Test
    public void rfid125Chafon() throws Exception {
        // the tag follows the AA FF header
        assertEquals("0D00A1B2", leer(LectorRfid125ChafonService.class, "ULTIMO_ADDRESS_RFID_125_CHAFON",
                "es.elvano.medioambiente.RFID_125_MINI_LEIDO", bytes(0xAA, 0xFF, 0x0D, 0x00, 0xA1, 0xB2, 0xC3, 0x7E)));
    }

    /**
     * From 11 22 33 44 55 the fifth byte is left out and the first four, read backwards, give
     * 44332211.
     */
    @Test
    public void rfid134Chafon() throws Exception {
        // first 4 bytes, byte order reversed
        assertEquals("44332211", leer(LectorRfid134ChafonService.class, "ULTIMO_ADDRESS_RFID_134_CHAFON",
                "es.elvano.medioambiente.RFID_134_CHAFON_LEIDO", bytes(0x11, 0x22, 0x33, 0x44, 0x55)));
    }

    @Test
    public void discoveryUhf() throws Exception {
        // The ASCII line arrives with its CR LF; the expected tag is the same 24 characters
        // without them.
        assertEquals("E28011606000020D6A3B1C2D", leer(LectorDiscoveryUHFService.class, "ULTIMO_ADDRESS_DISCOVERY_UHF",
                "es.elvano.medioambiente.DISCOVERY_UHF_LEIDO", "E28011606000020D6A3B1C2D\r\n".getBytes(StandardCharsets.US_ASCII)));
    }

    @Test
    public void itos2020() throws Exception {
        // bytes reversed, the last four dropped
        assertEquals("04030201", leer(LectorItos2020Service.class, "ULTIMO_ADDRESS_ITOS_2020",
                "es.elvano.medioambiente.ITOS_LEIDO", bytes(0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08)));
    }

    @Test
    public void basculaDxn60() throws Exception {
        // Only the weight reaches the broadcast: from "ST,GS,+  12.50kg\r\n" the leading fields,
        // sign, spaces, unit and line end are all gone.
        assertEquals("12.50", leer(LectorBasculaDxn60Service.class, "ULTIMO_ADDRESS_BASCULA_DXN60",
                "es.elvano.medioambiente.BASCULA_DXN60_LEIDO", "ST,GS,+  12.50kg\r\n".getBytes(StandardCharsets.US_ASCII)));
    }
}
