package es.elvano.mediambiante.generica.Db;

import android.content.Context;
import android.text.TextUtils;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CcavizT;
import com.example.admincliente.biblsinterface.tables.CtpblqT;
import com.example.admincliente.biblsinterface.tables.CtpdatT.CtpdatSimpli;
import com.example.admincliente.biblsinterface.tables.CtpdatT.CtpdatColumn;
import com.example.admincliente.biblsinterface.tables.CtpestT;
import com.example.admincliente.biblsinterface.tables.CtpplaT;
import com.example.admincliente.biblsinterface.tables.CtptraT;
import com.example.admincliente.biblsinterface.tables.GcodeaT;
import com.example.admincliente.biblsinterface.tables.GcotauT;
import com.example.admincliente.biblsinterface.tables.GcotcoT;
import com.example.admincliente.biblsinterface.tables.GeoccaT;
import com.example.admincliente.biblsinterface.tables.GeotcaT;
import com.example.admincliente.biblsinterface.tables.GpetraT;
import com.example.admincliente.biblsinterface.tables.GreeplT;
import com.example.admincliente.biblsinterface.tables.InsinpT;
import com.example.admincliente.biblsinterface.tables.InstreT;
import com.example.admincliente.biblsinterface.tables.InvtpaT;
import com.example.admincliente.biblsinterface.tables.JaracaT;
import com.example.admincliente.biblsinterface.tables.JarejaT;
import com.example.admincliente.biblsinterface.tables.JartejT;
import com.example.admincliente.biblsinterface.tables.JartlaT;
import com.example.admincliente.biblsinterface.tables.PrdrplT;
import com.example.admincliente.biblsinterface.tables.PrdvehT;
import com.example.admincliente.biblsinterface.tables.SgideiT;
import com.example.admincliente.biblsinterface.tables.SgieinT;
import com.example.admincliente.biblsinterface.tables.SgiequT;
import com.example.admincliente.biblsinterface.tables.SgigriT;
import com.example.admincliente.biblsinterface.tables.SgiindT;
import com.example.admincliente.biblsinterface.tables.SgipriT;
import com.example.admincliente.biblsinterface.tables.SgirieT;
import es.elvano.mediambiante.generica.ClasesModel.RowItemAmpliado1;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Utils.extensions.SqliteExtensionsKt;
import java.text.Normalizer;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static query helpers over the app's SQLite helper. Every value is bound through a ? placeholder,
 * in the same order as the placeholders in the WHERE text. Single-row getters return the first row
 * of the result, or null when it is empty.
 */
public class Database {

    public static RowItem getJARTEJConJARELJById(String idTej, Context context) {
        LinkedList<RowItem> aux = MyApp.getInstance().getSQLiteHelper(context).getJARTEJConJARELJ(JartejT.ElementTypeColumns.tej_tej.name() +  " = ? ", new String[]{idTej}, null);
        // The empty condition and the null check both yield null when no row matches the id.
        return aux != null && aux.size() > 0 ? aux.get(0) : null;
    }

    public static LinkedList<RowItem> getJARTEJRowItem( String orden, Context context){
        // An empty selection with no arguments returns rows without a filter, ordered by orden.
        return MyApp.getInstance().getSQLiteHelper(context).getJARTEJRowItem("", new String[]{}, orden);
    }

    public static RowItem getJARTEJRowItemById(String idTej, Context context) {
        LinkedList<RowItem> aux = MyApp.getInstance().getSQLiteHelper(context).getJARTEJRowItem(JartejT.ElementTypeColumns.tej_tej.name() +  " = ? ", new String[]{idTej}, null);
        return aux != null && aux.size() > 0 ? aux.get(0) : null;
    }

    public static LinkedList<SgirieT.Sgirie> getSGIRIEIncidencia( String incidencia, String orden, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getSGIRIE(SgirieT.SgirieColumns.inc_rie.name() +  " = ?", new String[]{""+incidencia}, orden);
    }

    public static SgieinT.sgiein getUltimoSGIEINIncidencia( String incidencia, Context context){
        // Sorting by dat_ein descending puts the most recent row first, and that row is the one
        // returned.
        LinkedList<SgieinT.sgiein> aux = MyApp.getInstance().getSQLiteHelper(context).getSGIEIN(SgieinT.ColumnEin.inc_ein.name() +  " = ?", new String[]{""+incidencia}, SgieinT.ColumnEin.dat_ein.name() + " DESC");
        return aux != null && aux.size() > 0 ? aux.get(0) : null;
    }

    public static JarejaT.Jareja getJareja(String jar_eja, String tej_eja, String elj_eja, Context context){
        LinkedList<JarejaT.Jareja> aux = MyApp.getInstance().getSQLiteHelper(context).getJareja(JarejaT.JarejaColumn.jar_eja.name() +  " = ? AND " + JarejaT.JarejaColumn.tej_eja.name() +  " = ? AND " + JarejaT.JarejaColumn.elj_eja.name() +  " = ?", new String[]{jar_eja, tej_eja, elj_eja}, null);
        return aux != null && aux.size() > 0 ? aux.get(0) : null;
    }

    public static PrdrplT.PrdrplCamposMostrar getPRDRPLCamposMostrar( String orden, Context context){
        // The orden argument is bound as the rpl_rpl value, not used as a sort order.
        LinkedList<PrdrplT.PrdrplCamposMostrar> aux = MyApp.getInstance().getSQLiteHelper(context).getPRDRPLCamposMostrar(PrdrplT.PrdrplColumnas.rpl_rpl.name() +  " = ?", new String[]{""+orden}, PrdrplT.PrdrplColumnas.rpl_rpl.name() +  " ASC");
        return aux != null && aux.size() > 0 ? aux.get(0) : null;
    }

    public static CtptraT.Ctptra getCTPTRA( String idtra, Context context){
        LinkedList<CtptraT.Ctptra> aux = MyApp.getInstance().getSQLiteHelper(context).getCTPTRA(CtptraT.Columnas.tra_tra.name() +  " = ?", new String[]{""+idtra}, CtptraT.Columnas.nom_tra.name() +  " DESC");
        return aux != null && aux.size() > 0 ? aux.get(0) : null;
    }

    public static GpetraT.Gpetra getGPETRA( String idtra, Context context){
        LinkedList<GpetraT.Gpetra> aux = MyApp.getInstance().getSQLiteHelper(context).getGPETRA(GpetraT.GpetraColumns.ide_tra.name() +  " = ?", new String[]{""+idtra}, CtptraT.Columnas.nom_tra.name() +  " DESC");
        return aux != null && aux.size() > 0 ? aux.get(0) : null;
    }

    public static InsinpT.Insinp getINSINP( String inp_inp, Context context){
        LinkedList<InsinpT.Insinp> aux = MyApp.getInstance().getSQLiteHelper(context).getINSINP(InsinpT.InsinpColumnas.inp_inp.name() +  " = ?", new String[]{""+inp_inp}, InsinpT.InsinpColumnas.den_inp.name() +  " ASC");
        return aux != null && aux.size() > 0 ? aux.get(0) : null;
    }

    public static CtpdatSimpli getUltimoCTPDAT(String idtra, Context context) {
        // Orders by ent_dat, then sal_dat, both descending, so a tie on ent_dat is settled by the
        // later sal_dat.
        return MyApp.getInstance().getSQLiteHelper(context).getUltimoCTPDAT(CtpdatColumn.tra_dat.name() + " = ?", new String[]{""+idtra}, CtpdatColumn.ent_dat.name() + " DESC," + CtpdatColumn.sal_dat.name() + " DESC");
    }

    public static String getNfcCTPDAT(String dat_dat, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getNfcCTPDAT(CtpdatColumn.dat_dat.name() + " = ?", new String[]{dat_dat});
    }

    public static LinkedList<RowItemAmpliado1> getSGIEINRowItem( String rie, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getSGIEINRowitem(SgieinT.ColumnEin.inc_ein.name() +  " = ?", new String[]{""+rie}, SgieinT.ColumnEin.dat_ein.name() +  " ASC");
    }

    public static LinkedList<RowItem> getCTPPLARowItem( CtpblqT.CtpblqSimpli simplificados, String orden, Context context){
        // The centre and block of the given row form the two-part filter, in that order.
        return MyApp.getInstance().getSQLiteHelper(context).getCTPPLARowItem(CtpplaT.Columnas.cen_pla.name() +  " = ? AND " + CtpplaT.Columnas.blq_pla.name() +  " = ?", new String[]{simplificados.cen_blq, simplificados.blq_blq}, orden, context);
    }

    public static LinkedList<RowItem> getSGIDEIRowItem( String gru_dei, String api_dei, String orden, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getSGIDEIRowItem(SgideiT.SgideiColumns.gru_dei.name() +  " = ?  AND " + SgideiT.SgideiColumns.api_dei.name() +  " = ? ", new String[]{gru_dei, api_dei}, orden);
    }

    public static LinkedList<RowItem> getGCODEARowItem( String gru_dea, String ama_dea, String orden, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getGCODEARowItem(GcodeaT.GcodeaColumns.gru_dea.name() +  " = ?  AND " + GcodeaT.GcodeaColumns.ama_dea.name() +  " = ? ", new String[]{gru_dea, ama_dea}, orden);
    }


    public static LinkedList<RowItem> getCTPESTRowItem( CtpplaT.CtpplaSimpli simplificados, String orden, Context context){
        // Centre, block and floor of the given row are bound in the order of the three
        // placeholders.
        return MyApp.getInstance().getSQLiteHelper(context).getCTPESTRowItem(CtpestT.CamposEstancia.cen_est.name()
                +  " = ? AND " + CtpestT.CamposEstancia.blq_est.name() +  " = ? AND " + CtpestT.CamposEstancia.pla_est.name() + " = ?",
                new String[]{simplificados.cen_pla, simplificados.blq_pla, simplificados.pla_pla}, orden, context);
    }

    public static RowItem getCTPESTCun(int cun, Context context){
        LinkedList<RowItem> aux = MyApp.getInstance().getSQLiteHelper(context).getCTPESTRowItem(CtpestT.CamposEstancia.cun_est.name() +  " = ?", new String[]{""+cun}, null, context);
        return aux.size() > 0 ? aux.get(0) : null;
    }

    public static LinkedList<RowItem> getSGIEQURowItem( String orden, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getSGIEQURowItem("", new String[]{}, orden);
    }

    public static LinkedList<RowItem> getSGIEQURowItem( String orden, Context context, List<String> ids_equ){
        // Passing a correctly sized array lets toArray fill it and return that same array.
        String[] s_array = new String[ids_equ.size()];
        s_array = ids_equ.toArray(s_array);

        // An empty list passes a null selection and an empty argument array instead of an IN
        // clause with no placeholders. Otherwise the placeholder count equals the argument count.
        String query = ids_equ.isEmpty() ? null : SgiequT.ColumnEqu.equ_equ.name() + " in (" + SqliteExtensionsKt.toPlaceHolders(ids_equ) + ")";

        return MyApp.getInstance().getSQLiteHelper(context).getSGIEQURowItem(query, s_array, orden);
    }

    public static LinkedList<RowItem> getINSRUTRowItem( String orden, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getINSRUTRowItem("", new String[]{}, orden, context);
    }

    public static LinkedList<RowItem> getINSTRERowItem( String orden, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getINSTRERowItem("", new String[]{}, orden, context);
    }

    public static RowItem getINSTRERowItemById(String id, Context context){
        LinkedList<RowItem> aux = MyApp.getInstance().getSQLiteHelper(context).getINSTRERowItem(InstreT.Columnas.tre_tre.name() +  " = ?", new String[]{id}, null, context);
        return aux != null && aux.size() > 0 ? aux.get(0) : null;
    }

    public static RowItem getSGIEQUByIdRowItem( String equ_equ, String orden, Context context){
        LinkedList<RowItem> aux = MyApp.getInstance().getSQLiteHelper(context).getSGIEQURowItem(SgiequT.ColumnEqu.equ_equ + " = ?", new String[]{equ_equ}, orden);
        return aux != null && aux.size() > 0 ? aux.get(0) : null;
    }

    public static LinkedList<RowItem> getSGIIND_SGIDEIRowItem( Integer inc_ind, String gru_dei, String api_dei, String orden, Context context){
        // The three filters span SGIIND and SGIDEI columns, and the arguments follow the same
        // order.
        return MyApp.getInstance().getSQLiteHelper(context).getSGIIND_SGIDEIRowItem(SgiindT.SgiindColumn.inc_ind.name() +  " = ?  AND " + SgideiT.SgideiColumns.gru_dei.name() +  " = ?  AND " + SgideiT.SgideiColumns.api_dei.name() +  " = ? ", new String[]{""+inc_ind, gru_dei,api_dei}, orden);
    }

    public static LinkedList<RowItem> getCCAVIZMotivosNoEva(String orden, Context context){
        // Returns rows whose viz_viz starts with "10" or is exactly "000".
        return MyApp.getInstance().getSQLiteHelper(context).getCCAVIZ(CcavizT.Columnas.viz_viz.name() +  " LIKE ?  OR " + CcavizT.Columnas.viz_viz.name() +  " = ? ", new String[]{"10%","000"}, orden);
    }

    public static LinkedList<RowItem> getGESTAC(String orden, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getGESTAC("", new String[]{}, orden);
    }

    public static LinkedList<RowItem> getGCOTAU(Integer con_tau, String orden, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getGCOTAU(GcotauT.ColumnName.con_tau
                + " IS ? ", new String[]{""+con_tau}, orden);
    }

    public static LinkedList<RowItem> getHojasRuta(String orden, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getPrdhorPrdjhr( "", new String[]{}, orden);
    }

    public static LinkedList<RowItem> getJARTLAByPlanGestion( String lab_tla, String orden, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getJARTLA(JartlaT.ColumnasTla.lab_tla.name() +  " = ? ", new String[]{lab_tla}, orden);
    }

    public static LinkedList<RowItem> getPlanesGestion(Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getPlanesGestion();
    }

    public static LinkedList<RowItem> getJARACA(String orden, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getJARACA("", new String[]{}, orden);
    }

    public static RowItem getJARACARowItem(String idAca, Context context){
        LinkedList<RowItem> aux = MyApp.getInstance().getSQLiteHelper(context).getJARACA(JaracaT.ActuacionesColumns.aca_aca.name() + " = ? ", new String[]{idAca}, null);
        return aux != null && aux.size() > 0 ? aux.get(0) : null;
    }

    public static RowItem getGCOTCORowItemByTco_tco(String tco_tco, Context context){
        LinkedList<RowItem> aux = MyApp.getInstance().getSQLiteHelper(context).getGCOTCO(GcotcoT.ColumnName.tco_tco.name() + " = ?", new String[]{tco_tco}, null);
        return aux.size() > 0 ? aux.get(0) : null;
    }

    public static RowItem getSGIGRIRowItemById(String gri_gri, Context context) {
        LinkedList<RowItem> aux = MyApp.getInstance().getSQLiteHelper(context).getSGIGRI(SgigriT.ColumnGri.gri_gri.name() + " = ?", new String[]{gri_gri}, null);
        return aux.size() > 0 ? aux.get(0) : null;
    }

    public static RowItem getSGIPRIRowItemById(String pri_pri, Context context) {
        LinkedList<RowItem> aux = MyApp.getInstance().getSQLiteHelper(context).getSGIPRI(SgipriT.SgipriColumns.pri_pri.name() + " = ?", new String[]{pri_pri}, null);
        return aux.size() > 0 ? aux.get(0) : null;
    }

    public static LinkedList<RowItemType2> getGREEPLRowItemNoSalida(Context context, String ctr){
        // The parentheses keep the OR apart from the AND, so only rows with fsa_epl or psa_epl
        // null are returned, and only for the given ctr.
        return MyApp.getInstance().getSQLiteHelper(context).getGreepl("(" + GreeplT.GreeplColumn.fsa_epl.name() + " IS " + "NULL"
                + " OR " + GreeplT.GreeplColumn.psa_epl.name() + " IS " + "NULL) AND " + GreeplT.GreeplColumn.ctr_epl + " = ?", new String[]{ctr}, null, context);
    }

    public static RowItem getINVTPARowItemByTpa_tpa(String tpa_tpa, Context context) {
        LinkedList<RowItem> aux = MyApp.getInstance().getSQLiteHelper(context).getINVTPA(InvtpaT.ColumnNames.tpa_tpa.name() + " = ?", new String[]{tpa_tpa}, null);
        return aux.size() > 0 ? aux.get(0) : null;
    }

    public static GreeplT.Greepl getGREEPLById(String id, Context context) {
        LinkedList<GreeplT.Greepl> aux = MyApp.getInstance().getSQLiteHelper(context).getGreeplSimpli(GreeplT.GreeplColumn.epl_epl.name() + " = ?", new String[]{id}, null, context);
        return aux.size() > 0 ? aux.get(0) : null;
    }

    public static LinkedList<GreeplT.Greepl> getGREEPLContFijado(String ctr_epl, Long fen_epl, Integer con_epl, Context context) {
        // Matches rows whose fen_epl lies between the given value and the current time in epoch
        // milliseconds, inclusive. For example, fen_epl 1000 matches rows with fen_epl from 1000
        // up to now. The arguments must follow the placeholder order: lower bound, upper bound,
        // ctr, con.
        return MyApp.getInstance().getSQLiteHelper(context).getGreeplSimpli(GreeplT.GreeplColumn.fen_epl.name() + " >= ? and "
                + GreeplT.GreeplColumn.fen_epl.name() + " <= ?  and " + GreeplT.GreeplColumn.ctr_epl.name() + " = ? and "
                + GreeplT.GreeplColumn.con_epl.name() + " = ?", new String[]{fen_epl + "", System.currentTimeMillis() + "", ctr_epl, con_epl+""}, null, context);
    }

    public static RowItem getPRDVEHRowItemByMat(String mat_veh, Context context) {
        LinkedList<RowItem> aux = MyApp.getInstance().getSQLiteHelper(context).getPRDVEH(PrdvehT.Column.mat_veh.name() + " = ?", new String[]{mat_veh}, null);
        return aux.size() > 0 ? aux.get(0) : null;
    }

    /**
     * Puts first ahead of rest so the argument order matches the placeholder order. For example,
     * "mayor" with ["3", "7"] gives ["mayor", "3", "7"]. An empty rest gives a one-element array.
     */
    private static String[] concatArgs(String first, List<String> rest) {
        String[] args = new String[rest.size() + 1];
        args[0] = first;
        for (int i = 0; i < rest.size(); i++) {
            args[i + 1] = rest.get(i);
        }
        return args;
    }

    private static LinkedList<RowItem> getGeoccaByNombreCalleContainsPrivate(String nombreCalleConectado, Context context) {
        String query = "LOWER(" + GeoccaT.ColumnasGeocca.den_cca.name() + ") LIKE ?";
        // Both sides are lowercased and the value is wrapped in %, so this is a case-insensitive
        // substring match. Only the first row is used by the callers.
        return MyApp.getInstance().getSQLiteHelper(context).getGeocca(query, new String[]{"%" + nombreCalleConectado.toLowerCase() + "%"}, null);
    }

    /**
     * Resolves a free-text street name to one GEOCCA row in stages, stopping at the first that
     * finds a match: a contains match, an exact match with street types removed, the same without
     * accents, a contains match without articles, and finally one word at a time. Null or empty
     * input returns null without querying.
     */
    public static RowItem getGeoccaByNombreCalle(String nombreCalle, Context context) {
        LinkedList<RowItem> aux;
        RowItem calle = null;

        if (!TextUtils.isEmpty(nombreCalle)) {
            aux = getGeoccaByNombreCalleContainsPrivate(nombreCalle, context);
            if (aux.size() > 0) {
                calle = aux.get(0);
            }

            String clipboardCalle = "";
            String clipboardNombreCalle = "";
            if (calle == null) {
                String nombreSinTipo = nombreCalle;
                LinkedList<GeotcaT.Geotca> tiposVia = MyApp.getInstance().getSQLiteHelper(context).getTiposViales("", new String[]{}, null);
                LinkedList<GeotcaT.Geotca> tiposViaEliminados = new LinkedList<>();
                // Si tiposVia -> Quitar tipo y si la nueva longitud es menor, guardar en tiposViaEliminados
                if (tiposVia != null && tiposVia.size() > 0) {
                    // Every street type is tried in turn on the running result, so several types
                    // can be stripped from one name. The first occurrence anywhere in the name is
                    // removed, not only a leading one, and the result is lowercased on each pass.
                    // For example, "Calle Mayor" with type "calle" becomes "mayor", its length
                    // drops from 11 to 5, and that type is recorded.
                    for (GeotcaT.Geotca tipoVia : tiposVia) {
                        Integer tamIni = new Integer(nombreSinTipo.length() + "");
                        nombreSinTipo = nombreSinTipo.toLowerCase().replaceFirst(tipoVia.den_tca.toLowerCase() + " ", "");
                        Integer tamFin = new Integer(nombreSinTipo.length() + "");
                        if (tamIni > tamFin) {
                            tiposViaEliminados.add(tipoVia);
                        }
                    }
                }
                // Crear para la query SQL la variable tiposViaEliminadosStrSQL
                String tiposViaEliminadosStrSQL = "";
                List<String> tiposViaEliminadosArgs = new LinkedList<>();
                // Builds one placeholder per removed type, with a comma before every one after the
                // first. Two types give "(?, ?)", and no types give an empty string.
                for (GeotcaT.Geotca tipoVia : tiposViaEliminados) {
                    if (tiposViaEliminadosStrSQL.length() > 0) {
                        tiposViaEliminadosStrSQL += ", ";
                    }
                    if (tiposViaEliminadosStrSQL.length() == 0) {
                        tiposViaEliminadosStrSQL = "(";
                    }
                    tiposViaEliminadosStrSQL += "?";
                    tiposViaEliminadosArgs.add(String.valueOf(tipoVia.tca_tca));
                }
                if (tiposViaEliminadosStrSQL.length() > 0) {
                    tiposViaEliminadosStrSQL += ")";
                }
                // With no type removed, there is no IN filter and the exact match runs against
                // every street type.
                String tiposViaEliminadosWhere = tiposViaEliminadosStrSQL.length() > 0 ? "AND " + GeoccaT.ColumnasGeocca.tca_cca.name() + " IN " + tiposViaEliminadosStrSQL : "";
                // The name argument must come first because its placeholder precedes the IN list
                // in the query.
                aux = MyApp.getInstance().getSQLiteHelper(context).getGeocca(
                        "LOWER(" + GeoccaT.ColumnasGeocca.den_cca.name() + ") = ? " + tiposViaEliminadosWhere,
                        concatArgs(nombreSinTipo.toLowerCase(), tiposViaEliminadosArgs), null);
                if (aux.size() > 0) {
                    calle = aux.get(0);
                }
                // Segundo intento con el nombre sin tildes
                if (calle == null) {
                    // NFD splits each accented letter into its base letter plus a combining mark,
                    // and removing non-ASCII characters drops the marks, so "cañada" becomes
                    // "canada". Any other non-ASCII character is dropped too.
                    String nombreSinTipoSinAcentuaciones = Normalizer.normalize(nombreSinTipo, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
                    aux = MyApp.getInstance().getSQLiteHelper(context).getGeocca("LOWER(" + GeoccaT.ColumnasGeocca.den_cca.name() + ") = ? "
                            + tiposViaEliminadosWhere, concatArgs(nombreSinTipoSinAcentuaciones.toLowerCase(), tiposViaEliminadosArgs), null);
                    if (aux.size() > 0) {
                        calle = aux.get(0);
                    }
                }
                // The later stages run only while calle is still null, and that is only the case
                // once this branch has run, so they always see the stripped name.
                clipboardCalle = nombreSinTipo;
            }
            if (calle == null) {
                Pattern articulosPattern = Pattern.compile("\\b(?:el|la|lo|las|los|le|les|...)\\b\\s*", Pattern.CASE_INSENSITIVE);
                Matcher matcher = null;
                if (!TextUtils.isEmpty(clipboardCalle)) {
                    matcher = articulosPattern.matcher(clipboardCalle);
                } else if (!TextUtils.isEmpty(clipboardCalle)) {
                    matcher = articulosPattern.matcher(nombreCalle);
                }
                clipboardNombreCalle = matcher.replaceAll("");
                aux = getGeoccaByNombreCalleContainsPrivate(clipboardNombreCalle, context);
                if (aux.size() > 0) {
                    calle = aux.get(0);
                }
            }
            // Último intento: buscar palabra a palabra
            if (calle == null) {
                // Splits on single spaces and stops at the first word with any contains match. An
                // empty token, from consecutive spaces, becomes "%%" and matches any non-null
                // name.
                String[] clipboardNombreCalleArrays = clipboardNombreCalle.split(" ");
                boolean encontrado = false;
                for (int i = 0; i < clipboardNombreCalleArrays.length && !encontrado; i++) {
                    aux = getGeoccaByNombreCalleContainsPrivate(clipboardNombreCalleArrays[i], context);
                    if (aux.size() > 0) {
                        calle = aux.get(0);
                        encontrado = true;
                    }
                }
            }
        }
        return calle;
    }

}
