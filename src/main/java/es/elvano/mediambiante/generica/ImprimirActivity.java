/*
 * Prints a list of text, title, label-value and image elements on a Bluetooth printer, taking the
 * list as JSON from the launching intent. onCreate decodes the list, builds a BluetoothServiceFcc
 * that reports to PrintHandler, and calls intentoImprimir. intentoImprimir asks to turn Bluetooth
 * on, connects to the printer MAC kept in preferences, or opens DeviceListActivity so the user can
 * choose one. Connection events come back as PrintHandler messages: a connected state starts
 * print(), a failure offers a retry dialog or the device list, and a lost link shows the connect
 * button again. print() sends the elements on a background thread, then runs a fixed-time progress
 * bar before offering another copy.
 */
package es.elvano.mediambiante.generica;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.hoin.btsdk.BluetoothService;

import es.elvano.mediambiante.generica.ImpresoraHop.BluetoothServiceFcc;
import es.elvano.mediambiante.generica.ImpresoraHop.DeviceListActivity;
import es.elvano.mediambiante.generica.ImpresoraHop.ElementoImprimible;
import es.elvano.mediambiante.generica.ImpresoraHop.Imprimir;
import es.elvano.mediambiante.generica.ImpresoraHop.PrintPicFcc;
import es.elvano.mediambiante.generica.ImpresoraHop.TextoValor;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.logging.LogKt;
import es.elvano.mediambiante.generica.threads.ThreadExecutorsHandler;

import java.lang.ref.WeakReference;
import java.text.Normalizer;

public class ImprimirActivity extends ActivityPadre {
    /**
     * Intent extra key holding the Imprimir object as JSON; without it the activity prints the
     * empty default Imprimir.
     */
    public static final String PARAM_IMPRIMIR = "imprimir";
    /**
     * Preferences key for the last chosen printer MAC; written in onActivityResult and read in
     * onCreate, onResume and after a failed connection.
     */
    public static final String KEY_MAC_IMPRESORA = "mac_impresora";

    private static final String TAG = "ImprimirActivity";

    /**
     * Created in onCreate on the main thread, so messages and posts through this handler run on
     * the UI thread.
     */
    private Handler mHandler = null;
    private static final int REQUEST_CONNECT_DEVICE = 1;
    private static final int REQUEST_ENABLE_BT = 2;
    Button bConnect;
    Button bCopia;
    TextView bSalir;
    TextView texto;
    Imprimir imprimir = new Imprimir();
    /**
     * null means no printer has been chosen yet, which makes intentoImprimir open the device list
     * instead of connecting.
     */
    String macImpresoraGuardada = null;
    ProgressBar progressBar;
    BluetoothServiceFcc mService = null;
    BluetoothDevice con_dev = null;
    RelativeLayout rlConectada;
    /**
     * Written by the background print task and read by the main-thread lambdas that copy it into
     * the progress bar.
     */
    private int mProgressStatus = 0;
    /**
     * True while printing waits for BLUETOOTH_CONNECT to be granted; cleared when
     * onRequestPermissionsResult starts the print, so that start happens only once.
     */
    private boolean esperaPermisoConectar;
    private ThreadExecutorsHandler threadExecutor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imprimir_activity);
        super.onCreateBegin();

        getSupportActionBar().hide();

        mHandler = new PrintHandler(this);

        MyApp myApp = MyApp.getInstance();
        threadExecutor = myApp.getThreadExecutorsHandler();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            String stringImprimir = bundle.getString(PARAM_IMPRIMIR, null);
            if (stringImprimir != null) {

                // The Gson from Utils replaces the empty default Imprimir with the decoded list.
                imprimir = (Utils.getGsonBugCorregido()).fromJson(stringImprimir, Imprimir.class);
            }
        }

        // print() reaches the title, image and label-value branches only when textoNormal is null,
        // so elements printed that way log null here.
        for (ElementoImprimible elemento : imprimir.elementos) {
            LogKt.logInfo(TAG, elemento.textoNormal);
        }

        progressBar = findViewById(R.id.progressBar);
        texto = findViewById(R.id.texto);
        texto.setText("");

        bSalir = findViewById(R.id.tSalir);
        bSalir.setOnClickListener(v -> salir());

        bCopia = findViewById(R.id.bCopia);
        // The copy button stays hidden until a print run finishes.
        bCopia.setVisibility(View.GONE);

        rlConectada = findViewById(R.id.rlConectada);

        // Reprints the whole list over the current connection; hiding the button first stops
        // another tap until this run ends.
        bCopia.setOnClickListener(v -> {
            bCopia.setVisibility(View.GONE);
            intentoImprimir();
        });

        bConnect = findViewById(R.id.bConnect);
        bConnect.setOnClickListener(v -> elegirImpresora());

        // The service reports connection changes to mHandler, which is how PrintHandler learns
        // when to print.
        mService = new BluetoothServiceFcc(this, mHandler);
        // An unavailable adapter only produces a toast; onCreate still goes on to intentoImprimir.
        if (!mService.isAvailable()) {
            Toast.makeText(getApplicationContext(), "Bluetooth no esta disponible", Toast.LENGTH_LONG).show();
        }

        macImpresoraGuardada = AppPreferenceManager.getValueStringGeneric(getApplication(), KEY_MAC_IMPRESORA, null);

        checkPermissions();
        // From API 31, without connect granted yet, printing starts in onRequestPermissionsResult.
        esperaPermisoConectar = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED;
        if (!esperaPermisoConectar) {
            intentoImprimir();
        }

        super.onCreateEnd();
    }

    /**
     * Requested together on API 31 and later; request code 1 is the code that
     * onRequestPermissionsResult checks.
     */
    private static String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_PRIVILEGED
    };

    private void checkPermissions() {

        // Below API 31 nothing is requested at runtime, so esperaPermisoConectar is false and
        // onCreate prints at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // Api 31

            ActivityCompat.requestPermissions(this, PERMISSIONS_LOCATION, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Printing resumes only when onCreate deferred it and BLUETOOTH_CONNECT is now granted; if
        // it is denied, printing is not started.
        if (requestCode == 1 && esperaPermisoConectar && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
            esperaPermisoConectar = false;
            intentoImprimir();
        }
    }

    public void elegirImpresora() {
        // The chosen device comes back to onActivityResult under REQUEST_CONNECT_DEVICE.
        Intent serverIntent = new Intent(getApplicationContext(), DeviceListActivity.class);
        startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
    }

    public void salir() {
        // RESULT_OK reports a normal exit; cancelar returns RESULT_CANCELED instead and is reached
        // from the failure dialog.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    public void cancelar() {
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the MAC because onActivityResult, which runs before onResume, may have just
        // saved a newly chosen printer.
        macImpresoraGuardada = AppPreferenceManager.getValueStringGeneric(getApplication(), KEY_MAC_IMPRESORA, null);
    }

    public void intentoImprimir() {

        texto.setText("");

        // The status text and the connected panel are cleared at the start of each attempt and
        // shown again once the connection or print completes.
        rlConectada.setVisibility(View.GONE);

        // With Bluetooth off the system enable dialog is shown, and a RESULT_OK in
        // onActivityResult calls this method again.
        if (!mService.isBTopen()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        } else {

            if (macImpresoraGuardada != null) {

                int state = -1;
                if (mService != null)
                    state = mService.getState();

                // When already connected, as when reprinting through bCopia, the print starts
                // directly; otherwise connect() starts and print() waits for the STATE_CONNECTED
                // message in PrintHandler.
                if (state == BluetoothService.STATE_CONNECTED) {
                    rlConectada.setVisibility(View.VISIBLE);
                    bConnect.setVisibility(View.GONE);

                    print();
                } else {

                    con_dev = mService.getDevByMac(macImpresoraGuardada);

                    mService.connect(con_dev);
                }
            } else {
                // With no saved MAC, the device list picks a printer and onActivityResult connects
                // to it.
                elegirImpresora();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the Bluetooth service; a print task already running keeps the reference it
        // captured in print().
        if (mService != null)
            mService.stop();
        mService = null;
    }

    /**
     * Strips diacritics: NFD splits each accented letter into a base letter plus combining marks,
     * which the regex removes, so "camión" becomes "camion"; null is returned as null.
     */
    public static String removeAccents(String str) {
        if (str == null) {
            return null;
        }
        return Normalizer.normalize(str, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    public void print() {
        // Local copy, so the background task keeps using the same service even if onDestroy later
        // sets the field to null.
        final BluetoothServiceFcc mService = this.mService;
        threadExecutor.runOnBackground(() -> {

                    // Progress restarts at 0 on every run, copies included.
                    mProgressStatus = 0;
                    threadExecutor.runOnMainThread(() -> {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(0);
                    });

                    if (imprimir != null && imprimir.elementos != null) {

                        // Posted through mHandler because texto may only be changed on the main
                        // thread.
                        mHandler.post(() -> texto.setText("Imprimiendo..."));

                        // Centered alignment and the language setting are sent once before the
                        // elements; each element then sets its own alignment.
                        mService.setAlineacion(ElementoImprimible.ALINEACION_CENTER);

                        mService.setLenguaje();

                        // Each element prints the first non-null of textoNormal, titulo,
                        // imagenDrawable, imagenUri and textoValor, in that order; an element with
                        // all of them null sends nothing.
                        for (ElementoImprimible elemento : this.imprimir.elementos) {

                            if (elemento.textoNormal != null) {

                                // ESC ! n: selecciona el modo de impresión
                                byte[] buffer = new byte[3];
                                // buffer[2] starts at 0 and the AND with 0xef keeps it 0, so the
                                // bytes sent are 0x1B 0x21 0x00.
                                buffer[0] = 0x1B;
                                buffer[1] = 0x21;
                                buffer[2] &= 0xef;
                                mService.write(buffer);

                                mService.setAlineacion(elemento.alineacion);

                                // Every text is sent with the CP850 code page name.
                                mService.sendMessage(elemento.textoNormal, "CP850");

                            } else if (elemento.titulo != null) {

                                byte[] buffer = new byte[3];
                                buffer[0] = 0x1B;
                                buffer[1] = 0x21;
                                // For titles the OR sets 0x10 on the zero byte, so the bytes sent
                                // are 0x1B 0x21 0x10.
                                buffer[2] |= 0x10;
                                mService.write(buffer);

                                mService.setAlineacion(elemento.alineacion);

                                mService.sendMessage(elemento.titulo, "CP850");

                            } else if (elemento.imagenDrawable != null) {

                                PrintPicFcc printPic = new PrintPicFcc();
                                // PrintPicFcc writes the drawable to the printer through the same
                                // service instance.
                                printPic.pintarImagen(getApplicationContext(), mService, elemento.imagenDrawable);

                            } else if (elemento.imagenUri != null) {

                                PrintPicFcc printPic = new PrintPicFcc();
                                // For images given by URI, altoImprimir is passed along with the
                                // URI.
                                printPic.pintarImagenByUri(getApplicationContext(), mService, elemento.imagenUri, elemento.altoImprimir);

                            } else if (elemento.textoValor != null) {

                                byte[] buffer = new byte[3];
                                buffer[0] = 0x1B;
                                buffer[1] = 0x21;
                                buffer[2] |= 0x10;
                                // The OR sets 0x10 and the AND with 0xef then clears that bit, so
                                // the third byte sent here is 0x00.
                                buffer[2] &= 0xef;
                                mService.write(buffer);

                                mService.setAlineacion(elemento.alineacion);

                                TextoValor textoValor = elemento.textoValor;
                                mService.sendMessage(textoValor.texto, textoValor.valor, "CP850");
                            }
                        }

                        // Four single-space messages follow the last element as trailing output.
                        mService.sendMessage(" ", "CP850");
                        mService.sendMessage(" ", "CP850");
                        mService.sendMessage(" ", "CP850");
                        mService.sendMessage(" ", "CP850");
                    }

                    // Progress is time-based and not linked to the data sent: 50 steps of 2 with
                    // 200 ms sleeps take about 10 seconds after sending ends.
                    while (mProgressStatus < 100) {

                        mProgressStatus += 2;

                        // The lambda reads the field when it runs, so it may show a later value
                        // than the step that posted it.
                        threadExecutor.runOnMainThread(() -> progressBar.setProgress(mProgressStatus));

                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            // An interrupt is only printed; the loop still runs on until 100.
                            e.printStackTrace();
                        }
                    }
                    // After the wait the copy button and the connected panel appear, which allows
                    // another run.
                    threadExecutor.runOnMainThread(() -> {
                        progressBar.setVisibility(View.GONE);
                        texto.setText("");
                        bCopia.setVisibility(View.VISIBLE);
                        rlConectada.setVisibility(View.VISIBLE);
                    });
                }
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CONNECT_DEVICE:
                if (resultCode == Activity.RESULT_OK) {
                    // The address is saved first so that onResume and later runs reuse this
                    // printer; a connection is then started, and PrintHandler prints once it
                    // connects.
                    String address = data.getExtras().getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
                    AppPreferenceManager.setValueStringGeneric(getApplicationContext(), KEY_MAC_IMPRESORA, address);

                    con_dev = mService.getDevByMac(address);
                    mService.connect(con_dev);
                }
                break;
            case REQUEST_ENABLE_BT:
                // If the user turns Bluetooth on, the whole attempt is repeated; a refusal leaves
                // the screen idle.
                if (resultCode == Activity.RESULT_OK) {
                    intentoImprimir();
                }
                break;
        }
    }


    /**
     * Static with a weak reference, so queued Bluetooth messages do not keep a finished activity
     * alive; each case does nothing once the activity is gone.
     */
    static class PrintHandler extends Handler {

        private final WeakReference<ImprimirActivity> reference;

        PrintHandler(ImprimirActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            switch (msg.what) {

                case BluetoothService.MESSAGE_STATE_CHANGE:
                    switch (msg.arg1) {
                        // Every change to the connected state starts a print, whether it follows
                        // the first attempt, a chosen device or a retry.
                        case BluetoothService.STATE_CONNECTED:

                            ImprimirActivity activity = reference.get();
                            if (activity != null) {

                                activity.bConnect.setVisibility(View.GONE);
                                activity.rlConectada.setVisibility(View.VISIBLE);

                                activity.print();
                            }
                            break;
                    }
                    break;
                // A dropped link hides the copy button and the connected panel and shows the
                // connect button, so a printer can be chosen again.
                case BluetoothService.MESSAGE_CONNECTION_LOST: {

                    ImprimirActivity activity = reference.get();
                    if(activity != null ){
                        activity.bConnect.setVisibility(View.VISIBLE);
                        activity.bCopia.setVisibility(View.GONE);
                        activity.rlConectada.setVisibility(View.GONE);
                    }
                    break;
                }
                case BluetoothService.MESSAGE_UNABLE_CONNECT: {

                    ImprimirActivity activity = reference.get();
                    if(activity != null ){

                        activity.rlConectada.setVisibility(View.GONE);
                        // Re-reads the MAC because the failed connection may have been to an
                        // address just saved from the device list.
                        activity.macImpresoraGuardada = AppPreferenceManager.getValueStringGeneric(activity.getApplication(), KEY_MAC_IMPRESORA, null);

                        // With a saved printer the user can cancel, which finishes with
                        // RESULT_CANCELED, or retry through intentoImprimir; without one the
                        // device list opens.
                        if (activity.macImpresoraGuardada != null) {

                            try {
                                new AlertDialog.Builder(activity)
                                        .setTitle("No se ha podido conectar")
                                        .setMessage(activity.getString(R.string.android_virifique_encendida_impresora))
                                        .setNegativeButton(android.R.string.cancel, (dialog, which) -> activity.cancelar())
                                        .setPositiveButton(activity.getString(R.string.android_reintentar), (dialog, which) -> activity.intentoImprimir())
                                        .show();
                            } catch (Exception e) {
                                // Errors while building or showing the dialog are printed and
                                // otherwise ignored.
                                e.printStackTrace();
                            }
                        } else {
                            activity.elegirImpresora();
                        }
                    }
                    break;
                }
            }
        }
    }
}
