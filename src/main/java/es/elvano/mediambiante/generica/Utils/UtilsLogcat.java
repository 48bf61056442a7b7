package es.elvano.mediambiante.generica.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads back what the sync library wrote to logcat.
 */
public class UtilsLogcat {

    /**
     * Text the library's Sincronizador logs, in debug mode, before the URL of each support zip it
     * downloads.
     */
    private static final String MARCA_ZIP_SOPORTE = "Leer soporte de ";

    /**
     * The URL of the last support zip found in the logcat buffer, or null when none was logged
     * (debug mode off) or logcat cannot be read.
     */
    public static String getLinkUltimoZipSoporte() {
        String link = null;
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"logcat", "-d"});
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String linea;
                while ((linea = reader.readLine()) != null) {
                    int pos = linea.lastIndexOf(MARCA_ZIP_SOPORTE);
                    if (pos >= 0) link = linea.substring(pos + MARCA_ZIP_SOPORTE.length()).trim();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return link;
    }
}
