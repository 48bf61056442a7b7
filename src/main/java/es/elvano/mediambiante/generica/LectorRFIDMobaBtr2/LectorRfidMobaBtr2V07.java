/*
 * Implements the reader contract on top of an instance from Btr2DemoOldImplementation.getInstance.
 * It remembers the reader's MAC address in app preferences under MAC_MOBA_BTR2 so the reader can
 * be started again with it. iniLector loads the saved address and starts the reader, checking
 * Bluetooth on the first call and warning if it is off on later calls. finLector stops the reader
 * and saves the address. The callbacks restart the reader after any error or exception, save a
 * newly paired address and pass non-empty tags to the view.
 */
package es.elvano.mediambiante.generica.LectorRFIDMobaBtr2;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Utils.Utils;

public class LectorRfidMobaBtr2V07 implements LectorRfidMobaBtr2
{
	private static final String TAG = LectorRfidMobaBtr2V07.class.getSimpleName();

	Activity activity;
	Fragment fragment;
	VistaLectorRfidMoba vistaLectorRfidMoba;

	Btr2DemoOldImplementation lectorMobaBtr2 = null;
	String macLectorMobaBtr2 = null;
	/**
	 * Set after the first Bluetooth check, so later iniLector calls only show a warning.
	 */
	boolean notificadoBtEncendidoBtr2 = false;
	private Btr2DemoOldImplementation.Callbacks callbacksBtr2 = new Btr2DemoOldImplementation.Callbacks()
	{
		@Override
		public void Btr2DemoExceptionOccurred(Exception exception)
		{
				// Errors and exceptions both restart the reader with the last known address, which
				// may be null.
				if (lectorMobaBtr2!=null) lectorMobaBtr2.Stop();
				if (lectorMobaBtr2!=null)lectorMobaBtr2.Start(macLectorMobaBtr2);
		}

		@Override
		public void Btr2DemoErrorOccurred(int code, String message)
		{
				if (lectorMobaBtr2!=null) lectorMobaBtr2.Stop();
				if (lectorMobaBtr2!=null)lectorMobaBtr2.Start(macLectorMobaBtr2);
		}

		@Override
		public void Btr2DemoEventOccurred(String event)
		{
			Log.d(TAG, "Btr2DemoEventOccurred: " + event);
		}

		@Override
		public void Btr2DemoSuccessfulPaired(String macAddress)
		{
			macLectorMobaBtr2 = macAddress;
			// A null or empty address is not saved, so any previously stored one is kept.
			if (macLectorMobaBtr2!=null && !macLectorMobaBtr2.equals("")) AppPreferenceManager.setValueStringGeneric(getContext(), "MAC_MOBA_BTR2", macLectorMobaBtr2);
		}

		@Override
		public void Btr2DemoEtiquetaLeida(String rfid, String sufijo)
		{
			if(!TextUtils.isEmpty(rfid))
			{
				vistaLectorRfidMoba.refrescaRfidMobaBtr2(rfid);
			}
			// The tag type is only toasted in developer mode, and only when a suffix was passed.
			if(sufijo!=null && AppPreferenceManager.isModoDesarrollador(getContext()))
			{
				Toast.makeText(getContext(),"Tipo: "+sufijo,Toast.LENGTH_LONG).show();
			}
		}
	};

	public LectorRfidMobaBtr2V07(Activity activity, Fragment fragment, VistaLectorRfidMoba vistaLectorRfidMoba)
	{
		this.activity = activity;
		this.fragment = fragment;
		this.vistaLectorRfidMoba = vistaLectorRfidMoba;
		try
		{
			// If getInstance throws, the field stays null and iniLector tries getInstance again.
			lectorMobaBtr2 = Btr2DemoOldImplementation.getInstance(callbacksBtr2);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void iniLector()
	{
		// Exceptions are only printed, so a failed start is not reported to the caller.
		try
		{
			// read the saved MAC address from AppPreferenceManager
			macLectorMobaBtr2 = AppPreferenceManager.getValueStringGeneric(getContext(), "MAC_MOBA_BTR2", null);
			// An empty stored string is treated the same as no saved address.
			if (macLectorMobaBtr2 == null || macLectorMobaBtr2.equals("")) macLectorMobaBtr2 = null;
			if (lectorMobaBtr2!=null)
			{
				lectorMobaBtr2.Start(macLectorMobaBtr2);
			}else
			{
				lectorMobaBtr2 = Btr2DemoOldImplementation.getInstance(callbacksBtr2);
				if (lectorMobaBtr2!=null) lectorMobaBtr2.Start(macLectorMobaBtr2);
			}

			if (!notificadoBtEncendidoBtr2)	// notifica una vez
			{
				if (lectorMobaBtr2!=null)
				{
					lectorMobaBtr2.compruebaSiBtEncendido(activity, fragment);
					notificadoBtEncendidoBtr2 = true;
				}
			}else if (lectorMobaBtr2!=null)	// en las siguientes llamadas, avisa si el bluetooth está apagado
			{
				// A null result shows no warning; only an explicit false does.
				Boolean bteEnabled = lectorMobaBtr2.bluetoothIsEnabled();
				if (bteEnabled!=null && !bteEnabled) Utils.mostrarMensaje(getContext(), "", "Active bluetooh para poder usar el Lector Rfid de Moba");
			}
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void finLector()
	{
		try
		{
			if (lectorMobaBtr2!=null) lectorMobaBtr2.Stop();
			// Writes back the current address, whether loaded in iniLector or set by a pairing
			// during this session.
			if (macLectorMobaBtr2!=null && !macLectorMobaBtr2.equals("")) AppPreferenceManager.setValueStringGeneric(getContext(), "MAC_MOBA_BTR2", macLectorMobaBtr2);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private Context getContext()
	{
		// Prefers the fragment's activity when the fragment is attached, otherwise falls back to
		// the activity passed in.
		if (fragment !=null && fragment.getActivity()!=null) return fragment.getActivity();
		else return activity;
	}
}
