package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Stand-in for the backend's deposit dashboard report (AN3, deposit control): `ser_depo_infor_mandos_pdf`
 * gives the report's address (served here too, /informes/cuadro_mandos/deposito_<id>.pdf, for the
 * PDF viewer), `ser_depo_info_mandos_pdf` the report itself, a one-page PDF written here from the
 * deposit's figures in depositos.json, Base64 with '+' as an HTML entity.
 */
public class DepositoPdfHandler extends ModuleHandler {

    private static final String INFORMES = "/informes/cuadro_mandos/deposito_";

    private final JsonObject data = data("depositos.json");
    /** The host the app called, where the report's address points. */
    private volatile String host = "demo.backend.example";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.startsWith(INFORMES)) {
            host = exchange.getRequestHeaders().getFirst("Host");
            super.handle(exchange);
            return;
        }
        // the report's address, opened by a PDF viewer (no token)
        JsonObject deposit = deposit(path.substring(INFORMES.length()).replaceFirst("\\.pdf$", ""));
        byte[] body = deposit == null ? "No existe el informe".getBytes(StandardCharsets.UTF_8) : pdf(deposit);
        exchange.getResponseHeaders().set("Content-Type", deposit == null ? "text/plain; charset=utf-8" : "application/pdf");
        exchange.sendResponseHeaders(deposit == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }

    private JsonObject deposit(String id) {
        for (JsonElement e : data.getAsJsonArray("depositos")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Override
    public String[] services() {
        return new String[]{"AN3_ser_depo_infor_mandos_pdf", "AN3_ser_depo_info_mandos_pdf"};
    }

    @Override
    protected String answer(Call call) {
        JsonObject deposit = deposit(call.param("id_deposito"));
        JsonObject answer = new JsonObject();
        if (call.service.endsWith("_ser_depo_infor_mandos_pdf")) {
            if (deposit == null) {
                return null;
            }
            answer.addProperty("href", "https://" + host + INFORMES + str(deposit, "id") + ".pdf");
        } else if (call.service.endsWith("_ser_depo_info_mandos_pdf")) {
            // No deposit: no report (the app reads an empty one as a failure).
            String pdf = deposit == null ? "" : Base64.getEncoder().encodeToString(pdf(deposit));
            answer.addProperty("pdf_retornado", pdf.replace("+", "&#43;"));
        } else {
            return null;
        }
        return answer.toString();
    }

    private static byte[] pdf(JsonObject d) {
        double capacity = d.get("capacidad").getAsDouble();
        double level = d.get("nivel").getAsDouble();
        String[] lines = {
                "Cuadro de mandos - " + str(d, "nombre"),
                "Producto: " + str(d, "producto"),
                "Capacidad: " + Math.round(capacity) + " l",
                "Nivel actual: " + Math.round(level) + " l (" + Math.round(100 * level / capacity) + " %)",
                "Repostajes del mes: " + str(d, "repostajes_mes") + ", litros: " + str(d, "litros_mes")};
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '\n");
        }
        text.append("ET");
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>");
        objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
