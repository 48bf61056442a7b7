package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the backend (test side): shared plumbing of the handlers that answer the
 * applications' own service calls (`/rest/services/<APP>_<area>/<APP>_<service>`). Each handler
 * reads its data file from stubs/data/modules, keeps what the calls change in memory and answers
 * from the request and that data.
 */
public abstract class ModuleHandler implements HttpHandler {

    /** The request as the handlers read it: service name, query, JSON or multipart body. */
    protected static final class Call {
        final String service;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> fields = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final JsonObject json;
        final String authorization;

        Call(HttpExchange exchange) throws IOException {
            String path = exchange.getRequestURI().getPath();
            service = path.substring(path.lastIndexOf('/') + 1);
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    }
                }
            }
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonObject parsed = null;
            if (type != null && type.startsWith("multipart/")) {
                readMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (body.length > 0) {
                JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                parsed = element.isJsonObject() ? element.getAsJsonObject() : null;
            }
            json = parsed;
        }

        /** A query value; the app sends "-1" for an empty one, which counts as absent. */
        String param(String name) {
            String value = query.get(name);
            return value == null || value.equals("-1") ? "" : value.trim();
        }

        /** A string member of the JSON body, "" when absent or null. */
        String member(String name) {
            JsonElement value = json == null ? null : json.get(name);
            return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
        }

        String field(String name) {
            String value = fields.get(name);
            return value == null ? "" : value.trim();
        }

        private void readMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) {
                    continue;
                }
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (headers.contains("filename=")) {
                    files.put(name.group(1), bytes);
                } else {
                    fields.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange);
            if (call.authorization == null || call.authorization.isEmpty()) {
                send(exchange, 401, "{\"error\":\"unauthorized\"}");
                return;
            }
            String answer;
            synchronized (this) {
                answer = answer(call);
            }
            if (answer == null) {
                send(exchange, 404, "{\"error\":\"unknown service " + call.service + "\"}");
            } else {
                send(exchange, 200, answer);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "{\"error\":\"" + e + "\"}");
        } finally {
            exchange.close();
        }
    }

    /** The JSON answer of a call, or null when this handler has no such service. */
    protected abstract String answer(Call call);

    /** The service names (last path segment) this handler answers. */
    public abstract String[] services();

    protected static JsonObject data(String file) {
        try {
            return JsonParser.parseString(Files.readString(dataDir().resolve(file))).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data " + file, e);
        }
    }

    /** stubs/data/modules, found upwards from the working directory (the module or the root). */
    static Path dataDir() {
        String configured = System.getProperty("stand-in.data");
        if (configured != null) {
            return Paths.get(configured, "modules");
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs/data/modules");
            if (Files.isDirectory(candidate)) {
                return candidate;
            }
        }
        throw new IllegalStateException("stubs/data/modules not found");
    }

    protected static String str(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
