/*
 * Defines the waste transport application, with number 17 and code "A17". It has one module and
 * one active screen, both with the number 17. For the given area it returns editors for two
 * support tables. Its preferences are those built from the active screens plus one required field
 * that sets how often data refreshes, with choices from off to five minutes.
 */
package es.elvano.mediambiante.generica.ClasesModel.Aplicaciones;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.GpsupmT;
import com.example.admincliente.biblsinterface.tables.GrelcpT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.core.areas.SubApplicationRelation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AplicacionTransporteResiduos extends Aplicacion {

    public AplicacionTransporteResiduos() {
        super(17, "A17");

    }

    @Override
    public List<SubApplicationRelation> appModulesMapping() {

        List<SubApplicationRelation> list = new ArrayList<>(2);
        // The single module 17 maps to sub-code "171". It is the same number as the only screen
        // that getPantallasActivas turns on.
        list.add(new SubApplicationRelation(17, "171"));

        return list;
    }

    @Override
    public ArrayList<TablaEditor> getSoporteListaTablas(String identificadorArea) {
        // There is one editor per table, built for the given area, so this list is never empty.
        ArrayList<TablaEditor> listaTablas = new ArrayList<>();

        TablaBase gpsupmT = GpsupmT.Companion.getInstance(identificadorArea);
        // The second argument is 0 here and 12007 for the grelcp editor below. Both tables are
        // resolved for the same area identifier, so the editors always belong to the requested
        // area.
        TablaEditor tablaEditor = new TablaEditor(gpsupmT, 0);
        listaTablas.add(tablaEditor);
        // The listing's containers (grelcp) come down with the same support.
        listaTablas.add(new TablaEditor(GrelcpT.Companion.getInstance(identificadorArea), 12007));

        return listaTablas;
    }

    @Override
    public LinkedList<Pantalla> getPantallasActivas( Context context ) {

        LinkedList<Pantalla> pantallasActivas = new LinkedList<>();

        //Pantallas basicas
        pantallasActivas.add(Pantalla.newInstance(17));

        return pantallasActivas;
    }

    @Override
    public PreferenceAppParams getListPreferencesApp(LinkedList<Pantalla> pantallasActivas, Context context) {

        PreferenceAppParams preferenceAppParams = new PreferenceAppParams();
        // The screen-derived fields are built first, and the refresh field is appended after them.
        preferenceAppParams.setListPreferencesAppFromPantallasActivas(pantallasActivas, context);

        CampoPreferencias refrescoAutomatico = new CampoPreferencias();
        refrescoAutomatico.setIdAsociado(3);
        refrescoAutomatico.setNombreMostrar(context.getString(R.string.android_refresco_automatico));
        refrescoAutomatico.setObligatorio(true);
        // The preference key starts with the current area prefix from the application context, so
        // each area keeps its own refresh setting under a distinct key.
        refrescoAutomatico.setEtiqueta(MyApp.getAppContext().area() + "_pre_app_configuracion_campo_17_refresco_automatico");
        // The default must be one of the stored values in valoresOpciones. Here it matches index
        // 0, "desactivado", so refresh is off until the user changes it.
        refrescoAutomatico.setValorDefault("desactivado");

        // These labels run parallel to valoresOpciones: the label at index i stores the value at
        // index i. For example, "Refrescar cada 5 min." stores "300", a number of seconds, and
        // "Refrescar cada 15 seg." stores "15".
        CharSequence[] opcionesMostrar = {
                "Desactivado",
                "Refrescar cada 15 seg.",
                "Refrescar cada 30 seg.",
                "Refrescar cada 60 seg.",
                "Refrescar cada 5 min."
        };

        // Apart from "desactivado", each value is a whole number of seconds given as text. The two
        // arrays must keep the same length and order.
        CharSequence[] valoresOpciones = {
                "desactivado",
                "15",
                "30",
                "60",
                "300"
        };

        refrescoAutomatico.setOpcionesMostrar(opcionesMostrar);
        refrescoAutomatico.setValoresOpciones(valoresOpciones);

        LinkedList<CampoPreferencias> lista = new LinkedList<>();
        lista.add(refrescoAutomatico);

        // The field is added to the list already filled from the screens, so it extends those
        // fields and does not replace them.
        preferenceAppParams.getCamposConfigurables().addAll(lista);

        return preferenceAppParams;
    }

    @Override
    public String getTitulo( Context context ) {
        return "Transporte Residuos";
    }

    @Override
    public String getSoporteNombrePrivate() {
        return "ANDTRR";
    }

    @Override
    public Map<String, String> getSoporteParametrosPrivate( String identificadorArea, Context context) {
        // Returns null for the private parameters, so callers must handle a missing map.
        return null;
    }

}
