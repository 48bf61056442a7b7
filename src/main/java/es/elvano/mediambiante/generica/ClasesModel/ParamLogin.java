/*
 * Carries a login request in one of two modes: the first constructor sets a password holder for
 * user/password login, and the second sets the token flag for token login. Both fill servidor,
 * usuario, versionUser and dispositivo.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.PreferenceManagerB;

/**
 * Parámetros necesarios para el login de la aplicación.
 */
public class ParamLogin {

    public ParamLoginUserPass loginPorUserPass;
    public boolean loginPorToken = false;
    public int versionUser;
    public String dispositivo;
    public String servidor;
    public String usuario;

    public ParamLogin(ParamLoginUserPass loginPorUserPass, String servidor, String usuario, int versionUser, String dispositivo) {
        this.loginPorUserPass = loginPorUserPass;
        this.servidor = servidor;
        this.usuario = usuario;
        this.versionUser = versionUser;
        this.dispositivo = dispositivo;
    }

    public ParamLogin(boolean loginPorToken, String servidor, String usuario, int versionUser, String imei) {
        this.loginPorToken = loginPorToken;
        this.servidor = servidor;
        this.usuario = usuario;
        this.versionUser = versionUser;
        this.dispositivo = imei;
    }

    public String getPass(){
        // Null when no password holder was given, as with the token constructor.
        return loginPorUserPass != null ? loginPorUserPass.pass : null;
    }

    public String getToken(Context contexto){
        // The token is read from local preferences on each call and is not stored here. In
        // password mode this returns null without reading them.
        return loginPorToken ? PreferenceManagerB.getTokenLocal(contexto) : null;
    }

    public boolean isLoginPorToken(){
        return loginPorToken;
    }

    public boolean isLoginPorUserPass() {
        return loginPorUserPass != null;
    }
}
