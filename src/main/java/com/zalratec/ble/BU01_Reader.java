/*
 * Reader contract: connect with a Callback for link events, query address and connection flags,
 * and run singleInventory, which reports an error code with a list of EpcReply.
 */
package com.zalratec.ble;

import android.content.Context;

import com.zalratec.ble.impl.EpcReply;

import java.util.List;

public interface BU01_Reader {

    void connect(Context context, Callback callback);

    String getAddress();

    boolean isConnected();

    boolean isConnecting();

    void singleInventory(SingleInventoryCallback callback);


    interface Callback {
        void onConnect();
        void onDisconnect();
    }

    interface OnBtnCallback {
    }

    interface SingleInventoryCallback {
        void onResult(int error, List<EpcReply> epcReplies);
    }
}
