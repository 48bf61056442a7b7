/*
 * Plain holder for three public address fields, all null until set.
 */
package es.elvano.mediambiante.generica.ClasesModel;

public class AddressData {

    public String pais2;
    public String nombreCalle;
    public String codigoPostalYCiudad;

    public AddressData() { }

}
