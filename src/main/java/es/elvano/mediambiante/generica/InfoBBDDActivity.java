/*
 * Shows maintenance information about the local SQLite database: the version stored in the open
 * database next to the constant from Database, and a row for each upgrade sentence saying whether
 * it has been applied. The rows are collected from ManagerSentenciaOnUpgrade into lists, and
 * rellenaLayout then inflates them into two LinearLayouts. Buttons clear the applied flag of every
 * sentence for the current area, run the sentence task under a progress dialog, or send the
 * database file by email through a FileProvider URI. The flag and sentence actions both end with
 * recreate(), so onCreate rebuilds the lists from the database.
 */
package es.elvano.mediambiante.generica;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.ClasesModel.MyLog;
import es.elvano.mediambiante.generica.ClickListener.DebouncedOnClickListener;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.ManagerSentenciaOnUpgrade;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade;
import es.elvano.mediambiante.generica.PintarComponentes.ManagerPintar;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.threads.ThreadExecutorsHandler;

import java.io.File;
import java.util.LinkedList;

public class InfoBBDDActivity extends ActivityPadre{

    public static final String INTENT_EMAIL_TYPE = "vnd.android.cursor.dir/email";
    public static final String APPVISIONFCC_EMAIL = "buzon@correo.example";
    private LinearLayout layoutEjecutadas;
    private LinearLayout layoutFlag;
    /**
     * Open database taken from the app's interface object; used for the versions, the sentence
     * list and clearing flags.
     */
    private SQLiteDatabase db;
    private ProgressDialog progressEjecutarSentencias;

    /**
     * Set in onCreate before initActionBar copies it into the custom action bar.
     */
    private String titulo  = "";
    private String etiquetaBBDD  = "";

    private LinearLayout lPie;
    /**
     * Holds the rows for all sentences, applied or not; rellenaLayoutEjecutadas displays it.
     */
    private LinkedList<RowItem> listSentenciasEjecutadas = new LinkedList<>();
    private LinkedList<RowItem> listFlagSentencias = new LinkedList<>();
    private ThreadExecutorsHandler threadExecutorsHandler = MyApp.getInstance().getThreadExecutorsHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_bbdd);
        super.onCreateBegin();

        new MyLog(InfoBBDDActivity.class.getSimpleName(), "Oncreate");

        TextView tVersion = findViewById(R.id.tVersion);
        TextView tVersionCte = findViewById(R.id.tVersionCte);

        db = MyApp.getInstance().getBiblInterface(this).getDb();
        // Shows two versions side by side: the one stored in the open database file and the
        // constant from Database.
        tVersion.setText(getString(R.string.android_version) + " " + db.getVersion());
        tVersionCte.setText(getString(R.string.android_version_cte) + ": " + Database.getVERSION());

        layoutEjecutadas = findViewById(R.id.layoutEjecutadas);
        layoutFlag = findViewById(R.id.layoutFlag);

        // The lists must be filled before the two layout calls that display them.
        rellenaListadosDatosSegunSentencias();
        rellenaLayoutEjecutadas();
        rellenaLayoutFlag();

        TextView bEliminarFlag = findViewById(R.id.tEliminarFlag);
        bEliminarFlag.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                new MyLog(InfoBBDDActivity.class.getSimpleName(), "Pulsa eliminar flag");
                // Clears the applied flag of every sentence for the current area, then recreate()
                // rebuilds the screen from the updated database.
                ManagerSentenciaOnUpgrade.eliminaFlagCambioRealizadoTodasSentencias(db, getContexto(), appContext.area());
                Toast.makeText(getContexto(), "Flag eliminados", Toast.LENGTH_LONG).show();
                recreate();
            }
        });

        Button bEjecutarSentencias = findViewById(R.id.bEjecutarSentencias);
        bEjecutarSentencias.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                new MyLog(InfoBBDDActivity.class.getSimpleName(), "Pulsa ejecutar sentencias");
                ejecutarSentencias();
            }
        });

        Button bEnviarBBDDD = findViewById(R.id.bEnviarBBDDD);
        bEnviarBBDDD.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                new MyLog(InfoBBDDActivity.class.getSimpleName(), "Pulsa enviarBBDD");
                enviarBBDDEmail();
            }
        });

        lPie = findViewById(R.id.lPie);

        titulo = "Base de datos";
        etiquetaBBDD = appContext.area();


        ManagerPintar.addListenerBotonesTeclado(findViewById(R.id.activityRoot), lPie, null, activity);

        // Runs after titulo is assigned, because initActionBar reads it.
        initActionBar();
        super.onCreateEnd();
    }

    public void enviarBBDDEmail(){

        try{

            String area = appContext.area();

            // The attachment is the database file for the current area.
            File fileBBDD = Utils.getPrivateDatabaseFile(area, getContexto());

            // The authority is the package name plus ".fileprovider"; FileProvider throws if no
            // declared provider matches it or the file lies outside its paths, and the catch below
            // turns that into an error dialog.
            Uri uriBBDD = FileProvider.getUriForFile(getContexto(), getContexto().getPackageName() + ".fileprovider", fileBBDD);
            Log.i("InfoBBDD", "enviarBBDDEmail: " + uriBBDD.getPath());

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(INTENT_EMAIL_TYPE);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{APPVISIONFCC_EMAIL});
            intent.putExtra(Intent.EXTRA_STREAM, uriBBDD);

            // For area A, user U and server S the subject reads "BBDD - Area: A - Usuario: U -
            // Server: S".
            String asunto = "BBDD - Area: " + area + " - Usuario: " + appContext.user() ;
            asunto = asunto + " - Server: " + appContext.server();

            intent.putExtra(Intent.EXTRA_SUBJECT, asunto);
            intent.putExtra(Intent.EXTRA_TEXT, "Adjunto base de datos");
            // A chooser lets the user pick the sending app; EXTRA_STREAM carries the file URI.
            startActivity(Intent.createChooser(intent, "Enviar email..."));

        }catch(Exception e){
            e.printStackTrace();

            Utils.mostrarMensaje(getContexto(), "Error", "Error al componer en email");
        }
    }

    public void ejecutarSentencias(){

        // Indeterminate, cancelable dialog whose cancel listener is empty, so cancelling only
        // closes the dialog.
        progressEjecutarSentencias = ProgressDialog.show(this, "",
                "Ejecutando sentencias", true, true,
                (dialog -> {
                }));

        // The background task hands control back to the main thread, which closes the dialog,
        // shows a toast and recreates the activity.
        threadExecutorsHandler.runOnBackground(() -> {

            threadExecutorsHandler.runOnMainThread(() -> {

                // Skips the UI work when the activity is already finishing, for example after the
                // user has left during the task.
                if(isFinishing()) return;

                progressEjecutarSentencias.dismiss();
                Toast.makeText(getContexto(), "Sentencias ejecutadas", Toast.LENGTH_LONG).show();
                // recreate() runs onCreate again, so the sentence lists are rebuilt.
                recreate();
            });
        });
    }


    /**
     * Existing children are removed first so repeated calls do not duplicate rows; then one
     * row_custom_base_adapter view is inflated for each item in list order.
     */
    public void rellenaLayout(LinearLayout layout, LinkedList<RowItem> lista){

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        layout.removeAllViews();

        for (int i = 0; i < lista.size(); i++) {

            RowItem arrayRI = lista.get(i);

            // Inflated without a parent, so full-width and wrap-height layout params are set
            // explicitly.
            @SuppressLint({"ViewHolder", "InflateParams"}) View itemView = inflater.inflate(R.layout.row_custom_base_adapter, null);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            TextView tvDELETETag = itemView.findViewById(R.id.desc);
            TextView tvDELETEFecha = itemView.findViewById(R.id.desc2);
            // Only the title and the optional icon are shown; both description views are hidden.
            tvDELETEFecha.setVisibility(View.GONE);
            tvDELETETag.setVisibility(View.GONE);
            TextView tvTitulo = itemView.findViewById(R.id.title);
            ImageView imageView = itemView.findViewById(R.id.icon);
            // The RowItem is kept as the row view's tag.
            itemView.setTag(arrayRI);

            tvTitulo.setText(arrayRI.getTitle());
            // Rows with an icon load it from file, with ic_default as the fallback; rows without
            // one hide the ImageView.
            if (arrayRI.tieneIcono()) {
                imageView.setVisibility(View.VISIBLE);
                Utils.setImageFromFileOrDefault(getActividad(), imageView, arrayRI.getIconFileName(), R.mipmap.ic_default, false);
            } else {
                imageView.setVisibility(View.GONE);
            }

            layout.addView(itemView);
        }
    }

    public void rellenaListadosDatosSegunSentencias(){

        // Two lookups with fixed codes supply the first RowItem argument, one for applied
        // sentences and one for pending ones.
        String dfdbinSentenciaYaEjecutada = Database.getDfdbin("20105", getContexto());
        String dfdbinSentenciaNOEjecutada = Database.getDfdbin("20215", getContexto());

        appContext.area();

        // The open database is passed to init before get() is iterated.
        ManagerSentenciaOnUpgrade.init(db);

        for(SentenciaOnUpgrade sentenciaOnUpgrade : ManagerSentenciaOnUpgrade.get()){

            // Null entries are skipped.
            if(sentenciaOnUpgrade != null){

                // Applied and pending sentences both go into listSentenciasEjecutadas; for code 12
                // an applied sentence is titled "Sentencia 12 - SI" and a pending one "Sentencia
                // 12 - NO", with the code also passed as a string.
                if(sentenciaOnUpgrade.isCambioRealizado()){

                    RowItem rowItem = new RowItem(dfdbinSentenciaYaEjecutada, "Sentencia " + sentenciaOnUpgrade.getCodigoSentencia() + " - SI", "", "" + sentenciaOnUpgrade.getCodigoSentencia(), String.class);

                    listSentenciasEjecutadas.add(rowItem);

                }else{

                    RowItem rowItem = new RowItem(dfdbinSentenciaNOEjecutada, "Sentencia " + sentenciaOnUpgrade.getCodigoSentencia() + " - NO", "", "" + sentenciaOnUpgrade.getCodigoSentencia(), String.class);

                    listSentenciasEjecutadas.add(rowItem);
                }
            }
        }
    }

    public void rellenaLayoutEjecutadas(){

        rellenaLayout(layoutEjecutadas, listSentenciasEjecutadas);
    }

    public void rellenaLayoutFlag(){

        rellenaLayout(layoutFlag, listFlagSentencias);
    }

    public void initActionBar(){

        ActionBar actionBar = getSupportActionBar();
        // The home icon and the default title are hidden, so only the inflated custom view shows.
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.action_bar_view_menu_level, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, 1.0f));
        actionBar.setCustomView(view);
        // The custom view's parent is the support Toolbar only after setCustomView has added it;
        // zero insets let the view span the full width.
        Toolbar tb = (Toolbar) view.getParent();
        tb.setContentInsetsAbsolute(0, 0);

        // Title text and icon are set on the custom view; the icon name comes from
        // Database.nombreIconoCache, with the launcher icon as fallback.
        TextView tvTitulo = getSupportActionBar().getCustomView().findViewById(R.id.textViewTitulo);

        tvTitulo.setText(titulo);

        String nombreImagen20082 = Database.nombreIconoCache(20082, activity);

        ImageView iTitulo = getSupportActionBar().getCustomView().findViewById(R.id.imageTitle);
        Utils.setImageFromFileOrDefault(this, iTitulo, nombreImagen20082, R.mipmap.ic_launcher, false);

        // Also sets the standard title, which stays hidden while title display is disabled.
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
