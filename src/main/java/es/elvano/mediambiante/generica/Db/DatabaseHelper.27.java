package es.elvano.mediambiante.generica.Db;
import android.content.Context;
import android.util.Log;

import com.example.admincliente.biblsinterface.BiblSInterface;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CtpdctT;
import com.example.admincliente.biblsinterface.tables.FccdocT;
import com.example.admincliente.biblsinterface.tables.GconvlT;
import com.example.admincliente.biblsinterface.tables.GcorcuT;
import com.example.admincliente.biblsinterface.tables.GesspaT;
import com.example.admincliente.biblsinterface.tables.GpedtrT;
import com.example.admincliente.biblsinterface.tables.GpetrqT;
import com.example.admincliente.biblsinterface.tables.GpsscoT;
import com.example.admincliente.biblsinterface.tables.InvnlpT;
import com.example.admincliente.biblsinterface.tables.JarobjT;
import com.example.admincliente.biblsinterface.tables.PrddelT;
import com.example.admincliente.biblsinterface.tables.PrdeplT;
import com.example.admincliente.biblsinterface.tables.PrdsuvT;
import com.example.admincliente.biblsinterface.tables.PrdvosT;
import com.example.admincliente.biblsinterface.tables.PrdvveT;
import com.example.admincliente.biblsinterface.tables.SgiincT;
import com.example.admincliente.biblsinterface.tables.TlldocT;
import com.example.admincliente.biblsinterface.tables.VehcmvT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaFotosTodoPrincipalVF;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaSpinnerGridview;
import es.elvano.mediambiante.generica.ClasesModel.RowItemExtras;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.TablasActivadasTest;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Writes and syncs the local tables behind the forms. Each insert method reads its field values
 * from the form map by integer key and returns false rather than throwing, except where a method
 * declares ExcepcionParametroIncorrecto.
 */
public class DatabaseHelper {
    private static final String LOG_TAG;

    /**
     * Empties only the tables whose flag is set in tablasMarcadas. Each table instance is looked
     * up for the given session code, so the same flags can empty different data under different
     * sessions.
     */
    public void vaciaVariastablasTest(Context activity, String codSesion, TablasActivadasTest tablasMarcadas){
        if(tablasMarcadas.cbVehcmv )                        vaciaContenidoTabla(((VehcmvT) VehcmvT.Companion.getInstance(codSesion)).getNombre());
        if( tablasMarcadas.cbSgiinc)                        vaciaContenidoTabla(((SgiincT) SgiincT.Companion.getInstance(codSesion)).getNombre());
        if( tablasMarcadas.cbPrdvos)                        vaciaContenidoTabla(((PrdvosT) PrdvosT.Companion.getInstance(codSesion)).getNombre());
        if( tablasMarcadas.cbPrdsuv)                        vaciaContenidoTabla(((PrdsuvT) PrdsuvT.Companion.getInstance(codSesion)).getNombre());
        if( tablasMarcadas.cbPrdepl)                        vaciaContenidoTabla(((PrdeplT) PrdeplT.Companion.getInstance(codSesion)).getNombre());
        if( tablasMarcadas.cbPrddel)                        vaciaContenidoTabla(((PrddelT) PrddelT.Companion.getInstance(codSesion)).getNombre());
        if( tablasMarcadas.cbGpssco)                        vaciaContenidoTabla(((GpsscoT) GpsscoT.Companion.getInstance(codSesion)).getNombre());
        if( tablasMarcadas.cbGesspa)                        vaciaContenidoTabla(((GesspaT) GesspaT.Companion.getInstance(codSesion)).getNombre());
        if( tablasMarcadas.cbGcorcu)                        vaciaContenidoTabla(((GcorcuT) GcorcuT.Companion.getInstance(codSesion)).getNombre());
    }

    /** Sincroniza con el servidor cada una de las tablas marcadas, una a una. */
    public void sincronizaVariastablasTest(Context activity, String idDocumentobd, TablasActivadasTest tablasMarcadas){
        // A single try wraps every table, so an exception on one table stops the tables after it.
        // The exception is only printed, and the caller is not told.
        try{
            ArrayList<TablaEditor> listTablasEditores = new ArrayList<>();
            listTablasEditores.add(new TablaEditor((TablaBase) VehcmvT.Companion.getInstance(idDocumentobd) , 0));
            // Each checked table is sent in its own call, in this fixed order, rather than as one
            // batch.
            if(tablasMarcadas.cbVehcmv )                        sincronizaMvlAServer(activity, (TablaBase) VehcmvT.Companion.getInstance(idDocumentobd), idDocumentobd   );
            if( tablasMarcadas.cbSgiinc)                        sincronizaMvlAServer(activity, (TablaBase) SgiincT.Companion.getInstance(idDocumentobd), idDocumentobd       );
            if( tablasMarcadas.cbPrdvos)                        sincronizaMvlAServer(activity, (TablaBase) PrdvosT.Companion.getInstance(idDocumentobd), idDocumentobd       );
            if( tablasMarcadas.cbPrdsuv)                        sincronizaMvlAServer(activity, (TablaBase) PrdsuvT.Companion.getInstance(idDocumentobd), idDocumentobd       );
            if( tablasMarcadas.cbPrdepl)                        sincronizaMvlAServer(activity, (TablaBase) PrdeplT.Companion.getInstance(idDocumentobd), idDocumentobd       );
            if( tablasMarcadas.cbPrddel)                        sincronizaMvlAServer(activity, (TablaBase) PrddelT.Companion.getInstance(idDocumentobd), idDocumentobd       );
            if( tablasMarcadas.cbGpssco)                        sincronizaMvlAServer(activity, (TablaBase) GpsscoT.Companion.getInstance(idDocumentobd), idDocumentobd       );
            if( tablasMarcadas.cbGesspa)                        sincronizaMvlAServer(activity, (TablaBase) GesspaT.Companion.getInstance(idDocumentobd), idDocumentobd       );
            if( tablasMarcadas.cbGcorcu)                        sincronizaMvlAServer(activity, (TablaBase) GcorcuT.Companion.getInstance(idDocumentobd), idDocumentobd       );
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /** Envia al servidor el contenido de una tabla del movil. */
    public void sincronizaMvlAServer(Context activity, TablaBase tablaBase, final String codSesion){
        // The editor list always holds exactly one entry, the table passed in.
        ArrayList<TablaEditor> listTablasEditores = new ArrayList<TablaEditor>();
        TablaEditor teSchemaDbMvl = new TablaEditor(tablaBase, 0);
        listTablasEditores.add(teSchemaDbMvl);
        // Both listener callbacks are empty, so neither the sync outcome nor its log messages
        // reach this class or its caller.
        Controller.sincronizaPantallaMvlAServer(activity, new BiblSInterface.SincronizacionListener() {
            @Override
            public void onComplete(int idSincronizacion, String msgStatus) {

            }

            @Override
            public void enviarLog(Context activity, String mensaje) {

            }

        }, listTablasEditores, codSesion, false);

    }

    /**
     * Writes one GPEDTR row per new photo. The other three values are read once and shared by
     * every row.
     */
    public boolean insertGPEDTR(PantallaForm pantallaForm, HashMap<ComponenteInterfaz,Object> hMapComponentesInterfaz, Context context, String idSesionBd){

        try {
            // Field keys are this form's base id plus a multiple of 100. For example, base 301
            // gives keys 301, 401, 501 and 601.
            int BASE_ESCRITURA = pantallaForm.getIdAsociado();

            RowItem objetoAsociadoTipoResiduoGPEDTR = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA, hMapComponentesInterfaz ));
            RowItem objetoAsociadoColorFotoGPEDTR = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 100, hMapComponentesInterfaz ));
            String objetoAsociadoInsGesResStringIdIncGPEDTR = Utils.getObjetoAsociadoString( Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 200, hMapComponentesInterfaz ));
            RespuestaFotosTodoPrincipalVF respuestaFotosTodoPrincipalVF = Utils.getRespuestaFotosTodoPrincipalVF(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 300, hMapComponentesInterfaz ));

             long resultadoGPEDTRNuevas = 0;
            // With no photo answer, or an empty list of new photos, nothing is inserted and the
            // result stays 0, so the method returns true.
            if(respuestaFotosTodoPrincipalVF != null ){
                for(RowItem rowItemFotoNueva : respuestaFotosTodoPrincipalVF.getFotosNuevas()){
                    resultadoGPEDTRNuevas = ((GpedtrT) GpedtrT.Companion.getInstance(idSesionBd)).insert(
                            objetoAsociadoTipoResiduoGPEDTR,
                            objetoAsociadoColorFotoGPEDTR,
                            objetoAsociadoInsGesResStringIdIncGPEDTR,
                            rowItemFotoNueva.getIconFileName()
                    );
                }
            }

            // -1 from insert is taken to mean the row was not written.
            if (resultadoGPEDTRNuevas == -1) {
                Log.e(LOG_TAG, "** insert into PrddveT error:" + resultadoGPEDTRNuevas);
                return false;
            }
        } catch ( Exception e ) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Reads ten fields at base +100 through base +1000. Base +0 is not read by this form.
     */
    public boolean insertGPETRQ(PantallaForm pantallaForm, HashMap<ComponenteInterfaz,Object> hMapComponentesInterfaz, Context context, String idSesionBd){

        try {
            int BASE_ESCRITURA = pantallaForm.getIdAsociado();

            RowItem objetoAsociadoTipoResiduoGPETRQ = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA+100, hMapComponentesInterfaz ));
            RowItem objetoAsociadoColorFotoGPETRQ = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 200, hMapComponentesInterfaz ));
            String objetoAsociadoInsGesResStringIdIncGPETRQ = Utils.getObjetoAsociadoString( Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 300, hMapComponentesInterfaz ));
            Calendar objetoAsociadoCalendarFecIniGPETRQ = Utils.getObjetoAsociadoCalendar( Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 400, hMapComponentesInterfaz ));
            Calendar objetoAsociadoCalendarFecFinGPETRQ = Utils.getObjetoAsociadoCalendar( Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 500, hMapComponentesInterfaz ));
            String objetoAsociadoString6GPETRQ = Utils.getObjetoAsociadoString( Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 600, hMapComponentesInterfaz ));
            String objetoAsociadoString7 = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 700, hMapComponentesInterfaz ));
            String objetoAsociadoString8 = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 800, hMapComponentesInterfaz ));
            String objetoAsociadoString9 = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 900, hMapComponentesInterfaz ));
            RowItem objetoAsociadoEstContRqDestStringIdIncGPETRQ = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 1000, hMapComponentesInterfaz ) );

            // The quantity is stored as null when the text is not an integer, for example empty or
            // "abc". Parsing only after the isInteger check keeps Integer.parseInt from throwing
            // on user input.
            Integer objAsociadoS9cantdad = (Utils.isInteger(objetoAsociadoString9)) ? Integer.parseInt(objetoAsociadoString9) : null;
            long resultadoGPETRQ = ((GpetrqT) GpetrqT.Companion.getInstance(idSesionBd)).insert(
                    objetoAsociadoTipoResiduoGPETRQ,
                    objetoAsociadoColorFotoGPETRQ,
                    objetoAsociadoInsGesResStringIdIncGPETRQ,
                    objetoAsociadoCalendarFecIniGPETRQ,
                    objetoAsociadoCalendarFecFinGPETRQ,
                    objetoAsociadoString6GPETRQ,
                    objetoAsociadoString7,
                    objetoAsociadoString8,
                    objAsociadoS9cantdad,
                    objetoAsociadoEstContRqDestStringIdIncGPETRQ

            );

            if (resultadoGPETRQ == -1) {
                Log.e(LOG_TAG, "** insert into PrddveT error:" + resultadoGPETRQ);
                return false;
            }
        } catch ( Exception e ) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Reads fields at base +0 through base +400. Only the location at +400 may be absent without
     * affecting the call.
     */
    public boolean insertJAROBJ(PantallaForm pantallaForm, HashMap<ComponenteInterfaz,Object> hMapComponentesInterfaz, Context context, String idSesionBd){

        try {
            int BASE_ESCRITURA = pantallaForm.getIdAsociado();

            RowItem objetoAsociadoGPgTipologiaJAROBJ = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA, hMapComponentesInterfaz ));
            RowItem objetoAsociadoTipoObjetoJAROBJ = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 100, hMapComponentesInterfaz ));
            String objetoAsociadoString1JAROBJ = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 200, hMapComponentesInterfaz ));
            String objetoAsociadoString2 = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 300, hMapComponentesInterfaz ));
            RespuestaLocalizacion respuestaLocalizacion = Utils.getObjetoAsociadoRespuestaLocalizacion(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 400, hMapComponentesInterfaz ));
            // Location is stored as null when the form has no location answer.
            String localizacion = respuestaLocalizacion!=null ? respuestaLocalizacion.getCoordenadasToSave() : null;


            long resultadoJAROBJ = ((JarobjT) JarobjT.Companion.getInstance(idSesionBd)).insert(
                    objetoAsociadoGPgTipologiaJAROBJ,
                    objetoAsociadoTipoObjetoJAROBJ,
                    objetoAsociadoString1JAROBJ,
                    objetoAsociadoString2,
                    localizacion
            );

            if (resultadoJAROBJ == -1) {
                Log.e(LOG_TAG, "** insert into PrddveT error:" + resultadoJAROBJ);
                return false;
            }
        } catch ( Exception e ) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Reads base +0, +200 and +300. Base +100 is skipped.
     */
    public boolean insertCTPDCT(PantallaForm pantallaForm, HashMap<ComponenteInterfaz,Object> hMapComponentesInterfaz, Context context, String idSesionBd){

        try {
            int BASE_ESCRITURA = pantallaForm.getIdAsociado();

            RowItem objetoAsociadoCENTROCTPDCT = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA, hMapComponentesInterfaz ));
            String objetoAsociadoNroPedidoCTPDCT = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 200, hMapComponentesInterfaz ));
            String objetoAsociadoNroEntradaCTPDCT = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 300, hMapComponentesInterfaz ));

            long resultadoCTPDCT = ((CtpdctT) CtpdctT.Companion.getInstance(idSesionBd)).insert
                    (
                        objetoAsociadoCENTROCTPDCT,
                        objetoAsociadoNroPedidoCTPDCT,
                        objetoAsociadoNroEntradaCTPDCT
                    );

            if (resultadoCTPDCT == -1) {
                Log.e(LOG_TAG, "** insert into PrddveT error:" + resultadoCTPDCT);
                return false;
            }
        } catch ( Exception e ) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Inserts one TLLDOC row per new photo. Every row gets the same work order number and
     * description.
     */
    public boolean insertTLLDOC(PantallaForm pantallaForm, HashMap<ComponenteInterfaz,Object> hMapComponentesInterfaz, Context context, String idSesionBd){

        try {
            int BASE_ESCRITURA = pantallaForm.getIdAsociado();

            // The work order text is converted here, so a value that is not a number ends in the
            // outer catch and the method returns false.
            Integer objetoAsociadoAndroidOrdTrabajoTLLDOC = Utils.stringToInteger(Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA, hMapComponentesInterfaz )),
                    context.getString(R.string.android_ord_trabajo));
            String objetoAsociadoDescTLLDOC = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 200, hMapComponentesInterfaz ));

            RespuestaFotosTodoPrincipalVF respuestaFotosTodoPrincipalVF = Utils.getRespuestaFotosTodoPrincipalVF(
                    Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 300, hMapComponentesInterfaz ));

            long resultadoTLLDOC = 0;
            // With no photo answer or no new photos, nothing is written and the result is true.
            if(respuestaFotosTodoPrincipalVF != null ){
                for(RowItem rowItemFotoNueva : respuestaFotosTodoPrincipalVF.getFotosNuevas()){
                    // IOException from a single photo insert returns false at once. Rows already
                    // written for earlier photos stay in the table.
                    try {
                         resultadoTLLDOC = ((TlldocT) TlldocT.Companion.getInstance(idSesionBd)).insert
                                (
                                    objetoAsociadoAndroidOrdTrabajoTLLDOC,
                                    objetoAsociadoDescTLLDOC,
                                        rowItemFotoNueva.getIconFileName() //nomFicheroTLLDOC
                                );
                    } catch(IOException e){
                        e.printStackTrace();
                        return false;
                    }
                    // Stops at the first failed insert. Later photos are not attempted.
                    if (resultadoTLLDOC == -1) {
                        Log.e(LOG_TAG, "** insert into TlldocT error:" + resultadoTLLDOC);
                        return false;
                    }

                }
            }

        } catch ( Exception e ) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * The date is read from base +500 but is passed as the last insert argument. Base +400 is not
     * read.
     */
    public boolean insertFCCDOC(PantallaForm pantallaForm, HashMap<ComponenteInterfaz,Object> hMapComponentesInterfaz, Context context, String idSesionBd){

        try {
            int BASE_ESCRITURA = pantallaForm.getIdAsociado();

            Calendar objetoAsociadoFccIniFccDoc = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 500, hMapComponentesInterfaz ));
            RowItem objetoAsociadoFccIniIdFccDoc = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 0, hMapComponentesInterfaz ));
            RowItem objetoAsociadoFccIniMatFccDoc = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 100, hMapComponentesInterfaz ));
            String objetoAsociadoFccIniMandanteFccDoc = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 200, hMapComponentesInterfaz ));
            String objetoAsociadoFccIniNroTarifaFccDoc = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 300, hMapComponentesInterfaz ));

            long resultadoFccDoc = ((FccdocT) FccdocT.Companion.getInstance(idSesionBd)).insert
                                                (
                                                    objetoAsociadoFccIniIdFccDoc, objetoAsociadoFccIniMatFccDoc,
                                                    objetoAsociadoFccIniMandanteFccDoc, objetoAsociadoFccIniNroTarifaFccDoc, objetoAsociadoFccIniFccDoc
                                                );
            if (resultadoFccDoc == -1) {
                Log.e(LOG_TAG, "** insert into PrddveT error:" + resultadoFccDoc);
                return false;
            }

        } catch ( Exception e ) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Uses a fixed base of 301 instead of the form's id, so its keys are 301, 401, 501, 601, 701
     * and 801 whatever form calls it.
     */
    public boolean insertGCONVL(PantallaForm pantallaForm, HashMap<ComponenteInterfaz,Object> hMapComponentesInterfaz
            , Context context, String idSesionBd) throws ExcepcionParametroIncorrecto {

        // There is no try/catch in this method, so ExcepcionParametroIncorrecto and any runtime
        // exception reach the caller instead of becoming false.
        int BASE_ESCRITURA = 301;
        App_Imavli camCond_fGConvl = Utils.getObjetoAsociadoRowItemImavli(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA       , hMapComponentesInterfaz ), BASE_ESCRITURA, context);

        Calendar fCond_fGConvl = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA+100, hMapComponentesInterfaz ));

        // The container number at 501 must convert to an integer. The label is passed along with
        // the text for the conversion.
        Integer numCont = Utils.stringToInteger(
                Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 200, hMapComponentesInterfaz )),
                "Nº Contenedor");

        String cmv_fGConvl = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 300, hMapComponentesInterfaz ));
        String mat_fGConvl = Utils.getObjetoAsociadoString( Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 400, hMapComponentesInterfaz ));

        RespuestaLocalizacion respuestaLocalizacion = Utils.getObjetoAsociadoRespuestaLocalizacion(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 500, hMapComponentesInterfaz ));
        String localizacion = respuestaLocalizacion!=null ? respuestaLocalizacion.getCoordenadasToSave() : null;


        long resultadoFccDoc = ((GconvlT) GconvlT.Companion.getInstance(idSesionBd)).insert
                (
                        camCond_fGConvl, fCond_fGConvl, numCont, cmv_fGConvl, mat_fGConvl, localizacion
                );
        if (resultadoFccDoc == -1) {
            Log.e(LOG_TAG, "** insert into SgiincT error:" + resultadoFccDoc);
            return false;
        }

        return true;
    }

    /**
     * Uses a fixed base of 306. The selection is at 306, the date at 406, cmv at 706, location at
     * 806 and the container number at 906.
     */
    public boolean insertINVNLP(PantallaForm pantallaForm, HashMap<ComponenteInterfaz,Object> hMapComponentesInterfaz
            , Context context, String idSesionBd) throws ExcepcionParametroIncorrecto {

        int BASE_ESCRITURA = 306;

        // Stays true when nothing is selected. Then the method inserts nothing and still reports
        // success.
        boolean res = true;
        // Only a RespuestaSpinnerGridview answer leads to inserts. Any other answer type, or a
        // missing answer, is skipped.
        if( Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA, hMapComponentesInterfaz ) instanceof RespuestaSpinnerGridview){
            RespuestaSpinnerGridview rspSpGv = (RespuestaSpinnerGridview) Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA, hMapComponentesInterfaz );
            if(rspSpGv.seleccionados != null && rspSpGv.seleccionados.size() > 0){
                // Date, container number, cmv and location are read once and repeated on every
                // row.
                Calendar fCond_fGConvl = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 100, hMapComponentesInterfaz));

                Integer numCont = Utils.stringToInteger(
                        Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 600, hMapComponentesInterfaz)),
                        "Nº Contenedor");

                String cmv_fGConvl = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 400, hMapComponentesInterfaz));

                RespuestaLocalizacion respuestaLocalizacion = Utils.getObjetoAsociadoRespuestaLocalizacion(Utils.getObjetoAsociadoRespuesta(BASE_ESCRITURA + 500, hMapComponentesInterfaz));
                String localizacion = respuestaLocalizacion != null ? respuestaLocalizacion.getCoordenadasToSave() : null;

                // One INVNLP row per selected key. Row order follows the map's entry order.
                for(Map.Entry<RowItem, LinkedList<RowItemExtras>> entrada : rspSpGv.seleccionados.entrySet() ){
                    RowItem mat_fGConvl = entrada.getKey();
                    App_Imavli app_imavli = Utils.getObjetoAsociadoRowItemImavli(mat_fGConvl, BASE_ESCRITURA, context);


                    long resultadoFccDoc = ((InvnlpT) InvnlpT.Companion.getInstance(idSesionBd)).insert
                            (
                                    app_imavli, fCond_fGConvl, numCont, cmv_fGConvl, localizacion
                            );

                    // A failed row marks the result false but does not stop the loop, so the
                    // remaining selections are still inserted.
                    if (resultadoFccDoc == -1) {
                        Log.e(LOG_TAG, "** insert into SgiincT error:" + resultadoFccDoc);
                        res = false;
                    }
                }
            }
        }
        return res;
    }

    /**
     * Field keys 60423 and 60523 are fixed and do not depend on the form's id.
     */
    public boolean insertPRDVVENfc(PantallaForm pantallaForm, HashMap<ComponenteInterfaz,Object> hMapComponentesInterfaz
            , Context context, String idSesionBd, String idPrdvve) throws ExcepcionParametroIncorrecto {

        RowItem vehiculo = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60423, hMapComponentesInterfaz ));
        String nfc = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60523, hMapComponentesInterfaz ));
        // Both checks run before any write, so a missing vehicle or an empty nfc throws and leaves
        // the table untouched.
        if (vehiculo == null) {
            throw new ExcepcionParametroIncorrecto("Falta vehiculo");
        }
        if (nfc == null || nfc.length() == 0) {
            throw new ExcepcionParametroIncorrecto("Falta nfc");
        }
        // A null idPrdvve stores both mat and var as null. Otherwise both are taken from the same
        // id.
        String matPrdvve = idPrdvve != null ? RowItemType2.getMatFromIdPrdvve(idPrdvve) : null;
        String varPrdvve = idPrdvve != null ? RowItemType2.getVarFromIdPrdvve(idPrdvve) : null;

        long resultadoNfc = ((PrdvveT) PrdvveT.Companion.getInstance(idSesionBd)).insertNfc
                (
                        vehiculo.getObjetoAsociadoString(), nfc, matPrdvve, varPrdvve
                );
        if (resultadoNfc == -1) {
            Log.e(LOG_TAG, "** insert into SgiincT error:" + resultadoNfc);
            return false;
        }

        return true;
    }
}
