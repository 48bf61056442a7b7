package es.elvano.mediambiante.generica.ClasesModel;

/**
 * PARÁMETROS PARA LLAMADA A WEB SERVICE
 * TOKEN --> token
 *
 */
public class ParamLoginToken {
    /**
     * Stores the token exactly as passed, including null.
     */
    public ParamLoginToken(String token) {
        this.token = token;
    }

    public String token;
}
