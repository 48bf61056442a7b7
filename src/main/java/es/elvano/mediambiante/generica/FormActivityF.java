/*
 * A screen that hosts one form fragment. onCreate reads the form settings, the record to edit and
 * any answers already changed from the extras. It adds a hidden keyboard bar and creates the
 * fragment, or finds it again after the activity is recreated. New intents and permission answers
 * are passed on to the fragment. The menu's send action starts the fragment's confirm and save
 * flow, and the insert listener turns a saved record into the activity result. The activity also
 * serves as the fragment's host: it holds the keyboard bar and the form's edit state, and gives a
 * change listener that does nothing.
 */
package es.elvano.mediambiante.generica;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.google.gson.reflect.TypeToken;

import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.Localizacion.ActionBarLocationActivity;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.VarsFormCanEdited;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ManagerPintar;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.databinding.ActivityFormFBinding;

import java.util.HashMap;

/**
 * Screen that hosts a FormFragment with the extras of LanzadorPantallas.pantallaFormActivity
 * (configuracion, id_asociado_editar, id_respuestas_ya_modificadas, id_extra_toret). Once the
 * record is saved it returns RESULT_OK with id_extra_toret, id_asociado_editar and
 * id_asociado_pantalla_form.
 */
public class FormActivityF extends ActionBarLocationActivity implements FormFragment.ListenerFormFragment {

    public PantallaForm configuracion;
    String idAsociadoEditar;
    String idExtraToret;
    FormFragment formFragment;
    LinearLayout lBotonesTeclado;
    /**
     * Starts with default values; the fragment swaps in its own object through
     * setVarsFormCanEdited.
     */
    VarsFormCanEdited varsForm = new VarsFormCanEdited();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFormFBinding binding = ActivityFormFBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The base class's begin and end hooks run after the content view is set, and around the
        // rest of the setup.
        super.onCreateBegin();

        HashMap<Integer, Object> respuestasYaModificadas = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // When "configuracion" is missing, configuracion stays null: no title is set and the
            // fragment is created with a null form.
            String json = extras.getString("configuracion", null);
            if (json != null)
                configuracion = Utils.getGsonBugCorregido().fromJson(json, PantallaForm.class);
            idAsociadoEditar = extras.getString("id_asociado_editar", null);
            idExtraToret = extras.getString("id_extra_toret", null);
            String json2 = extras.getString("id_respuestas_ya_modificadas", null);
            if (json2 != null)
                respuestasYaModificadas = Utils.getGsonBugCorregido().fromJson(json2, new TypeToken<HashMap<Integer, Object>>() {}.getType());
        }

        // The keyboard bar of the form's fields, hidden until a field asks for it.
        lBotonesTeclado = (LinearLayout) getLayoutInflater().inflate(R.layout.barra_botones_teclado, binding.activityRoot, false);
        // The bar is added as the last child of the root, after the inflated layout.
        binding.activityRoot.addView(lBotonesTeclado);
        ManagerPintar.initBotonesTeclado(lBotonesTeclado, this);
        lBotonesTeclado.setVisibility(View.GONE);

        if (configuracion != null && getSupportActionBar() != null)
            getSupportActionBar().setTitle(configuracion.getTitulo());

        // Only on first creation; after a recreation the fragment manager has already restored the
        // fragment, and a new one would throw away its restored state.
        if (savedInstanceState == null) {
            formFragment = FormFragment.newInstance(configuracion, idAsociadoEditar, respuestasYaModificadas);
            // commitNow attaches the fragment at once, so it is in place before onCreateEnd and
            // before the send item can be pressed.
            getFragmentManager().beginTransaction().replace(R.id.flForm, formFragment).commitNow();
        } else {
            // After recreation the fragment is found again through its container id.
            formFragment = (FormFragment) getFragmentManager().findFragmentById(R.id.flForm);
        }
        super.onCreateEnd();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The tags held to the phone reach the form's NFC reader.
        if (formFragment != null) formFragment.onNewIntent(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu.FIRST is the id that onOptionsItemSelected checks for.
        MenuItem enviar = menu.add(Menu.NONE, Menu.FIRST, 0, getString(R.string.android_enviar));
        enviar.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Menu.FIRST) {
            // The form validates, asks for confirmation and saves; insertListener closes the screen.
            formFragment.showConfirmDialog(insertListener());
            return true;
        }
        // Any other item, such as the home button, is handled by the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The form asks for the permissions it needs to send through this screen: the answer goes on to it.
        if (formFragment != null) formFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public FormFragment.InsertListener insertListener() {
        return new FormFragment.InsertListener() {
            @Override
            public void registroGuardado() {
                // Only the values that are not null go into the result.
                Intent intent = new Intent();
                if (idExtraToret != null)
                    intent.putExtra("id_extra_toret", idExtraToret);
                if (idAsociadoEditar != null)
                    intent.putExtra("id_asociado_editar", idAsociadoEditar);
                if (configuracion != null)
                    intent.putExtra("id_asociado_pantalla_form", configuracion.getIdAsociado());
                setResult(RESULT_OK, intent);
                // Closing right after setting the result hands that result to the caller.
                finish();
            }
        };
    }

    @Override
    public LinearLayout getLBotonesTeclado() {
        return lBotonesTeclado;
    }

    @Override
    public VarsFormCanEdited getVarsFormCanEdited() {
        return varsForm;
    }

    @Override
    public void setVarsFormCanEdited(VarsFormCanEdited vars) {
        // The fragment replaces the whole object, and later calls to getVarsFormCanEdited return
        // the new one.
        this.varsForm = vars;
    }

    @Override
    public FormFragment.ChangeFormListener getChangeFormListener() {
        // Outside the map there is no side bar to refresh when a record changes.
        return new FormFragment.ChangeFormListener() {
            // Left empty on purpose, so a changed row has no effect on this screen.
            @Override
            public void changeRowItem(int idRecord, ComponenteInterfaz componenteChange, Context context, RowItem rowItemBase) {
            }
        };
    }
}
