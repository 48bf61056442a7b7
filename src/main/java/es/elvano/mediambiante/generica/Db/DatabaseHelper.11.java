package es.elvano.mediambiante.generica.Db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import com.example.admincliente.biblsinterface.TablesCompleted.Dfdbin_Completed;
import com.example.admincliente.biblsinterface.tables.DfdbinT;
import com.example.admincliente.biblsinterface.tables.FccctrT;
import com.example.admincliente.biblsinterface.tables.GpscalT;
import com.example.admincliente.biblsinterface.tables.GpsfloT;
import com.example.admincliente.biblsinterface.tables.GpsmodT;
import com.example.admincliente.biblsinterface.tables.GpsupmT;
import com.example.admincliente.biblsinterface.tables.GpsvecT;
import com.example.admincliente.biblsinterface.tables.GrelcpT;
import com.example.admincliente.biblsinterface.tables.PrdvehT;
import com.example.admincliente.biblsinterface.tables.T_vehtipT;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Geometria;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Punto;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.Utils.Utils;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Turns joined SQLite rows into RowItemType2 lists for display. Every method queries myDataBase
 * and closes its own cursor before returning.
 */
public class DatabaseHelper
{
    private Context mContext = null;

    private SQLiteDatabase myDataBase;

     /**
      * Returns one row per grelcp record, joined to its centre and gpsupm. The title, times, icon
      * and geometry all derive from the fin, avi and fsa timestamps.
      */
     public LinkedList<RowItemType2> getGrelcpR2(String selection, String[] selectionArgs, String groupBy) {
        LinkedList<RowItemType2> lista = new LinkedList<RowItemType2>();
        RowItemType2 row;
        String name;
        Integer lcp_ncp;
        Integer nco_lcp;
        String mat_lcp;
        Float pac_lcp;
        Long fin_lcp;
        Long avi_lcp;
        Long fsa_lcp;
        Integer syncState;

        // The value is passed in the orderBy position of SQLiteDatabase.query, so it sorts rather
        // than groups. An empty string adds no ORDER BY clause.
        groupBy = groupBy == null?"":groupBy;

        String query = FccctrT.ColumnasCentro.ctr_ctr.name() + " = " +
                GrelcpT.GrelcpColumn.pla_lcp.name()+ " ";

        // The join conditions use bare column names, so each name must be unique across grelcp,
        // fccctr and gpsupm. Because the joins are LEFT, a missing centre yields a null den_ctr,
        // which shows as "null" in the title.
        String Tablas = "grelcp LEFT JOIN fccctr ON " + query +
                " LEFT JOIN gpsupm ON "+ GpsupmT.ColumnasUpm.mat_upm.name() + "="+ GrelcpT.GrelcpColumn.mat_lcp.name() + " ";

        String[] Columns = {GrelcpT.GrelcpColumn.sincr_lcp.name(),
                GrelcpT.GrelcpColumn.lcp_lcp.name(),
                GrelcpT.GrelcpColumn.pla_lcp.name(),
                GrelcpT.GrelcpColumn.fsa_lcp.name(),
                GrelcpT.GrelcpColumn.pac_lcp.name(),
                GrelcpT.GrelcpColumn.fin_lcp.name(),
                GrelcpT.GrelcpColumn.nco_lcp.name(),
                GrelcpT.GrelcpColumn.avi_lcp.name(),
                GrelcpT.GrelcpColumn.mat_lcp.name(),
                GrelcpT.GrelcpColumn.epa_lcp.name(),
                GrelcpT.GrelcpColumn.pep_lcp.name(),
                GrelcpT.GrelcpColumn.pde_lcp.name(),
                GpsupmT.ColumnasUpm.geo_upm.name(),

                FccctrT.ColumnasCentro.lat_ctr.name(),
                FccctrT.ColumnasCentro.lon_ctr.name(),
                FccctrT.ColumnasCentro.den_ctr.name(),};


        Cursor cursor = myDataBase.query(Tablas, Columns, selection, selectionArgs, null, null, groupBy);

        // Icon names for states 1 to 7 are resolved once per call. A state outside that range
        // makes iconos.get return null for iconFileName.
        HashMap<Integer, String> iconos = new HashMap<>();
        for (int i=1;i<=7;i++){
           iconos.put(i,Utils.nombreIconoCache(Utils.getIconoEstadoContenedor(i),mContext));
        }

        int estado2color;
        // Created once, so every row in one call is measured against the same instant.
        Calendar calendar = new GregorianCalendar();

        while (cursor.moveToNext()) {

            row = new RowItemType2();
            name = cursor.getString(cursor.getColumnIndex(FccctrT.ColumnasCentro.den_ctr.name()));
            lcp_ncp  = cursor.getInt(cursor.getColumnIndex(GrelcpT.GrelcpColumn.lcp_lcp.name()));
            nco_lcp  = cursor.getInt(cursor.getColumnIndex(GrelcpT.GrelcpColumn.nco_lcp.name()));
            mat_lcp  = cursor.getString(cursor.getColumnIndex(GrelcpT.GrelcpColumn.mat_lcp.name()));
            pac_lcp  = cursor.getFloat(cursor.getColumnIndex(GrelcpT.GrelcpColumn.pac_lcp.name()));
            fin_lcp  = cursor.getLong(cursor.getColumnIndex(GrelcpT.GrelcpColumn.fin_lcp.name()));
            avi_lcp  = cursor.getLong(cursor.getColumnIndex(GrelcpT.GrelcpColumn.avi_lcp.name()));
            fsa_lcp  = cursor.getLong(cursor.getColumnIndex(GrelcpT.GrelcpColumn.fsa_lcp.name()));
            estado2color = Utils.getEstadoContenedor(fin_lcp,avi_lcp,fsa_lcp);

            // The id is built from lcp_lcp together with tipo 14, the same value assigned to
            // row.tipo below.
            row.idAsociado=RowItemType2.generateStringConIdAsociado((""+lcp_ncp),14);
            syncState = cursor.getInt(cursor.getColumnIndex(GrelcpT.GrelcpColumn.sincr_lcp.name()));
            row.syncState=syncState;

            // El titulo de esta vista es : nco + " - " + mat + ": " + den_ctr;
            row.titulo = "" + nco_lcp ;
            // The matrícula part is added only when present. Otherwise the title is "nco:
            // den_ctr".
            if (mat_lcp != null && mat_lcp.length() > 0){
                row.titulo += " - " + mat_lcp;
            };
            row.titulo += ": " + name;

            row.subtitulo = "Peso:" + pac_lcp.intValue() ;
            if (fin_lcp != null && fin_lcp > 0 ){

                Calendar calendarGradio = Calendar.getInstance();
                calendarGradio.setTimeInMillis(fin_lcp);


                // Elapsed time since fin_lcp, measured against the single "now" taken before the
                // loop. For example, l2 = 5,400,000 ms gives minutos = 90 % 60 = 30 and horas = 1,
                // shown as "Disp:1 h 30 min.". If fin_lcp lies after now, both values come out
                // negative.
                long l2 =  calendar.getTimeInMillis() - calendarGradio.getTimeInMillis();
                long minutos = (l2 / (60 * 1000) % 60);
                long horas = (l2 / (60 * 60 * 1000) % 60);

                row.subtitulo += "  Disp:" + horas +" h " + minutos + " min." ;

            }
            if (avi_lcp != null && avi_lcp > 0 ){
                // subtitulo2 stays null when neither date is set. With only a salida date, the
                // text begins with a space.
                if (row.subtitulo2 == null) row.subtitulo2 = "";
                row.subtitulo2 += "Aviso:" +Utils.dateLongToStringCorta(avi_lcp);
            }
            if (fsa_lcp != null && fsa_lcp > 0 ){
                if (row.subtitulo2 == null) row.subtitulo2 = "";
                row.subtitulo2 += " Salida:" +Utils.dateLongToStringCorta(fsa_lcp);
            }
            row.fechaAlta = null;
            row.iconFileName=iconos.get(estado2color);
            row.tipo = 14;

            // States 3 to 6 are placed at the centre's lat/lon and state 7 at the gpsupm geometry.
            // Every other state gets the zero point, so geometriaAsociada is never left null.
            if (estado2color == 3 || estado2color == 4 || estado2color == 5 ||estado2color == 6){
                double  lat_geo;
                double lon_geo;

                try{
                    lat_geo = cursor.getDouble(cursor.getColumnIndex(FccctrT.ColumnasCentro.lat_ctr.name()));
                    lon_geo = cursor.getDouble(cursor.getColumnIndex(FccctrT.ColumnasCentro.lon_ctr.name()));
                    row.geometriaAsociada = new Geometria(lat_geo,lon_geo);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The fallback zero point keeps the row in the list even when the centre
                    // coordinates cannot be read.
                    row.geometriaAsociada = new Geometria(new Punto(0f,0,0 ));
                    Log.e("DAT","puntos erroneo " + row.titulo);
                }

            } else if (estado2color == 7){

                String geo = cursor.getString(cursor.getColumnIndex(GpsupmT.ColumnasUpm.geo_upm.name()));
                if (geo != null && geo.length() > 0){

                    try {
                        row.geometriaAsociada = new Geometria(geo,true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        row.geometriaAsociada = new Geometria(new Punto(0f,0,0 ));
                    }
                }else{
                    row.geometriaAsociada = new Geometria(new Punto(0f,0,0 ));
                }

            }else{
                row.geometriaAsociada = new Geometria(new Punto(0f,0,0 ));
               }

            // Rows in sync state 2 are built but never returned. The filter runs in Java, so they
            // still cost a cursor read.
            if (syncState != 2) lista.add(row);

        }

        // The cursor is closed here, so the caller receives only the built list.
        cursor.close();

        return lista;
    }

     /**
      * Returns gpsvec rows joined to calle, model, vehicle, flota, icon and vehicle type. vecGeo_
      * and vecLin_ choose which coordinate column, and which tipo, each row uses.
      */
     public LinkedList<RowItemType2> getGpsvec(String selection, String[] selectionArgs, String groupBy, boolean vecGeo_, boolean vecLin_, boolean titulo_inverso) {
        LinkedList<RowItemType2> lista = new LinkedList<RowItemType2>();
        RowItemType2 row;

        // The value is passed in the orderBy position of query. Null becomes empty, which adds no
        // ORDER BY clause.
        groupBy = groupBy == null?"":groupBy;

        String query = " LEFT JOIN gpscal ON " + GpscalT.ColumnasCal.cal_cal.name() + "=" +
                GpsvecT.GpsvecColumnas.cal_vec.name() + " ";

         query += " LEFT JOIN gpsmod ON " + GpsmodT.ColumnasMod.mod_mod.name() +
                 "=" + GpscalT.ColumnasCal.mod_cal.name() + " " ;

         query += " LEFT JOIN prdveh ON " + PrdvehT.Column.mat_veh.name() +
                 " = " + GpsvecT.GpsvecColumnas.mat_vec.name() + " ";

         query += " LEFT JOIN gpsflo ON " + GpsfloT.ColumnasFlo.flo_flo.name() +
                 "=" + GpscalT.ColumnasCal.flo_cal.name() + " ";

         query += " LEFT JOIN dfdbin ON " + GpscalT.ColumnasCal.ico_cal.name() +
                " = bin_bin ";

         // The vehicle type matches only the first two characters of fam_veh, since SQLite substr
         // counts from 1. For example, "AB123" joins on "AB".
         query += " LEFT JOIN t_vehtip ON " + T_vehtipT.TipoVehiculoColumn.cod_tip.name() +
                 " = " +  "substr(" + PrdvehT.Column.fam_veh.name() + ",1,2) ";


        String Tablas = "gpsvec" + query;

        String[] Columns = {GpsvecT.GpsvecColumnas.sincr_vec.name(),
                GpsvecT.GpsvecColumnas.mat_vec.name(),
                GpsvecT.GpsvecColumnas.cal_vec.name(),
                GpsvecT.GpsvecColumnas.fec_vec.name(),
                GpsvecT.GpsvecColumnas.cpo_vec.name(),
                PrdvehT.Column.fam_veh.name(),
                GpsvecT.GpsvecColumnas.geo_vec.name(),
                GpsvecT.GpsvecColumnas.lin_vec.name(),
                GpsvecT.GpsvecColumnas.col_vec.name(),

                GpscalT.ColumnasCal.tlf_cal.name(),

                GpsmodT.ColumnasMod.lle_mod.name(),

                GpsfloT.ColumnasFlo.flo_flo.name(),
                GpsfloT.ColumnasFlo.den_flo.name(),

                GpscalT.ColumnasCal.ico_cal.name(),
                DfdbinT.ColumnasBin.bin_bin.name(),
                DfdbinT.ColumnasBin.mim_bin.name(),

                T_vehtipT.TipoVehiculoColumn.des_tip.name()
        };


        Cursor cursor = myDataBase.query(Tablas, Columns, selection, selectionArgs, null, null, groupBy);


        String cpo;
        String mat;
        String col;
        String cal;

        String flo_flo;
        String den_flo;

        String tlf_cal;
        int lle_mod;
        Integer sincr;

         // The small user icon name is resolved once per call and shared by every row.
         String iconUser = Utils.nombreIconoCache(20280, mContext);
        while (cursor.moveToNext()) {

            row = new RowItemType2();

            mat  = cursor.getString(cursor.getColumnIndex(GpsvecT.GpsvecColumnas.mat_vec.name()));
            cal  = cursor.getString(cursor.getColumnIndex(GpsvecT.GpsvecColumnas.cal_vec.name()));
            flo_flo  = cursor.getString(cursor.getColumnIndex(GpsfloT.ColumnasFlo.flo_flo.name()));
            den_flo  = cursor.getString(cursor.getColumnIndex(GpsfloT.ColumnasFlo.den_flo.name()));
            cursor.getString(cursor.getColumnIndex(PrdvehT.Column.fam_veh.name()));
            cursor.getString(cursor.getColumnIndex(T_vehtipT.TipoVehiculoColumn.des_tip.name()));

            cpo = cursor.getString(cursor.getColumnIndex(GpsvecT.GpsvecColumnas.cpo_vec.name()));
            col = cursor.getString(cursor.getColumnIndex(GpsvecT.GpsvecColumnas.col_vec.name()));

            String coordenadas = "";
            if (vecGeo_){
                row.tipo = 20;
                coordenadas = cursor.getString(cursor.getColumnIndex(GpsvecT.GpsvecColumnas.geo_vec.name()));
            }
            // When both flags are set, this block wins, giving tipo 21 and lin_vec coordinates.
            // When neither is set, coordenadas stays empty and tipo keeps its initial value.
            if (vecLin_){
                row.tipo= 21;
                coordenadas  = cursor.getString(cursor.getColumnIndex(GpsvecT.GpsvecColumnas.lin_vec.name()));
            }

            // The hash is taken from the same text that is parsed below, so it follows whichever
            // geometry the flags selected.
            row.setHashMd5(Utils.getHashMd5(coordenadas));



            // The id combines mat, cal and tipo, so the same vehicle read in geo and lin modes
            // yields two different ids.
            row.idAsociado=RowItemType2.generateStringConIdAsociado(RowItemType2.generateStringConGpsupmMatCal(mat, cal),row.tipo);
            sincr=cursor.getInt(cursor.getColumnIndex(GpsvecT.GpsvecColumnas.sincr_vec.name()));
            row.syncState=sincr;

            if (!titulo_inverso) {
                // The order of mat and cal follows titulo_inverso. A null part appears as "null"
                // in the text.
                row.titulo  = mat + " - " + cal;
            }else{
                row.titulo  = cal + " - " + mat;
            }
            row.fechaAlta =cursor.getLong(cursor.getColumnIndex(GpsvecT.GpsvecColumnas.fec_vec.name()));

            // If parsing fails, the row keeps a zero point, and the failure is logged with its
            // title and raw coordinates.
            try {
                Geometria goeX = new Geometria(coordenadas, true);
                row.geometriaAsociada = goeX;
            } catch (Exception e) {
                e.printStackTrace();

                Punto ptTemp = new Punto(0f,0,0 );
                row.geometriaAsociada = new Geometria(ptTemp);
                Log.e("DAT","puntos erroneo " + row.titulo + " coordenada " + coordenadas) ;
            }
            if (row.fechaAlta != null) {
                Utils.dateLongToDatetimeString(row.fechaAlta);
            }
            row.subtitulo  =  den_flo;
            if (!TextUtils.isEmpty(cpo)) {
                row.subtitulo2 = cpo;
            }

            // The glyph file name depends on both the bin id and its mime value from dfdbin. Both
            // come from a LEFT JOIN and may be absent.
            String nombreglifico = Dfdbin_Completed.getNombreIconCahce(
                    cursor.getInt(cursor.getColumnIndex(DfdbinT.ColumnasBin.bin_bin.name())),
                    cursor.getString(cursor.getColumnIndex(DfdbinT.ColumnasBin.mim_bin.name())));

            row.iconFileName=nombreglifico;

            tlf_cal = cursor.getString(cursor.getColumnIndex(GpscalT.ColumnasCal.tlf_cal.name()));
            lle_mod = cursor.getInt(cursor.getColumnIndex(GpsmodT.ColumnasMod.lle_mod.name()));

            // The small icon is shown only when the calle has a phone number and its model's
            // lle_mod is exactly 1.
            if (!TextUtils.isEmpty(tlf_cal) && lle_mod ==1){
                row.iconFileNameSmall = iconUser;
            }
            HashMap<Integer,Object> extra =  new HashMap<>();

            HashMap<Integer,String> temp = new HashMap<>();
            temp.put(60854,flo_flo);

            temp.put(61054,flo_flo);
            // This must run after subtitulo is set below the geometry block. Nulls become empty
            // text, so a null subtitulo still leaves the trailing space.
            temp.put(60954, (row.titulo == null?"": row.titulo)+ " "+ (row.subtitulo == null? "":row.subtitulo));
            temp.put(61154,  (row.titulo == null?"": row.titulo)+ " "+ (row.subtitulo == null? "":row.subtitulo));

            extra.put(1,temp);
            extra.put(3,col);

            row.extras = extra;

            // Rows in sync state 2 are dropped after being built.
            if (sincr != 2) lista.add(row);
        }

        cursor.close();

        return lista;
    }

    /**
     * Mirrors getGpsvec over gpsupm, using tipo 15 for geo_upm and 16 for lin_upm.
     */
    public LinkedList<RowItemType2> getGpsupm(String selection, String[] selectionArgs, String groupBy, boolean upmGeo_, boolean upmLin_, boolean titulo_inverso) {
        LinkedList<RowItemType2> lista = new LinkedList<RowItemType2>();
        RowItemType2 row;

        // The value is passed in the orderBy position of query. Null becomes empty, which adds no
        // ORDER BY clause.
        groupBy = groupBy == null?"":groupBy;

        String query = " LEFT JOIN gpscal ON " + GpscalT.ColumnasCal.cal_cal.name() + "=" +
                GpsupmT.ColumnasUpm.cal_upm.name() + " ";

         query += " LEFT JOIN gpsmod ON " + GpsmodT.ColumnasMod.mod_mod.name() +
                 "=" + GpscalT.ColumnasCal.mod_cal.name() + " " ;

         query += " LEFT JOIN prdveh ON " + PrdvehT.Column.mat_veh.name() +
                 " = " + GpsupmT.ColumnasUpm.mat_upm.name() + " ";

         query += " LEFT JOIN gpsflo ON " + GpsfloT.ColumnasFlo.flo_flo.name() +
                 "=" + GpscalT.ColumnasCal.flo_cal.name() + " ";

         query += " LEFT JOIN dfdbin ON " + GpscalT.ColumnasCal.ico_cal.name() +
                " = bin_bin ";

         // The vehicle type matches only the first two characters of fam_veh, since SQLite substr
         // counts from 1.
         query += " LEFT JOIN t_vehtip ON " + T_vehtipT.TipoVehiculoColumn.cod_tip.name() +
                 " = " +  "substr(" + PrdvehT.Column.fam_veh.name() + ",1,2) ";


        String Tablas = "gpsupm" + query;

        String[] Columns = {GpsupmT.ColumnasUpm.sincr_upm.name(),
                GpsupmT.ColumnasUpm.mat_upm.name(),
                GpsupmT.ColumnasUpm.cal_upm.name(),
                GpsupmT.ColumnasUpm.fec_upm.name(),
                GpsupmT.ColumnasUpm.cpo_upm.name(),
                PrdvehT.Column.fam_veh.name(),
                GpsupmT.ColumnasUpm.geo_upm.name(),
                GpsupmT.ColumnasUpm.lin_upm.name(),
                GpsupmT.ColumnasUpm.col_upm.name(),

                GpscalT.ColumnasCal.tlf_cal.name(),

                GpsmodT.ColumnasMod.lle_mod.name(),

                GpsfloT.ColumnasFlo.flo_flo.name(),
                GpsfloT.ColumnasFlo.den_flo.name(),

                GpscalT.ColumnasCal.ico_cal.name(),
                DfdbinT.ColumnasBin.bin_bin.name(),
                DfdbinT.ColumnasBin.mim_bin.name(),

                T_vehtipT.TipoVehiculoColumn.des_tip.name()
        };


        Cursor cursor = myDataBase.query(Tablas, Columns, selection, selectionArgs, null, null, groupBy);


        String cpo;
        String mat;
        String col;

        String cal;

        String flo_flo;
        String den_flo;

        String tlf_cal;
        int lle_mod;
        Integer sincr;

         // The small user icon name is resolved once per call and shared by every row.
         String iconUser = Utils.nombreIconoCache(20280, mContext);
        while (cursor.moveToNext()) {

            row = new RowItemType2();

            mat  = cursor.getString(cursor.getColumnIndex(GpsupmT.ColumnasUpm.mat_upm.name()));
            cal  = cursor.getString(cursor.getColumnIndex(GpsupmT.ColumnasUpm.cal_upm.name()));
            flo_flo  = cursor.getString(cursor.getColumnIndex(GpsfloT.ColumnasFlo.flo_flo.name()));
            den_flo  = cursor.getString(cursor.getColumnIndex(GpsfloT.ColumnasFlo.den_flo.name()));
            cursor.getString(cursor.getColumnIndex(PrdvehT.Column.fam_veh.name()));
            cursor.getString(cursor.getColumnIndex(T_vehtipT.TipoVehiculoColumn.des_tip.name()));

            cpo = cursor.getString(cursor.getColumnIndex(GpsupmT.ColumnasUpm.cpo_upm.name()));
            col = cursor.getString(cursor.getColumnIndex(GpsupmT.ColumnasUpm.col_upm.name()));

            String coordenadas = "";
            // tipo 15 uses geo_upm. It is overwritten below when upmLin_ is also set.
            if (upmGeo_){
                row.tipo = 15;
                coordenadas = cursor.getString(cursor.getColumnIndex(GpsupmT.ColumnasUpm.geo_upm.name()));
            }
            // When both flags are set, this block wins, giving tipo 16 and lin_upm coordinates.
            // When neither is set, coordenadas stays empty and tipo keeps its initial value.
            if (upmLin_){
                row.tipo= 16;
                coordenadas  = cursor.getString(cursor.getColumnIndex(GpsupmT.ColumnasUpm.lin_upm.name()));
            }

            row.setHashMd5(Utils.getHashMd5(coordenadas));



            row.idAsociado=RowItemType2.generateStringConIdAsociado(RowItemType2.generateStringConGpsupmMatCal(mat, cal),row.tipo);
            sincr=cursor.getInt(cursor.getColumnIndex(GpsupmT.ColumnasUpm.sincr_upm.name()));
            row.syncState=sincr;

            if (!titulo_inverso) {
                row.titulo  = mat + " - " + cal;
            }else{
                row.titulo  = cal + " - " + mat;
            }
            row.fechaAlta =cursor.getLong(cursor.getColumnIndex(GpsupmT.ColumnasUpm.fec_upm.name()));

            // If parsing fails, the row keeps a zero point, and the failure is logged with its
            // title and raw coordinates.
            try {
                Geometria goeX = new Geometria(coordenadas, true);
                row.geometriaAsociada = goeX;
            } catch (Exception e) {
                e.printStackTrace();

                Punto ptTemp = new Punto(0f,0,0 );
                row.geometriaAsociada = new Geometria(ptTemp);
                Log.e("DAT","puntos erroneo " + row.titulo + " coordenada " + coordenadas) ;
            }
            if (row.fechaAlta != null) {
                Utils.dateLongToDatetimeString(row.fechaAlta);
            }
            row.subtitulo  =  den_flo;
            if (!TextUtils.isEmpty(cpo)) {
                row.subtitulo2 = cpo;
            }

            String nombreglifico = Dfdbin_Completed.getNombreIconCahce(
                    cursor.getInt(cursor.getColumnIndex(DfdbinT.ColumnasBin.bin_bin.name())),
                    cursor.getString(cursor.getColumnIndex(DfdbinT.ColumnasBin.mim_bin.name())));

            row.iconFileName=nombreglifico;

            tlf_cal = cursor.getString(cursor.getColumnIndex(GpscalT.ColumnasCal.tlf_cal.name()));
            lle_mod = cursor.getInt(cursor.getColumnIndex(GpsmodT.ColumnasMod.lle_mod.name()));

            // The small icon is shown only when the calle has a phone number and its model's
            // lle_mod is exactly 1.
            if (!TextUtils.isEmpty(tlf_cal) && lle_mod ==1){
                row.iconFileNameSmall = iconUser;
            }
            HashMap<Integer,Object> extra =  new HashMap<>();

            HashMap<Integer,String> temp = new HashMap<>();
            temp.put(60854,flo_flo);

            temp.put(61054,flo_flo);
            temp.put(60954, (row.titulo == null?"": row.titulo)+ " "+ (row.subtitulo == null? "":row.subtitulo));
            temp.put(61154,  (row.titulo == null?"": row.titulo)+ " "+ (row.subtitulo == null? "":row.subtitulo));

            extra.put(1,temp);
            extra.put(3,col);

            row.extras = extra;

            // Rows in sync state 2 are dropped after being built.
            if (sincr != 2) lista.add(row);
        }

        cursor.close();

        return lista;
    }
}
