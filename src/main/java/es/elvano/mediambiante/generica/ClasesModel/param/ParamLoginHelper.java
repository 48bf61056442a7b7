package es.elvano.mediambiante.generica.ClasesModel.param;

/**
 * The session a record is saved under: server, user, area database and access token.
 */
public class ParamLoginHelper {
    public String servidor;
    public String usuario;
    public String etiquetaBBDD;
    public String token;

    public ParamLoginHelper(String servidor, String usuario, String etiquetaBBDD, String token) {
        this.servidor = servidor;
        this.usuario = usuario;
        this.etiquetaBBDD = etiquetaBBDD;
        this.token = token;
    }
}
