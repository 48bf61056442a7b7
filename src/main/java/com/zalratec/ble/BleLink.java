/*
 * Raw byte transport under a reader: send writes bytes, and the listener gets connect, data and
 * disconnect events.
 */
package com.zalratec.ble;

import android.content.Context;

public interface BleLink {
    interface LinkListener {
        void onConnect();
        void onData(byte[] data);
        void onDisconnect();
    }

    void connect(Context context, LinkListener listener);
    void send(byte[] data);
    String getAddress();
}
