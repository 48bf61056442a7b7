package es.elvano.mediambiante.generica.PKCE;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Reads the parts of a JWT (header.payload.signature); each part is base64url text.
 */
public class JWTUtil {

    /**
     * The JSON text of one segment, e.g. the payload (index 1 of the split token).
     */
    public static String getJsonFromSegment(String segment) {
        byte[] decoded = Base64.getUrlDecoder().decode(segment);
        return new String(decoded, StandardCharsets.UTF_8);
    }
}
