/*
 * Configures the NFC application, which loads no support data: it returns an empty table list, a
 * null parameter map and an empty support name. Its work lies in the screens. Seven active screens
 * are each paired with a module code in appModulesMapping, and the preference set is built from
 * six dedicated NFC form screens. getListPreferencesApp uses the passed screen list only as a null
 * check and builds its fields from its own form screens.
 */
package es.elvano.mediambiante.generica.ClasesModel.Aplicaciones;

import android.content.Context;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNfcCentro;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNfcEtiquetasFichadores;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNfcOperariosTaller;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNfcPuntosEntrada;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNfcPuntosSalida;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNfcVehiculo;
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.core.areas.SubApplicationRelation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Datos de configuración para nfc
 */
public class AplicacionNfc extends Aplicacion {

    public AplicacionNfc() {
        super(9,"AN9");
    }

    @Override
    public ArrayList<TablaEditor> getSoporteListaTablas(String idArea) {
        // A fresh empty list each call, so callers get no tables to load for any area.
        return new ArrayList<>();
    }

    @Override
    public Map<String, String> getSoporteParametrosPrivate(String idArea, Context context) {
        // Callers receive null rather than an empty map and must handle that.
        return null;
    }

    @Override
    public String getSoporteNombrePrivate() {
        return "";
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_nfc);
    }

    @Override
    public LinkedList<Pantalla> getPantallasActivas(Context context) {
        // Seven screens in a fixed order; appModulesMapping lists the same IDs in the same order.
        LinkedList<Pantalla> pantallasAdicionales = new LinkedList<>();
        pantallasAdicionales.add(Pantalla.newInstance(11));
        pantallasAdicionales.add(Pantalla.newInstance(5));

        pantallasAdicionales.add(Pantalla.newInstance(6));
        pantallasAdicionales.add(Pantalla.newInstance(7));
        pantallasAdicionales.add(Pantalla.newInstance(28));
        pantallasAdicionales.add(Pantalla.newInstance(800014));
        pantallasAdicionales.add(Pantalla.newInstance(37));
        return pantallasAdicionales;
    }

    @Override
    public PreferenceAppParams getListPreferencesApp(LinkedList<Pantalla> pantallas, Context context) {
        PreferenceAppParams result = new PreferenceAppParams();

        // When pantallas is null the result is returned with no fields set; otherwise the contents
        // of pantallas are not used.
        if (pantallas != null) {
            // These six form screens, not the active screens, define the preference fields.
            LinkedList<Pantalla> pantallasFormulario = new LinkedList<>();
            pantallasFormulario.add(new PantallaFormularioNfcCentro());
            pantallasFormulario.add(new PantallaFormularioNfcVehiculo());
            pantallasFormulario.add(new PantallaFormularioNfcPuntosEntrada());
            pantallasFormulario.add(new PantallaFormularioNfcPuntosSalida());
            pantallasFormulario.add(new PantallaFormularioNfcOperariosTaller());
            pantallasFormulario.add(new PantallaFormularioNfcEtiquetasFichadores());

            result.setListPreferencesAppFromPantallasActivas(pantallasFormulario,context);
        }
        return result;
    }

    @Override
    public List<SubApplicationRelation> appModulesMapping() {
        // Codes run "91" to "97" following the order of getPantallasActivas, so screen 11 maps to
        // "91" and screen 37 to "97"; adding a screen there needs a matching entry here.
        return Arrays.asList(
                new SubApplicationRelation(11,"91"),
                new SubApplicationRelation(5,"92"),
                new SubApplicationRelation(6,"93"),
                new SubApplicationRelation(7,"94"),
                new SubApplicationRelation(28,"95"),
                new SubApplicationRelation(800014,"96"),
                new SubApplicationRelation(37,"97")
        );
    }
}
