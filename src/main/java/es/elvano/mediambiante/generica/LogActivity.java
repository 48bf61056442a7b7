/*
 * Screen for handling the app's log files, with a button that deletes all of them and one that
 * zips them and hands the archive to an email app. onCreate sets the layout, wires both buttons
 * through debounced listeners, sets the title and builds a custom action bar. enviarLogEmail packs
 * the log folder into a zip and shares it through a FileProvider URI. Any failure while composing
 * the email is reported to the user instead of propagating.
 */
package es.elvano.mediambiante.generica;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import es.elvano.mediambiante.generica.ClasesModel.MyLog;
import es.elvano.mediambiante.generica.ClickListener.DebouncedOnClickListener;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Log.ManagerLog;
import es.elvano.mediambiante.generica.PintarComponentes.ManagerPintar;
import es.elvano.mediambiante.generica.Utils.Packager;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.UtilsFicheros;

import java.io.File;
import java.util.GregorianCalendar;

public class LogActivity extends ActivityPadre {
    LinearLayout lPie;
    /**
     * Shown by initActionBar, so it must be assigned before that call, as onCreate does.
     */
    String titulo = "";
    String etiquetaBBDD = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_log);
        // Runs after setContentView so the parent setup can find the views of this layout.
        super.onCreateBegin();

        new MyLog(LogActivity.class.getSimpleName(), "OnCreate");
        ((TextView) findViewById(R.id.tEliminarTodosLog)).setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                new MyLog(LogActivity.class.getSimpleName(), "Pulsa boton eliminar log");

                // Deletes every log file on the first click; the debounced listener keeps repeated
                // taps from firing it again straight away.
                new ManagerLog(LogActivity.this.getActividad()).eliminarTodosFicherosLog();
            }
        });

        ((Button) findViewById(R.id.bEnviarLog)).setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                new MyLog(LogActivity.class.getSimpleName(), "Pulsa boton mandar log por email");

                LogActivity.this.enviarLogEmail();
            }
        });

        lPie = (LinearLayout) findViewById(R.id.lPie);

        titulo = "Logs";
        etiquetaBBDD=appContext.area();

        // Listener a los botones del pie de la actividad
        ManagerPintar.addListenerBotonesTeclado(findViewById(R.id.activityRoot), lPie, null, activity);

        initActionBar();
        super.onCreateEnd();
    }

    /**
     * Zips the whole log folder into a new file and opens an email chooser with that file
     * attached; any exception along the way is printed and shown to the user as an error message.
     */
    public void enviarLogEmail() {
        try {
            // Enviamos los ficheros de log comprimidos por email
            String area = appContext.area();

            // Nombre del ZIP
            File dirFicherosLogs = UtilsFicheros.getCarpetaFicherosLogs(true);
            File zipHolderDir = UtilsFicheros.getCarpetaFicherosZipLogs(true);
            long t = new GregorianCalendar().getTimeInMillis();
            // The current time in milliseconds names the archive, so each send creates a new zip
            // instead of overwriting the previous one.
            String nombreZip = zipHolderDir.getAbsoluteFile() + "/" + t + ".zip";
            File file_zip = new File(nombreZip);
            Packager.packZip(dirFicherosLogs, file_zip);

            // The authority is the package name plus ".fileprovider" and has to match the provider
            // declared for the app; the content URI lets the receiving mail app read a file in
            // private storage.
            Uri uri = FileProvider.getUriForFile(getContexto(), getContexto().getPackageName() + ".fileprovider", file_zip);

            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("vnd.android.cursor.dir/email");
            // Fixed support recipient; the user can still edit it in the mail app.
            String to[] = {"soporte@correo.example"};
            emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
            emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // The subject carries area, user and server from appContext so that support can tell
            // which installation sent the logs.
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "BBDD - Area: " + area + " - Usuario: " + appContext.user() + " - Server: " + appContext.server());
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Adjunto ficheros log");
            // The chooser lets the user pick any app that accepts this intent instead of a single
            // default.
            startActivity(Intent.createChooser(emailIntent, "Enviar email..."));
        } catch (Exception e) {
            e.printStackTrace();
            Utils.mostrarMensaje(getContexto(),"Error","Error al componer en email");
        }
    }

    /**
     * Replaces the default title with a custom view that shows titulo and an icon.
     */
    public void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // Creamos la actionBar
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        View actionBarView = getLayoutInflater().inflate(R.layout.action_bar_view_menu_level, null);
        actionBarView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        actionBar.setCustomView(actionBarView);
        Toolbar parent = (Toolbar) actionBarView.getParent();
        // Zero insets let the custom view fill the whole toolbar width instead of leaving the
        // default start gap.
        parent.setContentInsetsAbsolute(0, 0);

        ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.textViewTitulo)).setText(titulo);
        ImageView imageView = (ImageView) getSupportActionBar().getCustomView().findViewById(R.id.imageTitle);
        String nombreIcono = Database.nombreIconoCache(20082, activity);
        // Loads the icon from the cached file name when it can, otherwise falls back to the
        // launcher icon.
        Utils.setImageFromFileOrDefault(this,imageView, nombreIcono, R.mipmap.ic_launcher, false);
        getSupportActionBar().setTitle(titulo);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
