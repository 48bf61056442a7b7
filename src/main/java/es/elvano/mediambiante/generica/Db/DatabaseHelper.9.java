package es.elvano.mediambiante.generica.Db;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import com.example.admincliente.biblsinterface.TablesCompleted.Dfdbin_Completed;
import com.example.admincliente.biblsinterface.tables.CtpcenGenericaT;
import com.example.admincliente.biblsinterface.tables.DfdbinT;
import com.example.admincliente.biblsinterface.tables.GcoevuT;
import com.example.admincliente.biblsinterface.tables.GpetraT;
import com.example.admincliente.biblsinterface.tables.ImavliT;
import com.example.admincliente.biblsinterface.tables.PrdlveT;
import com.example.admincliente.biblsinterface.tables.PrdsumT;
import com.example.admincliente.biblsinterface.tables.PrduplT;
import com.example.admincliente.biblsinterface.tables.PrdvehT;
import com.example.admincliente.biblsinterface.tables.PrdvveT;
import com.example.admincliente.biblsinterface.tables.ScptarT;
import com.example.admincliente.biblsinterface.tables.T_vehtipT;
import com.example.admincliente.biblsinterface.tables.TlloptT;
import com.example.admincliente.biblsinterface.tables.VeheveT;
import com.example.admincliente.biblsinterface.tables.VehtevT;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Builds display rows (RowItemType2) from the local SQLite tables. Each method runs one query,
 * maps every cursor row to a title, subtitles, icon and sync state, and leaves out rows whose sync
 * state is 2.
 */
public class DatabaseHelper {
    private SQLiteDatabase myDataBase;

    public LinkedList<RowItemType2> getPRDVVEPegDgtRowItemType2Simplified(String where, String[] whereArgs,
                                                                          String sortOrder, boolean opcionInvertirActivo) {
        String table;
        String[] columns;
        LinkedList<RowItemType2> listRowItem = new LinkedList<RowItemType2>();
        // A null sort order becomes an empty string, which adds no ORDER BY clause.
        String orderAux = sortOrder != null ? sortOrder : "";
        PrdvveT.Columns mat_vve = PrdvveT.Columns.mat_vve;
        PrdvveT.Columns val_vve = PrdvveT.Columns.val_vve;
        PrdvveT.Columns sincr_vve = PrdvveT.Columns.sincr_vve;
        String prefix_clsif = "prdvve_clasificacion";
        String prefix_barcode = "prdvve_barcode";
        String prefix_cod_barras = "prdvve_cod_barras";
        String codigo_atributo_clasificacion = "342";
        // The classification entry of prdvve is the base row, and the same table is joined twice
        // more for the BARCODE_DGT and COD_BARRAS_DGT entries of the same vehicle. Those joins are
        // LEFT so a vehicle missing either entry still appears. The table string carries its own
        // WHERE clause restricting the base row to CLASIFICACION_DGT.
        table = "prdvve as " + prefix_clsif + " " +
                " LEFT JOIN prdveh ON " + prefix_clsif + ".mat_vve = mat_veh" +
                "   LEFT JOIN imavli imavli_clasificacion ON imavli_clasificacion." + ImavliT.Column.lva_vli.name() + "= '" + codigo_atributo_clasificacion + "' AND imavli_clasificacion." + ImavliT.Column.vli_vli.name()
                + " = " + prefix_clsif + "." + val_vve.name() + "  " +
                "LEFT JOIN dfdbin ON imavli_clasificacion.ico_vli = bin_bin" +
                "  LEFT JOIN prdvve as " + prefix_barcode + " ON " + prefix_barcode + ".mat_vve = " + prefix_clsif + ".mat_vve AND  " + prefix_barcode + ".tvv_vve = 'BARCODE_DGT'" +
                " LEFT JOIN prdvve as " + prefix_cod_barras + " ON " + prefix_cod_barras + ".mat_vve = " + prefix_clsif + ".mat_vve AND  " + prefix_cod_barras + ".tvv_vve = 'COD_BARRAS_DGT'" +
                " WHERE " + prefix_clsif + ".tvv_vve = 'CLASIFICACION_DGT' ";
        // prdvve appears three times, so every copied column gets an alias of the form
        // alias_column to stay distinguishable in the cursor. For example,
        // "prdvve_clasificacion.sincr_vve prdvve_clasificacion_sincr_vve" is read back by that
        // alias below.
        columns = new String[]{
                prefix_clsif + "." + sincr_vve.name() + " " + prefix_clsif + "_" + sincr_vve.name(),
                prefix_clsif + "." + mat_vve.name() + " " + prefix_clsif + "_" + mat_vve.name(),
                prefix_clsif + "." + val_vve.name() + " " + prefix_clsif + "_" + val_vve.name(),
                prefix_barcode + "." + sincr_vve.name() + " " + prefix_barcode + "_" + sincr_vve.name(),
                prefix_barcode + "." + val_vve.name() + " " + prefix_barcode + "_" + val_vve.name(),
                prefix_cod_barras + "." + sincr_vve.name() + " " + prefix_cod_barras + "_" + sincr_vve.name(),
                prefix_cod_barras + "." + val_vve.name() + " " + prefix_cod_barras + "_" + val_vve.name(),
                DfdbinT.DfdbinColumns.bin_bin.name(),
                DfdbinT.DfdbinColumns.mim_bin.name(), PrdvehT.Column.cal_veh.name()
        };

        Cursor c = myDataBase.query(table, columns, where, whereArgs, null, null, orderAux);
        RowItemType2 row;

        while (c.moveToNext()) {
            row = new RowItemType2();
            String cod_mat = c.getString(c.getColumnIndex(prefix_clsif + "_" + PrdvveT.Columns.mat_vve.name()));
            String cal_veh = c.getString(c.getColumnIndex(PrdvehT.Column.cal_veh.name()));
            String val_prefix_clsif = c.getString(c.getColumnIndex(prefix_clsif + "_" + PrdvveT.Columns.val_vve.name()));
            String val_prefix_barcode = c.getString(c.getColumnIndex(prefix_barcode + "_" + PrdvveT.Columns.val_vve.name()));
            String val_prefix_cod_barras = c.getString(c.getColumnIndex(prefix_cod_barras + "_" + PrdvveT.Columns.val_vve.name()));


            row.idAsociado = cod_mat;
            int sincr_val_prefix_clsif = c.getInt(c.getColumnIndex(prefix_clsif + "_" + PrdvveT.Columns.sincr_vve.name()));
            int sincr_val_prefix_barcode = c.getInt(c.getColumnIndex(prefix_barcode + "_" + PrdvveT.Columns.sincr_vve.name()));
            int sincr_val_prefix_cod_barras = c.getInt(c.getColumnIndex(prefix_cod_barras + "_" + PrdvveT.Columns.sincr_vve.name()));
            // The three sync states are added into one value. For example, states 1, 0 and 1 give
            // syncState 3.
            int sincr = sincr_val_prefix_clsif + sincr_val_prefix_barcode + sincr_val_prefix_cod_barras;
            row.syncState = sincr;
            if (!opcionInvertirActivo) {
                row.titulo = cod_mat + " - " + cal_veh;
            } else {
                row.titulo = cal_veh + " - " + cod_mat;
            }
            row.subtitulo = val_prefix_barcode;
            row.subtitulo2 = val_prefix_clsif + " - " + val_prefix_cod_barras;
            row.fechaAlta = null;

            // Icon file name comes from the dfdbin binary id and its mim_bin extension.
            int idBinary = c.getInt(c.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
            String extension = c.getString(c.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));
            row.iconFileName = Dfdbin_Completed.getNombreIconCahce(idBinary, extension);

            // Only the classification entry's own state decides exclusion, not the summed value. A
            // row stays even if its barcode entry is in state 2.
            if (sincr_val_prefix_clsif != 2) {
                listRowItem.add(row);
            }
        }
        c.close();
        return listRowItem;
    }

    public LinkedList<RowItemType2> getVEHEVERowItemType2Simplified(String where, String[] whereArgs, String sortOrder, boolean opcionInvertirActivo) {
        String  table;
        String[] columns;
        LinkedList<RowItemType2> listRowItem = new LinkedList<>();
        String orderAux;
        if (sortOrder != null) {
            orderAux = sortOrder;
        } else {
            orderAux = "";
        }
        // The derived table b holds the latest ini_eve for each vehicle ("group by 2" groups on
        // its second column, mat_eve). Joining back on both mat_eve and ini_eve keeps only each
        // vehicle's most recent event. Two events sharing that maximum ini_eve both come through
        // as separate rows.
        table = " veheve a inner join ( " +
                " select max(b0.ini_eve) b0_ini_eve," +
                "          b0.mat_eve b0_mat_eve " +
                "  from   veheve b0 " +
                " group by 2 " +
                ") b " +
                "  on a.mat_eve = b0_mat_eve " +
                "  and a.ini_eve = b0_ini_eve " +
                "  LEFT JOIN prdveh prd ON a.mat_eve = mat_veh " +
                " LEFT JOIN prdvve prdvve_dist ON a.mat_eve = mat_vve AND tvv_vve = 'DIST' " +
                " LEFT JOIN vehtev ON a.tev_eve = tev_tev " +
                " LEFT JOIN t_vehtip ON " + T_vehtipT.TipoVehiculoColumn.cod_tip.name() + " = substr(" + PrdvehT.Column.fam_veh.name() + ",1,2)" +
                " LEFT JOIN dfdbin ON ico_tev = bin_bin";
        columns = new String[]{
                "a." + VeheveT.Columns.sincr_eve.name(),
                "a." + VeheveT.Columns.mat_eve.name(),
                "a." + VeheveT.Columns.tev_eve.name(),
                "a." + VeheveT.Columns.eve_eve.name(),
                "a." + VeheveT.Columns.obs_eve.name(),
                "a." + VeheveT.Columns.ini_eve.name(),
                "prdvve_dist." + PrdvveT.Columns.val_vve.name(),
                T_vehtipT.TipoVehiculoColumn.cod_tip.name(),
                T_vehtipT.TipoVehiculoColumn.des_tip.name(),
                PrdvehT.Column.cal_veh.name(),
                VehtevT.Columns.den_tev.name(),
                DfdbinT.DfdbinColumns.bin_bin.name(),
                DfdbinT.DfdbinColumns.mim_bin.name()
        };


        Cursor c = myDataBase.query(table, columns, where, whereArgs, null, null, orderAux);
        RowItemType2 row;
        while (c.moveToNext()) {
            row = new RowItemType2();
            String cod_veh = c.getString(c.getColumnIndex(VeheveT.Columns.mat_eve.name()));
            String cal_veh = c.getString(c.getColumnIndex(PrdvehT.Column.cal_veh.name()));
            String den_tev = c.getString(c.getColumnIndex(VehtevT.Columns.den_tev.name()));
            String obs_eve = c.getString(c.getColumnIndex(VeheveT.Columns.obs_eve.name()));
            String tev_eve = c.getString(c.getColumnIndex(VeheveT.Columns.tev_eve.name()));
            String val_vve = c.getString(c.getColumnIndex(PrdvveT.Columns.val_vve.name()));
            int idVeheve = c.getInt(c.getColumnIndex(VeheveT.Columns.eve_eve.name()));
            // The id is built with 11, the same value stored in row.tipo below. Keep the two in
            // step.
            String idAsociado = RowItemType2.generateStringConIdAsociado(idVeheve + "", 11);
            row.idAsociado = idAsociado;

            int sincr = c.getInt(c.getColumnIndex(VeheveT.Columns.sincr_eve.name()));
            row.syncState = sincr;
            if (!opcionInvertirActivo) {
                row.titulo = cod_veh + " - " + cal_veh;
            } else {
                row.titulo = cal_veh + " - " + cod_veh;
            }
            row.subtitulo = c.getString(c.getColumnIndex(T_vehtipT.TipoVehiculoColumn.des_tip.name()));
            row.subtitulo2 = den_tev;
            row.tipo = 11;

            // The observation is appended in parentheses only when it has non-blank text.
            // Otherwise subtitulo2 is den_tev alone.
            if (obs_eve != null && obs_eve.trim().length() > 0) {
                row.subtitulo2 = den_tev + " (" + obs_eve + ")";
            }

            row.fechaAlta = c.getLong(c.getColumnIndex(VeheveT.Columns.ini_eve.name()));

            int idBinary = c.getInt(c.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
            String extension = c.getString(c.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));
            row.iconFileName = Dfdbin_Completed.getNombreIconCahce(idBinary, extension);

            String cod_tip = c.getString(c.getColumnIndex(T_vehtipT.TipoVehiculoColumn.cod_tip.name()));
            // Extras hold two groups, 1 and 2, each a map of fixed integer keys to column values.
            // New maps are built for every row.
            row.extras = new HashMap<>();
            HashMap<Integer, String> dictionaryExtras0 = new HashMap<>();
            dictionaryExtras0.put(60541, tev_eve);
            dictionaryExtras0.put(60841, cod_tip);
            dictionaryExtras0.put(61241, val_vve);
            row.extras.put(1, dictionaryExtras0);

            HashMap<Integer, String> dictionaryExtras1 = new HashMap<>();
            dictionaryExtras1.put(61041, cal_veh);
            dictionaryExtras1.put(61141, cod_veh);
            row.extras.put(2, dictionaryExtras1);

            if (sincr != 2) {
                listRowItem.add(row);
            }
        }
        c.close();
        return listRowItem;
    }

    public LinkedList<RowItemType2> getPRDLVERowItemType2Simplified(String where, String[] whereArgs, String sortOrder) {
        String table;
        String[] columns;
        LinkedList<RowItemType2> listRowItem = new LinkedList<>();
        String orderAux;
        if (sortOrder != null) {
            orderAux = sortOrder;
        } else {
            orderAux = "";
        }

        // Both joins are inner joins. A prdlve row without a matching prdsum is dropped, and no
        // rows come back at all if dfdbin has no row with that fixed bin_bin. Every row gets the
        // icon of that single binary.
        table = " prdlve join prdsum on sum_sum = sum_lve join dfdbin on bin_bin = 9012120";
        columns = new String[]{
                PrdlveT.ColumnasPrdlve.sincr_lve.name(),
                PrdlveT.ColumnasPrdlve.lve_lve.name(),
                PrdlveT.ColumnasPrdlve.sum_lve.name(),
                PrdsumT.PrdsumColumn.den_sum.name(),
                PrdlveT.ColumnasPrdlve.veh_lve.name(),
                PrdlveT.ColumnasPrdlve.fin_lve.name(),
                PrdlveT.ColumnasPrdlve.can_lve.name(),
                DfdbinT.DfdbinColumns.bin_bin.name(),
                DfdbinT.DfdbinColumns.mim_bin.name()
        };

        Cursor c = myDataBase.query(table, columns, where, whereArgs, null, null, orderAux);
        RowItemType2 row;
        while (c.moveToNext()) {
            row = new RowItemType2();
            String veh_lve = c.getString(c.getColumnIndex(PrdlveT.ColumnasPrdlve.veh_lve.name()));

            // The quantity is printed through Float's string form. For example, 12.5 gives the
            // title "V1 - 12.5" and 3 gives "V1 - 3.0".
            Float can_lve = c.getFloat(c.getColumnIndex(PrdlveT.ColumnasPrdlve.can_lve.name()));

            String idAsociado = c.getInt(c.getColumnIndex(PrdlveT.ColumnasPrdlve.lve_lve.name())) + "";
            row.idAsociado = idAsociado;

            int sincr = c.getInt(c.getColumnIndex(PrdlveT.ColumnasPrdlve.sincr_lve.name()));
            row.syncState = sincr;
            row.titulo = veh_lve + " - " + can_lve;
            PrdlveT.ColumnasPrdlve sum_lve = PrdlveT.ColumnasPrdlve.sum_lve;
            String sum_lve_valor = c.getString(c.getColumnIndex(sum_lve.name()));
            PrdsumT.PrdsumColumn den_sum = PrdsumT.PrdsumColumn.den_sum;
            String den_sum_valor = c.getString(c.getColumnIndex(den_sum.name()));
            row.subtitulo = sum_lve_valor + " - " + den_sum_valor;
            row.subtitulo2 = "";
            row.fechaAlta = c.getLong(c.getColumnIndex(PrdlveT.ColumnasPrdlve.fin_lve.name()));

            int idBinary = c.getInt(c.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
            String extension = c.getString(c.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));
            row.iconFileName = Dfdbin_Completed.getNombreIconCahce(idBinary, extension);

            row.extras = new HashMap<>();
            HashMap<Integer, String> dictionaryExtras0 = new HashMap<>();
            // The same veh_lve value is stored under key 60587 in both extras groups.
            dictionaryExtras0.put(60587, veh_lve);
            row.extras.put(1, dictionaryExtras0);

            HashMap<Integer, String> dictionaryExtras1 = new HashMap<>();

            dictionaryExtras1.put(60587, veh_lve);
            row.extras.put(2, dictionaryExtras1);


            if (sincr != 2) {
                listRowItem.add(row);
            }


        }
        c.close();
        return listRowItem;

    }


    public LinkedList<RowItemType2> getCTPCENRowItemType2Simplified(String where, String[] whereArgs, String sortOrder, Context contex) {
        String table;
        String[] columns;
        LinkedList<RowItemType2> listRowItem = new LinkedList<>();
        String orderAux;
        if (sortOrder != null) {
            orderAux = sortOrder;
        } else {
            orderAux = "";
        }
        table = "ctpcen";
        columns = new String[]{
                CtpcenGenericaT.Columnas.sincr_cen.name(),
                CtpcenGenericaT.Columnas.cen_cen.name(),
                CtpcenGenericaT.Columnas.den_cen.name(),
                CtpcenGenericaT.Columnas.nfc_cen.name()
        };


        Cursor c = myDataBase.query(table, columns, where, whereArgs, null, null, orderAux);
        RowItemType2 row;

        // The icon name is resolved once before the loop and shared by every row.
        String iconAppName = Utils.nombreIconoCache(20190, contex);

        while (c.moveToNext()) {
            row = new RowItemType2();
            CtpcenGenericaT.Columnas cen_cen = CtpcenGenericaT.Columnas.cen_cen;
            String idAsociado = c.getInt(c.getColumnIndex(cen_cen.name())) + "";
            row.idAsociado = idAsociado;

            int sincr = c.getInt(c.getColumnIndex(CtpcenGenericaT.Columnas.sincr_cen.name()));
            row.syncState = sincr;

            row.titulo = c.getInt(c.getColumnIndex(cen_cen.name())) + " " + c.getString(c.getColumnIndex(CtpcenGenericaT.Columnas.den_cen.name()));
            row.subtitulo = c.getString(c.getColumnIndex(CtpcenGenericaT.Columnas.nfc_cen.name()));
            row.fechaAlta = null;

            row.iconFileName = iconAppName;

            if (sincr != 2) {
                listRowItem.add(row);
            }
        }
        c.close();
        return listRowItem;
    }


    public LinkedList<RowItemType2> getTLLOPTRowItemType2Simplified(String where, String[] whereArgs, String sortOrder, Context contex) {
        String table;
        String[] columns;
        LinkedList<RowItemType2> listRowItem = new LinkedList<>();
        String orderAux;
        if (sortOrder != null) {
            orderAux = sortOrder;
        } else {
            orderAux = "";
        }
        table = "tllopt";
        columns = new String[]{
                TlloptT.OperariosColumns.sincr_opt.name(),
                TlloptT.OperariosColumns.opt_opt.name(),
                TlloptT.OperariosColumns.den_opt.name(),
                TlloptT.OperariosColumns.nfc_opt.name(),
                TlloptT.OperariosColumns.act_opt.name()
        };

        Cursor c = myDataBase.query(table, columns, where, whereArgs, null, null, orderAux);
        RowItemType2 row;

        String iconAppName = Utils.nombreIconoCache(20288, contex);

        while (c.moveToNext()) {
            row = new RowItemType2();
            TlloptT.OperariosColumns opt_opt = TlloptT.OperariosColumns.opt_opt;
            String idAsociado = c.getInt(c.getColumnIndex(opt_opt.name())) + "";
            row.idAsociado = idAsociado;

            int sincr = c.getInt(c.getColumnIndex(TlloptT.OperariosColumns.sincr_opt.name()));
            row.syncState = sincr;

            row.titulo = c.getInt(c.getColumnIndex(opt_opt.name())) + " " + c.getString(c.getColumnIndex(TlloptT.OperariosColumns.den_opt.name()));
            String nfc_opt = c.getString(c.getColumnIndex(TlloptT.OperariosColumns.nfc_opt.name()));
            // A null or empty NFC value is shown as the "empty" label text.
            if (TextUtils.isEmpty(nfc_opt)) {
                nfc_opt = contex.getString(R.string.android_etiqueta_vacia);
            }
            int act_opt = c.getInt(c.getColumnIndex(TlloptT.OperariosColumns.act_opt.name()));
            // Only act_opt equal to 1 counts as active. Any other value shows the not-active text.
            boolean isActivo = (act_opt == 1) ? true : false;
            String TextoActivo = contex.getString(R.string.android_activo);
            if (!isActivo) {
                TextoActivo = contex.getString(R.string.android_no_activo);
            }
            row.subtitulo = nfc_opt + " - " + TextoActivo;
            row.fechaAlta = null;
            row.iconFileName = iconAppName;

            if (sincr != 2) {
                listRowItem.add(row);
            }
        }
        c.close();
        return listRowItem;
    }

    public LinkedList<RowItemType2> getSCPTARRowItemType2Simplified(String where, String[] whereArgs, String sortOrder, Context contex) {
        String table;
        String[] columns;
        LinkedList<RowItemType2> listRowItem = new LinkedList<>();
        String orderAux;
        if (sortOrder != null) {
            orderAux = sortOrder;
        } else {
            orderAux = "";
        }
        // LEFT JOIN keeps tasks without a matching gpetra worker.
        table = "scptar LEFT JOIN gpetra ON ide_tra = ord_tar";
        columns = new String[]{
                ScptarT.ScptarColumns.sincr_tar.name(),
                ScptarT.ScptarColumns.ser_tar.name(),
                ScptarT.ScptarColumns.tar_tar.name(),
                ScptarT.ScptarColumns.ord_tar.name(),
                ScptarT.ScptarColumns.ini_tar.name(),
                GpetraT.GpetraColumns.nom_tra.name(),
                GpetraT.GpetraColumns.ap1_tra.name(),
                GpetraT.GpetraColumns.ap2_tra.name()
        };

        Cursor c = myDataBase.query(table, columns, where, whereArgs, null, null, orderAux);
        RowItemType2 row;

        String iconAppName = Utils.nombreIconoCache(20311, contex);

        while (c.moveToNext()) {
            row = new RowItemType2();
            String idAsociado = c.getInt(c.getColumnIndex(ScptarT.ScptarColumns.ser_tar.name())) + "";
            row.idAsociado = idAsociado;

            int sincr = c.getInt(c.getColumnIndex(ScptarT.ScptarColumns.sincr_tar.name()));
            row.syncState = sincr;

            // Title is ord_tar, then the worker's name and two surnames. When no worker matched,
            // the name parts are null and appear as the text "null".
            row.titulo = c.getString(c.getColumnIndex(ScptarT.ScptarColumns.ord_tar.name())) + " - " + c.getString(c.getColumnIndex(GpetraT.GpetraColumns.nom_tra.name())) + " " + c.getString(c.getColumnIndex(GpetraT.GpetraColumns.ap1_tra.name())) + " " + c.getString(c.getColumnIndex(GpetraT.GpetraColumns.ap2_tra.name()));

            String Text_ini_Tar = "";
            Long ini_Tar_long = c.getLong(c.getColumnIndex(ScptarT.ScptarColumns.ini_tar.name()));
            if (ini_Tar_long != null) {
                Date ini_Tar_Date = new Date(ini_Tar_long);
                // The date is formatted with the device's default time zone and locale. For
                // example, the start millis of a day appear as "dd/MM/yyyy", such as 05/03/2021.
                String DATE_FORMAT_TOSHOW_IN_ROWVIEW = "dd/MM/yyyy";
                Text_ini_Tar = new SimpleDateFormat(DATE_FORMAT_TOSHOW_IN_ROWVIEW).format(ini_Tar_Date);
            }

            row.subtitulo = c.getString(c.getColumnIndex(ScptarT.ScptarColumns.tar_tar.name())) + " - " + Text_ini_Tar;
            row.fechaAlta = null;
            row.iconFileName = iconAppName;

            if (sincr != 2) {
                listRowItem.add(row);
            }
        }
        c.close();
        return listRowItem;
    }

    public LinkedList<RowItemType2> getPRDUPLRowItemType2Simplified(String where, String[] whereArgs, String sortOrder, Context contex) {
        String table;
        String[] columns;
        LinkedList<RowItemType2> listRowItem = new LinkedList<>();
        String orderAux;
        if (sortOrder != null) {
            orderAux = sortOrder;
        } else {
            orderAux = "";
        }

        // imavli is joined only on its 396 list entries whose value equals mre_upl.
        table = "prdupl LEFT JOIN imavli ON lva_vli = 396 AND vli_vli = mre_upl";


        columns = new String[]{
                PrduplT.Column.sincr_upl.name(),
                PrduplT.Column.upl_upl.name(),
                PrduplT.Column.nom_upl.name(),
                PrduplT.Column.mat_upl.name(),
                PrduplT.Column.fre_upl.name(),
                PrduplT.Column.mre_upl.name(),
                ImavliT.Column.den_vli.name(),
                PrduplT.Column.ori_upl.name(),
                PrduplT.Column.dni_upl.name()
        };

        Cursor c = myDataBase.query(table, columns, where, whereArgs, null, null, orderAux);
        RowItemType2 row;

        // Both icon names are resolved once. Per row, fre_upl picks which one is used.
        String iconAppNameSinFrecuencia = Utils.nombreIconoCache(1301, contex);
        String iconAppNameConFrecuencia = Utils.nombreIconoCache(20224, contex);

        while (c.moveToNext()) {
            row = new RowItemType2();
            String idAsociado = c.getInt(c.getColumnIndex(PrduplT.Column.upl_upl.name())) + "";
            row.idAsociado = idAsociado;

            int sincr = c.getInt(c.getColumnIndex(PrduplT.Column.sincr_upl.name()));
            row.syncState = sincr;

            row.titulo = c.getString(c.getColumnIndex(PrduplT.Column.mat_upl.name()));

            String mre_upl = c.getString(c.getColumnIndex(PrduplT.Column.mre_upl.name()));
            String den_vli = c.getString(c.getColumnIndex(ImavliT.Column.den_vli.name()));
            // Without a matching list entry the subtitle is left empty rather than showing mre_upl
            // alone.
            if (den_vli != null) {
                row.subtitulo = mre_upl + " - " + den_vli;
            } else {
                row.subtitulo = "";
            }
            // Origin and DNI are joined with ";" into one field.
            row.subtitulo2 = c.getString(c.getColumnIndex(PrduplT.Column.ori_upl.name())) + ";" + c.getString(c.getColumnIndex(PrduplT.Column.dni_upl.name()));
            row.fechaAlta = null;
            long fre_upl = c.getLong(c.getColumnIndex(PrduplT.Column.fre_upl.name()));
            // A fre_upl of 0 selects the no-frequency icon, and any other value the frequency
            // icon.
            if (fre_upl == 0) {
                row.iconFileName = iconAppNameSinFrecuencia;
            } else {
                row.iconFileName = iconAppNameConFrecuencia;
            }

            if (sincr != 2) {
                listRowItem.add(row);
            }
        }
        c.close();
        return listRowItem;
    }

    public LinkedList<RowItemType2> getGCOEVURowItemType2Simplified(String where, String[] whereArgs, String sortOrder, Context contex) {
        String table;
        String[] columns;
        LinkedList<RowItemType2> listRowItem = new LinkedList<>();
        String orderAux;
        if (sortOrder != null) {
            orderAux = sortOrder;
        } else {
            orderAux = "";
        }
        table = "gcoevu";
        columns = new String[]{
                GcoevuT.Columnas.sincr_evu.name(),
                GcoevuT.Columnas.usu_evu.name(),
                GcoevuT.Columnas.des_evu.name()
        };

        Cursor c = myDataBase.query(table, columns, where, whereArgs, null, null, orderAux);
        RowItemType2 row;

        while (c.moveToNext()) {
            row = new RowItemType2();
            GcoevuT.Columnas usu_evu =GcoevuT.Columnas.usu_evu;

            // Appending "" turns a null usu_evu into the text "null" before the id is built with
            // 32, the same value stored in row.tipo.
            String idAsociado = c.getString(c.getColumnIndex(usu_evu.name())) + "";
            idAsociado = RowItemType2.generateStringConIdAsociado(idAsociado, 32);

            row.idAsociado = idAsociado;

            int sincr = c.getInt(c.getColumnIndex(GcoevuT.Columnas.sincr_evu.name()));
            row.syncState = sincr;

            row.titulo = c.getString(c.getColumnIndex(usu_evu.name()));

            row.tipo = 32;

            row.subtitulo = c.getString(c.getColumnIndex(GcoevuT.Columnas.des_evu.name()));

            row.subtitulo2 = "";

            row.fechaAlta = null;

            // Resolved on every row with the same 1301 id used for PRDUPL's no-frequency icon.
            row.iconFileName = Utils.nombreIconoCache(1301, contex);

            if (sincr != 2) {
                listRowItem.add(row);
            }
        }
        c.close();
        return listRowItem;
    }


}
