/*
 * Exposes a single shared reader object that reads one UHF tag over a Bluetooth data channel. The
 * constructor picks the protocol parser once from the static connectionType, so that value must be
 * set before the first getInstance call. inventorySingleTag builds the command with the parser,
 * sends it through transceive and hands any non-empty reply back to the parser. The channel is a
 * static field filled by setBluetoothData.
 */
package com.rscja.deviceapi.ble;

import com.rscja.deviceapi.AlternateUhfProtocolParser;
import com.rscja.deviceapi.DefaultUhfProtocolParser;
import com.rscja.deviceapi.entity.UHFTAGInfo;
import com.rscja.deviceapi.interfaces.ConnectionStatus;
import com.rscja.deviceapi.interfaces.ConnectionStatusCallback;
import com.rscja.deviceapi.interfaces.IBluetoothData;
import com.rscja.deviceapi.interfaces.IUHFProtocolParse;
import com.rscja.deviceapi.interfaces.IUhfBle;
import com.rscja.utility.LogUtility;

import java.util.List;

public class UhfBleN51 implements IUhfBle, ConnectionStatusCallback {
    private static UhfBleN51 instance = null;
    private final String tag = "RFIDWithUHFBLEN51";
    static IBluetoothData bluetoothData;
    public static int connectionType;

    private int cachedIndex = -1;
    private List cachedList = null;
    protected final int shortTimeout = 400;

    protected IUHFProtocolParse protocolParser = null;
    protected final int timeout = 1000;
    private boolean connected = false;

    private UhfBleN51() {
        // With the default connectionType of 0 the default parser is chosen; the field is read
        // only here, so later changes do not swap the parser.
        if (connectionType == 1) {
            protocolParser = AlternateUhfProtocolParser.getInstance();
        } else {
            protocolParser = DefaultUhfProtocolParser.getInstance();
        }
    }

    public void setBluetoothData(IBluetoothData bluetoothData) {

        UhfBleN51.bluetoothData = bluetoothData;
    }


    @Override
    public void getStatus(ConnectionStatus connectionStatus, Object device) {
        LogUtility.myLogDebug(tag, "getStatus  status=" + connectionStatus);
        // Only DISCONNECTED changes state; every other status is just logged.
        if (connectionStatus == ConnectionStatus.DISCONNECTED) {
            connected = false;
        }
    }

    @Override
    public UHFTAGInfo inventorySingleTag() {
        // transceive yields null when no IBluetoothData has been set.
        byte[] result = transceive(protocolParser.getInventorySingleTagSendData(), timeout);
        if (result == null)
            return null;
        // An empty reply is treated like no reply, so callers get null in both cases.
        if (result.length <= 0)
            return null;
        return protocolParser.parseInventorySingleTagData(result);
    }

    /**
     * The method itself is synchronized, so only one thread at a time can reach the construction
     * below.
     */
    public static synchronized UhfBleN51 getInstance() {
        if (instance == null) {
            synchronized (UhfBleN51.class) {
                if (instance == null) {
                    instance = new UhfBleN51();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null instead of throwing when setBluetoothData has not been called yet.
     */
    protected byte[] transceive(byte[] send, int timeout) {
        if (bluetoothData != null) {
            return bluetoothData.sendAndReceive(send, timeout);
        }
        return null;
    }

}
