/*
 * Runs as a started, unbound service that owns one Bluetooth reader object and turns the reader's
 * callbacks into feedback on the current activity. The reader is built on the first start command;
 * each command is then scanned for extras that start the reader, stop it and the service, or
 * forward an activity result. Status callbacks become message codes handled on the main thread
 * with dialogs, toasts and retry buttons. Read data go to Controller either as a ready string or
 * as a raw Message, which is turned into a reversed hex string with its first eight characters
 * dropped.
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
import es.elvano.mediambiante.generica.ClasesModel.LectorBluetoothItos2020;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

public class LectorItos2020Service extends Service {

    /**
     * Null until the first onStartCommand and then reused; the handler's retry buttons assume it
     * has been created.
     */
    LectorBluetoothItos2020 lectorItos = null;

    /**
     * Codes sent by the four status callbacks below; each callback posts exactly one.
     */
    final int MOSTRAR_BLUETOOTH_NO_DISPONIBLE = 1;
    final int MOSTRAR_CONEXION_BLUETOOTH_FALLIDA = 2;
    final int MOSTRAR_ITOS_CONECTADO = 3;
    final int MOSTRAR_ITOS_NO_SE_HA_HABILITADO = 4;

    /**
     * Created during service construction without an explicit looper, so it runs on the main
     * thread and can safely build dialogs for callbacks fired from other threads.
     */
    final  Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MOSTRAR_BLUETOOTH_NO_DISPONIBLE:
                    // Nothing is shown when no activity is current; the event is simply dropped.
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
                                       // Retry restarts the reader; cancel only closes the dialog.
                                       lectorItos.ini();
                                    }
                                })
                                .show();
                    }
                    break;
                case MOSTRAR_CONEXION_BLUETOOTH_FALLIDA:
                    if (MyApp.activityActual != null) {
                        new AlertDialog.Builder(MyApp.activityActual)
                                .setTitle(getString(R.string.android_conexion_bluetooth_fallida))
                                .setMessage(getString(R.string.android_verifique_encendido_itos))
                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setPositiveButton(getString(R.string.android_reintentar), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Retry reopens the device list so another device can be
                                        // chosen, instead of re-running ini().
                                        lectorItos.lanzarListaDispositivos();
                                    }
                                })
                                .show();
                    }
                    break;
                case MOSTRAR_ITOS_CONECTADO:
                    if (MyApp.activityActual != null) {
                        Toast.makeText(MyApp.activityActual, "ITOS Conectado", Toast.LENGTH_LONG).show();
                    }
                    break;
                case MOSTRAR_ITOS_NO_SE_HA_HABILITADO:
                    if (MyApp.activityActual != null) {
                        Utils.mostrarMensaje(MyApp.activityActual, "ITOS no se ha habilitado", LectorItos2020Service.this.getString(R.string.android_verifique_bluetooth_y_vuelva));
                    }
                    break;
            }
        }
    };


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {

    }
    /**
     * Extras are handled in the order start, stop, activity result, so an intent with several does
     * them all. Any exception, including a failed parse of the result codes, prints its trace and
     * stops the service; START_NOT_STICKY means it is not recreated after being killed.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (lectorItos == null) {
                // The reader gets null and the activity current now; later commands do not refresh
                // that activity.
                lectorItos = new LectorBluetoothItos2020(new LectorBluetooth.LectorBluetoothView() {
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
                        msg.what = MOSTRAR_ITOS_CONECTADO;
                        handler.sendMessage(msg);

                    }

                    @Override
                    public void mostrarDispositivoNoSeHaHabilitado() {
                        Message msg = new Message();
                        msg.what = MOSTRAR_ITOS_NO_SE_HA_HABILITADO;
                        handler.sendMessage(msg);

                    }

                    @Override
                    public void mostrarEtiquetaLeida(String rfidLeida) {
                        Controller.notificaBroadcastReceiverITOS(getApplicationContext(),rfidLeida);
                    }

                    @Override
                    public void mostrarMessageLeido(Message msg) {
                        // Raw messages are decoded here, so the Controller receives the same
                        // string form as for ready-made reads.
                        Controller.notificaBroadcastReceiverITOS(getApplicationContext(),getDataFromMessage(msg));
                    }

                }, null, MyApp.activityActual);
            }
            String lanzaServicio = intent.getStringExtra("lanzaServicio");
            // Only a present, non-empty value matters; the extra's content is not read.
            if (lanzaServicio != null && lanzaServicio.length() > 0) {
                lectorItos.ini();
            }

            String stopservice = intent.getStringExtra("stopservice");
            if (stopservice != null && stopservice.length() > 0) {
                lectorItos.fin();
                this.stopSelf();
            }

            String onActivityResult = intent.getStringExtra("onActivityResult");
            if (onActivityResult != null && onActivityResult.length() > 0) {
                // Codes come as strings; null or non-numeric values make parseInt throw, which
                // ends in the catch.
                String requestCode = intent.getStringExtra("requestCode");
                String resultCode = intent.getStringExtra("resultCode");
                String dataIntent = intent.getStringExtra(BluetoothState.EXTRA_DEVICE_ADDRESS);

                lectorItos.onActivityResult(Integer.parseInt(requestCode), Integer.parseInt(resultCode), dataIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.stopSelf();
        }
        return START_NOT_STICKY;
    }

    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * msg.obj must hold a byte array and arg1 the number of valid bytes. Example: 6 bytes give 12
     * hex characters, of which the last 4 are returned; 4 bytes or fewer give exactly 8 characters
     * or less and return "".
     */
    private String getDataFromMessage(Message msg){
        String rfid = "";
        String codigoLeido = byte2HexStr((byte[])msg.obj, msg.arg1);
        // Because byte2HexStr reverses byte order, the 8 characters skipped are the last 4 bytes
        // received.
        if (codigoLeido.length() > 8) {
            // se descartan los 8 primeros caracteres hexadecimales
            rfid = codigoLeido.substring(8);
        }
        return rfid;
    }

    // hexadecimal de los bytes en orden inverso
    private String  byte2HexStr(byte[] b, int iLen){
        StringBuilder sb=new StringBuilder("");
        for (int n=0;n<iLen;n++) {
            String stmp = Integer.toHexString(b[n] & 0xFF);
            sb.insert(0,(stmp.length()==1)? "0"+stmp : stmp);
        }
        return sb.toString().toUpperCase().trim();
    }

    /**
     * Sums each digit times base raised to its position from the right, with the double product
     * narrowed by the compound assignment; toD("1f", 16) gives 1*16 + 15 = 31.
     */
    private String toD(String num, int base){
        long r=0;
        for(int n=0;n<num.length();n++){
            r+= formatting(num.substring(n, n + 1)) * Math.pow(base, num.length() - n - 1);
        }
        return String.valueOf(r);
    }

    /**
     * Only lowercase a to f are recognised as letters; uppercase letters and any other input give
     * 0.
     */
    private int formatting(String num){	//a->10, ..., f->15
        int r=0;
        for(int n=0;n<10;n++){
            String tmp="" + n;
            if(num.equals(tmp))
                r=n;
        }
        if(num.equals("a")) r=10;
        if(num.equals("b")) r=11;
        if(num.equals("c")) r=12;
        if(num.equals("d")) r=13;
        if(num.equals("e")) r=14;
        if(num.equals("f")) r=15;
        return r;
    }

    /**
     * Each hex digit becomes four binary characters in order; "A3" gives "10100011". Input is
     * uppercased first, and characters outside 0 to 9 and A to F are skipped.
     */
    private String hexStringToBinary(String hex) {
        String bin = "";
        hex = hex.toUpperCase();
        for (int i = 0; i < hex.length(); i++) {
            switch (hex.charAt(i)) {
                case '0': bin += "0000"; break;
                case '1': bin += "0001"; break;
                case '2': bin += "0010"; break;
                case '3': bin += "0011"; break;
                case '4': bin += "0100"; break;
                case '5': bin += "0101"; break;
                case '6': bin += "0110"; break;
                case '7': bin += "0111"; break;
                case '8': bin += "1000"; break;
                case '9': bin += "1001"; break;
                case 'A': bin += "1010"; break;
                case 'B': bin += "1011"; break;
                case 'C': bin += "1100"; break;
                case 'D': bin += "1101"; break;
                case 'E': bin += "1110"; break;
                case 'F': bin += "1111"; break;
            }

        }
        return bin;
    }

}
