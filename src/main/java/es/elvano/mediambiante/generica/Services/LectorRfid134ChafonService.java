/*
 * Android service that owns one LectorBluetoothRfid134Chafon reader and controls it with start
 * intents. On the first command it sets this reader's default parameters, applies any intent
 * overrides through the parent class and builds the reader with a view callback. The callback
 * turns status events into Message codes for the Handler, which shows them on
 * MyApp.activityActual. Read tags go to Controller. The extras lanzaServicio, stopservice and
 * onActivityResult on any command call ini, call fin and then stopSelf, or forward a
 * device-selection result.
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
import es.elvano.mediambiante.generica.ClasesModel.LectorBluetoothRfid134Chafon;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

public class LectorRfid134ChafonService extends LectorRfidPadreService {

    /**
     * Stays null until the first start command; that null check alone decides whether parameters
     * are loaded.
     */
    LectorBluetoothRfid134Chafon lectorRfid134Chafon = null;


    /**
     * Created while the service is being built, on the main thread, so dialogs and toasts are
     * shown from the main looper even when reader events arrive on other threads.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MOSTRAR_BLUETOOTH_NO_DISPONIBLE:
                    // Nothing is shown if no activity is current at the moment the message is
                    // handled.
                    if (MyApp.activityActual != null) {
                        AlertDialog alertDialog = new AlertDialog.Builder(MyApp.activityActual)
                                .setTitle("Bluetooth no disponible")
                                .setMessage(getString(R.string.android_verifique_conexion_bluetooth))
                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })

                                .setPositiveButton(getString(R.string.android_reintentar), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The retry button calls ini again on the existing reader.
                                        lectorRfid134Chafon.ini();
                                    }
                                }).show();
                    }
                    break;


                case MOSTRAR_CONEXION_BLUETOOTH_FALLIDA:
                    if (MyApp.activityActual != null) {
                        AlertDialog alertDialog = new AlertDialog.Builder(MyApp.activityActual)
                                .setTitle(getString(R.string.android_conexion_bluetooth_fallida))
                                .setMessage(getString(R.string.android_verifique_encendido_lector_rfid))
                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })

                                .setPositiveButton(getString(R.string.android_reintentar), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // After a failed connection the retry button calls
                                        // lanzarListaDispositivos, not ini.
                                        lectorRfid134Chafon.lanzarListaDispositivos();
                                    }
                                }).show();
                    }
                    break;
                case MOSTRAR_DISPOSITIVO_CONECTADO:
                    if (MyApp.activityActual != null) {
                        Toast.makeText(MyApp.activityActual, getString(R.string.android_acerque_tag_para_leer), Toast.LENGTH_LONG).show();
                    }
                    break;

                case MOSTRAR_DISPOSITIVO_NO_SE_HA_HABILITADO:
                    if (MyApp.activityActual != null)
                        Utils.mostrarMensaje(MyApp.activityActual, "Dispositivo Rfid no se ha habilitado", getString(R.string.android_verifique_bluetooth_y_vuelva));
                    break;

            }
        }


    };

    /**
     * Differs from the other reader's defaults: the read starts at position 0 and rotarCadena is
     * true. Intent extras applied afterwards can override each value, for example posBeginRfid=4
     * in the intent gives 4.
     */
    public void initVariablesPadre() {
        longitudLeer = 8;
        posBeginRfid = 0;
        cadenaIniConcatenar = "";
        cadenaFinConcatenar = "";
        rotarCadena = true;

    }

    /**
     * Setup is done in onStartCommand, where the intent carrying the parameters is available.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Only the first command reads parameters; extras on later intents are ignored.
            if (lectorRfid134Chafon == null) {
                initVariablesPadre();
                rellenarVariablesFromIntent(intent);


                // The length, start position, prefix, suffix and rotation flag are handed over
                // once here, at construction.
                lectorRfid134Chafon = new LectorBluetoothRfid134Chafon(new LectorBluetooth.LectorBluetoothView() {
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

                    // Raw messages are discarded; only the decoded tag string is forwarded.
                    @Override
                    public void mostrarMessageLeido(Message message) {

                    }

                    @Override
                    public void mostrarEtiquetaLeida(String etiqueta) {

                        // Uses the application context, which does not depend on any activity
                        // being current.
                        Controller.notificaBrozadcastReceiverRfid134Chafon(getApplicationContext(), etiqueta);

                    }
                }, null, MyApp.activityActual, longitudLeer, posBeginRfid, cadenaIniConcatenar, cadenaFinConcatenar, rotarCadena);

            }

            // The checks are independent, so one intent can both start and stop the reader; an
            // empty extra is treated as absent.
            String strLanzaServicio = intent.getStringExtra("lanzaServicio");
            if (strLanzaServicio != null && strLanzaServicio.length() > 0) {
                lectorRfid134Chafon.ini();

            }


            String stopService = intent.getStringExtra("stopservice");
            if (stopService != null && stopService.length() > 0) {
                lectorRfid134Chafon.fin();
                // fin runs here, before the service is stopped.
                stopSelf();
            }

            String onActivityResult = intent.getStringExtra("onActivityResult");
            if (onActivityResult != null && onActivityResult.length() > 0) {

                String requestCode = intent.getStringExtra("requestCode");
                String resultCode = intent.getStringExtra("resultCode");
                String macAdress = intent.getStringExtra(BluetoothState.EXTRA_DEVICE_ADDRESS);
                // The two codes are parsed from strings; a null or non-numeric value throws, and
                // the catch below stops the service.
                lectorRfid134Chafon.onActivityResult(Integer.parseInt(requestCode), Integer.parseInt(resultCode), macAdress);
            }
        } catch (Exception e) {
            // Any exception in a command ends the service.
            e.printStackTrace();
            stopSelf();

        }

        // The system will not restart the service after killing it.
        return START_NOT_STICKY;
    }


    /**
     * Only the parent teardown runs here; fin is called through the stopservice command.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();

    }


    /**
     * The service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
