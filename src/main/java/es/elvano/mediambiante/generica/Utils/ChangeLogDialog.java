package es.elvano.mediambiante.generica.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Html;
import android.widget.Toast;

import es.elvano.mediambiante.generica.ClasesModel.param.ParamDialog;
import es.elvano.mediambiante.generica.Server.ConexionServidor;

/**
 * Shows the changes of an application version, as the server's changelog gives them (title and
 * HTML content).
 */
public class ChangeLogDialog {

    private final Activity activity;

    public ChangeLogDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Asks the server for the changes that came after the previous version, so the first entry it
     * answers is the installed version's, and shows it. Errors end in a toast.
     */
    public void show() {
        new Thread(() -> {
            ParamDialog paramDialog = null;
            try {
                int versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                paramDialog = ConexionServidor.getHistoricoCambios(activity, versionCode - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final ParamDialog cambios = paramDialog;
            activity.runOnUiThread(() -> {
                if (activity.isFinishing()) return;
                if (cambios != null && cambios.texto != null) {
                    show(cambios.titulo, cambios.texto);
                } else {
                    Toast.makeText(activity, "No se ha podido consultar el histórico de cambios", Toast.LENGTH_LONG).show();
                }
            });
        }).start();
    }

    public AlertDialog show(String titulo, String texto) {
        return new AlertDialog.Builder(activity)
                .setTitle(titulo)
                .setMessage(Html.fromHtml(texto == null ? "" : texto, Html.FROM_HTML_MODE_LEGACY))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
