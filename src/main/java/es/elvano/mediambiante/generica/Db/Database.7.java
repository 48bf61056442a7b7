package es.elvano.mediambiante.generica.Db;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CtpcenGenericaT;
import com.example.admincliente.biblsinterface.tables.GcocevT;
import com.example.admincliente.biblsinterface.tables.GcodubT;
import com.example.admincliente.biblsinterface.tables.GcoubiT;
import com.example.admincliente.biblsinterface.tables.GpscalT;
import com.example.admincliente.biblsinterface.tables.GpsupmT;
import com.example.admincliente.biblsinterface.tables.GpsvcaT;
import com.example.admincliente.biblsinterface.tables.GrelcpT;
import com.example.admincliente.biblsinterface.tables.GrevehT;
import com.example.admincliente.biblsinterface.tables.Imptb2T;
import com.example.admincliente.biblsinterface.tables.InsinaT;
import com.example.admincliente.biblsinterface.tables.InsindT;
import com.example.admincliente.biblsinterface.tables.InsinsT;
import com.example.admincliente.biblsinterface.tables.InvarbT;
import com.example.admincliente.biblsinterface.tables.InvdpaT;
import com.example.admincliente.biblsinterface.tables.InvpapT;
import com.example.admincliente.biblsinterface.tables.Jar001T;
import com.example.admincliente.biblsinterface.tables.JaraarT;
import com.example.admincliente.biblsinterface.tables.JareljT;
import com.example.admincliente.biblsinterface.tables.JarjarT;
import com.example.admincliente.biblsinterface.tables.JartejT;
import com.example.admincliente.biblsinterface.tables.JarvjaT;
import com.example.admincliente.biblsinterface.tables.PliiadT;
import com.example.admincliente.biblsinterface.tables.PrddveT;
import com.example.admincliente.biblsinterface.tables.PrdeplT;
import com.example.admincliente.biblsinterface.tables.PrdhsiT;
import com.example.admincliente.biblsinterface.tables.PrdlveT;
import com.example.admincliente.biblsinterface.tables.PrdosuT;
import com.example.admincliente.biblsinterface.tables.PrdsplT;
import com.example.admincliente.biblsinterface.tables.PrdsumTFull;
import com.example.admincliente.biblsinterface.tables.PrdsuvT;
import com.example.admincliente.biblsinterface.tables.PrduplT;
import com.example.admincliente.biblsinterface.tables.PrdvorT;
import com.example.admincliente.biblsinterface.tables.PrdvosT;
import com.example.admincliente.biblsinterface.tables.PrdvsuT;
import com.example.admincliente.biblsinterface.tables.PrdvveT;
import com.example.admincliente.biblsinterface.tables.ScptarT;
import com.example.admincliente.biblsinterface.tables.SgiincT;
import com.example.admincliente.biblsinterface.tables.TblHashT.TblHash;
import com.example.admincliente.biblsinterface.tables.TlloptT;
import com.example.admincliente.biblsinterface.tables.VeheveT;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.MyApp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Static façade over the SQLite helper. Every lookup takes the helper from MyApp for the given
 * Context and builds its where clause from enum column names with "?" placeholders. The values are
 * passed separately as selection arguments, so renaming an enum constant changes the column the
 * query filters on.
 */
public class Database {


    /***************************************************************
     * SGIINC
     ****************************************************************/

    public static SgiincT.SgiincSimpli getSgiincById(String value, Context mContext){

            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            // Appending "" turns a null value into the four-character text "null", so a null id
            // searches for that literal text instead of handing null to the helper. The lookups
            // that pass value without "" keep null as null.
            SgiincT.SgiincSimpli ret = dbHelper.getSGIINC(SgiincT.ColumnName.cod_inc.name() + "=?", new String[]{value + ""});

            return ret;

    }

    /***************************************************************
     * INVPAP
     ****************************************************************/

    public static InvpapT.Invpap getInvpapById(String value, Context mContext){

            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            InvpapT.Invpap ret = dbHelper.getINVPAP(InvpapT.PapColumns.pap_pap.name() + "=?", new String[]{value + ""});

            return ret;

    }


    /***************************************************************
     * GCOCEV
     ****************************************************************/


    public static LinkedList<GcocevT.Gcocev> getGcocevUsu(String eve, String usu, Context context) {

            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(context);

            // Both eve_cev and usu_cev must match. Each argument has "" appended, so a null
            // becomes "null".
            LinkedList<GcocevT.Gcocev> elemList = dbHelper.getGCOCEV(GcocevT.GcocevColumns.eve_cev.name() + " =? " + " AND "
                    + GcocevT.GcocevColumns.usu_cev.name() + "=?", new String[]{eve + "", usu + ""});

            return elemList;


    }

    /***************************************************************
     * PRDEPL
     ****************************************************************/


    public static PrdeplT.Prdepl getPrdepl(Context mContext){

            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            // An empty where clause and no arguments leave the query unfiltered. Which row comes
            // back is up to the helper.
            PrdeplT.Prdepl ret = dbHelper.getPrdepl( "", new String[]{});

            return ret;

    }

    public static PrdeplT.Prdepl getPrdeplById(String value, Context context) {

            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(context);

            PrdeplT.Prdepl ret = dbHelper.getPrdepl(PrdeplT.PrdeplColumnas.epl_epl.name() + "=?",
                    new String[]{value + ""});

            return ret;


    }

    /***************************************************************
     * GRELCP
     ****************************************************************/

    public static GrelcpT.Grelcp getGRELCPById(String value, Context mContext){


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            GrelcpT.Grelcp ret = dbHelper.getGRELCP(GrelcpT.GrelcpColumn.lcp_lcp.name() + "=?", new String[]{value + ""});

            return ret;

    }

    /***************************************************************
     * GPSUPM
     ****************************************************************/

    public static GpsupmT.Gpsupm getGpsupmByMat(String value, String calCod, Context mContext){

            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            // Matches on both mat_upm and cal_upm. Both values are turned to text with "".
            GpsupmT.Gpsupm ret = dbHelper.getGpsupmElem(GpsupmT.ColumnasUpm.mat_upm.name() + "=? AND " + GpsupmT.ColumnasUpm.cal_upm.name() + "=?",
                    new String[]{value + "", calCod + ""});

            return ret;

    }

    /***************************************************************
     * VALORES
     ****************************************************************/

    // JAR001

    public static Jar001T.Jar001 getJAR001ById(String value, Context mContext){

        DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

        Jar001T.Jar001 ret = dbHelper.getJAR001(Jar001T.ColumnNames.cod_001.name() + "=?", new String[]{value + ""});

        return ret;

    }

    public static String getCodigoLavado(Context mContext){

            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            String ret = dbHelper.getCodigoLavado();

            return ret;

    }
    /**
     * Returns null when no JAR001 row matches the code. Otherwise it builds a RowItem whose label
     * joins code and via, so code 12 with via "Norte" reads "12 - Norte".
     */
    public static RowItem getJAR001ByIdRowItem(String value, Context mContext){

        DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

        RowItem ret = null;
        Jar001T.Jar001 rIT = dbHelper.getJAR001(Jar001T.ColumnNames.cod_001.name() + "=?", new String[]{value + ""});

        if (rIT!=null) {

            // The code is stored again as text, and String.class is passed as the type of that
            // value.
            ret = new RowItem(
                    rIT.ico_001,
                    rIT.cod_001 + " - " + rIT.via_001,
                    rIT.esp_001,
                    "" + rIT.cod_001,
                    String.class);
        }

        return ret;

    }

    // END JAR001


    // PRDVVE

    public static PrdvveT.Prdvve getPRDVVEById(String valueCompuesto, Context mContext){

            // The composite id is split by the RowItemType2 helpers into a mat part and a tvv
            // part. Both parts must come from the same encoding, or the pair matches nothing.
            String mat = RowItemType2.getMatFromIdPrdvve(valueCompuesto);
            String tvv = RowItemType2.getVarFromIdPrdvve(valueCompuesto);

            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            PrdvveT.Prdvve ret = dbHelper.getPRDVVE(PrdvveT.Columns.mat_vve.name() + "=? AND " +
                            PrdvveT.Columns.tvv_vve.name() + "=?", new String[]{mat, tvv});

            return ret;



    }

    // END PRDVVE


    /***************************************************************
     * GPSCAL
     ****************************************************************/

    public static GpscalT.Gpscal getGPSCALById(String value, Context mContext){


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            // Trailing spaces after the placeholder don't change the SQL.
            GpscalT.Gpscal ret = dbHelper.getGPSCAL(GpscalT.GpscalColumn.cal_cal.name() + "=?  ", new String[]{value});

            return ret;

    }

    /***************************************************************
     * PRDSPL
     ****************************************************************/

    public static PrdsplT.Prdspl getPRDSPLById(String value, Context mContext){


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            // The helper also receives the Context for this table.
            PrdsplT.Prdspl ret = dbHelper.getPRDSPL(PrdsplT.PrdsplColumnas.spl_spl.name() + "=?  ", new String[]{value}, mContext);

            return ret;

    }

    /***************************************************************
     * PRDVVE
     ****************************************************************/

    public static PrdvveT.Prdvve getPRDVVEClasificacionById(String value, Context mContext){

            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            // tvv_vve is pinned to the literal "CLASIFICACION_DGT". The match is an exact text
            // comparison, so the stored value must have the same spelling and case.
            PrdvveT.Prdvve ret = dbHelper.getPRDVVE(PrdvveT.Columns.mat_vve.name() + "=? AND " +
                            PrdvveT.Columns.tvv_vve.name() + "=?", new String[]{value,
                    "CLASIFICACION_DGT"});

            return ret;


    }

    public static PrdvveT.Prdvve getPRDVVEBarcodeById(String value, Context mContext){


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            // Same lookup as the classification variant, with tvv_vve pinned to "BARCODE_DGT".
            PrdvveT.Prdvve ret = dbHelper.getPRDVVE(PrdvveT.Columns.mat_vve.name() + "=? AND " +
                            PrdvveT.Columns.tvv_vve.name() + "=?", new String[]{value,
                    "BARCODE_DGT"});

            return ret;


    }
    public static PrdvveT.Prdvve getPRDVVECodBarrasById(String value, Context mContext){


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            // Same lookup with tvv_vve pinned to "COD_BARRAS_DGT". This is a separate literal from
            // "BARCODE_DGT", so the two methods read different rows.
            PrdvveT.Prdvve ret = dbHelper.getPRDVVE(PrdvveT.Columns.mat_vve.name() + "=? AND " +
                            PrdvveT.Columns.tvv_vve.name() + "=?", new String[]{value,
                    "COD_BARRAS_DGT"});

            return ret;


    }

    public static PrdvveT.Prdvve getPRDVVEDistritoById(String value, Context mContext){


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            // Same lookup with tvv_vve pinned to "DIST".
            PrdvveT.Prdvve ret = dbHelper.getPRDVVE(PrdvveT.Columns.mat_vve.name() + "=? AND " +
                            PrdvveT.Columns.tvv_vve.name() + "=?", new String[]{value,
                    "DIST"});

            return ret;


    }

    /***************************************************************
     * GPSVCA
     ****************************************************************/

    public static GpsvcaT.Gpsvca getGPSVCAVarSegContinuoByCalca(String calca, Context mContext) {


        // Delegates with tvc_vca fixed to "SEG_CONTINUO".
        return getGPSVCAByCalca(calca, "SEG_CONTINUO", mContext);


    }

    public static GpsvcaT.Gpsvca getGPSVCAVarTmpContinuoByCalca(String calca, Context mContext) {


        // Delegates with tvc_vca fixed to "TMP_CONTINUO".
        return getGPSVCAByCalca(calca, "TMP_CONTINUO", mContext);


    }

    /**
     * Matches on both cal_vca and tvc_vca. Neither argument has "" appended, so a null argument
     * reaches the helper as null.
     */
    public static GpsvcaT.Gpsvca getGPSVCAByCalca(String calca, String tvc, Context mContext){


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            GpsvcaT.Gpsvca ret = dbHelper.getGPSVCA(GpsvcaT.GpsvcaColumnas.cal_vca.name() + "=? AND " +
                    GpsvcaT.GpsvcaColumnas.tvc_vca.name() + "=?", new String[]{calca, tvc});

            return ret;

    }

    /***************************************************************
     * VEHEVE
     ****************************************************************/

    public static VeheveT.Veheve getVEHEVEById(String value, Context mContext){


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            VeheveT.Veheve ret = dbHelper.getVEHEVE(VeheveT.Columns.eve_eve.name() + "=? ", new String[]{value});

            return ret;

    }


    /***************************************************************
     * CTPCEN
     ****************************************************************/

    public static CtpcenGenericaT.CtpcenSimpli getCTPCENById(String value, Context mContext){


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            CtpcenGenericaT.CtpcenSimpli ret = dbHelper.getCTPCEN(CtpcenGenericaT.Columnas.cen_cen.name() + " = ?", new String[]{value});

            return ret;

    }

    /***************************************************************
     * TLLOPT
     ****************************************************************/

    public static TlloptT.TlloptSimpli getTLLOPTById(String value, Context mContext){


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            TlloptT.TlloptSimpli ret = dbHelper.getTLLOPT(TlloptT.OperariosColumns.opt_opt.name() + " = ?", new String[]{value});

            return ret;


    }

    /***************************************************************
     * SCPTAR
     ****************************************************************/

    public static ScptarT.ScptarSimpli getSCPTARById(String value, Context mContext){


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            ScptarT.ScptarSimpli ret = dbHelper.getSCPTAR(ScptarT.ScptarColumns.ser_tar.name() + " = ?", new String[]{value});

            return ret;

    }


    /***************************************************************
     * PRDUPL
     ****************************************************************/

    public static PrduplT.PrduplSimpli getPRDUPLById(String value, Context mContext){


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            PrduplT.PrduplSimpli ret = dbHelper.getPRDUPL(PrduplT.Column.upl_upl.name() + " = ?", new String[]{value});

            return ret;


    }

    /***************************************************************
     * PRDLVE
     ****************************************************************/

    public static PrdlveT.PrdlveSimpli getPRDLVEById(String value, Context mContext){


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            PrdlveT.PrdlveSimpli ret = dbHelper.getPRDLVE(PrdlveT.ColumnasPrdlve.lve_lve.name() + " = ?", new String[]{value});

            return ret;

    }
    /***************************************************************
     * TBLHASH
     ****************************************************************/

    public static TblHash getHashFromTblhash(String tables, Context mContext){


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);


            TblHash ret = dbHelper.getHashFromTblhash(tables);

            return ret;

    }

    public static TblHash getHashFromTblhashDfdbin(Context mContext){


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);


            TblHash ret = dbHelper.getHashFromTblhashDfdbin();

            return ret;

    }


    /***************************************************************
     * PLIIAD
     ****************************************************************/

    public static PliiadT.Pliiad getPLIIADById(String value, Context mContext){


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            PliiadT.Pliiad ret = dbHelper.getPLIIAD(PliiadT.CleanPointClientColumn.iad_iad.name() + " = ?", new String[]{value});

            return ret;

    }
    /**
     * Looks up by ide_iad instead of the iad_iad key used by getPLIIADById.
     */
    public static PliiadT.Pliiad getPLIIADByIde_iad(String value, Context mContext){


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            PliiadT.Pliiad ret = dbHelper.getPLIIAD(PliiadT.CleanPointClientColumn.ide_iad.name() + " = ?", new String[]{value});

            return ret;

    }

    /***************************************************************
     * INSIND
     ****************************************************************/

    public static LinkedList<InsindT.Insind> getINSINDByIns(String ins, Context mContext) {

            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);
            LinkedList<InsindT.Insind> ret = dbHelper.getINSIND(InsindT.InsindColumnas.ins_ind.name() + " = ? ", new String[]{ins});
            return ret;

    }

    /***************************************************************
     * INSINS
     ****************************************************************/

    public static LinkedList<InsinsT.Insins> getINSINSByLugar(String np, Context mContext) {


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            LinkedList<InsinsT.Insins> ret = dbHelper.getINSINS(InsinsT.InsinsColumn.lug_ins.name() + " = ? ", new String[]{np});

            return ret;

    }

    /***************************************************************
     * INSINA
     ****************************************************************/


    public static LinkedList<InsinaT.Insina> getINSINAByLugarEInsp(String np, String iii, Context mContext){
            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);
            // Both lug_ina and ins_ina must match. Neither argument is turned to text, so nulls
            // reach the helper unchanged.
            LinkedList<InsinaT.Insina> ret = dbHelper.getINSINA(InsinaT.InsinaColumnas.lug_ina.name() + " = ? AND " + InsinaT.InsinaColumnas.ins_ina.name() + " = ? ", new String[]{np, iii});
            return ret;

    }

    public static LinkedList<InsinaT.Insina> getINSINAByIns(String iii, Context mContext){
            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);
            // Filters on ins_ina alone, so it returns rows from every lug_ina.
            LinkedList<InsinaT.Insina> ret = dbHelper.getINSINA(InsinaT.InsinaColumnas.ins_ina.name() + " = ? ", new String[]{iii});
            return ret;

    }

    /***************************************************************
     * INSLUG
     ****************************************************************/

    public static LinkedList<InsinaT.Insina> getINSLUG(String np, String mAlb, Context mContext){

            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            LinkedList<InsinaT.Insina> ret = dbHelper.getINSINA(InsinaT.InsinaColumnas.lug_ina.name() + " = ? AND " + InsinaT.InsinaColumnas.ins_ina.name() + " = ? ", new String[]{np, mAlb});

            return ret;

    }
    /**
     * Never returns null: a null list from the lookup yields an empty map. Keys are iad_ina
     * converted to text, so two rows with the same iad_ina keep only the one that comes later in
     * the list.
     */
    public static HashMap<String,InsinaT.Insina> getINSINAByLugarEInspH(String np, String mAlb, Context mContext) {

            HashMap<String,InsinaT.Insina> retIterator = new HashMap<>();
            LinkedList<InsinaT.Insina> insinaList = getINSINAByLugarEInsp(np, mAlb, mContext);

            if (insinaList!=null) {

                Iterator<InsinaT.Insina> iterator = insinaList.iterator();
                while (iterator.hasNext()) {
                    InsinaT.Insina insina = iterator.next();
                    // Appending "" also turns a null iad_ina into the key "null".
                    retIterator.put(insina.iad_ina+"",insina);
                }
            }
            return retIterator;

    }
    /**
     * Only the first row of the list is kept and any others are ignored. An empty list gives null.
     */
    public static InsinsT.Insins getINSINSById(String value, Context mContext){


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            LinkedList<InsinsT.Insins> iList = dbHelper.getINSINS(InsinsT.InsinsColumn.ins_ins.name() + "=?", new String[]{value + ""});

            InsinsT.Insins ret = null;

            if (iList.size()>0){

                ret = iList.get(0);

            }

            return ret;

    }

    /***************************************************************
     * PRDVOR
     ****************************************************************/

    public static PrdvorT.Prdvor getPRDVORById(String valueCompuesto, Context mContext){

            // The composite id is split into its osu and tvo parts by the matching RowItemType2
            // helpers. Both parts are bound as arguments in that order.
            String osu = RowItemType2.getOsuFromIdPrdvor(valueCompuesto);
            String tvo = RowItemType2.getTvoFromIdPrdvor(valueCompuesto);

            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            PrdvorT.Prdvor ret = dbHelper.getPRDVOR(PrdvorT.SupplyOriginValuesColumn.osu_vor.name() + "=? AND " +
                            PrdvorT.SupplyOriginValuesColumn.tvo_vor.name() + "=?", new String[]{osu, tvo});

            return ret;


    }
    /***************************************************************
     * JARAAR
     ****************************************************************/

    public static JaraarT.Jaraar getJaraarById(String value, Context mContext){


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            JaraarT.Jaraar ret = dbHelper.getJARAAR(JaraarT.ColumnNames.aar_aar.name() + "=?", new String[]{value});

            return ret;


    }

    /***************************************************************
     * JARELJ
     ****************************************************************/

    public static JareljT.Jarelj getJareljById(String tipo, String elemento, Context mContext){


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            // Both the element type tej_elj and the element elj_elj must match, in that argument
            // order.
            JareljT.Jarelj ret = dbHelper.getJARELJ(JareljT.JareljColumns.tej_elj.name() + "=? AND "
                    + JareljT.JareljColumns.elj_elj.name() + "=?", new String[]{tipo, elemento});

            return ret;

    }
    /***************************************************************
     * JARTEJ
     ****************************************************************/


    public static JartejT.Jartej getJartejById(String value, Context mContext){


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            JartejT.Jartej ret = dbHelper.getJARTEJ(JartejT.ElementTypeColumns.tej_tej.name() + "=?", new String[]{value});

            return ret;

    }

    /***************************************************************
     * PRDSUM
     ****************************************************************/

    public static PrdsumTFull.PrdsumSimpli getPRDSUMById(String value, Context mContext){


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            // Passes value unchanged, so null reaches the helper as null.
            PrdsumTFull.PrdsumSimpli ret = dbHelper.getPRDSUMSimpli(PrdsumTFull.PrdsumColumn.sum_sum.name() + "=? ", new String[]{value}, mContext);

            return ret;

    }


    /***************************************************************
     * GCOUBI
     ****************************************************************/

    public static GcoubiT.Gcoubi getGcoubiById(String value, Context mContext){


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            GcoubiT.Gcoubi ret = dbHelper.getGCOUBI(GcoubiT.GcoubiColumns.ubi_ubi.name() + "=?", new String[]{value + ""});

            return ret;

    }

    /***************************************************************
     * PRDHSI
     ****************************************************************/


    public static PrdhsiT.Prdhsi getPrdhsiById(String value, Context mContext){


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            PrdhsiT.Prdhsi ret = dbHelper.getPRDHSI(PrdhsiT.ColumnasPrdhsi.hsi_hsi.name() + "=?", new String[]{value + ""});

            return ret;

    }

    /***************************************************************
     * IMPTB2
     ****************************************************************/

    public static Imptb2T.Imptb2 getImptb2ById(String value, Context mContext){


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            Imptb2T.Imptb2 ret = dbHelper.getIMPTB2(Imptb2T.Imptb2TColumn.tb2_tb2.name() + "=?", new String[]{value + ""});

            return ret;

    }

    /***************************************************************
     * INVARB
     ****************************************************************/

    public static InvarbT.Invarb getInvarbById(String value, Context mContext){


           DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            InvarbT.Invarb ret = dbHelper.getINVARB(InvarbT.ColumnName.arb_arb.name() + "=?", new String[]{value + ""});

            return ret;

    }

    /***************************************************************
     * GCODUB
     ****************************************************************/

    public static GcodubT.Gcodub getGCODUBById(String value, Context mContext){

            // Where clause and arguments are built before the helper is fetched. Only the helper
            // call needs the Context.
            String where = GcodubT.GcodubColumns.dub_dub.name() + " = ?";
            String[] selectionArgs = new String[]{value};


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            GcodubT.Gcodub ret = dbHelper.getGCODUB(where, selectionArgs, mContext);

            return ret;



    }


    /***************************************************************
     * INVDPA
     ****************************************************************/

    public static InvdpaT.Invdpa getINVDPAById(String value, Context mContext){

            String where = InvdpaT.Columnas.dpa_dpa.name() + " = ?";
            String[] selectionArgs = new String[]{value};


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            InvdpaT.Invdpa ret = dbHelper.getINVDPA(where, selectionArgs, mContext);

            return ret;

    }



    /***************************************************************
     * PRDDVE
     ****************************************************************/

    public static PrddveT.Prddve getPRDDVEClasificacionByMatricula(String value, Context context) {

            String where = PrddveT.PrddveColumn.veh_dve.name() + " = ? AND "
                    + PrddveT.PrddveColumn.tip_dve.name() + " = ? ";


            // tip_dve is pinned to "301", which is bound as a text argument alongside the vehicle
            // value.
            String[] selectionArgs = new String[]{value, "301"};
            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(context);
            PrddveT.Prddve ret = dbHelper.getPRDDVE(where, selectionArgs, context);
            return ret;


    }
    /***************************************************************
     * JARJAR
     ****************************************************************/


    public static JarjarT.Jarjar getJARJARById(String value, Context mContext){

            String where = JarjarT.JardinesColumn.jar_jar.name() + " = ?";
            String[] selectionArgs = new String[]{value};


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            JarjarT.Jarjar ret = dbHelper.getJARJAR(where, selectionArgs, mContext);

            return ret;



    }

    public static HashMap<String,JarvjaT.Jarvja> getJARVJA(String jardin, Context context) {

            // Filters on jar_vja. The helper shapes the result into a map.
            String where = JarvjaT.ColumnasVja.jar_vja.name() + " = ? ";
            String[] selectionArgs = new String[]{jardin};

            // The null initial value is always replaced by whatever the helper returns.
            HashMap<String,JarvjaT.Jarvja> ret = null;
            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(context);
            ret = dbHelper.getJARVJA( where, selectionArgs, context);
            return ret;


    }

    /***************************************************************
     * PRDOSU
     ****************************************************************/

    public static PrdosuT.PrdosuSimpli getPrdosuSimpliById(String value, Context mContext) {
       DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);
       PrdosuT.PrdosuSimpli ret = dbHelper.getPRDOSUSimpli(PrdosuT.PrdosuColumn.osu_osu.name() + "=?", new String[]{value + ""});
       return ret;
   }
    /***************************************************************
     * PRDSUM
     ****************************************************************/

    public static PrdsumTFull.PrdsumSimpli getPrdsumSimpliById(String value, Context mContext) {

        DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

        // Same query as getPRDSUMById, except that a null value here becomes the text "null".
        // getPRDSUMById passes null through unchanged.
        PrdsumTFull.PrdsumSimpli ret = dbHelper.getPRDSUMSimpli(
                PrdsumTFull.PrdsumColumn.sum_sum.name() + "=?",
                new String[]{value + ""},
                mContext);

        return ret;

    }

    public static GrevehT.GrevehSimpli getGrevehSimpliById(String value, Context mContext) {

        DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

        GrevehT.GrevehSimpli ret = dbHelper.getGREVEHSimpli(
                GrevehT.Column.veh_veh.name() + "=?",
                new String[]{value + ""},
                mContext);

        return ret;
    }
    


    public static GrelcpT.GrelcpNuevosCampos getGrelcpNuevosCamposById(String valor, Context mContext) {


        DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

        // Uses the same lcp_lcp key as getGRELCPById but returns the GrelcpNuevosCampos form.
        GrelcpT.GrelcpNuevosCampos ret = dbHelper.getGrelcpNuevosCampos(GrelcpT.GrelcpColumn.lcp_lcp.name() + "=?", new String[]{valor + ""}, mContext);

        return ret;
    }

   public static InvpapT.Invpap getInvpapByTag(String tag, Context context){
            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(context);
            // Looks up by tag_pap instead of the pap_pap key used by getInvpapById.
            InvpapT.Invpap ret = dbHelper.getINVPAP(InvpapT.PapColumns.tag_pap.name() + "=?", new String[]{tag + ""});
            return ret;

    }

    public static PrdsumTFull.PrdsumSimpli getPrdsumSimpliByNfc_sum( String nfc, Context context) {

        DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(context);

        // Looks up by nfc_sum instead of the sum_sum key.
        PrdsumTFull.PrdsumSimpli ret = dbHelper.getPRDSUMSimpli(
            PrdsumTFull.PrdsumColumn.nfc_sum.name() + "=?",
                new String[]{nfc + ""},
                context);

        return ret;

    }
    
    public static PrdvveT.Prdvve getPrdvveSimpliByVal_vve( String val, Context context) {
        DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(context);
        // The filter is on val_vve alone, with no mat_vve or tvv_vve. If several rows share the
        // value, the helper decides which one comes back.
        PrdvveT.Prdvve ret = dbHelper.getPRDVVE(
            PrdvveT.Columns.val_vve.name() + "=?",
                new String[]{val + ""});

        return ret;
    }

     public static RowItem getCtpcenByNfc_cen( String nfc, Context context){
            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(context);
            // This overload returns a list of RowItem, and the third argument is null. Only the
            // first match is returned, and an empty list gives null.
            LinkedList<RowItem> ret = dbHelper.getCTPCEN(CtpcenGenericaT.Columnas.nfc_cen.name() + "=?", new String[]{nfc + ""},null, context);

         RowItem rs = null;

         if (ret.size()>0){
             rs = ret.get(0);
         }
         return rs;

    }
    /** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** **
     * PRDSUV SOLO SIMPLI
     ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** */

    public static PrdsuvT.suv getPrdsuvSimpliFirst(Context mContext){

            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

        // Unfiltered query. "First" is whichever row the helper returns first.
        PrdsuvT.suv ret = dbHelper.getPRDSUVSimpliFirst( "", new String[]{});

            return ret;

    }

    /** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** **
     * PRDVSU SOLO SIMPLI
     ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** */

    public static PrdvsuT.PrdvsuSimpli getPrdvsuSimpliFirst(Context mContext){

            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

        // Unfiltered query, like the PRDSUV variant. The helper chooses the row.
        PrdvsuT.PrdvsuSimpli ret = dbHelper.getPRDVSUSimpliFirst( "", new String[]{});

            return ret;

    }

    /** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** **
     * PRDVOS
     ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** */

    public static PrdvosT.PrdvosSimpli getPrdvosSimpliFirst(Context mContext){

            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

        // Unfiltered query. The helper chooses the row.
        PrdvosT.PrdvosSimpli ret = dbHelper.getPRDVOSSimpliFirst(
                "", new String[]{});

            return ret;




    }

    public static long getNumRows(String table, Context mContext){


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            long rows = dbHelper.getNumRows(table);

            return rows;


    }
    
    /**
     * Forwards the all and codCri flags to the helper unchanged.
     */
    public static long getNumRows(TablaEditor table, Context mContext, boolean all, boolean codCri){


        DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

        long rows = dbHelper.getNumRows(table, all, codCri);

        return rows;


    }
    /** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** **
     * GENERICAS
     ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** */

    public static long getNumRows(String table, String whereClause, Context mContext){

            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);
            long rows = dbHelper.getNumRows(table, whereClause);
            return rows;

    }
    /**
     * Counts on a database the caller already holds instead of going through the helper from
     * MyApp, so it needs no Context.
     */
    public static long getNumRows(SQLiteDatabase db, String table, String whereClause){

            // Table and where clause are spliced straight into the SQL text and no arguments are
            // bound, so any literals in whereClause must already be quoted by the caller. For
            // example, "PRDSUM" and "sum_sum = 5" give "SELECT COUNT(*) FROM PRDSUM WHERE sum_sum
            // = 5". An empty whereClause leaves a bare "WHERE", which is a syntax error.
            return DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM " + table + " WHERE " + whereClause, null);

    }


    /** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** **
     * CCAFIT
     ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** */

    public static long getNumRowsCCAFIT(int tipo, Float limInfInclusiv, Context mContext){


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            // The Float bound is boxed, so callers may pass null. The helper decides what a null
            // bound means.
            long rows = dbHelper.getNumRowsCCAFIZ(tipo, limInfInclusiv);

            return rows;


    }

    /** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** **
     * PRDDVE
     ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** */

    public static long getNumRowsPRDDVEClasificacionDgt(String mat, Context mContext){


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            // The helper applies its own filter for the vehicle value mat.
            long rows = dbHelper.getNumRowsPRDDVEClasificacionDgt(mat);

            return rows;


    }

    /** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** **
     * SUV
     ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** */

    public static long getMaxAlb_suv(Context mContext){


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            long rows = dbHelper.getMaxAlb_suv();

            return rows;


    }

    /** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** **
     * DFDVAR
     ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** */

    public static long getDfdvarNotSync(Context mContext){


            DBHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            // Returns the helper's count as is.
            long rows = dbHelper.getDfdvarNotSync();

            return rows;


    }



}
