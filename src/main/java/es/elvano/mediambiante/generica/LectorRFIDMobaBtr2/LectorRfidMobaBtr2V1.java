/*
 * Connects the Btr2Demo Bluetooth RFID reader to a VistaLectorRfidMoba view. The constructor
 * registers a callback set with the Btr2Demo singleton. When the reader reports an identification,
 * DeviceInformationParser turns it into a label that is pushed to the view; the other callbacks
 * only log. iniLector initialises the reader, warns if no reader is bonded, starts reading and
 * checks that Bluetooth is on, and finLector stops reading. Both swallow any exception after
 * printing its stack trace.
 */
package es.elvano.mediambiante.generica.LectorRFIDMobaBtr2;

import android.app.Activity;
import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

public class LectorRfidMobaBtr2V1 implements LectorRfidMobaBtr2 {

    private final static String TAG = LectorRfidMobaBtr2V1.class.getSimpleName();
    //region Variables de estado
    private boolean notificadoBtEncendidoBtr2 = false;
    private final Activity activity;
    private final Fragment fragment;

    private final VistaLectorRfidMoba vistaLectorRfidMoba;
    private final DeviceInformationParser parser;
    //endregion

    //region Variables de conexion
    private Btr2Demo adapter;
    //endregion

    public LectorRfidMobaBtr2V1(Activity _activity, Fragment _fragment, VistaLectorRfidMoba _vistaLectorRfidMoba) {
        this.activity = _activity;
        this.fragment = _fragment;
        this.vistaLectorRfidMoba = _vistaLectorRfidMoba;

        // callbacks is a field initializer, so it already holds its object here even though it is
        // declared below the constructor.
        adapter = Btr2Demo.getInstance(callbacks);
        parser = new DeviceInformationParser();
    }
    /**
     * Only the identification callback reaches the view; the rest only write to the log.
     */
    private Btr2Demo.Callbacks callbacks = new Btr2Demo.Callbacks() {

        @Override
        public void Btr2DemoEnableStartButtons(boolean enable) {
            Log.i(TAG, "Btr2DemoEnableStartButtons: " + enable);
        }

        @Override
        public void Btr2DemoWriteLineToMainWindow(String text) {
            Log.i(TAG, "Btr2DemoWriteLineToMainWindow: " + text);
        }

        @Override
        public void Btr2DemoWriteLineToDebugWindow(String text) {
            Log.i(TAG, "Btr2DemoWriteLineToDebugWindow: " + text);
        }

        @Override
        public void Btr2DemoSuccessfulBonded(Btr2Demo.DeviceInformation deviceInformation) {
            Log.i(TAG, "Btr2DemoSuccessfulBonded: " + deviceInformation.toString());
        }

        @Override
        public void Btr2DemoOnIdentification(final Btr2Demo.DeviceInformation deviceInformation) {
            Log.i(TAG, "Btr2DemoOnIdentification: " + deviceInformation.toString());

            // Each identification replaces what the view shows with the label the parser builds
            // from this device information.
            vistaLectorRfidMoba.refrescaRfidMobaBtr2(parser.getEtiquetaMostrar(deviceInformation));

        }

        @Override
        public void Btr2DemoAdapterPropertiesChanged() {
            Log.i(TAG, "Btr2DemoAdapterPropertiesChanged");
        }
    };

    @Override
    public void iniLector() {
        try{
            //region Inicializamos el lector bluetooth
            adapter.Init();
            //si no esta emparejado avisamos al usuario; despues empezamos a leer del lector
            if(!adapter.hasBtr2Bounded()){
                Toast.makeText(activity,
                        R.string.android_sincroniza_lector_moba, Toast.LENGTH_LONG).show();
            }
            if(adapter != null) {
                adapter.StartReadingDataFromBTR2();
            }
            //endregion

            if(!notificadoBtEncendidoBtr2) {
                if(adapter != null) {
                    compruebaSiBtEncendido(activity, fragment);
                    notificadoBtEncendidoBtr2 = true;
                }
            } else { //si ya hemos notificado que el bluetooh estaba apagado tambien comprobamos
                if(adapter != null) {
                    // Null means the device has no Bluetooth adapter, and then nothing is shown.
                    Boolean btOn = bluetoothIsEnabled();
                    if(btOn != null) {
                        if(!btOn) {
                            Utils.mostrarMensaje(getContext(), "",
                                    "Active bluetooh para poder usar el Lector Rfid de Moba");
                        }
                    }
                }
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Asks the system to turn Bluetooth on when it is off, with request code 385, so the result
     * comes back to onActivityResult of whichever component started it.
     */
    private void compruebaSiBtEncendido(Activity activity, Fragment fragment){
        Boolean btOn = bluetoothIsEnabled();
        if(btOn != null) {
            if(!btOn) {
                Intent enableBtIntentMoba = new Intent(
                        BluetoothAdapter.ACTION_REQUEST_ENABLE);
                if(fragment == null) {
                    activity.startActivityForResult(enableBtIntentMoba, 385);
                }
                else{
                    // A fragment that is not added cannot start an activity for a result, so the
                    // request is skipped then.
                    if(fragment.isAdded()) {
                        fragment.startActivityForResult(enableBtIntentMoba, 385);
                    }
                }
            }
        }
    }

    /**
     * Returns null when BluetoothAdapter.getDefaultAdapter finds no adapter, otherwise whether the
     * radio is on; callers treat null as nothing to do.
     */
    private Boolean bluetoothIsEnabled(){
        Boolean res = null;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(bluetoothAdapter != null) {
            res = bluetoothAdapter.isEnabled();
        }
        return res;
    }

    @Override
    public void finLector() {
        try{
            // Stops the reading started in iniLector; any error is only printed.
            if(adapter != null) {
                adapter.StopReadingDataFromBTR2();
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Prefers the fragment's current activity and falls back to the constructor's activity when
     * there is no fragment or it is detached.
     */
    private Context getContext(){
        if(fragment != null) {
            if(fragment.getActivity() != null) {
                return fragment.getActivity();
            }
        }
        return activity;
    }
}
