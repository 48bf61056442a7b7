/*
 * Tests that drive each BLE reader's code through Robolectric's fake Bluetooth adapter, device and
 * GATT link, then check the tag text that reaches a broadcast or a screen. `setUp` grants the
 * Bluetooth permissions, turns the adapter on and fixes one remote device that every test shares.
 * A reader service or screen is started first, so that it scans or opens a GATT link. Then
 * `conectar` offers the fake service and reports the connection, and `notificar` feeds the
 * reader's frames. The `esperar` receiver stores the broadcast's extra in `leido`, which each test
 * then asserts on.
 */
package es.elvano.mediambiante.generica.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;

import com.rscja.deviceapi.RFIDWithUHFBLE;
import com.zalratec.ble.impl.Crc16;

import es.elvano.mediambiante.generica.LectorRFIDMobaBtr2.LectorRfidMobaBtr2V07;
import es.elvano.mediambiante.generica.MenuActivity;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.RecorridoAppAcceso;
import es.elvano.mediambiante.generica.applications.EnPantalla;
import es.elvano.mediambiante.generica.applications.gescontenedores.RfidVerifierActivity;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * A tag from each BLE UHF reader reaches the screens as its *_LEIDO broadcast: the reader service
 * finds the reader, opens its GATT link and asks it for a tag; the reader's answers are GATT
 * notifications. The Moba BTR-2 is read by the screen that waits for it: found by its
 * advertisement, its data sets are read from a GATT characteristic and acknowledged on another.
 */
@RunWith(RobolectricTestRunner.class)
public class LectorBleServiceTest {

    /**
     * Address of the single fake reader; `setUp` turns it into `device`, and the GATT link is
     * reported as connected under this same address.
     */
    private static final String MAC = "C4:11:22:33:44:55";
    /** The BU01 reader's advertisement. */
    private static final byte[] ANUNCIO_BU01 = bytes(0x02, 0x01, 0x06, 0x05, 0x02, 0xE7, 0xFE,
            0xB0, 0xFF, 0x15, 0xFF, 0xB4, 0x00, 0xE7, 0xA2, 0xA7, 0xE5, 0xBE, 0xB7, 0x42, 0x44, 0x45, 0x00, 0x00, 0x00);
    private Application app;
    private BluetoothAdapter adapter;
    private BluetoothDevice device;
    /**
     * Written by the receiver from `esperar` on the main looper, so each test idles or waits on
     * that looper before reading it; it stays null until a matching broadcast arrives.
     */
    private final String[] leido = new String[1];

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Without these runtime grants the reader code cannot scan or connect to the device.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(MAC);
        // the Baron A8's SDK keeps one reader for the whole process
        RFIDWithUHFBLE.getInstance().free();
    }

    /**
     * Must be registered before the service starts, or an early broadcast is lost; the extra named
     * "extra" carries the tag text.
     */
    private void esperar(String accion) {
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                leido[0] = intent.getStringExtra("extra");
            }
        }, new IntentFilter(accion), Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Gives both characteristics NOTIFY and WRITE, each with the standard 0x2902 client
     * configuration descriptor, so the code under test can enable notifications on or write to
     * either one, whichever it picks.
     */
    private static BluetoothGattService servicio(String uuid, String notificacion, String escritura) {
        BluetoothGattService servicio = new BluetoothGattService(UUID.fromString(uuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (String c : new String[]{notificacion, escritura}) {
            BluetoothGattCharacteristic caracteristica = new BluetoothGattCharacteristic(UUID.fromString(c),
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            caracteristica.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattDescriptor.PERMISSION_WRITE));
            servicio.addCharacteristic(caracteristica);
        }
        return servicio;
    }

    /** The reader's GATT link, connected, with its service. */
    private BluetoothGatt conectar(BluetoothGattService servicio) {
        // Precondition: the code under test has already called connectGatt on the device,
        // otherwise `get(0)` throws.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        ShadowBluetoothGatt sombra = shadowOf(gatt);
        // Registering the service for discovery and allowing notifications on each characteristic
        // lets `discoverServices` find the service and `setCharacteristicNotification` succeed
        // once the reader's code reacts to the connection.
        sombra.addDiscoverableService(servicio);
        for (BluetoothGattCharacteristic c : servicio.getCharacteristics()) {
            sombra.allowCharacteristicNotification(c);
        }
        sombra.notifyConnection(MAC);
        // Runs what the connection callbacks posted to the main thread, such as service discovery
        // and subscribing.
        shadowOf(Looper.getMainLooper()).idle();
        return gatt;
    }

    /**
     * Calls the GATT callback directly and synchronously on the test thread; the value is set
     * first because this callback form reads it from the characteristic.
     */
    private void notificar(BluetoothGatt gatt, BluetoothGattCharacteristic c, byte... valor) {
        c.setValue(valor);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, c);
    }

    /**
     * Keeps the low 8 bits of each int, so frame bytes above 0x7F such as 0xBB can be written
     * without casts.
     */
    private static byte[] bytes(int... valores) {
        byte[] b = new byte[valores.length];
        for (int i = 0; i < valores.length; i++) {
            b[i] = (byte) valores[i];
        }
        return b;
    }

    @Test
    public void xminnovBu01() {
        esperar("es.elvano.medioambiente.XMINNOV_UHF_LEIDO");
        Robolectric.buildService(LectorXminnovService.class, new Intent()).create().startCommand(0, 1);
        // the reader advertises itself
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(device, -40, ANUNCIO_BU01);
        BluetoothGatt gatt = conectar(servicio("0000FFB0-0000-1000-8000-00805f9b34fb",
                "0000FFB1-0000-1000-8000-00805f9b34fb", "0000FFB2-0000-1000-8000-00805f9b34fb"));

        // inventory answer: BB, type 03, command 22, length, PC + EPC + RSSI, 7E, CRC
        byte[] datos = bytes(0x30, 0x00, 0xE2, 0x00, 0x34, 0x12, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x64, 0x64, 0x00, 0x00);
        // Here `datos` has 18 bytes, so the frame is 26: header at 0..4 with `trama[3]` left as 0,
        // data at 5..22, 0x7E at 23 and the CRC at 24..25.
        byte[] trama = new byte[datos.length + 8];
        trama[0] = (byte) 0xBB;
        trama[1] = 0x03;
        trama[2] = 0x22;
        trama[4] = (byte) datos.length;
        System.arraycopy(datos, 0, trama, 5, datos.length);
        trama[5 + datos.length] = 0x7E;
        // The CRC is computed from the type byte onward, leaving out the 0xBB start byte, and is
        // stored high byte first.
        short crc = Crc16.compute(trama, 1, 5 + datos.length);
        trama[6 + datos.length] = (byte) (crc >> 8);
        trama[7 + datos.length] = (byte) crc;
        notificar(gatt, gatt.getService(UUID.fromString("0000FFB0-0000-1000-8000-00805f9b34fb"))
                .getCharacteristic(UUID.fromString("0000FFB1-0000-1000-8000-00805f9b34fb")), trama);
        shadowOf(Looper.getMainLooper()).idle();

        // The two PC bytes are skipped, and the next 12 EPC bytes, up to 0x08, come out as
        // uppercase hex.
        assertEquals("E20034120102030405060708", leido[0]);
    }

    @Test
    public void xminnovBu01DejaDeBuscarAlEncontrarloYVuelveAlPerderlo() {
        Robolectric.buildService(LectorXminnovService.class, new Intent()).create().startCommand(0, 1);
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(device, -40, ANUNCIO_BU01);
        // Once the reader has been found, the scan callback has been removed.
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());

        BluetoothGatt gatt = conectar(servicio("0000FFB0-0000-1000-8000-00805f9b34fb",
                "0000FFB1-0000-1000-8000-00805f9b34fb", "0000FFB2-0000-1000-8000-00805f9b34fb"));
        shadowOf(gatt).notifyDisconnection(MAC);
        shadowOf(Looper.getMainLooper()).idle();
        // After the link drops, exactly one scan callback is registered again.
        assertEquals(1, shadowOf(adapter).getLeScanCallbacks().size());
    }

    @Test
    public void baronA8ConImpresoraEmparejada() {
        // the ticket printer, a classic Bluetooth device, is paired too
        BluetoothDevice impresora = adapter.getRemoteDevice("66:55:44:33:22:11");
        // Only the BLE reader gets a GATT link, even though both devices are bonded.
        shadowOf(impresora).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>(Arrays.asList(device, impresora)));
        Robolectric.buildService(LectorBaronA8R5R20Service.class, new Intent()).create().startCommand(0, 1);

        assertEquals(1, shadowOf(device).getBluetoothGatts().size());
        assertTrue(shadowOf(impresora).getBluetoothGatts().isEmpty());
    }

    @Test
    public void baronA8() throws Exception {
        esperar("es.elvano.medioambiente.BARON_A8R5_A8R20_LEIDO");
        // The service works from bonded devices only here; no scan is fed.
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        Robolectric.buildService(LectorBaronA8R5R20Service.class, new Intent()).create().startCommand(0, 1);
        BluetoothGatt gatt = conectar(servicio("0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff1-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb"));
        BluetoothGattCharacteristic notificaciones = gatt.getService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"))
                .getCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"));

        // trigger key (A5, E0, 1 byte: key 1, XOR); the reader is then asked for one tag
        notificar(gatt, notificaciones, bytes(0xA5, 0xE0, 0x01, 0x01, 0xE0));
        // Waits until the service has written its tag request after the trigger key. The result of
        // `hasta` is not checked, so if the write never happens the later assertion fails instead.
        EnPantalla.hasta(() -> shadowOf(gatt).getLatestWrittenBytes() != null);
        // its answer: A5, 81, length, PC + EPC + RSSI, XOR
        byte[] respuesta = bytes(0xA5, 0x81, 0x08, 0x30, 0x00, 0xE2, 0x00, 0xAB, 0xCD, 0xFF, 0xC0, 0x00);
        // The checksum is the XOR of every byte after 0xA5 and before itself, which is the same
        // rule as the trigger frame, where E0^01^01 = E0.
        for (int i = 1; i < respuesta.length - 1; i++) {
            respuesta[respuesta.length - 1] ^= respuesta[i];
        }
        notificar(gatt, notificaciones, respuesta);
        EnPantalla.hasta(() -> leido[0] != null);

        // With length 8, the frame holds PC 30 00, EPC E2 00 AB CD and RSSI FF C0; only the 4 EPC
        // bytes are expected.
        assertEquals("E200ABCD", leido[0]);
    }

    @Test
    public void mobaBtr2() throws Exception {
        // the reader, paired with the phone
        shadowOf(device).setName("MOBA BTR-2");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        // Signs in through the app's full start chain, so the area data and preferences the screen
        // reads exist before it opens.
        RecorridoAppAcceso recorrido = new RecorridoAppAcceso("encargado");
        // the area's data comes down in the background before its applications are listed
        recorrido.hasta(() -> recorrido.actual() instanceof MenuActivity);
        // the reader chosen in the application's settings
        AppPreferenceManager.setValueStringGeneric(app, "1_selecciona_leyendo_tag", "17");
        // `setup()` takes the screen through create, start and resume, so it begins scanning.
        ActivityController<RfidVerifierActivity> pantalla = Robolectric.buildActivity(RfidVerifierActivity.class).setup();

        // it advertises: its name, then version V1.0.0, 1 data set, a buffer of 100 and data mode
        ScanCallback[] escaneo = new ScanCallback[1];
        // Keeps the last scan callback the LE scanner lists, polling until the screen has started
        // a scan.
        EnPantalla.hasta(() -> {
            for (ScanCallback c : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
                escaneo[0] = c;
            }
            return escaneo[0] != null;
        });
        byte[] anuncio = bytes(0x02, 0x01, 0x06, 0x0B, 0x08, 'M', 'O', 'B', 'A', ' ', 'B', 'T', 'R', '-', '2',
                0x0F, 0xFF, 0x00, 0x0D, 'V', '1', '.', '0', '.', '0', 0x00, 0x01, 0x00, 0x64, 0x01, 0x00);
        escaneo[0].onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, ScanRecord.parseFromBytes(anuncio), -50, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        // The advertisement has to lead the screen to open a GATT link before `conectar` can take
        // it.
        EnPantalla.hasta(() -> !shadowOf(device).getBluetoothGatts().isEmpty());
        // its service: the data set to read (an FDX-B transponder) and the acknowledgement to write
        BluetoothGattService servicio = new BluetoothGattService(UUID.fromString("00001630-1212-efde-1523-785feabcd123"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // The characteristic is readable only, so the data set reaches the screen by a read, not
        // by a notification.
        BluetoothGattCharacteristic datos = new BluetoothGattCharacteristic(UUID.fromString("00001632-1212-efde-1523-785feabcd123"),
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        datos.setValue("1,2026,12,16,10,30,00,T,3,12345678ABCD,5A\r\n".getBytes(StandardCharsets.US_ASCII));
        servicio.addCharacteristic(datos);
        servicio.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("00001634-1212-efde-1523-785feabcd123"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGatt gatt = conectar(servicio);
        EditText rfid = pantalla.get().findViewById(R.id.content_rfid);
        EnPantalla.hasta(() -> rfid.getText().length() > 0);
        pantalla.pause();

        assertEquals("78563412", rfid.getText().toString());
        // Only the first 17 characters of the acknowledgement are checked: "A", the 12-character
        // identifier and the count 1, each followed by a comma.
        assertEquals("A,123456789ABC,1,", new String(shadowOf(gatt).getLatestWrittenBytes(), StandardCharsets.US_ASCII).substring(0, 17));
    }

    @Test
    public void mobaBtr2V07NoArrancaElEscaneoMasDeCincoVecesEn30Segundos() {
        // A saved reader address is stored before the reader starts.
        AppPreferenceManager.setValueStringGeneric(app, "MAC_MOBA_BTR2", MAC);
        // The activity is only built, not created; `iniLector` starts the scanning that is counted
        // below.
        new LectorRfidMobaBtr2V07(Robolectric.buildActivity(Activity.class).get(), null, null).iniLector();
        // every start of the scan is a new active scan on the scanner
        Set<Object> inicios = Collections.newSetFromMap(new IdentityHashMap<>());
        // Sixty steps of 500 ms cover 30 seconds of main-looper time.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The set compares by identity, so one scan seen in several polls counts once, and
            // each restart counts as a new start.
            inicios.addAll(shadowOf(adapter.getBluetoothLeScanner()).getActiveScans());
        }
        // the platform ignores an app's sixth scan start within 30 seconds
        assertTrue(inicios.size() + " starts", inicios.size() <= 5);
    }
}
