package es.elvano.mediambiante.generica.Utils;

import android.text.TextUtils;

import app.akexorcist.bluetotohspp.library.BluetoothService;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Tag conversions shared by the screens that receive reader broadcasts, driven by the DFDVAR
 * settings of each reader (position, length, prefix, suffix, rotation).
 */
public class UtilsRfid {

    /**
     * Cuts the tag as the settings say: lon characters from pos (empty settings take the whole
     * tag from the start), byte order reversed when rot is "1", then ini before and fin after.
     * For example ("E2801160", "2", "4", "", "", "0") gives "8011". A null tag stays null.
     */
    public static String transformaTagSegunVariables(String tag, String pos, String lon, String ini, String fin, String rot) {
        if (tag == null) {
            return null;
        }
        int posicion = TextUtils.isEmpty(pos) ? 0 : Integer.parseInt(pos.trim());
        int longitud = TextUtils.isEmpty(lon) ? tag.length() : Integer.parseInt(lon.trim());
        boolean rotar = rot != null && rot.trim().equals("1");
        return BluetoothService.getUid(tag, longitud, posicion, ini, fin, rotar);
    }

    /**
     * A tag written as text, read back from its hex: "48 6F 6C 61" or "486F6C61" gives "Hola".
     * Zero bytes (the padding of the tag's memory) are left out. Throws NumberFormatException when
     * the tag is not hex.
     */
    public static String hexToString(String hex) {
        String limpio = hex.replace(" ", "");
        if (limpio.length() % 2 != 0) {
            throw new NumberFormatException("longitud impar: " + hex);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < limpio.length(); i += 2) {
            int b = Integer.parseInt(limpio.substring(i, i + 2), 16);
            if (b != 0) {
                out.write(b);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }
}
