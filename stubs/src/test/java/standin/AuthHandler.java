/*
 * Runs an authorization-code sign-in with PKCE over the JDK HTTP server: handle picks the action
 * from the last path segment, authorize stores a one-time code, token trades a code or refresh
 * token for tokens, and logout ends a session. Tokens are HMAC-SHA256 JWTs signed with a key drawn
 * at random once per JVM, so tokens from an earlier run no longer verify. The code and refresh
 * maps belong to one instance. The set of ended sessions is static, so the static usuarioDeToken
 * sees logouts made through any instance.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the sign-in service at auth.example (an OpenID Connect server with PKCE, realm
 * "vision"; test side). Users and token lifetime come from stubs/data/auth.json.
 * <ul>
 * <li>GET or POST .../auth: without username, a sign-in page (a form that sends the same query
 * back with the username); with a known user, a 302 to redirect_uri with a one-time code tied to
 * the code_challenge (S256).</li>
 * <li>POST .../token: grant_type=authorization_code (code + code_verifier) or refresh_token; answers
 * access_token and id_token as signed 3-part JWTs whose payload names the user
 * (preferred_username), a refresh_token and expires_in. A bad grant answers 400 invalid_grant.</li>
 * <li>GET .../logout: ends the session of id_token_hint (its tokens are refused afterwards) and
 * sends the browser to post_logout_redirect_uri.</li>
 * </ul>
 * Each sign-in opens a session (the tokens' "sid"), which refreshes keep. The backend handlers check
 * bearer tokens with {@link #usuarioDeToken(String)}.
 */
public class AuthHandler implements HttpHandler {

    public static final String PATH = "/realms/vision/protocol/openid-connect/";

    private static final byte[] CLAVE = new byte[32];
    private static final SecureRandom RANDOM = new SecureRandom();

    static {
        RANDOM.nextBytes(CLAVE);
    }

    private final Set<String> usuarios = new HashSet<>();
    private final long duracionSegundos;

    /** Pending codes: code → {user, challenge, redirect}. */
    private final Map<String, String[]> codigos = new ConcurrentHashMap<>();
    /** Live refresh tokens: token → {user, session}. */
    private final Map<String, String[]> refrescos = new ConcurrentHashMap<>();
    /** Sessions ended by a logout. */
    private static final Set<String> CERRADAS = ConcurrentHashMap.newKeySet();

    public AuthHandler(Path carpetaDatos) {
        JsonObject datos;
        try {
            datos = JsonParser.parseString(Files.readString(carpetaDatos.resolve("auth.json"))).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data auth.json", e);
        }
        for (JsonElement usuario : datos.getAsJsonArray("users")) {
            usuarios.add(usuario.getAsString());
        }
        duracionSegundos = datos.get("expires_in").getAsLong();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String accion = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            switch (accion) {
                case "auth":
                    query.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                    authorize(exchange, query);
                    break;
                case "token":
                    token(exchange, parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                    break;
                case "logout":
                    logout(exchange, query);
                    break;
                default:
                    send(exchange, 404, "text/plain", "not found");
            }
        } finally {
            exchange.close();
        }
    }

    private void authorize(HttpExchange exchange, Map<String, String> q) throws IOException {
        String redirect = q.get("redirect_uri");
        String challenge = q.get("code_challenge");
        if (redirect == null || challenge == null || !"S256".equals(q.get("code_challenge_method"))
                || !"code".equals(q.get("response_type"))) {
            send(exchange, 400, "text/plain", "invalid_request");
            return;
        }
        String usuario = q.get("username");
        if (usuario == null) {
            send(exchange, 200, "text/html", paginaLogin(q, null));
            return;
        }
        if (!usuarios.contains(usuario)) {
            send(exchange, 200, "text/html", paginaLogin(q, "Usuario desconocido"));
            return;
        }
        String code = aleatorio();
        // OAuth 2.0 servers let an authorization code expire shortly after issue, but this stub
        // keeps it valid until it is redeemed. It also neither records nor checks the request's
        // client_id.
        codigos.put(code, new String[]{usuario, challenge, redirect});
        String location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code
                + (q.containsKey("state") ? "&state=" + enc(q.get("state")) : "");
        exchange.getResponseHeaders().set("Location", location);
        exchange.sendResponseHeaders(302, -1);
    }

    private void token(HttpExchange exchange, Map<String, String> form) throws IOException {
        String[] sesion = null;
        if ("authorization_code".equals(form.get("grant_type"))) {
            String[] pendiente = form.get("code") == null ? null : codigos.remove(form.get("code"));
            if (pendiente != null && pendiente[2].equals(form.get("redirect_uri"))
                    && form.get("code_verifier") != null && pendiente[1].equals(s256(form.get("code_verifier")))) {
                sesion = new String[]{pendiente[0], aleatorio()};
            }
        } else if ("refresh_token".equals(form.get("grant_type")) && form.get("refresh_token") != null) {
            sesion = refrescos.remove(form.get("refresh_token"));
        }
        if (sesion == null) {
            send(exchange, 400, "application/json", "{\"error\":\"invalid_grant\"}");
            return;
        }
        String refresh = aleatorio();
        refrescos.put(refresh, sesion);
        JsonObject respuesta = new JsonObject();
        respuesta.addProperty("access_token", jwt(sesion, "Bearer"));
        respuesta.addProperty("expires_in", duracionSegundos);
        respuesta.addProperty("refresh_token", refresh);
        respuesta.addProperty("token_type", "Bearer");
        respuesta.addProperty("id_token", jwt(sesion, "ID"));
        send(exchange, 200, "application/json", respuesta.toString());
    }

    private void logout(HttpExchange exchange, Map<String, String> q) throws IOException {
        JsonObject idToken = payload(q.get("id_token_hint"), "ID");
        if (idToken != null) {
            String sid = idToken.get("sid").getAsString();
            CERRADAS.add(sid);
            refrescos.values().removeIf(s -> s[1].equals(sid));
        }
        String redirect = q.get("post_logout_redirect_uri");
        if (redirect == null) {
            send(exchange, 200, "text/html", "<html><body>Sesión cerrada</body></html>");
            return;
        }
        // OpenID Connect logout requires post_logout_redirect_uri to match a registered URI, but
        // this stub redirects to whatever value arrives.
        exchange.getResponseHeaders().set("Location", redirect);
        exchange.sendResponseHeaders(302, -1);
    }

    /** The user named by a valid, unexpired access token of a live session ("Bearer xxx" or the bare token), or null. */
    public static String usuarioDeToken(String token) {
        if (token == null) {
            return null;
        }
        JsonObject payload = payload(token.startsWith("Bearer ") ? token.substring(7).trim() : token, "Bearer");
        return payload == null || CERRADAS.contains(payload.get("sid").getAsString()) ? null : payload.get("preferred_username").getAsString();
    }

    private static JsonObject payload(String jwt, String tipo) {
        if (jwt == null) {
            return null;
        }
        String[] partes = jwt.split("\\.");
        if (partes.length != 3 || !firma(partes[0] + "." + partes[1]).equals(partes[2])) {
            return null;
        }
        JsonObject payload = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(partes[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!tipo.equals(payload.get("typ").getAsString()) || payload.get("exp").getAsLong() < System.currentTimeMillis() / 1000) {
            return null;
        }
        return payload;
    }

    /** sesion: {user, session id}. */
    private String jwt(String[] sesion, String tipo) {
        String usuario = sesion[0];
        long ahora = System.currentTimeMillis() / 1000;
        JsonObject header = new JsonObject();
        header.addProperty("alg", "HS256");
        header.addProperty("typ", "JWT");
        JsonObject payload = new JsonObject();
        payload.addProperty("iss", "https://auth.example/realms/vision");
        payload.addProperty("sub", usuario);
        payload.addProperty("typ", tipo);
        payload.addProperty("azp", "web");
        payload.addProperty("iat", ahora);
        payload.addProperty("exp", ahora + duracionSegundos);
        payload.addProperty("jti", aleatorio());
        payload.addProperty("preferred_username", usuario);
        payload.addProperty("sid", sesion[1]);
        String cuerpo = b64(header.toString().getBytes(StandardCharsets.UTF_8)) + "." + b64(payload.toString().getBytes(StandardCharsets.UTF_8));
        return cuerpo + "." + firma(cuerpo);
    }

    private static String firma(String cuerpo) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(CLAVE, "HmacSHA256"));
            return b64(mac.doFinal(cuerpo.getBytes(StandardCharsets.US_ASCII)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String s256(String verifier) {
        try {
            return b64(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String paginaLogin(Map<String, String> q, String error) {
        StringBuilder html = new StringBuilder("<html><body><form method=\"get\" action=\"auth\">");
        if (error != null) {
            html.append("<p>").append(error).append("</p>");
        }
        for (Map.Entry<String, String> e : q.entrySet()) {
            if (!e.getKey().equals("username")) {
                html.append("<input type=\"hidden\" name=\"").append(e.getKey()).append("\" value=\"").append(e.getValue()).append("\"/>");
            }
        }
        html.append("<input name=\"username\"/><input type=\"submit\"/></form></body></html>");
        return html.toString();
    }

    private static String aleatorio() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return b64(bytes);
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static Map<String, String> parse(String raw) {
        Map<String, String> mapa = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String par : raw.split("&")) {
                int eq = par.indexOf('=');
                if (eq > 0) {
                    mapa.put(URLDecoder.decode(par.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(par.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return mapa;
    }

    static void send(HttpExchange exchange, int code, String tipo, String cuerpo) throws IOException {
        byte[] bytes = cuerpo.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", tipo + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
