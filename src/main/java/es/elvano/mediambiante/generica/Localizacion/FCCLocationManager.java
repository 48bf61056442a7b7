/*
 * Wraps the fused location provider of Google Play services for one Activity. It checks the
 * fine-location permission, builds and connects a GoogleApiClient, and on connection requests
 * updates at one of two precision levels. Each fix is stored in a static FCCLatLng shared by every
 * instance and handed to the registered listener. startLocation sets the listener, precision and
 * an optional timeout and starts the client. onStop removes updates and disconnects, while
 * onResume and changePrecision restart with the stored listener. getLastKnownLocation falls back
 * to the platform LocationManager when no fix has arrived.
 */
package es.elvano.mediambiante.generica.Localizacion;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import es.elvano.mediambiante.generica.Fragment.MapFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FCCLocationManager
{

    private static final String LOG_TAG= "FCCLocationManager";

    /**
     * The Activity is needed for the permission request and for starting the Play services
     * resolution screen.
     */
    private Activity context;

    /**
     * CONSTANTE QUE INDICA LA PRECISION EN LA UBICACION(MUCHA PRECISION = MAS CONSUMO)
     */
    public static final int CONFIG_PRECISION_ALTA= 1;
    public static final int CONFIG_PRECISION_NORMAL= 2;

    /**
     * Updated by configPrecisionAlta or configPrecisionNormal to the priority most recently
     * applied to mLocationRequest.
     */
    int priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;

    public static final int PRIORITY_NO_POWER = LocationRequest.PRIORITY_NO_POWER;
    /**
     * Prioridade baixa, sem derivar a batería.
     */
    public static final int PRIORITY_LOW_POWER = LocationRequest.PRIORITY_LOW_POWER;
    /**
     * Used when requesting a fine Ubicación.
     * Pero el que mas consume
     */
    public static final int PRIORITY_HIGH_ACCURACY = LocationRequest.PRIORITY_HIGH_ACCURACY;
    /**
     * Equilibrio entre precision y consumo.
     */
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;


    /**
     * Null before startLocation and after onStop. It is replaced by a new client on each start.
     */
    public GoogleApiClient mGoogleApiClient;
    /**
     * Stays null until initMyConnectionCallbackPermisosOK runs. Until then initGoogleAPIClient
     * builds no client.
     */
    GoogleApiClient.ConnectionCallbacks myConnectionCallback;

    public LocationRequest mLocationRequest = null;
    /**
     * Only CONFIG_PRECISION_ALTA selects high accuracy. Any other value gets the balanced
     * configuration.
     */
    public int tipoConfiPrecion = FCCLocationManager.CONFIG_PRECISION_ALTA;

    public static final int MY_PERMISSIONS_REQUEST_GPS_REQUEST_LOCATION_UPDATES = 65;
    public static final int MY_PERMISSIONS_REQUEST_GPS_LANZAR_PANTALLAS_PINTAR_PUNTOS = 66;
    public static final int MY_PERMISSIONS_REQUEST_LLAMADA = 70;

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
    private static final int RQS_GooglePlayServices = 1;

    /**
     * Static, so the last startLocation call of any instance sets it for resumeLocation
     * everywhere. A value of 0 or less, such as the initial -1, posts no timeout.
     */
    static private int timeout= -1;

    private Handler timeoutHandler;
    private Runnable timeoutRunnable;

    GoogleApiClient.OnConnectionFailedListener myConnectionFailed= new GoogleApiClient.OnConnectionFailedListener()
    {
        @Override
        public void onConnectionFailed(ConnectionResult connectionResult)
        {
            Log.w(LOG_TAG, " Google api client onConnectionFailed");
            /**
             * Google Play services can resolve some errors it detects.
             * If the error has a resolution, try sending an Intent to
             * start a Google Play services activity that can resolve
             * error.
             */
            if (connectionResult.hasResolution())
            {
                try
                {
                    // Launches the Play services screen for the user; its outcome comes back to
                    // this Activity's onActivityResult with request code 10000.
                    connectionResult.startResolutionForResult(context,10000);
                }
                catch (IntentSender.SendIntentException e)
                {
                    e.printStackTrace();
                    // Thrown if Google Play services canceled the original
                    // PendingIntent
                }
            }
        }
    };
    /**
     * startLocation clears this and adds one listener, so it holds at most one entry.
     */
    private ArrayList<FCCLocationListener> listeners = new ArrayList<FCCLocationListener>();
    /**
     * Static, so a fix received by any instance, or set through setLastLocation, is visible to all
     * of them and to the timeout check.
     */
    private static FCCLatLng coordinates;

    LocationListener locationListener = new LocationListener()
    {
        /**
         * Called when the location has changed.
         *
         * <p> There are no restrictions on the use of the supplied Location object.
         *
         * @param location The new location, as a Location object.
         */
        @Override
        public void onLocationChanged(Location location)
        {
            Log.d(LOG_TAG, "new Location : " + location);
            // Stored before the listeners run, so a listener calling getLastKnownLocation already
            // sees this fix.
            coordinates= new FCCLatLng(location.getAccuracy(), location.getLatitude(),
                    location.getLongitude());
            Iterator<FCCLocationListener> iterator = listeners.iterator();
            while (iterator.hasNext())
            {
                FCCLocationListener next = iterator.next();
                next.onLocationChanged(coordinates,location);
            }
        }
    };

    /**
     * Public so a caller can run it once permission is granted after construction; a later
     * startLocation can then build the client.
     */
    public void initMyConnectionCallbackPermisosOK()
    {
        this.myConnectionCallback = new GoogleApiClient.ConnectionCallbacks()
        {
            @Override
            public void onConnected(Bundle bundle)
            {
                // When the field has been cleared while a connection was pending, a new client is
                // built and connected instead of requesting updates on a stale one.
                if (mGoogleApiClient == null)
                {
                    initGoogleAPIClient();
                }
                else
                {
                    Log.i(LOG_TAG, " Google api client onConnected");
                    // A fresh request on each connection means the current tipoConfiPrecion takes
                    // effect after any restart.
                    mLocationRequest = LocationRequest.create();
                    if (tipoConfiPrecion == CONFIG_PRECISION_ALTA)
                    {
                        configPrecisionAlta();
                    }
                    else
                    {
                        configPrecisionNormal();
                    }

                    try
                    {
                        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, locationListener);
                    }
                    catch (IllegalStateException e)
                    {
                        e.printStackTrace();
                    }
                    catch (SecurityException e)
                    {
                    }
                }
            }

            @Override
            public void onConnectionSuspended(int i)
            {
                Log.i(LOG_TAG, " Google api client onConnectionSuspended");
            }
        };
    }

    /**
     * CONSTRUCTOR
     */
    public FCCLocationManager(Activity context)
    {
        // The context must be set before the permission check, which uses it.
        this.context= context;


        initMyConnectionCallback();
    }

    private void initMyConnectionCallback()
    {
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        {
            initMyConnectionCallbackPermisosOK();
        }
        else
        {
            // The static flag on MapFragment is set after the first request, so the permission
            // dialog is requested at most once until something clears it.
            if( !MapFragment.heSolicitadoAceptarPermisos)
            {
                ActivityCompat.shouldShowRequestPermissionRationale(context, android.Manifest.permission.ACCESS_FINE_LOCATION);
                ActivityCompat.requestPermissions(context, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_GPS_REQUEST_LOCATION_UPDATES);
                MapFragment.heSolicitadoAceptarPermisos= true;
            }
        }
    }

    /**
     * CONFIGURA PARA QUE TENGA MUCHA PRECISION
     */
    private void configPrecisionAlta()
    {
        this.priority= LocationRequest.PRIORITY_HIGH_ACCURACY;
        // Set the update interval to 0 mseg (as fast as possible)
        mLocationRequest.setPriority(priority);
        mLocationRequest.setInterval(0);
        // Set the fastest update interval to 0 mseg
        mLocationRequest.setFastestInterval(0);
    }


    /**
     * CONFIGURA PARA QUE TENGA POCA PRECISION
     */
    private void configPrecisionNormal()
    {
        this.priority= LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
        // Set the update interval to 10 seconds = 10.000 mseg
        mLocationRequest.setPriority(priority);
        mLocationRequest.setInterval(10000);
        // Set the fastest update interval to 3 seconds = 3.000 mseg
        mLocationRequest.setFastestInterval(3000);
    }

    public void changePrecision(int tipoConfiPrecion)
    {
        boolean heCambiado=false;
        // For example, going from CONFIG_PRECISION_ALTA (1) to CONFIG_PRECISION_NORMAL (2)
        // restarts the client. Passing the current value only stores it, with no restart.
        if (this.tipoConfiPrecion!=tipoConfiPrecion)
        {
            heCambiado=true;
        }
        this.tipoConfiPrecion= tipoConfiPrecion;
        if (heCambiado)
        {
            // onStop keeps the listener list, so the onResume that follows can restart with the
            // same listener and the static timeout.
            onStop();
            this.onResume();
        }
    }

    public void onResume()
    {
        try
        {
            // Any exception from the restart is printed and swallowed, so onResume never throws.
            resumeLocation();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Drops the pending timeout but keeps the Handler; after this, timeoutRunnable is null, so a
     * second call does nothing.
     */
    private void cancelTimeout()
    {
        if (timeoutHandler != null && timeoutRunnable != null)
        {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
        timeoutRunnable = null;
    }

    public void onStop()
    {
        Log.w(LOG_TAG, "On STOP");
        // Cancelled first, so a stop before the deadline never fires onTimeoutWithoutLocation.
        cancelTimeout();
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
        {
            // Updates are removed before disconnecting so locationListener receives no further
            // fixes.
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, locationListener);
            try
            {
                mGoogleApiClient.unregisterConnectionCallbacks(myConnectionCallback);
                mGoogleApiClient.unregisterConnectionFailedListener(myConnectionFailed);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            mGoogleApiClient.disconnect();
            Log.w(LOG_TAG, "google client disconnected");
        }
        else if (mGoogleApiClient != null)
        {
            // A client that is still connecting is cancelled, so its onConnected never runs after stop.
            mGoogleApiClient.unregisterConnectionCallbacks(myConnectionCallback);
            mGoogleApiClient.disconnect();
        }
        // Cleared in every branch so the next start builds a fresh client. The static coordinates
        // are kept.
        mGoogleApiClient= null;
    }

    /**
     * DEVUELVE LA ULTIMA UBICACION CONOCIDA
     * SI ESTA "COORDINATES" DEVUELVE LA ULTIMA RECIBIDA
     * SINO
     * BUSCO LA MAS RECIENTE ENTRE LOS PROVEEDORES (SALVO GPS Y PASSIVE).
     * SI NO HAY NINGUNA DEVUELVE 0 COMO LATITUD Y LONGITUD.
     */
    public FCCLatLng getLastKnownLocation()
    {
        // Any fix already stored, from this or another instance, takes priority over querying the
        // system providers.
        if(coordinates!=null)
        {
            return coordinates;
        }
        else
        {
            android.location.LocationManager mLocationManager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            List<String> providers = mLocationManager.getAllProviders();
            android.location.Location bestLocation = null;
            long mayor= 0;
            for (String provider : providers)
            {
                // Providers whose names contain "gps" or "passive" are skipped.
                if ( !provider.contains("gps") && !provider.contains("passive"))
                {
                    try
                    {
                        android.location.Location l = mLocationManager.getLastKnownLocation(provider);
                        if (l == null)
                        {
                            continue;
                        }
                        long time= l.getTime();
                        // Picks the newest by time: with two providers at times 5000 and 8000, the
                        // 8000 one wins. Because mayor starts at 0, a location with time 0 is
                        // never chosen.
                        if (time>mayor)
                        {
                            mayor= time;
                            bestLocation = l;
                        }
                    }
                    catch (SecurityException e)
                    {
                        //si no tengo permiso me lanza la excepcion
                        e.printStackTrace();
                    }
                }
            }
            if(bestLocation!=null)
            {
                return new FCCLatLng(bestLocation.getAccuracy(), bestLocation.getLatitude(), bestLocation.getLongitude());
            }
            else
            {
                // The first argument is the accuracy, following the order used above, so the
                // fallback is accuracy 0 at latitude 0, longitude 0.
                return new FCCLatLng(0, 0, 0);
            }
        }
    }


    private void resumeLocation()
    {
        // Does nothing if startLocation has never run, since the list is then empty.
        if(listeners.size()>0)
        {
            Log.d(LOG_TAG, "mGoogleApiClient resume");
            FCCLocationListener fccLocationListener= listeners.get(0);
            startLocation(tipoConfiPrecion, fccLocationListener, timeout);
        }
    }

    public void startLocation(int tipoConfiPrecion, FCCLocationListener locationListener, int timeout)
    {
        Log.d(LOG_TAG, "mGoogleApiClient start");

        // Stored statically so resumeLocation can reuse it after a stop.
        FCCLocationManager.timeout= timeout;
        this.listeners.clear();
        this.listeners.add(locationListener);
        this.tipoConfiPrecion= tipoConfiPrecion;
        // The previous client is dropped without unregistering its callbacks. If it is still
        // connecting and later calls onConnected, the non-null field makes it request updates on
        // the current client.
        if(mGoogleApiClient !=null)
        {
            mGoogleApiClient.disconnect();
            mGoogleApiClient = null;
        }
        cancelTimeout();
        // The timeout is in milliseconds and only values above 0 schedule one.
        if(timeout>0)
        {
            //indico un tiempo limite de espera
            timeoutRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    // Reports only when no fix exists at the deadline; if one does, nothing is
                    // reported.
                    if (FCCLocationManager.coordinates == null)
                    {
                        Iterator<FCCLocationListener> iterator = listeners.iterator();
                        while (iterator.hasNext())
                        {
                            FCCLocationListener next = iterator.next();
                            next.onTimeoutWithoutLocation();
                        }
                    }
                }
            };
            // A no-argument Handler binds to the calling thread's Looper, so startLocation must be
            // called from a thread that has one, such as the main thread.
            timeoutHandler = new Handler();
            timeoutHandler.postDelayed(timeoutRunnable, timeout);
        }

        initGoogleAPIClient();
    }

    /**
     * Builds and connects a client only when Play services report success and the connection
     * callback exists, which requires granted permission. Otherwise no client is created and no
     * updates arrive.
     */
    private void initGoogleAPIClient()
    {
        // Create an instance of GoogleAPIClient.
        if (checkPlayServices() && this.myConnectionCallback!=null)
        {
            mGoogleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(myConnectionCallback)
                    .addOnConnectionFailedListener(myConnectionFailed)
                    .build();
            mGoogleApiClient.connect();
        }
    }


    private boolean checkPlayServices()
    {
        int status = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(context);
        // Any status other than SUCCESS makes the method return false. The result of the
        // recoverable-error check does not change this.
        if (status != ConnectionResult.SUCCESS)
        {
            GooglePlayServicesUtil.isUserRecoverableError(status);
            return false;
        }
        return true;
    }

    /**
     * Interfaz para recibir las actualizaciones de las coordenadas.
     */
    public interface FCCLocationListener
    {
        /**
         * Each fix is delivered both as the FCCLatLng wrapper and as the raw platform Location.
         */
        public void onLocationChanged(FCCLatLng coordinates, android.location.Location location);
        public void onTimeoutWithoutLocation();
        public void onTimeoutWithLocation(FCCLatLng coordinates, android.location.Location location);
    }
    
    public void setLastLocation(FCCLatLng latLng)
    {
        // Writes the static field, so it changes what every instance returns and suppresses a
        // pending timeout report.
        coordinates= latLng;
    }
}
