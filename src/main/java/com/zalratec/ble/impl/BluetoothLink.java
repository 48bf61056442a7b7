/*
 * Acts as a GATT client for one advertised device. connect opens the GATT connection, and the
 * steps that follow run in order: service discovery, lookup of the FFB0 service with its FFB1
 * command and FFB2 data characteristics, notifications turned on for command and then for data,
 * and finally onConnect on the listener. Outgoing data is cut into 20-byte chunks that are written
 * to the data characteristic one at a time, each write callback starting the next. Every GATT
 * callback is posted to the main looper, and any failure ends in disconnect, which closes GATT and
 * posts onDisconnect.
 */
package com.zalratec.ble.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zalratec.ble.BleLink;
import com.zalratec.ble.util.HexUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BluetoothLink implements BleLink{
    private static final UUID serviceUuid = UUID.fromString("0000FFB0-0000-1000-8000-00805f9b34fb");
    private static final UUID commandUuid = UUID.fromString("0000FFB1-0000-1000-8000-00805f9b34fb");
    private static final UUID dataUuid = UUID.fromString("0000FFB2-0000-1000-8000-00805f9b34fb");
    /**
     * Standard Client Characteristic Configuration descriptor, written to turn notifications on.
     */
    private static final UUID descriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");


    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic commandCharacteristic;
    private BluetoothGattCharacteristic dataCharacteristic;
    private BluetoothGattService service;

    private Handler mainHandler;
    private LinkListener callback;

    /**
     * Holds the byte[] chunks of the current send that have not been written yet, each at most 20
     * bytes.
     */
    private List writeQueue;

    /**
     * True while a characteristic write is outstanding; the write callback and disconnect clear
     * it.
     */
    private boolean writing;

    private int rssi;

    public BluetoothLink(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.writeQueue = new ArrayList();
    }


    private void handleServicesDiscovered(int status) {
        // gatt is null after disconnect, so callbacks that arrive late are ignored.
        if(gatt == null) {
            return;
        }
        if(status != BluetoothGatt.GATT_SUCCESS) {
            disconnectOnError();
            return;
        }

        service = gatt.getService(serviceUuid);
        // A missing service or characteristic ends the connection, because logFailure calls
        // disconnect.
        if(service == null) {
            logFailure("ACS Service cannot be found");
            return;
        }

        commandCharacteristic = service.getCharacteristic(commandUuid);
        if(commandCharacteristic == null) {
            logFailure("CMD LINE Characteristic cannot be found");
            return;
        }

        dataCharacteristic = service.getCharacteristic(dataUuid);
        if(dataCharacteristic == null) {
            logFailure("DATA LINE Characteristic cannot be found");
            return;
        }

        // Only the command notification is started here; the data notification is started from
        // handleDescriptorWrite after this descriptor write completes, since Android accepts only
        // one GATT operation at a time.
        if(!enableNotification(commandCharacteristic)) {
            logFailure("CMD LINE Characteristic set notification failed");
            return;
        }
    }

    private void handleConnectionState(int status, int newState) {
        if(gatt == null) {
            return;
        }
        // Any non-success status disconnects whatever newState is; a clean STATE_DISCONNECTED also
        // goes through disconnect so that the listener is told.
        switch(status) {
            case BluetoothGatt.GATT_SUCCESS:
                switch (newState) {
                    case BluetoothProfile.STATE_CONNECTED:
                        gatt.discoverServices();
                        return;
                    case BluetoothProfile.STATE_DISCONNECTED:
                        disconnectOnError();
                        return;
                    default:
                        return;
                }
            default: disconnectOnError();
        }
    }

    private void handleDescriptorWrite(BluetoothGattDescriptor descriptor, int status) {
        if(gatt == null) {
            return;
        }
        if(status != BluetoothGatt.GATT_SUCCESS) {
            disconnectOnError();
            return;
        }

        // Chain example: the command descriptor completes, so data notification is enabled; the
        // data descriptor completes, so onConnect fires.
        if(descriptor.getCharacteristic().getUuid().equals(commandUuid)) {
            enableNotification(dataCharacteristic);
        } else if(descriptor.getCharacteristic().getUuid().equals(dataUuid)){
            notifyReady();
        }
    }

    /**
     * The message goes through String.format before it is logged.
     */
    private void logFailure(String s,Object... objs) {
        Log.w("ble", String.format(s,objs));
        disconnect();
    }

    /**
     * status is not checked, so the next chunk is written even after a failed write.
     */
    private void handleCharacteristicWrite(byte[] value, int status) {
        Log.i("ble", "onCharacteristicWrite: " + " ->> " + HexUtil.toHexString(value));
        writing = false;
        writeNextChunk();
    }

    /**
     * Sets the local notification flag, then writes ENABLE_NOTIFICATION_VALUE to the descriptor;
     * true means the write was started, and its result arrives later in onDescriptorWrite.
     */
    private boolean enableNotification(BluetoothGattCharacteristic characteristic) {
        gatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptorUuid);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        return gatt.writeDescriptor(descriptor);
    }

    private void handleNotification(byte[] data) {
        Log.i("ble", "onCharacteristicChange: " + "<<- " + HexUtil.toHexString(data));
        // callback is the listener given to connect.
        this.callback.onData(data);
    }

    private void writeNextChunk() {
        if(writeQueue.size() > 0) {
            byte[] toWrite = (byte[]) writeQueue.get(0);
            writeQueue.remove(0);
            dataCharacteristic.setValue(toWrite);
            if(gatt != null) {
                // writing takes the return value of writeCharacteristic, so a write that is not
                // started leaves writing false.
                writing = gatt.writeCharacteristic(dataCharacteristic);
            }
        }
    }

    private void notifyReady() {
        callback.onConnect();
    }

    private void disconnectOnError() {
        disconnect();
    }

    /**
     * Each callback arrives off the main thread and posts its work to mainHandler, so the handle
     * methods run one after another on the main looper.
     */
    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, final int status, final int newState) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleConnectionState(status, newState);
                }
            });

        }


        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Read before posting, so the Runnable uses this callback's value and not what the
            // characteristic holds when it runs.
            final byte[] value = characteristic.getValue();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleNotification(value);
                }
            });
        }


        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final int status) {
            final byte[] value = characteristic.getValue();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleCharacteristicWrite(value, status);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleDescriptorWrite(descriptor, status);
                }
            });
        }


        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, final int status) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleServicesDiscovered(status);
                }
            });

        }
    };



    @Override
    public synchronized void connect(Context context, LinkListener callback) {
        if(gatt == null) {
            this.callback = callback;
            gatt = device.connectGatt(context, false, gattCallback);
        }
    }

    @Override
    public void send(byte[] data) {
        // Chunks from an earlier send that were not yet written are dropped.
        writeQueue.clear();
        int sent = 0;
        while(sent < data.length) {
            // Example: 45 bytes become chunks of 20, 20 and 5.
            int toSend = Math.min(20, data.length - sent);
            byte[] bytes = new byte[toSend];
            System.arraycopy(data, sent, bytes, 0, toSend);
            writeQueue.add(bytes);
            sent += toSend;
        }
        // If a write is already in flight, its callback picks up the new first chunk.
        if(!writing) {
            writeNextChunk();
        }
    }

    @Override
    public String getAddress() {
        return device.getAddress();
    }


    public synchronized void disconnect() {
        // Only acts while gatt is set, so a second call does not notify the listener again.
        if(gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
            writing = false;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Posted, so onDisconnect always runs on the main looper even when disconnect
                    // is called from another thread.
                    callback.onDisconnect();
                }
            });
        }
    }

    @Override
    public boolean equals(Object o) {
        // Two links are equal when they wrap the same device, which matches hashCode below.
        if(o instanceof BluetoothLink) {
            return ((BluetoothLink) o).device.equals(device);
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return device.hashCode();
    }

    @Override
    public String toString() {
        return device.getAddress() + " - " + device.getName();
    }

}
