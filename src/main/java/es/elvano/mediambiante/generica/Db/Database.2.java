package es.elvano.mediambiante.generica.Db;
import android.content.Context;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CcaespT;
import com.example.admincliente.biblsinterface.tables.CtpcenGenericaT;
import com.example.admincliente.biblsinterface.tables.FccctrT;
import com.example.admincliente.biblsinterface.tables.FcctdoT;
import com.example.admincliente.biblsinterface.tables.GcosreT;
import com.example.admincliente.biblsinterface.tables.GcotduT;
import com.example.admincliente.biblsinterface.tables.GeoccaT;
import com.example.admincliente.biblsinterface.tables.GpetdpT;
import com.example.admincliente.biblsinterface.tables.GpsfloT;
import com.example.admincliente.biblsinterface.tables.GpswmsT;
import com.example.admincliente.biblsinterface.tables.GrecrtT;
import com.example.admincliente.biblsinterface.tables.GretrrT;
import com.example.admincliente.biblsinterface.tables.GrevehT;
import com.example.admincliente.biblsinterface.tables.InvtalT;
import com.example.admincliente.biblsinterface.tables.JareljT;
import com.example.admincliente.biblsinterface.tables.JarjarT;
import com.example.admincliente.biblsinterface.tables.JarlabT;
import com.example.admincliente.biblsinterface.tables.PrdresT;
import com.example.admincliente.biblsinterface.tables.PrdtsuGenericaT;
import com.example.admincliente.biblsinterface.tables.PrduplT;
import com.example.admincliente.biblsinterface.tables.T_vehtipT;
import com.example.admincliente.biblsinterface.tables.ZvesitT;
import es.elvano.mediambiante.generica.MyApp;
import java.util.LinkedList;

/**
 * Static lookups over the local SQLite store, all going through
 * MyApp.getInstance().getSQLiteHelper(context). Filters are selection strings with "?"
 * placeholders, and the values travel in the argument array. The number and order of placeholders
 * must match that array, e.g. "prv_cca = ? AND pob_cca = ? AND cca_cca = ?" with {prv, pob, cca}.
 */
public class Database {

    public static LinkedList<RowItem> getGeoccaRowItem (String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getGeocca("", new String[]{}, query);
    }

    public static LinkedList<RowItem> getSugerenciasSubtipoCualificacion (Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getSugerenciasSubtipoCualificacion();
    }

    /**
     * Only rows whose tej_elj equals tipo. The overload taking just a query adds no selection of
     * its own.
     */
    public static LinkedList<RowItem> getJARELJRowItem (String tipo, String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getJARELJRowItem(JareljT.JareljColumn.tej_elj.name() + " = ? ", new String[]{tipo}, query);
    }

    /**
     * In LIKE, '%' matches any run of characters and '_' matches any single one. With tipo "A",
     * the value "A.1" matches the first pattern, and a value must be longer than tipo to match
     * either. Characters '%' or '_' inside tipo also act as wildcards.
     */
    public static LinkedList<RowItem> getZVESITRowItem (String tipo, String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getZVESITRowItem(ZvesitT.Columns.sit_sit.name() + " LIKE ? OR " + ZvesitT.Columns.sit_sit.name() + " LIKE ?", new String[]{tipo + ".%", tipo + "_%"}, query);
    }

    public static LinkedList<RowItem> getJARELJRowItem (String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getJARELJRowItem("", new String[]{}, query);
    }

    /**
     * Returns the first matching row, or null when the helper gives back null or an empty list. If
     * several rows match, which one is first is left to the helper. The query argument is passed
     * as null.
     */
    public static RowItem getJARELJRowItemById(String tipo, String id, Context context)
    {
        RowItem rowItem = null;
        // Both tej_elj and elj_elj must match, so the same id under another tipo is not found.
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getJARELJRowItem(JareljT.JareljColumn.tej_elj.name() + " = ? AND " + JareljT.JareljColumn.elj_elj.name() + " = ? ", new String[]{tipo, id}, null);
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    public static RowItem getZVESITRowItemById(String id, Context context)
    {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getZVESITRowItem(ZvesitT.Columns.sit_sit.name() + " = ? ", new String[]{id}, null);
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    /**
     * All three of prv, pob and cca must match. A row that differs in any one of them gives null.
     */
    public static RowItem getGeoccaRowItem(String prv, String pob, String cca, Context context)
    {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getGeocca(GeoccaT.ColumnasGeocca.prv_cca.name() + " = ? AND " + GeoccaT.ColumnasGeocca.pob_cca.name() + " = ? AND " + GeoccaT.ColumnasGeocca.cca_cca.name() + " = ? ", new String[]{prv, pob, cca}, null);
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    public static LinkedList<RowItem> getGPETRARowItem(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getGpetra("", new String[]{}, query);
    }

    public static LinkedList<RowItem> getGPSWMSRowItem(String query, Context context) {
         // getTablaRowItem takes the table name, then four column names, then selection, arguments
         // and query. Null fills the fourth column slot where no ico column is used. Only rows
         // with acm_wms = "1" are listed.
         return MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem(   "gpswms", GpswmsT.GpswmsColumnas.wms_wms.name(),
                                                                                GpswmsT.GpswmsColumnas.url_wms.name(),
                                                                                GpswmsT.GpswmsColumnas.sincr_wms.name(),
                                                                                null,
                                                                                GpswmsT.GpswmsColumnas.acm_wms.name() + " = ?",
                                                                                new String[]{"1"},
                                                                                query);
    }

    public static LinkedList<RowItem> getPRDTSURowItem(String query, Context context) {
        // Same argument order as above, with ico_tsu in the fourth slot and no selection of its
        // own.
        return MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem("prdtsu", PrdtsuGenericaT.PrdtsuColumn.tsu_tsu.name(), PrdtsuGenericaT.PrdtsuColumn.den_tsu.name(), PrdtsuGenericaT.PrdtsuColumn.sincr_tsu.name(), PrdtsuGenericaT.PrdtsuColumn.ico_tsu.name(), "", new String[]{}, query);
    }

    /**
     * Looks up tsu_tsu without any further condition; null when nothing matches.
     */
    public static RowItem getPRDTSUById (String id, Context context) {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem("prdtsu", PrdtsuGenericaT.PrdtsuColumn.tsu_tsu.name(), PrdtsuGenericaT.PrdtsuColumn.den_tsu.name(), PrdtsuGenericaT.PrdtsuColumn.sincr_tsu.name(), PrdtsuGenericaT.PrdtsuColumn.ico_tsu.name(), PrdtsuGenericaT.PrdtsuColumn.tsu_tsu.name() + " = ?", new String[]{id}, null);
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }
    public static LinkedList<RowItem> getJARLAB(String query, Context context) {
        // Only labours with act_lab = "1".
        return MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem("jarlab", JarlabT.JardinLaboresColumn.lab_lab.name(), JarlabT.JardinLaboresColumn.den_lab.name(), JarlabT.JardinLaboresColumn.sincr_lab.name(), JarlabT.JardinLaboresColumn.ico_lab.name(), JarlabT.JardinLaboresColumn.act_lab.name() + " = ?", new String[]{"1"}, query);
    }

    /**
     * Returns a list, not a single item, and keeps the act_lab = "1" condition. An id whose
     * act_lab is not "1" is not found here.
     */
    public static LinkedList<RowItem> getJARLABById (String id, String query, Context context) {
        LinkedList<RowItem> list = null;
        list = MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem("jarlab", JarlabT.JardinLaboresColumn.lab_lab.name(), JarlabT.JardinLaboresColumn.den_lab.name(), JarlabT.JardinLaboresColumn.sincr_lab.name(), JarlabT.JardinLaboresColumn.ico_lab.name(), JarlabT.JardinLaboresColumn.act_lab.name() + " = ? AND " + JarlabT.JardinLaboresColumn.lab_lab.name() + " = ?", new String[]{"1", id}, query);
        return list;
    }

    public static LinkedList<RowItem> getPRDREC(String query,Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getPRDREC("",new String[]{},query);
    }

    public static LinkedList<RowItem> getPRDGRE(String query,Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getPRDGRE("",new String[]{},query);
    }

    public static LinkedList<RowItem> getGRECRT(String query,Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getGRECRT("",new String[]{},query);
    }

    public static LinkedList<RowItem> getPRDRES(String query,Context context) {
        // Only rows with act_res = "1".
        return MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem("prdres",
                PrdresT.Columns.res_res.name(),
                PrdresT.Columns.den_res.name(),
                PrdresT.Columns.sincr_res.name(),
                PrdresT.Columns.ico_res.name(),
                PrdresT.Columns.act_res.name() + " = ?", new String[]{"1"},query);
    }

    /**
     * No act_res condition here, so a code left out of getPRDRES because it is not active is still
     * found.
     */
    public static RowItem getPRDRESById(String codigo, Context context) {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem("prdres", PrdresT.Columns.res_res.name(), PrdresT.Columns.den_res.name(), PrdresT.Columns.sincr_res.name(), PrdresT.Columns.ico_res.name(), PrdresT.Columns.res_res.name() + " = ?", new String[]{codigo}, null);
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    public static LinkedList<RowItem> getGCOSRE(String query,Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem("gcosre",
                GcosreT.Columns.sre_sre.name(),
                GcosreT.Columns.den_sre.name(),
                GcosreT.Columns.sincr_sre.name(),
                GcosreT.Columns.ico_sre.name(), "",new String[]{},query);
    }

    public static RowItem getGCOSREById(String codigo, Context context) {
        RowItem rowItem = null;
        // No extra condition besides sre_sre, matching the unfiltered list in getGCOSRE.
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem("gcosre", GcosreT.Columns.sre_sre.name(), GcosreT.Columns.den_sre.name(), GcosreT.Columns.sincr_sre.name(), GcosreT.Columns.ico_sre.name(), GcosreT.Columns.sre_sre.name() + " = ?", new String[]{codigo}, null);
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    public static LinkedList<RowItem> getGREVEHRowItem(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getGREVEH("",new String[]{},query);
    }

    public static LinkedList<RowItem> getCCATIZRowItem(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getCCATIZ("",new String[]{},query);
    }

    public static LinkedList<RowItem> getGpsfloRowItem(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getGpsflo("",new String[]{},query);
    }

    public static LinkedList<RowItem> getCCAESPRowItem(String query, Context context) {
        // Only rows with bor_esp = "0".
        return MyApp.getInstance().getSQLiteHelper(context).getCCAESP(CcaespT.CcaespColumnas.bor_esp.name() + " = ?",new String[]{"0"},query);
    }

    /**
     * Both bor_esp = "0" and cod_esp must hold. The Integer is bound as text through string
     * concatenation, e.g. 12 binds "12", and a null codigo binds the text "null".
     */
    public static RowItem getCCAESPRowItemById(Integer codigo, String query, Context context) {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getCCAESP(CcaespT.CcaespColumnas.bor_esp.name() + " = ? AND " + CcaespT.CcaespColumnas.cod_esp.name() + " = ?",new String[]{"0", codigo + ""},query);
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    /**
     * No query argument and no selection of its own.
     */
    public static LinkedList<RowItem> getINVTALRowItem(Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getINVTALRowItem("", new String[]{});
    }

    public static RowItem getGREVEHById(String vhe, Context context) {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getGREVEH(GrevehT.Column.veh_veh.name() + " = ?", new String[]{vhe}, null);
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    /**
     * Matches on flo_flo whatever the parameter is called.
     */
    public static RowItem getGpsfloById(String prv_cca, Context context) {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getGpsflo(GpsfloT.ColumnasFlo.flo_flo.name() + " = ?", new String[]{prv_cca}, null);
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    /**
     * Matches crt_crt; the parameter name does not reflect the column.
     */
    public static RowItem getGRECRTById(String vhe, Context context) {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getGRECRT(GrecrtT.GrecrtColumnas.crt_crt.name() + " = ?", new String[]{vhe}, null);
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    /**
     * Unlike getCCAESPRowItemById, there is no bor_esp condition, so rows whose bor_esp is not "0"
     * are found as well.
     */
    public static RowItem getCCAESPById(String vhe, Context context) {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getCCAESP(CcaespT.CcaespColumnas.cod_esp.name() + " = ?", new String[]{vhe}, null);
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    /**
     * This helper method takes only a selection and its arguments, with no query.
     */
    public static RowItem getINVTALById(String vhe, Context context) {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getINVTALRowItem(InvtalT.TalColumns.tal_tal.name() + " = ?", new String[]{vhe});
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    public static LinkedList<RowItem> getGPETDPRowItem(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getGPETDPRowItem("",new String[]{},query);
    }

    public static LinkedList<RowItem> getGRETRRRowItem(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getGRETRRRowItem("",new String[]{},query);
    }

    public static RowItem getGRETRRById(String vhe, Context context) {
        RowItem rowItem = null;
        // Matches trr_trr exactly; null when absent.
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getGRETRRRowItem(GretrrT.Column.trr_trr.name() + " = ?", new String[]{vhe}, null);
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    public static RowItem getGPETDPyId(String codigo, Context context) {
        RowItem rowItem = null;
        // Matches tdp_tdp exactly; null when absent.
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getGPETDPRowItem(GpetdpT.GpetdpColumns.tdp_tdp.name() + " = ?",new String[]{codigo},null);
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    public static LinkedList<RowItem> getFCCTDORowItem(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getFCCTDORowItem("",new String[]{},query);
    }

    /**
     * Matches on den_tdo, so codigo has to be the exact text stored in that column.
     */
    public static RowItem getFCCTDOPyId(String codigo, Context context) {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getFCCTDORowItem(FcctdoT.ColumnasTipoDocumento.den_tdo.name() + " = ?",new String[]{codigo},null);
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    public static LinkedList<RowItem> getJARTOBRowItem(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getJARTOBRowItem("",new String[]{},query);
    }

    public static LinkedList<RowItem> getT_VEHTIPRowItem(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getT_VEHTIPRowItem("",new String[]{},query);
    }

    public static RowItem getT_VEHTIPPyId(String codigo, Context context) {
        RowItem rowItem = null;
        // Matches cod_tip exactly, bound as text.
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getT_VEHTIPRowItem(T_vehtipT.TipoVehiculoColumn.cod_tip.name() + " = ?",new String[]{codigo},null);
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    /**
     * The constant itself is concatenated here, so the column text comes from its toString(),
     * while most other methods use name().
     */
    public static RowItem getFCCCTRRowItemById(String ctr, Context context) {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem(   "fccctr",
                                                                                                        FccctrT.ColumnasCentro.ctr_ctr.name(),
                                                                                                        FccctrT.ColumnasCentro.den_ctr.name(),
                                                                                                        FccctrT.ColumnasCentro.sincr_ctr.name(),
                                                                                                        null,
                                                                                                        FccctrT.ColumnasCentro.ctr_ctr + " = ?",
                                                                                                        new String[]{ctr},
                                                                                                        null );
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    /**
     * Overload by String. The int overload below builds its selection with name(); this one relies
     * on the constant's toString().
     */
    public static RowItem getGCOTDURowItemById(String elemento, Context context) {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem(   "gcotdu",
                                                                                                        GcotduT.ColumnName.tdu_tdu.name(),
                                                                                                        GcotduT.ColumnName.dtd_tdu.name(),
                                                                                                        GcotduT.ColumnName.sincr_tdu.name(),
                                                                                                        null,
                                                                                                        GcotduT.ColumnName.tdu_tdu + " = ?",
                                                                                                        new String[]{elemento},
                                                                                                        null );
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;

    }

    public static LinkedList<RowItem> getFCCCTRRowItem(String query, Context context) {
        // No selection of its own; null in the fourth column slot.
        return MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem(   "fccctr",
                                                                                FccctrT.ColumnasCentro.ctr_ctr.name(),
                                                                                FccctrT.ColumnasCentro.den_ctr.name(),
                                                                                FccctrT.ColumnasCentro.sincr_ctr.name(),
                                                                                null,
                                                                                "",
                                                                                new String[]{},
                                                                                query );
    }

    public static LinkedList<RowItem> getJARJARRowItem(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem(   "jarjar",
                                                                                JarjarT.JardinesColumn.jar_jar.name(),
                                                                                JarjarT.JardinesColumn.den_jar.name(),
                                                                                JarjarT.JardinesColumn.sincr_jar.name(),
                                                                                null,
                                                                                "",
                                                                                new String[]{},
                                                                                query );
    }

    public static LinkedList<RowItem> getPRDUPLRowItem(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem(   "prdupl",
                PrduplT.Column.upl_upl.name(),
                PrduplT.Column.nom_upl.name(),
                PrduplT.Column.sincr_upl.name(),
                null,
                "",
                new String[]{},
                query );
    }

    public static RowItem getJARJARRowItemId(String elementoId, Context context) {
        RowItem rowItem = null;
        // Same table and columns as getJARJARRowItem, limited to jar_jar equal to elementoId.
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem(   "jarjar",
                JarjarT.JardinesColumn.jar_jar.name(),
                JarjarT.JardinesColumn.den_jar.name(),
                JarjarT.JardinesColumn.sincr_jar.name(),
                null,
                JarjarT.JardinesColumn.jar_jar.name() + " = ? ",
                new String[]{elementoId},
                null );
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    public static LinkedList<RowItem> getCTPCENRowItem(String query, Context context) {
        // Goes through the generic table lookup, unlike getCTPCENRowItemUse, which uses the
        // dedicated CTPCEN method.
        return MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem(   "ctpcen",
                                                                                CtpcenGenericaT.Columnas.cen_cen.name(),
                                                                                CtpcenGenericaT.Columnas.den_cen.name(),
                                                                                CtpcenGenericaT.Columnas.sincr_cen.name(),
                                                                                null,
                                                                                "",
                                                                                new String[]{},
                                                                                query );
    }

    public static LinkedList<RowItem> getGCOTDURowItem(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem(   "gcotdu",
                                                                                GcotduT.ColumnName.tdu_tdu.name(),
                                                                                GcotduT.ColumnName.dtd_tdu.name(),
                                                                                GcotduT.ColumnName.sincr_tdu.name(),
                                                                                null,
                                                                                "",
                                                                                new String[]{},
                                                                                query );
    }

    /**
     * The int is turned into decimal text before binding, e.g. 7 binds "7".
     */
    public static RowItem getGCOTDURowItemById(int elemento, Context context) {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem(   "gcotdu",
                                                                                                        GcotduT.ColumnName.tdu_tdu.name(),
                                                                                                        GcotduT.ColumnName.dtd_tdu.name(),
                                                                                                        GcotduT.ColumnName.sincr_tdu.name(),
                                                                                                        null,
                                                                                                        GcotduT.ColumnName.tdu_tdu.name() + " = ?",
                                                                                                        new String[]{elemento + ""},
                                                                                                        null );
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;

    }

    public static LinkedList<RowItem> getVEHTEVRowItemUse(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getVEHTEV("",new String[]{},query);
    }

    public static LinkedList<RowItem> getGEODSTRowItemUse(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getGEODST("",new String[]{},query);
    }

    public static LinkedList<RowItem> getPRDOSURowItemUse(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getPRDOSU("",new String[]{},query);
    }

    public static LinkedList<RowItem> getGCOTUBRowItemUse(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getGCOTUB("",new String[]{},query);
    }

    public static LinkedList<RowItem> getJARTINRowItemUse(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getJARTIN("",new String[]{},query);
    }

    public static LinkedList<RowItem> getCTPCENRowItemUse(String query, Context context) {
        // The context is passed to the helper a second time, alongside the one used to obtain it.
        return MyApp.getInstance().getSQLiteHelper(context).getCTPCEN("",new String[]{},query,context);
    }

    public static LinkedList<RowItem> getPRDDELRowItem(Context context){
        // No query or selection; everything is left to the helper.
        return MyApp.getInstance().getSQLiteHelper(context).getPRDDEL(context);
    }

    public static LinkedList<RowItem> getCTPCENRowItemAmpliado(String query, Context context, boolean concat) {
        // The concat flag is handed on unchanged; this class does nothing with it.
        return MyApp.getInstance().getSQLiteHelper(context).getCTPCENAmpliado("",new String[]{},query,context,concat);
    }
}
