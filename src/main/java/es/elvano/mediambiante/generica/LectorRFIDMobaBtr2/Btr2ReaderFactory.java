/*
 * Every call returns a new LectorRfidMobaBtr2V1 built from the given activity, fragment and view
 * callback.
 */
package es.elvano.mediambiante.generica.LectorRFIDMobaBtr2;

import android.app.Activity;
import android.app.Fragment;

public class Btr2ReaderFactory
{
	public static LectorRfidMobaBtr2 getReader(Activity activity, Fragment fragment, LectorRfidMobaBtr2.VistaLectorRfidMoba vistaLectorRfidMoba)
	{
		return new LectorRfidMobaBtr2V1(activity,fragment,vistaLectorRfidMoba);
	}
}
