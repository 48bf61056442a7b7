package es.elvano.mediambiante.generica.Db;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.example.admincliente.biblsinterface.TablesCompleted.Dfdbin_Completed;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CcaizvT;
import com.example.admincliente.biblsinterface.tables.DfdbinT;
import com.example.admincliente.biblsinterface.tables.GcotubT;
import com.example.admincliente.biblsinterface.tables.GcoubiT;
import com.example.admincliente.biblsinterface.tables.InsobjT;
import com.example.admincliente.biblsinterface.tables.InvpapT;
import com.example.admincliente.biblsinterface.tables.InvtpaT;
import com.example.admincliente.biblsinterface.tables.JarfaaT;
import com.example.admincliente.biblsinterface.tables.SgiobjT;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Geometria;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Punto;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.io.File;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Read helpers over myDataBase: each getter runs one query, drops rows whose sync state is 2,
 * closes its cursor and returns a new LinkedList. myDataBase and, for the photo getters, mContext
 * are dereferenced without checks, so both must be set before any getter is called.
 */
public class DatabaseHelper {
    private Context mContext;
    private SQLiteDatabase myDataBase;

    public LinkedList<RowItem> getSgiobj(String selection, String[] selectionArgs,String order)
    {
        LinkedList<RowItem> listRowItems=new LinkedList<RowItem>();
        try {
            // A null order is turned into an empty string before it reaches the query.
            if(order!=null)
                order+="";
            else
                order="";
            // An empty order string adds no ORDER BY clause, so without an order the rows come
            // back in whatever order SQLite produces.
            Cursor c =
                    myDataBase.query(
                            "sgiobj",  // The table to query
                            new String[]{SgiobjT.f.obj_obj.name(),SgiobjT.f.sincr_obj.name(), SgiobjT.f.bin_obj.name(), SgiobjT.f.mim_obj.name()},                               // The columns to return
                            selection,  // The columns for the WHERE clause
                            selectionArgs,  // The values for the WHERE clause
                            null,                            // don't group the rows
                            null,                            // don't filter by row groups
                            order
                    );

            // The cache directory is looked up once and shared by every row of this call.
            File dirCache= Utils.getDiskCacheDir(mContext);
            while(c.moveToNext())
            {
                // rows with sync state 2 are skipped
                if(c.getInt(c.getColumnIndex(SgiobjT.f.sincr_obj.name()))==2)
                    continue;
                int id = c.getInt(c.getColumnIndex(SgiobjT.f.obj_obj.name()));
                String mime= c.getString(c.getColumnIndex(SgiobjT.f.mim_obj.name()));
                byte[] bytes=null;
                // The blob read has its own catch so one unreadable blob leaves bytes null and
                // only affects this row; the dump call still runs with null bytes.
                try {
                    bytes=c.getBlob(c.getColumnIndex(SgiobjT.f.bin_obj.name()));
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                File photoFile= Database.dumpFotoSGIOBJToCache(mContext,id,mime,bytes,dirCache);
                String titulo="sgiobj_-_"+c.getInt(c.getColumnIndex(SgiobjT.f.obj_obj.name()));


                // Only rows for which the dump returned a file are listed, so the list can be
                // shorter than the number of rows that passed the sync-state check.
                if (photoFile!=null)
                    listRowItems.add(new RowItem(photoFile.getAbsolutePath(),titulo,"",titulo,String.class));

            }

            c.close();
        }
        catch (Exception e)
        {
            // Any failure in the query or the loop is printed and the rows collected so far are
            // returned, so callers get a partial or empty list, never an exception.
            e.printStackTrace();
        }

        return listRowItems;
    }
    public LinkedList<RowItem> getJARFAA(String selection, String[] selectionArgs,String order)
    {
        LinkedList<RowItem> listRowItems=new LinkedList<RowItem>();
        try {
            if(order!=null)
                order+="";
            else
                order="";
            Cursor c =
                    myDataBase.query(
                            "jarfaa",  // The table to query
                            new String[]{JarfaaT.f.faa_faa.name(),JarfaaT.f.sincr_faa.name(), JarfaaT.f.bin_faa.name(), JarfaaT.f.mim_faa.name()},                               // The columns to return
                            selection,  // The columns for the WHERE clause
                            selectionArgs,  // The values for the WHERE clause
                            null,                            // don't group the rows
                            null,                            // don't filter by row groups
                            order
                    );

            File dirCache= Utils.getDiskCacheDir(mContext);
            while(c.moveToNext())
            {
                // rows with sync state 2 are skipped
                if(c.getInt(c.getColumnIndex(JarfaaT.f.sincr_faa.name()))==2)
                    continue;
                int id = c.getInt(c.getColumnIndex(JarfaaT.f.faa_faa.name()));
                String mime= c.getString(c.getColumnIndex(JarfaaT.f.mim_faa.name()));
                byte[] bytes=null;
                try {
                    bytes=c.getBlob(c.getColumnIndex(JarfaaT.f.bin_faa.name()));
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                // Photos from this table go through the same dump routine as getSgiobj.
                File photoFile= Database.dumpFotoSGIOBJToCache(mContext,id,mime,bytes,dirCache);
                String titulo="jarfaa_-_"+id;


                if (photoFile!=null)
                    listRowItems.add(new RowItem(photoFile.getAbsolutePath(),titulo,"",titulo,String.class));

            }

            c.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return listRowItems;
    }

    public LinkedList<RowItem> getInsobj(String selection, String[] selectionArgs, String order)
    {
        LinkedList<RowItem> listRowItems=new LinkedList<RowItem>();
        try {
            if(order!=null)
                order+="";
            else
                order="";
            Cursor c =
                    myDataBase.query(
                            "insobj",  // The table to query
                            new String[]{InsobjT.f.ser_obj.name(),InsobjT.f.sincr_obj.name(), InsobjT.f.bin_obj.name(), InsobjT.f.mim_obj.name()},                               // The columns to return
                            selection,  // The columns for the WHERE clause
                            selectionArgs,  // The values for the WHERE clause
                            null,                            // don't group the rows
                            null,                            // don't filter by row groups
                            order
                    );

            File dirCache= Utils.getDiskCacheDir(mContext);
            while(c.moveToNext())
            {
                // rows with sync state 2 are skipped
                if(c.getInt(c.getColumnIndex(InsobjT.f.sincr_obj.name()))==2)
                    continue;
                int id = c.getInt(c.getColumnIndex(InsobjT.f.ser_obj.name()));
                String mime= c.getString(c.getColumnIndex(InsobjT.f.mim_obj.name()));
                byte[] bytes=null;
                try {
                    bytes=c.getBlob(c.getColumnIndex(InsobjT.f.bin_obj.name()));
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                File photoFile= Database.dumpFotoINSOBJToCache(mContext,id,mime,bytes,dirCache);
                String titulo="insobj_-_"+c.getInt(c.getColumnIndex(InsobjT.f.ser_obj.name()));


                if (photoFile!=null)
                    listRowItems.add(new RowItem(photoFile.getAbsolutePath(),titulo,"",titulo,String.class));

            }

            c.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return listRowItems;
    }

    /**
     * Nothing here catches query errors, so they reach the caller. A row is returned only when its
     * sync state is not 2 and fba_ubi is not greater than 0; every item is fully built before that
     * check.
     */
    public LinkedList<RowItemType2> getGCOUBISimplified(String selection, String[] selectionArgs, String order, boolean largeDescrip) {

        LinkedList<RowItemType2> listaPuntos= new LinkedList<>();

        if(order!=null)
            order+="";
        else
            order="";
        // The LEFT JOINs keep points that have no matching type or icon row; for those, den_tub,
        // bin_bin and mim_bin have no value.
        Cursor c =
                myDataBase.query(
                        "gcoubi LEFT JOIN gcotub ON tub_ubi = tub_tub LEFT JOIN dfdbin ON ico_tub = bin_bin",  // The table to query
                        new String[]{GcoubiT.f.sincr_ubi.name(),GcoubiT.f.ubi_ubi.name(),GcoubiT.f.tub_ubi.name(),GcoubiT.f.dpo_ubi.name(),GcoubiT.f.v32_ubi.name(),GcoubiT.f.fba_ubi.name(),GcoubiT.f.geo_ubi.name(),GcotubT.f.den_tub.name(),DfdbinT.f.bin_bin.name(),DfdbinT.f.mim_bin.name(),GcoubiT.f.v22_ubi.name()},
                        selection,  // The columns for the WHERE clause
                        selectionArgs,  // The values for the WHERE clause
                        null,                            // don't group the rows
                        null,                            // don't filter by row groups
                        order
                );
        while(c.moveToNext())
        {

            RowItemType2 rik=new RowItemType2();
            // The id is tagged with 2, matching tipo below, so ids from this table stay apart from
            // the INVPAP ones, which use 3.
            rik.idAsociado=RowItemType2.generateStringConIdAsociado(c.getInt(c.getColumnIndex(GcoubiT.f.ubi_ubi.name()))+"",2);
            rik.syncState= c.getInt( c.getColumnIndex(GcoubiT.f.sincr_ubi.name()));
            // The v22 text is appended only when largeDescrip is set and the column is neither
            // null nor empty; for example, with v22 "Bomba" the title becomes idAsociado + " -
            // Bomba".
            if(largeDescrip && c.getString( c.getColumnIndex(GcoubiT.f.v22_ubi.name()))!=null && !c.getString( c.getColumnIndex(GcoubiT.f.v22_ubi.name())).equals(""))
            {
                rik.titulo=rik.idAsociado+" - "+ c.getString( c.getColumnIndex(GcoubiT.f.v22_ubi.name()));
            }
            else
                rik.titulo="" + rik.idAsociado;
            rik.tipo=2;
            // The creation time is the moment the row is read, not a value stored in the table.
            rik.fechaAlta = new GregorianCalendar().getTimeInMillis();
            Long fba = c.getLong(c.getColumnIndex(GcoubiT.f.fba_ubi.name()));
            boolean fba_bool = false;
            // Any fba_ubi above 0 marks the row as excluded; 0 keeps it.
            if(fba!=null && fba > 0){
                fba_bool = true;
            }
            try{
                // A geometry string that cannot be parsed does not drop the point: it is logged
                // together with the raw value and placed at 0,0 instead.
                rik.geometriaAsociada = new Geometria( c.getString( c.getColumnIndex(GcoubiT.f.geo_ubi.name())), true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                rik.geometriaAsociada=new Geometria(new Punto(0f,0d,0d) );
                Log.e("DAT", "puntos erroneo " + rik.titulo + " coordenada " + c.getString(c.getColumnIndex(GcoubiT.f.geo_ubi.name())));
            }
            rik.subtitulo=c.getString( c.getColumnIndex(GcotubT.f.den_tub.name()));
            rik.iconFileName = Dfdbin_Completed.getNombreIconCahce(c.getInt( c.getColumnIndex(DfdbinT.f.bin_bin.name())), c.getString( c.getColumnIndex(DfdbinT.f.mim_bin.name())));

            String idTipo = c.getString( c.getColumnIndex(GcoubiT.f.tub_ubi.name()));
            String idTipo2 = c.getString( c.getColumnIndex(GcoubiT.f.v32_ubi.name()));
            // These values are keyed by fixed integers and stored under extras key 1. The combined
            // entry joins title and subtitle with a space and treats a null part as empty, so
            // title "A" with no subtitle gives "A ".
            final HashMap<Integer, String> groupMap = new HashMap<Integer, String>();
            groupMap.put(60405, idTipo);
            groupMap.put(62305, idTipo2);
            groupMap.put(61905,(rik.titulo==null?"":rik.titulo)+" "+(rik.subtitulo==null?"":rik.subtitulo));
            rik.extras = new HashMap<Integer, HashMap<Integer, String>>();
            rik.extras.put(1,groupMap);

            if(rik.syncState!=2 && !fba_bool) {
                listaPuntos.add(rik);
            }

        }

        c.close();

        return listaPuntos;
    }

    /**
     * Unlike the RowItemType2 getters, this one filters only on sync state; there is no fba check.
     * Query errors also reach the caller.
     */
    public LinkedList<CcaizvT.CcaizvSimpli> getCCAIZVSimplified(String selection, String[] selectionArgs, String order) {

        LinkedList<CcaizvT.CcaizvSimpli> listaPuntos = new LinkedList<>();

        if(order!=null)
            order+="";
        else
            order="";
        Cursor c =
                myDataBase.query(
                        "ccaizv LEFT JOIN dfdbin ON ico_izv = bin_bin",  // The table to query
                        new String[]{CcaizvT.f.sincr_izv.name(),CcaizvT.f.izv_izv.name(), CcaizvT.f.geo_izv.name(), CcaizvT.f.tpr_izv.name(), CcaizvT.f.ele_izv.name(),CcaizvT.f.dub_izv.name(),CcaizvT.f.res_izv.name(), CcaizvT.f.obs_izv.name(), CcaizvT.f.esp_izv.name(), DfdbinT.f.bin_bin.name(),DfdbinT.f.mim_bin.name()},
                        selection,  // The columns for the WHERE clause
                        selectionArgs,  // The values for the WHERE clause
                        null,                            // don't group the rows
                        null,                            // don't filter by row groups
                        order
                );
        while(c.moveToNext())
        {

            CcaizvT.CcaizvSimpli rik=new CcaizvT.CcaizvSimpli();
            int syncState= c.getInt( c.getColumnIndex(CcaizvT.f.sincr_izv.name()));
            // izv_izv is read as a float.
            rik.izv_izv=c.getFloat( c.getColumnIndex(CcaizvT.f.izv_izv.name()));
            rik.tpr_izv=c.getString( c.getColumnIndex(CcaizvT.f.tpr_izv.name()));
            rik.geo_izv=c.getString( c.getColumnIndex(CcaizvT.f.geo_izv.name()));
            rik.ele_izv=c.getString( c.getColumnIndex(CcaizvT.f.ele_izv.name()));
            rik.dub_izv = c.getString( c.getColumnIndex(CcaizvT.f.dub_izv.name()));
            rik.res_izv = c.getString( c.getColumnIndex(CcaizvT.f.res_izv.name()));
            rik.obs_izv = c.getString( c.getColumnIndex(CcaizvT.f.obs_izv.name()));
            rik.esp_izv = c.getString( c.getColumnIndex(CcaizvT.f.esp_izv.name()));
            // Rows without a matching dfdbin row still get an icon name, built from whatever the
            // cursor returns for the missing bin_bin and mim_bin.
            rik.ico_izv = Dfdbin_Completed.getNombreIconCahce(c.getInt( c.getColumnIndex(DfdbinT.f.bin_bin.name())), c.getString( c.getColumnIndex(DfdbinT.f.mim_bin.name())));
            if(syncState!=2)
            {
                listaPuntos.add(rik);
            }

        }

        c.close();

        return listaPuntos;
    }

    /**
     * The caller's context is used here instead of mContext, both for the cache copy and nowhere
     * else. Rows are filtered on sync state 2 and fba_pap in the same way as getGCOUBISimplified.
     */
    public LinkedList<RowItemType2> getINVPAPSimplified(String selection, String[] selectionArgs, String order, Context context) {

        LinkedList<RowItemType2> listaPuntos= new LinkedList<>();

        if(order!=null)
            order+="";
        else
            order="";
        Cursor c =
                myDataBase.query(
                        "invpap LEFT JOIN invtpa ON tpa_pap = tpa_tpa LEFT JOIN invins ON ins_pap = ins_ins LEFT JOIN dfdbin ON ico_tpa = bin_bin",  // The table to query
                        new String[]{InvpapT.f.sincr_pap.name(),InvpapT.f.pap_pap.name(),InvpapT.f.dat_pap.name(),InvpapT.f.lat_pap.name(),InvpapT.f.lon_pap.name(),InvpapT.f.tpa_pap.name(),InvtpaT.f.den_tpa.name(),DfdbinT.f.bin_bin.name(),DfdbinT.f.mim_bin.name(),InvpapT.f.fba_pap.name()},
                        selection,  // The columns for the WHERE clause
                        selectionArgs,  // The values for the WHERE clause
                        null,                            // don't group the rows
                        null,                            // don't filter by row groups
                        order
                );
        // The INVTPA cache is copied before the rows are read, once for each call, even when the
        // query returns nothing.
        Database.copyCacheINVTPAToInternalContext(context);
        while(c.moveToNext())
        {

            RowItemType2 rik=new RowItemType2();
            rik.idAsociado=RowItemType2.generateStringConIdAsociado(c.getInt(c.getColumnIndex(InvpapT.f.pap_pap.name()))+"",3);
            rik.syncState= c.getInt( c.getColumnIndex(InvpapT.f.sincr_pap.name()));
            rik.titulo="" + rik.idAsociado;
            rik.tipo=3;
            rik.fechaAlta = new GregorianCalendar().getTimeInMillis();
            // The creation time is taken from dat_pap.
            rik.fechaAlta = c.getLong(c.getColumnIndex(InvpapT.f.dat_pap.name()));
            Long fba = c.getLong(c.getColumnIndex(InvpapT.f.fba_pap.name()));
            boolean fba_bool = false;
            if(fba!=null && fba > 0){
                fba_bool = true;
            }
            try{
                // The point comes from separate latitude and longitude columns instead of a
                // geometry string; if reading them fails, the point falls back to 0,0 as in
                // getGCOUBISimplified.
                rik.geometriaAsociada = new Geometria(  c.getDouble( c.getColumnIndex(InvpapT.f.lat_pap.name())),  c.getDouble( c.getColumnIndex(InvpapT.f.lon_pap.name())));
            }
            catch (Exception e)
            {
                e.printStackTrace();
                rik.geometriaAsociada=new Geometria(new Punto(0f,0d,0d) );
                Log.e("DAT", "puntos erroneo " + rik.titulo);

            }
            rik.subtitulo=c.getString( c.getColumnIndex(InvtpaT.f.den_tpa.name()));
            rik.iconFileName=Dfdbin_Completed.getNombreIconCahce(c.getInt( c.getColumnIndex(DfdbinT.f.bin_bin.name())), c.getString( c.getColumnIndex(DfdbinT.f.mim_bin.name())));


            String idTipo=c.getString( c.getColumnIndex(InvpapT.f.tpa_pap.name()));
            final HashMap<Integer, String> groupMap = new HashMap<Integer, String>();
            groupMap.put(60410, idTipo);
            // The title is only the id here, so this entry is the id, a space and the type name.
            groupMap.put(61110,(rik.titulo==null?"":rik.titulo)+" "+(rik.subtitulo==null?"":rik.subtitulo));
            rik.extras = new HashMap<Integer, HashMap<Integer, String>>();
            rik.extras.put(1,groupMap);

            if(rik.syncState!=2 && !fba_bool) {
                listaPuntos.add(rik);
            }

        }

        c.close();

        return listaPuntos;
    }

}
