package com.rscja.deviceapi.interfaces;

/** Stand-in for the Chainway (rscja) SDK's IBluetoothData: the BLE transport to the reader. */
public interface IBluetoothData {
    /** Sends a command and waits up to timeout ms for the reader's reply; null when none came. */
    byte[] sendAndReceive(byte[] send, int timeout);
}
