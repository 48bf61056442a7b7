package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the backend's RFID validation event (`/rest/services/<area>/SAVgcd17_envios`,
 * containers' RFID verifier): a reading is accepted (200) only when it is a "gcd17_val_rfid" event
 * for a tag of rfid.json; any other gets a 404. Accepted readings are kept.
 */
public class RfidValidacionHandler extends ModuleHandler {

    private final JsonObject data = data("rfid.json");
    private final List<JsonObject> readings = new ArrayList<>();

    @Override
    public String[] services() {
        return new String[]{"SAVgcd17_envios"};
    }

    @Override
    protected String answer(Call call) {
        if (!call.service.equals("SAVgcd17_envios") || !"gcd17_val_rfid".equals(call.member("EVE2"))) {
            return null;
        }
        for (JsonElement e : data.getAsJsonArray("contenedores")) {
            JsonObject container = e.getAsJsonObject();
            if (call.member("RFID").equalsIgnoreCase(str(container, "rfid"))) {
                readings.add(call.json);
                JsonObject answer = new JsonObject();
                answer.addProperty("id", call.member("id"));
                answer.addProperty("contenedor", str(container, "contenedor"));
                return answer.toString();
            }
        }
        return null;
    }
}
