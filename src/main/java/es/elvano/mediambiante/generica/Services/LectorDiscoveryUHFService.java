/*
 * Runs as a started, unbound service that owns one Bluetooth reader object and turns the reader's
 * callbacks into feedback on the current activity. The reader is built lazily on the first start
 * command. Each start command is then read for string extras that start the reader, stop it and
 * the service, or forward an activity result to it. Status callbacks are posted as message codes
 * to a handler, which shows dialogs, toasts or messages and offers retry actions that call back
 * into the reader. Read tags skip the handler and go straight to Controller.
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
import es.elvano.mediambiante.generica.ClasesModel.LectorBluetoothDiscoveryUHF;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

public class LectorDiscoveryUHFService extends Service {

    /**
     * Created on the first onStartCommand and reused by every later command; until then it is
     * null, so the retry buttons in the handler rely on a start command having already run.
     */
    LectorBluetoothDiscoveryUHF lectorDiscoveryUHF = null;

    /**
     * Message codes set by the four status callbacks in onStartCommand and dispatched in
     * handleMessage; each callback sends exactly one of them.
     */
    final int MOSTRAR_BLUETOOTH_NO_DISPONIBLE = 1;
    final int MOSTRAR_CONEXION_BLUETOOTH_FALLIDA = 2;
    final int MOSTRAR_DISCOVERY_UHF_CONECTADO = 3;
    final int MOSTRAR_DISCOVERY_UHF_NO_SE_HA_HABILITADO = 4;

    /**
     * Built with the no-argument constructor while the service object is constructed, so it is
     * bound to the main thread's looper; reader callbacks fired on any thread are replayed here,
     * where dialogs and toasts can be shown.
     */
    final  Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            // Both flags start false and are re-read from preferences on every message, so a
            // settings change applies from the next event; with no current activity they stay
            // false, and every case below then does nothing.
            boolean SELECCIONA_LEYENDO_TAG = false;
            boolean IDENTIFICACION_V3 = false;
            if (MyApp.activityActual != null) {
                String SELECCIONA_LEYENDO_TAG_STRING = AppPreferenceManager.getValueStringGeneric(MyApp.activityActual, "1_selecciona_leyendo_tag", "0");
                // Only the exact stored value "20" turns a flag on; the default "0" or any other
                // value leaves it off.
                SELECCIONA_LEYENDO_TAG = SELECCIONA_LEYENDO_TAG_STRING.equals("20");
                String DATOM_SELECCIONA_IDENTIFICACION_V3 = AppPreferenceManager.getValueStringGeneric(MyApp.activityActual,"pre_app_configuracion_campo_60307_identificacionv3", "0");
                IDENTIFICACION_V3 = DATOM_SELECCIONA_IDENTIFICACION_V3.equals("20");
            }

            switch (msg.what) {
                // The negative button just lets the dialog close; the positive one re-runs ini(),
                // which may post this or another code again.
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
                                       lectorDiscoveryUHF.ini();
                                    }
                                })
                                .show();
                    }
                    break;
                case MOSTRAR_CONEXION_BLUETOOTH_FALLIDA:
                    if (MyApp.activityActual != null) {
                        String strMostrar = "";
                        // Either flag switches to the alternate device wording; both false keeps
                        // the default text.
                        if (SELECCIONA_LEYENDO_TAG || IDENTIFICACION_V3) {
                            strMostrar = getString(R.string.android_verifique_encendido_distromel);
                        }else {
                            strMostrar = getString(R.string.android_verifique_encendido_discovery);
                        }
                        new AlertDialog.Builder(MyApp.activityActual)
                                .setTitle(getString(R.string.android_conexion_bluetooth_fallida))
                                .setMessage(strMostrar)
                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setPositiveButton(getString(R.string.android_reintentar), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // This retry reopens the device list rather than
                                        // re-running ini(), so the user can pick a different
                                        // device.
                                        lectorDiscoveryUHF.lanzarListaDispositivos();
                                    }
                                })
                                .show();
                    }
                    break;
                case MOSTRAR_DISCOVERY_UHF_CONECTADO:
                    if (MyApp.activityActual != null) {
                        if (SELECCIONA_LEYENDO_TAG || IDENTIFICACION_V3) {
                            Toast.makeText(MyApp.activityActual, "Distromel Conectado", Toast.LENGTH_LONG).show();
                        }else {
                            // The stored boolean marks that the long explanation was already
                            // shown: with it false, the full message appears once and the flag is
                            // set true; every later connection only gets the short toast.
                            if (AppPreferenceManager.isValueBooleanGeneric(MyApp.activityActual,"INFORMADO_TECLAF1_DISCOVERY_MOBILE", false) == true) {
                                Toast.makeText(MyApp.activityActual, "Discovery UHF Conectado, pulsa F1", Toast.LENGTH_LONG).show();
                            } else {
                                AppPreferenceManager.setValueBooleanGeneric(MyApp.activityActual,"INFORMADO_TECLAF1_DISCOVERY_MOBILE", true);
                                Utils.mostrarMensaje(MyApp.activityActual, "Discovery UHF Conectado", LectorDiscoveryUHFService.this.getString(R.string.android_pulsa_f1_leer_30_seg));
                            }
                        }
                    }
                    break;
                case MOSTRAR_DISCOVERY_UHF_NO_SE_HA_HABILITADO:
                    if (MyApp.activityActual != null) {
                        // Same flag rule as the failed-connection case: either flag picks the
                        // alternate title, otherwise the default one.
                        if (SELECCIONA_LEYENDO_TAG || IDENTIFICACION_V3) {
                            Utils.mostrarMensaje(MyApp.activityActual, "Distromel no se ha habilitado", LectorDiscoveryUHFService.this.getString(R.string.android_verifique_bluetooth_y_vuelva));
                        }else {
                            Utils.mostrarMensaje(MyApp.activityActual, "Discovery UHF no se ha habilitado", LectorDiscoveryUHFService.this.getString(R.string.android_verifique_bluetooth_y_vuelva));
                        }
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
     * Extras are checked in a fixed order (start, stop, activity result), so one intent carrying
     * several runs each in that order. Any exception, including NumberFormatException from the
     * result codes, prints its trace and stops the service; START_NOT_STICKY keeps the system from
     * recreating it after it is killed.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (lectorDiscoveryUHF == null) {
                // The reader also receives null and the activity current at this moment; that
                // activity is not refreshed by later commands.
                lectorDiscoveryUHF = new LectorBluetoothDiscoveryUHF(new LectorBluetooth.LectorBluetoothView() {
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
                        msg.what = MOSTRAR_DISCOVERY_UHF_CONECTADO;
                        handler.sendMessage(msg);

                    }

                    @Override
                    public void mostrarDispositivoNoSeHaHabilitado() {
                        Message msg = new Message();
                        msg.what = MOSTRAR_DISCOVERY_UHF_NO_SE_HA_HABILITADO;
                        handler.sendMessage(msg);

                    }

                    @Override
                    public void mostrarEtiquetaLeida(String epcLeido) {
                        // Tag data do not pass through the handler and do not depend on a current
                        // activity; the application context is used instead.
                        Controller.notificaBrozadcastReceiverDiscoveryUhf(getApplicationContext(),epcLeido);
                    }

                    @Override
                    public void mostrarMessageLeido(Message msg) {

                    }

                }, null, MyApp.activityActual);
            }
            String lanzaServicio = intent.getStringExtra("lanzaServicio");
            // Only a present, non-empty value matters; the content of the extra is never
            // inspected.
            if (lanzaServicio != null && lanzaServicio.length() > 0) {
                lectorDiscoveryUHF.ini();
            }

            String stopservice = intent.getStringExtra("stopservice");
            if (stopservice != null && stopservice.length() > 0) {
                // fin() runs before stopSelf(), and onDestroy will call fin() again on the same
                // reader.
                lectorDiscoveryUHF.fin();
                this.stopSelf();
            }

            String onActivityResult = intent.getStringExtra("onActivityResult");
            if (onActivityResult != null && onActivityResult.length() > 0) {
                // Both codes arrive as strings and are parsed below; a missing or non-numeric
                // value throws and lands in the catch. The device address may be null and is
                // passed on unchanged.
                String requestCode = intent.getStringExtra("requestCode");
                String resultCode = intent.getStringExtra("resultCode");
                String dataIntent = intent.getStringExtra(BluetoothState.EXTRA_DEVICE_ADDRESS);

                lectorDiscoveryUHF.onActivityResult(Integer.parseInt(requestCode), Integer.parseInt(resultCode), dataIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.stopSelf();
        }
        return START_NOT_STICKY;
    }

    public void onDestroy() {
        // Guarded because the service can be destroyed before any start command has created the
        // reader.
        if (lectorDiscoveryUHF != null) {
            lectorDiscoveryUHF.fin();
        }
        super.onDestroy();

    }
}
