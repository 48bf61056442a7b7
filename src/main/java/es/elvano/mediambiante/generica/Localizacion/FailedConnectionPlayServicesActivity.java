/*
 * Rebuilds the ConnectionResult from the status code and PendingIntent in its intent and starts
 * the resolution. It finishes when the resolution returns, or at once when there is none to start.
 */
package es.elvano.mediambiante.generica.Localizacion;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

/**
 * Lets the user resolve a failed connection to Google Play services, which the location service
 * cannot do by itself: it starts the resolution handed over by FCCLocationManagerService and
 * closes when it ends.
 */
public class FailedConnectionPlayServicesActivity extends Activity {

    private static final String LOG_TAG = "FailedConnectionPlay";
    private static final int REQUEST_RESOLUCION = 10000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing status code is read as ConnectionResult.INTERNAL_ERROR, so the activity still
        // builds a result.
        int statusCode = intent.getIntExtra(FCCLocationManagerService.FIT_EXTRA_NOTIFY_FAILED_STATUS_CODE, ConnectionResult.INTERNAL_ERROR);
        PendingIntent resolucion = intent.getParcelableExtra(FCCLocationManagerService.FIT_EXTRA_NOTIFY_FAILED_INTENT);
        ConnectionResult connectionResult = new ConnectionResult(statusCode, resolucion);
        // A recreated activity has a non-null savedInstanceState and finishes here rather than
        // starting the resolution a second time. A failed send is logged and also falls through to
        // finish.
        if (savedInstanceState == null && connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(this, REQUEST_RESOLUCION);
                // Returning keeps the activity open until onActivityResult, which closes it
                // whatever the result code.
                return;
            } catch (IntentSender.SendIntentException e) {
                Log.w(LOG_TAG, "No se pudo resolver el fallo de Google Play services", e);
            }
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RESOLUCION) {
            finish();
        }
    }
}
