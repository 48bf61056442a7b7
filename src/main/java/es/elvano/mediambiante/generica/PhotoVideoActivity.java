/*
 * Hosts PhotoVideoFragment over the whole content area and returns the resulting file paths to the
 * caller as an activity result. Callers build the launch intent with getInvoker. onCreate reads
 * those extras, seeds the fragment's static urlParametro and lanzaAccion (restoring them from
 * saved state after recreation) and attaches the fragment. The flow ends through onClickNext or
 * onClickCancel, which send the launch intent back with result extras added.
 */
package es.elvano.mediambiante.generica;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import es.elvano.mediambiante.generica.ClasesModel.MyLog;
import es.elvano.mediambiante.generica.Fragment.PhotoVideoFragment;

import java.util.ArrayList;
import java.util.List;

public class PhotoVideoActivity extends ActivityPadre {


    public static Intent getInvoker(
            Context context,
            String urlParametro,
            boolean admiteFoto,
            boolean admiteVideo,
            int codigoAccion,
            boolean vueltaAutomatica) {

        // These keys must match the ones onCreate reads. multiSelection is not set here, so it
        // stays false unless a caller adds it.
        return new Intent(
                context,
                PhotoVideoActivity.class
        ).putExtra(
                "url",
                urlParametro
        ).putExtra(
                "admiteFoto",
                admiteFoto
        ).putExtra(
                "admiteVideo",
                admiteVideo
        ).putExtra(
                "lanzaAccion",
                codigoAccion
        ).putExtra(
                "vueltaAutomatica",
                vueltaAutomatica
        );
    }




    //--------------------- INICIO SOBREESCRITURA DE MÉTODOS DE CICLO VIDA DE LA ACTIVIDAD -----------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);




        // The ActivityPadre hooks onCreateBegin and onCreateEnd bracket the screen setup.
        super.onCreateBegin();


        // Quitamos efecto visual actionBar
        this.getSupportActionBar().hide();


        Boolean admiteGrabarFoto = true;
        Boolean admiteGrabarVideo = true;
        String urlParametro = null;
        int accionLanza = 0;
        boolean vueltaAutomatica = false;
        boolean multiSelection = false;
        Bundle bParametros = getIntent().getExtras();
        // Each extra falls back to a default when absent: photo and video allowed, no url, action
        // 0, no automatic return and single selection.
        if (bParametros != null) {
            urlParametro = bParametros.getString("url",null);
            admiteGrabarFoto = bParametros.getBoolean("admiteFoto",true);
            admiteGrabarVideo = bParametros.getBoolean("admiteVideo",true);
            accionLanza = bParametros.getInt("lanzaAccion",0);
            vueltaAutomatica = bParametros.getBoolean("vueltaAutomatica",false);
            multiSelection = bParametros.getBoolean("multiSelection",false);

        }

        // The static fields are refilled from the bundle written by onSaveInstanceState when the
        // activity is recreated, and from the intent otherwise.
        if (savedInstanceState != null) {
            //SI se va a restablecer el estado se usa el estado guardado
            PhotoVideoFragment.urlParametro =  savedInstanceState.getString("PhotoVideoFragment.urlParametro");
            PhotoVideoFragment.lanzaAccion=  savedInstanceState.getInt("PhotoVideoFragment.lanzaAccion");
        } else {
            //SIno ponemos la del intent
            PhotoVideoFragment.urlParametro = urlParametro;
            PhotoVideoFragment.lanzaAccion = accionLanza;
        }


        // Create the fragment
        PhotoVideoFragment photoVideoFragment = PhotoVideoFragment.newInstance(
                admiteGrabarFoto,
                admiteGrabarVideo,
                vueltaAutomatica,
                multiSelection);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Replaces whatever fragment is already in the content view, so a recreated activity shows
        // only the new instance.
        transaction.replace(android.R.id.content, photoVideoFragment);
        transaction.commit();
        new MyLog(PhotoVideoActivity.class.getSimpleName(), "onCreate");
        super.onCreateEnd();

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null) {
                // Every attached fragment receives the permission result, so whichever one made
                // the request can react to it.
                for (Fragment fragment : fragments) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Saves the fragment's static values so onCreate can restore them if the activity is
        // recreated.
        outState.putString("PhotoVideoFragment.urlParametro", PhotoVideoFragment.urlParametro);
        outState.putInt("PhotoVideoFragment.lanzaAccion", PhotoVideoFragment.lanzaAccion);

        super.onSaveInstanceState(outState);
    }
    //--------------------- FIN SOBREESCRITURA DE MÉTODOS DE CICLO VIDA DE LA ACTIVIDAD -----------------------------

    public void onClickNext(ArrayList<String> listaImagenes) {

        // Agarramos el intent de entrada para devolverlo como resultado
        Intent intentResultado = getIntent();
        // Añadimos las urls de salida al intent

        intentResultado.putStringArrayListExtra("urls",listaImagenes);
        // Example: ["a.jpg","b.mp4"] puts both in urls and sets url to "a.jpg". With an empty or
        // null list, the url extra from getInvoker remains, because getIntent() returns the same
        // launch intent.
        if (listaImagenes!=null && listaImagenes.size()>0){
            intentResultado.putExtra("url",listaImagenes.get(0));
        }
        Intent intent = getIntent();
        Bundle parametros = intent.getExtras();
        // intentResultado and intent are the same object, so these lines put back the caller's
        // values, or 0 and null when absent.
        intentResultado.putExtra("lanzaAccion", (parametros != null) ? parametros.getInt("lanzaAccion", 0) : 0);
        intentResultado.putExtra("idAsociado", (parametros != null) ? parametros.getInt("idAsociado", 0) : 0);
        intentResultado.putExtra("tipoAsociado", (parametros != null) ? parametros.getString("tipoAsociado", null) : null);
        intentResultado.putExtra("nombreTipoAsociado", (parametros != null) ? parametros.getString("nombreTipoAsociado", null) : null);

        setResult(RESULT_OK, intentResultado);

        finish();
    }


    /**
     * Returns RESULT_CANCELED with url set to the given path and the same pass-through extras as
     * onClickNext.
     */
    public void onClickCancel(String ruta) {
        // Agarramos el intent de entrada para devolverlo como resultado
        Intent intentResultado = getIntent();
        // Añadimos la url de salida al intent;
        intentResultado.putExtra("url", ruta);
        Intent intent = getIntent();
        Bundle parametros = intent.getExtras();
        intentResultado.putExtra("lanzaAccion", (parametros != null) ? parametros.getInt("lanzaAccion", 0) : 0);
        intentResultado.putExtra("idAsociado", (parametros != null) ? parametros.getInt("idAsociado", 0) : 0);
        intentResultado.putExtra("tipoAsociado", (parametros != null) ? parametros.getString("tipoAsociado", null) : null);
        intentResultado.putExtra("nombreTipoAsociado", (parametros != null) ? parametros.getString("nombreTipoAsociado", null) : null);
        // Finalizamos la actividad devolviendo como salida el mismo intent
        setResult(RESULT_CANCELED, intentResultado);

        finish();
    }

}
