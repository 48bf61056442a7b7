package standin.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Play services' GoogleApiClient (the connection to Google Play services, which is
 * not on this device): connect answers onConnected on the caller's looper, as Play services do
 * once bound; disconnect drops a connection still pending. Built by {@link ShadowGoogleApiClientBuilder}.
 */
public class StandInGoogleApiClient extends GoogleApiClient {

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private Handler handler;
    private boolean connected;
    private final Runnable conecta = new Runnable() {
        @Override
        public void run() {
            connected = true;
            for (ConnectionCallbacks c : new ArrayList<>(callbacks)) {
                c.onConnected(null);
            }
        }
    };

    StandInGoogleApiClient(Context context, List<ConnectionCallbacks> callbacks, List<OnConnectionFailedListener> failedListeners) {
        this.context = context;
        this.callbacks = callbacks;
        this.failedListeners = failedListeners;
    }

    @Override public Context getContext() { return context; }

    @Override public void connect() {
        if (connected || handler != null) return;
        handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        handler.post(conecta);
    }

    @Override public void disconnect() {
        if (handler != null) handler.removeCallbacks(conecta);
        handler = null;
        connected = false;
    }

    @Override public void reconnect() { disconnect(); connect(); }
    @Override public boolean isConnected() { return connected; }
    @Override public boolean isConnecting() { return handler != null && !connected; }
    /**
     * Unlike the real blockingConnect, which waits until the connection is made, this returns
     * success at once while onConnected is only posted, so isConnected() stays false until the
     * looper runs.
     */
    @Override public ConnectionResult blockingConnect() { connect(); return ConnectionResult.RESULT_SUCCESS; }
    @Override public ConnectionResult blockingConnect(long time, TimeUnit unit) { return blockingConnect(); }
    @Override public ConnectionResult getConnectionResult(Api<?> api) { return ConnectionResult.RESULT_SUCCESS; }
    @Override public boolean hasConnectedApi(Api<?> api) { return connected; }
    /**
     * Always throws here, where the real client clears the default account and reconnects.
     */
    @Override public PendingResult<Status> clearDefaultAccountAndReconnect() { throw new UnsupportedOperationException(); }
    @Override public void stopAutoManage(FragmentActivity activity) { }
    @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { }
    @Override public void registerConnectionCallbacks(ConnectionCallbacks c) { callbacks.add(c); }
    @Override public void unregisterConnectionCallbacks(ConnectionCallbacks c) { callbacks.remove(c); }
    @Override public boolean isConnectionCallbacksRegistered(ConnectionCallbacks c) { return callbacks.contains(c); }
    @Override public void registerConnectionFailedListener(OnConnectionFailedListener l) { failedListeners.add(l); }
    @Override public void unregisterConnectionFailedListener(OnConnectionFailedListener l) { failedListeners.remove(l); }
    @Override public boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener l) { return failedListeners.contains(l); }
}
