/*
 * Wraps a BluetoothSPP connection to a serial reader and passes its events to a
 * LectorBluetoothView. Subclasses supply three things: the input-stream mode, the preference key
 * that stores the last connected address, and the stop action run on disconnect. A caller
 * constructs it and calls ini() to go from enabling Bluetooth to starting the service and
 * connecting. The caller must forward activity results to onActivityResult and calls fin() to
 * stop. Connecting prefers the saved address and falls back to the DeviceList picker, and each
 * successful connection saves its address for the next run.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.akexorcist.bluetotohspp.library.BluetoothSPP;
import app.akexorcist.bluetotohspp.library.BluetoothState;
import app.akexorcist.bluetotohspp.library.DeviceList;

import es.elvano.mediambiante.generica.Fragment.FragmentPadre;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;

public abstract class LectorBluetooth {

    public abstract int getModoInterpretarInputStream();
    public abstract String getNombrePrefUltimoAddressConectado();
    public abstract void pararServicio();

    private BluetoothSPP bt;
    private FragmentPadre fragment;
    public Activity activity;
    private LectorBluetoothView lectorView;

    /**
     * Uses the plain BluetoothSPP constructor, because all five formatting arguments are passed as
     * null.
     */
    public LectorBluetooth(final LectorBluetoothView lectorView, FragmentPadre fragment, Activity activity) {
        initLectorBluetooth(lectorView, fragment, activity, null, null, null, null, null);
    }

    public LectorBluetooth(final LectorBluetoothView lectorView, FragmentPadre fragment, Activity activity,
                           Integer longitudLeer, Integer posBeginRfid, String cadenaIniConcatenar,
                           String cadenaFinConcatenar, Boolean rotarCadena) {
        initLectorBluetooth(lectorView, fragment, activity, longitudLeer, posBeginRfid, cadenaIniConcatenar,
                cadenaFinConcatenar, rotarCadena);
    }

    /**
     * getModoInterpretarInputStream and the other abstract methods are called here while the base
     * constructor runs, before subclass fields are initialised, so overrides must not depend on
     * subclass instance state.
     */
    public void initLectorBluetooth(final LectorBluetoothView lectorView, FragmentPadre fragment, Activity activity,
            Integer longitudLeer, Integer posBeginRfid, String cadenaIniConcatenar,
            String cadenaFinConcatenar, Boolean rotarCadena) {

        this.activity = activity;
        this.fragment = fragment;
        this.lectorView = lectorView;

        // The extended constructor is used as soon as any one of the five is non-null, and it then
        // receives the rest as given, nulls included; e.g. longitudLeer=10 with the others null
        // takes the else branch.
        if (longitudLeer==null && posBeginRfid==null && cadenaIniConcatenar==null
                && cadenaFinConcatenar==null && rotarCadena==null) {
            this.bt = new BluetoothSPP(activity, getModoInterpretarInputStream());
        } else {
            this.bt = new BluetoothSPP(activity, getModoInterpretarInputStream(), longitudLeer, posBeginRfid,
                    cadenaIniConcatenar, cadenaFinConcatenar, rotarCadena);
        }

        // An unavailable adapter is only reported; the listeners are still registered below and
        // ini() can still be called.
        if(!bt.isBluetoothAvailable()) {
            lectorView.mostrarBluetoothNoDisponible();
        }

        bt.setOnDataReceivedListener(new BluetoothSPP.OnDataReceivedListener() {
            public void onDataReceived(byte[] data, String message) {
                lectorView.mostrarEtiquetaLeida(message);
            }
        });

        bt.setOnDataMessageReceivedListener(new BluetoothSPP.OnDataMessageReceivedListener() {
            public void onDataReceived(Message message) {
                lectorView.mostrarMessageLeido(message);
            }
        });

        // Disconnection goes to the subclass's pararServicio, not to the view.
        bt.setBluetoothConnectionListener(new BluetoothSPP.BluetoothConnectionListener() {
            public void onDeviceDisconnected() {
                pararServicio();
            }

            public void onDeviceConnectionFailed() {
                lectorView.mostrarConexionBluetoothFallida();
            }

            public void onDeviceConnected(String name, String address) {
                // Saving the address here is what lets conecta reconnect later without showing the
                // device list.
                AppPreferenceManager.setValueStringGeneric(activity, getNombrePrefUltimoAddressConectado(), address);
                lectorView.mostrarDispositivoConectado();
            }
        });
    }


    /**
     * Advances one step depending on adapter and service state. A disabled adapter triggers the
     * enable request, whose answer comes back through onActivityResult. An enabled adapter without
     * a running service gets it set up, started and connected. Otherwise only a missing connection
     * is repaired.
     */
    public void ini() {
        if(!bt.isBluetoothEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // 385: petición de habilitar el bluetooth
            if (fragment==null) {
                activity.startActivityForResult(intent, 385);
            } else {
                // If the fragment is not attached, no request is started and ini() has no effect.
                if (fragment.isAdded()) {
                    fragment.startActivityForResult(intent, 385);
                }
            }
        }
        else if(!bt.isServiceAvailable()) {
            bt.setupService();
            bt.startService(true);
            conecta();
        }
        else {
            compruebaSiConecta();
        }
    }


    /**
     * Reads the last address stored under the subclass key; a null or empty value, or a null
     * activity, leads to the device picker instead.
     */
    public void conecta(){
        String ultimoAddress = null;
        if (activity!=null) ultimoAddress = AppPreferenceManager.getValueStringGeneric(activity, getNombrePrefUltimoAddressConectado(), null);
        if (ultimoAddress!=null && ultimoAddress.length()>0) {
            bt.setDeviceTarget(false);
            final String finalUltimoAddressGuardado = ultimoAddress;
            // The connect runs 1000 ms later on the looper of the calling thread, since new
            // Handler() binds to it, so conecta must be called from a thread that has a looper.
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            bt.connect(finalUltimoAddressGuardado);
                        }}, 1000);
        } else {
            lanzarListaDispositivos();
        }
    }

    public void compruebaSiConecta() {
        int serviceState = bt.getServiceState();
        // Any state other than STATE_CONNECTED starts a new conecta.
        if (serviceState!=BluetoothState.STATE_CONNECTED) conecta();
    }

    public void fin() {
        bt.stopService();
    }

    /**
     * Opens the DeviceList picker; the connect only happens once its result is forwarded to
     * onActivityResult with the chosen address.
     */
    public void lanzarListaDispositivos() {
        bt.setDeviceTarget(false);
        Intent intent = new Intent(activity, DeviceList.class);
        // 384: petición de selección de dispositivo
        if (fragment==null) {
            activity.startActivityForResult(intent, 384);
        } else {
            if (fragment.isAdded()) {
                fragment.startActivityForResult(intent, 384);
            }
        }
    }

    /**
     * The hosting activity or fragment must call this with the address taken from the picker's
     * result; for the enable request the address is not used.
     */
    public void onActivityResult(int requestCode, int resultCode, String address) {
        if(requestCode == 384){
            // Only an OK result connects; a cancelled picker leaves the reader disconnected with
            // no view callback.
            if(resultCode == Activity.RESULT_OK) {
                bt.connect(address);
            }
        }
        else if(requestCode == 385){
            // After Bluetooth is enabled the service is started and the picker is shown, without
            // trying the saved address as conecta would.
            if(resultCode == Activity.RESULT_OK) {
                bt.setupService();
                bt.startService(true);

                bt.setDeviceTarget(false);
                Intent intent = new Intent(activity, DeviceList.class);
                if (fragment==null) {
                    activity.startActivityForResult(intent, 384);
                } else {
                    if (fragment.isAdded()) {
                        fragment.startActivityForResult(intent, 384);
                    }
                }
            }
            else {
                // Refusing to enable Bluetooth is the only outcome of this request that is
                // reported to the view.
                lectorView.mostrarDispositivoNoSeHaHabilitado();
            }
        }
    }

    /**
     * Callbacks the owner implements; data and connection events from BluetoothSPP arrive here,
     * except disconnection, which goes to pararServicio.
     */
    public interface LectorBluetoothView {
        void mostrarBluetoothNoDisponible();
        void mostrarEtiquetaLeida(String message);
        void mostrarMessageLeido(Message message);
        void mostrarConexionBluetoothFallida();
        void mostrarDispositivoConectado();
        void mostrarDispositivoNoSeHaHabilitado();
    }
}
