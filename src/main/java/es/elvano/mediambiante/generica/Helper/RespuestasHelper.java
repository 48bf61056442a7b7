/*
 * Takes a point serialised as JSON with a "secciones" array and stores its answers through
 * FormFragment.insertarRespuestas. Each section carries its PantallaForm as JSON text and a list
 * of answers. Each answer holds a component id, its value as JSON text and the Java class name
 * used to rebuild that value. Of the constructor's arguments, only the activity, the point JSON
 * and the edit flag are kept.
 */
package es.elvano.mediambiante.generica.Helper;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamLoginHelper;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.Fragment.MapFragment;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ManagerPintar;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Saves a point written by SerializerController: each section's answers go into the area's
 * database through its form, which then uploads them with the sync.
 */
public class RespuestasHelper {
    final Activity activity;
    final String jsonPunto;
    /**
     * When true, the point id is passed to insertarRespuestas; when false, null is passed in its
     * place.
     */
    final boolean esEdicion;

    public RespuestasHelper(Activity activity, ParamLoginHelper paramLogin, String jsonPunto, String columnaPunto,
                            boolean esEdicion, String usuario, boolean esNuevo) {
        this.activity = activity;
        this.jsonPunto = jsonPunto;
        this.esEdicion = esEdicion;
    }

    /**
     * May run off the UI thread: the save itself is posted to the activity's UI thread, and the
     * listener is told once the row is stored. A point with no section (no form shown on the map)
     * is saved with the form tipoPuntoElegido names and the answers the map holds.
     */
    public void insertOrModifica(final String idPunto, int tipoPuntoElegido, final FormFragment.InsertListener listener) throws ClassNotFoundException, ExcepcionFaltanListados {
        Gson gson = Utils.getGsonBugCorregido();
        JsonObject punto = gson.fromJson(jsonPunto, JsonObject.class);
        // This case needs the activity to be a FragmentActivity whose content view holds the
        // MapFragment. The answers are taken from that map for idPunto rather than from the JSON.
        // The loop below then runs zero times, so exactly one insert is posted.
        if (punto.getAsJsonArray("secciones").size() == 0) {
            final PantallaForm pantallaForm = ((PantallaFormulario) Pantalla.newInstance(tipoPuntoElegido)).getPantallaForm(activity, idPunto, new LinkedList<>());
            pantallaForm.inicializaElementosComponentes(activity);
            MapFragment mapa = (MapFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(android.R.id.content);
            final HashMap<ComponenteInterfaz, Object> respuestas = new HashMap<>();
            ManagerPintar.guardarEnRespuestas(mapa.getRespuestasCompletasObj(idPunto, pantallaForm), pantallaForm, respuestas);
            activity.runOnUiThread(() -> FormFragment.insertarRespuestas(pantallaForm, respuestas, esEdicion ? idPunto : null, activity, listener));
        }
        // Each section is posted as its own runnable, in array order, with the same listener. A
        // point with two sections therefore posts two inserts.
        for (JsonElement s : punto.getAsJsonArray("secciones")) {
            JsonObject seccion = s.getAsJsonObject();
            final PantallaForm pantallaForm = gson.fromJson(seccion.get("pantallaForm").getAsString(), PantallaForm.class);
            final HashMap<ComponenteInterfaz, Object> respuestas = new HashMap<>();
            for (JsonElement r : seccion.getAsJsonArray("respuestas")) {
                JsonObject respuesta = r.getAsJsonObject();
                // An answer whose component id is not in the section's form is dropped without
                // notice.
                ComponenteInterfaz componente = pantallaForm.getComponenteInterfazByIdComponente(respuesta.get("idComponente").getAsInt());
                if (componente != null) {
                    // For an unknown class name, Class.forName throws ClassNotFoundException,
                    // which ends the method. Sections already posted still run.
                    respuestas.put(componente, gson.fromJson(respuesta.get("valor").getAsString(), Class.forName(respuesta.get("clase").getAsString())));
                }
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FormFragment.insertarRespuestas(pantallaForm, respuestas, esEdicion ? idPunto : null, activity, listener);
                }
            });
        }
    }
}
