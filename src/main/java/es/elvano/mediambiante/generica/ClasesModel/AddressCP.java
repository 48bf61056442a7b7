package es.elvano.mediambiante.generica.ClasesModel;

/**
 * An address split into the street line and the postal code.
 */
public class AddressCP {
    public String direccion;
    public String cp;

    public String getDireccion() {
        return direccion;
    }

    public String getCp() {
        return cp;
    }
}
