/*
 * Defines the form titled "Salida Cont. Planta" as a PantallaFormulario subclass that reuses the
 * ComunesContenedoresPlantas helpers for layout, preferences and initial answers, all keyed by the
 * screen code from getCodigoPantalla. It lists the GrelcpT table for upload with the same
 * arguments as PantallaFormularioRetirarContenedorGestPlantas, yet its insert step writes nothing
 * and returns false. Unlike that class it does not override getValorInicialFecha.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.tables.GrelcpT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioSaliContPlanta extends PantallaFormulario {


    public PantallaFormularioSaliContPlanta(){
        // Screen code for this form; the helper calls below read it back through
        // getCodigoPantalla.
        super(60315);
    }
    @Override
    public String getIconoNombre(Context ctx, String options) {
        return Database.nombreIconoCache(20155, ctx);
    }



    /* Datos sincronizables */
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String options) {
        List<TablaEditor> listTableSyncSubir = new ArrayList<>();
        // Built fresh on each call with one GrelcpT entry for options and 12006, matching
        // PantallaFormularioRetirarContenedorGestPlantas.
        listTableSyncSubir.add(new TablaEditor(GrelcpT.Companion.getInstance(options), 12006));
        return listTableSyncSubir;
    }

    /* Insertar */
    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> resultados, Activity activity, String options, String idAsociadoAlFormulario) {
        // No inserta nada
        return false;
    }


    /* PantallaForm */
    @Override
    public PantallaForm getPantallaForm(Context ctx, String options, LinkedList<IdentificadorValor> fieldsOrigen, ParamAccionAbrirPantallaForm param) {
        // Same shared builder as PantallaFormularioRetirarContenedorGestPlantas but with the two
        // flags reversed, false then true, so both screens share one layout routine and differ
        // only in these flags and the screen code.
        return ComunesContenedoresPlantas.getPantallaContenedoresPlantas(ctx, false, true, getCodigoPantalla());
    }



    /** PREFERENCIAS */
    @Override
    public HashMap<Integer, LinkedList<CampoPreferencias>> getPreferencias(Context ctx) {
        return ComunesContenedoresPlantas.getPreferencias(ctx, getCodigoPantalla());
    }

    /** RESPUESTAS INICIAL */
    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context ctx, String options, ParamAccionAbrirPantallaForm param) {
        // Initial answers come from the shared helper, which receives this screen code together
        // with options and param.
        return ComunesContenedoresPlantas.getRespuestasEdicion(getCodigoPantalla(), ctx, options, param);
    }

    @Override
    public String getTitulo(Context ctx){
        return "Salida Cont. Planta";
    }


}
