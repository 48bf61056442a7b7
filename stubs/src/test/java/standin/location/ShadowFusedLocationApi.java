package standin.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Play services' fused location provider, LocationServices.FusedLocationApi (its class
 * in play-services-location 21.0.1): the fixes of the device's GPS and network providers, as the
 * platform's LocationManager gives them, go to the listener the code asks updates for, starting
 * with the device's last fix; the last location is the newest of theirs.
 */
@Implements(className = "com.google.android.gms.internal.location.zzau", isInAndroidSdk = false)
public class ShadowFusedLocationApi {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private final Map<LocationListener, android.location.LocationListener> relays = new HashMap<>();

    @Implementation
    protected PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        removeLocationUpdates(client, listener);
        android.location.LocationListener relay = listener::onLocationChanged;
        for (String provider : PROVIDERS) {
            locationManager(client).requestLocationUpdates(provider, 0, 0, relay, Looper.myLooper());
        }
        relays.put(listener, relay);
        // the device stays where its last fix put it: the provider's first update gives that position
        Location last = getLastLocation(client);
        if (last != null) {
            new Handler(Looper.myLooper()).post(() -> {
                if (relays.get(listener) == relay) relay.onLocationChanged(last);
            });
        }
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    @Implementation
    protected PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener relay = relays.remove(listener);
        if (relay != null) {
            locationManager(client).removeUpdates(relay);
        }
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    @Implementation
    protected Location getLastLocation(GoogleApiClient client) {
        Preconditions.checkArgument(client != null, "GoogleApiClient parameter is required.");
        Location newest = null;
        for (String provider : PROVIDERS) {
            Location l = locationManager(client).getLastKnownLocation(provider);
            if (l != null && (newest == null || l.getElapsedRealtimeNanos() > newest.getElapsedRealtimeNanos())) {
                newest = l;
            }
        }
        return newest;
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        return client.getContext().getSystemService(LocationManager.class);
    }
}
