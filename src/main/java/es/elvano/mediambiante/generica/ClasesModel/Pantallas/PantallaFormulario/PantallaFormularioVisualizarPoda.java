/*
 * Describes a screen with code 60330 that shows two non-editable text fields, one titled from
 * android_codigo_viario and one titled Especie. getPantallaForm builds the layout, and
 * getRespuestasEdicion fills the fields from a JAR001 record under the same ids (screen code plus
 * 200 and plus 100). No tables are listed for upload, and insertarPrivado reports false, so none
 * of this screen's methods writes any data.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;

import com.example.admincliente.biblsinterface.tables.Jar001T;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoInvPoda;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.InfoBasicPantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioVisualizarPoda extends PantallaFormulario
{
    //region CONSTRUCTORES

    public PantallaFormularioVisualizarPoda()
    {
        super(60330);
    }

    //endregion

    //region MÉTODOS HEREDADOS

    @Override
    public String getIconoNombre(Context context, String area) {
        return Database.nombreIconoCache(20189, context);
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_gestion_poda);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String area) {
        // A new empty list is returned on each call, so no table is uploaded for this screen.
        return new ArrayList<>();
    }

    @Override
    public PantallaForm getPantallaForm(Context context, String area, LinkedList<IdentificadorValor> listidentificadores, ParamAccionAbrirPantallaForm param)
    {
        // area, listidentificadores and param are ignored, so the layout depends only on the
        // context.
        return getPantallaForm(context);
    }


    /**
     * Crea la lista de pantallaForm a dibujar.
     * @param context .
     * @return devuelve la pantallaFormulario configurada para la pantalla.
     */
    public PantallaForm getPantallaForm(Context context)
    {
        int codigoPantalla = getCodigoPantalla();

        // The cast throws ClassCastException unless Pantalla.newInstance yields a
        // PantallaFormulario for this code.
        PantallaFormulario pf = (PantallaFormulario) Pantalla.newInstance(codigoPantalla);
        PantallaForm pantallaForm = new PantallaForm(pf);
        // The title and title icon come from getInfoBasic, with the area taken from the inherited
        // appContext, since this overload receives none.
        InfoBasicPantallaForm infoBasicPantallaForm = pantallaForm.getPantallaFormulario().getInfoBasic(context, appContext.area());
        pantallaForm.setPieFCC(true);
        pantallaForm.setTitulo(infoBasicPantallaForm.getTitulo());
        pantallaForm.setIconTitle(infoBasicPantallaForm.getIconTitle());
        pantallaForm.setIconEnviar(Database.nombreIconoCache(20053, context));

        LinkedList<ElementoPintarInterfaz> elemntosPintarIterfaz = new LinkedList<>();

        ElementoPintarInterfaz elementoPintarInterfaz;

        elementoPintarInterfaz = new ElementoPintarInterfaz();
        elementoPintarInterfaz.initWithComponentes(new LinkedList<ComponenteInterfaz>()); // Inicializar con componentes o elementos horizontales.
        elemntosPintarIterfaz.add(elementoPintarInterfaz);

        ComponenteInterfaz componenteInterfaz;

        componenteInterfaz = new ComponenteInterfaz();
        // This field is added first, although its id, 60530 for code 60330, is above the Especie
        // id of 60430. The list keeps insertion order, so ids need not ascend.
        componenteInterfaz.setIdComponente(codigoPantalla+200);
        componenteInterfaz.setTipo(6);
        componenteInterfaz.setTitulo(context.getString(R.string.android_codigo_viario));
        componenteInterfaz.setObligatorio(true);
        componenteInterfaz.setSpeak(false);
        componenteInterfaz.setEditable(false);
        componenteInterfaz.setVisible(true);
        componenteInterfaz.setTypeInputText(InputType.TYPE_CLASS_TEXT);
        elementoPintarInterfaz.getComponentesInterfaz().add(componenteInterfaz);

        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(codigoPantalla+100);
        componenteInterfaz.setTipo(6);
        componenteInterfaz.setTitulo("Especie");
        componenteInterfaz.setObligatorio(true);
        componenteInterfaz.setSpeak(false);
        // Like the first field, Especie cannot be edited, so both values come only from the
        // answers map.
        componenteInterfaz.setEditable(false);
        componenteInterfaz.setVisible(true);
        componenteInterfaz.setTypeInputText(InputType.TYPE_CLASS_TEXT);
        elementoPintarInterfaz.getComponentesInterfaz().add(componenteInterfaz);


        pantallaForm.setElementosPintarInterfaz(elemntosPintarIterfaz);

        return pantallaForm;
    }

    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context context, String datachain, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm) {
        // The keys must match the two component ids built in getPantallaForm.
        HashMap<Integer, Object> hashMap = new HashMap<>();

        // datachain is first passed through PantallaListadoInvPoda.getIdArbol, and its result is
        // the id used for the JAR001 lookup.
        Jar001T.Jar001 jar001 = Database.getJAR001ById(PantallaListadoInvPoda.getIdArbol(datachain), context);
        int codigoPantalla = getCodigoPantalla();

        // A null field leaves its key out of the map. A present value is stored as a string built
        // by concatenation.
        if(jar001.via_001 != null)
            hashMap.put(codigoPantalla + 200, "" + jar001.via_001);

        if(jar001.esp_001 != null)
            hashMap.put(codigoPantalla + 100, "" + jar001.esp_001);

        return hashMap;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> hashMap, Activity activity, String area, String valorAsociado) {
        // Reports false without reading the answers or writing any table.
        return false;
    }

    //endregion
}
