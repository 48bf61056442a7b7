/*
 * Exposes a single shared reader object that reads one UHF tag through an IBluetoothData channel
 * held on the instance. getInstance sets connectionType to 1 right before it constructs the
 * object, so the constructor selects the alternate protocol parser. inventorySingleTag builds the
 * command with that parser, sends it through transceive and parses any non-empty reply. A
 * DISCONNECTED status from the connection callback calls stop, which clears the running flag.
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
import java.util.concurrent.LinkedBlockingQueue;

public class UhfBleN52 implements IUhfBle, ConnectionStatusCallback {

    private static UhfBleN52 instance = null;
    private final String tag = "RFIDWithUHFBLEN52";
    /**
     * Starts at 1 and getInstance writes 1 again, so a value set from outside is overwritten
     * before construction.
     */
    public static int connectionType = 1;

    private List cachedList = null;
    protected final int shortTimeout = 400;
    protected final int timeout = 1000;

    protected IUHFProtocolParse protocolParser = null;

    private IBluetoothData bluetoothData = null;
    private int[] buffer = new int[100];
    private boolean running = false;
    private int retryCount = 5;
    private LinkedBlockingQueue frameQueue = new LinkedBlockingQueue(10240);
    private LinkedBlockingQueue responseQueue = null;
    private long lastTime = 0;
    private int waitTimeout = 10000;
    private byte[] pendingFrame = new byte[9];
    private int pendingLength = 0;

    private boolean ready = false;

    private UhfBleN52() {
        // The parser is fixed for the life of the singleton, because the constructor runs only
        // once.
        if (connectionType == 1) {
            protocolParser = AlternateUhfProtocolParser.getInstance();
        } else {
            protocolParser = DefaultUhfProtocolParser.getInstance();
        }
    }

    @Override
    public void getStatus(ConnectionStatus connectionStatus, Object device) {
        LogUtility.myLogDebug(tag, "getStatus  status=" + connectionStatus);
        // Only DISCONNECTED is acted on; other statuses are only logged.
        if (connectionStatus == ConnectionStatus.DISCONNECTED) {
            stop();
        }
    }

    @Override
    public UHFTAGInfo inventorySingleTag() {
        // result is null when no channel has been set, and the method then returns null without
        // parsing.
        byte[] result = transceive(protocolParser.getInventorySingleTagSendData(), timeout);
        if (result == null)
            return null;
        if (result.length <= 0)
            return null;
        return protocolParser.parseInventorySingleTagData(result);
    }

    public static synchronized UhfBleN52 getInstance() {
        // This runs on every call, even when the instance already exists.
        connectionType = 1;
        if (instance == null) {
            synchronized (UhfBleN52.class) {
                if (instance == null) {
                    instance = new UhfBleN52();
                }
            }
        }
        return instance;
    }

    /**
     * Only clears the flag; it does not close the channel or clear the queues.
     */
    public void stop() {
        running = false;
    }

    public void setBluetoothData(IBluetoothData bluetoothData) {

        this.bluetoothData = bluetoothData;

    }

    /**
     * Delegates to the channel with the given timeout, or returns null when no channel has been
     * set.
     */
    protected byte[] transceive(byte[] send, int timeout) {
        if (bluetoothData != null) {
            return bluetoothData.sendAndReceive(send, timeout);
        }
        return null;
    }
}
