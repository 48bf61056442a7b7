package es.elvano.mediambiante.generica.Db;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import com.example.admincliente.biblsinterface.TablesCompleted.Dfdbin_Completed;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CcafizT;
import com.example.admincliente.biblsinterface.tables.CtpblqT;
import com.example.admincliente.biblsinterface.tables.DfdbinT;
import com.example.admincliente.biblsinterface.tables.GcodubT;
import com.example.admincliente.biblsinterface.tables.InsiadT;
import com.example.admincliente.biblsinterface.tables.InvdpaT;
import com.example.admincliente.biblsinterface.tables.JaraarT;
import com.example.admincliente.biblsinterface.tables.JaracaT;
import com.example.admincliente.biblsinterface.tables.JardaaT;
import com.example.admincliente.biblsinterface.tables.JarejaT;
import com.example.admincliente.biblsinterface.tables.JareljT;
import com.example.admincliente.biblsinterface.tables.JartejT;
import com.example.admincliente.biblsinterface.tables.PrddveT;
import com.example.admincliente.biblsinterface.tables.PrdfepT;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.LinkedList;

/**
 *
 * This Class is a helper class to interface between the database and the app.
 *
 */
public class DatabaseHelper {

    /**
     * Every query in this class runs on this database, so it has to be open before any method is
     * called.
     */
    private SQLiteDatabase myDataBase;

    /**
     * Builds list rows from jaraar joined with its activity, its detail and its icon binary. The
     * where clause and its args are passed to SQLite unchanged.
     */
    public LinkedList<RowItemType2> getJARAARRowItem(String where, String[] whereArgs, Context context) {
        // Newest fec_aar comes first, and rows with the same date put the higher aar_aar first.
        String orderBy = JaraarT.ColumnNames.fec_aar.name()+" DESC , "+JaraarT.ColumnNames.aar_aar.name()+" DESC";
        LinkedList<RowItemType2> rows= new LinkedList<>();
        String tables = "jaraar LEFT JOIN jaraca ON aca_aar = aca_aca LEFT JOIN jardaa ON daa_aar = daa_daa LEFT JOIN dfdbin ON ico_daa = bin_bin";
        String selection = where;

        String[] columns = new String[]{  JaraarT.ColumnNames.aar_aar.name(), JaraarT.ColumnNames.sincr_aar.name(),
                JaraarT.ColumnNames.arb_aar.name(), JaraarT.ColumnNames.fec_aar.name(),
                JaraarT.ColumnNames.aca_aar.name(), JaraarT.ColumnNames.daa_aar.name(),JaracaT.ActuacionesColumns.den_aca.name(), JardaaT.DetalleActuacionesColumns.den_daa.name(),
                DfdbinT.DfdbinColumns.bin_bin.name(), DfdbinT.DfdbinColumns.mim_bin.name()
        };

        // Group By
        String groupBy = null;

        //Having
        String having = null;

        //The sort order
        String sortOrder = (orderBy != null) ? orderBy : "";

        try{

            Cursor cursor = myDataBase.query(tables, columns, selection, whereArgs, groupBy, having, sortOrder);


            while (cursor.moveToNext()) {
                RowItemType2 rowItem = new RowItemType2();

                // The integer id becomes a string, so aar_aar 42 gives "42", and the subtitle
                // below ends in " - Cod.42".
                rowItem.idAsociado = "" + cursor.getInt(cursor.getColumnIndex(JaraarT.ColumnNames.aar_aar.name()));
                int syncState = rowItem.syncState = cursor.getInt(cursor.getColumnIndex(JaraarT.ColumnNames.sincr_aar.name()));
                rowItem.titulo = cursor.getString(cursor.getColumnIndex(JaracaT.ActuacionesColumns.den_aca.name()));
                rowItem.subtitulo = cursor.getString(cursor.getColumnIndex(JardaaT.DetalleActuacionesColumns.den_daa.name()))+" - Cod."+rowItem.idAsociado;
                rowItem.fechaAlta = cursor.getLong(cursor.getColumnIndex(JaraarT.ColumnNames.fec_aar.name()));

                // A NULL column from the LEFT JOIN is read as 0 by getInt, so a row without an
                // icon still gets a file name built from 0 and the null mime type.
                int binario = cursor.getInt(cursor.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
                String mimetype = cursor.getString(cursor.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));
                rowItem.iconFileName = Dfdbin_Completed.getNombreIconCahce(binario, mimetype);

                // Rows with sync state 2 are dropped here, after the query, so the query's
                // ordering is kept among the rows that remain.
                if(syncState!=2)
                    rows.add(rowItem);


            }
            cursor.close();

        }catch (Exception e){
            e.printStackTrace();
        }
        return rows;
    }



    /**
     * Builds list rows for jareja elements with their type name, their element name and their
     * icon.
     */
    public LinkedList<RowItemType2> getJAREJARowItem(String where, String[] whereArgs, Context context) {
        // Rows are sorted by type name first and then by element name, both ascending.
        String orderBy = JartejT.ElementTypeColumns.den_tej.name()+" ASC, "+JareljT.JareljColumn.den_elj.name()+" ASC";
        LinkedList<RowItemType2> rows= new LinkedList<>();
         where = (!TextUtils.isEmpty(where)) ? " EXISTS (SELECT 1 FROM jarelj as jarelj1 WHERE jarelj1.tej_elj = tej_eja AND jarelj1.elj_elj = elj_eja"
                + " AND EXISTS (SELECT 1 FROM jartej as jartej1 WHERE jartej1.tej_tej = jarelj1.tej_elj)) "
                + " AND "+where
                : " EXISTS (SELECT 1 FROM jarelj as jarelj1 WHERE jarelj1.tej_elj = tej_eja AND jarelj1.elj_elj = elj_eja"
                + " AND EXISTS (SELECT 1 FROM jartej as jartej1 WHERE jartej1.tej_tej = jarelj1.tej_elj)) ";
        String tables = "jareja LEFT JOIN jarelj ON (tej_eja = tej_elj AND elj_eja = elj_elj)"
                + " LEFT JOIN jartej ON tej_elj = tej_tej"
                + " LEFT JOIN dfdbin ON ico_elj = bin_bin";
        String selection = where;

        String[] columns = new String[]{  JarejaT.JarejaColumn.sincr_eja.name(), JarejaT.JarejaColumn.jar_eja.name(),
                JarejaT.JarejaColumn.tej_eja.name(), JareljT.JareljColumn.tej_elj.name(),
                JarejaT.JarejaColumn.elj_eja.name(), JarejaT.JarejaColumn.uni_eja.name(),
                JareljT.JareljColumn.den_elj.name(), JartejT.ElementTypeColumns.den_tej.name(), JarejaT.JarejaColumn.fac_eja.name(),
                DfdbinT.DfdbinColumns.bin_bin.name(), DfdbinT.DfdbinColumns.mim_bin.name()
        };

        // Group By
        String groupBy = null;

        //Having
        String having = null;

        //The sort order
        String sortOrder = (orderBy != null) ? orderBy : "";

        try{

            Cursor cursor = myDataBase.query(tables, columns, selection, whereArgs, groupBy, having, sortOrder);


            while (cursor.moveToNext()) {
                RowItemType2 rowItem = new RowItemType2();
                rowItem.tipo = 19;

                String jar = cursor.getString(cursor.getColumnIndex(JarejaT.JarejaColumn.jar_eja.name()));
                String tej = cursor.getString(cursor.getColumnIndex(JarejaT.JarejaColumn.tej_eja.name()));
                String elj = cursor.getString(cursor.getColumnIndex(JarejaT.JarejaColumn.elj_eja.name()));
                Float uni = cursor.getFloat(cursor.getColumnIndex(JarejaT.JarejaColumn.uni_eja.name()));

                // The key combines the jar, tej and elj values with tipo 19, so rows from
                // different tables with equal codes do not share an idAsociado.
                rowItem.idAsociado = RowItemType2.generateStringConIdAsociado(RowItemType2.generateStringConJareja(jar,tej,elj),rowItem.tipo);

                int syncState = rowItem.syncState = cursor.getInt(cursor.getColumnIndex(JarejaT.JarejaColumn.sincr_eja.name()));
                rowItem.titulo = cursor.getString(cursor.getColumnIndex(JartejT.ElementTypeColumns.den_tej.name()));
                rowItem.subtitulo = cursor.getString(cursor.getColumnIndex(JareljT.JareljColumn.den_elj.name()));
                // The float is printed with Java's default formatting, so 3 units becomes "3.0
                // unidades".
                rowItem.subtitulo2 = uni+" unidades";
                rowItem.fechaAlta = cursor.getLong(cursor.getColumnIndex(JarejaT.JarejaColumn.fac_eja.name()));

                int binario = cursor.getInt(cursor.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
                String mimetype = cursor.getString(cursor.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));
                rowItem.iconFileName = Dfdbin_Completed.getNombreIconCahce(binario, mimetype);

                // Extra data: element type code and a "titulo subtitulo" description
                HashMap<Integer, Object> data = new HashMap<>();
                // The extras map is keyed by 1 and holds the inner map. Null parts of the
                // description become empty strings, so a titulo "Tipo" with a null subtitulo gives
                // "Tipo " with a trailing space.
                data.put(60557, tej);
                data.put(60957, (rowItem.titulo != null ? rowItem.titulo : "")+" "+(rowItem.subtitulo != null ? rowItem.subtitulo : ""));
                HashMap<Integer, Object> extra = new HashMap<>();
                extra.put(1, data);
                rowItem.extras = extra;

                // Rows with sync state 2 are left out of the result, the same as in
                // getJARAARRowItem.
                if(syncState!=2)
                    rows.add(rowItem);


            }
            cursor.close();

        }catch (Exception e){
            e.printStackTrace();
        }
        return rows;
    }

    /**
     * Builds one list row per gcodub record, using its cached photo name as the icon.
     */
    public LinkedList<RowItem> getGCODUB(String where, String[] whereArgs) {
        // The empty order adds no ORDER BY, so rows come back in whatever order SQLite returns
        // them.
        String orderBy = "";
        LinkedList<RowItem> rows= new LinkedList<>();

        String tables = "gcodub";
        String selection = where;

        String[] columns = new String[]{  GcodubT.GcodubColumns.dub_dub.name(), GcodubT.GcodubColumns.tdu_dub.name(),
                GcodubT.GcodubColumns.bin_dub.name(), GcodubT.GcodubColumns.mim_dub.name(), GcodubT.GcodubColumns.fec_dub.name()
        };

        // Group By
        String groupBy = null;

        //Having
        String having = null;

        //The sort order
        String sortOrder = (orderBy != null) ? orderBy : "";

        try{

            Cursor cursor = myDataBase.query(tables, columns, selection, whereArgs, groupBy, having, sortOrder);

            while (cursor.moveToNext()) {
                int dubId = cursor.getInt(cursor.getColumnIndex(GcodubT.GcodubColumns.dub_dub.name()));
                String mimetype = cursor.getString(cursor.getColumnIndex(GcodubT.GcodubColumns.mim_dub.name()));
                rows.add(new RowItem(
                        GcodubT.getNombreFotoCache(dubId, mimetype), //Icon
                        cursor.getInt(cursor.getColumnIndex(GcodubT.GcodubColumns.dub_dub.name())) + " - " + cursor.getInt(cursor.getColumnIndex(GcodubT.GcodubColumns.tdu_dub.name())) ,//title
                        Utils.dateLongToString(cursor.getLong(cursor.getColumnIndex(GcodubT.GcodubColumns.fec_dub.name()))), //subtitle
                        ""+cursor.getInt(cursor.getColumnIndex(GcodubT.GcodubColumns.dub_dub.name())),
                        String.class
                ));
            }
            cursor.close();

        }catch (Exception e){
            e.printStackTrace();
        }
        return rows;
    }

    /**
     * Builds one list row per ccafiz record, using its cached photo name as the icon.
     */
    public LinkedList<RowItem> getCCAFIZ(String where, String[] whereArgs) {
        // The empty order adds no ORDER BY, so rows come back in whatever order SQLite returns
        // them.
        String orderBy = "";
        LinkedList<RowItem> rows= new LinkedList<>();

        String tables = "ccafiz";
        String selection = where;

        String[] columns = new String[]{ CcafizT.CcafizColumns.fiz_fiz.name(), CcafizT.CcafizColumns.agr_fiz.name(),
                CcafizT.CcafizColumns.bin_fiz.name(), CcafizT.CcafizColumns.mim_fiz.name(), CcafizT.CcafizColumns.fec_fiz.name()
        };

        // Group By
        String groupBy = null;

        //Having
        String having = null;

        //The sort order
        String sortOrder = (orderBy != null) ? orderBy : "";

        try{

            Cursor cursor = myDataBase.query(tables, columns, selection, whereArgs, groupBy, having, sortOrder);

            while (cursor.moveToNext()) {
                int fizId = cursor.getInt(cursor.getColumnIndex(CcafizT.CcafizColumns.fiz_fiz.name()));
                String mimetype = cursor.getString(cursor.getColumnIndex(CcafizT.CcafizColumns.mim_fiz.name()));
                rows.add(new RowItem(
                        CcafizT.Companion.getNombreFotoCache(fizId, mimetype), //Icon
                        cursor.getInt(cursor.getColumnIndex(CcafizT.CcafizColumns.fiz_fiz.name())) + " - " + cursor.getInt(cursor.getColumnIndex(CcafizT.CcafizColumns.agr_fiz.name())) ,//title
                        Utils.dateLongToString(cursor.getLong(cursor.getColumnIndex(CcafizT.CcafizColumns.fec_fiz.name()))), //subtitle
                        ""+cursor.getInt(cursor.getColumnIndex(CcafizT.CcafizColumns.fiz_fiz.name())),
                        String.class
                ));
            }
            cursor.close();

        }catch (Exception e){
            e.printStackTrace();
        }
        return rows;
    }

    /**
     * Builds list rows from jardaa with the icon taken from dfdbin. The caller supplies the order.
     */
    public LinkedList<RowItem> getJARDAA(String where, String[] whereArgs, String orderBy, Context context) {
        LinkedList<RowItem> rows= new LinkedList<>();

        try{
            String tables = "jardaa LEFT JOIN dfdbin ON ico_daa = bin_bin";
            String selection = where;
            String[] columns = new String[]{
                    JardaaT.DetalleActuacionesColumns.aca_daa.name(), JardaaT.DetalleActuacionesColumns.daa_daa.name()
                    , JardaaT.DetalleActuacionesColumns.den_daa.name()
                    , DfdbinT.DfdbinColumns.bin_bin.name(), DfdbinT.DfdbinColumns.mim_bin.name()
            };

            // Group By
            String groupBy = null;

            //Having
            String having = null;

            //The sort order
            String sortOrder = (orderBy != null) ? orderBy : "";


            Cursor cursor = myDataBase.query(tables, columns, selection, whereArgs, groupBy, having, sortOrder);

            while (cursor.moveToNext()) {
                int binario = cursor.getInt(cursor.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
                String mimetype = cursor.getString(cursor.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));

                // The row value is the JSON of the aca and daa pair, which callers can read back
                // to identify the row.
                JardaaT.JardaaSimpli jardaaSimpli = new JardaaT.JardaaSimpli(cursor.getString(cursor.getColumnIndex(JardaaT.DetalleActuacionesColumns.aca_daa.name()))
                        , cursor.getString(cursor.getColumnIndex(JardaaT.DetalleActuacionesColumns.daa_daa.name())));

                rows.add(new RowItem(
                        Dfdbin_Completed.getNombreIconCahce(binario, mimetype), //Icon
                        cursor.getString(cursor.getColumnIndex(JardaaT.DetalleActuacionesColumns.den_daa.name())), //Titulo
                        "",                      //Subtitulo
                        Utils.getGsonBugCorregido().toJson(jardaaSimpli),
                        String.class));
            }
            cursor.close();

        }catch (Exception e){
            e.printStackTrace();
        }
        return rows;
    }

    /**
     * Builds list rows from ctpblq. The caller supplies the order.
     */
    public LinkedList<RowItem> getCTPBLQ(String where, String[] whereArgs, String orderBy, Context context) {
        LinkedList<RowItem> rows= new LinkedList<>();

        try{
            String tables = "ctpblq";
            String selection = where;
            String[] columns = new String[]{
                    CtpblqT.Columnas.cen_blq.name(), CtpblqT.Columnas.blq_blq.name()
                    , CtpblqT.Columnas.den_blq.name()
            };

            // Group By
            String groupBy = null;

            //Having
            String having = null;

            //The sort order
            String sortOrder = (orderBy != null) ? orderBy : "";


            Cursor cursor = myDataBase.query(tables, columns, selection, whereArgs, groupBy, having, sortOrder);

            // One icon name is worked out before the loop and shared by every row.
            String iconCache = Utils.nombreIconoCache(20191, context);

            while (cursor.moveToNext()) {
                // The row value is the JSON of the cen and blq pair.
                CtpblqT.CtpblqSimpli ctpblqSimpli = new CtpblqT.CtpblqSimpli(cursor.getString(cursor.getColumnIndex(CtpblqT.Columnas.cen_blq.name()))
                        , cursor.getString(cursor.getColumnIndex(CtpblqT.Columnas.blq_blq.name())));

                rows.add(new RowItem(
                        iconCache, //Icon
                        cursor.getString(cursor.getColumnIndex(CtpblqT.Columnas.den_blq.name())), //Titulo
                        "",                      //Subtitulo
                        Utils.getGsonBugCorregido().toJson(ctpblqSimpli),
                        String.class));
            }
            cursor.close();

        }catch (Exception e){
            e.printStackTrace();
        }
        return rows;
    }

    /**
     * Builds list rows from insiad. The caller supplies the order.
     */
    public LinkedList<RowItem> getINSIAD(String where, String[] whereArgs, String orderBy, Context context) {
        LinkedList<RowItem> rows= new LinkedList<>();

        try{
            String tables = "insiad";
            String selection = where;
            String[] columns = new String[]{
                    InsiadT.InsiadColumnas.iad_iad.name(), InsiadT.InsiadColumnas.den_iad.name()
            };

            // Group By
            String groupBy = null;

            //Having
            String having = null;

            //The sort order
            String sortOrder = (orderBy != null) ? orderBy : "";


            Cursor cursor = myDataBase.query(tables, columns, selection, whereArgs, groupBy, having, sortOrder);

            while (cursor.moveToNext()) {
                String iad = cursor.getString(cursor.getColumnIndex(InsiadT.InsiadColumnas.iad_iad.name()));

                // These rows have no icon and no subtitle, and the iad code is stored as a plain
                // string.
                rows.add(new RowItem(
                        "", //Icon
                        cursor.getString(cursor.getColumnIndex(InsiadT.InsiadColumnas.den_iad.name())), //Titulo
                        "",                      //Subtitulo
                        iad,
                        String.class));
            }
            cursor.close();

        }catch (Exception e){
            e.printStackTrace();
        }
        return rows;
    }

    /**
     * Reads a single gcodub record, including its blob, from the first matching row.
     */
    public GcodubT.Gcodub getGCODUB(String where, String[] whereArgs, final Context context) {
        GcodubT.Gcodub gcodubSimpli = null;

        String tables = "gcodub";
        String selection = where;
        String[] columns = new String[]{  GcodubT.GcodubColumns.dub_dub.name(), GcodubT.GcodubColumns.ubi_dub.name(),
                GcodubT.GcodubColumns.tdu_dub.name(), GcodubT.GcodubColumns.mim_dub.name(), GcodubT.GcodubColumns.bin_dub.name(),
                GcodubT.GcodubColumns.des_dub.name(), GcodubT.GcodubColumns.fec_dub.name()
        };

        // Group By
        String groupBy = null;

        //Having
        String having = null;

        //The sort order
        String orderBy = "";
        String sortOrder = (orderBy != null) ? orderBy : "";

        Cursor cursor = myDataBase.query(tables, columns, selection, whereArgs, groupBy, having, sortOrder);

        boolean first  = true;
        // The flag stops the loop after the first row, so only the first match is read and any
        // further matches are ignored. The result is null when nothing matches. Unlike the list
        // methods, query errors are not caught here and reach the caller.
        while (cursor.moveToNext() && first) {
            first = false;

            gcodubSimpli = new GcodubT.Gcodub();
            gcodubSimpli.dub_dub = cursor.getInt(cursor.getColumnIndex(GcodubT.GcodubColumns.dub_dub.name()));
            gcodubSimpli.ubi_dub = cursor.getInt(cursor.getColumnIndex(GcodubT.GcodubColumns.ubi_dub.name()));
            gcodubSimpli.tdu_dub = cursor.getInt(cursor.getColumnIndex(GcodubT.GcodubColumns.tdu_dub.name()));
            gcodubSimpli.mim_dub = cursor.getString(cursor.getColumnIndex(GcodubT.GcodubColumns.mim_dub.name()));
            gcodubSimpli.bin_dub = cursor.getBlob(cursor.getColumnIndex(GcodubT.GcodubColumns.bin_dub.name()));
            gcodubSimpli.des_dub = cursor.getString(cursor.getColumnIndex(GcodubT.GcodubColumns.des_dub.name()));
            gcodubSimpli.fec_dub = cursor.getLong(cursor.getColumnIndex(GcodubT.GcodubColumns.fec_dub.name()));

        }
        cursor.close();
        return gcodubSimpli;
    }

    /**
     * Reads the first matching prdfep record and writes its binary to the disk cache folder.
     */
    public PrdfepT.Prdfep getPrdfep(String where, String[] whereArgs, final Context context) {
        PrdfepT.Prdfep prdfep = null;

        String tables = "prdfep";
        String selection = where;
        String[] columns = new String[]{
                PrdfepT.PrdfepColumnas.fep_fep.name(), PrdfepT.PrdfepColumnas.epl_fep.name(),
                PrdfepT.PrdfepColumnas.nfi_fep.name(), PrdfepT.PrdfepColumnas.bin_fep.name(),
                PrdfepT.PrdfepColumnas.mim_fep.name(), PrdfepT.PrdfepColumnas.fec_fep.name()
        };

        // Group By
        String groupBy = null;

        //Having
        String having = null;

        //The sort order
        String orderBy = "";
        String sortOrder = (orderBy != null) ? orderBy : "";

        Cursor cursor = myDataBase.query(tables, columns, selection, whereArgs, groupBy, having, sortOrder);

        boolean first  = true;
        while (cursor.moveToNext() && first) {
            first = false;

            prdfep = new PrdfepT.Prdfep();
            prdfep.fep_fep = cursor.getInt(cursor.getColumnIndex(PrdfepT.PrdfepColumnas.fep_fep.name()));
            prdfep.epl_fep = cursor.getInt(cursor.getColumnIndex(PrdfepT.PrdfepColumnas.epl_fep.name()));
            String mimetype = cursor.getString(cursor.getColumnIndex(PrdfepT.PrdfepColumnas.mim_fep.name()));

            // Convertimos el binario en un fichero en la carpeta de caché. Si ya existe lo borramos
            try{
                File cacheLocation = Utils.getDiskCacheDir(context);
                File fichero = new File(cacheLocation, PrdfepT.Companion.getNombreFotoCache(prdfep.fep_fep, mimetype));
                // Para la ImageCache
                MemoryCacheUtils.removeFromCache(fichero.getPath(), Utils.getImageLoader(context).getMemoryCache());
                DiskCacheUtils.removeFromCache(fichero.getPath(), Utils.getImageLoader(context).getDiskCache());

                if (fichero.exists())
                    fichero.delete();
                byte[] bin_fep = cursor.getBlob(cursor.getColumnIndex(PrdfepT.PrdfepColumnas.bin_fep.name()));
                FileOutputStream fos = new FileOutputStream(fichero);
                fos.write(bin_fep);
                fos.close();
                prdfep.nombreFicheroCache = fichero.getAbsolutePath();
            }catch (Exception e){
                e.printStackTrace();
            }

            prdfep.fec_fep = cursor.getLong(cursor.getColumnIndex(PrdfepT.PrdfepColumnas.fec_fep.name()));

        }
        cursor.close();
        return prdfep;
    }

    /**
     * Reads a single invdpa record, including its blob, from the first matching row.
     */
    public InvdpaT.Invdpa getINVDPA(String where, String[] whereArgs, final Context context) {
        InvdpaT.Invdpa invdpa = null;

        String tables = "invdpa";
        String selection = where;
        String[] columns = new String[]{  InvdpaT.Columnas.dpa_dpa.name(), InvdpaT.Columnas.pap_dpa.name(),
                InvdpaT.Columnas.tdp_dpa.name(), InvdpaT.Columnas.mim_dpa.name(), InvdpaT.Columnas.bin_dpa.name(),
                InvdpaT.Columnas.des_dpa.name(), InvdpaT.Columnas.fec_dpa.name()
        };

        // Group By
        String groupBy = null;

        //Having
        String having = null;

        //The sort order
        String orderBy = "";
        String sortOrder = (orderBy != null) ? orderBy : "";

        Cursor cursor = myDataBase.query(tables, columns, selection, whereArgs, groupBy, having, sortOrder);

        boolean first  = true;
        while (cursor.moveToNext() && first) {
            first = false;

            invdpa = new InvdpaT.Invdpa();
            invdpa.dpa_dpa = cursor.getInt(cursor.getColumnIndex(InvdpaT.Columnas.dpa_dpa.name()));
            invdpa.pap_dpa = cursor.getInt(cursor.getColumnIndex(InvdpaT.Columnas.pap_dpa.name()));
            invdpa.tdp_dpa = cursor.getInt(cursor.getColumnIndex(InvdpaT.Columnas.tdp_dpa.name()));
            invdpa.mim_dpa = cursor.getString(cursor.getColumnIndex(InvdpaT.Columnas.mim_dpa.name()));
            invdpa.bin_dpa = cursor.getBlob(cursor.getColumnIndex(InvdpaT.Columnas.bin_dpa.name()));
            invdpa.des_dpa = cursor.getString(cursor.getColumnIndex(InvdpaT.Columnas.des_dpa.name()));
            invdpa.fec_dpa = cursor.getLong(cursor.getColumnIndex(InvdpaT.Columnas.fec_dpa.name()));

        }
        cursor.close();
        return invdpa;
    }

    /**
     * Reads a single prddve record from the first matching row. Here fec_dve and fac_dve are read
     * as strings, not as longs.
     */
    public PrddveT.Prddve getPRDDVE(String where, String[] whereArgs, final Context context) {
        PrddveT.Prddve prddve = null;

        String tables = "prddve";
        String selection = where;
        String[] columns = new String[]{  PrddveT.PrddveColumn.dve_dve.name(), PrddveT.PrddveColumn.veh_dve.name(),
                PrddveT.PrddveColumn.mim_dve.name(), PrddveT.PrddveColumn.bin_dve.name(), PrddveT.PrddveColumn.fec_dve.name(),
                PrddveT.PrddveColumn.fac_dve.name(), PrddveT.PrddveColumn.den_dve.name(), PrddveT.PrddveColumn.tip_dve.name(),
                PrddveT.PrddveColumn.obs_dve.name()
        };

        // Group By
        String groupBy = null;

        //Having
        String having = null;

        //The sort order
        String orderBy = "";
        String sortOrder = (orderBy != null) ? orderBy : "";

        Cursor cursor = myDataBase.query(tables, columns, selection, whereArgs, groupBy, having, sortOrder);

        boolean first  = true;
        while (cursor.moveToNext() && first) {
            first = false;

            prddve = new PrddveT.Prddve();
            prddve.dve_dve = cursor.getInt(cursor.getColumnIndex(PrddveT.PrddveColumn.dve_dve.name()));
            prddve.veh_dve = cursor.getString(cursor.getColumnIndex(PrddveT.PrddveColumn.veh_dve.name()));
            prddve.mim_dve = cursor.getString(cursor.getColumnIndex(PrddveT.PrddveColumn.mim_dve.name()));
            prddve.bin_dve = cursor.getBlob(cursor.getColumnIndex(PrddveT.PrddveColumn.bin_dve.name()));
            // The date fields are copied as text, in whatever form the table stores them.
            prddve.fec_dve = cursor.getString(cursor.getColumnIndex(PrddveT.PrddveColumn.fec_dve.name()));
            prddve.fac_dve = cursor.getString(cursor.getColumnIndex(PrddveT.PrddveColumn.fac_dve.name()));
            prddve.den_dve = cursor.getString(cursor.getColumnIndex(PrddveT.PrddveColumn.den_dve.name()));
            prddve.tip_dve = cursor.getString(cursor.getColumnIndex(PrddveT.PrddveColumn.tip_dve.name()));
            prddve.obs_dve = cursor.getString(cursor.getColumnIndex(PrddveT.PrddveColumn.obs_dve.name()));

        }
        cursor.close();
        return prddve;
    }

}
