package es.elvano.mediambiante.generica.Db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.example.admincliente.biblsinterface.tables.CcafizT;
import com.example.admincliente.biblsinterface.tables.CtpcenGenericaT;
import com.example.admincliente.biblsinterface.tables.GcodubT;
import com.example.admincliente.biblsinterface.tables.GcoeleT;
import com.example.admincliente.biblsinterface.tables.GcoubiT;
import com.example.admincliente.biblsinterface.tables.GesspaT;
import com.example.admincliente.biblsinterface.tables.GpsdatT;
import com.example.admincliente.biblsinterface.tables.GpsscoT;
import com.example.admincliente.biblsinterface.tables.Imptb2T;
import com.example.admincliente.biblsinterface.tables.InsinaT;
import com.example.admincliente.biblsinterface.tables.InsindT;
import com.example.admincliente.biblsinterface.tables.InsinsT;
import com.example.admincliente.biblsinterface.tables.InslugT;
import com.example.admincliente.biblsinterface.tables.InsobjT;
import com.example.admincliente.biblsinterface.tables.InvarbT;
import com.example.admincliente.biblsinterface.tables.InvdpaT;
import com.example.admincliente.biblsinterface.tables.InvpapT;
import com.example.admincliente.biblsinterface.tables.JaraarT;
import com.example.admincliente.biblsinterface.tables.JarejaT;
import com.example.admincliente.biblsinterface.tables.JarfaaT;
import com.example.admincliente.biblsinterface.tables.JarjarT;
import com.example.admincliente.biblsinterface.tables.JarvjaT;
import com.example.admincliente.biblsinterface.tables.PrddlvT;
import com.example.admincliente.biblsinterface.tables.PrddocT;
import com.example.admincliente.biblsinterface.tables.PrddveT;
import com.example.admincliente.biblsinterface.tables.PrdhsiT;
import com.example.admincliente.biblsinterface.tables.PrdlveT;
import com.example.admincliente.biblsinterface.tables.PrdsplT;
import com.example.admincliente.biblsinterface.tables.PrduplT;
import com.example.admincliente.biblsinterface.tables.PrdvorT;
import com.example.admincliente.biblsinterface.tables.PrdvveT;
import com.example.admincliente.biblsinterface.tables.ScptarT;
import com.example.admincliente.biblsinterface.tables.SgieinT;
import com.example.admincliente.biblsinterface.tables.SgiindT;
import com.example.admincliente.biblsinterface.tables.SgiobjT;
import com.example.admincliente.biblsinterface.tables.SgirieT;
import com.example.admincliente.biblsinterface.tables.SrmtsrT;
import com.example.admincliente.biblsinterface.tables.TlloptT;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.core.AppContext;
import java.util.LinkedList;

/**
 * Runs deletes and inserts through per-table objects chosen by dfd. Bulk cleanup runs as raw SQL
 * on myDataBase, with each method inside its own transaction.
 */
public class DatabaseHelper {
    private static final String LOG_TAG;
    private final AppContext appContext;

    private SQLiteDatabase myDataBase;

    /**
     * Each eliminar method takes its table object from the dfd-keyed getInstance. Only a result of
     * -1 counts as failure; any other result, including 0, returns true.
     */
    public boolean eliminarINVPAP(PantallaForm pantallaForm,Context _yo,String dfd, String idInterno) {



        InvpapT tabla = InvpapT.Companion.getInstance(dfd);

        long idNew = tabla.delete(idInterno);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** insert into GcoconT error:" + idNew);
            return false;
        } else {

            return true;
        }
    }
    public boolean eliminarIMPTB2(PantallaForm pantallaForm,Context _yo,String dfd, String idInterno) {



        Imptb2T tabla = Imptb2T.Companion.getInstance(dfd);

        long idNew = tabla.delete(idInterno);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** insert into GcoconT error:" + idNew);
            return false;
        } else {

            return true;
        }
    }
    /**
     * The current user code from appContext is passed along with the id, unlike the one-argument
     * deletes above.
     */
    public boolean eliminarINVARB(PantallaForm pantallaForm,Context _yo,String dfd, String idInterno) {

        final String userCode = appContext.user();


        InvarbT tabla = InvarbT.Companion.getInstance(dfd);

        long idNew = tabla.delete(idInterno, userCode );

        if (idNew == -1) {
            Log.e(LOG_TAG, "** insert into GcoconT error:" + idNew);
            return false;
        } else {

            return true;
        }
    }

    /**
     * As with INVARB, the user code from appContext goes with the id.
     */
    public boolean eliminarGCOUBI(PantallaForm pantallaForm,Context _yo,String dfd, String idInterno) {

        final String userCode = appContext.user();

        GcoubiT tabla = GcoubiT.Companion.getInstance(dfd);

        long idNew = tabla.delete(idInterno, userCode);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** insert into GcoconT error:" + idNew);
            return false;
        } else {

            return true;
        }
    }

    public boolean eliminarJARJAR(PantallaForm pantallaForm,Context _yo,String dfd, String idInterno) {



        JarjarT tabla = JarjarT.Companion.getInstance(dfd);

        long idNew = tabla.delete(idInterno);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** insert into GcoconT error:" + idNew);
            return false;
        } else {

            return true;
        }
    }
    public boolean eliminarINSLUG(PantallaForm pantallaForm, Context _yo, String dfd, String idInterno) {

        InslugT tabla = InslugT.Companion.getInstance(dfd);

        long idNew = tabla.delete(idInterno);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** insert into GcoconT error:" + idNew);
            return false;
        } else {

            return true;
        }
    }
    /**
     * Updates geo_lug on the INSLUG row. A result of -1 from the table call is the only failure.
     */
    public boolean editarINSLUGGeo_lug(String dfd, String idInterno, String geo_lug) {

        InslugT tabla = InslugT.Companion.getInstance(dfd);

        long idNew = tabla.editarGeo_lug(idInterno, geo_lug);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** insert into GcoconT error:" + idNew);
            return false;
        } else {

            return true;
        }
    }
    /**
     * This overload also passes jjn_preinventario. The four-argument version below passes only the
     * id.
     */
    public boolean eliminarJARVJA(PantallaForm pantallaForm, Context _yo, String dfd, String idInterno, String jjn_preinventario) {

        JarvjaT tabla = JarvjaT.Companion.getInstance(dfd);

        long idNew = tabla.delete(idInterno, jjn_preinventario);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** insert into GcoconT error:" + idNew);
            return false;
        } else {

            return true;
        }
    }
    public boolean eliminarJARVJA(PantallaForm pantallaForm,Context _yo,String dfd, String idInterno) {



        JarvjaT tabla = JarvjaT.Companion.getInstance(dfd);

        long idNew = tabla.delete(idInterno);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** insert into GcoconT error:" + idNew);
            return false;
        } else {

            return true;
        }
    }


    /**
     * The key here is an Integer, unlike the String ids used by most of these methods.
     */
    public boolean eliminarPRDDOC(PantallaForm pantallaForm,Context _yo,String dfd, Integer idInterno) {



        PrddocT tabla = PrddocT.Companion.getInstance(dfd);

        long idNew = tabla.delete(idInterno);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** insert into GcoconT error:" + idNew);
            return false;
        } else {

            return true;
        }
    }

    public boolean eliminarPRDSPL(PantallaForm pantallaForm,Context _yo,String dfd, Integer idInterno) {



        PrdsplT tabla = PrdsplT.Companion.getInstance(dfd);

        long idNew = tabla.delete(idInterno);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** insert into GcoconT error:" + idNew);
            return false;
        } else {

            return true;
        }
    }

    public boolean eliminarJAREJA(PantallaForm pantallaForm,Context _yo,String dfd, String idInterno) {



        JarejaT tabla = JarejaT.Companion.getInstance(dfd);

        long idNew = tabla.delete(idInterno);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** insert into GcoconT error:" + idNew);
            return false;
        } else {

            return true;
        }
    }

    public boolean eliminarCCAFIZ(final PantallaForm pantallaForm,final Context _yo, final String dfd, final String agrFiz ) {

        final CcafizT tabla = CcafizT.Companion.getInstance(dfd);

        final long idNew = tabla.delete(agrFiz);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** delete into CCAFIZ error:" + idNew);
            return false;
        } else {
            return true;
        }
    }

    /**
     * idRow is an Integer key passed straight to PrdhsiT.delete.
     */
    public boolean eliminarPRDHSI(final PantallaForm pantallaForm,final Context _yo, final String dfd, final Integer idRow ) {

        final PrdhsiT tabla = PrdhsiT.Companion.getInstance(dfd);

        final long idNew = tabla.delete(idRow);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** delete into PRDHSI error:" + idNew);
            return false;
        } else {
            return true;
        }
    }

    public boolean eliminarSRMTSR(final PantallaForm pantallaForm,final Context _yo, final String dfd, final String srmSrm) {

        final SrmtsrT tabla = SrmtsrT.Companion.getInstance(dfd);

        final long idNew = tabla.delete(srmSrm);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** delete into SRMTSR error:" + idNew);
            return false;
        } else {
            return true;
        }
    }


    /**
     * idInc and the orden list both go to the delete.
     */
    public boolean eliminarSGIOBJ(final Context _yo, final String dfd, final String idInc, final LinkedList<Integer> orden) {

        final SgiobjT tabla = SgiobjT.Companion.getInstance(dfd);

        final long idNew = tabla.delete(idInc, orden);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** delete into CCAFIZ error:" + idNew);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Passes the id together with orderList. eliminarJARFAAByAar below calls the one-argument
     * delete instead.
     */
    public boolean eliminarJARFAA(final Context _yo, final String dfd, final Integer identity, final LinkedList<Integer> orderList ) {

        final JarfaaT tabla = JarfaaT.Companion.getInstance(dfd);

        final long idNew = tabla.delete(identity, orderList);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** delete into CCAFIZ error:" + idNew);
            return false;
        } else {
            return true;
        }
    }


    /**
     * idInspection and orderList both go to the delete.
     */
    public boolean eliminarINSOBJ(final Context _yo, final String dfd, final String idInspection, final LinkedList<Integer> orderList ) {

        final InsobjT tabla = InsobjT.Companion.getInstance(dfd);

        final long idNew = tabla.delete(idInspection, orderList);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** delete into CCAFIZ error:" + idNew);
            return false;
        } else {
            return true;
        }
    }

    public boolean eliminarGCODUB(final Context _yo, final String dfd, final String idInterno ) {

        final GcodubT tabla = GcodubT.Companion.getInstance(dfd);

        final long idNew = tabla.delete(idInterno);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** delete into CCAFIZ error:" + idNew);
            return false;
        } else {
            return true;
        }
    }

    public boolean eliminarINVDPA(final Context _yo, final String dfd, final String idInterno ) {

        final InvdpaT tabla = InvdpaT.Companion.getInstance(dfd);

        final long idNew = tabla.delete(idInterno);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** delete into CCAFIZ error:" + idNew);
            return false;
        } else {
            return true;
        }
    }

    public boolean eliminarGESSPA(final Context _yo, final String dfd, final String idInterno ) {

        final GesspaT tabla = GesspaT.Companion.getInstance(dfd);

        final long idNew = tabla.delete(idInterno);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** delete into CCAFIZ error:" + idNew);
            return false;
        } else {
            return true;
        }
    }

    public boolean eliminarSGIIND(final Context _yo, final String dfd, final String idInterno ) {

        final SgiindT tabla = SgiindT.Companion.getInstance(dfd);

        final long idNew = tabla.delete(idInterno);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** delete into CCAFIZ error:" + idNew);
            return false;
        } else {
            return true;
        }
    }

    public boolean eliminarSGIEIN(final Context _yo, final String dfd, final String idinterno ) {

        final SgieinT tabla = SgieinT.Companion.getInstance(dfd);

        final long idNew = tabla.delete(idinterno
        );

        if (idNew == -1) {
            Log.e(LOG_TAG, "** delete into CCAFIZ error:" + idNew);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Goes through deleteByIncidencia, keyed by the incidence id.
     */
    public boolean eliminarSGIRIE(final Context _yo, final String dfd, final String idIncidence ) {

        final SgirieT tabla = SgirieT.Companion.getInstance(dfd);

        final long idNew = tabla.deleteByIncidencia(idIncidence);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** delete into CCAFIZ error:" + idNew);
            return false;
        } else {
            return true;
        }
    }

    public boolean eliminarPRDVVEClasificacion(final PantallaForm pantallaForm,final Context _yo, final String dfd,
                                               final String clasificacion ) {

        final String clasificacionFiltro = (clasificacion == null ? null : clasificacion);

        final PrdvveT tabla = PrdvveT.Companion.getInstance(dfd);

        // PrdvveT.delete takes the value first and a key second, the same positions that hold mat
        // and var in eliminarPRDVVE. A null clasificacion is passed on unchanged as the filter.
        final long idNew = tabla.delete(clasificacionFiltro, "CLASIFICACION_DGT");

        if (idNew == -1) {
            Log.e(LOG_TAG, "** delete into CCAFIZ error:" + idNew);
            return false;
        } else {
            return true;
        }
    }

    /**
     * aar_aar is the only key passed to the delete.
     */
    public boolean eliminarJARAARByAar(final PantallaForm pantallaForm,final Context _yo, final String dfd, final Integer aar_aar) {

        final JaraarT tabla = JaraarT.Companion.getInstance(dfd);

        final long idNew = tabla.delete(aar_aar);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** delete into JARAAR error:" + idNew);
            return false;
        } else {
            return true;
        }
    }
    public boolean eliminarJARFAAByAar(final PantallaForm pantallaForm,final Context _yo, final String dfd, final Integer aar_aar) {

        final JarfaaT tabla = JarfaaT.Companion.getInstance(dfd);

        final long idNew = tabla.delete(aar_aar);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** delete into JARAAR error:" + idNew);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Overload that passes incTyp and incTypPos together with the id.
     */
    public boolean eliminarJAREJA(final PantallaForm pantallaForm,final Context _yo, final String dfd,
                                  final String idInterno, final String incTyp, final String incTypPos ) {

        final JarejaT tabla = JarejaT.Companion.getInstance(dfd);

        final long idNew = tabla.delete(idInterno, incTyp, incTypPos);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** delete into JARAAR error:" + idNew);
            return false;
        } else {
            return true;
        }
    }

    public boolean eliminarPRDDVEClasificacionDgt(final PantallaForm pantallaForm,final Context _yo, final String dfd,
                                                  final String mnmvlr ) {

        final String mnmfrcFiltro = (mnmvlr == null ? null : mnmvlr);

        final PrddveT tabla = PrddveT.Companion.getInstance(dfd);

        // "301" is a fixed second argument to PrddveT.delete. The given value, or null, goes
        // first.
        final long idNew = tabla.delete(mnmfrcFiltro, "301");

        if (idNew == -1) {
            Log.e(LOG_TAG, "** delete into CCAFIZ error:" + idNew);
            return false;
        } else {
            return true;
        }
    }

    public boolean eliminarPRDVVEBarcode(final PantallaForm pantallaForm,final Context _yo, final String dfd,
                                         final String valor) {

        final String valorFiltro = (valor == null ? null : valor);

        final PrdvveT tabla = PrdvveT.Companion.getInstance(dfd);

        // Same call shape as the CLASIFICACION_DGT delete, with a different fixed second argument.
        // A null valor is passed on unchanged.
        final long idNew = tabla.delete(valorFiltro, "BARCODE_DGT");

        if (idNew == -1) {
            Log.e(LOG_TAG, "** delete into CCAFIZ error:" + idNew);
            return false;
        } else {
            return true;
        }
    }

    public boolean eliminarPRDVVECodBarras(final PantallaForm pantallaForm,final Context _yo, final String dfd,
                                           final String cbarvlr) {

        final String cbarvlrFiltro = (cbarvlr == null ? null : cbarvlr);

        final PrdvveT tabla = PrdvveT.Companion.getInstance(dfd);

        // Same call shape as the CLASIFICACION_DGT delete, with a different fixed second argument.
        // A null cbarvlr is passed on unchanged.
        final long idNew = tabla.delete(cbarvlrFiltro, "COD_BARRAS_DGT");

        if (idNew == -1) {
            Log.e(LOG_TAG, "** delete into CCAFIZ error:" + idNew);
            return false;
        } else {
            return true;
        }
    }

    public boolean eliminarPRDVVE(final PantallaForm pantallaForm,final Context _yo, final String dfd, final String idPrdvve) {

        // RowItemType2 splits the id into a mat part and a var part, and the delete matches on
        // both. A null id sends null for both parts.
        final String mat = (idPrdvve != null ? RowItemType2.getMatFromIdPrdvve(idPrdvve) : null);

        final String var = (idPrdvve != null ? RowItemType2.getVarFromIdPrdvve(idPrdvve) : null);

        final PrdvveT tabla = PrdvveT.Companion.getInstance(dfd);

        final long idNew = tabla.delete(mat, var);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** delete into PRDVVE error:" + idNew);
            return false;
        } else {
            return true;
        }
    }

    public boolean eliminarCTPCEN_NFC(final PantallaForm pantallaForm,final Context _yo, final String dfd, final String ideInc) {

        final CtpcenGenericaT tabla = CtpcenGenericaT.Companion.getInstance(dfd);

        final long idNew = tabla.delete(ideInc);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** delete into CTPCEN error:" + idNew);
            return false;
        } else {
            return true;
        }
    }
    public boolean eliminarTLLOPT_NFC(final PantallaForm pantallaForm,final Context _yo, final String dfd, final String topepo) {

        final TlloptT tabla = TlloptT.Companion.getInstance(dfd);

        final long idNew = tabla.delete(topepo);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** delete into TLLOPT error:" + idNew);
            return false;
        } else {
            return true;
        }
    }
    public boolean eliminarSCPTAR_NFC(final PantallaForm pantallaForm,final Context _yo, final String dfd, final String tarcod) {

        final ScptarT tabla = ScptarT.Companion.getInstance(dfd);

        final long idNew = tabla.delete(tarcod);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** delete into SCPTAR error:" + idNew);
            return false;
        } else {
            return true;
        }
    }

    public boolean eliminarPRDUPL(final PantallaForm pantallaForm,final Context _yo, final String dfd, final String idInc) {

        final PrduplT tabla = PrduplT.Companion.getInstance(dfd);

        final long idNew = tabla.delete(idInc);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** delete into PRDUPL error:" + idNew);
            return false;
        } else {
            return true;
        }
    }

    public boolean eliminarPRDLVE(final PantallaForm pantallaForm,final Context _yo, final String dfd, final String idLve) {

        final PrdlveT tabla = PrdlveT.Companion.getInstance(dfd);

        final long idNew = tabla.delete(idLve);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** delete into PRDLVE error:" + idNew);
            return false;
        } else {
            return true;
        }
    }

    public boolean eliminarPRDDLV(final PantallaForm pantallaForm,final Context _yo, final String dfd, final String idIncidnet) {

        final PrddlvT tabla = PrddlvT.Companion.getInstance(dfd);

        final long idNew = tabla.delete(idIncidnet);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** delete into PRDDLV error:" + idNew);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Takes no key. deleteDeVerdadSincro alone decides which rows go.
     */
    public boolean eliminarPRDDLVSincro(final PantallaForm pantallaForm,final Context _yo, final String dfd) {

        final PrddlvT tabla = PrddlvT.Companion.getInstance(dfd);

        final long idNew = tabla.deleteDeVerdadSincro();

        if (idNew == -1) {
            Log.e(LOG_TAG, "** delete into PRDDLV error:" + idNew);
            return false;
        } else {
            return true;
        }
    }

    public boolean eliminarPRDVOR(final PantallaForm pantallaForm,final Context _yo, final String dfd, final String idVor) {

        // As in eliminarPRDVVE, RowItemType2 splits the id, here into osu and tvo parts. A null id
        // sends null for both.
        final String osuVorFiltro = (idVor != null ? RowItemType2.getOsuFromIdPrdvor(idVor) : null);

        final String tvoVorFiltro = (idVor != null ? RowItemType2.getTvoFromIdPrdvor(idVor) : null);

        final PrdvorT tabla = PrdvorT.Companion.getInstance(dfd);

        final long idNew = tabla.delete(osuVorFiltro, tvoVorFiltro);

        if (idNew == -1) {
            Log.e(LOG_TAG, "** delete into CCAFIZ error:" + idNew);
            return false;
        } else {
            return true;
        }
    }


    /**
     * Inserts an elevation row through GcoeleT, then records ultimoGpsDat through GpsdatT for the
     * same dfd.
     */
    public boolean insertGCOELE(String dfd, final String gpsllg,
                                final int errorAcumuladoPares,  final String incidence, final String datfmt,
                                final String gpshms, final String eleint, final GpsdatT.Gpsdat ultimoGpsDat) {

        GcoeleT t1 = GcoeleT.Companion.getInstance(dfd);

        long resultado = t1.insert(gpsllg, errorAcumuladoPares, incidence, datfmt, gpshms, eleint);

        // The GPS point is stored only after the GCOELE insert succeeds, and resultado then holds
        // the second call's result. A false return can therefore come from either insert. A GCOELE
        // row already written is not removed here when the second insert fails.
        if (resultado != -1) {
            resultado = GpsdatT.Companion.getInstance(dfd).insertaFromElevacionesManuales(ultimoGpsDat);
        }

        return resultado != -1;
    }


    /**
     * Returns false only when inserta returns -1.
     */
    public boolean insertGPSDAT(String dfd, final GpsdatT.Gpsdat gpsdat) {

        GpsdatT t1 = GpsdatT.Companion.getInstance(dfd);

        final long resultado = t1.inserta(gpsdat);

        return resultado != -1;
    }


    /**
     * Removes every row of the named table in one transaction. The table itself and its tblHash
     * entry stay.
     */
    public void vaciaContenidoTabla(final String tabla){

        myDataBase.beginTransaction();

        String sql = "DELETE FROM " + tabla;
        myDataBase.execSQL(sql);

        myDataBase.setTransactionSuccessful();
        myDataBase.endTransaction();
    }


    /**
     * The name is bound as a parameter, so only tblHash rows whose tbl_ash equals it are removed.
     */
    public void eliminaHashTabla(final String tabla){

        myDataBase.beginTransaction();

        String sql = "DELETE FROM tblHash WHERE tbl_ash = ?";
        myDataBase.execSQL(sql, new Object[]{tabla});

        myDataBase.setTransactionSuccessful();
        myDataBase.endTransaction();
    }


    /**
     * Both hash entries are removed in one transaction and commit together.
     */
    public void eliminarHashImavliDfdbin(){

        myDataBase.beginTransaction();

        String sql = "DELETE FROM tblHash WHERE tbl_ash = 'imavli'";
        myDataBase.execSQL(sql);
        sql = "DELETE FROM tblHash WHERE tbl_ash = 'dfdbin'";
        myDataBase.execSQL(sql);

        myDataBase.setTransactionSuccessful();
        myDataBase.endTransaction();
    }

    /**
     * The dfdbin rows and their tblHash entry are removed in one transaction, so data and hash are
     * cleared together.
     */
    public void eliminarHashYTablaDfdbin(){

        myDataBase.beginTransaction();

        String sql = "DELETE FROM dfdbin" ;
        myDataBase.execSQL(sql);

        sql = "DELETE FROM tblHash WHERE tbl_ash = 'dfdbin'";
        myDataBase.execSQL(sql);

        myDataBase.setTransactionSuccessful();
        myDataBase.endTransaction();
    }

    public void eliminarCcafizQueNoExistanEnCcaizv(){

        myDataBase.beginTransaction();

        // The subquery lists every fiz_fiz whose agr_fiz has a matching agr_izv in ccaizv. Rows
        // outside that list are deleted only when sincr_fiz is 0. Under SQL rules, if that list
        // holds a NULL fiz_fiz, NOT IN matches nothing and no row is deleted.
        String sql = "Delete from ccafiz where fiz_fiz NOT IN (select fiz_fiz from ccafiz INNER JOIN ccaizv ON agr_fiz = agr_izv) AND "+ CcafizT.CcafizColumns.sincr_fiz.name()+" = 0";
        myDataBase.execSQL(sql);

        myDataBase.setTransactionSuccessful();
        myDataBase.endTransaction();
    }

    /**
     * A prdhsi row is removed when its prdhor parent (hor_hsi matched to hor_hor) or its srmsrm
     * parent (srm_hsi matched to srm_srm) is missing, and only while sincr_hsi is 0. For example,
     * a row whose hor_hsi exists in prdhor but whose srm_hsi is absent from srmsrm is deleted if
     * sincr_hsi is 0 and kept if it is 1.
     */
    public void eliminarPrdhsiQueNoExistaSuSrmsrmOPrdhor(){

        myDataBase.beginTransaction();

        String sql = "Delete from prdhsi where ";
        sql += "(";
        sql += "NOT EXISTS (SELECT 1 FROM prdhor WHERE hor_hor = hor_hsi) OR ";
        sql += "NOT EXISTS (SELECT 1 FROM srmsrm WHERE srm_srm = srm_hsi)";
        sql += ")";
        // The parentheses around the two NOT EXISTS tests matter. AND binds tighter than OR, so
        // without them the sincr_hsi = 0 limit would apply only to the srmsrm test, and any prdhsi
        // row without a prdhor parent would be deleted whatever its sincr_hsi value.
        sql += " AND "+PrdhsiT.ColumnasPrdhsi.sincr_hsi.name()+" = 0";

        myDataBase.execSQL(sql);

        myDataBase.setTransactionSuccessful();
        myDataBase.endTransaction();
    }

    /**
     * Clears insind, insina, insobj and insins. In each table, rows whose sync column is not 0 are
     * kept.
     */
    public void eliminarTodasInspeccionesResiduos(){

        myDataBase.beginTransaction();

        // Column names come from the enum constants' name(), so each constant must spell its SQL
        // column exactly; renaming a constant changes the generated statement. All four deletes
        // share one transaction and commit together at endTransaction.
        String sql = "Delete from insind WHERE "+ InsindT.InsindColumnas.sincr_ind.name() + " = 0";
        myDataBase.execSQL(sql);

        sql = "Delete from insina WHERE "+ InsinaT.InsinaColumnas.sincr_ina.name() + " = 0";
        myDataBase.execSQL(sql);

        sql = "Delete from insobj WHERE "+ InsobjT.InspectionObjectColumns.sincr_obj.name() + " = 0";
        myDataBase.execSQL(sql);

        sql = "Delete from insins WHERE "+ InsinsT.InsinsColumn.sincr_ins.name() + " = 0";
        myDataBase.execSQL(sql);

        myDataBase.setTransactionSuccessful();
        myDataBase.endTransaction();
    }

    /**
     * Only rows with sincr_dat equal to 0 are deleted.
     */
    public void eliminarTodasGpsdatSincronizadas(){

        myDataBase.beginTransaction();

        final String sql = "Delete from gpsdat WHERE "+ GpsdatT.GpsdatColumnas.sincr_dat.name() + " = 0";
        myDataBase.execSQL(sql);

        myDataBase.setTransactionSuccessful();
        myDataBase.endTransaction();
    }

    /**
     * Only rows with sincr_sco equal to 0 are deleted.
     */
    public void eliminarTodasGpsscoSincronizadas(){

        myDataBase.beginTransaction();

        final String sql = "Delete from gpssco WHERE "+ GpsscoT.ColumnasSco.sincr_sco.name() + " = 0";
        myDataBase.execSQL(sql);

        myDataBase.setTransactionSuccessful();
        myDataBase.endTransaction();
    }

    public void eliminarDatosSincronizadosTablasNoVisualizables(){

        //Debemos borrar los sincronizados de las tablas dadas de alta aquí

        eliminarDatosSincronizadosActuacionesCont();
    }


}
