package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Crashlytics (the crash reporting SDK is not served): keeps the user identifier and
 * the keys set for the next report, and writes each reported exception with them to the device
 * log under the tag "Crashlytics" instead of sending it.
 */
public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";
    private static final Map<String, String> claves = new LinkedHashMap<>();
    private static String userIdentifier;

    public static synchronized void setString(String clave, String valor) {
        claves.put(clave, valor);
    }

    public static synchronized void setUserIdentifier(String identificador) {
        userIdentifier = identificador;
    }

    public static synchronized void logException(Throwable throwable) {
        Log.e(TAG, "user=" + userIdentifier + " keys=" + claves, throwable);
    }
}
