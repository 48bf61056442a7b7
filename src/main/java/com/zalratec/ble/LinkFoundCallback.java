/*
 * Callback through which discovery code hands over a found BleLink.
 */
package com.zalratec.ble;

public interface LinkFoundCallback {
    void onLinkFound(BleLink link);
}
