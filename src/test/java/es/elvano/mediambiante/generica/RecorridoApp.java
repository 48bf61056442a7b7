package es.elvano.mediambiante.generica;

import static org.robolectric.Shadows.shadowOf;
import static es.elvano.mediambiante.generica.applications.EnPantalla.desliza;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Deque;
import java.util.List;
import java.util.Set;

import com.squareup.picasso.PicassoProvider;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.applications.EnPantalla;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;

import standin.BackendStandIn;

/**
 * Test driver of the start chain (not a test): starts the stand-in servers, launches
 * LoginActivity, opens the screens and services the app starts, answers the permission requests,
 * skips the tutorial and plays the browser for the sign-in pages.
 */
final class RecorridoApp {

    final Deque<ActivityController<? extends Activity>> pila = new ArrayDeque<>();
    /** Every page the browser was sent to. */
    final List<String> paginas = new ArrayList<>();
    /** Permission requests already answered. */
    private final Set<ShadowActivity.PermissionsRequest> contestadas = Collections.newSetFromMap(new IdentityHashMap<>());
    String usuario = "operario";
    /** Activities paused under another one. */
    private final Set<ActivityController<? extends Activity>> pausadas = Collections.newSetFromMap(new IdentityHashMap<>());

    RecorridoApp() {
        BackendStandIn.start();
        olvidaTablas();
        // a new process: AppPreferenceManager keeps the preferences of the first application it is given
        try {
            java.lang.reflect.Field cache = AppPreferenceManager.class.getDeclaredField("myPreferences");
            cache.setAccessible(true);
            cache.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // what the device does at start for the providers of the app's libraries (Picasso's context)
        Robolectric.setupContentProvider(PicassoProvider.class);
        pila.push(Robolectric.buildActivity(LoginActivity.class).setup());
        espera();
    }

    /** Types the server and taps "sign in"; the sign-in page is answered as the user. */
    RecorridoApp entra(String servidor, String usuario) {
        this.usuario = usuario;
        ((EditText) vista("servidor")).setText(servidor);
        vista("email_sign_in_button").performClick();
        espera();
        return this;
    }

    Activity actual() {
        return pila.peek().get();
    }

    View vista(String nombreId) {
        Activity a = actual();
        int id = a.getResources().getIdentifier(nombreId, "id", a.getPackageName());
        View v = a.findViewById(id);
        if (v == null) throw new IllegalStateException("no está en pantalla: " + nombreId);
        return v;
    }

    /** The first visible view showing that text, or null. */
    View conTexto(String texto) {
        return EnPantalla.conTexto(actual().getWindow().getDecorView(), texto);
    }

    void pulsa(String texto) {
        View v = conTexto(texto);
        for (int intento = 0; v == null && intento < 10; intento++) {
            // as a user does, the lists on screen are scrolled down until the text shows
            for (int i = 0; v == null && i < 200 && desliza(actual().getWindow().getDecorView()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                v = conTexto(texto);
            }
            if (v != null) break;
            // or one waits a little for the screen that is coming
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            espera();
            v = conTexto(texto);
        }
        if (v == null) throw new IllegalStateException("no está en pantalla: " + texto);
        while (!v.performClick() && v.getParent() instanceof View) v = (View) v.getParent();
        espera();
    }

    void menu(String nombreId) {
        Activity a = actual();
        Menu menu = shadowOf(a).getOptionsMenu();
        if (menu == null) {
            menu = new RoboMenu(a);
            a.onCreateOptionsMenu(menu);
            a.onPrepareOptionsMenu(menu);
        }
        for (int i = 0; menu != null && i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // an item is named by its id's resource name, or by its title where its id is a plain number
            boolean esElItem = item.getItemId() >>> 24 != 0
                    ? nombreId.equals(a.getResources().getResourceEntryName(item.getItemId()))
                    : nombreId.contentEquals(item.getTitle());
            if (esElItem) {
                a.onOptionsItemSelected(item);
                espera();
                return;
            }
        }
        throw new IllegalStateException("no está en el menú: " + nombreId);
    }

    private void cierra(ActivityController<? extends Activity> c) {
        if (!pausadas.remove(c)) c.pause();
        c.stop().destroy();
    }

    /** Runs the main looper while the app's background work comes back to it. */
    void espera() {
        long quieto = System.currentTimeMillis();
        long fin = quieto + 60_000;
        while (System.currentTimeMillis() < fin) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean movido;
            try {
                movido = sigue();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // a sync in its own thread comes back to the main looper when it ends
            if (movido || !shadowOf(Looper.getMainLooper()).isIdle() || sincronizando()) quieto = System.currentTimeMillis();
            if (System.currentTimeMillis() - quieto > 1500) break;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private boolean sigue() throws Exception {
        boolean movido = false;
        Application app = RuntimeEnvironment.getApplication();
        Intent siguiente;
        while ((siguiente = shadowOf(app).getNextStartedActivity()) != null) {
            movido = true;
            Uri datos = siguiente.getData();
            if (Intent.ACTION_VIEW.equals(siguiente.getAction()) && datos != null && "https".equals(datos.getScheme())) {
                navega(datos.toString());
                continue;
            }
            if (siguiente.getComponent() == null) continue;
            Class<? extends Activity> cls = Class.forName(siguiente.getComponent().getClassName()).asSubclass(Activity.class);
            for (ActivityController<? extends Activity> c : pila) {
                if (c.get().getClass() == cls && (siguiente.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                    while (pila.peek() != c) cierra(pila.pop());
                    pausadas.remove(c.newIntent(siguiente).resume());
                    cls = null;
                    break;
                }
            }
            if (cls != null) {
                // the activity below is paused, as the system does (its timers and receivers stop)
                pausadas.add(pila.peek().pause());
                pila.push(Robolectric.buildActivity(cls, siguiente).setup());
            }
        }
        Intent servicio;
        while ((servicio = shadowOf(app).getNextStartedService()) != null) {
            movido = true;
            Class<? extends Service> cls = Class.forName(servicio.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(cls, servicio).create().startCommand(0, 1);
        }
        Activity a = actual();
        if (a instanceof IntroActivity && !a.isFinishing()) {
            a.finish();
            movido = true;
        }
        ShadowActivity.PermissionsRequest peticion = shadowOf(a).getLastRequestedPermission();
        if (peticion != null && contestadas.add(peticion)) {
            shadowOf(app).grantPermissions(peticion.requestedPermissions);
            int[] concedidos = new int[peticion.requestedPermissions.length];
            Arrays.fill(concedidos, PackageManager.PERMISSION_GRANTED);
            a.onRequestPermissionsResult(peticion.requestCode, peticion.requestedPermissions, concedidos);
            movido = true;
        }
        while (pila.size() > 1 && pila.peek().get().isFinishing()) {
            cierra(pila.pop());
            pausadas.remove(pila.peek().resume());
            movido = true;
        }
        return movido;
    }

    /** The browser: the sign-in page gets the user's name, its redirect goes back to the app. */
    private void navega(String url) throws Exception {
        paginas.add(url);
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        if (url.contains("/openid-connect/auth")) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("username=" + URLEncoder.encode(usuario, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
        }
        int codigo = c.getResponseCode();
        String destino = c.getHeaderField("Location");
        c.disconnect();
        if (codigo / 100 == 3 && destino != null && destino.startsWith("oauth://")) {
            for (ActivityController<? extends Activity> a : pila) {
                if (a.get() instanceof LoginActivity) {
                    while (pila.peek() != a) cierra(pila.pop());
                    pausadas.remove(a.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(destino))).resume());
                    return;
                }
            }
        }
    }

    /**
     * A new process for the library's tables as well: the table objects (one per area, kept by each
     * table's AlmacenInstancias) hold the database of the first run in this JVM, so they are forgotten.
     */
    static void olvidaTablas() {
        // the syncs an earlier test started go on in their own threads: they end first (for at most 30 s),
        // or they would take the new tables
        for (int i = 0; i < 300 && sincronizando(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        try {
            Class<?> almacen = com.example.admincliente.biblsinterface.tables.AlmacenInstancias.class;
            java.net.URL url = almacen.getResource(almacen.getSimpleName() + ".class");
            String paquete = almacen.getPackage().getName().replace('.', '/') + "/";
            List<String> nombres = new ArrayList<>();
            if ("jar".equals(url.getProtocol())) {
                java.net.JarURLConnection conexion = (java.net.JarURLConnection) url.openConnection();
                conexion.setUseCaches(false);
                try (java.util.jar.JarFile jar = conexion.getJarFile()) {
                    jar.stream().forEach(e -> nombres.add(e.getName()));
                }
            } else {
                // the classes of the package and its sub-packages (the reactor's build gives a folder, not a jar)
                java.nio.file.Path carpeta = java.nio.file.Paths.get(url.toURI()).getParent();
                try (java.util.stream.Stream<java.nio.file.Path> ficheros = java.nio.file.Files.walk(carpeta)) {
                    ficheros.forEach(f -> nombres.add(paquete + carpeta.relativize(f).toString().replace(java.io.File.separatorChar, '/')));
                }
            }
            java.lang.reflect.Field mapa = almacen.getDeclaredField("mapI");
            mapa.setAccessible(true);
            for (String n : nombres) {
                if (!n.startsWith(paquete) || !n.endsWith("$Companion.class")) continue;
                Class<?> tabla = Class.forName(n.substring(0, n.length() - "$Companion.class".length()).replace('/', '.'));
                java.lang.reflect.Field campo = tabla.getDeclaredField("Companion");
                campo.setAccessible(true);
                Object companion = campo.get(null);
                if (almacen.isInstance(companion)) ((java.util.Map<?, ?>) mapa.get(companion)).clear();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean sincronizando() {
        for (StackTraceElement[] pila : Thread.getAllStackTraces().values()) {
            for (StackTraceElement e : pila) if (e.getClassName().startsWith("es.elvano.bibl.bd.sincr.Sincronizador")) return true;
        }
        return false;
    }
}
