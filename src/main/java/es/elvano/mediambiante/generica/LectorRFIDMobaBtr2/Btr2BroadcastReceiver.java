/*
 * Listens for the system Bluetooth bond-state and adapter-state broadcasts and re-sends each as an
 * app-defined broadcast. The new broadcast's action and extra keys are the constants below, so
 * other components can listen for these custom actions instead of the platform ones. A bond change
 * carries the device and its new bond state, while an adapter change carries only the state. When
 * the state extra is missing, the platform ERROR value is forwarded in its place.
 */
package es.elvano.mediambiante.generica.LectorRFIDMobaBtr2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class Btr2BroadcastReceiver extends BroadcastReceiver {
	private static final String TAG = Btr2BroadcastReceiver.class.getSimpleName();

	public static final String bluetoothStateChangedAction = "de.moba.btr2demo.BluetoothAdapter.ACTION_STATE_CHANGED";
	public static final String bluetoothStateChangedActionState = "de.moba.btr2demo.BluetoothAdapter.ACTION_STATE_CHANGED.state";

	public static final String bondStateChangedAction = "de.moba.btr2demo.BluetoothDevice.ACTION_BOND_STATE_CHANGED";
	public static final String bondStateChangedActionState = "de.moba.btr2demo.BluetoothDevice.ACTION_BOND_STATE_CHANGED.state";
	public static final String bondStateChangedActionDevice = "de.moba.btr2demo.BluetoothDevice.ACTION_BOND_STATE_CHANGED.device";

	@Override
	public void onReceive(Context context, Intent intent) {


		// A null action throws at the first equals call.
		String action = intent.getAction();


		if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
			int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE,BluetoothDevice.ERROR);
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

			Log.d(TAG, "BluetoothDevice.ACTION_BOND_STATE_CHANGED:onReceive.address: "+device.getAddress());
			Log.d(TAG, "BluetoothDevice.ACTION_BOND_STATE_CHANGED:onReceive.state: "+state);

			// re-broadcast as a new Intent
			Intent i = new Intent(bondStateChangedAction);
			i.putExtra(bondStateChangedActionDevice, device);
			i.putExtra(bondStateChangedActionState, state);
			context.sendBroadcast(i);
		}

		// These are two independent checks, but an Intent has a single action, so at most one
		// branch runs per broadcast.
		if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
			int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

			Log.d(TAG, "BluetoothAdapter.ACTION_STATE_CHANGED:onReceive.state: "+state);

			// re-broadcast as a new Intent
			Intent i = new Intent(bluetoothStateChangedAction);
			i.putExtra(bluetoothStateChangedActionState, state);
			context.sendBroadcast(i);
		}

	}

}
