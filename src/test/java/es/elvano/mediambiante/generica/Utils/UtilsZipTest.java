/*
 * Builds a one-entry zip in memory, writes a cut-short copy of it to disk and expects
 * UtilsZip.unzip to report the cut with an IOException.
 */
package es.elvano.mediambiante.generica.Utils;

import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Extracting a zip file into a folder. */
@RunWith(RobolectricTestRunner.class)
public class UtilsZipTest {

    @Test
    public void unZipCortadoFallaAnteQuienLoExtrae() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("tablas.txt"));
            zip.write(new byte[5000]);
        }
        File carpeta = Files.createTempDirectory("unzip").toFile();
        // The first 40 bytes are the 30-byte ZIP local header plus the 10-character name
        // tablas.txt, so the entry begins but none of its 5000 bytes follow.
        File cortado = new File(carpeta, "descarga.zip");
        // the download stopped halfway through the entry's data
        Files.write(cortado.toPath(), Arrays.copyOf(bytes.toByteArray(), 40));

        // The destination ends in "/", and unzip is passed as a method reference, so assertThrows
        // is what calls it.
        assertThrows(IOException.class, new UtilsZip(cortado.getPath(), carpeta.getPath() + "/")::unzip);
    }
}
