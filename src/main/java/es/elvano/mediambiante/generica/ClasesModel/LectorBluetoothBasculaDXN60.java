/*
 * Configures LectorBluetooth for the DXN60 scale: stream mode 3, its own preference key for the
 * last address, and Controller.pararServicioBasculaDnx60 on disconnect.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import android.app.Activity;

import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Fragment.FragmentPadre;

public class LectorBluetoothBasculaDXN60 extends LectorBluetooth {

    public LectorBluetoothBasculaDXN60(LectorBluetoothView lectorView, FragmentPadre fragment, Activity activity) {
        super(lectorView, fragment, activity);
    }

    @Override
    public void pararServicio() {
        Controller.pararServicioBasculaDnx60(activity);
    }

    @Override
    public int getModoInterpretarInputStream() {
        // Read by the base constructor when it creates BluetoothSPP, so it must not depend on
        // instance fields.
        return 3;
    }

    @Override
    public String getNombrePrefUltimoAddressConectado() {
        return "ULTIMO_ADDRESS_BASCULA_DXN60";
    }

}
