/*
 * Discovery contract: found readers are reported through Callback.onDiscoverBleReader.
 */
package com.zalratec.ble;

public interface BU01_Service {

    interface Callback {
        void onDiscoverBleReader(BU01_Reader reader);
    }

    void scanForBleReader();

}
