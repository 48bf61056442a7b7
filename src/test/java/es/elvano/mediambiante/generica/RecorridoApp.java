package es.elvano.mediambiante.generica;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import java.awt.image.BufferedImage;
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

import javax.imageio.ImageIO;

import com.squareup.picasso.PicassoProvider;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.applications.EnPantalla;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import standin.BackendStandIn;

/**
 * Test driver of the start chain (not a test): starts the stand-in servers, launches
 * LoginActivity, opens the screens and services the app starts, answers the permission requests
 * and plays the browser for the sign-in pages.
 */
final class RecorridoApp {

    final Deque<ActivityController<? extends Activity>> pila = new ArrayDeque<>();
    /** Every page the browser (or the PDF viewer) was sent to. */
    final List<String> paginas = new ArrayList<>();
    /** What the phone's PDF viewer was handed: the address or file, its type and size. */
    final List<String> visor = new ArrayList<>();
    /** Permission requests already answered. */
    private final Set<ShadowActivity.PermissionsRequest> contestadas = Collections.newSetFromMap(new IdentityHashMap<>());
    String usuario = "operario";
    /** The screens opened for a result: the screen that asked and its request, to hand the result back. */
    private final java.util.Map<ActivityController<? extends Activity>, Object[]> llamadas = new IdentityHashMap<>();
    /** Activities paused under another one. */
    private final Set<ActivityController<? extends Activity>> pausadas = Collections.newSetFromMap(new IdentityHashMap<>());
    /** The services running, and the number of starts given. */
    private final java.util.Map<Class<? extends Service>, ServiceController<? extends Service>> servicios = new java.util.LinkedHashMap<>();
    private int inicios;
    /** What each NFC sticker held to the phone holds (written by the app), by its id in hex. */
    final java.util.Map<String, NdefMessage> etiquetas = new java.util.LinkedHashMap<>();

    RecorridoApp() {
        BackendStandIn.start();
        olvidaTablas();
        nuevoProceso();
        // what the device does at start for the providers of the app's libraries (Picasso's context)
        Robolectric.setupContentProvider(PicassoProvider.class);
        // date and time come from the network and the network gives positions, as a phone comes set
        android.provider.Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Global.AUTO_TIME, 1);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager.class)).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        // a phone with a camera, whose app answers the image captures (sigue)
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // its public folders (Pictures, ...) in its external storage, as on a phone (Robolectric keeps them apart)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        pila.push(Robolectric.buildActivity(LoginActivity.class).setup());
        espera();
    }

    /**
     * A new process, as each test's is (the JVM runs them all): AppPreferenceManager keeps the preferences of
     * the first application it is given, and FileProvider the folders of the first run's device.
     */
    static void nuevoProceso() {
        try {
            java.lang.reflect.Field cache = AppPreferenceManager.class.getDeclaredField("myPreferences");
            cache.setAccessible(true);
            cache.set(null, null);
            java.lang.reflect.Field carpetas = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            carpetas.setAccessible(true);
            ((java.util.Map<?, ?>) carpetas.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Types the server and taps "sign in"; the sign-in page is answered as the user. */
    RecorridoApp entra(String servidor, String usuario) {
        this.usuario = usuario;
        pasaIntro();
        ((EditText) vista("servidor")).setText(servidor);
        vista("email_sign_in_button").performClick();
        espera();
        return this;
    }

    /** The intro the app opens at its first start: the user goes through its slides ("Siguiente", then "Hecho"). */
    RecorridoApp pasaIntro() {
        for (int i = 0; i < 10 && actual() instanceof IntroActivity; i++) pulsa(conTexto("Hecho") != null ? "Hecho" : "Siguiente");
        return this;
    }

    Activity actual() {
        return pila.peek().get();
    }

    /**
     * The shown view with that id: in the dialogs shown over the screen (the newest first), then on the screen; the app goes
     * on until the screen that is coming holds it (for at most EnPantalla.LIMITE_MS).
     */
    View vista(String nombreId) {
        Activity a = actual();
        int id = a.getResources().getIdentifier(nombreId, "id", a.getPackageName());
        View[] v = new View[1];
        boolean esta = hasta(() -> {
            for (View capa : capas()) {
                if ((v[0] = EnPantalla.conId(capa, id)) != null) return true;
            }
            return false;
        });
        if (!esta) throw new IllegalStateException("no está en pantalla: " + nombreId);
        return v[0];
    }

    /** The field with that id (else the one under that title), or the first one of the dialog on top (of the screen if none) when the id is "". */
    EditText campo(String nombreId) {
        Activity a = actual();
        if (!nombreId.isEmpty() && a.getResources().getIdentifier(nombreId, "id", a.getPackageName()) != 0) return (EditText) vista(nombreId);
        if (!nombreId.isEmpty()) {
            // a form's field has no id of its own: the one that its title heads
            View v = conTexto(nombreId);
            EditText e = null;
            for (; v != null && e == null; v = v.getParent() instanceof View ? (View) v.getParent() : null) e = EnPantalla.campo(v);
            if (e == null) throw new IllegalStateException("no está en pantalla: " + nombreId);
            return e;
        }
        for (View capa : capas()) {
            EditText e = EnPantalla.campo(capa);
            if (e != null) return e;
        }
        throw new IllegalStateException("no hay campo en pantalla");
    }

    /** What a user sees from the top: the popups and dialogs of the screen (the newest first), then the screen. */
    List<View> capas() {
        List<View> capas = new ArrayList<>();
        for (Dialog d : EnPantalla.dialogos(actual())) capas.add(0, d.getWindow().getDecorView());
        capas.addAll(0, emergentes());
        capas.add(actual().getWindow().getDecorView());
        return capas;
    }

    /** The popup windows open over the screen (a spinner's list: a sub-window the window manager holds), the newest first. */
    List<View> emergentes() {
        List<View> vistas = new ArrayList<>();
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(actual().getWindowManager())).getViews()) {
            int tipo = ((WindowManager.LayoutParams) v.getLayoutParams()).type;
            android.content.Context c = v.getContext();
            while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) c = ((android.content.ContextWrapper) c).getBaseContext();
            if (tipo >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && tipo <= WindowManager.LayoutParams.LAST_SUB_WINDOW && c == actual()) vistas.add(0, v);
        }
        return vistas;
    }

    /** The first visible view showing that text, on top first (an open dialog, then the screen), or null. */
    View conTexto(String texto) {
        for (View capa : capas()) {
            View v = EnPantalla.conTexto(capa, texto);
            if (v != null) return v;
        }
        return null;
    }

    /** Taps the view showing that text once it shows (for at most EnPantalla.LIMITE_MS), and lets the app go on. */
    void pulsa(String texto) {
        View[] v = new View[1];
        // the app goes on until the screen that is coming shows it
        if (!hasta(() -> (v[0] = aLaVista(texto)) != null)) throw new IllegalStateException("no está en pantalla: " + texto);
        EnPantalla.toca(v[0]);
        espera();
    }

    /** The view showing that text; as a user does, the lists on screen are scrolled down, then up, until it shows. Null if it is not there. */
    private View aLaVista(String texto) {
        View v = conTexto(texto);
        for (int sentido : new int[] {1, -1}) {
            for (int i = 0; v == null && i < 200 && capas().stream().anyMatch(c -> EnPantalla.desliza(c, sentido)); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                v = conTexto(texto);
            }
        }
        return v;
    }

    /** Lets the app go on until the condition holds, for at most EnPantalla.LIMITE_MS: whether it holds. */
    boolean hasta(java.util.concurrent.Callable<Boolean> condicion) {
        return EnPantalla.hasta(condicion, this::espera);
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
            // an item is named by its id's resource name, or by its title
            boolean esElItem = item.getTitle() != null && nombreId.contentEquals(item.getTitle()) || item.getItemId() >>> 24 != 0
                    && nombreId.equals(a.getResources().getResourceEntryName(item.getItemId()));
            if (esElItem) {
                // as a phone does: the item's own click listener first, then the screen's
                if (!alListener(item)) a.onOptionsItemSelected(item);
                espera();
                return;
            }
        }
        throw new IllegalStateException("no está en el menú: " + nombreId);
    }

    /** Calls the item's own click listener (RoboMenuItem's or the action bar's MenuItemImpl's): whether it took the tap. */
    private static boolean alListener(MenuItem item) {
        for (String nombre : new String[] {"menuItemClickListener", "mClickListener"}) {
            try {
                java.lang.reflect.Field campo = item.getClass().getDeclaredField(nombre);
                campo.setAccessible(true);
                MenuItem.OnMenuItemClickListener l = (MenuItem.OnMenuItemClickListener) campo.get(item);
                return l != null && l.onMenuItemClick(item);
            } catch (NoSuchFieldException e) {
                // the other kind of item
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return false;
    }

    /** A GPS fix at that point (5 m accuracy), as the phone's receiver gives it. */
    void gps(double latitud, double longitud) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitud);
        l.setLongitude(longitud);
        l.setAccuracy(5f);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) actual().getSystemService(Activity.LOCATION_SERVICE)).simulateLocation(l);
    }

    /**
     * Holds a tag with that id to the phone: the screen on top gets it as the NFC reader hands it in.
     * The tag is a writable NFC sticker (NDEF, type 2, 137 bytes) that keeps what is written to it.
     */
    void etiquetaNfc(byte[] id) {
        String clave = java.util.HexFormat.of().withUpperCase().formatHex(id);
        Bundle ndef = new Bundle();
        ndef.putParcelable(Ndef.EXTRA_NDEF_MSG, etiquetas.get(clave));
        ndef.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 137);
        ndef.putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_WRITE);
        ndef.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
        // the phone's NFC service, which reads and writes the sticker while it is held
        INfcTag servicio = (INfcTag) java.lang.reflect.Proxy.newProxyInstance(INfcTag.class.getClassLoader(), new Class<?>[] {INfcTag.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "ndefWrite":
                    etiquetas.put(clave, (NdefMessage) a[1]);
                    return 0;
                case "ndefRead": return etiquetas.get(clave);
                case "isNdef": case "isPresent": case "ndefIsWritable": case "isTagUpToDate": return true;
                default: return m.getReturnType() == int.class ? 0 : m.getReturnType() == boolean.class ? false : null;
            }
        });
        Tag tag = new Tag(id, new int[] {TagTechnology.NDEF}, new Bundle[] {ndef}, 1, 0L, servicio);
        // Robolectric's connect() (ShadowBasicTagTechnology) does not tell the tag, as the NFC service does
        tag.setConnectedTechnology(TagTechnology.NDEF);
        pila.peek().newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        espera();
    }

    private void cierra(ActivityController<? extends Activity> c) {
        if (!pausadas.remove(c)) c.pause();
        c.stop().destroy();
    }

    /**
     * Lets the app go on until the work it started has ended: runs the main looper, opens the screens
     * and services the app starts, and waits while one of its threads runs (its executors, AsyncTasks,
     * coroutines, syncs, downloads and HTTP calls; not one that waits on a lock or for the user), and runs
     * the main looper's posts due within a second.
     */
    void espera() {
        ShadowLooper principal = shadowOf(Looper.getMainLooper());
        long fin = System.currentTimeMillis() + 120_000;
        // quiet for 500 ms and 10 turns (1 s of the looper's clock): a thread just started or handed a task runs by then
        long quieto = System.currentTimeMillis();
        for (int vueltas = 0; vueltas < 10 || System.currentTimeMillis() - quieto < 500; vueltas++) {
            if (System.currentTimeMillis() > fin) {
                System.err.println("[espera] la app sigue ocupada tras 120 s:\n" + trabajo());
                break;
            }
            principal.idle();
            // the phone's frame draws the views on screen: one that slides in computeScroll (a drawer opening) moves on
            for (View capa : capas()) dibuja(capa);
            boolean movido;
            try {
                movido = sigue();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            if (movido || !principal.isIdle() || !trabajo().isEmpty()) {
                quieto = System.currentTimeMillis();
                vueltas = -1;
            }
            principal.idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** What a frame does for each view it draws (a visible one): its scroll animation (computeScroll) moves on. */
    private static void dibuja(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        v.computeScroll();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) dibuja(((ViewGroup) v).getChildAt(i));
    }

    /** Classes whose frames on a thread's stack mean that the app's work (or an HTTP call of it) runs there. */
    private static final String[] DE_LA_APP = {"es.elvano.", "com.example.admincliente.", "com.obtano.", "db.",
            "app.", "com.rscja.", "com.zalratec.", "com.hoin.", "okhttp3.internal.connection.RealCall$AsyncCall",
            "com.squareup.picasso.BitmapHunter"};

    /** The threads (other than the driver's) that run the app's work now, with their top frame; "" when none. */
    private static String trabajo() {
        StringBuilder sb = new StringBuilder();
        for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] marcos = t.getValue();
            // this thread, and the start's own, which waits for it
            if (t.getKey() == Thread.currentThread()
                    || marcos.length > 0 && marcos[marcos.length - 1].getClassName().equals(LaunchApp.class.getName())) continue;
            // a thread that waits (on a lock, a latch, a queue) waits for another one or for the user; one that sleeps works on
            boolean corre = t.getKey().getState() == Thread.State.RUNNABLE || t.getKey().getState() == Thread.State.TIMED_WAITING
                    && marcos.length > 0 && marcos[0].getClassName().equals("java.lang.Thread") && marcos[0].getMethodName().startsWith("sleep");
            if (!corre) continue;
            for (StackTraceElement e : marcos) {
                if (Arrays.stream(DE_LA_APP).anyMatch(e.getClassName()::startsWith)) {
                    sb.append("  ").append(t.getKey().getName()).append(" ").append(t.getKey().getState()).append(" ").append(e)
                            .append(" <- ").append(marcos[0]).append('\n');
                    break;
                }
            }
        }
        return sb.toString();
    }

    private boolean sigue() throws Exception {
        boolean movido = false;
        Application app = RuntimeEnvironment.getApplication();
        Intent siguiente;
        while ((siguiente = shadowOf(app).getNextStartedActivity()) != null) {
            movido = true;
            ShadowActivity.IntentForResult peticion = shadowOf(actual()).getNextStartedActivityForResult();
            Uri datos = siguiente.getData();
            if (Intent.ACTION_VIEW.equals(siguiente.getAction()) && "application/pdf".equals(siguiente.getType()) && datos != null
                    && !app.getPackageManager().queryIntentActivities(siguiente, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                visorPdf(siguiente);
                continue;
            }
            if (Intent.ACTION_VIEW.equals(siguiente.getAction()) && datos != null && "https".equals(datos.getScheme())) {
                navega(datos.toString());
                continue;
            }
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(siguiente.getAction()) && peticion != null) {
                // the phone's camera app: takes a plain photo, writes it where it is asked and hands back OK
                try (OutputStream out = app.getContentResolver().openOutputStream((Uri) siguiente.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                    ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", out);
                }
                shadowOf(actual()).receiveResult(peticion.intent, Activity.RESULT_OK, new Intent());
                continue;
            }
            if (android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(siguiente.getAction())) {
                // the system's prompt, answered "Permitir" as the user does: the app no longer has its battery optimised
                shadowOf(app.getSystemService(android.os.PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
                continue;
            }
            if (siguiente.getComponent() == null) continue;
            Class<? extends Activity> cls = Class.forName(siguiente.getComponent().getClassName()).asSubclass(Activity.class);
            if ((siguiente.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                // as the system does: the screens above the newest one of that class that is not ending end; that one gets the
                // intent if its launch mode is singleTop or singleTask or the intent says SINGLE_TOP, else it ends too and opens anew
                int modo = app.getPackageManager().getActivityInfo(siguiente.getComponent(), 0).launchMode;
                boolean recibe = modo != ActivityInfo.LAUNCH_MULTIPLE || (siguiente.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
                for (ActivityController<? extends Activity> c : pila) {
                    if (c.get().getClass() != cls || c.get().isFinishing()) continue;
                    while (pila.peek() != c) cierra(pila.pop());
                    if (recibe) {
                        pausadas.remove(c.newIntent(siguiente).resume());
                        cls = null;
                    } else {
                        llamadas.remove(c);
                        cierra(pila.pop());
                    }
                    break;
                }
            }
            if (cls != null) {
                ActivityController<? extends Activity> llamante = pila.peek();
                // the activity below is paused, as the system does (its timers and receivers stop)
                if (llamante != null && pausadas.add(llamante)) llamante.pause();
                pila.push(Robolectric.buildActivity(cls, siguiente).setup());
                if (peticion != null && peticion.requestCode >= 0) llamadas.put(pila.peek(), new Object[] {llamante, peticion.intent});
            }
        }
        Intent servicio;
        while ((servicio = shadowOf(app).getNextStartedService()) != null) {
            movido = true;
            Class<? extends Service> cls = Class.forName(servicio.getComponent().getClassName()).asSubclass(Service.class);
            // as the system does: a service already running gets the new start, one not running is created first
            ServiceController<? extends Service> c = servicios.get(cls);
            if (c == null) servicios.put(cls, c = Robolectric.buildService(cls, servicio).create());
            else c.withIntent(servicio);
            c.startCommand(0, ++inicios);
        }
        // the services stopped by the app or by themselves end
        while ((servicio = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> c = servicios.remove(Class.forName(servicio.getComponent().getClassName()));
            if (c != null) c.destroy();
            movido |= c != null;
        }
        for (java.util.Iterator<ServiceController<? extends Service>> it = servicios.values().iterator(); it.hasNext(); ) {
            ServiceController<? extends Service> c = it.next();
            if (shadowOf(c.get()).isStoppedBySelf()) {
                it.remove();
                c.destroy();
                movido = true;
            }
        }
        // the ActivityManager lists the services running, as on a phone
        List<ActivityManager.RunningServiceInfo> enMarcha = new ArrayList<>();
        for (Class<? extends Service> cls : servicios.keySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, cls);
            enMarcha.add(info);
        }
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(enMarcha);
        Activity a = actual();
        ShadowActivity.PermissionsRequest permisos = shadowOf(a).getLastRequestedPermission();
        // the system's dialog stays under a screen the app has started since: it is answered once that one has gone
        if (permisos != null && shadowOf(app).peekNextStartedActivity() == null && contestadas.add(permisos)) {
            shadowOf(app).grantPermissions(permisos.requestedPermissions);
            int[] concedidos = new int[permisos.requestedPermissions.length];
            Arrays.fill(concedidos, PackageManager.PERMISSION_GRANTED);
            a.onRequestPermissionsResult(permisos.requestCode, permisos.requestedPermissions, concedidos);
            movido = true;
        }
        // the screens that end go, the one on top first (one under it too: it ended as it opened the one on top)
        for (ActivityController<? extends Activity> cerrada : new ArrayList<>(pila)) {
            if (pila.size() == 1 || !cerrada.get().isFinishing()) continue;
            boolean arriba = cerrada == pila.peek();
            // one on top that started a screen as it ended goes once that one is open over it, as the system does: the one below stays paused
            if (arriba && shadowOf(app).peekNextStartedActivity() != null) continue;
            pila.remove(cerrada);
            cierra(cerrada);
            // its result goes back to the screen that asked for it, before that one comes back
            Object[] llamada = llamadas.remove(cerrada);
            if (llamada != null && llamada[0] == pila.peek()) {
                ShadowActivity cerradaS = shadowOf(cerrada.get());
                shadowOf(pila.peek().get()).receiveResult((Intent) llamada[1], cerradaS.getResultCode(), cerradaS.getResultIntent());
            }
            if (arriba) pausadas.remove(pila.peek().resume());
            movido = true;
        }
        return movido;
    }

    /** The phone's PDF viewer: opens the address or the file it is handed and notes it, with its type and size. */
    private void visorPdf(Intent intent) throws Exception {
        Uri datos = intent.getData();
        boolean web = "https".equals(datos.getScheme());
        if (web) paginas.add(datos.toString());
        try (java.io.InputStream in = web ? new URL(datos.toString()).openStream() : "file".equals(datos.getScheme())
                ? new java.io.FileInputStream(datos.getPath()) : RuntimeEnvironment.getApplication().getContentResolver().openInputStream(datos)) {
            visor.add(datos + " (" + intent.getType() + ", " + in.readAllBytes().length + " bytes)");
        }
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
