package es.elvano.mediambiante.generica.Db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.example.admincliente.biblsinterface.TablesCompleted.Dfdbin_Completed;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CtpcenGenericaT;
import com.example.admincliente.biblsinterface.tables.CtpdatGenericaT;
import com.example.admincliente.biblsinterface.tables.CtpdatT.CtpdatSimpli;
import com.example.admincliente.biblsinterface.tables.CtpdatT.CtpdatColumn;
import com.example.admincliente.biblsinterface.tables.CtpestT;
import com.example.admincliente.biblsinterface.tables.CtpmesGenericaT;
import com.example.admincliente.biblsinterface.tables.CtpplaT;
import com.example.admincliente.biblsinterface.tables.CtptraT;
import com.example.admincliente.biblsinterface.tables.CtpttrGenericaT;
import com.example.admincliente.biblsinterface.tables.DfdbinT;
import com.example.admincliente.biblsinterface.tables.GcodeaT;
import com.example.admincliente.biblsinterface.tables.GpetraT;
import com.example.admincliente.biblsinterface.tables.InsinpT;
import com.example.admincliente.biblsinterface.tables.SgideiT;
import es.elvano.mediambiante.generica.Utils.Utils;
import java.util.LinkedList;

/**
 * Read-only lookups over myDataBase, one method per table. Every method catches all exceptions,
 * prints them and still returns. A list method gives back the rows read before the failure, or an
 * empty list if the query itself failed, including when myDataBase is null. A single-value method
 * gives null. whereClauseExterno may hold "?" placeholders bound in order from whereArgsExterno,
 * and a null clause selects every row.
 */
public class DatabaseHelper {

    private SQLiteDatabase myDataBase;


    /*
        CTPTRA
     */

    public LinkedList<CtptraT.Ctptra> getCTPTRA(String whereClauseExterno, String[] whereArgsExterno, String orderBy) {
        LinkedList<CtptraT.Ctptra> list = new LinkedList<>();
        Cursor c = null;
        try {

            // Null is normalised to "", which SQLiteDatabase.query treats as no ORDER BY, so row
            // order is then not guaranteed. The same holds in every method below.
            orderBy = orderBy != null ? orderBy : "";

            String table = "ctptra";
            String[] columns = {
                    CtptraT.Columnas.tra_tra.name(),
                    CtptraT.Columnas.nom_tra.name(),
                    CtptraT.Columnas.nfc_tra.name()
            };

            c = myDataBase.query(table, columns, whereClauseExterno, whereArgsExterno, null, null, orderBy);

            while (c.moveToNext()) {

                CtptraT.Ctptra item = new CtptraT.Ctptra();

                // getColumnIndex returns -1 for a name missing from the select list, so the
                // columns array and these reads must stay in step.
                item.tra_tra = c.getInt(c.getColumnIndex(CtptraT.Columnas.tra_tra.name()));
                item.nom_tra = c.getString(c.getColumnIndex(CtptraT.Columnas.nom_tra.name()));
                item.nfc_tra = c.getString(c.getColumnIndex(CtptraT.Columnas.nfc_tra.name()));

                list.add(item);
            }

            c.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;

    }


    /*
        GPETRA
     */
    public LinkedList<GpetraT.Gpetra> getGPETRA(String whereClauseExterno, String[] whereArgsExterno, String orderBy) {
        LinkedList<GpetraT.Gpetra> list = new LinkedList<>();
        Cursor c = null;
        try {

            orderBy = orderBy != null ? orderBy : "";

            String table = "gpetra";
            String[] columns = {
                    GpetraT.GpetraColumns.ide_tra.name(),
                    GpetraT.GpetraColumns.nom_tra.name(),
                    GpetraT.GpetraColumns.ap1_tra.name(),
                    GpetraT.GpetraColumns.ap2_tra.name(),
            };

            c = myDataBase.query(table, columns, whereClauseExterno, whereArgsExterno, null, null, orderBy);

            while (c.moveToNext()) {

                GpetraT.Gpetra item = new GpetraT.Gpetra();

                item.ide_tra = c.getInt(c.getColumnIndex(GpetraT.GpetraColumns.ide_tra.name()));
                item.nom_tra = c.getString(c.getColumnIndex(GpetraT.GpetraColumns.nom_tra.name()));
                item.ap1_tra = c.getString(c.getColumnIndex(GpetraT.GpetraColumns.ap1_tra.name()));
                item.ap2_tra = c.getString(c.getColumnIndex(GpetraT.GpetraColumns.ap2_tra.name()));

                list.add(item);
            }

            c.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;

    }

    /*
        INSINP
     */
    public LinkedList<InsinpT.Insinp> getINSINP(String whereClauseExterno, String[] whereArgsExterno, String orderBy) {
        LinkedList<InsinpT.Insinp> list = new LinkedList<>();
        Cursor c = null;
        try {

            orderBy = orderBy != null ? orderBy : "";

            String table = "insinp";
            String[] columns = {
                    InsinpT.InsinpColumnas.inp_inp.name(),
                    InsinpT.InsinpColumnas.den_inp.name(),
                    InsinpT.InsinpColumnas.ali_inp.name()
            };

            c = myDataBase.query(table, columns, whereClauseExterno, whereArgsExterno, null, null, orderBy);

            while (c.moveToNext()) {

                InsinpT.Insinp item = new InsinpT.Insinp();

                item.inp_inp = c.getInt(c.getColumnIndex(InsinpT.InsinpColumnas.inp_inp.name()));
                item.den_inp = c.getString(c.getColumnIndex(InsinpT.InsinpColumnas.den_inp.name()));
                item.ali_inp = c.getString(c.getColumnIndex(InsinpT.InsinpColumnas.ali_inp.name()));
                list.add(item);
            }

            c.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;

    }


    /*
        CTPDAT
     */
    public CtpdatSimpli getUltimoCTPDAT(String whereClauseExterno, String[] whereArgsExterno, String orderBy) {
        CtpdatSimpli item = null;
        Cursor c = null;
        try {

            orderBy = orderBy != null ? orderBy : "";

            // dfdbin is joined four times and ctpmes twice, so every copy gets its own alias and
            // each ON clause names that alias. Columns held only by ctpcen, ctptcr or ctpttr stay
            // unqualified, so their names must stay unique across all joined tables or SQLite
            // rejects the query as ambiguous. LEFT JOIN keeps the ctpdat row even when its centre,
            // work type, motive or icon row is absent.
            String table = "ctpdat" +
                    " LEFT JOIN ctpcen ON cen_cen = cen_dat" +
                    " LEFT JOIN ctptcr ON tcr_tcr = tct_cen" +
                    " LEFT JOIN dfdbin dfdbin_ico_tcr ON dfdbin_ico_tcr." + DfdbinT.DfdbinColumns.bin_bin.name() + " = ico_tcr" +
                    " LEFT JOIN ctpttr ON ttr_ttr = ttr_dat" +
                    " LEFT JOIN dfdbin dfdbin_ico_ttr ON dfdbin_ico_ttr." + DfdbinT.DfdbinColumns.bin_bin.name() + " = ico_ttr" +
                    " LEFT JOIN ctpmes ctpmes_emo_dat ON ctpmes_emo_dat." + CtpmesGenericaT.CamposMotivo.mes_mes.name() + " = emo_dat" +
                    " LEFT JOIN dfdbin dfdbin_ico_mes_entrada ON dfdbin_ico_mes_entrada." + DfdbinT.DfdbinColumns.bin_bin.name() + " = ctpmes_emo_dat.ico_mes" +
                    " LEFT JOIN ctpmes ctpmes_smo_dat ON ctpmes_smo_dat." + CtpmesGenericaT.CamposMotivo.mes_mes.name() + " = smo_dat" +
                    " LEFT JOIN dfdbin dfdbin_ico_mes_salida ON dfdbin_ico_mes_salida." + DfdbinT.DfdbinColumns.bin_bin.name() + " = ctpmes_smo_dat.ico_mes ";

            // Columns from the repeated tables are renamed, e.g. "dfdbin_ico_tcr_bin_bin", so each
            // copy has a distinct name in the result. The reads below look them up by exactly
            // these aliases, so both lists must change together.
            String[] columns = new String[]{
                    CtpdatColumn.dat_dat.name()
                    , CtpdatColumn.emo_dat.name()
                    , CtpdatColumn.smo_dat.name()
                    , CtpdatColumn.tra_dat.name()

                    , CtpcenGenericaT.Columnas.cen_cen.name()
                    , CtpcenGenericaT.Columnas.den_cen.name()
                    , "dfdbin_ico_tcr." + DfdbinT.DfdbinColumns.bin_bin.name() + " dfdbin_ico_tcr_bin_bin"
                    , "dfdbin_ico_tcr." + DfdbinT.DfdbinColumns.mim_bin.name() + " dfdbin_ico_tcr_mim_bin"

                    , CtpttrGenericaT.Columnas.ttr_ttr.name()
                    , CtpttrGenericaT.Columnas.den_ttr.name()
                    , CtpttrGenericaT.Columnas.cla_ttr.name()
                    , "dfdbin_ico_ttr." + DfdbinT.DfdbinColumns.bin_bin.name() + " dfdbin_ico_ttr_bin_bin"
                    , "dfdbin_ico_ttr." + DfdbinT.DfdbinColumns.mim_bin.name() + " dfdbin_ico_ttr_mim_bin"

                    , "ctpmes_emo_dat." + CtpmesGenericaT.CamposMotivo.mes_mes.name() + " ctpmes_emo_dat_mes_mes"
                    , "ctpmes_emo_dat." + CtpmesGenericaT.CamposMotivo.den_mes.name() + " ctpmes_emo_dat_den_mes"
                    , "ctpmes_emo_dat." + CtpmesGenericaT.CamposMotivo.esa_mes.name() + " ctpmes_emo_dat_esa_mes"
                    , "ctpmes_emo_dat." + CtpmesGenericaT.CamposMotivo.cla_mes.name() + " ctpmes_emo_dat_cla_mes"
                    , "dfdbin_ico_mes_entrada." + DfdbinT.DfdbinColumns.bin_bin.name() + " dfdbin_ico_mes_entrada_bin_bin"
                    , "dfdbin_ico_mes_entrada." + DfdbinT.DfdbinColumns.mim_bin.name() + " dfdbin_ico_mes_entrada_mim_bin"

                    , "ctpmes_smo_dat." + CtpmesGenericaT.CamposMotivo.mes_mes.name() + " ctpmes_smo_dat_mes_mes"
                    , "ctpmes_smo_dat." + CtpmesGenericaT.CamposMotivo.den_mes.name() + " ctpmes_smo_dat_den_mes"
                    , "ctpmes_smo_dat." + CtpmesGenericaT.CamposMotivo.esa_mes.name() + " ctpmes_smo_dat_esa_mes"
                    , "ctpmes_smo_dat." + CtpmesGenericaT.CamposMotivo.cla_mes.name() + " ctpmes_smo_dat_cla_mes"
                    , "dfdbin_ico_mes_salida." + DfdbinT.DfdbinColumns.bin_bin.name() + " dfdbin_ico_mes_salida_bin_bin"
                    , "dfdbin_ico_mes_salida." + DfdbinT.DfdbinColumns.mim_bin.name() + " dfdbin_ico_mes_salida_mim_bin"

                    , CtpdatColumn.ent_dat.name()
                    , CtpdatColumn.sal_dat.name()
                    , CtpdatColumn.eob_dat.name()
                    , CtpdatColumn.sob_dat.name()
            };

            // Realizamos la query
            c = myDataBase.query(table, columns, whereClauseExterno, whereArgsExterno, null, null, orderBy, "1");

            // The query is limited to one row, so this loop runs at most once. "Ultimo" is simply
            // the first row under the caller's orderBy, so the caller must sort with the wanted
            // row first. With no match, or on any exception, the method returns null.
            while (c.moveToNext()) {

                item = new CtpdatSimpli();

                item.dat_dat = c.getInt(c.getColumnIndex(CtpdatColumn.dat_dat.name()));

                // tra_dat is read as an int and turned into text, e.g. 42 becomes "42". The centre
                // row that follows shows "<cen_cen> <den_cen>", e.g. centre 12 named "Norte" gives
                // "12 Norte", and keeps only the id as its value. A null name prints as "null".
                item.trabajador = "" + c.getInt(c.getColumnIndex(CtpdatColumn.tra_dat.name()));

                // Bloque con referncia a centro
                item.centro = new RowItem(
                        Dfdbin_Completed.getNombreIconCahce(c.getInt(c.getColumnIndex("dfdbin_ico_tcr_bin_bin")), c.getString(c.getColumnIndex("dfdbin_ico_tcr_mim_bin"))),
                        c.getInt(c.getColumnIndex(CtpcenGenericaT.Columnas.cen_cen.name())) + " " + c.getString(c.getColumnIndex(CtpcenGenericaT.Columnas.den_cen.name())),
                        "",
                        "" + c.getInt(c.getColumnIndex(CtpcenGenericaT.Columnas.cen_cen.name())),
                        String.class);

                // Bloque con referncia a tipo de trabajo
                CtpttrGenericaT.CtpttrSimpli ctpttrSimpli = new CtpttrGenericaT.CtpttrSimpli();
                ctpttrSimpli.cla_ttr = c.getString(c.getColumnIndex(CtpttrGenericaT.Columnas.cla_ttr.name()));
                ctpttrSimpli.ttr_ttr = c.getString(c.getColumnIndex(CtpttrGenericaT.Columnas.ttr_ttr.name()));
                // The visible text is den_ttr. The value is the JSON of cla_ttr and ttr_ttr, so
                // readers of this row get the key, not the description.
                item.tipoTrabajo = new RowItem(
                        Dfdbin_Completed.getNombreIconCahce(c.getInt(c.getColumnIndex("dfdbin_ico_ttr_bin_bin")), c.getString(c.getColumnIndex("dfdbin_ico_ttr_mim_bin"))),
                        c.getString(c.getColumnIndex(CtpttrGenericaT.Columnas.den_ttr.name())),
                        "",
                        Utils.getGsonBugCorregido().toJson(ctpttrSimpli),
                        String.class);


                // emo_dat is read through CtpdatGenericaTColumn while the select list uses
                // CtpdatColumn, so both enums must spell the column the same way. A null or empty
                // motive skips the block and leaves motivoEntrada at its initial value.
                String emo_dat = c.getString(c.getColumnIndex(CtpdatGenericaT.CtpdatGenericaTColumn.emo_dat.name()));
                if (emo_dat != null && emo_dat.length() > 0) {
                    // Bloque con referncia a motivo de entrada
                    CtpmesGenericaT.CtpmesSimpli mes = new CtpmesGenericaT.CtpmesSimpli();
                    mes.mes_mes = c.getString(c.getColumnIndex("ctpmes_emo_dat_mes_mes"));
                    mes.esa_mes = c.getString(c.getColumnIndex("ctpmes_emo_dat_esa_mes"));
                    mes.cla_mes = c.getString(c.getColumnIndex("ctpmes_emo_dat_cla_mes"));
                    item.motivoEntrada = new RowItem(
                            Dfdbin_Completed.getNombreIconCahce(c.getInt(c.getColumnIndex("dfdbin_ico_mes_entrada_bin_bin")), c.getString(c.getColumnIndex("dfdbin_ico_mes_entrada_mim_bin"))),
                            c.getString(c.getColumnIndex("ctpmes_emo_dat_den_mes")),
                            "",
                            Utils.getGsonBugCorregido().toJson(mes),
                            String.class);
                }

                // Same rule for the exit motive: a null or empty smo_dat leaves motivoSalida at
                // its initial value.
                String smo_dat = c.getString(c.getColumnIndex(CtpdatGenericaT.CtpdatGenericaTColumn.smo_dat.name()));
                if (smo_dat != null && smo_dat.length() > 0) {
                    // Bloque con referncia a motivo de salida
                    CtpmesGenericaT.CtpmesSimpli mes = new CtpmesGenericaT.CtpmesSimpli();
                    mes.mes_mes = c.getString(c.getColumnIndex("ctpmes_smo_dat_mes_mes"));
                    mes.esa_mes = c.getString(c.getColumnIndex("ctpmes_smo_dat_esa_mes"));
                    mes.cla_mes = c.getString(c.getColumnIndex("ctpmes_smo_dat_cla_mes"));
                    item.motivoSalida = new RowItem(
                            Dfdbin_Completed.getNombreIconCahce(c.getInt(c.getColumnIndex("dfdbin_ico_mes_salida_bin_bin")), c.getString(c.getColumnIndex("dfdbin_ico_mes_salida_mim_bin"))),
                            c.getString(c.getColumnIndex("ctpmes_smo_dat_den_mes")),
                            "",
                            Utils.getGsonBugCorregido().toJson(mes),
                            String.class);
                }

                // Fechas
                Long timeEntrada = c.getLong(c.getColumnIndex(CtpdatColumn.ent_dat.name()));
                // Only positive timestamps are copied. Zero or a negative value leaves
                // fechaEntrada at its initial value.
                if (timeEntrada != null && timeEntrada > 0) {
                    item.fechaEntrada = timeEntrada;
                }
                Long timeSalida = c.getLong(c.getColumnIndex(CtpdatColumn.sal_dat.name()));
                // Same positive-only rule for fechaSalida.
                if (timeSalida != null && timeSalida > 0) {
                    item.fechaSalida = timeSalida;
                }

                // Observaciones
                item.observacionesEntrada = c.getString(c.getColumnIndex(CtpdatColumn.eob_dat.name()));
                // Observations are copied as stored, with no emptiness check, unlike the motives
                // and dates.
                item.observacionesSalida = c.getString(c.getColumnIndex(CtpdatColumn.sob_dat.name()));

            }

            c.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return item;

    }

    public String getNfcCTPDAT(String whereClauseExterno, String[] whereArgsExterno) {
        String nfc = null;
        Cursor c = null;
        try {

            String table = "ctpdat";
            String[] columns = new String[]{
                    CtpdatColumn.nfc_dat.name()
            };

            // Realizamos la query
            c = myDataBase.query(table, columns, whereClauseExterno, whereArgsExterno, null, null, "", "1");

            // The query is limited to one row with no ordering, so when several rows match, which
            // nfc_dat comes back is not fixed. The result is null when nothing matches, when the
            // stored value is null, or when the query fails.
            while (c.moveToNext()) {
                nfc = c.getString(c.getColumnIndex(CtpdatColumn.nfc_dat.name()));
            }

            c.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return nfc;

    }

    /*
        CTPPLA
     */
    public LinkedList<RowItem> getCTPPLARowItem(String whereClauseExterno, String[] whereArgsExterno, String orderBy, Context context) {
        LinkedList<RowItem> list = new LinkedList<>();
        Cursor c = null;
        try {

            orderBy = orderBy != null ? orderBy : "";

            String table = "ctppla";
            String[] columns = {
                    CtpplaT.Columnas.cen_pla.name(),
                    CtpplaT.Columnas.blq_pla.name(),
                    CtpplaT.Columnas.pla_pla.name(),
                    CtpplaT.Columnas.den_pla.name()
            };

            c = myDataBase.query(table, columns, whereClauseExterno, whereArgsExterno, null, null, orderBy);
            // The icon name is resolved once before the loop and shared by every plan row. No
            // per-row icon column is read.
            String img = Utils.nombreIconoCache(20192, context);
            while (c.moveToNext()) {

                // The simplified record carries the key fields cen_pla, blq_pla and pla_pla plus
                // den_pla. Its JSON becomes the row's value, and den_pla is also the visible text.
                CtpplaT.CtpplaSimpli ctpplaSimpli = new CtpplaT.CtpplaSimpli(
                        c.getString(c.getColumnIndex(CtpplaT.Columnas.cen_pla.name())),
                        c.getString(c.getColumnIndex(CtpplaT.Columnas.blq_pla.name())),
                        c.getString(c.getColumnIndex(CtpplaT.Columnas.pla_pla.name())),
                        c.getString(c.getColumnIndex(CtpplaT.Columnas.den_pla.name()))
                );

                RowItem item = new RowItem(img,
                        c.getString(c.getColumnIndex(CtpplaT.Columnas.den_pla.name())),
                        "",
                        Utils.getGsonBugCorregido().toJson(ctpplaSimpli),
                        String.class);

                list.add(item);
            }

            c.close();


        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;

    }

    /*
        CTPEST
     */
    public LinkedList<RowItem> getCTPESTRowItem(String whereClauseExterno, String[] whereArgsExterno, String orderBy, Context context) {
        LinkedList<RowItem> list = new LinkedList<>();
        Cursor c = null;
        try {

            orderBy = orderBy != null ? orderBy : "";

            String table = "ctpest";
            String[] columns = {
                    CtpestT.CamposEstancia.cen_est.name(),
                    CtpestT.CamposEstancia.blq_est.name(),
                    CtpestT.CamposEstancia.pla_est.name(),
                    CtpestT.CamposEstancia.est_est.name(),
                    CtpestT.CamposEstancia.den_est.name(),
                    CtpestT.CamposEstancia.cun_est.name()
            };

            c = myDataBase.query(table, columns, whereClauseExterno, whereArgsExterno, null, null, orderBy);
            // As with plans, one icon name is resolved before the loop and reused for every row.
            String img = Utils.nombreIconoCache(20193, context);

            while (c.moveToNext()) {

                // cun_est is the only field read as a number. The key parts are read as text.
                CtpestT.CtpestSimpli ctpestSimpli = new CtpestT.CtpestSimpli(
                        c.getString(c.getColumnIndex(CtpestT.CamposEstancia.cen_est.name())),
                        c.getString(c.getColumnIndex(CtpestT.CamposEstancia.blq_est.name())),
                        c.getString(c.getColumnIndex(CtpestT.CamposEstancia.pla_est.name())),
                        c.getString(c.getColumnIndex(CtpestT.CamposEstancia.est_est.name())),
                        c.getInt(c.getColumnIndex(CtpestT.CamposEstancia.cun_est.name())));

                // den_est is shown but is not part of the serialised record, so the JSON value
                // identifies the row without its description.
                RowItem item = new RowItem(img,
                        c.getString(c.getColumnIndex(CtpestT.CamposEstancia.den_est.name())),
                        "",
                        Utils.getGsonBugCorregido().toJson(ctpestSimpli),
                        String.class);

                list.add(item);
            }

            c.close();


        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;

    }

    /*
        SGIDEI
     */
    public LinkedList<RowItem> getSGIDEIRowItem(String whereClauseExterno, String[] whereArgsExterno, String orderBy) {
        LinkedList<RowItem> list = new LinkedList<>();
        Cursor c = null;
        try {

            orderBy = orderBy != null ? orderBy : "";

            // dfdbin is joined only once here, so bin_bin and mim_bin can be read unqualified. A
            // row without a matching icon still appears, with no icon data.
            String table = "sgidei LEFT JOIN dfdbin ON ico_dei = bin_bin";
            String[] columns = {
                    SgideiT.SgideiColumns.dei_dei.name(),
                    SgideiT.SgideiColumns.api_dei.name(),
                    SgideiT.SgideiColumns.gru_dei.name(),
                    SgideiT.SgideiColumns.den_dei.name(),
                    DfdbinT.DfdbinColumns.bin_bin.name(),
                    DfdbinT.DfdbinColumns.mim_bin.name()
            };

            c = myDataBase.query(table, columns, whereClauseExterno, whereArgsExterno, null, null, orderBy);

            while (c.moveToNext()) {

                int ico_bin = c.getInt(c.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
                String mim_bin = c.getString(c.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));

                // Only dei_dei, api_dei and gru_dei go into the JSON value. den_dei is used only
                // as the visible text.
                SgideiT.Sgidei_simpli sgidei_simpli = new SgideiT.Sgidei_simpli(
                        c.getString(c.getColumnIndex(SgideiT.SgideiColumns.dei_dei.name())),
                        c.getString(c.getColumnIndex(SgideiT.SgideiColumns.api_dei.name())),
                        c.getString(c.getColumnIndex(SgideiT.SgideiColumns.gru_dei.name())));

                RowItem item = new RowItem(Dfdbin_Completed.getNombreIconCahce(ico_bin, mim_bin),
                        c.getString(c.getColumnIndex(SgideiT.SgideiColumns.den_dei.name())),
                        "",
                        Utils.getGsonBugCorregido().toJson(sgidei_simpli),
                        String.class);

                list.add(item);
            }

            c.close();


        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;

    }

    /*
        GCODEA
     */
    public LinkedList<RowItem> getGCODEARowItem(String whereClauseExterno, String[] whereArgsExterno, String orderBy) {
        LinkedList<RowItem> list = new LinkedList<>();
        Cursor c = null;
        try {

            orderBy = orderBy != null ? orderBy : "";

            // As in SGIDEI, a single join lets the icon columns stay unqualified, and rows without
            // an icon are kept.
            String table = "gcodea LEFT JOIN dfdbin ON ico_dea = bin_bin";
            String[] columns = {
                    GcodeaT.GcodeaColumns.dea_dea.name(),
                    GcodeaT.GcodeaColumns.ama_dea.name(),
                    GcodeaT.GcodeaColumns.gru_dea.name(),
                    GcodeaT.GcodeaColumns.den_dea.name(),
                    DfdbinT.DfdbinColumns.bin_bin.name(),
                    DfdbinT.DfdbinColumns.mim_bin.name()
            };

            c = myDataBase.query(table, columns, whereClauseExterno, whereArgsExterno, null, null, orderBy);

            while (c.moveToNext()) {

                int ico_bin = c.getInt(c.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
                String mim_bin_bin = c.getString(c.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));

                // Only dea_dea, ama_dea and gru_dea are serialised. den_dea is used only as the
                // visible text.
                GcodeaT.Gcodea_simpli gcodea_simpli = new GcodeaT.Gcodea_simpli();
                gcodea_simpli.dea_dea = c.getString(c.getColumnIndex(GcodeaT.GcodeaColumns.dea_dea.name()));
                gcodea_simpli.ama_dea = c.getString(c.getColumnIndex(GcodeaT.GcodeaColumns.ama_dea.name()));
                gcodea_simpli.gru_dea = c.getString(c.getColumnIndex(GcodeaT.GcodeaColumns.gru_dea.name()));

                RowItem item = new RowItem(Dfdbin_Completed.getNombreIconCahce(ico_bin, mim_bin_bin),
                        c.getString(c.getColumnIndex(GcodeaT.GcodeaColumns.den_dea.name())),
                        "",
                        Utils.getGsonBugCorregido().toJson(gcodea_simpli),
                        String.class);

                list.add(item);
            }

            c.close();


        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;

    }

}
