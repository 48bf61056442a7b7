package com.google.android.gms.dynamite.descriptors.com.google.android.gms.maps_dynamite;

/**
 * Stand-in for the maps renderer module of Play services (not here): declares a local copy of
 * the module, so DynamiteModule loads the renderer (CreatorImpl) from the test class path.
 */
public class ModuleDescriptor {
    public static final String MODULE_ID = "com.google.android.gms.maps_dynamite";
    public static final int MODULE_VERSION = 1;
}
