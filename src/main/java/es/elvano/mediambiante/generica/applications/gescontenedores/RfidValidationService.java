/*
 * Sends one RFID validation to the server as an asynchronous HTTP POST. A caller builds an
 * RfidValidationModel with the tag, read time, coordinates, route and calca. validateTag turns it
 * into a JSON body, adds a Basic Authorization header and enqueues the call on an OkHttp client
 * created once per service instance. The result reaches the caller only through the supplied
 * Callback, which OkHttp invokes on a worker thread.
 */
package es.elvano.mediambiante.generica.applications.gescontenedores;

import android.util.Base64;

import com.google.gson.JsonObject;

import es.elvano.mediambiante.generica.ClasesModel.ParamLlamadaServidor;
import es.elvano.mediambiante.generica.Server.ConexionServidor;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.io.UnsupportedEncodingException;
import java.util.Collections;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.apache.http.NameValuePair;

public class RfidValidationService {
    private static final String TAG = "RfidValidationService";
     /**
      * These two constants are joined as user:password to build the Basic Authorization header in
      * validateTag.
      */
     public static final String GCD_USER = "<GCD_USER>";
     public static final String GCD_PASSWORD = "<GCD_PASSWORD>";
    private final OkHttpClient okHttpClient;
    private ParamLlamadaServidor paramLlamadaServidor;


    public RfidValidationService(ParamLlamadaServidor paramLlamadaServidor) {
        this.paramLlamadaServidor = paramLlamadaServidor;
        this.okHttpClient = new OkHttpClient.Builder()
                .build();
    }


    /**
     * The JSON keys are fixed: EVE2 names the event, id is the send time in epoch milliseconds,
     * and HORA is the model's dateTime formatted as yyyy-MM-dd HH:mm:ss. The URL comes from
     * ConexionServidor for the service name SAVgcd17_envios, with no extra parameters.
     */
    public void validateTag(final RfidValidationModel rfidvalidationmodel, Callback callback) {
        MediaType mediatype = MediaType.parse("application/json; charset=utf-8");
        JsonObject jsonobject = new JsonObject();
        jsonobject.addProperty("EVE2", "gcd17_val_rfid");
        jsonobject.addProperty("id", System.currentTimeMillis());
        jsonobject.addProperty("RFID", rfidvalidationmodel.rfid);
        jsonobject.addProperty("LAT", rfidvalidationmodel.latitude);
        jsonobject.addProperty("LON", rfidvalidationmodel.longitude);
        jsonobject.addProperty("CALCA", rfidvalidationmodel.calca);
        jsonobject.addProperty("RECORRIDO", rfidvalidationmodel.route);
        jsonobject.addProperty("HORA", Utils.dateLongToPattern(rfidvalidationmodel.dateTime, "yyyy-MM-dd HH:mm:ss"));
        RequestBody requestBody = RequestBody.create(mediatype, jsonobject.toString());
        String s = "";

        try {
            // NO_WRAP keeps the encoded credentials on one line, as a header value needs; if the
            // encoding throws, s stays empty.
            s = Base64.encodeToString((GCD_USER + ':' + GCD_PASSWORD).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                    .method("POST", requestBody)
                    .addHeader("Authorization", "Basic " + s)
                    .addHeader("Content-Type", "application/json")
                    .url(
                            ConexionServidor.getAreaUrlService(
                                    paramLlamadaServidor,
                                    "SAVgcd17_envios",
                                    Collections.<NameValuePair>emptyList()))
                    .build();

        // enqueue returns at once, and the callback is invoked later off the main thread.
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Immutable value holder for one validation; latitude and longitude are kept as the text taken
     * from the screen fields.
     */
    public static class RfidValidationModel {
        public final String rfid;
        public final long dateTime;
        public final String latitude;
        public final String longitude;
        public final String route;
        public final String calca;

        public RfidValidationModel(String rfid, long dateTime, String lat, String lon, String route, String calca) {
            this.rfid = rfid;
            this.dateTime = dateTime;
            this.latitude = lat;
            this.longitude = lon;
            this.route = route;
            this.calca = calca;
        }

    }
}
