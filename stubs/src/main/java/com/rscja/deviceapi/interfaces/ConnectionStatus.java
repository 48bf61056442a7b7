package com.rscja.deviceapi.interfaces;

/** Stand-in for the Chainway (rscja) SDK's ConnectionStatus: the state of the reader's BLE link. */
public enum ConnectionStatus {
    CONNECTED,
    CONNECTING,
    DISCONNECTED
}
