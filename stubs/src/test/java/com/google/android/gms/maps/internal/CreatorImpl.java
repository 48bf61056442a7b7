package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.IInterface;

import standin.maps.StandInMaps;

/**
 * Stand-in for the entry point of the Google Maps renderer (Play services, not here). The maps
 * SDK loads this class by name and asks it for its creator interface, which StandInMaps answers
 * in process.
 */
public class CreatorImpl extends Binder {

    @Override
    public IInterface queryLocalInterface(String descriptor) {
        return StandInMaps.creator();
    }
}
