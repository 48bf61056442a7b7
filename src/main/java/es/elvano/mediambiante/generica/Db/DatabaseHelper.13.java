package es.elvano.mediambiante.generica.Db;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.example.admincliente.biblsinterface.tables.DfdbinT;
import com.example.admincliente.biblsinterface.tables.GpscalT;
import com.example.admincliente.biblsinterface.tables.GpsfloT;
import com.example.admincliente.biblsinterface.tables.GpsmodT;
import com.example.admincliente.biblsinterface.tables.GpsupmT;
import com.example.admincliente.biblsinterface.tables.GpsvecT;
import com.example.admincliente.biblsinterface.tables.GrelcpT;
import com.example.admincliente.biblsinterface.tables.GrevehT;
import com.example.admincliente.biblsinterface.tables.PrdosuT;
import com.example.admincliente.biblsinterface.tables.PrdsumTFull;
import com.example.admincliente.biblsinterface.tables.PrdvehT;
import com.example.admincliente.biblsinterface.tables.T_vehtipT;
import es.elvano.mediambiante.generica.Utils.Utils;
import java.util.LinkedList;

/**
 * Each getter runs one query on myDataBase and closes its cursor before returning. The single-row
 * getters return null when nothing matches, and the list getters return an empty list.
 */
public class DatabaseHelper
 {
     /**
      * Obtiene simplificado de la tabla operador
      */
    public PrdosuT.PrdosuSimpli getPRDOSUSimpli(String where,String[] args) {
        String columnas[] = new String[]{
                PrdosuT.f.osu_osu.name(),
                PrdosuT.f.den_osu.name(),
                PrdosuT.f.tsu_osu.name()
        };
        // The empty orderBy string adds no ORDER BY clause.
        Cursor cur = myDataBase.query("prdosu", columnas, where, args, null, null, "");
        PrdosuT.PrdosuSimpli operadorS = null;
        boolean encontrado = false;
        // moveToNext() runs before the flag is tested, so after the first row the cursor moves
        // once more and the loop ends. Only the first row is mapped. With an empty orderBy SQLite
        // sets no row order, so a where that matches several rows gives an arbitrary one of them.
        while (cur.moveToNext() && !encontrado) {
            encontrado = true;
            operadorS = new PrdosuT.PrdosuSimpli();
            operadorS.osu_osu = cur.getString(cur.getColumnIndex(PrdosuT.f.osu_osu.name()));
            operadorS.den_osu = cur.getString(cur.getColumnIndex(PrdosuT.f.den_osu.name()));
            operadorS.tsu_osu = cur.getString(cur.getColumnIndex(PrdosuT.f.tsu_osu.name()));
        }
        cur.close();
        return operadorS;
    }

    /**
     * Recoge un PRDSUMSimple de la tabla PRDSUM
     */
    public PrdsumTFull.PrdsumSimpli getPRDSUMSimpli(String where,String[] args, Context context) {
        String columnas[] = new String[]{
                PrdsumTFull.f.sum_sum.name(),
                PrdsumTFull.f.den_sum.name(),
                PrdsumTFull.f.tel_sum.name(),
                PrdsumTFull.f.osu_sum.name(),
                PrdsumTFull.f.cam_sum.name(),
                PrdsumTFull.f.cde_sum.name(),
                PrdsumTFull.f.nfc_sum.name(),
        };
        Cursor cur = myDataBase.query("prdsum", columnas, where, args, null, null, "");
        PrdsumTFull.PrdsumSimpli operadorS = null;
        // The icon name is worked out once, before any row is read, and every result gets the same
        // name. It runs even when no row matches and the method returns null.
        String icono =  Utils.nombreIconoCache(20157, context);

        boolean encontrado = false;
        // Same first-row-only loop as in getPRDOSUSimpli.
        while (cur.moveToNext() && !encontrado) {
            encontrado = true;
            operadorS = new PrdsumTFull.PrdsumSimpli();
            operadorS.sum_sum = cur.getString(cur.getColumnIndex(PrdsumTFull.f.sum_sum.name()));
            operadorS.den_sum = cur.getString(cur.getColumnIndex(PrdsumTFull.f.den_sum.name()));
            operadorS.tel_sum = cur.getString(cur.getColumnIndex(PrdsumTFull.f.tel_sum.name()));
            operadorS.osu_sum = cur.getString(cur.getColumnIndex(PrdsumTFull.f.osu_sum.name()));
            operadorS.nfc_sum = cur.getString(cur.getColumnIndex(PrdsumTFull.f.nfc_sum.name()));
            int cde = cur.getInt(cur.getColumnIndex(PrdsumTFull.f.cde_sum.name()));
            // Any positive stored value maps to true. Zero and negative values map to false.
            operadorS.cde_sum = cde > 0;
            int cam = cur.getInt(cur.getColumnIndex(PrdsumTFull.f.cam_sum.name()));
            operadorS.cam_sum = cam > 0;
            operadorS.icono = icono;
        }
        cur.close();
        return operadorS;
    }

    public GrevehT.GrevehSimpli getGREVEHSimpli(String where, String []args, Context contexto)
    {
        String columnas[] = new String[]{
                GrevehT.f.veh_veh.name(), GrevehT.f.trr_veh.name(), GrevehT.f.pmx_veh.name(),
                GrevehT.f.tar_veh.name(), GrevehT.f.sre_veh.name(), GrevehT.f.obs_veh.name(),
        };
        Cursor cur = myDataBase.query("greveh",
                columnas, where, args,
                null, null,"");
        GrevehT.GrevehSimpli operadorS = null;
        boolean encontrado = false;
        // Only the first matching row is mapped, and null is returned when none match.
        while (cur.moveToNext()&&!encontrado) {
            encontrado = true;
            operadorS = new GrevehT.GrevehSimpli();
            operadorS.veh_veh = cur.getString(cur.getColumnIndex(GrevehT.f.veh_veh.name()));
            operadorS.trr_veh = cur.getInt(cur.getColumnIndex(GrevehT.f.trr_veh.name()));
            operadorS.pmx_veh = cur.getInt(cur.getColumnIndex(GrevehT.f.pmx_veh.name()));
            operadorS.tar_veh = cur.getInt(cur.getColumnIndex(GrevehT.f.tar_veh.name()));
            operadorS.sre_veh = cur.getString(cur.getColumnIndex(GrevehT.f.sre_veh.name()));
            operadorS.obs_veh = cur.getString(cur.getColumnIndex(GrevehT.f.obs_veh.name()));
        }
        cur.close();
        return operadorS;
    }


    public GrelcpT.GrelcpNuevosCampos getGrelcpNuevosCampos(String where, String []args, Context contexto)
    {
        String columnas[] = new String[]{
                GrelcpT.f.lcp_lcp.name(), GrelcpT.f.nco_lcp.name(),
                GrelcpT.f.avi_lcp.name(),
                GrelcpT.f.mat_lcp.name(),
                GrelcpT.f.epa_lcp.name(), GrelcpT.f.pep_lcp.name(),
                GrelcpT.f.pde_lcp.name()
        };
        Cursor cur = myDataBase.query("grelcp",
                columnas, where, args,
                null, null,"");
        GrelcpT.GrelcpNuevosCampos operadorS = null;
        boolean encontrado = false;
        while (cur.moveToNext()&&!encontrado) {
            encontrado = true;
            operadorS = new GrelcpT.GrelcpNuevosCampos();
            operadorS.lcp_lcp = cur.getInt(cur.getColumnIndex(GrelcpT.f.lcp_lcp.name()));
            operadorS.nco_lcp = cur.getInt(cur.getColumnIndex(GrelcpT.f.nco_lcp.name()));
            // Each optional column is tested with isNull first. This keeps a missing value as null
            // in the boxed field, because getLong, getFloat and getInt would give a number
            // instead.
            if(!cur.isNull(cur.getColumnIndex(GrelcpT.f.avi_lcp.name())))
                operadorS.avi_lcp = cur.getLong(cur.getColumnIndex(GrelcpT.f.avi_lcp.name()));
            else
                operadorS.avi_lcp = null;
            if(!cur.isNull(cur.getColumnIndex(GrelcpT.f.mat_lcp.name())))
                operadorS.mat_lcp =  cur.getString(cur.getColumnIndex(GrelcpT.f.mat_lcp.name()));
            else
                operadorS.mat_lcp = null;
            if(!cur.isNull(cur.getColumnIndex(GrelcpT.f.epa_lcp.name())))
                operadorS.epa_lcp = cur.getLong(cur.getColumnIndex(GrelcpT.f.epa_lcp.name()));
            else
                operadorS.epa_lcp = null;
            if(!cur.isNull(cur.getColumnIndex(GrelcpT.f.pep_lcp.name())))
                operadorS.pep_lcp = cur.getFloat(cur.getColumnIndex(GrelcpT.f.pep_lcp.name()));
            else
                operadorS.pep_lcp  = null;
            if(!cur.isNull(cur.getColumnIndex(GrelcpT.f.pde_lcp.name())))
                operadorS.pde_lcp = cur.getInt(cur.getColumnIndex(GrelcpT.f.pde_lcp.name()));
            else
                operadorS.pde_lcp = null;
        }
        cur.close();
        return operadorS;
    }

    public GrelcpT.Grelcp getGRELCP(String where, String []args) {
        String columnas[] = new String[]{
                GrelcpT.f.lcp_lcp.name(), GrelcpT.f.pla_lcp.name(),
                GrelcpT.f.nco_lcp.name(), GrelcpT.f.ini_lcp.name(),
                GrelcpT.f.nve_lcp.name(), GrelcpT.f.pac_lcp.name(),
                GrelcpT.f.fin_lcp.name(), GrelcpT.f.fsa_lcp.name(), GrelcpT.f.obs_lcp.name()
        };
        Cursor cur = myDataBase.query("grelcp",
                columnas, where, args,
                null, null,"");
        GrelcpT.Grelcp operadorS = null;
        boolean encontrado = false;
        // The pla, ini, pac, fin and fsa columns keep null when empty. lcp, nco and nve are read
        // straight with getInt, with no null test.
        while (cur.moveToNext()&&!encontrado) {
            encontrado = true;
            operadorS = new GrelcpT.Grelcp();
            operadorS.lcp_lcp   = cur.getInt(cur.getColumnIndex(GrelcpT.f.lcp_lcp.name()));
            operadorS.nco_lcp = cur.getInt(cur.getColumnIndex(GrelcpT.f.nco_lcp.name()));
            operadorS.nve_lcp = cur.getInt(cur.getColumnIndex(GrelcpT.f.nve_lcp.name()));
            if (!cur.isNull(cur.getColumnIndex(GrelcpT.f.pla_lcp.name())))
                operadorS.pla_lcp = cur.getInt(cur.getColumnIndex(GrelcpT.f.pla_lcp.name()));
            else
                operadorS.pla_lcp = null;

            if (!cur.isNull(cur.getColumnIndex(GrelcpT.f.ini_lcp.name())))
                operadorS.ini_lcp  = cur.getLong(cur.getColumnIndex(GrelcpT.f.ini_lcp.name()));
            else
                operadorS.ini_lcp = null;

            if (!cur.isNull(cur.getColumnIndex(GrelcpT.f.pac_lcp.name())))
                operadorS.pac_lcp = cur.getDouble(cur.getColumnIndex(GrelcpT.f.pac_lcp.name()));
            else
                operadorS.pac_lcp = null;

            if (!cur.isNull(cur.getColumnIndex(GrelcpT.f.fin_lcp.name())))
                operadorS.fin_lcp   = cur.getLong(cur.getColumnIndex(GrelcpT.f.fin_lcp.name()));
            else
                operadorS.fin_lcp = null;

            if (!cur.isNull(cur.getColumnIndex(GrelcpT.f.fsa_lcp.name())))
                operadorS.fsa_lcp = cur.getLong(cur.getColumnIndex(GrelcpT.f.fsa_lcp.name()));
            else
                operadorS.fsa_lcp = null;

            operadorS.obs_lcp  = cur.getString(cur.getColumnIndex(GrelcpT.f.obs_lcp.name()));
        }
        cur.close();
        return operadorS;
    }

    /**
     * Devuelve una upm completa, una entrada
     */
    public GpsupmT.Gpsupm getGpsupmElem(String where,String[]args)
    {
        String columnas[] = new String[]{
                GpsupmT.f.sincr_upm.name(),
                PrdvehT.f.mat_veh.name(),
                PrdvehT.f.cal_veh.name(),
                PrdvehT.f.fam_veh.name(),
                GpsupmT.f.fec_upm.name(),
                GpsupmT.f.geo_upm.name(),
                GpsupmT.f.lin_upm.name(),
                GpsupmT.f.cpo_upm.name(),
                GpsupmT.f.geo_upm.name(), // la geo va dos veces
                GpsupmT.f.col_upm.name(),
                GpsfloT.f.flo_flo.name(),
                GpsfloT.f.den_flo.name(),
                GpscalT.f.ico_cal.name(),
                GpscalT.f.tlf_cal.name(),
                GpsmodT.f.lle_mod.name(),
                DfdbinT.f.bin_bin.name(),
                DfdbinT.f.mim_bin.name(),
                T_vehtipT.f.des_tip.name()
        };
        // Join conditions use bare column names. They only resolve because every name carries its
        // own table suffix, for example mat_cal = mat_upm. A column with the same name in two
        // joined tables would make the query ambiguous.
        String matcal = GpscalT.f.mat_cal.name() + "="+GpsupmT.f.mat_upm.name(); // JOIN GPSCAL_MAT
        String modcal = GpsmodT.f.mod_mod.name() + "=" + GpscalT.f.mod_cal.name();//JOIN GPSCAL_MOD + JOIN GPSMOD
        String calcal  = PrdvehT.f.cal_veh.name() + " = "+GpscalT.f.cal_cal.name(); // JOIN PRDVEH_CAL
        String floflo = GpsfloT.f.flo_flo.name() + "=" + GpscalT.f.flo_cal.name(); //JOIN GPSFLO_FLO + JOIN GPSFLO
        String icoico = GpscalT.f.ico_cal.name()+ " = bin_bin"; //JOIN DFDBIN_BIN
        // Matches the vehicle type on the first two characters of fam_veh. For example, fam_veh
        // "AB12" joins the t_vehtip row whose cod_tip is "AB".
        String codtip = T_vehtipT.f.cod_tip.name() + " = substr("+ PrdvehT.f.fam_veh.name()+",1,2) ";
        // The join order matters. gpsmod, prdveh, gpsflo and dfdbin use columns of gpscal, and
        // t_vehtip uses fam_veh from prdveh, so each must come after the table it refers to.
        // Because every join is LEFT, the gpsupm row is kept when a lookup finds nothing, and that
        // lookup's columns read as null.
        String joinQuery = "gpsupm"+
                " LEFT JOIN gpscal ON " + matcal +
                "  LEFT JOIN gpsmod ON " + modcal +
                "  LEFT JOIN prdveh ON " + calcal +
                "  LEFT JOIN gpsflo ON " + floflo +
                "  LEFT JOIN dfdbin ON " + icoico +
                "  LEFT JOIN t_vehtip ON " + codtip;
        // The joined text is passed as the table argument. where and args apply to the whole join,
        // so where may name columns of any joined table.
        Cursor cur = myDataBase.query(joinQuery, columnas, where, args, null, null,"");
        GpsupmT.Gpsupm elemento = null;
        boolean encontrado = false;
        while (cur.moveToNext()&&!encontrado) {
            encontrado = true;
            elemento = new GpsupmT.Gpsupm();
            // The plate is read from prdveh (mat_veh), so it is null when no prdveh row joins to
            // the calca. getGpsupmElemens reads mat_upm instead.
            elemento.matricula = cur.getString(cur.getColumnIndex(PrdvehT.f.mat_veh.name()));
            elemento.calca = cur.getString(cur.getColumnIndex(PrdvehT.f.cal_veh.name()));
            if(!cur.isNull(cur.getColumnIndex(GpsupmT.f.fec_upm.name())))
                elemento.fecha = cur.getLong(cur.getColumnIndex(GpsupmT.f.fec_upm.name()));
            else
                elemento.fecha = null;
            elemento.flota = cur.getString(cur.getColumnIndex(GpsfloT.f.flo_flo.name()));
            elemento.familia = cur.getString(cur.getColumnIndex(T_vehtipT.f.des_tip.name()));
            elemento.color= cur.getString(cur.getColumnIndex(GpsupmT.f.col_upm.name()));
            elemento.dirPostal = cur.getString(cur.getColumnIndex(GpsupmT.f.cpo_upm.name()));
            elemento.geo = cur.getString(cur.getColumnIndex(GpsupmT.f.geo_upm.name()));
            elemento.telefono = cur.getString(cur.getColumnIndex(GpscalT.f.tlf_cal.name()));
            // Only lle_mod = 1 allows calls. Any other value gives false, and so does having no
            // joined gpsmod row.
            int llamada = cur.getInt(cur.getColumnIndex(GpsmodT.f.lle_mod.name()));
            elemento.admiteLlamada = (llamada==1)?true:false;
        }
        cur.close();
        return elemento;
    }

    /**
     * Devuelve una cadena de gpsupm dado un where, ordenada por orderBy si no es null
     */
    public LinkedList<GpsupmT.Gpsupm> getGpsupmElemens(String where,String[]args,String orderBy)
    {
        LinkedList<GpsupmT.Gpsupm> resultado = new LinkedList<>();
        // A null orderBy becomes "", which leaves the rows unordered.
        if(orderBy==null)
            orderBy="";
        String columnas[] = new String[]{
                GpsupmT.f.sincr_upm.name(),
                GpsupmT.f.mat_upm.name(),
                GpsupmT.f.cal_upm.name(),
                PrdvehT.f.fam_veh.name(),
                GpsupmT.f.fec_upm.name(),
                GpsupmT.f.geo_upm.name(),
                GpsupmT.f.lin_upm.name(),
                GpsupmT.f.geo_upm.name(),
                GpsupmT.f.col_upm.name(),
                GpsupmT.f.cpo_upm.name(),
                GpsfloT.f.flo_flo.name(),
                GpsfloT.f.den_flo.name(),
                GpscalT.f.ico_cal.name(),
                DfdbinT.f.bin_bin.name(),
                DfdbinT.f.mim_bin.name(),
                T_vehtipT.f.des_tip.name()
        };
        // This query joins gpscal by calca (cal_upm) and prdveh by plate. getGpsupmElem does it
        // the other way: it joins gpscal by plate and reaches prdveh through cal_cal.
        String calcal = GpscalT.f.cal_cal.name() + "=" + GpsupmT.f.cal_upm.name(); // JOIN GPSCAL_CAL
        String matveh = PrdvehT.f.mat_veh.name() + " = "+GpsupmT.f.mat_upm.name(); // JOIN PRDVEH_MAT
        String floflo = GpsfloT.f.flo_flo.name() + "=" + GpscalT.f.flo_cal.name(); //JOIN GPSFLO_FLO + JOIN GPSFLO
        String icoico = GpscalT.f.ico_cal.name()+ " = bin_bin"; //JOIN DFDBIN_BIN
        String codtip = T_vehtipT.f.cod_tip.name() + " = substr("+ PrdvehT.f.fam_veh.name()+",1,2) ";
        // Same LEFT JOIN chain as getGpsupmElem, without gpsmod. t_vehtip must stay after prdveh
        // because its condition uses fam_veh.
        String joinQuery = "gpsupm"+
                " LEFT JOIN gpscal ON " + calcal +
                "  LEFT JOIN prdveh ON " + matveh +
                "  LEFT JOIN gpsflo ON " + floflo +
                "  LEFT JOIN dfdbin ON " + icoico +
                "  LEFT JOIN t_vehtip ON " + codtip;
        Cursor cur = myDataBase.query(joinQuery, columnas, where, args, null, null,orderBy);

        // Every row is mapped, in the cursor's order. No match gives an empty list, not null.
        while (cur.moveToNext()) {
            GpsupmT.Gpsupm elemento = new GpsupmT.Gpsupm();
            elemento.matricula = cur.getString(cur.getColumnIndex(GpsupmT.f.mat_upm.name()));
            elemento.calca = cur.getString(cur.getColumnIndex(GpsupmT.f.cal_upm.name()));
            if(!cur.isNull(cur.getColumnIndex(GpsupmT.f.fec_upm.name())))
                elemento.fecha = cur.getLong(cur.getColumnIndex(GpsupmT.f.fec_upm.name()));
            else
                elemento.fecha = null;
            elemento.flota = cur.getString(cur.getColumnIndex(GpsfloT.f.flo_flo.name()));
            elemento.familia = cur.getString(cur.getColumnIndex(T_vehtipT.f.des_tip.name()));
            elemento.color= cur.getString(cur.getColumnIndex(GpsupmT.f.col_upm.name()));
            elemento.dirPostal = cur.getString(cur.getColumnIndex(GpsupmT.f.cpo_upm.name()));
            elemento.geo = cur.getString(cur.getColumnIndex(GpsupmT.f.geo_upm.name()));
            resultado.add(elemento);
        }
        cur.close();
        return resultado;
    }

    /**
     * Devuelve un grupo de gpsvec de la tabla
     */
    public LinkedList<GpsvecT.Gpsvec> getGpsvecElemens(String where, String[] args, String orderBy)
    {
        LinkedList<GpsvecT.Gpsvec> resultado = new LinkedList<>();
        // A null orderBy becomes "", which leaves the rows unordered.
        if(orderBy==null)
            orderBy="";
        String columnas[] = new String[]{
                GpsvecT.f.sincr_vec.name(),
                GpsvecT.f.mat_vec.name(),
                GpsvecT.f.cal_vec.name(),
                PrdvehT.f.fam_veh.name(),
                GpsvecT.f.fec_vec.name(),
                GpsvecT.f.geo_vec.name(),
                GpsvecT.f.lin_vec.name(),
                GpsvecT.f.geo_vec.name(),
                GpsvecT.f.col_vec.name(),
                GpsvecT.f.cpo_vec.name(),
                GpsfloT.f.flo_flo.name(),
                GpsfloT.f.den_flo.name(),
                GpscalT.f.ico_cal.name(),
                DfdbinT.f.bin_bin.name(),
                DfdbinT.f.mim_bin.name(),
                T_vehtipT.f.des_tip.name()
        };
        // Same join layout as getGpsupmElemens, keyed on the gpsvec columns in place of the gpsupm
        // ones.
        String calcal = GpscalT.f.cal_cal.name() + "=" + GpsvecT.f.cal_vec.name(); // JOIN GPSCAL_CAL
        String matveh = PrdvehT.f.mat_veh.name() + " = "+GpsvecT.f.mat_vec.name(); // JOIN PRDVEH_MAT
        String floflo = GpsfloT.f.flo_flo.name() + "=" + GpscalT.f.flo_cal.name(); //JOIN GPSFLO_FLO + JOIN GPSFLO
        String icoico = GpscalT.f.ico_cal.name()+ " = bin_bin"; //JOIN DFDBIN_BIN
        String codtip = T_vehtipT.f.cod_tip.name() + " = substr("+ PrdvehT.f.fam_veh.name()+",1,2) ";
        // t_vehtip must stay after prdveh because its condition uses fam_veh. The LEFT joins keep
        // gpsvec rows that have no match.
        String joinQuery = "gpsvec" +
                " LEFT JOIN gpscal ON " + calcal +
                "  LEFT JOIN prdveh ON " + matveh +
                "  LEFT JOIN gpsflo ON " + floflo +
                "  LEFT JOIN dfdbin ON " + icoico +
                "  LEFT JOIN t_vehtip ON " + codtip;
        Cursor cur = myDataBase.query(joinQuery, columnas, where, args, null, null,orderBy);

        // Every row is mapped, in the cursor's order. No match gives an empty list, not null.
        while (cur.moveToNext()) {
            GpsvecT.Gpsvec elemento = new GpsvecT.Gpsvec();
            elemento.matricula = cur.getString(cur.getColumnIndex(GpsvecT.f.mat_vec.name()));
            cur.getString(cur.getColumnIndex(GpsvecT.f.cal_vec.name()));
            if(!cur.isNull(cur.getColumnIndex(GpsvecT.f.fec_vec.name())))
                elemento.fecha = cur.getLong(cur.getColumnIndex(GpsvecT.f.fec_vec.name()));
            else
                elemento.fecha = null;
            elemento.flota = cur.getString(cur.getColumnIndex(GpsfloT.f.flo_flo.name()));
            elemento.familia = cur.getString(cur.getColumnIndex(T_vehtipT.f.des_tip.name()));
            elemento.color= cur.getString(cur.getColumnIndex(GpsvecT.f.col_vec.name()));
            elemento.dirPostal = cur.getString(cur.getColumnIndex(GpsvecT.f.cpo_vec.name()));
            elemento.geo = cur.getString(cur.getColumnIndex(GpsvecT.f.geo_vec.name()));
            resultado.add(elemento);
        }
        cur.close();
        return resultado;
    }

     /**
      * Every getter queries this handle, so it must be open before any of them is called.
      */
     private SQLiteDatabase myDataBase;

 }
