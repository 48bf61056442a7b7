/*
 * Declares an empty class with no fields, methods or behavior.
 */
package es.elvano.mediambiante.generica.Dialog;

public class NotasSobreDialog {
}
