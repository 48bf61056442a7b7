package com.zalratec.ble.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.ParcelUuid;

import com.zalratec.ble.ReaderException;
import com.zalratec.ble.BleScanner.LinkFoundCallback;
import com.zalratec.ble.util.HexUtil;

import java.util.List;
import java.util.UUID;

import lombok.SneakyThrows;

/**
 * Construction fails with ReaderException when BLE or an adapter is missing. A scan stops at the
 * first matching advertisement, which is reported as a new BluetoothLink; each new scan reports
 * the device again.
 */
public abstract class BaseService {

    private static final UUID serviceUuid = UUID.fromString("0000FFB0-0000-1000-8000-00805f9b34fb");


    private Context context;
    private BluetoothAdapter adapter;
    private BluetoothLeScanner leScanner;
    private boolean deviceFound;
    private boolean scanning;
    private LinkFoundCallback listener;
    private boolean waitingForAdapter;

    /**
     * Starts the pending scan once the adapter reports that it is on.
     */
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
                context.unregisterReceiver(this);
                waitingForAdapter = false;
                if (scanning) {
                    adapter.startLeScan(filteredLeScanCallback);
                }
            }
        }
    };

    /**
     * Reports every device seen, without filtering.
     */
    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            BluetoothLink link= new BluetoothLink(device, rssi);
            if(listener != null) {
                listener.onLinkFound(link);
            }
        }
    };
    /**
     * Matches on the text form produced by HexUtil, so the prefix must keep its spacing and letter
     * case.
     */
    private BluetoothAdapter.LeScanCallback filteredLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {

            if (HexUtil.toHexString(scanRecord).startsWith("02 01 06 05 02 E7 FE B0 FF 15 FF B4 00 E7 A2 A7 E5 BE B7 42 44 45 00 00 00")) {
                scanning = false;
                adapter.stopLeScan(this);
                BluetoothLink link= new BluetoothLink(device, rssi);
                if(listener != null){
                    listener.onLinkFound(link);

                }
            }
        }
    };
    /**
     * Matches on advertised service UUIDs instead of raw bytes. One link is reported per matching
     * UUID entry.
     */
    private ScanCallback lollipopScanCallback = new ScanCallback() {
        /**
         * Callback when batch results are delivered.
         *
         * @param results List of scan results that are previously scanned.
         */
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }


        /**
         * Callback when scan could not be started.
         *
         * @param errorCode Error code (one of SCAN_FAILED_*) for scan failure.
         */
        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }

        /**
         * Callback when a BLE advertisement has been found.
         *
         * @param callbackType Determines how this callback was triggered.
         * @param result       A Bluetooth LE scan result.
         */
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            if(result.getScanRecord() != null) {
                List<ParcelUuid> uuids = result.getScanRecord().getServiceUuids();
                if (uuids != null)
                    for (ParcelUuid uuid : uuids)
                        if (BaseService.serviceUuid.equals(uuid.getUuid())) {
                            BluetoothLink link = new BluetoothLink(result.getDevice(),result.getRssi());
                            if(listener != null) {
                                listener.onLinkFound(link);
                            }
                        }
            }
        }
    };

    /**
     * SneakyThrows lets the checked ReaderException leave the constructor without a throws clause.
     */
    @SneakyThrows
    public BaseService(Context context) {
        this.context = context;
        if(!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            throw new ReaderException(-1,"BLE is not supported");
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager.getAdapter();

        if(adapter == null) {
            throw new ReaderException(-1,"Bluetooth is not supported");
        }
        // enable() only requests power-on and returns before the adapter is on.
        if(!adapter.isEnabled()) {
            adapter.enable();
        }

        //Init scanner
        leScanner = adapter.getBluetoothLeScanner();
    }

    BluetoothAdapter getAdapter() {
        return adapter;
    }

    public void setListener(LinkFoundCallback l) {
        this.listener = l;
    }

    /**
     * Uses the legacy scan API with the prefix-filtered callback, which stops the scan at the
     * first reader found.
     */
    public void scanForBleReader() {
        deviceFound = false;
        scanning = true;
        if (!adapter.isEnabled() && !waitingForAdapter) {
            waitingForAdapter = true;
            context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
        if (waitingForAdapter) {
            if (!adapter.isEnabled()) {
                return;
            }
            context.unregisterReceiver(stateReceiver);
            waitingForAdapter = false;
        }
        adapter.startLeScan(filteredLeScanCallback);
    }
}
