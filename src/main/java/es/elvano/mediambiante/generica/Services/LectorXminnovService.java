/*
 * Android service that scans over BLE for a reader from the com.zalratec.ble library, connects to
 * it and polls it for tags. onStartCommand creates a main-looper Handler and a polling Runnable,
 * then starts a scan. The discovery callback connects the reader. On connect, the runnable runs
 * one inventory per second. The destroyed flag stops the loop and stops new scans. Connection,
 * disconnection and each first EPC read are reported through Controller as broadcasts.
 */
package es.elvano.mediambiante.generica.Services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import com.zalratec.ble.BU01_Factory;
import com.zalratec.ble.BU01_Reader;
import com.zalratec.ble.BU01_Service;
import com.zalratec.ble.impl.EpcReply;

import es.elvano.mediambiante.generica.Controller.Controller;

import java.util.List;

public class LectorXminnovService extends Service {

    /**
     * Stays null if the factory call fails, so the next start command scans again.
     */
    private BU01_Service service;
    private BU01_Reader reader;
    private Handler mHandler;
    private Runnable inventoryRunnable;
    /**
     * Checked before every reschedule and rescan, so pending callbacks stop the loop once the
     * service is destroyed.
     */
    private boolean destroyed;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The handler and runnable are created once; a scan starts only if none is running.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
            initRunnable();
        }
        if (service == null) {
            scanDevices();
        }
        return START_NOT_STICKY;
    }


    private void scanDevices() {
        try {
            service = BU01_Factory.bu01(this, new BU01_Service.Callback() {
                @Override
                public void onDiscoverBleReader(BU01_Reader discoveredReader) {
                    // Only the first discovered address is used; later discoveries reuse the same
                    // reader object.
                    if (reader == null) {
                        reader = BU01_Factory.bu01ByAddress(getApplicationContext(), discoveredReader.getAddress());
                    }

                    // A discovery during a connection attempt, or while connected, does nothing,
                    // so connect is not called twice.
                    if (reader != null && !reader.isConnecting() && !reader.isConnected()) {

                        connect();
                    }
                }
            });
        } catch (Exception e) {

            // On failure the user sees the error text, and no scan is started.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }

        service.scanForBleReader();
    }

    private void connect() {

        reader.connect(this, new BU01_Reader.Callback() {
            @Override
            public void onConnect() {

                Controller.notificaBroadcastReceiverXminnovUHF(getApplicationContext(), "es.elvano.medioambiente.XMINNOV_UHF_CONECTADO", "");
                // The pending poll is removed before a new one is posted, so a reconnect does not
                // start a second polling loop.
                mHandler.removeCallbacks(inventoryRunnable);
                if (!destroyed) {
                    mHandler.post(inventoryRunnable);
                }
            }

            @Override
            public void onDisconnect() {

                Controller.notificaBroadcastReceiverXminnovUHF(getApplicationContext(), "es.elvano.medioambiente.XMINNOV_UHF_DESCONECTADO", "");
                // The scan ended when the reader was found; a new one finds it again to retry.
                if (!destroyed) {
                    service.scanForBleReader();
                }

            }
        });
    }

    // Polls the reader once per second and notifies the first EPC read
    private void initRunnable() {
        inventoryRunnable = new Runnable() {
            @Override
            public void run() {
                reader.singleInventory(new BU01_Reader.SingleInventoryCallback() {
                    @Override
                    public void onResult(int code, List<EpcReply> epcList) {

                        if (epcList != null && epcList.size() > 0) {

                            // The EPC is turned into hex and its group spaces are removed, so a
                            // tag arrives as one continuous string.
                            Controller.notificaBroadcastReceiverXminnovUHF(getApplicationContext(), "es.elvano.medioambiente.XMINNOV_UHF_LEIDO", epcBytes2Hex(epcList.get(0).getEpc()).replace(" ", ""));

                        }
                        // The next poll is scheduled whatever the result, including a null or
                        // empty list, unless the service has been destroyed.
                        if (!destroyed) {
                            mHandler.postDelayed(inventoryRunnable, 1000);
                        }

                    }
                });
            }
        };
    }


    /**
     * Writes each byte as two uppercase hex digits and adds two spaces after every fourth byte.
     * For example, 12 34 56 78 9A gives "12345678  9A", and trim drops the spaces left after a
     * final full group of four.
     */
    private String epcBytes2Hex(byte[] epcBytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < epcBytes.length; i++) {
            sb.append(String.format("%02X", epcBytes[i]));
            if ((i + 1) % 4 == 0) {

                sb.append("  ");
            }
        }
        return sb.toString().trim();
    }

    @Override
    public void onDestroy() {
        // The flag is set first, so an inventory result still in flight does not reschedule after
        // callbacks are removed.
        destroyed = true;
        if (mHandler != null) {
            mHandler.removeCallbacks(inventoryRunnable);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
