/*
 * Configures a photo-capture form under screen code 104. The layout comes from the shared
 * ComunesFotocaptura.getPantallaFotocaptura builder. When an associated id is given, the selector
 * whose component id is also 104 is locked. Saving delegates to Database.insertJAROBJ, and upload
 * sync covers only the JarobjT table. When editing, the associated row is loaded and returned as
 * JSON under the screen code. One yes/no preference, tagged with the suffix _mostrar_mapa, is
 * filed under the category key codigoPantalla + 400.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.JarobjT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioFotocapturaJardines extends PantallaFormulario {
    /**
     * The value 104 is also the component id locked in getPantallaForm, so the two must change
     * together.
     */
    public PantallaFormularioFotocapturaJardines() { super(104); }
    @Override
    public String getTitulo(Context context) {
        return "Fotocaptura Jardines";
    }

    @Override
    public String getIconoNombre(Context context, String titulo) {
        return Database.nombreIconoCache(20091, context);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String identificadorUnico)
    {
        List<TablaEditor> listaTablas = new ArrayList<TablaEditor>();
        // Only one table is synced on upload: the JarobjT instance tied to identificadorUnico.
        listaTablas.add(new TablaEditor((TablaBase) JarobjT.Companion.getInstance(identificadorUnico), 0));
        return listaTablas;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> camposMap, Activity activity, String identificadorUnico, String idMinimo) {
        // Saving is handed entirely to Database.insertJAROBJ, and its boolean result is returned
        // as the outcome of the insert.
        return Database.insertJAROBJ(pantallaForm, camposMap, activity, identificadorUnico);
    }
    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context context, String idAsociado, ParamAccionAbrirPantallaForm param) {
        HashMap<Integer, Object> respuestas = new HashMap<>();
        // When extractIdAsociado yields null, or no row matches, the map stays empty and the form
        // opens with nothing preloaded.
        if (RowItemType2.extractIdAsociado(idAsociado)!=null) {
            RowItem item = Database.getJARJARRowItemId(RowItemType2.extractIdAsociado(idAsociado), context);
            // The whole row is serialized with the shared Gson helper and stored under the screen
            // code, e.g. key 104, which is the same id as the selector component.
            if (item!=null)
                respuestas.put(getCodigoPantalla(), Utils.getGsonBugCorregido().toJson(item));
        }
        return  respuestas;
    }


    @Override
    public PantallaForm getPantallaForm(Context context, String idAsociado, LinkedList<IdentificadorValor> variablesGlobales,ParamAccionAbrirPantallaForm param) {
        // The true flag and the two resource labels configure the shared builder; component 104
        // inside its result is the one locked below.
        PantallaForm pantallaForm = ComunesFotocaptura.getPantallaFotocaptura(context, 104, true, context.getString(R.string.android_jardin), context.getString(R.string.android_tipo_doc_jardin));
        if (!TextUtils.isEmpty(idAsociado)) {
            // Con un jardín ya asociado, el selector de jardín no se puede cambiar
            pantallaForm.setTitulo(context.getString(R.string.android_jardin)+" "+idAsociado);
            // Component 104 must exist in the form returned by the shared builder for this lookup
            // to reach it.
            pantallaForm.getComponenteInterfazByIdComponente(104).setEditable(false);
        }
        return pantallaForm;
    }

   @Override
   public HashMap<Integer, LinkedList<CampoPreferencias>>  getPreferencias(Context context) {
        int codigoPantalla = getCodigoPantalla();
        HashMap<Integer,LinkedList<CampoPreferencias>> mapCampos = new HashMap<>();
        CampoPreferencias campoPre2 = new CampoPreferencias();
        campoPre2.setIdAsociado(2);
        campoPre2.setNombreMostrar(context.getString(R.string.android_mostrar_mapa_fotocap_jar));
        // With code 104 the tag becomes pre_app_configuracion_campo_104_mostrar_mapa.
        campoPre2.setEtiqueta("pre_app_configuracion_campo_" + codigoPantalla + "_mostrar_mapa");
        campoPre2.setValorDefault("1");
        // Labels and stored values are parallel arrays: Yes maps to "1" and No to "0", so their
        // order must stay matched, and the default "1" selects Yes.
        CharSequence[] opcionesMostrar = {context.getString(R.string.android_si),context.getString(R.string.android_no)};
        CharSequence[] valoresOpciones = {"1","0"};
        campoPre2.setOpcionesMostrar(opcionesMostrar);
        campoPre2.setValoresOpciones(valoresOpciones);

        LinkedList<CampoPreferencias> listCategoria2 = new LinkedList<>();
        listCategoria2.add(campoPre2);

        // The category key is the screen code plus 400, e.g. 104 + 400 = 504, and it holds this
        // single field.
        mapCampos.put(codigoPantalla+400,listCategoria2);
        return mapCampos;
   }
}
