package es.elvano.mediambiante.generica.Db;

import android.content.Context;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CtpcenGenericaT;
import com.example.admincliente.biblsinterface.tables.CtpmesGenericaT;
import com.example.admincliente.biblsinterface.tables.CtpttrGenericaT;
import com.example.admincliente.biblsinterface.tables.DfdvarT;
import com.example.admincliente.biblsinterface.tables.GcoamaT;
import com.example.admincliente.biblsinterface.tables.GpetraT;
import com.example.admincliente.biblsinterface.tables.InscreT;
import com.example.admincliente.biblsinterface.tables.InslugT;
import com.example.admincliente.biblsinterface.tables.InsnelT;
import com.example.admincliente.biblsinterface.tables.InsnllT;
import com.example.admincliente.biblsinterface.tables.InstluT;
import com.example.admincliente.biblsinterface.tables.InvtdpT;
import com.example.admincliente.biblsinterface.tables.PrdhorT;
import com.example.admincliente.biblsinterface.tables.PrdhseT;
import com.example.admincliente.biblsinterface.tables.PrdhsiT;
import com.example.admincliente.biblsinterface.tables.SgiapiT;
import com.example.admincliente.biblsinterface.tables.SgiindT;
import com.example.admincliente.biblsinterface.tables.SgiteiT;
import com.example.admincliente.biblsinterface.tables.SrmsrmT;
import com.example.admincliente.biblsinterface.tables.SrmtsrT;
import com.example.admincliente.biblsinterface.tables.TlloptT;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Constantes.ConstantesImavli;
import es.elvano.mediambiante.generica.MyApp;
import java.util.LinkedList;

/**
 * Static entry point over the SQLite helper held by MyApp. Every call asks MyApp for the helper
 * with the given context, so no connection or cursor is kept here. List methods return the
 * helper's list as is, which may be null. Single-row methods return the first match, or null.
 */
public class Database {

    /**
     * Lists centres with no NFC tag. A NULL and an empty string both count as "no tag", so both
     * are matched. The selection has no placeholders, so the argument array stays empty.
     */
    public static LinkedList<RowItem> getCTPCENRowItemAmpliadoSinNfc(String pattern, Context context, boolean tieneDiferentesFc){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getCTPCENAmpliado(
                        CtpcenGenericaT.Columnas.nfc_cen.name()+" IS NULL OR "+CtpcenGenericaT.Columnas.nfc_cen.name()+"="+"''",
                        new String[]{},
                        pattern,
                        context,
                        tieneDiferentesFc
                );
        return lista;
    }

    /**
     * Same rule as the centre version, applied to nfc_opt. A null or empty value counts as
     * untagged.
     */
    public static LinkedList<RowItem> getTLLOPTRowItemAmpliadoSinNfc(String pattern, Context context, boolean tieneDiferentesFc){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getTLLOPTAmpliado(
                        TlloptT.OperariosColumns.nfc_opt.name()+" IS NULL OR "+TlloptT.OperariosColumns.nfc_opt.name()+"="+"''",
                        new String[]{},
                        pattern,
                        context,
                        tieneDiferentesFc
                );
        return lista;
    }

    /**
     * Looks up one centre by cen_cen with a null pattern. If the helper returns several rows, only
     * the first in its order is kept. A null or empty list gives null.
     */
    public static RowItem getCTPCENRowItemAmpli(String codigo, Context context, boolean multiplesCalendarios){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getCTPCENAmpliado(
                        CtpcenGenericaT.Columnas.cen_cen.name() + " = ? ",
                        new String[]{codigo},
                        null,
                        context,
                        multiplesCalendarios
                );
        if (lista != null && lista.size() > 0){
            return lista.get(0);
        }
        return null;
    }

    /**
     * Single operator by opt_opt. The first row wins, and a null or empty result gives null.
     */
    public static RowItem getTLLOPTRowItemAmpli(String codigo, Context context, boolean multiplesCalendarios){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getTLLOPTAmpliado(
                        TlloptT.OperariosColumns.opt_opt.name() + " = ? ",
                        new String[]{codigo},
                        null,
                        context,
                        multiplesCalendarios
                );
        if (lista != null && lista.size() > 0){
            return lista.get(0);
        }
        return null;
    }

    /**
     * Looks up by ide_tra. The helper call takes no context here, unlike the centre and operator
     * lookups.
     */
    public static RowItem getGPETRARowItemById(String codigo, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getGpetra(
                        GpetraT.GpetraColumns.ide_tra.name() + " = ? ",
                        new String[]{codigo},
                        null
                );
        if (lista != null && lista.size() > 0){
            return lista.get(0);
        }
        return null;
    }

    /**
     * No fixed filter, so the result depends only on pattern as the helper applies it.
     */
    public static LinkedList<RowItem> getCTPCENControlTrabajos(String pattern, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getCTPCENControlTrabajos(
                        "",
                        new String[]{},
                        pattern,
                        context
                );
        return lista;
    }

    /**
     * Active rows whose cla_ttr is bound to "1". The act_ttr = 1 test is literal SQL, so only one
     * placeholder needs an argument.
     */
    public static LinkedList<RowItem> getCTPTTRTrabajo(String pattern, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getCTPTTR(
                        CtpttrGenericaT.Columnas.cla_ttr.name()+" = ?"
                        +" AND "
                        +CtpttrGenericaT.Columnas.act_ttr
                        +" = 1",
                        new String[]{"1"},
                        pattern,
                        context
                );
        return lista;
    }

    public static LinkedList<RowItem> getINSTLU(String pattern, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getINSTLU(
                        "",
                        new String[]{},
                        pattern,
                        context
                );
        return lista;
    }

    /**
     * The argument named pattern is bound as the tlu_tlu value, not passed as the helper's
     * pattern, which is null here.
     */
    public static RowItem getINSTLURowItem(String pattern, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getINSTLU(
                        InstluT.Columnas.tlu_tlu.name()+" = ? ",
                        new String[]{pattern},
                        null,
                        context
                );
        if(lista!=null && lista.size()>0){
            return lista.get(0);
        }
        return null;
    }

    public static LinkedList<RowItem> getINSLUG(String pattern, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getINSLUG(
                        "",
                        new String[]{},
                        pattern,
                        context
                );
        return lista;
    }

    /**
     * As with INSTLU, pattern is the lug_lug value to match. The helper pattern is null.
     */
    public static RowItem getINSLUGRowItem(String pattern, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getINSLUG(
                        InslugT.InslugColumn.lug_lug.name()+" = ?",
                        new String[]{pattern},
                        null,
                        context
                );
        if(lista!=null && lista.size()>0){
            return lista.get(0);
        }
        return null;
    }

    /**
     * Same query as getCTPTTRTrabajo, but cla_ttr is bound to "2".
     */
    public static LinkedList<RowItem> getCTPTTRTranslado(String pattern, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getCTPTTR(
                        CtpttrGenericaT.Columnas.cla_ttr.name()+" = ?"
                                +" AND "
                                +CtpttrGenericaT.Columnas.act_ttr
                                +" = 1",
                        new String[]{"2"},
                        pattern,
                        context
                );
        return lista;
    }

    /**
     * Active motives with esa_mes '1' and the given cla_mes. The ""+ concatenation turns a null
     * cla_mes into the text "null", not an SQL NULL. For example, cla_mes "3" binds "3".
     */
    public static LinkedList<RowItem> getCTPMESEntrada(String cla_mes, String pattern, Context context){

        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getCTPMES(
                        CtpmesGenericaT.CamposMotivo.esa_mes.name() + " ='1' AND "+ CtpmesGenericaT.CamposMotivo.cla_mes.name()+" = ?" +
                                " AND " + CtpmesGenericaT.CamposMotivo.act_mes + " = 1",
                        new String[]{""+cla_mes},
                        pattern,
                        context
                );
        return lista;
    }

    /**
     * Same shape as getCTPMESEntrada, with esa_mes fixed to '3'. Only cla_mes is bound.
     */
    public static LinkedList<RowItem> getCTPMESInicioTranslado(String cla_mes,String pattern, Context context) {
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getCTPMES(
                        CtpmesGenericaT.CamposMotivo.esa_mes.name() + " ='3' AND "+ CtpmesGenericaT.CamposMotivo.cla_mes.name()+" = ?" +
                                " AND " + CtpmesGenericaT.CamposMotivo.act_mes + " = 1",
                        new String[]{""+cla_mes},
                        pattern,
                        context
                );
        return lista;
    }

    /**
     * esa_mes fixed to '2'. The other conditions match the other CTPMES lookups.
     */
    public static LinkedList<RowItem> getCTPMESSalida(String cla_mes,String pattern, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getCTPMES(
                        CtpmesGenericaT.CamposMotivo.esa_mes.name() + " ='2' AND "+ CtpmesGenericaT.CamposMotivo.cla_mes.name()+" = ?" +
                                " AND " + CtpmesGenericaT.CamposMotivo.act_mes + " = 1",
                        new String[]{""+cla_mes},
                        pattern,
                        context
                );
        return lista;
    }
    /**
     * esa_mes fixed to '4'. The four CTPMES lookups differ only in this literal.
     */
    public static LinkedList<RowItem> getCTPMESFinTranslado(String cla_mes,String pattern, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getCTPMES(
                        CtpmesGenericaT.CamposMotivo.esa_mes.name() + " ='4' AND "+ CtpmesGenericaT.CamposMotivo.cla_mes.name()+" = ?" +
                                " AND " + CtpmesGenericaT.CamposMotivo.act_mes + " = 1",
                        new String[]{""+cla_mes},
                        pattern,
                        context
                );
        return lista;
    }

    public static LinkedList<RowItem> getSGIGRIRowItemUse(String pattern, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getSGIGRI(
                        "",
                        new String[]{},
                        pattern
                );
        return lista;
    }

    public static LinkedList<RowItem> getGCOGRURowItemUse(String pattern, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getGCOGRU(
                        "",
                        new String[]{},
                        pattern
                );
        return lista;
    }

    public static LinkedList<RowItem> getSGIPRIRowItemUse(String pattern, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getSGIPRI(
                        "",
                        new String[]{},
                        pattern
                );
        return lista;
    }

    public static LinkedList<RowItem> getPRDHOR(String pattern, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getPRDHOR(
                        "",
                        new String[]{},
                        pattern
                );
        return lista;
    }

    public static LinkedList<RowItem> getPRDHSE(String pattern, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getPRDHSE(
                        "",
                        new String[]{},
                        pattern
                );
        return lista;
    }

    /**
     * The Integer is turned into text for binding. For example, 12 binds "12", and a null hse
     * binds "null".
     */
    public static RowItem getPRDHSEById(Integer hse, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getPRDHSE(
                        PrdhseT.PrdhseColumn.hse_hse.name()+" = ?",
                        new String[]{""+hse},
                        null
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    /**
     * ""+ide_tsr leaves a non-null String unchanged. A null becomes "null".
     */
    public static RowItem getSRMTSRById(String ide_tsr, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getSRMTSR(
                        SrmtsrT.TipoSectorRutaManchaColumn.tsr_tsr.name()+ " = ?",
                        new String[]{""+ide_tsr},
                        null
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    /**
     * Same tsr_tsr filter as getSRMTSRById, but read through the ERE helper query.
     */
    public static RowItem getSRMTSR_ERE_TSRById(String ide_tsr, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getSRMTSR_ERE_TSR(
                        SrmtsrT.TipoSectorRutaManchaColumn.tsr_tsr.name()+ " = ?",
                        new String[]{""+ide_tsr},
                        null
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    /**
     * Same filter as getSRMTSRById, read through the SRM helper query.
     */
    public static RowItem getSRMTSR_SRM_TSRById(String ide_tsr, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getSRMTSR_SRM_TSR(
                        SrmtsrT.TipoSectorRutaManchaColumn.tsr_tsr.name()+ " = ?",
                        new String[]{""+ide_tsr},
                        null
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    /**
     * Same filter as getSRMTSRById, read through the ORD helper query.
     */
    public static RowItem getSRMTSR_ORD_TSRById(String ide_tsr, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getSRMTSR_ORD_TSR(
                        SrmtsrT.TipoSectorRutaManchaColumn.tsr_tsr.name()+ " = ?",
                        new String[]{""+ide_tsr},
                        null
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    /**
     * Same filter as getSRMTSRById, read through the GEO helper query.
     */
    public static RowItem getSRMTSR_GEO_TSRById(String ide_tsr, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getSRMTSR_GEO_TSR(
                        SrmtsrT.TipoSectorRutaManchaColumn.tsr_tsr.name()+ " = ?",
                        new String[]{""+ide_tsr},
                        null
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    /**
     * hor_hor is bound as text. For example, 7 binds "7".
     */
    public static RowItem getPRDHORById(Integer hor_hor, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getPRDHOR(
                        PrdhorT.PrdhorColumn.hor_hor.name()+" = ?",
                        new String[]{""+hor_hor},
                        null
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    /**
     * hsi_hsi is bound directly, without "" concatenation. The five PRDHSI lookups share this
     * filter and differ only in the helper method.
     */
    public static RowItem getPRDHSI_TSR_HSIById(String hsi_hsi, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getPRDHSI_TSR_HSI_Linkedlist(
                        PrdhsiT.ColumnasPrdhsi.hsi_hsi.name()+" = ?",
                        new String[]{hsi_hsi},
                        null
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    public static RowItem getPRDHSI_MOT_HSIById(String hsi_hsi, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getPRDHSI_MOT_HSI_Linkedlist(
                        PrdhsiT.ColumnasPrdhsi.hsi_hsi.name()+" = ?",
                        new String[]{hsi_hsi},
                        null
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    public static RowItem getPRDHSI_SRM_HSIById(String hsi_hsi, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getPRDHSI_SRM_HSI_Linkedlist(
                        PrdhsiT.ColumnasPrdhsi.hsi_hsi.name()+" = ?",
                        new String[]{hsi_hsi},
                        null
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    public static RowItem getPRDHSI_GEO_HSIById(String hsi_hsi, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getPRDHSI_GEO_HSI_Linkedlist(
                        PrdhsiT.ColumnasPrdhsi.hsi_hsi.name()+" = ?",
                        new String[]{hsi_hsi},
                        null
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    public static RowItem getPRDHSI_HOR_HSIById(String hsi_hsi, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getPRDHSI_HOR_HSI_Linkedlist(
                        PrdhsiT.ColumnasPrdhsi.hsi_hsi.name()+" = ?",
                        new String[]{hsi_hsi},
                        null
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    public static LinkedList<RowItem> getSRMSRM(String pattern, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getSRMSRM(
                        "",
                        new String[]{},
                        pattern
                );
        return lista;
    }

    /**
     * Single SRMSRM row by srm_srm. The first match is returned, or null when nothing matches.
     */
    public static RowItem getSRMSRMById(String srm_srm, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getSRMSRM(
                        SrmsrmT.SectorRutaManchaColumn.srm_srm.name()+" = ?",
                        new String[]{srm_srm},
                        null
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    /**
     * Delegates with the fixed code "357" and the order that ConstantesImavli gives for 357.
     */
    public static LinkedList<RowItem> getVersionesContUbi(String ver_ima,Context context) {
        return getImavliRowItemUse("357", ConstantesImavli.getOrder(357), context);
    }

    /**
     * The version is passed as ""+ima_ver, so a null arrives as "null".
     */
    public static RowItem getVersionContUbi(String ima_ver,Context context){
        return getImavliRowItem("357",  "" + ima_ver,context);
    }

    /**
     * Delegates with the fixed code "389" and its order from ConstantesImavli.
     */
    public static LinkedList<RowItem> getCleanPointDestination(String ver_ima, Context context){
        return getElementosImavli("389", ConstantesImavli.getOrder(389), context);
    }

    public static LinkedList<RowItem> getSGITEIRowItemUse(String pattern, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getSGITEI(
                        "",
                        new String[]{},
                        pattern
                );
        return lista;
    }

    /**
     * Unlike the other single-row lookups, this one also forwards pattern together with the
     * tei_tei filter.
     */
    public static RowItem getSGITEIByIdRowItemUse(String id_tei, String pattern, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getSGITEI(
                        SgiteiT.EstadoIncidenciaColumn.tei_tei.name()+" = ?",
                        new String[]{id_tei},
                        pattern
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    /**
     * Matches on tdp_tdp. The helper receives the context as well.
     */
    public static RowItem getINVTDPById(String tdp_tdp, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getINVTDP(
                        InvtdpT.ColumnNames.tdp_tdp.name()+" = ?",
                        new String[]{tdp_tdp},
                        null,
                        context
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    public static LinkedList<RowItem> getINVTPARowItemUse(String pattern, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getINVTPA(
                        "",
                        new String[]{},
                        pattern
                );
        return lista;
    }


    public static LinkedList<RowItem> getGestionRowItemUseArboles(Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getGestionRowItemUseArboles(context
                );
        return lista;
    }


    /*RESIDUOS*/
    public static LinkedList<RowItem> getNumerosInspeccionesResiduos(String pattern, Context context) {
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getINSNEL(
                        "",
                        new String[]{},
                        pattern,
                        context
                );
        return lista;
    }

    public static LinkedList<RowItem> getInspeccionesUbicaciones(Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getInspeccionesUbicaciones(
                        context
                );
        return lista;
    }

    public static LinkedList<RowItem> getLista30Elementos(Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).get30Elementos(
                        context
                );
        return lista;
    }

    public static LinkedList<RowItem> getTiposPertenencia(Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getTiposPertenencia(
                        context
                );
        return lista;
    }

    /**
     * Matches on nel_nel. The first row is returned, or null when the list is null or empty.
     */
    public static RowItem getINSNELById(String nel_nel, Context context) {
        LinkedList<RowItem> lista =
                    MyApp.getInstance().getSQLiteHelper(context).getINSNEL(
                            InsnelT.InsnelColumn.nel_nel.name()+" = ?",
                            new String[]{nel_nel},
                            null,
                            context
                    );
            if(lista!=null && lista.size()>0) return lista.get(0);
            return null;
        }

        /**
         * Matches on nll_nll. The same first-row-or-null rule applies.
         */
        public static RowItem getINSNLLById(String nll_nll, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getINSNLL(
                        InsnllT.FillLevelColumns.nll_nll.name()+" = ?",
                        new String[]{nll_nll},
                        null,
                        context
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    /**
     * Matches on cre_cre. The same first-row-or-null rule applies.
     */
    public static RowItem getINSCREById(String cre_cre, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getINSCRE(
                        InscreT.InscreTColumn.cre_cre.name()+" = ?",
                        new String[]{cre_cre},
                        null,
                        context
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }


    public static LinkedList<RowItem> getNivelesLlenadoInspeccionesResiduos(String pattern, Context context) {
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getINSNLL(
                        "",
                        new String[]{},
                        pattern,
                        context
                );
        return lista;
    }

    public static LinkedList<RowItem> getCalidadesResiduosInspeccionesResiduos(String pattern, Context context) {
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getINSCRE(
                        "",
                        new String[]{},
                        pattern,
                        context
                );
        return lista;
    }

    public static LinkedList<RowItem> getTipoArbolRowItemUseArboles(Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getTipoArbolRowItemUseArboles(context
                );
        return lista;
    }

    public static LinkedList<RowItem> getINVINS(String pattern, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getINVINS(
                        "",
                        new String[]{},
                        pattern
                );
        return lista;
    }

    /**
     * Returns des_var of the first row whose var_var equals id_dfd. Only this method checks
     * whether the helper is null. The result is null when there is no helper, no list, or no row.
     */
    public static String getDFDVAR(String id_dfd, Context context){
        LinkedList<DfdvarT.Dfdvar> lista = null;
        if(MyApp.getInstance().getSQLiteHelper(context)!=null)
            lista = MyApp.getInstance().getSQLiteHelper(context).getDFDVAR(
                    DfdvarT.DfdvarColumns.var_var.name()+" = ?",
                    new String[]{id_dfd},
                    null
            );
        String des_var = null;
        if(lista!=null && lista.size()>0) des_var = lista.get(0).des_var;
        return des_var;
    }

    /**
     * This is an instance method, unlike the rest of the class. An empty selection with an empty
     * argument array keeps the placeholder count at zero.
     */
    public LinkedList<DfdvarT.Dfdvar> getTodasDFDVAR(Context context)
    {
        LinkedList<DfdvarT.Dfdvar> lista = MyApp.getInstance().getSQLiteHelper(context).getDFDVAR("", new String[]{},null);
        return lista;
    }

    /**
     * True only when the stored value is "1" or "S", ignoring case. For example, "s" gives true,
     * while "N", "0" and a missing variable give false.
     */
    public static boolean isCalcaDelante(Context context)
    {
        boolean res = false;
        String valor = Database.getDFDVAR(ConstantesDfdvar.CALCA_DELANTE, context);
        if(valor!=null && (valor.equalsIgnoreCase("1") || valor.equalsIgnoreCase("S")))
            res = true;
        return res;
    }

    public static LinkedList<RowItem> getINSINPRowItem(String pattern, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getINSINPRowItem(
                        "",
                        new String[]{},
                        pattern
                );
        return lista;
        }


    /**
     * tem_api is bound against gru_api. The result type is the simplified SGIAPI record, not
     * RowItem.
     */
    public static LinkedList<SgiapiT.SgiapiSimplified> getSGIAPIRowItem(String tem_api, String pattern, Context context){
        LinkedList<SgiapiT.SgiapiSimplified> lista =
                MyApp.getInstance().getSQLiteHelper(context).getSGIAPIRowItem(
                SgiapiT.SgiapiColumns.gru_api.name()+" = ?",
                        new String[]{tem_api},
                        pattern
                );
        return lista;
    }

    /**
     * tem_ama is bound against gru_ama, and the result is GcoamaSimplified records.
     */
    public static LinkedList<GcoamaT.GcoamaSimplified> getGCOAMARowItem(String tem_ama, String pattern, Context context){
        LinkedList<GcoamaT.GcoamaSimplified> lista =
                MyApp.getInstance().getSQLiteHelper(context).getGCOAMARowItem(
                        GcoamaT.ColumnasAmbito.gru_ama.name()+" = ?",
                        new String[]{tem_ama},
                        pattern
                );
        return lista;
    }

    /**
     * inc_ind goes through ""+, so a null binds the text "null".
     */
    public static LinkedList<SgiindT.sgiind> getSGIINDIncidencia(String inc_ind, String pattern, Context context){
        LinkedList<SgiindT.sgiind> lista =
                MyApp.getInstance().getSQLiteHelper(context).getSGIIND(
                        SgiindT.SgiindColumn.inc_ind.name()+" = ?",
                        new String[]{""+inc_ind},
                        pattern
                );
        return lista;
    }

    public static LinkedList<RowItem> getJARTEJConJARELJ(String pattern, Context context) {
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getJARTEJConJARELJ(
                        "",
                        new String[]{},
                        pattern
                );
        return lista;
    }

}
