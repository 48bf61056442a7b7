package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the backend's individual manual sweeping services (A29): the route sheet of a day,
 * worker and shift (`A29_hrm_peticion`, [] when there is none), the phase times of a sheet
 * (`A29_hrm_actualizacion`), the cart's NFC identification (`A29_clv_identificacion`) and the
 * worker of a tag (`A29hrm_peticion_tag_usu`). Sheets, tags and carts come from barrido.json; a
 * sheet is planned for the weekdays it lists (`dias_semana`, 1 Monday to 7 Sunday) and is served
 * for any requested day that falls on one of them, dated that day.
 */
public class BarridoHandler extends ModuleHandler {

    /** The sheet time each phase fills in; the other phases are only recorded. */
    private static final Map<String, String> PHASE_FIELDS = Map.of("F01", "hora_salida", "F03", "",
            "F04", "hora_inicio_descanso", "F05", "hora_fin_descanso", "F18", "", "F10", "hora_llegada");

    private final JsonObject data = data("barrido.json");
    private final JsonArray sheets = data.getAsJsonArray("hojas").deepCopy();
    private final Map<String, Long> phases = new HashMap<>();
    private int nextIdentification = 1;

    @Override
    public String[] services() {
        return new String[]{"A29_hrm_peticion", "A29_hrm_actualizacion", "A29_clv_identificacion", "A29hrm_peticion_tag_usu"};
    }

    @Override
    protected String answer(Call call) {
        switch (call.service) {
            case "A29_hrm_peticion":
                return routeSheet(call.member("p_dia"), call.member("p_trabajador"), call.member("p_turno"));
            case "A29_hrm_actualizacion":
                return phase(call.member("fase"), call.member("numero_hoja"), call.member("fecha"));
            case "A29_clv_identificacion":
                return cart(call.member("vehiculo"), call.member("nfc"));
            case "A29hrm_peticion_tag_usu":
                return workerOfTag(call.member("p_tag"));
            default:
                return null;
        }
    }

    private String routeSheet(String day, String worker, String shift) {
        JsonArray answer = new JsonArray();
        Long date = millis(day + " 00:00:00");
        for (JsonElement e : sheets) {
            JsonObject sheet = e.getAsJsonObject();
            if (date != null && sheet.getAsJsonArray("dias_semana").contains(new JsonPrimitive(weekday(date)))
                    && worker.equals(str(sheet, "codigo_trabajador")) && shift.equalsIgnoreCase(str(sheet, "codigo_turno"))) {
                JsonObject row = sheet.deepCopy();
                row.remove("dias_semana");
                row.addProperty("fecha", date);
                answer.add(row);
            }
        }
        return answer.toString();
    }

    /** respuesta 1 when the sheet exists and the phase is known and not yet recorded, else 0. */
    private String phase(String phase, String sheetNumber, String date) {
        JsonObject sheet = null;
        for (JsonElement e : sheets) {
            if (str(e.getAsJsonObject(), "numero_hoja").equals(sheetNumber)) {
                sheet = e.getAsJsonObject();
            }
        }
        Long time = millis(date);
        int ok = 0;
        if (sheet != null && PHASE_FIELDS.containsKey(phase) && time != null && !phases.containsKey(sheetNumber + phase)) {
            phases.put(sheetNumber + phase, time);
            if (!PHASE_FIELDS.get(phase).isEmpty()) {
                String field = PHASE_FIELDS.get(phase);
                // A second break goes to the "2" fields.
                if (sheet.has(field) && (phase.equals("F04") || phase.equals("F05"))) {
                    field = field + "2";
                }
                sheet.addProperty(field, time);
            }
            ok = 1;
        }
        return "{\"respuesta\":" + ok + "}";
    }

    /** A new identification id when the tag is the vehicle's cart, else 0. */
    private String cart(String vehicle, String nfc) {
        int id = 0;
        for (JsonElement e : data.getAsJsonArray("carros")) {
            JsonObject cart = e.getAsJsonObject();
            if (nfc.equalsIgnoreCase(str(cart, "nfc")) && vehicle.equals(str(cart, "vehiculo"))) {
                id = nextIdentification++;
            }
        }
        return "{\"id\":" + id + "}";
    }

    private String workerOfTag(String tag) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("tags_trabajador")) {
            if (tag.equalsIgnoreCase(str(e.getAsJsonObject(), "tag"))) {
                JsonObject row = new JsonObject();
                row.add("cod_trabajador", e.getAsJsonObject().get("cod_trabajador"));
                answer.add(row);
            }
        }
        return answer.toString();
    }

    /** 1 (Monday) to 7 (Sunday). */
    private static int weekday(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).getDayOfWeek().getValue();
    }

    private static Long millis(String dateTime) {
        try {
            return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(dateTime).getTime();
        } catch (ParseException e) {
            return null;
        }
    }
}
