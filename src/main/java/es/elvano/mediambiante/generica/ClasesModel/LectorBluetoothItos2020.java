/*
 * Configures LectorBluetooth for the Itos 2020 reader: stream mode 6, its own preference key for
 * the last address, and Controller.pararServicioLectorItos on disconnect.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import android.app.Activity;

import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Fragment.FragmentPadre;

public class LectorBluetoothItos2020 extends LectorBluetooth {

    public LectorBluetoothItos2020(LectorBluetoothView lectorView, FragmentPadre fragment, Activity activity) {
        super(lectorView, fragment, activity);
    }

    @Override
    public void pararServicio() {
        Controller.pararServicioLectorItos(activity);
    }

    @Override
    public int getModoInterpretarInputStream() {
        // Read by the base constructor when it creates BluetoothSPP, so it must not depend on
        // instance fields.
        return 6;
    }

    @Override
    public String getNombrePrefUltimoAddressConectado() {
        return "ULTIMO_ADDRESS_ITOS_2020";
    }

}
