package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for Crashlytics' Answers kit (the SDK is not served). The app only starts it; it
 * records no events.
 */
public class Answers extends Kit {
}
