/*
 * Starts phone calls from an activity. realizaLllamada places the call at once when CALL_PHONE is
 * granted. Otherwise it keeps the number in a static field and asks for the permission, and the
 * call is placed once the answer comes back.
 */
package es.elvano.mediambiante.generica.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Phone calls. A direct call needs CALL_PHONE; without it the dialer opens with the number.
 */
public class Llamada {

    /**
     * Request code of the CALL_PHONE request; ActivityPadre.onRequestPermissionsResult handles it.
     */
    public static final int REQUEST_PERMISO_LLAMADA = 70;

    /**
     * The number waiting for the permission answer.
     */
    public static String numeroTelefonoParamRequestPermisos;

    /**
     * Entry point for a call: it either calls now or defers until the user answers the permission
     * request.
     */
    public static void realizaLllamada(Activity activity, String numTelefono) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            realizaLllamadaPermisosOk(activity, numTelefono);
        } else {
            requestPermissionsCallPhone(activity, numTelefono);
        }
    }

    public static void realizaLllamadaPermisosOk(Activity activity, String numTelefono) {
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + numTelefono)));
    }

    /**
     * ACTION_DIAL only fills the dialer with the number; the user presses call, so no permission
     * check is needed.
     */
    public static void realizaLllamadaSinNecesidadPermisos(Activity activity, String numTelefono) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + numTelefono)));
    }

    public static void requestPermissionsCallPhone(Activity activity, String numTelefono) {
        // Saved before the request because the answer comes back asynchronously to the activity; a
        // second request before the answer overwrites the first number.
        numeroTelefonoParamRequestPermisos = numTelefono;
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PERMISO_LLAMADA);
    }
}
