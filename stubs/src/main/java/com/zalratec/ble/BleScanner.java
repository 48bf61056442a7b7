package com.zalratec.ble;

/**
 * Stand-in for the Xminnov BU01 SDK's BleScanner: what the scan reports (BaseService calls the
 * callback once for each reader it finds).
 */
public interface BleScanner {

    interface LinkFoundCallback {
        void onLinkFound(BleLink link);
    }
}
