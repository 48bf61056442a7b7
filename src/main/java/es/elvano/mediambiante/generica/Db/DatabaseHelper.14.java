package es.elvano.mediambiante.generica.Db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.example.admincliente.biblsinterface.tables.CtpcenGenericaT;
import com.example.admincliente.biblsinterface.tables.GpscalT;
import com.example.admincliente.biblsinterface.tables.GpsvcaT;
import com.example.admincliente.biblsinterface.tables.Jar001T;
import com.example.admincliente.biblsinterface.tables.PliiadT;
import com.example.admincliente.biblsinterface.tables.PrddocT;
import com.example.admincliente.biblsinterface.tables.PrdfepT;
import com.example.admincliente.biblsinterface.tables.PrdlveT;
import com.example.admincliente.biblsinterface.tables.PrdsplT;
import com.example.admincliente.biblsinterface.tables.PrduplT;
import com.example.admincliente.biblsinterface.tables.PrdvehT;
import com.example.admincliente.biblsinterface.tables.PrdvveT;
import com.example.admincliente.biblsinterface.tables.ScptarT;
import com.example.admincliente.biblsinterface.tables.T_vehtipT;
import com.example.admincliente.biblsinterface.tables.TlloptT;
import com.example.admincliente.biblsinterface.tables.VeheveT;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Database helper: these queries read one row from a table into its matching
 * data object, or return null when no row matches.
 */
public class DatabaseHelper {
    /**
     * Shared handle for every query below; it must be open before any getter is called, and no
     * getter opens or closes it.
     */
    private SQLiteDatabase myDataBase;

    /**
     * Returns the first jar001 row matching where, whose ? placeholders are bound in order from
     * argWhere, or null if none matches.
     */
    public Jar001T.Jar001 getJAR001(String where, String[] argWhere) {
        Jar001T.Jar001 row = null;
        // An empty orderBy adds no ORDER BY clause. When several rows match, the returned one is
        // whichever SQLite yields first. A null where matches every row.
        Cursor mCursor = myDataBase.query(
                "jar001",
                new String[]{Jar001T.ColumnNames.cod_001.name(),
                        Jar001T.ColumnNames.via_001.name(),
                        Jar001T.ColumnNames.esp_001.name()},
                where,
                argWhere,
                null,
                null,
                "");

        boolean flag = false;
        // moveToNext is evaluated before !flag, so after the first row the cursor moves once more
        // before the loop ends; that extra row is never read. With no rows the loop body never
        // runs and null is returned.
        while (mCursor.moveToNext() && !flag) {
            flag = true;
            row = new Jar001T.Jar001();
            // getColumnIndex returns -1 for a name not in the projection, and reading index -1
            // throws. Every column read below must be listed in the query above.
            row.cod_001 = mCursor.getString(mCursor.getColumnIndex(Jar001T.ColumnNames.cod_001.name()));
            row.via_001 = mCursor.getString(mCursor.getColumnIndex(Jar001T.ColumnNames.via_001.name()));
            row.esp_001 = mCursor.getString(mCursor.getColumnIndex(Jar001T.ColumnNames.esp_001.name()));
        }
        mCursor.close();
        return row;
    }

    /**
     * First prdvve row matching where, or null; same single-row rule as getJAR001.
     */
    public PrdvveT.Prdvve getPRDVVE(String where, String[] argWhere) {
        PrdvveT.Prdvve row = null;
        Cursor mCursor = myDataBase.query(
                "prdvve",
                new String[]{PrdvveT.Columns.mat_vve.name(),
                        PrdvveT.Columns.tvv_vve.name(),
                        PrdvveT.Columns.val_vve.name(),
                },
                where,
                argWhere,
                null,
                null,
                "");
        boolean flag = false;
        while (mCursor.moveToNext() && !flag) {
            flag = true;
            row = new PrdvveT.Prdvve();
            row.mat_vve = mCursor.getString(mCursor.getColumnIndex(PrdvveT.Columns.mat_vve.name()));
            row.tvv_vve = mCursor.getString(mCursor.getColumnIndex(PrdvveT.Columns.tvv_vve.name()));
            row.val_vve = mCursor.getString(mCursor.getColumnIndex(PrdvveT.Columns.val_vve.name()));
        }
        mCursor.close();
        return row;
    }

    /**
     * First gpsvca row matching where, or null; same single-row rule as getJAR001.
     */
    public GpsvcaT.Gpsvca getGPSVCA(String where, String[] argWhere) {
        GpsvcaT.Gpsvca row = null;
        Cursor mCursor = myDataBase.query(
                "gpsvca",
                new String[]{GpsvcaT.GpsvcaColumnas.cal_vca.name(),
                        GpsvcaT.GpsvcaColumnas.tvc_vca.name(),
                        GpsvcaT.GpsvcaColumnas.val_vca.name()},
                where,
                argWhere,
                null,
                null,
                "");
        boolean flag = false;
        while (mCursor.moveToNext() && !flag) {
            flag = true;
            row = new GpsvcaT.Gpsvca();
            row.cal_vca = mCursor.getString(mCursor.getColumnIndex(GpsvcaT.GpsvcaColumnas.cal_vca.name()));
            row.tvc_vca = mCursor.getString(mCursor.getColumnIndex(GpsvcaT.GpsvcaColumnas.tvc_vca.name()));
            row.val_vca = mCursor.getString(mCursor.getColumnIndex(GpsvcaT.GpsvcaColumnas.val_vca.name()));

        }
        mCursor.close();
        return row;
    }

    /**
     * First gpscal row matching where, or null; same single-row rule as getJAR001.
     */
    public GpscalT.Gpscal getGPSCAL(String where, String[] argWhere) {
        GpscalT.Gpscal row = null;
        Cursor mCursor = myDataBase.query(
                "gpscal",
                new String[]{GpscalT.GpscalColumn.cal_cal.name(),
                        GpscalT.GpscalColumn.idn_cal.name(),
                        GpscalT.GpscalColumn.mat_cal.name(),
                        GpscalT.GpscalColumn.tlf_cal.name(),
                        GpscalT.GpscalColumn.flo_cal.name(),},
                where,
                argWhere,
                null,
                null,
                "");
        boolean flag = false;
        while (mCursor.moveToNext() && !flag) {
            flag = true;
            row = new GpscalT.Gpscal();
            row.cal_cal = mCursor.getString(mCursor.getColumnIndex(GpscalT.GpscalColumn.cal_cal.name()));
            row.idn_cal = mCursor.getString(mCursor.getColumnIndex(GpscalT.GpscalColumn.idn_cal.name()));
            row.mat_cal = mCursor.getString(mCursor.getColumnIndex(GpscalT.GpscalColumn.mat_cal.name()));
            row.tlf_cal = mCursor.getString(mCursor.getColumnIndex(GpscalT.GpscalColumn.tlf_cal.name()));
            row.flo_cal = mCursor.getString(mCursor.getColumnIndex(GpscalT.GpscalColumn.flo_cal.name()));
        }
        mCursor.close();
        return row;
    }

    /**
     * Reads the first matching prdspl row together with its document, if any. When a document
     * exists, its bytes are written to a file in the image cache dir, so the context is needed
     * both for that dir and for the image loader.
     */
    public PrdsplT.Prdspl getPRDSPL(String where, String[] argWhere, Context context) {
        PrdsplT.Prdspl row = null;
        // LEFT JOIN keeps the prdspl row even when no prddoc row matches; the document columns are
        // then NULL. Column names are not qualified, so each selected name must exist in only one
        // of the two tables.
        String myQuery = "prdspl LEFT JOIN prddoc ON spl_doc = spl_spl";
        Cursor mCursor = myDataBase.query(
                myQuery,
                new String[]{
                        PrdsplT.PrdsplColumnas.spl_spl.name(),
                        PrdsplT.PrdsplColumnas.pli_spl.name(),
                        PrdsplT.PrdsplColumnas.gre_spl.name(),
                        PrdsplT.PrdsplColumnas.dat_spl.name(),
                        PrdsplT.PrdsplColumnas.ndo_spl.name(),
                        PrdsplT.PrdsplColumnas.fre_spl.name(),
                        PrdsplT.PrdsplColumnas.fpr_spl.name(),
                        PrdsplT.PrdsplColumnas.rpl_spl.name(),
                        PrdsplT.PrdsplColumnas.pes_spl.name(),
                        PrdsplT.PrdsplColumnas.mpe_spl.name(),
                        PrdsplT.PrdsplColumnas.obs_spl.name(),
                        PrddocT.PrddocColumn.doc_doc.name(),
                        PrddocT.PrddocColumn.den_doc.name(),
                        PrddocT.PrddocColumn.obj_doc.name(),
                        PrddocT.PrddocColumn.mim_doc.name(),
                        PrddocT.PrddocColumn.tdo_doc.name(),
                        PrdsplT.PrdsplColumnas.cos_spl.name()
                },
                where,
                argWhere,
                null,
                null,
                "");


        boolean flag = false;
        // One record with several documents yields several joined rows; only the first one is
        // mapped.
        while (mCursor.moveToNext() && !flag) {
            flag = true;
            row = new PrdsplT.Prdspl();
            row.spl_spl = mCursor.getInt(mCursor.getColumnIndex(PrdsplT.PrdsplColumnas.spl_spl.name()));
            row.pli_spl = mCursor.getString(mCursor.getColumnIndex(PrdsplT.PrdsplColumnas.pli_spl.name()));
            row.gre_spl = mCursor.getString(mCursor.getColumnIndex(PrdsplT.PrdsplColumnas.gre_spl.name()));
            row.dat_spl = mCursor.getLong(mCursor.getColumnIndex(PrdsplT.PrdsplColumnas.dat_spl.name()));
            row.ndo_spl = mCursor.getString(mCursor.getColumnIndex(PrdsplT.PrdsplColumnas.ndo_spl.name()));
            row.fre_spl = mCursor.getLong(mCursor.getColumnIndex(PrdsplT.PrdsplColumnas.fre_spl.name()));
            row.fpr_spl = mCursor.getLong(mCursor.getColumnIndex(PrdsplT.PrdsplColumnas.fpr_spl.name()));
            row.rpl_spl = mCursor.getString(mCursor.getColumnIndex(PrdsplT.PrdsplColumnas.rpl_spl.name()));
            row.pes_spl = mCursor.getInt(mCursor.getColumnIndex(PrdsplT.PrdsplColumnas.pes_spl.name()));
            row.mpe_spl = mCursor.getString(mCursor.getColumnIndex(PrdsplT.PrdsplColumnas.mpe_spl.name()));
            row.obs_spl = mCursor.getString(mCursor.getColumnIndex(PrdsplT.PrdsplColumnas.obs_spl.name()));
            row.cos_spl = mCursor.getFloat(mCursor.getColumnIndex(PrdsplT.PrdsplColumnas.cos_spl.name()));
            // A NULL doc_doc means the join found no document; no file is written and
            // urlFotoPrddocT keeps its default.
            if (!mCursor.isNull(mCursor.getColumnIndex(PrddocT.PrddocColumn.doc_doc.name()))) {
                Integer numeroId = mCursor.getInt(mCursor.getColumnIndex(PrddocT.PrddocColumn.doc_doc.name()));
                String mimeType = mCursor.getString(mCursor.getColumnIndex(PrddocT.PrddocColumn.mim_doc.name()));
                try {
                    // Write the attached document into the image cache, dropping any stale cached copy first
                    File mCacheFile = Utils.getDiskCacheDir(context);
                    File NombreFoto = new File(mCacheFile, PrdfepT.Companion.getNombreFotoCache(numeroId.intValue(), mimeType));

                    // Drop the image loader's memory and disk entries for this path before
                    // rewriting the file. Otherwise a reused document id could keep showing the
                    // previous picture.
                    MemoryCacheUtils.removeFromCache(NombreFoto.getPath(), Utils.getImageLoader(context).getMemoryCache());
                    DiskCacheUtils.removeFromCache(NombreFoto.getPath(), Utils.getImageLoader(context).getDiskCache());

                    // Remove any old file so the new bytes fully replace it.
                    if (NombreFoto.exists()) {
                        NombreFoto.delete();
                    }
                    // If obj_doc is NULL, getBlob gives null and write throws inside the try. The
                    // file opened by the stream is then left empty and the path is not set.
                    byte[] bytes = mCursor.getBlob(mCursor.getColumnIndex(PrddocT.PrddocColumn.obj_doc.name()));
                    FileOutputStream fos = new FileOutputStream(NombreFoto);
                    fos.write(bytes);
                    fos.close();
                    // Set only after the write and close succeed, so a set path always points at a
                    // fully written file.
                    row.urlFotoPrddocT = NombreFoto.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Read apart from the file step, so the type is filled even when writing the file
            // failed.
            if (!mCursor.isNull(mCursor.getColumnIndex(PrddocT.PrddocColumn.tdo_doc.name()))) {
                row.tipoDocumento = mCursor.getString(mCursor.getColumnIndex(PrddocT.PrddocColumn.tdo_doc.name()));
            }

        }

        mCursor.close();
        return row;
    }


    /**
     * Reads the first matching event, with the type code found through the event's vehicle. Column
     * names in the projection and in where must be unique across the three joined tables.
     */
    public VeheveT.Veheve getVEHEVE(String where, String[] argWhere) {
        VeheveT.Veheve vehEvento = null;

        // substr is 1-based, so fam_veh "AB1234" gives "AB" to match against cod_tip. With no
        // matching vehicle or type, cod_tip is NULL and tipoVehiculo is null.
        String query = "veheve  LEFT JOIN prdveh prd ON mat_eve = mat_veh  LEFT JOIN t_vehtip ON "
                + T_vehtipT.TipoVehiculoColumn.cod_tip.name()
                + " = substr(" + PrdvehT.Column.fam_veh.name() + ",1,2)";

        String columns[] = new String[]{VeheveT.Columns.eve_eve.name(),
                VeheveT.Columns.mat_eve.name(),
                VeheveT.Columns.ini_eve.name(),
                VeheveT.Columns.fin_eve.name(),
                VeheveT.Columns.tev_eve.name(),
                T_vehtipT.TipoVehiculoColumn.cod_tip.name(),
                VeheveT.Columns.obs_eve.name()
        };

        Cursor mCursor = myDataBase.query(query,
                columns, where, argWhere, null, null, "");

        boolean flag = false;
        while (mCursor.moveToNext() && !flag) {
            flag = true;
            vehEvento = new VeheveT.Veheve();
            vehEvento.eve_eve = mCursor.getInt(mCursor.getColumnIndex(VeheveT.Columns.eve_eve.name()));
            vehEvento.mat_eve = mCursor.getString(mCursor.getColumnIndex(VeheveT.Columns.mat_eve.name()));
            // getLong returns a primitive that is boxed here, so start is never null. A NULL
            // column reads as 0, and the > 0 test leaves ini_eve at its default for both NULL and
            // non-positive values.
            Long start = mCursor.getLong(mCursor.getColumnIndex(VeheveT.Columns.ini_eve.name()));
            if (start != null && start > 0) {
                vehEvento.ini_eve = start;
            }
            // Same rule as for the start: NULL, zero or negative leaves fin_eve untouched.
            Long end = mCursor.getLong(mCursor.getColumnIndex(VeheveT.Columns.fin_eve.name()));
            if (end != null && end > 0) {
                vehEvento.fin_eve = end;
            }
            vehEvento.tev_eve = mCursor.getString(mCursor.getColumnIndex(VeheveT.Columns.tev_eve.name()));
            vehEvento.tipoVehiculo = mCursor.getString(mCursor.getColumnIndex(T_vehtipT.TipoVehiculoColumn.cod_tip.name()));
            vehEvento.obs_eve = mCursor.getString(mCursor.getColumnIndex(VeheveT.Columns.obs_eve.name()));
        }

        mCursor.close();

        return vehEvento;
    }


    /**
     * First ctpcen row matching where, or null. A NULL cen_cen reads as 0.
     */
    public CtpcenGenericaT.CtpcenSimpli getCTPCEN(String where, String[] argWhere) {
        CtpcenGenericaT.CtpcenSimpli row = null;
        Cursor mCursor = myDataBase.query("ctpcen",
                new String[]{CtpcenGenericaT.Columnas.cen_cen.name(),
                        CtpcenGenericaT.Columnas.den_cen.name(),
                        CtpcenGenericaT.Columnas.nfc_cen.name()},
                where,
                argWhere,
                null,
                null,
                "");
        boolean flag = false;
        while (mCursor.moveToNext() && !flag) {
            flag = true;
            row = new CtpcenGenericaT.CtpcenSimpli();
            row.cen_cen = mCursor.getInt(mCursor.getColumnIndex(CtpcenGenericaT.Columnas.cen_cen.name()));
            row.den_cen = mCursor.getString(mCursor.getColumnIndex(CtpcenGenericaT.Columnas.den_cen.name()));
            row.nfc_cen = mCursor.getString(mCursor.getColumnIndex(CtpcenGenericaT.Columnas.nfc_cen.name()));
        }
        mCursor.close();
        return row;
    }

    /**
     * First tllopt row matching where, or null, with act_opt turned into a boolean.
     */
    public TlloptT.TlloptSimpli getTLLOPT(String where, String[] argWhere) {
        TlloptT.TlloptSimpli row = null;
        Cursor mCursor = myDataBase.query(
                "tllopt",
                new String[]{TlloptT.OperariosColumns.opt_opt.name(),
                        TlloptT.OperariosColumns.den_opt.name(),
                        TlloptT.OperariosColumns.nfc_opt.name(),
                        TlloptT.OperariosColumns.act_opt.name()},
                where,
                argWhere,
                null,
                null,
                "");
        boolean flag = false;
        while (mCursor.moveToNext() && !flag) {
            flag = true;
            row = new TlloptT.TlloptSimpli();
            row.opt_opt = mCursor.getInt(mCursor.getColumnIndex(TlloptT.OperariosColumns.opt_opt.name()));
            row.den_opt = mCursor.getString(mCursor.getColumnIndex(TlloptT.OperariosColumns.den_opt.name()));
            row.nfc_opt = mCursor.getString(mCursor.getColumnIndex(TlloptT.OperariosColumns.nfc_opt.name()));
            // Only a stored 1 counts as active. 0, NULL (read as 0) and any other number give
            // false.
            int act = mCursor.getInt(mCursor.getColumnIndex(TlloptT.OperariosColumns.act_opt.name()));
            row.act_opt = act == 1;
        }
        mCursor.close();
        return row;
    }

    /**
     * First scptar row matching where, or null; ord_tar is read as text.
     */
    public ScptarT.ScptarSimpli getSCPTAR(String where, String[] argWhere) {
        ScptarT.ScptarSimpli row = null;
        Cursor mCursor = myDataBase.query(
                "scptar",
                new String[]{ScptarT.ScptarColumns.tar_tar.name(),
                        ScptarT.ScptarColumns.ord_tar.name()},
                where,
                argWhere,
                null,
                null,
                "");
        boolean flag = false;
        while (mCursor.moveToNext() && !flag) {
            flag = true;
            row = new ScptarT.ScptarSimpli();
            row.tar_tar = mCursor.getString(mCursor.getColumnIndex(ScptarT.ScptarColumns.tar_tar.name()));
            row.ord_tar = mCursor.getString(mCursor.getColumnIndex(ScptarT.ScptarColumns.ord_tar.name()));
        }

        mCursor.close();
        return row;
    }

    /**
     * First prdupl row matching where, or null. A NULL fre_upl reads as 0.
     */
    public PrduplT.PrduplSimpli getPRDUPL(String where, String[] argWhere) {
        PrduplT.PrduplSimpli row = null;
        Cursor mCursor = myDataBase.query(
                "prdupl",
                new String[]{PrduplT.Column.upl_upl.name(),
                        PrduplT.Column.ori_upl.name(),
                        PrduplT.Column.nom_upl.name(),
                        PrduplT.Column.dir_upl.name(),
                        PrduplT.Column.cpo_upl.name(),
                        PrduplT.Column.dni_upl.name(),
                        PrduplT.Column.mat_upl.name(),
                        PrduplT.Column.obs_upl.name(),
                        PrduplT.Column.fre_upl.name(),
                        PrduplT.Column.mre_upl.name()},
                where,
                argWhere,
                null,
                null,
                "");
        boolean flag = false;
        while (mCursor.moveToNext() && !flag) {
            flag = true;
            row = new PrduplT.PrduplSimpli();
            row.upl_upl = mCursor.getInt(mCursor.getColumnIndex(PrduplT.Column.upl_upl.name()));
            row.ori_upl = mCursor.getString(mCursor.getColumnIndex(PrduplT.Column.ori_upl.name()));
            row.nom_upl = mCursor.getString(mCursor.getColumnIndex(PrduplT.Column.nom_upl.name()));
            row.dir_upl = mCursor.getString(mCursor.getColumnIndex(PrduplT.Column.dir_upl.name()));
            row.cpo_upl = mCursor.getString(mCursor.getColumnIndex(PrduplT.Column.cpo_upl.name()));
            row.dni_upl = mCursor.getString(mCursor.getColumnIndex(PrduplT.Column.dni_upl.name()));
            row.mat_upl = mCursor.getString(mCursor.getColumnIndex(PrduplT.Column.mat_upl.name()));
            row.obs_upl = mCursor.getString(mCursor.getColumnIndex(PrduplT.Column.obs_upl.name()));
            row.fre_upl = mCursor.getLong(mCursor.getColumnIndex(PrduplT.Column.fre_upl.name()));
            row.mre_upl = mCursor.getString(mCursor.getColumnIndex(PrduplT.Column.mre_upl.name()));
        }
        mCursor.close();
        return row;
    }

    /**
     * First prdlve row matching where, or null; numeric columns read NULL as 0.
     */
    public PrdlveT.PrdlveSimpli getPRDLVE(String where, String[] argWhere) {
        PrdlveT.PrdlveSimpli row = null;
        Cursor mCursor = myDataBase.query(
                "prdlve",
                new String[]{PrdlveT.ColumnasPrdlve.lve_lve.name(),
                        PrdlveT.ColumnasPrdlve.sum_lve.name(),
                        PrdlveT.ColumnasPrdlve.veh_lve.name(),
                        PrdlveT.ColumnasPrdlve.tlv_lve.name(),
                        PrdlveT.ColumnasPrdlve.ini_lve.name(),
                        PrdlveT.ColumnasPrdlve.fin_lve.name(),
                        PrdlveT.ColumnasPrdlve.opt_lve.name(),
                        PrdlveT.ColumnasPrdlve.can_lve.name(),
                        PrdlveT.ColumnasPrdlve.obs_lve.name(),
                        PrdlveT.ColumnasPrdlve.slv_lve.name(),
                        PrdlveT.ColumnasPrdlve.ope_lve.name(),
                        PrdlveT.ColumnasPrdlve.tur_lve.name()},
                where,
                argWhere,
                null,
                null,
                "");
        boolean flag = false;
        while (mCursor.moveToNext() && !flag) {
            flag = true;
            row = new PrdlveT.PrdlveSimpli();
            row.lve_lve = mCursor.getInt(mCursor.getColumnIndex(PrdlveT.ColumnasPrdlve.lve_lve.name()));
            row.sum_lve = mCursor.getString(mCursor.getColumnIndex(PrdlveT.ColumnasPrdlve.sum_lve.name()));
            row.veh_lve = mCursor.getString(mCursor.getColumnIndex(PrdlveT.ColumnasPrdlve.veh_lve.name()));
            row.tlv_lve = mCursor.getString(mCursor.getColumnIndex(PrdlveT.ColumnasPrdlve.tlv_lve.name()));
            // Unlike getVEHEVE, ini_lve and fin_lve take the value as read, so a NULL becomes 0
            // here.
            row.ini_lve = mCursor.getLong(mCursor.getColumnIndex(PrdlveT.ColumnasPrdlve.ini_lve.name()));
            row.fin_lve = mCursor.getLong(mCursor.getColumnIndex(PrdlveT.ColumnasPrdlve.fin_lve.name()));
            row.opt_lve = mCursor.getInt(mCursor.getColumnIndex(PrdlveT.ColumnasPrdlve.opt_lve.name()));
            row.can_lve = mCursor.getFloat(mCursor.getColumnIndex(PrdlveT.ColumnasPrdlve.can_lve.name()));
            row.obs_lve = mCursor.getString(mCursor.getColumnIndex(PrdlveT.ColumnasPrdlve.obs_lve.name()));
            row.slv_lve = mCursor.getString(mCursor.getColumnIndex(PrdlveT.ColumnasPrdlve.slv_lve.name()));
            row.ope_lve = mCursor.getInt(mCursor.getColumnIndex(PrdlveT.ColumnasPrdlve.ope_lve.name()));
            row.tur_lve = mCursor.getString(mCursor.getColumnIndex(PrdlveT.ColumnasPrdlve.tur_lve.name()));
        }
        mCursor.close();
        return row;
    }

    /**
     * First pliiad row matching where, or null.
     */
    public PliiadT.Pliiad getPLIIAD(String where, String[] argWhere) {
        PliiadT.Pliiad row = null;
        Cursor mCursor = myDataBase.query("pliiad",
                new String[]{PliiadT.CleanPointClientColumn.iad_iad.name(),
                        PliiadT.CleanPointClientColumn.ide_iad.name(),
                        PliiadT.CleanPointClientColumn.nom_iad.name(),
                        PliiadT.CleanPointClientColumn.dni_iad.name(),
                        PliiadT.CleanPointClientColumn.dir_iad.name(),
                        PliiadT.CleanPointClientColumn.cpo_iad.name(),
                        PliiadT.CleanPointClientColumn.lob_iad.name(),
                        PliiadT.CleanPointClientColumn.tel_iad.name(),
                        PliiadT.CleanPointClientColumn.tag_iad.name()},
                where,
                argWhere,
                null,
                null,
                "");
        boolean flag = false;
        while (mCursor.moveToNext() && !flag) {
            flag = true;
            row = new PliiadT.Pliiad();
            // Fields are read by column name, so the order here may differ from the projection;
            // dni before nom is harmless.
            row.iad_iad = mCursor.getLong(mCursor.getColumnIndex(PliiadT.CleanPointClientColumn.iad_iad.name()));
            row.ide_iad = mCursor.getString(mCursor.getColumnIndex(PliiadT.CleanPointClientColumn.ide_iad.name()));
            row.dni_iad = mCursor.getString(mCursor.getColumnIndex(PliiadT.CleanPointClientColumn.dni_iad.name()));
            row.nom_iad = mCursor.getString(mCursor.getColumnIndex(PliiadT.CleanPointClientColumn.nom_iad.name()));
            row.dir_iad = mCursor.getString(mCursor.getColumnIndex(PliiadT.CleanPointClientColumn.dir_iad.name()));
            row.cpo_iad = mCursor.getString(mCursor.getColumnIndex(PliiadT.CleanPointClientColumn.cpo_iad.name()));
            row.lob_iad = mCursor.getString(mCursor.getColumnIndex(PliiadT.CleanPointClientColumn.lob_iad.name()));
            row.tel_iad = mCursor.getString(mCursor.getColumnIndex(PliiadT.CleanPointClientColumn.tel_iad.name()));
            row.tag_iad = mCursor.getString(mCursor.getColumnIndex(PliiadT.CleanPointClientColumn.tag_iad.name()));
        }
        mCursor.close();
        return row;
    }

}
