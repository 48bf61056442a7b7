package es.elvano.mediambiante.generica.ClasesModel;

/**
 * PARAMETROS PARA LLAMADA A WEB SERVICE
 * PASS --> pass
 *
 */
public class ParamLoginUserPass {

    /**
     * Only the password is held here; the user travels separately, in ParamLogin.
     */
    public String  pass;

    public ParamLoginUserPass(String pass) {
        this.pass = pass;
    }
}
