/*
 * Defines the plant-management application with id 7 and code "AN7". It lists three tables for
 * download and sends the plant chosen for the current area as the only download parameter.
 * Settings are gathered from each active screen's categories, skipping some screen/category pairs,
 * and then two combos are appended. MyApp.getAppContext().area() prefixes both the plant key and
 * the refresh key, so these values are kept per area. The four screen codes returned by
 * getPantallasActivas are the same four mapped in appModulesMapping.
 */
package es.elvano.mediambiante.generica.ClasesModel.Aplicaciones;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.GpsupmT;
import com.example.admincliente.biblsinterface.tables.GrecrtT;
import com.example.admincliente.biblsinterface.tables.GrelcpT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.bibl.util.Coleccion;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioExtrasGestionPlantas;
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.core.AppContext;
import es.elvano.mediambiante.generica.core.areas.SubApplicationRelation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AplicacionGestionPlantas extends Aplicacion{


    public AplicacionGestionPlantas(){
        // Id 7 and code "AN7" go to the Aplicacion constructor.
        super(7, "AN7");
    }


    @Override
    public String getSoporteNombrePrivate() {
        // AplicacionGestionPlantasContenedores returns this same support name.
        return "ANDGREEPL";
    }


    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_gestion_plantas);
    }



    @Override
    public ArrayList<TablaEditor> getSoporteListaTablas(String identificadorArea) {
        ArrayList<TablaEditor> lista = new ArrayList<>();
        // Only GrelcpT gets 12006; the Contenedores application lists this same entry.
        lista.add(new TablaEditor(GrelcpT.Companion.getInstance(identificadorArea), 12006));
        lista.add(new TablaEditor(GpsupmT.Companion.getInstance(identificadorArea),0));
        lista.add(new TablaEditor(GrecrtT.Companion.getInstance(identificadorArea),0));


        return lista;
    }

    @Override
    public Map<String, String> getSoporteParametrosPrivate(String identificadorArea, Context context) {
        Map<String,String> mapaAdicional= Coleccion.mapa(new String[]{},new String[]{});
        // The key is area-prefixed, so area "A1" reads
        // "A1_pre_app_configuracion_campo_60311_planta_residuos"; when nothing is stored "-1" is
        // sent.
        String area= MyApp.getAppContext().area();
        String plantaPrefijada=AppPreferenceManager.getValueStringGeneric(context,area+"_pre_app_configuracion_campo_60311_planta_residuos","-1");
        mapaAdicional= Coleccion.mapa(new String[]{"planta"},new String[]{plantaPrefijada});
        return mapaAdicional;
    }




    //PANTALLAS

    @Override
    public LinkedList<Pantalla> getPantallasActivas(Context context) {
        LinkedList<Pantalla> pantallasActivas=new LinkedList<>();
        // Same four codes, in the same order, as appModulesMapping.
        pantallasActivas.add(Pantalla.newInstance(60311));
        pantallasActivas.add(Pantalla.newInstance(800003));
        pantallasActivas.add(Pantalla.newInstance(16));
        pantallasActivas.add(Pantalla.newInstance(17));
        return pantallasActivas;
    }


    @Override
    public PreferenceAppParams getListPreferencesApp(LinkedList<Pantalla> pantallasActivas, Context context){
        AppContext appContext= MyApp.getAppContext();
        PreferenceAppParams preferenceAppParam=new PreferenceAppParams();
        // A null list returns a PreferenceAppParams with no fields at all, since the print and
        // refresh combos are added inside this check.
        if(pantallasActivas!=null){
            for(Pantalla pantalla : pantallasActivas){
                // Each screen returns its fields grouped by category; the fields are appended in
                // screen order, then in the map's iteration order.
                Map<Integer,LinkedList<CampoPreferencias>> mapPreferncies=pantalla.getPreferencias(context);
                Iterator<Map.Entry<Integer,LinkedList<CampoPreferencias>>> it=mapPreferncies.entrySet().iterator();
                while(it.hasNext()){
                    Map.Entry<Integer,LinkedList<CampoPreferencias>> entry=it.next();
                    // The exclusions only apply if the passed list holds 60312, 60313 or 60315.
                    // This class's own getPantallasActivas holds none of them, while
                    // AplicacionGestionPlantasContenedores lists 60312 and 60313.
                    Integer categoria=entry.getKey();
                    // Se omiten ciertas categorías de determinadas pantallas
                    if((pantalla.getCodigoPantalla()==60312 && categoria==60412)
                            ||  (pantalla.getCodigoPantalla()==60313 && categoria==60413)
                            ||  (pantalla.getCodigoPantalla()==60315 && categoria==60415) )
                        continue;
                    LinkedList<CampoPreferencias> campos=entry.getValue();
                    preferenceAppParam.getCamposConfigurables().addAll(campos);
                }
            }
            // The print-option combo stores "1" or "0" under a key with no area prefix.
            CampoPreferencias comboMostrarOpciones=new CampoPreferencias();
            comboMostrarOpciones.setIdAsociado(7);
            comboMostrarOpciones.setNombreMostrar(context.getString(R.string.android_mostrar_opcion_imprimir));
            comboMostrarOpciones.setEtiqueta("pre_app_configuracion_campo_60311_mostrar_opcion_imprimir");
            comboMostrarOpciones.setValorDefault("0");
            CharSequence[] entriesSelect=new CharSequence[]{context.getString(R.string.android_si), context.getString(R.string.android_no)};
            CharSequence[] entryValuesSelect=new CharSequence[]{"1","0"};
            comboMostrarOpciones.setOpcionesMostrar(entriesSelect);
            comboMostrarOpciones.setValoresOpciones(entryValuesSelect);
            LinkedList<CampoPreferencias> listOpcionesImprimir=new LinkedList<>();
            listOpcionesImprimir.add(comboMostrarOpciones);
            preferenceAppParam.getCamposConfigurables().addAll(listOpcionesImprimir);
            // The refresh value is either a number of seconds or "desactivado"; "Refrescar cada 5
            // min." stores "300". The default matches the first value, and the key is
            // area-prefixed like the plant key.
            CampoPreferencias comboRefrescoAutomatico=new CampoPreferencias();
            comboRefrescoAutomatico.setIdAsociado(3);
            comboRefrescoAutomatico.setNombreMostrar(context.getString(R.string.android_refresco_automatico));
            comboRefrescoAutomatico.setObligatorio(true);
            comboRefrescoAutomatico.setEtiqueta(appContext.area()+"_pre_app_configuracion_campo_17_refresco_automatico");
            comboRefrescoAutomatico.setValorDefault("desactivado");
            CharSequence[] entriesDesplegable=new CharSequence[]{"Desactivado","Refrescar cada 15 seg.","Refrescar cada 30 seg.","Refrescar cada 60 seg.","Refrescar cada 5 min."};
            CharSequence[] entryValues=new CharSequence[]{"desactivado","15","30","60","300"};
            comboRefrescoAutomatico.setOpcionesMostrar(entriesDesplegable);
            comboRefrescoAutomatico.setValoresOpciones(entryValues);
            LinkedList<CampoPreferencias> listRefresco=new LinkedList<>();
            listRefresco.add(comboRefrescoAutomatico);
            preferenceAppParam.getCamposConfigurables().addAll(listRefresco);
        }

        return preferenceAppParam;
    }

    @Override
    public LinkedList<Pantalla> getPantallasExtrasMenuAppActivity(Context context) {
        LinkedList<Pantalla> pantallaExtras=new LinkedList<>();
        // The same extra form screen is returned by AplicacionGestionPlantasContenedores.
        pantallaExtras.add(new PantallaFormularioExtrasGestionPlantas());
        return pantallaExtras;
    }

    @Override
    public List<SubApplicationRelation> appModulesMapping() {
        // Maps each active screen code to "71" through "74", in the order of getPantallasActivas.
        return Arrays.asList(
                new SubApplicationRelation(60311,"71"),
                new SubApplicationRelation(800003,"72"),
                new SubApplicationRelation(16,"73"),
                new SubApplicationRelation(17,"74"));
    }
}
