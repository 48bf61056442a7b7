package es.elvano.mediambiante.generica.Otros;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import es.elvano.mediambiante.generica.MyApp;

/**
 * Observes the whole process. When the app goes to the background, the token has to be checked
 * again on the way back; MyApp.setActivityActual clears the mark once a screen is current again.
 */
public class AppLifecycleListener implements DefaultLifecycleObserver {

    private final Context context;

    public AppLifecycleListener(Context context) {
        this.context = context;
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        MyApp.pendienteVerificarTokenVueltaBackground = true;
    }
}
