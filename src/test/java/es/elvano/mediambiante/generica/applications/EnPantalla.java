package es.elvano.mediambiante.generica.applications;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.nfc.NfcAdapter;
import android.os.SystemClock;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowPackageManager;

import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.RecorridoAppAcceso;

/** What the tests read and tap on screen and in dialogs (not a test). */
public final class EnPantalla {

    /** How long a test or the start waits at most for what it needs to come: a busy machine's time. */
    public static final long LIMITE_MS = 120_000;

    private EnPantalla() {
    }

    /** Lets a moment pass (20 ms, then the main looper's due posts) until the condition holds, for at most LIMITE_MS: whether it holds. */
    public static boolean hasta(java.util.concurrent.Callable<Boolean> condicion) {
        return hasta(condicion, () -> {
            java.util.concurrent.locks.LockSupport.parkNanos(20_000_000L);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        });
    }

    /** Takes the step until the condition holds, for at most LIMITE_MS: whether it holds. */
    public static boolean hasta(java.util.concurrent.Callable<Boolean> condicion, Runnable paso) {
        long fin = System.currentTimeMillis() + LIMITE_MS;
        try {
            while (!condicion.call()) {
                if (System.currentTimeMillis() > fin) return false;
                paso.run();
            }
            return true;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The dialog on top, or null. */
    public static Dialog dialogo() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The dialogs shown over that screen, the oldest first. */
    public static List<Dialog> dialogos(Activity pantalla) {
        List<Dialog> suyos = new java.util.ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) c = ((android.content.ContextWrapper) c).getBaseContext();
            if (d.isShowing() && (c == pantalla || !(c instanceof Activity)) && !suyos.contains(d)) suyos.add(d);
        }
        return suyos;
    }

    /**
     * Taps that view as a finger does: the first of it and its parents that takes the tap, a list's row
     * through its list (item click) as a phone does. A disabled view does nothing with it, as on a phone
     * ({@link Desactivada}): it keeps it if it takes taps, else its parent gets it.
     */
    public static void toca(View v) {
        View tocada = v;
        while (true) {
            if (!v.isEnabled() && v.isClickable()) throw new Desactivada(v);
            if (v.getParent() instanceof AdapterView && !(v.getParent() instanceof android.widget.AbsSpinner) && !v.hasOnClickListeners()) {
                AdapterView<?> lista = (AdapterView<?>) v.getParent();
                int posicion = lista.getPositionForView(v);
                lista.performItemClick(v, posicion, lista.getItemIdAtPosition(posicion));
                return;
            }
            if (v.isEnabled() && v.performClick()) return;
            if (!(v.getParent() instanceof View)) {
                if (!tocada.isEnabled()) throw new Desactivada(tocada);
                return;
            }
            v = (View) v.getParent();
        }
    }

    /** A tap on a disabled view (a button, a field): nothing happens. */
    public static final class Desactivada extends IllegalStateException {
        Desactivada(View v) {
            super("está desactivado: " + (v instanceof TextView ? ((TextView) v).getText()
                    : v.getId() >>> 24 != 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName()));
        }
    }

    /** Every text the dialog on top shows, one a line; "" when there is none. */
    public static String textoDialogo() {
        Dialog d = dialogo();
        StringBuilder s = new StringBuilder();
        if (d != null) textos(d.getWindow().getDecorView(), s);
        return s.toString();
    }

    /** Every text that view shows, one a line. */
    public static String textoDe(View v) {
        StringBuilder s = new StringBuilder();
        textos(v, s);
        return s.toString();
    }

    /** Taps the view of the dialog on top that shows that text. */
    public static void pulsaEnDialogo(String texto) {
        pulsaEnDialogo(() -> { }, texto);
    }

    /**
     * Taps the view of the dialogs shown (the newest first) that shows that text, letting the app go on
     * (espera) while the rows load, for at most LIMITE_MS, and scrolling the dialogs' lists; then lets the app go on.
     */
    public static void pulsaEnDialogo(Runnable espera, String texto) {
        View[] v = new View[1];
        espera.run();
        hasta(() -> {
            List<Dialog> dialogos = ShadowDialog.getShownDialogs();
            for (int d = dialogos.size() - 1; d >= 0 && v[0] == null; d--) {
                if (!dialogos.get(d).isShowing()) continue;
                v[0] = conTexto(dialogos.get(d).getWindow().getDecorView(), texto);
                if (v[0] == null) desliza(dialogos.get(d).getWindow().getDecorView());
            }
            return v[0] != null;
        }, espera);
        if (v[0] == null) throw new IllegalStateException("no está en el diálogo: " + texto + "\n" + textoDialogo()
                + "(último aviso: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")");
        toca(v[0]);
        espera.run();
    }

    /** The phone has NFC, switched on (before the screen that reads opens). */
    public static void conNfc() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
    }

    /** The phone's Bluetooth is on, with the ticket printer paired (HOP-E200, 66:55:44:33:22:11); returns the printer. */
    public static BluetoothDevice conImpresora() {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        BluetoothDevice impresora = bluetooth.getRemoteDevice("66:55:44:33:22:11");
        shadowOf(impresora).setName("HOP-E200");
        shadowOf(impresora).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(bluetooth).setBondedDevices(java.util.Collections.singleton(impresora));
        return impresora;
    }

    /** The phone has an app that views PDFs: a file, a content or an https address given with their type. */
    public static void conVisorPdf() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName visor = new ComponentName("org.visor.pdf", "org.visor.pdf.VisorActivity");
        IntentFilter pdf = IntentFilter.create(Intent.ACTION_VIEW, "application/pdf");
        pdf.addCategory(Intent.CATEGORY_DEFAULT);
        IntentFilter web = new IntentFilter(pdf);
        web.addDataScheme("https");
        pm.addActivityIfNotPresent(visor);
        pm.addIntentFilterForActivity(visor, pdf);
        pm.addIntentFilterForActivity(visor, web);
    }

    /**
     * Signs in as "encargado" on a phone with NFC on and a position, and opens that module of
     * "Gestión contenedores" with the application's tags read by NFC.
     */
    public static RecorridoAppAcceso abreConNfc(String modulo) {
        conNfc();
        Context ctx = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location aqui = new Location(LocationManager.NETWORK_PROVIDER);
        aqui.setLatitude(43.26);
        aqui.setLongitude(-2.93);
        aqui.setTime(System.currentTimeMillis());
        aqui.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(aqui);
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado").pulsa("Gestión contenedores");
        // the application's preferences: tags read by NFC, nothing else set up yet
        AppPreferenceManager.setValueStringGeneric(ctx, "1_selecciona_leyendo_tag", "3");
        return app.pulsa(modulo);
    }

    /** Downloads the application's data with "descargar datos", the first option of its module menu. */
    public static void descargaDatos(RecorridoAppAcceso app) {
        RoboMenu opciones = new RoboMenu(app.actual());
        app.actual().onCreateOptionsMenu(opciones);
        ((RoboMenuItem) opciones.findItem(5)).click();
        app.espera();
    }

    /** Taps the first module of the application's menu and lets the app go on. */
    public static void abreModulo(RecorridoAppAcceso app) {
        AdapterView<?> modulos = app.actual().findViewById(R.id.gridView1);
        modulos.getAdapter().getView(0, null, modulos).performClick();
        app.espera();
    }

    /**
     * Opens the first module of the application's menu as a list (its map's list button), taps the row
     * showing that text and then that action button of the row: the screen it opens.
     */
    public static Activity abreAccionDeFila(RecorridoAppAcceso app, String fila, int accion) {
        abreModulo(app);
        app.actual().findViewById(R.id.imageButton4).performClick();
        app.espera();
        app.pulsa(fila);
        app.actual().findViewById(accion).performClick();
        app.espera();
        return app.actual();
    }

    /** "Enviar" in the form's menu, then "Enviar" in the summary it shows. */
    public static void envia(RecorridoAppAcceso app) {
        Activity form = app.actual();
        RoboMenu menu = new RoboMenu(form);
        form.onCreateOptionsMenu(menu);
        form.onOptionsItemSelected(menu.findItem(Menu.FIRST));
        app.espera();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.espera();
    }

    /** The first text field shown inside that view. */
    public static android.widget.EditText campo(View v) {
        return (android.widget.EditText) primera(v, e -> e instanceof android.widget.EditText);
    }

    /** The first visible view under v with that id, or null. */
    public static View conId(View v, int id) {
        return primera(v, e -> e.getId() == id);
    }

    /** The first visible view under v showing that text, or null. */
    public static View conTexto(View v, String texto) {
        return primera(v, e -> e instanceof TextView && texto.contentEquals(((TextView) e).getText()));
    }

    /** The first visible view under v (v itself first, then its children in order) that is such, or null. */
    private static View primera(View v, java.util.function.Predicate<View> es) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (es.test(v)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View encontrada = primera(g.getChildAt(i), es);
                if (encontrada != null) return encontrada;
            }
        }
        return null;
    }

    /** Scrolls the first list on screen that can go further down by half its height; false if none can. */
    public static boolean desliza(View v) {
        return desliza(v, 1);
    }

    /** Scrolls the first list on screen that can go further that way (1 down, -1 up) by half its height; false if none can. */
    public static boolean desliza(View v, int sentido) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (desliza(g.getChildAt(i), sentido)) return true;
            }
        }
        if (!v.canScrollVertically(sentido)) return false;
        if (v instanceof AbsListView) ((AbsListView) v).scrollListBy(sentido * v.getHeight() / 2);
        else v.scrollBy(0, sentido * v.getHeight() / 2);
        return true;
    }

    /**
     * The first view of that class under v whose text contains texto; with texto "", the first one
     * that listens to clicks; with null, the first one (a list, with its adapter).
     */
    public static <T extends View> T busca(View v, Class<T> clase, String texto) {
        boolean es = texto == null ? !(v instanceof RecyclerView) || ((RecyclerView) v).getAdapter() != null
                : texto.isEmpty() ? v.hasOnClickListeners()
                : v instanceof TextView && ((TextView) v).getText().toString().contains(texto);
        if (clase.isInstance(v) && es) return clase.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T encontrada = busca(((ViewGroup) v).getChildAt(i), clase, texto);
                if (encontrada != null) return encontrada;
            }
        }
        return null;
    }

    private static void textos(View v, StringBuilder s) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) s.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) textos(g.getChildAt(i), s);
        }
    }
}
