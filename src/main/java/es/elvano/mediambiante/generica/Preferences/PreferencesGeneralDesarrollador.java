package es.elvano.mediambiante.generica.Preferences;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import es.elvano.mediambiante.generica.ClasesModel.MyLog;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

/**
 * Developer settings from the main menu: the sync debug flag (applied by MenuActivity on return)
 * and the developer tools wired by Utils.inicializaBotonesDesarrollador.
 */
public class PreferencesGeneralDesarrollador extends PreferenceActivity {

    public final int REQUEST_PICK_FILE = 1000;
    public final int REQUEST_INFO_BBDD = 1001;
    public final int REQUEST_LOG_ACTIVITY = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(pantalla());
        new MyLog(getClass().getSimpleName(), "OnCreate");

        Utils.inicializaBotonesDesarrollador(this, REQUEST_PICK_FILE, REQUEST_INFO_BBDD, REQUEST_LOG_ACTIVITY);
    }

    /** The preference screen this activity shows. */
    protected int pantalla() {
        return R.xml.preferencias_generales_desarrollador;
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
