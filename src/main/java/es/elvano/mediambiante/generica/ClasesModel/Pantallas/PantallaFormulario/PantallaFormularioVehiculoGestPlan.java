/*
 * Describes the vehicle form screen with code 60349. getPantallaForm builds its layout by hand,
 * and getRespuestasEdicion fills it from a stored GREVEH record. Both use the same component ids
 * (screen code plus 100 to 600), so their offsets must stay in step. The layout has three
 * top-level elements: a column with a non-editable plate field and a Transportista selector, a
 * horizontal container holding the two numeric weight fields, and a column with a
 * collection-system selector and an observations field with speech input. Saving goes through
 * insertarPrivado to Database.editarGREVEH, and sync uploads only the GrevehT table.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GcosreT;
import com.example.admincliente.biblsinterface.tables.GretrrT;
import com.example.admincliente.biblsinterface.tables.GrevehT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.InfoBasicPantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioVehiculoGestPlan extends PantallaFormulario
{
    //region CONSTRUCTORES

    public PantallaFormularioVehiculoGestPlan()
    {
        super(60349);
    }

    //endregion

    //region MÉTODOS HEREDADOS

    @Override
    public String getIconoNombre(Context context, String area) {
        return Database.nombreIconoCache(20238, context);
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_vehiculo_gestion_plantas);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String area) {
        ArrayList<TablaEditor> lTablas = new ArrayList<>();
        // A new one-entry list is built on each call, holding GrevehT resolved for the area.
        lTablas.add(new TablaEditor((TablaBase) GrevehT.Companion.getInstance(area), 0));

        return lTablas;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> hashMap, Activity activity, String area, String valorAsociado) {
        // RowItemType2.extractIdAsociado reduces valorAsociado to its associated id. The boolean
        // from editarGREVEH, which receives the whole form and its answers map, is returned
        // unchanged.
        String idAsociado = RowItemType2.extractIdAsociado(valorAsociado);

        return Database.editarGREVEH(pantallaForm, hashMap, activity, area, idAsociado);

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
        // The title and title icon come from getInfoBasic on the fresh instance. The area comes
        // from the inherited appContext, since this overload receives none.
        InfoBasicPantallaForm infoBasicPantallaForm = pantallaForm.getPantallaFormulario().getInfoBasic(context, appContext.area());
        pantallaForm.setPieFCC(true);
        pantallaForm.setTitulo(infoBasicPantallaForm.getTitulo());
        pantallaForm.setIconTitle(infoBasicPantallaForm.getIconTitle());
        pantallaForm.setIconEnviar(Database.nombreIconoCache(20053, context));

        LinkedList<ElementoPintarInterfaz> elemntosPintarIterfaz = new LinkedList<>();

        ElementoPintarInterfaz elementoPintarInterfaz;

        elementoPintarInterfaz = new ElementoPintarInterfaz();
        // An element is started either with a component list, read through getComponentesInterfaz,
        // or with a list of child elements, read through getElementosHorizontales. This first
        // element holds the plate and Transportista fields directly.
        elementoPintarInterfaz.initWithComponentes(new LinkedList<ComponenteInterfaz>()); // Inicializar con componentes o elementos horizontales.
        elemntosPintarIterfaz.add(elementoPintarInterfaz);

        ComponenteInterfaz componenteInterfaz;

        componenteInterfaz = new ComponenteInterfaz();
        // Id 60449 for code 60349. It is not editable, and getRespuestasEdicion puts the record's
        // veh_veh under this same key.
        componenteInterfaz.setIdComponente(codigoPantalla+100);
        componenteInterfaz.setTipo(6);
        componenteInterfaz.setTitulo(context.getString(R.string.android_matricula));
        componenteInterfaz.setObligatorio(true);
        componenteInterfaz.setSpeak(false);
        componenteInterfaz.setEditable(false);
        componenteInterfaz.setVisible(true);
        componenteInterfaz.setTypeInputText(InputType.TYPE_CLASS_TEXT);
        elementoPintarInterfaz.getComponentesInterfaz().add(componenteInterfaz);

        // Items are ordered by the den_trr column, with the order clause built as the column name
        // followed by ASC.
        LinkedList<RowItem> gretrr = Database.getGRETRRRowItem(GretrrT.Column.den_trr.name() + " ASC", context);

        componenteInterfaz = new ComponenteInterfaz();
        // Id 60549. getRespuestasEdicion stores the matching RowItem here as JSON, not as a plain
        // id.
        componenteInterfaz.setIdComponente(codigoPantalla+200);
        componenteInterfaz.setTipo(1);
        componenteInterfaz.setElementos(gretrr);
        componenteInterfaz.setTitulo("Transportista");
        componenteInterfaz.setVisibleTitulo(true);
        componenteInterfaz.setObligatorio(true);
        elementoPintarInterfaz.getComponentesInterfaz().add(componenteInterfaz);

        /////////////////
        elementoPintarInterfaz = new ElementoPintarInterfaz();
        // This second element holds child elements instead of components. Its single child,
        // created below, is the one that receives both numeric fields.
        elementoPintarInterfaz.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>()); // Inicializar con componentes o elementos horizontales.
        elemntosPintarIterfaz.add(elementoPintarInterfaz);
        ElementoPintarInterfaz elementoPintar2Columnas = new ElementoPintarInterfaz();
        elementoPintar2Columnas.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfaz.getElementosHorizontales().add(elementoPintar2Columnas);

        componenteInterfaz = new ComponenteInterfaz();
        // Id 60649. It takes whole numbers only, bounded from 0 to 9999999.0, with the hint
        // 000000. Tara at 60749 repeats these settings, and both carry the same expansion value,
        // 1f.
        componenteInterfaz.setIdComponente(codigoPantalla+300);
        componenteInterfaz.setTipo(6);
        componenteInterfaz.setTitulo(context.getString(R.string.android_peso_maximo));
        componenteInterfaz.setNumeroDecimales(0);
        componenteInterfaz.setValorMaximo(9999999.0);
        componenteInterfaz.setValorMinimo(0.0);
        componenteInterfaz.setEditarEnGrande(true);
        componenteInterfaz.setHint("000000");
        componenteInterfaz.setAlineacion(5);
        componenteInterfaz.setObligatorio(true);
        componenteInterfaz.setExpandirElementoAncho(true);
        componenteInterfaz.setNumeroExpansion(1f);
        componenteInterfaz.setSpeak(false);
        componenteInterfaz.setEditable(true);
        componenteInterfaz.setTypeInputText(7);
        elementoPintar2Columnas.getComponentesInterfaz().add(componenteInterfaz);

        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(codigoPantalla+400);
        componenteInterfaz.setTipo(6);
        componenteInterfaz.setTitulo("Tara");
        componenteInterfaz.setNumeroDecimales(0);
        componenteInterfaz.setValorMaximo(9999999.0);
        componenteInterfaz.setValorMinimo(0.0);
        componenteInterfaz.setEditarEnGrande(true);
        componenteInterfaz.setHint("000000");
        componenteInterfaz.setAlineacion(5);
        componenteInterfaz.setObligatorio(true);
        componenteInterfaz.setSpeak(false);
        componenteInterfaz.setEditable(true);
        componenteInterfaz.setExpandirElementoAncho(true);
        componenteInterfaz.setNumeroExpansion(1f);
        componenteInterfaz.setTypeInputText(7);
        elementoPintar2Columnas.getComponentesInterfaz().add(componenteInterfaz);
        //////////

        elementoPintarInterfaz = new ElementoPintarInterfaz();
        elementoPintarInterfaz.initWithComponentes(new LinkedList<ComponenteInterfaz>()); // Inicializar con componentes o elementos horizontales.
        elemntosPintarIterfaz.add(elementoPintarInterfaz);

        // The selector at id 60849 lists GCOSRE rows ordered by den_sre ascending, built the same
        // way as the Transportista list.
        LinkedList<RowItem> listaElementos = Database.getGCOSRE(GcosreT.Columns.den_sre.name() + " ASC", context);
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(codigoPantalla+500);
        componenteInterfaz.setTipo(1);
        componenteInterfaz.setElementos(listaElementos);
        componenteInterfaz.setTitulo("Sistema de recogida");
        componenteInterfaz.setVisibleTitulo(true);
        componenteInterfaz.setObligatorio(true);
        elementoPintarInterfaz.getComponentesInterfaz().add(componenteInterfaz);


        componenteInterfaz = new ComponenteInterfaz();
        // Id 60949 is the only optional field of this screen. Speech input is on, and the
        // microphone icon comes from the icon cache.
        componenteInterfaz.setIdComponente(codigoPantalla+600);
        componenteInterfaz.setTipo(3);
        componenteInterfaz.setTitulo(context.getString(R.string.android_observaciones));
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setSpeak(true);
        componenteInterfaz.setIconMicrofono(Database.nombreIconoCache(20055, context));
        elementoPintarInterfaz.getComponentesInterfaz().add(componenteInterfaz);


        pantallaForm.setElementosPintarInterfaz(elemntosPintarIterfaz);

        return pantallaForm;

    }

    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context context, String datachain, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm) {
        // The keys below mirror the component ids from getPantallaForm. A key left out means that
        // component gets no stored answer.
        HashMap<Integer, Object> hashMap = new HashMap<>();

        // datachain is used directly as the record id for the GREVEH lookup.
        GrevehT.GrevehSimpli grevehSimpli =  Database.getGrevehSimpliById(datachain, context);

        int codigoPantalla = getCodigoPantalla();

        hashMap.put(codigoPantalla + 100, grevehSimpli.veh_veh);

        // trr_veh is turned into a string by concatenation for the lookup, for example 7 becomes
        // "7". When nothing is found, key 60549 is left out.
        RowItem gretrrById = Database.getGRETRRById("" + grevehSimpli.trr_veh, context);

        if(gretrrById != null){ // puede venir vacio
            hashMap.put(codigoPantalla + 200, Utils.getGsonBugCorregido().toJson(gretrrById));
        }

        RowItem gcosre = Database.getGCOSREById("" + grevehSimpli.sre_veh, context);

        if(gcosre != null){ // puede venir vacio
            hashMap.put(codigoPantalla + 500, Utils.getGsonBugCorregido().toJson(gcosre));
        }

        // The weights are stored as strings built by concatenation, for example a pmx_veh of 12000
        // becomes "12000" under 60649.
        hashMap.put(codigoPantalla + 300, "" + grevehSimpli.pmx_veh);
        hashMap.put(codigoPantalla + 400, "" + grevehSimpli.tar_veh);
        // The observations value is stored as it comes, without conversion.
        hashMap.put(codigoPantalla + 600, grevehSimpli.obs_veh);

        return hashMap;
    }

    //endregion
}
