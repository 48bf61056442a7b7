/*
 * Pairs an identifier with a string value, both public fields set by the constructor and
 * changeable afterwards.
 */
package es.elvano.mediambiante.generica.ClasesModel;

public class IdentificadorValor {
    public String identificador;
    public String valor;

    public IdentificadorValor(String identificador, String valor) {
        this.identificador = identificador;
        this.valor = valor;
    }
}
