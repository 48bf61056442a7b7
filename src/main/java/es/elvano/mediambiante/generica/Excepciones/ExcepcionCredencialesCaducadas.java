package es.elvano.mediambiante.generica.Excepciones;

/**
 * Body of the server's reply when the credentials have expired, read with Gson
 * (ParseadorRespuestas.excepcionCredencialesCaducadas). Its name becomes the message of
 * ExcepcionCredencialesIncorrectasCaducadas.
 */
public class ExcepcionCredencialesCaducadas {

    public String name;

}
