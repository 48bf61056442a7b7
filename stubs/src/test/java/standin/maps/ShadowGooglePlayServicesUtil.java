package standin.maps;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the Play services check of the maps loader: the test device has no Play services
 * package signed by its maker, so the maps SDK is told they are there and loads its renderer
 * stand-in. The app's own one-argument check is told so too, and its location code connects to
 * the location stand-in ({@code standin.location}).
 */
@Implements(className = "com.google.android.gms.common.GooglePlayServicesUtil", isInAndroidSdk = false)
public class ShadowGooglePlayServicesUtil {

    @Implementation
    protected static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return 0;
    }

    @Implementation
    protected static int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }
}
