/*
 * Builds the form for filling in a task stored in ScmtarT and loads its saved values.
 * getPantallaForm lays out components at the screen code plus offsets 100 to 900, and
 * getRespuestasEdicion fills the same offsets from a Scmtar row together with its control point,
 * element and task type. insertarPrivado passes the answers to DatabaseSCM.insertSCMRellenaTarea,
 * and uploading syncs only ScmtarT. The control-point, element and task-type spinners start with
 * an empty list, so their values come only from the edit data.
 */
package es.elvano.mediambiante.generica.applications.scm.ui;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.andscm.ScmtarT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmuniT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaEliminar;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Constantes.ConstantesImavli;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.RellenadorElementosPintarInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.applications.scm.data.DatabaseSCM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Pantalla de formulario para rellenar una tarea
 */
public class PantallaFormularioScmRellenaTarea extends PantallaFormulario {

    private static final String TAG = "PantallaFormularioScmRe";

    public PantallaFormularioScmRellenaTarea() {
        super(60368);
    }

    @Override
    public String getIconoNombre(Context context, String area) {
        return Database.nombreIconoCache(20293, context);
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_rellena_tarea);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String area) {
        ArrayList<TablaEditor> tablas = new ArrayList<>();
        // Only the task table is synced on upload, passed with a nonzero second argument.
        tablas.add(new TablaEditor((TablaBase) ScmtarT.Companion.getInstance(area), 12017));
        return tablas;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas, Activity context, String area, String id) {
        DatabaseSCM scmdb = new DatabaseSCM(context, area);

        // The answers go to DatabaseSCM, which receives only the part of id that
        // RowItemType2.extractIdAsociado returns.
        return scmdb.insertSCMRellenaTarea(pantallaForm,respuestas, RowItemType2.extractIdAsociado(id));
    }


    @Override
    public PantallaForm getPantallaForm(Context context, String id, LinkedList<IdentificadorValor> identificadoresValores, ParamAccionAbrirPantallaForm param) {
        // The param argument is ignored, so both overloads build the same form.
        return getPantallaForm(context, id, identificadoresValores);
    }

    @Override
    public PantallaForm getPantallaForm(Context context, String id, LinkedList<IdentificadorValor> identificadoresValores) {
        // No edit or create flag is computed here, so the title and layout are the same in both
        // cases.
        int idAsociadoPantallaForm = getCodigoPantalla();
        PantallaForm pantallaForm = new PantallaForm((PantallaFormulario) Pantalla.newInstance(idAsociadoPantallaForm));
        pantallaForm.setPieFCC(true);
        pantallaForm.setTitulo(context.getString(R.string.android_rellena_tarea));
        pantallaForm.setIconTitle(Utils.nombreIconoCache(20293, context));
        pantallaForm.setIconEnviar(Database.nombreIconoCache(20053, context));

        LinkedList<ElementoPintarInterfaz> elementosInterfaz = new LinkedList<>();
        RellenadorElementosPintarInterfaz pintaElementos = new RellenadorElementosPintarInterfaz(elementosInterfaz, context, pantallaForm);

        DatabaseSCM scmdb = new DatabaseSCM(context, appContext.area());
        // One empty list instance is shared by three spinners, so any change made to it would show
        // in all three.
        LinkedList<RowItem> listaRowsFalsaVacia = new LinkedList<>(); // Rellenos por defecto, simplemente representativos si se trate de un elemento con lista vacia
        // Codigo de tarea
        pintaElementos.anadeFilaConComponente(pintaElementos.getComponenteString(idAsociadoPantallaForm + 900, "Cod Tarea", false, false));

        // The OT code sits at offset 100, while the task code at offset 900 serves as the record
        // identifier.
        pintaElementos.anadeFilaConComponente(pintaElementos.getComponenteString(idAsociadoPantallaForm + 100,context.getString(R.string.android_codigo_ot), true, false));

        // Punto de control
        pintaElementos.anadeFilaConComponente(pintaElementos.getComponenteSpinner(idAsociadoPantallaForm + 200,context.getString(R.string.android_punto_control),listaRowsFalsaVacia, false, false ));
        // Elementos punto de control
        pintaElementos.anadeFilaConComponente(pintaElementos.getComponenteSpinner(idAsociadoPantallaForm + 300,context.getString(R.string.android_elemento_punto_control),listaRowsFalsaVacia, false, false ).setMaxLines(3));
        // Tipo de tarea
        pintaElementos.anadeFilaConComponente(pintaElementos.getComponenteSpinner(idAsociadoPantallaForm + 400, context.getString(R.string.android_tipo_tarea),  listaRowsFalsaVacia, false, false));
        // Resultado de la tarea
        LinkedList<RowItem> listaResultados = Database.getImavliRowItemUse("387", ConstantesImavli.getOrder(387),context);
        // The result choices come from the Imavli list "387", ordered by
        // ConstantesImavli.getOrder(387); getRespuestasEdicion looks up the saved result in the
        // same list.
        pintaElementos.anadeFilaConComponente(pintaElementos.getComponenteIconHorizontal(idAsociadoPantallaForm + 500,context.getString(R.string.android_resultado_tarea),  listaResultados, false));

        // Medida
        pintaElementos.anadeFilaConComponente(pintaElementos.getComponenteFloat(idAsociadoPantallaForm + 600, context.getString(R.string.android_medida), 3));
        // Magnitud
        pintaElementos.anadeFilaConComponente(pintaElementos.getComponenteSpinner(idAsociadoPantallaForm + 700,context.getString(R.string.android_magnitud), scmdb.getSCMNUNIRowItem(ScmuniT.f.uni_uni.name() + " ASC "), false));

        // Observaciones
        pintaElementos.anadeFilaConComponente(pintaElementos.getComponenteObs(idAsociadoPantallaForm + 800, context.getString(R.string.android_observaciones)));

        // The rows appear in the order of the anadeFila calls above.
        pantallaForm.setElementosPintarInterfaz(elementosInterfaz);
        return pantallaForm;
    }

    @Override
    public RespuestaEliminar eliminarPrivado(PantallaForm pantallaForm, Activity context, String area, String id) {
        ArrayList<TablaEditor> tables = new ArrayList<>();
        // Deletion touches no table here; it reports false together with an empty table list.
        return new RespuestaEliminar(false,tables);
    }

    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context context, String id, ParamAccionAbrirPantallaForm param) throws ExcepcionFaltanListados {
        // When no task row matches the id, the map is returned empty and the form opens without
        // values.
        HashMap<Integer, Object> componentesValores = new HashMap<>();
        String accode = appContext.area();
        DatabaseSCM scmdb = new DatabaseSCM(context, accode);
        RowItem item;
        ScmtarT.Scmtar scmtar = scmdb.getScmtar(RowItemType2.extractIdAsociado(id));
        if (scmtar != null) {
            componentesValores.put(getIdComponente(900), scmtar.tar_tar.toString());
            componentesValores.put(getIdComponente(100), scmtar.otr_tar.toString());
            // Spinner items pair a "code - name" label with the code as their value. For example,
            // pcr_epc 12 and den_pcr "Pozo" give the label "12 - Pozo" and the value "12".
            item = new RowItem(scmtar.scmepc.pcr_epc+" - "+scmtar.scmepc.scmpcr.den_pcr,scmtar.scmepc.pcr_epc.toString());
            componentesValores.put(getIdComponente(200), item);
            // The element title comes from a separate lookup by epc_epc, while the label's code is
            // taken from epc_tar.
            RowItemType2 epc= scmdb.getSCMEPC(scmtar.scmepc.epc_epc.toString());
            item = new RowItem(scmtar.epc_tar+" - "+epc.titulo,scmtar.epc_tar.toString());
            componentesValores.put(getIdComponente(300), item);
            item = new RowItem(scmtar.ttr_tar + " - " + scmtar.scmttr.den_ttr, scmtar.ttr_tar.toString());
            componentesValores.put(getIdComponente(400), item);
            // A saved result that is missing from list "387" raises ExcepcionFaltanListados
            // instead of silently showing no result; a null bmr_tar leaves offset 500 unset.
            if (scmtar.bmr_tar != null) {
                item = Database.getImavliRowItem("387", scmtar.bmr_tar + "", context);
                if (item != null)
                    componentesValores.put(getIdComponente(500), item);
                else throw new ExcepcionFaltanListados("No se puede cargar el resultado");
            }
            // Medida
            componentesValores.put(getIdComponente(600), scmtar.med_tar != null ? scmtar.med_tar + "" : "");
            // The magnitude is set only when mag_tar exists; if it cannot be found among the
            // units, "" is stored instead of a RowItem.
            if (scmtar.mag_tar != null) {
                item = scmdb.getSCMNUNIRowItemUno(scmtar.mag_tar);
                componentesValores.put(getIdComponente(700),item != null ? item : "");
            }
            // The observations are stored as they are, so a null value stays null.
            componentesValores.put(getIdComponente(800), scmtar.obs_tar);
        }
      return componentesValores;
    }

    @Override
    public Integer getIdComponenteIdentificador() {
        // The task code at offset 900 is the component that identifies the record.
        return getCodigoPantalla()+900;
    }

    @Override
    public boolean alEliminarBaja() {
        return true;
    }

}
