/*
 * Connects an Android app to a Bluetooth LE tag reader and turns the records it holds into label
 * events. Start checks the adapter, registers broadcast receivers, arms an inactivity watchdog and
 * begins an unfiltered scan, and Stop tears all of that down. processScanResult matches
 * advertising data against two byte prefixes. It then either bonds with the reader (the pairing
 * state, entered when Start gets a null address) or connects over GATT (the data state). The GATT
 * callbacks loop through service discovery, a characteristic read, decoding through Btr2Protocol,
 * writing back an object built from that read, and reading again. Scan, bond and GATT steps and
 * all event text are queued through one main-looper drainer that also feeds the Callbacks object.
 */
package es.elvano.mediambiante.generica.LectorRFIDMobaBtr2;

import android.app.Activity;
import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.akexorcist.bluetotohspp.library.BluetoothService;

import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.MyApp;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Installs itself as the process-wide default uncaught exception handler, so crash traces are
 * echoed to the callbacks before the earlier handler runs. The constructors are private, so
 * getInstance is the only way in.
 */
public class Btr2DemoOldImplementation implements Thread.UncaughtExceptionHandler {

    /**
     * Built in processScanResult with address, version and bufferSize when a matching
     * advertisement leads to a connect. onCharacteristicWrite then fills index and either
     * transponder or barcode from the first decoded record.
     */
    public class DeviceInformation {
        public String address;
        public String version;  // e.g. V1.0
        public String index;
        public Transponder transponder; // mutually exclusive with field barcode
        public Barcode barcode; // mutually exclusive with field transponder
        /**
         * The big-endian 16-bit value from advertising bytes 27 and 28. onCharacteristicRead uses
         * zero here to mean "keep polling" after an empty read; any other value means
         * "disconnect".
         */
        public int bufferSize;
        }

    /**
     * Fields come from Btr2Protocol byte arrays cut at their first zero byte by byteArrayToString.
     * The date is assembled from the record's ASCII date fields.
     */
    public class Transponder {
        public Date date;
        public String type;  // e.g. 2, 3 or 5;
        public String identifier;
        public String checksum;
        }

    /**
     * Filled only when the first record has no transponder but has a barcode. Barcode reads are
     * reported as event text only, never through Btr2DemoEtiquetaLeida.
     */
    public class Barcode {
        public Date date;
        public String aim;
        public String identifier;
        }

    /**
     * Event text reaches Btr2DemoEventOccurred through the main-looper drainer. The exception,
     * error, label and paired calls are made from runnables that the same drainer runs, so every
     * callback here runs on the main thread.
     */
    public interface Callbacks {
        void Btr2DemoExceptionOccurred(Exception exception);
        void Btr2DemoEventOccurred(String message);
        void Btr2DemoEtiquetaLeida(String etiqueta, String tipoEtiqueta);
        void Btr2DemoErrorOccurred(int errorCode, String message);
        void Btr2DemoSuccessfulPaired(String address);
        }

    /**
     * No-op implementation that the no-argument constructor installs, so that callbacks is not
     * null on that path.
     */
    private class NullCallbacks implements Callbacks {

        @Override
        public void Btr2DemoExceptionOccurred(Exception exception) {
            }

        @Override
        public void Btr2DemoEventOccurred(String text) {
            }

        @Override
        public void Btr2DemoErrorOccurred(int errorCode, String errorText) {
            }

       @Override
        public void Btr2DemoSuccessfulPaired(String address) {
            }

        @Override
        public void Btr2DemoEtiquetaLeida(String etiqueta, String tipoEtiqueta) {
        }

        }

    /**
     * Uninitialized after Stop. ScanForPairing when Start gets a null address. ScanForData when
     * Start gets an address or once bonding finishes. processScanResult and the GATT callbacks
     * branch on it.
     */
    private enum AppState {
        Uninitialized,
        ScanForPairing,
        ScanForData
        }

    static final String TAG = "Btr2DemoOldImplementation";

    /**
     * Lets the anonymous connect runnable hand the outer instance to BleGattCallback.
     */
    private Btr2DemoOldImplementation self = null;

    private PackageManager packageManager = null;
    private BluetoothManager bluetoothManager = null;
    private BluetoothAdapter bluetoothAdapter = null;
    private BluetoothLeScanner bluetoothLeScanner = null;

    /**
     * Set in processScanResult before a bond or connect is queued. The bond, unbond and connect
     * runnables all read this field when they run, not the device seen at queue time.
     */
    private BluetoothDevice bluetoothDevice = null;
    private BluetoothGatt bluetoothGatt = null;
    private BluetoothGattService bluetoothGattService = null;

    private BleScanCallback bleScanCallback = null;
    /**
     * Replaced with a fresh instance on every connect attempt.
     */
    BleGattCallback bleGattCallback = null;

    private DeviceInformation deviceInformation = null;

    /**
     * Recreated on each non-empty read. onCharacteristicWrite reads csv[0] from whichever instance
     * produced the last writeValue, so the read and write must alternate one to one.
     */
    private Btr2Protocol btr2Protocol = null;

    /**
     * A null value means pairing mode. A non-null value restricts processScanResult to that one
     * device address and is reused by the watchdog and adapter-on restarts.
     */
    private String btr2adress = null;

    private boolean isConnecting = false;

    /**
     * Produced by Btr2Protocol.GetWriteObject in onCharacteristicRead and sent by the write
     * runnable when it runs.
     */
    private byte[] writeValue = null;

    private AppState appState = AppState.Uninitialized;

    /**
     * Registered only when Start runs in pairing mode. It unregisters itself once bonded;
     * otherwise Stop unregisters it, because appState is then still ScanForPairing.
     */
    private final BroadcastReceiver bondStateChangedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Device and state are read under these custom extra keys, so the intent must carry
            // them. A missing state gives BluetoothDevice.ERROR, which matches no case and does
            // nothing.
            BluetoothDevice device = intent.getParcelableExtra("de.moba.btr2demo.BluetoothDevice.ACTION_BOND_STATE_CHANGED.device");
            int state = intent.getIntExtra("de.moba.btr2demo.BluetoothDevice.ACTION_BOND_STATE_CHANGED.state", BluetoothDevice.ERROR);
            switch (state) {
                case BluetoothDevice.BOND_NONE:
                    Log.d(TAG, "BluetoothDevice.BOND_NONE");
                    writeLineInUiThread("BTR-2 successful unpaired");
                    // Closes the unpair-then-pair sequence that processScanResult starts with
                    // removeBond on an already bonded reader. Once the bond is gone, a fresh
                    // createBond is queued.
                    bluetoothDeviceCreateBond();
                    break;
                case BluetoothDevice.BOND_BONDING:
                    Log.d(TAG, "BluetoothDevice.BOND_BONDING");
                    break;
                case BluetoothDevice.BOND_BONDED:
                    Log.d(TAG, "BluetoothDevice.BOND_BONDED");
                    // Switches to the data state before rescanning, so the next advertisement from
                    // this address is connected to instead of being bonded again. The stored
                    // address also becomes the scan filter.
                    appState = AppState.ScanForData;
                    btr2adress = device.getAddress();
                    // Unregistering here, after appState has left ScanForPairing, means Stop will
                    // not try to unregister this receiver a second time.
                    context.unregisterReceiver(bondStateChangedReceiver);
                    notifySuccessfulPaired();
                    writeLineInUiThread("BTR-2 successful paired");
                    bluetoothLeStartScan();
                    break;
                }
            }
        };

    /**
     * Registered in Start for the platform bond-state and adapter-state actions and unregistered
     * in Stop; both calls sit in try blocks so a missing registration is only printed.
     */
    Btr2BroadcastReceiver mBtr2BroadcastReceiver= new Btr2BroadcastReceiver();

    /**
     * Watchdog period in milliseconds, also shown in the restart message.
     */
    private long timeOverDelay = 60000;
    /**
     * Cleared by every scan and GATT callback and set by each watchdog tick. A tick that finds it
     * still set means no callback arrived during a whole period.
     */
    private boolean timeOverIsOccurred = false;
    private Handler timeOverHandler = new Handler();
    /**
     * Two-tick watchdog: a tick first checks the flag, then sets it and reposts itself. A restart
     * therefore needs one full quiet period after the flag was set, which is between 60000 and
     * 120000 ms of silence. Example: a tick at 60 s sets the flag; with no callbacks, the tick at
     * 120 s finds it still set and restarts.
     */
    private Runnable timeOverRunnable  = new Runnable() {
        @Override
        public void run() {
            if (timeOverIsOccurred == true) {
                timeOverRestart();
                }
            timeOverIsOccurred = true;
            timeOverHandler.postDelayed(timeOverRunnable , timeOverDelay);
            }
        };

    /**
     * Restarts with the stored address, so a data-mode session scans for the same reader again. A
     * pairing session restarts in pairing mode, because the address is still null.
     */
    private void timeOverRestart() {
        writeLineInUiThread("No actions for " + timeOverDelay + " milliseconds!");
        Stop();
        Start(btr2adress);
        }

    /**
     * Listens on a custom action rather than the platform one. STATE_ON restarts through Start
     * with the stored address, and STATE_TURNING_OFF calls Stop.
     */
    private final BroadcastReceiver bluetoothStateChangedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields BluetoothAdapter.ERROR, which lands in the default branch and
            // is only logged and reported as text.
            int state = intent.getIntExtra("de.moba.btr2demo.BluetoothAdapter.ACTION_STATE_CHANGED.state", BluetoothAdapter.ERROR);
            switch (state) {
                // BLE-only adapter states, not exposed by the public SDK
                case 14:
                    Log.d(TAG, "BluetoothAdapter.STATE_BLE_TURNING_ON");
                    writeLineInUiThread("BluetoothAdapter.STATE_BLE_TURNING_ON");
                    break;
                case 15:
                    Log.d(TAG, "BluetoothAdapter.STATE_BLE_ON");
                    writeLineInUiThread("BluetoothAdapter.STATE_BLE_ON");
                    break;
                case 16:
                    Log.d(TAG, "BluetoothAdapter.STATE_BLE_TURNING_OFF");
                    writeLineInUiThread("BluetoothAdapter.STATE_BLE_TURNING_OFF");
                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                    Log.d(TAG, "BluetoothAdapter.STATE_TURNING_ON");
                    writeLineInUiThread("BluetoothAdapter.STATE_TURNING_ON");
                    break;
                case BluetoothAdapter.STATE_ON:
                    Log.d(TAG, "BluetoothAdapter.STATE_ON");
                    writeLineInUiThread("BluetoothAdapter.STATE_ON");
                    // Start fetches the adapter and scanner again and returns false early if the
                    // adapter is not yet enabled.
                    Start(btr2adress);
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    Log.d(TAG, "BluetoothAdapter.STATE_TURNING_OFF");
                    writeLineInUiThread("BluetoothAdapter.STATE_TURNING_OFF");
                    // Cancels the watchdog, scan, GATT link and receivers while the adapter is
                    // still turning off, rather than after it reports STATE_OFF.
                    Stop();
                    break;
                case BluetoothAdapter.STATE_OFF:
                    Log.d(TAG, "BluetoothAdapter.STATE_OFF");
                    writeLineInUiThread("BluetoothAdapter.STATE_OFF");
                    break;
                default:
                    Log.d(TAG, "BluetoothAdapter.state:" + state);
                    writeLineInUiThread("BluetoothAdapter.state:" + state);
                    break;
                }
            }
        };

    /**
     * Raw advertising prefixes compared byte by byte in processScanResult; a record that starts
     * with either one qualifies. The first is 18 bytes long and the second 19. The fields read
     * afterwards sit at fixed offsets 19 to 29 in both cases.
     */
    private final byte[] advertisingDataPrefix1 = new byte[] { 0x02, 0x01, 0x06, 0x0B, 0x08, 0x4D, 0x4F, 0x42, 0x41, 0x20, 0x42, 0x54, 0x52, 0x2D, 0x32, 0x09, (byte) 0xFF, 0x01 };
    private final byte[] advertisingDataPrefix2 = new byte[] { 0x02, 0x01, 0x06, 0x0B, 0x08, 0x4D, 0x4F, 0x42, 0x41, 0x20, 0x42, 0x54, 0x52, 0x2D, 0x32, 0x0F, (byte) 0xFF, 0x00, 0x0D };

    private static Btr2DemoOldImplementation instance;

    /**
     * Creates the singleton on the first call only. Every call then replaces callbacks with its
     * argument, so the most recent caller receives all later events, including text already queued
     * but not yet drained.
     */
    public static synchronized Btr2DemoOldImplementation getInstance(Callbacks callbacks) {
        if (instance == null) {
            instance = new Btr2DemoOldImplementation(callbacks);
            }
        instance.callbacks = callbacks;
        return instance;
        }

    private Callbacks callbacks = null;

    private NullCallbacks nullCallbacks = null;

    /**
     * Unlike the other constructor, this one guarantees a non-null callbacks object by installing
     * the no-op set.
     */
    private Btr2DemoOldImplementation() {
        // Field initializers such as uncaughtExceptionHandler run before this body, so they
        // capture the default handler that existed before it is replaced here.
        Thread.setDefaultUncaughtExceptionHandler(this);
        self = this;
        this.nullCallbacks = new NullCallbacks();
        this.callbacks = nullCallbacks;
        this.bleScanCallback = new BleScanCallback();
        }

    /**
     * Takes whatever callbacks object getInstance passes; getInstance assigns the same value again
     * right after construction.
     */
    private Btr2DemoOldImplementation(Callbacks callbacks) {
        Thread.setDefaultUncaughtExceptionHandler(this);
        self = this;
        this.callbacks = callbacks;
        this.bleScanCallback = new BleScanCallback();
        }

    /**
     * Holds the default handler that was in place before this instance installed itself, so
     * uncaughtException can chain to it.
     */
    Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * Renders the full stack trace into a string, queues it as event text for the main looper,
     * then passes the same thread and throwable on to the previous default handler.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        exception.printStackTrace(printWriter);
        writeLineInUiThread(stringWriter.toString());
        uncaughtExceptionHandler.uncaughtException(thread, exception);
        }

    /**
     * Returns false at the first missing prerequisite (service, BLE feature, adapter, enabled
     * state, scanner), before any timer or receiver is touched. Returns true once the first scan
     * is queued. A null address starts pairing mode; any other value scans for that address only.
     */
    public boolean Start(String btr2adress) {
        // Only a warning is queued; start-up carries on regardless of the release string.
        if (Build.VERSION.RELEASE.equals("7.0") == true) {
            writeLineInUiThread("Sorry this Android version has a bug! See https://code.google.com/p/android/issues/detail?id=219160 for details.");
            }
        //
        this.bluetoothManager = (BluetoothManager) MyApp.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        if (this.bluetoothManager == null) {
            writeLineInUiThread("(BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE) == null");
            return false;
            }
        this.packageManager = MyApp.getContext().getPackageManager();
        if (this.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) == false) {
            writeLineInUiThread("packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) == false");
            return false;
            }
        this.bluetoothAdapter = this.bluetoothManager.getAdapter();
        if (this.bluetoothAdapter == null) {
            writeLineInUiThread("bluetoothManager.getAdapter() == null");
            return false;
            }
        if (this.bluetoothAdapter.isEnabled() == false) {
            writeLineInUiThread("Bluetooth adapter is diabled! Please enable the bluetooth adapter.");
            return false;
            }
        this.bluetoothLeScanner = this.bluetoothAdapter.getBluetoothLeScanner();
        if (this.bluetoothLeScanner == null) {
            writeLineInUiThread("bluetoothAdapter.getBluetoothLeScanner() == null");
            return false;
            }
        //
        timeOverHandler.removeCallbacks(timeOverRunnable);
        // Together with the removeCallbacks just above, repeated Start calls leave exactly one
        // pending watchdog tick, armed for a full period from now.
        timeOverHandler.postDelayed(timeOverRunnable, timeOverDelay);
        //
        try {
            // Each receiver is unregistered before it is registered so that repeated Start calls
            // do not stack registrations. Unregistering a receiver that was never registered
            // throws IllegalArgumentException, which is caught and printed.
            MyApp.getContext().unregisterReceiver(this.bluetoothStateChangedReceiver);
            }
        catch (Exception ex) {
            ex.printStackTrace();
            }
        try {
            MyApp.getContext().registerReceiver(this.bluetoothStateChangedReceiver, new IntentFilter("de.moba.btr2demo.BluetoothAdapter.ACTION_STATE_CHANGED"));
            }
        catch (Exception ex) {
            ex.printStackTrace();
            }
        //
        try {
            MyApp.getContext().unregisterReceiver(mBtr2BroadcastReceiver);
            }
        catch (Exception ex) {
            ex.printStackTrace();
            }
        try
        {
            // Platform actions, unlike the custom ones used by the other two receivers.
            IntentFilter filter = new IntentFilter();
            filter.addAction (BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            filter.addAction (BluetoothAdapter.ACTION_STATE_CHANGED);
            MyApp.getContext().registerReceiver(mBtr2BroadcastReceiver, filter);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        //
        isConnecting = false;
        //
        this.btr2adress = btr2adress;
        // The address is stored before scanning, because processScanResult and the start-scan
        // message read the field rather than the argument.
        if (this.btr2adress == null) {
            // Registered without a preceding unregister. Stop unregisters it only while appState
            // is still ScanForPairing.
            MyApp.getContext().registerReceiver(this.bondStateChangedReceiver, new IntentFilter("de.moba.btr2demo.BluetoothDevice.ACTION_BOND_STATE_CHANGED"));
            appState = AppState.ScanForPairing;
            }
        else {
            appState = AppState.ScanForData;
            }
        // Queues the scan start and the 8000 ms scan on/off cycle; results arrive through
        // BleScanCallback.
        bluetoothLeStartScan();
        return true;
        }

    /**
     * Asks the user to enable Bluetooth only when the adapter is known and reports disabled. A
     * null result, meaning Start has not yet fetched the adapter, does nothing. The result returns
     * under request code 385, via the fragment only if it is attached and otherwise via the
     * activity.
     */
    public void compruebaSiBtEncendido(Activity mAppCompatActivity, Fragment fragment) {
        Boolean b = bluetoothIsEnabled();
        if (b != null && b==false) {
            Intent btEnableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

            if (fragment==null) {
                mAppCompatActivity.startActivityForResult(btEnableIntent, 385);
            }
            else {
                if (fragment.isAdded()){
                    fragment.startActivityForResult(btEnableIntent, 385);
                }
            }
        }
    }

    /**
     * Builds a characteristic and writes the instance number into its private mInstance field
     * through reflection. If that field cannot be set, the exception is printed and the
     * characteristic is returned with its default instance.
     */
    private BluetoothGattCharacteristic createBluetoothGattCharacteristic(UUID uuid, int instance, int properties, int permission) {
        BluetoothGattCharacteristic bluetoothGattCharacteristic = new BluetoothGattCharacteristic(uuid, properties, permission);
        try {
            // Looked up on the runtime class, so the field must be declared on that exact class
            // for the set to take effect.
            Field field = bluetoothGattCharacteristic.getClass().getDeclaredField("mInstance");
            field.setAccessible(true);
            field.set(bluetoothGattCharacteristic, instance);
            }
        catch (Exception ex) {
            ex.printStackTrace();
            }
        return bluetoothGattCharacteristic;
        }

    /**
     * Three-valued: null until Start has stored an adapter, then the adapter's current enabled
     * flag.
     */
    public Boolean bluetoothIsEnabled() {
    if (this.bluetoothAdapter != null) {
        return this.bluetoothAdapter.isEnabled();
        }
    else {
        return null;
        }
    }

    /**
     * Cancels the watchdog, then stops the scan and disconnects synchronously instead of through
     * the queue, so both calls are made before Stop returns. After that it closes the GATT client,
     * unregisters receivers and returns to Uninitialized. Returns true whenever it completes.
     */
    public boolean Stop() {
        timeOverHandler.removeCallbacks(timeOverRunnable);
        bluetoothLeStopScan(true);
        bluetoothGattDisconnect(true);
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            }
        // Only in pairing mode is the bond receiver still registered; in data mode it was never
        // registered or has already unregistered itself.
        if (appState == AppState.ScanForPairing) {
            MyApp.getContext().unregisterReceiver(this.bondStateChangedReceiver);
            }
        //
        try {
            MyApp.getContext().unregisterReceiver(this.mBtr2BroadcastReceiver);
            }
        catch (Exception ex) {
            ex.printStackTrace();
            }
        //
        appState = AppState.Uninitialized;
        return true;
        }

    /**
     * Byte-wise prefix test. A null argument is reported and gives false, a value shorter than the
     * pattern gives false, and an empty pattern matches any non-null value.
     */
    private boolean startsWith(byte[] value, byte[] pattern) {
        if (value == null) {
            writeLineInUiThread("startsWith: value == null");
            return false;
        }
        if (pattern == null) {
            writeLineInUiThread("startsWith: pattern == null");
            return false;
            }
        if (value.length < pattern.length) {
            return false;
            }
        for (int i = 0; i < pattern.length; i++ ) {
            if (pattern[i] != value[i]) {
                return false;
                }
            }
        return true;
        }

    /**
     * Filters in order: the scan is still running, the address matches (data mode only), a prefix
     * matches, the record is long enough, the version is supported and the mode fits the state.
     * Only then does it bond or connect, and the scan is stopped in either case.
     */
    private void processScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        Log.d(TAG, "processScanResult:" + device.getAddress() + " @ " + rssi);
        // Results can still arrive after a stop has been queued but before it runs. The flag is
        // cleared at queue time, so those late results are dropped here.
        if (this.isScanRunning == false) {
            Log.d(TAG, "isScanRunning == false");
            return;
            }
        // In pairing mode btr2adress is null, so advertisements from any address get past this
        // point.
        if (this.btr2adress != null) {
            if (this.btr2adress.equals(device.getAddress()) == false) {
                Log.d(TAG, "btr2adress.equals(device.getAddress()) == false");
                return;
                }
            }
        if ((startsWith(scanRecord, advertisingDataPrefix1)) || (startsWith(scanRecord, advertisingDataPrefix2))) {
            // Bytes up to index 29 are read below, so at least 30 bytes are needed.
            if (scanRecord.length < 30) {
                Log.d(TAG, "scanRecord.length < 30");
                return;
                }
            // Six bytes at offsets 19 to 24 are decoded with the platform default charset into the
            // version string shown to the user.
            byte[] versionArray = new byte[] { scanRecord[19], scanRecord[20], scanRecord[21], scanRecord[22], scanRecord[23], scanRecord[24] };
            String versionString = new String(versionArray);
            Log.d(TAG, "versionString:" + versionString);
            // Versions starting with V0.0 through V0.5 are ignored; a string such as "V1.0.."
            // passes.
            if ((versionString.startsWith("V0.0") == true) || (versionString.startsWith("V0.1") == true) || (versionString.startsWith("V0.2") == true) || (versionString.startsWith("V0.3") == true) || (versionString.startsWith("V0.4") == true) || (versionString.startsWith("V0.5") == true)) {
                Log.d(TAG, "version not supported");
                return;
                }
            // unsigned big-endian 16-bit values
            int datasetCountNumber = 0;
            // Example: bytes 25 and 26 of 0x01 and 0x2C give 256 + 44 = 300.
            datasetCountNumber |= ((scanRecord[25] & 0xFF) << 8);
            datasetCountNumber |= ((scanRecord[26] & 0xFF) << 0);
            Log.d(TAG, "datasetCountNumber:" + datasetCountNumber);
            int bufferSizeNumber = 0;
            bufferSizeNumber |= ((scanRecord[27] & 0xFF) << 8);
            bufferSizeNumber |= ((scanRecord[28] & 0xFF) << 0);
            Log.d(TAG, "bufferSizeNumber:" + bufferSizeNumber);
            //
            int applicationModeNumber = scanRecord[29];
            // scanRecord[29] is a signed byte, so raw values above 127 come out negative. Below,
            // the pairing state ignores mode 1 and the data state ignores mode 2. Mode 2 while
            // pairing leads to bonding, and every other combination falls through to the connect
            // path.
            Log.d(TAG, "applicationModeNumber:" + applicationModeNumber);
            //
            if ((appState == AppState.ScanForPairing) && (applicationModeNumber == 1)) {
                Log.d(TAG, "appState == AppState.ScanForPairing && applicationModeNumber == 1");
                return;
                }
            if ((appState == AppState.ScanForData) && (applicationModeNumber == 2)) {
                Log.d(TAG, "appState == AppState.ScanForData && applicationModeNumber == 2");
                return;
                }
            // Stored before branching, because the queued bond and connect runnables read this
            // field when they run.
            this.bluetoothDevice = device;
            if ((appState == AppState.ScanForPairing) && (applicationModeNumber == 2)) {
                Log.d(TAG, "state == State.ScanForPairing && applicationModeNumber == 2");
                // An existing bond is removed first. The bond receiver then sees BOND_NONE and
                // queues createBond, so the reader is bonded afresh either way.
                if (device.getBondState() != BluetoothDevice.BOND_NONE) {
                    Log.d(TAG, "device.getBondState() != BluetoothDevice.BOND_NONE");
                    bluetoothDeviceRemoveBond();
                    }
                else {
                    bluetoothDeviceCreateBond();
                    }
                bluetoothLeStopScan();
                return;
                }
            // A reader that reports buffer space but no datasets is skipped. Example: bufferSize
            // 100 with count 0 is ignored, while bufferSize 0 connects whatever the count.
            if ((bufferSizeNumber > 0) && (datasetCountNumber == 0)) {
                Log.d(TAG, "bufferSizeNumber > 0 && datasetCountNumber == 0");
                return;
                }
            // Replaces any earlier record, so onCharacteristicRead and onCharacteristicWrite work
            // on the device chosen by the latest advertisement.
            deviceInformation = new DeviceInformation();
            deviceInformation.bufferSize = bufferSizeNumber;
            deviceInformation.address = this.bluetoothDevice.getAddress();
            deviceInformation.version = versionString;
            writeLineInUiThread("Discovered " + deviceInformation.address + " version " + deviceInformation.version);
            // Stop and connect both go onto the FIFO queue, so the stop runs on the main looper
            // before connectGatt does.
            bluetoothLeStopScan();
            bluetoothDeviceConnectGatt();
            }
        else {
            Log.d(TAG, "advertisingDataPrefix != scanRecord");
            }
        }

    private final char[] hexdumpFromByteArrayLookup = "0123456789ABCDEF".toCharArray();

    /**
     * Two uppercase hex digits per byte, using the lookup table above. Example: {0x0A, 0xFF} gives
     * "0AFF", and null gives an empty string.
     */
    private String hexdumpFromByteArray(byte[] bytes) {
        if (bytes == null) {
            return "";
            }
        char[] hexChars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xff;
            hexChars[i * 2] = hexdumpFromByteArrayLookup[v >>> 4];
            hexChars[i * 2 + 1] = hexdumpFromByteArrayLookup[v & 0x0f];
            }
        return new String(hexChars);
        }


    /**
     * Keeps the text before the first zero byte. Example: three non-zero bytes followed by a zero
     * give three characters. The count is in bytes but is applied to the decoded string, which
     * lines up only while each byte decodes to one character.
     */
    private String byteArrayToString(byte[] bytes) {
        int i = 0;
        while (i < bytes.length) {
            if (bytes[i] == 0) {
                break;
                }
            i = i + 1;
            }
        return new String(bytes).substring(0, i);
        }

    /**
     * True when there is no GATT client or the reader's service UUID is not in its discovered
     * services. onConnectionStateChange uses this to skip a repeat discovery on a reused client.
     */
    private boolean isDiscoverServicesNecessary() {
        if (bluetoothGatt == null) {
            return true;
            }
        BluetoothGattService bluetoothGattService = bluetoothGatt.getService(UUID.fromString("00001630-1212-efde-1523-785feabcd123"));
        return bluetoothGattService == null;
        }

    /**
     * Each delivery clears the watchdog flag before it is processed, so any advertisement counts
     * as activity, even one that processScanResult then ignores.
     */
    private class BleScanCallback extends ScanCallback {

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            timeOverIsOccurred = false;
            Log.d(TAG, "onScanResult");
            processResult(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            timeOverIsOccurred = false;
            Log.d(TAG, "onBatchScanResults");
            for (ScanResult result: results) {
                processResult(result);
                }
        }

        /**
         * Unwraps device, RSSI and raw advertising bytes into the common processScanResult path.
         */
        private void processResult(ScanResult result) {
            BluetoothDevice device = result.getDevice();
            int rssi = result.getRssi();
            byte[] scanRecord = result.getScanRecord().getBytes();
            processScanResult(device, rssi, scanRecord);
            }
        }

    /**
     * Feeds the same processScanResult path but, unlike BleScanCallback, does not clear the
     * watchdog flag.
     */
    BluetoothAdapter.LeScanCallback leScanCallback =
    new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi,  byte[] scanRecord) {
            Log.d(TAG, "onLeScan:" + device.getAddress());
            processScanResult(device, rssi, scanRecord);
            }
        };

    /**
     * Runs on the platform's Bluetooth callback threads and only queues its next step. Each
     * callback clears the watchdog flag. The chain is: connected, discover if needed, read, write
     * on a parsed read, read again, with any failure leading to a disconnect.
     */
    private class BleGattCallback extends BluetoothGattCallback {

        Btr2DemoOldImplementation btr2Demo = null;

        public BleGattCallback(Btr2DemoOldImplementation btr2Demo) {
            this.btr2Demo = btr2Demo;
            }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            timeOverIsOccurred = false;
            isConnecting = false;
            // Connection changes while pairing are ignored apart from clearing the flags above.
            if (appState == AppState.ScanForPairing) {
            }
            else if (appState == AppState.ScanForData) {
                switch (newState) {
                    case BluetoothProfile.STATE_CONNECTED:
                        writeLineInUiThread("BTR-2 is connected");
                        // A client whose services are already known goes straight to reading.
                        if (isDiscoverServicesNecessary() == true) {
                            bluetoothGattDiscoverServices();
                            }
                        else {
                            bluetoothGattReadCharacteristic();
                            }
                        break;
                    case BluetoothProfile.STATE_DISCONNECTED:
                        // The client is closed and the scan restarted, so the next advertisement
                        // from this reader starts a new connection. bluetoothGatt still refers to
                        // the closed client until the next connect replaces it.
                        bluetoothGatt.close();
                        writeLineInUiThread("BTR-2 is disconnected");
                        bluetoothLeStartScan();
                        break;
                    default:
                        break;
                    }
                }
            return;
        }

        /**
         * The status argument is not checked; success is judged by finding the service and both
         * characteristics. If any is missing, a queued disconnect follows, which leads to
         * STATE_DISCONNECTED and a rescan.
         */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            timeOverIsOccurred = false;
            if (gatt != null) {
                BluetoothGattService service = null;
                BluetoothGattCharacteristic readCharacteristic = null;
                BluetoothGattCharacteristic writeCharacteristic = null;
                service = gatt.getService(UUID.fromString("00001630-1212-efde-1523-785feabcd123"));
                if (service != null) {
                    readCharacteristic = service.getCharacteristic(UUID.fromString("00001632-1212-efde-1523-785feabcd123"));
                    writeCharacteristic = service.getCharacteristic(UUID.fromString("00001634-1212-efde-1523-785feabcd123"));
                    }
                if ((service == null) || (readCharacteristic == null) || (writeCharacteristic == null)) {
                    writeLineInUiThread("Service discovery not successful! Disconnect from BTR-2.");
                    bluetoothGattDisconnect();
                    }
                else {
                    writeLineInUiThread("Service discovered");
                    bluetoothGattReadCharacteristic();
                    }
                }
            else {
                writeLineInUiThread("Service discovery not successful!");
                }
            }

        /**
         * On success, non-empty data is parsed. A parse failure, or an empty read while bufferSize
         * is 0, retries the read with a 100 ms delay. An empty read with bufferSize above 0, or
         * any failed status, disconnects.
         */
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            timeOverIsOccurred = false;
            super.onCharacteristicRead(gatt, characteristic, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] bytes = characteristic.getValue();
                Log.i(TAG, "hexdumpFromByteArray(read):" + hexdumpFromByteArray(bytes));
                // The hex dump above is logged even for null or empty values, since
                // hexdumpFromByteArray maps null to an empty string.
                if ((bytes != null) && (bytes.length > 0)) {
                    btr2Protocol = new Btr2Protocol();
                    // btr2Protocol is replaced before parsing, so a failed parse also discards the
                    // previous record.
                    if (btr2Protocol.SetReadObject(bytes) == true) {
                        Calendar calendar = Calendar.getInstance();
                        // The write object is built from a fixed 12-byte argument and the phone's
                        // current local time. One is added to the month because Calendar.MONTH is
                        // zero-based, so January is 0 and must become 1.
                        writeValue = btr2Protocol.GetWriteObject(new byte[] { 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x41, 0x42, 0x43 }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
                        // If no write object is produced, no next GATT step is queued, and the
                        // link stays idle until the watchdog or a disconnect acts.
                        if ((writeValue != null) && (writeValue.length > 0)) {
                            bluetoothGattWriteCharacteristic();
                            }
                        }
                    else {
                        bluetoothGattReadCharacteristic(100);
                        }
                    }
                else if (deviceInformation.bufferSize == 0) {
                    // With no buffer reported, the reader is polled every 100 ms or sooner while
                    // data stays empty.
                    bluetoothGattReadCharacteristic(100);
                    }
                else {
                    writeLineInUiThread("Nothing to read! Disconnect from BTR-2.");
                    bluetoothGattDisconnect();
                    }
                }
            else {
                writeLineInUiThread("Read characteristic not successful (status: " + status + ")! Disconnect from BTR-2.");
                bluetoothGattDisconnect();
                }
            }

        /**
         * After a successful write, csv[0] of the protocol object from the preceding read is
         * turned into a Transponder or Barcode, logged, reported, and followed by another read. A
         * failed write disconnects.
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            timeOverIsOccurred = false;
            super.onCharacteristicWrite(gatt, characteristic, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] bytes = characteristic.getValue();
                Log.i(TAG, "hexdumpFromByteArray(write):" + hexdumpFromByteArray(bytes));
                // Each date part is stored as ASCII digits and converted here. The Date setters
                // below take year minus 1900 and a zero-based month, so month 12 becomes
                // setMonth(11).
                int year = Btr2Protocol.convertAsciiToDecimal(btr2Protocol.csv[0].year);
                int month = Btr2Protocol.convertAsciiToDecimal(btr2Protocol.csv[0].month);
                int day = Btr2Protocol.convertAsciiToDecimal(btr2Protocol.csv[0].day);
                int hour = Btr2Protocol.convertAsciiToDecimal(btr2Protocol.csv[0].hour);
                int minute = Btr2Protocol.convertAsciiToDecimal(btr2Protocol.csv[0].minute);
                int second = Btr2Protocol.convertAsciiToDecimal(btr2Protocol.csv[0].second);
                // Starts from the current time; the setters replace every field except
                // milliseconds, which keep the current value.
                Date date = new Date();
                date.setYear(year - 1900);
                date.setMonth(month - 1);
                date.setDate(day);
                date.setHours(hour);
                date.setMinutes(minute);
                date.setSeconds(second);
                deviceInformation.index = byteArrayToString(btr2Protocol.csv[0].index);
                // Both are cleared first so a stale result from the previous record cannot
                // survive. When both are present, the transponder wins.
                deviceInformation.transponder = null;
                deviceInformation.barcode = null;
                if (btr2Protocol.csv[0].transponder != null) {
                    deviceInformation.transponder = new Transponder();
                    deviceInformation.transponder.date = date;
                    deviceInformation.transponder.type = byteArrayToString(btr2Protocol.csv[0].transponder.type);
                    deviceInformation.transponder.identifier = byteArrayToString(btr2Protocol.csv[0].transponder.identifier);
                    deviceInformation.transponder.checksum = byteArrayToString(btr2Protocol.csv[0].transponder.checksum);
                    }
                else if (btr2Protocol.csv[0].barcode != null) {
                    deviceInformation.barcode = new Barcode();
                    deviceInformation.barcode.date = date;
                    deviceInformation.barcode.aim = byteArrayToString(btr2Protocol.csv[0].barcode.aim);
                    deviceInformation.barcode.identifier = byteArrayToString(btr2Protocol.csv[0].barcode.identifier);
                    }
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                if (deviceInformation.transponder != null) {
                    Log.d(TAG, "date:" + simpleDateFormat.format(deviceInformation.transponder.date));
                    Log.d(TAG, "type:" + deviceInformation.transponder.type);
                    Log.d(TAG, "identifier:" + deviceInformation.transponder.identifier);
                    Log.d(TAG, "checksum:" + deviceInformation.transponder.checksum);
                    writeLineInUiThread("Read transponder");
                    writeLineInUiThread("\t" + "MAC " + deviceInformation.address);
                    writeLineInUiThread("\t" + "Version " + deviceInformation.version);
                    writeLineInUiThread("\t" + "Index " + deviceInformation.index);
                    writeLineInUiThread("\t" + "Date " + simpleDateFormat.format(deviceInformation.transponder.date));
                    writeLineInUiThread("\t" + "Type " + deviceInformation.transponder.type);
                    writeLineInUiThread("\t" + "Identifier " + deviceInformation.transponder.identifier);
                    writeLineInUiThread("\t" + "Checksum " + deviceInformation.transponder.checksum);

                    // Queued rather than called directly, so the label callback runs on the main
                    // looper, after the lines written above.
                    etiquetaLeida(deviceInformation);
                    }
                if (deviceInformation.barcode != null) {
                    Log.d(TAG, "date:" + simpleDateFormat.format(deviceInformation.barcode.date));
                    Log.d(TAG, "aim:" + deviceInformation.barcode.aim);
                    Log.d(TAG, "identifier:" + deviceInformation.barcode.identifier);
                    writeLineInUiThread("Read barcode");
                    writeLineInUiThread("\t" + "MAC " + deviceInformation.address);
                    writeLineInUiThread("\t" + "Version " + deviceInformation.version);
                    writeLineInUiThread("\t" + "Index " + deviceInformation.index);
                    writeLineInUiThread("\t" + "Date " + simpleDateFormat.format(deviceInformation.barcode.date));
                    writeLineInUiThread("\t" + "Aim " + deviceInformation.barcode.aim);
                    writeLineInUiThread("\t" + "Identifier " + deviceInformation.barcode.identifier);
                    }
                // Reads the next record; the loop ends only on an empty read with bufferSize above
                // 0, a failed status or a disconnect.
                bluetoothGattReadCharacteristic();
                }
            else {
                writeLineInUiThread("Write characteristic not successful (status: " + status + ")! Disconnect from BTR-2.");
                bluetoothGattDisconnect();
                }
            }
        }

    /**
     * Main-looper drainer shared by all callers. Producers on any thread add an item under the
     * lock and post uiThreadExecutionRunnable, which empties both queues on the main thread.
     */
    private final Handler uiThreadExecutionHandler = new Handler(Looper.getMainLooper());
    private final Queue<String> uiThreadExecutionStringQueue = new ArrayDeque<String>();
    private final Queue<Runnable> uiThreadExecutionRunnableQueue = new ArrayDeque<Runnable>();
    /**
     * ArrayDeque is not thread-safe, and both queues are filled from scan, GATT and receiver
     * threads, so every access goes through this lock.
     */
    private final Lock uiThreadExecutionLock = new ReentrantLock();
    private final Runnable uiThreadExecutionRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isStringQueueEmpty = false;
            boolean isRunnableQueueEmpty = false;
            // Each pass takes one text and one runnable, so text and actions interleave pairwise
            // rather than in strict submission order. The loop repeats while either queue is
            // non-empty, which also drains items added during a callback. Extra posted drainers
            // find nothing and finish after one empty pass.
            do {
                uiThreadExecutionLock.lock();
                String text = uiThreadExecutionStringQueue.poll();
                Runnable runnable = uiThreadExecutionRunnableQueue.poll();
                // The lock is released before the callback or runnable runs, so other threads can
                // keep queueing while main-thread work is in progress.
                uiThreadExecutionLock.unlock();
                if (text != null) {
                    callbacks.Btr2DemoEventOccurred(text);
                    }
                if (runnable != null) {
                    runnable.run();
                    }
                uiThreadExecutionLock.lock();
                isStringQueueEmpty = uiThreadExecutionStringQueue.isEmpty();
                isRunnableQueueEmpty = uiThreadExecutionRunnableQueue.isEmpty();
                uiThreadExecutionLock.unlock();
            }
            while ((isRunnableQueueEmpty == false) || (isStringQueueEmpty == false));
            }
        };

    private boolean isScanRunning = false;
    private long scanOnOffDelay = 8000;
    /**
     * Created with the no-argument Handler constructor, like timeOverHandler, so both bind to the
     * looper of the thread that builds the instance, and getInstance must first be called on a
     * looper thread.
     */
    private Handler scanOnOffHandler = new Handler();
    /**
     * While a scan is active, it is stopped and started again every scanOnOffDelay (8000 ms). The
     * platform ignores an app's sixth scan start within 30 seconds, so this keeps any six starts
     * over 30 seconds apart even with one restart from elsewhere in between. The loop ends on the
     * first tick after isScanRunning turns false.
     */
    private Runnable scanOnOffRunnable  = new Runnable() {
        @Override
        public void run() {
            if (isScanRunning == true) {
                // Stop and start are queued back to back, so they run in that order on the main
                // looper.
                executeRunnableInUiThread(bluetoothLeStopScanRunnable);
                executeRunnableInUiThread(bluetoothLeStartScanRunnable);
                scanOnOffHandler.postDelayed(scanOnOffRunnable, scanOnOffDelay);
                }
            }
    };


    private void executeRunnableInUiThread(Runnable runnable) {
        this.executeRunnableInUiThread(runnable, 0);
        }

    /**
     * The delay applies only to posting the drainer; the runnable joins the queue at once. A
     * drainer posted sooner by any other call runs it early, so the delay is an upper bound, not a
     * minimum wait.
     */
    private void executeRunnableInUiThread(Runnable runnable, long delay) {
        uiThreadExecutionLock.lock();
        uiThreadExecutionRunnableQueue.add(runnable);
        uiThreadExecutionHandler.postDelayed(uiThreadExecutionRunnable, delay);
        uiThreadExecutionLock.unlock();
        }

    /**
     * Logs the text at once, then queues it for Btr2DemoEventOccurred on the main looper.
     */
    private void writeLineInUiThread(String text) {
        Log.i(TAG, "writeLineInUiThread " + text);
        uiThreadExecutionLock.lock();
        uiThreadExecutionStringQueue.add(text);
        uiThreadExecutionHandler.post(uiThreadExecutionRunnable);
        uiThreadExecutionLock.unlock();
        }

    /**
     * A running scan is stopped through the queue before the new start, so the platform never
     * receives two starts with the same callback. The on/off timer is rearmed for a full 8000 ms.
     */
    private void bluetoothLeStartScan() {
        if (isScanRunning == true) {
            isScanRunning = false;
            executeRunnableInUiThread(bluetoothLeStopScanRunnable);
            }
        isScanRunning = true;
        executeRunnableInUiThread(bluetoothLeStartScanRunnable);
        // Removing first keeps at most one on/off loop pending, however often scanning is
        // restarted.
        scanOnOffHandler.removeCallbacks(scanOnOffRunnable);
        scanOnOffHandler.postDelayed(scanOnOffRunnable, scanOnOffDelay);
        if (appState == AppState.ScanForPairing) {
            writeLineInUiThread("Scan for BTR-2 in pairing mode started");
            }
        else if (appState == AppState.ScanForData) {
            writeLineInUiThread("Scan for BTR-2 " + btr2adress + " started");
            }
        }

    private final Runnable bluetoothLeStartScanRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isOk = false;
            try {
                // Low latency with no report delay delivers each advertisement through
                // onScanResult. The empty filter list lets every advertisement through to
                // processScanResult, which does all the filtering.
                ScanSettings scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).setReportDelay(0).build();
                List<ScanFilter> scanFilters = new ArrayList<ScanFilter>();
                bluetoothLeScanner.startScan(scanFilters, scanSettings, bleScanCallback);
                isOk = true;
                }
            catch (Exception exception) {
                callbacks.Btr2DemoExceptionOccurred(exception);
                }
            if (isOk == false) {
                // Any thrown exception has already been passed to Btr2DemoExceptionOccurred; the
                // numbered error then names the step that failed.
                callbacks.Btr2DemoErrorOccurred(bluetoothLeScannerStartScanError, "bluetoothLeScanner.startScan");
                }
            }
        };

    /**
     * Codes 101 to 109 passed to Btr2DemoErrorOccurred, one per Bluetooth step, each paired with a
     * text naming the failed call.
     */
    public static final int bluetoothLeScannerStartScanError = 101;
    public static final int bluetoothLeScannerStopScanError = 102;
    public static final int bluetoothDeviceCreateBondError = 103;
    public static final int bluetoothDeviceRemoveBondError = 104;
    public static final int bluetoothDeviceConnectGattError = 105;
    public static final int bluetoothGattDisconnectError = 106;
    public static final int bluetoothGattDiscoverServicesError = 107;
    public static final int bluetoothGattReadCharacteristicError = 108;
    public static final int bluetoothGattWriteCharacteristicError = 109;

    private void bluetoothLeStopScan() {
        this.bluetoothLeStopScan(false);
        }

    /**
     * Clears isScanRunning at once in both modes, so processScanResult drops further results and
     * the on/off loop ends at its next tick. The immediate form calls stopScan on the current
     * thread for Stop; the other form queues it.
     */
    private void bluetoothLeStopScan(boolean immediate) {
        isScanRunning = false;
        if (immediate == true) {
            try {
                if (this.bluetoothLeScanner != null) {
                    this.bluetoothLeScanner.stopScan(this.bleScanCallback);
                    }
                }
            catch (Exception ex) {
                ex.printStackTrace();
                }
            }
        else {
            executeRunnableInUiThread(this.bluetoothLeStopScanRunnable);
            }
        // In the Uninitialized state, as during Stop, no stop message is written.
        if (appState == AppState.ScanForPairing) {
            writeLineInUiThread("Scan for BTR-2 in pairing mode stopped");
            }
        else if (appState == AppState.ScanForData) {
            writeLineInUiThread("Scan for BTR-2 " + btr2adress + " stopped");
            }
            }

    private final Runnable bluetoothLeStopScanRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isOk = false;
            try {
                // A missing scanner leaves isOk false, so it is reported as error 102 even though
                // nothing threw.
                if (bluetoothLeScanner != null) {
                    bluetoothLeScanner.stopScan(bleScanCallback);
                    isOk = true;
                    }
                }
            catch (Exception exception) {
                callbacks.Btr2DemoExceptionOccurred(exception);
                }
            if (isOk == false) {
                callbacks.Btr2DemoErrorOccurred(bluetoothLeScannerStopScanError, "bluetoothLeScanner.stopScan");
                }
            }
        };

    /**
     * Queued; the outcome arrives later as bond-state broadcasts handled by
     * bondStateChangedReceiver.
     */
    private void bluetoothDeviceCreateBond() {
        executeRunnableInUiThread(bluetoothDeviceCreateBondRunnable);
        }

    // Builds the label of the last read transponder from the configured length, position, prefix, suffix and transformations
    public String getEtiquetaMostrar(DeviceInformation deviceInformation) {
        // An empty string is returned when there is no record, no transponder or no identifier.
        String etiqueta = "";

        if (this.deviceInformation == null) { return etiqueta;}

        if (this.deviceInformation.transponder==null) { return etiqueta;}

        if ( TextUtils.isEmpty(this.deviceInformation.transponder.identifier)) { return etiqueta;}

        String etiquetaLeida = this.deviceInformation.transponder.identifier;
        String tipoEtiqueta = this.deviceInformation.transponder.type;

        // Each setting is looked up under a key built from a common start, the tag type and a
        // per-setting ending, so every tag type can be configured separately.
        String sLongitud = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_MOBA_COMIENZO + tipoEtiqueta + ConstantesDfdvar.APPV2_RFID_MOBA_FINAL_LON, MyApp.getContext());
        String sPosicion = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_MOBA_COMIENZO + tipoEtiqueta + ConstantesDfdvar.APPV2_RFID_MOBA_FINAL_POS, MyApp.getContext());

        String sMtu = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_MOBA_COMIENZO + tipoEtiqueta + ConstantesDfdvar.APPV2_RFID_MOBA_FINAL_MTU, MyApp.getContext());
        String sIni = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_MOBA_COMIENZO + tipoEtiqueta + ConstantesDfdvar.APPV2_RFID_MOBA_FINAL_INI, MyApp.getContext());
        String sFin = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_MOBA_COMIENZO + tipoEtiqueta + ConstantesDfdvar.APPV2_RFID_MOBA_FINAL_FIN, MyApp.getContext());
        String sRot = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_MOBA_COMIENZO + tipoEtiqueta + ConstantesDfdvar.APPV2_RFID_MOBA_FINAL_ROT, MyApp.getContext());

        Integer posicion = null;
        Integer longitud = null;
        Boolean mtu = null;
        Boolean rot = null;
        String sPrefijo = null;
        String sSufijo = null;

        // A non-empty length or position must be a decimal integer; otherwise parseInt throws
        // NumberFormatException out of this method.
        if (TextUtils.isEmpty(sLongitud)==false) {longitud=Integer.parseInt(sLongitud);}
        if (TextUtils.isEmpty(sPosicion)==false) {posicion=Integer.parseInt(sPosicion);}

        if (TextUtils.isEmpty(sIni)==false) { sPrefijo=sIni;}
        if (TextUtils.isEmpty(sFin)==false) { sSufijo=sFin;}
        // Any stored value other than "1", ignoring case, disables the step. Only a missing value,
        // meaning null, lets the type default below apply.
        if (sMtu != null ) {mtu = sMtu.equalsIgnoreCase("1")?true:false;}
        if (sRot != null) {rot = sRot.equalsIgnoreCase("1")?true:false;}

        // Every type defaults to length 8 at position 0. Type "2" defaults to the mobaToUnique011
        // step without rotation; every other type defaults to rotation without that step.
        if (tipoEtiqueta.equalsIgnoreCase("2")) {
            if (longitud==null) {longitud=8;}

            if (posicion==null) {posicion=0;}

            if (mtu ==null) { mtu = true;}
            if (rot ==null) { rot = false;}
            }
        else if (tipoEtiqueta.equalsIgnoreCase("3")) {
            if (longitud==null) {longitud=8;}

            if (posicion==null) {posicion=0;}

            if (mtu ==null) { mtu = false;}
            if (rot ==null) { rot = true;}

            }
        else if (tipoEtiqueta.equalsIgnoreCase("5")) {
            if (longitud==null) {longitud=8;}

            if (posicion==null) {posicion=0;}

            if (mtu ==null) { mtu = false;}
            if (rot ==null) { rot = true;}
        }
        else {
            if (longitud==null) {longitud=8;}

            if (posicion==null) {posicion=0;}

            if (mtu ==null) { mtu = false;}
            if (rot ==null) { rot = true;}
            }

        // The identifier must hold at least posicion plus longitud characters, or substring
        // throws. Example: position 4 and length 8 take characters 4 to 11 of a 16-character
        // identifier.
        String codigo = etiquetaLeida.substring(posicion, posicion + longitud);

        // If the library call throws, the exception is printed and codigo keeps its previous
        // value, so a failed step leaves the code untransformed.
        if (mtu) {
            try {
                codigo = BluetoothService.mobaToUnique011(codigo);
                }
            catch (Exception ex) {  ex.printStackTrace(); }
            }

        // Runs after the optional mtu step, so when both are on, the rotation applies to the
        // transformed code.
        if (rot) {
            try {
                codigo = BluetoothService.rotateString(codigo);
                }
            catch (Exception ex) {  ex.printStackTrace(); }
            }

        // A missing prefix or suffix adds nothing. Example: prefix "A", code "12345678" and no
        // suffix give "A12345678".
        etiqueta = (sPrefijo==null?"":sPrefijo)
                + codigo
                + (sSufijo==null?"":sSufijo);

        return etiqueta;
    }

    /**
     * Queued so that the label is built and delivered on the main looper, in order with the event
     * text.
     */
    private void etiquetaLeida(DeviceInformation deviceInformation) {
        executeRunnableInUiThread(new EtiquetaLeidaRunnableClass(deviceInformation));
    }

    /**
     * Reports only transponder reads that have a non-empty identifier, passing the formatted label
     * and the raw type string.
     */
    private class EtiquetaLeidaRunnableClass implements Runnable {


        DeviceInformation deviceInformation = null;

        public EtiquetaLeidaRunnableClass(DeviceInformation deviceInformation) {
            this.deviceInformation = deviceInformation;
            }

        @Override
        public void run() {
            if (deviceInformation!=null) {
                if (deviceInformation.transponder!=null) {
                    if (  TextUtils.isEmpty(deviceInformation.transponder.identifier)==false) {
                        callbacks.Btr2DemoEtiquetaLeida(getEtiquetaMostrar(this.deviceInformation), this.deviceInformation.transponder.type);
                    }
                }
            }

        }
    }

    /**
     * createBond is looked up by name through reflection and invoked on the device stored by
     * processScanResult. Success only means pairing has begun; the result arrives through
     * bond-state broadcasts.
     */
    private final Runnable bluetoothDeviceCreateBondRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isOk = false;
            try {
                Method createBondMethod = bluetoothDevice.getClass().getMethod("createBond");
                createBondMethod.invoke(bluetoothDevice);
                isOk = true;
                }
            catch (Exception exception) {
                callbacks.Btr2DemoExceptionOccurred(exception);
                }
            if (isOk == false) {
                callbacks.Btr2DemoErrorOccurred(bluetoothDeviceCreateBondError, "bluetoothDevice.createBond");
                }
            else {
                callbacks.Btr2DemoEventOccurred("Pairing started");
                }
            }
        };

    private void bluetoothDeviceRemoveBond() {
        executeRunnableInUiThread(bluetoothDeviceRemoveBondRunnable);
        }

    /**
     * Same reflective pattern as createBond. Once the bond is gone, the BOND_NONE case in
     * bondStateChangedReceiver queues createBond again.
     */
    private final Runnable bluetoothDeviceRemoveBondRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isOk = false;
            try {
                Method removeBondMethod = bluetoothDevice.getClass().getMethod("removeBond");
                removeBondMethod.invoke(bluetoothDevice);
                isOk = true;
                }
            catch (Exception exception) {
                callbacks.Btr2DemoExceptionOccurred(exception);
                }
            if (isOk == false) {
                callbacks.Btr2DemoErrorOccurred(bluetoothDeviceRemoveBondError, "bluetoothDevice.removeBond");
                }
            else {
                callbacks.Btr2DemoEventOccurred("Unpairing started");
                }
            }
        };

    private void bluetoothDeviceConnectGatt() {
        executeRunnableInUiThread(bluetoothDeviceConnectGattRunnable);
        }

    /**
     * Creates a fresh callback object and connects without auto-connect. A null client or a thrown
     * exception is reported as error 105.
     */
    private final Runnable bluetoothDeviceConnectGattRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isOk = false;
            try {
                bleGattCallback = new BleGattCallback(self);
                bluetoothGatt = bluetoothDevice.connectGatt(MyApp.getContext(), false, bleGattCallback);
                if (bluetoothGatt != null) {
                    isOk = true;
                    }
                }
            catch (Exception exception) {
                callbacks.Btr2DemoExceptionOccurred(exception);
                }
            if (isOk == false) {
                callbacks.Btr2DemoErrorOccurred(bluetoothDeviceConnectGattError, "bluetoothDevice.connectGatt");
                }
            else {
                callbacks.Btr2DemoEventOccurred("Try to connect");
                }
            }
        };

    private void bluetoothGattDisconnect() {
        bluetoothGattDisconnect(false);
        }

    /**
     * The immediate form, used by Stop, disconnects on the current thread and only prints
     * failures; the other form queues the call and reports through the callbacks.
     */
    private void bluetoothGattDisconnect(boolean immediate) {
        if (immediate == true) {
            try {
                if (bluetoothGatt != null) {
                    bluetoothGatt.disconnect();
                    }
                }
            catch (Exception ex) {
                ex.printStackTrace();
                }
            }
        else {
            executeRunnableInUiThread(bluetoothGattDisconnectRunnable);
            }
        }

    private final Runnable bluetoothGattDisconnectRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isOk = false;
            try {
                if (bluetoothGatt != null) {
                    bluetoothGatt.disconnect();
                    }
                // A null client is counted as success here, so "Try to disconnect" is reported
                // even when there was nothing to disconnect.
                isOk = true;
                }
            catch (Exception exception) {
                callbacks.Btr2DemoExceptionOccurred(exception);
                }
            if (isOk == false) {
                callbacks.Btr2DemoErrorOccurred(bluetoothGattDisconnectError, "bluetoothGatt.disconnect");
                }
            else {
                callbacks.Btr2DemoEventOccurred("Try to disconnect");
                }
            }
        };

    private void bluetoothGattDiscoverServices() {
        executeRunnableInUiThread(bluetoothGattDiscoverServicesRunnable);
        }

    /**
     * A false return from discoverServices, meaning the request was not started, is reported as
     * error 107.
     */
    private final Runnable bluetoothGattDiscoverServicesRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isOk = false;
            try {
                if (bluetoothGatt != null) {
                    if (bluetoothGatt.discoverServices() == true) {
                        isOk = true;
                        }
                    }
                }
            catch (Exception exception) {
                callbacks.Btr2DemoExceptionOccurred(exception);
                }
            if (isOk == false) {
                callbacks.Btr2DemoErrorOccurred(bluetoothGattDiscoverServicesError, "bluetoothGatt.discoverServices");
                }
            else {
                callbacks.Btr2DemoEventOccurred("Try to discover services");
                }
            }
        };

    private void bluetoothGattReadCharacteristic() {
        executeRunnableInUiThread(bluetoothGattReadCharacteristicRunnable);
        }

    /**
     * Used for the 100 ms retries in onCharacteristicRead; see executeRunnableInUiThread for how
     * the delay applies.
     */
    private void bluetoothGattReadCharacteristic(long delay) {
        executeRunnableInUiThread(bluetoothGattReadCharacteristicRunnable, delay);
        }

    /**
     * The service and read characteristic are fetched from the current client each time. The inner
     * catch only prints failures, so they end as error 108 without an exception callback; the
     * outer catch handles anything thrown outside it.
     */
    private final Runnable bluetoothGattReadCharacteristicRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isOk = false;
            try {
                if (bluetoothGatt != null) {
                    try {
                        bluetoothGattService = bluetoothGatt.getService(UUID.fromString("00001630-1212-efde-1523-785feabcd123"));
                        if (bluetoothGattService != null) {
                            BluetoothGattCharacteristic readCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString("00001632-1212-efde-1523-785feabcd123"));
                            if (bluetoothGatt.readCharacteristic(readCharacteristic) == true) {
                                isOk = true;
                                }
                            }
                        } catch (Exception ex) {
                        ex.printStackTrace();
                        }
                    }
                }
            catch (Exception exception) {
                callbacks.Btr2DemoExceptionOccurred(exception);
                }
            if (isOk == false) {
                callbacks.Btr2DemoErrorOccurred(bluetoothGattReadCharacteristicError, "bluetoothGatt.readCharacteristic");
                }
            }
        };

    private void bluetoothGattWriteCharacteristic() {
        executeRunnableInUiThread(bluetoothGattWriteCharacteristicRunnable);
        }

    /**
     * Loads writeValue into the write characteristic and writes it. A false return or a printed
     * exception is reported as error 109.
     */
    private final Runnable bluetoothGattWriteCharacteristicRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isOk = false;
            try {
                if (bluetoothGatt != null) {
                    try {
                        bluetoothGattService = bluetoothGatt.getService(UUID.fromString("00001630-1212-efde-1523-785feabcd123"));
                        if (bluetoothGattService != null) {
                            BluetoothGattCharacteristic writeCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString("00001634-1212-efde-1523-785feabcd123"));
                            writeCharacteristic.setValue(writeValue);
                            if (bluetoothGatt.writeCharacteristic(writeCharacteristic) == true) {
                                isOk = true;
                                }
                            }
                    } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            catch (Exception exception) {
                callbacks.Btr2DemoExceptionOccurred(exception);
                }
            if (isOk == false) {
                callbacks.Btr2DemoErrorOccurred(bluetoothGattWriteCharacteristicError, "bluetoothGatt.writeCharacteristic");
                }
            }
        };

    /**
     * Queued, so btr2adress is read when the runnable runs on the main looper, after the bond
     * receiver has stored the bonded device's address.
     */
    private void notifySuccessfulPaired() {
        executeRunnableInUiThread(notifySuccessfulPairedRunnable);
        }

    private final Runnable notifySuccessfulPairedRunnable = new Runnable() {
        @Override
        public void run() {
            callbacks.Btr2DemoSuccessfulPaired(btr2adress);
            }
        };
    }
