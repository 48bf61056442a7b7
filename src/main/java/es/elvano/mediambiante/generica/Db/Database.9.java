package es.elvano.mediambiante.generica.Db;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.util.Log;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GpsdatT;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Static facade over the SQLite helper. Every method looks the helper up again through
 * MyApp.getInstance().getSQLiteHelper(context) and returns its result as is, so the context passed
 * in only chooses the helper. Exceptions declared here, such as ExcepcionParametroIncorrecto, come
 * straight from the helper and are not caught.
 */
public class Database {

    /**
     * Used only by the two forceUpdate methods, to log a -1 result from the helper.
     */
    private static final String LOG_TAG;

    //Insertamos ANDUPR
    public static boolean insertANDUPR(Context context, String cod_usu, String patente, String procedenci, int tipoPrioridad, String estado){
        // tipoPrioridad and estado are forwarded unchanged. The boolean is whatever the helper
        // returns.
        boolean boo;
        boo=MyApp.getInstance().getSQLiteHelper(context).insertANDUPR(context, cod_usu, patente, procedenci, tipoPrioridad, estado);
        return boo;
    }

    //devuelve true si esta vacia
    public static boolean isANDUPRempty(Context context, String usuAsignado){
        boolean boo;
        boo=MyApp.getInstance().getSQLiteHelper(context).isANDUPRempty(usuAsignado);
        return boo;
    }

    /**
     * The form-based insert and update methods share one shape. They take the screen, the map from
     * interface component to entered value, the context and the user code. The HashMap gives no
     * iteration order, so the helper cannot rely on the order of fields.
     */
    public static boolean insertCCAFIZAgrupacion(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context, String codUsuario) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertCCAFIZAgrupacion(pantallaForm, datos, context, codUsuario);

        return returnValue;
    }

    public static boolean insertPRDDVR(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context, String codUsuario) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertPRDDVR(pantallaForm, datos, context, codUsuario);

        return returnValue;
    }

    public static boolean insertGPEIMG(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context, String codUsuario) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertGPEIMG(pantallaForm, datos, context, codUsuario);

        return returnValue;
    }

    /**
     * idVehiculo is a boxed Boolean and may be null. It is forwarded unchanged to the helper's
     * insertJAROAJ, which has a shorter name than this method.
     */
    public static boolean insertJAROAJActuacionMobUrbano(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context, String codUsuario, Boolean idVehiculo) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertJAROAJ(pantallaForm, datos, context, codUsuario, idVehiculo);

        return returnValue;
    }

    /**
     * Declares ExcepcionParametroIncorrecto, so callers must handle it. referencia is passed where
     * most siblings pass a date.
     */
    public static boolean insertGCOCON(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                       String codUsuario, String referencia) throws ExcepcionParametroIncorrecto {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertGCOCON(pantallaForm, datos, context, codUsuario, referencia);

        return returnValue;
    }
    public static boolean insertINVPAP(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                       String codUsuario, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertINVPAP(pantallaForm, datos, context, codUsuario, fecha);

        return returnValue;
    }

    public static boolean insertJAREJA(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                       String codUsuario,String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertJAREJA(pantallaForm, datos, context, codUsuario, fecha);

        return returnValue;
    }

    /**
     * faseRetirada is forwarded unchanged and chooses the helper's behaviour for this insert.
     */
    public static boolean insertGREEPL(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                       String codUsuario, String fecha, boolean faseRetirada) throws ExcepcionParametroIncorrecto {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertGREEPL(pantallaForm, datos, context, codUsuario, fecha, faseRetirada);

        return returnValue;
    }
    public static boolean insertGRELCP_AnexarContenedor(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                       String codUsuario, String fecha) throws ExcepcionParametroIncorrecto {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertGRELCP_AnexarContenedor(pantallaForm, datos, context, codUsuario, fecha);

        return returnValue;
    }

    public static boolean updateGRELCP_RetirarContenedor(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                                                    String codUsuario, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).updateGRELCP_RetirarContenedor(pantallaForm, datos, context, codUsuario, fecha);

        return returnValue;
    }

    public static boolean insertCTPDAT_Entrada(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                               String codUsuario, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertCTPDAT_Entrada(pantallaForm, datos, context, codUsuario, fecha);

        return returnValue;
    }

    public static boolean insertCTPDAT_InicioTranslado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                                                    String codUsuario, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertCTPDAT_InicioTranslado(pantallaForm, datos, context, codUsuario, fecha);

        return returnValue;
    }

    public static boolean updateCTPDAT_Salida(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                               String codUsuario, String fecha) throws ExcepcionParametroIncorrecto {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).updateCTPDAT_Salida(pantallaForm, datos, context, codUsuario, fecha);

        return returnValue;
    }

    /**
     * Unlike updateCTPDAT_Salida, this takes no form. It passes explicit values and a Calendar to
     * the helper's forceUpdateSalidaTrabajo and turns the helper's long into a boolean.
     */
    public static boolean forceUpdateCTPDAT_Salida(Context context, String usuAsignado, String patente, Calendar fecha,
                                                   String matricula, String referenciaContenedor, String idRuta, String idTranslado, String idGuia) {
        boolean condicionSalida = false;

        long rtn = MyApp.getInstance().getSQLiteHelper(context).forceUpdateSalidaTrabajo(usuAsignado, patente, fecha,
                matricula, referenciaContenedor, idRuta, idTranslado, idGuia);

        // -1 is the only value treated as failure. Any other value, including 0, returns true, so
        // a call that matched nothing still counts as success.
        if (rtn == -1) {
            Log.e(LOG_TAG, "** insert into SgiincT error:" + rtn);
        } else {
            condicionSalida = true;
        }
        return condicionSalida;
    }

    public static boolean updateCTPDAT_FinTranslado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                                                    String codUsuario, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).updateCTPDAT_FinTranslado(pantallaForm, datos, context, codUsuario, fecha);

        return returnValue;
    }

    /**
     * Same pattern as forceUpdateCTPDAT_Salida. rowItem is passed through with the explicit ids,
     * and the helper's long becomes a boolean.
     */
    public static boolean forceUpdateCTPDAT_FinTranslado(Context context, String pasoUsuAsignado, String pasoPatente, String matricula, String referenciaContenedor,
                                                         String idRutaTraslado, String idTranslado, String idGuia, RowItem rowItem){
        boolean condicionSalida = false;

        long rtn = MyApp.getInstance().getSQLiteHelper(context).forceUpdateCTPDAT_FinTranslado(pasoUsuAsignado, pasoPatente, matricula,
                referenciaContenedor, idRutaTraslado, idTranslado, idGuia, rowItem);

        // As above, only -1 means failure. 0 or any positive value returns true.
        if (rtn == -1) {
            Log.e(LOG_TAG, "** insert into SgiincT error:" + rtn);
        } else {
            condicionSalida = true;
        }

        return condicionSalida;
    }

    public static boolean insertGCOUBI(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                       String codUsuario, String fecha) throws ExcepcionParametroIncorrecto {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertGCOUBI(pantallaForm, datos, context, codUsuario, fecha);

        return returnValue;
    }

    public static boolean insertPRDHSI(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                       String codUsuario, String fecha) throws ExcepcionParametroIncorrecto {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertPRDHSI(pantallaForm, datos, context, codUsuario, fecha);

        return returnValue;
    }

    public static boolean insertPRDHSI_TSE(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                       String codUsuario, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertPRDHSI_TSE(pantallaForm, datos, context, codUsuario, fecha);

        return returnValue;
    }

    public static boolean insertPRDHSI_TSE_Nuevo(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                               String codUsuario, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertPRDHSI_TSE_Nuevo(pantallaForm, datos, context, codUsuario, fecha);

        return returnValue;
    }

    public static boolean insertJARJAR(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                       String codUsuario, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertJARJAR(pantallaForm, datos, context, codUsuario, fecha);

        return returnValue;
    }

    /**
     * ejecutadoManual is an int flag forwarded as is. No range check happens here.
     */
    public static boolean insertSGIINC(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                       String codUsuario, String fecha, int ejecutadoManual) throws ExcepcionParametroIncorrecto {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertSGIINC(pantallaForm, datos, context, codUsuario, fecha, ejecutadoManual);

        return returnValue;
    }

    public static boolean insertJARAAR(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                       String codUsuario, String fecha) throws ExcepcionParametroIncorrecto {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertJARAAR(pantallaForm, datos, context, codUsuario, fecha);

        return returnValue;
    }

    public static boolean insertVEHCMV(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                       String codUsuario, String matricula) throws ExcepcionParametroIncorrecto {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertVEHCMV(pantallaForm, datos, context, codUsuario);

        return returnValue;
    }

    public static boolean insertCCAIZV(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                       String codUsuario, String fecha) throws ExcepcionParametroIncorrecto {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertCCAIZV(pantallaForm, datos, context, codUsuario, fecha);

        return returnValue;
    }

    /**
     * Passes an Activity to the helper as well as the context, unlike the other inserts.
     */
    public static boolean insertEntradaPuntoLimpio(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                                   String codUsuario, String fecha, Activity miActivity) throws ExcepcionParametroIncorrecto {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertEntradaPuntoLimpio(pantallaForm, datos, context, codUsuario, fecha, miActivity);

        return returnValue;
    }

    public static boolean insertSalidaPuntoLimpio(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                                  String codUsuario, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertSalidaPuntoLimpio(pantallaForm, datos, context, codUsuario, fecha);

        return returnValue;
    }

    public static boolean eliminarGCOCON(PantallaForm pantallaForm, Context context, String codUsuario, String codObjeto) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarGCOCON(pantallaForm, context, codUsuario, codObjeto);

        return returnValue;
    }

    public static boolean eliminarSGIINC(PantallaForm pantallaForm, Context context, String codUsuario, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarSGIINC(pantallaForm, context, codUsuario, fecha);

        return returnValue;
    }

    public static boolean retirarContenedorGRELCP(PantallaForm pantallaForm, Context context, String codUsuAsig, String codObjeto) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).retirarContenedorGRELCP(pantallaForm, context, codUsuAsig, codObjeto);

        return returnValue;
    }

    /**
     * codUsuario and pasoUsuAsignado are separate arguments and are both forwarded. mItem is
     * passed by reference.
     */
    public static boolean retirarContUbi(Context context, String codUsuario, String pasoUsuAsignado,
                                         String pasoPatente, RowItem mItem) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).retirarContUbi(context, codUsuario, pasoUsuAsignado, pasoPatente, mItem);

        return returnValue;
    }

    /**
     * noProcede and retirado are independent flags. Both are forwarded, so any combination of the
     * two reaches the helper.
     */
    public static boolean noProcedeUbi(Context context, String codUsuario, String pasoUsuAsignado,
                                       String pasoPatente, boolean noProcede, boolean retirado) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).noProcedeUbi(context, codUsuario, pasoUsuAsignado,
                pasoPatente, noProcede, retirado);

        return returnValue;
    }

    /**
     * Every boxed argument (Integer, Double) may be null and is forwarded unchanged, as is
     * lastLocation. codRetorno is forwarded as a plain int.
     */
    public static boolean insertarGPSSCO(Context context, String usuAsigGPS, Location lastLocation, String grupoObjetoGMU,
                                         String objectoGMU, Calendar fechaHora, String usuAsignadoOS, String patenteOS,
                                         Integer idTraTrabajo, Integer idObjeto, Double gmuIncidencia,
                                         String idDirOperario, Date idInicioTrabajo, Date idFinTrabajo, String tipoFuenteGPS, int codRetorno) {

        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertarGPSSCO(context, usuAsigGPS, lastLocation,
                grupoObjetoGMU, objectoGMU, fechaHora, usuAsignadoOS, patenteOS, idTraTrabajo, idObjeto, gmuIncidencia, idDirOperario, idInicioTrabajo, idFinTrabajo, tipoFuenteGPS, codRetorno);

        return returnValue;
    }

    public static boolean salidaContenedorPlantaGRELCP(PantallaForm pantallaForm, Context context, String codUsuAsig, String codObjeto) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).salidaContenedorPlantaGRELCP(pantallaForm, context, codUsuAsig, codObjeto);

        return returnValue;
    }

    public static boolean volverFijarContenedorPlantaGRELCP(PantallaForm pantallaForm, Context context, String codUsuAsig, String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).volverFijarContenedorPlantaGRELCP(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    /**
     * peso and idRuta are boxed and may be null. No unboxing happens here, so a null reaches the
     * helper without an exception at this level.
     */
    public static boolean actualizarEntradaResiduoAlContenedor(Context context, String codUsuAsig, String referencia, Integer idRuta, Double peso) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).actualizarEntradaResiduoAlContenedor(context, codUsuAsig, referencia, idRuta, peso);

        return returnValue;
    }

    /**
     * peso is forwarded as a boxed Double. No rounding or check is applied here.
     */
    public static boolean actualizarPesoAcumulado(Context context, String codUsuAsig, String referencia, Double peso) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).actualizarPesoAcumulado(context, codUsuAsig, referencia, peso);

        return returnValue;
    }

    /**
     * The context only selects the helper and is not forwarded. The helper receives just the three
     * strings.
     */
    public static boolean editarINSLUGGeo_lug(Context context, String refLugar, String noIntro, String geoLug) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).editarINSLUGGeo_lug(refLugar, noIntro, geoLug);

        return returnValue;
    }

    public static boolean eliminarINVPAP(PantallaForm pantallaForm, Context context, String codUsuAsig, String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarINVPAP(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarIMPTB2(PantallaForm pantallaForm, Context context, String codUsuAsig, String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarIMPTB2(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarINVARB(PantallaForm pantallaForm, Context context, String codUsuAsig, String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarINVARB(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarGCOUBI(PantallaForm pantallaForm, Context context, String codUsuAsig, String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarGCOUBI(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarJARJAR(PantallaForm pantallaForm, Context context, String codUsuAsig, String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarJARJAR(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarINSLUG(PantallaForm pantallaForm, Context context, String codUsuAsig, String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarINSLUG(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    /**
     * Overload with idVehiculo. The version without it further down forwards to a different helper
     * overload, so the argument count decides which rows are targeted.
     */
    public static boolean eliminarJARVJA(PantallaForm pantallaForm, Context context, String codUsuAsig, String referencia, String idVehiculo) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarJARVJA(pantallaForm, context, codUsuAsig, referencia, idVehiculo);

        return returnValue;
    }

    public static boolean eliminarPRDDOC(PantallaForm pantallaForm, Context context, String codUsuAsig, Integer item) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarPRDDOC(pantallaForm, context, codUsuAsig, item);

        return returnValue;
    }

    public static boolean eliminarPRDSPL(PantallaForm pantallaForm, Context context, String codUsuAsig, Integer item) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarPRDSPL(pantallaForm, context, codUsuAsig, item);

        return returnValue;
    }

    /**
     * Overload without idVehiculo. See the four-argument version above.
     */
    public static boolean eliminarJARVJA(PantallaForm pantallaForm, Context context, String codUsuAsig, String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarJARVJA(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    /**
     * Matches by referencia. eliminarJareja below deletes from the same table by vehicle, driver
     * and date.
     */
    public static boolean eliminarJAREJA(PantallaForm pantallaForm, Context context, String codUsuAsig, String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarJAREJA(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarCCAFIZ(PantallaForm pantallaForm, Context context, String codUsuAsig, String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarCCAFIZ(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarPRDHSI(PantallaForm pantallaForm, Context context, String codUsuAsig, Integer item) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarPRDHSI(pantallaForm, context, codUsuAsig, item);

        return returnValue;
    }

    public static boolean eliminarSRMTSR(PantallaForm pantallaForm, Context context, String codUsuAsig, String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarSRMTSR(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    /**
     * The list is handed over by reference, so anything the helper does to it is visible to the
     * caller afterwards.
     */
    public static boolean eliminarSGIOBJ(Context context, String codUsuAsig, String fecha, LinkedList<Integer> listasIdACodEliminadosAux) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarSGIOBJ(context, codUsuAsig, fecha, listasIdACodEliminadosAux);

        return returnValue;
    }

    /**
     * Same by-reference list passing as eliminarSGIOBJ, here keyed by item instead of fecha.
     */
    public static boolean eliminarJARFAA(Context context, String codUsuAsig, Integer item, LinkedList<Integer> listasIdACodEliminadosAuxCodBarras) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarJARFAA(context, codUsuAsig, item, listasIdACodEliminadosAuxCodBarras);

        return returnValue;
    }

    /**
     * Same by-reference list passing as eliminarSGIOBJ.
     */
    public static boolean eliminarINSOBJ(Context context, String codUsuAsig, String fecha, LinkedList<Integer> listasIdACodEliminadosAux) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarINSOBJ(context, codUsuAsig, fecha, listasIdACodEliminadosAux);

        return returnValue;
    }

    public static boolean eliminarGCODUB(Context context, String codUsuAsig, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarGCODUB(context, codUsuAsig, fecha);

        return returnValue;
    }

    public static boolean eliminarINVDPA(Context context, String codUsuAsig, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarINVDPA(context, codUsuAsig, fecha);

        return returnValue;
    }

    public static boolean eliminarGESSPA(Context context, String codUsuAsig, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarGESSPA(context, codUsuAsig, fecha);

        return returnValue;
    }

    public static boolean eliminarSGIIND(Context context, String codUsuAsig, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarSGIIND(context, codUsuAsig, fecha);

        return returnValue;
    }

    public static boolean eliminarSGIEIN(Context context, String codUsuAsig, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarSGIEIN(context, codUsuAsig, fecha);

        return returnValue;
    }

    public static boolean eliminarSGIRIE(Context context, String codUsuAsig, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarSGIRIE(context, codUsuAsig, fecha);

        return returnValue;
    }

    public static boolean eliminarPRDVVE(PantallaForm pantallaForm, Context context, String codUsuAsig, String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarPRDVVE(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarPRDVVEClasificacion(PantallaForm pantallaForm, Context context, String codUsuAsig, String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarPRDVVEClasificacion(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    /**
     * Removes a pruning action in two steps: JARFAA rows by item first, then JARAAR rows by the
     * same item.
     */
    public static boolean eliminarAccionPoda(PantallaForm pantallaForm, Context context, String codUsuAsig, Integer item) {
        boolean returnValue = false;
        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarJARFAAByAar(pantallaForm, context, codUsuAsig, item);

        // This assignment replaces the result of the JARFAA step, so the boolean returned reflects
        // only the JARAAR deletion. Both calls always run, whatever the first one returns.
        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarJARAARByAar(pantallaForm, context, codUsuAsig, item);

        return returnValue;
    }

    /**
     * Deletes PRDDLV rows first and then PRDLVE rows for the same referencia.
     */
    public static boolean eliminarLavadoVehiculo(PantallaForm pantallaForm, Context context, String codUsuAsig,  String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarPRDDLV(pantallaForm, context, codUsuAsig, referencia);
        // Only this second result is returned. The PRDDLV result above is overwritten and never
        // checked.
        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarPRDLVE(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    /**
     * Forwards to the helper's six-argument eliminarJAREJA overload. The name differs from
     * eliminarJAREJA above only in letter case.
     */
    public static boolean eliminarJareja(PantallaForm pantallaForm, Context context, String codUsuAsig, String idVehiculo, String codUsuConductor, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarJAREJA(pantallaForm, context, codUsuAsig, idVehiculo, codUsuConductor, fecha);

        return returnValue;
    }

    public static boolean eliminarPRDVVECodBarras(PantallaForm pantallaForm, Context context, String codUsuAsig,  String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarPRDVVECodBarras(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarPRDVVEBarcode(PantallaForm pantallaForm, Context context, String codUsuAsig,  String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarPRDVVEBarcode(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarPRDDVEClasificacionDgt(PantallaForm pantallaForm, Context context, String codUsuAsig,  String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarPRDDVEClasificacionDgt(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarCTPCEN_NFC(PantallaForm pantallaForm, Context context, String codUsuAsig,  String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarCTPCEN_NFC(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarTLLOPT_NFC(PantallaForm pantallaForm, Context context, String codUsuAsig,  String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarTLLOPT_NFC(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarSCPTAR_NFC(PantallaForm pantallaForm, Context context, String codUsuAsig,  String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarSCPTAR_NFC(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarPRDUPL(PantallaForm pantallaForm, Context context, String codUsuAsig,  String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarPRDUPL(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    /**
     * Single-table delete. eliminarLavadoVehiculo pairs this call with eliminarPRDDLV.
     */
    public static boolean eliminarPRDLVE(PantallaForm pantallaForm, Context context, String codUsuAsig, String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarPRDLVE(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }
    public static boolean eliminarPRDDLV(PantallaForm pantallaForm, Context context, String codUsuAsig,  String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarPRDDLV(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    /**
     * Takes the previous assigned user code and forwards it to the helper's eliminarPRDDLVSincro.
     * No referencia is involved.
     */
    public static boolean eliminarPRDDLVSincronizados(PantallaForm pantallaForm, Context context, String codUsuAsigAnterior) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarPRDDLVSincro(pantallaForm, context, codUsuAsigAnterior);

        return returnValue;
    }
    public static boolean eliminarPRDVOR(PantallaForm pantallaForm, Context context, String codUsuAsig,  String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarPRDVOR(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    /**
     * Instance method, not static like the rest, so callers need a Database object. gpsdat is
     * forwarded by reference together with the coordinate strings.
     */
    public boolean insertGCOELE(Context context, String codUsuario, String fecha, int ejecutadoManual, String latitud, String longitud,
                                String accuracy, String diaAsignado, final GpsdatT.Gpsdat gpsdat) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertGCOELE(codUsuario, fecha, ejecutadoManual, latitud, longitud,
                accuracy, diaAsignado, gpsdat);

        return returnValue;
    }

    /**
     * Instance method as well. Only fecha and gpsdat reach the helper.
     */
    public boolean insertGPSDAT(Context context, String fecha, final GpsdatT.Gpsdat gpsdat) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertGPSDAT(fecha, gpsdat);

        return returnValue;
    }

    /**
     * Builds a new list on each call, so a caller may change it without affecting other callers.
     * The order of the three values is always the same.
     */
    public static LinkedList<Integer> getIconosMapaVertices() {
        LinkedList<Integer> returnValues = new LinkedList<>();
        returnValues.add(20166);
        returnValues.add(20167);
        returnValues.add(20168);

        return returnValues;
    }
}
