package es.elvano.mediambiante.generica;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.model.LatLng;
import es.elvano.mediambiante.generica.applications.EnPantalla;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;
import standin.maps.StandInMaps;

/**
 * The start example (not a test; surefire leaves it out by name). It does the host's part through
 * {@link RecorridoApp}: starts the stand-in servers, launches the app from LoginActivity under
 * Robolectric, plays the browser for the sign-in page and its redirect, runs the services the app
 * starts and allows what it asks for; then it takes a user's actions from a short script and
 * prints each screen (and saves a PNG where Robolectric's native graphics run: x86_64).
 *
 *   mvn -B -q install -DskipTests && mvn -B -q -pl app exec:exec -Dlaunch.steps="STEPS"
 *
 * STEPS, separated by ";":  type:ID|TITLE=TEXT  tap:ID|TEXT  tap:ID#N|TEXT#N  menu:ID|TITLE  back  signin:USER
 *   gps:LAT,LON  map:LAT,LON  maptap:LAT,LON  nfc:HEXID  wait:MS  (ID = a view's or menu item's resource name, TEXT = a
 *   visible text; #N the N-th of those on screen; an open dialog is reached first, as a user taps what is on top; type:=TEXT types into
 *   the first field of the dialog on top; map: drags the map on screen so that its centre is there, maptap: taps it
 *   there; tap:TEXT reaches a notification in the shade when the screen does not show TEXT; a disabled view ignores
 *   the tap). Each screen is printed with its open dialogs, the latest toast, the fields' errors, what the app wrote
 *   to an NFC tag, what the PDF viewer was handed and the notifications posted since the last step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    static final String DEFAULT_STEPS =
            "tap:Siguiente;tap:Siguiente;tap:Hecho;type:servidor=demo;signin:operario;tap:email_sign_in_button;tap:Área de pruebas";

    private RecorridoApp app;
    private int shot;
    /** Toasts already printed. */
    private int avisos;
    /** What the PDF viewer was handed, already printed. */
    private int visorVistos;
    /** What the NFC stickers held when last printed. */
    private final java.util.Map<String, NdefMessage> escritas = new java.util.HashMap<>();
    /** Notifications already printed. */
    private final java.util.Set<Notification> notificadas = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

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
        // the device's own id, which a phone has and Robolectric leaves empty
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5a1e9c3b7d2f4e60");
        // its Bluetooth on (Low Energy too), with a printer paired
        BluetoothDevice impresora = EnPantalla.conImpresora();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // its NFC on, as on a phone that reads tags
        EnPantalla.conNfc();
        // an app that views PDFs
        EnPantalla.conVisorPdf();
        // its battery's state, which a phone always holds as a sticky broadcast
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // the printer takes in what is written to it (its socket's pipe holds 1 KiB: a ticket's logo would stop the write)
        java.io.InputStream papel = shadowOf(impresora.createRfcommSocketToServiceRecord(java.util.UUID.randomUUID())).getOutputStreamSink();
        Thread impresoraLee = new Thread(() -> {
            byte[] b = new byte[4096];
            while (true) {
                try {
                    if (papel.read(b) >= 0) continue;
                } catch (java.io.IOException e) {
                    // not connected yet, or the writer is gone: waits for the next one
                }
                synchronized (papel) {
                    try {
                        papel.wait(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "impresora");
        impresoraLee.setDaemon(true);
        impresoraLee.start();
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            // the native graphics' JNI class references (libnativehelper's JniConstants) are looked up once, by the first call
            // that needs them, with a JNIEnv that each such call overwrites: two of the app's threads making theirs at the same
            // time look them up with the other thread's env, FindClass fails ("Class not found: java/nio/FloatBuffer") and the
            // process aborts. This thread makes that first call before the app starts any.
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        }
        app = new RecorridoApp();
        print("inicio");
        for (String step : System.getProperty("launch.steps", DEFAULT_STEPS).split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            try {
                perform(step);
            } catch (EnPantalla.Desactivada e) {
                // a phone ignores a tap on a disabled view
                System.out.println("\n[app] " + step + ": " + e.getMessage() + ", el toque no hace nada");
            }
            app.espera();
            if (alarmas()) app.espera();
            print(step);
        }
    }

    /** The phone's alarms that are due go off (the tests fire theirs); true if one did. */
    private static boolean alarmas() {
        AlarmManager am = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        boolean alguna = false;
        for (ShadowAlarmManager.ScheduledAlarm al : shadowOf(am).getScheduledAlarms()) {
            boolean rtc = al.getType() == AlarmManager.RTC || al.getType() == AlarmManager.RTC_WAKEUP;
            if (al.getTriggerAtMs() <= (rtc ? System.currentTimeMillis() : SystemClock.elapsedRealtime())) {
                shadowOf(am).fireAlarm(al);
                alguna = true;
            }
        }
        return alguna;
    }

    private void perform(String step) throws Exception {
        String kind = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        Activity a = app.actual();
        switch (kind) {
            case "type": {
                String[] kv = arg.split("=", 2);
                app.campo(kv[0]).setText(kv[1]);
                break;
            }
            case "tap":
                // a text of several lines is written with \n between them
                arg = arg.replace("\\n", "\n");
                java.util.regex.Matcher enesima = java.util.regex.Pattern.compile("(.+)#(\\d+)").matcher(arg);
                StatusBarNotification n;
                if (enesima.matches()) {
                    // the N-th view with that id or text, counted from the top (the dialogs first)
                    List<View> vistas = new java.util.ArrayList<>();
                    int id = enesima.group(1).matches("\\d+") ? 0 : a.getResources().getIdentifier(enesima.group(1), "id", a.getPackageName());
                    for (View capa : app.capas()) todas(capa, id, enesima.group(1), vistas);
                    EnPantalla.toca(vistas.get(Integer.parseInt(enesima.group(2)) - 1));
                // a number is a text (getIdentifier takes "1" for the id 1)
                } else if (!arg.matches("\\d+") && a.getResources().getIdentifier(arg, "id", a.getPackageName()) != 0) {
                    EnPantalla.toca(app.vista(arg));
                } else if (app.conTexto(arg) == null && (n = notificacion(arg)) != null) {
                    // the user pulls the shade down and taps the notification showing it: its intent is sent (and it goes, if it says so)
                    n.getNotification().contentIntent.send();
                    if ((n.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) notificaciones().cancel(n.getTag(), n.getId());
                } else {
                    app.pulsa(arg);
                }
                break;
            case "menu":
                app.menu(arg);
                break;
            case "back": {
                // an open popup (a spinner's list) takes it first, then the dialog on top
                List<View> emergentes = app.emergentes();
                List<Dialog> dialogos = EnPantalla.dialogos(a);
                if (!emergentes.isEmpty()) {
                    for (int accion : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) emergentes.get(0).dispatchKeyEvent(new KeyEvent(accion, KeyEvent.KEYCODE_BACK));
                } else if (dialogos.isEmpty()) a.onBackPressed();
                else dialogos.get(dialogos.size() - 1).onBackPressed();
                break;
            }
            case "signin":
                app.usuario = arg;
                break;
            case "gps": {
                String[] ll = arg.split(",");
                app.gps(Double.parseDouble(ll[0]), Double.parseDouble(ll[1]));
                break;
            }
            case "nfc":
                app.etiquetaNfc(hex(arg));
                break;
            case "map":
            case "maptap": {
                // on the map the user sees on top: drags it so that its centre is there, or taps it at that point
                String[] ll = arg.split(",");
                LatLng punto = new LatLng(Double.parseDouble(ll[0]), Double.parseDouble(ll[1]));
                if (kind.equals("map")) mapaEnPantalla().moveTo(punto);
                else mapaEnPantalla().tap(punto);
                break;
            }
            case "wait": {
                // the user waits and the phone's time moves on as much: its wall clock (the host's: the app reads it with
                // System.currentTimeMillis and Date, sets its alarms by it, the stand-ins' tokens expire by it) and Robolectric's
                // (SystemClock: the posts delayed on the loopers, such as the token's renewal) alike; what comes due meanwhile runs
                long fin = System.currentTimeMillis() + Long.parseLong(arg);
                for (long resta; (resta = fin - System.currentTimeMillis()) > 0; ) {
                    long paso = Math.min(resta, 1000);
                    Thread.sleep(paso);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(paso));
                    if (alarmas()) app.espera();
                }
                break;
            }
            default:
                throw new IllegalArgumentException("paso desconocido: " + step);
        }
    }

    /** The map the user sees on top: the newest one shown in the dialog on top, else on the screen. */
    private StandInMaps.FakeMap mapaEnPantalla() {
        List<StandInMaps.FakeMap> mapas = StandInMaps.maps();
        for (View capa : app.capas()) {
            for (int i = mapas.size() - 1; i >= 0; i--) {
                View v = mapas.get(i).view();
                if (v != null && v.isShown() && v.getRootView() == capa) return mapas.get(i);
            }
        }
        throw new IllegalStateException("no hay mapa en pantalla");
    }

    private static NotificationManager notificaciones() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    /** The notification in the shade whose title or text is that, or null. */
    private static StatusBarNotification notificacion(String texto) {
        for (StatusBarNotification n : notificaciones().getActiveNotifications()) {
            Bundle extras = n.getNotification().extras;
            if (texto.contentEquals(String.valueOf(extras.getCharSequence(Notification.EXTRA_TITLE)))
                    || texto.contentEquals(String.valueOf(extras.getCharSequence(Notification.EXTRA_TEXT)))) return n;
        }
        return null;
    }

    private void print(String step) throws Exception {
        Activity a = app.actual();
        StringBuilder sb = new StringBuilder();
        sb.append("\n[app] ").append(step).append(" -> ").append(a.getClass().getSimpleName());
        if (a instanceof AppCompatActivity && ((AppCompatActivity) a).getSupportActionBar() != null
                && ((AppCompatActivity) a).getSupportActionBar().getTitle() != null) {
            sb.append("  «").append(((AppCompatActivity) a).getSupportActionBar().getTitle()).append("»");
        }
        texts(a.getWindow().getDecorView(), sb, "\n  ");
        for (Dialog d : EnPantalla.dialogos(a)) {
            sb.append("\n  [diálogo]");
            texts(d.getWindow().getDecorView(), sb, "\n    ");
        }
        for (View p : app.emergentes()) {
            sb.append("\n  [desplegable]");
            texts(p, sb, "\n    ");
        }
        // the markers that the screen's map shows
        for (StandInMaps.FakeMap mapa : StandInMaps.maps()) {
            if (mapa.view() == null || mapa.view().getRootView() != a.getWindow().getDecorView()) continue;
            for (StandInMaps.Shape m : mapa.shapes("Marker")) {
                if (!Boolean.FALSE.equals(m.props.get("Visible"))) sb.append("\n  [marcador] ").append(m.title()).append(' ').append(m.position());
            }
        }
        while (visorVistos < app.visor.size()) sb.append("\n  [visor PDF] ").append(app.visor.get(visorVistos++));
        // what the app wrote to an NFC sticker held to the phone (its text records)
        for (java.util.Map.Entry<String, NdefMessage> e : app.etiquetas.entrySet()) {
            if (e.getValue() == escritas.put(e.getKey(), e.getValue())) continue;
            sb.append("\n  [etiqueta NFC] ").append(e.getKey()).append(" escrita:");
            for (NdefRecord r : e.getValue().getRecords()) {
                byte[] p = r.getPayload();
                boolean texto = r.getTnf() == NdefRecord.TNF_WELL_KNOWN && java.util.Arrays.equals(r.getType(), NdefRecord.RTD_TEXT) && p.length > 0;
                sb.append(" «").append(texto ? new String(p, 1 + (p[0] & 0x3f), p.length - 1 - (p[0] & 0x3f),
                        (p[0] & 0x80) == 0 ? StandardCharsets.UTF_8 : StandardCharsets.UTF_16) : r.toString()).append('»');
            }
        }
        if (ShadowToast.shownToastCount() > avisos) {
            avisos = ShadowToast.shownToastCount();
            sb.append("\n  [aviso] ");
            if (ShadowToast.getTextOfLatestToast() == null && ShadowToast.getLatestToast().getView() != null) {
                texts(ShadowToast.getLatestToast().getView(), sb, " ");
            } else {
                sb.append(ShadowToast.getTextOfLatestToast());
            }
        }
        // the notifications posted since the last step (a new one, or one changed), as the shade shows them
        for (StatusBarNotification n : notificaciones().getActiveNotifications()) {
            if (!notificadas.add(n.getNotification())) continue;
            CharSequence texto = n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT);
            sb.append("\n  [notificación] ").append(n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE))
                    .append(texto != null ? " | " + texto : "");
        }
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
            CharSequence error = ((TextView) v).getError();
            if (error != null) sb.append(indent).append("  (error: ").append(error).append(")");
        }
        if (v instanceof ViewGroup) {
            String inner = v instanceof AbsListView || v instanceof RecyclerView ? indent + "  · " : indent;
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), sb, inner);
        }
    }

    /** The visible views under v with that id (if not 0) or showing that text, in screen order. */
    private static void todas(View v, int id, String texto, List<View> vistas) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (id != 0 ? v.getId() == id : v instanceof TextView && texto.contentEquals(((TextView) v).getText())) vistas.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todas(((ViewGroup) v).getChildAt(i), id, texto, vistas);
        }
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
