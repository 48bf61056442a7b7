package es.elvano.mediambiante.generica.Db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.util.Log;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CcafizT;
import com.example.admincliente.biblsinterface.tables.CcaizvT;
import com.example.admincliente.biblsinterface.tables.GcoaubT;
import com.example.admincliente.biblsinterface.tables.GcoconT;
import com.example.admincliente.biblsinterface.tables.GcorcuT;
import com.example.admincliente.biblsinterface.tables.GcoubiT;
import com.example.admincliente.biblsinterface.tables.GpetraT;
import com.example.admincliente.biblsinterface.tables.GpsscoT;
import com.example.admincliente.biblsinterface.tables.GrelcpT;
import com.example.admincliente.biblsinterface.tables.JartdjT;
import com.example.admincliente.biblsinterface.tables.PrdhorT;
import com.example.admincliente.biblsinterface.tables.PrdhseT;
import com.example.admincliente.biblsinterface.tables.PrdvehT;
import com.example.admincliente.biblsinterface.tables.SgieinT;
import com.example.admincliente.biblsinterface.tables.SgiincT;
import com.example.admincliente.biblsinterface.tables.SgiobjT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaFotosTodoPrincipalVF;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.applications.a29.data.SweepingSingleManualResponse;
import es.elvano.mediambiante.generica.applications.a29.datainicio.TimesInicioDataModel;
import es.elvano.mediambiante.generica.core.AppContext;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;

// Insert, update and delete helpers for the work tables, which read values from the form map and store them.
public class DatabaseHelper {


    private final static String LOG_TAG = null;

    private final AppContext appContext;

    private Context mContext;


    /**
     * Stores an SGIEIN row for the incident chosen in the form, then deletes and re-inserts its
     * photo rows in SGIOBJ, then marks the parent SGIINC row for retry. Returns false on the first
     * failed insert or on any exception.
     */
    public boolean insertSGIEIN(PantallaForm form, HashMap<ComponenteInterfaz, Object> respuestas, Context ctx, String ur) {
        try{

            RowItem rowItemIncidencia = Utils.getObjetoAsociadoRowItem((Utils.getObjetoAsociadoRespuesta(60832,respuestas)));
            Calendar calendar = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(60432,respuestas));
            RowItem rowItemTipoIncidencia = Utils.getObjetoAsociadoRowItem((Utils.getObjetoAsociadoRespuesta(60532,respuestas)));
            RowItem rowItemServicios = Utils.getObjetoAsociadoRowItem((Utils.getObjetoAsociadoRespuesta(60632,respuestas)));
            String comentario = Utils.getObjetoAsociadoString((Utils.getObjetoAsociadoRespuesta(60732,respuestas)));
            String coordenadas = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61032, respuestas));
            Double lat= null;
            Double lon= null;
            // Coordinates are parsed only when the answer is non-empty. Otherwise lat and lon stay
            // null, and every photo below is stored with a null position.
            if(coordenadas!=null&&coordenadas.length()>0){
                FCCLatLng latLng = new FCCLatLng(coordenadas,true);
                lat= latLng.getLatitude();
                lon=latLng.getLongitude();
            }
            Integer ein_ein = null;

            String idServicio= null;
            if(rowItemServicios!=null)
                idServicio = rowItemServicios.getObjetoAsociadoString();

            long predicted =  ((SgieinT)SgieinT.Companion.getInstance(ur)).insert(
                    Integer.parseInt(rowItemIncidencia.getObjetoAsociadoString()),
                    rowItemTipoIncidencia,
                        idServicio,
                        comentario,
                        calendar.getTimeInMillis()
            );

            // -1 is the failure value. Any other result lets the photo step continue.
            if (predicted == -1) {
                Log.e(LOG_TAG, "** insert into SgiincT error:" + predicted);
                return false;
            }


            RespuestaFotosTodoPrincipalVF respuestaFotos = Utils.getRespuestaFotosTodoPrincipalVF(Utils.getObjetoAsociadoRespuesta(60932, respuestas));
            //Eliminamos de Objetos las fotos de la incidencia, pasando los ids de las fotos de la respuesta
            LinkedList ids = new LinkedList();
            // ids stays an empty list, not null, when the form has no photo answer.
            if(respuestaFotos!=null)
                ids = respuestaFotos.getIdsClavePrimariaFotos("sgiobj");


            Database.eliminarSGIOBJ(mContext, ur, rowItemIncidencia.getObjetoAsociadoString(),ids);

            // Read after the SGIEIN insert and before the photo inserts, so the new photos are
            // tied to the latest SGIEIN row of this incident. ein_ein stays null when no row is
            // found.
            SgieinT.sgiein ein =  Database.getUltimoSGIEINIncidencia(rowItemIncidencia.getObjetoAsociadoString(),ctx);
            if(ein!=null)
                ein_ein = ein.ein_ein;
            // k numbers the new photos in the order getFotosNuevas returns them, starting at 0:
            // three photos get 0, 1 and 2.
            int k = 0;
            if(respuestaFotos!=null) {
                for (RowItem rowItem : respuestaFotos.getFotosNuevas()) {

                    try {
                        predicted = ((SgiobjT) SgiobjT.Companion.getInstance(ur)).insert(
                                Integer.parseInt(rowItemIncidencia.getObjetoAsociadoString()), rowItem.getIconFileName(), lat, lon, k,ein_ein
                        );
                    } catch (IOException e) {
                        e.printStackTrace();
                        return false;
                    }
                    // A failed photo insert returns false at once. The SGIEIN row and the photos
                    // written in earlier passes are not rolled back here.
                    if (predicted == -1) {
                        Log.e(LOG_TAG, "** insert into SgiincT error:" + predicted);
                        return false;
                    }
                    k++;
                }
            }
            Integer cod_inc = Integer.parseInt(rowItemIncidencia.getObjetoAsociadoString());
            //Marcamos para reintento la incidencia padre
            try {
                // The criterion is a continuation clause starting with " AND ", built by
                // concatenating cod_inc, an Integer, so the value goes in unquoted. Errors while
                // marking are only printed and do not change the true result.
                String criteriosGuardarPadre = " AND " +SgiincT.f.cod_inc.name() + " = " + cod_inc;
                ArrayList<TablaEditor> tablasEditoras = new ArrayList<>();

                tablasEditoras.add(new TablaEditor((TablaBase)SgiincT.Companion.getInstance(ur),0));

                Database.marcaRegistrosConErrorParaReintento(ctx, tablasEditoras, criteriosGuardarPadre);


            }catch (Exception e){
                e.printStackTrace();
            }


        }catch (Exception e){
            // Any runtime failure ends here and returns false, after whatever was already written.
            // Examples are a non-numeric incident id in Integer.parseInt or a null incident or
            // date answer.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Inserts a CCAFIZ grouping row for the chosen action type, taking izv_izv and geo_izv from
     * CCAIZV.
     */
    public boolean insertCCAFIZAgrupacion(PantallaForm form, HashMap<ComponenteInterfaz, Object> respuestas, Context ctx, String ur) {
        try{


            RowItem rowItemTipoActuacion = Utils.getObjetoAsociadoRowItem((Utils.getObjetoAsociadoRespuesta(60422,respuestas)));
            LinkedList<CcaizvT.CcaizvSimpli> listClavePrimariaCCAIZV = Database.getCcaizvSimpli(ctx,Float.parseFloat(rowItemTipoActuacion.getObjetoAsociadoString()));
            CcaizvT.CcaizvSimpli ccaizvSimpli =null;
            // Only the first CCAIZV row found for the action type is used. With none, ccaizvSimpli
            // stays null and reading izv_izv throws, which the catch below turns into false.
            if(listClavePrimariaCCAIZV!=null && listClavePrimariaCCAIZV.size()>0){
                ccaizvSimpli = listClavePrimariaCCAIZV.get(0);
            }
            String comentario = Utils.getObjetoAsociadoString((Utils.getObjetoAsociadoRespuesta(60522,respuestas)));



            long predicted =  ((CcafizT)CcafizT.Companion.getInstance(ur)).insertAgrupacion(
                    Float.parseFloat(rowItemTipoActuacion.getObjetoAsociadoString()),ccaizvSimpli.izv_izv,comentario,ccaizvSimpli.geo_izv
            );

            if (predicted == -1) {
                Log.e(LOG_TAG, "** insert into PrddveT error:" + predicted);
                return false;
            }



        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Inserts a JARTDJ row from the form answers. Any exception while reading or parsing them
     * returns false.
     */
    public boolean insertJARTDJ(PantallaForm form, HashMap<ComponenteInterfaz, Object> respuestas, Context ctx, String ur) {
        try{


            RowItem articuloSeleccionado = Utils.getObjetoAsociadoRowItem((Utils.getObjetoAsociadoRespuesta(60408,respuestas)));

            RowItem unidadMedidaArticuloSeleccionado = Utils.getObjetoAsociadoRowItem((Utils.getObjetoAsociadoRespuesta(60508,respuestas)));

            RowItem listadoTipoContrato = Utils.getObjetoAsociadoRowItem((Utils.getObjetoAsociadoRespuesta(61008,respuestas)));

            Calendar fechaTrabajoSeleccionada =  Utils.getObjetoAsociadoCalendar((Utils.getObjetoAsociadoRespuesta(60708,respuestas)));

            Integer cantidadObjetiva = Utils.stringToInteger((Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60808,respuestas))),ctx.getString(R.string.android_num_uni_previstas));

            String textoEnum = (Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60908,respuestas)));
            String valorComenzadoPByLeftPad =
                    textoEnum;

            RespuestaLocalizacion respuestaLocalizacion = Utils.getObjetoAsociadoRespuestaLocalizacion((Utils.getObjetoAsociadoRespuesta(60608,respuestas)));
            String coordenadas = null;

            // With no location answer, coordenadas stays null and is passed on as null.
            if(respuestaLocalizacion!=null)
                coordenadas = respuestaLocalizacion.getCoordenadasToSave();

            String comentario = Utils.getObjetoAsociadoString((Utils.getObjetoAsociadoRespuesta(61108,respuestas)));



            long predicted =  ((JartdjT)JartdjT.Companion.getInstance(ur)).insert(
                    articuloSeleccionado, unidadMedidaArticuloSeleccionado,
                    listadoTipoContrato,
                    fechaTrabajoSeleccionada,
                    cantidadObjetiva,
                    valorComenzadoPByLeftPad,
                    coordenadas,
                    comentario
            );

            if (predicted == -1) {
                Log.e(LOG_TAG, "** insert into PrddveT error:" + predicted);
                return false;
            }



        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public boolean eliminarGCOCON(PantallaForm form, Context ctx, String ur, String id_con) {

        // The delete is tied to the logged-in user's id from appContext.
        String usuarioLoginGuid = appContext.user();
        long predicted = ((GcoconT) GcoconT.Companion.getInstance(ur)).delete(
                id_con,
                usuarioLoginGuid
        );

        if (predicted == -1) {
            Log.e(LOG_TAG, "** insert into GcoconT error:" + predicted);
            return false;
        }
        return true;
    }

    public boolean eliminarSGIINC(PantallaForm form, Context ctx, String ur, String cod_inc) {


        long predicted = ((SgiincT) SgiincT.Companion.getInstance(ur)).delete(
                cod_inc
        );

        if (predicted == -1) {
            Log.e(LOG_TAG, "** insert into GcoconT error:" + predicted);
            return false;
        }
        return true;
    }




    public boolean retirarContenedorGRELCP(PantallaForm form, Context ctx, String ur, String id_con) {


        long predicted = ((GrelcpT)GrelcpT.Companion.getInstance(ur)).retirarContenedor(
                id_con
        );

        if (predicted == -1) {
            Log.e(LOG_TAG, "** insert into GcoconT error:" + predicted);
            return false;
        }
        return true;
    }


    /**
     * Records the removal of the container named by codPlanifSeleccionado in GCORCU, using its
     * current location and tag from GCOCON.
     */
    public boolean retirarContUbi(Context ctx, String ur,String codPlanifSeleccionado, String objetoAsociado, RowItem otrosValores) {

        String idAsociado = RowItemType2.extractIdAsociado(codPlanifSeleccionado);

        String usuarioLoginGuid = appContext.user();
        GcoconT.Gcocon gcocon = Database.getGcoconById(idAsociado,ctx);
        String tagCon = gcocon.tag_con;
        // A blank tag is stored as null, not as an empty string.
        if(tagCon==null || tagCon.length()<=0)
            tagCon=null;

        Integer ubicacion = gcocon.ubi_con;
        if(ubicacion==null )
            ubicacion=null;


        // This table instance comes from appContext.area(), not from the ur argument. The id is
        // parsed with Integer.valueOf, so a non-numeric id throws to the caller, since this method
        // has no catch.
        long predicted = ((GcorcuT)GcorcuT.Companion.getInstance(appContext.area())).insert(Integer.valueOf(RowItemType2.extractIdAsociado(codPlanifSeleccionado)), ubicacion,objetoAsociado,tagCon,otrosValores,usuarioLoginGuid);

        if (predicted == -1) {
            return false;
        }
        return true;
    }

    /**
     * Records in GCOAUB that the location does not apply, with a reason code chosen from the two
     * flags. Any exception returns false.
     */
    public boolean noProcedeUbi(Context ctx, String ur,String codPlanifSeleccionado, String objetoAsociado, boolean hayTodoPlantaVF , boolean hayTodoSuelto) {

        try{


            String idAsociado = RowItemType2.extractIdAsociado(codPlanifSeleccionado);

            GcoubiT.Gcoubi gcoubi = Database.getGcoubiById(idAsociado,ctx);
            Integer ubi_ubi = gcoubi.ubi_ubi;

            String razonRetirada = "";
           // hayTodoSuelto is checked first, so it wins when both flags are true. With neither
           // set, the reason stays an empty string.
           if(hayTodoSuelto){
               razonRetirada = "9997";
           }else if(hayTodoPlantaVF){
               razonRetirada = "9998";
           }

            long predicted = ((GcoaubT)GcoaubT.Companion.getInstance(ur)).insertUbicacion(
                   ubi_ubi
                    ,
                    razonRetirada,
                    "",
                    null,
                    objetoAsociado,
                    appContext.user()
            );

            if (predicted == -1) {
                Log.e(LOG_TAG, "** insert into SgiincT error:" + predicted);
                return false;
            }


        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Only latitude and longitude are taken from location. With a null location both are stored as
     * null.
     */
    public boolean insertarGPSSCO(Context ctx, String ur, Location location,String formUuid, String nomTenant, Calendar fxIni, String ide, String nomTerminal, Integer codEsquema, Integer codPrestadord, Double precPto, String modEntidadx, java.util.Date refEntidadx, java.util.Date refInstanciax, String idFormx, int stFormx) {

        Double latitud =null;
        Double longitud=null;
        if(location!=null) {
            latitud = location.getLatitude();
            longitud = location.getLongitude();
            location.getAltitude();
            location.getSpeed();
            location.getBearing();
            location.getAccuracy();

        }
        long predicted = ((GpsscoT)GpsscoT.Companion.getInstance(ur)).inserta(
                formUuid, fxIni,latitud, longitud, ide, ""
        );

        if (predicted == -1) {
            Log.e(LOG_TAG, "** insert into Gpssco error:" + predicted);
            return false;
        }
        return true;
    }


    /**
     * Upserts the route sheet in PRDHOR, keyed by the sheet number. It then adds vehicle, worker
     * and sheet-sector rows only when they are absent. Each step is written separately, one after
     * the other.
     */
    public boolean insertarBarridoManual(String ur, SweepingSingleManualResponse barridoSimpli) {
        PrdhorT.Prdhor prdhor = new PrdhorT.Prdhor();



        prdhor.hor_hor = barridoSimpli.getNumeroHoja();
        prdhor.ser_hor = barridoSimpli.getCodigoServicio();
        prdhor.rut_hor = barridoSimpli.getCodigoEquipo();
        prdhor.con_hor = barridoSimpli.getCodigoTrabajador();
        prdhor.tur_hor = barridoSimpli.getCodigoTurno();
        prdhor.mat_hor = barridoSimpli.getMatricula();
        prdhor.pco_hor = barridoSimpli.getCodigoPuesto();
        prdhor.fec_hor = barridoSimpli.getFecha();
        prdhor.hsp_hor = barridoSimpli.getHoraSalida();
        prdhor.di1_hor = barridoSimpli.getHoraInicioDescanso();
        prdhor.df1_hor = barridoSimpli.getHoraFinDescanso();
        prdhor.hlp_hor = barridoSimpli.getHoraLlegada();
        prdhor.di2_hor = barridoSimpli.getHoraInicioDescanso2();
        prdhor.df2_hor = barridoSimpli.getHoraFinDescanso2();




        long predicted =0, predictedMatricula = 0, predictedTrabajador = 0, predictedPrdhse = 0;
        boolean resultado;

        SQLiteDatabase db = MyApp.getInstance().getSQLiteHelper().get();

        Cursor c = ((PrdhorT) PrdhorT.Companion.getInstance(ur)).getById(db,""+barridoSimpli.getNumeroHoja());

        if(c.getCount()==0){
            predicted=((PrdhorT) PrdhorT.Companion.getInstance(ur)).inserta(
                    prdhor
            );
            resultado = predicted != -1;
        }else{
            ContentValues values = new ContentValues();
            // sincr_hor is reset to 0 on every update, together with the data fields. hor_hor is
            // the key and is not rewritten.
            values.put("sincr_hor",0);
            values.put(PrdhorT.f.ser_hor.name(),barridoSimpli.getCodigoServicio());
            values.put(PrdhorT.f.rut_hor.name(),barridoSimpli.getCodigoEquipo());
            values.put(PrdhorT.f.con_hor.name(),barridoSimpli.getCodigoTrabajador());
            values.put(PrdhorT.f.tur_hor.name(),barridoSimpli.getCodigoTurno());
            values.put(PrdhorT.f.mat_hor.name(),barridoSimpli.getMatricula());
            values.put(PrdhorT.f.pco_hor.name(),barridoSimpli.getCodigoPuesto());
            values.put(PrdhorT.f.fec_hor.name(),barridoSimpli.getFecha());
            values.put(PrdhorT.f.hsp_hor.name(),barridoSimpli.getHoraSalida());
            values.put(PrdhorT.f.di1_hor.name(),barridoSimpli.getHoraInicioDescanso());
            values.put(PrdhorT.f.df1_hor.name(),barridoSimpli.getHoraFinDescanso());
            values.put(PrdhorT.f.hlp_hor.name(),barridoSimpli.getHoraLlegada());
            values.put(PrdhorT.f.di2_hor.name(),barridoSimpli.getHoraInicioDescanso2());
            values.put(PrdhorT.f.df2_hor.name(),barridoSimpli.getHoraFinDescanso2());
            predicted = ((PrdhorT) PrdhorT.Companion.getInstance(ur)).updateFieldsById(db,values,prdhor.hor_hor.toString());
            resultado = predicted != -1;
        }

        //PRDVEH

        if(barridoSimpli.getMatricula()!=null) {
            // The vehicle is looked up and inserted only when a plate is present and not yet
            // stored. An existing vehicle is never updated here.
            Cursor cPrdveh = ((PrdvehT) PrdvehT.Companion.getInstance(ur)).getById(db, barridoSimpli.getMatricula());
            if (cPrdveh.getCount() == 0) {
                PrdvehT.PrdvehSimpli prdvehSimpli = new PrdvehT.PrdvehSimpli();
                prdvehSimpli.mat_veh = barridoSimpli.getMatricula();
                prdvehSimpli.cal_veh = barridoSimpli.getCalca();
                prdvehSimpli.fam_veh = barridoSimpli.getCodigoFamilia();

                predictedMatricula = ((PrdvehT) PrdvehT.Companion.getInstance(ur)).inserta(
                        prdvehSimpli
                );
                resultado = predictedMatricula != -1;
            }
        }


        //TRABAJADORES

        Cursor cGpetra=((GpetraT) GpetraT.Companion.getInstance(ur)).getById(db,barridoSimpli.getCodigoTrabajador()+"");
        // An existing worker row is left as it is. Names are written only on the first insert.
        if(cGpetra.getCount()==0){

            GpetraT.Gpetra  gpetra = new GpetraT.Gpetra();
            gpetra.ide_tra =barridoSimpli.getCodigoTrabajador();
            gpetra.ap1_tra =barridoSimpli.getTrabajadorApellido1();
            gpetra.ap2_tra =barridoSimpli.getTrabajadorApellido2();
            gpetra.nom_tra =barridoSimpli.getNombreTrabajador();

            predictedTrabajador=((GpetraT) GpetraT.Companion.getInstance(ur)).inserta(
                    gpetra
            );
            resultado = predictedTrabajador != -1;
        }


        //PRDHSE

        PrdhseT.Prdhse  prdhse = new PrdhseT.Prdhse();

        prdhse.hor_hse = barridoSimpli.getNumeroHoja();
        prdhse.srm_hse = barridoSimpli.getCodigoSector();
        Cursor cPrdhse=((PrdhseT) PrdhseT.Companion.getInstance(ur)).getById(db,barridoSimpli.getNumeroHoja()+"",barridoSimpli.getCodigoSector()+"");
        // Si se inserta PRDHSE, el resultado es el de esa inserción; si ya existía, el de la última operación anterior
        if(cPrdhse.getCount()==0){

            predictedPrdhse=((PrdhseT) PrdhseT.Companion.getInstance(ur)).inserta(
                    prdhse
            );
            return predictedPrdhse != -1;
        }

        // resultado holds the outcome of whichever step last assigned it: the PRDHOR write, then a
        // vehicle insert, then a worker insert. A later success replaces an earlier failure. A
        // vehicle or worker that already exists leaves the previous value untouched.
        return resultado;
    }

    public boolean actualizarHojaRuta(String ur, TimesInicioDataModel  timesInicioDataModel) {

        String fase = new String("");
        // Maps the phase code to the PRDHOR time column to set, for example "F01" to hsp_hor and
        // "F10" to hlp_hor. F03 maps to di2_hor and F04 maps to di1_hor.
        switch (timesInicioDataModel.getFase()){
            case "F01":
                fase ="hsp_hor";
                break;
            case "F03":
                fase ="di2_hor";
                break;
            case "F04":
                fase ="di1_hor";
                break;
            case "F05":
                fase ="df1_hor";
                break;
            case "F10":
                fase ="hlp_hor";
                break;
            case "F18":
                fase ="df2_hor";
                break;
        }



        long predicted =0 ;

        SQLiteDatabase db = MyApp.getInstance().getSQLiteHelper().get();

        Cursor c = ((PrdhorT) PrdhorT.Companion.getInstance(ur)).getById(db,""+timesInicioDataModel.getNumeroHoja());

        // A sheet that is not yet stored is not an error: nothing is written and true is returned.
        if(c.getCount()!=0){
            predicted = ((PrdhorT) PrdhorT.Companion.getInstance(ur)).updateFieldLongById(db,fase,timesInicioDataModel.getFechamilis(),timesInicioDataModel.getNumeroHoja()+"");
            if (predicted == -1) {
                return false;
            }
        }else{
            return  true;
        }



        return true;
    }

    /**
     * Returns null when the sheet does not exist, so callers must check for null before reading
     * the cursor.
     */
    public Cursor valoresHojaRuta(String ur, String numeroHoja,String[]  campos) {

        Cursor cursor = null;

        Cursor c = ((PrdhorT) PrdhorT.Companion.getInstance(ur)).getById(MyApp.getInstance().getSQLiteHelper().get(),""+numeroHoja);

        if(c.getCount()!=0){
            cursor = ((PrdhorT) PrdhorT.Companion.getInstance(ur)).getColumnsById(MyApp.getInstance().getSQLiteHelper().get(),campos,numeroHoja);

        }
        return cursor;
    }

    public boolean salidaContenedorPlantaGRELCP(PantallaForm form, Context ctx, String ur, String id_con) {


        long predicted = ((GrelcpT)GrelcpT.Companion.getInstance(ur)).salidaContenedorPlanta(
                id_con
        );

        if (predicted == -1) {
            Log.e(LOG_TAG, "** insert into GcoconT error:" + predicted);
            return false;
        }
        return true;
    }

    public boolean volverFijarContenedorPlantaGRELCP(PantallaForm form, Context ctx, String ur, String id_con) {


        long predicted = ((GrelcpT)GrelcpT.Companion.getInstance(ur)).volverFijarContenedorPlanta(
                id_con
        );

        if (predicted == -1) {
            Log.e(LOG_TAG, "** insert into GcoconT error:" + predicted);
            return false;
        }
        return true;
    }

    public boolean actualizarEntradaResiduoAlContenedor(Context ctx, String ur,String id_con, Integer pla_con, Double peo_con) {
        long predicted = ((GrelcpT)GrelcpT.Companion.getInstance(ur)).actualizarEntradaResiduoAlContenedor(
                id_con,
                pla_con,
                peo_con
        );

        if (predicted == -1) {
            Log.e(LOG_TAG, "** insert into GcoconT error:" + predicted);
            return false;
        }
        return true;
    }

    public boolean actualizarPesoAcumulado(Context ctx, String ur,String id_con, Double peb_con) {
        long predicted = ((GrelcpT)GrelcpT.Companion.getInstance(ur)).actualizaPesoAcumulado(
                id_con,
                peb_con
        );

        if (predicted == -1) {
            Log.e(LOG_TAG, "** insert into GcoconT error:" + predicted);
            return false;
        }
        return true;
    }




}
