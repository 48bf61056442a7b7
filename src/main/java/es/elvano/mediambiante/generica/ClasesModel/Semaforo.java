/*
 * Traffic-light state: green only when acceso equals Permitido, ignoring case; null or any other
 * value is red.
 */
package es.elvano.mediambiante.generica.ClasesModel;

public class Semaforo {
    public String acceso;
    public String fecha;
    public String textoAbajoSemaforo;


    public boolean isVerde() {
        return acceso != null && acceso.equalsIgnoreCase("Permitido");
    }

    public boolean isRojo() {
        return !isVerde();
    }
}
