/*
 * Defines the test application, with number 16 and code "A16". It maps four modules to the
 * sub-codes 161 to 164 and turns on the screens for those same four modules. It has no support
 * tables, an empty private support name and null private parameters, so its preferences come only
 * from its active screens.
 */
package es.elvano.mediambiante.generica.ClasesModel.Aplicaciones;

import android.content.Context;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams;
import es.elvano.mediambiante.generica.core.areas.SubApplicationRelation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AplicacionTest extends Aplicacion {

    public AplicacionTest() {
        super(16, "A16");
    }

    @Override
    public List<SubApplicationRelation> appModulesMapping() {
        // Each relation pairs a module number with a sub-code. The numbers here match the screens
        // built in getPantallasActivas, one for one and in the same order.
        return Arrays.asList(
                new SubApplicationRelation(60347, "161"),
                new SubApplicationRelation(60358, "162"),
                new SubApplicationRelation(24, "163"),
                new SubApplicationRelation(60361, "164")
        );
    }

    @Override
    public ArrayList<TablaEditor> getSoporteListaTablas(String identificadorArea) {
        // Returns a new empty list, so this application brings down no support tables for any
        // area.
        return new ArrayList<>();
    }

    @Override
    public LinkedList<Pantalla> getPantallasActivas( Context context ) {

        LinkedList<Pantalla> pantallasActivas = new LinkedList<>();
        pantallasActivas.add(Pantalla.newInstance(60347));
        pantallasActivas.add(Pantalla.newInstance(60358));
        pantallasActivas.add(Pantalla.newInstance(24));
        pantallasActivas.add(Pantalla.newInstance(60361));
        return pantallasActivas;
    }

    @Override
    public PreferenceAppParams getListPreferencesApp(LinkedList<Pantalla> pantallasActivas, Context context) {

        PreferenceAppParams preferenceAppParams = new PreferenceAppParams();
        // No extra configurable fields are added, so the preferences are only those derived from
        // the given screens.
        preferenceAppParams.setListPreferencesAppFromPantallasActivas(pantallasActivas,context);

        return preferenceAppParams;
    }

    @Override
    public String getTitulo( Context context ) {
        return "Test";
    }

    @Override
    public String getSoporteNombrePrivate() {
        return "";
    }

    @Override
    public Map<String, String> getSoporteParametrosPrivate(String identificadorArea, Context context) {
        // Returns null rather than an empty map, so callers must check for null.
        return null;
    }
}
