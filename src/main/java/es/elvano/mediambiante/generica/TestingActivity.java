/*
 * A test screen for nine tables, each picked through a checkbox. For the checked tables it can
 * insert N generated rows, sync them, empty them, or check a zip's line count; it can also open a
 * view of one table. onCreate binds the views and wires the listeners. Every action reads the
 * checkbox states at the moment of the click through getTablasActivasTest. Row insertion runs on a
 * worker thread held in threadRellenaVariasTablas, a field shared between the UI thread and that
 * worker. A run counts as cancelled once the field no longer points at it or the thread is
 * interrupted. After inserting, emptying or refreshing, actualizaNombresTablasYNumRegistros
 * rewrites each checkbox label with that table's row counts.
 */
package es.elvano.mediambiante.generica;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.example.admincliente.biblsinterface.tables.GcorcuT;
import com.example.admincliente.biblsinterface.tables.GesspaT;
import com.example.admincliente.biblsinterface.tables.GpsscoT;
import com.example.admincliente.biblsinterface.tables.PrddelT;
import com.example.admincliente.biblsinterface.tables.PrdeplT;
import com.example.admincliente.biblsinterface.tables.PrdsuvT;
import com.example.admincliente.biblsinterface.tables.PrdvosT;
import com.example.admincliente.biblsinterface.tables.SgiincT;
import com.example.admincliente.biblsinterface.tables.VehcmvT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.MyLog;
import es.elvano.mediambiante.generica.ClasesModel.TablasActivadasTest;
import es.elvano.mediambiante.generica.ClickListener.DebouncedOnClickListener;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Db.DatabaseHelper;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.PintarComponentes.ManagerPintar;
import es.elvano.mediambiante.generica.Sincronizaciones.Sincronizador;
import es.elvano.mediambiante.generica.Utils.Utils;

/**
 * Relies on ActivityPadre for onCreateBegin/onCreateEnd, appContext, activity and getActividad();
 * of these, only the calls shown here are made from this class.
 */
public class TestingActivity extends ActivityPadre {

    //Elementos de interface
    LinearLayout lPie;

    //Otros, solo inicializar aqui. NO RELLENAR
    Thread threadRellenaVariasTablas;

    String titulo   = "";

    /**
     * Each checkbox does two jobs: it selects its table for insert, sync and empty, and its label
     * shows that table's row counts.
     */
    CheckBox cbVehcmv;
    CheckBox cbSgiinc;
    CheckBox cbPrdvos;
    CheckBox cbPrdsuv;
    CheckBox cbPrdepl;
    CheckBox cbPrddel;
    CheckBox cbGpssco;
    CheckBox cbGesspa;
    CheckBox cbGcorcu;

    String etiquetaBBDD = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testing);
        // Called after setContentView and paired with onCreateEnd at the end of onCreate, so all
        // setup in between sits inside that bracket.
        super.onCreateBegin();
        new MyLog(TestingActivity.class.getSimpleName(), "Oncreate");
        // Must be assigned before the first actualizaNombresTablasYNumRegistros call and before
        // any listener can fire, since both pass it to the table instances.
        etiquetaBBDD = this.appContext.area();

        //Relleno variables globales

        lPie = (LinearLayout) findViewById(R.id.lPie);

        this.titulo = "Test";

        //Relleno el resto

        final EditText    editNumFilasInsertar = (EditText)   findViewById(R.id.editNumFilasInsertar);
        // These must be bound before actualizaNombresTablasYNumRegistros or any click, because
        // getTablasActivasTest and the label refresh use the fields directly.
        cbVehcmv = (CheckBox)   findViewById(R.id.cbVehcmv);
        cbSgiinc = (CheckBox)   findViewById(R.id.cbSgiinc);
        cbPrdvos = (CheckBox)   findViewById(R.id.cbPrdvos);
        cbPrdsuv = (CheckBox)   findViewById(R.id.cbPrdsuv);
        cbPrdepl = (CheckBox)   findViewById(R.id.cbPrdepl);
        cbPrddel = (CheckBox)   findViewById(R.id.cbPrddel);
        cbGpssco = (CheckBox)   findViewById(R.id.cbGpssco);
        cbGesspa = (CheckBox)   findViewById(R.id.cbGesspa);
        cbGcorcu = (CheckBox)   findViewById(R.id.cbGcorcu);


        inicializaBotonesVerTabla();

        Button    bInsertarFilas         = (Button)   findViewById(R.id.bInsertarFilas);
        Button    bSincronizaTablas      = (Button)   findViewById(R.id.bSincronizaTablas);
        Button    bRefrescar             = (Button)   findViewById(R.id.bRefrescar);
        Button    bMostrarTablas         = (Button)   findViewById(R.id.bMostrarTablas);
        Button    bCompruebaLineasZip    = (Button)   findViewById(R.id.bCompruebaLineasZip);
        TextView  tVaciaContenidoTablas  = (TextView) findViewById(R.id.tVaciaContenidoTablas);

        //Listeners

        bInsertarFilas.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                new MyLog(TestingActivity.class.getSimpleName(), "Pulsa bInsertarFilas");
                // Empty text, non-numeric text, out-of-int-range text (NumberFormatException,
                // mapped to 0) and values of 0 or below all set the same error. For example "abc"
                // becomes 0 and is rejected, "-3" parses but fails the > 0 check, and "5" hides
                // the keyboard and starts inserting 5 rows into the checked tables.
                if(!TextUtils.isEmpty(editNumFilasInsertar.getText().toString())) {
                    Integer numFilasRellenar;
                    try {
                        numFilasRellenar = new Integer(editNumFilasInsertar.getText().toString());
                    } catch (NumberFormatException e) {
                        numFilasRellenar = 0;
                    }
                    if(numFilasRellenar > 0) {
                        Utils.ocultarTeclado(editNumFilasInsertar);
                        rellenaVariasTablasTestValidado(numFilasRellenar, getTablasActivasTest());
                    }
                    else{
                        editNumFilasInsertar.setError("Requerido mayor que 0");
                    }
                }
                else{
                    editNumFilasInsertar.setError("Requerido mayor que 0");
                }
            }
        });

        bSincronizaTablas.setOnClickListener(new DebouncedOnClickListener(){
            @Override
            public void onDebouncedClick(View v) {
                new MyLog(TestingActivity.class.getSimpleName(), "Pulsa bSincronizaTablas");
                // Sync uses the current checkbox selection; this screen shows no progress for it,
                // so the toast points the user to the top bar instead.
                Database.sincronizaVariastablasTest(getActividad(), etiquetaBBDD, getTablasActivasTest());
                Toast.makeText(getActividad(), "Sincronizando tablas, mira barra superior", Toast.LENGTH_LONG).show();
            }
        });

        bRefrescar.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                new MyLog(TestingActivity.class.getSimpleName(), "Pulsa bRefrescar Test");
                // Recomputes every label from fresh row counts, for changes made outside this
                // screen, such as a sync finishing.
                actualizaNombresTablasYNumRegistros();
                Toast.makeText(getActividad(), "Refrescado", Toast.LENGTH_LONG).show();
            }
        });

        bMostrarTablas.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                LanzadorPantallas.pantallaMostrarTablas(getActividad());
            }
        });

        bCompruebaLineasZip.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Toast.makeText(getActividad(), "Realizando test, mira barra superior", Toast.LENGTH_LONG).show();
                // onSuccess compares the table's row count with the line count read from the zip
                // and shows a pass dialog when they are equal, or a fail dialog listing both
                // numbers.
                Sincronizador.compruebaLineasZip(getActividad(), new Sincronizador.CompruebaLineasZipCallback() {
                    @Override
                    public void onSuccess(int numLineasTabla, int numLineasZip, String nombreZipLeido) {
                        if(numLineasTabla == numLineasZip) {
                            Utils.mostrarMensaje(getActividad(), "Test exitoso!", "El numero de lineas de la tabla coincide con el numLineas del zip, que es: " + numLineasZip);
                        }else{
                            Utils.mostrarMensaje(getActividad(), "Test fallido", "El numero de lineas de la tabla no coincide con el numLineas del zip.\n- NumLineasTabla: " + numLineasTabla + "\n- NumLineasZip: "+numLineasZip);
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        });

        tVaciaContenidoTablas.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActividad());
                // The confirmation text lists the checked tables; after "Si" empties them, the
                // labels are refreshed so the counts show the result straight away.
                builder.setMessage("¿Seguro que desea vaciar el contenido de las tablas: " + getTablasActivasTest().getNombresTablasComas() + "?")
                        .setCancelable(false)
                        .setPositiveButton("Si", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Database.vaciaVariastablasTest(getActividad(), etiquetaBBDD, getTablasActivasTest());
                                actualizaNombresTablasYNumRegistros();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int id)
                            {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        //Relleno componentes

        actualizaNombresTablasYNumRegistros();

        //Añado el listener a los eventos del teclado
        ManagerPintar.addListenerBotonesTeclado(findViewById(R.id.activityRoot), lPie, null, activity);

        //Resto

        initActionBar();

        //Al finalizar de cargar el layout

        super.onCreateEnd();
    }

    /**
     * Ties each "view table" control to the table screen, passing the table's lowercase name as a
     * fixed string.
     */
    public void inicializaBotonesVerTabla(){
        rellenaBotonVerTabla(findViewById(R.id.tVerTablaVehcmv), "vehcmv");
        rellenaBotonVerTabla(findViewById(R.id.tVerTablaSgiinc), "sgiinc");
        rellenaBotonVerTabla(findViewById(R.id.tVerTablaPrdvos), "prdvos");
        rellenaBotonVerTabla(findViewById(R.id.tVerTablaPrdsuv), "prdsuv");
        rellenaBotonVerTabla(findViewById(R.id.tVerTablaPrdepl), "prdepl");
        rellenaBotonVerTabla(findViewById(R.id.tVerTablaPrddel), "prddel");
        rellenaBotonVerTabla(findViewById(R.id.tVerTablaGpssco), "gpssco");
        rellenaBotonVerTabla(findViewById(R.id.tVerTablaGesspa), "gesspa");
        rellenaBotonVerTabla(findViewById(R.id.tVerTablaGcorcu), "gcorcu");
    }

    /**
     * Builds a snapshot of the nine checkbox states; the arguments are positional, so their order
     * must match the TablasActivadasTest constructor.
     */
    public TablasActivadasTest getTablasActivasTest(){
        return new TablasActivadasTest(
                cbVehcmv.isChecked(),
                cbSgiinc.isChecked(),
                cbPrdvos.isChecked(),
                cbPrdsuv.isChecked(),
                cbPrdepl.isChecked(),
                cbPrddel.isChecked(),
                cbGpssco.isChecked(),
                cbGesspa.isChecked(),
                cbGcorcu.isChecked()
        );
    }

    /**
     * Rebuilds all nine labels; the row-count queries run on the calling thread, which for every
     * caller shown here is the UI thread.
     */
    public void actualizaNombresTablasYNumRegistros(){
        rellenaTextCheckBox(cbVehcmv, new TablaEditor(VehcmvT.Companion.getInstance(etiquetaBBDD), 0));
        rellenaTextCheckBox(cbSgiinc, new TablaEditor(SgiincT.Companion.getInstance(etiquetaBBDD), 0));
        rellenaTextCheckBox(cbPrdvos, new TablaEditor(PrdvosT.Companion.getInstance(etiquetaBBDD), 0));
        rellenaTextCheckBox(cbPrdsuv, new TablaEditor(PrdsuvT.Companion.getInstance(etiquetaBBDD), 0));
        rellenaTextCheckBox(cbPrdepl, new TablaEditor(PrdeplT.Companion.getInstance(etiquetaBBDD), 0));
        rellenaTextCheckBox(cbPrddel, new TablaEditor(PrddelT.Companion.getInstance(etiquetaBBDD), 0));
        rellenaTextCheckBox(cbGpssco, new TablaEditor(GpsscoT.Companion.getInstance(etiquetaBBDD), 0));
        rellenaTextCheckBox(cbGesspa, new TablaEditor(GesspaT.Companion.getInstance(etiquetaBBDD), 0));
        rellenaTextCheckBox(cbGcorcu, new TablaEditor(GcorcuT.Companion.getInstance(etiquetaBBDD), 0));
    }

    public void rellenaBotonVerTabla(View componente, final String nombreTabla){
        componente.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                LanzadorPantallas.pantallaTabla(getActividad(), nombreTabla);
            }
        });
    }

    /**
     * Makes three separate count queries: a total by table name, then one with flags (true, false)
     * shown as synced and one with (false, true) shown as not synced. For example, counts of 10, 7
     * and 3 give the suffix "(Filas: 10 =>  7 Sincr | 3 No Sincr)".
     */
    public void rellenaTextCheckBox(CheckBox cbCheckBox, TablaEditor tblEditor){
        long numFilas     = Database.getNumRows(tblEditor.getTbl().getNombre(), getActividad());
        long numFilas1 = Database.getNumRows(tblEditor,  getActividad(), true, false);
        long numFilas0 = Database.getNumRows(tblEditor,  getActividad(), false, true);
        cbCheckBox.setText(Utils.getStringPrimeraLetraMayuscula(tblEditor.getTbl().getNombre()) + " (Filas: "+numFilas+" =>  "+numFilas1 +" Sincr | "+numFilas0+" No Sincr)");
    }


    /**
     * The progress dialog's maximum equals numFilas and it cannot be dismissed by back or outside
     * touch; its only button is "Cancelar", which stops the worker thread through
     * stopThreadRellenaVariasTablas.
     */
    public void rellenaVariasTablasTestValidado(final int numFilas, TablasActivadasTest tablasAActivas){
        final ProgressDialog progressDialog  = new  ProgressDialog(this);
        progressDialog.setTitle("Insertando filas...");
        progressDialog.setMessage("Espere...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(numFilas);
        progressDialog.setCancelable(false);
        progressDialog.setButton(ProgressDialog.BUTTON_NEUTRAL, "Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                stopThreadRellenaVariasTablas();
            }
        });

        progressDialog.show();

        // A one-element array lets the anonymous listener refer to a thread created after it.
        // Comparing this run's own thread with the shared field tells whether this run has since
        // been stopped or replaced.
        final Thread[] hiloRellenaPropio = new Thread[1];
        DatabaseHelper.Rellena10TablasTestListener listener = new DatabaseHelper.Rellena10TablasTestListener() {
            @Override
            public void setProgress(final int progress, final int maxProgress) {
                // setProgress is called from the worker thread, so the dialog update is posted to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setProgress(progress);
                        progressDialog.setMessage(progress + "/" + maxProgress);
                    }
                });
            }

            @Override
            public void success() {
               runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        // success() runs both on normal completion and after a cancel, so the
                        // toast decides which of the two happened.
                        if(seHaCanceladoHilo()){
                            Toast.makeText(getActividad(), "Proceso cancelado", Toast.LENGTH_LONG).show();
                        }else{
                            Toast.makeText(getActividad(), numFilas + " filas insertadas!", Toast.LENGTH_LONG).show();
                        }
                        actualizaNombresTablasYNumRegistros();
                        // Clears the shared field only if it still holds this run's thread, so a
                        // newer run started meanwhile is not interrupted.
                        if(threadRellenaVariasTablas == hiloRellenaPropio[0]) {
                            stopThreadRellenaVariasTablas();
                        }
                    }
                });
            }

            @Override
            public boolean seHaCanceladoHilo() {
                // True when the field was nulled by a stop or replaced by a newer run, or when the
                // thread is interrupted. For example, after "Cancelar" the field is null, null
                // differs from this run's thread, and the run reports cancelled.
                return threadRellenaVariasTablas != hiloRellenaPropio[0] || estaParadoThreadRellenaVariasTablas();
            }
        };

        // Stops any earlier run before starting this one. That earlier run's listener then sees
        // the field change and reports cancelled.
        stopThreadRellenaVariasTablas();

        threadRellenaVariasTablas = new Thread(new Runnable() {
            @Override
            public void run() {
                Database.rellenaVariastablasTest(getActividad(), etiquetaBBDD, numFilas, listener, tablasAActivas);
            }
        });

        // Recorded before start() so the worker's first seHaCanceladoHilo check finds the field
        // equal to its own thread and does not treat itself as cancelled.
        hiloRellenaPropio[0] = threadRellenaVariasTablas;
        threadRellenaVariasTablas.start();
    }


    /**
     * The field is nulled as well as the thread interrupted, so seHaCanceladoHilo returns true
     * even if the worker clears its interrupt flag.
     */
    public void stopThreadRellenaVariasTablas(){
        if(threadRellenaVariasTablas != null){
            threadRellenaVariasTablas.interrupt();
        }
        threadRellenaVariasTablas = null;
    }
    public boolean estaParadoThreadRellenaVariasTablas(){
        // A null field counts as stopped.
        return threadRellenaVariasTablas != null ? threadRellenaVariasTablas.isInterrupted() : true;
    }

    /**
     * Replaces the standard action bar content with a custom layout, then puts the title and icon
     * into that layout. getSupportActionBar() is assumed to be non-null.
     */
    public void initActionBar(){
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        //relleno la action bar con nuestro layout general
        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent, so the layout params are set explicitly before attaching, and
        // the stretch weight of 1 makes the view take the bar's width.
        View view = inflater.inflate(R.layout.action_bar_view_menu_level, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        actionBar.setCustomView(view);
        ((Toolbar) view.getParent()).setContentInsetsAbsolute(0,0);

        //Coloco el titulo
        TextView textViewTitulo = ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.textViewTitulo));
        // Uses the title assigned in onCreate; calling this earlier would show an empty string.
        textViewTitulo.setText(titulo);

        //Coloco la imagen
        ImageView imageTitle =  ((ImageView) getSupportActionBar().getCustomView().findViewById(R.id.imageTitle));
        // The icon file name is looked up through Database.nombreIconoCache and handed to Utils,
        // with the launcher icon given as the default.
        String iconoArr  = Database.nombreIconoCache(20082, activity);
        Utils.setImageFromFileOrDefault(this, imageTitle, iconoArr, R.mipmap.ic_launcher, false);

        //Añado el titulo en si
        this.getSupportActionBar().setTitle(titulo);
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onPause(){
        super.onPause();
    }
}
