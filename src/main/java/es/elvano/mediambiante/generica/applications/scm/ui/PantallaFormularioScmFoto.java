/*
 * Builds and backs the documentation form for an SCM order. getPantallaForm lays out an order
 * code, a document type selector, a date, observations and a multi-photo field.
 * getRespuestasEdicion reloads a stored Scmotd record into those fields, and insertarPrivado saves
 * through DatabaseSCM. Component ids are getCodigoPantalla() plus 100 to 500, and the answer map
 * reuses those exact keys. Photos are also dumped to cache through a static DatabaseSCM call and
 * listed as history through an instance one.
 */
package es.elvano.mediambiante.generica.applications.scm.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.andscm.ScmotdT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmtdoT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.MasExtrasInvocacion;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoSCM;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaFotosTodoPrincipalVF;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.RellenadorElementosPintarInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.applications.scm.data.DatabaseSCM;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Pantalla formulario para una foto scm
 */
public class PantallaFormularioScmFoto extends PantallaFormulario {

    // Construccion
    public PantallaFormularioScmFoto() {
        // Screen code for this form; if getCodigoPantalla() returns it, the date field id is 60370
        // + 400 = 60770.
        super(60370);
    }

    @Override
    public String getIconoNombre(Context context, String area) {
        return Database.nombreIconoCache(20137, context);
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_documentacion);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String area) {
        List<TablaEditor> listEditores = new ArrayList<>();
        // Only the ScmotdT table is listed for upload when this screen syncs.
        listEditores.add(new TablaEditor(ScmotdT.Companion.getInstance(area),0));
        return listEditores;
    }

    /**
     * Inserta el elemento
     */
    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> hashMap, Activity activity, String area, String idAsociado) {
        DatabaseSCM databaseSCM = new DatabaseSCM(activity,area);
        // idAsociado is not used here; the insert gets null as its third argument, whereas the
        // element form passes the extracted id.
        return databaseSCM.insertSCMScmotd(pantallaForm,hashMap,null);
    }

    /**
     * Crea y devuelve la pantalla  formulario de documentación scm
     */
    @Override
    public PantallaForm getPantallaForm(Context context, String idAsociado, LinkedList<IdentificadorValor> masExtras, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm) {
        int i = getCodigoPantalla();
        PantallaForm pantallaForm = new PantallaForm((PantallaFormulario) Pantalla.newInstance(i));
        pantallaForm.setPieFCC(true);
        // The open parameters are kept on the form; the element form does not do this.
        pantallaForm.setParam(paramAccionAbrirPantallaForm);
        pantallaForm.setTitulo(context.getString(R.string.android_documentacion));
        pantallaForm.setIconTitle(Utils.nombreIconoCache(20137, context));
        pantallaForm.setIconEnviar(Database.nombreIconoCache(20053, context));

        LinkedList<ElementoPintarInterfaz> listElem = new LinkedList<>();
        RellenadorElementosPintarInterfaz rellenadorElementosPintarInterfaz = new RellenadorElementosPintarInterfaz(listElem, context, pantallaForm);
        DatabaseSCM databaseSCM = new DatabaseSCM(context,appContext.area());
        ComponenteInterfaz c = rellenadorElementosPintarInterfaz.getComponenteString(i + 100, "Cod OT", true, false);
        // The order code default is the extracted id selected on PantallaListadoSCM.
        c.setValorDefecto(RowItemType2.extractIdAsociado(getCodOtFromMasExtras(masExtras)));
        rellenadorElementosPintarInterfaz.anadeFilaConComponente(c);
        // Document types are offered sorted by den_tdo ascending.
        rellenadorElementosPintarInterfaz.anadeFilaConComponente(rellenadorElementosPintarInterfaz.getComponenteIconHorizontal(i + 200, context.getString(R.string.android_tipo_documento), databaseSCM.getSCMTDOORowItem(ScmtdoT.ScmtdoColumns.den_tdo.name() + " ASC"),true));
        rellenadorElementosPintarInterfaz.anadeFilaConComponente(rellenadorElementosPintarInterfaz.getComponenteFecha(i+400, context.getString(R.string.android_fecha), true,true,true));
        rellenadorElementosPintarInterfaz.anadeFilaConComponente(rellenadorElementosPintarInterfaz.getComponenteObs(i+500,context.getString(R.string.android_observaciones)));
        // The photo field is added last although its id is i + 300, so screen order (100, 200,
        // 400, 500, 300) differs from id order; answers and the date default follow the ids, not
        // the order.
        rellenadorElementosPintarInterfaz.anadeFilaConComponente(rellenadorElementosPintarInterfaz.getComponenteFotoMultipleTodoPrincipalVF(i+300,context.getString(R.string.android_documentacion),true,true,false,0));
        pantallaForm.setElementosPintarInterfaz(listElem);
        return pantallaForm;
    }

    public String getCodOtFromMasExtras(LinkedList<IdentificadorValor> masExtras) {
        return new MasExtrasInvocacion(masExtras).getIdElementoSeleccionadoPantalla(PantallaListadoSCM.class);
    }

    /**
     * Devuelve la hash con las respuestas para la edición.
     */
    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context context, String idAsociado, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm) {
        HashMap<Integer, Object> mapaRespuestasEdicion = new HashMap<>();
        int i = getCodigoPantalla();
        // Nothing is loaded for an empty id or when the parameters mark a new entry; a null
        // parameter object counts as editing an existing record.
        if (!TextUtils.isEmpty(idAsociado) && (paramAccionAbrirPantallaForm==null || !paramAccionAbrirPantallaForm.isEsUnAlta())) {
            DatabaseSCM databaseSCM = new DatabaseSCM(context,appContext.area());
            // Unlike the element form, the lookup uses the single extracted id directly instead of
            // splitting it into two keys.
            ScmotdT.Scmotd scmtd = databaseSCM.getSCMOTDBById(RowItemType2.extractIdAsociado(idAsociado),context);
            if (scmtd!=null) {
                mapaRespuestasEdicion.put(i+100, ""+scmtd.otr_otd);
                RowItem rowItem = databaseSCM.getSCMTDOORowItemById(""+scmtd.tdo_otd);
                // A missing document type leaves the selector unanswered instead of failing,
                // unlike the element form, which throws.
                if (rowItem!=null) {
                    mapaRespuestasEdicion.put(i+200,rowItem);
                }
                // fec_otd holds epoch milliseconds and is turned into a Calendar in the default
                // time zone; a null value leaves the date unanswered.
                if (scmtd.fec_otd != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(scmtd.fec_otd);
                    mapaRespuestasEdicion.put(i + 400, calendar);
                }
                // Observations are stored even when null, since HashMap accepts null values.
                mapaRespuestasEdicion.put(i+500,scmtd.obs_otd);
                // Photos are fetched by the record's otd_otd; a null result leaves the photo field
                // unanswered.
                LinkedList<RowItem> listaFotos = databaseSCM.getSCMOTDRowItemByOtdOtd(null,""+scmtd.otd_otd,true);
                if(listaFotos!=null){
                    RespuestaFotosTodoPrincipalVF respuestaFotosTodoPrincipalVF = new RespuestaFotosTodoPrincipalVF(listaFotos);
                    mapaRespuestasEdicion.put(i+300,respuestaFotosTodoPrincipalVF);
                }
            }

        }
        return mapaRespuestasEdicion;
    }

    @Override
    public void dumpFotosToCache(Context context) {
        DatabaseSCM.dumpFotosScmotdToCache(context, appContext.area());
    }

    @Override
    public LinkedList<RowItem> getRowItemHistoricoForm(Context context, String idAsociado) {
        DatabaseSCM databaseSCM = new DatabaseSCM(context,appContext.area());
        LinkedList<RowItem> listDevolver = new LinkedList<>();
        // History rows for idAsociado, ordered by otr_otd descending, are copied into a new list
        // that the caller owns.
        listDevolver.addAll(databaseSCM.getSCMOTDRowItemById(ScmotdT.ColumnasScmotd.otr_otd.name() + " DESC", idAsociado,false));
        return listDevolver;
    }

    @Override
    public Calendar getValorInicialFecha(ComponenteInterfaz componenteInterfaz, Context context) {
        int i =getCodigoPantalla();
        // Only the date field, i + 400, starts at the current time; every other component gets
        // null.
        return componenteInterfaz.getIdComponente()==i+400 ? Calendar.getInstance():null;
    }
}
