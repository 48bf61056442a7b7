package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the backend's clean-point services (AN4): the yearly limit check of a waste entry,
 * whether a number plate is already registered, a plate's access validation and its entry
 * history. Users, limits and past entries come from puntos_limpios.json.
 */
public class PuntosLimpiosHandler extends ModuleHandler {

    private final JsonObject data = data("puntos_limpios.json");

    @Override
    public String[] services() {
        return new String[]{"AN4_entrada_residuo_comprobar", "AN4_usuario_matricula_existe",
                "AN4_usuario_matricula_acceso", "AN4_usuario_matricula_detalle"};
    }

    @Override
    protected String answer(Call call) {
        switch (call.service) {
            case "AN4_entrada_residuo_comprobar":
                return checkWaste(call);
            case "AN4_usuario_matricula_existe":
                return plateExists(call.member("p_matricula"), call.member("p_clave"));
            case "AN4_usuario_matricula_acceso":
                return access(call.member("p_matricula"));
            case "AN4_usuario_matricula_detalle":
                return detail(call.member("p_matricula"));
            default:
                return null;
        }
    }

    /** resultado = limit - what the user already brought - this entry; negative means excess. A user it doesn't know is an error. */
    private String checkWaste(Call call) {
        if (find("usuarios", "usuario", call.member("p_usuario")) == null) {
            throw new IllegalArgumentException("usuario desconocido " + call.member("p_usuario"));
        }
        JsonObject limit = find("limites", "residuo", call.member("p_residuo"));
        JsonObject answer = new JsonObject();
        if (limit == null) {
            answer.addProperty("resultado", 1);
            answer.addProperty("limite", "Sin límite");
            answer.addProperty("sum_can_pes", 0);
            return answer.toString();
        }
        double previous = previous(call.member("p_usuario"), str(limit, "residuo"), "unidades".equals(str(limit, "por")));
        double requested = Double.parseDouble(call.member("p_cantidad")) * Double.parseDouble(call.member("p_peso"));
        answer.addProperty("resultado", limit.get("limite").getAsDouble() - previous - requested);
        answer.addProperty("limite", str(limit, "texto"));
        answer.addProperty("sum_can_pes", previous);
        return answer.toString();
    }

    /** 1 when another user (not the one being edited, p_clave) already has the plate. A plate of other than letters and digits is an error. */
    private String plateExists(String plate, String key) {
        if (!plate.matches("[A-Z0-9]+")) {
            throw new IllegalArgumentException("matrícula no válida " + plate);
        }
        int found = 0;
        for (JsonElement e : data.getAsJsonArray("usuarios")) {
            JsonObject u = e.getAsJsonObject();
            if (plate.equalsIgnoreCase(str(u, "matricula")) && !key.equals(str(u, "clave"))) {
                found = 1;
            }
        }
        return "{\"resultado\":" + found + "}";
    }

    private String access(String plate) {
        JsonArray answer = new JsonArray();
        JsonObject user = find("usuarios", "matricula", plate);
        if (user != null) {
            JsonObject row = new JsonObject();
            row.addProperty("matricula", str(user, "matricula"));
            row.addProperty("usuario", user.get("usuario").getAsInt());
            row.addProperty("fecha", System.currentTimeMillis());
            for (JsonElement e : data.getAsJsonArray("limites")) {
                JsonObject limit = e.getAsJsonObject();
                double previous = previous(str(user, "usuario"), str(limit, "residuo"), "unidades".equals(str(limit, "por")));
                row.addProperty("condicion_" + str(limit, "tipo"), (int) Math.round(previous));
                row.addProperty("validacion_" + str(limit, "tipo"), previous < limit.get("limite").getAsDouble());
            }
            answer.add(row);
        }
        return answer.toString();
    }

    private String detail(String plate) {
        JsonArray answer = new JsonArray();
        JsonObject user = find("usuarios", "matricula", plate);
        if (user != null) {
            for (JsonElement e : data.getAsJsonArray("entradas")) {
                JsonObject entry = e.getAsJsonObject().deepCopy();
                if (str(entry, "usuario").equals(str(user, "usuario"))) {
                    entry.remove("usuario");
                    answer.add(entry);
                }
            }
        }
        return answer.toString();
    }

    private double previous(String user, String waste, boolean units) {
        double sum = 0;
        for (JsonElement e : data.getAsJsonArray("entradas")) {
            JsonObject entry = e.getAsJsonObject();
            if (str(entry, "usuario").equals(user) && str(entry, "residuo").equals(waste)) {
                sum += units ? entry.get("cantidad").getAsDouble() : entry.get("peso").getAsDouble();
            }
        }
        return sum;
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (!value.isEmpty() && value.equalsIgnoreCase(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
