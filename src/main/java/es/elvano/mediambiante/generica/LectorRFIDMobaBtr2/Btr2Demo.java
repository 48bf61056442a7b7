/*
 * Drives a Bluetooth LE reader that reports transponder or barcode identifications, using one
 * worker thread that runs a state machine. The public start and stop methods set a starting state
 * and launch the worker. Each pass, the worker acts on the current state: it starts or stops
 * scans, bonds or unbonds, connects GATT, discovers services, reads and disconnects. Scan, GATT
 * and broadcast callbacks run on other threads and move the machine on by calling SetWorkerState.
 * Most of the shared state sits in static fields. Init must run before any start method, because
 * it fills the adapter, scanner and deviceInformation. All UI output goes through three locked
 * queues that are drained on the main looper, so Callbacks always run on the UI thread.
 */
package es.elvano.mediambiante.generica.LectorRFIDMobaBtr2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import es.elvano.mediambiante.generica.MyApp;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

/**
 * Used as a singleton through getInstance. Its constructor installs the instance as the
 * process-wide default uncaught exception handler.
 */
public class Btr2Demo implements Thread.UncaughtExceptionHandler
{
	/**
	 * Single shared record of the bonded reader and its latest identification. Init creates it;
	 * scan results, bond broadcasts and the GATT write callback fill it; the UI callbacks receive
	 * this same object.
	 */
	public class DeviceInformation
	{
		/**
		 * Copied from the advertising data at scan time. onCharacteristicRead checks it: when it
		 * is zero, an empty read is retried; otherwise the reader is disconnected.
		 */
		public int bufferSize = 0;
		/**
		 * Set from the bonded-device list by GetBondedBTR and by the bond broadcast, and emptied
		 * by DeleteBondedBTR. BluetoothLEStartScan also uses it as the scan filter.
		 */
		public String address = null;
		public String version = null;
		/**
		 * Text of the index field of the first record decoded after a successful write.
		 */
		public String index = null;
		/**
		 * After each successful write callback, at most one of transponder and barcode is
		 * non-null. The other one is set to null.
		 */
		public Transponder transponder = null;
		public Barcode barcode = null;

		public String toString()
		{
			return "DeviceInformation{" +
					"bufferSize=" + bufferSize +
					", address='" + address + '\'' +
					", version='" + version + '\'' +
					", index='" + index + '\'' +
					", transponder=" + transponder +
					", barcode=" + barcode +
					'}';
		}
	}

	/**
	 * Filled only in onCharacteristicWrite, with each byte field cut at its first zero byte.
	 */
	public class Transponder
	{
		public Date date;
		public String type;
		public String identifier;
		public String checksum;
	}

	/**
	 * Filled only in onCharacteristicWrite, with each byte field cut at its first zero byte.
	 */
	public class Barcode
	{
		public Date date;
		public String aim;
		public String identifier;
	}

	/**
	 * Every method here is called on the main thread through uiThreadExecutionRunnable, whichever
	 * thread caused the event.
	 */
	public interface Callbacks
	{
		public void Btr2DemoWriteLineToDebugWindow(String text);
		public void Btr2DemoWriteLineToMainWindow(String text);
		public void Btr2DemoEnableStartButtons(boolean enable);
		/**
		 * Receives the shared deviceInformation instance itself, so later scans and reads change
		 * what the receiver holds.
		 */
		public void Btr2DemoSuccessfulBonded(DeviceInformation deviceInformation);
		public void Btr2DemoOnIdentification(DeviceInformation deviceInformation);
		public void Btr2DemoAdapterPropertiesChanged();
	}

	static final String TAG = "Btr2Demo";
	/**
	 * Monitor the worker thread waits on. SetWorkerState notifies it, so the worker handles a new
	 * state right away instead of sleeping out the rest of its interval.
	 */
	Object wakeUpToken = new Object();

	private Callbacks callbacks;
	/**
	 * Static, so these survive a new getInstance call. Init sets them, and they hold the current
	 * scanner, GATT connection and reader.
	 */
	private static BluetoothAdapter bluetoothAdapter;
	private static BluetoothManager bluetoothManager;
	private static PackageManager packageManager;
	private static BluetoothLeScannerCompat bluetoothLeScanner;
	private static BluetoothGatt bluetoothGatt;

	/**
	 * Controls how the data loop ends. When true, READ goes to DISCONNECT and DISCONNECTED goes to
	 * IDLE. When false, the worker keeps reading and rescans after each disconnect.
	 */
	private boolean g_fShutDown = false;
	/**
	 * Milliseconds for each wait. The same amount is subtracted from g_iWorkerStateTimeout on each
	 * pass.
	 */
	private int WORKERTHREAD_INTERVAL = 100;
	/**
	 * Pause in the DISCONNECTED state before the next scan or before IDLE.
	 */
	private int DISCONNECTED_DELAY = 200;
	/**
	 * Pause after the connection is up, before service discovery starts.
	 */
	private int DISCOVER_SERVICES_DELAY = 500;
	/**
	 * Loop condition of the worker. StartWorking sets it; the IDLE branch clears it under the
	 * instance lock.
	 */
	private Boolean fWorkerthreadShouldRun;
	/**
	 * Guards StartWorking against a second worker. The worker clears it itself when it leaves.
	 */
	private static boolean isWorkerThreadRunning = false;
	private static WorkerThread workerThread;
	private static boolean isConnecting = false;
	/**
	 * Set and cleared only by onConnectionStateChange. The SCANNING_FOR_DATA,
	 * DISCOVERING_SERVICES, READING and DISCONNECTING states poll it.
	 */
	private static boolean btrConnected = false;
	/**
	 * Last newState seen by onConnectionStateChange. It starts at -1, so the first callback is
	 * always handled.
	 */
	private int g_iConnectionState = -1;
	/**
	 * The reader to bond with or connect to. ProcessScanResult sets it during a bonding scan, and
	 * GetBondedBTR sets it from the bonded list.
	 */
	private static BluetoothDevice currentBTR2Device = null;
	private static BluetoothGattService bluetoothGattService = null;
	private static BluetoothGattCharacteristic readBluetoothGattCharacteristic = null;
	/**
	 * Rebuilt for every non-empty read. onCharacteristicWrite later decodes its first record.
	 */
	private static Btr2Protocol btr2Protocol = null;
	private static BluetoothGattCharacteristic writeBluetoothGattCharacteristic = null;
	/**
	 * Reply bytes built from the last accepted read and sent by BluetoothGattWriteCharacteristic.
	 */
	private static byte[] writeValue = null;
	private static DeviceInformation deviceInformation = null;
	private static ScanCallback bleScanCallback;

	private static Btr2Demo instance = null;

	/**
	 * Budget in milliseconds for the current state, counted down by one interval per pass. Early
	 * wake-ups from notify also count as passes, so the countdown follows passes rather than wall
	 * time. Only positive values are decremented, so -1 stays -1. The scanning states treat -1 as
	 * having no timeout.
	 */
	private int g_iWorkerStateTimeout;

	/**
	 * Field initialisers run before the constructor body, so this keeps the handler that was
	 * installed before this instance replaced it.
	 */
	Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

	/**
	 * States named by a verb (SCAN_FOR_BONDING, BOND, READ, DISCONNECT) start an action once. The
	 * -ING states wait for a callback or a timeout. The SUCCESS, FAIL and DISCONNECTED states
	 * choose the next step.
	 */
	private enum EBTR2DemoState
	{
		IDLE,
		SCAN_FOR_BONDING,
		SCANNING_FOR_BONDING,
		SCANNED_FOR_BONDING_SUCCESS,
		SCANNED_FOR_BONDING_FAIL,
		UNBOND,
		UNBONDING,
		UNBONDED_SUCCESS,
		UNBONDED_FAIL,
		BOND,
		BONDING,
		BONDED_SUCCESS,
		BONDED_FAIL,
		SCAN_FOR_DATA,
		SCANNING_FOR_DATA,
		SCANNED_FOR_DATA_SUCCESS,
		SCANNED_FOR_DATA_FAIL,
		CONNECT_FOR_DATA,
		CONNECTING_FOR_DATA,
		CONNECTED_FOR_DATA_SUCCESS,
		CONNECTED_FOR_DATA_FAIL,
		DISCOVER_SERVICES,
		DISCOVERING_SERVICES,
		DISCOVERED_SERVICES_SUCCESS,
		DISCOVERED_SERVICES_FAIL,
		READ,
		READING,
		READ_SUCCESS,
		READ_FAIL,
		DISCONNECT,
		DISCONNECTING,
		DISCONNECTED
	};

	/**
	 * Written from the worker, scan callbacks, GATT callbacks and broadcast receivers; read by the
	 * worker on every pass.
	 */
	private EBTR2DemoState g_eBTR2DemoState = EBTR2DemoState.IDLE;

	// ######################################################################################
	// Prefixes of the advertising data of a BTR-2 with device name "MOBA BTR-2".
	// A scan record matching either of them is accepted.
	private final byte[] advertisingDataPrefix1 = new byte[] { 0x02, 0x01, 0x06, 0x0b, 0x08, 0x4d, 0x4f, 0x42, 0x41, 0x20, 0x42, 0x54, 0x52, 0x2d, 0x32, 0x09, (byte) 0xff, 0x01 };
	/**
	 * When a scan record starts with either prefix, ProcessScanResult reads its bytes 19 to 29 as
	 * version text, two 16-bit counts and a mode byte.
	 */
	private final byte[] advertisingDataPrefix2 = new byte[] { 0x02, 0x01, 0x06, 0x0b, 0x08, 0x4d, 0x4f, 0x42, 0x41, 0x20, 0x42, 0x54, 0x52, 0x2d, 0x32, 0x0f, (byte) 0xff, 0x00, 0x0d };
	// ######################################################################################

	private void SetWorkerState(EBTR2DemoState eBTR2DemoState, int iTimeoutInMilliSec)
	{
		// Every transition is echoed to the debug window before it takes effect.
		writeLineToDebugWindowInUiThread(String.format("SetWorkerState " + eBTR2DemoState.toString() + " "+ String.valueOf(iTimeoutInMilliSec)));
		// The state and timeout are stored before the notify, so a woken worker sees the new
		// values.
		g_eBTR2DemoState = eBTR2DemoState;
		g_iWorkerStateTimeout = iTimeoutInMilliSec;
		// wait and notify both require holding the token's monitor, so notify runs inside this
		// block.
		synchronized (wakeUpToken)
		{
			wakeUpToken.notify();
		}
	}

	BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback()
	{
		@Override
		public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord)
		{
			// Passes the result on to the same handler used by the compat scanner.
			Log.d(TAG, "onLeScan:" + device.getAddress());
			ProcessScanResult(device, rssi, scanRecord);
		}
	};

	/**
	 * Replaced with a new instance on every connect attempt in BluetoothDeviceConnectGatt.
	 */
	BleGattCallback bleGattCallback = null;

	/**
	 * Private so that instances come only from getInstance. Builds the scan callback once; start
	 * and stop both pass this same object, which lets stopScan match the scan that was started.
	 */
	private Btr2Demo(Callbacks callbacks)
	{
		// Routes crashes from every thread through uncaughtException, which logs them and then
		// hands them to the earlier handler.
		Thread.setDefaultUncaughtExceptionHandler(this);

		this.callbacks = callbacks;

		bleScanCallback = new ScanCallback()
		{
			@Override
			public void onScanResult(int callbackType, ScanResult result)
			{
				Log.d("Btr2Demo", "onScanResult");
				super.onScanResult(callbackType, result);

				processResult(result);
			}

			@Override
			public void onScanFailed(int errorCode)
			{
				super.onScanFailed(errorCode);
				writeLineToDebugWindowInUiThread("onScanFailed " + String.valueOf(errorCode));

				// A failed scan goes to the fail state of whichever scanning phase is active. In
				// any other state it is only logged.
				if (g_eBTR2DemoState == EBTR2DemoState.SCANNING_FOR_BONDING)
				{
					SetWorkerState(EBTR2DemoState.SCANNED_FOR_BONDING_FAIL, Compat.Timeout(Compat.ETimeout.DEFAULT));
				}

				if (g_eBTR2DemoState == EBTR2DemoState.SCANNING_FOR_DATA)
				{
					SetWorkerState(EBTR2DemoState.SCANNED_FOR_DATA_FAIL, Compat.Timeout(Compat.ETimeout.DEFAULT));
				}
			}

			@Override
			public void onBatchScanResults(List<ScanResult> results)
			{
				Log.d("Btr2Demo", "onBatchScanResults");
				super.onBatchScanResults(results);

				// Each batched result is handled like a single result, in list order.
				for (ScanResult result : results)
				{
					processResult(result);
				}
			}

			private void processResult(ScanResult result)
			{
				final BluetoothDevice device = result.getDevice();
				final int rssi = result.getRssi();
				final byte[] scanRecord = result.getScanRecord().getBytes();

				ProcessScanResult(device, rssi, scanRecord);
			}
		};
	}

	/**
	 * Maps a decimal tag-type code string to a readable name, for example "3" to "FDX-B EM4x05
	 * 125kHz". Codes not listed give "UNKNOWN". A null argument throws NullPointerException,
	 * because equals is called on it.
	 */
	public String GetTagType(String s)
	{
		if (s.equals("2"))
			return "FDX EM410x 125kHz";

		if (s.equals("3"))
			return "FDX-B EM4x05 125kHz";

		if (s.equals("4"))
			return "FDX 64BIT BDE 134kHz";

		if (s.equals("5"))
			return "HDX TIRIS RO 134kHz";

		if (s.equals("6"))
			return "HDX TIRIS RW 134kHz";

		if (s.equals("7"))
			return "HDX BDE RO 134kHz";

		if (s.equals("8"))
			return "MIKRON 4kBit 4MHz";

		if (s.equals("9"))
			return "MIKRON 2kBit 4MHz";

		if (s.equals("10"))
			return "HITAG 1 125kHz";

		if (s.equals("11"))
			return "HITAG 2 125kHz";

		if (s.equals("12"))
			return "Q5 125kHz";

		if (s.equals("13"))
			return "FDX EM4x50 134kHz";

		// Some codes share a name with lower codes, for example "128" and "5" give the same text.
		if (s.equals("128"))
			return "HDX TIRIS RO 134kHz";

		if (s.equals("130"))
			return "HDX TIRIS RW 134kHz";

		if (s.equals("131"))
			return "HDX TIRIS MP 134kHz";

		if (s.equals("150"))
			return "HDX TIRIS MP 134kHz";

		if (s.equals("152"))
			return "JAMA HTS R24 EAN 125kHz";

		if (s.equals("159"))
			return "EM4x02 125kHz";

		if (s.equals("160"))
			return "FDX EM410x 125kHz";

		return "UNKNOWN";
	}


	// Singleton instance
	public synchronized static Btr2Demo getInstance(Callbacks callbacks)
	{
		// Creates the instance once. The method is synchronized, so concurrent callers cannot
		// create two.
		if (instance == null)
		{
			instance = new Btr2Demo(callbacks);
		}

		// The callbacks are replaced on every call, so UI events go to the most recent caller even
		// though the instance is reused.
		instance.callbacks = callbacks;

		return instance;
	}

	// ######################################################################################
	public void uncaughtException(Thread thread, Throwable throwable)
	{
		// Prints the full stack trace into a string so it can be shown in the debug window.
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		throwable.printStackTrace(printWriter);
		writeLineToDebugWindowInUiThread(stringWriter.toString());
		// Hands the throwable to the earlier handler so the platform's usual crash handling still
		// happens.
		if (uncaughtExceptionHandler != null)
		{
			uncaughtExceptionHandler.uncaughtException(thread, throwable);
		}
	}

	/**
	 * Returns false when there is no Bluetooth manager, no BLE feature or no scanner. A disabled
	 * adapter is only logged, and Init carries on. It must run before the start methods, because
	 * they use the adapter, the scanner and deviceInformation.
	 */
	public boolean Init()
	{
		writeLineToDebugWindowInUiThread("Init");

		try
		{
			// The receivers listen for these custom action strings. Any exception here is ignored,
			// so a registration problem does not stop Init.
			registerAppReceiver(
					BluetoothStateChangedReceiver,
					new IntentFilter("de.moba.btr2demo.BluetoothAdapter.ACTION_STATE_CHANGED"));

			registerAppReceiver(
					BondStateChangedReceiver,
					new IntentFilter("de.moba.btr2demo.BluetoothDevice.ACTION_BOND_STATE_CHANGED"));
		}
		catch (Exception exception)
		{
		}

		bluetoothManager = (BluetoothManager) MyApp.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
		if (bluetoothManager == null)
		{
			writeLineToDebugWindowInUiThread("(BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE) == null");
			return false;
		}

		packageManager = MyApp.getContext().getPackageManager();
		if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))
		{
			writeLineToDebugWindowInUiThread("packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) == false");
			return false;
		}

		bluetoothAdapter = bluetoothManager.getAdapter();
		if (bluetoothAdapter == null)
		{
			writeLineToDebugWindowInUiThread("bluetoothManager.getAdapter() == null");
		}
		else if (!bluetoothAdapter.isEnabled())
		{
			writeLineToDebugWindowInUiThread("Bluetooth adapter is disabled!");
			writeLineToDebugWindowInUiThread("Please enable the bluetooth adapter.");
		}

		// A fresh record replaces any earlier one. GetBondedBTR then fills its address and
		// currentBTR2Device from the bonded list.
		deviceInformation = new DeviceInformation();

		GetBondedBTR();

		bluetoothLeScanner = BluetoothLeScannerCompat.getScanner();
		if (bluetoothLeScanner == null)
		{
			writeLineToDebugWindowInUiThread("BluetoothLeScannerCompat.getBluetoothLeScanner() == null");
			return false;
		}

		return true;
	}

	private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter intentFilter)
	{
		// On API 33 and later a registration flag is required. RECEIVER_NOT_EXPORTED keeps
		// broadcasts from other apps out.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			MyApp.getContext().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		}
		else
		{
			MyApp.getContext().registerReceiver(receiver, intentFilter);
		}
	}

	/**
	 * Always returns true. The bonding result comes later through SuccessfulBonded or
	 * EnableStartButtons.
	 */
	public boolean StartBonding()
	{
		writeLineToDebugWindowInUiThread("Bond new BTR");
		SetWorkerState(EBTR2DemoState.SCAN_FOR_BONDING, Compat.Timeout(Compat.ETimeout.DEFAULT));
		StartWorking();

		return true;
	}

	public boolean AbortBonding()
	{
		writeLineToDebugWindowInUiThread("Abort bonding");
		// With the flag set, a later DISCONNECTED ends in IDLE instead of another scan.
		g_fShutDown = true;

		// While the scan is still running, the scan fail path stops it. Otherwise the connection
		// is torn down through DISCONNECT.
		if (g_eBTR2DemoState == EBTR2DemoState.SCANNING_FOR_BONDING)
		{
			SetWorkerState(EBTR2DemoState.SCANNED_FOR_BONDING_FAIL, Compat.Timeout(Compat.ETimeout.DEFAULT));
		}
		else
		{
			SetWorkerState(EBTR2DemoState.DISCONNECT, Compat.Timeout(Compat.ETimeout.DEFAULT));
		}

		return true;
	}

	/**
	 * Refuses to start without an address. The address comes from Init, from bonding or from the
	 * STATE_ON broadcast.
	 */
	public boolean StartReadingDataFromBTR2()
	{
		if (deviceInformation.address == null || deviceInformation.address == "")
		{
			writeLineToDebugWindowInUiThread("deviceInformation.address empty!");
			return false;
		}

		writeLineToDebugWindowInUiThread("Get Data from bonded BTR " + deviceInformation.address.toString());
		g_fShutDown = false; // reading continuous in loop
		SetWorkerState(EBTR2DemoState.SCAN_FOR_DATA, Compat.Timeout(Compat.ETimeout.DEFAULT));
		StartWorking();

		return true;
	}

	public boolean StopReadingDataFromBTR2()
	{
		writeLineToDebugWindowInUiThread("Stop reading Data");
		g_fShutDown = true; // disconnect after loop
		// A data scan that is still running is ended through the fail path, which stops the scan
		// and re-enables the buttons. Any other state is taken through DISCONNECT.
		if (g_eBTR2DemoState == EBTR2DemoState.SCANNING_FOR_DATA)
		{
			SetWorkerState(EBTR2DemoState.SCANNED_FOR_DATA_FAIL, Compat.Timeout(Compat.ETimeout.DEFAULT));
		}
		else
		{
			SetWorkerState(EBTR2DemoState.DISCONNECT, Compat.Timeout(Compat.ETimeout.DEFAULT));
		}

		return true;
	}

	/**
	 * Synchronized on the instance, like the IDLE branch's exit check. If this runs while the
	 * worker is deciding to exit, the worker sees the new state and keeps running instead of
	 * leaving a stale running flag.
	 */
	private synchronized void StartWorking()
	{
		if (isWorkerThreadRunning)
		{
			writeLineToDebugWindowInUiThread("WorkerThread already running!");
		}
		else
		{
			fWorkerthreadShouldRun = true;
			isWorkerThreadRunning = true;
			workerThread = new WorkerThread(wakeUpToken);
			workerThread.start();
		}
	}

	/**
	 * Clears the loop flag and blocks the caller until the worker thread ends. It returns at once
	 * if no worker was ever created.
	 */
	private void StopWorking()
	{
		fWorkerthreadShouldRun = false;
		// wait for workerthread exit
		try
		{
			if (null != workerThread)
			{
				workerThread.join();
			}
		}
		catch (InterruptedException exception)
		{
		}
	}

	/**
	 * Single pass loop: count down the timeout, wait up to one interval or until notified, then
	 * act on the current state once.
	 */
	private class WorkerThread extends Thread
	{
		Object syncToken;

		public WorkerThread(Object syncToken)
		{
			this.syncToken = syncToken;
		}

		public void run()
		{
			isWorkerThreadRunning = true;
			writeLineToDebugWindowInUiThread("Workerthread start");

			while (fWorkerthreadShouldRun)
			{
				// Only positive budgets count down. Example: with an interval of 100, a budget of
				// 300 goes 200, 100, 0 and then stays at 0.
				if (g_iWorkerStateTimeout > 0)
				{
					g_iWorkerStateTimeout -= WORKERTHREAD_INTERVAL;
				}

				synchronized (syncToken)
				{
					try
					{
						// Returns after the interval, or earlier when SetWorkerState notifies the
						// token.
						syncToken.wait(WORKERTHREAD_INTERVAL);
					}
					catch (InterruptedException exception)
					{
						Btr2DemoExceptionOccurred(exception);
					}
				}

				// Logs the state when the remaining budget is a multiple of 500. Example: a budget
				// of 2000 counted down by 100 logs at 1500, 1000, 500 and 0, and then on every
				// pass while it stays at 0.
				if ((g_iWorkerStateTimeout % 500) == 0)
				{
					writeLineToDebugWindowInUiThread("Current State: " + g_eBTR2DemoState.toString() + " " + String.valueOf(g_iWorkerStateTimeout));
				}

				switch (g_eBTR2DemoState)
				{
					//*********************************************************************************************************************************************************************************
					// Idle
					//*********************************************************************************************************************************************************************************
					case IDLE:
						// Stops any scan, then exits unless another thread has set a new state in
						// the meantime.
						BluetoothLEStopScan();
						synchronized (Btr2Demo.this)
						{
							if (g_eBTR2DemoState != EBTR2DemoState.IDLE)
							{
								// This break leaves the switch, not the loop, so the worker goes
								// on with the new state.
								break;
							}
							fWorkerthreadShouldRun = false;
							isWorkerThreadRunning = false;
						}
						writeLineToDebugWindowInUiThread("Workerthread stop");
						return;

					//*********************************************************************************************************************************************************************************
					// Bonding
					//*********************************************************************************************************************************************************************************
					case SCAN_FOR_BONDING:
						// Any bonded reader is removed first. UNBONDED_SUCCESS comes back here, so
						// the count is checked again before scanning.
						if (GetBondedBTR() > 0)
						{
							// another BTR is bonded, they must be unbond before new will be bond
							SetWorkerState(EBTR2DemoState.UNBOND, Compat.Timeout(Compat.ETimeout.DEFAULT));
						}
						else
						{
							// The state is set before the scan starts. ProcessScanResult and the
							// disabled-adapter path in BluetoothLEStartScan both depend on
							// SCANNING_FOR_BONDING already being in place.
							SetWorkerState(EBTR2DemoState.SCANNING_FOR_BONDING, Compat.Timeout(Compat.ETimeout.SCAN_FOR_BONDING));
							BluetoothLEStartScan();
						}
						break;

					case SCANNING_FOR_BONDING:
						// When the budget runs out, the scan is stopped and the cycle restarts
						// from SCAN_FOR_BONDING. A budget of -1 never times out here.
						if (g_iWorkerStateTimeout <= 0 && g_iWorkerStateTimeout != -1)
						{
							BluetoothLEStopScan();
							SetWorkerState(EBTR2DemoState.SCAN_FOR_BONDING, Compat.Timeout(Compat.ETimeout.DEFAULT));
						}
						break;

					case SCANNED_FOR_BONDING_FAIL:
						executeRunnableInUiThread(EnableStartButtons); // enable GUI start buttons
						SetWorkerState(EBTR2DemoState.IDLE, Compat.Timeout(Compat.ETimeout.DEFAULT));
						break;

					case UNBOND:
						// Success only means removal has started. The BOND_NONE broadcast moves
						// the machine to UNBONDED_SUCCESS.
						if (DeleteBondedBTR())
						{
							SetWorkerState(EBTR2DemoState.UNBONDING, Compat.Timeout(Compat.ETimeout.UNBONDING));
						}
						else
						{
							SetWorkerState(EBTR2DemoState.UNBONDED_FAIL, Compat.Timeout(Compat.ETimeout.DEFAULT));
						}
						break;

					case UNBONDING:
						// The message is queued on every pass while waiting, once per interval or
						// wake-up.
						if (g_iWorkerStateTimeout <= 0)
						{
							writeLineToDebugWindowInUiThread("UNBONDING Timeout!");
							SetWorkerState(EBTR2DemoState.UNBONDED_FAIL, Compat.Timeout(Compat.ETimeout.DEFAULT));
						}
						writeLineToMainWindowInUiThread("Unbonding BTR...");
						break;

					case UNBONDED_SUCCESS:
						SetWorkerState(EBTR2DemoState.SCAN_FOR_BONDING, Compat.Timeout(Compat.ETimeout.DEFAULT));
						break;

					case UNBONDED_FAIL:
						executeRunnableInUiThread(EnableStartButtons); // enable GUI start buttons
						SetWorkerState(EBTR2DemoState.IDLE, Compat.Timeout(Compat.ETimeout.DEFAULT));
						break;

					case BOND:
						// Uses the device that ProcessScanResult picked from a reader advertising
						// mode 2. The BOND_BONDED broadcast moves the machine to BONDED_SUCCESS.
						if (BluetoothDeviceCreateBond(currentBTR2Device))
						{
							SetWorkerState(EBTR2DemoState.BONDING, Compat.Timeout(Compat.ETimeout.BONDING));
						}
						else
						{
							SetWorkerState(EBTR2DemoState.BONDED_FAIL, Compat.Timeout(Compat.ETimeout.DEFAULT));
						}
						break;

					case BONDING:
						if (g_iWorkerStateTimeout <= 0)
						{
							writeLineToDebugWindowInUiThread("BONDING Timeout!");
							SetWorkerState(EBTR2DemoState.BONDED_FAIL, Compat.Timeout(Compat.ETimeout.DEFAULT));
						}
						writeLineToMainWindowInUiThread("Bonding BTR...");
						break;

					// Queues the button and bonded notifications before going idle. The worker
					// then exits in IDLE.
					case BONDED_SUCCESS:
						executeRunnableInUiThread(EnableStartButtons); // enable GUI start buttons
						executeRunnableInUiThread(SuccessfulBonded);
						SetWorkerState(EBTR2DemoState.IDLE, Compat.Timeout(Compat.ETimeout.DEFAULT));
						break;

					case BONDED_FAIL:
						executeRunnableInUiThread(EnableStartButtons); // enable GUI start buttons
						SetWorkerState(EBTR2DemoState.IDLE, Compat.Timeout(Compat.ETimeout.DEFAULT));
						break;

					//*********************************************************************************************************************************************************************************
					// Get data
					//*********************************************************************************************************************************************************************************
					case SCAN_FOR_DATA:
						// Needs exactly one bonded reader. With zero or several it fails.
						// GetBondedBTR also points currentBTR2Device and the address at the last
						// match it found.
						if (GetBondedBTR() == 1) // only one bonded BTR is allowed for the demo
						{
							// The state is set before scanning for the same reason as in the
							// bonding scan: scan results are only accepted in SCANNING_FOR_DATA.
							SetWorkerState(EBTR2DemoState.SCANNING_FOR_DATA, Compat.Timeout(Compat.ETimeout.SCAN_FOR_DATA));
							BluetoothLEStartScan();
						}
						else
						{
							writeLineToDebugWindowInUiThread("No bonded BTR found!");
							executeRunnableInUiThread(AdapterPropertiesChanged);
							SetWorkerState(EBTR2DemoState.SCANNED_FOR_DATA_FAIL, Compat.Timeout(Compat.ETimeout.DEFAULT));
						}
						break;

					case SCANNING_FOR_DATA:
						// On timeout, the data scan restarts from SCAN_FOR_DATA. Independently, an
						// already live connection jumps straight to service discovery.
						if (g_iWorkerStateTimeout <= 0 && g_iWorkerStateTimeout != -1) // timeout?
						{
							BluetoothLEStopScan();
							SetWorkerState(EBTR2DemoState.SCAN_FOR_DATA, Compat.Timeout(Compat.ETimeout.SCAN_FOR_DATA));
						}
						if (btrConnected)
						{
							SetWorkerState(EBTR2DemoState.DISCOVER_SERVICES, Compat.Timeout(Compat.ETimeout.DEFAULT));
						}
						break;

					case SCANNED_FOR_DATA_SUCCESS:
						// Scanning stops before connecting. The device and its advertised buffer
						// size were stored by ProcessScanResult.
						BluetoothLEStopScan();
						SetWorkerState(EBTR2DemoState.CONNECT_FOR_DATA, Compat.Timeout(Compat.ETimeout.DEFAULT));
						break;

					case SCANNED_FOR_DATA_FAIL:
						BluetoothLEStopScan();
						executeRunnableInUiThread(EnableStartButtons); // enable GUI start buttons
						SetWorkerState(EBTR2DemoState.IDLE, Compat.Timeout(Compat.ETimeout.DEFAULT));
						break;

					case CONNECT_FOR_DATA:
						// The state is set before connectGatt. The connection callback can fire
						// quickly and set CONNECTED_FOR_DATA_SUCCESS, and setting
						// CONNECTING_FOR_DATA afterwards would overwrite it.
						SetWorkerState(EBTR2DemoState.CONNECTING_FOR_DATA, Compat.Timeout(Compat.ETimeout.CONNECTING));
						if (!BluetoothDeviceConnectGatt(currentBTR2Device))
						{
							SetWorkerState(EBTR2DemoState.CONNECTED_FOR_DATA_FAIL, Compat.Timeout(Compat.ETimeout.DEFAULT));
						}
						break;

					case CONNECTING_FOR_DATA:
						if (g_iWorkerStateTimeout <= 0)
						{
							writeLineToDebugWindowInUiThread("CONNECTING_FOR_DATA Timeout!");
							SetWorkerState(EBTR2DemoState.CONNECTED_FOR_DATA_FAIL, Compat.Timeout(Compat.ETimeout.DEFAULT));
						}
						break;

					case CONNECTED_FOR_DATA_SUCCESS:
						try
						{
							// The worker blocks for this delay, so no other state is handled
							// during it.
							Thread.sleep(DISCOVER_SERVICES_DELAY);
						}
						catch (InterruptedException exception)
						{
							Btr2DemoExceptionOccurred(exception);
						}

						SetWorkerState(EBTR2DemoState.DISCOVER_SERVICES, Compat.Timeout(Compat.ETimeout.DEFAULT));
						break;

					case CONNECTED_FOR_DATA_FAIL:
						executeRunnableInUiThread(EnableStartButtons); // enable GUI start buttons
						SetWorkerState(EBTR2DemoState.IDLE, Compat.Timeout(Compat.ETimeout.DEFAULT));
						break;

					case DISCOVER_SERVICES:
						// The state checks skip the move to DISCOVERING_SERVICES if
						// onServicesDiscovered has already advanced the machine to READ or READING
						// during the call.
						if (BluetoothGattDiscoverServices() && g_eBTR2DemoState != EBTR2DemoState.READ && g_eBTR2DemoState != EBTR2DemoState.READING)
						{
							SetWorkerState(EBTR2DemoState.DISCOVERING_SERVICES, Compat.Timeout(Compat.ETimeout.DISCOVERING));
						}
						break;

					case DISCOVERING_SERVICES:
						if (g_iWorkerStateTimeout <= 0)
						{
							writeLineToDebugWindowInUiThread("DISCOVERING_SERVICES Timeout!");
							SetWorkerState(EBTR2DemoState.DISCOVERED_SERVICES_FAIL, Compat.Timeout(Compat.ETimeout.DEFAULT));
						}
						// A dropped link ends the wait at once, without waiting for the timeout.
						if (!btrConnected)
						{
							SetWorkerState(EBTR2DemoState.DISCONNECTED, Compat.Timeout(Compat.ETimeout.DEFAULT));
						}
						break;

					case DISCOVERED_SERVICES_FAIL:
						executeRunnableInUiThread(EnableStartButtons); // enable GUI start buttons
						SetWorkerState(EBTR2DemoState.DISCONNECT, Compat.Timeout(Compat.ETimeout.DEFAULT));
						break;

					// The shut-down flag is checked at the start of every read cycle. A stop
					// request therefore takes effect after the current read and write finish.
					case READ:
						if (!g_fShutDown)
						{
							// READING is set before the request, so a fast read callback cannot be
							// overwritten by it.
							SetWorkerState(EBTR2DemoState.READING, Compat.Timeout(Compat.ETimeout.READING));
							BluetoothGattReadCharacteristic();
						}
						else
						{
							SetWorkerState(EBTR2DemoState.DISCONNECT, Compat.Timeout(Compat.ETimeout.DEFAULT));
						}
						break;

					case READING:
						if (g_iWorkerStateTimeout <= 0)
						{
							writeLineToDebugWindowInUiThread("READING Timeout!");
							SetWorkerState(EBTR2DemoState.READ_FAIL, Compat.Timeout(Compat.ETimeout.DEFAULT));
						}
						if (!btrConnected)
						{
							SetWorkerState(EBTR2DemoState.DISCONNECTED, Compat.Timeout(Compat.ETimeout.DEFAULT));
						}
						break;

					case READ_SUCCESS:
						// Closes the data loop: READ, READING, then READ_SUCCESS from the write
						// callback, then READ again.
						SetWorkerState(EBTR2DemoState.READ, Compat.Timeout(Compat.ETimeout.DEFAULT)); // go on reading
						break;

					case READ_FAIL:
						SetWorkerState(EBTR2DemoState.DISCONNECT, Compat.Timeout(Compat.ETimeout.DEFAULT));
						break;

					case DISCONNECT:
						// A false result means the method has already moved to DISCONNECTED. The
						// assignment in the else branch repeats that.
						if (BluetoothGattDisconnect())
						{
							SetWorkerState(EBTR2DemoState.DISCONNECTING, Compat.Timeout(Compat.ETimeout.DISCONNECTING));
						}
						else
						{
							SetWorkerState(EBTR2DemoState.DISCONNECTED, Compat.Timeout(Compat.ETimeout.DEFAULT));
						}
						break;

					case DISCONNECTING:
						if (g_iWorkerStateTimeout <= 0)
						{
							writeLineToDebugWindowInUiThread("DISCONNECTING Timeout!");
							SetWorkerState(EBTR2DemoState.DISCONNECTED, Compat.Timeout(Compat.ETimeout.DEFAULT));
						}
						// The disconnect callback also sets DISCONNECTED itself. This check covers
						// the case where the worker runs first.
						if (!btrConnected)
						{
							SetWorkerState(EBTR2DemoState.DISCONNECTED, Compat.Timeout(Compat.ETimeout.DEFAULT));
						}
					break;

					case DISCONNECTED:
						try
						{
							Thread.sleep(DISCONNECTED_DELAY);
						}
						catch (InterruptedException exception)
						{
							Btr2DemoExceptionOccurred(exception);
						}

						// In continuous mode the reader is scanned for again after each
						// disconnect. After a stop request the worker goes idle and exits.
						if (!g_fShutDown)
						{
							SetWorkerState(EBTR2DemoState.SCAN_FOR_DATA, Compat.Timeout(Compat.ETimeout.DEFAULT));
						}
						else
						{
							SetWorkerState(EBTR2DemoState.IDLE, Compat.Timeout(Compat.ETimeout.DEFAULT));
						}
						break;
				}
			}

			// Reached only when fWorkerthreadShouldRun is cleared from outside, as StopWorking
			// does, rather than through IDLE.
			writeLineToDebugWindowInUiThread("Workerthread stop");
			isWorkerThreadRunning = false;
		}
	}

	// ######################################################################################
	// debugging stuff
	// ######################################################################################

	final private Handler uiThreadExecutionHandler = new Handler(Looper.getMainLooper());
	/**
	 * Lines for the debug window, lines for the main window and UI runnables. They are only
	 * touched while holding uiThreadExecutionLock.
	 */
	final private Queue<String> uiDebugStringQueue = new ArrayDeque<String>();
	final private Queue<String> uiMainStringQueue = new ArrayDeque<String>();
	final private Queue<Runnable> uiRunnableQueue = new ArrayDeque<Runnable>();
	final private Lock uiThreadExecutionLock = new ReentrantLock();

	/**
	 * Runs on the main looper. Each pass takes at most one item from each queue, in the order
	 * debug, main, runnable, and passes repeat until all three are empty. So a debug line queued
	 * after a runnable can still be delivered before it when both land in the same pass. Extra
	 * posts find the queues empty and do nothing.
	 */
	final private Runnable uiThreadExecutionRunnable = new Runnable()
	{
		public void run()
		{
			boolean debugStringQueueElement;
			boolean mainStringQueueElement;
			boolean runnableQueueElement;
			String debugString;
			String mainString;
			Runnable runnable;

			while (true)
			{
				// The lock is held only while polling and released before the callbacks run, so
				// other threads can keep adding while the UI code executes.
				uiThreadExecutionLock.lock();
				debugString = uiDebugStringQueue.poll();
				mainString = uiMainStringQueue.poll();
				runnable = uiRunnableQueue.poll();
				uiThreadExecutionLock.unlock();

				if (null != debugString)
				{
					callbacks.Btr2DemoWriteLineToDebugWindow(debugString);
				}

				if (null != mainString)
				{
					callbacks.Btr2DemoWriteLineToMainWindow(mainString);
				}

				if (null != runnable)
				{
					runnable.run();
				}

				// Emptiness is read under the lock. An item added after this check is covered by
				// the post that its own add made.
				uiThreadExecutionLock.lock();
				debugStringQueueElement = uiDebugStringQueue.isEmpty();
				mainStringQueueElement = uiMainStringQueue.isEmpty();
				runnableQueueElement = uiRunnableQueue.isEmpty();
				uiThreadExecutionLock.unlock();

				if (runnableQueueElement && debugStringQueueElement && mainStringQueueElement)
				{
					break;
				}
			}
		}
	};

	/**
	 * Every enqueue also posts the drain runnable. The post happens under the lock, so the item is
	 * already queued when the drain can run.
	 */
	private void executeRunnableInUiThread(Runnable runnable)
	{
		uiThreadExecutionLock.lock();
		uiRunnableQueue.add(runnable);
		uiThreadExecutionHandler.post(uiThreadExecutionRunnable);
		uiThreadExecutionLock.unlock();
	}

	private void writeLineToDebugWindowInUiThread(String text)
	{
		uiThreadExecutionLock.lock();
		uiDebugStringQueue.add(text);
		uiThreadExecutionHandler.post(uiThreadExecutionRunnable);
		uiThreadExecutionLock.unlock();
	}

	private void writeLineToMainWindowInUiThread(String text)
	{
		uiThreadExecutionLock.lock();
		uiMainStringQueue.add(text);
		uiThreadExecutionHandler.post(uiThreadExecutionRunnable);
		uiThreadExecutionLock.unlock();
	}

	// ######################################################################################
	// bonding stuff
	// ######################################################################################

	private boolean DeleteBondedBTR()
	{
		// Removes the bond of every bonded device whose name contains the reader's name and
		// returns false at the first removal that fails. Finishing is reported later by the
		// BOND_NONE broadcast.
		writeLineToDebugWindowInUiThread("DeleteBondedBTR");
		Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();

		if (bondedDevices.size() > 0)
		{
			for (BluetoothDevice bluetoothDevice : bondedDevices)
			{
				// Devices without a name are skipped.
				if (bluetoothDevice.getName() != null && bluetoothDevice.getName().contains("MOBA BTR-2"))
				{
					if (!BluetoothDeviceRemoveBond(bluetoothDevice))
					{
						return false;
					}
				}
			}
		}

		// delete the stored device information from old bonding.
		deviceInformation.address = "";
		// The address is emptied right after removal starts, before the broadcast confirms it. The
		// next bonding scan therefore runs without an address filter.
		executeRunnableInUiThread(AdapterPropertiesChanged);

		return true;
	}

	// return: bondedBTRs:int
	private int GetBondedBTR()
	{
		// Counts bonded devices whose name contains the reader's name. Each match also overwrites
		// currentBTR2Device and the address, so with two bonded readers the last one in the set's
		// iteration order wins.
		int bondedBTRs = 0;
		writeLineToDebugWindowInUiThread("GetBondedBTR");
		Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();

		// An empty set returns 0 and leaves the device and address unchanged.
		if (bondedDevices.size() > 0)
		{
			for (BluetoothDevice bluetoothDevice : bondedDevices)
			{
				String name = bluetoothDevice.getName();
				String address = bluetoothDevice.getAddress();
				if (name != null && name.contains("MOBA BTR-2"))
				{
					writeLineToDebugWindowInUiThread("Bonded BTRs: " + name);
					bondedBTRs++;
					currentBTR2Device = bluetoothDevice;
					deviceInformation.address = address;
				}
			}
		}

		return bondedBTRs;
	}

	/**
	 * Same name test as GetBondedBTR, but it stops at the first match and changes no state.
	 */
	public boolean hasBtr2Bounded() {
		Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
		for (BluetoothDevice bluetoothDevice : bondedDevices)
		{
			String name = bluetoothDevice.getName();
			String address = bluetoothDevice.getAddress();
			Log.i(TAG, "hasBtr2Bounded: "+name);
			if (name != null && name.contains("MOBA BTR-2"))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Prefix test on bytes. Example: value {1,2,3} with pattern {1,2} gives true. A pattern longer
	 * than the value, or either array null, gives false.
	 */
	private boolean startsWith(byte[] value, byte[] pattern)
	{
		if (value == null)
		{
			writeLineToDebugWindowInUiThread("startsWith: value == null");
			return false;
		}

		if (pattern == null)
		{
			writeLineToDebugWindowInUiThread("startsWith: pattern == null");
			return false;
		}

		if (value.length < pattern.length)
		{
			return false;
		}

		for (int position = 0; position < pattern.length; position++)
		{
			if (pattern[position] != value[position])
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Accepts a record only when it starts with a known prefix and its version is supported. It
	 * then uses the mode byte and the current scanning state to decide on bonding, on a data
	 * connection or on ignoring the record.
	 */
	private void ProcessScanResult(BluetoothDevice bluetoothDevice, int rssi, byte[] advertisingData)
	{
		String macAddress = bluetoothDevice.getAddress();

		writeLineToDebugWindowInUiThread("ScanResult:" + bluetoothDevice.getAddress().toString());
		Log.d(TAG, "processScanResult:" + macAddress + " @ " + rssi);

		if (startsWith(advertisingData, advertisingDataPrefix1) || startsWith(advertisingData, advertisingDataPrefix2))
		{
			// Bytes 19 to 24 hold six characters of version text, decoded with the platform
			// default charset.
			byte[] versionBytes = new byte[] { advertisingData[19], advertisingData[20], advertisingData[21], advertisingData[22], advertisingData[23], advertisingData[24] };
			String versionString = new String(versionBytes);
			Log.d(TAG, "versionString:" + versionString);

			// Versions whose text starts with V0.0 through V0.5 are skipped.
			if (!versionString.startsWith("V0.0") && !versionString.startsWith("V0.1") && !versionString.startsWith("V0.2") &&
					!versionString.startsWith("V0.3") && !versionString.startsWith("V0.4") && !versionString.startsWith("V0.5"))
			{
				// Big-endian 16-bit value from bytes 25 and 26. Example: 0x01, 0x02 gives 258. The
				// high byte keeps its sign, so 0xFF, 0xFF gives -1.
				int datasetCountNumber = 0x0000;
				datasetCountNumber |= ((short) (advertisingData[25]) << 8);
				datasetCountNumber |= ((advertisingData[26] & 0xff) << 0);
				Log.d(TAG, "datasetCountNumber:" + datasetCountNumber);

				int bufferSizeNumber = 0x0000;
				// Same big-endian decoding for bytes 27 and 28. Example: 0x00, 0x10 gives 16.
				bufferSizeNumber |= ((short) (advertisingData[27]) << 8);
				bufferSizeNumber |= ((advertisingData[28] & 0xff) << 0);
				Log.d(TAG, "bufferSizeNumber:" + bufferSizeNumber);

				// Mode 1 is ignored during a bonding scan and mode 2 during a data scan. Mode 2
				// during a bonding scan selects the device for bonding.
				byte applicationModeNumber = advertisingData[29];
				Log.d(TAG, "applicationModeNumber:" + applicationModeNumber);

				if (g_eBTR2DemoState == EBTR2DemoState.SCANNING_FOR_BONDING && applicationModeNumber == 1)
				{
					Log.d(TAG, "g_eBTR2DemoState != BTR2 App state!");
					return;
				}

				if (g_eBTR2DemoState == EBTR2DemoState.SCANNING_FOR_DATA && applicationModeNumber == 2)
				{
					Log.d(TAG, "g_eBTR2DemoState != BTR2 App state!");
					return;
				}

				if (g_eBTR2DemoState == EBTR2DemoState.SCANNING_FOR_BONDING && applicationModeNumber == 2)
				{
					Log.d(TAG, "state == EBTR2DemoState.SCANNING_FOR_BONDING && applicationModeNumber == 2");

					// This device is the one the BOND state passes to createBond.
					currentBTR2Device = bluetoothDevice;

					writeLineToDebugWindowInUiThread("Found BTR-2 " + currentBTR2Device.getAddress() + " in bonding mode");
					// Scanning stops before the state changes, so no further results are taken for
					// this bonding attempt.
					BluetoothLEStopScan();
					SetWorkerState(EBTR2DemoState.BOND, Compat.Timeout(Compat.ETimeout.DEFAULT));
					return;
				}
				else if (bufferSizeNumber > 0 && datasetCountNumber == 0)
				{
					// A record with a non-zero buffer size but zero stored datasets is ignored in
					// any state.
					Log.d(TAG, "bufferSizeNumber > 0 && datasetCountNumber == 0");
					return;
				}

				// Records arriving in any other state, for example after scanning has moved on,
				// are dropped.
				if (g_eBTR2DemoState != EBTR2DemoState.SCANNING_FOR_DATA)
				{
					Log.d(TAG, "g_eBTR2DemoState != EBTR2DemoState.SCANNING_FOR_DATA");
					return;
				}

				// Stored for onCharacteristicRead, which uses the buffer size to decide whether an
				// empty read is retried.
				deviceInformation.bufferSize = bufferSizeNumber;
				deviceInformation.version = versionString;

				writeLineToDebugWindowInUiThread("Discovered " + deviceInformation.address + " data: " + String.valueOf(datasetCountNumber) + " version " + deviceInformation.version);
				SetWorkerState(EBTR2DemoState.SCANNED_FOR_DATA_SUCCESS, Compat.Timeout(Compat.ETimeout.DEFAULT));
			}
			else
			{
				Log.d(TAG, "version not supported");
			}
		}
		else
		{
			Log.d(TAG, "advertisingDataPrefix != scanRecord");
		}
	}

	/**
	 * Calls the device's removeBond method by reflection. Success only means the call did not
	 * throw; the method's own return value is not checked. The bond change arrives later as a
	 * broadcast.
	 */
	private boolean BluetoothDeviceRemoveBond(BluetoothDevice bluetoothDevice)
	{
		boolean isOk = false;

		writeLineToDebugWindowInUiThread("Unbond: " + bluetoothDevice.getAddress().toString());

		try
		{
			bluetoothDevice.getClass().getMethod("removeBond").invoke(bluetoothDevice);
			isOk = true;
		}
		catch (Exception exception)
		{
			Btr2DemoExceptionOccurred(exception);
			isOk = false;
		}

		if (!isOk)
		{
			Btr2DemoErrorOccurred(104, "bluetoothDevice.createBond");
			return false;
		}

		writeLineToDebugWindowInUiThread("Unbonding " + bluetoothDevice.getAddress().toString() + " started");

		return true;
	}

	/**
	 * Calls createBond by reflection, with the same meaning of success as removal. BOND_BONDED or
	 * BOND_NONE arrive later through BondStateChangedReceiver.
	 */
	private boolean BluetoothDeviceCreateBond(BluetoothDevice bluetoothDevice)
	{
		boolean isOk = false;

		writeLineToDebugWindowInUiThread("Bond: " + bluetoothDevice.getAddress().toString());

		try
		{
			bluetoothDevice.getClass().getMethod("createBond").invoke(bluetoothDevice);
			isOk = true;
		}
		catch (Exception exception)
		{
			Btr2DemoExceptionOccurred(exception);
			isOk = false;
		}

		if (!isOk)
		{
			Btr2DemoErrorOccurred(103, "bluetoothDevice.createBond");
		}
		else
		{
			writeLineToDebugWindowInUiThread("Bonding started");
		}

		return isOk;
	}

	/**
	 * Stopping is always attempted, even when no scan is running. Exceptions are only printed.
	 */
	private void BluetoothLEStopScan()
	{
		writeLineToDebugWindowInUiThread("BluetoothLEStopScan");

		try
		{
			if (bluetoothLeScanner != null)
			{
				bluetoothLeScanner.stopScan(bleScanCallback);
			}
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}

		if (g_eBTR2DemoState == EBTR2DemoState.SCANNING_FOR_BONDING)
		{
			writeLineToDebugWindowInUiThread("Scan for BTR-2 in bonding mode stopped");
		}
		else if (g_eBTR2DemoState == EBTR2DemoState.SCANNING_FOR_DATA)
		{
			writeLineToDebugWindowInUiThread("Scan for BTR-2 " + deviceInformation.address.toString() + " stopped");
		}
	}

	/**
	 * The caller must already have set the scanning state. With Bluetooth off, this method turns
	 * that state into the matching fail state instead of scanning.
	 */
	private void BluetoothLEStartScan()
	{
		writeLineToDebugWindowInUiThread("BluetoothLEStartScan");

		if (!bluetoothAdapter.isEnabled())
		{
			if (g_eBTR2DemoState == EBTR2DemoState.SCANNING_FOR_DATA)
			{
				SetWorkerState(EBTR2DemoState.SCANNED_FOR_DATA_FAIL, Compat.Timeout(Compat.ETimeout.DEFAULT));
			}

			if (g_eBTR2DemoState == EBTR2DemoState.SCANNING_FOR_BONDING)
			{
				SetWorkerState(EBTR2DemoState.SCANNED_FOR_BONDING_FAIL, Compat.Timeout(Compat.ETimeout.DEFAULT));
			}
			return;
		}

		try
		{
			// Any previous GATT client is closed before a new scan.
			if (bluetoothGatt != null)
			{
				bluetoothGatt.close();
			}

			// Legacy advertising only, low-latency mode, no report delay and no hardware batching.
			// Results therefore arrive one at a time through onScanResult.
			ScanSettings scanSettings = new ScanSettings.Builder()
					.setLegacy(true)
					.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
					.setReportDelay(0)
					.setUseHardwareBatchingIfSupported(false)
					.build();

			List<ScanFilter> scanFilters = new ArrayList<>();
			// Filters on the known address for data scans. With an empty address, as after
			// DeleteBondedBTR, all devices are reported, which the bonding scan relies on.
			if(deviceInformation.address!=null && !deviceInformation.address.isEmpty())
				scanFilters.add(new ScanFilter.Builder().setDeviceAddress(deviceInformation.address).build());


			if (bluetoothLeScanner != null)
			{
				bluetoothLeScanner.startScan(scanFilters, scanSettings, bleScanCallback);
			}
		}
		catch (Exception exception)
		{
			Btr2DemoExceptionOccurred(exception);
		}
	}

	private final char[] hexdumpFromByteArrayLookup = "0123456789ABCDEF".toCharArray();

	/**
	 * Two uppercase hex digits per byte, high nibble first. Example: {0x0A, (byte)0xFF} gives
	 * "0AFF". null gives "".
	 */
	private String hexdumpFromByteArray(byte[] bytes)
	{
		if (null == bytes)
		{
			return "";
		}

		char[] hexdumpChars = new char[bytes.length * 2];
		for (int pos = 0; pos < bytes.length; pos++)
		{
			int v = bytes[pos] & 0xff;
			hexdumpChars[pos * 2] = hexdumpFromByteArrayLookup[v >>> 4];
			hexdumpChars[pos * 2 + 1] = hexdumpFromByteArrayLookup[v & 0x0F];
		}

		return new String(hexdumpChars);
	}

	/**
	 * Decodes bytes up to the first zero byte. Example: {'4','2',0,'x'} gives "42". Without a zero
	 * byte the whole array is used.
	 */
	private String byteArrayToString(byte[] bytes)
	{
		int count = 0;

		for (; count < bytes.length; count++)
		{
			if (0 == bytes[count])
			{
				break;
			}
		}

		return new String(bytes).substring(0, count);
	}

	/**
	 * Holds the GATT callbacks for one connection. Each step sets the next worker state or issues
	 * the next read or write.
	 */
	private class BleGattCallback extends BluetoothGattCallback
	{
		Btr2Demo btr2Demo = null;

		public BleGattCallback(Btr2Demo btr2Demo)
		{
			this.btr2Demo = btr2Demo;
		}

		// ********************************************************************************************************************************************************************************
		// step 1: connect
		// ********************************************************************************************************************************************************************************

		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState)
		{
			// isConnecting is cleared on every connection callback, whatever it reports.
			isConnecting = false;
			writeLineToDebugWindowInUiThread("onConnectionStateChange " + String.valueOf(status) + " " + String.valueOf(newState));
			// Acts on a state change or on any non-success status. A repeated successful callback
			// with the same state is ignored.
			if (newState != g_iConnectionState || status != BluetoothGatt.GATT_SUCCESS)
			{
				g_iConnectionState = newState;

				switch (newState)
				{
					case BluetoothGatt.STATE_CONNECTED:
						btrConnected = true;
						writeLineToDebugWindowInUiThread("BTR-2 is connected");
						// The worker waits in CONNECTED_FOR_DATA_SUCCESS for
						// DISCOVER_SERVICES_DELAY before starting discovery.
						SetWorkerState(EBTR2DemoState.CONNECTED_FOR_DATA_SUCCESS, Compat.Timeout(Compat.ETimeout.DEFAULT));
						break;
					case BluetoothGatt.STATE_DISCONNECTED:
						btrConnected = false;
						// Both the stored client and the callback's client are closed.
						// BluetoothLEStartScan also closes the stored one before the next scan.
						bluetoothGatt.close();
						writeLineToDebugWindowInUiThread("gatt.close()");
						gatt.close();
						writeLineToDebugWindowInUiThread("BTR-2 is disconnected");
						SetWorkerState(EBTR2DemoState.DISCONNECTED, Compat.Timeout(Compat.ETimeout.DEFAULT));
						break;
				}
			}
		}

		// ********************************************************************************************************************************************************************************
		// step 2: service discovery
		// ********************************************************************************************************************************************************************************

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status)
		{
			writeLineToDebugWindowInUiThread("onServiceDiscovered");

			// Looks up the service and its read and write characteristics by fixed UUIDs. All
			// three must be present to continue.
			bluetoothGattService = gatt.getService(UUID.fromString("00001630-1212-efde-1523-785feabcd123"));
			if (bluetoothGattService != null)
			{
				readBluetoothGattCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString("00001632-1212-efde-1523-785feabcd123"));
				writeBluetoothGattCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString("00001634-1212-efde-1523-785feabcd123"));
			}

			if (bluetoothGattService == null || readBluetoothGattCharacteristic == null || writeBluetoothGattCharacteristic == null)
			{
				writeLineToDebugWindowInUiThread("Service discovery not successful! Disconnect from BTR-2.");
				SetWorkerState(EBTR2DemoState.DISCONNECT, Compat.Timeout(Compat.ETimeout.DEFAULT));
			}
			else
			{
				writeLineToDebugWindowInUiThread("Service discovered");
				// READ starts the read and write loop in the worker.
				SetWorkerState(EBTR2DemoState.READ, Compat.Timeout(Compat.ETimeout.DEFAULT));
			}
		}

		// ********************************************************************************************************************************************************************************
		// step 3: characteristic read
		//         characteristic write
		// ********************************************************************************************************************************************************************************

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
		{
			super.onCharacteristicRead(gatt, characteristic, status);

			// On success with data, the value goes to a new Btr2Protocol. An accepted value is
			// answered by a write built from a fixed 12-byte ASCII string and the current local
			// time. A rejected value triggers another read.
			if (status == BluetoothGatt.GATT_SUCCESS)
			{
				// get characteristic data
				byte[] value = characteristic.getValue();

				Log.i(TAG, "hexdumpFromByteArray(read):" + hexdumpFromByteArray(value));

				if (value != null && value.length > 0)
				{
					btr2Protocol = new Btr2Protocol();

					if (btr2Protocol.SetReadObject(value))
					{
						Calendar calendar = Calendar.getInstance();
						// Calendar months are zero-based, so one is added. Example: the value 2
						// becomes month 3 in the reply.
						writeValue = btr2Protocol.GetWriteObject("123456789ABC".getBytes(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
								calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));

						if (writeValue != null && writeValue.length > 0)
						{
							// If no reply could be built, nothing is sent, and the worker stays in
							// READING until its timeout.
							BluetoothGattWriteCharacteristic();
						}
					}
					else
					{
						BluetoothGattReadCharacteristic();
					}
				}
				else
				{
					// An empty value is retried only when the advertised buffer size was zero.
					// Otherwise the reader is disconnected.
					if (deviceInformation.bufferSize == 0)
					{
						BluetoothGattReadCharacteristic();
					}
					else
					{
						writeLineToDebugWindowInUiThread("Nothing to read! Disconnect from BTR-2.");
						SetWorkerState(EBTR2DemoState.DISCONNECT, Compat.Timeout(Compat.ETimeout.DEFAULT));
					}
				}
			}
			else
			{
				writeLineToDebugWindowInUiThread("Read characteristic not successful (status: " + status + ")! Disconnect from BTR-2.");
				SetWorkerState(EBTR2DemoState.DISCONNECT, Compat.Timeout(Compat.ETimeout.DEFAULT));
			}
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
		{
			// On success, decodes the first record of the protocol object created during the last
			// read. It then fills deviceInformation, notifies the UI and sets READ_SUCCESS to
			// trigger the next read.
			super.onCharacteristicWrite(gatt, characteristic, status);

			if (status == BluetoothGatt.GATT_SUCCESS)
			{
				// get characteristic data
				byte[] value = characteristic.getValue();
				Log.i(TAG, "hexdumpFromByteArray(write):" + hexdumpFromByteArray(value));

				// The date and time fields are ASCII digits, converted to numbers by Btr2Protocol.
				int year = Btr2Protocol.convertAsciiToDecimal(btr2Protocol.csv[0].year);
				int month = Btr2Protocol.convertAsciiToDecimal(btr2Protocol.csv[0].month);
				int day = Btr2Protocol.convertAsciiToDecimal(btr2Protocol.csv[0].day);
				int hour = Btr2Protocol.convertAsciiToDecimal(btr2Protocol.csv[0].hour);
				int minute = Btr2Protocol.convertAsciiToDecimal(btr2Protocol.csv[0].minute);
				int second = Btr2Protocol.convertAsciiToDecimal(btr2Protocol.csv[0].second);

				Date date = new Date();

				// java.util.Date stores years counted from 1900 and zero-based months, so the
				// offsets are subtracted. Example: a record month of 1 becomes 0.
				date.setYear(year - 1900);
				date.setMonth(month - 1);
				date.setDate(day);
				date.setHours(hour);
				date.setMinutes(minute);
				date.setSeconds(second);

				deviceInformation.index = byteArrayToString(btr2Protocol.csv[0].index);
				// A transponder takes precedence over a barcode. If the record has neither, the
				// previous transponder or barcode stays in place.
				if (btr2Protocol.csv[0].transponder != null)
				{
					deviceInformation.barcode = null;

					deviceInformation.transponder = new Transponder();
					deviceInformation.transponder.date = date;
					deviceInformation.transponder.type = byteArrayToString(btr2Protocol.csv[0].transponder.type);
					deviceInformation.transponder.identifier = byteArrayToString(btr2Protocol.csv[0].transponder.identifier);
					deviceInformation.transponder.checksum = byteArrayToString(btr2Protocol.csv[0].transponder.checksum);
				}
				else if (btr2Protocol.csv[0].barcode != null)
				{
					deviceInformation.transponder = null;

					deviceInformation.barcode = new Barcode();
					deviceInformation.barcode.date = date;
					deviceInformation.barcode.aim = byteArrayToString(btr2Protocol.csv[0].barcode.aim);
					deviceInformation.barcode.identifier = byteArrayToString(btr2Protocol.csv[0].barcode.identifier);
				}

				// Fixed US-locale pattern, so the log output does not depend on the device locale.
				DateFormat formattedDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

				if (deviceInformation.transponder != null)
				{
					Log.d(TAG, "date:" + formattedDateFormat.format(deviceInformation.transponder.date));
					Log.d(TAG, "type:" + deviceInformation.transponder.type);
					Log.d(TAG, "identifier:" + deviceInformation.transponder.identifier);
					Log.d(TAG, "checksum:" + deviceInformation.transponder.checksum);

					writeLineToDebugWindowInUiThread("Read transponder");
					writeLineToDebugWindowInUiThread("\tMAC " + deviceInformation.address);
					writeLineToDebugWindowInUiThread("\tVersion " + deviceInformation.version);
					writeLineToDebugWindowInUiThread("\tIndex " + deviceInformation.index);
					writeLineToDebugWindowInUiThread("\tDate " + formattedDateFormat.format(deviceInformation.transponder.date));
					writeLineToDebugWindowInUiThread("\tType " + deviceInformation.transponder.type);
					writeLineToDebugWindowInUiThread("\tIdentifier " + deviceInformation.transponder.identifier);
					writeLineToDebugWindowInUiThread("\tChecksum " + deviceInformation.transponder.checksum);
				}

				if (deviceInformation.barcode != null)
				{
					Log.d(TAG, "date:" + formattedDateFormat.format(deviceInformation.barcode.date));
					Log.d(TAG, "aim:" + deviceInformation.barcode.aim);
					Log.d(TAG, "identifier:" + deviceInformation.barcode.identifier);

					writeLineToDebugWindowInUiThread("Read barcode");
					writeLineToDebugWindowInUiThread("\tMAC " + deviceInformation.address);
					writeLineToDebugWindowInUiThread("\tVersion " + deviceInformation.version);
					writeLineToDebugWindowInUiThread("\tIndex " + deviceInformation.index);
					writeLineToDebugWindowInUiThread("\tDate " + formattedDateFormat.format(deviceInformation.barcode.date));
					writeLineToDebugWindowInUiThread("\tAim " + deviceInformation.barcode.aim);
					writeLineToDebugWindowInUiThread("\tIdentifier " + deviceInformation.barcode.identifier);
				}

				// The UI receives the shared deviceInformation when the runnable runs, not a
				// snapshot taken now.
				executeRunnableInUiThread(ShowIdentification);

				SetWorkerState(EBTR2DemoState.READ_SUCCESS, Compat.Timeout(Compat.ETimeout.DEFAULT));
			}
			else
			{
				writeLineToDebugWindowInUiThread("Write characteristic not successful (status: " + status + ")! Disconnect from BTR-2.");
				// A failed write is routed to READ_FAIL, which leads on to DISCONNECT.
				SetWorkerState(EBTR2DemoState.READ_FAIL, Compat.Timeout(Compat.ETimeout.DEFAULT));
			}
		}
	}

	// ********************************************************************************************************************************************************************************
	// step 4: bluetooth API calls
	// ********************************************************************************************************************************************************************************

	private boolean BluetoothGattDisconnect()
	{
		// Reports success when a GATT client exists and disconnect did not throw; completion
		// arrives through the STATE_DISCONNECTED callback. Without a client it reports the error,
		// sets DISCONNECTED itself and returns false.
		int isOk = 0;

		writeLineToDebugWindowInUiThread("Disconnect from from: " + currentBTR2Device.getAddress().toString());

		try
		{
			if (bluetoothGatt != null)
			{
				bluetoothGatt.disconnect();
				isOk = 1;
			}
			else
			{
				writeLineToDebugWindowInUiThread("Already disconnected.");
				if (bluetoothGatt != null)
				{
					bluetoothGatt.close();
				}
			}
		}
		catch (Exception exception)
		{
			Btr2DemoExceptionOccurred(exception);
		}

		if (0 == isOk)
		{
			Btr2DemoErrorOccurred(106, "bluetoothGatt.disconnect");
			SetWorkerState(EBTR2DemoState.DISCONNECTED, Compat.Timeout(Compat.ETimeout.DEFAULT));
			return false;
		}

		return true;
	}

	/**
	 * Connects directly, with autoConnect set to false, using a new callback object. The handle is
	 * kept in bluetoothGatt for discovery, reads, writes and disconnect.
	 */
	private boolean BluetoothDeviceConnectGatt(BluetoothDevice bluetoothDevice)
	{
		boolean isOk = false;

		writeLineToDebugWindowInUiThread("Connect to: " + bluetoothDevice.getAddress().toString());

		try
		{
			bleGattCallback = new BleGattCallback(this);
			bluetoothGatt = bluetoothDevice.connectGatt(MyApp.getContext(), false, bleGattCallback);
			if (bluetoothGatt != null)
			{
				isOk = true;
			}
		}
		catch (Exception exception)
		{
			Btr2DemoExceptionOccurred(exception);
		}

		if (!isOk)
		{
			Btr2DemoErrorOccurred(105, "bluetoothDevice.connectGatt");
			return false;
		}

		return true;
	}

	/**
	 * Starts discovery on the stored client. When there is no client or the call throws, it
	 * reports the error and sets DISCOVERED_SERVICES_FAIL. The value returned is true in every
	 * case.
	 */
	private boolean BluetoothGattDiscoverServices()
	{
		int isOk = 0;

		writeLineToDebugWindowInUiThread("Discover Services from: " + currentBTR2Device.getAddress().toString());

		try
		{
			if (bluetoothGatt != null)
			{
				bluetoothGatt.discoverServices();
				isOk = 1;
			}
		}
		catch (Exception exception)
		{
			Btr2DemoExceptionOccurred(exception);
		}

		if (0 == isOk)
		{
			Btr2DemoErrorOccurred(107, "bluetoothGatt.discoverServices");
			SetWorkerState(EBTR2DemoState.DISCOVERED_SERVICES_FAIL, Compat.Timeout(Compat.ETimeout.DEFAULT));
		}

		return true;
	}

	/**
	 * Called from the worker's READ state and from onCharacteristicRead for repeat reads. It needs
	 * the client, the service and the read characteristic. A false result or an exception sets
	 * READ_FAIL; otherwise the data arrives in onCharacteristicRead.
	 */
	private boolean BluetoothGattReadCharacteristic()
	{
		boolean isOk = false;

		writeLineToDebugWindowInUiThread("->BluetoothGattReadCharacteristic");

		try
		{
			if (bluetoothGatt != null)
			{
				try
				{
					if (bluetoothGattService != null && readBluetoothGattCharacteristic != null && bluetoothGatt.readCharacteristic(readBluetoothGattCharacteristic))
					{
						isOk = true;
					}
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
				}
			}
		}
		catch (Exception exception)
		{
			Btr2DemoExceptionOccurred(exception);
		}

		if (!isOk)
		{
			Btr2DemoErrorOccurred(108, "bluetoothGatt.readCharacteristic");
			SetWorkerState(EBTR2DemoState.READ_FAIL, Compat.Timeout(Compat.ETimeout.DEFAULT));
			return false;
		}

		writeLineToDebugWindowInUiThread("BluetoothGattReadCharacteristic->");

		return true;
	}

	/**
	 * Loads writeValue into the write characteristic and sends it. A false result or an exception
	 * sets READ_FAIL; otherwise onCharacteristicWrite continues the cycle.
	 */
	private void BluetoothGattWriteCharacteristic()
	{
		boolean isOk = false;

		writeLineToDebugWindowInUiThread("->BluetoothGattWriteCharacteristic");

		try
		{
			if (bluetoothGatt != null)
			{
				try
				{
					if (bluetoothGattService != null && writeBluetoothGattCharacteristic != null)
					{
						writeBluetoothGattCharacteristic.setValue(writeValue);
						if (bluetoothGatt.writeCharacteristic(writeBluetoothGattCharacteristic))
						{
							isOk = true;
						}
					}
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
				}
			}
		}
		catch (Exception exception)
		{
			Btr2DemoExceptionOccurred(exception);
		}

		if (!isOk)
		{
			Btr2DemoErrorOccurred(109, "bluetoothGatt.writeCharacteristic");
			SetWorkerState(EBTR2DemoState.READ_FAIL, Compat.Timeout(Compat.ETimeout.DEFAULT));
		}

		writeLineToDebugWindowInUiThread("BluetoothGattWriteCharacteristic->");
	}

	// ######################################################################################
	// GUI stuff
	// ######################################################################################

	final private Runnable EnableStartButtons = new Runnable()
	{
		@Override
		public void run()
		{
			callbacks.Btr2DemoEnableStartButtons(true);
		}
	};

	/**
	 * These runnables go through executeRunnableInUiThread, so each callback runs on the main
	 * thread with whatever callbacks object is current at that moment.
	 */
	final private Runnable DisableStartButtons = new Runnable()
	{
		@Override
		public void run()
		{
			callbacks.Btr2DemoEnableStartButtons(false);
		}
	};

	/**
	 * Reads deviceInformation when it runs, so it shows the address stored by the bond broadcast.
	 */
	final private Runnable SuccessfulBonded = new Runnable()
	{
		public void run()
		{
			callbacks.Btr2DemoSuccessfulBonded(deviceInformation);
		}
	};

	final private Runnable ShowIdentification = new Runnable()
	{
		public void run()
		{
			callbacks.Btr2DemoOnIdentification(deviceInformation);
		}
	};

	final private Runnable AdapterPropertiesChanged = new Runnable()
	{
		@Override
		public void run()
		{
			callbacks.Btr2DemoAdapterPropertiesChanged();
		}
	};

	// ######################################################################################
	private final BroadcastReceiver BluetoothStateChangedReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// The state comes from an extra under a custom key. A missing extra gives ERROR, which
			// the default branch logs.
			int bluetoothNewState = intent.getIntExtra("de.moba.btr2demo.BluetoothAdapter.ACTION_STATE_CHANGED.state", BluetoothAdapter.ERROR);

			switch (bluetoothNewState)
			{
				case BluetoothAdapter.STATE_OFF:
					Log.d(TAG, "BluetoothAdapter.STATE_OFF");
					writeLineToDebugWindowInUiThread("BluetoothAdapter.STATE_OFF");

					executeRunnableInUiThread(AdapterPropertiesChanged);
					break;
				case BluetoothAdapter.STATE_ON:
					Log.d(TAG, "BluetoothAdapter.STATE_ON");
					writeLineToDebugWindowInUiThread("BluetoothAdapter.STATE_ON");

					// Once Bluetooth is back on, the bonded reader, its address and the current
					// device are read again before the UI is told.
					GetBondedBTR();
					executeRunnableInUiThread(EnableStartButtons);

					executeRunnableInUiThread(AdapterPropertiesChanged);
					break;
				case BluetoothAdapter.STATE_BLE_ON:
					Log.d(TAG, "BluetoothAdapter.STATE_BLE_ON");
					writeLineToDebugWindowInUiThread("BluetoothAdapter.STATE_BLE_ON");
					break;
				case BluetoothAdapter.STATE_TURNING_ON:
					Log.d(TAG, "BluetoothAdapter.STATE_TURNING_ON");
					writeLineToDebugWindowInUiThread("BluetoothAdapter.STATE_TURNING_ON");
					break;
				case BluetoothAdapter.STATE_TURNING_OFF:
					Log.d(TAG, "BluetoothAdapter.STATE_TURNING_OFF");
					writeLineToDebugWindowInUiThread("BluetoothAdapter.STATE_TURNING_OFF");

					executeRunnableInUiThread(DisableStartButtons);

					// Sets the shut-down flag and ends scanning or the connection. The worker then
					// ends in IDLE.
					StopReadingDataFromBTR2();
					break;
				case BluetoothAdapter.STATE_BLE_TURNING_OFF:
					Log.d(TAG, "BluetoothAdapter.STATE_BLE_TURNING_OFF");
					writeLineToDebugWindowInUiThread("BluetoothAdapter.STATE_BLE_TURNING_OFF");
					break;
				case BluetoothAdapter.STATE_BLE_TURNING_ON:
					Log.d(TAG, "BluetoothAdapter.STATE_BLE_TURNING_ON");
					writeLineToDebugWindowInUiThread("BluetoothAdapter.STATE_BLE_TURNING_ON");
					break;
				default:
					Log.d(TAG, "BluetoothAdapter.state:" + bluetoothNewState);
					writeLineToDebugWindowInUiThread("BluetoothAdapter.state:" + bluetoothNewState);
					break;
			}
		}
	};

	/**
	 * Turns bond broadcasts into worker states, whatever the current state is. BOND_NONE always
	 * leads to UNBONDED_SUCCESS, and BOND_BONDED stores the device address and then leads to
	 * BONDED_SUCCESS.
	 */
	private final BroadcastReceiver BondStateChangedReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			writeLineToDebugWindowInUiThread("onReceiveBondStateChanged");

			// The device and the new bond state are read from extras under custom keys. A missing
			// state gives ERROR, which no case handles.
			BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra("de.moba.btr2demo.BluetoothDevice.ACTION_BOND_STATE_CHANGED.device");
			int bondNewState = intent.getIntExtra("de.moba.btr2demo.BluetoothDevice.ACTION_BOND_STATE_CHANGED.state", BluetoothDevice.ERROR);

			switch (bondNewState)
			{
				case BluetoothDevice.BOND_NONE:
					Log.d(TAG, "BluetoothDevice.BOND_NONE");
					if (deviceInformation != null)
					{
						if (deviceInformation.address != null)
						{
							writeLineToDebugWindowInUiThread("BTR-2 " + deviceInformation.address.toString() + " successful unbonded");
						}
					}
					SetWorkerState(EBTR2DemoState.UNBONDED_SUCCESS, Compat.Timeout(Compat.ETimeout.DEFAULT));
					break;

				case BluetoothDevice.BOND_BONDING:
					Log.d(TAG, "BluetoothDevice.BOND_BONDING");
					break;

				case BluetoothDevice.BOND_BONDED:
					Log.d(TAG, "BluetoothDevice.BOND_BONDED");
					deviceInformation.address = bluetoothDevice.getAddress();
					writeLineToDebugWindowInUiThread("BTR-2 " + deviceInformation.address.toString() + " successful bonded");
					SetWorkerState(EBTR2DemoState.BONDED_SUCCESS, Compat.Timeout(Compat.ETimeout.DEFAULT));
					break;
			}
		}
	};

	/**
	 * Sends the full stack trace of a handled exception to the debug window without rethrowing it.
	 */
	public void Btr2DemoExceptionOccurred(Exception exception)
	{
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		exception.printStackTrace(printWriter);
		writeLineToDebugWindowInUiThread(stringWriter.toString());
	}

	/**
	 * Formats a numbered error line for the debug window. The number identifies the failing call
	 * site, for example 105 for connectGatt.
	 */
	public void Btr2DemoErrorOccurred(int errorCode, String text)
	{
		writeLineToDebugWindowInUiThread("Error " + errorCode + " occurred: '" + text + "'");
	}

	public boolean isBluetoothEnabled()
	{
		// Uses the adapter that Init stored.
		return bluetoothAdapter.isEnabled();
	}

	/**
	 * Returns the stored address, or an empty string when there is no record or no address. After
	 * DeleteBondedBTR the stored address is itself empty.
	 */
	public String GetBondedBTRAddress()
	{
		if(deviceInformation!=null&&deviceInformation.address!=null)
			return deviceInformation.address;

		return "";
	}
}
