/*
 * Declares an empty class with no fields or methods.
 */
package es.elvano.mediambiante.generica.Manuales;

public class ManualCargaProximosMapa {
}
