/*
 * Configures the tree-inventory application as an Aplicacion subclass, supplying the tables,
 * parameters and screen this module needs. getSoporteListaTablas and getSoporteParametrosPrivate
 * both depend on MyApp.posInical, so the table set and the coordinates sent change with whether it
 * is set. getListPreferencesApp declares a radius preference and getSoporteParametrosPrivate reads
 * it back. Both use the same key and the same default "100", so the value a user edits is the
 * value sent. Screen 12 is both the sole active screen and the sole entry in appModulesMapping.
 */
package es.elvano.mediambiante.generica.ClasesModel.Aplicaciones;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.InvarbT;
import com.example.admincliente.biblsinterface.tables.InvtalT;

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
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Datos de configuración para inventario arbolado
 *
 */
public class AplicacionInvArbolado  extends Aplicacion {

    public AplicacionInvArbolado() {
        super(13,"A13");
    }

    @Override
    public ArrayList<TablaEditor> getSoporteListaTablas(String idArea) {
        ArrayList<TablaEditor> resultado = new ArrayList<>();

        // The InvarbT table is added only while MyApp.posInical is non-null; without it the list
        // holds just InvtalT.
        if (MyApp.posInical != null) {
            resultado.add(new TablaEditor(InvarbT.Companion.getInstance(idArea),12008));
        }
        resultado.add(new TablaEditor(InvtalT.Companion.getInstance(idArea),0));
        return resultado;
    }

    @Override
    public Map<String, String> getSoporteParametrosPrivate(String idArea, Context context) {
        Map<String,String> res = Coleccion.mapa(new String[]{}, new String[] {});

        String defaultRadio = "100";

        // The key has no area prefix, so one radius value is shared across areas; it must stay
        // identical to the etiqueta set in getListPreferencesApp.
        String radioMetros = AppPreferenceManager.getValueStringGeneric(context,"pre_app_configuracion_campo_60340_radio_metros",defaultRadio);
        double lat = 0;
        double lng = 0;
        // With no MyApp.posInical both coordinates stay 0, and the map then carries "0.0" for
        // latitud and longitud.
        if (MyApp.posInical != null) {
            lat = MyApp.posInical.getLatitude();
            lng = MyApp.posInical.getLongitude();
        }

        // Values become strings by concatenation, e.g. latitude 40.5 becomes "40.5"; keys and
        // values are paired by array position.
        res = Coleccion.mapa(
                new String[] {"latitud","longitud","radioMetros"},
                new String[] {lat+"",lng+"",radioMetros});
        return res;

    }

    @Override
    public String getSoporteNombrePrivate() {
        return "ANDINVARB";
    }

    @Override
    public String getTitulo(Context context) {
        return "Arbolado Inventario";
    }

    @Override
    public String getTextoDescargaSoporte(Context context) {
        return context.getString(R.string.android_cargar_arboles_proximos);
    }

    @Override
    public void muestraMensajeComoCargarTipologias(Context context) {
        Utils.mostrarMensaje(context,"Cargar arboles",context.getString(R.string.android_explicacion_cargar_arboles));
    }

    @Override
    public LinkedList<Pantalla> getPantallasActivas(Context context) {
        LinkedList<Pantalla> pantallasAdicionales = new LinkedList<>();
        pantallasAdicionales.add(Pantalla.newInstance(12));
        return pantallasAdicionales;
    }

    @Override
    public PreferenceAppParams getListPreferencesApp(LinkedList<Pantalla> pantallas, Context context){
        PreferenceAppParams result = new PreferenceAppParams();
        result.setListPreferencesAppFromPantallasActivas(pantallas,context);
        // Adds one required radius field after the fields derived from the active screens; its
        // default "100" matches the fallback used when the parameters are built.
        CampoPreferencias radio = new CampoPreferencias();
        radio.setIdAsociado(5);
        radio.setNombreMostrar("Radio");
        radio.setEtiqueta("pre_app_configuracion_campo_60340_radio_metros");

        radio.setValorDefault("100");

        radio.setObligatorio(true);
        LinkedList<CampoPreferencias> radios = new LinkedList<>();
        radios.add(radio);
        result.getCamposConfigurables().addAll(radios);


        return result;
    }

    @Override
    public List<SubApplicationRelation> appModulesMapping() {
        // Links screen 12, the only screen returned by getPantallasActivas, with module code
        // "131".
        return Collections.singletonList(new SubApplicationRelation(12, "131"));
    }
}
