package es.elvano.mediambiante.generica.Utils;

/**
 * Text helpers.
 */
public class UtilsString {

    /**
     * Replaces the last occurrence of the literal text buscado; the text is returned unchanged when
     * it does not contain it.
     */
    public static String replaceLast(String texto, String buscado, String reemplazo) {
        int pos = texto.lastIndexOf(buscado);
        if (pos < 0) {
            return texto;
        }
        return texto.substring(0, pos) + reemplazo + texto.substring(pos + buscado.length());
    }

    /**
     * True when the text has no lower-case letter (e.g. a number plate written as "1234ABC").
     * Null is not valid.
     */
    public static boolean verificarMayusculas(String texto) {
        return texto != null && texto.equals(texto.toUpperCase());
    }
}
