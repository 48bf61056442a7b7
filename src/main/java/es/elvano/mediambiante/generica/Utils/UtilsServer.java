package es.elvano.mediambiante.generica.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.admincliente.biblsinterface.BiblSInterface;
import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacion;

import es.elvano.bibl.bd.sincr.ErrorSincr;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Soporte;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Utils.extensions.ContextUtilsKt;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Connectivity and server helpers: internet check, device address, titles of the sync result
 * codes, the sync of an application's own support and the stored post server/client names.
 */
public class UtilsServer {

    public static boolean isInternetEnabled(Context context) {
        return context != null && ContextUtilsKt.isInternetAvailable(context);
    }

    /**
     * First non-loopback address of the device, IPv4 or IPv6 as asked (an IPv6 zone suffix is
     * cut). Empty when there is none.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        boolean isIPv4 = addr instanceof Inet4Address;
                        if (useIPv4 && isIPv4) {
                            return sAddr;
                        } else if (!useIPv4 && !isIPv4) {
                            int delim = sAddr.indexOf('%');
                            return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Title of a sync result code, the ordinal of ErrorSincr that the sync library reports.
     */
    public static String getTituloRespuestaServer(int codigo, Context context) {
        if (codigo < 0 || codigo >= ErrorSincr.values().length) {
            return "Código desconocido";
        }
        switch (ErrorSincr.values()[codigo]) {
            case sinConectividad:
                return "Sin conectividad";
            case comunicaciones:
                return "Error de comunicaciones";
            case baseDatos:
                return "Error en la base de datos local";
            case inesperado:
                return "Error inesperado";
            case sincrEnCurso:
                return "Sincronización en curso";
            case servidor:
                return "Error en el servidor";
            case tokenInvalido:
                return "Token inválido";
            default:
                return "Código desconocido";
        }
    }

    /**
     * Downloads the support of one application into the area's database. An application without
     * support reports -1 (nothing to do) at once.
     */
    public static void sincronizaTipologiasApp(Context context, BiblSInterface.SincronizacionListener listener,
                                               Aplicacion aplicacion, boolean borrarCache, String etiquetaBBDD,
                                               NotificadorSinronizacion notificadorSinronizacion) {
        Soporte soporte = aplicacion.getSoporte(context, etiquetaBBDD);
        if (soporte == null || soporte.getTablasActualizar() == null || soporte.getTablasActualizar().isEmpty()) {
            listener.onComplete(-1, null);
        } else {
            Database.syncTipologiesGeneric(context, listener, borrarCache, soporte.getNombre(), etiquetaBBDD,
                    MyApp.getAppContext().server(), soporte.getTablasActualizar(), soporte.getParametros(),
                    notificadorSinronizacion);
        }
    }

    /**
     * The post server is always "parametrizacion": any other stored value is replaced.
     */
    public static String getPostServer(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String postServer = preferences.getString("post_server", "");
        if (postServer.isEmpty() || !"parametrizacion".equals(postServer)) {
            preferences.edit().putString("post_server", "parametrizacion").apply();
        }
        return preferences.getString("post_server", "");
    }

    /**
     * The post client is always "apps": any other stored value is replaced.
     */
    public static String getPostClient(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String postClient = preferences.getString("post_client", "");
        if (postClient.isEmpty() || !"apps".equals(postClient)) {
            preferences.edit().putString("post_client", "apps").apply();
        }
        return preferences.getString("post_client", "");
    }
}
