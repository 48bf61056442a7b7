/*
 * Builds and backs the form for one SCM element. getPantallaForm lays out an order code field, an
 * element spinner and a reviewed checkbox. getElementosComponentesInicializarDespues later fills
 * the spinner from the order code read back out of the first field, so it depends on that default
 * having been set. getRespuestasEdicion preloads stored values, and insert and delete go through a
 * DatabaseSCM created per call for the area. The associated id is passed through
 * RowItemType2.extractIdAsociado before use and, for lookup and delete, split into the two keys
 * that locate the stored Scmoel record.
 */
package es.elvano.mediambiante.generica.applications.scm.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.JarejaT;
import com.example.admincliente.biblsinterface.tables.andscm.Scmn14T;
import com.example.admincliente.biblsinterface.tables.andscm.ScmoelT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmotrT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.CheckboxItem;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.MasExtrasInvocacion;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoSCM;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaCheckbox;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaEliminar;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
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
 * Pantalla formulario para un elemento scm (sirve para ver el detalle y editar el elemento)
 */
public class PantallaFormularioScmElemento extends PantallaFormulario {

    // Constantes
    public static final String SCM_REVISADO="scm_revisado";

    // Construccion
    public PantallaFormularioScmElemento() {
        // Screen code for this form; component ids below are offsets from getCodigoPantalla(),
        // e.g. if that returns this code the spinner id is 60371 + 200 = 60571.
        super(60371);
    }

    @Override
    public String getIconoNombre(Context context, String area) {
        return Database.nombreIconoCache(20293, context);
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_elemento);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String area) {
        List<TablaEditor> listEditores = new ArrayList<>();
        // Only the ScmoelT table is listed for upload when this screen syncs.
        listEditores.add(new TablaEditor(ScmoelT.Companion.getInstance(area),12015));
        return listEditores;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> hashMap, Activity activity, String area, String idAsociado) {
        DatabaseSCM databaseSCM = new DatabaseSCM(activity,area);
        // The insert receives the extracted id, not the raw idAsociado, as its associated key.
        return databaseSCM.insertSCMElemento(pantallaForm,hashMap, RowItemType2.extractIdAsociado(idAsociado));
    }

    @Override
    public RespuestaEliminar eliminarPrivado(PantallaForm pantallaForm, Activity activity, String area, String idAsociado) {
        DatabaseSCM databaseSCM = new DatabaseSCM(activity,area);
        ArrayList<TablaEditor> listEditores = new ArrayList<>();
        // Both delete keys are derived from the same extracted id, the same pair getPantallaForm
        // and getRespuestasEdicion use to find the record.
        String idAsociado2=RowItemType2.extractIdAsociado(idAsociado);
        boolean ok = databaseSCM.eliminarScmoel(RowItemType2.getOtroelFromIdScmoel(idAsociado2),RowItemType2.getEpcoelFromIdJarelj(idAsociado2));
        // The editor list returned with the delete outcome names the JarejaT table, not ScmoelT.
        listEditores.add(new TablaEditor(JarejaT.Companion.getInstance(area),0));
        return new RespuestaEliminar(ok,listEditores);
    }

    /**
     * Crea y devuelve la pantalla  formulario para editar un elemento scm
     */
    @Override
    public PantallaForm getPantallaForm(Context context, String idAsociado, LinkedList<IdentificadorValor> masExtras, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm) {
        // Delegates to the three-argument version, so paramAccionAbrirPantallaForm is dropped and
        // never set on the PantallaForm, unlike in the photo form.
        return getPantallaForm(context,idAsociado,masExtras);
    }

    public String getOtrotrFromMasExtras(LinkedList<IdentificadorValor> masExtras) {
        // Reads the id selected on the PantallaListadoSCM screen from the invocation extras;
        // getPantallaForm extracts it and uses it as the order code default.
        return new MasExtrasInvocacion(masExtras).getIdElementoSeleccionadoPantalla(PantallaListadoSCM.class);
    }

    @Override
    public PantallaForm getPantallaForm(Context context, String idAsociado, LinkedList<IdentificadorValor> masExtras) {
        int i = getCodigoPantalla();
        PantallaForm pantallaForm = new PantallaForm((PantallaFormulario) Pantalla.newInstance(i));
        pantallaForm.setPieFCC(true);
        pantallaForm.setTitulo(context.getString(R.string.android_elemento));
        pantallaForm.setIconTitle(Utils.nombreIconoCache(20293, context));
        pantallaForm.setIconEnviar(Database.nombreIconoCache(20053, context));
        LinkedList<ElementoPintarInterfaz> listElem = new LinkedList<>();
        RellenadorElementosPintarInterfaz rellenadorElementosPintarInterfaz = new RellenadorElementosPintarInterfaz(listElem, context, pantallaForm);
        // Order code field; its default value is read back later by
        // getElementosComponentesInicializarDespues to choose the spinner options, so it must be
        // set here before the form is shown.
        ComponenteInterfaz c = rellenadorElementosPintarInterfaz.getComponenteString(i + 100, "Cod Orden", false, false);
        c.setValorDefecto(RowItemType2.extractIdAsociado(getOtrotrFromMasExtras(masExtras)));
        rellenadorElementosPintarInterfaz.anadeFilaConComponente(c);
        // The spinner starts with no options; they are supplied afterwards through the map keyed
        // by the same id, i + 200.
        c = rellenadorElementosPintarInterfaz.getComponenteSpinner(i + 200, context.getString(R.string.android_elemento), null,true);
        DatabaseSCM databaseSCM = new DatabaseSCM(context,appContext.area());
        String idAsociado2=RowItemType2.extractIdAsociado(idAsociado);
        // When a record already exists for this id, the element choice is made non-editable, so an
        // existing record cannot be re-linked to another element from this form.
        ScmoelT.Scmoel scmoel = databaseSCM.getScmoel(RowItemType2.getOtroelFromIdScmoel(idAsociado2),RowItemType2.getEpcoelFromIdJarelj(idAsociado2));
        if (scmoel!=null) {
            c.setEditable(false);
        }
        rellenadorElementosPintarInterfaz.anadeFilaConComponente(c);
        // Reviewed checkbox with one item keyed by SCM_REVISADO, the same key getRespuestasEdicion
        // uses for the stored flag.
        rellenadorElementosPintarInterfaz.anadeFilaConComponente(rellenadorElementosPintarInterfaz.getComponenteCheckbox(i + 300, "Revisado", CheckboxItem.create(SCM_REVISADO)));
        pantallaForm.setElementosPintarInterfaz(listElem);
        return pantallaForm;
    }

    @Override
    public HashMap<Integer, LinkedList<RowItem>> getElementosComponentesInicializarDespues(Context context, LinkedList<ElementoPintarInterfaz> listElemFormulario) {
        HashMap<Integer, LinkedList<RowItem>> mapa = new HashMap<>();
        DatabaseSCM databaseSCM = new DatabaseSCM(context,appContext.area());
        // Finds the order code component built in getPantallaForm by its id and loads the order
        // from its default value; the order's pcr_otr then filters the element rows.
        ComponenteInterfaz c = Utils.getComponenteInterfaz(getCodigoPantalla() + 100, listElemFormulario);
        ScmotrT.Scmotr otr = databaseSCM.getScmotr(c.getValorDefecto());
        // The key must equal the spinner id, getCodigoPantalla() + 200; the rows are sorted by
        // den_n14 ascending.
        mapa.put(getCodigoPantalla()+200,databaseSCM.getSCMEPCElementoRowItem(Scmn14T.Columnas.den_n14.name()+" ASC ",""+otr.pcr_otr));
        return mapa;
    }

    /**
     * Devuelve la hash con las respuestas para la edición.
     * <p>
     * Si hay algún fallo de concordancia en las respuestas con la base de datos lanza un excepcion
     */
    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context context, String idAsociado, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm) throws ExcepcionFaltanListados {
        HashMap<Integer, Object> mapaRespuestasEdicion = new HashMap<>();
        String area=appContext.area();
        DatabaseSCM databaseSCM = new DatabaseSCM(context,area);
        String idAsociado2=RowItemType2.extractIdAsociado(idAsociado);
        // An empty extracted id means no stored element, so no record is read and the returned map
        // stays empty.
        ScmoelT.Scmoel scmoel= !TextUtils.isEmpty(idAsociado2)? databaseSCM.getScmoel(RowItemType2.getOtroelFromIdScmoel(idAsociado2),RowItemType2.getEpcoelFromIdJarelj(idAsociado2)):null;
        if (scmoel!=null) {
            // Answers are keyed through getIdComponente with the same offsets, 100, 200 and 300,
            // used to build the components.
            mapaRespuestasEdicion.put(getIdComponente(100), ""+scmoel.otr_oel);
            if (scmoel.epc_oel!=null) {
                RowItem rowItem = databaseSCM.getSCMEPCRowItemById(""+scmoel.epc_oel);
                // A stored element id with no matching row item stops loading with
                // ExcepcionFaltanListados; a null epc_oel just leaves the spinner unanswered.
                if (rowItem==null) {
                    throw new ExcepcionFaltanListados("No se puede cargar el elemento");
                }
                mapaRespuestasEdicion.put(getIdComponente(200), rowItem);
            }
            HashMap<String,Boolean> hashMapCheckbox = new HashMap<>();
            // The checkbox answer maps SCM_REVISADO to the stored rev_oel flag.
            hashMapCheckbox.put(SCM_REVISADO,scmoel.rev_oel);
            mapaRespuestasEdicion.put(getIdComponente(300),new RespuestaCheckbox(hashMapCheckbox, CheckboxItem.create(SCM_REVISADO)));
        }
        return mapaRespuestasEdicion;
    }

    @Override
    public boolean alEliminarBaja() {
        return false;
    }
}
