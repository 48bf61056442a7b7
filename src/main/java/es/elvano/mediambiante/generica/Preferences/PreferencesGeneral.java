/*
 * Shows the general settings from a fixed XML, adds one checkbox per main-menu application to
 * switch that application on or off, and keeps summaries showing the current values. onCreate also
 * wires two buttons through Utils with request codes, and attaches a digits-only check to the
 * automatic-download preference. The shared-preference listener, active between onResume and
 * onPause, refreshes a preference's summary whenever its stored value changes.
 */
package es.elvano.mediambiante.generica.Preferences;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.Toast;

import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.MyLog;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

public class PreferencesGeneral extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final int CHARGE_TIPOLOGIAS_SPLASH = 0;
    public static final int CHARGE_TIPOLOGIAS_PRIMERA = 1;
    /**
     * The default mode equals CHARGE_TIPOLOGIAS_SPLASH, which is 0.
     */
    public static final int CHARGE_TIPOLOGIAS_DEFAULT = CHARGE_TIPOLOGIAS_SPLASH;

    /**
     * Distinct request codes are handed to the Utils button initialisers in onCreate.
     */
    public final int REQUEST_CAMBIO_PASS = 1000;
    public final int REQUEST_INFO_BBDD = 1001;
    public final int REQUEST_SINCRONIZA_OTRO_MOBA = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferencias_generales_apps);
        new MyLog(PreferencesGeneral.class.getSimpleName(),"OnCreate");

        PreferenceScreen preferenceScreen = (PreferenceScreen) findPreference("pre_apps_preference_screen");

        Utils.inicializaBotonCambiarPass(this,REQUEST_CAMBIO_PASS);
        Utils.inicializaBotonSincronizaOtroMobaBtr2(this, REQUEST_SINCRONIZA_OTRO_MOBA);

        PreferenceCategory prefCat = new PreferenceCategory(this);
        prefCat.setTitle(getString(R.string.android_aplicaciones_activas));
        preferenceScreen.addPreference(prefCat);

        // Each application's key is "android_activa_app_menu_principal_" plus its identifier. A
        // missing stored value counts as enabled, which matches the checkbox default of true.
        for (Aplicacion app: Controller.getListaAplicacionesMenuPrincipal(this)) {
            CheckBoxPreference cbp = new CheckBoxPreference(this);
            cbp.setTitle(app.getTitulo(this));
            cbp.setDefaultValue(true);

            boolean activo = AppPreferenceManager.isValueBooleanGeneric(this, "android_activa_app_menu_principal_" + app.identificador,true);
            cbp.setChecked(activo);
            cbp.setKey("android_activa_app_menu_principal_" + app.identificador);
            preferenceScreen.addPreference(cbp);
        }

        PreferenceManager.setDefaultValues(this, R.xml.preferencias_generales_apps, false);

        initSummary(getPreferenceScreen());

        PreferenceScreen screen = getPreferenceScreen();
        // The cast requires the XML to define this key as an EditTextPreference. The listener is
        // attached after initSummary, which only reads values.
        EditTextPreference editTextPreferenceDescargaAutoDatosIniciales = (EditTextPreference) screen.findPreference(getString(R.string.android_key_descarga_auto_datos_inicales));
        (editTextPreferenceDescargaAutoDatosIniciales).setOnPreferenceChangeListener(numberCheckListener);
    }

    /**
     * Accepts only a non-empty run of digits. "15" passes, while "", "-3" and "1.5" show a toast
     * and are rejected. There is no upper bound, so any number of digits passes.
     */
    private boolean numberCheck(Object newValue) {
        if(!newValue.toString().equals("")&&newValue.toString().matches("\\d*"))
            return true;
        Toast.makeText(PreferencesGeneral.this,newValue+getString(R.string.android_es_un_numero_invalido),Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Returns numberCheck's verdict, so a rejected value is never stored.
     */
    Preference.OnPreferenceChangeListener numberCheckListener= new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            return numberCheck(newValue);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with the unregistration in onPause, so summaries update only while this screen is
        // in the foreground.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // findPreference returns null for keys that are not on this screen, and updatePrefSummary
        // then leaves everything unchanged.
        Preference pref = findPreference(key);
        updatePrefSummary(pref);
    }

    /**
     * Recurses into groups and updates only the leaf preferences.
     */
    private void initSummary(Preference p) {
        if (p instanceof PreferenceGroup) {
            PreferenceGroup pGrp = (PreferenceGroup) p;
            for (int i = 0; i < pGrp.getPreferenceCount(); i++) {
                initSummary(pGrp.getPreference(i));
            }
        } else {
            updatePrefSummary(p);
        }
    }

    /**
     * Only list, edit-text and multi-select preferences get a summary here; checkboxes and other
     * types keep the summary they already have.
     */
    private void updatePrefSummary(Preference p) {
        if (p instanceof ListPreference) {
            ListPreference listPref = (ListPreference) p;
            p.setSummary(listPref.getEntry());
        }

        if (p instanceof EditTextPreference) {
            EditTextPreference editTextPref = (EditTextPreference) p;

            // A title containing "assword", with either capitalisation of the first letter, shows
            // a fixed mask instead of the stored text.
            if (p.getTitle().toString().contains("assword"))
                p.setSummary("******");
            else
                p.setSummary(editTextPref.getText());

        }

        if (p instanceof MultiSelectListPreference) {
            MultiSelectListPreference multiSelectPref = (MultiSelectListPreference) p;
            // Shows the stored values through Set.toString, for example "[a, b]", rather than
            // their display entries.
            p.setSummary(multiSelectPref.getValues().toString());
        }
    }



}
