package app.akexorcist.bluetotohspp.library;

/**
 * Stand-in for the BluetoothSPP library's (fork's) BluetoothState: the extra that carries the
 * picked device's address and the service states (3 = connected, as the readers compare).
 */
public class BluetoothState {
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";

    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    static final int MESSAGE_STATE_CHANGE = 1;
    static final int MESSAGE_READ = 2;
    static final int MESSAGE_READ_RAW = 3;
    static final int MESSAGE_DEVICE_NAME = 4;
}
