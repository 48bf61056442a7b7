/*
 * Registers application 25, code "A25", which has one screen for sending documentation.
 * getPantallasActivas returns that single PantallaEnvioDocumentacion, and getListPreferencesApp
 * builds its preferences from whatever screen list it is given. The title comes from a string
 * resource, and appModulesMapping ties the application to one sub-application relation.
 */
package es.elvano.mediambiante.generica.applications.a25;

import android.content.Context;

import androidx.annotation.Keep;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.applications.a25.ui.PantallaEnvioDocumentacion;
import es.elvano.mediambiante.generica.core.areas.SubApplicationRelation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

@Keep
public final class AplicacionEnviarDocumentacion extends Aplicacion {

    public AplicacionEnviarDocumentacion() {
        // Passes this application's number and code to Aplicacion.
        super(25,"A25");
    }

    @Override
    public String getSoporteNombrePrivate() {
        // Returns an empty name rather than null.
        return "";
    }

    /**
     * This application declares no tables for any area. A new empty list is returned on
     * each call.
     */
    @Override
    public ArrayList<TablaEditor> getSoporteListaTablas(String identificadorArea) {
        return new ArrayList<>();
    }

    @Override
    public String getTitulo(Context ctx) {
        String strBoton = null;
        if (ctx != null)
            strBoton = ctx.getString(R.string.android_app_title_enviar_documentacion);
        // A null context, or a missing string, yields an empty title instead of null.
        return (strBoton == null) ? "" : strBoton;
    }

    @Override
    public LinkedList<Pantalla> getPantallasActivas(Context ctx) {
        PantallaEnvioDocumentacion pantallaPpal = new PantallaEnvioDocumentacion();
        // Each call builds a new screen instance, so callers never share one.
        return new LinkedList<>(Arrays.asList(pantallaPpal));
    }

    @Override
    public PreferenceAppParams getListPreferencesApp(LinkedList<Pantalla> listPantallasActivas, Context ctx) {
        PreferenceAppParams prefApp = new PreferenceAppParams();
        // Preferences come only from the screens passed in, so callers normally pass the list
        // returned by getPantallasActivas.
        prefApp.setListPreferencesAppFromPantallasActivas(listPantallasActivas, ctx);
        return prefApp;
    }

    @Override
    public List<SubApplicationRelation> appModulesMapping(){
        // Builds a mutable list holding a single relation, so callers may add to it.
        return CollectionsKt.mutableListOf(
                new SubApplicationRelation(800016, "251")
        );
    }

    /**
     * Returns null rather than an empty map, so callers must handle null for every area.
     */
    @Override
    public Map<String, String> getSoporteParametrosPrivate(String identificadorArea, Context ctx) {
        return null;

    }
 }
