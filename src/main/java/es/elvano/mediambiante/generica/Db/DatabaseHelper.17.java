package es.elvano.mediambiante.generica.Db;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CcafizT;
import com.example.admincliente.biblsinterface.tables.GrelcpT;
import com.example.admincliente.biblsinterface.tables.InvarbT;
import com.example.admincliente.biblsinterface.tables.PrddveT;
import com.example.admincliente.biblsinterface.tables.PrdhsiT;
import com.example.admincliente.biblsinterface.tables.PrdsuvT;
import com.example.admincliente.biblsinterface.tables.PrdvosT;
import com.example.admincliente.biblsinterface.tables.PrdvsuT;
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada;
import es.elvano.bibl.bd.sincr.TablaEditor;
import java.util.LinkedList;

/**
 * This class holds read-only queries over myDataBase. Every method needs it to be open before it
 * is called.
 */
public class DatabaseHelper{
    private SQLiteDatabase myDataBase;

    /**
     * This reads the first invarb row that matches selection, or returns null when none matches.
     * whereArgs fill the ? placeholders in selection in order.
     */
    public InvarbT.Invarb getINVARB(String selection, String[] whereArgs) {
        String[] fields = {InvarbT.ColumnName.arb_arb.name(),
                InvarbT.ColumnName.ext_arb.name(), InvarbT.ColumnName.tej_arb.name(),
                InvarbT.ColumnName.elj_arb.name(), InvarbT.ColumnName.man_arb.name(),
                InvarbT.ColumnName.zon_arb.name(), InvarbT.ColumnName.dpo_arb.name(),
                InvarbT.ColumnName.ges_arb.name(), InvarbT.ColumnName.gea_arb.name(),
                InvarbT.ColumnName.esa_arb.name(), InvarbT.ColumnName.gep_arb.name(),
                InvarbT.ColumnName.esp_arb.name(), InvarbT.ColumnName.per_arb.name(),
                InvarbT.ColumnName.alt_arb.name(), InvarbT.ColumnName.cop_arb.name(),
                InvarbT.ColumnName.crz_arb.name(), InvarbT.ColumnName.pro_arb.name(),
                InvarbT.ColumnName.tin_arb.name(), InvarbT.ColumnName.ubi_arb.name(),
                InvarbT.ColumnName.ace_arb.name(), InvarbT.ColumnName.bus_arb.name(),
                InvarbT.ColumnName.bic_arb.name(), InvarbT.ColumnName.rie_arb.name(),
                InvarbT.ColumnName.pra_arb.name(), InvarbT.ColumnName.dal_arb.name(),
                InvarbT.ColumnName.eal_arb.name(), InvarbT.ColumnName.val_arb.name(),
                InvarbT.ColumnName.pal_arb.name(), InvarbT.ColumnName.fpl_arb.name(),
                InvarbT.ColumnName.fba_arb.name(), InvarbT.ColumnName.mba_arb.name(),
                InvarbT.ColumnName.fup_arb.name(), InvarbT.ColumnName.fac_arb.name(),
                InvarbT.ColumnName.gen_arb.name(), InvarbT.ColumnName.vig_arb.name(),
                InvarbT.ColumnName.rca_arb.name(), InvarbT.ColumnName.obt_arb.name(),
                InvarbT.ColumnName.inc_arb.name(), InvarbT.ColumnName.num_arb.name(),
                InvarbT.ColumnName.cca_arb.name(), InvarbT.ColumnName.hoj_arb.name(),
                InvarbT.ColumnName.sit_arb.name(), InvarbT.ColumnName.tac_arb.name(),
                InvarbT.ColumnName.usu_arb.name(), InvarbT.ColumnName.ico_arb.name(),
                InvarbT.ColumnName.eti_arb.name(), InvarbT.ColumnName.obs_arb.name(),
                InvarbT.ColumnName.geo_arb.name(), InvarbT.ColumnName.c01_arb.name(),
                InvarbT.ColumnName.c02_arb.name(), InvarbT.ColumnName.c03_arb.name(),
                InvarbT.ColumnName.c04_arb.name(), InvarbT.ColumnName.c05_arb.name(),
                InvarbT.ColumnName.c06_arb.name(), InvarbT.ColumnName.c07_arb.name(),
                InvarbT.ColumnName.c08_arb.name(), InvarbT.ColumnName.c09_arb.name(),
                InvarbT.ColumnName.c10_arb.name(), InvarbT.ColumnName.alc_arb.name(),
                InvarbT.ColumnName.tal_alc.name()};
        String groupby = null;
        String orderby = "";

        // With an empty orderby no ORDER BY clause is sent. If selection matches several rows,
        // which one comes first, and is therefore returned, is not fixed.
        Cursor cu = myDataBase.query("invarb", fields, selection, whereArgs, groupby, null, orderby);

        InvarbT.Invarb invarb = null;

        boolean recuperado = false;

        // moveToNext runs before the flag check, so the cursor moves one more step before the loop
        // ends. Only the first row is read, and any further matches are ignored. When nothing
        // matches, invarb stays null and null is returned.
        while (cu.moveToNext() && !recuperado) {
            recuperado = true;
            invarb = new InvarbT.Invarb();

            // Every column read here must also be listed in fields. Otherwise getColumnIndex
            // returns -1 and the read fails.
            invarb.arb_arb = (cu.getInt(cu.getColumnIndex(InvarbT.ColumnName.arb_arb.name())));
            invarb.ext_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.ext_arb.name())));
            invarb.tej_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.tej_arb.name())));
            invarb.elj_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.elj_arb.name())));
            invarb.man_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.man_arb.name())));
            invarb.zon_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.zon_arb.name())));
            invarb.dpo_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.dpo_arb.name())));
            invarb.ges_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.ges_arb.name())));
            invarb.gea_arb = (cu.getInt(cu.getColumnIndex(InvarbT.ColumnName.gea_arb.name())));
            invarb.esa_arb = (cu.getInt(cu.getColumnIndex(InvarbT.ColumnName.esa_arb.name())));
            invarb.gep_arb = (cu.getInt(cu.getColumnIndex(InvarbT.ColumnName.gep_arb.name())));
            invarb.esp_arb = (cu.getInt(cu.getColumnIndex(InvarbT.ColumnName.esp_arb.name())));
            // per_arb, ace_arb, bus_arb and bic_arb are read as float, so values stored with more
            // precision lose digits here.
            invarb.per_arb = (cu.getFloat(cu.getColumnIndex(InvarbT.ColumnName.per_arb.name())));
            invarb.alt_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.alt_arb.name())));
            invarb.cop_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.cop_arb.name())));
            invarb.crz_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.crz_arb.name())));
            // Only a stored value of exactly 1 becomes true. Any other integer, for example 2,
            // becomes false.
            invarb.pro_arb = ( (cu.getInt(cu.getColumnIndex(InvarbT.ColumnName.pro_arb.name()))) == 1);
            invarb.tin_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.tin_arb.name())));
            invarb.ubi_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.ubi_arb.name())));
            invarb.ace_arb = (cu.getFloat(cu.getColumnIndex(InvarbT.ColumnName.ace_arb.name())));
            invarb.bus_arb = (cu.getFloat(cu.getColumnIndex(InvarbT.ColumnName.bus_arb.name())));
            invarb.bic_arb = (cu.getFloat(cu.getColumnIndex(InvarbT.ColumnName.bic_arb.name())));
            invarb.rie_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.rie_arb.name())));
            invarb.pra_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.pra_arb.name())));
            invarb.dal_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.dal_arb.name())));
            invarb.eal_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.eal_arb.name())));
            invarb.val_arb = ((cu.getInt(cu.getColumnIndex(InvarbT.ColumnName.val_arb.name()))) == 1);
            invarb.pal_arb = ((cu.getInt(cu.getColumnIndex(InvarbT.ColumnName.pal_arb.name()))) == 1);
            // The f-prefixed fields fpl, fba, fup and fac are read as long, so they keep the full
            // 64-bit stored value.
            invarb.fpl_arb = (cu.getLong(cu.getColumnIndex(InvarbT.ColumnName.fpl_arb.name())));
            invarb.fba_arb = (cu.getLong(cu.getColumnIndex(InvarbT.ColumnName.fba_arb.name())));
            invarb.mba_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.mba_arb.name())));
            invarb.fup_arb = (cu.getLong(cu.getColumnIndex(InvarbT.ColumnName.fup_arb.name())));
            invarb.fac_arb = (cu.getLong(cu.getColumnIndex(InvarbT.ColumnName.fac_arb.name())));
            invarb.gen_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.gen_arb.name())));
            invarb.vig_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.vig_arb.name())));
            invarb.rca_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.rca_arb.name())));
            invarb.obt_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.obt_arb.name())));
            invarb.inc_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.inc_arb.name())));
            invarb.num_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.num_arb.name())));
            invarb.cca_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.cca_arb.name())));
            invarb.hoj_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.hoj_arb.name())));
            invarb.sit_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.sit_arb.name())));
            invarb.tac_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.tac_arb.name())));
            invarb.usu_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.usu_arb.name())));
            invarb.ico_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.ico_arb.name())));
            invarb.eti_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.eti_arb.name())));
            invarb.obs_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.obs_arb.name())));
            invarb.geo_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.geo_arb.name())));
            invarb.c01_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.c01_arb.name())));
            invarb.c02_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.c02_arb.name())));
            invarb.c03_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.c03_arb.name())));
            invarb.c04_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.c04_arb.name())));
            invarb.c05_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.c05_arb.name())));
            invarb.c06_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.c06_arb.name())));
            invarb.c07_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.c07_arb.name())));
            invarb.c08_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.c08_arb.name())));
            invarb.c09_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.c09_arb.name())));
            invarb.c10_arb = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.c10_arb.name())));
            invarb.alc_arb = ((cu.getInt(cu.getColumnIndex(InvarbT.ColumnName.alc_arb.name()))) == 1);
            invarb.tal_alc = (cu.getString(cu.getColumnIndex(InvarbT.ColumnName.tal_alc.name())));

        }
        cu.close();

        return invarb;
    }

    public long getMaxAlb_suv() {

        // Multiplying by 1 makes SQLite compare alb_suv as a number, even when it is stored as
        // text. For text values "9" and "10", a plain MAX picks "9" because text compares
        // character by character, while MAX(alb_suv *1) gives 10.
        String query = "SELECT MAX(" + PrdsuvT.PrdsuvColumn.alb_suv + " *1) FROM prdsuv";

        return DatabaseUtils.longForQuery(myDataBase, query, null);

    }

    /**
     * This returns only suv_suv, sum_suv and tsu_suv from the newest matching prdsuv row, or null
     * when nothing matches.
     */
    public PrdsuvT.suv getPRDSUVSimpliFirst(String whereClause, String[] selectionArgs) {
        String[] campos = {PrdsuvT.PrdsuvColumn.suv_suv.name(),
                PrdsuvT.PrdsuvColumn.sum_suv.name(),
                PrdsuvT.PrdsuvColumn.tsu_suv.name()};

        // The rows are sorted newest-first by fec_suv, so the single row read below is the one
        // with the highest fec_suv among the matches.
        String orderBy = PrdsuvT.PrdsuvColumn.fec_suv.name() + " desc";

        Cursor cu = myDataBase.query("prdsuv", campos, whereClause, selectionArgs, null, null, orderBy);

        PrdsuvT.suv prdsuv = null;

        boolean recuperado = false;

        while (cu.moveToNext() && !recuperado) {
            recuperado = true;
            prdsuv = new PrdsuvT.suv();


            prdsuv.suv_suv = (cu.getInt(cu.getColumnIndex(PrdsuvT.PrdsuvColumn.suv_suv.name())));
            prdsuv.sum_suv = (cu.getString(cu.getColumnIndex(PrdsuvT.PrdsuvColumn.sum_suv.name())));
            prdsuv.tsu_suv = (cu.getString(cu.getColumnIndex(PrdsuvT.PrdsuvColumn.tsu_suv.name())));
        }

        cu.close();

        return prdsuv;
    }

    /**
     * This returns the first matching prdhsi row, or null when none matches.
     */
    public PrdhsiT.Prdhsi getPRDHSI(String selection, String[] whereArgs) {
        String[] fields = {PrdhsiT.ColumnasPrdhsi.hsi_hsi.name(),
                PrdhsiT.ColumnasPrdhsi.hor_hsi.name(), PrdhsiT.ColumnasPrdhsi.srm_hsi.name(),
                PrdhsiT.ColumnasPrdhsi.dpi_hsi.name(), PrdhsiT.ColumnasPrdhsi.dpf_hsi.name(),
                PrdhsiT.ColumnasPrdhsi.geo_hsi.name(), PrdhsiT.ColumnasPrdhsi.mot_hsi.name(),
                PrdhsiT.ColumnasPrdhsi.obs_hsi.name(), PrdhsiT.ColumnasPrdhsi.tsr_hsi.name(),
                PrdhsiT.ColumnasPrdhsi.pus_hsi.name()};
        String groupBy = null;
        String having = null;
        String orderBy = null;
        // LIMIT 1 with no ORDER BY means the database returns one matching row, but which one is
        // not fixed when several match.
        String limit = "1";


        Cursor cu = myDataBase.query("prdhsi", fields, selection, whereArgs, groupBy, having, orderBy, limit);

        PrdhsiT.Prdhsi prdhsi = null;

        boolean recuperado = false;

        while (cu.moveToNext() && !recuperado) {
            recuperado = true;
            prdhsi = new PrdhsiT.Prdhsi();

            prdhsi.hsi_hsi = (cu.getInt(cu.getColumnIndex(PrdhsiT.ColumnasPrdhsi.hsi_hsi.name())));
            prdhsi.hor_hsi = (cu.getInt(cu.getColumnIndex(PrdhsiT.ColumnasPrdhsi.hor_hsi.name())));
            prdhsi.srm_hsi = (cu.getString(cu.getColumnIndex(PrdhsiT.ColumnasPrdhsi.srm_hsi.name())));
            prdhsi.dpi_hsi = (cu.getString(cu.getColumnIndex(PrdhsiT.ColumnasPrdhsi.dpi_hsi.name())));
            prdhsi.dpf_hsi = (cu.getString(cu.getColumnIndex(PrdhsiT.ColumnasPrdhsi.dpf_hsi.name())));
            prdhsi.geo_hsi = (cu.getString(cu.getColumnIndex(PrdhsiT.ColumnasPrdhsi.geo_hsi.name())));
            prdhsi.mot_hsi = (cu.getString(cu.getColumnIndex(PrdhsiT.ColumnasPrdhsi.mot_hsi.name())));
            prdhsi.obs_hsi = (cu.getString(cu.getColumnIndex(PrdhsiT.ColumnasPrdhsi.obs_hsi.name())));
            prdhsi.tsr_hsi = (cu.getString(cu.getColumnIndex(PrdhsiT.ColumnasPrdhsi.tsr_hsi.name())));
            prdhsi.pus_hsi = (cu.getString(cu.getColumnIndex(PrdhsiT.ColumnasPrdhsi.pus_hsi.name())));
        }

        cu.close();
        return prdhsi;
    }

    /**
     * This builds one RowItem per prdhsi row from tsr_hsi, placing the same text in all three
     * string slots. If the query fails, the exception is printed and the items gathered so far are
     * returned, which may be an empty list.
     */
    public LinkedList<RowItem> getPRDHSI_TSR_HSI_Linkedlist(String selectClause_c, String[] selectClauseArgs, String orderBy_c) {
        LinkedList<RowItem> results = new LinkedList<>();

        //BD

        String[] fields = new String[]{PrdhsiT.ColumnasPrdhsi.tsr_hsi.name()};
        String[] whereArgs = selectClauseArgs;
        String groupby = null;
        // An empty orderby means no ORDER BY, so without orderBy_c the list follows whatever order
        // the database returns.
        String orderby = "";
        if (orderBy_c != null)
            orderby = orderBy_c;
        String selection = selectClause_c;
        try {
            Cursor cu = myDataBase.query("prdhsi", fields, selection, whereArgs, groupby, null, orderby);

            while (cu.moveToNext()) {
                String valor =  (cu.getString(cu.getColumnIndex(PrdhsiT.ColumnasPrdhsi.tsr_hsi.name())));
                // String concatenation turns a NULL column value into the four-character text
                // "null", never a Java null.
                results.add(new RowItem(null,""+valor,""+valor,""+valor, String.class));
            }
            cu.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        return results;
    }
    /**
     * This builds the list from mot_hsi. It follows the same rules as the tsr_hsi list: NULL
     * becomes "null", and on failure the items gathered so far are returned.
     */
    public LinkedList<RowItem> getPRDHSI_MOT_HSI_Linkedlist(String selectClause_c, String[] selectClauseArgs, String orderBy_c) {
        LinkedList<RowItem> results = new LinkedList<>();

        //BD

        String[] fields = new String[]{PrdhsiT.ColumnasPrdhsi.mot_hsi.name()};
        String[] whereArgs = selectClauseArgs;
        String groupby = null;
        String orderby = "";
        if (orderBy_c != null)
            orderby = orderBy_c;
        String selection = selectClause_c;
        try {
            Cursor cu = myDataBase.query("prdhsi", fields, selection, whereArgs, groupby, null, orderby);

            while (cu.moveToNext()) {
                String valor =  (cu.getString(cu.getColumnIndex(PrdhsiT.ColumnasPrdhsi.mot_hsi.name())));
                results.add(new RowItem(null,""+valor,""+valor,""+valor, String.class));
            }
            cu.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        return results;
    }
    /**
     * This builds the list from srm_hsi. It follows the same rules as the tsr_hsi list.
     */
    public LinkedList<RowItem> getPRDHSI_SRM_HSI_Linkedlist(String selectClause_c, String[] selectClauseArgs, String orderBy_c) {
        LinkedList<RowItem> results = new LinkedList<>();

        //BD

        String[] fields = new String[]{PrdhsiT.ColumnasPrdhsi.srm_hsi.name()};
        String[] whereArgs = selectClauseArgs;
        String groupby = null;
        String orderby = "";
        if (orderBy_c != null)
            orderby = orderBy_c;
        String selection = selectClause_c;
        try {
            Cursor cu = myDataBase.query("prdhsi", fields, selection, whereArgs, groupby, null, orderby);

            while (cu.moveToNext()) {
                String valor =  (cu.getString(cu.getColumnIndex(PrdhsiT.ColumnasPrdhsi.srm_hsi.name())));
                results.add(new RowItem(null,""+valor,""+valor,""+valor, String.class));
            }
            cu.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        return results;
    }
    /**
     * This builds the list from geo_hsi. It follows the same rules as the tsr_hsi list.
     */
    public LinkedList<RowItem> getPRDHSI_GEO_HSI_Linkedlist(String selectClause_c, String[] selectClauseArgs, String orderBy_c) {
        LinkedList<RowItem> results = new LinkedList<>();

        //BD

        String[] fields = new String[]{PrdhsiT.ColumnasPrdhsi.geo_hsi.name()};
        String[] whereArgs = selectClauseArgs;
        String groupby = null;
        String orderby = "";
        if (orderBy_c != null)
            orderby = orderBy_c;
        String selection = selectClause_c;
        try {
            Cursor cu = myDataBase.query("prdhsi", fields, selection, whereArgs, groupby, null, orderby);

            while (cu.moveToNext()) {
                String valor =  (cu.getString(cu.getColumnIndex(PrdhsiT.ColumnasPrdhsi.geo_hsi.name())));
                results.add(new RowItem(null,""+valor,""+valor,""+valor, String.class));
            }
            cu.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        return results;
    }
    /**
     * This builds the list from hor_hsi. The column is read as an int in getPRDHSI, but here it is
     * read as text, so an integer value arrives as its decimal digits, for example 7 becomes "7".
     */
    public LinkedList<RowItem> getPRDHSI_HOR_HSI_Linkedlist(String selectClause_c, String[] selectClauseArgs, String orderBy_c) {
        LinkedList<RowItem> results = new LinkedList<>();

        //BD

        String[] fields = new String[]{PrdhsiT.ColumnasPrdhsi.hor_hsi.name()};
        String[] whereArgs = selectClauseArgs;
        String groupby = null;
        String orderby = "";
        if (orderBy_c != null)
            orderby = orderBy_c;
        String selection = selectClause_c;
        try {
            Cursor cu = myDataBase.query("prdhsi", fields, selection, whereArgs, groupby, null, orderby);

            while (cu.moveToNext()) {
                String valor =  (cu.getString(cu.getColumnIndex(PrdhsiT.ColumnasPrdhsi.hor_hsi.name())));
                results.add(new RowItem(null,""+valor,""+valor,""+valor, String.class));
            }
            cu.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        return results;
    }


    /**
     * This returns only sum_vsu from the newest matching prdvsu row, or null when nothing matches.
     */
    public PrdvsuT.PrdvsuSimpli getPRDVSUSimpliFirst(String whereClause, String[] selectionArgs) {
        String[] fields = {
                PrdvsuT.SupplyValidationColumn.sum_vsu.name()};

        // The rows are sorted descending by fec_vsu, so the one row read is the latest by that
        // column.
        String orderBy = PrdvsuT.SupplyValidationColumn.fec_vsu.name() + " desc";

        Cursor cu = myDataBase.query("prdvsu", fields, whereClause, selectionArgs, null, null, orderBy);

        PrdvsuT.PrdvsuSimpli prdvsu = null;

        boolean recuperado = false;

        while (cu.moveToNext() && !recuperado) {
            recuperado = true;
            prdvsu = new PrdvsuT.PrdvsuSimpli();


            prdvsu.sum_vsu = (cu.getString(cu.getColumnIndex(PrdvsuT.SupplyValidationColumn.sum_vsu.name())));
        }

        cu.close();

        return prdvsu;
    }

    /**
     * This returns only osu_vos from the newest matching prdvos row, or null when nothing matches.
     */
    public PrdvosT.PrdvosSimpli getPRDVOSSimpliFirst(String whereClause, String[] selectionArgs) {
        String[] fields = {
                PrdvosT.OriginValidationColumn.osu_vos.name()};

        // The rows are sorted descending by fec_vos, so the one row read is the latest by that
        // column.
        String orderBy = PrdvosT.OriginValidationColumn.fec_vos.name() + " desc";

        Cursor cu = myDataBase.query("prdvos", fields, whereClause, selectionArgs, null, null, orderBy);

        PrdvosT.PrdvosSimpli prdvos = null;

        boolean recuperado = false;

        while (cu.moveToNext() && !recuperado) {
            recuperado = true;
            prdvos = new PrdvosT.PrdvosSimpli();


            prdvos.osu_vos = (cu.getString(cu.getColumnIndex(PrdvosT.OriginValidationColumn.osu_vos.name())));
        }

        cu.close();

        return prdvos;
    }

    /**
     * This counts every row of the table.
     */
    public long getNumRows(String tableName){
        // tableName is concatenated into the SQL text, so it must be an exact table name.
        return DatabaseUtils.longForQuery(myDataBase, "SELECT COUNT(*) FROM " + tableName, null);
    }

    public long getNumRows(TablaEditor tablaEditor, boolean mostrarNoSincr,boolean mostrarSincr){

        long numRows=0;

        // The editor's table must be a TablaBaseSincronizada. Any other type makes this cast throw
        // ClassCastException.
        TablaBaseSincronizada tblSincr= (TablaBaseSincronizada) tablaEditor.getTbl();

        // mostrarNoSincr takes precedence: when both flags are true only unsynced rows are
        // counted. When both are false no query runs and 0 is returned.
        if(mostrarNoSincr){
            // A sync column value of 0 counts as not synchronised. Rows where that column is NULL
            // satisfy neither "= 0" nor "!= 0", so neither branch counts them.
            String query = "SELECT COUNT(*) FROM " + tablaEditor.getTbl().getNombre()+" WHERE "+tblSincr.getCSincr().getNombre()+" = 0";

            numRows= DatabaseUtils.longForQuery(myDataBase, query, null);
        }else if(mostrarSincr){
            String query = "SELECT COUNT(*) FROM " + tablaEditor.getTbl().getNombre()+" WHERE "+tblSincr.getCSincr().getNombre()+" != 0";

            numRows= DatabaseUtils.longForQuery(myDataBase, query, null);
        }


        return numRows;
    }

    public long getNumRows(String tableName,String whereClause){
        // whereClause is appended verbatim after WHERE with no bound arguments, so it must be a
        // complete SQL condition.
        return DatabaseUtils.longForQuery(myDataBase, "SELECT COUNT(*) FROM " + tableName+" WHERE "+whereClause, null);
    }

    public long getNumRowsCCAFIZ(int cca, Float fizValClas){
        long rows=0;

        // When fizValClas is given, cca is ignored. Rows are matched on izv_fiz with fag_fiz 0.
        // Without it, rows are matched on agr_fiz equal to cca with fag_fiz 1.
        if(fizValClas!=null){
            // The value is bound as text produced by String.valueOf, so 3f is bound as "3.0" and
            // 2.5f as "2.5".
            String corr = String.valueOf(fizValClas);
            rows=DatabaseUtils.longForQuery(myDataBase,"SELECT COUNT(*) FROM ccafiz WHERE "+ CcafizT.CcafizColumns.izv_fiz +" IS NOT NULL AND "+ CcafizT.CcafizColumns.izv_fiz +" = ? AND "+ CcafizT.CcafizColumns.fag_fiz +" = ? ",new String[]{corr,"0"});
        }else{
            String corr = String.valueOf(cca);
            rows=DatabaseUtils.longForQuery(myDataBase,"SELECT COUNT(*) FROM ccafiz WHERE "+ CcafizT.CcafizColumns.agr_fiz +"= ? AND "+ CcafizT.CcafizColumns.fag_fiz +" = ? ",new String[]{corr,"1"});
        }


        return rows;
    }

    public long getNumRowsPRDDVEClasificacionDgt(String veh_dve){
        long rows=0;

        // A null veh_dve skips the query and returns 0.
        if(veh_dve!=null){
            // Only rows with the fixed tip_dve code 301 for this vehicle are counted.
            rows=DatabaseUtils.longForQuery(myDataBase,"SELECT COUNT(*) FROM prddve WHERE "+ PrddveT.PrddveColumn.veh_dve +"= ? AND "+ PrddveT.PrddveColumn.tip_dve +" = ? ",new String[]{veh_dve,"301"});
        }

        return rows;

    }

    /**
     * This returns nco_lcp from the row with the highest lcp_lcp, or null when grelcp has no rows.
     */
    public Integer getUltimoNumConGrelcp(){
        Integer value = null;
        String[] fields = {GrelcpT.GrelcpColumn.nco_lcp.name()};

        String orderBy = GrelcpT.GrelcpColumn.lcp_lcp.name() + " DESC";

        // An empty selection with no arguments leaves out the WHERE clause, so the whole table is
        // considered. LIMIT 1 keeps only the top row of the descending order.
        Cursor cu = myDataBase.query("grelcp", fields, "", new String[]{}, null, null, orderBy, "1");

        boolean recuperado = false;

        while (cu.moveToNext() && !recuperado) {
            recuperado = true;
            value = cu.getInt(cu.getColumnIndex(GrelcpT.GrelcpColumn.nco_lcp.name()));
        }
        cu.close();

        return value;
    }


}
