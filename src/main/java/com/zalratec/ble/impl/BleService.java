/*
 * Implements BU01_Service on top of BaseService: each link given to the registered listener is
 * wrapped in a new BleReader and passed to the caller's callback, while open builds a reader
 * straight from a Bluetooth address.
 */
package com.zalratec.ble.impl;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.zalratec.ble.BleLink;
import com.zalratec.ble.BU01_Reader;
import com.zalratec.ble.BU01_Service;
import com.zalratec.ble.BleScanner.LinkFoundCallback;
import com.zalratec.ble.ReaderException;

public class BleService extends BaseService implements BU01_Service {

    public BleService(Context context, Callback callback) {
        super(context);
        setListener(new LinkFoundCallback() {
            @Override
            public void onLinkFound(BleLink link) {
                callback.onDiscoverBleReader(new BleReader(link));
            }
        });
    }

    public BU01_Reader open(String address) {
        try {
            BluetoothDevice dev = getAdapter().getRemoteDevice(address);
            if (dev == null) {
                throw new ReaderException(-2, "Bluetooth is not found");
            }
            return new BleReader(new BluetoothLink(dev, 0));
        } catch (Throwable t) {
            // Any failure, including the -2 ReaderException, propagates unchanged and unchecked.
            throw sneakyThrow(t);
        }
    }

    // rethrows ReaderException without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is and nothing is ever
        // returned.
        throw (T) thrown;
    }
}
