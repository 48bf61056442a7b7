package es.elvano.mediambiante.generica.Db;

import android.content.Context;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CcaizvT;
import com.example.admincliente.biblsinterface.tables.DfdbinT;
import com.example.admincliente.biblsinterface.tables.GcoconT;
import com.example.admincliente.biblsinterface.tables.GpsdatT;
import com.example.admincliente.biblsinterface.tables.GpsscoT;
import com.example.admincliente.biblsinterface.tables.GrelcpT;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Utils.Utils;
import java.util.HashMap;
import java.util.LinkedList;

/*
 * Static data-access helpers: query icons, names and lists, and insert or update rows
 * by delegating to the SQLite helper.
 */
public class Database {

    /**
     * Filled lazily by getIconosDfdbin and shared by every caller for the life of the process.
     * Nothing here resets it, so table changes after the first load are not seen.
     */
    private static HashMap<Integer, App_Dfdbin> cache_iconos = null;
    /**
     * Filled lazily by getNombresListasImavli under the same rules as cache_iconos. It stays null
     * until a query returns a non-null map.
     */
    private static HashMap<String, String> cache_nombres_lista_imavli = null;

    /**
     * From here on, methods fetch the helper on every call and use it without a null check, unlike
     * getIconosDfdbin. They require MyApp to return a helper for this context, or they throw.
     */
    public static long getNumGcodubSincronizadas(Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getNumGcodubSincronizadas();
    }

    /**
     * Rows whose sincr_dat is non-zero, newest fec_dat first. Rows with a NULL sincr_dat are not
     * returned, because NULL != 0 is not true in SQL.
     */
    public static LinkedList<GpsdatT.GpsdatCampos> getGpsdatNoSinc(Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getGPSDATSimplified(GpsdatT.f.sincr_dat.name() + " != 0", new String[]{}, GpsdatT.f.fec_dat.name() + " DESC");
    }

    /**
     * Same rule as getGpsdatNoSinc, applied to sincr_sco and fec_sco. NULL sincr_sco rows are also
     * left out.
     */
    public static LinkedList<GpsscoT.GpsscoCampos> getGpsscoNoSinc(Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getGPSSCOSimplified(GpsscoT.f.sincr_sco.name() + " != 0", new String[]{}, GpsscoT.f.fec_sco.name() + " DESC");
    }

    /**
     * Relations at the given plant with no fin_lcp yet, oldest ini_lcp first. The planta value is
     * written straight into the SQL text, so selectionArgs stays empty.
     */
    public static LinkedList<GrelcpT.GrelcpSimpli> getGrelcpNoFechaRetirada(Context context, int planta) {
        return MyApp.getInstance().getSQLiteHelper(context).getGRELCPSimplified(
                GrelcpT.f.pla_lcp.name() + " is not null " + " AND " + GrelcpT.f.pla_lcp.name() + " = " + planta + " AND "
                        + GrelcpT.f.fin_lcp.name() + " is null ", new String[]{}, GrelcpT.f.ini_lcp + " ASC");
    }

    /**
     * The float is concatenated with Java's Float.toString, so 3f becomes "3.0" in the SQL. The
     * match depends on how agr_izv is stored, because the comparison is an exact equality on that
     * text.
     */
    public static LinkedList<CcaizvT.CcaizvSimpli> getCcaizvSimpli(Context context, float agregado){
        return MyApp.getInstance().getSQLiteHelper(context).getCCAIZVSimplified(
                CcaizvT.f.agr_izv.name() + " is not null " +  " AND " + CcaizvT.f.agr_izv.name() + " = " + agregado, new String[]{}, CcaizvT.f.izv_izv + " ASC");

    }

    /**
     * Relations at the given plant that have fin_lcp set but no fsa_lcp. For the same plant, this
     * set never overlaps the one from getGrelcpNoFechaRetirada, which needs fin_lcp to be null.
     */
    public static LinkedList<GrelcpT.GrelcpSimpli> getGrelcpNoFechaSalidaPlanta(Context context, int planta) {
        return MyApp.getInstance().getSQLiteHelper(context).getGRELCPSimplified(
                GrelcpT.f.pla_lcp.name() + " is not null " + " AND " + GrelcpT.f.pla_lcp.name() + " = " + planta + " AND "
                        + GrelcpT.f.fin_lcp.name() + " is not null " + " AND " + GrelcpT.f.fsa_lcp.name() + " is null ", new String[]{}, GrelcpT.f.ini_lcp + " ASC");
    }

    /**
     * Containers at the given location, ordered by con_con. The location id is written into the
     * SQL text, and false is passed as the helper's last flag.
     */
    public static LinkedList<RowItemType2> getGCOCONUbicacion(Context context, int ubicacion) {
        return MyApp.getInstance().getSQLiteHelper(context).getGCOCONSimplified(
                GcoconT.f.ubi_con.name() + " is not null " + " AND " + GcoconT.f.ubi_con.name() + " = " + ubicacion, new String[]{}, GcoconT.f.con_con + " ASC", false);
    }

    /**
     * The icon getters below pass an empty filter and no arguments, and hand orden through
     * unchanged as the sort clause. Nothing is cached, so each call queries again.
     */
    public static LinkedList<String> getIconosGCOTCO(String orden, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getIconsGCOTCO("", new String[]{}, orden);
    }

    public static LinkedList<String> getIconosGCOTUB(String orden, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getIconsGCOTUB("", new String[]{}, orden);
    }

    public static LinkedList<String> getIconosINVTPA(String orden, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getIconsINVTPA("", new String[]{}, orden);
    }

    /**
     * Only the three fixed bin_bin ids are selected. The caller's orden still controls the order.
     */
    public static LinkedList<String> getIconosMapa(String orden, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getIconosMapa(DfdbinT.f.bin_bin.name() + " IN (20166 , 20167 , 20168)", new String[]{}, orden);
    }

    public static LinkedList<String> getIconosJARTIN(String orden, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getIconsJARTIN("", new String[]{}, orden);
    }

    public static LinkedList<String> getIconosGpscal(String orden, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getIconosGpscal("", new String[]{}, orden);
    }

    /**
     * Joins the SGIGRI icons and then the Sgitei icons in that order, both using the same orden. A
     * null result from either query is skipped, so the returned list is never null. Icons found by
     * both queries appear twice.
     */
    public static LinkedList<String> getIconosIncidencias(String orden, Context context) {
        LinkedList<String> res = new LinkedList<>();
        LinkedList<String> iconosCombinados = MyApp.getInstance().getSQLiteHelper(context).getIconsSGIGRI("", new String[]{}, orden);
        LinkedList<String> iconsSgitei = MyApp.getInstance().getSQLiteHelper(context).getIconsSgitei("", new String[]{}, orden);

        if (iconosCombinados != null) res.addAll(iconosCombinados);
        if (iconsSgitei != null) res.addAll(iconsSgitei);
        return res;
    }

    /**
     * Builds the IN list from the icons of container states 1 to 7, with a separator before every
     * entry except the first. With icons a to g this gives "bin_bin IN (a, b, c, d, e, f, g)". The
     * values come from Utils.getIconoEstadoContenedor as they are; any text it returns goes
     * straight into the SQL.
     */
    public static LinkedList<String> getIconosContPlaCapataz(String orden, Context context) {
        String estados = "";
        for (int i = 1; i <= 7; i++) {
            if (estados.length() != 0) estados += ", ";
            estados += Utils.getIconoEstadoContenedor(i);
        }
        return MyApp.getInstance().getSQLiteHelper(context).getIconosMapa(DfdbinT.f.bin_bin.name() + " IN (" + estados + ")", new String[]{}, orden);
    }

    /**
     * Uses getIconsGPSCAL, which is a different helper method from getIconosGpscal used above.
     */
    public static LinkedList<String> getIconosPosicionesVehiculos(String orden, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getIconsGPSCAL("", new String[]{}, orden);
    }

    public static LinkedList<String> getIconosPODA(String orden, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getIconsPODA("", new String[]{}, orden);
    }

    public static LinkedList<String> getIconsInvArbolado(String orden, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getIconsInvArbolado("", new String[]{}, orden);
    }

    public static LinkedList<String> getIconsSgitei(String orden, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getIconsSgitei("", new String[]{}, orden);
    }
    public static LinkedList<String> getIconosCCAIZV (String orden, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getIconsCCAIZV("", new String[]{}, orden);
    }

    /**
     * Only the first successful call's orden takes effect, because later calls return the cached
     * map unchanged. If the helper returns null, the cache stays null and every later call queries
     * again.
     */
    public static HashMap<String, String> getNombresListasImavli(String orden, Context context) {
        if (cache_nombres_lista_imavli != null) {
            return cache_nombres_lista_imavli;
        }

        cache_nombres_lista_imavli = MyApp.getInstance().getSQLiteHelper(context).getNombresListasIMAVLI("", new String[]{}, orden);
        return cache_nombres_lista_imavli;
    }

    /**
     * Returns the process-wide icon map, keyed by Integer, loaded on the first call that finds a
     * SQLite helper. After that, orden and context are ignored, so a later call asking for a
     * different order still gets the map built with the first order.
     */
    public static HashMap<Integer, App_Dfdbin> getIconosDfdbin(Context context, String orden) {
        if (cache_iconos != null) {
            return cache_iconos;
        }

        // If no helper is available yet, null is returned and nothing is cached, so the next call
        // tries again. Callers must handle null here.
        if (MyApp.getInstance().getSQLiteHelper(context) != null) {
            cache_iconos = MyApp.getInstance().getSQLiteHelper(context).getIconosDfdbin(orden);
            return cache_iconos;
        } else {
            return null;
        }

    }

    public static String getDfdbin(String orden, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getDfdbin(orden);
    }

    /**
     * The insert, update and editar methods hand the form model and the component-to-value map
     * straight to the helper with the same arguments. They return the helper's boolean result and
     * let ExcepcionParametroIncorrecto pass through wherever it is declared.
     */
    public static boolean insertGCONVL(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertGCONVL(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertINVNLP (PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI)throws ExcepcionParametroIncorrecto{
        return MyApp.getInstance().getSQLiteHelper(context).insertINVNLP(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertPRDVVENfc(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, String NumSerieIdUsu) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertPRDVVENfc(modelPantalla, listaComp, context, usuarioIMEI, NumSerieIdUsu);
    }


    public static boolean insertGPSCAL(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, String loginUsuario) {
        return MyApp.getInstance().getSQLiteHelper(context).insertGPSCAL(modelPantalla, listaComp, context, usuarioIMEI, loginUsuario);
    }

    public static boolean insertPRDVVEPegDgt(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, String numSerieUsu) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertPRDVVEPegDgt(modelPantalla, listaComp, context, usuarioIMEI, numSerieUsu);
    }

    public static LinkedList<String> getCalcasSinColor(Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getCalcasSinColor();
    }

    public static boolean rellenaColoresGpsva(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String numSerieUsuario, String idUsu) {
        return MyApp.getInstance().getSQLiteHelper(context).rellenaColoresGpsva(modelPantalla, listaComp, context, numSerieUsuario, idUsu);
    }

    public static boolean insertVEHEVE(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, String loginUsuario) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertVEHEVE(modelPantalla, listaComp, context, usuarioIMEI, loginUsuario);
    }

    public static boolean insertPRDLVE(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, String loginUsuario) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertPRDLVE(modelPantalla, listaComp, context, usuarioIMEI, loginUsuario);
    }


    public static boolean insertPLIIAD(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, String idUsuario) {
        return MyApp.getInstance().getSQLiteHelper(context).insertPLIIAD(modelPantalla, listaComp, context, usuarioIMEI, idUsuario);
    }

    public static boolean insertPTLACR(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, String idUsuario) {
        return MyApp.getInstance().getSQLiteHelper(context).insertPTLACR(modelPantalla, listaComp, context, usuarioIMEI, idUsuario);
    }

    /**
     * Delegates to the helper's _NFC update, not to a method of the same name. The same applies to
     * updateTLLOPT, insertSCPTAR and updateSCPTAR below.
     */
    public static boolean updateCTPCEN(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String idUsuario) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).updateCTPCEN_NFC(modelPantalla, listaComp, context, idUsuario);
    }

    public static boolean updateTLLOPT(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String idUsuario) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).updateTLLOPT_NFC(modelPantalla, listaComp, context, idUsuario);
    }

    public static boolean insertSCPTAR(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String idUsuario) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertSCPTAR_NFC(modelPantalla, listaComp, context, idUsuario);
    }

    /**
     * localizador is passed through to the helper, which uses it to choose the row being updated.
     */
    public static boolean updateSCPTAR(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String idUsuario, String localizador) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).updateSCPTAR_NFC(modelPantalla, listaComp, context, idUsuario, localizador);
    }

    /**
     * The calling activity is passed through to the helper, as it is in updatePRDUPL.
     */
    public static boolean insertPRDUPL(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, ActivityPadre actividad) {
        return MyApp.getInstance().getSQLiteHelper(context).insertPRDUPL(modelPantalla, listaComp, context, usuarioIMEI, actividad);
    }

    public static boolean updatePRDUPL(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, String localizador, ActivityPadre actividad) {
        return MyApp.getInstance().getSQLiteHelper(context).updatePRDUPL(modelPantalla, listaComp, context, usuarioIMEI, localizador, actividad);
    }

    /**
     * semilla and sessionKey are passed through unchanged alongside the postal code.
     * updateGpsvecCodPostal below takes the same arguments.
     */
    public static boolean updateGpsupmCodPostal(Context context, String semilla, String sessionKey, String codPostalIn, String idUsuario) {
        return MyApp.getInstance().getSQLiteHelper(context).updateGpsupmCodPostal(context, semilla, sessionKey, codPostalIn, idUsuario);
    }

    public static boolean updateGpsvecCodPostal(Context context, String semilla, String sessionKey, String codPostalIn, String idUsuario) {
        return MyApp.getInstance().getSQLiteHelper(context).updateGpsvecCodPostal(context, semilla, sessionKey, codPostalIn, idUsuario);
    }

    public static boolean insertSGIEIN(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String idUsuario){
        return MyApp.getInstance().getSQLiteHelper(context).insertSGIEIN(modelPantalla, listaComp, context, idUsuario);
    }

    public static boolean insertINVARB(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, String loginUsuario){
        return MyApp.getInstance().getSQLiteHelper(context).insertINVARB(modelPantalla, listaComp, context, usuarioIMEI, loginUsuario);
    }
    public static boolean insertINSLUG(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, String loginUsuario){
        return MyApp.getInstance().getSQLiteHelper(context).insertINSLUG(modelPantalla, listaComp, context, usuarioIMEI, loginUsuario);
    }
    public static boolean insertInspeccionesResiduosFicha(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String imei, String idUsu) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertInspeccionesResiduosFicha(modelPantalla, listaComp, context, imei, idUsu);
    }
    public static boolean insertInspeccionesUbicaciones(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String imei, String idUsu){
        return MyApp.getInstance().getSQLiteHelper(context).insertInspeccionesUbicaciones(modelPantalla, listaComp, context, imei, idUsu);
    }
    public static boolean insertPRDVOR230(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, String loginUsuario) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertPRDVOR230(modelPantalla, listaComp, context, usuarioIMEI, loginUsuario);
    }

    public static boolean editarPRDSUM(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, String codTrabajador) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).editarPRDSUM(modelPantalla, listaComp, context, usuarioIMEI, codTrabajador);
    }
    public static boolean editarGREVEH(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, String mail){
        return MyApp.getInstance().getSQLiteHelper(context).editarGREVEH(modelPantalla, listaComp, context, usuarioIMEI, mail);
    }
    public static boolean editarGRELCPNuevosCampos(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, String mail){
        return MyApp.getInstance().getSQLiteHelper(context).editarGRELCPNuevosCampos(modelPantalla, listaComp, context, usuarioIMEI, mail);
    }

    public static boolean insertPRDDVE(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI){
        return MyApp.getInstance().getSQLiteHelper(context).insertPRDDVE(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertFCCDOC(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) {
        return MyApp.getInstance().getSQLiteHelper(context).insertFCCDOC(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertGPEDTR(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) {
        return MyApp.getInstance().getSQLiteHelper(context).insertGPEDTR(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertGPETRQ(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) {
        return MyApp.getInstance().getSQLiteHelper(context).insertGPETRQ(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertJAROBJ(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) {
        return MyApp.getInstance().getSQLiteHelper(context).insertJAROBJ(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertCTPDCT(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) {
        return MyApp.getInstance().getSQLiteHelper(context).insertCTPDCT(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertTLLDOC(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) {
        return MyApp.getInstance().getSQLiteHelper(context).insertTLLDOC(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertPRDSUV(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertPRDSUV(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertPRDVSU(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertPRDVSU(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertPRDVOS(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertPRDVOS(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertELEDF1(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertELEDF1(modelPantalla, listaComp, context, usuarioIMEI);
    }


    public static boolean insertPRDDLV(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, String numSerieUsu) {
        return MyApp.getInstance().getSQLiteHelper(context).insertPRDDLV(modelPantalla, listaComp, context, usuarioIMEI, numSerieUsu);
    }


    public static boolean insertGCODUB(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) {
        return MyApp.getInstance().getSQLiteHelper(context).insertGCODUB(modelPantalla, listaComp, context, usuarioIMEI);
    }

    /**
     * This is an instance method, unlike every other member here, so it needs a Database object.
     * It takes items picked directly plus datosVoz, not a form and component map.
     */
    public boolean insertGCODUB(Context context, String usuarioIMEI, RowItem itemTipoDumper, RowItem itemUbicacion, String datosVoz){
        return MyApp.getInstance().getSQLiteHelper(context).insertGCODUB(context, usuarioIMEI, itemTipoDumper, itemUbicacion, datosVoz);
    }

    public static boolean insertINVDPA(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) {
        return MyApp.getInstance().getSQLiteHelper(context).insertINVDPA(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertGESSPA(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) {
        return MyApp.getInstance().getSQLiteHelper(context).insertGESSPA(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertGCOAUBUbicacion(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) {
        return MyApp.getInstance().getSQLiteHelper(context).insertGCOAUBUbicacion(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertGCOAUBContenedor(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) {
        return MyApp.getInstance().getSQLiteHelper(context).insertGCOAUBContendor(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertRetirarContenedorUbi(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertRetirarContenedorUbi(modelPantalla, listaComp, context, usuarioIMEI);
    }

    /**
     * This overload takes the container row and location item directly instead of a form and
     * component map. Both overloads may throw ExcepcionParametroIncorrecto.
     */
    public static  boolean insertRetirarContenedorUbi(Context context, String usuarioIMEI, GcoconT.Gcocon itemContenedor, String introducirUbicacion, RowItem itemUbicacion) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertRetirarContenedorUbi(context, usuarioIMEI, itemContenedor, introducirUbicacion, itemUbicacion);
    }

    public static boolean insertGcocct(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertGcocct(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertJARTDJ(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) {
        return MyApp.getInstance().getSQLiteHelper(context).insertJARTDJ(modelPantalla, listaComp, context, usuarioIMEI);
    }

}
