/*
 * Reads versiones.json once in the constructor, so a missing or unreadable file fails construction
 * with IllegalStateException instead of failing a later call; answer gives null for any service
 * name other than the one services() lists.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the backend's version service (test side):
 * GET https://&lt;server&gt;.backend.example/rest/services/ima_dbs/SAAser_version_app_2?servidor=&usuario=&version_usuario=
 * answers {"data":[["&lt;latest&gt;","&lt;minimum&gt;","&lt;password expiry or ''&gt;"]],"info":[...],"status":"ok"}
 * from stubs/data/versiones.json: the versions of the server named (or of "*"), and the password
 * expiry of the user named, if the data gives one.
 */
public class VersionHandler extends ModuleHandler {

    public static final String PATH = "/rest/services/ima_dbs/SAAser_version_app_2";

    private final JsonObject datos;

    public VersionHandler(Path carpetaDatos) {
        try {
            datos = JsonParser.parseString(Files.readString(carpetaDatos.resolve("versiones.json"))).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data versiones.json", e);
        }
    }

    @Override
    public String[] services() {
        return new String[]{"SAAser_version_app_2"};
    }

    @Override
    protected String answer(Call call) {
        if (!"SAAser_version_app_2".equals(call.service)) {
            return null;
        }
        JsonObject servidores = datos.getAsJsonObject("servidores");
        String servidor = call.param("servidor");
        JsonObject versiones = servidores.has(servidor) ? servidores.getAsJsonObject(servidor) : servidores.getAsJsonObject("*");
        JsonObject caducidades = datos.getAsJsonObject("caducidad_password");
        String usuario = call.param("usuario");

        JsonArray fila = new JsonArray();
        fila.add(str(versiones, "ultima"));
        fila.add(str(versiones, "minima"));
        fila.add(caducidades.has(usuario) ? str(caducidades, usuario) : "");
        JsonArray data = new JsonArray();
        data.add(fila);
        JsonArray info = new JsonArray();
        info.add("ultima_version");
        info.add("version_minima");
        info.add("caducidad_password");
        JsonObject respuesta = new JsonObject();
        respuesta.add("data", data);
        respuesta.add("info", info);
        respuesta.addProperty("status", "ok");
        return respuesta.toString();
    }
}
