/*
 * Maps each Bluetooth operation to a timeout in milliseconds. Scan and unbonding times depend on
 * whether the device runs Android N or later.
 */
package es.elvano.mediambiante.generica.LectorRFIDMobaBtr2;

import android.os.Build;

public class Compat
{

	public static int Timeout(ETimeout timeout)
	{
		switch (timeout)
		{
			case SCAN_FOR_BONDING:
			case SCAN_FOR_DATA:
				// Scans get 3000 ms before Android N and 6000 ms from N on; unbonding goes the
				// other way, 20000 then 10000.
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
				{
					return 3000;
				}else
				{
					return 2*3000;
				}

			case BONDING:
				return 45000;
			case UNBONDING:
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
					return 20000;
				else
					return 10000;
			case CONNECTING:
			case DISCOVERING:
				return 30000;
			case READING:
				return 10000;
			case DISCONNECTING:
				return 5000;
		}
		// DEFAULT matches no case and gets 1000 ms.
		return 1000;
	}

	public enum ETimeout {
		DEFAULT,
		SCAN_FOR_BONDING,
		SCAN_FOR_DATA,
		BONDING,
		UNBONDING,
		CONNECTING,
		DISCOVERING,
		READING,
		DISCONNECTING
	}

}
