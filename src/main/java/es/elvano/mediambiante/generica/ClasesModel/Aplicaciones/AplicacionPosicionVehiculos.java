/*
 * Configures the vehicle-position application: it loads the GpsupmT table for an area, shows
 * screen 20, and adds one automatic-refresh preference. It sends no support parameters and returns
 * null from getSoporteParametrosPrivate. The refresh setting is stored under a key prefixed with
 * MyApp.getAppContext().area(), so each area keeps its own value.
 */
package es.elvano.mediambiante.generica.ClasesModel.Aplicaciones;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.GpsupmT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.core.areas.SubApplicationRelation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AplicacionPosicionVehiculos extends Aplicacion {


    public AplicacionPosicionVehiculos() {
        super(19, "A19");
    }

    @Override
    public String getTitulo(Context context) {

        return context.getString(R.string.android_posicion_vehiculos);
    }

    @Override
    public ArrayList<TablaEditor> getSoporteListaTablas(String area) {
        ArrayList<TablaEditor> res = new ArrayList<>();
        // The single table is requested for the area passed in, with 0 as second argument.
        res.add(new TablaEditor(GpsupmT.Companion.getInstance(area), 0));
        return res;
    }



    @Override
    public LinkedList<Pantalla> getPantallasActivas(Context context) {
        LinkedList<Pantalla> res = new LinkedList<>();
        res.add(Pantalla.newInstance(20));
        return res;
    }

    @Override
    public PreferenceAppParams getListPreferencesApp(LinkedList<Pantalla> pantallas, Context context) {
        PreferenceAppParams result = new PreferenceAppParams();
        result.setListPreferencesAppFromPantallasActivas(pantallas,context);

        // Required choice field whose default "desactivado" equals the first option value, so an
        // unset preference reads as refresh off.
        CampoPreferencias refrescoMapa = new CampoPreferencias();
        refrescoMapa.setIdAsociado(3);
        refrescoMapa.setNombreMostrar(context.getString(R.string.android_refresco_automatico));
        refrescoMapa.setObligatorio(true);
        refrescoMapa.setEtiqueta(MyApp.getAppContext().area() + "_pre_app_configuracion_campo_20_refresco_automatico");
        refrescoMapa.setValorDefault("desactivado");

        // Labels and values are matched by position: "Refrescar cada 15 seg." stores "15" and
        // "Refrescar cada 5 min." stores "300", so values are seconds, and both arrays must keep
        // the same length and order.
        CharSequence[] textos = new CharSequence[]{"Desactivado","Refrescar cada 15 seg.","Refrescar cada 30 seg.","Refrescar cada 60 seg.","Refrescar cada 5 min."};
        CharSequence[] valores = new CharSequence[]{"desactivado","15","30","60","300"};


        refrescoMapa.setOpcionesMostrar(textos);
        refrescoMapa.setValoresOpciones(valores);

        LinkedList<CampoPreferencias> refrescos = new LinkedList<>();
        refrescos.add(refrescoMapa);
        result.getCamposConfigurables().addAll(refrescos);
        return result;
    }

    @Override
    public List<SubApplicationRelation> appModulesMapping() {
        // Screen 20, the only active screen, maps to module code "191".
        return Collections.singletonList(new SubApplicationRelation(20, "191"));
    }

    @Override
    public String getSoporteNombrePrivate() {
        return "ANDPOSVE";
    }

    @Override
    public Map<String, String> getSoporteParametrosPrivate(String area, Context context) {
        // Callers get null rather than an empty map and must handle that.
        return null;
    }
}
