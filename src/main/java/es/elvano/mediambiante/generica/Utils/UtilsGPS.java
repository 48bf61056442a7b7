/*
 * Reads whether the location providers are enabled and shows non-cancelable dialogs that open the
 * system location settings. The three public dialog builders differ only in title, message and
 * listener, and all go through buildAlertLocationSettings. An optional listener is told which
 * button was pressed, after the settings screen has been started or the dialog closed.
 */
package es.elvano.mediambiante.generica.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import es.elvano.mediambiante.generica.R;

/**
 * Checks of the location providers and the dialogs that send the user to the location settings.
 */
public class UtilsGPS {

    /**
     * Told which button of a location dialog was pressed.
     */
    public interface AlertGpsChangeListener {
        /**
         * Called after the location settings screen has been started from the accept button.
         */
        void openConfig();
        /**
         * Called after the dialog is cancelled from the negative button.
         */
        void cancel();
    }

    /**
     * False when the location service is unavailable, as well as when the GPS provider is off.
     */
    public static boolean isGPSEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * High accuracy: both the GPS and the network provider are on.
     */
    public static boolean isGpsTrueYNetworkTrue(Context context) {
        // Both providers must be on; either one disabled, or no location manager, gives false.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * No listener, so the buttons only open the settings or close the dialog.
     */
    public static void buildAlertMessageNoGps(Activity activity) {
        buildAlertLocationSettings(activity, activity.getString(R.string.android_gps_desactivado),
                activity.getString(R.string.android_necesario_gps), null);
    }

    public static void buildAlertMessageNoGpsTrueYNetworkTrue(Activity activity, AlertGpsChangeListener listener) {
        buildAlertLocationSettings(activity, activity.getString(R.string.android_gps_desactivado),
                activity.getString(R.string.android_localizacion_debe_estar_habilitada), listener);
    }

    /**
     * The GPS was turned on while the screen was open: offers the settings to turn it off again.
     */
    public static void buildAlertMessageGpsChange(Activity activity, AlertGpsChangeListener listener) {
        buildAlertLocationSettings(activity, activity.getString(R.string.android_localizacion),
                activity.getString(R.string.android_servicio_localizacion_activado), listener);
    }

    /**
     * Shared builder for all location dialogs; a null listener is allowed and simply skips the
     * callbacks.
     */
    private static void buildAlertLocationSettings(final Activity activity, String titulo, String mensaje, final AlertGpsChangeListener listener) {
        // Without an activity there is nothing to attach the dialog to, so nothing is shown and
        // the listener is not called.
        if (activity == null) {
            return;
        }
        // Not cancelable, so back or outside touches cannot dismiss it and the user must press one
        // of the two buttons.
        new AlertDialog.Builder(activity)
                .setTitle(titulo)
                .setMessage(mensaje)
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.android_aceptar), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The settings screen is launched before the listener runs, so openConfig
                        // sees it already started.
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        if (listener != null) {
                            listener.openConfig();
                        }
                    }
                })
                .setNegativeButton(activity.getString(R.string.android_cancelar), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closes the dialog first, then tells the listener that the user declined.
                        dialog.cancel();
                        if (listener != null) {
                            listener.cancel();
                        }
                    }
                })
                .show();
    }
}
