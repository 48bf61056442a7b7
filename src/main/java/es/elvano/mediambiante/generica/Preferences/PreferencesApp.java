/*
 * Builds a settings screen from a fixed XML plus fields described by a JSON PreferenceAppParams
 * passed in the intent extras. onCreate turns each field into an edit-text, multi-select, date or
 * list preference, groups the fields by category and stores each under "temp_" plus its label.
 * Each field is wired to a listener that validates input through its CampoPreferencias.
 * updatePrefSummary renders each summary by preference type, and the shared-preference listener,
 * registered between onResume and onPause, keeps those summaries current. Leaving with the back
 * key is allowed only when valido accepts every configured field.
 */
package es.elvano.mediambiante.generica.Preferences;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.text.TextUtils;
import android.util.Log;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.MyLog;
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams;
import es.elvano.mediambiante.generica.ComponentView.TypeFechaHora;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public class PreferencesApp extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    private static final String TAG = "PreferencesApp";
    /**
     * Null when no params extra was given; in that case only the XML preferences appear.
     */
    PreferenceAppParams params = null;
    /**
     * Stays null when the intent has no extras, while getInt returns 0 when extras exist without
     * this key. Only the value 1 turns on the checks in valido.
     */
    Integer result_settings = null;

    /**
     * Maps each "temp_" key to its field description, so updatePrefSummary can find the field that
     * belongs to a preference.
     */
    HashMap<String,CampoPreferencias> mapCamposPreferencias = new HashMap<String,CampoPreferencias>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MyLog(TAG, "OnCreate");

        addPreferencesFromResource(R.xml.preferencias_app);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String strJsonParams = extras.getString("params",null);
            if (strJsonParams != null)
                params = Utils.getGsonBugCorregido().fromJson(strJsonParams, PreferenceAppParams.class);
            this.result_settings = extras.getInt("param_result_settings");
        }

        PreferenceScreen preferenceScreen = (PreferenceScreen) findPreference("pre_app_preference_screen");
        // Fields are built only when the flat list is non-empty, but they are taken from the
        // per-category map. A category whose list is null or empty gets no header.
        if (params != null && params.getCamposConfigurables().size() != 0) {
            for (Map.Entry<Integer, LinkedList<CampoPreferencias>> entry : params.getCamposConfigurablesCategoria().entrySet()) {

                LinkedList<CampoPreferencias> lstCampos = entry.getValue();
                if (lstCampos!=null && lstCampos.size()>0) {

                    PreferenceCategory prefCat = new PreferenceCategory(this);
                    prefCat.setTitle(CampoPreferencias.getTextoMostrarCategoria(entry.getKey(), this));
                    preferenceScreen.addPreference(prefCat);

                    for (int i = 0; i < lstCampos.size(); i++) {
                        final CampoPreferencias c = entry.getValue().get(i);
                        String etiqueta = c.getEtiqueta();
                        // Configurable fields are stored under a temporary key
                        mapCamposPreferencias.put("temp_"+etiqueta,c);
                        String strTitulo = c.getNombreMostrar();
                        String strDefault = c.getValorDefault();
                        boolean enabled = true;
                        // A field linked to a prevailing variable is enabled according to that
                        // variable's current value; every other field is enabled.
                        if (!TextUtils.isEmpty(c.getVariableDfdvarPrevalece()))
                            enabled = c.isEnabled(c.getValorVariableDfdvarPrevalece(this));


                        // One listener is created per field and captures c. Returning false
                        // rejects the new value, so it is not stored.
                        Preference.OnPreferenceChangeListener numberstring_onPrefChange = new Preference.OnPreferenceChangeListener() {
                            @Override
                            public boolean onPreferenceChange(Preference preference, Object newValue) {
                                Log.i(TAG, "onPreferenceChange Key: " + preference.getKey());
                                Log.i(TAG, "onPreferenceChange Value: " + newValue);
                                try {
                                    if (c.getIdAsociado() == CampoPreferencias.CAMPO_PREFERENCIAS_RESPUESTA_SPINNER_GRIDVIEW_VARIOS) {
                                        // Multi-select values arrive as a Set, so they are
                                        // validated here before the toString path below is
                                        // reached.
                                        Set<String> setNewStringValue = (Set<String>) newValue;
                                        if (c.isValido(setNewStringValue, PreferencesApp.this, true))
                                            return true;
                                        else
                                            return false;
                                    }
                                    String strNewValue = newValue.toString();

                                    if (c.getIdAsociado() == CampoPreferencias.CAMPO_PREFERENCIAS_DATE) {
                                        if (c.isValido(strNewValue, PreferencesApp.this, true)) {
                                            ((DatePreference)preference).setText(strNewValue);
                                            updatePrefSummary(preference);
                                            return true;
                                        }else{
                                            return false;
                                        }
                                    }else if (c.isValido(strNewValue, PreferencesApp.this, true))
                                        return true;
                                    else return false;
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    return false;
                                }
                            }

                        };
                        // Free-text and address fields get this EditTextPreference setup; integer
                        // fields in the next branch get an identical one.
                        if (CampoPreferencias.CAMPO_PREFERENCIAS_EDITTEXT==c.getIdAsociado() || CampoPreferencias.CAMPO_PREFERENCIAS_RESTO_DIRECCION==c.getIdAsociado()) {
                            EditTextPreference etp = new EditTextPreference(this);
                            etp.setTitle(strTitulo);
                            // Concatenating with "" turns a null default into the string "null".
                            etp.setDefaultValue("" + strDefault);
                            etp.setKey("temp_" + etiqueta);
                            etp.setDialogTitle(strTitulo);
                            etp.setSummary("");
                            etp.setOnPreferenceChangeListener(numberstring_onPrefChange);
                            etp.setEnabled(enabled);
                            prefCat.addPreference(etp);
                        } else if (CampoPreferencias.CAMPO_PREFERENCIAS_EDITTEXT_NUM_ENTEROS == c.getIdAsociado()) {
                            EditTextPreference etp = new EditTextPreference(this);
                            etp.setTitle(strTitulo);
                            etp.setDefaultValue("" + strDefault);
                            etp.setKey("temp_" + etiqueta);
                            etp.setDialogTitle(strTitulo);
                            etp.setSummary("");
                            etp.setOnPreferenceChangeListener(numberstring_onPrefChange);
                            etp.setEnabled(enabled);
                            prefCat.addPreference(etp);
                        } else if (CampoPreferencias.CAMPO_PREFERENCIAS_RESPUESTA_SPINNER_GRIDVIEW_VARIOS == c.getIdAsociado()) {
                            MultiSelectListPreference etp = new MultiSelectListPreference(this);
                            etp.setTitle(strTitulo);
                            // The default comes from the field as a set of strings, which matches
                            // the type of value a MultiSelectListPreference stores.
                            etp.setDefaultValue(c.getDefaultValueSetString(this));
                            etp.setKey("temp_" + etiqueta);
                            etp.setEntries(c.getOpcionesMostrar());
                            etp.setEntryValues(c.getValoresOpciones());
                            etp.setDialogTitle(strTitulo);
                            etp.setSummary("");
                            etp.setEnabled(enabled);
                            etp.setOnPreferenceChangeListener(numberstring_onPrefChange);
                            prefCat.addPreference(etp);
                        } else if (CampoPreferencias.CAMPO_PREFERENCIAS_DATE == c.getIdAsociado()) {
                            DatePreference etp = new DatePreference(this);
                            etp.setTitle(strTitulo);
                            etp.setDefaultValue("" + strDefault);
                            etp.setKey("temp_" + etiqueta);
                            etp.setDialogTitle(strTitulo);
                            etp.setSummary("");
                            etp.setEnabled(enabled);
                            etp.setOnPreferenceChangeListener(numberstring_onPrefChange);
                            prefCat.addPreference(etp);
                        } else {
                            ListPreference etp = new ListPreference(this);
                            etp.setOnPreferenceChangeListener(numberstring_onPrefChange);
                            Log.i(TAG, "ListPreference: " + strTitulo);
                            etp.setTitle(strTitulo);
                            etp.setDefaultValue("" + strDefault);
                            etp.setKey("temp_" + etiqueta);
                            etp.setEntries(c.getOpcionesMostrar());
                            etp.setEntryValues(c.getValoresOpciones());
                            etp.setDialogTitle(strTitulo);
                            etp.setSummary("");
                            etp.setEnabled(enabled);
                            prefCat.addPreference(etp);
                        }
                    }
                }
            }
        }

        // With readAgain set to false, XML defaults are applied only the first time this is
        // called. The dynamic preferences above take their defaults from setDefaultValue instead.
        PreferenceManager.setDefaultValues(this, R.xml.preferencias_app, false);

        // Walks the whole tree once, so every summary is filled in before the screen shows.
        initSummary(getPreferenceScreen());

    }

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
        // then does nothing.
        Preference pref = findPreference(key);
        updatePrefSummary(pref);
    }

    /**
     * Recurses into groups such as categories and screens, and updates only the leaf preferences.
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
     * The checks are separate ifs rather than else-ifs. The prevailing-variable check runs last,
     * so its text replaces any summary set above.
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

        if(p instanceof MultiSelectListPreference) {
            MultiSelectListPreference multiListPref = (MultiSelectListPreference) p;
            p.setSummary(CampoPreferencias.getSummaryMostrar(multiListPref.getValues(),multiListPref.getEntries(),multiListPref.getEntryValues(), this));
        }

        if(p instanceof DatePreference) {
            DatePreference datePreference = (DatePreference) p;
            String strMillisFecha = datePreference.getText();

            Calendar cal = Calendar.getInstance();
            // The stored millisecond string is parsed and formatted with the pattern
            // "dd/MMM/yyyy". With no value, a fixed Spanish message is shown.
            if (strMillisFecha!=null){
                cal.setTimeInMillis(Long.parseLong(strMillisFecha));
                datePreference.setSummary(TypeFechaHora.calendarToString(cal,"dd/MMM/yyyy"));
            }else
                datePreference.setSummary("No hay fecha seleccionada");
        }

        if (p!=null){
            String key = p.getKey();
            if (key!=null && mapCamposPreferencias!=null){
                CampoPreferencias campoPreferencias = mapCamposPreferencias.get(key);
                // When a field has a prevailing variable that holds a value, the summary shows
                // that value. It uses the title of the matching item when one is found, and the
                // raw value otherwise.
                if (campoPreferencias!=null && !TextUtils.isEmpty(campoPreferencias.getVariableDfdvarPrevalece())){
                    String valorDefinidoEnVision = campoPreferencias.getValorVariableDfdvarPrevalece(this);
                    if (!TextUtils.isEmpty(valorDefinidoEnVision)){
                        RowItem item = campoPreferencias.getElementoByIDAsociado(valorDefinidoEnVision);
                        if (item!=null)
                            p.setSummary("Definido en VisiOn: "+item.getTitle());
                        else
                            p.setSummary("Definido en VisiOn: "+valorDefinidoEnVision);
                    }
                }
            }
        }

    }

    @Override
    public void onBackPressed() {

        // The screen stays open when validation fails.
        if (valido(true))
            super.onBackPressed();
    }

    /**
     * Checks fields only when result_settings is 1, returning false at the first invalid one. Each
     * field's temp-stored value is read with the field's default as fallback. Multi-select fields
     * are read as string sets and all others as strings. With no params, or any other
     * result_settings, every call returns true.
     */
    public boolean valido(boolean isShowError){
        if (result_settings != null && result_settings.compareTo(new Integer(1))==0) {
            if (params != null) {
                for (int i = 0; i < params.getCamposConfigurables().size(); i++) {
                    CampoPreferencias c = params.getCamposConfigurables().get(i);
                    if (c.getIdAsociado() == CampoPreferencias.CAMPO_PREFERENCIAS_RESPUESTA_SPINNER_GRIDVIEW_VARIOS) {
                        Set<String> setValor = AppPreferenceManager.getPreAppConfiguracionCampoStringSetTemp(this,c.getEtiqueta(),c.getDefaultValueSetString(this));
                        if (!c.isValido(setValor,this, isShowError))
                            return false;
                    } else {
                        String strValor = AppPreferenceManager.getPreAppConfiguracionCampoTemp(this,c.getEtiqueta(),c.getValorDefault());
                        if (!c.isValido(strValor, this, isShowError))
                            return false;
                    }
                }
            }
        }
        return true;
    }

}
