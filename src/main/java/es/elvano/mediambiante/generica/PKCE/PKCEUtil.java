package es.elvano.mediambiante.generica.PKCE;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;

/**
 * PKCE pair (RFC 7636) of this process: the verifier is a random 32-byte value in base64url, and
 * the challenge sent on the authorize page is base64url(SHA-256(verifier)) ("S256"). The token
 * request must send the same verifier, so both are made once and kept.
 */
public class PKCEUtil {

    public static final String codeVerifier = generaCodeVerifier();
    public static final String codeChallenge = generaCodeChallenge(codeVerifier);

    public static String getCodeVerifier() {
        return codeVerifier;
    }

    public static String getCodeChallenge() {
        return codeChallenge;
    }

    private static String generaCodeVerifier() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String generaCodeChallenge(String verifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
