package es.elvano.mediambiante.generica.Db;

import android.app.Activity;
import android.content.Context;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CtpcenGenericaT;
import com.example.admincliente.biblsinterface.tables.GcoconT;
import com.example.admincliente.biblsinterface.tables.GpsupmT;
import com.example.admincliente.biblsinterface.tables.GpsvecT;
import com.example.admincliente.biblsinterface.tables.InslugT;
import com.example.admincliente.biblsinterface.tables.InsobjT;
import com.example.admincliente.biblsinterface.tables.InsrluT;
import com.example.admincliente.biblsinterface.tables.InsubiT;
import com.example.admincliente.biblsinterface.tables.JarfaaT;
import com.example.admincliente.biblsinterface.tables.PliiadT;
import com.example.admincliente.biblsinterface.tables.PrdvorT;
import com.example.admincliente.biblsinterface.tables.SgiobjT;
import com.example.admincliente.biblsinterface.tables.SrmtsrT;
import com.example.admincliente.biblsinterface.tables.TlloptT;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.core.AppContext;
import java.util.LinkedList;

/**
 * Static entry points for the app's local queries. Each call fetches the SQLite helper from MyApp
 * for the given context, builds the selection and arguments, and passes them on. Where no filter
 * is applied here, an empty selection with no arguments is sent.
 */
public class Database {

    public static LinkedList<RowItemType2> getJAR001Simplified(String orden,boolean isCalcaDelante,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        return databaseHelper.getJAR001Simplified("",new String[]{},orden);
    }

    /**
     * Nothing is returned here. The rows reach the caller through the listener.
     */
    public static  void getIMPTB2Simplified(String orden, boolean isCalcaDelante, Activity activity,  DatabaseHelper.GetIMPTB2SimplifiedListener listener){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(activity);
        databaseHelper.getIMPTB2Simplified("",new String[]{},orden,activity,listener);
    }

    /**
     * As with IMPTB2, results are handed to the listener and not returned.
     */
    public static void getINVARBSimplified(String orden, boolean isCalcaDelante, Activity activity, DatabaseHelper.GetINVARBSimplifiedListener listener){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(activity);
        databaseHelper.getINVARBSimplified("",new String[]{},orden,activity,listener);
    }

    public static LinkedList<RowItemType2> getCCAIZVSimplified(String orden,boolean isCalcaDelante,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        return databaseHelper.getCCAIZVRowItemType2Simplified("",new String[]{},orden);
    }

    /**
     * Lists the places of the route stored in preferences under a per-area key. The value "-1" is
     * used when that preference is unset. A null limit is passed, so the query is not capped.
     */
    public static LinkedList<RowItemType2> getINSLUGRecorridoActual(String orden,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        AppContext appContext = MyApp.getAppContext();
        String selection = InsrluT.ItineraryColumns.rut_rlu + " = ? ";
        // The key is prefixed with the area of the app context, so each area keeps its own
        // configured route.
        String selectionRecorrido = AppPreferenceManager.getValueStringGeneric(context, appContext.area()+"_pre_app_configuracion_campo_60344_recorrido_insp_residuos","-1");
        String selectionResiduo = AppPreferenceManager.getValueStringGeneric(context, appContext.area()+"_pre_app_configuracion_campo_60344_residuos_insp_residuos","-1");
        String[] selectionArguments =  new String[]{selectionRecorrido};
        String limit = null;
        return databaseHelper.getINSLUGRowItemType2Simplified(selection,selectionArguments,orden,limit,context);
    }

    public static LinkedList<RowItemType2> getINSUBI(Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
         return databaseHelper.getINSUBIRowItemType2("",new String[]{},null,null,context);
    }

    public static LinkedList<RowItemType2> getRegistroIncidenciasRuta(String orden,Context context, Integer limit) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        return databaseHelper.getRegistroIncidenciasRuta("",new String[]{},orden,null,context,limit);
    }
    /**
     * Looks up one route-incident row by tsr_tsr and returns the first row, or null when there is
     * none. The 18 is passed unchanged to the helper as its limit argument.
     */
    public static RowItemType2 getRegistroIncidenciasRutaById(String id,Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = SrmtsrT.TipoSectorRutaManchaColumn.tsr_tsr.name() + " = ? ";
        String[] selectionArgs = {id};
        LinkedList<RowItemType2> rows = databaseHelper.getRegistroIncidenciasRuta(selection,selectionArgs,null,null,context,18);
        return rows!= null && rows.size() > 0 ? rows.get(0): null;
    }

    public static LinkedList<RowItemType2> getPrdhsiRowItemType2(String orden,Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        return databaseHelper.getPrdhsiRowItemType2("",new String[]{},orden);
    }

    public static LinkedList<RowItemType2> getPrdhsiRowItemType2TSE(String orden,Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        return databaseHelper.getPrdhsiRowItemType2TSE("",new String[]{},orden);
    }

    /**
     * Returns the place on the configured route that comes immediately before luglug. It keeps
     * rows with ord_rlu below the current one, sorts them descending and takes one, so the nearest
     * lower order wins. It returns null when luglug is first or the route has no rows.
     */
    public static RowItemType2 getINSLUGRecorridoActualOrdenAnterior(String luglug,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        AppContext appContext = MyApp.getAppContext();
        String selectionRecorrido = AppPreferenceManager.getValueStringGeneric(context, appContext.area()+"_pre_app_configuracion_campo_60344_recorrido_insp_residuos","-1");
        String selectionResiduo = AppPreferenceManager.getValueStringGeneric(context, appContext.area()+"_pre_app_configuracion_campo_60344_residuos_insp_residuos","-1");
        Double ordActual = Database.getOrdFromINSRLU(selectionRecorrido,luglug,context);

        String selection = InsrluT.ItineraryColumns.rut_rlu + " = ? AND "+InsrluT.ItineraryColumns.ord_rlu.name()+" < ?";
        // Bind arguments are text, so the current order is sent as its string form, e.g. 12.5
        // becomes "12.5".
        String[] selectionArguments =  new String[]{selectionRecorrido,""+ordActual};
        LinkedList<RowItemType2> result =  databaseHelper.getINSLUGRowItemType2Simplified(selection,selectionArguments,InsrluT.ItineraryColumns.ord_rlu.name()+" DESC", "1",context);
        return result != null && result.size() > 0 ? result.get(0): null;
    }

    /**
     * Looks up luglug on the configured route only. The limit of "1" caps the result, and null is
     * returned when the place is not on that route.
     */
    public static RowItemType2 getINSLUGRecorridoActualByLuglug(String luglug,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        AppContext appContext = MyApp.getAppContext();
        String selectionRecorrido = AppPreferenceManager.getValueStringGeneric(context, appContext.area()+"_pre_app_configuracion_campo_60344_recorrido_insp_residuos","-1");
        String selectionResiduo = AppPreferenceManager.getValueStringGeneric(context, appContext.area()+"_pre_app_configuracion_campo_60344_residuos_insp_residuos","-1");

        String selection = InsrluT.ItineraryColumns.rut_rlu + " = ? AND "+InsrluT.ItineraryColumns.lug_rlu+" = ?";
        String[] selectionArguments =  new String[]{selectionRecorrido,luglug};
        LinkedList<RowItemType2> result =  databaseHelper.getINSLUGRowItemType2Simplified(selection,selectionArguments,null,"1",context);
        return result != null && result.size() > 0 ? result.get(0): null;
    }

    /**
     * Each RowItemType2 is unwrapped into its RowItem, and the route order from the query is kept.
     */
    public static LinkedList<RowItem> getINSLUGRecorridoActualRowItem(String orden,Context context){
        LinkedList<RowItem> rowItems = new LinkedList<>();
        LinkedList<RowItemType2> rowItemType2List = getINSLUGRecorridoActual(orden,context);
        for(RowItemType2 rowItemType2 : rowItemType2List){
            rowItems.add(rowItemType2.getRowItem());
        }
        return rowItems;
    }

    /**
     * Returns the first place whose lug_lug matches, or null when no row matches.
     */
    public static RowItemType2 getINSLUGByLug_lug(String lug_lug,Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = InslugT.InslugColumn.lug_lug + " = ? ";
        String[] selectionArgs = {lug_lug};
        LinkedList<RowItemType2> rows = databaseHelper.getINSLUGRowItemType2Simplified(selection,selectionArgs,null,"1",context);
        return rows.size() > 0 ?  rows.get(0) : null;
    }

    public static LinkedList<RowItemType2> getPRDVVENfcSimplified(String orden,boolean isCalcaDelante,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        // The flag handed to the helper comes from isCalcaDelante(context).
        return databaseHelper.getPRDVVENfcRowItemType2Simplified("",new String[]{},orden,isCalcaDelante(context));
    }

    public static LinkedList<RowItemType2> getGpscal(String orden,boolean isCalcaDelante,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        return databaseHelper.getGPSCALRowItemType2Simplified("",new String[]{},orden,isCalcaDelante(context));
    }

    public static LinkedList<RowItemType2> getPRDVVEPegDgtSimplified(String orden,boolean isCalcaDelante,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        return databaseHelper.getPRDVVEPegDgtRowItemType2Simplified("",new String[]{},orden, isCalcaDelante(context));
    }

    public static LinkedList<RowItemType2> getVEHEVESimplified(String orden,boolean isCalcaDelante,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        return databaseHelper.getVEHEVERowItemType2Simplified("",new String[]{},orden,isCalcaDelante(context));
    }


    public static LinkedList<RowItemType2> getPRDLVESimplified(String orden,boolean isCalcaDelante,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        return databaseHelper.getPRDLVERowItemType2Simplified("",new String[]{},orden);
    }

    public static LinkedList<RowItemType2> getCTPCENRowItemType2Simplified(String orden,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        return databaseHelper.getCTPCENRowItemType2Simplified("",new String[]{},orden,context);
    }
    public static LinkedList<RowItemType2> getCTPCENConNFC(String orden,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        // Rows whose NFC value is NULL or an empty string are left out, so only entries with a tag
        // to match are listed.
        String selection = CtpcenGenericaT.Columnas.nfc_cen.name() + " IS NOT NULL AND "+ CtpcenGenericaT.Columnas.nfc_cen.name() + "!=''";
        return databaseHelper.getCTPCENRowItemType2Simplified(selection,new String[]{},orden,context);
    }
    public static LinkedList<RowItemType2> getTLLOPTConNFC(String orden,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        // The same NFC rule as CTPCEN applies here, on nfc_opt.
        String selection = TlloptT.OperariosColumns.nfc_opt.name() + " IS NOT NULL AND "+ TlloptT.OperariosColumns.nfc_opt.name() + "!=''";
        return databaseHelper.getTLLOPTRowItemType2Simplified(selection,new String[]{},orden,context);
    }
    public static LinkedList<RowItemType2> getSCPTARConNFC(String orden,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        return databaseHelper.getSCPTARRowItemType2Simplified("",new String[]{},orden,context);
    }
    public static LinkedList<RowItemType2> getPRDUPL(String orden,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        return databaseHelper.getPRDUPLRowItemType2Simplified("",new String[]{},orden,context);
    }
    public static LinkedList<RowItemType2> getGCOEVU(String orden,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        return databaseHelper.getGCOEVURowItemType2Simplified("",new String[]{},orden,context);
    }

    public static LinkedList<RowItem> getGCOEVERowItemUse(String orden, Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        return databaseHelper.getGCOEVE("", new String[]{}, orden);
    }

    public static LinkedList<RowItemType2> getPRDVOR230Simplified(String orden,boolean isCalcaDelante,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        // The 230 filter is written into the SQL as a literal, so no bind argument goes with it.
        String selection = PrdvorT.SupplyOriginValuesColumn.tvo_vor + " = 230";
        return databaseHelper.getPRDVORRowItemType2Simplified(selection,new String[]{},orden);
    }
    public static PrdvorT.Prdvor getPRDVOR230(String val_vor, Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        // Only rows in the 230 group are searched, and val_vor is bound as text.
        String selection = PrdvorT.SupplyOriginValuesColumn.tvo_vor + " = 230 AND "+PrdvorT.SupplyOriginValuesColumn.val_vor.name()+"=?";
        String[] selectionArgs = {val_vor};
        return databaseHelper.getPRDVOR(selection,selectionArgs);
    }
    /**
     * Reads ord_rlu for a single (route, place) pair. An empty orderBy is passed because that pair
     * is expected to pick out one row.
     */
    public static Double getOrdFromINSRLU(String rut_rlu, String lug_rlu,Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = InsrluT.ItineraryColumns.rut_rlu + " = ? AND "+InsrluT.ItineraryColumns.lug_rlu.name()+"= ? ";
        String[] selectionArgs = {rut_rlu,lug_rlu};
        String orderBy = "";
        Double orden = databaseHelper.getOrdFromINSRLU(selection,selectionArgs,orderBy);
        return orden;
    }

    public static long getNumLugaresRuta(String rut_rlu,Context context){
        // single quotes are doubled so the route value stays inside the SQL literal
        return MyApp.getInstance().getSQLiteHelper(context).getNumRows("insrlu",InsrluT.ItineraryColumns.rut_rlu+" = '"+String.valueOf(rut_rlu).replace("'","''")+"'");
    }

    /**
     * Works out the ord_rlu value for a place being added to route rut. It goes right after the
     * place referenced by rowOrder, or at the front of the route when rowOrder is null or its
     * place is not on the route. The lowest ord_rlu of the route is fetched first because both
     * front-of-route branches need it.
     */
    public  static Double calculaINSRLU(String rut, RowItem rowOrder, Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        Double ordenInsrluMinimaRuta = null;
        ordenInsrluMinimaRuta = databaseHelper.getOrdFromINSRLU(InsrluT.ItineraryColumns.rut_rlu + " = ? ",new String[]{rut},InsrluT.ItineraryColumns.ord_rlu.name()+ " ASC");
        Double ordenFinal = null;
        if( rowOrder != null) {
            // The place id is taken from the row's associated-object string. That place's own
            // ord_rlu on this route is the lower bound for the new value.
            String luglug = RowItemType2.extractIdAsociado(rowOrder.getObjetoAsociadoString());
            ordenFinal = databaseHelper.getOrdFromINSRLU(InsrluT.ItineraryColumns.rut_rlu + " = ? AND " + InsrluT.ItineraryColumns.lug_rlu.name() + " = ? ",new String[]{rut,luglug},"");
            if (ordenFinal != null) {
                // This fetches the first ord_rlu strictly above the anchor. The ASC order makes it
                // the immediate successor, so the new value falls between two neighbours and not
                // after a later place.
                Double ordenSiguienteFinal = databaseHelper.getOrdFromINSRLU(InsrluT.ItineraryColumns.rut_rlu + " = ? AND " + InsrluT.ItineraryColumns.ord_rlu.name() + " > ? ",new String[]{rut,ordenFinal.toString()},InsrluT.ItineraryColumns.ord_rlu.name() + " ASC");
                if (ordenSiguienteFinal != null) {
                    // There is a successor, so the new order is derived from both neighbours
                    // through calculaOrden. That leaves the positions of the existing rows
                    // unchanged.
                    return Double.valueOf(InsrluT.Companion.calculaOrden(ordenFinal.doubleValue(), ordenSiguienteFinal.doubleValue()));
                } else {
                    // The anchor is the last place on the route, so the new value is the anchor
                    // plus the default gap. For example, an anchor of 5.0 gives 5.0 +
                    // separacionPorDefecto.
                    return Double.valueOf(ordenFinal.doubleValue() + InsrluT.separacionPorDefecto);
                }
            } else {
                // The anchor place is not on this route, so the new entry goes in front of the
                // current first place, bounded below by 0.0.
                if (ordenInsrluMinimaRuta != null) {
                    return Double.valueOf(InsrluT.Companion.calculaOrden(0.0, ordenInsrluMinimaRuta.doubleValue()));
                } else {
                    // The route has no places yet, so the first entry gets the default gap as its
                    // order.
                    return Double.valueOf(InsrluT.separacionPorDefecto);
                }
            }
        }else{
            // With no anchor row, the new place goes before the current first place, or gets the
            // default gap on an empty route.
            if (ordenInsrluMinimaRuta != null) {
                return Double.valueOf(InsrluT.Companion.calculaOrden(0.0, ordenInsrluMinimaRuta.doubleValue()));
            } else {
                return Double.valueOf(InsrluT.separacionPorDefecto);
            }
        }
    }

    public static LinkedList<RowItemType2> getPRDSUMSimplified(String orden,boolean isCalcaDelante,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = "";
        return databaseHelper.getPRDSUMRowItemType2Simplified(selection,new String[]{},orden);
    }

    public static LinkedList<RowItemType2> getPrdeplSimplified(String orden, Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = "";
        return databaseHelper.getPrdeplRowItemType2(context,selection,new String[]{},orden);
    }

    public static LinkedList<RowItemType2> getPrdsplSimplified(String orden, Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = "";
        return databaseHelper.getPrdsplRowItemType2(context,selection,new String[]{},orden);
    }

    public static LinkedList<RowItemType2> getGREVEHSimplified(String orden,boolean isCalcaDelante,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = "";
        return databaseHelper.getGREVEHRowItemType2Simplified(selection,new String[]{},orden);
    }
    public static LinkedList<RowItemType2> getGrelcpR2(String orden,boolean isCalcaDelante,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = "";
        return databaseHelper.getGrelcpR2(selection,new String[]{},orden);
    }

    public static LinkedList<RowItemType2> getGpsupm(String orden,Context context,boolean consumesIncludes,boolean warehouseIncludes) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = "";
        // consumesIncludes and warehouseIncludes are passed through unchanged, together with
        // isCalcaDelante(context).
        return databaseHelper.getGpsupm(selection,new String[]{},orden,consumesIncludes,warehouseIncludes,isCalcaDelante(context));
    }

    public static LinkedList<RowItemType2> getGpsvec(String orden,Context context,boolean consumesIncludes,boolean warehouseIncludes) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = "";
        return databaseHelper.getGpsvec(selection,new String[]{},orden,consumesIncludes,warehouseIncludes,isCalcaDelante(context));
    }

    public static LinkedList<GpsupmT.Gpsupm> getGpsupmElemens(String orden,Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = "";
        return databaseHelper.getGpsupmElemens(selection,new String[]{},orden);
    }

    public static LinkedList<GpsupmT.Gpsupm> getGpsupmElemensNoCpo(String orden,Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        // A cpo_upm made only of spaces counts as empty, the same as NULL, because of the TRIM.
        String selection = " "+GpsupmT.ColumnasUpm.cpo_upm.name()+ " IS NULL OR TRIM("+GpsupmT.ColumnasUpm.cpo_upm.name()+") = '' ";
        return databaseHelper.getGpsupmElemens(selection,new String[]{},orden);
    }

    public static LinkedList<GpsvecT.Gpsvec> getGpsvecElemensNoCpo(String orden,Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        // As for GPSUPM, a NULL or blank cpo_vec counts as having no value.
        String selection = " "+GpsvecT.GpsvecColumnas.cpo_vec.name()+ " IS NULL OR TRIM("+GpsvecT.GpsvecColumnas.cpo_vec.name()+") = '' ";
        return databaseHelper.getGpsvecElemens(selection,new String[]{},orden);
    }

    public static LinkedList<RowItemType2> getGCOUBISimplified(String orden,boolean isCalcaDelante,Context context,boolean filterHabilidatedStocks){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = "";
        // filterHabilidatedStocks is passed to the helper as given.
        return databaseHelper.getGCOUBISimplified(selection,new String[]{},orden,filterHabilidatedStocks);
    }
    public static LinkedList<RowItem> getSGIOBJByIncidencia(String inc_obj,Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = SgiobjT.SgiobjColumns.inc_obj.name() + "=?";
        // Bind arguments must be strings, and concatenation turns a null id into the text "null",
        // so such a call matches only rows holding that text.
        String[] selectionArgs = {inc_obj+""};
        // Photos come back in ascending date order.
        String orderBy = SgiobjT.SgiobjColumns.dat_obj.name() + " ASC";
        return databaseHelper.getSgiobj(selection,selectionArgs,orderBy);
    }
    public static LinkedList<RowItem> getJARFAAByAccion(Integer ACTUACION_ID,Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = JarfaaT.ArboladoPhotoColumn.aar_faa.name() + "=?";
        // The Integer id is turned into text for binding, e.g. 42 becomes "42". A null id becomes
        // "null".
        String[] selectionArgs = {ACTUACION_ID+""};
        String orderBy = JarfaaT.ArboladoPhotoColumn.fec_faa.name() + " ASC";
        return databaseHelper.getJARFAA(selection,selectionArgs,orderBy);
    }
    public static LinkedList<RowItem> getINSOBJByInspeccion(String ins_obj,Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = InsobjT.InspectionObjectColumns.ins_obj.name() + "=?";
        String[] selectionArgs = {ins_obj+""};
        // Objects come back in ascending fec_obj order.
        String orderBy = InsobjT.InspectionObjectColumns.fec_obj.name() + " ASC";
        return databaseHelper.getInsobj(selection,selectionArgs,orderBy);
    }

    /**
     * Returns the first row with this con_con, or null when there is none.
     */
    public static GcoconT.Gcocon getGcoconById(String id, Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = GcoconT.GcoconColumn.con_con.name() + "=?";
        String[] selectionArgs = {id+""};
        LinkedList<GcoconT.Gcocon> result = databaseHelper.getGCOCON(selection, selectionArgs);
        return result != null  && result.size() > 0 ? result.get(0): null;
    }

    public static InslugT.Inslug getInslug(String lug, Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = InslugT.InslugColumn.lug_lug.name() + " = ?";
        String[] selectionArgs = {lug};
        return databaseHelper.getInslug(selection,selectionArgs);
    }

    public static InsubiT.dat getInsubiById(String id, Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = InsubiT.InsubiColumn.ubi_ubi.name() + " = ?";
        String[] selectionArgs = {id};
        return databaseHelper.getInsubiById(selection,selectionArgs);
    }

    /**
     * Returns the rows at location ubi_ubi whose v21_con is null, equals versionActualBase, or
     * equals "1". Rows with no version are always included whatever the base version is.
     */
    public static LinkedList<GcoconT.Gcocon> getGcoconUbiVersionMasOriginal(String ubi_ubi,String versionActualBase,Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = GcoconT.GcoconColumn.ubi_con.name() + " is not null  AND " + GcoconT.GcoconColumn.ubi_con.name() + "=?"+ " AND ((" + GcoconT.GcoconColumn.v21_con.name() + " is null) OR (" + GcoconT.GcoconColumn.v21_con.name() + " is not null  AND " + GcoconT.GcoconColumn.v21_con.name() + "=? ) OR ("+GcoconT.GcoconColumn.v21_con.name() + " is not null  AND "+GcoconT.GcoconColumn.v21_con.name() +"=? ))";
        String[] selectionArgs = {ubi_ubi + "",versionActualBase+"","1"};
        LinkedList<GcoconT.Gcocon> listTemp = databaseHelper.getGCOCON(selection, selectionArgs);
        return listTemp;
    }

    public static LinkedList<GcoconT.Gcocon> getGcoconUbi(String ubi_ubi,Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = GcoconT.GcoconColumn.ubi_con.name() + " is not null  AND " + GcoconT.GcoconColumn.ubi_con.name() + "=?";
        String[] selectionArgs = {ubi_ubi + ""};
        LinkedList<GcoconT.Gcocon> listTemp = databaseHelper.getGCOCON(selection, selectionArgs);
        return listTemp;
    }

    public static GcoconT.Gcocon getGcoconByTag(String tag, Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = GcoconT.GcoconColumn.tag_con.name() + "=?";
        String[] selectionArgs = {tag+""};
        LinkedList<GcoconT.Gcocon> list = databaseHelper.getGCOCON(selection, selectionArgs);
        return list != null && list.size() > 0 ? list.get(0): null;
    }

    /**
     * Among the rows with this tag, the one whose ubi_con equals ubi is preferred. Otherwise the
     * first row is returned. The result is null only when nothing has the tag, and a null ubi
     * always falls back to the first row.
     */
    public static GcoconT.Gcocon getGcoconByTagPreferiblementeUbi(String tag, Integer ubi, Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = GcoconT.GcoconColumn.tag_con.name() + "=?";
        String[] selectionArgs = {tag+""};
        LinkedList<GcoconT.Gcocon> list = databaseHelper.getGCOCON(selection, selectionArgs);
        GcoconT.Gcocon result = null;
        if(list != null){
            boolean found = false;
            // The loop stops at the first match, so when several rows share both tag and location,
            // the earliest one in list order wins.
            for(int i = 0;found == false && i<list.size();i++){
                // The values are compared with intValue because == on two Integer objects compares
                // references, not values.
                if(list.get(i).ubi_con != null && ubi != null && list.get(i).ubi_con.intValue() == ubi.intValue()){
                    found = true;
                    result = list.get(i);
                }
            }
            if(result == null && list.size() > 0){
                result = list.get(0);
            }
        }
        return result;
    }

    /**
     * The tag is matched against both tag_iad and ide_iad, which is why the same value is bound to
     * both placeholders.
     */
    public static PliiadT.Pliiad getPliiadByTag(String tag, Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = PliiadT.CleanPointClientColumn.tag_iad.name() + "=? OR "+ PliiadT.CleanPointClientColumn.ide_iad.name() + "=?";
        String[] selectionArgs = {tag+"", tag+""};
        return databaseHelper.getPLIIAD(selection, selectionArgs);
    }

}
