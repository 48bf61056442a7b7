/*
 * Formats bytes as two-digit uppercase hex, each followed by the delimiter, so {0x0A, (byte) 0xFF}
 * gives "0A FF ".
 */
package com.zalratec.ble.util;

public abstract class HexUtil {

    public static String toHexString(byte[] bytes) {
        return toHex(bytes, " ");
    }

    public static String toHex(byte[] bytes, String delimiter) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b)).append(delimiter);
        }
        return sb.toString();
    }
}
