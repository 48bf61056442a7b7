/*
 * Drives an LectorBluetoothBasculaDXN60 reader from start commands. One reader instance is created
 * on the first command and reused afterwards. Intent extras choose the actions: "lanzaServicio"
 * starts it with ini, "stopservice" calls fin and stops the service, and "onActivityResult"
 * forwards request and result codes with a device address. The reader's status callbacks become
 * Handler messages that show dialogs or toasts on MyApp.activityActual. Read labels go directly to
 * Controller.
 */
package es.elvano.mediambiante.generica.Services;

import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import app.akexorcist.bluetotohspp.library.BluetoothState;

import es.elvano.mediambiante.generica.ClasesModel.LectorBluetooth;
import es.elvano.mediambiante.generica.ClasesModel.LectorBluetoothBasculaDXN60;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

public class LectorBasculaDxn60Service extends Service {
    /**
     * Created lazily and kept across start commands, so a later onActivityResult command reaches
     * the same reader that ini started.
     */
    LectorBluetoothBasculaDXN60 lectorBasculaDxn60=null;

    /**
     * Message codes used to map the reader's status callbacks onto the handler's switch cases.
     */
    final int MOSTRAR_BLUETOOTH_NO_DISPONIBLE = 1;
    final int MOSTRAR_CONEXION_BLUETOOTH_FALLIDA = 2;
    final int MOSTRAR_DISPOSITIVO_CONECTADO = 3;
    final int MOSTRAR_DISPOSITIVO_NO_SE_HA_HABILITADO = 4;

    @Override
    public void onCreate() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Later commands reuse the existing reader instead of building a new one with a new
            // callback set.
            if(lectorBasculaDxn60==null) {
                lectorBasculaDxn60 = new LectorBluetoothBasculaDXN60(new LectorBluetooth.LectorBluetoothView() {
                    @Override
                    public void mostrarBluetoothNoDisponible() {
                        // Posting a message moves the dialog or toast onto the handler's thread,
                        // the main thread on which the service was constructed.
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

                    // Raw messages from the reader are ignored; only decoded labels are used.
                    @Override
                    public void mostrarMessageLeido(Message msg) {

                    }

                    @Override
                    public void mostrarEtiquetaLeida(String etiqueta) {
                        // Labels skip the handler and are broadcast at once through Controller.
                        Controller.notificaBrozadcastReceiverBasculaDxn60(getApplicationContext(), etiqueta);
                    }
                }, null, MyApp.activityActual);
            }
            // Any non-empty value triggers the action. Each extra is checked separately, so one
            // intent can start, stop and forward a result, in that order.
            String lanzaServicio=intent.getStringExtra("lanzaServicio");
            if(lanzaServicio!=null && lanzaServicio.length()>0){
                lectorBasculaDxn60.ini();
            }

            String stopService=intent.getStringExtra("stopservice");
            if(stopService!=null && stopService.length()>0){
                lectorBasculaDxn60.fin();
                // Stops only after fin has shut the reader down.
                stopSelf();
            }

            String onActivityResult=intent.getStringExtra("onActivityResult");
            if(onActivityResult!=null && onActivityResult.length()>0){
                // The codes come as String extras; a missing or non-numeric value makes parseInt
                // throw, which the catch turns into stopSelf.
                String requestCode=intent.getStringExtra("requestCode");
                String resultCode=intent.getStringExtra("resultCode");
                String dataDispositivo=intent.getStringExtra(BluetoothState.EXTRA_DEVICE_ADDRESS);
                lectorBasculaDxn60.onActivityResult(Integer.parseInt(requestCode),Integer.parseInt(resultCode),dataDispositivo);
            }


        }catch (Exception e){
            // Any failure, including one inside the reader, ends the service instead of leaving it
            // running half set up.
            e.printStackTrace();
            stopSelf();
        }
        return Service.START_NOT_STICKY;
    }

    /**
     * Each case needs a current activity to show its dialog or toast; without one the message is
     * dropped.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MOSTRAR_BLUETOOTH_NO_DISPONIBLE:
                    if(MyApp.activityActual!=null) {
                        new AlertDialog.Builder(MyApp.activityActual)
                                .setTitle("Bluetooth no disponible")
                                .setMessage(getString(R.string.android_verifique_conexion_bluetooth))
                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // do nothing
                                    }
                                })
                                .setPositiveButton(getString(R.string.android_reintentar), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Retry calls ini again on the same reader instance.
                                        lectorBasculaDxn60.ini();
                                    }
                                })
                                .show();
                    }
                    break;
                case MOSTRAR_CONEXION_BLUETOOTH_FALLIDA:
                    if(MyApp.activityActual!=null) {
                        new AlertDialog.Builder(MyApp.activityActual)
                                .setTitle(getString(R.string.android_conexion_bluetooth_fallida))
                                .setMessage(getString(R.string.android_verifique_encendido_bascula_dxn60))
                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // do nothing
                                    }
                                })
                                .setPositiveButton(getString(R.string.android_reintentar), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // After a failed connection, the retry opens the reader's
                                        // device list so another device can be chosen.
                                        lectorBasculaDxn60.lanzarListaDispositivos();
                                    }
                                })
                                .show();
                    }
                    break;
                case MOSTRAR_DISPOSITIVO_CONECTADO:
                    if(MyApp.activityActual!=null) {
                        Toast.makeText(MyApp.activityActual, R.string.android_conectado_bascula, Toast.LENGTH_LONG).show();
                    }
                    break;
                case MOSTRAR_DISPOSITIVO_NO_SE_HA_HABILITADO:
                    if(MyApp.activityActual!=null) {
                        // Reports that Bluetooth was not enabled, with a prompt to check it and
                        // come back.
                        Utils.mostrarMensaje(MyApp.activityActual, "Dispositivo Rfid no se ha habilitado", getString(R.string.android_verifique_bluetooth_y_vuelva));
                    }
                    break;
            }
        }
    };

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
