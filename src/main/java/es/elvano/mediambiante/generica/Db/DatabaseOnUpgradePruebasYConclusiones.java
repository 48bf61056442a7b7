/*
 * Declares an empty class with no members or behaviour.
 */
package es.elvano.mediambiante.generica.Db;

public class DatabaseOnUpgradePruebasYConclusiones {

}
