/*
 * Base activity that tracks the device's latest coordinate for its subclasses. initGPS creates an
 * FCCLocationManager, restores a point saved in the instance state and starts updates with
 * locationListener, which stores every fix in lastLocation and forwards it to the registered
 * ChangeListener. On timeouts it falls back to the manager's last known location, then to a
 * placeholder with UNKNOWN coordinates. The point is written back on save, and the manager follows
 * onResume and onStop. Until initGPS runs and a restored point, fix or timeout arrives,
 * getCoordenadas returns null.
 */
package es.elvano.mediambiante.generica.Localizacion;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.R;

public class ActionBarLocationActivity extends ActivityPadre {
	FCCLocationManager lManager;

	FCCLatLng lastLocation;

	ChangeListener changeListenerActivity;

	/**
	 * Inicializa el gestor de localizacion y restaura la ultima posicion guardada
	 */
	public void initGPS(Bundle savedInstanceState, ChangeListener changeListener, int tipoPrecision) {
		changeListenerActivity = changeListener;
		lManager = new FCCLocationManager(this);
		// The form passes its fragment's bundle, which holds no point: nothing is restored then.
		if (savedInstanceState != null && savedInstanceState.containsKey("lat")) {
			// If reading the saved point fails it is skipped, and updates still start below.
			try {
				// These keys match those written in onSaveInstanceState.
				double lat = savedInstanceState.getDouble("lat");
				double lon = savedInstanceState.getDouble("lon");
				FCCLatLng f = new FCCLatLng(new LatLng(lat, lon));
				lManager.setLastLocation(f);
				// The restored point is handed to the manager and returned by getCoordenadas
				// before any new fix arrives.
				lastLocation = f;
			} catch (Exception e) {}

		}

		lManager.startLocation(tipoPrecision, locationListener, 5000);
	}

	FCCLocationManager.FCCLocationListener locationListener = new FCCLocationManager.FCCLocationListener() {
		@Override
		public void onLocationChanged(FCCLatLng fccLatLng, Location location) {
			Log.d("LOG_TAG", fccLatLng.toString());
			try {
				lastLocation = fccLatLng;
				// The listener may be null when initGPS got none; the fix is still kept.
				if (changeListenerActivity != null) {
					changeListenerActivity.onChange(fccLatLng);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onTimeoutWithoutLocation() {
			// No fix within the timeout: use the manager's last known location, or else a
			// placeholder with accuracy 0 and UNKNOWN latitude and longitude.
			lastLocation = lManager.getLastKnownLocation();
			if (lastLocation == null) {
				lastLocation = new FCCLatLng(0, FCCLatLng.UNKNOWN, FCCLatLng.UNKNOWN);
			}
		}

		@Override
		public void onTimeoutWithLocation(FCCLatLng fccLatLng, Location location) {
			lastLocation = fccLatLng;
			// A null fix falls through the same fallback chain as onTimeoutWithoutLocation.
			if (lastLocation == null) {
				lastLocation = lManager.getLastKnownLocation();
				if (lastLocation == null) {
					lastLocation = new FCCLatLng(0, FCCLatLng.UNKNOWN, FCCLatLng.UNKNOWN);
				}
			}
		}
	};

	public FCCLatLng getCoordenadas() {
		return lastLocation;
	}
	
	public interface ChangeListener {
		void onChange(FCCLatLng fccLatLng);
	}

    /**
     * If the LOCATION_MODE setting cannot be read, the mode stays OFF and this returns false.
     */
    public static boolean isLocationEnabled(Context context) {
		int locationMode = Settings.Secure.LOCATION_MODE_OFF;
		try {
			locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}

		return locationMode != Settings.Secure.LOCATION_MODE_OFF;
	}

	/**
	 * Shows a dialog only when location is off; its positive button opens the system location
	 * settings, and cancel just dismisses it.
	 */
	public void checkLocation() {
		if (!isLocationEnabled(this)) {
			AlertDialog.Builder alert = new AlertDialog.Builder(ActionBarLocationActivity.this);
			alert.setMessage(R.string.android_localizacion_debe_estar_habilitada);
			alert.setPositiveButton(R.string.android_habilitar, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivity(intent);
				}
			});
			alert.setNegativeButton(R.string.android_cancelar, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {

				}
			});
			alert.show();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Nothing is written until a point is known, so initGPS then finds no lat key and restores
		// nothing.
		if (lastLocation != null) {
			outState.putDouble("lat", lastLocation.getLatitude());
			outState.putDouble("lon", lastLocation.getLongitude());
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		// Uses the same keys as the single-bundle version; the persistable bundle gets nothing
		// from here.
		super.onSaveInstanceState(outState, outPersistentState);
		if (lastLocation != null) {
			outState.putDouble("lat", lastLocation.getLatitude());
			outState.putDouble("lon", lastLocation.getLongitude());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (lManager != null) {
			lManager.onResume();
		}
	}

	@Override
	public void onStop() {
		// The manager is stopped before super.onStop; the null check covers activities that never
		// called initGPS.
		if (lManager != null) {
			lManager.onStop();
		}
		super.onStop();
	}
}
