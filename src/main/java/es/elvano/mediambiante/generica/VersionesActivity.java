/*
 * Shows a screen that offers a newer app version, downloads the installer APK through the system
 * DownloadManager, and hands the finished file to the package installer. onCreate reads the
 * versions, message, title and image from the launching intent and wires four controls: download,
 * later, cancel and change history. A download first passes a storage permission check.
 * initDescargandoActualizacionOK then enqueues the request, registers a completion receiver and
 * starts a polling thread that moves the progress bar. The fields manager, downloadId, onComplete
 * and animacionActualizacion carry that state between the receiver, the cancel control and the
 * pause and resume callbacks, while the change history is fetched on its own worker thread behind
 * a cancelable progress dialog.
 */
package es.elvano.mediambiante.generica;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.example.admincliente.biblsinterface.BiblSInterface;

import es.elvano.mediambiante.generica.ClasesModel.ErrorRespuestaServer;
import es.elvano.mediambiante.generica.ClasesModel.MyLog;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaServer;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamDialog;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionCredencialesIncorrectas;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionServidorErrorInesperado;
import es.elvano.mediambiante.generica.Server.ConexionServidor;
import es.elvano.mediambiante.generica.Utils.ChangeLogDialog;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.UtilsServer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Holds two independent background flows: the APK download with its polling thread and receiver,
 * and the change-history query with its own thread and dialog; each has a stop method that the UI
 * and lifecycle callbacks share.
 */
public class VersionesActivity extends ActivityPadre
{
    /**
     * Message shown in texto. It stays empty when the intent has no extras, and
     * initVistaDescargandoActualizacion puts it back whenever the idle layout is restored.
     */
    String textoMostrar="";
    /**
     * Read once in onCreate and applied again each time the idle layout returns, so a forced
     * update never shows the later control, even after a cancelled download.
     */
    boolean visibleBotonMasTarde=true;
    int versionActual;
    int versionNueva;
    TextView texto, tMasTarde, tCancelar, tCambios, textArea, tDescargando;
    Button bDescargar;
    ImageView imagen;
    ProgressBar bar;
    /**
     * Set on enqueue and cleared on cancel. The receiver, the polling loop and the cancel control
     * query the manager only with downloadId.
     */
    DownloadManager manager;
    /**
     * Non-null while a download started here is waiting for completion; onResume uses that to tell
     * a running download from an idle screen.
     */
    BroadcastReceiver onComplete=null;
    /**
     * Polling thread for the progress bar. Setting this field to null, besides interrupting it, is
     * what the loop condition watches to stop.
     */
    Thread animacionActualizacion;
    /**
     * Kept so a fresh thread can run the same polling loop after the previous one was stopped.
     */
    Runnable sondeoDescarga;
    long downloadId=0;
    /**
     * Defaults to the empty string, not null, so an intent with no extras at all still gets the
     * custom action bar with an empty title. Only extras without a titulo key yield null, which
     * hides the bar.
     */
    String titulo="";
    int imagenMipmap= R.mipmap.ic_launcher;
    /**
     * Worker for the change-history query; nulled by stopThreadCambiosHistorico, which the result
     * callback reads as cancellation.
     */
    Thread threadHistoricoCambios;
    ProgressDialog progressHistoricoCambios;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_versiones);
        // The layout is set before onCreateBegin, so views exist by the time the parent hook runs.
        super.onCreateBegin();
        new MyLog(VersionesActivity.class.getSimpleName(), "onCreate");
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            // Each key has its own default, so a caller may pass only some of them.
            visibleBotonMasTarde=extras.getBoolean("visibleBotonMasTarde",true);
            versionActual=extras.getInt("versionActual",0);
            versionNueva=extras.getInt("versionNueva",0);
            // Must come after the two version reads, because the default message is formatted with
            // them: versions 12 and 13 fill its two arguments with "12" and "13".
            textoMostrar=extras.getString("textoMostrar",getString(R.string.android_nueva_version_disponible,""+versionActual,""+versionNueva));
            titulo=extras.getString("titulo",null);
            imagenMipmap=extras.getInt("imagen", R.mipmap.ic_launcher);
            new MyLog(VersionesActivity.class.getSimpleName(), "visibleBotonMasTarde:" + visibleBotonMasTarde + " versionActual:" + versionActual + " versionNueva:" + versionNueva + " textoMostrar:" + textoMostrar + " titulo:" + titulo);
        }
        texto=(TextView)findViewById(R.id.texto);
        texto.setText(textoMostrar);
        bDescargar=(Button)findViewById(R.id.bDescargar);
        tMasTarde=(TextView)findViewById(R.id.tMasTarde);
        tCancelar=(TextView)findViewById(R.id.tCancelar);
        tCambios=(TextView)findViewById(R.id.tCambios);
        textArea=(TextView)findViewById(R.id.textArea);
        tDescargando=(TextView)findViewById(R.id.tDescargando);
        imagen=(ImageView)findViewById(R.id.imagen);
        bar=(ProgressBar) findViewById(R.id.pDescargando);
        // Shows the installed version after the label, or 0 when none was passed.
        textArea.setText(getString(R.string.android_version2)+" "+versionActual);
        imagen.setImageResource(imagenMipmap);
        bDescargar.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                new MyLog(VersionesActivity.class.getSimpleName(), "Pulsa boton descargar");
                // Starts the download only if the storage permissions are already held; otherwise
                // a permission prompt opens and onRequestPermissionsResult carries on.
                initAnimacionSplash();
            }
        });
        tMasTarde.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                new MyLog(VersionesActivity.class.getSimpleName(), "Pulsa boton mas tarde");
                Intent intent=new Intent();
                // Result code 0 equals RESULT_CANCELED, which tells the caller the update was
                // postponed.
                VersionesActivity.this.setResult(0,intent);
                VersionesActivity.this.finish();
                // Called right after finish() so the reverse slide replaces the default exit
                // transition.
                animacionVuelta();
            }
        });
        tCambios.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                // Checked first so that an offline tap only shows a toast and starts neither a
                // worker thread nor a progress dialog.
                if (UtilsServer.isInternetEnabled(VersionesActivity.this))
                {
                    consultarHistoricoCambios();
                }
                else
                {
                    // The click already runs on the UI thread, so this runnable executes at once.
                    runOnUiThread(new Runnable()
                    {
                        @Override public void run()
                        {
                            Toast.makeText(VersionesActivity.this, getString(R.string.android_no_internet_try_later), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
        tCancelar.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                // Stops polling and brings back the idle layout before the download itself is
                // dropped.
                stopThreadDescargandoActualizacion();
                if (onComplete!=null)
                {
                    try
                    {
                        // unregisterReceiver throws IllegalArgumentException when the receiver is
                        // no longer registered, for example after it already removed itself; that
                        // case is ignored.
                        unregisterReceiver(onComplete);
                    }
                    catch (IllegalArgumentException iae)
                    {
                    }
                    onComplete=null;
                }
                // Removing the id from the DownloadManager cancels the transfer and deletes its
                // file. The id and manager are then cleared, so the next download starts from a
                // clean state.
                if (downloadId!=0&&manager!=null)
                    manager.remove(downloadId);
                downloadId=0;
                manager=null;
            }
        });
        // Same rule as the idle branch of initVistaDescargandoActualizacion, applied here for the
        // first layout.
        if (visibleBotonMasTarde)
        {
            tMasTarde.setVisibility(View.VISIBLE);
        }
        else
        {
            tMasTarde.setVisibility(View.GONE);
        }
        // Runs after the extras are read, since the branch depends on titulo.
        initActionBar();
        super.onCreateEnd();
    }

    public void initActionBar()
    {
        if (titulo!=null)
        {
            ActionBar mActionBar = getSupportActionBar();
            mActionBar.setDisplayShowHomeEnabled(false);
            mActionBar.setDisplayShowCustomEnabled(true);
            mActionBar.setDisplayShowTitleEnabled(false);
            LayoutInflater mInflater = getLayoutInflater();
            View mCustomView = mInflater.inflate(R.layout.action_bar_view_menu, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            // The custom view's parent is the toolbar. Zeroing its content insets lets the title
            // view span the whole width instead of starting after the default left inset; the
            // title is set both on the custom text view and on the bar.
            mCustomView.setLayoutParams(layoutParams); mActionBar.setCustomView(mCustomView); Toolbar parent = (Toolbar) mCustomView.getParent(); parent.setContentInsetsAbsolute(0, 0); TextView tMensaje = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.textViewTitulo); tMensaje.setText(titulo); getSupportActionBar().setTitle(titulo);
        }
        else
        {
            ActionBar mActionBar = getSupportActionBar();
            mActionBar.setDisplayShowHomeEnabled(false);
            mActionBar.setDisplayShowCustomEnabled(true);
            mActionBar.setDisplayShowTitleEnabled(false);
            // Without a title the bar is hidden entirely.
            mActionBar.hide();
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // super.onBackPressed finishes the activity, so this override applies to its exit, as with
        // the later control.
        animacionVuelta();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Stopping the polling thread also resets the view to idle. The enqueued download and its
        // receiver are left in place.
        stopThreadDescargandoActualizacion();
        // Interrupting the history worker and dismissing its dialog drops any result still on the
        // way.
        stopThreadCambiosHistorico();
    }

    public void animacionVuelta()
    {
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
    //****************************************************************
    //******************* GESTION DESCARGA NUEVA VERSIÓN *************
    //****************************************************************
    protected static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 16;

    /**
     * Returns true when nothing has to be asked. From API 33 (TIRAMISU) the three media read
     * permissions are checked; below it, write and read external storage. Only the missing ones
     * are requested, and false means a prompt is now open, so the download can only start from
     * onRequestPermissionsResult.
     */
    private boolean checkAndRequestPermissions()
    {
        int escrituraAlmacen = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permisoLecturaAlmacen = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int permisoReadMediaImages=ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
        int permisoReadMediaAudio=ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO);
        int permisoReadMediaVideo=ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO);
        List<String> listPermissionsNeeded = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            if (permisoReadMediaImages != PackageManager.PERMISSION_GRANTED)
                listPermissionsNeeded.add(Manifest.permission.READ_MEDIA_IMAGES);
            if (permisoReadMediaAudio != PackageManager.PERMISSION_GRANTED)
                listPermissionsNeeded.add(Manifest.permission.READ_MEDIA_AUDIO);
            if (permisoReadMediaVideo != PackageManager.PERMISSION_GRANTED)
                listPermissionsNeeded.add(Manifest.permission.READ_MEDIA_VIDEO);
        }
        else
        {
            if (escrituraAlmacen != PackageManager.PERMISSION_GRANTED)
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permisoLecturaAlmacen != PackageManager.PERMISSION_GRANTED)
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty())
        {
            // The list is turned into the array form that requestPermissions expects; the answer
            // arrives asynchronously.
            ActivityCompat.requestPermissions(this,listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    public void initAnimacionSplash()
    {
        if (checkAndRequestPermissions())
            initDescargandoActualizacionOK();
    }

    public void initDescargandoActualizacionOK()
    {
        // A polling thread from an earlier attempt is interrupted before a new one replaces it.
        if (animacionActualizacion!=null)
            animacionActualizacion.interrupt();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse("https://repo.example/repo/AppVision2.apk"));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The target is a fixed file name in the public Downloads directory, reused on every
        // attempt.
        String destination = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";
        String fichText = destination+"AppVision2.apk";
        final Uri uri = Uri.parse("file://" + fichText);
        final File file = new File(fichText);
        // An older copy is deleted first so the new download can take the same name.
        if (file.exists())
            file.delete();
        // Captured for the receiver: true when no file is left at the target path. If deletion
        // failed, the receiver does not rely on the fixed path and installs the newest matching
        // APK in Downloads instead.
        final boolean apkEliminadaFinal = !file.exists();
        request.setDestinationUri(uri);
        manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns the id that the receiver, the polling loop and the cancel control use to
        // find this download.
        downloadId = manager.enqueue(request);
        // A receiver left from an earlier attempt is dropped, so only one waits for completion at
        // a time.
        if (onComplete != null)
        {
            try
            {
                unregisterReceiver(onComplete);
            }
            catch (IllegalArgumentException iae)
            {
            }
            onComplete = null;
        }
        onComplete = new BroadcastReceiver()
        {
            @Override public void onReceive(Context ctxt, Intent intent)
            {
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction()))
                {
                    // Fails after a cancel, which zeroes downloadId and clears manager.
                    if (downloadId>0&&manager!=null)
                    {
                        final File file1 = new File(fichText);
                        File fichDescargado = file1;
                        if (apkEliminadaFinal)
                        {
                            fichDescargado=file1;
                        }
                        else
                        {
                            String destination = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";
                            // getLastModified returns the newest APK with the expected prefix, or
                            // null when Downloads holds none.
                            fichDescargado = getLastModified(destination);
                        }
                        new MyLog(VersionesActivity.class.getSimpleName(), "onReceive download complete");
                        DownloadManager.Query query = new DownloadManager.Query();
                        query.setFilterById(downloadId);
                        // The broadcast alone does not carry the outcome, so the status column is
                        // read for this id, and only STATUS_SUCCESSFUL opens the installer.
                        Cursor c = manager.query(query);
                        if (c.moveToFirst())
                        {
                            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                            if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex))
                            {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                {
                                    File instalar = fichDescargado;
                                    // The authority is the package name plus ".fileprovider",
                                    // which must match the provider the app declares.
                                    Uri apkUri = FileProvider.getUriForFile(VersionesActivity.this, getApplicationContext().getPackageName() + ".fileprovider", instalar);
                                    Intent intentApk = new Intent(Intent.ACTION_VIEW);
                                    intentApk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intentApk.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intentApk.setDataAndType(apkUri, "application/vnd.android.package-archive");
                                    Utils.corregirErrorPermisosOpenProvider(VersionesActivity.this, intentApk, apkUri);
                                    startActivity(intentApk);
                                    new MyLog(VersionesActivity.class.getSimpleName(), "abro aplicacion para instalar >=24");
                                }
                                else
                                {
                                    // Older versions accept the plain file URI built before the
                                    // download.
                                    Intent promptInstall = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(promptInstall);
                                    new MyLog(VersionesActivity.class.getSimpleName(), "abro aplicacion para instalar <24");
                                }
                            }
                        }
                    }
                }
                // Reached for every DOWNLOAD_COMPLETE broadcast, whatever its outcome: the
                // receiver removes itself and the activity finishes, so this receiver opens the
                // installer at most once.
                try
                {
                    unregisterReceiver(this);
                }
                catch (IllegalArgumentException iae)
                {
                }
                onComplete = null;
                VersionesActivity.this.finish();
            }
        };
        // Listens for all completions system-wide; the id and status checks above narrow it to
        // this download.
        registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // The downloading layout is shown only after the receiver is registered, so the cancel
        // control always has a receiver to remove.
        initVistaDescargandoActualizacion(true);
        // The runnable is stored in sondeoDescarga in the same expression so it can be started
        // again later on a new thread.
        animacionActualizacion = new Thread(sondeoDescarga = new Runnable()
        {
            @Override public void run()
            {
                    boolean isDownloading = true;
                    // Ends on interrupt, when stopThreadDescargandoActualizacion nulls the field,
                    // or once the status reads successful.
                    while (!Thread.interrupted() && animacionActualizacion != null && isDownloading)
                    {
                        try
                        {
                            DownloadManager.Query q = new DownloadManager.Query();
                            q.setFilterById(downloadId);
                            Cursor cursor = manager.query(q);
                            cursor.moveToFirst();
                            int bytes_downloaded = cursor.getInt(cursor
                                    .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                            int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                            if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL)
                            {
                                isDownloading = false;
                            }
                            // Computed in long so large files do not overflow int: 30,000,000
                            // bytes times 100 is 3,000,000,000, above Integer.MAX_VALUE. For
                            // 5,000,000 of 20,000,000 bytes the bar gets 25. A total of 0 makes
                            // the division throw, and the catch below then stops polling.
                            final int dl_progress = (int) ((bytes_downloaded * 100l) / bytes_total);
                            runOnUiThread(new Runnable()
                            {
                                @Override public void run()
                                {
                                    // Views may only be touched on the UI thread, so each reading
                                    // is posted there.
                                    bar.setProgress(dl_progress);
                                }
                            });
                            cursor.close();
                        }
                        catch (Exception e)
                        {
                            // Any query failure stops polling on the UI thread; that nulls the
                            // field and interrupts this thread, which ends the loop.
                            e.printStackTrace();
                            runOnUiThread(new Runnable()
                            {
                                @Override public void run()
                                {
                                    stopThreadDescargandoActualizacion();
                                }
                            });
                        }
                    }
                // Once polling ends for any reason the idle layout returns; after a successful
                // download the receiver takes over the install.
                runOnUiThread(new Runnable()
                {
                    @Override public void run()
                    {
                        stopThreadDescargandoActualizacion();
                    }
                });
            }
        });
        animacionActualizacion.start();
    }

    public void consultarHistoricoCambios()
    {
        // A query still in flight is interrupted before a new one starts.
        if (threadHistoricoCambios!=null)
            threadHistoricoCambios.interrupt();
        // Indeterminate and cancelable; cancelling it stops the worker so its result is discarded.
        progressHistoricoCambios=ProgressDialog.show(VersionesActivity.this, "", "Consultando", true, true, new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                stopThreadCambiosHistorico();
            }
        });
        threadHistoricoCambios = new Thread(new Runnable()
        {
            @Override public void run()
            {
                try
                {
                    RespuestaServer respuestaServer=null;
                    ParamDialog paramDialog=null;
                    try
                    {
                        // Blocking server call, kept off the UI thread, and given the installed
                        // version.
                        paramDialog= ConexionServidor.getHistoricoCambios(VersionesActivity.this,versionActual);
                        respuestaServer = new RespuestaServer(true,null);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        // -2 marks a JSON failure. In developer mode the raw exception message is
                        // shown, otherwise a generic localized one.
                        if (BiblSInterface.isModoDesarrollador(VersionesActivity.this))
                        {
                            respuestaServer = new RespuestaServer(false, new ErrorRespuestaServer(-2, "JSONException " + (e.getMessage() != null ? e.getMessage() : ""), null));
                        }
                        else
                        {
                            respuestaServer = new RespuestaServer(false, new ErrorRespuestaServer(-2, getString(R.string.android_error_inesperado), null));
                        }
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                        // -3 marks an I/O failure, with the same choice of message by developer
                        // mode.
                        if (BiblSInterface.isModoDesarrollador(VersionesActivity.this))
                        {
                            respuestaServer = new RespuestaServer(false, new ErrorRespuestaServer(-3, "IOException " + (e.getMessage() != null ? e.getMessage() : ""), null));
                        }
                        else
                        {
                            respuestaServer = new RespuestaServer(false, new ErrorRespuestaServer(-3, getString(R.string.android_error_inesperado), null));
                        }
                    }
                    catch (ExcepcionCredencialesIncorrectas excepcionCredencialesIncorrectas)
                    {
                        excepcionCredencialesIncorrectas.printStackTrace();
                        // Server-side errors keep their own code and message; the unexpected-error
                        // case also carries the URL that failed.
                        respuestaServer = new RespuestaServer(false, new ErrorRespuestaServer(excepcionCredencialesIncorrectas.errorCode, excepcionCredencialesIncorrectas.getMensaje(), null));
                    }
                    catch (ExcepcionServidorErrorInesperado excepcionServidorErrorInesperado)
                    {
                        excepcionServidorErrorInesperado.printStackTrace();
                        respuestaServer=new RespuestaServer(false,new ErrorRespuestaServer(excepcionServidorErrorInesperado.errorCode,excepcionServidorErrorInesperado.getMensaje(),excepcionServidorErrorInesperado.url));
                    }
                    // Final copies so the UI runnable can capture the outcome.
                    final RespuestaServer respuestaServer1=respuestaServer;
                    final ParamDialog paramDialog1=paramDialog;
                    runOnUiThread(new Runnable()
                    {
                        @Override public void run()
                        {
                            // stopThreadCambiosHistorico nulls threadHistoricoCambios, so a null
                            // field here means the dialog was cancelled and the result is dropped.
                            // Thread.interrupted() here reads the UI thread's own flag.
                            if (!Thread.interrupted() && threadHistoricoCambios != null)
                            {
                                // Dismisses the progress dialog before the result is shown.
                                stopThreadCambiosHistorico();
                                if (respuestaServer1 != null)
                                {
                                    // Success needs both a correct response and a non-null payload
                                    // carrying the title and text.
                                    if (respuestaServer1.getRespuestaCorrecta() && paramDialog1 != null)
                                    {
                                        //Mostrar histórico de los cambios
                                        ChangeLogDialog changeLogDialog = new ChangeLogDialog(VersionesActivity.this);
                                        changeLogDialog.show(paramDialog1.titulo, paramDialog1.texto);
                                        new MyLog(VersionesActivity.class.getSimpleName(), "Muestro dialog historico cambios");
                                    }
                                    else
                                    {
                                        Utils.mostrarMensaje(VersionesActivity.this, "Error", respuestaServer1.getError().mensajeRespueta);
                                    }
                                }
                                else
                                {
                                    Utils.mostrarMensaje(VersionesActivity.this, "Error", respuestaServer1.getError().mensajeRespueta);
                                }
                            }
                            else
                            {
                                stopThreadCambiosHistorico();
                            }
                        }
                    });
                }
                catch (Exception e)
                {
                    // Any other failure in the worker just closes the progress dialog, without a
                    // message.
                    e.printStackTrace();
                    runOnUiThread(new Runnable()
                    {
                        @Override public void run()
                        {
                            stopThreadCambiosHistorico();
                        }
                    });
                }
            }
        });
        threadHistoricoCambios.start();
    }

    /**
     * true shows the progress bar, status text and cancel control and hides download and later.
     * false restores the idle layout, applies the later rule again and puts back the original
     * message and the history control.
     */
    public void initVistaDescargandoActualizacion(boolean descargando)
    {
        if (descargando)
        {
            bar.setVisibility(View.VISIBLE);
            bDescargar.setVisibility(View.GONE);
            tMasTarde.setVisibility(View.GONE);
            tDescargando.setVisibility(View.VISIBLE);
            tCancelar.setVisibility(View.VISIBLE);
        }
        else
        {
            bar.setVisibility(View.GONE);
            bDescargar.setVisibility(View.VISIBLE);
            if (visibleBotonMasTarde)
            {
                tMasTarde.setVisibility(View.VISIBLE);
            }
            else
            {
                tMasTarde.setVisibility(View.GONE);
            }
            texto.setVisibility(View.VISIBLE);
            texto.setText(textoMostrar);
            tCambios.setVisibility(View.VISIBLE);
            tCancelar.setVisibility(View.GONE);
            tDescargando.setVisibility(View.GONE);
        }
    }

    /**
     * Calling it with no thread running only resets the view to idle.
     */
    public void stopThreadDescargandoActualizacion()
    {
        if (animacionActualizacion!=null)
            animacionActualizacion.interrupt();
        animacionActualizacion=null;
        initVistaDescargandoActualizacion(false);
    }

    public void stopThreadCambiosHistorico()
    {
        // Interrupting stops nothing by itself; the null field is what the result callback checks
        // to discard a late answer.
        if (threadHistoricoCambios!=null)
            threadHistoricoCambios.interrupt();
        threadHistoricoCambios=null;
        if (progressHistoricoCambios!=null)
            progressHistoricoCambios.dismiss();
    }

    /**
     * Handles the answer to checkAndRequestPermissions and, when every needed permission is held,
     * starts the download.
     */
    @Override public void onRequestPermissionsResult(int requestCode,
                                                     String permissions[], int[] grantResults)
    {
        switch (requestCode)
        {
            case REQUEST_ID_MULTIPLE_PERMISSIONS:
                // The map starts with every needed permission marked granted, and the results then
                // overwrite those actually requested. A permission left out of the request because
                // it was already held therefore counts as granted: if only READ_MEDIA_VIDEO was
                // asked and granted, all three checks pass.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                {
                    perms.put(Manifest.permission.READ_MEDIA_IMAGES, PackageManager.PERMISSION_GRANTED);
                    perms.put(Manifest.permission.READ_MEDIA_AUDIO, PackageManager.PERMISSION_GRANTED);
                    perms.put(Manifest.permission.READ_MEDIA_VIDEO, PackageManager.PERMISSION_GRANTED);
                }
                else
                {
                    perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                    perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                }
                // An empty result array comes from an interrupted request; nothing is started
                // then.
                if (grantResults.length > 0)
                {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    {
                        if (perms.get(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                                && perms.get(Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED
                                && perms.get(Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED)
                        {
                            initDescargandoActualizacionOK();
                        }
                        else
                        {
                            // Rationale is true when the user denied without blocking further
                            // prompts; a dialog then explains the need, and its OK button asks
                            // again.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)
                                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_AUDIO)
                                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_VIDEO))
                            {
                                Utils.showDialogOK(this, getString(R.string.android_permiso_necesario_actualizar), new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        switch (which)
                                        {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                checkAndRequestPermissions();
                                                break;
                                        }
                                    }
                                });
                            }
                            else
                            {
                                // Otherwise the system will not prompt again, so the user is
                                // pointed to the settings to grant storage access.
                                Toast.makeText(this, getString(R.string.android_ajustes_permiso_almacen), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    else
                    {
                        if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                        {
                            initDescargandoActualizacionOK();
                        }
                        else
                        {
                            // Same rationale rule as the media branch, for the two storage
                            // permissions used below API 33.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE))
                            {
                                Utils.showDialogOK(this, getString(R.string.android_permiso_necesario_actualizar), new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        switch (which)
                                        {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                checkAndRequestPermissions();
                                                break;
                                        }
                                    }
                                });
                            }
                            else
                            {
                                Toast.makeText(this, getString(R.string.android_ajustes_permiso_almacen), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
        }
        // Forwarded to super for every request code, after this handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // A download that onPause stopped following is still running: show it and follow it again.
        if (onComplete!=null&&animacionActualizacion==null)
        {
            // Shows the downloading layout again, since onPause switched it to idle.
            initVistaDescargandoActualizacion(true);
            animacionActualizacion = new Thread(sondeoDescarga);
            animacionActualizacion.start();
        }
    }


    /**
     * Returns the newest regular file in the directory whose name starts with the fixed APK prefix
     * and ends in .apk, or null when the directory cannot be listed or nothing matches.
     */
    public static File getLastModified(String directoryFilePath)
    {
        File directory = new File(directoryFilePath);
        // listFiles returns null when the path is not a readable directory, which the check below
        // covers.
        File[] files = directory.listFiles(File::isFile);
        // Starting from Long.MIN_VALUE lets the first matching file always be taken.
        long lastModifiedTime = Long.MIN_VALUE;
        File chosenFile = null;

        if (files != null)
        {
            for (File file : files)
            {
                // The comparison is strict, so among files with equal times the first one listed
                // is kept.
                if (file.lastModified() > lastModifiedTime&&file.getName().startsWith("AppVision2")&&file.getName().endsWith(".apk"))
                {
                    chosenFile = file;
                    lastModifiedTime = file.lastModified();
                }
            }
        }
        return chosenFile;
    }
}
