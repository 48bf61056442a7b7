package es.elvano.mediambiante.generica.ClasesModel;

import android.content.Context;

/**
 *
 * DEFINICIÓN DE PARÁMETROS DE COMUNICACION CON EL SERVIDOR
 */
public class ParamLlamadaServidor {
    public Context contexto;
    public String token; // TOKEN PARA ACCESO WEB SERVICE
    public String refreshToken;
    public String dispositivo; // IDENTIFICADOR DEL DISPOSITIVO
    public String user;
    public String servidor; // SERVIDOR EN EL QUE SE VA A REALIZAR LA PETICIÓN
    public String area; // PARAMETRO DE AREA PARA INDICAR EN QUE AREA DE LA APLICACIÓN WEB SE ENCUENTRA EL COMPONENTE QUE HACE LA LLAMADA
    public String aplicacion; // PARAMETRO DE LA APLICACIÓN A LA QUE HACE LA PETICIÓN
    public Integer versionUser;
    /**
     * Arguments are positional: imei is stored as dispositivo and apliacion as aplicacion. token
     * and refreshToken are both strings, so swapping them still compiles.
     */
    public ParamLlamadaServidor(Context context, String token, String refreshToken, String imei, String user, String servidor, String area, String apliacion, Integer versionUser) {
        this.contexto = context;
        this.token = token;
        this.refreshToken = refreshToken;
        this.dispositivo = imei;
        this.user = user;
        this.servidor = servidor;
        this.area = area;
        this.aplicacion = apliacion;
        this.versionUser = versionUser;
    }

    @Override
    public String toString() {
        // refreshToken is not included in the text, while the access token and the context are.
        return "ParamLlamadaServidor{" +
                "contexto=" + contexto +
                ", token='" + token + '\'' +
                ", dispositivo='" + dispositivo + '\'' +
                ", user='" + user + '\'' +
                ", servidor='" + servidor + '\'' +
                ", area='" + area + '\'' +
                ", aplicacion='" + aplicacion + '\'' +
                ", versionUser=" + versionUser +
                '}';
    }
}
