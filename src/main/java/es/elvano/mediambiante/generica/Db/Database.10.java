package es.elvano.mediambiante.generica.Db;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import com.example.admincliente.biblsinterface.TablesCompleted.Dfdbin_Completed;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CcafizT;
import com.example.admincliente.biblsinterface.tables.DfdbinT;
import com.example.admincliente.biblsinterface.tables.GcodubT;
import com.example.admincliente.biblsinterface.tables.InsobjT;
import com.example.admincliente.biblsinterface.tables.InvdpaT;
import com.example.admincliente.biblsinterface.tables.PrddveT;
import com.example.admincliente.biblsinterface.tables.SgiobjT;
import com.example.admincliente.biblsinterface.tables.TblHashT;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import es.elvano.mediambiante.generica.Cache.NotificadorCache;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Es la clase que define acceso al SQLite.
 */
public class Database {

    private static LinkedList<RowItem> cache_tipos_contenedores_simplificados;

    private static HashMap<Integer, App_Dfdbin> cache_iconos;

    private static HashMap<String, String> cache_nombres_lista_imavli;


    /**
     * Writes every icon row of the area's dfdbin table to the disk cache, plus a reduced copy in
     * the app files folder. It does nothing when a dump for the current tblhash hash is already
     * running. MyApp.hashDumpIconsToCacheDfdbin acts as the in-progress marker, and it holds the
     * hash of the run that owns it.
     */
    public static void dumpIconsToCacheDfdbin(Context context, String area, NotificadorCache notificador) {
        Calendar inicio = new GregorianCalendar();

        TblHashT.TblHash tblHashDfdbin = null;
        String hashCacheDfdbin = null;
        try {
            tblHashDfdbin = getHashFromTblhashDfdbin(context);
            // A run starts only when no run is marked, the table hash is null, or the marked hash
            // differs (compared ignoring case). A second call with the same hash returns without
            // touching any file.
            if (MyApp.hashDumpIconsToCacheDfdbin == null ||
                    tblHashDfdbin.hsh_ash == null ||
                    !(MyApp.hashDumpIconsToCacheDfdbin.equalsIgnoreCase(tblHashDfdbin.hsh_ash))) {
                // The marker is claimed before any file work so that concurrent calls see it. A
                // later call with a new hash overwrites it, and this loop then stops at the check
                // inside it.
                MyApp.hashDumpIconsToCacheDfdbin = tblHashDfdbin.hsh_ash;
                // This is the hash saved by the last finished dump. It only feeds the early-stop
                // test on the first icon.
                hashCacheDfdbin = AppPreferenceManager.getValueStringGeneric(context,
                        "HASH_CACHE_DFDBIN", null);
                Log.i("Hash", "tblHashDfdbin " + tblHashDfdbin.hsh_ash + " hashCacheDfdbin " +
                        hashCacheDfdbin);
                Cursor iconos = ((DfdbinT) DfdbinT.Companion.getInstance(area)).consultaTodo(false);
                int total = (int) ((DfdbinT) DfdbinT.Companion.getInstance(area)).cuantos("");
                File folderWrite = Utils.getDiskCacheDir(context);
                boolean continuar = true;
                // Progress starts at 0 of total and is reported again after every row, including
                // rows whose write failed.
                notificador.progreso(total, 0);
                int iconos_escritos = 0;
                LinkedList<Integer> listaTiposVertices = getIconosMapaVertices();
                // Tamaños por defecto si falla la conversión a píxeles
                int iconSizeMapa = 40;
                int iconSizeMapaVertice = 25;
                String rutaCache = null;
                try {
                    iconSizeMapa = Utils.convertDpToPixel(context, 40);
                    iconSizeMapaVertice = Utils.convertDpToPixel(context, 25);
                    // Reduced copies go to getFilesDir(), while the full-size originals go to the
                    // disk cache dir. Both use the same file name.
                    rutaCache = context.getFilesDir().getAbsolutePath();
                    File rutaCache_file = new File(rutaCache);
                    if (!rutaCache_file.exists()) {
                        rutaCache_file.mkdirs();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The loop ends on cursor end, on the early stop below, or when the notifier
                // refuses to go on. Whichever way it ends, the hash is then saved to preferences.
                while (iconos.moveToNext() && continuar && notificador.puedoContinuar()) {
                    // Another run has replaced the marker with a different hash. This older run
                    // stops writing so the two do not overwrite each other's files.
                    if (!(MyApp.hashDumpIconsToCacheDfdbin.equalsIgnoreCase(tblHashDfdbin.hsh_ash))) {
                        break;
                    }
                    iconos_escritos++;
                    int bin_bin = iconos.getInt(iconos.getColumnIndex(DfdbinT.f.bin_bin.name()));
                    String mim_bin = iconos.getString(iconos.getColumnIndex(DfdbinT.f.mim_bin.name()));
                    try {
                        String nombreIcon = Dfdbin_Completed.getNombreIconCahce(bin_bin, mim_bin);
                        File saveFile = new File(folderWrite, nombreIcon);
                        // The image loader caches are keyed by path, and the file name does not
                        // change when the content does. Evicting first keeps an old bitmap for the
                        // same path from being shown.
                        MemoryCacheUtils.removeFromCache(saveFile.getPath(), Utils.getImageLoader(context).getMemoryCache());
                        DiskCacheUtils.removeFromCache(saveFile.getPath(), Utils.getImageLoader(context).getDiskCache());
                        boolean existia_el_fichero_previamente = false;
                        // Whether the file existed before decides the early stop further down, so
                        // it is recorded before deleting.
                        if (saveFile.exists()) {
                            saveFile.delete();
                            existia_el_fichero_previamente = true;
                        }
                        byte[] obj_bin = iconos.getBlob(iconos.getColumnIndex(DfdbinT.f.obj_bin.name()));
                        final FileOutputStream saveFileStream = new FileOutputStream(saveFile);
                        saveFileStream.write(obj_bin);
                        saveFileStream.close();

                        // Crear y cachear las versiones reducidas
                        String nombre_full_original = folderWrite.getAbsolutePath() + File.separator + nombreIcon;
                        String nombre_reducido = rutaCache + File.separator + nombreIcon;
                        // Los iconos de los vertices del mapa se reducen a un tamaño menor
                        int tam = listaTiposVertices.contains(new Integer(bin_bin)) ? iconSizeMapaVertice : iconSizeMapa;
                        Bitmap bitmap = com.example.admincliente.biblsinterface.Utils.Utils.resizeImageBitmapNoRotar(nombre_full_original, tam);
                        FileOutputStream saveFileStream_reducido = new FileOutputStream(nombre_reducido, false);
                        // PNG is lossless, and Android ignores the quality value for it. The
                        // reduced file is therefore only smaller in pixel size.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 30, saveFileStream_reducido);
                        saveFileStream_reducido.close();

                        // The early stop is tested only on the first row. Its file must already
                        // have existed, the saved hash and the tblhash hash must be non-empty and
                        // equal ignoring case, and the reduced copy must exist. The first icon is
                        // still rewritten before the loop stops.
                        if (existia_el_fichero_previamente) {
                            // Si el primer icono ya existía y el hash guardado coincide con el de tblhash,
                            // la caché de iconos ya está al día y se deja de recorrer el cursor
                            if (iconos_escritos == 1 && !TextUtils.isEmpty(hashCacheDfdbin) && !TextUtils.isEmpty(tblHashDfdbin.hsh_ash) && hashCacheDfdbin.equalsIgnoreCase(tblHashDfdbin.hsh_ash) && (new File(rutaCache, nombreIcon)).exists()) {
                                continuar = false;
                            }
                        }
                    } catch (FileNotFoundException e) {
                        // Excepción lanzada al no encontrarse el fichero a escribir
                        e.printStackTrace();
                    } catch (Exception fnfe1) {
                        fnfe1.printStackTrace();
                    }
                    notificador.progreso(total, iconos_escritos);
                }
                Log.i("Hash", "iconos escritos " + iconos_escritos);
                // Saved so the next run can compare against it in the early-stop test.
                AppPreferenceManager.setValueStringGeneric(context,
                        "HASH_CACHE_DFDBIN",
                        tblHashDfdbin.hsh_ash);
                iconos.close();
                // The marker is released only if it still holds this run's hash, so a newer run
                // keeps its claim.
                quitarFlagHashDumpIconosToCacheDfdbin(tblHashDfdbin);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the marker is released the same way, which lets a later call retry
            // with the same hash.
            quitarFlagHashDumpIconosToCacheDfdbin(tblHashDfdbin);
        }
        Calendar fin = new GregorianCalendar();
        Log.i("Cache", "Iconos cacheados (" + (fin.getTimeInMillis() - inicio.getTimeInMillis()) + " ms)");
    }

    public static void quitarFlagHashDumpIconosToCacheDfdbin(TblHashT.TblHash tblHash) {
        if (puedoQuitarFlagHashDumpIconosToCacheDfdbin(tblHash)) {
            MyApp.hashDumpIconsToCacheDfdbin = null;
        }
    }

    /**
     * True only when the marker is set and equals this hash ignoring case. A null marker or a null
     * hash gives false.
     */
    public static boolean puedoQuitarFlagHashDumpIconosToCacheDfdbin(TblHashT.TblHash tblHash) {
        return (MyApp.hashDumpIconsToCacheDfdbin != null && tblHash.hsh_ash != null && MyApp.hashDumpIconsToCacheDfdbin.equalsIgnoreCase(tblHash.hsh_ash));
    }

    /**
     * Rewrites the cache file of every gcodub photo in the area. When reading a blob fails, null
     * is passed to the per-row writer, whose own catch absorbs the error so the next row is still
     * processed.
     */
    public static void dumpFotosGcodubToCache(Context context, String area) {
        try {
            Cursor fotos = ((GcodubT) GcodubT.Companion.getInstance(area)).consultaTodo(false);
            File folderWrite = Utils.getDiskCacheDir(context);
            while (fotos.moveToNext()) {
                int codfot = (int) fotos.getInt(fotos.getColumnIndex(GcodubT.f.dub_dub.name()));
                String mim = fotos.getString(fotos.getColumnIndex(GcodubT.f.mim_dub.name()));
                byte[] fotografia = null;
                try {
                    fotografia = fotos.getBlob(fotos.getColumnIndex(GcodubT.f.bin_dub.name()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dumpFotoGcodubToCache(context, codfot, mim, fotografia, folderWrite);
            }
            fotos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dumpFotosInvdpaToCache(Context context, String area) {
        try {
            Cursor fotos = ((InvdpaT) InvdpaT.Companion.getInstance(area)).consultaTodo(false);
            File folderWrite = Utils.getDiskCacheDir(context);
            while (fotos.moveToNext()) {
                int codfot = (int) fotos.getInt(fotos.getColumnIndex(InvdpaT.f.dpa_dpa.name()));
                String mim = fotos.getString(fotos.getColumnIndex(InvdpaT.f.mim_dpa.name()));
                byte[] fotografia = null;
                try {
                    fotografia = fotos.getBlob(fotos.getColumnIndex(InvdpaT.f.bin_dpa.name()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dumpFotoInvdpaToCache(context, codfot, mim, fotografia, folderWrite);
            }
            fotos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dumpFotosCcafizToCache(Context context, String area) {
        try {
            Cursor fotos = ((CcafizT) CcafizT.Companion.getInstance(area)).consultaTodo(false);
            File folderWrite = Utils.getDiskCacheDir(context);
            while (fotos.moveToNext()) {
                int fiz_fiz = (int) fotos.getInt(fotos.getColumnIndex(CcafizT.f.fiz_fiz.name()));
                String mim = fotos.getString(fotos.getColumnIndex(CcafizT.f.mim_fiz.name()));
                byte[] fotografia = null;
                try {
                    fotografia = fotos.getBlob(fotos.getColumnIndex(CcafizT.f.bin_fiz.name()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dumpFotoCcafizToCache(context, fiz_fiz, mim, fotografia, folderWrite);
            }
            fotos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Evicts the loader caches for the path, deletes any old file and writes the bytes. It returns
     * the target File even when writing failed, and returns null only if building the name threw.
     */
    public static File dumpFotoGcodubToCache(Context context, int codfot, String mim, byte[] fotografia, File folderWrite) {
        File saveFile = null;
        try {
            saveFile = new File(folderWrite, GcodubT.getNombreFotoCache(codfot, mim));
            MemoryCacheUtils.removeFromCache(saveFile.getPath(), Utils.getImageLoader(context).getMemoryCache());
            DiskCacheUtils.removeFromCache(saveFile.getPath(), Utils.getImageLoader(context).getDiskCache());
            if (saveFile.exists()) {
                saveFile.delete();
            }
            FileOutputStream saveFileStream = null;
            saveFileStream = new FileOutputStream(saveFile);
            saveFileStream.write(fotografia);
            saveFileStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saveFile;
    }

    public static File dumpFotoInvdpaToCache(Context context, int codfot, String mim, byte[] fotografia, File folderWrite) {
        File saveFile = null;
        try {
            saveFile = new File(folderWrite, InvdpaT.Companion.getNombreFotoCache(codfot, mim));
            MemoryCacheUtils.removeFromCache(saveFile.getPath(), Utils.getImageLoader(context).getMemoryCache());
            DiskCacheUtils.removeFromCache(saveFile.getPath(), Utils.getImageLoader(context).getDiskCache());
            if (saveFile.exists()) {
                saveFile.delete();
            }
            FileOutputStream saveFileStream = null;
            saveFileStream = new FileOutputStream(saveFile);
            saveFileStream.write(fotografia);
            saveFileStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saveFile;
    }

    public static File dumpFotoPrddveToCache(Context context, int dve_dve, String mim, byte[] fotografia, File folderWrite) {
        File saveFile = null;
        try {
            saveFile = new File(folderWrite, PrddveT.Companion.getNombreFotoCache(dve_dve, mim));
            MemoryCacheUtils.removeFromCache(saveFile.getPath(), Utils.getImageLoader(context).getMemoryCache());
            DiskCacheUtils.removeFromCache(saveFile.getPath(), Utils.getImageLoader(context).getDiskCache());
            if (saveFile.exists()) {
                saveFile.delete();
            }
            FileOutputStream saveFileStream = null;
            saveFileStream = new FileOutputStream(saveFile);
            saveFileStream.write(fotografia);
            saveFileStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saveFile;
    }

    public static File dumpFotoCcafizToCache(Context context, int fiz_fiz, String mim, byte[] fotografia, File folderWrite) {
        File saveFile = null;
        try {
            saveFile = new File(folderWrite, CcafizT.Companion.getNombreFotoCache(fiz_fiz, mim));
            MemoryCacheUtils.removeFromCache(saveFile.getPath(), Utils.getImageLoader(context).getMemoryCache());
            DiskCacheUtils.removeFromCache(saveFile.getPath(), Utils.getImageLoader(context).getDiskCache());
            if (saveFile.exists()) {
                saveFile.delete();
            }
            FileOutputStream saveFileStream = null;
            saveFileStream = new FileOutputStream(saveFile);
            saveFileStream.write(fotografia);
            saveFileStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saveFile;
    }

    /**
     * Same steps as the photo writers, but the name comes from getNombreIconCache of SgiobjT.
     */
    public static File dumpFotoSGIOBJToCache(Context context, int key_id, String mime, byte[] imagen, File folderWrite) {
        File saveFile = null;
        try {
            saveFile = new File(folderWrite, SgiobjT.Companion.getNombreIconCache(key_id, mime));
            MemoryCacheUtils.removeFromCache(saveFile.getPath(), Utils.getImageLoader(context).getMemoryCache());
            DiskCacheUtils.removeFromCache(saveFile.getPath(), Utils.getImageLoader(context).getDiskCache());
            if (saveFile.exists()) {
                saveFile.delete();
            }
            FileOutputStream saveFileStream = null;
            saveFileStream = new FileOutputStream(saveFile);
            saveFileStream.write(imagen);
            saveFileStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saveFile;
    }

    /**
     * Same steps as the photo writers, but the name comes from getNombreIconCache of InsobjT.
     */
    public static File dumpFotoINSOBJToCache(Context context, int key_id, String mime, byte[] imagen, File folderWrite) {
        File saveFile = null;
        try {
            saveFile = new File(folderWrite, InsobjT.Companion.getNombreIconCache(key_id, mime));
            MemoryCacheUtils.removeFromCache(saveFile.getPath(), Utils.getImageLoader(context).getMemoryCache());
            DiskCacheUtils.removeFromCache(saveFile.getPath(), Utils.getImageLoader(context).getDiskCache());
            if (saveFile.exists()) {
                saveFile.delete();
            }
            FileOutputStream saveFileStream = null;
            saveFileStream = new FileOutputStream(saveFile);
            saveFileStream.write(imagen);
            saveFileStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saveFile;
    }

    // region for para la obtencion de las listas desde SQLite y funciones auxiliares para ello
    private static LinkedList<RowItem> getElementosImavli(String id_lista_imavs, String nivel_imavli, Context context) {
        LinkedList<RowItem> rowItems = new LinkedList<RowItem>();
        for (Iterator<App_Imavli> itr = getImavliCache(id_lista_imavs, nivel_imavli, context).iterator(); itr.hasNext(); ) {
            App_Imavli elem = itr.next();
            rowItems.add(elem.getRowItem());
        }
        return rowItems;
    }

    // Para la obtencion de la lista de los elementos de las imgavli de los niveles de llenado de las papeletras
    // Esta lista, la de los niveles llenado, es la misma esté donde esté uno entonces no es dependiente de ningún área
    private static LinkedList<RowItem> getElementosImavliNivelesLlenadoPapelera(Context context) {
        LinkedList<RowItem> rowItems = new LinkedList<RowItem>();
        ArrayList<App_Imavli> imavlis = getImavliCacheNivelesLlenadoPapeleras(context);
        for (Iterator<App_Imavli> itr = imavlis.iterator(); itr.hasNext(); ) {
            App_Imavli elem = itr.next();
            rowItems.add(elem.getRowItem());
        }
        return rowItems;
    }

    /**
     * Looks the icon up in the current app area, not in an area passed in. It returns null when
     * the map is null or has no entry for bin_bin.
     */
    public static String nombreIconoCache(int bin_bin, Context context) {
        HashMap<Integer, App_Dfdbin> iconosDfdbin = getIconosDfdbin(context, MyApp.getAppContext().area());
        if (iconosDfdbin != null) {
            Dfdbin_Completed iconData = iconosDfdbin.get(bin_bin);
            if (iconData != null)
                return iconData.getNombreIconCahce();
        }
        return null;
    }

    // region funciones para la limpieza de la base de datos en los arranques necesarios
    public static void eliminarHashImavliDfdbin(Context context) {
        // Each of these cleanup methods only delegates to the shared DatabaseHelper from MyApp.
        DatabaseHelper db = MyApp.getInstance().getSQLiteHelper(context);
        db.eliminarHashImavliDfdbin();
    }

    public static void eliminarHashYTablaDfdbin(Context context) {
        DatabaseHelper db = MyApp.getInstance().getSQLiteHelper(context);
        db.eliminarHashYTablaDfdbin();
    }

    public static void eliminarCcafizQueNoExistanEnCcaizv(Context context) {
        DatabaseHelper db = MyApp.getInstance().getSQLiteHelper(context);
        db.eliminarCcafizQueNoExistanEnCcaizv();
    }

    public static void eliminarPrdhsiQueNoExistaSuSrmsrmOPrdhor(Context context) {
        DatabaseHelper db = MyApp.getInstance().getSQLiteHelper(context);
        db.eliminarPrdhsiQueNoExistaSuSrmsrmOPrdhor();
    }

    public static void eliminarTodasRespuestasInspeccionesResiduos(Context context) {
        DatabaseHelper db = MyApp.getInstance().getSQLiteHelper(context);
        db.eliminarTodasInspeccionesResiduos();
    }

    public static void eliminarTodasGpsdatSincronizadas(Context context) {
        DatabaseHelper db = MyApp.getInstance().getSQLiteHelper(context);
        db.eliminarTodasGpsdatSincronizadas();
    }

    public static void eliminarTodasGpsscoSincronizadas(Context context) {
        DatabaseHelper db = MyApp.getInstance().getSQLiteHelper(context);
        db.eliminarTodasGpsscoSincronizadas();
    }

    public static void eliminarDatosSincronizadosTablasNoVisualizables(Context context) {
        DatabaseHelper db = MyApp.getInstance().getSQLiteHelper(context);
        db.eliminarDatosSincronizadosTablasNoVisualizables();
    }

    public static void eliminarDatosSincronizadosActuacionesCont(Context context) {
        DatabaseHelper db = MyApp.getInstance().getSQLiteHelper(context);
        db.eliminarDatosSincronizadosActuacionesCont();
    }

    public static void eliminarDatosSincronizadosJarobj(Context context) {
        DatabaseHelper db = MyApp.getInstance().getSQLiteHelper(context);
        db.eliminarJarobjSincronizadas();
    }

    public static void eliminarFotosUbicacionesSincronizadas(Context context) {
        DatabaseHelper db = MyApp.getInstance().getSQLiteHelper(context);
        db.eliminarFotosUbicacionesSincronizadas();
    }

    public static void eliminarRegistrosTablaGpetrqSincronizados(Context context) {
        DatabaseHelper db = MyApp.getInstance().getSQLiteHelper(context);
        db.eliminarRegistrosTablaGpetrqSincronizados();
    }

    public static void eliminarDatosSincronizadosAccionPodaCorresponda(Context context) {
        DatabaseHelper db = MyApp.getInstance().getSQLiteHelper(context);
        db.eliminarDatosSincronizadosAccionPodaCorresponda();
    }
    //endregion

    //region para la caché imagenes
    public static void vaciarCache(boolean tambien_vaciar_tipos_cjto_lista) {
        //// Vaciar cache
        cache_iconos = null;
        cache_nombres_lista_imavli = null;
        if (tambien_vaciar_tipos_cjto_lista) {
            cache_tipos_contenedores_simplificados = null;
        }
    }

    /**
     * Método para cambiar el orden de los campos inc_ind/gru_ind de la tabla sgiind.
     */
    public static boolean cambiarOdenCamposSgiindSiNecesario(SQLiteDatabase db) {
        boolean ok_cambiado = false;
        try {
            Cursor c = db.rawQuery("pragma table_info(sgiind)", new String[]{});
            Integer inc_ind_cid = null;
            Integer gru_ind_cid = null;
            while (c.moveToNext() && inc_ind_cid == null && gru_ind_cid == null) {
                int cid_int = c.getInt(c.getColumnIndex("cid"));
                String name_string = c.getString(c.getColumnIndex("name"));
                if (!TextUtils.isEmpty(name_string)) {
                    // Para que no falle con mayusculas/minusger utilizamos los ignorecase
                    if (name_string.equalsIgnoreCase("inc_ind")) {
                        inc_ind_cid = cid_int;
                    } else if (name_string.equalsIgnoreCase("gru_ind")) {
                        gru_ind_cid = cid_int;
                    }
                }
            }
            c.close();

            // The old layout has gru_ind at position 3 and inc_ind at position 4. The new table
            // below puts inc_ind at 3 and gru_ind at 4, with every other column keeping its place.
            if (inc_ind_cid == 4 && gru_ind_cid == 3) {

                // This is set as soon as the old order is detected, before the statements below
                // run.
                ok_cambiado = true;

                try {
                    //Inicio de transacción
                    db.beginTransaction();

                    //Renombrar tabla a temporal/borrado
                    db.execSQL("ALTER TABLE sgiind RENAME TO tmp_sgiind");

                    //Crear tabla sgiind con los campos ordenados
                    String TABLE_CREATE_SGIIND = "CREATE TABLE sgiind(" +
                            "sincr_ind integer," +
                            "api_ind text," +
                            "dei_ind text," +
                            "inc_ind integer," +
                            "gru_ind text," +
                            "num_ind integer," +
                            "primary key(gru_ind,api_ind,dei_ind,inc_ind))";
                    // The primary key lists gru_ind, api_ind, dei_ind, inc_ind. Copied rows must
                    // be unique over those four columns.
                    db.execSQL(TABLE_CREATE_SGIIND);

                    //Insertar datos en la nueva tabla
                    db.execSQL("INSERT INTO insrlu(sincr_ind,api_ind ,dei_ind ,inc_ind ,gru_ind ,num_ind) " +
                            " SELECT sincr_ind,api_ind ,dei_ind ,inc_ind ,gru_ind ,num_ind " +
                            " FROM tmp_sgiind ");

                    //Borrar la tabla temporal/borrado
                    db.execSQL("DROP TABLE tmp_sgiind;");

                    //Fin transaccion, posteriormente el finally hara un endTransaction()
                    db.setTransactionSuccessful();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // It runs after both success and failure so the transaction opened above is
                    // always closed.
                    db.endTransaction();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ok_cambiado;

    }

}
