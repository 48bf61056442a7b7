package standin;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the backend's document and photo uploads: a25 transport documents
 * (`A25_ser_residuos_documentacion`), a26 delivery notes and ticket photos
 * (`A26_ser_residuos_albaranes`, `A26_ser_ticket_albaranes`) and an2 face photos (`AN2_gpeimg`).
 * Each upload is checked against documentos.json and what was already received; the answer is
 * {"error":bool,"mensaje_error":...} (an2: a 404 for an unknown worker).
 */
public class DocumentosHandler extends ModuleHandler {

    private final JsonObject data = data("documentos.json");
    private final Set<String> received = new HashSet<>();

    @Override
    public String[] services() {
        return new String[]{"A25_ser_residuos_documentacion", "A26_ser_residuos_albaranes", "A26_ser_ticket_albaranes",
                "AN2_gpeimg"};
    }

    @Override
    protected String answer(Call call) {
        switch (call.service) {
            case "A25_ser_residuos_documentacion":
                return transport(call);
            case "A26_ser_residuos_albaranes":
                return deliveryNote(call);
            case "A26_ser_ticket_albaranes":
                return ticket(call);
            case "AN2_gpeimg":
                return face(call);
            default:
                return null;
        }
    }

    private String transport(Call call) {
        String envio = call.field("envio");
        if (!listed("envios", "\"envio\":\"" + envio + "\"")) {
            return result("Envío " + envio + " no encontrado");
        }
        if (!positive(call.field("peso"))) {
            return result("Peso no válido: " + call.field("peso"));
        }
        if (!hasFile(call, "albaran")) {
            return result("Falta el documento");
        }
        if (!received.add("envio:" + envio)) {
            return result("El envío " + envio + " ya tiene documentación");
        }
        return result(null);
    }

    private String deliveryNote(Call call) {
        if (!listed("gestores", "\"" + call.field("v_gestor") + "\"")) {
            return result("Gestor " + call.field("v_gestor") + " no registrado");
        }
        if (!listed("residuos", "\"" + call.field("v_residuo") + "\"")) {
            return result("Residuo " + call.field("v_residuo") + " no registrado");
        }
        if (!positive(call.field("v_neto")) || !positive(call.field("v_bruto"))
                || Double.parseDouble(call.field("v_neto")) > Double.parseDouble(call.field("v_bruto"))) {
            return result("Pesos no válidos: bruto " + call.field("v_bruto") + ", neto " + call.field("v_neto"));
        }
        if (!hasFile(call, "albaran")) {
            return result("Falta la imagen del albarán");
        }
        if (!received.add("albaran:" + call.field("v_gestor") + ":" + call.field("v_albaran"))) {
            return result("El albarán " + call.field("v_albaran") + " ya está registrado");
        }
        return result(null);
    }

    private String ticket(Call call) {
        String vehicle = call.field("v_vehiculo").replace(" ", "").replace("-", "").toUpperCase();
        if (!listed("vehiculos", "\"" + vehicle + "\"")) {
            return result("Vehículo " + call.field("v_vehiculo") + " no registrado");
        }
        if (!hasFile(call, "albaran")) {
            return result("Falta la foto del ticket");
        }
        if (!received.add("ticket:" + vehicle + ":" + call.field("v_albaran"))) {
            return result("El ticket del albarán " + call.field("v_albaran") + " ya está registrado");
        }
        return result(null);
    }

    private String face(Call call) {
        String worker = call.field("trabajador");
        if (!worker.matches("\\d+") || !data.getAsJsonArray("trabajadores").toString().matches(".*\\b" + worker + "\\b.*")
                || !hasFile(call, "photo")) {
            return null;
        }
        received.add("foto:" + worker + ":" + call.files.get("photo").length);
        return "{}";
    }

    private boolean listed(String list, String needle) {
        return data.getAsJsonArray(list).toString().contains(needle);
    }

    private static boolean hasFile(Call call, String part) {
        return call.files.containsKey(part) && call.files.get(part).length > 0;
    }

    private static boolean positive(String number) {
        try {
            return Double.parseDouble(number.replace(',', '.')) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String result(String error) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", error != null);
        answer.addProperty("mensaje_error", error == null ? "" : error);
        return answer.toString();
    }
}
