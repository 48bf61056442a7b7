package es.elvano.mediambiante.generica.Db;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import com.example.admincliente.biblsinterface.TablesCompleted.Dfdbin_Completed;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CtpcenGenericaT;
import com.example.admincliente.biblsinterface.tables.CtpttrGenericaT;
import com.example.admincliente.biblsinterface.tables.DfdbinT;
import com.example.admincliente.biblsinterface.tables.GcodubT;
import com.example.admincliente.biblsinterface.tables.GcotcoT;
import com.example.admincliente.biblsinterface.tables.GcotubT;
import com.example.admincliente.biblsinterface.tables.GeodstT;
import com.example.admincliente.biblsinterface.tables.GpsdatT;
import com.example.admincliente.biblsinterface.tables.GreeplT;
import com.example.admincliente.biblsinterface.tables.ImavliTv2.ImavliColumn;
import com.example.admincliente.biblsinterface.tables.InstluT;
import com.example.admincliente.biblsinterface.tables.InvtdpT;
import com.example.admincliente.biblsinterface.tables.JartinT;
import com.example.admincliente.biblsinterface.tables.TlloptT;
import com.example.admincliente.biblsinterface.tables.VehtevT;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ComponentView.TypeEditText;
import es.elvano.mediambiante.generica.Utils.Utils;
import java.util.LinkedList;

/**
 * Read-only queries over myDataBase that turn table rows into list items. Each list method catches
 * every exception, prints it and returns the rows built until then, so a bad selection, sort or
 * column gives a short or empty list instead of an error.
 */
public class DatabaseHelper {

    /**
     * Every method reads through this handle, and it must be open when they are called.
     */
    private SQLiteDatabase myDataBase;

    public long getDfdvarNotSync()
    {
        long count = 0;
        // This counts gpsdat rows whose sincr_dat is non-zero. Rows with NULL sincr_dat are not
        // counted, because NULL != 0 is not true in SQL.
        String query = "SELECT COUNT(*) FROM gpsdat" + " WHERE " +
                GpsdatT.GpsdatColumnas.sincr_dat +
                " != 0" ;
        // COUNT(*) always yields one row, so an empty table returns 0. Unlike the list methods,
        // nothing is caught here, so a closed handle or a missing table throws to the caller.
        count = DatabaseUtils.longForQuery(myDataBase, query, new String[0]);
        return count;
    }


    public long getNumGcodubSincronizadas()
    {
        long count = 0;
        // Only rows with sincr_dub exactly 0 are counted, and NULL does not match = 0. The same
        // rule as the count above applies: an empty table gives 0 and errors are not caught.
        String query = "SELECT COUNT(*) FROM gcodub" + " WHERE " +
                GcodubT.GcodubColumns.sincr_dub +
                " = 0" ;
        count = DatabaseUtils.longForQuery(myDataBase, query, new String[0]);
        return count;

    }
    public LinkedList<RowItem> getGCOTCO(String selection, String[] selectionArgs, String sortOrder) {

        LinkedList<RowItem> rowItems = new LinkedList<>();

        // An empty orderBy adds no ORDER BY clause, the same as null, so rows come back in
        // whatever order SQLite returns them. Every list method repeats this step.
        sortOrder = (sortOrder != null)? sortOrder: "";

        try {
            // The LEFT JOIN keeps types that have no dfdbin row, and for them bin_bin and mim_bin
            // are NULL. Projected names are unqualified, so they and any column named in selection
            // must be unique across both tables.
            Cursor cursor = myDataBase.query("gcotco LEFT JOIN dfdbin ON ico_tco = bin_bin"
                    ,new String[] {
                    GcotcoT.ColumnName.tco_tco.name(),
                    GcotcoT.ColumnName.den_tco.name(),
                    DfdbinT.DfdbinColumns.bin_bin.name(),
                    DfdbinT.DfdbinColumns.mim_bin.name()
            },selection,selectionArgs,null,null,sortOrder);

            while (cursor.moveToNext()) {

                // For a NULL bin_bin the SQLite cursor's getInt yields 0, and extension is then
                // null. Both go to getNombreIconCahce as read.
                int idFoto = cursor.getInt(cursor.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
                String extension = cursor.getString(cursor.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));

                // The "" + prefix turns a NULL tco_tco into the text "null" rather than a null id.
                RowItem item = new RowItem(Dfdbin_Completed.getNombreIconCahce(idFoto,extension),
                        cursor.getString(cursor.getColumnIndex(GcotcoT.ColumnName.den_tco.name())),
                        "",
                        ""+cursor.getString(cursor.getColumnIndex(GcotcoT.ColumnName.tco_tco.name())),String.class);
                rowItems.add(item);
            }

            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return  rowItems;
    }


    public LinkedList<RowItem> getLockersIMAVLI(String selection, String[] selectionArgs, String sortOrder) {

        LinkedList<RowItem> rowItems = new LinkedList<>();

        sortOrder = (sortOrder != null)? sortOrder: "";

        try {
            Cursor cursor = myDataBase.query("imavli"
                    ,new String[] {
                            ImavliColumn.vli_vli.name(),
                            ImavliColumn.den_vli.name()
            },selection,selectionArgs,null,null,sortOrder);

            while (cursor.moveToNext()) {

                // Locker rows get an empty icon name rather than null, and the title is den_vli
                // alone. A NULL vli_vli becomes the id "null".
                RowItem item = new RowItem(
                        "",
                        cursor.getString(cursor.getColumnIndex(ImavliColumn.den_vli.name())),
                        "",
                        ""+cursor.getString(cursor.getColumnIndex(ImavliColumn.vli_vli.name())),String.class);
                rowItems.add(item);
            }

            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return  rowItems;
    }

    public LinkedList<RowItem> getINVTDP(String selection, String[] selectionArgs, String sortOrder, Context context) {

        LinkedList<RowItem> rowItems = new LinkedList<>();

        sortOrder = (sortOrder != null)? sortOrder: "";

        try {
            Cursor cursor = myDataBase.query("invtdp"
                    ,new String[] {
                            InvtdpT.ColumnNames.tdp_tdp.name(),
                            InvtdpT.ColumnNames.dtd_tdp.name()
                    },selection,selectionArgs,null,null,sortOrder);

            // The icon name is looked up once before the loop and shared by every row. getGreepl,
            // getCTPCEN, getCTPCENAmpliado and getTLLOPTAmpliado do the same with their own
            // numbers.
            String nombre = Utils.nombreIconoCache(20234, context);
            while (cursor.moveToNext()) {

                RowItem item = new RowItem(
                        nombre,
                        "" + cursor.getString(cursor.getColumnIndex(InvtdpT.ColumnNames.dtd_tdp.name())),
                        "",
                        ""+cursor.getString(cursor.getColumnIndex(InvtdpT.ColumnNames.tdp_tdp.name())),String.class);
                rowItems.add(item);
            }

            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return  rowItems;
    }
    public LinkedList<RowItemType2> getGreepl(String selection, String[] selectionArgs, String sortOrder, Context context) {

       LinkedList<RowItemType2> rowItems = new LinkedList<>();

        sortOrder = (sortOrder != null)? sortOrder: "";

        try {
            Cursor cursor = myDataBase.query("greepl"
                    ,new String[] {
                            GreeplT.GreeplColumn.epl_epl.name(),
                            GreeplT.GreeplColumn.mat_epl.name(),
                            GreeplT.GreeplColumn.fen_epl.name(),
                            GreeplT.GreeplColumn.pen_epl.name()
                    },selection,selectionArgs,null,null,sortOrder);
            String nombreIcono = Utils.nombreIconoCache(3500,context);

            while (cursor.moveToNext()) {

                // idAsociado is later set from epl_epl as decimal text, so 42 becomes "42", and a
                // NULL epl_epl becomes "0".
                int idAsociado = cursor.getInt(cursor.getColumnIndex(GreeplT.GreeplColumn.epl_epl.name()));

                Long fecha = cursor.getLong(cursor.getColumnIndex(GreeplT.GreeplColumn.fen_epl.name()));
                String matricula = cursor.getString(cursor.getColumnIndex(GreeplT.GreeplColumn.mat_epl.name()));
                int penalizacion = cursor.getInt(cursor.getColumnIndex(GreeplT.GreeplColumn.pen_epl.name()));

                RowItemType2 item = new RowItemType2();
                item.iconFileName= nombreIcono;
                item.titulo = matricula;
                item.subtitulo = "";
                // penalizacion goes from int to text to Double, so 1500 becomes "1500" and then
                // 1500.0 before it is formatted with group separators. A NULL pen_epl reads as 0.
                Double pen = Double.parseDouble(penalizacion + "");
                if (pen != null)
                    item.subtitulo = TypeEditText.doubleFormatGroupSeparator(pen);
                // fechaAlta is fen_epl as stored, read as a long with no conversion.
                item.fechaAlta = fecha;
                item.idAsociado = idAsociado + "";
                rowItems.add(item);
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return  rowItems;
    }

    /**
     * This returns whole greepl records instead of display rows. Integer and long columns that are
     * NULL come back as 0, and text columns come back as null.
     */
    public LinkedList<GreeplT.Greepl> getGreeplSimpli(String selection, String[] selectionArgs, String sortOrder, Context context) {

        LinkedList<GreeplT.Greepl> rowItems = new LinkedList<>();

        try {
            sortOrder = (sortOrder != null)? sortOrder: "";

            Cursor cursor = myDataBase.query("greepl"
                    ,new String[] {
                            GreeplT.GreeplColumn.epl_epl.name(),
                            GreeplT.GreeplColumn.ctr_epl.name(),
                            GreeplT.GreeplColumn.fen_epl.name(),
                            GreeplT.GreeplColumn.alb_epl.name(),
                            GreeplT.GreeplColumn.mat_epl.name(),
                            GreeplT.GreeplColumn.res_epl.name(),
                            GreeplT.GreeplColumn.pen_epl.name(),
                            GreeplT.GreeplColumn.fsa_epl.name(),
                            GreeplT.GreeplColumn.psa_epl.name(),
                            GreeplT.GreeplColumn.obs_epl.name(),
                            GreeplT.GreeplColumn.cli_epl.name(),
                    },selection,selectionArgs,null,null,sortOrder);

            while (cursor.moveToNext()) {
               GreeplT.Greepl item = new GreeplT.Greepl();
               item.epl_epl = cursor.getInt(cursor.getColumnIndex(GreeplT.GreeplColumn.epl_epl.name()));
               item.ctr_epl = cursor.getInt(cursor.getColumnIndex(GreeplT.GreeplColumn.ctr_epl.name()));
               item.fen_epl = cursor.getLong(cursor.getColumnIndex(GreeplT.GreeplColumn.fen_epl.name()));
               item.alb_epl = cursor.getString(cursor.getColumnIndex(GreeplT.GreeplColumn.alb_epl.name()));
               item.mat_epl = cursor.getString(cursor.getColumnIndex(GreeplT.GreeplColumn.mat_epl.name()));
               item.res_epl = cursor.getString(cursor.getColumnIndex(GreeplT.GreeplColumn.res_epl.name()));
               item.pen_epl = cursor.getInt(cursor.getColumnIndex(GreeplT.GreeplColumn.pen_epl.name()));
               item.fsa_epl = cursor.getLong(cursor.getColumnIndex(GreeplT.GreeplColumn.fsa_epl.name()));
               item.psa_epl = cursor.getInt(cursor.getColumnIndex(GreeplT.GreeplColumn.psa_epl.name()));
               item.obs_epl = cursor.getString(cursor.getColumnIndex(GreeplT.GreeplColumn.obs_epl.name()));
               item.cli_epl = cursor.getString(cursor.getColumnIndex(GreeplT.GreeplColumn.cli_epl.name()));
               rowItems.add(item);
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return  rowItems;
    }

    public LinkedList<RowItem> getGCOTUB(String selection, String[] selectionArgs, String sortOrder) {

        LinkedList<RowItem> rowItems = new LinkedList<>();

        sortOrder = (sortOrder != null)? sortOrder: "";

        try {
            // The icon comes from dfdbin through ico_tub, and types without one are kept.
            // Projected names must stay unique across both tables.
            Cursor cursor = myDataBase.query("gcotub LEFT JOIN dfdbin ON ico_tub = bin_bin"
                    ,new String[] {
                    GcotubT.ColumnName.tub_tub.name(),
                    GcotubT.ColumnName.den_tub.name(),
                    DfdbinT.DfdbinColumns.bin_bin.name(),
                    DfdbinT.DfdbinColumns.mim_bin.name()
            },selection,selectionArgs,null,null,sortOrder);



            while (cursor.moveToNext()) {

                int idFoto = cursor.getInt(cursor.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
                String extension = cursor.getString(cursor.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));

                // The title joins code and name, so tub_tub "A1" and den_tub "Papel" give "A1 -
                // Papel". A NULL part shows as "null", and the id is tub_tub alone.
                RowItem item = new RowItem(Dfdbin_Completed.getNombreIconCahce(idFoto,extension),
                        cursor.getString(cursor.getColumnIndex(GcotubT.ColumnName.tub_tub.name())) + " - " + cursor.getString(cursor.getColumnIndex(GcotubT.ColumnName.den_tub.name())),
                        "",
                        ""+cursor.getString(cursor.getColumnIndex(GcotubT.ColumnName.tub_tub.name())),String.class);
                rowItems.add(item);
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return  rowItems;
    }

    public LinkedList<RowItem> getVEHTEV(String selection, String[] selectionArgs, String sortOrder) {

        LinkedList<RowItem> rowItems = new LinkedList<>();

        sortOrder = (sortOrder != null)? sortOrder: "";

        try {
            // This has the same layout as getGCOTUB, with the icon joined through ico_tev and the
            // title built as tev_tev - den_tev.
            Cursor cursor = myDataBase.query("vehtev LEFT JOIN dfdbin ON ico_tev = bin_bin"
                    ,new String[] {
                            VehtevT.Columns.tev_tev.name(),
                            VehtevT.Columns.den_tev.name(),
                            DfdbinT.DfdbinColumns.bin_bin.name(),
                            DfdbinT.DfdbinColumns.mim_bin.name()
                    },selection,selectionArgs,null,null,sortOrder);


            while (cursor.moveToNext()) {

                int idFoto = cursor.getInt(cursor.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
                String extension = cursor.getString(cursor.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));

                RowItem item = new RowItem(Dfdbin_Completed.getNombreIconCahce(idFoto,extension),
                        cursor.getString(cursor.getColumnIndex(VehtevT.Columns.tev_tev.name()))
                                + " - " + cursor.getString(cursor.getColumnIndex(VehtevT.Columns.den_tev.name())),
                        "",
                        ""+cursor.getString(cursor.getColumnIndex(VehtevT.Columns.tev_tev.name())),String.class);
                rowItems.add(item);
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return  rowItems;
    }
    public LinkedList<RowItem> getGEODST(String selection, String[] selectionArgs, String sortOrder) {

        LinkedList<RowItem> rowItems = new LinkedList<>();

        sortOrder = (sortOrder != null)? sortOrder: "";

        try {
            Cursor cursor = myDataBase.query("geodst"
                    ,new String[] {
                    GeodstT.ColumnasGeodst.dst_dst.name(),
                    GeodstT.ColumnasGeodst.den_dst.name()

            },selection,selectionArgs,null,null,sortOrder);

            while (cursor.moveToNext()) {

                // Districts get a null icon name, unlike lookups that pass "" or a cached name.
                // The title is dst_dst - den_dst, and the id is dst_dst, with NULL shown as
                // "null".
                RowItem item = new RowItem(null,
                        cursor.getString(cursor.getColumnIndex(GeodstT.ColumnasGeodst.dst_dst.name()))
                        + " - " + cursor.getString(cursor.getColumnIndex(GeodstT.ColumnasGeodst.den_dst.name())),
                        "",
                        ""+cursor.getString(cursor.getColumnIndex(GeodstT.ColumnasGeodst.dst_dst.name())),String.class);
                rowItems.add(item);
            }

            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return  rowItems;
    }

    public LinkedList<RowItem> getJARTIN(String selection, String[] selectionArgs, String sortOrder) {

        LinkedList<RowItem> rowItems = new LinkedList<>();

        sortOrder = (sortOrder != null)? sortOrder: "";

        try {
            // This has the same layout as getGCOTUB, with the icon joined through ico_tin and the
            // title built as tin_tin - den_tin.
            Cursor cursor = myDataBase.query("jartin LEFT JOIN dfdbin ON ico_tin = bin_bin"
                    ,new String[] {
                            JartinT.JartinColumns.tin_tin.name(),
                            JartinT.JartinColumns.den_tin.name(),
                            DfdbinT.DfdbinColumns.bin_bin.name(),
                            DfdbinT.DfdbinColumns.mim_bin.name()
                    },selection,selectionArgs,null,null,sortOrder);



            while (cursor.moveToNext()) {

                int idFoto = cursor.getInt(cursor.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
                String extension = cursor.getString(cursor.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));

                RowItem item = new RowItem(Dfdbin_Completed.getNombreIconCahce(idFoto,extension),
                        cursor.getString(cursor.getColumnIndex(JartinT.JartinColumns.tin_tin.name())) + " - " + cursor.getString(cursor.getColumnIndex(JartinT.JartinColumns.den_tin.name())),
                        "",
                        ""+cursor.getString(cursor.getColumnIndex(JartinT.JartinColumns.tin_tin.name())),String.class);
                rowItems.add(item);
            }

            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return  rowItems;
    }

    public LinkedList<RowItem> getCTPCEN(String selection, String[] selectionArgs, String sortOrder, Context context) {

        LinkedList<RowItem> rowItems = new LinkedList<>();
        sortOrder = (sortOrder != null)? sortOrder: "";

        try {
            Cursor cursor = myDataBase.query("ctpcen"
                    ,new String[] {
                    CtpcenGenericaT.Columnas.cen_cen.name(),
                    CtpcenGenericaT.Columnas.den_cen.name()
            },selection,selectionArgs,null,null,sortOrder);

            String nombre = Utils.nombreIconoCache(20190, context);
            while (cursor.moveToNext()) {

                // The id comes from getInt, so a NULL cen_cen becomes "0", not "null" as in the
                // methods that read the code with getString. The title is den_cen alone.
                RowItem item = new RowItem(nombre,
                        cursor.getString(cursor.getColumnIndex(CtpcenGenericaT.Columnas.den_cen.name())),
                        "",
                        cursor.getInt(cursor.getColumnIndex(CtpcenGenericaT.Columnas.cen_cen.name())) + "",String.class);
                rowItems.add(item);
            }

            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return  rowItems;
    }

    public LinkedList<RowItem> getCTPCENAmpliado(String selection, String[] selectionArgs, String sortOrder, Context context, boolean pantallaLong) {

        LinkedList<RowItem> rowItems = new LinkedList<>();
        sortOrder = (sortOrder != null)? sortOrder: "";

        try {
            Cursor cursor = myDataBase.query("ctpcen"
                    ,new String[] {
                        CtpcenGenericaT.Columnas.cen_cen.name(),
                        CtpcenGenericaT.Columnas.den_cen.name(),
                        ((pantallaLong)? CtpcenGenericaT.Columnas.nfc_cen : CtpcenGenericaT.Columnas.dir_cen).name()
                },selection,selectionArgs,null,null,sortOrder);

            String nombre = Utils.nombreIconoCache(20190, context);
            while (cursor.moveToNext()) {

                // The title joins code and name, so 12 and "Norte" give "12 - Norte". With
                // pantallaLong the subtitle is "Nfc: " plus nfc_cen, which shows "Nfc: null" when
                // the column is NULL.
                RowItem item = new RowItem(nombre,
                        cursor.getInt(cursor.getColumnIndex(CtpcenGenericaT.Columnas.cen_cen.name())) +" - " +
                        cursor.getString(cursor.getColumnIndex(CtpcenGenericaT.Columnas.den_cen.name())),
                        (pantallaLong)? "Nfc: " +cursor.getString(cursor.getColumnIndex(CtpcenGenericaT.Columnas.nfc_cen.name())) :cursor.getString(cursor.getColumnIndex(CtpcenGenericaT.Columnas.dir_cen.name())),
                        cursor.getInt(cursor.getColumnIndex(CtpcenGenericaT.Columnas.cen_cen.name())) + "",String.class);
                rowItems.add(item);
            }

            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return  rowItems;
    }
    public LinkedList<RowItem> getTLLOPTAmpliado(String selection, String[] selectionArgs, String sortOrder, Context context, boolean pantallaLong) {

        LinkedList<RowItem> rowItems = new LinkedList<>();
        sortOrder = (sortOrder != null)? sortOrder: "";

        try {
            Cursor cursor = myDataBase.query("tllopt"
                    ,new String[] {
                    TlloptT.OperariosColumns.opt_opt.name(),
                    TlloptT.OperariosColumns.den_opt.name(),
                    ((pantallaLong)? TlloptT.OperariosColumns.nfc_opt : TlloptT.OperariosColumns.obs_opt).name()
            },selection,selectionArgs,null,null,sortOrder);

            String nombre = Utils.nombreIconoCache(20288, context);
            while (cursor.moveToNext()) {

                // The title is opt_opt - den_opt, and a NULL opt_opt reads as 0 in both the title
                // and the id. The subtitle is obs_opt when pantallaLong is false.
                RowItem item = new RowItem(nombre,
                        cursor.getInt(cursor.getColumnIndex(TlloptT.OperariosColumns.opt_opt.name())) +" - " +
                                cursor.getString(cursor.getColumnIndex(TlloptT.OperariosColumns.den_opt.name())),
                        (pantallaLong)? "Nfc: " +cursor.getString(cursor.getColumnIndex(TlloptT.OperariosColumns.nfc_opt.name())) :cursor.getString(cursor.getColumnIndex(TlloptT.OperariosColumns.obs_opt.name())),
                        cursor.getInt(cursor.getColumnIndex(TlloptT.OperariosColumns.opt_opt.name())) + "",String.class);
                rowItems.add(item);
            }

            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return  rowItems;
    }

    public LinkedList<RowItem> getCTPCENControlTrabajos(String selection, String[] selectionArgs, String sortOrder, Context context) {

        LinkedList<RowItem> rowItems = new LinkedList<>();
        sortOrder = (sortOrder != null)? sortOrder: "";

        try {
            // Two LEFT JOINs are chained, so the icon belongs to the centre's ctptcr type through
            // tct_cen, not to the centre itself. Centres with no type, or with a type that has no
            // icon, are still listed.
            Cursor cursor = myDataBase.query("ctpcen"
                            + " LEFT JOIN ctptcr ON tct_cen = tcr_tcr"
                            + " LEFT JOIN dfdbin ON ico_tcr = bin_bin"
                    ,new String[] {
                    CtpcenGenericaT.Columnas.cen_cen.name(),
                    CtpcenGenericaT.Columnas.den_cen.name(),
                    DfdbinT.DfdbinColumns.bin_bin.name(),
                    DfdbinT.DfdbinColumns.mim_bin.name()
            },selection,selectionArgs,null,null,sortOrder);


            while (cursor.moveToNext()) {

                int idFoto = cursor.getInt(cursor.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
                String extension = cursor.getString(cursor.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));

                // The title and id use cen_cen read as an int, so a NULL code gives "0 - name" and
                // the id "0".
                RowItem item = new RowItem(Dfdbin_Completed.getNombreIconCahce(idFoto,extension),
                        cursor.getInt(cursor.getColumnIndex(CtpcenGenericaT.Columnas.cen_cen.name())) +" - " +
                        cursor.getString(cursor.getColumnIndex(CtpcenGenericaT.Columnas.den_cen.name())),
                        "",
                        cursor.getInt(cursor.getColumnIndex(CtpcenGenericaT.Columnas.cen_cen.name())) + "",String.class);
                rowItems.add(item);
            }

            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return  rowItems;
    }

    public LinkedList<RowItem> getCTPTTR(String selection, String[] selectionArgs, String sortOrder, Context context) {

        LinkedList<RowItem> rowItems = new LinkedList<>();

        try {
            sortOrder = (sortOrder != null)? sortOrder: "";

            Cursor cursor = myDataBase.query("ctpttr LEFT JOIN dfdbin ON ico_ttr = bin_bin"
                    ,new String[] {
                    CtpttrGenericaT.Columnas.ttr_ttr.name(),
                    CtpttrGenericaT.Columnas.den_ttr.name(),
                    CtpttrGenericaT.Columnas.cla_ttr.name(),
                    DfdbinT.DfdbinColumns.bin_bin.name(),
                    DfdbinT.DfdbinColumns.mim_bin.name()
            },selection,selectionArgs,null,null,sortOrder);

            while (cursor.moveToNext()) {

                int idFoto = cursor.getInt(cursor.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
                String extension = cursor.getString(cursor.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));

                // CtpttrSimpli carries only cla_ttr and ttr_ttr. den_ttr goes to the title
                // instead.
                CtpttrGenericaT.CtpttrSimpli simpli = new CtpttrGenericaT.CtpttrSimpli();
                simpli.cla_ttr = cursor.getString(cursor.getColumnIndex(CtpttrGenericaT.Columnas.cla_ttr.name()));
                simpli.ttr_ttr = cursor.getString(cursor.getColumnIndex(CtpttrGenericaT.Columnas.ttr_ttr.name()));

                RowItem item = new RowItem(Dfdbin_Completed.getNombreIconCahce(idFoto,extension),
                        cursor.getString(cursor.getColumnIndex(CtpttrGenericaT.Columnas.den_ttr.name())),
                        "",
                        Utils.getGsonBugCorregido().toJson(simpli),String.class);
                rowItems.add(item);
            }

            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return  rowItems;
    }
    public LinkedList<RowItem> getINSTLU(String selection, String[] selectionArgs, String sortOrder, Context context) {

        LinkedList<RowItem> rowItems = new LinkedList<>();

        try {
            sortOrder = (sortOrder != null)? sortOrder: "";

            Cursor cursor = myDataBase.query("instlu"
                    ,new String[] {
                    InstluT.Columnas.tlu_tlu.name(),
                    InstluT.Columnas.den_tlu.name()
            },selection,selectionArgs,null,null,sortOrder);

            Utils.nombreIconoCache(20233, context);
            while (cursor.moveToNext()) {

                // Rows carry no icon and no subtitle, both null. tlu_tlu is passed without the ""
                // + prefix, so a NULL code stays null instead of becoming "null".
                RowItem item = new RowItem(null,
                        cursor.getString(cursor.getColumnIndex(InstluT.Columnas.den_tlu.name())),
                        null,
                        cursor.getString(cursor.getColumnIndex(InstluT.Columnas.tlu_tlu.name())),String.class);
                rowItems.add(item);
            }

            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return  rowItems;
    }

}
