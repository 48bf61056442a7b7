package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the backend's areas service (test side):
 * GET https://&lt;server&gt;.backend.example:443/rest/config/areas-android with the bearer token of the
 * sign-in stand-in. Answers the JSON array of the areas the signed-in user may enter, each with the
 * applications and modules allowed to that user, from stubs/data/areas.json (the catalogue of areas,
 * applications and modules, and the permissions of each user). A missing or invalid token
 * answers 401; a user with no permissions gets [].
 */
public class AreasHandler implements HttpHandler {

    public static final String PATH = "/rest/config/areas-android";

    private final JsonObject datos;

    public AreasHandler(Path carpetaDatos) {
        try {
            datos = JsonParser.parseString(Files.readString(carpetaDatos.resolve("areas.json"))).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data areas.json", e);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String usuario = AuthHandler.usuarioDeToken(exchange.getRequestHeaders().getFirst("Authorization"));
            if (usuario == null) {
                AuthHandler.send(exchange, 401, "application/json", "{\"error\":\"invalid_token\"}");
                return;
            }
            AuthHandler.send(exchange, 200, "application/json", areasDe(usuario).toString());
        } finally {
            exchange.close();
        }
    }

    private JsonArray areasDe(String usuario) {
        JsonArray resultado = new JsonArray();
        JsonObject permisos = datos.getAsJsonObject("permisos").getAsJsonObject(usuario);
        if (permisos == null) {
            return resultado;
        }
        for (JsonElement elemento : datos.getAsJsonArray("areas")) {
            JsonObject area = elemento.getAsJsonObject();
            JsonObject appsPermitidas = permisos.getAsJsonObject(area.get("id").getAsString());
            if (appsPermitidas == null) {
                continue;
            }
            JsonObject salida = area.deepCopy();
            JsonArray apps = new JsonArray();
            for (JsonElement a : area.getAsJsonArray("apps")) {
                JsonObject app = a.getAsJsonObject();
                JsonArray modulosPermitidos = appsPermitidas.getAsJsonArray(app.get("id").getAsString());
                if (modulosPermitidos == null) {
                    continue;
                }
                JsonObject appSalida = app.deepCopy();
                JsonArray modulos = new JsonArray();
                for (JsonElement m : app.getAsJsonArray("modules")) {
                    if (modulosPermitidos.contains(m.getAsJsonObject().get("id"))) {
                        modulos.add(m.deepCopy());
                    }
                }
                appSalida.add("modules", modulos);
                apps.add(appSalida);
            }
            salida.add("apps", apps);
            resultado.add(salida);
        }
        return resultado;
    }
}
