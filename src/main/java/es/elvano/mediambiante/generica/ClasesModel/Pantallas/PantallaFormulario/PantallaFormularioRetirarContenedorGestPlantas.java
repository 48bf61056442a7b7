/*
 * Defines the form titled "Retirar contenedor" as a thin PantallaFormulario subclass. Every hook
 * delegates to shared helpers in ComunesContenedoresPlantas or to Database, keyed by the screen
 * code read through getCodigoPantalla. The layout comes from getPantallaContenedoresPlantas with
 * the flags true, false, and the initial answers and preferences come from the same helper class.
 * Submission goes to Database.updateGRELCP_RetirarContenedor, and getListTablesSyncSubirDatos
 * names the GrelcpT table for upload.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.tables.GrelcpT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioRetirarContenedorGestPlantas extends PantallaFormulario {


    public PantallaFormularioRetirarContenedorGestPlantas(){
        // Screen code passed to PantallaFormulario; the overrides below read it back through
        // getCodigoPantalla instead of repeating the literal.
        super(60313);
    }
    @Override
    public String getIconoNombre(Context ctx, String options) {
        return Database.nombreIconoCache(20154, ctx);
    }



    /* Datos sincronizables */
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String options) {
        List<TablaEditor> listTableSyncSubir = new ArrayList<>();
        // A new list is built on each call, holding one TablaEditor for the GrelcpT instance
        // chosen by options, with 12006 as its second argument.
        listTableSyncSubir.add(new TablaEditor(GrelcpT.Companion.getInstance(options), 12006));
        return listTableSyncSubir;
    }

    /* Insertar */
    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> resultados, Activity activity, String options, String idAsociadoAlFormulario) {
        // The raw idAsociadoAlFormulario is not passed on; only the part returned by
        // RowItemType2.extractIdAsociado reaches the database call, and its boolean result is
        // returned unchanged.
        return Database.updateGRELCP_RetirarContenedor(pantallaForm, resultados, activity, options, RowItemType2.extractIdAsociado(idAsociadoAlFormulario));
    }


    /* PantallaForm */
    @Override
    public PantallaForm getPantallaForm(Context ctx, String options, LinkedList<IdentificadorValor> fieldsOrigen, ParamAccionAbrirPantallaForm param) {
        // The shared builder is given the flags true then false; PantallaFormularioSaliContPlanta
        // calls the same builder with them reversed.
        return ComunesContenedoresPlantas.getPantallaContenedoresPlantas(ctx, true, false, getCodigoPantalla() );
    }

    /* Fecha inicial: solo para el componente de fecha */
    @Override
    public Calendar getValorInicialFecha(ComponenteInterfaz componenteFormulario, Context ctx) {
        // The date component's id is the screen code plus 700; for example a screen code of 60313
        // gives 61013.
        int id_componente_fecha = getCodigoPantalla() + 700;
        // Only that component gets the current date and time as its initial value; every other
        // component gets null.
        return  componenteFormulario.getIdComponente() == id_componente_fecha ? Calendar.getInstance() : null;
    }

    /** RESPUESTAS INICIAL */
    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context ctx, String options, ParamAccionAbrirPantallaForm param) {
        return ComunesContenedoresPlantas.getRespuestasEdicion(getCodigoPantalla(), ctx, options, param);
    }

    /** PREFERENCIAS */
    @Override
    public HashMap<Integer, LinkedList<CampoPreferencias>> getPreferencias(Context ctx) {
        // Preferences come from the shared helper for this screen code, the same call
        // PantallaFormularioSaliContPlanta makes with its own code.
        return ComunesContenedoresPlantas.getPreferencias(ctx, getCodigoPantalla());
    }

    @Override
    public String getTitulo(Context ctx){
        return "Retirar contenedor";
    }


}
