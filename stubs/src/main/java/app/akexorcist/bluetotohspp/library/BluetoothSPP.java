/*
 * Holds a serial link's reading settings and listeners, and relays what its BluetoothService
 * posts. setupService must run before startService, connect or getServiceState can act, since they
 * use the service it creates. The main-looper handler passes text readings, raw messages and state
 * changes to whichever listeners are set. Reaching connected reports the device's name and
 * address, while leaving connected or connecting reports a disconnection or a failure.
 */
package app.akexorcist.bluetotohspp.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Stand-in for the BluetoothSPP library (the fork with reading modes): a serial link to a paired
 * reader. The members the readers call: adapter checks, the service (BluetoothService, which
 * opens the RFCOMM socket and reads it), connect by address, and the listeners, which are called
 * on the main thread. The long constructor carries how a tag is cut from what the reader sends
 * (length, start, prefix, suffix, rotation; see BluetoothService.getUid).
 */
public class BluetoothSPP {

    public interface OnDataReceivedListener {
        void onDataReceived(byte[] data, String message);
    }

    public interface OnDataMessageReceivedListener {
        void onDataReceived(Message message);
    }

    public interface BluetoothConnectionListener {
        void onDeviceConnected(String name, String address);

        void onDeviceDisconnected();

        void onDeviceConnectionFailed();
    }

    private final int modo;
    private final Integer longitudLeer;
    private final Integer posBegin;
    private final String cadenaIni;
    private final String cadenaFin;
    private final Boolean rotar;
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private BluetoothService service;
    private boolean deviceAndroid;

    private OnDataReceivedListener dataListener;
    private OnDataMessageReceivedListener messageListener;
    private BluetoothConnectionListener connectionListener;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BluetoothState.MESSAGE_READ:
                    if (dataListener != null) {
                        dataListener.onDataReceived((byte[]) msg.obj, msg.getData().getString("message"));
                    }
                    break;
                case BluetoothState.MESSAGE_READ_RAW:
                    if (messageListener != null) {
                        messageListener.onDataReceived(msg);
                    }
                    break;
                case BluetoothState.MESSAGE_STATE_CHANGE:
                    if (connectionListener == null) {
                        break;
                    }
                    // arg1 is the new state, arg2 the one before
                    if (msg.arg1 == BluetoothState.STATE_CONNECTED) {
                        connectionListener.onDeviceConnected(msg.getData().getString("name"), msg.getData().getString("address"));
                    } else if (msg.arg2 == BluetoothState.STATE_CONNECTED) {
                        connectionListener.onDeviceDisconnected();
                    } else if (msg.arg2 == BluetoothState.STATE_CONNECTING) {
                        connectionListener.onDeviceConnectionFailed();
                    }
                    break;
            }
        }
    };

    public BluetoothSPP(Context context, int modo) {
        this(context, modo, null, null, null, null, null);
    }

    public BluetoothSPP(Context context, int modo, Integer longitudLeer, Integer posBegin, String cadenaIni,
                        String cadenaFin, Boolean rotar) {
        this.modo = modo;
        this.longitudLeer = longitudLeer;
        this.posBegin = posBegin;
        this.cadenaIni = cadenaIni;
        this.cadenaFin = cadenaFin;
        this.rotar = rotar;
    }

    public boolean isBluetoothAvailable() {
        return adapter != null;
    }

    public boolean isBluetoothEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    public boolean isServiceAvailable() {
        return service != null;
    }

    public void setupService() {
        service = new BluetoothService(handler, modo, longitudLeer, posBegin, cadenaIni, cadenaFin, rotar);
    }

    public void startService(boolean isAndroid) {
        if (service != null) {
            deviceAndroid = isAndroid;
            service.start();
        }
    }

    public void stopService() {
        if (service != null) {
            service.stop();
        }
    }

    public void setDeviceTarget(boolean isAndroid) {
        deviceAndroid = isAndroid;
    }

    public void connect(String address) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        service.connect(device, deviceAndroid);
    }

    public int getServiceState() {
        return service != null ? service.getState() : -1;
    }

    public void setOnDataReceivedListener(OnDataReceivedListener listener) {
        dataListener = listener;
    }

    public void setOnDataMessageReceivedListener(OnDataMessageReceivedListener listener) {
        messageListener = listener;
    }

    public void setBluetoothConnectionListener(BluetoothConnectionListener listener) {
        connectionListener = listener;
    }
}
