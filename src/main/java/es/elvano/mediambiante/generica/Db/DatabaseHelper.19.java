package es.elvano.mediambiante.generica.Db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import com.example.admincliente.biblsinterface.TablesCompleted.Dfdbin_Completed;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CtpmesGenericaT;
import com.example.admincliente.biblsinterface.tables.DfdbinT;
import com.example.admincliente.biblsinterface.tables.GcogruT;
import com.example.admincliente.biblsinterface.tables.GeoccaT;
import com.example.admincliente.biblsinterface.tables.InslugT;
import com.example.admincliente.biblsinterface.tables.InstluT;
import com.example.admincliente.biblsinterface.tables.InvinsT;
import com.example.admincliente.biblsinterface.tables.InvtpaT;
import com.example.admincliente.biblsinterface.tables.PrdhorT;
import com.example.admincliente.biblsinterface.tables.PrdhseT;
import com.example.admincliente.biblsinterface.tables.SgieinT;
import com.example.admincliente.biblsinterface.tables.SgiequT;
import com.example.admincliente.biblsinterface.tables.SgigriT;
import com.example.admincliente.biblsinterface.tables.SgipriT;
import com.example.admincliente.biblsinterface.tables.SgiteiT;
import com.example.admincliente.biblsinterface.tables.SrmsrmT;
import com.example.admincliente.biblsinterface.tables.SrmtsrT;
import es.elvano.mediambiante.generica.ClasesModel.RowItemAmpliado1;
import es.elvano.mediambiante.generica.ComponentView.TypeFechaHora;
import es.elvano.mediambiante.generica.Constantes.ConstantesImavli;
import es.elvano.mediambiante.generica.Utils.Utils;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedList;

/**
 * Read-only lookups that turn the rows of one table, often left-joined to dfdbin for an icon, into
 * lists of RowItem for display. Each query method builds a new list and never returns null. On any
 * exception the stack trace is printed and the rows read so far are returned, so an empty list can
 * mean either no matches or a failed query.
 */
public class DatabaseHelper {

    private SQLiteDatabase myDataBase;

    /**
     * selection is a WHERE clause over the joined columns, written with bare column names; each ?
     * in it is bound in order from selectionArgs.
     */
    public LinkedList<RowItem> getINSLUG(String selection, String[] selectionArgs, String orderBy, Context context) {
        LinkedList<RowItem> lista = new LinkedList<RowItem>();
        // SQLiteDatabase.query adds no ORDER BY clause for an empty string, so a null orderBy
        // leaves the row order to SQLite.
        String order = orderBy != null ? orderBy : "";
        try {
            // Columns are read by bare name, so every projected name must be unique across the
            // joined tables; the table suffix in each name (den_tlu, den_cca) keeps them apart.
            // Because these are LEFT JOINs, an inslug row with no matching instlu or geocca row is
            // still returned, with those columns null.
            String texto_inner_join = "inslug LEFT JOIN instlu ON tlu_lug = tlu_tlu LEFT JOIN geocca ON prv_cca = prv_lug AND pob_cca = pob_lug AND cca_cca = cca_lug";
            // agregar en esta propiedad los campos de la otra tabla que necesite el cursor

            Cursor cursor = myDataBase.query(texto_inner_join, new String[]{InslugT.f.lug_lug.name(), InslugT.f.por_lug.name(), InslugT.f.nlo_lug.name()
                    , InstluT.f.den_tlu.name(), GeoccaT.f.den_cca.name()}, selection, selectionArgs, null, null, order);

            Utils.nombreIconoCache(20233, context);

            // A fresh cursor sits before the first row, so moveToNext visits every row, and an
            // empty result leaves the list empty.
            while (cursor.moveToNext()) {
                String den_cca = cursor.getString(cursor.getColumnIndex(GeoccaT.f.den_cca.name()));
                String nlo_lug = cursor.getString(cursor.getColumnIndex(InslugT.f.nlo_lug.name()));
                String den_tlu = cursor.getString(cursor.getColumnIndex(InstluT.f.den_tlu.name()));
                String por_lug = cursor.getString(cursor.getColumnIndex(InslugT.f.por_lug.name()));
                String descripcion = "";
                // den_cca and por_lug are joined with a single space only when both are non-empty.
                // For example "Centro" and "12" give "Centro 12", and an empty den_cca gives just
                // "12".
                if(!TextUtils.isEmpty(den_cca))descripcion = descripcion + den_cca;
                if(!TextUtils.isEmpty(por_lug)){
                    if(descripcion.length() > 0)descripcion += " ";
                    descripcion += por_lug;
                }
                // When den_tlu is null, text2 stays null. If nlo_lug is also set, it becomes "null
                // - " followed by nlo_lug, because Java string concatenation writes null as
                // "null".
                String text2 = den_tlu;
                if(!TextUtils.isEmpty(nlo_lug)) text2 += " - " + nlo_lug;
                RowItem rowItem = new RowItem(null, descripcion, text2,
                        cursor.getString(cursor.getColumnIndex(InslugT.f.lug_lug.name())), String.class);
                lista.add(rowItem);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }


    public LinkedList<RowItem> getCTPMES(String selection, String[] selectionArgs, String orderBy, Context context) {
        LinkedList<RowItem> lista = new LinkedList<RowItem>();
        try {
            String order = orderBy != null ? orderBy : "";
            String texto_inner_join = "ctpmes LEFT JOIN dfdbin ON ico_mes = bin_bin";
            // agregar en esta propiedad los campos de la otra tabla que necesite el cursor
            Cursor cursor = myDataBase.query(texto_inner_join, new String[]{
                            CtpmesGenericaT.f.mes_mes.name(),
                            CtpmesGenericaT.f.den_mes.name(),
                            CtpmesGenericaT.f.esa_mes.name(),
                            CtpmesGenericaT.f.cla_mes.name(),
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name()
                    }, selection, selectionArgs, null, null, order);
            while (cursor.moveToNext()) {
                // bin_bin comes from the LEFT JOIN, so it is NULL for rows without an icon.
                // Whatever getInt yields for NULL is then passed to getNombreIconCahce, together
                // with a null mim_name.
                int bin_id = cursor.getInt(cursor.getColumnIndex(DfdbinT.f.bin_bin.name()));
                String mim_name = cursor.getString(cursor.getColumnIndex(DfdbinT.f.mim_bin.name()));
                CtpmesGenericaT.CtpmesSimpli ctpmesSimpli = new CtpmesGenericaT.CtpmesSimpli();
                ctpmesSimpli.mes_mes = cursor.getString(cursor.getColumnIndex(CtpmesGenericaT.f.mes_mes.name()));
                ctpmesSimpli.esa_mes = cursor.getString(cursor.getColumnIndex(CtpmesGenericaT.f.esa_mes.name()));
                ctpmesSimpli.cla_mes = cursor.getString(cursor.getColumnIndex(CtpmesGenericaT.f.cla_mes.name()));
                // The key is a JSON text holding mes_mes, esa_mes and cla_mes, not a bare code, so
                // a reader of the selected key has to parse it back into CtpmesSimpli. den_mes is
                // shown as the title and is not part of the JSON.
                RowItem rowItem = new RowItem(Dfdbin_Completed.getNombreIconCahce(bin_id, mim_name),
                        cursor.getString(cursor.getColumnIndex(
                                CtpmesGenericaT.f.den_mes.name()
                        )), "",
                        Utils.getGsonBugCorregido().toJson(ctpmesSimpli), String.class);
                lista.add(rowItem);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }


    /**
     * Each item has the dfdbin icon, den_gri as title, an empty subtitle and gri_gri as key.
     * getGCOGRU, getSGIPRI and getSGITEI build their items the same way from their own tables.
     */
    public LinkedList<RowItem> getSGIGRI(String selection, String[] selectionArgs, String orderBy) {
        LinkedList<RowItem> lista = new LinkedList<RowItem>();
        String order = orderBy != null ? orderBy : "";
        try {
            String texto_inner_join = "sgigri LEFT JOIN dfdbin ON ico_gri = bin_bin";
            // agregar en esta propiedad los campos de la otra tabla que necesite el cursor
            Cursor cursor = myDataBase.query(texto_inner_join, new String[]{SgigriT.f.gri_gri.name(),
                            SgigriT.f.den_gri.name(),
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name()
                    }, selection, selectionArgs, null, null, order);
            while (cursor.moveToNext()) {
                int bin_id = cursor.getInt(cursor.getColumnIndex(DfdbinT.f.bin_bin.name()));
                String mim_name = cursor.getString(cursor.getColumnIndex(DfdbinT.f.mim_bin.name()));
                // The "" + prefix turns a null gri_gri into the text "null" instead of a null key.
                RowItem rowItem = new RowItem(Dfdbin_Completed.getNombreIconCahce(bin_id, mim_name),
                        cursor.getString(cursor.getColumnIndex(
                                SgigriT.f.den_gri.name()
                        )), "", "" + cursor.getString(cursor.getColumnIndex(
                        SgigriT.f.gri_gri.name())), String.class);
                lista.add(rowItem);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }

    public LinkedList<RowItem> getGCOGRU(String selection, String[] selectionArgs, String orderBy) {
        LinkedList<RowItem> lista = new LinkedList<RowItem>();
        String order = orderBy != null ? orderBy : "";
        try {
            String texto_inner_join = "gcogru LEFT JOIN dfdbin ON ico_gru = bin_bin";
            // agregar en esta propiedad los campos de la otra tabla que necesite el cursor
            Cursor cursor = myDataBase.query(texto_inner_join, new String[]{GcogruT.f.gru_gru.name(),
                            GcogruT.f.den_gru.name(),
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name()
                    }, selection, selectionArgs, null, null, order);
            while (cursor.moveToNext()) {
                int bin_id = cursor.getInt(cursor.getColumnIndex(DfdbinT.f.bin_bin.name()));
                String mim_name = cursor.getString(cursor.getColumnIndex(DfdbinT.f.mim_bin.name()));
                RowItem rowItem = new RowItem(Dfdbin_Completed.getNombreIconCahce(bin_id, mim_name),
                        cursor.getString(cursor.getColumnIndex(
                                GcogruT.f.den_gru.name()
                        )), "", "" + cursor.getString(cursor.getColumnIndex(
                        GcogruT.f.gru_gru.name())), String.class);
                lista.add(rowItem);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }

    public LinkedList<RowItem> getSGIPRI(String selection, String[] selectionArgs, String orderBy) {
        LinkedList<RowItem> lista = new LinkedList<RowItem>();
        String order = orderBy != null ? orderBy : "";
        try {
            String texto_inner_join = "sgipri LEFT JOIN dfdbin ON ico_pri = bin_bin";
            // agregar en esta propiedad los campos de la otra tabla que necesite el cursor
            Cursor cursor = myDataBase.query(texto_inner_join, new String[]{SgipriT.f.pri_pri.name(),
                            SgipriT.f.den_pri.name(),
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name()
                    }, selection, selectionArgs, null, null, order);
            while (cursor.moveToNext()) {
                int bin_id = cursor.getInt(cursor.getColumnIndex(DfdbinT.f.bin_bin.name()));
                String mim_name = cursor.getString(cursor.getColumnIndex(DfdbinT.f.mim_bin.name()));
                RowItem rowItem = new RowItem(Dfdbin_Completed.getNombreIconCahce(bin_id, mim_name),
                        cursor.getString(cursor.getColumnIndex(
                                SgipriT.f.den_pri.name()
                        )), "", "" + cursor.getString(cursor.getColumnIndex(
                        SgipriT.f.pri_pri.name())), String.class);
                lista.add(rowItem);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }

    public LinkedList<RowItem> getPRDHOR(String selection, String[] selectionArgs, String orderBy) {
        LinkedList<RowItem> lista = new LinkedList<RowItem>();
        String order = orderBy != null ? orderBy : "";
        try {
            String texto_inner_join = "prdhor";
            Cursor cursor = myDataBase.query(texto_inner_join, new String[]{PrdhorT.f.hor_hor.name(),
                            PrdhorT.f.mat_hor.name()
                    }, selection, selectionArgs, null, null, order);
            while (cursor.moveToNext()) {
                Integer hor_hor = cursor.getInt(cursor.getColumnIndex(
                        PrdhorT.f.hor_hor.name()
                ));
                String mat_hor = cursor.getString(cursor.getColumnIndex(
                        PrdhorT.f.mat_hor.name()
                ));
                // The same number serves as both title and key; for example, hor_hor 7 gives the
                // title "7" and the key "7".
                RowItem rowItem = new RowItem(null, "" + hor_hor,
                        mat_hor, "" + hor_hor, String.class);
                lista.add(rowItem);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }

    public LinkedList<RowItem> getPRDHSE(String selection, String[] selectionArgs, String orderBy) {
        LinkedList<RowItem> lista = new LinkedList<RowItem>();
        String order = orderBy != null ? orderBy : "";
        try {
            String texto_inner_join = "prdhse";
            Cursor cursor = myDataBase.query(texto_inner_join, new String[]{PrdhseT.f.hse_hse.name(),
                            PrdhseT.f.hor_hse.name(),
                            PrdhseT.f.srm_hse.name()
                    }, selection, selectionArgs, null, null, order);
            while (cursor.moveToNext()) {
                Integer hse_hse = cursor.getInt(cursor.getColumnIndex(
                        PrdhseT.f.hse_hse.name()
                ));
                Integer hor_hse = cursor.getInt(cursor.getColumnIndex(
                        PrdhseT.f.hor_hse.name()
                ));
                String srm_hse = cursor.getString(cursor.getColumnIndex(
                        PrdhseT.f.srm_hse.name()
                ));
                // For example, hse_hse 5, hor_hse 12 and srm_hse "A3" give the title "5", the key
                // "5" and the subtitle "Hoja ruta: 12  Sector ruta mancha: A3", with two spaces
                // before the second label.
                RowItem rowItem = new RowItem(null, "" + hse_hse,
                        "Hoja ruta: " + hor_hse + "  Sector ruta mancha: " + srm_hse, "" + hse_hse, String.class);
                lista.add(rowItem);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }

    public LinkedList<RowItem> getSRMTSR(String selection, String[] selectionArgs, String orderBy) {
        LinkedList<RowItem> lista = new LinkedList<RowItem>();
        String order = orderBy != null ? orderBy : "";
        try {
            String texto_inner_join = "srmtsr";
            Cursor cursor = myDataBase.query(texto_inner_join, new String[]{SrmtsrT.f.tsr_tsr.name(),
                            SrmtsrT.f.srm_tsr.name()
                    }, selection, selectionArgs, null, null, order);
            while (cursor.moveToNext()) {
                String tsr_tsr = cursor.getString(cursor.getColumnIndex(
                        SrmtsrT.f.tsr_tsr.name()
                ));
                String srm_tsr = cursor.getString(cursor.getColumnIndex(
                        SrmtsrT.f.srm_tsr.name()
                ));
                // The subtitle starts with two spaces; srm_tsr "A3" gives "  Sector ruta mancha:
                // A3".
                RowItem rowItem = new RowItem(null, "" + tsr_tsr,
                        "  Sector ruta mancha: " + srm_tsr, "" + tsr_tsr, String.class);
                lista.add(rowItem);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }

    public LinkedList<RowItem> getSRMTSR_ERE_TSR(String selection, String[] selectionArgs, String orderBy) {
        LinkedList<RowItem> lista = new LinkedList<RowItem>();
        String order = orderBy != null ? orderBy : "";
        try {
            String texto_inner_join = "srmtsr";
            // This yields one item per srmtsr row, with no DISTINCT or GROUP BY, so a value shared
            // by several rows appears once per row. The same holds for the other single-column
            // srmtsr lookups below.
            Cursor cursor = myDataBase.query(texto_inner_join, new String[]{
                            SrmtsrT.f.ere_tsr.name()
                    }, selection, selectionArgs, null, null, order);
            while (cursor.moveToNext()) {
                String ere_tsr = cursor.getString(cursor.getColumnIndex(
                        SrmtsrT.f.ere_tsr.name()
                ));
                RowItem rowItem = new RowItem(null, "" + ere_tsr,
                        "", "" + ere_tsr, String.class);
                lista.add(rowItem);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }

    public LinkedList<RowItem> getSRMTSR_SRM_TSR(String selection, String[] selectionArgs, String orderBy) {
        LinkedList<RowItem> lista = new LinkedList<RowItem>();
        String order = orderBy != null ? orderBy : "";
        try {
            String texto_inner_join = "srmtsr";
            Cursor cursor = myDataBase.query(texto_inner_join, new String[]{
                            SrmtsrT.f.srm_tsr.name()
                    }, selection, selectionArgs, null, null, order);
            while (cursor.moveToNext()) {
                String srm_tsr = cursor.getString(cursor.getColumnIndex(
                        SrmtsrT.f.srm_tsr.name()
                ));
                RowItem rowItem = new RowItem(null, "" + srm_tsr,
                        "", "" + srm_tsr, String.class);
                lista.add(rowItem);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }

    public LinkedList<RowItem> getSRMTSR_ORD_TSR(String selection, String[] selectionArgs, String orderBy) {
        LinkedList<RowItem> lista = new LinkedList<RowItem>();
        String order = orderBy != null ? orderBy : "";
        try {
            String texto_inner_join = "srmtsr";
            Cursor cursor = myDataBase.query(texto_inner_join, new String[]{
                            SrmtsrT.f.ord_tsr.name(),
                            SrmtsrT.f.obs_tsr.name()
                    }, selection, selectionArgs, null, null, order);
            while (cursor.moveToNext()) {
                String ord_tsr = cursor.getString(cursor.getColumnIndex(
                        SrmtsrT.f.ord_tsr.name()
                ));
                String obs_tsr = cursor.getString(cursor.getColumnIndex(
                        SrmtsrT.f.obs_tsr.name()
                ));
                // A null obs_tsr is shown as the text "null" in the subtitle.
                RowItem rowItem = new RowItem(null, "" + ord_tsr,
                        "" + obs_tsr, "" + ord_tsr, String.class);
                lista.add(rowItem);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }

    public LinkedList<RowItem> getSRMTSR_GEO_TSR(String selection, String[] selectionArgs, String orderBy) {
        LinkedList<RowItem> lista = new LinkedList<RowItem>();
        String order = orderBy != null ? orderBy : "";
        try {
            String texto_inner_join = "srmtsr";
            Cursor cursor = myDataBase.query(texto_inner_join, new String[]{
                            SrmtsrT.f.geo_tsr.name()
                    }, selection, selectionArgs, null, null, order);
            while (cursor.moveToNext()) {
                String geo_tsr = cursor.getString(cursor.getColumnIndex(
                        SrmtsrT.f.geo_tsr.name()
                ));
                RowItem rowItem = new RowItem(null, "" + geo_tsr,
                        "", "" + geo_tsr, String.class);
                lista.add(rowItem);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }

    public LinkedList<RowItem> getSRMSRM(String selection, String[] selectionArgs, String orderBy) {
        LinkedList<RowItem> lista = new LinkedList<RowItem>();
        String order = orderBy != null ? orderBy : "";
        try {
            String texto_inner_join = "srmsrm";
            Cursor cursor = myDataBase.query(texto_inner_join, new String[]{
                            SrmsrmT.f.srm_srm.name(),
                            SrmsrmT.f.des_srm.name()
                    }, selection, selectionArgs, null, null, order);
            while (cursor.moveToNext()) {
                String srm_srm = cursor.getString(cursor.getColumnIndex(
                        SrmsrmT.f.srm_srm.name()
                ));
                String des_srm = cursor.getString(cursor.getColumnIndex(
                        SrmsrmT.f.des_srm.name()
                ));
                RowItem rowItem = new RowItem(null, "" + srm_srm,
                        des_srm, "" + srm_srm, String.class);
                lista.add(rowItem);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }


    /**
     * Items are RowItemAmpliado1: the sgitei icon, den_tei as title, den_equ as subtitle, dat_ein
     * as a formatted date and ein_ein as key.
     */
    public LinkedList<RowItemAmpliado1> getSGIEINRowitem(String selection, String[] selectionArgs, String orderBy) {
        LinkedList<RowItemAmpliado1> lista = new LinkedList<RowItemAmpliado1>();
        String order = orderBy != null ? orderBy : "";
        try {
            // dfdbin is joined on ico_tei, so the icon follows the sgitei type rather than the
            // sgiein row itself. An sgiein row with no matching sgitei row therefore has no icon
            // and a null den_tei.
            String texto_inner_join = "sgiein LEFT JOIN sgitei ON  tei_ein = tei_tei LEFT JOIN sgiequ ON  equ_ein = equ_equ LEFT JOIN dfdbin ON ico_tei = bin_bin";

            Cursor cursor = myDataBase.query(texto_inner_join, new String[]{
                            SgieinT.f.ein_ein.name(),
                            SgieinT.f.dat_ein.name(),
                            SgiteiT.f.den_tei.name(),
                            SgiequT.f.den_equ.name(),
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name()
                    }, selection, selectionArgs, null, null, order);
            while (cursor.moveToNext()) {
                int bin_id = cursor.getInt(cursor.getColumnIndex(DfdbinT.f.bin_bin.name()));
                String mim_name = cursor.getString(cursor.getColumnIndex(DfdbinT.f.mim_bin.name()));
                Long timemillis = new GregorianCalendar().getTimeInMillis();
                // dat_ein holds milliseconds since the epoch. Calendar.getInstance places it in
                // the device's default time zone, so the displayed date and time are local.
                timemillis = cursor.getLong(cursor.getColumnIndex(SgieinT.f.dat_ein.name()));
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timemillis);

                // Every space in the formatted date becomes a line break. A date and time
                // separated by a space therefore show on two lines.
                RowItemAmpliado1 rowItem = new RowItemAmpliado1(Dfdbin_Completed.getNombreIconCahce(bin_id, mim_name),
                        cursor.getString(cursor.getColumnIndex(
                                SgiteiT.f.den_tei.name()
                        )),
                        cursor.getString(cursor.getColumnIndex(SgiequT.f.den_equ.name()))
                        , TypeFechaHora.calendarToStringNoSeg(calendar).replace(" ", "\n"),
                        "" + cursor.getString(cursor.getColumnIndex(SgieinT.f.ein_ein.name()))
                        , String.class);
                lista.add(rowItem);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }

    public LinkedList<RowItem> getSGITEI(String selection, String[] selectionArgs, String orderBy) {
        LinkedList<RowItem> lista = new LinkedList<RowItem>();
        String order = orderBy != null ? orderBy : "";
        try {
            String texto_inner_join = "sgitei LEFT JOIN dfdbin ON ico_tei = bin_bin";
            // agregar en esta propiedad los campos de la otra tabla que necesite el cursor
            Cursor cursor = myDataBase.query(texto_inner_join, new String[]{SgiteiT.f.tei_tei.name(),
                            SgiteiT.f.den_tei.name(),
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name()
                    }, selection, selectionArgs, null, null, order);
            while (cursor.moveToNext()) {
                int bin_id = cursor.getInt(cursor.getColumnIndex(DfdbinT.f.bin_bin.name()));
                String mim_name = cursor.getString(cursor.getColumnIndex(DfdbinT.f.mim_bin.name()));
                RowItem rowItem = new RowItem(Dfdbin_Completed.getNombreIconCahce(bin_id, mim_name),
                        cursor.getString(cursor.getColumnIndex(
                                SgiteiT.f.den_tei.name()
                        )), "", "" + cursor.getString(cursor.getColumnIndex(
                        SgiteiT.f.tei_tei.name())), String.class);
                lista.add(rowItem);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }

    public LinkedList<RowItem> getINVTPA(String selection, String[] selectionArgs, String orderBy) {
        LinkedList<RowItem> lista = new LinkedList<RowItem>();
        String order = orderBy != null ? orderBy : "";
        try {
            String texto_inner_join = "invtpa LEFT JOIN dfdbin ON ico_tpa = bin_bin";
            // agregar en esta propiedad los campos de la otra tabla que necesite el cursor
            Cursor cursor = myDataBase.query(texto_inner_join, new String[]{InvtpaT.f.tpa_tpa.name(),
                            InvtpaT.f.den_tpa.name(),
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name()
                    }, selection, selectionArgs, null, null, order);
            while (cursor.moveToNext()) {
                int bin_id = cursor.getInt(cursor.getColumnIndex(DfdbinT.f.bin_bin.name()));
                String mim_name = cursor.getString(cursor.getColumnIndex(DfdbinT.f.mim_bin.name()));
                // The title is the code and the description joined by " - ", while the key is the
                // code alone. For example, tpa_tpa "T1" with den_tpa "Poste" gives the title "T1 -
                // Poste" and the key "T1"; a null den_tpa shows as "T1 - null".
                RowItem rowItem = new RowItem(Dfdbin_Completed.getNombreIconCahce(bin_id, mim_name),
                        cursor.getString(cursor.getColumnIndex(
                                InvtpaT.f.tpa_tpa.name()
                        ))+" - "+cursor.getString(cursor.getColumnIndex(
                                InvtpaT.f.den_tpa.name()
                        )), ""
                        , "" + cursor.getString(cursor.getColumnIndex(
                                InvtpaT.f.tpa_tpa.name()
                        )), String.class);
                lista.add(rowItem);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * In each of these methods, the code string and the number passed to ConstantesImavli.getOrder
     * refer to the same entry. Change them together.
     */
    public LinkedList<RowItem> getGestionRowItemUseArboles(Context context) {
        LinkedList<RowItem> nivel5 = Database.getImavliRowItemUse("321", ConstantesImavli.getOrder(321),context);
        return nivel5;
    }
    public LinkedList<RowItem> getTipoArbolRowItemUseArboles(Context context) {
          LinkedList<RowItem> nivel5 = Database.getImavliRowItemUse("335", ConstantesImavli.getOrder(335),context);
          return nivel5;
    }

    public LinkedList<RowItem> getInspeccionesUbicaciones(Context context) {
        LinkedList<RowItem> nivel5 = Database.getImavliRowItemUse("391", ConstantesImavli.getOrder(391),context);
        return nivel5;
    }
    public LinkedList<RowItem> get30Elementos(Context context) {
        LinkedList<RowItem> nivel5 = Database.getImavliRowItemUse("392", ConstantesImavli.getOrder(392),context);
        return nivel5;
    }

    public LinkedList<RowItem> getTiposPertenencia(Context context) {
        LinkedList<RowItem> nivel5 = Database.getImavliRowItemUse("393", ConstantesImavli.getOrder(393),context);
        return nivel5;
    }

    public LinkedList<RowItem> getINVINS(String selection, String[] selectionArgs, String orderBy) {
        LinkedList<RowItem> lista = new LinkedList<RowItem>();
        String order = orderBy != null ? orderBy : "";
        try {
            String texto_inner_join = "invins LEFT JOIN dfdbin ON ico_ins = bin_bin";
            // agregar en esta propiedad los campos de la otra tabla que necesite el cursor
            Cursor cursor = myDataBase.query(texto_inner_join, new String[]{InvinsT.f.ins_ins.name(),
                            InvinsT.f.den_ins.name(),
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name()
                    }, selection, selectionArgs, null, null, order);
            while (cursor.moveToNext()) {
                int bin_id = cursor.getInt(cursor.getColumnIndex(DfdbinT.f.bin_bin.name()));
                String mim_name = cursor.getString(cursor.getColumnIndex(DfdbinT.f.mim_bin.name()));
                // The title is built as in getINVTPA: ins_ins and den_ins joined by " - ", with
                // ins_ins alone as key.
                RowItem rowItem = new RowItem(Dfdbin_Completed.getNombreIconCahce(bin_id, mim_name),
                        cursor.getString(cursor.getColumnIndex(
                                InvinsT.f.ins_ins.name()
                        ))+" - "+cursor.getString(cursor.getColumnIndex(
                                InvinsT.f.den_ins.name()
                        )), ""
                        , "" + cursor.getString(cursor.getColumnIndex(
                        InvinsT.f.ins_ins.name()
                )), String.class);
                lista.add(rowItem);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }
}
