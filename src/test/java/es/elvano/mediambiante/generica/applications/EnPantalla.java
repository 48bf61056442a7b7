package es.elvano.mediambiante.generica.applications;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

/** What the applications' tests read and tap in dialogs (not a test). */
public final class EnPantalla {

    private EnPantalla() {
    }

    /** The dialog on top, or null. */
    public static Dialog dialogo() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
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
        Dialog d = dialogo();
        View v = d == null ? null : conTexto(d.getWindow().getDecorView(), texto);
        if (v == null) throw new IllegalStateException("no está en el diálogo: " + texto + "\n" + textoDialogo()
                + "(último aviso: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")");
        while (!v.performClick() && v.getParent() instanceof View) v = (View) v.getParent();
    }

    /** The phone has NFC, switched on (before the screen that reads opens). */
    public static void conNfc() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
    }

    /** The first text field shown inside that view. */
    public static android.widget.EditText campo(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof android.widget.EditText) return (android.widget.EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.widget.EditText e = campo(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    public static View conTexto(View v, String texto) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && texto.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View encontrada = conTexto(g.getChildAt(i), texto);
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
