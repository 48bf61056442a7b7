package com.rscja.deviceapi.interfaces;

/** Stand-in for the Chainway (rscja) SDK's KeyEventCallback: the reader's trigger key was pressed. */
public interface KeyEventCallback {
    void onKeyDown(int keycode);
}
