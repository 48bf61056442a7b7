package es.elvano.mediambiante.generica.Db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.example.admincliente.biblsinterface.tables.GcocevT;
import com.example.admincliente.biblsinterface.tables.GcoconT;
import com.example.admincliente.biblsinterface.tables.InslugT;
import com.example.admincliente.biblsinterface.tables.InsubiT;
import com.example.admincliente.biblsinterface.tables.InvpapT;
import com.example.admincliente.biblsinterface.tables.PrdeplT;
import com.example.admincliente.biblsinterface.tables.SgiincT;
import java.util.LinkedList;

/**
 * Each method runs a query on myDataBase, which must be open when the method is called. Each
 * method also closes its own cursor before returning.
 */
public class DatabaseHelper {
    private SQLiteDatabase myDataBase;

    /**
     * Returns the gcocon rows matching where/args as a list, which is empty when nothing matches
     * or every match is filtered out. The args bind to the ? placeholders in where, in order. Rows
     * marked with sincr_con = 2 or with a positive fba_con are never included.
     */
    public LinkedList<GcoconT.Gcocon> getGCOCON(String where, String[] args) {
        LinkedList<GcoconT.Gcocon> lista = new LinkedList<GcoconT.Gcocon>();

        Cursor cursor = myDataBase.query("gcocon",
                new String[]{
                        GcoconT.f.sincr_con.name(),
                        GcoconT.f.fba_con.name(),
                        GcoconT.f.con_con.name(),
                        GcoconT.f.fal_con.name(),
                        GcoconT.f.tag_con.name(),
                        GcoconT.f.tco_con.name(),
                        GcoconT.f.obs_con.name(),
                        GcoconT.f.geo_con.name(),
                        GcoconT.f.ubi_con.name(),
                        GcoconT.f.v01_con.name(),
                        GcoconT.f.v02_con.name(),
                        GcoconT.f.v03_con.name(),
                        GcoconT.f.v04_con.name(),
                        GcoconT.f.v05_con.name(),
                        GcoconT.f.v06_con.name(),
                        GcoconT.f.v07_con.name(),
                        GcoconT.f.v08_con.name(),
                        GcoconT.f.v09_con.name(),
                        GcoconT.f.v10_con.name(),
                        GcoconT.f.v11_con.name(),
                        GcoconT.f.v12_con.name(),
                        GcoconT.f.v13_con.name(),
                        GcoconT.f.v14_con.name(),
                        GcoconT.f.v15_con.name(),
                        GcoconT.f.v16_con.name(),
                        GcoconT.f.v17_con.name(),
                        GcoconT.f.v18_con.name(),
                        GcoconT.f.v19_con.name(),
                        GcoconT.f.v20_con.name(),
                        GcoconT.f.v21_con.name(),
                        GcoconT.f.v22_con.name(),
                        GcoconT.f.v23_con.name(),
                        GcoconT.f.v24_con.name(),
                        GcoconT.f.v25_con.name(),
                        GcoconT.f.v26_con.name(),
                        GcoconT.f.v27_con.name(),
                        GcoconT.f.v28_con.name(),
                        GcoconT.f.v29_con.name(),
                        GcoconT.f.v30_con.name(),
                        GcoconT.f.v31_con.name(),
                        GcoconT.f.v32_con.name(),
                        GcoconT.f.v33_con.name(),
                        GcoconT.f.v34_con.name(),
                        GcoconT.f.v35_con.name(),
                        GcoconT.f.v36_con.name(),
                        GcoconT.f.v37_con.name(),
                        GcoconT.f.v38_con.name(),
                        GcoconT.f.v39_con.name(),
                        GcoconT.f.v40_con.name(),
                        GcoconT.f.dpo_con.name(),
                        GcoconT.f.amr_con.name(),
                        GcoconT.f.cer_con.name(),
                        GcoconT.f.cen_con.name(),
                },
                where,
                args,
                null,
                null,
                "");
        while (cursor.moveToNext()) {
            GcoconT.Gcocon tabla;
            tabla = new GcoconT.Gcocon();

            // Every field read here must also be in the projection above. getColumnIndex gives -1
            // for a column that was not selected, and the typed getters then throw instead of
            // returning a default.
            tabla.con_con = cursor.getInt(cursor.getColumnIndex(GcoconT.f.con_con.name()));
            tabla.fal_con = cursor.getLong(cursor.getColumnIndex(GcoconT.f.fal_con.name()));
            tabla.tag_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.tag_con.name()));
            tabla.tco_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.tco_con.name()));
            tabla.obs_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.obs_con.name()));
            tabla.dpo_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.dpo_con.name()));
            tabla.geo_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.geo_con.name()));
            // ubi_con is checked with isNull first because getInt turns NULL into 0. Reading it
            // directly would make a missing location look the same as location 0.
            if (!cursor.isNull(cursor.getColumnIndex(GcoconT.f.ubi_con.name()))) {
                tabla.ubi_con = cursor.getInt(cursor.getColumnIndex(GcoconT.f.ubi_con.name()));
            } else {
                tabla.ubi_con = null;
            }
            tabla.v01_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v01_con.name()));
            tabla.v02_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v02_con.name()));
            tabla.v03_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v03_con.name()));
            tabla.v04_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v04_con.name()));
            tabla.v05_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v05_con.name()));
            tabla.v06_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v06_con.name()));
            tabla.v07_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v07_con.name()));
            tabla.v08_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v08_con.name()));
            tabla.v09_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v09_con.name()));
            tabla.v10_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v10_con.name()));
            tabla.v11_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v11_con.name()));
            tabla.v12_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v12_con.name()));
            tabla.v13_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v13_con.name()));
            tabla.v14_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v14_con.name()));
            tabla.v15_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v15_con.name()));
            tabla.v16_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v16_con.name()));
            tabla.v17_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v17_con.name()));
            tabla.v18_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v18_con.name()));
            tabla.v19_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v19_con.name()));
            tabla.v20_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v20_con.name()));
            tabla.v21_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v21_con.name()));
            tabla.v22_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v22_con.name()));
            tabla.v23_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v23_con.name()));
            tabla.v24_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v24_con.name()));
            tabla.v25_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v25_con.name()));
            tabla.v26_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v26_con.name()));
            tabla.v27_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v27_con.name()));
            tabla.v28_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v28_con.name()));
            tabla.v29_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v29_con.name()));
            tabla.v30_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v30_con.name()));
            tabla.v31_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v31_con.name()));
            tabla.v32_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v32_con.name()));
            tabla.v33_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v33_con.name()));
            tabla.v34_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v34_con.name()));
            tabla.v35_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v35_con.name()));
            tabla.v36_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v36_con.name()));
            tabla.v37_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v37_con.name()));
            tabla.v38_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v38_con.name()));
            tabla.v39_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v39_con.name()));
            tabla.v40_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.v40_con.name()));
            tabla.amr_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.amr_con.name()));
            tabla.cer_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.cer_con.name()));
            tabla.cen_con = cursor.getString(cursor.getColumnIndex(GcoconT.f.cen_con.name()));


            // getLong returns a primitive, so a NULL fba_con reads as 0 and the row counts as not
            // withdrawn. Any value of 0 or below is kept in the same way, and only a positive
            // value marks the row for exclusion.
            Long Fba = cursor.getLong(cursor.getColumnIndex(GcoconT.f.fba_con.name()));
            boolean veo;
            if (Fba != null && Fba > 0)
                veo = true;
            else
                veo = false;

            // se omiten las filas con sincr_con = 2 y las que tienen fecha de baja
            int aux3 = cursor.getInt(cursor.getColumnIndex(GcoconT.f.sincr_con.name()));
            // The filter runs in Java after the query, so the caller's where clause cannot bring
            // these rows back. For example, a row with sincr_con = 1 and fba_con = 0 is returned,
            // while a row with sincr_con = 1 and fba_con = 5 is dropped, as is any row with
            // sincr_con = 2.
            if (2 != aux3 && !veo)
                lista.add(tabla);
        }
        // The cursor is closed only after every row has been copied into a plain object, so the
        // returned list does not depend on it.
        cursor.close();
        return lista;
    }

    //<editor-fold desc="comunicaciones GCOCEV">
    /**
     * metodo para obtener las comunicaciones que cumplen la condicion. si no hay ninguna devuelve una lista vacia
     *
     * @param where condicion de la consulta
     * @param args  valores de la condicion
     * @return lista de comunicaciones encontradas
     */
    public LinkedList<GcocevT.Gcocev> getGCOCEV(String where, String[] args) {
        LinkedList<GcocevT.Gcocev> lista = new LinkedList<GcocevT.Gcocev>();
        // Fields are read back by name, not position, so the order of this list can change without
        // affecting the reads below.
        String[] columns = new String[]{
                GcocevT.f.sincr_cev.name(),
                GcocevT.f.cev_cev.name(),
                GcocevT.f.eve_cev.name(),
                GcocevT.f.usu_cev.name(),
                GcocevT.f.tco_cev.name(),
                GcocevT.f.tag_cev.name(),
                GcocevT.f.fco_cev.name(),
                GcocevT.f.fre_cev.name(),
                GcocevT.f.obs_cev.name(),
                GcocevT.f.geo_cev.name(),
                GcocevT.f.uni_cev.name(),
        };
        Cursor cursor = myDataBase.query("gcocev", columns, where, args, null, null, "");
        while (cursor.moveToNext()) {
            GcocevT.Gcocev tabla;
            tabla = new GcocevT.Gcocev();

            tabla.cev_cev = cursor.getInt(cursor.getColumnIndex(GcocevT.f.cev_cev.name()));
            tabla.eve_cev = cursor.getInt(cursor.getColumnIndex(GcocevT.f.eve_cev.name()));
            tabla.usu_cev = cursor.getString(cursor.getColumnIndex(GcocevT.f.usu_cev.name()));
            tabla.tco_cev = cursor.getString(cursor.getColumnIndex(GcocevT.f.tco_cev.name()));
            tabla.tag_cev = cursor.getString(cursor.getColumnIndex(GcocevT.f.tag_cev.name()));
            // The date columns are read with getLong, so a NULL date becomes 0 rather than null.
            tabla.fco_cev = cursor.getLong(cursor.getColumnIndex(GcocevT.f.fco_cev.name()));
            tabla.fre_cev = cursor.getLong(cursor.getColumnIndex(GcocevT.f.fre_cev.name()));
            tabla.obs_cev = cursor.getString(cursor.getColumnIndex(GcocevT.f.obs_cev.name()));
            tabla.geo_cev = cursor.getString(cursor.getColumnIndex(GcocevT.f.geo_cev.name()));
            // Unlike ubi_con in getGCOCON, uni_cev has no NULL check, so a NULL value comes back
            // as 0.
            tabla.uni_cev = cursor.getInt(cursor.getColumnIndex(GcocevT.f.uni_cev.name()));

            lista.add(tabla);
        }
        cursor.close();
        return lista;
    }
    //</editor-fold>

    //<editor-fold desc="papeletas">
    public InvpapT.Invpap getINVPAP(String where, String[] args) {
        InvpapT.Invpap ret = null;
        String order = "";
        String[] columns = new String[]{InvpapT.f.pap_pap.name(),
                InvpapT.f.dat_pap.name(),
                InvpapT.f.tpa_pap.name(),
                InvpapT.f.lat_pap.name(),
                InvpapT.f.ord_pap.name(),
                InvpapT.f.dpo_pap.name(),
                InvpapT.f.ins_pap.name(),
                InvpapT.f.lon_pap.name(),
                InvpapT.f.cex_pap.name(),
                InvpapT.f.tag_pap.name(),
                InvpapT.f.per_pap.name(),};
        Cursor cursor = this.myDataBase.query("invpap", columns, where, args, null, null, order);
        boolean encontrado = false;
        // solo se lee la primera fila
        while (cursor.moveToNext() && !encontrado) {
            encontrado = true;
            ret = new InvpapT.Invpap();
            ret.pap_pap = cursor.getInt(cursor.getColumnIndex(InvpapT.f.pap_pap.name()));
            ret.dat_pap = cursor.getLong(cursor.getColumnIndex(InvpapT.f.dat_pap.name()));
            ret.tpa_pap = cursor.getString(cursor.getColumnIndex(InvpapT.f.tpa_pap.name()));
            ret.lat_pap = cursor.getDouble(cursor.getColumnIndex(InvpapT.f.lat_pap.name()));
            ret.ord_pap = cursor.getString(cursor.getColumnIndex(InvpapT.f.ord_pap.name()));
            ret.dpo_pap = cursor.getString(cursor.getColumnIndex(InvpapT.f.dpo_pap.name()));
            ret.ins_pap = cursor.getString(cursor.getColumnIndex(InvpapT.f.ins_pap.name()));
            ret.lon_pap = cursor.getDouble(cursor.getColumnIndex(InvpapT.f.lon_pap.name()));
            ret.cex_pap = cursor.getString(cursor.getColumnIndex(InvpapT.f.cex_pap.name()));
            ret.tag_pap = cursor.getString(cursor.getColumnIndex(InvpapT.f.tag_pap.name()));
            ret.per_pap = cursor.getString(cursor.getColumnIndex(InvpapT.f.per_pap.name()));

        }
        cursor.close();
        return ret;
    }
    //</editor-fold>

    //<editor-fold desc="lugares">
    public InslugT.Inslug getInslug(String where, String[] args) {
        InslugT.Inslug ret = null;
        String order = "";
        String[] columns = new String[]{InslugT.f.lug_lug.name(),
                InslugT.f.ori_lug.name(),
                InslugT.f.prv_lug.name(),
                InslugT.f.pob_lug.name(),
                InslugT.f.cca_lug.name(),
                InslugT.f.por_lug.name(),
                InslugT.f.tlu_lug.name(),
                InslugT.f.nlo_lug.name(),
                InslugT.f.aso_lug.name(),
                InslugT.f.obs_lug.name(),
                InslugT.f.geo_lug.name()};
        Cursor cursor = this.myDataBase.query("inslug", columns, where, args, null, null, order);
        boolean encontrado = false;
        // solo se lee la primera fila
        while (cursor.moveToNext() && !encontrado) {
            encontrado = true;
            ret = new InslugT.Inslug();

            ret.lug_lug = cursor.getString(cursor.getColumnIndex(InslugT.f.lug_lug.name()));
            ret.ori_lug = cursor.getString(cursor.getColumnIndex(InslugT.f.ori_lug.name()));
            ret.prv_lug = cursor.getString(cursor.getColumnIndex(InslugT.f.prv_lug.name()));
            ret.pob_lug = cursor.getString(cursor.getColumnIndex(InslugT.f.pob_lug.name()));
            ret.cca_lug = cursor.getString(cursor.getColumnIndex(InslugT.f.cca_lug.name()));
            ret.por_lug = cursor.getString(cursor.getColumnIndex(InslugT.f.por_lug.name()));
            ret.tlu_lug = cursor.getString(cursor.getColumnIndex(InslugT.f.tlu_lug.name()));
            ret.nlo_lug = cursor.getString(cursor.getColumnIndex(InslugT.f.nlo_lug.name()));
            ret.nlo_lug = cursor.getString(cursor.getColumnIndex(InslugT.f.nlo_lug.name()));
            ret.aso_lug = cursor.getString(cursor.getColumnIndex(InslugT.f.aso_lug.name()));
            ret.obs_lug = cursor.getString(cursor.getColumnIndex(InslugT.f.obs_lug.name()));
            ret.geo_lug = cursor.getString(cursor.getColumnIndex(InslugT.f.geo_lug.name()));


        }
        cursor.close();
        return ret;
    }
    //</editor-fold>

    public InsubiT.dat getInsubiById(String where, String[] args) {
        InsubiT.dat localidad = null;
        String order = "";
        String[] columns = new String[]{ // lista de campos que devuelve la consulta
                InsubiT.f.ubi_ubi.name(),
                InsubiT.f.dir_ubi.name()};
        Cursor cursor = this.myDataBase.query("insubi", columns, where, args, null, null, order);
        // se queda con la ultima fila
        while (cursor.moveToNext()) {
            localidad = new InsubiT.dat();
            localidad.setUbi_ubi(cursor.getInt(cursor.getColumnIndex(InsubiT.f.ubi_ubi.name())));
            localidad.setDir_ubi(cursor.getString(cursor.getColumnIndex(InsubiT.f.dir_ubi.name())));
        }
        cursor.close();
        return localidad;
    }

    /**
     * Returns the single prdepl row matching where/args, or null if there is none. epl_epl and
     * upl_epl read NULL as 0, and dia_epl reads it as 0L.
     */
    public PrdeplT.Prdepl getPrdepl(String where, String[] args) {
        PrdeplT.Prdepl epl = null;
        String order = "";
        String[] columns = new String[]{PrdeplT.f.epl_epl.name(),
                PrdeplT.f.pli_epl.name(),
                PrdeplT.f.dia_epl.name(),
                PrdeplT.f.opl_epl.name(),
                PrdeplT.f.zpl_epl.name(),
                PrdeplT.f.ide_epl.name(),
                PrdeplT.f.acp_epl.name(),
                PrdeplT.f.imp_epl.name(),
                PrdeplT.f.obs_epl.name(),
                PrdeplT.f.tve_epl.name(),
                PrdeplT.f.iad_epl.name(),
                PrdeplT.f.upl_epl.name()};
        Cursor cursor = this.myDataBase.query("prdepl", columns, where, args, null, null, order);
        boolean encontrado = false;
        // solo se lee la primera fila
        while (cursor.moveToNext() && !encontrado) {
            encontrado = true;
            epl = new PrdeplT.Prdepl();
            epl.epl_epl = cursor.getInt(cursor.getColumnIndex(PrdeplT.f.epl_epl.name()));
            epl.pli_epl = cursor.getString(cursor.getColumnIndex(PrdeplT.f.pli_epl.name()));
            epl.dia_epl = cursor.getLong(cursor.getColumnIndex(PrdeplT.f.dia_epl.name()));
            epl.opl_epl = cursor.getString(cursor.getColumnIndex(PrdeplT.f.opl_epl.name()));
            epl.zpl_epl = cursor.getString(cursor.getColumnIndex(PrdeplT.f.zpl_epl.name()));
            epl.ide_epl = cursor.getString(cursor.getColumnIndex(PrdeplT.f.ide_epl.name()));
            epl.acp_epl = cursor.getString(cursor.getColumnIndex(PrdeplT.f.acp_epl.name()));
            // imp_epl is read as a float, so a stored value with more precision than a float holds
            // is rounded on the way in.
            epl.imp_epl = cursor.getFloat(cursor.getColumnIndex(PrdeplT.f.imp_epl.name()));
            epl.obs_epl = cursor.getString(cursor.getColumnIndex(PrdeplT.f.obs_epl.name()));
            epl.tve_epl = cursor.getString(cursor.getColumnIndex(PrdeplT.f.tve_epl.name()));
            epl.iad_epl = cursor.getString(cursor.getColumnIndex(PrdeplT.f.iad_epl.name()));
            epl.upl_epl = cursor.getInt(cursor.getColumnIndex(PrdeplT.f.upl_epl.name()));
        }
        cursor.close();
        return epl;
    }

    /**
     * Returns the single sgiinc row matching where/args as the reduced SgiincSimpli form, or null
     * if there is none. Numeric fields read NULL as 0.
     */
    public SgiincT.SgiincSimpli getSGIINC(String where, String[] args) {
        SgiincT.SgiincSimpli inc = null;
        String order = "";
        String[] columns = new String[]{SgiincT.f.cod_inc.name(),
                SgiincT.f.dat_inc.name(),
                SgiincT.f.tin_inc.name(),
                SgiincT.f.lat_inc.name(),
                SgiincT.f.lon_inc.name(),
                SgiincT.f.obs_inc.name(),
                SgiincT.f.via_inc.name(),
                SgiincT.f.pri_inc.name(),
                SgiincT.f.cex_inc.name(),
                SgiincT.f.nel_inc.name(),
                SgiincT.f.ior_inc.name()};
        Cursor cursor = this.myDataBase.query("sgiinc", columns, where, args, null, null, order);
        boolean encontrado = false;
        // solo se lee la primera fila
        while (cursor.moveToNext() && !encontrado) {
            encontrado = true;
            inc = new SgiincT.SgiincSimpli();
            inc.cod_inc = cursor.getInt(cursor.getColumnIndex(SgiincT.f.cod_inc.name()));
            // dat_inc is read as a double and truncated toward zero, so a stored 12.9 becomes 12.
            // A NULL column reads as 0.
            inc.dat_inc = (long) cursor.getDouble(cursor.getColumnIndex(SgiincT.f.dat_inc.name()));
            inc.tin_inc = cursor.getString(cursor.getColumnIndex(SgiincT.f.tin_inc.name()));
            inc.lat_inc = cursor.getDouble(cursor.getColumnIndex(SgiincT.f.lat_inc.name()));
            inc.lon_inc = cursor.getDouble(cursor.getColumnIndex(SgiincT.f.lon_inc.name()));
            inc.obs_inc = cursor.getString(cursor.getColumnIndex(SgiincT.f.obs_inc.name()));
            inc.via_inc = cursor.getString(cursor.getColumnIndex(SgiincT.f.via_inc.name()));
            inc.pri_inc = cursor.getString(cursor.getColumnIndex(SgiincT.f.pri_inc.name()));

            inc.cex_inc = cursor.getString(cursor.getColumnIndex(SgiincT.f.cex_inc.name()));
            inc.nel_inc = cursor.getDouble(cursor.getColumnIndex(SgiincT.f.nel_inc.name()));
            inc.ior_inc = cursor.getString(cursor.getColumnIndex(SgiincT.f.ior_inc.name()));
        }
        cursor.close();
        return inc;
    }

}
