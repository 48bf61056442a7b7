/*
 * Configures the gardens application for the Aplicacion base class: three garden tables to load, a
 * location-plus-radius parameter map, five active screens and their preference fields.
 * getSoporteParametrosPrivate and getListPreferencesApp both take the radius key from
 * getEtiquetaRadioMetros. The field the user edits is therefore the one read back when parameters
 * are built, and both use "1000" as default. Latitude and longitude come from MyApp.posInical when
 * set and are otherwise zero. appModulesMapping covers the first three active screens.
 */
package es.elvano.mediambiante.generica.ClasesModel.Aplicaciones;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.JarejlT;
import com.example.admincliente.biblsinterface.tables.JarjarT;
import com.example.admincliente.biblsinterface.tables.JarvjlT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.bibl.util.Coleccion;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.core.areas.SubApplicationRelation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AplicacionJardines extends Aplicacion {

    public AplicacionJardines() {
        super(5,"AN5");
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_app_jardines);
    }

    @Override
    public ArrayList<TablaEditor> getSoporteListaTablas(String idArea) {
        ArrayList<TablaEditor> result = new ArrayList<>();
        // All three tables are requested for the same idArea with a second argument of 0.
        result.add(new TablaEditor(JarjarT.Companion.getInstance(idArea), 0));
        result.add(new TablaEditor(JarejlT.Companion.getInstance(idArea), 0));
        result.add(new TablaEditor(JarvjlT.Companion.getInstance(idArea), 0));
        return result;
    }

    @Override
    public Map<String, String> getSoporteParametrosPrivate(String idArea, Context context) {
        Map<String,String> res = Coleccion.mapa(new String[]{}, new String[] {});

        String defaultRadio = "1000";

        // Reads the stored radius as a string; when nothing is stored the fallback "1000" is sent,
        // so changing one default without the other makes the shown default differ from the sent
        // value.
        String radioMetros = AppPreferenceManager.getValueStringGeneric(context,getEtiquetaRadioMetros(), defaultRadio);
        double lat = 0;
        double lng = 0;
        // If MyApp.posInical is null both coordinates stay 0 and are sent as "0.0".
        if (MyApp.posInical != null) {
            lat = MyApp.posInical.getLatitude();
            lng = MyApp.posInical.getLongitude();
        }

        // Keys and values are matched by position; a radius of "500" at 40.5, -3.7 yields latitud
        // "40.5", longitud "-3.7", radioMetros "500".
        res = Coleccion.mapa(
                new String[] {"latitud","longitud","radioMetros"},
                new String[] {lat+"",lng+"",radioMetros});
        return res;
    }

    @Override
    public LinkedList<Pantalla> getPantallasActivas(Context context) {
        // Screens are added in this order; the first three are the ones given module codes in
        // appModulesMapping.
        LinkedList<Pantalla> res = new LinkedList<>();
        res.add(Pantalla.newInstance(60308));
        res.add(Pantalla.newInstance(104));
        res.add(Pantalla.newInstance(3));
        res.add(Pantalla.newInstance(60319));
        res.add(Pantalla.newInstance(60363));

        return res;
    }

    @Override
    public PreferenceAppParams getListPreferencesApp(LinkedList<Pantalla> pantallas, Context context) {
        PreferenceAppParams result = new PreferenceAppParams();
        result.setListPreferencesAppFromPantallasActivas(pantallas,context);
        // The radius field is appended after the fields built from the given screens and is marked
        // required.
        CampoPreferencias radio = new CampoPreferencias();
        radio.setIdAsociado(5);
        radio.setNombreMostrar("Radio");
        radio.setEtiqueta(getEtiquetaRadioMetros());

        radio.setValorDefault("1000");

        radio.setObligatorio(true);
        LinkedList<CampoPreferencias> radios = new LinkedList<>();
        radios.add(radio);
        result.getCamposConfigurables().addAll(radios);
        return result;
    }

    @Override
    public String getTextoDescargaSoporte(Context context) {
        return context.getString(R.string.android_cargar_jardines_proximos);
    }

    @Override
    public void muestraMensajeComoCargarTipologias(Context context) {
        Utils.mostrarMensaje(context,"Cargar jardines",context.getString(R.string.android_explicacion_cargar_contenedores));
    }

    @Override
    public List<SubApplicationRelation> appModulesMapping() {
        // Screens 60308, 104 and 3 map to "51", "52" and "53"; 60319 and 60363 from
        // getPantallasActivas get no entry here.
        return Arrays.asList(
                new SubApplicationRelation(60308,"51"),
                new SubApplicationRelation(104,"52"),
                new SubApplicationRelation(3,"53"));
    }

    /**
     * The unprefixed key is shared across areas, and overriding this method changes both the
     * declared field and the value read.
     */
    public String getEtiquetaRadioMetros() {
        return "pre_app_configuracion_campo_60319_radio_metros";
    }

    @Override
    public String getSoporteNombrePrivate() {
        return "ANDJAR";
    }
}
