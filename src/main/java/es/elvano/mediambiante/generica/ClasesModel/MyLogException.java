package es.elvano.mediambiante.generica.ClasesModel;

import android.util.Log;

/**
 * Esta clase registra en el log las excepciones de la app con la etiqueta FCC_EXCEPTION, junto con un título y una descripción opcionales.
 */
public class MyLogException {

    /**
     * Every constructor logs at error level under this tag, with the exception's stack trace
     * attached.
     */
    public static final String ETIQUETA_FCC_EXCEPTION="FCC_EXCEPTION";

    public MyLogException(String titulo, String descripcion, Exception exception) {
        Log.e(ETIQUETA_FCC_EXCEPTION,titulo+" - "+descripcion,exception);
    }
    /**
     * The missing description is replaced by fixed text so the message format stays "titulo -
     * descripcion".
     */
    public MyLogException(String titulo,Exception exception) {
        Log.e(ETIQUETA_FCC_EXCEPTION,titulo+" -  Sin descripcion",exception);
    }
    public MyLogException(Exception exception) {
        Log.e(ETIQUETA_FCC_EXCEPTION,"Sin descripcion",exception);
    }


}
