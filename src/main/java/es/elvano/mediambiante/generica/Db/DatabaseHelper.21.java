package es.elvano.mediambiante.generica.Db;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.example.admincliente.biblsinterface.TablesCompleted.Dfdbin_Completed;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.DfdbinT;
import com.example.admincliente.biblsinterface.tables.ImavliT;
import com.example.admincliente.biblsinterface.tables.InvdpaT;
import com.example.admincliente.biblsinterface.tables.PrdosuT;
import com.example.admincliente.biblsinterface.tables.PrdrplT;
import com.example.admincliente.biblsinterface.tables.PrdsumTFull;
import com.example.admincliente.biblsinterface.tables.PrdtsuGenericaT;
import com.example.admincliente.biblsinterface.tables.PrdtveT;
import com.example.admincliente.biblsinterface.tables.PrduplT;
import com.example.admincliente.biblsinterface.tables.PrdzplT;
import com.example.admincliente.biblsinterface.tables.PtlacrT;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.TableUtils;
import es.elvano.mediambiante.generica.Utils.Utils;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.LinkedList;

/**
 * Funciones especificas para obtener datos de las tablas
 */

public class DatabaseHelper {

    private SQLiteDatabase myDataBase;

    private Context mContext;


    /**
     * Obtiene contenido de prdupl unido con prdtve y el icono de dfdbin
     *
     * @param selection     condicion where
     * @param selectionArgs argumentos where condicion
     * @param orderBy       order
     */
    public LinkedList<RowItem> getPRDTVEUPL(String selection, String[] selectionArgs, String orderBy) {

        LinkedList<RowItem> rows = new LinkedList<>();
        // Failures inside the try are printed and swallowed, so the caller gets the rows built
        // before the failure, possibly none.
        try {


            // An empty orderBy adds no ORDER BY clause, so null and "" both leave the row order to
            // SQLite.
            String orderBy_final = orderBy != null ? orderBy : "";

            Cursor cursor = null;

            // The inner join with prdtve drops prdupl rows whose dni_upl has no matching tve_tve.
            // The left join with dfdbin keeps rows without an icon; for those, bin_bin is read as
            // 0 and mim_bin as null.
            cursor = myDataBase.query("prdupl JOIN prdtve ON tve_tve = dni_upl LEFT JOIN dfdbin ON ico_tve = bin_bin", new String[]{PrduplT.Column.upl_upl.name(), PrdtveT.Column.tve_tve.name(), PrdtveT.Column.den_tve.name(), DfdbinT.Column.bin_bin.name(), DfdbinT.Column.mim_bin.name()}, selection, selectionArgs, null, null, orderBy_final);

            while (cursor.moveToNext()) {
                int idImage = cursor.getInt(cursor.getColumnIndex(DfdbinT.Column.bin_bin.name()));
                String type_Image = cursor.getString(cursor.getColumnIndex(DfdbinT.Column.mim_bin.name()));

                String code = cursor.getString(cursor.getColumnIndex(PrdtveT.Column.tve_tve.name()));
                String name = cursor.getString(cursor.getColumnIndex(PrdtveT.Column.den_tve.name()));


                RowItem item = new RowItem(Dfdbin_Completed.getNombreIconCahce(idImage, type_Image), name, "", code, String.class);
                rows.add(item);

            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rows;

    }

    /**
     * Obtiene las columnas code, name, exemplar,repetition de una tabla prdupl
     *
     * @param selection     condicion where
     * @param selectionArgs argumentos where condicion
     * @param orderBy       order
     */
    public LinkedList<RowItem> getPRDUPLRowItem(String selection, String[] selectionArgs, String orderBy) {
        LinkedList<RowItem> rows = new LinkedList<>();


        String orderBy_final = orderBy != null ? orderBy : "";

        try {


            Cursor cursor;

            // The dfdbin join attaches icon row 20224 only to rows whose fre_upl is not null,
            // because the first alternative ends in AND FALSE and so never matches. Rows with
            // fre_upl null get a null bin_bin, which getInt reads as 0. The imavli join takes the
            // description from list 396 whose value equals mre_upl. A null mre_upl never equals
            // anything, so den_vli is then null.
            cursor = myDataBase.query("prdupl LEFT JOIN dfdbin ON (bin_bin = 1301 AND fre_upl IS NULL AND FALSE) OR ( bin_bin = 20224 AND fre_upl IS NOT NULL) LEFT JOIN imavli ON lva_vli = 396 AND vli_vli = mre_upl", new String[]{PrduplT.Column.upl_upl.name(), PrduplT.Column.nom_upl.name(), PrduplT.Column.mat_upl.name(), PrduplT.Column.mre_upl.name(), ImavliT.Column.den_vli.name(), DfdbinT.Column.bin_bin.name(), DfdbinT.Column.mim_bin.name()}, selection, selectionArgs, null, null, orderBy_final);

            while (cursor.moveToNext()) {
                int idImage = cursor.getInt(cursor.getColumnIndex(DfdbinT.Column.bin_bin.name()));
                String type_Image = cursor.getString(cursor.getColumnIndex(DfdbinT.Column.mim_bin.name()));

                // upl_upl is read as an integer, so the code is its decimal text and a null id
                // becomes "0".
                String message_code = cursor.getInt(cursor.getColumnIndex(PrduplT.Column.upl_upl.name())) + "";
                String message_name = cursor.getString(cursor.getColumnIndex(PrduplT.Column.nom_upl.name()));
                String message_exemplar = cursor.getString(cursor.getColumnIndex(PrduplT.Column.mat_upl.name()));
                String message_repetition = cursor.getString(cursor.getColumnIndex(PrduplT.Column.mre_upl.name()));
                String message_motivo = cursor.getString(cursor.getColumnIndex(ImavliT.Column.den_vli.name()));

                // The second line is filled only when a description was found. That join requires
                // vli_vli = mre_upl, so message_repetition is never null here. Example: repetition
                // "2" with description "X" gives "2 - X"; with no match the line stays "".
                String exemplarMotivo = "";
                if (message_motivo != null) {
                    exemplarMotivo = message_repetition + " - " + message_motivo;
                }

                RowItem item = new RowItem(Dfdbin_Completed.getNombreIconCahce(idImage, type_Image), message_exemplar, exemplarMotivo, message_code, String.class);

                rows.add(item);

            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rows;

    }

    public LinkedList<RowItem> getPTLACRRowItem(String selection, String[] selectionArgs, String orderBy) {
        LinkedList rowItems = new LinkedList();


        String orderBy_final = orderBy != null ? orderBy : "";

        try {
            // This join condition does not mention ptlacr, so every row gets the same icon row
            // 20224, or no icon when dfdbin has no such row.
            Cursor cursor = this.myDataBase.query("ptlacr LEFT JOIN dfdbin ON bin_bin = 20224", new String[]{PtlacrT.Columns.acr_acr.name(), PtlacrT.Columns.mto_acr.name(), PtlacrT.Columns.ini_acr.name(), PtlacrT.Columns.fin_acr.name(), PtlacrT.Columns.obs_acr.name(), DfdbinT.Column.bin_bin.name(), DfdbinT.Column.mim_bin.name()}, selection, selectionArgs, (String) null, (String) null, orderBy_final);

            while (cursor.moveToNext()) {
                String date_final = "";
                int idImage = cursor.getInt(cursor.getColumnIndex(DfdbinT.Column.bin_bin.name()));
                String type_Image = cursor.getString(cursor.getColumnIndex(DfdbinT.Column.mim_bin.name()));
                // acr_acr is read as an integer, so the code is its decimal text; the same string
                // is used both as the title and as the code of the item.
                String code = cursor.getInt(cursor.getColumnIndex(PtlacrT.Columns.acr_acr.name())) + "";
                String name = cursor.getString(cursor.getColumnIndex(PtlacrT.Columns.mto_acr.name()));
                // getLong reads a null ini_acr as 0, so a null and a zero start date both leave
                // the date suffix out and the row shows only the name.
                Long date = cursor.getLong(cursor.getColumnIndex(PtlacrT.Columns.ini_acr.name()));

                if(date != 0){
                    // The value is taken as milliseconds since the epoch and formatted in the
                    // device's default time zone, so the same stored value can show a different
                    // day on devices in different zones.
                    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                    date_final = " - " + format.format(new Date(date));
                }

                RowItem item = new RowItem(Dfdbin_Completed.getNombreIconCahce(idImage, type_Image), code, name + date_final, code, String.class);
                rowItems.add(item);
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rowItems;
    }

    /**
     * Obtiene las columnas code, name, exemplar de una tabla prdzpl
     *
     * @param selection     condicion where
     * @param selectionArgs argumentos where condicion
     * @param orderBy       order
     */
    public LinkedList<RowItem> getPRDZPL(String selection, String[] selectionArgs, String orderBy, Context context) {

        LinkedList<RowItem> rows = new LinkedList<>();
        try {


            String orderBy_final = orderBy != null ? orderBy : "";


            Cursor cursor = null;

            cursor = myDataBase.query("prdzpl", new String[]{PrdzplT.Columns.zpl_zpl.name(), PrdzplT.Columns.den_zpl.name(), PrdzplT.Columns.ico_zpl.name()}, selection, selectionArgs, null, null, orderBy_final);
            while (cursor.moveToNext()) {

                String code = cursor.getString(cursor.getColumnIndex(PrdzplT.Columns.zpl_zpl.name()));
                String name = cursor.getString(cursor.getColumnIndex(PrdzplT.Columns.den_zpl.name()));

                int idImage = cursor.getInt(cursor.getColumnIndex(PrdzplT.Columns.ico_zpl.name()));
                // The icon path here is built from ico_zpl alone, without a MIME type, unlike the
                // dfdbin-based lookups in the other methods.
                String ruta = Database.nombreIconoCache(idImage, context);


                RowItem item = new RowItem(ruta, name, "", code, String.class);
                rows.add(item);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rows;

    }

    /**
     * Obtiene las columnas id, den de la tabla prdrpl
     *
     * @param selection     condicion where
     * @param selectionArgs argumentos where condicion
     * @param orderBy       order
     */
    public LinkedList<RowItem> getPRDRPL(String selection, String[] selectionArgs, String orderBy) {
        LinkedList<RowItem> rows = new LinkedList<>();
        TableUtils tableUtils = TableUtils.INSTANCE;
        // This call sits outside the try, so anything it throws reaches the caller instead of
        // being printed.
        tableUtils.logTable(myDataBase, "prdrpl");
        String orderBy_final = orderBy != null ? orderBy : "";

        try {
            Cursor cursor = null;
            cursor = myDataBase.query("prdrpl LEFT JOIN dfdbin ON ico_rpl = bin_bin", new String[]{PrdrplT.PrdrplColumnas.rpl_rpl.name(), PrdrplT.PrdrplColumnas.den_rpl.name(), DfdbinT.Column.bin_bin.name(), DfdbinT.Column.mim_bin.name()}, selection, selectionArgs, null, null, orderBy_final);
            while (cursor.moveToNext()) {

                int idImage = cursor.getInt(cursor.getColumnIndex(DfdbinT.Column.bin_bin.name()));
                String type_Image = cursor.getString(cursor.getColumnIndex(DfdbinT.Column.mim_bin.name()));

                // rpl_rpl is read as a string, so a null id becomes the text "null" through the
                // concatenation.
                RowItem item = new RowItem(Dfdbin_Completed.getNombreIconCahce(idImage, type_Image), cursor.getString(cursor.getColumnIndex(PrdrplT.PrdrplColumnas.den_rpl.name())), "", "" + cursor.getString(cursor.getColumnIndex(PrdrplT.PrdrplColumnas.rpl_rpl.name())), String.class);
                rows.add(item);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rows;

    }

    /**
     * Obtiene las columnas id, den de la tabla prdrpl
     *
     * @param selection     condicion where
     * @param selectionArgs argumentos where condicion
     */
    public RowItem getPRDRPLById(String selection, String[] selectionArgs) {

        TableUtils tableUtils = TableUtils.INSTANCE;
        tableUtils.logTable(myDataBase, "prdrpl");
        RowItem rowItem = null;

        try {
            Cursor cursor = null;
            // When several rows match, each one overwrites rowItem and the last row returned wins.
            // With no ORDER BY, which row comes last is not fixed. The result is null when nothing
            // matches or the query fails.
            cursor = myDataBase.query("prdrpl LEFT JOIN dfdbin ON ico_rpl = bin_bin", new String[]{PrdrplT.PrdrplColumnas.rpl_rpl.name(), PrdrplT.PrdrplColumnas.den_rpl.name(), DfdbinT.Column.bin_bin.name(), DfdbinT.Column.mim_bin.name()}, selection, selectionArgs, null, null, "");
            while (cursor.moveToNext()) {

                int idImage = cursor.getInt(cursor.getColumnIndex(DfdbinT.Column.bin_bin.name()));
                String type_Image = cursor.getString(cursor.getColumnIndex(DfdbinT.Column.mim_bin.name()));

                rowItem = new RowItem(Dfdbin_Completed.getNombreIconCahce(idImage, type_Image), cursor.getString(cursor.getColumnIndex(PrdrplT.PrdrplColumnas.den_rpl.name())), "", "" + cursor.getString(cursor.getColumnIndex(PrdrplT.PrdrplColumnas.rpl_rpl.name())), String.class);

            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowItem;

    }

    /**
     * Obtiene las columnas rpl_rpl, mar_rpl, nse_rpl, reu_rpl, lob_rpl y uni_rpl de la tabla prdrpl
     *
     */
    public LinkedList<PrdrplT.PrdrplCamposMostrar> getPRDRPLCamposMostrar(String selection, String[] selectionArgs, String orderBy) {
        LinkedList<PrdrplT.PrdrplCamposMostrar> lista = new LinkedList<>();

        try {

            String orderBy_final = orderBy != null ? orderBy : "";


            Cursor c = myDataBase.query("prdrpl", new String[]{PrdrplT.PrdrplColumnas.rpl_rpl.name(), PrdrplT.PrdrplColumnas.mar_rpl.name(), PrdrplT.PrdrplColumnas.nse_rpl.name(), PrdrplT.PrdrplColumnas.reu_rpl.name(), PrdrplT.PrdrplColumnas.lob_rpl.name(), PrdrplT.PrdrplColumnas.uni_rpl.name()}, selection, selectionArgs, null, null, orderBy_final);

            // The preference is read once per call, before the loop. Only the value "1", in any
            // letter case, turns the unit flag on; the default is "0".
            String mostrarUnidad = AppPreferenceManager.getValueStringGeneric(mContext, "pre_app_configuracion_campo_60307_mostrar_peso", "0");

            boolean muestraUnidad = false;

            if (mostrarUnidad != null && mostrarUnidad.equalsIgnoreCase("1")) {
                muestraUnidad = true;
            }

            while (c.moveToNext()) {

                String rpl = c.getString(c.getColumnIndex(PrdrplT.PrdrplColumnas.rpl_rpl.name()));

                int acu = c.getInt(c.getColumnIndex(PrdrplT.PrdrplColumnas.mar_rpl.name()));

                // Each flag is true only when its column holds exactly 1. A null column reads as
                // 0, and any value other than 1 gives false.
                boolean mar = acu == 1 ? true : false;
                int motivo = c.getInt(c.getColumnIndex(PrdrplT.PrdrplColumnas.nse_rpl.name()));
                boolean nse = motivo == 1 ? true : false;
                int requerir = c.getInt(c.getColumnIndex(PrdrplT.PrdrplColumnas.reu_rpl.name()));
                boolean reu = requerir == 1 ? true : false;
                int oblig = c.getInt(c.getColumnIndex(PrdrplT.PrdrplColumnas.lob_rpl.name()));
                boolean lob = oblig == 1 ? true : false;

                String unidad = c.getString(c.getColumnIndex(PrdrplT.PrdrplColumnas.uni_rpl.name()));

                boolean muestraUnd = false;
                // The unit flag needs both the preference and a unit of kg or l, compared ignoring
                // case. Any other unit, or a null unit, always gives false.
                if (unidad != null && (unidad.equalsIgnoreCase("kg") || unidad.equalsIgnoreCase("l"))) {
                    if (muestraUnidad) {
                        muestraUnd = true;
                    }
                }

                PrdrplT.PrdrplCamposMostrar item = new PrdrplT.PrdrplCamposMostrar(rpl, mar, nse, reu, lob, muestraUnd);

                lista.add(item);
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Obtiene las columnas id, den,tsu de la tabla prdosu
     *
     * @param selection     condicion where
     * @param selectionArgs argumentos where condicion
     * @param orderBy       order
     */
    public LinkedList<RowItem> getPrdosu(String selection, String[] selectionArgs, String orderBy) {
        LinkedList<RowItem> rows = new LinkedList<>();


        String orderBy_final = orderBy != null ? orderBy : "";
        try {
            Cursor cursor = null;
            cursor = myDataBase.query("prdosu", new String[]{PrdosuT.PrdosuColumn.osu_osu.name(), PrdosuT.PrdosuColumn.den_osu.name(), PrdosuT.PrdosuColumn.tsu_osu.name()}, selection, selectionArgs, null, null, orderBy_final);
            while (cursor.moveToNext()) {

                // The title is osu and den separated by a space, and the code is osu as text.
                // These rows carry no icon path.
                RowItem item = new RowItem("", cursor.getString(cursor.getColumnIndex(PrdosuT.PrdosuColumn.osu_osu.name())) + " " + cursor.getString(cursor.getColumnIndex(PrdosuT.PrdosuColumn.den_osu.name())), "", "" + cursor.getString(cursor.getColumnIndex(PrdosuT.PrdosuColumn.osu_osu.name())), String.class);
                rows.add(item);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rows;

    }

    /**
     * Obtiene las columnas id, den,tsu de la tabla prdosu filtrada por tvo_vor = 50
     *
     * @param selection     condicion where
     * @param selectionArgs argumentos where condicion
     * @param orderBy       order
     */
    public LinkedList<RowItem> getPrdosuTramosHorarios(String selection, String[] selectionArgs, String orderBy) {

        LinkedList<RowItem> rows = new LinkedList<>();


        String orderBy_final = orderBy != null ? orderBy : "";


        try {
            Cursor cursor = null;
            // Because this is an inner join, only osu rows with at least one prdvor row of type 50
            // are returned. An osu with several such rows appears once for each of them.
            cursor = myDataBase.query("prdosu JOIN prdvor ON osu_vor = osu_osu AND tvo_vor = 50", new String[]{PrdosuT.PrdosuColumn.osu_osu.name(), PrdosuT.PrdosuColumn.den_osu.name(), PrdosuT.PrdosuColumn.tsu_osu.name()}, selection, selectionArgs, null, null, orderBy_final);
            while (cursor.moveToNext()) {

                RowItem item = new RowItem("", cursor.getString(cursor.getColumnIndex(PrdosuT.PrdosuColumn.osu_osu.name())) + " " + cursor.getString(cursor.getColumnIndex(PrdosuT.PrdosuColumn.den_osu.name())), "", "" + cursor.getString(cursor.getColumnIndex(PrdosuT.PrdosuColumn.osu_osu.name())), String.class);
                rows.add(item);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rows;

    }

    /**
     * Obtiene las columnas sum_sum,den_sum desde prdsum
     *
     * @param selection     condicion where
     * @param selectionArgs argumentos where condicion
     * @param orderBy       order
     */
    public LinkedList<RowItem> getPrdsum(String selection, String[] selectionArgs, String orderBy, Context context) {

        LinkedList<RowItem> rowItems = new LinkedList<>();
        try {
            String orderBy_final = orderBy != null ? orderBy : "";
            // All joins are left joins, so every prdsum row is returned even without an owner,
            // type or icon. The icon comes from the owner's type, not from prdsum itself.
            Cursor cursor = myDataBase.query("prdsum LEFT JOIN prdosu ON osu_sum = osu_osu LEFT JOIN prdtsu ON " + PrdtsuGenericaT.PrdtsuColumn.tsu_tsu.name() + " = tsu_osu LEFT JOIN dfdbin ON " + PrdtsuGenericaT.PrdtsuColumn.ico_tsu.name() + " = bin_bin", new String[]{PrdsumTFull.PrdsumColumn.sum_sum.name(), PrdsumTFull.PrdsumColumn.den_sum.name(), DfdbinT.Column.bin_bin.name(), DfdbinT.Column.mim_bin.name()}, selection, selectionArgs, null, null, orderBy_final);
            while (cursor.moveToNext()) {

                String sum_sum = cursor.getString(cursor.getColumnIndex(PrdsumTFull.PrdsumColumn.sum_sum.name()));
                String den_sum = cursor.getString(cursor.getColumnIndex(PrdsumTFull.PrdsumColumn.den_sum.name()));
                int idImage = cursor.getInt(cursor.getColumnIndex(DfdbinT.Column.bin_bin.name()));
                String type_Image = cursor.getString(cursor.getColumnIndex(DfdbinT.Column.mim_bin.name()));

                RowItem item = new RowItem(Dfdbin_Completed.getNombreIconCahce(idImage, type_Image), den_sum, "", sum_sum, String.class);
                rowItems.add(item);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowItems;
    }

    /**
     * Obtiene las columnas sum_sum,den_sum desde prdsum donde el campo tsu_osu = '81' (suministrador de agua)
     *
     * @param selection     condicion where
     * @param selectionArgs argumentos where condicion
     * @param orderBy       order
     */
    public LinkedList<RowItem> getPrdsumSuministradorAgua(String selection, String[] selectionArgs, String orderBy, Context context) {

        LinkedList<RowItem> rowItems = new LinkedList<>();
        try {
            String orderBy_final = orderBy != null ? orderBy : "";
            // Only suppliers whose prdosu has tsu_osu equal to the text '81' pass this inner join.
            // The joins to prdtsu and dfdbin stay left joins, so a missing type or icon does not
            // drop the row.
            Cursor cursor = myDataBase.query("prdsum JOIN prdosu ON osu_sum = osu_osu AND tsu_osu = '81'LEFT JOIN prdtsu ON " + PrdtsuGenericaT.PrdtsuColumn.tsu_tsu.name() + " = tsu_osu LEFT JOIN dfdbin ON " + PrdtsuGenericaT.PrdtsuColumn.ico_tsu.name() + " = bin_bin", new String[]{PrdsumTFull.PrdsumColumn.sum_sum.name(), PrdsumTFull.PrdsumColumn.den_sum.name(), DfdbinT.Column.bin_bin.name(), DfdbinT.Column.mim_bin.name()}, selection, selectionArgs, null, null, orderBy_final);
            while (cursor.moveToNext()) {

                String sum_sum = cursor.getString(cursor.getColumnIndex(PrdsumTFull.PrdsumColumn.sum_sum.name()));
                String den_sum = cursor.getString(cursor.getColumnIndex(PrdsumTFull.PrdsumColumn.den_sum.name()));
                int idImage = cursor.getInt(cursor.getColumnIndex(DfdbinT.Column.bin_bin.name()));
                String type_Image = cursor.getString(cursor.getColumnIndex(DfdbinT.Column.mim_bin.name()));

                RowItem item = new RowItem(Dfdbin_Completed.getNombreIconCahce(idImage, type_Image), den_sum, "", sum_sum, String.class);
                rowItems.add(item);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowItems;
    }


    /**
     * Obtiene datos sobre las posiciones
     */
    public LinkedList<RowItem> getPosicionesUbi() {

        // The list is fixed and keeps this order: Acera, Retranquero, Calzada. The codes are what
        // the lookup by code compares against.
        LinkedList<RowItem> result = new LinkedList<>();
        String code = "ACE";
        String name = "Acera";
        RowItem item = new RowItem("", name, "", code, String.class);
        result.add(item);

        code = "RET";
        name = "Retranquero";
        item = new RowItem("", name, "", code, String.class);
        result.add(item);

        code = "CAL";
        name = "Calzada";
        item = new RowItem("", name, "", code, String.class);
        result.add(item);

        return result;
    }

    /**
     * Obtiene los datos sobre una posicion
     */
    public RowItem getPosicionUbi(String code) {
        LinkedList<RowItem> rowItemLinkedList = getPosicionesUbi();
        RowItem item = null;
        // A null code, or one not in the list, gives null. Matching ignores case, so "ace" finds
        // "ACE". The list is rebuilt on every call.
        if (code != null) {
            boolean encontrado = false;
            // encontrado stops the loop at the first match, so if a code appeared twice only the
            // first entry would be returned.
            for (int i = 0; !encontrado && i < rowItemLinkedList.size(); i++) {
                RowItem rowItem_tmp = rowItemLinkedList.get(i);
                if (rowItem_tmp.getObjetoAsociadoString().equalsIgnoreCase(code)) {
                    item = rowItem_tmp;
                    encontrado = true;
                }
            }
        }
        return item;
    }

    /**
     * Obtiene la lista de los sentidos
     */
    public LinkedList<RowItem> getSentidoUbi() {

        LinkedList<RowItem> result = new LinkedList<>();
        String code = "DER";
        String name = "Derecha";
        RowItem item = new RowItem("", name, "", code, String.class);
        result.add(item);

        code = "IZQ";
        name = "Izquierda";
        item = new RowItem("", name, "", code, String.class);
        result.add(item);

        return result;
    }

    /**
     * Same lookup as getPosicionUbi, over the two directions: null or unknown codes give null, and
     * case is ignored.
     */
    public RowItem getSentidoUbi(String code) {
        LinkedList<RowItem> rowItemLinkedList = getSentidoUbi();
        RowItem item = null;
        if (code != null) {
            boolean encontrado = false;
            for (int i = 0; !encontrado && i < rowItemLinkedList.size(); i++) {
                RowItem rowItem_tmp = rowItemLinkedList.get(i);
                if (rowItem_tmp.getObjetoAsociadoString().equalsIgnoreCase(code)) {
                    item = rowItem_tmp;
                    encontrado = true;
                }
            }
        }
        return item;
    }

    /**
     * Obtiene un listado de tipos de balizas
     * R.string.android_baliza_movil
     * "Baliza fija"
     * "Baliza arco"
     * "Bolardo"
     */
    public LinkedList<RowItem> getBalizaUbi(Context mContext) {

        LinkedList<RowItem> result = new LinkedList<>();
        String code = "MOV";
        // Only this name comes from string resources; the other three are fixed text.
        String name = mContext.getString(R.string.android_baliza_movil);
        RowItem item = new RowItem("", name, "", code, String.class);
        result.add(item);

        code = "FIJ";
        name = "Baliza fija";
        item = new RowItem("", name, "", code, String.class);
        result.add(item);

        code = "ARC";
        name = "Baliza arco";
        item = new RowItem("", name, "", code, String.class);
        result.add(item);

        code = "BOL";
        name = "Bolardo";
        item = new RowItem("", name, "", code, String.class);
        result.add(item);
        return result;
    }

    /**
     * Obtiene los datos sobre una baliza
     */
    public RowItem getBalizaUbi(Context mContext, String code) {
        // The list is built with the Context, so this lookup needs one too. Matching ignores case
        // and returns null for a null or unknown code.
        LinkedList<RowItem> rowItemLinkedList = getBalizaUbi(mContext);
        RowItem item = null;
        if (code != null) {
            boolean encontrado = false;
            for (int i = 0; !encontrado && i < rowItemLinkedList.size(); i++) {
                RowItem rowItem_tmp = rowItemLinkedList.get(i);
                if (rowItem_tmp.getObjetoAsociadoString().equalsIgnoreCase(code)) {
                    item = rowItem_tmp;
                    encontrado = true;
                }
            }
        }
        return item;
    }

    /**
     * Obtiene los datos del listado de apertura de la ubicacion
     * "Hidraulica"
     * "Grua"
     * "Manual"
     */
    public LinkedList<RowItem> getAperturaUbi(Context mContext) {

        LinkedList<RowItem> result = new LinkedList<>();
        String code = "HID";
        String name = "Hidraulica";
        RowItem item = new RowItem("", name, "", code, String.class);
        result.add(item);

        code = "GRU";
        name = "Grua";
        item = new RowItem("", name, "", code, String.class);
        result.add(item);

        code = "MAN";
        name = "Manual";
        item = new RowItem("", name, "", code, String.class);
        result.add(item);

        return result;
    }

    /**
     * Same lookup as the other code searches: case is ignored, and a null or unknown code gives
     * null.
     */
    public RowItem getAperturaUbi(Context mContext, String code) {
        LinkedList<RowItem> rowItemLinkedList = getAperturaUbi(mContext);
        RowItem item = null;
        if (code != null) {
            boolean encontrado = false;
            for (int i = 0; !encontrado && i < rowItemLinkedList.size(); i++) {
                RowItem rowItem_tmp = rowItemLinkedList.get(i);
                if (rowItem_tmp.getObjetoAsociadoString().equalsIgnoreCase(code)) {
                    item = rowItem_tmp;
                    encontrado = true;
                }
            }
        }
        return item;
    }

    /**
     * Obtiene los datos sobre invdpa
     * Obtiene las columnas dpa_dpa, tdp_dpa desde invdpa
     *
     * @param selection     condicion where
     * @param selectionArgs argumentos where condicion
     */
    public LinkedList<RowItem> getINVDPARowItem(String selection, String[] selectionArgs) {
        LinkedList<RowItem> rowItems = new LinkedList<>();

        try {
            Cursor cursor = myDataBase.query("invdpa", new String[]{InvdpaT.Columnas.dpa_dpa.name(), InvdpaT.Columnas.tdp_dpa.name(), InvdpaT.Columnas.bin_dpa.name(), InvdpaT.Columnas.mim_dpa.name(), InvdpaT.Columnas.fec_dpa.name()}, selection, selectionArgs, null, null, "");
            while (cursor.moveToNext()) {

                int dpa = cursor.getInt(cursor.getColumnIndex(InvdpaT.Columnas.dpa_dpa.name()));
                String icono_mim = cursor.getString(cursor.getColumnIndex(InvdpaT.Columnas.mim_dpa.name()));
                // The photo path is built from the dpa id and its MIME type.
                String ruta = InvdpaT.Companion.getNombreFotoCache(dpa, icono_mim);
                // The title joins two integer columns, so dpa 12 and tdp 3 give "12 - 3", and a
                // null tdp_dpa shows as 0. The code is dpa as decimal text.
                RowItem item = new RowItem(ruta, cursor.getInt(cursor.getColumnIndex(InvdpaT.Columnas.dpa_dpa.name())) + " - " + cursor.getInt(cursor.getColumnIndex(InvdpaT.Columnas.tdp_dpa.name())), Utils.dateLongToString(cursor.getLong(cursor.getColumnIndex(InvdpaT.Columnas.fec_dpa.name()))), cursor.getInt(cursor.getColumnIndex(InvdpaT.Columnas.dpa_dpa.name())) + "", String.class);
                rowItems.add(item);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowItems;
    }

}
