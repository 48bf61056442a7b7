package com.zalratec.ble.impl;

/**
 * Stand-in for the Xminnov BU01 SDK's Frame: one reply of the reader as FrameParser splits it
 * (frame type, command and the data between the length and the end mark).
 */
class Frame {

    private final byte type;
    private final byte command;
    private final byte[] data;

    Frame(byte type, byte command, byte[] data) {
        this.type = type;
        this.command = command;
        this.data = data;
    }

    byte getType() {
        return type;
    }

    byte getCommand() {
        return command;
    }

    byte[] getData() {
        return data;
    }
}
