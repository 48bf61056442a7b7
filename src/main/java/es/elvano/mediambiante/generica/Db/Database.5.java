package es.elvano.mediambiante.generica.Db;
import android.content.Context;
import android.text.TextUtils;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CcafizT;
import com.example.admincliente.biblsinterface.tables.CtpblqT;
import com.example.admincliente.biblsinterface.tables.CtpcenGenericaT;
import com.example.admincliente.biblsinterface.tables.CtpplaT;
import com.example.admincliente.biblsinterface.tables.GcoconT;
import com.example.admincliente.biblsinterface.tables.GcodubT;
import com.example.admincliente.biblsinterface.tables.GcotubT;
import com.example.admincliente.biblsinterface.tables.GcoubiT;
import com.example.admincliente.biblsinterface.tables.GeodstT;
import com.example.admincliente.biblsinterface.tables.GpscalT;
import com.example.admincliente.biblsinterface.tables.InvdpaT;
import com.example.admincliente.biblsinterface.tables.InvinsT;
import com.example.admincliente.biblsinterface.tables.JaraarT;
import com.example.admincliente.biblsinterface.tables.JardaaT;
import com.example.admincliente.biblsinterface.tables.JarejaT;
import com.example.admincliente.biblsinterface.tables.JarejlT;
import com.example.admincliente.biblsinterface.tables.JartejT;
import com.example.admincliente.biblsinterface.tables.JartinT;
import com.example.admincliente.biblsinterface.tables.PrdosuT;
import com.example.admincliente.biblsinterface.tables.PrdsumTFull;
import com.example.admincliente.biblsinterface.tables.PrdvehT;
import com.example.admincliente.biblsinterface.tables.PrdvorT;
import com.example.admincliente.biblsinterface.tables.SgiincT;
import com.example.admincliente.biblsinterface.tables.SgiinvT;
import com.example.admincliente.biblsinterface.tables.VehtevT;
import es.elvano.mediambiante.generica.ClasesModel.CheckboxItem;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.MyApp;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Static facade over the SQLite helper held by MyApp. Each lookup builds a WHERE fragment from the
 * table enums with "?" placeholders and passes the values separately as selection arguments.
 * Single-row lookups return the first row, or null when nothing matches.
 */
public class Database {

    public static RowItem getVEHTEVRowItemByTEV(String tev,
                                                Context context) {
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getVEHTEV(VehtevT.f.tev_tev.name() + " = ?",
                new String[]{tev}, null);
        // When several rows match, only the first one the helper returns is kept. No order is
        // requested here, so which row comes first is up to the helper.
        return rowItems.size() > 0 ? rowItems.get(0) : null;
    }

    public static RowItem getGEODSTRowItemByDST(String dst,
                                                Context context){

        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getGEODST(GeodstT.f.dst_dst.name() + " = ?",
                new String[]{dst}, null);

        return rowItems.size() > 0 ? rowItems.get(0) : null;
    }

    public static RowItem getPRDOSURowItemByOsu(String osu,
                                                Context context){

        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getPRDOSU(PrdosuT.f.osu_osu.name() + " = ?",
                new String[]{osu}, null);

        return rowItems.size() > 0 ? rowItems.get(0) : null;
    }

    public static PrdvehT.PrdvehSimpli getPRDVEHSimpliByMat(String mat,
                                          Context context){

        LinkedList<PrdvehT.PrdvehSimpli> prdvehSimplis = MyApp.getInstance().getSQLiteHelper(context).getPRDVEHSimpli(PrdvehT.f.mat_veh.name() + " = ?",
                new String[]{mat}, null);

        return prdvehSimplis.size() > 0 ? prdvehSimplis.get(0) : null;
    }

    public static RowItem getINVINSRowItemByIns_ins(String ins,
                                                    Context context){

        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getINVINS(InvinsT.f.ins_ins.name() + " = ?",
                new String[]{ins}, null);

        return rowItems.size() > 0 ? rowItems.get(0) : null;
    }

    /**
     * The two flags are passed through unchanged to the helper's GCOUBI query.
     */
    public static RowItem getGCOUBIRowItemByUbi_ubi(Integer ubi,
                                                    Context context,
                                                    boolean getEstadosUbi,
                                                    boolean getOperatorioLocalizacion){
        // A null ubi returns null without touching the database. This matters because "" + null
        // would otherwise send the text "null" as the argument.
        if(ubi!=null){
            LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getGCOUBI(GcoubiT.f.ubi_ubi.name() + " = ?",
                    new String[]{"" + ubi}, null, getEstadosUbi, getOperatorioLocalizacion);

            return rowItems.size() > 0 ? rowItems.get(0) : null;
        }
        return null;
    }

    /**
     * There is no null guard here. A null con is turned by "" + con into the argument "null", so
     * the query still runs and only matches a row whose con_con compares equal to that text.
     */
    public static RowItemType2 getGCOCONRowItemType2ByCon_con(Integer con,
                                                                    Context context){
        LinkedList<RowItemType2> rowItemType2s = MyApp.getInstance().getSQLiteHelper(context).
                getGCOCONSimplified(GcoconT.f.con_con.name() + " = ?",
                new String[]{"" + con}, null, false);

        return rowItemType2s.size() > 0 ? rowItemType2s.get(0) : null;
    }

    /**
     * Returns the most recent SGIINV entry attached to a GCOCON record. The filter pairs cod_inv
     * with the fixed table tag 'gcocon'. The rows are sorted by dat_inc descending with a limit of
     * "1", so only the newest one comes back.
     */
    public static RowItemType2 getUltimaSGIINVRowItemType2ByCon_con(final Integer con,
                                                                    Context context){
        LinkedList<RowItemType2> rowItemType2s = MyApp.getInstance().getSQLiteHelper(context).
                getSGIINVSimplified(SgiinvT.f.cod_inv.name() + " = ? AND tab_inv = 'gcocon'",
                        new String[]{"" + con},
                        SgiincT.f.dat_inc.name() + " DESC ","1");

        return rowItemType2s.size() > 0 ? rowItemType2s.get(0) : null;
    }

    public static RowItemType2 getJAREJLRowItemType2BySer_ejl(final Integer ser,
                                                                    Context context){
        LinkedList<RowItemType2> rowItemType2s = MyApp.getInstance().getSQLiteHelper(context).
                getJAREJLSimplified(JarejlT.f.ser_ejl.name() + " = ?",
                new String[]{"" + ser}, null);

        return rowItemType2s.size() > 0 ? rowItemType2s.get(0) : null;
    }

    /**
     * An empty selection with no arguments means no filter. Sorting by con_con descending with a
     * limit of "1" gives the highest con_con, which is the last one by number, not by insertion
     * time.
     */
    public static RowItemType2 getUltimoGCOCON(Context context){
        LinkedList<RowItemType2> rowItemType2s = MyApp.getInstance().getSQLiteHelper(context).
                getGCOCONSimplified("", new String[]{},
                        GcoconT.f.con_con.name() + " DESC ","1",
                        false);

        return rowItemType2s.size() > 0 ? rowItemType2s.get(0) : null;
    }

    public static RowItem getGCOCONRowItemByCon_con(Integer con,
                                                    Context context){
        RowItemType2 rowItemType2 = getGCOCONRowItemType2ByCon_con(con, context);

        return rowItemType2 != null ? rowItemType2.getRowItem() : null;
    }

    /**
     * Unwraps the RowItemType2 from the SGIINV lookup above. A missing row becomes null rather
     * than an exception.
     */
    public static RowItem getUltimaGIINVRowItemByCon_con(Integer con,
                                                         Context context){
        RowItemType2 rowItemType2 = getUltimaSGIINVRowItemType2ByCon_con(con, context);

        return rowItemType2 != null ? rowItemType2.getRowItem() : null;
    }

    /**
     * Despite the RowItem-style name, this returns the RowItemType2 unchanged.
     */
    public static RowItemType2 getJAREJLRowItemBySer_ejl(Integer ser,
                                                               Context context){
        return getJAREJLRowItemType2BySer_ejl(ser, context);
    }

    public static RowItem getGCOTUBRowItemByTub_tub(String tub,
                                                    Context context){

        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getGCOTUB(GcotubT.f.tub_tub.name() + " = ?",
                new String[]{tub}, null);

        return rowItems.size() > 0 ? rowItems.get(0) : null;
    }

    public static RowItem getJARTINRowItemByTin_tin(String tin,
                                                    Context context){

        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getJARTIN(JartinT.f.tin_tin.name() + " = ?",
                new String[]{tin}, null);

        return rowItems.size() > 0 ? rowItems.get(0) : null;
    }

    //<editor-fold desc="POSICION">
    public static LinkedList<RowItem> getPosicionesUbi(Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getPosicionesUbi();
    }
    //</editor-fold>

    //<editor-fold desc="CONTADORES">
    public static LinkedList<RowItem> getPrdosuContadoresEntrada(String orderBy, Context context) {

        // Excludes the mod_osu codes '02', '03' and '04', written as literals in the SQL. That is
        // why the argument array is empty. The caller's orderBy is passed through as is.
        return MyApp.getInstance().getSQLiteHelper(context).getPrdosu(PrdosuT.f.mod_osu.name() + " NOT IN ('02','03', '04') ",
                new String[]{}, orderBy);
    }

    public static LinkedList<RowItem> getPrdosuContadoresEntradaTramosHorarios(String orderBy, Context context) {

        // Same mod_osu exclusion as above, plus val_vor = 'S'. val_vor is a PrdvorT column, so the
        // helper's query must include that table alongside PRDOSU.
        return MyApp.getInstance().getSQLiteHelper(context).
                getPrdosuTramosHorarios(PrdosuT.f.mod_osu.name() + " NOT IN ('02','03', '04') AND " +
                        PrdvorT.f.val_vor.name() + " = 'S' ", new String[]{}, orderBy);
    }

    public static LinkedList<RowItem> getPrdsumNuevoRepostaje(String orderBy, Context context) {

        // Only summaries whose sle_sum is '09' are returned, with the code written as a literal.
        return MyApp.getInstance().getSQLiteHelper(context).getPrdsum(PrdsumTFull.f.sle_sum.name() + " = '09'",
                new String[]{}, orderBy, context);
    }

    public static LinkedList<RowItem> getPrdsumLecturaContadorSalida(String orderBy, Context context) {

        // An empty selection returns every PRDSUM row the helper yields, sorted by the caller's
        // orderBy.
        return MyApp.getInstance().getSQLiteHelper(context).getPrdsum("",
                new String[]{}, orderBy, context);
    }

    public static LinkedList<RowItem> getPrdsumSuministradorAgua(String orderBy, Context context) {

        return MyApp.getInstance().getSQLiteHelper(context).getPrdsumSuministradorAgua("",
                new String[]{}, orderBy, context);
    }
    //</editor-fold>

    public static RowItem getPosicionUbi(String cod, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getPosicionUbi(cod);
    }

    //<editor-fold desc="SENTIDO">
    public static LinkedList<RowItem> getSentidoUbi(Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getSentidoUbi();
    }
    public static RowItem getSentidoUbi(String cod, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getSentidoUbi(cod);
    }
    //</editor-fold>

    //<editor-fold desc="BALIZA">
    public static LinkedList<RowItem> getBalizaUbi(Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getBalizaUbi(context);
    }
    public static RowItem getBalizaUbi(String cod, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getBalizaUbi(context, cod);
    }
    //</editor-fold>

    public static LinkedList<RowItem> getAperturaUbi(Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getAperturaUbi(context);
    }

    public static LinkedList<RowItem> getGCODUB(Context context, String ubi){

        // Defaults to no filter. A null ubi lists every GCODUB row, while a non-null value, even
        // an empty string, filters on ubi_dub.
        String selection = "";
        String[] selectionArgs = new String[]{};
        if(ubi!=null){
            selection = GcodubT.f.ubi_dub.name() + " = ?";
            selectionArgs = new String[]{ubi};
        }
        return MyApp.getInstance().getSQLiteHelper(context).getGCODUB(selection, selectionArgs);
    }


    public static LinkedList<RowItem> getINVDPARowItem(Context context, String pap){

        // Same pattern as GCODUB: a null pap returns all INVDPA rows, and any other value is
        // matched exactly against pap_dpa.
        String selection = "";
        String[] selectionArgs = new String[]{};
        if (pap != null) {
            selection = InvdpaT.f.pap_dpa.name() +  " = ?";
            selectionArgs = new String[]{pap};
        }
        return MyApp.getInstance().getSQLiteHelper(context).getINVDPARowItem(selection, selectionArgs);
    }

    public static LinkedList<RowItemType2> getJARAARRowItem(Context context, String tep){

        String selection = "";
        String[] selectionArgs = new String[]{};
        // The value is matched against arb_aar. A null tep drops the filter and returns all JARAAR
        // rows.
        if(tep!=null){
            selection = JaraarT.f.arb_aar.name() + " = ?";
            selectionArgs = new String[]{tep};
        }
        return MyApp.getInstance().getSQLiteHelper(context).getJARAARRowItem(selection, selectionArgs, context);
    }

    public static LinkedList<RowItemType2> getJAREJARowItem(Context context, String ela){

        String selection = "";
        String[] selectionArgs = new String[]{};
        // Unlike the neighbouring lookups, TextUtils.isEmpty drops the filter for both null and
        // "", so an empty ela lists every JAREJA row.
        if(!TextUtils.isEmpty(ela)){
            selection = JarejaT.f.jar_eja.name()+" = ?";
            selectionArgs = new String[]{ela};
        }
        return MyApp.getInstance().getSQLiteHelper(context).getJAREJARowItem(selection, selectionArgs, context);
    }

    public static LinkedList<RowItem> getCCAFIZAgrupacionNoExisteNoEval(Context context, String agr){

        String selection = "";
        String[] selectionArgs = {agr, "1"};
        // With a non-null agr, three conditions apply: agr_fiz must equal agr, fag_fiz must equal
        // the bound "1", and sincr_fiz must not be 2. With a null agr, the selection stays empty.
        if(agr!=null){
            selection = CcafizT.f.agr_fiz.name() + " = ? AND " + CcafizT.f.fag_fiz.name() + " =  ? AND " +
                    CcafizT.f.sincr_fiz + " != 2";
        }
        return MyApp.getInstance().getSQLiteHelper(context).getCCAFIZ(selection, selectionArgs);
    }

    public static LinkedList<RowItem> getJARDAA(Context context, String aca, String orderBy){
        // Lists the JARDAA rows of one aca, sorted by the caller's orderBy.
        return MyApp.getInstance().getSQLiteHelper(context).getJARDAA(JardaaT.f.aca_daa.name() + " =  ?",
                new String[]{aca}, orderBy, context);
    }

    public static RowItem getJARDAARowItem(Context context, String aca, String daa){

        LinkedList<RowItem> daas = MyApp.getInstance().getSQLiteHelper(context).getJARDAA(JardaaT.f.aca_daa.name() + " =  ? AND " +
                JardaaT.f.daa_daa.name() + " =  ?", new String[]{aca, daa}, null, context);

        // This is the only single-row lookup that also guards against a null list from the helper.
        return daas!=null && daas.size()>0 ? daas.get(0) : null;
    }

    public static LinkedList<RowItem> getCTPBLQ(Context context, String cen, String orderBy){
        return MyApp.getInstance().getSQLiteHelper(context).getCTPBLQ(CtpblqT.f.cen_blq.name() + " =  ?",
                new String[]{cen}, orderBy, context);
    }

    /**
     * The composite key is cen plus blq. Appending "" turns a null part into the text "null"
     * instead of throwing.
     */
    public static RowItem getCTPBLQ(String cen, String blq, Context context){
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getCTPBLQ(CtpblqT.f.cen_blq.name() + " = ? AND " +
                        CtpblqT.f.blq_blq.name() + " = ?",
                new String[]{cen + "", blq + ""}, null, context);
        return rowItems.size()>0 ? rowItems.get(0) : null;
    }

    /**
     * The composite key is cen, blq and pla. All three parts must match, and null parts become the
     * text "null" as above.
     */
    public static RowItem getCTPPLA(String cen, String blq, String pla, Context context){
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getCTPPLARowItem(CtpplaT.f.cen_pla.name() + " = ? AND " +
                        CtpplaT.f.blq_pla.name() + " = ?  AND " + CtpplaT.f.pla_pla.name() + " = ?",
                new String[]{cen + "", blq + "", pla + ""}, null, context);
        return rowItems.size()>0 ? rowItems.get(0) : null;
    }

    /**
     * The key is cen_cen alone. The first match is returned, or null.
     */
    public static RowItem getCTPCEN(String cen, Context context){
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getCTPCEN(CtpcenGenericaT.f.cen_cen.name() + " = ?",
                new String[]{cen + ""}, null, context);
        return rowItems.size()>0 ? rowItems.get(0) : null;
    }

    public static RowItem getAperturaUbi(String cod, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getAperturaUbi(context, cod);
    }

    /**
     * The map is handed to the helper together with the list it builds from. How its entries mark
     * items as selected is decided there.
     */
    public static LinkedList<CheckboxItem> getEstadosUbi(Context context, HashMap<String, Boolean> hmEstadoSeleccionado) {
        return MyApp.getInstance().getSQLiteHelper(context).getEstadosUbi(context, hmEstadoSeleccionado);
    }

    /**
     * The single-code variant resolves one value to a CheckboxItem, with seleccionado passed
     * through to the helper.
     */
    public static CheckboxItem getEstadosUbi(String value, Context context, Boolean seleccionado) {
        return MyApp.getInstance().getSQLiteHelper(context).getEstadosUbi(context, value, seleccionado);
    }

    public static LinkedList<CheckboxItem> getProblematicasUbi(Context context, HashMap<String,Boolean> hmProblematicaSeleccionada) {
        return MyApp.getInstance().getSQLiteHelper(context).getProblematicasUbi(context, hmProblematicaSeleccionada);
    }

    public static LinkedList<CheckboxItem> getReutilizable(Context context, HashMap<String,Boolean> hashMap) {
        return MyApp.getInstance().getSQLiteHelper(context).getReutilizable(context, hashMap);
    }

    public static LinkedList<CheckboxItem> getProtegidoArbol(Context context, HashMap<String,Boolean> hashMap) {
        return MyApp.getInstance().getSQLiteHelper(context).getProtegidoArbol(context, hashMap);
    }

    public static LinkedList<CheckboxItem> getAlcorqueArbol(Context context, HashMap<String,Boolean> hashMap) {
        return MyApp.getInstance().getSQLiteHelper(context).getAlcorqueArbol(context, hashMap);
    }

    public static LinkedList<CheckboxItem> getVegetacionArbol(Context context, HashMap<String,Boolean> hashMap) {
        return MyApp.getInstance().getSQLiteHelper(context).getVegetacionArbol(context, hashMap);
    }

    public static LinkedList<CheckboxItem> getProteccionArbol(Context context, HashMap<String,Boolean> hashMap) {
        return MyApp.getInstance().getSQLiteHelper(context).getProteccionArbol(context, hashMap);
    }

    public static LinkedList<CheckboxItem> getOtrasCaracteristicasJardines(Context context, HashMap<String,Boolean> hashMap) {
        return MyApp.getInstance().getSQLiteHelper(context).getOtrasCaracteristicasJardines(context, hashMap);
    }

    public static LinkedList<CheckboxItem> getAccesoriosConte(Context context, HashMap<String,Boolean> hashMap) {
        return MyApp.getInstance().getSQLiteHelper(context).getAccesoriosConte(context, hashMap);
    }

    public static LinkedList<CheckboxItem> getOtrosConte(Context context, HashMap<String,Boolean> hashMap) {
        return MyApp.getInstance().getSQLiteHelper(context).getOtrosConte(context, hashMap);
    }

    public static LinkedList<CheckboxItem> getCerrarIncidencia(Context context, HashMap<String,Boolean> hashMap) {
        return MyApp.getInstance().getSQLiteHelper(context).getCerrarIncidencia(context, hashMap);
    }


    public static CheckboxItem getAccesoriosConte(String cod, Context context, Boolean seleccionado) {
        return MyApp.getInstance().getSQLiteHelper(context).getAccesoriosConte(context, cod, seleccionado);
    }

    public static LinkedList<CheckboxItem> getSenalizacionConte(Context context, HashMap<String,Boolean> hashMap) {
        return MyApp.getInstance().getSQLiteHelper(context).getSenalizacionConte(context, hashMap);
    }

    public static CheckboxItem getSenalizacionConte(String cod, Context context, Boolean seleccionado) {
        return MyApp.getInstance().getSQLiteHelper(context).getSenalizacionConte(context, cod, seleccionado);
    }

    public static LinkedList<CheckboxItem> getEstadoConte(Context context, HashMap<String,Boolean> hashMap) {
        return MyApp.getInstance().getSQLiteHelper(context).getEstadoConte(context, hashMap);
    }

    /**
     * ordenar is passed straight to the helper and is not interpreted here.
     */
    public static LinkedList<CheckboxItem> getInfoAdicionalInspResi(Context context, HashMap<String,Boolean> hashMap, boolean ordenar) {
        return MyApp.getInstance().getSQLiteHelper(context).getInfoAdicionalInspResi(context, hashMap, ordenar);
    }

    public static CheckboxItem getEstadoConte(String cod, Context context, Boolean seleccionado) {
        return MyApp.getInstance().getSQLiteHelper(context).getEstadoConte(context, cod, seleccionado);
    }

    public static LinkedList<CheckboxItem> getEstaContSenaliConte(Context context, HashMap<String,Boolean> hashMap) {
        return MyApp.getInstance().getSQLiteHelper(context).getEstaContSenaliConte(context, hashMap);
    }

    public static CheckboxItem getEstaContSenaliConte(String cod, Context context, Boolean seleccionado) {
        return MyApp.getInstance().getSQLiteHelper(context).getEstaContSenaliConte(context, cod, seleccionado);
    }

    /**
     * Returns only the geometry-type value for the given tub, taken from the first matching GCOTUB
     * row, or null when tub is unknown.
     */
    public static String getGCOTUB_TipoGeometria(String tub, Context context){
        LinkedList<String> tges = MyApp.getInstance().getSQLiteHelper(context).getGCOTUB_TGETUB(
                GcotubT.f.tub_tub.name() + " = ?",
                new String[]{tub}, null);
        return tges.size()>0 ? tges.get(0) : null;
    }

    /**
     * Same shape as the GCOTUB variant, but reads from JARTEJ by tej.
     */
    public static String getJARTEJ_TipoGeometria(String tej, Context context){
        LinkedList<String> teos = MyApp.getInstance().getSQLiteHelper(context).getJARTEJ_TLOTEJ(
                JartejT.f.tej_tej.name() + " = ?",
                new String[]{tej}, null);
        return teos.size()>0 ? teos.get(0) : null;
    }

    public static String getGPSCALByMatricula(String modelo, String matricula, Context context){
        // modelo goes to the helper as a separate argument. Only the licence plate is bound into
        // the WHERE clause on mat_cal.
        return MyApp.getInstance().getSQLiteHelper(context).getGPSCALByMatricula(
                modelo,
                GpscalT.f.mat_cal+ " = ?",
                new String[]{matricula},
                null);
    }

    /**
     * inc is sent as text via inc + "". A null inc therefore becomes "null" rather than skipping
     * the query.
     */
    public static RowItemType2 getSGIINCRowitemById(Integer inc, Context context){
        LinkedList<RowItemType2> rowItemType2s = MyApp.getInstance().getSQLiteHelper(context).getSGIINCSimplified(
                SgiincT.f.cod_inc.name() + " = ?",
                new String[]{inc+""}, null, context);
        return rowItemType2s.size()>0 ? rowItemType2s.get(0) : null;
    }

    public static LinkedList<RowItemType2> getGCOCONSimplified(String orderBy, Context context, boolean retrieveBlobs) {
        // No filter: every GCOCON row, sorted by orderBy. retrieveBlobs decides whether the helper
        // also loads blob columns.
        return MyApp.getInstance().getSQLiteHelper(context).getGCOCONSimplified("", new String[]{}, orderBy, retrieveBlobs);
    }

    public static LinkedList<RowItemType2> getGCOCONIncSimplified(String orderBy, Context context, boolean retrieveBlobs) {
        // Same unfiltered listing, but through the incident-aware helper. The limit is null, so no
        // row cap applies, and the final flag is fixed to true.
        return MyApp.getInstance().getSQLiteHelper(context).getGCOCONIncSimplified("", new String[]{}, orderBy, null, retrieveBlobs, true);
    }

    public static LinkedList<RowItemType2> getINVPAPSimplified(String orderBy, boolean retrieveBlobs, Context context) {
        // An empty selection and empty arguments return every INVPAP row. Only orderBy and context
        // reach the helper.
        return MyApp.getInstance().getSQLiteHelper(context).getINVPAPSimplified("", new String[]{}, orderBy, context);
    }

    public static LinkedList<RowItemType2> getSGIINCSimplified(String orderBy, boolean retrieveBlobs, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getSGIINCSimplified("", new String[]{}, orderBy, context);
    }

    public static LinkedList<RowItemType2> getJARJARSimplified(String orderBy, boolean retrieveBlobs, Context context) {
        // Unfiltered JARJAR listing. Only orderBy is forwarded.
        return MyApp.getInstance().getSQLiteHelper(context).getJARJARSimplified("", new String[]{}, orderBy);
    }

    public static LinkedList<RowItemType2> getTramosSimplified(String orderBy, boolean retrieveBlobs, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getTramosSimplified("", new String[]{}, orderBy);
    }

    public static LinkedList<RowItemType2> getJAREJL(String orderBy, Context context) {
        // Lists every JAREJL row, sorted by the caller's orderBy.
        return MyApp.getInstance().getSQLiteHelper(context).getJAREJL("", new String[]{}, orderBy);
    }

    public static LinkedList<RowItemType2> getPozos(String orderBy, Context context) {
        // Lists every pozo row the helper returns, with no filter applied.
        return MyApp.getInstance().getSQLiteHelper(context).getPozos("", new String[]{}, orderBy);
    }
}
