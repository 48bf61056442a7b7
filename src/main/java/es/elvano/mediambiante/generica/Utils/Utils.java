/*
 * Static helpers for an Android app that draws configurable screens. They load cached icons and
 * photos into views, preview photos and videos in dialogs, search and edit view trees by their
 * tags, turn stored answers back into typed values, and wire up the developer settings buttons.
 * Answers arrive either as typed objects or as JSON strings, so the getObjeto* and getRespuesta*
 * methods try the typed cast first and then fall back to the shared Gson built by
 * getGsonBugCorregido. Image work reads files from the directory returned by getDiskCacheDir,
 * checks files on a background executor, and changes views only on the main thread. Shared static
 * state includes the cached Gson, the image loader, the device id and the video touch flag; the
 * remaining methods are formatting, parsing, scrolling, keyboard and dialog helpers.
 */
package es.elvano.mediambiante.generica.Utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.admincliente.biblsinterface.BiblSInterface;
import com.example.admincliente.biblsinterface.TablesCompleted.Dfdbin_Completed;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GreeplT;
import com.example.admincliente.biblsinterface.tables.GrelcpT;
import com.example.admincliente.biblsinterface.tables.ImavliT;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.Picasso;

import es.elvano.bibl.bd.BaseDatos;
import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.Cache.ManagerCache;
import es.elvano.mediambiante.generica.Cache.NotificadorCache;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.GsonTypeAdapter.AplicacionTypeAdapter;
import es.elvano.mediambiante.generica.ClasesModel.GsonTypeAdapter.CalendarTypeAdapter;
import es.elvano.mediambiante.generica.ClasesModel.GsonTypeAdapter.PantallaTypeAdapter;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListado;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular.PantallaParticular;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaCheckbox;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaFotosTodoPrincipalVF;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaSpinnerGridview;
import es.elvano.mediambiante.generica.ClasesModel.RowItemAmpliado1;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaListado;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionLlamarTelefono;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionMenuPopup;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Db.App_Imavli;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Dialog.DialogGridview;
import es.elvano.mediambiante.generica.Dialog.DialogListado;
import es.elvano.mediambiante.generica.Dialog.DialogTimeline;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.ImpresoraHop.ElementoImprimible;
import es.elvano.mediambiante.generica.ImpresoraHop.Imprimir;
import es.elvano.mediambiante.generica.ImpresoraHop.TextoValor;
import es.elvano.mediambiante.generica.MainActivity;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.Pantallas.ManagerPantallas;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Server.ServerConexion;
import es.elvano.mediambiante.generica.Utils.extensions.KotlinUtilsKt;
import es.elvano.mediambiante.generica.Utils.logging.LogKt;
import es.elvano.mediambiante.generica.threads.ThreadExecutorsHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;

public class Utils  {
    /**
     * Shared formatter for year-month-day hour:minute:second text in the US locale; the static
     * block below sets its time zone to UTC.
     */
    private static final SimpleDateFormat fmtFechaIso = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /**
     * Patterns passed to SimpleDateFormat by the dateLongTo* helpers; MMM prints the month's short
     * name in the default locale, while MM prints its two-digit number.
     */
    public static final String DD_MM_YYYY_HH_MM_SS = "dd/MM/yyyy HH:mm:ss";
    public static final String DD_MMM_YYYY_HH_MM_SS = "dd/MMM/yyyy HH:mm:ss";
    public static final String DD_MMM_YYYY = "dd/MMM/yyyy";

    private static final String TAG = "Utils";
    /**
     * Name of both the SharedPreferences file and the key inside it that keeps the device id
     * between runs.
     */
    private static final String PREF_ID_DISPOSITIVO = "PREF_ID_DISPOSITIVO";
    /**
     * Built lazily by getGsonBugCorregido and reused by every JSON fallback in the class.
     */
    private static Gson gson;
    /**
     * In-memory copy of the persisted device id; getIdDispositivo fills it on its first call,
     * under that method's class lock.
     */
    private static String idDispositivo;
    /**
     * Kept together with gson; if either one is null, the next getGsonBugCorregido call rebuilds
     * both.
     */
    private static GsonBuilder gsonBuilder;
    private static final char DECIMAL_SEPARATOR = '.';
    private static final String DECIMAL_FORMAT = "#.############";

    static {
        // Runs once at class load, before any use of fmtFechaIso, so formatted times are in UTC
        // whatever the device's time zone.
        fmtFechaIso.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Resolves to the simple class name, so its text equals TAG's; the image and video code logs
     * with this one.
     */
    private static final String LOG_TAG = Utils.class.getSimpleName();
    /**
     * Set once by getImageLoader; a non-null value means setup has already been attempted.
     */
    private static ImageLoader loader = null;

   /**
    * Delegates to ContextCompat, so the drawable is resolved against the context's theme on older
    * API levels too.
    */
   public static final Drawable getDrawable(Context context, int res){
       return ContextCompat.getDrawable(context,res);
   }

    /**
     * Reads the global AUTO_TIME setting; when the setting is missing it defaults to 0, so the
     * method reports false.
     */
    public static boolean isTimeAutomatic(Context c) {
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
    }

    /**
     * Starts as true, so any failure while reading the power service is reported as "already
     * ignoring" and no prompt follows.
     */
    public static boolean isIgnoringBatteryOptimizations(Context c){
        boolean isIgnoring = true;
        try{
            String packageName = c.getPackageName();
            PowerManager pm = (PowerManager) c.getSystemService(Context.POWER_SERVICE);
            isIgnoring = pm.isIgnoringBatteryOptimizations(packageName);
        } catch (Exception e){
            e.printStackTrace();
        }

        return isIgnoring;
    }

    /**
     * Builds a dialog only when the app is still subject to battery optimization. Its positive
     * button opens the system request screen for this package; its negative button just closes the
     * dialog.
     */
    public static void chekIgnoringBatteryOptimizations(Context context) {
        if(!isIgnoringBatteryOptimizations(context)){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.android_desabilitar_ahorro_bateria);
            builder.setPositiveButton(R.string.android_configurar, (dialog, id) -> {
                Intent intent = new Intent();
                String packageName = context.getPackageName();
                intent.setAction(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                // The data Uri must be "package:" followed by the app's own package name, so that
                // the system request targets this app.
                intent.setData(Uri.parse("package:" + packageName));
                context.startActivity(intent);
            });
            builder.setNegativeButton(R.string.android_cancelar, (dialog, id) -> {

            });
            builder.show();
        }
    }

    /**
     * Resolves the resource id through the theme-aware getDrawable above and replaces the layout's
     * whole background with it.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setBackground(LinearLayout ll, Context context, int background){
        // setBackground requiere al menos la API 16
        Drawable drawable = Utils.getDrawable(context,background);
        ll.setBackground(drawable);
    }

    public static void setFullImageFromFilePath(Context context, ImageView imageView, String path) {
        if(path!=null && path.length()>0){
            try{
                Picasso.get().load("file://" + path).into(imageView);
            } catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Unlike the file variant, a null or empty URL clears the view's drawable instead of leaving
     * the previous image in place.
     */
    public static void setFullImageFromURLPath(Context context, ImageView imageView, String urlPath) {
       if(urlPath!=null && !urlPath.isEmpty()){
          Picasso.get().load(urlPath).into(imageView);
       } else {
          imageView.setImageDrawable(null);
       }
    }

    /**
     * Checks whether the icon cache was wiped, at most once a minute across the whole app, using
     * the timestamp in MyApp.ultimaVerificacionSiCacheBorrada. When the check runs and the named
     * icon file is missing, it calls Database.dumpIconsToCacheDfdbin for the whole area rather
     * than fetching that one file. Example: for calls 30 s apart, dif is 30000, below 60000, so
     * the second call does nothing even if its icon is missing.
     */
    public static void verificaSiCacheBorrada(String nombreIcono, Context myActivity, String area) {
      // A null timestamp means no check has run yet in this process, so the first call always
      // checks.
      boolean bHacerVerificacion = (MyApp.ultimaVerificacionSiCacheBorrada==null) ? true : false;
      if(MyApp.ultimaVerificacionSiCacheBorrada!=null){
         GregorianCalendar ahora = new GregorianCalendar();
         long dif = ahora.getTimeInMillis() - MyApp.ultimaVerificacionSiCacheBorrada.getTimeInMillis();
         // 1000*60 is one minute in milliseconds; exactly 60000 still skips, because the test is
         // strictly greater.
         if(dif>1000*60) bHacerVerificacion=true;
      }
      if(bHacerVerificacion){
         // The timestamp is updated before the file test, so a call that finds the icon present
         // still starts a new one-minute quiet period.
         MyApp.ultimaVerificacionSiCacheBorrada=new GregorianCalendar();
         // "-1" and "0.null" are treated as names meaning no icon, and they never trigger a dump.
         if(!nombreIcono.equalsIgnoreCase("-1") && !nombreIcono.equalsIgnoreCase("0.null")){
            File imageFile = new File(getDiskCacheDir(myActivity),nombreIcono);
            if (!imageFile.exists()) {
               if(nombreIcono.length()>0){
                  // The notifier ignores progress and always allows the dump to continue, so it
                  // runs to completion without reporting.
                  Database.dumpIconsToCacheDfdbin(myActivity, area,new NotificadorCache() {
                     @Override
                     public void progreso(int i, int totalImagenes) {

                     }

                     @Override
                     public boolean puedoContinuar() {
                        return true;
                     }
                  });
               }
            }
         }
      }
    }

    /**
     * Uses the app's external cache when external storage is mounted or is not removable, and the
     * internal cache directory otherwise. Icon files are looked up here by bare file name.
     */
    public static File getDiskCacheDir(Context context) {
        final String cachePath = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||!Utils.isExternalStorageRemovable() ? Utils.getExternalCacheDir(context).getPath()
                : context.getCacheDir().getPath();

        return new File(cachePath);
    }

    /**
     * On API 8 and above this returns the platform's external cache. Below that it builds the
     * usual /Android/data/<package>/cache/ path under external storage.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    private static File getExternalCacheDir(Context context) {
        if (Utils.hasFroyo()) {
            return context.getExternalCacheDir();
        }

        final String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
        return new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
    }

    private static boolean hasFroyo() {
        // Can use static final constants like FROYO, declared in later versions
        // of the OS since they are inlined at compile time. This is guaranteed behavior.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    /**
     * API 9 check that guards Environment.isExternalStorageRemovable below.
     */
    private static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * Before API 9 the storage is taken as removable, which leaves the mounted-state test alone to
     * decide in getDiskCacheDir.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static boolean isExternalStorageRemovable() {
        if (Utils.hasGingerbread()) {
            return Environment.isExternalStorageRemovable();
        }
        return true;
    }

    /**
     * Activity overload. The cache check and file test run on the background executor, and every
     * view change is posted to the main thread. Outcomes: an existing cached file is shown through
     * Picasso; a valid name whose file is missing gets idDefault; a null, "-1" or "0.null" name
     * hides the view when hideIfEmpty is true and shows idDefault otherwise; any exception shows
     * idDefault.
     */
    public static void setImageFromFileOrDefault(Activity context, ImageView imageviews, String nombreIcono, int idDefault, boolean hideIfEmpty) {

        // The area is read on the calling thread before the task is queued, and the Runnable
        // captures it.
        String area = MyApp.getAppContext().area();

        ThreadExecutorsHandler threadExecutorsHandler = MyApp.getInstance().getThreadExecutorsHandler();
        threadExecutorsHandler.runOnBackground(new Runnable() {
            @Override
            public void run() {
                try{
                    if(nombreIcono!=null && !nombreIcono.equalsIgnoreCase("-1") && !nombreIcono.equalsIgnoreCase("0.null")){

                        // Can call into Database to fill the whole area's icons again, which is a
                        // reason this step runs off the main thread.
                        verificaSiCacheBorrada(nombreIcono,context, area);

                        File imageFile = new File(getDiskCacheDir(context),nombreIcono);
                        // The length test only matters for an empty name, which would make File
                        // point at the cache directory itself.
                        if (imageFile.exists() && nombreIcono.length()!=0) {

                            threadExecutorsHandler.runOnMainThread(() -> {
                                setFullImageFromFilePath(context,imageviews, imageFile.getPath());

                            });

                        } else {
                            // The only difference from the Context overload: a failure of
                            // setImageResource is caught here and logged.
                            threadExecutorsHandler.runOnMainThread(() -> {
                                try{
                                    imageviews.setImageResource(idDefault); // metemos la foto por defecto
                                } catch (Exception ex){
                                    Log.e(LOG_TAG, ex.getMessage());
                                }
                            });
                        }
                    } else {

                        threadExecutorsHandler.runOnMainThread(() -> {
                            if(hideIfEmpty){
                                imageviews.setVisibility(View.GONE);
                            } else {
                                imageviews.setImageResource(idDefault); // metemos la foto por defecto
                            }
                        });

                    }
                }catch (Exception e){
                    // Any failure in the background step, including one inside
                    // verificaSiCacheBorrada, falls back to the default image.
                    threadExecutorsHandler.runOnMainThread(() -> imageviews.setImageResource(idDefault)); // metemos la foto por defecto
                }
            }
        });
    }

    /**
     * Context overload with the same flow as the Activity one, except that a failure of
     * setImageResource in the missing-file branch is not caught inside the posted lambda.
     */
    public static void setImageFromFileOrDefault(Context context, ImageView imageviews, String nombreIcono, int idDefault, boolean hideIfEmpty) {

        String area = MyApp.getAppContext().area();

        ThreadExecutorsHandler threadExecutorsHandler = MyApp.getInstance().getThreadExecutorsHandler();
        threadExecutorsHandler.runOnBackground(new Runnable() {
            @Override
            public void run() {
                try{
                    if(nombreIcono!=null&&!nombreIcono.equalsIgnoreCase("-1") && !nombreIcono.equalsIgnoreCase("0.null")){

                        verificaSiCacheBorrada(nombreIcono,context, area);

                        File imageFile = new File(getDiskCacheDir(context),nombreIcono); //donde se encuentra la foto en cache
                        if (imageFile.exists() && nombreIcono.length()!=0) { //visualizamos la foto en caso de que exista y el nombre del fichero sea diferente a vacio

                            threadExecutorsHandler.runOnMainThread(() -> {
                                setFullImageFromFilePath(context,imageviews, imageFile.getPath());

                            });

                        } else {
                            threadExecutorsHandler.runOnMainThread(() -> imageviews.setImageResource(idDefault)); // metemos la foto por defecto
                        }
                    } else {
                        threadExecutorsHandler.runOnMainThread(() -> {
                            if(hideIfEmpty){
                                imageviews.setVisibility(View.GONE);
                            } else {
                                imageviews.setImageResource(idDefault); // metemos la foto por defecto
                            }
                        });
                    }
                }catch (Exception e){
                    threadExecutorsHandler.runOnMainThread(() -> imageviews.setImageResource(idDefault)); // metemos la foto por defecto
                }
            }
        });
    }

    /**
     * Uses a target size of 40 dp.
     */
    public static void copyFileCacheToFolderContext(String nombreIcono, Context context) {
        Utils.copyFileCacheToFolderContext(nombreIcono,context,40);
    }

    /**
     * Reads the named icon from the disk cache, scales it to dpTamanioFoto converted to pixels,
     * and writes the scaled bitmap as PNG into the app's files directory under the same name,
     * replacing any earlier file. Example: 40 dp at density 2.0 scales to 80 px. Failures, a
     * missing cache file included, are only printed.
     */
    public static void copyFileCacheToFolderContext(String nombreIcono, Context context, int dpTamanioFoto) {
        String cachePath = Utils.getDiskCacheDir(context).getAbsolutePath();
        String filesPath = context.getFilesDir().getAbsolutePath();

        try{
            File filesFolder = new File(filesPath);
            if (!filesFolder.exists()) {
                filesFolder.mkdirs();
            }

            String pathFileToCopy = cachePath + File.separator + nombreIcono;
            String copyFilePath = filesPath + File.separator + nombreIcono;



            // The pixel size comes from convertDpToPixel, which truncates toward zero before the
            // library resize.
            Bitmap bitmapReducido = com.example.admincliente.biblsinterface.Utils.Utils.resizeImageBitmap(pathFileToCopy,Utils.convertDpToPixel(context, dpTamanioFoto));

            //se guarda la imagen reducida en vez de la original

            try (FileOutputStream out = new FileOutputStream(copyFilePath, false)) {//false -> se sobreescribe
                // PNG is lossless, so Android ignores the quality argument of 30 for this format.
                bitmapReducido.compress(Bitmap.CompressFormat.PNG, 30, out);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies bytes in 1 KB chunks, truncating and overwriting dst. Both streams are closed by
     * try-with-resources, and errors on open or read are only logged under the tag "tag".
     */
    private static void copyFile(File src, File dst)  {
        try(InputStream in = new FileInputStream(src);
            OutputStream out = new FileOutputStream(dst, false)){

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream; the last chunk can be shorter than 1024 bytes, so
            // only len bytes are written each time.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {

            Log.e("tag", e.getMessage());
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
    }

    /**
     * Lazily creates the shared Universal Image Loader with memory caching on and disk caching
     * off. loader is assigned before init runs, so later calls skip setup and return the same
     * instance even when init threw.
     */
    public static ImageLoader getImageLoader(Context context){
        if(loader==null){
            loader = ImageLoader.getInstance();
            try{

                DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(false)
                        .build();

                ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                        .defaultDisplayImageOptions(defaultOptions)
                        .build();

                loader.init(config);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return loader;
    }

    /**
     * Turns a gallery picker result into file paths by querying the MediaStore DATA column of each
     * Uri. A single pick reads data.getData(); a multiple pick reads every ClipData item. If any
     * step throws, the paths already collected are kept and the external storage path joined with
     * pictureImagePath is appended.
     */
    public static ArrayList<String> getImagePathFromIntent(Intent data, Context context, String pictureImagePath) {

        ArrayList<String> arrayList = new ArrayList<>();

        boolean multi_select = false;

        // The multiple flag comes from the result's extras; with no extras it stays false and the
        // single-pick branch runs.
        if(data.getExtras()!=null){
            multi_select = data.getExtras().getBoolean(Intent.EXTRA_ALLOW_MULTIPLE, false);
        }

        try {

            // Get the Image from data

            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor imagecursor;
            int columnIndex;

            if (!multi_select) {
                Uri selectedImage = data.getData();

                // Get the cursor
                imagecursor = context.getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                // Move to first row
                try {
                    // A missing DATA column gives index -1, which makes getString throw and sends
                    // control to the fallback path.
                    columnIndex = imagecursor.getColumnIndex(filePathColumn[0]);
                    imagecursor.moveToFirst();

                    String imageEncoded = imagecursor.getString(columnIndex);//path seleccionado
                    arrayList.add(imageEncoded);
                } finally {
                    imagecursor.close();
                }

            } else {
                // With multiple selection but no ClipData, the list stays empty and no fallback
                // path is added.
                if (data.getClipData() != null) {

                    ClipData mClipData = data.getClipData();
                    ArrayList<Uri> mArrayUri = new ArrayList<>();
                    for (int i = 0; i < mClipData.getItemCount(); i++) {

                        ClipData.Item item = mClipData.getItemAt(i);
                        Uri uri = item.getUri();
                        mArrayUri.add(uri);
                        // Get the cursor
                        Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null)
                                ;
                        // Move to first row
                        try {
                            cursor.moveToFirst();

                            int colIndex = cursor.getColumnIndex(filePathColumn[0]);
                            String imageEncoded  = cursor.getString(colIndex);
                            arrayList.add(imageEncoded);
                        } finally {
                            cursor.close();
                        }

                    }
                    // "LOG_TAG" in quotes here is the literal tag text, not the class constant.
                    Log.v("LOG_TAG", "Selected Images" + mArrayUri.size());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            arrayList.add(Environment.getExternalStorageDirectory() + "/" + pictureImagePath);
        }

        return arrayList;
    }

    /**
     * Shared by every video dialog opened through setImageOrVideo. It is true while a tap is being
     * handled, so down events within the next 100 ms are ignored. Each call to setImageOrVideo
     * resets it.
     */
    public static boolean bVideoIsBeingTouched = false;

    /**
     * Shows a thumbnail of a photo or video in iv and makes a click open a preview dialog. Returns
     * true on error: a null path, a failed video thumbnail or a failed photo decode. A failed
     * photo decode returns at once with no click listener; a failed video thumbnail still gets
     * one. The change button needs changeListener, and the delete button needs puedeEliminarPhoto
     * as well.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static boolean setImageOrVideo(ImageView iv, ImageView imageViewSimboloVideo, String path, boolean puedeEliminarPhoto, FormFragment.ChageListener changeListener) {

        boolean error = false;
        // The Handler binds to the calling thread's Looper, so this method must run on a thread
        // that has one, normally the main thread; it later clears the touch flag.
        Handler handler = new Handler();
        bVideoIsBeingTouched = false;
        if(path!=null){

         if(com.example.admincliente.biblsinterface.Utils.Utils.isVideoFile(path)){
            // The videocam icon is set first, so it stays shown if building the thumbnail throws.
            iv.setImageResource(R.mipmap.ic_av_videocam);

            try{
               // Takes a frame from the video file at MINI_KIND size; a null result is accepted by
               // setImageBitmap and leaves the view empty.
               Bitmap bitmap=ThumbnailUtils.createVideoThumbnail(path,MediaStore.Video.Thumbnails.MINI_KIND );
               iv.setImageBitmap(bitmap);

               try{
                  // The video symbol view is optional; a null view or any other failure here is
                  // swallowed.
                  imageViewSimboloVideo.setVisibility(View.VISIBLE);
               }catch (Exception e){}

            }catch (Exception e){
               error = true;
            }

            iv.setOnClickListener(view -> {
               try{
                   AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(view.getContext());

                   LayoutInflater inflater = LayoutInflater.from(view.getContext());
                   View dialogView = inflater.inflate(R.layout.video_dialog_view, null);
                   VideoView videoView = (VideoView) dialogView.findViewById(R.id.videoView2);

                   // Puts the video surface on top of the dialog's window, so it is drawn above
                   // it.
                   videoView.setZOrderOnTop(true);
                   videoView.setOnTouchListener((v, event) -> {
                      // Only a down event toggles playback, so the move and up events of the same
                      // tap do not toggle it again. Further taps are ignored for 100 ms.
                      if(event.getActionMasked() == MotionEvent.ACTION_DOWN && !bVideoIsBeingTouched){

                        bVideoIsBeingTouched = true;

                        // v is the touched VideoView itself, so findViewById returns that same
                        // view.
                        VideoView videoView1 = (VideoView) v.findViewById(R.id.videoView2);
                        try{
                           if (videoView1.isPlaying()) {
                               Log.d(LOG_TAG,"***STOP");

                              videoView1.stopPlayback();
                           } else{
                               Log.d(LOG_TAG,"***START");
                              // The path is set again and seekTo(0) is called, so each restart
                              // after stopPlayback plays from the beginning.
                              videoView1.setVideoPath(path);
                              videoView1.seekTo(0);
                              videoView1.start();
                           }
                           handler.postDelayed(() -> bVideoIsBeingTouched = false, 100);
                        } catch (Exception ex){
                           ex.printStackTrace();
                        }
                      }

                      return true;
                   });

                   // Playback starts as soon as the dialog view is built, so the first tap stops
                   // it.
                   videoView.setVideoPath(path);
                   videoView.start();


                   alertDialogBuilder.setView(dialogView);

                   alertDialogBuilder.setPositiveButton(R.string.android_ok, (dialogInterface, i) -> {
                       dialogInterface.dismiss();
                   });

                   if(changeListener!=null){
                       alertDialogBuilder.setNeutralButton(R.string.android_cambiar, (dialogInterface, i) -> {
                           changeListener.onChangeVideo();
                           dialogInterface.dismiss();
                       });
                   }
                   // Delete needs both the permission flag and a listener to report to.
                   if(puedeEliminarPhoto && changeListener!=null){
                      alertDialogBuilder.setNegativeButton(R.string.android_eliminar, (dialog, id) -> {
                         changeListener.eliminar();
                         dialog.dismiss();
                      });
                   }
                   alertDialogBuilder.show();
               } catch (Exception ex){
                  ex.printStackTrace();
               }
            });
         } else {
            try {
               imageViewSimboloVideo.setVisibility(View.GONE);
               // Photo path: the file is scaled to 300 dp, encoded as JPEG at quality 80 into
               // memory and decoded again, so the view holds the smaller encoded bitmap. Example:
               // at density 2.0 the target is 600 px.
               ByteArrayOutputStream bytes = new ByteArrayOutputStream(16384);
               com.example.admincliente.biblsinterface.Utils.Utils.resizeImageBitmap(path, Utils.convertDpToPixel(imageViewSimboloVideo.getContext(), 300)).compress(Bitmap.CompressFormat.JPEG, 80, bytes);
               byte[] b = bytes.toByteArray();
               Bitmap bmp= BitmapFactory.decodeByteArray(b, 0, b.length);
               iv.setImageBitmap(bmp);
            } catch (Exception ex){
                  error = true;
               ex.printStackTrace();
               // Returns before the click listener is set, so a photo that failed to decode cannot
               // be opened.
               return error;
            }

                try {
                    iv.setOnClickListener(view -> {
                        try{
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(view.getContext());
                            ImageView imageViewPopUp = new ImageView(view.getContext());
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream(16384);
                            // The preview passes a fixed 700 to the resize with no dp conversion,
                            // and rebuilds the bitmap from the file on every click.
                            com.example.admincliente.biblsinterface.Utils.Utils.resizeImageBitmap(path, 700).compress(Bitmap.CompressFormat.JPEG, 80, bytes);
                            byte[] b = bytes.toByteArray();
                            Bitmap bmp= BitmapFactory.decodeByteArray(b, 0, b.length);
                            imageViewPopUp.setImageBitmap(bmp);
                            alertDialogBuilder.setView(imageViewPopUp);
                            alertDialogBuilder.setPositiveButton(R.string.android_ok, (dialogInterface, i) -> {
                                dialogInterface.dismiss();
                            });
                            if(changeListener!=null){
                                alertDialogBuilder.setNeutralButton(R.string.android_cambiar, (dialogInterface, i) -> {
                                    changeListener.onChangePhoto();
                                    dialogInterface.dismiss();
                                });
                            }
                            if(puedeEliminarPhoto && changeListener!=null){
                                alertDialogBuilder.setNegativeButton(R.string.android_eliminar, (dialog, id) -> {
                                    changeListener.eliminar();
                                    dialog.dismiss();
                                });
                            }
                            alertDialogBuilder.show();
                        } catch (Exception ex){
                            ex.printStackTrace();
                        }
                    });
                } catch (Exception ex){
                    ex.printStackTrace();
                }
         }

        } else {
            // A null path only sets the error flag; the views keep whatever they were showing.
            error = true;
        }

        return error;
    }

    /**
     * Shows a long toast built with the application instance from MyApp rather than with the
     * context argument.
     */
    public static void showError(Context context, String mensage){

        Toast toast = Toast.makeText(MyApp.getInstance(), mensage, Toast.LENGTH_LONG);
        toast.show();

    }

    /**
     * Creates a DialogListado, passes every option to init and shows it under the fragment tag
     * "dialog"; this overload turns the search view off.
     */
    public static void showDialogWithListItem(FragmentManager fm, List<RowItem> listitem, DialogListado.SelectedListener selectedListener, boolean showGrid, boolean multiselect, int itemSizeImage, boolean showImageLateral, List<RowItem> listitemSelected) {

        DialogListado frag = new DialogListado();
        frag.init(listitem,selectedListener,showGrid,multiselect,itemSizeImage,showImageLateral,listitemSelected,false);

        frag.show(fm, "dialog");
    }

    /**
     * Same as above, with the search view flag supplied by the caller.
     */
    public static void showDialogWithListItem(FragmentManager fm, List<RowItem> listitem, DialogListado.SelectedListener selectedListener, boolean showGrid, boolean multiselect, int itemSizeImage, boolean showImageLateral, List<RowItem> listitemSelected, boolean searchView) {

        DialogListado frag = new DialogListado();
        frag.init(listitem,selectedListener,showGrid,multiselect,itemSizeImage,showImageLateral,listitemSelected,searchView);

        frag.show(fm, "dialog");
    }

   /**
    * Timeline variant: the selection is a single RowItemAmpliado1, and extra flags control the
    * comments, stop type, status text and stop title.
    */
   public static void showDialogWithListItemTimeline(FragmentManager fm, List<RowItemAmpliado1> listitem, DialogTimeline.SelectedListener selectedListener, boolean showGrid, boolean multiselect, int itemSizeImage, RowItemAmpliado1 listitemSelected, boolean searchView, boolean txtComents, boolean typeParadas, boolean txtEstado, String tituloParada) {
      DialogTimeline frag = new DialogTimeline();
      frag.init(listitem,selectedListener,showGrid,multiselect,itemSizeImage,listitemSelected,searchView,txtComents,typeParadas,txtEstado,tituloParada);

      frag.show(fm, "dialog");
   }

   /**
    * Grid variant backed by DialogGridview; the current selection is a RespuestaSpinnerGridview,
    * and the component it belongs to is passed along.
    */
   public static void showDialogWithGridView(FragmentManager fm, List<RowItem> listitem, DialogGridview.ChangeListener changeListener, boolean showGrid, boolean multiselect, RespuestaSpinnerGridview listitemSelected, boolean isAfterSelect, int itemSizeImage, boolean disabled, boolean hideNoContiene, ComponenteInterfaz componenteInterfaz) {
        DialogGridview frag = new DialogGridview();

        frag.init(listitem,changeListener,showGrid,multiselect,listitemSelected,isAfterSelect,itemSizeImage, disabled,hideNoContiene, componenteInterfaz);
        frag.show(fm, "dialog");
    }

    /**
     * Multiplies by the display density and truncates toward zero. Example: 40 dp at density 1.5
     * gives 60; 25 dp at 1.5 gives 37.5, cast to 37.
     */
    public static int convertDpToPixel(Context ctx, int dp) {
        Resources r = ctx.getResources();
        return (int) (dp * r.getDisplayMetrics().density);
    }

    /**
     * Depth-first search of view's descendants for the first one whose tag is a ComponenteInterfaz
     * with the given id. A child tagged with a ComponenteInterfaz of another id is not searched
     * inside; only groups with other tags, or none, are descended. Returns null when nothing
     * matches; view must be a ViewGroup or the cast throws.
     */
    public static View getViewFromIdComponenteInterfaz(int idComponenteInterfaz, View view) {
        boolean encontrado = false;
        View viewResultado = null;
        ViewGroup vgLayoutContenido = (ViewGroup) view;
        for(int i=0;i<vgLayoutContenido.getChildCount() && !encontrado;i++){
            View child = vgLayoutContenido.getChildAt(i);
            Object tag = child.getTag();
            if(tag instanceof ComponenteInterfaz){
                ComponenteInterfaz componenteInterfaz = (ComponenteInterfaz) tag;
                if(componenteInterfaz.getIdComponente()==idComponenteInterfaz){
                    encontrado = true;
                    viewResultado = child;
                }
            } else {
                // A match from recursion ends the loop through encontrado, so the first match in
                // child order wins.
                if(child instanceof ViewGroup){
                    ViewGroup viewGroup = (ViewGroup) child;

                    if(viewGroup.getChildCount()>0){
                        View viewComprobar = getViewFromIdComponenteInterfaz(idComponenteInterfaz,child);
                        if(viewComprobar!=null){
                            encontrado = true;
                            viewResultado = viewComprobar;
                        }
                    }
                }
            }
        }
        return viewResultado;
    }

    /**
     * Finds the component the same way as getViewFromIdComponenteInterfaz and removes a view from
     * its parent. With isView true it removes the direct child of view at the index where the
     * match was found, which may be a wrapper around the match; with isView false it removes the
     * matched view itself. Example: for view > row (index 2) > field, true removes row and false
     * removes only field. Returns whether anything was removed.
     */
    public static boolean deleteIdComponenteInterfaz(int idComponenteInterfaz, View view, boolean isView) {
        boolean encontrado = false;
        View viewEncontrado = null;
        int posicionViewEncontrada = -1;
        ViewGroup vgLayoutContenido = (ViewGroup) view;
        for(int i=0;i<vgLayoutContenido.getChildCount() && !encontrado;i++){
            View child = vgLayoutContenido.getChildAt(i);
            Object tag = child.getTag();
            if(tag instanceof ComponenteInterfaz){
                ComponenteInterfaz componenteInterfaz = (ComponenteInterfaz) tag;
                if(componenteInterfaz.getIdComponente()== idComponenteInterfaz){
                    viewEncontrado = child;
                    posicionViewEncontrada = i;
                    encontrado = true;
                }
            } else if(child instanceof ViewGroup){
                ViewGroup viewGroup = (ViewGroup) child;
                if(viewGroup.getChildCount()>0){
                    View viewComprobar = getViewFromIdComponenteInterfaz(idComponenteInterfaz,child);
                    if(viewComprobar!=null){
                        posicionViewEncontrada = i;
                        viewEncontrado = viewComprobar;
                        encontrado = true;
                    }
                }
            }
        }
        if(isView && posicionViewEncontrada>=0){
            // Reads again the direct child at the recorded index, replacing the deeper match that
            // recursion may have found.
            viewEncontrado = ((ViewGroup) view).getChildAt(posicionViewEncontrada);
            ViewManager vm = (ViewManager) viewEncontrado.getParent();
            vm.removeView(viewEncontrado);
            return true;
        } else if(!isView && viewEncontrado != null){
            ViewManager vm = (ViewManager) viewEncontrado.getParent();
            vm.removeView(viewEncontrado);
            return true;
        }
        return false;
    }

    /**
     * Same search as getViewFromIdComponenteInterfaz, but RowItem tags are compared with equals; a
     * child whose RowItem tag does not match is not searched inside.
     */
    public static View getViewByTagRowItem(RowItem rowItem, View view) {
        boolean encontrado = false;
        View viewResultado = null;
        ViewGroup vgLayoutContenido = (ViewGroup) view;
        for(int i=0;i<vgLayoutContenido.getChildCount() && !encontrado;i++){
            View child = vgLayoutContenido.getChildAt(i);
            Object tag = child.getTag();
            if(tag instanceof RowItem){
                RowItem tagRowItem = (RowItem) tag;
                if(tagRowItem.equals(rowItem)){
                    encontrado = true;
                    viewResultado = child;
                }
            } else {
                if(child instanceof ViewGroup){

                    ViewGroup viewGroup = (ViewGroup) child;
                    if(viewGroup.getChildCount()>0){
                        View viewComprobar = getViewByTagRowItem(rowItem,child);
                        if(viewComprobar!=null){
                            encontrado = true;
                            viewResultado = viewComprobar;
                        }
                    }
                }
            }
        }
        return viewResultado;
    }
    /**
     * Callback run once, after seleccionarTodoCheckbox has visited every child, nested groups
     * included.
     */
    public interface SeleccionarTodoCheckboxListener{
        public void onComplete();
    }
    /**
     * Sets every CheckBox under viewInicial to bChecked, one at a time and 100 ms apart, then
     * calls listener. Example: three checkboxes finish about 300 ms later.
     */
    public static void seleccionarTodoCheckbox(Activity activity, boolean bChecked, View viewInicial, SeleccionarTodoCheckboxListener listener, Handler handler){
        seleccionarTodoCheckboxRecursivamente(0,activity,bChecked,viewInicial,listener::onComplete,handler);
    }
    /**
     * Visits child pos of viewInicial and moves on to pos + 1. A CheckBox is changed inside a
     * delayed post followed by activity.runOnUiThread, and the walk continues from there, so each
     * checkbox adds a 100 ms step. A non-empty child group is walked from 0 with a callback that
     * resumes this level at pos + 1; once pos passes the last child, the listener fires.
     */
    public static void seleccionarTodoCheckboxRecursivamente(int pos, Activity activity, boolean bChecked, View viewInicial, SeleccionarTodoCheckboxListener listener, Handler handler){
        ViewGroup vgLayoutContenido = (ViewGroup)  viewInicial;
        // child is null when pos is past the end; the bounds test below then routes to the
        // listener.
        View child = vgLayoutContenido.getChildAt(pos);
        if(pos<vgLayoutContenido.getChildCount()){
            if(child instanceof CheckBox){
               CheckBox checkBox = (CheckBox) child;
               handler.postDelayed(()-> activity.runOnUiThread(()->{
                  if(bChecked){
                      checkBox.setChecked(true);
                  } else {
                      checkBox.setChecked(false);
                  }
                  seleccionarTodoCheckboxRecursivamente( pos + 1, activity, bChecked, viewInicial, listener::onComplete, handler);
               }),100);
            }  else {
                if(child instanceof ViewGroup){
                    ViewGroup viewGroup = (ViewGroup) child;
                    if(viewGroup.getChildCount()>0){
                        // The nested walk ends by resuming this level at pos + 1, so sibling order
                        // is kept across levels.
                        seleccionarTodoCheckboxRecursivamente(0, activity, bChecked, child, () -> seleccionarTodoCheckboxRecursivamente(pos + 1, activity, bChecked, viewInicial, listener::onComplete, handler), handler);
                    } else {
                        seleccionarTodoCheckboxRecursivamente(pos + 1, activity, bChecked, viewInicial, listener::onComplete, handler);
                    }
                } else {
                    seleccionarTodoCheckboxRecursivamente(pos + 1, activity, bChecked, viewInicial, listener::onComplete, handler);
                }
            }
        } else {
            // Reached once per level, after its last child, so a nested level's callback carries
            // the walk back up.
            listener.onComplete();
        }

    }
    /**
     * Case-insensitive membership test; a null list returns false, and the loop stops at the first
     * match.
     */
    public static boolean containsListString(LinkedList<String> colaListaValoresPadre, String valorHijo) {
        boolean encontrado = false;
        String listaString="";
        if(colaListaValoresPadre !=null){
            for(int i=0; i< colaListaValoresPadre.size() && !encontrado; i++){
                listaString=listaString+" "+ colaListaValoresPadre.get(i);
                if(colaListaValoresPadre.get(i).equalsIgnoreCase(valorHijo)) encontrado=true;
            }
        }
        return encontrado;
    }

    /**
     * Depth-first search for the first descendant whose tag equals tag. Unlike the id search, a
     * group whose tag does not match is still searched inside. Returns null when there is none.
     */
    public static View getViewByTag(View view, Object tag) {
        boolean encontrado= false;
        View viewResultado=null;
        ViewGroup vgLayoutContenido = (ViewGroup) view;
        //Recorremos todos los index que conforman el viewGroup
        for(int i=0;i<vgLayoutContenido.getChildCount()&&!encontrado;i++){
            View child = vgLayoutContenido.getChildAt(i);
            if(child.getTag()!=null && child.getTag().equals(tag)){
                encontrado=true;
                viewResultado=child;
            } else if(child instanceof ViewGroup){
                //Vuelve a chequear los tag y si no encuentra el tag se hará el mismo chequeo con todos los tagViews que un componente pueda tener.

                ViewGroup viewGroup = (ViewGroup) child;
                if(viewGroup.getChildCount()>0){
                    View viewComprobar = getViewByTag(child,tag);
                    if(viewComprobar!=null){
                        encontrado=true;
                        viewResultado=viewComprobar;
                    }
                }
            }
        }
        return viewResultado;
    }
    /**
     * Returns the first ScrollView in depth-first child order; once one is found, its own
     * descendants are not examined.
     */
    public static ScrollView getScrollView(View view) {
        boolean encontrado= false;
        ScrollView scrollViewResultado=null;
        ViewGroup vgLayoutContenido = (ViewGroup) view;
        //Recorremos todos los index que conforman el viewGroup
        for(int i=0;i<vgLayoutContenido.getChildCount()&&!encontrado;i++){
            View child = vgLayoutContenido.getChildAt(i);
            if(child instanceof ScrollView){
                scrollViewResultado = (ScrollView)child;
                encontrado=true;
            } else if(child instanceof ViewGroup){
                //Si no es un ScrollView se busca recursivamente entre sus hijos

                ViewGroup viewGroup = (ViewGroup) child;
                if(viewGroup.getChildCount()>0){
                    ScrollView viewComprobar = getScrollView(child);
                    if(viewComprobar!=null){
                        encontrado=true;
                        scrollViewResultado = viewComprobar;
                    }
                }
            }
        }
        return scrollViewResultado;
    }

    /**
     * Horizontal twin of getScrollView, with the same ordering rules.
     */
    public static HorizontalScrollView getHorizontalScrollView(View view) {
        boolean encontrado= false;
        HorizontalScrollView scrollViewResultado=null;
        ViewGroup vgLayoutContenido = (ViewGroup) view;
        //Recorremos todos los index que conforman el viewGroup
        for(int i=0;i<vgLayoutContenido.getChildCount()&&!encontrado;i++){
            View child = vgLayoutContenido.getChildAt(i);
            if(child instanceof HorizontalScrollView){
                scrollViewResultado = (HorizontalScrollView)child;
                encontrado=true;
            } else if(child instanceof ViewGroup){
                //Si no es un HorizontalScrollView se busca recursivamente entre sus hijos

                ViewGroup viewGroup = (ViewGroup) child;
                if(viewGroup.getChildCount()>0){
                    HorizontalScrollView viewComprobar = getHorizontalScrollView(child);
                    if(viewComprobar!=null){
                        encontrado=true;
                        scrollViewResultado = viewComprobar;
                    }
                }
            }
        }
        return scrollViewResultado;
    }

    /**
     * Scrolls the first vertical ScrollView under view so that positionViewToScroll is centered.
     * Only when there is no vertical one does it try a HorizontalScrollView; with neither, nothing
     * happens.
     */
    public static void scrollToView(View view, View positionViewToScroll, boolean removeOnGlobalListener){


    ScrollView scrollView = Utils.getScrollView(view);
        if(scrollView!=null){
            scrollToViewScrollView(scrollView,positionViewToScroll,removeOnGlobalListener);
        } else {
            HorizontalScrollView horizontalScrollView = Utils.getHorizontalScrollView(view);
            if(horizontalScrollView!=null){
                scrollToViewHorizontalScrollView(horizontalScrollView,positionViewToScroll,removeOnGlobalListener);
            }
        }

    }

    /**
     * With removeOnGlobalListener true the scroll is posted, so it runs after work already queued
     * on the view; otherwise it runs now with the current geometry.
     */
    public static void scrollToViewScrollView(ScrollView scrollView, View positionViewToScroll, boolean removeOnGlobalListener){
        if(removeOnGlobalListener){
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollToViewScrollView(scrollView,positionViewToScroll);
                }
            });
        } else {
            scrollToViewScrollView(scrollView,positionViewToScroll);
        }

    }

    /**
     * getTop and getBottom are relative to the target's parent, so the centering matches the
     * scroll content only when that parent starts at the top of the content. Example: top 400,
     * bottom 500 and viewport 300 give (900 - 300) / 2 = 300, which puts the 450 midpoint in the
     * middle of 300..600.
     */
    public static void scrollToViewScrollView(ScrollView scrollView, View positionViewToScroll){
        if(scrollView!=null && positionViewToScroll!=null){
            // sumamos la posicion top + bottom y dividirlo entre 2 (la posicion central) menos el height de scrollView (el viewable) dividido entre 2

            scrollView.smoothScrollTo(0, (positionViewToScroll.getTop()+positionViewToScroll.getBottom()-scrollView.getHeight())/2);
        }
    }

    /**
     * The horizontal variant waits for the next global layout pass instead of posting, then
     * removes its listener, so the scroll happens once.
     */
    public static void scrollToViewHorizontalScrollView(HorizontalScrollView scrollView, View positionViewToScroll, boolean removeOnGlobalListener){
        if(removeOnGlobalListener){
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Utils.scrollToViewHorizontalScrollView(scrollView,positionViewToScroll);
                    // Removing the listener inside the callback stops it from firing on every
                    // later layout.
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            scrollToViewHorizontalScrollView(scrollView,positionViewToScroll);
        }

    }

    /**
     * Same centering on the x axis, (left + right - width) / 2. Example: left 100, right 300 and
     * width 200 give 100.
     */
    public static void scrollToViewHorizontalScrollView(HorizontalScrollView scrollView, View positionViewToScroll){
        if(scrollView!=null && positionViewToScroll!=null){
            scrollView.smoothScrollTo((positionViewToScroll.getLeft()+positionViewToScroll.getRight()-scrollView.getWidth())/2,0);
        }
    }

    /**
     * Wraps getViewFromIdComponenteInterfaz and returns the matched view's ComponenteInterfaz tag,
     * or null.
     */
    public static ComponenteInterfaz getComponenteInterfazFromIdComponente(int idComponenteInterfaz, LinearLayout linearLayoutMain) {

        ComponenteInterfaz componenteInterfazCampoModificado=null;
        View viewComponenteInterfaz = getViewFromIdComponenteInterfaz(idComponenteInterfaz,linearLayoutMain);
        if(viewComponenteInterfaz!=null){
            Object tag = viewComponenteInterfaz.getTag();
            if(tag instanceof ComponenteInterfaz){
                componenteInterfazCampoModificado = (ComponenteInterfaz) tag;
            }
        }

        return componenteInterfazCampoModificado;

    }

    /**
     * Searches the model tree instead of the views. An element with a component list is checked
     * there only; otherwise its vertical list is searched recursively, and failing that its
     * horizontal list. Within one component list the scan does not stop, so the last component
     * with the id in that list is returned; across elements, the first element that gives a match
     * ends the search.
     */
    public static ComponenteInterfaz getComponenteInterfaz(int idComponente, LinkedList<ElementoPintarInterfaz> elementos){
        boolean encontrado = false;
        ComponenteInterfaz componenteEncontrado = null;
        for(int i = 0; i < elementos.size() && !encontrado; i++){
            ElementoPintarInterfaz elementoPintarInterfaz = elementos.get(i);
            if(elementoPintarInterfaz.getComponentesInterfaz()!=null){
                for(ComponenteInterfaz componenteInterfaz : elementoPintarInterfaz.getComponentesInterfaz()){
                    if(componenteInterfaz.getIdComponente()==idComponente){
                        encontrado = true;
                        componenteEncontrado = componenteInterfaz;
                    }
                }
            } else if(elementoPintarInterfaz.getElementosVerticales()!=null){
                LinkedList<ElementoPintarInterfaz> elementosVerticales = elementoPintarInterfaz.getElementosVerticales();
                ComponenteInterfaz componente = getComponenteInterfaz(idComponente,elementosVerticales);
                if(componente!=null){
                    encontrado = true;
                    componenteEncontrado = componente;
                    break;
                }
            } else if(elementoPintarInterfaz.getElementosHorizontales()!=null){
                LinkedList<ElementoPintarInterfaz> elementosHorizontales = elementoPintarInterfaz.getElementosHorizontales();
                ComponenteInterfaz componente = getComponenteInterfaz(idComponente,elementosHorizontales);
                if(componente!=null){
                    encontrado = true;
                    componenteEncontrado = componente;
                    break;
                }
            }
        }
        return componenteEncontrado;
    }

    /**
     * Removes every component with idComponente from the whole model tree, not just the first, and
     * reports whether any was removed. It branches between lists the same way as
     * getComponenteInterfaz; a null list returns false.
     */
    public static boolean deleteComponente(int idComponente, LinkedList<ElementoPintarInterfaz> elementos){
        boolean encontrado = false;
        if(elementos!=null){
            for(ElementoPintarInterfaz elementoPintarInterfaz: elementos){
                if(elementoPintarInterfaz.getComponentesInterfaz()!=null){
                    LinkedList<ComponenteInterfaz> componentesInterfaz = elementoPintarInterfaz.getComponentesInterfaz();
                    for (Iterator<ComponenteInterfaz> it = componentesInterfaz.iterator();it.hasNext();){
                        ComponenteInterfaz componenteInterfaz = it.next();
                        if(componenteInterfaz.getIdComponente()==idComponente){
                            // Removing through the iterator avoids ConcurrentModificationException
                            // while the same LinkedList is being scanned.
                            it.remove();
                            encontrado = true;
                        }
                    }
                } else if(elementoPintarInterfaz.getElementosVerticales()!=null){
                    LinkedList<ElementoPintarInterfaz> elementosVerticales = elementoPintarInterfaz.getElementosVerticales();
                    if(deleteComponente(idComponente,elementosVerticales)){
                        encontrado = true;
                    }
                } else if(elementoPintarInterfaz.getElementosHorizontales()!=null){
                    LinkedList<ElementoPintarInterfaz> elementosHorizontales = elementoPintarInterfaz.getElementosHorizontales();
                    if(deleteComponente(idComponente,elementosHorizontales)){
                        encontrado = true;
                    }
                }
            }
        }
        return encontrado;
    }

    /**
     * Builds the shared Gson once, with Calendar, Aplicacion and screen type adapters, and returns
     * the cached instance afterwards. The screen adapter is registered for Pantalla, its three
     * listed subclasses and the runtime class of each screen from
     * ManagerPantallas.getPosiblesPantallas, because registerTypeAdapter applies to the exact
     * registered type only.
     */
    public static Gson getGsonBugCorregido(){
        if(gsonBuilder==null || gson==null){
            gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(Calendar.class, new CalendarTypeAdapter());
            gsonBuilder.registerTypeAdapter(GregorianCalendar.class, new CalendarTypeAdapter());
            gsonBuilder.registerTypeAdapter(Aplicacion.class, new AplicacionTypeAdapter());
            PantallaTypeAdapter pantallaTypeAdapter = new PantallaTypeAdapter();
            gsonBuilder.registerTypeAdapter(Pantalla.class, pantallaTypeAdapter);
            gsonBuilder.registerTypeAdapter(PantallaListado.class, pantallaTypeAdapter);
            gsonBuilder.registerTypeAdapter(PantallaFormulario.class, pantallaTypeAdapter);
            gsonBuilder.registerTypeAdapter(PantallaParticular.class, pantallaTypeAdapter);

            LinkedList<Pantalla> pantallas = ManagerPantallas.getPosiblesPantallas();
            for(Pantalla pantalla : pantallas) {
                gsonBuilder.registerTypeAdapter(pantalla.getClass(), pantallaTypeAdapter);
            }

            // Writes maps with complex keys as JSON arrays of key/value pairs instead of
            // key.toString(), so object-keyed maps can be read back.
            gsonBuilder.enableComplexMapKeySerialization();
            gson = gsonBuilder.create();
        }
        return gson;

    }

    /**
     * Finds the first map entry whose key has idComponente. It returns the value only when the
     * value is an instance of the key's getClassRespuesta or is a String, the stored JSON form. A
     * value of another type, or a null classRespuesta, gives null, and the search still stops at
     * that entry. If two keys share the id, HashMap order decides which comes first.
     */
    public static Object getObjetoAsociadoRespuesta(int idComponente, HashMap<ComponenteInterfaz, Object> mapRespuestas) {

        boolean encontrado = false;
        Object respuesta = null;
        Set<Map.Entry<ComponenteInterfaz, Object>> entrySet = mapRespuestas.entrySet();
        for (Iterator<Map.Entry<ComponenteInterfaz, Object>> iterator = entrySet.iterator(); iterator.hasNext()&&!encontrado; ){
            Map.Entry<ComponenteInterfaz, Object> next = iterator.next();
            ComponenteInterfaz componenteInterfaz = next.getKey();
            if(componenteInterfaz.getIdComponente()==idComponente){
                Object objetoAsociado = next.getValue();
                Class classResp=componenteInterfaz.getClassRespuesta();
                if(objetoAsociado!=null && classResp!=null && (classResp.isInstance(objetoAsociado) || objetoAsociado instanceof String)){
                    respuesta = objetoAsociado;
                }
                encontrado = true;
            }
        }
        return respuesta;

    }

    /**
     * Same lookup for an id held as an Object (an Integer), typed as the caller's variable.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getObjetoAsociadoRespuesta(Object idComponente, HashMap<ComponenteInterfaz, Object> mapRespuestas) {
        // The cast to T is unchecked: a wrong target type fails with ClassCastException at the
        // caller's assignment, and a non-Integer id fails here.
        return (T) getObjetoAsociadoRespuesta(((Integer) idComponente).intValue(), mapRespuestas);
    }

    /**
     * Looks up a RowItem by getObjetoAsociadoString, ignoring case. A null list or empty id
     * returns null, and the first match wins.
     */
    public static RowItem getRowItemFromList(String idItem, LinkedList<RowItem> rowItems){
        boolean encontrado = false;
        RowItem rowItemResult = null;
        if(rowItems!=null && !TextUtils.isEmpty(idItem)){
            for(int i = 0; i < rowItems.size() && !encontrado; i++){
                RowItem rowItem = rowItems.get(i);
                if(rowItem.getObjetoAsociadoString().equalsIgnoreCase(idItem)){
                    encontrado = true;
                    rowItemResult = rowItems.get(i);
                }
            }
        }
        return rowItemResult;
    }

    /**
     * Returns a RespuestaCheckbox unchanged. A String does not cast to it, so the inner cast
     * throws, the stack trace is printed and the text is parsed as JSON with the shared Gson. Any
     * other type, or a failed parse, gives null.
     */
    public static RespuestaCheckbox getRespuestaCheckbox(Object objAsociado) {
        RespuestaCheckbox respuestaRespuestaCheckbox=null;
        try{
            if(objAsociado instanceof RespuestaCheckbox){
                respuestaRespuestaCheckbox = (RespuestaCheckbox) objAsociado;
            } else if(objAsociado instanceof  String){
                String respuestaString = (String) objAsociado;
                try{
                    respuestaRespuestaCheckbox = (RespuestaCheckbox) objAsociado;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    try{
                        Gson gson= Utils.getGsonBugCorregido();
                        respuestaRespuestaCheckbox = gson.fromJson(respuestaString, RespuestaCheckbox.class);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return respuestaRespuestaCheckbox;
    }

    /**
     * Accepts a RespuestaSpinnerGridview directly. For a String it first tries JSON for a bare
     * RowItem and wraps it when the three fields checked below are set; if that gives nothing, it
     * parses the string as a full RespuestaSpinnerGridview. Any other type gives null.
     */
    public static RespuestaSpinnerGridview getRespuestaSpinnerGridview(Object objAsociado) {
        RespuestaSpinnerGridview respuestaSpinnerGridview=null;
        try{
            if(objAsociado instanceof RespuestaSpinnerGridview){
                respuestaSpinnerGridview = (RespuestaSpinnerGridview) objAsociado;
            } else if(objAsociado instanceof  String){
                String respuestaString = (String) objAsociado;
                try{
                    respuestaSpinnerGridview = (RespuestaSpinnerGridview) objAsociado;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    try{
                        Gson gson= Utils.getGsonBugCorregido();
                        RowItem rowItem = gson.fromJson(respuestaString, RowItem.class);
                        // Gson skips fields it does not know instead of failing, so text in the
                        // other form can parse into a RowItem with null fields; these checks
                        // reject that result.
                        if(rowItem!=null && rowItem.getObjetoAsociadoString()!=null && rowItem.getClaseObjetoAsociado()!=null && rowItem.getTitle()!=null){
                            respuestaSpinnerGridview = new RespuestaSpinnerGridview(rowItem);
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                    // Reached when the RowItem form was rejected or failed to parse.
                    if(respuestaSpinnerGridview==null){
                        try{
                            Gson gson= Utils.getGsonBugCorregido();
                            respuestaSpinnerGridview = gson.fromJson(respuestaString, RespuestaSpinnerGridview.class);
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return respuestaSpinnerGridview;
    }

    /**
     * Same cast-then-JSON order as getRespuestaCheckbox, for RespuestaFotosTodoPrincipalVF.
     */
    public static RespuestaFotosTodoPrincipalVF getRespuestaFotosTodoPrincipalVF(Object objAsociado) {
        RespuestaFotosTodoPrincipalVF respuestaRespuestaFotosTodoPrincipalVF=null;
        try{
            if(objAsociado instanceof RespuestaFotosTodoPrincipalVF){
                respuestaRespuestaFotosTodoPrincipalVF = (RespuestaFotosTodoPrincipalVF) objAsociado;
            } else if(objAsociado instanceof  String){
                String respuestaString = (String) objAsociado;
                try{
                    respuestaRespuestaFotosTodoPrincipalVF = (RespuestaFotosTodoPrincipalVF) objAsociado;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    try{
                        Gson gson = Utils.getGsonBugCorregido();
                        respuestaRespuestaFotosTodoPrincipalVF = gson.fromJson(respuestaString, RespuestaFotosTodoPrincipalVF.class);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return respuestaRespuestaFotosTodoPrincipalVF;
    }

    /**
     * Returns the first map key whose id equals idComponente, in HashMap iteration order, or null.
     */
    public static ComponenteInterfaz getComponenteRespuestas(int idComponente, HashMap<ComponenteInterfaz,Object> mapRespuestas) {
        boolean encontrado = false;
        ComponenteInterfaz componenteResult = null;
        Set<Map.Entry<ComponenteInterfaz, Object>> entrySet = mapRespuestas.entrySet();
        for (Iterator<Map.Entry<ComponenteInterfaz, Object>> iterator = entrySet.iterator(); iterator.hasNext() && !encontrado;){
            Map.Entry<ComponenteInterfaz, Object> next = iterator.next();
            ComponenteInterfaz componente = next.getKey();
            if(componente.getIdComponente()==idComponente){
                encontrado = true;
                componenteResult = componente;
            }
        }
        return componenteResult;
    }

    /**
     * Takes a RowItem's associated string as the imavli key and loads the matching App_Imavli for
     * list vli. Any other object type, or a null key, gives null.
     */
    public static App_Imavli getObjetoAsociadoRowItemImavli(Object objAsociado, int vli, Context context) {
        App_Imavli app_imavli = null;
        if(objAsociado instanceof RowItem) {
            RowItem objectRowItem = (RowItem) objAsociado;
            String imavli = objectRowItem.getObjetoAsociadoString();
            if(imavli!=null){
                app_imavli = getImavli(imavli, vli, context);
            }
        }
        return app_imavli;
    }

    /**
     * Queries the SQLite helper for rows where lva_vli equals vli and vli_vli equals imavli, and
     * returns the first row, or null.
     */
    public static App_Imavli getImavli(String imavli, int vli, Context context) {
        App_Imavli app_imavli = null;
        if(imavli!=null){
            // Both values go in as ? parameters, so the key text is bound as a value and never
            // spliced into the SQL.
            String selection = "imavli."+ ImavliT.f.lva_vli.name() + "=? and imavli." + ImavliT.f.vli_vli.name() + "=?";

            // The int vli is turned into text for the argument array. Example: vli 12 and key "A3"
            // bind "12" and "A3".
            String[] args = new String[]{ ""+ vli, imavli};

            ArrayList<App_Imavli> lstImavli = MyApp.getInstance().getSQLiteHelper(context).getIMAVLI(selection,args, null);
            if(lstImavli!=null && lstImavli.size()>0){
                app_imavli = lstImavli.get(0);
            }
        }
        return app_imavli;
    }

    /**
     * A RowItem passes through, a String is parsed as RowItem JSON, and any other type or a failed
     * parse gives null.
     */
    public static RowItem getObjetoAsociadoRowItem(Object objAsociado) {
        RowItem objectRowItem = null;
        if (objAsociado instanceof RowItem) {
            objectRowItem = (RowItem) objAsociado;
        }else  if(objAsociado instanceof  String){
            try{
                Gson gson= Utils.getGsonBugCorregido();
                objectRowItem = gson.fromJson((String)objAsociado, RowItem.class);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return objectRowItem;
    }

    /**
     * Same typed-or-JSON pattern, for the parameters of the action that opens a form screen.
     */
    public static ParamAccionAbrirPantallaForm getObjetoParamAccionAbrirPantallaForm(Object objAsociado) {
        ParamAccionAbrirPantallaForm objectRowItem = null;
        if (objAsociado instanceof ParamAccionAbrirPantallaForm) {
            objectRowItem = (ParamAccionAbrirPantallaForm) objAsociado;
        } else  if(objAsociado instanceof  String){
            try{
                Gson gson = Utils.getGsonBugCorregido();
                objectRowItem = gson.fromJson((String)objAsociado, ParamAccionAbrirPantallaForm.class);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return objectRowItem;
    }

    /**
     * Same pattern, for popup menu action parameters.
     */
    public static ParamAccionMenuPopup getObjetoParamAccionMenuPopup(Object objAsociado) {
        ParamAccionMenuPopup objectRowItem = null;
        if (objAsociado instanceof ParamAccionMenuPopup) {
            objectRowItem = (ParamAccionMenuPopup) objAsociado;
        } else  if(objAsociado instanceof  String){
            try{
                Gson gson = Utils.getGsonBugCorregido();
                objectRowItem = gson.fromJson((String)objAsociado, ParamAccionMenuPopup.class);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return objectRowItem;
    }

   /**
    * Same pattern, for the phone call action.
    */
   public static ParamAccionLlamarTelefono getObjetoParamAccionLlamarTelefono(Object objAsociado) {
      ParamAccionLlamarTelefono objectRowItem = null;
      if (objAsociado instanceof ParamAccionLlamarTelefono) {
         objectRowItem = (ParamAccionLlamarTelefono) objAsociado;
      } else  if(objAsociado instanceof  String){
         try{
            Gson gson = Utils.getGsonBugCorregido();
            objectRowItem = gson.fromJson((String)objAsociado, ParamAccionLlamarTelefono.class);
         }catch (Exception ex){
            ex.printStackTrace();
         }
      }
      return objectRowItem;
   }

    /**
     * Same pattern, for the action that opens a list screen.
     */
    public static ParamAccionAbrirPantallaListado getObjetoParamAccionAbrirPantallaListado(Object objAsociado) {
        ParamAccionAbrirPantallaListado objectRowItem = null;
        if (objAsociado instanceof ParamAccionAbrirPantallaListado) {
            objectRowItem = (ParamAccionAbrirPantallaListado) objAsociado;
        } else  if(objAsociado instanceof  String){
            try{
                Gson gson = Utils.getGsonBugCorregido();
                objectRowItem = gson.fromJson((String)objAsociado, ParamAccionAbrirPantallaListado.class);

            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return objectRowItem;
    }

   /**
    * Returns the object only when it is a String; nothing is converted with toString.
    */
   public static String getObjetoAsociadoString(Object objAsociado) {
      String objectString=null;
      if (objAsociado instanceof String) {
         objectString = (String)objAsociado;
      }
      return objectString;
   }

    /**
     * Same typed-or-JSON pattern, for a location answer.
     */
    public static RespuestaLocalizacion getObjetoAsociadoRespuestaLocalizacion(Object objAsociado) {
        RespuestaLocalizacion objectString=null;
        if (objAsociado instanceof RespuestaLocalizacion) {
            objectString = (RespuestaLocalizacion)objAsociado;
        } else  if(objAsociado instanceof  String){
            try{
                Gson gson = Utils.getGsonBugCorregido();
                objectString = gson.fromJson((String)objAsociado, RespuestaLocalizacion.class);

            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return objectString;
    }

    /**
     * Like getRespuestaSpinnerGridview but without the RowItem attempt: a String must hold a full
     * RespuestaSpinnerGridview.
     */
    public static RespuestaSpinnerGridview getObjetoAsociadoRespuestaSpinnerGridview(Object objAsociado) {
        RespuestaSpinnerGridview objectRespuestaSpinnerGridview=null;
        if (objAsociado instanceof RespuestaSpinnerGridview) {
            objectRespuestaSpinnerGridview = (RespuestaSpinnerGridview)objAsociado;
        } else  if(objAsociado instanceof  String){
            try{
                Gson gson = Utils.getGsonBugCorregido();
                objectRespuestaSpinnerGridview = gson.fromJson((String)objAsociado, RespuestaSpinnerGridview.class);

            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return objectRespuestaSpinnerGridview;
    }

    /**
     * Same as getRespuestaCheckbox, minus the cast attempt on the String.
     */
    public static RespuestaCheckbox getObjetoAsociadoRespuestaCheckbox(Object objAsociado) {
        RespuestaCheckbox objectString=null;
        if(objAsociado!=null && objAsociado instanceof RespuestaCheckbox){
            objectString = (RespuestaCheckbox)objAsociado;
        } else  if(objAsociado!=null && objAsociado instanceof  String){
            try{
                Gson gson = Utils.getGsonBugCorregido();
                objectString = gson.fromJson((String)objAsociado, RespuestaCheckbox.class);

            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return objectString;
    }

    /**
     * Null or empty text returns null rather than 0. Text that does not parse becomes an
     * ExcepcionParametroIncorrecto whose message starts with descCampo. Example: "12" gives 12,
     * while "1.5" throws.
     */
    public static Integer stringToInteger(String number, String descCampo) throws ExcepcionParametroIncorrecto {
       try{
          return number!=null && number.length()>0 ? Integer.parseInt(number) : null;
       } catch (NumberFormatException nfe){
          throw new ExcepcionParametroIncorrecto(descCampo+" debe ser numero entero");
       }
    }

    /**
     * Float parse with the same handling of null, empty and bad text; "1.5" gives 1.5f.
     */
    public static Float stringToFloat(String number, String descCampo) throws ExcepcionParametroIncorrecto {
       try{
          return number!=null && number.length()>0 ? Float.parseFloat(number) : null;
       } catch (NumberFormatException nfe){
          throw new ExcepcionParametroIncorrecto(descCampo+" debe ser numero entero");
       }
    }

    /**
     * Double version of stringToFloat.
     */
    public static Double stringToDouble(String number, String descCampo) throws ExcepcionParametroIncorrecto {
       try{
          return number!=null && number.length()>0 ? Double.parseDouble(number) : null;
       } catch (NumberFormatException nfe){
          throw new ExcepcionParametroIncorrecto(descCampo+" debe ser numero entero");
       }
    }

    /**
     * Converts a stored date answer to a Calendar, trying in order: an existing Calendar; a String
     * parsed as Calendar JSON; if that throws, the String read as epoch milliseconds; then the
     * JSON parse again; and finally a Long read as epoch milliseconds. Any other type, or all
     * attempts failing, gives null.
     */
    public static Calendar getObjetoAsociadoCalendar(Object tagRespuesta){
        Calendar valoreRespuesta = null;
        if(tagRespuesta!=null && tagRespuesta instanceof Calendar) {
            valoreRespuesta = (Calendar) tagRespuesta;
        }

        if (valoreRespuesta==null && tagRespuesta!=null && tagRespuesta instanceof String){
            try {
                valoreRespuesta = getGsonBugCorregido().fromJson((String)tagRespuesta, Calendar.class);
            } catch (Exception e) {
                try {
                    // If the JSON parse threw, a digit string such as "86400000" becomes a
                    // calendar one day after the epoch, in the default time zone.
                    Long timeInMillis = Long.parseLong((String) tagRespuesta);
                    GregorianCalendar gregorianCalendar = new GregorianCalendar();
                    gregorianCalendar.setTimeInMillis(timeInMillis);
                    valoreRespuesta = gregorianCalendar;
                }catch (Exception eLong){
                    if(tagRespuesta instanceof String){
                        try {
                            valoreRespuesta = getGsonBugCorregido().fromJson((String)tagRespuesta, Calendar.class);
                        } catch (Exception ex) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }
        // A Long skips the String branch above and is handled here. Example: 0L gives the epoch.
        if (valoreRespuesta==null && tagRespuesta!=null && tagRespuesta instanceof Long){
            try {
                Long timeInMillis = (Long) tagRespuesta;
                GregorianCalendar gregorianCalendar = new GregorianCalendar();
                gregorianCalendar.setTimeInMillis(timeInMillis);
                valoreRespuesta = gregorianCalendar;
            }catch (Exception eLong){
                eLong.printStackTrace();
            }
        }

        return valoreRespuesta;
    }

    public static String nombreIconoCache(int bin_bin, Context context) {
         String area = MyApp.getAppContext().area();
         // Icons are looked up by bin_bin in the area's icon map. A missing entry returns null.
         Dfdbin_Completed dfdbin = Database.getIconosDfdbin(context, area).get(bin_bin);
         return dfdbin != null ? dfdbin.getNombreIconCahce() : null;
    }

    /**
     * When context is non-null, logs the title and message under the caller's class name. It then
     * shows a dialog whose single button only closes it, and returns that dialog.
     */
    public static AlertDialog mostrarMensaje(Context context, String titulo, String mensaje) {
        if(context!=null){

           LogKt.logInfo(context.getClass().getSimpleName(),"MuestroMensaje titulo: "+titulo+" mensaje:"+mensaje);

        }
        return new AlertDialog.Builder(context)
                .setTitle(titulo)
                .setMessage(mensaje)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                })
                .show();
    }

    /**
     * Message built from the sync error string, formatted with the open form's title as read
     * through MyApp.activityActual. A null context returns null and shows nothing.
     */
    public static AlertDialog mostrarMensaje(Context context, int rstr_titulo, PantallaForm pantallaAbierta) {
        AlertDialog alertDialog = null;
        if(context!=null){
            alertDialog = mostrarMensaje(context,context.getString(rstr_titulo),context.getString(R.string.android_error_sincronizar_app, pantallaAbierta.getPantallaFormulario().getTitulo(MyApp.activityActual)));
        }
        return alertDialog;
    }

    /**
     * The resource-id overloads resolve both strings from context and return null when context is
     * null.
     */
    public static AlertDialog mostrarMensaje(Context context, int rstr_titulo, int rstr_mensaje) {
        AlertDialog alertDialog = null;
        if(context!=null){
            alertDialog = mostrarMensaje(context,context.getString(rstr_titulo),context.getString(rstr_mensaje));
        }
        return alertDialog;
    }

   public static AlertDialog mostrarMensaje(Context context, int rstr_titulo, String str_mensaje) {
      AlertDialog alertDialog = null;
      if(context!=null){
         alertDialog = mostrarMensaje(context,context.getString(rstr_titulo),str_mensaje);
      }
      return alertDialog;
   }

    /**
     * stringToBind is appended to the resolved message, not put into a format placeholder.
     */
    public static AlertDialog mostrarMensaje(Context context, int rstr_titulo, int rstr_mensaje, String stringToBind) {
        AlertDialog alertDialog = null;
        if(context!=null){
            alertDialog = mostrarMensaje(context,context.getString(rstr_titulo),context.getString(rstr_mensaje)+stringToBind);
        }
        return alertDialog;
    }

    /**
     * Here the form title fills the message resource's format argument, resolved with context
     * itself.
     */
    public static AlertDialog mostrarMensaje(Context context, int rstr_titulo, int rstr_mensaje, PantallaForm pantallaAbierta) {
        AlertDialog alertDialog = null;
        if(context!=null){
            alertDialog = mostrarMensaje(context,context.getString(rstr_titulo),context.getString(rstr_mensaje, pantallaAbierta.getPantallaFormulario().getTitulo(context)));
        }
        return alertDialog;
    }

    /**
     * Yes/no dialog with localized button labels. A null listener lets that button just close the
     * dialog, and onCancelListener covers the back key or a tap outside.
     */
    public static AlertDialog mostrarMensajeSioNo(Context context, String titulo, String mensaje, DialogInterface.OnClickListener onSiClickListener, DialogInterface.OnClickListener onNoClickListener, DialogInterface.OnCancelListener onCancelListener) {
        return new AlertDialog.Builder(context)
                .setTitle(titulo)
                .setMessage(mensaje)
                .setOnCancelListener(onCancelListener)
                .setPositiveButton(context.getString(R.string.android_si),onSiClickListener)
                .setNegativeButton(context.getString(R.string.android_no),onNoClickListener)
                .show();
    }

    /**
     * Renders HTML in a WebView used as the dialog's view; the asset base URL lets the markup use
     * relative paths to files in the app's assets folder.
     */
    public static AlertDialog mostrarMensajeHTML(Context context, String titulo, String mensajeHTML) {
        if(context!=null){

            LogKt.logInfo(context.getClass().getSimpleName(),"MuestroMensaje titulo: "+titulo+" mensaje:"+mensajeHTML);

        }
        WebView btn = new WebView (context);
        btn.loadDataWithBaseURL( "file:///android_asset/", mensajeHTML, "text/html", "UTF-8", null);

        return new AlertDialog.Builder(context)
                .setTitle(titulo)
                .setView(btn)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                })
                .show();
    }

    /**
     * Same HTML dialog, but its positive button opens the given form screen through
     * LanzadorPantallas, passing the external form id, fields, request code and record id.
     */
    public static AlertDialog mostrarMensajeHTMLAbrirPantallaForm(Activity context, String titulo, String mensajeHTML, PantallaForm pantallaForm, String idFrmFormularioExterno, HashMap<Integer, String> camposFormularioExterno, int requestForm, String idRegistroAPasar) {
        if(context!=null){

            LogKt.logInfo(context.getClass().getSimpleName(),"MuestroMensaje titulo: "+titulo+" mensaje:"+mensajeHTML);

        }
        WebView btn = new WebView (context);
        btn.loadDataWithBaseURL( "file:///android_asset/", mensajeHTML, "text/html", "UTF-8", null);

        return new AlertDialog.Builder(context)
                .setTitle(titulo)
                .setView(btn)
                .setPositiveButton(android.R.string.yes, (dialog, which) ->
                        LanzadorPantallas.pantallaFormActivity(context, pantallaForm, idFrmFormularioExterno, camposFormularioExterno, requestForm,idRegistroAPasar))
                .show();
    }

    /**
     * Shows the current mode and lets the user switch it. User mode clears the developer flag and
     * goes to the login screen; developer mode sets the flag and restarts the current activity
     * with its own intent.
     */
    public static void elegirModoUsuario(Activity activity) {
        String mensajeModo = "";
        if(AppPreferenceManager.isModoDesarrollador(activity)){
            /* Activo en modo desarrollador*/
            mensajeModo="Modo actual desarrollador";
        }else {
            /* Activo en modo usuario*/
            mensajeModo="Modo actual usuario";
        }

        new AlertDialog.Builder(activity)
                .setTitle("Elige modo")
                .setMessage(mensajeModo)
                .setPositiveButton("Usuario", (dialog, which) -> {
                    // The flag is written before the login screen opens, so that screen already
                    // sees user mode.
                    AppPreferenceManager.setModoDesarrollador(activity,false);
                    LanzadorPantallas.pantallaLogin(activity);
                })
                .setNegativeButton("Desarrollador", (dialog, which) -> {
                    AppPreferenceManager.setModoDesarrollador(activity,true);
                    // finish followed by startActivity with the same intent rebuilds the screen
                    // under the new mode.
                    activity.finish();
                    activity.startActivity(activity.getIntent());

                }).show();
    }

    /**
     * Wires the developer preference buttons on this screen. Each helper looks up its preference
     * by key, and the ones without a null check need that key to exist in the preference layout.
     */
    public static void inicializaBotonesDesarrollador(PreferenceActivity preferenceActivity, int requestPickFile,int requestInfoDBActivity, int requestLogActivity) {

        Utils.inicializaBotonMostrarTablas(preferenceActivity);
        Utils.inicializaBotonEliminarHashImvaliDfdbin(preferenceActivity);
        Utils.inicializaBotonEliminarHashYTablaDfdbin(preferenceActivity);
        Utils.inicializaBotonInfoBBDD(preferenceActivity,requestInfoDBActivity);
        Utils.inicializaBotonLogs(preferenceActivity, requestLogActivity);
        // inicializaBotonTest receives requestLogActivity as its request code.
        Utils.inicializaBotonTest(preferenceActivity, requestLogActivity);
        Utils.inicializaBotonVolcarBBDD(preferenceActivity);
        Utils.inicializaBotonExportarBBDD(preferenceActivity, requestPickFile);
        Utils.inicializaBotonResetDBYFuerzaActualizacionTip(preferenceActivity);
        Utils.inicializaBotonImprimirPrueba(preferenceActivity);
        Utils.inicializaSincronizaTablaMvlAServer(preferenceActivity);

    }

    /**
     * A click opens the table browser screen; returning true marks the click as handled.
     */
    public static void inicializaBotonMostrarTablas(PreferenceActivity preferenceActivity) {
        Preference buttonMostrarTablas = preferenceActivity.findPreference("key_mostrar_tablas");

        buttonMostrarTablas.setOnPreferenceClickListener(preference -> {
            LanzadorPantallas.pantallaMostrarTablas(preferenceActivity);
            return true;
        });
    }

    /**
     * Upper-cases only the first character; null or empty input gives "". Example: "hola" becomes
     * "Hola".
     */
    public static String getStringPrimeraLetraMayuscula(String mensaje) {
        if(!TextUtils.isEmpty(mensaje)) return mensaje.substring(0, 1).toUpperCase() + mensaje.substring(1);
        return "";
    }
    /**
     * Returns a calendar set to a random instant from 2000-01-01 to 2030-01-01; Timestamp.valueOf
     * reads both ends in the device's default time zone.
     */
    public static GregorianCalendar getFechaAleatoria(){
        GregorianCalendar calendar = new GregorianCalendar();
        Timestamp timestampStart = Timestamp.valueOf("2000-01-01 00:00:00");
        Timestamp timestampEnd = Timestamp.valueOf("2030-01-01 00:00:00");
        long iniMillis = timestampStart.getTime();
        long endMillis = timestampEnd.getTime();
        // The +1 makes the range inclusive: Math.random() is below 1, so after truncation the
        // largest offset is diff - 1, which lands exactly on endMillis.
        long diff = endMillis - iniMillis + 1;
        long timestampAleatory = iniMillis + (long)(Math.random() * diff);
        calendar.setTimeInMillis(timestampAleatory);
        return calendar;
    }

    /**
     * Builds a sample print job (logo, title, five text lines and one label/value pair) and opens
     * the print screen with it; the request code is passed on unchanged.
     */
    public static void inicializaBotonImprimirPrueba(PreferenceActivity preferenceActivity) {
        Preference buttonImprimirPrueba = preferenceActivity.findPreference("key_imprimir_prueba");
        buttonImprimirPrueba.setOnPreferenceClickListener(preference -> {
            Imprimir imprimir = new Imprimir();
            imprimir.elementos = new LinkedList<>();

            ElementoImprimible elementoImprimibleLogoImpresora = new ElementoImprimible();
            elementoImprimibleLogoImpresora.imagenDrawable = R.drawable.impresora_logo_fcc;

            ElementoImprimible elementoImprimibleTitulo = new ElementoImprimible();
            elementoImprimibleTitulo.titulo = preferenceActivity.getString(R.string.android_titulo);

            ElementoImprimible elementoImprimibleTexto = new ElementoImprimible();
            elementoImprimibleTexto.textoNormal = "Prueba imprimir";

            ElementoImprimible elementoImprimibleTexto2 = new ElementoImprimible();
            elementoImprimibleTexto2.textoNormal = "Prueba imprimir2";

            ElementoImprimible elementoImprimibleTexto3 = new ElementoImprimible();
            elementoImprimibleTexto3.textoNormal = "Prueba imprimir2";

            ElementoImprimible elementoImprimibleTexto4 = new ElementoImprimible();
            elementoImprimibleTexto4.textoNormal = "Prueba imprimir4";

            ElementoImprimible elementoImprimibleTexto5 = new ElementoImprimible();
            elementoImprimibleTexto5.textoNormal = "Prueba imprimir5";

            imprimir.elementos.add(elementoImprimibleLogoImpresora);
            imprimir.elementos.add(elementoImprimibleTitulo);
            imprimir.elementos.add(elementoImprimibleTexto);
            imprimir.elementos.add(elementoImprimibleTexto2);
            imprimir.elementos.add(elementoImprimibleTexto3);
            imprimir.elementos.add(elementoImprimibleTexto4);
            imprimir.elementos.add(elementoImprimibleTexto5);

            ElementoImprimible textoValor = new ElementoImprimible();
            textoValor.textoValor = new TextoValor("Texto:","valor");
            imprimir.elementos.add(textoValor);

            LanzadorPantallas.pantallaImprimir(preferenceActivity, imprimir,65132);
            return true;
        });
    }

    /**
     * Dumps the app database to the public Downloads folder after a storage permission check.
     */
    public static void inicializaBotonVolcarBBDD(PreferenceActivity preferenceActivity) {
        Preference buttonVolcarBBDD = preferenceActivity.findPreference("key_volcar_bbdd");

        buttonVolcarBBDD.setOnPreferenceClickListener(preference -> {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                // On API 33 and above, any one of the three media read permissions is enough to go
                // ahead.
                boolean hasPermissionR33 = ContextCompat.checkSelfPermission(preferenceActivity, Manifest.permission.READ_MEDIA_IMAGES ) == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(preferenceActivity, Manifest.permission.READ_MEDIA_AUDIO ) == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(preferenceActivity, Manifest.permission.READ_MEDIA_VIDEO ) == PackageManager.PERMISSION_GRANTED;

                // When permissions are missing the click only requests them and returns false, so
                // the dump happens on a later click, once they are granted.
                if(!hasPermissionR33){
                    ActivityCompat.requestPermissions(preferenceActivity, new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.READ_MEDIA_VIDEO
                    }, 0x0003);
                } else {
                    dumpDatabaseAction(preferenceActivity);
                    return true;
                }

            } else {
                // Before API 33 the write permission on external storage is what is checked and
                // requested.
                if (ContextCompat.checkSelfPermission(preferenceActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(preferenceActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x0003);
                } else {
                    dumpDatabaseAction(preferenceActivity);
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Copies the current area's database to Downloads through dumpDbToPublic, then shows a toast
     * naming the area.
     */
    public static void dumpDatabaseAction(PreferenceActivity preferenceActivity) {
        // Se copia la base de datos de la aplicacion a la carpeta publica de descargas
        Log.i(LOG_TAG, "Dumping database...");
        String area = MyApp.getAppContext().area();

        dumpDbToPublic(area,preferenceActivity);

        Toast info = Toast.makeText(preferenceActivity, "BBDD \""+area+"\"copiada a download Tarjeta Memoria" , Toast.LENGTH_LONG);
        info.show();
    }


    /**
     * A click starts the password change flow through ServerConexion.
     */
    public static void inicializaBotonCambiarPass(PreferenceActivity preferenceActivity, int requestPickFile) {
        Preference buttonCambiarPass = preferenceActivity.findPreference("key_cambio_contrasenia_preferencias");
        buttonCambiarPass.setOnPreferenceClickListener(preference -> {
            new ServerConexion().cambioPassWebService(preferenceActivity); // lanzamos la pantalla que contiene el activity del Cambio pass
            return true;
        });
    }

    /**
     * Optional preference: when it is present, a click removes the stored "MAC_MOBA_BTR2"
     * preference and confirms with a toast.
     */
    public static void inicializaBotonSincronizaOtroMobaBtr2(PreferenceActivity preferenceActivity, int requestInfoDBActivity) {
        Preference buttonSincronizaOtroMobaBtr2 = preferenceActivity.findPreference("key_sincronizar_otro_lector_moba");
        if (buttonSincronizaOtroMobaBtr2 != null) {
            buttonSincronizaOtroMobaBtr2.setOnPreferenceClickListener(preference -> {
                AppPreferenceManager.removePreference(preferenceActivity, "MAC_MOBA_BTR2");
                Toast info = Toast.makeText(preferenceActivity, "Listo!", Toast.LENGTH_LONG);
                info.show();
                return true;
            });
        }
    }

    /**
     * A click opens the database info screen, with requestInfoDBActivity as the request code.
     */
    public static void inicializaBotonInfoBBDD(PreferenceActivity preferenceActivity, int requestInfoDBActivity) {
        Preference buttonInfoBBDD = preferenceActivity.findPreference("key_info_bbdd_preferencias");
        buttonInfoBBDD.setOnPreferenceClickListener(preference -> {
            LanzadorPantallas.pantallaInfoBBDD(preferenceActivity, requestInfoDBActivity); // lanzamos la pantalla que contiene el activity del Infoactivity
            return true;
        });
    }

    /**
     * A click opens the log screen, with requestLogActivity as the request code.
     */
    public static void inicializaBotonLogs(PreferenceActivity preferenceActivity, int requestLogActivity) {
        Preference buttonLogs = preferenceActivity.findPreference("key_logs_preferencias");
        buttonLogs.setOnPreferenceClickListener(preference -> {
            LanzadorPantallas.pantallaLogActivity(preferenceActivity, requestLogActivity); // lanzamos la pantalla que contiene el activity de los Logs
            return true;
        });
    }

    /**
     * The test screen is guarded by a developer password until the first correct entry; after
     * that, a stored flag skips the prompt.
     */
    public static void inicializaBotonTest(PreferenceActivity preferenceActivity, int requestLogActivity) {
        Preference buttonTest = preferenceActivity.findPreference("key_test_preferencias");
        buttonTest.setOnPreferenceClickListener(preference -> {
            if(!AppPreferenceManager.isValueBooleanGeneric(preferenceActivity, "key_desbloqueada_pantalla_test", false)){
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(preferenceActivity);

                alertDialog.setTitle(preferenceActivity.getString(R.string.android_enter_pass));

                LayoutInflater inflater = preferenceActivity.getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.pass_dialog, null);
                alertDialog.setView(dialogView);

                // Both buttons are added with null listeners, and the positive one is replaced
                // after show(); a listener set directly on the Button keeps the dialog open when
                // the password is wrong.
                alertDialog.setPositiveButton(android.R.string.ok, null);
                alertDialog.setNegativeButton(android.R.string.cancel, null);

                final AlertDialog alertDialog1 = alertDialog.create();


                alertDialog1.show();

                // getButton returns a button only after show(), which is why this comes after it.
                alertDialog1.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setOnClickListener(view -> {

                            EditText etPass = (EditText) alertDialog1.findViewById(R.id.editText);

                            // An empty field shows a toast and leaves the dialog open.
                            if(etPass.length() == 0){
                                Toast.makeText(preferenceActivity,R.string.android_enter_pass, Toast.LENGTH_LONG).show();
                            } else {/* se comprueba si coincide el valor de etPass con la contraseña de desarrollador*/
                                String pass = etPass.getText().toString();
                                if(pass.equals("DEV_PASSWORD_PLACEHOLDER")){
                                    alertDialog1.dismiss();
                                    // Storing the unlock means later clicks take the else branch
                                    // and open the test screen directly.
                                    AppPreferenceManager.setValueBooleanGeneric(preferenceActivity, "key_desbloqueada_pantalla_test",true);
                                    LanzadorPantallas.pantallaTestActivity(preferenceActivity, requestLogActivity); // lanzamos la pantalla que contiene el activity de los Tests
                                } else {
                                    Toast.makeText(preferenceActivity, preferenceActivity.getString(R.string.android_wrong_pass), Toast.LENGTH_LONG).show();
                                }
                            }
                        });

            } else {
                LanzadorPantallas.pantallaTestActivity(preferenceActivity, requestLogActivity);
            }

            return true;
        });
    }

    /**
     * Optional developer preference. It lists the tables created at app start plus an extra
     * "grelcp_campos_nuevos" entry, and on selection syncs that one table from the device to the
     * server.
     */
    public static void inicializaSincronizaTablaMvlAServer(PreferenceActivity preferenceActivity) {
        Preference preSincronizaTabla = preferenceActivity.findPreference("pre_tabla_sincronizar_mvl_a_server");
        if (preSincronizaTabla != null) {
            preSincronizaTabla.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {

                    String area = MyApp.getAppContext().area();
                    // The list comes back as an ArrayList that is later extended with one more
                    // table, so indexes from the dialog map straight back into it.
                    ArrayList<TablaBase> tablas = Database.getListTablesCreateInitApp(area);
                    List<RowItem> rowItems = new LinkedList<>();
                    int i;
                    for(i = 0; i < tablas.size(); i++){
                        TablaBase tabla = tablas.get(i);
                        // Each row's associated string is its index in tablas, and onSelected
                        // parses it back. Example: the third table gets "2".
                        rowItems.add(new RowItem("",tabla.getNombre(),"",i+"",String.class));
                    }

                    // After the loop, i equals the original table count, so the added GrelcpT
                    // instance and its row share that index. Example: with 5 tables, the extra row
                    // carries "5" and the table is stored at index 5.
                    tablas.add(GrelcpT.Companion.getInstance(area));
                    rowItems.add(new RowItem("","grelcp_campos_nuevos","",i+"",String.class));

                    // Options passed: no grid, multiselect on, image size -1, lateral image on and
                    // no preselection; getSelecteds always starts empty.
                    Utils.showDialogWithListItem(preferenceActivity.getFragmentManager(), rowItems, new DialogListado.SelectedListener() {
                        @Override
                        public LinkedList<RowItem> getSelecteds() {
                            return new LinkedList<>();
                        }

                        @Override
                        public void onSelected(RowItem selected, boolean isAfterSelected, boolean multiple, RowItem selectedRowItem) {
                            TablaBase tabla = tablas.get(Integer.parseInt(selected.getObjetoAsociadoString()));
                            ArrayList<TablaEditor> tablaEditors = new ArrayList<>();
                            if(tabla!=null){
                                // Each sync sends a single TablaEditor, pairing the table with the
                                // editor that Aplicacion.getEditor returns for its name.
                                tablaEditors.add(new TablaEditor(tabla, Aplicacion.getEditor(tabla.getNombre())));
                                Controller.sincronizaPantallaMvlAServerPreferenciasDesarrollo(preferenceActivity, new BiblSInterface.SincronizacionListener() {
                                    @Override
                                    public void onComplete(int code, String log) {
                                        // The toast goes through runOnUiThread, so it shows on the
                                        // main thread whichever thread reports completion; only
                                        // code -1 shows it.
                                        preferenceActivity.runOnUiThread(() -> {
                                            if (code==-1) {
                                                Toast.makeText(preferenceActivity, "Tabla '"+tabla.getNombre()+"' sincronizada", Toast.LENGTH_LONG).show();
                                            }
                                        });
                                    }

                                    @Override
                                    public void enviarLog(Context context, String log) {
                                        Controller.enviarLog(context, log);
                                    }

                                }, tablaEditors,area, true);
                            }
                        }

                        @Override
                        public void onUnselected(RowItem unSelected, boolean isAfterUnselect, boolean multiple) {

                        }

                    },false, true, -1, true, null);
                    return true;
                }

            });
        }
    }

   /**
    * Integer percentage, truncated toward zero; a max of 0 or less gives 100. Example: act 2 of
    * max 3 gives 200 / 3 = 66. act * 100 must fit in an int.
    */
   public static int getPorcentajeSobre100(int max, int act) {
      return max> 0 ? act * 100 / max : 100;
   }

   /**
    * The float version rounds instead: 2 of 3 gives 66.67, rounded to 67.
    */
   public static int getPorcentajeSobre100(float max, float act) {
      return Math.round(max > 0 ? act * 100.0f / max : 100.0f);
   }

   /**
    * Runnable subclass that only declares run again as abstract, so a concrete subclass must
    * supply it.
    */
   public abstract static class SincronizaRunnable implements Runnable {
        @Override
        public abstract void run();
    }
    /**
     * Creates files/ddbb if needed, deletes any existing "datos.<area>.db" there, has BaseDatos
     * copy the area's database into it fresh and returns that file. Example: area "prod" gives
     * files/ddbb/datos.prod.db.
     */
    public static File getPrivateDatabaseFile(String area, Context context){
       File dirDBs = new File(context.getFilesDir(),"ddbb");
       if(!dirDBs.exists()){
          dirDBs.mkdirs();
       }
       File archivoDestino = new File(dirDBs,"datos"+"."+area+".db");
       KotlinUtilsKt.removeFile(archivoDestino);
        BaseDatos.Companion.copia(archivoDestino,area,context);
       return archivoDestino;
    }
    /**
     * Writes the copy as "datos.<area>.db" in the public Downloads directory.
     */
    public static void dumpDbToPublic(String area, Context context){

        BaseDatos.Companion.copia(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "datos"+"."+area+".db"),area,context);

    }

    /**
     * Uses the key "key_importar_bbdd"; a click opens the file chooser, whose result returns to
     * the activity under requestPickFile.
     */
    public static void inicializaBotonExportarBBDD(PreferenceActivity preferenceActivity, int requestPickFile) {
        Preference buttonImportarBBDD = preferenceActivity.findPreference("key_importar_bbdd");

        buttonImportarBBDD.setOnPreferenceClickListener(preference -> {
            Log.i(LOG_TAG, "onPreferenceClick: ");
            showFileChooser(preferenceActivity, requestPickFile);
            return true;
        });
    }

    /**
     * ACTION_GET_CONTENT with any MIME type and CATEGORY_OPENABLE, so only files that can be
     * opened as streams are offered; with no picker app installed, a toast is shown instead.
     */
    public static void showFileChooser(Activity preferenceActivity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*"); // Intent type. Assume all files.
        intent.addCategory(Intent.CATEGORY_OPENABLE); // Category. Can only be opened.

        try {
            preferenceActivity.startActivityForResult(
                    Intent.createChooser(intent, "Selecciona fichero"),requestCode);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(preferenceActivity, "Please install a File Manager.",
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Copies a picked database file over the app's database for the current area, clears the cache
     * and relaunches MainActivity. A Uri whose path cannot be resolved only shows an error toast.
     */
    public static void exportarBBDDFromUri(Activity context, Uri uri) {
        String filePath = null;
        Log.d("TAG PRE", "File Uri: " + uri.toString());
        // Get the path

        filePath = getPath(context, uri);

        if(filePath!=null){
            Log.d("TAG PRE", "File Path: " + filePath);
            File fileFrom = new File(filePath);
            String area = MyApp.getAppContext().area();
            // destino: carpeta databases de la aplicacion
            File fileTo = new File(context.getApplicationContext().getFilesDir(), ".."+File.separator+"databases"+File.separator+"datos" + area + ".db");

            // nos copiamos la BBDD
            Utils.copyFile(fileFrom,fileTo);

            Toast info = Toast.makeText(context, "BBDD \""+area+"\"exportada a la aplicacion" , Toast.LENGTH_LONG);
            info.show();

            // Clears the cache through ManagerCache before the relaunch.
            ManagerCache.vaciarCache(true);
            // nos reiniciamos la aplicacion
            Intent intent = new Intent(context, MainActivity.class);
            // CLEAR_TOP finishes any activities above an existing MainActivity in the task and
            // brings it forward; the empty bundle adds no extras.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            context.startActivity(intent);

        }else{
            Toast info = Toast.makeText(context, "Error inesperado" , Toast.LENGTH_LONG);
            info.show();
        }


    }

    /**
     * Turns a Uri into a file system path. Document Uris are handled by authority: external
     * storage ids map straight to paths, download ids are either raw paths or numeric rows, and
     * media ids are looked up by _id. Plain content Uris query their _data column, file Uris
     * return their own path, and anything else gives null.
     */
    public static String getPath(Context context, Uri uri) {

        if (DocumentsContract.isDocumentUri(context, uri)) {

            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {

                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];

                // Example: document id "primary:Download/datos.db" gives the external storage root
                // followed by "/Download/datos.db".
                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                else {
                    // Other volumes use their volume id as the folder name under /storage.
                    return "/storage/" + type  + "/" + split[1];
                }
            }
            else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                final String id = DocumentsContract.getDocumentId(uri);

                String[] split = id.split(":");

                // Download ids prefixed "raw:" already carry an absolute path. A numeric id is
                // treated as a row id of the public downloads provider; other ids query the Uri itself.
                if ("raw".equalsIgnoreCase(split[0])) {
                    return split[1];
                }

                final Uri contentUri;
                try {
                    contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                } catch (NumberFormatException e) {
                    // Long.valueOf throws for a non-numeric id, and the original Uri is queried
                    // instead.
                    return getDataColumn(context, uri, null, null);
                }

                return getDataColumn(context, contentUri, null, null);
            }
            else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Example: "image:42" splits into type "image" and id "42"; the type is not used,
                // and the row is found by _id in the external Files table.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];

                Uri contentUri = MediaStore.Files.getContentUri("external");

                final String selection = "_id=?";
                final String[] selectionArgs = new String[] {
                        split[1]
                };

                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        }
        else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Content Uris outside the document providers are read directly through their _data
            // column.
            return getDataColumn(context, uri, null, null);
        }

        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        return null;
    }

    /**
     * Queries only the _data column and returns the first row's value, or null when there is no
     * row, the column is missing or the query throws. The cursor is closed in every case.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {

        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } catch(Exception e) {
            return null;
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }

        }
        return null;
    }

    /**
     * A click passes the activity to Controller.eliminarHashImvaliDfdbin.
     */
    public static void inicializaBotonEliminarHashImvaliDfdbin(PreferenceActivity preferenceActivity) {
        Preference buttonEliminarHashImvaliDfdbin = preferenceActivity.findPreference("key_eliminar_hash_imavli_dfdbin");
        buttonEliminarHashImvaliDfdbin.setOnPreferenceClickListener(preference -> {
            Controller.eliminarHashImvaliDfdbin(preferenceActivity);
            return true;
        });
    }
    /**
     * A click passes the activity to Controller.eliminarHashYTablaDfdbin.
     */
    public static void inicializaBotonEliminarHashYTablaDfdbin(PreferenceActivity preferenceActivity) {
        Preference buttonEliminarHashYTablaDfdbin = preferenceActivity.findPreference("key_eliminar_hash_y_tabla_dfdbin");
        buttonEliminarHashYTablaDfdbin.setOnPreferenceClickListener(preference -> {
            Controller.eliminarHashYTablaDfdbin(preferenceActivity);
            return true;
        });
    }
    /**
     * The "key_reset_db" preference runs Controller.forzarActualizacionTipologias on click.
     */
    public static void inicializaBotonResetDBYFuerzaActualizacionTip(PreferenceActivity preferenceActivity) {
        Preference buttonResetDBYFuerzaActualizacionTip = preferenceActivity.findPreference("key_reset_db");
        buttonResetDBYFuerzaActualizacionTip.setOnPreferenceClickListener(preference -> {
            Controller.forzarActualizacionTipologias(preferenceActivity);
            return true;
        });
    }
    /**
     * Requests the keyboard for editText; SHOW_IMPLICIT marks the request as not made directly by
     * the user, so the system may decline it.
     */
    public static void mostrarTeclado(EditText editText){
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the keyboard using editText's window token; flags 0 hides it however it was shown.
     */
    public static void ocultarTeclado(EditText editText){
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Uses the focused view's window token. When nothing has focus, a new detached View is used
     * instead, and its token is null. Failures are only printed.
     */
    public static void ocultarTecladoV2(Activity activity){
        try{
            InputMethodManager imm=(InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View activityCurrentFocusView = activity.getCurrentFocus();
            if(activityCurrentFocusView == null)
            {
                activityCurrentFocusView = new View(activity);
            }
            imm.hideSoftInputFromWindow(activityCurrentFocusView.getWindowToken(), 0);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Starts an endless marquee on the mymarqueetext TextView inside mView and makes mView swallow
     * all touches. Nothing happens if either view is missing.
     */
    public static void startAnimation(View mView){
        if(mView==null) return;
        final TextView tv = (TextView) mView.findViewById(R.id.mymarqueetext);
        if(tv==null) return;
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The text starts with its left edge at the parent's right edge (1.0 of the parent's
        // width) and moves one full self width to the left of its own position, then restarts.
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                1.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.RESTART);
        // Duration grows with the text at 200 ms per character. Example: 70 characters give 14000
        // ms.
        anim.setDuration(tv.getText().length()*14000/70);

        tv.startAnimation(anim);
    }
    /**
     * Null or exactly (0, 0) is invalid; any other point, even one on the equator or the prime
     * meridian, is valid.
     */
    public static boolean isValidLatLng(LatLng posicion) {
        if(posicion!=null && (posicion.latitude!=0 || posicion.longitude!=0)){
            return true;
        }
        return false;
    }

    /**
     * Formats day, short month and year in the default locale and time zone.
     */
    public static String dateLongToString(long timeInMillis) {
        DateFormat dateFormat = new SimpleDateFormat(DD_MMM_YYYY);
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date(timeInMillis));
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Hour and minute in 24-hour form, in the default time zone.
     */
    public static String dateLongToStringOnlyHour(long timeInMillis) {
        DateFormat dateFormat = new SimpleDateFormat("HH:mm");
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date(timeInMillis));
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Day, short month name, year and time with seconds.
     */
    public static String dateLongToDatetimeString(long timeInMillis) {
        DateFormat dateFormat = new SimpleDateFormat(DD_MMM_YYYY_HH_MM_SS);
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date(timeInMillis));
        return dateFormat.format(calendar.getTime());
    }

   /**
    * Same as above, but with a two-digit month number.
    */
   public static String dateLongToDatetimeString2(long timeInMillis) {
      DateFormat dateFormat = new SimpleDateFormat(DD_MM_YYYY_HH_MM_SS);
      Calendar calendar = new GregorianCalendar();
      calendar.setTime(new Date(timeInMillis));
      return dateFormat.format(calendar.getTime());
   }

    /**
     * Day, short month name, year, hour and minute; getFechaMostrar uses this form.
     */
    public static String dateLongToDatetimeStringSinSegundos(long timeInMillis) {
        DateFormat dateFormat = new SimpleDateFormat("dd/MMM/yyyy HH:mm");
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date(timeInMillis));
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Any SimpleDateFormat pattern; a bad pattern throws IllegalArgumentException from the
     * constructor.
     */
    public static String dateLongToPattern(long timeInMillis, String pattern) {
        DateFormat dateFormat = new SimpleDateFormat(pattern);
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date(timeInMillis));
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Day, month and year as numbers.
     */
    public static String dateLongToStringCorta(long timeInMillis) {
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date(timeInMillis));
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Shows the custom layout as a long toast at the top of the screen, 20 dp down from it.
     */
    public static void mostrarToastTodoOK(Activity appActivity) {
        if(appActivity==null) return;
        LayoutInflater inflater = appActivity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast_layout,
                (ViewGroup) appActivity.findViewById(R.id.relativeLayout1));

        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        Toast toast = new Toast(appActivity);
        toast.setGravity(Gravity.TOP, 0, convertDpToPixel(appActivity, 20));
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Goes through Float.toString, so the decimal text rather than the binary value is rounded
     * half up. Example: 2.675f reads as "2.675" and rounds to 2.68 at 2 places.
     */
    public static float round(float d, int decimalPlace) {
        BigDecimal bd = new BigDecimal(Float.toString(d));
        bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }

   /**
    * Double version; 1.005 reads as "1.005" and rounds to 1.01.
    */
   public static double roundDouble(double d, int decimalPlace) {
      BigDecimal bd = new BigDecimal(Double.toString(d));
      bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
      return bd.doubleValue();
   }

    /**
     * Only "1" gives true; null or any other text, "true" included, gives false.
     */
    public static Boolean getBooleanFromString(String sBoolean){
        Boolean result = false;
        if(sBoolean!=null && sBoolean.equalsIgnoreCase("1")){
            result = true;
        }
        return result;
    }

    /**
     * Scans the running services that ActivityManager reports and matches them by full class name.
     */
    public static boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Double.valueOf trims whitespace and accepts forms such as "1e3", "NaN" and "Infinity", so
     * these all count as parsable.
     */
    public static boolean isParsableAsDouble(String number) {
        try{
            Double.valueOf(number);
            return true;
        }catch(NumberFormatException nfe){
            return false;
        }
    }

    /**
     * Removes trailing zeros and then a trailing point from the decimal text. Example: 10.0 gives
     * "10." and then "10"; 0.51 stays "0.51"; null gives "null".
     */
    public static String getStringMostrarFromDouble(Double valor){
        String valorString = valor+"";
        if(valorString.indexOf(".")>=0){
            //elimina los 0 finales
            valorString = valorString.replaceAll("0*$","");
            //elimina el punto final 10. -> 10, si tiene decimales por escribe ej: 0.5100 -> 0.51 quita los 0 que no sean necesarios
            valorString = valorString.replaceAll("\\.$","");
        }
        return valorString;
    }


    /* Se obtiene que el texto plano parametro sea un numero entero sin punto */

    public static boolean isInteger(String number){
        // Checks in base 10.
        return isInteger(number,10);
    }

    /**
     * Allows a single leading minus; an empty string or a lone "-" is rejected, and every other
     * character must be a digit in radix. Example: "-12" is true, while "+5" and "1.0" are false.
     * Length is not limited, so a true result can still overflow when parsed as a Long.
     */
    public static boolean isInteger(String str, int radix) {
        if(str.isEmpty()) return false;
        for(int i = 0; i < str.length(); i++) {
            if(i == 0 && str.charAt(i) == '-') {
                if(str.length() == 1) return false;
                else continue;
            }
            if(Character.digit(str.charAt(i),radix) < 0) return false;
        }
        return true;
    }

    /**
     * Both buttons call the same listener, which tells them apart by its which argument
     * (BUTTON_POSITIVE or BUTTON_NEGATIVE).
     */
    public static void showDialogOK(Context context, String message,  DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancelar", okListener)
                .create()
                .show();
    }

    /**
     * Picks the latest step that has a positive timestamp, checking fha, then fen, then fsa; none
     * of them gives 4. Example: fsa 100, fen 0 and fha null give 5.
     */
    public static int getEstadoContenedor(Long fsa_ig, Long fen_ig, Long fha_ig) {
        int estado;
        if(fha_ig!=null && fha_ig.longValue()>0l){
            estado = 7;
        } else if(fen_ig!=null && fen_ig.longValue()>0l){
            estado = 6;
        } else if(fsa_ig!=null && fsa_ig.longValue()>0l){
            estado = 5;
        } else {
            estado = 4;
        }
        return estado;
    }

    /**
     * Maps states 1 to 7 to consecutive icon ids; any other value gives 0.
     */
    public static int getIconoEstadoContenedor(int estado) {
        int icono;
        switch (estado) {
            case 1: icono=20240;
                break;
            case 2: icono=20241;
                break;
            case 3: icono=20242;
                break;
            case 4: icono=20243;
                break;
            case 5: icono=20244;
                break;
            case 6: icono=20245;
                break;
            case 7: icono=20246;
                break;
            default: icono=0;
                break;
        }
        return icono;
    }

    /**
     * Stops at the first whitespace character, tabs and newlines included; an empty string gives
     * false.
     */
    public static boolean contieneEspacios(String cadena){

        boolean espacios = false;
        int i = 0;
        while(!espacios && i<cadena.length()){
            espacios = Character.isWhitespace(cadena.charAt(i));
            i++;
        }
        return espacios;

    }

    /**
     * Reads the sticky battery broadcast by registering a null receiver. Missing extras give a
     * fixed 50.0; otherwise the result is level / scale * 100, so 45 of 100 gives 45.0 and 3 of 5
     * gives 60.0. An exception gives null.
     */
    public static Float getBatteryLevel(Context context) {
        Float batteryLevel=null;
        try{
            Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if(level == -1 || scale == -1) {
                return 50.0f;
            }
            batteryLevel = ((float)level / (float)scale) * 100.0f;
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return batteryLevel;
    }

   /**
    * Parses the telephony device id as a Double; an empty or non-numeric id, or a failed call,
    * gives null.
    */
   public static Double getImei(Context context) {
      Double imeiDouble=null;
      try{
         TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
         String imei=tm.getDeviceId();
         if(imei!=null && imei.length()>0){
            imeiDouble= new Double(imei);
         }
      } catch (Exception ex){
         ex.printStackTrace();
      }
      return imeiDouble;
   }
   /**
    * Raw device id text; null when it is unavailable or the call throws.
    */
   public static String getStringImei(Context context) {
      String imei=null;
      try{
         TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
         imei=tm.getDeviceId();
      } catch (Exception ex){
         ex.printStackTrace();
      }
      return imei;
   }

    public static String getRandomUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Resolves the id once per process, trying in order the memory copy, SharedPreferences,
     * ANDROID_ID and finally a random UUID. A newly resolved id is saved with apply, so later runs
     * reuse it. The method is synchronized, so concurrent first calls get one id.
     */
    public static synchronized String getIdDispositivo(Context context) {
        if (idDispositivo == null) {
            SharedPreferences sharedPrefs = context.getSharedPreferences(
                    PREF_ID_DISPOSITIVO, Context.MODE_PRIVATE);
            idDispositivo = sharedPrefs.getString(PREF_ID_DISPOSITIVO, null);
            if (idDispositivo == null) {
                // utilizamos un ID fijo del dispositivo
                idDispositivo = getStaticIdDevice(context);

                // Si no existe ID fijo se genera un ID nuevo
                if(idDispositivo == null) {
                    idDispositivo = UUID.randomUUID().toString();
                }

                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putString(PREF_ID_DISPOSITIVO, idDispositivo);
                editor.apply();
            }
        }
        return idDispositivo;
    }

    /**
     * ANDROID_ID from secure settings; any exception leaves the result null.
     */
    public static String getStaticIdDevice(Context context){
        String idDevice = null;
        try{
            idDevice = Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        } catch(Exception e){

        }
        return idDevice;
    }

    /**
     * Blocks typing, clicks, the cursor and focus, while the text stays shown.
     */
    public static void setNoEditable(EditText editText){
        editText.setKeyListener(null);
        editText.setClickable(false);
        editText.setCursorVisible(false);
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
    }

    /**
     * Draws bitmapForeground centered on a transparent canvas and bitmapBackground near its top.
     * Width is the larger of the two widths, and height is (foreground height / 2 + background
     * height) * 2. Example: a 40x40 foreground and a 60x30 background give a 60x100 canvas, with
     * the foreground at (10, 30) and the background at (0, 5).
     */
    public static Bitmap combinaIconoMasGlobo(Bitmap bitmapForeground, Bitmap bitmapBackground){
        Bitmap bitmap = null;

        int width,height;

        if (bitmapForeground.getWidth() > bitmapBackground.getWidth()) {
            width = bitmapForeground.getWidth();
        } else {
            width = bitmapBackground.getWidth();
        }

        height = bitmapForeground.getHeight()/2 + bitmapBackground.getHeight();
        height = height * 2;

        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        canvas.drawBitmap(bitmapForeground, width/2 -bitmapForeground.getWidth()/2, height/2-bitmapForeground.getHeight()/2, null);
        canvas.drawBitmap(bitmapBackground, width/2 - bitmapBackground.getWidth()/2 ,  bitmapBackground.getHeight()/6, null);


        return bitmap;
    }


    /**
     * Scales only the alpha channel. Example: alpha 255 with factor 0.5 gives round(127.5) = 128.
     */
    public static int colorAdjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

   /**
    * Grants read and write access on the Uri to every package that has an activity able to handle
    * intent. Errors are only printed.
    */
   public static void corregirErrorPermisosOpenProvider(Context context, Intent intent, Uri uriAdjuntoPre57) {
      try{
         List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
         for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uriAdjuntoPre57, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
         }
      }catch(Exception ex){
         ex.printStackTrace();
      }
   }

   /**
    * True only when external storage is mounted read-write.
    */
   public static boolean isExternalStorageWritable() {
      String state = Environment.getExternalStorageState();
      if (Environment.MEDIA_MOUNTED.equals(state)) {
         return true;

      }
      return false;
   }

   /**
    * Also accepts read-only mounted storage.
    */
   public static boolean isExternalStorageReadable() {
      String state = Environment.getExternalStorageState();
      if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
         return true;
      }
      return false;
   }

    /**
     * Simple class name of the context, or "PantallaSinDefinir" when it is null.
     */
    public static String getNombrePantallaFromContext(Context context) {
        String nombrePantalla="PantallaSinDefinir";
        try{
            if(context!=null){
                nombrePantalla=context.getClass().getSimpleName();
            }
        } catch (Exception ex){
            ex.printStackTrace();
            try{
                nombrePantalla=context.getClass().getName();
            } catch (Exception innerEx){
                innerEx.printStackTrace();
            }
        }
        return nombrePantalla;
    }

    /**
     * MD5 of the string's bytes in the platform's default charset, as 32 lowercase hex characters;
     * null or empty input gives null.
     */
    public static final String getHashMd5(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(value.getBytes());
                byte byteData[] = md.digest();
    //convert the byte to string
                StringBuilder sb = new StringBuilder();
                for (byte aByteData : byteData) {
                    // Masking with 0xff turns a negative byte into 0..255 before the hex
                    // conversion. Example: byte -1 gives "ff", and byte 10 gives "a".
                    String hex = Integer.toHexString(0xff & aByteData);
                    // Pads single digits, so "a" becomes "0a" and every byte takes two characters.
                    while (hex.length() < 2)
                        hex = "0" + hex;
                    sb.append(hex);
                }

                return sb.toString();

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

   /**
    * Finds web URLs with Android's WEB_URL pattern and keeps those ending in ".zip"
    * (case-sensitive), in the order they appear in the text.
    */
   public static LinkedList<String> extractLinksZip(String text) {
      LinkedList<String> links = new LinkedList<>();

      Matcher matcher = Patterns.WEB_URL.matcher(text);
      while (matcher.find())
      {
         String url = matcher.group();
         if(url.endsWith(".zip")){
            links.add(url);
         }
      }

      return links;
   }

   /**
    * Display text for a date field: "hora_actual" anywhere in it, in any case, means now; a whole
    * number means epoch milliseconds; any other text is shown unchanged; empty gives "". Dates are
    * formatted without seconds.
    */
   public static String getFechaMostrar(Context context, String valueFecha){
        String fechaMostrar;
        if(!TextUtils.isEmpty(valueFecha)){
            if(valueFecha.trim()
                    .toLowerCase()
                    .contains("hora_actual")){
                fechaMostrar = Utils.dateLongToDatetimeStringSinSegundos(new GregorianCalendar().getTimeInMillis());
            } else {
                if(Utils.isInteger(valueFecha)){
                    try{
                        // isInteger does not limit length, so a number too large for a Long throws
                        // here; the raw text is then shown, along with a toast.
                        Long millis = new Long(valueFecha);
                        Calendar date = new GregorianCalendar();
                        date.setTimeInMillis(millis);

                        fechaMostrar = Utils.dateLongToDatetimeStringSinSegundos(date.getTimeInMillis());
                    }catch(Exception ex){
                        ex.printStackTrace();
                        fechaMostrar = valueFecha;
                        Toast.makeText(context, "Error al convertir la fecha numerica '"+valueFecha+"' a formato fecha", Toast.LENGTH_LONG).show();
                    }
                } else {
                    fechaMostrar = valueFecha;
                }
            }
        } else {
            fechaMostrar = "";
        }
        return fechaMostrar;
    }

    public static final String MIME_TYPE_PDF = "application/pdf";

    /**
     * True when at least one installed activity handles ACTION_VIEW for application/pdf.
     */
    public static boolean canDisplayPdf(Context context) {
        boolean canDisplayPdf;
        final PackageManager packageManager = context.getPackageManager();
        final Intent testIntent = new Intent(Intent.ACTION_VIEW);
        testIntent.setType(MIME_TYPE_PDF);
        int sizeQueryIntentActivities = packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY).size();
        if(sizeQueryIntentActivities>0){
            canDisplayPdf = true;
        } else {
            canDisplayPdf = false;
        }
        return canDisplayPdf;
    }

    /**
     * Splits the keys on "_SRMTSR_" and returns the fourth part only when there are exactly four
     * parts. Example: "a_SRMTSR_b_SRMTSR_c_SRMTSR_d" gives "d". split drops trailing empty parts,
     * so a string ending in the separator has three parts and gives "".
     */
    public static String getTsrFromClaves(String claves){
        String tsr="";
        if(claves!=null){
            String[] valoresClaves = claves.split("_SRMTSR_");
            if(valoresClaves!=null && valoresClaves.length==4){
                tsr = valoresClaves[3];
            }
        }
        return tsr;
    }

    /**
     * Builds an HTML table of producer entries: producer, time, client, plate, entry, exit and net
     * weight per row, then a total net row. Net is pen_epl minus psa_epl as ints, and both must be
     * non-null. Text fields are HTML-escaped; weights are written as plain numbers.
     */
    public static String ObtenerHTMLEntradasContenedorFijado(LinkedList<GreeplT.Greepl> lstEntradaProductores){
        int totalNeto = 0;
        String html="<html>";

        html=html+"<head><style>\n" +
                "    body {\n" +
                "      font-family: 'Roboto', sans-serif;\n" +
                "      background-color: #f9f9f9;\n" +
                "      padding: 20px;\n" +
                "    }\n" +
                "    table {\n" +
                "      width: 100%;\n" +
                "      border-collapse: collapse;\n" +
                "      background-color: #fff;\n" +
                "      box-shadow: 0 2px 5px rgba(0,0,0,0.1);\n" +
                "    }\n" +
                "    th, td {\n" +
                "      padding: 12px 15px;\n" +
                "      text-align: left;\n" +
                "      border-bottom: 1px solid #ddd;\n" +
                "    }\n" +
                "    th {\n" +
                "      background-color: rgb(190,210,230);\n" +
                "      color: white;\n" +
                "    }\n" +
                "    tr:hover {\n" +
                "      background-color: #f1f1f1;\n" +
                "    }\n" +
                "    td b {\n" +
                "      font-weight: bold;\n" +
                "      color: #333;\n" +
                "    }\n" +
                "  </style></head>";
        html=html+"<body>";
        html=html+"<table border=\"1\">";
        html=html+"<thead><tr><th>Productor</th><th>Hora entrada</th><th>Cliente</th> <th>Matrícula</th> <th>Peso entrada</th><th>Peso salida</th><th>Peso neto</th></tr></thead>";
        for(int i=0; i<lstEntradaProductores.size();i++){
            // Each row gets its own tbody, and the total row gets one more after the loop.
            html=html+"<tbody>";
            html=html+"<tr>" +
                    "<td>"+TextUtils.htmlEncode(String.valueOf(lstEntradaProductores.get(i).res_epl))+"</td>" +
                    " <td>"+Utils.dateLongToString(lstEntradaProductores.get(i).fen_epl)+"</td>" +
                    " <td>"+TextUtils.htmlEncode(String.valueOf(lstEntradaProductores.get(i).cli_epl))+"</td>" +
                    " <td>"+TextUtils.htmlEncode(String.valueOf(lstEntradaProductores.get(i).mat_epl))+"</td>" +
                    " <td style=\"text-align: right;\">"+lstEntradaProductores.get(i).pen_epl+"</td>" +
                    " <td style=\"text-align: right;\">"+lstEntradaProductores.get(i).psa_epl+"</td>" +
                    " <td style=\"text-align: right;\">"+(lstEntradaProductores.get(i).pen_epl.intValue()-lstEntradaProductores.get(i).psa_epl.intValue())+"</td>" +
                    " </tr>";
            html=html+"</tbody>";
            // Example: entries of 1500 - 500 and 800 - 300 give a total of 1000 + 500 = 1500.
            totalNeto=totalNeto+(lstEntradaProductores.get(i).pen_epl.intValue()-lstEntradaProductores.get(i).psa_epl.intValue());
        }

        html=html+"<tbody>";
        // colspan 6 puts the label under the first six columns and the total under the net weight
        // column.
        html=html+"<tr><td colspan=\"6\" style=\"text-align: right;\"> Total neto</td> <td style=\"text-align: right;\"><b>" + totalNeto+ "</b></td> </tr>";
        html=html+"</tbody>";

        html=html+"</table>";
        html=html+"</body></html>";
        return html;
    }
}
