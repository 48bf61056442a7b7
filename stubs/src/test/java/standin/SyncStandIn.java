package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the backend's sync service (POST .../<app>_<area>/<app>_sincro), working from its
 * data folder (stubs/data/sync, copied at start):
 * - soportes/<SOPORTE>.txt: the tables of a support, one name a line;
 * - tablas/<tabla>.txt: a header "# clave=i,j blob=k" (0-based field positions of the key, in the
 *   table's key order, and of the blob fields), then one row a line in the sync row format
 *   (every field followed by '|', '\' escapes the next character); a blob field holds the name of
 *   a file in blobs/ or is empty.
 * A POST (multipart, part modificaciones.xml with one &lt;tabla&gt; per synchronised table) needs a
 * bearer token of the sign-in stand-in ({@link AuthHandler}); its rows are applied by their first field, the sincr state (1 new, 2 deleted,
 * 3 modified), then the answer is the location (?zip=n, appended by the client to the URL) of a
 * zip with w&lt;tabla&gt;.txt for each table of the support and one entry per blob, named by its
 * locator (&lt;tabla&gt;_&lt;Base64url of the key fields joined by '|'&gt;_&lt;field&gt;), and
 * w_&lt;SOPORTE&gt;.md5 with a row tabla|entry|MD5 of the entry|table file's time in ms for each. An empty
 * support gets an empty answer. A row for an unknown table or of the wrong size: 500, nothing applied.
 */
public final class SyncStandIn implements HttpHandler {

    private static final Pattern TABLA = Pattern.compile(
            "<tabla nombre=\"([^\"]*)\"[^>]*>\r\n(.*?)</tabla>", Pattern.DOTALL);
    private static final Pattern BINARIOS = Pattern.compile("(<binario fichero=\"[^\"]*\"/>\r\n)+$");
    private static final Pattern SOPORTE = Pattern.compile("<opers soporte=\"([^\"]*)\"");
    private static final Pattern CABECERA = Pattern.compile("#\\s*clave=([\\d,]+)(?:\\s+blob=([\\d,]+))?\\s*");

    private final Path dir;
    private final Map<Integer, byte[]> zips = new HashMap<>();
    private final AtomicInteger numZip = new AtomicInteger();

    public SyncStandIn(Path dir) {
        this.dir = dir;
    }

    /** A table of the store. */
    static final class Tabla {
        final String nombre;
        final List<Integer> clave = new ArrayList<>();
        final List<Integer> blobs = new ArrayList<>();
        final List<List<String>> filas;

        Tabla(String nombre, String cabecera, List<List<String>> filas) {
            this.nombre = nombre;
            this.filas = filas;
            Matcher m = CABECERA.matcher(cabecera);
            if (!m.matches()) throw new IllegalStateException("Cabecera incorrecta en " + nombre + ": " + cabecera);
            for (String s : m.group(1).split(",")) clave.add(Integer.parseInt(s));
            if (m.group(2) != null) for (String s : m.group(2).split(",")) blobs.add(Integer.parseInt(s));
        }

        int campos() {
            return filas.isEmpty() ? -1 : filas.get(0).size();
        }

        /** The key fields as the client writes them: escaped, joined by '|'. */
        String textoClave(List<String> fila) {
            StringBuilder sb = new StringBuilder();
            for (int i : clave) {
                if (sb.length() > 0) sb.append('|');
                sb.append(escapa(fila.get(i)));
            }
            return sb.toString();
        }

        int busca(List<String> fila) {
            String k = textoClave(fila);
            for (int i = 0; i < filas.size(); i++) if (textoClave(filas.get(i)).equals(k)) return i;
            return -1;
        }
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String consulta = ex.getRequestURI().getQuery();
        if ("GET".equals(ex.getRequestMethod()) && consulta != null && consulta.startsWith("zip=")) {
            byte[] zip = zips.get(Integer.parseInt(consulta.substring(4)));
            if (zip == null) BackendStandIn.responde(ex, 404, "text/plain", "No existe el soporte " + consulta);
            else BackendStandIn.responde(ex, 200, "application/zip", zip);
            return;
        }
        if (!"POST".equals(ex.getRequestMethod())) {
            BackendStandIn.responde(ex, 405, "text/plain", "Método no admitido");
            return;
        }
        if (AuthHandler.usuarioDeToken(ex.getRequestHeaders().getFirst("Authorization")) == null) {
            BackendStandIn.responde(ex, 401, "text/plain", "Token inválido");
            return;
        }
        Map<String, byte[]> partes = partes(ex.getRequestHeaders().getFirst("Content-Type"), BackendStandIn.lee(ex));
        byte[] xmlBytes = partes.get("modificaciones.xml");
        if (xmlBytes == null) {
            BackendStandIn.responde(ex, 400, "text/plain", "Falta la parte modificaciones.xml");
            return;
        }
        String xml = new String(xmlBytes, StandardCharsets.UTF_8);
        Matcher ms = SOPORTE.matcher(xml);
        String soporte = ms.find() ? ms.group(1) : "";
        try {
            aplica(xml);
        } catch (IllegalArgumentException e) {
            BackendStandIn.responde(ex, 500, "text/plain", e.getMessage());
            return;
        }
        if (soporte.isEmpty()) {
            BackendStandIn.responde(ex, 200, "text/plain", "");
            return;
        }
        Path fich = dir.resolve("soportes").resolve(soporte + ".txt");
        if (!Files.isRegularFile(fich)) {
            BackendStandIn.responde(ex, 500, "text/plain", "Soporte desconocido: " + soporte);
            return;
        }
        int n = numZip.incrementAndGet();
        zips.put(n, zip(soporte, Files.readAllLines(fich, StandardCharsets.UTF_8)));
        BackendStandIn.responde(ex, 200, "text/plain", "?zip=" + n);
    }

    /** Applies every &lt;tabla&gt; of the request, or none when one is wrong. */
    private void aplica(String xml) throws IOException {
        Map<String, Tabla> cambiadas = new LinkedHashMap<>();
        Matcher m = TABLA.matcher(xml);
        while (m.find()) {
            String nombre = m.group(1);
            String texto = BINARIOS.matcher(m.group(2)).replaceFirst("");
            if (texto.isEmpty()) continue;
            if (!Files.isRegularFile(fichTabla(nombre)))
                throw new IllegalArgumentException("La tabla " + nombre + " no existe en el servidor");
            Tabla t = cambiadas.containsKey(nombre) ? cambiadas.get(nombre) : carga(nombre);
            for (List<String> fila : leeFilas(texto)) {
                if (t.campos() >= 0 && fila.size() != t.campos() + 1)
                    throw new IllegalArgumentException("Fila de " + nombre + " con " + (fila.size() - 1)
                            + " campos en lugar de " + t.campos() + ": " + fila);
                String estado = fila.remove(0);
                for (int b : t.blobs) fila.set(b, guardaBlob(t, fila, b));
                int i = t.busca(fila);
                switch (estado) {
                    case "1":
                    case "3":
                        if (i >= 0) t.filas.set(i, fila);
                        else t.filas.add(fila);
                        break;
                    case "2":
                        if (i >= 0) t.filas.remove(i);
                        break;
                    default:
                        throw new IllegalArgumentException("Estado de sincronización desconocido " + estado + " en " + nombre);
                }
            }
            cambiadas.put(nombre, t);
        }
        for (Tabla t : cambiadas.values()) guarda(t);
    }

    /** An uploaded blob comes inline in Base64: it is kept as a file of blobs/. */
    private String guardaBlob(Tabla t, List<String> fila, int campo) throws IOException {
        String b64 = fila.get(campo);
        if (b64.isEmpty()) return "";
        String nombre = (t.nombre + "_" + t.textoClave(fila) + "_" + campo).replaceAll("[^A-Za-z0-9_]", "_") + ".bin";
        Path blobs = dir.resolve("blobs");
        Files.createDirectories(blobs);
        Files.write(blobs.resolve(nombre), Base64.getDecoder().decode(b64));
        return nombre;
    }

    private byte[] zip(String soporte, List<String> tablas) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        StringBuilder hashes = new StringBuilder();
        try (ZipOutputStream zos = new ZipOutputStream(bos)) {
            for (String nombre : tablas) {
                if (nombre.isBlank()) continue;
                Tabla t = carga(nombre.trim());
                Map<String, byte[]> blobs = new LinkedHashMap<>();
                StringBuilder sb = new StringBuilder();
                for (List<String> fila : t.filas) {
                    if (sb.length() > 0) sb.append('\n');
                    for (int i = 0; i < fila.size(); i++) {
                        String v = fila.get(i);
                        if (t.blobs.contains(i) && !v.isEmpty()) {
                            String loc = t.nombre + "_" + Base64.getUrlEncoder().encodeToString(
                                    t.textoClave(fila).getBytes(StandardCharsets.UTF_8)) + "_" + i;
                            blobs.put(loc, Files.readAllBytes(dir.resolve("blobs").resolve(v)));
                            v = loc;
                        }
                        sb.append(escapa(v)).append('|');
                    }
                }
                byte[] datos = sb.toString().getBytes(StandardCharsets.ISO_8859_1);
                long fecha = Files.getLastModifiedTime(fichTabla(t.nombre)).toMillis();
                zos.putNextEntry(new ZipEntry("w" + t.nombre + ".txt"));
                zos.write(datos);
                zos.closeEntry();
                hashes.append(t.nombre).append("|w").append(t.nombre).append(".txt|").append(md5(datos)).append('|').append(fecha).append("|\n");
                for (Map.Entry<String, byte[]> b : blobs.entrySet()) {
                    zos.putNextEntry(new ZipEntry(b.getKey()));
                    zos.write(b.getValue());
                    zos.closeEntry();
                    hashes.append(t.nombre).append('|').append(b.getKey()).append('|').append(md5(b.getValue())).append('|').append(fecha).append("|\n");
                }
            }
            zos.putNextEntry(new ZipEntry("w_" + soporte + ".md5"));
            zos.write(hashes.toString().getBytes(StandardCharsets.ISO_8859_1));
            zos.closeEntry();
        }
        return bos.toByteArray();
    }

    private static String md5(byte[] datos) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(datos)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Path fichTabla(String nombre) {
        return dir.resolve("tablas").resolve(nombre + ".txt");
    }

    private Tabla carga(String nombre) throws IOException {
        String texto = new String(Files.readAllBytes(fichTabla(nombre)), StandardCharsets.UTF_8);
        int fin = texto.indexOf('\n');
        String cabecera = (fin < 0 ? texto : texto.substring(0, fin)).trim();
        return new Tabla(nombre, cabecera, leeFilas(fin < 0 ? "" : texto.substring(fin + 1)));
    }

    private void guarda(Tabla t) throws IOException {
        StringBuilder sb = new StringBuilder("# clave=").append(join(t.clave));
        if (!t.blobs.isEmpty()) sb.append(" blob=").append(join(t.blobs));
        sb.append('\n');
        for (List<String> fila : t.filas) {
            for (String v : fila) sb.append(escapa(v)).append('|');
            sb.append('\n');
        }
        Files.write(fichTabla(t.nombre), sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String join(List<Integer> l) {
        StringBuilder sb = new StringBuilder();
        for (int i : l) sb.append(sb.length() > 0 ? "," : "").append(i);
        return sb.toString();
    }

    /** Rows in the sync format: fields end with '|', rows with '\n', '\' escapes; fields trimmed. */
    static List<List<String>> leeFilas(String texto) {
        List<List<String>> filas = new ArrayList<>();
        List<String> fila = new ArrayList<>();
        StringBuilder campo = new StringBuilder();
        for (int i = 0; i < texto.length(); i++) {
            char c = texto.charAt(i);
            if (c == '\\' && i + 1 < texto.length()) campo.append(texto.charAt(++i));
            else if (c == '|') {
                fila.add(campo.toString().trim());
                campo.setLength(0);
            } else if (c == '\n') {
                if (!fila.isEmpty()) filas.add(fila);
                fila = new ArrayList<>();
                campo.setLength(0);
            } else if (c != '\r') campo.append(c);
        }
        if (!fila.isEmpty()) filas.add(fila);
        return filas;
    }

    static String escapa(String v) {
        return v.replace("\\", "\\\\").replace("|", "\\|").replace("\n", "\\\n");
    }

    /** The parts of a multipart body by name. */
    static Map<String, byte[]> partes(String tipo, byte[] cuerpo) {
        Map<String, byte[]> partes = new LinkedHashMap<>();
        int b = tipo == null ? -1 : tipo.indexOf("boundary=");
        if (b < 0) return partes;
        byte[] limite = ("--" + tipo.substring(b + 9).trim()).getBytes(StandardCharsets.ISO_8859_1);
        int pos = busca(cuerpo, limite, 0);
        while (pos >= 0) {
            int ini = pos + limite.length;
            if (ini + 1 < cuerpo.length && cuerpo[ini] == '-' && cuerpo[ini + 1] == '-') break;
            int cab = busca(cuerpo, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), ini);
            int sig = busca(cuerpo, limite, cab + 4);
            if (cab < 0 || sig < 0) break;
            String cabeceras = new String(cuerpo, ini, cab - ini, StandardCharsets.ISO_8859_1);
            Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(cabeceras);
            int finContenido = sig - 2; // the CRLF before the boundary belongs to it
            if (m.find()) partes.put(m.group(1), java.util.Arrays.copyOfRange(cuerpo, cab + 4, Math.max(cab + 4, finContenido)));
            pos = sig;
        }
        return partes;
    }

    private static int busca(byte[] datos, byte[] patron, int desde) {
        if (desde < 0) return -1;
        fuera:
        for (int i = desde; i <= datos.length - patron.length; i++) {
            for (int j = 0; j < patron.length; j++) if (datos[i + j] != patron[j]) continue fuera;
            return i;
        }
        return -1;
    }
}
