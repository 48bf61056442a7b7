package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the backend servers (the app's sync server, its web services and the sign-in
 * service), for tests and the start example: one HTTPS server on 127.0.0.1:443 that answers every
 * host name the run's hosts file points here (auth.example, *.backend.example, ...). Requests go to
 * the first route whose pattern matches the path. Its data are copied from stubs/data to a
 * temporary working folder at start, so a run never changes the repository.
 *
 * Key: the PKCS12 file named by the system property "stand-in.keystore" (password changeit).
 */
public final class BackendStandIn {

    /** A request path pattern and the handler that answers it. */
    private static final class Ruta {
        final Pattern patron;
        final HttpHandler manejador;

        Ruta(String patron, HttpHandler manejador) {
            this.patron = Pattern.compile(patron);
            this.manejador = manejador;
        }
    }

    private static final List<Ruta> rutas = new ArrayList<>();
    private static HttpsServer servidor;
    private static Path datos;

    private BackendStandIn() {
    }

    /**
     * Starts the server once per JVM; later calls do nothing. The data folder is copied first.
     */
    public static synchronized void start() {
        if (servidor != null) return;
        try {
            datos = copiaDatos();
            // Each service of the stand-in: one registration line each.
            ruta("^/rest/services/[^/]+/[^/]*sincro$", new SyncStandIn(datos.resolve("sync")));
            ruta("^/realms/vision/protocol/openid-connect/(auth|token|logout)$", new AuthHandler(datos));
            ruta("^/rest/services/ima_dbs/SAAser_version_app_2$", new VersionHandler(datos));
            ruta("^/rest/services/ima_dbs/SAAser_cambios_app$", new ChangelogHandler(datos));
            ruta("^/rest/config/areas-android$", new AreasHandler(datos));
            ruta("^/rest/services/A21_[^/]+/A21_ser_ctot_(nfc|envio)$", new CtotHandler());
            ruta("^/rest/services/A22_[^/]+/A22_ser_cpv_[a-z_]+$", new CementosHandler());
            DepositoPdfHandler depositos = new DepositoPdfHandler();
            ruta("^/rest/services/[^/]+/[^/]+_ser_depo_infor?_mandos_pdf$", depositos);
            ruta("^/informes/cuadro_mandos/deposito_[^/]+\\.pdf$", depositos);
            ruta("^/rest/services/(A25|A26|AN2)_[^/]+/(A25_ser_residuos_documentacion|A26_ser_residuos_albaranes|A26_ser_ticket_albaranes|AN2_gpeimg)$", new DocumentosHandler());
            ruta("^/rest/services/AN4_[^/]+/AN4_(entrada_residuo_comprobar|usuario_matricula_(existe|acceso|detalle))$", new PuntosLimpiosHandler());
            ruta("^/rest/services/A29_[^/]+/A29_?(hrm_peticion|hrm_actualizacion|clv_identificacion|hrm_peticion_tag_usu)$", new BarridoHandler());
            ruta("^/rest/services/[^/]+/SAVgcd17_envios$", new RfidValidacionHandler());
            ruta("^/rest/services/A18_[^/]+/A18_ech_android(_seg_con)?$", new GpsHandler(datos.resolve("gps")));

            servidor = abre();
            servidor.createContext("/", BackendStandIn::despacha);
            servidor.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            servidor.start();
        } catch (Exception e) {
            throw new IllegalStateException("No se ha podido arrancar el servidor de pruebas", e);
        }
    }

    /** Working copy of the data (stubs/data), valid once started. */
    public static Path datos() {
        start();
        return datos;
    }

    /** Adds a route: requests whose path matches the regular expression go to the handler. */
    public static synchronized void ruta(String patronRuta, HttpHandler manejador) {
        rutas.add(new Ruta(patronRuta, manejador));
    }

    private static void despacha(HttpExchange ex) throws IOException {
        try {
            String ruta = ex.getRequestURI().getPath();
            for (Ruta r : rutas) {
                if (r.patron.matcher(ruta).matches()) {
                    r.manejador.handle(ex);
                    return;
                }
            }
            responde(ex, 404, "text/plain", "No existe " + ruta);
        } catch (Exception e) {
            responde(ex, 500, "text/plain", e.getClass().getSimpleName() + ": " + e.getMessage());
        } finally {
            ex.close();
        }
    }

    /** Sends a whole text answer in UTF-8. */
    public static void responde(HttpExchange ex, int codigo, String tipo, String texto) throws IOException {
        responde(ex, codigo, tipo + "; charset=utf-8", texto.getBytes(StandardCharsets.UTF_8));
    }

    /** Sends a whole answer. */
    public static void responde(HttpExchange ex, int codigo, String tipo, byte[] cuerpo) throws IOException {
        ex.getResponseHeaders().set("Content-Type", tipo);
        ex.sendResponseHeaders(codigo, cuerpo.length == 0 ? -1 : cuerpo.length);
        if (cuerpo.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(cuerpo);
            }
        }
    }

    /** Reads the whole request body. */
    public static byte[] lee(HttpExchange ex) throws IOException {
        try (InputStream is = ex.getRequestBody()) {
            return is.readAllBytes();
        }
    }

    private static HttpsServer abre() throws Exception {
        String almacen = System.getProperty("stand-in.keystore");
        if (almacen == null) throw new IllegalStateException("Falta la propiedad stand-in.keystore");
        char[] clave = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream is = new FileInputStream(almacen)) {
            ks.load(is, clave);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, clave);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        // Port 443 holds one server per machine: another run may still hold it for a while.
        for (int intento = 1; ; intento++) {
            try {
                HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
                s.setHttpsConfigurator(new HttpsConfigurator(ssl));
                return s;
            } catch (BindException e) {
                if (intento >= 180) throw e;
                Thread.sleep(1000);
            }
        }
    }

    private static Path copiaDatos() throws IOException {
        Path origen = buscaDatos();
        Path destino = Files.createTempDirectory("stand-in-datos");
        try (Stream<Path> todos = Files.walk(origen)) {
            for (Path p : (Iterable<Path>) todos::iterator) {
                Path d = destino.resolve(origen.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(d);
                else Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return destino;
    }

    /** stubs/data, from the property stand-in.data or from the working folder (root or a module). */
    private static Path buscaDatos() {
        String prop = System.getProperty("stand-in.data");
        if (prop != null) return Paths.get(prop);
        Path dir = Paths.get(System.getProperty("user.dir")).toAbsolutePath();
        for (Path p = dir; p != null; p = p.getParent()) {
            Path d = p.resolve("stubs").resolve("data");
            if (Files.isDirectory(d)) return d;
        }
        throw new IllegalStateException("No se encuentra stubs/data desde " + dir);
    }
}
