package com.rscja.deviceapi;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.rscja.deviceapi.ble.UhfBleN51;
import com.rscja.deviceapi.entity.UHFTAGInfo;
import com.rscja.deviceapi.interfaces.ConnectionStatus;
import com.rscja.deviceapi.interfaces.ConnectionStatusCallback;
import com.rscja.deviceapi.interfaces.IBluetoothData;
import com.rscja.deviceapi.interfaces.KeyEventCallback;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the Chainway (rscja) SDK's RFIDWithUHFBLE: a UHF reader (Baron A8) over BLE GATT.
 * Commands are written to the write characteristic and replies come as notifications of the
 * notify characteristic (frames of DefaultUhfProtocolParser, through UhfBleN51). A trigger-key
 * frame calls the KeyEventCallback on a thread of its own, so that it may wait for a reply.
 */
public class RFIDWithUHFBLE {

    static final UUID SERVICIO = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    static final UUID ESCRITURA = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFICACION = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");

    private static RFIDWithUHFBLE instance;

    private Context context;
    private volatile ConnectionStatus status = ConnectionStatus.DISCONNECTED;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic escritura;
    private KeyEventCallback keyEventCallback;
    private ExecutorService teclas;
    private final LinkedBlockingQueue<byte[]> respuestas = new LinkedBlockingQueue<>();

    public static synchronized RFIDWithUHFBLE getInstance() {
        if (instance == null) {
            instance = new RFIDWithUHFBLE();
        }
        return instance;
    }

    public boolean init(Context context) {
        this.context = context.getApplicationContext();
        return true;
    }

    public ConnectionStatus getConnectStatus() {
        return status;
    }

    public void setKeyEventCallback(KeyEventCallback keyEventCallback) {
        this.keyEventCallback = keyEventCallback;
    }

    public synchronized void connect(String mac, final ConnectionStatusCallback<Object> callback) {
        final BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        status = ConnectionStatus.CONNECTING;
        teclas = Executors.newSingleThreadExecutor();
        gatt = device.connectGatt(context, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int estado, int nuevoEstado) {
                if (nuevoEstado == BluetoothProfile.STATE_CONNECTED) {
                    g.discoverServices();
                } else if (nuevoEstado == BluetoothProfile.STATE_DISCONNECTED) {
                    cambiar(ConnectionStatus.DISCONNECTED, device, callback);
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int estado) {
                BluetoothGattService servicio = g.getService(SERVICIO);
                if (estado != BluetoothGatt.GATT_SUCCESS || servicio == null
                        || servicio.getCharacteristic(ESCRITURA) == null || servicio.getCharacteristic(NOTIFICACION) == null) {
                    cambiar(ConnectionStatus.DISCONNECTED, device, callback);
                    return;
                }
                escritura = servicio.getCharacteristic(ESCRITURA);
                g.setCharacteristicNotification(servicio.getCharacteristic(NOTIFICACION), true);
                UhfBleN51.getInstance().setBluetoothData(transporte);
                cambiar(ConnectionStatus.CONNECTED, device, callback);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
                recibir(c.getValue());
            }
        });
    }

    private void cambiar(ConnectionStatus nuevo, BluetoothDevice device, ConnectionStatusCallback<Object> callback) {
        status = nuevo;
        UhfBleN51.getInstance().getStatus(nuevo, device);
        if (callback != null) {
            callback.getStatus(nuevo, device);
        }
    }

    private void recibir(byte[] datos) {
        byte[] tecla = DefaultUhfProtocolParser.getInstance().datos(datos, DefaultUhfProtocolParser.CMD_TECLA);
        if (tecla != null && tecla.length > 0) {
            final int codigo = tecla[0] & 0xFF;
            final KeyEventCallback cb = keyEventCallback;
            if (cb != null && teclas != null) {
                teclas.execute(() -> cb.onKeyDown(codigo));
            }
        } else if (datos != null) {
            respuestas.offer(datos);
        }
    }

    private final IBluetoothData transporte = new IBluetoothData() {
        @Override
        public byte[] sendAndReceive(byte[] send, int timeout) {
            BluetoothGatt g = gatt;
            if (g == null || escritura == null) {
                return null;
            }
            respuestas.clear();
            escritura.setValue(send);
            if (!g.writeCharacteristic(escritura)) {
                return null;
            }
            try {
                return respuestas.poll(timeout, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
    };

    public UHFTAGInfo inventorySingleTag() {
        return UhfBleN51.getInstance().inventorySingleTag();
    }

    public synchronized void free() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        if (teclas != null) {
            teclas.shutdownNow();
            teclas = null;
        }
        escritura = null;
        status = ConnectionStatus.DISCONNECTED;
    }
}
