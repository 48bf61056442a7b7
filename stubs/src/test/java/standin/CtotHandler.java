package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend's work-order time control (A21): `ser_ctot_nfc` identifies a worker
 * (by NFC tag or code) or an order and tells the app which period to open or close;
 * `ser_ctot_envio` opens or closes that period. Answers use the info/data table layout with a
 * mensaje_error column. Workers, orders and the periods already open come from ctot.json.
 */
public class CtotHandler extends ModuleHandler {

    private static final String[] COLUMNS = {"nombre_trabajador", "posibles_lecturas_ot", "ot", "motivo_final",
            "vehiculo", "hora_inicio", "hora_fin", "cod_lista_motivos_fin", "motivos_fin", "estado_actual_ot",
            "cod_lista_estados_ot", "estados_ot", "estado_actual_veh", "cod_lista_estados_veh", "estados_veh",
            "id_trabajador_enviar_form", "clave_omo", "mensaje_error", "taller_ot", "fecha_ot", "tipo_ot",
            "descripcion_ot"};

    private final JsonObject data = data("ctot.json");
    private final List<JsonObject> periods = new ArrayList<>();
    private int nextKey = 9100;

    public CtotHandler() {
        for (JsonElement p : data.getAsJsonArray("periods")) {
            periods.add(p.getAsJsonObject().deepCopy());
        }
    }

    @Override
    public String[] services() {
        return new String[]{"A21_ser_ctot_nfc", "A21_ser_ctot_envio"};
    }

    @Override
    protected String answer(Call call) {
        if (call.service.endsWith("_ser_ctot_nfc")) {
            return info(call.param("nfc"), call.param("cod_trabajador"), call.param("cod_orden"));
        }
        if (call.service.endsWith("_ser_ctot_envio")) {
            return send(call);
        }
        return null;
    }

    private String info(String nfc, String codTrabajador, String codOrden) {
        Map<String, String> row = new LinkedHashMap<>();
        JsonObject worker = find("workers", nfc.isEmpty() ? "cod" : "nfc", nfc.isEmpty() ? codTrabajador : nfc);
        if (!codOrden.isEmpty()) {
            JsonObject order = find("orders", "ot", codOrden);
            if (order == null) {
                return error("La orden " + codOrden + " no existe");
            }
            if ("99".equals(str(order, "estado_ot"))) {
                return error("La orden " + codOrden + " está finalizada");
            }
            putOrder(row, order);
            if (worker != null) {
                row.put("nombre_trabajador", str(worker, "nombre"));
                row.put("id_trabajador_enviar_form", str(worker, "id"));
            }
            row.put("hora_inicio", "hora_actual");
            return table(row);
        }
        if (worker == null) {
            return error(nfc.isEmpty() ? "No existe el trabajador " + codTrabajador : "Tarjeta no asignada a ningún trabajador");
        }
        row.put("nombre_trabajador", str(worker, "nombre"));
        row.put("id_trabajador_enviar_form", str(worker, "id"));
        row.put("posibles_lecturas_ot", str(data, "posibles_lecturas_ot"));
        JsonObject last = lastPeriod(str(worker, "id"));
        if (last != null) {
            JsonObject order = find("orders", "ot", str(last, "ot"));
            putOrder(row, order);
            row.put("motivo_final", str(last, "motivo_fin"));
            if (str(last, "hora_fin").isEmpty()) {
                // An open period: the app offers to close it.
                row.put("clave_omo", str(last, "clave_omo"));
                row.put("hora_inicio", str(last, "hora_inicio"));
            } else {
                // A closed one: the app offers to go on with the order or to pick another.
                row.put("hora_inicio", "hora_actual");
                row.put("hora_fin", str(last, "hora_fin"));
            }
        }
        return table(row);
    }

    private String send(Call call) {
        String workerId = call.member("id_trabajador_enviar_form");
        String ot = call.member("ot");
        String key = call.member("clave_omo");
        if (find("workers", "id", workerId) == null) {
            return error("Trabajador no identificado");
        }
        JsonObject order = find("orders", "ot", ot);
        if (order == null) {
            return error("La orden " + ot + " no existe");
        }
        String now = String.valueOf(System.currentTimeMillis());
        Map<String, String> row = new LinkedHashMap<>();
        if (!key.isEmpty()) {
            JsonObject period = null;
            for (JsonObject p : periods) {
                if (key.equals(str(p, "clave_omo")) && workerId.equals(str(p, "trabajador"))) {
                    period = p;
                }
            }
            if (period == null || !str(period, "hora_fin").isEmpty()) {
                return error("El periodo " + key + " no está abierto");
            }
            period.addProperty("hora_fin", now);
            period.addProperty("motivo_fin", call.member("motivo_fin"));
            period.addProperty("den_omo", call.member("den_omo"));
            period.addProperty("obs_otr", call.member("obs_otr"));
            row.put("hora_fin", now);
        } else {
            JsonObject last = lastPeriod(workerId);
            if (last != null && str(last, "hora_fin").isEmpty()) {
                return error("El trabajador ya tiene abierto un periodo en la orden " + str(last, "ot"));
            }
            JsonObject period = new JsonObject();
            key = String.valueOf(nextKey++);
            period.addProperty("clave_omo", key);
            period.addProperty("trabajador", workerId);
            period.addProperty("ot", ot);
            period.addProperty("hora_inicio", now);
            period.addProperty("hora_fin", "");
            period.addProperty("motivo_fin", "");
            periods.add(period);
            row.put("hora_inicio", now);
        }
        if (!call.member("estado_ot").isEmpty()) {
            order.addProperty("estado_ot", call.member("estado_ot"));
        }
        if (!call.member("estado_veh").isEmpty()) {
            order.addProperty("estado_veh", call.member("estado_veh"));
        }
        row.put("ot", ot);
        row.put("clave_omo", key);
        return table(row);
    }

    private JsonObject lastPeriod(String workerId) {
        JsonObject last = null;
        for (JsonObject p : periods) {
            if (workerId.equals(str(p, "trabajador"))) {
                last = p;
            }
        }
        return last;
    }

    private void putOrder(Map<String, String> row, JsonObject order) {
        if (order == null) {
            return;
        }
        row.put("ot", str(order, "ot"));
        row.put("vehiculo", str(order, "vehiculo"));
        row.put("taller_ot", str(order, "taller"));
        row.put("fecha_ot", str(order, "fecha"));
        row.put("tipo_ot", str(order, "tipo"));
        row.put("descripcion_ot", str(order, "descripcion"));
        row.put("estado_actual_ot", str(order, "estado_ot"));
        row.put("estado_actual_veh", str(order, "estado_veh"));
        for (String list : new String[]{"cod_lista_motivos_fin", "motivos_fin", "cod_lista_estados_ot", "estados_ot",
                "cod_lista_estados_veh", "estados_veh"}) {
            row.put(list, str(order, list));
        }
    }

    private JsonObject find(String list, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (value.equalsIgnoreCase(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String error(String message) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("mensaje_error", message);
        return table(row);
    }

    /** One row under every column the app reads; columns not set go out empty. */
    private static String table(Map<String, String> row) {
        JsonArray info = new JsonArray();
        JsonArray values = new JsonArray();
        for (String column : COLUMNS) {
            info.add(column);
            values.add(row.getOrDefault(column, ""));
        }
        JsonArray rows = new JsonArray();
        rows.add(values);
        JsonObject answer = new JsonObject();
        answer.add("info", info);
        answer.add("data", rows);
        return answer.toString();
    }
}
