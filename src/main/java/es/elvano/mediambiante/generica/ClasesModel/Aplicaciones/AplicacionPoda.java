/*
 * Configures the tree-pruning application: one table to load, a parameter map with location,
 * radius and route sheet, one active screen, and three preference fields. getListPreferencesApp
 * declares the radius, route-sheet and loading-mode fields under keys prefixed with
 * MyApp.getAppContext().area(). getSoporteParametrosPrivate reads them back with the idArea
 * prefix, so the two match only when idArea equals that area. The loading mode decides whether the
 * stored route sheet is sent: mode "1" sends it and any other mode sends "-1". Coordinates and
 * radius are sent in every case.
 */
package es.elvano.mediambiante.generica.ClasesModel.Aplicaciones;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.InstreT;
import com.example.admincliente.biblsinterface.tables.Jar001T;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.bibl.util.Coleccion;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.core.AppContext;
import es.elvano.mediambiante.generica.core.areas.SubApplicationRelation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Datos de configuración para poda de arbolado
 *
 */
public class AplicacionPoda extends Aplicacion {

    public AplicacionPoda() {
        super(11,"A11");
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_app_poda);
    }

    @Override
    public ArrayList<TablaEditor> getSoporteListaTablas(String idArea) {
        ArrayList<TablaEditor> resultado = new ArrayList<>();
        // Only the Jar001T table for the given area is loaded, with 0 as second argument.
        resultado.add(new TablaEditor(Jar001T.Companion.getInstance(idArea), 0));
        return resultado;
    }

    @Override
    public Map<String, String> getSoporteParametrosPrivate(String idArea, Context context) {
        Map<String, String> res = Coleccion.mapa(new String[]{}, new String[]{});

        String defaultRadio = "1000";

        // Keys carry the area prefix, so each area keeps its own radius, mode and route sheet; for
        // area "X" the radius key is "X_pre_app_configuracion_campo_60330_radio_metros".
        String radioMetros = AppPreferenceManager.getValueStringGeneric(context, idArea + "_pre_app_configuracion_campo_60330_radio_metros", defaultRadio);
        // With no stored mode the fallback is "0", the coordinates option, so no route sheet is
        // sent.
        String algoritmo = AppPreferenceManager.getValueStringGeneric(context, idArea + "_pre_app_configuracion_campo_60330_modo_cargar_arboles_poda", "0");
        String parteId = idArea + "_pre_app_configuracion_campo_60330_hoja_ruta_poda";


        String parte = AppPreferenceManager.getValueStringGeneric(context, parteId, "-1");

        // La hoja de ruta solo se envía en modo "Hoja de ruta" y si está rellena
        if (!algoritmo.equalsIgnoreCase("1") || parte == null || parte.equalsIgnoreCase("-1")) {
            // Example: mode "1" with route sheet "57" sends "57"; mode "1" with nothing stored, or
            // mode "0" with "57", sends "-1".
            parte = "-1";
        }

        double lat = 0;
        double lng = 0;
        // Without MyApp.posInical the map carries "0.0" for both coordinates.
        if (MyApp.posInical != null) {
            lat = MyApp.posInical.getLatitude();
            lng = MyApp.posInical.getLongitude();
        }

        // Values match keys by position; hojaRuta is "-1" whenever the route sheet is not in use.
        res = Coleccion.mapa(
                new String[]{"latitud", "longitud", "radioMetros", "hojaRuta"},
                new String[]{lat + "", lng + "", radioMetros, parte});
        return res;

    }

    @Override
    public LinkedList<Pantalla> getPantallasActivas(Context context) {
        LinkedList<Pantalla> pantallasAdicionales = new LinkedList<>();
        pantallasAdicionales.add(Pantalla.newInstance(9));
        return pantallasAdicionales;
    }

    @Override
    public PreferenceAppParams getListPreferencesApp(LinkedList<Pantalla> pantallas, Context context){
        // The area from this context prefixes all three preference keys below.
        AppContext appContext = MyApp.getAppContext();

        PreferenceAppParams result = new PreferenceAppParams();
        result.setListPreferencesAppFromPantallasActivas(pantallas,context);
        // Radius field with default "1000", the same fallback used when building parameters.
        CampoPreferencias radio = new CampoPreferencias();
        radio.setIdAsociado(5);
        radio.setNombreMostrar("Radio");
        radio.setEtiqueta(appContext.area() + "_pre_app_configuracion_campo_60330_radio_metros");

        radio.setValorDefault("1000");

        radio.setObligatorio(true);
        LinkedList<CampoPreferencias> radios = new LinkedList<>();
        radios.add(radio);
        result.getCamposConfigurables().addAll(radios);

        // Route-sheet field; its default "-1" is the same marker that stops it being sent.
        CampoPreferencias parte = new CampoPreferencias();
        parte.setIdAsociado(5);
        parte.setNombreMostrar("Hoja ruta");
        parte.setEtiqueta(appContext.area() + "_pre_app_configuracion_campo_60330_hoja_ruta_poda");


        parte.setValorDefault("-1");

        parte.setObligatorio(true);
        LinkedList<CampoPreferencias> partes = new LinkedList<>();
        partes.add(parte);
        result.getCamposConfigurables().addAll(partes);


        // Loading-mode field offered as a choice list; the label and value arrays are matched by
        // position, so "Coordenadas" stores "0" and the route-sheet option stores "1", the value
        // that enables sending the route sheet.
        CampoPreferencias algoritmo = new CampoPreferencias();
        algoritmo.setIdAsociado(3);
        algoritmo.setNombreMostrar("Modo de carga arboles");

        algoritmo.setObligatorio(true);



        algoritmo.setEtiqueta(appContext.area() + "_pre_app_configuracion_campo_60330_modo_cargar_arboles_poda");
        algoritmo.setValorDefault("-1");


        Database.getINSTRERowItem(InstreT.Columnas.den_tre.name() + " ASC", context);
        CharSequence[] textos = new CharSequence[]{"Coordenadas","Hoja de ruta (necesario rellenar preferencia hoja ruta)"};
        CharSequence[] valores = new CharSequence[]{"0","1"};


        algoritmo.setOpcionesMostrar(textos);
        algoritmo.setValoresOpciones(valores);

        LinkedList<CampoPreferencias> algoritmos = new LinkedList<>();
        algoritmos.add(algoritmo);
        result.getCamposConfigurables().addAll(algoritmos);

        return result;
    }

    @Override
    public List<SubApplicationRelation> appModulesMapping() {
        // Links screen 9, the only active screen, with module code "111".
        return Arrays.asList(new SubApplicationRelation(9, "111"));
    }

    @Override
    public String getSoporteNombrePrivate() {
        return "ANDPODARB";
    }
}
