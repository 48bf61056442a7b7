package es.elvano.mediambiante.generica.Utils;

import java.util.Locale;
import java.util.Random;

/**
 * Colour helpers.
 */
public class UtilsColor {

    private static final Random random = new Random();

    /**
     * A random opaque colour as "#RRGGBB", the form Color.parseColor reads.
     */
    public static String getColorAleatorio() {
        return String.format(Locale.ROOT, "#%06X", random.nextInt(0x1000000));
    }
}
