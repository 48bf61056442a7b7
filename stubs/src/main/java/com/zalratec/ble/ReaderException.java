package com.zalratec.ble;

/**
 * Stand-in for the Xminnov BU01 SDK's ReaderException: a failed reader operation with its
 * (negative) error code.
 */
public class ReaderException extends Exception {

    private final int code;

    public ReaderException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
