/*
 * Base class for the RFID reader services. It holds the intent extra keys, the Message codes their
 * Handlers switch on, and the reading parameters with their defaults. It also has a helper that
 * overrides those parameters from a start intent.
 */
package es.elvano.mediambiante.generica.Services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LectorRfidPadreService extends Service {


    /**
     * Extra names that callers put on the start intent to override the reading parameters.
     */
    public static final String INTENT_POS_BEGIN = "longitudPosBegin";
    public static final String INTENT_LONGITUD_LEER = "longitudLeer";
    public static final String INTENT_CADENA_INI_CONCATENAR = "cadenaIniConcatenar";
    public static final String INTENT_CADENA_FIN_CONCATENAR = "cadenaFinConcatenar";
    public static final String INTENT_ROTAR_CADENA = "rotarCadena";

    /**
     * Codes used as Message.what between reader callbacks and the subclasses' Handlers.
     */
    final int MOSTRAR_BLUETOOTH_NO_DISPONIBLE = 1;
    final int MOSTRAR_CONEXION_BLUETOOTH_FALLIDA = 2;
    final int MOSTRAR_DISPOSITIVO_CONECTADO = 3;
    final int MOSTRAR_DISPOSITIVO_NO_SE_HA_HABILITADO = 4;

    /**
     * Defaults used when a subclass does not reset them.
     */
    int longitudLeer = 8;
    int posBeginRfid = 8;
    String cadenaIniConcatenar = "";
    String cadenaFinConcatenar = "";
    boolean rotarCadena = false;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }


    @Override
    public void onCreate() {
    }


    @Override
    public void onDestroy() {

        super.onDestroy();

    }


    /**
     * Overrides each field only when its key is present, and the current value is passed as the
     * fallback. A string extra also has to be non-null, so a key holding null leaves the field
     * unchanged, while an empty string replaces it.
     */
    public void rellenarVariablesFromIntent(Intent intent) {

        if (intent.hasExtra(INTENT_LONGITUD_LEER)) {
            longitudLeer = intent.getIntExtra(INTENT_LONGITUD_LEER, longitudLeer);
        }

        if (intent.hasExtra(INTENT_POS_BEGIN)) {
            posBeginRfid = intent.getIntExtra(INTENT_POS_BEGIN, posBeginRfid);
        }

        if (intent.hasExtra(INTENT_CADENA_INI_CONCATENAR) && intent.getStringExtra(INTENT_CADENA_INI_CONCATENAR) != null) {
            cadenaIniConcatenar = intent.getStringExtra(INTENT_CADENA_INI_CONCATENAR);
        }

        if (intent.hasExtra(INTENT_CADENA_FIN_CONCATENAR) && intent.getStringExtra(INTENT_CADENA_FIN_CONCATENAR) != null) {
            cadenaFinConcatenar = intent.getStringExtra(INTENT_CADENA_FIN_CONCATENAR);
        }

        if (intent.hasExtra(INTENT_ROTAR_CADENA)) {
            rotarCadena = intent.getBooleanExtra(INTENT_ROTAR_CADENA, rotarCadena);
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
