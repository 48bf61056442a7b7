package es.elvano.mediambiante.generica.Preferences;

import es.elvano.mediambiante.generica.R;

/**
 * Developer settings from an application's options menu: the developer tools wired by
 * Utils.inicializaBotonesDesarrollador, with the upload of one table to the current application.
 */
public class PreferencesAppDesarrollador extends PreferencesGeneralDesarrollador {

    @Override
    protected int pantalla() {
        return R.xml.preferencias_app_desarrollador;
    }
}
