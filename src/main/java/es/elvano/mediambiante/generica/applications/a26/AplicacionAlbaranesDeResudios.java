/*
 * Defines application 26 with code "A26". It exposes two screens, each mapped to a sub-module
 * code, and builds its preferences from those screens. Its support name, support table list and
 * support parameters are empty or null. getPantallasActivas supplies the screen list that
 * getListPreferencesApp expects as input.
 */
package es.elvano.mediambiante.generica.applications.a26;

import android.content.Context;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.applications.a26.ui.PantallaAlbaranesDeResiduosEnvioDocumentacion;
import es.elvano.mediambiante.generica.applications.a26.ui.PantallaAlbaranesDeResiduosFotocapturaTicket;
import es.elvano.mediambiante.generica.core.areas.SubApplicationRelation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class AplicacionAlbaranesDeResudios extends Aplicacion {
    public AplicacionAlbaranesDeResudios() {
        super(26, "A26");
    }

    @Override
    public String getSoporteNombrePrivate() {
        return "";
    }

    @Override
    public Map<String, String> getSoporteParametrosPrivate(String identificadorArea, final Context context) {
        return null;
    }

    @Override
    public ArrayList<TablaEditor> getSoporteListaTablas(final String identificadorArea) {
        return new ArrayList<>();
    }

    @Override
    public LinkedList<Pantalla> getPantallasActivas(final Context context) {
        // A new list is built on every call, in a fixed order: the 800017 screen first, then the
        // 800018 screen.
        final LinkedList<Pantalla> aux = new LinkedList<>();
        aux.add(new PantallaAlbaranesDeResiduosEnvioDocumentacion());
        aux.add(new PantallaAlbaranesDeResiduosFotocapturaTicket());
        return aux;
    }

    @Override
    public PreferenceAppParams getListPreferencesApp(final LinkedList<Pantalla> pantallasActivas, final Context cnt) {
        final PreferenceAppParams listaPreferencias = new PreferenceAppParams();
        // Preferences come only from the screens passed in, not from anything held by this
        // application object.
        listaPreferencias.setListPreferencesAppFromPantallasActivas(pantallasActivas, cnt);
        return listaPreferencias;
    }

    @Override
    public String getTitulo(final Context cnt) {
        final String titulo = (null == cnt) ? null : cnt.getString(R.string.android_app_title_albaranes_de_residuos);
        return titulo != null ? titulo : "";
    }

    @Override
    public List<SubApplicationRelation> appModulesMapping() {
        // Each pair ties a screen code to a sub-module code. 800017 and 800018 are the codes the
        // two active screens pass to their superclass, so changing a screen's code means changing
        // it here too.
        return CollectionsKt.mutableListOf(
                new SubApplicationRelation(800017, "261"),
                new SubApplicationRelation(800018, "262")
        );
    }

}
