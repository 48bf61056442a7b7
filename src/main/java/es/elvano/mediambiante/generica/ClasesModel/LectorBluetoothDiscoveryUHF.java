/*
 * Configures LectorBluetooth for the Discovery UHF reader: stream mode 1, its own preference key
 * for the last address, and Controller.pararServicioLectorDiscoveryUHF on disconnect.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import android.app.Activity;

import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Fragment.FragmentPadre;

public class LectorBluetoothDiscoveryUHF extends LectorBluetooth {

    public LectorBluetoothDiscoveryUHF(LectorBluetoothView lectorView, FragmentPadre fragment, Activity activity) {
        super(lectorView, fragment, activity);
    }

    @Override
    public void pararServicio() {
        Controller.pararServicioLectorDiscoveryUHF(activity);
    }

    @Override
    public int getModoInterpretarInputStream() {
        // Read by the base constructor when it creates BluetoothSPP, so it must not depend on
        // instance fields.
        return 1;
    }

    @Override
    public String getNombrePrefUltimoAddressConectado() {
        return "ULTIMO_ADDRESS_DISCOVERY_UHF";
    }

}
