/*
 * Base class for services that use the app's Dagger SystemComponent. onCreateBegin triggers
 * injection, which is done only when the instance is a SendGPSService.
 */
package es.elvano.mediambiante.generica.Services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences;
import es.elvano.mediambiante.generica.Localizacion.SendGPSService;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.dagger2.components.SystemComponent;

public class ServicePadre extends Service {

    MySharedPreferences mySharedPreferences;


    public ServicePadre() {


    }

    /**
     * Subclasses call this to have their dependencies injected.
     */
    public void onCreateBegin() {
        initDagger2();
    }


    public SystemComponent getSystemComponent() {

        // The cast requires the application object to be a MyApp.
        return ((MyApp) getApplication()).getSystemComponent();

    }

    public void initDagger2() {

        // Only SendGPSService is injected; any other subclass gets no injection.
        if (this instanceof SendGPSService) {
            SendGPSService sendGPSService = (SendGPSService) this;
            getSystemComponent().inject(sendGPSService);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
