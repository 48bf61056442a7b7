package com.zalratec.ble.impl;

/**
 * Stand-in for the Xminnov BU01 SDK's EpcReply: one tag of an inventory (protocol control word,
 * EPC and signal strength in dBm).
 */
public class EpcReply {

    private final byte[] pc;
    private final byte[] epc;
    private final float rssi;

    EpcReply(byte[] pc, byte[] epc, float rssi) {
        this.pc = pc;
        this.epc = epc;
        this.rssi = rssi;
    }

    public byte[] getEpc() {
        return epc;
    }
}
