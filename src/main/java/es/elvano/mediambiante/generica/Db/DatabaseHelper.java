package es.elvano.mediambiante.generica.Db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import com.example.admincliente.biblsinterface.TablesCompleted.Dfdbin_Completed;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.DfdbinT;
import com.example.admincliente.biblsinterface.tables.GcoamaT;
import com.example.admincliente.biblsinterface.tables.GpscalT;
import com.example.admincliente.biblsinterface.tables.JarejaT;
import com.example.admincliente.biblsinterface.tables.JartejT;
import com.example.admincliente.biblsinterface.tables.SgiapiT;
import com.example.admincliente.biblsinterface.tables.SgieinT;
import com.example.admincliente.biblsinterface.tables.SgiindT;
import com.example.admincliente.biblsinterface.tables.SgirieT;
import com.example.admincliente.biblsinterface.tables.TblHashT;
import com.example.admincliente.biblsinterface.tables.TblHashT.TblHash;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.core.AppContext;
import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import org.joda.time.DateTime;

/**
 * Typed reads over the app's SQLite tables. Each reader opens a query, maps every row into a
 * holder object and closes the cursor. Most readers swallow exceptions and return what they have.
 */
public class DatabaseHelper{

    private static final String LOG_TAG = DatabaseHelper.class.getSimpleName();

    /**
     * AUTOINCREMENT on cod_inc means SQLite never reuses an id, even after the row with the
     * highest id is deleted. dat_inc is NOT NULL, so an insert without it fails.
     */
    private final static String CREATE_STATEMENT_SGIINC = "CREATE TABLE sgiinc(" +
            "sincr_inc integer, " +
            "cod_inc integer primary key autoincrement," +
            "dat_inc integer NOT NULL," +
            "cex_inc text," +
            "nor_inc text," +
            "ior_inc text," +
            "via_inc text," +
            "tin_inc text," +
            "nel_inc integer," +
            "iad_inc text," +
            "lat_inc double," +
            "lon_inc double," +
            "pri_inc text," +
            "obs_inc text" +
            ")";
    private final static String CREATE_STATEMENT_SGIEQU = "CREATE TABLE sgiequ(" +
            "equ_equ text," +
            "den_equ text," +
            "ico_equ text," +
            "obs_equ text," +
            "primary key(equ_equ)" +
            ")";
    private final static String CREATE_STATEMENT_SGITEI = "CREATE TABLE sgitei(" +
            "tei_tei text," +
            "den_tei text," +
            "ico_tei integer," +
            "primary key(tei_tei)" +
            ")";
    /**
     * The key spans dei_dei, api_dei and gru_dei, so the same dei_dei may appear once per api and
     * group pair.
     */
    private final static String CREATE_STATEMENT_SGIDEI = "CREATE TABLE sgidei(" +
            "dei_dei text," +
            "api_dei text," +
            "den_dei text," +
            "pos_dei integer," +
            "obs_dei text," +
            "ico_dei text," +
            "gru_dei text," +
            "act_dei bool," +
            "primary key(dei_dei,api_dei,gru_dei)" +
            ")";
    /**
     * The key is api_api plus gru_api, so one api_api may exist once in each group.
     */
    private final static String CREATE_STATEMENT_SGIAPI = "CREATE TABLE sgiapi(" +
            "api_api text," +
            "den_api text," +
            "pos_api integer," +
            "obs_api text," +
            "ico_api text," +
            "act_api bool," +
            "mul_api bool," +
            "gpr_api text," +
            "gru_api text," +
            "primary key(api_api,gru_api)" +
            ")";
    private final static String CREATE_STATEMENT_SGIGRI = "CREATE TABLE sgigri(" +
            "gri_gri text," +
            "den_gri text," +
            "obs_gri text," +
            "act_gri bool," +
            "grp_gri text," +
            "grx_gri text," +
            "ico_gri integer," +
            "primary key(gri_gri)" +
            ")";
    private final static String CREATE_STATEMENT_SGIEIN = "CREATE TABLE sgiein(" +
            "sincr_ein integer, " +
            "ein_ein integer primary key autoincrement," +
            "inc_ein integer," +
            "tei_ein text," +
            "dat_ein integer," +
            "obs_ein text," +
            "equ_ein text," +
            "iad_ein text" +
            ")";
    private final static String CREATE_STATEMENT_SGIPRI = "CREATE TABLE sgipri(pri_pri text," +
            "den_pri text," +
            "ico_pri integer," +
            "obs_pri text," +
            "primary key(pri_pri)" +
            ")";
    /**
     * dat_obj is NOT NULL; bin_obj holds the raw bytes alongside their mime type in mim_obj.
     */
    private final static String CREATE_STATEMENT_SGIOBJ = "CREATE TABLE sgiobj(" +
            "sincr_obj integer, " +
            "obj_obj integer primary key autoincrement," +
            "inc_obj integer," +
            "mim_obj text," +
            "bin_obj blob," +
            "dat_obj integer NOT NULL," +
            "lat_obj double," +
            "lon_obj double," +
            "ein_obj integer," +
            "den_obj text" +
            ")";
    /**
     * One num_ind per combination of incident, group, api and dei; a second insert of the same
     * four values violates the key.
     */
    private final static String CREATE_STATEMENT_SGIIND = "CREATE TABLE sgiind(" +
            "sincr_ind integer, " +
            "api_ind text," +
            "dei_ind text," +
            "inc_ind integer," +
            "gru_ind text," +
            "num_ind integer," +
            "primary key(inc_ind,gru_ind,api_ind,dei_ind)" +
            ")";

    private Context mContext;
    private SQLiteDatabase myDataBase;
    private final AppContext appContext;

    /**
     * The database handle is supplied by the caller; this class never opens or closes it.
     */
    public DatabaseHelper(Context context, SQLiteDatabase db) {
        this.mContext = context;
        this.myDataBase = db;
        this.appContext = MyApp.getAppContext();
    }

    public SQLiteDatabase get() {
        // Hands out the same handle this helper uses, so closing it breaks every later call here.
        return this.myDataBase;
    }

    final static String TIMESTAMP_FORMAT_FROM = "yyyy-MM-dd H:mm:ss";
    private static String formatDate(long ms){
        Date date = new Date(ms);
        // H, not HH, gives one-digit hours before ten, so 9:05:00 and 10:05:00 differ in length;
        // the pattern must match what getDate parses back. A new formatter per call because
        // SimpleDateFormat keeps mutable state and must not be shared across threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat(TIMESTAMP_FORMAT_FROM);
        return dateFormat.format(date);
    }

    // Accepts epoch milliseconds, ISO-8601 or TIMESTAMP_FORMAT_FROM; falls back to the current date
    private static java.util.Date getDate(String string){
        try {
            // Order matters: a pure digit string such as "1500000000000" is taken as epoch
            // milliseconds before any text parsing is tried. A text date fails Long.valueOf and
            // drops to the next attempt.
            return new Date(Long.valueOf(string));
        }
        catch (Exception ex){
            try {
                // Joda accepts ISO-8601 text; it rejects the space-separated TIMESTAMP_FORMAT_FROM
                // form, which is why a third attempt follows.
                return new DateTime(string).toDate();
            }
            catch (Exception ex2){
                DateFormat format = new SimpleDateFormat(TIMESTAMP_FORMAT_FROM);
                try {
                    return format.parse(string);
                }
                catch (Exception ex3){
                    ex3.printStackTrace();
                }
            }
        }
        // Reached only when all three parsers fail, so bad input yields "now" rather than null or
        // an exception; callers cannot tell a bad value from a fresh one.
        return new java.util.Date();
    }

    public ArrayList<app_sgigri> getSGIGRI(String selection, String[] selectionArgs){

        ArrayList<app_sgigri> list = new ArrayList<app_sgigri>();


        try {
            // LEFT JOIN keeps groups with no matching icon row. For those, bin_bin and mim_bin are
            // NULL, and getInt on a NULL column yields 0.
            String join = "sgigri LEFT JOIN dfdbin ON ico_gri = bin_bin";
            Cursor c = this.myDataBase.query(
                    join, //String table,
                    new String[]{"sgigri.*", " dfdbin.*"}, //String[] columns,
                    selection, //String selection,
                    selectionArgs, //String[] selectionArgs,
                    null, //String groupBy,
                    null, //String having,
                    null); //String orderBy

            while (c.moveToNext()) {
                app_sgigri au = new app_sgigri();

                // Any value other than 1, NULL included, reads as false.
                au.act_gri = c.getInt(c.getColumnIndex("act_gri")) == 1;
                au.den_gri = c.getString(c.getColumnIndex("den_gri"));
                au.gri_gri = c.getString(c.getColumnIndex("gri_gri"));
                au.grp_gri = c.getString(c.getColumnIndex("grp_gri"));
                au.grx_gri = c.getString(c.getColumnIndex("grx_gri"));
                au.ico_gri = c.getInt(c.getColumnIndex("ico_gri"));
                au.obs_gri = c.getString(c.getColumnIndex("obs_gri"));
                // The icon name is built even when the join found no icon, from bin 0 and a null
                // mime.
                au.icon_file_name = Dfdbin_Completed.getNombreIconCahce(c.getInt(c.getColumnIndex("bin_bin")), c.getString(c.getColumnIndex("mim_bin")));
                list.add(au);
            }
            c.close();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    public ArrayList<app_sgiapi> getSGIAPI(String selection, String[] selectionArgs){

        ArrayList<app_sgiapi> list = new ArrayList<app_sgiapi>();


        try {
            Cursor c = this.myDataBase.query(
                    "sgiapi", //String table,
                    null, //String[] columns,
                    selection, //String selection,
                    selectionArgs, //String[] selectionArgs,
                    null, //String groupBy,
                    null, //String having,
                    "pos_api" //String orderBy
            );

            while (c.moveToNext()) {
                app_sgiapi au = new app_sgiapi();
                au.act_api = c.getInt(c.getColumnIndex("act_api")) == 1;
                au.api_api = c.getString(c.getColumnIndex("api_api"));
                au.den_api = c.getString(c.getColumnIndex("den_api"));
                au.gpr_api = c.getString(c.getColumnIndex("gpr_api"));
                au.gru_api = c.getString(c.getColumnIndex("gru_api"));
                au.ico_api = c.getString(c.getColumnIndex("ico_api"));
                au.mul_api = c.getInt(c.getColumnIndex("mul_api")) == 1;
                au.obs_api = c.getString(c.getColumnIndex("obs_api"));
                au.pos_api = c.getInt(c.getColumnIndex("pos_api"));
                list.add(au);
            }
            c.close();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    public TblHash getHashFromTblhash(String tablename){

        TblHash hash=null;

        // Unlike the other readers, this method has no try/catch, so query errors reach the caller
        // instead of producing an empty result.
        Cursor c = this.myDataBase.query(
                "tblhash", //String table,
                new String[]{TblHashT.f.tbl_ash.name(), TblHashT.f.loc_ash.name(), TblHashT.f.hsh_ash.name(), TblHashT.f.fec_ash.name()}, //String[] columns,
                " " + TblHashT.f.tbl_ash.name() + " = ?", //String selection,
                new String[] {tablename}, //String[] selectionArgs,
                null, //String groupBy,
                null, //String having,
                "" //String orderBy
        );

        // only the first row is read
        boolean recuperado=false;
        // moveToNext runs before the flag is checked, so the cursor advances once more after the
        // first row, then the loop stops. With an empty orderBy there is no ORDER BY, so which row
        // counts as first depends on SQLite. Returns null when no row matches.
        while ((c.moveToNext()) && (recuperado==false)) {
            hash=new TblHash();
            hash.tbl_ash = c.getString(c.getColumnIndex(TblHashT.f.tbl_ash.name()));
            hash.loc_ash = c.getString(c.getColumnIndex(TblHashT.f.loc_ash.name()));
            hash.hsh_ash = c.getString(c.getColumnIndex(TblHashT.f.hsh_ash.name()));
            hash.fec_ash = c.getLong(c.getColumnIndex(TblHashT.f.fec_ash.name()));
            recuperado=true;
        }
        c.close();

        return hash;
    }

    public TblHash getHashFromTblhashDfdbin(){

        TblHash hash=null;

        Cursor c = this.myDataBase.query(
                "tblhash", //String table,
                new String[]{TblHashT.f.tbl_ash.name(), TblHashT.f.loc_ash.name(), TblHashT.f.hsh_ash.name(), TblHashT.f.fec_ash.name()},
                //String[] columns,
                " " + TblHashT.f.tbl_ash.name() + " = ? AND "+ TblHashT.f.loc_ash.name() + " = ? ", //String selection,
                new String[] {"dfdbin","wdfdbin.txt"}, //String[] selectionArgs,
                null, //String groupBy,
                null, //String having,
                "" //String orderBy
        );

        // only the first row is read
        boolean recuperado=false;
        while ((c.moveToNext()) && (recuperado==false)) {
            hash=new TblHash();
            hash.tbl_ash = c.getString(c.getColumnIndex(TblHashT.f.tbl_ash.name()));
            hash.loc_ash = c.getString(c.getColumnIndex(TblHashT.f.loc_ash.name()));
            hash.hsh_ash = c.getString(c.getColumnIndex(TblHashT.f.hsh_ash.name()));
            hash.fec_ash = c.getLong(c.getColumnIndex(TblHashT.f.fec_ash.name()));
            recuperado=true;
        }
        c.close();

        return hash;
    }

    public LinkedList<SgiapiT.SgiapiSimplified> getSGIAPIRowItem(String selection, String[] selectionArgs, String orderBy){

        LinkedList<SgiapiT.SgiapiSimplified> list = new LinkedList<SgiapiT.SgiapiSimplified>();


        try {
            // A null orderBy becomes the empty string, which the query treats as no ORDER BY.
            if (orderBy==null) {
                orderBy = "";
            }
            String join = "sgiapi LEFT JOIN dfdbin ON ico_api = bin_bin";
            // Columns are requested unqualified, so each name must exist in only one of the two
            // joined tables or SQLite reports an ambiguous column.
            Cursor c = this.myDataBase.query(
                    join, //String table,
                    new String[]{
                            SgiapiT.f.api_api.name(),
                            SgiapiT.f.mul_api.name(),
                            SgiapiT.f.den_api.name(),
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name()
                    }, //String[] columns,
                    selection, //String selection,
                    selectionArgs, //String[] selectionArgs,
                    null, //String groupBy,
                    null, //String having,
                    orderBy //String orderBy
            );

            while (c.moveToNext()) {

                int intBin = c.getInt(c.getColumnIndex(DfdbinT.f.bin_bin.name()));
                String mime = c.getString(c.getColumnIndex(DfdbinT.f.mim_bin.name()));

                SgiapiT.SgiapiSimplified row = new SgiapiT.SgiapiSimplified();
                row.api_api = c.getString(c.getColumnIndex(SgiapiT.f.api_api.name()));
                row.iconoDfdbin = Dfdbin_Completed.getNombreIconCahce(intBin, mime);
                row.den_api = c.getString(c.getColumnIndex(SgiapiT.f.den_api.name()));
                row.mul_api = c.getInt(c.getColumnIndex(SgiapiT.f.mul_api.name())) == 1;
                list.add(row);
            }
            c.close();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    public LinkedList<GcoamaT.GcoamaSimplified> getGCOAMARowItem(String selection, String[] selectionArgs, String orderBy){

        LinkedList<GcoamaT.GcoamaSimplified> list = new LinkedList<GcoamaT.GcoamaSimplified>();


        try {
            if (orderBy==null) {
                orderBy = "";
            }
            String join = "gcoama LEFT JOIN dfdbin ON ico_ama = bin_bin";
            Cursor c = this.myDataBase.query(
                    join, //String table,
                    new String[]{
                            GcoamaT.f.ama_ama.name(),
                            GcoamaT.f.mul_ama.name(),
                            GcoamaT.f.den_ama.name(),
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name()
                    }, //String[] columns,
                    selection, //String selection,
                    selectionArgs, //String[] selectionArgs,
                    null, //String groupBy,
                    null, //String having,
                    orderBy //String orderBy
            );

            while (c.moveToNext()) {

                int intBin = c.getInt(c.getColumnIndex(DfdbinT.f.bin_bin.name()));
                String mime = c.getString(c.getColumnIndex(DfdbinT.f.mim_bin.name()));

                GcoamaT.GcoamaSimplified row = new GcoamaT.GcoamaSimplified();
                row.ama_ama = c.getString(c.getColumnIndex(GcoamaT.f.ama_ama.name()));
                row.iconoDfdbin = Dfdbin_Completed.getNombreIconCahce(intBin, mime);
                row.den_ama = c.getString(c.getColumnIndex(GcoamaT.f.den_ama.name()));
                row.mul_ama = c.getInt(c.getColumnIndex(GcoamaT.f.mul_ama.name())) == 1;
                list.add(row);
            }
            c.close();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    public String getDfdbin(String id){

        String retval=null;
        try{
            Cursor c = this.myDataBase.query(
                    "dfdbin", //String table,
                    new String[]{
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name()
                    }, //String[] columns,
                    DfdbinT.f.bin_bin.name()  + " = ?", //String selection,
                    new String[]{
                            id
                    }, //String[] selectionArgs,
                    null, //String groupBy,
                    null, //String having,
                    "" //String orderBy
            );

            // If several dfdbin rows share the id, the last one read wins. Returns null when none
            // match or the query fails.
            while (c.moveToNext()) {
                int intBin = c.getInt(c.getColumnIndex(DfdbinT.f.bin_bin.name()));
                String mime = c.getString(c.getColumnIndex(DfdbinT.f.mim_bin.name()));
                retval = Dfdbin_Completed.getNombreIconCahce(intBin, mime);
            }
            c.close();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        return retval;

    }

    /**
     * Reads sgiind without joins; orderBy is passed through as given, after null becomes empty.
     */
    public LinkedList<SgiindT.sgiind> getSGIIND(String selection, String[] selectionArgs, String orderBy){

        LinkedList<SgiindT.sgiind> list = new LinkedList<>();


        try {
            if (orderBy==null) {
                orderBy = "";
            }
            Cursor c = this.myDataBase.query(
                    "sgiind", //String table,
                    new String[]{
                            SgiindT.f.sincr_ind.name(),
                            SgiindT.f.api_ind.name(),
                            SgiindT.f.dei_ind.name(),
                            SgiindT.f.inc_ind.name(),
                            SgiindT.f.gru_ind.name(),
                            SgiindT.f.num_ind.name()
                    }, //String[] columns,
                    selection, //String selection,
                    selectionArgs, //String[] selectionArgs,
                    null, //String groupBy,
                    null, //String having,
                    orderBy //String orderBy
            );

            while (c.moveToNext()) {

                SgiindT.sgiind row = new SgiindT.sgiind();
                row.sincr_ind = c.getInt(c.getColumnIndex(SgiindT.f.sincr_ind.name()));
                row.api_ind = c.getString(c.getColumnIndex(SgiindT.f.api_ind.name()));
                row.dei_ind = c.getString(c.getColumnIndex(SgiindT.f.dei_ind.name()));
                row.inc_ind = c.getInt(c.getColumnIndex(SgiindT.f.inc_ind.name()));
                row.gru_ind = c.getString(c.getColumnIndex(SgiindT.f.gru_ind.name()));
                row.num_ind = c.getInt(c.getColumnIndex(SgiindT.f.num_ind.name()));
                list.add(row);
            }
            c.close();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    public LinkedList<RowItem> getJARTEJConJARELJ(String selection, String[] selectionArgs, String orderBy){

        LinkedList<RowItem> list = new LinkedList<>();

        try {
            if (orderBy==null) {
                orderBy = "";
            }
            // only element types that have at least one element
            if (!TextUtils.isEmpty(selection)){
                // The caller's selection is appended after AND, so one containing OR must be
                // parenthesised by the caller, or "EXISTS ... AND a OR b" also returns rows
                // matching b alone. The EXISTS clause adds no placeholders, so selectionArgs keep
                // their positions.
                selection = " EXISTS (SELECT 1 FROM jarelj WHERE tej_elj = tej_tej) "
                        + " AND " + selection
                ;
            }
            else {
                selection = " EXISTS (SELECT 1 FROM jarelj WHERE tej_elj = tej_tej) ";
            }

            String join = "jartej LEFT JOIN dfdbin ON ico_tej = bin_bin";

            Cursor c = this.myDataBase.query(
                    join, //String table,
                    new String[]{
                            JartejT.f.tej_tej.name(),
                            JartejT.f.den_tej.name(),
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name()
                    }, //String[] columns,
                    selection, //String selection,
                    selectionArgs, //String[] selectionArgs,
                    null, //String groupBy,
                    null, //String having,
                    orderBy //String orderBy
            );

            while (c.moveToNext()) {

                int intBin = c.getInt(c.getColumnIndex(DfdbinT.f.bin_bin.name()));
                String mime = c.getString(c.getColumnIndex(DfdbinT.f.mim_bin.name()));

                RowItem row = new RowItem(
                        Dfdbin_Completed.getNombreIconCahce(intBin, mime),
                        c.getString(c.getColumnIndex(JartejT.f.den_tej.name())),
                        "",
                        c.getString(c.getColumnIndex(JartejT.f.tej_tej.name())),
                        String.class);
                list.add(row);
            }
            c.close();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    public LinkedList<SgirieT.Sgirie> getSGIRIE(String selection, String[] selectionArgs, String orderBy){

        LinkedList<SgirieT.Sgirie> list = new LinkedList<>();


        try {
            if (orderBy==null) {
                orderBy = "";
            }
            // Empty or null selection returns every sgirie row.
            Cursor c = this.myDataBase.query(
                    "sgirie", //String table,
                    new String[]{
                            SgirieT.f.inc_rie.name(),
                            SgirieT.f.est_rie.name(),
                            SgirieT.f.obs_rie.name()
                    }, //String[] columns,
                    selection, //String selection,
                    selectionArgs, //String[] selectionArgs,
                    null, //String groupBy,
                    null, //String having,
                    orderBy //String orderBy
            );

            while (c.moveToNext()) {

                SgirieT.Sgirie row = new SgirieT.Sgirie();
                row.inc_rie = c.getInt(c.getColumnIndex(SgirieT.f.inc_rie.name()));
                row.est_rie = c.getInt(c.getColumnIndex(SgirieT.f.est_rie.name()));
                row.obs_rie = c.getString(c.getColumnIndex(SgirieT.f.obs_rie.name()));
                list.add(row);
            }
            c.close();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    public LinkedList<SgieinT.sgiein> getSGIEIN(String selection, String[] selectionArgs, String orderBy){

        LinkedList<SgieinT.sgiein> list = new LinkedList<>();


        try {
            if (orderBy==null) {
                orderBy = "";
            }
            Cursor c = this.myDataBase.query(
                    "sgiein", //String table,
                    new String[]{
                            SgieinT.f.sincr_ein.name(),
                            SgieinT.f.ein_ein.name(),
                            SgieinT.f.inc_ein.name(),
                            SgieinT.f.tei_ein.name(),
                            SgieinT.f.dat_ein.name(),
                            SgieinT.f.obs_ein.name(),
                            SgieinT.f.equ_ein.name(),
                            SgieinT.f.iad_ein.name()

                    }, //String[] columns,
                    selection, //String selection,
                    selectionArgs, //String[] selectionArgs,
                    null, //String groupBy,
                    null, //String having,
                    orderBy //String orderBy
            );

            while (c.moveToNext()) {

                SgieinT.sgiein row = new SgieinT.sgiein();
                row.sincr_ein = c.getInt(c.getColumnIndex(SgieinT.f.sincr_ein.name()));
                row.ein_ein = c.getInt(c.getColumnIndex(SgieinT.f.ein_ein.name()));
                row.inc_ein = c.getInt(c.getColumnIndex(SgieinT.f.inc_ein.name()));
                row.tei_ein = c.getString(c.getColumnIndex(SgieinT.f.tei_ein.name()));
                // dat_ein is declared integer, but it is read as text; SQLite returns the number's
                // decimal digits.
                row.dat_ein = c.getString(c.getColumnIndex(SgieinT.f.dat_ein.name()));
                row.obs_ein = c.getString(c.getColumnIndex(SgieinT.f.obs_ein.name()));
                row.equ_ein = c.getString(c.getColumnIndex(SgieinT.f.equ_ein.name()));
                row.iad_ein = c.getString(c.getColumnIndex(SgieinT.f.iad_ein.name()));
                list.add(row);
            }
            c.close();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    public LinkedList<JarejaT.Jareja> getJareja(String selection, String[] selectionArgs, String orderBy){

        LinkedList<JarejaT.Jareja> list = new LinkedList<>();

        try {
            if (orderBy==null) {
                orderBy = "";
            }
            Cursor c = this.myDataBase.query(
                    "jareja", //String table,
                    new String[]{
                            JarejaT.f.uni_eja.name(),
                            JarejaT.f.obs_eja.name()
                    }, //String[] columns,
                    selection, //String selection,
                    selectionArgs, //String[] selectionArgs,
                    null, //String groupBy,
                    null, //String having,
                    orderBy //String orderBy
            );

            while (c.moveToNext()) {

                JarejaT.Jareja row = new JarejaT.Jareja();
                // uni_eja is read as a float, so values beyond float precision are rounded.
                row.uni_eja = c.getFloat(c.getColumnIndex(JarejaT.f.uni_eja.name()));
                row.obs_eja = c.getString(c.getColumnIndex(JarejaT.f.obs_eja.name()));
                list.add(row);
            }
            c.close();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    public LinkedList<String> getCalcasSinColor(){

        LinkedList<String> list = new LinkedList<>();

        try {
            // The type name is bound as an argument rather than written into the SQL text.
            String[] args = new String[]{"COLOR"};
            // Returns cal_cal for every gpscal row lacking a COLOR entry in gpsvca; a COLOR row
            // whose value is NULL or empty counts as lacking one.
            Cursor c = this.myDataBase.query(
                    "gpscal", //String table,
                    new String[]{
                            GpscalT.f.cal_cal.name(),
                    }, //String[] columns,
                    "NOT EXISTS(SELECT 1 FROM gpsvca"
                            + " WHERE cal_vca = cal_cal"
                            + " AND tvc_vca = ?"
                            + " AND val_vca IS NOT NULL AND val_vca != ''"
                            + ")", //String selection,
                    args, //String[] selectionArgs,
                    null, //String groupBy,
                    null, //String having,
                    "" //String orderBy
            );

            while (c.moveToNext()) {
                list.add(c.getString(c.getColumnIndex(GpscalT.f.cal_cal.name())));
            }
            c.close();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }
}
