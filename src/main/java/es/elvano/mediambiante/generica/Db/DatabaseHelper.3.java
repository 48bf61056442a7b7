package es.elvano.mediambiante.generica.Db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.example.admincliente.biblsinterface.TablesCompleted.Dfdbin_Completed;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.DfdbinT;
import com.example.admincliente.biblsinterface.tables.GcoconT;
import com.example.admincliente.biblsinterface.tables.GcotcoT;
import com.example.admincliente.biblsinterface.tables.ImavliT;
import com.example.admincliente.biblsinterface.tables.InsrutT;
import com.example.admincliente.biblsinterface.tables.InstreT;
import com.example.admincliente.biblsinterface.tables.SgideiT;
import com.example.admincliente.biblsinterface.tables.SgiequT;
import com.example.admincliente.biblsinterface.tables.SgiindT;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Geometria;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Punto;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.Utils.Utils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Each query method reads rows through myDataBase and never returns null. On any exception the
 * stack trace is printed and the method returns the rows collected up to that point, which may be
 * an empty or partial list.
 */
public class DatabaseHelper {
    private SQLiteDatabase myDataBase;

    public LinkedList<RowItem> getSGIEQURowItem(String selection, String[] selectionArgs, String groupBy) {
        LinkedList<RowItem> rowItems = new LinkedList<>();
        try {
            // The argument named groupBy is passed in the orderBy position of
            // SQLiteDatabase.query, so it sorts rather than groups. Null becomes "", which adds no
            // ORDER BY. The LEFT JOIN keeps equipment with no dfdbin row, whose bin_bin then reads
            // as 0 and mim_bin as null.
            Cursor cursor = myDataBase.query("sgiequ LEFT JOIN dfdbin ON ico_equ = bin_bin", new String[] {

                            SgiequT.f.equ_equ.name(),
                            SgiequT.f.den_equ.name(),
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name()
                    },
                    selection,
                    selectionArgs, null, null, groupBy == null ? "" : groupBy);

            while (cursor.moveToNext()) {
                RowItem item = new RowItem(
                        Dfdbin_Completed.getNombreIconCahce(cursor.getInt(cursor.getColumnIndex(DfdbinT.f.bin_bin.name())), cursor.getString(cursor.getColumnIndex(DfdbinT.f.mim_bin.name()))),
                        cursor.getString(cursor.getColumnIndex(SgiequT.f.den_equ.name())),
                        "",
                        cursor.getString(cursor.getColumnIndex(SgiequT.f.equ_equ.name())),//idasociado para entidad
                        String.class
                );
                rowItems.add(item);
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rowItems;
    }




    public LinkedList<RowItem> getINSRUTRowItem(String selection, String[] selectionArgs, String groupBy, Context context) {
        LinkedList<RowItem> rowItems = new LinkedList<>();
        try {



            // The value passed as groupBy is used as the ORDER BY clause, and null means no
            // ordering.
            Cursor cursor = myDataBase.query("insrut", new String[] {

                            InsrutT.f.rut_rut.name(),
                            InsrutT.f.den_rut.name()
                    },
                    selection,
                    selectionArgs, null, null, groupBy == null ? "" : groupBy);

            RowItem item = null;
            String nombreres;
            // The icon name is resolved once before the loop, so every route row shares the same
            // icon.
            String iconrefinada = Utils.nombreIconoCache(20231,context);
            while (cursor.moveToNext()) {

                nombreres =  cursor.getString(cursor.getColumnIndex(InsrutT.f.den_rut.name()));

                item = new RowItem(
                        iconrefinada,
                        nombreres,
                        "",
                        cursor.getString(cursor.getColumnIndex(InsrutT.f.rut_rut.name())),//idasociado para entidad
                        String.class
                );

                rowItems.add(item);

            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rowItems;
    }




    public LinkedList<RowItem> getINSTRERowItem(String selection, String[] selectionArgs, String groupBy,Context context) {
        LinkedList<RowItem> rowItems = new LinkedList<>();
        try {
            // The LEFT JOIN keeps treatments without an icon. Those rows read bin_bin as 0 and
            // mim_bin as null.
            Cursor cursor = myDataBase.query("instre LEFT JOIN dfdbin ON ico_tre = bin_bin",
                    new String[]{
                    InstreT.f.tre_tre.name(),
                    InstreT.f.den_tre.name(),
                    DfdbinT.f.bin_bin.name(),
                    DfdbinT.f.mim_bin.name()
            },
                    selection,
                    selectionArgs, null, null, groupBy == null ? "" : groupBy);


            RowItem item = null;
            while (cursor.moveToNext()) {

                item = new RowItem(
                        Dfdbin_Completed.getNombreIconCahce(cursor.getInt(cursor.getColumnIndex(DfdbinT.f.bin_bin.name())), cursor.getString(cursor.getColumnIndex(DfdbinT.f.mim_bin.name()))),
                        cursor.getString(cursor.getColumnIndex(InstreT.f.den_tre.name())),
                        "",
                        cursor.getString(cursor.getColumnIndex(InstreT.f.tre_tre.name())),//idasociado para entidad
                        String.class
                );

                rowItems.add(item);

            }
            cursor.close();



        } catch (Exception e) {
            e.printStackTrace();
        }

        return rowItems;
    }

    public LinkedList<RowItem> getSGIIND_SGIDEIRowItem(String selection, String[] selectionArgs, String groupBy) {
        LinkedList<RowItem> rowItems = new LinkedList<>();
        try {
            // The sgidei join must match all three of api, dei and gru. An sgiind row with no such
            // match still appears, with null sgidei columns and bin 0.
            Cursor cursor = myDataBase.query("sgiind LEFT JOIN sgidei ON api_ind = api_dei AND dei_ind = dei_dei AND gru_ind = gru_dei "
                    + " LEFT JOIN dfdbin ON ico_dei = bin_bin"
                    , new String[] {

                            SgiindT.f.sincr_ind.name(),
                            SgideiT.f.dei_dei.name(),
                            SgideiT.f.api_dei.name(),
                            SgideiT.f.gru_dei.name(),
                            SgideiT.f.den_dei.name(),
                            SgiindT.f.num_ind.name(),
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name()
                    },
                    selection,
                    selectionArgs, null, null, groupBy == null ? "" : groupBy);

            while (cursor.moveToNext()) {

                int idbin = cursor.getInt(cursor.getColumnIndex(DfdbinT.f.bin_bin.name()));
                String mim = cursor.getString(cursor.getColumnIndex(DfdbinT.f.mim_bin.name()));
                int sincro =  cursor.getInt(cursor.getColumnIndex(SgiindT.f.sincr_ind.name()));
                float numero = cursor.getFloat(cursor.getColumnIndex(SgiindT.f.num_ind.name()));

                // The three key columns of sgidei are bundled into JSON and used as the associated
                // id, because no single column identifies the row.
                SgideiT.Sgidei_simpli sgi = new SgideiT.Sgidei_simpli(cursor.getString(cursor.getColumnIndex(SgideiT.f.dei_dei.name())),cursor.getString(cursor.getColumnIndex(SgideiT.f.api_dei.name())), cursor.getString(cursor.getColumnIndex(SgideiT.f.gru_dei.name())));

                RowItem item = new RowItem(
                        Dfdbin_Completed.getNombreIconCahce(idbin,mim),
                        cursor.getString(cursor.getColumnIndex(SgideiT.f.den_dei.name())),
                        "",
                        Utils.getGsonBugCorregido().toJson(sgi),//idasociado para entidad
                        String.class  , numero
                );

                // Rows whose sincr_ind is 2 are built and then dropped, so they never appear in
                // the result.
                if(sincro!=2)
                    rowItems.add(item);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rowItems;
    }

    public ArrayList<app_sgidei> getSGIDEI(String selection, String[] selectionArgs) {
        ArrayList<app_sgidei> rowItems = new ArrayList<>();
        try {
            // A null column list returns every sgidei column. Rows are always sorted by pos_dei,
            // whatever the caller passes.
            Cursor cursor = myDataBase.query("sgidei", null,
                    selection,
                    selectionArgs, null, null, "pos_dei");

            app_sgidei app;
            while (cursor.moveToNext()) {

                app = new app_sgidei();

                // act_dei is true only when the stored value is exactly 1. NULL reads as 0 and
                // gives false.
                app.act_dei = (cursor.getInt(cursor.getColumnIndex("act_dei")) == 1);
                app.api_dei = cursor.getString(cursor.getColumnIndex("api_dei"));
                app.dei_dei = cursor.getString(cursor.getColumnIndex("dei_dei"));
                app.den_dei = cursor.getString(cursor.getColumnIndex("den_dei"));
                app.gru_dei = cursor.getString(cursor.getColumnIndex("gru_dei"));
                app.ico_dei = cursor.getString(cursor.getColumnIndex("ico_dei"));
                app.obs_dei = cursor.getString(cursor.getColumnIndex("obs_dei"));
                app.pos_dei = cursor.getInt(cursor.getColumnIndex("pos_dei"));

                rowItems.add(app);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rowItems;
    }


    public ArrayList<App_Imavli> getIMAVLI(String selection, String[] selectionArgs, String groupBy) {
        ArrayList<App_Imavli> rowItems = new ArrayList<>();
        try {
            // With both tables selected, the column names are looked up unqualified. This works
            // only while imavli and dfdbin share no column names.
            Cursor cursor = myDataBase.query("imavli LEFT JOIN dfdbin ON ico_vli = bin_bin", new String[] {"imavli.*", " dfdbin.*"},
                    selection,
                    selectionArgs, null, null, groupBy == null ? "" : groupBy);


            App_Imavli app;
            while (cursor.moveToNext()) {

                app = new App_Imavli();

                app.lva_vli = cursor.getString(cursor.getColumnIndex(ImavliT.f.lva_vli.name()));
                app.vli_vli = cursor.getString(cursor.getColumnIndex(ImavliT.f.vli_vli.name()));
                app.den_vli = cursor.getString(cursor.getColumnIndex(ImavliT.f.den_vli.name()));
                app.ico_vli = cursor.getInt(cursor.getColumnIndex(ImavliT.f.ico_vli.name()));
                app.obs_vli = cursor.getString(cursor.getColumnIndex(ImavliT.f.obs_vli.name()));
                //imagen
                app.icon_file_name = Dfdbin_Completed.getNombreIconCahce(cursor.getInt(cursor.getColumnIndex(DfdbinT.f.bin_bin.name())), cursor.getString(cursor.getColumnIndex(DfdbinT.f.mim_bin.name())));
                rowItems.add(app);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rowItems;
    }

    public ArrayList<App_Imavli> getIMAVLInivelesLlenadoPapelera() {
        ArrayList<App_Imavli> rowItems = new ArrayList<>();
        try {

            // The filter on lva_vli is fixed. No ordering is applied, so the row order is whatever
            // SQLite returns.
            String[] sel_Args = new String[]{
                    "306"
            };

            Cursor cursor = myDataBase.query("imavli LEFT JOIN dfdbin ON ico_vli = bin_bin", new String[] {"imavli.*", " dfdbin.*"},
                    "lva_vli =?",
                    sel_Args, null, null, "");


            App_Imavli app;
            while (cursor.moveToNext()) {

                app = new App_Imavli();

                app.lva_vli = cursor.getString(cursor.getColumnIndex(ImavliT.f.lva_vli.name()));
                app.vli_vli = cursor.getString(cursor.getColumnIndex(ImavliT.f.vli_vli.name()));
                app.den_vli = cursor.getString(cursor.getColumnIndex(ImavliT.f.den_vli.name()));
                app.ico_vli = cursor.getInt(cursor.getColumnIndex(ImavliT.f.ico_vli.name()));
                app.obs_vli = cursor.getString(cursor.getColumnIndex(ImavliT.f.obs_vli.name()));
                //imagen
                app.icon_file_name = Dfdbin_Completed.getNombreIconCahce(cursor.getInt(cursor.getColumnIndex(DfdbinT.f.bin_bin.name())), cursor.getString(cursor.getColumnIndex(DfdbinT.f.mim_bin.name())));
                rowItems.add(app);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rowItems;
    }





    /**
     * Same as the overload below with a null limit, which leaves the query without a LIMIT clause.
     */
    public LinkedList<RowItemType2> getGCOCONSimplified(String selection, String[] selectionArgs, String orderBy, boolean isEliminar) {
        return getGCOCONSimplified(selection,selectionArgs,orderBy,null, isEliminar);
    }

    public LinkedList<RowItemType2> getGCOCONSimplified(String selection, String[] selectionArgs, String orderBy, String limit, boolean isEliminar) {
        LinkedList<RowItemType2> list = new LinkedList<RowItemType2>();
        try {
            // The LEFT JOINs keep containers that have no type or no icon. Those rows get a null
            // subtitulo and bin 0.
            Cursor c = myDataBase.query("gcocon" +
                    " LEFT JOIN gcotco ON tco_tco = tco_con" +
                    " LEFT JOIN dfdbin ON ico_tco = bin_bin",
                    new String[]{
                            //gcocon
                            GcoconT.f.sincr_con.name(),
                            GcoconT.f.con_con.name(),
                            GcoconT.f.fal_con.name(),
                            GcoconT.f.fba_con.name(),
                            GcoconT.f.v21_con.name(),
                            GcoconT.f.tco_con.name(),
                            GcoconT.f.geo_con.name(),
                            //gcotco
                            GcotcoT.f.den_tco.name(),
                            //dfdbin
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name(),
                            //gcocon
                            GcoconT.f.v28_con.name()

                    },
                    selection,
                    selectionArgs,
                    null,
                    null,
                    (orderBy == null ? "" : orderBy) ,limit  );

            while (c.moveToNext()) {
                RowItemType2 rowItemType2 = new RowItemType2();
                Integer idasociado = c.getInt(c.getColumnIndex(GcoconT.f.con_con.name()));
                // The associated id combines con_con with type 1. A NULL con_con reads as 0 and
                // produces the id for 0.
                rowItemType2.idAsociado = RowItemType2.generateStringConIdAsociado(idasociado+"",1);
                int syncronizado = c.getInt(c.getColumnIndex(GcoconT.f.sincr_con.name()));
                rowItemType2.syncState = syncronizado;
                //gco
                rowItemType2.titulo = idasociado + "";
                rowItemType2.tipo = 1;
                rowItemType2.fechaAlta = c.getLong(c.getColumnIndex(GcoconT.f.fal_con.name()));

                Long fba = c.getLong(c.getColumnIndex(GcoconT.f.fba_con.name()));
                // getLong returns a primitive that is boxed here, so fba is never null. A NULL
                // fba_con reads as 0 and counts as not removed; any value above 0 marks the
                // container as removed.
                boolean dadoBaja = fba != null && fba > 0;
                 // A geo_con that cannot be parsed does not drop the row. The row keeps a point at
                 // 0,0,0 and the raw value is logged with the container number.
                 try {
                    rowItemType2.geometriaAsociada = new Geometria(c.getString(c.getColumnIndex(GcoconT.f.geo_con.name())),true);
                 }catch (Exception e){
                     e.printStackTrace();
                     rowItemType2.geometriaAsociada = new Geometria(new Punto(0f,0d,0d));
                     Log.e("DAT","puntos erroneo "+ rowItemType2.titulo +" coordenada "+c.getString(c.getColumnIndex(GcoconT.f.geo_con.name())));
                 }
                rowItemType2.subtitulo = c.getString(c.getColumnIndex(GcotcoT.f.den_tco.name()));
                rowItemType2.iconFileName = Dfdbin_Completed.getNombreIconCahce(c.getInt(c.getColumnIndex(DfdbinT.f.bin_bin.name())), c.getString(c.getColumnIndex(DfdbinT.f.mim_bin.name())));

                String tipoCon = c.getString(c.getColumnIndex(GcoconT.f.tco_con.name()));
                String codInc = c.getString(c.getColumnIndex(GcoconT.f.v21_con.name()));
                String v28 = c.getString(c.getColumnIndex(GcoconT.f.v28_con.name()));

                // The three keys always exist in the map, but their values may be null when the
                // columns are NULL. Key 61504 holds v28_con when deleting and the display label
                // otherwise.
                HashMap<Integer,String> map  = new HashMap<>();
                map.put(60504 , tipoCon);
                map.put(62004, codInc);
                if(isEliminar) {
                    map.put(61504, v28);
                }else{
                    // titulo is never null because it is built from an int. A container with no
                    // matching gcotco row has a null subtitulo, so con_con 15 yields "15 " with a
                    // trailing space.
                    map.put(61504,  (rowItemType2.titulo==null? "": rowItemType2.titulo) +" "+ (rowItemType2.subtitulo==null? "": rowItemType2.subtitulo));
                }



                // The inner map is stored under key 1, which matches the tipo and the type passed
                // to generateStringConIdAsociado.
                rowItemType2.extras = new HashMap<>();
                rowItemType2.extras.put(1,map);

                // The item is built first and discarded afterwards when sincr_con is 2 or the
                // container is removed. Such rows never reach the list but still cost a geometry
                // parse.
                if(syncronizado!=2&&!dadoBaja )
                    list.add(rowItemType2);
            }
            c.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public LinkedList<RowItemType2> getGCOCONIncSimplified(String selection, String[] selectionArgs, String orderBy,String limit, boolean isEliminar,boolean isgral) {
        LinkedList<RowItemType2> list = new LinkedList<RowItemType2>();
        try {
            // The inner JOIN keeps only containers with at least one 'gcocon' incident whose
            // latest sgiein entry by dat_ein is not '999'. An incident with no sgiein rows gets
            // NULL from that subquery, and NULL <> '999' is not true, so it is left out. Among the
            // qualifying incidents, only the one with the latest dat_inc is joined, and ult_equ is
            // the equ_ein of that incident's latest sgiein entry.
            Cursor c = myDataBase.query("gcocon LEFT JOIN gcotco ON tco_tco = tco_con LEFT JOIN dfdbin ON ico_tco = bin_bin  JOIN (  SELECT cod_inv,         cod_inc,         dat_inc,         (SELECT equ_ein FROM sgiein WHERE inc_ein = cod_inc ORDER BY dat_ein DESC LIMIT 1) ult_equ  FROM sgiinv  LEFT JOIN sgiinc ON cod_inc = inc_inv  WHERE tab_inv = 'gcocon'  AND (SELECT tei_ein FROM sgiein WHERE inc_ein = cod_inc ORDER BY dat_ein DESC LIMIT 1)  <> '999'  ) sgiinv_inc ON sgiinv_inc.cod_inv = con_con               AND sgiinv_inc.cod_inc = (SELECT cod_inc                                           FROM   sgiinv                                           LEFT JOIN sgiinc ON cod_inc = inc_inv                                           WHERE tab_inv = 'gcocon'                                           AND   cod_inv = con_con                                           AND (SELECT tei_ein FROM sgiein WHERE inc_ein = cod_inc ORDER BY dat_ein DESC LIMIT 1)  <> '999'                                           ORDER BY dat_inc DESC LIMIT 1)"
                    ,
                    new String[]{
                            //gcocon
                            GcoconT.f.sincr_con.name(),
                            GcoconT.f.con_con.name(),
                            GcoconT.f.fal_con.name(),
                            GcoconT.f.fba_con.name(),
                            GcoconT.f.v21_con.name(),
                            GcoconT.f.tco_con.name(),
                            GcoconT.f.geo_con.name(),
                            //gcotco
                            GcotcoT.f.den_tco.name(),
                            //dfdbin
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name(),
                            //gcocon
                            GcoconT.f.v28_con.name(),

                    //agregamos ultimo equipo del ultimo incidente
                            "sgiinv_inc.ult_equ sgiinv_inc_ult_equ"
                    },
                    selection,
                    selectionArgs,
                    null,
                    null,
                    (orderBy == null ? "" : orderBy) ,limit  );

            while (c.moveToNext()) {
                RowItemType2 rowItemType2 = new RowItemType2();
                Integer idasociado = c.getInt(c.getColumnIndex(GcoconT.f.con_con.name()));
                rowItemType2.idAsociado = RowItemType2.generateStringConIdAsociado(idasociado+"",1);
                int syncronizado = c.getInt(c.getColumnIndex(GcoconT.f.sincr_con.name()));
                rowItemType2.syncState = syncronizado;
                //gco
                rowItemType2.titulo = idasociado + "";
                rowItemType2.tipo = 1;
                rowItemType2.fechaAlta = c.getLong(c.getColumnIndex(GcoconT.f.fal_con.name()));

                Long fba = c.getLong(c.getColumnIndex(GcoconT.f.fba_con.name()));
                boolean dadoBaja = fba != null && fba > 0;
                try {
                    rowItemType2.geometriaAsociada = new Geometria(c.getString(c.getColumnIndex(GcoconT.f.geo_con.name())),true);
                }catch (Exception e){
                    e.printStackTrace();
                    rowItemType2.geometriaAsociada = new Geometria(new Punto(0f,0d,0d));
                    Log.e("DAT","puntos erroneo "+ rowItemType2.titulo +" coordenada "+c.getString(c.getColumnIndex(GcoconT.f.geo_con.name())));
                }
                rowItemType2.subtitulo = c.getString(c.getColumnIndex(GcotcoT.f.den_tco.name()));
                rowItemType2.iconFileName = Dfdbin_Completed.getNombreIconCahce(c.getInt(c.getColumnIndex(DfdbinT.f.bin_bin.name())), c.getString(c.getColumnIndex(DfdbinT.f.mim_bin.name())));

                String tipoCon = c.getString(c.getColumnIndex(GcoconT.f.tco_con.name()));
                String codInc = c.getString(c.getColumnIndex(GcoconT.f.v21_con.name()));
                String v28 =  c.getString(c.getColumnIndex(GcoconT.f.v28_con.name()));
                // The alias sgiinv_inc_ult_equ gives the derived column a single name that
                // getColumnIndex can find. If the alias in the projection is changed, this lookup
                // must change with it.
                String ult_equ =  c.getString(c.getColumnIndex("sgiinv_inc_ult_equ"));

                HashMap<Integer,String> map  = new HashMap<Integer,String>();
                map.put(60504 , tipoCon);
                map.put(62004, codInc);
                if(isEliminar) {
                    map.put(61504, v28);
                }else{
                    map.put(61504,  (rowItemType2.titulo==null? "": rowItemType2.titulo) +" "+ (rowItemType2.subtitulo==null? "": rowItemType2.subtitulo));
                }

                // Key 62804 is added only for the general view. In other views the map carries the
                // same three keys as getGCOCONSimplified.
                if(isgral){
                    map.put(62804,  ult_equ);
                }

                rowItemType2.extras = new HashMap<>();
                rowItemType2.extras.put(1,map);

                if(syncronizado!=2&&!dadoBaja )
                    list.add(rowItemType2);
            }
            c.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

}
