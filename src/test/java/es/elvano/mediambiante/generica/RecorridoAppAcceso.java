package es.elvano.mediambiante.generica;

import android.app.Activity;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

/** Test driver access for tests in other packages (not a test): RecorridoApp's start chain. */
public final class RecorridoAppAcceso {

    private final RecorridoApp app;

    /** Signs in to the server "demo" as the user. */
    public RecorridoAppAcceso(String usuario) {
        // Robolectric does not start the manifest's content providers: Picasso's gives Picasso its context
        Robolectric.setupContentProvider(PicassoProvider.class);
        app = new RecorridoApp().entra("demo", usuario);
    }

    /** A new process for a test that starts a screen without signing in: the app's process-wide caches are emptied. */
    public static void nuevoProceso() {
        RecorridoApp.nuevoProceso();
    }

    /** Taps the view showing that text and lets the app go on. */
    public RecorridoAppAcceso pulsa(String texto) {
        app.pulsa(texto);
        return this;
    }

    /** Lets the app go on: the activities and services it starts are opened. */
    public void espera() {
        app.espera();
    }

    /** Lets the app go on until the condition holds, for at most EnPantalla.LIMITE_MS: whether it holds. */
    public boolean hasta(java.util.concurrent.Callable<Boolean> condicion) {
        return app.hasta(condicion);
    }

    public Activity actual() {
        return app.actual();
    }

    /** Holds a tag with that id to the phone: the screen on top gets it as the NFC reader hands it in. */
    public void etiquetaNfc(byte[] id) {
        app.etiquetaNfc(id);
    }

    /** Picks the item of the screen's options menu with that title (or id name), as a phone runs it. */
    public void menu(String titulo) {
        app.menu(titulo);
    }

    /** Every page the browser (or another app opening an https address) was sent to. */
    public java.util.List<String> paginas() {
        return app.paginas;
    }
}
