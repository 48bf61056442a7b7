package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Stand-in for the backend's deposit dashboard report (AN3, deposit control): `ser_depo_infor_mandos_pdf`
 * gives the report's address, `ser_depo_info_mandos_pdf` the report itself, a one-page PDF written
 * here from the deposit's figures in depositos.json, Base64 with '+' as an HTML entity.
 */
public class DepositoPdfHandler extends ModuleHandler {

    private final JsonObject data = data("depositos.json");

    @Override
    public String[] services() {
        return new String[]{"AN3_ser_depo_infor_mandos_pdf", "AN3_ser_depo_info_mandos_pdf"};
    }

    @Override
    protected String answer(Call call) {
        JsonObject deposit = null;
        for (JsonElement e : data.getAsJsonArray("depositos")) {
            if (str(e.getAsJsonObject(), "id").equals(call.param("id_deposito"))) {
                deposit = e.getAsJsonObject();
            }
        }
        JsonObject answer = new JsonObject();
        if (call.service.endsWith("_ser_depo_infor_mandos_pdf")) {
            if (deposit == null) {
                return null;
            }
            answer.addProperty("href", "https://informes.backend.example/cuadro_mandos/deposito_" + str(deposit, "id") + ".pdf");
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
