/*
 * Supplies the table lists and parameter maps for the ANDTIPOLO, ANDESTRUC and ANDICONOS syncs.
 * Three methods build a fresh list of TablaEditor entries for their group. Each table comes from
 * its Companion.getInstance for the given database label and is paired with 0. Two methods build
 * String-to-String parameter maps. They read the user and server from MyApp's AppContext and the
 * versionCode from the PackageManager. The first also reads the start position and many per-area
 * settings from AppPreferenceManager, and replaces missing or disabled values with fixed defaults.
 * The class has no fields, so nothing is kept between calls.
 */
package es.elvano.mediambiante.generica.Sincronizaciones;

import android.content.Context;
import android.content.pm.PackageManager;

import com.example.admincliente.biblsinterface.tables.AnddprT;
import com.example.admincliente.biblsinterface.tables.AnduprT;
import com.example.admincliente.biblsinterface.tables.CcaespT;
import com.example.admincliente.biblsinterface.tables.CcatizT;
import com.example.admincliente.biblsinterface.tables.CcavizT;
import com.example.admincliente.biblsinterface.tables.CtpblqT;
import com.example.admincliente.biblsinterface.tables.CtpcenGenericaT;
import com.example.admincliente.biblsinterface.tables.CtpestT;
import com.example.admincliente.biblsinterface.tables.CtpmesGenericaT;
import com.example.admincliente.biblsinterface.tables.CtpplaT;
import com.example.admincliente.biblsinterface.tables.CtptcrT;
import com.example.admincliente.biblsinterface.tables.CtpttrGenericaT;
import com.example.admincliente.biblsinterface.tables.DfdbinT;
import com.example.admincliente.biblsinterface.tables.DfdvarT;
import com.example.admincliente.biblsinterface.tables.FccctrT;
import com.example.admincliente.biblsinterface.tables.FcctdoT;
import com.example.admincliente.biblsinterface.tables.GcoeveT;
import com.example.admincliente.biblsinterface.tables.GcosreT;
import com.example.admincliente.biblsinterface.tables.GcotauT;
import com.example.admincliente.biblsinterface.tables.GcotcoT;
import com.example.admincliente.biblsinterface.tables.GcotduT;
import com.example.admincliente.biblsinterface.tables.GcotubT;
import com.example.admincliente.biblsinterface.tables.GeodstT;
import com.example.admincliente.biblsinterface.tables.GestacT;
import com.example.admincliente.biblsinterface.tables.GpetdpT;
import com.example.admincliente.biblsinterface.tables.GpetraT;
import com.example.admincliente.biblsinterface.tables.GpscalT;
import com.example.admincliente.biblsinterface.tables.GpsfloT;
import com.example.admincliente.biblsinterface.tables.GpsmodT;
import com.example.admincliente.biblsinterface.tables.GpsvcaT;
import com.example.admincliente.biblsinterface.tables.GpswmsT;
import com.example.admincliente.biblsinterface.tables.GrecrtT;
import com.example.admincliente.biblsinterface.tables.GretrrT;
import com.example.admincliente.biblsinterface.tables.GrettrT;
import com.example.admincliente.biblsinterface.tables.GrevehT;
import com.example.admincliente.biblsinterface.tables.ImavliT;
import com.example.admincliente.biblsinterface.tables.InscreT;
import com.example.admincliente.biblsinterface.tables.InsinpT;
import com.example.admincliente.biblsinterface.tables.InsnelT;
import com.example.admincliente.biblsinterface.tables.InsnllT;
import com.example.admincliente.biblsinterface.tables.InsrutT;
import com.example.admincliente.biblsinterface.tables.InstluT;
import com.example.admincliente.biblsinterface.tables.InstreT;
import com.example.admincliente.biblsinterface.tables.InvinsT;
import com.example.admincliente.biblsinterface.tables.InvtdpT;
import com.example.admincliente.biblsinterface.tables.InvtpaT;
import com.example.admincliente.biblsinterface.tables.JaracaT;
import com.example.admincliente.biblsinterface.tables.JardaaT;
import com.example.admincliente.biblsinterface.tables.JarejaT;
import com.example.admincliente.biblsinterface.tables.JareljT;
import com.example.admincliente.biblsinterface.tables.JarlabT;
import com.example.admincliente.biblsinterface.tables.JartejT;
import com.example.admincliente.biblsinterface.tables.JartinT;
import com.example.admincliente.biblsinterface.tables.JartobT;
import com.example.admincliente.biblsinterface.tables.JarvjaT;
import com.example.admincliente.biblsinterface.tables.PrdgreT;
import com.example.admincliente.biblsinterface.tables.PrdoplT;
import com.example.admincliente.biblsinterface.tables.PrdosuT;
import com.example.admincliente.biblsinterface.tables.PrdpliT;
import com.example.admincliente.biblsinterface.tables.PrdrecT;
import com.example.admincliente.biblsinterface.tables.PrdresT;
import com.example.admincliente.biblsinterface.tables.PrdserT;
import com.example.admincliente.biblsinterface.tables.PrdsumTFull;
import com.example.admincliente.biblsinterface.tables.PrdtsuGenericaT;
import com.example.admincliente.biblsinterface.tables.PrdtveT;
import com.example.admincliente.biblsinterface.tables.PrdvehT;
import com.example.admincliente.biblsinterface.tables.PrdvorT;
import com.example.admincliente.biblsinterface.tables.PrdvveT;
import com.example.admincliente.biblsinterface.tables.PrdzplT;
import com.example.admincliente.biblsinterface.tables.SgiapiT;
import com.example.admincliente.biblsinterface.tables.SgideiT;
import com.example.admincliente.biblsinterface.tables.SgiequT;
import com.example.admincliente.biblsinterface.tables.SgigriT;
import com.example.admincliente.biblsinterface.tables.SgipriT;
import com.example.admincliente.biblsinterface.tables.SgiteiT;
import com.example.admincliente.biblsinterface.tables.T_vehtipT;
import com.example.admincliente.biblsinterface.tables.TlloptT;
import com.example.admincliente.biblsinterface.tables.VeheveT;
import com.example.admincliente.biblsinterface.tables.VehtevT;
import com.example.admincliente.biblsinterface.tables.ZvesitT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.core.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Every method is static and allocates a new ArrayList or HashMap on each call, so a caller may
 * change what it gets back without affecting other callers.
 */
public class ManagerSoportes {
    /**
     * Returns 45 editors in the order written. ArrayList keeps insertion order, so any code
     * iterating the result meets the tables in this sequence. Every entry is obtained with the
     * same etiquetaBBDD. To add a table to this group, import it and append one more entry in the
     * same form.
     */
    static public ArrayList<TablaEditor> getListTablesSyncANDTIPOLO(String etiquetaBBDD) {
        ArrayList<TablaEditor> l = new ArrayList<TablaEditor>();
        l.add(new TablaEditor(ImavliT.Companion.getInstance(etiquetaBBDD), 0));
        l.add(new TablaEditor(JartinT.Companion.getInstance(etiquetaBBDD), 0));

        l.add(new TablaEditor(JaracaT.Companion.getInstance(etiquetaBBDD), 0));
        l.add(new TablaEditor(JardaaT.Companion.getInstance(etiquetaBBDD), 0));

			l.add(new TablaEditor(PrdoplT.Companion.getInstance(etiquetaBBDD), 0));
			l.add(new TablaEditor(PrdtveT.Companion.getInstance(etiquetaBBDD), 0));
			l.add(new TablaEditor(InvinsT.Companion.getInstance(etiquetaBBDD), 0));
			l.add(new TablaEditor(InvtpaT.Companion.getInstance(etiquetaBBDD), 0));
			l.add(new TablaEditor(GestacT.Companion.getInstance(etiquetaBBDD), 0));
			l.add(new TablaEditor(InvtdpT.Companion.getInstance(etiquetaBBDD), 0));

			l.add(new TablaEditor(CcavizT.Companion.getInstance(etiquetaBBDD), 0));

        l.add(new TablaEditor(CtptcrT.Companion.getInstance(etiquetaBBDD), 0));
	l.add(new TablaEditor(CtpttrGenericaT.Companion.getInstance(etiquetaBBDD), 0));
	l.add(new TablaEditor(CtpmesGenericaT.Companion.getInstance(etiquetaBBDD), 0));
	l.add(new TablaEditor(VehtevT.Companion.getInstance(etiquetaBBDD), 0));

        l.add(new TablaEditor(InstreT.Companion.getInstance(etiquetaBBDD), 0));
        l.add(new TablaEditor(InscreT.Companion.getInstance(etiquetaBBDD), 0));
        l.add(new TablaEditor(InsnelT.Companion.getInstance(etiquetaBBDD), 0));
		  l.add(new TablaEditor(InsnllT.Companion.getInstance(etiquetaBBDD), 0));
        l.add(new TablaEditor(InstluT.Companion.getInstance(etiquetaBBDD), 0));

    l.add(new TablaEditor(SgigriT.Companion.getInstance(etiquetaBBDD), 0));
		  l.add(new TablaEditor(SgipriT.Companion.getInstance(etiquetaBBDD), 0));

	l.add(new TablaEditor(SgiapiT.Companion.getInstance(etiquetaBBDD), 0));
	l.add(new TablaEditor(SgideiT.Companion.getInstance(etiquetaBBDD), 0));
	l.add(new TablaEditor(SgiteiT.Companion.getInstance(etiquetaBBDD), 0));

	  l.add(new TablaEditor(GcotduT.Companion.getInstance(etiquetaBBDD), 0));
	l.add(new TablaEditor(GpetdpT.Companion.getInstance(etiquetaBBDD), 0));
	l.add(new TablaEditor(FcctdoT.Companion.getInstance(etiquetaBBDD), 0));
	l.add(new TablaEditor(JartobT.Companion.getInstance(etiquetaBBDD), 0));

    l.add(new TablaEditor(GpswmsT.Companion.getInstance(etiquetaBBDD), 0));
	l.add(new TablaEditor(PrdtsuGenericaT.Companion.getInstance(etiquetaBBDD), 0));

	l.add(new TablaEditor(JarlabT.Companion.getInstance(etiquetaBBDD), 0));

	    l.add(new TablaEditor(PrdrecT.Companion.getInstance(etiquetaBBDD), 0));

	l.add(new TablaEditor(CcaespT.Companion.getInstance(etiquetaBBDD), 0));
	l.add(new TablaEditor(T_vehtipT.Companion.getInstance(etiquetaBBDD), 0));
	l.add(new TablaEditor(CcatizT.Companion.getInstance(etiquetaBBDD), 0));

	l.add(new TablaEditor(GcosreT.Companion.getInstance(etiquetaBBDD), 0));

	l.add(new TablaEditor(GeodstT.Companion.getInstance(etiquetaBBDD), 0));

	l.add(new TablaEditor(JartejT.Companion.getInstance(etiquetaBBDD), 0));
	l.add(new TablaEditor(JareljT.Companion.getInstance(etiquetaBBDD), 0));

	l.add(new TablaEditor(GpsmodT.Companion.getInstance(etiquetaBBDD), 0));
	    l.add(new TablaEditor(TlloptT.Companion.getInstance(etiquetaBBDD), 0));

	l.add(new TablaEditor(AnduprT.Companion.getInstance(etiquetaBBDD), 0));
	l.add(new TablaEditor(AnddprT.Companion.getInstance(etiquetaBBDD), 0));
	l.add(new TablaEditor(ZvesitT.Companion.getInstance(etiquetaBBDD), 0));

        return l;
    }

/**
 * Builds the ANDESTRUC group the same way: 34 editors, each from getInstance with the given label
 * and 0 as second argument, returned in insertion order.
 */
static public ArrayList<TablaEditor> getListTablesSyncANDESTRUC(String etiquetaBBDD) {
        ArrayList<TablaEditor> l = new ArrayList<TablaEditor>();
	l.add(new TablaEditor(PrdosuT.Companion.getInstance(etiquetaBBDD), 0));
	l.add(new TablaEditor(PrdsumTFull.Companion.getInstance(etiquetaBBDD), 0));
	l.add(new TablaEditor(PrdvehT.Companion.getInstance(etiquetaBBDD), 0));
	l.add(new TablaEditor(PrdvveT.Companion.getInstance(etiquetaBBDD), 0));
		l.add(new TablaEditor(PrdvorT.Companion.getInstance(etiquetaBBDD), 0));
		l.add(new TablaEditor(DfdvarT.Companion.getInstance(etiquetaBBDD), 0));
		l.add(new TablaEditor(FccctrT.Companion.getInstance(etiquetaBBDD), 0));
		l.add(new TablaEditor(GcotcoT.Companion.getInstance(etiquetaBBDD), 0));
		l.add(new TablaEditor(GcotubT.Companion.getInstance(etiquetaBBDD), 0));
		l.add(new TablaEditor(GcotauT.Companion.getInstance(etiquetaBBDD), 0));
		l.add(new TablaEditor(PrdpliT.Companion.getInstance(etiquetaBBDD), 0));
		l.add(new TablaEditor(PrdzplT.Companion.getInstance(etiquetaBBDD), 0));
		l.add(new TablaEditor(GrevehT.Companion.getInstance(etiquetaBBDD), 0));
		l.add(new TablaEditor(SgiequT.Companion.getInstance(etiquetaBBDD), 0));
		l.add(new TablaEditor(CtpcenGenericaT.Companion.getInstance(etiquetaBBDD), 0));
		l.add(new TablaEditor(CtpblqT.Companion.getInstance(etiquetaBBDD), 0));
		l.add(new TablaEditor(CtpplaT.Companion.getInstance(etiquetaBBDD), 0));
		l.add(new TablaEditor(CtpestT.Companion.getInstance(etiquetaBBDD), 0));
		l.add(new TablaEditor(VeheveT.Companion.getInstance(etiquetaBBDD), 0));
		l.add(new TablaEditor(InsinpT.Companion.getInstance(etiquetaBBDD), 0));
		l.add(new TablaEditor(InsrutT.Companion.getInstance(etiquetaBBDD), 0));
		l.add(new TablaEditor(GpetraT.Companion.getInstance(etiquetaBBDD), 0));
		l.add(new TablaEditor(PrdgreT.Companion.getInstance(etiquetaBBDD), 0));
		l.add(new TablaEditor(GrecrtT.Companion.getInstance(etiquetaBBDD), 0));
		l.add(new TablaEditor(PrdresT.Companion.getInstance(etiquetaBBDD), 0));
		l.add(new TablaEditor(GretrrT.Companion.getInstance(etiquetaBBDD), 0));
		l.add(new TablaEditor(GrettrT.Companion.getInstance(etiquetaBBDD), 0));
		l.add(new TablaEditor(GpscalT.Companion.getInstance(etiquetaBBDD), 0));
		l.add(new TablaEditor(GpsfloT.Companion.getInstance(etiquetaBBDD), 0));
		l.add(new TablaEditor(JarvjaT.Companion.getInstance(etiquetaBBDD), 0));
		l.add(new TablaEditor(JarejaT.Companion.getInstance(etiquetaBBDD), 0));
		l.add(new TablaEditor(GpsvcaT.Companion.getInstance(etiquetaBBDD), 0));
		l.add(new TablaEditor(PrdserT.Companion.getInstance(etiquetaBBDD), 0));

		l.add(new TablaEditor(GcoeveT.Companion.getInstance(etiquetaBBDD), 0));

        return l;
    }

    /**
     * The ANDICONOS group holds a single editor, for DfdbinT. It is still returned as a new
     * ArrayList like the other two groups, so it can be extended in place.
     */
    static public ArrayList<TablaEditor> getListTablesSyncANDICONOS(String etiquetaBBDD) {
        ArrayList<TablaEditor> l = new ArrayList<TablaEditor>();
        l.add(new TablaEditor(DfdbinT.Companion.getInstance(etiquetaBBDD), 0));

        return l;
    }


    /**
     * Builds the map for the ANDTIPOLO and ANDESTRUC syncs of area calle. calle also prefixes
     * eight of the ten preference keys read here, so each area keeps its own settings. Only the
     * additional-information list and the radius are read without the prefix.
     */
    static public Map<String, String> getParamsSyncANDTIPOLO_ANDESTRUCT(String calle, Context c) {

        // The result of MyApp.getAppContext() is used without a null check, so it must be set
        // before this method is called.
        AppContext appContext = MyApp.getAppContext();

        Map<String, String> params = new HashMap<>();

        String usuario = appContext.user();
        String servidor = appContext.server();
        String dispositivo = Utils.getStaticIdDevice(c);

        // Stays -1 if the package lookup throws NameNotFoundException, in which case the map
        // carries "-1" as versionCode.
        int versionCode = -1;
        try {
            versionCode = c.getPackageManager().
                    getPackageInfo(c.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        double latitud = 0.0;
        double longitud = 0.0;


        // MyApp.posInical is read once into a local, so the null check and both getters use the
        // same object. If it is null, both coordinates stay 0.0 and are sent as the text "0.0".
        FCCLatLng posicion = MyApp.posInical;
        if (posicion != null) {
            latitud = posicion.getLatitude();
            longitud = posicion.getLongitude();
        }

        // INFORMACION ADICIONAL

        LinkedList<String> infoAdicional = AppPreferenceManager.getValueGsonLinkedListStringGeneric(c, "pre_app_configuracion_campo_60307_informacion_adicional_v2", "-1");
        // Only whether entries are stored is sent, not their content. A list with any element
        // gives "1"; a null or empty list gives "0".
        String informacionAdicional = (infoAdicional != null && infoAdicional.size() > 0) ? "1" : "0";

        // This key has no area prefix, so all areas share the radius. "1000" is the default passed
        // to the lookup.
        String radioMetros = AppPreferenceManager.getValueStringGeneric(c, "pre_app_configuracion_campo_60304_radio_metros", "1000");


        // Modo arboles de poda
        String modoArboles = AppPreferenceManager.getValueStringGeneric(c, calle + "_pre_app_configuracion_campo_60330_modo_cargar_arboles_poda", "0");
        // Hoja ruta de poda
        String hojarutaArboles = AppPreferenceManager.getValueStringGeneric(c, calle + "_pre_app_configuracion_campo_60330_hoja_ruta_poda", "-1");
        // hojaRuta keeps its stored value only when modoArboles equals "1" (in any case) and the
        // value is neither null nor "-1". For example, mode "1" with "12" sends "12", while mode
        // "0" with "12", or mode "1" with null, sends "-1".
        if (!modoArboles.equalsIgnoreCase("1") || hojarutaArboles == null || hojarutaArboles.equalsIgnoreCase("-1"))
            hojarutaArboles = "-1";

        // Modo incidencias
        String modoIncidencias = AppPreferenceManager.getValueStringGeneric(c, calle + "_pre_app_configuracion_campo_60328_modo_cargar_incidencias", "-1");
        // Equipo incidencias
        String equipoIncidencias = AppPreferenceManager.getValueStringGeneric(c, calle + "_pre_app_configuracion_campo_60328_equipo_incidencias", "-1");
        // A null or "-1" equipo is sent as "000". modoIncidencias, by contrast, is passed on
        // unchanged, "-1" included.
        if (equipoIncidencias == null || equipoIncidencias.equalsIgnoreCase("-1"))
            equipoIncidencias = "000";

        // INSPECCIONES RESIDUOS

        // Codigo inspector
        String cod_inspector = AppPreferenceManager.getValueStringGeneric(c, calle + "_pre_app_configuracion_campo_60344_cod_inspector_insp_residuos", "-1");
        // Recorrido
        String recorrido = AppPreferenceManager.getValueStringGeneric(c, calle + "_pre_app_configuracion_campo_60344_recorrido_insp_residuos", "-1");
        // Residuos
        String residuos = AppPreferenceManager.getValueStringGeneric(c, calle + "_pre_app_configuracion_campo_60344_residuos_insp_residuos", "-1");
        // Fecha
        String fecha = AppPreferenceManager.getValueStringGeneric(c, calle + "_pre_app_configuracion_campo_60344_fecha_insp_residuos", "-1");

        // The conditional yields usuario in both branches, so a null user is stored as a null
        // value under "usuario"; HashMap accepts null values.
        params.put("usuario", usuario != null ? usuario : null);
        params.put("versionCode", "" + versionCode);
        // String concatenation turns a null server into the text "null" rather than a null value,
        // unlike usuario above.
        params.put("server", "" + servidor);
        params.put("area", calle);
        params.put("informacionAdicional", informacionAdicional);
        params.put("latitud", "" + latitud);
        params.put("longitud", "" + longitud);
        params.put("radioMetros", "" + radioMetros);
        // These seven entries carry the values computed above. Each defaults to "-1" except
        // equipo, which falls back to "000".
        params.put("hojaRuta", hojarutaArboles);
        params.put("equipo", equipoIncidencias);
        params.put("modoCarga", modoIncidencias);
        params.put("inspector", cod_inspector);
        params.put("ruta", recorrido);
        params.put("residuos", residuos);
        params.put("fecha", fecha);

        // When the device id is null the key is omitted altogether, so the map has no
        // "dispositivo" entry rather than a null one.
        if (dispositivo != null)
            params.put("dispositivo", dispositivo);

        return params;
    }

    /**
     * Builds the smaller ANDICONOS map: user, versionCode, server, area and, optionally,
     * p_aplicaciones. It carries no device, position or preference values, and, like the method
     * above, needs MyApp.getAppContext() to be non-null.
     */
    static public Map<String, String> getParamsSyncANDICONOS(String calle, Context c, String idsAplicaciones) {
        Map<String, String> params = new HashMap<String, String>();
        AppContext appContext = MyApp.getAppContext();
        String usuario = appContext.user();
        String servidor = appContext.server();

        // As above, versionCode falls back to -1 when NameNotFoundException is thrown.
        int versionCode = -1;
        try {
            versionCode = c.getPackageManager().
                    getPackageInfo(c.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // idsAplicaciones must be non-null, since equals is called on it. An empty string leaves
        // p_aplicaciones out; any other text is sent as given.
        if (!idsAplicaciones.equals(""))
            params.put("p_aplicaciones", idsAplicaciones);

        // Same handling as in the first map: a null user is stored as a null value, while a null
        // server becomes the text "null".
        params.put("usuario", usuario != null ? usuario : null);
        params.put("versionCode", "" + versionCode);
        params.put("server", "" + servidor);
        params.put("area", calle);
        return params;
    }
}
