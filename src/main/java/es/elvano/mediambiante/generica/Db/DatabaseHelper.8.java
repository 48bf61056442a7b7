package es.elvano.mediambiante.generica.Db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import com.example.admincliente.biblsinterface.tables.GeoccaT;
import com.example.admincliente.biblsinterface.tables.GpscalT;
import com.example.admincliente.biblsinterface.tables.GpsfloT;
import com.example.admincliente.biblsinterface.tables.InslugT;
import com.example.admincliente.biblsinterface.tables.InsrluT;
import com.example.admincliente.biblsinterface.tables.InstluT;
import com.example.admincliente.biblsinterface.tables.InsubiT;
import com.example.admincliente.biblsinterface.tables.PrdhorT;
import com.example.admincliente.biblsinterface.tables.PrdhseT;
import com.example.admincliente.biblsinterface.tables.PrdvehT;
import com.example.admincliente.biblsinterface.tables.PrdvveT;
import com.example.admincliente.biblsinterface.tables.SrmsrmT;
import com.example.admincliente.biblsinterface.tables.SrmtsrT;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Geometria;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Punto;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Builds RowItemType2 lists for display from queries on myDataBase. mContext supplies cached icon
 * names; the caller's Context supplies strings and the icon copy target. Every method skips rows
 * whose sync state is 2.
 */
public class DatabaseHelper {
    private SQLiteDatabase myDataBase;
    private Context mContext;

    /**
     * Lists inslug places joined to their insrlu route entries. It skips rows with sync state 2
     * and rows with a positive fba_lug.
     */
    public LinkedList<RowItemType2> getINSLUGRowItemType2Simplified(String selection, String[] selectionArgs, String orderBy, String limit, Context myContext) {
        SQLiteDatabase db= myDataBase;
        LinkedList<RowItemType2> retorno = new LinkedList<>();
        if (orderBy == null) {orderBy = "";}
        // Column names are given without table prefixes, so each must be unique across all the
        // joined tables. The correlated subqueries count related insins, insina and insind rows
        // for every place row.
        Cursor c = db.query(
                "inslug JOIN insrlu ON lug_rlu = lug_lug "+
                        "LEFT JOIN geocca ON prv_lug = prv_cca and pob_lug = pob_cca and cca_lug = cca_cca " +
                        "LEFT JOIN instlu ON tlu_lug = tlu_tlu",
                new String[]{"(SELECT COUNT(*) FROM insins WHERE rut_ins = rut_rlu) as countInsins",
                        "(SELECT COUNT(*) FROM insina WHERE lug_ina = lug_lug) as countInsina",
                        "(SELECT COUNT(*) FROM insind WHERE lug_ind = lug_lug) as countInsind",
                        InslugT.f.lug_lug.name(),
                        InslugT.f.tlu_lug.name(),
                        InslugT.f.sincr_lug.name(),
                        GeoccaT.f.den_cca.name(),
                        InslugT.f.por_lug.name(),
                        InstluT.f.den_tlu.name(),
                        InslugT.f.nlo_lug.name(),
                        InslugT.f.geo_lug.name(),
                        InslugT.f.geo_lug.name(),
                        InsrluT.f.ord_rlu.name(),
                        InslugT.f.fba_lug.name(),
                },
                selection,
                selectionArgs,
                null,
                null,
                orderBy,
                limit
        );

        // Only the normal icon is copied into the context folder. A copy failure is logged, and
        // the list is still built with the same icon names.
        String idIcono = Utils.nombreIconoCache(20233,mContext);
        String idIconoIncidencia = Utils.nombreIconoCache(20235,mContext);
        try{
            Utils.copyFileCacheToFolderContext(idIcono,myContext);
        }catch(Exception e){
            e.printStackTrace();
        }


        while(c.moveToNext()){
            RowItemType2 item =  new RowItemType2();
            String lug_lug =c.getString(c.getColumnIndex(InslugT.f.lug_lug.name()));
            int cuantosInsins = c.getInt(c.getColumnIndex("countInsins"));
            int cuantosInsind = c.getInt(c.getColumnIndex("countInsind"));
            int cuantosInsina = c.getInt(c.getColumnIndex("countInsina"));
            if(cuantosInsina >0 ){
                Log.i("countInsina",""+cuantosInsina);
            }
            // This is the same test as the tipo assignment below, and the two must stay in step.
            // Code 13 needs at least one insins row and at least one insind or insina row; every
            // other row gets 12.
            if( cuantosInsins>0 && (  cuantosInsind>0 || cuantosInsina>0 )){
                item.idAsociado = RowItemType2.generateStringConIdAsociado(""+lug_lug,13);
            }else{
                item.idAsociado = RowItemType2.generateStringConIdAsociado(""+lug_lug,12);
            }
            item.syncState =c.getInt(c.getColumnIndex(InslugT.f.sincr_lug.name()));
            // A value missing from a LEFT JOIN is concatenated as the text "null". Titles are
            // therefore never null, only possibly containing that word.
            item.titulo = c.getString(c.getColumnIndex(GeoccaT.f.den_cca.name()))+" "+c.getString(c.getColumnIndex(InslugT.f.por_lug.name()));
            item.subtitulo = c.getString(c.getColumnIndex(InstluT.f.den_tlu.name()))+" "+c.getString(c.getColumnIndex(InslugT.f.nlo_lug.name()));
            // A NULL ord_rlu reads as 0.0, so such rows show order 0 rather than failing.
            Double orden = c.getDouble(
                    c.getColumnIndex(
                            InsrluT.f.ord_rlu.name())
            );
            item.subtitulo2 =  myContext.getString(R.string.android_orden)
                    +": "+ Utils.getStringMostrarFromDouble(orden);
            if( cuantosInsins>0 && (  cuantosInsind>0 || cuantosInsina>0 )){
                item.tipo = 13;
            }else{
                item.tipo = 12;
            }
            item.fechaAlta = null;
            // getLong returns a primitive, so fba is never null, and a NULL fba_lug reads as 0 and
            // keeps the row. Only a positive fba_lug marks the row for removal.
            Long fba = c.getLong(c.getColumnIndex(InslugT.f.fba_lug.name()));
            boolean quitar = false;
            if(fba!=null && fba>0){
                quitar = true;
            }
            try {
                String geometriaString = c.getString(c.getColumnIndex( InslugT.f.geo_lug.name() ));
                // On a geometry parse failure the item falls back to a point at zero, so
                // geometriaAsociada is never left unset. The title is logged to help find the row.
                item.geometriaAsociada = new Geometria(geometriaString, true);
            } catch (Exception e){
                e.printStackTrace();
                Punto p = new Punto(0F,0D,0D);
                item.geometriaAsociada = new Geometria(p);
                Log.e("DAT", "puntos erroneo "+item.titulo);
            }
            if(item.tipo ==13){
                item.iconFileName = idIconoIncidencia;
            }else{
                item.iconFileName =idIcono;
            }
            
            String cluster = c.getString(c.getColumnIndex(InslugT.f.tlu_lug.name()));
            // The same three values are stored twice, under different keys. Map 1 holds the type,
            // the tlu_lug value and the combined title; map 2 holds the title, subtitle and order.
            HashMap<Integer,String> extrNoborrar = new HashMap<>();
            extrNoborrar.put(61844, item.tipo+"");
            extrNoborrar.put(62044, cluster);
            extrNoborrar.put(61944, (item.titulo!=null?item.titulo:"") + " " +(item.subtitulo!=null?item.subtitulo:"") );

            extrNoborrar.put(62144, item.tipo+"");
            extrNoborrar.put(62344, cluster);
            extrNoborrar.put(62244, (item.titulo!=null?item.titulo:"") + " " +(item.subtitulo!=null?item.subtitulo:"") );
            item.extras = new HashMap<>();

            item.extras.put(1,extrNoborrar);

            HashMap<Integer,String> extras = new HashMap<>();
            extras.put(61244, item.titulo);
            extras.put(61344, item.subtitulo);
            // Unlike subtitulo2, this uses Double.toString, so an order of 3 is stored as "3.0".
            extras.put(61444, orden+"");
            extras.put(61544, item.titulo);
            extras.put(61644, item.subtitulo);
            extras.put(61744, orden+"");
            item.extras.put(2,extras);
            // Rows are dropped here, after the query has run, so a limit counts rows before this
            // filter. The call can return fewer than limit items even when more rows match.
            if( (item.syncState!=2 )  && (!quitar)) {
                retorno.add(item);
            }
        }

        c.close();

        return retorno;
    }

    /**
     * Lists insubi locations, typed 29 when rea_ubi is 1 and 28 otherwise. Rows with sync state 2
     * are skipped.
     */
    public LinkedList<RowItemType2> getINSUBIRowItemType2(String selection, String[] selectionArgs, String orderBy, String limit, Context myContext ) {
        SQLiteDatabase db= myDataBase;
        LinkedList<RowItemType2> retorno = new LinkedList<>();


        // This is the only method with a default order. Here null means ord_ubi ascending, while
        // "" gives no ORDER BY.
        if (orderBy == null){
            orderBy = InsubiT.f.ord_ubi.name()+" ASC";
        }

        Cursor c = db.query(
                "insubi",
                new String[]{
                        InsubiT.f.sincr_ubi.name(),
                        InsubiT.f.fec_ubi.name(),
                        InsubiT.f.rut_ubi.name(),
                        InsubiT.f.ubi_ubi.name(),
                        InsubiT.f.ord_ubi.name(),
                        InsubiT.f.hor_ubi.name(),
                        InsubiT.f.geu_ubi.name(),
                        InsubiT.f.gei_ubi.name(),
                        InsubiT.f.dir_ubi.name(),
                        InsubiT.f.n01_ubi.name(),
                        InsubiT.f.n02_ubi.name(),
                        InsubiT.f.n03_ubi.name(),
                        InsubiT.f.n04_ubi.name(),
                        InsubiT.f.n05_ubi.name(),
                        InsubiT.f.n06_ubi.name(),
                        InsubiT.f.n07_ubi.name(),
                        InsubiT.f.n08_ubi.name(),
                        InsubiT.f.n09_ubi.name(),
                        InsubiT.f.n10_ubi.name(),
                        InsubiT.f.n11_ubi.name(),
                        InsubiT.f.n12_ubi.name(),
                        InsubiT.f.n13_ubi.name(),
                        InsubiT.f.n14_ubi.name(),
                        InsubiT.f.n15_ubi.name(),
                        InsubiT.f.n16_ubi.name(),
                        InsubiT.f.n17_ubi.name(),
                        InsubiT.f.n18_ubi.name(),
                        InsubiT.f.n19_ubi.name(),
                        InsubiT.f.n20_ubi.name(),
                        InsubiT.f.a01_ubi.name(),
                        InsubiT.f.a02_ubi.name(),
                        InsubiT.f.a03_ubi.name(),
                        InsubiT.f.a04_ubi.name(),
                        InsubiT.f.a05_ubi.name(),
                        InsubiT.f.a06_ubi.name(),
                        InsubiT.f.a07_ubi.name(),
                        InsubiT.f.a08_ubi.name(),
                        InsubiT.f.a09_ubi.name(),
                        InsubiT.f.a10_ubi.name(),
                        InsubiT.f.a11_ubi.name(),
                        InsubiT.f.a12_ubi.name(),
                        InsubiT.f.a13_ubi.name(),
                        InsubiT.f.a14_ubi.name(),
                        InsubiT.f.a15_ubi.name(),
                        InsubiT.f.a16_ubi.name(),
                        InsubiT.f.a17_ubi.name(),
                        InsubiT.f.a18_ubi.name(),
                        InsubiT.f.a19_ubi.name(),
                        InsubiT.f.a20_ubi.name(),
                        InsubiT.f.rea_ubi.name(),
                        InsubiT.f.usr_ubi.name(),
                        InsubiT.f.obs_ubi.name(),

                },
                selection,
                selectionArgs,
                null,
                null,
                orderBy,
                limit
        );

        String nombreImagenNormal = Utils.nombreIconoCache(20233,mContext);
        String nombreImagenConIncidencia = Utils.nombreIconoCache(20235,mContext);
        try{
            Utils.copyFileCacheToFolderContext(nombreImagenNormal,myContext);
        }catch(Exception e){
            e.printStackTrace();
        }


        while(c.moveToNext()){
            RowItemType2 item =  new RowItemType2();
            String ubicacionID = c.getString(c.getColumnIndex(InsubiT.f.ubi_ubi.name()));
            // Any rea_ubi other than 1, including NULL read as 0, gives code 28. This test is
            // repeated for tipo below and must match it.
            if( c.getInt(c.getColumnIndex(InsubiT.f.rea_ubi.name()))==1 ){
                item.idAsociado = RowItemType2.generateStringConIdAsociado(""+ubicacionID,29);
            }else{
                item.idAsociado = RowItemType2.generateStringConIdAsociado(""+ubicacionID,28);
            }
            item.syncState =c.getInt(c.getColumnIndex(InsubiT.f.sincr_ubi.name()));
            item.titulo =myContext.getString(R.string.android_cementos_location_placeholder,c.getString(c.getColumnIndex(InsubiT.f.ubi_ubi.name())));
            item.subtitulo = myContext.getString(R.string.android_direccion) + ": "+c.getString(c.getColumnIndex(InsubiT.f.dir_ubi.name()));
            Double orden = c.getDouble(
                    c.getColumnIndex(
                            InsubiT.f.ord_ubi.name())
            );
            item.subtitulo2 =  myContext.getString(R.string.android_orden)
                    +": "+ Utils.getStringMostrarFromDouble(orden);
            if( c.getInt(c.getColumnIndex(InsubiT.f.rea_ubi.name()))==1 ){
                item.tipo = 29;
            }else{
                item.tipo = 28;
            }
            c.getLong(c.getColumnIndex(InsubiT.f.fec_ubi.name()));
            try {
                String geometriaString = c.getString(c.getColumnIndex( InsubiT.f.geu_ubi.name() ));
                item.geometriaAsociada = new Geometria(geometriaString, true);
            } catch (Exception e){
                e.printStackTrace();
                Punto p = new Punto(0F,0D,0D);
                item.geometriaAsociada = new Geometria(p);
                Log.e("DAT", "puntos erroneo "+item.titulo);
            }
            // Type 28 uses the normal icon and 29 the incidence icon.
            if(item.tipo ==28){
                item.iconFileName = nombreImagenNormal;
            }else{
                item.iconFileName =nombreImagenConIncidencia;
            }

            if( (c.getInt(c.getColumnIndex(InsubiT.f.sincr_ubi.name()))!=2 )) {
                retorno.add(item);
            }
        }

        c.close();

        return retorno;
    }

    /**
     * Lists srmtsr records, tagged with the caller's codigoTipoIconoIncidencia as type and id
     * code. Malformed colours are collected and reported once.
     */
    public LinkedList<RowItemType2> getRegistroIncidenciasRuta(String selection, String[] selectionArgs, String orderBy, String limit, Context myContext, Integer codigoTipoIconoIncidencia ) {
        SQLiteDatabase db= myDataBase;
        LinkedList<RowItemType2> retorno = new LinkedList<>();

        if (orderBy == null) {orderBy = "";}
        // Every join is LEFT, so an srmtsr row with no match still appears. For such a row srm is
        // null, and hse and hor_hor read as 0 through getInt.
        Cursor c = db.query(
                "srmtsr LEFT JOIN srmsrm ON srm_srm = srm_tsr" +
                        " LEFT JOIN prdhse ON srm_hse = srm_srm" +
                        " LEFT JOIN prdhor ON hor_hor = hor_hse"
                ,
                new String[]{
                        PrdhorT.f.hor_hor.name(),
                        SrmtsrT.f.geo_tsr.name(),
                        SrmtsrT.f.sincr_tsr.name(),
                        SrmtsrT.f.col_tsr.name(),
                        SrmtsrT.f.tsr_tsr.name(),
                        SrmsrmT.f.srm_srm.name(),
                        SrmsrmT.f.col_srm.name(),
                        SrmsrmT.f.des_srm.name(),
                        PrdhseT.f.hse_hse.name(),
                },
                selection,
                selectionArgs,
                null,
                null,
                orderBy,
                limit
        );

        String nombreImagenNormal = Utils.nombreIconoCache(20233,mContext);
        String nombreImagenConIncidencia = Utils.nombreIconoCache(20235,mContext);
        try{
            Utils.copyFileCacheToFolderContext(nombreImagenNormal,myContext);
            Utils.copyFileCacheToFolderContext(nombreImagenConIncidencia,myContext);
        }catch(Exception e){
            e.printStackTrace();
        }

        String errores = "";
        while(c.moveToNext()){
            RowItemType2 item =  new RowItemType2();
            String tsr =c.getString(c.getColumnIndex(SrmtsrT.f.tsr_tsr.name()));
            String col_tsr = c.getString(c.getColumnIndex(SrmtsrT.f.col_tsr.name()));
            String srm = c.getString(c.getColumnIndex(SrmsrmT.f.srm_srm.name()));
            String col_srm = c.getString(c.getColumnIndex(SrmsrmT.f.col_srm.name()));
            Integer hse = c.getInt(c.getColumnIndex(PrdhseT.f.hse_hse.name()));
            // The id combines hor, hse, srm and tsr. Unmatched joins feed it 0 or null, so such
            // rows still get an id.
            String srmtsrPorTodos = RowItemType2.generateStringConSrmtsr(c.getInt(c.getColumnIndex(PrdhorT.f.hor_hor.name())), hse, srm, tsr );
            item.idAsociado = RowItemType2.generateStringConIdAsociado( srmtsrPorTodos ,codigoTipoIconoIncidencia);
            item.syncState =c.getInt(c.getColumnIndex(SrmtsrT.f.sincr_tsr.name()));
            item.titulo = tsr;
            item.tipo = codigoTipoIconoIncidencia;
            item.fechaAlta = null;
            /**
             * Color rgb en hexadecimal, ej. #252525
             */
            String cssColorString = null;
            try {
                // col_srm takes precedence over col_tsr. Both hold a decimal integer as text; the
                // mask keeps the low 24 bits. For example "16711680" gives "#FF0000" and "-1"
                // gives "#FFFFFF". Text that isn't a number throws, which leaves the colour null.
                if(!TextUtils.isEmpty(col_srm)) {
                    cssColorString = String.format("#%06X", 0xFFFFFF & Integer.valueOf(col_srm));
                } else if(!TextUtils.isEmpty(col_tsr)){
                    cssColorString = String.format("#%06X", 0xFFFFFF & Integer.valueOf(col_tsr));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error =  e!=null?(e.getMessage()!=null?e.getMessage():""):"";
                // Appending stops once the text reaches 5000 characters, though the last entry may
                // run past that. All bad rows are sent in one log after the loop rather than one
                // log per row.
                if(errores.length()<5000) {
                    errores += "\n Registro " + srmtsrPorTodos + " SrmsrmT.f.col_srm o SrmtsrT.f.col_tsr con formato incorrecto " + "\n" + error;
                }
            }

            item.extras = new HashMap<>();
            // The colour is stored under both keys 3 and 4, and is null when neither column holds
            // a usable value.
            item.extras.put(4,cssColorString);
            item.extras.put(3,cssColorString);

            try {
                String geometriaString = c.getString(c.getColumnIndex( SrmtsrT.f.geo_tsr.name() ));
                item.geometriaAsociada = new Geometria(geometriaString, true);
            } catch (Exception e){
                e.printStackTrace();
                Punto p = new Punto(0F,0D,0D);
                item.geometriaAsociada = new Geometria(p);
                Log.e("DAT", "puntos erroneo "+item.titulo);
            }

            if( (c.getInt(c.getColumnIndex(SrmtsrT.f.sincr_tsr.name()))!=2 )) {
                retorno.add(item);
            }
        }

        c.close();

        if(!TextUtils.isEmpty(errores)) {
            Controller.enviarLog(myContext, "ERROR_DATOS: " + errores);
        }

        return retorno;
    }

    /**
     * Lists NFC values from prdvve with the vehicle's cal_veh. This query takes no limit.
     */
    public LinkedList<RowItemType2> getPRDVVENfcRowItemType2Simplified(String selection, String[] selectionArgs, String orderBy, boolean invertirClaveOValor) {
        SQLiteDatabase db= myDataBase;
        LinkedList<RowItemType2> retorno = new LinkedList<>();

        if (orderBy == null) {orderBy = "";}
        // The table string already carries a WHERE clause, so selection must be null here: a
        // non-null selection adds a second WHERE and the SQL no longer parses. Because of this
        // filter, tvv_vve is always 'NFC' in the rows read below.
        Cursor c = db.query(
                "prdvve  LEFT JOIN prdveh ON mat_vve = mat_veh " +
                "WHERE tvv_vve = 'NFC'"
                ,
                new String[]{
                        PrdvveT.f.sincr_vve.name(),
                        PrdvveT.f.mat_vve.name(),
                        PrdvveT.f.tvv_vve.name(),
                        PrdvveT.f.val_vve.name(),
                        PrdvehT.f.cal_veh.name(),
                },
                selection,
                selectionArgs,
                null,
                null,
                orderBy
        );

        // The icon name is looked up but not copied into the context folder here.
        String nombreIcoNFC = Utils.nombreIconoCache(3500,mContext);

        while(c.moveToNext()){
            RowItemType2 item =  new RowItemType2();
            String mat =c.getString(c.getColumnIndex(PrdvveT.f.mat_vve.name()));
            String cal =c.getString(c.getColumnIndex(PrdvehT.f.cal_veh.name()));
            String tvv_vve =c.getString(c.getColumnIndex(PrdvveT.f.tvv_vve.name()));
            String val_vve =c.getString(c.getColumnIndex(PrdvveT.f.val_vve.name()));
            item.idAsociado = RowItemType2.generateStringConPrdvveMatVali(mat, tvv_vve);
            item.syncState =c.getInt(c.getColumnIndex(PrdvveT.f.sincr_vve.name()));
            // With invertirClaveOValor the cal value comes first. A vehicle with no prdveh match
            // shows "null" in its place.
            if(!invertirClaveOValor) {
                item.titulo = mat + " - " + cal;
            }else{
                item.titulo = cal + " - " + mat;
            }
            item.subtitulo = val_vve;
            item.fechaAlta = null;
            item.iconFileName = nombreIcoNFC;

            if( (c.getInt(c.getColumnIndex(PrdvveT.f.sincr_vve.name()))!=2 )) {
                retorno.add(item);
            }
        }

        c.close();

        return retorno;
    }

    /**
     * Lists gpscal devices with their fleet name when one is joined.
     */
    public LinkedList<RowItemType2> getGPSCALRowItemType2Simplified(String selection, String[] selectionArgs, String orderBy, boolean invertirClaveOValor) {
        SQLiteDatabase db= myDataBase;
        LinkedList<RowItemType2> retorno = new LinkedList<>();

        if (orderBy == null) {orderBy = "";}
        Cursor c = db.query(
                "gpscal LEFT JOIN gpsflo ON flo_flo = flo_cal"
                ,
                new String[]{
                        GpscalT.f.sincr_cal.name(),
                        GpscalT.f.cal_cal.name(),
                        GpscalT.f.idn_cal.name(),
                        GpscalT.f.mat_cal.name(),
                        GpsfloT.f.den_flo.name(),
                },
                selection,
                selectionArgs,
                null,
                null,
                orderBy
        );

        String nombreIcoNFC = Utils.nombreIconoCache(3500,mContext);

        while(c.moveToNext()){
            RowItemType2 item =  new RowItemType2();
            String cal =c.getString(c.getColumnIndex(GpscalT.f.cal_cal.name()));
            String idn =c.getString(c.getColumnIndex(GpscalT.f.idn_cal.name()));
            String mat =c.getString(c.getColumnIndex(GpscalT.f.mat_cal.name()));
            String flo =null;
            // subtitulo2 is set only when a fleet row joined. Otherwise it keeps the RowItemType2
            // default.
            if(!c.isNull(c.getColumnIndex(GpsfloT.f.den_flo.name()))) {
                flo = c.getString(c.getColumnIndex(GpsfloT.f.den_flo.name()));
            }
            // The raw cal value is the id here, unlike the other lists, which build it through
            // generateStringConIdAsociado.
            item.idAsociado = cal;
            item.syncState =c.getInt(c.getColumnIndex(GpscalT.f.sincr_cal.name()));
            if(!invertirClaveOValor) {
                item.titulo = mat + " - " + cal;
            }else{
                item.titulo = cal + " - " + mat;
            }
            item.subtitulo = "Dispositivo: "+idn;
            if(flo!=null) item.subtitulo2 = "Flota: "+flo;
            item.fechaAlta = null;
            item.iconFileName = nombreIcoNFC;

            if( (c.getInt(c.getColumnIndex(GpscalT.f.sincr_cal.name()))!=2 )) {
                retorno.add(item);
            }
        }

        c.close();

        return retorno;
    }

}
