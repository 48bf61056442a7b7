/*
 * Android service that owns one LectorBluetoothRfid125Mini reader and drives it through start
 * intents. The first start command loads the reading parameters, first the defaults from
 * initVariablesPadre and then any overrides from intent extras via the parent's
 * rellenarVariablesFromIntent, and builds the reader with a view callback. Later commands act on
 * the extras lanzaServicio, stopservice and onActivityResult. The reader's status callbacks become
 * Message codes posted to a Handler, which shows dialogs or toasts on MyApp.activityActual. Each
 * tag read is passed to Controller with the application context.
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
import es.elvano.mediambiante.generica.ClasesModel.LectorBluetoothRfid125Mini;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

public class LectorRfid125MiniService extends LectorRfidPadreService {

    /**
     * Built once, on the first start command; while it is null, the next command still loads
     * parameters and creates it.
     */
    LectorBluetoothRfid125Mini lectorRfid125Mini = null;


    /**
     * new Handler() binds to the looper of the thread that builds the service, which for an
     * Android service is the main thread, so the UI work below runs there whatever thread the
     * reader's callbacks come from.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MOSTRAR_BLUETOOTH_NO_DISPONIBLE:
                    // Dialogs need a live activity; with none current, the message is dropped and
                    // nothing is shown.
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
                                        // Retrying after "not available" calls ini again on the
                                        // same reader instance.
                                        lectorRfid125Mini.ini();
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
                                        // Retrying after a failed connection calls
                                        // lanzarListaDispositivos rather than ini.
                                        lectorRfid125Mini.lanzarListaDispositivos();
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
     * Defaults for this reader: read 8 characters starting at position 8, no prefix or suffix, no
     * rotation. rellenarVariablesFromIntent runs after this, so an intent with longitudLeer=10
     * gives 10, while posBeginRfid stays 8.
     */
    public void initVariablesPadre() {

        longitudLeer = 8;
        posBeginRfid = 8;
        cadenaIniConcatenar = "";
        cadenaFinConcatenar = "";
        rotarCadena = false;

    }

    /**
     * All setup waits for the first onStartCommand, because the parameters come from its intent.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Parameters are read only here, so extras on any later intent do not change a reader
            // that already exists.
            if (lectorRfid125Mini == null) {
                initVariablesPadre();
                rellenarVariablesFromIntent(intent);
                // The parameter values are passed to the constructor here, so they are fixed for
                // the life of this reader.
                lectorRfid125Mini = new LectorBluetoothRfid125Mini(new LectorBluetooth.LectorBluetoothView() {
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

                    // Raw messages are ignored; only decoded tag strings from mostrarEtiquetaLeida
                    // are used.
                    @Override
                    public void mostrarMessageLeido(Message message) {

                    }

                    @Override
                    public void mostrarEtiquetaLeida(String etiqueta) {

                        // The application context is used, so tags are still passed on when no
                        // activity is current.
                        Controller.notificaBrozadcastReceiverRfid125Mini(getApplicationContext(), etiqueta);

                    }
                }, null, MyApp.activityActual, longitudLeer, posBeginRfid, cadenaIniConcatenar, cadenaFinConcatenar, rotarCadena);

            }

            // The three extras are checked one after another, so one intent can trigger several
            // actions; an empty string counts the same as a missing extra.
            String strLanzaServicio = intent.getStringExtra("lanzaServicio");
            if (strLanzaServicio != null && strLanzaServicio.length() > 0) {
                lectorRfid125Mini.ini();

            }


            String stopService = intent.getStringExtra("stopservice");
            if (stopService != null && stopService.length() > 0) {
                lectorRfid125Mini.fin();
                // stopSelf leads to onDestroy, which calls fin once more because the reader is
                // still set.
                stopSelf();
            }

            String onActivityResult = intent.getStringExtra("onActivityResult");
            if (onActivityResult != null && onActivityResult.length() > 0) {

                String requestCode = intent.getStringExtra("requestCode");
                String resultCode = intent.getStringExtra("resultCode");
                String macAdress = intent.getStringExtra(BluetoothState.EXTRA_DEVICE_ADDRESS);
                // Request and result codes arrive as strings; a missing or non-numeric value makes
                // parseInt throw, which the catch below turns into a service stop.
                lectorRfid125Mini.onActivityResult(Integer.parseInt(requestCode), Integer.parseInt(resultCode), macAdress);
            }
        } catch (Exception e) {
            // Any failure in a command stops the whole service.
            e.printStackTrace();
            stopSelf();

        }

        // If the system kills the service, it is not restarted with a null intent.
        return START_NOT_STICKY;
    }


    @Override
    public void onDestroy() {

        // The reader is null when no start command ever ran.
        if (lectorRfid125Mini != null) {
            lectorRfid125Mini.fin();
        }
        super.onDestroy();

    }


    /**
     * Started only; binding is not supported.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
