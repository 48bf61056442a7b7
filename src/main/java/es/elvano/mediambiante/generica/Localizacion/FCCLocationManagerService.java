package es.elvano.mediambiante.generica.Localizacion;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Same flow as FCCLocationManager but with a plain Context, and it can be stopped with
 * heParado until it is started again.
 */
public class FCCLocationManagerService
{

    private static final String LOG_TAG = "FCCLocationManagerService";

    public static final String FIT_NOTIFY_INTENT = "es.elvano.mediambiante.generica.broadcastFailedConnection";
    public static final String FIT_EXTRA_CONNECTION_MESSAGE = "fitFirstConnection";
    public static final String FIT_EXTRA_NOTIFY_FAILED_INTENT = "fitExtraFailedIntent";
    public static final String FIT_EXTRA_NOTIFY_FAILED_STATUS_CODE = "fitExtraFailedStatusCode";

    private Context context;

    /**
     * CONSTANTE QUE INDICA LA PRECISION EN LA UBICACION(MUCHA PRECISION = MAS CONSUMO)
     */
    public static final int CONFIG_PRECISION_ALTA = 1;
    public static final int CONFIG_PRECISION_NORMAL = 2;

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


    public GoogleApiClient mGoogleApiClient;

    public LocationRequest mLocationRequest = null;
    public int tipoConfiPrecion = CONFIG_PRECISION_ALTA;

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
    private static final int RQS_GooglePlayServices = 1;

    static private int timeout = -1;
    private Handler timeoutHandler = null;
    /**
     * onStop sets this to true and startLocation sets it back to false. While stopped, an
     * instance ignores fixes and timeout callbacks.
     */
    public boolean heParado= false;

    /**
     * The Context may not be an Activity, so instead of startResolutionForResult a separate screen
     * is started with the error code and resolution.
     */
    GoogleApiClient.OnConnectionFailedListener myConnectionFailed = new GoogleApiClient.OnConnectionFailedListener()
    {
        @Override
        public void onConnectionFailed(ConnectionResult connectionResult)
        {
            Log.w(LOG_TAG, " Google api client onConnectionFailed");
            /**
             * Google Play services can resolve some errors it detects.
             * If the error has a resolution, open a screen that lets
             * the user resolve it.
             */
            if (connectionResult.hasResolution())
            {
                notifyUiFailedConnection(connectionResult);
            }
        }
    };

    /**
     * Lanza la pantalla que permite resolver el fallo de conexion con Google Play services.
     */
    public void notifyUiFailedConnection(ConnectionResult connectionResult)
    {
        Intent intent= new Intent(context, FailedConnectionPlayServicesActivity.class);
        // Required when starting an activity from a non-activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(FIT_EXTRA_NOTIFY_FAILED_STATUS_CODE, connectionResult.getErrorCode());
        // Only reached after hasResolution, so the resolution intent is present.
        intent.putExtra(FIT_EXTRA_NOTIFY_FAILED_INTENT, connectionResult.getResolution());
        this.context.startActivity(intent);
    }

    private ArrayList<FCCLocationManager.FCCLocationListener> listeners = new ArrayList<FCCLocationManager.FCCLocationListener>();
    /**
     * Static, so this cache is shared by all instances of this class, while locationCoordinates is
     * per instance. onStop on any instance clears the shared value.
     */
    private static FCCLatLng coordinates;
    private android.location.Location locationCoordinates;

    LocationListener locationListener = new LocationListener()
    {
        /**
         * Called when the location has changed.
         * <p/>
         * <p> There are no restrictions on the use of the supplied Location object.
         *
         * @param location The new location, as a Location object.
         */
        @Override
        public void onLocationChanged(android.location.Location location)
        {
            // Fixes arriving after onStop are dropped and do not refill the cleared caches.
            if( !heParado)
            {
                Log.d(LOG_TAG, "new Location : " + location);

                coordinates = new FCCLatLng(location.getAccuracy(), location.getLatitude(),
                        location.getLongitude());
                locationCoordinates = location;
                Iterator<FCCLocationManager.FCCLocationListener> iterator = listeners.iterator();
                while (iterator.hasNext())
                {
                    FCCLocationManager.FCCLocationListener next = iterator.next();
                    next.onLocationChanged(coordinates, location);
                }
            }
        }
    };

    /**
     * CONSTRUCTOR
     */
    public FCCLocationManagerService(Context context)
    {
        this.context = context;
    }

    /**
     * Built at field init with no permission check. Without location permission,
     * requestLocationUpdates throws SecurityException, which is printed and leaves no updates.
     */
    GoogleApiClient.ConnectionCallbacks myConnectionCallback = new GoogleApiClient.ConnectionCallbacks()
    {
        @Override
        public void onConnected(Bundle bundle)
        {
            // A null field means the client was dropped. A new one is built, and updates are
            // requested from its own onConnected call.
            if (mGoogleApiClient == null)
            {
                initGoogleAPIClient();
            }
            else
            {
                Log.i(LOG_TAG, " Google api client onConnected");
                // A fresh request on every connection, so a precision change applies at the next
                // connect.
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
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onConnectionSuspended(int i)
        {
            Log.i(LOG_TAG, " Google api client onConnectionSuspended");
        }
    };

    /**
     * CONFIGURA PARA QUE TENGA MUCHA PRECISION
     */
    private void configPrecisionAlta()
    {
        this.priority = LocationRequest.PRIORITY_HIGH_ACCURACY;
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
        this.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
        // Set the update interval to 10 seconds = 10.000 mseg
        mLocationRequest.setPriority(priority);
        mLocationRequest.setInterval(10000);
        // Set the fastest update interval to 3 seconds = 3.000 mseg
        mLocationRequest.setFastestInterval(3000);
    }

    public void changePrecision(int tipoConfiPrecion)
    {
        boolean heCambiado = false;
        if (this.tipoConfiPrecion != tipoConfiPrecion)
        {
            heCambiado = true;
        }
        this.tipoConfiPrecion = tipoConfiPrecion;
        if (heCambiado)
        {
            // onStop sets heParado; the restart through startLocation clears it again.
            onStop();
            this.onResume();
        }
    }

    /**
     * Exceptions from the restart are printed and swallowed.
     */
    public void onResume()
    {
        try
        {
            resumeLocation();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void onStop()
    {
        Log.w(LOG_TAG, "On STOP");
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
        {
            // Updates must be removed while still connected, so this step precedes disconnect.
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
            mGoogleApiClient.unregisterConnectionCallbacks(myConnectionCallback);
            mGoogleApiClient.disconnect();
        }
        // If stopped before connecting, the pending client is disconnected too, so its
        // onConnected does not build a new client.
        mGoogleApiClient = null;
        // Both caches are cleared, so getLastKnownLocationFCCLatLng falls back to the providers
        // after a stop.
        coordinates = null;
        locationCoordinates = null;
        heParado= true;
    }


    /**
     * DEVUELVE LA ULTIMA UBICACION DEL CLIENTE DE GOOGLE
     * O NULL SI NO TENGO PERMISOS DE UBICACION.
     */
    public android.location.Location getLastLocation()
    {
        android.location.Location loc = null;
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                )

        {
            // Expects a connected client; returns null while mGoogleApiClient is null (before
            // startLocation and after onStop) or when neither fine nor coarse permission is granted.
            if (mGoogleApiClient != null)
            {
                loc = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            }
        }
        return loc;
    }

    /**
     * DEVUELVE LA ULTIMA UBICACION CONOCIDA
     * SI ESTA "COORDINATES" DEVUELVE LA ULTIMA RECIBIDA
     * SINO
     * BUSCO LA MAS RECIENTE ENTRE LOS PROVEEDORES (SALVO GPS Y PASSIVE).
     * SI NO HAY NINGUNA DEVUELVE 0 COMO LATITUD Y LONGITUD.
     */
    public FCCLatLng getLastKnownLocationFCCLatLng()
    {
        if (coordinates != null)
        {
            return coordinates;
        }
        else
        {
            android.location.LocationManager mLocationManager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            List<String> providers = mLocationManager.getAllProviders();
            android.location.Location bestLocation = null;
            // Starts at 0, so only positive times count. For example, times 1000 and 2500 pick the
            // 2500 fix.
            long mayor = 0;
            for (String provider : providers)
            {
                // Substring test: any provider whose name contains "gps" or "passive" is skipped.
                if (!provider.contains("gps") && !provider.contains("passive"))
                {
                    try
                    {
                        android.location.Location l = mLocationManager.getLastKnownLocation(provider);
                        if (l == null)
                        {
                            continue;
                        }
                        long time = l.getTime();
                        if (time > mayor)
                        {
                            mayor = time;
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
            if (bestLocation != null)
            {
                return new FCCLatLng(bestLocation.getAccuracy(), bestLocation.getLatitude(), bestLocation.getLongitude());
            }
            else
            {
                // Never null: with no fix it returns accuracy, latitude and longitude all 0.
                return new FCCLatLng(0, 0, 0);
            }
        }
    }


    private void resumeLocation()
    {
        // At most one entry, because startLocation clears the list before adding.
        if (listeners.size() > 0)
        {
            Log.d(LOG_TAG, "mGoogleApiClient resume");
            FCCLocationManager.FCCLocationListener fccLocationListener = listeners.get(0);
            startLocation(tipoConfiPrecion, fccLocationListener, timeout);
        }
    }


    /**
     * Only this one listener is kept. When the delay ends, the runnable sends
     * onTimeoutWithLocation if a fix is cached, else onTimeoutWithoutLocation.
     */
    public void startLocation(int tipoConfiPrecion, final FCCLocationManager.FCCLocationListener locationListener,
                              int timeout)
    {
        Log.d(LOG_TAG, "mGoogleApiClient start");
        // Static, so resumeLocation reuses the last timeout given to any instance.
        FCCLocationManagerService.timeout = timeout;
        this.listeners.clear();
        this.listeners.add(locationListener);
        this.tipoConfiPrecion = tipoConfiPrecion;
        heParado = false;
        if (mGoogleApiClient != null)
        {
            // The old client is only disconnected, without removing updates or unregistering
            // callbacks.
            mGoogleApiClient.disconnect();
            mGoogleApiClient = null;
        }
        // A timeout of zero or less posts no deadline. Handler() needs a Looper on the calling
        // thread.
        if (timeoutHandler != null)
        {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        if (timeout > 0)
        {
            //indico un tiempo limite de espera
            timeoutHandler = new Handler();
            timeoutHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    if( !heParado)
                    {
                        if (FCCLocationManagerService.coordinates == null)
                        {
                            Iterator<FCCLocationManager.FCCLocationListener> iterator = listeners.iterator();
                            while (iterator.hasNext())
                            {
                                FCCLocationManager.FCCLocationListener next = iterator.next();
                                next.onTimeoutWithoutLocation();
                            }
                        }
                        else
                        {
                            Iterator<FCCLocationManager.FCCLocationListener> iterator = listeners.iterator();
                            while (iterator.hasNext())
                            {
                                FCCLocationManager.FCCLocationListener next = iterator.next();
                                // locationCoordinates is null here when the cached value came from
                                // setLastLocation rather than a real update.
                                next.onTimeoutWithLocation(coordinates, locationCoordinates);
                            }
                        }
                    }
                }
            }, timeout);
        }
        initGoogleAPIClient();
    }

    private void initGoogleAPIClient()
    {
        // Create an instance of GoogleAPIClient.
        if (checkPlayServices())
        {
            mGoogleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(myConnectionCallback)
                    .addOnConnectionFailedListener(myConnectionFailed)
                    .build();
            mGoogleApiClient.connect();
        }
    }


    /**
     * Any status other than SUCCESS counts as unavailable, and no dialog is shown.
     */
    private boolean checkPlayServices()
    {
        int status = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(context);
        if (status != ConnectionResult.SUCCESS)
        {
            GooglePlayServicesUtil.isUserRecoverableError(status);
            return false;
        }
        return true;
    }

    /**
     * Sets only the shared coordinates, not locationCoordinates, so a later onTimeoutWithLocation
     * may receive a null Location.
     */
    public void setLastLocation(FCCLatLng latLng)
    {
        coordinates = latLng;
    }
}
