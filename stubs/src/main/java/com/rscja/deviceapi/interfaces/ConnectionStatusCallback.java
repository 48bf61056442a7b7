package com.rscja.deviceapi.interfaces;

/** Stand-in for the Chainway (rscja) SDK's ConnectionStatusCallback: told each change of the link, with the device. */
public interface ConnectionStatusCallback<T> {
    void getStatus(ConnectionStatus connectionStatus, T device);
}
