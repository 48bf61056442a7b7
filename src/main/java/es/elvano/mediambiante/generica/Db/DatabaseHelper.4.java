package es.elvano.mediambiante.generica.Db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import com.example.admincliente.biblsinterface.TablesCompleted.Dfdbin_Completed;
import com.example.admincliente.biblsinterface.tables.DfdbinT;
import com.example.admincliente.biblsinterface.tables.GpsdatT;
import com.example.admincliente.biblsinterface.tables.GpsscoT;
import com.example.admincliente.biblsinterface.tables.GrelcpT;
import com.example.admincliente.biblsinterface.tables.JarejlT;
import com.example.admincliente.biblsinterface.tables.JareljT;
import com.example.admincliente.biblsinterface.tables.PrddelT;
import com.example.admincliente.biblsinterface.tables.PrddepT;
import com.example.admincliente.biblsinterface.tables.PrdrplT;
import com.example.admincliente.biblsinterface.tables.SgigriT;
import com.example.admincliente.biblsinterface.tables.SgiincT;
import com.example.admincliente.biblsinterface.tables.SgiinvT;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Geometria;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Punto;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Read helpers that turn query rows into list models. Every method reads through myDataBase, which
 * must already be open. Each method catches any exception and returns the rows built up to that
 * point, so a failure shows up as a short or empty list, never as a throw.
 */
public class DatabaseHelper {

    private SQLiteDatabase myDataBase;

    public LinkedList<RowItemType2> getSGIINVSimplified(String where, String[] whereArgs, String order, String limit) {
        LinkedList<RowItemType2> retorno = new LinkedList<>();

        try {
            // An empty order string tells query() to add no ORDER BY clause.
            if (order == null) {
                order = "";

            }
            // Only incidences whose latest sgiein row (highest dat_ein) has a state other than
            // '999' are kept. An incidence with no sgiein row makes the subquery NULL, and NULL <>
            // '999' is not true, so it is dropped as well. The LEFT JOINs keep incidences that
            // have no group or icon; those columns then come back empty.
            Cursor cursor = myDataBase.query(
                    "sgiinv JOIN sgiinc ON inc_inv = cod_inc"
                            + "            AND (SELECT tei_ein FROM sgiein WHERE inc_ein = cod_inc ORDER BY dat_ein DESC LIMIT 1) "
                            + " <> '999'"

                            + " LEFT JOIN sgigri ON gri_gri = tin_inc"

                            + " LEFT JOIN dfdbin ON bin_bin = ico_gri",

                    new String[]{
                            SgiinvT.f.sincr_inv.name(),
                            SgiincT.f.cod_inc.name(),
                            SgiincT.f.dat_inc.name(),
                            SgiincT.f.tin_inc.name(),
                            SgigriT.f.den_gri.name(),
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name(),
                            SgiincT.f.lat_inc.name(),
                            SgiincT.f.lon_inc.name(),
                    },

                    where, whereArgs, null, null, order, limit);
            // The syncState 2 filter runs here in Java, not in SQL, so rows dropped below still
            // count toward limit. The list can come back shorter than limit even when more rows
            // qualify.
            while (cursor.moveToNext()) {

                RowItemType2 row = new RowItemType2();
                Integer idAsociado = cursor.getInt(cursor.getColumnIndex(SgiincT.f.cod_inc.name()));
                // The 8 given here must match tipo below, since both tag the row as this kind of
                // item.
                row.idAsociado = RowItemType2.generateStringConIdAsociado(idAsociado + "", 8);
                // The chained assignment stores the state on the row and keeps a local copy for
                // the filter at the end of the loop.
                int sync =row.syncState  = cursor.getInt(cursor.getColumnIndex(SgiinvT.f.sincr_inv.name()));
                row.titulo = idAsociado + ""; //todo -> hacer que sea un texto bonito
                row.tipo = 8;
                row.fechaAlta = cursor.getLong(cursor.getColumnIndex(SgiincT.f.dat_inc.name()));

                try {
                    // If the coordinates cannot be turned into a geometry, the row still appears,
                    // placed at point (0, 0, 0), and the failure is only logged.
                    row.geometriaAsociada = new Geometria(
                            cursor.getDouble(cursor.getColumnIndex(SgiincT.f.lat_inc.name())),
                            cursor.getDouble(cursor.getColumnIndex(SgiincT.f.lon_inc.name()))
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                    row.geometriaAsociada = new Geometria(new Punto(0.0F, 0.0, 0.0));
                    Log.e("DAT", "puntos erroneo " + row.titulo);
                }

                row.subtitulo = cursor.getString(cursor.getColumnIndex(SgigriT.f.den_gri.name()));

                //generamos el nombre del icono
                row.iconFileName = Dfdbin_Completed.getNombreIconCahce(
                        cursor.getInt(cursor.getColumnIndex(DfdbinT.f.bin_bin.name())), cursor.getString(cursor.getColumnIndex(DfdbinT.f.mim_bin.name())));

                // Rows with syncState 2 are left out. getJAREJLSimplified, getGRELCPSimplified,
                // getPrddep and getPrddel apply the same rule.
                if (sync != 2) {
                    retorno.add(row);
                }

            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return retorno;
    }

    /**
     * A null limit makes query() add no LIMIT, so every matching row is read.
     */
    public LinkedList<RowItemType2> getJAREJLSimplified(String where, String[] whereArgs, String order) {
        return getJAREJLSimplified(where, whereArgs, order, null);
    }

    public LinkedList<RowItemType2> getJAREJLSimplified(String where, String[] whereArgs, String order, String limit) {
        LinkedList<RowItemType2> retorno = new LinkedList<>();

        try {
            if (order == null) {
                order = "";
            }

            // jarejl is joined to jarelj on both tej and elj. jartej and the icon hang off the
            // jarelj side, so a row with no jarelj match still appears, with no name, colour or
            // icon.
            Cursor cursor = myDataBase.query("jarejl"
                            + " LEFT JOIN jarelj"
                            + " ON (tej_ejl = tej_elj"
                            + " AND elj_ejl = elj_elj)"

                            + " LEFT JOIN jartej ON tej_elj = tej_tej"

                            + " LEFT JOIN dfdbin ON ico_elj = bin_bin",

                    new String[]{JarejlT.f.sincr_ejl.name(),
                            JarejlT.f.ser_ejl.name(),
                            JarejlT.f.fac_ejl.name(),
                            JarejlT.f.geo_ejl.name(),

                            JareljT.f.den_elj.name(),
                            JareljT.f.col_elj.name(),

                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name(),
                            JarejlT.f.fba_ejl.name(),

                            JarejlT.f.tej_ejl.name(),
                            JarejlT.f.dir_ejl.name(),

                            JarejlT.f.jar_ejl.name()
                    },

                    where, whereArgs, null, null, order, limit);
            while (cursor.moveToNext()) {

                RowItemType2 row = new RowItemType2();
                row.idAsociado = RowItemType2.generateStringConIdAsociado(cursor.getString(cursor.getColumnIndex(JarejlT.f.ser_ejl.name())) + "",
                        22);

                // Kept in a local as well, because the filter at the end of the loop needs it
                // together with isBaja.
                int sync = row.syncState = cursor.getInt(cursor.getColumnIndex(JarejlT.f.sincr_ejl.name()));

                row.titulo = row.idAsociado + "";
                row.tipo = 22;
                row.fechaAlta = new GregorianCalendar().getTimeInMillis();
                // fac_ejl is the value fechaAlta ends up with.
                row.fechaAlta = cursor.getLong(cursor.getColumnIndex(JarejlT.f.fac_ejl.name()));

                Long fba = cursor.getLong(cursor.getColumnIndex(JarejlT.f.fba_ejl.name()));
                // fba is boxed from a primitive long, so the null check never fires. Any fba_ejl
                // greater than 0 marks the row as baja, and it is left out below. A value of 0 or
                // less keeps it.
                boolean isBaja = (fba != null && fba > 0);

                try {
                    // Here the geometry comes from the geo_ejl text rather than from separate
                    // coordinates. On failure the row falls back to point (0, 0, 0), as in
                    // getSGIINVSimplified.
                    row.geometriaAsociada = new Geometria(
                            cursor.getString(cursor.getColumnIndex(JarejlT.f.geo_ejl.name())),
                            true);
                } catch (Exception e) {
                    e.printStackTrace();
                    row.geometriaAsociada = new Geometria(new Punto(0.0F, 0.0, 0.0));
                    Log.e("DAT", "puntos erroneo " + row.titulo);
                }

                row.subtitulo = cursor.getString(cursor.getColumnIndex(JareljT.f.den_elj.name()));

                String color = cursor.getString(cursor.getColumnIndex(JareljT.f.col_elj.name()));
                String colorEnHEXA = null;

                try {
                    // A null or empty colour leaves colorEnHEXA null rather than failing the
                    // parse.
                    if (TextUtils.isEmpty(color)) {

                        colorEnHEXA = null;
                    } else {
                        // col_elj holds a signed decimal integer. Text that is not a decimal
                        // integer throws, is caught below, and leaves colorEnHEXA null. The row is
                        // still returned.
                        int colorNumber = Integer.parseInt(color);

                        // se descarta el canal alfa
                        colorEnHEXA = String.format("#%06X", 0xFFFFFF & Integer.valueOf(colorNumber));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (e.getMessage() != null) {
                        e.getMessage();
                    }
                }

                // Keys 3 and 4 both carry the same hex colour, which may be null. Keys 12, 13 and
                // 14 carry tej_ejl, dir_ejl and jar_ejl as raw strings.
                row.extras = new HashMap<>();
                row.extras.put(4, colorEnHEXA);
                row.extras.put(3, colorEnHEXA);
                row.extras.put(12, cursor.getString(cursor.getColumnIndex(JarejlT.f.tej_ejl.name())));
                row.extras.put(13, cursor.getString(cursor.getColumnIndex(JarejlT.f.dir_ejl.name())));
                row.extras.put(14, cursor.getString(cursor.getColumnIndex(JarejlT.f.jar_ejl.name())));

                row.iconFileName = Dfdbin_Completed.getNombreIconCahce(
                        cursor.getInt(cursor.getColumnIndex(DfdbinT.f.bin_bin.name())), cursor.getString(cursor.getColumnIndex(DfdbinT.f.mim_bin.name())));

                // A row is kept only when it is neither in syncState 2 nor marked baja.
                if (sync != 2 && !isBaja) {
                    retorno.add(row);
                }

            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return retorno;
    }

    /**
     * Unlike the item lists, this method applies no sync filter and takes no limit. Every matching
     * gpsdat row is returned, whatever its sincr_dat.
     */
    public LinkedList<GpsdatT.GpsdatCampos> getGPSDATSimplified(String where, String[] whereArgs, String order) {
        LinkedList<GpsdatT.GpsdatCampos> retorno = new LinkedList<>();

        try {
            if (order == null) {
                order = "";

            }
            Cursor cursor = myDataBase.query("gpsdat"

                    ,

                    new String[]{
                            GpsdatT.f.sincr_dat.name(),
                            GpsdatT.f.dat_dat.name(),
                            GpsdatT.f.idn_dat.name(),
                            GpsdatT.f.clv_dat.name(),
                            GpsdatT.f.fec_dat.name(),
                            GpsdatT.f.lat_dat.name(),
                            GpsdatT.f.lon_dat.name(),
                            GpsdatT.f.alt_dat.name(),
                            GpsdatT.f.vel_dat.name(),
                            GpsdatT.f.rum_dat.name(),
                            GpsdatT.f.sat_dat.name(),
                            GpsdatT.f.env_dat.name(),
                            GpsdatT.f.trm_dat.name(),
                            GpsdatT.f.inf_dat.name(),
                            GpsdatT.f.val_dat.name(),
                            GpsdatT.f.dpo_dat.name(),
                            GpsdatT.f.tlg_dat.name(),
                            GpsdatT.f.err_dat.name(),
                            GpsdatT.f.ed1_dat.name(),
                            GpsdatT.f.ed2_dat.name(),
                            GpsdatT.f.ed3_dat.name(),
                            GpsdatT.f.ed4_dat.name(),
                            GpsdatT.f.ed5_dat.name(),
                            GpsdatT.f.ed6_dat.name(),
                            GpsdatT.f.ed7_dat.name(),
                            GpsdatT.f.ed8_dat.name(),
                            GpsdatT.f.ed9_dat.name(),
                            GpsdatT.f.ed0_dat.name(),
                    },

                    where, whereArgs, null, null, order);
            // Each column is read by name, so the order of the projection above does not matter.
            // Each name only has to appear in it.
            while (cursor.moveToNext()) {

                GpsdatT.GpsdatCampos row = new GpsdatT.GpsdatCampos();

                row.sincr_dat = cursor.getInt(cursor.getColumnIndex(GpsdatT.f.sincr_dat.name()));
                row.dat_dat = cursor.getInt(cursor.getColumnIndex(GpsdatT.f.dat_dat.name()));

                row.idn_dat = cursor.getString(cursor.getColumnIndex(GpsdatT.f.idn_dat.name()));

                row.clv_dat = cursor.getString(cursor.getColumnIndex(GpsdatT.f.clv_dat.name()));

                row.fec_dat = cursor.getLong(cursor.getColumnIndex(GpsdatT.f.fec_dat.name()));

                row.lat_dat = cursor.getDouble(cursor.getColumnIndex(GpsdatT.f.lat_dat.name()));
                row.lon_dat = cursor.getDouble(cursor.getColumnIndex(GpsdatT.f.lon_dat.name()));
                row.alt_dat = cursor.getDouble(cursor.getColumnIndex(GpsdatT.f.alt_dat.name()));
                row.vel_dat = cursor.getDouble(cursor.getColumnIndex(GpsdatT.f.vel_dat.name()));
                row.rum_dat = cursor.getInt(cursor.getColumnIndex(GpsdatT.f.rum_dat.name()));

                row.sat_dat = cursor.getInt(cursor.getColumnIndex(GpsdatT.f.sat_dat.name()));

                row.env_dat = cursor.getString(cursor.getColumnIndex(GpsdatT.f.env_dat.name()));

                row.trm_dat = cursor.getInt(cursor.getColumnIndex(GpsdatT.f.trm_dat.name()));

                row.inf_dat = cursor.getString(cursor.getColumnIndex(GpsdatT.f.inf_dat.name()));

                row.val_dat = cursor.getString(cursor.getColumnIndex(GpsdatT.f.val_dat.name()));

                row.dpo_dat = cursor.getString(cursor.getColumnIndex(GpsdatT.f.dpo_dat.name()));

                row.tlg_dat = cursor.getString(cursor.getColumnIndex(GpsdatT.f.tlg_dat.name()));

                row.err_dat = cursor.getString(cursor.getColumnIndex(GpsdatT.f.err_dat.name()));

                row.ed1_dat = cursor.getDouble(cursor.getColumnIndex(GpsdatT.f.ed1_dat.name()));
                row.ed2_dat = cursor.getDouble(cursor.getColumnIndex(GpsdatT.f.ed2_dat.name()));
                row.ed3_dat = cursor.getDouble(cursor.getColumnIndex(GpsdatT.f.ed3_dat.name()));
                row.ed4_dat = cursor.getDouble(cursor.getColumnIndex(GpsdatT.f.ed4_dat.name()));
                row.ed5_dat = cursor.getDouble(cursor.getColumnIndex(GpsdatT.f.ed5_dat.name()));
                row.ed6_dat = cursor.getDouble(cursor.getColumnIndex(GpsdatT.f.ed6_dat.name()));
                row.ed7_dat = cursor.getDouble(cursor.getColumnIndex(GpsdatT.f.ed7_dat.name()));
                row.ed8_dat = cursor.getDouble(cursor.getColumnIndex(GpsdatT.f.ed8_dat.name()));
                row.ed9_dat = cursor.getDouble(cursor.getColumnIndex(GpsdatT.f.ed9_dat.name()));
                row.ed0_dat = cursor.getDouble(cursor.getColumnIndex(GpsdatT.f.ed0_dat.name()));

                retorno.add(row);

            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return retorno;
    }

    /**
     * No sync filter and no limit here either. geo_sco is returned as raw text and is not parsed
     * into a geometry.
     */
    public LinkedList<GpsscoT.GpsscoCampos> getGPSSCOSimplified(String where, String[] whereArgs, String order) {
        LinkedList<GpsscoT.GpsscoCampos> retorno = new LinkedList<>();

        try {
            if (order == null) {
                order = "";

            }
            Cursor cursor = myDataBase.query("gpssco"

                    ,

                    new String[]{
                            GpsscoT.f.sincr_sco.name(),
                            GpsscoT.f.sco_sco.name(),
                            GpsscoT.f.ide_sco.name(),
                            GpsscoT.f.fec_sco.name(),
                            GpsscoT.f.tip_sco.name(),
                            GpsscoT.f.geo_sco.name(),
                            GpsscoT.f.obs_sco.name(),
                    },

                    where, whereArgs, null, null, order);
            while (cursor.moveToNext()) {

                GpsscoT.GpsscoCampos row = new GpsscoT.GpsscoCampos();

                row.sincr_sco = cursor.getInt(cursor.getColumnIndex(GpsscoT.f.sincr_sco.name()));
                row.sco_sco = cursor.getInt(cursor.getColumnIndex(GpsscoT.f.sco_sco.name()));
                row.ide_sco = cursor.getString(cursor.getColumnIndex(GpsscoT.f.ide_sco.name()));
                row.fec_sco = cursor.getLong(cursor.getColumnIndex(GpsscoT.f.fec_sco.name()));
                row.tip_sco = cursor.getString(cursor.getColumnIndex(GpsscoT.f.tip_sco.name()));
                row.geo_sco = cursor.getString(cursor.getColumnIndex(GpsscoT.f.geo_sco.name()));
                row.obs_sco = cursor.getString(cursor.getColumnIndex(GpsscoT.f.obs_sco.name()));

                retorno.add(row);

            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return retorno;
    }

    /**
     * Returns only the fields of GrelcpSimpli. Rows with sincr_lcp 2 are left out.
     */
    public LinkedList<GrelcpT.GrelcpSimpli> getGRELCPSimplified(String where, String[] whereArgs, String order) {
        LinkedList<GrelcpT.GrelcpSimpli> retorno = new LinkedList<>();

        try {
            if (order == null) {
                order = "";

            }
            Cursor cursor = myDataBase.query("grelcp"

                    ,

                    new String[]{
                            GrelcpT.f.sincr_lcp.name(),
                            GrelcpT.f.lcp_lcp.name(),
                            GrelcpT.f.nco_lcp.name(),
                            GrelcpT.f.ini_lcp.name(),
                            GrelcpT.f.nve_lcp.name(),
                            GrelcpT.f.pac_lcp.name(),
                            GrelcpT.f.fin_lcp.name(),
                            GrelcpT.f.fsa_lcp.name()
                    },

                    where, whereArgs, null, null, order);
            while (cursor.moveToNext()) {

                GrelcpT.GrelcpSimpli row = new GrelcpT.GrelcpSimpli();


                row.lcp_lcp = cursor.getInt(cursor.getColumnIndex(GrelcpT.f.lcp_lcp.name()));
                // sincr_lcp is read only for the filter and is not stored on the row.
                int sincr = cursor.getInt(cursor.getColumnIndex(GrelcpT.f.sincr_lcp.name()));
                row.nco_lcp = cursor.getInt(cursor.getColumnIndex(GrelcpT.f.nco_lcp.name()));
                row.ini_lcp = cursor.getLong(cursor.getColumnIndex(GrelcpT.f.ini_lcp.name()));
                row.nve_lcp = cursor.getInt(cursor.getColumnIndex(GrelcpT.f.nve_lcp.name()));
                row.pac_lcp = cursor.getDouble(cursor.getColumnIndex(GrelcpT.f.pac_lcp.name()));
                row.fin_lcp = cursor.getLong(cursor.getColumnIndex(GrelcpT.f.fin_lcp.name()));
                row.fsa_lcp = cursor.getLong(cursor.getColumnIndex(GrelcpT.f.fsa_lcp.name()));


                if (sincr != 2) {
                    retorno.add(row);
                }

            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return retorno;
    }

    public LinkedList<PrddepT.Prddep> getPrddep(String where, String[] whereArgs, String order) {
        LinkedList<PrddepT.Prddep> retorno = new LinkedList<>();

        try {
            if (order == null) {
                order = "";

            }
            // Both joins are LEFT, so a deposit with no matching prdrpl row or icon still appears.
            // Its nombreResiduo is then empty, and the icon name is built from empty icon columns.
            Cursor cursor = myDataBase.query("prddep"
                            + " LEFT JOIN prdrpl ON "
                            + "rpl_rpl = rpl_dep"

                            + " LEFT JOIN dfdbin ON "
                            + "ico_rpl = bin_bin"

                    ,

                    new String[]{
                            PrddepT.f.sincr_dep.name(),
                            PrddepT.f.epl_dep.name(),
                            PrddepT.f.rpl_dep.name(),
                            PrdrplT.f.den_rpl.name(),
                            PrddepT.f.cnt_dep.name(),
                            PrddepT.f.iad_dep.name(),
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name()
                    },

                    where, whereArgs, null, null, order);
            while (cursor.moveToNext()) {

                PrddepT.Prddep row = new PrddepT.Prddep();


                row.epl_dep = cursor.getInt(cursor.getColumnIndex(PrddepT.f.epl_dep.name()));
                // Used only for the filter and not stored on the row.
                int sincr = cursor.getInt(cursor.getColumnIndex(PrddepT.f.sincr_dep.name()));

                //icono
                int cod_ico = cursor.getInt(cursor.getColumnIndex(DfdbinT.f.bin_bin.name()));
                String desc_ico = cursor.getString(cursor.getColumnIndex(DfdbinT.f.mim_bin.name()));

                row.rpl_dep = cursor.getString(cursor.getColumnIndex(PrddepT.f.rpl_dep.name()));

                row.nombreResiduo = cursor.getString(cursor.getColumnIndex(PrdrplT.f.den_rpl.name()));
                // The icon name is built from the dfdbin code and mime columns reached through
                // prdrpl.
                row.iconoResiduo = Dfdbin_Completed.getNombreIconCahce(cod_ico, desc_ico);

                row.cnt_dep = cursor.getInt(cursor.getColumnIndex(PrddepT.f.cnt_dep.name()));
                row.iad_dep = cursor.getString(cursor.getColumnIndex(PrddepT.f.iad_dep.name()));

                if (sincr != 2) {
                    retorno.add(row);
                }

            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return retorno;
    }

    /**
     * Reads prddel rows on their own, with no joins. Rows with sincr_del 2 are left out.
     */
    public LinkedList<PrddelT.Prddel> getPrddel(String where, String[] whereArgs, String order) {
        LinkedList<PrddelT.Prddel> retorno = new LinkedList<>();

        try {
            if (order == null) {
                order = "";

            }
            Cursor cursor = myDataBase.query("prddel"


                    ,

                    new String[]{
                            PrddelT.f.sincr_del.name(),
                            PrddelT.f.del_del.name(),

                            PrddelT.f.epl_del.name(),
                            PrddelT.f.rpl_del.name(),
                            PrddelT.f.mar_del.name(),
                            PrddelT.f.nse_del.name(),

                            PrddelT.f.reu_del.name(),
                            PrddelT.f.lac_del.name(),
                            PrddelT.f.can_del.name(),
                            PrddelT.f.pes_del.name()
                    },

                    where, whereArgs, null, null, order);
            while (cursor.moveToNext()) {

                PrddelT.Prddel row = new PrddelT.Prddel();


                row.del_del = cursor.getInt(cursor.getColumnIndex(PrddelT.f.del_del.name()));
                int sincr = cursor.getInt(cursor.getColumnIndex(PrddelT.f.sincr_del.name()));

                row.epl_del = cursor.getInt(cursor.getColumnIndex(PrddelT.f.epl_del.name()));
                row.rpl_del = cursor.getString(cursor.getColumnIndex(PrddelT.f.rpl_del.name()));
                row.mar_del = cursor.getString(cursor.getColumnIndex(PrddelT.f.mar_del.name()));
                row.nse_del = cursor.getString(cursor.getColumnIndex(PrddelT.f.nse_del.name()));

                // reu_del is true only when the column holds exactly 1. Any other value gives
                // false.
                row.reu_del = cursor.getInt(cursor.getColumnIndex(PrddelT.f.reu_del.name())) == 1;
                row.lac_del = cursor.getString(cursor.getColumnIndex(PrddelT.f.lac_del.name()));
                row.can_del = cursor.getInt(cursor.getColumnIndex(PrddelT.f.can_del.name()));
                row.pes_del = cursor.getFloat(cursor.getColumnIndex(PrddelT.f.pes_del.name()));

                if (sincr != 2) {
                    retorno.add(row);
                }

            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return retorno;
    }

}
