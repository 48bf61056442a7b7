package standin.location;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the Play services connection that GoogleApiClient.Builder builds: the builder keeps
 * the context and the callbacks it is given and builds a {@link StandInGoogleApiClient}.
 */
@Implements(value = GoogleApiClient.Builder.class, isInAndroidSdk = false)
public class ShadowGoogleApiClientBuilder {

    @RealObject private GoogleApiClient.Builder real;
    private Context context;
    private final List<GoogleApiClient.ConnectionCallbacks> callbacks = new ArrayList<>();
    private final List<GoogleApiClient.OnConnectionFailedListener> failedListeners = new ArrayList<>();

    @Implementation
    protected void __constructor__(Context context) {
        this.context = context;
        Shadow.invokeConstructor(GoogleApiClient.Builder.class, real, ClassParameter.from(Context.class, context));
    }

    @Implementation
    protected GoogleApiClient.Builder addConnectionCallbacks(GoogleApiClient.ConnectionCallbacks c) {
        callbacks.add(c);
        return real;
    }

    @Implementation
    protected GoogleApiClient.Builder addOnConnectionFailedListener(GoogleApiClient.OnConnectionFailedListener l) {
        failedListeners.add(l);
        return real;
    }

    /**
     * Unlike the real build(), which throws IllegalArgumentException when addApi was never called,
     * this builds regardless and ignores any APIs or scopes added.
     */
    @Implementation
    protected GoogleApiClient build() {
        return new StandInGoogleApiClient(context, callbacks, failedListeners);
    }
}
