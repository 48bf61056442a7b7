package es.elvano.mediambiante.generica.LectorRFIDMobaBtr2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * A transponder read by the paired Moba BTR-2 reaches the screen: the reader advertises a stored
 * data set, the app connects, reads the data set and acknowledges it, and the screen gets the
 * transponder (type 2: Moba order turned to Unique order).
 */
@RunWith(RobolectricTestRunner.class)
public class LectorRfidMobaBtr2V1Test {

    private static final String MAC = "D0:39:72:11:22:33";

    @Test
    public void leeUnTransponder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName("MOBA BTR-2 0042");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));

        String[] leido = new String[1];
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LectorRfidMobaBtr2V1 lector = new LectorRfidMobaBtr2V1(activity, null, tag -> leido[0] = tag);
        lector.iniLector();

        // the reader advertises one stored data set (version V1.0.0, application mode 1)
        byte[] anuncio = new byte[31];
        byte[] prefijo = {0x02, 0x01, 0x06, 0x0b, 0x08, 0x4d, 0x4f, 0x42, 0x41, 0x20, 0x42, 0x54, 0x52, 0x2d, 0x32, 0x09, (byte) 0xff, 0x01};
        System.arraycopy(prefijo, 0, anuncio, 0, prefijo.length);
        System.arraycopy("V1.0.0".getBytes(StandardCharsets.US_ASCII), 0, anuncio, 19, 6);
        anuncio[26] = 1;
        anuncio[28] = 0x40;
        anuncio[29] = 1;
        for (int i = 0; i < 300 && shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().isEmpty(); i++) {
            Thread.sleep(10);
        }
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, ScanRecord.parseFromBytes(anuncio), -50,
                SystemClock.elapsedRealtimeNanos()));

        // its GATT service, with the data set waiting in the read characteristic
        BluetoothGattService servicio = new BluetoothGattService(UUID.fromString("00001630-1212-efde-1523-785feabcd123"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic lectura = new BluetoothGattCharacteristic(UUID.fromString("00001632-1212-efde-1523-785feabcd123"),
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        BluetoothGattCharacteristic escritura = new BluetoothGattCharacteristic(UUID.fromString("00001634-1212-efde-1523-785feabcd123"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        lectura.setValue("7,2026,12,16,06,30,05,T,2,0D00A1B2,5C\r\n".getBytes(StandardCharsets.US_ASCII));
        servicio.addCharacteristic(lectura);
        servicio.addCharacteristic(escritura);
        for (int i = 0; i < 300 && shadowOf(device).getBluetoothGatts().isEmpty(); i++) {
            Thread.sleep(10);
        }
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        ShadowBluetoothGatt sombra = shadowOf(gatt);
        sombra.addDiscoverableService(servicio);
        sombra.notifyConnection(MAC);

        for (int i = 0; i < 500 && leido[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        lector.finLector();

        // the app acknowledged data set 7
        assertEquals("A,123456789ABC,7,", new String(sombra.getLatestWrittenBytes(), StandardCharsets.US_ASCII).substring(0, 17));
        assertEquals("4D8500B0", leido[0]);
    }
}
