/*
 * Builds an error report for sending, as JSON. It combines a message with the session's user, area
 * and server, the app version code, battery level, IPv4 address and a timestamp. All gathering
 * happens once in the constructor; getMensajeEnviar only turns the fields into JSON.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import android.content.Context;
import android.content.pm.PackageManager;

import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.UtilsServer;
import es.elvano.mediambiante.generica.core.AppContext;

import java.util.GregorianCalendar;

public class MensajeErrorLog {
    String mensaje;
    String usuario;
    String area;
    String servidor;
    int verCode = 0;
    Double bateria = null;
    String ipV4 = null;
    String fecha;

    public MensajeErrorLog(Context mContext, String mensaje) {
        this.mensaje = mensaje;

        AppContext appContext = MyApp.getAppContext();

        // A failure at any step is caught and printed, leaving that field and every later one at
        // its default; e.g. an exception from appContext.user() leaves everything but mensaje
        // unset.
        try {
            this.usuario = appContext.user();
            this.area = appContext.area();
            this.servidor = appContext.server();

            verCode = 0;
            // An unknown package keeps verCode at 0 but still lets the remaining fields be
            // collected.
            try {
                verCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            Float batteryLevel = Utils.getBatteryLevel(mContext);
            // A null level leaves bateria null instead of failing; otherwise the Float is widened
            // to a Double.
            if (batteryLevel!=null) {
                this.bateria = batteryLevel*1.0;
            }
            this.ipV4 = UtilsServer.getIPAddress(true);
            GregorianCalendar now = new GregorianCalendar();
            fecha = Utils.dateLongToDatetimeString(now.getTimeInMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getMensajeEnviar(){
        return Utils.getGsonBugCorregido().toJson(this);
    }
}
