/*
 * Reads UHF RFID tags through a Bluetooth LE reader driven by RFIDWithUHFBLE. onStartCommand picks
 * a paired device's address, initialises the reader, connects when it is disconnected and
 * registers a key callback. Each key press while connected runs a single-tag inventory. A hit is
 * posted to the handler as FLAG_UHFINFO, and addEPCToList forwards the tag's EPC to Controller.
 * onDestroy releases the reader.
 */
package es.elvano.mediambiante.generica.Services;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.rscja.deviceapi.RFIDWithUHFBLE;
import com.rscja.deviceapi.entity.UHFTAGInfo;
import com.rscja.deviceapi.interfaces.ConnectionStatus;
import com.rscja.deviceapi.interfaces.ConnectionStatusCallback;
import com.rscja.deviceapi.interfaces.KeyEventCallback;

import es.elvano.mediambiante.generica.Controller.Controller;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class LectorBaronA8R5R20Service extends Service {
	/**
	 * Assigned in onStartCommand and released in onDestroy.
	 */
	private RFIDWithUHFBLE uhf;
	BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

	/**
	 * Passed to connect as the connection status listener.
	 */
	class BTStatus implements ConnectionStatusCallback<Object> {
		@Override
		public void getStatus(ConnectionStatus connectionStatus, final Object device) {
			// el hilo se crea pero no se arranca
			Thread thread = new Thread(new Runnable() {
				public void run() {
					BluetoothDevice btDevice = (BluetoothDevice)device;
				}
			});
		}
	}

	BTStatus btStatus = new BTStatus();

	final int FLAG_START = 0;
	final int FLAG_STOP = 1;
	final int FLAG_UPDATE_TIME = 2;
	final int FLAG_UHFINFO = 3;
	final int FLAG_UHFINFO_LIST = 5;
	final int FLAG_SUCCESS = 10;
	final int FLAG_FAIL = 11;

	/**
	 * Created while the service is constructed, so messages are handled on the main thread's
	 * looper; any value of what other than FLAG_UHFINFO is ignored.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == FLAG_UHFINFO) {
				UHFTAGInfo tagInfo = (UHFTAGInfo)msg.obj;
				List<UHFTAGInfo> tags = new ArrayList<>();
				tags.add(tagInfo);
				addEPCToList(tags);
			}
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Stays empty when no eligible device is paired, which prevents the connect call below.
		String mac="";
		Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
		if (pairedDevices.size() > 0) {
			// se queda con la direccion del ultimo dispositivo emparejado que admite BLE: el lector
			// solo se conecta por BLE, asi que una impresora o unos auriculares clasicos no lo son
			for (BluetoothDevice device : pairedDevices) {
				String name = device.getName();
				if (device.getType() != BluetoothDevice.DEVICE_TYPE_CLASSIC) {
					mac=device.getAddress();
				}
			}
		}

		uhf = RFIDWithUHFBLE.getInstance();
		// Uses the application context so the reader is not tied to any activity.
		uhf.init(getApplicationContext());

		ConnectionStatus s1 = uhf.getConnectStatus();
		// Connects only when disconnected, so a repeated start command does not reopen an existing
		// link, and only when a reader is paired.
		if(uhf.getConnectStatus()==ConnectionStatus.DISCONNECTED && mac.length()>0) {
			uhf.connect(mac, btStatus);
		}
		ConnectionStatus s12 = uhf.getConnectStatus();
		uhf.setKeyEventCallback(
				new KeyEventCallback() {
					@Override
					public void onKeyDown(int keycode) {
						// Key presses while the reader is not connected do nothing.
						if (uhf.getConnectStatus() == ConnectionStatus.CONNECTED) {
							inventory();
						}
					}
				}
		);
		return Service.START_NOT_STICKY;
	}

	private void inventory(){
		// Null means no tag was read, and then nothing is posted.
		UHFTAGInfo info = uhf.inventorySingleTag();
		if (info != null) {
			Message msg = handler.obtainMessage(FLAG_UHFINFO);
			msg.obj = info;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Only the first tag is used; the handler always passes a one-element list.
	 */
	private void addEPCToList(final List<UHFTAGInfo> info) {
		UHFTAGInfo tagInfo = info.get(0);;
		Controller.notificaBroadcastReceiverBaronA8R5R20(getApplicationContext(),tagInfo.getEPC());
	}

	@Override
	public IBinder onBind(final Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the reader obtained in onStartCommand.
		uhf.free();
	}
}
