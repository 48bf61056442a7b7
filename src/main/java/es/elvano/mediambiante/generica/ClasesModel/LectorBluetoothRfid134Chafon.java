/*
 * Configures LectorBluetooth for the 134 Chafon RFID reader. It sets stream mode 4, its own
 * preference key for the last address, and Controller.pararServicioLectorRfid134Chafon on
 * disconnect, and takes the read-formatting options in its constructor.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import android.app.Activity;

import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Fragment.FragmentPadre;

public class LectorBluetoothRfid134Chafon extends LectorBluetooth {

    public LectorBluetoothRfid134Chafon(LectorBluetoothView lectorView, FragmentPadre fragment, Activity activity,
                                        Integer longitudLeer, Integer posBeginRfid,
                                        String cadenaIniConcatenar, String cadenaFinConcatenar,
                                        Boolean rotarCadena) {
        // The five formatting arguments go straight to the base; if all are null, the base falls
        // back to the plain BluetoothSPP constructor.
        super(lectorView, fragment, activity, longitudLeer, posBeginRfid,
                cadenaIniConcatenar, cadenaFinConcatenar, rotarCadena);
    }

    @Override
    public void pararServicio() {
        Controller.pararServicioLectorRfid134Chafon(activity);
    }

    @Override
    public int getModoInterpretarInputStream() {
        // Read by the base constructor when it creates BluetoothSPP, so it must not depend on
        // instance fields.
        return 4;
    }

    @Override
    public String getNombrePrefUltimoAddressConectado() {
        return "ULTIMO_ADDRESS_RFID_134_CHAFON";
    }

}
