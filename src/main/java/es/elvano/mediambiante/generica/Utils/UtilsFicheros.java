package es.elvano.mediambiante.generica.Utils;

import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.PreferenceManagerB;

import es.elvano.mediambiante.generica.MyApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Folders of the app's own files (logs and their zips) and file helpers.
 */
public class UtilsFicheros {

    private static final String CARPETA_FCCMA = "FCCMA";
    private static final String CARPETA_LOGS = "logs";
    private static final String CARPETA_ZIP_LOGS = "zip_logs";

    /**
     * The app's folder in its external files storage. With crear it is made when missing.
     */
    public static File getCarpetaFccma(boolean crear) {
        Context context = MyApp.getContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return carpeta(new File(base, CARPETA_FCCMA), crear);
    }

    /**
     * Where the logcat captures are written (MyApp.escribeLogcatAFichero).
     */
    public static File getCarpetaFicherosLogs(boolean crear) {
        return carpeta(new File(getCarpetaFccma(crear), CARPETA_LOGS), crear);
    }

    /**
     * Where the zipped logs sent by LogActivity are kept.
     */
    public static File getCarpetaFicherosZipLogs(boolean crear) {
        return carpeta(new File(getCarpetaFccma(crear), CARPETA_ZIP_LOGS), crear);
    }

    private static File carpeta(File carpeta, boolean crear) {
        if (crear && !carpeta.exists()) {
            carpeta.mkdirs();
        }
        return carpeta;
    }

    /**
     * Lines of one entry of a zip, read from a URL (with the session's bearer token) or a local
     * path. Null when the zip or the entry cannot be read.
     */
    public static Integer countLinesZipFile(Context context, String zip, String nombreEntrada) {
        if (zip == null || nombreEntrada == null) {
            return null;
        }
        InputStream in = null;
        try {
            if (zip.contains("://")) {
                HttpURLConnection conexion = (HttpURLConnection) new URL(zip).openConnection();
                String token = PreferenceManagerB.getTokenLocal(context);
                if (token != null) {
                    conexion.setRequestProperty("Authorization", "Bearer " + token);
                }
                conexion.setRequestProperty("Accept-Encoding", "identity");
                in = conexion.getInputStream();
            } else {
                in = new FileInputStream(zip);
            }
            ZipInputStream zipIn = new ZipInputStream(in);
            ZipEntry entrada;
            while ((entrada = zipIn.getNextEntry()) != null) {
                if (nombreEntrada.equalsIgnoreCase(entrada.getName())) {
                    BufferedReader lector = new BufferedReader(new InputStreamReader(zipIn, StandardCharsets.ISO_8859_1));
                    int lineas = 0;
                    while (lector.readLine() != null) {
                        lineas++;
                    }
                    return lineas;
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
