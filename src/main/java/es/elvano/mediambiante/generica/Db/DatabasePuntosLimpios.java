/*
 * Static query helpers over the local SQLite data of clean points, forwarding a selection, its
 * bound arguments and an ordering to the helper returned by MyApp's getSQLiteHelper(context). List
 * methods return the helper's LinkedList as is, and the ById style lookups keep only the first row
 * of a filtered list, giving null when nothing matches. getPRDPLIRowItemUse first reads a per-user
 * ANDUPR row through getANDUPRbyUsrPrf, and turns its title into an IN filter on pli_pli.
 * getPLIIAD is overloaded, and the second form adds a case-insensitive text search over four
 * client columns.
 */
package es.elvano.mediambiante.generica.Db;

import android.content.Context;
import android.text.TextUtils;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.AnduprT;
import com.example.admincliente.biblsinterface.tables.PliiadT;
import com.example.admincliente.biblsinterface.tables.PrddelT;
import com.example.admincliente.biblsinterface.tables.PrddepT;
import com.example.admincliente.biblsinterface.tables.PrdfepT;
import com.example.admincliente.biblsinterface.tables.PrdoplT;
import com.example.admincliente.biblsinterface.tables.PrdpliT;
import com.example.admincliente.biblsinterface.tables.PrdrplT;
import com.example.admincliente.biblsinterface.tables.PrdtveT;
import com.example.admincliente.biblsinterface.tables.PrduplT;
import com.example.admincliente.biblsinterface.tables.PrdzplT;
import com.example.admincliente.biblsinterface.tables.PtlacrT;

import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;

import java.util.LinkedList;

public class DatabasePuntosLimpios {

    /**
     * Limits the PRDPLI list to the ids stored for the last user under the FILTRO_PUNTO_LIMPIO
     * profile key. When no such row exists, or its title is empty, the same helper is called with
     * no condition or arguments, only the ordering.
     */
    public static LinkedList<RowItem> getPRDPLIRowItemUse(String ordenOrderBy, Context context){
        RowItem rowitem = getANDUPRbyUsrPrf(AppPreferenceManager.getUltimoUsuario(context),
                "FILTRO_PUNTO_LIMPIO",
                context);
        String strIds = "";
        if( rowitem!=null ){
            strIds = rowitem.getTitle();
        }
        // strIds starts as "" and is only replaced by the row's title, so a missing ANDUPR row
        // takes the else branch.
        if( !strIds.equals("") ){
            // The stored value is a JSON-like list: keep only the ids between brackets, without quotes
            strIds = strIds.replaceAll(".*\\[|\\].*", "");
            // Traced example: a title of ["3","7"] becomes "3","7" after the bracket regex, then
            // 3,7 here, and the split yields {"3","7"}.
            strIds = strIds.replaceAll("\"", "");
            String[] ids = strIds.split(",");
            // Builds one placeholder per id so each id is bound as an argument, not pasted into
            // SQL. Two ids give "?,?". A stored "[]" splits into one empty id, giving a single "?"
            // bound to "".
            String comodinesContraPlis = "";
            comodinesContraPlis += "?";
            for (int i = 1; i < ids.length; i++) {
                comodinesContraPlis = comodinesContraPlis + ",?";
            }
            return MyApp.getInstance().getSQLiteHelper(context).getPRDPLI(
                    PrdpliT.Columns.pli_pli+ " IN("+comodinesContraPlis+") ",
                    ids,
                    ordenOrderBy
            );
        }else{
            return MyApp.getInstance().getSQLiteHelper(context).getPRDPLI(
                    "",
                    new String[]{},
                    ordenOrderBy
            );
        }
    }

    public static LinkedList<RowItem> getPRDOPLRowItemUse(String ordenOrderBy, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getPRDOPL("",new String[]{},ordenOrderBy);
    }

    public static LinkedList<RowItem> getPRDTVERowItemUse(String ordenOrderBy, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getPRDTVE("",new String[]{},ordenOrderBy);
    }

    public static LinkedList<RowItem> getPRDUPLRowItemUse(String ordenOrderBy, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getPRDUPLRowItem("",new String[]{},ordenOrderBy);
    }

    /**
     * With a zone id, keeps rows whose pli_zpl equals it plus rows with no zone (NULL or empty
     * string). For "5", rows with "5", NULL or '' pass and a row with "6" is dropped. An empty or
     * null zpl_zpl sends no condition.
     */
    public static LinkedList<RowItem> getPRDZPLRowItemUse(String ordenOrderBy, Context context, String zpl_zpl){
        if(!TextUtils.isEmpty(zpl_zpl)){
            return MyApp.getInstance().getSQLiteHelper(context).getPRDZPL(
                    "((" + PrdzplT.Columns.pli_zpl.name() + " IS NOT NULL AND " + PrdzplT.Columns.pli_zpl.name() + " = ? )" +
                            " OR " + PrdzplT.Columns.pli_zpl.name() + " IS NULL" +
                            " OR " + PrdzplT.Columns.pli_zpl.name() + " = '' )",
                    new String[]{zpl_zpl},
                    ordenOrderBy,
                    context);
        }
        else{
            return MyApp.getInstance().getSQLiteHelper(context).getPRDZPL("",new String[]{},ordenOrderBy,context);
        }
    }

    public static LinkedList<RowItem> getPRDRPLRowItemUse(String ordenOrderBy, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getPRDRPL("",new String[]{},ordenOrderBy);
    }

    /**
     * The id is bound to a single equality on rpl_rpl, and the helper's getPRDRPLById gives back
     * one RowItem rather than a list.
     */
    public static RowItem getPRDRPLRById(String rpl_rpl, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getPRDRPLById(PrdrplT.PrdrplColumnas.rpl_rpl.name()+" = ?",
                new String[]{rpl_rpl});
    }

    /**
     * Unfiltered PLIIAD list, ordered by orderBy and orderType. The overload below adds a text
     * search.
     */
    public static LinkedList<RowItemType2> getPLIIAD(String orderBy, String orderType, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getPLIIADRowItemType2Simplified("",new String[]{},orderBy,orderType,context);
    }


    /**
     * Only ACR rows whose epl_acr is NULL are listed. getPTLACRByEpl instead matches one epl_acr
     * value.
     */
    public static LinkedList<RowItemType2> getPTLACR(String orderBy, String orderType, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getPTLACRRowItemType2Simplified(
                PtlacrT.Columns.epl_acr.name()+" IS NULL",
                new String[]{},
                orderBy,
                orderType,
                context);
    }



    /**
     * An empty or null filtro leaves the selection "" and the argument array empty, so this
     * matches the three-argument overload.
     */
    public static LinkedList<RowItemType2> getPLIIAD(String filtro, String orderBy, String orderType, Context context) {

        String filtroSQL="";
        String[] args = new String[]{};
        if(!TextUtils.isEmpty(filtro)){
            // Lowercasing the pattern, and applying LOWER to each column, makes the match
            // case-insensitive. "Ana" becomes "%ana%" and is bound four times, once for each OR'd
            // column: ide, dni, nom and dir. A % or _ typed by the user keeps its LIKE wildcard
            // meaning.
            String patron = "%" + filtro.toLowerCase() + "%";
            filtroSQL += " LOWER("+PliiadT.CleanPointClientColumn.ide_iad.name()+") LIKE ? ";
            filtroSQL += "OR ";
            filtroSQL += " LOWER("+PliiadT.CleanPointClientColumn.dni_iad.name()+") LIKE ? ";
            filtroSQL += "OR ";
            filtroSQL += " LOWER("+PliiadT.CleanPointClientColumn.nom_iad.name()+") LIKE ? ";
            filtroSQL += "OR ";
            filtroSQL += " LOWER("+PliiadT.CleanPointClientColumn.dir_iad.name()+") LIKE ? ";
            filtroSQL += " ";
            args = new String[]{patron, patron, patron, patron};
        }

        return MyApp.getInstance().getSQLiteHelper(context).getPLIIADRowItemType2Simplified(filtroSQL,args,orderBy,orderType,context);
    }

    /**
     * The int is turned into a string argument, so 12 is bound as "12" against epl_dep. A null
     * ordering is passed.
     */
    public static LinkedList<PrddepT.Prddep> getPrddep(Context context, int dep_rpl) {
       return MyApp.getInstance().getSQLiteHelper(context).getPrddep(PrddepT.f.epl_dep.name()+" is not null "+" AND " + PrddepT.f.epl_dep.name() + " = ?",
                new String[]{""+dep_rpl},
                null);
    }

    /**
     * Both keys must match: epl_del is bound to dep_rpl and rpl_del to del_rpl, in that order.
     */
    public static LinkedList<PrddelT.Prddel> getPrddel(Context context, int dep_rpl, String del_rpl) {
        return MyApp.getInstance().getSQLiteHelper(context).getPrddel(PrddelT.f.epl_del.name()+" is not null "+" AND " + PrddelT.f.epl_del.name() + " = ?"+
                        " AND " + PrddelT.f.rpl_del.name()+" is not null "+" AND " + PrddelT.f.rpl_del.name() + " = ? ",
                new String[]{""+dep_rpl, ""+del_rpl},
                null);

    }

    /**
     * Returns a single Prdfep whose epl_fep equals the given number. The helper also receives the
     * context.
     */
    public static PrdfepT.Prdfep getPrdfep(int epl_dep, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getPrdfep(PrdfepT.PrdfepColumnas.epl_fep.name()+" = ?",
                new String[]{""+epl_dep},
                context);
    }

    public static RowItem getPRDTVEById(String tve_tve, Context context) {
        LinkedList<RowItem> lista = MyApp.getInstance().getSQLiteHelper(context).getPRDTVE(
                PrdtveT.Column.tve_tve.name() + " = ?",
                new String[]{tve_tve},
                null);
        // A null or empty list gives null, otherwise the first row. The other ById lookups below
        // end with the same nested ternary.
        return lista!=null?lista.size()>0?lista.get(0):null:null;
    }

    public static RowItem getPRDUPLByid(String upl_upl, Context context) {
        LinkedList<RowItem> lista = MyApp.getInstance().getSQLiteHelper(context).getPRDUPLRowItem(
                PrduplT.Column.upl_upl.name() + " = ?",
                new String[]{upl_upl},
                null);
        return lista!=null?lista.size()>0?lista.get(0):null:null;
    }

    public static RowItem getPTLACRByEpl(String epl_epl, Context context) {
        LinkedList<RowItem> lista = MyApp.getInstance().getSQLiteHelper(context).getPTLACRRowItem(
                PtlacrT.Columns.epl_acr.name()+" = ?",
                new String[]{epl_epl},
                null);
        return lista!=null?lista.size()>0?lista.get(0):null:null;
    }

    public static RowItem getPRDOPLById(String opl_opl, Context context) {
        LinkedList<RowItem> lista = MyApp.getInstance().getSQLiteHelper(context).getPRDOPL(
                PrdoplT.PrdoplColumn.opl_opl.name() + " = ?",
                new String[]{opl_opl},
                null);
        return lista!=null?lista.size()>0?lista.get(0):null:null;
    }

    public static RowItem getPRDZPLById(String zpl_zpl, Context context) {
        LinkedList<RowItem> lista = MyApp.getInstance().getSQLiteHelper(context).getPRDZPL(
                PrdzplT.Columns.zpl_zpl.name()+ " = ?",
                new String[]{zpl_zpl},
                null,
                context
                );
        return lista!=null?lista.size()>0?lista.get(0):null:null;
    }

    public static RowItem getPRDPLIById(String pli_pli, Context context) {
        LinkedList<RowItem> lista = MyApp.getInstance().getSQLiteHelper(context).getPRDPLI(
               PrdpliT.Columns.pli_pli.name()+" = ?",
                new String[]{pli_pli},
                null);
        return lista!=null?lista.size()>0?lista.get(0):null:null;
    }

    /**
     * Unlike the ById lookups above, the returned list is used without a null check. The first
     * matching client is returned, or null when the list is empty.
     */
    public static RowItemType2 getPLIIADByIad_iad(String iad_iad, Context context) {

        LinkedList<RowItemType2> listaFiltrada;
        listaFiltrada=MyApp.getInstance().getSQLiteHelper(context)
                .getPLIIADRowItemType2Simplified(
                        PliiadT.CleanPointClientColumn.iad_iad+" = ? ",
                        new String[]{iad_iad},
                        null,
                        null,
                        context);
        if(listaFiltrada.size()>0){
            return listaFiltrada.get(0);
        }else{
            return null;
        }
    }


    /**
     * Used by getPRDPLIRowItemUse to read per-user settings. Both usu_upr and prf_upr must match,
     * and only the first matching row is kept.
     */
    public static RowItem getANDUPRbyUsrPrf(String usr, String prf, Context context){
        LinkedList<RowItem> lista = MyApp.getInstance().getSQLiteHelper(context).getANDUPR(
                AnduprT.AnduprColumnas.usu_upr.name()+" = ? AND "+
                        AnduprT.AnduprColumnas.prf_upr.name()+" = ?",
                new String[]{usr,prf},
                null);
        return lista!=null?lista.size()>0?lista.get(0):null:null;
    }
}
