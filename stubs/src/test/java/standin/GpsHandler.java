package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the backend's GPS uploads (A18): `A18_ech_android` takes one position (gpsdat
 * fields) and `A18_ech_android_seg_con` one tracking point (gpssco fields). A position needs a
 * numeric lat_dat and lon_dat, a tracking point its geo_sco; a stored one gets the next id and
 * "respuesta":1, one that is not stored gets id 0 and "respuesta":0. Stored points are appended,
 * one JSON line each with its id, to gps/&lt;service&gt;.jsonl in the stand-in's data folder.
 */
public class GpsHandler extends ModuleHandler {

    private final Path carpeta;
    private int nextId = 1;

    public GpsHandler(Path carpeta) {
        this.carpeta = carpeta;
    }

    @Override
    public String[] services() {
        return new String[]{"A18_ech_android", "A18_ech_android_seg_con"};
    }

    @Override
    protected String answer(Call call) {
        if (call.json == null) {
            return null;
        }
        boolean valido;
        if (call.service.equals("A18_ech_android")) {
            valido = numero(call.member("lat_dat")) && numero(call.member("lon_dat"));
        } else if (call.service.equals("A18_ech_android_seg_con")) {
            valido = !call.member("geo_sco").isEmpty();
        } else {
            return null;
        }
        JsonObject answer = new JsonObject();
        if (valido) {
            JsonObject punto = call.json.deepCopy();
            punto.addProperty("id", nextId);
            try {
                Files.createDirectories(carpeta);
                Files.writeString(carpeta.resolve(call.service + ".jsonl"), punto + "\n", StandardCharsets.UTF_8,
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            answer.addProperty("id", nextId++);
            answer.addProperty("respuesta", 1);
        } else {
            answer.addProperty("id", 0);
            answer.addProperty("respuesta", 0);
        }
        return answer.toString();
    }

    /** The points the service (A18_ech_android or A18_ech_android_seg_con) has stored, oldest first. */
    public static List<JsonObject> guardados(String servicio) throws IOException {
        Path fichero = BackendStandIn.datos().resolve("gps").resolve(servicio + ".jsonl");
        List<JsonObject> puntos = new ArrayList<>();
        if (Files.exists(fichero)) {
            for (String linea : Files.readAllLines(fichero, StandardCharsets.UTF_8)) {
                puntos.add(JsonParser.parseString(linea).getAsJsonObject());
            }
        }
        return puntos;
    }

    private static boolean numero(String valor) {
        try {
            Double.parseDouble(valor);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
