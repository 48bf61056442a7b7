package es.elvano.mediambiante.generica.Preferences;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import es.elvano.mediambiante.generica.ClasesModel.MyLog;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

/**
 * Developer settings from an application's options menu: the developer tools wired by
 * Utils.inicializaBotonesDesarrollador, with the upload of one table to the current application.
 */
public class PreferencesAppDesarrollador extends PreferenceActivity {

    public final int REQUEST_PICK_FILE = 1000;
    public final int REQUEST_INFO_BBDD = 1001;
    public final int REQUEST_LOG_ACTIVITY = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferencias_app_desarrollador);
        new MyLog(PreferencesAppDesarrollador.class.getSimpleName(), "OnCreate");

        Utils.inicializaBotonesDesarrollador(this, REQUEST_PICK_FILE, REQUEST_INFO_BBDD, REQUEST_LOG_ACTIVITY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file picked by the "importar" button replaces the area's database.
        if (requestCode == REQUEST_PICK_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Utils.exportarBBDDFromUri(this, data.getData());
        }
    }
}
