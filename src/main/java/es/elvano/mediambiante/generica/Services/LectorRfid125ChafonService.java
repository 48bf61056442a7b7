/*
 * Runs a started, unbound service for one Bluetooth RFID reader, built on top of an inherited base
 * service that supplies the message codes and read-format fields. On the first start command it
 * sets default format values, lets the intent fill them in, and creates the reader with them;
 * later commands reuse that reader. Each command can start the reader, stop it and the service, or
 * forward an activity result. Reader status callbacks are posted to a main-thread handler that
 * shows dialogs, toasts or messages, while read tags go directly to Controller.
 */
package es.elvano.mediambiante.generica.Services;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import app.akexorcist.bluetotohspp.library.BluetoothState;

import es.elvano.mediambiante.generica.ClasesModel.LectorBluetooth;
import es.elvano.mediambiante.generica.ClasesModel.LectorBluetoothRfid125Chafon;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

public class LectorRfid125ChafonService extends LectorRfidPadreService {


    /**
     * Null until the first onStartCommand; the format fields are fixed into it at creation and
     * later intents do not change them.
     */
    LectorBluetoothRfid125Chafon lectorRfid125Chafon = null;

    /**
     * The codes must match the what values sent by the callbacks below.
     */
    final  Handler handler = new Handler(){
        // Created with the service, so it is bound to the main thread's looper and can show
        // dialogs for callbacks arriving from other threads.
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MOSTRAR_BLUETOOTH_NO_DISPONIBLE:
                    if (MyApp.activityActual != null) {
                        new AlertDialog.Builder(MyApp.activityActual)
                                .setTitle("Bluetooth no disponible")
                                .setMessage(getString(R.string.android_verifique_conexion_bluetooth))
                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setPositiveButton(getString(R.string.android_reintentar), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                       // Retry re-runs ini(); cancel only closes the dialog.
                                       lectorRfid125Chafon.ini();
                                    }
                                })
                                .show();
                    }
                    break;
                case MOSTRAR_CONEXION_BLUETOOTH_FALLIDA:
                    if (MyApp.activityActual != null) {
                        new AlertDialog.Builder(MyApp.activityActual)
                                .setTitle(getString(R.string.android_conexion_bluetooth_fallida))
                                .setMessage(getString(R.string.android_verifique_encendido_lector_rfid))
                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setPositiveButton(getString(R.string.android_reintentar), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Retry reopens the device list rather than
                                        // re-initialising, so another device can be chosen.
                                        lectorRfid125Chafon.lanzarListaDispositivos();
                                    }
                                })
                                .show();
                    }
                    break;
                case MOSTRAR_DISPOSITIVO_CONECTADO:
                    if (MyApp.activityActual != null) {
                        // On connection the user is prompted to bring a tag close.
                        Toast.makeText(MyApp.activityActual, getString(R.string.android_acerque_tag_para_leer), Toast.LENGTH_LONG).show();
                    }
                    break;
                case MOSTRAR_DISPOSITIVO_NO_SE_HA_HABILITADO:
                    if (MyApp.activityActual != null) {
                        Utils.mostrarMensaje(MyApp.activityActual, "Dispositivo " + "Rfid" + " no se ha habilitado", LectorRfid125ChafonService.this.getString(R.string.android_verifique_bluetooth_y_vuelva));
                    }
                    break;

            }
        }
    };

    /**
     * Extras are handled in the order start, stop, activity result. Any exception, including a
     * failed parse of the result codes, prints its trace and stops the service; START_NOT_STICKY
     * keeps the system from restarting it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (lectorRfid125Chafon == null){
                // Defaults are set first, so whatever rellenarVariablesFromIntent assigns from the
                // intent takes precedence over them.
                initVariablesPadre();
                rellenarVariablesFromIntent(intent);

                lectorRfid125Chafon = new LectorBluetoothRfid125Chafon(new LectorBluetooth.LectorBluetoothView() {
                    @Override
                    public void mostrarBluetoothNoDisponible() {
                        Message msg = new Message();
                        msg.what = MOSTRAR_BLUETOOTH_NO_DISPONIBLE;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void mostrarConexionBluetoothFallida() {
                        Message msg = new Message();
                        msg.what = MOSTRAR_CONEXION_BLUETOOTH_FALLIDA;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void mostrarDispositivoConectado() {
                        Message msg = new Message();
                        msg.what = MOSTRAR_DISPOSITIVO_CONECTADO;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void mostrarDispositivoNoSeHaHabilitado() {
                        Message msg = new Message();
                        msg.what = MOSTRAR_DISPOSITIVO_NO_SE_HA_HABILITADO;
                        handler.sendMessage(msg);

                    }

                    @Override
                    public void mostrarEtiquetaLeida(String rfidLeida) {
                        // Tag data skip the handler and use the application context, so they do
                        // not depend on a current activity.
                        Controller.notificaBrozadcastReceiverRfid125Chafon(getApplicationContext(),rfidLeida);
                    }

                    @Override
                    public void mostrarMessageLeido(Message msg) {

                    }


                }, null, MyApp.activityActual,longitudLeer,posBeginRfid, cadenaIniConcatenar, cadenaFinConcatenar, rotarCadena);

            }
            String lanzaServicio = intent.getStringExtra("lanzaServicio");
            // Only a present, non-empty value matters; its content is ignored.
            if (lanzaServicio != null && lanzaServicio.length() > 0) {
                lectorRfid125Chafon.ini();
            }

            String stopservice = intent.getStringExtra("stopservice");
            if (stopservice != null && stopservice.length() > 0) {
                lectorRfid125Chafon.fin();
                this.stopSelf();
            }

            String onActivityResult = intent.getStringExtra("onActivityResult");
            if (onActivityResult != null && onActivityResult.length() > 0) {
                // Codes arrive as strings; a missing or non-numeric one throws and ends in the
                // catch.
                String requestCode = intent.getStringExtra("requestCode");
                String resultCode = intent.getStringExtra("resultCode");
                String dataIntent = intent.getStringExtra(BluetoothState.EXTRA_DEVICE_ADDRESS);

                lectorRfid125Chafon.onActivityResult(Integer.parseInt(requestCode), Integer.parseInt(resultCode), dataIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.stopSelf();
        }
        return START_NOT_STICKY;
    }


    /**
     * Sets the reader's default format values before the intent is applied.
     */
    public void initVariablesPadre(){
        longitudLeer = 8;
        // The length of the four-character literal, so reading starts at position 4.
        posBeginRfid = new String("AAFF").length();
        cadenaIniConcatenar = "";
        cadenaFinConcatenar = "";
        rotarCadena = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
    }

    public void onDestroy() {
        super.onDestroy();
    }

}
