package es.elvano.mediambiante.generica.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs the files of a folder into a zip file.
 */
public class Packager {

    /**
     * Writes every file under directorio (sub folders included, paths relative to it) into
     * ficheroZip, replacing it if it exists.
     */
    public static void packZip(File directorio, File ficheroZip) throws IOException {
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(ficheroZip))) {
            comprimeCarpeta(zos, directorio, "");
        }
    }

    private static void comprimeCarpeta(ZipOutputStream zos, File carpeta, String ruta) throws IOException {
        File[] ficheros = carpeta.listFiles();
        if (ficheros == null) return;
        byte[] buffer = new byte[8192];
        for (File fichero : ficheros) {
            if (fichero.isDirectory()) {
                comprimeCarpeta(zos, fichero, ruta + fichero.getName() + "/");
            } else {
                zos.putNextEntry(new ZipEntry(ruta + fichero.getName()));
                try (InputStream in = new FileInputStream(fichero)) {
                    int len;
                    while ((len = in.read(buffer)) > 0) {
                        zos.write(buffer, 0, len);
                    }
                }
                zos.closeEntry();
            }
        }
    }
}
