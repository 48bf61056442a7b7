package es.elvano.mediambiante.generica.dagger2.modules;

import android.content.Context;

import es.elvano.mediambiante.generica.MyApp;

/**
 * Provides the application context to the component. Built once by MyApp.initDagger2.
 */
public class SystemModule {

    private final MyApp myApp;

    public SystemModule(MyApp myApp) {
        this.myApp = myApp;
    }

    public Context provideContext() {
        return myApp;
    }
}
