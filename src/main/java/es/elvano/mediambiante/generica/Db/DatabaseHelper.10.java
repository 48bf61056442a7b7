package es.elvano.mediambiante.generica.Db;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import com.example.admincliente.biblsinterface.tables.GcosreT;
import com.example.admincliente.biblsinterface.tables.GretrrT;
import com.example.admincliente.biblsinterface.tables.GrevehT;
import com.example.admincliente.biblsinterface.tables.PliiadT;
import com.example.admincliente.biblsinterface.tables.PrdeplT;
import com.example.admincliente.biblsinterface.tables.PrdgreT;
import com.example.admincliente.biblsinterface.tables.PrdosuT;
import com.example.admincliente.biblsinterface.tables.PrdrplT;
import com.example.admincliente.biblsinterface.tables.PrdsplT;
import com.example.admincliente.biblsinterface.tables.PrdsumTFull;
import com.example.admincliente.biblsinterface.tables.PrduplT;
import com.example.admincliente.biblsinterface.tables.PrdvorT;
import com.example.admincliente.biblsinterface.tables.PtlacrT;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Utils.Utils;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.LinkedList;

/**
 * Builds display rows (RowItemType2) from tables read through myDataBase, which must be open
 * before any method runs. Joined column names are used without table prefixes, so each name must
 * stay unique across the joined tables or the query becomes ambiguous.
 */
public class DatabaseHelper {

    private Context mContext;
    private SQLiteDatabase myDataBase;
    public LinkedList<RowItemType2> getPLIIADRowItemType2Simplified(String selection,
                                                                    String[] selectionArgs,
                                                                    String orderBy,
                                                                    String limit,
                                                                    Context context
    ) {
        LinkedList<RowItemType2> rowItems = new LinkedList<>();
        GregorianCalendar tiempo1 = new GregorianCalendar();
        Cursor c;

        // The configured extra-info fields are matched case-insensitively against the column enum
        // names. A null list leaves every flag false. Postcode, town and phone are accepted but
        // never shown, so they are not fetched below.
        LinkedList<String> infoAdicionalList = AppPreferenceManager.getValueGsonLinkedListStringGeneric
                (context, "pre_app_configuracion_campo_60307_informacion_adicional_v2", "-1");

        boolean showCif = false;
        boolean showNif = false;
        boolean showNombre = false;
        boolean showDireccion = false;


        if (infoAdicionalList != null) {
            for (int i = 0; i < infoAdicionalList.size(); i++) {
                if (infoAdicionalList.get(i).equalsIgnoreCase(PliiadT.CleanPointClientColumn.ide_iad.name())) {
                    showCif = true;
                } else if (infoAdicionalList.get(i).equalsIgnoreCase(PliiadT.CleanPointClientColumn.dni_iad.name())) {
                    showNif = true;
                } else if (infoAdicionalList.get(i).equalsIgnoreCase(PliiadT.CleanPointClientColumn.nom_iad.name())) {
                    showNombre = true;
                } else if (infoAdicionalList.get(i).equalsIgnoreCase(PliiadT.CleanPointClientColumn.dir_iad.name())) {
                    showDireccion = true;
                } else if (infoAdicionalList.get(i).equalsIgnoreCase(PliiadT.CleanPointClientColumn.cpo_iad.name())) {
                    // no se muestra en la lista
                } else if (infoAdicionalList.get(i).equalsIgnoreCase(PliiadT.CleanPointClientColumn.lob_iad.name())) {
                    // no se muestra en la lista
                } else if (infoAdicionalList.get(i).equalsIgnoreCase(PliiadT.CleanPointClientColumn.tel_iad.name())) {
                    // no se muestra en la lista
                }
            }
        }

        // A null orderBy becomes empty. SQLiteDatabase.query leaves out ORDER BY for an empty
        // string, so row order is then whatever SQLite returns.
        if (orderBy == null) {
            orderBy = "";
        }

        // The selection text goes straight into the SQL, so values should come in through ?
        // placeholders in selectionArgs.
        c = myDataBase.query("pliiad",
                new String[]{
                        PliiadT.CleanPointClientColumn.iad_iad.name(),
                        PliiadT.CleanPointClientColumn.ide_iad.name(),
                        PliiadT.CleanPointClientColumn.dni_iad.name(),
                        PliiadT.CleanPointClientColumn.nom_iad.name(),
                        PliiadT.CleanPointClientColumn.dir_iad.name()
                },
                selection, selectionArgs, null, null,
                orderBy, limit);

        String idElementoAsociado;
        String idTiposervicio = "" + 20160;
        // The icon name is resolved once per call and shared by every row.
        String iconFileName = Utils.nombreIconoCache(Integer.valueOf(idTiposervicio), context);

        while (c.moveToNext()) {
            RowItemType2 e = new RowItemType2();
            idElementoAsociado = c.getInt(c.getColumnIndex(PliiadT.CleanPointClientColumn.iad_iad.name())) + "";
            String identifier = c.getString(c.getColumnIndex(PliiadT.CleanPointClientColumn.ide_iad.name()));
            String nationalId = c.getString(c.getColumnIndex(PliiadT.CleanPointClientColumn.dni_iad.name()));
            String name = c.getString(c.getColumnIndex(PliiadT.CleanPointClientColumn.nom_iad.name()));
            String dir = c.getString(c.getColumnIndex(PliiadT.CleanPointClientColumn.dir_iad.name()));

            e.idAsociado = idElementoAsociado + "";

            // The title uses the first configured field in the order CIF, then NIF, then name. It
            // always ends in nine spaces, and with none of the three configured it is only those
            // spaces. A null field is concatenated as the text "null".
            if (showCif) {
                e.titulo = identifier + "         ";
            } else if (showNif) {
                e.titulo = nationalId + "         ";
            } else if (showNombre) {
                e.titulo = name + "         ";
            } else {
                e.titulo = "         ";
            }

            e.subtitulo = "";

            // The subtitle holds the configured fields that follow the title field. With CIF, NIF
            // and name all on, the title is the identifier and the subtitle is "nationalId -
            // name". With NIF as the title only the name follows, and with name as the title the
            // subtitle stays empty.
            if (showCif) {
                if (showNif) {
                    if (e.subtitulo.length() > 0) {
                        e.subtitulo = e.subtitulo + " - ";
                    }
                    e.subtitulo = e.subtitulo + nationalId;
                }
                if (showNombre) {
                    // The separator is added only if the NIF was already appended.
                    if (e.subtitulo.length() > 0) {
                        e.subtitulo = e.subtitulo + " - ";
                    }
                    e.subtitulo = e.subtitulo + name;
                }
            } else {
                if (showNif) {
                    if (showNombre) {
                        if (e.subtitulo.length() > 0) {
                            e.subtitulo = e.subtitulo + " - ";
                        }
                        e.subtitulo = e.subtitulo + name;
                    }
                }
            }

            e.subtitulo2 = "";
            // The address is shown only when configured and not null. Otherwise subtitulo2 stays
            // empty rather than null.
            if (showDireccion) {
                if (dir != null) {
                    e.subtitulo2 = dir;
                }
            }

            e.fechaAlta = null;
            e.iconFileName = iconFileName;
            rowItems.add(e);
        }
        // The cursor is closed only after the loop has read every row.
        c.close();

        GregorianCalendar tiempo2 = new GregorianCalendar();
        // The logged time covers both the query and the row loop.
        long milis = tiempo2.getTimeInMillis() - tiempo1.getTimeInMillis();
        Log.i("PLIIAD ", "PLIIAD " + milis + " ms");
        return rowItems;
    }
    public LinkedList<RowItemType2> getPTLACRRowItemType2Simplified(String selection,
                                                                    String[] selectionArgs,
                                                                    String orderBy,
                                                                    String limit,
                                                                    Context context
    ) {
        LinkedList<RowItemType2> rowItems = new LinkedList<>();
        GregorianCalendar tiempo1 = new GregorianCalendar();
        Cursor c;

        if (orderBy == null) {
            orderBy = "";
        }

        c = myDataBase.query("ptlacr",
                new String[]{
                        PtlacrT.Columns.acr_acr.name(),
                        PtlacrT.Columns.ini_acr.name(),
                        PtlacrT.Columns.obs_acr.name()
                },
                selection, selectionArgs, null, null,
                orderBy, limit);

        String idElementoAsociado;
        String idTiposervicio = "" + 20224;
        String iconFileName = Utils.nombreIconoCache(Integer.valueOf(idTiposervicio), context);

        while (c.moveToNext()) {
            RowItemType2 e = new RowItemType2();
            idElementoAsociado = c.getInt(c.getColumnIndex(PtlacrT.Columns.acr_acr.name())) + "";
            e.idAsociado = idElementoAsociado + "";
            // Every row gets the same fixed title. Rows differ only by date and observations.
            e.titulo = "Información de rechazo";

            // ini_acr is treated as epoch milliseconds. A value of 0 leaves the date text empty,
            // so the subtitle is empty too.
            Long fechaRechazo = c.getLong(c.getColumnIndex(PtlacrT.Columns.ini_acr.name()));
            String fechaRechazoStr = "";
            if (fechaRechazo != 0) {
                // Formats in the default locale and time zone, e.g. "25/03/2021". A new formatter
                // is created for each row, so no instance is shared between calls.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                fechaRechazoStr = dateFormat.format(new Date(fechaRechazo));
            }

            e.subtitulo = "";
            if (!fechaRechazoStr.equals("")) {
                e.subtitulo = e.subtitulo + fechaRechazoStr;
            }


            String observaciones = c.getString(c.getColumnIndex(PtlacrT.Columns.obs_acr.name()));
            // Unlike the PLIIAD rows, subtitulo2 here is null when obs_acr is null.
            e.subtitulo2 = observaciones;

            e.fechaAlta = null;
            e.iconFileName = iconFileName;
            rowItems.add(e);
        }
        c.close();

        GregorianCalendar tiempo2 = new GregorianCalendar();
        long milis = tiempo2.getTimeInMillis() - tiempo1.getTimeInMillis();
        Log.i("PTLACR ", "PTLACR " + milis + " ms");
        return rowItems;
    }
    public LinkedList<RowItemType2> getPRDVORRowItemType2Simplified(String selection,
                                                                    String[] selectionArgs,
                                                                    String orderBy
    ) {
        LinkedList<RowItemType2> rowItems = new LinkedList<>();
        Cursor c;

        if (orderBy == null) {
            orderBy = "";
        }

        // With the LEFT JOIN, a prdvor row without a matching prdosu still appears, and its title
        // reads "osu - null".
        c = myDataBase.query("prdvor  LEFT JOIN prdosu ON osu_vor = osu_osu",
                new String[]{
                        PrdvorT.SupplyOriginValuesColumn.sincr_vor.name(),
                        PrdvorT.SupplyOriginValuesColumn.osu_vor.name(),
                        PrdvorT.SupplyOriginValuesColumn.tvo_vor.name(),
                        PrdosuT.PrdosuColumn.den_osu.name(),
                        PrdvorT.SupplyOriginValuesColumn.val_vor.name()
                },
                selection, selectionArgs, null, null,
                orderBy);

        String idElementoAsociado;
        String titulo;
        String subtitulo;
        // This is a fixed icon name, with no cache lookup for these rows.
        String iconFileName = "0.null";
        while (c.moveToNext()) {
            RowItemType2 e = new RowItemType2();
            String osu = c.getString(c.getColumnIndex(PrdvorT.SupplyOriginValuesColumn.osu_vor.name()));
            String tvo = c.getString(c.getColumnIndex(PrdvorT.SupplyOriginValuesColumn.tvo_vor.name()));
            String val = c.getString(c.getColumnIndex(PrdvorT.SupplyOriginValuesColumn.val_vor.name()));
            String den = c.getString(c.getColumnIndex(PrdosuT.PrdosuColumn.den_osu.name()));

            // The row id is built from both osu and tvo, so callers must decode it the same way
            // rather than treating it as a single key.
            idElementoAsociado = RowItemType2.generateStringConPrdvorOsuTvo(osu, tvo);
            int sincr = c.getInt(c.getColumnIndex(PrdvorT.SupplyOriginValuesColumn.sincr_vor.name()));
            e.syncState = sincr;
            titulo = osu + " - " + den;

            subtitulo = val;
            e.idAsociado = idElementoAsociado;
            e.titulo = titulo;
            e.subtitulo = subtitulo;
            e.fechaAlta = null;
            e.iconFileName = iconFileName;
            // Rows whose sync column is 2 are read and given a syncState but are left out of the
            // list. Because this filter runs after the query, the list can be shorter than the
            // cursor's row count.
            if (sincr != 2) {
                rowItems.add(e);
            }
        }
        c.close();

        return rowItems;
    }

    public LinkedList<RowItemType2> getPRDSUMRowItemType2Simplified(String selection,
                                                                    String[] selectionArgs,
                                                                    String orderBy
    ) {
        LinkedList<RowItemType2> rowItems = new LinkedList<>();
        Cursor c;

        if (orderBy == null) {
            orderBy = "";
        }

        c = myDataBase.query("prdsum",
                new String[]{
                        PrdsumTFull.PrdsumColumn.sincr_sum.name(),
                        PrdsumTFull.PrdsumColumn.sum_sum.name(),
                        PrdsumTFull.PrdsumColumn.den_sum.name(),
                        PrdsumTFull.PrdsumColumn.nfc_sum.name()
                },
                selection, selectionArgs, null, null,
                orderBy);

        String idElementoAsociado;
        String titulo;
        String subtitulo;
        String iconFileName = "0.null";
        while (c.moveToNext()) {
            RowItemType2 e = new RowItemType2();
            String sum = c.getString(c.getColumnIndex(PrdsumTFull.PrdsumColumn.sum_sum.name()));
            String den = c.getString(c.getColumnIndex(PrdsumTFull.PrdsumColumn.den_sum.name()));
            String nfc = c.getString(c.getColumnIndex(PrdsumTFull.PrdsumColumn.nfc_sum.name()));

            // sum_sum is both the row id and the start of the title, e.g. "S1 - den".
            idElementoAsociado = sum;
            int sincr = c.getInt(c.getColumnIndex(PrdsumTFull.PrdsumColumn.sincr_sum.name()));
            e.syncState = sincr;
            titulo = sum + " - " + den;
            subtitulo = nfc;

            e.idAsociado = idElementoAsociado;
            e.titulo = titulo;
            e.subtitulo = subtitulo;
            e.fechaAlta = null;
            e.iconFileName = iconFileName;
            if (sincr != 2) {
                rowItems.add(e);
            }
        }
        c.close();

        return rowItems;
    }

    public LinkedList<RowItemType2> getPrdeplRowItemType2
            (Context context, String selection, String[] selectionArgs, String orderBy) {
        LinkedList<RowItemType2> rowItems = new LinkedList<>();



        boolean montrarNombresAlternativos = false;

        // Only the exact value "1" switches to alternative names. This reads through
        // MyApp.getContext(), not the context argument.
        String mostrarNombresAlternativoStr = Database.getDFDVAR(ConstantesDfdvar.APPV2_PLI_GEST_USUARIOS, MyApp.getContext());
        if (mostrarNombresAlternativoStr != null && mostrarNombresAlternativoStr.equals("1")) {
            montrarNombresAlternativos = true;
        }

        if (orderBy == null) {
            orderBy = "";
        }



        // With the LEFT JOIN, prdepl rows without a prdupl match keep mat and nom null. With
        // alternative names on, such rows show a null title and subtitle.
        Cursor c = myDataBase.query(
                // De donde
                "prdepl LEFT JOIN prdupl ON upl_upl = upl_epl",

                // Qué columnas
                new String[]{
                        PrdeplT.PrdeplColumnas.sincr_epl.name(),
                        PrdeplT.PrdeplColumnas.epl_epl.name(),
                        PrdeplT.PrdeplColumnas.ide_epl.name(),
                        PrdeplT.PrdeplColumnas.iad_epl.name(),
                        PrdeplT.PrdeplColumnas.dia_epl.name(),
                        PrduplT.Column.mat_upl.name(),
                        PrduplT.Column.nom_upl.name()
                },
                // Con qué condiciones
                selection, selectionArgs, null, null,
                // Campo para ordenación
                orderBy);

        String idElementoAsociado;
        String titulo;
        String subtitulo;
        String idTiposervicio = "" + 20144;
        String iconFileName = Utils.nombreIconoCache(Integer.valueOf(idTiposervicio), context);

        while (c.moveToNext()) {
            RowItemType2 e = new RowItemType2();
            Long dia = c.getLong(c.getColumnIndex(PrdeplT.PrdeplColumnas.dia_epl.name()));
            Integer epl = c.getInt(c.getColumnIndex(PrdeplT.PrdeplColumnas.epl_epl.name()));
            String ide = c.getString(c.getColumnIndex(PrdeplT.PrdeplColumnas.ide_epl.name()));
            String iad = c.getString(c.getColumnIndex(PrdeplT.PrdeplColumnas.iad_epl.name()));
            String mat = c.getString(c.getColumnIndex(PrduplT.Column.mat_upl.name()));
            String nom = c.getString(c.getColumnIndex(PrduplT.Column.nom_upl.name()));


            idElementoAsociado = epl + "";
            int sincr = c.getInt(c.getColumnIndex(PrdeplT.PrdeplColumnas.sincr_epl.name()));
            e.syncState = sincr;

            // Alternative names replace both lines: mat/nom instead of ide/iad.
            if (montrarNombresAlternativos) {
                titulo = mat;
            } else {
                titulo = ide;
            }

            if (montrarNombresAlternativos) {
                subtitulo = nom;
            } else {
                subtitulo = iad;
            }

            e.idAsociado = idElementoAsociado + "";
            e.titulo = titulo;
            e.subtitulo = subtitulo;
            // The row's date comes from dia_epl as read with getLong.
            e.fechaAlta = dia;
            e.iconFileName = iconFileName;

            if (sincr != 2) {
                rowItems.add(e);
            }
        }
        c.close();

        return rowItems;
    }

    public LinkedList<RowItemType2> getPrdsplRowItemType2
            (Context context, String selection, String[] selectionArgs, String orderBy) {
        LinkedList<RowItemType2> rowItems = new LinkedList<>();


        if (orderBy == null) {
            orderBy = "";
        }

        // Both joins are LEFT, so den_gre or den_rpl may be null when no group or plant row
        // matches.
        Cursor c = myDataBase.query(
                // De donde
                "prdspl LEFT JOIN prdgre ON gre_spl = gre_gre LEFT JOIN prdrpl ON rpl_spl = rpl_rpl",

                // Qué columnas
                new String[]{
                        PrdsplT.PrdsplColumnas.sincr_spl.name(),
                        PrdsplT.PrdsplColumnas.spl_spl.name(),
                        PrdgreT.PrdgreColumnas.den_gre.name(),
                        PrdrplT.PrdrplColumnas.den_rpl.name(),
                        PrdsplT.PrdsplColumnas.dat_spl.name(),
                        PrdsplT.PrdsplColumnas.pes_spl.name(),
                        PrdsplT.PrdsplColumnas.ndo_spl.name()
                },
                // Con qué condiciones
                selection, selectionArgs, null, null,
                // Campo para ordenación
                orderBy);

        String idElementoAsociado;
        String titulo;
        String subtitulo;
        String subtitulo2;
        // This uses the same icon id as the prdepl rows.
        String idTiposervicio = "" + 20144;
        String iconFileName = Utils.nombreIconoCache(Integer.valueOf(idTiposervicio), context);

        while (c.moveToNext()) {
            RowItemType2 e = new RowItemType2();
            Long dia = c.getLong(c.getColumnIndex(PrdsplT.PrdsplColumnas.dat_spl.name()));
            Integer spl = c.getInt(c.getColumnIndex(PrdsplT.PrdsplColumnas.spl_spl.name()));
            String den = c.getString(c.getColumnIndex(PrdgreT.PrdgreColumnas.den_gre.name()));
            String denRpl = c.getString(c.getColumnIndex(PrdrplT.PrdrplColumnas.den_rpl.name()));
            // The weight is read with getInt, so any decimal part stored in pes_spl is dropped.
            Integer pes = c.getInt(c.getColumnIndex(PrdsplT.PrdsplColumnas.pes_spl.name()));
            String ndo = c.getString(c.getColumnIndex(PrdsplT.PrdsplColumnas.ndo_spl.name()));

            idElementoAsociado = spl + "";
            int sincr = c.getInt(c.getColumnIndex(PrdsplT.PrdsplColumnas.sincr_spl.name()));
            e.syncState = sincr;
            titulo = den;
            subtitulo = denRpl;

            // For example, pes 1200 with ndo "A-7" gives "1200Kg - A-7". A null or empty ndo gives
            // just "1200Kg".
            subtitulo2 = pes + "Kg";

            if (!TextUtils.isEmpty(ndo)) {
                subtitulo2 = subtitulo2 + " - " + ndo;
            }

            e.idAsociado = idElementoAsociado + "";
            e.titulo = titulo;
            e.subtitulo = subtitulo;
            e.subtitulo2 = subtitulo2;
            e.fechaAlta = dia;
            e.iconFileName = iconFileName;

            if (sincr != 2) {
                rowItems.add(e);
            }
        }
        c.close();

        return rowItems;
    }

    /**
     * Obtener el listado de vehículos
     */
    public LinkedList<RowItemType2> getGREVEHRowItemType2Simplified(String selection,
                                                                    String[] selectionArgs,
                                                                    String orderBy
    ) {
        // Vehicle rows have the title "veh - service", tare and max weight in the subtitle, and
        // the carrier in subtitulo2. The id is the vehicle name itself.
        LinkedList<RowItemType2> rowItems = new LinkedList<>();
        Cursor c;

        if (orderBy == null) {
            orderBy = "";
        }

        // The join conditions are assembled from enum names. sre_sre = sre_veh and trr_trr =
        // trr_veh only work while those names are unique across the three tables.
        c = myDataBase.query("greveh" +
                        " LEFT JOIN " + "gcosre" +
                        " ON " + GcosreT.Columns.sre_sre.name() + " = " + GrevehT.Column.sre_veh.name() +
                        " " +

                        " LEFT JOIN " + "gretrr" +
                        " ON " + GretrrT.Column.trr_trr.name() + " = " + GrevehT.Column.trr_veh.name() +
                        " ",
                new String[]{
                        GrevehT.Column.sincr_veh.name(),
                        GrevehT.Column.veh_veh.name(),
                        GrevehT.Column.pmx_veh.name(),
                        GrevehT.Column.tar_veh.name(),
                        GcosreT.Columns.den_sre.name(),
                        GretrrT.Column.den_trr.name()
                },
                selection, selectionArgs, null, null,
                orderBy);

        String idElementoAsociado;
        String titulo;
        String subtitulo;
        String subtitulo2;
        String idTiposervicio = "" + 3500;
        // This uses the field mContext, unlike the other icon lookups, which take the context
        // passed in.
        String iconFileName = Utils.nombreIconoCache(Integer.valueOf(idTiposervicio), mContext);

        while (c.moveToNext()) {
            RowItemType2 e = new RowItemType2();
            // These variables hold the joined descriptions den_sre and den_trr. They are null when
            // no service or carrier row matches, which gives text like "Transp.: null".
            String sre_sre = c.getString(c.getColumnIndex(GcosreT.Columns.den_sre.name()));
            String trr_trr = c.getString(c.getColumnIndex(GretrrT.Column.den_trr.name()));
            String vehName = c.getString(c.getColumnIndex(GrevehT.Column.veh_veh.name()));
            Integer tar = c.getInt(c.getColumnIndex(GrevehT.Column.tar_veh.name()));
            Integer pmx = c.getInt(c.getColumnIndex(GrevehT.Column.pmx_veh.name()));

            idElementoAsociado = vehName;
            int sincr = c.getInt(c.getColumnIndex(GrevehT.Column.sincr_veh.name()));
            e.syncState = sincr;
            titulo = vehName + " - " + sre_sre;
            // For example, tare 12000 and max weight 26000 give "Tara:12000   Peso max.:26000".
            subtitulo = "Tara:" + tar + "   Peso max.:" + pmx;
            subtitulo2 = "Transp.: " + trr_trr;

            e.idAsociado = idElementoAsociado;
            e.titulo = titulo;
            e.subtitulo = subtitulo;
            e.subtitulo2 = subtitulo2;
            e.fechaAlta = null;
            e.iconFileName = iconFileName;
            if (sincr != 2) {
                rowItems.add(e);
            }
        }
        c.close();

        return rowItems;
    }

}
