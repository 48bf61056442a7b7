package es.elvano.mediambiante.generica.Utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unzip a file
 */
public class UtilsZip {
    private String _zipFile;
    private String _location;


    /**
     * Extract contents of a file
     * @param zipFile Filename of the zip file to extract
     * @param location Folder where the contents will be stored. Must finish with "/"
     */
    public UtilsZip(String zipFile, String location) {
        _zipFile = zipFile;
        _location = location;

        // Creates the target folder up front so entries at the archive root can be written.
        dirChecker("");
    }

    /**
     * Extract the contents of the file
     */
    public void unzip() throws IOException {
        try  {
            FileInputStream fin = new FileInputStream(_zipFile);
            ZipInputStream zin = new ZipInputStream(fin);
            ZipEntry ze = null;
            while ((ze = zin.getNextEntry()) != null) {
                Log.v("Decompress", "Unzipping " + ze.getName());

                // entries with ".." segments would be written outside the extraction folder
                if (Arrays.asList(ze.getName().split("[/\\\\]")).contains("..")) {
                    continue;
                }

                if(ze.isDirectory()) {
                    dirChecker(ze.getName());
                } else {
                    // The path is _location plus the entry name, so _location must end with a
                    // separator. Parent folders of a file are created only if the zip lists their
                    // directory entries before it.
                    FileOutputStream fout = new FileOutputStream(_location + ze.getName());

                    // Copies in 8192-byte chunks until read returns -1 at the end of the current
                    // entry.
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = zin.read(buffer)) != -1) {
                        fout.write(buffer, 0, len);
                    }
                    fout.close();

                    zin.closeEntry();
                }

            }
            zin.close();
        } catch(Exception e) {
            // Any failure stops extraction at that entry. Files already written are kept, and the
            // error is logged and passed on to the caller.
            Log.e("Decompress", "unzip", e);
            throw e;
        }
    }

    /**
     * Creates the given folder in the extraction path if it does not exist.
     * @param dir folder relative to the extraction path
     */
    private void dirChecker(String dir) {
        File f = new File(_location + dir);

        if(!f.isDirectory()) {
            f.mkdirs();
        }
    }
}
