/*
 * Static entry points: bu01 builds a service that reports readers to the callback, and
 * bu01ByAddress opens one reader by address.
 */
package com.zalratec.ble;

import android.content.Context;

import com.zalratec.ble.impl.BleService;

public abstract class BU01_Factory {

    public static BU01_Service bu01(Context context, BU01_Service.Callback callback) {
        return new BleService(context, callback);
    }

    public static BU01_Reader bu01ByAddress(Context context, String address) {
        return new BleService(context, null).open(address);
    }
}
