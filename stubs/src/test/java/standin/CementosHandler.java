/*
 * Answers each A22 call by the service name after its first underscore. The four checks return an
 * object whose acceso is Permitido or Denegado, with the first reason found as its text. The order
 * calls read and extend an in-memory copy of the orders list. Expiry dates are ISO days compared
 * with today's date, so the same data can turn a light red as time passes.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the backend's Cementos services (A22): the traffic lights P1 (a person's documents),
 * P2 (TRSNET number plates), P3 (a truck's documents) and P4 (an item's stock at a centre), and the
 * work orders (query, create). Green ("Permitido") only when cementos.json says so for today.
 */
public class CementosHandler extends ModuleHandler {

    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private final JsonObject data = data("cementos.json");
    private final JsonArray orders = data.getAsJsonArray("ordenes").deepCopy();
    private long nextOrder = 40002001L;

    @Override
    public String[] services() {
        return new String[]{"A22_ser_cpv_situ_doc_per", "A22_ser_cpv_situ_trsnet_mat", "A22_ser_cpv_situ_doc_cam",
                "A22_ser_cpv_stock_art_cen", "A22_ser_cpv_consultar_ot", "A22_ser_cpv_crear_ot"};
    }

    @Override
    protected String answer(Call call) {
        String service = call.service.substring(call.service.indexOf('_') + 1);
        switch (service) {
            case "ser_cpv_situ_doc_per":
                return person(call.param("nif_empleado"), call.param("cif_empresa"), call.param("id_centro"));
            case "ser_cpv_situ_trsnet_mat":
                return plates(call);
            case "ser_cpv_situ_doc_cam":
                return truck(call);
            case "ser_cpv_stock_art_cen":
                return stock(call.param("id_centro"), call.param("material"));
            case "ser_cpv_consultar_ot":
                return query(call);
            case "ser_cpv_crear_ot":
                return create(call);
            default:
                return null;
        }
    }

    private String person(String nif, String cifEmpresa, String centro) {
        String denied = personDenied(nif, cifEmpresa, centro);
        if (denied != null) {
            return light(false, denied);
        }
        JsonObject p = find("personas", "nif", nif);
        return light(true, str(p, "nombre") + ": documentación en vigor hasta " + day(str(p, "docs_hasta")));
    }

    /** Why the person may not enter, or null. */
    private String personDenied(String nif, String cifEmpresa, String centro) {
        JsonObject p = find("personas", "nif", nif);
        if (p == null) {
            return "Empleado " + nif + " no registrado";
        }
        if (!cifEmpresa.isEmpty() && !cifEmpresa.equalsIgnoreCase(str(p, "cif_empresa"))) {
            return "El empleado no pertenece a la empresa " + cifEmpresa;
        }
        if (!centro.isEmpty() && !p.getAsJsonArray("centros").toString().contains("\"" + centro + "\"")) {
            return "El empleado no tiene acceso al centro " + centro;
        }
        if (expired(str(p, "docs_hasta"))) {
            return "Documentación del empleado caducada el " + day(str(p, "docs_hasta"));
        }
        return null;
    }

    private String plates(Call call) {
        String denied = personDenied(call.param("nif_empleado"), "", call.param("id_centro"));
        if (denied != null) {
            return light(false, denied);
        }
        StringBuilder text = new StringBuilder();
        for (String plate : new String[]{call.param("matricula1"), call.param("matricula2")}) {
            if (plate.isEmpty()) {
                continue;
            }
            JsonObject t = find("trsnet", "matricula", plate);
            if (t == null) {
                return light(false, "Matrícula " + plate + " sin alta en TRSNET");
            }
            if (expired(str(t, "hasta"))) {
                return light(false, "Matrícula " + plate + ": TRSNET caducado el " + day(str(t, "hasta")));
            }
            text.append(text.length() == 0 ? "" : "\n").append("Matrícula ").append(plate).append(": TRSNET en vigor");
        }
        return light(true, text.toString());
    }

    private String truck(Call call) {
        // the driver is optional on this screen: checked only when given
        String nif = call.param("nif_empleado");
        String denied = nif.isEmpty() ? null : personDenied(nif, "", call.param("id_centro"));
        if (denied != null) {
            return light(false, denied);
        }
        String titular = call.param("cif_titular");
        for (String plate : new String[]{call.param("matricula_vehiculo"), call.param("matricula_remolque")}) {
            if (plate.isEmpty()) {
                continue;
            }
            JsonObject v = find("vehiculos", "matricula", plate);
            if (v == null) {
                return light(false, "Vehículo " + plate + " no registrado");
            }
            if (!titular.isEmpty() && !titular.equalsIgnoreCase(str(v, "cif_titular"))) {
                return light(false, "El titular de " + plate + " no es " + titular);
            }
            if (expired(str(v, "itv_hasta"))) {
                return light(false, "ITV de " + plate + " caducada el " + day(str(v, "itv_hasta")));
            }
            if (expired(str(v, "seguro_hasta"))) {
                return light(false, "Seguro de " + plate + " caducado el " + day(str(v, "seguro_hasta")));
            }
        }
        for (String cif : new String[]{titular, call.param("cif_subcontrata")}) {
            if (cif.isEmpty()) {
                continue;
            }
            JsonObject e = find("empresas", "cif", cif);
            if (e == null) {
                return light(false, "Empresa " + cif + " no registrada");
            }
            if (expired(str(e, "docs_hasta"))) {
                return light(false, "Documentación de " + str(e, "nombre") + " caducada el " + day(str(e, "docs_hasta")));
            }
        }
        return light(true, "Documentación del camión en vigor");
    }

    private String stock(String centro, String material) {
        for (JsonElement e : data.getAsJsonArray("stock")) {
            JsonObject s = e.getAsJsonObject();
            if (centro.equals(str(s, "centro")) && material.equalsIgnoreCase(str(s, "material"))) {
                double quantity = s.get("cantidad").getAsDouble();
                String text = "Stock de " + material + ": " + quantity + " " + str(s, "unidad");
                return light(quantity > 0, text);
            }
        }
        return light(false, "El artículo " + material + " no existe en el centro " + centro);
    }

    private String query(Call call) {
        String from = call.param("fecha_inicio");
        String to = call.param("fecha_fin");
        String orderClass = call.param("clase_orden");
        List<String> statuses = call.param("estados").isEmpty() ? List.of() : Arrays.asList(call.param("estados").split(","));
        JsonArray items = new JsonArray();
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            String start = str(o, "fecha_inicio");
            if ((!from.isEmpty() && start.compareTo(from) < 0) || (!to.isEmpty() && start.compareTo(to) > 0)
                    || (!orderClass.isEmpty() && !orderClass.equals(str(o, "clase_")))
                    || (!statuses.isEmpty() && !statuses.contains(str(o, "estados")))) {
                continue;
            }
            items.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("result", items.size() > 0);
        answer.addProperty("msg", items.size() > 0 ? items.size() + " órdenes encontradas" : "No hay órdenes con esos filtros");
        answer.add("items", items);
        return answer.toString();
    }

    private String create(Call call) {
        JsonObject answer = new JsonObject();
        String orderClass = call.member("clase_orden");
        String missing = null;
        for (String field : new String[]{"clase_orden", "ubicacion_tecnica", "texto", "usuario"}) {
            if (call.member(field).isEmpty() && missing == null) {
                missing = field;
            }
        }
        if (missing != null || !data.getAsJsonArray("clases_orden").toString().contains("\"" + orderClass + "\"")) {
            answer.addProperty("result", false);
            answer.addProperty("msg", missing != null ? "Falta el campo " + missing : "Clase de orden " + orderClass + " no válida");
            return answer.toString();
        }
        String code = String.valueOf(nextOrder++);
        JsonObject o = new JsonObject();
        o.addProperty("orden", code);
        o.addProperty("estados", "ABIE");
        o.addProperty("total_real", "0.00");
        o.addProperty("equipo", call.member("equipo"));
        o.addProperty("denom_equipo", "");
        o.addProperty("centro_emplazamiento", "");
        o.addProperty("texto_breve", call.member("texto"));
        o.addProperty("ubicacion_tecnica", call.member("ubicacion_tecnica"));
        o.addProperty("denom_ubicacion_tecnica", "");
        o.addProperty("moneda", "EUR");
        o.addProperty("clase_", orderClass);
        o.addProperty("fecha_inicio", LocalDate.now().toString());
        orders.add(o);
        answer.addProperty("result", true);
        answer.addProperty("ot_code", code);
        answer.addProperty("msg", "Orden " + code + " creada");
        return answer.toString();
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (!value.isEmpty() && value.equalsIgnoreCase(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean expired(String isoDay) {
        return LocalDate.parse(isoDay).isBefore(LocalDate.now());
    }

    private static String day(String isoDay) {
        return LocalDate.parse(isoDay).format(DAY);
    }

    private static String light(boolean green, String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("acceso", green ? "Permitido" : "Denegado");
        answer.addProperty("texto_abajo_semaforo", text);
        answer.addProperty("fecha", LocalDateTime.now().format(SHOWN));
        return answer.toString();
    }
}
