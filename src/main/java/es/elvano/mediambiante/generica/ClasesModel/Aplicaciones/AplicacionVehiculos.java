/*
 * Defines the vehicles application, with number 14 and code "A14". It maps five modules to the
 * sub-codes 141 to 145 and turns on six screens: those five plus screen 18, which has no module
 * entry. For any area it brings down two vehicle support tables, and its preferences add the DGT
 * stickers form to the screen-derived ones.
 */
package es.elvano.mediambiante.generica.ClasesModel.Aplicaciones;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.VeheveT;
import com.example.admincliente.biblsinterface.tables.VehtevT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioPegatinasDgt;
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.core.areas.SubApplicationRelation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AplicacionVehiculos extends Aplicacion {

    public AplicacionVehiculos() {
        super(14, "A14");

    }

    @Override
    public List<SubApplicationRelation> appModulesMapping() {
        // Module 13 maps to "141" and module 60351 maps to "145". The list is fixed in size, so
        // callers cannot add to it.
        return Arrays.asList(
                new SubApplicationRelation(13, "141"),
                new SubApplicationRelation(5, "142"),
                new SubApplicationRelation(101, "143"),
                new SubApplicationRelation(60320, "144"),
                new SubApplicationRelation(60351, "145")
        );
    }

    @Override
    public ArrayList<TablaEditor> getSoporteListaTablas(String identificadorArea) {

        ArrayList<TablaEditor> listaTablas = new ArrayList<>();

        TablaBase vehtevT = VehtevT.Companion.getInstance(identificadorArea);
        // Both editors use 0 as the second argument. The vehtev table is added before veheve, and
        // the list keeps that order.
        TablaEditor tablaEditor = new TablaEditor(vehtevT, 0);
        listaTablas.add(tablaEditor);

        TablaBase veheveT = VeheveT.Companion.getInstance(identificadorArea);
        TablaEditor tablaEditor2 = new TablaEditor(veheveT, 0);
        listaTablas.add(tablaEditor2);

        return listaTablas;
    }

    @Override
    public LinkedList<Pantalla> getPantallasActivas( Context context ) {

        LinkedList<Pantalla> pantallasActivas = new LinkedList<>();
        pantallasActivas.add(Pantalla.newInstance(13));
        pantallasActivas.add(Pantalla.newInstance(5));
        pantallasActivas.add(Pantalla.newInstance(101));
        pantallasActivas.add(Pantalla.newInstance(60320));
        // Screen 18 is active even though appModulesMapping has no relation for it. It sits
        // between 60320 and 60351 in the order of the screens.
        pantallasActivas.add(Pantalla.newInstance(18));
        pantallasActivas.add(Pantalla.newInstance(60351));

        return pantallasActivas;
    }

    @Override
    public PreferenceAppParams getListPreferencesApp(LinkedList<Pantalla> pantallasActivas, Context context) {

        PreferenceAppParams preferenceAppParams = new PreferenceAppParams();
        // The first pass builds the preferences from the active screens as given.
        preferenceAppParams.setListPreferencesAppFromPantallasActivas(pantallasActivas,context);

        // The second pass runs only when an active list was passed in. It feeds a one-element list
        // holding the DGT stickers form screen, so that form's preferences are added to the same
        // params object.
        if (pantallasActivas != null) {
            LinkedList<Pantalla> pantallasPreferencias = new LinkedList<>();
            pantallasPreferencias.add(new PantallaFormularioPegatinasDgt());
            preferenceAppParams.setListPreferencesAppFromPantallasActivas(pantallasPreferencias, context);
        }

        return preferenceAppParams;
    }

    @Override
    public String getTitulo( Context context ) {
        // The title is read from string resources, so it follows the device language. The other
        // applications return fixed text.
        return context.getString(R.string.android_vehiculos);
    }

    @Override
    public String getSoporteNombrePrivate() {
        return "ANDVEH";
    }

    @Override
    public Map<String, String> getSoporteParametrosPrivate( String identificadorArea, Context context) {
        return null;
    }

}
