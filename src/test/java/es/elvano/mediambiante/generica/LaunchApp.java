package es.elvano.mediambiante.generica;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import standin.BackendStandIn;

/**
 * The start example (not a test; surefire leaves it out by name). It does the host's part: starts
 * the stand-in servers, launches the app from LoginActivity under Robolectric, plays the browser
 * for the sign-in redirect, takes a user's actions from a short script and prints each screen
 * (and saves a PNG where Robolectric's native graphics run: x86_64).
 *
 *   mvn -B -q install -DskipTests && mvn -B -q -pl app test-compile exec:java -Dexec.args="STEPS"
 *
 * STEPS, separated by ';':  type:ID=TEXT  tap:ID|TEXT  menu:TITLE  back  signin:USER
 *   gps:LAT,LON  nfc:HEXID  wait:MS  (ID = a view's resource name, TEXT = a visible text)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    static final String DEFAULT_STEPS =
            "tap:Saltar;type:servidor=demo;signin:operario;tap:email_sign_in_button;tap:Área de pruebas";

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private String user = "operario";
    private int shot;

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        String arch = System.getProperty("os.arch");
        if (arch.equals("amd64") || arch.equals("x86_64")) {
            System.setProperty("robolectric.graphicsMode", "NATIVE");
        }
        System.setProperty("launch.steps", args.length > 0 ? String.join(" ", args) : DEFAULT_STEPS);
        Result result = new JUnitCore().run(LaunchApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        // Robolectric leaves non-daemon threads behind: without exit, exec:java waits forever
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        BackendStandIn.start();
        // the device's own id, which a phone has and Robolectric leaves empty
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5a1e9c3b7d2f4e60");
        // the content providers of the manifest, which the system starts with the app
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo p : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
        }
        stack.push(Robolectric.buildActivity(LoginActivity.class).setup());
        settle();
        print("inicio");
        for (String step : System.getProperty("launch.steps", DEFAULT_STEPS).split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            perform(step);
            settle();
            print(step);
        }
    }

    private Activity current() {
        return stack.peek().get();
    }

    private void perform(String step) throws Exception {
        String kind = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        switch (kind) {
            case "type": {
                String[] kv = arg.split("=", 2);
                ((EditText) find(kv[0])).setText(kv[1]);
                break;
            }
            case "tap":
                tap(find(arg));
                break;
            case "menu":
                clickMenu(arg);
                break;
            case "back":
                current().onBackPressed();
                break;
            case "signin":
                user = arg;
                break;
            case "gps": {
                String[] ll = arg.split(",");
                Location l = new Location(LocationManager.GPS_PROVIDER);
                l.setLatitude(Double.parseDouble(ll[0]));
                l.setLongitude(Double.parseDouble(ll[1]));
                l.setAccuracy(5f);
                l.setTime(System.currentTimeMillis());
                l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                LocationManager lm = (LocationManager) current().getSystemService(Activity.LOCATION_SERVICE);
                shadowOf(lm).simulateLocation(l);
                break;
            }
            case "nfc": {
                Intent i = new Intent(android.nfc.NfcAdapter.ACTION_TAG_DISCOVERED);
                i.putExtra(android.nfc.NfcAdapter.EXTRA_ID, hex(arg));
                stack.peek().newIntent(i);
                break;
            }
            case "wait":
                Thread.sleep(Long.parseLong(arg));
                break;
            default:
                throw new IllegalArgumentException("paso desconocido: " + step);
        }
    }

    /** Runs the main looper while background work (network, database threads) comes back to it. */
    private void settle() throws Exception {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 60_000;
        String screen = "";
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean moved = follow();
            StringBuilder now = new StringBuilder(current().getClass().getName());
            texts(current().getWindow().getDecorView(), now, "|");
            if (moved || !screen.contentEquals(now)) quietSince = System.currentTimeMillis();
            screen = now.toString();
            if (System.currentTimeMillis() - quietSince > 3000) break;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** Opens the activities the app started, plays the browser for the sign-in pages. */
    private boolean follow() throws Exception {
        boolean moved = false;
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            moved = true;
            Uri data = next.getData();
            if (Intent.ACTION_VIEW.equals(next.getAction()) && data != null && "https".equals(data.getScheme())) {
                browse(data.toString());
                continue;
            }
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                // the user allows what the app asks for
                ShadowActivity.PermissionsRequest asked = shadowOf(current()).getLastRequestedPermission();
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                current().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                continue;
            }
            if (next.getComponent() == null) {
                System.out.println("[app] intent sin pantalla: " + next);
                continue;
            }
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            for (ActivityController<? extends Activity> c : stack) {
                if (c.get().getClass() == cls && (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                    while (stack.peek() != c) stack.pop().pause().stop().destroy();
                    c.newIntent(next).resume();
                    cls = null;
                    break;
                }
            }
            if (cls != null) stack.push(Robolectric.buildActivity(cls, next).setup());
        }
        // the services the app started, as the system runs them
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            moved = true;
            if (next.getComponent() == null) continue;
            Class<? extends Service> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(cls, next).create().startCommand(0, 1);
        }
        while (stack.size() > 1 && stack.peek().get().isFinishing()) {
            stack.pop().pause().stop().destroy();
            stack.peek().resume();
            moved = true;
        }
        return moved;
    }

    /** The browser: the sign-in page gets the user's name, its redirect goes back to the app. */
    private void browse(String url) throws Exception {
        System.out.println("[navegador] " + url);
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        if (url.contains("/openid-connect/auth")) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("username=" + URLEncoder.encode(user, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = c.getResponseCode();
        String location = c.getHeaderField("Location");
        c.disconnect();
        if (code / 100 == 3 && location != null && location.startsWith("oauth://")) {
            for (ActivityController<? extends Activity> a : stack) {
                if (a.get() instanceof LoginActivity) {
                    while (stack.peek() != a) stack.pop().pause().stop().destroy();
                    a.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(location))).resume();
                    return;
                }
            }
        }
        System.out.println("[navegador] respuesta " + code + (location != null ? " -> " + location : ""));
    }

    private View find(String idOrText) {
        Activity a = current();
        int id = a.getResources().getIdentifier(idOrText, "id", a.getPackageName());
        View root = a.getWindow().getDecorView();
        View v = id != 0 ? root.findViewById(id) : null;
        if (v == null) v = findText(root, idOrText);
        if (v == null) throw new IllegalStateException("no está en pantalla: " + idOrText);
        return v;
    }

    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger on the view: the nearest view that takes clicks, or the row of its list. */
    private static void tap(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.hasOnClickListeners()) {
                p.performClick();
                return;
            }
            if (p.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p.getParent();
                int pos = list.getPositionForView(p);
                list.performItemClick(p, pos, list.getItemIdAtPosition(pos));
                return;
            }
        }
        v.performClick();
    }

    private void clickMenu(String title) {
        Activity a = current();
        Menu menu = shadowOf(a).getOptionsMenu();
        for (int i = 0; menu != null && i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (title.contentEquals(item.getTitle()) || title.equals(a.getResources().getResourceEntryName(item.getItemId()))) {
                a.onOptionsItemSelected(item);
                return;
            }
        }
        throw new IllegalStateException("no está en el menú: " + title);
    }

    private void print(String step) throws Exception {
        Activity a = current();
        StringBuilder sb = new StringBuilder();
        sb.append("\n[app] ").append(step).append(" -> ").append(a.getClass().getSimpleName());
        if (a instanceof AppCompatActivity && ((AppCompatActivity) a).getSupportActionBar() != null
                && ((AppCompatActivity) a).getSupportActionBar().getTitle() != null) {
            sb.append("  «").append(((AppCompatActivity) a).getSupportActionBar().getTitle()).append("»");
        }
        texts(a.getWindow().getDecorView(), sb, "\n  ");
        System.out.println(sb);
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            View root = a.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screenshots");
            dir.mkdirs();
            File png = new File(dir, String.format("%02d-%s.png", ++shot, a.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  [captura] " + png.getPath());
        }
    }

    private static void texts(View v, StringBuilder sb, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) sb.append(indent).append(v instanceof EditText ? "[" + t + "]" : t);
        }
        if (v instanceof ViewGroup) {
            String inner = v instanceof AbsListView || v instanceof RecyclerView ? indent + "  · " : indent;
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), sb, inner);
        }
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
