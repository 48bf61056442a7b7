/*
 * Deletes log files from two folders given by UtilsFicheros: the plain log folder and the
 * zipped-log folder. One method empties both folders and then shows a toast through the stored
 * Context. The other removes only files last modified more than seven days ago and catches every
 * exception. Only entries directly inside each folder are touched.
 */
package es.elvano.mediambiante.generica.Log;

import android.content.Context;
import android.widget.Toast;

import es.elvano.mediambiante.generica.Utils.UtilsFicheros;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class ManagerLog {

    /**
     * Used only to show the toast after the full deletion.
     */
    Context context;

    public ManagerLog(Context context) {
        this.context = context;
    }


    /**
     * Deletes every entry listed in each folder and ignores the delete results, so the toast
     * appears even if some deletions fail. File.delete does not remove a subdirectory that still
     * has contents.
     */
    public void eliminarTodosFicherosLog() {

        File file = UtilsFicheros.getCarpetaFicherosLogs(false);
        if (file.exists() && file.isDirectory()) {
            String content[] = file.list();

            for (int pos = 0; pos < content.length; pos++) {
                File ficheroLeido = new File(file, content[pos]);
                ficheroLeido.delete();
            }
        }

        file = UtilsFicheros.getCarpetaFicherosZipLogs(false);
        if (file.exists() && file.isDirectory()) {
            String content[] = file.list();

            for (int pos = 0; pos < content.length; pos++) {
                File ficheroLeido = new File(file, content[pos]);
                ficheroLeido.delete();
            }
        }

        Toast.makeText(context, "Ficheros eliminados", Toast.LENGTH_LONG).show();

    }

    public void eliminarTodosFicherosLogMayor7dias() {

        try {
            // The current time is taken once, so every file in both folders is compared against
            // the same moment.
            Calendar hoy = new GregorianCalendar();

            // 1000*60*60*24 is 86,400,000 ms per day, computed in int without overflow. Seven days
            // is 604,800,000 ms.
            long milisegDia = 1000 * 60 * 60 * 24;
            long milisegSietedias = 7 * milisegDia;
            File file = UtilsFicheros.getCarpetaFicherosLogs(false);
            if (file != null && file.exists() && file.isDirectory()) {
                String content[] = file.list();

                // File.list can return null, for example on an I/O error, so the loop runs only
                // when there is a list.
                if (content != null) {
                    for (int pos = 0; pos < content.length; pos++) {
                        File ficheroLeido = new File(file, content[pos]);

                        Calendar ultimaMod = new GregorianCalendar();
                        ultimaMod.setTimeInMillis(ficheroLeido.lastModified());

                        // Files stamped later than hoy are skipped. A file exactly seven days old
                        // is kept, because its age must be strictly greater than the limit.
                        if (hoy.getTimeInMillis() > ultimaMod.getTimeInMillis()) {
                            Long tiempo = hoy.getTimeInMillis() - ultimaMod.getTimeInMillis();
                            if (tiempo > milisegSietedias) {
                                ficheroLeido.delete();
                            }
                        }


                    }
                }
            }

            // The zipped-log folder gets the same age rule, measured against the same hoy.
            file = UtilsFicheros.getCarpetaFicherosZipLogs(false);
            if (file != null && file.exists() && file.isDirectory()) {
                String content[] = file.list();

                if (content != null) {
                    for (int pos = 0; pos < content.length; pos++) {
                        File ficheroLeido = new File(file, content[pos]);

                        Calendar ultimaMod = new GregorianCalendar();
                        ultimaMod.setTimeInMillis(ficheroLeido.lastModified());

                        if (hoy.getTimeInMillis() > ultimaMod.getTimeInMillis()) {
                            Long tiempo = hoy.getTimeInMillis() - ultimaMod.getTimeInMillis();
                            if (tiempo > milisegSietedias) {
                                ficheroLeido.delete();
                            }
                        }


                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
