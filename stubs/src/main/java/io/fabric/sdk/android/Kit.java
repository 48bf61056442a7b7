package io.fabric.sdk.android;

/**
 * Stand-in for Fabric's Kit (the crash reporting SDK is not served): a component that
 * Fabric.with starts.
 */
public abstract class Kit {

    /** Called once by Fabric.with with the app's context. */
    protected void onStart(Fabric fabric) {
    }
}
