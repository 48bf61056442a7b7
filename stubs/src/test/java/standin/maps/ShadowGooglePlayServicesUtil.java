package standin.maps;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the Play services check of the maps loader: the test device has no Play services
 * package signed by its maker, so the maps SDK is told they are there and loads its renderer
 * stand-in. Only the two-argument form used by the maps loader is shadowed; the app's own check
 * still sees no Play services.
 */
@Implements(className = "com.google.android.gms.common.GooglePlayServicesUtil", isInAndroidSdk = false)
public class ShadowGooglePlayServicesUtil {

    @Implementation
    protected static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return 0;
    }
}
