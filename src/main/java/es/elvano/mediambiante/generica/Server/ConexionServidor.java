/*
 * Wraps the app's webservice calls in static methods. Each one builds a URL, attaches headers,
 * runs a blocking OkHttp request and turns the HTTP status into a result or one of the app's
 * exceptions. Most service URLs come from getUrlService, which starts from the address
 * getUrlWebservice gives for the last server saved in preferences and appends application and area
 * prefixes; getAreaUrlService and getUrlToSendUserPreferences build variants of that path. Clients
 * come from NetworkUtilsKt, used as is or rebuilt with other timeouts, and credential headers come
 * from NetworkUtilsKt.createHeaders. Response bodies go to ParseadorRespuestas or dedicated
 * parsers.
 */
package es.elvano.mediambiante.generica.Server;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;

import com.example.admincliente.biblsinterface.BiblSInterface;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import es.elvano.mediambiante.generica.ClasesModel.InfoControlTiempoOT;
import es.elvano.mediambiante.generica.ClasesModel.ParamLlamadaServidor;
import es.elvano.mediambiante.generica.ClasesModel.Semaforo;
import es.elvano.mediambiante.generica.ClasesModel.Versiones;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamDialog;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionCredencialesIncorrectas;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionServidorErrorInesperado;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionTokenInvalido;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.extensions.NetworkUtilsKt;
import es.elvano.mediambiante.generica.applications.a22.WorkOrder;
import es.elvano.mediambiante.generica.applications.a22.api.CreateWorkOrderResponse;
import es.elvano.mediambiante.generica.applications.a22.api.CreateWorkOrderResponseParser;
import es.elvano.mediambiante.generica.applications.a22.api.QueryOrdersRequest;
import es.elvano.mediambiante.generica.applications.a22.api.QueryWorkOrderResponse;
import es.elvano.mediambiante.generica.applications.a22.api.WorkOrdersResponseParser;
import es.elvano.mediambiante.generica.authentication.UserAuthCredentials;
import es.elvano.mediambiante.generica.core.PreferencesAppContext;
import es.elvano.mediambiante.generica.core.areas.AreaDataModel;
import es.elvano.mediambiante.generica.core.areas.AreasRepository;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Formatter;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.NameValuePair;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Llamadas al webservice
 */
public class ConexionServidor {

    private static final String TAG = "ConexionServidor";
    /**
     * Media type for every JSON POST body built here (sendFormCTOT, createOt,
     * sendUserPreferenceToServer).
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Builds the webservice base address by passing servidor to Formatter.format as the only
     * argument of a string-resource pattern. When BiblSInterface.especificadoServerLocal reports
     * servidor as local, the local pattern is used; otherwise the remote one. The result has no
     * trailing path, so callers append "/rest/services/..." (or a port, as getAreasAndroidComun
     * does).
     */
    public static String getUrlWebservice(Context context, String servidor) {

        StringBuilder urlWebservice = new StringBuilder();
        String url = !BiblSInterface.especificadoServerLocal(servidor, context)
                ? context.getString(R.string.server_url_pattern_webservice)
                : context.getString(R.string.server_url_pattern_webservice_para_local);
        // The Formatter writes straight into urlWebservice, so reading the builder afterwards
        // returns the formatted text.
        Formatter f = new Formatter(urlWebservice);
        f.format(url, servidor);
        return urlWebservice.toString();
    }

    /**
     * Opens the raw certificate resource as a new stream on each call; the caller owns it and must
     * close it.
     */
    public static InputStream loadCertAsInputStream(Context context) {
        return context.getResources().openRawResource(R.raw.loadder);
    }

    /**
     * Shared client from NetworkUtilsKt with its default timeouts; most calls use it directly or
     * as the base for a rebuilt client.
     */
    private static OkHttpClient getClient() {
        return NetworkUtilsKt.getClient();
    }

    /**
     * Context-aware client from NetworkUtilsKt; only getAreasAndroidComun and
     * sendUserPreferenceToServer use this variant.
     */
    private static OkHttpClient getClient(Context context) {
        return NetworkUtilsKt.client(context);
    }

    /**
     * Used by the cement and work-order services. newBuilder keeps the shared client's
     * configuration and only raises connect and read timeouts to 75 seconds each.
     */
    private static OkHttpClient getLongTimeoutClient() {
        return NetworkUtilsKt.getClient()
                .newBuilder()
                .connectTimeout(75, TimeUnit.SECONDS)
                .readTimeout(75, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Fetches the Android areas for a server; when servidor is null, it falls back to the last
     * server saved in preferences. On 200 the body is parsed with the base URL, the global
     * completion flag is set and the list is returned. 401 maps to wrong credentials, 403 to an
     * invalid token and any other code to an unexpected-error exception with an empty URL.
     */
    public static List<AreaDataModel> getAreasAndroidComun(Context context, String servidor, UserAuthCredentials credential)
            throws ExcepcionCredencialesIncorrectas, ExcepcionServidorErrorInesperado, ExcepcionTokenInvalido, IOException {

        OkHttpClient client = getClient(context);

        Headers headers = NetworkUtilsKt.createHeaders(credential).build();

        String url = getUrlWebservice(context, servidor != null ? servidor : baseUrl(context));
        Request request = new Request.Builder()
                .url(url + ":443/rest/config/areas-android")
                .get()
                .headers(headers)
                .build();
        // try-with-resources closes the Response, and with it the body and connection, on every
        // branch, including the throwing ones.
        try (Response response = client.newCall(request).execute()) {

        switch (response.code()) {
            case 200:
                // The base url goes to the parser along with the body, so the parsed areas can be
                // tied to the server they came from.
                List<AreaDataModel> areas = ParseadorRespuestas.getAreas(response.body().string(), url);
                // Set only after parsing succeeds; if getAreas throws, the flag stays as it was.
                MyApp.flagGetAreasAndroidTerminado = true;
                return areas;
            case 401:
                throw new ExcepcionCredencialesIncorrectas(context.getString(R.string.android_pass_incorrecta));
            case 403:
                throw new ExcepcionTokenInvalido(context.getString(R.string.android_token_invalido));
            default:
                throw new ExcepcionServidorErrorInesperado(response.code(),
                        context.getString(R.string.android_error_inesperado), "");
        }
        }
    }

    /**
     * Reads the change history for a given user app version from a fixed address with a fixed
     * Authorization header, not from the configured server or user credentials. version_usuario is
     * concatenated into the query as a plain int. A 403 here falls to the default branch, because
     * only 401 has its own case.
     */
    public static ParamDialog getHistoricoCambios(Context context, int version_usuario) throws ExcepcionCredencialesIncorrectas, ExcepcionServidorErrorInesperado, IOException, org.json.JSONException {

        OkHttpClient client = getClient();

        Request request = new Request.Builder()
                .url("https://config-server.example/rest/services/ima_dbs/SAAser_cambios_app?version_usuario=" + version_usuario)
                .get()
                .headers(new Headers.Builder()
                        .add("Authorization", "Token YOUR_API_TOKEN")
                        .build()).build();
        try (Response response = client.newCall(request).execute()) {

        switch (response.code()) {
            case 200:
                return ParseadorRespuestas.getHistoricoCambios(response.body().string());
            case 401:
                throw new ExcepcionCredencialesIncorrectas(context.getString(R.string.android_pass_incorrecta));
            default:
                throw new ExcepcionServidorErrorInesperado(response.code(),
                        context.getString(R.string.android_error_inesperado), request.url().toString());
        }
        }
    }

    /**
     * Queries available app versions from the "portal" server. Each query parameter is added only
     * when it has a value. For example, usuario "", server "s1" and versionUsuario 0 produce only
     * "servidor=s1", since empty strings and values of 0 or less are skipped. The header is fixed
     * and does not use user credentials.
     */
    public static Versiones getVersiones(Context context, String usuario, String server, Integer versionUsuario)
            throws ExcepcionCredencialesIncorrectas, ExcepcionServidorErrorInesperado, IOException {

        // HttpUrl.parse plus addQueryParameter does the percent-encoding, so raw user and server
        // strings can be passed.
        HttpUrl.Builder httpBuilder = HttpUrl.parse(getUrlWebservice(context, "portal")
                + "/rest/services/ima_dbs/SAAser_version_app_2").newBuilder();

        if (!TextUtils.isEmpty(usuario)) {
            httpBuilder.addQueryParameter("usuario", usuario);
        }

        if (!TextUtils.isEmpty(server)) {
            httpBuilder.addQueryParameter("servidor", server);
        }

        // A null check comes before the comparison because unboxing a null Integer in
        // "versionUsuario > 0" would throw.
        if (versionUsuario != null && versionUsuario > 0) {
            httpBuilder.addQueryParameter("version_usuario", versionUsuario.toString());
        }

        Headers headers = new Headers.Builder()
                .add("Content-Type", "application/json")
                .add("Authorization", "Token YOUR_API_TOKEN").build();

        OkHttpClient client = getClient();

        Request request = new Request.Builder().url(httpBuilder.build())
                .headers(headers)
                .get().build();
        try (Response response = client.newCall(request).execute()) {

        switch (response.code()) {
            case 200:
                return ParseadorRespuestas.getVersiones(response.body().string());
            case 401:
                throw new ExcepcionCredencialesIncorrectas(context.getString(R.string.android_pass_incorrecta));
            default:
                throw new ExcepcionServidorErrorInesperado(response.code(),
                        context.getString(R.string.android_error_inesperado), request.url().toString());
        }
        }
    }

    /**
     * Envía el formulario para realizar el control de estado o tiempo de la OT en curso
     */
    public static void sendFormCTOT(ParamLlamadaServidor params, String clave_omo, String hora_inicio,
                                    String hora_fin, String id_trabajador_enviar_form, String ot,
                                    String motivo_fin, String estado_ot, String estado_veh,
                                    String den_omo, String obs_otr)
            throws ExcepcionServidorErrorInesperado, ExcepcionTokenInvalido, ExcepcionCredencialesIncorrectas, IOException {

        Context context = params.contexto;

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id_trabajador_enviar_form", id_trabajador_enviar_form);
        jsonObject.addProperty("ot", ot);
        jsonObject.addProperty("clave_omo", clave_omo);
        jsonObject.addProperty("hora_inicio", hora_inicio);
        jsonObject.addProperty("hora_fin", hora_fin);
        jsonObject.addProperty("motivo_fin", motivo_fin);
        jsonObject.addProperty("estado_ot", estado_ot);
        jsonObject.addProperty("estado_veh", estado_veh);
        jsonObject.addProperty("den_omo", den_omo);
        jsonObject.addProperty("obs_otr", obs_otr);

        RequestBody body = RequestBody.create(JSON, jsonObject.toString());

        // Credentials come from the call parameters, so the request runs as the user held in
        // params.
        Headers headers = NetworkUtilsKt.createHeaders(UserAuthCredentials.Companion.createCredentials(params)).build();

        // Rebuilt from the shared client with a 15 second connect timeout and a 10 second read
        // timeout, so this send fails sooner than the long-timeout calls.
        OkHttpClient client = getClient()
                .newBuilder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(getUrlService(params, "ser_ctot_envio"))
                .post(body)
                .headers(headers)
                .build();
        try (Response response = client.newCall(request).execute()) {

        switch (response.code()) {
            case 200:
                String jsonString = response.body().string();

                // A 200 response can still report a business error in its body. A non-empty
                // message becomes an exception with code -1, which marks it as coming from the
                // body and not from the HTTP status.
                String mensajeError = ParseadorRespuestas.getMensajeErrorEnvioFormControlTiempoOT(jsonString);
                if (!TextUtils.isEmpty(mensajeError)) {
                    throw new ExcepcionServidorErrorInesperado(-1, mensajeError, request.url().toString());
                }

                // Success path: nothing is returned, and leaving the switch closes the response.
                break;
            case 401:
                // In this method 401 maps to the invalid-token exception, not to wrong credentials
                // as in most other calls.
                throw new ExcepcionTokenInvalido(context.getString(R.string.android_token_invalido));
            default:
                throw new ExcepcionServidorErrorInesperado(response.code(),
                        context.getString(R.string.android_error_inesperado), request.url().toString());
        }
        }
    }

    /**
     * Asks the service for the PDF report of a deposit and returns what ParseadorRespuestas
     * extracts from the 200 body. idDeposito is sent as the encoded "id_deposito" query parameter.
     * 401 means wrong credentials, 403 an invalid token, and anything else an unexpected error
     * carrying the request URL.
     */
    public static String getUrlDepoInformeMandosPdf(ParamLlamadaServidor params, String idDeposito)
            throws ExcepcionCredencialesIncorrectas, ExcepcionServidorErrorInesperado, ExcepcionTokenInvalido, IOException, org.json.JSONException {

        Context context = params.contexto;

        OkHttpClient client = getClient();

        Headers headers = NetworkUtilsKt.createHeaders(UserAuthCredentials.Companion.createCredentials(params)).build();
        HttpUrl httpUrl = HttpUrl.parse(getUrlService(params, "ser_depo_infor_mandos_pdf"))
                .newBuilder().addQueryParameter("id_deposito", idDeposito).build();

        Request request = new Request.Builder()
                .url(httpUrl)
                .get()
                .headers(headers)
                .build();

        try (Response response = client.newCall(request).execute()) {

        switch (response.code()) {
            case 200:
                return ParseadorRespuestas.getUrlDepoInformeMandosPdf(response.body().string());
            case 401:
                throw new ExcepcionCredencialesIncorrectas(context.getString(R.string.android_pass_incorrecta));
            case 403:
                throw new ExcepcionTokenInvalido(params.contexto.getString(R.string.android_token_invalido));
            default:
                throw new ExcepcionServidorErrorInesperado(response.code(),
                        context.getString(R.string.android_error_inesperado), request.url().toString());
        }
        }
    }

    /**
     * Fetches the deposit report as Base64 text inside the JSON field "pdf_retornado", decodes it
     * and writes it to a new file in the disk cache directory, returning that file. The caller
     * owns the file; nothing here deletes it.
     */
    public static File getFileDepoInformeMandosPdf(ParamLlamadaServidor params, String idDeposito)
            throws ExcepcionCredencialesIncorrectas, ExcepcionServidorErrorInesperado, ExcepcionTokenInvalido, IOException, org.json.JSONException {

        Context context = params.contexto;

        OkHttpClient client = getClient();

        Headers headers = NetworkUtilsKt.createHeaders(UserAuthCredentials.Companion.createCredentials(params)).build();
        HttpUrl httpUrl = HttpUrl.parse(getUrlService(params, "ser_depo_info_mandos_pdf"))
                .newBuilder().addQueryParameter("id_deposito", idDeposito).build();

        Request request = new Request.Builder()
                .url(httpUrl)
                .get()
                .headers(headers)
                .build();

        try (Response response = client.newCall(request).execute()) {

        switch (response.code()) {
            case 200:
                String base64Pdf = null;
                // Any failure reading or parsing the body is only printed, which leaves base64Pdf
                // null so the empty check below decides the outcome.
                try {
                    JSONTokener tokener = new JSONTokener(response.body().string());
                    base64Pdf = new JSONObject(tokener).getString("pdf_retornado");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(base64Pdf)) {
                    // The text goes through Html.fromHtml before Base64 decoding, so HTML entities
                    // in the returned string (for example "&#43;" for "+") are turned back into
                    // plain characters first.
                    byte[] pdfAsBytes = Base64.decode(Html.fromHtml(base64Pdf).toString(), Base64.DEFAULT);
                    File cacheDir = Utils.getDiskCacheDir(context);
                    // The name includes the current time in milliseconds so that successive
                    // downloads do not overwrite each other, e.g. "pdf1700000000000.pdf".
                    String pdfFileName = "pdf" + new GregorianCalendar().getTimeInMillis() + ".pdf";
                    File pdfFile = new File(cacheDir, pdfFileName);
                    try (InputStream in = new ByteArrayInputStream(pdfAsBytes);
                         OutputStream out = new FileOutputStream(pdfFile)) {
                        // Copies the decoded bytes in 1024-byte chunks until read returns -1; the
                        // try-with-resources closes both streams even when a write fails.
                        int read;
                        byte[] bufferPDF = new byte[1024];
                        while ((read = in.read(bufferPDF)) != -1) {
                            out.write(bufferPDF, 0, read);
                        }
                        out.flush();
                    } catch (Exception e) {
                        // Write errors become an unexpected-error exception with code -1 and the
                        // target file path in place of a URL.
                        throw new ExcepcionServidorErrorInesperado(-1, "Error while creating file", pdfFile.getAbsolutePath());
                    }
                    return pdfFile;
                } else {
                    throw new ExcepcionCredencialesIncorrectas(context.getString(R.string.android_pass_incorrecta));
                }
            case 401:
                throw new ExcepcionCredencialesIncorrectas(context.getString(R.string.android_pass_incorrecta));
            case 403:
                throw new ExcepcionTokenInvalido(params.contexto.getString(R.string.android_token_invalido));
            default:
                throw new ExcepcionServidorErrorInesperado(response.code(),
                        context.getString(R.string.android_error_inesperado), request.url().toString());
        }
        }
    }

    /**
     * Looks up time-control data for a work order from an NFC tag, worker code and order code sent
     * as query parameters. On 200 the parsed object is returned unless its mensajeError is
     * non-empty, in which case that message is thrown with code -1. 401 maps to an invalid token.
     */
    public static InfoControlTiempoOT getInfoCTOTByNfc(ParamLlamadaServidor params, String nfc, String codTrabajador, String codOrden)
            throws ExcepcionServidorErrorInesperado, ExcepcionTokenInvalido, ExcepcionCredencialesIncorrectas, IOException {

        Context context = params.contexto;

        OkHttpClient client = getClient();

        Headers headers = NetworkUtilsKt.createHeaders(UserAuthCredentials.Companion.createCredentials(params)).build();
        HttpUrl httpUrl = HttpUrl.parse(getUrlService(params, "ser_ctot_nfc"))
                .newBuilder().addQueryParameter("nfc", nfc)
                .addQueryParameter("cod_trabajador", codTrabajador)
                .addQueryParameter("cod_orden", codOrden)
                .build();

        // No method is set on the builder; OkHttp's Request.Builder defaults to GET.
        Request request = new Request.Builder()
                .headers(headers)
                .url(httpUrl)
                .build();
        try (Response response = client.newCall(request).execute()) {

        switch (response.code()) {
            case 200:
                InfoControlTiempoOT info = ParseadorRespuestas.getInfoControlTiempoOT(response.body().string());

                if (!TextUtils.isEmpty(info.mensajeError)) {
                    throw new ExcepcionServidorErrorInesperado(-1, info.mensajeError, request.url().toString());
                }

                return info;
            case 401:
                throw new ExcepcionTokenInvalido(params.contexto.getString(R.string.android_token_invalido));
            default:
                throw new ExcepcionServidorErrorInesperado(response.code(),
                        context.getString(R.string.android_error_inesperado), request.url().toString());
        }
        }
    }

	/**
	 * Checks a truck's documentation status for a work centre, sending the worker, vehicle,
	 * trailer and the two carrier identifiers as query parameters, and returns the parsed
	 * Semaforo. It uses the 75 second client because this service may answer slowly.
	 */
	public static Semaforo getCementosSituDocCam(ParamLlamadaServidor params, String idCentroTrabajo, String nifTrabajador,
	                                             String matriculaVehiculo, String matriculaRemolque,
	                                             String DNIChoferTransportista, String DNIChoferSupervisor)
			throws ExcepcionServidorErrorInesperado {

		OkHttpClient client = getLongTimeoutClient();

		Headers headers = NetworkUtilsKt.createHeaders(UserAuthCredentials.Companion.createCredentials(params)).build();
		HttpUrl httpUrl = HttpUrl.parse(getUrlService(params, "ser_cpv_situ_doc_cam"))
				.newBuilder().addQueryParameter("id_centro", idCentroTrabajo)
				.addQueryParameter("nif_empleado", nifTrabajador)
				.addQueryParameter("matricula_vehiculo", matriculaVehiculo)
				.addQueryParameter("matricula_remolque", matriculaRemolque)
				.addQueryParameter("cif_titular", DNIChoferTransportista)
				.addQueryParameter("cif_subcontrata", DNIChoferSupervisor)
				.build();

		Request request = new Request.Builder()
				.url(httpUrl)
				.get()
				.headers(headers)
				.build();

		try (Response response = client.newCall(request).execute()) {
			switch (response.code()) {
				case 200:
					return ParseadorRespuestas.getCementosSituDocCam(response.body().string());
				case 401:
					throw new ExcepcionCredencialesIncorrectas(params.contexto.getString(R.string.android_pass_incorrecta));
				case 403:
					throw new ExcepcionTokenInvalido(params.contexto.getString(R.string.android_token_invalido));
				default:
					throw new ExcepcionServidorErrorInesperado(response.code(),
							params.contexto.getString(R.string.android_error_inesperado), httpUrl.toString());
			}
		} catch (Exception  ex) {
			throw new ExcepcionServidorErrorInesperado(-1, params.contexto.getString(R.string.android_error_inesperado),
							httpUrl.toString());
		}
	}

	/**
	 * Checks a worker's documentation status for a work centre and employer using the long-timeout
	 * client, and returns the parsed Semaforo. The parameter nifEmpeador is sent as "cif_empresa".
	 */
	public static Semaforo getCementosSituDocPer(ParamLlamadaServidor params, String nifTrabajador,
	                                             String nifEmpeador, String idCentro)
			throws ExcepcionServidorErrorInesperado {

		Context context = params.contexto;

		OkHttpClient client = getLongTimeoutClient();

		Headers headers = NetworkUtilsKt.createHeaders(UserAuthCredentials.Companion.createCredentials(params)).build();
		HttpUrl httpUrl = HttpUrl.parse(getUrlService(params, "ser_cpv_situ_doc_per"))
				.newBuilder().addQueryParameter("id_centro", idCentro)
				.addQueryParameter("nif_empleado", nifTrabajador)
				.addQueryParameter("cif_empresa", nifEmpeador)
				.build();

		Request request = new Request.Builder()
				.url(httpUrl)
				.get()
				.headers(headers)
				.build();

		try (Response response = client.newCall(request).execute()) {
			switch (response.code()) {
				case 200:
					return ParseadorRespuestas.getCementosSituDocPer(response.body().string());
				case 401:
					throw new ExcepcionCredencialesIncorrectas(context.getString(R.string.android_pass_incorrecta));
				case 403:
					throw new ExcepcionTokenInvalido(params.contexto.getString(R.string.android_token_invalido));
				default:
					throw new ExcepcionServidorErrorInesperado(response.code(),
							context.getString(R.string.android_error_inesperado), httpUrl.toString());
			}
		} catch (Exception ex) {
			throw new ExcepcionServidorErrorInesperado(-1, context.getString(R.string.android_error_inesperado),
							httpUrl.toString());
		}

	}

    /**
     * Prefixes the area with the application name, e.g. area "y" and appName "x" give "x_y".
     */
    private static String getAreaForUrl(String area, String appName) {
        return appName + "_" + area;
    }

    /**
     * Prefixes the service with the application name, e.g. servicio "ser_a" and appName "x" give
     * "x_ser_a".
     */
    private static String getServicioForUrl(String servicio, String appName) {
        return appName + "_" + servicio;
    }

    /**
     * Construye la url para un servicio de la aplicación
     *
     * @param params   Parámetros para la llamada al servidor
     * @param servicio Servicio del area
     */
    public static String getUrlService(ParamLlamadaServidor params, String servicio) {
        // The server comes from the last-server preference, not from params.servidor. Example:
        // with aplicacion "x", area "y" and servicio "ser_a", the path appended to the base is
        // "/rest/services/x_y/x_ser_a".
        return getUrlWebservice(params.contexto, baseUrl(params.contexto))
                + "/rest/services" + "/"
                + getAreaForUrl(params.area, params.aplicacion) + "/"
                + getServicioForUrl(servicio, params.aplicacion);
    }


    /**
     * Construye la url para el servicio de un área
     *
     * @param params     Parámetros para la llamada al servidor
     * @param servicio   Servicio del área
     * @param urlParams  Parámetros a añadir a la url
     * @return Devuelve la url para acceder a los datos del servidor
     */
    public static String getAreaUrlService(ParamLlamadaServidor params, String servicio,
                                           List<NameValuePair> urlParams) {
        // Unlike getUrlService, this uses params.servidor and appends area and servicio without
        // the application prefix.
        String urlPars = "";

        // If encoding fails, the error is printed and the URL is built with no query string.
        try {
            urlPars = getQuery(urlParams);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // "?" is added only when there are parameters. An empty list gives a URL with no "?", and
        // pairs (a,"1") and (b,"x y") give "?a=1&b=x+y".
        if (!TextUtils.isEmpty(urlPars)) {
            urlPars = "?" + urlPars;
        }

        return getUrlWebservice(params.contexto, params.servidor) + "/rest/services"
                + "/" + params.area + "/" + servicio + urlPars;
    }

    /**
     * Checks transport-network status for two licence plates at a work centre using the
     * long-timeout client, and returns the parsed Semaforo. As in the other cement status calls,
     * every failure, status-based ones included, reaches the caller as
     * ExcepcionServidorErrorInesperado with code -1.
     */
    public static Semaforo getCementosSituTrsnetMatriculas(ParamLlamadaServidor paramLlamadaServidor,
                                                           String idCentro, String nifTrabajador,
                                                           String matricula1, String matricula2)
            throws ExcepcionServidorErrorInesperado {

        Context context = paramLlamadaServidor.contexto;

        OkHttpClient client = getLongTimeoutClient();

        Headers headers = NetworkUtilsKt.createHeaders(UserAuthCredentials.Companion.createCredentials(paramLlamadaServidor)).build();
        HttpUrl httpUrl = HttpUrl.parse(getUrlService(paramLlamadaServidor, "ser_cpv_situ_trsnet_mat"))
                .newBuilder()
                .addQueryParameter("id_centro", idCentro)
                .addQueryParameter("nif_empleado", nifTrabajador)
                .addQueryParameter("matricula1", matricula1)
                .addQueryParameter("matricula2", matricula2)
                .build();

        Request request = new Request.Builder()
                .url(httpUrl)
                .get()
                .headers(headers)
                .build();

        try (Response response = client.newCall(request).execute()) {
            switch (response.code()) {
                case 200:
                    return ParseadorRespuestas.getCementosSituTrsnetMat(response.body().string());
                case 401:
                    throw new ExcepcionCredencialesIncorrectas(context.getString(R.string.android_pass_incorrecta));
                case 403:
                    throw new ExcepcionTokenInvalido(paramLlamadaServidor.contexto.getString(R.string.android_token_invalido));
                default:
                    throw new ExcepcionServidorErrorInesperado(response.code(),
                            context.getString(R.string.android_error_inesperado), httpUrl.toString());
            }
        } catch (Exception ex) {
            throw new ExcepcionServidorErrorInesperado(-1,  context.getString(R.string.android_error_inesperado),
                    httpUrl.toString());
        }
    }

    /**
     * Queries work orders and reports failure through the return value rather than by throwing.
     * 200 is parsed by WorkOrdersResponseParser, while 401, 403 and other codes return an
     * ErrorResponse wrapping the matching exception with an empty message.
     */
    public static QueryWorkOrderResponse queryOts(ParamLlamadaServidor paramLlamadaServidor, QueryOrdersRequest queryRequest) {
        OkHttpClient client = getLongTimeoutClient();

        HttpUrl httpUrl = HttpUrl.parse(getUrlService(paramLlamadaServidor, "ser_cpv_consultar_ot"))
                .newBuilder()
                .addQueryParameter("fecha_inicio", queryRequest.initDate())
                .addQueryParameter("fecha_fin", queryRequest.endDate())
                .addQueryParameter("clase_orden", queryRequest.getOrderClass())
                .addQueryParameter("estados", TextUtils.join(",", queryRequest.getStatuses()))
                .addQueryParameter("usuario", paramLlamadaServidor.user)
                .build();

        Headers headers = NetworkUtilsKt.createHeaders(UserAuthCredentials.Companion.createCredentials(paramLlamadaServidor)).build();

        Request httpRequest = new Request.Builder()
                .url(httpUrl)
                .headers(headers)
                .get()
                .build();

        try (Response response = client.newCall(httpRequest).execute()) {

            switch (response.code()) {
                case 200:
                    return new WorkOrdersResponseParser().parse(response.body().string());
                case 401:
                    return new QueryWorkOrderResponse.ErrorResponse(new ExcepcionCredencialesIncorrectas(""));
                case 403:
                    return new QueryWorkOrderResponse.ErrorResponse(new ExcepcionTokenInvalido(""));
                default:
                    return new QueryWorkOrderResponse.ErrorResponse(new ExcepcionServidorErrorInesperado(response.code(), "", httpUrl.toString()));
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            return new QueryWorkOrderResponse.ErrorResponse(new ExcepcionServidorErrorInesperado(500, ex.getMessage(), httpUrl.toString()));
        }
    }

    /**
     * Creates a work order by POSTing its fields as JSON together with the current user, and
     * returns a parsed response or an ErrorResponse. It never throws for HTTP or connection
     * failures.
     */
    public static CreateWorkOrderResponse createOt(ParamLlamadaServidor params, WorkOrder workOrder) {
        OkHttpClient client = getLongTimeoutClient();
        HttpUrl httpUrl = HttpUrl.parse(getUrlService(params, "ser_cpv_crear_ot"));
        Headers headers = NetworkUtilsKt.createHeaders(UserAuthCredentials.Companion.createCredentials(params)).build();

        JsonObject body = new JsonObject();
        body.addProperty("clase_orden", workOrder.getOrderClass());
        body.addProperty("ubicacion_tecnica", workOrder.getUbication());
        body.addProperty("equipo", workOrder.getTeam());
        body.addProperty("prioridad", workOrder.getPriority());
        body.addProperty("puesto_trabajo", workOrder.getWorkplace());
        body.addProperty("solicitante", workOrder.getSolicitant());
        body.addProperty("clase_actividad", workOrder.getActivationClass());
        body.addProperty("revision", workOrder.getRevision());
        body.addProperty("texto", workOrder.getText());
        body.addProperty("usuario", params.user);

        Request request = new Request.Builder()
                .url(httpUrl)
                .headers(headers)
                .post(RequestBody.create(JSON, body.toString()))
                .build();

        try (Response response = client.newCall(request).execute()) {
            switch (response.code()) {
                case 200:
                    return new CreateWorkOrderResponseParser().parse(response.body().string());
                case 401:
                    return new CreateWorkOrderResponse.ErrorResponse(new ExcepcionCredencialesIncorrectas(""));
                case 403:
                    return new CreateWorkOrderResponse.ErrorResponse(new ExcepcionTokenInvalido(""));
                default:
                    return new CreateWorkOrderResponse.ErrorResponse(new ExcepcionServidorErrorInesperado(response.code(), "", httpUrl.toString()));
            }
        } catch (Exception e) {
            return new CreateWorkOrderResponse.ErrorResponse(new ExcepcionServidorErrorInesperado(-1, "Error de conexión", httpUrl.toString()));
        }
    }

    /**
     * Looks up an article's stock at a work centre and returns the parsed Semaforo. Unlike the
     * other cement calls, it uses the shared client with default timeouts. Its catch block
     * likewise turns every failure into ExcepcionServidorErrorInesperado with code -1.
     */
    public static Semaforo getCementosStockArtCen(ParamLlamadaServidor paramLlamadaServidor, String idCentro,
        String material) throws ExcepcionServidorErrorInesperado {
        Context context = paramLlamadaServidor.contexto;

        OkHttpClient client = getClient();

        HttpUrl httpUrl = HttpUrl.parse(getUrlService(paramLlamadaServidor, "ser_cpv_stock_art_cen"))
                .newBuilder()
                .addQueryParameter("id_centro", idCentro)
                .addQueryParameter("material", material)
                .build();
        Headers headers = NetworkUtilsKt.createHeaders(UserAuthCredentials.Companion.createCredentials(paramLlamadaServidor)).build();
        Request request = new Request.Builder()
                .url(httpUrl)
                .headers(headers)
                .get()
                .build();

        try (Response response = client.newCall(request).execute()) {
            switch (response.code()) {
                case 200:
                    return ParseadorRespuestas.getCementosStockArtCen(response.body().string());
                case 401:
                    throw new ExcepcionCredencialesIncorrectas(context.getString(R.string.android_pass_incorrecta));
                case 403:
                    throw new ExcepcionTokenInvalido(paramLlamadaServidor.contexto.getString(R.string.android_token_invalido));
            default:
                        throw new ExcepcionServidorErrorInesperado(response.code(),
                            context.getString(R.string.android_error_inesperado), httpUrl.toString());
            }
        } catch (Exception ex) {
            throw new ExcepcionServidorErrorInesperado(-1, context.getString(R.string.android_error_inesperado),
                    httpUrl.toString());
        }
    }

    /**
     * Convierte un List<NameValuePair> en un String
     *
     * @param parameters Lista de objetos NameValuePair
     * @return Devuelve un String con el formato de parámetros de una url
     * @throws UnsupportedEncodingException
     */
    private static String getQuery(List<NameValuePair> parameters) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        for (NameValuePair pair : parameters) {
            if (first) {
                first = false;
            } else {
                result.append("&");
            }

            result.append(URLEncoder.encode(pair.getName(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
        }

        return result.toString();
    }

    /**
     * Last server saved in preferences; getUrlService and the null-server case of
     * getAreasAndroidComun rely on it.
     */
    private static String baseUrl(Context context) {
        return AppPreferenceManager.getUltimoServidor(context);
    }

    /**
     * Posts the given preferences for the last saved user and returns true only on HTTP 200. Any
     * other code or any exception returns false, so callers cannot tell the failure causes apart.
     */
    public static boolean sendUserPreferenceToServer(Context context, JsonArray preferences) {
        OkHttpClient client = getClient(context);
        // Credentials, server and area come from the application-wide preferences context built on
        // MyApp's instance, not from the context argument.
        PreferencesAppContext appContext = new PreferencesAppContext(MyApp.getInstance());
        Headers headers = NetworkUtilsKt.createHeaders(UserAuthCredentials.Companion.createCredentials(appContext)).build();

        JsonObject body = new JsonObject();
        body.addProperty("usuario", AppPreferenceManager.getUltimoUsuario(context));
        body.add("preferencias", preferences);

        RequestBody bodyRequest = RequestBody.create(JSON, body.toString());
        String url = getUrlToSendUserPreferences(context, appContext.server(), appContext.area());

        Request request = new Request.Builder()
                .url(url)
                .headers(headers)
                .post(bodyRequest)
                .build();

        try (Response response = client.newCall(request).execute()) {
            return response.code() == 200;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Takes the id of the first application registered for the area prefix, so at least one
     * application must exist for it. With id "x" and prefix "y" the path becomes
     * "/rest/services/x_y/x_and_preferencias".
     */
    private static String getUrlToSendUserPreferences(Context context, String serverUrl, String areaPrefix) {
        String appName = new AreasRepository().applicationsOf(areaPrefix).get(0).getId();
        return getUrlWebservice(context, serverUrl) + "/rest/services" + "/" +
                appName + "_" + areaPrefix + "/" + appName + "_and_preferencias";
    }

}
