package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the configuration server's changelog service (test side):
 * GET https://config-server.example/rest/services/ima_dbs/SAAser_cambios_app?version_usuario=<n>
 * answers {"data":[["<title>","<content>"],...]} with the entries of stubs/data/changelog.json
 * whose version is above n, oldest first.
 */
public class ChangelogHandler extends ModuleHandler {

    private final JsonArray entries;

    /** datos: the stand-in's data folder (a working copy of stubs/data). */
    public ChangelogHandler(Path datos) {
        try {
            entries = JsonParser.parseString(Files.readString(datos.resolve("changelog.json")))
                    .getAsJsonObject().getAsJsonArray("entries");
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data changelog.json", e);
        }
    }

    @Override
    public String[] services() {
        return new String[]{"SAAser_cambios_app"};
    }

    @Override
    protected String answer(Call call) {
        if (!"SAAser_cambios_app".equals(call.service)) {
            return null;
        }
        String asked = call.param("version_usuario");
        int version = asked.isEmpty() ? 0 : Integer.parseInt(asked);
        List<JsonObject> newer = new ArrayList<>();
        for (JsonElement element : entries) {
            if (element.getAsJsonObject().get("version").getAsInt() > version) {
                newer.add(element.getAsJsonObject());
            }
        }
        newer.sort(Comparator.comparingInt(e -> e.get("version").getAsInt()));
        JsonArray data = new JsonArray();
        for (JsonObject entry : newer) {
            JsonArray row = new JsonArray();
            row.add(str(entry, "title"));
            row.add(str(entry, "content"));
            data.add(row);
        }
        JsonArray info = new JsonArray();
        info.add("titulo");
        info.add("contenido");
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.add("info", info);
        answer.addProperty("status", "ok");
        return answer.toString();
    }
}
